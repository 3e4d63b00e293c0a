/*
 * Binds the ucr_feedback_thankyou_page layout, whose ConstraintLayout root contains both plain
 * views and five included sub-layouts. bind finds each included view by id and wraps it at once
 * with that sub-layout's own binding class. Direct and included children are checked in one fixed
 * sequence, and the first absent id ends the search and names the error. inflate only builds the
 * tree and leaves every lookup to bind.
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

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class FeedbackThankyouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested bindings such as this one are built by passing the view found under its id to that
   * class's bind.
   */
  @NonNull
  public final CreditPageBinding creditPage;

  @NonNull
  public final CustomTextView exploreMenu;

  @NonNull
  public final LinearLayout exploreMenuParent;

  @NonNull
  public final OrderThankYouBinding feedbackDetails;

  @NonNull
  public final StepIndicatorsBinding feedbackStatusCard;

  @NonNull
  public final RefundInProcessBinding refundInProcess;

  @NonNull
  public final TermsAndRefundBinding refundNotValid;

  @NonNull
  public final TicketRegisterBinding registerTicket;

  @NonNull
  public final View view2;

  private FeedbackThankyouBinding(@NonNull ConstraintLayout rootView,
      @NonNull CreditPageBinding creditPage, @NonNull CustomTextView exploreMenu,
      @NonNull LinearLayout exploreMenuParent, @NonNull OrderThankYouBinding feedbackDetails,
      @NonNull StepIndicatorsBinding feedbackStatusCard,
      @NonNull RefundInProcessBinding refundInProcess,
      @NonNull TermsAndRefundBinding refundNotValid, @NonNull TicketRegisterBinding registerTicket,
      @NonNull View view2) {
    this.rootView = rootView;
    this.creditPage = creditPage;
    this.exploreMenu = exploreMenu;
    this.exploreMenuParent = exploreMenuParent;
    this.feedbackDetails = feedbackDetails;
    this.feedbackStatusCard = feedbackStatusCard;
    this.refundInProcess = refundInProcess;
    this.refundNotValid = refundNotValid;
    this.registerTicket = registerTicket;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackThankyouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the page root, which bind expects. The parent still
    // contributes layout params, and a true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.ucr_feedback_thankyou_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackThankyouBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.creditPage;
      // Looked up as a plain View, because only its own binding class knows the children of the
      // included layout.
      View creditPage = ViewBindings.findChildViewById(rootView, id);
      if (creditPage == null) {
        break missingId;
      }
      // Runs before explore_menu is searched, so if CreditPageBinding.bind throws, none of the
      // later lookups in this method run.
      CreditPageBinding binding_creditPage = CreditPageBinding.bind(creditPage);

      id = R.id.explore_menu;
      CustomTextView exploreMenu = ViewBindings.findChildViewById(rootView, id);
      if (exploreMenu == null) {
        break missingId;
      }

      id = R.id.exploreMenuParent;
      LinearLayout exploreMenuParent = ViewBindings.findChildViewById(rootView, id);
      if (exploreMenuParent == null) {
        break missingId;
      }

      id = R.id.feedback_details;
      View feedbackDetails = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDetails == null) {
        break missingId;
      }
      // Each nested bind call sits between two lookups, so it runs only after every earlier id in
      // this method has been found.
      OrderThankYouBinding binding_feedbackDetails = OrderThankYouBinding.bind(feedbackDetails);

      id = R.id.feedback_status_card;
      View feedbackStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStatusCard == null) {
        break missingId;
      }
      StepIndicatorsBinding binding_feedbackStatusCard = StepIndicatorsBinding.bind(feedbackStatusCard);

      id = R.id.refundInProcess;
      View refundInProcess = ViewBindings.findChildViewById(rootView, id);
      if (refundInProcess == null) {
        break missingId;
      }
      RefundInProcessBinding binding_refundInProcess = RefundInProcessBinding.bind(refundInProcess);

      id = R.id.refundNotValid;
      View refundNotValid = ViewBindings.findChildViewById(rootView, id);
      if (refundNotValid == null) {
        break missingId;
      }
      TermsAndRefundBinding binding_refundNotValid = TermsAndRefundBinding.bind(refundNotValid);

      id = R.id.registerTicket;
      View registerTicket = ViewBindings.findChildViewById(rootView, id);
      if (registerTicket == null) {
        break missingId;
      }
      TicketRegisterBinding binding_registerTicket = TicketRegisterBinding.bind(registerTicket);

      // view2 is the last check. Once it is found, every local is set and the constructor receives
      // all nine references.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The nested bindings are stored rather than the raw included views, so callers reach the
      // included children through fields such as feedbackDetails.
      return new FeedbackThankyouBinding((ConstraintLayout) rootView, binding_creditPage,
          exploreMenu, exploreMenuParent, binding_feedbackDetails, binding_feedbackStatusCard,
          binding_refundInProcess, binding_refundNotValid, binding_registerTicket, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
