/*
 * Binds the orders screen's toolbar and orders list into the activity and forwards taps on the
 * refresh control to the activity's onViewClicked, keeping that control in viewTvRefresh. Lookups
 * throw if either id is absent or of the wrong type. Unbind clears the two fields once and throws
 * if repeated.
 */
package com.Bralenor.activity.order;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class IrctcOrdersActivity_ViewBinding implements Unbinder {
  public IrctcOrdersActivity target;

  public View viewTvRefresh;

  /**
   * Uses the decor view as the root, so run it only after setContentView.
   */
  public IrctcOrdersActivity_ViewBinding(IrctcOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IrctcOrdersActivity_ViewBinding(final IrctcOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIrctcOrdersView = Utils.findRequiredViewAsType(source, R.id.rv_irctc_orders, "field 'mIrctcOrdersView'", RecyclerView.class);
    // The refresh control has no activity field, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IrctcOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIrctcOrdersView = null;
  }
}
