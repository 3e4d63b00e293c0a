/*
 * Wraps the root and four child views of the error-message layout in one object, so callers use
 * typed fields instead of repeated lookups. inflate builds the view tree from the layout and hands
 * its root to bind. bind looks up each required child by id and either returns a binding holding
 * all of them or throws, naming the first id it could not find.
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

public final class ErrorMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icTriangleMessage;

  @NonNull
  public final CustomTextView subTitle;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final View errorContainerNew;

  private ErrorMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView icTriangleMessage, @NonNull CustomTextView subTitle,
      @NonNull CustomTextView title,
      @NonNull View errorContainerNew) {
    this.rootView = rootView;
    this.container = container;
    this.icTriangleMessage = icTriangleMessage;
    this.subTitle = subTitle;
    this.title = title;
    this.errorContainerNew = errorContainerNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent. A non-null parent still supplies layout params for that root. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.error_message_container_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorMessageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, which
    // the code after the block reports.
    missingId: {
      // The container is the root itself, so container and getRoot() return the same object; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ic_triangle_message;
      ImageView icTriangleMessage = ViewBindings.findChildViewById(rootView, id);
      if (icTriangleMessage == null) {
        break missingId;
      }

      id = R.id.sub_title;
      CustomTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // This id comes from the com.facebook R class, not the app's; the layout's title view must
      // carry that same id value or the lookup returns null.
      id = com.facebook.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.error_container_new;
      View errorContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (errorContainerNew == null) {
        break missingId;
      }

      return new ErrorMessageBinding((LinearLayout) rootView, container, icTriangleMessage,
          subTitle, title, errorContainerNew);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
