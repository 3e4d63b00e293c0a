/*
 * Runs a UPI payment screen in one of two flows, chosen by the "is_unified" extra. In the unified
 * flow, a chooser opens the initiate model's intent URL. When the chosen app returns, the poll URL
 * is checked every 5 seconds until success, failure, or a 2-minute deadline that makes one final
 * poll. In the other flow, startPaytmUpi opens a returned deep link, and onResume then fetches a
 * status request. That request is polled every 5 seconds and ends in verifyUnifiedPayment, which
 * the 2-minute deadline also forces. The two Handlers and the timedOut and awaitingUpiResult flags
 * are shared by both flows. A success opens order confirmation or thank-you, depending on the
 * delivery preference.
 */
package com.Bralenor.activity.payment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.FontSpan;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.models.payment.UnifiedInitiateModel;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.viewModel.PaymentViewModel;
import com.bralenor.srilanka.R;

import java.util.HashMap;

public class UPIPaymentActivity extends BaseActivity {

    //region :: Variables
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_open_app)
    TextView tvOpenApp;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_once_you)
    TextView tvOnceYou;

    /**
     * Posts the 120000 ms (2 minute) deadline; outcome branches and onDestroy clear its pending
     * callbacks.
     */
    private Handler timeoutHandler;
    /**
     * Posts the 5000 ms re-polls; clearing it stops the loop, because each poll only schedules the
     * next one.
     */
    private Handler pollHandler;

    private String finalOrderAmount;
    /**
     * Filled by startPaytmUpi once a deep link arrives, then read by onResume and by the deadline
     * in requestPaytmStatus; they stay null until then.
     */
    private String paytmMid, orderId, merchantRef, orderTransactionId;
    private String paymentId;
    /**
     * Registered in a field initializer because AndroidX requires registration before the activity
     * reaches STARTED; results go to onActivityResult below.
     */
    ActivityResultLauncher<Intent> upiAppLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onActivityResult);

    private PaymentViewModel viewModel;
    /**
     * Set just before the deep link opens and consumed by the next onResume, so the status request
     * runs once per return from the UPI app.
     */
    private boolean awaitingUpiResult = false;
    /**
     * Set by the deadline runnables; it stops further re-polls and makes pollPaymentStatus ignore
     * late responses.
     */
    private boolean timedOut = false;

    private boolean isUnified = false;
    private UnifiedInitiateModel unifiedInitiateModel;
    private PaymentOptions paymentOptions;

    private String processTransactionUrl;
    private PaymentWebResponse.PaytmUpiPayload paytmUpiPayload;

    //endregion

    //region :: Activity Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_payment);
        ButterKnife.bind(this);

        initToolbar();
        setUpToolBar(toolbar);

        viewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
        timeoutHandler = new Handler();
        pollHandler = new Handler();
        // An empty string is the fallback when no amount was stored.
        finalOrderAmount = PrefUtil.getString(this, "pref_final_order_amount", "");

        isUnified = getIntent().getBooleanExtra("is_unified", false);
        paymentOptions = (PaymentOptions) getIntent().getSerializableExtra("selected_payment_option");
        unifiedInitiateModel = (UnifiedInitiateModel) getIntent().getSerializableExtra("unified_initiate_model");

        processTransactionUrl = getIntent().getStringExtra("key_process_transaction_url");
        orderTransactionId = getIntent().getStringExtra("ordertransactionid");
        paymentId = getIntent().getStringExtra("payment_id");
        paytmUpiPayload = (PaymentWebResponse.PaytmUpiPayload) getIntent().getSerializableExtra("key_payload");

        // Only the unified flow opens an app immediately; the other flow needs a payload, and
        // without one the screen is just shown.
        if (isUnified) {
            openUpiChooser();
        } else {
            if (paytmUpiPayload != null) {
                startPaytmUpi(processTransactionUrl, paytmUpiPayload, orderTransactionId, finalOrderAmount);
            }
        }

        // Leaving for other payment options only finishes this screen, returning to the one below
        // it in the stack.
        findViewById(R.id.tv_other_payment)
                .setOnClickListener(view -> {
                    JFlEvents.getInstance().newEvent()
                            .setClickText("Other Payment Options")
                            .setScreenName("UPI Screen")
                            .sendClickEvent("click_other_payment_options");
                    finish();
                });

        // Runs after ButterKnife.bind so the TextViews already hold their layout text.
        styleTextViews();
    }

    /**
     * Reached only through upiAppLauncher, which only the unified chooser uses. The ActivityResult
     * is not inspected, so any return starts polling at once and arms the deadline. For example,
     * returning at t=0 gives polls at 0, 5, 10… seconds. At 120 s the deadline drops queued polls
     * and makes a final call, where a still-pending status shows the generic error.
     */
    private void onActivityResult(ActivityResult result) {
        BaseActivity.sendScreenViewEvent("UPI Screen");
        pollTransactionStatus(unifiedInitiateModel.nextActions.poll.url, false);
        if (timeoutHandler != null) {
            timeoutHandler.postDelayed(() -> {
                timedOut = true;
                // Clearing both handlers before the final poll keeps a queued 5-second poll from
                // running after it.
                timeoutHandler.removeCallbacksAndMessages(null);
                pollHandler.removeCallbacksAndMessages(null);
                pollTransactionStatus(unifiedInitiateModel.nextActions.poll.url, true);
            }, 120000);
        }
    }


    private void initToolbar() {

        toolbar.setTitle(getResources().getString(R.string.make_payment));

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_white));
        toolbar.setNavigationIcon(R.drawable.back_white);

    }

    /**
     * With a non-empty Android package name the intent is pinned to that app, otherwise any UPI
     * handler may answer; the chooser wraps it either way. Any exception, such as a missing model
     * field, shows the generic error dialog.
     */
    private void openUpiChooser() {
        try {
            String upiUrl = unifiedInitiateModel.nextActions.intent.url;
            Intent intent = null;
            if (paymentOptions.packageName != null &&
                    !StringUtils.isEmpty(paymentOptions.packageName.android)) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(upiUrl));
                intent.setPackage(paymentOptions.packageName.android);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(upiUrl));
            }
            Intent chooser = Intent.createChooser(intent, "Open with");
            upiAppLauncher.launch(chooser);
        } catch (Exception e) {
            Util.showErrorDialog(this, null, null);
        }
    }

    /**
     * Uses startActivity rather than the launcher, so the return from the app is noticed in
     * onResume through awaitingUpiResult. If the launch throws, the flag is reset so that onResume
     * does not request a status, and the no-UPI-app message is shown.
     */
    private void openDeeplink(String deepLink) {
        try {
            if (paymentOptions.packageName != null &&
                    !StringUtils.isEmpty(paymentOptions.packageName.android)) {
                launchUpiApp(paymentOptions.packageName.android, deepLink);
            } else if (paymentOptions.packageName != null &&
                    !StringUtils.isEmpty(paymentOptions.packageName.android)) {
                launchUpiApp(paymentOptions.packageName.android, deepLink);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(deepLink));
                startActivity(intent);
            }
        } catch (Exception e) {
            pbProgress.setVisibility(View.GONE);
            awaitingUpiResult = false;
            Util.showErrorDialog(this,
                    getString(R.string.text_no_upi_application), null);
            DominosLog.log("UPIPaymentActivity", e.getMessage());
        }
    }

    /**
     * A view intent restricted to the given package; if no activity in that package handles it,
     * startActivity throws and openDeeplink's catch reports it.
     */
    private void launchUpiApp(String upiPackageName, String upiUrl) {
        Intent rideTaxiIntent = new Intent();
        rideTaxiIntent.setAction(Intent.ACTION_VIEW);
        rideTaxiIntent.setData(Uri.parse(upiUrl));
        rideTaxiIntent.setPackage(upiPackageName);
        startActivity(rideTaxiIntent);
    }

    /**
     * Bolds fixed character ranges [start, end) of the three layout strings. If a text is shorter
     * than a range end, setSpan throws IndexOutOfBoundsException. The catch then only logs it, and
     * that text and any later ones keep their plain style.
     */
    private void styleTextViews() {

        try {
            Typeface boldPoppins = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

            Spannable span1 = new SpannableString(tvOpenApp.getText().toString());
            span1.setSpan(new FontSpan("", boldPoppins), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvOpenApp.setText(span1);

            Spannable span2 = new SpannableString(tvComplete.getText().toString());
            span2.setSpan(new FontSpan("", boldPoppins), 25, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            span2.setSpan(new FontSpan("", boldPoppins), 44, 53, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvComplete.setText(span2);

            Spannable span3 = new SpannableString(tvOnceYou.getText().toString());
            span3.setSpan(new FontSpan("", boldPoppins), 48, 72, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvOnceYou.setText(span3);
        } catch (Exception e) {
            DominosLog.log("UPIPaymentActivity", e.getMessage());
        }
    }

    //endregion

    //region :: external methods
    public void startPaytmUpi(String processTransactionUrl, PaymentWebResponse.PaytmUpiPayload paytmUpiPayload,
                              String orderTransactionId, String finalOrderAmount) {
        // The view model returns an observable; the lambda runs when the initiate response
        // arrives.
        viewModel.initiatePaytmUpi(paytmUpiPayload, processTransactionUrl)
                .observe(this, response -> {
                    try {
                        // Success needs resultStatus "S" (any case) plus deep link info; a null
                        // resultStatus throws and ends in the catch's generic error.
                        if (response != null && response.body != null && response.body.resultInfo != null
                                && response.body.resultInfo.resultStatus.equalsIgnoreCase("S") && response.body.deepLinkInfo != null) {

                            if (!StringUtils.isEmpty(response.body.deepLinkInfo.deepLink)) {
                                // The payment fields are saved before the app opens because
                                // onResume uses them to request the status after the user returns.
                                awaitingUpiResult = true;
                                paytmMid = paytmUpiPayload.body.mid;
                                orderId = paytmUpiPayload.body.orderId;
                                this.finalOrderAmount = finalOrderAmount;
                                merchantRef = paytmUpiPayload.body.extendInfo.mercUnqRef;
                                this.orderTransactionId = orderTransactionId;
                                openDeeplink(response.body.deepLinkInfo.deepLink);
                            }

                        } else if (response != null && response.status.equalsIgnoreCase("error")) {
                            pbProgress.setVisibility(View.GONE);
                            Util.showMessageDialog(this, response.displayMsg, response.header);
                        } else {
                            pbProgress.setVisibility(View.GONE);
                            Util.showErrorDialog(this, null, null);
                        }
                    } catch (Exception e) {
                        pbProgress.setVisibility(View.GONE);
                        Util.showErrorDialog(this, null, null);
                        DominosLog.log("UPIPaymentActivity", e.getMessage());
                    }
                });
    }

    /**
     * Only a non-final call clears timedOut, so the deadline's flag survives into the final
     * attempt. Outcomes are decided by transactionStatus, compared without case. SUCCESS navigates
     * on, FAILED shows an error, and anything else counts as pending. A missing or empty status is
     * treated as an error.
     */
    public void pollTransactionStatus(String pollUrl, boolean isFinalAttempt) {
        if (!isFinalAttempt) timedOut = false;
        viewModel.getUnifiedPaymentStatus(pollUrl)
                .observe(this, response -> {
                    try {
                        if (response != null && StringUtils.isNotEmpty(response.transactionStatus)) {
                            if (response.transactionStatus.equalsIgnoreCase("SUCCESS")) {
                                // Both handlers are cleared so neither a queued poll nor the
                                // deadline runs after navigation.
                                pollHandler.removeCallbacksAndMessages(null);
                                if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
                                BaseActivity.sendPaymentEvent(paymentId, true, "UPI Screen");
                                MyApplication.getInstance().previousScreenName = "UPI Screen";
                                if (PrefUtil.getBoolean(this,
                                        "pref_is_delivery", false)) {
                                    startActivity(new Intent(UPIPaymentActivity.this,
                                            OrderConfirmationActivity.class)
                                            .putExtra("ordertransactionid", orderTransactionId));
                                } else {
                                    startActivity(new Intent(UPIPaymentActivity.this,
                                            ThankyouActivity.class)
                                            .putExtra("ordertransactionid", orderTransactionId));
                                }
                            } else if (response.transactionStatus.equalsIgnoreCase("FAILED")) {
                                pbProgress.setVisibility(View.GONE);
                                pollHandler.removeCallbacksAndMessages(null);
                                if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
                                BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                                String message = "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments.";
                                String title = "Something went wrong";
                                // The server message replaces the default only when an error
                                // object is present and displayMsg is non-empty.
                                if (response.error != null && StringUtils.isNotEmpty(response.displayMsg)) {
                                    message = response.displayMsg;
                                }
                                Util.showErrorDialog(this, message, title);
                            } else {
                                //PENDING
                                if (isFinalAttempt) {
                                    pbProgress.setVisibility(View.GONE);
                                    if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
                                    pollHandler.removeCallbacksAndMessages(null);
                                    BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                                    showGenericError();
                                } else if (!timedOut) {
                                    pollHandler.postDelayed(() ->
                                            pollTransactionStatus(pollUrl, false), 5000);
                                }
                            }
                        } else {
                            pbProgress.setVisibility(View.GONE);
                            if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
                            pollHandler.removeCallbacksAndMessages(null);
                            BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                            showGenericError();
                        }
                    } catch (Exception ignored) {
                        pbProgress.setVisibility(View.GONE);
                        if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
                        pollHandler.removeCallbacksAndMessages(null);
                        BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                        showGenericError();
                    }
                });
    }

    /**
     * Polls the URL and request from requestPaytmStatus. A STATUS of "PENDING" repeats the same
     * request after 5 seconds. Any other STATUS goes to verifyUnifiedPayment unless the separate
     * status field says "error". For example, STATUS "TXN_SUCCESS" with an empty status verifies
     * at once.
     */
    public void pollPaymentStatus(String pollUrl, HashMap<String, String> request) {
        viewModel.pollPaytmStatus(pollUrl, request)
                .observe(this, response -> {
                    // After the deadline has fired, the forced verification owns the result, so
                    // any later poll response is ignored.
                    if (timedOut) return;
                    try {
                        if (response != null) {
                            if (response.STATUS.equalsIgnoreCase("PENDING")) {
                                pollHandler.postDelayed(() -> {
                                    pollPaymentStatus(pollUrl, request);
                                }, 5000);
                            } else if (StringUtils.isEmpty(response.status) || !response.status
                                    .equalsIgnoreCase("error")) {
                                verifyUnifiedPayment(paytmMid,
                                        orderId, finalOrderAmount, merchantRef,
                                        orderTransactionId);
                                if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
                                pollHandler.removeCallbacksAndMessages(null);
                            } else {
                                pbProgress.setVisibility(View.GONE);
                                if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
                                BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                                Util.showErrorDialog(UPIPaymentActivity.this,
                                        response.displayMsg,
                                        response.header);
                            }
                        } else {
                            pbProgress.setVisibility(View.GONE);
                            if (timeoutHandler != null) timeoutHandler.removeCallbacksAndMessages(null);
                            BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                            Util.showErrorDialog(UPIPaymentActivity.this, null, null);
                        }
                    } catch (Exception e) {
                        pbProgress.setVisibility(View.GONE);
                        BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                        Util.showErrorDialog(UPIPaymentActivity.this, null, null);
                        DominosLog.log("UPIPaymentActivity", e.getMessage());
                    }
                });

    }

    /**
     * Parameters shadow the fields of the same names; onResume passes the fields, and the deadline
     * reads the fields explicitly. A usable response needs status "SUCCESS", no errors, a URL and
     * a request map. That response arms the 2-minute deadline and starts pollPaymentStatus. When
     * the errors list is non-empty, its first entry supplies the dialog text.
     */
    public void requestPaytmStatus(String mid, String orderId, String orderAmount, String mercUnqRef, String orderTransactionId) {
        timedOut = false;
        viewModel.getPaytmStatusRequest(mid, orderId, orderAmount, mercUnqRef)
                .observe(this, response -> {
                    try {
                        if (response != null) {
                            // An empty errors list counts as no errors. A status other than
                            // "SUCCESS" or "error" shows no dialog here.
                            if ((response.errors != null && response.errors.size() > 0) || !response.status.equalsIgnoreCase("SUCCESS")) {
                                if (response.errors != null && response.errors.size() > 0) {
                                    BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                                    pbProgress.setVisibility(View.GONE);
                                    Util.showErrorDialog(UPIPaymentActivity.this,
                                            response.errors.get(0).displayMsg,
                                            response.errors.get(0).header);
                                } else if (response.status.equalsIgnoreCase("error")) {
                                    BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                                    pbProgress.setVisibility(View.GONE);
                                    Util.showMessageDialog(UPIPaymentActivity.this, response.displayMsg, response.header);
                                }

                            } else if (StringUtils.isEmpty(response.url) || response.request == null) {
                                BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                                pbProgress.setVisibility(View.GONE);
                                Util.showErrorDialog(UPIPaymentActivity.this, null, null);
                            } else {
                                // The deadline is armed before the first poll so that a poll loop
                                // that never leaves PENDING still ends in verification.
                                if (timeoutHandler != null) {
                                    timeoutHandler.postDelayed(() -> {
                                        timedOut = true;
                                        verifyUnifiedPayment(paytmMid,
                                                UPIPaymentActivity.this.orderId, finalOrderAmount, merchantRef,
                                                UPIPaymentActivity.this.orderTransactionId);
                                        timeoutHandler.removeCallbacksAndMessages(null);
                                        pollHandler.removeCallbacksAndMessages(null);
                                    }, 120000);
                                }
                                pollPaymentStatus(response.url, response.request);
                            }
                        } else {
                            BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                            pbProgress.setVisibility(View.GONE);
                            Util.showErrorDialog(UPIPaymentActivity.this, null, null);
                        }
                    } catch (Exception e) {
                        BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                        pbProgress.setVisibility(View.GONE);
                        Util.showErrorDialog(UPIPaymentActivity.this, null, null);
                        DominosLog.log("UPIPaymentActivity", e.getMessage());
                    }

                });

    }

    /**
     * Verification succeeds only when errors is null and action equals "THANKYOU" exactly, which
     * sends the success event and navigates. A null errors list with another action, or an empty
     * errors list, changes nothing on screen. A non-empty list shows its first entry.
     */
    public void verifyUnifiedPayment(String mid, String orderId, String orderAmount, String mercUnqRef, String orderTransactionId) {
        viewModel.verifyPaytmTransaction(mid, orderId, orderAmount, mercUnqRef, orderTransactionId)
                .observe(this, response -> {
                    try {
                        if (response != null) {
                            if (response.errors == null) {
                                if (!StringUtils.isEmpty(response.action) &&
                                        response.action.equals("THANKYOU")) {
                                    BaseActivity.sendPaymentEvent(paymentId, true, "UPI Screen");
                                    MyApplication.getInstance().previousScreenName = "UPI Screen";
                                    if (PrefUtil.getBoolean(this,
                                            "pref_is_delivery", false)) {
                                        startActivity(new Intent(UPIPaymentActivity.this,
                                                OrderConfirmationActivity.class)
                                                .putExtra("ordertransactionid", orderTransactionId));
                                    } else {
                                        startActivity(new Intent(UPIPaymentActivity.this,
                                                ThankyouActivity.class)
                                                .putExtra("ordertransactionid", orderTransactionId));

                                    }
                                }
                            } else if (response.errors.size() > 0) {
                                pbProgress.setVisibility(View.GONE);
                                BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                                Util.showErrorDialog(UPIPaymentActivity.this,
                                        response.errors.get(0).displayMsg,
                                        response.errors.get(0).header);
                            }
                        } else {
                            BaseActivity.sendPaymentEvent(paymentId, false, "UPI Screen");
                            pbProgress.setVisibility(View.GONE);
                            Util.showErrorDialog(UPIPaymentActivity.this, null, null);
                        }
                    } catch (Exception e) {
                        // Exceptions here are only logged; no dialog is shown and the progress bar
                        // keeps its state.
                        DominosLog.log("UPIPaymentActivity", e.getMessage());
                    }

                });

    }

    //endregion

    //region :: Activity Override Methods
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar back arrow is reported with device-back false, and the previous
                // screen name is then set to this screen.
                AnalyticsTracker.trackBackClick(this, "UPI Screen",
                        false, "UPI Screen",
                        MyApplication.getInstance().previousScreenName);
                JFlEvents.getInstance().newEvent()
                        .setScreenName("UPI Screen")
                        .setDeviceBack(false)
                        .sendBackPressEvent();
                MyApplication.getInstance().previousScreenName = "UPI Screen";
                finish();
                break;
        }

        // Still delegates to the superclass after finishing, for the home case as well as for
        // other items.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; tracking still runs afterwards in this
        // method.
        super.onBackPressed();
        AnalyticsTracker.trackBackClick(this, "UPI Screen",
                true, "UPI Screen",
                MyApplication.getInstance().previousScreenName);
        JFlEvents.getInstance().newEvent()
                .setScreenName("UPI Screen")
                .setDeviceBack(true)
                .sendBackPressEvent();
        MyApplication.getInstance().previousScreenName = "UPI Screen";
    }


    @Override
    protected void onResume() {
        // Sends a screen view on every resume, including the return from a UPI app.
        BaseActivity.sendScreenViewEvent("UPI Screen");
        super.onResume();
        // The unified flow is notified through the launcher callback instead. Clearing the flag
        // first keeps a later resume from sending a second status request.
        if (!isUnified && awaitingUpiResult) {
            awaitingUpiResult = false;
            requestPaytmStatus(paytmMid, orderId, finalOrderAmount, merchantRef, orderTransactionId);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending deadline and poll runnables are dropped so that none of them runs after the
        // activity is destroyed.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    //endregion

    private void showGenericError() {
        // The same title and text that FAILED uses when the server gives no message.
        String message = "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments.";
        String title = "Something went wrong";
        Util.showErrorDialog(this, message, title);
    }
}
