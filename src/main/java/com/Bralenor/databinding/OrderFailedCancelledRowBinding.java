/*
 * Binds the ngpo_order_failed_cancelled_row layout: a ConstraintLayout root with a
 * MaterialCardView and three nested sections, each wrapped in its own binding. inflate creates the
 * tree and calls bind. bind finds each child, runs the nested binding's bind on the found view,
 * and builds this binding once all four children are resolved; otherwise it throws a
 * NullPointerException naming the first missing id.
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

import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class OrderFailedCancelledRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView clParent;

  /**
   * Both the cancelled and the failed content bindings are created on every bind, so both sections
   * must exist in the layout.
   */
  @NonNull
  public final NextGenOrderCanceledBinding contentLayoutCancel;

  @NonNull
  public final NextGenOrderFailedBinding contentLayoutFailed;

  @NonNull
  public final OfferBoxesBinding shimmerLayout;

  private OrderFailedCancelledRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView clParent,
      @NonNull NextGenOrderCanceledBinding contentLayoutCancel,
      @NonNull NextGenOrderFailedBinding contentLayoutFailed,
      @NonNull OfferBoxesBinding shimmerLayout) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.contentLayoutCancel = contentLayoutCancel;
    this.contentLayoutFailed = contentLayoutFailed;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFailedCancelledRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params during inflation; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.ngpo_order_failed_cancelled_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFailedCancelledRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cl_parent;
      MaterialCardView clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.content_layout_cancel;
      // Found as a plain View and then handed to the nested bind, which checks that section's own
      // children. A failure there throws from NextGenOrderCanceledBinding before
      // content_layout_failed is looked up.
      View contentLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutCancel == null) {
        break missingId;
      }
      NextGenOrderCanceledBinding binding_contentLayoutCancel = NextGenOrderCanceledBinding.bind(contentLayoutCancel);

      id = R.id.content_layout_failed;
      View contentLayoutFailed = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutFailed == null) {
        break missingId;
      }
      NextGenOrderFailedBinding binding_contentLayoutFailed = NextGenOrderFailedBinding.bind(contentLayoutFailed);

      id = R.id.shimmer_layout;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      OfferBoxesBinding binding_shimmerLayout = OfferBoxesBinding.bind(shimmerLayout);

      // Reached only when cl_parent and all three nested sections are resolved; the root is cast
      // here.
      return new OrderFailedCancelledRowBinding((ConstraintLayout) rootView, clParent,
          binding_contentLayoutCancel, binding_contentLayoutFailed, binding_shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
