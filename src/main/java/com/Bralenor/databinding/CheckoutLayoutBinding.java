package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Most fields here are bindings of nested layouts rather than views. Each one is built by its own
 * bind on the view found under its id.
 */
public final class CheckoutLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressButtonsBinding addAddressFooter;

  @NonNull
  public final AddressSelectBinding addSelectBottomSheet;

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

  private CheckoutLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressButtonsBinding addAddressFooter,
      @NonNull AddressSelectBinding addSelectBottomSheet, @NonNull ConstraintLayout container,
      @NonNull SavingsOfferBinding couponSavingStrip, @NonNull ErrorViewBinding errorViewMov,
      @NonNull PaymentOptionBinding placeOrderView,
      @NonNull PaymentOptionsBinding placeOrderViewForCodHandlingCharges,
      @NonNull ViewAmountBinding shimmerBottomLayout) {
    this.rootView = rootView;
    this.addAddressFooter = addAddressFooter;
    this.addSelectBottomSheet = addSelectBottomSheet;
    this.container = container;
    this.couponSavingStrip = couponSavingStrip;
    this.errorViewMov = errorViewMov;
    this.placeOrderView = placeOrderView;
    this.placeOrderViewForCodHandlingCharges = placeOrderViewForCodHandlingCharges;
    this.shimmerBottomLayout = shimmerBottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each nested view is found and then bound before the next lookup runs. A nested bind that fails
   * throws its own error, naming its own missing child, and that error passes straight out of this
   * method.
   */
  @NonNull
  public static CheckoutLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.addAddressFooter;
      // The nested root is first found as a plain View. Only its presence is checked here; its
      // contents are checked by the nested bind.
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

      // The container is the root itself, so it needs no lookup.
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

      // The resource id spells COD in capitals while the field spells Cod. The layout must keep
      // the capitalised id.
      id = R.id.placeOrderViewForCODHandlingCharges;
      View placeOrderViewForCODHandlingCharges = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderViewForCODHandlingCharges == null) {
        break missingId;
      }
      // This view is bound with PaymentOptionsBinding, not the PaymentOptionBinding used for
      // placeOrderView, so its layout must match that class.
      PaymentOptionsBinding binding_placeOrderViewForCODHandlingCharges = PaymentOptionsBinding.bind(placeOrderViewForCODHandlingCharges);

      id = R.id.shimmerBottomLayout;
      View shimmerBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBottomLayout == null) {
        break missingId;
      }
      ViewAmountBinding binding_shimmerBottomLayout = ViewAmountBinding.bind(shimmerBottomLayout);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CheckoutLayoutBinding((ConstraintLayout) rootView, binding_addAddressFooter,
          binding_addSelectBottomSheet, container, binding_couponSavingStrip, binding_errorViewMov,
          binding_placeOrderView, binding_placeOrderViewForCODHandlingCharges,
          binding_shimmerBottomLayout);
    }
    // Only lookups at this level reach this message. Errors from nested binds have already been
    // thrown with their own ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
