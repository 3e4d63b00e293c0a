/*
 * Binds MyWalletActivity's seven annotated views from a root view into its fields and clears them
 * again on unbind. No click listeners are attached here. Each lookup throws on the first id that
 * is missing or of the wrong type.
 */
package com.Bralenor.activity.profile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class MyWalletActivity_ViewBinding implements Unbinder {
  public MyWalletActivity target;

  /**
   * Uses the decor view as the root, so it works only after setContentView.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mNsvWallet = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNsvWallet'", NestedScrollView.class);
    target.mWalletTotalBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'mWalletTotalBalance'", TextView.class);
    target.mWalletOptionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mWalletOptionsRecyclerView'", RecyclerView.class);
    target.mHowItWorkdsRecyclerView = Utils.findRequiredViewAsType(source, R.id.how_it_works_recycler_view, "field 'mHowItWorkdsRecyclerView'", RecyclerView.class);
    // mBgView is declared as a plain View, so the found view is assigned without a type cast.
    view = Utils.findRequiredView(source, R.id.bgview, "field 'mBgView'");
    target.mBgView = view;
    target.walletPointsValue = Utils.findRequiredViewAsType(source, R.id.wallet_points_value, "field 'walletPointsValue'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mNsvWallet = null;
    target.mWalletTotalBalance = null;
    target.mWalletOptionsRecyclerView = null;
    target.mHowItWorkdsRecyclerView = null;
    target.mBgView = null;
    target.walletPointsValue = null;
  }
}
