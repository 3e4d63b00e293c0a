/*
 * Lets a customer pay an order with an e-voucher: a code first, then a PIN, with any remainder
 * shown for payment. onCreate reads the order id, price and payment ids from the intent. The
 * voucher submit calls makePayment with the code only, and the server's action decides the next
 * step. EV_OTP or EV_PIN stores action and voucherBalance and redraws the balance card. THANKYOU
 * opens ThankyouActivity. REMOVE_PROMO opens a sheet whose confirm runs handlePromoRemoval, which
 * updates price and calls makePayment again. Pay-now either checks the gift card (action EV_OTP)
 * or opens the PIN card, whose submit sends code and PIN.
 */
package com.Bralenor.activity.payment;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConstants;
import com.Bralenor.network.WebViewLauncher;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.PromoRemoveAmountListAdapter;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.network.RequestManager;
import com.Bralenor.models.payment.EvoucherGiftCardResponse;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.HashMap;

import org.json.JSONObject;

public class EvoucherActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.order_total)
    TextView mTotalOrderAmount;
    @BindView(R.id.dominos_giftcard_layout)
    RelativeLayout mDominosGiftCardBalanceLayout;
    @BindView(R.id.dominos_gift_deduction)
    TextView mGiftDeduction;
    @BindView(R.id.giftcard_money)
    TextView mGiftCardMoney;
    @BindView(R.id.amount_paid_tv)
    TextView mAmountPaidTxv;
    @BindView(R.id.amount_total)
    TextView mAmountPaid;
    @BindView(R.id.pay_now)
    TextView mPayNowButton;
    @BindView(R.id.seprator1)
    View mSeprator;
    @BindView(R.id.make_payment)
    TextView mMakePaymentButton;
    @BindView(R.id.order_total_layout)
    CardView mOrderLayout;
    @BindView(R.id.gift_confirm_layout)
    CardView mGiftCardLayout;
    @BindView(R.id.otp_card_layout)
    CardView mOtpLayout;
    @BindView(R.id.evoucher_value)
    EditText mEvoucher;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.otp)
    EditText mOtp;
    @BindView(R.id.submit_button)
    TextView mSubmitOtp;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.resend_otp)
    TextView mResendOTP;
    @BindView(R.id.evoucher_error)
    TextView mEvoucherError;
    @BindView(R.id.evoucher_pin_error)
    TextView tvEvoucherPinError;

    /**
     * Order total parsed from the "price" extra. handlePromoRemoval replaces it with the
     * promo-free net price. It is compared against voucherBalance to split the payment.
     */
    private Double price;
    /**
     * Starts as an empty string, so the equals check in onViewClicked works before any response.
     * It is set only to EV_OTP or EV_PIN by makePayment.
     */
    private String action = "";
    private String orderTransactionId;
    private String paymentId;
    private String paymentOfferId;
    /**
     * Balance the payment response reports for the entered voucher. It stays 0 until an EV_OTP or
     * EV_PIN response arrives.
     */
    private float voucherBalance;
    // keeps the remove-promo sheet from being shown twice at once
    private boolean removePromoShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evoucher);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        AnalyticsTracker.trackScreenView(this, "Evoucher Screen", null);
        setupToolbar();
        setUpToolBar(mToolbar);
        addErrorClearWatchers();
        mToolbar.setTitle(getResources().getString(R.string.domino_s_gift_card_title));
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderTransactionId = getIntent().getStringExtra("ordertransactionid");
            // Double.valueOf throws NumberFormatException if the extra is not numeric text.
            price = Double.valueOf(getIntent().getStringExtra("price"));
            paymentId = getIntent().getStringExtra("payment_id");
            paymentOfferId = getIntent().getStringExtra("payment_offer_id");
        }
        // Math.round turns the total into a whole number for display. For example, 499.5 is shown
        // as the rupee prefix followed by 500.
        mTotalOrderAmount.setText(getResources().getString(R.string.rupees) + Math.round(price));
    }

    /**
     * Each watcher hides its field's error as soon as the text changes. An error shown by
     * validateInput therefore disappears once the user edits that field, and reappears only on the
     * next failed submit.
     */
    private void addErrorClearWatchers() {
        mEvoucher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mEvoucherError.getVisibility() == View.VISIBLE) {
                    mEvoucherError.setVisibility(View.GONE);
                }
            }
        });

        mOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (tvEvoucherPinError.getVisibility() == View.VISIBLE) {
                    tvEvoucherPinError.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupToolbar() {
        mToolbar.setTitle(getResources().getString(R.string.cod));
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        mToolbar.setNavigationIcon(R.drawable.back_white);

    }


    @OnClick({R.id.pay_now, R.id.make_payment, R.id.submit_button, R.id.submit, R.id.resend_otp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_button:
                if (validateInput(true)) {
                    makePayment(orderTransactionId, mEvoucher.getText().toString(), mOtp.getText().toString(), true);
                }
                break;
            case R.id.pay_now:
            case R.id.make_payment:
                // After an EV_OTP response, pay-now first checks the gift card through
                // submitGiftCardVoucher, which opens the PIN card only on success. Otherwise the
                // PIN card opens directly.
                if (action.equals("EV_OTP")) {
                    submitGiftCardVoucher();
                } else {
                    showOtpLayout();
                }

                // Tracking runs inside try/catch, so an exception from it is printed and does not
                // escape the click handler after the payment step has started.
                try {
                    AnalyticsTracker.trackEvent(this, "selectPayment", "Select Payment", "Evoucher", "Make Payment", "", "", "", "", "", "", "", null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.submit:
                if (validateInput(false)) {
                    // A null PIN makes buildPaymentJson leave evoucherPin out, so the first
                    // request carries only the voucher code.
                    makePayment(orderTransactionId, mEvoucher.getText().toString(), null, true);
                    try {
                        AnalyticsTracker.trackEvent(this, "selectPayment", "Select Payment", "Evoucher", "Voucher Submit", "", "", "", "", "", "", "", null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

        }
    }

    //show layout to fill otp
    private void showOtpLayout() {
        // Replaces the order and gift card cards with the PIN card. Those cards stay hidden until
        // updateGiftCardBalance runs.
        mEvoucher.requestFocus();
        mOrderLayout.setVisibility(View.GONE);
        mGiftCardLayout.setVisibility(View.GONE);
        mOtpLayout.setVisibility(View.VISIBLE);
    }

    /**
     * isOtp true checks the PIN field and false checks the voucher code field. An empty value
     * shows that field's message and returns false. A filled value hides the message and returns
     * true.
     */
    private boolean validateInput(boolean isOtp) {
        if (isOtp) {
            if (StringUtils.isEmpty(mOtp.getText().toString())) {
                tvEvoucherPinError.setText(getResources().getString(R.string.fill_e_voucher_pin));
                tvEvoucherPinError.setVisibility(View.VISIBLE);
                return false;
            } else {
                tvEvoucherPinError.setVisibility(View.GONE);
            }
        } else {
            if (StringUtils.isEmpty(mEvoucher.getText().toString())) {
                mEvoucherError.setText(getResources().getString(R.string.fill_e_voucher));
                mEvoucherError.setVisibility(View.VISIBLE);
                return false;
            } else {
                mEvoucherError.setVisibility(View.GONE);
            }
        }
        return true;
    }


    /**
     * Splits the total between voucher and remainder. With price 1000 and balance 600, the
     * deduction reads -600, the amount to pay reads 400, and pay_now is shown. With a balance of
     * 1200, the deduction is capped at -1000, the remainder row and pay_now are hidden, and only
     * make_payment is shown.
     */
    private void updateGiftCardBalance() {
        hideKeyboard(this);
        mGiftCardLayout.setVisibility(View.GONE);
        mOtpLayout.setVisibility(View.GONE);
        if (voucherBalance >= price) {
            mGiftDeduction.setText("-" + getResources().getString(R.string.rupees) + Math.round(price));
            mAmountPaidTxv.setVisibility(View.GONE);
            mAmountPaid.setVisibility(View.GONE);
            mPayNowButton.setVisibility(View.GONE);
            mSeprator.setVisibility(View.GONE);
            mMakePaymentButton.setVisibility(View.VISIBLE);
        } else {
            mGiftDeduction.setText("-" + getResources().getString(R.string.rupees) + Math.round(voucherBalance));
            mAmountPaidTxv.setVisibility(View.VISIBLE);
            mAmountPaid.setVisibility(View.VISIBLE);
            mPayNowButton.setVisibility(View.VISIBLE);
            mSeprator.setVisibility(View.VISIBLE);
            mMakePaymentButton.setVisibility(View.GONE);
            mAmountPaid.setText(getResources().getString(R.string.rupees) + Math.round(price - voucherBalance));
        }
        mGiftCardMoney.setText(getResources().getString(R.string.domino_s_giftcard_balance, getResources().getString(R.string.rupees), "" + Math.round(voucherBalance)));
        mDominosGiftCardBalanceLayout.setVisibility(View.VISIBLE);

    }


    private void submitGiftCardVoucher() {
        // Without a network connection the method returns without a request or message.
        if (Util.isNetworkAvailable(EvoucherActivity.this)) {
            HashMap<String, String> params = new HashMap<>();
            AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(EvoucherActivity.this);
            loadingDialog.show();
            String giftCardNumber = mEvoucher.getText().toString().trim();
            // The trimmed card number replaces the "xxx" placeholder in the gift card URL.
            String url = AppConstants.EVOUCHER_GIFT_CARD_URL.replace("xxx", giftCardNumber);
            ApiRequest<EvoucherGiftCardResponse> apiRequest = new ApiRequest<>(this, 1, 63, url, params, null, EvoucherGiftCardResponse.class, new ResponseListenerWrapper<EvoucherGiftCardResponse>(new ResponseListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onRecieve(Object data) {
                    loadingDialog.dismiss();
                    EvoucherGiftCardResponse paymentWebResponse = (EvoucherGiftCardResponse) data;
                    // A SUCCESS status with no errors opens the PIN card. When errors is
                    // non-empty, the first error's message and header are shown. In any other case
                    // only the loading dialog is dismissed.
                    if (paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                        showOtpLayout();
                    } else if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                        Util.showErrorDialog(EvoucherActivity.this, paymentWebResponse.errors.get(0).displayMsg, paymentWebResponse.errors.get(0).header);
                    }
                }

                @Override
                public void onErrorRecive(VolleyError error, String errorCode, String errorMessage) {
                    loadingDialog.dismiss();
                    AnalyticsTracker.trackEvent(EvoucherActivity.this, "paymentFailure", "Failure", "Payment Failure", errorCode, null, null);
                    Util.showErrorDialog(EvoucherActivity.this, errorCode, errorMessage);
                }
            }));
            // This check is not cached, while the payment and promo-removal requests are marked
            // cacheable.
            apiRequest.setShouldCache(false);
            RequestManager.addToRequestQueue(apiRequest);
        }
    }


    public void makePayment(String orderTransactionId, String evoucherCode, String evoucherPin, boolean isProgressVisible) {
        if (!Util.isNetworkAvailable(EvoucherActivity.this)) {
            return;
        }
        // handlePromoRemoval passes false because its own progress dialog is still open. The
        // dismiss in either callback below closes that dialog.
        if (isProgressVisible) {
            DialogUtil.showProgressDialog(this, false);
        }

        // The order transaction id is appended directly to the payment URL, and the JSON body is
        // built from the same arguments.
        String url = AppConstants.PAYMENT_URL + orderTransactionId;

        ApiRequest<PaymentWebResponse> apiRequest = new ApiRequest<>(this, 1, 43, url, null, buildPaymentJson(orderTransactionId, evoucherCode, evoucherPin), PaymentWebResponse.class, new ResponseListenerWrapper<PaymentWebResponse>(new ResponseListener() {
            @Override
            public void onRecieve(Object data) {
                DialogUtil.dismissProgressDialog();
                PaymentWebResponse paymentWebResponse = (PaymentWebResponse) data;
                if (paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                    if (!StringUtils.isEmpty(paymentWebResponse.action)) {
                        if (paymentWebResponse.action.equals("THANKYOU")) {
                            startActivity(new Intent(EvoucherActivity.this, ThankyouActivity.class).putExtra("ordertransactionid", orderTransactionId));
                        } else if (paymentWebResponse.action.equals("EV_OTP") || paymentWebResponse.action.equals("EV_PIN")) {
                            action = paymentWebResponse.action;
                            voucherBalance = paymentWebResponse.voucherBalance;
                            updateGiftCardBalance();
                        } else if (paymentWebResponse.action.equals("REMOVE_PROMO")) {
                            // While a remove-promo sheet is open, a repeated REMOVE_PROMO response
                            // is ignored instead of stacking a second sheet.
                            if (!removePromoShown)
                                showRemovePromoSheet(paymentWebResponse.removePromoPayload, orderTransactionId, evoucherCode, evoucherPin);
                        }
                    }
                } else if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                    Util.showErrorDialog(EvoucherActivity.this, paymentWebResponse.errors.get(0).displayMsg, paymentWebResponse.errors.get(0).header);
                    AnalyticsTracker.trackEvent(EvoucherActivity.this, "paymentFailure", "Failure", "Payment Failure", paymentWebResponse.errors.get(0).displayMsg, null, null);
                }
            }

            @Override
            public void onErrorRecive(VolleyError error, String errorCode, String errorMessage) {
                DialogUtil.dismissProgressDialog();
                AnalyticsTracker.trackEvent(EvoucherActivity.this, "paymentFailure", "Failure", "Payment Failure", errorCode, null, null);
                Util.showErrorDialog(EvoucherActivity.this, errorCode, errorMessage);
            }
        }));
        apiRequest.setShouldCache(true);
        RequestManager.addToRequestQueue(apiRequest);
    }

    /**
     * Builds, for example, {"cartId":..., "primaryPaymentId":..., "secondaryPaymentId":"CASH",
     * "orderTransactionId":..., "instrumentDetails":{"evoucherCode":...}}. offerId is added only
     * when a payment offer id exists, and evoucherPin only when a PIN is given. The cart id falls
     * back to an empty string when the preference is unset. If a put throws, the exception is
     * printed and the fields added so far are still returned.
     */
    private String buildPaymentJson(String orderTransactionId, String evoucherCode, String evoucherPin) {
        JSONObject paymentJson = new JSONObject();
        try {

            String cartId = PrefUtil.getString(EvoucherActivity.this, "pref_cart_id", "");
            paymentJson.put("cartId", cartId);
            paymentJson.put("primaryPaymentId", paymentId);
            if (!StringUtils.isEmpty(paymentOfferId)) {
                paymentJson.put("offerId", paymentOfferId);
            }
            paymentJson.put("secondaryPaymentId", "CASH");
            paymentJson.put("orderTransactionId", orderTransactionId);
            JSONObject instrumentDetailJson = new JSONObject();
            instrumentDetailJson.put("evoucherCode", evoucherCode);
            if (!StringUtils.isEmpty(evoucherPin)) {
                instrumentDetailJson.put("evoucherPin", evoucherPin);
            }
            paymentJson.put("instrumentDetails", instrumentDetailJson);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return paymentJson.toString();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The second argument is false here and true in onBackPressed, which separates the
            // toolbar back from the system back in tracking.
            EventBuilder.trackBackClick("Evoucher Screen", false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBuilder.trackBackClick("Evoucher Screen", true);
    }

    /**
     * Asks the server to drop the promo named in the payload, then retries the payment at the
     * promo-free price.
     */
    public void handlePromoRemoval(PaymentWebResponse.RemovePromoPayload removedPromoPayload,
                                   String orderTransactionId, String evoucherCode, String evoucherPin) {
        if (!Util.isNetworkAvailable(EvoucherActivity.this)) {
            return;
        }
        DialogUtil.showProgressDialog(this, false);

        try {
            HashMap<String, String> params = new HashMap<>();
            // The order id for "xxx" comes from the launching intent, not the orderTransactionId
            // parameter. The promo code then fills "yyy".
            String url = AppConstants.REMOVE_PROMO_URL.replace("xxx", getIntent().getStringExtra("ordertransactionid"));
            url = url.replace("yyy", removedPromoPayload.promoCode);

            ApiRequest<PaymentWebResponse> apiRequest = new ApiRequest<>(this, 3, 62, url, params, null, PaymentWebResponse.class, new ResponseListenerWrapper<PaymentWebResponse>(new ResponseListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onRecieve(Object data) {
                    PaymentWebResponse paymentWebResponse = (PaymentWebResponse) data;
                    if (paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                        // The stored selected deal is cleared only when it equals the upper-cased
                        // removed promo code, so a different saved deal is kept.
                        if (!StringUtils.isEmpty(removedPromoPayload.promoCode)
                                && removedPromoPayload.promoCode.toUpperCase().equals(PrefUtil.getString(EvoucherActivity.this, "pref_selected_deal_id", ""))) {
                            PrefUtil.remove(EvoucherActivity.this, "pref_selected_deal_id");
                        }
                        PrefUtil.putString(EvoucherActivity.this, "pref_payment_url", paymentWebResponse.paymentUrl);
                        PrefUtil.putString(EvoucherActivity.this, "pref_final_order_amount", removedPromoPayload.netPrice);
                        if (!StringUtils.isEmpty(paymentWebResponse.paymentUrl)) {
                            WebViewLauncher.launch(EvoucherActivity.this, paymentWebResponse.paymentUrl, null, false);
                        }
                        // The net price becomes the new total. The balance card is redrawn with
                        // the stored voucherBalance before the payment is retried. makePayment
                        // gets false so no second progress dialog opens, and its response
                        // dismisses the one opened above.
                        price = Double.valueOf(removedPromoPayload.netPrice);
                        mTotalOrderAmount.setText(getResources().getString(R.string.rupees) + Math.round(price));
                        updateGiftCardBalance();
                        makePayment(orderTransactionId, evoucherCode, evoucherPin, false);

                    } else if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                        // The progress dialog is dismissed only in the error branch. On success it
                        // stays open until the retried makePayment responds.
                        DialogUtil.dismissProgressDialog();
                        Util.showErrorDialog(EvoucherActivity.this, paymentWebResponse.errors.get(0).displayMsg, paymentWebResponse.errors.get(0).header);
                    }
                }

                @Override
                public void onErrorRecive(VolleyError error, String errorCode, String errorMessage) {
                    DialogUtil.dismissProgressDialog();
                    Util.showErrorDialog(EvoucherActivity.this, errorCode, errorMessage);
                }
            }));
            apiRequest.setShouldCache(true);
            RequestManager.addToRequestQueue(apiRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showRemovePromoSheet(PaymentWebResponse.RemovePromoPayload promoPayload, String orderTransactionId, String evoucherCode, String evoucherPin) {
        // No sheet is built when the activity is finishing, and removePromoShown then stays false.
        if (!EvoucherActivity.this.isFinishing()) {
            removePromoShown = true;
            View view = getLayoutInflater().inflate(R.layout.layout_remove_promo_bottom_sheet, null);
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(EvoucherActivity.this);
            bottomSheetDialog.setContentView(view);
            // The sheet cannot be cancelled by tapping outside it, so it closes only through the
            // two buttons below. Each button resets removePromoShown so a later REMOVE_PROMO
            // response can open a sheet again.
            bottomSheetDialog.setCancelable(false);

            TextView tvHeader = view.findViewById(R.id.tv_header);
            TextView tvMessage = view.findViewById(R.id.tv_message);
            RecyclerView rvAmtData = view.findViewById(R.id.rv_amount_data);
            tvHeader.setText(promoPayload.header);
            tvMessage.setText(promoPayload.errorMsg);

            // The amount breakdown list gets a layout manager and adapter only when the payload
            // has at least one entry. Otherwise the list is left empty.
            if (promoPayload.amtBreakUp != null && promoPayload.amtBreakUp.size() > 0) {
                rvAmtData.setLayoutManager(new LinearLayoutManager(EvoucherActivity.this, LinearLayoutManager.VERTICAL, false));
                rvAmtData.setAdapter(new PromoRemoveAmountListAdapter(EvoucherActivity.this, promoPayload.amtBreakUp));
            }

            view.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                    removePromoShown = false;
                }
            });

            view.findViewById(R.id.tv_pay_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                    removePromoShown = false;
                    handlePromoRemoval(promoPayload, orderTransactionId, evoucherCode, evoucherPin);
                }
            });
            bottomSheetDialog.show();
        }
    }
}
