/*
 * Binds the child views of a cart upsell row into a CartUpsellItemListAdapter.ViewHolder and later
 * releases them. The constructor finds each view by id inside the row and casts it to the field's
 * type. unbind drops the holder and nulls every field, so it may run only once, after
 * construction.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class CartUpsellItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartUpsellItemListAdapter.ViewHolder target;

  public CartUpsellItemListAdapter$ViewHolder_ViewBinding(CartUpsellItemListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different type. The
    // quoted text names the field in that error message.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.ivVegNonveg = Utils.findRequiredViewAsType(source, R.id.iv_veg_nonveg, "field 'ivVegNonveg'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOldAmount = Utils.findRequiredViewAsType(source, R.id.tv_old_amount, "field 'tvOldAmount'", TextView.class);
    target.rlImageLayout = Utils.findRequiredViewAsType(source, R.id.rlImageLayout, "field 'rlImageLayout'", FrameLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", TextView.class);
    target.rlItemLayout = Utils.findRequiredViewAsType(source, R.id.rlItemLayout, "field 'rlItemLayout'", RelativeLayout.class);
    target.productCard = Utils.findRequiredViewAsType(source, R.id.productCard, "field 'productCard'", CardView.class);
  }

  @Override
  public void unbind() {
    CartUpsellItemListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so bindings cannot be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    target.ivProductImage = null;
    target.ivVegNonveg = null;
    target.tvItemName = null;
    target.tvAmount = null;
    target.tvOldAmount = null;
    target.rlImageLayout = null;
    target.addBtn = null;
    target.rlItemLayout = null;
    target.productCard = null;
  }
}
