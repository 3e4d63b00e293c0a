/*
 * Shows the order's payment choices and sends the user on to the screen or server step that pays
 * with the chosen one. Each resume reloads the order amount from preferences and the payment
 * options, which come from a response WebViewLauncher already holds, from a network fetch answered
 * in onRecieve, or from the offline cache; applyPaymentOptions then lays out the banner, wallet
 * cards, cash card and option grid. Background requests fill in the piggybank wallet balance, the
 * Paytm link status and the Amazon Pay link and balance, and each answer redraws its own card.
 * While the piggybank wallet is redeemed, redeemWallet and secondaryPaymentId are set, and the
 * price handed to the option screens is the order amount less walletBalance. Paid choices converge
 * on the static requestPaymentStep, which posts the choice and opens the screen the server's
 * answer names.
 */
package com.Bralenor.activity.payment;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConfig;
import com.Bralenor.AppConstants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.CartItemCallbacks;
import com.Bralenor.adapters.OffersBannerAdapter;
import com.Bralenor.cache.CacheReader;
import com.Bralenor.network.WebViewLauncher;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.MyWalletResponseModel;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.PaymentOptionsResponse;
import com.Bralenor.models.payment.PaytmResponseModel;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.models.payment_nex_gen.AmazonWalletResponse;
import com.Bralenor.models.payment_nex_gen.WalletResponse;
import com.Bralenor.Constants;
import com.Bralenor.localstorage.LocalStorageAccessor;
import com.Bralenor.react.AmazonPayActivity;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.utils.GridSpacingItemDecoration;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves two listener roles. As ResponseListener it receives the payment-options fetch through
 * onRecieve and onErrorRecive. As PaymentOptionListener it receives the option grid's selections.
 * Both write fields that later clicks read.
 */
public class SelectPaymentActivity extends BaseActivity implements CartItemCallbacks.PaymentOptionListener, ResponseListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.total_order_amount)
    TextView mTotalOrderAmount;
    @BindView(R.id.txt_amount_paid)
    TextView mTxtAmountPaid;
    @BindView(R.id.amount_remaining)
    TextView mAmountRemaining;
    /**
     * Shown only when the redeemed wallet covers the whole order. Its click pays the full amount
     * from the wallet alone.
     */
    @BindView(R.id.make_payment)
    TextView mMakePaymentButton;
    @BindView(R.id.dominos_deduction_amount)
    TextView mDominosDeductionAmount;
    @BindView(R.id.dominos_wallet_balance_txv)
    TextView mDominosWalletBalanceTxv;
    @BindView(R.id.check_dominos_wallet)
    TextView mCheckDominosWallet;
    @BindView(R.id.tv_pay_online)
    TextView tvPayOnline;
    @BindView(R.id.tv_other_payment_mode)
    TextView tvOtherPaymentMode;
    @BindView(R.id.offers_banner_recycler_view)
    RecyclerView mOffersBannerView;
    @BindView(R.id.paytm_card)
    CardView mPaytmCard;
    @BindView(R.id.paytm_balance)
    TextView mPaytmBalance;
    @BindView(R.id.paytm_offer_text)
    TextView mPaytmOfferText;
    @BindView(R.id.paytm_link)
    TextView mPaytmLink;
    @BindView(R.id.paytm_progress_bar)
    ProgressBar mPaytmProgressBar;
    @BindView(R.id.amazon_card)
    CardView mAmazonCard;
    @BindView(R.id.amazon_offer_text)
    TextView mAmazonOfferText;
    @BindView(R.id.amazon_balance)
    TextView mAmazonBalance;
    @BindView(R.id.amazon_link)
    TextView mAmazonLink;
    @BindView(R.id.amazon_progress_bar)
    ProgressBar mAmazonProgressBar;
    @BindView(R.id.cod_card)
    CardView mCODCard;
    @BindView(R.id.dominos_wallet_layout)
    RelativeLayout mDominosWalletLayout;
    @BindView(R.id.other_payment_grid_view)
    RecyclerView mOtherPaymentGridView;
    @BindView(R.id.seprator)
    View mSeprator;
    /**
     * Made visible and clickable only while the redeemed wallet pays the whole order, so it takes
     * taps meant for the other options.
     */
    @BindView(R.id.disabledView)
    View mDisabledView;

    /**
     * Final order amount parsed from preferences on each resume. The printed totals round or
     * truncate it to whole units.
     */
    private double orderAmount;
    /**
     * True while the user has ticked the piggybank wallet. Every net price computed here subtracts
     * walletBalance when it is set.
     */
    private boolean redeemWallet;
    /**
     * Wallet balance in whole units. It is seeded in onCreate from the app-wide string and
     * replaced when fetchWalletBalance answers.
     */
    private int walletBalance;
    private String paymentUrl;
    private String orderTransactionId;
    private PaymentOptionsResponse paymentOptionsResponse;
    /**
     * Holds the piggybank payment id while the wallet is redeemed and is empty otherwise.
     * requestPaymentStep sends it only when it is non-empty and redeemWallet is true.
     */
    private String secondaryPaymentId = "";
    /**
     * Gates whether the wallet row shows at all. It is true only when the known balance is above
     * zero.
     */
    private boolean walletBalanceAvailable;
    /**
     * Backing list handed to the grid adapter. setupOtherPayments refills this same instance, so
     * the adapter sees new items without being rebuilt.
     */
    private ArrayList<PaymentOptions> otherPayments;
    private CartItemCallbacks otherPaymentAdapter;
    /**
     * Makes autoSelectSingleOption fire at most once per activity instance, even though the
     * options reload on every resume.
     */
    private boolean offerAutoSelected = false;
    /**
     * Set from the response's cash option in the COD flavor and read when the cash card is tapped.
     */
    private PaymentOptions codOption;
    /**
     * Link states from the Paytm status call and the Amazon Pay balance call. They stay false
     * until those calls answer.
     */
    private boolean paytmLinked, amazonLinked;
    private String paytmBalance;
    private String amazonBalance;
    /**
     * Payment ids that the configuration hides while the wallet is redeemed. The cash path checks
     * this list, and the grid adapter receives it.
     */
    private ArrayList<String> hiddenPaymentModes;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payment);
        // Binding must come before any bound view is touched, including the toolbar configured
        // just below.
        ButterKnife.bind(this);
        AnalyticsTracker.trackScreenView(this, "Select Payment Method Screen", null);
        ManthanEvents.trackScreenView(this);
        setSupportActionBar(mToolbar);
        // Sets the title, white title text and back icon on the toolbar after it has become the
        // action bar.
        setupToolbar();
        setUpToolBar(mToolbar);
        otherPayments = new ArrayList<>();
        // Starts empty so later contains checks never meet null. It is replaced only by a
        // non-empty configured list.
        hiddenPaymentModes = new ArrayList<>();

        BaseConfigResponse response = Util.getBaseConfig(this);
        if (response != null && response.hidePaymentMethodsForWallet != null
                && response.hidePaymentMethodsForWallet.size() > 0) {
            hiddenPaymentModes = response.hidePaymentMethodsForWallet;
        }

        // The transaction id read here goes into every request URL and every extra this screen
        // passes on.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderTransactionId = getIntent().getStringExtra("ordertransactionid");
        }

        // The wallet balance is considered only for logged-in users outside the COD flavor.
        if (!AppConfig.isCodFlavor) {
            if (PrefUtil.getBoolean(this,
                    "is_login", false)) {
                // When the app-wide balance string is present it gives an immediate value, so the
                // wallet row can show before the fresh balance arrives. An empty string leaves
                // both fields at their defaults.
                if (!StringUtils.isEmpty(MyApplication.getInstance().dominosWalletBalance)) {
                    if (Integer.valueOf(MyApplication.getInstance().dominosWalletBalance) > 0) {
                        walletBalanceAvailable = true;
                        walletBalance = Integer.valueOf(MyApplication.getInstance().dominosWalletBalance);
                    } else {
                        walletBalanceAvailable = false;
                    }
                }

                // Always refreshes from the server afterwards, and the callback overwrites the
                // app-wide string as well.
                fetchWalletBalance();
            }
        }
    }

    private void setupToolbar() {
        mToolbar.setTitle(getResources().getString(R.string.select_payment));
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        mToolbar.setNavigationIcon(R.drawable.back_white);
    }

    private void fetchWalletBalance() {
        // When offline, nothing is requested and the seeded balance stays.
        if (Util.isNetworkAvailable(this)) {
            HashMap<String, String> params = new HashMap<>();
            // The URL template's xxx placeholder takes the stored mobile number and yyy takes the
            // transaction id.
            String url = AppConstants.WALLET_BALANCE_URL.replace("xxx", PrefUtil.getString(this,
                    "pref_user_mobile", "")).replace("yyy", orderTransactionId);

            ApiRequest walletRequest = new ApiRequest<>(this, 0, 22,
                    url, params, null, MyWalletResponseModel.class, new ResponseListenerWrapper(new ResponseListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onRecieve(Object data) {
                    MyWalletResponseModel response = (MyWalletResponseModel) data;
                    // State changes only for an answer without an error. Otherwise the previous
                    // balance and flags stay as they were.
                    if (response.error == null) {
                        // Stored back as text so a later instance of this screen can seed from it;
                        // for example, refundMoney 150 becomes "150".
                        MyApplication.getInstance().dominosWalletBalance = "" + response.refundMoney;
                        if (response.refundMoney > 0) {
                            walletBalanceAvailable = true;
                            walletBalance = response.refundMoney;
                        } else {
                            walletBalanceAvailable = false;
                        }
                        // Redraws with available false, so a wallet whose piggybank status is D
                        // stays dimmed until the user applies it.
                        updateDominosWalletView(false);
                    }
                }

                @Override
                public void onErrorRecive(VolleyError error, String message, String errorCode) {

                }
            }));
            // Runs in the background with the loader turned off, so the screen stays usable while
            // the balance loads.
            walletRequest.setShowLoader(false);
            RequestManager.addToQueue(walletRequest);
        }
    }

    private void fetchPaytmLinkStatus() {
        if (Util.isNetworkAvailable(this)) {
            HashMap<String, String> params = new HashMap<>();
            // The xxx, yyy and zzz placeholders take the mobile number, the transaction id and the
            // stored final order amount as raw text.
            String url = AppConstants.PAYTM_STATUS_URL.replace("xxx", PrefUtil.getString(this,
                    "pref_user_mobile", "")).replace("yyy", orderTransactionId).replace("zzz",
                    PrefUtil.getString(this, "pref_final_order_amount", ""));

            ApiRequest paytmRequest = new ApiRequest<>(this, 0, 44,
                    url, params, null, PaytmResponseModel.class, new ResponseListenerWrapper(new ResponseListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onRecieve(Object data) {
                    PaytmResponseModel response = (PaytmResponseModel) data;

                    // The account counts as linked only when the answer has no errors and its
                    // status equals SUCCESS, ignoring case. Anything else, including an empty
                    // status, marks it unlinked.
                    if (response.errors == null && !StringUtils.isEmpty(response.status)) {
                        if (response.status.equalsIgnoreCase("SUCCESS")) {
                            paytmLinked = true;
                        } else {
                            paytmLinked = false;
                        }
                    } else {
                        paytmLinked = false;
                    }
                    // Redraws on every answer, so the progress bar gives way to the link label
                    // even when the account is unlinked.
                    updatePaytmLinkView();
                }

                @Override
                public void onErrorRecive(VolleyError error, String message, String errorCode) {

                }
            }));
            paytmRequest.setShowLoader(false);
            RequestManager.addToQueue(paytmRequest);
        }
    }

    @OnClick({R.id.cod_pay_layout, R.id.make_payment, R.id.check_dominos_wallet,
            R.id.paytm_layout, R.id.amazon_pay_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The wallet alone pays here. The full orderAmount goes out with the piggybank payment
            // and offer ids as the primary payment and no secondary id; for example, an order of
            // 450.0 is sent as "450.0".
            case R.id.make_payment:
                startPayment(orderTransactionId, redeemWallet,
                        orderAmount + "", paymentOptionsResponse.piggybank.paymentId,
                        paymentOptionsResponse.piggybank.offerId,
                        false, null, null, true, walletBalance);

                // Tracking sits in its own try block, so an analytics failure cannot interrupt the
                // payment step already started.
                try {
                    ManthanEvents.trackPriceEvent(this, orderTransactionId,
                            paymentOptionsResponse.piggybank.paymentId, orderAmount);
                    AnalyticsTracker.trackEvent(this, "selectPayment", "Select Payment",
                            paymentOptionsResponse.piggybank.paymentId, "Make Payment", "", "", "", "", "", "", "1", null, null, null);
                    logPaymentSelected(orderAmount, paymentOptionsResponse.piggybank.paymentId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.paytm_layout:
                payWithPaytm();
                break;
            case R.id.check_dominos_wallet:
                // Taps arriving before the options load, or when there is no piggybank option, are
                // ignored.
                if (paymentOptionsResponse != null && paymentOptionsResponse.piggybank != null) {
                    toggleDominosWallet();
                }
                break;
            case R.id.amazon_pay_layout:
                payWithAmazon();
                break;
            case R.id.cod_pay_layout:
                // codOption is set only when the response has a cash option, and the cash card is
                // hidden otherwise.
                onPaymentOptionSelected(codOption);
                break;
        }
    }

    private void refreshOtherPaymentAdapter() {
        // Keeps the grid adapter's redeem flag equal to this screen's. A null adapter means the
        // grid was never built, so there is nothing to update.
        if (otherPaymentAdapter != null) {
            otherPaymentAdapter.setRedeemWallet(redeemWallet);
        }
    }

    /**
     * Redraws the wallet row and the totals under it from redeemWallet, walletBalance and
     * orderAmount. available is true only when called while applying the wallet, which lifts the
     * dimming of a D-status wallet.
     */
    private void updateDominosWalletView(boolean available) {
        // The row appears only when the response has a piggybank option and a positive balance is
        // known.
        if (paymentOptionsResponse != null && paymentOptionsResponse.piggybank != null &&
                walletBalanceAvailable) {
            mDominosWalletLayout.setVisibility(View.VISIBLE);
            // Status E shows the row fully opaque, and D shows it at 30% unless available is true.
            // Any other status leaves the alpha as it was.
            if (paymentOptionsResponse.piggybank.status.equals("E")) {
                mDominosWalletLayout.setAlpha(1f);
            } else if (paymentOptionsResponse.piggybank.status.equals("D")) {
                if (available) {
                    mDominosWalletLayout.setAlpha(1f);
                } else {
                    mDominosWalletLayout.setAlpha(0.3f);
                }
            }

            if (redeemWallet) {
                mDominosDeductionAmount.setVisibility(View.VISIBLE);
                mSeprator.setVisibility(View.VISIBLE);
                // Wallet covers the order. For example, a balance of 600 against 450.0 shows a
                // deduction of 450, hides the remaining-amount lines and offers the make-payment
                // button, while the overlay takes the taps on other options.
                if (walletBalance >= orderAmount) {
                    mTxtAmountPaid.setVisibility(View.GONE);
                    mAmountRemaining.setVisibility(View.GONE);
                    mMakePaymentButton.setVisibility(View.VISIBLE);
                    mDominosDeductionAmount.setText("- " + getResources().getString(R.string.rupees)
                            + (int) orderAmount);
                    mDisabledView.setVisibility(View.VISIBLE);
                    mDisabledView.setClickable(true);
                } else {
                    // Wallet covers part of the order. For example, a balance of 200 against 450.0
                    // shows a deduction of 200 and a remainder of (int)(450.0 - 200.0) = 250,
                    // which another option must pay.
                    mDisabledView.setVisibility(View.GONE);
                    mDisabledView.setClickable(false);
                    mTxtAmountPaid.setVisibility(View.VISIBLE);
                    mAmountRemaining.setVisibility(View.VISIBLE);
                    mMakePaymentButton.setVisibility(View.GONE);

                    mDominosDeductionAmount.setText("- " + getResources().getString(R.string.rupees)
                            + walletBalance);
                    mAmountRemaining.setText(getResources().getString(R.string.rupees) +
                            (int) (orderAmount - Double.valueOf(walletBalance)));
                }
            } else {
                // Not redeemed: the deduction, separator, remainder and button are hidden, and the
                // overlay is removed.
                mDominosDeductionAmount.setVisibility(View.GONE);
                mSeprator.setVisibility(View.GONE);
                mTxtAmountPaid.setVisibility(View.GONE);
                mAmountRemaining.setVisibility(View.GONE);
                mMakePaymentButton.setVisibility(View.GONE);

                mDisabledView.setVisibility(View.GONE);
                mDisabledView.setClickable(false);
            }

            tvOtherPaymentMode.setText(getResources().getString(R.string.other_payment_mode));
        } else {
            // With no wallet row, the headings fall back to the same texts applyPaymentOptions
            // uses for each flavor.
            mDominosWalletLayout.setVisibility(View.GONE);
            if (AppConfig.isCodFlavor) {
                tvOtherPaymentMode.setText(getResources().getString(R.string.select_payment_mode));
                tvPayOnline.setVisibility(View.VISIBLE);
                tvPayOnline.setText(getResources().getString(R.string.pay_online));
            } else {
                tvPayOnline.setVisibility(View.GONE);
                tvOtherPaymentMode.setText(getResources().getString(R.string.payment_mode));
            }
        }
    }

    private void setupOffersBanner() {
        // The banner row appears only for a non-empty banner list. A new horizontal layout manager
        // and a new adapter are set on every call.
        if (paymentOptionsResponse != null && paymentOptionsResponse.banner != null &&
                paymentOptionsResponse.banner.size() > 0) {
            mOffersBannerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mOffersBannerView.setLayoutManager(layoutManager);
            mOffersBannerView.setHasFixedSize(true);
            ViewCompat.setNestedScrollingEnabled(mOffersBannerView, false);

            OffersBannerAdapter adapter = new OffersBannerAdapter(this,
                    paymentOptionsResponse.banner);
            mOffersBannerView.setAdapter(adapter);
        } else {
            mOffersBannerView.setVisibility(View.GONE);
        }
    }

    private void setupWalletCards() {
        // Cards are matched by label, ignoring case. If a non-empty wallet list lacks one of the
        // two labels, that card's visibility is left unchanged.
        if (paymentOptionsResponse.wallet != null && paymentOptionsResponse.wallet.size() > 0) {
            for (PaymentOptions options : paymentOptionsResponse.wallet) {
                if (options.label.equalsIgnoreCase("Paytm")) {
                    mPaytmCard.setVisibility(View.VISIBLE);

                    // Draws the current link state, which may still be the default until the
                    // status call answers.
                    updatePaytmLinkView();


                    if (!StringUtils.isEmpty(options.offer)) {
                        mPaytmOfferText.setVisibility(View.VISIBLE);
                        mPaytmOfferText.setText(options.offer);
                    } else {
                        mPaytmOfferText.setVisibility(View.GONE);
                    }

                    // Uses the same opacity rule as the wallet row: E is full, D is 30%, other
                    // statuses are untouched. A dimmed card still reacts to taps, and the pay
                    // methods then ask for confirmation.
                    if (options.status.equals("E")) {
                        mPaytmCard.setAlpha(1f);
                    } else if (options.status.equals("D")) {
                        mPaytmCard.setAlpha(0.3f);
                    }
                } else if (options.label.equalsIgnoreCase("Amazon pay")) {
                    mAmazonCard.setVisibility(View.VISIBLE);

                    updateAmazonView();

                    if (!StringUtils.isEmpty(options.offer)) {
                        mAmazonOfferText.setVisibility(View.VISIBLE);
                        mAmazonOfferText.setText(options.offer);
                    } else {
                        mAmazonOfferText.setVisibility(View.GONE);
                    }

                    if (options.status.equals("E")) {
                        mAmazonCard.setAlpha(1f);
                    } else if (options.status.equals("D")) {
                        mAmazonCard.setAlpha(0.3f);
                    }
                }
            }
        } else {
            mPaytmCard.setVisibility(View.GONE);
            mAmazonCard.setVisibility(View.GONE);
        }
    }

    private void updatePaytmLinkView() {
        // Called both during layout and from the status callback, so it always clears the progress
        // bar first.
        mPaytmProgressBar.setVisibility(View.GONE);
        mPaytmLink.setVisibility(View.VISIBLE);
        if (paytmLinked) {
            mPaytmLink.setText(getResources().getString(R.string.linked));
            mPaytmLink.setCompoundDrawablesWithIntrinsicBounds(R.drawable.react_assets_images_done_green, 0, 0, 0);
        } else {
            mPaytmLink.setText(getResources().getString(R.string.link_wallet));
            mPaytmLink.setCompoundDrawablesWithIntrinsicBounds(R.drawable.react_assets_images_check_circle_gray, 0, 0, 0);
        }
    }

    private void updateAmazonView() {
        mAmazonProgressBar.setVisibility(View.GONE);
        // A linked account shows the balance text, made of the wallet-balance label, a space, the
        // currency string and the balance, for example "320". An unlinked account shows the link
        // prompt instead.
        if (amazonLinked) {
            mAmazonBalance.setVisibility(View.VISIBLE);
            mAmazonLink.setVisibility(View.GONE);
            mAmazonBalance.setText(getResources().getString(R.string.wallet_balance) + " " +
                    getResources().getString(R.string.rupees) + amazonBalance);
        } else {
            mAmazonBalance.setVisibility(View.GONE);
            mAmazonLink.setVisibility(View.VISIBLE);
        }
    }

    private void setupCodCard() {
        // Only in this case is codOption filled in. With no cash option, the card is hidden and
        // the previous codOption stays.
        if (paymentOptionsResponse.cod != null) {
            codOption = paymentOptionsResponse.cod;
            mCODCard.setVisibility(View.VISIBLE);
        } else {
            mCODCard.setVisibility(View.GONE);
        }
    }

    private void setupOtherPayments() {
        // An empty or missing list hides the grid but leaves the old items in otherPayments.
        if (paymentOptionsResponse.payment != null && paymentOptionsResponse.payment.size() > 0) {
            // Cleared and refilled in place because the adapter holds this list instance.
            otherPayments.clear();
            otherPayments.addAll(paymentOptionsResponse.payment);

            mOtherPaymentGridView.setVisibility(View.VISIBLE);
            mOtherPaymentGridView.setLayoutManager(new GridLayoutManager(this, 2));
            mOtherPaymentGridView.setHasFixedSize(true);
            // The decoration is added only once. onResume runs this method again, and a second
            // decoration would double the spacing.
            if (mOtherPaymentGridView.getItemDecorationCount() == 0) {
                mOtherPaymentGridView.addItemDecoration(new GridSpacingItemDecoration(getResources().
                        getDimensionPixelSize(R.dimen.margin2), 3));
            }
            ViewCompat.setNestedScrollingEnabled(mOtherPaymentGridView, false);

            // The adapter is built on the first call with the shared list and the hidden modes.
            // Later calls only notify it of the change.
            if (otherPaymentAdapter == null) {
                otherPaymentAdapter = new CartItemCallbacks(
                        this, otherPayments, hiddenPaymentModes);
                mOtherPaymentGridView.setAdapter(otherPaymentAdapter);
            } else {
                otherPaymentAdapter.notifyDataSetChanged();
            }
        } else {
            mOtherPaymentGridView.setVisibility(View.GONE);
        }

        // Runs even when the grid is hidden, so any existing adapter keeps the current redeem
        // flag.
        refreshOtherPaymentAdapter();
    }

    @Override
    public void onPaymentOptionSelected(PaymentOptions option) {
        String orderPrice;
        // Computes the net price as text. For example, 450.0 with a redeemed balance of 200 gives
        // "250.0", and without redeeming it is "450.0".
        if (redeemWallet) {
            orderPrice = (orderAmount - Double.valueOf(walletBalance)) + "";
        } else {
            orderPrice = orderAmount + "";
        }

        int paymentSelected = 0;
        // Wallet modes reuse the card tap handlers, which look up the wallet entry again and may
        // ask for confirmation.
        if (option.paymentMode.equalsIgnoreCase("PAYTM_WALLET")) {
            paymentSelected = 0;
            payWithPaytm();
        } else if (option.paymentMode.equalsIgnoreCase("AMAZON_WALLET")) {
            paymentSelected = 0;
            payWithAmazon();
        } else if (option.paymentMode.equalsIgnoreCase("CASH")) {
            paymentSelected = 2;
            // Cash goes ahead unless the wallet is redeemed and the option's payment id is in
            // hiddenPaymentModes. With the wallet applied and the id listed, nothing opens and the
            // code is reset to 0.
            if (!redeemWallet || hiddenPaymentModes == null || hiddenPaymentModes.size() <= 0 ||
                    !hiddenPaymentModes.contains(option.paymentId)) {
                startCodActivity(option.paymentId);
            } else {
                paymentSelected = 0;
            }
        } else if (option.paymentMode.equalsIgnoreCase("CC")) {
            // In the COD flavor a card goes straight to requestPaymentStep, with code 1 for
            // MASTER_CC, 2 for VISA_CC and 3 for any other id. In other flavors it opens the card
            // screen with code 3.
            if (AppConfig.isCodFlavor) {
                if (option.paymentId.equals("MASTER_CC")) {
                    paymentSelected = 1;
                } else if (option.paymentId.equals("VISA_CC")) {
                    paymentSelected = 2;
                } else {
                    paymentSelected = 3;
                }
                startPayment(orderTransactionId, redeemWallet,
                        orderPrice, option.paymentId, null, paytmLinked,
                        paytmBalance, secondaryPaymentId, true, walletBalance);
            } else {
                paymentSelected = 3;
                startCardPayment(option, this.redeemWallet, orderTransactionId, orderPrice,
                        secondaryPaymentId, walletBalance);
            }
        } else if (option.paymentMode.equalsIgnoreCase("DC")) {
            paymentSelected = 4;
            startCardPayment(option, this.redeemWallet, orderTransactionId, orderPrice,
                    secondaryPaymentId, walletBalance);
        } else if (option.paymentMode.equalsIgnoreCase("NB")) {
            // Net banking and cash cards open a screen listing sub-options. Their codes, 5 and 6,
            // skip the tracking below.
            paymentSelected = 5;
            startMultipleOptionActivity(option);
        } else if (option.paymentMode.equalsIgnoreCase("CASHCRD")) {
            paymentSelected = 6;
            startMultipleOptionActivity(option);
        } else if (option.paymentMode.equalsIgnoreCase("EVOUCHER") && !redeemWallet) {
            paymentSelected = 7;
            startEvoucherActivity(option.paymentId, option.offerId);
        }

        // Every other mode is tracked here, including an unmatched mode, which keeps code 0.
        if (paymentSelected != 5 && paymentSelected != 6) {
            try {
                ManthanEvents.trackPriceEvent(this, orderTransactionId,
                        option.paymentId, orderAmount);
                // The first checkout flag reads Yes only when an advanceTime extra was passed and
                // is non-empty.
                if (getIntent().hasExtra("advanceTime") &&
                        !StringUtils.isEmpty(getIntent().getStringExtra("advanceTime"))) {
                    AnalyticsTracker.trackEvent(this, "checkout", "checkout_progress", "Yes", "No", "3", "Payment Method - " + option.paymentId, "Select Payment Method Screen", MyApplication.getInstance().previousScreenName, null, null, null, null);
                } else {
                    AnalyticsTracker.trackEvent(this, "checkout", "checkout_progress", "No", "No", "3", "Payment Method - " + option.paymentId, "Select Payment Method Screen", MyApplication.getInstance().previousScreenName, null, null, null, null);
                }
                AnalyticsTracker.trackEvent(this, "selectPayment", "Select Payment",
                        "Payment Modes", option.paymentId, "", "", "", "", "",
                        "", paymentSelected + "", null, null, null);
                logPaymentSelected(orderAmount, option.paymentId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void startCodActivity(String paymentId) {
        // Uses the same net price rule as onPaymentOptionSelected. The cash screen also receives
        // the redeem flag and the secondary id to send with its payment.
        String orderPrice;
        if (redeemWallet) {
            orderPrice = (orderAmount - Double.valueOf(walletBalance)) + "";
        } else {
            orderPrice = orderAmount + "";
        }

        startActivity(new Intent(this, CodActivity.class)
                .putExtra("ordertransactionid", orderTransactionId)
                .putExtra("price", orderPrice)
                .putExtra("is_redeem_dominos_wallet", redeemWallet)
                .putExtra("payment_id", paymentId)
                .putExtra("secondary_payment_id", secondaryPaymentId));
    }

    private void startMultipleOptionActivity(PaymentOptions option) {
        String orderPrice;
        if (redeemWallet) {
            orderPrice = (orderAmount - Double.valueOf(walletBalance)) + "";
        } else {
            orderPrice = orderAmount + "";
        }

        // Stays null when no advanceTime extra was passed, and is forwarded as null.
        String advanceOrderTime = null;
        if (getIntent().hasExtra("advanceTime")) {
            advanceOrderTime = getIntent().getStringExtra("advanceTime");
        }

        // Net banking builds its extra data from the option alone. The other branch, reached for
        // cash cards, also passes the whole response and adds the Amazon Pay link state and
        // balance.
        if (option.paymentMode.equalsIgnoreCase("NB")) {
            startActivity(new Intent(this, MultipleOptionPaymentActivity.class)
                    .putExtra("payment_status", option.status)
                    .putExtra("price", orderPrice)
                    .putExtra("dominos_wallet_balance", walletBalance)
                    .putExtra("advanceTime", advanceOrderTime)
                    .putExtra("ordertransactionid", orderTransactionId)
                    .putExtra("extra_data", Util.getPaymentExtraData(option))
                    .putExtra("is_redeem_dominos_wallet", redeemWallet)
                    .putExtra("secondary_payment_id", secondaryPaymentId)
                    .putExtra("Payment Name", option.paymentMode)
                    .putExtra("IS_PAYTM_LINKED", paytmLinked)
                    .putExtra("IS_PAYTM_BALANCE_SUFFICIENT", isPaytmBalanceSufficient())
                    .putExtra("PAYTM_WALLET_BALANCE", paytmBalance));
        } else {
            startActivity(new Intent(this, MultipleOptionPaymentActivity.class)
                    .putExtra("payment_status", option.status)
                    .putExtra("price", orderPrice)
                    .putExtra("dominos_wallet_balance", walletBalance)
                    .putExtra("advanceTime", advanceOrderTime)
                    .putExtra("ordertransactionid", orderTransactionId)
                    .putExtra("extra_data", Util.getPaymentExtraData(option,
                            paymentOptionsResponse))
                    .putExtra("is_redeem_dominos_wallet", redeemWallet)
                    .putExtra("secondary_payment_id", secondaryPaymentId)
                    .putExtra("Payment Name", option.paymentMode)
                    .putExtra("IS_PAYTM_LINKED", paytmLinked)
                    .putExtra("IS_PAYTM_BALANCE_SUFFICIENT", isPaytmBalanceSufficient())
                    .putExtra("PAYTM_WALLET_BALANCE", paytmBalance)
                    .putExtra("IS_AMAZON_LINKED", amazonLinked)
                    .putExtra("AMAZON_WALLET_BALANCE", amazonBalance));
        }
    }

    private void startEvoucherActivity(String paymentId, String paymentOfferId) {
        // Reached from onPaymentOptionSelected only when redeemWallet is false, so there the price
        // is the full order amount and no secondary id is needed.
        String orderPrice;
        if (redeemWallet) {
            orderPrice = (orderAmount - Double.valueOf(walletBalance)) + "";
        } else {
            orderPrice = orderAmount + "";
        }

        startActivity(new Intent(this, EvoucherActivity.class)
                .putExtra("ordertransactionid", orderTransactionId)
                .putExtra("price", orderPrice)
                .putExtra("is_redeem_dominos_wallet", redeemWallet)
                .putExtra("payment_id", paymentId)
                .putExtra("payment_offer_id", paymentOfferId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The back-click event is tracked with false for the toolbar arrow, while
            // onBackPressed reports true.
            finish();
            EventBuilder.trackBackClick("Select Payment Method Screen", false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBuilder.trackBackClick("Select Payment Method Screen", true);
    }

    private void logPaymentSelected(double amount, String paymentId) {
        // Attribution event carrying the amount before any wallet deduction and the chosen payment
        // id.
        HashMap<String, Object> payLoder = new HashMap<>();
        payLoder.put("af_amount", amount);
        payLoder.put("af_payment_mode", paymentId);
        Util.logEvent(this, "af_payment_mode_selected", payLoder);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so returning from a payment screen refreshes the amount, the
        // options and the link states.
        loadPaymentData();
        super.onResume();
    }

    /**
     * Entry point for an option tap. It applies the disabled-status rule before calling
     * listener.onPaymentOptionSelected.
     */
    public void handlePaymentOptionClick(final PaymentOptions option,
                                         final CartItemCallbacks.PaymentOptionListener listener) {
        // A D-status option needs confirmation, and with a click message it is selected from the
        // dialog callback. Without a message, or for an e-voucher while the wallet is redeemed,
        // the tap does nothing.
        if (option.status.equals("D")) {
            if (!StringUtils.isEmpty(option.clickMsg) && !(redeemWallet
                    && option.paymentMode.equals("EVOUCHER"))) {
                DialogUtil.showConfirmDialog(this, null, option.clickMsg,
                        getResources().getString(R.string.text_proceed),
                        getResources().getString(R.string.text_change),
                        new OnRangeChangedListener() {
                            @Override
                            public void onRangeChanged(int iButtonId, int state) {
                                listener.onPaymentOptionSelected(option);
                            }
                        }, 0, 101);
            }
        } else {
            // Any status other than D is selected immediately.
            listener.onPaymentOptionSelected(option);
        }
    }

    private void payWithPaytm() {
        String orderPrice;
        if (redeemWallet) {
            orderPrice = (orderAmount - Double.valueOf(walletBalance)) + "";
        } else {
            orderPrice = orderAmount + "";
        }

        String paymentId = "", offerId = "";

        String status = "";
        String clickMsg = "";
        // Scans the wallet list for the Paytm entry. If several entries match, the last one's ids,
        // status and message win.
        for (PaymentOptions options : paymentOptionsResponse.wallet) {
            if (options.label.equalsIgnoreCase("Paytm")) {
                paymentId = options.paymentId;
                offerId = options.offerId;
                status = options.status;
                clickMsg = options.clickMsg;
            }
        }

        // An entry that is not disabled, or has no status at all, proceeds at once. A D entry
        // proceeds only through the confirmation dialog, and a D entry with no message does
        // nothing.
        if (StringUtils.isEmpty(status) || !status.equals("D")) {
            processPaytmPayment(status, orderPrice, paymentId, offerId);
        } else if (!StringUtils.isEmpty(clickMsg)) {
            // Copied into final locals because the dialog callback runs later and still needs
            // these values.
            final String paytmPaymentId = paymentId;
            final String paytmOfferId = offerId;
            final String paytmOrderPrice = orderPrice;
            final String paymentStatus = status;
            DialogUtil.showConfirmDialog(this, null, clickMsg,
                    getResources().getString(R.string.text_proceed),
                    getResources().getString(R.string.text_change),
                    new OnRangeChangedListener() {
                        @Override
                        public void onRangeChanged(int iButtonId, int state) {
                            processPaytmPayment(paymentStatus, paytmOrderPrice, paytmPaymentId, paytmOfferId);
                        }
                    }, 0, 101);
        }
    }

    private void processPaytmPayment(String status, String orderPrice, String paymentId, String offerId) {
        // Goes through requestPaymentStep with the progress dialog shown and amazonPay false, so a
        // successful answer opens the Paytm or web screen. The selection is tracked with code 0.
        startPayment(orderTransactionId, redeemWallet,
                orderPrice, paymentId, offerId,
                paytmLinked, paytmBalance, secondaryPaymentId,
                true, walletBalance);
        try {
            ManthanEvents.trackPriceEvent(this, orderTransactionId, paymentId, orderAmount);
            AnalyticsTracker.trackEvent(this, "selectPayment", "Select Payment",
                    "Payment Modes", paymentId, "", "", "", "", "", "", "0", null, null, null);
            logPaymentSelected(orderAmount, paymentId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void payWithAmazon() {
        String orderPrice;
        if (redeemWallet) {
            orderPrice = (orderAmount - Double.valueOf(walletBalance)) + "";
        } else {
            orderPrice = orderAmount + "";
        }

        String paymentId = "", offerId = "";

        String status = "";
        String clickMsg = "";
        // Same lookup as payWithPaytm, but for the Amazon Pay label, with the same confirmation
        // rule for a D entry.
        for (PaymentOptions options : paymentOptionsResponse.wallet) {
            if (options.label.equalsIgnoreCase("Amazon pay")) {
                paymentId = options.paymentId;
                offerId = options.offerId;
                status = options.status;
                clickMsg = options.clickMsg;
            }
        }

        if (StringUtils.isEmpty(status) || !status.equals("D")) {
            processAmazonPayment(orderPrice, paymentId, offerId);
        } else if (!StringUtils.isEmpty(clickMsg)) {
            final String amazonPaymentId = paymentId;
            final String amazonOfferId = offerId;
            final String amazonOrderPrice = orderPrice;
            DialogUtil.showConfirmDialog(this, null, clickMsg,
                    getResources().getString(R.string.text_proceed),
                    getResources().getString(R.string.text_change),
                    new OnRangeChangedListener() {
                        @Override
                        public void onRangeChanged(int iButtonId, int state) {
                            processAmazonPayment(amazonOrderPrice, amazonPaymentId, amazonOfferId);
                        }
                    }, 0, 101);
        }
    }

    private void processAmazonPayment(String orderPrice, String paymentId, String offerId) {
        // Passes amazonPay true, so a SUCCESS answer opens the Amazon Pay screen. The selection is
        // tracked with code 1.
        startAmazonPayment(orderTransactionId, redeemWallet, orderPrice,
                paymentId, offerId, secondaryPaymentId);
        try {
            ManthanEvents.trackPriceEvent(this, orderTransactionId, paymentId, orderAmount);
            AnalyticsTracker.trackEvent(this, "selectPayment", "Select Payment",
                    "Payment Modes", paymentId, "", "", "", "", "", "", "1", null, null, null);
            logPaymentSelected(orderAmount, paymentId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startPayment(String orderTransactionId, boolean redeemWallet, String price, String paymentId,
                              String offerId, boolean paytmLinked, String paytmBalance, String secondaryPaymentId,
                              boolean showProgress, int walletBalance) {
        // Fixes amazonPay to false and forwards the remaining arguments to requestPaymentStep with
        // this activity.
        requestPaymentStep(this, orderTransactionId, redeemWallet, price, paymentId, offerId, secondaryPaymentId,
                showProgress, false, paytmLinked, walletBalance);
    }

    private void startAmazonPayment(String orderTransactionId, boolean redeemWallet, String price, String paymentId,
                                    String offerId, String secondaryPaymentId) {
        // Always shows progress, and takes paytmLinked and walletBalance from the fields rather
        // than from arguments.
        requestPaymentStep(this, orderTransactionId, redeemWallet, price, paymentId, offerId, secondaryPaymentId,
                true, true, paytmLinked, walletBalance);
    }

    /** A card is paid on the card screen, which sends the card's details with the payment step. */
    private void startCardPayment(PaymentOptions option, boolean redeemWallet, String orderTransactionId, String price,
                                  String secondaryPaymentId, int walletBalance) {
        // The option itself travels as key_data, and the price is already net of any redeemed
        // wallet balance.
        startActivity(new Intent(this, CardDetailActivity.class)
                .putExtra("key_data", option)
                .putExtra("is_redeem_dominos_wallet", redeemWallet)
                .putExtra("ordertransactionid", orderTransactionId)
                .putExtra("price", price)
                .putExtra("secondary_payment_id", secondaryPaymentId)
                .putExtra("dominos_wallet_balance", walletBalance));
    }

    /**
     * Asks the server for the order's payment step with the chosen payment (and the wallet's
     * secondary payment when it is redeemed), then opens what the answer names: the thank-you
     * screen once paid, Amazon Pay, the Paytm wallet screen for a wallet payload, else the
     * gateway's page in the payment web view. Errors show the server's message.
     */
    static void requestPaymentStep(BaseActivity activity, String orderTransactionId, boolean redeemWallet, String price,
                                   String paymentId, String offerId, String secondaryPaymentId, boolean showProgress,
                                   boolean amazonPay, boolean paytmLinked, int walletBalance) {
        // When offline, it returns without a message and without showing progress.
        if (!Util.isNetworkAvailable(activity)) {
            return;
        }
        // A JSONException while filling the body is only printed, and whatever was put so far is
        // still sent.
        JSONObject body = new JSONObject();
        try {
            body.put("cartId", PrefUtil.getString(activity, "pref_cart_id", ""));
            body.put("primaryPaymentId", paymentId);
            if (!StringUtils.isEmpty(offerId)) {
                body.put("offerId", offerId);
            }
            // The wallet goes as a secondary payment only when it is redeemed and its id is known.
            if (redeemWallet && !StringUtils.isEmpty(secondaryPaymentId)) {
                body.put("secondaryPaymentId", secondaryPaymentId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only callers that ask for it get the blocking progress dialog, and both response paths
        // hide it.
        if (showProgress) {
            DialogUtil.showProgressDialog(activity, false);
        }
        // The transaction id is appended to the payment-details URL, and the body goes as a JSON
        // string parsed into PaymentWebResponse.
        ApiRequest apiRequest = new ApiRequest<>(activity, 1, 53, AppConstants.paymentDetailsUrl + orderTransactionId,
                null, body.toString(), PaymentWebResponse.class,
                new ResponseListenerWrapper<>(new ResponseListener<PaymentWebResponse>() {
                    @Override
                    public void onRecieve(PaymentWebResponse response) {
                        DialogUtil.hideProgressDialog();
                        // Nothing opens for a null answer or once the activity is finishing, for
                        // example after the user left during the request.
                        if (response == null || activity.isFinishing()) {
                            return;
                        }
                        // Checks run in order. A server error shows its first message, and action
                        // THANKYOU opens the thank-you screen. Status SUCCESS, ignoring case,
                        // picks the next screen, and any other status does nothing further.
                        if (response.errors != null && response.errors.size() > 0) {
                            Util.showErrorDialog(activity, response.errors.get(0).displayMsg, response.errors.get(0).header);
                        } else if ("THANKYOU".equals(response.action)) {
                            activity.startActivity(new Intent(activity, ThankyouActivity.class)
                                    .putExtra("ordertransactionid", orderTransactionId));
                        } else if ("SUCCESS".equalsIgnoreCase(response.status)) {
                            Intent next;
                            // amazonPay takes precedence over the Paytm checks. A Paytm payload or
                            // the PAYTM_ADD_MONEY action opens the Paytm screen. Otherwise the web
                            // view gets the HTML, or, when the HTML is empty, a flag telling it to
                            // load the transaction URL.
                            if (amazonPay) {
                                next = new Intent(activity, AmazonPayActivity.class).putExtra("key_payload", response);
                            } else if (response.paytmWalletPayload != null || "PAYTM_ADD_MONEY".equals(response.action)) {
                                next = new Intent(activity, PaytmActivity.class)
                                        .putExtra("paytm_add_balance_data", response)
                                        .putExtra("paytm linked", paytmLinked);
                            } else {
                                next = new Intent(activity, PaymentWebViewActivity.class)
                                        .putExtra("initiate_html", response.initiateHtml)
                                        .putExtra("KEY_LOAD_TRANSACTION_URL", StringUtils.isEmpty(response.initiateHtml))
                                        .putExtra("processTransactionURL", response.processTransactionURL)
                                        .putExtra("paymentCompleteUrl", response.paymentCompletionUrl);
                            }
                            // All three screens receive the same order, price, payment and wallet
                            // extras.
                            activity.startActivity(next
                                    .putExtra("ordertransactionid", orderTransactionId)
                                    .putExtra("price", price)
                                    .putExtra("payment_id", paymentId)
                                    .putExtra("payment_offer_id", offerId)
                                    .putExtra("secondary_payment_id", secondaryPaymentId)
                                    .putExtra("is_redeem_dominos_wallet", redeemWallet)
                                    .putExtra("dominos_wallet_balance", walletBalance));
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String message, String header) {
                        DialogUtil.hideProgressDialog();
                        Util.showErrorDialog(activity, message, header);
                    }
                }));
        // Responses to this request are not cached, so each payment step reaches the server.
        apiRequest.setShouldCache(false);
        RequestManager.addRequest(apiRequest);
    }

    /**
     * Asks whether the user's Amazon Pay account is linked, and its balance for the order amount:
     * kept for the Amazon Pay screen (as the logged-out case does) and shown on its card.
     */
    private void refreshAmazonBalance() {
        // When offline, the previous link state and balance stay.
        if (!Util.isNetworkAvailable(this)) {
            return;
        }
        // The xxx placeholder takes the stored final order amount and yyy takes the user id.
        String url = Constants.REQUEST_NEXTGEN_AMAZON_WALLET_BALANCE.replace("xxx", PrefUtil.getString(this,
                "pref_final_order_amount", "")).replace("yyy", LocalStorageAccessor.INSTANCE.getUserId());
        ApiRequest amazonRequest = new ApiRequest<>(this, 0, 45, url, null, null, AmazonWalletResponse.class,
                new ResponseListenerWrapper<>(new ResponseListener<AmazonWalletResponse>() {
                    @Override
                    public void onRecieve(AmazonWalletResponse response) {
                        WalletResponse wallet = response == null ? null : response.getTransactionResponse();
                        // The account counts as linked only when linked is TRUE and a non-empty
                        // balance is given. A null response or a null linked flag counts as
                        // unlinked, with balance "0".
                        amazonLinked = wallet != null && Boolean.TRUE.equals(wallet.getLinked())
                                && !StringUtils.isEmpty(wallet.getBalance());
                        amazonBalance = amazonLinked ? wallet.getBalance() : "0";
                        // Saved to preferences under the same keys the logged-out case writes in
                        // checkAmazonLogin.
                        PrefUtil.putString(SelectPaymentActivity.this, "amazon_pay_wallet_balance", amazonBalance);
                        PrefUtil.putBoolean(SelectPaymentActivity.this, "is_amazon_pay_logged_in", amazonLinked);
                        updateAmazonView();
                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String message, String errorCode) {
                    }
                }));
        amazonRequest.setShowLoader(false);
        RequestManager.addToQueue(amazonRequest);
    }

    private void toggleDominosWallet() {
        // Unticking always works. Ticking a D-status wallet needs confirmation through its click
        // message and does nothing without one.
        if (redeemWallet) {
            applyDominosWallet(false);
        } else {
            if (paymentOptionsResponse.piggybank.status.equals("D")) {
                if (!StringUtils.isEmpty(paymentOptionsResponse.piggybank.clickMsg)) {
                    DialogUtil.showConfirmDialog(this, null,
                            paymentOptionsResponse.piggybank.clickMsg,
                            getResources().getString(R.string.text_proceed),
                            getResources().getString(R.string.text_change),
                            new OnRangeChangedListener() {
                                @Override
                                public void onRangeChanged(int iButtonId, int state) {
                                    applyDominosWallet(true);
                                }
                            }, 0, 101);
                }
            } else {
                applyDominosWallet(true);
            }
        }
    }

    @SuppressLint("NewApi")
    private void applyDominosWallet(boolean apply) {
        if (apply) {
            // Applying makes the piggybank id the secondary payment for every later payment step
            // and shows the checked box.
            redeemWallet = true;
            secondaryPaymentId = paymentOptionsResponse.piggybank.paymentId;
            mCheckDominosWallet.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.checkbox_select, 0, 0, 0);
            // Passing true shows the row fully opaque even with status D, because the user has
            // just chosen the wallet.
            updateDominosWalletView(true);
        } else {
            redeemWallet = false;
            secondaryPaymentId = "";
            mCheckDominosWallet.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.checkbox, 0, 0, 0);
            updateDominosWalletView(false);
        }

        // The grid adapter learns the new redeem flag after the row is redrawn.
        refreshOtherPaymentAdapter();
    }

    @SuppressLint("SetTextI18n")
    private void loadPaymentData() {
        try {
            // The link checks start first and answer later, and their callbacks redraw the cards.
            if (!AppConfig.isCodFlavor) {
                fetchPaytmLinkStatus();
                checkAmazonLogin();
            }

            paymentUrl = PrefUtil.getString(this,
                    "pref_payment_url", "");
            // A missing or non-numeric amount makes parseDouble throw, and the catch below then
            // skips the rest of this load.
            orderAmount = Double.parseDouble(PrefUtil.getString(this,
                    "pref_final_order_amount", ""));
            // Shown rounded; for example, 449.5 prints as 450.
            mTotalOrderAmount.setText(getResources().getString(R.string.rupees) +
                    Math.round(orderAmount));
            // A response already held by WebViewLauncher is used without a request. Otherwise the
            // network fetch answers through onRecieve, and when offline the cached text for
            // paymentUrl is parsed.
            if (WebViewLauncher.cachedResponse != null) {
                paymentOptionsResponse = WebViewLauncher.cachedResponse;
                applyPaymentOptions();
            } else if (Util.isNetworkAvailable(this)) {
                WebViewLauncher.fetchPaymentOptions(this, paymentUrl, this, true);
            } else {
                String response = CacheReader.read(this, paymentUrl);
                paymentOptionsResponse = Util.getGson().fromJson(response, PaymentOptionsResponse.class);
                applyPaymentOptions();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void applyPaymentOptions() {
        // A null response, for example when no cached text exists offline, leaves the screen as it
        // was.
        if (paymentOptionsResponse != null) {
            tvOtherPaymentMode.setVisibility(View.VISIBLE);
            setupOffersBanner();
            // Only the COD flavor sets up the cash card. Other flavors set up the wallet row and
            // the wallet cards instead.
            if (AppConfig.isCodFlavor) {
                tvOtherPaymentMode.setText(getResources().getString(R.string.select_payment_mode));
                tvPayOnline.setVisibility(View.VISIBLE);
                tvPayOnline.setText(getResources().getString(R.string.pay_online));
                setupCodCard();
            } else {
                tvPayOnline.setVisibility(View.GONE);
                tvOtherPaymentMode.setText(getResources().getString(R.string.payment_mode));
                updateDominosWalletView(false);
                setupWalletCards();
            }
            // The grid is built before auto-selection, so the adapter exists and shares the same
            // option list.
            setupOtherPayments();
            autoSelectSingleOption();
        }
    }

    private void autoSelectSingleOption() {
        if (paymentOptionsResponse != null) {
            ArrayList<PaymentOptions> activePayments = new ArrayList<>();

            if (paymentOptionsResponse.payment != null && paymentOptionsResponse.payment.size() > 0) {
                for (int i = 0; i < paymentOptionsResponse.payment.size(); i++) {
                    if (paymentOptionsResponse.payment.get(i).status.equals("E")) {
                        activePayments.add(paymentOptionsResponse.payment.get(i));
                    }
                }
            }

            // Only the grid options count. With exactly one E-status entry, for example one card
            // among several D entries, that entry is selected as if tapped, and only once.
            if (activePayments.size() == 1 && !offerAutoSelected) {
                onPaymentOptionSelected(activePayments.get(0));
                offerAutoSelected = true;
            }
        }
    }

    private void checkAmazonLogin() {
        try {
            // Logged-out users get stored defaults of "0" and not linked, with no request.
            // Logged-in users trigger the balance call.
            if (!PrefUtil.getBoolean(this, "is_login", false)) {
                PrefUtil.putString(this,
                        "amazon_pay_wallet_balance", "0");
                PrefUtil.putBoolean(this,
                        "is_amazon_pay_logged_in", false);
                amazonLinked = false;
                amazonBalance = "0";
            } else {
                refreshAmazonBalance();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRecieve(Object data) {
        try {
            // Answer to the payment-options fetch started in loadPaymentData. It is ignored once
            // the activity is finishing or when data is null.
            if (!isFinishing() && data != null) {
                paymentOptionsResponse = (PaymentOptionsResponse) data;
                applyPaymentOptions();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onErrorRecive(VolleyError error, String message, String errorCode) {
        // Errors from that fetch show the server's message and code. The background wallet and
        // link calls use their own listeners.
        Util.showError(this, message, errorCode);
    }

    private boolean isPaytmBalanceSufficient() {
        // Compares the Paytm balance with what is left to pay. For example, balance "300", order
        // 450.0 and a redeemed 200 give 300 >= 250, which is true; without redeeming, 300 >= 450
        // is false. An empty balance is never sufficient.
        if (redeemWallet) {
            return !StringUtils.isEmpty(paytmBalance) &&
                    Double.parseDouble(paytmBalance) >= (orderAmount - Double.valueOf(walletBalance));
        } else {
            return !StringUtils.isEmpty(paytmBalance) && Double.parseDouble(paytmBalance) >= orderAmount;
        }
    }
}
