/*
 * Wraps header_layout without binding any child views. The LinearLayout root, reached through
 * getRoot, is all the binding holds.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralenor.srilanka.R;

/**
 * Holds the views of header_layout, included by ActivityNextGenCartBinding as headerLayout.
 */
public final class HeaderLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  private HeaderLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false. The addView below attaches the root only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderLayoutBinding bind(View rootView) {
    // Fails fast on null with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HeaderLayoutBinding((LinearLayout) rootView);
  }
}
