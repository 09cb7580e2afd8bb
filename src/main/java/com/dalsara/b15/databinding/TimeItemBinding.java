/*
 * Binds the three TextViews of the time_item layout, tbxDay, tbxLevelName and tbxRoozText, under a
 * CardView root. The inflate overloads create the layout and pass it to bind. bind checks the IDs
 * in that order and either returns a binding holding all three views or throws with the name of
 * the first missing one.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class TimeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tbxDay;

  @NonNull
  public final TextView tbxLevelName;

  @NonNull
  public final TextView tbxRoozText;

  private TimeItemBinding(@NonNull CardView rootView, @NonNull TextView tbxDay,
      @NonNull TextView tbxLevelName, @NonNull TextView tbxRoozText) {
    this.rootView = rootView;
    this.tbxDay = tbxDay;
    this.tbxLevelName = tbxLevelName;
    this.tbxRoozText = tbxRoozText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached view that a caller can add to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id holds the ID being searched at each step, so a break at any of the three checks leaves
      // it on the view that was not found.
      id = R.id.tbx_day;
      TextView tbxDay = ViewBindings.findChildViewById(rootView, id);
      if (tbxDay == null) {
        break missingId;
      }

      id = R.id.tbx_Level_Name;
      TextView tbxLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tbxLevelName == null) {
        break missingId;
      }

      id = R.id.tbx_rooz_text;
      TextView tbxRoozText = ViewBindings.findChildViewById(rootView, id);
      if (tbxRoozText == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a CardView for the cast to
      // succeed.
      return new TimeItemBinding((CardView) rootView, tbxDay, tbxLevelName, tbxRoozText);
    }
    // getResourceName converts the stored numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
