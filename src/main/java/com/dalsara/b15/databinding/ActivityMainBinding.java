/*
 * Wraps the view tree of the main screen layout and holds its six child views in typed fields, so
 * callers reach them without repeated lookups. Both inflate methods end in bind, and bind can also
 * take a tree that was inflated elsewhere. It searches for each child by ID in the alphabetical
 * order of the field names, then either builds the object or throws an exception naming the first
 * ID it could not find.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalsara.b15.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to this type, so the layout's outer
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddFlashCard;

  @NonNull
  public final ImageButton imgMenu;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final TextView tbxValue;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnAddFlashCard, @NonNull ImageButton imgMenu,
      @NonNull RecyclerView mainRecyclerView, @NonNull TextView tbxValue,
      @NonNull TextView textView2, @NonNull View view) {
    this.rootView = rootView;
    this.btnAddFlashCard = btnAddFlashCard;
    this.imgMenu = imgMenu;
    this.mainRecyclerView = mainRecyclerView;
    this.tbxValue = tbxValue;
    this.textView2 = textView2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters and the
    // add happens below. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still set to the view being sought. For example,
    // if btn_Add_FlashCard and img_menu are found but main_RecyclerView is not, the message names
    // main_RecyclerView and the last three IDs are never searched.
    missingId: {
      id = R.id.btn_Add_FlashCard;
      FloatingActionButton btnAddFlashCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFlashCard == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageButton imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.main_RecyclerView;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.tbx_value;
      TextView tbxValue = ViewBindings.findChildViewById(rootView, id);
      if (tbxValue == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, btnAddFlashCard, imgMenu,
          mainRecyclerView, tbxValue, textView2, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
