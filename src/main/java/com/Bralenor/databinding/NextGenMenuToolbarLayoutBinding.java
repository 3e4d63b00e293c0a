/*
 * Binds next_gen_menu_toolbar_layout: a LinearLayout root containing an appcompat Toolbar, a
 * header image, back and search views, and a separator. The inflate overloads produce the tree and
 * pass it to bind. bind resolves all five IDs in order and stops with a NullPointerException at
 * the first one missing.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import androidx.appcompat.widget.Toolbar;

/**
 * Holds the views of next_gen_menu_toolbar_layout, included by NextGenMenuBinding as toolbarLayout.
 */
public final class NextGenMenuToolbarLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View headerSeparator;

  public final View ivBack;

  /**
   * The only child typed as ImageView, so its lookup also enforces that type through the cast of
   * the generic result.
   */
  public final ImageView ivHeaderImage;

  public final View ivSearch;

  /**
   * This is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar. A platform Toolbar
   * under this ID would fail the typed assignment in bind with ClassCastException.
   */
  public final Toolbar toolbar;

  private NextGenMenuToolbarLayoutBinding(LinearLayout rootView, View headerSeparator, View ivBack, ImageView ivHeaderImage, View ivSearch, Toolbar toolbar) {
    this.rootView = rootView;
    this.headerSeparator = headerSeparator;
    this.ivBack = ivBack;
    this.ivHeaderImage = ivHeaderImage;
    this.ivSearch = ivSearch;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NextGenMenuToolbarLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NextGenMenuToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and returns bind's result. Attaching is done by addView when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.next_gen_menu_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NextGenMenuToolbarLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header_image;
      ImageView ivHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderImage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      View ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The last check, reached only after the other four IDs resolved.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NextGenMenuToolbarLayoutBinding((LinearLayout) rootView, headerSeparator, ivBack, ivHeaderImage, ivSearch, toolbar);
    }
    // Example: if header_separator, iv_back and iv_header_image resolve but iv_search does not,
    // toolbar is never looked up, and the message names iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
