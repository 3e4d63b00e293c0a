/*
 * Binds the wallet payment screen: an error widget, a progress area included as its own layout, a
 * list, a scroll container, a bottom shadow view and a toolbar. inflate builds the tree from the
 * activity layout, and bind resolves each id in turn, wrapping the included progress layout in
 * ConstraintRootBinding. The first id not found ends bind with a NullPointerException naming it.
 * On success, bind hands every view to the private constructor.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentToolbar;
import com.bralenor.srilanka.R;

public final class NexGenWalletLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NexGenPaymentAlertMessageWidget errorWidget;

  /**
   * Nested binding for the included progress layout, not the raw view; its children are reached
   * through it.
   */
  public final ConstraintRootBinding ngpProgressLayout;

  public final RecyclerView rvList;

  public final NestedScrollView scrollContainer;

  /**
   * Typed as plain View because bind looks it up with no narrower type, so only View methods are
   * available without a cast.
   */
  public final View shadowBottom;

  public final NexGenPaymentToolbar toolbar;

  private NexGenWalletLayoutBinding(ConstraintLayout rootView,
      NexGenPaymentAlertMessageWidget errorWidget, ConstraintRootBinding ngpProgressLayout,
      RecyclerView rvList, NestedScrollView scrollContainer, View shadowBottom,
      NexGenPaymentToolbar toolbar) {
    this.rootView = rootView;
    this.errorWidget = errorWidget;
    this.ngpProgressLayout = ngpProgressLayout;
    this.rvList = rvList;
    this.scrollContainer = scrollContainer;
    this.shadowBottom = shadowBottom;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached for the caller to place.
   */
  public static NexGenWalletLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NexGenWalletLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nexgen_wallet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; the cast comes last, after six lookups,
   * so a missing id is reported before a wrong root type.
   */
  public static NexGenWalletLayoutBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_widget;
      NexGenPaymentAlertMessageWidget errorWidget = ViewBindings.findChildViewById(rootView, id);
      if (errorWidget == null) {
        break missingId;
      }

      id = R.id.ngp_progress_layout;
      View ngpProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (ngpProgressLayout == null) {
        break missingId;
      }
      // ConstraintRootBinding.bind runs before rvList is looked up, so an exception from it comes
      // ahead of any later missing id in this method.
      ConstraintRootBinding binding_ngpProgressLayout = ConstraintRootBinding.bind(ngpProgressLayout);

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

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

      return new NexGenWalletLayoutBinding((ConstraintLayout) rootView, errorWidget,
          binding_ngpProgressLayout, rvList, scrollContainer, shadowBottom, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
