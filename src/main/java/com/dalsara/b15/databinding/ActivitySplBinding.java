/*
 * Binds the splash layout's two text views, tbxVersion and tvCopyRight, under a ConstraintLayout
 * root. Callers either inflate it or pass an existing root to bind; either way bind checks
 * R.id.tbx_Version, then R.id.tvCopyRight, and stops with a NullPointerException at the first one
 * absent.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

/**
 * Holds the views of R.layout.activity_spl, the splash screen layout. Instances come only through bind, so every
 * field is non-null.
 */
public final class ActivitySplBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tbxVersion;

  @NonNull
  public final TextView tvCopyRight;

  private ActivitySplBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tbxVersion, @NonNull TextView tvCopyRight) {
    this.rootView = rootView;
    this.tbxVersion = tbxVersion;
    this.tvCopyRight = tvCopyRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_spl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still naming it.
    missingId: {
      id = R.id.tbx_Version;
      TextView tbxVersion = ViewBindings.findChildViewById(rootView, id);
      if (tbxVersion == null) {
        break missingId;
      }

      id = R.id.tvCopyRight;
      TextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      return new ActivitySplBinding((ConstraintLayout) rootView, tbxVersion, tvCopyRight);
    }
    // getResourceName turns the int id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
