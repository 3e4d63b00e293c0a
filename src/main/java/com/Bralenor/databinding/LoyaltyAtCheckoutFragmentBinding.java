/*
 * Gives typed access to the views of the loyalty_at_checkout_fragment layout, including four
 * included sub-layouts that are wrapped in their own binding classes. inflate creates the view
 * tree and passes it to bind. bind looks up each required id under the root and binds each
 * included layout as soon as its view is found. It constructs the binding only when nothing is
 * missing. The root must be a ConstraintLayout, and the first absent id ends binding with a
 * NullPointerException that names it.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class LoyaltyAtCheckoutFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the nested binding built from the view found under api_error_reload, not that view
   * itself. layoutPlaceOrder, progressLayout and shimmerProducts follow the same pattern.
   */
  @NonNull
  public final BlockedUserBinding apiErrorReload;

  @NonNull
  public final ConstraintLayout clCollapse;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clExpandCollapse;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivCrossTap;

  @NonNull
  public final PayCtaBinding layoutPlaceOrder;

  @NonNull
  public final ProgressOverlayBinding progressLayout;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final ShimmerItemBinding shimmerProducts;

  @NonNull
  public final TextView tvCongrats;

  @NonNull
  public final TextView tvExpandCollapse;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSeperator;

  /**
   * Private, so only bind creates instances, after every view and nested binding exists.
   */
  private LoyaltyAtCheckoutFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockedUserBinding apiErrorReload, @NonNull ConstraintLayout clCollapse,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clExpandCollapse,
      @NonNull ImageView ivChevron, @NonNull ImageView ivCrossTap,
      @NonNull PayCtaBinding layoutPlaceOrder, @NonNull ProgressOverlayBinding progressLayout,
      @NonNull RecyclerView rvProducts, @NonNull ShimmerItemBinding shimmerProducts,
      @NonNull TextView tvCongrats, @NonNull TextView tvExpandCollapse, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull View viewSeperator) {
    this.root = rootView;
    this.apiErrorReload = apiErrorReload;
    this.clCollapse = clCollapse;
    this.clContainer = clContainer;
    this.clExpandCollapse = clExpandCollapse;
    this.ivChevron = ivChevron;
    this.ivCrossTap = ivCrossTap;
    this.layoutPlaceOrder = layoutPlaceOrder;
    this.progressLayout = progressLayout;
    this.rvProducts = rvProducts;
    this.shimmerProducts = shimmerProducts;
    this.tvCongrats = tvCongrats;
    this.tvExpandCollapse = tvExpandCollapse;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewSeperator = viewSeperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoyaltyAtCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the new root is returned, then attaches it by hand.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.loyalty_at_checkout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyAtCheckoutFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.api_error_reload;
      View apiErrorReload = ViewBindings.findChildViewById(rootView, id);
      if (apiErrorReload == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup and before any later id is checked. If it
      // throws, that exception propagates out of this method and cl_collapse and the later ids are
      // never examined.
      BlockedUserBinding binding_apiErrorReload = BlockedUserBinding.bind(apiErrorReload);

      id = R.id.cl_collapse;
      ConstraintLayout clCollapse = ViewBindings.findChildViewById(rootView, id);
      if (clCollapse == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_expand_collapse;
      ConstraintLayout clExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (clExpandCollapse == null) {
        break missingId;
      }

      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.iv_cross_tap;
      ImageView ivCrossTap = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossTap == null) {
        break missingId;
      }

      id = R.id.layout_place_order;
      View layoutPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceOrder == null) {
        break missingId;
      }
      // Built immediately, like the other included layouts, so a failure inside pay_cta-style
      // content surfaces before progress_layout is looked up.
      PayCtaBinding binding_layoutPlaceOrder = PayCtaBinding.bind(layoutPlaceOrder);

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_progressLayout = ProgressOverlayBinding.bind(progressLayout);

      // This layout uses the id rv_products, while ItemTopProductBinding looks up its RecyclerView
      // under rvProducts.
      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.shimmer_products;
      View shimmerProducts = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProducts == null) {
        break missingId;
      }
      ShimmerItemBinding binding_shimmerProducts = ShimmerItemBinding.bind(shimmerProducts);

      id = R.id.tv_congrats;
      TextView tvCongrats = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrats == null) {
        break missingId;
      }

      id = R.id.tv_expand_collapse;
      TextView tvExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandCollapse == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_seperator;
      View viewSeperator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeperator == null) {
        break missingId;
      }

      // All fifteen lookups succeeded and four nested bindings were built. The cast of rootView to
      // ConstraintLayout can still throw ClassCastException here.
      return new LoyaltyAtCheckoutFragmentBinding((ConstraintLayout) rootView,
          binding_apiErrorReload, clCollapse, clContainer, clExpandCollapse, ivChevron, ivCrossTap,
          binding_layoutPlaceOrder, binding_progressLayout, rvProducts, binding_shimmerProducts,
          tvCongrats, tvExpandCollapse, tvSubtitle, tvTitle, viewSeperator);
    }
    // id holds whichever lookup broke. For example, if tv_congrats and tv_title are both missing,
    // only tv_congrats is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
