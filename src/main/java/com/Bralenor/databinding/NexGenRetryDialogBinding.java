/*
 * Binds the nexgen_retry_dialog_layout view tree to typed fields for a dialog with a toolbar, a
 * scrolling body, a list and an error area. inflate creates the tree and bind fills every field in
 * one pass of thirteen id lookups, run in a fixed order inside a labeled block. Two of the fields
 * are nested bindings built from child views as soon as those views are found. rootContainer is
 * not looked up; it is the root itself. The first lookup that returns null stops bind and throws a
 * NullPointerException naming that id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;

public final class NexGenRetryDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allOptionContainer;

  @NonNull
  public final NexGenPaymentAlertMessageWidget errorWidget;

  @NonNull
  public final LinearLayout errorWidgetContainer;

  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final ImageView ivToolbarClose;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final Guideline maxExpandGuideline;

  /**
   * A nested binding, not a view; ConstraintRootBinding.bind builds it from the child under
   * R.id.ngp_progress_layout.
   */
  @NonNull
  public final ConstraintRootBinding ngpProgressLayout;

  /**
   * The same object as rootView, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView paymentModuleList;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  /**
   * A nested binding wrapping the child found under R.id.view_all_payment_options.
   */
  @NonNull
  public final ViewAllBinding viewAllPaymentOptions;

  private NexGenRetryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allOptionContainer,
      @NonNull NexGenPaymentAlertMessageWidget errorWidget,
      @NonNull LinearLayout errorWidgetContainer, @NonNull ConstraintLayout innerContainer,
      @NonNull ImageView ivToolbarClose, @NonNull NestedScrollView mainContainer,
      @NonNull Guideline maxExpandGuideline, @NonNull ConstraintRootBinding ngpProgressLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView paymentModuleList,
      @NonNull ConstraintLayout toolbar, @NonNull View toolbarSeparator,
      @NonNull CustomTextView tvToolbarTitle, @NonNull ViewAllBinding viewAllPaymentOptions) {
    this.rootView = rootView;
    this.allOptionContainer = allOptionContainer;
    this.errorWidget = errorWidget;
    this.errorWidgetContainer = errorWidgetContainer;
    this.innerContainer = innerContainer;
    this.ivToolbarClose = ivToolbarClose;
    this.mainContainer = mainContainer;
    this.maxExpandGuideline = maxExpandGuideline;
    this.ngpProgressLayout = ngpProgressLayout;
    this.rootContainer = rootContainer;
    this.paymentModuleList = paymentModuleList;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewAllPaymentOptions = viewAllPaymentOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NexGenRetryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; the explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nexgen_retry_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NexGenRetryDialogBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.all_option_container;
      // findChildViewById is generic, so the result is cast to the variable's type; a child with a
      // matching id but a different class throws ClassCastException instead of taking the
      // missing-id path.
      ConstraintLayout allOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (allOptionContainer == null) {
        break missingId;
      }

      id = R.id.error_widget;
      NexGenPaymentAlertMessageWidget errorWidget = ViewBindings.findChildViewById(rootView, id);
      if (errorWidget == null) {
        break missingId;
      }

      id = R.id.error_widget_container;
      LinearLayout errorWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorWidgetContainer == null) {
        break missingId;
      }

      id = R.id.inner_container;
      ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_close;
      ImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarClose == null) {
        break missingId;
      }

      id = R.id.main_container;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.max_expand_guideline;
      Guideline maxExpandGuideline = ViewBindings.findChildViewById(rootView, id);
      if (maxExpandGuideline == null) {
        break missingId;
      }

      id = R.id.ngp_progress_layout;
      View ngpProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (ngpProgressLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, so any failure inside it comes before
      // the lookups that follow.
      ConstraintRootBinding binding_ngpProgressLayout = ConstraintRootBinding.bind(ngpProgressLayout);

      // No lookup happens here, so id still holds R.id.ngp_progress_layout; a root that is not a
      // ConstraintLayout fails with ClassCastException, not the missing-id error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.payment_module_list;
      RecyclerView paymentModuleList = ViewBindings.findChildViewById(rootView, id);
      if (paymentModuleList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_separator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_all_payment_options;
      View viewAllPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPaymentOptions == null) {
        break missingId;
      }
      ViewAllBinding binding_viewAllPaymentOptions = ViewAllBinding.bind(viewAllPaymentOptions);

      // Arguments must follow the constructor's parameter order. Swapping two of the same type,
      // such as the ConstraintLayouts, would still compile but would bind the wrong views.
      // rootView is passed twice, so getRoot() and rootContainer return the same view.
      return new NexGenRetryDialogBinding((ConstraintLayout) rootView, allOptionContainer,
          errorWidget, errorWidgetContainer, innerContainer, ivToolbarClose, mainContainer,
          maxExpandGuideline, binding_ngpProgressLayout, rootContainer, paymentModuleList, toolbar,
          toolbarSeparator, tvToolbarTitle, binding_viewAllPaymentOptions);
    }
    // Example: if R.id.toolbar is absent, id keeps that value from its last assignment, and
    // getResourceName gives a name of the form package:id/toolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
