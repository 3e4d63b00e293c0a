/*
 * Gives typed access to the views of the filter_ui layout, whose root is a LinearLayout holding
 * two CustomTextView fields and two separator views. inflate creates the layout and forwards its
 * root to bind. bind looks up each child by id in field order and builds the object only when none
 * is missing; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class FilterUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final CustomTextView filterType;

  @NonNull
  public final View separatorView;

  @NonNull
  public final CustomTextView tvFilterType;

  @NonNull
  public final View viewSeparator;

  private FilterUiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentRoot,
      @NonNull CustomTextView filterType, @NonNull View separatorView,
      @NonNull CustomTextView tvFilterType,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.filterType = filterType;
    this.separatorView = separatorView;
    this.tvFilterType = tvFilterType;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than parent,
    // which bind needs. Attaching is done separately, and then parent must not be null.
    View root = inflater.inflate(R.layout.filter_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterUiBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    missingId: {
      // The root is cast rather than looked up, so it needs no null check; a root of another type
      // throws ClassCastException before any child is searched.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.tvFilterType;
      CustomTextView filterType = ViewBindings.findChildViewById(rootView, id);
      if (filterType == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tvFilterType;
      CustomTextView tvFilterType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterType == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new FilterUiBinding((LinearLayout) rootView, contentRoot, filterType, separatorView, tvFilterType, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
