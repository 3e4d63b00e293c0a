/*
 * Holds typed references to the views of the widget_cart_calculations layout, which contains the
 * containers cl_layout_default and cl_layout_abstract, three RecyclerViews and four included
 * layouts. inflate builds the tree and passes it to bind, which looks up each required id in a
 * fixed order. For each include, bind finds the include's root view and hands it to that include's
 * own binding class. The fields therefore hold BpgBinding, SectionTitleBinding and
 * SavingMessageBinding objects rather than raw views. The first missing id stops the search and is
 * reported in a NullPointerException; otherwise a complete binding is returned.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class WidgetCartCalculationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, as are cartTotalCta, viewDetailCta and viewSolidSeparator, so any view class under
   * these ids passes the lookup without a narrower cast.
   */
  @NonNull
  public final View abstractPricingDashedUnderline;

  /**
   * A ConstraintLayout helper that is still a View, so it is looked up by id like any child.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final View cartTotalCta;

  @NonNull
  public final ConstraintLayout clLayoutAbstract;

  @NonNull
  public final ConstraintLayout clLayoutDefault;

  /**
   * Group is also a View subclass and is found the same way.
   */
  @NonNull
  public final Group grpAbstractPricingViewDetailsCta;

  /**
   * Built by BpgBinding.bind on the include root found under item_bpg_section_abstract; its child
   * views are reached through this object.
   */
  @NonNull
  public final BpgBinding itemBpgSectionAbstract;

  /**
   * A separate BpgBinding instance from itemBpgSectionAbstract, bound to the root found under
   * item_bpg_section_default.
   */
  @NonNull
  public final BpgBinding itemBpgSectionDefault;

  /**
   * Built by SectionTitleBinding.bind on the root found under item_section.
   */
  @NonNull
  public final SectionTitleBinding itemSection;

  @NonNull
  public final ImageView ivAbstractPricingArrowCta;

  @NonNull
  public final ImageView ivAbstractPricingRightArrowViewDetails;

  @NonNull
  public final RecyclerView rvAbstractPricingCartMessage;

  @NonNull
  public final RecyclerView rvCartItem;

  @NonNull
  public final RecyclerView rvCartMessage;

  /**
   * Built by SavingMessageBinding.bind on the view found under total_savings_tag.
   */
  @NonNull
  public final SavingMessageBinding totalSavingsTag;

  @NonNull
  public final TextView tvAbstractPriceTotalValue;

  @NonNull
  public final TextView tvAbstractPricingIncludingTaxTitle;

  @NonNull
  public final TextView tvAbstractPricingStrikeThroughAmount;

  @NonNull
  public final TextView tvAbstractPricingTotalTitle;

  @NonNull
  public final TextView tvAbstractPricingViewDetailsCta;

  /**
   * CustomTextView here, while the abstract pricing texts are plain TextView; each lookup casts to
   * the declared type, so the layout must match.
   */
  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvTotalTitle;

  @NonNull
  public final View viewDetailCta;

  @NonNull
  public final View viewSolidSeparator;

  /**
   * Private, so instances come only from bind, and every field is set from a successful lookup or
   * include binding.
   */
  private WidgetCartCalculationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View abstractPricingDashedUnderline, @NonNull Barrier barrier2,
      @NonNull View cartTotalCta, @NonNull ConstraintLayout clLayoutAbstract,
      @NonNull ConstraintLayout clLayoutDefault, @NonNull Group grpAbstractPricingViewDetailsCta,
      @NonNull BpgBinding itemBpgSectionAbstract, @NonNull BpgBinding itemBpgSectionDefault,
      @NonNull SectionTitleBinding itemSection, @NonNull ImageView ivAbstractPricingArrowCta,
      @NonNull ImageView ivAbstractPricingRightArrowViewDetails,
      @NonNull RecyclerView rvAbstractPricingCartMessage, @NonNull RecyclerView rvCartItem,
      @NonNull RecyclerView rvCartMessage, @NonNull SavingMessageBinding totalSavingsTag,
      @NonNull TextView tvAbstractPriceTotalValue,
      @NonNull TextView tvAbstractPricingIncludingTaxTitle,
      @NonNull TextView tvAbstractPricingStrikeThroughAmount,
      @NonNull TextView tvAbstractPricingTotalTitle,
      @NonNull TextView tvAbstractPricingViewDetailsCta, @NonNull CustomTextView tvTotal,
      @NonNull CustomTextView tvTotalTitle, @NonNull View viewDetailCta,
      @NonNull View viewSolidSeparator) {
    this.rootView = rootView;
    this.abstractPricingDashedUnderline = abstractPricingDashedUnderline;
    this.barrier2 = barrier2;
    this.cartTotalCta = cartTotalCta;
    this.clLayoutAbstract = clLayoutAbstract;
    this.clLayoutDefault = clLayoutDefault;
    this.grpAbstractPricingViewDetailsCta = grpAbstractPricingViewDetailsCta;
    this.itemBpgSectionAbstract = itemBpgSectionAbstract;
    this.itemBpgSectionDefault = itemBpgSectionDefault;
    this.itemSection = itemSection;
    this.ivAbstractPricingArrowCta = ivAbstractPricingArrowCta;
    this.ivAbstractPricingRightArrowViewDetails = ivAbstractPricingRightArrowViewDetails;
    this.rvAbstractPricingCartMessage = rvAbstractPricingCartMessage;
    this.rvCartItem = rvCartItem;
    this.rvCartMessage = rvCartMessage;
    this.totalSavingsTag = totalSavingsTag;
    this.tvAbstractPriceTotalValue = tvAbstractPriceTotalValue;
    this.tvAbstractPricingIncludingTaxTitle = tvAbstractPricingIncludingTaxTitle;
    this.tvAbstractPricingStrikeThroughAmount = tvAbstractPricingStrikeThroughAmount;
    this.tvAbstractPricingTotalTitle = tvAbstractPricingTotalTitle;
    this.tvAbstractPricingViewDetailsCta = tvAbstractPricingViewDetailsCta;
    this.tvTotal = tvTotal;
    this.tvTotalTitle = tvTotalTitle;
    this.viewDetailCta = viewDetailCta;
    this.viewSolidSeparator = viewSolidSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCartCalculationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; with attachToParent true, it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.widget_cart_calculations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCartCalculationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, including those of include roots, so a break leaves it naming
    // the id that was not found.
    missingId: {
      id = R.id.abstract_pricing_dashed_underline;
      View abstractPricingDashedUnderline = ViewBindings.findChildViewById(rootView, id);
      if (abstractPricingDashedUnderline == null) {
        break missingId;
      }

      id = R.id.barrier_2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.cart_total_cta;
      View cartTotalCta = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalCta == null) {
        break missingId;
      }

      id = R.id.cl_layout_abstract;
      ConstraintLayout clLayoutAbstract = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutAbstract == null) {
        break missingId;
      }

      id = R.id.cl_layout_default;
      ConstraintLayout clLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutDefault == null) {
        break missingId;
      }

      id = R.id.grp_abstract_pricing_view_details_cta;
      Group grpAbstractPricingViewDetailsCta = ViewBindings.findChildViewById(rootView, id);
      if (grpAbstractPricingViewDetailsCta == null) {
        break missingId;
      }

      id = R.id.item_bpg_section_abstract;
      // Found as a plain View because only the include's root is needed here; its inner views are
      // left to BpgBinding.bind.
      View itemBpgSectionAbstract = ViewBindings.findChildViewById(rootView, id);
      if (itemBpgSectionAbstract == null) {
        break missingId;
      }
      // Runs before any later id is checked, so an exception from this call propagates out of bind
      // as is and leaves the views after it unchecked.
      BpgBinding binditemBpgSectionAbstract = BpgBinding.bind(itemBpgSectionAbstract);

      id = R.id.item_bpg_section_default;
      View itemBpgSectionDefault = ViewBindings.findChildViewById(rootView, id);
      if (itemBpgSectionDefault == null) {
        break missingId;
      }
      // The same BpgBinding class binds a second include root; the two results are kept apart in
      // itemBpgSectionAbstract and itemBpgSectionDefault.
      BpgBinding binditemBpgSectionDefault = BpgBinding.bind(itemBpgSectionDefault);

      // Like the Bpg sections, this is an include that is bound by its own binding class. Failures
      // inside it surface from SectionTitleBinding.bind.
      id = R.id.item_section;
      View itemSection = ViewBindings.findChildViewById(rootView, id);
      if (itemSection == null) {
        break missingId;
      }
      SectionTitleBinding binditemSection = SectionTitleBinding.bind(itemSection);

      id = R.id.iv_abstract_pricing_arrow_cta;
      ImageView ivAbstractPricingArrowCta = ViewBindings.findChildViewById(rootView, id);
      if (ivAbstractPricingArrowCta == null) {
        break missingId;
      }

      id = R.id.iv_abstract_pricing_right_arrow_view_details;
      ImageView ivAbstractPricingRightArrowViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivAbstractPricingRightArrowViewDetails == null) {
        break missingId;
      }

      // The three RecyclerViews are looked up separately, each under its own id; no adapter or
      // layout manager is set here.
      id = R.id.rv_abstract_pricing_cart_message;
      RecyclerView rvAbstractPricingCartMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvAbstractPricingCartMessage == null) {
        break missingId;
      }

      id = R.id.rv_cart_item;
      RecyclerView rvCartItem = ViewBindings.findChildViewById(rootView, id);
      if (rvCartItem == null) {
        break missingId;
      }

      id = R.id.rv_cart_message;
      RecyclerView rvCartMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvCartMessage == null) {
        break missingId;
      }

      id = R.id.total_savings_tag;
      View totalSavingsTag = ViewBindings.findChildViewById(rootView, id);
      if (totalSavingsTag == null) {
        break missingId;
      }
      // Same include pattern: the view under total_savings_tag is passed to
      // SavingMessageBinding.bind, and only that result reaches the constructor.
      SavingMessageBinding bindtotalSavingsTag = SavingMessageBinding.bind(totalSavingsTag);

      id = R.id.tv_abstract_price_total_value;
      TextView tvAbstractPriceTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstractPriceTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_abstract_pricing_including_tax_title;
      TextView tvAbstractPricingIncludingTaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstractPricingIncludingTaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_abstract_pricing_strike_through_amount;
      TextView tvAbstractPricingStrikeThroughAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstractPricingStrikeThroughAmount == null) {
        break missingId;
      }

      id = R.id.tv_abstract_pricing_total_title;
      TextView tvAbstractPricingTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstractPricingTotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_abstract_pricing_view_details_cta;
      TextView tvAbstractPricingViewDetailsCta = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstractPricingViewDetailsCta == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      CustomTextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      id = R.id.view_detail_cta;
      View viewDetailCta = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailCta == null) {
        break missingId;
      }

      id = R.id.view_solid_separator;
      View viewSolidSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSolidSeparator == null) {
        break missingId;
      }

      // Receives the four include bindings in place of their root views. The root is cast here, so
      // a root that is not a ConstraintLayout throws ClassCastException only after every lookup
      // has passed.
      return new WidgetCartCalculationsBinding((ConstraintLayout) rootView,
          abstractPricingDashedUnderline, barrier2, cartTotalCta, clLayoutAbstract, clLayoutDefault,
          grpAbstractPricingViewDetailsCta, binditemBpgSectionAbstract, binditemBpgSectionDefault,
          binditemSection, ivAbstractPricingArrowCta, ivAbstractPricingRightArrowViewDetails,
          rvAbstractPricingCartMessage, rvCartItem, rvCartMessage, bindtotalSavingsTag,
          tvAbstractPriceTotalValue, tvAbstractPricingIncludingTaxTitle,
          tvAbstractPricingStrikeThroughAmount, tvAbstractPricingTotalTitle,
          tvAbstractPricingViewDetailsCta, tvTotal, tvTotalTitle, viewDetailCta, viewSolidSeparator);
    }
    // Example: if rv_cart_item is absent, every view and include binding up to
    // rv_abstract_pricing_cart_message has already been resolved. The break leaves id at
    // R.id.rv_cart_item, and the message ends in id/rv_cart_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
