/*
 * Gives typed access to a layout with a ConstraintLayout root and a TextView found under
 * tv_saving_message, exposed as savingMessage. There is no inflate, so callers pass an already
 * inflated root to bind, which throws a NullPointerException naming the id when the text view is
 * absent.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class SavingMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView savingMessage;

  private SavingMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView savingMessage) {
    this.rootView = rootView;
    this.savingMessage = savingMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingMessageBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    missingId: {
      id = R.id.tv_saving_message;
      TextView savingMessage = ViewBindings.findChildViewById(rootView, id);
      if (savingMessage == null) {
        break missingId;
      }

      // Reached only when the text view was found; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SavingMessageBinding((ConstraintLayout) rootView, savingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
