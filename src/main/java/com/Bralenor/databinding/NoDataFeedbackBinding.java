/*
 * Wraps the empty-state feedback layout, inflated from ucr_feedback_no_data_layout, and exposes
 * its icon, texts, two action views and a nested step-indicator card. bind checks six child views
 * in order, and for the card it wraps the found view in its own StepIndicatorsBinding. Any missing
 * view leads to one NullPointerException naming that view's id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NoDataFeedbackBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final CustomTextView exploreMenuBtn;

   /**
    * A nested binding rather than a view: bind builds it from the feedback_status_card child, so
    * its own views are reached through this object.
    */
   public final StepIndicatorsBinding feedbackStatusCard;

   public final CustomTextView irctcHistoryBtn;

   public final CustomTextView noDataDesc;

   public final ImageView noDataIcon;

   public final CustomTextView noDataText;

   private NoDataFeedbackBinding(ConstraintLayout rootView, CustomTextView exploreMenuBtn, StepIndicatorsBinding feedbackStatusCard, CustomTextView irctcHistoryBtn, CustomTextView noDataDesc, ImageView noDataIcon, CustomTextView noDataText) {
      this.rootView = rootView;
      this.exploreMenuBtn = exploreMenuBtn;
      this.feedbackStatusCard = feedbackStatusCard;
      this.irctcHistoryBtn = irctcHistoryBtn;
      this.noDataDesc = noDataDesc;
      this.noDataIcon = noDataIcon;
      this.noDataText = noDataText;
   }

   /**
    * Each branch first tests for null and only moves on in the else arm, leaving id set to the id
    * of the failed lookup. The single throw at the end therefore names, for example,
    * irctc_history_btn when that view is the first one missing.
    */
   public static NoDataFeedbackBinding bind(View rootView) {
      int id = R.id.explore_menu_btn;
      CustomTextView exploreMenuBtn = (CustomTextView)ViewBindings.findChildViewById(rootView, id);
      if(exploreMenuBtn == null) {
         id = R.id.explore_menu_btn;
      } else {
         id = R.id.feedback_status_card;
         // The card is fetched as a plain View because it is handed to StepIndicatorsBinding.bind
         // instead of being cast.
         View childView = ViewBindings.findChildViewById(rootView, id);
         if(childView == null) {
            id = R.id.feedback_status_card;
         } else {
            // The nested bind runs before irctc_history_btn and the later views are checked, so
            // anything it throws comes before this method's own missing-view error.
            StepIndicatorsBinding feedbackStatusCard = StepIndicatorsBinding.bind(childView);
            id = R.id.irctc_history_btn;
            childView = ViewBindings.findChildViewById(rootView, id);
            if(childView == null) {
               id = R.id.irctc_history_btn;
            } else {
               CustomTextView irctcHistoryBtn = (CustomTextView)childView;
               id = R.id.no_data_desc;
               childView = ViewBindings.findChildViewById(rootView, id);
               if(childView == null) {
                  id = R.id.no_data_desc;
               } else {
                  CustomTextView noDataDesc = (CustomTextView)childView;
                  id = R.id.no_data_icon;
                  View innerView = ViewBindings.findChildViewById(rootView, id);
                  if(innerView == null) {
                     id = R.id.no_data_icon;
                  } else {
                     ImageView noDataIcon = (ImageView)innerView;
                     id = R.id.no_data_text;
                     innerView = ViewBindings.findChildViewById(rootView, id);
                     if(innerView == null) {
                        id = R.id.no_data_text;
                     } else {
                        CustomTextView noDataText = (CustomTextView)innerView;
                        return new NoDataFeedbackBinding((ConstraintLayout)rootView, exploreMenuBtn, feedbackStatusCard, irctcHistoryBtn, noDataDesc, noDataIcon, noDataText);
                     }
                  }
               }
            }
         }
      }

      // Builds the message from the full resource name of the id left in id, for example
      // "<package>:id/no_data_icon".
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates detached so that parent's layout params apply, then adds the view to parent only
    * when asked. parent must be non-null in that case.
    */
   public static NoDataFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.ucr_feedback_no_data_layout, parent, false);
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
