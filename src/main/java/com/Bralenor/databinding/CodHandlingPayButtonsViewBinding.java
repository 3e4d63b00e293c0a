package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralenor.srilanka.R;

/**
 * Holds the views of cod_handling_pay_buttons_view, included by CheckoutLayoutBinding as codHandlingPayButtonsView.
 */
public final class CodHandlingPayButtonsViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  private CodHandlingPayButtonsViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CodHandlingPayButtonsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CodHandlingPayButtonsViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cod_handling_pay_buttons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CodHandlingPayButtonsViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CodHandlingPayButtonsViewBinding((LinearLayout) rootView);
  }
}
