/*
 * Binds the views of one inflated layout to typed fields, so callers reach each child without
 * doing their own lookups. Callers either call inflate, which builds the layout and hands its root
 * to bind, or call bind directly with a root they already hold. bind finds each required child by
 * id in a fixed order, wraps one included sub-layout in its own binding, and passes everything to
 * the private constructor. The first id that finds no view stops the search and is named in a
 * NullPointerException, so a returned binding has every field set.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class BottomSheetEnrollNowRewardBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; it is typed RelativeLayout because bind casts the passed
   * view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView cheesyRewardSubTitle;

  @NonNull
  public final AppCompatTextView cheesyRewardTitle;

  @NonNull
  public final CustomTextView descHowItWorks;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayoutRectangle;

  /**
   * A nested binding rather than a view: the included sub-layout's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final HowItWorksTermsBinding frequentQues;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final AppCompatImageView ivCheesyBg;

  @NonNull
  public final AppCompatImageView ivCheesyCampaign;

  @NonNull
  public final AppCompatImageView ivCheesyLogo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivEnrollNow;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llEarnPoints;

  @NonNull
  public final LottieAnimationView lottiePizzaHeartAnimation;

  @NonNull
  public final LinearLayout lottiePizzaHeartImg;

  @NonNull
  public final CustomTextView oldPoints;

  /**
   * Holds the same object as rootView, because bind assigns it from a cast of the root rather than
   * from a child lookup; this public field gives callers the root without calling getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomTextView pointSingleOrderTv;

  @NonNull
  public final CustomTextView pointsTvTotal;

  @NonNull
  public final CustomTextView reedemTextPoint;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final CustomTextView title1;

  @NonNull
  public final CustomTextView title2;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvEnrollTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given, with no further checks.
   */
  private BottomSheetEnrollNowRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cheesyRewardSubTitle, @NonNull AppCompatTextView cheesyRewardTitle,
      @NonNull CustomTextView descHowItWorks, @NonNull ConstraintLayout frameLayout,
      @NonNull FrameLayout frameLayoutRectangle, @NonNull HowItWorksTermsBinding frequentQues,
      @NonNull ImageView imgClose, @NonNull AppCompatImageView ivCheesyBg,
      @NonNull AppCompatImageView ivCheesyCampaign, @NonNull AppCompatImageView ivCheesyLogo,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivEnrollNow,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llEarnPoints,
      @NonNull LottieAnimationView lottiePizzaHeartAnimation,
      @NonNull LinearLayout lottiePizzaHeartImg, @NonNull CustomTextView oldPoints,
      @NonNull RelativeLayout rootLayout, @NonNull CustomTextView pointSingleOrderTv,
      @NonNull CustomTextView pointsTvTotal, @NonNull CustomTextView reedemTextPoint,
      @NonNull RelativeLayout relativeLayout2, @NonNull CustomTextView title1,
      @NonNull CustomTextView title2, @NonNull LinearLayoutCompat titleLayout,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvEnrollTitle) {
    this.rootView = rootView;
    this.cheesyRewardSubTitle = cheesyRewardSubTitle;
    this.cheesyRewardTitle = cheesyRewardTitle;
    this.descHowItWorks = descHowItWorks;
    this.frameLayout = frameLayout;
    this.frameLayoutRectangle = frameLayoutRectangle;
    this.frequentQues = frequentQues;
    this.imgClose = imgClose;
    this.ivCheesyBg = ivCheesyBg;
    this.ivCheesyCampaign = ivCheesyCampaign;
    this.ivCheesyLogo = ivCheesyLogo;
    this.ivClose = ivClose;
    this.ivEnrollNow = ivEnrollNow;
    this.llContainer = llContainer;
    this.llEarnPoints = llEarnPoints;
    this.lottiePizzaHeartAnimation = lottiePizzaHeartAnimation;
    this.lottiePizzaHeartImg = lottiePizzaHeartImg;
    this.oldPoints = oldPoints;
    this.rootLayout = rootLayout;
    this.pointSingleOrderTv = pointSingleOrderTv;
    this.pointsTvTotal = pointsTvTotal;
    this.reedemTextPoint = reedemTextPoint;
    this.relativeLayout2 = relativeLayout2;
    this.title1 = title1;
    this.title2 = title2;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.tvEnrollTitle = tvEnrollTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrowing the return type to RelativeLayout spares callers a cast when they need the root's
    // concrete type.
    return rootView;
  }

  @NonNull
  public static BottomSheetEnrollNowRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type for the root,
    // while false keeps the root detached; with a null parent, the root's layout attributes get no
    // such params.
    View root = inflater.inflate(R.layout.bottom_sheet_enroll_now_reward, parent, false);
    // The root is added only on request, and only after inflation has already given it layout
    // params, so addView uses those params.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as one passed in from outside, so a
    // layout that lacks any required id fails here.
    return bind(root);
  }

  @NonNull
  public static BottomSheetEnrollNowRewardBinding bind(@NonNull View rootView) {
    // Each step assigns this before it searches, so after a break its value is exactly the id that
    // found nothing.
    int id;
    // The labeled block replaces a chain of nested ifs. A break jumps to the error code after the
    // block, and success returns from inside it, so that code runs only on failure.
    missingId: {
      id = R.id.cheesy_reward_sub_title;
      // The lookup searches within the root's children and yields null when no view carries the
      // id; a view with this id but of another class fails with a ClassCastException, not the
      // missing-id error.
      AppCompatTextView cheesyRewardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cheesyRewardSubTitle == null) {
        break missingId;
      }

      id = R.id.cheesy_reward_title;
      AppCompatTextView cheesyRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cheesyRewardTitle == null) {
        break missingId;
      }

      id = R.id.desc_how_it_works;
      CustomTextView descHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (descHowItWorks == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_rectange;
      FrameLayout frameLayoutRectangle = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRectangle == null) {
        break missingId;
      }

      id = R.id.frequent_ques;
      // Only the include's root is needed here, so a plain View type is enough, and its class is
      // not checked at this point.
      View frequentQues = ViewBindings.findChildViewById(rootView, id);
      if (frequentQues == null) {
        break missingId;
      }
      // The include's root is found first, then wrapped as its own binding. Any checks on views
      // inside the include happen in HowItWorksTermsBinding.bind, not in this method.
      HowItWorksTermsBinding binding_frequentQues = HowItWorksTermsBinding.bind(frequentQues);

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_cheesy_bg;
      AppCompatImageView ivCheesyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCheesyBg == null) {
        break missingId;
      }

      id = R.id.iv_cheesy_campaign;
      AppCompatImageView ivCheesyCampaign = ViewBindings.findChildViewById(rootView, id);
      if (ivCheesyCampaign == null) {
        break missingId;
      }

      id = R.id.iv_cheesy_logo;
      AppCompatImageView ivCheesyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCheesyLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_enroll_now;
      ImageView ivEnrollNow = ViewBindings.findChildViewById(rootView, id);
      if (ivEnrollNow == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llEartpoints;
      LinearLayout llEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (llEarnPoints == null) {
        break missingId;
      }

      id = R.id.lottie_pizza_heart_animation;
      LottieAnimationView lottiePizzaHeartAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottiePizzaHeartAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_pizza_heart_img;
      LinearLayout lottiePizzaHeartImg = ViewBindings.findChildViewById(rootView, id);
      if (lottiePizzaHeartImg == null) {
        break missingId;
      }

      id = R.id.old_points;
      CustomTextView oldPoints = ViewBindings.findChildViewById(rootView, id);
      if (oldPoints == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id stays unchanged; a root that is not a
      // RelativeLayout throws a ClassCastException here, after seventeen lookups have already
      // succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.point_single_order_tv;
      CustomTextView pointSingleOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (pointSingleOrderTv == null) {
        break missingId;
      }

      id = R.id.points_tv_total;
      CustomTextView pointsTvTotal = ViewBindings.findChildViewById(rootView, id);
      if (pointsTvTotal == null) {
        break missingId;
      }

      id = R.id.reedem_text_point;
      CustomTextView reedemTextPoint = ViewBindings.findChildViewById(rootView, id);
      if (reedemTextPoint == null) {
        break missingId;
      }

      id = R.id.relativelayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.title1;
      CustomTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      CustomTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_enroll_title;
      CustomTextView tvEnrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The argument order must match the
      // constructor, because neighbouring parameters often share a type, and a swap would still
      // compile while filling the wrong fields.
      return new BottomSheetEnrollNowRewardBinding((RelativeLayout) rootView, cheesyRewardSubTitle,
          cheesyRewardTitle, descHowItWorks, frameLayout, frameLayoutRectangle,
          binding_frequentQues, imgClose, ivCheesyBg, ivCheesyCampaign, ivCheesyLogo, ivClose,
          ivEnrollNow, llContainer, llEarnPoints, lottiePizzaHeartAnimation, lottiePizzaHeartImg,
          oldPoints, rootLayout, pointSingleOrderTv, pointsTvTotal, reedemTextPoint,
          relativeLayout2, title1, title2, titleLayout, toolbar, tvEnrollTitle);
    }
    // Turns the numeric id left by the failed step into its resource name. For example, if title2
    // is absent, every lookup through title1 succeeds, id is left at R.id.title2, and its
    // package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it needs no throws clause and reaches whoever called bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
