/*
 * Wires each view field of a cart calculation row holder to its child view in the row layout, and
 * later clears those fields. The constructor looks up every id with a required lookup, so the
 * layout must contain each one. unbind can run only once: a second call finds the holder reference
 * already null and throws.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class CartCalculationAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
     */
    private CartCalculationAdapter.ViewHolder holder;

    public CartCalculationAdapter$ViewHolder_ViewBinding(CartCalculationAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        viewHolder.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        viewHolder.rowCartItemShimmer = Utils.findRequiredViewAsType(view, R.id.row_cart_item_shimmer, "field 'rowCartItemShimmer'", RelativeLayout.class);
        viewHolder.rowCartItemMain = Utils.findRequiredViewAsType(view, R.id.row_cart_item_main, "field 'rowCartItemMain'", RelativeLayout.class);
        viewHolder.dotsLayout = Utils.findRequiredViewAsType(view, R.id.dots_layout, "field 'dotsLayout'", LinearLayout.class);
        viewHolder.tvDots = Utils.findRequiredViewAsType(view, R.id.tv_dots, "field 'tvDots'", TextView.class);
        viewHolder.tvLabel = Utils.findRequiredViewAsType(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
        viewHolder.rlAmount = Utils.findRequiredViewAsType(view, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
        viewHolder.ivTriangle = Utils.findRequiredViewAsType(view, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
        // The separator is taken as a plain View, so any widget type with this id fits.
        viewHolder.mSeprator = Utils.findRequiredView(view, R.id.seprator, "field 'mSeprator'");
        viewHolder.tvTvStrikeAmount = Utils.findRequiredViewAsType(view, R.id.tv_strike_amount, "field 'tvTvStrikeAmount'", TextView.class);
        viewHolder.tvSubLabel = Utils.findRequiredViewAsType(view, R.id.tv_sub_label, "field 'tvSubLabel'", TextView.class);
        // The carry-bag image field is bound to the checkbox id, so the layout's checkbox view is
        // what optional entries draw into.
        viewHolder.ivCarryBag = Utils.findRequiredViewAsType(view, R.id.iv_checkbox, "field 'ivCarryBag'", ImageView.class);
    }

    @Override
    public void unbind() {
        CartCalculationAdapter.ViewHolder target = this.holder;
        // Nulling the reference before clearing the fields makes any later call fail here instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.tvAmount = null;
        target.rowCartItemShimmer = null;
        target.rowCartItemMain = null;
        target.dotsLayout = null;
        target.tvDots = null;
        target.tvLabel = null;
        target.rlAmount = null;
        target.ivTriangle = null;
        target.mSeprator = null;
        target.tvTvStrikeAmount = null;
        target.tvSubLabel = null;
        target.ivCarryBag = null;
    }
}
