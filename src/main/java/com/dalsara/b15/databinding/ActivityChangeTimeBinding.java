/*
 * Wraps the activity_change_time layout, whose ConstraintLayout root holds a single required
 * RecyclerView. inflate builds the tree and passes it to bind. bind then finds rc_ChangeTime and
 * returns the binding, or throws NullPointerException naming the id when that view is absent.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class ActivityChangeTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcChangeTime;

  private ActivityChangeTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcChangeTime) {
    this.rootView = rootView;
    this.rcChangeTime = rcChangeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root matching layout params; attachment happens
    // separately below, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.activity_change_time, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rc_ChangeTime;
      RecyclerView rcChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (rcChangeTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityChangeTimeBinding((ConstraintLayout) rootView, rcChangeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
