/*
 * Connects the new_location_layout tree to five typed fields: a title, an address line, a
 * select-address label, an add-address control and an icon. The inflate overloads create the tree
 * and delegate to bind. bind searches for the five IDs in a fixed order and constructs the binding
 * only if all are present.
 */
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
 * Holds the views of new_location_layout, included by CheckoutLayoutBinding as newLocationLayout.
 */
public final class NewLocationLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the lookup in bind rejects a view with this ID that is not a TextView or
   * a subclass of it.
   */
  public final TextView btnAddNewAddress;

  /**
   * Held as a plain View; callers needing image-specific calls must cast it.
   */
  public final View ivNewLocationIcon;

  public final TextView tvAddress;

  public final TextView tvSelectAddress;

  public final TextView tvTitle;

  private NewLocationLayoutBinding(LinearLayout rootView, TextView btnAddNewAddress, View ivNewLocationIcon, TextView tvAddress, TextView tvSelectAddress, TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddNewAddress = btnAddNewAddress;
    this.ivNewLocationIcon = ivNewLocationIcon;
    this.tvAddress = tvAddress;
    this.tvSelectAddress = tvSelectAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewLocationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewLocationLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is added to the parent only after inflation, so a caller asking for attachment must
    // supply a non-null parent.
    View root = inflater.inflate(R.layout.new_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewLocationLayoutBinding bind(View rootView) {
    int id;
    // Five lookups run in declaration order, and id is reassigned before each, so the error path
    // reports exactly the first missing ID.
    missingId: {
      id = R.id.btn_add_new_address;
      TextView btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress == null) {
        break missingId;
      }

      id = R.id.iv_new_location_icon;
      View ivNewLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewLocationIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_select_address;
      TextView tvSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewLocationLayoutBinding((LinearLayout) rootView, btnAddNewAddress, ivNewLocationIcon, tvAddress, tvSelectAddress, tvTitle);
    }
    // Example: with btn_add_new_address, iv_new_location_icon and tv_address present but
    // tv_select_address missing, the fourth break fires. The exception text names
    // tv_select_address, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
