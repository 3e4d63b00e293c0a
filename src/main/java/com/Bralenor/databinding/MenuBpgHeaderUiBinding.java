/*
 * Binds a header layout with a dot indicator, image views and a RecyclerView to typed fields.
 * Callers get an instance through inflate, which inflates the layout and passes the root on, or by
 * calling bind with an existing root. bind resolves each child by id in a fixed sequence and
 * throws a NullPointerException naming the first id that finds no view, so a returned binding has
 * every field set. The root fills both rootView and rootLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.dot_indicator_carousel.OverflowIndicatorFiveDots;
import com.bralenor.srilanka.R;
import android.widget.ImageView;

public final class MenuBpgHeaderUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OverflowIndicatorFiveDots indicator;

  @NonNull
  public final AppCompatImageView bpgHeader;

  /**
   * The same object as rootView; bind takes it from a cast of the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final AppCompatImageView ivBpgHeader;

  /**
   * Typed as a plain View, so callers must cast it themselves to use anything beyond the View
   * methods.
   */
  @NonNull
  public final View layoutMenuBpgHeader;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final ImageView ivMessageIcon;

  private MenuBpgHeaderUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull OverflowIndicatorFiveDots indicator, @NonNull AppCompatImageView bpgHeader,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView messagesList,
      @NonNull AppCompatImageView ivBpgHeader,
      @NonNull View layoutMenuBpgHeader,
      @NonNull RecyclerView rvMessages,
      @NonNull ImageView ivMessageIcon) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.bpgHeader = bpgHeader;
    this.rootLayout = rootLayout;
    this.messagesList = messagesList;
    this.ivBpgHeader = ivBpgHeader;
    this.layoutMenuBpgHeader = layoutMenuBpgHeader;
    this.rvMessages = rvMessages;
    this.ivMessageIcon = ivMessageIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBpgHeaderUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params of the parent's type without
    // attaching it; attaching, if requested, happens through addView below.
    View root = inflater.inflate(R.layout.menu_bpg_header_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBpgHeaderUiBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it holds the id whose view was missing.
    int id;
    missingId: {
      id = R.id.indicator;
      // The generic lookup returns the view as the declared type, so a view with this id but of
      // another class fails with a ClassCastException rather than the missing-id error.
      OverflowIndicatorFiveDots indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_bpg_header;
      AppCompatImageView bpgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bpgHeader == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is left untouched; a root of another type throws a
      // ClassCastException here, after indicator and iv_bpg_header have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_messages;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.iv_bpg_header;
      AppCompatImageView ivBpgHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivBpgHeader == null) {
        break missingId;
      }

      id = R.id.layout_menu_bpg_header;
      View layoutMenuBpgHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuBpgHeader == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.iv_message_icon;
      ImageView ivMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageIcon == null) {
        break missingId;
      }

      return new MenuBpgHeaderUiBinding((ConstraintLayout) rootView, indicator, bpgHeader,
          rootLayout, messagesList, ivBpgHeader, layoutMenuBpgHeader, rvMessages, ivMessageIcon);
    }
    // The message uses the id's resource name. For example, if only iv_message_icon is absent,
    // every earlier step succeeds and that id's name is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
