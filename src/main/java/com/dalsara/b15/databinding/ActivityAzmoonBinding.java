/*
 * Holds typed references to the views of the activity_azmoon layout, so callers reach them as
 * fields instead of repeated lookups. Either inflate overload creates the view tree and hands it
 * to bind. A caller that already has an inflated tree can call bind directly. bind finds each
 * required child by id and, once all six are found, passes them with the root to the private
 * constructor. The root must be a ConstraintLayout, and each field is set once and never changes.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsara.b15.R;

public final class ActivityAzmoonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout AzActionBar;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton btnSpeechAzSoal;

  @NonNull
  public final RecyclerView rcAzmoon;

  @NonNull
  public final TextView tbxAzPos;

  @NonNull
  public final TextView tbxAzTitle;

  private ActivityAzmoonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout AzActionBar, @NonNull LottieAnimationView animationView,
      @NonNull ImageButton btnSpeechAzSoal, @NonNull RecyclerView rcAzmoon,
      @NonNull TextView tbxAzPos, @NonNull TextView tbxAzTitle) {
    this.rootView = rootView;
    this.AzActionBar = AzActionBar;
    this.animationView = animationView;
    this.btnSpeechAzSoal = btnSpeechAzSoal;
    this.rcAzmoon = rcAzmoon;
    this.tbxAzPos = tbxAzPos;
    this.tbxAzTitle = tbxAzTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAzmoonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAzmoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the returned view is
    // the layout's own root rather than the parent; a non-null parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.activity_azmoon, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAzmoonBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.AzActionBar;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches. Checks run in this order, so if two views are missing only the first
      // checked one is reported.
      ConstraintLayout AzActionBar = ViewBindings.findChildViewById(rootView, id);
      if (AzActionBar == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_Speech_Az_Soal;
      ImageButton btnSpeechAzSoal = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeechAzSoal == null) {
        break missingId;
      }

      id = R.id.rc_azmoon;
      RecyclerView rcAzmoon = ViewBindings.findChildViewById(rootView, id);
      if (rcAzmoon == null) {
        break missingId;
      }

      id = R.id.tbx_Az_Pos;
      TextView tbxAzPos = ViewBindings.findChildViewById(rootView, id);
      if (tbxAzPos == null) {
        break missingId;
      }

      id = R.id.tbx_Az_Title;
      TextView tbxAzTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbxAzTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new ActivityAzmoonBinding((ConstraintLayout) rootView, AzActionBar, animationView,
          btnSpeechAzSoal, rcAzmoon, tbxAzPos, tbxAzTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
