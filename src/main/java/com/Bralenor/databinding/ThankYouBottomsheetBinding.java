/*
 * Binds a layout of text views, a button, a card, containers and three Lottie animation views to
 * typed fields. inflate creates the layout and passes its root to bind, and callers that already
 * hold a root can call bind directly. bind resolves each required child by id in the order listed
 * and hands them to the private constructor. The first id that resolves to null ends the search
 * and is reported by its resource name in a NullPointerException. The root serves as both rootView
 * and the public rootLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

/**
 * All fields are final and set only through bind, so a binding never holds a partial set of views.
 */
public final class ThankYouBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final CustomButton btnOkay;

  @NonNull
  public final MaterialCardView cardRatingDelivery;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final LinearLayout containerTags;

  /**
   * The same object as rootView, obtained by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView ivBtnLoader;

  @NonNull
  public final LottieAnimationView ivBtnTickLoader;

  @NonNull
  public final LottieAnimationView ivSuccess;

  @NonNull
  public final CustomTextView tvBtnText;

  @NonNull
  public final CustomTextView tvMotivatedText;

  @NonNull
  public final CustomTextView tvRedirectText;

  @NonNull
  public final CustomTextView tvRespondText;

  @NonNull
  public final CustomTextView tvSkip;

  @NonNull
  public final CustomTextView tvSuccessTitle;

  @NonNull
  public final CustomTextView tvTicketMsg;

  @NonNull
  public final CustomTextView tvTimerText;

  @NonNull
  public final View viewTags;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; the values are
   * stored as given.
   */
  private ThankYouBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull CustomButton btnOkay,
      @NonNull MaterialCardView cardRatingDelivery, @NonNull ConstraintLayout clBtn,
      @NonNull LinearLayout containerTags, @NonNull ConstraintLayout rootLayout,
      @NonNull LottieAnimationView ivBtnLoader, @NonNull LottieAnimationView ivBtnTickLoader,
      @NonNull LottieAnimationView ivSuccess, @NonNull CustomTextView tvBtnText,
      @NonNull CustomTextView tvMotivatedText, @NonNull CustomTextView tvRedirectText,
      @NonNull CustomTextView tvRespondText, @NonNull CustomTextView tvSkip,
      @NonNull CustomTextView tvSuccessTitle, @NonNull CustomTextView tvTicketMsg,
      @NonNull CustomTextView tvTimerText, @NonNull View viewTags) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnOkay = btnOkay;
    this.cardRatingDelivery = cardRatingDelivery;
    this.clBtn = clBtn;
    this.containerTags = containerTags;
    this.rootLayout = rootLayout;
    this.ivBtnLoader = ivBtnLoader;
    this.ivBtnTickLoader = ivBtnTickLoader;
    this.ivSuccess = ivSuccess;
    this.tvBtnText = tvBtnText;
    this.tvMotivatedText = tvMotivatedText;
    this.tvRedirectText = tvRedirectText;
    this.tvRespondText = tvRespondText;
    this.tvSkip = tvSkip;
    this.tvSuccessTitle = tvSuccessTitle;
    this.tvTicketMsg = tvTicketMsg;
    this.tvTimerText = tvTimerText;
    this.viewTags = viewTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured at bind time; the narrowed ConstraintLayout type saves callers a
    // cast.
    return rootView;
  }

  @NonNull
  public static ThankYouBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies the layout params here; false keeps the new root detached until the
    // optional addView.
    View root = inflater.inflate(R.layout.thank_you_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated root goes through the same checks as a root passed in from outside, so a layout
    // missing a required id fails here.
    return bind(root);
  }

  @NonNull
  public static ThankYouBottomsheetBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; its value after a break names the missing view.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error code, so that
    // code runs only when a lookup has failed.
    missingId: {
      id = R.id.bottomView;
      // The lookup searches within the root's children for the id and yields null when none
      // matches; a match of a different class than the declared type fails with a
      // ClassCastException instead.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_okay;
      CustomButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.card_rating_delivery;
      MaterialCardView cardRatingDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cardRatingDelivery == null) {
        break missingId;
      }

      id = R.id.cl_btn;
      ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.container_tags;
      LinearLayout containerTags = ViewBindings.findChildViewById(rootView, id);
      if (containerTags == null) {
        break missingId;
      }

      // No id is assigned here: the root is cast, and a root that is not a ConstraintLayout throws
      // a ClassCastException after the first five lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_btn_loader;
      LottieAnimationView ivBtnLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLoader == null) {
        break missingId;
      }

      id = R.id.iv_btn_tick_loader;
      LottieAnimationView ivBtnTickLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnTickLoader == null) {
        break missingId;
      }

      id = R.id.iv_success;
      LottieAnimationView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_btn_text;
      CustomTextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tv_motivated_text;
      CustomTextView tvMotivatedText = ViewBindings.findChildViewById(rootView, id);
      if (tvMotivatedText == null) {
        break missingId;
      }

      id = R.id.tv_redirect_text;
      CustomTextView tvRedirectText = ViewBindings.findChildViewById(rootView, id);
      if (tvRedirectText == null) {
        break missingId;
      }

      id = R.id.tv_respond_text;
      CustomTextView tvRespondText = ViewBindings.findChildViewById(rootView, id);
      if (tvRespondText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      CustomTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      CustomTextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tv_ticket_msg;
      CustomTextView tvTicketMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketMsg == null) {
        break missingId;
      }

      id = R.id.tv_timer_text;
      CustomTextView tvTimerText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerText == null) {
        break missingId;
      }

      id = R.id.view_tags;
      View viewTags = ViewBindings.findChildViewById(rootView, id);
      if (viewTags == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have found a view. Several neighbouring parameters
      // share a type, so reordering the arguments would still compile while swapping fields.
      return new ThankYouBottomsheetBinding((ConstraintLayout) rootView, bottomView, btnOkay,
          cardRatingDelivery, clBtn, containerTags, rootLayout, ivBtnLoader, ivBtnTickLoader,
          ivSuccess, tvBtnText, tvMotivatedText, tvRedirectText, tvRespondText, tvSkip,
          tvSuccessTitle, tvTicketMsg, tvTimerText, viewTags);
    }
    // Example: if tv_skip is absent, every lookup through tv_respond_text succeeds, id is left at
    // R.id.tv_skip, and getResourceName turns it into the package:type/entry name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it needs no throws clause and propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
