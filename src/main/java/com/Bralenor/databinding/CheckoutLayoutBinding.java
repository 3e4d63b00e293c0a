/*
 * Holds typed references to the sections of the checkout screen's root ConstraintLayout, so
 * callers reach them without repeated lookups. The static bind walks the children in a fixed order
 * and finds each one by id under the given root. For most sections it then wraps the found view in
 * that section's own binding by calling its bind, so nested sections are bound in the same pass.
 * The first id that cannot be found stops the walk and is reported by resource name in a
 * NullPointerException. There is no inflate method here and the constructor is private, so a
 * binding can only come from bind on a view tree that already exists.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * that existed when bind ran.
 */
public final class CheckoutLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressButtonsBinding addAddressFooter;

  @NonNull
  public final AddressSelectBinding addSelectBottomSheet;

  /**
   * The same object as rootView: bind casts the root instead of searching for a child, so no id
   * check covers this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SavingsOfferBinding couponSavingStrip;

  @NonNull
  public final ErrorViewBinding errorViewMov;

  @NonNull
  public final PaymentOptionBinding placeOrderView;

  @NonNull
  public final PaymentOptionsBinding placeOrderViewForCodHandlingCharges;

  @NonNull
  public final ViewAmountBinding shimmerBottomLayout;

  @NonNull
  public final AddressButtonsBinding addressActionLayout;

  @NonNull
  public final OrderStatusBannerBinding animationLayout;

  @NonNull
  public final ViewAmountBinding bottomBarShimmer;

  @NonNull
  public final AdvanceOrderBinding disabledMessageLayout;

  /**
   * Kept as a plain View; unlike most of its neighbours, it has no nested binding.
   */
  @NonNull
  public final View infoLayout;

  @NonNull
  public final BottomShimmerLayoutBinding bottomShimmerLayout;

  @NonNull
  public final CodHandlingPayButtonsViewBinding codHandlingPayButtonsView;

  @NonNull
  public final DetailsLayoutBinding detailsLayout;

  @NonNull
  public final FeesLayoutBinding feesLayout;

  @NonNull
  public final NewLocationLayoutBinding newLocationLayout;

  @NonNull
  public final PaymentBinding payment;

  @NonNull
  public final PaymentLayoutBinding paymentLayout;

  @NonNull
  public final PromoLayoutBinding promoLayout;

  @NonNull
  public final SavingsLayoutBinding savingsLayout;

  @NonNull
  public final SavingsSectionBinding savingsSection;

  @NonNull
  public final SinglePayButtonViewBinding singlePayButtonView;

  /**
   * Only stores views and nested bindings that bind has already resolved; it does no lookups or
   * null checks of its own, so every argument must have been checked before this call.
   */
  private CheckoutLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressButtonsBinding addAddressFooter,
      @NonNull AddressSelectBinding addSelectBottomSheet, @NonNull ConstraintLayout container,
      @NonNull SavingsOfferBinding couponSavingStrip, @NonNull ErrorViewBinding errorViewMov,
      @NonNull PaymentOptionBinding placeOrderView,
      @NonNull PaymentOptionsBinding placeOrderViewForCodHandlingCharges,
      @NonNull ViewAmountBinding shimmerBottomLayout,
      @NonNull AddressButtonsBinding addressActionLayout,
      @NonNull OrderStatusBannerBinding animationLayout,
      @NonNull ViewAmountBinding bottomBarShimmer,
      @NonNull AdvanceOrderBinding disabledMessageLayout,
      @NonNull View infoLayout,
      @NonNull BottomShimmerLayoutBinding bottomShimmerLayout,
      @NonNull CodHandlingPayButtonsViewBinding codHandlingPayButtonsView,
      @NonNull DetailsLayoutBinding detailsLayout,
      @NonNull FeesLayoutBinding feesLayout,
      @NonNull NewLocationLayoutBinding newLocationLayout,
      @NonNull PaymentBinding payment,
      @NonNull PaymentLayoutBinding paymentLayout,
      @NonNull PromoLayoutBinding promoLayout,
      @NonNull SavingsLayoutBinding savingsLayout,
      @NonNull SavingsSectionBinding savingsSection,
      @NonNull SinglePayButtonViewBinding singlePayButtonView) {
    this.rootView = rootView;
    this.addAddressFooter = addAddressFooter;
    this.addSelectBottomSheet = addSelectBottomSheet;
    this.container = container;
    this.couponSavingStrip = couponSavingStrip;
    this.errorViewMov = errorViewMov;
    this.placeOrderView = placeOrderView;
    this.placeOrderViewForCodHandlingCharges = placeOrderViewForCodHandlingCharges;
    this.shimmerBottomLayout = shimmerBottomLayout;
    this.addressActionLayout = addressActionLayout;
    this.animationLayout = animationLayout;
    this.bottomBarShimmer = bottomBarShimmer;
    this.disabledMessageLayout = disabledMessageLayout;
    this.infoLayout = infoLayout;
    this.bottomShimmerLayout = bottomShimmerLayout;
    this.codHandlingPayButtonsView = codHandlingPayButtonsView;
    this.detailsLayout = detailsLayout;
    this.feesLayout = feesLayout;
    this.newLocationLayout = newLocationLayout;
    this.payment = payment;
    this.paymentLayout = paymentLayout;
    this.promoLayout = promoLayout;
    this.savingsLayout = savingsLayout;
    this.savingsSection = savingsSection;
    this.singlePayButtonView = singlePayButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root required by ViewBinding, which is the same instance as container.
    return rootView;
  }

  /**
   * Each nested binding's bind runs right after its view is found, so a view missing inside a
   * section throws from that section's bind before any later id here is checked. For example, if
   * couponSavingStrip is absent, addAddressFooter and addSelectBottomSheet are already bound, id
   * holds R.id.couponSavingStrip, and the error message names that resource.
   */
  @NonNull
  public static CheckoutLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.addAddressFooter;
      // findChildViewById returns null when no view with this id exists below rootView, and a null
      // result sends control to the throw.
      View addAddressFooter = ViewBindings.findChildViewById(rootView, id);
      if (addAddressFooter == null) {
        break missingId;
      }
      AddressButtonsBinding binding_addAddressFooter = AddressButtonsBinding.bind(addAddressFooter);

      id = R.id.addSelectBottomSheet;
      View addSelectBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (addSelectBottomSheet == null) {
        break missingId;
      }
      AddressSelectBinding binding_addSelectBottomSheet = AddressSelectBinding.bind(addSelectBottomSheet);

      // The cast throws ClassCastException when the root is not a ConstraintLayout. It runs before
      // the remaining lookups, so such a root fails here rather than with a missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.couponSavingStrip;
      View couponSavingStrip = ViewBindings.findChildViewById(rootView, id);
      if (couponSavingStrip == null) {
        break missingId;
      }
      SavingsOfferBinding binding_couponSavingStrip = SavingsOfferBinding.bind(couponSavingStrip);

      id = R.id.error_view_mov;
      View errorViewMov = ViewBindings.findChildViewById(rootView, id);
      if (errorViewMov == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorViewMov = ErrorViewBinding.bind(errorViewMov);

      id = R.id.placeOrderView;
      View placeOrderView = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderView == null) {
        break missingId;
      }
      PaymentOptionBinding binding_placeOrderView = PaymentOptionBinding.bind(placeOrderView);

      id = R.id.placeOrderViewForCODHandlingCharges;
      View placeOrderViewForCODHandlingCharges = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderViewForCODHandlingCharges == null) {
        break missingId;
      }
      PaymentOptionsBinding binding_placeOrderViewForCODHandlingCharges = PaymentOptionsBinding.bind(placeOrderViewForCODHandlingCharges);

      id = R.id.shimmerBottomLayout;
      View shimmerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBottomLayout == null) {
        break missingId;
      }
      ViewAmountBinding binding_shimmerBottomLayout = ViewAmountBinding.bind(shimmerBottomLayout);

      id = R.id.addAddressFooter;
      View addressActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressActionLayout == null) {
        break missingId;
      }
      AddressButtonsBinding binding_addressActionLayout = AddressButtonsBinding.bind(addressActionLayout);

      id = R.id.animation_layout;
      View animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }
      OrderStatusBannerBinding binding_animationLayout = OrderStatusBannerBinding.bind(animationLayout);

      id = R.id.shimmerBottomLayout;
      View bottomBarShimmer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarShimmer == null) {
        break missingId;
      }
      ViewAmountBinding binding_bottomBarShimmer = ViewAmountBinding.bind(bottomBarShimmer);

      id = R.id.disabled_message_layout;
      View disabledMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (disabledMessageLayout == null) {
        break missingId;
      }
      AdvanceOrderBinding binding_disabledMessageLayout = AdvanceOrderBinding.bind(disabledMessageLayout);

      id = R.id.info_layout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.bottom_shimmer_layout;
      View bottomShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomShimmerLayout == null) {
        break missingId;
      }
      BottomShimmerLayoutBinding binding_bottomShimmerLayout = BottomShimmerLayoutBinding.bind(bottomShimmerLayout);

      id = R.id.cod_handling_pay_buttons_view;
      View codHandlingPayButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (codHandlingPayButtonsView == null) {
        break missingId;
      }
      CodHandlingPayButtonsViewBinding binding_codHandlingPayButtonsView = CodHandlingPayButtonsViewBinding.bind(codHandlingPayButtonsView);

      id = R.id.details_layout;
      View detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }
      DetailsLayoutBinding binding_detailsLayout = DetailsLayoutBinding.bind(detailsLayout);

      id = R.id.fees_layout;
      View feesLayout = ViewBindings.findChildViewById(rootView, id);
      if (feesLayout == null) {
        break missingId;
      }
      FeesLayoutBinding binding_feesLayout = FeesLayoutBinding.bind(feesLayout);

      id = R.id.new_location_layout;
      View newLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (newLocationLayout == null) {
        break missingId;
      }
      NewLocationLayoutBinding binding_newLocationLayout = NewLocationLayoutBinding.bind(newLocationLayout);

      id = R.id.payment;
      View payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }
      PaymentBinding binding_payment = PaymentBinding.bind(payment);

      id = R.id.payment_layout;
      View paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }
      PaymentLayoutBinding binding_paymentLayout = PaymentLayoutBinding.bind(paymentLayout);

      id = R.id.promo_layout;
      View promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }
      PromoLayoutBinding binding_promoLayout = PromoLayoutBinding.bind(promoLayout);

      id = R.id.savings_layout;
      View savingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingsLayout == null) {
        break missingId;
      }
      SavingsLayoutBinding binding_savingsLayout = SavingsLayoutBinding.bind(savingsLayout);

      id = R.id.savings_section;
      View savingsSection = ViewBindings.findChildViewById(rootView, id);
      if (savingsSection == null) {
        break missingId;
      }
      SavingsSectionBinding binding_savingsSection = SavingsSectionBinding.bind(savingsSection);

      id = R.id.single_pay_button_view;
      View singlePayButtonView = ViewBindings.findChildViewById(rootView, id);
      if (singlePayButtonView == null) {
        break missingId;
      }
      SinglePayButtonViewBinding binding_singlePayButtonView = SinglePayButtonViewBinding.bind(singlePayButtonView);

      // Reached only when every lookup has succeeded. The arguments must follow the constructor's
      // parameter order, and several arguments share a type, such as the two AddressButtonsBinding
      // and the two ViewAmountBinding values, so swapping two of them would still compile.
      return new CheckoutLayoutBinding((ConstraintLayout) rootView, binding_addAddressFooter,
          binding_addSelectBottomSheet, container, binding_couponSavingStrip, binding_errorViewMov,
          binding_placeOrderView, binding_placeOrderViewForCODHandlingCharges,
          binding_shimmerBottomLayout, binding_addressActionLayout, binding_animationLayout, binding_bottomBarShimmer, binding_disabledMessageLayout, infoLayout, binding_bottomShimmerLayout, binding_codHandlingPayButtonsView, binding_detailsLayout, binding_feesLayout, binding_newLocationLayout, binding_payment, binding_paymentLayout, binding_promoLayout, binding_savingsLayout, binding_savingsSection, binding_singlePayButtonView);
    }
    // Turns the numeric id into its package:type/entry resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the method throws here, it never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
