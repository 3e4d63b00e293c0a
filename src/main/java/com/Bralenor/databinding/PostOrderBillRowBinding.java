/*
 * Binds one bill row of the post-order layout to typed fields. inflate builds the row from
 * R.layout.post_order_bill_row and passes it to bind. bind finds nine views by id in order: a
 * barrier, three images, a plain view, a nested RecyclerView and three text views. It throws
 * naming the first one missing.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class PostOrderBillRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views and draws nothing, yet it is
   * still a required child here, so bind fails if the layout leaves it out.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final ImageView ivInfoIcon;

  /**
   * Typed as plain View, so the layout may use any view class for label_cta.
   */
  @NonNull
  public final View labelCta;

  /**
   * RecyclerView nested inside the row; nothing appears in it until the code filling the row sets
   * a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvCartSubitem;

  @NonNull
  public final TextView tvCalculationLabel;

  @NonNull
  public final TextView tvCalculationValue;

  @NonNull
  public final TextView tvStrikeThruValue;

  private PostOrderBillRowBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull ImageView ivCheckbox, @NonNull ImageView ivDropDown,
      @NonNull ImageView ivInfoIcon, @NonNull View labelCta,
      @NonNull RecyclerView rvCartSubitem, @NonNull TextView tvCalculationLabel,
      @NonNull TextView tvCalculationValue, @NonNull TextView tvStrikeThruValue) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.ivCheckbox = ivCheckbox;
    this.ivDropDown = ivDropDown;
    this.ivInfoIcon = ivInfoIcon;
    this.labelCta = labelCta;
    this.rvCartSubitem = rvCartSubitem;
    this.tvCalculationLabel = tvCalculationLabel;
    this.tvCalculationValue = tvCalculationValue;
    this.tvStrikeThruValue = tvStrikeThruValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostOrderBillRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the row is attached by hand below only when
    // attachToParent is true. Inside a RecyclerView adapter that flag is normally false, because
    // the RecyclerView attaches rows itself.
    View root = inflater.inflate(R.layout.post_order_bill_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostOrderBillRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier1;
      // The generic lookup is cast to Barrier on assignment, so a view with this id but of another
      // class throws ClassCastException instead of returning null.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.iv_info_icon;
      ImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.label_cta;
      View labelCta = ViewBindings.findChildViewById(rootView, id);
      if (labelCta == null) {
        break missingId;
      }

      id = R.id.rv_cart_subitem;
      RecyclerView rvCartSubitem = ViewBindings.findChildViewById(rootView, id);
      if (rvCartSubitem == null) {
        break missingId;
      }

      id = R.id.tv_calculation_label;
      TextView tvCalculationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculationLabel == null) {
        break missingId;
      }

      id = R.id.tv_calculation_value;
      TextView tvCalculationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculationValue == null) {
        break missingId;
      }

      id = R.id.tv_strike_thru_value;
      TextView tvStrikeThruValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikeThruValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new PostOrderBillRowBinding((ConstraintLayout) rootView, barrier1, ivCheckbox,
          ivDropDown, ivInfoIcon, labelCta, rvCartSubitem, tvCalculationLabel, tvCalculationValue,
          tvStrikeThruValue);
    }
    // Example: if iv_info_icon is missing, the checks for barrier1, iv_checkbox and iv_drop_down
    // have already passed, id holds R.id.iv_info_icon, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
