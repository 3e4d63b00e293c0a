/*
 * Binds an up-sell strip made of an action view, a title view and a RecyclerView for the items.
 * inflate builds the tree and passes it to bind. bind finds action_view, rv_up_sell and title_view
 * in that order and returns a binding only when all three exist; otherwise it throws, naming the
 * first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of product_big_small_up_sell, included by ProductBigSmallBinding as upSell.
 */
public final class ProductBigSmallUpSellBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View actionView;

  /**
   * Typed RecyclerView, so bind's assignment from the generic lookup throws ClassCastException if
   * the view under rv_up_sell is of another type.
   */
  public final RecyclerView rvUpSell;

  public final View titleView;

  private ProductBigSmallUpSellBinding(LinearLayout rootView, View actionView, RecyclerView rvUpSell, View titleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.rvUpSell = rvUpSell;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProductBigSmallUpSellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductBigSmallUpSellBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.product_big_small_up_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductBigSmallUpSellBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_view;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.rv_up_sell;
      RecyclerView rvUpSell = ViewBindings.findChildViewById(rootView, id);
      if (rvUpSell == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All three children are confirmed non-null at this point; only the root cast to
      // LinearLayout can still fail.
      return new ProductBigSmallUpSellBinding((LinearLayout) rootView, actionView, rvUpSell, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
