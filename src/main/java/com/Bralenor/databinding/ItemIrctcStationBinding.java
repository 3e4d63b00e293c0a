/*
 * Binds the widgets of one list row so the owning code can set text and visibility without
 * searching the tree. inflate produces the row from its layout and passes it to bind, which checks
 * eleven required children one after another and throws a NullPointerException naming the first
 * one absent. Two further fields repeat the separator lookups with plain findViewById and no
 * check, so the row carries two references for each separator id. getRoot returns the
 * RelativeLayout the row was bound from.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ItemIrctcStationBinding implements ViewBinding {
   private final RelativeLayout rootView;
   /**
    * Filled from R.id.above_seprator; the field spelling differs from the id's.
    */
   public final View aboveSeparator;
   public final View belowSeparator;
   public final CustomTextView dateTrain;
   public final LinearLayout layout;
   public final CustomTextView outsideService;
   public final CustomTextView selectBtn;
   public final LinearLayout selectLayout;
   public final CustomTextView station;
   public final RelativeLayout stationLayout;
   public final CustomTextView time;
   public final CustomTextView trainStatus;

   /**
    * Looked up again from the same id as aboveSeparator, but through findViewById without a null
    * check, so it is null whenever that lookup finds nothing.
    */
   public final View aboveSeprator;

   /**
    * Follows the same pattern for R.id.below_seprator as belowSeparator.
    */
   public final View belowSeprator;

   /**
    * The last two parameters follow the root and the eleven checked views; arguments must come in
    * this exact order, since several share a type and a swap would still compile.
    */
   private ItemIrctcStationBinding(
      RelativeLayout rootView,
      View aboveSeparator,
      View belowSeparator,
      CustomTextView dateTrain,
      LinearLayout layout,
      CustomTextView outsideService,
      CustomTextView selectBtn,
      LinearLayout selectLayout,
      CustomTextView station,
      RelativeLayout stationLayout,
      CustomTextView time,
      CustomTextView trainStatus
   ,
      View aboveSeprator,
      View belowSeprator) {
      this.rootView = rootView;
      this.aboveSeparator = aboveSeparator;
      this.belowSeparator = belowSeparator;
      this.dateTrain = dateTrain;
      this.layout = layout;
      this.outsideService = outsideService;
      this.selectBtn = selectBtn;
      this.selectLayout = selectLayout;
      this.station = station;
      this.stationLayout = stationLayout;
      this.time = time;
      this.trainStatus = trainStatus;
      this.aboveSeprator = aboveSeprator;
      this.belowSeprator = belowSeprator;
   }

   public static ItemIrctcStationBinding bind(View rootView) {
      // id always holds the id of the lookup in progress, so when a check fails the message at the
      // end names that id.
      int id = R.id.above_seprator;
      View aboveSeparator = ViewBindings.findChildViewById(rootView,id);
      if (aboveSeparator != null) {
         id = R.id.below_seprator;
         View belowSeparator = ViewBindings.findChildViewById(rootView,id);
         if (belowSeparator != null) {
            id = R.id.date_train;
            CustomTextView dateTrain = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
            if (dateTrain != null) {
               id = R.id.layout;
               LinearLayout layout = (LinearLayout)ViewBindings.findChildViewById(rootView,id);
               if (layout != null) {
                  id = R.id.outside_service;
                  CustomTextView outsideService = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                  if (outsideService != null) {
                     id = R.id.select_btn;
                     CustomTextView selectBtn = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                     if (selectBtn != null) {
                        id = R.id.select_layout;
                        LinearLayout selectLayout = (LinearLayout)ViewBindings.findChildViewById(rootView,id);
                        if (selectLayout != null) {
                           id = R.id.station;
                           CustomTextView station = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                           if (station != null) {
                              id = R.id.station_layout;
                              RelativeLayout stationLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView,id);
                              if (stationLayout != null) {
                                 // This id is read from a library's R class rather than the app's
                                 // own R, while the search still runs over this row's tree.
                                 id = com.facebook.R.id.time;
                                 CustomTextView time = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                                 if (time != null) {
                                    id = R.id.train_status;
                                    CustomTextView trainStatus = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                                    if (trainStatus != null) {
                                       // Unlike the checks above, these two lookups accept null;
                                       // findViewById also examines rootView itself.
                                       View aboveSeprator = rootView.findViewById(R.id.above_seprator);

                                       View belowSeprator = rootView.findViewById(R.id.below_seprator);

                                       // The root cast needs the row layout's top element to be a
                                       // RelativeLayout.
                                       return new ItemIrctcStationBinding((RelativeLayout)rootView, aboveSeparator, belowSeparator, dateTrain, layout, outsideService, selectBtn, selectLayout, station, stationLayout, time, trainStatus, aboveSeprator, belowSeprator);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if every view through station_layout is found but time is absent, id is the
      // library time id and getResourceName reports that id's full name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ItemIrctcStationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating against parent without attaching keeps the parent's layout params for the row; a
      // true flag adds it here, and a true flag with a null parent fails at addView.
      View root = inflater.inflate(R.layout.item_irctc_station, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // bind runs after any attach, so a missing view throws with the row already added.
      return bind(root);
   }

   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
