/*
 * Binds a MaterialCardView root to two Guidelines and seven CustomTextViews found inside it. Only
 * bind is offered, so the caller must pass an already inflated tree whose root is a
 * MaterialCardView. bind looks up the children in a fixed order and stops at the first one
 * missing. It then reports that id by resource name in a NullPointerException. Otherwise it hands
 * every view to the private constructor, which stores each in a final field that never changes for
 * the life of the binding.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class TrainDetailsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Guidelines are Views, so they are looked up like any other child even though they draw
   * nothing.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final CustomTextView titleCoach;

  @NonNull
  public final CustomTextView titleSeatNo;

  @NonNull
  public final CustomTextView titleTrainNumberName;

  @NonNull
  public final CustomTextView trainCoachNo;

  @NonNull
  public final CustomTextView trainDetailsTitle;

  @NonNull
  public final CustomTextView trainNumberName;

  @NonNull
  public final CustomTextView trainSeatNo;

  /**
   * Parameters are assigned by position. Seven neighbours are CustomTextViews, so swapping
   * arguments in bind would compile yet bind the wrong labels.
   */
  private TrainDetailsBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineRight,
      @NonNull CustomTextView titleCoach, @NonNull CustomTextView titleSeatNo,
      @NonNull CustomTextView titleTrainNumberName, @NonNull CustomTextView trainCoachNo,
      @NonNull CustomTextView trainDetailsTitle, @NonNull CustomTextView trainNumberName,
      @NonNull CustomTextView trainSeatNo) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.guidelineRight = guidelineRight;
    this.titleCoach = titleCoach;
    this.titleSeatNo = titleSeatNo;
    this.titleTrainNumberName = titleTrainNumberName;
    this.trainCoachNo = trainCoachNo;
    this.trainDetailsTitle = trainDetailsTitle;
    this.trainNumberName = trainNumberName;
    this.trainSeatNo = trainSeatNo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each step sets id before its lookup, so a break always leaves the failing id behind for the
    // message.
    missingId: {
      // Each lookup searches the descendants of rootView. A null result breaks out of the block at
      // once, so later ids are not checked.
      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.title_coach;
      CustomTextView titleCoach = ViewBindings.findChildViewById(rootView, id);
      if (titleCoach == null) {
        break missingId;
      }

      id = R.id.title_seat_no;
      CustomTextView titleSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (titleSeatNo == null) {
        break missingId;
      }

      id = R.id.title_train_number_name;
      CustomTextView titleTrainNumberName = ViewBindings.findChildViewById(rootView, id);
      if (titleTrainNumberName == null) {
        break missingId;
      }

      id = R.id.train_coach_no;
      CustomTextView trainCoachNo = ViewBindings.findChildViewById(rootView, id);
      if (trainCoachNo == null) {
        break missingId;
      }

      id = R.id.train_details_title;
      CustomTextView trainDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (trainDetailsTitle == null) {
        break missingId;
      }

      id = R.id.train_number_name;
      CustomTextView trainNumberName = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberName == null) {
        break missingId;
      }

      id = R.id.train_seat_no;
      CustomTextView trainSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (trainSeatNo == null) {
        break missingId;
      }

      // The root cast happens only after all nine children are found. A root of another type fails
      // here with ClassCastException.
      return new TrainDetailsBinding((MaterialCardView) rootView, guidelineCenter, guidelineRight,
          titleCoach, titleSeatNo, titleTrainNumberName, trainCoachNo, trainDetailsTitle,
          trainNumberName, trainSeatNo);
    }
    // getResourceName yields the package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
