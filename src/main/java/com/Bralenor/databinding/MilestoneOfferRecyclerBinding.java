/*
 * Gives typed access to a layout made of two recycler views and a header subtree wrapped in
 * ModuleCtaTitleBinding. inflate builds the layout and passes the root to bind. bind checks the
 * children in order, binds the header as soon as its view is found, and throws with the first
 * missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class MilestoneOfferRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView milestoneReceyclerview;

  /**
   * A nested binding built from the moduleHeader view, not the view itself.
   */
  @NonNull
  public final ModuleCtaTitleBinding moduleHeader;

  /**
   * A separate view from milestoneReceyclerview, found under its own id, milestone_recycler.
   */
  @NonNull
  public final RecyclerView milestoneRecycler;

  private MilestoneOfferRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView milestoneReceyclerview, @NonNull ModuleCtaTitleBinding moduleHeader,
      @NonNull RecyclerView milestoneRecycler) {
    this.rootView = rootView;
    this.milestoneReceyclerview = milestoneReceyclerview;
    this.moduleHeader = moduleHeader;
    this.milestoneRecycler = milestoneRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilestoneOfferRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.milestone_offer_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilestoneOfferRecyclerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.milestone_receyclerview;
      RecyclerView milestoneReceyclerview = ViewBindings.findChildViewById(rootView, id);
      if (milestoneReceyclerview == null) {
        break missingId;
      }

      id = R.id.moduleHeader;
      View moduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleHeader == null) {
        break missingId;
      }
      // The header is bound before milestone_recycler is checked. If ModuleCtaTitleBinding.bind
      // throws, the remaining lookup never runs.
      ModuleCtaTitleBinding binding_moduleHeader = ModuleCtaTitleBinding.bind(moduleHeader);

      id = R.id.milestone_recycler;
      RecyclerView milestoneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (milestoneRecycler == null) {
        break missingId;
      }

      return new MilestoneOfferRecyclerBinding((LinearLayout) rootView, milestoneReceyclerview,
          binding_moduleHeader, milestoneRecycler);
    }
    // id still holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
