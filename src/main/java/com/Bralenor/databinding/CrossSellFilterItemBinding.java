/*
 * Holds typed references for a cross-sell filter item: the ConstraintLayout root, which is also
 * exposed as filterContainer, and the filter title text view. inflate creates the layout and hands
 * its root to bind. bind finds the title by ID, or throws a NullPointerException naming that ID if
 * the title is absent.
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

/**
 * A view binding for {@code next_gen_cart_cross_sell_filter_item.xml}.
 */
public final class CrossSellFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final CustomTextView filterTitle;

  private CrossSellFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterContainer, @NonNull CustomTextView filterTitle) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrossSellFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.next_gen_cart_cross_sell_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrossSellFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches only the root's
      // children and would never match the root itself.
      ConstraintLayout filterContainer = (ConstraintLayout) rootView;
      id = R.id.tv_filter_title;
      // The result is cast to CustomTextView on assignment, so a view of another class under this
      // ID throws ClassCastException instead of returning null.
      CustomTextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }
      // Both the root and filterContainer arguments are the same object.
      return new CrossSellFilterItemBinding((ConstraintLayout) rootView, filterContainer, filterTitle);
    }
    // The only way here is the break above, so id is always tv_filter_title at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
