/*
 * Binds the sticky_toolbar layout in two steps. inflate turns the layout into views, then bind
 * looks up the one required child, content, under the root. A binding is built only when that
 * child is found.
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
 * Holds the views of sticky_toolbar, included by ActivityNextGenCartBinding as stickyToolbar.
 */
public final class StickyToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View content;

  private StickyToolbarBinding(LinearLayout rootView, View content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StickyToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StickyToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attach set to false, so a given parent still supplies
    // layout params. Attaching is then done by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sticky_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StickyToolbarBinding bind(View rootView) {
    int id;
    // If content is missing, the break jumps past the return to the throw below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new StickyToolbarBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
