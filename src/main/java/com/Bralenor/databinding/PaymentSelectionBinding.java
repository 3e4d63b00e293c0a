/*
 * Binds a payment selection layout to three ConstraintLayout states and a ProgressBar on already
 * inflated views. bind is the only construction path, and no inflate method exists.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class PaymentSelectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * All three btnSelect fields share the type ConstraintLayout, so they are told apart only by
   * their ids.
   */
  public final ConstraintLayout btnSelectPressed;

  public final ConstraintLayout btnSelected;

  public final ConstraintLayout btnSelecting;

  public final ProgressBar payProgress;

  private PaymentSelectionBinding(ConstraintLayout rootView, ConstraintLayout btnSelectPressed,
      ConstraintLayout btnSelected, ConstraintLayout btnSelecting, ProgressBar payProgress) {
    this.rootView = rootView;
    this.btnSelectPressed = btnSelectPressed;
    this.btnSelected = btnSelected;
    this.btnSelecting = btnSelecting;
    this.payProgress = payProgress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing id of the four. It throws
   * ClassCastException if the root or a found child has another type.
   */
  public static PaymentSelectionBinding bind(View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // id is updated before every lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.btn_select_pressed;
      ConstraintLayout btnSelectPressed = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPressed == null) {
        break missingId;
      }

      id = R.id.btn_selected;
      ConstraintLayout btnSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnSelected == null) {
        break missingId;
      }

      id = R.id.btn_selecting;
      ConstraintLayout btnSelecting = ViewBindings.findChildViewById(rootView, id);
      if (btnSelecting == null) {
        break missingId;
      }

      id = R.id.payProgress;
      ProgressBar payProgress = ViewBindings.findChildViewById(rootView, id);
      if (payProgress == null) {
        break missingId;
      }

      // The three ConstraintLayout arguments must keep the constructor's order; swapping two would
      // compile and mislabel the views.
      return new PaymentSelectionBinding((ConstraintLayout) rootView, btnSelectPressed,
          btnSelected, btnSelecting, payProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
