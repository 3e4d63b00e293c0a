/*
 * Binds a message card whose root is a MaterialCardView holding an ImageView icon and a
 * CustomTextView message. bind finds both children or throws naming the first missing ID.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.facebook.R;
import com.google.android.material.card.MaterialCardView;

public final class MessageCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView message;

  private MessageCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icon,
      @NonNull CustomTextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R here is the imported com.facebook.R, so both lookups use ID constants from that class
      // rather than from the app's own R.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, matching getRoot's return type; a root of another
      // class throws ClassCastException.
      return new MessageCardBinding((MaterialCardView) rootView, icon, message);
    }
    // id holds whichever of the two lookups broke out; getResourceName maps it to its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
