/*
 * Wraps a filter layout whose root is a LinearLayout and gives typed access to a header section, a
 * product-count strip and a RecyclerView. inflate builds the view tree and passes it to bind. bind
 * finds each child by ID, wraps the two included sections in their own binding objects, and throws
 * if any child is absent.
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

public final class FilterRecyclerviewUiBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so this section's children are reached through
   * that binding's own fields.
   */
  public final ModuleCtaTitleBinding moduleHeader;

  public final ProductCountBlurBinding productCountStrip;

  public final RecyclerView rvFilterType;

  private FilterRecyclerviewUiBinding(LinearLayout rootView, ModuleCtaTitleBinding moduleHeader,
      ProductCountBlurBinding productCountStrip, RecyclerView rvFilterType) {
    this.rootView = rootView;
    this.moduleHeader = moduleHeader;
    this.productCountStrip = productCountStrip;
    this.rvFilterType = rvFilterType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FilterRecyclerviewUiBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup break straight to the exception below, with id
    // still holding the ID that was not found. Reaching the return skips the exception.
    missingId: {
      id = R.id.moduleHeader;
      View moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }
      // Delegates to the included section's own bind, which can throw for that section's missing
      // children before the next lookup here runs.
      ModuleCtaTitleBinding binding_moduleHeader = ModuleCtaTitleBinding.bind(moduleHeader);

      id = R.id.product_count_strip;
      View productCountStrip = ViewBindings.findChildViewById(rootView, id);
      if (productCountStrip == null) {
        break missingId;
      }
      ProductCountBlurBinding binding_productCountStrip = ProductCountBlurBinding.bind(productCountStrip);

      id = R.id.rvFilterType;
      RecyclerView rvFilterType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilterType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FilterRecyclerviewUiBinding((LinearLayout) rootView, binding_moduleHeader,
          binding_productCountStrip, rvFilterType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FilterRecyclerviewUiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from the parent without
    // adding the view. Attaching happens next if asked, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.filter_recyclerview_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
