/*
 * Binds the milestone_second layout to typed fields: a LinearLayout root, two plain Views and two
 * TextViews. Callers either inflate a fresh tree, optionally adding it to a parent, or pass an
 * existing root to bind. Each path yields an object whose fields all point into that same tree.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of milestone_second, included by MilestoneOfferBinding as milestoneSecond.
 */
public final class MilestoneSecondBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so callers get only the View API here and must cast to reach
   * anything more specific.
   */
  public final View clMilestone;

  public final View milestoneConnector;

  public final TextView tvMilestoneLabel;

  public final TextView tvMilestoneTitle;

  private MilestoneSecondBinding(LinearLayout rootView, View clMilestone, View milestoneConnector, TextView tvMilestoneLabel, TextView tvMilestoneTitle) {
    this.rootView = rootView;
    this.clMilestone = clMilestone;
    this.milestoneConnector = milestoneConnector;
    this.tvMilestoneLabel = tvMilestoneLabel;
    this.tvMilestoneTitle = tvMilestoneTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MilestoneSecondBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MilestoneSecondBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, and attachToParent true with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.milestone_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MilestoneSecondBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_milestone;
      View clMilestone = ViewBindings.findChildViewById(rootView, id);
      if (clMilestone == null) {
        break missingId;
      }

      id = R.id.milestone_connector;
      View milestoneConnector = ViewBindings.findChildViewById(rootView, id);
      if (milestoneConnector == null) {
        break missingId;
      }

      id = R.id.tv_milestone_label;
      TextView tvMilestoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMilestoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_milestone_title;
      TextView tvMilestoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMilestoneTitle == null) {
        break missingId;
      }

      return new MilestoneSecondBinding((LinearLayout) rootView, clMilestone, milestoneConnector, tvMilestoneLabel, tvMilestoneTitle);
    }
    // Turns the ID left by the failed step into its resource name, so the NullPointerException
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
