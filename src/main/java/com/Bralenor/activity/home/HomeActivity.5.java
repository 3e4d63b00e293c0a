package com.Bralenor.activity.home;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import callbacks.StoreFetchCallback;
import compat.PermissionHelper;
import prefs.AppPreferences;
import prefs.PrefsHelper;
import com.Bralenor.FirebaseState;
import com.Bralenor.MyApplication;
import com.Bralenor.R;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.activity.BaseDrawerActivity;
import com.Bralenor.activity.MenuActivity;
import com.Bralenor.activity.feedback.CustomerFeedbackActivity;
import com.Bralenor.activity.location.ManualLocationSearchActivity;
import com.Bralenor.activity.location.PickUpLocationActivity;
import com.Bralenor.activity.widgets.OrderWidget;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.BaseWidgetResponse;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.models.alerts.BaseAlertsResponse;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.LocationUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.location.LocationFetchStatus;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.newrelic.agent.android.instrumentation.Instrumented;

import homewidgets.AddressSelectionHost;
import homewidgets.BannerWidget;
import homewidgets.MenuWidget;
import homewidgets.PlainBannerWidget;
import location.FusedLocationHelper;
import tracking.AnalyticsEventBuilder;

import java.util.ArrayList;

/**
 * The home screen. It builds the widget list from the server response, reacts to location
 * permission and results, and routes deep-link popup actions.
 */
@Instrumented
public class HomeActivity extends BaseDrawerActivity implements AddressSelectionHost.AddressSelectionListener {
    @BindView(R.id.addressLL)
    public LinearLayout addressLL;
    public BaseWidgetResponse widgetResponse2;
    public LocationCallback locationCallback;
    @BindView(R.id.ll_floating_banner_container_bottom)
    LinearLayout llFloatingBannerLayoutBottom;
    @BindView(R.id.ll_floating_banner_container_top)
    LinearLayout llFloatingBannerLayoutTop;
    public ImageView loadingImage;
    public AnimationDrawable animationDrawable;
    public Handler handler3;
    public Dialog dialog;
    public BaseAlertsResponse alertsResponse;
    /**
     * Items collect here during a render pass. They are sent as impressions and cleared when the
     * pass ends.
     */
    public ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * This gates showHomeOverlayAlert. The overlay is shown only when this is true.
     */
    public boolean hasNewIntent;
    public boolean coachMarksShowing = false;
    @BindView(R.id.rl_potp_points)
    RelativeLayout rlPOTPPoints;
    @BindView(R.id.rl_pizza_pal)
    RelativeLayout rlPizzaPalPoints;
    @BindView(R.id.ll_track_order)
    LinearLayout llTrackOrder;

    @BindView(R.id.iv_no_cheese_img)
    ImageView mPizzaImageEmpty;

    @BindView(R.id.tv_potp_pizz_count)
    CustomTextView mPotpPizzaCount;

    @BindView(R.id.pizza_cheeze_rwd_cnt_tv)
    TextView pizzaCheeseRwdTextView;

    @BindView(R.id.anim_pizza_rwddd)
    LottieAnimationView lottiePizzaRwddAnim;

    /**
     * This is a one-shot handler. After any result, including a null one, pending handler3
     * callbacks are cancelled and location updates stop. Only the store lookup continues,
     * asynchronously.
     */
    public void onLocationResult(LocationResult locationResult) {
        try {
            if (locationResult != null) {
                if (locationResult.getLastLocation() != null) {
                    fetchStoreId(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude(), new StoreFetchCallback() {
                        @Override
                        public void onStoreFetched() {
                            switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                                case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                                case NEW_HOME_NEW_LOCATION_FLOW:
                                case NEW_LOCATION_FLOW:
                                    // The "location_from_ip" flag is consumed here, before the map
                                    // opens, so a later result does not reopen it. On fetch
                                    // failure it is also cleared. Under other variants a
                                    // successful fetch leaves it set.
                                    if (AppPreferences.getInstance()
                                            .getBoolean("location_from_ip", false)) {
                                        AppPreferences.getInstance().putBoolean("location_from_ip", false);
                                        openFindStoreMapActivity(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude(), null);
                                    } else {
                                        // The home view is refreshed only when no store id has
                                        // been saved yet. The in-app update check runs either way.
                                        if (StringUtils.isEmpty(PrefsHelper.getString(HomeActivity.this, "pref_store_id", ""))) {
                                            forwardHomeRefresh(HomeActivity.this);
                                        }
                                        forwardCheckInAppUpdate(HomeActivity.this);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onStoreFetchFailed() {
                            AppPreferences.getInstance().putBoolean("location_from_ip", false);
                        }
                    });
                }
            }

            if (handler3 != null)
                handler3.removeCallbacksAndMessages(null);

            FusedLocationHelper.from(HomeActivity.this).removeLocationUpdates(locationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Only "addtocart", "gotomenu" and "dismiss" act and close the dialog. Any other action leaves
     * it open. The contains() checks look at the raw link text, and the values are read from the
     * parsed Uri.
     */
    public void handleDeepLink(String deepLink, Uri segments) {
        try {
            if (deepLink.contains("action")) {
                String action = segments.getQueryParameter("action");
                if (action.equals("addtocart")) {
                    if (deepLink.contains("items")) {
                        String items = segments.getQueryParameter("items");
                        // "a,b" adds two items. Trailing empty pieces are dropped: ",,," yields an
                        // empty array, and no item is added. "a,,b" still passes an empty middle
                        // item.
                        String[] itemsArray = items.split(",");
                        if (itemsArray.length > 0) {
                            for (int i = 0; i < itemsArray.length; i++) {
                                addOrderNowItem(itemsArray[i]);
                            }
                        }
                    }

                    dialog.dismiss();
                } else if (action.equals("gotomenu")) {
                    if (deepLink.contains("page")) {
                        Intent menu = new Intent(HomeActivity.this, MenuActivity.class);
                        menu.putExtra("home", true);
                        String page = segments.getQueryParameter("page");
                        if (!StringUtils.isEmpty(page)) {
                            // "cat/prod" becomes categoryId "cat" and productId "prod". Segments
                            // after the second are ignored.
                            if (page.contains("/")) {
                                String[] productSearch = page.split("/");
                                menu.putExtra("categoryId", productSearch[0]);
                                menu.putExtra("productId", productSearch[1]);
                                JFlEvents.getInstance().homeEvents().setClickText(productSearch[1]).sendPopupClick();
                            } else {
                                menu.putExtra("categoryId", page);
                            }
                        }
                        MyApplication.getInstance().sourceScreen = "Home Screen";
                        startActivity(menu);
                    } else {
                        MyApplication.getInstance().sourceScreen = "Home Screen";
                        startActivity(new Intent(HomeActivity.this, MenuActivity.class).putExtra("home", true));
                    }
                    dialog.dismiss();
                } else if (action.equals("dismiss")) {
                    dialog.dismiss();
                    JFlEvents.getInstance().homeEvents().setClickText("Close").sendPopupClick();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A denial under the two new-flow variants is handled specially. A denial under
     * NEW_HOME_NEW_LOCATION_FLOW falls to default, like control.
     */
    public final void handleLocationPermissionResult(boolean isGranted) {

        if (!isGranted) {
            switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                case NEW_LOCATION_FLOW:
                    VwoImplementation.getInstance().setAttribute("DENYCLICKED", "TRUE");
                    logAbExperiments();
                    switch (VwoImplementation.getInstance().getOnboardingType()) {
                        case TYPE_LOCATION:
                            // The break exits only the inner switch. Without a saved store, the
                            // user goes to manual search and the tooltip, deep link and update
                            // check are skipped.
                            if (StringUtils.isEmpty(PrefsHelper.getString(HomeActivity.this, "pref_store_id", ""))) {
                                startActivity(new Intent(HomeActivity.this, ManualLocationSearchActivity.class).putExtra("from", "home").putExtra("key_location_requested_from_home_inside_location_flow", true));
                                break;
                            }
                            showMyCurrentLocationTooltipPopUp(addressLL);

                            onhandleIntent(mDeepLinkIntent);
                            checkInAppUpdate();
                            break;
                        default:
                            startActivity(new Intent(HomeActivity.this, ManualLocationSearchActivity.class).putExtra("from", "home").putExtra("key_location_requested_from_home_inside_location_flow", true));
                            break;
                    }
                    break;
                default:
                    showMyCurrentLocationTooltipPopUp(addressLL);
                    onhandleIntent(mDeepLinkIntent);
                    checkInAppUpdate();
                    break;
            }
        } else {

            // After a grant, new-flow variants with a saved store do nothing here except the
            // update check below. The update check runs once for every variant.
            switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                case NEW_HOME_NEW_LOCATION_FLOW:
                case NEW_LOCATION_FLOW:
                    if (StringUtils.isEmpty(PrefsHelper.getString(HomeActivity.this, "pref_store_id", ""))) {
                        showNoLocationState();

                    }
                    break;

                case CONTROL:
                case NA:
                    showMyCurrentLocationTooltipPopUp(addressLL);
                    onhandleIntent(mDeepLinkIntent);
                    break;
                default:
                    break;

            }
            checkInAppUpdate();
        }
    }


    public final void openPickUpLocationActivity() {
        // sourceScreen is set after startActivity. The new activity is created later on the main
        // thread, so it reads this value.
        startActivity(new Intent(this, PickUpLocationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("from", "home"));
        MyApplication.getInstance().sourceScreen = "Home Screen";
    }

    public final void populateWidgets(BaseWidgetResponse response, final boolean isRefresh) {
        // This is stored even when response is null. In that case nothing is rendered and no
        // impressions are sent.
        widgetResponse2 = response;
        if (response != null) {
            // The runnable is always queued on the main looper, even when the caller is already on
            // the main thread. It runs after the current message finishes.
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        forwardWidgetResponse(HomeActivity.this, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isRefresh) {
                        // The favourite refresh runs only if a "favourite_local" widget was
                        // attached by an earlier full load.
                        if (getContainerLayout(HomeActivity.this) != null && getContainerLayout(HomeActivity.this)
                                .findViewWithTag("favourite_local") != null) {
                            forwardFavouriteRefresh(HomeActivity.this);
                        }
                        boolean isSignedIn = PrefsHelper.getBoolean(HomeActivity.this, "is_login", false);
                        if (isSignedIn) {
                            // On refresh, only the first "trackorder_reorder", or the first
                            // "trackorder" with a saved last order id, is reloaded.
                            for (WidgetModel model : response.data.widgets) {
                                if (model.type.equals("trackorder_reorder")) {
                                    loadTrackOrder(model);
                                    JFlEvents.getInstance().homeEvents().sendWidgetImpressions(selectedItems);
                                    selectedItems.clear();
                                    // Returning here skips the impression send at the end of
                                    // run(), so the send and clear are repeated just above. Each
                                    // refresh sends impressions exactly once.
                                    return;
                                } else if (model.type.equals("trackorder")) {
                                    final String LastorderId = PrefsHelper.getString(HomeActivity.this
                                            , "pref_last_order_id", "");
                                    if (!StringUtils.isEmpty(LastorderId)) {
                                        loadTrackOrder(model);
                                        // Break, not return: the impressions are then sent after
                                        // the loop.
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // A full load rebuilds the container from scratch, so widgets from an
                        // earlier response are not duplicated.
                        getContainerLayout(HomeActivity.this).removeAllViews();
                        //GenericOffer
                        if (MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_GENERIC_OFFER_ONLY
                                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_BOTTOM
                                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE
                                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_GENERIC_OFFER_ONLY
                                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_BOTTOM
                                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE) {
                            WidgetModel GenericOffer = Util.getGson().fromJson(MyApplication.getInstance().genericOfferJson, WidgetModel.class);
                            // Insert the offer right before the menu widget
                            int position = 0;
                            for (WidgetModel model : response.data.widgets) {
                                if (model.type.equals("menu")) {
                                    break;
                                }
                                position++;
                            }
                            // This mutates response.data.widgets in place, so widgetResponse2,
                            // which holds the same response object, also contains the inserted
                            // offer.
                            response.data.widgets.add(position, GenericOffer);
                        }
                        // The position starts at 1 and counts visible widgets, not attached views.
                        // It also advances for visible types with no case below, and for
                        // "trackorder" or "reorder" that attach nothing when signed out. With
                        // [banner, hidden, reorder (signed out), menu], menu gets position 4.
                        int widgetPosition = 1;
                        for (WidgetModel model : response.data.widgets) {
                            if (Util.isWidgetVisible(model)) {
                                switch (model.type) {
                                    case "banner":
                                    case "pizzapals_banner_new":
                                        new BannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity.this), "banner");
                                        break;
                                    case "product":
                                        new BannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity.this), "product");
                                        break;
                                    case "product1":
                                        new BannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity
                                                .this), "product1");
                                        break;
                                    case "advance_banner":
                                        new BannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity
                                                .this), "advance_banner");
                                        break;
                                    case "favourites":
                                        new BannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity
                                                .this), "fav");
                                        break;
                                    case "generic_offer":
                                        new BannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity.this), "generic_banner");
                                        break;
                                    case "item_widget":
                                        new BannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity.this), "items");
                                        break;
                                    case "favourite_local":
                                        new BannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity.this), "favourite_local");
                                        break;
                                    case "trackorder":
                                        // "trackorder" is drawn only for signed-in users who have
                                        // a saved last order id.
                                        boolean isSignedIn = PrefsHelper.getBoolean(HomeActivity.this, "is_login", false);
                                        if (isSignedIn) {
                                            String orderData = PrefsHelper.getString(HomeActivity.this, "pref_last_order_id", "");
                                            if (!StringUtils.isEmpty(orderData)) {
                                                new OrderWidget(HomeActivity.this, model).attach(getContainerLayout(HomeActivity.this), "trackorder");
                                            }
                                        }
                                        break;
                                    case "banner_old_edv49":
                                        // This banner is drawn only under
                                        // EXISTING_CORE_PLUS_SEPARATE_49_EDV. It still advances
                                        // widgetPosition otherwise.
                                        switch (VwoImplementation.getInstance().getEdvVariant()) {
                                            case EXISTING_CORE_PLUS_SEPARATE_49_EDV:
                                                new BannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity
                                                        .this), "banner");
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    case "six_widget_menu":
                                        new MenuWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity
                                                .this), "menu");
                                        break;
                                    case "reorder":
                                        boolean isRegistered = PrefsHelper.getBoolean(HomeActivity.this, "is_login", false);
                                        if (isRegistered) {
                                            new OrderWidget(HomeActivity.this, model).attach(getContainerLayout(HomeActivity.this), "reorder");
                                        }
                                        break;
                                    case "trackorder_reorder":
                                        isRegistered = PrefsHelper.getBoolean(HomeActivity.this, "is_login", false);
                                        if (isRegistered) {
                                            new OrderWidget(HomeActivity.this, model).attach(getContainerLayout(HomeActivity.this), "trackorder_reorder");
                                        }
                                        break;
                                    case "deliverypickup":
                                        new AddressSelectionHost(HomeActivity.this, model, HomeActivity.this).attach(getContainerLayout(HomeActivity.this), null, "deliverypickup");
                                        break;
                                    case "info_banner":
                                        new BannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity.this), "banner");
                                        break;
                                    case "user_banner":
                                        isRegistered = PrefsHelper.getBoolean(HomeActivity.this, "is_login", false);
                                        if (isRegistered) {
                                            new BannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity.this), "banner");
                                        }
                                        break;
                                    case "delpictrain":
                                        new AddressSelectionHost(HomeActivity.this, model, HomeActivity.this).attach(getContainerLayout(HomeActivity.this), null, "deliverytrain");
                                        break;
                                    case "info_plain":
                                        new PlainBannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity.this), "plain_banner");
                                        break;
                                    case "info_curved":
                                        new PlainBannerWidget(HomeActivity.this, model, widgetPosition).attach(getContainerLayout(HomeActivity.this), "curved_banner");
                                        break;
                                }
                                widgetPosition++;
                            } else {
                                new StringBuilder().append("Widget Not visible: ").append(model.type).append(", ").append(model.label);
                            }
                        }
                        // A trailing spacer is added after all widgets. It is 156dp tall while
                        // llTrackOrder is visible and 80dp otherwise.
                        View view = new View(HomeActivity.this);

                        if (llTrackOrder.getVisibility() == View.VISIBLE) {
                            view.setMinimumHeight(Util.dpToPx(156, HomeActivity.this));
                        } else {
                            view.setMinimumHeight(Util.dpToPx(80, HomeActivity.this));
                        }
                        getContainerLayout(HomeActivity.this).addView(view);
                    }
                    JFlEvents.getInstance().homeEvents().sendWidgetImpressions(selectedItems);
                    selectedItems.clear();
                }
            });
        }
    }

    public final void showCustomerFeedbackIfNeeded() {
        // Feedback is considered only when the extra equals 8888. A language change on the home
        // screen takes precedence over arriving from the thank-you screen.
        if (getIntent().getIntExtra("CHECK_FOR_CUSTOMER_FEEDBACK", 0) == 8888) {
            if (getIntent().getBooleanExtra("language changed on home screen", false)) {
                CustomerFeedbackActivity.launch(HomeActivity.this, "language changed on home screen", "Home Screen");
            } else {
                if (Util.getStringExtra(getIntent(), "PREVIOUS_SCREEN_NAME", "").equals("THANK_YOU_ACTIVITY")) {
                    CustomerFeedbackActivity.launch(HomeActivity.this, "home from thankyou", "Home Screen");
                    return;
                }
            }
        }
    }

    /**
     * Only a successful IP lookup saves the store, with the last argument true. An API failure
     * falls back to the device-location flow. Other statuses do nothing.
     */
    public final void handleLocationFetchStatus(LocationFetchStatus status) {

        BaseStoreResponse storeResponse;
        switch (status.getStatus()) {

            case LOCATION_FETCH_SUCCESS_VIA_IP:
                AnalyticsEventBuilder.newEvent("Home_Screen_Event")
                        .category("Home Screen")
                        .label("Background-IP Location")
                        .withDefaults()
                        .send();
                JFlEvents.getInstance().screenEvents().setScreenName("Home Screen").setEventAction("Background-IP Location")
                        .send("Home_Screen_Event");
                DominosLog.log("Location IP", "IP LOCATION_FETCH_SUCCESS_VIA_IP");
                storeResponse = (BaseStoreResponse) status.getData();
                saveStoreDetail(storeResponse, status.getLocation().getLatitude(), status.getLocation().getLongitude(), true);
                break;

            case LOCATION_FETCH_API_FAILURE:
                // Fall back to the device location when the IP lookup fails
                DominosLog.log("Location IP", "IP LOCATION_FETCH_API_FAILURE");
                checkLocationEnabledAndProceed();
                break;

        }
        // This is set for every status, including ones not handled in the switch.
        MyApplication.getInstance().ipLocationHandled = true;
    }

    public final void showHomeOverlayAlert() {
        // The overlay is shown only on a new intent with a non-empty message, and only while the
        // preference allows it. It is marked shown right after display.
        if (hasNewIntent) {
            if (alertsResponse != null) {
                if (alertsResponse.homeOverlayUrl != null &&
                        !(StringUtils.isEmpty(alertsResponse.homeOverlayUrl.alertMessage)) &&
                        PrefsHelper.shouldShow(HomeActivity.this, "pref_is_home_overlay")) {
                    showOverlayPopup(alertsResponse.homeOverlayUrl.alertMessage);
                    PrefsHelper.markShown(HomeActivity.this, "pref_is_home_overlay");
                }
            }
        }
    }

    public final void hidePizzaRewardViews() {
        lottiePizzaRwddAnim.setVisibility(View.GONE);
        pizzaCheeseRwdTextView.setVisibility(View.GONE);
        mPizzaImageEmpty.setVisibility(View.GONE);
        rlPOTPPoints.setVisibility(View.GONE);
        rlPizzaPalPoints.setVisibility(View.GONE);
        mPotpPizzaCount.setVisibility(View.GONE);
    }


    /**
     * Only the floating-offer modes are handled here; generic-only modes are left untouched. Both
     * containers are hidden first. Only signed-in users get them cleared and the welcome offer
     * reloaded.
     */
    public final void refreshFloatingBanners() {
        if (MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_BOTTOM
                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE
                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_BOTTOM
                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE) {
            llFloatingBannerLayoutBottom.setVisibility(View.GONE);
            llFloatingBannerLayoutTop.setVisibility(View.GONE);
            boolean isRegistered = PrefsHelper.getBoolean(HomeActivity.this, "is_login", false);
            if (isRegistered) {
                if (llFloatingBannerLayoutBottom != null)
                    llFloatingBannerLayoutBottom.removeAllViews();
                if (llFloatingBannerLayoutTop != null)
                    llFloatingBannerLayoutTop.removeAllViews();
                loadWelcomeOffer();
            }
        }
    }

    /**
     * A new Handler is created per call, bound to the main looper.
     */
    public final void postOnMainThread(Runnable runnable) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When both extras are set, "whenLocationChanged" wins.
     */
    public void handleNewIntent(Intent intent) {
        if (intent != null &&
                intent.getBooleanExtra("whenLocationChanged", false)) {
            showMyCurrentLocationTooltipPopUp(addressLL);
            onhandleIntent(mDeepLinkIntent);
            checkInAppUpdate();
        } else if (intent != null && intent.getBooleanExtra("requestLocationChanged", false)) {
            showPendingTooltip();
            checkLocationEnabledAndProceed();
        }
    }

    /**
     * Action and value both carry the same abExperiments value. The same experiments are also sent
     * through JFlEvents.
     */
    public final void logAbExperiments() {
        AnalyticsEventBuilder.newEvent("abexpr")
                .category("AB Experiments")
                .action(MyApplication.getInstance().abExperiments)
                .value(MyApplication.getInstance().abExperiments)
                .withDefaults()
                .withExperiments()
                .label("")
                .send();

        JFlEvents.getInstance().experimentEvents().abExperiments().sendAbExperiments();
    }

    public void logCrossClick() {
        JFlEvents.getInstance().homeEvents().setClickAction("ClickCross").sendCrossClick();
    }

    /**
     * With permission, the flow moves on to the location-settings check. Otherwise permission is
     * requested, and the result comes back with request code 34.
     */
    public final void checkLocationEnabledAndProceed() {

        if (LocationUtil.hasLocationPermission(HomeActivity.this)) {
            requestLocationSettings();
        } else {
            requestLocationPermission(34);
        }
    }

    /**
     * coachMarksShowing is cleared before resuming the store check.
     */
    public final void onOkClicked() {
        coachMarksShowing = false;
        resumeStoreCheck();
        JFlEvents.getInstance().homeEvents().setClickText("OK").sendOkClick();
    }

    /**
     * Only fine location counts. A coarse-only grant returns false.
     */
    public final boolean hasFineLocationPermission() {
        int permissionState = PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    public void logScreenEvent(String eventValue) {

        JFlEvents.getInstance().homeEvents().setEventValue(eventValue).sendScreenEvent();

    }
}
