/*
 * Binds a search row built on a LinearLayout. inflate creates it from the item layout, and bind
 * finds two text views, tvSearch and item_home_search. It stops with a NullPointerException naming
 * the first id not found.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class ItemHomeSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CustomTextView searchText;

  public final TextView itemHomeSearch;

  private ItemHomeSearchBinding(LinearLayout rootView, CustomTextView searchText,
      TextView itemHomeSearch) {
    this.rootView = rootView;
    this.searchText = searchText;
    this.itemHomeSearch = itemHomeSearch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and then adds the row to parent only if asked, so the returned binding
   * always wraps the row root; parent must be non-null when attachToParent is true.
   */
  public static ItemHomeSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHomeSearchBinding bind(View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set, so the throw after the
    // block reports that id, while success returns from inside and skips the throw.
    missingId: {
      id = R.id.tvSearch;
      CustomTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.item_home_search;
      TextView itemHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeSearch == null) {
        break missingId;
      }

      return new ItemHomeSearchBinding((LinearLayout) rootView, searchText, itemHomeSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
