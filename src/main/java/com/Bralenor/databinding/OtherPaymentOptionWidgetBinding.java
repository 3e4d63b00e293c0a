/*
 * Binds the other-payment-option widget row, pairing a header strip include with a list, a
 * sub-label tag widget and a title. inflate creates other_payment_option_widget_row, attaches it
 * when asked, then bind resolves the children in order and throws NullPointerException naming the
 * first absent id. The container field is the root layout itself rather than a child found by id.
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

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.paymentnexgen.widget.ModuleTagWidget;
import com.bralenor.srilanka.R;

public final class OtherPaymentOptionWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the include with id ngp_card_strip_layout; its inner views are reached
   * through this object.
   */
  @NonNull
  public final BottomStripBinding header;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ModuleTagWidget tvSubLabel;

  @NonNull
  public final CustomTextView title;

  private OtherPaymentOptionWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomStripBinding header, @NonNull ConstraintLayout container,
      @NonNull RecyclerView rvList, @NonNull ModuleTagWidget tvSubLabel,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.header = header;
    this.container = container;
    this.rvList = rvList;
    this.tvSubLabel = tvSubLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast for container runs right after the header
   * lookup, so a wrong root type fails there with ClassCastException before rvList is checked.
   */
  @NonNull
  public static OtherPaymentOptionWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ngp_card_strip_layout;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so BottomStripBinding reports a missing view inside the
      // header ahead of any missing id in this layout.
      BottomStripBinding headerBinding = BottomStripBinding.bind(header);

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rvList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_sub_label;
      ModuleTagWidget subLabel = ViewBindings.findChildViewById(rootView, id);
      if (subLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OtherPaymentOptionWidgetBinding((ConstraintLayout) rootView, headerBinding,
          container, list, subLabel, title);
    }
    // id still holds the lookup that failed; for example, a missing tv_title gives a message
    // naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static OtherPaymentOptionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_payment_option_widget_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
