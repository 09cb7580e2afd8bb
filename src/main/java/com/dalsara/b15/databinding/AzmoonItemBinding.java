/*
 * Gives typed access to the views of the azmoon_item layout, whose root is a ScrollView. Both
 * inflate overloads build the view tree and hand its root to bind. bind can also be called
 * directly on a root that is already inflated. bind looks up twenty child views by id in a fixed
 * order and passes them to the private constructor, so a binding exists only once every one of
 * them was found. The fields are final, so each binding keeps the same view objects for its whole
 * life.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;
import com.dalsara.b15.classes.ZoomImageView;

public final class AzmoonItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is exposed only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The cards, answer image buttons, status layers and answer text views form four parallel sets
   * numbered 1 to 4. Member n of each set comes from an id ending in the same digit, for example
   * az_cv_goz_2, imgAnswer2, status_layer2 and tbx_Answer2.
   */
  @NonNull
  public final CardView azCvGoz1;

  @NonNull
  public final CardView azCvGoz2;

  @NonNull
  public final CardView azCvGoz3;

  @NonNull
  public final CardView azCvGoz4;

  @NonNull
  public final ImageButton imgAnswer1;

  @NonNull
  public final ImageButton imgAnswer2;

  @NonNull
  public final ImageButton imgAnswer3;

  @NonNull
  public final ImageButton imgAnswer4;

  @NonNull
  public final ZoomImageView imgAzPic;

  @NonNull
  public final ConstraintLayout statusLayer1;

  @NonNull
  public final ConstraintLayout statusLayer2;

  @NonNull
  public final ConstraintLayout statusLayer3;

  @NonNull
  public final ConstraintLayout statusLayer4;

  @NonNull
  public final TextView tbxAnswer1;

  @NonNull
  public final TextView tbxAnswer2;

  @NonNull
  public final TextView tbxAnswer3;

  @NonNull
  public final TextView tbxAnswer4;

  @NonNull
  public final TextView tbxAzSoal;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view5;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null. It only stores references and does no lookups.
   */
  private AzmoonItemBinding(@NonNull ScrollView rootView, @NonNull CardView azCvGoz1,
      @NonNull CardView azCvGoz2, @NonNull CardView azCvGoz3, @NonNull CardView azCvGoz4,
      @NonNull ImageButton imgAnswer1, @NonNull ImageButton imgAnswer2,
      @NonNull ImageButton imgAnswer3, @NonNull ImageButton imgAnswer4,
      @NonNull ZoomImageView imgAzPic, @NonNull ConstraintLayout statusLayer1,
      @NonNull ConstraintLayout statusLayer2, @NonNull ConstraintLayout statusLayer3,
      @NonNull ConstraintLayout statusLayer4, @NonNull TextView tbxAnswer1,
      @NonNull TextView tbxAnswer2, @NonNull TextView tbxAnswer3, @NonNull TextView tbxAnswer4,
      @NonNull TextView tbxAzSoal, @NonNull TextView textView, @NonNull View view5) {
    this.rootView = rootView;
    this.azCvGoz1 = azCvGoz1;
    this.azCvGoz2 = azCvGoz2;
    this.azCvGoz3 = azCvGoz3;
    this.azCvGoz4 = azCvGoz4;
    this.imgAnswer1 = imgAnswer1;
    this.imgAnswer2 = imgAnswer2;
    this.imgAnswer3 = imgAnswer3;
    this.imgAnswer4 = imgAnswer4;
    this.imgAzPic = imgAzPic;
    this.statusLayer1 = statusLayer1;
    this.statusLayer2 = statusLayer2;
    this.statusLayer3 = statusLayer3;
    this.statusLayer4 = statusLayer4;
    this.tbxAnswer1 = tbxAnswer1;
    this.tbxAnswer2 = tbxAnswer2;
    this.tbxAnswer3 = tbxAnswer3;
    this.tbxAnswer4 = tbxAnswer4;
    this.tbxAzSoal = tbxAzSoal;
    this.textView = textView;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout params are not
   * resolved against any container, and the root is not attached anywhere.
   */
  @NonNull
  public static AzmoonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are resolved against it.
   * Attaching is done separately by addView, so root is always the layout's own root and never
   * parent, which is what bind needs. When attachToParent is true, parent must be non-null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static AzmoonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.azmoon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be any view whose subtree holds the twenty ids. It must itself be a ScrollView,
   * or the cast in the return statement throws a ClassCastException.
   */
  @NonNull
  public static AzmoonItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out of the block, so only the first absent id is
    // reported even if several are absent. For example, if only view5 is absent, the nineteen
    // earlier lookups succeed and id still holds R.id.view5 when the exception is built.
    missingId: {
      id = R.id.az_cv_goz_1;
      CardView azCvGoz1 = ViewBindings.findChildViewById(rootView, id);
      if (azCvGoz1 == null) {
        break missingId;
      }

      id = R.id.az_cv_goz_2;
      CardView azCvGoz2 = ViewBindings.findChildViewById(rootView, id);
      if (azCvGoz2 == null) {
        break missingId;
      }

      id = R.id.az_cv_goz_3;
      CardView azCvGoz3 = ViewBindings.findChildViewById(rootView, id);
      if (azCvGoz3 == null) {
        break missingId;
      }

      id = R.id.az_cv_goz_4;
      CardView azCvGoz4 = ViewBindings.findChildViewById(rootView, id);
      if (azCvGoz4 == null) {
        break missingId;
      }

      id = R.id.imgAnswer1;
      ImageButton imgAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer1 == null) {
        break missingId;
      }

      id = R.id.imgAnswer2;
      ImageButton imgAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer2 == null) {
        break missingId;
      }

      id = R.id.imgAnswer3;
      ImageButton imgAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer3 == null) {
        break missingId;
      }

      id = R.id.imgAnswer4;
      ImageButton imgAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer4 == null) {
        break missingId;
      }

      // The result is assigned to a ZoomImageView, so the view under img_Az_Pic must be of that
      // type. A view of another class there fails with a ClassCastException on this assignment,
      // not with the missing-view exception.
      id = R.id.img_Az_Pic;
      ZoomImageView imgAzPic = ViewBindings.findChildViewById(rootView, id);
      if (imgAzPic == null) {
        break missingId;
      }

      id = R.id.status_layer1;
      ConstraintLayout statusLayer1 = ViewBindings.findChildViewById(rootView, id);
      if (statusLayer1 == null) {
        break missingId;
      }

      id = R.id.status_layer2;
      ConstraintLayout statusLayer2 = ViewBindings.findChildViewById(rootView, id);
      if (statusLayer2 == null) {
        break missingId;
      }

      id = R.id.status_layer3;
      ConstraintLayout statusLayer3 = ViewBindings.findChildViewById(rootView, id);
      if (statusLayer3 == null) {
        break missingId;
      }

      id = R.id.status_layer4;
      ConstraintLayout statusLayer4 = ViewBindings.findChildViewById(rootView, id);
      if (statusLayer4 == null) {
        break missingId;
      }

      id = R.id.tbx_Answer1;
      TextView tbxAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (tbxAnswer1 == null) {
        break missingId;
      }

      id = R.id.tbx_Answer2;
      TextView tbxAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (tbxAnswer2 == null) {
        break missingId;
      }

      id = R.id.tbx_Answer3;
      TextView tbxAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (tbxAnswer3 == null) {
        break missingId;
      }

      id = R.id.tbx_Answer4;
      TextView tbxAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (tbxAnswer4 == null) {
        break missingId;
      }

      id = R.id.tbx_Az_Soal;
      TextView tbxAzSoal = ViewBindings.findChildViewById(rootView, id);
      if (tbxAzSoal == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // view5 is typed only as View, so any view class carrying this id satisfies the lookup.
      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // This line is reached only when all twenty lookups returned non-null.
      return new AzmoonItemBinding((ScrollView) rootView, azCvGoz1, azCvGoz2, azCvGoz3, azCvGoz4,
          imgAnswer1, imgAnswer2, imgAnswer3, imgAnswer4, imgAzPic, statusLayer1, statusLayer2,
          statusLayer3, statusLayer4, tbxAnswer1, tbxAnswer2, tbxAnswer3, tbxAnswer4, tbxAzSoal,
          textView, view5);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
