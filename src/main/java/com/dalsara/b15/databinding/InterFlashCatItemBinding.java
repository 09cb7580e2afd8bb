/*
 * Binds the two child views of inter_flash_cat_item, an ImageView and a TextView, together with
 * its CardView root. The inflate overloads build the view tree and pass it to bind. bind throws a
 * NullPointerException naming the first id it cannot find; otherwise it calls the private
 * constructor, so neither field is ever null.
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

public final class InterFlashCatItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView interFlashCatImage;

  @NonNull
  public final TextView interFlashCatName;

  private InterFlashCatItemBinding(@NonNull CardView rootView,
      @NonNull ImageView interFlashCatImage, @NonNull TextView interFlashCatName) {
    this.rootView = rootView;
    this.interFlashCatImage = interFlashCatImage;
    this.interFlashCatName = interFlashCatName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InterFlashCatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterFlashCatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. When attaching is requested, addView below does it, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.inter_flash_cat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterFlashCatItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With only two lookups, the reported id is inter_flash_cat_image whenever the image is
    // missing, even if the name view is missing too.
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

      // The root itself must be a CardView for this cast to succeed.
      return new InterFlashCatItemBinding((CardView) rootView, interFlashCatImage,
          interFlashCatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
