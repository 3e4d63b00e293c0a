/*
 * Binds the milestone_offer_ui layout, whose root must be a LinearLayout, to typed references for
 * its offer, coupon, timer and milestone views. Callers either go through inflate, which creates
 * the layout and hands its root to bind, or pass an existing root straight to bind. bind looks up
 * each required child by id in a fixed order. It wraps the included sub-layouts in their own
 * binding classes and gives every result to the private constructor, so an instance that is
 * returned has a non-null value in every field. The first required id that cannot be found ends
 * binding with a NullPointerException that carries that id's resource name.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

/**
 * Every field is final and set once by the private constructor, so instances come only from
 * inflate or bind and their references never change afterwards.
 */
public final class MilestoneOfferBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind fills it by casting the view it was
   * given, not by a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds an AppliedStatusBinding built over the child with id clApplied rather than the raw view;
   * clMileStoneApplied below is a second instance of the same binding class over a different
   * child.
   */
  @NonNull
  public final AppliedStatusBinding clApplied;

  @NonNull
  public final AppliedStatusBinding clMileStoneApplied;

  /**
   * Not a separate child: bind fills it by casting the root itself, so it is the same object as
   * rootView and as the value getRoot returns.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * One of four fields of type DiscountMilestoneItemBinding (first, second, third, forth), each
   * built over its own child id and reached only through that nested binding.
   */
  @NonNull
  public final DiscountMilestoneItemBinding firstMilestoneOffer;

  @NonNull
  public final FrameLayout flApply;

  @NonNull
  public final DiscountMilestoneItemBinding forthMilestoneOffer;

  @NonNull
  public final ImageView imageOffer;

  @NonNull
  public final ImageView ivStopWatch;

  @NonNull
  public final LinearLayout layoutContainerTimer;

  /**
   * Wraps the layoutTimer child in ExplodingCountdownBinding3, so the views inside that include
   * are reached through this nested object, not through fields of this class.
   */
  @NonNull
  public final ExplodingCountdownBinding3 layoutTimer;

  @NonNull
  public final LinearLayout llMilestoneStageOuter;

  @NonNull
  public final RelativeLayout milestoneLayout;

  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final LinearLayout rlApplyAppliedOuter;

  @NonNull
  public final DiscountMilestoneItemBinding secondMilestoneOffer;

  @NonNull
  public final DiscountMilestoneItemBinding thirdMilestoneOffer;

  @NonNull
  public final CustomTextView tvCouponCodeMilestone;

  @NonNull
  public final CustomTextView tvCouponCodeOffer;

  @NonNull
  public final CustomTextView tvOfferSubTitle;

  @NonNull
  public final CustomTextView tvOfferTitle;

  @NonNull
  public final CustomTextView tvValidFor;

  /**
   * Typed only as View, so a view of any widget class with id cl_milestone_offer satisfies bind;
   * clOffer and offerCard are typed the same way.
   */
  @NonNull
  public final View clMilestoneOffer;

  @NonNull
  public final View clOffer;

  @NonNull
  public final LinearLayout llMilestones;

  @NonNull
  public final View offerCard;

  @NonNull
  public final TextView tvOfferDescription;

  /**
   * The four milestone includes each have their own binding class, unlike the four offer items,
   * which share DiscountMilestoneItemBinding.
   */
  @NonNull
  public final MilestoneFirstBinding milestoneFirst;

  @NonNull
  public final MilestoneFourthBinding milestoneFourth;

  @NonNull
  public final MilestoneSecondBinding milestoneSecond;

  @NonNull
  public final MilestoneThirdBinding milestoneThird;

  private MilestoneOfferBinding(@NonNull LinearLayout rootView,
      @NonNull AppliedStatusBinding clApplied, @NonNull AppliedStatusBinding clMileStoneApplied,
      @NonNull LinearLayout containerLayout, @NonNull DiscountMilestoneItemBinding firstMilestoneOffer,
      @NonNull FrameLayout flApply, @NonNull DiscountMilestoneItemBinding forthMilestoneOffer,
      @NonNull ImageView imageOffer, @NonNull ImageView ivStopWatch,
      @NonNull LinearLayout layoutContainerTimer, @NonNull ExplodingCountdownBinding3 layoutTimer,
      @NonNull LinearLayout llMilestoneStageOuter, @NonNull RelativeLayout milestoneLayout,
      @NonNull ConstraintLayout offerLayout, @NonNull LinearLayout rlApplyAppliedOuter,
      @NonNull DiscountMilestoneItemBinding secondMilestoneOffer,
      @NonNull DiscountMilestoneItemBinding thirdMilestoneOffer,
      @NonNull CustomTextView tvCouponCodeMilestone, @NonNull CustomTextView tvCouponCodeOffer,
      @NonNull CustomTextView tvOfferSubTitle, @NonNull CustomTextView tvOfferTitle,
      @NonNull CustomTextView tvValidFor,
      @NonNull View clMilestoneOffer,
      @NonNull View clOffer,
      @NonNull LinearLayout llMilestones,
      @NonNull View offerCard,
      @NonNull TextView tvOfferDescription,
      @NonNull MilestoneFirstBinding milestoneFirst,
      @NonNull MilestoneFourthBinding milestoneFourth,
      @NonNull MilestoneSecondBinding milestoneSecond,
      @NonNull MilestoneThirdBinding milestoneThird) {
    this.rootView = rootView;
    this.clApplied = clApplied;
    this.clMileStoneApplied = clMileStoneApplied;
    this.containerLayout = containerLayout;
    this.firstMilestoneOffer = firstMilestoneOffer;
    this.flApply = flApply;
    this.forthMilestoneOffer = forthMilestoneOffer;
    this.imageOffer = imageOffer;
    this.ivStopWatch = ivStopWatch;
    this.layoutContainerTimer = layoutContainerTimer;
    this.layoutTimer = layoutTimer;
    this.llMilestoneStageOuter = llMilestoneStageOuter;
    this.milestoneLayout = milestoneLayout;
    this.offerLayout = offerLayout;
    this.rlApplyAppliedOuter = rlApplyAppliedOuter;
    this.secondMilestoneOffer = secondMilestoneOffer;
    this.thirdMilestoneOffer = thirdMilestoneOffer;
    this.tvCouponCodeMilestone = tvCouponCodeMilestone;
    this.tvCouponCodeOffer = tvCouponCodeOffer;
    this.tvOfferSubTitle = tvOfferSubTitle;
    this.tvOfferTitle = tvOfferTitle;
    this.tvValidFor = tvValidFor;
    this.clMilestoneOffer = clMilestoneOffer;
    this.clOffer = clOffer;
    this.llMilestones = llMilestones;
    this.offerCard = offerCard;
    this.tvOfferDescription = tvOfferDescription;
    this.milestoneFirst = milestoneFirst;
    this.milestoneFourth = milestoneFourth;
    this.milestoneSecond = milestoneSecond;
    this.milestoneThird = milestoneThird;
  }

  /**
   * Returns the same LinearLayout that containerLayout references.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that LayoutInflater returns the layout's own root rather
   * than the parent, while still passing parent so the root's layout params are built for it;
   * attaching is then done by hand with addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static MilestoneOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.milestone_offer_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call; if an id is missing the exception is thrown
    // after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Expects the root of milestone_offer_ui or a hierarchy with the same ids; a root that is not a
   * ViewGroup yields null for the first lookup, so the exception then names clApplied.
   */
  @NonNull
  public static MilestoneOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when break leaves the block, id still holds the id
    // of the view that was not found; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.clApplied;
      View clApplied = ViewBindings.findChildViewById(rootView, id);
      if (clApplied == null) {
        break missingId;
      }
      // A nested binding is built right after its own null check, so any exception from
      // AppliedStatusBinding.bind propagates before later ids are checked.
      AppliedStatusBinding binding_clApplied = AppliedStatusBinding.bind(clApplied);

      id = R.id.clMileStoneApplied;
      View clMileStoneApplied = ViewBindings.findChildViewById(rootView, id);
      if (clMileStoneApplied == null) {
        break missingId;
      }
      AppliedStatusBinding binding_clMileStoneApplied = AppliedStatusBinding.bind(clMileStoneApplied);

      // The root is cast instead of looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after the first two lookups have already passed.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.first_milestone_offer;
      View firstMilestoneOffer = ViewBindings.findChildViewById(rootView, id);
      if (firstMilestoneOffer == null) {
        break missingId;
      }
      DiscountMilestoneItemBinding binding_firstMilestoneOffer = DiscountMilestoneItemBinding.bind(firstMilestoneOffer);

      id = R.id.flApply;
      // findChildViewById is generic and its result is assigned to the declared type, so a view of
      // another class carrying this id fails with ClassCastException, not with the missing-id
      // error.
      FrameLayout flApply = ViewBindings.findChildViewById(rootView, id);
      if (flApply == null) {
        break missingId;
      }

      id = R.id.forth_milestone_offer;
      View forthMilestoneOffer = ViewBindings.findChildViewById(rootView, id);
      if (forthMilestoneOffer == null) {
        break missingId;
      }
      DiscountMilestoneItemBinding binding_forthMilestoneOffer = DiscountMilestoneItemBinding.bind(forthMilestoneOffer);

      id = R.id.image_offer;
      ImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.ivStopWatch;
      ImageView ivStopWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivStopWatch == null) {
        break missingId;
      }

      id = R.id.layoutContainerTimer;
      LinearLayout layoutContainerTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerTimer == null) {
        break missingId;
      }

      id = R.id.layoutTimer;
      View layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }
      // If ExplodingCountdownBinding3.bind throws, its exception leaves this method directly and
      // the later ids are never checked.
      ExplodingCountdownBinding3 binding_layoutTimer = ExplodingCountdownBinding3.bind(layoutTimer);

      id = R.id.ll_milestone_stage_outer;
      LinearLayout llMilestoneStageOuter = ViewBindings.findChildViewById(rootView, id);
      if (llMilestoneStageOuter == null) {
        break missingId;
      }

      id = R.id.milestone_layout;
      RelativeLayout milestoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (milestoneLayout == null) {
        break missingId;
      }

      id = R.id.offer_layout;
      ConstraintLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.rl_apply_applied_outer;
      LinearLayout rlApplyAppliedOuter = ViewBindings.findChildViewById(rootView, id);
      if (rlApplyAppliedOuter == null) {
        break missingId;
      }

      id = R.id.second_milestone_offer;
      View secondMilestoneOffer = ViewBindings.findChildViewById(rootView, id);
      if (secondMilestoneOffer == null) {
        break missingId;
      }
      DiscountMilestoneItemBinding binding_secondMilestoneOffer = DiscountMilestoneItemBinding.bind(secondMilestoneOffer);

      id = R.id.third_milestone_offer;
      View thirdMilestoneOffer = ViewBindings.findChildViewById(rootView, id);
      if (thirdMilestoneOffer == null) {
        break missingId;
      }
      DiscountMilestoneItemBinding binding_thirdMilestoneOffer = DiscountMilestoneItemBinding.bind(thirdMilestoneOffer);

      id = R.id.tv_coupon_code_milestone;
      CustomTextView tvCouponCodeMilestone = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCodeMilestone == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code_offer;
      CustomTextView tvCouponCodeOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCodeOffer == null) {
        break missingId;
      }

      id = R.id.tvOfferSubTitle;
      CustomTextView tvOfferSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferSubTitle == null) {
        break missingId;
      }

      id = R.id.tvOfferTitle;
      CustomTextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      id = R.id.tvValidFor;
      CustomTextView tvValidFor = ViewBindings.findChildViewById(rootView, id);
      if (tvValidFor == null) {
        break missingId;
      }

      // Because the local is typed View, only the presence of this id is checked here, not the
      // class of the view.
      id = R.id.cl_milestone_offer;
      View clMilestoneOffer = ViewBindings.findChildViewById(rootView, id);
      if (clMilestoneOffer == null) {
        break missingId;
      }

      id = R.id.cl_offer;
      View clOffer = ViewBindings.findChildViewById(rootView, id);
      if (clOffer == null) {
        break missingId;
      }

      id = R.id.ll_milestones;
      LinearLayout llMilestones = ViewBindings.findChildViewById(rootView, id);
      if (llMilestones == null) {
        break missingId;
      }

      id = R.id.offerCard;
      View offerCard = ViewBindings.findChildViewById(rootView, id);
      if (offerCard == null) {
        break missingId;
      }

      id = R.id.tv_offer_description;
      TextView tvOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDescription == null) {
        break missingId;
      }

      // The milestone includes are checked in first, fourth, second, third order; the order only
      // decides which id is reported when several are missing.
      id = R.id.milestone_first;
      View milestoneFirst = ViewBindings.findChildViewById(rootView, id);
      if (milestoneFirst == null) {
        break missingId;
      }
      MilestoneFirstBinding binding_milestoneFirst = MilestoneFirstBinding.bind(milestoneFirst);

      id = R.id.milestone_fourth;
      View milestoneFourth = ViewBindings.findChildViewById(rootView, id);
      if (milestoneFourth == null) {
        break missingId;
      }
      MilestoneFourthBinding binding_milestoneFourth = MilestoneFourthBinding.bind(milestoneFourth);

      id = R.id.milestone_second;
      View milestoneSecond = ViewBindings.findChildViewById(rootView, id);
      if (milestoneSecond == null) {
        break missingId;
      }
      MilestoneSecondBinding binding_milestoneSecond = MilestoneSecondBinding.bind(milestoneSecond);

      id = R.id.milestone_third;
      View milestoneThird = ViewBindings.findChildViewById(rootView, id);
      if (milestoneThird == null) {
        break missingId;
      }
      MilestoneThirdBinding binding_milestoneThird = MilestoneThirdBinding.bind(milestoneThird);

      // Casts rootView again for the private rootView field; containerLayout was cast from the
      // same object, so both fields refer to one view.
      return new MilestoneOfferBinding((LinearLayout) rootView, binding_clApplied,
          binding_clMileStoneApplied, containerLayout, binding_firstMilestoneOffer, flApply,
          binding_forthMilestoneOffer, imageOffer, ivStopWatch, layoutContainerTimer,
          binding_layoutTimer, llMilestoneStageOuter, milestoneLayout, offerLayout,
          rlApplyAppliedOuter, binding_secondMilestoneOffer, binding_thirdMilestoneOffer,
          tvCouponCodeMilestone, tvCouponCodeOffer, tvOfferSubTitle, tvOfferTitle, tvValidFor, clMilestoneOffer, clOffer, llMilestones, offerCard, tvOfferDescription, binding_milestoneFirst, binding_milestoneFourth, binding_milestoneSecond, binding_milestoneThird);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if
    // milestone_layout were the first missing view, id still holds R.id.milestone_layout and the
    // message ends with id/milestone_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull return contract of bind and
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
