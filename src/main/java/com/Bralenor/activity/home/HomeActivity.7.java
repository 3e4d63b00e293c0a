package com.Bralenor.activity.home;
import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cart.CartItemsHelper;
import prefs.PrefsHelper;
import com.Bralenor.MyApplication;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.ab.VwoState;
import com.Bralenor.activity.BaseDrawerActivity;
import com.Bralenor.activity.order.OrderStatusActivity;
import com.Bralenor.activity.pizzapal.PizzaPalDetailActivity;
import com.Bralenor.activity.reward.EnrollNowRewardActivity;
import com.Bralenor.activity.reward.PotpPointsActivity;
import com.Bralenor.activity.trackorder.TrackOrderActivity;
import com.Bralenor.activity.widgets.StoreNotFoundView;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.inappupdate.InAppUpdateManager;
import com.Bralenor.models.Anim;
import com.Bralenor.models.CoachmarkEvent;
import com.Bralenor.models.CurbsideEvent;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.WelcomeOfferModel;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.receivers.InternetConnectionReceiver;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.HomeViewModel;
import com.bralenor.srilanka.R;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.newrelic.agent.android.instrumentation.Instrumented;

import address.AddressSelectionHost;
import il.f_2;
import il.i_2;
import tracking.TrackingEvent;
import update.UpdateMode;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen: drawer, address header, location permission handling, track-order banner and the
 * offline snackbar. It receives EventBus events from the end of onCreate until onDestroy.
 */
@Instrumented
public class HomeActivity extends BaseDrawerActivity implements AddressSelectionHost.AddressSelectionListener {
    @BindView(com.bralenor.srilanka.R.id.toolbar)
    Toolbar mToolbar;
    @BindView(com.bralenor.srilanka.R.id.addressLL)
    public LinearLayout addressLL;

    @BindView(com.bralenor.srilanka.R.id.cart_btn)
    public FrameLayout cartbtn;
    @BindView(com.bralenor.srilanka.R.id.ord_type)
    TextView tvOrderType;
    @BindView(com.bralenor.srilanka.R.id.address)
    TextView address;
    @BindView(com.bralenor.srilanka.R.id.address_tag)
    TextView addressTag;
    @BindView(com.bralenor.srilanka.R.id.dummy_layout)
    LinearLayout dummy_layout;

    @BindView(com.bralenor.srilanka.R.id.nsv_home)
    NestedScrollView nsvHome;
    @BindView(com.bralenor.srilanka.R.id.rl_language_menu)
    RelativeLayout rlLanguageMenu;
    @BindView(com.bralenor.srilanka.R.id.frame_overlay)
    public FrameLayout flOverLay;

    @BindView(com.bralenor.srilanka.R.id.ll_bottom_nav)
    LinearLayout bottomNavHolder;
    @BindView(com.bralenor.srilanka.R.id.ll_cart_add_menu)
    LinearLayout llAddCart;
    @BindView(com.bralenor.srilanka.R.id.tv_pizza_pal_count)
    CustomTextView mPizzaPalCount;
    public LinearLayout contentLayout;
    public WelcomeOfferModel welcomeOffer;
    public StoreNotFoundView storeNotFoundView;
    public boolean backPressedOnce;
    public LinearLayout containerLayout;
    public InternetConnectionReceiver internetReceiver;
    public IntentFilter connectivityFilter;

    /**
     * Set when the address header is tapped while the location popup is showing. The next
     * onNewIntent clears it and sends the home page event once.
     */
    public boolean isFlagSet = false;
    public Handler handler2;
    public CustomTextView subtitleText;
    public Snackbar internetSnackbar = null;
    public InAppUpdateManager inAppUpdateManager;
    public boolean hasNewIntent;
    public HomeViewModel homeViewModel;
    public TrackOrderResponse trackOrderResponse;
    public EventBus eventBus = EventBus.getDefault();
    /**
     * While true, onResume leaves the blocking state alone even when a store is saved.
     */
    public boolean isLocationDialogShown = false;
    public PopupWindow locationPopup;
    public View placeholderView;
    public Handler popupHandler;
    public f_2 locationClient;
    public LocationCallback locationCallback;
    public ArrayList<String> cachedItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Flexible update mode with "Home Screen" as the screen name. checkForUpdate runs on every
        // resume.
        inAppUpdateManager = new InAppUpdateManager().setActivity(this).setUpdateMode(UpdateMode.FLEXIBLE).setScreenName("Home Screen");
        updateAppLaunchOldFlow(false);
        locationClient = i_2.a(this);
        locationCallback = new LocationCallback() {
            // Location state is refreshed before the result is handled, so the handler sees the
            // updated state.
            @Override
            public void onLocationResult(LocationResult locationResult) {
                refreshLocationStateFor(HomeActivity.this, false);
                handleLocationResult(locationResult);
            }


        };
        VwoImplementation.getInstance().trackEvent("HomePageLoaded");
        initBottomNav();
        setBottomNavVisible2(true);

        refreshHomeScreen();
        fetchFirebaseToken();

        // Personalization eligibility follows the login flag. It is stored as the text "Eligible"
        // or "Not Eligible", not as a boolean.
        if (!PrefsHelper.getBoolean(this, "is_login", false)) {
            MyApplication.getInstance().isPersonalizedEligible = false;
            PrefsHelper.putString(this, "is_personalized_eligible", "Not Eligible");
        } else {
            MyApplication.getInstance().isPersonalizedEligible = true;
            Util.clearFinalAddress(HomeActivity.this);
            PrefsHelper.putString(this, "is_personalized_eligible", "Eligible");
        }

        // Deferred deep links are handled both here and in onNewIntent, so both a cold start and a
        // re-delivered intent reach them.
        handleSingularDeferredDeeplink(getIntent());

        rlLanguageMenu.setVisibility(View.INVISIBLE);
        // Any exception while setting analytics identity is printed and ignored, so onCreate
        // always goes on to set up the views.
        try {
            if (PrefsHelper.getBoolean(HomeActivity.this, "is_login", false)) {
                ManthanEvents.trackScreenView(HomeActivity.this);

                String userFirstName = PrefsHelper.getString(HomeActivity.this, "pref_first_name", "");
                String userLastName = PrefsHelper.getString(HomeActivity.this, "pref_last_name", "");
                String userPhone = PrefsHelper.getString(HomeActivity.this, "pref_user_mobile_address", "");
                String userEmail = PrefsHelper.getString(HomeActivity.this, "pref_email_address", "");
                // The stored mobile number is used as the unique id, and "" when it is absent.
                MoengageUtils.setUniqueId(this, userPhone);
                MoengageUtils.setUserAttributes(this, userFirstName, userLastName,
                        userPhone, userEmail, false);
            }

            co.c_2.a().f(PrefsHelper.getString(this, "user_id", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        handler2 = new Handler();

        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        containerLayout = findViewById(com.bralenor.srilanka.R.id.scroll_content);
        storeNotFoundView = findViewById(com.bralenor.srilanka.R.id.ll_no_store_view);
        setSupportActionBar(mToolbar);
        // Starts as null so the first offline check creates a new snackbar instead of reshowing an
        // old one.
        internetSnackbar = null;
        PrefsHelper.putBoolean(this, "pref_is_home_load", true);
        // Opening the drawer sets the current screen name to "Home Screen" and closing it sets
        // "Left Menu Screen". The events sent afterwards read this name.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout,
                mToolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                JFlEvents.getInstance().homeScreen().trackDrawerOpened();
                MyApplication.getInstance().currentScreenName = "Home Screen";
                JFlEvents.getInstance().homeScreen().setClickLabel("Open").sendDrawerEvent();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                MyApplication.getInstance().currentScreenName = "Left Menu Screen";
                JFlEvents.getInstance().homeScreen().setClickLabel("Close").sendDrawerEvent();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Any drawer movement closes the location popup so it does not stay over the
                // sliding drawer.
                dismissPopupFor(HomeActivity.this);
            }
        };
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();


        dummy_layout.setVisibility(View.VISIBLE);

        // The receiver is registered in onResume, and only when a store id is saved. onPause
        // unregisters it.
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        internetReceiver = new InternetConnectionReceiver();

        // Runs once at launch, so starting offline shows the snackbar straight away.
        onNetworkConnectionChanged();


        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .h(this, new ul.f_2<yo.a_2>() {
                    @Override
                    public void onSuccess(yo.a_2 pendingDynamicLinkData) {
                        // Log the campaign parameters of the opening dynamic link
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.a();
                            // getQueryParameters returns a list, so the logged values are in list
                            // form. For "?utm_source=mail" the value is "[mail]"; a missing
                            // parameter gives "[]".
                            String utm_source = String.valueOf(deepLink.getQueryParameters("utm_source"));
                            String utm_campaign = String.valueOf(deepLink.getQueryParameters("utm_campaign"));
                            String utm_medium = String.valueOf(deepLink.getQueryParameters("utm_medium"));
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                            Bundle firebase_params = new Bundle();
                            firebase_params.putString("source", utm_source);
                            firebase_params.putString("medium", utm_medium);
                            firebase_params.putString("campaign", utm_campaign);
                            mFirebaseAnalytics.logEvent("campaign_details", firebase_params);
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, firebase_params);

                        }
                    }
                })
                .e(this, new ul.e_2() {
                    @Override
                    public void c(Exception e) {
                    }
                });

        handleNewIntent(getIntent());
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        startGpsStatusMonitor();
        if (getIntent() != null) {
            Intent intent = getIntent();
            // The extra defaults to false, so intents without it never send this event.
            boolean isLocationFlow = intent.getBooleanExtra("key_track_after_login_home_viewed", false);
            if (isLocationFlow) {

                VwoImplementation.getInstance().trackEvent("HomeViewLoggedInLocationAddressRevamp_Mar_Live");
            }
        }
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * A null event is ignored. A "language" event confirms the coach mark and then shows the
     * location tooltip. Other types do nothing. If anything throws, including a null type in the
     * switch, the tooltip is still shown.
     */
    @mu.i_2(threadMode = ThreadMode.MAIN)
    public void onEventCoachMark(CoachmarkEvent event) {
        if (event != null) {
            try {
                switch (event.type) {
                    case language:
                        onOkClicked();
                        showMyCurrentLocationTooltipPopUp(addressLL);

                        break;
                }
            } catch (Exception ex) {
                showMyCurrentLocationTooltipPopUp(addressLL);
                ex.printStackTrace();
            }
        }
    }

    @mu.i_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CurbsideEvent event) {

        if (event != null && event.isCurbsideSelected) {
            // Runs on the main thread (ThreadMode.MAIN), so this Handler posts to the main looper.
            // The address tag is forwarded after a 1000 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    forwardViewAction(HomeActivity.this, addressTag);

                }
            }, 1000);
        }

    }


    /**
     * Offline with no snackbar: one is created, but only once the toolbar is bound. Offline with a
     * snackbar: it is shown again. Online: widgets and the left menu reload only if a snackbar
     * exists. Dismissing it does not clear the field, so after the first offline period every
     * online callback reloads.
     */
    @Override
    public void onNetworkConnectionChanged() {
        if (!Util.isInternetAvailable(this)) {
            if (internetSnackbar == null) {
                if (mToolbar != null) {
                    internetSnackbar = Util.showSnackbar(this, mToolbar,
                            getResources().getString(R.string.text_internet_connection_lost), Snackbar.LENGTH_INDEFINITE);
                    internetSnackbar.show();
                }

            } else {
                internetSnackbar.show();
            }
        } else {
            if (internetSnackbar != null) {
                loadHomeWidgets(false, false);
                loadLeftMenu();
                internetSnackbar.dismiss();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including those in the handlers below, return
        // this intent.
        setIntent(intent);
        handleSingularDeferredDeeplink(intent);
        // The drawer, cart and overlay are restored whenever a popup reference exists, even if
        // dismissPopup found it already hidden.
        if (locationPopup != null) {
            dismissPopup();

            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            cartbtn.setEnabled(true);
            flOverLay.setVisibility(View.GONE);
        }


        if (isFlagSet) {
            isFlagSet = false;
            sendHomePageEvent();
        }

        // Set before the store check and intent handlers run, so they can see that a new intent
        // arrived.
        this.hasNewIntent = true;
        checkStoreOpenStatus();
        handleNewIntent(intent);
        // Runs after handleNewIntent.
        onhandleIntent(mDeepLinkIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            dismissPopup();
            hideTrackOrder();
            DialogUtil.dismissDialog();
            if (internetReceiver != null)
                unregisterReceiver(internetReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the permission request is cancelled, so that case is treated
        // as a denial.
        if (requestCode == 34) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                TrackingEvent.create("Location_Permission_On_Home").setCategory("Location Permission On Home Screen").setAction("Allow").setLabel("Click").setScreenName("Home Screen").build().send();
                JFlEvents.getInstance().customEvent().setCategory("Location Permission On Home Screen").setAction("Allow").setLabel("Click").setScreenName("Home Screen").send("Location_Permission_On_Home");
                // Only the three new-location variants fetch a location here. Other variants go
                // straight to the settings request.
                switch (VwoImplementation.getInstance().getVariant()) {

                    case NEW_HOME_NEW_LOCATION_FLOW:
                    case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                    case NEW_LOCATION_FLOW:
                    mStoreController.fetchLocation();
                    break;
                }
                PrefsHelper.putBoolean(this, "is_location_permission_deny", false);
                requestLocationSettings();
            } else {
                refreshLocationState(false);

                TrackingEvent.create("Location_Permission_On_Home").setCategory("Location Permission On Home Screen").setAction("Deny").setLabel("Click").setScreenName("Home Screen").build().send();
                JFlEvents.getInstance().customEvent().setCategory("Location Permission On Home Screen").setAction("Deny").setLabel("Click").setScreenName("Home Screen").send("Location_Permission_On_Home");

                // The deny flag is read before it is updated. The first denial that stops the
                // rationale passes false; later denials pass true.
                if (PrefsHelper.getBoolean(this, "is_location_permission_deny", false)) {
                    handleLocationPermissionResult(true);

                } else {
                    // A false rationale after a denial means the system will not ask again, so the
                    // denial is remembered in prefs.
                    if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        PrefsHelper.putBoolean(this, "is_location_permission_deny", true);
                    }
                    handleLocationPermissionResult(false);

                }
            }

        } else if (requestCode == 3000) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCurrentLocation();
            } else {
                // Same order as the other request code: the first permanent denial shows the
                // tooltip, and later ones show the permission dialog.
                if (PrefsHelper.getBoolean(this, "is_location_permission_deny", false)) {
                    showLocationPermissionDialog();
                } else {
                    showMyCurrentLocationTooltipPopUp(addressLL);
                }
                if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PrefsHelper.putBoolean(this, "is_location_permission_deny", true);
                }
            }
        }

    }

    /**
     * super.onResume runs last, after the store-dependent setup below.
     */
    @Override
    public void onResume() {


        VwoImplementation.getInstance().trackEvent("HomeViewLocationAddressRevamp_Mar_Live");
        cancelPendingApiCalls();

        JFlEvents.getInstance().homeScreen().trackScreenView(HomeActivity.this);
        mPizzaPalCount.setText(getString(R.string.text_pizza_pal));
        JFlEvents.getInstance().userProperties().setCouponCode(null).setPaymentMethod(null).clearCart().clearOrder().apply();


        // No saved store: the variant decides between the no-location state and a blocking state.
        // Home content, the dummy layout and bottom nav are hidden in every case.
        if (StringUtils.isEmpty(PrefsHelper.getString(HomeActivity.this, "pref_store_id", ""))) {
            switch (VwoImplementation.getInstance().getVariant()) {

                case NEW_HOME_NEW_LOCATION_FLOW:
                case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                case NEW_LOCATION_FLOW:
                    if (PrefsHelper.getBoolean(HomeActivity.this, "show_no_location_popup_new", false)) {
                        setBlockingState(false);
                        showNoLocationState();

                    } else {
                        setBlockingState(true);
                        storeNotFoundView.setVisibility(View.GONE);
                    }
                    break;
                case NA:
                case CONTROL:
                    rlLanguageMenu.setVisibility(View.INVISIBLE);
                    setBlockingState(true);
                    storeNotFoundView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            dummy_layout.setVisibility(View.GONE);
            nsvHome.setVisibility(View.GONE);
            bottomNavHolder.setVisibility(View.GONE);
        } else {
            // store exist > hide no store view
            if (!isLocationDialogShown) {
                setBlockingState(false);
            }
            rlLanguageMenu.setVisibility(View.INVISIBLE);
            nsvHome.setVisibility(View.VISIBLE);
            bottomNavHolder.setVisibility(View.VISIBLE);
            storeNotFoundView.setVisibility(View.GONE);
            mPizzaPalCount.setText(getString(R.string.text_pizza_pal));
            if (PrefsHelper.getBoolean(HomeActivity.this, "is_login", false)) {
                // Loyalty status is loaded only when the saved program list is non-empty. A null
                // or empty list clears the pending state and hides the reward views.
                ArrayList<String> pref_loyality_eligible_program = PrefsHelper.getStringList(HomeActivity.this, "pref_loyality_eligible_program", null);
                if (pref_loyality_eligible_program != null && pref_loyality_eligible_program.size() > 0) {
                    loadPotpStatus();
                } else {
                    clearPendingState();
                    hidePizzaRewardViews();

                }
            } else {
                // Logged-out users always show zero loyalty points and balance.
                MyApplication.getInstance().setLoyaltyPoints(0.0);
                MyApplication.getInstance().loyaltyBalance = 0.0;
                hidePizzaRewardViews();
                initBottomNav();
                refreshMenu();
            }
            // When no selected address is restored, the header is built from prefs.
            if (!restoreSelectedAddress()) {
                String ord_type = "", ord_sub_type = "";
                if (!PrefsHelper.getBoolean(this, "pref_is_delivery", false)) {
                    // P gives Takeaway/Restaurant, DINEIN gives Dinein with no tag, and CURBSIDE
                    // gives Takeaway/Drive n Pick. Any other constant sends empty type and
                    // sub-type.
                    switch (DeliveryType.valueOf(PrefsHelper.getString(HomeActivity.this, "order_type", ""))) {
                        case P:
                            tvOrderType.setText(getResources().getString(R.string.text_takeaway_from));
                            addressTag.setVisibility(View.VISIBLE);
                            addressTag.setText(getString(R.string.restaurant));
                            ord_type = "Takeaway";
                            ord_sub_type = "Restaurant";
                            break;
                        case DINEIN:
                            tvOrderType.setText(getResources().getString(R.string.text_dinein_at));
                            addressTag.setVisibility(View.GONE);
                            ord_type = "Dinein";
                            break;
                        case CURBSIDE:
                            tvOrderType.setText(getResources().getString(R.string.text_takeaway_from));
                            addressTag.setVisibility(View.VISIBLE);
                            addressTag.setText(getString(R.string.curbside));
                            ord_type = "Takeaway";
                            ord_sub_type = "Drive n Pick";
                            break;

                    }
                } else {
                    tvOrderType.setText(getResources().getString(R.string.text_deliver_to));
                    // For delivery, the current address is also copied into the pickup address
                    // key.
                    PrefsHelper.putString(this, "pickup_user_address", PrefsHelper.getString(this, "address", ""));
                    addressTag.setVisibility(View.GONE);
                    ord_type = "Delivery";
                }
                JFlEvents.getInstance().homeScreen().setOrderType(ord_type).setOrderSubType(ord_sub_type).sendOrderTypeEvent();
                address.setVisibility(View.VISIBLE);
                address.setText(PrefsHelper.getString(HomeActivity.this, "address", ""));
            }
            // Paired with unregisterReceiver in onPause. That unregister runs even when this
            // branch was skipped, and its catch takes the exception thrown for an unregistered
            // receiver.
            registerReceiver(internetReceiver, connectivityFilter);
            MyApplication.getInstance().setCurrentActivity(this);
            loadHomeWidgets(false, false);
            loadAlerts();
            // The re-login alert is shown once, and then the flag is cleared.
            if (PrefsHelper.getBoolean(this, "pref_force_logout", false)) {

                Util.showAlert(this, getResources().getString(R.string.text_relogin), null);
                PrefsHelper.putBoolean(this, "pref_force_logout", false);
            }

            Util.clearCachedData();

            PrefsHelper.putBoolean(HomeActivity.this, "PrefisFromOneClickReOrder",
                    false);
            JFlEvents.getInstance().userProperties().setReorderId(null).apply();
            try {
                MyApplication.getInstance().refreshUserSession();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            updateAppShortcuts();

            checkTrackOrder(Util.getBaseConfig(this));
            flOverLay.setVisibility(View.GONE);
            checkInAppUpdate();
            MyApplication.getInstance().apiRetryCount = 0;

        }
        // A pending reload is consumed here. The CONTROL variant reloads on every resume, so both
        // reloads can run in one resume.
        if (MyApplication.getInstance().reloadHomePending) {
            MyApplication.getInstance().reloadHomePending = false;
            reloadHomeData();
        }
        if (VwoImplementation.getInstance().getVariant() == VwoState.Variant.CONTROL)
            reloadHomeData();
        inAppUpdateManager.checkForUpdate();
        super.onResume();
    }

    @Override
    public void onStop() {

        // The pending popup is shown at most once. The static flag is cleared after showing it.
        if (MyApplication.showPendingPopup && MyApplication.getInstance().getPendingPopup() != null && MyApplication.getInstance().getPendingPopup().isPending()) {
            setBlockingState(false);
            MyApplication.getInstance().getPendingPopup().show(this);
            MyApplication.showPendingPopup = false;
        }
        hideTrackOrder();
        try {
            if (handler2 != null) {
                llAddCart.setVisibility(View.GONE);
                // A null token removes every pending callback and message on this handler.
                handler2.removeCallbacksAndMessages(null);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }


    @OnClick({com.bralenor.srilanka.R.id.address_ll, R.id.fl_overlay, R.id.btn_not_delivered, R.id.track_order_button, R.id.cart_btn, com.bralenor.srilanka.R.id.rl_potp_point, com.bralenor.srilanka.R.id.rl_pazza_pals_point, com.bralenor.srilanka.R.id.ok_btn, com.bralenor.srilanka.R.id.language_menu_item
    })
    public void onViewClicked(View view) {
        // Every click closes the location popup before the clicked view is handled.
        dismissPopup();
        switch (view.getId()) {
            case R.id.address_ll: {
                try {
                    if (locationPopup != null && locationPopup.isShowing()) {
                        isFlagSet = true;
                    }

                    if (!PrefsHelper.getBoolean(HomeActivity.this, "pref_is_delivery", false)) {
                        JFlEvents.getInstance().homeScreen().setClickLabel("Pickup From").sendAddressClick();
                        openPickUpLocationActivity();
                    } else {
                        JFlEvents.getInstance().homeScreen().setClickLabel("Locality").sendAddressClick();
                        openLocationSearch();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case R.id.track_order_button:
                // Delivery type "D" opens the order status screen. Every other type opens the
                // tracking screen.
                if (trackOrderResponse.orderSummary.deliveryType.equals("D"))
                    startActivity(new Intent(this, OrderStatusActivity.class).putExtra("order_status_response", trackOrderResponse));
                else
                    startActivity(new Intent(this, TrackOrderActivity.class)
                            .putExtra("track_order_response", trackOrderResponse));
                JFlEvents.getInstance().homeScreen().setClickLabel("Home Screen").setClickText("Track Order").sendTrackOrderClick();
                MyApplication.getInstance().currentScreenName = "Home Screen";
                break;
            case com.bralenor.srilanka.R.id.cart_btn:
                if (Util.isInternetAvailable(this)) {
                    JFlEvents.getInstance().homeScreen().trackCartClick();
                    MyApplication.getInstance().currentScreenName = "Home Screen";
                    startActivity(new Intent(HomeActivity.this, CartItemsHelper.INSTANCE.getCartActivityClass()));
                } else {
                    Util.showToast(
                            HomeActivity.this,
                            "Please Check Your Internet Connectivity.",
                            Toast.LENGTH_SHORT);
                }
                break;
            case R.id.fl_overlay:
                if (DialogUtil.isDialogShowing()) {
                    flOverLay.setVisibility(View.GONE);
                    DialogUtil.dismissDialog();
                }
                break;
            case R.id.btn_not_delivered:

                if (trackOrderResponse != null) {
                    if (homeViewModel != null)
                        homeViewModel.submitDeliveryFeedback(trackOrderResponse.orderSummary.store.id, trackOrderResponse.orderSummary.orderId, "not_delivered");
                    try {
                        // Pickup, dine-in and curbside open the dialer with the store number.
                        // ACTION_DIAL only pre-fills the number, so no call permission is needed.
                        // Other types open the chat bot, with order details only for users who are
                        // not logged in.
                        if (trackOrderResponse.orderSummary.deliveryType.equals("P") || trackOrderResponse.orderSummary.deliveryType.equals("DINEIN") || trackOrderResponse.orderSummary.deliveryType.equals("CURB")) {
                            Uri number = Uri.parse("tel:" + trackOrderResponse.orderSummary.store.phoneNumber);
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                            startActivity(callIntent);
                        } else if (PrefsHelper.getBoolean(this, "is_login", false)) {
                            openChatBot("", null, null, null, "Home Screen", null);
                        } else {
                            openChatBot("thank-you-page", trackOrderResponse.orderSummary.store.orderId,
                                    trackOrderResponse.orderSummary.orderId,
                                    trackOrderResponse.orderSummary.orderTimeStamp + "", "Home Screen", null);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                // The banner is hidden even when there is no track order response.
                hideTrackOrder();
                break;
            case R.id.ok_btn:

                // Feedback is sent only when both the view model and the response exist, but the
                // banner is always hidden.
                if (homeViewModel != null && trackOrderResponse != null)
                    homeViewModel.submitDeliveryFeedback(trackOrderResponse.orderSummary.store.id, trackOrderResponse.orderSummary.orderId, "delivered");
                hideTrackOrder();
                break;
            case R.id.language_menu_item:
                JFlEvents.getInstance().homeScreen().trackLanguageMenuClick();
                MyApplication.getInstance().currentScreenName = "Home Screen";
                showLanguageChooser();
                break;
            case R.id.rl_pazza_pals_point:
                JFlEvents.getInstance().homeScreen().trackPizzaPalClick();
                startActivity(new Intent(this, PizzaPalDetailActivity.class));
                break;
            case R.id.rl_potp_point:

                JFlEvents.getInstance().homeScreen().trackPotpPointsClick();
                // The enrollment flag picks the points screen or the enroll screen.
                if (PrefsHelper.getBoolean(this, "pref_user_enrollment", false))
                    startActivity(new Intent(this, PotpPointsActivity.class));
                else
                    startActivity(new Intent(this, EnrollNowRewardActivity.class));
                JFlEvents.getInstance().homeScreen().trackPotpScreenOpened();
                break;
            default:
                break;
        }
    }


    /**
     * Only a showing popup is dismissed and its reference cleared, along with every pending
     * callback on popupHandler. A popup that exists but is not showing keeps its reference.
     */
    public final void dismissPopup() {
        if (this.locationPopup != null && this.locationPopup.isShowing()) {

            if (popupHandler != null)
                this.popupHandler.removeCallbacksAndMessages(null);
            this.locationPopup.dismiss();
            this.locationPopup = null;
        }

    }

    /**
     * "christmas" runs only with at least one image, and "newyear" plays the rocket. Other types
     * do nothing. A null type fails the first check and then throws on the second, so nothing
     * plays.
     */
    public final void showSeasonalAnimation(Anim anim) {


        try {
            if ("christmas".equalsIgnoreCase(anim.animType)) {
                if (anim.animImages != null && anim.animImages.size() > 0)
                    setupAnimation(anim);
            } else if (anim.animType.equalsIgnoreCase("newyear")) {
                playRocketAnimation(anim);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
