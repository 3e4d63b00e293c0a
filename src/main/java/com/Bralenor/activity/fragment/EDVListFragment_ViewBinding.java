/*
 * ButterKnife binding that fills the recycler view and shimmer fields of EDVListFragment from the
 * inflated layout and clears them on unbind. findRequiredViewAsType throws if an id is missing
 * from the layout or has the wrong view type.
 */
package com.Bralenor.activity.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class EDVListFragment_ViewBinding implements Unbinder {
  private EDVListFragment target;

  public EDVListFragment_ViewBinding(EDVListFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the view cannot be bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    EDVListFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mShimmerFrameLayout = null;
  }
}
