/*
 * Wraps the content layout, whose LinearLayout root has no child views bound. bind only checks and
 * casts the root, and the binding carries nothing but getRoot.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralenor.srilanka.R;

/**
 * Holds the views of content, included by PromoStickyLayoutBinding as content.
 */
public final class ContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ContentBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps attachment under the caller's control. addView
    // below runs only on request, and then throws if parent is null.
    View root = inflater.inflate(R.layout.content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ContentBinding((LinearLayout) rootView);
  }
}
