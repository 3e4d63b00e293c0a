/*
 * Wires EdvActivity's four view fields and its onViewClicked handler to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root. Each required lookup throws if the id is missing or the view has the wrong type.
 */
package com.Bralenor.activity.edv;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.tabs.TabLayout;

public class EdvActivity_ViewBinding implements Unbinder {
  private EdvActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View tcView;

  private View viewCartBtnView;

  @UiThread
  public EdvActivity_ViewBinding(EdvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdvActivity_ViewBinding(final EdvActivity target, View source) {
    this.target = target;

    View view;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mCartBar = Utils.findRequiredViewAsType(source, R.id.cart_bar, "field 'mCartBar'", RelativeLayout.class);
    target.mQtyText = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'mQtyText'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tc, "method 'onViewClicked'");
    tcView = view;
    // A debouncing listener, so a rapid repeat tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cart_btn, "method 'onViewClicked'");
    viewCartBtnView = view;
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
    EdvActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mTabLayout = null;
    target.mCartBar = null;
    target.mQtyText = null;

    tcView.setOnClickListener(null);
    tcView = null;
    viewCartBtnView.setOnClickListener(null);
    viewCartBtnView = null;
  }
}
