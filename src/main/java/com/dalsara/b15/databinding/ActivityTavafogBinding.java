/*
 * Gives typed access to the views of R.layout.activity_tavafog. Either inflate overload builds the
 * tree and hands its root to bind, which looks up btnAgree and then tbxTavafog by ID and wraps
 * them with the root. getRoot returns that root for setContentView or for a parent. If any lookup
 * fails, bind throws a NullPointerException naming the absent ID's resource, so a half-filled
 * binding is never returned.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

/**
 * Holds the views of R.layout.activity_tavafog, the agreement layout. Instances come only through bind, so every
 * field is non-null.
 */
public final class ActivityTavafogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final TextView tbxTavafog;

  private ActivityTavafogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgree, @NonNull TextView tbxTavafog) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.tbxTavafog = tbxTavafog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTavafogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTavafogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false even when attaching is asked for, so the parent still supplies layout
    // params, and the root is then added by hand; parent must be non-null in that case or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_tavafog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTavafogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so the message names
    // that view: if btnAgree is found and tbxTavafog is not, id is R.id.tbxTavafog.
    missingId: {
      id = R.id.btnAgree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.tbxTavafog;
      TextView tbxTavafog = ViewBindings.findChildViewById(rootView, id);
      if (tbxTavafog == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityTavafogBinding((ConstraintLayout) rootView, btnAgree, tbxTavafog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
