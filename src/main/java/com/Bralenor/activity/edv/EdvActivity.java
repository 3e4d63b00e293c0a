/*
 * Shows a tabbed screen of value-offer categories, one tab per category returned by EdvViewModel.
 * onCreate binds the views and logs analytics, then picks the starting tab from the intent's "url"
 * extra or the data URI's "cat_id" parameter, or shows a deeplink error dialog. After that it sets
 * up the toolbar and calls loadEdvCategories. When data arrives, showCategories fills
 * CategoryPagerAdapter with one EDVListFragment per category and selects currentTab, which the
 * intent parsing and the page-change listener also write. Empty or failed responses show a dialog
 * whose OK button goes to the home screen, and onResume refreshes config, tracks the screen and
 * shows or hides the cart bar.
 */
package com.Bralenor.activity.edv;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.WebviewActivity;
import com.Bralenor.activity.fragment.EDVListFragment;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.edv.BaseEdvCategoryResponse;
import com.Bralenor.models.edv.EDVCategory;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.EdvViewModel;
import com.bralenor.srilanka.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class EdvActivity extends BaseActivity {


    /**
     * Bound by ButterKnife.bind in onCreate, so these four views are null until that call.
     */
    @BindView( R.id.viewpager ) ViewPager mViewpager;
    @BindView( R.id.tabs ) TabLayout mTabLayout;
    @BindView( R.id.cart_bar ) RelativeLayout mCartBar;
    @BindView( R.id.txt_qty ) CustomTextView mQtyText;

    /**
     * Assigned in onCreate before setToolbarTitle, which dereferences it.
     */
    private Toolbar toolbar;
    /**
     * Holds the last non-null response from the view model, stored even when its data list is
     * empty.
     */
    public BaseEdvCategoryResponse categoryResponse;
    private CategoryPagerAdapter pagerAdapter;
    /**
     * Set by loadEdvCategories: true when the network was unavailable on the last attempt, false
     * when a fetch was started.
     */
    private boolean noInternet = false;
    private EdvViewModel viewModel;
    /**
     * Index of the tab to show. It defaults to 0, is set from the intent in onCreate, changes on
     * every page selection and is applied by showCategories.
     */
    private int currentTab;
    /**
     * Handed as is to every EDVListFragment under the "category_sorted_array" key.
     */
    private int[] categorySortedArray ;

    private static final String TAG = "EdvActivity";
    static String getLogTag(){
        return  TAG;
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment always grows together, so
     * position i gives fragment i and its title. getCount reads the fragment list.
     */
    class CategoryPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public CategoryPagerAdapter( FragmentManager fm ) {
            super( fm );
        }

        public void addFragment( Fragment fragment, String title ) {
            fragments.add( fragment );
            // Titles are localized as they are added, so getPageTitle returns the stored text
            // without another lookup.
            titles.add(Util.getLocalizedText(EdvActivity.this, title));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle( int position ) {
            return titles.get( position );
        }

        @Nullable
        @Override
        public Fragment getItem( int position ) {
            return fragments.get( position );
        }
    }

    /**
     * Records the selected page in currentTab and ignores the scroll callbacks.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected( int position ) {
            currentTab = position;
        }

        @Override
        public void onPageScrolled( int arg0, float arg1, int arg2 ) {}

        @Override
        public void onPageScrollStateChanged( int arg0 ) {}
    };

    /**
     * Treats the TabLayout's first child as the strip holding one view per tab with LinearLayout
     * params, and sets each weight to 1 so the tabs split the width evenly. With two tabs, each
     * gets half.
     */
    private void equalizeTabWidths() {
        ViewGroup tabStrip = ( ( ViewGroup ) mTabLayout.getChildAt( 0 ) );
        for ( int i = 0; i < mTabLayout.getTabCount(); i++ ) {
            View tab = tabStrip.getChildAt( i );
            LinearLayout.LayoutParams layoutParams = ( LinearLayout.LayoutParams ) tab.getLayoutParams();
            layoutParams.weight = 1;
            tab.setLayoutParams( layoutParams );
        }
    }

    /**
     * Starts an app config fetch through the shared controller with a null argument; called on
     * every resume.
     */
    private void refreshCart() {
        GenericApiController.getInstance().fetchAppConfig(null);
    }

    private void trackScreenView(){
        Util.trackScreen( EdvActivity.this,"Every Day Value Offers Screen",getIntent().getData(),false,false);
        JFlEvents.getInstance().screenViewBuilder().setScreen( "Every Day Value Offers Screen" ).send();
    }

    /**
     * Uses the config's EDV landing-page title only when the config, its edvRebranding block and a
     * non-empty title all exist. In every other case it falls back to the text_edv string.
     */
    private void setToolbarTitle(){
        BaseConfigResponse response = Util.getBaseConfigResponse(this);
        if ((response != null) && (response.edvRebranding != null)){
            if (!StringUtils.isEmpty(response.edvRebranding.edvLandingPageTitle)) {
                toolbar.setTitle(response.edvRebranding.edvLandingPageTitle);
            }else {
                toolbar.setTitle(getResources().getString(R.string.text_edv));
            }
        }else {
            toolbar.setTitle(getResources().getString(R.string.text_edv));
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_edv );
        ButterKnife.bind( this );
        updateAppLaunchOldFlow(false);
        // Scoped to this activity, so the same EdvViewModel instance is returned across
        // configuration changes.
        viewModel = ViewModelProviders.of( this).get(EdvViewModel.class);

        // Analytics failures are caught and logged so they cannot stop the screen from opening.
        try {
            AnalyticsTracker.trackEventWithCd3(this,"openScreen","Open Screen","EDV",null, "Every Day Value Offers Screen",MyApplication.getInstance().selectedAddressId);
            JFlEvents.getInstance().eventBuilder().setCategory("Open Screen").setAction("EDV").setScreenName("Every Day Value Offers Screen").sendEvent("openScreen");
        }catch (Exception e){
            DominosLog.logError(TAG,e.getMessage());
        }

        // Category id "6" opens the second tab, "7" the first one
        if ((getIntent().hasExtra( "url" )) && (!StringUtils.isEmpty(getIntent().getStringExtra("url")))) {
            if(getIntent().getStringExtra("url").equals("6")){
                currentTab = 1;
            }else if( (getIntent().getStringExtra("url") != null) && (getIntent().getStringExtra( "url" ).equals( "7" ))){
                currentTab = 0;
            }else {
                // Any other "url" value leaves currentTab at 0, shows an alert and logs a failed
                // redirection labelled with the "deeplink_url" extra.
                DialogUtil.showAlertDialog(this, MyApplication.getInstance().getResources().getString(R.string.text_alert),
                        MyApplication.getInstance().getResources().getString(R.string.text_deeplink_edv_cat_id_not_found_error),
                        MyApplication.getInstance().getResources().getString(R.string.text_ok),"",
                        null,0, -1);

                AnalyticsTracker.trackEventWithCd3(this,"Deeplink","Deeplink","Redirection failed IncorrectId - Every Day Value Offers Screen",getIntent().getStringExtra("deeplink_url"),"Every Day Value Offers Screen",MyApplication.getInstance().selectedAddressId);
                JFlEvents.getInstance().eventBuilder().setCategory("Deeplink").setAction("Redirection failed IncorrectId - Every Day Value Offers Screen").setLabel(getIntent().getStringExtra("deeplink_url"))
                        .setScreenName("Every Day Value Offers Screen").sendEvent("Deeplink");
            }
        }else if (getIntent().getData() != null){
            // For a data URI, only cat_id 6 or 7 moves the tab, so "?cat_id=6" gives currentTab 1.
            // A missing or other value keeps tab 0 and shows no dialog.
            if (!StringUtils.isEmpty(getIntent().getData().getQueryParameter("cat_id"))) {
                if (getIntent().getData().getQueryParameter("cat_id").equals("6")) {
                    currentTab = 1;
                } else if (getIntent().getData().getQueryParameter("cat_id").equals("7")) {
                    currentTab = 0;
                }
            }
        }else if (getIntent().hasExtra("deal_not_found_error") && (getIntent().getBooleanExtra("deal_not_found_error",false))){
            DialogUtil.showAlertDialog(this, MyApplication.getInstance().getResources().getString(R.string.text_alert),
                    MyApplication.getInstance().getResources().getString(R.string.text_deeplink_edv_item_not_found_error),
                    MyApplication.getInstance().getResources().getString(R.string.text_ok),"",
                    null,0, -1);

            AnalyticsTracker.trackEventWithCd3(this,"Deeplink","Deeplink","Redirection failed IncorrectId - Every Day Value Offers Screen",getIntent().getStringExtra("deeplink_url"),"Every Day Value Offers Screen",MyApplication.getInstance().selectedAddressId);
            JFlEvents.getInstance().eventBuilder().setCategory("Deeplink").setAction("Redirection failed IncorrectId - Every Day Value Offers Screen").setLabel(getIntent().getStringExtra("deeplink_url"))
                    .setScreenName("Every Day Value Offers Screen").sendEvent("Deeplink");

        }else if (getIntent().hasExtra("incorrect_deeplink_error") && (getIntent().getBooleanExtra("incorrect_deeplink_error",false))){
            DialogUtil.showAlertDialog(this, MyApplication.getInstance().getResources().getString(R.string.text_alert),
                    MyApplication.getInstance().getResources().getString(R.string.text_deeplink_incorrect_error),
                    MyApplication.getInstance().getResources().getString(R.string.text_ok),"",
                    null,0, -1);

            AnalyticsTracker.trackEventWithCd3(this,"Deeplink","Deeplink","Redirection failed IncorrectSyntax - Every Day Value Offers Screen",getIntent().getStringExtra("deeplink_url"),"Every Day Value Offers Screen",MyApplication.getInstance().selectedAddressId);
            JFlEvents.getInstance().eventBuilder().setCategory("Deeplink").setAction("Redirection failed IncorrectSyntax - Every Day Value Offers Screen").setLabel(getIntent().getStringExtra("deeplink_url"))
                    .setScreenName("Every Day Value Offers Screen").sendEvent("Deeplink");

        } else if (getIntent().hasExtra("deeplink_url")){
            try {
                AnalyticsTracker.trackEventWithCd3(this,"Deeplink","Deeplink","Redirected to Every Day Value Offers Screen",getIntent().getStringExtra("deeplink_url"),"Every Day Value Offers Screen",MyApplication.getInstance().selectedAddressId);
                JFlEvents.getInstance().eventBuilder().setCategory("Deeplink").setAction("Redirected to Every Day Value Offers Screen").setLabel(getIntent().getStringExtra("deeplink_url"))
                        .setScreenName("Every Day Value Offers Screen").sendEvent("Deeplink");
            }catch (Exception e){
                DominosLog.logError(TAG,e.getMessage());
            }
        }

        // Added before any adapter exists, so every later page selection updates currentTab.
        mViewpager.addOnPageChangeListener( pageChangeListener );

        toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );
        setUpToolBar( toolbar );
        setToolbarTitle();
        // Runs after the intent has decided currentTab, so showCategories can select that tab once
        // data arrives.
        loadEdvCategories();
        showOfferAppliedDialog();
    }

    /**
     * Without network, sets noInternet and shows a message, with no retry here. With network,
     * shows a progress dialog and observes fetchEdvCategories with this activity as lifecycle
     * owner, so the observer is removed when the activity is destroyed.
     */
    public void loadEdvCategories(){

        if(Util.isNetworkAvailable(this)){
            noInternet = false;
            if( viewModel != null ) {
                DialogUtil.showProgressDialog( this, false );
                viewModel.fetchEdvCategories().observe( this, new Observer< BaseEdvCategoryResponse >() {
                    @Override
                    public void onChanged( BaseEdvCategoryResponse baseEdvCategoryResponse ) {
                        // Hidden first so the progress dialog closes whatever the response holds.
                        DialogUtil.hideProgressDialog();
                        try {
                            if (baseEdvCategoryResponse != null) {
                                categoryResponse = baseEdvCategoryResponse;
                                // A non-empty list builds the tabs. An empty or null list shows an
                                // error: the server's header and displayMsg when status equals
                                // "error" (ignoring case), otherwise the generic disabled-offers
                                // message.
                                if( (baseEdvCategoryResponse.data != null) && baseEdvCategoryResponse.data.size() > 0 ) {
                                    showCategories(baseEdvCategoryResponse.data);
                                }else{
                                    if("error".equalsIgnoreCase(baseEdvCategoryResponse.status)){
                                        showErrorDialog(EdvActivity.this,baseEdvCategoryResponse.header,baseEdvCategoryResponse.displayMsg);
                                    } else {
                                        showErrorDialog(EdvActivity.this,
                                                MyApplication.getInstance().getResources().getString(R.string.text_alert),
                                                MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error));
                                    }
                                }
                            }else {
                                showErrorDialog(EdvActivity.this,
                                        MyApplication.getInstance().getResources().getString(R.string.text_alert),
                                        MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error));
                            }
                        }catch (Exception e){
                            // Exceptions while building the tabs are logged and swallowed, leaving
                            // the screen without tabs.
                            DominosLog.logError(TAG,e.getMessage());
                        }
                    }
                } );
            }
        }else {
            noInternet = true;
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), this);
        }
    }

    /**
     * The pager must have its adapter before setupWithViewPager so the tabs take the adapter's
     * titles; setCurrentItem then applies currentTab. Tabs are evened out only for two or fewer,
     * so three categories keep the TabLayout's own sizing.
     */
    public void showCategories(ArrayList<EDVCategory> categoryArrayList){
        setupPager( mViewpager, categoryArrayList );
        mTabLayout.setupWithViewPager( mViewpager );
        mViewpager.setCurrentItem( currentTab );
        if( mTabLayout.getTabCount() <= 2 ) {
            equalizeTabWidths();
        }
    }

    /**
     * The context is cast to Activity, so callers must pass one. Only the positive (OK) button
     * opens NextGenHomeActivity and finishes this screen.
     */
    public void showErrorDialog(Context context, String title, String msg){
        DialogUtil.showAlertDialog((Activity) context,title,msg,
                MyApplication.getInstance().getResources().getString(R.string.text_ok),"",
                new OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged( int i, int i1 ) {
                        if(i == DialogInterface.BUTTON_POSITIVE){
                            Intent intent = new Intent(context, NextGenHomeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                ,-1, -1);
    }


    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        // Returns true without inflating any menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        int id = item.getItemId();
        if ( id == R.id.action_settings ) {
            return true;
        }else if (id == android.R.id.home){
            try {
                AnalyticsTracker.trackBackClick(this,"Every Day Value Offers Screen",false,"Every Day Value Offers Screen",MyApplication.getInstance().selectedAddressId);
                JFlEvents.getInstance().eventBuilder().setScreenName("Every Day Value Offers Screen").setHardwareBack(false).sendBackEvent();
            }catch (Exception e){
                DominosLog.logError(TAG,e.getMessage());
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected( item );
    }

    @Override
    protected void onResume() {
        refreshCart();
        trackScreenView();
        updateQty(null);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        try {
            AnalyticsTracker.trackBackClick(this,"Every Day Value Offers Screen",true,"Every Day Value Offers Screen",MyApplication.getInstance().selectedAddressId);
            JFlEvents.getInstance().eventBuilder().setScreenName("Every Day Value Offers Screen").setHardwareBack(true).sendBackEvent();
        }catch (Exception e){
            DominosLog.logError(TAG,e.getMessage());
        }
        super.onBackPressed();
    }

    /**
     * Builds a new adapter on each call, with one fragment per category in list order. Each bundle
     * carries the category title, and the localized description becomes the tab label.
     */
    private void setupPager(ViewPager pager, ArrayList<EDVCategory> categoryArrayList) {

         pagerAdapter = new CategoryPagerAdapter( getSupportFragmentManager() );
        for( EDVCategory category : categoryArrayList ) {
            Bundle bundle = new Bundle();
            bundle.putString("category_name",category.title);
            bundle.putIntArray("category_sorted_array",categorySortedArray);
            EDVListFragment fragment = EDVListFragment.newInstance(bundle);
            pagerAdapter.addFragment(fragment, category.description);
        }

        pager.setAdapter( pagerAdapter );
    }

    @OnClick({R.id.tc, R.id.view_cart_btn})
    void onViewClicked( View view ) {
        switch ( view.getId() ) {
            case R.id.view_cart_btn:
                MyApplication.getInstance().selectedAddressId = "Every Day Value Offers Screen";
                showCart(EdvActivity.class.getName());
                try {
                    AnalyticsTracker.trackEventWithCd3(this,"viewCartClick","View Cart Click","Every Day Value Offers Screen",null, "Every Day Value Offers Screen",MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().eventBuilder().setCategory("View Cart Click").setAction("Every Day Value Offers Screen").setScreenName("Every Day Value Offers Screen").sendEvent("viewCartClick");
                }catch (Exception e){
                    DominosLog.logError(TAG,e.getMessage());
                }
                break;

            case R.id.tc:
                BaseConfigResponse baseConfigResponse = Util.getBaseConfigResponse(this);
                if (baseConfigResponse != null) {
                    Intent intent = new Intent(this, WebviewActivity.class).putExtra("extra_data",baseConfigResponse.tnclink)
                            .putExtra("extra_title", "Terms & Conditions");
                    startActivity(intent);
                }
                try {
                    AnalyticsTracker.trackEventWithCd3(this,"termsAndConditions","Terms and Conditions Click","Every Day Value Offers Screen",null, "Every Day Value Offers Screen",MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().eventBuilder().setCategory("Terms and Conditions Click").setAction("Every Day Value Offers Screen").setScreenName("Every Day Value Offers Screen").sendEvent("termsAndConditions");
                }catch (Exception e){
                    DominosLog.logError(TAG,e.getMessage());
                }
                break;
        }
    }

    /**
     * Reads the application-wide cartQuantity. Zero or less hides the bar, exactly 1 uses the
     * singular string, and anything larger uses the plural one; for example, 3 shows the
     * multiple-items text filled with "3".
     */
    public void updateQty(View view) {
        int qty = MyApplication.getInstance().cartQuantity;
        if (qty > 0) {
            if (qty > 1) {
                mCartBar.setVisibility(View.VISIBLE);
                mQtyText.setFormattedText(getString(R.string.cart_count_multiple_menu_edv), new String[]{"" + qty});
            } else {
                mCartBar.setVisibility(View.VISIBLE);
                mQtyText.setFormattedText(getString(R.string.cart_count_single_menu_edv), new String[]{"" + qty});
            }
        } else {
            mCartBar.setVisibility(View.GONE);
        }
    }

}
