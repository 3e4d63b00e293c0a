/*
 * Shows a list of payment sub-options and hands the chosen one to
 * SelectPaymentActivity.requestPaymentStep. The list holds net banking banks or wallets, depending
 * on the "Payment Name" extra. onCreate reads order and wallet details from the intent and
 * attaches an adapter to the shared paymentOptions list. onResume computes the payment reference
 * and fills that list from one of three sources: a static in-memory response, a network fetch
 * whose result arrives in onRecieve, or a cached JSON response when offline. A tap arrives through
 * onPaymentOptionSelected, which routes by option label and then sends analytics events.
 */
package com.Bralenor.activity.payment;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.MyApplication;
import com.Bralenor.utils.event.EventBuilder;

import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.network.WebViewLauncher;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.PaymentOptionsAdapter;
import com.Bralenor.cache.CacheReader;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.PaymentOptionsResponse;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is both the adapter's click listener and the network listener passed to
 * fetchPaymentOptions, so fetched responses come back through onRecieve and onErrorRecive.
 */
public class MultipleOptionPaymentActivity extends BaseActivity implements PaymentOptionsAdapter.OnOptionClickListener, ResponseListener
{
    /**
     * Read from preferences on each onResume; it is both the fetch URL and the key for the offline
     * cache lookup.
     */
    String paymentUrl;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.multti_option_list)
    RecyclerView mMultiOptionList;
    private String orderTransactionId;
    private ArrayList<PaymentOptions> paymentOptions;
    private boolean redeemDominosWallet;
    private int dominosWalletBalance;
    /**
     * Recomputed on every onResume from the wallet flag and balance, so it is set before the user
     * can tap an option.
     */
    private String paymentReference;
    /**
     * Defaults to empty so it stays non-null when the intent has no "secondary_payment_id" extra.
     */
    private String secondaryPaymentId = "";
    private String paymentName;
    private PaymentOptionsAdapter optionsAdapter;
    private boolean paytmLinked;
    private String paytmWalletBalance;
    private boolean amazonLinked;
    private String amazonWalletBalance;
    private boolean paytmBalanceSufficient;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_option_payment);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        setupToolbar();
        setUpToolBar(mToolbar);

        paymentOptions = new ArrayList<>();
        // Without an extras bundle every field keeps its default: null strings, false flags and a
        // zero balance.
        if (getIntent() != null && getIntent().getExtras() != null)
        {
            orderTransactionId = getIntent().getStringExtra("ordertransactionid");
            if (getIntent().hasExtra("secondary_payment_id"))
            {
                secondaryPaymentId = getIntent().getStringExtra("secondary_payment_id");
            }
            redeemDominosWallet = getIntent().getBooleanExtra("is_redeem_dominos_wallet", false);
            paymentName = getIntent().getStringExtra("Payment Name");
            dominosWalletBalance = getIntent().getIntExtra("dominos_wallet_balance", 0);
            paytmLinked = getIntent().getBooleanExtra("IS_PAYTM_LINKED", false);
            paytmBalanceSufficient = getIntent().getBooleanExtra("IS_PAYTM_BALANCE_SUFFICIENT", false);
            paytmWalletBalance = getIntent().getStringExtra("PAYTM_WALLET_BALANCE");
            amazonLinked = getIntent().getBooleanExtra("IS_AMAZON_LINKED", false);
            amazonWalletBalance = getIntent().getStringExtra("AMAZON_WALLET_BALANCE");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMultiOptionList.setLayoutManager(manager);
        mMultiOptionList.setHasFixedSize(true);
        ViewCompat.setNestedScrollingEnabled(mMultiOptionList, false);
        // The adapter gets the same list instance that populateOptions later clears and refills,
        // so notifyDataSetChanged is enough to show new data.
        optionsAdapter = new PaymentOptionsAdapter(this, paymentOptions);
        optionsAdapter.setWalletDetails(paytmLinked, paytmWalletBalance, amazonLinked, amazonWalletBalance);
        mMultiOptionList.setAdapter(optionsAdapter);
        try
        {
            // The screen name carries the payment name, e.g. "Payment Options List-NB".
            AnalyticsTracker.trackScreenView(this, "Payment Options List-" + paymentName, null);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setupToolbar()
    {
        mToolbar.setTitle(getResources().getString(R.string.select_payment));
        mToolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        mToolbar.setNavigationIcon(R.drawable.back_white);
    }

    @Override
    public void onPaymentOptionSelected(PaymentOptions paymentOption)
    {
        // An option with an empty label requests no payment step, but the analytics below still
        // run for it.
        if (!StringUtils.isEmpty(paymentOption.label))
        {
            // Labels match ignoring case; the Paytm branch and the default branch make the same
            // call, while "Amazon pay" goes through proceedToAmazonPayment.
            if (paymentOption.label.equalsIgnoreCase("Paytm"))
            {
                proceedToPayment(orderTransactionId, redeemDominosWallet, "" + paymentReference, paymentOption.paymentId, paymentOption.offerId,
                        paytmLinked, paytmWalletBalance, secondaryPaymentId, true, dominosWalletBalance);
            }
            else
            {
                if (paymentOption.label.equalsIgnoreCase("Amazon pay"))
                {
                    proceedToAmazonPayment(orderTransactionId, redeemDominosWallet, paymentReference, paymentOption.paymentId, paymentOption.offerId, secondaryPaymentId);

                }
                else
                {
                    proceedToPayment(orderTransactionId, redeemDominosWallet, paymentReference, paymentOption.paymentId,
                            paymentOption.offerId, paytmLinked, paytmWalletBalance, secondaryPaymentId, true, dominosWalletBalance);

                }
            }
        }
        // Example: paymentName "nb" gives "Net Banking", so label "X" is tracked as "Payment
        // Method - Net Banking - X"; any other name gives "Wallet Options".
        String walletType = paymentName.equalsIgnoreCase("NB") ? "Net Banking" : "Wallet Options";
        try
        {
            // The first flag sent is "Yes" only when an "advanceTime" extra exists and is
            // non-empty.
            if (getIntent().hasExtra("advanceTime") && !StringUtils.isEmpty(getIntent().getStringExtra("advanceTime")))
            {
                AnalyticsTracker.trackEvent(this, "checkout", "checkout_option", "Yes", "No", "3", "Payment Method - " + walletType + " - " + paymentOption.label, "Payment Options List Screen", MyApplication.getInstance().previousScreenName, null, null, null, null);
            }
            else
            {
                AnalyticsTracker.trackEvent(this, "checkout", "checkout_option", "No", "No", "3", "Payment Method - " + walletType + " - " + paymentOption.label, "Payment Options List Screen", MyApplication.getInstance().previousScreenName, null, null, null, null);
            }
            // parseDouble throws if the "price" extra is missing or not numeric; the catch then
            // skips the remaining tracking calls, though the payment step was already requested
            // above.
            ManthanEvents.trackPriceEvent(this, orderTransactionId, paymentOption.paymentId, Double.parseDouble(getIntent().getStringExtra("price")));
            // The position is the option'ViewCompat index in the current list, sent as text; indexOf gives
            // -1 if the option is no longer in the list.
            AnalyticsTracker.trackEvent(this, "selectPayment", "Select Payment", walletType, paymentOption.label, "", "", "", "", "", "", paymentOptions.indexOf(paymentOption) + "", null, null, null);
            trackPaymentSelected(Double.parseDouble(getIntent().getStringExtra("price")), paymentOption.paymentId);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Receives the payment reference in its price parameter and passes false where
     * proceedToAmazonPayment passes true, forwarding the caller's progress flag and balance.
     */
    private void proceedToPayment(String orderTransactionId, boolean redeemWallet, String price, String paymentId,
                                  String offerId, boolean paytmLinked, String paytmBalance, String secondaryPaymentId,
                                  boolean showProgress, int walletBalance)
    {
        SelectPaymentActivity.requestPaymentStep(this, orderTransactionId, redeemWallet, price, paymentId, offerId,
                secondaryPaymentId, showProgress, false, paytmLinked, walletBalance);
    }

    /**
     * Takes no wallet arguments: it reads paytmLinked and dominosWalletBalance from fields and
     * always requests progress.
     */
    private void proceedToAmazonPayment(String orderTransactionId, boolean redeemWallet, String price, String paymentId,
                                        String offerId, String secondaryPaymentId)
    {
        SelectPaymentActivity.requestPaymentStep(this, orderTransactionId, redeemWallet, price, paymentId, offerId,
                secondaryPaymentId, true, true, paytmLinked, dominosWalletBalance);
    }

    /**
     * Sends the amount and the payment id as mode to AppsFlyer under "af_payment_mode_selected".
     */
    private void trackPaymentSelected(double price, String paymentId)
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("af_amount", price);
        params.put("af_payment_mode", paymentId);
        Util.logAppsFlyerEvent(this, "af_payment_mode_selected", params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar up arrow finishes the screen and tracks the back click with false, while
        // onBackPressed tracks true, so the two exits are told apart.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            try
            {
                EventBuilder.trackBackClick("Payment Options List-" + paymentName, false);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // super is still called for every item, including after finish.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        try
        {
            EventBuilder.trackBackClick("Payment Options List-" + paymentName, true);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        // Falls back to an empty URL when the preference is unset.
        paymentUrl = PrefUtil.getString(this, "pref_payment_url", "");
        paymentReference = Util.getPaymentReference(this, redeemDominosWallet, dominosWalletBalance);
        // Use the already loaded options, else load them online or fall back to the cached response
        if(WebViewLauncher.cachedPaymentOptions!=null){
            populateOptions(WebViewLauncher.cachedPaymentOptions);
        }else if (Util.isNetworkAvailable(this))
        {
            // The result arrives later in onRecieve, or an error in onErrorRecive.
            WebViewLauncher.fetchPaymentOptions(this, paymentUrl, this, true);
        }
        else
        {
            // Offline with no cached data, the list is left unchanged.
            String data = CacheReader.getCachedResponse(this, paymentUrl);
            if (data != null)
            {
                // The cached text is the raw JSON of an earlier response, parsed with Gson into
                // the same type.
                PaymentOptionsResponse paymentOptionsResponse = Util.getGson().fromJson(data, PaymentOptionsResponse.class);
                populateOptions(paymentOptionsResponse);
            }
        }

        // super.onResume runs only after the options have been loaded or requested.
        super.onResume();
    }

    private void populateOptions(PaymentOptionsResponse paymentOptionsResponse)
    {
        if (paymentOptionsResponse != null)
        {
            // Clearing in place keeps the list the adapter holds; a null response leaves the
            // current list untouched.
            paymentOptions.clear();
            if (paymentOptionsResponse.payment != null)
            {
                for (int i = 0; i < paymentOptionsResponse.payment.size(); i++)
                {
                    // Matching here is exact and case-sensitive, unlike the equalsIgnoreCase in
                    // onPaymentOptionSelected, and only the first entry with the wanted mode is
                    // used because of the break.
                    if (paymentName.equals("NB"))
                    {
                        if (paymentOptionsResponse.payment.get(i).paymentMode.equals("NB"))
                        {
                            paymentOptions.addAll(Util.getNetBankingOptions(paymentOptionsResponse.payment.get(i)));
                            break;
                        }
                    }
                    else
                    {
                        if (paymentOptionsResponse.payment.get(i).paymentMode.equals("CASHCRD"))
                        {
                            paymentOptions.addAll(Util.getWalletOptions(paymentOptionsResponse.payment.get(i), paymentOptionsResponse));
                            break;
                        }
                    }

                }
            }
            // An empty result hides the list instead of showing empty rows.
            if (paymentOptions != null && paymentOptions.size() > 0)
            {
                mMultiOptionList.setVisibility(View.VISIBLE);
                if (optionsAdapter != null) optionsAdapter.notifyDataSetChanged();
            }
            else
            {
                mMultiOptionList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRecieve(Object data)
    {
        // Responses that arrive after the screen starts finishing are dropped.
        if (isFinishing() || data == null)
        {
            return;
        }
        // The cast assumes the fetch always delivers a PaymentOptionsResponse.
        PaymentOptionsResponse mPaymentOptionsResponse = (PaymentOptionsResponse) data;
        populateOptions(mPaymentOptionsResponse);
    }

    @Override
    public void onErrorRecive(VolleyError error, String errCode, String errMsg)
    {
        // Error display is delegated; the list keeps whatever it already showed.
        Util.handleApiError(this, errCode, errMsg);
    }
}
