/*
 * Holds typed references to the views of a home-screen placeholder layout, built only through bind
 * from a view the caller has already inflated. bind looks up each required child by resource id in
 * a fixed order and stops at the first one it cannot find, turning that id into a
 * NullPointerException that names the resource. When every lookup succeeds, the private
 * constructor stores each reference in a public final field. getRoot then hands back the same root
 * view that was passed to bind.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class HomePlaceholderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this object unchanged.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout headerContainer;

  public final ImageView ivProfile;

  /**
   * container is not found by a child lookup: bind assigns it the root view itself, so container
   * and getRoot() return the same object.
   */
  public final ConstraintLayout container;

  /**
   * The placeholder fields map to ids placeholder_1 through placeholder_20, one field per number;
   * placeholder101 maps to placeholder_10_1 and is an extra view, not a 101st in the series.
   */
  public final View placeholder1;

  public final View placeholder10;

  public final View placeholder101;

  public final View placeholder11;

  public final View placeholder12;

  public final View placeholder13;

  public final View placeholder14;

  public final View placeholder15;

  public final View placeholder16;

  public final View placeholder17;

  public final View placeholder18;

  public final View placeholder19;

  public final View placeholder2;

  public final View placeholder20;

  public final View placeholder3;

  public final View placeholder4;

  public final View placeholder5;

  public final View placeholder6;

  public final View placeholder7;

  public final View placeholder8;

  public final View placeholder9;

  public final CustomTextView tvAddress;

  public final CustomTextView tvAddressType;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so none
   * of the looked-up fields is ever null.
   */
  private HomePlaceholderBinding(ConstraintLayout rootView, ConstraintLayout headerContainer,
      ImageView ivProfile, ConstraintLayout container, View placeholder1, View placeholder10,
      View placeholder101, View placeholder11, View placeholder12, View placeholder13,
      View placeholder14, View placeholder15, View placeholder16, View placeholder17,
      View placeholder18, View placeholder19, View placeholder2, View placeholder20,
      View placeholder3, View placeholder4, View placeholder5, View placeholder6,
      View placeholder7, View placeholder8, View placeholder9, CustomTextView tvAddress,
      CustomTextView tvAddressType) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.ivProfile = ivProfile;
    this.container = container;
    this.placeholder1 = placeholder1;
    this.placeholder10 = placeholder10;
    this.placeholder101 = placeholder101;
    this.placeholder11 = placeholder11;
    this.placeholder12 = placeholder12;
    this.placeholder13 = placeholder13;
    this.placeholder14 = placeholder14;
    this.placeholder15 = placeholder15;
    this.placeholder16 = placeholder16;
    this.placeholder17 = placeholder17;
    this.placeholder18 = placeholder18;
    this.placeholder19 = placeholder19;
    this.placeholder2 = placeholder2;
    this.placeholder20 = placeholder20;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.placeholder5 = placeholder5;
    this.placeholder6 = placeholder6;
    this.placeholder7 = placeholder7;
    this.placeholder8 = placeholder8;
    this.placeholder9 = placeholder9;
    this.tvAddress = tvAddress;
    this.tvAddressType = tvAddressType;
  }

  /**
   * The covariant return type lets callers get the root as a ConstraintLayout without casting it.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout with every listed id somewhere beneath it. A
   * root of the wrong type fails with a ClassCastException at the container cast, not with the
   * missing-id message.
   */
  public static HomePlaceholderBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup writes its id into id before searching, so when break jumps out, id still holds
    // the one that failed. Example: if header_container is found but ivProfile is not, id equals
    // R.id.ivProfile and the message ends with that resource's name.
    missingId: {
      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // This cast runs after header_container and ivProfile have been found. A
      // non-ConstraintLayout root that has those two children throws ClassCastException here,
      // while a root missing either child reports the missing id first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in id-name order (1, 10, 10_1, 11 … 19, 2, 20, 3 … 9). When several
      // placeholders are missing, the one reported is the first in this sequence; for example,
      // placeholder_10 is reported before placeholder_2.
      id = R.id.placeholder_1;
      View placeholder1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = R.id.placeholder_10;
      View placeholder10 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder10 == null) {
        break missingId;
      }

      id = R.id.placeholder_10_1;
      View placeholder101 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder101 == null) {
        break missingId;
      }

      id = R.id.placeholder_11;
      View placeholder11 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder11 == null) {
        break missingId;
      }

      id = R.id.placeholder_12;
      View placeholder12 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder12 == null) {
        break missingId;
      }

      id = R.id.placeholder_13;
      View placeholder13 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder13 == null) {
        break missingId;
      }

      id = R.id.placeholder_14;
      View placeholder14 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder14 == null) {
        break missingId;
      }

      id = R.id.placeholder_15;
      View placeholder15 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder15 == null) {
        break missingId;
      }

      id = R.id.placeholder_16;
      View placeholder16 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder16 == null) {
        break missingId;
      }

      id = R.id.placeholder_17;
      View placeholder17 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder17 == null) {
        break missingId;
      }

      id = R.id.placeholder_18;
      View placeholder18 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder18 == null) {
        break missingId;
      }

      id = R.id.placeholder_19;
      View placeholder19 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder19 == null) {
        break missingId;
      }

      id = R.id.placeholder_2;
      View placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = R.id.placeholder_20;
      View placeholder20 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder20 == null) {
        break missingId;
      }

      id = R.id.placeholder_3;
      View placeholder3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder3 == null) {
        break missingId;
      }

      id = R.id.placeholder_4;
      View placeholder4 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder4 == null) {
        break missingId;
      }

      id = R.id.placeholder_5;
      View placeholder5 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder5 == null) {
        break missingId;
      }

      id = R.id.placeholder_6;
      View placeholder6 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder6 == null) {
        break missingId;
      }

      id = R.id.placeholder_7;
      View placeholder7 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder7 == null) {
        break missingId;
      }

      id = R.id.placeholder_8;
      View placeholder8 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder8 == null) {
        break missingId;
      }

      id = R.id.placeholder_9;
      View placeholder9 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder9 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressType;
      CustomTextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already held in the
      // local container.
      return new HomePlaceholderBinding((ConstraintLayout) rootView, headerContainer, ivProfile,
          container, placeholder1, placeholder10, placeholder101, placeholder11, placeholder12,
          placeholder13, placeholder14, placeholder15, placeholder16, placeholder17, placeholder18,
          placeholder19, placeholder2, placeholder20, placeholder3, placeholder4, placeholder5,
          placeholder6, placeholder7, placeholder8, placeholder9, tvAddress, tvAddressType);
    }
    // This line is reached only through break, so id is always the id of a lookup that returned
    // null. getResourceName turns it into the package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
