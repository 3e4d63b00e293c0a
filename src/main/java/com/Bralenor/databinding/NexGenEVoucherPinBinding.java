/*
 * Binds the views of the e-voucher PIN layout to typed fields, so callers don't need their own id
 * lookups. Callers get an instance either from inflate, which builds the layout and hands its root
 * to bind, or by calling bind on a view tree that already exists. bind looks up each required
 * child by id in a fixed order and throws as soon as one is absent, so every field of a returned
 * instance is filled. The private constructor sets all fields once, and the class keeps no other
 * state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.DynamicOTPEditText;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;

public final class NexGenEVoucherPinBinding implements ViewBinding {
  /**
   * getRoot returns this object, and bind stores the same object in rootLayout, so the two refer
   * to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buttonSubmit;

  @NonNull
  public final ConstraintLayout clContainerButton;

  @NonNull
  public final NexGenPaymentAlertMessageWidget errorWidget;

  @NonNull
  public final LinearLayout errorWidgetContainer;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  /**
   * This is not the raw included view: bind wraps the view found under R.id.ngp_progress_layout in
   * ConstraintRootBinding, and its children are reached through that nested binding.
   */
  @NonNull
  public final ConstraintRootBinding progressLayout;

  @NonNull
  public final ConstraintLayout pinContainer;

  @NonNull
  public final DynamicOTPEditText pinEt;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView toolbarCloseIcon;

  @NonNull
  public final View toolbarSeparator;

  /**
   * Parameter order must match the argument order in bind, not the lookup order. Four parameters
   * share the ConstraintLayout type, so swapping two of them still compiles and binds the wrong
   * view.
   */
  private NexGenEVoucherPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buttonSubmit, @NonNull ConstraintLayout clContainerButton,
      @NonNull NexGenPaymentAlertMessageWidget errorWidget,
      @NonNull LinearLayout errorWidgetContainer, @NonNull CustomTextView tvToolbarTitle,
      @NonNull ConstraintRootBinding progressLayout, @NonNull ConstraintLayout pinContainer,
      @NonNull DynamicOTPEditText pinEt, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout toolbar, @NonNull ImageView toolbarCloseIcon,
      @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.clContainerButton = clContainerButton;
    this.errorWidget = errorWidget;
    this.errorWidgetContainer = errorWidgetContainer;
    this.tvToolbarTitle = tvToolbarTitle;
    this.progressLayout = progressLayout;
    this.pinContainer = pinContainer;
    this.pinEt = pinEt;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.toolbarCloseIcon = toolbarCloseIcon;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so parent only supplies the root's layout params and the
   * view stays detached. It then adds the root by hand when asked. Passing true with a null parent
   * fails at addView.
   */
  @NonNull
  public static NexGenEVoucherPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nexgen_e_voucher_pin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NexGenEVoucherPinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, and any miss breaks out of this labelled block, so id
    // names the first missing view. For example, if pin_et is absent, the lookups through
    // pin_container succeed, the break leaves id as R.id.pin_et, and the exception names that
    // entry.
    missingId: {
      id = R.id.button_submit;
      // findChildViewById searches below rootView, and the cast to the declared type happens at
      // this assignment. A view of another class under this id therefore throws ClassCastException
      // instead of giving null.
      CustomButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.cl_container_button;
      ConstraintLayout clContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (clContainerButton == null) {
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

      id = R.id.ngp_progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ConstraintRootBinding binding_progressLayout = ConstraintRootBinding.bind(progressLayout);

      // Casts the root itself instead of searching for it. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the pin and toolbar ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.pin_container;
      ConstraintLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }

      id = R.id.pin_et;
      DynamicOTPEditText pinEt = ViewBindings.findChildViewById(rootView, id);
      if (pinEt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close_icon;
      ImageView toolbarCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseIcon == null) {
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

      return new NexGenEVoucherPinBinding((ConstraintLayout) rootView, buttonSubmit,
          clContainerButton, errorWidget, errorWidgetContainer, tvToolbarTitle,
          binding_progressLayout, pinContainer, pinEt, rootLayout, toolbar, toolbarCloseIcon,
          toolbarSeparator);
    }
    // getResourceName returns the full package:type/entry form of the failed id, for example
    // ending in id/pin_et.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as NullPointerException, so a caller that catches binding errors must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
