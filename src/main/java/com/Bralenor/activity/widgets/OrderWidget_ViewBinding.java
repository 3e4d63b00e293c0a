/*
 * Binds the order widget's text views and plain views from an inflated layout into the widget's
 * fields, and can later clear them. The constructor does all the lookups at once, using the layout
 * ids, and stores the widget. unbind() is the only way back: it can run once, and it nulls every
 * field the constructor filled. Any field added to or removed from the widget must change in both
 * methods, or that field is either never set or never released.
 */
package com.Bralenor.activity.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class OrderWidget_ViewBinding implements Unbinder {
  /**
   * The widget whose fields are filled. It is set to null by unbind(), and that null is what marks
   * the bindings as cleared.
   */
  public OrderWidget target;

  /**
   * Each lookup searches the source view tree for one id. If the view is missing, or is not of the
   * class asked for, it throws IllegalStateException, and the message carries the quoted field
   * description. So the layout ids and these field types have to match, or the widget fails when
   * it is built.
   */
  public OrderWidget_ViewBinding(OrderWidget target, View source) {
    this.target = target;

    target.orderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'orderId'", CustomTextView.class);
    target.orderfailed = Utils.findRequiredViewAsType(source, R.id.tv_order_failure, "field 'orderfailed'", TextView.class);
    target.setfavourite = Utils.findRequiredViewAsType(source, R.id.tv_set_as_fav, "field 'setfavourite'", TextView.class);
    target.favOrder = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'favOrder'", TextView.class);
    target.tvItemsCount = Utils.findRequiredViewAsType(source, R.id.tv_items_count, "field 'tvItemsCount'", CustomTextView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", TextView.class);
    // Plain View fields are looked up without a class check, so any view kind under this id in the
    // layout is accepted.
    target.viewItems = Utils.findRequiredView(source, R.id.view_items, "field 'viewItems'");
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", CustomTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", CustomTextView.class);
    target.mReOrderButton = Utils.findRequiredViewAsType(source, R.id.tv_reorder, "field 'mReOrderButton'", TextView.class);
    // The v_ views and trackView are bound as plain View in the same way, so only their presence
    // in the layout is required, not their class.
    target.v_baked = Utils.findRequiredView(source, R.id.v_baked, "field 'v_baked'");
    target.v_confirmed = Utils.findRequiredView(source, R.id.v_confirmed, "field 'v_confirmed'");
    target.v_dispatched = Utils.findRequiredView(source, R.id.v_dispatched, "field 'v_dispatched'");
    target.v_baked_left = Utils.findRequiredView(source, R.id.v_baked_left, "field 'v_baked_left'");
    target.v_delivered_left = Utils.findRequiredView(source, R.id.v_delivered_left, "field 'v_delivered_left'");
    target.v_dispatched_left = Utils.findRequiredView(source, R.id.v_dispatched_left, "field 'v_dispatched_left'");
    target.trackView = Utils.findRequiredView(source, R.id.track_view_items, "field 'trackView'");
    target.tv_trackorder_itens = Utils.findRequiredViewAsType(source, R.id.tv_trackorder_items, "field 'tv_trackorder_itens'", TextView.class);
    target.tv_trackorder_id = Utils.findRequiredViewAsType(source, R.id.tv_trackorder_id, "field 'tv_trackorder_id'", CustomTextView.class);
    target.reorder = Utils.findRequiredViewAsType(source, R.id.tv_reorder_fav, "field 'reorder'", TextView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderWidget target = this.target;
    // A second unbind() finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so even an unbind that fails partway
    // counts as done.
    this.target = null;

    // Nulling each field drops the widget's references to the old layout's views, so they are no
    // longer reachable through the widget.
    target.orderId = null;
    target.orderfailed = null;
    target.setfavourite = null;
    target.favOrder = null;
    target.tvItemsCount = null;
    target.tvItems = null;
    target.viewItems = null;
    target.tvOrderDate = null;
    target.tvAmount = null;
    target.mReOrderButton = null;
    target.v_baked = null;
    target.v_confirmed = null;
    target.v_dispatched = null;
    target.v_baked_left = null;
    target.v_delivered_left = null;
    target.v_dispatched_left = null;
    target.trackView = null;
    target.tv_trackorder_itens = null;
    target.tv_trackorder_id = null;
    target.reorder = null;
    target.tvTxt = null;
  }
}
