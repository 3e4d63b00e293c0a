/*
 * Wraps an inflated pricing bottom-sheet layout in an object whose public final fields give typed
 * access to its child views. inflate builds the view tree from
 * R.layout.abstract_pricing_bottomsheet and passes its root to bind. bind finds each required
 * child by ID in a fixed order and then calls the private constructor. The first lookup that
 * returns null ends the search and becomes a NullPointerException naming that ID, so a binding is
 * returned only when all twelve views were found.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class AbstractPricingBottomsheetBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to ConstraintLayout,
   * so a layout with a different root type cannot produce a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView crossButton;

  @NonNull
  public final RecyclerView calculationList;

  @NonNull
  public final RecyclerView cartMessageList;

  /**
   * Holds the result of SavingMessageBinding.bind on the view found with R.id.savings_tag, not
   * that view itself.
   */
  @NonNull
  public final SavingMessageBinding savingsTag;

  @NonNull
  public final TextView priceTotalValue;

  @NonNull
  public final TextView includingTaxTitle;

  @NonNull
  public final TextView strikeValue;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final View separator1;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private AbstractPricingBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout topLayout, @NonNull ImageView crossButton,
      @NonNull RecyclerView calculationList, @NonNull RecyclerView cartMessageList,
      @NonNull SavingMessageBinding savingsTag, @NonNull TextView priceTotalValue,
      @NonNull TextView includingTaxTitle, @NonNull TextView strikeValue,
      @NonNull TextView totalTitle, @NonNull View separator1) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.mainLayout = mainLayout;
    this.topLayout = topLayout;
    this.crossButton = crossButton;
    this.calculationList = calculationList;
    this.cartMessageList = cartMessageList;
    this.savingsTag = savingsTag;
    this.priceTotalValue = priceTotalValue;
    this.includingTaxTitle = includingTaxTitle;
    this.strikeValue = strikeValue;
    this.totalTitle = totalTitle;
    this.separator1 = separator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbstractPricingBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent for the root's layout
    // parameters without adding it, so attaching is a separate step.
    View root = inflater.inflate(R.layout.abstract_pricing_bottomsheet, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // thrown with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static AbstractPricingBottomsheetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling to the
    // throw below with id still set; e.g. if rv_calculation is absent, four lookups succeed and
    // the message names rv_calculation.
    missingId: {
      id = R.id.cl_bottom_layout;
      // The generic result is assigned to the declared type here, so a view of another class under
      // this ID would fail with ClassCastException instead of the missing-view error.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.cl_top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.iv_cross_btn;
      ImageView crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.rv_calculation;
      RecyclerView calculationList = ViewBindings.findChildViewById(rootView, id);
      if (calculationList == null) {
        break missingId;
      }

      id = R.id.rv_cart_message;
      RecyclerView cartMessageList = ViewBindings.findChildViewById(rootView, id);
      if (cartMessageList == null) {
        break missingId;
      }

      id = R.id.savings_tag;
      View savingsTag = ViewBindings.findChildViewById(rootView, id);
      if (savingsTag == null) {
        break missingId;
      }
      // Binds the included layout as soon as its view is found, before later IDs are checked; an
      // exception from SavingMessageBinding.bind is not caught and leaves this method directly.
      SavingMessageBinding binding_savingsTag = SavingMessageBinding.bind(savingsTag);

      id = R.id.tv_abstract_price_total_value;
      TextView priceTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (priceTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_abstract_pricing_including_tax_title;
      TextView includingTaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (includingTaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_abstract_pricing_strike_value;
      TextView strikeValue = ViewBindings.findChildViewById(rootView, id);
      if (strikeValue == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.view_separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; if the root is not a ConstraintLayout this
      // cast throws ClassCastException.
      return new AbstractPricingBottomsheetBinding((ConstraintLayout) rootView, bottomLayout,
          mainLayout, topLayout, crossButton, calculationList, cartMessageList, binding_savingsTag,
          priceTotalValue, includingTaxTitle, strikeValue, totalTitle, separator1);
    }
    // Resolves the numeric ID through rootView's resources so the message shows a readable
    // resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
