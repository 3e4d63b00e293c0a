/*
 * Exposes the views of one user_ledger_item layout through sixteen typed fields, covering balance,
 * the earned and burned amount rows, expiry texts and the order date, amount and details. inflate
 * creates the row, and bind resolves every child id in a fixed order, building the instance only
 * when all sixteen are found. The order fields come in two sets. orderAmount, orderDate and
 * orderDetails are CustomTextView lookups of snake_case ids. tvOrderAmount, tvOrderDate and
 * tvOrderDetails are plain TextView lookups of camelCase ids. The layout must therefore contain
 * both sets of ids.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class UserLedgerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView balance;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final CustomTextView burnedAmount;

  @NonNull
  public final ConstraintLayout burnedLayout;

  @NonNull
  public final CustomTextView earnedAmount;

  @NonNull
  public final ConstraintLayout earnedLayout;

  @NonNull
  public final CustomTextView expDate;

  /**
   * Despite its name, this is a CustomTextView found through R.id.is_expired, not a boolean.
   */
  @NonNull
  public final CustomTextView isExpired;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final CustomTextView orderAmount;

  @NonNull
  public final CustomTextView orderDate;

  @NonNull
  public final CustomTextView orderDetails;

  /**
   * Found through R.id.tv_order_info but typed as a ConstraintLayout, so it holds a container
   * rather than a text view.
   */
  @NonNull
  public final ConstraintLayout orderInfo;

  /**
   * Distinct from orderAmount: it comes from the separate id tvOrderAmount and is typed as a plain
   * TextView. The same applies to tvOrderDate and tvOrderDetails.
   */
  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderDetails;

  /**
   * Private; bind calls it only after all sixteen lookups succeed, which is why every public field
   * can be marked NonNull.
   */
  private UserLedgerItemBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView balance,
      @NonNull View bottomSeparator, @NonNull CustomTextView burnedAmount,
      @NonNull ConstraintLayout burnedLayout, @NonNull CustomTextView earnedAmount,
      @NonNull ConstraintLayout earnedLayout, @NonNull CustomTextView expDate,
      @NonNull CustomTextView isExpired, @NonNull ConstraintLayout topLayout,
      @NonNull CustomTextView orderAmount, @NonNull CustomTextView orderDate,
      @NonNull CustomTextView orderDetails, @NonNull ConstraintLayout orderInfo,
      @NonNull TextView tvOrderAmount,
      @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderDetails) {
    this.rootView = rootView;
    this.balance = balance;
    this.bottomSeparator = bottomSeparator;
    this.burnedAmount = burnedAmount;
    this.burnedLayout = burnedLayout;
    this.earnedAmount = earnedAmount;
    this.earnedLayout = earnedLayout;
    this.expDate = expDate;
    this.isExpired = isExpired;
    this.topLayout = topLayout;
    this.orderAmount = orderAmount;
    this.orderDate = orderDate;
    this.orderDetails = orderDetails;
    this.orderInfo = orderInfo;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderDetails = tvOrderDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLedgerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row's root instead of parent, so bind receives the layout
    // root. A requested attach is done by hand afterwards.
    View root = inflater.inflate(R.layout.user_ledger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLedgerItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // A failed lookup breaks out here with id holding that lookup's value. The first gap in the
    // list of sixteen therefore decides the error message.
    missingId: {
      id = R.id.balance;
      CustomTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.burned_amount;
      CustomTextView burnedAmount = ViewBindings.findChildViewById(rootView, id);
      if (burnedAmount == null) {
        break missingId;
      }

      id = R.id.burned_layout;
      ConstraintLayout burnedLayout = ViewBindings.findChildViewById(rootView, id);
      if (burnedLayout == null) {
        break missingId;
      }

      id = R.id.earned_amount;
      CustomTextView earnedAmount = ViewBindings.findChildViewById(rootView, id);
      if (earnedAmount == null) {
        break missingId;
      }

      id = R.id.earned_layout;
      ConstraintLayout earnedLayout = ViewBindings.findChildViewById(rootView, id);
      if (earnedLayout == null) {
        break missingId;
      }

      id = R.id.exp_date;
      CustomTextView expDate = ViewBindings.findChildViewById(rootView, id);
      if (expDate == null) {
        break missingId;
      }

      id = R.id.is_expired;
      CustomTextView isExpired = ViewBindings.findChildViewById(rootView, id);
      if (isExpired == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The tv_order_amount, tv_order_date and tv_order_details ids fill orderAmount, orderDate
      // and orderDetails, so these field names drop the tv prefix that the ids carry.
      id = R.id.tv_order_amount;
      CustomTextView orderAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_date;
      CustomTextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.tv_order_details;
      CustomTextView orderDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderDetails == null) {
        break missingId;
      }

      id = R.id.tv_order_info;
      ConstraintLayout orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }

      // The camelCase ids are different resource names from the snake_case ones above. A layout
      // with only snake_case ids therefore fails here, at tvOrderAmount. One with only camelCase
      // ids fails earlier, at tv_order_amount.
      id = R.id.tvOrderAmount;
      TextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderDetails;
      TextView tvOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetails == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root of another type throws ClassCastException only
      // once every child is found.
      return new UserLedgerItemBinding((ConstraintLayout) rootView, balance, bottomSeparator,
          burnedAmount, burnedLayout, earnedAmount, earnedLayout, expDate, isExpired, topLayout,
          orderAmount, orderDate, orderDetails, orderInfo, tvOrderAmount, tvOrderDate, tvOrderDetails);
    }
    // Names the failed id in package:type/name form. For example, a missing bottom_separator gives
    // a message ending in id/bottom_separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
