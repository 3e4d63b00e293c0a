/*
 * Binds the views of the enroll_now_reward_ui layout to typed fields, so callers can set texts,
 * images, animations and points without their own lookups. Either inflate overload creates the
 * tree and passes its root to bind. bind resolves each required child in a fixed order and hands
 * the frequent_ques subtree to HowItWorksTermsBinding.bind. It builds the holder only when nothing
 * is missing, and otherwise throws a NullPointerException naming the first missing id. A layout
 * change that drops or renames any of these ids therefore fails every caller at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class EnrollNowRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomNavHolder;

  @NonNull
  public final View bottomNavShadow;

  @NonNull
  public final AppCompatTextView cheesyRewardSubTitle;

  @NonNull
  public final AppCompatTextView cheesyRewardTitle;

  @NonNull
  public final CustomTextView descHowItWorks;

  @NonNull
  public final LinearLayoutCompat enrollLayout;

  @NonNull
  public final CustomTextView enrollNowTv;

  /**
   * Typed as ConstraintLayout, the class bind looks it up as under frame_layout.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayoutRectange;

  /**
   * Holds a nested binding rather than a View: bind finds the frequent_ques view and passes it to
   * HowItWorksTermsBinding.bind, so that view's children are reached through this object.
   */
  @NonNull
  public final HowItWorksTermsBinding frequentQues;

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
  public final LinearLayout llEartpoints;

  @NonNull
  public final LottieAnimationView lottiePizzaHeartAnimation;

  @NonNull
  public final LinearLayout lottiePizzaHeartImg;

  @NonNull
  public final CustomTextView oldPoints;

  /**
   * Not found by id: bind sets it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout pizzaHeart;

  @NonNull
  public final CustomTextView pointSingleOrderTv;

  @NonNull
  public final CustomTextView pointsTvTotal;

  @NonNull
  public final CustomTextView reedemTextPoint;

  @NonNull
  public final RelativeLayout relativelayout2;

  @NonNull
  public final CustomTextView termsTitle;

  @NonNull
  public final CustomTextView termsTv;

  @NonNull
  public final CustomTextView title1;

  @NonNull
  public final CustomTextView title2;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  /**
   * Takes every reference in the same order bind passes them. Adding a view means changing the
   * field list, this parameter list and the call in bind together. Many parameters share a type,
   * so the compiler would not catch two of them being swapped.
   */
  private EnrollNowRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomNavHolder, @NonNull View bottomNavShadow,
      @NonNull AppCompatTextView cheesyRewardSubTitle,
      @NonNull AppCompatTextView cheesyRewardTitle, @NonNull CustomTextView descHowItWorks,
      @NonNull LinearLayoutCompat enrollLayout, @NonNull CustomTextView enrollNowTv,
      @NonNull ConstraintLayout frameLayout, @NonNull FrameLayout frameLayoutRectange,
      @NonNull HowItWorksTermsBinding frequentQues, @NonNull AppCompatImageView ivCheesyBg,
      @NonNull AppCompatImageView ivCheesyCampaign, @NonNull AppCompatImageView ivCheesyLogo,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivEnrollNow,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llEartpoints,
      @NonNull LottieAnimationView lottiePizzaHeartAnimation,
      @NonNull LinearLayout lottiePizzaHeartImg, @NonNull CustomTextView oldPoints,
      @NonNull ConstraintLayout pizzaHeart, @NonNull CustomTextView pointSingleOrderTv,
      @NonNull CustomTextView pointsTvTotal, @NonNull CustomTextView reedemTextPoint,
      @NonNull RelativeLayout relativelayout2, @NonNull CustomTextView termsTitle,
      @NonNull CustomTextView termsTv, @NonNull CustomTextView title1,
      @NonNull CustomTextView title2, @NonNull LinearLayoutCompat titleLayout) {
    this.rootView = rootView;
    this.bottomNavHolder = bottomNavHolder;
    this.bottomNavShadow = bottomNavShadow;
    this.cheesyRewardSubTitle = cheesyRewardSubTitle;
    this.cheesyRewardTitle = cheesyRewardTitle;
    this.descHowItWorks = descHowItWorks;
    this.enrollLayout = enrollLayout;
    this.enrollNowTv = enrollNowTv;
    this.frameLayout = frameLayout;
    this.frameLayoutRectange = frameLayoutRectange;
    this.frequentQues = frequentQues;
    this.ivCheesyBg = ivCheesyBg;
    this.ivCheesyCampaign = ivCheesyCampaign;
    this.ivCheesyLogo = ivCheesyLogo;
    this.ivClose = ivClose;
    this.ivEnrollNow = ivEnrollNow;
    this.llContainer = llContainer;
    this.llEartpoints = llEartpoints;
    this.lottiePizzaHeartAnimation = lottiePizzaHeartAnimation;
    this.lottiePizzaHeartImg = lottiePizzaHeartImg;
    this.oldPoints = oldPoints;
    this.pizzaHeart = pizzaHeart;
    this.pointSingleOrderTv = pointSingleOrderTv;
    this.pointsTvTotal = pointsTvTotal;
    this.reedemTextPoint = reedemTextPoint;
    this.relativelayout2 = relativelayout2;
    this.termsTitle = termsTitle;
    this.termsTv = termsTv;
    this.title1 = title1;
    this.title2 = title2;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without layout params from a container
   * and is never attached.
   */
  @NonNull
  public static EnrollNowRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrollNowRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enroll_now_reward_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind surfaces here, so a caller of inflate sees the same missing-view
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static EnrollNowRewardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // id is written before every lookup so that, after a break, the code below the block knows
      // which view was missing.
      id = R.id.bottomNavHolder;
      // The generic lookup result is cast to LinearLayout at this assignment; a view with this id
      // but of another class throws ClassCastException here instead of breaking out.
      LinearLayout bottomNavHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavHolder == null) {
        break missingId;
      }

      id = R.id.bottomNavShadow;
      View bottomNavShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavShadow == null) {
        break missingId;
      }

      id = R.id.cheesy_reward_sub_title;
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

      id = R.id.enroll_layout;
      LinearLayoutCompat enrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (enrollLayout == null) {
        break missingId;
      }

      id = R.id.enroll_now_tv;
      CustomTextView enrollNowTv = ViewBindings.findChildViewById(rootView, id);
      if (enrollNowTv == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_rectange;
      FrameLayout frameLayoutRectange = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRectange == null) {
        break missingId;
      }

      id = R.id.frequent_ques;
      // Found as a plain View first, so the null check can report frequent_ques like any other
      // missing id before the nested binding is built.
      View frequentQues = ViewBindings.findChildViewById(rootView, id);
      if (frequentQues == null) {
        break missingId;
      }
      // Any exception thrown inside HowItWorksTermsBinding.bind propagates from here, before the
      // remaining lookups run.
      HowItWorksTermsBinding binding_frequentQues = HowItWorksTermsBinding.bind(frequentQues);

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
      LinearLayout llEartpoints = ViewBindings.findChildViewById(rootView, id);
      if (llEartpoints == null) {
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

      // No lookup and no null check: the root itself is used, and a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout pizzaHeart = (ConstraintLayout) rootView;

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
      RelativeLayout relativelayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout2 == null) {
        break missingId;
      }

      id = R.id.terms_title;
      CustomTextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      id = R.id.terms_tv;
      CustomTextView termsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsTv == null) {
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

      // Last required lookup; reaching the return below means every preceding search found its
      // view.
      id = R.id.title_layout;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // pizzaHeart and the first argument are the same root object, and frequentQues receives the
      // nested binding rather than the raw view.
      return new EnrollNowRewardBinding((ConstraintLayout) rootView, bottomNavHolder,
          bottomNavShadow, cheesyRewardSubTitle, cheesyRewardTitle, descHowItWorks, enrollLayout,
          enrollNowTv, frameLayout, frameLayoutRectange, binding_frequentQues, ivCheesyBg,
          ivCheesyCampaign, ivCheesyLogo, ivClose, ivEnrollNow, llContainer, llEartpoints,
          lottiePizzaHeartAnimation, lottiePizzaHeartImg, oldPoints, pizzaHeart, pointSingleOrderTv,
          pointsTvTotal, reedemTextPoint, relativelayout2, termsTitle, termsTv, title1, title2,
          titleLayout);
    }
    // Reached only through a break. Example: if iv_close is absent, every earlier view is found
    // and the block breaks at that check. id still holds R.id.iv_close, so the message ends with
    // the resource name for id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
