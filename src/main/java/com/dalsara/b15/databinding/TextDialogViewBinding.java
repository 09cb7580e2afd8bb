/*
 * Binds the title TextView and the value EditText of text_dialog_view to fields, with the
 * ConstraintLayout root exposed through getRoot. Inflating goes through bind, which looks up
 * tbx_title and then tbx_value and throws, naming the first one absent.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class TextDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tbxTitle;

  @NonNull
  public final EditText tbxValue;

  private TextDialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tbxTitle,
      @NonNull EditText tbxValue) {
    this.rootView = rootView;
    this.tbxTitle = tbxTitle;
    this.tbxValue = tbxValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root even when a parent is
    // given; addView then attaches it if asked.
    View root = inflater.inflate(R.layout.text_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDialogViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // If tbx_title is missing, the block breaks here and tbx_value is never searched, so only
      // the first absent ID is reported.
      id = R.id.tbx_title;
      TextView tbxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbxTitle == null) {
        break missingId;
      }

      id = R.id.tbx_value;
      EditText tbxValue = ViewBindings.findChildViewById(rootView, id);
      if (tbxValue == null) {
        break missingId;
      }

      // Both lookups returned non-null here; a root that is not a ConstraintLayout fails this cast
      // instead.
      return new TextDialogViewBinding((ConstraintLayout) rootView, tbxTitle, tbxValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
