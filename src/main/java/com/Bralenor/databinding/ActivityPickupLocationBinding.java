/*
 * Holds typed references to the views of the pickup-location screen layout. inflate builds the
 * layout from resources and passes it to bind, which looks up thirteen views by id below the root
 * and creates the binding only when every one is found. Otherwise it throws a NullPointerException
 * that names the first missing id. The root must be a ConstraintLayout, because bind casts it to
 * one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ActivityPickupLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot and passed to setContentView or to a parent by callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnChange;

  @NonNull
  public final CustomTextView btnViewAllRestaurant;

  @NonNull
  public final CustomTextView btnViewMoreRestaurant;

  @NonNull
  public final CardView cvChangeLocation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutNearestRestaurant;

  @NonNull
  public final LinearLayout layoutWrapper;

  @NonNull
  public final RecyclerView rvStoreList;

  @NonNull
  public final CustomTextView tvLocationText;

  @NonNull
  public final CustomTextView tvNearestRestaurant;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvViewOnMap;

  @NonNull
  public final CustomTextView tvYourLocationText;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private ActivityPickupLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnChange, @NonNull CustomTextView btnViewAllRestaurant,
      @NonNull CustomTextView btnViewMoreRestaurant, @NonNull CardView cvChangeLocation,
      @NonNull ImageView ivBack, @NonNull RelativeLayout layoutNearestRestaurant,
      @NonNull LinearLayout layoutWrapper, @NonNull RecyclerView rvStoreList,
      @NonNull CustomTextView tvLocationText, @NonNull CustomTextView tvNearestRestaurant,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvViewOnMap,
      @NonNull CustomTextView tvYourLocationText) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnViewAllRestaurant = btnViewAllRestaurant;
    this.btnViewMoreRestaurant = btnViewMoreRestaurant;
    this.cvChangeLocation = cvChangeLocation;
    this.ivBack = ivBack;
    this.layoutNearestRestaurant = layoutNearestRestaurant;
    this.layoutWrapper = layoutWrapper;
    this.rvStoreList = rvStoreList;
    this.tvLocationText = tvLocationText;
    this.tvNearestRestaurant = tvNearestRestaurant;
    this.tvTitle = tvTitle;
    this.tvViewOnMap = tvViewOnMap;
    this.tvYourLocationText = tvYourLocationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickupLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the root by hand, so the parent's layout
    // params still apply. Passing true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_pickup_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break skips the return and falls through to the throw, with id still holding the last
    // id looked up. For example, if iv_back is absent, id equals R.id.iv_back, and the message
    // names that resource.
    missingId: {
      id = R.id.btn_change;
      CustomTextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_view_all_restaurant;
      CustomTextView btnViewAllRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllRestaurant == null) {
        break missingId;
      }

      id = R.id.btn_view_more_restaurant;
      CustomTextView btnViewMoreRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreRestaurant == null) {
        break missingId;
      }

      id = R.id.cv_change_location;
      CardView cvChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvChangeLocation == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_nearest_restaurant;
      RelativeLayout layoutNearestRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (layoutNearestRestaurant == null) {
        break missingId;
      }

      id = R.id.layout_wrapper;
      LinearLayout layoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutWrapper == null) {
        break missingId;
      }

      id = R.id.rv_store_list;
      RecyclerView rvStoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreList == null) {
        break missingId;
      }

      id = R.id.tv_location_text;
      CustomTextView tvLocationText = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationText == null) {
        break missingId;
      }

      id = R.id.tv_nearest_restaurant;
      CustomTextView tvNearestRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (tvNearestRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_on_map;
      CustomTextView tvViewOnMap = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOnMap == null) {
        break missingId;
      }

      id = R.id.tv_your_location_text;
      CustomTextView tvYourLocationText = ViewBindings.findChildViewById(rootView, id);
      if (tvYourLocationText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityPickupLocationBinding((ConstraintLayout) rootView, btnChange,
          btnViewAllRestaurant, btnViewMoreRestaurant, cvChangeLocation, ivBack,
          layoutNearestRestaurant, layoutWrapper, rvStoreList, tvLocationText, tvNearestRestaurant,
          tvTitle, tvViewOnMap, tvYourLocationText);
    }
    // getResourceName gives the full "package:type/entry" name of the id, which makes the failing
    // view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
