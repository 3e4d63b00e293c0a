/*
 * Binds the views of the loyalty login bottom sheet layout to typed fields: the checkbox, the
 * close icon, the confirm text and the two title texts inside their title container. inflate
 * builds the layout and passes it to bind. bind looks up each id in a fixed order and either
 * returns a fully populated binding or throws naming the first view it could not find, so a
 * returned binding never holds a null field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomCheckBox;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class LoyaltyLoginBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; set by casting the view given to bind, so that view must itself be a
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Found under the checkBox id; like every other field, it is non-null in any binding bind
   * returns.
   */
  public final CustomCheckBox loyaltyCheckBox;

  public final ConstraintLayout centerLayout;

  public final ImageView closeCrossIcon;

  public final CustomTextView enrollNowConfirm;

  public final CustomTextView titleFirst;

  public final CustomTextView titleSecond;

  public final LinearLayoutCompat titleLayout;

  private LoyaltyLoginBottomSheetBinding(ConstraintLayout rootView,
      CustomCheckBox loyaltyCheckBox, ConstraintLayout centerLayout,
      ImageView closeCrossIcon, CustomTextView enrollNowConfirm,
      CustomTextView titleFirst, CustomTextView titleSecond,
      LinearLayoutCompat titleLayout) {
    this.rootView = rootView;
    this.loyaltyCheckBox = loyaltyCheckBox;
    this.centerLayout = centerLayout;
    this.closeCrossIcon = closeCrossIcon;
    this.enrollNowConfirm = enrollNowConfirm;
    this.titleFirst = titleFirst;
    this.titleSecond = titleSecond;
    this.titleLayout = titleLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then calls addView when
   * attachToParent is true; parent must be non-null in that case.
   */
  public static LoyaltyLoginBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_loyality_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoyaltyLoginBottomSheetBinding bind(View rootView) {
    // Keeps the id of the current lookup so the message can name the failed one; if title2 is
    // absent, id equals R.id.title2 at the break and title_layout is never searched.
    int id;
    missingId: {
      id = R.id.checkBox;
      CustomCheckBox loyaltyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_center_layout;
      ConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.close_cross_icon;
      ImageView closeCrossIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeCrossIcon == null) {
        break missingId;
      }

      id = R.id.enroll_now_confirm;
      CustomTextView enrollNowConfirm = ViewBindings.findChildViewById(rootView, id);
      if (enrollNowConfirm == null) {
        break missingId;
      }

      id = R.id.title1;
      CustomTextView titleFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleFirst == null) {
        break missingId;
      }

      id = R.id.title2;
      CustomTextView titleSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleSecond == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new LoyaltyLoginBottomSheetBinding((ConstraintLayout) rootView, loyaltyCheckBox,
          centerLayout, closeCrossIcon, enrollNowConfirm, titleFirst, titleSecond, titleLayout);
    }
    // Reached only through a break out of the labeled block; getResourceName gives the
    // package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
