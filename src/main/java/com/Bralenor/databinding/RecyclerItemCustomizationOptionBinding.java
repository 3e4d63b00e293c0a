/*
 * Binds the views of one customization option row to typed fields: the checkbox, the radio button
 * and its containers, the price texts, a strikethrough combo price and the coupon texts. inflate
 * builds the row and passes it to bind. bind searches ids one by one and throws on the first
 * absent view. Several ids are searched twice, and the second results fill a second set of fields.
 * Those fields therefore point at the same views as earlier ones, sometimes under the wider View
 * type.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.AngleStrikethroughTextView;
import com.Bralenor.customviews.languagecustom.CustomCheckBox;
import com.Bralenor.customviews.languagecustom.CustomRadioButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.CheckBox;

public final class RecyclerItemCustomizationOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot; rootContainer refers to the same object, as both come from casting the
   * view given to bind.
   */
  private final ConstraintLayout rootView;

  /**
   * Found under the ccbCustomize id, the same id that fills the ccbCustomize field, so both fields
   * hold the same checkbox.
   */
  public final CustomCheckBox customizeCheckBox;

  /**
   * Found under crb_customise_outer; crbCustomiseOuter holds the same view, typed only as View.
   */
  public final LinearLayout customizeRadioOuter;

  public final CustomRadioButton customizeRadioButton;

  public final LinearLayout customisationRadioOuter;

  /**
   * Found under ll_discount_outer; llDiscountOuter refers to this same view, typed as View.
   */
  public final LinearLayout discountOuter;

  /**
   * Cast from the root, not looked up, so it never triggers the missing-view exception.
   */
  public final ConstraintLayout rootContainer;

  public final CustomTextView customisationRadioText;

  public final CustomTextView customizationPrice;

  public final CustomTextView customizationPriceCombo;

  public final AngleStrikethroughTextView customizationPriceStrikeCombo;

  /**
   * Declared as a plain TextView, so only TextView methods are available without a cast.
   */
  public final TextView mediumCouponOff;

  public final CustomTextView mediumCouponOffInfo;

  /**
   * The same view as customizeCheckBox, because bind fills both from R.id.ccbCustomize on the same
   * root.
   */
  public final CustomCheckBox ccbCustomize;

  /**
   * Same view as customizeRadioOuter but typed as View; LinearLayout methods need a cast.
   */
  public final View crbCustomiseOuter;

  public final View llDiscountOuter;

  /**
   * This field and the three after it repeat customizationPrice, customizationPriceCombo,
   * customizationPriceStrikeCombo and mediumCouponOffInfo, found again under the same ids.
   */
  public final CustomTextView tvCustomizationPrice;

  public final CustomTextView tvCustomizationPriceCombo;

  public final AngleStrikethroughTextView tvCustomizationPriceStrikeCombo;

  public final CustomTextView tvMediumCouponOffInfo;

  private RecyclerItemCustomizationOptionBinding(ConstraintLayout rootView,
      CustomCheckBox customizeCheckBox, LinearLayout customizeRadioOuter,
      CustomRadioButton customizeRadioButton, LinearLayout customisationRadioOuter,
      LinearLayout discountOuter, ConstraintLayout rootContainer,
      CustomTextView customisationRadioText, CustomTextView customizationPrice,
      CustomTextView customizationPriceCombo,
      AngleStrikethroughTextView customizationPriceStrikeCombo, TextView mediumCouponOff,
      CustomTextView mediumCouponOffInfo,
      CustomCheckBox ccbCustomize,
      View crbCustomiseOuter,
      View llDiscountOuter,
      CustomTextView tvCustomizationPrice,
      CustomTextView tvCustomizationPriceCombo,
      AngleStrikethroughTextView tvCustomizationPriceStrikeCombo,
      CustomTextView tvMediumCouponOffInfo) {
    this.rootView = rootView;
    this.customizeCheckBox = customizeCheckBox;
    this.customizeRadioOuter = customizeRadioOuter;
    this.customizeRadioButton = customizeRadioButton;
    this.customisationRadioOuter = customisationRadioOuter;
    this.discountOuter = discountOuter;
    this.rootContainer = rootContainer;
    this.customisationRadioText = customisationRadioText;
    this.customizationPrice = customizationPrice;
    this.customizationPriceCombo = customizationPriceCombo;
    this.customizationPriceStrikeCombo = customizationPriceStrikeCombo;
    this.mediumCouponOff = mediumCouponOff;
    this.mediumCouponOffInfo = mediumCouponOffInfo;
    this.ccbCustomize = ccbCustomize;
    this.crbCustomiseOuter = crbCustomiseOuter;
    this.llDiscountOuter = llDiscountOuter;
    this.tvCustomizationPrice = tvCustomizationPrice;
    this.tvCustomizationPriceCombo = tvCustomizationPriceCombo;
    this.tvCustomizationPriceStrikeCombo = tvCustomizationPriceStrikeCombo;
    this.tvMediumCouponOffInfo = tvMediumCouponOffInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then calls addView
   * when attachToParent is true; parent must then be non-null.
   */
  public static RecyclerItemCustomizationOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_customization_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerItemCustomizationOptionBinding bind(View rootView) {
    // Holds the id being searched; after a break it still names the view that was missing, which
    // the message below reports.
    int id;
    missingId: {
      id = R.id.ccbCustomize;
      CustomCheckBox customizeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (customizeCheckBox == null) {
        break missingId;
      }

      id = R.id.crb_customise_outer;
      LinearLayout customizeRadioOuter = ViewBindings.findChildViewById(rootView, id);
      if (customizeRadioOuter == null) {
        break missingId;
      }

      id = R.id.crbCustomize;
      CustomRadioButton customizeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (customizeRadioButton == null) {
        break missingId;
      }

      id = R.id.ll_customisation_radio_outer;
      LinearLayout customisationRadioOuter = ViewBindings.findChildViewById(rootView, id);
      if (customisationRadioOuter == null) {
        break missingId;
      }

      id = R.id.ll_discount_outer;
      LinearLayout discountOuter = ViewBindings.findChildViewById(rootView, id);
      if (discountOuter == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, before
      // tvCustomisationRadio and the later ids are checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvCustomisationRadio;
      CustomTextView customisationRadioText = ViewBindings.findChildViewById(rootView, id);
      if (customisationRadioText == null) {
        break missingId;
      }

      id = R.id.tvCustomizationPrice;
      CustomTextView customizationPrice = ViewBindings.findChildViewById(rootView, id);
      if (customizationPrice == null) {
        break missingId;
      }

      id = R.id.tvCustomizationPriceCombo;
      CustomTextView customizationPriceCombo = ViewBindings.findChildViewById(rootView, id);
      if (customizationPriceCombo == null) {
        break missingId;
      }

      id = R.id.tvCustomizationPriceStrikeCombo;
      AngleStrikethroughTextView customizationPriceStrikeCombo = ViewBindings.findChildViewById(rootView, id);
      if (customizationPriceStrikeCombo == null) {
        break missingId;
      }

      id = R.id.tvMediumCouponOff;
      TextView mediumCouponOff = ViewBindings.findChildViewById(rootView, id);
      if (mediumCouponOff == null) {
        break missingId;
      }

      id = R.id.tvMediumCouponOffInfo;
      CustomTextView mediumCouponOffInfo = ViewBindings.findChildViewById(rootView, id);
      if (mediumCouponOffInfo == null) {
        break missingId;
      }

      // Repeats the first lookup; on the same unchanged tree it returns the view already found, so
      // this null check does not fire once the earlier one passed.
      id = R.id.ccbCustomize;
      CustomCheckBox ccbCustomize = ViewBindings.findChildViewById(rootView, id);
      if (ccbCustomize == null) {
        break missingId;
      }

      id = R.id.crb_customise_outer;
      // Assigned to View, so the result is not required to be a LinearLayout here even though the
      // earlier lookup of this id stored it as one.
      View crbCustomiseOuter = ViewBindings.findChildViewById(rootView, id);
      if (crbCustomiseOuter == null) {
        break missingId;
      }

      id = R.id.ll_discount_outer;
      View llDiscountOuter = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountOuter == null) {
        break missingId;
      }

      id = R.id.tvCustomizationPrice;
      CustomTextView tvCustomizationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationPrice == null) {
        break missingId;
      }

      id = R.id.tvCustomizationPriceCombo;
      CustomTextView tvCustomizationPriceCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationPriceCombo == null) {
        break missingId;
      }

      id = R.id.tvCustomizationPriceStrikeCombo;
      AngleStrikethroughTextView tvCustomizationPriceStrikeCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationPriceStrikeCombo == null) {
        break missingId;
      }

      id = R.id.tvMediumCouponOffInfo;
      CustomTextView tvMediumCouponOffInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumCouponOffInfo == null) {
        break missingId;
      }

      return new RecyclerItemCustomizationOptionBinding((ConstraintLayout) rootView,
          customizeCheckBox, customizeRadioOuter, customizeRadioButton, customisationRadioOuter,
          discountOuter, rootContainer, customisationRadioText, customizationPrice,
          customizationPriceCombo, customizationPriceStrikeCombo, mediumCouponOff,
          mediumCouponOffInfo, ccbCustomize, crbCustomiseOuter, llDiscountOuter, tvCustomizationPrice, tvCustomizationPriceCombo, tvCustomizationPriceStrikeCombo, tvMediumCouponOffInfo);
    }
    // For example, if tvMediumCouponOff is absent, id holds that value at the break, no repeated
    // lookup runs, and the message gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
