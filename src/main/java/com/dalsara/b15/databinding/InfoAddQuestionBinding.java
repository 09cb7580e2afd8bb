/*
 * Holds direct references to the views of the info_add_question layout, so callers need no
 * repeated id lookups. Both inflate methods build the view tree and end in bind, and a caller
 * holding an already inflated root can call bind directly. bind finds each required child and
 * passes them to the private constructor. A returned binding therefore has all ten public view
 * fields set, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;
import com.dalsara.b15.classes.ZoomImageView;

public final class InfoAddQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout OptionView;

  @NonNull
  public final ImageButton btnCameraSoal;

  @NonNull
  public final ImageButton btnGallerySoal;

  @NonNull
  public final ImageButton btnPaintSoal;

  @NonNull
  public final ImageButton btnPlaySoal;

  @NonNull
  public final ImageButton btnRemoveImageSoal;

  @NonNull
  public final CardView cardView;

  /**
   * bind assigns its lookup result to this type, so a different class at img_Soal_View fails with
   * a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ZoomImageView imgSoalView;

  @NonNull
  public final TextView tbx1;

  @NonNull
  public final EditText tbxSoalView;

  private InfoAddQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout OptionView, @NonNull ImageButton btnCameraSoal,
      @NonNull ImageButton btnGallerySoal, @NonNull ImageButton btnPaintSoal,
      @NonNull ImageButton btnPlaySoal, @NonNull ImageButton btnRemoveImageSoal,
      @NonNull CardView cardView, @NonNull ZoomImageView imgSoalView, @NonNull TextView tbx1,
      @NonNull EditText tbxSoalView) {
    this.rootView = rootView;
    this.OptionView = OptionView;
    this.btnCameraSoal = btnCameraSoal;
    this.btnGallerySoal = btnGallerySoal;
    this.btnPaintSoal = btnPaintSoal;
    this.btnPlaySoal = btnPlaySoal;
    this.btnRemoveImageSoal = btnRemoveImageSoal;
    this.cardView = cardView;
    this.imgSoalView = imgSoalView;
    this.tbx1 = tbx1;
    this.tbxSoalView = tbxSoalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call always passes false, even when attachToParent is true. The parent only supplies
    // layout params, and addView below does the attaching, so attachToParent true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.info_add_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoAddQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes id before it searches, so when a break leaves the block, id names the view
    // that was not found. The checks run in the order written, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.OptionView;
      ConstraintLayout OptionView = ViewBindings.findChildViewById(rootView, id);
      if (OptionView == null) {
        break missingId;
      }

      id = R.id.btn_camera_Soal;
      ImageButton btnCameraSoal = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraSoal == null) {
        break missingId;
      }

      id = R.id.btn_gallery_Soal;
      ImageButton btnGallerySoal = ViewBindings.findChildViewById(rootView, id);
      if (btnGallerySoal == null) {
        break missingId;
      }

      id = R.id.btn_paint_Soal;
      ImageButton btnPaintSoal = ViewBindings.findChildViewById(rootView, id);
      if (btnPaintSoal == null) {
        break missingId;
      }

      id = R.id.btn_play_Soal;
      ImageButton btnPlaySoal = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySoal == null) {
        break missingId;
      }

      id = R.id.btn_remove_image_soal;
      ImageButton btnRemoveImageSoal = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveImageSoal == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_Soal_View;
      ZoomImageView imgSoalView = ViewBindings.findChildViewById(rootView, id);
      if (imgSoalView == null) {
        break missingId;
      }

      id = R.id.tbx1;
      TextView tbx1 = ViewBindings.findChildViewById(rootView, id);
      if (tbx1 == null) {
        break missingId;
      }

      id = R.id.tbx_soal_view;
      EditText tbxSoalView = ViewBindings.findChildViewById(rootView, id);
      if (tbxSoalView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the view
      // passed in is not a ConstraintLayout.
      return new InfoAddQuestionBinding((ConstraintLayout) rootView, OptionView, btnCameraSoal,
          btnGallerySoal, btnPaintSoal, btnPlaySoal, btnRemoveImageSoal, cardView, imgSoalView,
          tbx1, tbxSoalView);
    }
    // Turns the numeric id into its full resource name, so a missing tbx1 gives the message
    // "Missing required view with ID: com.dalsara.b15:id/tbx1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
