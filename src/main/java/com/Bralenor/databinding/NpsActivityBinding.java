/*
 * Gives typed access to the views of the nps_activity layout, whose root is a CoordinatorLayout.
 * The one-argument inflate delegates with no parent and no attaching; the three-argument form
 * inflates and optionally attaches. Both end in bind. bind looks up nineteen ids under the root
 * and wraps the two included layouts in DeliveryRatingBinding and SuccessDialogBinding as it finds
 * them. It exposes the root twice, through getRoot and as the coordinator field. The first absent
 * id stops binding with a NullPointerException that names it.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;

public final class NpsActivityBinding implements ViewBinding {
  /**
   * Named rootView here rather than root. It is the same object as the coordinator field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButton btnSubmitFeedback;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final LinearLayout containerScale;

  @NonNull
  public final ConstraintLayout containerTitle;

  /**
   * Not looked up by id. It is the root view cast to CoordinatorLayout, so coordinator and
   * getRoot() refer to one object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSentiment;

  @NonNull
  public final AppBarLayout npsAppbar;

  @NonNull
  public final View overallView;

  /**
   * Holds the DeliveryRatingBinding built from the view under placeholder_layout. thankyouLayout
   * likewise holds a SuccessDialogBinding.
   */
  @NonNull
  public final DeliveryRatingBinding placeholderLayout;

  @NonNull
  public final RecyclerView recyclNpsItems;

  @NonNull
  public final NestedScrollView srlNps;

  @NonNull
  public final SuccessDialogBinding thankyouLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvHighlyLikely;

  @NonNull
  public final CustomTextView tvNotAtAllLikely;

  @NonNull
  public final CustomTextView tvRateUsOnTheScale;

  @NonNull
  public final TextView tvScaleText;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  @NonNull
  public final View viewToolbar;

  /**
   * Private, so only bind creates instances once every lookup and nested bind has succeeded.
   */
  private NpsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButton btnSubmitFeedback, @NonNull ConstraintLayout clToolbar,
      @NonNull LinearLayout containerScale, @NonNull ConstraintLayout containerTitle,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView ivClose,
      @NonNull ImageView ivSentiment, @NonNull AppBarLayout npsAppbar, @NonNull View overallView,
      @NonNull DeliveryRatingBinding placeholderLayout, @NonNull RecyclerView recyclNpsItems,
      @NonNull NestedScrollView srlNps, @NonNull SuccessDialogBinding thankyouLayout,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvHighlyLikely,
      @NonNull CustomTextView tvNotAtAllLikely, @NonNull CustomTextView tvRateUsOnTheScale,
      @NonNull TextView tvScaleText, @NonNull CustomTextView tvToolbarTitle,
      @NonNull View viewToolbar) {
    this.rootView = rootView;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.clToolbar = clToolbar;
    this.containerScale = containerScale;
    this.containerTitle = containerTitle;
    this.coordinator = coordinator;
    this.ivClose = ivClose;
    this.ivSentiment = ivSentiment;
    this.npsAppbar = npsAppbar;
    this.overallView = overallView;
    this.placeholderLayout = placeholderLayout;
    this.recyclNpsItems = recyclNpsItems;
    this.srlNps = srlNps;
    this.thankyouLayout = thankyouLayout;
    this.toolbar = toolbar;
    this.tvHighlyLikely = tvHighlyLikely;
    this.tvNotAtAllLikely = tvNotAtAllLikely;
    this.tvRateUsOnTheScale = tvRateUsOnTheScale;
    this.tvScaleText = tvScaleText;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params by a
    // parent. The caller places it, for example as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the new root is returned, then attaches only on request. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nps_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_submit_feedback;
      CustomButton btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.container_scale;
      LinearLayout containerScale = ViewBindings.findChildViewById(rootView, id);
      if (containerScale == null) {
        break missingId;
      }

      id = R.id.container_title;
      ConstraintLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      // The cast comes after the first four lookups. If rootView is not a CoordinatorLayout,
      // ClassCastException is thrown here even when later ids are also missing, and the missing-id
      // message is never produced.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sentiment;
      ImageView ivSentiment = ViewBindings.findChildViewById(rootView, id);
      if (ivSentiment == null) {
        break missingId;
      }

      id = R.id.nps_appbar;
      AppBarLayout npsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (npsAppbar == null) {
        break missingId;
      }

      id = R.id.overall_view;
      View overallView = ViewBindings.findChildViewById(rootView, id);
      if (overallView == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      View placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }
      // Built right after its lookup, before recycl_nps_items is checked. A failure inside this
      // nested bind propagates from here.
      DeliveryRatingBinding binding_placeholderLayout = DeliveryRatingBinding.bind(placeholderLayout);

      id = R.id.recycl_nps_items;
      RecyclerView recyclNpsItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclNpsItems == null) {
        break missingId;
      }

      id = R.id.srl_nps;
      NestedScrollView srlNps = ViewBindings.findChildViewById(rootView, id);
      if (srlNps == null) {
        break missingId;
      }

      id = R.id.thankyou_layout;
      View thankyouLayout = ViewBindings.findChildViewById(rootView, id);
      if (thankyouLayout == null) {
        break missingId;
      }
      // Same immediate nested bind as placeholder_layout. It runs before toolbar and the text
      // views are looked up.
      SuccessDialogBinding binding_thankyouLayout = SuccessDialogBinding.bind(thankyouLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_highly_likely;
      CustomTextView tvHighlyLikely = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlyLikely == null) {
        break missingId;
      }

      id = R.id.tv_not_at_all_likely;
      CustomTextView tvNotAtAllLikely = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAtAllLikely == null) {
        break missingId;
      }

      id = R.id.tv_rate_us_on_the_scale;
      CustomTextView tvRateUsOnTheScale = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUsOnTheScale == null) {
        break missingId;
      }

      id = R.id.tv_scale_text;
      TextView tvScaleText = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleText == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike the snake_case ids above. A layout change must
      // keep that exact id.
      id = R.id.viewToolbar;
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView and coordinator arguments are the same
      // object.
      return new NpsActivityBinding((CoordinatorLayout) rootView, btnSubmitFeedback, clToolbar,
          containerScale, containerTitle, coordinator, ivClose, ivSentiment, npsAppbar, overallView,
          binding_placeholderLayout, recyclNpsItems, srlNps, binding_thankyouLayout, toolbar,
          tvHighlyLikely, tvNotAtAllLikely, tvRateUsOnTheScale, tvScaleText, tvToolbarTitle,
          viewToolbar);
    }
    // Reached only after a break. For example, if only toolbar is absent, twelve lookups and both
    // nested binds have already succeeded, and the message names toolbar's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
