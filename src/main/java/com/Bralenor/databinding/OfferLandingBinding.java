package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * ViewBinding class for the Offer Landing screen layout.
 * This class provides direct access to views in the offer landing UI.
 */
public final class OfferLandingBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root view of this binding.
   */
  private final LinearLayout rootView;

  /**
   * Button to apply the current offer.
   */
  public final CustomTextView applyNow;

  /**
   * Icon to copy to the clipboard.
   */
  public final ImageView copyClipboardIcon;

  /**
   * Cross icon.
   */
  public final ImageView crossIcon;

  /**
   * Dropdown icon.
   */
  public final ImageView dropDownIcon;

  /**
   * Offer icon.
   */
  public final ImageView offerIcon;

  /**
   * Layout containing the show details section.
   */
  public final LinearLayout showDetailsLayout;

  /**
   * Layout containing the timer display.
   */
  public final LinearLayout timerLayout;

  /**
   * Binding for the offer carousel timer view.
   */
  public final ExplodingCountdownBinding offerCarouselTimer;

  /**
   * RecyclerView displaying terms and conditions for the offer.
   */
  public final RecyclerView termsRecyclerView;

  /**
   * TextView displaying the coupon name.
   */
  public final TextView couponNameText;

  /**
   * TextView for the "Show Details" label.
   */
  public final TextView showDetailsText;

  /**
   * TextView displaying the subtitle of the offer.
   */
  public final TextView subtitleText;

  /**
   * TextView displaying the title of the offer.
   */
  public final TextView titleText;

  public final LinearLayout layoutTimer;

  public final RecyclerView rvTermsCondition;

  /**
   * Private constructor for binding creation.
   *
   * @param rootView The root view of this binding
   * @param applyNow The apply now button
   * @param copyClipboardIcon The copy clipboard icon
   * @param crossIcon The cross icon
   * @param dropDownIcon The dropdown icon
   * @param offerIcon The offer icon
   * @param showDetailsLayout The show details layout
   * @param timerLayout The timer layout
   * @param offerCarouselTimer The offer carousel timer binding
   * @param termsRecyclerView The terms and conditions recycler view
   * @param couponNameText The coupon name text view
   * @param showDetailsText The show details text view
   * @param subtitleText The subtitle text view
   * @param titleText The title text view
   */
  private OfferLandingBinding(LinearLayout rootView, CustomTextView applyNow,
      ImageView copyClipboardIcon, ImageView crossIcon, ImageView dropDownIcon,
      ImageView offerIcon, LinearLayout showDetailsLayout, LinearLayout timerLayout,
      ExplodingCountdownBinding offerCarouselTimer, RecyclerView termsRecyclerView,
      TextView couponNameText, TextView showDetailsText, TextView subtitleText,
      TextView titleText,
      LinearLayout layoutTimer,
      RecyclerView rvTermsCondition) {
    // All fields are assigned once here; bind() only calls this after every required view was
    // found, so none of them is null.
    this.rootView = rootView;
    this.applyNow = applyNow;
    this.copyClipboardIcon = copyClipboardIcon;
    this.crossIcon = crossIcon;
    this.dropDownIcon = dropDownIcon;
    this.offerIcon = offerIcon;
    this.showDetailsLayout = showDetailsLayout;
    this.timerLayout = timerLayout;
    this.offerCarouselTimer = offerCarouselTimer;
    this.termsRecyclerView = termsRecyclerView;
    this.couponNameText = couponNameText;
    this.showDetailsText = showDetailsText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.layoutTimer = layoutTimer;
    this.rvTermsCondition = rvTermsCondition;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root view
   */
  @Override
  public LinearLayout getRoot() {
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
  public static OfferLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout's own root,
    // which bind() needs; when attachment is asked for, the root is added to the parent by hand. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_offer_landing, parent, false);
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
  public static OfferLandingBinding bind(View rootView) {
    // Holds the id of the view currently being looked up, so after a break it names the first
    // missing view. Lookups run in this order and stop at the first null.
    int id;
    // Any missing view jumps out of this block to the exception below; the only normal exit is the
    // return at the end.
    missingId: {
      id = R.id.apply_now;
      CustomTextView applyNow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (applyNow == null) {
        break missingId;
      }

      id = R.id.iv_copy_clipboard;
      ImageView copyClipboardIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (copyClipboardIcon == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView crossIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.ivDropDown;
      ImageView dropDownIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.ivOffer;
      ImageView offerIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (offerIcon == null) {
        break missingId;
      }

      id = R.id.layoutShowDetails;
      LinearLayout showDetailsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (showDetailsLayout == null) {
        break missingId;
      }

      id = R.id.layoutTimer;
      LinearLayout timerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      // This id points at an included layout. It is found as a plain View and then bound with its
      // own binding class, which checks the included layout's children in turn.
      id = R.id.offer_carousel_timer;
      View offerCarouselTimer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (offerCarouselTimer == null) {
        break missingId;
      }
      ExplodingCountdownBinding binding_offerCarouselTimer = ExplodingCountdownBinding.bind(offerCarouselTimer);

      id = R.id.rvTermsCondition;
      RecyclerView termsRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (termsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvCouponName;
      TextView couponNameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponNameText == null) {
        break missingId;
      }

      id = R.id.tv_show_details;
      TextView showDetailsText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (showDetailsText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException here rather than the missing-view error.
      id = R.id.layoutTimer;
      LinearLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      id = R.id.rvTermsCondition;
      RecyclerView rvTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvTermsCondition == null) {
        break missingId;
      }

      return new OfferLandingBinding((LinearLayout) rootView, applyNow, copyClipboardIcon,
          crossIcon, dropDownIcon, offerIcon, showDetailsLayout, timerLayout,
          binding_offerCarouselTimer, termsRecyclerView, couponNameText, showDetailsText,
          subtitleText, titleText, layoutTimer, rvTermsCondition);
    }
    // Turns the id into its full resource name, in the form package:id/entry, e.g. ending in
    // id/apply_now when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException naming the resource is thrown instead of returning null, so callers
    // never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
