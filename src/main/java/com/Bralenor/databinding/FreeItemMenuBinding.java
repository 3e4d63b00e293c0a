/*
 * Binds the free_item_menu layout, whose root is a CardView, to typed fields covering its text
 * views, image buttons, quantity controls, a RecyclerView and shimmer placeholders. inflate
 * inflates the layout, optionally adds it to a parent and calls bind. bind checks each required ID
 * in a fixed sequence and builds the binding only when all of them are found. On the first missing
 * ID it throws a NullPointerException carrying that ID's resource name, so a returned binding
 * never has a null field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Class for free_item_menu.xml layout.
 *
 */
public final class FreeItemMenuBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; the same object is also published as rootCard.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final LinearLayout addLayout;

  /**
   * Alias of root exposed as a public field; bind fills it by casting rootView rather than by ID
   * lookup, so it can never trigger the missing-view error.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final CustomTextView contentTxt;

  @NonNull
  public final ImageView crossBtn;

  /**
   * Only the view is stored here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView crossSellRecyclerView;

  @NonNull
  public final LinearLayout crossSellSidesLayout;

  @NonNull
  public final CustomTextView crossSellTitleTxt;

  @NonNull
  public final CustomTextView crustSpinner;

  @NonNull
  public final CustomTextView crustSpinnerText;

  @NonNull
  public final CustomTextView discountTxt;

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

  /**
   * A plain TextView, as is titleShimmer, unlike the CustomTextView fields; bind requires these
   * IDs to name a TextView or a subclass of it.
   */
  @NonNull
  public final TextView priceShimmer;

  @NonNull
  public final CustomTextView quickAdd;

  @NonNull
  public final CardView shimmerLayout;

  /**
   * Class from the Facebook shimmer library; bind only stores it, so starting or stopping its
   * animation is left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final CustomTextView sizeSpinner;

  @NonNull
  public final CustomTextView sizeSpinnerText;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Typed View, so the view with ID thumbnail_shimmer may be of any class.
   */
  @NonNull
  public final View thumbnailShimmer;

  @NonNull
  public final TextView titleShimmer;

  @NonNull
  public final CustomTextView titleTxt;

  @NonNull
  public final CustomTextView txtBestseller;

  @NonNull
  public final CustomTextView txtCustomise;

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
   * Private and reached only from bind once every lookup has passed. Arguments are positional and
   * many share CustomTextView or ImageView, so they must follow the parameter order exactly; a
   * swap still compiles.
   */
  private FreeItemMenuBinding(@NonNull CardView root, @NonNull LinearLayout addLayout,
      @NonNull CardView rootCard, @NonNull CustomTextView contentTxt, @NonNull ImageView crossBtn,
      @NonNull RecyclerView crossSellRecyclerView, @NonNull LinearLayout crossSellSidesLayout,
      @NonNull CustomTextView crossSellTitleTxt, @NonNull CustomTextView crustSpinner,
      @NonNull CustomTextView crustSpinnerText, @NonNull CustomTextView discountTxt,
      @NonNull LinearLayout layoutQty, @NonNull ImageView likeBtn, @NonNull ImageView minusQtyBtn,
      @NonNull ImageView outOfStockBtn, @NonNull ImageView plusQtyBtn,
      @NonNull TextView priceShimmer, @NonNull CustomTextView quickAdd,
      @NonNull CardView shimmerLayout, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull CustomTextView sizeSpinner, @NonNull CustomTextView sizeSpinnerText,
      @NonNull ImageView thumbnail, @NonNull View thumbnailShimmer, @NonNull TextView titleShimmer,
      @NonNull CustomTextView titleTxt, @NonNull CustomTextView txtBestseller,
      @NonNull CustomTextView txtCustomise, @NonNull CustomTextView txtOldPrice,
      @NonNull CustomTextView txtPreviousOrder, @NonNull CustomTextView txtPrice,
      @NonNull CustomTextView txtQty, @NonNull ImageView vegBtn,
      @NonNull LinearLayout vegLayout) {
    this.root = root;
    this.addLayout = addLayout;
    this.rootCard = rootCard;
    this.contentTxt = contentTxt;
    this.crossBtn = crossBtn;
    this.crossSellRecyclerView = crossSellRecyclerView;
    this.crossSellSidesLayout = crossSellSidesLayout;
    this.crossSellTitleTxt = crossSellTitleTxt;
    this.crustSpinner = crustSpinner;
    this.crustSpinnerText = crustSpinnerText;
    this.discountTxt = discountTxt;
    this.layoutQty = layoutQty;
    this.likeBtn = likeBtn;
    this.minusQtyBtn = minusQtyBtn;
    this.outOfStockBtn = outOfStockBtn;
    this.plusQtyBtn = plusQtyBtn;
    this.priceShimmer = priceShimmer;
    this.quickAdd = quickAdd;
    this.shimmerLayout = shimmerLayout;
    this.shimmerViewContainer = shimmerViewContainer;
    this.sizeSpinner = sizeSpinner;
    this.sizeSpinnerText = sizeSpinnerText;
    this.thumbnail = thumbnail;
    this.thumbnailShimmer = thumbnailShimmer;
    this.titleShimmer = titleShimmer;
    this.titleTxt = titleTxt;
    this.txtBestseller = txtBestseller;
    this.txtCustomise = txtCustomise;
    this.txtOldPrice = txtOldPrice;
    this.txtPreviousOrder = txtPreviousOrder;
    this.txtPrice = txtPrice;
    this.txtQty = txtQty;
    this.vegBtn = vegBtn;
    this.vegLayout = vegLayout;
  }

  /**
   * Returns the root typed as CardView instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * The only inflate overload here; parent may be null only when attachToParent is false, since
   * attaching calls parent.addView.
   */
  @NonNull
  public static FreeItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's CardView root, which bind casts; passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.free_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any ID is missing, possibly after root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a CardView that contains every ID looked up below.
   */
  @NonNull
  public static FreeItemMenuBinding bind(@NonNull View rootView) {
    // Stays at the last ID tried, so after a failed lookup it names the missing view for the
    // message.
    int id;
    // Any break jumps past the constructor call to the throw. Example: a layout lacking like_btn
    // passes the first ten lookups, breaks with id set to R.id.like_btn, and none of the later IDs
    // are searched.
    missingId: {
      id = R.id.add_layout;
      // findChildViewById searches below rootView, never rootView itself, and returns null when
      // nothing matches; a match of the wrong class throws ClassCastException at this assignment
      // instead of taking the missing-view path.
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      // The cast comes after the add_layout check, so a tree lacking add_layout reports that
      // missing ID even when rootView is not a CardView; otherwise a root of another class throws
      // ClassCastException here.
      CardView rootCard = (CardView) rootView;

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

      id = R.id.cross_sell_recycler_view;
      RecyclerView crossSellRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (crossSellRecyclerView == null) {
        break missingId;
      }

      id = R.id.cross_sell_sides_layout;
      LinearLayout crossSellSidesLayout = ViewBindings.findChildViewById(rootView, id);
      if (crossSellSidesLayout == null) {
        break missingId;
      }

      id = R.id.cross_sell_title_txt;
      CustomTextView crossSellTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (crossSellTitleTxt == null) {
        break missingId;
      }

      id = R.id.crust_spinner;
      CustomTextView crustSpinner = ViewBindings.findChildViewById(rootView, id);
      if (crustSpinner == null) {
        break missingId;
      }

      id = R.id.crust_spinner_text;
      CustomTextView crustSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (crustSpinnerText == null) {
        break missingId;
      }

      id = R.id.discount_txt;
      CustomTextView discountTxt = ViewBindings.findChildViewById(rootView, id);
      if (discountTxt == null) {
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

      id = R.id.price_shimmer;
      TextView priceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (priceShimmer == null) {
        break missingId;
      }

      id = R.id.quick_add;
      CustomTextView quickAdd = ViewBindings.findChildViewById(rootView, id);
      if (quickAdd == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      CardView shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      // The view with this ID must be a ShimmerFrameLayout or a subclass; any other FrameLayout
      // fails here with ClassCastException.
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.size_spinner;
      CustomTextView sizeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sizeSpinner == null) {
        break missingId;
      }

      id = R.id.size_spinner_text;
      CustomTextView sizeSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (sizeSpinnerText == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_shimmer;
      View thumbnailShimmer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailShimmer == null) {
        break missingId;
      }

      id = R.id.title_shimmer;
      TextView titleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (titleShimmer == null) {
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

      id = R.id.txt_customise;
      CustomTextView txtCustomise = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomise == null) {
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

      // Reached only when every lookup above succeeded; rootView ends up in two fields, root and
      // rootCard.
      return new FreeItemMenuBinding((CardView) rootView, addLayout, rootCard, contentTxt, crossBtn,
          crossSellRecyclerView, crossSellSidesLayout, crossSellTitleTxt, crustSpinner,
          crustSpinnerText, discountTxt, layoutQty, likeBtn, minusQtyBtn, outOfStockBtn,
          plusQtyBtn, priceShimmer, quickAdd, shimmerLayout, shimmerViewContainer, sizeSpinner,
          sizeSpinnerText, thumbnail, thumbnailShimmer, titleShimmer, titleTxt, txtBestseller,
          txtCustomise, txtOldPrice, txtPreviousOrder, txtPrice, txtQty, vegBtn, vegLayout);
    }
    // getResourceName yields the full name, of the form package:id/like_btn for the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that want to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
