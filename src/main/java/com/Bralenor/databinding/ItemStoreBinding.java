/*
 * Connects the views of the item_store_layout resource to typed fields, so callers reach each
 * child without their own lookups. inflate builds the view tree and hands its root to bind. bind
 * looks up each required child by ID in a fixed order and stops at the first one that is absent,
 * reporting it by resource name; otherwise it passes every found view to the private constructor.
 * The resulting object holds only final references to those views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class ItemStoreBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final CustomTextView address;

   @NonNull
   public final CustomTextView btnSelect;

   @NonNull
   public final CardView cardLayout;

   @NonNull
   public final CustomTextView cityLocality;

   /**
    * Same ConstraintLayout object as rootView: bind fills both from one cast of the root view, so
    * this one is not looked up by ID.
    */
   @NonNull
   public final ConstraintLayout container;

   @NonNull
   public final LinearLayout llAddressLayout;

   @NonNull
   public final LinearLayout llDistance;

   @NonNull
   public final LinearLayout llMain;

   @NonNull
   public final LinearLayout llOpenTimings;

   @NonNull
   public final RelativeLayout rlCurbside;

   @NonNull
   public final ImageView rlNewLabel;

   @NonNull
   public final CustomTextView tvDistance;

   @NonNull
   public final CustomTextView tvOpenTime;

   @NonNull
   public final CustomTextView tvViewOnMap;

   /**
    * Filled from the iv_store lookup, which the constructor receives under the parameter name
    * ivStore.
    */
   @NonNull
   public final ImageView storeImage;

   /**
    * Typed as a plain TextView, unlike most of its neighbours, so the view under distance_text
    * only has to be a TextView for the generic lookup's assignment in bind to succeed.
    */
   @NonNull
   public final TextView distanceText;

   @NonNull
   public final ImageView newLabel;

   @NonNull
   public final CustomTextView openTimeText;

   private ItemStoreBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView address,
       @NonNull CustomTextView btnSelect, @NonNull CardView cardLayout,
       @NonNull CustomTextView cityLocality, @NonNull ImageView ivStore,
       @NonNull ConstraintLayout container, @NonNull LinearLayout llAddressLayout,
       @NonNull LinearLayout llDistance, @NonNull LinearLayout llMain,
       @NonNull LinearLayout llOpenTimings, @NonNull RelativeLayout rlCurbside,
       @NonNull ImageView rlNewLabel, @NonNull CustomTextView tvDistance,
       @NonNull CustomTextView tvOpenTime, @NonNull CustomTextView tvViewOnMap,
      @NonNull TextView distanceText,
      @NonNull ImageView newLabel,
      @NonNull CustomTextView openTimeText) {
     this.rootView = rootView;
     this.address = address;
     this.btnSelect = btnSelect;
     this.cardLayout = cardLayout;
     this.cityLocality = cityLocality;
     this.container = container;
     this.llAddressLayout = llAddressLayout;
     this.llDistance = llDistance;
     this.llMain = llMain;
     this.llOpenTimings = llOpenTimings;
     this.rlCurbside = rlCurbside;
     this.rlNewLabel = rlNewLabel;
     this.tvDistance = tvDistance;
     this.tvOpenTime = tvOpenTime;
     this.tvViewOnMap = tvViewOnMap;
     this.storeImage = ivStore;
     this.distanceText = distanceText;
     this.newLabel = newLabel;
     this.openTimeText = openTimeText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating with attachToParent false makes inflate return the layout's own root rather than
     // parent, while parent still supplies layout parameters; the optional addView below then
     // attaches it, so passing true requires a non-null parent.
     View root = inflater.inflate(R.layout.item_store_layout, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemStoreBinding bind(@NonNull View rootView) {
     // Holds the ID of the lookup in progress, so after a break it still names the view that was
     // absent.
     int id;
     // Each break leaves this labelled block early and skips the constructor, falling through to
     // the error path below; only a pass in which all lookups succeed reaches the return.
     missingId: {
       id = R.id.address;
       CustomTextView address = ViewBindings.findChildViewById(rootView, id);
       if (address == null) {
         break missingId;
       }

       id = R.id.btn_select;
       CustomTextView btnSelect = ViewBindings.findChildViewById(rootView, id);
       if (btnSelect == null) {
         break missingId;
       }

       id = R.id.card_layout;
       CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
       if (cardLayout == null) {
         break missingId;
       }

       id = R.id.city_locality;
       CustomTextView cityLocality = ViewBindings.findChildViewById(rootView, id);
       if (cityLocality == null) {
         break missingId;
       }

       id = R.id.iv_store;
       ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
       if (ivStore == null) {
         break missingId;
       }

       // The root itself is the container, so there is nothing to find by ID. The cast throws
       // ClassCastException if the layout root is not a ConstraintLayout; because it comes after
       // the iv_store check, an absent earlier view is reported first.
       ConstraintLayout container = (ConstraintLayout) rootView;

       id = R.id.ll_address_layout;
       LinearLayout llAddressLayout = ViewBindings.findChildViewById(rootView, id);
       if (llAddressLayout == null) {
         break missingId;
       }

       id = R.id.ll_distance;
       LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
       if (llDistance == null) {
         break missingId;
       }

       id = R.id.ll_main;
       LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
       if (llMain == null) {
         break missingId;
       }

       id = R.id.ll_open_timings;
       LinearLayout llOpenTimings = ViewBindings.findChildViewById(rootView, id);
       if (llOpenTimings == null) {
         break missingId;
       }

       id = R.id.rl_curbside;
       RelativeLayout rlCurbside = ViewBindings.findChildViewById(rootView, id);
       if (rlCurbside == null) {
         break missingId;
       }

       id = R.id.rl_new_label;
       ImageView rlNewLabel = ViewBindings.findChildViewById(rootView, id);
       if (rlNewLabel == null) {
         break missingId;
       }

       id = R.id.tv_distance;
       CustomTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
       if (tvDistance == null) {
         break missingId;
       }

       id = R.id.tv_open_time;
       CustomTextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
       if (tvOpenTime == null) {
         break missingId;
       }

       id = R.id.tv_view_on_map;
       CustomTextView tvViewOnMap = ViewBindings.findChildViewById(rootView, id);
       if (tvViewOnMap == null) {
         break missingId;
       }

       id = R.id.distance_text;
       TextView distanceText = ViewBindings.findChildViewById(rootView, id);
       if (distanceText == null) {
         break missingId;
       }

       id = R.id.new_label;
       ImageView newLabel = ViewBindings.findChildViewById(rootView, id);
       if (newLabel == null) {
         break missingId;
       }

       id = R.id.open_time_text;
       CustomTextView openTimeText = ViewBindings.findChildViewById(rootView, id);
       if (openTimeText == null) {
         break missingId;
       }

       // Arguments follow the constructor's order, with ivStore before container and rootView cast
       // again for the private root field.
       return new ItemStoreBinding((ConstraintLayout) rootView, address, btnSelect, cardLayout,
           cityLocality, ivStore, container, llAddressLayout, llDistance, llMain, llOpenTimings,
           rlCurbside, rlNewLabel, tvDistance, tvOpenTime, tvViewOnMap, distanceText, newLabel, openTimeText);
     }
     // Reached only through a break. getResourceName turns the stored int back into a name of the
     // form package:id/entry; for example, with tv_open_time absent, id still holds
     // R.id.tv_open_time and the message ends with that entry.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
