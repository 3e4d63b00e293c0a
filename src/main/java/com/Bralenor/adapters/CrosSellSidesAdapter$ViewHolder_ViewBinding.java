/*
 * Binds the views of a cross-sell card into CrosSellSidesAdapter.ViewHolder, including the add
 * button and the quantity stepper (layout, minus, plus and count). The constructor finds each view
 * by id and casts it to the field's type. unbind nulls every field and may be called only once.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class CrosSellSidesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CrosSellSidesAdapter.ViewHolder target;

  public CrosSellSidesAdapter$ViewHolder_ViewBinding(CrosSellSidesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.ivVegNonveg = Utils.findRequiredViewAsType(source, R.id.iv_veg_nonveg, "field 'ivVegNonveg'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.rlImageLayout = Utils.findRequiredViewAsType(source, R.id.rlImageLayout, "field 'rlImageLayout'", FrameLayout.class);
    // The field addBtn is bound to id add_cross_sell, so the row layout must use that id.
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_cross_sell, "field 'addBtn'", TextView.class);
    target.rlItemLayout = Utils.findRequiredViewAsType(source, R.id.rlItemLayout, "field 'rlItemLayout'", RelativeLayout.class);
    target.productCard = Utils.findRequiredViewAsType(source, R.id.productCard, "field 'productCard'", CardView.class);
    // These four views make up the stepper, which is shown in place of the add button once an item
    // has a quantity.
    target.qtyLayoutCrossSell = Utils.findRequiredViewAsType(source, R.id.layout_qty_cross_sell, "field 'qtyLayoutCrossSell'", LinearLayout.class);
    target.minusQtyBtn = Utils.findRequiredViewAsType(source, R.id.minus_qty_btn_cross_sell, "field 'minusQtyBtn'", ImageView.class);
    target.plusQtyBtn = Utils.findRequiredViewAsType(source, R.id.plus_qty_btn_cross_sell, "field 'plusQtyBtn'", ImageView.class);
    target.qtyCrossSell = Utils.findRequiredViewAsType(source, R.id.txt_qty_cross_sell, "field 'qtyCrossSell'", TextView.class);
  }

  @Override
  public void unbind() {
    CrosSellSidesAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImage = null;
    target.ivVegNonveg = null;
    target.tvItemName = null;
    target.tvAmount = null;
    target.rlImageLayout = null;
    target.addBtn = null;
    target.rlItemLayout = null;
    target.productCard = null;
    target.qtyLayoutCrossSell = null;
    target.minusQtyBtn = null;
    target.plusQtyBtn = null;
    target.qtyCrossSell = null;
  }
}
