/*
 * Binds a layout with a ConstraintLayout root to typed fields for two LinearLayouts, two
 * ImageViews, three CustomTextViews and a divider View, plus the root itself as zeroLayout. The
 * static bind method checks these eight required children in order and throws, naming the first
 * that is missing. Otherwise it passes them and the root to the private constructor.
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

public final class ZeroArgoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout argoSetuHolder;

  @NonNull
  public final ImageView argoSetuImage;

  @NonNull
  public final CustomTextView argoSetuText;

  @NonNull
  public final CustomTextView knowMoreBtn;

  @NonNull
  public final View zeroArgoDivider;

  /**
   * Same object as rootView and getRoot; bind fills it from the root itself, not by lookup.
   */
  @NonNull
  public final ConstraintLayout zeroLayout;

  @NonNull
  public final ImageView zeroContactImage;

  @NonNull
  public final CustomTextView zeroContactText;

  @NonNull
  public final LinearLayout zeroDeliveryHolder;

  private ZeroArgoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout argoSetuHolder,
      @NonNull ImageView argoSetuImage, @NonNull CustomTextView argoSetuText,
      @NonNull CustomTextView knowMoreBtn, @NonNull View zeroArgoDivider,
      @NonNull ConstraintLayout zeroLayout, @NonNull ImageView zeroContactImage,
      @NonNull CustomTextView zeroContactText, @NonNull LinearLayout zeroDeliveryHolder) {
    this.rootView = rootView;
    this.argoSetuHolder = argoSetuHolder;
    this.argoSetuImage = argoSetuImage;
    this.argoSetuText = argoSetuText;
    this.knowMoreBtn = knowMoreBtn;
    this.zeroArgoDivider = zeroArgoDivider;
    this.zeroLayout = zeroLayout;
    this.zeroContactImage = zeroContactImage;
    this.zeroContactText = zeroContactText;
    this.zeroDeliveryHolder = zeroDeliveryHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists, so callers provide the view. rootView must be a ConstraintLayout;
   * the cast for zeroLayout comes after the first five lookups, so a wrong root type with those
   * five present throws ClassCastException instead.
   */
  @NonNull
  public static ZeroArgoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.argoSetuHolder;
      LinearLayout argoSetuHolder = ViewBindings.findChildViewById(rootView, id);
      if (argoSetuHolder == null) {
        break missingId;
      }

      id = R.id.argoSetuImage;
      ImageView argoSetuImage = ViewBindings.findChildViewById(rootView, id);
      if (argoSetuImage == null) {
        break missingId;
      }

      id = R.id.argoSetuText;
      CustomTextView argoSetuText = ViewBindings.findChildViewById(rootView, id);
      if (argoSetuText == null) {
        break missingId;
      }

      id = R.id.knowMoreBtn;
      CustomTextView knowMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreBtn == null) {
        break missingId;
      }

      id = R.id.zeroArgoDivider;
      View zeroArgoDivider = ViewBindings.findChildViewById(rootView, id);
      if (zeroArgoDivider == null) {
        break missingId;
      }

      // id is not reassigned here and still holds zeroArgoDivider's id, but no break can happen
      // before the next assignment, so an error never reports the wrong child.
      ConstraintLayout zeroLayout = (ConstraintLayout) rootView;

      id = R.id.zeroContactImage;
      ImageView zeroContactImage = ViewBindings.findChildViewById(rootView, id);
      if (zeroContactImage == null) {
        break missingId;
      }

      id = R.id.zeroContactText;
      CustomTextView zeroContactText = ViewBindings.findChildViewById(rootView, id);
      if (zeroContactText == null) {
        break missingId;
      }

      id = R.id.zeroDeliveryHolder;
      LinearLayout zeroDeliveryHolder = ViewBindings.findChildViewById(rootView, id);
      if (zeroDeliveryHolder == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; zeroLayout and rootView are passed as the
      // same reference.
      return new ZeroArgoBinding((ConstraintLayout) rootView, argoSetuHolder, argoSetuImage,
          argoSetuText, knowMoreBtn, zeroArgoDivider, zeroLayout, zeroContactImage, zeroContactText,
          zeroDeliveryHolder);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing
    // knowMoreBtn stops the lookups there and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
