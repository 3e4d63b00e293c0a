/*
 * Binds the inline_offer_widget_layout to an apply control, a divider, a title and its
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind resolves the three
 * child ids in order and throws at the first one missing.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class InlineOfferWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView applyBtn;

  @NonNull
  public final View divider;

  /**
   * This is the root layout itself, the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rlCouponBeforeAppliedView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private InlineOfferWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView applyBtn, @NonNull View divider,
      @NonNull ConstraintLayout rlCouponBeforeAppliedView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.divider = divider;
    this.rlCouponBeforeAppliedView = rlCouponBeforeAppliedView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineOfferWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by inflate. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.inline_offer_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineOfferWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apply_btn;
      CustomTextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById only searches below it. A
      // non-ConstraintLayout root throws ClassCastException here, once apply_btn and divider have
      // been found.
      ConstraintLayout rlCouponBeforeAppliedView = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InlineOfferWidgetBinding((ConstraintLayout) rootView, applyBtn, divider,
          rlCouponBeforeAppliedView, tvTitle);
    }
    // The failing id is the one last stored before the break. For example, a layout lacking
    // divider yields a message ending in ":id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
