/*
 * Maps the fourteen child views of levels_flash_item, under a ConstraintLayout root, onto public
 * final fields. The inflate overloads build the tree and pass it to bind. bind searches for each
 * id in turn and either throws with the first missing one or hands all the views to the private
 * constructor. A returned binding is therefore complete: callers may use every field without null
 * checks, and getRoot returns the top view to place on screen.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class LevelsFlashItemBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnForget;

  @NonNull
  public final ImageButton btnOption;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final Button btnRemember;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout clOption;

  @NonNull
  public final ImageView imgSoal;

  @NonNull
  public final LinearLayout llv;

  @NonNull
  public final ConstraintLayout lscv;

  @NonNull
  public final ScrollView scv;

  @NonNull
  public final TextView tbxHelp;

  @NonNull
  public final TextView tbxSoal;

  @NonNull
  public final TextView tbxTitle;

  @NonNull
  public final TextView tbxZaman;

  /**
   * Private, so the fourteen views can be supplied only by bind, after all of them have been
   * found.
   */
  private LevelsFlashItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnForget,
      @NonNull ImageButton btnOption, @NonNull ImageButton btnPlay, @NonNull Button btnRemember,
      @NonNull CardView cardView2, @NonNull ConstraintLayout clOption, @NonNull ImageView imgSoal,
      @NonNull LinearLayout llv, @NonNull ConstraintLayout lscv, @NonNull ScrollView scv,
      @NonNull TextView tbxHelp, @NonNull TextView tbxSoal, @NonNull TextView tbxTitle,
      @NonNull TextView tbxZaman) {
    this.rootView = rootView;
    this.btnForget = btnForget;
    this.btnOption = btnOption;
    this.btnPlay = btnPlay;
    this.btnRemember = btnRemember;
    this.cardView2 = cardView2;
    this.clOption = clOption;
    this.imgSoal = imgSoal;
    this.llv = llv;
    this.lscv = lscv;
    this.scv = scv;
    this.tbxHelp = tbxHelp;
    this.tbxSoal = tbxSoal;
    this.tbxTitle = tbxTitle;
    this.tbxZaman = tbxZaman;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelsFlashItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied; the
    // three-argument form with a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelsFlashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever attachToParent is. If attachToParent is true, addView below
    // attaches the root, and a null parent fails at that call.
    View root = inflater.inflate(R.layout.levels_flash_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelsFlashItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order written, from btn_forget to tbx_zaman. id is assigned before
    // each search, so a break reports the view that stopped the chain, and views after it are
    // never searched.
    missingId: {
      id = R.id.btn_forget;
      Button btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btn_option;
      ImageButton btnOption = ViewBindings.findChildViewById(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_remember;
      Button btnRemember = ViewBindings.findChildViewById(rootView, id);
      if (btnRemember == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cl_option;
      ConstraintLayout clOption = ViewBindings.findChildViewById(rootView, id);
      if (clOption == null) {
        break missingId;
      }

      id = R.id.imgSoal;
      ImageView imgSoal = ViewBindings.findChildViewById(rootView, id);
      if (imgSoal == null) {
        break missingId;
      }

      id = R.id.llv;
      LinearLayout llv = ViewBindings.findChildViewById(rootView, id);
      if (llv == null) {
        break missingId;
      }

      id = R.id.lscv;
      ConstraintLayout lscv = ViewBindings.findChildViewById(rootView, id);
      if (lscv == null) {
        break missingId;
      }

      id = R.id.scv;
      ScrollView scv = ViewBindings.findChildViewById(rootView, id);
      if (scv == null) {
        break missingId;
      }

      id = R.id.tbx_help;
      TextView tbxHelp = ViewBindings.findChildViewById(rootView, id);
      if (tbxHelp == null) {
        break missingId;
      }

      id = R.id.tbx_Soal;
      TextView tbxSoal = ViewBindings.findChildViewById(rootView, id);
      if (tbxSoal == null) {
        break missingId;
      }

      id = R.id.tbx_title;
      TextView tbxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbxTitle == null) {
        break missingId;
      }

      id = R.id.tbx_zaman;
      TextView tbxZaman = ViewBindings.findChildViewById(rootView, id);
      if (tbxZaman == null) {
        break missingId;
      }

      // Reached only when all fourteen checks pass; the cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new LevelsFlashItemBinding((ConstraintLayout) rootView, btnForget, btnOption, btnPlay,
          btnRemember, cardView2, clOption, imgSoal, llv, lscv, scv, tbxHelp, tbxSoal, tbxTitle,
          tbxZaman);
    }
    // For example, a tree that has btn_forget and btn_option but no btn_play breaks at the third
    // check, and the message carries the resource name of btn_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
