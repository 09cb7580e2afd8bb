/*
 * Gives typed access to the nine child views of the activity_active layout, plus its root. inflate
 * builds the tree from that layout and hands its root to bind. bind looks up the children one by
 * one by id and leaves the labeled block at the first one not found, then throws with its resource
 * name. Otherwise bind passes all nine to the private constructor, which stores them in final
 * fields for getRoot and callers to read.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class ActivityActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCompleate;

  @NonNull
  public final Button btnDisableApp;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView tbxDeviceCode;

  @NonNull
  public final TextView tbxTedadDevice;

  @NonNull
  public final TextView tbxUserCode;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  /**
   * Private, and bind is the only caller, so no field is ever set from an unchecked lookup.
   */
  private ActivityActiveBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCompleate,
      @NonNull Button btnDisableApp, @NonNull ImageView imageView7,
      @NonNull TextView tbxDeviceCode, @NonNull TextView tbxTedadDevice,
      @NonNull TextView tbxUserCode, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView20) {
    this.rootView = rootView;
    this.btnCompleate = btnCompleate;
    this.btnDisableApp = btnDisableApp;
    this.imageView7 = imageView7;
    this.tbxDeviceCode = tbxDeviceCode;
    this.tbxTedadDevice = tbxTedadDevice;
    this.tbxUserCode = tbxUserCode;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent exists, so the inflater returns the layout root
    // for bind, and the parent then adds it by hand. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. It is read only after a break, to build the error message.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are absent only the first in this order
      // is reported.
      id = R.id.btnCompleate;
      Button btnCompleate = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleate == null) {
        break missingId;
      }

      id = R.id.btnDisableApp;
      Button btnDisableApp = ViewBindings.findChildViewById(rootView, id);
      if (btnDisableApp == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.tbxDeviceCode;
      TextView tbxDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (tbxDeviceCode == null) {
        break missingId;
      }

      id = R.id.tbxTedadDevice;
      TextView tbxTedadDevice = ViewBindings.findChildViewById(rootView, id);
      if (tbxTedadDevice == null) {
        break missingId;
      }

      id = R.id.tbxUserCode;
      TextView tbxUserCode = ViewBindings.findChildViewById(rootView, id);
      if (tbxUserCode == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // Reached only if all nine lookups returned non-null. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivityActiveBinding((ConstraintLayout) rootView, btnCompleate, btnDisableApp,
          imageView7, tbxDeviceCode, tbxTedadDevice, tbxUserCode, textView17, textView18,
          textView20);
    }
    // Example: with btnCompleate, btnDisableApp and imageView7 present but tbxDeviceCode absent,
    // id still holds R.id.tbxDeviceCode, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
