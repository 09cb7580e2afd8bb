/*
 * Wraps the drawing screen's view tree in fifteen typed fields: a RasmView, six image buttons, a
 * floating action button, two seek bars with two CircleViews, a ConstraintLayout container and a
 * nested CpBinding. Both inflate methods funnel into bind, which resolves each child by ID in the
 * alphabetical order of the field names. It builds the object only when every lookup succeeds. The
 * palette child is found as a plain view and wrapped at once by CpBinding.bind, so that subtree is
 * bound within the same call. A missing ID ends the process with a NullPointerException naming the
 * resource.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalnono.rasmview.RasmView;
import com.dalsara.b15.R;
import com.dalsara.b15.classes.CircleView;

public final class ActivityPaintBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of any
   * other class throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleView circleViewOpacity;

  @NonNull
  public final CircleView circleViewWidth;

  /**
   * Unlike the other fields this holds a binding object, not a view, built from the child with ID
   * draw_color_palette.
   */
  @NonNull
  public final CpBinding drawColorPalette;

  @NonNull
  public final ConstraintLayout drawTools;

  @NonNull
  public final FloatingActionButton fabSendDrawing;

  @NonNull
  public final ImageButton imageCloseDrawing;

  @NonNull
  public final ImageButton imageDrawColor;

  @NonNull
  public final ImageButton imageDrawEraser;

  @NonNull
  public final ImageButton imageDrawOpacity;

  @NonNull
  public final ImageButton imageDrawRedo;

  @NonNull
  public final ImageButton imageDrawUndo;

  @NonNull
  public final ImageButton imageDrawWidth;

  @NonNull
  public final RasmView rasmView;

  @NonNull
  public final SeekBar seekBarOpacity;

  @NonNull
  public final SeekBar seekBarWidth;

  /**
   * Private, so bind is the only way to create an instance, and each field is assigned once here
   * and never changes.
   */
  private ActivityPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleView circleViewOpacity, @NonNull CircleView circleViewWidth,
      @NonNull CpBinding drawColorPalette, @NonNull ConstraintLayout drawTools,
      @NonNull FloatingActionButton fabSendDrawing, @NonNull ImageButton imageCloseDrawing,
      @NonNull ImageButton imageDrawColor, @NonNull ImageButton imageDrawEraser,
      @NonNull ImageButton imageDrawOpacity, @NonNull ImageButton imageDrawRedo,
      @NonNull ImageButton imageDrawUndo, @NonNull ImageButton imageDrawWidth,
      @NonNull RasmView rasmView, @NonNull SeekBar seekBarOpacity, @NonNull SeekBar seekBarWidth) {
    this.rootView = rootView;
    this.circleViewOpacity = circleViewOpacity;
    this.circleViewWidth = circleViewWidth;
    this.drawColorPalette = drawColorPalette;
    this.drawTools = drawTools;
    this.fabSendDrawing = fabSendDrawing;
    this.imageCloseDrawing = imageCloseDrawing;
    this.imageDrawColor = imageDrawColor;
    this.imageDrawEraser = imageDrawEraser;
    this.imageDrawOpacity = imageDrawOpacity;
    this.imageDrawRedo = imageDrawRedo;
    this.imageDrawUndo = imageDrawUndo;
    this.imageDrawWidth = imageDrawWidth;
    this.rasmView = rasmView;
    this.seekBarOpacity = seekBarOpacity;
    this.seekBarWidth = seekBarWidth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is attached
    // nowhere, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the addView below performs the only add. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id still holding the ID just
    // searched, so the code after it names the first missing view. For example, if
    // circle_view_opacity and circle_view_width are found but draw_color_palette is not, the
    // message names draw_color_palette and nothing after it is searched.
    missingId: {
      id = R.id.circle_view_opacity;
      CircleView circleViewOpacity = ViewBindings.findChildViewById(rootView, id);
      if (circleViewOpacity == null) {
        break missingId;
      }

      id = R.id.circle_view_width;
      CircleView circleViewWidth = ViewBindings.findChildViewById(rootView, id);
      if (circleViewWidth == null) {
        break missingId;
      }

      id = R.id.draw_color_palette;
      // Typed as a plain View because only its presence is checked here; typed access comes from
      // wrapping it below.
      View drawColorPalette = ViewBindings.findChildViewById(rootView, id);
      if (drawColorPalette == null) {
        break missingId;
      }
      // Runs before draw_tools is looked up, so a failure inside CpBinding.bind surfaces before
      // any later missing ID in this method could be reported.
      CpBinding bindingDrawColorPalette = CpBinding.bind(drawColorPalette);

      id = R.id.draw_tools;
      ConstraintLayout drawTools = ViewBindings.findChildViewById(rootView, id);
      if (drawTools == null) {
        break missingId;
      }

      id = R.id.fab_send_drawing;
      FloatingActionButton fabSendDrawing = ViewBindings.findChildViewById(rootView, id);
      if (fabSendDrawing == null) {
        break missingId;
      }

      id = R.id.image_close_drawing;
      ImageButton imageCloseDrawing = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseDrawing == null) {
        break missingId;
      }

      id = R.id.image_draw_color;
      ImageButton imageDrawColor = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawColor == null) {
        break missingId;
      }

      id = R.id.image_draw_eraser;
      ImageButton imageDrawEraser = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawEraser == null) {
        break missingId;
      }

      id = R.id.image_draw_opacity;
      ImageButton imageDrawOpacity = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawOpacity == null) {
        break missingId;
      }

      id = R.id.image_draw_redo;
      ImageButton imageDrawRedo = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawRedo == null) {
        break missingId;
      }

      id = R.id.image_draw_undo;
      ImageButton imageDrawUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawUndo == null) {
        break missingId;
      }

      id = R.id.image_draw_width;
      ImageButton imageDrawWidth = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawWidth == null) {
        break missingId;
      }

      id = R.id.rasmView;
      RasmView rasmView = ViewBindings.findChildViewById(rootView, id);
      if (rasmView == null) {
        break missingId;
      }

      id = R.id.seekBar_opacity;
      SeekBar seekBarOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarOpacity == null) {
        break missingId;
      }

      id = R.id.seekBar_width;
      SeekBar seekBarWidth = ViewBindings.findChildViewById(rootView, id);
      if (seekBarWidth == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null. The root cast happens here,
      // after the searches, so a wrong root type is reported only when every child exists.
      return new ActivityPaintBinding((ConstraintLayout) rootView, circleViewOpacity,
          circleViewWidth, bindingDrawColorPalette, drawTools, fabSendDrawing, imageCloseDrawing,
          imageDrawColor, imageDrawEraser, imageDrawOpacity, imageDrawRedo, imageDrawUndo,
          imageDrawWidth, rasmView, seekBarOpacity, seekBarWidth);
    }
    // getResourceName turns the integer ID into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
