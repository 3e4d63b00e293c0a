/*
 * Holds the two image views of the item_image_login_bpg layout under its ConstraintLayout root.
 * inflate creates the root unattached and hands it to bind. bind finds both images by id and
 * builds the holder, or throws a NullPointerException naming whichever id it failed to find first.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class LoginBpgBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBpg;

  @NonNull
  public final ImageView bpgImage;

  private LoginBpgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBpg,
      @NonNull ImageView bpgImage) {
    this.rootView = rootView;
    this.ivBpg = ivBpg;
    this.bpgImage = bpgImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns this root. attachToParent set to true requires a
    // non-null parent, because the view is added to it directly.
    View root = inflater.inflate(R.layout.item_image_login_bpg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBpgBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and leaves id set, so the exception below can
    // name the missing view.
    missingId: {
      id = R.id.ivBpg;
      ImageView ivBpg = ViewBindings.findChildViewById(rootView, id);
      if (ivBpg == null) {
        break missingId;
      }

      id = R.id.bpg_image;
      ImageView bpgImage = ViewBindings.findChildViewById(rootView, id);
      if (bpgImage == null) {
        break missingId;
      }

      // Both images must be present, and the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new LoginBpgBinding((ConstraintLayout) rootView, ivBpg, bpgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
