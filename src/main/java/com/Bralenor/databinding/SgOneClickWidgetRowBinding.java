/*
 * Binds the sg_one_click_widget_row layout, whose root is a MaterialCardView, to eight typed child
 * views. inflate creates the tree and passes it to bind. bind looks up each id in a fixed order
 * and throws, naming the id, at the first view that is absent. All fields are final and set once
 * in the private constructor, so a returned binding always has every view present.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SgOneClickWidgetRowBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot() returns the card directly and callers need no cast to
   * use its card-specific methods.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonClaimSg;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clTextClaim;

  @NonNull
  public final AppCompatImageView ivGuaranteeBanner;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSgTitle;

  @NonNull
  public final TextView tvSgValidity;

  @NonNull
  public final TextView tvSgValidityTill;

  private SgOneClickWidgetRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonClaimSg, @NonNull ConstraintLayout clBottomBar,
      @NonNull ConstraintLayout clTextClaim, @NonNull AppCompatImageView ivGuaranteeBanner,
      @NonNull TextView title, @NonNull TextView tvSgTitle, @NonNull TextView tvSgValidity,
      @NonNull TextView tvSgValidityTill) {
    this.rootView = rootView;
    this.buttonClaimSg = buttonClaimSg;
    this.clBottomBar = clBottomBar;
    this.clTextClaim = clTextClaim;
    this.ivGuaranteeBanner = ivGuaranteeBanner;
    this.title = title;
    this.tvSgTitle = tvSgTitle;
    this.tvSgValidity = tvSgValidity;
    this.tvSgValidityTill = tvSgValidityTill;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SgOneClickWidgetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation, and attaching happens through addView
    // only when asked. A null parent with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.sg_one_click_widget_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgOneClickWidgetRowBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched. A break out of this block leaves it
    // naming the missing view, which is what the message below reports.
    missingId: {
      id = R.id.button_claim_sg;
      MaterialButton buttonClaimSg = ViewBindings.findChildViewById(rootView, id);
      if (buttonClaimSg == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_text_claim;
      ConstraintLayout clTextClaim = ViewBindings.findChildViewById(rootView, id);
      if (clTextClaim == null) {
        break missingId;
      }

      id = R.id.iv_guarantee_banner;
      AppCompatImageView ivGuaranteeBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivGuaranteeBanner == null) {
        break missingId;
      }

      // This id comes from com.facebook.R rather than the app's R, so the title view in this
      // layout must use that id value to be found.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.tv_sg_validity_till;
      TextView tvSgValidityTill = ViewBindings.findChildViewById(rootView, id);
      if (tvSgValidityTill == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a
      // MaterialCardView throws ClassCastException here instead of the missing-view message.
      return new SgOneClickWidgetRowBinding((MaterialCardView) rootView, buttonClaimSg, clBottomBar,
          clTextClaim, ivGuaranteeBanner, title, tvSgTitle, tvSgValidity, tvSgValidityTill);
    }
    // For example, a row that has button_claim_sg but no cl_bottom_bar fails at the second lookup,
    // and the message ends in ":id/cl_bottom_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
