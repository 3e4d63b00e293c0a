/*
 * Binds an already-inflated tree that has a LinearLayout root and must contain a RecyclerView with
 * id rvCollectionsData. bind looks that view up under the root and either returns a binding
 * holding both, or throws a NullPointerException naming the missing id.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class CollectionsDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvCollectionsData;

  private CollectionsDataBinding(LinearLayout rootView, RecyclerView rvCollectionsData) {
    this.rootView = rootView;
    this.rvCollectionsData = rvCollectionsData;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CollectionsDataBinding bind(View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.rvCollectionsData;
      RecyclerView rvCollectionsData = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectionsData == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type fails with a ClassCastException
      // after the lookup has succeeded.
      return new CollectionsDataBinding((LinearLayout) rootView, rvCollectionsData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
