/*
 * Gathers the six child views of a constraint-layout panel (two images, a divider and three custom
 * text views) into final fields after checking that each exists. bind is the only factory. It
 * looks each id up under the given root in a fixed order and throws on the first one absent,
 * naming that id's resource.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class PaymentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelLogo;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView panelityText;

  @NonNull
  public final ImageView paymentLogo;

  @NonNull
  public final CustomTextView subTitle;

  @NonNull
  public final CustomTextView title;

  private PaymentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelLogo,
      @NonNull View divider, @NonNull CustomTextView panelityText, @NonNull ImageView paymentLogo,
      @NonNull CustomTextView subTitle, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.cancelLogo = cancelLogo;
    this.divider = divider;
    this.panelityText = panelityText;
    this.paymentLogo = paymentLogo;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancelLogo;
      ImageView cancelLogo = ViewBindings.findChildViewById(rootView, id);
      if (cancelLogo == null) {
        break missingId;
      }

      // divider is held as a plain View, so any view type with that id is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.panelityText;
      CustomTextView panelityText = ViewBindings.findChildViewById(rootView, id);
      if (panelityText == null) {
        break missingId;
      }

      id = R.id.paymentLogo;
      ImageView paymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentLogo == null) {
        break missingId;
      }

      id = R.id.subTitle;
      CustomTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // This id is read from com.facebook.R instead of the app's R class. The layout must give the
      // title view that library's title id for the lookup to succeed, and a failure is reported
      // under that resource's name.
      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new PaymentInfoBinding((ConstraintLayout) rootView, cancelLogo, divider, panelityText,
          paymentLogo, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
