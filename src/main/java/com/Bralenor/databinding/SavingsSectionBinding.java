/*
 * Binds a savings summary made of an offer image, a Lottie animation, a layout view, a separator
 * and two TextViews. Inflation and binding share one path into bind. bind checks the six ids in a
 * fixed order and builds the binding only when every one resolves; the first absent id is reported
 * in a NullPointerException.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of savings_section, included by CheckoutLayoutBinding as savingsSection.
 */
public final class SavingsSectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivOffer;

  /**
   * Typed as the Lottie library's LottieAnimationView, so lottie_bottom_strip_icon must be that
   * type in the layout or bind throws ClassCastException.
   */
  public final LottieAnimationView lottieBottomStripIcon;

  /**
   * Exposed only as a View; no nested binding is created for it.
   */
  public final View savingLayout;

  public final View viewSeparator;

  public final TextView woohoo;

  public final TextView youSaved;

  private SavingsSectionBinding(LinearLayout rootView, ImageView ivOffer, LottieAnimationView lottieBottomStripIcon, View savingLayout, View viewSeparator, TextView woohoo, TextView youSaved) {
    this.rootView = rootView;
    this.ivOffer = ivOffer;
    this.lottieBottomStripIcon = lottieBottomStripIcon;
    this.savingLayout = savingLayout;
    this.viewSeparator = viewSeparator;
    this.woohoo = woohoo;
    this.youSaved = youSaved;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SavingsSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SavingsSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the new root itself, which bind needs; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.savings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SavingsSectionBinding bind(View rootView) {
    int id;
    // Order matters only for error reporting: with both woohoo and you_saved missing, the message
    // names woohoo because it is checked first.
    missingId: {
      id = R.id.iv_offer;
      ImageView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.lottie_bottom_strip_icon;
      LottieAnimationView lottieBottomStripIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottieBottomStripIcon == null) {
        break missingId;
      }

      id = R.id.saving_layout;
      View savingLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingLayout == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.woohoo;
      TextView woohoo = ViewBindings.findChildViewById(rootView, id);
      if (woohoo == null) {
        break missingId;
      }

      id = R.id.you_saved;
      TextView youSaved = ViewBindings.findChildViewById(rootView, id);
      if (youSaved == null) {
        break missingId;
      }

      // All six children are non-null here; the root must be a LinearLayout for the cast to
      // succeed.
      return new SavingsSectionBinding((LinearLayout) rootView, ivOffer, lottieBottomStripIcon, savingLayout, viewSeparator, woohoo, youSaved);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
