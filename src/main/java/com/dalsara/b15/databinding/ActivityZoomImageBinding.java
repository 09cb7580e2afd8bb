/*
 * Gives typed access to R.layout.activity_zoom_image, whose one required child is the
 * ZoomImageView imgZoomable. inflate builds the tree, attaching it to a parent only on request,
 * and passes the root to bind. bind finds imgZoomable by ID and returns a binding holding it
 * together with the root. If the view is absent, bind throws a NullPointerException carrying that
 * ID's resource name instead.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;
import com.dalsara.b15.classes.ZoomImageView;

/**
 * Holds the views of R.layout.activity_zoom_image, the picture zoom layout. Instances come only through bind, so every
 * field is non-null.
 */
public final class ActivityZoomImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomImageView imgZoomable;

  private ActivityZoomImageBinding(@NonNull ConstraintLayout rootView, @NonNull ZoomImageView imgZoomable) {
    this.rootView = rootView;
    this.imgZoomable = imgZoomable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, but attaching is done separately below; attachToParent true
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_zoom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgZoomable;
      ZoomImageView imgZoomable = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomable == null) {
        break missingId;
      }

      // Casts the root unchecked, so the layout's root view has to be a ConstraintLayout.
      return new ActivityZoomImageBinding((ConstraintLayout) rootView, imgZoomable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
