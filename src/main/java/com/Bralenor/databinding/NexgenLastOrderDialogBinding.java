/*
 * Binds the nexgen_last_order_dialog layout, whose root is a ConstraintLayout, to typed fields for
 * a button, three images, a row, three texts and a separator. inflate builds the view from that
 * layout resource and optionally adds it to a parent. It then hands the view to bind. bind checks
 * the nine required children in a fixed order and either builds the binding or throws, naming the
 * first missing id. The container field and getRoot return the same root object.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NexgenLastOrderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnPlaceOrder;

  @NonNull
  public final AppCompatImageView ivCloseBtn;

  @NonNull
  public final AppCompatImageView ivProgress;

  @NonNull
  public final AppCompatImageView ivTrackArrow;

  @NonNull
  public final LinearLayout llTrackOrder;

  /**
   * Same reference as rootView: bind assigns it from the root itself, so it needs no lookup and
   * can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView tvProgressSubtitle;

  @NonNull
  public final CustomTextView tvProgressTitle;

  @NonNull
  public final CustomTextView tvTrackOrder;

  @NonNull
  public final View viewSeparator;

  private NexgenLastOrderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnPlaceOrder, @NonNull AppCompatImageView ivCloseBtn,
      @NonNull AppCompatImageView ivProgress, @NonNull AppCompatImageView ivTrackArrow,
      @NonNull LinearLayout llTrackOrder, @NonNull ConstraintLayout container,
      @NonNull CustomTextView tvProgressSubtitle, @NonNull CustomTextView tvProgressTitle,
      @NonNull CustomTextView tvTrackOrder, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnPlaceOrder = btnPlaceOrder;
    this.ivCloseBtn = ivCloseBtn;
    this.ivProgress = ivProgress;
    this.ivTrackArrow = ivTrackArrow;
    this.llTrackOrder = llTrackOrder;
    this.container = container;
    this.tvProgressSubtitle = tvProgressSubtitle;
    this.tvProgressTitle = tvProgressTitle;
    this.tvTrackOrder = tvTrackOrder;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NexgenLastOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the parent supply layout parameters, and makes
    // inflate return the new root instead of the parent; the view is then added by hand. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.nexgen_last_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast for container runs partway through the lookups,
   * so a wrong root type throws ClassCastException rather than the missing-view exception once the
   * first five children are found.
   */
  @NonNull
  public static NexgenLastOrderDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_place_order;
      CustomButton btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.iv_close_btn;
      AppCompatImageView ivCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBtn == null) {
        break missingId;
      }

      id = R.id.iv_progess;
      AppCompatImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.iv_track_arrow;
      AppCompatImageView ivTrackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTrackArrow == null) {
        break missingId;
      }

      id = R.id.ll_track_order;
      LinearLayout llTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (llTrackOrder == null) {
        break missingId;
      }

      // Taken from the root, not searched for; id is not reassigned here, so the error path only
      // ever reports ids that were actually looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_progress_subtitle;
      CustomTextView tvProgressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_title;
      CustomTextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_track_order;
      CustomTextView tvTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackOrder == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new NexgenLastOrderDialogBinding((ConstraintLayout) rootView, btnPlaceOrder, ivCloseBtn,
          ivProgress, ivTrackArrow, llTrackOrder, container, tvProgressSubtitle, tvProgressTitle,
          tvTrackOrder, viewSeparator);
    }
    // id still holds the last id assigned before the break, which is exactly the child whose
    // lookup returned null; for example, a missing tv_track_order yields a message ending in that
    // entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
