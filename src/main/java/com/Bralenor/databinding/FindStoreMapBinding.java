/*
 * Binds the store-finding map screen layout to typed final fields, including two included
 * sub-layouts that get bindings of their own. Callers either inflate through one of the two
 * inflate overloads, which both end in bind, or call bind on an existing root. bind looks up each
 * id in a fixed order and turns the address_layout and layout_your_location views into
 * AddAddressBinding and LocationDistanceBinding objects. It throws a NullPointerException naming
 * the first id it cannot find. The root is exposed twice, through getRoot() and rootLayout, and
 * the single LocationDistanceBinding is exposed twice, through layoutYourLocation and
 * confirmLocationLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.ErrorMessageContainer;
import com.Bralenor.customviews.TakeAwayStoreCard;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is final and is assigned once in the private constructor, and only bind creates
 * instances.
 */
public final class FindStoreMapBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the included address layout rather than the raw view; reach the
   * views inside that layout through this object.
   */
  public final AddAddressBinding addressLayout;

  public final RelativeLayout backBtn;

  public final MaterialCardView currentLocationCard;

  public final ImageView ellipseMarker;

  public final RelativeLayout fabCurrentLocation;

  public final ImageView ivBack;

  /**
   * Refers to the same LocationDistanceBinding object as confirmLocationLayout, so a change made
   * through either field shows in both.
   */
  public final LocationDistanceBinding layoutYourLocation;

  public final LinearLayoutCompat llPinBg;

  public final ImageView locationMarker;

  public final View mainShadowTop;

  /**
   * Only the container is bound here; any fragment it hosts is not a field and has to be reached
   * through a fragment manager.
   */
  public final FragmentContainerView map;

  public final ConstraintLayout mapContainer;

  public final ConstraintLayout mapMainContainer;

  public final View marker;

  public final ImageView markerArrow;

  public final ConstraintLayout markerLl;

  public final ErrorMessageContainer noDeliveryLocationLayout;

  public final ConstraintLayout noLocationContainer;

  public final ErrorMessageContainer noLocationErrorMessageContainer;

  public final LinearLayout pinLl;

  public final LinearLayout rlBottomView;

  // The root layout itself, exposed under its own id.
  public final ConstraintLayout rootLayout;

  public final MaterialCardView searchCard;

  public final ImageView shadow;

  public final TakeAwayStoreCard takeAwayCardLayout;

  public final Toolbar toolbar;

  public final CustomButton tvConfirmBtn;

  public final CustomTextView tvCurrentLocation;

  public final MaterialTextView tvMapLabel;

  public final CustomTextView tvSearch;

  public final CustomTextView txtDeliveredHerePin;

  public final CustomTextView txtPlaceThePin;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View mapFragmentContainer;

  public final View rlRoot;

  /**
   * Not a constructor parameter: the constructor fills it from the layoutYourLocation argument,
   * and there is no separate lookup for it.
   */
  public final LocationDistanceBinding confirmLocationLayout;

  /**
   * Stores its arguments without any checks. bind passes the same object for both rootView and
   * rootLayout.
   */
  private FindStoreMapBinding(ConstraintLayout rootView, AddAddressBinding addressLayout,
      RelativeLayout backBtn, MaterialCardView currentLocationCard, ImageView ellipseMarker,
      RelativeLayout fabCurrentLocation, ImageView ivBack, LocationDistanceBinding layoutYourLocation,
      LinearLayoutCompat llPinBg, ImageView locationMarker, View mainShadowTop,
      FragmentContainerView map, ConstraintLayout mapContainer, ConstraintLayout mapMainContainer,
      View marker, ImageView markerArrow, ConstraintLayout markerLl,
      ErrorMessageContainer noDeliveryLocationLayout, ConstraintLayout noLocationContainer,
      ErrorMessageContainer noLocationErrorMessageContainer, LinearLayout pinLl,
      LinearLayout rlBottomView, ConstraintLayout rootLayout, MaterialCardView searchCard,
      ImageView shadow, TakeAwayStoreCard takeAwayCardLayout, Toolbar toolbar,
      CustomButton tvConfirmBtn, CustomTextView tvCurrentLocation, MaterialTextView tvMapLabel,
      CustomTextView tvSearch, CustomTextView txtDeliveredHerePin, CustomTextView txtPlaceThePin,
      View mapFragmentContainer,
      View rlRoot) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.backBtn = backBtn;
    this.currentLocationCard = currentLocationCard;
    this.ellipseMarker = ellipseMarker;
    this.fabCurrentLocation = fabCurrentLocation;
    this.ivBack = ivBack;
    this.layoutYourLocation = layoutYourLocation;
    this.llPinBg = llPinBg;
    this.locationMarker = locationMarker;
    this.mainShadowTop = mainShadowTop;
    this.map = map;
    this.mapContainer = mapContainer;
    this.mapMainContainer = mapMainContainer;
    this.marker = marker;
    this.markerArrow = markerArrow;
    this.markerLl = markerLl;
    this.noDeliveryLocationLayout = noDeliveryLocationLayout;
    this.noLocationContainer = noLocationContainer;
    this.noLocationErrorMessageContainer = noLocationErrorMessageContainer;
    this.pinLl = pinLl;
    this.rlBottomView = rlBottomView;
    this.rootLayout = rootLayout;
    this.searchCard = searchCard;
    this.shadow = shadow;
    this.takeAwayCardLayout = takeAwayCardLayout;
    this.toolbar = toolbar;
    this.tvConfirmBtn = tvConfirmBtn;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvMapLabel = tvMapLabel;
    this.tvSearch = tvSearch;
    this.txtDeliveredHerePin = txtDeliveredHerePin;
    this.txtPlaceThePin = txtPlaceThePin;
    this.mapFragmentContainer = mapFragmentContainer;
    this.rlRoot = rlRoot;
    // Reuses the layoutYourLocation argument, so both fields point to one binding object.
    this.confirmLocationLayout = layoutYourLocation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent layout params and is not
   * attached.
   */
  public static FindStoreMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindStoreMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params, and the addView below does the attaching.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_find_store_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout throws ClassCastException at the rootLayout step. That
   * step runs only after every lookup up to rl_bottom_view has succeeded, so a missing earlier
   * view is reported first.
   */
  public static FindStoreMapBinding bind(View rootView) {
    // Any missing required view breaks out to the error thrown after the block.
    int id;
    // id is set before each lookup and kept after a break, so the error below names the id that
    // was not found. When several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.address_layout;
      View addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }
      // The raw included view is passed to AddAddressBinding.bind, and only the resulting binding
      // is kept for the addressLayout field.
      AddAddressBinding binding_addressLayout = AddAddressBinding.bind(addressLayout);

      id = R.id.back_btn;
      RelativeLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.currentLocationCard;
      MaterialCardView currentLocationCard = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationCard == null) {
        break missingId;
      }

      id = R.id.ellipseMarker;
      ImageView ellipseMarker = ViewBindings.findChildViewById(rootView, id);
      if (ellipseMarker == null) {
        break missingId;
      }

      id = R.id.fab_current_location;
      RelativeLayout fabCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocation == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_your_location;
      View layoutYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourLocation == null) {
        break missingId;
      }
      // This one binding later fills both layoutYourLocation and confirmLocationLayout.
      LocationDistanceBinding binding_layoutYourLocation = LocationDistanceBinding.bind(layoutYourLocation);

      id = R.id.ll_pinBg;
      LinearLayoutCompat llPinBg = ViewBindings.findChildViewById(rootView, id);
      if (llPinBg == null) {
        break missingId;
      }

      id = R.id.locationMarker;
      ImageView locationMarker = ViewBindings.findChildViewById(rootView, id);
      if (locationMarker == null) {
        break missingId;
      }

      id = R.id.main_shadow_top;
      View mainShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (mainShadowTop == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_container;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_main_container;
      ConstraintLayout mapMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapMainContainer == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.markerArrow;
      ImageView markerArrow = ViewBindings.findChildViewById(rootView, id);
      if (markerArrow == null) {
        break missingId;
      }

      id = R.id.marker_ll;
      ConstraintLayout markerLl = ViewBindings.findChildViewById(rootView, id);
      if (markerLl == null) {
        break missingId;
      }

      id = R.id.no_delivery_location_layout;
      ErrorMessageContainer noDeliveryLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeliveryLocationLayout == null) {
        break missingId;
      }

      id = R.id.no_location_container;
      ConstraintLayout noLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (noLocationContainer == null) {
        break missingId;
      }

      id = R.id.no_location_error_message_container;
      ErrorMessageContainer noLocationErrorMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (noLocationErrorMessageContainer == null) {
        break missingId;
      }

      id = R.id.pin_ll;
      LinearLayout pinLl = ViewBindings.findChildViewById(rootView, id);
      if (pinLl == null) {
        break missingId;
      }

      id = R.id.rl_bottom_view;
      LinearLayout rlBottomView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomView == null) {
        break missingId;
      }

      // This step does no id lookup, so it cannot break out of the block. It casts the root
      // directly, and this same reference later becomes both rootView and rootLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.searchCard;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.take_away_card_layout;
      TakeAwayStoreCard takeAwayCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeAwayCardLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_confirm_btn;
      CustomButton tvConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tvCurrentLocation;
      CustomTextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tvMapLabel;
      MaterialTextView tvMapLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMapLabel == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      CustomTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.txt_delivered_here_pin;
      CustomTextView txtDeliveredHerePin = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveredHerePin == null) {
        break missingId;
      }

      id = R.id.txt_place_the_pin;
      CustomTextView txtPlaceThePin = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceThePin == null) {
        break missingId;
      }
      // These two lookups are required like all the others: a layout missing either id fails here,
      // after every earlier view was found, and the message names that id.
      id = R.id.map_fragment_container;
      View mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }
      id = R.id.rl_root;
      View rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }
      
      // rootLayout is passed twice, as the root and as the rootLayout field, so getRoot() and
      // rootLayout return the same view.
      return new FindStoreMapBinding(rootLayout, binding_addressLayout, backBtn,
          currentLocationCard, ellipseMarker, fabCurrentLocation, ivBack, binding_layoutYourLocation,
          llPinBg, locationMarker, mainShadowTop, map, mapContainer, mapMainContainer, marker,
          markerArrow, markerLl, noDeliveryLocationLayout, noLocationContainer,
          noLocationErrorMessageContainer, pinLl, rlBottomView, rootLayout, searchCard, shadow,
          takeAwayCardLayout, toolbar, tvConfirmBtn, tvCurrentLocation, tvMapLabel, tvSearch,
          txtDeliveredHerePin, txtPlaceThePin, mapFragmentContainer, rlRoot);
    }
    // Example: every view up to markerArrow is found but marker_ll is absent, so id holds
    // R.id.marker_ll and the message ends with id/marker_ll. getResourceName throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
