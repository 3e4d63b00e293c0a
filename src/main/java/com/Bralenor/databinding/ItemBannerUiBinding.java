/*
 * Binds the item banner layout: a LinearLayout root holding a nested header binding and two
 * required RecyclerViews. inflate creates the tree, optionally adds it to the parent, and calls
 * bind. bind finds each child by id in order, building the header's own binding from the view it
 * finds. A missing id stops binding with a NullPointerException that names it.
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

public final class ItemBannerUiBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A binding object for the included header rather than a view, built by
   * ModuleCtaTitleBinding.bind from the child with id moduleHeader.
   */
  public final ModuleCtaTitleBinding moduleHeader;

  public final RecyclerView rvBanner;

  /**
   * A second RecyclerView, distinct from rvBanner. Both must exist in the layout or bind throws.
   */
  public final RecyclerView bannerRecyclerView;

  private ItemBannerUiBinding(LinearLayout rootView,
      ModuleCtaTitleBinding moduleHeader, RecyclerView rvBanner,
      RecyclerView bannerRecyclerView) {
    this.rootView = rootView;
    this.moduleHeader = moduleHeader;
    this.rvBanner = rvBanner;
    this.bannerRecyclerView = bannerRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBannerUiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached with parent supplying layout params, then added only if attachToParent is
    // true. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_banner_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBannerUiBinding bind(View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.moduleHeader;
      View moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }
      // The header lookup succeeded, so its view is handed to the nested bind. Views inside the
      // header are resolved there, not by this method.
      ModuleCtaTitleBinding binding_moduleHeader = ModuleCtaTitleBinding.bind(moduleHeader);

      id = R.id.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.banner_recycler_view;
      RecyclerView bannerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecyclerView == null) {
        break missingId;
      }

      // Reached only when the header and both RecyclerViews were found. A root that is not a
      // LinearLayout throws ClassCastException here, after all lookups.
      return new ItemBannerUiBinding((LinearLayout) rootView, binding_moduleHeader, rvBanner, bannerRecyclerView);
    }
    // Translates the first missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
