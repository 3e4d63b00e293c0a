/*
 * Binds a claim layout made of a button, a nested ConstraintLayout and two text views to typed
 * fields. Only bind exists here, so the tree must be inflated elsewhere. bind checks the four ids
 * in order and throws naming the first one missing.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.button.MaterialButton;

public final class SgClaimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonClaimSg;

  @NonNull
  public final ConstraintLayout clTextClaim;

  @NonNull
  public final TextView tvSgTitle;

  @NonNull
  public final TextView tvSgValidity;

  private SgClaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonClaimSg, @NonNull ConstraintLayout clTextClaim,
      @NonNull TextView tvSgTitle, @NonNull TextView tvSgValidity) {
    this.rootView = rootView;
    this.buttonClaimSg = buttonClaimSg;
    this.clTextClaim = clTextClaim;
    this.tvSgTitle = tvSgTitle;
    this.tvSgValidity = tvSgValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Succeeds only when all four views are present under rootView and rootView itself is a
   * ConstraintLayout; the first failing lookup leaves its id in id for the message below.
   */
  @NonNull
  public static SgClaimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_claim_sg;
      MaterialButton buttonClaimSg = ViewBindings.findChildViewById(rootView, id);
      if (buttonClaimSg == null) {
        break missingId;
      }

      id = R.id.cl_text_claim;
      ConstraintLayout clTextClaim = ViewBindings.findChildViewById(rootView, id);
      if (clTextClaim == null) {
        break missingId;
      }

      id = R.id.tv_sg_title;
      TextView tvSgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSgTitle == null) {
        break missingId;
      }

      id = R.id.tv_sg_validity;
      TextView tvSgValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvSgValidity == null) {
        break missingId;
      }

      return new SgClaimBinding((ConstraintLayout) rootView, buttonClaimSg, clTextClaim,
          tvSgTitle, tvSgValidity);
    }
    // getResourceName turns the numeric id back into its resource name, so the message shows, for
    // example, the full name of tv_sg_validity rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
