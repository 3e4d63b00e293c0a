/*
 * Binds the views of the activity_pizzapal_detail layout to typed final fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up eleven required children by id in a fixed order and passes them, with the
 * root itself, to the private constructor. The first lookup that returns null ends the search, and
 * bind throws with that child's resource name. A binding object therefore exists only when every
 * field is set.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPizzapalDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object that bind also stores in
   * rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind casts the root view itself into this field, so rootLayout and getRoot()
   * are one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomNavHolder;

  @NonNull
  public final View bottomNavShadow;

  @NonNull
  public final LinearLayoutCompat enrollLayout;

  @NonNull
  public final CustomTextView enrollNowTv;

  @NonNull
  public final NestedScrollView nsvHome;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final CustomTextView walletBtn;

  @NonNull
  public final RelativeLayout walletLayout;

  /**
   * Only bind calls this, and only after every lookup returned a view, so each argument is
   * non-null.
   */
  private ActivityPizzapalDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout bottomNavHolder,
      @NonNull View bottomNavShadow, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayoutCompat enrollLayout, @NonNull CustomTextView enrollNowTv,
      @NonNull NestedScrollView nsvHome, @NonNull ProgressBar progressCircular,
      @NonNull LinearLayout scrollContent, @NonNull CustomToolBar toolbar,
      @NonNull CustomTextView walletBtn, @NonNull RelativeLayout walletLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.bottomNavHolder = bottomNavHolder;
    this.bottomNavShadow = bottomNavShadow;
    this.enrollLayout = enrollLayout;
    this.enrollNowTv = enrollNowTv;
    this.nsvHome = nsvHome;
    this.progressCircular = progressCircular;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.walletBtn = walletBtn;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPizzapalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPizzapalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies the root's layout params. Attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_pizzapal_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPizzapalDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appbar;
      // A view with this id but of another type fails with ClassCastException at this assignment,
      // not with the missing-view error below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomNavHolder;
      LinearLayout bottomNavHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavHolder == null) {
        break missingId;
      }

      id = R.id.bottomNavShadow;
      View bottomNavShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavShadow == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first three children were already found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.enroll_layout;
      LinearLayoutCompat enrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (enrollLayout == null) {
        break missingId;
      }

      id = R.id.enroll_now_tv;
      CustomTextView enrollNowTv = ViewBindings.findChildViewById(rootView, id);
      if (enrollNowTv == null) {
        break missingId;
      }

      id = R.id.nsv_home;
      NestedScrollView nsvHome = ViewBindings.findChildViewById(rootView, id);
      if (nsvHome == null) {
        break missingId;
      }

      // This id is resolved from a library R class rather than the app's own R. The progress bar
      // in the layout must carry that same id name to be found.
      id = com.facebook.R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wallet_btn;
      CustomTextView walletBtn = ViewBindings.findChildViewById(rootView, id);
      if (walletBtn == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      RelativeLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field. It has already passed the same cast
      // above.
      return new ActivityPizzapalDetailBinding((RelativeLayout) rootView, appBar, bottomNavHolder,
          bottomNavShadow, rootLayout, enrollLayout, enrollNowTv, nsvHome, progressCircular,
          scrollContent, toolbar, walletBtn, walletLayout);
    }
    // id still holds the lookup that failed. For example, if wallet_btn is absent, all earlier
    // lookups succeed and the message ends with a resource name of the form package:id/wallet_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
