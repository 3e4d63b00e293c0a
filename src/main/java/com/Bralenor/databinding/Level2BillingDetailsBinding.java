/*
 * Binds the dialog_level2_billing_details layout: a MaterialCardView root holding a RecyclerView,
 * two MaterialTextViews and a separator View. The one-argument inflate delegates to the
 * three-argument form with no parent and no attaching. That form inflates the layout and passes it
 * to bind. bind finds the four children in order and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class Level2BillingDetailsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Only the view is bound here; no adapter or layout manager is set, so the caller must supply
   * them before any rows can appear.
   */
  @NonNull
  public final RecyclerView recyclerViewChildDetails;

  @NonNull
  public final MaterialTextView tvParentCalculationFinalPrice;

  @NonNull
  public final MaterialTextView tvParentCalculationLabel;

  @NonNull
  public final View viewSeparator;

  private Level2BillingDetailsBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView recyclerViewChildDetails,
      @NonNull MaterialTextView tvParentCalculationFinalPrice,
      @NonNull MaterialTextView tvParentCalculationLabel, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.recyclerViewChildDetails = recyclerViewChildDetails;
    this.tvParentCalculationFinalPrice = tvParentCalculationFinalPrice;
    this.tvParentCalculationLabel = tvParentCalculationLabel;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has nothing to generate layout params from, so the root's own
   * layout params are not created during inflation.
   */
  @NonNull
  public static Level2BillingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Level2BillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually below instead of by the inflater, so the attach decision stays
    // with the caller.
    View root = inflater.inflate(R.layout.dialog_level2_billing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in the order recyclerViewChildDetails, tvParentCalculationFinalPrice,
   * tvParentCalculationLabel, viewSeparator. If both text views are absent, only the first of
   * them, tvParentCalculationFinalPrice, is reported.
   */
  @NonNull
  public static Level2BillingDetailsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.recyclerViewChildDetails;
      RecyclerView recyclerViewChildDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChildDetails == null) {
        break missingId;
      }

      id = R.id.tvParentCalculationFinalPrice;
      MaterialTextView tvParentCalculationFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvParentCalculationFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvParentCalculationLabel;
      MaterialTextView tvParentCalculationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvParentCalculationLabel == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all four lookups pass; a root of another
      // type throws ClassCastException here.
      return new Level2BillingDetailsBinding((MaterialCardView) rootView, recyclerViewChildDetails,
          tvParentCalculationFinalPrice, tvParentCalculationLabel, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
