/*
 * Binds one popular-search list item: a ConstraintLayout root holding a text label and a separator
 * view. inflate builds the item from its layout and hands the root to bind. bind requires both
 * children by id and throws, naming the first one missing.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class PopularSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvPopularSearch;

  @NonNull
  public final View viewSeparator;

  private PopularSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView tvPopularSearch, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.tvPopularSearch = tvPopularSearch;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the item's own root. When
    // attachToParent is true it is added to parent afterwards, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.recycler_item_popular_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPopularSearch;
      CustomTextView tvPopularSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularSearch == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is only cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after both lookups succeed.
      return new PopularSearchItemBinding((ConstraintLayout) rootView, tvPopularSearch,
          viewSeparator);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
