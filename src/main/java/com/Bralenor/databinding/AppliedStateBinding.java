/*
 * Holds typed references to a card's views: a constraint container, a tick image and a status
 * text. Callers can use them without repeated lookups. The static bind method is the only way to
 * get an instance. It finds each child under the given root and either returns the filled binding
 * or throws, naming the first view it could not find.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class AppliedStateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout appliedStateLayout;

  @NonNull
  public final ImageView tickIcon;

  @NonNull
  public final TextView applyStateText;

  private AppliedStateBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout appliedStateLayout, @NonNull ImageView tickIcon,
      @NonNull TextView applyStateText) {
    this.rootView = rootView;
    this.appliedStateLayout = appliedStateLayout;
    this.tickIcon = tickIcon;
    this.applyStateText = applyStateText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a CardView whose descendants carry all three ids. The cast at the end
   * throws ClassCastException if the root is another type. A child of the wrong type fails with
   * ClassCastException when it is assigned to its typed local.
   */
  @NonNull
  public static AppliedStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_applied_state;
      ConstraintLayout appliedStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (appliedStateLayout == null) {
        break missingId;
      }

      id = R.id.iv_tick_icon;
      ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      id = R.id.tv_apply_noApply_state;
      TextView applyStateText = ViewBindings.findChildViewById(rootView, id);
      if (applyStateText == null) {
        break missingId;
      }

      return new AppliedStateBinding((CardView) rootView, appliedStateLayout, tickIcon,
          applyStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
