/*
 * Runs one Amazon Pay checkout screen for an order that has already been created. It reads the
 * launching intent's payment ids and server payload, then branches on the payload's action: it
 * opens a thank-you screen, starts an Amazon Pay charge, or offers to remove a promo. A finished
 * charge comes back through onActivityResult into onNewIntent, which places the order with the
 * server. The server's answer then goes through the same action branch again. Failures are written
 * to preferences and the app-wide payment flags, and a RESULT_FIRST_USER result is set before the
 * screen closes.
 */
package com.Bralenor.react;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.browser.customtabs.CustomTabsIntent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.Bralenor.AppConstants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.payment.SelectPaymentActivity;
import com.Bralenor.activity.payment.ThankyouActivity;
import com.Bralenor.adapters.PromoRemoveAmountListAdapter;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.models.AmazonErrorHandling;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.network.WebViewLauncher;
import com.android.volley.VolleyError;
import com.amazon.apay.hardened.external.AmazonPayManager;
import com.amazon.apay.hardened.external.model.APayError;
import com.amazon.apay.hardened.external.model.APayRequestContext;
import com.bralenor.srilanka.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AmazonPayActivity extends Activity {


    /**
     * Static, so its value is shared by every instance; it is copied into the completion intent's
     * extras as "isSandbox".
     */
    public static boolean mIsSandbox;
    /**
     * Ties the startActivityForResult call in amazonProcessCharge to the check in
     * onActivityResult; changing one without the other stops charge results from being handled.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Server payload delivered in the launching intent under "key_payload"; it drives the first
     * pass through processPaymentWebResponse.
     */
    PaymentWebResponse mPaymentWebResponse;
    /** The intent Amazon's charge comes back to once its page is done (see amazonProcessCharge). */
    private Intent completionIntent;
    public boolean isDominosWalletSelected;
    /**
     * Set to true only in onNewIntent; onCreate checks it before starting payment.
     */
    public boolean isFromPaybalance = false;

    /**
     * The three ids below are copied from intent extras when present and are left null otherwise;
     * getPlaceOrderJsonData only sends the non-empty ones.
     */
    public String offerId;
    public String paymentId;
    public String secondaryPaymentId;
    AnimatedProgressDialog progressDialog;
    /**
     * Passed to APayRequestContext.create when building the charge intent.
     */
    public static final String MERCHANT_ID =
            "YOUR_MERCHANT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon_pay);

        AnalyticsTracker.trackScreenView(this, "Amazon Pay Screen", null);
        // The dialog is shown before any work starts and stays up until a result, error or
        // bottom-sheet choice dismisses it; a SUCCESS payload with an unknown or empty action
        // leaves it showing.
        progressDialog = new AnimatedProgressDialog(this);
        progressDialog.show();
        getDataFromIntent();


        // The flag is still false here because getDataFromIntent does not touch it. The stored
        // login flag picks between paying with the intent's payload and linking through a custom
        // tab.
        if (!isFromPaybalance)
            checkUserLoginAndPay(PrefUtil.getBoolean(this, "is_amazon_pay_logged_in", false));
    }


    /**
     * Get the data from the Intent parameters passed
     */
    public void getDataFromIntent() {

        if (getIntent().hasExtra("payment_id"))
            paymentId = getIntent().getStringExtra("payment_id");

        if (getIntent().hasExtra("secondary_payment_id"))
            secondaryPaymentId = getIntent().getStringExtra("secondary_payment_id");

        if (getIntent().hasExtra("payment_offer_id"))
            offerId = getIntent().getStringExtra("payment_offer_id");

        // Defaults to false, so secondaryPaymentId is only sent when the caller explicitly passed
        // true.
        isDominosWalletSelected = getIntent().getBooleanExtra("is_redeem_dominos_wallet", false);

        // May be null if the extra is absent; processPaymentWebResponse then does nothing.
        mPaymentWebResponse = (PaymentWebResponse) getIntent().getSerializableExtra("key_payload");

    }

    public void checkUserLoginAndPay(boolean isLoggedIn) {
        if (isLoggedIn) {
            processPaymentWebResponse(mPaymentWebResponse);
        } else {
            linkUsingAuthIntent(getCustomTabIntent());
        }
    }

    private void linkUsingAuthIntent(CustomTabsIntent customTabsIntent) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A redelivered intent marks the return from the payment flow. A false or missing
        // IS_COMPLETED reports a failure and closes the screen. A true value places the order.
        isFromPaybalance = true;
        // Setting the flag first marks that this instance has already returned from the payment
        // flow.
        ResponseProcessor.processIntentForTextView(intent, null, getLocalClassName());

        try {
            // A null intent or one with no extras throws here, and the catch below takes the same
            // failure path as a false status.
            boolean amazonPayStatus = intent.getExtras().getBoolean("IS_COMPLETED", false);
            if (!amazonPayStatus) {
                progressDialog.dismiss();
                setErrorHandling("ERROR_AMAZON", getResources().getString(R.string.error_attempting_payment), false, true);
                finish();
            } else {
                placeOrder(false);
            }
        } catch (Exception e) {
            progressDialog.dismiss();
            setErrorHandling("ERROR_AMAZON", getResources().getString(R.string.error_attempting_payment), false, true);
            finish();
        }

    }

    /**
     * The same black-toolbar custom tab is used for account linking and for the Amazon Pay request
     * context.
     */
    private CustomTabsIntent getCustomTabIntent() {
        return new CustomTabsIntent.Builder()
                .setToolbarColor(Color.BLACK)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Amazon's charge page is done: paid, its completion intent comes back; else its answer.
        if (requestCode == REQUEST_CODE) {
            // Example: RESULT_OK with no APayError in the data sends completionIntent, whose
            // IS_COMPLETED is true, so the order is placed. A cancel sends the returned data,
            // where IS_COMPLETED is usually missing, so the failure path runs.
            onNewIntent(resultCode == RESULT_OK && APayError.fromIntent(data) == null ? completionIntent : data);
        }
    }


    /**
     * On success it publishes the response through MyApplication and returns RESULT_OK with the
     * order and payment extras copied from the launching intent. On failure it clears those fields
     * and records an error. Either way the screen finishes.
     */
    private void
    callPayMentActivity(boolean success, JSONObject response) {
        progressDialog.dismiss();

        if (success) {
            MyApplication.getInstance().paymentFailed = false;
            MyApplication.getInstance().paymentSuccess = true;

            MyApplication.getInstance().paymentResponseJson = response;
            Intent intent = new Intent(this, SelectPaymentActivity.class);
            // Each extra is re-read from the launching intent, so keys the caller never passed
            // arrive as null or false.
            intent.putExtra("is_redeem_dominos_wallet", getIntent().getBooleanExtra("is_redeem_dominos_wallet", false));
            intent.putExtra("ordertransactionid", PrefUtil.getString(AmazonPayActivity.this, "ordertransactionid", ""));
            intent.putExtra("bank_id", getIntent().getStringExtra("bank_id"));
            intent.putExtra("item_code", getIntent().getStringExtra("item_code"));
            intent.putExtra("payment_method", getIntent().getStringExtra("payment_method"));
            setResult(Activity.RESULT_OK, intent);

        } else {
            MyApplication.getInstance().paymentFailed = true;
            MyApplication.getInstance().paymentSuccess = false;
            MyApplication.getInstance().paymentResponseJson = null;
            setErrorHandling("ERROR_AMAZON", getResources().getString(R.string.error_while_payment), false, true);

        }
        AmazonPayActivity.this.finish();
    }

    /**
     * Records a failure for the payment screen: the error object is serialized with Gson into the
     * "pref_error_handling" preference. The result is set to RESULT_FIRST_USER with an intent
     * naming SelectPaymentActivity, which is returned to the caller, not started. Callers finish
     * the activity themselves afterwards.
     */
    private void setErrorHandling(String errorType, String errorMsg, boolean isUserCancelled, boolean isOrderTransactionUsed) {
        AmazonErrorHandling amazonErrorHandling = new AmazonErrorHandling();
        amazonErrorHandling.displayMessage = errorMsg;
        amazonErrorHandling.error = errorType;
        amazonErrorHandling.isUserCancelled = isUserCancelled;
        amazonErrorHandling.isOrderTransactionIdUsed = isOrderTransactionUsed;

        MyApplication.getInstance().paymentFailed = true;
        PrefUtil.putString(this, "pref_error_handling", Util.getGson().toJson(amazonErrorHandling));

        Intent intent = new Intent(this, SelectPaymentActivity.class);
        setResult(Activity.RESULT_FIRST_USER, intent);

        // Analytics errors are caught so that a tracking failure cannot stop the error result from
        // being delivered.
        try {
            AnalyticsTracker.trackEvent(this, "paymentFailure", "Failure", "Payment Failure", errorType, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network callbacks may arrive off the main thread, so dismissing the dialog, recording the
     * error and finishing are posted to the UI thread together.
     */
    private void showErrorMessage(final String errorMsg) {
        AmazonPayActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                setErrorHandling("ERROR_AMAZON", errorMsg, false, true);
                AmazonPayActivity.this.finish();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar home button is tracked with false, and the hardware back press below
            // with true, so the two exits can be told apart.
            case android.R.id.home:
                finish();
                EventBuilder.trackBackClick("Amazon Pay Screen", false);

                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBuilder.trackBackClick("Amazon Pay Screen", true);
    }

    /**
     * Posts the order to PLACE_ORDER_URL followed by the order transaction id, with the JSON body
     * from getPlaceOrderJsonData. If no network is available, nothing is sent and no message is
     * shown.
     */
    public void placeOrder(boolean isShowProgress) {
        if (Util.isNetworkAvailable(this)) {
            if (isShowProgress)
                DialogUtil.showProgressDialog(this, false);

            String url = AppConstants.PLACE_ORDER_URL + getIntent().getStringExtra("ordertransactionid");
            ApiRequest<PaymentWebResponse> placeRequest = new ApiRequest<>(this, 1, 53, url, null, getPlaceOrderJsonData(), PaymentWebResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                @Override
                public void onRecieve(Object response) {

                    try {
                        // The activity's own dialog and the shared DialogUtil dialog can both be
                        // showing, so each is dismissed separately.
                        if (AmazonPayActivity.this.progressDialog != null && AmazonPayActivity.this.progressDialog.isShowing()) {
                            AmazonPayActivity.this.progressDialog.dismiss();
                        }

                        PaymentWebResponse apiResponse = (PaymentWebResponse) response;
                        if (apiResponse != null) {
                            // The server's reply re-enters the action dispatch, so a THANKYOU
                            // action opens the thank-you page and a REMOVE_PROMO action shows the
                            // bottom sheet again.
                            processPaymentWebResponse(apiResponse);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DialogUtil.dismissProgressDialog();
                }


                @Override
                public void onErrorRecive(VolleyError volleyError, String message, String code) {
                    DialogUtil.dismissProgressDialog();
                    if (AmazonPayActivity.this.progressDialog != null && AmazonPayActivity.this.progressDialog.isShowing()) {
                        AmazonPayActivity.this.progressDialog.dismiss();
                    }
                    showErrorMessage(message);
                }
            }));
            // Order placement is never cached, so each attempt reaches the server.
            placeRequest.setCacheable(false);
            RequestManager.addRequest(placeRequest);
        }
    }


    /**
     * Acts only on a SUCCESS status with no error list, dispatching on the exact, case-sensitive
     * action string. With errors present, only the first error's message is shown and the screen
     * closes.
     */
    public void processPaymentWebResponse(PaymentWebResponse paymentWebResponse) {
        if (paymentWebResponse != null) {
            if (paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                if (!StringUtils.isEmpty(paymentWebResponse.action)) {
                    if (paymentWebResponse.action.equals("THANKYOU")) {
                        openThankYouPage();
                    } else if (paymentWebResponse.action.equals("PROCESS_PAYMENT")) {
                        amazonProcessCharge(paymentWebResponse);
                    } else if (paymentWebResponse.action.equals("REMOVE_PROMO")) {
                        showRemovePromoBottomSheetDialog(paymentWebResponse.removePromoPayload);
                    }
                }
            } else if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                showErrorMessage(paymentWebResponse.errors.get(0).displayMsg);
            }
        }
    }

    /**
     * Parses the payload as a query string and starts the Amazon Pay charge with its "payload"
     * value. If parsing fails, params stays null and an error is shown. If params parse but have
     * no "payload" key, nothing further happens.
     */
    public void amazonProcessCharge(PaymentWebResponse apiResponse) {
        progressDialog.show();

        Map<String, String> params = null;
        try {
            params = Util.parseQueryString(apiResponse.amazonPayload);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (params != null) {
            if (params.get("payload") != null) {
                // This intent is not started here; it is held as completionIntent and replayed
                // into onNewIntent by onActivityResult when the charge succeeds.
                Intent intent=new Intent(this,AmazonPayActivity.class);
                Bundle bundle=new Bundle();
                bundle.putBoolean("isSandbox",mIsSandbox);

                // IS_COMPLETED true is what makes onNewIntent place the order instead of reporting
                // a failure.
                bundle.putBoolean("IS_COMPLETED", true);
                bundle.putBoolean("IS_FROM_PAY", true);

                intent.putExtras(bundle);
                completionIntent = intent;
                startActivityForResult(AmazonPayManager.getChargeIntent(APayRequestContext.create(this, MERCHANT_ID,
                        getCustomTabIntent()), params.get("payload")), REQUEST_CODE);
            }
        } else {
            showErrorMessage(getResources().getString(R.string.error_attempting_payment));
        }


    }

    public void openThankYouPage() {
        // Only the order transaction id is forwarded; this activity stays open beneath the
        // thank-you screen.
        startActivity(new Intent(this, ThankyouActivity.class).putExtra("ordertransactionid", getIntent().getStringExtra("ordertransactionid")));
    }

    private boolean isBottomSheetShowing = false;

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showRemovePromoBottomSheetDialog(PaymentWebResponse.RemovePromoPayload removePromoPayload) {

        // Skipped while finishing, because showing a dialog on a closing activity would fail.
        if (!isFinishing()) {

            isBottomSheetShowing = true;
            View bottomSheet = getLayoutInflater().inflate(R.layout.layout_remove_promo_bottom_sheet, null);

            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(bottomSheet);
            // Not cancelable, so the user must pick either dismiss, which closes the screen, or
            // pay now, which removes the promo.
            bottomSheetDialog.setCancelable(false);

            TextView tvHeader = bottomSheet.findViewById(R.id.tv_header);
            TextView tvMessage = bottomSheet.findViewById(R.id.tv_message);
            RecyclerView recyclerView = bottomSheet.findViewById(R.id.rv_amount_data);

            tvHeader.setText(removePromoPayload.header);
            tvMessage.setText(removePromoPayload.errorMsg);

            // The amount break-up list is only filled when entries exist; otherwise the
            // RecyclerView has no adapter.
            if (removePromoPayload.amtBreakUp != null && removePromoPayload.amtBreakUp.size() > 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(new PromoRemoveAmountListAdapter(this, removePromoPayload.amtBreakUp));
            }

            bottomSheet.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                    isBottomSheetShowing = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    finish();

                }
            });
            bottomSheet.findViewById(R.id.tv_pay_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                    isBottomSheetShowing = false;
                    hitPromoDeleteAPI(removePromoPayload);

                }
            });


            bottomSheetDialog.show();
        }
    }

    /**
     * Always sends cartId (empty string if no cart is stored) and orderTransactionId. Example:
     * paymentId "P1", offerId null, wallet flag true and secondaryPaymentId "S2" give
     * primaryPaymentId "P1" and secondaryPaymentId "S2", with no offerId.
     */
    public String getPlaceOrderJsonData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cartId", PrefUtil.getString(this, "pref_cart_id", ""));
            obj.put("orderTransactionId", getIntent().getStringExtra("ordertransactionid"));

            if (!StringUtils.isEmpty(paymentId))
                obj.put("primaryPaymentId", paymentId);

            if (!StringUtils.isEmpty(offerId))
                obj.put("offerId", offerId);

            // The secondary id is sent only when the wallet was chosen, so a leftover id is
            // ignored if it was not.
            if (isDominosWalletSelected && !StringUtils.isEmpty(secondaryPaymentId)) {
                obj.put("secondaryPaymentId", secondaryPaymentId);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    /**
     * Fills the DELETE_PROMO_URL template by replacing "xxx" with the order transaction id and
     * "yyy" with the promo code. It then sends the request with an empty parameter map and no
     * body.
     */
    public void hitPromoDeleteAPI(PaymentWebResponse.RemovePromoPayload removePromoPayload) {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(this, false);
            try {
                HashMap<String, String> params = new HashMap<>();

                String findUrl = AppConstants.DELETE_PROMO_URL;

                String updateUrl=findUrl.replace("xxx",  getIntent().getStringExtra("ordertransactionid"));
                String finalUrl=updateUrl.replace("yyy", removePromoPayload.promoCode);

                ApiRequest<PaymentWebResponse> textRequest =
                        new ApiRequest<>(this, 3,
                                62, finalUrl, params, null, PaymentWebResponse.class,
                                new ResponseListenerWrapper(new ResponseListener() {
                                    @Override
                                    @SuppressLint("SetTextI18n")
                                    public void onRecieve(Object response) {

                                        PaymentWebResponse apiResponse = (PaymentWebResponse) response;
                                        if (apiResponse.errors == null && apiResponse.status.equalsIgnoreCase("SUCCESS")) {

                                            // The comparison upper-cases only the promo code. For
                                            // example, "save10" matches a stored "SAVE10" and that
                                            // selection is cleared, while a stored "save10" would
                                            // not match.
                                            if (!StringUtils.isEmpty(removePromoPayload.promoCode) && removePromoPayload.promoCode.toUpperCase().equals(PrefUtil.getString(AmazonPayActivity.this, "pref_selected_deal_id", ""))) {
                                                PrefUtil.remove(AmazonPayActivity.this, "pref_selected_deal_id");
                                            }


                                            // The new payment URL and net price are saved before
                                            // placeOrder runs, so later screens read the amounts
                                            // after the promo was removed.
                                            PrefUtil.putString(AmazonPayActivity.this, "pref_payment_url", apiResponse.paymentUrl);
                                            PrefUtil.putString(AmazonPayActivity.this, "pref_final_order_amount", removePromoPayload.netPrice);

                                            if (!StringUtils.isEmpty(apiResponse.paymentUrl)) {
                                                WebViewLauncher.launch(AmazonPayActivity.this, apiResponse.paymentUrl, null, false);
                                            }
                                            // Runs whether or not a payment URL was launched, so
                                            // the order is placed again without the promo.
                                            placeOrder(false);
                                        } else if (apiResponse.errors != null && apiResponse.errors.size() > 0) {

                                            DialogUtil.dismissProgressDialog();
                                            showErrorMessage(apiResponse.errors.get(0).displayMsg);
                                        }
                                    }

                                    @Override
                                    public void onErrorRecive(VolleyError volleyError, String message, String code) {
                                        DialogUtil.dismissProgressDialog();
                                        showErrorMessage(message);
                                    }
                                }));
                // Unlike placeOrder, this request is marked cacheable.
                textRequest.setCacheable(true);
                RequestManager.addRequest(textRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void signOut(Context context) {
    }


}
