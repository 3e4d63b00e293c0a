/*
 * Holds typed references to the views of a cross-sell layout whose root is a ConstraintLayout, and
 * builds them from an existing view tree in bind. bind looks up each required child by id in a
 * fixed order and wraps the placeholder and scrollbar subtrees in their own binding classes. The
 * first id it cannot find ends the lookups with a NullPointerException naming that id. The class
 * has no inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class CrossSellLayoutBinding implements ViewBinding {
  /**
   * Same object as container; kept so getRoot can return it typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ConstraintLayout clUpsellData;

  public final ConstraintLayout crossSell;

  public final AppCompatImageView crossSellCross;

  public final RecyclerView crossSellRv;

  /**
   * Holds a CrossSellShimmerBinding built over the placeholder child during bind, not the child
   * view itself.
   */
  public final CrossSellShimmerBinding ngcCrossSellPlaceholderLayout;

  /**
   * Like ngcCrossSellPlaceholderLayout, a nested ProgressBarBinding over the scrollbar child, not
   * the raw view.
   */
  public final ProgressBarBinding scrollbar;

  public final AppCompatTextView tvUpsellData;

  public final ProgressBar tvUpsellDataProgressBar;

  private CrossSellLayoutBinding(ConstraintLayout rootView, ConstraintLayout container,
      ConstraintLayout clUpsellData, ConstraintLayout crossSell, AppCompatImageView crossSellCross,
      RecyclerView crossSellRv, CrossSellShimmerBinding ngcCrossSellPlaceholderLayout,
      ProgressBarBinding scrollbar, AppCompatTextView tvUpsellData,
      ProgressBar tvUpsellDataProgressBar) {
    this.rootView = rootView;
    this.container = container;
    this.clUpsellData = clUpsellData;
    this.crossSell = crossSell;
    this.crossSellCross = crossSellCross;
    this.crossSellRv = crossSellRv;
    this.ngcCrossSellPlaceholderLayout = ngcCrossSellPlaceholderLayout;
    this.scrollbar = scrollbar;
    this.tvUpsellData = tvUpsellData;
    this.tvUpsellDataProgressBar = tvUpsellDataProgressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The cast to ConstraintLayout comes before any lookup, so a root of another type fails with
   * ClassCastException first. Each later step sets id, searches the children of rootView with
   * ViewBindings.findChildViewById and breaks out of the block on null.
   */
  public static CrossSellLayoutBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cl_upsell_data;
      ConstraintLayout clUpsellData = ViewBindings.findChildViewById(rootView, id);
      if (clUpsellData == null) {
        break missingId;
      }

      id = R.id.cross_sell;
      ConstraintLayout crossSell = ViewBindings.findChildViewById(rootView, id);
      if (crossSell == null) {
        break missingId;
      }

      id = R.id.cross_sell_cross;
      AppCompatImageView crossSellCross = ViewBindings.findChildViewById(rootView, id);
      if (crossSellCross == null) {
        break missingId;
      }

      id = R.id.cross_sell_rv;
      RecyclerView crossSellRv = ViewBindings.findChildViewById(rootView, id);
      if (crossSellRv == null) {
        break missingId;
      }

      id = R.id.ngc_cross_sell_placeholder_layout;
      View ngcCrossSellPlaceholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (ngcCrossSellPlaceholderLayout == null) {
        break missingId;
      }
      // The nested bind runs only once the child exists, and anything it throws passes straight to
      // the caller.
      CrossSellShimmerBinding binding_ngcCrossSellPlaceholderLayout = CrossSellShimmerBinding.bind(ngcCrossSellPlaceholderLayout);

      id = R.id.scrollbar;
      View scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }
      ProgressBarBinding binding_scrollbar = ProgressBarBinding.bind(scrollbar);

      id = R.id.tv_upsell_data;
      AppCompatTextView tvUpsellData = ViewBindings.findChildViewById(rootView, id);
      if (tvUpsellData == null) {
        break missingId;
      }

      id = R.id.tv_upsell_data_progress_bar;
      ProgressBar tvUpsellDataProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvUpsellDataProgressBar == null) {
        break missingId;
      }

      // container appears twice because the root view fills both the rootView and container slots.
      return new CrossSellLayoutBinding(container, container, clUpsellData, crossSell,
          crossSellCross, crossSellRv, binding_ngcCrossSellPlaceholderLayout, binding_scrollbar,
          tvUpsellData, tvUpsellDataProgressBar);
    }
    // Reached only through a break; getResourceName turns the int id into a full name of the form
    // package:id/cross_sell_rv when the RecyclerView is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
