/*
 * Binds the views of the question_card layout to typed fields, so callers reach each child without
 * repeated lookups. Both inflate overloads inflate the layout and pass the result to bind. bind
 * finds every required child by ID in a fixed order and either builds the binding or throws,
 * naming the first absent view. The fields are final and set once by the private constructor, so
 * every instance comes from bind and stays tied to one view tree.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class QuestionCardBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to CardView, so a root of another type
   * fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnChangeGroup;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnRotateCard;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgSoal;

  @NonNull
  public final ConstraintLayout quCheckMark;

  @NonNull
  public final TextView tbxLevel;

  @NonNull
  public final TextView tbxSoal;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final View view4;

  private QuestionCardBinding(@NonNull CardView rootView, @NonNull ImageButton btnChangeGroup,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnEdit,
      @NonNull ImageButton btnRotateCard, @NonNull ImageView imageView2,
      @NonNull ImageView imgSoal, @NonNull ConstraintLayout quCheckMark, @NonNull TextView tbxLevel,
      @NonNull TextView tbxSoal, @NonNull ConstraintLayout view2, @NonNull View view4) {
    this.rootView = rootView;
    this.btnChangeGroup = btnChangeGroup;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnRotateCard = btnRotateCard;
    this.imageView2 = imageView2;
    this.imgSoal = imgSoal;
    this.quCheckMark = quCheckMark;
    this.tbxLevel = tbxLevel;
    this.tbxSoal = tbxSoal;
    this.view2 = view2;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the explicit addView below, so the view handed to bind is always the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.question_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // failed. With btnDelete absent, id holds R.id.btn_Delete at the break and the later lookups
      // never run.
      id = R.id.btn_Change_Group;
      ImageButton btnChangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeGroup == null) {
        break missingId;
      }

      id = R.id.btn_Delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_Edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_rotate_Card;
      ImageButton btnRotateCard = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateCard == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgSoal;
      ImageView imgSoal = ViewBindings.findChildViewById(rootView, id);
      if (imgSoal == null) {
        break missingId;
      }

      id = R.id.qu_checkMark;
      ConstraintLayout quCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (quCheckMark == null) {
        break missingId;
      }

      id = R.id.tbx_level;
      TextView tbxLevel = ViewBindings.findChildViewById(rootView, id);
      if (tbxLevel == null) {
        break missingId;
      }

      id = R.id.tbx_Soal;
      TextView tbxSoal = ViewBindings.findChildViewById(rootView, id);
      if (tbxSoal == null) {
        break missingId;
      }

      id = R.id.view2;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new QuestionCardBinding((CardView) rootView, btnChangeGroup, btnDelete, btnEdit,
          btnRotateCard, imageView2, imgSoal, quCheckMark, tbxLevel, tbxSoal, view2, view4);
    }
    // Turns the numeric ID into its full resource name, so the message shows the name rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
