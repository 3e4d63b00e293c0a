/*
 * Drives a wallet checkout screen in up to three steps: linking the wallet by requesting a
 * one-time code for a typed email and mobile number, verifying the six-digit code, and paying.
 * onCreate reads the order from the launching intent and shows either the pay-now card, when the
 * wallet is linked and a payment response came along, or the linking card. requestOtp keeps the
 * returned state, which the verify body later sends; a successful submitOtp calls
 * fetchPaymentDetails, which replaces paymentWebResponse and amount and shows the pay-now card.
 * Pay now then either processes the wallet payment through CartViewModel or opens a web view with
 * stored HTML, chosen by the response's action. A broadcast receiver, registered between onResume
 * and onStop, fills the six digit boxes from a message text.
 */
package com.Bralenor.activity.payment;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConstants;
import com.Bralenor.Constants;
import com.Bralenor.viewModel.CartViewModel;
import androidx.lifecycle.ViewModelProviders;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.models.payment.PaytmResponseModel;
import com.Bralenor.models.payment.PaytmVerifyResponse;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PaytmActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.order_total_layout)
    CardView mOrderLayout;
    @BindView(R.id.order_total)
    TextView mTotalOrderAmount;
    @BindView(R.id.pay_now)
    TextView mPayNowButton;
    @BindView(R.id.pay_now_layout)
    CardView paynowLayout;

    @BindView(R.id.email_layout)
    CardView mLinkingWalletLayout;
    @BindView(R.id.mobile_number)
    EditText mMobileNUmber;
    @BindView(R.id.email_address)
    EditText mEmailAddress;
    @BindView(R.id.request_otp)
    TextView mRequestOtpButton;

    @BindView(R.id.otp_card_layout)
    CardView mOtpcardLayout;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.first_digit)
    EditText mFirstDigit;
    @BindView(R.id.second_digit)
    EditText mSecondDigit;
    @BindView(R.id.third_digit)
    EditText mThirdDigit;
    @BindView(R.id.fourth_digit)
    EditText mFourthDigit;
    @BindView(R.id.fifth_digit)
    EditText mFIfthDigit;

    @BindView(R.id.six_digit)
    EditText mSixthDigit;
    @BindView(R.id.resend_otp)
    TextView resendOtp;
    @BindView(R.id.submit_button)
    TextView mSubmitButton;
    /**
     * Order id from the intent; sent in each of the three request bodies built here, appended to
     * the payment-details URL, and passed on to the thank-you and web view screens.
     */
    private String orderTransactionId;
    private String paymentId;
    private boolean redeemDominosWallet;
    /**
     * Order total, first parsed from the intent's price string and later replaced by the tender
     * amount from fetchPaymentDetails; request bodies send its Double text, such as 250.0.
     */
    private Double amount;
    /**
     * Latest payment-step response, from the intent or from fetchPaymentDetails; its action
     * decides what pay now does.
     */
    private PaymentWebResponse paymentWebResponse;
    private String paymentOfferId;
    private int dominosWalletBalance;
    private String secondaryPaymentId;
    /**
     * Last code taken from a message; reset to empty before each extraction.
     */
    private String otp;
    /**
     * Value returned by a successful code request; the verify body carries it only when it is
     * non-empty.
     */
    private String state;
    private boolean isOtpVerified = false;
    /**
     * Non-null only while registered; onResume and onStop test it so the receiver is not
     * registered or unregistered twice.
     */
    public OtpSmsReceiver smsReceiver;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        AnalyticsTracker.trackScreenView(this, "Paytm Screen", null);
        setupToolbar();
        setUpToolBar(mToolbar);
        mToolbar.setTitle(getResources().getString(R.string.link_wallet));
        // Extras are read only when the intent carries any; price goes through Double.valueOf, so
        // it must be decimal text such as 249.5.
        if (getIntent() != null && getIntent().getExtras() != null) {
            paymentWebResponse = (PaymentWebResponse) getIntent().getSerializableExtra("paytm_add_balance_data");
            orderTransactionId = getIntent().getStringExtra("ordertransactionid");
            paymentId = getIntent().getStringExtra("payment_id");
            amount = Double.valueOf(getIntent().getStringExtra("price"));
            secondaryPaymentId = getIntent().getStringExtra("secondary_payment_id");
            paymentOfferId = getIntent().getStringExtra("payment_offer_id");
            dominosWalletBalance = getIntent().getIntExtra("dominos_wallet_balance", 0);
            redeemDominosWallet = getIntent().getBooleanExtra("is_redeem_dominos_wallet", false);
        }
        // Math.round shows whole units, so 249.5 is shown as 250.
        mTotalOrderAmount.setText(getResources().getString(R.string.rupees) + " " + Math.round(amount));

        // With the wallet linked but no payment response, neither show method runs here.
        boolean paytmLinked = getIntent().getBooleanExtra("paytm linked", false);
        if (paytmLinked) {
            if (paymentWebResponse != null) {
                showPayNowLayout();
                mToolbar.setTitle(getResources().getString(R.string.confirm_payment));
            }
        } else {
            showWalletLinking();
        }

        // Each box gets its own watcher, which moves focus between the boxes and re-checks whether
        // submit may be enabled.
        mFirstDigit.addTextChangedListener(new OtpDigitWatcher(mFirstDigit));
        mSecondDigit.addTextChangedListener(new OtpDigitWatcher(mSecondDigit));
        mThirdDigit.addTextChangedListener(new OtpDigitWatcher(mThirdDigit));
        mFourthDigit.addTextChangedListener(new OtpDigitWatcher(mFourthDigit));
        mFIfthDigit.addTextChangedListener(new OtpDigitWatcher(mFIfthDigit));
        mSixthDigit.addTextChangedListener(new OtpDigitWatcher(mSixthDigit));

        hideKeyboard(this);

    }

    /**
     * Styles the toolbar with white title text and a back icon; onCreate sets its own title right
     * after.
     */
    private void setupToolbar() {
        mToolbar.setTitle(getResources().getString(R.string.cod));
        mToolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        mToolbar.setNavigationIcon(R.drawable.back_white);
    }


    /**
     * Single click entry for the bound buttons. Request and resend both send a new code request.
     * Pay now follows paymentWebResponse.action: PROCESS_PAYMENT pays with the wallet payload,
     * PAYTM_ADD_MONEY opens the add-money page, and any other action or a null response does
     * nothing.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.request_otp:
            case R.id.resend_otp:
                requestOtp();
                break;
            case R.id.submit_button:
                submitOtp();
                break;
            case R.id.pay_now:
                if (paymentWebResponse != null) {
                    if (paymentWebResponse.action.equals("PROCESS_PAYMENT")) {
                        processPaytmPayment(orderTransactionId, paymentWebResponse.paytmWalletPayload);
                    } else if (paymentWebResponse.action.equals("PAYTM_ADD_MONEY")) {
                        handlePaytmAddMoney();
                    }
                }
                break;
        }
    }

    /** Pays with the linked wallet; a THANKYOU answer opens the order's thank-you screen. */
    private void processPaytmPayment(String orderTransactionId, HashMap<String, String> paytmWalletPayload) {
        // A missing payload returns before the progress dialog is shown, so no dialog is left
        // open.
        if (paytmWalletPayload == null) {
            return;
        }
        DialogUtil.showProgressDialog(this, false);
        // The observer hides the dialog on each result; null shows a generic error, success with a
        // THANKYOU action opens the thank-you screen, and success with any other action only
        // closes the dialog.
        ViewModelProviders.of(this).get(CartViewModel.class)
                .processWalletPayment(Constants.PAYTM_WALLET_PROCESS_URL, paytmWalletPayload)
                .observe(this, response -> {
                    DialogUtil.hideProgressDialog();
                    if (response == null) {
                        Util.showErrorDialog(PaytmActivity.this, null, null);
                    } else if (response.errors == null && "SUCCESS".equalsIgnoreCase(response.status)) {
                        if ("THANKYOU".equals(response.action)) {
                            startActivity(new Intent(PaytmActivity.this, ThankyouActivity.class)
                                    .putExtra("ordertransactionid", orderTransactionId));
                        }
                    } else if (response.errors != null && response.errors.size() > 0) {
                        Util.showErrorDialog(PaytmActivity.this, response.errors.get(0).displayMsg, response.errors.get(0).header);
                    }
                });
    }

    /**
     * Saves the response's initiate HTML in preferences and opens the web view; empty HTML does
     * nothing.
     */
    private void handlePaytmAddMoney() {
        if (!StringUtils.isEmpty(paymentWebResponse.initiateHtml)) {
            PrefUtil.remove(this, "pref_payment_html_response");
            PrefUtil.putString(this, "pref_payment_html_response", paymentWebResponse.initiateHtml);
            openPaytmWebView(redeemDominosWallet, paymentId, paymentWebResponse.paymentCompletionUrl, orderTransactionId);
        }
    }

    /**
     * Starts the web view for a result with request code 118; the HTML it passes is read back from
     * the preference key handlePaytmAddMoney just wrote.
     */
    private void openPaytmWebView(boolean redeemDominosWallet, String paymentId, String paymentCompleteUrl, String orderTransactionId) {
        startActivityForResult(new Intent(this, PaymentWebViewActivity.class)
                .putExtra("is_redeem_dominos_wallet", redeemDominosWallet)
                .putExtra("payment_id", paymentId)
                .putExtra("paymentCompleteUrl", paymentCompleteUrl)
                .putExtra("initiate_html", PrefUtil.getString(this, "pref_payment_html_response", ""))
                .putExtra("ordertransactionid", orderTransactionId), 118);
    }

    /**
     * Sends the entered code for verification; with no network nothing happens. The progress
     * dialog stays up on success because fetchPaymentDetails hides it when its own answer arrives;
     * here it is hidden only for an error list or a request error, both of which also log a
     * payment-failure event.
     */
    private void submitOtp() {
        if (Util.isNetworkAvailable(this)) {
            try {
                HashMap<String, String> headers = new HashMap<>();
                DialogUtil.showProgressDialog(this, false);
                ApiRequest apiRequest = new ApiRequest<>(this, 1,
                        47, AppConstants.verifyPaytmOtpUrl,
                        headers, buildVerifyBody(),
                        PaytmVerifyResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onRecieve(Object response) {
                        PaytmVerifyResponse verifyResponse = (PaytmVerifyResponse) response;
                        if (verifyResponse.status.equalsIgnoreCase("success")) {
                            mToolbar.setTitle(getResources().getString(R.string.confirm_payment));
                            fetchPaymentDetails();
                        } else if (verifyResponse.errors != null && verifyResponse.errors.size() > 0) {
                            DialogUtil.hideProgressDialog();
                            Util.showErrorDialog(PaytmActivity.this, verifyResponse.errors.get(0).displayMsg, verifyResponse.errors.get(0).header);
                            AnalyticsTracker.trackEvent(PaytmActivity.this, "paymentFailure",
                                    "Failure", "Payment Failure", verifyResponse.errors.get(0).displayMsg, null, null);
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String message, String header) {
                        DialogUtil.hideProgressDialog();
                        Util.showErrorDialog(PaytmActivity.this, message, header);
                        AnalyticsTracker.trackEvent(PaytmActivity.this, "paymentFailure",
                                "Failure", "Payment Failure", message, null, null);
                    }
                }));
                apiRequest.setShouldCache(false);
                RequestManager.addRequest(apiRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Verify body: cart id from preferences, mobile number as typed, the six boxes joined into the
     * code, order id, amount as text, and state when non-empty. A JSON failure is printed and the
     * fields put so far are still returned.
     */
    private String buildVerifyBody() {
        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("cartId", PrefUtil.getString(this, "pref_cart_id", ""));
            jsonBody.put("mobile", mMobileNUmber.getText().toString());
            jsonBody.put("otp", getEnteredOtp());
            jsonBody.put("orderTransactionId", orderTransactionId);
            jsonBody.put("amount", amount + "");
            if (!StringUtils.isEmpty(state)) {
                jsonBody.put("state", state);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBody.toString();
    }

    /**
     * Joins the boxes in order; an empty box shortens the result, so boxes 1, 2, empty, 4, 5, 6
     * give 12456.
     */
    private String getEnteredOtp() {
        StringBuilder otp = new StringBuilder();
        otp.append(mFirstDigit.getText().toString());
        otp.append(mSecondDigit.getText().toString());
        otp.append(mThirdDigit.getText().toString());
        otp.append(mFourthDigit.getText().toString());
        otp.append(mFIfthDigit.getText().toString());
        otp.append(mSixthDigit.getText().toString());
        return otp.toString();
    }

    /**
     * Asks the server to send a code for the typed mobile and email. Success keeps the returned
     * state for the verify call and switches to the code step; an error list shows its first error
     * and logs a payment-failure event. Its own animated dialog is dismissed on both response
     * paths.
     */
    private void requestOtp() {
        if (Util.isNetworkAvailable(this)) {
            try {
                HashMap<String, String> headers = new HashMap<>();
                final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(PaytmActivity.this);
                loadingDialog.show();
                ApiRequest apiRequest = new ApiRequest<>(this, 1,
                        46, AppConstants.requestPaytmOtpUrl,
                        headers, buildOtpRequestBody(),
                        PaytmResponseModel.class, new ResponseListenerWrapper(new ResponseListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onRecieve(Object response) {
                        loadingDialog.dismiss();
                        PaytmResponseModel otpNumberResponse = (PaytmResponseModel) response;
                        if (otpNumberResponse.status.equalsIgnoreCase("success")) {
                            state = otpNumberResponse.state;
                            showOtpStep();
                        } else if (otpNumberResponse.errors != null && otpNumberResponse.errors.size() > 0) {
                            Util.showErrorDialog(PaytmActivity.this, otpNumberResponse.errors.get(0).displayMsg, otpNumberResponse.errors.get(0).header);
                            AnalyticsTracker.trackEvent(PaytmActivity.this, "paymentFailure",
                                    "Failure", "Payment Failure", otpNumberResponse.errors.get(0).displayMsg, null, null);
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String message, String header) {
                        loadingDialog.dismiss();
                        Util.showErrorDialog(PaytmActivity.this, message, header);
                        AnalyticsTracker.trackEvent(PaytmActivity.this, "paymentFailure",
                                "Failure", "Payment Failure", message, null, null);
                    }
                }));
                apiRequest.setShouldCache(false);
                RequestManager.addRequest(apiRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the linking card, shows the order and code cards, starts the 45-second resend lock and
     * focuses the first box.
     */
    private void showOtpStep() {
        mLinkingWalletLayout.setVisibility(View.GONE);
        mOrderLayout.setVisibility(View.VISIBLE);
        mOtpcardLayout.setVisibility(View.VISIBLE);
        startResendTimer();
        hideKeyboard(this);
        mFirstDigit.requestFocus();
        // The keyboard is opened after a 200 ms delay rather than at once.
        mFirstDigit.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(PaytmActivity.this);
            }
        }, 200);
    }

    /** The payment step's body: cart, primary payment and offer, and the wallet's secondary payment when it is redeemed. */
    private String buildPaymentRequestBody(boolean redeemDominosWallet, String orderTransactionId, String paymentId,
                                           String paymentOfferId, String secondaryPaymentId) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("cartId", PrefUtil.getString(this, "pref_cart_id", ""));
            jsonBody.put("primaryPaymentId", paymentId);
            if (!StringUtils.isEmpty(paymentOfferId)) {
                jsonBody.put("offerId", paymentOfferId);
            }
            // The secondary id is sent only when redemption is on and the id is non-empty; with
            // redemption off it is dropped.
            if (redeemDominosWallet && !StringUtils.isEmpty(secondaryPaymentId)) {
                jsonBody.put("secondaryPaymentId", secondaryPaymentId);
            }
            jsonBody.put("orderTransactionId", orderTransactionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBody.toString();
    }

    /**
     * Code-request body: email and mobile as typed, order id, and amount as Double text such as
     * 249.5.
     */
    private String buildOtpRequestBody() {
        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("email", mEmailAddress.getText().toString());
            jsonBody.put("mobile", mMobileNUmber.getText().toString());
            jsonBody.put("orderTransactionId", orderTransactionId);
            jsonBody.put("amount", amount + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBody.toString();
    }

    /**
     * Shows the linking card and hides the code and pay-now cards. Stored email and mobile fill
     * their fields only while the field is empty, so typed text is kept; the cursor goes to the
     * end, and the mobile field takes focus when it is filled.
     */
    private void showWalletLinking() {
        mLinkingWalletLayout.setVisibility(View.VISIBLE);
        mOrderLayout.setVisibility(View.VISIBLE);
        mOtpcardLayout.setVisibility(View.GONE);
        paynowLayout.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(PrefUtil.getString(this, "pref_email", ""))
                && StringUtils.isEmpty(mEmailAddress.getText().toString())) {
            mEmailAddress.setText(PrefUtil.getString(this, "pref_email", ""));
            mEmailAddress.setSelection(mEmailAddress.getText().length());
        }
        if (!StringUtils.isEmpty(PrefUtil.getString(this, "pref_user_mobile", "")) &&
                StringUtils.isEmpty(mMobileNUmber.getText().toString())) {
            mMobileNUmber.setText(PrefUtil.getString(this, "pref_user_mobile", ""));
            mMobileNUmber.setSelection(mMobileNUmber.getText().length());
            mMobileNUmber.requestFocus();
        }
        showKeyboard(this);
    }


    /**
     * Enables submit, with the green background, only when all six boxes hold at least one
     * character; otherwise it is disabled with the grey background.
     */
    private void updateSubmitButton() {
        if ((mFirstDigit.getText().toString()).length() > 0 &&
                (mSecondDigit.getText().toString()).length() > 0 &&
                (mThirdDigit.getText().toString()).length() > 0 &&
                (mFourthDigit.getText().toString()).length() > 0 &&
                (mFIfthDigit.getText().toString()).length() > 0 &&
                (mSixthDigit.getText().toString()).length() > 0) {
            mSubmitButton.setEnabled(true);
            mSubmitButton.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.background_green_button));
        } else {
            mSubmitButton.setEnabled(false);
            mSubmitButton.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.light_gray_fill_rounded_corner_background));
        }
    }


    /**
     * Toolbar home closes the screen and records a back click with false; hardware back records it
     * with true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            EventBuilder.trackBackClick("Paytm Screen", false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBuilder.trackBackClick("Paytm Screen", true);
    }


    /**
     * Moves focus after each edit: one character moves right, an empty box moves left, other
     * lengths stay put. If focusSearch finds no neighbour it returns null, and the resulting
     * exception is caught and printed, so updateSubmitButton still runs.
     */
    private class OtpDigitWatcher implements TextWatcher {
        private View digitView;

        OtpDigitWatcher(View view) {
            this.digitView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                EditText thisEditText = (EditText) findViewById(digitView.getId());
                if (s.toString().length() == 1) {
                    thisEditText.focusSearch(View.FOCUS_RIGHT).requestFocus();
                } else if (s.toString().length() == 0) {
                    thisEditText.focusSearch(View.FOCUS_LEFT).requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateSubmitButton();

        }
    }


    /**
     * Requests the next payment step for the current order once the OTP is verified.
     */
    public void fetchPaymentDetails() {
        if (Util.isNetworkAvailable(this)) {

            // The order id is appended straight to the base URL and also sent in the body.
            String url = AppConstants.paymentDetailsUrl + orderTransactionId;
            ApiRequest apiRequest = new ApiRequest<>(this,
                    1,
                    53, url
                    , null, buildPaymentRequestBody(redeemDominosWallet, orderTransactionId, paymentId, paymentOfferId, secondaryPaymentId),
                    PaymentWebResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                @Override
                public void onRecieve(Object response) {
                    // Closes the dialog that submitOtp left open.
                    DialogUtil.hideProgressDialog();
                    PaymentWebResponse paymentWebResponse = (PaymentWebResponse) response;
                    if (paymentWebResponse != null) {
                        // The response replaces the stored one even when it reports errors, and
                        // pay now later acts on the stored one.
                        PaytmActivity.this.paymentWebResponse = paymentWebResponse;
                        if ((paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS"))) {
                            if (!StringUtils.isEmpty(paymentWebResponse.action)) {
                                if (paymentWebResponse.action.equals("PROCESS_PAYMENT") || paymentWebResponse.action.equals("PAYTM_ADD_MONEY")) {
                                    // tenderAmount becomes the amount used by later request
                                    // bodies.
                                    amount = Double.valueOf(paymentWebResponse.tenderAmount);
                                    showPayNowLayout();
                                } else if (paymentWebResponse.action.equals("THANKYOU")) {
                                    startActivity(new Intent(PaytmActivity.this, ThankyouActivity.class)
                                            .putExtra("ordertransactionid", orderTransactionId));
                                }
                            }
                        } else if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                            Util.showErrorDialog(PaytmActivity.this, paymentWebResponse.errors.get(0).displayMsg, paymentWebResponse.errors.get(0).header);
                            AnalyticsTracker.trackEvent(PaytmActivity.this, "paymentFailure",
                                    "Failure", "Payment Failure", paymentWebResponse.errors.get(0).displayMsg, null, null);
                        }
                    }
                }

                @Override
                public void onErrorRecive(VolleyError error, String message, String header) {
                    DialogUtil.hideProgressDialog();
                    Util.showErrorDialog(PaytmActivity.this, message, header);
                }
            }));
            apiRequest.setShouldCache(true);
            RequestManager.addRequest(apiRequest);
        } else {
            // Without network, only the dialog from submitOtp is closed.
            DialogUtil.hideProgressDialog();
        }
    }


    /**
     * Shows pay-now and hides the code and linking cards; the order total card is left as it is.
     */
    private void showPayNowLayout() {
        paynowLayout.setVisibility(View.VISIBLE);
        mOtpcardLayout.setVisibility(View.GONE);
        mLinkingWalletLayout.setVisibility(View.GONE);
    }

    /**
     * Locks resend for 45 seconds and shows a countdown; onFinish hides the counter and re-enables
     * resend at full opacity.
     */
    private void startResendTimer() {
        count.setVisibility(View.VISIBLE);
        resendOtp.setAlpha(0.33f);
        resendOtp.setEnabled(false);

        new CountDownTimer(45000, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, padded to two digits: 30500 ms left shows 0:30.
                count.setText(String.format("0:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                count.setVisibility(View.GONE);
                resendOtp.setEnabled(true);
                resendOtp.setAlpha(1);
            }

        }.start();
    }

    /**
     * Listens for broadcasts with the action SmsReceiver; the null check keeps a second resume
     * from adding another receiver.
     */
    @Override
    protected void onResume() {
        if (smsReceiver == null) {
            smsReceiver = new OtpSmsReceiver();
            registerReceiver(smsReceiver, new IntentFilter("SmsReceiver"));
        }
        super.onResume();
    }


    /**
     * Unregisters and clears the receiver so the next onResume registers a new one; an unregister
     * failure is printed and ignored.
     */
    @Override
    protected void onStop() {
        try {
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Passes the message string extra to fillOtpFromSms; missing extras throw, and the exception
     * is caught here.
     */
    public class OtpSmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String message = intent.getExtras().getString("message");
                fillOtpFromSms(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first run of exactly six digits with no digit on either side, or null. In the
     * text Code 123456 valid it finds 123456, while a seven-digit run such as 1234567 is skipped.
     */
    private String extractDigits(String in) {
        Pattern p = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");
        Matcher m = p.matcher(in);
        String digits = null;
        if (m.find()) {
            digits = m.group();
        }
        return digits;
    }

    /**
     * Clears all six boxes first, so a message with no code leaves them empty. Each setText fires
     * the digit watchers, which move focus and refresh the submit button.
     */
    private void fillOtpFromSms(String msg) {
        try {
            otp = "";
            mFirstDigit.setText("");
            mSecondDigit.setText("");
            mThirdDigit.setText("");
            mFourthDigit.setText("");
            mFIfthDigit.setText("");
            mSixthDigit.setText("");

            otp = extractDigits(msg);
            if (!StringUtils.isEmpty(otp)) {
                // A match is always six digits, so charAt(0) to charAt(5) stay in range.
                mFirstDigit.setText("" + otp.charAt(0));
                mSecondDigit.setText("" + otp.charAt(1));
                mThirdDigit.setText("" + otp.charAt(2));
                mFourthDigit.setText("" + otp.charAt(3));
                mFIfthDigit.setText("" + otp.charAt(4));
                mSixthDigit.setText("" + otp.charAt(5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
