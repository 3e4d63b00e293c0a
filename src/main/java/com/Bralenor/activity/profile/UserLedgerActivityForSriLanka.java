/*
 * Shows a paged list of wallet or loyalty-points transactions under a collapsible header. onCreate
 * reads the intent extras and, when from_cheesy_reward is set, replaces the URL with the loyalty
 * statements endpoint. It then sets up the toolbar, list and scroll listener before requesting
 * page one. loadLedger asks MyWalletViewModel for a page; its observer appends rows to the
 * passbookItems list that the adapter displays, refreshes the header and shows or hides the
 * empty-state panel. The scroll listener requests the next page once the end of the list is on
 * screen, gated by hasNextPage and canLoadMore so that a new page is only asked for after a
 * response has arrived.
 */
package com.Bralenor.activity.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.UserLedgerAdapterForSriLanka;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.WalletPassbookModel;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.MyWalletViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class UserLedgerActivityForSriLanka extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.wallet_balance)
    TextView mBalance;

    @BindView(R.id.recycler_view)
    RecyclerView mLedgerDetailView;

    @BindView(R.id.wallet_img)
    ImageView mWalletImg;

    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    @BindView(R.id.iv_no_data_icon)
    ImageView ivNoDataIcon;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.tv_data_desc)
    TextView tvDataDesc;

    @BindView(R.id.tv_transactions_no)
    TextView mTransactionsNo;
    @BindView(R.id.potp_points_value)
    CustomTextView mPotpWalletPointTv;
    /**
     * Taken from the from_cheesy_reward extra; selects the loyalty variant of the URL, title,
     * header value and image.
     */
    private boolean fromCheesyReward;


    /**
     * The same list instance is handed to the adapter; each loaded page is appended here, and its
     * size drives the transaction count and the empty-state checks.
     */
    private final ArrayList<WalletPassbookModel.Data> passbookItems = new ArrayList<>();
    private UserLedgerAdapterForSriLanka adapter;

    /**
     * Relative or absolute ledger address; resolveUrl prefixes BASE_URL when it contains no
     * "http".
     */
    private String ledgerUrl = "";
    private String ledgerType = "";
    private String title = "";
    private String ledgerImageUrl = "";

    private RecyclerView.LayoutManager layoutManager;
    /**
     * One-based page counter, starting at 1; raised before each next-page request and lowered by
     * one again when that request fails.
     */
    private int pageNumber;

    /**
     * hasNextPage copies the hasnext flag of the latest response; canLoadMore stays false until a
     * response arrives and is cleared each time the scroll listener issues a request.
     */
    private boolean hasNextPage = false;
    private boolean canLoadMore = false;

    private MyWalletViewModel viewModel;

    public UserLedgerActivityForSriLanka() {
        this.pageNumber = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sl_user_ledger);
        // ButterKnife.bind fills the @BindView fields from the inflated layout, so it must follow
        // setContentView and come before any use of those views.
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(MyWalletViewModel.class);

        setupEmptyState();

        // Bundle.getString returns null for an absent key, so a missing extra overwrites the
        // empty-string default with null.
        if (getIntent().getExtras() != null) {
            this.ledgerUrl = getIntent().getExtras().getString("ledger_url");
            this.ledgerType = getIntent().getExtras().getString("type");
            this.title = getIntent().getExtras().getString("title");
            this.ledgerImageUrl = getIntent().getExtras().getString("ledger_image_url");
            this.fromCheesyReward = getIntent().getExtras().getBoolean("from_cheesy_reward");
        }
        if (StringUtils.isNullOrEmpty(this.title)) {
            this.title = "Wallet";
            if (fromCheesyReward)
                this.title = "Cheesy Rewards History";

        }
        // Loyalty mode ignores any ledger_url extra and always uses the loyalty statements
        // endpoint.
        if (fromCheesyReward) {
            this.ledgerUrl = Constants.LOYALTY_STATEMENTS_URL;
        }


        setUpToolBar(mToolBar);
        setupRecyclerView();
        setupScrollListener();
        // Must run after setupRecyclerView, because the response observer calls
        // adapter.notifyDataSetChanged.
        loadLedger(this.ledgerUrl, this.pageNumber);

        AppBarLayout appBarLayout = findViewById(R.id.htab_appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (this.totalScrollRange == -1) {
                    this.totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // Fades the wallet header as the app bar collapses
                float alpha = ((float) (i + 100)) / 100.0f;

                // The offset is 0 when the bar is fully expanded and turns negative as it
                // collapses: 0 gives alpha 1.0, -50 gives 0.5 and -100 gives 0.
                DominosLog.logError("Alpha : ", alpha + "");
                findViewById(R.id.wallet_layout).setAlpha(alpha);
            }
        });

        if (this.fromCheesyReward) {
            // Reads the program_config_points preference, defaulting to 400, and appends the
            // localized history points text.
            this.mPotpWalletPointTv.setText(PrefUtil.getInt2(this, "program_config_points", 400) +" "+ getString(R.string.history_points_text));
            this.mPotpWalletPointTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called from bindWalletHeader, so the title, colour and icon are applied again on every
     * response.
     */
    private void setToolbarTitle(String title) {
        this.mToolBar.setTitle(title);
        this.mToolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        this.mToolBar.setNavigationIcon(R.drawable.ic_back_arrow_black);
    }

    /**
     * The test is a substring match anywhere in the string, not a prefix check; for example,
     * "wallet/ledger" becomes BASE_URL + "wallet/ledger", while any string containing "http" is
     * returned unchanged.
     */
    private String resolveUrl(String ledgerUrl) {
        if (!ledgerUrl.contains("http")) {
            return Constants.BASE_URL + ledgerUrl;

        }
        return ledgerUrl;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    private void loadLedger(String inputUrl, int pageNumber) {
        DialogUtil.showLoading(this, false);

        String ledgerUrl = this.resolveUrl(inputUrl);
        // Loyalty statements are paged through the URL path
        if (fromCheesyReward)
            ledgerUrl = ledgerUrl + "/" + pageNumber + "?loyaltyProgramCode=" + PrefUtil.getString2(UserLedgerActivityForSriLanka.this, "pref_loyality_card_code", "");

        // In loyalty mode, with the endpoint resolved to U, page 2 is requested as U +
        // "/2?loyaltyProgramCode=" + the stored card code; the page number is also passed
        // separately to fetchPassbook.
        viewModel.fetchPassbook(ledgerUrl, pageNumber).observe(this, model ->
        {
            DialogUtil.dismissLoading();
            if (model != null) {
                // Updated before the error check, so a response that carries an error still sets
                // the next-page flag.
                this.hasNextPage = model.hasnext;
                bindWalletHeader(model);
                if (model.errorResponseModel == null) {
                    // Pages are appended, never replaced, so the count text is a running total;
                    // for example, two pages of 10 rows show 10 and then 20.
                    if (model.data != null && model.data.size() > 0) {
                        this.passbookItems.addAll(model.data);
                        this.adapter.notifyDataSetChanged();
                        this.rlNoData.setVisibility(View.GONE);
                        this.mTransactionsNo.setVisibility(View.VISIBLE);
                        this.mTransactionsNo.setText(getString(R.string.transactions, passbookItems.size()));
                    } else if (passbookItems.size() <= 0) {
                        this.rlNoData.setVisibility(View.VISIBLE);
                        this.mTransactionsNo.setVisibility(View.GONE);
                    }
                    // Analytics fire once for each successful page, not only for the first page.
                    this.trackStatementView("" + model.totalBalance);
                } else if (passbookItems.size() <= 0) {
                    this.rlNoData.setVisibility(View.VISIBLE);
                }
            } else if (passbookItems.size() <= 0) {
                this.rlNoData.setVisibility(View.VISIBLE);
            }
            // Uses the parameter rather than the field, so a failed request for page 3 sets the
            // counter to 2 and the next scroll asks for page 3 again.
            if (model == null || model.errorResponseModel != null) this.pageNumber = pageNumber - 1;
            // Paging is re-enabled after both success and failure.
            this.canLoadMore = true;
        });
    }

    /**
     * The layout manager is kept in a field because the scroll listener reads its counts and casts
     * it to LinearLayoutManager.
     */
    private void setupRecyclerView() {
        this.adapter = new UserLedgerAdapterForSriLanka(this, this.passbookItems);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.mLedgerDetailView.setLayoutManager(this.layoutManager);
        this.mLedgerDetailView.setAdapter(this.adapter);
    }

    /**
     * Only the title text and icon of the empty panel are used; the description line stays hidden.
     */
    private void setupEmptyState() {
        this.tvNoData.setText(getResources().getString(R.string.text_no_transaction));
        this.tvDataDesc.setText(getResources().getString(R.string.text_transaction_description));
        this.tvDataDesc.setVisibility(View.GONE);
        this.ivNoDataIcon.setImageResource(R.drawable.empty_order);
    }

    private void resetLayoutWidth() {
        new LinearLayout.LayoutParams(-2, -2, 3.0f).width = 0;
    }

    private void setupScrollListener() {
        this.mLedgerDetailView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Fires when the first visible position plus the visible count reaches the item
                // count: with 20 items, first visible 14 and 6 visible, 14 + 6 = 20 meets the
                // test. findFirstVisibleItemPosition returns -1 when the list is empty, and the
                // second condition excludes that case.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                if (visibleItemCount + pastVisiblesItems >= totalItemCount && pastVisiblesItems >= 0) {
                    if (canLoadMore && hasNextPage) {
                        // Reads the ledgerUrl field, which in loyalty mode already holds the
                        // statements endpoint; the observer undoes this increment on failure.
                        pageNumber++;
                        loadLedger(ledgerUrl, pageNumber);
                        canLoadMore = false;
                    }
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void bindWalletHeader(WalletPassbookModel model) {
        setToolbarTitle(this.title);
        // The cast to int drops any fractional part of totalBalance, so the wallet header shows a
        // whole number.
        int currentBalance = (int) model.totalBalance;

        resetLayoutWidth();

        // Loyalty mode shows model.overall points only when that block is present.
        if (fromCheesyReward) {
            if (model.overall != null)
                this.mBalance.setText(String.valueOf(model.overall.points));
        } else
            this.mBalance.setText(String.valueOf(currentBalance));

        // A ledger_image_url extra is used in both modes and is resolved through
        // Util.resolveCdnUrl, with the placeholder shown while loading and on error; only loyalty
        // mode has a local fallback image.
        if (!StringUtils.isNullOrEmpty(this.ledgerImageUrl)) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.place_holder);
            options.error(R.drawable.place_holder);
            Glide.with(this).setDefaultRequestOptions(options).load(Util.resolveCdnUrl(this.ledgerImageUrl, this)).into(this.mWalletImg);
        } else {
            if (fromCheesyReward)
                this.mWalletImg.setImageResource(R.drawable.reward_potp_image);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the toolbar home button, analytics failures are caught and only logged, so closing
        // still proceeds.
        if (item.getItemId() == android.R.id.home) {
            try {
                AnalyticsTracker.trackBackClick(UserLedgerActivityForSriLanka.this, "Wallet Statement Screen", false, "Wallet Statement Screen", MyApplication.getInstance().selectedAddressId);
                JFlEvents.getInstance().getGeneralEvents().setEventScreenName("Wallet Statement Screen").setSystemBack(false).sendBackClickEvent();
            } catch (Exception e) {
                DominosLog.logError(UserLedgerActivityForSriLanka.class.getSimpleName(), e.getMessage());
            }

            // Overwritten after the back-click tracker has already read the value it held before.
            MyApplication.getInstance().selectedAddressId = "Wallet Statement Screen";
            finish();
        }
        // Still delegates to super after finish and returns its result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the balance converted to a string; only the first tracker call is wrapped in try,
     * and the JFlEvents screen-view send runs outside it.
     */
    public void trackStatementView(String balance) {
        try {
            AnalyticsTracker.postScreenViewWithCd41(UserLedgerActivityForSriLanka.this, "Wallet Statement Screen", balance, MyApplication.getInstance().selectedAddressId);
        } catch (Exception e) {
            DominosLog.logError(UserLedgerActivityForSriLanka.class.getSimpleName(), e.getMessage());
        }

        JFlEvents.getInstance().getScreenViewEvents()
                .setScreenName("Wallet Statement Screen")
                .setWalletBalance(balance)
                .sendScreenViewEvent();
    }
}
