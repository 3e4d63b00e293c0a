/*
 * Binds SearchActivity's fields to views in its layout: the search field, the results list, the
 * no-result panel and the cart bar views. It routes two clickable views to onViewClicked(View).
 * The constructor finds, type-checks and assigns each view, and keeps the two clickable views for
 * later. unbind() nulls the fields, removes both listeners and accepts only one call.
 */
package com.Bralenor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. A null value means unbind() has already run.
   */
  private SearchActivity target;

  /**
   * These are held only so unbind() can remove the listeners set in the constructor.
   */
  private View viewCartButtonView;

  private View goToCartView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // This takes the decor view as the search root, so setContentView must have completed first.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSearchedList = Utils.findRequiredViewAsType(source, R.id.rv_searched_list, "field 'rvSearchedList'", RecyclerView.class);
    target.llNoResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'llNoResult'", LinearLayout.class);
    target.txtQty = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'txtQty'", CustomTextView.class);
    // The view is both a field and a click source, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.view_cart_btn, "field 'viewCartBtn' and method 'onViewClicked'");
    target.viewCartBtn = Utils.castView(view, R.id.view_cart_btn, "field 'viewCartBtn'", TextView.class);
    viewCartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cartBar = Utils.findRequiredViewAsType(source, R.id.cart_bar, "field 'cartBar'", RelativeLayout.class);
    // Unlike in the menu binding, fl_overlay is bound here only as a field. Taps on it do not
    // reach onViewClicked through this class.
    target.mOverlay = Utils.findRequiredViewAsType(source, R.id.fl_overlay, "field 'mOverlay'", FrameLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLayout'", RelativeLayout.class);
    target.newCartBar = Utils.findRequiredViewAsType(source, R.id.new_cart_bar, "field 'newCartBar'", RelativeLayout.class);
    target.newtvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'newtvCartCount'", TextView.class);
    target.tvCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvCartPrice'", TextView.class);
    target.labelTaxes = Utils.findRequiredViewAsType(source, R.id.tv_label_taxes, "field 'labelTaxes'", TextView.class);
    // The view at btn_go_to_cart must be a RelativeLayout, or the cast check throws.
    view = Utils.findRequiredView(source, R.id.btn_go_to_cart, "field 'btnGoToCart' and method 'onViewClicked'");
    target.btnGoToCart = Utils.castView(view, R.id.btn_go_to_cart, "field 'btnGoToCart'", RelativeLayout.class);
    goToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCartDetail = Utils.findRequiredViewAsType(source, R.id.cart_detail, "field 'rlCartDetail'", RelativeLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // The target is nulled before the fields, so a failed listener removal later still leaves the
    // binding marked cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.toolbar = null;
    target.rvSearchedList = null;
    target.llNoResult = null;
    target.txtQty = null;
    target.viewCartBtn = null;
    target.cartBar = null;
    target.mOverlay = null;
    target.containerLayout = null;
    target.newCartBar = null;
    target.newtvCartCount = null;
    target.tvCartPrice = null;
    target.labelTaxes = null;
    target.btnGoToCart = null;
    target.rlCartDetail = null;
    target.appBar = null;

    // This detaches the debounced listeners, whose captured target would otherwise keep the
    // activity reachable from its views.
    viewCartButtonView.setOnClickListener(null);
    viewCartButtonView = null;
    goToCartView.setOnClickListener(null);
    goToCartView = null;
  }
}
