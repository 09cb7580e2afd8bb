/*
 * Gives typed access to the views of the group_item layout, whose root is a CardView. inflate
 * builds the tree and delegates to bind. bind finds seven child views by id: three ImageViews, a
 * ConstraintLayout and three TextViews. The binding is created only when all seven are present;
 * otherwise bind throws an exception naming the first absent id.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnSettingGroup;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView tbxAllSoalCount;

  @NonNull
  public final TextView tbxGroupName;

  @NonNull
  public final TextView tbxReviewCount;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private GroupItemBinding(@NonNull CardView rootView, @NonNull ImageView btnSettingGroup,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull ImageView imageView3, @NonNull TextView tbxAllSoalCount,
      @NonNull TextView tbxGroupName, @NonNull TextView tbxReviewCount) {
    this.rootView = rootView;
    this.btnSettingGroup = btnSettingGroup;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.tbxAllSoalCount = tbxAllSoalCount;
    this.tbxGroupName = tbxGroupName;
    this.tbxReviewCount = tbxReviewCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to resolve the root's layout params. addView attaches the root afterwards,
   * so bind still gets the group_item root and not parent. attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView, or the cast in the return throws a ClassCastException.
   */
  @NonNull
  public static GroupItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order listed, and the first null result leaves the block with id
    // naming that view.
    missingId: {
      id = R.id.btn_Setting_Group;
      ImageView btnSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingGroup == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.tbx_All_Soal_Count;
      TextView tbxAllSoalCount = ViewBindings.findChildViewById(rootView, id);
      if (tbxAllSoalCount == null) {
        break missingId;
      }

      id = R.id.tbx_groupName;
      TextView tbxGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tbxGroupName == null) {
        break missingId;
      }

      id = R.id.tbx_ReviewCount;
      TextView tbxReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tbxReviewCount == null) {
        break missingId;
      }

      // imageView and imageView3 share a type, as do the three TextViews, so the compiler cannot
      // catch swapped arguments. The order must match the constructor's parameter list.
      return new GroupItemBinding((CardView) rootView, btnSettingGroup, constraintLayout, imageView,
          imageView3, tbxAllSoalCount, tbxGroupName, tbxReviewCount);
    }
    // The id left from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
