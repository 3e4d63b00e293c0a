/*
 * Wraps the insufficient_layout view tree so callers reach its one text view through a field
 * instead of a lookup. Both inflate overloads end in bind, which checks that the child exists,
 * casts the root to LinearLayout and builds a holder whose fields never change.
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
 * Holds the views of insufficient_layout, included by PaymentBinding as insufficientLayout.
 */
public final class InsufficientLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView insufficientBalanceText;

  private InsufficientLayoutBinding(LinearLayout rootView, TextView insufficientBalanceText) {
    this.rootView = rootView;
    this.insufficientBalanceText = insufficientBalanceText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InsufficientLayoutBinding inflate(LayoutInflater inflater) {
    // Without a parent the root comes back detached and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  public static InsufficientLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so the returned view is this layout's root and a given parent
    // only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.insufficient_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InsufficientLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.insufficient_balance_text;
      TextView insufficientBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (insufficientBalanceText == null) {
        break missingId;
      }

      return new InsufficientLayoutBinding((LinearLayout) rootView, insufficientBalanceText);
    }
    // Reached only through the break above, with id naming the failed lookup, turned into a full
    // name such as package:id/insufficient_balance_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
