/*
 * Holds typed references to the views of the nex_gen_order_summary_alert_box layout. inflate
 * creates that layout and hands its root to bind. bind finds five views by id in a fixed order and
 * throws an error naming the first one missing. Otherwise it builds the binding, exposing the root
 * both through getRoot and as rootLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class OrderSummaryAlertBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierIcon;

  @NonNull
  public final AppCompatImageView ivOffer;

  @NonNull
  public final LottieAnimationView lottieStripIcon;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView tvTitle;

  private OrderSummaryAlertBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierIcon, @NonNull AppCompatImageView ivOffer,
      @NonNull LottieAnimationView lottieStripIcon, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.barrierIcon = barrierIcon;
    this.ivOffer = ivOffer;
    this.lottieStripIcon = lottieStripIcon;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryAlertBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the returned view as the layout's own root.
    // With true, inflate would return parent instead, and bind would be given that.
    View root = inflater.inflate(R.layout.nex_gen_order_summary_alert_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSummaryAlertBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_icon;
      Barrier barrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (barrierIcon == null) {
        break missingId;
      }

      id = R.id.ivOffer;
      AppCompatImageView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.lottie_strip_icon;
      LottieAnimationView lottieStripIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottieStripIcon == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, since findChildViewById only searches
      // descendants; rootLayout and rootView end up as the same object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OrderSummaryAlertBoxBinding((ConstraintLayout) rootView, barrierIcon, ivOffer,
          lottieStripIcon, mainLayout, rootLayout, tvTitle);
    }
    // id still holds the last value tried. For example, if the barrier, ivOffer and Lottie views
    // exist but main_layout does not, main_layout is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
