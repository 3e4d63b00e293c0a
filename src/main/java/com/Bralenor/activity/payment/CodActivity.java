/*
 * Runs the cash-on-delivery confirmation screen and its OTP step in two flows, chosen each time by
 * the "isDeliverOnTrain" preference. The train flow posts a confirm-order JSON built by
 * buildConfirmOrderJson: first to the train confirm URL through fetchOrderStatus, then, after an
 * OTP is entered, to the verify URL through verifyTrainOtp. The regular flow posts payment JSON
 * through submitCodOtp, and the "action" in the server's reply decides whether it shows OTP entry,
 * the thank-you screen, or a remove-promo sheet that leads to removePromoAndRepay. Four
 * one-character boxes collect the OTP, and their watchers move focus and turn the submit button on
 * or off. An SMS broadcast receiver, registered in onResume and removed in onStop, can fill those
 * boxes. A 45-second countdown blocks resend until it ends.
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConfig;
import com.Bralenor.AppConstants;
import com.Bralenor.MyApplication;
import com.Bralenor.network.WebViewLauncher;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.PromoRemoveAmountListAdapter;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.ConfirmOrderModel;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.UserDetail;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CodActivity extends BaseActivity {
    /**
     * Parsed from the "price" extra and shown rounded; after a promo is removed it is replaced by
     * the payload's tenderAmount, and it is the amount passed to the price event.
     */
    private double orderAmount;
    /**
     * orderTransactionId is read only in the regular flow and stays null in the train flow.
     * enteredOtp is the four boxes joined on submit. The payment ids come from optional extras,
     * and autoFilledOtp holds the last code taken from an SMS.
     */
    private String orderTransactionId, enteredOtp, primaryPaymentId, secondaryPaymentId, autoFilledOtp;
    private boolean otpSubmitted = false;
    /**
     * Decides both whether the confirm-order JSON carries the OTP and whether a successful
     * fetchOrderStatus goes straight to the thank-you screen; submit sets it to true and resend
     * sets it to false.
     */
    private boolean trainOtpSubmitted = false;
    /**
     * Only when this is true is secondaryPaymentId added to the payment JSON.
     */
    private boolean redeemWalletEnabled;
    /**
     * Set while the remove-promo sheet is open, so a second REMOVE_PROMO reply cannot open another
     * sheet on top; either sheet button clears it.
     */
    private boolean removePromoSheetShowing = false;

    @BindView(R.id.total_order_amount)
    TextView mTotalOrderAmount;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.cod_txt)
    TextView codText;
    @BindView(R.id.confirm_order_layout)
    CardView mConfirmOrderLayout;
    @BindView(R.id.otp_layout)
    CardView mOtpLayout;
    /**
     * The four digit boxes each hold one character; DigitTextWatcher moves focus between them with
     * focusSearch, so their layout order is their entry order.
     */
    @BindView(R.id.first_digit)
    EditText mFirstDigit;
    @BindView(R.id.second_digit)
    EditText mSecondDigit;
    @BindView(R.id.third_digit)
    EditText mThirdDigit;
    @BindView(R.id.fourth_digit)
    EditText mFourthDigit;
    @BindView(R.id.submit_button)
    TextView mSubmitButton;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.resend_otp)
    TextView mResendOtp;

    @BindView(R.id.tnc_layout)
    LinearLayout mTnCLayout;
    @BindView(R.id.train_tnc_card)
    CardView mTncCard;

    /**
     * Non-null only between onResume and onStop, and used as the flag for whether the receiver is
     * registered.
     */
    public OtpSmsReceiver receiver;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cod);
        // Views must be bound before the watchers are attached and the labels filled below.
        ButterKnife.bind(this);

        AnalyticsTracker.trackScreenView(this, "Confirm Order Screen", null);

        setSupportActionBar(mToolbar);
        setupToolbar();
        setUpToolBar(mToolbar);

        // The watchers go on before any text is set, so later autofill also moves focus and
        // updates the submit button.
        mFirstDigit.addTextChangedListener(new DigitTextWatcher(mFirstDigit));
        mSecondDigit.addTextChangedListener(new DigitTextWatcher(mSecondDigit));
        mThirdDigit.addTextChangedListener(new DigitTextWatcher(mThirdDigit));
        mFourthDigit.addTextChangedListener(new DigitTextWatcher(mFourthDigit));

        // If the intent carries no extras, orderAmount stays 0 and the label shows the currency
        // string followed by 0.
        if (getIntent() != null && getIntent().getExtras() != null) {

            // The train flow reads neither the transaction id nor the wallet flag; instead it
            // shows the stored terms card.
            if (PrefUtil.getBoolean(this, "isDeliverOnTrain", false)) {
                // The "price" extra must hold a parseable number, because Double.valueOf throws on
                // null or on non-numeric text and nothing here catches it.
                orderAmount = Double.valueOf(getIntent().getStringExtra("price"));
                loadTrainTncs();
            } else {
                orderTransactionId = getIntent().getStringExtra("ordertransactionid");
                orderAmount = Double.valueOf(getIntent().getStringExtra("price"));
                redeemWalletEnabled = getIntent().getBooleanExtra("is_redeem_dominos_wallet", false);
            }

            // Both payment ids are optional; when primaryPaymentId is missing, buildPaymentJson
            // falls back to "CASH".
            if (getIntent().hasExtra("payment_id")) {
                primaryPaymentId = getIntent().getStringExtra("payment_id");
            }
            if (getIntent().hasExtra("secondary_payment_id")) {
                secondaryPaymentId = getIntent().getStringExtra("secondary_payment_id");
            }

        }
        if (AppConfig.isSriLanka) {
            codText.setText(getResources().getString(R.string.cod_txt_srilanka));
        } else {
            codText.setText(getResources().getString(R.string.cod_txt));
        }

        // Rounds to a whole number for display, so 499.5 shows as the currency string followed by
        // "500" and 499.4 as "499".
        mTotalOrderAmount.setText(getResources().getString(R.string.rupees) + Math.round(orderAmount));

        hideKeyboard(this);
    }

    private void setupToolbar() {
        mToolbar.setTitle(getResources().getString(R.string.cod));
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        mToolbar.setNavigationIcon(R.drawable.back_white);
    }

    /**
     * One handler serves the three buttons, and each branch checks the train preference again
     * rather than caching it.
     */
    @OnClick({R.id.resend_otp, R.id.confirm_order, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_order:
                // The request is queued before analytics is sent. The train flow reports step "3"
                // and the others "4", and the first flag is "Yes" only when a non-empty
                // "advanceTime" extra is present.
                confirmCodOrder();

                if (PrefUtil.getBoolean(this, "isDeliverOnTrain", false)) {
                    AnalyticsTracker.trackEvent(this, "checkout", "checkout_progress", "No", "No", "3", "Confirm Order", "Confirm Order Screen", MyApplication.getInstance().previousScreenName, null, null, null, null);
                } else if (getIntent().hasExtra("advanceTime") && !StringUtils.isEmpty(getIntent().getStringExtra("advanceTime"))) {
                    AnalyticsTracker.trackEvent(this, "checkout", "checkout_progress", "Yes", "No", "4", "Confirm Order", "Confirm Order Screen", MyApplication.getInstance().previousScreenName, null, null, null, null);
                } else {
                    AnalyticsTracker.trackEvent(this, "checkout", "checkout_progress", "No", "No", "4", "Confirm Order", "Confirm Order Screen", MyApplication.getInstance().previousScreenName, null, null, null, null);
                }

                break;
            // In the train flow, resend clears the submitted flag and calls the confirm endpoint
            // again; for a guest, a success reply shows the OTP layout and restarts the countdown.
            // The regular flow calls the resend endpoint with a progress dialog.
            case R.id.resend_otp:
                if (PrefUtil.getBoolean(this, "isDeliverOnTrain", false)) {
                    trainOtpSubmitted = false;
                    fetchOrderStatus();
                } else {
                    otpSubmitted = false;
                    resendOtp(true);
                }

                try {
                    AnalyticsTracker.trackEvent(this, "orderProgress", "Order Progress", "COD", "Resend OTP", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.submit_button:

                // The submit button is enabled only when all four boxes are non-empty, so this
                // normally gives four characters; for example "1", "2", "3", "4" become "1234".
                enteredOtp = mFirstDigit.getText().toString() +
                        mSecondDigit.getText().toString() +
                        mThirdDigit.getText().toString() +
                        mFourthDigit.getText().toString();

                // The flag must be set before verifyTrainOtp, because buildConfirmOrderJson reads
                // it there to decide whether to include enteredOtp.
                if (PrefUtil.getBoolean(this, "isDeliverOnTrain", false)) {
                    trainOtpSubmitted = true;
                    verifyTrainOtp();
                } else {
                    otpSubmitted = true;
                    submitCodOtp(enteredOtp, true);
                }

                try {
                    AnalyticsTracker.trackEvent(this, "orderProgress", "Order Progress", "COD", "Verify and Continue", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the confirm-order JSON with the entered OTP to the verify URL, and on success calls
     * fetchOrderStatus, which opens the thank-you screen because trainOtpSubmitted is now true.
     * With no network it does nothing and shows nothing.
     */
    private void verifyTrainOtp() {
        if (Util.isNetworkAvailable(this)) {
            try {
                final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
                loadingDialog.show();

                String url = AppConstants.VERIFY_TRAIN_OTP_URL;

                // The body is built now, when the user clicks, so it holds the OTP entered at that
                // moment.
                ApiRequest cartApiRequest = new ApiRequest<>(this, 1, 56, url, null, buildConfirmOrderJson(), BaseResponseModel.class, new ResponseListenerWrapper(new ResponseListener() {
                    @Override
                    public void onRecieve(Object response) {
                        loadingDialog.dismiss();
                        BaseResponseModel baseResponse = (BaseResponseModel) response;

                        // Success needs both a null errors list and a "SUCCESS" status. Otherwise
                        // the first error's message is shown, or, for "FAILED" with a message and
                        // no errors, that message with an empty header. Any other combination only
                        // closes the loader.
                        if (baseResponse.errors == null && baseResponse.status.equalsIgnoreCase("SUCCESS")) {
                            fetchOrderStatus();

                        } else if (baseResponse != null && baseResponse.errors != null && baseResponse.errors.size() > 0) {

                            AnalyticsTracker.trackEvent(CodActivity.this, "irctcError", "IRCTC Error", "Error", baseResponse.errors.get(0).displayMsg, null, null);
                            Util.showErrorDialog(CodActivity.this, baseResponse.errors.get(0).displayMsg, baseResponse.errors.get(0).header);
                        }else if (baseResponse.status.equalsIgnoreCase("FAILED")&&baseResponse.errors == null && !StringUtils.isEmpty(baseResponse.message)) {
                            Util.showErrorDialog(CodActivity.this, baseResponse.message, "");
                            AnalyticsTracker.trackEvent(CodActivity.this, "irctcError", "IRCTC Error", "Error", baseResponse.message, null, null);
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String message, String header) {
                        loadingDialog.dismiss();
                        Util.showErrorDialog(CodActivity.this, message, header);
                        AnalyticsTracker.trackEvent(CodActivity.this, "irctcError", "IRCTC Error", "Error", message, null, null);
                    }
                }));

                // With retry on, the request is queued, and the callbacks run later after the
                // response arrives.
                cartApiRequest.setRetryEnabled(true);
                RequestManager.addToRequestQueue(cartApiRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads a JSON array of strings stored under "paymentTnc"; Gson returns null for the empty
     * default, so the terms card stays hidden when nothing is stored.
     */
    private void loadTrainTncs() {

        ArrayList<String> tncList = Util.getGson().fromJson(PrefUtil.getString(this, "paymentTnc", ""),
                new TypeToken<List<String>>() {
                }.getType());

        if (tncList != null && tncList.size() > 0) {
            mTncCard.setVisibility(View.VISIBLE);
            showTncItems(tncList);
        }
    }


    /**
     * Posts the confirm-order JSON to the train confirm URL. Before an OTP is submitted, success
     * sends a logged-in user to the thank-you screen with the response, while a guest gets OTP
     * entry and the countdown. After submission, success always opens the thank-you screen.
     */
    private void fetchOrderStatus() {
        if (Util.isNetworkAvailable(this)) {
            try {
                final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
                loadingDialog.show();

                String url = AppConstants.TRAIN_CONFIRM_ORDER_URL;

                ApiRequest cartApiRequest = new ApiRequest<>(this, 1, 55, url, null, buildConfirmOrderJson(), TrackOrderResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                    @Override
                    public void onRecieve(Object response) {
                        loadingDialog.dismiss();
                        TrackOrderResponse orderStatusResponse = (TrackOrderResponse) response;

                        if (orderStatusResponse.errors == null && orderStatusResponse.status.equalsIgnoreCase("SUCCESS")) {

                            if (!trainOtpSubmitted) {
                                if (PrefUtil.getBoolean(CodActivity.this, "is_login", false)) {
                                    startActivity(new Intent(CodActivity.this, ThankyouActivity.class).putExtra("extra_data", orderStatusResponse));
                                } else {
                                    mConfirmOrderLayout.setVisibility(View.GONE);
                                    mOtpLayout.setVisibility(View.VISIBLE);
                                    startOtpCountdown();
                                    hideKeyboard(CodActivity.this);
                                }

                            } else {

                                startActivity(new Intent(CodActivity.this, ThankyouActivity.class).putExtra("extra_data", orderStatusResponse));
                            }

                        }else if ("Unauthorized_access".equals(orderStatusResponse.message) && !PrefUtil.getBoolean(CodActivity.this, "is_login", false)) {
                            mConfirmOrderLayout.setVisibility(View.GONE);
                            mOtpLayout.setVisibility(View.VISIBLE);
                            startOtpCountdown();
                        } else if (orderStatusResponse.errors != null && orderStatusResponse.errors.size() > 0) {
                            Util.showErrorDialog(CodActivity.this, orderStatusResponse.errors.get(0).displayMsg, orderStatusResponse.errors.get(0).header);

                            AnalyticsTracker.trackEvent(CodActivity.this, "irctcError", "IRCTC Error", "Error", orderStatusResponse.errors.get(0).displayMsg, null, null);
                        }

                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String message, String header) {
                        loadingDialog.dismiss();
                        Util.showErrorDialog(CodActivity.this, message, header);
                        AnalyticsTracker.trackEvent(CodActivity.this, "irctcError", "IRCTC Error", "Error", message, null, null);
                    }
                }));

                cartApiRequest.setRetryEnabled(true);
                RequestManager.addToRequestQueue(cartApiRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Inflates one row per string and appends it to mTnCLayout without clearing it first, so
     * calling this twice would show every term twice.
     */
    private void showTncItems(ArrayList<String> tncList) {

        if (tncList != null) {
            if (tncList.size() > 0) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                for (String tnc : tncList) {
                    View view = inflater.inflate(R.layout.irctc_tnc_item, null);
                    TextView tvTnc = (TextView) view.findViewById(R.id.tnc);
                    tvTnc.setText(tnc);
                    mTnCLayout.addView(view);
                }
            }

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar home button closes the screen and logs the back event with false;
            // onBackPressed logs the same event with true.
            finish();

            EventBuilder.trackBackClick("Confirm Order Screen", false);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBuilder.trackBackClick("Confirm Order Screen", true);
    }

    /**
     * Sends the payment request. The otp is null on the first confirm, so no instrumentDetails are
     * sent and the server's "action" picks the next step. showProgress is false when called from
     * removePromoAndRepay, which has already shown the dialog, and the transaction id is appended
     * straight to the URL.
     */
    public void submitCodOtp(final String otp, boolean showProgress) {
        if (Util.isNetworkAvailable(this)) {
            try {
                if (showProgress) {
                    DialogUtil.showProgressDialog(this, false);
                }
                String url = AppConstants.COD_PAYMENT_URL + orderTransactionId;
                ApiRequest apiRequest = new ApiRequest(this,
                        1,
                        53,
                        url,
                        null,
                        buildPaymentJson(otp),
                        PaymentWebResponse.class,
                        new ResponseListenerWrapper(new ResponseListener() {
                            @Override
                            public void onRecieve(Object response) {
                                PaymentWebResponse paymentWebResponse = (PaymentWebResponse) response;
                                if (paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                                    if (!StringUtils.isEmpty(paymentWebResponse.action)) {

                                        // The COD_OTP branch does not close the dialog itself;
                                        // resendOtp(false) closes it when the resend reply
                                        // arrives, and the OTP layout replaces the confirm card.
                                        if (paymentWebResponse.action.equals("COD_OTP")) {

                                            resendOtp(false);

                                            mConfirmOrderLayout.setVisibility(View.GONE);
                                            mOtpLayout.setVisibility(View.VISIBLE);

                                            // Waiting 200 ms lets the newly shown OTP layout
                                            // settle before the first box takes focus and the
                                            // keyboard opens.
                                            mFirstDigit.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mFirstDigit.requestFocus();
                                                    showKeyboard(CodActivity.this);
                                                }
                                            }, 200);

                                        } else if (paymentWebResponse.action.equals("THANKYOU")) {
                                            DialogUtil.dismissProgressDialog();
                                            Intent intent = new Intent(CodActivity.this, ThankyouActivity.class);

                                            // Unlike the train flow, which passes the whole
                                            // response, the regular flow passes only the
                                            // transaction id to the thank-you screen.
                                            intent.putExtra("ordertransactionid", orderTransactionId);

                                            startActivity(intent);

                                        } else if (paymentWebResponse.action.equals("REMOVE_PROMO")) {
                                            DialogUtil.dismissProgressDialog();

                                            // The same otp is passed along so the retry after
                                            // promo removal can send it again.
                                            if (!removePromoSheetShowing)
                                                showRemovePromoSheet(paymentWebResponse.removePromoPayload, otp);

                                        } else {
                                            DialogUtil.dismissProgressDialog();
                                        }
                                    } else {
                                        DialogUtil.dismissProgressDialog();
                                    }
                                } else if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                                    DialogUtil.dismissProgressDialog();
                                    Util.showErrorDialog(CodActivity.this, paymentWebResponse.errors.get(0).displayMsg, paymentWebResponse.errors.get(0).header);
                                } else {
                                    DialogUtil.dismissProgressDialog();
                                }

                            }

                            @Override
                            public void onErrorRecive(VolleyError error, String message, String header) {
                                DialogUtil.dismissProgressDialog();
                                Util.showErrorDialog(CodActivity.this, message, header);
                            }
                        }));
                apiRequest.setRetryEnabled(true);
                RequestManager.addToRequestQueue(apiRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the payment body; for example, with no primary id, the wallet off and otp "1234" it
     * gives cartId from prefs, primaryPaymentId "CASH" and instrumentDetails.codOTP "1234". Any
     * exception from put is caught and the fields added so far are still returned.
     */
    private String buildPaymentJson(String otp) {
        JSONObject paymentJson = new JSONObject();
        try {
            paymentJson.put("cartId", PrefUtil.getString(this, "pref_cart_id", ""));

            if (!StringUtils.isEmpty(primaryPaymentId)) {
                paymentJson.put("primaryPaymentId", primaryPaymentId);
            } else {
                paymentJson.put("primaryPaymentId", "CASH");
            }

            if (redeemWalletEnabled) {
                if (!StringUtils.isEmpty(secondaryPaymentId)) {
                    paymentJson.put("secondaryPaymentId", secondaryPaymentId);
                }
            }

            if (!StringUtils.isEmpty(otp)) {
                JSONObject instrumentDetails = new JSONObject();
                instrumentDetails.put("codOTP", otp);
                paymentJson.put("instrumentDetails", instrumentDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paymentJson.toString();
    }

    /**
     * Called from every digit watcher; the button is enabled, with the green background, only when
     * each of the four boxes has at least one character.
     */
    private void updateSubmitButtonState() {
        if (mFirstDigit.getText().toString().length() > 0 &&
                mSecondDigit.getText().toString().length() > 0 &&
                mThirdDigit.getText().toString().length() > 0 &&
                mFourthDigit.getText().toString().length() > 0) {
            mSubmitButton.setEnabled(true);
            mSubmitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.cod_green_small_button));
        } else {
            mSubmitButton.setEnabled(false);
            mSubmitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.cod_light_grey_fill_rounded_corner_background));
        }
    }

    /**
     * Starts a new 45-second timer that ticks each second on every call, and keeps resend disabled
     * and dimmed to 0.33 alpha until the timer finishes.
     */
    private void startOtpCountdown() {
        mCount.setVisibility(View.VISIBLE);
        mResendOtp.setAlpha(0.33f);
        mResendOtp.setEnabled(false);

        new CountDownTimer(45000, 1000) {

            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, padded to two digits: 44,999 ms gives "0:44" and 9,000 ms
                // gives "0:09".
                mCount.setText(String.format("0:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mCount.setVisibility(View.GONE);
                mResendOtp.setEnabled(true);
                mResendOtp.setAlpha(1.00f);
            }
        }.start();
    }

    /**
     * Assembles the train confirm-order body from the app-wide customer detail, the stored store
     * id and cart id, the intent price and the stored user fields, with the OTP only after
     * submission. Any exception, such as Long.valueOf on an empty cart id, makes the body an empty
     * string.
     */
    private String buildConfirmOrderJson() {
        try {


            ConfirmOrderModel confirmOrderModel = new ConfirmOrderModel();

            long date = MyApplication.getInstance().customerIrctcDetail.deliveryDate;
            MyApplication.getInstance().customerIrctcDetail.deliveryDate = date;

            confirmOrderModel.customerIrctcDetails = MyApplication.getInstance().customerIrctcDetail;

            // The address is built from fixed field values with type "Train"; only the store code
            // changes, and it comes from preferences.
            MyAddress myAddress = new MyAddress();
            myAddress.addressId = "1";
            myAddress.building_number = "qw";
            myAddress.storeCode = PrefUtil.getString(this, "irctc_store_id", "");
            myAddress.street_name = "B2";
            myAddress.address_type = "Train";

            confirmOrderModel.address = myAddress;
            confirmOrderModel.cartId = Long.valueOf(PrefUtil.getString(this, "pref_cart_id", ""));
            confirmOrderModel.deliveryType = "D";
            confirmOrderModel.price = Double.valueOf(getIntent().getStringExtra("price"));

            UserDetail userDetail = new UserDetail();
            userDetail.email = PrefUtil.getString(this, "pref_email_address", "");
            userDetail.firstName = PrefUtil.getString(this, "pref_first_name_address", "");
            userDetail.lastName = PrefUtil.getString(this, "pref_last_name_address", "");
            userDetail.mobile = PrefUtil.getString(this, "pref_user_mobile_address", "");

            confirmOrderModel.userDetails = userDetail;

            if (trainOtpSubmitted) {
                confirmOrderModel.otp = enteredOtp;
            }

            return Util.getGson().toJson(confirmOrderModel);
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * In the regular flow a null otp is passed, so the first payment call carries no OTP.
     * Analytics errors are caught so they cannot undo the request, which is already queued.
     */
    private void confirmCodOrder() {
        if (PrefUtil.getBoolean(this, "isDeliverOnTrain", false)) {
            fetchOrderStatus();
        } else {
            submitCodOtp(null, true);
        }

        try {
            AnalyticsTracker.trackEvent(this, "orderProgress", "Order Progress", "COD", "Confirm Order", null, null);
            ManthanEvents.trackPriceEvent(this, orderTransactionId, "Cash", orderAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the promo and then pays again. On success it drops the selected deal if it matches,
     * stores the payment URL and net price, opens the URL in a web view when it is non-empty,
     * shows tenderAmount (for example "349.60" shows 350) and calls submitCodOtp again without a
     * new dialog.
     */
    public void removePromoAndRepay(final PaymentWebResponse.RemovePromoPayload removePromoPayload, final String otp) {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(CodActivity.this, false);
            try {
                HashMap<String, String> params = new HashMap<>();
                // String.replace swaps every "xxx" for the intent's transaction id and every "yyy"
                // for the promo code.
                String url = AppConstants.REMOVE_PROMO_URL.replace("xxx", getIntent().getStringExtra("ordertransactionid"))
                        .replace("yyy", removePromoPayload.promoCode);

                ApiRequest upiApiRequest = new ApiRequest(this, 3, 62, url, params, null, PaymentWebResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onRecieve(Object response) {
                        PaymentWebResponse orderStatusResponse = (PaymentWebResponse) response;

                        if (orderStatusResponse.errors == null && orderStatusResponse.status.equalsIgnoreCase("SUCCESS")) {

                            // The stored deal id is compared with the upper-cased promo code, so a
                            // code "save20" clears a stored "SAVE20".
                            if (!StringUtils.isEmpty(removePromoPayload.promoCode) && removePromoPayload.promoCode.toUpperCase().
                                    equals(PrefUtil.getString(CodActivity.this, "pref_selected_deal_id", "")))
                                PrefUtil.remove(CodActivity.this, "pref_selected_deal_id");

                            PrefUtil.putString(CodActivity.this, "pref_payment_url", orderStatusResponse.paymentUrl);
                            PrefUtil.putString(CodActivity.this, "pref_final_order_amount", removePromoPayload.netPrice);
                            if (!StringUtils.isEmpty(orderStatusResponse.paymentUrl))
                                WebViewLauncher.open(CodActivity.this, orderStatusResponse.paymentUrl, null, false);

                            orderAmount = Double.parseDouble(removePromoPayload.tenderAmount);
                            mTotalOrderAmount.setText(getResources().getString(R.string.rupees) + Math.round(orderAmount));
                            submitCodOtp(otp, false);

                        } else if (orderStatusResponse.errors != null && orderStatusResponse.errors.size() > 0) {
                            // When the status is not success and there is no error list, the
                            // dialog opened above stays open.
                            DialogUtil.dismissProgressDialog();
                            Util.showErrorDialog(CodActivity.this, orderStatusResponse.errors.get(0).displayMsg, orderStatusResponse.errors.get(0).header);
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String message, String header) {
                        DialogUtil.dismissProgressDialog();
                        Util.showErrorDialog(CodActivity.this, message, header);
                    }
                }));
                upiApiRequest.setRetryEnabled(true);
                RequestManager.addToRequestQueue(upiApiRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for a new COD OTP for orderTransactionId. Unlike the other requests, this one has retry
     * turned off, and a reply with a null errors list restarts the 45-second countdown.
     */
    private void resendOtp(boolean showProgress) {
        if (Util.isNetworkAvailable(this)) {
            HashMap<String, String> params = new HashMap<>();

            if (showProgress) {
                DialogUtil.showProgressDialog(this, false);
            }
            String url = AppConstants.RESEND_COD_OTP_URL.replace("xxx", orderTransactionId);

            ApiRequest apiRequest = new ApiRequest(this,
                    0,
                    63,
                    url,
                    params,
                    null,
                    BaseResponseModel.class,
                    new ResponseListenerWrapper(new ResponseListener() {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onRecieve(Object response) {

                            // The dialog is closed before parsing, which also closes the one left
                            // open by the COD_OTP branch of submitCodOtp.
                            DialogUtil.dismissProgressDialog();
                            BaseResponseModel baseResponse = (BaseResponseModel) response;
                            if (baseResponse.errors == null) {
                                startOtpCountdown();
                                hideKeyboard(CodActivity.this);
                            } else if (baseResponse.errors != null && baseResponse.errors.size() > 0) {
                                Util.showErrorDialog(CodActivity.this, baseResponse.errors.get(0).displayMsg, baseResponse.errors.get(0).header);
                            }
                        }

                        @Override
                        public void onErrorRecive(VolleyError error, String message, String header) {
                            DialogUtil.dismissProgressDialog();
                            Util.showErrorDialog(CodActivity.this, message, header);
                        }
                    }));

            apiRequest.setRetryEnabled(false);
            RequestManager.addToRequestQueue(apiRequest);
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showRemovePromoSheet(final PaymentWebResponse.RemovePromoPayload removePromoPayload, final String otp) {
        if (!isFinishing()) {
            removePromoSheetShowing = true;
            View contentView = getLayoutInflater().inflate(R.layout.layout_remove_promo_bottom_sheet, null);

            final BottomSheetDialog sheet = new BottomSheetDialog(this);
            sheet.setContentView(contentView);
            // The sheet cannot be cancelled, so it closes only through its dismiss or pay-now
            // button, and each of them clears the showing flag.
            sheet.setCancelable(false);

            TextView tvHeading = (TextView) contentView.findViewById(R.id.tv_header),
                    tvMessage = (TextView) contentView.findViewById(R.id.tv_message);
            RecyclerView rvAmountData = (RecyclerView) contentView.findViewById(R.id.rv_amount_data);

            tvHeading.setText(removePromoPayload.header);
            tvMessage.setText(removePromoPayload.errorMsg);

            // Add amount breakup to list
            if (removePromoPayload.amtBreakUp != null && removePromoPayload.amtBreakUp.size() > 0) {
                // The breakdown list gets an adapter only when amtBreakUp is non-empty; otherwise
                // the RecyclerView stays empty.
                rvAmountData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rvAmountData.setAdapter(new PromoRemoveAmountListAdapter(this, removePromoPayload.amtBreakUp));
            }

            contentView.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sheet.dismiss();
                    removePromoSheetShowing = false;
                }
            });

            contentView.findViewById(R.id.tv_pay_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sheet.dismiss();
                    removePromoSheetShowing = false;
                    // Removing the promo is started only after the sheet is closed and the flag is
                    // cleared, so a later REMOVE_PROMO reply can show the sheet again.
                    removePromoAndRepay(removePromoPayload, otp);
                }
            });

            sheet.show();
        }
    }

    /**
     * Handles broadcasts with action "SmsReceiver" and passes their "message" extra to
     * fillOtpDigits; missing extras raise an exception that is caught and ignored.
     */
    public class OtpSmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String message = intent.getExtras().getString("message");
                fillOtpDigits(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        // The null check stops a second registration when the screen resumes again without passing
        // through onStop.
        if (receiver == null) {
            receiver = new OtpSmsReceiver();
            registerReceiver(receiver, new IntentFilter("SmsReceiver"));
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        try {
            if (receiver != null) {
                // The field is nulled after unregistering so the next onResume registers again;
                // any exception from unregistering is caught.
                unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Moves focus right after a box gets one character and left when it is emptied, so deleting
     * steps back through the boxes. If focusSearch finds no view, the exception is caught and only
     * the button state is updated.
     */
    private class DigitTextWatcher implements TextWatcher {
        private View digitView;

        DigitTextWatcher(View view) {
            this.digitView = view;
        }

        @Override
        public void afterTextChanged(Editable editable) {

            try {
                // Looks the box up again by the id of the view it watches, so the four boxes need
                // distinct ids.
                EditText editText = (EditText) findViewById(this.digitView.getId());
                if (editable.toString().length() == 1) {
                    editText.focusSearch(View.FOCUS_RIGHT).requestFocus();
                } else if (editable.toString().length() == 0) {
                    editText.focusSearch(View.FOCUS_LEFT).requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            updateSubmitButtonState();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }

    /**
     * Returns the first run of numDigits digits in a row, or null if there is none. With 4, "code
     * 4821 sent" gives "4821", and "123456" gives "1234", because the pattern has no word
     * boundaries.
     */
    private String extractOtp(String msg, int numDigits) {
        String result = null;

        Pattern pattern = Pattern.compile("(\\d{" + numDigits + "})");
        Matcher macher = pattern.matcher(msg);
        if (macher.find()) {
            result = macher.group(1);
        }

        return result;
    }

    /* Auto fill otp digits in the otp input fields */
    private void fillOtpDigits(String msg) {
        try {
            // Clearing all four boxes first fires each watcher with empty text, which moves focus
            // left and disables submit before the new digits go in.
            autoFilledOtp = "";
            mFirstDigit.setText("");
            mSecondDigit.setText("");
            mThirdDigit.setText("");
            mFourthDigit.setText("");

            autoFilledOtp = extractOtp(msg, 4);
            if (!StringUtils.isEmpty(autoFilledOtp)) {
                // Each setText fires that box's watcher, so focus moves right and submit is
                // enabled once the fourth digit is set. A null message throws in the matcher, and
                // that is caught, leaving the boxes empty.
                mFirstDigit.setText("" + autoFilledOtp.charAt(0));
                mSecondDigit.setText("" + autoFilledOtp.charAt(1));
                mThirdDigit.setText("" + autoFilledOtp.charAt(2));
                mFourthDigit.setText("" + autoFilledOtp.charAt(3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
