/*
 * Binds the curbside delivery layout: inflate creates fragment_choose_curbside_delivery and passes
 * its root to bind, which finds eight child views by id and returns an object holding them along
 * with the root. The root must be a NestedScrollView and is stored twice, as the private root and
 * as the public scrollView field. If a child is missing, the lookup stops and a
 * NullPointerException names that id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CurbsideDeliveryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final CardView cvView;

  @NonNull
  public final ImageView imgCurbside;

  @NonNull
  public final CustomTextView leftBtn;

  @NonNull
  public final LinearLayout llCurbside;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView rightBtn;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final CustomTextView tvKnowMore;

  @NonNull
  public final CustomTextView tvLabel;

  private CurbsideDeliveryBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull CardView cvView, @NonNull ImageView imgCurbside, @NonNull CustomTextView leftBtn,
      @NonNull LinearLayout llCurbside, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView rightBtn, @NonNull RelativeLayout rlRoot,
      @NonNull CustomTextView tvKnowMore, @NonNull CustomTextView tvLabel) {
    this.rootScrollView = rootScrollView;
    this.cvView = cvView;
    this.imgCurbside = imgCurbside;
    this.leftBtn = leftBtn;
    this.llCurbside = llCurbside;
    this.scrollView = scrollView;
    this.rightBtn = rightBtn;
    this.rlRoot = rlRoot;
    this.tvKnowMore = tvKnowMore;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static CurbsideDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, but it returns
    // the inflated view itself rather than the parent, so attaching is done by hand below; passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_curbside_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurbsideDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the id just tried, so the error reports the first missing view in
    // this lookup order, starting with cv_view and ending with tv_label.
    missingId: {
      id = R.id.cv_view;
      // findChildViewById is generic, so the local's declared type decides the cast; a view with
      // this id but of another class fails with ClassCastException on assignment.
      CardView cvView = ViewBindings.findChildViewById(rootView, id);
      if (cvView == null) {
        break missingId;
      }

      id = R.id.img_curbside;
      ImageView imgCurbside = ViewBindings.findChildViewById(rootView, id);
      if (imgCurbside == null) {
        break missingId;
      }

      id = R.id.left_btn;
      CustomTextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.ll_curbside;
      LinearLayout llCurbside = ViewBindings.findChildViewById(rootView, id);
      if (llCurbside == null) {
        break missingId;
      }

      // No lookup: scrollView is the root itself, so it and getRoot() return the same object. A
      // root of another type fails here with ClassCastException before the remaining ids are
      // checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.right_btn;
      CustomTextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_know_more;
      CustomTextView tvKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowMore == null) {
        break missingId;
      }

      id = R.id.tv_label;
      CustomTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new CurbsideDeliveryBinding((NestedScrollView) rootView, cvView, imgCurbside, leftBtn,
          llCurbside, scrollView, rightBtn, rlRoot, tvKnowMore, tvLabel);
    }
    // getResourceName maps the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
