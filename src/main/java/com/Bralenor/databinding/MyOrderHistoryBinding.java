/*
 * Binds the order history screen: the app bar and toolbar with title, subtitle and menu button,
 * the order and filter RecyclerViews, shimmer placeholders and the empty-state layouts. inflate
 * creates the layout and calls bind, which walks the ids in a fixed order and throws with the
 * first missing id's name; a one-argument inflate covers the case with no parent. Two pairs of
 * fields each come from one id: filterListView and filterListview from filter_listview, and
 * noOrderSpecificContent and noOrderSpecificContentLl from no_order_specific_content_ll.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;

public final class MyOrderHistoryBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final CustomTextView btnMenu;

  public final RecyclerView filterListView;

  public final ConstraintLayout noOrderContent;

  public final ConstraintLayout noOrderSpecificContent;

  public final RecyclerView orderListView;

  public final View shadowBottom;

  public final LinearLayout shimmerLoadingFilterLl;

  public final LinearLayout shimmerLoadingLl;

  public final CustomTextView subTitle;

  public final CustomTextView title;

  public final CustomToolBar toolbar;

  /**
   * Filled from the same filter_listview id as filterListView, and both lookups search the same
   * root, so the two fields hold the same RecyclerView.
   */
  public final RecyclerView filterListview;

  /**
   * Typed as plain View, while noOrderSpecificContent gets the same id as a ConstraintLayout; both
   * hold the one view that lookup finds.
   */
  public final View noOrderSpecificContentLl;

  private MyOrderHistoryBinding(
      ConstraintLayout rootView,
      AppBarLayout appBar,
      CustomTextView btnMenu,
      RecyclerView filterListView,
      ConstraintLayout noOrderContent,
      ConstraintLayout noOrderSpecificContent,
      RecyclerView orderListView,
      View shadowBottom,
      LinearLayout shimmerLoadingFilterLl,
      LinearLayout shimmerLoadingLl,
      CustomTextView subTitle,
      CustomTextView title,
      CustomToolBar toolbar,
      RecyclerView filterListview,
      View noOrderSpecificContentLl) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnMenu = btnMenu;
    this.filterListView = filterListView;
    this.noOrderContent = noOrderContent;
    this.noOrderSpecificContent = noOrderSpecificContent;
    this.orderListView = orderListView;
    this.shadowBottom = shadowBottom;
    this.shimmerLoadingFilterLl = shimmerLoadingFilterLl;
    this.shimmerLoadingLl = shimmerLoadingLl;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbar = toolbar;
    this.filterListview = filterListview;
    this.noOrderSpecificContentLl = noOrderSpecificContentLl;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MyOrderHistoryBinding bind(View rootView) {
    
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      CustomTextView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.filter_listview;
      RecyclerView filterListView = ViewBindings.findChildViewById(rootView, id);
      if (filterListView == null) {
        break missingId;
      }

      id = R.id.no_order_content;
      ConstraintLayout noOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (noOrderContent == null) {
        break missingId;
      }

      id = R.id.no_order_specific_content_ll;
      ConstraintLayout noOrderSpecificContent = ViewBindings.findChildViewById(rootView, id);
      if (noOrderSpecificContent == null) {
        break missingId;
      }

      id = R.id.order_listview;
      RecyclerView orderListView = ViewBindings.findChildViewById(rootView, id);
      if (orderListView == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      View shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.shimmer_loading_filter_ll;
      LinearLayout shimmerLoadingFilterLl = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoadingFilterLl == null) {
        break missingId;
      }

      id = R.id.shimmer_loading_ll;
      LinearLayout shimmerLoadingLl = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoadingLl == null) {
        break missingId;
      }

      id = R.id.sub_title;
      CustomTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The id is read from com.facebook.R, not from the app's R class. The layout's title view
      // must carry the id that constant resolves to, and it must still be a CustomTextView.
      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Looks up filter_listview a second time; the result is the view already held in
      // filterListView.
      id = R.id.filter_listview;
      RecyclerView filterListview = ViewBindings.findChildViewById(rootView, id);
      if (filterListview == null) {
        break missingId;
      }

      id = R.id.no_order_specific_content_ll;
      View noOrderSpecificContentLl = ViewBindings.findChildViewById(rootView, id);
      if (noOrderSpecificContentLl == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Several neighbouring parameters share a
      // type (RecyclerView, CustomTextView, LinearLayout), so a swap would still compile.
      return new MyOrderHistoryBinding((ConstraintLayout) rootView, appBar, btnMenu, filterListView,
          noOrderContent, noOrderSpecificContent, orderListView, shadowBottom,
          shimmerLoadingFilterLl, shimmerLoadingLl, subTitle, title, toolbar, filterListview, noOrderSpecificContentLl);
    }
    // id still holds the id of the lookup that broke out. For example, a missing shadow_bottom
    // gives a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MyOrderHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout parameters during inflation; adding the root to it waits for
    // the check below.
    View root = inflater.inflate(R.layout.activity_my_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For callers with no parent. The null parent is paired with false, so addView is never reached
   * and no NullPointerException arises.
   */
  public static MyOrderHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
