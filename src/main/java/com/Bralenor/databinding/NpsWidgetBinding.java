/*
 * Binds the views of an item widget layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the layout from R.layout.item_nps_widget, optionally attaches it, and passes the root to
 * bind. bind checks each required id in order and wraps the header child in a nested
 * ModuleCtaTitleBinding. It throws a NullPointerException naming the first missing id; otherwise
 * it passes everything to the private constructor.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class NpsWidgetBinding implements ViewBinding {
  public final MaterialCardView cardRatingStatus;

  public final LinearLayout containerScale;

  public final ImageView closeIcon;

  public final CustomTextView highlyLikelyText;

  public final CustomTextView notAtAllLikelyText;

  /**
   * The root itself, cast rather than looked up, so it is the same object getRoot returns.
   */
  public final LinearLayout outerLayout;

  public final ConstraintLayout overallRateLayout;

  /**
   * A nested binding over the child with R.id.moduleHeader, giving access to that header's own
   * views.
   */
  public final ModuleCtaTitleBinding moduleHeader;

  public final CustomTextView scaleText;

  private final LinearLayout rootView;

  private NpsWidgetBinding(LinearLayout rootView, MaterialCardView cardRatingStatus,
      LinearLayout outerLayout, LinearLayout containerScale, ImageView closeIcon,
      ConstraintLayout overallRateLayout, ModuleCtaTitleBinding moduleHeader,
      CustomTextView highlyLikelyText, CustomTextView notAtAllLikelyText,
      CustomTextView scaleText) {
    this.rootView = rootView;
    this.cardRatingStatus = cardRatingStatus;
    this.outerLayout = outerLayout;
    this.containerScale = containerScale;
    this.closeIcon = closeIcon;
    this.overallRateLayout = overallRateLayout;
    this.moduleHeader = moduleHeader;
    this.highlyLikelyText = highlyLikelyText;
    this.notAtAllLikelyText = notAtAllLikelyText;
    this.scaleText = scaleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NpsWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without attaching; parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_nps_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NpsWidgetBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_rating_status;
      MaterialCardView cardRatingStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardRatingStatus == null) {
        break missingId;
      }

      // The cast happens after only the card check. A non-LinearLayout root throws
      // ClassCastException here before any later missing view can be reported.
      LinearLayout outerLayout = (LinearLayout) rootView;

      id = R.id.container_scale;
      LinearLayout containerScale = ViewBindings.findChildViewById(rootView, id);
      if (containerScale == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_overall_rate;
      ConstraintLayout overallRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (overallRateLayout == null) {
        break missingId;
      }

      id = R.id.moduleHeader;
      View moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }
      // Exceptions from the nested bind escape directly, without the resource-name message below.
      ModuleCtaTitleBinding binding_moduleHeader = ModuleCtaTitleBinding.bind(moduleHeader);

      id = R.id.tv_highly_likely;
      CustomTextView highlyLikelyText = ViewBindings.findChildViewById(rootView, id);
      if (highlyLikelyText == null) {
        break missingId;
      }

      id = R.id.tv_not_at_all_likely;
      CustomTextView notAtAllLikelyText = ViewBindings.findChildViewById(rootView, id);
      if (notAtAllLikelyText == null) {
        break missingId;
      }

      id = R.id.tv_scale_text;
      CustomTextView scaleText = ViewBindings.findChildViewById(rootView, id);
      if (scaleText == null) {
        break missingId;
      }

      return new NpsWidgetBinding((LinearLayout) rootView, cardRatingStatus, outerLayout,
          containerScale, closeIcon, overallRateLayout, binding_moduleHeader, highlyLikelyText,
          notAtAllLikelyText, scaleText);
    }
    // For example, with only tv_scale_text absent, id holds R.id.tv_scale_text and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
