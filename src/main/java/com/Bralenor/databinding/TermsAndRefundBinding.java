/*
 * Binds the terms-and-refund section, giving typed access to its delivery and order time texts, an
 * image, the terms label and its container, a refund title and a divider. bind is the only entry
 * point: it takes an already inflated ConstraintLayout root, looks up each required id in order
 * inside a labeled block, and throws NullPointerException naming the first id it cannot find. Once
 * built, every field refers to a child view of that one root.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Fields are final and set once by the private constructor, which only bind calls.
 */
public final class TermsAndRefundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView deliveryTime;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomTextView termsLabel;

  @NonNull
  public final CustomTextView orderTime;

  @NonNull
  public final CustomTextView refundTitle;

  @NonNull
  public final LinearLayout termsContainer;

  @NonNull
  public final View divider;

  private TermsAndRefundBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView deliveryTime, @NonNull ImageView imageView,
      @NonNull CustomTextView termsLabel, @NonNull CustomTextView orderTime,
      @NonNull CustomTextView refundTitle, @NonNull LinearLayout termsContainer,
      @NonNull View divider) {
    this.rootView = rootView;
    this.deliveryTime = deliveryTime;
    this.imageView = imageView;
    this.termsLabel = termsLabel;
    this.orderTime = orderTime;
    this.refundTitle = refundTitle;
    this.termsContainer = termsContainer;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers supply a ConstraintLayout root that contains every id below. The root's type is
   * checked only by the cast in the return statement, after all lookups pass.
   */
  @NonNull
  public static TermsAndRefundBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id still set to the lookup that failed. For example, it holds
    // R.id.orderTime when deliveryTime, imageView7 and lableTnC were found but orderTime was not.
    missingId: {
      id = R.id.deliveryTime;
      CustomTextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lableTnC;
      CustomTextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      id = R.id.orderTime;
      CustomTextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.refundNotValidTitle;
      CustomTextView refundTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundTitle == null) {
        break missingId;
      }

      id = R.id.termsAndCondtionsParent;
      LinearLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.view3;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new TermsAndRefundBinding((ConstraintLayout) rootView, deliveryTime, imageView,
          termsLabel, orderTime, refundTitle, termsContainer, divider);
    }
    // Reached only via break; the resource-name lookup turns the stored int into a readable id for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
