/*
 * Holds typed references to the views of a layout with a RelativeLayout root; callers pass an
 * already inflated view to bind. bind looks up five child ids in order and casts the root for
 * rootLayout. It throws for the first id that is absent.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NoDataBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoDataIcon;

  /**
   * bind sets this to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CustomTextView tvAddAddress;

  @NonNull
  public final CustomTextView tvDataDesc;

  @NonNull
  public final CustomTextView tvNoData;

  /**
   * Typed as plain View, so whatever view carries the rlNoData id is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View rlNoData;

  /**
   * Private; reached only through bind once every lookup has returned a view.
   */
  private NoDataBinding3(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoDataIcon,
      @NonNull RelativeLayout rootLayout, @NonNull CustomTextView tvAddAddress,
      @NonNull CustomTextView tvDataDesc, @NonNull CustomTextView tvNoData,
      @NonNull View rlNoData) {
    this.rootView = rootView;
    this.ivNoDataIcon = ivNoDataIcon;
    this.rootLayout = rootLayout;
    this.tvAddAddress = tvAddAddress;
    this.tvDataDesc = tvDataDesc;
    this.tvNoData = tvNoData;
    this.rlNoData = rlNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_no_data_icon;
      ImageView ivNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataIcon == null) {
        break missingId;
      }

      // Cast from the root rather than searched for, so it never breaks out; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_add_address;
      CustomTextView tvAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddress == null) {
        break missingId;
      }

      id = R.id.tv_data_desc;
      CustomTextView tvDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDataDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      CustomTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.rlNoData;
      View rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

      return new NoDataBinding3((RelativeLayout) rootView, ivNoDataIcon, rootLayout, tvAddAddress,
          tvDataDesc, tvNoData, rlNoData);
    }
    // Example: if tv_data_desc is missing, tv_no_data and rlNoData are not checked, and the
    // message ends in id/tv_data_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
