/*
 * Shows a web page in a WebView with JavaScript and DOM storage on and caching off. The page URL
 * comes from the launching intent's extra_data extra, and the toolbar title from its extra_title
 * extra. For logged-in users, the auth token, user id, mobile number and client type go as request
 * headers on the first load. Links containing deeplinkaction go to the app's deep-link handling
 * instead of loading. Screen views are reported on each resume. Both the system back key and the
 * toolbar home button report a back click, choosing the IRCTC or general terms screen name from
 * the title.
 */
package com.Bralenor.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.HashMap;

public class WebviewActivity extends BaseActivity {

	@BindView(R.id.toolbar)
	Toolbar				mToolbar;
	@BindView(R.id.webview)
	WebView				mWebView;
	private static final String	TAG	= "WebveiwActivity";

	/**
	 * The IRCTC check, in any case, comes first, then titles containing "term". Any other title is
	 * lowercased with spaces turned to underscores, so "Store Locator" becomes "store_locator". A
	 * missing title makes the last branch throw. The exception is only logged, so no screen view
	 * is sent.
	 */
	private void trackScreenView() {
		try {
			if ((getIntent().getStringExtra("extra_title") != null) && (getIntent().getStringExtra("extra_title").toLowerCase().contains("irctc"))) {
				BaseActivity.sendScreenViewEvent("Irctc Order Terms & Condition Screen");

			} else if ((getIntent().getStringExtra("extra_title") != null) && (getIntent().getStringExtra("extra_title").toLowerCase().contains("term"))) {
				BaseActivity.sendScreenViewEvent("Terms & Condition Screen");

			} else {
				BaseActivity.sendScreenViewEvent(getIntent().getStringExtra("extra_title").toLowerCase().replaceAll(" ", "_"));
			}
		} catch (final Exception e) {
			DominosLog.logError(TAG, e.getMessage());
		}
	}

	/**
	 * Nothing happens when the deeplinkaction query parameter is absent or empty. Otherwise the
	 * full URI is passed along with the action.
	 */
	public void handleDeepLink(final Uri uri) {
		try {
			final String url = uri.getQueryParameter("deeplinkaction");
			if (!StringUtils.isNullOrEmpty(url)) {
				getDeepLinkingAction(url, uri, null);
			}
		} catch (final Exception e) {
			DominosLog.logError(TAG, e.getMessage());
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// Only the exact cases IRCTC and irctc match here, unlike the case-insensitive check
			// in trackScreenView. A title such as "Irctc Terms" therefore falls into the general
			// terms branch. A null title throws and skips tracking.
			if (getIntent().getStringExtra("extra_title").contains("IRCTC")
					|| getIntent().getStringExtra("extra_title").contains("irctc")) {
				// The previous selectedAddressId is passed in as the prior screen, before it is
				// overwritten with this screen's name below.
				AnalyticsTracker.trackBackClick(this, "Irctc Order Terms & Condition Screen", true, "Irctc Order Terms & Condition Screen", MyApplication.getInstance().selectedAddressId);

				JFlEvents.getInstance().getGeneralEvents().setScreenName("Irctc Order Terms & Condition Screen").setBackPressed(true).sendEvent();

				MyApplication.getInstance().selectedAddressId = "Irctc Order Terms & Condition Screen";

			} else {
				AnalyticsTracker.trackBackClick(this, "Terms & Condition Screen", true, "Terms & Condition Screen", MyApplication.getInstance().selectedAddressId);
				JFlEvents.getInstance().getGeneralEvents().setScreenName("Terms & Condition Screen").setBackPressed(true).sendEvent();
				MyApplication.getInstance().selectedAddressId = "Terms & Condition Screen";
			}
		} catch (final Exception e) {
			DominosLog.logError(TAG, e.getMessage());
		}
		// Outside the try, so the activity still closes when tracking throws.
		super.onBackPressed();
	}

	@SuppressLint ("SetJavaScriptEnabled")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		ButterKnife.bind(this);
		setSupportActionBar(mToolbar);
		setUpToolBar(mToolbar);
		// An empty or missing title falls back to the app name.
		if (!StringUtils.isNullOrEmpty(getIntent().getStringExtra("extra_title"))) {
			mToolbar.setTitle(getIntent().getStringExtra("extra_title"));
		} else {
			mToolbar.setTitle(getResources().getString(R.string.app_name));
		}
		mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_white));
		mToolbar.setNavigationIcon(R.drawable.back_white);
		final WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		try {
			// LOAD_NO_CACHE makes each load ignore cached content.
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		} catch (final Exception e) {
			DominosLog.logError(TAG, e.getMessage());
		}
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
				// No dialog is shown once the activity is finishing. Both buttons cancel the
				// handler, so the page that raised the certificate error does not proceed.
				if (!isFinishing()) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(WebviewActivity.this);
					builder.setTitle("Security Exception");
					builder.setMessage("There is Security exception with this link." + "You want to proceed");

					builder.setPositiveButton("Continue", (dialog, which) -> handler.cancel());
					builder.setNegativeButton("Cancel", (dialog, which) -> handler.cancel());
					builder.create().show();
				}
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
				// Defers to the default behaviour, so no request is intercepted here.
				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

				// Returning true keeps every navigation inside this method. Any URL containing
				// deeplinkaction anywhere, even outside the query, goes to handleDeepLink and is
				// not loaded. All other URLs load into the same WebView.
				if (url.contains("deeplinkaction")) {
					handleDeepLink(Uri.parse(url));
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});

		// The extra headers go only with this first load. Later loads through
		// shouldOverrideUrlLoading call loadUrl without them. Stored values default to empty
		// strings when absent.
		if (PrefUtil.getBoolean2(WebviewActivity.this, "is_login", false)) {
			final HashMap<String, String> extraHeaders = new HashMap<>();
			extraHeaders.put("client_type", Util.getAppUserAgent(this));
			extraHeaders.put("authToken", PrefUtil.getString2(this, "auth_token", ""));
			extraHeaders.put("userId", PrefUtil.getString2(this, "user_id", ""));
			extraHeaders.put("mobile", PrefUtil.getString2(this, "pref_user_mobile", ""));

			mWebView.loadUrl(Util.translateToLocalized(this, getIntent().getStringExtra("extra_data")), extraHeaders);
		} else {
			mWebView.loadUrl(Util.translateToLocalized(this, getIntent().getStringExtra("extra_data")));
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Mirrors onBackPressed but reports backPressed as false. That separates a toolbar tap
		// from the system back key.
		if (item.getItemId() == android.R.id.home) {
			try {
				if (getIntent().getStringExtra("extra_title").contains("IRCTC")
						|| getIntent().getStringExtra("extra_title").contains("irctc")) {
					AnalyticsTracker.trackBackClick(this, "Irctc Order Terms & Condition Screen", false, "Irctc Order Terms & Condition Screen", MyApplication.getInstance().selectedAddressId);
					JFlEvents.getInstance().getGeneralEvents().setScreenName("Irctc Order Terms & Condition Screen").setBackPressed(false).sendEvent();

					MyApplication.getInstance().selectedAddressId = "Irctc Order Terms & Condition Screen";

				} else {
					AnalyticsTracker.trackBackClick(this, "Terms & Condition Screen", false, "Terms & Condition Screen", MyApplication.getInstance().selectedAddressId);
					JFlEvents.getInstance().getGeneralEvents().setScreenName("Terms & Condition Screen").setBackPressed(false).sendEvent();
					MyApplication.getInstance().selectedAddressId = "Terms & Condition Screen";

				}
			} catch (final Exception e) {
				DominosLog.logError(TAG, e.getMessage());
			}
			// finish runs even when tracking throws. The item still reaches super, whose result is
			// returned.
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		// Reported on every resume, including returns from other screens, before the superclass
		// resume runs.
		trackScreenView();
		super.onResume();
	}
}
