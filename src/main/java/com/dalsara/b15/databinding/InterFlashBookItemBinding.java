/*
 * Wraps one inter_flash_book_item card. inflate creates the view tree, bind collects its seven
 * child views, and the private constructor stores them beside the CardView root. Both inflate
 * overloads finish in bind, so every path into the class runs the same missing-view check, and
 * every returned binding has each field set. A caller holding an already inflated root can call
 * bind directly to get the fields without inflating again.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class InterFlashBookItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView interFlashCatImage;

  @NonNull
  public final TextView interFlashCatName;

  @NonNull
  public final TextView tbxAuthor;

  @NonNull
  public final TextView tbxBakhsh;

  @NonNull
  public final TextView tbxNote;

  @NonNull
  public final TextView tbxSath;

  @NonNull
  public final TextView tbxTedad;

  /**
   * Private, so instances come only from bind, after all seven lookups have passed.
   */
  private InterFlashBookItemBinding(@NonNull CardView rootView,
      @NonNull ImageView interFlashCatImage, @NonNull TextView interFlashCatName,
      @NonNull TextView tbxAuthor, @NonNull TextView tbxBakhsh, @NonNull TextView tbxNote,
      @NonNull TextView tbxSath, @NonNull TextView tbxTedad) {
    this.rootView = rootView;
    this.interFlashCatImage = interFlashCatImage;
    this.interFlashCatName = interFlashCatName;
    this.tbxAuthor = tbxAuthor;
    this.tbxBakhsh = tbxBakhsh;
    this.tbxNote = tbxNote;
    this.tbxSath = tbxSath;
    this.tbxTedad = tbxTedad;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InterFlashBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterFlashBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so any parent only supplies layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.inter_flash_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterFlashBookItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in field order, from inter_flash_cat_image to tbxTedad. id is set before
    // each one, so a break carries the first id not found to the throw below.
    missingId: {
      id = R.id.inter_flash_cat_image;
      ImageView interFlashCatImage = ViewBindings.findChildViewById(rootView, id);
      if (interFlashCatImage == null) {
        break missingId;
      }

      id = R.id.inter_flash_cat_name;
      TextView interFlashCatName = ViewBindings.findChildViewById(rootView, id);
      if (interFlashCatName == null) {
        break missingId;
      }

      id = R.id.tbxAuthor;
      TextView tbxAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tbxAuthor == null) {
        break missingId;
      }

      id = R.id.tbxBakhsh;
      TextView tbxBakhsh = ViewBindings.findChildViewById(rootView, id);
      if (tbxBakhsh == null) {
        break missingId;
      }

      id = R.id.tbxNote;
      TextView tbxNote = ViewBindings.findChildViewById(rootView, id);
      if (tbxNote == null) {
        break missingId;
      }

      id = R.id.tbxSath;
      TextView tbxSath = ViewBindings.findChildViewById(rootView, id);
      if (tbxSath == null) {
        break missingId;
      }

      id = R.id.tbxTedad;
      TextView tbxTedad = ViewBindings.findChildViewById(rootView, id);
      if (tbxTedad == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; otherwise a ClassCastException is thrown
      // instead of the missing-view NullPointerException.
      return new InterFlashBookItemBinding((CardView) rootView, interFlashCatImage,
          interFlashCatName, tbxAuthor, tbxBakhsh, tbxNote, tbxSath, tbxTedad);
    }
    // For example, if tbxNote is absent, the first four lookups pass and the message ends with the
    // resource name of R.id.tbxNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
