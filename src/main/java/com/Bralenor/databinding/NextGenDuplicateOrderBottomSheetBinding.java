/*
 * Binds the views of the fragment_next_gen_duplicate_order_bottom_sheet layout: a FrameLayout
 * holding a place-order button, close and progress images, a track-order row and progress texts.
 * inflate creates the tree and passes it to bind. bind looks up eight required ids in order and
 * returns a binding only if all are found; otherwise it throws with the first missing id's
 * resource name. The root must be a FrameLayout, which the cast checks once all lookups have
 * succeeded.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NextGenDuplicateOrderBottomSheetBinding implements ViewBinding {
  /**
   * The FrameLayout root given to bind, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnPlaceOrder;

  @NonNull
  public final AppCompatImageView ivCloseBtn;

  /**
   * Looked up with the layout id iv_progess, whose spelling differs from this field's name. A
   * search of the layout for iv_progress will not find it.
   */
  @NonNull
  public final AppCompatImageView ivProgress;

  @NonNull
  public final LinearLayout llTrackOrder;

  @NonNull
  public final CustomTextView tvProgressSubtitle;

  @NonNull
  public final CustomTextView tvProgressTitle;

  @NonNull
  public final CustomTextView tvTrackOrder;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so instances come only from bind, after each child has been found.
   */
  private NextGenDuplicateOrderBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton btnPlaceOrder, @NonNull AppCompatImageView ivCloseBtn,
      @NonNull AppCompatImageView ivProgress, @NonNull LinearLayout llTrackOrder,
      @NonNull CustomTextView tvProgressSubtitle, @NonNull CustomTextView tvProgressTitle,
      @NonNull CustomTextView tvTrackOrder, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnPlaceOrder = btnPlaceOrder;
    this.ivCloseBtn = ivCloseBtn;
    this.ivProgress = ivProgress;
    this.llTrackOrder = llTrackOrder;
    this.tvProgressSubtitle = tvProgressSubtitle;
    this.tvProgressTitle = tvProgressTitle;
    this.tvTrackOrder = tvTrackOrder;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it directly. The
   * inflater itself always gets false, so the view is attached at most once.
   */
  @NonNull
  public static NextGenDuplicateOrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_next_gen_duplicate_order_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenDuplicateOrderBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if btn_place_order, iv_close_btn and iv_progess are found but ll_track_order is
    // not, id equals R.id.ll_track_order when the block is left.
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

      id = R.id.ll_track_order;
      LinearLayout llTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (llTrackOrder == null) {
        break missingId;
      }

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

      // The FrameLayout cast runs only after all eight lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new NextGenDuplicateOrderBottomSheetBinding((FrameLayout) rootView, btnPlaceOrder,
          ivCloseBtn, ivProgress, llTrackOrder, tvProgressSubtitle, tvProgressTitle, tvTrackOrder,
          viewSeparator);
    }
    // Turns the failing id into its package:type/entry name so the message points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
