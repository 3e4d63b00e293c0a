/*
 * Binds the csat_activity layout to typed fields. inflate builds the tree, and bind looks up
 * eleven children by id in a fixed order. Two of these children are wrapped at once in their own
 * binding classes, DeliveryRatingBinding and SuccessDialogBinding, and stored as those bindings
 * instead of as raw views. Any missing child ends the search, and bind throws with that id's
 * resource name. A binding is returned only after every lookup succeeds.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CsatActivityBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CustomButton btnSubmitFeedback;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the nested binding built from the view with id placeholder_layout, not that view itself.
   */
  @NonNull
  public final DeliveryRatingBinding placeholderLayout;

  @NonNull
  public final RecyclerView recyclCsatItems;

  @NonNull
  public final NestedScrollView srlCsat;

  /**
   * Holds the nested binding built from the view with id thankyou_layout, not the raw view.
   */
  @NonNull
  public final SuccessDialogBinding thankyouLayout;

  @NonNull
  public final CustomTextView tvRateYourOrder;

  @NonNull
  public final CustomTextView tvToolbarDetail;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  @NonNull
  public final View viewToolbar;

  /**
   * Reached only from bind, once all eleven lookups and both nested binds have completed.
   */
  private CsatActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLayout,
      @NonNull CustomButton btnSubmitFeedback, @NonNull ImageView ivClose,
      @NonNull DeliveryRatingBinding placeholderLayout, @NonNull RecyclerView recyclCsatItems,
      @NonNull NestedScrollView srlCsat, @NonNull SuccessDialogBinding thankyouLayout,
      @NonNull CustomTextView tvRateYourOrder, @NonNull CustomTextView tvToolbarDetail,
      @NonNull CustomTextView tvToolbarTitle, @NonNull View viewToolbar) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.ivClose = ivClose;
    this.placeholderLayout = placeholderLayout;
    this.recyclCsatItems = recyclCsatItems;
    this.srlCsat = srlCsat;
    this.thankyouLayout = thankyouLayout;
    this.tvRateYourOrder = tvRateYourOrder;
    this.tvToolbarDetail = tvToolbarDetail;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent: the root keeps default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.csat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsatActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_submit_feedback;
      // A view with this id but of another type fails with ClassCastException at this assignment,
      // not with the missing-view error.
      CustomButton btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      // Looked up as a plain View and handed straight to DeliveryRatingBinding.bind. That call
      // runs before recycl_csat_items and the later ids are checked, so anything it throws
      // surfaces first.
      View placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }
      DeliveryRatingBinding binddeliveryRating = DeliveryRatingBinding.bind(placeholderLayout);

      id = R.id.recycl_csat_items;
      RecyclerView recyclCsatItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclCsatItems == null) {
        break missingId;
      }

      id = R.id.srl_csat;
      NestedScrollView srlCsat = ViewBindings.findChildViewById(rootView, id);
      if (srlCsat == null) {
        break missingId;
      }

      id = R.id.thankyou_layout;
      // Handled like placeholder_layout: found as a plain View, then wrapped at once by
      // SuccessDialogBinding.bind, before the three toolbar and rating lookups run.
      View thankyouLayout = ViewBindings.findChildViewById(rootView, id);
      if (thankyouLayout == null) {
        break missingId;
      }
      SuccessDialogBinding binddialogSuccess = SuccessDialogBinding.bind(thankyouLayout);

      id = R.id.tv_rate_your_order;
      CustomTextView tvRateYourOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvRateYourOrder == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_detail;
      CustomTextView tvToolbarDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarDetail == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_toolbar;
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The nested bindings, not the raw included views, fill the placeholderLayout and
      // thankyouLayout fields.
      return new CsatActivityBinding((ConstraintLayout) rootView, btnLayout, btnSubmitFeedback,
          ivClose, binddeliveryRating, recyclCsatItems, srlCsat, binddialogSuccess, tvRateYourOrder,
          tvToolbarDetail, tvToolbarTitle, viewToolbar);
    }
    // For example, if iv_close is absent, the first two lookups pass, id is left at R.id.iv_close,
    // and the message carries the resource name of iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
