/*
 * Binds WebViewOrderActivity's views for Butter Knife. The WebView is resolved and type-checked
 * into its field. The confirm-order text and the back frame are each cast into their fields and
 * given debouncing listeners that call the activity's onViewClicked(View). unbind() clears the
 * three fields and both listeners and may run only once per binding.
 */
package com.Bralenor.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class WebViewOrderActivity_ViewBinding implements Unbinder {
    private WebViewOrderActivity target;
    /**
     * Held only so unbind() can detach their listeners.
     */
    private View viewBack;
    private View viewConfirmOrder;

    public WebViewOrderActivity_ViewBinding(WebViewOrderActivity webViewOrderActivity) {
        // Searches from the decor view, so setContentView must have run before binding.
        this(webViewOrderActivity, webViewOrderActivity.getWindow().getDecorView());
    }

    public WebViewOrderActivity_ViewBinding(final WebViewOrderActivity webViewOrderActivity, View view) {
        this.target = webViewOrderActivity;
        webViewOrderActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        View confirmOrderView = Utils.findRequiredView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
        webViewOrderActivity.tvConfirmOrder = Utils.castView(confirmOrderView, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
        this.viewConfirmOrder = confirmOrderView;
        // Debounced, so a fast double tap on confirm starts the menu activity once.
        confirmOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                webViewOrderActivity.onViewClicked(v);
            }
        });
        View backView = Utils.findRequiredView(view, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
        webViewOrderActivity.flBack = Utils.castView(backView, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        this.viewBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                webViewOrderActivity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WebViewOrderActivity target = this.target;
        // Throws on a second call because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.tvConfirmOrder = null;
        target.flBack = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewConfirmOrder.setOnClickListener(null);
        viewConfirmOrder = null;
    }
}
