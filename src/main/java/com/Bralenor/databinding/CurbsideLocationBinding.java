/*
 * Keeps typed references to the child views of the item_curbside_location layout, so callers look
 * each view up only once. inflate builds the view tree and passes its root to bind. bind looks up
 * each required child by id in a fixed order, then either builds the binding or throws, naming the
 * first id it could not find. The private constructor sets every reference once, and all of them
 * are final. getRoot returns the same RelativeLayout that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CurbsideLocationBinding implements ViewBinding {
  /**
   * Root of the bound tree. The container field holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final LinearLayout timings;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomTextView address;

  @NonNull
  public final CustomTextView openLabel;

  @NonNull
  public final CustomTextView openTime;

  /**
   * Looked up with the ll_timings id, the same id used for timings, so it refers to that same view
   * typed only as View.
   */
  @NonNull
  public final View llTimings;

  /**
   * Found by the rb_select id, so it is the same view object as selectIcon.
   */
  @NonNull
  public final ImageView rbSelect;

  private CurbsideLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView locationPin,
      @NonNull LinearLayout timings, @NonNull ImageView selectIcon,
      @NonNull RelativeLayout container, @NonNull CustomTextView address,
      @NonNull CustomTextView openLabel, @NonNull CustomTextView openTime,
      @NonNull View llTimings,
      @NonNull ImageView rbSelect) {
    this.rootView = rootView;
    this.locationPin = locationPin;
    this.timings = timings;
    this.selectIcon = selectIcon;
    this.container = container;
    this.address = address;
    this.openLabel = openLabel;
    this.openTime = openTime;
    this.llTimings = llTimings;
    this.rbSelect = rbSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurbsideLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while parent still supplies layout
    // params. Attaching happens below only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_curbside_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurbsideLocationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id always holds the lookup in progress, so when a break leaves this block it still names the
    // absent view.
    missingId: {
      id = R.id.img_location_pin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.ll_timings;
      LinearLayout timings = ViewBindings.findChildViewById(rootView, id);
      if (timings == null) {
        break missingId;
      }

      id = R.id.rb_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // The root itself becomes container. A root that is not a RelativeLayout fails here with a
      // ClassCastException, not with the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_curbside_address;
      CustomTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_label_open;
      CustomTextView openLabel = ViewBindings.findChildViewById(rootView, id);
      if (openLabel == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      CustomTextView openTime = ViewBindings.findChildViewById(rootView, id);
      if (openTime == null) {
        break missingId;
      }

      id = R.id.ll_timings;
      View llTimings = ViewBindings.findChildViewById(rootView, id);
      if (llTimings == null) {
        break missingId;
      }

      id = R.id.rb_select;
      ImageView rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      return new CurbsideLocationBinding((RelativeLayout) rootView, locationPin, timings,
          selectIcon, container, address, openLabel, openTime, llTimings, rbSelect);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
