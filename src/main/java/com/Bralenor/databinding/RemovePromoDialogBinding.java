/*
 * Inflates or binds a dialog layout whose root is a ConstraintLayout. It holds a toolbar with
 * title, close icon and separator, a label and message, a price-list RecyclerView, a pay button
 * and two inner containers. inflate produces the view tree and delegates to bind, which resolves
 * ten required children in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The root is exposed a second time as rootCopy, so callers can
 * reach it through getRoot or that field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * A view binding class for the 'nexgen_remove_promo_dialog_layout' layout.
 */
public final class RemovePromoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clContainerButton;

  @NonNull
  public final ConstraintLayout clEdittextContainer;

  /**
   * Holds the same object as root, filled from the root cast inside bind rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootCopy;

  @NonNull
  public final CustomButton payNow;

  @NonNull
  public final RecyclerView rvPriceList;

  /**
   * Unlike root, this toolbar is a ConstraintLayout found as a child by its id.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView toolbarCloseIcon;

  @NonNull
  public final View toolbarSeperator;

  @NonNull
  public final CustomTextView tvLabel;

  @NonNull
  public final CustomTextView tvMessage;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  private RemovePromoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainerButton,
      @NonNull ConstraintLayout clEdittextContainer,
      @NonNull ConstraintLayout rootCopy,
      @NonNull CustomButton payNow,
      @NonNull RecyclerView rvPriceList,
      @NonNull ConstraintLayout toolbar,
      @NonNull ImageView toolbarCloseIcon,
      @NonNull View toolbarSeperator,
      @NonNull CustomTextView tvLabel,
      @NonNull CustomTextView tvMessage,
      @NonNull CustomTextView tvToolbarTitle) {
    this.root = rootView;
    this.clContainerButton = clContainerButton;
    this.clEdittextContainer = clEdittextContainer;
    this.rootCopy = rootCopy;
    this.payNow = payNow;
    this.rvPriceList = rvPriceList;
    this.toolbar = toolbar;
    this.toolbarCloseIcon = toolbarCloseIcon;
    this.toolbarSeperator = toolbarSeperator;
    this.tvLabel = tvLabel;
    this.tvMessage = tvMessage;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RemovePromoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params from it, while the attach is left to
    // the flag below. Parent must be non-null when attachToParent is true, and the root is already
    // attached if bind then throws.
    View root = inflater.inflate(R.layout.nexgen_remove_promo_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemovePromoDialogBinding bind(@NonNull View rootView) {
    // Each step sets id before looking up its view, so after a break id names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.cl_container_button;
      ConstraintLayout clContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (clContainerButton == null) {
        break missingId;
      }

      id = R.id.cl_edittext_container;
      ConstraintLayout clEdittextContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEdittextContainer == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing cl_container_button or cl_edittext_container
      // is reported as a NullPointerException. With both present, a root that is not a
      // ConstraintLayout fails here with ClassCastException before pay_now is checked.
      ConstraintLayout rootCopy = (ConstraintLayout) rootView;

      id = R.id.pay_now;
      CustomButton payNow = ViewBindings.findChildViewById(rootView, id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.rvPriceList;
      RecyclerView rvPriceList = ViewBindings.findChildViewById(rootView, id);
      if (rvPriceList == null) {
        break missingId;
      }

      // Example: with the first four children found and toolbar absent, control breaks here and
      // the message names toolbar. The close icon, separator and three texts are then never looked
      // up.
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

      id = R.id.toolbar_seperator;
      View toolbarSeperator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeperator == null) {
        break missingId;
      }

      id = R.id.tv_label;
      CustomTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      CustomTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast a second time here, and once the cast above has succeeded this one cannot
      // fail.
      return new RemovePromoDialogBinding((ConstraintLayout) rootView, clContainerButton,
          clEdittextContainer, rootCopy, payNow, rvPriceList, toolbar, toolbarCloseIcon,
          toolbarSeperator, tvLabel, tvMessage, tvToolbarTitle);
    }
    // getResourceName converts the saved id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
