/*
 * Caches the views of one menu item card from the item_menu_others layout, so calling code can set
 * text, images and click handlers on them directly. inflate builds the layout from resources and
 * hands it to bind, and bind also accepts a view tree built elsewhere. bind checks twenty-two
 * required child ids in a fixed order and throws on the first one it cannot find, so every field
 * of a returned binding is non-null. The root itself must be a CardView and is exposed both
 * through getRoot and through the cardView field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ItemMenuOthersBinding implements ViewBinding {
  /**
   * Holds the same object as cardView; both are filled from the single root passed to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id. bind sets it to the root view itself, so this field and getRoot return
   * the same CardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomTextView contentTxt;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final CustomTextView discountTxt;

  @NonNull
  public final CustomTextView itemErrorTxt;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutQty;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final ImageView minusQtyBtn;

  @NonNull
  public final ImageView outOfStockBtn;

  @NonNull
  public final ImageView plusQtyBtn;

  @NonNull
  public final CustomTextView quickAdd;

  @NonNull
  public final CustomTextView quickAddDisabled;

  /**
   * Bound to the layout id rightlayout, written all lowercase with no underscore, unlike most ids
   * in this layout. An edit to that id in the layout must match the lookup in bind.
   */
  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final CustomTextView titleTxt;

  @NonNull
  public final CustomTextView txtBestseller;

  @NonNull
  public final CustomTextView txtOldPrice;

  @NonNull
  public final CustomTextView txtPreviousOrder;

  @NonNull
  public final CustomTextView txtPrice;

  @NonNull
  public final CustomTextView txtQty;

  @NonNull
  public final ImageView vegBtn;

  @NonNull
  public final LinearLayout vegLayout;

  /**
   * Private, so only bind creates instances, and only after every child lookup has returned
   * non-null.
   */
  private ItemMenuOthersBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CustomTextView contentTxt, @NonNull ImageView crossBtn,
      @NonNull CustomTextView discountTxt, @NonNull CustomTextView itemErrorTxt,
      @NonNull LinearLayout layout, @NonNull LinearLayout layoutQty, @NonNull ImageView likeBtn,
      @NonNull ImageView minusQtyBtn, @NonNull ImageView outOfStockBtn,
      @NonNull ImageView plusQtyBtn, @NonNull CustomTextView quickAdd,
      @NonNull CustomTextView quickAddDisabled, @NonNull LinearLayout rightLayout,
      @NonNull ImageView thumbnail, @NonNull CustomTextView titleTxt,
      @NonNull CustomTextView txtBestseller, @NonNull CustomTextView txtOldPrice,
      @NonNull CustomTextView txtPreviousOrder, @NonNull CustomTextView txtPrice,
      @NonNull CustomTextView txtQty, @NonNull ImageView vegBtn,
      @NonNull LinearLayout vegLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentTxt = contentTxt;
    this.crossBtn = crossBtn;
    this.discountTxt = discountTxt;
    this.itemErrorTxt = itemErrorTxt;
    this.layout = layout;
    this.layoutQty = layoutQty;
    this.likeBtn = likeBtn;
    this.minusQtyBtn = minusQtyBtn;
    this.outOfStockBtn = outOfStockBtn;
    this.plusQtyBtn = plusQtyBtn;
    this.quickAdd = quickAdd;
    this.quickAddDisabled = quickAddDisabled;
    this.rightLayout = rightLayout;
    this.thumbnail = thumbnail;
    this.titleTxt = titleTxt;
    this.txtBestseller = txtBestseller;
    this.txtOldPrice = txtOldPrice;
    this.txtPreviousOrder = txtPreviousOrder;
    this.txtPrice = txtPrice;
    this.txtQty = txtQty;
    this.vegBtn = vegBtn;
    this.vegLayout = vegLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater, so the parent is used only to build the root's layout
   * parameters. The view is then attached by hand when attachToParent is true.
   */
  @NonNull
  public static ItemMenuOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_others, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    // With false, parent may be null and the view stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks any required id, bind throws here. inflate therefore either
    // returns a complete binding or no binding at all.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a CardView, whether it came from inflate or from
   * other code. Each call returns a new binding.
   */
  @NonNull
  public static ItemMenuOthersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example of the id tracking: if content_txt and cross_btn are found but discount_txt is not,
    // the break leaves id equal to R.id.discount_txt, and that name goes into the message.
    missingId: {
      // This cast runs before any lookup. A root that is not a CardView throws ClassCastException
      // even when every child id is present, and no missing-view message is produced.
      CardView cardView = (CardView) rootView;

      id = R.id.content_txt;
      CustomTextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.cross_btn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.discount_txt;
      CustomTextView discountTxt = ViewBindings.findChildViewById(rootView, id);
      if (discountTxt == null) {
        break missingId;
      }

      id = R.id.item_error_txt;
      CustomTextView itemErrorTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemErrorTxt == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_qty;
      LinearLayout layoutQty = ViewBindings.findChildViewById(rootView, id);
      if (layoutQty == null) {
        break missingId;
      }

      id = R.id.like_btn;
      ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.minus_qty_btn;
      ImageView minusQtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusQtyBtn == null) {
        break missingId;
      }

      id = R.id.out_of_stock_btn;
      ImageView outOfStockBtn = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockBtn == null) {
        break missingId;
      }

      id = R.id.plus_qty_btn;
      ImageView plusQtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusQtyBtn == null) {
        break missingId;
      }

      id = R.id.quick_add;
      CustomTextView quickAdd = ViewBindings.findChildViewById(rootView, id);
      if (quickAdd == null) {
        break missingId;
      }

      id = R.id.quick_add_disabled;
      CustomTextView quickAddDisabled = ViewBindings.findChildViewById(rootView, id);
      if (quickAddDisabled == null) {
        break missingId;
      }

      id = R.id.rightlayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title_txt;
      CustomTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.txt_bestseller;
      CustomTextView txtBestseller = ViewBindings.findChildViewById(rootView, id);
      if (txtBestseller == null) {
        break missingId;
      }

      id = R.id.txt_old_price;
      CustomTextView txtOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPrice == null) {
        break missingId;
      }

      id = R.id.txt_previous_order;
      CustomTextView txtPreviousOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtPreviousOrder == null) {
        break missingId;
      }

      id = R.id.txt_price;
      CustomTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_qty;
      CustomTextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.veg_btn;
      ImageView vegBtn = ViewBindings.findChildViewById(rootView, id);
      if (vegBtn == null) {
        break missingId;
      }

      id = R.id.veg_layout;
      LinearLayout vegLayout = ViewBindings.findChildViewById(rootView, id);
      if (vegLayout == null) {
        break missingId;
      }

      // The root is cast again here, but it is the same object already held in cardView, so the
      // rootView and cardView fields end up referring to one view.
      return new ItemMenuOthersBinding((CardView) rootView, cardView, contentTxt, crossBtn,
          discountTxt, itemErrorTxt, layout, layoutQty, likeBtn, minusQtyBtn, outOfStockBtn,
          plusQtyBtn, quickAdd, quickAddDisabled, rightLayout, thumbnail, titleTxt, txtBestseller,
          txtOldPrice, txtPreviousOrder, txtPrice, txtQty, vegBtn, vegLayout);
    }
    // The resource name of the first missing id, in package:type/entry form, is appended to the
    // message so the failing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
