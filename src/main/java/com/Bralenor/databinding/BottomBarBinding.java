/*
 * Holds typed references to the views of a bottom-bar layout so callers can reach them without
 * repeated id lookups. The only way to build one is bind. It walks a fixed list of ids under a
 * given root and stops at the first id with no matching descendant, throwing an error that names
 * it. Otherwise it passes every found view to the private constructor. One child, found under
 * milestone_bottom_bar_offer_options, is stored as its own OfferMilestoneBinding rather than as a
 * view.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

/**
 * Every field is final and set once from bind, so the binding keeps the references found at bind
 * time.
 */
public final class BottomBarBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the very view bind received, not a looked-up
   * child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomAddItems;

  @NonNull
  public final ConstraintLayout clAddItemsBottom;

  @NonNull
  public final ConstraintLayout clCountdown;

  @NonNull
  public final ConstraintLayout clCouponTime;

  @NonNull
  public final ConstraintLayout clDayCount;

  @NonNull
  public final ConstraintLayout clExplodingBottomBar;

  @NonNull
  public final ConstraintLayout clGenericBottomBar;

  @NonNull
  public final ConstraintLayout clMilestoneBottomBar;

  @NonNull
  public final ConstraintLayout clMilestoneOfferOptions;

  /**
   * Declared as plain View, so any view class carrying the grey_divider id satisfies the lookup.
   */
  @NonNull
  public final View greyDivider;

  /**
   * If the view under iv_bottom_bar is not a LottieAnimationView, the assignment in bind fails
   * with ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public final LottieAnimationView ivBottomBar;

  /**
   * A nested binding, not a view: OfferMilestoneBinding.bind is applied to the view found under
   * milestone_bottom_bar_offer_options and the result is kept here.
   */
  @NonNull
  public final OfferMilestoneBinding layoutOffers;

  @NonNull
  public final TextView tvBottomMainText;

  @NonNull
  public final TextView tvBottomSubText;

  @NonNull
  public final TextView tvExplodingBottomText;

  @NonNull
  public final TextView tvExplodingDayColon;

  @NonNull
  public final TextView tvExplodingDayCount;

  @NonNull
  public final TextView tvExplodingDayTime;

  @NonNull
  public final TextView tvExplodingDaysText;

  @NonNull
  public final TextView tvExplodingHourColon;

  @NonNull
  public final TextView tvExplodingHourTime;

  @NonNull
  public final TextView tvExplodingMinuteColon;

  @NonNull
  public final TextView tvExplodingMinuteTime;

  @NonNull
  public final TextView tvExplodingSecText;

  @NonNull
  public final TextView tvExplodingSecondTime;

  @NonNull
  public final TextView tvGenericBottomText;

  private BottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomAddItems,
      @NonNull ConstraintLayout clAddItemsBottom, @NonNull ConstraintLayout clCountdown,
      @NonNull ConstraintLayout clCouponTime, @NonNull ConstraintLayout clDayCount,
      @NonNull ConstraintLayout clExplodingBottomBar,
      @NonNull ConstraintLayout clGenericBottomBar,
      @NonNull ConstraintLayout clMilestoneBottomBar,
      @NonNull ConstraintLayout clMilestoneOfferOptions, @NonNull View greyDivider,
      @NonNull LottieAnimationView ivBottomBar,
      @NonNull OfferMilestoneBinding layoutOffers,
      @NonNull TextView tvBottomMainText, @NonNull TextView tvBottomSubText,
      @NonNull TextView tvExplodingBottomText, @NonNull TextView tvExplodingDayColon,
      @NonNull TextView tvExplodingDayCount, @NonNull TextView tvExplodingDayTime,
      @NonNull TextView tvExplodingDaysText, @NonNull TextView tvExplodingHourColon,
      @NonNull TextView tvExplodingHourTime, @NonNull TextView tvExplodingMinuteColon,
      @NonNull TextView tvExplodingMinuteTime, @NonNull TextView tvExplodingSecText,
      @NonNull TextView tvExplodingSecondTime, @NonNull TextView tvGenericBottomText) {
    this.rootView = rootView;
    this.bottomAddItems = bottomAddItems;
    this.clAddItemsBottom = clAddItemsBottom;
    this.clCountdown = clCountdown;
    this.clCouponTime = clCouponTime;
    this.clDayCount = clDayCount;
    this.clExplodingBottomBar = clExplodingBottomBar;
    this.clGenericBottomBar = clGenericBottomBar;
    this.clMilestoneBottomBar = clMilestoneBottomBar;
    this.clMilestoneOfferOptions = clMilestoneOfferOptions;
    this.greyDivider = greyDivider;
    this.ivBottomBar = ivBottomBar;
    this.layoutOffers = layoutOffers;
    this.tvBottomMainText = tvBottomMainText;
    this.tvBottomSubText = tvBottomSubText;
    this.tvExplodingBottomText = tvExplodingBottomText;
    this.tvExplodingDayColon = tvExplodingDayColon;
    this.tvExplodingDayCount = tvExplodingDayCount;
    this.tvExplodingDayTime = tvExplodingDayTime;
    this.tvExplodingDaysText = tvExplodingDaysText;
    this.tvExplodingHourColon = tvExplodingHourColon;
    this.tvExplodingHourTime = tvExplodingHourTime;
    this.tvExplodingMinuteColon = tvExplodingMinuteColon;
    this.tvExplodingMinuteTime = tvExplodingMinuteTime;
    this.tvExplodingSecText = tvExplodingSecText;
    this.tvExplodingSecondTime = tvExplodingSecondTime;
    this.tvGenericBottomText = tvGenericBottomText;
  }

  /**
   * Returns the exact view given to bind, with the narrower ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are searched among rootView's descendants through ViewBindings.findChildViewById, which
   * does not match rootView itself. A root that is not a ViewGroup has no descendants, so the
   * first lookup fails and bottom_add_items is reported. The root must also be a ConstraintLayout,
   * because the constructor call casts it.
   */
  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it unchanged, so after the block it
    // names the view that was not found.
    int id;
    // Any break jumps past the return to the error path, so the return is reached only when every
    // lookup has succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // cl_countdown and tv_generic_bottom_text are absent, only cl_countdown is reported.
      id = R.id.bottom_add_items;
      TextView bottomAddItems = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddItems == null) {
        break missingId;
      }

      id = R.id.cl_add_items_bottom;
      ConstraintLayout clAddItemsBottom = ViewBindings.findChildViewById(rootView, id);
      if (clAddItemsBottom == null) {
        break missingId;
      }

      id = R.id.cl_countdown;
      ConstraintLayout clCountdown = ViewBindings.findChildViewById(rootView, id);
      if (clCountdown == null) {
        break missingId;
      }

      id = R.id.cl_coupon_time;
      ConstraintLayout clCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (clCouponTime == null) {
        break missingId;
      }

      id = R.id.cl_day_count;
      ConstraintLayout clDayCount = ViewBindings.findChildViewById(rootView, id);
      if (clDayCount == null) {
        break missingId;
      }

      id = R.id.cl_exploding_bottom_bar;
      ConstraintLayout clExplodingBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clExplodingBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_generic_bottom_bar;
      ConstraintLayout clGenericBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clGenericBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_milestone_bottom_bar;
      ConstraintLayout clMilestoneBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clMilestoneBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_milestone_offer_options;
      ConstraintLayout clMilestoneOfferOptions = ViewBindings.findChildViewById(rootView, id);
      if (clMilestoneOfferOptions == null) {
        break missingId;
      }

      id = R.id.grey_divider;
      View greyDivider = ViewBindings.findChildViewById(rootView, id);
      if (greyDivider == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bar;
      LottieAnimationView ivBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBar == null) {
        break missingId;
      }

      id = R.id.milestone_bottom_bar_offer_options;
      // Found as a plain View first so the null check runs before the nested binding is built.
      View layoutOffers = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffers == null) {
        break missingId;
      }
      // Any exception this call throws is not caught here and leaves bind before the remaining
      // lookups run.
      OfferMilestoneBinding binding_milestoneBottomBarOfferOptions = OfferMilestoneBinding.bind(layoutOffers);

      id = R.id.tv_bottom_main_text;
      TextView tvBottomMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMainText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sub_text;
      TextView tvBottomSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSubText == null) {
        break missingId;
      }

      id = R.id.tv_exploding_bottom_text;
      TextView tvExplodingBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvExplodingBottomText == null) {
        break missingId;
      }

      id = R.id.tv_exploding_day_colon;
      TextView tvExplodingDayColon = ViewBindings.findChildViewById(rootView, id);
      if (tvExplodingDayColon == null) {
        break missingId;
      }

      id = R.id.tv_exploding_day_count;
      TextView tvExplodingDayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExplodingDayCount == null) {
        break missingId;
      }

      id = R.id.tv_exploding_day_time;
      TextView tvExplodingDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExplodingDayTime == null) {
        break missingId;
      }

      id = R.id.tv_exploding_days_text;
      TextView tvExplodingDaysText = ViewBindings.findChildViewById(rootView, id);
      if (tvExplodingDaysText == null) {
        break missingId;
      }

      id = R.id.tv_exploding_hour_colon;
      TextView tvExplodingHourColon = ViewBindings.findChildViewById(rootView, id);
      if (tvExplodingHourColon == null) {
        break missingId;
      }

      id = R.id.tv_exploding_hour_time;
      TextView tvExplodingHourTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExplodingHourTime == null) {
        break missingId;
      }

      id = R.id.tv_exploding_minute_colon;
      TextView tvExplodingMinuteColon = ViewBindings.findChildViewById(rootView, id);
      if (tvExplodingMinuteColon == null) {
        break missingId;
      }

      id = R.id.tv_exploding_minute_time;
      TextView tvExplodingMinuteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExplodingMinuteTime == null) {
        break missingId;
      }

      id = R.id.tv_exploding_sec_text;
      TextView tvExplodingSecText = ViewBindings.findChildViewById(rootView, id);
      if (tvExplodingSecText == null) {
        break missingId;
      }

      id = R.id.tv_exploding_second_time;
      TextView tvExplodingSecondTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExplodingSecondTime == null) {
        break missingId;
      }

      id = R.id.tv_generic_bottom_text;
      TextView tvGenericBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericBottomText == null) {
        break missingId;
      }

      // Reached only with every local non-null; the cast here is where a root that is not a
      // ConstraintLayout fails.
      return new BottomBarBinding((ConstraintLayout) rootView, bottomAddItems, clAddItemsBottom,
          clCountdown, clCouponTime, clDayCount, clExplodingBottomBar, clGenericBottomBar,
          clMilestoneBottomBar, clMilestoneOfferOptions, greyDivider, ivBottomBar,
          binding_milestoneBottomBarOfferOptions, tvBottomMainText, tvBottomSubText,
          tvExplodingBottomText, tvExplodingDayColon, tvExplodingDayCount, tvExplodingDayTime,
          tvExplodingDaysText, tvExplodingHourColon, tvExplodingHourTime,
          tvExplodingMinuteColon, tvExplodingMinuteTime, tvExplodingSecText, tvExplodingSecondTime,
          tvGenericBottomText);
    }
    // Converts the int id into its resource name in package:type/entry form, for example one
    // ending in id/cl_countdown, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing tv_bottom_sub_text yields the prefix followed by that id's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
