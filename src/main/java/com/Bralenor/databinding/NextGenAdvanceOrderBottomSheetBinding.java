/*
 * Binds the advance-order bottom sheet: a LinearLayoutCompat root with three ConstraintLayout
 * sections, two custom radio buttons, a custom button, text views, an image view, three plain
 * views and a nested date/time-slot binding. `inflate` creates the layout and passes its root to
 * `bind`. `bind` looks up each child id in a fixed order and wraps the date/time view in its own
 * binding. It then either builds the holder or throws, naming the first missing id. The
 * constructor is private and reached only through `bind`, so every field of a built instance is
 * set.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomRadioButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NextGenAdvanceOrderBottomSheetBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Holds the nested binding built from the view with id `advance_order_date_time`, not the raw
   * view. That section's own children are reached through this object.
   */
  public final DateTimeSlotsBinding advanceOrderDateTime;

  public final ConstraintLayout clContainerButton;

  public final ConstraintLayout clNowLater;

  public final ConstraintLayout clScheduleToolbar;

  public final CustomButton confirmBtn;

  public final AppCompatImageView ivToolbarClose;

  /**
   * Not a separate child: `bind` stores the root itself here, so this field and `getRoot()` return
   * the same object.
   */
  public final LinearLayoutCompat llContent;

  public final CustomRadioButton rbLater;

  public final CustomRadioButton rbNow;

  public final AppCompatTextView tvOrderInfo;

  public final CustomTextView tvScheduleOrderTitle;

  public final CustomTextView tvTsgInfo;

  public final View vlButton;

  public final View vlSchedule;

  public final View vlToolbar;

  private NextGenAdvanceOrderBottomSheetBinding(LinearLayoutCompat rootView,
      DateTimeSlotsBinding advanceOrderDateTime, ConstraintLayout clContainerButton,
      ConstraintLayout clNowLater, ConstraintLayout clScheduleToolbar,
      CustomButton confirmBtn, AppCompatImageView ivToolbarClose,
      LinearLayoutCompat llContent, CustomRadioButton rbLater,
      CustomRadioButton rbNow, AppCompatTextView tvOrderInfo,
      CustomTextView tvScheduleOrderTitle, CustomTextView tvTsgInfo,
      View vlButton, View vlSchedule, View vlToolbar) {
    this.rootView = rootView;
    this.advanceOrderDateTime = advanceOrderDateTime;
    this.clContainerButton = clContainerButton;
    this.clNowLater = clNowLater;
    this.clScheduleToolbar = clScheduleToolbar;
    this.confirmBtn = confirmBtn;
    this.ivToolbarClose = ivToolbarClose;
    this.llContent = llContent;
    this.rbLater = rbLater;
    this.rbNow = rbNow;
    this.tvOrderInfo = tvOrderInfo;
    this.tvScheduleOrderTitle = tvScheduleOrderTitle;
    this.tvTsgInfo = tvTsgInfo;
    this.vlButton = vlButton;
    this.vlSchedule = vlSchedule;
    this.vlToolbar = vlToolbar;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root gets no layout params from a parent and is left unattached for the
   * caller to place.
   */
  public static NextGenAdvanceOrderBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NextGenAdvanceOrderBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with false lets the inflater derive layout params from `parent` without
    // attaching. The root is attached below with `addView`, so `parent` must be non-null when
    // `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_next_gen_advance_order_bottom_sheet_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NextGenAdvanceOrderBottomSheetBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Every lookup stores its id before searching, so a break exits with the failing id. The order
    // of these checks decides which id is reported when several are absent.
    missingId: {
      id = R.id.advance_order_date_time;
      View advanceOrderDateTime = ViewBindings.findChildViewById(rootView, id);
      if (advanceOrderDateTime == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested `bind` always receives an existing view.
      // Nothing here catches what it throws, so its exceptions leave this method unchanged.
      DateTimeSlotsBinding binding_advanceOrderDateTime = DateTimeSlotsBinding.bind(advanceOrderDateTime);

      id = R.id.cl_container_button;
      ConstraintLayout clContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (clContainerButton == null) {
        break missingId;
      }

      id = R.id.cl_now_later;
      ConstraintLayout clNowLater = ViewBindings.findChildViewById(rootView, id);
      if (clNowLater == null) {
        break missingId;
      }

      id = R.id.cl_schedule_toolbar;
      ConstraintLayout clScheduleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleToolbar == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      CustomButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_close;
      AppCompatImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarClose == null) {
        break missingId;
      }

      // No lookup and no id check: `llContent` is the root itself and cannot be missing. If the
      // root is not a LinearLayoutCompat, this cast throws ClassCastException before the remaining
      // lookups run.
      LinearLayoutCompat llContent = (LinearLayoutCompat) rootView;

      id = R.id.rb_later;
      CustomRadioButton rbLater = ViewBindings.findChildViewById(rootView, id);
      if (rbLater == null) {
        break missingId;
      }

      id = R.id.rb_now;
      CustomRadioButton rbNow = ViewBindings.findChildViewById(rootView, id);
      if (rbNow == null) {
        break missingId;
      }

      id = R.id.tv_order_info;
      AppCompatTextView tvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tvScheduleOrderTitle;
      CustomTextView tvScheduleOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_tsg_info;
      CustomTextView tvTsgInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTsgInfo == null) {
        break missingId;
      }

      id = R.id.vl_button;
      View vlButton = ViewBindings.findChildViewById(rootView, id);
      if (vlButton == null) {
        break missingId;
      }

      id = R.id.vl_schedule;
      View vlSchedule = ViewBindings.findChildViewById(rootView, id);
      if (vlSchedule == null) {
        break missingId;
      }

      id = R.id.vl_toolbar;
      View vlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vlToolbar == null) {
        break missingId;
      }

      // Arguments are positional, and several neighbours share a type (ConstraintLayout,
      // CustomRadioButton, CustomTextView, View). A swapped pair would still compile but put a
      // view in the wrong field.
      return new NextGenAdvanceOrderBottomSheetBinding((LinearLayoutCompat) rootView,
          binding_advanceOrderDateTime, clContainerButton, clNowLater, clScheduleToolbar,
          confirmBtn, ivToolbarClose, llContent, rbLater, rbNow, tvOrderInfo, tvScheduleOrderTitle,
          tvTsgInfo, vlButton, vlSchedule, vlToolbar);
    }
    // Resolves the int id to its resource name, for example one ending in id/rb_now when only that
    // button is absent, and reports it in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
