/*
 * Connects MenuActivity's fields to views in its inflated layout and sends three clickable views
 * to the activity's onViewClicked(View). The constructor looks up each view by resource id in a
 * source view tree, checks its class and assigns it to the activity's field. It also keeps its own
 * references to the views it gave click listeners. unbind() undoes all of this: it nulls every
 * field, detaches the listeners and marks the binding as spent. It therefore runs once, after
 * construction.
 */
package com.Bralenor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

public class MenuActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets this to null, and that is how a second unbind() call is
   * detected.
   */
  private MenuActivity target;

  /**
   * These views carry this binding's listeners and are kept so unbind() can detach them.
   * goToCartView and overlayView also end up in activity fields; viewCartButtonView does not.
   */
  private View goToCartView;

  private View overlayView;

  private View viewCartButtonView;

  public MenuActivity_ViewBinding(MenuActivity target) {
    // This searches the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing from source, Utils throws with the quoted description in its message. A
   * view of the wrong class fails the type check. The layout and the fields must therefore stay in
   * step.
   */
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View btnGoToCartView;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mCartBar = Utils.findRequiredViewAsType(source, R.id.cart_bar, "field 'mCartBar'", RelativeLayout.class);
    target.newCartBar = Utils.findRequiredViewAsType(source, R.id.new_cart_bar, "field 'newCartBar'", RelativeLayout.class);
    target.newtvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'newtvCartCount'", TextView.class);
    target.tvCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvCartPrice'", TextView.class);
    target.labelTaxes = Utils.findRequiredViewAsType(source, R.id.tv_label_taxes, "field 'labelTaxes'", TextView.class);
    // The view is looked up once and cast separately because it serves both the btnGoToCart field
    // and the click handler.
    btnGoToCartView = Utils.findRequiredView(source, R.id.btn_go_to_cart, "field 'btnGoToCart' and method 'onViewClicked'");
    target.btnGoToCart = Utils.castView(btnGoToCartView, R.id.btn_go_to_cart, "field 'btnGoToCart'", RelativeLayout.class);
    goToCartView = btnGoToCartView;
    // DebouncingOnClickListener ignores clicks on any debounced view until the re-enable step
    // posted by the previous click has run on the main thread, so a quick double tap reaches
    // onViewClicked once. All three listeners pass the tapped view, and the activity must tell
    // them apart.
    btnGoToCartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mQtyText = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'mQtyText'", CustomTextView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLayout'", CoordinatorLayout.class);
    target.shemerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shemerLayout'", ShimmerFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_overlay, "field 'mOverlay' and method 'onViewClicked'");
    target.mOverlay = Utils.castView(view, R.id.fl_overlay, "field 'mOverlay'", FrameLayout.class);
    overlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mrelative = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'mrelative'", RelativeLayout.class);
    target.rlCartDetail = Utils.findRequiredViewAsType(source, R.id.cart_detail, "field 'rlCartDetail'", RelativeLayout.class);
    target.mReedemPizzaCardView = Utils.findRequiredViewAsType(source, R.id.reedeem_cardview, "field 'mReedemPizzaCardView'", CardView.class);
    target.mReedem_tv = Utils.findRequiredViewAsType(source, R.id.tv_redeem_unlock, "field 'mReedem_tv'", CustomTextView.class);
    target.pizza_count_tv = Utils.findRequiredViewAsType(source, R.id.pizza_count, "field 'pizza_count_tv'", CustomTextView.class);
    target.milestoneOfferContainer = Utils.findRequiredViewAsType(source, R.id.milestoneOfferContainer, "field 'milestoneOfferContainer'", CardView.class);
    target.milestoneMessage = Utils.findRequiredViewAsType(source, R.id.milestoneMessage, "field 'milestoneMessage'", CustomTextView.class);
    target.bottomBarContainer = Utils.findRequiredViewAsType(source, R.id.bottomBarContainer, "field 'bottomBarContainer'", LinearLayout.class);
    // This view is bound only for its click handler, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.view_cart_btn, "method 'onViewClicked'");
    viewCartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    // A second unbind() fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mTabLayout = null;
    target.mCartBar = null;
    target.newCartBar = null;
    target.newtvCartCount = null;
    target.tvCartPrice = null;
    target.labelTaxes = null;
    target.btnGoToCart = null;
    target.mQtyText = null;
    target.containerLayout = null;
    target.shemerLayout = null;
    target.mOverlay = null;
    target.mrelative = null;
    target.rlCartDetail = null;
    target.mReedemPizzaCardView = null;
    target.mReedem_tv = null;
    target.pizza_count_tv = null;
    target.milestoneOfferContainer = null;
    target.milestoneMessage = null;
    target.bottomBarContainer = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views stop
    // holding the activity.
    goToCartView.setOnClickListener(null);
    goToCartView = null;
    overlayView.setOnClickListener(null);
    overlayView = null;
    viewCartButtonView.setOnClickListener(null);
    viewCartButtonView = null;
  }
}
