/*
 * Binds one order-history row: a ConstraintLayout root with labels for the item title, quantity
 * and an extra-item count, plus an image view. inflate builds the row from its layout, optionally
 * adds it to a parent, and passes the root to bind. bind finds each child by id and throws, naming
 * the first one it cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class OrderHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView moreItemCount;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView quantity;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final ImageView vegNonIc;

  private OrderHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView moreItemCount, @NonNull ConstraintLayout container,
      @NonNull CustomTextView quantity, @NonNull CustomTextView title,
      @NonNull ImageView vegNonIc) {
    this.rootView = rootView;
    this.moreItemCount = moreItemCount;
    this.container = container;
    this.quantity = quantity;
    this.title = title;
    this.vegNonIc = vegNonIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching; the root gets its layout params from whatever
    // container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row root rather than the
    // parent, which bind needs. Attaching is done by hand just after; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.order_history_item_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.more_item_count;
      CustomTextView moreItemCount = ViewBindings.findChildViewById(rootView, id);
      if (moreItemCount == null) {
        break missingId;
      }

      // The container is the root itself, cast before the remaining lookups, so a root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.quantity;
      CustomTextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // The title id is read from the com.facebook R class rather than the app's R; the row
      // layout's title view must use that id value.
      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.veg_non_ic;
      ImageView vegNonIc = ViewBindings.findChildViewById(rootView, id);
      if (vegNonIc == null) {
        break missingId;
      }

      return new OrderHistoryItemBinding((ConstraintLayout) rootView, moreItemCount, container,
          quantity, title, vegNonIc);
    }
    // Reached only by a break, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
