/*
 * Binds a row layout, made of a root ConstraintLayout and a few children, to typed fields. Callers
 * create it through inflate, which passes the new root to bind, or call bind with a root they
 * already hold. bind finds the children by id and stops at the first one missing, reporting its
 * resource name in a NullPointerException, while the root fills both rootView and container
 * through a cast.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class EdvSortingBottomSheetRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvSortingTitle;

  @NonNull
  public final View separator;

  @NonNull
  public final View v1;

  private EdvSortingBottomSheetRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvSortingTitle,
      @NonNull View separator,
      @NonNull View v1) {
    this.rootView = rootView;
    this.container = container;
    this.tvSortingTitle = tvSortingTitle;
    this.separator = separator;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdvSortingBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies the layout params, while false leaves attaching to the optional addView call
    // below.
    View root = inflater.inflate(R.layout.edv_sorting_bottom_sheet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdvSortingBottomSheetRowBinding bind(@NonNull View rootView) {
    // The cast runs before the labeled block, so a root of another type fails with a
    // ClassCastException before any id is searched.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Holds the id being searched; after a break it names the view that was not found, and the
    // error message reports that name.
    int id;
    missingId: {
      id = R.id.tv_sorting_title;
      TextView tvSortingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortingTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      return new EdvSortingBottomSheetRowBinding((ConstraintLayout) rootView, container,
          tvSortingTitle, separator, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
