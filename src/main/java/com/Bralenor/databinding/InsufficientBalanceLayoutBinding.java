/*
 * Binds insufficient_balance_layout, a LinearLayout root with one required TextView,
 * tv_insufficient_balance, exposed as tvInsufficientBalance. Whether the tree comes from inflate
 * or from a view the caller holds, bind is the one place that checks the child exists and builds
 * the binding.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of insufficient_balance_layout, included by PaymentLayoutBinding as insufficientBalanceLayout.
 */
public final class InsufficientBalanceLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvInsufficientBalance;

  private InsufficientBalanceLayoutBinding(LinearLayout rootView, TextView tvInsufficientBalance) {
    this.rootView = rootView;
    this.tvInsufficientBalance = tvInsufficientBalance;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is returned unattached and without parent layout params.
   */
  public static InsufficientBalanceLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InsufficientBalanceLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.insufficient_balance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InsufficientBalanceLayoutBinding bind(View rootView) {
    int id;
    // If tv_insufficient_balance is not under the root, the break jumps past the return and the
    // throw names that id through getResourceName.
    missingId: {
      id = R.id.tv_insufficient_balance;
      TextView tvInsufficientBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientBalance == null) {
        break missingId;
      }

      return new InsufficientBalanceLayoutBinding((LinearLayout) rootView, tvInsufficientBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
