/*
 * Binds the home screen's views to HomeActivity. The constructor looks up every view under a root
 * (by default the window's decor view), casts it and assigns it to the matching activity field.
 * For ten of the views it also installs a debouncing click listener that forwards to
 * onViewClicked(View). All lookups are required, so a layout lacking any id stops the constructor
 * with an exception. The ten clickable views are also kept here, because unbind nulls the
 * activity's fields first and still needs these views to detach the listeners. unbind may be
 * called only once per binding.
 */
package com.Bralenor.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.navigation.CustomBottomNav;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  /**
   * Each of these view fields is set in the constructor together with its listener and is read
   * only by unbind to detach that listener.
   */
  public View cartBtnView;

  public View flOverlayView;

  public View changeLlView;

  public View addressLlView;

  public View notDeliveredBtnView;

  public View trackOrderButtonView;

  public View languageMenuView;

  public View pizzaPalPointsView;

  public View potpPointsView;

  public View okBtnView;

  /**
   * Uses the window's decor view as the search root, so it must be called once the activity's
   * content view is in the window; otherwise the required lookups throw.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, and it appears only in the exception
    // message when the id is missing or the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.cart_btn, "field 'cartbtn' and method 'onViewClicked'");
    target.cartbtn = Utils.castView(view, R.id.cart_btn, "field 'cartbtn'", FrameLayout.class);
    cartBtnView = view;
    // Every listener in this constructor calls the same onViewClicked(View). Any per-view
    // behaviour therefore depends on how that method tells the clicked views apart, and a newly
    // wired view needs handling there too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The overlay is clickable as well, so taps on it reach the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.fl_overlay, "field 'flOverLay' and method 'onViewClicked'");
    target.flOverLay = Utils.castView(view, R.id.fl_overlay, "field 'flOverLay'", FrameLayout.class);
    flOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in one step by findRequiredViewAsType, and
    // no reference to them is kept in this binding.
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mMainView'", RelativeLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.img_rocket_right, "field 'right'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.img_rocket_left, "field 'left'", ImageView.class);
    target.dummy_layout = Utils.findRequiredViewAsType(source, R.id.dummy_layout, "field 'dummy_layout'", LinearLayout.class);
    // change_ll and address_ll are both stored and clickable. They are wired the same way as the
    // cart button: raw lookup, cast, keep the view here, then attach a listener.
    view = Utils.findRequiredView(source, R.id.change_ll, "field 'change_ll' and method 'onViewClicked'");
    target.change_ll = Utils.castView(view, R.id.change_ll, "field 'change_ll'", LinearLayout.class);
    changeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLL' and method 'onViewClicked'");
    target.addressLL = Utils.castView(view, R.id.address_ll, "field 'addressLL'", LinearLayout.class);
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These text and image views only receive their references; nothing here sets their content.
    target.address = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address'", TextView.class);
    target.addressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'addressTag'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.type, "field 'tvOrderType'", TextView.class);
    target.mQtyText = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'mQtyText'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.nsvHome = Utils.findRequiredViewAsType(source, R.id.nsv_home, "field 'nsvHome'", NestedScrollView.class);
    target.llTrackOrder = Utils.findRequiredViewAsType(source, R.id.ll_track_order, "field 'llTrackOrder'", LinearLayout.class);
    // These are bound as plain View with no cast, so any widget type under these ids is accepted.
    target.layoutBottomTrack = Utils.findRequiredView(source, R.id.layout_bottom_track, "field 'layoutBottomTrack'");
    target.layoutBottomDelivered = Utils.findRequiredView(source, R.id.layout_bottom_delivered, "field 'layoutBottomDelivered'");
    target.deliveryIcon = Utils.findRequiredViewAsType(source, R.id.delivery_icon, "field 'deliveryIcon'", ImageView.class);
    target.deliveryText = Utils.findRequiredViewAsType(source, R.id.delivery_text, "field 'deliveryText'", TextView.class);
    target.orderDetails = Utils.findRequiredViewAsType(source, R.id.order_details, "field 'orderDetails'", CustomTextView.class);
    target.delivereredText = Utils.findRequiredViewAsType(source, R.id.order_delivered_text, "field 'delivereredText'", TextView.class);
    target.deliverySubText = Utils.findRequiredViewAsType(source, R.id.order_del_sub_txt, "field 'deliverySubText'", TextView.class);
    // The not-delivered and track-order buttons are TextViews. The cast throws if the layout
    // declares a type that is not a TextView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.btn_not_delivered, "field 'notDeliveredBtn' and method 'onViewClicked'");
    target.notDeliveredBtn = Utils.castView(view, R.id.btn_not_delivered, "field 'notDeliveredBtn'", TextView.class);
    notDeliveredBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.track_order_button, "field 'trackOrderButton' and method 'onViewClicked'");
    target.trackOrderButton = Utils.castView(view, R.id.track_order_button, "field 'trackOrderButton'", TextView.class);
    trackOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llAddCart = Utils.findRequiredViewAsType(source, R.id.ll_add_cart, "field 'llAddCart'", LinearLayout.class);
    target.tvCallRestaurant = Utils.findRequiredViewAsType(source, R.id.call_cust, "field 'tvCallRestaurant'", TextView.class);
    // The language menu icon is clickable, while its container rlLanguageMenu, bound below, gets
    // no listener.
    view = Utils.findRequiredView(source, R.id.language_menu_item, "field 'imgLanguageMenu' and method 'onViewClicked'");
    target.imgLanguageMenu = Utils.castView(view, R.id.language_menu_item, "field 'imgLanguageMenu'", ImageView.class);
    languageMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlLanguageMenu = Utils.findRequiredViewAsType(source, R.id.rl_language_menu, "field 'rlLanguageMenu'", RelativeLayout.class);
    target.blockingHeader = Utils.findRequiredViewAsType(source, R.id.blockingHeader, "field 'blockingHeader'", FrameLayout.class);
    target.blockingHomeContent = Utils.findRequiredViewAsType(source, R.id.homeBlockingLayout, "field 'blockingHomeContent'", FrameLayout.class);
    // Toolbar, bottom navigation and app bar are stored here without listeners, so any behaviour
    // on them has to be attached by the activity itself.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.customBottomNav = Utils.findRequiredViewAsType(source, R.id.customNav, "field 'customBottomNav'", CustomBottomNav.class);
    target.bottomNavHolder = Utils.findRequiredViewAsType(source, R.id.bottomNavHolder, "field 'bottomNavHolder'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Both points panels are RelativeLayouts whose clicks also go to onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.rl_pazza_pals_point, "field 'rlPizzaPalPoints' and method 'onViewClicked'");
    target.rlPizzaPalPoints = Utils.castView(view, R.id.rl_pazza_pals_point, "field 'rlPizzaPalPoints'", RelativeLayout.class);
    pizzaPalPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_potp_point, "field 'rlPOTPPoints' and method 'onViewClicked'");
    target.rlPOTPPoints = Utils.castView(view, R.id.rl_potp_point, "field 'rlPOTPPoints'", RelativeLayout.class);
    potpPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The Lottie view and the points text and image views below are only stored; starting the
    // animation or filling the counts is left to the activity.
    target.lottiePizzaRwddAnim = Utils.findRequiredViewAsType(source, R.id.lottie_home_animation, "field 'lottiePizzaRwddAnim'", LottieAnimationView.class);
    target.pizzaCheeseRwdTextView = Utils.findRequiredViewAsType(source, R.id.pizza_pal_points, "field 'pizzaCheeseRwdTextView'", TextView.class);
    target.mPizzaImageEmpty = Utils.findRequiredViewAsType(source, R.id.home_reward_image, "field 'mPizzaImageEmpty'", ImageView.class);
    target.mPotpPizzaCount = Utils.findRequiredViewAsType(source, R.id.pizza_count, "field 'mPotpPizzaCount'", CustomTextView.class);
    target.mPizzaPalCount = Utils.findRequiredViewAsType(source, R.id.pizza_pal_points_tv, "field 'mPizzaPalCount'", CustomTextView.class);
    target.llFloatingBannerLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_floating_offer_bottom, "field 'llFloatingBannerLayoutBottom'", LinearLayout.class);
    target.llFloatingBannerLayoutTop = Utils.findRequiredViewAsType(source, R.id.ll_floating_offer_top, "field 'llFloatingBannerLayoutTop'", LinearLayout.class);
    // ok_btn is the last clickable view, which gives ten listeners in total, matching the ten view
    // fields that unbind clears.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onViewClicked'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", TextView.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The final two lookups are plain Views with no cast, like layoutBottomTrack.
    target.bottomNavBorder = Utils.findRequiredView(source, R.id.bottomNavBorder, "field 'bottomNavBorder'");
    target.bottomNavShadow = Utils.findRequiredView(source, R.id.bottomNavShadow, "field 'bottomNavShadow'");
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws here because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every listed activity field is null, so activity code that runs after
    // unbind must not rely on these views.
    target.cartbtn = null;
    target.flOverLay = null;
    target.mMainView = null;
    target.right = null;
    target.left = null;
    target.dummy_layout = null;
    target.change_ll = null;
    target.addressLL = null;
    target.address = null;
    target.addressTag = null;
    target.tvOrderType = null;
    target.mQtyText = null;
    target.coordinatorLayout = null;
    target.nsvHome = null;
    target.llTrackOrder = null;
    target.layoutBottomTrack = null;
    target.layoutBottomDelivered = null;
    target.deliveryIcon = null;
    target.deliveryText = null;
    target.orderDetails = null;
    target.delivereredText = null;
    target.deliverySubText = null;
    target.notDeliveredBtn = null;
    target.trackOrderButton = null;
    target.llAddCart = null;
    target.tvCallRestaurant = null;
    target.imgLanguageMenu = null;
    target.rlLanguageMenu = null;
    target.blockingHeader = null;
    target.blockingHomeContent = null;
    target.mToolbar = null;
    target.customBottomNav = null;
    target.bottomNavHolder = null;
    target.appBarLayout = null;
    target.rlPizzaPalPoints = null;
    target.rlPOTPPoints = null;
    target.lottiePizzaRwddAnim = null;
    target.pizzaCheeseRwdTextView = null;
    target.mPizzaImageEmpty = null;
    target.mPotpPizzaCount = null;
    target.mPizzaPalCount = null;
    target.llFloatingBannerLayoutBottom = null;
    target.llFloatingBannerLayoutTop = null;
    target.ok_btn = null;
    target.bottomNavBorder = null;
    target.bottomNavShadow = null;

    // Listeners are detached through this binding's own references, since the activity's fields
    // were just nulled. Each reference is then dropped so the binding no longer holds the views.
    cartBtnView.setOnClickListener(null);
    cartBtnView = null;
    flOverlayView.setOnClickListener(null);
    flOverlayView = null;
    changeLlView.setOnClickListener(null);
    changeLlView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    notDeliveredBtnView.setOnClickListener(null);
    notDeliveredBtnView = null;
    trackOrderButtonView.setOnClickListener(null);
    trackOrderButtonView = null;
    languageMenuView.setOnClickListener(null);
    languageMenuView = null;
    pizzaPalPointsView.setOnClickListener(null);
    pizzaPalPointsView = null;
    potpPointsView.setOnClickListener(null);
    potpPointsView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
