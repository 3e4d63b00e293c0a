/*
 * Binds one left_nav_experiments_row layout, whose ConstraintLayout root holds a single required
 * TextView. Only the three-argument inflate exists, so callers always pass a parent and an attach
 * flag. inflate hands the new root to bind, which looks up the TextView and throws with its
 * resource name if it is missing.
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

public final class LeftNavExperimentsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id change_experiments anywhere below the root.
   */
  @NonNull
  public final TextView changeExperiments;

  private LeftNavExperimentsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeExperiments) {
    this.rootView = rootView;
    this.changeExperiments = changeExperiments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftNavExperimentsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.left_nav_experiments_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftNavExperimentsRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.change_experiments;
      TextView changeExperiments = ViewBindings.findChildViewById(rootView, id);
      if (changeExperiments == null) {
        break missingId;
      }

      // Reached only when change_experiments was found. Otherwise the labelled block exits to the
      // throw below. A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new LeftNavExperimentsRowBinding((ConstraintLayout) rootView, changeExperiments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
