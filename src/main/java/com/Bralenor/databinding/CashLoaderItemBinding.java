/*
 * Holds typed references to the six child views of the new_cash_loader_item layout: two nested
 * ConstraintLayouts, an icon, title and subtitle texts, and a dash line view. inflate creates the
 * tree and always passes the result through bind, so both entry points give a binding only when
 * every child is found. bind checks the children in a fixed order. The first absent one decides
 * the id in the error message, and the remaining children are not looked up.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class CashLoaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clItemInfo;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final TextView tvItemSubTitle;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final View viewDashline;

  private CashLoaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clItemInfo,
      @NonNull ImageView ivItemIcon, @NonNull TextView tvItemSubTitle,
      @NonNull TextView tvItemTitle, @NonNull View viewDashline) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clItemInfo = clItemInfo;
    this.ivItemIcon = ivItemIcon;
    this.tvItemSubTitle = tvItemSubTitle;
    this.tvItemTitle = tvItemTitle;
    this.viewDashline = viewDashline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashLoaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root, which bind needs. The
    // parent, when given, still shapes the layout params. Attaching is done afterwards by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.new_cash_loader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashLoaderItemBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cl_container;
      // ViewBindings.findChildViewById searches the children of rootView, so the root itself never
      // matches an id here.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_item_info;
      ConstraintLayout clItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (clItemInfo == null) {
        break missingId;
      }

      id = R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_itemSubTitle;
      TextView tvItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_itemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.view_dashline;
      View viewDashline = ViewBindings.findChildViewById(rootView, id);
      if (viewDashline == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all six lookups have succeeded.
      return new CashLoaderItemBinding((ConstraintLayout) rootView, clContainer, clItemInfo,
          ivItemIcon, tvItemSubTitle, tvItemTitle, viewDashline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
