/*
 * Binds collections_header, giving typed access to two ImageViews, btnBack and ivMenuCollection,
 * and the TextView tvTitle under a LinearLayout root. inflate builds the tree, and bind resolves
 * the three children in that order, throwing if any is absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of collections_header, included by CollectionsLandingBinding as collectionsHeader.
 */
public final class CollectionsHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnBack;

  public final ImageView ivMenuCollection;

  public final TextView tvTitle;

  private CollectionsHeaderBinding(LinearLayout rootView, ImageView btnBack, ImageView ivMenuCollection, TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivMenuCollection = ivMenuCollection;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached. The
   * caller must add it to a hierarchy itself.
   */
  public static CollectionsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CollectionsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.collections_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CollectionsHeaderBinding bind(View rootView) {
    int id;
    // Each lookup assigns id before searching, so when the block is left by break the throw below
    // names exactly the view that was missing. If btn_back is present but iv_menu_collection is
    // absent, tv_title is never searched and the message names iv_menu_collection.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_menu_collection;
      ImageView ivMenuCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuCollection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CollectionsHeaderBinding((LinearLayout) rootView, btnBack, ivMenuCollection, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
