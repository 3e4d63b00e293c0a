/*
 * Connects a CartItemListAdapter.NormalViewHolder to the views of a single-product cart row. The
 * constructor looks up each required view by id, casts it to the holder field's type and stores
 * it. Eight of the views also get a debouncing click listener that calls the holder's single
 * onViewClicked. Those eight, plus the btn_no and btn_yes buttons, are remembered in private View
 * fields. unbind later clears every holder field and detaches those ten listeners. Because every
 * click goes through one method, the holder must tell the buttons apart by view id.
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

public class CartItemListAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null so that a repeated unbind can be detected.
   */
  private CartItemListAdapter.NormalViewHolder target;

  /**
   * Each of the following View fields holds a view that received a click listener, so that unbind
   * can remove exactly those listeners.
   */
  private View ivItemView;

  private View removeItemView;

  private View minusQtyView;

  private View deleteMinusQtyView;

  private View plusQtyView;

  private View ivEditView;

  private View ivDeleteView;

  private View editCartItemView;

  private View noButtonView;

  private View yesButtonView;

  /**
   * All lookups are required. If an id is missing from the inflated layout, or a view has an
   * unexpected class, an IllegalStateException is thrown that names the field from the description
   * string. After that the holder is never usable.
   */
  public CartItemListAdapter$NormalViewHolder_ViewBinding(
      final CartItemListAdapter.NormalViewHolder target, View source) {
    this.target = target;

    View view;
    // The product image is both a field and a click target. The holder treats a tap on it the same
    // as the edit buttons.
    view = Utils.findRequiredView(source, R.id.iv_item, "field 'ivItem' and method 'onViewClicked'");
    target.ivItem = Utils.castView(view, R.id.iv_item, "field 'ivItem'", ImageView.class);
    ivItemView = view;
    // Each listener captures the final target parameter. It forwards the clicked view, whose id is
    // what the holder switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handling are looked up and type-checked in one call.
    target.cvIvImage = Utils.findRequiredViewAsType(source, R.id.cv_iv_image, "field 'cvIvImage'", CardView.class);
    target.rlItemImage = Utils.findRequiredViewAsType(source, R.id.rl_item_image, "field 'rlItemImage'", RelativeLayout.class);
    target.ivVegNonveg = Utils.findRequiredViewAsType(source, R.id.iv_veg_nonveg, "field 'ivVegNonveg'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tvItemDesc'", TextView.class);
    target.tvItemSize = Utils.findRequiredViewAsType(source, R.id.tv_item_size, "field 'tvItemSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minus_qty_btn, "field 'minusQtyBtn' and method 'onViewClicked'");
    target.minusQtyBtn = Utils.castView(view, R.id.minus_qty_btn, "field 'minusQtyBtn'", ImageView.class);
    minusQtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete-style minus button is bound as a RelativeLayout rather than an ImageView. Its
    // field is spelled deteteIcon, and both the lookup and the holder's declaration must use that
    // same spelling.
    view = Utils.findRequiredView(source, R.id.delete_minus_qty_btn, "field 'deteteIcon' and method 'onViewClicked'");
    // castView throws if this id resolves to a view that is not a RelativeLayout.
    target.deteteIcon = Utils.castView(view, R.id.delete_minus_qty_btn, "field 'deteteIcon'", RelativeLayout.class);
    deleteMinusQtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtQty = Utils.findRequiredViewAsType(source, R.id.txt_qty, "field 'txtQty'", TextView.class);
    // The plus button gets its own listener. Whether a tap actually changes the quantity is
    // decided in the holder, not here.
    view = Utils.findRequiredView(source, R.id.plus_qty_btn, "field 'plusQtyBtn' and method 'onViewClicked'");
    target.plusQtyBtn = Utils.castView(view, R.id.plus_qty_btn, "field 'plusQtyBtn'", ImageView.class);
    plusQtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutQty = Utils.findRequiredViewAsType(source, R.id.layout_qty, "field 'layoutQty'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOldAmount = Utils.findRequiredViewAsType(source, R.id.tv_old_amount, "field 'tvOldAmount'", TextView.class);
    target.rlItemDetail = Utils.findRequiredViewAsType(source, R.id.rl_item_detail, "field 'rlItemDetail'", RelativeLayout.class);
    target.llCustomization = Utils.findRequiredViewAsType(source, R.id.ll_customization, "field 'llCustomization'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llReplaced = Utils.findRequiredViewAsType(source, R.id.ll_replaced, "field 'llReplaced'", LinearLayout.class);
    target.tvAddedTopings = Utils.findRequiredViewAsType(source, R.id.tv_added_toppings, "field 'tvAddedTopings'", TextView.class);
    // This lookup requires the project's CustomTextView class. A plain TextView at this id would
    // fail the type check.
    target.tvReplacedTopings = Utils.findRequiredViewAsType(source, R.id.tv_replaced_toppings, "field 'tvReplacedTopings'", CustomTextView.class);
    // iv_edit, edit_cart_item and iv_item all route to the same handler, which opens customisation
    // for the row.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", TextView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", TextView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLeftOption = Utils.findRequiredViewAsType(source, R.id.ll_left_option, "field 'llLeftOption'", RelativeLayout.class);
    target.llProducts = Utils.findRequiredViewAsType(source, R.id.ll_products, "field 'llProducts'", LinearLayout.class);
    target.mItemNotAvailableLayout = Utils.findRequiredViewAsType(source, R.id.item_not_available_layout, "field 'mItemNotAvailableLayout'", LinearLayout.class);
    target.tvNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_not_available, "field 'tvNotAvailable'", TextView.class);
    // The remove button is both a stored field and a click source, like iv_delete.
    view = Utils.findRequiredView(source, R.id.btn_remove_item, "field 'mButtonRemoveItem' and method 'onViewClicked'");
    target.mButtonRemoveItem = Utils.castView(view, R.id.btn_remove_item, "field 'mButtonRemoveItem'", TextView.class);
    removeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNormalQuantity = Utils.findRequiredViewAsType(source, R.id.tv_normal_quantity, "field 'tvNormalQuantity'", TextView.class);
    target.tvPotpFree = Utils.findRequiredViewAsType(source, R.id.potp_free_text, "field 'tvPotpFree'", TextView.class);
    target.rlCustomisation = Utils.findRequiredViewAsType(source, R.id.rl_customisation, "field 'rlCustomisation'", RelativeLayout.class);
    target.llExtraCheese = Utils.findRequiredViewAsType(source, R.id.ll_extra_cheese, "field 'llExtraCheese'", LinearLayout.class);
    target.llExtraCheeseAdded = Utils.findRequiredViewAsType(source, R.id.ll_extra_cheese_added, "field 'llExtraCheeseAdded'", LinearLayout.class);
    target.cbExtraCheese = Utils.findRequiredViewAsType(source, R.id.cb_extra_cheese, "field 'cbExtraCheese'", CheckBox.class);
    target.customizeHeaderLL = Utils.findRequiredViewAsType(source, R.id.customize_header_view, "field 'customizeHeaderLL'", RelativeLayout.class);
    // The edit_cart_item image view is the third edit entry point in this row.
    view = Utils.findRequiredView(source, R.id.edit_cart_item, "field 'mEditCartView' and method 'onViewClicked'");
    target.mEditCartView = Utils.castView(view, R.id.edit_cart_item, "field 'mEditCartView'", ImageView.class);
    editCartItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remove_layout = Utils.findRequiredViewAsType(source, R.id.remove_layout, "field 'remove_layout'", LinearLayout.class);
    target.mDetailCustomizationLayout = Utils.findRequiredViewAsType(source, R.id.details_customization_layout, "field 'mDetailCustomizationLayout'", LinearLayout.class);
    target.mCustomizationTag = Utils.findRequiredViewAsType(source, R.id.customization_tag, "field 'mCustomizationTag'", TextView.class);
    target.mCustmoizationText = Utils.findRequiredViewAsType(source, R.id.your_cust_tag, "field 'mCustmoizationText'", TextView.class);
    target.mDropDownArrow = Utils.findRequiredViewAsType(source, R.id.customize_ic_down_arrow, "field 'mDropDownArrow'", ImageView.class);
    // btn_no and btn_yes get only a listener and no holder field. Their views are reachable only
    // through these private fields.
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    noButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button's listener forwards to onViewClicked like the others. The holder then
    // hides the removal strip and asks the activity to remove the row.
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
    yesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind must be called at most once per binding.
   */
  @Override
  public void unbind() {
    CartItemListAdapter.NormalViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset to null, including the fields that were
    // also bound as click sources.
    target.ivItem = null;
    target.cvIvImage = null;
    target.rlItemImage = null;
    target.ivVegNonveg = null;
    target.tvItemName = null;
    target.tvItemDesc = null;
    target.tvItemSize = null;
    target.minusQtyBtn = null;
    target.deteteIcon = null;
    target.txtQty = null;
    target.plusQtyBtn = null;
    target.layoutQty = null;
    target.tvAmount = null;
    target.tvOldAmount = null;
    target.rlItemDetail = null;
    target.llCustomization = null;
    target.llAdd = null;
    target.llReplaced = null;
    target.tvAddedTopings = null;
    target.tvReplacedTopings = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.llLeftOption = null;
    target.llProducts = null;
    target.mItemNotAvailableLayout = null;
    target.tvNotAvailable = null;
    target.mButtonRemoveItem = null;
    target.tvNormalQuantity = null;
    target.tvPotpFree = null;
    target.rlCustomisation = null;
    target.llExtraCheese = null;
    target.llExtraCheeseAdded = null;
    target.cbExtraCheese = null;
    target.customizeHeaderLL = null;
    target.mEditCartView = null;
    target.remove_layout = null;
    target.mDetailCustomizationLayout = null;
    target.mCustomizationTag = null;
    target.mCustmoizationText = null;
    target.mDropDownArrow = null;

    // Detaching each listener releases the anonymous object that captured the holder. The ten View
    // fields are then cleared, so the binding holds no views.
    ivItemView.setOnClickListener(null);
    ivItemView = null;
    removeItemView.setOnClickListener(null);
    removeItemView = null;
    minusQtyView.setOnClickListener(null);
    minusQtyView = null;
    deleteMinusQtyView.setOnClickListener(null);
    deleteMinusQtyView = null;
    plusQtyView.setOnClickListener(null);
    plusQtyView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    editCartItemView.setOnClickListener(null);
    editCartItemView = null;
    noButtonView.setOnClickListener(null);
    noButtonView = null;
    yesButtonView.setOnClickListener(null);
    yesButtonView = null;
  }
}
