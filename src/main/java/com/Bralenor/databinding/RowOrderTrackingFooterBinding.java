/*
 * Binds the order-tracking footer, exposing a static watermark image and Lottie animation views
 * found under a ConstraintLayout root. inflate builds the tree and defers to bind, which resolves
 * each ID in turn and throws a NullPointerException naming the first one it cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

/**
 * View binding for the layout row_order_tracking_footer.
 */
public final class RowOrderTrackingFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView watermark;

  /**
   * Filled from the same ID as watermarkLottie, so both fields refer to one LottieAnimationView
   * instance and changes through either affect the same view.
   */
  @NonNull
  public final LottieAnimationView watermarkAnimation;

  @NonNull
  public final LottieAnimationView watermarkLottie;

  private RowOrderTrackingFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView watermark, @NonNull LottieAnimationView watermarkAnimation,
      @NonNull LottieAnimationView watermarkLottie) {
    this.rootView = rootView;
    this.watermark = watermark;
    this.watermarkAnimation = watermarkAnimation;
    this.watermarkLottie = watermarkLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderTrackingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_order_tracking_footer, parent, false);
    // addView on a null parent throws, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderTrackingFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.watermark;
      AppCompatImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // This lookup uses watermark_lottie rather than a separate animation ID, and the next step
      // repeats the same search.
      id = R.id.watermark_lottie;
      LottieAnimationView watermarkAnimation = ViewBindings.findChildViewById(rootView, id);
      if (watermarkAnimation == null) {
        break missingId;
      }

      id = R.id.watermark_lottie;
      LottieAnimationView watermarkLottie = ViewBindings.findChildViewById(rootView, id);
      if (watermarkLottie == null) {
        break missingId;
      }

      return new RowOrderTrackingFooterBinding((ConstraintLayout) rootView, watermark,
          watermarkAnimation, watermarkLottie);
    }
    // id still holds the value set before the failed lookup; for example, a missing
    // watermark_lottie gives a message ending in id/watermark_lottie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
