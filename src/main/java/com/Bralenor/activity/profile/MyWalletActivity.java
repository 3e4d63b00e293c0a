/*
 * Shows the user's wallet as a total balance, a list of enabled wallet options and a how-it-works
 * list, and sends analytics on view and on back navigation. onCreate inflates the layout, binds
 * the views, creates both backing lists and their adapters, and then calls fetchWalletData. That
 * method's LiveData observer fills walletOptions and faqs in place, refreshes the adapters,
 * toggles the background view and hides the progress dialog. The lists and adapters must exist
 * before the fetch because the observer writes into them. Hardware back and the toolbar home item
 * both record a back event and set previousScreenName before leaving.
 */
package com.Bralenor.activity.profile;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.AnalyticsTracker;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.FaqAdapter;
import com.Bralenor.adapters.WalletOptionsAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.Faq;
import com.Bralenor.models.WalletDataModel;
import com.Bralenor.models.WalletDataModelV3;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.MyWalletViewModel;
import com.bralenor.srilanka.R;

import androidx.lifecycle.Observer;
import androidx.core.content.ContextCompat;
import com.Bralenor.utils.event.EventBuilder;

import java.util.ArrayList;

public class MyWalletActivity extends BaseActivity {

    /**
     * Filled only with enabled entries by the fetch observer, and cleared before each refill so
     * that a repeated emission replaces the contents rather than appending.
     */
    public ArrayList<WalletDataModel.Data> walletOptions;
    public ArrayList<Faq> faqs;
    public WalletOptionsAdapter walletOptionsAdapter;
    public FaqAdapter faqAdapter;
    public LinearLayoutManager walletOptionsLayoutManager;
    public LinearLayoutManager howItWorksLayoutManager;
    public MyWalletViewModel viewModel;

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.nestedScrollView)
    NestedScrollView mNsvWallet;

    @BindView(R.id.wallet_balance)
    TextView mWalletTotalBalance;

    @BindView(R.id.recycler_view)
    RecyclerView mWalletOptionsRecyclerView;

    @BindView(R.id.how_it_works_recycler_view)
    RecyclerView mHowItWorkdsRecyclerView;

    @BindView(R.id.bgview)
    View mBgView;

    @BindView(R.id.wallet_points_value)
    TextView walletPointsValue;

    public boolean isDataLoaded = false;


    public boolean isOfferApplied = false;

    @Override
    public void onBackPressed() {
        // Tracking is wrapped so that any exception it throws is printed and cannot stop the back
        // navigation below.
        try {
            AnalyticsTracker.trackBackClick(this, "My Wallet Screen", true, "My Wallet Screen", MyApplication.getInstance().previousScreenName);
            JFlEvents.getInstance().backEvent().setScreenName("My Wallet Screen").setHardwareBack(true).push();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set before super.onBackPressed, so the next screen reads this screen as the one the user
        // came from.
        MyApplication.getInstance().previousScreenName = "My Wallet Screen";
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // setContentView must come before ButterKnife.bind, since binding searches the inflated
        // layout for the annotated ids.
        setContentView(R.layout.wallet_activity);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(MyWalletViewModel.class);
        // Both lists are created before the setup calls because the adapters are built from them.
        walletOptions = new ArrayList<>();
        faqs = new ArrayList<>();

        setupToolbar();
        setUpToolBar(mToolBar);

        setupWalletOptionsList();
        setupHowItWorksList();
        // The fetch starts only after both adapters exist, because its observer calls
        // notifyDataSetChanged on them.
        fetchWalletData();

        BaseConfigResponse baseConfigResponse = Util.getBaseConfig(MyWalletActivity.this);
        if (baseConfigResponse != null) {
            // The points label is replaced only when the config has a non-empty left text;
            // otherwise the layout's own text stays.
            if (baseConfigResponse.loyaltyThankyouText != null && !StringUtils.isEmpty(baseConfigResponse.loyaltyThankyouText.leftText))
                walletPointsValue.setText(baseConfigResponse.loyaltyThankyouText.leftText);
        }

        try {
            EventBuilder.createNamed("Page Viewed").withScreenName("My Wallet Screen").build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Show Dialog if offer is applied
        showOfferAppliedDialog();
    }

    public final void setupToolbar() {
        mToolBar.setTitle(getResources().getString(R.string.text_dominos_wallet));
        mToolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_white));
        mToolBar.setNavigationIcon(R.drawable.back_white);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled. After finish() the call still falls through to super, so
        // the return value comes from the base implementation.
        if (item.getItemId() == android.R.id.home) {
            try {
                AnalyticsTracker.trackBackClick(this, "My Wallet Screen", false, "My Wallet Screen", MyApplication.getInstance().previousScreenName);
                JFlEvents.getInstance().backEvent().setScreenName("My Wallet Screen").setHardwareBack(false).push();
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyApplication.getInstance().previousScreenName = "My Wallet Screen";
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    ///////////////////////////////
    // Fetch the wallet data
    ///////////////////////////////
    public final ArrayList<WalletDataModel.Data> filterEnabledItems(ArrayList<WalletDataModel.Data> list) {
        // Returns a new list of the entries whose enabled flag is true, in their original order. A
        // null or empty input gives an empty list, never null. For example, A (enabled), B
        // (disabled) and C (enabled) give [A, C].
        ArrayList<WalletDataModel.Data> listWithEnabledItems = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (WalletDataModel.Data item : list) {
                if (item.enabled) {
                    listWithEnabledItems.add(item);
                }
            }
        }

        return listWithEnabledItems;
    }

    public final void fetchWalletData() {
        // Every branch of the observer below ends by hiding this dialog.
        DialogUtil.showProgressDialog(this, false);
        // The observer is tied to this activity's lifecycle, and it runs again on every new value
        // the LiveData emits.
        viewModel.getWalletData().observe(this, new Observer<WalletDataModel>() {
            @Override
            public void onChanged(WalletDataModel result) {
                ArrayList<WalletDataModel.Data> walletData = new ArrayList<>();

                if (result != null && result.errorResponseModel == null) {
                    if (result.data != null && result.data.size() > 0) {
                        // The (int) cast truncates, so a fractional balance such as 149.9 is shown
                        // as " 149", with a leading space.
                        int totalAmount = (int) result.totalBalance;
                        mWalletTotalBalance.setText(" " + totalAmount);
                        walletOptions.clear();
                        walletOptions.addAll(filterEnabledItems(result.data));
                        walletOptionsAdapter.notifyDataSetChanged();
                        // walletData keeps the unfiltered list, and the breakdown below filters it
                        // again, so disabled entries are never reported.
                        walletData = result.data;
                        // The background is shown only if at least one entry is enabled; a
                        // non-empty list whose entries are all disabled hides it.
                        if (filterEnabledItems(result.data).size() > 0)
                            mBgView.setVisibility(View.VISIBLE);
                        else
                            mBgView.setVisibility(View.GONE);

                        // The loyalty balance goes to MoEngage only when a loyalty card code is
                        // saved in preferences.
                        if (!StringUtils.isEmpty(PrefUtil.getString(MyWalletActivity.this, "pref_loyality_card_code", "")))
                            MoengageUtils.trackLoyaltyBalance(MyWalletActivity.this, result.totalBalance);

                        // A failure while building this event only loses the event. It does not
                        // undo the adapter update above or keep the progress dialog from hiding.
                        try {
                            WalletDataModelV3.MoengageLoyaltyDetails loyaltyDetails = Util.getLoyaltyDetails(MyWalletActivity.this);
                            EventBuilder.createNamed("Wallet").withStoreDetails()
                                    .withObjectAttribute("Loyalty Program Eligible",
                                            PrefUtil.getString(MyWalletActivity.this, "pref_loyality_card_code", ""))
                                    .withObjectAttribute("Loyalty Opt-in", PrefUtil.getBoolean(MyWalletActivity.this,
                                            "pref_user_enrollment", false))
                                    .withObjectAttribute("Cashback Points Balance", loyaltyDetails.cashBackPoints)
                                    .withObjectAttribute("POTP Points Balance", loyaltyDetails.points)
                                    .withObjectAttribute("POTP Slice Balance", loyaltyDetails.freeSlices)
                                    .withObjectAttribute("POTP Free Pizzas Balance", loyaltyDetails.freeItems)
                                    .withScreenName("My Wallet Screen")
                                    .build();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mBgView.setVisibility(View.GONE);
                    }

                    if (result.howItWorks != null && result.howItWorks.size() > 0) {
                        faqs.addAll(result.howItWorks);
                        faqAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null result, or one carrying an error response, hides the background.
                    // walletData stays empty, so the breakdown below receives an empty list.
                    mBgView.setVisibility(View.GONE);
                }
                // Runs on every emission, whether or not it succeeded, before the dialog is
                // hidden.
                trackBalanceBreakdown(filterEnabledItems(walletData));
                DialogUtil.hideProgressDialog();
            }
        });
    }

    ////////////////////////////////////////////
    //          Analytics
    ////////////////////////////////////////////

    public final void trackBalanceBreakdown(ArrayList<WalletDataModel.Data> data) {
        // Builds title:amount pairs joined by commas; entries Cashback 50 and Points 20 give
        // "Cashback:50,Points:20" once the trailing comma is removed.
        try {
            StringBuilder appliedOfferIds = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                appliedOfferIds.append(data.get(i).title + ":" + data.get(i).amount + ",");
            }
            // On an empty list the builder is empty, so deleteCharAt(-1) throws, the catch prints
            // it, and no screen-view event is sent.
            appliedOfferIds.deleteCharAt(appliedOfferIds.length() - 1);
            String listOfAppliedOffers = appliedOfferIds.toString();
            AnalyticsTracker.trackScreenWithSections(this, "My Wallet Screen", MyApplication.getInstance().previousScreenName, listOfAppliedOffers);
            JFlEvents.getInstance().screenViewEvents().setScreenName("My Wallet Screen")
                    .walletSections(listOfAppliedOffers).sendScreenView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    ///////////////////////////////
    // Adapter Setup
    ///////////////////////////////

    public final void setupWalletOptionsList() {
        // The fetch observer later refills walletOptions in place and calls notifyDataSetChanged
        // on this adapter instead of replacing it.
        walletOptionsAdapter = new WalletOptionsAdapter(this, walletOptions);
        walletOptionsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mWalletOptionsRecyclerView.setLayoutManager(walletOptionsLayoutManager);
        mWalletOptionsRecyclerView.setAdapter(walletOptionsAdapter);
    }

    public final void setupHowItWorksList() {
        // The observer appends to faqs and then notifies this adapter; the screen name is passed
        // along as a fixed string.
        faqAdapter = new FaqAdapter(this, faqs, "My Wallet Screen");
        howItWorksLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mHowItWorkdsRecyclerView.setLayoutManager(howItWorksLayoutManager);
        mHowItWorkdsRecyclerView.setAdapter(faqAdapter);
    }
}
