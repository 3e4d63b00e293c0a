/*
 * Binds the activity_irctc_orders layout to typed fields. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up five required child views by id and wraps them,
 * together with the RelativeLayout root, in an instance whose public final fields callers read
 * directly. getRoot hands back the root so it can be installed as the content view. If any child
 * is absent, bind throws a NullPointerException naming that id, so a layout edit that drops or
 * renames one of these ids fails at bind time rather than at first use.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;

public final class ActivityIrctcOrdersBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivBack;

  public final RecyclerView rvIrctcOrders;

  public final CustomToolBar toolbar;

  public final CustomTextView tvRefresh;

  public final CustomTextView tvTitle;

  private ActivityIrctcOrdersBinding(RelativeLayout rootView, ImageView ivBack,
      RecyclerView rvIrctcOrders, CustomToolBar toolbar, CustomTextView tvRefresh,
      CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvIrctcOrders = rvIrctcOrders;
    this.toolbar = toolbar;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityIrctcOrdersBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container, and false keeps it
    // unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityIrctcOrdersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so when parent is non-null the root still receives
    // LayoutParams generated by parent. Attaching is done by hand below so bind always receives
    // the layout's own root. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_irctc_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIrctcOrdersBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first. A failed lookup breaks out of this labelled block, which skips
    // the return, so control falls to the throw below with id still naming the absent view.
    // Lookups run in field order, so only the first missing id is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_irctc_orders;
      RecyclerView rvIrctcOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvIrctcOrders == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      CustomTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This return is reached only when all five lookups succeeded. The cast assumes the layout's
      // root is a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityIrctcOrdersBinding((RelativeLayout) rootView, ivBack, rvIrctcOrders,
          toolbar, tvRefresh, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
