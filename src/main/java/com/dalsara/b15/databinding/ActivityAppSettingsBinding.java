/*
 * Gives typed access to the activity_app_settings layout: a ScrollView root holding six CardView
 * buttons, one SeekBar, three Switch views and eleven TextViews. inflate builds the tree from that
 * layout and passes its root to bind. bind looks up the twenty-one children by id in field order,
 * stops at the first one absent, and throws with its resource name. When all are found, the
 * private constructor stores them in final fields and getRoot returns the root. Each inflate makes
 * a new tree, and instances share no state.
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

public final class ActivityAppSettingsBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView btnChangeFont;

  @NonNull
  public final CardView btnChangeLang;

  @NonNull
  public final CardView btnChangeSoalPos;

  @NonNull
  public final CardView btnChangeTheme;

  @NonNull
  public final CardView btnFontSize;

  @NonNull
  public final CardView btnShowAppDetail;

  @NonNull
  public final SeekBar seekTextSize;

  @NonNull
  public final Switch swShowAnimation;

  @NonNull
  public final Switch swSoalElzam;

  @NonNull
  public final Switch swSoalTekrari;

  @NonNull
  public final TextView tbxFont;

  @NonNull
  public final TextView tbxFontSize;

  @NonNull
  public final TextView tbxLang;

  @NonNull
  public final TextView tbxNoteAppDetail;

  @NonNull
  public final TextView tbxNoteFont;

  @NonNull
  public final TextView tbxNoteLanguage;

  @NonNull
  public final TextView tbxNoteSoalPos;

  @NonNull
  public final TextView tbxNoteTheme;

  @NonNull
  public final TextView tbxShowAppDetail;

  @NonNull
  public final TextView tbxSoalPos;

  @NonNull
  public final TextView tbxTheme;

  /**
   * Parameters are positional and several share a type. Swapping two TextView or CardView
   * arguments in the call from bind would still compile but bind the wrong views, so keep the
   * order of fields, parameters and lookups aligned.
   */
  private ActivityAppSettingsBinding(@NonNull ScrollView rootView, @NonNull CardView btnChangeFont,
      @NonNull CardView btnChangeLang, @NonNull CardView btnChangeSoalPos,
      @NonNull CardView btnChangeTheme, @NonNull CardView btnFontSize,
      @NonNull CardView btnShowAppDetail, @NonNull SeekBar seekTextSize,
      @NonNull Switch swShowAnimation, @NonNull Switch swSoalElzam, @NonNull Switch swSoalTekrari,
      @NonNull TextView tbxFont, @NonNull TextView tbxFontSize, @NonNull TextView tbxLang,
      @NonNull TextView tbxNoteAppDetail, @NonNull TextView tbxNoteFont,
      @NonNull TextView tbxNoteLanguage, @NonNull TextView tbxNoteSoalPos,
      @NonNull TextView tbxNoteTheme, @NonNull TextView tbxShowAppDetail,
      @NonNull TextView tbxSoalPos, @NonNull TextView tbxTheme) {
    this.rootView = rootView;
    this.btnChangeFont = btnChangeFont;
    this.btnChangeLang = btnChangeLang;
    this.btnChangeSoalPos = btnChangeSoalPos;
    this.btnChangeTheme = btnChangeTheme;
    this.btnFontSize = btnFontSize;
    this.btnShowAppDetail = btnShowAppDetail;
    this.seekTextSize = seekTextSize;
    this.swShowAnimation = swShowAnimation;
    this.swSoalElzam = swSoalElzam;
    this.swSoalTekrari = swSoalTekrari;
    this.tbxFont = tbxFont;
    this.tbxFontSize = tbxFontSize;
    this.tbxLang = tbxLang;
    this.tbxNoteAppDetail = tbxNoteAppDetail;
    this.tbxNoteFont = tbxNoteFont;
    this.tbxNoteLanguage = tbxNoteLanguage;
    this.tbxNoteSoalPos = tbxNoteSoalPos;
    this.tbxNoteTheme = tbxNoteTheme;
    this.tbxShowAppDetail = tbxShowAppDetail;
    this.tbxSoalPos = tbxSoalPos;
    this.tbxTheme = tbxTheme;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand so that the inflater returns the root itself for bind.
    // When it is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it names the missing view. On
    // success its last value goes unused.
    int id;
    missingId: {
      // Resource ids keep underscores and mixed case, such as btn_Change_Font, while fields drop
      // them, such as btnChangeFont, so search the layout by the id form.
      id = R.id.btn_Change_Font;
      CardView btnChangeFont = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFont == null) {
        break missingId;
      }

      id = R.id.btn_Change_Lang;
      CardView btnChangeLang = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeLang == null) {
        break missingId;
      }

      id = R.id.btn_Change_Soal_Pos;
      CardView btnChangeSoalPos = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSoalPos == null) {
        break missingId;
      }

      id = R.id.btn_Change_Theme;
      CardView btnChangeTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTheme == null) {
        break missingId;
      }

      id = R.id.btn_Font_Size;
      CardView btnFontSize = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSize == null) {
        break missingId;
      }

      id = R.id.btn_show_app_detail;
      CardView btnShowAppDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAppDetail == null) {
        break missingId;
      }

      id = R.id.seek_TextSize;
      // The generic lookup casts its result on assignment. A view under seek_TextSize that is not
      // a SeekBar therefore throws ClassCastException here rather than taking the missing-id path,
      // and the same holds for the Switch and CardView lookups.
      SeekBar seekTextSize = ViewBindings.findChildViewById(rootView, id);
      if (seekTextSize == null) {
        break missingId;
      }

      id = R.id.sw_ShowAnimation;
      // Switch here is android.widget.Switch, as imported, so the view under this id must be that
      // class or a subclass of it.
      Switch swShowAnimation = ViewBindings.findChildViewById(rootView, id);
      if (swShowAnimation == null) {
        break missingId;
      }

      id = R.id.sw_Soal_Elzam;
      Switch swSoalElzam = ViewBindings.findChildViewById(rootView, id);
      if (swSoalElzam == null) {
        break missingId;
      }

      id = R.id.sw_Soal_Tekrari;
      Switch swSoalTekrari = ViewBindings.findChildViewById(rootView, id);
      if (swSoalTekrari == null) {
        break missingId;
      }

      id = R.id.tbx_Font;
      TextView tbxFont = ViewBindings.findChildViewById(rootView, id);
      if (tbxFont == null) {
        break missingId;
      }

      id = R.id.tbx_Font_Size;
      TextView tbxFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tbxFontSize == null) {
        break missingId;
      }

      id = R.id.tbx_Lang;
      TextView tbxLang = ViewBindings.findChildViewById(rootView, id);
      if (tbxLang == null) {
        break missingId;
      }

      id = R.id.tbx_note_app_detail;
      TextView tbxNoteAppDetail = ViewBindings.findChildViewById(rootView, id);
      if (tbxNoteAppDetail == null) {
        break missingId;
      }

      id = R.id.tbx_note_Font;
      TextView tbxNoteFont = ViewBindings.findChildViewById(rootView, id);
      if (tbxNoteFont == null) {
        break missingId;
      }

      id = R.id.tbx_note_Language;
      TextView tbxNoteLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tbxNoteLanguage == null) {
        break missingId;
      }

      id = R.id.tbx_note_Soal_Pos;
      TextView tbxNoteSoalPos = ViewBindings.findChildViewById(rootView, id);
      if (tbxNoteSoalPos == null) {
        break missingId;
      }

      id = R.id.tbx_note_Theme;
      TextView tbxNoteTheme = ViewBindings.findChildViewById(rootView, id);
      if (tbxNoteTheme == null) {
        break missingId;
      }

      // tbx_show_app_detail and btn_show_app_detail are separate ids, one for a TextView and one
      // for a CardView, and both must exist in the layout.
      id = R.id.tbx_show_app_detail;
      TextView tbxShowAppDetail = ViewBindings.findChildViewById(rootView, id);
      if (tbxShowAppDetail == null) {
        break missingId;
      }

      id = R.id.tbx_Soal_Pos;
      TextView tbxSoalPos = ViewBindings.findChildViewById(rootView, id);
      if (tbxSoalPos == null) {
        break missingId;
      }

      id = R.id.tbx_Theme;
      TextView tbxTheme = ViewBindings.findChildViewById(rootView, id);
      if (tbxTheme == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root itself is not looked up but
      // cast, and it must be a ScrollView.
      return new ActivityAppSettingsBinding((ScrollView) rootView, btnChangeFont, btnChangeLang,
          btnChangeSoalPos, btnChangeTheme, btnFontSize, btnShowAppDetail, seekTextSize,
          swShowAnimation, swSoalElzam, swSoalTekrari, tbxFont, tbxFontSize, tbxLang,
          tbxNoteAppDetail, tbxNoteFont, tbxNoteLanguage, tbxNoteSoalPos, tbxNoteTheme,
          tbxShowAppDetail, tbxSoalPos, tbxTheme);
    }
    // Example: if every CardView, the SeekBar and the first two Switches are found but
    // sw_Soal_Tekrari is not, id still holds R.id.sw_Soal_Tekrari. The message then carries that
    // name, and the eleven TextView ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
