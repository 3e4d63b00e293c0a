/*
 * Wires EdvListActivity's view fields and its single onViewClicked handler to views found under a
 * root view, and clears them again in unbind. The one-argument constructor uses the window's decor
 * view. Every lookup is required and throws if an id is missing or the view has the wrong type.
 * The delete, add-to-cart and go-to-EDV views are both fields and click targets, while the
 * go-to-menu button is only a click target. All five clicks go through debouncing listeners to
 * onViewClicked, which tells them apart by view id.
 */
package com.Bralenor.activity.edv;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class EdvListActivity_ViewBinding implements Unbinder {
  private EdvListActivity target;

  /**
   * The five clickable views are stored so that unbind can remove their listeners, including the
   * go-to-menu button, which has no field.
   */
  private View deleteFirstView;

  private View deleteSecondView;

  private View goToEdvView;

  private View goToMenuView;

  private View addToCartView;

  @UiThread
  public EdvListActivity_ViewBinding(EdvListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdvListActivity_ViewBinding(final EdvListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mCartBar = Utils.findRequiredViewAsType(source, R.id.cart_bar, "field 'mCartBar'", LinearLayout.class);
    target.mProductlayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'mProductlayout'", LinearLayout.class);
    target.mAfterOrderBtnLayout = Utils.findRequiredViewAsType(source, R.id.after_order_button_layout, "field 'mAfterOrderBtnLayout'", LinearLayout.class);
    target.mAfterOrderLayout = Utils.findRequiredViewAsType(source, R.id.after_order_layout, "field 'mAfterOrderLayout'", LinearLayout.class);
    target.mItemBar = Utils.findRequiredViewAsType(source, R.id.item_bar, "field 'mItemBar'", RelativeLayout.class);
    // Bound as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.trans_layout, "field 'mTransLayout'");
    target.mTransLayout = view;
    target.mFirstTitle = Utils.findRequiredViewAsType(source, R.id.title_first, "field 'mFirstTitle'", TextView.class);
    target.mSecondTitle = Utils.findRequiredViewAsType(source, R.id.title_second, "field 'mSecondTitle'", TextView.class);
    target.mSecondPizzaText = Utils.findRequiredViewAsType(source, R.id.sec_pizza, "field 'mSecondPizzaText'", TextView.class);
    target.mFirstPrice = Utils.findRequiredViewAsType(source, R.id.price_first, "field 'mFirstPrice'", TextView.class);
    target.mSecondPrice = Utils.findRequiredViewAsType(source, R.id.price_second, "field 'mSecondPrice'", TextView.class);
    target.mFirstImage = Utils.findRequiredViewAsType(source, R.id.image_first, "field 'mFirstImage'", ImageView.class);
    target.mSecondImage = Utils.findRequiredViewAsType(source, R.id.image_second, "field 'mSecondImage'", ImageView.class);
    // Each view that is both a field and a click target is found once, cast to its field type and
    // given a listener. All three steps use the same view object.
    view = Utils.findRequiredView(source, R.id.delete_btn_first, "field 'mFirstDelete' and method 'onViewClicked'");
    target.mFirstDelete = Utils.castView(view, R.id.delete_btn_first, "field 'mFirstDelete'", ImageView.class);
    deleteFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn_second, "field 'mSecondDelete' and method 'onViewClicked'");
    target.mSecondDelete = Utils.castView(view, R.id.delete_btn_second, "field 'mSecondDelete'", ImageView.class);
    deleteSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_cart_btn, "field 'mAddToCart' and method 'onViewClicked'");
    target.mAddToCart = Utils.castView(view, R.id.add_to_cart_btn, "field 'mAddToCart'", Button.class);
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_to_edv, "field 'btnGoToEdv' and method 'onViewClicked'");
    target.btnGoToEdv = Utils.castView(view, R.id.btn_go_to_edv, "field 'btnGoToEdv'", CustomTextView.class);
    goToEdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'mBottomText'", TextView.class);
    target.secondRel = Utils.findRequiredViewAsType(source, R.id.rel_sec, "field 'secondRel'", RelativeLayout.class);
    // Only a click target: the view is kept for unbinding but assigned to no field.
    view = Utils.findRequiredView(source, R.id.btn_go_to_menu, "method 'onViewClicked'");
    goToMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EdvListActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds views after unbinding.
    target.mRecyclerView = null;
    target.mShimmerFrameLayout = null;
    target.mCartBar = null;
    target.mProductlayout = null;
    target.mAfterOrderBtnLayout = null;
    target.mAfterOrderLayout = null;
    target.mItemBar = null;
    target.mTransLayout = null;
    target.mFirstTitle = null;
    target.mSecondTitle = null;
    target.mSecondPizzaText = null;
    target.mFirstPrice = null;
    target.mSecondPrice = null;
    target.mFirstImage = null;
    target.mSecondImage = null;
    target.mFirstDelete = null;
    target.mSecondDelete = null;
    target.mAddToCart = null;
    target.btnGoToEdv = null;
    target.mBottomText = null;
    target.secondRel = null;

    // Listeners are removed from the stored views so they stop calling back into the activity.
    deleteFirstView.setOnClickListener(null);
    deleteFirstView = null;
    deleteSecondView.setOnClickListener(null);
    deleteSecondView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    goToEdvView.setOnClickListener(null);
    goToEdvView = null;
    goToMenuView.setOnClickListener(null);
    goToMenuView = null;
  }
}
