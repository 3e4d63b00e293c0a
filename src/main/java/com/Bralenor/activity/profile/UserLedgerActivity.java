/*
 * Shows a paged transaction ledger for either a wallet or a points program, chosen by the
 * from_cheesy_reward intent extra. onCreate reads the extras, fills in default labels, sets up the
 * list and scroll paging, then calls loadLedger for page 1. The observer in loadLedger appends
 * rows to ledgerItems, which UserLedgerAdapter also holds, refreshes the header through
 * bindWalletViews, and shows or hides the empty panel. The scroll listener and the observer share
 * page, hasNextPage and loading: each response sets loading to true, and the listener asks for the
 * next page only while loading and hasNextPage are both true, then clears loading.
 */
package com.Bralenor.activity.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.AnalyticsTracker;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.MenuActivity;
import com.Bralenor.adapters.UserLedgerAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.WalletPassbookModel;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.MyWalletViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class UserLedgerActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.wallet_txt)
    TextView mWalletLabel;
    @BindView(R.id.wallet_balance)
    TextView mBalance;
    @BindView(R.id.balance_title)
    TextView mBalanceTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mLedgerDetailView;
    @BindView(R.id.wallet_img)
    ImageView mWalletImg;
    @BindView(R.id.burned_title)
    TextView mBurnedTitle;
    @BindView(R.id.earned_title)
    TextView mEarnedTitle;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_no_data_icon)
    ImageView ivNoDataIcon;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_data_desc)
    TextView tvDataDesc;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.wallet_points_value)
    TextView walletPointsValue;
    @BindView(R.id.a_wallet_points_value)
    TextView aWalletPointsValue;
    @BindView(R.id.potp_points_value)
    CustomTextView mPotpWalletPointTv;
    /**
     * Rows shown by the list. The adapter is given this same list in initRecyclerView, so
     * loadLedger only appends to it and then notifies the adapter.
     */
    public ArrayList<WalletPassbookModel.Data> ledgerItems = new ArrayList<>();
    public ArrayList<WalletPassbookModel.Data> cachedItems = new ArrayList<>();

   public MyWalletViewModel viewModel;

    public UserLedgerAdapter adapter;

    public String ledgerUrl = "";

    public String type = "";

    public String title = "";

    public String ledgerImageUrl = "";

    public RecyclerView.LayoutManager layoutManager;

    /**
     * Page last requested. The scroll listener advances it, and a response that is null or carries
     * an error steps it back by one.
     */
    public int page = 1;

    public boolean hasNextPage = false;

    /**
     * Set to true when a response arrives and back to false right after a scroll-driven request,
     * so scrolling cannot start another request until the previous one has answered.
     */
    public boolean loading = false;
    public  boolean fromCheesyReward;


    /**
     * Hides the balance column and gives the earned and burned headers zero width with weight 3
     * each, so the two split the row evenly; both are right-aligned.
     */
    public final void styleHeaderTitles() {
        mBalanceTitle.setVisibility(View.GONE);
        mEarnedTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
        mBurnedTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
        mEarnedTitle.getLayoutParams().width = 0;
        mBurnedTitle.getLayoutParams().width = 0;
        mBurnedTitle.setPadding(0, 0, 25, 0);
        mBurnedTitle.setGravity(Gravity.RIGHT);
        mEarnedTitle.setGravity(Gravity.RIGHT);

    }

    /**
     * Runs on every response, so the toolbar title, label, balance and image are set again each
     * time a page arrives. Reward mode shows overall.points; wallet mode casts totalBalance to
     * int, which drops any fraction (125.9 shows as 125).
     */
    @SuppressLint("CheckResult")
    public final void bindWalletViews(WalletPassbookModel walletPassbookModel) {
        setToolbarTitle(title);
        mWalletLabel.setText(type);
        int walletBalance = (int) walletPassbookModel.totalBalance;
        styleHeaderTitles();
        if(fromCheesyReward){
            mBalance.setText(String.valueOf(walletPassbookModel.overall.points));
        }else{
            mBalance.setText(String.valueOf(walletBalance));
        }


        // With an image URL, Glide loads it through Util.resolveImageUrl and shows the placeholder
        // while loading and on error. Without one, only reward mode sets a fixed image; wallet
        // mode keeps whatever image the layout has.
        if (!StringUtils.isNullOrEmpty(ledgerImageUrl)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.place_holder);
            requestOptions.error(R.drawable.place_holder);
            Glide.with(this)
                    .setDefaultRequestOptions(requestOptions)
                    .load(Util.resolveImageUrl(ledgerImageUrl, this))
                    .into(mWalletImg);
        }else{
            if(fromCheesyReward){
                mWalletImg.setImageResource(R.drawable.reward_potp_image);
            }
        }


    }

    /**
     * ButterKnife.bind must run before setupEmptyState and before any other use of the bound
     * views. Empty type or title extras fall back to a wallet label, or to the rewards label in
     * reward mode, and reward mode always replaces the passed ledger URL with the fixed constant.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_ledger);

        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this).get(MyWalletViewModel.class);
        setupEmptyState();
        if (getIntent().getExtras() != null) {
            ledgerUrl = getIntent().getExtras().getString("ledger_url");
            type = getIntent().getExtras().getString("type");
            title = getIntent().getExtras().getString("title");
            ledgerImageUrl = getIntent().getExtras().getString("ledger_image_url");
            fromCheesyReward = getIntent().getExtras().getBoolean("from_cheesy_reward");
        }
        if(StringUtils.isNullOrEmpty(type)){
            type = "Wallet";
            if(fromCheesyReward){
                type = "Cheesy Rewards";
            }
        }
        if(StringUtils.isNullOrEmpty(title)){
            title = "Wallet";
            if(fromCheesyReward){
                title = "Cheesy Rewards";
            }
        }
        if(fromCheesyReward){
            ledgerUrl = Constants.CHEESY_REWARDS_LEDGER_URL;
        }


        setUpToolBar(mToolBar);

        // initRecyclerView must come before setupScrollPaging, whose listener reads layoutManager,
        // and before loadLedger, whose observer notifies adapter.
        initRecyclerView();

        setupScrollPaging();

        loadLedger(ledgerUrl, page);

        AppBarLayout appBarLayout = findViewById(R.id.htab_appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                // Fade the wallet header as the app bar collapses
                float alpha = (float) (100 + verticalOffset) / 100f;
                DominosLog.debug("Alpha : ", "" + alpha);

                // At verticalOffset 0 the header is fully opaque, at -50 its alpha is 0.5, and
                // from -100 on it is 0 or below, whatever the bar's total scroll range.
                findViewById(R.id.wallet_layout).setAlpha(alpha);
            }
        });

        // Records this screen as the previous one and opens MenuActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing MenuActivity. It
        // then closes the ledger.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().previousScreen = "Wallet Statement Screen";
                Intent intent = new Intent(UserLedgerActivity.this, MenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });


        // Reward mode shows the points figure stored in preferences, or 600 when nothing is
        // stored. Wallet mode copies the configured leftText into both points labels, but only
        // when the config, its text object and the text are all present.
        if(fromCheesyReward){
            int programPoints = PrefUtil.getInt(this,"program_config_points",600);
            mPotpWalletPointTv.setText(programPoints + " " + getString(R.string.history_points_text));
            mPotpWalletPointTv.setVisibility(View.VISIBLE);
        }
        else{
            BaseConfigResponse config = Util.getBaseConfig(this);
            if(config!=null){
                BaseConfigResponse.LoyaltyThankyouText items=config.loyaltyThankyouText;
                if(items!=null){
                    if(!StringUtils.isNullOrEmpty(config.loyaltyThankyouText.leftText)){
                        walletPointsValue.setText(config.loyaltyThankyouText.leftText);
                    }
                    if(!StringUtils.isNullOrEmpty(config.loyaltyThankyouText.leftText)){
                        aWalletPointsValue.setText(config.loyaltyThankyouText.leftText);
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button logs the back click to both analytics trackers. Any failure
        // there is caught and printed, so the screen still closes after recording itself as
        // previous.
        if (item.getItemId()==android.R.id.home) {
            try {
                AnalyticsTracker.trackBackClick(this, "Wallet Statement Screen",
                        false, "Wallet Statement Screen", MyApplication.getInstance().previousScreen);
                JFlEvents.getInstance().backEvent().screenName("Wallet Statement Screen")
                        .hardwareBack(false)
                        .send();
            }catch (Exception ex){
                ex.printStackTrace();
            }
            MyApplication.getInstance().previousScreen = "Wallet Statement Screen";

            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setToolbarTitle(String title){
        mToolBar.setTitle((title));
        mToolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_white));
        mToolBar.setNavigationIcon(R.drawable.back_white);
    }


    /**
     * A path that does not contain "http" anywhere gets Constants.BASE_URL prepended, and any
     * other string is returned unchanged. A null ledgerUrl, as when the intent lacks ledger_url
     * outside reward mode, throws NullPointerException at contains.
     */
    public final String resolveLedgerUrl(String ledgerUrl) {
        if (!ledgerUrl.contains("http")) {
            ledgerUrl = Constants.BASE_URL + ledgerUrl;
        }
        return ledgerUrl;
    }
    /**
     * Shows a progress dialog and then observes the LiveData returned by fetchLedger for this
     * page. In reward mode the page number and the stored loyalty code go into the URL, for
     * example base + "/2?loyaltyProgramCode=ABC"; in wallet mode the page reaches only
     * fetchLedger.
     */
    public final void loadLedger(String ledgerUrl, int page) {
      DialogUtil.showProgressDialog(UserLedgerActivity.this, false);
        String resolvedLedgerUrl = resolveLedgerUrl(ledgerUrl);
        String url = resolvedLedgerUrl;
        if(fromCheesyReward){
            String loyaltyCardCode = PrefUtil.getString(this, "pref_loyality_card_code" ,"");
            url = resolvedLedgerUrl+"/"+page+"?loyaltyProgramCode="+loyaltyCardCode;
        }
        // Each call registers a new observer with this activity as lifecycle owner.
        viewModel.fetchLedger(url, page).observe(this, new Observer<WalletPassbookModel>(){

            @Override
            public void onChanged(WalletPassbookModel data) {
                DialogUtil.dismissProgressDialog();
                if (data != null) {
                    // hasNextPage is taken from every non-null response, including one that
                    // carries an error.
                    hasNextPage = data.hasnext;
                    bindWalletViews(data);
                    if (data.errorResponseModel == null) {
                        // A page with rows appends them and hides the empty panel. An empty page
                        // shows the panel only when nothing was loaded before, so an empty later
                        // page leaves the earlier rows on screen.
                        if (data.data != null && data.data.size() > 0) {
                            ledgerItems.addAll(data.data);
                            adapter.notifyDataSetChanged();
                            rlNoData.setVisibility(View.GONE);
                        } else {
                            if (ledgerItems.size() <= 0) {
                                rlNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        sendBalanceAnalytics(data.totalBalance + "");
                    } else {
                        // Steps page back so the same page is asked for again. For example, a
                        // failed page 3 sets page to 2, and the next scroll requests page 3 again.
                        UserLedgerActivity.this.page = page - 1;
                        if (ledgerItems.size() <= 0) {
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    UserLedgerActivity.this.page = page - 1;
                    if (ledgerItems.size() <= 0) {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
                // Set after every response, whether it succeeded or failed, so the scroll listener
                // may request again.
                loading = true;
            }
        });
    }

    /**
     * point is the balance as text. A failure in the first tracker is caught and printed, so the
     * second screen-view event is still sent.
     */
    public void sendBalanceAnalytics(String point) {
        try {
            AnalyticsTracker.postScreenViewWithCd41(this,
                    "Wallet Statement Screen",point,
                    MyApplication.getInstance().previousScreen);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        JFlEvents.getInstance().getScreenViewEvents().screen("Wallet Statement Screen")
                .setWalletBalance(point)
                .trackScreenView();
    }

    /**
     * The adapter keeps ledgerItems itself, so that list must be appended to rather than replaced,
     * or the adapter would not see new rows.
     */
    public final void initRecyclerView() {
        adapter = new UserLedgerAdapter(this, ledgerItems,type);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mLedgerDetailView.setLayoutManager(layoutManager);
        mLedgerDetailView.setAdapter(adapter);
    }
    /**
     * Sets the empty-state texts and icon. The description and the explore button stay hidden, so
     * the panel shows only the title and icon when it becomes visible.
     */
    public final void setupEmptyState(){
        tvNoData.setText(getResources().getString(R.string.text_no_transaction));
        tvDataDesc.setText(getResources().getString(R.string.text_transaction_description));
        tvDataDesc.setVisibility(View.GONE);
        tvAdd.setText(getResources().getString(R.string.text_explore_menu));
        tvAdd.setVisibility(View.GONE);
        ivNoDataIcon.setImageResource(R.drawable.empty_order);
    }

    public final void setupScrollPaging() {
        mLedgerDetailView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // totalItemCount holds the number of attached child views, and childCount holds
                // the adapter's item count. With 8 rows attached, the first visible row at 12 and
                // 20 items, 8 + 12 >= 20, so the end is reached. The position is -1 when nothing
                // is laid out, and the second test excludes that case.
                int totalItemCount = layoutManager.getChildCount();
                int childCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                // Request the next page once the end of the list is reached
                if ((totalItemCount + firstVisibleItemPosition) >= childCount && firstVisibleItemPosition >= 0) {
                    // Requests page + 1 only after the last response has arrived and reported more
                    // pages. Clearing loading right afterwards makes later scroll events wait for
                    // the observer.
                    if (loading == true) {
                        if (hasNextPage == true) {
                            page++;
                            loadLedger(ledgerUrl, page);
                            loading = false;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }
}
