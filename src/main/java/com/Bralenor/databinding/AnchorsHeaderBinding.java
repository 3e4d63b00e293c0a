/*
 * Wraps an inflated anchors_header tree so its LinearLayout root and the loading_view child can be
 * reached as fields. Both inflate overloads build the view tree and pass it to bind, which looks
 * the child up once and fails fast if it is absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of anchors_header, included by NextGenMenuBinding as anchorsHeader.
 */
public final class AnchorsHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View loadingView;

  private AnchorsHeaderBinding(LinearLayout rootView, View loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AnchorsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AnchorsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets the parent still supply
    // layout params while keeping attachment optional. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.anchors_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AnchorsHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new AnchorsHeaderBinding((LinearLayout) rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
