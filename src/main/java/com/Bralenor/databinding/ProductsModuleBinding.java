/*
 * Binds the home products module layout: a LinearLayoutCompat root whose header is wrapped in a
 * nested ModuleCtaTitleBinding and whose product list is a RecyclerView. inflate creates
 * item_home_products and calls bind, which finds both children by id and throws, naming the id, if
 * either is absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class ProductsModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ModuleCtaTitleBinding moduleHeader;

  @NonNull
  public final RecyclerView rvProducts;

  private ProductsModuleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ModuleCtaTitleBinding moduleHeader, @NonNull RecyclerView rvProducts) {
    this.rootView = rootView;
    this.moduleHeader = moduleHeader;
    this.rvProducts = rvProducts;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent but returns the inflated
    // view itself; attaching is then manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsModuleBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the id just tried, so the error names moduleHeader or rvProducts,
    // whichever is missing first.
    missingId: {
      id = R.id.moduleHeader;
      // Looked up as a plain View because its children are resolved by ModuleCtaTitleBinding, not
      // here.
      View moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }
      // The nested bind runs before the list lookup, so any failure inside
      // ModuleCtaTitleBinding.bind surfaces before rvProducts is checked.
      ModuleCtaTitleBinding binding_moduleHeader = ModuleCtaTitleBinding.bind(moduleHeader);

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other type raises ClassCastException here,
      // after both children were found.
      return new ProductsModuleBinding((LinearLayoutCompat) rootView, binding_moduleHeader,
          rvProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
