/*
 * Connects the views of the user ledger layout to typed fields so callers can reach them without
 * looking each one up. A caller either calls inflate, which builds the view tree from
 * R.layout.activity_user_ledger and hands its root to bind, or calls bind directly on a tree it
 * already has. bind looks up twenty-three child views by id in a fixed order. Only when all of
 * them are found does it pass them, with the root, to the private constructor. The first id that
 * cannot be found stops the lookups with an exception naming that id, and a built binding holds
 * only final references that never change afterwards.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityUserLedgerBinding implements ViewBinding {
  /**
   * Root of the tree: the same object bind received, cast to CoordinatorLayout and returned by
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomTextView aWalletBalance;

  @NonNull
  public final ImageView aWalletImg;

  @NonNull
  public final LinearLayout aWalletLayout;

  @NonNull
  public final CustomTextView aWalletPointsValue;

  @NonNull
  public final CustomTextView balanceTitle;

  @NonNull
  public final CustomTextView burnedTitle;

  @NonNull
  public final CustomTextView earnedTitle;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  /**
   * Found under the id ll1, so the field name and the layout id differ; searching the layout for
   * the field name will not find this view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final CustomTextView orderTitle;

  @NonNull
  public final CustomTextView pointsText;

  @NonNull
  public final CustomTextView potpPointsValue;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding built from the view with id rl_no_data, not that view itself; the
   * nested binding's own fields reach that subtree's children.
   */
  @NonNull
  public final NoDataBinding2 rlNoData;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final CustomTextView walletBalance;

  @NonNull
  public final LinearLayout walletBalanceLayout;

  @NonNull
  public final ImageView walletImg;

  @NonNull
  public final RelativeLayout walletLayout;

  @NonNull
  public final CustomTextView walletPointsValue;

  @NonNull
  public final CustomTextView walletTxt;

  /**
   * Typed only as View and found under no_data_layout, an id separate from the rl_no_data id
   * behind rlNoData, so the two fields come from separate lookups.
   */
  @NonNull
  public final View noDataLayout;

  /**
   * Stores views that bind has already checked; because the constructor is private, instances come
   * only from bind, which passes no null argument.
   */
  private ActivityUserLedgerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView aWalletBalance, @NonNull ImageView aWalletImg,
      @NonNull LinearLayout aWalletLayout, @NonNull CustomTextView aWalletPointsValue,
      @NonNull CustomTextView balanceTitle, @NonNull CustomTextView burnedTitle,
      @NonNull CustomTextView earnedTitle, @NonNull AppBarLayout htabAppbar,
      @NonNull CollapsingToolbarLayout htabCollapseToolbar, @NonNull LinearLayout llContainer,
      @NonNull CustomTextView orderTitle, @NonNull CustomTextView pointsText,
      @NonNull CustomTextView potpPointsValue, @NonNull RecyclerView recyclerView,
      @NonNull NoDataBinding2 rlNoData, @NonNull CustomToolBar toolbar,
      @NonNull CustomTextView walletBalance, @NonNull LinearLayout walletBalanceLayout,
      @NonNull ImageView walletImg, @NonNull RelativeLayout walletLayout,
      @NonNull CustomTextView walletPointsValue, @NonNull CustomTextView walletTxt,
      @NonNull View noDataLayout) {
    this.rootView = rootView;
    this.aWalletBalance = aWalletBalance;
    this.aWalletImg = aWalletImg;
    this.aWalletLayout = aWalletLayout;
    this.aWalletPointsValue = aWalletPointsValue;
    this.balanceTitle = balanceTitle;
    this.burnedTitle = burnedTitle;
    this.earnedTitle = earnedTitle;
    this.htabAppbar = htabAppbar;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.llContainer = llContainer;
    this.orderTitle = orderTitle;
    this.pointsText = pointsText;
    this.potpPointsValue = potpPointsValue;
    this.recyclerView = recyclerView;
    this.rlNoData = rlNoData;
    this.toolbar = toolbar;
    this.walletBalance = walletBalance;
    this.walletBalanceLayout = walletBalanceLayout;
    this.walletImg = walletImg;
    this.walletLayout = walletLayout;
    this.walletPointsValue = walletPointsValue;
    this.walletTxt = walletTxt;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached; the caller must attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true, so that the inflated layout itself is
    // returned rather than the parent. The parent is used only to build layout parameters for the
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_user_ledger, parent, false);
    // If attachToParent is true, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserLedgerBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; it is set before each lookup so that, when a
    // lookup fails and control breaks out of the block, it still names the missing view.
    int id;
    // Labeled block used as a jump target: any null result breaks out to the throw below, while
    // full success returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.a_wallet_balance;
      // The lookup searches below rootView, and its generic result is cast to the declared type on
      // assignment, so a view with this id but of another class fails with ClassCastException
      // instead of returning null.
      CustomTextView aWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (aWalletBalance == null) {
        break missingId;
      }

      id = R.id.a_wallet_img;
      ImageView aWalletImg = ViewBindings.findChildViewById(rootView, id);
      if (aWalletImg == null) {
        break missingId;
      }

      id = R.id.a_wallet_layout;
      LinearLayout aWalletLayout = ViewBindings.findChildViewById(rootView, id);
      if (aWalletLayout == null) {
        break missingId;
      }

      id = R.id.a_wallet_points_value;
      CustomTextView aWalletPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (aWalletPointsValue == null) {
        break missingId;
      }

      id = R.id.balance_title;
      CustomTextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.burned_title;
      CustomTextView burnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (burnedTitle == null) {
        break missingId;
      }

      id = R.id.earned_title;
      CustomTextView earnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (earnedTitle == null) {
        break missingId;
      }

      id = R.id.htab_appbar;
      AppBarLayout htabAppbar = ViewBindings.findChildViewById(rootView, id);
      if (htabAppbar == null) {
        break missingId;
      }

      id = R.id.htab_collapse_toolbar;
      CollapsingToolbarLayout htabCollapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (htabCollapseToolbar == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.order_title;
      CustomTextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.points_text;
      CustomTextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.potp_points_value;
      CustomTextView potpPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (potpPointsValue == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      View rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its root is found, so any checks NoDataBinding2.bind
      // makes on that subtree run before the remaining lookups here.
      NoDataBinding2 binding_rlNoData = NoDataBinding2.bind(rlNoData);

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

      id = R.id.wallet_balance_layout;
      LinearLayout walletBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceLayout == null) {
        break missingId;
      }

      id = R.id.wallet_img;
      ImageView walletImg = ViewBindings.findChildViewById(rootView, id);
      if (walletImg == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      RelativeLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.wallet_points_value;
      CustomTextView walletPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (walletPointsValue == null) {
        break missingId;
      }

      id = R.id.wallet_txt;
      CustomTextView walletTxt = ViewBindings.findChildViewById(rootView, id);
      if (walletTxt == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Looked up as a plain View, so a view of any class with this id is accepted.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityUserLedgerBinding((CoordinatorLayout) rootView, aWalletBalance, aWalletImg,
          aWalletLayout, aWalletPointsValue, balanceTitle, burnedTitle, earnedTitle, htabAppbar,
          htabCollapseToolbar, llContainer, orderTitle, pointsText, potpPointsValue, recyclerView,
          binding_rlNoData, toolbar, walletBalance, walletBalanceLayout, walletImg, walletLayout,
          walletPointsValue, walletTxt, noDataLayout);
    }
    // Example: if burned_title is absent, id still holds R.id.burned_title. getResourceName turns
    // that id into its full resource name, and the message reads "Missing required view with ID: "
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
