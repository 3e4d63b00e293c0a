/*
 * Connects each view field of the cart row holder to its view in the inflated row, looked up by
 * resource id, and sends taps on the minus and plus quantity buttons to the holder's
 * onViewClicked. The constructor does every lookup and sets both listeners in one pass. unbind
 * undoes that work: it nulls each field and removes both click listeners. The two button views are
 * also kept in this object's own fields, because unbind still needs them after it has nulled the
 * holder's fields. An instance can be unbound only once.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class CartGroupableItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, and that null is also the sign that the
     * bindings are already gone.
     */
    private com.Bralenor.adapters.CartGroupableItemListAdapter.ViewHolder target;
    /**
     * The raw button views are kept here so unbind can remove their listeners; by that point the
     * holder's own fields are already null and cannot be used for this.
     */
    private View viewMinusQtyBtn;
    private View viewPlusQtyBtn;

    /**
     * Looks up each view under source by id and casts it to the field's type. A missing id or a
     * view of another class makes the lookup throw, and the quoted text names the field (and the
     * method) in the error message. So the row layout must contain every id listed here, with
     * matching view classes.
     */
    public CartGroupableItemListAdapter$ViewHolder_ViewBinding(final com.Bralenor.adapters.CartGroupableItemListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
        target.cvIvImage = Utils.findRequiredViewAsType(source, R.id.cv_iv_image, "field 'cvIvImage'", CardView.class);
        target.rlItemImage = Utils.findRequiredViewAsType(source, R.id.rl_item_image, "field 'rlItemImage'", RelativeLayout.class);
        target.ivVegNonveg = Utils.findRequiredViewAsType(source, R.id.iv_veg_nonveg, "field 'ivVegNonveg'", ImageView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
        target.tvItemSize = Utils.findRequiredViewAsType(source, R.id.tv_item_size, "field 'tvItemSize'", TextView.class);
        // Fetched as a plain View first and cast afterwards, because the same view also gets a
        // click listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.minus_qty_btn, "field 'minusQtyBtn' and method 'onViewClicked'");
        target.minusQtyBtn = Utils.castView(view, R.id.minus_qty_btn, "field 'minusQtyBtn'", ImageView.class);
        viewMinusQtyBtn = view;
        // The debouncing listener drops a click that comes right after another one, so a fast
        // double tap does not send two quantity changes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both buttons call the same method, which tells them apart by the clicked view's
                // id.
                target.onViewClicked(clickedView);
            }
        });
        target.txtQty = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'txtQty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.plus_qty_btn, "field 'plusQtyBtn' and method 'onViewClicked'");
        target.plusQtyBtn = Utils.castView(view, R.id.plus_qty_btn, "field 'plusQtyBtn'", ImageView.class);
        viewPlusQtyBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layoutQty = Utils.findRequiredViewAsType(source, R.id.layout_qty, "field 'layoutQty'", LinearLayout.class);
        target.tvOldAmount = Utils.findRequiredViewAsType(source, R.id.tv_old_amount, "field 'tvOldAmount'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.rlNormalQtyAmount = Utils.findRequiredViewAsType(source, R.id.rl_normal_qty_amount, "field 'rlNormalQtyAmount'", RelativeLayout.class);
        target.tvEdvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_edv_quantity, "field 'tvEdvQuantity'", TextView.class);
        target.tvEdvOldAmount = Utils.findRequiredViewAsType(source, R.id.tv_edv_old_amount, "field 'tvEdvOldAmount'", TextView.class);
        target.tvEdvAmount = Utils.findRequiredViewAsType(source, R.id.tv_edv_amount, "field 'tvEdvAmount'", TextView.class);
        target.rlEdvQtyAmount = Utils.findRequiredViewAsType(source, R.id.rl_edv_qty_amount, "field 'rlEdvQtyAmount'", RelativeLayout.class);
        target.rlItemDetail = Utils.findRequiredViewAsType(source, R.id.rl_item_detail, "field 'rlItemDetail'", RelativeLayout.class);
        target.tvAddedToppings = Utils.findRequiredViewAsType(source, R.id.tv_added_toppings, "field 'tvAddedToppings'", TextView.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        // Cast to the custom text view class because the adapter calls its setFormattedText; a
        // plain TextView with this id in the layout would fail the cast.
        target.tvReplacedToppings = Utils.findRequiredViewAsType(source, R.id.tv_replaced_toppings, "field 'tvReplacedToppings'", CustomTextView.class);
        target.llReplaced = Utils.findRequiredViewAsType(source, R.id.ll_replaced, "field 'llReplaced'", LinearLayout.class);
        target.llCustomization = Utils.findRequiredViewAsType(source, R.id.ll_customization, "field 'llCustomization'", LinearLayout.class);
        target.tvNormalQuantity = Utils.findRequiredViewAsType(source, R.id.tv_normal_quantity, "field 'tvNormalQuantity'", TextView.class);
        target.rlCustomisation = Utils.findRequiredViewAsType(source, R.id.rl_customisation, "field 'rlCustomisation'", RelativeLayout.class);
        target.llExtraCheese = Utils.findRequiredViewAsType(source, R.id.ll_extra_cheese, "field 'llExtraCheese'", LinearLayout.class);
        target.cbExtraCheese = Utils.findRequiredViewAsType(source, R.id.cb_extra_cheese, "field 'cbExtraCheese'", CheckBox.class);
        // The field's suffix says LL, but the view is looked up as a RelativeLayout, and the
        // layout must match that class.
        target.customizeHeaderLL = Utils.findRequiredViewAsType(source, R.id.customize_header_view, "field 'customizeHeaderLL'", RelativeLayout.class);
        target.llExtraCheeseAdded = Utils.findRequiredViewAsType(source, R.id.ll_extra_cheese_added, "field 'llExtraCheeseAdded'", LinearLayout.class);
        target.mDetailCustomizationLayout = Utils.findRequiredViewAsType(source, R.id.details_customization_layout, "field 'mDetailCustomizationLayout'", LinearLayout.class);
        target.mCustomizationTag = Utils.findRequiredViewAsType(source, R.id.customization_tag, "field 'mCustomizationTag'", TextView.class);
        target.mCustmoizationText = Utils.findRequiredViewAsType(source, R.id.your_cust_tag, "field 'mCustmoizationText'", TextView.class);
        target.mDropDownArrow = Utils.findRequiredViewAsType(source, R.id.customize_ic_down_arrow, "field 'mDropDownArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        com.Bralenor.adapters.CartGroupableItemListAdapter.ViewHolder target = this.target;
        // A second unbind call throws here instead of quietly doing nothing, because target was
        // already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above trips on any later call.
        this.target = null;

        // Drops each view reference so the holder no longer keeps the row's views reachable.
        target.ivItem = null;
        target.cvIvImage = null;
        target.rlItemImage = null;
        target.ivVegNonveg = null;
        target.tvItemName = null;
        target.tvItemDesc = null;
        target.tvItemSize = null;
        target.minusQtyBtn = null;
        target.txtQty = null;
        target.plusQtyBtn = null;
        target.layoutQty = null;
        target.tvOldAmount = null;
        target.tvAmount = null;
        target.rlNormalQtyAmount = null;
        target.tvEdvQuantity = null;
        target.tvEdvOldAmount = null;
        target.tvEdvAmount = null;
        target.rlEdvQtyAmount = null;
        target.rlItemDetail = null;
        target.tvAddedToppings = null;
        target.llAdd = null;
        target.tvReplacedToppings = null;
        target.llReplaced = null;
        target.llCustomization = null;
        target.tvNormalQuantity = null;
        target.rlCustomisation = null;
        target.llExtraCheese = null;
        target.cbExtraCheese = null;
        target.customizeHeaderLL = null;
        target.llExtraCheeseAdded = null;
        target.mDetailCustomizationLayout = null;
        target.mCustomizationTag = null;
        target.mCustmoizationText = null;
        target.mDropDownArrow = null;

        // Removes the button listeners, whose anonymous classes capture the holder, and then
        // forgets the views. It uses this object's own button copies, which are still set after
        // the holder's fields were nulled above.
        viewMinusQtyBtn.setOnClickListener(null);
        viewMinusQtyBtn = null;
        viewPlusQtyBtn.setOnClickListener(null);
        viewPlusQtyBtn = null;
    }
}
