/*
 * Wraps an already-built view tree for a countdown layout. bind takes the root, looks up fifteen
 * required children by id in a fixed order, and stores them with the ConstraintLayout root in
 * public final fields. The children are two nested ConstraintLayouts, a LottieAnimationView, an
 * ImageView and eleven TextViews. There is no inflate method, so the caller must supply a tree
 * inflated elsewhere. The first absent child stops binding with a NullPointerException naming its
 * id.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class ExplodingCountdownBinding2 implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clCountdown;

  public final ConstraintLayout clDayCount;

  public final LottieAnimationView hourGlassLottie;

  public final ImageView icTimer;

  public final TextView tvExplodingBottomText;

  public final TextView tvExplodingDayColon;

  public final TextView tvExplodingDayCount;

  public final TextView tvExplodingDayTime;

  public final TextView tvExplodingDaysText;

  public final TextView tvExplodingHourColon;

  public final TextView tvExplodingHourTime;

  public final TextView tvExplodingMinuteColon;

  public final TextView tvExplodingMinuteTime;

  public final TextView tvExplodingSecText;

  public final TextView tvExplodingSecondTime;

  private ExplodingCountdownBinding2(ConstraintLayout rootView, ConstraintLayout clCountdown,
      ConstraintLayout clDayCount, LottieAnimationView hourGlassLottie, ImageView icTimer,
      TextView tvExplodingBottomText, TextView tvExplodingDayColon, TextView tvExplodingDayCount,
      TextView tvExplodingDayTime, TextView tvExplodingDaysText, TextView tvExplodingHourColon,
      TextView tvExplodingHourTime, TextView tvExplodingMinuteColon, TextView tvExplodingMinuteTime,
      TextView tvExplodingSecText, TextView tvExplodingSecondTime) {
    // The constructor only assigns values, because bind has already rejected every null before
    // calling it.
    this.rootView = rootView;
    this.clCountdown = clCountdown;
    this.clDayCount = clDayCount;
    this.hourGlassLottie = hourGlassLottie;
    this.icTimer = icTimer;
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
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each of the fifteen checks is independent. Reordering them changes only which id is reported
   * when several views are missing at once.
   */
  public static ExplodingCountdownBinding2 bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      // This first lookup is reported before any other, even if later views are also absent.
      id = R.id.cl_countdown;
      ConstraintLayout clCountdown = ViewBindings.findChildViewById(rootView, id);
      if (clCountdown == null) {
        break missingId;
      }

      id = R.id.cl_day_count;
      ConstraintLayout clDayCount = ViewBindings.findChildViewById(rootView, id);
      if (clDayCount == null) {
        break missingId;
      }

      id = R.id.hour_glass_lottie;
      LottieAnimationView hourGlassLottie = ViewBindings.findChildViewById(rootView, id);
      if (hourGlassLottie == null) {
        break missingId;
      }

      id = R.id.icTimer;
      ImageView icTimer = ViewBindings.findChildViewById(rootView, id);
      if (icTimer == null) {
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

      // Constructor arguments are positional and eleven of them share the TextView type, so the
      // compiler cannot catch two swapped text views. This order must match the parameter list
      // exactly. The cast requires the root to be a ConstraintLayout.
      return new ExplodingCountdownBinding2((ConstraintLayout) rootView, clCountdown, clDayCount,
          hourGlassLottie, icTimer, tvExplodingBottomText, tvExplodingDayColon, tvExplodingDayCount,
          tvExplodingDayTime, tvExplodingDaysText, tvExplodingHourColon, tvExplodingHourTime,
          tvExplodingMinuteColon, tvExplodingMinuteTime, tvExplodingSecText, tvExplodingSecondTime);
    }
    // getResourceName turns the integer id into its package:type/name form. For example, a missing
    // tv_exploding_sec_text yields a message ending in :id/tv_exploding_sec_text. If the id is
    // unknown to these resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
