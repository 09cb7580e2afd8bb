/*
 * Binds the restore layout: a ConstraintLayout root with btnStart and the three text views found
 * by the ids tbx_group_count, tbx_Info_Count and tbx_path. bind looks them up in that order and
 * stops at the first one absent.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

/**
 * Holds the views of R.layout.activity_restore, the restore layout. Instances come only through bind, so every
 * field is non-null.
 */
public final class ActivityRestoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView tbxGroupCount;

  @NonNull
  public final TextView tbxInfoCount;

  @NonNull
  public final TextView tbxPath;

  private ActivityRestoreBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart, @NonNull TextView tbxGroupCount, @NonNull TextView tbxInfoCount, @NonNull TextView tbxPath) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.tbxGroupCount = tbxGroupCount;
    this.tbxInfoCount = tbxInfoCount;
    this.tbxPath = tbxPath;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor, that is, the view inflate created or
   * the one handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only for layout params and adds the root itself when attachToParent
   * is true, so a null parent needs attachToParent false.
   */
  @NonNull
  public static ActivityRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below with id
    // still set.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.tbx_group_count;
      TextView tbxGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tbxGroupCount == null) {
        break missingId;
      }

      // The id names differ in case and underscores from the field names; the fields keep the
      // camelCase form.
      id = R.id.tbx_Info_Count;
      TextView tbxInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (tbxInfoCount == null) {
        break missingId;
      }

      id = R.id.tbx_path;
      TextView tbxPath = ViewBindings.findChildViewById(rootView, id);
      if (tbxPath == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new ActivityRestoreBinding((ConstraintLayout) rootView, btnStart, tbxGroupCount, tbxInfoCount, tbxPath);
    }
    // The message names the resource, so a layout that lacks one of these ids fails here as soon
    // as it is bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
