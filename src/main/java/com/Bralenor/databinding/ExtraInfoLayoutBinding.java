/*
 * Wraps extra_info_layout, whose LinearLayout root is the only view the binding holds. inflate
 * builds the tree, and bind checks and casts the root.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralenor.srilanka.R;

/**
 * Holds the views of extra_info_layout, included by PaymentOptionBinding as extraInfoLayout.
 */
public final class ExtraInfoLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ExtraInfoLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExtraInfoLayoutBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false means the root is returned detached.
    return inflate(inflater, null, false);
  }

  public static ExtraInfoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.extra_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any view. A null view throws NullPointerException naming rootView, and a root
   * that is not a LinearLayout throws ClassCastException at the cast.
   */
  public static ExtraInfoLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ExtraInfoLayoutBinding((LinearLayout) rootView);
  }
}
