/*
 * Wraps a layout whose single view, an AppCompatTextView, serves as both root and message field;
 * inflate creates it and bind only casts, since there is no child to look up.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bralenor.srilanka.R;

/**
 * The layout's root is its only view, so tvMessage and the root are the same AppCompatTextView.
 */
public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvMessage;

  private MessageItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this explicit test gives a null root
    // a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    AppCompatTextView tvMessage = (AppCompatTextView) rootView;

    return new MessageItemBinding((AppCompatTextView) rootView, tvMessage);
  }
}
