/*
 * Binds an already inflated view tree to typed fields: a ConstraintLayout root holding a
 * MessageShapeMaskedView and a TextView. bind checks both children in order and throws on the
 * first one it cannot find.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.nextGenCart.util.MessageShapeMaskedView;
import com.bralenor.srilanka.R;

public final class CashHandlingNudgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageShapeMaskedView messageShapedMaskedView;

  @NonNull
  public final TextView tvCashHandlingNudge;

  private CashHandlingNudgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageShapeMaskedView messageShapedMaskedView,
      @NonNull TextView tvCashHandlingNudge) {
    this.rootView = rootView;
    this.messageShapedMaskedView = messageShapedMaskedView;
    this.tvCashHandlingNudge = tvCashHandlingNudge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashHandlingNudgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching. A break therefore leaves the failing ID in id for
      // the error message after the block.
      id = R.id.message_shaped_masked_view;
      // findChildViewById searches below the root, not the root itself. Its generic result is cast
      // to the local's declared type, so a view with this ID but another class throws
      // ClassCastException.
      MessageShapeMaskedView messageShapedMaskedView = ViewBindings.findChildViewById(rootView, id);
      if (messageShapedMaskedView == null) {
        break missingId;
      }

      id = R.id.tv_cash_handling_nudge;
      TextView tvCashHandlingNudge = ViewBindings.findChildViewById(rootView, id);
      if (tvCashHandlingNudge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new CashHandlingNudgeBinding((ConstraintLayout) rootView, messageShapedMaskedView,
          tvCashHandlingNudge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
