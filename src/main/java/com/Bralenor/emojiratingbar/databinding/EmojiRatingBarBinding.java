/*
 * Finds the rating bar's child views by id and keeps each one in a final field: five emoji
 * animations, their five tag labels, five indicator views, and the message layout with its two
 * labels. inflate attaches the layout's views to the given parent and then calls bind on that
 * parent. bind can also be called on its own for a view that already holds these children. It
 * looks up each id in turn and stops at the first one that is missing, then reports that id's
 * resource name.
 */
package com.bralenor.emojiratingbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

/**
 * Holds the views of emoji_rating_bar, a merge layout: inflate adds its views to the parent (the
 * EmojiRatingBar itself), which is the root.
 */
public final class EmojiRatingBarBinding implements ViewBinding {
  /**
   * This is the view passed to bind and returned by getRoot. For inflate it is the caller's
   * parent, not a newly created view.
   */
  private final View rootView;

  public final LottieAnimationView ivVerybad;

  public final LottieAnimationView ivBad;

  public final LottieAnimationView ivAverage;

  public final LottieAnimationView ivGood;

  public final LottieAnimationView ivAwesom;

  public final TextView tvVeryBadTag;

  public final TextView tvBadTag;

  public final TextView tvAverageTag;

  public final TextView tvGoodTag;

  public final TextView tvAwesomeTag;

  public final View veryBadIndicator;

  public final View badIndicator;

  public final View averageIndicator;

  public final View goodIndicator;

  public final View awesomeIndicator;

  public final LinearLayout messageLayout;

  public final TextView tvTellUs;

  public final TextView tvRateUs;

  /**
   * Private, so instances come only from bind, which passes the constructor no null view.
   */
  private EmojiRatingBarBinding(View rootView, LottieAnimationView ivVerybad, LottieAnimationView ivBad, LottieAnimationView ivAverage, LottieAnimationView ivGood, LottieAnimationView ivAwesom, TextView tvVeryBadTag, TextView tvBadTag, TextView tvAverageTag, TextView tvGoodTag, TextView tvAwesomeTag, View veryBadIndicator, View badIndicator, View averageIndicator, View goodIndicator, View awesomeIndicator, LinearLayout messageLayout, TextView tvTellUs, TextView tvRateUs) {
    this.rootView = rootView;
    this.ivVerybad = ivVerybad;
    this.ivBad = ivBad;
    this.ivAverage = ivAverage;
    this.ivGood = ivGood;
    this.ivAwesom = ivAwesom;
    this.tvVeryBadTag = tvVeryBadTag;
    this.tvBadTag = tvBadTag;
    this.tvAverageTag = tvAverageTag;
    this.tvGoodTag = tvGoodTag;
    this.tvAwesomeTag = tvAwesomeTag;
    this.veryBadIndicator = veryBadIndicator;
    this.badIndicator = badIndicator;
    this.averageIndicator = averageIndicator;
    this.goodIndicator = goodIndicator;
    this.awesomeIndicator = awesomeIndicator;
    this.messageLayout = messageLayout;
    this.tvTellUs = tvTellUs;
    this.tvRateUs = tvRateUs;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static EmojiRatingBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The merged views need a parent to attach to, so a null parent fails at once with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent because parent is non-null, which a
    // merge layout requires.
    inflater.inflate(R.layout.emoji_rating_bar, parent);
    // Binds against parent, so getRoot returns the caller's own view.
    return bind(parent);
  }

  public static EmojiRatingBarBinding bind(View rootView) {
    // Holds the last id looked up, so after a break it identifies the missing view.
    int id;
    // Any lookup that returns null breaks out of this block and skips the constructor. The block
    // returns only when all eighteen views are found.
    missingId: {
      id = R.id.iv_verybad;
      // If bind is given a view without these children, this first lookup fails and the error
      // names iv_verybad.
      LottieAnimationView ivVerybad = ViewBindings.findChildViewById(rootView, id);
      if (ivVerybad == null) {
        break missingId;
      }

      id = R.id.iv_bad;
      LottieAnimationView ivBad = ViewBindings.findChildViewById(rootView, id);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.iv_average;
      LottieAnimationView ivAverage = ViewBindings.findChildViewById(rootView, id);
      if (ivAverage == null) {
        break missingId;
      }

      id = R.id.iv_good;
      LottieAnimationView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_awesom;
      LottieAnimationView ivAwesom = ViewBindings.findChildViewById(rootView, id);
      if (ivAwesom == null) {
        break missingId;
      }

      id = R.id.tv_very_bad_tag;
      TextView tvVeryBadTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVeryBadTag == null) {
        break missingId;
      }

      id = R.id.tv_bad_tag;
      TextView tvBadTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBadTag == null) {
        break missingId;
      }

      id = R.id.tv_average_tag;
      TextView tvAverageTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageTag == null) {
        break missingId;
      }

      id = R.id.tv_good_tag;
      TextView tvGoodTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodTag == null) {
        break missingId;
      }

      id = R.id.tv_awesome_tag;
      TextView tvAwesomeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAwesomeTag == null) {
        break missingId;
      }

      id = R.id.very_bad_indicator;
      View veryBadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (veryBadIndicator == null) {
        break missingId;
      }

      id = R.id.bad_indicator;
      View badIndicator = ViewBindings.findChildViewById(rootView, id);
      if (badIndicator == null) {
        break missingId;
      }

      id = R.id.average_indicator;
      View averageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (averageIndicator == null) {
        break missingId;
      }

      id = R.id.good_indicator;
      View goodIndicator = ViewBindings.findChildViewById(rootView, id);
      if (goodIndicator == null) {
        break missingId;
      }

      id = R.id.awesome_indicator;
      View awesomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (awesomeIndicator == null) {
        break missingId;
      }

      id = R.id.message_layout;
      // The view found under message_layout is assigned to a LinearLayout, so a view of another
      // type fails here with a cast error rather than a missing-view error.
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.tv_tell_us;
      TextView tvTellUs = ViewBindings.findChildViewById(rootView, id);
      if (tvTellUs == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded.
      return new EmojiRatingBarBinding(rootView, ivVerybad, ivBad, ivAverage, ivGood, ivAwesom, tvVeryBadTag, tvBadTag, tvAverageTag, tvGoodTag, tvAwesomeTag, veryBadIndicator, badIndicator, averageIndicator, goodIndicator, awesomeIndicator, messageLayout, tvTellUs, tvRateUs);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, the same type inflate throws for a
    // null parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
