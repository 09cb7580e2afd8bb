/*
 * Wraps the personal flashcard view layout in typed fields: a download image button, a select-all
 * check box, two nested ConstraintLayouts, a RecyclerView and two text views. Both inflate methods
 * end in bind, which can also take a tree inflated elsewhere. bind resolves the seven children by
 * ID in the alphabetical order of the field names and throws an exception naming the first one it
 * cannot find.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class ActivityPersonalFlashcardViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so the layout's outer
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final CheckBox cbxSelectAll;

  /**
   * Containers are required children too: bind fails if either constraintLayout4 or
   * constraintLayout5 is absent.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final RecyclerView rcPf;

  @NonNull
  public final TextView tbxCount;

  @NonNull
  public final TextView tbxFlashName;

  private ActivityPersonalFlashcardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDownload, @NonNull CheckBox cbxSelectAll,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull RecyclerView rcPf, @NonNull TextView tbxCount, @NonNull TextView tbxFlashName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.cbxSelectAll = cbxSelectAll;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.rcPf = rcPf;
    this.tbxCount = tbxCount;
    this.tbxFlashName = tbxFlashName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalFlashcardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root receives no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalFlashcardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root below only on request, so the view is added at most
    // once. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_flashcard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalFlashcardViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID most recently searched, so breaking out reports the first failure. For
    // example, with btn_Download and cbx_select_All present but constraintLayout4 absent, the
    // message names constraintLayout4 and the remaining four IDs are skipped.
    missingId: {
      id = R.id.btn_Download;
      ImageButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cbx_select_All;
      // The CheckBox type is enforced at this assignment. findChildViewById is generic, so a view
      // of another class under cbx_select_All throws ClassCastException here rather than returning
      // null.
      CheckBox cbxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbxSelectAll == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.rc_pf;
      RecyclerView rcPf = ViewBindings.findChildViewById(rootView, id);
      if (rcPf == null) {
        break missingId;
      }

      id = R.id.tbx_Count;
      TextView tbxCount = ViewBindings.findChildViewById(rootView, id);
      if (tbxCount == null) {
        break missingId;
      }

      id = R.id.tbx_flash_name;
      TextView tbxFlashName = ViewBindings.findChildViewById(rootView, id);
      if (tbxFlashName == null) {
        break missingId;
      }

      return new ActivityPersonalFlashcardViewBinding((ConstraintLayout) rootView, btnDownload,
          cbxSelectAll, constraintLayout4, constraintLayout5, rcPf, tbxCount, tbxFlashName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
