/*
 * Wraps an already inflated success dialog root in typed references to its button, animations and
 * texts. There is no inflate method, so callers supply the root themselves. bind makes eight child
 * lookups in order and throws a NullPointerException with the name of the first ID that is absent.
 * btn_okay is looked up twice, as a CustomButton for okayButton and as a plain View for btnOkay,
 * so both fields point at one view. container is likewise the root itself.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class SuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton okayButton;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView successTitleText;

  /**
   * The same view as okayButton, exposed only as a View.
   */
  @NonNull
  public final View btnOkay;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView messageText;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View thankyouParent;

  @NonNull
  public final TextView tvThankYou;

  private SuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton okayButton, @NonNull LottieAnimationView successAnimation,
      @NonNull ConstraintLayout container, @NonNull CustomTextView successTitleText,
      @NonNull View btnOkay,
      @NonNull LottieAnimationView lottieView,
      @NonNull TextView messageText,
      @NonNull View thankyouParent,
      @NonNull TextView tvThankYou) {
    this.rootView = rootView;
    this.okayButton = okayButton;
    this.successAnimation = successAnimation;
    this.container = container;
    this.successTitleText = successTitleText;
    this.btnOkay = btnOkay;
    this.lottieView = lottieView;
    this.messageText = messageText;
    this.thankyouParent = thankyouParent;
    this.tvThankYou = tvThankYou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup exits this block with id set to the ID being sought. The order of the
    // lookups below therefore fixes which ID the exception names.
    missingId: {
      id = R.id.btn_okay;
      CustomButton okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.iv_success;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout, and this
      // happens before tv_success_title and the later children are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_success_title;
      CustomTextView successTitleText = ViewBindings.findChildViewById(rootView, id);
      if (successTitleText == null) {
        break missingId;
      }

      // This second lookup of btn_okay repeats the first and stores the result untyped.
      id = R.id.btn_okay;
      View btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.thankyou_parent;
      View thankyouParent = ViewBindings.findChildViewById(rootView, id);
      if (thankyouParent == null) {
        break missingId;
      }

      id = R.id.tv_thank_you;
      TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      return new SuccessDialogBinding((ConstraintLayout) rootView, okayButton, successAnimation,
          container, successTitleText, btnOkay, lottieView, messageText, thankyouParent, tvThankYou);
    }
    // getResourceName gives the readable name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
