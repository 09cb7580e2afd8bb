/*
 * Binds the language choice layout's two buttons, btnSelectFarsi and btnSelectUs, under a
 * ConstraintLayout root. Both inflate overloads go through bind, which looks up
 * R.id.btn_SelectFarsi, then R.id.btnSelectUs, and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

/**
 * Holds the views of R.layout.activity_select_lang, the language choice layout. Instances come only through bind, so every
 * field is non-null.
 */
public final class ActivitySelectLangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelectFarsi;

  @NonNull
  public final Button btnSelectUs;

  private ActivitySelectLangBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSelectFarsi, @NonNull Button btnSelectUs) {
    this.rootView = rootView;
    this.btnSelectFarsi = btnSelectFarsi;
    this.btnSelectUs = btnSelectUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null; the root is added only after inflating it
   * detached.
   */
  @NonNull
  public static ActivitySelectLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLangBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_SelectFarsi is checked first, so if both ids are missing the message names it.
      id = R.id.btn_SelectFarsi;
      Button btnSelectFarsi = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFarsi == null) {
        break missingId;
      }

      id = R.id.btnSelectUs;
      Button btnSelectUs = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectUs == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast.
      return new ActivitySelectLangBinding((ConstraintLayout) rootView, btnSelectFarsi, btnSelectUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
