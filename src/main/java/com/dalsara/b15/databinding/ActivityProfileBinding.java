/*
 * Wraps the profile layout's view tree in fifteen typed fields: seven TextViews, four RadioButtons
 * and four EditTexts. Both inflate methods end in bind, which can also take a tree inflated
 * elsewhere. bind resolves the children by ID in the alphabetical order of the field names, so
 * that order decides which missing ID gets reported. It builds the object only once all fifteen
 * are found.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so the layout's outer
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblAge;

  @NonNull
  public final TextView lblEmail;

  @NonNull
  public final TextView lblFullName;

  @NonNull
  public final TextView lblMobile;

  @NonNull
  public final RadioButton rdbFeMale;

  @NonNull
  public final RadioButton rdbMale;

  @NonNull
  public final RadioButton rdbMarried;

  @NonNull
  public final RadioButton rdbSingle;

  @NonNull
  public final EditText tbxAge;

  @NonNull
  public final EditText tbxEmail;

  @NonNull
  public final EditText tbxFullName;

  @NonNull
  public final EditText tbxMobile;

  @NonNull
  public final TextView tbxTitle;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  /**
   * Private, so bind is the only way to create an instance, and each field is set once here and
   * never reassigned.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblAge,
      @NonNull TextView lblEmail, @NonNull TextView lblFullName, @NonNull TextView lblMobile,
      @NonNull RadioButton rdbFeMale, @NonNull RadioButton rdbMale, @NonNull RadioButton rdbMarried,
      @NonNull RadioButton rdbSingle, @NonNull EditText tbxAge, @NonNull EditText tbxEmail,
      @NonNull EditText tbxFullName, @NonNull EditText tbxMobile, @NonNull TextView tbxTitle,
      @NonNull TextView textView25, @NonNull TextView textView26) {
    this.rootView = rootView;
    this.lblAge = lblAge;
    this.lblEmail = lblEmail;
    this.lblFullName = lblFullName;
    this.lblMobile = lblMobile;
    this.rdbFeMale = rdbFeMale;
    this.rdbMale = rdbMale;
    this.rdbMarried = rdbMarried;
    this.rdbSingle = rdbSingle;
    this.tbxAge = tbxAge;
    this.tbxEmail = tbxEmail;
    this.tbxFullName = tbxFullName;
    this.tbxMobile = tbxMobile;
    this.tbxTitle = tbxTitle;
    this.textView25 = textView25;
    this.textView26 = textView26;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters from a container and no attachment; the caller
    // places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added below only when asked, so the root is added at most once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the ID just searched. For example, with the
    // four lbl views and rdbFeMale present but rdbMale absent, the message names rdbMale and the
    // nine lookups after it never run.
    missingId: {
      id = R.id.lblAge;
      TextView lblAge = ViewBindings.findChildViewById(rootView, id);
      if (lblAge == null) {
        break missingId;
      }

      id = R.id.lblEmail;
      TextView lblEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.lblFullName;
      TextView lblFullName = ViewBindings.findChildViewById(rootView, id);
      if (lblFullName == null) {
        break missingId;
      }

      id = R.id.lblMobile;
      TextView lblMobile = ViewBindings.findChildViewById(rootView, id);
      if (lblMobile == null) {
        break missingId;
      }

      id = R.id.rdbFeMale;
      RadioButton rdbFeMale = ViewBindings.findChildViewById(rootView, id);
      if (rdbFeMale == null) {
        break missingId;
      }

      id = R.id.rdbMale;
      RadioButton rdbMale = ViewBindings.findChildViewById(rootView, id);
      if (rdbMale == null) {
        break missingId;
      }

      id = R.id.rdbMarried;
      RadioButton rdbMarried = ViewBindings.findChildViewById(rootView, id);
      if (rdbMarried == null) {
        break missingId;
      }

      id = R.id.rdbSingle;
      RadioButton rdbSingle = ViewBindings.findChildViewById(rootView, id);
      if (rdbSingle == null) {
        break missingId;
      }

      // findChildViewById is generic, so the EditText type is checked at this assignment. A view
      // of another class under this ID throws ClassCastException instead of breaking out.
      id = R.id.tbxAge;
      EditText tbxAge = ViewBindings.findChildViewById(rootView, id);
      if (tbxAge == null) {
        break missingId;
      }

      id = R.id.tbxEmail;
      EditText tbxEmail = ViewBindings.findChildViewById(rootView, id);
      if (tbxEmail == null) {
        break missingId;
      }

      id = R.id.tbxFullName;
      EditText tbxFullName = ViewBindings.findChildViewById(rootView, id);
      if (tbxFullName == null) {
        break missingId;
      }

      id = R.id.tbxMobile;
      EditText tbxMobile = ViewBindings.findChildViewById(rootView, id);
      if (tbxMobile == null) {
        break missingId;
      }

      // Bound as a TextView rather than an EditText like the four tbx fields above. Because
      // EditText extends TextView, either class under this ID satisfies the lookup.
      id = R.id.tbxTitle;
      TextView tbxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbxTitle == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root is cast to ConstraintLayout here,
      // after the searches.
      return new ActivityProfileBinding((ConstraintLayout) rootView, lblAge, lblEmail, lblFullName,
          lblMobile, rdbFeMale, rdbMale, rdbMarried, rdbSingle, tbxAge, tbxEmail, tbxFullName,
          tbxMobile, tbxTitle, textView25, textView26);
    }
    // getResourceName gives the package:type/entry name of the failed ID, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
