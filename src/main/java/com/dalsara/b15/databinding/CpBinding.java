/*
 * Gives typed access to the seven color ImageViews of the cp layout, whose root is a LinearLayout.
 * inflate builds the tree and delegates to bind. bind looks up black, blue, brown, green, pink,
 * red and yellow in that order and constructs the binding only if all seven exist. Otherwise it
 * throws, naming the first id that was absent.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class CpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageColorBlack;

  @NonNull
  public final ImageView imageColorBlue;

  @NonNull
  public final ImageView imageColorBrown;

  @NonNull
  public final ImageView imageColorGreen;

  @NonNull
  public final ImageView imageColorPink;

  @NonNull
  public final ImageView imageColorRed;

  @NonNull
  public final ImageView imageColorYellow;

  /**
   * The constructor is private, so every instance passes through the null checks in bind.
   */
  private CpBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageColorBlack,
      @NonNull ImageView imageColorBlue, @NonNull ImageView imageColorBrown,
      @NonNull ImageView imageColorGreen, @NonNull ImageView imageColorPink,
      @NonNull ImageView imageColorRed, @NonNull ImageView imageColorYellow) {
    this.rootView = rootView;
    this.imageColorBlack = imageColorBlack;
    this.imageColorBlue = imageColorBlue;
    this.imageColorBrown = imageColorBrown;
    this.imageColorGreen = imageColorGreen;
    this.imageColorPink = imageColorPink;
    this.imageColorRed = imageColorRed;
    this.imageColorYellow = imageColorYellow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater, and attaching happens through addView, so
   * bind always receives the cp root itself. attachToParent true with a null parent throws at
   * addView.
   */
  @NonNull
  public static CpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws a ClassCastException.
   */
  @NonNull
  public static CpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup the code leaves the block with id still set to that view's id,
    // which the code after the block reports.
    missingId: {
      id = R.id.image_color_black;
      ImageView imageColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (imageColorBlack == null) {
        break missingId;
      }

      id = R.id.image_color_blue;
      ImageView imageColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (imageColorBlue == null) {
        break missingId;
      }

      id = R.id.image_color_brown;
      ImageView imageColorBrown = ViewBindings.findChildViewById(rootView, id);
      if (imageColorBrown == null) {
        break missingId;
      }

      id = R.id.image_color_green;
      ImageView imageColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (imageColorGreen == null) {
        break missingId;
      }

      id = R.id.image_color_pink;
      ImageView imageColorPink = ViewBindings.findChildViewById(rootView, id);
      if (imageColorPink == null) {
        break missingId;
      }

      id = R.id.image_color_red;
      ImageView imageColorRed = ViewBindings.findChildViewById(rootView, id);
      if (imageColorRed == null) {
        break missingId;
      }

      id = R.id.image_color_yellow;
      ImageView imageColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (imageColorYellow == null) {
        break missingId;
      }

      // All seven arguments are ImageView, so swapping two of them would still compile but would
      // bind the wrong color to a field. The order must follow the constructor's parameter list.
      return new CpBinding((LinearLayout) rootView, imageColorBlack, imageColorBlue,
          imageColorBrown, imageColorGreen, imageColorPink, imageColorRed, imageColorYellow);
    }
    // The message names only the first absent view, because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
