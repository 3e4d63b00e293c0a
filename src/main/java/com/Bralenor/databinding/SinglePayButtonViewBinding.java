/*
 * Wraps a layout whose children are not referenced, so bind only checks the root for null and
 * casts it to LinearLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralenor.srilanka.R;

/**
 * Holds the views of single_pay_button_view, included by CheckoutLayoutBinding as singlePayButtonView.
 */
public final class SinglePayButtonViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  private SinglePayButtonViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SinglePayButtonViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SinglePayButtonViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated view itself rather than parent because attachToRoot is false; addView
    // attaches it when requested.
    View root = inflater.inflate(R.layout.single_pay_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SinglePayButtonViewBinding bind(View rootView) {
    // With no child lookups, this explicit check is the only thing that rejects a null root before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SinglePayButtonViewBinding((LinearLayout) rootView);
  }
}
