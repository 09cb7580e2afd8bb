/*
 * Gives typed access to the views of the activity_activate layout: two buttons, an editable field
 * and four text views. inflate builds the tree from that layout and passes its root to bind. bind
 * finds each child by id in a fixed order and fails on the first one that is absent. Only when all
 * are found does the private constructor store them in final fields, and getRoot returns the root
 * as a ConstraintLayout.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class ActivityActivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final Button btnBuyUserCode;

  @NonNull
  public final TextView tbxDeviceCode;

  @NonNull
  public final EditText tbxUserCode;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView3;

  private ActivityActivateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnActivate,
      @NonNull Button btnBuyUserCode, @NonNull TextView tbxDeviceCode, @NonNull EditText tbxUserCode,
      @NonNull TextView textView13, @NonNull TextView textView21, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.btnBuyUserCode = btnBuyUserCode;
    this.tbxDeviceCode = tbxDeviceCode;
    this.tbxUserCode = tbxUserCode;
    this.textView13 = textView13;
    this.textView21 = textView21;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps the return value as the root itself, which bind needs, while
    // the parent still supplies layout params. attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivateBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so the code after the labeled block can name whichever view
    // caused the break.
    int id;
    missingId: {
      id = R.id.btnActivate;
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btnBuyUserCode;
      Button btnBuyUserCode = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyUserCode == null) {
        break missingId;
      }

      id = R.id.tbx_device_code;
      TextView tbxDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (tbxDeviceCode == null) {
        break missingId;
      }

      id = R.id.tbx_UserCode;
      // The lookup is generic, so the result is cast to EditText on assignment. A view of another
      // class under tbx_UserCode throws ClassCastException here instead of taking the missing-id
      // path.
      EditText tbxUserCode = ViewBindings.findChildViewById(rootView, id);
      if (tbxUserCode == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new ActivityActivateBinding((ConstraintLayout) rootView, btnActivate, btnBuyUserCode,
          tbxDeviceCode, tbxUserCode, textView13, textView21, textView3);
    }
    // For example, if both buttons are found but tbx_device_code is not, the exception names
    // tbx_device_code and the remaining four ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
