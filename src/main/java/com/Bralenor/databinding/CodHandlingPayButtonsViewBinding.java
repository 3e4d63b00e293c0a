/*
 * Binds cod_handling_pay_buttons_view: a LinearLayout root, one included layout wrapped as a
 * CashHandlingNudgeBinding, two ConstraintLayouts and five TextViews. Callers either inflate the
 * layout, which then runs bind, or call bind on a view they already hold. bind resolves the eight
 * views in field order and builds the binding only when all are present. Otherwise it throws,
 * naming the first id that was not found.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of cod_handling_pay_buttons_view, included by CheckoutLayoutBinding as codHandlingPayButtonsView.
 */
public final class CodHandlingPayButtonsViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the result of CashHandlingNudgeBinding.bind on the view found at layout_message_shape,
   * not that View itself.
   */
  public final CashHandlingNudgeBinding layoutMessageShape;

  public final ConstraintLayout clPayOnCOD;

  public final TextView tvPayOnDelivery;

  public final TextView tvPayWithStrikeThrough;

  public final TextView tvCodCharge;

  public final ConstraintLayout clPayOnline;

  public final TextView tvPayOnline;

  public final TextView tvOnlineCharge;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every found view passed in is non-null.
   */
  private CodHandlingPayButtonsViewBinding(LinearLayout rootView, CashHandlingNudgeBinding layoutMessageShape,
      ConstraintLayout clPayOnCOD, TextView tvPayOnDelivery, TextView tvPayWithStrikeThrough, TextView tvCodCharge,
      ConstraintLayout clPayOnline, TextView tvPayOnline, TextView tvOnlineCharge) {
    this.rootView = rootView;
    this.layoutMessageShape = layoutMessageShape;
    this.clPayOnCOD = clPayOnCOD;
    this.tvPayOnDelivery = tvPayOnDelivery;
    this.tvPayWithStrikeThrough = tvPayWithStrikeThrough;
    this.tvCodCharge = tvCodCharge;
    this.clPayOnline = clPayOnline;
    this.tvPayOnline = tvPayOnline;
    this.tvOnlineCharge = tvOnlineCharge;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CodHandlingPayButtonsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and added by hand only when attachToParent is true, so parent
   * may be null only when attachToParent is false.
   */
  public static CodHandlingPayButtonsViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cod_handling_pay_buttons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CodHandlingPayButtonsViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_message_shape;
      View layoutMessageShape = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageShape == null) {
        break missingId;
      }
      // The included layout is wrapped as soon as it is found, before the remaining lookups. A
      // failure later in this block discards that wrapper along with the other views.
      CashHandlingNudgeBinding binding_layoutMessageShape = CashHandlingNudgeBinding.bind(layoutMessageShape);

      id = R.id.clPayOnCOD;
      ConstraintLayout clPayOnCOD = ViewBindings.findChildViewById(rootView, id);
      if (clPayOnCOD == null) {
        break missingId;
      }

      id = R.id.tvPayOnDelivery;
      TextView tvPayOnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOnDelivery == null) {
        break missingId;
      }

      id = R.id.tvPayWithStrikeThrough;
      TextView tvPayWithStrikeThrough = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWithStrikeThrough == null) {
        break missingId;
      }

      id = R.id.tvCodCharge;
      TextView tvCodCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCodCharge == null) {
        break missingId;
      }

      id = R.id.clPayOnline;
      ConstraintLayout clPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (clPayOnline == null) {
        break missingId;
      }

      id = R.id.tvPayOnline;
      TextView tvPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOnline == null) {
        break missingId;
      }

      id = R.id.tvOnlineCharge;
      TextView tvOnlineCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineCharge == null) {
        break missingId;
      }

      return new CodHandlingPayButtonsViewBinding((LinearLayout) rootView, binding_layoutMessageShape, clPayOnCOD,
          tvPayOnDelivery, tvPayWithStrikeThrough, tvCodCharge, clPayOnline, tvPayOnline, tvOnlineCharge);
    }
    // Reached only through a break, with id holding the last id assigned. If tvCodCharge is
    // missing, for example, the first four views were found, the last three were never looked up,
    // and the message names tvCodCharge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
