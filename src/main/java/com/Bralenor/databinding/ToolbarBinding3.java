/*
 * Binds a toolbar view tree to typed fields: back and search areas, a menu icon, a title label and
 * a separator. There is no inflate method, so callers pass an already inflated view whose root
 * must be a Toolbar. bind looks up each child by id in order and throws, naming the first one
 * missing.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ToolbarBinding3 implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Found under iv_back and typed as RelativeLayout, as is ivSearch, so the layout's views under
   * those ids must be RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout ivBack;

  @NonNull
  public final AppCompatImageView ivMenuToolbar;

  @NonNull
  public final RelativeLayout ivSearch;

  @NonNull
  public final Toolbar container;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final View viewSeparator;

  private ToolbarBinding3(@NonNull Toolbar rootView, @NonNull RelativeLayout ivBack,
      @NonNull AppCompatImageView ivMenuToolbar, @NonNull RelativeLayout ivSearch,
      @NonNull Toolbar container, @NonNull CustomTextView tvTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMenuToolbar = ivMenuToolbar;
    this.ivSearch = ivSearch;
    this.container = container;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding3 bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_back;
      RelativeLayout ivBack = ViewBindings.findChildViewById(view, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_menu_toolbar;
      AppCompatImageView ivMenuToolbar = ViewBindings.findChildViewById(view, id);
      if (ivMenuToolbar == null) {
        break missingId;
      }

      id = R.id.iv_search;
      RelativeLayout ivSearch = ViewBindings.findChildViewById(view, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The container is the root itself, cast after three lookups; a root that is not a Toolbar
      // throws ClassCastException here.
      Toolbar container = (Toolbar) view;

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout id is view_separartor while the field is viewSeparator. The lookup uses the id
      // exactly as it is spelled in the layout, so the two must keep matching.
      id = R.id.view_separartor;
      View viewSeparator = ViewBindings.findChildViewById(view, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ToolbarBinding3((Toolbar) view, ivBack, ivMenuToolbar, ivSearch, container,
          tvTitle, viewSeparator);
    }
    // Reached only by a break, with id naming the first missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
