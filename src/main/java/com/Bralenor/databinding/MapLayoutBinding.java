/*
 * Wraps map_layout, which exposes no child views, so the binding only keeps its LinearLayout root.
 * inflate passes the created view to bind, which checks it for null and casts it.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralenor.srilanka.R;

/**
 * Holds the views of map_layout, included by OrderTrackingActivityBinding as mapLayout.
 */
public final class MapLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  private MapLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MapLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapLayoutBinding bind(View rootView) {
    // With no children to look up, this explicit check is what rejects a null root, with rootView
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type throws ClassCastException here.
    return new MapLayoutBinding((LinearLayout) rootView);
  }
}
