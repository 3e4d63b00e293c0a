package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of confirm_location_layout, included by FindStoreMapBinding as confirmLocationLayout.
 */
public final class ConfirmLocationLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View changeLocationBtn;

  public final View llConfirmLocationMainLayout;

  public final View loadingGroup;

  public final TextView locationSubTitle;

  public final TextView locationTitle;

  private ConfirmLocationLayoutBinding(LinearLayout rootView, View changeLocationBtn, View llConfirmLocationMainLayout, View loadingGroup, TextView locationSubTitle, TextView locationTitle) {
    this.rootView = rootView;
    this.changeLocationBtn = changeLocationBtn;
    this.llConfirmLocationMainLayout = llConfirmLocationMainLayout;
    this.loadingGroup = loadingGroup;
    this.locationSubTitle = locationSubTitle;
    this.locationTitle = locationTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConfirmLocationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfirmLocationLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmLocationLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.change_location_btn;
      View changeLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeLocationBtn == null) {
        break missingId;
      }

      id = R.id.ll_confirm_location_main_layout;
      View llConfirmLocationMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmLocationMainLayout == null) {
        break missingId;
      }

      id = R.id.loading_group;
      View loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.location_sub_title;
      TextView locationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationSubTitle == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      return new ConfirmLocationLayoutBinding((LinearLayout) rootView, changeLocationBtn, llConfirmLocationMainLayout, loadingGroup, locationSubTitle, locationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
