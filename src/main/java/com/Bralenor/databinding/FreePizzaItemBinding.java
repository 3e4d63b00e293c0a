/*
 * Binds the add_more_free_pizza_item_ui layout, whose root is a RelativeLayout, to ten typed view
 * fields. inflate creates the tree and hands it to bind. bind resolves each id in a fixed order
 * and throws at the first one it cannot find. The root is exposed twice: as getRoot() and as
 * pizzaContainer, which bind takes straight from the root rather than by lookup.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class FreePizzaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deletePizzaIv;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final TextView oldPriceTv;

  /**
   * This is the root itself, the same object that getRoot() returns, so changing one changes the
   * other.
   */
  @NonNull
  public final RelativeLayout pizzaContainer;

  @NonNull
  public final ImageView pizzaIv;

  @NonNull
  public final TextView pizzaTitleTv;

  /**
   * container and deletePizzaIcon are typed as plain View, so a caller must cast them to use any
   * widget-specific methods.
   */
  @NonNull
  public final View container;

  @NonNull
  public final View deletePizzaIcon;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView pizzaTitle;

  private FreePizzaItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deletePizzaIv, @NonNull TextView newPrice, @NonNull TextView oldPriceTv,
      @NonNull RelativeLayout pizzaContainer, @NonNull ImageView pizzaIv,
      @NonNull TextView pizzaTitleTv,
      @NonNull View container,
      @NonNull View deletePizzaIcon,
      @NonNull TextView oldPrice,
      @NonNull TextView pizzaTitle) {
    this.rootView = rootView;
    this.deletePizzaIv = deletePizzaIv;
    this.newPrice = newPrice;
    this.oldPriceTv = oldPriceTv;
    this.pizzaContainer = pizzaContainer;
    this.pizzaIv = pizzaIv;
    this.pizzaTitleTv = pizzaTitleTv;
    this.container = container;
    this.deletePizzaIcon = deletePizzaIcon;
    this.oldPrice = oldPrice;
    this.pizzaTitle = pizzaTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreePizzaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps the parent's layout
    // params while leaving attachment optional. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.add_more_free_pizza_item_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreePizzaItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id. That id
    // is what the code after the block reports.
    missingId: {
      id = R.id.delete_pizza_iv;
      ImageView deletePizzaIv = ViewBindings.findChildViewById(rootView, id);
      if (deletePizzaIv == null) {
        break missingId;
      }

      id = R.id.new_price;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.old_price_tv;
      TextView oldPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // given view and never matches it. This cast runs after the first three lookups, so a root
      // of another type throws ClassCastException here only once delete_pizza_iv, new_price and
      // old_price_tv have been found.
      RelativeLayout pizzaContainer = (RelativeLayout) rootView;

      id = R.id.pizza_iv;
      ImageView pizzaIv = ViewBindings.findChildViewById(rootView, id);
      if (pizzaIv == null) {
        break missingId;
      }

      id = R.id.pizza_title_tv;
      TextView pizzaTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pizzaTitleTv == null) {
        break missingId;
      }

      // container, delete_pizza_icon, old_price and pizza_title are required in addition to the
      // similarly named views above, so the layout must hold both sets.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete_pizza_icon;
      View deletePizzaIcon = ViewBindings.findChildViewById(rootView, id);
      if (deletePizzaIcon == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.pizza_title;
      TextView pizzaTitle = ViewBindings.findChildViewById(rootView, id);
      if (pizzaTitle == null) {
        break missingId;
      }

      // A second cast of the same root to RelativeLayout. It cannot fail, because the earlier cast
      // has already succeeded.
      return new FreePizzaItemBinding((RelativeLayout) rootView, deletePizzaIv, newPrice,
          oldPriceTv, pizzaContainer, pizzaIv, pizzaTitleTv, container, deletePizzaIcon, oldPrice, pizzaTitle);
    }
    // For example, a layout that has delete_pizza_iv but lacks new_price breaks at the second
    // lookup, and the exception message ends in ":id/new_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
