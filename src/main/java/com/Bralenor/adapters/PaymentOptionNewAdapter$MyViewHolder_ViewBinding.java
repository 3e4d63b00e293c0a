/*
 * Fills the ten view fields of a payment-option row holder from its row view by resource id, each
 * lookup typed to the field's widget class, and empties them all again on unbind. The constructor
 * must run before the adapter touches any of these fields. unbind may be called once, and after it
 * the holder no longer references its views.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class PaymentOptionNewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaymentOptionNewAdapter.MyViewHolder target;

  public PaymentOptionNewAdapter$MyViewHolder_ViewBinding(PaymentOptionNewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at construction when an id is missing from the layout or holds
    // a different widget type, so a layout edit shows up when the holder is created rather than
    // during binding.
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_selection, "field 'ivSelection'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvPaymentName = Utils.findRequiredViewAsType(source, R.id.tv_payment_name, "field 'tvPaymentName'", TextView.class);
    target.tvLinkStatus = Utils.findRequiredViewAsType(source, R.id.tv_link_status, "field 'tvLinkStatus'", TextView.class);
    target.llPaymentName = Utils.findRequiredViewAsType(source, R.id.ll_payment_name, "field 'llPaymentName'", LinearLayout.class);
    target.rlPayment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    target.llPaymentSelection = Utils.findRequiredViewAsType(source, R.id.ll_payment_sele, "field 'llPaymentSelection'", LinearLayout.class);
    target.tvPaymentError = Utils.findRequiredViewAsType(source, R.id.tv_payment_error, "field 'tvPaymentError'", TextView.class);
    target.rcvPaymentoffers = Utils.findRequiredViewAsType(source, R.id.paymentOffers, "field 'rcvPaymentoffers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentOptionNewAdapter.MyViewHolder target = this.target;
    // The target is taken and nulled first, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelection = null;
    target.ivLogo = null;
    target.tvPaymentName = null;
    target.tvLinkStatus = null;
    target.llPaymentName = null;
    target.rlPayment = null;
    target.llPayment = null;
    target.llPaymentSelection = null;
    target.tvPaymentError = null;
    target.rcvPaymentoffers = null;
  }
}
