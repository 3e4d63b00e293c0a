/*
 * Binds a combo-savings layout that shows a product name, a description and a price. inflate
 * creates the layout and passes it to bind. bind casts the root to ConstraintLayout and finds the
 * three text views by id, in order. It then either returns a binding that holds them or throws a
 * NullPointerException naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class LayoutDynamicComboSavingsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * layout is the root view itself, the same object getRoot returns, not a separate child.
   */
  public final ConstraintLayout layout;

  public final CustomTextView tvPrice;

  public final CustomTextView tvProductDesc;

  public final CustomTextView tvProductName;

  private LayoutDynamicComboSavingsBinding(ConstraintLayout rootView, ConstraintLayout layout,
      CustomTextView tvPrice, CustomTextView tvProductDesc, CustomTextView tvProductName) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvPrice = tvPrice;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutDynamicComboSavingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root for bind to use; calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_dynamic_combo_savings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDynamicComboSavingsBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing-id check runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvPrice;
      CustomTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductDesc;
      CustomTextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      CustomTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      return new LayoutDynamicComboSavingsBinding((ConstraintLayout) rootView, layout, tvPrice,
          tvProductDesc, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
