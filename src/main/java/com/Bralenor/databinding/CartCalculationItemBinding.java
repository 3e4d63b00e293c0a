/*
 * Keeps one reference to each view of the cart_calculation_item layout so callers need not search
 * the view tree again. inflate builds the layout and passes its root to bind. bind looks up seven
 * child views by id in a fixed order and either returns a filled binding or throws an exception
 * naming the first id it could not find. Every field is final and is set once in the private
 * constructor, which only bind calls.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CartCalculationItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the inflated root to ConstraintLayout, so
   * the layout's top element must be one.
   */
  private final ConstraintLayout root;

  public final View dottedViewSepDiscount;

  public final AppCompatImageView ivCartItemCheckbox;

  public final ImageView ivDropDown;

  public final RecyclerView rvCartSubitem;

  public final CustomTextView tvCartModuleSubvalue;

  public final CustomTextView tvCartModuleTitle;

  public final CustomTextView tvCartModuleValue;

  private CartCalculationItemBinding(ConstraintLayout root, View dottedViewSepDiscount,
      AppCompatImageView ivCartItemCheckbox, ImageView ivDropDown, RecyclerView rvCartSubitem,
      CustomTextView tvCartModuleSubvalue, CustomTextView tvCartModuleTitle,
      CustomTextView tvCartModuleValue) {
    this.root = root;
    this.dottedViewSepDiscount = dottedViewSepDiscount;
    this.ivCartItemCheckbox = ivCartItemCheckbox;
    this.ivDropDown = ivDropDown;
    this.rvCartSubitem = rvCartSubitem;
    this.tvCartModuleSubvalue = tvCartModuleSubvalue;
    this.tvCartModuleTitle = tvCartModuleTitle;
    this.tvCartModuleValue = tvCartModuleValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CartCalculationItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind needs; parent still supplies layout params. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cart_calculation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCalculationItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // If, say, rvCartSubitem is the first lookup to return null, id still holds
    // R.id.rv_cart_subitem when break leaves the block, and the exception below names that id.
    missingId: {
      id = R.id.dotted_view_sep_discount;
      View dottedViewSepDiscount = ViewBindings.findChildViewById(rootView, id);
      if (dottedViewSepDiscount == null) {
        break missingId;
      }

      id = R.id.iv_cart_item_checkbox;
      AppCompatImageView ivCartItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCartItemCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.rv_cart_subitem;
      RecyclerView rvCartSubitem = ViewBindings.findChildViewById(rootView, id);
      if (rvCartSubitem == null) {
        break missingId;
      }

      id = R.id.tv_cart_module_subvalue;
      CustomTextView tvCartModuleSubvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvCartModuleSubvalue == null) {
        break missingId;
      }

      id = R.id.tv_cart_module_title;
      CustomTextView tvCartModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCartModuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_cart_module_value;
      CustomTextView tvCartModuleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCartModuleValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new CartCalculationItemBinding((ConstraintLayout) rootView, dottedViewSepDiscount,
          ivCartItemCheckbox, ivDropDown, rvCartSubitem, tvCartModuleSubvalue, tvCartModuleTitle,
          tvCartModuleValue);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message ends in
    // id/ followed by the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
