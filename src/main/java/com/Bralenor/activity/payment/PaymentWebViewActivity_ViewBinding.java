/*
 * Binds the activity's four view fields to their layout views by id and clears them on unbind.
 */
package com.Bralenor.activity.payment;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Bralenor.paymentnexgen.widget.NexGenPaymentToolbar;
import com.bralenor.srilanka.R;

public class PaymentWebViewActivity_ViewBinding implements Unbinder {
  private PaymentWebViewActivity target;

  /**
   * Looks views up in the window's decor view, so the content view must already be set.
   */
  public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw when the id is missing or has the wrong type, naming
    // the quoted field in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNexGenToolbar = Utils.findRequiredViewAsType(source, R.id.nexgen_toolbar, "field 'mNexGenToolbar'", NexGenPaymentToolbar.class);
    target.mNexGenToolbarShadow = Utils.findRequiredView(source, R.id.shadow_bottom, "field 'mNexGenToolbarShadow'");
    target.paymentWebView = Utils.findRequiredViewAsType(source, R.id.payment_web_view, "field 'paymentWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    PaymentWebViewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNexGenToolbar = null;
    target.mNexGenToolbarShadow = null;
    target.paymentWebView = null;
  }
}
