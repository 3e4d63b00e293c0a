/*
 * Looks up the views of one order-item row by resource id and stores them, cast to their field
 * types, on OrderItemListAdapter.ViewHolder; unbind clears those fields again. No click listeners
 * are attached, so unbind has only fields to reset. A missing or wrongly typed view makes
 * construction throw an error that carries the quoted field description. unbind may run only once,
 * because it clears the holder reference before anything else and a second call then throws
 * IllegalStateException.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class OrderItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; set to null by unbind and used as the "already unbound" marker.
     */
    private OrderItemListAdapter.ViewHolder target;

    public OrderItemListAdapter$ViewHolder_ViewBinding(OrderItemListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
        target.cvIvImage = Utils.findRequiredViewAsType(source, R.id.cv_iv_image, "field 'cvIvImage'", CardView.class);
        target.rlItemImage = Utils.findRequiredViewAsType(source, R.id.rl_item_image, "field 'rlItemImage'", RelativeLayout.class);
        target.ivVegNonveg = Utils.findRequiredViewAsType(source, R.id.iv_veg_nonveg, "field 'ivVegNonveg'", ImageView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
        target.tvItemSize = Utils.findRequiredViewAsType(source, R.id.tv_item_size, "field 'tvItemSize'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", CustomTextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.rlItemDetail = Utils.findRequiredViewAsType(source, R.id.rl_item_detail, "field 'rlItemDetail'", RelativeLayout.class);
        target.tvCustomization = Utils.findRequiredViewAsType(source, R.id.tv_customization, "field 'tvCustomization'", TextView.class);
        // Cast to LinearLayout to match the field type, so the view with this id in the row layout
        // must be a LinearLayout.
        target.rlCustomization = Utils.findRequiredViewAsType(source, R.id.rl_customization, "field 'rlCustomization'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderItemListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above trips on any repeated call.
        this.target = null;

        target.ivItem = null;
        target.cvIvImage = null;
        target.rlItemImage = null;
        target.ivVegNonveg = null;
        target.tvItemName = null;
        target.tvItemDesc = null;
        target.tvItemSize = null;
        target.tvQuantity = null;
        target.tvAmount = null;
        target.rlItemDetail = null;
        target.tvCustomization = null;
        target.rlCustomization = null;
    }
}
