/*
 * Gives typed access to the activity_levels layout: a RecyclerView, a Button, an ImageButton, a
 * nested ConstraintLayout, a ProgressBar and a TextView inside a ConstraintLayout root. inflate
 * creates the tree and delegates to bind, which must find all six ids before the private
 * constructor runs. If any is missing, no binding is returned and a NullPointerException names the
 * first absent view. The fields are public and final, so callers read them directly and the
 * references cannot be replaced after binding.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class ActivityLevelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView RecyclerViewLevels;

  @NonNull
  public final Button btnNavigateTo;

  @NonNull
  public final ImageButton btnShowOption;

  /**
   * levelesActionBar is a child found by id, separate from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout levelesActionBar;

  @NonNull
  public final ProgressBar reviewProgressBar;

  @NonNull
  public final TextView tbxTitle;

  private ActivityLevelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView RecyclerViewLevels, @NonNull Button btnNavigateTo,
      @NonNull ImageButton btnShowOption, @NonNull ConstraintLayout levelesActionBar,
      @NonNull ProgressBar reviewProgressBar, @NonNull TextView tbxTitle) {
    this.rootView = rootView;
    this.RecyclerViewLevels = RecyclerViewLevels;
    this.btnNavigateTo = btnNavigateTo;
    this.btnShowOption = btnShowOption;
    this.levelesActionBar = levelesActionBar;
    this.reviewProgressBar = reviewProgressBar;
    this.tbxTitle = tbxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; a non-null parent only
    // supplies its layout params here.
    View root = inflater.inflate(R.layout.activity_levels, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting. With both btn_show_option and tbxTitle absent, the
      // message names btn_show_option because the block is left at the first null.
      id = R.id.RecyclerView_Levels;
      RecyclerView RecyclerViewLevels = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerViewLevels == null) {
        break missingId;
      }

      id = R.id.btn_navigate_to;
      Button btnNavigateTo = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateTo == null) {
        break missingId;
      }

      id = R.id.btn_show_option;
      ImageButton btnShowOption = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOption == null) {
        break missingId;
      }

      id = R.id.leveles_action_bar;
      ConstraintLayout levelesActionBar = ViewBindings.findChildViewById(rootView, id);
      if (levelesActionBar == null) {
        break missingId;
      }

      id = R.id.review_progressBar;
      ProgressBar reviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgressBar == null) {
        break missingId;
      }

      id = R.id.tbxTitle;
      TextView tbxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbxTitle == null) {
        break missingId;
      }

      return new ActivityLevelsBinding((ConstraintLayout) rootView, RecyclerViewLevels,
          btnNavigateTo, btnShowOption, levelesActionBar, reviewProgressBar, tbxTitle);
    }
    // getResourceName turns the integer id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
