/*
 * Binds a Toolbar root and its children into typed fields: back and menu containers, two image
 * views, two nested RelativeLayouts and a title. bind looks up the children in order and stores
 * the root both as rootView and as toolbar. It either returns the binding or throws naming the
 * first missing ID. The root must itself be a Toolbar, because bind casts it twice.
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

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The lookup casts the found view to RelativeLayout, so the child with ID iv_back must be one,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout ivBack;

  @NonNull
  public final AppCompatImageView ivCloseCollections;

  @NonNull
  public final RelativeLayout ivMenu;

  @NonNull
  public final AppCompatImageView ivMenuCollection;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RelativeLayout rlToolBarOuter;

  /**
   * Same object as rootView; both are the root cast to Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the tv_title ID, so the field name and the ID name differ.
   */
  @NonNull
  public final CustomTextView title;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull RelativeLayout ivBack,
      @NonNull AppCompatImageView ivCloseCollections, @NonNull RelativeLayout ivMenu,
      @NonNull AppCompatImageView ivMenuCollection, @NonNull RelativeLayout rlToolBar,
      @NonNull RelativeLayout rlToolBarOuter, @NonNull Toolbar toolbar,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCloseCollections = ivCloseCollections;
    this.ivMenu = ivMenu;
    this.ivMenuCollection = ivMenuCollection;
    this.rlToolBar = rlToolBar;
    this.rlToolBarOuter = rlToolBarOuter;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, which is why the
      // root is taken by a cast further down rather than by an ID.
      id = R.id.iv_back;
      RelativeLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseCollections;
      AppCompatImageView ivCloseCollections = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCollections == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      RelativeLayout ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMenuCollection;
      AppCompatImageView ivMenuCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuCollection == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar_outer;
      RelativeLayout rlToolBarOuter = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBarOuter == null) {
        break missingId;
      }

      // This cast follows six successful lookups. A root that is not a Toolbar but also lacks one
      // of those children therefore reports the missing ID instead of a ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, ivBack, ivCloseCollections, ivMenu,
          ivMenuCollection, rlToolBar, rlToolBarOuter, toolbar, title);
    }
    // Reached only when a lookup broke out; id then holds that lookup's ID, and the exception
    // carries its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
