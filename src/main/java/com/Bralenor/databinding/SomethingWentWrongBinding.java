/*
 * Binds the bottom_sheet_something_went_wrong layout: a CardView root holding two buttons, an icon
 * and two text views. The one-argument inflate delegates to the three-argument form with no
 * parent. That form inflates the tree, optionally attaches it, and always finishes in bind. bind
 * resolves the five children in order and throws with the resource name of the first one missing.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class SomethingWentWrongBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton buttonBack;

  @NonNull
  public final AppCompatButton buttonReload;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final MaterialTextView errorSubtitle;

  @NonNull
  public final MaterialTextView errorTitle;

  private SomethingWentWrongBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton buttonBack, @NonNull AppCompatButton buttonReload,
      @NonNull AppCompatImageView errorIcon, @NonNull MaterialTextView errorSubtitle,
      @NonNull MaterialTextView errorTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonReload = buttonReload;
    this.errorIcon = errorIcon;
    this.errorSubtitle = errorSubtitle;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the view is left detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. A true attachToParent still needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_something_went_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SomethingWentWrongBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id tracks the current lookup, so a break here leaves it naming the missing view.
    missingId: {
      id = R.id.btnBack;
      AppCompatButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.btnReload;
      AppCompatButton buttonReload = ViewBindings.findChildViewById(rootView, id);
      if (buttonReload == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.tvErrorSubtitle;
      MaterialTextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      MaterialTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, after all five children were
      // found.
      return new SomethingWentWrongBinding((CardView) rootView, buttonBack, buttonReload, errorIcon,
          errorSubtitle, errorTitle);
    }
    // Converts the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
