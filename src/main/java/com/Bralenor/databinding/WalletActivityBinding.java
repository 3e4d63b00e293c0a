/*
 * Binds the wallet screen. Its root is a CoordinatorLayout holding an app bar with a collapsing
 * toolbar, a scroll view, three RecyclerViews, a card, several text views, a plain view and an
 * image. inflate builds the tree from wallet_activity. bind looks up the thirteen children in
 * field order and hands them all to the private constructor once every lookup succeeds. The first
 * id not found ends bind with a NullPointerException naming it. Callers read the public final
 * fields, and getRoot gives the CoordinatorLayout to display.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class WalletActivityBinding implements ViewBinding {
  /**
   * A CoordinatorLayout rather than a ConstraintLayout, because bind casts the root to this type;
   * a root of any other type fails that cast.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Looked up as a plain View, so only View methods are available on it without a cast.
   */
  public final View bgview;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CardView howItWorks;

  public final RecyclerView howItWorksRecyclerView;

  public final CustomTextView howWorksTxt;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView recyclerView;

  /**
   * Found by the toolbar id; a view of another type under that id throws ClassCastException when
   * the generic lookup result is assigned here.
   */
  public final CustomToolBar toolbar;

  public final CustomTextView walletBalance;

  public final ImageView walletImg;

  public final CustomTextView walletPointsValue;

  /**
   * Distinct from howItWorksRecyclerView: the two fields come from different ids,
   * how_it_works_recycler_view and how_it_works_list, and both must exist for bind to succeed.
   */
  public final RecyclerView howItWorksList;

  private WalletActivityBinding(CoordinatorLayout rootView, AppBarLayout appBar, View bgview,
      CollapsingToolbarLayout collapsingToolbar, CardView howItWorks,
      RecyclerView howItWorksRecyclerView, CustomTextView howWorksTxt,
      NestedScrollView nestedScrollView, RecyclerView recyclerView, CustomToolBar toolbar,
      CustomTextView walletBalance, ImageView walletImg, CustomTextView walletPointsValue,
      RecyclerView howItWorksList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgview = bgview;
    this.collapsingToolbar = collapsingToolbar;
    this.howItWorks = howItWorks;
    this.howItWorksRecyclerView = howItWorksRecyclerView;
    this.howWorksTxt = howWorksTxt;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.walletBalance = walletBalance;
    this.walletImg = walletImg;
    this.walletPointsValue = walletPointsValue;
    this.howItWorksList = howItWorksList;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller places getRoot itself.
   */
  public static WalletActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after a detached inflate, so bind receives the
   * CoordinatorLayout root; parent must be non-null when attachToParent is true.
   */
  public static WalletActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups run in field order. With both toolbar and wallet_img absent, bind stops at
   * toolbar, the ninth lookup, and reports it. The CoordinatorLayout cast of rootView runs only
   * after all of them succeed.
   */
  public static WalletActivityBinding bind(View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bgview;
      View bgview = ViewBindings.findChildViewById(rootView, id);
      if (bgview == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.how_it_works;
      CardView howItWorks = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks == null) {
        break missingId;
      }

      id = R.id.how_it_works_recycler_view;
      RecyclerView howItWorksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksRecyclerView == null) {
        break missingId;
      }

      id = R.id.how_works_txt;
      CustomTextView howWorksTxt = ViewBindings.findChildViewById(rootView, id);
      if (howWorksTxt == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      CustomTextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      id = R.id.wallet_img;
      ImageView walletImg = ViewBindings.findChildViewById(rootView, id);
      if (walletImg == null) {
        break missingId;
      }

      id = R.id.wallet_points_value;
      CustomTextView walletPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (walletPointsValue == null) {
        break missingId;
      }

      id = R.id.how_it_works_list;
      RecyclerView howItWorksList = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksList == null) {
        break missingId;
      }

      return new WalletActivityBinding((CoordinatorLayout) rootView, appBar, bgview,
          collapsingToolbar, howItWorks, howItWorksRecyclerView, howWorksTxt, nestedScrollView,
          recyclerView, toolbar, walletBalance, walletImg, walletPointsValue, howItWorksList);
    }
    // Reached only through a break, so id names the lookup that failed and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
