/*
 * Binds the views of an already inflated toolbar layout whose root is a Toolbar; only bind is
 * provided, so no inflate step exists here. bind checks each id in a fixed order and throws with
 * the resource name of the first one it cannot find. iv_back and view1 are each searched twice, so
 * backButton and ivBack hold one view, and divider and view1 hold another. toolBar holds the root
 * itself.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;
import android.widget.ImageView;

public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; toolBar refers to the same object, since both come from casting the view
   * given to bind.
   */
  private final Toolbar rootView;

  public final AppCompatImageView imageBack;

  /**
   * Found under iv_back as a RelativeLayout; ivBack is the same view, typed as View.
   */
  public final RelativeLayout backButton;

  public final RelativeLayout toolBarLayout;

  public final RelativeLayout toolBarOuter;

  /**
   * Cast from the root rather than looked up, so it cannot cause the missing-view exception.
   */
  public final Toolbar toolBar;

  public final CustomTextView titleText;

  /**
   * Found under the view1 id, so it and the view1 field refer to the same view.
   */
  public final View divider;

  /**
   * A Toolbar found by id among the root's descendants; ViewBindings.findChildViewById searches
   * only children, so it is never the root itself.
   */
  public final Toolbar actionbar;

  public final TextView atvTitle;

  public final View ivBack;

  public final ImageView ivBackArrow;

  public final View myProgressToolbar;

  public final View view1;

  private ToolbarLayoutBinding(Toolbar rootView, AppCompatImageView imageBack,
      RelativeLayout backButton, RelativeLayout toolBarLayout,
      RelativeLayout toolBarOuter, Toolbar toolBar, CustomTextView titleText,
      View divider,
      Toolbar actionbar,
      TextView atvTitle,
      View ivBack,
      ImageView ivBackArrow,
      View myProgressToolbar,
      View view1) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.backButton = backButton;
    this.toolBarLayout = toolBarLayout;
    this.toolBarOuter = toolBarOuter;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.divider = divider;
    this.actionbar = actionbar;
    this.atvTitle = atvTitle;
    this.ivBack = ivBack;
    this.ivBackArrow = ivBackArrow;
    this.myProgressToolbar = myProgressToolbar;
    this.view1 = view1;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * The caller supplies an inflated view whose root is a Toolbar; any other root type fails at the
   * cast with ClassCastException.
   */
  public static ToolbarLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_back;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      RelativeLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar;
      RelativeLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar_outer;
      RelativeLayout toolBarOuter = ViewBindings.findChildViewById(rootView, id);
      if (toolBarOuter == null) {
        break missingId;
      }

      // This cast sits between lookups, so a non-Toolbar root fails here before tv_title and the
      // later ids are checked.
      Toolbar toolBar = (Toolbar) rootView;

      id = R.id.tv_title;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.actionbar;
      Toolbar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.atv_title;
      TextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      // Second search of iv_back; on the same tree it returns the view already bound to
      // backButton, so this check does not fail once that one passed.
      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_arrow;
      ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.my_progress_toolbar;
      View myProgressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myProgressToolbar == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((Toolbar) rootView, imageBack, backButton, toolBarLayout,
          toolBarOuter, toolBar, titleText, divider, actionbar, atvTitle, ivBack, ivBackArrow, myProgressToolbar, view1);
    }
    // For example, if iv_back_arrow is absent, id holds R.id.iv_back_arrow at the break,
    // my_progress_toolbar is never searched and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
