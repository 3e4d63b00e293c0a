/*
 * Binds the next_gen_cart_cross_sell_widget layout: two RecyclerViews are taken directly, and two
 * included layouts are wrapped in SectionTitleBinding and ProgressBarLayoutBinding. bind checks
 * the four ids in order and builds each nested binding as soon as its view is found. It throws a
 * NullPointerException naming the first absent id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class NextGenCartCrossSellWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SectionTitleBinding itemSectionCrossSell;

  @NonNull
  public final RecyclerView rvCrossSell;

  @NonNull
  public final RecyclerView rvCrossSellFilter;

  @NonNull
  public final ProgressBarLayoutBinding scrollbar;

  private NextGenCartCrossSellWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionTitleBinding itemSectionCrossSell, @NonNull RecyclerView rvCrossSell,
      @NonNull RecyclerView rvCrossSellFilter, @NonNull ProgressBarLayoutBinding scrollbar) {
    this.root = rootView;
    this.itemSectionCrossSell = itemSectionCrossSell;
    this.rvCrossSell = rvCrossSell;
    this.rvCrossSellFilter = rvCrossSellFilter;
    this.scrollbar = scrollbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NextGenCartCrossSellWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only on request. In that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.next_gen_cart_cross_sell_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenCartCrossSellWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.item_section_cross_sell;
      View itemSectionCrossSell = ViewBindings.findChildViewById(rootView, id);
      if (itemSectionCrossSell == null) {
        break missingId;
      }
      // If this nested bind throws, rv_cross_sell and the ids after it are never looked up.
      SectionTitleBinding binding_itemSectionCrossSell = SectionTitleBinding.bind(itemSectionCrossSell);

      id = R.id.rv_cross_sell;
      RecyclerView rvCrossSell = ViewBindings.findChildViewById(rootView, id);
      if (rvCrossSell == null) {
        break missingId;
      }

      id = R.id.rv_cross_sell_filter;
      RecyclerView rvCrossSellFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvCrossSellFilter == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      View scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }
      // The view under the id scrollbar is exposed only as a ProgressBarLayoutBinding, not as a
      // view field.
      ProgressBarLayoutBinding binding_scrollbar = ProgressBarLayoutBinding.bind(scrollbar);

      // Only reached with all four lookups satisfied. The root must be a ConstraintLayout or this
      // cast throws.
      return new NextGenCartCrossSellWidgetBinding((ConstraintLayout) rootView,
          binding_itemSectionCrossSell, rvCrossSell, rvCrossSellFilter, binding_scrollbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
