/*
 * Binds the inter_flash_flash_card layout, whose root CardView is reachable twice: through getRoot
 * and through the cbxCardFlash field. Both inflate paths lead into bind. bind needs just one child
 * lookup, tbx_flash_Name, and throws with that id's name if the view is absent.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class InterFlashFlashCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cbxCardFlash;

  @NonNull
  public final CheckedTextView tbxFlashName;

  private InterFlashFlashCardBinding(@NonNull CardView rootView, @NonNull CardView cbxCardFlash,
      @NonNull CheckedTextView tbxFlashName) {
    this.rootView = rootView;
    this.cbxCardFlash = cbxCardFlash;
    this.tbxFlashName = tbxFlashName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InterFlashFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterFlashFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inter_flash_flash_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterFlashFlashCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // There is no lookup for this field: the root view itself is the card. cbxCardFlash and
      // rootView therefore hold the same object, and a root that is not a CardView fails here with
      // a ClassCastException.
      CardView cbxCardFlash = (CardView) rootView;

      // This is the only lookup in the block, so any missing-view error from bind names
      // tbx_flash_Name.
      id = R.id.tbx_flash_Name;
      CheckedTextView tbxFlashName = ViewBindings.findChildViewById(rootView, id);
      if (tbxFlashName == null) {
        break missingId;
      }

      return new InterFlashFlashCardBinding((CardView) rootView, cbxCardFlash, tbxFlashName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
