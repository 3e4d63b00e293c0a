/*
 * Gives typed access to the four required children of the fragment_new_cash_loader layout under
 * its ConstraintLayout root. inflate creates the root unattached and passes it to bind. bind finds
 * each child by id in turn and either builds the holder through the private constructor or throws
 * a NullPointerException naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class CashLoaderBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final ConstraintLayout clCancleBtn;

  @NonNull
  public final ConstraintLayout clLoader;

  @NonNull
  public final RecyclerView rvInfoItems;

  /**
   * Only bind calls this, after all four lookups have succeeded, so every field is non-null.
   */
  private CashLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomLayout, @NonNull ConstraintLayout clCancleBtn,
      @NonNull ConstraintLayout clLoader, @NonNull RecyclerView rvInfoItems) {
    this.rootView = rootView;
    this.clBottomLayout = clBottomLayout;
    this.clCancleBtn = clCancleBtn;
    this.clLoader = clLoader;
    this.rvInfoItems = rvInfoItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns it instead of the parent. If
    // attaching is requested, it happens on the next line, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_new_cash_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashLoaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out here and skips the return, so id still names the missing child
    // when the exception is built.
    missingId: {
      id = R.id.cl_bottom_layout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_cancle_btn;
      ConstraintLayout clCancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (clCancleBtn == null) {
        break missingId;
      }

      id = R.id.cl_loader;
      ConstraintLayout clLoader = ViewBindings.findChildViewById(rootView, id);
      if (clLoader == null) {
        break missingId;
      }

      id = R.id.rv_info_items;
      RecyclerView rvInfoItems = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoItems == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a root of another class throws
      // ClassCastException here even when all children were found.
      return new CashLoaderBinding((ConstraintLayout) rootView, clBottomLayout, clCancleBtn,
          clLoader, rvInfoItems);
    }
    // The message is the fixed prefix followed by the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
