/*
 * Looks up the five views of the purchase form under a ConstraintLayout root by id and keeps them
 * in public final fields. Both inflate overloads end in bind, which checks each id in turn and
 * throws on the first view it cannot find, naming that view's resource.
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

/**
 * Holds the views of R.layout.activity_register, the purchase form layout. Instances come only through bind, so every
 * field is non-null.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final EditText tbxEmail;

  @NonNull
  public final EditText tbxName;

  @NonNull
  public final EditText tbxPhone;

  @NonNull
  public final TextView tbxPrice;

  /**
   * Only bind calls this constructor, after every lookup has returned a view.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy, @NonNull EditText tbxEmail, @NonNull EditText tbxName, @NonNull EditText tbxPhone, @NonNull TextView tbxPrice) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.tbxEmail = tbxEmail;
    this.tbxName = tbxName;
    this.tbxPhone = tbxPhone;
    this.tbxPrice = tbxPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is left to the
    // next step; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id holds the
    // view that was missing.
    missingId: {
      id = R.id.btnBuy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.tbxEmail;
      EditText tbxEmail = ViewBindings.findChildViewById(rootView, id);
      if (tbxEmail == null) {
        break missingId;
      }

      id = R.id.tbxName;
      EditText tbxName = ViewBindings.findChildViewById(rootView, id);
      if (tbxName == null) {
        break missingId;
      }

      id = R.id.tbxPhone;
      EditText tbxPhone = ViewBindings.findChildViewById(rootView, id);
      if (tbxPhone == null) {
        break missingId;
      }

      id = R.id.tbxPrice;
      TextView tbxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tbxPrice == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnBuy, tbxEmail, tbxName, tbxPhone, tbxPrice);
    }
    // Turns the missing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
