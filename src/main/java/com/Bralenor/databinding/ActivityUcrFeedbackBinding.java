/*
 * Wraps an inflated feedback screen whose root is a ConstraintLayout holding a toolbar and a
 * fragment container, and exposes both as final fields. Callers either inflate the layout through
 * one of the two inflate overloads or pass an existing view to bind. Both inflate paths end in
 * bind, which looks up each required child and throws if one is absent, so a constructed instance
 * holds non-null views.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;

/**
 * A view binding class for the 'activity_ucr_feedback' layout.
 */
public final class ActivityUcrFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final FragmentContainerView ucrNavHostFragment;

  private ActivityUcrFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolBar toolbar, @NonNull FragmentContainerView ucrNavHostFragment) {
    this.root = rootView;
    this.toolbar = toolbar;
    this.ucrNavHostFragment = ucrNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUcrFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUcrFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be created from it, and attaching is done
    // separately below. When attachToParent is true, parent must not be null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_ucr_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUcrFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the view being sought and breaks out, so the exception
    // names the first missing view. For example, a layout with the toolbar but no nav host
    // fragment reports ucr_nav_host_fragment.
    missingId: {
      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ucr_nav_host_fragment;
      FragmentContainerView ucrNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (ucrNavHostFragment == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityUcrFeedbackBinding((ConstraintLayout) rootView, toolbar,
          ucrNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
