/*
 * Holds the nine views of layout_extra_cheese behind public final fields: a container, two images,
 * title, description and price texts, and add and remove controls. bind finds each one by id in
 * the order the fields are declared. Only after all are present does it cast the root to
 * LinearLayout and build the holder. Any absent id ends the search and throws with that id's name.
 * inflate only creates the tree and optionally attaches it before calling bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of layout_extra_cheese, included by CustomizationOptionsBinding as layoutExtraCheese.
 */
public final class LayoutExtraCheeseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View clExtraCheese;

  public final ImageView ivExtraCheeseBackground;

  public final ImageView ivExtraCheeseIcon;

  public final TextView tvExtraCheeseTitle;

  public final TextView tvExtraCheeseDescription;

  public final TextView tvExtraCheesePrice;

  /**
   * A TextView despite its btn prefix; bind enforces that type through the inferred cast.
   */
  public final TextView btnAdd;

  /**
   * A LinearLayout; bind looks up tv_remove from the root, so that view is found wherever it sits
   * under the root, not only inside this group.
   */
  public final LinearLayout btnRemove;

  public final TextView tvRemove;

  private LayoutExtraCheeseBinding(LinearLayout rootView, View clExtraCheese,
      ImageView ivExtraCheeseBackground, ImageView ivExtraCheeseIcon, TextView tvExtraCheeseTitle,
      TextView tvExtraCheeseDescription, TextView tvExtraCheesePrice, TextView btnAdd,
      LinearLayout btnRemove, TextView tvRemove) {
    this.rootView = rootView;
    this.clExtraCheese = clExtraCheese;
    this.ivExtraCheeseBackground = ivExtraCheeseBackground;
    this.ivExtraCheeseIcon = ivExtraCheeseIcon;
    this.tvExtraCheeseTitle = tvExtraCheeseTitle;
    this.tvExtraCheeseDescription = tvExtraCheeseDescription;
    this.tvExtraCheesePrice = tvExtraCheesePrice;
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.tvRemove = tvRemove;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutExtraCheeseBinding inflate(LayoutInflater inflater) {
    // A null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  public static LayoutExtraCheeseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; attaching is done by hand
    // just after.
    View root = inflater.inflate(R.layout.layout_extra_cheese, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutExtraCheeseBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_extra_cheese;
      // Kept as plain View, so bind checks only the id of this container, not its class.
      View clExtraCheese = ViewBindings.findChildViewById(rootView, id);
      if (clExtraCheese == null) {
        break missingId;
      }

      id = R.id.iv_extra_cheese_background;
      ImageView ivExtraCheeseBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraCheeseBackground == null) {
        break missingId;
      }

      id = R.id.iv_extra_cheese_icon;
      ImageView ivExtraCheeseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraCheeseIcon == null) {
        break missingId;
      }

      id = R.id.tv_extra_cheese_title;
      TextView tvExtraCheeseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraCheeseTitle == null) {
        break missingId;
      }

      id = R.id.tv_extra_cheese_description;
      TextView tvExtraCheeseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraCheeseDescription == null) {
        break missingId;
      }

      id = R.id.tv_extra_cheese_price;
      TextView tvExtraCheesePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraCheesePrice == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      // Unlike the text lookups, this one requires a LinearLayout, so a view of another type with
      // id btn_remove throws ClassCastException instead of reaching the missing-id path.
      LinearLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      return new LayoutExtraCheeseBinding((LinearLayout) rootView, clExtraCheese,
          ivExtraCheeseBackground, ivExtraCheeseIcon, tvExtraCheeseTitle, tvExtraCheeseDescription,
          tvExtraCheesePrice, btnAdd, btnRemove, tvRemove);
    }
    // id holds the first failed lookup; if btn_add and tv_remove are both missing, only btn_add is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
