package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * ViewBinding class for the Payment Offer Bottomsheet layout.
 * This class provides direct access to views in the payment offer bottomsheet UI.
 */
public final class PaymentOfferBottomsheetBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root view of this binding.
   */
  private final ConstraintLayout rootView;

  /**
   * Button to apply the payment offer.
   */
  public final CustomTextView applyNow;

  /**
   * Container layout for the apply offer button.
   */
  public final LinearLayout applyOfferButtonLayout;

  /**
   * Container layout for the payment mode.
   */
  public final ConstraintLayout paymentModeLayout;

  /**
   * Close icon.
   */
  public final ImageView closeIcon;

  /**
   * Text for the applied coupon.
   */
  public final CustomTextView couponAppliedText;

  /**
   * Description of the payment offer.
   */
  public final CustomTextView descriptionText;

  /**
   * Brand icon.
   */
  public final ImageView brandIcon;

  /**
   * Guideline for layout constraints.
   */
  public final Guideline guideline;

  /**
   * Header view.
   */
  public final LinearLayout headerView;

  /**
   * Container for the icon.
   */
  public final RelativeLayout iconOuter;

  /**
   * The root layout of the bottomsheet.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Milestone layout.
   */
  public final RelativeLayout milestoneLayout;

  /**
   * Separator icon between UI elements
   */
  public final AppCompatImageView separatorIcon;

  /**
   * RecyclerView displaying terms and conditions
   */
  public final RecyclerView termsRecyclerView;

  /**
   * Main title of the offer bottomsheet
   */
  public final CustomTextView titleText;

  /**
   * Title for the offer details section
   */
  public final CustomTextView detailsTitleText;

  /**
   * Unselect payment mode text.
   */
  public final CustomTextView unselectPaymentModeText;

  /**
   * Separator view between UI sections
   */
  public final View separatorView;

  /**
   * Private constructor for binding creation.
   *
   * @param rootView The root view of this binding
   * @param applyNow The apply now button
   * @param applyOfferButtonLayout The apply offer button layout
   * @param paymentModeLayout The payment mode layout
   * @param closeIcon The close icon
   * @param couponAppliedText The coupon applied text view
   * @param descriptionText The description text view
   * @param brandIcon The brand icon
   * @param guideline The guideline
   * @param headerView The header view
   * @param iconOuter The icon outer layout
   * @param contentLayout The content layout
   * @param milestoneLayout The milestone layout
   * @param separatorIcon The separator icon
   * @param termsRecyclerView The terms and conditions recycler view
   * @param titleText The title text view
   * @param detailsTitleText The details title text view
   * @param unselectPaymentModeText The unselect payment mode text view
   * @param separatorView The separator view
   */
  private PaymentOfferBottomsheetBinding(ConstraintLayout rootView, CustomTextView applyNow,
      LinearLayout applyOfferButtonLayout, ConstraintLayout paymentModeLayout, ImageView closeIcon,
      CustomTextView couponAppliedText, CustomTextView descriptionText, ImageView brandIcon,
      Guideline guideline, LinearLayout headerView, RelativeLayout iconOuter,
      ConstraintLayout contentLayout, RelativeLayout milestoneLayout,
      AppCompatImageView separatorIcon, RecyclerView termsRecyclerView, CustomTextView titleText,
      CustomTextView detailsTitleText, CustomTextView unselectPaymentModeText,
      View separatorView) {
    // contentLayout and rootView receive the same object from bind(), so both refer to the root
    // ConstraintLayout.
    this.rootView = rootView;
    this.applyNow = applyNow;
    this.applyOfferButtonLayout = applyOfferButtonLayout;
    this.paymentModeLayout = paymentModeLayout;
    this.closeIcon = closeIcon;
    this.couponAppliedText = couponAppliedText;
    this.descriptionText = descriptionText;
    this.brandIcon = brandIcon;
    this.guideline = guideline;
    this.headerView = headerView;
    this.iconOuter = iconOuter;
    this.contentLayout = contentLayout;
    this.milestoneLayout = milestoneLayout;
    this.separatorIcon = separatorIcon;
    this.termsRecyclerView = termsRecyclerView;
    this.titleText = titleText;
    this.detailsTitleText = detailsTitleText;
    this.unselectPaymentModeText = unselectPaymentModeText;
    this.separatorView = separatorView;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root view
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding from a layout file.
   *
   * @param inflater The layout inflater
   * @param parent The parent view group
   * @param attachToParent Whether to attach the view to the parent
   * @return A new binding instance
   */
  public static PaymentOfferBottomsheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so bind() gets the layout root; attachment, when
    // asked for, is done by hand. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.payment_offer_bottomsheet_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views from the layout.
   *
   * @param rootView The root view
   * @return A new binding instance
   */
  public static PaymentOfferBottomsheetBinding bind(View rootView) {
    // Holds the id under lookup so the exception below names the first missing view.
    int id;
    // Every view below is required; a single missing id stops the bind and throws, so adding or
    // removing a view in the layout needs a matching change here.
    missingId: {
      id = R.id.apply_now;
      // findChildViewById returns the view cast to the declared type, so a view with this id of
      // another class fails with ClassCastException, not the missing-view error.
      CustomTextView applyNow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (applyNow == null) {
        break missingId;
      }

      id = R.id.apply_offer_btn_layout;
      LinearLayout applyOfferButtonLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (applyOfferButtonLayout == null) {
        break missingId;
      }

      id = R.id.clPaymentMode;
      ConstraintLayout paymentModeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentModeLayout == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.coupon_applied_green_text;
      CustomTextView couponAppliedText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedText == null) {
        break missingId;
      }

      id = R.id.description_offer_bottomsheet;
      CustomTextView descriptionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.dominos_icon;
      ImageView brandIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      // A Guideline is a view in the ConstraintLayout hierarchy too, so it is looked up like the
      // others and its absence fails the bind as well.
      id = R.id.gl;
      Guideline guideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.icon_outer;
      RelativeLayout iconOuter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconOuter == null) {
        break missingId;
      }

      // Get the root ConstraintLayout as the content layout
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // contentLayout, set just above, is not looked up by id: it is the root itself, so it cannot
      // be missing and is not checked.
      id = R.id.relative_layout_milstone;
      RelativeLayout milestoneLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (milestoneLayout == null) {
        break missingId;
      }

      // The lookup uses the resource id exactly as named, R.id.seperator; renaming it in the
      // layout alone breaks this lookup.
      id = R.id.seperator;
      AppCompatImageView separatorIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separatorIcon == null) {
        break missingId;
      }

      id = R.id.terms_cond_recycler_view;
      RecyclerView termsRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (termsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_offer_bottomsheet;
      CustomTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_offer_details;
      CustomTextView detailsTitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailsTitleText == null) {
        break missingId;
      }

      id = R.id.tvUnselectPaymentMode;
      CustomTextView unselectPaymentModeText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unselectPaymentModeText == null) {
        break missingId;
      }

      id = R.id.view_seperator;
      // Typed as plain View, so any view class with this id is accepted.
      View separatorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout and passes it twice, as rootView and contentLayout; a
      // different root type throws ClassCastException.
      return new PaymentOfferBottomsheetBinding((ConstraintLayout) rootView, applyNow,
          applyOfferButtonLayout, paymentModeLayout, closeIcon, couponAppliedText, descriptionText,
          brandIcon, guideline, headerView, iconOuter, contentLayout, milestoneLayout,
          separatorIcon, termsRecyclerView, titleText, detailsTitleText, unselectPaymentModeText,
          separatorView);
    }
    // Builds the message from the full resource name of the id that failed, e.g. one ending in
    // id/close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
