/*
 * Binds the five child views of the cart calculation subitem layout to typed final fields. There
 * is only the three-argument inflate, so callers must give a parent and say whether to attach.
 * bind then looks up each id in turn and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class CartCalculationSubitemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomTextView tvCartSubitemTitle;

  public final CustomTextView tvCartSubitemValue;

  public final CustomTextView tvStrikeThruAmount;

  public final View viewDottedUnderline;

  /**
   * Typed as a plain TextView, unlike the CustomTextView fields, so the view with id subitem_title
   * may be any TextView, and callers get only TextView methods on it.
   */
  public final TextView subitemTitle;

  private CartCalculationSubitemBinding(ConstraintLayout rootView,
      CustomTextView tvCartSubitemTitle, CustomTextView tvCartSubitemValue,
      CustomTextView tvStrikeThruAmount, View viewDottedUnderline,
      TextView subitemTitle) {
    this.rootView = rootView;
    this.tvCartSubitemTitle = tvCartSubitemTitle;
    this.tvCartSubitemValue = tvCartSubitemValue;
    this.tvStrikeThruAmount = tvStrikeThruAmount;
    this.viewDottedUnderline = viewDottedUnderline;
    this.subitemTitle = subitemTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CartCalculationSubitemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to create layout params; the addView below does the attaching. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.cart_calculation_subitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CartCalculationSubitemBinding bind(View rootView) {
    // Any missing required view breaks out to the error thrown after the block.
    int id;
    // Lookups run in field order, and id keeps the last one tried so the error below can name it.
    // Example: three views are found but view_dotted_underline is missing, so the message ends
    // with id/view_dotted_underline.
    missingId: {
      id = R.id.tv_cart_subitem_title;
      CustomTextView tvCartSubitemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCartSubitemTitle == null) {
        break missingId;
      }

      id = R.id.tv_cart_subitem_value;
      CustomTextView tvCartSubitemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCartSubitemValue == null) {
        break missingId;
      }

      id = R.id.tv_strike_thru_amount;
      CustomTextView tvStrikeThruAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikeThruAmount == null) {
        break missingId;
      }

      id = R.id.view_dotted_underline;
      View viewDottedUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedUnderline == null) {
        break missingId;
      }

      id = R.id.subitem_title;
      TextView subitemTitle = ViewBindings.findChildViewById(rootView, id);
      if (subitemTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even after all five lookups have succeeded.
      return new CartCalculationSubitemBinding((ConstraintLayout) rootView, tvCartSubitemTitle,
          tvCartSubitemValue, tvStrikeThruAmount, viewDottedUnderline, subitemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
