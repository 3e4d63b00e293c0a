package com.Bralenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.Bralenor.AppConstants;
import com.Bralenor.activity.payment.SelectPaymentActivity;
import com.Bralenor.models.BaseConfirmOrderModel;
import com.Bralenor.models.ConfirmOrderModel;
import com.Bralenor.models.UserDetail;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.utils.DialogUtil;
import com.android.volley.VolleyError;
import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.Controllers.LocationController;
import com.Bralenor.Controllers.StoreController;
import com.Bralenor.MyApplication;
import com.Bralenor.database.CartORM;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.interfaces.LocationStatusListener;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.IpLocationModel;
import com.Bralenor.models.Link;
import com.Bralenor.models.MyAddress;
import com.Bralenor.nextGenCart.NextGenCartActivity;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.LocationUtil;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.bralenor.srilanka.R;
import com.google.android.gms.location.LocationResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity that the app's screens extend (directly, through BaseDrawerActivity or through
 * the generated Hilt_* classes). It holds the helpers those screens share: toolbar set-up,
 * keyboard and status bar handling, transitions, deep-link routing, reorder and cart entry,
 * the help call, the offer-applied dialog and the location callbacks (which do nothing here and
 * are overridden by the screens that ask for a location).
 */
public abstract class BaseActivity extends AppCompatActivity implements LocationStatusListener {
    private static final String TAG = "BaseActivity";

    /** Taps on any screen since the process started; sent with the device details. */
    public static int touchCount = 0;

    /** Deep-link host of the attribution links whose target sits in the deep-link parameter. */
    private static final String SINGULAR_LINK_HOST = "sng.link";

    protected final Handler handler = new Handler(Looper.getMainLooper());
    public StoreController mStoreController;
    public LocationController mLocationController;
    public LocationManager mLocationManager;
    /** The intent that opened this screen with a link, handed to onhandleIntent once the screen is ready. */
    public Intent mDeepLinkIntent;
    private final ActivityLauncher activityLauncher = new ActivityLauncher(this);

    private int exitAnimationEnter = 0;
    private int exitAnimationExit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStoreController = new StoreController(this);
        mLocationController = new LocationController(this);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Intent intent = getIntent();
        if (intent != null && (intent.getData() != null || intent.hasExtra("deep_link_url"))) {
            mDeepLinkIntent = intent;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchCount++;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isNotFinishing() {
        return !isFinishing() && !isDestroyed();
    }

    // ---------------------------------------------------------------- analytics

    public static void sendScreenViewEvent(String screenName) {
        try {
            Util.sendScreenViewEvent(screenName, false, true);
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /** Reports the outcome of a payment made with paymentId on the given screen. */
    public static void sendPaymentEvent(String paymentId, boolean success, String screenName) {
        try {
            EventBuilder.createNamed(success ? "paymentSuccess" : "paymentFailure")
                    .withEventCategory("Payment")
                    .withEventAction(success ? "Success" : "Failure")
                    .withEventLabel(paymentId)
                    .withScreenName(screenName)
                    .track();
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    // ---------------------------------------------------------------- location

    /**
     * True when (latitude, longitude) lies farther from the saved address than the config's
     * latLonAccuracy (metres); without a positive accuracy only the same point matches. Values
     * that do not parse never match.
     */
    public static boolean checkIfNewLocationNotMatchesSavedAddress(String latitude, String longitude, MyAddress address) {
        try {
            double lat = Double.parseDouble(latitude);
            double lng = Double.parseDouble(longitude);
            double savedLat = Double.parseDouble(address.latitude);
            double savedLng = Double.parseDouble(address.longitude);
            BaseConfigResponse config = Util.getCachedConfigResponse(MyApplication.getInstance());
            int accuracy = config != null ? config.latLonAccuracy : 0;
            if (accuracy <= 0) {
                return lat != savedLat || lng != savedLng;
            }
            double metres = LocationUtil.haversineDistance(lat, lng, savedLat, savedLng) * 1000;
            return metres > accuracy;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void gpsStatus(boolean isGPSEnable) {
    }

    @Override
    public void onLocationCallBackResult(LocationResult result, int reqCode) {
    }

    @Override
    public void onLastLocationUpdate(Location location) {
    }

    @Override
    public void onProviderDisabled(int reqCode) {
    }

    @Override
    public void onPermissionDenied(int reqCode) {
    }

    @Override
    public void onPermissionGranted(int reqCode) {
    }

    public void onLocationUpdateViaIp(IpLocationModel.LocationModel locationModel) {
    }

    public void onLocationError() {
    }

    /** Records whether the app was started through the old (pre NextGen) location flow. */
    public void updateAppLaunchOldFlow(boolean isOldFlow) {
        PrefUtil.setBoolean(this, "pref_app_launch_old_flow", isOldFlow);
    }

    // ---------------------------------------------------------------- window, toolbar, keyboard

    /** Locks the screen to portrait, except translucent screens on Android 8.0 that do not allow it. */
    public static void setOrientation(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /** Makes the toolbar the action bar; its navigation button goes back. */
    public void setUpToolBar(Toolbar toolbar) {
        if (toolbar == null) return;
        boolean hasOwnIcon = toolbar.getNavigationIcon() != null;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null && !hasOwnIcon) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /** Any touch on the view (or its children) outside a text field hides the keyboard. */
    public void setView(View view) {
        if (view == null) return;
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideKeyboard(BaseActivity.this);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setView(group.getChildAt(i));
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        Util.hideKeyboard(activity);
    }

    public static void showKeyboard(Activity activity) {
        try {
            View focus = activity.getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /** The home screen's status bar: white with dark icons. */
    public void changeHomeStatusBar() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dom_white));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Starts an activity and hands its result to the callback given with that launch. */
    public ActivityLauncher getActivityLauncher() {
        return activityLauncher;
    }

    // ---------------------------------------------------------------- transitions

    public void disableEnterExitAnimation() {
        overridePendingTransition(0, 0);
    }

    public void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /** Sets the entering animation of the screen shown after this one finishes, and applies it. */
    public void setExitAnimationEnter(int animation) {
        exitAnimationEnter = animation;
        overridePendingTransition(exitAnimationEnter, exitAnimationExit);
    }

    // ---------------------------------------------------------------- navigation

    public void gotoHomePage(String screenName, boolean clearTask) {
        MyApplication.getInstance().selectedOutletName = screenName;
        Intent intent = new Intent(this, NextGenHomeActivity.class);
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /** Opens the cart; from names the screen the user came from. */
    public void showCart(String from) {
        PrefUtil.setBoolean(this, "pref_cart_change", true);
        startActivity(new Intent(this, NextGenCartActivity.class).putExtra("from", from));
    }

    /** Opens the cart filled with the items of the order reorderId. */
    public void showCartForReorder(String reorderId, boolean showTimer) {
        PrefUtil.setBoolean(this, "pref_cart_change", true);
        startActivity(new Intent(this, NextGenCartActivity.class)
                .putExtra("reorderid", reorderId)
                .putExtra("isReorder", true)
                .putExtra("showTimer", showTimer));
    }

    /** Empties the cart once an order has gone through; clearDeal also drops the selected coupon. */
    public void clearingCartData(String screenName, boolean clearDeal) {
        try {
            CartORM.clearCart(this);
            if (clearDeal) {
                PrefUtil.remove2(this, "pref_selected_deal_id");
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, screenName + ": " + e.getMessage());
        }
    }

    /** Handles the link an intent carries: its data URI, or the deep_link_url extra. */
    public void onhandleIntent(Intent intent) {
        if (intent == null) return;
        try {
            Uri data = intent.getData();
            if (data != null) {
                getDeepLinkingAction(data.toString(), data, null);
            } else if (!StringUtils.isEmpty(intent.getStringExtra("deep_link_url"))) {
                String link = intent.getStringExtra("deep_link_url");
                getDeepLinkingAction(link, Uri.parse(link), null);
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Opens the screen a link points to. The link is either an action name ("menu") or a URI
     * whose host is the action ("app://menu/12/345"); the path, or else the href query
     * parameter, becomes the link's href, and the intent's launch source its source.
     */
    public void getDeepLinkingAction(String link, Uri uri, Map<String, String> props) {
        if (StringUtils.isEmpty(link)) return;
        Link target = new Link();
        Uri parsed = Uri.parse(link);
        if (parsed.getScheme() != null && parsed.getHost() != null) {
            target.action = parsed.getHost();
            String path = parsed.getPath();
            target.href = path != null && path.startsWith("/") ? path.substring(1) : path;
        } else {
            target.action = link;
        }
        if (StringUtils.isEmpty(target.href) && uri != null && uri.isHierarchical()) {
            target.href = uri.getQueryParameter("href");
        }
        target.url = uri != null ? uri.toString() : link;
        // The screens a link opens read where it came from: a notification's launch_src, else a deep link.
        String launchSource = getIntent() != null ? getIntent().getStringExtra("launch_src") : null;
        target.source = StringUtils.isEmpty(launchSource) ? "deeplink" : launchSource;
        ArrayList<Link> links = new ArrayList<>();
        links.add(target);
        Util.openDeeplink(links, this, props != null ? props.get("title") : "");
    }

    public boolean checkIfDeeplinkBelongsToSingular(String link) {
        if (StringUtils.isEmpty(link)) return false;
        try {
            String host = Uri.parse(link).getHost();
            return host != null && host.endsWith(SINGULAR_LINK_HOST);
        } catch (Exception e) {
            return false;
        }
    }

    /** An attribution link carries the in-app link in its _dl (or _ddl) parameter; that one is opened. */
    public void handleSingularDeferredDeeplink(Intent intent) {
        if (intent == null || intent.getData() == null) return;
        Uri data = intent.getData();
        if (!checkIfDeeplinkBelongsToSingular(data.toString())) return;
        String target = data.getQueryParameter("_dl");
        if (StringUtils.isEmpty(target)) {
            target = data.getQueryParameter("_ddl");
        }
        if (!StringUtils.isEmpty(target)) {
            getDeepLinkingAction(target, Uri.parse(target), null);
        }
    }

    // ---------------------------------------------------------------- config, orders, offers

    /** Refreshes the app config; screenName is the screen that asked for it. */
    public void getConfigValues(String screenName) {
        DominosLog.logInfo(TAG, "config requested by " + screenName);
        GenericApiController.getInstance().fetchAppConfig(null);
    }

    /** Loads the ids of the products the user ordered before (used to mark them in the menu). */
    public void getPreviousOrderIds() {
        GenericApiController.getInstance().fetchPreviousOrderProducts();
    }

    /**
     * A coupon handed to the app from outside (autoapplycoupon) is made the selected deal once
     * and confirmed with a dialog.
     */
    public void showOfferAppliedDialog() {
        String coupon = PrefUtil.getString2(this, "intent_applied_coupon", "");
        if (StringUtils.isEmpty(coupon) || !isNotFinishing()) return;
        PrefUtil.setString(this, "pref_selected_deal_id", coupon);
        PrefUtil.setBoolean(this, "pref_cart_change", true);
        PrefUtil.remove2(this, "intent_applied_coupon");
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.coupon_applied))
                .setMessage(coupon)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Help for an order: a call to the store (phoneNumber) or else to the support number in the config. */
    public void openChatBot(String source, String storeOrderId, String orderId, String orderTime,
                            String screenName, String phoneNumber) {
        try {
            String number = phoneNumber;
            if (StringUtils.isEmpty(number)) {
                BaseConfigResponse config = Util.getCachedConfigResponse(this);
                number = config != null ? config.support : null;
            }
            EventBuilder.createNamed("helpClick")
                    .withEventCategory("Help")
                    .withEventAction(StringUtils.isEmpty(source) ? "Call" : source)
                    .withEventLabel(orderId)
                    .withScreenName(screenName)
                    .track();
            if (!StringUtils.isEmpty(number)) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Called when the screen comes back to the front and should re-read what may have changed
     * while it was away. What onResume re-reads needs nothing more, so by default there is nothing
     * to do; screens with more to refresh override it.
     */
    public void onRefresh() {
    }

    // ---------------------------------------------------------------- checkout

    /**
     * The checkout step once a delivery address is chosen: the order is confirmed for the address
     * (JSON of a MyAddress) and, once confirmed, payment opens. Failures are shown as alerts.
     */
    public void proceedWithAddressJson(String addressJson, UserDetail userDetail, String orderAmount, String advanceTime,
                                       boolean isBatchAPIEnable, int localityVisibility, boolean isSaveAddress,
                                       boolean hasFutureTime, boolean isLogin) {
        confirmOrder(addressJson, userDetail, orderAmount, advanceTime, isSaveAddress, "D");
    }

    /** The same step for a saved address. */
    public void proceedWithAddress(MyAddress address, UserDetail userDetail, String orderAmount, String advanceTime,
                                   int localityVisibility, boolean isSaveAddress, boolean hasFutureTime, boolean isLogin) {
        proceedWithAddressJson(Util.getGson().toJson(address), userDetail, orderAmount, advanceTime, false,
                localityVisibility, isSaveAddress, hasFutureTime, isLogin);
    }

    public void proceedWithDetails(MyAddress address, UserDetail userDetail, String orderAmount, String advanceTime,
                                   int localityVisibility, boolean isSaveAddress, boolean hasFutureTime, boolean isLogin) {
        proceedWithAddress(address, userDetail, orderAmount, advanceTime, localityVisibility, isSaveAddress, hasFutureTime, isLogin);
    }

    /** The pickup twin: the order is confirmed for the store of the address's city and locality. */
    public void preOrderApi(MyAddress address, UserDetail userDetail, String orderAmount, String advanceTime,
                            int localityVisibility, boolean isSaveAddress, boolean hasFutureTime, boolean isLogin) {
        confirmOrder(Util.getGson().toJson(address), userDetail, orderAmount, advanceTime, isSaveAddress, "P");
    }

    /**
     * POSTs the address, the store to look it up by (its coordinates for a delivery that has them,
     * else its city and area fields), the confirm-order request, isSaveAddress and the mobile as
     * customerId. A confirmed order's store and transaction are saved and SelectPaymentActivity
     * opens with them.
     */
    private void confirmOrder(String addressJson, UserDetail userDetail, String orderAmount, String advanceTime,
                              boolean isSaveAddress, String deliveryType) {
        if (!Util.isNetworkAvailable(this)) {
            DialogUtil.showMessage(getString(R.string.no_internet), this);
            return;
        }
        try {
            UserDetail details = userDetail != null ? userDetail : new UserDetail();
            if (!PrefUtil.getBoolean(this, "is_login", false)) {
                Util.saveUserDetails(this, "", "", "", details.mobile);
            }
            MyAddress address = Util.getGson().fromJson(addressJson, MyAddress.class);
            ConfirmOrderModel requestModel = confirmOrderModel(address, details, orderAmount, advanceTime, isSaveAddress, deliveryType);
            DialogUtil.showProgressDialog(this, true);
            ApiRequest apiRequest = confirmOrderApiRequest(addressJson, requestModel, isSaveAddress, new ResponseListener() {
                @Override
                public void onRecieve(Object obj) {
                    DialogUtil.hideProgressDialog();
                    BaseConfirmOrderModel model = (BaseConfirmOrderModel) obj;
                    if (model.errors != null) {
                        Util.showAlert(BaseActivity.this, model.errors.size() > 0 ? model.errors.get(0).getMessage() : "Please revisit your cart.",
                                model.errors.size() > 0 ? model.errors.get(0).header : null);
                    } else if (model.storeDetails == null || model.storeDetails.errors != null) {
                        if (model.storeDetails != null && model.storeDetails.errors.size() > 0)
                            Util.showAlert(BaseActivity.this, model.storeDetails.errors.get(0).getMessage(), model.storeDetails.errors.get(0).header);
                        else
                            Util.showAlert(BaseActivity.this, getString(R.string.text_store_not_available), null);
                    } else {
                        PrefUtil.put(BaseActivity.this, "address", model.storeDetails.displayAddress);
                        PrefUtil.put(BaseActivity.this, "pref_store_id", model.storeDetails.id);
                        PrefUtil.put(BaseActivity.this, "pref_advance_store_id", model.storeDetails.advanceOrderStoreId);
                        PrefUtil.put(BaseActivity.this, "pref_store_online_status", model.storeDetails.online);
                        if (model.confirmedOrder == null || model.confirmedOrder.errors != null) {
                            if (model.confirmedOrder != null && model.confirmedOrder.errors.size() > 0)
                                Util.showAlert(BaseActivity.this, model.confirmedOrder.errors.get(0).getMessage(), model.confirmedOrder.errors.get(0).header);
                            else
                                Util.showAlert(BaseActivity.this, "Please revisit your cart.", null);
                        } else if (!StringUtils.isEmpty(model.confirmedOrder.orderTransactionId)) {
                            PrefUtil.put(BaseActivity.this, "pref_user_mobile", details.mobile);
                            PrefUtil.put(BaseActivity.this, "pref_email", details.email);
                            PrefUtil.put(BaseActivity.this, "ordertransactionid", model.confirmedOrder.orderTransactionId);
                            if (model.addresses != null)
                                requestModel.address = model.addresses;
                            else
                                requestModel.address = address;
                            String confirmOrderJson = Util.getGson().toJson(requestModel);
                            PrefUtil.put(BaseActivity.this, "confirm_order_request", confirmOrderJson);
                            PrefUtil.put(BaseActivity.this, "pref_final_order_amount", orderAmount);
                            PrefUtil.put(BaseActivity.this, "pref_payment_url", model.confirmedOrder.paymentUrl);
                            startActivity(new Intent(BaseActivity.this, SelectPaymentActivity.class)
                                    .putExtra("ordertransactionid", model.confirmedOrder.orderTransactionId)
                                    .putExtra("page", "showPayment")
                                    .putExtra("price", orderAmount)
                                    .putExtra("confirm_order_request_json", confirmOrderJson)
                                    .putExtra("advanceTime", advanceTime)
                                    .putExtra("paymentUrl", model.confirmedOrder.paymentUrl));
                        }
                    }
                }

                @Override
                public void onErrorRecive(VolleyError volleyError, String errMessage, String header) {
                    DialogUtil.hideProgressDialog();
                    Util.showAlert(BaseActivity.this, errMessage, "Error");
                }
            });
            apiRequest.setShouldCache(false);
            RequestManager.add(apiRequest);
        } catch (Exception e) {
            DialogUtil.hideProgressDialog();
            DominosLog.logError(TAG, e.getMessage());
            Util.showAlert(BaseActivity.this, "Please revisit your cart.", null);
        }
    }

    /** The confirm-order request model: the address unless it is being saved, the advance time if any, the cart and its price. */
    protected ConfirmOrderModel confirmOrderModel(MyAddress address, UserDetail details, String orderAmount, String advanceTime,
                                                  boolean isSaveAddress, String deliveryType) {
        ConfirmOrderModel requestModel = new ConfirmOrderModel();
        if (!isSaveAddress)
            requestModel.address = address;
        if (!StringUtils.isEmpty(advanceTime))
            requestModel.advancedTime = advanceTime;
        requestModel.deliveryType = deliveryType;
        requestModel.cartId = Long.parseLong(PrefUtil.getString(this, "pref_cart_id", ""));
        if (!StringUtils.isEmpty(orderAmount)) {
            requestModel.price = Double.parseDouble(orderAmount);
        }
        requestModel.userDetails = details;
        return requestModel;
    }

    /**
     * The confirm-order POST: the address, the store to look it up by (its coordinates for a delivery that has them,
     * else its city and area fields), the request model, isSaveAddress and the mobile as customerId.
     */
    protected ApiRequest confirmOrderApiRequest(String addressJson, ConfirmOrderModel requestModel, boolean isSaveAddress,
                                             ResponseListener listener) throws JSONException {
        MyAddress address = Util.getGson().fromJson(addressJson, MyAddress.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("address", new JSONObject(addressJson));
        JSONObject store = new JSONObject();
        if ("D".equals(requestModel.deliveryType) && !StringUtils.isEmpty(address.latitude) && !StringUtils.isEmpty(address.longitude)) {
            store.put("latitude", address.latitude);
            store.put("longitude", address.longitude);
        } else {
            store.put("city", address.city);
            store.put("locality", address.city_region);
            store.put("sub_locality", address.area_level0);
            store.put("area1", address.area_level1);
            store.put("area2", address.area_level2);
        }
        store.put("addressRequired", true);
        jsonObject.put("store", store);
        jsonObject.put("confirmOrderRequest", new JSONObject(Util.getGson().toJson(requestModel)));
        jsonObject.put("isSaveAddress", isSaveAddress);
        jsonObject.put("customerId", requestModel.userDetails.mobile);
        Map<String, String> params = new HashMap<>();
        params.put("api_key", AppConstants.API_KEY);
        params.put("userId", PrefUtil.getString(this, "user_id", ""));
        params.put("storeId", PrefUtil.getString(this, "pref_store_id", ""));
        params.put("loggedInUser", PrefUtil.getBoolean(this, "is_login", false) + "");
        params.put("Accept-Encoding", "identity");
        String url = AppConstants.CONFIRM_ORDER_URL.replace("xxx", PrefUtil.getString(this, "user_id", ""));
        return new ApiRequest(this, 1, 14, url, params, jsonObject.toString(), BaseConfirmOrderModel.class, new ResponseListenerWrapper(listener));
    }

    /** Launches an activity for a result; the result goes to the callback given with that launch. */
    public static class ActivityLauncher {
        private final ActivityResultLauncher<Intent> launcher;
        private ActivityResultCallback<ActivityResult> pending;

        ActivityLauncher(AppCompatActivity activity) {
            launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                ActivityResultCallback<ActivityResult> callback = pending;
                pending = null;
                if (callback != null) {
                    callback.onActivityResult(result);
                }
            });
        }

        public void launch(Intent intent) {
            launch(intent, null);
        }

        public void launch(Intent intent, ActivityResultCallback<ActivityResult> callback) {
            pending = callback;
            launcher.launch(intent);
        }
    }
}
