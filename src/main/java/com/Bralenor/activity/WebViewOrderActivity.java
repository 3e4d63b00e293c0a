/*
 * Shows a web page whose address arrives as the intent extra "extra_data", with a confirm button
 * that opens NextGenMenuActivity and closes this screen. The "extra_title" extra picks the
 * analytics screen name used on resume, on the system back press and on the toolbar home item. A
 * title containing IRCTC or irctc maps to one fixed name, one containing "term" in any case maps
 * to another, and anything else becomes the lower-cased title with spaces turned into underscores.
 * When the user is logged in, the page is requested with auth headers read from preferences.
 */
package com.Bralenor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.HashMap;

public class WebViewOrderActivity extends BaseActivity {

    @BindView(R.id.fl_back)
    FrameLayout flBack;

    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void onBackPressed() {
        try {
            // Examples: "Order Info" gives order_info, "Terms of Use" gives Terms & Condition
            // Screen, "IRCTC Orders" gives the IRCTC name. A missing title throws
            // NullPointerException here, which the catch only logs, so analytics is skipped but
            // the back press still goes ahead.
            if (!getIntent().getStringExtra("extra_title").contains("IRCTC") && !getIntent().getStringExtra("extra_title").contains("irctc")) {
                if (getIntent().getStringExtra("extra_title").toLowerCase().contains("term")) {
                    // trackBackClick receives the previous value of selectedAddressId before it is
                    // overwritten with this screen's name, so the two lines must stay in this
                    // order.
                    AnalyticsTracker.trackBackClick(this, "Terms & Condition Screen", true, "Terms & Condition Screen", MyApplication.getInstance().selectedAddressId);
                    MyApplication.getInstance().selectedAddressId = "Terms & Condition Screen";
                    JFlEvents.getInstance().getGeneralEvents().setScreenName("Terms & Condition Screen").setBackPress(true).trackBackClick();
                } else {
                    AnalyticsTracker.trackBackClick(this, getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ", "_"), true, getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ", "_"), MyApplication.getInstance().selectedAddressId);
                    MyApplication.getInstance().selectedAddressId = getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ", "_");
                    JFlEvents.getInstance().getGeneralEvents().setScreenName(getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ", "_")).setBackPress(true).trackBackClick();
                }
            } else {
                AnalyticsTracker.trackBackClick(this, "Irctc Order Terms & Condition Screen", true, "Irctc Order Terms & Condition Screen", MyApplication.getInstance().selectedAddressId);
                JFlEvents.getInstance().getGeneralEvents().setScreenName("Irctc Order Terms & Condition Screen").setBackPress(true).trackBackClick();
                MyApplication.getInstance().selectedAddressId = "Irctc Order Terms & Condition Screen";
            }
        } catch (Exception e) {
            DominosLog.logError("WebViewOrderActivity", e.getMessage());
        }
        // Called outside the try so navigation back happens even when the analytics calls fail.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view_order);
        ButterKnife.bind(this);
        WebSettings settings = this.webView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded page; the cache mode call is
        // wrapped so a failure there is only logged and setup continues.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        try {
            settings.setCacheMode(2);
        } catch (Exception e) {
            DominosLog.logError("WebViewOrderActivity", e.getMessage());
        }
        // shouldOverrideUrlLoading returns true, which tells the WebView not to load the URL
        // itself, and nothing else opens it, so links tapped inside the page do not navigate; the
        // other two overrides only call super.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                return true;
            }
        });
        this.tvConfirmOrder.setText(getString(R.string.text_order_now));
        // A logged-in user's request carries client_type, authToken, userId and mobile headers,
        // each defaulting to an empty string when the preference is missing; the return stops the
        // plain load below from running as a second request.
        if (PrefUtil.getBoolean2(this, "is_login", false)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("client_type", Util.getAppUserAgent(this));
            map.put("authToken", PrefUtil.getString2(this, "auth_token", ""));
            map.put("userId", PrefUtil.getString2(this, "user_id", ""));
            map.put("mobile", PrefUtil.getString2(this, "pref_user_mobile", ""));
            this.webView.loadUrl(getIntent().getStringExtra("extra_data"), map);
            return;
        }
        this.webView.loadUrl(getIntent().getStringExtra("extra_data"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Toolbar up arrow: same screen-name choice as onBackPressed but reported with backPress
        // false, and selectedAddressId is left unchanged here.
        if (menuItem.getItemId() == android.R.id.home) {
            try {
                if (!getIntent().getStringExtra("extra_title").contains("IRCTC") && !getIntent().getStringExtra("extra_title").contains("irctc")) {
                    if (getIntent().getStringExtra("extra_title").toLowerCase().contains("term")) {
                        AnalyticsTracker.trackBackClick(this, "Terms & Condition Screen", false, "Terms & Condition Screen", MyApplication.getInstance().selectedAddressId);
                        JFlEvents.getInstance().getGeneralEvents().setScreenName("Terms & Condition Screen").setBackPress(false).trackBackClick();
                    } else {
                        AnalyticsTracker.trackBackClick(this, getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ", "_"), false, getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ", "_"), MyApplication.getInstance().selectedAddressId);
                        JFlEvents.getInstance().getGeneralEvents().setScreenName(getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ", "_")).setBackPress(false).trackBackClick();
                    }
                } else {
                    AnalyticsTracker.trackBackClick(this, "Irctc Order Terms & Condition Screen", false, "Irctc Order Terms & Condition Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().getGeneralEvents().setScreenName("Irctc Order Terms & Condition Screen").setBackPress(false).trackBackClick();
                }
            } catch (Exception e) {
                DominosLog.logError("WebViewOrderActivity", e.getMessage());
            }
            // finish() runs whatever happens in the analytics block, and the method still returns
            // the superclass result for the home item.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        // A screen-view event is sent before super.onResume on every resume, with the same title
        // mapping and the same handling of a missing title as the back handlers.
        try {
            if (!getIntent().getStringExtra("extra_title").contains("IRCTC") && !getIntent().getStringExtra("extra_title").contains("irctc")) {
                if (getIntent().getStringExtra("extra_title").toLowerCase().contains("term")) {
                    BaseActivity.sendScreenViewEvent("Terms & Condition Screen");
                } else {
                    BaseActivity.sendScreenViewEvent(getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ", "_"));
                }
            } else {
                BaseActivity.sendScreenViewEvent("Irctc Order Terms & Condition Screen");
            }
        } catch (Exception e) {
            DominosLog.logError("WebViewOrderActivity", e.getMessage());
        }
        super.onResume();
    }

    /**
     * The annotation lists no ids; the binding class attaches this handler to fl_back and
     * tv_confirm_order.
     */
    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        // The on-screen back frame finishes directly and sends no back-click analytics, unlike
        // onBackPressed and the home item.
        if (id == R.id.fl_back) {
            finish();
        } else if (id == R.id.tv_confirm_order) {
            // Opens the menu and removes this page from the back stack.
            startActivity(new Intent(this, NextGenMenuActivity.class));
            finish();
        }
    }
}
