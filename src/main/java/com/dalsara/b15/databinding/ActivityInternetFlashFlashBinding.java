/*
 * Binds activity_internet_flash_flash: a ConstraintLayout root holding an ImageButton, a
 * RecyclerView, two TextViews and a nested ConstraintLayout named view3. inflate creates and
 * optionally attaches the tree, then calls bind. bind resolves the five ids in order and
 * constructs the binding only when every one is found. The first absent id ends the search with a
 * NullPointerException naming it.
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

import com.dalsara.b15.R;

public final class ActivityInternetFlashFlashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnImport;

  @NonNull
  public final RecyclerView internetFlahRcv;

  @NonNull
  public final TextView tbxCount;

  @NonNull
  public final TextView tbxFlashTitle;

  /**
   * view3 and the root share the ConstraintLayout type but are distinct views: the root is the
   * cast rootView, while view3 is found by id beneath it.
   */
  @NonNull
  public final ConstraintLayout view3;

  private ActivityInternetFlashFlashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnImport, @NonNull RecyclerView internetFlahRcv,
      @NonNull TextView tbxCount, @NonNull TextView tbxFlashTitle,
      @NonNull ConstraintLayout view3) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.internetFlahRcv = internetFlahRcv;
    this.tbxCount = tbxCount;
    this.tbxFlashTitle = tbxFlashTitle;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternetFlashFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternetFlashFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_internet_flash_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternetFlashFlashBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the five null checks jump straight to the exception code with
    // id still holding the failing lookup. For instance, a missing tbx_count leaves id equal to
    // R.id.tbx_count after btn_import and internet_flah_rcv were found.
    missingId: {
      id = R.id.btn_import;
      ImageButton btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.internet_flah_rcv;
      RecyclerView internetFlahRcv = ViewBindings.findChildViewById(rootView, id);
      if (internetFlahRcv == null) {
        break missingId;
      }

      id = R.id.tbx_count;
      TextView tbxCount = ViewBindings.findChildViewById(rootView, id);
      if (tbxCount == null) {
        break missingId;
      }

      id = R.id.tbx_flash_title;
      TextView tbxFlashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbxFlashTitle == null) {
        break missingId;
      }

      id = R.id.view3;
      ConstraintLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException for any root type other than ConstraintLayout.
      return new ActivityInternetFlashFlashBinding((ConstraintLayout) rootView, btnImport,
          internetFlahRcv, tbxCount, tbxFlashTitle, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
