/*
 * Gives typed access to the activity_group layout: a RecyclerView, a FloatingActionButton and a
 * TextView inside a ConstraintLayout root. inflate creates the views, optionally adds them to a
 * parent, and then calls bind. bind resolves the three ids in a fixed order and constructs the
 * binding only when all of them are present.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsara.b15.R;

public final class ActivityGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView GroupRecyclerView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final TextView tbxNewGroupHelp;

  private ActivityGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView GroupRecyclerView, @NonNull FloatingActionButton btnAdd,
      @NonNull TextView tbxNewGroupHelp) {
    this.rootView = rootView;
    this.GroupRecyclerView = GroupRecyclerView;
    this.btnAdd = btnAdd;
    this.tbxNewGroupHelp = tbxNewGroupHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the failing id,
    // skipping the constructor and falling through to the exception below. For example, if btn_Add
    // is absent, Group_RecyclerView is found first, then id becomes R.id.btn_Add and the break
    // leaves it there.
    missingId: {
      id = R.id.Group_RecyclerView;
      RecyclerView GroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (GroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_Add;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.tbx_new_group_help;
      TextView tbxNewGroupHelp = ViewBindings.findChildViewById(rootView, id);
      if (tbxNewGroupHelp == null) {
        break missingId;
      }

      // All three views are non-null at this point, which matches the @NonNull fields the
      // constructor fills.
      return new ActivityGroupBinding((ConstraintLayout) rootView, GroupRecyclerView, btnAdd,
          tbxNewGroupHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
