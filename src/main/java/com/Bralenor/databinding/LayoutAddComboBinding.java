/*
 * Exposes layout_add_combo as five typed fields: btnAddCombo and ivArrow as plain views, and three
 * text views for the label, price and regular price. bind resolves them in declaration order and
 * throws with the first id it cannot find. Both inflate overloads end in bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of layout_add_combo, included by NextGenDynamicComboBuilderBinding as layoutAddCombo.
 */
public final class LayoutAddComboBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Stored as View and not as a concrete widget type, so any widget with this id satisfies bind.
   */
  public final View btnAddCombo;

  public final View ivArrow;

  public final TextView tvAddCombo;

  public final TextView tvPrice;

  public final TextView tvRegularPrice;

  private LayoutAddComboBinding(LinearLayout rootView, View btnAddCombo, View ivArrow, TextView tvAddCombo, TextView tvPrice, TextView tvRegularPrice) {
    this.rootView = rootView;
    this.btnAddCombo = btnAddCombo;
    this.ivArrow = ivArrow;
    this.tvAddCombo = tvAddCombo;
    this.tvPrice = tvPrice;
    this.tvRegularPrice = tvRegularPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutAddComboBinding inflate(LayoutInflater inflater) {
    // Shortcut for a detached root that passes a null parent and no attach.
    return inflate(inflater, null, false);
  }

  public static LayoutAddComboBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_combo, parent, false);
    // parent must be non-null here; the view was inflated with attachToRoot false, so it is added
    // exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAddComboBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that lookup; for example, a layout
    // lacking only tv_price passes the first three checks and reports tv_price.
    missingId: {
      id = R.id.btn_add_combo;
      View btnAddCombo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCombo == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      View ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_add_combo;
      TextView tvAddCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCombo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_regular_price;
      TextView tvRegularPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularPrice == null) {
        break missingId;
      }

      return new LayoutAddComboBinding((LinearLayout) rootView, btnAddCombo, ivArrow, tvAddCombo, tvPrice, tvRegularPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
