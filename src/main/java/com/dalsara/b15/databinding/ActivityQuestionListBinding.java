/*
 * Wraps the question list layout's view tree in typed fields: an image button, a select-all check
 * box, a RecyclerView, a bottom ConstraintLayout and a text view inside it. Both inflate methods
 * end in bind, which resolves the five children by ID in the alphabetical order of the field
 * names. It either builds the object or throws an exception naming the first ID it could not find.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class ActivityQuestionListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so the layout's outer
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final CheckBox cbxSelectAll;

  @NonNull
  public final RecyclerView rcQuList;

  @NonNull
  public final ConstraintLayout selectedBottomView;

  @NonNull
  public final TextView tbxBottom;

  private ActivityQuestionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMenu, @NonNull CheckBox cbxSelectAll, @NonNull RecyclerView rcQuList,
      @NonNull ConstraintLayout selectedBottomView, @NonNull TextView tbxBottom) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.cbxSelectAll = cbxSelectAll;
    this.rcQuList = rcQuList;
    this.selectedBottomView = selectedBottomView;
    this.tbxBottom = tbxBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters; the add below
    // happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID being searched when a lookup breaks out. For example, if btn_Menu is found
    // but cbx_selectAll is not, the message names cbx_selectAll and the remaining three IDs are
    // not searched.
    missingId: {
      id = R.id.btn_Menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.cbx_selectAll;
      CheckBox cbxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbxSelectAll == null) {
        break missingId;
      }

      id = R.id.rc_qu_list;
      RecyclerView rcQuList = ViewBindings.findChildViewById(rootView, id);
      if (rcQuList == null) {
        break missingId;
      }

      id = R.id.selected_bottom_view;
      ConstraintLayout selectedBottomView = ViewBindings.findChildViewById(rootView, id);
      if (selectedBottomView == null) {
        break missingId;
      }

      id = R.id.tbx_bottom;
      TextView tbxBottom = ViewBindings.findChildViewById(rootView, id);
      if (tbxBottom == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. A root of another class throws
      // ClassCastException at this cast.
      return new ActivityQuestionListBinding((ConstraintLayout) rootView, btnMenu, cbxSelectAll,
          rcQuList, selectedBottomView, tbxBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
