/*
 * Gives typed access to the activity_add_info layout, whose ScrollView root holds two sub-layouts.
 * Each sub-layout is found by id and wrapped in its own binding. bind finds one sub-layout, builds
 * its nested binding at once, then moves to the next, and throws naming the first id not found.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class ActivityAddInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final InfoAddAnswerBinding javabView;

  @NonNull
  public final InfoAddQuestionBinding soalView;

  private ActivityAddInfoBinding(@NonNull ScrollView rootView,
      @NonNull InfoAddAnswerBinding javabView, @NonNull InfoAddQuestionBinding soalView) {
    this.rootView = rootView;
    this.javabView = javabView;
    this.soalView = soalView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.javabView;
      View javabView = ViewBindings.findChildViewById(rootView, id);
      if (javabView == null) {
        break missingId;
      }
      // The found view is passed to InfoAddAnswerBinding.bind, so the nested binding is built from
      // that subtree. This runs before soalView is looked up.
      InfoAddAnswerBinding binding_javabView = InfoAddAnswerBinding.bind(javabView);

      id = R.id.soalView;
      View soalView = ViewBindings.findChildViewById(rootView, id);
      if (soalView == null) {
        break missingId;
      }
      InfoAddQuestionBinding binding_soalView = InfoAddQuestionBinding.bind(soalView);

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new ActivityAddInfoBinding((ScrollView) rootView, binding_javabView, binding_soalView);
    }
    // Only an absent javabView or soalView reaches here, and id holds whichever was looked up
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
