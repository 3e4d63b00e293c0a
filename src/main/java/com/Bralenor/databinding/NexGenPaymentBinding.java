/*
 * Inflates the payment screen's view tree and collects its views into one object. Two sub-layouts
 * are wrapped in their own binding classes instead of being exposed as raw views. The inflate
 * overloads build the tree from nexgen_payment_layout and hand the new root to bind, and bind can
 * also be called on an already inflated root. Lookups run in a fixed order and stop at the first
 * missing view, whose resource name goes into the thrown NullPointerException.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentToolbar;
import com.bralenor.srilanka.R;

public final class NexGenPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexGenPaymentAlertMessageWidget errorWidget;

  @NonNull
  public final ConstraintRootBinding progressLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView paymentModuleList;

  @NonNull
  public final ShimmerRowsBinding placeholderLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final View shadowBottom;

  @NonNull
  public final NexGenPaymentToolbar toolbar;

  private NexGenPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexGenPaymentAlertMessageWidget errorWidget,
      @NonNull ConstraintRootBinding progressLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView paymentModuleList, @NonNull ShimmerRowsBinding placeholderLayout,
      @NonNull NestedScrollView scrollContainer, @NonNull View shadowBottom,
      @NonNull NexGenPaymentToolbar toolbar) {
    this.rootView = rootView;
    this.errorWidget = errorWidget;
    this.progressLayout = progressLayout;
    this.contentLayout = contentLayout;
    this.paymentModuleList = paymentModuleList;
    this.placeholderLayout = placeholderLayout;
    this.scrollContainer = scrollContainer;
    this.shadowBottom = shadowBottom;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NexGenPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NexGenPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view as
    // the layout root rather than the parent, which is what bind needs. parent must be non-null
    // when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nexgen_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NexGenPaymentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.error_widget;
      NexGenPaymentAlertMessageWidget errorWidget = ViewBindings.findChildViewById(rootView, id);
      if (errorWidget == null) {
        break missingId;
      }

      id = R.id.ngp_progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining ids are
      // checked; its fields are reached through progressLayout.
      ConstraintRootBinding binding_progressLayout = ConstraintRootBinding.bind(progressLayout);

      // The content layout is the root itself, not a child. findChildViewById searches only
      // descendants, so no lookup is made here, and the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.payment_module_list;
      RecyclerView paymentModuleList = ViewBindings.findChildViewById(rootView, id);
      if (paymentModuleList == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      View placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }
      ShimmerRowsBinding binding_placeholderLayout = ShimmerRowsBinding.bind(placeholderLayout);

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NexGenPaymentToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // contentLayout is passed both as the root and as its own field, so getRoot() and
      // contentLayout return the same object.
      return new NexGenPaymentBinding(contentLayout, errorWidget, binding_progressLayout,
          contentLayout, paymentModuleList, binding_placeholderLayout, scrollContainer,
          shadowBottom, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
