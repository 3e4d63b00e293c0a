/*
 * Turns a chosen payment option into a submitted order and then into the next payment step.
 * startPayment either calls submitOrder at once or first shows a bottom sheet (cash, saved card,
 * card entry, voucher or wallet) whose submit callback calls submitOrder with the details it
 * collected. submitOrder builds a JSON body of payment and order details and a map of identity,
 * attribution and experiment values, posts them through CartViewModel and handles the observed
 * SubmitOrderModel. The handler stores store, address and user data in preferences, then picks a
 * web view, UPI screen, wallet sheet, OTP dialog, remove-promo sheet or confirmation screen from
 * the response's action and gateway. The activity and cartViewModel fields are set at the start of
 * startPayment and every later step reads them; errors go to dialogs whose button reopens the
 * cart, and cancels go to onPaymentCancelled.
 */
package com.Bralenor.Controllers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.ab.XLabsImplementation;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.fragment.AmazonPayBottomSheet;
import com.Bralenor.activity.fragment.CardDetailBottomSheet;
import com.Bralenor.activity.fragment.CodBottomSheet;
import com.Bralenor.activity.fragment.EvoucherBottomSheet;
import com.Bralenor.activity.fragment.PaytmWalletBottomSheet;
import com.Bralenor.activity.fragment.SavedCardBottomSheetFragment;
import com.Bralenor.activity.payment.OrderConfirmationActivity;
import com.Bralenor.activity.payment.CardDetailActivity;
import com.Bralenor.activity.payment.PaymentWebViewActivity;
import com.Bralenor.activity.payment.ThankyouActivity;
import com.Bralenor.activity.payment.UPIPaymentActivity;
import com.Bralenor.adapters.PromoRemoveAmountListAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.analytics.client.AmplitudeAnalytics;
import com.Bralenor.database.SavedAddressORM;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.interfaces.CartUpdateListener;
import com.Bralenor.interfaces.PaymentActionListener;
import com.Bralenor.interfaces.PaymentCallback;
import com.Bralenor.interfaces.PaytmSheetListener;
import com.Bralenor.localstorage.LocalStorageAccessor;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.ConfirmOrderModel;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.ErrorMessage;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.SubmitOrderModel;
import com.Bralenor.models.SupportedExperiments;
import com.Bralenor.models.UserDetail;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.models.payment.UnifiedInitiateModel;
import com.Bralenor.nextGenCart.domain.NextGenCartNavigator;
import com.Bralenor.payment.PayUPayment;
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam;
import com.Bralenor.paymentnexgen.dialog.unified.NexGenUnifiedOtpDialogFragment;
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager;
import com.Bralenor.paymentnexgen.paymentmanager.NexGenSubmitOrderUtilKt;
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam;
import com.Bralenor.paymentnexgen.paymentmanager.WebViewParams;
import com.Bralenor.paymentnexgen.util.PaymentProviderMapper;
import com.Bralenor.utils.DominosPreferences;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.viewModel.CartViewModel;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps one checkout's state across asynchronous callbacks: the host activity, the view model, the
 * sheets that later responses act on, the remove-promo guard and the product lists used by
 * analytics. Nothing here is static except getExperimentsJson, so each instance tracks only the
 * payments it started itself.
 */
public class SelectedPaymentController {

    /**
     * Host activity, assigned as the first step of startPayment. Dialogs, preference reads and
     * writes, fragment transactions, intents and every LiveData observer use it, so the private
     * methods depend on startPayment having run first.
     */
    private AppCompatActivity activity;
    /**
     * Most recent wallet sheet created by openPaytmWalletSheet; each call replaces it with a new
     * instance.
     */
    private PaytmWalletBottomSheet paytmWalletBottomSheet;
    /**
     * Set only in the CASH branch of startPayment when the cash sheet is shown. A later COD_OTP
     * action calls showOtpScreen on this instance, and the null check there covers flows that
     * submitted without creating it.
     */
    private CodBottomSheet codBottomSheet;
    /**
     * Set only when an id containing EVOUCHER opens the voucher sheet. The EV_OTP and EV_PIN
     * actions hand the initiate response back to this instance, so those actions rely on the sheet
     * having been opened by this controller.
     */
    private EvoucherBottomSheet evoucherBottomSheet;
    /**
     * Holds the response most recently passed to openPaytmWalletSheet; it is null when the sheet
     * was opened for the PAYTM_LINK action.
     */
    private PaymentWebResponse paytmWebResponse;
    /**
     * Set together with activity in startPayment; it supplies the LiveData calls for submitting
     * the order, removing a promo, processing a wallet payment and refreshing the cart.
     */
    private CartViewModel cartViewModel;
    /**
     * True from the moment showRemovePromoSheet starts until one of that sheet's two buttons is
     * tapped. submitOrder checks it before showing the sheet, so a second REMOVE_PROMO response
     * does not stack another sheet on top.
     */
    private boolean removePromoShown;
    /**
     * Six index-aligned lists filled by addProductsToTracking, one entry per valid cart product in
     * each list. They are joined with commas into the checkout events for steps 2, 3 and 4, so
     * position i in every list describes the same product.
     */
    ArrayList<String> productNames = new ArrayList<>();
    ArrayList<String> productIds = new ArrayList<>();
    ArrayList<String> quantities = new ArrayList<>();
    ArrayList<String> prices = new ArrayList<>();
    ArrayList<String> sizes = new ArrayList<>();
    ArrayList<String> crusts = new ArrayList<>();

    /**
     * Entry point after the user picks an option. CASH with disableUnselectPP submits at once;
     * CASH otherwise, CC or DC, any id containing EVOUCHER, and AMZPAY_WALLET with a login show a
     * sheet and submit from its callback; every other id submits at once with no payment details.
     * The checkout analytics below run right after the branch, so with a sheet they fire when it
     * opens rather than when it is submitted.
     */
    public void startPayment(AppCompatActivity activity, double lat, double lng, boolean isGpsEnabled,
                             String addressId, JsonObject addressObj, UserDetail ud, String finalOrderAmount,
                             String advancedTime, boolean saveAddress,
                             int type, boolean keepCartLoaded, boolean isRedeemWallet, boolean hasNewPromo,
                             CartUpdateListener cartUpdateListener, PaymentOptions paymentOptions,
                             boolean showPiggyBankAmount, boolean disableUnselectPP, CartViewModel cartViewModel,
                             String deliveryInstructions, String areaLevel0, String areaLevel1,
                             String areaLevel2, String edvPrice, ServerCartItem serverCartItem,
                             boolean isAutoTipSelected) {

        // Stored before anything else because every branch, callback and helper below reads these
        // fields instead of taking them as parameters.
        this.activity = activity;
        this.cartViewModel = cartViewModel;
        // Stays null unless all three area levels are present, and submitOrder adds the
        // mix-and-match fields only when it is non-null.
        String edvMixMatchData = null;
        if (areaLevel0 != null && areaLevel1 != null && areaLevel2 != null) {
            // The value is the text M&M, the stored shown flag and the three area levels joined by
            // the char separators. Example: stored flag "true" and levels "A", "B", "C" give
            // "M&M-true|A|B|C"; an empty stored flag gives "M&M-|A|B|C". The chars join as text
            // because the left operand is already a String.
            edvMixMatchData = "M&M" + '-' + PrefUtil.getString(activity, "pref_edv_mnm_shown",
                    "") + '|' + areaLevel0 + '|' + areaLevel1 + '|' + areaLevel2;
        }
        // paymentId is read with no null check, here and in every later branch, so any
        // PaymentOptions reaching this method must carry an id.
        if (paymentOptions.paymentId.equalsIgnoreCase("CASH")) {
            // With disableUnselectPP the cash sheet is skipped and the order goes straight to
            // submitOrder with that flag true, which makes submitOrder show its own progress
            // dialog.
            if (disableUnselectPP) {
                submitOrder(lat, lng, isGpsEnabled, addressId, addressObj, ud, finalOrderAmount,
                        advancedTime, saveAddress, type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                        cartUpdateListener, paymentOptions, null, showPiggyBankAmount, true,
                        false, false, deliveryInstructions, edvMixMatchData, edvPrice, serverCartItem,
                        isAutoTipSelected);
            } else {
                // Hidden before the sheet appears, so the caller's progress dialog does not cover
                // it.
                DialogUtil.hideProgressDialog();
                // Train-delivery orders pass the caller's amount to the sheet; all other cash
                // orders read the stored final amount instead. Double.parseDouble throws on an
                // empty or non-numeric string, so that preference must hold a number before a
                // non-train cash order reaches this point.
                if (PrefUtil.getBoolean(this.activity, "isDeliverOnTrain", false)) {
                    codBottomSheet = CodBottomSheet.newInstance(paymentOptions.paymentId, null, advancedTime,
                            Double.parseDouble(finalOrderAmount), serverCartItem, paymentOptions.label);
                } else {
                    codBottomSheet = CodBottomSheet.newInstance(paymentOptions.paymentId, null, advancedTime,
                            Double.parseDouble(PrefUtil.getString(this.activity, "pref_final_order_amount", "")),
                            serverCartItem, paymentOptions.label);
                }
                // Effectively final copy for the anonymous listener: edvMixMatchData is assigned
                // twice above, so Java does not let the inner class capture it directly.
                String finalEdvMixMatchData = edvMixMatchData;
                codBottomSheet.setPaymentListener(new PaymentActionListener() {
                    @Override
                    public void onSubmit(String paymentMode, JsonObject data) {
                        // Submitting from the cash sheet passes disableUnselectPP true and
                        // isRemovePromoActivated true, so submitOrder shows a progress dialog and
                        // any later error dialog has a single button. The sheet's data argument is
                        // not forwarded; paymentDetailsObj is null for cash.
                        submitOrder(lat, lng, isGpsEnabled, addressId, addressObj, ud, finalOrderAmount,
                                advancedTime, saveAddress, type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                                cartUpdateListener, paymentOptions, null, showPiggyBankAmount, true,
                                true, false, deliveryInstructions, finalEdvMixMatchData,
                                edvPrice, serverCartItem, isAutoTipSelected);
                    }

                    @Override
                    public void cancel() {
                        // Closing the sheet only records the cancel in analytics; no order request
                        // is made.
                        onPaymentCancelled();
                    }
                });
                // Set before the sheet is shown; the checkout events at the end of this method
                // read currentScreenName, so they report the cart screen.
                MyApplication.getInstance().currentScreenName = "Cart Screen";
                codBottomSheet.show(this.activity.getSupportFragmentManager(), codBottomSheet.getTag());
            }
        } else if (paymentOptions.paymentId.equalsIgnoreCase("CC") || paymentOptions.paymentId.equalsIgnoreCase("DC")) {
            DialogUtil.hideProgressDialog();
            // The saved-card sheet receives the whole option as a serializable bundle argument and
            // returns the card id, cvv and save flag through its callback.
            if (paymentOptions.card != null) {
                SavedCardBottomSheetFragment savedCardBottomSheetFragment = new SavedCardBottomSheetFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("payment_option", paymentOptions);
                String finalEdvMixMatchData = edvMixMatchData;
                savedCardBottomSheetFragment.setPaymentListener(new PaymentCallback() {
                    @Override
                    public void onSubmit(String payment_mode, JsonObject paymentDetails,
                                         boolean is_card_saved, String partialPaymentData) {
                        // Saved-card submit forwards the sheet's details and passes is_card_saved
                        // in the isPartialPayment position; buildCardPaymentDetails turns a true
                        // value into instrumentDetails.saveCard, and the same flag travels on into
                        // any later resubmit.
                        submitOrder(lat, lng, isGpsEnabled, addressId, addressObj, ud, finalOrderAmount,
                                advancedTime, saveAddress, type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                                cartUpdateListener, paymentOptions, paymentDetails, showPiggyBankAmount,
                                true, false, is_card_saved, deliveryInstructions, finalEdvMixMatchData,
                                edvPrice, serverCartItem, isAutoTipSelected);
                    }

                    @Override
                    public void cancel() {
                        // A cancelled saved-card sheet only records the cancel in analytics.
                        onPaymentCancelled();
                    }
                });
                savedCardBottomSheetFragment.setArguments(bundle);
                MyApplication.getInstance().currentScreenName = "Cart Screen";
                savedCardBottomSheetFragment.show(this.activity.getSupportFragmentManager(), savedCardBottomSheetFragment.getTag());
            } else {
                // The cart is handed to the card-entry sheet only when its explicit promo carries
                // a non-empty list of payment options; otherwise the sheet is built with null in
                // its place.
                if (serverCartItem.explicitPromo != null && serverCartItem.explicitPromo.paymentOptions != null &&
                        serverCartItem.explicitPromo.paymentOptions.size() > 0) {
                    CardDetailBottomSheet cardDetailBottomSheet = CardDetailBottomSheet.newInstance(paymentOptions, serverCartItem);
                    String finalEdvMixMatchData = edvMixMatchData;
                    PaymentCallback paymentCallback = new PaymentCallback() {
                        @Override
                        public void onSubmit(String payment_mode, JsonObject paymentDetails,
                                             boolean is_card_saved, String partialPaymentData) {
                            // A non-empty partialPaymentData replaces finalOrderAmount as the
                            // amount sent. submitOrder parses it with Double.parseDouble, so it
                            // must be numeric. Example: total "600.0" and partialPaymentData
                            // "450.0" put price 450.0 in the order; an empty partialPaymentData
                            // keeps 600.0.
                            if (!StringUtils.isNullOrEmpty(partialPaymentData)) {
                                submitOrder(lat, lng, isGpsEnabled, addressId, addressObj, ud, partialPaymentData,
                                        advancedTime, saveAddress, type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                                        cartUpdateListener, paymentOptions, paymentDetails, showPiggyBankAmount,
                                        true, false, is_card_saved, deliveryInstructions, finalEdvMixMatchData,
                                        edvPrice, serverCartItem, isAutoTipSelected);
                            } else {
                                submitOrder(lat, lng, isGpsEnabled, addressId, addressObj, ud, finalOrderAmount,
                                        advancedTime, saveAddress, type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                                        cartUpdateListener, paymentOptions, paymentDetails, showPiggyBankAmount,
                                        true, false, is_card_saved, deliveryInstructions, finalEdvMixMatchData,
                                        edvPrice, serverCartItem, isAutoTipSelected);
                            }
                        }

                        @Override
                        public void cancel() {
                            onPaymentCancelled();
                        }
                    };
                    // The callback is set before show, so it is in place before the user can
                    // submit or cancel.
                    cardDetailBottomSheet.setPaymentCallback(paymentCallback);
                    MyApplication.getInstance().currentScreenName = "Cart Screen";
                    cardDetailBottomSheet.show(this.activity.getSupportFragmentManager(), cardDetailBottomSheet.getTag());
                } else {
                    // Same as the branch above except that the sheet gets no cart; the rule for a
                    // non-empty partialPaymentData is identical.
                    CardDetailBottomSheet cardDetailBottomSheet = CardDetailBottomSheet.newInstance(paymentOptions, null);
                    String finalEdvMixMatchData = edvMixMatchData;
                    PaymentCallback paymentCallback = new PaymentCallback() {
                        @Override
                        public void onSubmit(String payment_mode, JsonObject paymentDetails,
                                             boolean is_card_saved, String partialPaymentData) {
                            if (!StringUtils.isNullOrEmpty(partialPaymentData)) {
                                submitOrder(lat, lng, isGpsEnabled, addressId, addressObj, ud, partialPaymentData,
                                        advancedTime, saveAddress, type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                                        cartUpdateListener, paymentOptions, paymentDetails, showPiggyBankAmount,
                                        true, false, is_card_saved, deliveryInstructions, finalEdvMixMatchData,
                                        edvPrice, serverCartItem, isAutoTipSelected);
                            } else {
                                submitOrder(lat, lng, isGpsEnabled, addressId, addressObj, ud, finalOrderAmount,
                                        advancedTime, saveAddress, type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                                        cartUpdateListener, paymentOptions, paymentDetails, showPiggyBankAmount,
                                        true, false, is_card_saved, deliveryInstructions, finalEdvMixMatchData,
                                        edvPrice, serverCartItem, isAutoTipSelected);
                            }
                        }

                        @Override
                        public void cancel() {
                            onPaymentCancelled();
                        }
                    };
                    cardDetailBottomSheet.setPaymentCallback(paymentCallback);
                    MyApplication.getInstance().currentScreenName = "Cart Screen";
                    cardDetailBottomSheet.show(this.activity.getSupportFragmentManager(), cardDetailBottomSheet.getTag());
                }
            }
        } else if (paymentOptions.paymentId.contains("EVOUCHER")) {
            DialogUtil.hideProgressDialog();
            // Built from the payment id and offer id only; the sheet stays in evoucherBottomSheet
            // so later EV_OTP or EV_PIN actions can be passed to it.
            evoucherBottomSheet = EvoucherBottomSheet.newInstance(paymentOptions.paymentId,
                    paymentOptions.offerId);
            String finalEdvMixMatchData = edvMixMatchData;
            evoucherBottomSheet.setPaymentListener(new PaymentActionListener() {
                @Override
                public void onSubmit(String paymentMode, JsonObject data) {
                    // The voucher sheet's data becomes paymentDetailsObj; for an exact EVOUCHER
                    // id, submitOrder adds loyaltyEligible to that same object and sends it as
                    // paymentDetails, so the data must be non-null there.
                    submitOrder(lat, lng, isGpsEnabled, addressId, addressObj, ud, finalOrderAmount,
                            advancedTime, saveAddress, type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                            cartUpdateListener, paymentOptions, data, showPiggyBankAmount, true,
                            false, false, deliveryInstructions, finalEdvMixMatchData,
                            edvPrice, serverCartItem, isAutoTipSelected);
                }

                @Override
                public void cancel() {
                    onPaymentCancelled();
                }
            });
            MyApplication.getInstance().currentScreenName = "Cart Screen";
            evoucherBottomSheet.show(this.activity.getSupportFragmentManager(), evoucherBottomSheet.getTag());
        } else if (paymentOptions.paymentId.equalsIgnoreCase("AMZPAY_WALLET") && LocalStorageAccessor.INSTANCE.isAmazonPayLoggedIn()) {
            DialogUtil.hideProgressDialog();
            AmazonPayBottomSheet amazonPayBottomSheet = new AmazonPayBottomSheet();
            String finalEdvMixMatchData = edvMixMatchData;
            amazonPayBottomSheet.setListener(new PaymentActionListener() {
                @Override
                public void onSubmit(String paymentMode, JsonObject data) {
                    // The sheet's data argument is ignored; this path submits with a null
                    // paymentDetailsObj, just like the direct path.
                    submitOrder(lat, lng, isGpsEnabled, addressId, addressObj, ud, finalOrderAmount,
                            advancedTime, saveAddress, type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                            cartUpdateListener, paymentOptions, null, showPiggyBankAmount, true,
                            false, false, deliveryInstructions, finalEdvMixMatchData,
                            edvPrice, serverCartItem, isAutoTipSelected);
                }

                @Override
                public void cancel() {
                    onPaymentCancelled();
                }
            });
            MyApplication.getInstance().currentScreenName = "Cart Screen";
            amazonPayBottomSheet.show(this.activity.getSupportFragmentManager(), amazonPayBottomSheet.getTag());
        } else {
            // Every other id, including those containing _NB or UPI_WALLET, submits immediately
            // with disableUnselectPP false, so submitOrder shows no progress dialog of its own and
            // the error dialogs get two buttons.
            submitOrder(lat, lng, isGpsEnabled, addressId, addressObj, ud, finalOrderAmount,
                    advancedTime, saveAddress, type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                    cartUpdateListener, paymentOptions, null, showPiggyBankAmount, false, false, false,
                    deliveryInstructions, edvMixMatchData, edvPrice, serverCartItem, isAutoTipSelected);
        }
        // Runs after whichever branch ran above; a thrown analytics error is caught at the end so
        // it cannot undo or block the payment step already started.
        try {
            // "Yes" when advancedTime is non-empty, "No" otherwise; this value is the
            // delivery-option argument of the step 2 event.
            String deliveryOption = "No";
            if (!StringUtils.isNullOrEmpty(advancedTime)) {
                deliveryOption = "Yes";
            }
            String isPPSkipped = "No";
            // With disableUnselectPP the step 2 event and the product-list fill are both skipped,
            // and the step 3 events carry isPPSkipped "Yes".
            if (disableUnselectPP) {
                isPPSkipped = "Yes";
            } else {
                AnalyticsTracker.trackEvent(this.activity, "checkout",
                        "checkout_progress", deliveryOption, isPPSkipped,
                        "2", "Select Address", "Cart Screen", MyApplication.getInstance().currentScreenName,
                        areaLevel0, areaLevel1, areaLevel2, edvPrice);

                // Filling the lists here feeds the step 2 event below and the step 3 and step 4
                // events later; when disableUnselectPP skips this call, those later events join
                // the lists as they already stand, empty on a fresh controller.
                addProductsToTracking(serverCartItem);
                JFlEvents.getInstance().eventBuilder().category("Ecommerce")
                        .action("Checkout")
                        .label("Select Address")
                        .productNames(TextUtils.join(",", productNames))
                        .productIds(TextUtils.join(",", productIds))
                        .productQuantities(TextUtils.join(",", quantities))
                        .productPrices(TextUtils.join(",", prices))
                        .productSizes(TextUtils.join(",", sizes))
                        .productCrusts(TextUtils.join(",", crusts))
                        .checkoutStep("2")
                        .screenName("Cart Screen")
                        .send("checkout_progress");
            }
            // The two calls differ only in the delivery-option argument, "Yes" when advancedTime
            // is non-empty. The label carries the raw id, e.g. "Payment Method - CASH".
            if (!StringUtils.isNullOrEmpty(advancedTime)) {
                AnalyticsTracker.trackEvent(this.activity, "checkout",
                        "checkout_progress", "Yes", isPPSkipped,
                        "3", "Payment Method - " + paymentOptions.paymentId,
                        "Cart Screen", MyApplication.getInstance().currentScreenName, areaLevel0, areaLevel1, areaLevel2, edvPrice);
            } else {
                AnalyticsTracker.trackEvent(this.activity, "checkout",
                        "checkout_progress", "No", isPPSkipped,
                        "3", "Payment Method - " + paymentOptions.paymentId,
                        "Cart Screen", MyApplication.getInstance().currentScreenName, areaLevel0, areaLevel1, areaLevel2, edvPrice);
            }

            // Step 3 event with the same comma-joined product fields as step 2; submitOrder later
            // sends step 4 with the same fields once the order is confirmed.
            JFlEvents.getInstance().eventBuilder().category("Ecommerce")
                    .action("Checkout")
                    .label("Payment Method - " + paymentOptions.paymentId)
                    .productNames(TextUtils.join(",", productNames))
                    .productIds(TextUtils.join(",", productIds))
                    .productQuantities(TextUtils.join(",", quantities))
                    .productPrices(TextUtils.join(",", prices))
                    .productSizes(TextUtils.join(",", sizes))
                    .productCrusts(TextUtils.join(",", crusts))
                    .checkoutStep("3")
                    .screenName("Cart Screen")
                    .send("checkout_progress");
        } catch (Exception e) {
            // Analytics failures are only logged, so the sheet or submit started above continues
            // untouched.
            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Opens OrderConfirmationActivity in unified mode, passing the poll action the OTP dialog
     * received along with the transaction id. The isFinishing check avoids starting an activity
     * from one that is closing; the result returns to the host activity under request code 135.
     */
    private void navigateToConfirmation(String orderTransactionId, UnifiedInitiateModel.Action poll) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, OrderConfirmationActivity.class);
            intent.putExtra("is_unified", true);
            intent.putExtra("unified_poll_action", poll);
            intent.putExtra("ordertransactionid", orderTransactionId);
            activity.startActivityForResult(intent, 135);
        }
    }

    /**
     * Opens PaymentWebViewActivity for a unified redirect. The URL to load, the encoded POST body
     * and the optional ACS template come either from the initiate response's next actions or from
     * the OTP dialog's WebViewParams. Request code 117 matches every other web-view launch in this
     * class, so the host activity receives all web-view results under one code.
     */
    private void navigateToWebView(String paymentId, boolean isRedeemDominosWallet, String processTransactionUrl,
                                   String paymentCompleteUrl,
                                   String encodedString,
                                   String orderTransactionId, String acsTemplate) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, PaymentWebViewActivity.class)
                    .putExtra("is_unified", true)
                    .putExtra("payment_id", paymentId)
                    .putExtra("is_redeem_dominos_wallet", isRedeemDominosWallet)
                    .putExtra("processTransactionURL", processTransactionUrl)
                    .putExtra("paymentCompleteUrl", paymentCompleteUrl)
                    .putExtra("key_post_encoded_data", encodedString)
                    .putExtra("KEY_LOAD_TRANSACTION_URL", true)
                    .putExtra("base_64_acs_template", acsTemplate)
                    .putExtra("ordertransactionid", orderTransactionId);
            activity.startActivityForResult(intent, 117);
        }
    }

    /**
     * Starts UPIPaymentActivity in unified mode with the full initiate model, the chosen option
     * and both ids. It uses startActivity rather than startActivityForResult, so no result reaches
     * the host activity's onActivityResult.
     */
    private void navigateToUpi(String orderTransactionId, String paymentId, PaymentOptions paymentOptions,
                               UnifiedInitiateModel unifiedPaymentResponse) {
        if (activity != null && !activity.isFinishing()) {
            Intent upiPaymentIntent = new Intent(activity, UPIPaymentActivity.class);
            upiPaymentIntent.putExtra("is_unified", true);
            upiPaymentIntent.putExtra("unified_initiate_model", unifiedPaymentResponse);
            upiPaymentIntent.putExtra("selected_payment_option", paymentOptions);
            upiPaymentIntent.putExtra("ordertransactionid", orderTransactionId);
            upiPaymentIntent.putExtra("payment_id", paymentId);
            activity.startActivity(upiPaymentIntent);
        }
    }

    /**
     * Handles the wallet sheet's PROCESS_PAYMENT result: posts the payload to the wallet process
     * URL and observes the response. A null payload does nothing. A response with errors or a
     * non-SUCCESS status shows a dialog only when the errors list is non-empty; a SUCCESS response
     * navigates only when its action is THANKYOU; a null response gets a generic error dialog.
     */
    private void processPaytmWalletPayment(String orderTransactionId, HashMap<String, String> paytmWalletPayload, String paymentId) {
        if (paytmWalletPayload != null) {
            try {
                DialogUtil.showProgressDialog(this.activity, false);
                // Observed with the activity as lifecycle owner, so the callback stops firing once
                // the activity is destroyed.
                cartViewModel.processWalletPayment(Constants.PAYTM_WALLET_PROCESS_URL, paytmWalletPayload).observe(this.activity, new Observer<PaymentWebResponse>() {
                    @Override
                    public void onChanged(PaymentWebResponse paymentWebResponse) {
                        // Only a non-null response is inspected; a null one falls to the generic
                        // failure branch at the end.
                        if (paymentWebResponse != null) {
                            DialogUtil.hideProgressDialog();
                            // Failure when errors exist at all or the status is anything but
                            // SUCCESS, compared without case.
                            if (paymentWebResponse.errors != null || !paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                                if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                                    // The failure event names the cart screen and the first
                                    // error's header and message fill the dialog, whose button
                                    // returns to the cart.
                                    BaseActivity.sendPaymentEvent(paymentId, false, "Cart Screen");
                                    showCartErrorDialog(true, paymentWebResponse.errors.get(0).header,
                                            paymentWebResponse.errors.get(0).getMessage());
                                }
                            } else {
                                // Success needs both SUCCESS and the THANKYOU action; a SUCCESS
                                // response with another action leaves the screen as it is.
                                if (!StringUtils.isNullOrEmpty(paymentWebResponse.action) && paymentWebResponse.action.equals("THANKYOU")) {
                                    BaseActivity.sendPaymentEvent(paymentId, true, "WebView Payment Screen");
                                    navigateAfterPayment(orderTransactionId);
                                }
                            }
                        } else {
                            // A null response is treated as a failure: the event is sent, the
                            // progress dialog hidden and a dialog with null header and message
                            // shown.
                            BaseActivity.sendPaymentEvent(paymentId, false, "Cart Screen");
                            DialogUtil.hideProgressDialog();
                            showCartErrorDialog(true, null, null);
                        }
                    }
                });
            } catch (Exception e) {
                DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
            }
        }
    }

    /**
     * Appends one entry per non-null valid product to each of the six lists, keeping them
     * index-aligned. Products without both crust and size still get entries, with empty strings
     * for size and crust. Example: two products, the second without a crust, give sizes [first
     * size, ""] and crusts [first crust, ""]. Nothing is added when the activity is finishing or
     * the cart is null or empty.
     */
    private void addProductsToTracking(ServerCartItem serverCartItem) {
        if (activity != null && !activity.isFinishing()) {
            if (serverCartItem != null) {
                if (serverCartItem.validItems != null && serverCartItem.validItems.size() > 0) {
                    for (ServerCartItem.Product product : serverCartItem.validItems) {
                        if (product != null) {
                            // Both crust and size must be non-null; if only one is set, the else
                            // branch still adds empty strings for both, so neither list falls out
                            // of step.
                            if (product.crust != null && product.size != null) {
                                productNames.add(product.product.name);
                                productIds.add(product.product.id);
                                // Quantity and pre-discount price become strings by concatenation
                                // with an empty string, the form TextUtils.join needs.
                                quantities.add(product.quantity + "");
                                prices.add(product.totalPriceBeforeDiscount + "");
                                sizes.add(product.size.name);
                                crusts.add(product.crust.name);
                            } else {
                                productNames.add(product.product.name);
                                productIds.add(product.product.id);
                                quantities.add(product.quantity + "");
                                prices.add(product.totalPriceBeforeDiscount + "");
                                sizes.add("");
                                crusts.add("");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows an error dialog whose main button stores the cart-changed flag and opens the cart
     * activity with FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing cart
     * instance. IsSingleButton chooses an empty second label over "cancel". Null header and
     * message are passed through as they are, as the generic failures do. A failure while showing
     * is only logged.
     */
    private void showCartErrorDialog(boolean IsSingleButton, String headerMessage, String errorMessage) {
        try {
            if (IsSingleButton) {
                DialogUtil.showErrorDialog(activity, headerMessage, errorMessage, "Cart", "",
                        new OnRangeChangedListener() {
                            @Override
                            public void onRangeChanged(int identifier, int stationId) {
                                // The flag is written before the cart activity starts, so it is
                                // already stored when that activity opens.
                                PrefUtil.putBoolean(activity, "pref_cart_change", true);
                                activity.startActivity(new Intent(activity, NextGenCartNavigator.getCartActivityClass()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        }, 0, 0);
            } else {
                DialogUtil.showErrorDialog(activity, headerMessage, errorMessage, "Cart", "cancel",
                        new OnRangeChangedListener() {
                            @Override
                            public void onRangeChanged(int identifier, int stationId) {
                                PrefUtil.putBoolean(activity, "pref_cart_change", true);
                                activity.startActivity(new Intent(activity, NextGenCartNavigator.getCartActivityClass()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        }, 0, 0);
            }
        } catch (Exception e) {
            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Same flow as showCartErrorDialog but through DialogUtil.showOrderErrorDialog, which also
     * receives the order error response taken from the first server error, or null when there is
     * none.
     */
    private void showOrderErrorDialog(boolean IsSingleButton, String headerMessage,
                                      String errorMessage, ErrorMessage.OrderErrorResponse orderErrorResponse) {
        try {
            if (IsSingleButton) {
                DialogUtil.showOrderErrorDialog(activity, headerMessage, errorMessage, "Cart",
                        "", new OnRangeChangedListener() {
                            @Override
                            public void onRangeChanged(int identifier, int stationId) {
                                // Same cart-return action as the cart error dialog: flag the
                                // change, then reopen the cart above a cleared stack.
                                PrefUtil.putBoolean(activity, "pref_cart_change", true);
                                activity.startActivity(new Intent(activity, NextGenCartNavigator.getCartActivityClass())
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        }, 0, 0, orderErrorResponse);
            } else {
                DialogUtil.showOrderErrorDialog(activity, headerMessage, errorMessage, "Cart",
                        "cancel", new OnRangeChangedListener() {
                            @Override
                            public void onRangeChanged(int identifier, int stationId) {
                                PrefUtil.putBoolean(activity, "pref_cart_change", true);
                                activity.startActivity(new Intent(activity, NextGenCartNavigator.getCartActivityClass())
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        }, 0, 0, orderErrorResponse);
            }
        } catch (Exception e) {
            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Shows a non-cancelable sheet with the server's header, message and optional amount breakdown
     * for the promo it asked to remove. Dismiss only closes the sheet; pay now closes it and calls
     * applyRemovePromo with every original order argument, so the order can be resubmitted without
     * the promo. Any exception while building the sheet is logged.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showRemovePromoSheet(double latitude, double longitude, boolean isGpsEnabled,
                                      PaymentWebResponse.RemovePromoPayload removePromoPayload,
                                      String orderTransactionId, String addressId,
                                      JsonObject addressObj, UserDetail userDetail,
                                      String finalOrderAmount, String advancedTime, boolean saveAddress,
                                      int type, boolean keepCartLoaded, boolean isRedeemWallet,
                                      boolean hasNewPromo, CartUpdateListener cartUpdateListener,
                                      PaymentOptions paymentOptions, JsonObject paymentDetailsObj,
                                      boolean showPiggyBankAmount, boolean isRemovePromoActivated,
                                      boolean isPartialPayment,
                                      String edvMixMatchData, String edvPrice,
                                      ServerCartItem serverCartItem) {
        try {
            // Set before any view work; submitOrder checks this flag before showing another
            // remove-promo sheet.
            this.removePromoShown = true;
            View layout = this.activity.getLayoutInflater().inflate(R.layout.layout_remove_promo_bottom_sheet, null);

            final BottomSheetDialog bottomsheet = new BottomSheetDialog(this.activity, R.style.DialogStyle);
            bottomsheet.setContentView(layout);
            // Not cancelable, so the sheet closes only through its two buttons, which are also the
            // only places that clear removePromoShown.
            bottomsheet.setCancelable(false);

            TextView tvHeader = (TextView) layout.findViewById(R.id.tv_header);
            TextView tvMessage = (TextView) layout.findViewById(R.id.tv_message);
            RecyclerView rvAmount = layout.findViewById(R.id.rv_amount_data);
            tvHeader.setText(removePromoPayload.header);
            tvMessage.setText(removePromoPayload.errorMsg);

            // The breakdown list gets a layout manager and adapter only when the payload has
            // entries; otherwise the RecyclerView has no adapter and shows nothing.
            if (removePromoPayload.amtBreakUp != null && removePromoPayload.amtBreakUp.size() > 0) {
                rvAmount.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
                rvAmount.setAdapter(new PromoRemoveAmountListAdapter(this.activity, removePromoPayload.amtBreakUp));
            }

            layout.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss ends the flow: the sheet closes and the guard resets, but no request
                    // is sent and no cancel event is recorded.
                    bottomsheet.dismiss();
                    removePromoShown = false;
                }
            });
            layout.findViewById(R.id.tv_pay_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard is cleared before applyRemovePromo so a REMOVE_PROMO response to
                    // the resubmit can show a fresh sheet.
                    bottomsheet.dismiss();
                    removePromoShown = false;
                    // Passes the transaction id from the response that asked for removal along
                    // with all the original order arguments, so applyRemovePromo can rebuild the
                    // same submit once the promo is gone.
                    applyRemovePromo(latitude, longitude, isGpsEnabled,
                            removePromoPayload, orderTransactionId, addressId, addressObj, userDetail,
                            finalOrderAmount, advancedTime, saveAddress,
                            type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                            cartUpdateListener, paymentOptions, paymentDetailsObj,
                            showPiggyBankAmount, isRemovePromoActivated, isPartialPayment,
                            edvMixMatchData, edvPrice, serverCartItem);
                }
            });
            bottomsheet.show();
        } catch (Exception e) {
            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Routes a finished payment: with pref_is_delivery true it opens OrderConfirmationActivity,
     * otherwise ThankyouActivity, each with the transaction id. The default here is false, so with
     * no stored flag the thank-you screen opens.
     */
    private void navigateAfterPayment(String ordertransactionid) {
        if (PrefUtil.getBoolean(activity, "pref_is_delivery", false)) {
            activity.startActivity(new Intent(activity, OrderConfirmationActivity.class)
                    .putExtra("ordertransactionid", ordertransactionid));
        } else {
            activity.startActivity(new Intent(activity, ThankyouActivity.class)
                    .putExtra("ordertransactionid", ordertransactionid));
        }
    }

    /**
     * Adds the values shared by the submit request: client id, UTM values, experiment JSON, order
     * feature, coordinates, GPS state and discovery source. order_feature is "one_click" only with
     * no advanced time and the piggy bank shown, "advance" only with an advanced time and no piggy
     * bank; the other two combinations add nothing. submitOrder always passes showPiggyBankAmount
     * false, so from there only "advance" or nothing can result.
     */
    private void addCommonParams(Map<String, String> params, String advancedTime, boolean showPiggyBankAmount, String lat, String lng, boolean isGpsEnabled, boolean haveManualDiscovery, String vwoDiscoverySource) {
        // getGaClientId returns null when its file is missing or empty, and HashMap then stores a
        // null value for this key.
        params.put("ga_client_id", getGaClientId());
        params.put("utm_source", PrefUtil.getString(activity, "pref_utm_source", ""));
        params.put("utm_medium", PrefUtil.getString(activity, "pref_utm_medium", ""));
        params.put("utm_campaign", PrefUtil.getString(activity, "pref_utm_campaign", ""));
        params.put("utm_offer", PrefUtil.getString(activity, "pref_utm_offer", ""));
        // The same JSON string getExperimentsJson builds, with any overrides already applied.
        params.put("ab_test_variant", getExperimentsJson());

        if (StringUtils.isNullOrEmpty(advancedTime) && showPiggyBankAmount) {
            params.put("order_feature", "one_click");
        } else if (!StringUtils.isNullOrEmpty(advancedTime) && !showPiggyBankAmount) {
            params.put("order_feature", "advance");
        }

        // lat and lng are strings here; empty ones are left out rather than sent as empty values,
        // while gps_enabled is always sent as "true" or "false".
        if (!StringUtils.isNullOrEmpty(lat)) {
            params.put("latitude", lat);
        }
        if (!StringUtils.isNullOrEmpty(lng)) {
            params.put("longitude", lng);
        }
        if (isGpsEnabled) {
            params.put("gps_enabled", "true");
        } else {
            params.put("gps_enabled", "false");
        }
        // For delivery, discovery_source comes from the address's own source when it has one, then
        // the manual flag, then the stored preference. When falling back, coordinates decide: both
        // present give "", otherwise "manual". Example: manual discovery with lat "12.9" and lng
        // "77.6" gives ""; without coordinates it gives "manual". Non-delivery orders always send
        // "".
        if (PrefUtil.getBoolean(this.activity, "pref_is_delivery", false)) {
            if (!StringUtils.isNullOrEmpty(vwoDiscoverySource)) {
                params.put("discovery_source", vwoDiscoverySource);
            } else if (haveManualDiscovery) {
                if (!StringUtils.isNullOrEmpty(lat) && !StringUtils.isNullOrEmpty(lng)) {
                    params.put("discovery_source", "");
                } else {
                    params.put("discovery_source", "manual");
                }
            } else if (StringUtils.isNullOrEmpty(PrefUtil.getString(activity, "discovery_source_value", ""))) {
                if (!StringUtils.isNullOrEmpty(lat) && !StringUtils.isNullOrEmpty(lng)) {
                    params.put("discovery_source", "");
                } else {
                    params.put("discovery_source", "manual");
                }
            } else {
                // A stored discovery source is used only when the address has none and the manual
                // flag is false.
                params.put("discovery_source", PrefUtil.getString(activity, "discovery_source_value", ""));
            }
        } else {
            params.put("discovery_source", "");
        }
    }

    /**
     * Adds the fixed feedback variant value to every submit request.
     */
    private void addFeedbackVariant(Map<String, String> params) {
        params.put("feedback_variant", "HomeScreenFeedbackWidget");
    }

    /**
     * Adds a tip object for every payment id except CASH: tipAmount is the stored selection as a
     * string, "0" when none is stored, and autoTipSelected is the caller's flag. submitOrder skips
     * this call entirely for train delivery.
     */
    private void addTipDetails(JsonObject orderDetails, PaymentOptions paymentOptions, boolean istipselectedAuto) {
        if (!paymentOptions.paymentId.equalsIgnoreCase("CASH")) {
            JsonObject tipDataJsonObject = new JsonObject();
            tipDataJsonObject.addProperty("tipAmount", PrefUtil.getString(activity, "selected_tip_amount", "0"));
            tipDataJsonObject.addProperty("autoTipSelected", istipselectedAuto);
            orderDetails.add("tip", tipDataJsonObject);
        }
    }

    /**
     * Builds and posts the submit-order request, then handles the reply in one LiveData observer.
     * The body holds paymentDetails and orderDetails; the params map holds identity, experiment
     * and attribution values. The observer first rejects error replies, then applies the
     * confirm-order part (preferences, saved address, cart refresh), then acts on the
     * initiate-payment part. Parse failures while building are caught, logged and hide the
     * progress dialog, so nothing is sent.
     */
    private void submitOrder(double latitude, double longitude, boolean isGpsEnabled,
                             String addressId, JsonObject addressObj, UserDetail userDetail,
                             String finalOrderAmount, String advancedTime, boolean saveAddress,
                             int type, boolean keepCartLoaded, boolean isRedeemWallet,
                             boolean hasNewPromo, CartUpdateListener cartUpdateListener,
                             PaymentOptions paymentOptions, JsonObject paymentDetailsObj,
                             boolean showPiggyBankAmount, boolean disableUnselectPP, boolean isRemovePromoActivated,
                             boolean isPartialPayment, String deliveryInstructions, String edvMixMatchData,
                             String edvPrice, ServerCartItem serverCartItem, boolean istipselected) {
        // With no network the method returns without any dialog or listener callback.
        if (Util.isNetworkAvailable(this.activity)) {
            try {
                // Only callers passing disableUnselectPP true get a progress dialog here; the
                // direct path from startPayment and the remove-promo resubmit pass false.
                if (disableUnselectPP) {
                    DialogUtil.showProgressDialog(this.activity, false);
                }
                JsonObject paymentDetails;
                // Guest checkout stores the mobile as guest details before the body is built;
                // userDetail is dereferenced, so it must be non-null.
                if (!PrefUtil.getBoolean(this.activity, "is_login", false)) {
                    Util.setGuestUserDetails(this.activity, "", "", "", userDetail.mobile);
                }
                JsonObject json = new JsonObject();
                // Card ids get the full instrument object from buildCardPaymentDetails, an exact
                // EVOUCHER reuses the voucher sheet's object, and every other id gets a small
                // object naming the primary payment id.
                if (paymentOptions.paymentId.equalsIgnoreCase("CC") || paymentOptions.paymentId.equalsIgnoreCase("DC")) {
                    paymentDetails = buildCardPaymentDetails(paymentOptions, paymentDetailsObj, showPiggyBankAmount,
                            isPartialPayment);
                } else if (paymentOptions.paymentId.equalsIgnoreCase("EVOUCHER")) {
                    // The voucher object is changed in place, so loyaltyEligible also appears in
                    // paymentDetailsObj when that object is read again later in this method.
                    paymentDetailsObj.addProperty("loyaltyEligible", true);
                    paymentDetails = paymentDetailsObj;
                } else {
                    paymentDetails = new JsonObject();
                    paymentDetails.addProperty("loyaltyEligible", true);
                    paymentDetails.addProperty("primaryPaymentId", paymentOptions.paymentId);
                    // The piggy bank becomes the secondary payment only when shown and not already
                    // the primary. Example: paymentId "PIGGYBANK" with showPiggyBankAmount true
                    // gets no secondary id; "UPI_WALLET" with it true gets "PIGGYBANK".
                    if (showPiggyBankAmount && !paymentOptions.paymentId.equalsIgnoreCase("PIGGYBANK")) {
                        paymentDetails.addProperty("secondaryPaymentId", "PIGGYBANK");
                    }
                    // A UPI_WALLET match on the id or the mode adds instrumentDetails asking for
                    // the INTENT flow. The id test comes first, so paymentMode is read only when
                    // the id lacks UPI_WALLET, and must then be non-null.
                    if (paymentOptions.paymentId.contains("UPI_WALLET") || paymentOptions.paymentMode.equalsIgnoreCase("UPI_WALLET")) {
                        JsonObject instrumentDetailsJsonObject = new JsonObject();
                        JsonObject upiPaymentDetailsDtoJsonObject = new JsonObject();
                        upiPaymentDetailsDtoJsonObject.addProperty("upiflow", "INTENT");
                        instrumentDetailsJsonObject.add("upiPaymentDetailsDto", upiPaymentDetailsDtoJsonObject);
                        instrumentDetailsJsonObject.addProperty("isSecure", false);
                        paymentDetails.add("instrumentDetails", instrumentDetailsJsonObject);
                    }
                }
                json.add("paymentDetails", paymentDetails);
                JsonObject orderDetails = new JsonObject();
                // Opted optional charges are written into orderDetails first, before the address
                // and other fields.
                Util.addOptedOptionalCharges(this.activity, orderDetails);
                // The address JSON is parsed once into MyAddress for the store lookup and the
                // later preference writes, while the raw JSON goes into the body unchanged.
                MyAddress myAddress = Util.getGson().fromJson(addressObj, MyAddress.class);
                orderDetails.add("address", addressObj);
                JsonObject store = new JsonObject();
                JsonObject loyaltyRegistrationRequest = new JsonObject();
                String latitude1 = "";
                String longitude1 = "";
                // Store lookup uses the address coordinates when both are non-empty and neither is
                // the literal "0"; otherwise it sends city, locality and area names. Example:
                // latitude "0" with longitude "77.6" falls back to names, and latitude1 and
                // longitude1 stay empty.
                if (!StringUtils.isNullOrEmpty(myAddress.latitude) && !myAddress.latitude.equalsIgnoreCase("0") &&
                        !StringUtils.isNullOrEmpty(myAddress.longitude) && !myAddress.longitude.equalsIgnoreCase("0")) {
                    store.addProperty("latitude", myAddress.latitude);
                    store.addProperty("longitude", myAddress.longitude);
                    latitude1 = myAddress.latitude;
                    longitude1 = myAddress.longitude;
                } else {
                    store.addProperty("city", myAddress.city);
                    store.addProperty("locality", myAddress.city_region);
                    store.addProperty("sub_locality", myAddress.area_level0);
                    store.addProperty("area1", myAddress.area_level1);
                    store.addProperty("area2", myAddress.area_level2);
                }
                // For orders that are neither delivery nor train delivery, positive device
                // coordinates replace the values later sent as latitude and longitude params; the
                // store object above is not changed. Zero or negative coordinates are ignored by
                // the > 0 tests.
                if (!(PrefUtil.getBoolean(this.activity, "pref_is_delivery", false) || PrefUtil.getBoolean(this.activity, "isDeliverOnTrain", false))
                        && latitude > 0 && longitude > 0) {
                    latitude1 = String.valueOf(latitude);
                    longitude1 = String.valueOf(longitude);
                }
                // Loyalty opt-in sets two user attributes, then adds enroll and a registration
                // request with the stored card code. A failure setting the attributes is logged
                // and the order still goes ahead.
                if (PrefUtil.getBoolean(this.activity, "potp_chkbox_selected", false)) {
                    try {
                        MoEAnalyticsHelper.INSTANCE.setUserAttribute(activity, "Loyalty Program Eligible", PrefUtil.getString(activity, "pref_loyality_card_code", ""));
                        MoEAnalyticsHelper.INSTANCE.setUserAttribute(activity, "Loyalty Opt-in", true);
                    } catch (Exception e) {
                        DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
                    }
                    orderDetails.addProperty("enroll", true);
                    loyaltyRegistrationRequest.addProperty("loyaltyCardCode", PrefUtil.getString(activity, "pref_loyality_card_code", ""));
                    orderDetails.add("loyaltyRegistrationRequest", loyaltyRegistrationRequest);
                }
                orderDetails.add("store", store);
                // userDetail is turned into a JSON tree by Gson and placed in the body as it
                // stands.
                orderDetails.add("userDetails", Util.getGson().toJsonTree(userDetail).getAsJsonObject());
                orderDetails.addProperty("isSaveAddress", saveAddress);
                if (!StringUtils.isNullOrEmpty(advancedTime)) {
                    orderDetails.addProperty("advancedTime", advancedTime);
                }
                // Train-delivery orders never get a tip object.
                if (!PrefUtil.getBoolean(this.activity, "isDeliverOnTrain", false)) {
                    addTipDetails(orderDetails, paymentOptions, istipselected);
                }
                // The default here is true, so with no stored flag the order is sent as delivery.
                // Otherwise order_type must name a DeliveryType constant; valueOf throws on an
                // empty or unknown value, the outer catch logs it and the request is not sent.
                if (PrefUtil.getBoolean(this.activity, "pref_is_delivery", true)) {
                    orderDetails.addProperty("deliveryType", "D");
                } else {
                    // Only P, DINEIN and CURBSIDE add fields; any other DeliveryType constant
                    // leaves deliveryType unset in the body.
                    switch (DeliveryType.valueOf(PrefUtil.getString(activity, "order_type", ""))) {
                        case P:
                            orderDetails.addProperty("deliveryType", "P");
                            break;

                        case DINEIN:
                            orderDetails.addProperty("dineInOrder", true);
                            orderDetails.addProperty("deliveryType", "DINEIN");
                            break;

                        // Curbside sends CURB plus the station id and vehicle detail, each only
                        // when it is stored.
                        case CURBSIDE:
                            orderDetails.addProperty("deliveryType", "CURB");
                            if (!StringUtils.isNullOrEmpty(PrefUtil.getString(activity, "pref_station_id", ""))) {
                                orderDetails.addProperty("stationId", PrefUtil.getString(activity, "pref_station_id", ""));
                            }
                            if (!StringUtils.isNullOrEmpty(PrefUtil.getString(activity, "curbside_vehicle_detail", ""))) {
                                orderDetails.addProperty("additonalUserIdentification", PrefUtil.getString(activity, "curbside_vehicle_detail", ""));
                            }
                            break;
                    }
                }
                // finalOrderAmount is parsed as a double; a non-numeric value throws to the outer
                // catch and nothing is sent.
                orderDetails.addProperty("price", Double.parseDouble(finalOrderAmount));
                orderDetails.addProperty("isSaveAddress", saveAddress);
                orderDetails.addProperty("customerId", userDetail.mobile);
                // pref_cart_id must hold a whole number; an empty or non-numeric value throws
                // NumberFormatException, caught by the outer catch, so the order is not sent.
                orderDetails.addProperty("cartId", Long.parseLong(PrefUtil.getString(activity, "pref_cart_id", "")));
                orderDetails.addProperty("cartId", Long.parseLong(PrefUtil.getString(activity, "pref_cart_id", "")));
                // The removePromo flag is copied only when the sheet's details contain the
                // isremovepromo key, and must then be a boolean.
                if (paymentDetailsObj != null && paymentDetailsObj.has("isremovepromo")) {
                    orderDetails.addProperty("removePromo", paymentDetailsObj.get("isremovepromo").getAsBoolean());
                }
                if (!StringUtils.isNullOrEmpty(deliveryInstructions)) {
                    orderDetails.addProperty("deliveryInstructions", deliveryInstructions);
                }
                // Zero-contact delivery is sent only when the application flag is set; otherwise
                // the key is absent.
                if (MyApplication.getInstance().isZeroContactDelivery) {
                    orderDetails.addProperty("zeroContactDelivery", true);
                }
                // The mix-and-match fields are added only when startPayment built the string,
                // which needs all three area levels; the price is sent as the caller passed it.
                if (edvMixMatchData != null) {
                    orderDetails.addProperty("edvMixMatchData", edvMixMatchData);
                    orderDetails.addProperty("edvMixMatchPrice", edvPrice);
                    DominosLog.log(SelectedPaymentController.class.getSimpleName(), edvMixMatchData);
                    DominosLog.log(SelectedPaymentController.class.getSimpleName(), edvPrice);
                }
                // Language defaults to "en" when no code is stored.
                orderDetails.addProperty("language", PrefUtil.getString(activity, "selected_language_code", "en"));
                if (PrefUtil.getBoolean(activity, "potp_chkbox_selected", false)) {
                    loyaltyRegistrationRequest.addProperty("loyaltyCardCode", PrefUtil.getString(activity, "pref_loyality_card_code", ""));
                    orderDetails.add("loyaltyRegistrationRequest", loyaltyRegistrationRequest);
                    orderDetails.addProperty("enroll", true);
                }
                json.add("orderDetails", orderDetails);
                Map<String, String> params = new HashMap<>();
                // Identity values for the request: the API key, stored user and store ids, and
                // login state as "true" or "false".
                params.put("api_key", Constants.API_KEY);
                params.put("userId", PrefUtil.getString(this.activity, "user_id", ""));
                params.put("storeId", PrefUtil.getString(this.activity, "pref_store_id", ""));
                params.put("loggedInUser", "" + (PrefUtil.getBoolean(this.activity, "is_login", false)));
                params.put("tip_variant", "Tip_Section_without_Header");
                addFeedbackVariant(params);
                // isShowMyAddresses is sent only when a base config is available.
                BaseConfigResponse configResponse = Util.getBaseConfig(this.activity);
                if (configResponse != null) {
                    params.put("isShowMyAddresses", "" + configResponse.isShowMyAddresses);
                }
                params.put("Accept-Encoding", "identity");
                // Reports whether the next-generation cart is enabled, as "true" or "false".
                params.put("isNxgCart", String.valueOf(NextGenCartNavigator.isNextGenCartEnabled()));
                AmplitudeAnalytics amplitudeHelper = AmplitudeAnalytics.getSharedInstance();
                // Amplitude identity values are added only when the shared instance exists;
                // otherwise these keys are absent.
                if (amplitudeHelper != null) {
                    params.put("amp_device_id", amplitudeHelper.getDeviceId());
                    params.put("amp_session_id", amplitudeHelper.getSessionId() + "");
                    params.put("amp_user_id", amplitudeHelper.getUserId());
                    params.put("amp_platform", "Android");
                    params.put("amp_os_name", "android " + Build.VERSION.RELEASE);
                }
                // variant is "unified" for ids containing _NB or UPI_WALLET, for CC and DC, or for
                // an option with a saved card id; every other case sends "AmazonS2S". Example:
                // CASH with no saved card gives "AmazonS2S".
                if (paymentOptions.paymentId.contains("_NB") || paymentOptions.paymentId.equalsIgnoreCase("CC") || paymentOptions.paymentId.equalsIgnoreCase("DC") || paymentOptions.paymentId.contains("UPI_WALLET")) {
                    params.put("variant", "unified");
                } else if (paymentOptions.card != null && StringUtils.isNotEmpty(paymentOptions.card.cardId)) {
                    params.put("variant", "unified");
                } else {
                    params.put("variant", "AmazonS2S");
                }
                // The address's own discovery source takes precedence inside addCommonParams over
                // the manual flag and the stored value.
                String vwoDiscoverySource = myAddress.discovery_source;
                boolean haveManualDiscovery = MyApplication.getInstance().isManualDiscovery;
                // showPiggyBankAmount is passed as false here whatever the caller's value; inside
                // addCommonParams it only affects order_feature.
                addCommonParams(params, advancedTime, false, latitude1, longitude1, isGpsEnabled, haveManualDiscovery, vwoDiscoverySource);
                // The stored user id replaces the xxx placeholder in the submit URL.
                String finalAddressUrl = Constants.SUBMIT_ORDER_URL.replace("xxx", PrefUtil.getString(activity, "user_id", ""));
                // Cleared before the request is made.
                MyApplication.getInstance().lastSubmitOrderData = null;

                // Observed with the activity as lifecycle owner, so callbacks stop once it is
                // destroyed; every later step of the checkout flow runs inside this observer.
                cartViewModel.submitOrder(params, json, finalAddressUrl).observe(activity, new Observer<SubmitOrderModel>() {
                    @Override
                    public void onChanged(SubmitOrderModel submitOrderModel) {
                        // A null model goes straight past every branch, so no dialog appears and
                        // the listener is not told.
                        if (submitOrderModel != null) {
                            // Error handling: status "error" shows the top-level header and
                            // message and calls cartUpdateListener.onFailure; errors without that
                            // status show the first error's header and message and do not notify
                            // the listener. Both return before any preference is written.
                            if (submitOrderModel.errors != null || "error".equalsIgnoreCase(submitOrderModel.status)) {
                                if ("error".equalsIgnoreCase(submitOrderModel.status)) {
                                    BaseActivity.sendPaymentEvent(paymentOptions.paymentId, false, "Cart Screen");
                                    DialogUtil.hideProgressDialog();
                                    if (submitOrderModel.errors != null && submitOrderModel.errors.size() > 0) {
                                        // The header falls back to "Error" when the server header
                                        // is empty; the first error's order error response is
                                        // passed when the list has one.
                                        showOrderErrorDialog(isRemovePromoActivated, !StringUtils.isNotEmpty(submitOrderModel.header) ? "Error" : submitOrderModel.header,
                                                submitOrderModel.displayMsg, submitOrderModel.errors.get(0).orderErrorResponse);
                                    } else {
                                        showOrderErrorDialog(isRemovePromoActivated, !StringUtils.isNotEmpty(submitOrderModel.header) ? "Error" : submitOrderModel.header,
                                                submitOrderModel.displayMsg, null);
                                    }
                                    // Called only for the "error" status path, so
                                    // cartUpdateListener must be non-null whenever that status can
                                    // come back.
                                    cartUpdateListener.onFailure();
                                    return;
                                }
                                DialogUtil.hideProgressDialog();
                                BaseActivity.sendPaymentEvent(paymentOptions.paymentId, false, "Cart Screen");
                                if (submitOrderModel.errors != null && submitOrderModel.errors.size() > 0) {
                                    showOrderErrorDialog(isRemovePromoActivated, submitOrderModel.errors.get(0).header,
                                            submitOrderModel.errors.get(0).getMessage(), submitOrderModel.errors.get(0).orderErrorResponse);
                                    return;
                                } else {
                                    showOrderErrorDialog(isRemovePromoActivated, "Alert", "Please revisit your cart.", null);
                                    return;
                                }
                            }
                            // The confirm part counts as a success only when present with no
                            // errors of its own; only this case writes user, store and address
                            // data.
                            if (submitOrderModel.confirmOrderBatchResponse != null &&
                                    submitOrderModel.confirmOrderBatchResponse.errors == null) {
                                try {
                                    // Step 4 event, sent only for a confirmed order, with the same
                                    // product fields as steps 2 and 3.
                                    JFlEvents.getInstance().eventBuilder().category("Ecommerce")
                                            .action("Checkout")
                                            .label("Payment Method - " + paymentOptions.paymentId)
                                            .productNames(TextUtils.join(",", productNames))
                                            .productIds(TextUtils.join(",", productIds))
                                            .productQuantities(TextUtils.join(",", quantities))
                                            .productPrices(TextUtils.join(",", prices))
                                            .productSizes(TextUtils.join(",", sizes))
                                            .productCrusts(TextUtils.join(",", crusts))
                                            .checkoutStep("4")
                                            .screenName("Cart Screen")
                                            .send("checkout_progress_submitsuccess");
                                } catch (Exception e) {
                                    DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
                                }
                                // An ENROLLED status marks the user enrolled in preferences. When
                                // the opt-in checkbox is also stored, the enrollment events are
                                // sent and the checkbox flag is cleared afterwards, so later
                                // orders no longer add enroll.
                                if (submitOrderModel.confirmOrderBatchResponse.cartResponse != null &&
                                        !StringUtils.isNullOrEmpty(submitOrderModel.confirmOrderBatchResponse.cartResponse.userLoyaltyEnrollmentStatus) &&
                                        submitOrderModel.confirmOrderBatchResponse.cartResponse.userLoyaltyEnrollmentStatus.equalsIgnoreCase("ENROLLED")) {
                                    PrefUtil.putBoolean(activity, "pref_user_enrollment", true);
                                    DominosPreferences.getInstance().putString("pref_user_loyalty_status", "ENROLLED");
                                    if (PrefUtil.getBoolean(activity, "potp_chkbox_selected", false)) {
                                        try {
                                            MoEAnalyticsHelper.INSTANCE.setUserAttribute(activity, "Loyalty Program Eligible", PrefUtil.getString(activity, "pref_loyality_card_code", ""));
                                            MoEAnalyticsHelper.INSTANCE.setUserAttribute(activity, "Loyalty Opt-in", true);
                                            EventBuilder.create("POTP enroll cart")
                                                    .withObjectAttribute("Loyalty Program Eligible", PrefUtil.getString(activity, "pref_loyality_card_code", ""))
                                                    .withObjectAttribute("Loyalty Opt-in", true)
                                                    .screenName("Cart Screen")
                                                    .send();
                                            // Records the enrollment goal; any failure in this
                                            // block is logged and the checkbox flag is still
                                            // cleared below.
                                            VwoImplementation.getInstance().trackGoal("User_Enrolled");
                                            EventBuilder.create("Programme_enroll")
                                                    .category("Enrollment")
                                                    .action("place_order")
                                                    .withDimension3("Cart Screen")
                                                    .label("loyalty_enroll")
                                                    .send();
                                            JFlEvents.getInstance().eventBuilder().category("Enrollment")
                                                    .previousScreen(MyApplication.getInstance().currentScreenName)
                                                    .action("place_order")
                                                    .subAction("loyalty_enroll")
                                                    .screenName("Cart Screen")
                                                    .send("Programme_enroll");
                                            JFlEvents.getInstance().userProperties()
                                                    .setLoyaltyEnrolled()
                                                    .setLoyaltyOptIn()
                                                    .addLoyaltyProgram()
                                                    .push();
                                        } catch (Exception e) {
                                            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
                                        }
                                        // Cleared after the events, even when one of them threw.
                                        PrefUtil.putBoolean(activity, "potp_chkbox_selected", false);
                                    }
                                }
                                // User details are stored only after the confirm part succeeds.
                                PrefUtil.putString(activity, "pref_user_mobile", userDetail.mobile);
                                PrefUtil.putString(activity, "pref_first_name", userDetail.firstName);
                                PrefUtil.putString(activity, "pref_last_name", userDetail.lastName);
                                PrefUtil.putString(activity, "pref_email", userDetail.email);
                                // The confirmed transaction id is stored for later screens.
                                PrefUtil.putString(activity, "ordertransactionid", submitOrderModel.confirmOrderBatchResponse.orderTransactionId);
                                // Store details without errors lead to the location and address
                                // updates below; store errors go to the else branch, which returns
                                // before the payment step.
                                if (submitOrderModel.confirmOrderBatchResponse.storeDetails != null &&
                                        submitOrderModel.confirmOrderBatchResponse.storeDetails.errors == null) {
                                    // The store's display address is stored only for delivery;
                                    // this test defaults to true.
                                    if (PrefUtil.getBoolean(activity, "pref_is_delivery", true)) {
                                        PrefUtil.putString(activity, "address", submitOrderModel.confirmOrderBatchResponse.storeDetails.displayAddress);
                                    }
                                    // A store becomes the current store only when online equals 1,
                                    // while its online status is always stored a few lines below.
                                    if (submitOrderModel.confirmOrderBatchResponse.storeDetails.online == 1) {
                                        PrefUtil.putString(activity, "pref_store_id", submitOrderModel.confirmOrderBatchResponse.storeDetails.id);
                                    }
                                    // Resets the application's store-fetch timer after the
                                    // confirmed order.
                                    MyApplication.getInstance().storeFetchDurationMs = 0L;
                                    JFlEvents.getInstance().userProperties()
                                            .storeId(submitOrderModel.confirmOrderBatchResponse.storeDetails.id)
                                            .push();
                                    PrefUtil.putInt(activity, "pref_store_online_status", submitOrderModel.confirmOrderBatchResponse.storeDetails.online);
                                    // Without address coordinates the name-based location is saved
                                    // under delivery or pickup keys and also as temp copies; with
                                    // them, lat and long are saved as doubles.
                                    if (StringUtils.isNullOrEmpty(myAddress.latitude) || StringUtils.isNullOrEmpty(myAddress.longitude)) {
                                        if (PrefUtil.getBoolean(activity, "pref_is_delivery", true)) {
                                            PrefUtil.putString(activity, "city", myAddress.city);
                                            PrefUtil.putString(activity, "locality", myAddress.city_region);
                                        } else {
                                            PrefUtil.putString(activity, "pref_pickup_city", myAddress.city);
                                            PrefUtil.putString(activity, "pref_pickup_locality", myAddress.city_region);
                                        }
                                        PrefUtil.putString(activity, "pref_sublocality", myAddress.area_level0);
                                        PrefUtil.putString(activity, "pref_area_1", myAddress.area_level1);
                                        PrefUtil.putString(activity, "pref_area_2", myAddress.area_level2);
                                        PrefUtil.putString(activity, "temp_city", myAddress.city);
                                        PrefUtil.putString(activity, "temp_locality", myAddress.city_region);
                                        PrefUtil.putString(activity, "pref_temp_sublocality", myAddress.area_level0);
                                        PrefUtil.putString(activity, "pref_temp_area_1", myAddress.area_level1);
                                        PrefUtil.putString(activity, "pref_temp_area_2", myAddress.area_level2);
                                    } else {
                                        // Both strings are non-empty in this branch; they are
                                        // parsed as doubles before storing.
                                        PrefUtil.putDouble(activity, "lat", Double.parseDouble(myAddress.latitude));
                                        PrefUtil.putDouble(activity, "long", Double.parseDouble(myAddress.longitude));
                                    }
                                    // The address component is stored as Gson JSON when present
                                    // and removed otherwise, so an old value never stays behind.
                                    if (submitOrderModel.confirmOrderBatchResponse.storeDetails.addressComponent != null) {
                                        PrefUtil.putString(activity, "address_component", new Gson().toJson(submitOrderModel.confirmOrderBatchResponse.storeDetails.addressComponent));
                                    } else {
                                        PrefUtil.remove(activity, "address_component");
                                    }
                                    Util.updateLocationData(activity);
                                    // The temp city and locality are removed when the store reply
                                    // has no city.
                                    if (submitOrderModel.confirmOrderBatchResponse.storeDetails.city == null) {
                                        PrefUtil.remove(activity, "temp_city");
                                        PrefUtil.remove(activity, "temp_locality");
                                    }
                                    // The confirmed address comes from the server when it sends
                                    // one, otherwise from the parsed request address; only a
                                    // server address updates address_type.
                                    ConfirmOrderModel confirmOrderModel = new ConfirmOrderModel();
                                    if (submitOrderModel.confirmOrderBatchResponse.address != null) {
                                        confirmOrderModel.address = submitOrderModel.confirmOrderBatchResponse.address;
                                        PrefUtil.putString(activity, "address_type", confirmOrderModel.address.address_id);
                                    } else {
                                        confirmOrderModel.address = myAddress;
                                    }
                                    // Delivery only: marks the chosen saved address as used and,
                                    // when saveAddress is set, saves the confirmed address with
                                    // the user details. The guest flag passed is the inverse of
                                    // is_login.
                                    if (PrefUtil.getBoolean(activity, "pref_is_delivery", false)) {
                                        if (!StringUtils.isNullOrEmpty(addressId)) {
                                            SavedAddressORM.markAddressUsed(activity, addressId, (!PrefUtil.getBoolean(activity, "is_login", false)), "D");
                                        }
                                        if (saveAddress) {
                                            // The user and address id are copied onto the address
                                            // before it is saved as JSON.
                                            confirmOrderModel.address.userDetail = userDetail;
                                            confirmOrderModel.address.addressId = confirmOrderModel.address.address_id;
                                            SavedAddressORM.saveAddress(activity, confirmOrderModel.address.address_id,
                                                    Util.getGson().toJson(confirmOrderModel.address), !PrefUtil.getBoolean(activity, "is_login", false), "D");
                                            PrefUtil.putString(activity, "address_id", confirmOrderModel.address.address_id);
                                            JFlEvents.getInstance().userProperties().address(null).push();
                                        }
                                    }
                                    // For type 0 the temp city and locality are removed.
                                    if (type == 0) {
                                        PrefUtil.remove(activity, "temp_city");
                                        PrefUtil.remove(activity, "temp_locality");
                                    }
                                    // The cart is refreshed unless the caller asked to keep it
                                    // loaded.
                                    if (!keepCartLoaded) {
                                        cartViewModel.updateCart(false);
                                    }
                                    DialogUtil.hideProgressDialog();
                                } else {
                                    // A store with errors shows the first error, or a
                                    // store-unavailable alert, then returns, so the payment part
                                    // below is never reached.
                                    if (submitOrderModel.confirmOrderBatchResponse.storeDetails != null &&
                                            submitOrderModel.confirmOrderBatchResponse.storeDetails.errors != null &&
                                            submitOrderModel.confirmOrderBatchResponse.storeDetails.errors.size() > 0) {
                                        showCartErrorDialog(isRemovePromoActivated, submitOrderModel.confirmOrderBatchResponse.storeDetails.errors.get(0).header,
                                                submitOrderModel.confirmOrderBatchResponse.storeDetails.errors.get(0).getMessage());
                                    } else {
                                        showCartErrorDialog(isRemovePromoActivated, "Alert", activity.getString(R.string.text_store_not_available));
                                    }
                                    DialogUtil.hideProgressDialog();
                                    return;
                                }
                            } else if (submitOrderModel.confirmOrderBatchResponse != null &&
                                    submitOrderModel.confirmOrderBatchResponse.errors != null &&
                                    submitOrderModel.confirmOrderBatchResponse.errors.size() > 0) {
                                // A confirm part with errors shows its first error; unlike the
                                // store failure there is no return, so the initiate part below is
                                // still read.
                                DialogUtil.hideProgressDialog();
                                showCartErrorDialog(isRemovePromoActivated, submitOrderModel.confirmOrderBatchResponse.errors.get(0).header,
                                        submitOrderModel.confirmOrderBatchResponse.errors.get(0).getMessage());
                            } else {
                                // A missing confirm part shows a generic alert and also carries on
                                // to the initiate part.
                                DialogUtil.hideProgressDialog();
                                showCartErrorDialog(isRemovePromoActivated, "Alert", "Please revisit your cart.");
                            }
                            // Initiate failure: a missing response, any errors, or a non-SUCCESS
                            // status. Only a non-empty errors list shows a dialog and sends the
                            // Payment Failed event; the other failures add nothing more.
                            if (submitOrderModel.initiateOrderPaymentResponse == null ||
                                    submitOrderModel.initiateOrderPaymentResponse.errors != null ||
                                    !submitOrderModel.initiateOrderPaymentResponse.status.equalsIgnoreCase("SUCCESS")) {
                                if (submitOrderModel.initiateOrderPaymentResponse != null &&
                                        submitOrderModel.initiateOrderPaymentResponse.errors != null &&
                                        submitOrderModel.initiateOrderPaymentResponse.errors.size() > 0) {
                                    DialogUtil.hideProgressDialog();
                                    BaseActivity.sendPaymentEvent(submitOrderModel.initiateOrderPaymentResponse.paymentId, false, "Cart Screen");
                                    showCartErrorDialog(isRemovePromoActivated, submitOrderModel.initiateOrderPaymentResponse.errors.get(0).header,
                                            submitOrderModel.initiateOrderPaymentResponse.errors.get(0).displayMsg);
                                    try {
                                        // Records the failure with the payment mode and the amount
                                        // as sent; a failure here is only logged.
                                        EventBuilder.create("Payment Failed")
                                                .withStoreDetails()
                                                .withObjectAttribute("Mode of Payment", paymentOptions.paymentMode)
                                                .withObjectAttribute("Payable Amount", finalOrderAmount)
                                                .withObjectAttribute("Source", "App")
                                                .screenName("Cart Screen")
                                                .send();
                                    } catch (Exception e) {
                                        DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
                                    }
                                }
                            } else {
                                // An empty action leaves the screen as it is. Otherwise the event
                                // manager is told of the action first, its failures only logged,
                                // and the action then picks the next step.
                                if (!StringUtils.isNullOrEmpty(submitOrderModel.initiateOrderPaymentResponse.action)) {
                                    try {
                                        NexGenPaymentEventManager.getInstance().sendSubmitActionEvent(submitOrderModel.initiateOrderPaymentResponse.action, paymentOptions.paymentId);
                                    } catch (Exception e) {
                                        DominosLog.log("submit call", e.getMessage());
                                    }
                                    // PROCESS_PAYMENT picks a flow by gateway; an empty gateway
                                    // does nothing.
                                    if (submitOrderModel.initiateOrderPaymentResponse.action.equals("PROCESS_PAYMENT")) {
                                        if (!StringUtils.isNullOrEmpty(submitOrderModel.initiateOrderPaymentResponse.gateway)) {
                                            // The wallet gateway opens the wallet sheet unlinked,
                                            // with the initiate response, the PIGGYBANK secondary
                                            // id and a zero balance.
                                            if (submitOrderModel.initiateOrderPaymentResponse.gateway.equals("PAYTM_WALLET")) {
                                                DialogUtil.hideProgressDialog();
                                                openPaytmWalletSheet(submitOrderModel.initiateOrderPaymentResponse.orderTransactionId,
                                                        showPiggyBankAmount, paymentOptions.paymentId, paymentOptions.offerId,
                                                        false, submitOrderModel.initiateOrderPaymentResponse, "PIGGYBANK", 0);
                                            } else if (submitOrderModel.initiateOrderPaymentResponse.gateway.equals("PAYTM_PG")) {
                                                // The response's own payment id decides this branch:
                                                // UPI_WALLET opens the UPI intent when a payload
                                                // exists; otherwise a form payload leads to a form
                                                // post for card, _NB or _CASHCRD ids.
                                                if (submitOrderModel.initiateOrderPaymentResponse.paymentId.contains("UPI_WALLET")) {
                                                    if (submitOrderModel.initiateOrderPaymentResponse.upiIntentPayload != null) {
                                                        openUpiIntent(submitOrderModel.initiateOrderPaymentResponse.orderTransactionId,
                                                                showPiggyBankAmount, paymentOptions, paymentOptions.offerId, submitOrderModel.initiateOrderPaymentResponse.processTransactionURL,
                                                                submitOrderModel.initiateOrderPaymentResponse.upiIntentPayload, "PIGGYBANK", submitOrderModel.initiateOrderPaymentResponse.paymentId);
                                                    }
                                                } else if (submitOrderModel.initiateOrderPaymentResponse.paytmPayload != null) {
                                                    if (paymentOptions.paymentId.equalsIgnoreCase("CC") || paymentOptions.paymentId.equalsIgnoreCase("DC")) {
                                                        try {
                                                            // Card info for the form: a saved card gives
                                                            // "cardId||cvv|", a new card gives "|number|cvv|"
                                                            // followed by month and year with spaces removed
                                                            // from the number. Example: number "4111 1111 1111
                                                            // 1111", cvv "123", month "12", year "2030" gives
                                                            // "|4111111111111111|123|122030".
                                                            String separator = "|";
                                                            String cardInfoString;
                                                            JsonObject card = paymentDetailsObj;
                                                            if (card.has("cardId")) {
                                                                cardInfoString = card.get("cardId").getAsString() + "||" + card.get("cvv").getAsString() + separator;
                                                            } else {
                                                                cardInfoString = separator + card.get("cardNumber").getAsString().replace(" ", "") + separator + card.get("cvv").getAsString() + separator + card.get("month").getAsString() + card.get("year").getAsString();
                                                            }
                                                            // isSavedChecked must be present in the card
                                                            // details; a missing key throws, the catch logs it
                                                            // and no form is posted.
                                                            postPaytmForm(submitOrderModel.initiateOrderPaymentResponse.processTransactionURL, submitOrderModel.initiateOrderPaymentResponse.paytmPayload, submitOrderModel.initiateOrderPaymentResponse.paymentCompletionUrl,
                                                                    cardInfoString, card.get("isSavedChecked").getAsBoolean(), submitOrderModel.confirmOrderBatchResponse.orderTransactionId, finalOrderAmount, submitOrderModel.initiateOrderPaymentResponse.paymentId);
                                                        } catch (Exception e) {
                                                            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
                                                        }
                                                    } else if (paymentOptions.paymentId.contains("_NB") || paymentOptions.paymentId.contains("_CASHCRD")) {
                                                        postPaytmForm(submitOrderModel.initiateOrderPaymentResponse.processTransactionURL,
                                                                submitOrderModel.initiateOrderPaymentResponse.paytmPayload,
                                                                submitOrderModel.initiateOrderPaymentResponse.paymentCompletionUrl, null,
                                                                false, submitOrderModel.confirmOrderBatchResponse.orderTransactionId, finalOrderAmount, submitOrderModel.initiateOrderPaymentResponse.paymentId);
                                                    }
                                                }
                                            } else if (submitOrderModel.initiateOrderPaymentResponse.gateway.equals("PAYU")) {
                                                // PAYU: for CC and DC the card fields are copied
                                                // from the sheet details into the payload before
                                                // starting. A missing field throws, which sends a
                                                // failure event and shows a generic error dialog.
                                                DialogUtil.hideProgressDialog();
                                                if (submitOrderModel.initiateOrderPaymentResponse.payuPayload != null) {
                                                    if (paymentOptions.paymentId.equalsIgnoreCase("CC") || paymentOptions.paymentId.equalsIgnoreCase("DC")) {
                                                        try {
                                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setCardNumber(paymentDetailsObj.get("cardNumber").getAsString().replace(" ", ""));
                                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setCardName(paymentDetailsObj.get("cardName").getAsString().trim());
                                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setNameOnCard(paymentDetailsObj.get("cardName").getAsString().trim());
                                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setCvv(paymentDetailsObj.get("cvv").getAsString().trim());
                                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setExpiryMonth(paymentDetailsObj.get("month").getAsString());
                                                            submitOrderModel.initiateOrderPaymentResponse.payuPayload.setExpiryYear(paymentDetailsObj.get("year").getAsString());
                                                            PayUPayment.startPayuPayment(activity, submitOrderModel.initiateOrderPaymentResponse.productionEnv,
                                                                    submitOrderModel.initiateOrderPaymentResponse.payuPayload, submitOrderModel.initiateOrderPaymentResponse.paymentCompletionUrl,
                                                                    submitOrderModel.confirmOrderBatchResponse.orderTransactionId, submitOrderModel.initiateOrderPaymentResponse.paymentId);
                                                        } catch (Exception e) {
                                                            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
                                                            BaseActivity.sendPaymentEvent(submitOrderModel.initiateOrderPaymentResponse.paymentId, false, "Cart Screen");
                                                            DialogUtil.hideProgressDialog();
                                                            showCartErrorDialog(isRemovePromoActivated, null, null);
                                                        }
                                                    } else if (paymentOptions.paymentId.contains("NB") || paymentOptions.paymentId.contains("_CASHCRD")) {
                                                        // Non-card ids containing NB anywhere, or _CASHCRD,
                                                        // start with the payload as received; other ids do
                                                        // nothing.
                                                        PayUPayment.startPayuPayment(activity, submitOrderModel.initiateOrderPaymentResponse.productionEnv,
                                                                submitOrderModel.initiateOrderPaymentResponse.payuPayload, submitOrderModel.initiateOrderPaymentResponse.paymentCompletionUrl,
                                                                submitOrderModel.confirmOrderBatchResponse.orderTransactionId, submitOrderModel.initiateOrderPaymentResponse.paymentId);
                                                    }
                                                }
                                            } else if (submitOrderModel.initiateOrderPaymentResponse.gateway.equals("GLOBALPAY") ||
                                                    submitOrderModel.initiateOrderPaymentResponse.gateway.equals("SSLCOMMERZ")) {
                                                // GLOBALPAY and SSLCOMMERZ load the process URL in
                                                // the web view under request code 117.
                                                DialogUtil.hideProgressDialog();
                                                activity.startActivityForResult(new Intent(activity, PaymentWebViewActivity.class)
                                                        .putExtra("KEY_LOAD_TRANSACTION_URL", true)
                                                        .putExtra("is_redeem_dominos_wallet", false)
                                                        .putExtra("payment_id", submitOrderModel.initiateOrderPaymentResponse.paymentId)
                                                        .putExtra("paymentCompleteUrl", submitOrderModel.initiateOrderPaymentResponse.paymentCompletionUrl)
                                                        .putExtra("ordertransactionid", submitOrderModel.initiateOrderPaymentResponse.orderTransactionId)
                                                        .putExtra("processTransactionURL", submitOrderModel.initiateOrderPaymentResponse.processTransactionURL), 117);
                                            } else if (submitOrderModel.initiateOrderPaymentResponse.gateway.equals("BILLDESK")) {
                                                // BILLDESK hands its initiate HTML to the web view;
                                                // an empty value does nothing.
                                                if (!StringUtils.isNullOrEmpty(submitOrderModel.initiateOrderPaymentResponse.initiateHtml)) {
                                                    activity.startActivityForResult(new Intent(activity, PaymentWebViewActivity.class)
                                                            .putExtra("is_redeem_dominos_wallet", false)
                                                            .putExtra("initiate_html", submitOrderModel.initiateOrderPaymentResponse.initiateHtml)
                                                            .putExtra("payment_id", submitOrderModel.initiateOrderPaymentResponse.paymentId)
                                                            .putExtra("paymentCompleteUrl", submitOrderModel.initiateOrderPaymentResponse.paymentCompletionUrl)
                                                            .putExtra("ordertransactionid", submitOrderModel.confirmOrderBatchResponse.orderTransactionId), 117);
                                                }
                                            } else {
                                                // Any other gateway is treated as a failure: event,
                                                // hidden progress and a generic error dialog.
                                                BaseActivity.sendPaymentEvent(submitOrderModel.initiateOrderPaymentResponse.paymentId, false, "Cart Screen");
                                                DialogUtil.hideProgressDialog();
                                                showCartErrorDialog(isRemovePromoActivated, null, null);
                                            }
                                        }
                                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("COD_OTP")) {
                                        // COD_OTP moves the cash sheet opened by startPayment to
                                        // its OTP screen; nothing happens when no cash sheet was
                                        // opened.
                                        if (codBottomSheet != null) {
                                            codBottomSheet.showOtpScreen();
                                        }
                                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("THANKYOU")) {
                                        // THANKYOU means payment needs no further step, so the
                                        // success event is sent and the confirmation or thank-you
                                        // screen opens.
                                        DialogUtil.hideProgressDialog();
                                        BaseActivity.sendPaymentEvent(submitOrderModel.initiateOrderPaymentResponse.paymentId, true, "WebView Payment Screen");
                                        navigateAfterPayment(submitOrderModel.initiateOrderPaymentResponse.orderTransactionId);
                                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("REMOVE_PROMO")) {
                                        DialogUtil.hideProgressDialog();
                                        // The sheet is skipped while one is already showing.
                                        if (!removePromoShown) {
                                            showRemovePromoSheet(latitude, longitude, isGpsEnabled,
                                                    submitOrderModel.initiateOrderPaymentResponse.removePromoPayload, submitOrderModel.initiateOrderPaymentResponse.orderTransactionId, addressId, addressObj, userDetail,
                                                    finalOrderAmount, advancedTime, saveAddress,
                                                    type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                                                    cartUpdateListener, paymentOptions, paymentDetailsObj,
                                                    showPiggyBankAmount, isRemovePromoActivated, isPartialPayment, edvMixMatchData, edvPrice,
                                                    serverCartItem);
                                        }
                                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("PAYTM_ADD_MONEY")) {
                                        // PAYTM_ADD_MONEY opens the wallet sheet marked as linked
                                        // and passes the initiate response along.
                                        openPaytmWalletSheet(submitOrderModel.initiateOrderPaymentResponse.orderTransactionId,
                                                showPiggyBankAmount, paymentOptions.paymentId, paymentOptions.offerId,
                                                true, submitOrderModel.initiateOrderPaymentResponse, "PIGGYBANK", 0);
                                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("PAYTM_LINK")) {
                                        // PAYTM_LINK opens the wallet sheet unlinked and with no
                                        // response.
                                        openPaytmWalletSheet(submitOrderModel.initiateOrderPaymentResponse.orderTransactionId,
                                                showPiggyBankAmount, paymentOptions.paymentId, paymentOptions.offerId,
                                                false, null, "PIGGYBANK", 0);
                                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("EV_OTP") ||
                                            submitOrderModel.initiateOrderPaymentResponse.action.equals("EV_PIN")) {
                                        // EV_OTP and EV_PIN give the response and confirmed
                                        // transaction id to the voucher sheet opened earlier by
                                        // this controller.
                                        evoucherBottomSheet.setPaymentResponse(submitOrderModel.initiateOrderPaymentResponse,
                                                submitOrderModel.confirmOrderBatchResponse.orderTransactionId);
                                    } else if (submitOrderModel.initiateOrderPaymentResponse.action.equals("UNIFIED_PAYMENT_ACTION")) {
                                        // The unified action needs a response with next actions
                                        // and a non-empty action name; otherwise nothing happens.
                                        if (submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse != null &&
                                                submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions != null &&
                                                StringUtils.isNotEmpty(submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.action)) {

                                            if (submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.poll != null) {
                                                // The poll action gets the payment id, so the id
                                                // travels with it into the OTP dialog or
                                                // confirmation screen.
                                                submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.poll.paymentId = submitOrderModel.initiateOrderPaymentResponse.paymentId;
                                            }

                                            // "otp" opens the OTP dialog with the full order
                                            // context and every next action, plus the encoded
                                            // redirect form data and the validation length derived
                                            // from the submit action.
                                            if (submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.action.equals("otp")) {
                                                openNexGenOtp(new NexGenPaymentParam("Cart Screen", serverCartItem,
                                                        false, null, latitude, longitude, myAddress, userDetail, advancedTime,
                                                        deliveryInstructions, MyApplication.getInstance().isZeroContactDelivery, isGpsEnabled, showPiggyBankAmount, null),
                                                        new UnifiedOtpParam(finalOrderAmount,
                                                                submitOrderModel.initiateOrderPaymentResponse.orderTransactionId,
                                                                PaymentProviderMapper.INSTANCE.convertPaymentOptionToProviderOption(paymentOptions),
                                                                submitOrderModel.initiateOrderPaymentResponse,
                                                                submitOrderModel.confirmOrderBatchResponse,
                                                                submitOrderModel.initiateOrderPaymentResponse.paymentCompletionUrl,
                                                                true,
                                                                submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse,
                                                                submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.submit,
                                                                submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.resend,
                                                                submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.redirect,
                                                                submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.poll,
                                                                submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.base64Encoded,
                                                                NexGenSubmitOrderUtilKt.getEncodedFormData(submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.redirect),
                                                                NexGenSubmitOrderUtilKt.getValidationLength(submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.submit)));
                                            } else if (submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.action.equals("redirect")) {
                                                // "redirect" opens the web view with the redirect
                                                // URL, its encoded form data and the ACS template
                                                // when present; missing actions become nulls.
                                                UnifiedInitiateModel.Action redirect = submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.redirect;
                                                UnifiedInitiateModel.Action base64Encoded = submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.base64Encoded;
                                                navigateToWebView(submitOrderModel.initiateOrderPaymentResponse.paymentId,
                                                        showPiggyBankAmount,
                                                        redirect != null ? redirect.url : null,
                                                        submitOrderModel.initiateOrderPaymentResponse.paymentCompletionUrl,
                                                        NexGenSubmitOrderUtilKt.getEncodedFormData(redirect),
                                                        submitOrderModel.initiateOrderPaymentResponse.orderTransactionId,
                                                        base64Encoded != null ? base64Encoded.acsTemplate : null);
                                            } else if (submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.action.equals("intent")) {
                                                // "intent" opens the UPI screen with the unified
                                                // response.
                                                navigateToUpi(submitOrderModel.initiateOrderPaymentResponse.orderTransactionId, submitOrderModel.initiateOrderPaymentResponse.paymentId, paymentOptions, submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse);
                                            } else if (submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.action.equals("redirect_base64Encoded")) {
                                                // "redirect_base64Encoded" makes the same call as
                                                // "redirect"; only the action name differs.
                                                UnifiedInitiateModel.Action redirect = submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.redirect;
                                                UnifiedInitiateModel.Action base64Encoded = submitOrderModel.initiateOrderPaymentResponse.unifiedPaymentResponse.nextActions.base64Encoded;
                                                navigateToWebView(submitOrderModel.initiateOrderPaymentResponse.paymentId,
                                                        showPiggyBankAmount,
                                                        redirect != null ? redirect.url : null,
                                                        submitOrderModel.initiateOrderPaymentResponse.paymentCompletionUrl,
                                                        NexGenSubmitOrderUtilKt.getEncodedFormData(redirect),
                                                        submitOrderModel.initiateOrderPaymentResponse.orderTransactionId,
                                                        base64Encoded != null ? base64Encoded.acsTemplate : null);
                                            }
                                        }
                                    }
                                }
                                // The checkout event is sent for every reply that gets this far,
                                // with the stored final amount rather than the amount sent in the
                                // request.
                                try {
                                    NexGenPaymentEventManager.getInstance().sendCleverTapCheckOutEvent(activity, PrefUtil.getString(activity, "pref_final_order_amount", ""), paymentOptions.paymentId);
                                } catch (Exception e) {
                                    DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
                DialogUtil.hideProgressDialog();
            }
        }
    }

    /**
     * Builds the ab_test_variant value: fills a SupportedExperiments model with variant names,
     * serializes it with Gson, then copies it into a JSONObject so entries from
     * experimentOverrides replace or add keys. Returns "" if building the model fails, or the
     * plain Gson JSON if only the override step fails. It is static and reads the application
     * context, so it works without an activity.
     */
    public static String getExperimentsJson() {
        String abTestVariants = "";
        try {
            SupportedExperiments expModel = new SupportedExperiments();
            expModel.Coupon_visible = AnalyticsTracker.getOfferVariant();
            expModel.DenyOptionType = AnalyticsTracker.getDenyOptionsTrackingValue();
            // The weather value is set only when stored non-empty, so otherwise the field stays
            // null.
            String wetherEvent = PrefUtil.getString(MyApplication.getInstance(), "pref_wether_event", "");
            if (StringUtils.isNotEmpty(wetherEvent)) {
                expModel.wether_event_exp = wetherEvent;
            }
            expModel.vwo_next_gen_cart_variant = VwoImplementation.getInstance().getNextGenCartVariant().toString();
            expModel.ab_expr_ngh_pm_core_upgrade_relaunch = VwoImplementation.getInstance().getPmCoreUpgradeVariant().toString();
            expModel.vwo_cross_sell_hide_next_gen_cart = VwoImplementation.getInstance().getCrossSellHideNgCartVariant().toString();
            expModel.dynamic_menu_sorting = VwoImplementation.getInstance().getMenuCategoriesSortingVariant().toString();
            expModel.vwo_pixel_reduction_next_gen_cart = VwoImplementation.getInstance().getPixelReductionVariant().toString();
            expModel.ab_expr_45min_cart = XLabsImplementation.getInstance().getVariant("ngc_45_mins_eta");
            expModel.ab_expr_ngh_product_tags_revamp = VwoImplementation.getInstance().getProductTagAmplitudeName();
            expModel.disable_otp_exp = VwoImplementation.getInstance().getOtpResendOnBackVariant().toString();
            expModel.ng_post_order = XLabsImplementation.getInstance().getVariant("nxg_order_tracking");
            expModel.ng_post_order_delay_tag = XLabsImplementation.getInstance().getVariant("ot_delay_tag");

            expModel.excl_cpn_ng_cart = VwoImplementation.getInstance().getExclusiveCouponVariant().toString();
            expModel.ngcart_h_vt_coup_rev = VwoImplementation.getInstance().getHorizontalCarouselV2Variant().toString();
            expModel.ngh_influencer = XLabsImplementation.getInstance().getVariant("social_media_offer_landing_page");
            expModel.ngh_ingredients = XLabsImplementation.getInstance().getVariant("ingredients_home");
            expModel.ngh_ratings = XLabsImplementation.getInstance().getVariant("Ratings_home");
            expModel.ngh_menu_sheet = XLabsImplementation.getInstance().getVariant("MenuPopup_Home");
            expModel.ngh_dc = XLabsImplementation.getInstance().getVariant("Dynamic_combo_experiment");
            expModel.ab_new_cashLoader = XLabsImplementation.getInstance().getVariant("ngc_cod_loader");
            expModel.ooda_case_exp = XLabsImplementation.getInstance().getVariant("takeaway_ooda_solve");
            expModel.drive_takeAway_cta_flip = XLabsImplementation.getInstance().getVariant("swap_drive_n_pick_cta");
            expModel.ngc_crust_upgrade = XLabsImplementation.getInstance().getVariant("NGC_Cheeseburst_Upsell");
            expModel.ngh_home = XLabsImplementation.getInstance().getVariant("Conversion_home");
            expModel.ngh_medium = XLabsImplementation.getInstance().getVariant(XLabsImplementation.getInstance().getMediumExperimentKey());
            expModel.ngh_collections = XLabsImplementation.getInstance().getVariant("collection_home");
            expModel.ngc_loyalty_nudge_at_checkout = XLabsImplementation.getInstance().getVariant("ngc_loyalty_layer");
            expModel.hide_cod = XLabsImplementation.getInstance().getVariant("hide_cod");
            expModel.ngh_bpg = XLabsImplementation.getInstance().getVariant("Best_Price_Guarantee");
            expModel.reorder_category_cross_sell = XLabsImplementation.getInstance().getVariant("ngc_recently_ordered_tab");
            expModel.ngh_customisation_revamp = XLabsImplementation.getInstance().getVariant("extra_cheese_customisation_revamp");
            expModel.ngh_flat_price_cohort = XLabsImplementation.getInstance().getVariant("Conversion_flat_price");
            expModel.n_ooda = XLabsImplementation.getInstance().getVariant("ooda_prevent_user_from_reaching_home");

            // Gson leaves out null fields by default, so experiments whose field is null are
            // absent from the JSON.
            abTestVariants = new Gson().toJson(expModel);

            try {
                JSONObject obj = new JSONObject(abTestVariants);
                // Overrides are applied key by key: a known key gets the override value and an
                // unknown key is added. Example: override hide_cod to "B" makes that key "B"
                // whatever variant was read.
                if (MyApplication.getInstance().experimentOverrides != null && !MyApplication.getInstance().experimentOverrides.isEmpty()) {
                    for (Map.Entry<String, String> entry : MyApplication.getInstance().experimentOverrides.entrySet()) {
                        obj.put(entry.getKey(), entry.getValue());
                    }
                }
                abTestVariants = obj.toString();
            } catch (Exception e) {
                Util.logException(e);
            }
        } catch (Exception e) {
            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
        }
        return abTestVariants;
    }

    /**
     * Reads the first line of the gaClientId file in the app files directory. Returns null when
     * the file is missing or unreadable, and also for an empty file, since readLine returns null
     * at end of file.
     */
    private String getGaClientId() {
        String gaCLient = null;
        File file = new File(activity.getApplicationContext().getFilesDir() + "/gaClientId");
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            gaCLient = reader.readLine();
            reader.close();
        } catch (FileNotFoundException e) {
            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
        } catch (IOException e) {
            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
        }
        return gaCLient;
    }

    /**
     * Builds card paymentDetails: loyalty flag, cart id, primary id, card prefix, optional
     * piggy-bank secondary and offer id, and an instrument object. A saved card sends cardId and
     * cvv; a new card sends number, cvv, expiry and name. A missing field throws, the catch logs
     * it and the partly filled object is still returned.
     */
    private JsonObject buildCardPaymentDetails(PaymentOptions paymentOptions, JsonObject paymentDetailsObj, boolean showPiggyBankAmount, boolean isPartialPayment) {
        JsonObject paymentDetails = new JsonObject();
        try {
            paymentDetails.addProperty("loyaltyEligible", true);
            paymentDetails.addProperty("cartId", PrefUtil.getString(activity, "pref_cart_id", ""));
            paymentDetails.addProperty("primaryPaymentId", paymentOptions.paymentId);
            // cardInitialDigits is first taken from binData, then replaced by the first six
            // characters of cardNumber when that key exists; a number shorter than six characters
            // throws.
            if (paymentDetailsObj.has("binData")) {
                paymentDetails.addProperty("cardInitialDigits", paymentDetailsObj.get("binData").getAsString());
            }
            if (paymentDetailsObj.has("cardNumber")) {
                paymentDetails.addProperty("cardInitialDigits", paymentDetailsObj.get("cardNumber").getAsString().substring(0, 6));
            }
            // Unlike the generic branch in submitOrder, PIGGYBANK is added whenever shown, with no
            // check against the primary id.
            if (showPiggyBankAmount) {
                paymentDetails.addProperty("secondaryPaymentId", "PIGGYBANK");
            }
            if (!StringUtils.isNullOrEmpty(paymentOptions.offerId)) {
                paymentDetails.addProperty("offerId", paymentOptions.offerId);
            }
            JsonObject instrumentDetails = new JsonObject();
            // saveCard is set only when isPartialPayment is true, the flag that carries the
            // sheet's save choice from startPayment.
            if (isPartialPayment) {
                instrumentDetails.addProperty("saveCard", true);
            }
            if (paymentDetailsObj.has("cardId")) {
                instrumentDetails.addProperty("cardId", paymentDetailsObj.get("cardId").getAsString());
                JsonObject card = new JsonObject();
                card.addProperty("cvv", paymentDetailsObj.get("cvv").getAsString());
                instrumentDetails.add("card", card);
            } else {
                JsonObject card = new JsonObject();
                card.addProperty("number", paymentDetailsObj.get("cardNumber").getAsString());
                card.addProperty("cvv", paymentDetailsObj.get("cvv").getAsString());
                card.addProperty("expiry_month", paymentDetailsObj.get("month").getAsString());
                card.addProperty("expiry_year", paymentDetailsObj.get("year").getAsString());
                card.addProperty("name", paymentDetailsObj.get("cardName").getAsString());
                instrumentDetails.add("card", card);
            }
            // isSecure is always false, the same value the UPI_WALLET instrument uses.
            instrumentDetails.addProperty("isSecure", false);
            paymentDetails.add("instrumentDetails", instrumentDetails);
        } catch (Exception e) {
            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
        }
        return paymentDetails;
    }

    /**
     * Asks the server to drop the promo for the transaction. On success it clears a matching
     * selected deal, stores the payment URL and the net price as the final amount, refreshes the
     * cart when a URL came back, and resubmits with the net price. On failure it shows an alert
     * built from the status or the first error. Does nothing offline.
     */
    private void applyRemovePromo(double latitude, double longitude, boolean isGpsEnabled,
                                  PaymentWebResponse.RemovePromoPayload removePromoPayload, String orderTransactionId,
                                  String addressId, JsonObject addressObj, UserDetail userDetail,
                                  String finalOrderAmount, String advancedTime, boolean saveAddress,
                                  int type, boolean keepCartLoaded, boolean isRedeemWallet,
                                  boolean hasNewPromo, CartUpdateListener cartUpdateListener,
                                  PaymentOptions paymentOptions, JsonObject paymentDetailsObj,
                                  boolean showPiggyBankAmount, boolean isRemovePromoActivated,
                                  boolean isPartialPayment, String edvMixMatchData,
                                  String edvPrice, ServerCartItem serverCartItem) {
        if (Util.isNetworkAvailable(this.activity)) {
            // The dialog is shown before the request; the resubmit passes disableUnselectPP false,
            // so this same dialog stays up until a later hide call.
            DialogUtil.showProgressDialog(this.activity, false);
            try {
                Map<String, String> params = new HashMap<>();
                String finalAddressUrl = Constants.REMOVE_PROMO_URL.replace("xxx", orderTransactionId)
                        .replace("yyy", removePromoPayload.promoCode);
                cartViewModel.removePromo(orderTransactionId, removePromoPayload.promoCode)
                        .observe(this.activity, new Observer<PaymentWebResponse>() {
                            @Override
                            public void onChanged(PaymentWebResponse response) {
                                // Success needs no errors and a SUCCESS status; anything else goes
                                // to the alerts.
                                if (response.errors == null && response.status.equalsIgnoreCase("SUCCESS")) {
                                    // The deal id is compared upper-cased with the stored one.
                                    // Example: promo "save10" matches a stored "SAVE10", which is
                                    // then removed.
                                    if (!StringUtils.isNullOrEmpty(removePromoPayload.promoCode) &&
                                            removePromoPayload.promoCode.toUpperCase().equals(PrefUtil.getString(activity, "pref_selected_deal_id", ""))) {
                                        PrefUtil.remove(activity, "pref_selected_deal_id");
                                    }
                                    PrefUtil.putString(activity, "pref_payment_url", response.paymentUrl);
                                    // The net price becomes the stored final amount, the value the
                                    // later checkout event and cash sheet read.
                                    PrefUtil.putString(activity, "pref_final_order_amount", removePromoPayload.netPrice);
                                    if (!StringUtils.isNullOrEmpty(response.paymentUrl)) {
                                        cartViewModel.updateCart(false);
                                    }
                                    // Resubmits with the net price, null delivery instructions and
                                    // auto-tip false, and keeps the original payment details, so
                                    // any isremovepromo key is sent again as removePromo.
                                    submitOrder(latitude, longitude, isGpsEnabled, addressId, addressObj, userDetail, removePromoPayload.netPrice, advancedTime, saveAddress,
                                            type, keepCartLoaded, isRedeemWallet, hasNewPromo,
                                            cartUpdateListener, paymentOptions, paymentDetailsObj, showPiggyBankAmount,
                                            false, isRemovePromoActivated, isPartialPayment, null, edvMixMatchData, edvPrice,
                                            serverCartItem, false);
                                } else {
                                    // A status of "error" shows the top-level message; otherwise
                                    // the first listed error is shown. A response matching neither
                                    // leaves the progress dialog up.
                                    if ("error".equalsIgnoreCase(response.status)) {
                                        DialogUtil.hideProgressDialog();
                                        Util.showAlert(activity, response.displayMsg, response.header);
                                    } else if (response.errors != null && response.errors.size() > 0) {
                                        DialogUtil.hideProgressDialog();
                                        Util.showAlert(activity, response.errors.get(0).displayMsg, response.errors.get(0).header);
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
                DialogUtil.hideProgressDialog();
            }
        }
    }

    /**
     * Opens a new wallet sheet with the transaction, ids, link state, balance and response as
     * arguments. Its callback acts only on "paytm_submit": PROCESS_PAYMENT goes to
     * processPaytmWalletPayment, and PAYTM_ADD_MONEY with initiate HTML opens the web view.
     * "paytm_link" and "paytm_link_otp" do nothing here.
     */
    private void openPaytmWalletSheet(String orderTransactionId, boolean showPiggyBankAmount, String paymentId,
                                      String offerId, boolean isPaytmLinked, PaymentWebResponse paymentWebResponse,
                                      String secondaryPaymentId, int walletBalance) {
        paytmWebResponse = paymentWebResponse;
        paytmWalletBottomSheet = new PaytmWalletBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("ordertransactionid", orderTransactionId);
        bundle.putString("payment_id", paymentId);
        bundle.putString("payment_offer_id", offerId);
        bundle.putBoolean("paytm_wallet linked", isPaytmLinked);
        bundle.putInt("dominos_wallet_balance", walletBalance);
        // Stored as a serializable argument; it is null when opened for PAYTM_LINK.
        bundle.putSerializable("paytm_add_balance_data", paymentWebResponse);
        bundle.putString("secondary_payment_id", secondaryPaymentId);
        bundle.putBoolean("is_redeem_dominos_wallet", showPiggyBankAmount);
        paytmWalletBottomSheet.setArguments(bundle);
        paytmWalletBottomSheet.setCallback(new PaytmSheetListener() {
            @Override
            public void onAction(String type, PaymentWebResponse paymentWebResponse) {
                try {
                    // A null type makes the string switch throw, which the catch below logs.
                    switch (type) {
                        case "paytm_link":
                            break;

                        case "paytm_link_otp":
                            break;

                        case "paytm_submit":
                            // A null response is ignored; the action must be non-null when a
                            // response is given.
                            if (paymentWebResponse != null) {
                                if (paymentWebResponse.action.equals("PROCESS_PAYMENT")) {
                                    processPaytmWalletPayment(orderTransactionId, paymentWebResponse.paytmWalletPayload, paymentWebResponse.paymentId);
                                } else if (paymentWebResponse.action.equals("PAYTM_ADD_MONEY")) {
                                    if (!StringUtils.isNullOrEmpty(paymentWebResponse.initiateHtml)) {
                                        navigatePaytmWebView(showPiggyBankAmount, paymentWebResponse.paymentId, paymentWebResponse.paymentCompletionUrl,
                                                orderTransactionId, paymentWebResponse.initiateHtml);
                                    }
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the sheet only records the cancel.
                onPaymentCancelled();
            }
        });
        MyApplication.getInstance().currentScreenName = "Cart Screen";
        paytmWalletBottomSheet.show(this.activity.getSupportFragmentManager(), paytmWalletBottomSheet.getTag());
    }

    /**
     * Opens the web view with the wallet's initiate HTML under request code 117 like the other
     * web-view launches; the isFinishing check avoids starting from a closing activity.
     */
    private void navigatePaytmWebView(boolean showPiggyBankAmount, String paymentId,
                                      String paymentCompleteUrl, String orderTransactionId, String initiateHtml) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivityForResult(new Intent(activity, PaymentWebViewActivity.class)
                    .putExtra("is_redeem_dominos_wallet", showPiggyBankAmount)
                    .putExtra("payment_id", paymentId)
                    .putExtra("paymentCompleteUrl", paymentCompleteUrl)
                    .putExtra("initiate_html", initiateHtml)
                    .putExtra("ordertransactionid", orderTransactionId), 117);
        }
    }

    // Builds an auto-submitting HTML form for the Paytm checkout and opens it in the payment web view.
    private void postPaytmForm(String actionUrl, HashMap<String, String> paytmPayLoad, String paymentCompleteUrl,
                               String cardInfo, boolean isSaved, String orderTransacitionId,
                               String finalOrderAmount, String paymentId) {
        try {
            // Read before paytmFormHtml empties the payload.
            String paytmOrderId = paytmPayLoad.get("orderId");
            String merchantId = paytmPayLoad.get("mid");
            // cardInfo is null for net banking and cash-card ids, and isSaved is then false.
            String html = CardDetailActivity.paytmFormHtml(actionUrl, paytmPayLoad, cardInfo, isSaved);
            DialogUtil.hideProgressDialog();
            MyApplication.getInstance().currentScreenName = "Cart Screen";
            // Request code 117 like the other web-view launches; the extras carry the gateway's
            // own order id and merchant id alongside this order's transaction id, amount and
            // payment id.
            activity.startActivityForResult(new Intent(activity, PaymentWebViewActivity.class)
                    .putExtra("ordertransactionid", orderTransacitionId)
                    .putExtra("initiate_html", html)
                    .putExtra("paytmOrdertransactionid", paytmOrderId)
                    .putExtra("paymentCompleteUrl", paymentCompleteUrl)
                    .putExtra("merchantId", merchantId)
                    .putExtra("price", finalOrderAmount)
                    .putExtra("payment_id", paymentId), 117);
        } catch (Exception e) {
            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
        }
    }



    /**
     * Starts the UPI screen for the PAYTM_PG UPI path with the process URL, the intent payload,
     * the option and both ids. No result is requested, so nothing returns through the host's
     * onActivityResult.
     */
    private void openUpiIntent(String orderTransactionId, boolean showPiggyBankAmount, PaymentOptions paymentOptions, String paymentOfferId,
                               String processTransactionUrl, PaymentWebResponse.PaytmUpiPayload upiIntentPayload, String secondaryPaymentId,
                               String paymentId) {
        if (activity != null) {
            Intent intent = new Intent(activity, UPIPaymentActivity.class);
            intent.putExtra("key_process_transaction_url", processTransactionUrl);
            intent.putExtra("key_payload", upiIntentPayload);
            intent.putExtra("selected_payment_option", paymentOptions);
            intent.putExtra("ordertransactionid", orderTransactionId);
            intent.putExtra("payment_id", paymentId);
            activity.startActivity(intent);
        }
    }

    /**
     * Shows the unified OTP dialog built from the order context and OTP data. Its callback sends
     * confirmation and redirect requests to this controller's navigation methods and a user
     * dismiss to onPaymentCancelled; retryPaymentOptions does nothing here.
     */
    private void openNexGenOtp(NexGenPaymentParam nexGenPaymentParam, UnifiedOtpParam unifiedOtpParam) {
        if (activity != null && !activity.isFinishing()) {
            NexGenUnifiedOtpDialogFragment nexGenUnifiedOtpDialogFragment = NexGenUnifiedOtpDialogFragment.newInstance(unifiedOtpParam, nexGenPaymentParam, true);

            nexGenUnifiedOtpDialogFragment.setCallback(new NexGenUnifiedOtpDialogFragment.Callback() {
                @Override
                public void navigateToConfirmationScreen(String orderTransactionId, UnifiedInitiateModel.Action action) {
                    navigateToConfirmation(orderTransactionId, action);
                }

                @Override
                public void retryPaymentOptions(ErrorResponseModel errorResponseModel) {
                }

                @Override
                public void navigateToWebView(WebViewParams webViewParams) {
                    // Qualified with the outer class because the callback interface declares its
                    // own navigateToWebView, which would otherwise be called instead.
                    SelectedPaymentController.this.navigateToWebView(webViewParams.getPaymentId(), webViewParams.isRedeemDominoWallet(), webViewParams.getProcessTransactionUrl(), webViewParams.getPaymentCompleteUrl(),
                            webViewParams.getEncodedPostData(), webViewParams.getOrderTransactionId(), webViewParams.getAcsTemplate());
                }

                @Override
                public void onUserDismiss() {
                    onPaymentCancelled();
                }
            });
            // Set before the dialog is shown, as for the other sheets.
            MyApplication.getInstance().currentScreenName = "Cart Screen";
            nexGenUnifiedOtpDialogFragment.show(activity.getSupportFragmentManager(), NexGenUnifiedOtpDialogFragment.Companion.getTAG());
        }
    }

    /**
     * Shared cancel handler for every sheet and dialog: sends a cancel event and a cart screen
     * view, and leaves the order and cart untouched. Failures are only logged.
     */
    void onPaymentCancelled() {
        try {
            Util.sendPaymentCancelEvent(activity, "Cart Screen", null, false, false);
            JFlEvents.getInstance().screenEvent()
                    .screen("Cart Screen")
                    .sendScreenView();
        } catch (Exception e) {
            DominosLog.log(SelectedPaymentController.class.getSimpleName(), e.getMessage());
        }
    }


}
