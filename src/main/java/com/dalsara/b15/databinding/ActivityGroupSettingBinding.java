/*
 * Binds the activity_group_setting layout, whose root is a ScrollView, to fourteen typed child
 * fields: two CardViews, a SeekBar, six Switches and five TextViews. inflate creates the tree and
 * passes it to bind. bind checks each of the fourteen ids in turn and builds the binding only when
 * all are present; otherwise it throws NullPointerException naming the first absent one. The root
 * cast is to ScrollView, so a tree with a different root type cannot be bound.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class ActivityGroupSettingBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns it with that type and callers can use scrolling
   * methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView btnAAccent;

  @NonNull
  public final CardView btnQAccent;

  @NonNull
  public final SeekBar seekSorat;

  /**
   * These fields are android.widget.Switch, so only the platform Switch API is available on them.
   */
  @NonNull
  public final Switch swAtJavab;

  @NonNull
  public final Switch swAtSoal;

  @NonNull
  public final Switch swHt;

  @NonNull
  public final Switch swPm;

  @NonNull
  public final Switch swRq;

  @NonNull
  public final Switch swTz;

  @NonNull
  public final TextView tbxLahjeJavab;

  @NonNull
  public final TextView tbxLahjeSoal;

  @NonNull
  public final TextView tbxNoteLahjeJavab;

  @NonNull
  public final TextView tbxNoteLahjeSoal;

  @NonNull
  public final TextView tbxSoratTalafoz;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every argument
   * was found and none is null.
   */
  private ActivityGroupSettingBinding(@NonNull ScrollView rootView, @NonNull CardView btnAAccent,
      @NonNull CardView btnQAccent, @NonNull SeekBar seekSorat, @NonNull Switch swAtJavab,
      @NonNull Switch swAtSoal, @NonNull Switch swHt, @NonNull Switch swPm, @NonNull Switch swRq,
      @NonNull Switch swTz, @NonNull TextView tbxLahjeJavab, @NonNull TextView tbxLahjeSoal,
      @NonNull TextView tbxNoteLahjeJavab, @NonNull TextView tbxNoteLahjeSoal,
      @NonNull TextView tbxSoratTalafoz) {
    this.rootView = rootView;
    this.btnAAccent = btnAAccent;
    this.btnQAccent = btnQAccent;
    this.seekSorat = seekSorat;
    this.swAtJavab = swAtJavab;
    this.swAtSoal = swAtSoal;
    this.swHt = swHt;
    this.swPm = swPm;
    this.swRq = swRq;
    this.swTz = swTz;
    this.tbxLahjeJavab = tbxLahjeJavab;
    this.tbxLahjeSoal = tbxLahjeSoal;
    this.tbxNoteLahjeJavab = tbxNoteLahjeJavab;
    this.tbxNoteLahjeSoal = tbxNoteLahjeSoal;
    this.tbxSoratTalafoz = tbxSoratTalafoz;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the ScrollView root; attachToRoot stays false
    // so the root itself is returned and attachment is handled below.
    View root = inflater.inflate(R.layout.activity_group_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSettingBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so it holds the id of whichever view the block stopped on.
    int id;
    missingId: {
      // The block is left at the first null, so order decides what is reported. If btn_q_accent
      // and sw_tz were both missing, the exception names btn_q_accent because it is checked
      // earlier.
      id = R.id.btn_a_accent;
      CardView btnAAccent = ViewBindings.findChildViewById(rootView, id);
      if (btnAAccent == null) {
        break missingId;
      }

      id = R.id.btn_q_accent;
      CardView btnQAccent = ViewBindings.findChildViewById(rootView, id);
      if (btnQAccent == null) {
        break missingId;
      }

      id = R.id.seek_Sorat;
      SeekBar seekSorat = ViewBindings.findChildViewById(rootView, id);
      if (seekSorat == null) {
        break missingId;
      }

      id = R.id.sw_at_Javab;
      Switch swAtJavab = ViewBindings.findChildViewById(rootView, id);
      if (swAtJavab == null) {
        break missingId;
      }

      id = R.id.sw_at_Soal;
      Switch swAtSoal = ViewBindings.findChildViewById(rootView, id);
      if (swAtSoal == null) {
        break missingId;
      }

      id = R.id.sw_ht;
      Switch swHt = ViewBindings.findChildViewById(rootView, id);
      if (swHt == null) {
        break missingId;
      }

      id = R.id.sw_pm;
      Switch swPm = ViewBindings.findChildViewById(rootView, id);
      if (swPm == null) {
        break missingId;
      }

      id = R.id.sw_rq;
      Switch swRq = ViewBindings.findChildViewById(rootView, id);
      if (swRq == null) {
        break missingId;
      }

      id = R.id.sw_tz;
      Switch swTz = ViewBindings.findChildViewById(rootView, id);
      if (swTz == null) {
        break missingId;
      }

      id = R.id.tbx_lahje_Javab;
      TextView tbxLahjeJavab = ViewBindings.findChildViewById(rootView, id);
      if (tbxLahjeJavab == null) {
        break missingId;
      }

      id = R.id.tbx_lahje_Soal;
      TextView tbxLahjeSoal = ViewBindings.findChildViewById(rootView, id);
      if (tbxLahjeSoal == null) {
        break missingId;
      }

      id = R.id.tbx_note_lahje_javab;
      TextView tbxNoteLahjeJavab = ViewBindings.findChildViewById(rootView, id);
      if (tbxNoteLahjeJavab == null) {
        break missingId;
      }

      id = R.id.tbx_note_lahje_soal;
      TextView tbxNoteLahjeSoal = ViewBindings.findChildViewById(rootView, id);
      if (tbxNoteLahjeSoal == null) {
        break missingId;
      }

      id = R.id.tbx_sorat_Talafoz;
      TextView tbxSoratTalafoz = ViewBindings.findChildViewById(rootView, id);
      if (tbxSoratTalafoz == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a ScrollView, for example if a
      // ConstraintLayout root is passed to this bind.
      return new ActivityGroupSettingBinding((ScrollView) rootView, btnAAccent, btnQAccent,
          seekSorat, swAtJavab, swAtSoal, swHt, swPm, swRq, swTz, tbxLahjeJavab, tbxLahjeSoal,
          tbxNoteLahjeJavab, tbxNoteLahjeSoal, tbxSoratTalafoz);
    }
    // The name has the form package:id/entry, for example com.dalsara.b15:id/sw_ht, which
    // identifies the absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
