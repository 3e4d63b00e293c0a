/*
 * Holds typed references to the views of the nex_gen_oredr_summary_layout layout, including a
 * RecyclerView, a LottieAnimationView, a constraint Barrier and several nested ConstraintLayouts.
 * inflate builds the tree and passes it to bind, which looks up fourteen child ids in a fixed
 * order. If all are found, bind returns a binding whose root is the inflated ConstraintLayout.
 * Otherwise it throws a NullPointerException naming the first missing id, and no partial binding
 * is kept.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class NexGenOrderSummaryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that is itself a View, so it is found by id like the other children.
   */
  @NonNull
  public final Barrier barrierIcon;

  @NonNull
  public final CustomButton btnAction;

  @NonNull
  public final ConstraintLayout clContainerButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivOffer;

  @NonNull
  public final LottieAnimationView lottieStripIcon;

  @NonNull
  public final RecyclerView recyclerViewOrderSummary;

  @NonNull
  public final TextView reorderBelowText;

  @NonNull
  public final ConstraintLayout stickyView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ConstraintLayout toolbarPostOrder;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private; bind is the only caller, so no field is ever left null.
   */
  private NexGenOrderSummaryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierIcon, @NonNull CustomButton btnAction,
      @NonNull ConstraintLayout clContainerButton, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivOffer, @NonNull LottieAnimationView lottieStripIcon,
      @NonNull RecyclerView recyclerViewOrderSummary, @NonNull TextView reorderBelowText,
      @NonNull ConstraintLayout stickyView, @NonNull ConstraintLayout toolbar,
      @NonNull ConstraintLayout toolbarPostOrder, @NonNull TextView toolbarTitle,
      @NonNull TextView tvHelp, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.barrierIcon = barrierIcon;
    this.btnAction = btnAction;
    this.clContainerButton = clContainerButton;
    this.ivBack = ivBack;
    this.ivOffer = ivOffer;
    this.lottieStripIcon = lottieStripIcon;
    this.recyclerViewOrderSummary = recyclerViewOrderSummary;
    this.reorderBelowText = reorderBelowText;
    this.stickyView = stickyView;
    this.toolbar = toolbar;
    this.toolbarPostOrder = toolbarPostOrder;
    this.toolbarTitle = toolbarTitle;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NexGenOrderSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater, and attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.nex_gen_oredr_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NexGenOrderSummaryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order written; id always holds the id of the current lookup, which is what
    // the message after the block reports.
    missingId: {
      id = R.id.barrier_icon;
      // The type of each local decides the cast made by the generic lookup, so a view of a
      // different class under the id throws ClassCastException instead of breaking.
      Barrier barrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (barrierIcon == null) {
        break missingId;
      }

      id = R.id.btn_action;
      CustomButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cl_container_button;
      // cl_container_button, sticky_view, toolbar and toolbar_post_order must each be
      // ConstraintLayouts in the layout for their lookups to pass the cast.
      ConstraintLayout clContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (clContainerButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivOffer;
      AppCompatImageView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.lottie_strip_icon;
      // The view under lottie_strip_icon has to be a LottieAnimationView; a plain ImageView there
      // would fail the cast.
      LottieAnimationView lottieStripIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottieStripIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view_order_summary;
      RecyclerView recyclerViewOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderSummary == null) {
        break missingId;
      }

      id = R.id.reorder_below_text;
      TextView reorderBelowText = ViewBindings.findChildViewById(rootView, id);
      if (reorderBelowText == null) {
        break missingId;
      }

      id = R.id.sticky_view;
      ConstraintLayout stickyView = ViewBindings.findChildViewById(rootView, id);
      if (stickyView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_post_order;
      ConstraintLayout toolbarPostOrder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPostOrder == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it is not among the checked ids; a root of
      // another type throws ClassCastException here.
      return new NexGenOrderSummaryLayoutBinding((ConstraintLayout) rootView, barrierIcon,
          btnAction, clContainerButton, ivBack, ivOffer, lottieStripIcon, recyclerViewOrderSummary,
          reorderBelowText, stickyView, toolbar, toolbarPostOrder, toolbarTitle, tvHelp, tvTitle);
    }
    // Example: if toolbar and tv_help are both absent, the search stops at toolbar, so the message
    // ends in id/toolbar and tv_help goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
