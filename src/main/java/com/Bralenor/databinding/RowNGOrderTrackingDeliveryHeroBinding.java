/*
 * Binds the ten child views of the row_n_g_order_tracking_delivery_hero layout to typed fields:
 * images, text views and ConstraintLayout containers. The unqualified R in this file is the
 * imported com.facebook.R, so every id written as R.id comes from that class. Each app id is
 * spelled out in full as com.bralenor.srilanka.R, as is the layout passed to inflate. bind
 * resolves the ids in declaration order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RowNGOrderTrackingDeliveryHeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView button;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final AppCompatImageView closeMessage;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView marker;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView webRtcMessageText;

  /**
   * This field and webRtcMessage both come from ids named webRtcMessage, but from different R
   * classes, so they are two separate int lookups.
   */
  @NonNull
  public final ConstraintLayout webRtcContainer;

  @NonNull
  public final ConstraintLayout webRtcMessage;

  /**
   * Private; only bind builds instances, and only after all ten lookups return views.
   */
  private RowNGOrderTrackingDeliveryHeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView button, @NonNull ConstraintLayout messageContainer,
      @NonNull AppCompatImageView closeMessage, @NonNull ShapeableImageView image,
      @NonNull AppCompatImageView marker, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView webRtcMessageText, @NonNull ConstraintLayout webRtcContainer,
      @NonNull ConstraintLayout webRtcMessage) {
    this.rootView = rootView;
    this.button = button;
    this.messageContainer = messageContainer;
    this.closeMessage = closeMessage;
    this.image = image;
    this.marker = marker;
    this.text1 = text1;
    this.text2 = text2;
    this.webRtcMessageText = webRtcMessageText;
    this.webRtcContainer = webRtcContainer;
    this.webRtcMessage = webRtcMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNGOrderTrackingDeliveryHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because plain R here refers to com.facebook.R. Inflating
    // with false returns the layout root for bind, not parent.
    View root = inflater.inflate(com.bralenor.srilanka.R.layout.row_n_g_order_tracking_delivery_hero,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNGOrderTrackingDeliveryHeroBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Each null result breaks out of this block with id unchanged. The error below then names the
    // view whose lookup failed.
    missingId: {
      // button, image and text2 use com.facebook.R ids. All other lookups use
      // com.bralenor.srilanka.R ids.
      id = R.id.button;
      AppCompatImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.bralenor.srilanka.R.id.cl_message_container;
      ConstraintLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = com.bralenor.srilanka.R.id.close_message;
      AppCompatImageView closeMessage = ViewBindings.findChildViewById(rootView, id);
      if (closeMessage == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.bralenor.srilanka.R.id.marker;
      AppCompatImageView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // text1 resolves through the app's R, while text2 below resolves through com.facebook.R, so
      // the two text views use ids from different classes.
      id = com.bralenor.srilanka.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = com.bralenor.srilanka.R.id.tv_web_rtc_message;
      TextView webRtcMessageText = ViewBindings.findChildViewById(rootView, id);
      if (webRtcMessageText == null) {
        break missingId;
      }

      // Uses the app's webRtcMessage id but stores the result in webRtcContainer, so the field
      // name and the id name differ.
      id = com.bralenor.srilanka.R.id.webRtcMessage;
      ConstraintLayout webRtcContainer = ViewBindings.findChildViewById(rootView, id);
      if (webRtcContainer == null) {
        break missingId;
      }

      // Plain R is com.facebook.R, so this webRtcMessage id is a different int from the one above
      // even though the name matches. Both lookups must succeed for bind to return.
      id = R.id.webRtcMessage;
      ConstraintLayout webRtcMessage = ViewBindings.findChildViewById(rootView, id);
      if (webRtcMessage == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after every child is found.
      return new RowNGOrderTrackingDeliveryHeroBinding((ConstraintLayout) rootView, button,
          messageContainer, closeMessage, image, marker, text1, text2, webRtcMessageText,
          webRtcContainer, webRtcMessage);
    }
    // Converts the failed id to its package:type/name string. The string is built from whichever R
    // class supplied the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
