/*
 * Binds a promo row's title, terms label and clickable offer layout to its holder. A click on the
 * offer layout goes to the holder's onViewClicked. unbind() clears the fields and that listener,
 * and throws if called twice.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.R;

public class PaymentOptionOffersAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaymentOptionOffersAdapter.MyViewHolder target;

  /**
   * Kept only so unbind() can detach the click listener.
   */
  private View offerLayoutView;

  public PaymentOptionOffersAdapter$MyViewHolder_ViewBinding(
      final PaymentOptionOffersAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tncCta = Utils.findRequiredViewAsType(source, com.bralenor.srilanka.R.id.view_tnc_cta, "field 'tncCta'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is cast separately
    // below.
    view = Utils.findRequiredView(source, com.bralenor.srilanka.R.id.offer_layout, "field 'offerLayout' and method 'onViewClicked'");
    target.offerLayout = Utils.castView(view, com.bralenor.srilanka.R.id.offer_layout, "field 'offerLayout'", RelativeLayout.class);
    offerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentOptionOffersAdapter.MyViewHolder target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tncCta = null;
    target.offerLayout = null;

    offerLayoutView.setOnClickListener(null);
    offerLayoutView = null;
  }
}
