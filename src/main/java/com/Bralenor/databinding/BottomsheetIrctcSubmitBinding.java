/*
 * Binds a bottom sheet layout with coach, seat, station and time text fields, a close icon and a
 * submit button, and exposes them as typed fields. bind checks eleven child views one after
 * another, and a failed check ends with a NullPointerException that names the missing id. Some
 * fields are not looked up on their own: rootLayout is the root itself, and submitButton and
 * toolbarCloseIcon reuse views already found. contentLayout and titleText are fetched with plain
 * findViewById after the checks and are never null-checked. inflate always inflates detached and
 * then goes through bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class BottomsheetIrctcSubmitBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final CustomTextView coachNum;

   public final ImageView ivToolbarClose;

   /**
    * Holds the same object as rootView, because bind passes its cast root for both parameters.
    */
   public final ConstraintLayout rootLayout;

   public final CustomTextView seatNo;

   public final CustomTextView station;

   public final LinearLayout stationInfoLayout;

   public final CustomButton submitBtn;

   public final CustomTextView time;

   public final CustomTextView title;

   public final CustomTextView txvCoach;

   public final CustomTextView txvSeatNumber;

   public final CustomTextView txvStation;

   public final CustomTextView txvTime;

   /**
    * May be null: its lookup happens outside the checked chain and a missing content_layout id is
    * not reported.
    */
   public final View contentLayout;

   /**
    * Same object as submitBtn, stored under the View type; changing one reference's view changes
    * what the other sees.
    */
   public final View submitButton;

   /**
    * Like contentLayout, looked up without a check, so it is null when the layout has no
    * title_text view.
    */
   public final TextView titleText;

   /**
    * Same object as ivToolbarClose, typed as a plain View.
    */
   public final View toolbarCloseIcon;

   private BottomsheetIrctcSubmitBinding(ConstraintLayout rootView, CustomTextView coachNum, ImageView ivToolbarClose, ConstraintLayout rootLayout, CustomTextView seatNo, CustomTextView station, LinearLayout stationInfoLayout, CustomButton submitBtn, CustomTextView time, CustomTextView title, CustomTextView txvCoach, CustomTextView txvSeatNumber, CustomTextView txvStation, CustomTextView txvTime,
      View contentLayout,
      View submitButton,
      TextView titleText,
      View toolbarCloseIcon) {
      this.rootView = rootView;
      this.coachNum = coachNum;
      this.ivToolbarClose = ivToolbarClose;
      this.rootLayout = rootLayout;
      this.seatNo = seatNo;
      this.station = station;
      this.stationInfoLayout = stationInfoLayout;
      this.submitBtn = submitBtn;
      this.time = time;
      this.title = title;
      this.txvCoach = txvCoach;
      this.txvSeatNumber = txvSeatNumber;
      this.txvStation = txvStation;
      this.txvTime = txvTime;
      this.contentLayout = contentLayout;
      this.submitButton = submitButton;
      this.titleText = titleText;
      this.toolbarCloseIcon = toolbarCloseIcon;
   }

   /**
    * The lookup order fixes which id is reported when several are missing: coach_num is checked
    * first and txv_time last. id always holds the id of the latest attempted lookup, and the
    * shared error path at the end uses it for the message.
    */
   public static BottomsheetIrctcSubmitBinding bind(View rootView) {
      int id = R.id.coach_num;
      CustomTextView coachNum = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
      if(coachNum != null) {
         id = R.id.iv_toolbar_close;
         ImageView ivToolbarClose = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if(ivToolbarClose != null) {
            // The root is cast here, early in the chain, so a root that is not a ConstraintLayout
            // throws ClassCastException before seat_no and the later views are checked.
            ConstraintLayout rootLayout = (ConstraintLayout)rootView;
            id = R.id.seat_no;
            CustomTextView seatNo = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
            if(seatNo != null) {
               id = R.id.station;
               CustomTextView station = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
               if(station != null) {
                  id = R.id.station_info_layout;
                  LinearLayout stationInfoLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                  if(stationInfoLayout != null) {
                     id = R.id.submit_btn;
                     CustomButton submitBtn = (CustomButton)ViewBindings.findChildViewById(rootView, id);
                     if(submitBtn != null) {
                        // time and title use ids from the com.facebook.R class rather than the
                        // app's R, so the layout's views must carry those exact ids for these
                        // lookups to succeed.
                        id = com.facebook.R.id.time;
                        CustomTextView time = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                        if(time != null) {
                           id = com.facebook.R.id.title;
                           CustomTextView title = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                           if(title != null) {
                              id = R.id.txv_coach;
                              CustomTextView txvCoach = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                              if(txvCoach != null) {
                                 id = R.id.txv_seat_number;
                                 CustomTextView txvSeatNumber = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                 if(txvSeatNumber != null) {
                                    id = R.id.txv_station;
                                    CustomTextView txvStation = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                    if(txvStation != null) {
                                       id = R.id.txv_time;
                                       CustomTextView txvTime = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
                                       if(txvTime != null) {
                                          // Unlike the checked lookups above, findViewById is
                                          // called on the root itself, and its result goes
                                          // unvalidated into the object.
                                          View contentLayout = rootView.findViewById(R.id.content_layout);

                                          View submitButton = submitBtn;

                                          TextView titleText = rootView.findViewById(R.id.title_text);

                                          View toolbarCloseIcon = ivToolbarClose;

                                          // rootLayout is passed twice, as rootView and as
                                          // rootLayout, so getRoot and the rootLayout field return
                                          // the same view.
                                          return new BottomsheetIrctcSubmitBinding(rootLayout, coachNum, ivToolbarClose, rootLayout, seatNo, station, stationInfoLayout, submitBtn, time, title, txvCoach, txvSeatNumber, txvStation, txvTime, contentLayout, submitButton, titleText, toolbarCloseIcon);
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
      }

      // Reached only when a lookup above returned null. The resource name of the last id tried,
      // for example "<package>:id/station", goes into the exception message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * parent must be non-null when attachToParent is true, since it is then used for addView. When
    * attachToParent is false, parent only supplies layout params during inflation.
    */
   public static BottomsheetIrctcSubmitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.bottomsheet_irctc_submit, parent, false);
      if(attachToParent) {
         parent.addView(root);
         return bind(root);
      } else {
         return bind(root);
      }
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
