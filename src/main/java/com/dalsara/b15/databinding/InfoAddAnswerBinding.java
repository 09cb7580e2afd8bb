/*
 * Gives typed access to the views of the info_add_answer layout, whose root is a ConstraintLayout.
 * bind finds eleven child views by id: a ConstraintLayout, five ImageButtons, a Button, a
 * CardView, a ZoomImageView, a TextView and an EditText. bind passes them to the private
 * constructor only when all eleven exist; otherwise it throws, naming the first absent id. Both
 * inflate overloads end in bind.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class InfoAddAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a second ConstraintLayout, distinct from rootView. It is found by the id
   * OptionView_Javab beneath the root, while rootView is the root itself.
   */
  @NonNull
  public final ConstraintLayout OptionViewJavab;

  @NonNull
  public final ImageButton btnCameraJavab;

  @NonNull
  public final ImageButton btnGalleryJavab;

  @NonNull
  public final ImageButton btnPaintJavab;

  @NonNull
  public final ImageButton btnPlayJavab;

  @NonNull
  public final ImageButton btnRemoveImageJavab;

  @NonNull
  public final Button btnTranslate;

  @NonNull
  public final CardView cardViewJavab;

  @NonNull
  public final ZoomImageView imgJavabView;

  @NonNull
  public final TextView tbx1;

  /**
   * The view under tbx_Javab_view must be an EditText. A plain TextView there would fail the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final EditText tbxJavabView;

  /**
   * The constructor is private, so each field is non-null, because bind stops at the first failed
   * lookup.
   */
  private InfoAddAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout OptionViewJavab, @NonNull ImageButton btnCameraJavab,
      @NonNull ImageButton btnGalleryJavab, @NonNull ImageButton btnPaintJavab,
      @NonNull ImageButton btnPlayJavab, @NonNull ImageButton btnRemoveImageJavab,
      @NonNull Button btnTranslate, @NonNull CardView cardViewJavab,
      @NonNull ZoomImageView imgJavabView, @NonNull TextView tbx1, @NonNull EditText tbxJavabView) {
    this.rootView = rootView;
    this.OptionViewJavab = OptionViewJavab;
    this.btnCameraJavab = btnCameraJavab;
    this.btnGalleryJavab = btnGalleryJavab;
    this.btnPaintJavab = btnPaintJavab;
    this.btnPlayJavab = btnPlayJavab;
    this.btnRemoveImageJavab = btnRemoveImageJavab;
    this.btnTranslate = btnTranslate;
    this.cardViewJavab = cardViewJavab;
    this.imgJavabView = imgJavabView;
    this.tbx1 = tbx1;
    this.tbxJavabView = tbxJavabView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoAddAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only, and attaching is a separate addView call, so the value
   * passed to bind is the layout root. A true attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static InfoAddAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_add_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws a ClassCastException.
   */
  @NonNull
  public static InfoAddAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last attempted id after a break, so the exception names the first view that was
    // not found.
    missingId: {
      id = R.id.OptionView_Javab;
      ConstraintLayout OptionViewJavab = ViewBindings.findChildViewById(rootView, id);
      if (OptionViewJavab == null) {
        break missingId;
      }

      id = R.id.btn_camera_Javab;
      ImageButton btnCameraJavab = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraJavab == null) {
        break missingId;
      }

      id = R.id.btn_gallery_Javab;
      ImageButton btnGalleryJavab = ViewBindings.findChildViewById(rootView, id);
      if (btnGalleryJavab == null) {
        break missingId;
      }

      id = R.id.btn_paint_Javab;
      ImageButton btnPaintJavab = ViewBindings.findChildViewById(rootView, id);
      if (btnPaintJavab == null) {
        break missingId;
      }

      id = R.id.btn_play_Javab;
      ImageButton btnPlayJavab = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayJavab == null) {
        break missingId;
      }

      id = R.id.btn_remove_image_javab;
      ImageButton btnRemoveImageJavab = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveImageJavab == null) {
        break missingId;
      }

      // btnTranslate is a Button, not an ImageButton like the five views before it. A layout that
      // places another class under this id fails on this assignment.
      id = R.id.btn_Translate;
      Button btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.cardView_Javab;
      CardView cardViewJavab = ViewBindings.findChildViewById(rootView, id);
      if (cardViewJavab == null) {
        break missingId;
      }

      id = R.id.img_Javab_View;
      ZoomImageView imgJavabView = ViewBindings.findChildViewById(rootView, id);
      if (imgJavabView == null) {
        break missingId;
      }

      id = R.id.tbx1;
      TextView tbx1 = ViewBindings.findChildViewById(rootView, id);
      if (tbx1 == null) {
        break missingId;
      }

      id = R.id.tbx_Javab_view;
      EditText tbxJavabView = ViewBindings.findChildViewById(rootView, id);
      if (tbxJavabView == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. The five ImageButtons share a
      // type, so their order must follow the constructor's parameter list.
      return new InfoAddAnswerBinding((ConstraintLayout) rootView, OptionViewJavab, btnCameraJavab,
          btnGalleryJavab, btnPaintJavab, btnPlayJavab, btnRemoveImageJavab, btnTranslate,
          cardViewJavab, imgJavabView, tbx1, tbxJavabView);
    }
    // getResourceName converts the failing numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
