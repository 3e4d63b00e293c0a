/*
 * Wraps a view tree whose root is a ConstraintLayout and exposes its progress area as a nested
 * ConstraintRootBinding. Both inflate overloads create the view and hand it to bind. bind looks up
 * the child by ID, builds the nested binding from it and throws a NullPointerException naming the
 * resource when the child is absent.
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

import com.bralenor.srilanka.R;

/**
 * View binding for the layout nexgen_amazon_layout.
 */
public final class NexgenAmazonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintRootBinding progressLayout;

  private NexgenAmazonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintRootBinding progressLayout) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NexgenAmazonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NexgenAmazonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can compute layout params; attaching happens
    // below, and attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.nexgen_amazon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NexgenAmazonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ngp_progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ConstraintRootBinding binding_progressLayout = ConstraintRootBinding.bind(progressLayout);

      return new NexgenAmazonBinding((ConstraintLayout) rootView, binding_progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
