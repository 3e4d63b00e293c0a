/*
 * Binds a payment layout that exposes the payment-mode text and a nested insufficient-balance
 * section. bind looks up payment_mode_detail first, then insufficient_balance_layout, and wraps
 * the latter in InsufficientBalanceLayoutBinding. Only then does it build the instance. If either
 * view is missing, bind throws a NullPointerException naming it.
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
 * Holds the views of payment_layout, included by CheckoutLayoutBinding as paymentLayout.
 */
public final class PaymentLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView paymentModeDetail;

  public final InsufficientBalanceLayoutBinding insufficientBalanceLayout;

  private PaymentLayoutBinding(LinearLayout rootView, TextView paymentModeDetail,
      InsufficientBalanceLayoutBinding insufficientBalanceLayout) {
    this.rootView = rootView;
    this.paymentModeDetail = paymentModeDetail;
    this.insufficientBalanceLayout = insufficientBalanceLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  public static PaymentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.payment_mode_detail;
      TextView paymentModeDetail = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeDetail == null) {
        break missingId;
      }

      id = R.id.insufficient_balance_layout;
      View insufficientBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (insufficientBalanceLayout == null) {
        break missingId;
      }
      // The nested binding validates its own views here, so a failure inside it surfaces from this
      // call.
      InsufficientBalanceLayoutBinding binding_insufficientBalanceLayout = InsufficientBalanceLayoutBinding.bind(insufficientBalanceLayout);

      return new PaymentLayoutBinding((LinearLayout) rootView, paymentModeDetail, binding_insufficientBalanceLayout);
    }
    // Resolves the int id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
