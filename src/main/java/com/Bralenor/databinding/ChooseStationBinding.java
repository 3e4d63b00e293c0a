/*
 * Holds typed references to the views of the activity_choose_station layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which inflates the layout and passes its
 * root to bind, or they call bind directly on a view that already has this layout. bind looks up
 * each required child by id, stops at the first one that is absent and throws. Otherwise it hands
 * every view to the private constructor, so a returned binding has all its fields filled. The
 * rl_no_data child is wrapped in its own NoDataBinding2 instead of being kept as a plain view.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class ChooseStationBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it so callers can attach or
   * display the whole layout through one reference.
   */
  private final LinearLayout rootView;

  public final CustomTextView date;

  public final ImageView backIcon;

  public final NestedScrollView nestedScroll;

  public final CustomTextView note;

  public final CustomTextView noteValue;

  /**
   * Binding for the included rl_no_data view, built by NoDataBinding2.bind while this binding is
   * being assembled.
   */
  public final NoDataBinding2 noDataLayout;

  public final RecyclerView stationList;

  public final CustomToolBar toolbar;

  public final CustomTextView trainNumber;

  public final CustomTextView subtitle;

  public final CustomTextView title;

  public final CustomTextView coachLabel;

  public final CustomTextView coachNumber;

  public final CustomTextView dateLabel;

  public final CustomTextView destLabel;

  public final CustomTextView seatLabel;

  public final CustomTextView seatNumber;

  public final CustomTextView trainLabel;

  public final CustomTextView trainDest;

  public final CustomTextView trainName;

  public final CustomTextView trainNumberText;

  /**
   * Found through the id named view and typed as LinearLayout, so the view carrying that id has to
   * be a LinearLayout.
   */
  public final LinearLayout divider;

  public final CustomTextView txvCoach;

  public final CustomTextView txvSeat;

  /**
   * Looked up with txv_train, the same id used for trainLabel, so both fields refer to the same
   * view object.
   */
  public final CustomTextView txvTrain;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it only stores the
   * references it is given.
   */
  private ChooseStationBinding(LinearLayout rootView, CustomTextView date,
      ImageView backIcon, NestedScrollView nestedScroll,
      CustomTextView note, CustomTextView noteValue,
      NoDataBinding2 noDataLayout, RecyclerView stationList,
      CustomToolBar toolbar, CustomTextView trainNumber,
      CustomTextView subtitle, CustomTextView title,
      CustomTextView coachLabel, CustomTextView coachNumber,
      CustomTextView dateLabel, CustomTextView destLabel,
      CustomTextView seatLabel, CustomTextView seatNumber,
      CustomTextView trainLabel, CustomTextView trainDest,
      CustomTextView trainName, CustomTextView trainNumberText,
      LinearLayout divider,
      CustomTextView txvCoach,
      CustomTextView txvSeat,
      CustomTextView txvTrain) {
    this.rootView = rootView;
    this.date = date;
    this.backIcon = backIcon;
    this.nestedScroll = nestedScroll;
    this.note = note;
    this.noteValue = noteValue;
    this.noDataLayout = noDataLayout;
    this.stationList = stationList;
    this.toolbar = toolbar;
    this.trainNumber = trainNumber;
    this.subtitle = subtitle;
    this.title = title;
    this.coachLabel = coachLabel;
    this.coachNumber = coachNumber;
    this.dateLabel = dateLabel;
    this.destLabel = destLabel;
    this.seatLabel = seatLabel;
    this.seatNumber = seatNumber;
    this.trainLabel = trainLabel;
    this.trainDest = trainDest;
    this.trainName = trainName;
    this.trainNumberText = trainNumberText;
    this.divider = divider;
    this.txvCoach = txvCoach;
    this.txvSeat = txvSeat;
    this.txvTrain = txvTrain;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root is attached nowhere and gets no layout params from
   * a parent; the caller places getRoot() itself.
   */
  public static ChooseStationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so LayoutInflater returns the layout's own root rather than
   * parent, which is the view bind expects, while parent can still supply layout params. When
   * attachToParent is true the root is added to parent afterwards, so parent must be non-null in
   * that case.
   */
  public static ChooseStationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id and then breaks out of the missingId block on a null
   * result, so the code after the block knows which view was absent. Lookups run in a fixed order,
   * so when several views are missing only the first in that order is reported. Example: if note
   * is absent but date, iv_back and nested_scroll exist, id ends as R.id.note and the message
   * names that resource.
   */
  public static ChooseStationBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error below;
    // the block itself ends in a return, so the error code runs only after a break.
    missingId: {
      id = R.id.date;
      CustomTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.note;
      CustomTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note_value;
      CustomTextView noteValue = ViewBindings.findChildViewById(rootView, id);
      if (noteValue == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The include is turned into its own binding at once, before any of the lookups that follow
      // run.
      NoDataBinding2 binding_noDataLayout = NoDataBinding2.bind(noDataLayout);

      id = R.id.station_list;
      RecyclerView stationList = ViewBindings.findChildViewById(rootView, id);
      if (stationList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.train_number;
      CustomTextView trainNumber = ViewBindings.findChildViewById(rootView, id);
      if (trainNumber == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      CustomTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txv_coach;
      CustomTextView coachLabel = ViewBindings.findChildViewById(rootView, id);
      if (coachLabel == null) {
        break missingId;
      }

      id = R.id.txv_coach_num;
      CustomTextView coachNumber = ViewBindings.findChildViewById(rootView, id);
      if (coachNumber == null) {
        break missingId;
      }

      id = R.id.txv_date;
      CustomTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.txv_dest;
      CustomTextView destLabel = ViewBindings.findChildViewById(rootView, id);
      if (destLabel == null) {
        break missingId;
      }

      id = R.id.txv_seat;
      CustomTextView seatLabel = ViewBindings.findChildViewById(rootView, id);
      if (seatLabel == null) {
        break missingId;
      }

      id = R.id.txv_seat_num;
      CustomTextView seatNumber = ViewBindings.findChildViewById(rootView, id);
      if (seatNumber == null) {
        break missingId;
      }

      id = R.id.txv_train;
      CustomTextView trainLabel = ViewBindings.findChildViewById(rootView, id);
      if (trainLabel == null) {
        break missingId;
      }

      id = R.id.txv_train_dest;
      CustomTextView trainDest = ViewBindings.findChildViewById(rootView, id);
      if (trainDest == null) {
        break missingId;
      }

      id = R.id.txv_train_name;
      CustomTextView trainName = ViewBindings.findChildViewById(rootView, id);
      if (trainName == null) {
        break missingId;
      }

      id = R.id.txv_train_num;
      CustomTextView trainNumberText = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberText == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.txvCoach;
      CustomTextView txvCoach = ViewBindings.findChildViewById(rootView, id);
      if (txvCoach == null) {
        break missingId;
      }

      id = R.id.txvSeat;
      CustomTextView txvSeat = ViewBindings.findChildViewById(rootView, id);
      if (txvSeat == null) {
        break missingId;
      }

      // Repeats the txv_train lookup already made for trainLabel, so it finds the same view that
      // the earlier check already found.
      id = R.id.txv_train;
      CustomTextView txvTrain = ViewBindings.findChildViewById(rootView, id);
      if (txvTrain == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new ChooseStationBinding((LinearLayout) rootView, date, backIcon, nestedScroll, note,
          noteValue, binding_noDataLayout, stationList, toolbar, trainNumber, subtitle, title,
          coachLabel, coachNumber, dateLabel, destLabel, seatLabel, seatNumber, trainLabel,
          trainDest, trainName, trainNumberText, divider, txvCoach, txvSeat, txvTrain);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
