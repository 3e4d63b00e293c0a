/*
 * Binds the item summary row layout, rooted in a RelativeLayout, to 17 typed public fields.
 * inflate creates the tree and optionally adds it to the parent, then calls bind. bind looks up 16
 * children by id in order and throws, naming the first that is missing. Several field names do not
 * match their ids. Two fields share one id and so reference the same view. Anyone editing the
 * layout must map fields by the ids in bind, not by field names.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ItemSummaryLayoutVhBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView addedToppings;

  public final AppCompatImageView arrow;

  public final CustomTextView childItems;

  public final ImageView foodType;

  public final LinearLayout itemDetail;

  public final RelativeLayout itemNameHolder;

  public final LinearLayout llSizeCrustContainer;

  public final CustomTextView name;

  public final RelativeLayout rlRoot;

  public final CustomTextView tvItemPrice;

  public final CustomTextView tvQuantity;

  /**
   * Found with the id replaced_toppings, the same id used for replacedToppings. Both fields refer
   * to the same TextView.
   */
  public final TextView tvReplacedToppings;

  public final CustomTextView tvSizeCrust;

  public final TextView priceText;

  public final TextView quantityText;

  /**
   * Same view as tvReplacedToppings, since bind looks up replaced_toppings for both. Changing one
   * changes the other.
   */
  public final TextView replacedToppings;

  public final TextView sizeCrust;

  /**
   * Only bind calls this, and only with non-null views. The many TextView and CustomTextView
   * arguments are positional, so a swapped pair compiles but fills the wrong fields.
   */
  private ItemSummaryLayoutVhBinding(RelativeLayout rootView, TextView addedToppings,
      AppCompatImageView arrow, CustomTextView childItems, ImageView foodType,
      LinearLayout itemDetail, RelativeLayout itemNameHolder,
      LinearLayout llSizeCrustContainer, CustomTextView name, RelativeLayout rlRoot,
      CustomTextView tvItemPrice, CustomTextView tvQuantity,
      TextView tvReplacedToppings, CustomTextView tvSizeCrust,
      TextView priceText,
      TextView quantityText,
      TextView replacedToppings,
      TextView sizeCrust) {
    this.rootView = rootView;
    this.addedToppings = addedToppings;
    this.arrow = arrow;
    this.childItems = childItems;
    this.foodType = foodType;
    this.itemDetail = itemDetail;
    this.itemNameHolder = itemNameHolder;
    this.llSizeCrustContainer = llSizeCrustContainer;
    this.name = name;
    this.rlRoot = rlRoot;
    this.tvItemPrice = tvItemPrice;
    this.tvQuantity = tvQuantity;
    this.tvReplacedToppings = tvReplacedToppings;
    this.tvSizeCrust = tvSizeCrust;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.replacedToppings = replacedToppings;
    this.sizeCrust = sizeCrust;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with parent used only for layout params, then adds the root if
   * attachToParent is true. bind receives the layout root either way.
   */
  public static ItemSummaryLayoutVhBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_summary_layout_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is this layout's root and is a RelativeLayout. Each found view is cast
   * to its field's type. A CustomTextView field whose view is a plain TextView throws
   * ClassCastException instead of the missing-id exception.
   */
  public static ItemSummaryLayoutVhBinding bind(View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    // The first null lookup exits this block, and later views go unchecked. If both arrow and name
    // were absent, only arrow would be reported.
    missingId: {
      id = R.id.added_toppings;
      TextView addedToppings = ViewBindings.findChildViewById(rootView, id);
      if (addedToppings == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.child_items;
      CustomTextView childItems = ViewBindings.findChildViewById(rootView, id);
      if (childItems == null) {
        break missingId;
      }

      id = R.id.foodType;
      ImageView foodType = ViewBindings.findChildViewById(rootView, id);
      if (foodType == null) {
        break missingId;
      }

      id = R.id.itemDetail;
      LinearLayout itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }

      id = R.id.itemNameHolder;
      RelativeLayout itemNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemNameHolder == null) {
        break missingId;
      }

      id = R.id.ll_size_crust_container;
      LinearLayout llSizeCrustContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSizeCrustContainer == null) {
        break missingId;
      }

      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast happens after eight lookups. A root that is not a RelativeLayout fails with
      // ClassCastException only if those eight succeed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // The id priceTxt fills tvItemPrice. The separate priceText field comes from price_text.
      id = R.id.priceTxt;
      CustomTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      // tvQuantity is filled from quantityTxt, while quantityText below uses quantity_text.
      id = R.id.quantityTxt;
      CustomTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.replaced_toppings;
      TextView tvReplacedToppings = ViewBindings.findChildViewById(rootView, id);
      if (tvReplacedToppings == null) {
        break missingId;
      }

      // tvSizeCrust uses the id size_crust. The sizeCrust field further down uses a different id,
      // sizeCrust.
      id = R.id.size_crust;
      CustomTextView tvSizeCrust = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeCrust == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // Repeats the replaced_toppings lookup from above. It returns the view already bound, so
      // this check can fail only if that earlier one did.
      id = R.id.replaced_toppings;
      TextView replacedToppings = ViewBindings.findChildViewById(rootView, id);
      if (replacedToppings == null) {
        break missingId;
      }

      id = R.id.sizeCrust;
      TextView sizeCrust = ViewBindings.findChildViewById(rootView, id);
      if (sizeCrust == null) {
        break missingId;
      }

      // Reached once all 16 lookups succeed. rootView fills both the private root and rlRoot.
      return new ItemSummaryLayoutVhBinding((RelativeLayout) rootView, addedToppings, arrow,
          childItems, foodType, itemDetail, itemNameHolder, llSizeCrustContainer, name, rlRoot,
          tvItemPrice, tvQuantity, tvReplacedToppings, tvSizeCrust, priceText, quantityText, replacedToppings, sizeCrust);
    }
    // Resolves the missing view's numeric id to its resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
