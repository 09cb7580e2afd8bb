/*
 * Wraps the activity_internet_flash layout, a ConstraintLayout holding one required RecyclerView.
 * Callers obtain it through inflate, which creates the tree and delegates to bind, or by calling
 * bind on a tree they already inflated. bind looks up inter_flash_recycler and returns a binding
 * holding it and the root.
 */
package com.dalsara.b15.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsara.b15.R;

public final class ActivityInternetFlashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView interFlashRecycler;

  private ActivityInternetFlashBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView interFlashRecycler) {
    this.rootView = rootView;
    this.interFlashRecycler = interFlashRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternetFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternetFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_internet_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternetFlashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inter_flash_recycler;
      // The search covers views under rootView rather than rootView itself, so a root carrying
      // this id would not satisfy the lookup.
      RecyclerView interFlashRecycler = ViewBindings.findChildViewById(rootView, id);
      if (interFlashRecycler == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityInternetFlashBinding((ConstraintLayout) rootView, interFlashRecycler);
    }
    // Reached only by a break from the labeled block. The resulting message reads "Missing
    // required view with ID: com.dalsara.b15:id/inter_flash_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
