/*
 * Wraps next_gen_menu_header_layout: a LinearLayout root holding a header container and a loading
 * view. inflate creates the tree and bind fills the two fields, throwing if either ID is absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of next_gen_menu_header_layout, included by NextGenMenuBinding as headerLayout.
 */
public final class NextGenMenuHeaderLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View headerContainer;

  public final View loadingView;

  /**
   * Only bind calls this, and only after both lookups returned non-null views.
   */
  private NextGenMenuHeaderLayoutBinding(LinearLayout rootView, View headerContainer, View loadingView) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.loadingView = loadingView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NextGenMenuHeaderLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NextGenMenuHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.next_gen_menu_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById on the given root, so passing a different
   * tree gives either a binding over that tree or an exception.
   */
  public static NextGenMenuHeaderLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_container;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new NextGenMenuHeaderLayoutBinding((LinearLayout) rootView, headerContainer, loadingView);
    }
    // Example: if header_container exists but loading_view does not, id holds R.id.loading_view
    // here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
