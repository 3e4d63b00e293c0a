/*
 * Binds one address row, whose root is a MaterialCardView, to typed references for its icon,
 * address container, text views, divider and tag. inflate builds the row from select_address_row
 * without attaching it, optionally adds it to the parent, and then passes the row to bind. bind
 * treats the root itself as the card. It looks up each required child in a fixed order and builds
 * the binding only when none is missing. The first absent id is reported by name.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;
import android.widget.TextView;

public final class SelectAddressRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up: bind casts the root itself, so this is the same object as rootView.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final LinearLayout llAddressContainer;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvDeliverHere;

  @NonNull
  public final CustomTextView tvRecipientName;

  @NonNull
  public final CustomTextView tvRecipientNumber;

  @NonNull
  public final CustomTextView tvSelect;

  @NonNull
  public final CustomTextView tvStreetBuilding;

  @NonNull
  public final CustomTextView tvTag;

  @NonNull
  public final View viewLine;

  /**
   * Found under the same id as tvDeliverHere, so it refers to whatever view that lookup returns,
   * typed only as View.
   */
  @NonNull
  public final View deliverHere;

  @NonNull
  public final ImageView homeIcon;

  /**
   * Typed as a plain TextView, unlike the CustomTextView fields, so a child of another type fails
   * at assignment with ClassCastException.
   */
  @NonNull
  public final TextView tag;

  private SelectAddressRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView ivHome,
      @NonNull LinearLayout llAddressContainer, @NonNull CustomTextView tvAddress,
      @NonNull CustomTextView tvDeliverHere, @NonNull CustomTextView tvRecipientName,
      @NonNull CustomTextView tvRecipientNumber, @NonNull CustomTextView tvSelect,
      @NonNull CustomTextView tvStreetBuilding, @NonNull CustomTextView tvTag,
      @NonNull View viewLine,
      @NonNull View deliverHere,
      @NonNull ImageView homeIcon,
      @NonNull TextView tag) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivHome = ivHome;
    this.llAddressContainer = llAddressContainer;
    this.tvAddress = tvAddress;
    this.tvDeliverHere = tvDeliverHere;
    this.tvRecipientName = tvRecipientName;
    this.tvRecipientNumber = tvRecipientNumber;
    this.tvSelect = tvSelect;
    this.tvStreetBuilding = tvStreetBuilding;
    this.tvTag = tvTag;
    this.viewLine = viewLine;
    this.deliverHere = deliverHere;
    this.homeIcon = homeIcon;
    this.tag = tag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView is called on it.
   */
  @NonNull
  public static SelectAddressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row rather than the parent, so bind receives the card
    // root; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.select_address_row, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree while root keeps pointing at the
      // row.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; breaking out reports the missing id.
    int id;
    // A break leaves id set to the lookup that failed, which the code after the block turns into
    // the error message.
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException before any child is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.iv_home;
      ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ll_address_container;
      LinearLayout llAddressContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddressContainer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_deliver_here;
      CustomTextView tvDeliverHere = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverHere == null) {
        break missingId;
      }

      id = R.id.tv_recipient_name;
      CustomTextView tvRecipientName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientName == null) {
        break missingId;
      }

      id = R.id.tv_recipient_number;
      CustomTextView tvRecipientNumber = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientNumber == null) {
        break missingId;
      }

      id = R.id.tv_select;
      CustomTextView tvSelect = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_street_building;
      CustomTextView tvStreetBuilding = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStreetBuilding == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      CustomTextView tvTag = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Repeats the tv_deliver_here lookup, so a missing view with that id would already have
      // broken out at the earlier check.
      id = R.id.tv_deliver_here;
      View deliverHere = ViewBindings.findChildViewById(rootView, id);
      if (deliverHere == null) {
        break missingId;
      }

      id = R.id.home_icon;
      // No explicit cast: findChildViewById is generic, so the type comes from the assignment and
      // a mismatch throws ClassCastException here.
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new SelectAddressRowBinding((MaterialCardView) rootView, cardView, ivHome,
          llAddressContainer, tvAddress, tvDeliverHere, tvRecipientName, tvRecipientNumber,
          tvSelect, tvStreetBuilding, tvTag, viewLine, deliverHere, homeIcon, tag);
    }
    // Resolves the numeric id to its package:type/entry name; for a missing tv_tag the message
    // names tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, matching the other bindings in this package.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
