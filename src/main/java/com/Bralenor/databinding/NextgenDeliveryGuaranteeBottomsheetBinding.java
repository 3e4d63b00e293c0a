/*
 * Binds the nextgen_delivery_guarantee_bottomsheet layout, with its toolbar, a WebView, a button
 * and several containers, to typed final fields. inflate creates the tree, and bind runs eleven id
 * lookups in a fixed order inside a labeled block. The first null result ends the block, and the
 * id then held is reported in a NullPointerException. clRoot needs no lookup because it is the
 * root view cast to ConstraintLayout. The result holds no nested bindings, only views.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;

public final class NextgenDeliveryGuaranteeBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bottomSheetTitleDeliveryTime;

  @NonNull
  public final ConstraintLayout clDeliveryBenefitsBl;

  @NonNull
  public final ConstraintLayout clDeliverySheet;

  /**
   * The same object as rootView, filled by casting the root instead of by a lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final WebView deliveryDetailWv;

  @NonNull
  public final CustomButton doneBtn;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView icDominosLogo;

  @NonNull
  public final AppCompatImageView ivToolbarClose;

  /**
   * Typed as plain View, so callers get only base View methods unless they cast.
   */
  @NonNull
  public final View vlButton;

  @NonNull
  public final View vlToolbar;

  private NextgenDeliveryGuaranteeBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bottomSheetTitleDeliveryTime,
      @NonNull ConstraintLayout clDeliveryBenefitsBl, @NonNull ConstraintLayout clDeliverySheet,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clToolbar,
      @NonNull WebView deliveryDetailWv, @NonNull CustomButton doneBtn,
      @NonNull Guideline guideline, @NonNull AppCompatImageView icDominosLogo,
      @NonNull AppCompatImageView ivToolbarClose, @NonNull View vlButton,
      @NonNull View vlToolbar) {
    this.rootView = rootView;
    this.bottomSheetTitleDeliveryTime = bottomSheetTitleDeliveryTime;
    this.clDeliveryBenefitsBl = clDeliveryBenefitsBl;
    this.clDeliverySheet = clDeliverySheet;
    this.clRoot = clRoot;
    this.clToolbar = clToolbar;
    this.deliveryDetailWv = deliveryDetailWv;
    this.doneBtn = doneBtn;
    this.guideline = guideline;
    this.icDominosLogo = icDominosLogo;
    this.ivToolbarClose = ivToolbarClose;
    this.vlButton = vlButton;
    this.vlToolbar = vlToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextgenDeliveryGuaranteeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflated root even though attaching waits for the
    // explicit addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nextgen_delivery_guarantee_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextgenDeliveryGuaranteeBottomsheetBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bottom_sheet_title_delivery_time;
      // Each lookup result is cast to the declared type, so a view whose id matches but whose
      // class does not throws ClassCastException, not the missing-id error.
      AppCompatTextView bottomSheetTitleDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitleDeliveryTime == null) {
        break missingId;
      }

      id = R.id.cl_delivery_benefits_bl;
      ConstraintLayout clDeliveryBenefitsBl = ViewBindings.findChildViewById(rootView, id);
      if (clDeliveryBenefitsBl == null) {
        break missingId;
      }

      id = R.id.cl_deliverySheet;
      ConstraintLayout clDeliverySheet = ViewBindings.findChildViewById(rootView, id);
      if (clDeliverySheet == null) {
        break missingId;
      }

      // No id is assigned here, so id still names R.id.cl_deliverySheet; this step cannot lead to
      // the error path.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.delivery_detail_wv;
      // The WebView is looked up like any other child; a null result here reports
      // R.id.delivery_detail_wv.
      WebView deliveryDetailWv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailWv == null) {
        break missingId;
      }

      id = R.id.done_btn;
      CustomButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ic_dominos_logo;
      AppCompatImageView icDominosLogo = ViewBindings.findChildViewById(rootView, id);
      if (icDominosLogo == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_close;
      AppCompatImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarClose == null) {
        break missingId;
      }

      id = R.id.vl_button;
      View vlButton = ViewBindings.findChildViewById(rootView, id);
      if (vlButton == null) {
        break missingId;
      }

      id = R.id.vl_toolbar;
      View vlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vlToolbar == null) {
        break missingId;
      }

      // Constructor arguments are positional. Several share a type, such as ConstraintLayout,
      // AppCompatImageView and View, so a swapped pair compiles but binds the wrong view. clRoot
      // and the root argument are the same object.
      return new NextgenDeliveryGuaranteeBottomsheetBinding((ConstraintLayout) rootView,
          bottomSheetTitleDeliveryTime, clDeliveryBenefitsBl, clDeliverySheet, clRoot, clToolbar,
          deliveryDetailWv, doneBtn, guideline, icDominosLogo, ivToolbarClose, vlButton, vlToolbar);
    }
    // Example: if only R.id.vl_toolbar is missing, every earlier lookup succeeds, id ends on it,
    // and the message carries its package:id/vl_toolbar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
