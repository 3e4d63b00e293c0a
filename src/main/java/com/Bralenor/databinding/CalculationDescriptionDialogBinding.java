/*
 * Inflates or binds the calculation description dialog layout, whose root is a CardView, and keeps
 * a typed reference to each of its seven child views. Both inflate overloads end in bind, which
 * looks up the children in order and throws on the first one missing, so every instance returned
 * has all of its fields set. Several field names differ from their resource ids; for example,
 * messageText comes from tv_abstract_pricing_dialog_message.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class CalculationDescriptionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up under R.id.cl_abstract_dialog_description, not under an id matching the field name.
   */
  @NonNull
  public final ConstraintLayout descriptionLayout;

  /**
   * A ConstraintLayout Group found like any other child; visibility set on it is applied to the
   * views it references.
   */
  @NonNull
  public final Group grpCalculationDescription;

  @NonNull
  public final TextView tvAbstractPricingDialogLabel;

  @NonNull
  public final TextView messageText;

  /**
   * Looked up under R.id.tv_abstract_pricing_dialog_strike_value.
   */
  @NonNull
  public final TextView tvAbstractPricingDialogStrikeValue;

  /**
   * Looked up under R.id.tv_abstract_pricing_dialog_value.
   */
  @NonNull
  public final TextView valueText;

  @NonNull
  public final View viewSeparator2;

  private CalculationDescriptionDialogBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout descriptionLayout,
      @NonNull Group grpCalculationDescription, @NonNull TextView tvAbstractPricingDialogLabel,
      @NonNull TextView messageText,
      @NonNull TextView tvAbstractPricingDialogStrikeValue,
      @NonNull TextView valueText, @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.grpCalculationDescription = grpCalculationDescription;
    this.tvAbstractPricingDialogLabel = tvAbstractPricingDialogLabel;
    this.messageText = messageText;
    this.tvAbstractPricingDialogStrikeValue = tvAbstractPricingDialogStrikeValue;
    this.valueText = valueText;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the inflated root gets no layout params from a parent.
   */
  @NonNull
  public static CalculationDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculationDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.calculation_description_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all seven children are found; otherwise the id of the first failed lookup is
   * reported below.
   */
  @NonNull
  public static CalculationDescriptionDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_abstract_dialog_description;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.grp_calculation_description;
      Group grpCalculationDescription = ViewBindings.findChildViewById(rootView, id);
      if (grpCalculationDescription == null) {
        break missingId;
      }

      id = R.id.tv_abstract_pricing_dialog_label;
      TextView tvAbstractPricingDialogLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstractPricingDialogLabel == null) {
        break missingId;
      }

      id = R.id.tv_abstract_pricing_dialog_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_abstract_pricing_dialog_strike_value;
      TextView tvAbstractPricingDialogStrikeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstractPricingDialogStrikeValue == null) {
        break missingId;
      }

      id = R.id.tv_abstract_pricing_dialog_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.view_separator_2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // The root is cast to CardView after all lookups, so a root of any other type throws
      // ClassCastException here.
      return new CalculationDescriptionDialogBinding((CardView) rootView,
          descriptionLayout, grpCalculationDescription, tvAbstractPricingDialogLabel,
          messageText, tvAbstractPricingDialogStrikeValue,
          valueText, viewSeparator2);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
