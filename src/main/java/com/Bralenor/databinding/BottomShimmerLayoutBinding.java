/*
 * Wraps bottom_shimmer_layout, whose root is a ShimmerFrameLayout and which exposes no child
 * views. inflate creates the tree, and bind only checks and casts the root.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of bottom_shimmer_layout, included by CheckoutLayoutBinding as bottomShimmerLayout.
 */
public final class BottomShimmerLayoutBinding implements ViewBinding {
  private final ShimmerFrameLayout rootView;

  private BottomShimmerLayoutBinding(ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  public static BottomShimmerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomShimmerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomShimmerLayoutBinding bind(View rootView) {
    // The explicit check gives a NullPointerException naming rootView before the cast is reached.
    // A non-null root of any other class fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BottomShimmerLayoutBinding((ShimmerFrameLayout) rootView);
  }
}
