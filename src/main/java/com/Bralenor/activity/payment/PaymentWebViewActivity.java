/*
 * Hosts a payment page in a WebView and turns the page's final redirect into a result for the
 * caller. onCreate reads the intent extras and sets up the toolbars, then configureWebView picks
 * what to load: a PayU form post, a transaction URL, inline HTML or a plain URL. The WebView
 * client intercepts each navigation, and once a URL holds the completion URL and "action",
 * checkUrl opens a confirmation screen on success or finishes with an error result on failure.
 * Toolbar or device back sends an abandon event and, for NexGen payments, returns request code 14;
 * NexGen failures return request code 13.
 */
package com.Bralenor.activity.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager;
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtilKt;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentToolbar;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;
import com.payu.india.Model.PayuConfig;

public class PaymentWebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.nexgen_toolbar)
    NexGenPaymentToolbar mNexGenToolbar;

    @BindView(R.id.shadow_bottom)
    View mNexGenToolbarShadow;

    /**
     * Completion URL from the paymentCompleteUrl extra; while it is null or empty, no navigation
     * is treated as the end of the payment.
     */
    private String completeUrl;

    @BindView(R.id.payment_web_view)
    WebView paymentWebView;

    /**
     * Set in onCreate from the key_is_nex_gen_payment_from extra; it picks which toolbar shows and
     * whether a failure goes back as RESULT_OK with an error model or as RESULT_CANCELED with an
     * error text.
     */
    private Boolean isNexGenPayment = false;

    /**
     * Shown in onCreate and dismissed from onPageFinished.
     */
    private AnimatedProgressDialog loadingDialog;

    /**
     * Styles the standard toolbar; configureNexGenToolbar later decides whether it or the NexGen
     * toolbar stays visible.
     */
    private void setupToolbar() {
        mToolbar.setTitle(getResources().getString(R.string.make_payment));
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_white));
        mToolbar.setNavigationIcon(R.drawable.back_white);
    }


    /**
     * Reached only from shouldOverrideUrlLoading, for URLs holding the completion URL and
     * "action". A URL containing action=THANKYOU counts as success; any other URL that got here
     * counts as failure, so a URL with action=FAIL finishes with an error result.
     */
    private void checkUrl(final String url) {

        String paymentId = getPaymentId();
        if (url.contains("action=THANKYOU")) {// payment success
            sendPaymentEvent(paymentId, true, "WebView Payment Screen");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyApplication.getInstance().selectedAddressId = "WebView Payment Screen";
                    // The delivery flag stored in preferences picks the confirmation screen, and
                    // both screens receive the ordertransactionid extra this activity was started
                    // with.
                    if (PrefUtil.getBoolean2(PaymentWebViewActivity.this, "pref_is_delivery", false)) {
                        startActivity(new Intent(PaymentWebViewActivity.this, OrderConfirmationActivity.class).putExtra("ordertransactionid", getIntent().getStringExtra("ordertransactionid")));
                    } else {

                        startActivity(new Intent(PaymentWebViewActivity.this, ThankyouActivity.class).putExtra("ordertransactionid", getIntent().getStringExtra("ordertransactionid")));

                    }


                }
            });

        } else {
            sendPaymentEvent(paymentId, false, "WebView Payment Screen");

            // payment failure
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String defaultMsg = getResources().getString(R.string.text_something_went_wrong);
                    String msg;

                    if (isNexGenPayment) {
                        ErrorResponseModel errorMessageModel = new ErrorResponseModel();
                        try {
                            boolean isError = false;
                            // contains is a substring test, so a URL holding only
                            // paymentMessageHeader also passes the paymentMessage check below and
                            // gets a null displayMsg from getQueryParameter; likewise
                            // paymentFieldMessage alone passes the paymentField check.
                            if (url.contains("paymentMessageHeader")) {
                                errorMessageModel.header = Uri.parse(url).getQueryParameter("paymentMessageHeader");
                                isError = true;
                            } else {
                                errorMessageModel.header = null;
                            }

                            if (url.contains("paymentMessage")) {
                                errorMessageModel.displayMsg = Uri.parse(url).getQueryParameter("paymentMessage");
                                isError = true;
                            } else {
                                errorMessageModel.displayMsg = null;
                            }

                            if (url.contains("paymentField")) {
                                errorMessageModel.field = Uri.parse(url).getQueryParameter("paymentField");
                                isError = true;
                            }

                            if (url.contains("paymentFieldMessage")) {
                                errorMessageModel.fieldMessage = Uri.parse(url).getQueryParameter("paymentFieldMessage");
                                isError = true;
                            }

                            // True as soon as any of the four names appears anywhere in the URL.
                            errorMessageModel.isPaymentError = isError;

                            // A field error needs both the field name and its message to be
                            // non-empty.
                            if (StringUtils.isNotNullOrEmpty(errorMessageModel.field) && StringUtils.isNotNullOrEmpty(errorMessageModel.fieldMessage)) {
                                errorMessageModel.isFieldError = true;
                            }

                            errorMessageModel.orderTransactionId = getIntent().getStringExtra("ordertransactionid");
                        } catch (Exception e) {
                            // On a parse failure, header and message are cleared while field
                            // values keep whatever was already set.
                            DominosLog.logError("checkUrl - failed", e.getMessage());
                            errorMessageModel.header = null;
                            errorMessageModel.displayMsg = null;
                        }
                        Intent returnIntent = new Intent();

                        returnIntent.putExtra("errorMessageModel", errorMessageModel);
                        // Request code 13 marks a failed NexGen payment; the error model travels
                        // in the same intent.
                        returnIntent.putExtra("request_code", 13);
                        setResult(RESULT_OK, returnIntent);
                    } else {
                        // Precedence: a non-empty paymentMessage, then the msg parameter (null if
                        // "msg" appears in the URL but not as a parameter name), then the generic
                        // something-went-wrong text.
                        if (url.contains("paymentMessage") && StringUtils.isNotNullOrEmpty(Uri.parse(url).getQueryParameter("paymentMessage"))) {
                            msg = Uri.parse(url).getQueryParameter("paymentMessage");
                        } else if (url.contains("msg")) {
                            msg = Uri.parse(url).getQueryParameter("msg");
                        } else {
                            msg = defaultMsg;
                        }
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("errorMessage", msg);
                        setResult(RESULT_CANCELED, returnIntent);
                    }


                    finish();
                    MyApplication.getInstance().selectedAddressId = "WebView Payment Screen";
                }
            });
        }

    }

    private String getPaymentId() {
        return getIntent().getStringExtra("payment_id");
    }

    /**
     * Toolbar back path: reports abandonment with reason back_click, returns request code 14 for
     * NexGen payments, finishes, then logs a non-physical back click. Non-NexGen callers get no
     * explicit result, so the activity's default RESULT_CANCELED applies.
     */
    private void exitPayment() {
        NexGenPaymentEventManager.getInstance().sendPaymentStatusUserAbandonEvent(getPaymentId(), "back_click");
        if (isNexGenPayment) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("request_code", 14);
            setResult(RESULT_OK, returnIntent);
        }
        finish();
        AnalyticsTracker.trackBackClick(this, "WebView Payment Screen", false, "WebView Payment Screen", MyApplication.getInstance().selectedAddressId);
        JFlEvents.getInstance().getGeneralEvents().setScreenName("WebView Payment Screen").setPhysicalBack(false).send();
    }

    /**
     * A failure in the customised screen view is logged and swallowed so the second screen-view
     * event is still sent.
     */
    private void trackScreen() {
        try {
            AnalyticsTracker.postScreenViewWithCustomisation(this, "WebView Payment Screen", MyApplication.getInstance().selectedAddressId);
        } catch (Exception e) {
            DominosLog.logError("PaymentWebViewActivity", e.getMessage());

        }
        JFlEvents.getInstance().getScreenViewEvents().setScreenName("WebView Payment Screen").send();
    }

    private void configureWebView() {
        WebSettings webSettings = paymentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // A wide viewport with initial scale 1 lets the page lay out at its own width and start
        // zoomed out to fit the screen.
        paymentWebView.getSettings().setUseWideViewPort(true);

        paymentWebView.setInitialScale(1);
        // No cache, so each payment step is fetched from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        paymentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every page finish, including later redirects, so the dialog may already
                // be dismissed by then.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }


            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {

                // No dialog is shown once the activity is finishing.
                if (!isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentWebViewActivity.this);
                    String message = "There is Security exception with this link.You want to proceed";
                    builder.setTitle("Security Exception");
                    builder.setMessage(message);
                    builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    // Returning true means the WebView never loads a URL on its own, so non-final
                    // URLs are loaded explicitly with loadUrl, while final URLs go to checkUrl and
                    // are not loaded. Exceptions are logged and the navigation is still consumed.
                    if (!StringUtils.isNullOrEmpty(completeUrl) && url.contains(completeUrl) && url.contains("action")) {
                        checkUrl(url);

                    } else {
                        view.loadUrl(url);
                    }


                } catch (Exception e) {
                    DominosLog.logError("PaymentWebViewActivity", e.getMessage());
                }
                return true;
            }
        });


        try {


            // PayU path: posts the prepared form data and returns, even if the bundle or config is
            // missing and nothing gets loaded.
            if (getIntent().getBooleanExtra("is_from_payu", false)) {
                Bundle bundle;
                bundle = getIntent().getExtras();
                PayuConfig payuConfig = null;
                if (bundle != null) {
                    payuConfig = bundle.getParcelable("payuConfig");
                    if (payuConfig != null) {
                        // Environment 0 posts to the production host secure.payu.in; any other
                        // value posts to test.payu.in.
                        String paymentUrl = payuConfig.getEnvironment() == 0 ? "https://secure.payu.in/_payment" : "https://test.payu.in/_payment";

                        byte[] webViewData = payuConfig.getData().getBytes("UTF-8");
                        paymentWebView.postUrl(paymentUrl,webViewData);
                    }
                }

                return;
            }


            // Transaction path, tried in order: a decoded base64 ACS template, a POST of encoded
            // data, or a plain GET of processTransactionURL.
            if (getIntent().getBooleanExtra("KEY_LOAD_TRANSACTION_URL", false)) {
                if (getIntent().getBooleanExtra("is_unified", false) && !StringUtils.isNullOrEmpty(getIntent().getStringExtra("base_64_acs_template"))) {

                    String base64String = getIntent().getStringExtra("base_64_acs_template");

                    String htmlContent = NexGenPaymentUtilKt.decodeBase64ToHtml(base64String);

                    // The decoded HTML is loaded with a null base URL.
                    paymentWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);

                } else if (getIntent().getStringExtra("key_post_encoded_data") != null && StringUtils.isNotNullOrEmpty(getIntent().getStringExtra("key_post_encoded_data"))) {

                    // The encoded string is sent as the UTF-8 body of a POST to
                    // processTransactionURL.
                    byte[] data = getIntent().getStringExtra("key_post_encoded_data").getBytes("UTF-8");

                    paymentWebView.postUrl(getIntent().getStringExtra("processTransactionURL"), data);

                } else {

                    paymentWebView.loadUrl(getIntent().getStringExtra("processTransactionURL"));

                }
                return;
            }
            // Inline HTML is used only when no transaction URL flag is set.
            if (!StringUtils.isNullOrEmpty(getIntent().getStringExtra("initiate_html"))) {
                paymentWebView.loadData(getIntent().getStringExtra("initiate_html"), "text/html", "UTF-8");
                return;
            }

            // Last fallback: the extra_data extra is loaded as a URL.
            paymentWebView.loadUrl(getIntent().getStringExtra("extra_data"));
        } catch (Exception e) {
            // getBytes("UTF-8") declares a checked exception, and any load failure ends here and
            // is only logged.
            DominosLog.logError("PaymentWebViewActivity", e.getMessage());
        }
    }

    /**
     * The NexGen toolbar shows only when isNexGenPayment is set and final_price is non-empty;
     * otherwise the standard toolbar stays. Its back listener goes to exitPayment.
     */
    private void configureNexGenToolbar() {
        String totalPrice = getIntent().getStringExtra("final_price");
        String discountPrice = getIntent().getStringExtra("final_discount");
        if (isNexGenPayment && getIntent() != null) {
            mToolbar.setVisibility(View.GONE);
            mNexGenToolbar.setVisibility(View.VISIBLE);
            mNexGenToolbarShadow.setVisibility(View.VISIBLE);
            mNexGenToolbar.setTitle(getResources().getString(R.string.make_payment), "WebView Payment Screen");
            mNexGenToolbar.hidePriceBreakDownView();
            mNexGenToolbar.setListener(this::exitPayment);
            if (StringUtils.isNotNullOrEmpty(totalPrice)) {
                mNexGenToolbar.setPriceAndDiscountValue(totalPrice, discountPrice);
            } else {
                mToolbar.setVisibility(View.VISIBLE);
                mNexGenToolbar.setVisibility(View.GONE);
                mNexGenToolbarShadow.setVisibility(View.GONE);
            }
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            mNexGenToolbar.setVisibility(View.GONE);
            mNexGenToolbarShadow.setVisibility(View.GONE);
        }
    }


    /**
     * Physical back: same abandonment flow as exitPayment but with reason physical_back. The
     * result must be set before super.onBackPressed, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        NexGenPaymentEventManager.getInstance().sendPaymentStatusUserAbandonEvent(getPaymentId(), "physical_back");
        AnalyticsTracker.trackBackClick(this, "WebView Payment Screen", true, "WebView Payment Screen", MyApplication.getInstance().selectedAddressId);
        JFlEvents.getInstance().getGeneralEvents().setScreenName("WebView Payment Screen").setPhysicalBack(true).send();

        MyApplication.getInstance().selectedAddressId = "WebView Payment Screen";
        if (isNexGenPayment) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("request_code", 14);
            setResult(RESULT_OK, returnIntent);
        }
        super.onBackPressed();
    }


    /**
     * Order matters: views are bound before use, isNexGenPayment is read before
     * configureNexGenToolbar, and completeUrl is set before configureWebView starts loading, since
     * its client reads that field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web_view);
        ButterKnife.bind(this);
        isNexGenPayment = getIntent().getBooleanExtra("key_is_nex_gen_payment_from", false);
        setSupportActionBar(mToolbar);
        setupToolbar();
        setUpToolBar(mToolbar);
        loadingDialog = new AnimatedProgressDialog(this);
        loadingDialog.show();
        completeUrl = getIntent().getStringExtra("paymentCompleteUrl");
        configureNexGenToolbar();
        configureWebView();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Toolbar up goes through exitPayment, and super still runs afterwards.
        if (id == android.R.id.home) {
            exitPayment();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs each time the screen resumes, not only on first creation.
        trackScreen();
        super.onResume();
    }
}
