/*
 * Gives typed access to the seven child views of level_card under a CardView root. The inflate
 * overloads create the tree and always end in bind. bind looks up each child in a fixed order and
 * throws with the first missing id. Only after every lookup succeeds does the private constructor
 * store the views.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class LevelCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout frame;

  /**
   * Typed as a plain View, so bind accepts whatever widget sits at level_status without a
   * narrowing cast.
   */
  @NonNull
  public final View levelStatus;

  @NonNull
  public final TextView tbxAllQuestion;

  @NonNull
  public final TextView tbxLevelAdad;

  @NonNull
  public final TextView tbxLevelName;

  @NonNull
  public final TextView tbxReviewCount;

  /**
   * Also a plain View, like levelStatus, so any widget class at vw_level satisfies bind.
   */
  @NonNull
  public final View vwLevel;

  private LevelCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout frame,
      @NonNull View levelStatus, @NonNull TextView tbxAllQuestion, @NonNull TextView tbxLevelAdad,
      @NonNull TextView tbxLevelName, @NonNull TextView tbxReviewCount, @NonNull View vwLevel) {
    this.rootView = rootView;
    this.frame = frame;
    this.levelStatus = levelStatus;
    this.tbxAllQuestion = tbxAllQuestion;
    this.tbxLevelAdad = tbxLevelAdad;
    this.tbxLevelName = tbxLevelName;
    this.tbxReviewCount = tbxReviewCount;
    this.vwLevel = vwLevel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call; the optional parent shapes the layout params. addView below
    // does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.level_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the current lookup, so a break leaves the missing view's id for the message. For
    // example, a layout that has frame but no level_status reports level_status.
    missingId: {
      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.level_status;
      View levelStatus = ViewBindings.findChildViewById(rootView, id);
      if (levelStatus == null) {
        break missingId;
      }

      id = R.id.tbx_all_question;
      TextView tbxAllQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tbxAllQuestion == null) {
        break missingId;
      }

      id = R.id.tbx_level_adad;
      TextView tbxLevelAdad = ViewBindings.findChildViewById(rootView, id);
      if (tbxLevelAdad == null) {
        break missingId;
      }

      id = R.id.tbx_level_name;
      TextView tbxLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tbxLevelName == null) {
        break missingId;
      }

      id = R.id.tbx_review_count;
      TextView tbxReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tbxReviewCount == null) {
        break missingId;
      }

      id = R.id.vw_level;
      View vwLevel = ViewBindings.findChildViewById(rootView, id);
      if (vwLevel == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws.
      return new LevelCardBinding((CardView) rootView, frame, levelStatus, tbxAllQuestion,
          tbxLevelAdad, tbxLevelName, tbxReviewCount, vwLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
