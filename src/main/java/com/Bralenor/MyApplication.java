/*
 * Application subclass that sets up libraries at startup and holds process-wide state: cart
 * quantities, store and location data, screen names, experiment maps, and the LiveData that
 * screens observe. onCreate first sets the static instance, then the fetch flag, the timeout
 * handler, the LiveData and the callback maps, and only then registers the Foreground listener, so
 * later calls find these already created. In the device-location flow, clearSession marks a fetch
 * as running and asks for one fix, and the fix goes to fetchStoreByLocation, which queries the
 * store API and posts a LocationFetchStatus; setTooltipTimeout can end a fetch that takes too
 * long. foreground() and background() share preference timestamps so the home cache is wiped after
 * 30 minutes away. refreshCart rebuilds the quantity maps and price from the stored cart.
 */
package com.Bralenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.Controllers.StoreController;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activitylifecycle.ActivityLifecycleTracker;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.CartORM;
import com.Bralenor.database.NextGenHomeApiCacheORM;
import com.Bralenor.fcm.FcmNotificationHelper;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.BaseToppingMapResponse;
import com.Bralenor.models.CustomerIrctcDetail;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.OffersResponseData;
import com.Bralenor.models.cart.CartItemModel;
import com.Bralenor.models.crossSell.RecommendationSidesModel;
import com.Bralenor.models.next_gen_home.DataItem;
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse;
import com.Bralenor.receivers.InternetConnectionReceiver;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.AppLogger;
import com.Bralenor.utils.DeviceIdUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.DominosPreferences;
import com.Bralenor.utils.MiscFunctionsKt;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.interfaces.LocationStatusListener;
import com.Bralenor.utils.LocationUtil;
import com.google.android.gms.location.LocationResult;
import com.Bralenor.utils.location.LocationFetchError;
import com.Bralenor.utils.location.LocationFetchStatus;
import com.Bralenor.viewModel.base.SingleLiveEvent;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.bralenor.srilanka.R;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.google.gson.JsonObject;
import com.brisaro.xlabs.XLabsFacade;
import com.dravato.androidnetworking.ContextHolder;
import com.tiktok.TikTokBusinessSdk;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import net.khirr.library.foreground.Foreground;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Application-wide singleton. It holds the shared cart, store and location state and the LiveData
 * that screens observe. It also receives the Foreground callbacks foreground() and background() and the Maps
 * renderer callback.
 */
public class MyApplication extends HiltBaseApplication implements Foreground.Listener, OnMapsSdkInitializedCallback {
    /**
     * Tag for the errors this class catches and logs.
     */
    private final String logTag=MyApplication.class.getSimpleName();
    /**
     * Static, together with the evictor and database provider, so initVideoCache and getVideoCache
     * create them once per process and then hand back the same objects.
     */
    private static SimpleCache videoCache;
    private static StandaloneDatabaseProvider videoDatabaseProvider;
    private static LeastRecentlyUsedCacheEvictor videoCacheEvictor;
    /**
     * Main-thread handler created in onCreate. setTooltipTimeout posts the fetch timeout on it,
     * and resetLocationFetch drops everything queued on it, which cancels a pending timeout.
     */
    private Handler timeoutHandler;
    /**
     * Rebuilt by refreshCart from the stored cart: product id mapped to the total quantity over
     * every cart line of that product. The three cart map getters return this same map.
     */
    public HashMap<String, Integer> productQuantities = new HashMap<>();
    /**
     * Built like productQuantities, but it counts only cart lines whose menu item has a
     * freeCrustId.
     */
    public HashMap<String, Integer> freeCrustQuantities = new HashMap<>();
    /**
     * Assigned in onCreate, so getInstance() returns null before that point. Kotlin callers read
     * it as MyApplication.instance.
     */
    public static MyApplication instance;
    /**
     * refreshCart sets cartQuantity to the sum of qty over all cart lines. setCartQuantity and
     * setCartItemCount also post the new value to the matching LiveData.
     */
    public int cartQuantity, cartItemCount;
    public String selectedStoreId, lastScreenName;
    public String pendingValue;
    public boolean isWebSocketActive;
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public Long lastStoreTimestamp = 0L;
    public boolean isStoreOpen;
    public Long storeFetchDurationMs = 0L;
    /**
     * Created lazily by getDeliveryDistanceLiveData, which starts it at the current
     * deliveryDistance. setDeliveryDistance keeps the field and the LiveData in step.
     */
    private MutableLiveData<Double> deliveryDistanceLiveData;
    public double deliveryDistance;
    /**
     * Status of the device-location fetch, written only through postLocationFetchStatus. It is
     * created in initLiveData, so it is null until onCreate has run.
     */
    private MutableLiveData<LocationFetchStatus> locationFetchStatusLiveData;
    /**
     * One-shot channel for the IP-based store lookup. fetchStoreByLocation posts IP results here
     * and device results to locationFetchStatusLiveData.
     */
    private SingleLiveEvent<LocationFetchStatus> locationFetchEvent;
    private MutableLiveData<DataItem> homeDataItemLiveData;
    public DataItem homeDataItem;
    private MutableLiveData<Integer> cartQuantityLiveData;
    private MutableLiveData<Integer> cartItemCountLiveData;
    /**
     * Static maps, created as ConcurrentHashMap in onCreate before the Foreground listener is
     * added. foreground() fetches the language file while apiCallbacks is empty.
     */
    public static Map<String, String> apiCallbacks, pendingApiCallbacks, sessionCallbacks;
    public int pendingRequestCount = 0;
    public Long lastApiTimestamp = 0L;
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    public boolean isLocationRequested = false;
    public Long lastLocationTimestamp = 0L;
    /**
     * CopyOnWriteArrayList, so iterating it (as adjustLocationToSavedAddress does on a copy) never
     * throws ConcurrentModificationException when another thread changes the list.
     */
    public CopyOnWriteArrayList<MyAddress> savedAddresses = new CopyOnWriteArrayList<>(), addressHistory = new CopyOnWriteArrayList<>();
    public String selectedAddressId = "", selectedOutletName="";
    public String currentStoreId = "";

    public boolean isLocationSearchActive = false, isInBackground, isForeground;
    /**
     * True while a device-location fetch runs. clearSession sets it and resetFetchingFlag clears
     * it. Store results, the timeout and isLocationTooltipEnabled read it, so results that arrive
     * after a fetch has ended are ignored.
     */
    private AtomicBoolean fetchingFlag;
    public boolean isCartSyncing;
    public boolean isCartSynced = false, isDelivery;
    public boolean isHomeLoaded = false;
    public boolean isNetworkAvailable = true;
    public boolean shouldShowSplash = true;
    public boolean shouldRefreshHome = true;
    public String couponCode = "";
    public String selectedDeliveryTime = "";
    public String orderNote = "";
    /**
     * Set by refreshCart from the "cart_price" preference; a blank preference gives 0.
     */
    public float cartPrice;
    public boolean isCartLoaded = false;
    public PersonalizedDataResponse personalizedData = null;
    public List<MenuItemModel> menuItems = new ArrayList<>();
    public boolean isOrderPlaced = false;
    public boolean isLoyaltyEnrolled = false;
    public boolean isGuestCheckout = false;
    public boolean isCustomerLocationValid = true;
    public boolean isMenuLoaded = false;
    public HashMap<Integer, Boolean> cartItemFlags = new HashMap<>();
    public Boolean isPaymentPendingCache = false;
    public boolean isPaymentPending = false;
    public int retryCount = 0;
    public boolean isFirstLaunch = true;
    public boolean isCouponApplied = false;
    public HashMap<String, ArrayList<MenuItemModel>> menuItemsByCategory;
    public BaseToppingMapResponse toppingMap;
    /**
     * Written only through setFirebaseState, which ignores null. getOfferDisplayMode turns it into
     * a display mode.
     */
    private FirebaseState.CouponVisibilityState firebaseState;
    public HashSet<String> visitedScreens = new HashSet<>();
    /**
     * Set by setCurrentActivity and by AppLifecycleObserver on every resume. It goes back to null
     * when that same activity is destroyed.
     */
    public AppCompatActivity currentActivity;
    public boolean isActivityVisible;
    public BaseConfigResponse configResponse = null;
    public Uri deepLinkUri;
    public boolean isSplashDone = false;
    public boolean isAppForeground;
    public boolean isTrackingEnabled = false;
    public boolean isWebViewOpen = false;
    public boolean isAddressVerified = false;
    public HashMap<String, String> storeCodeMap = new HashMap<>();
    public boolean isNotificationEnabled = true;
    public String lastLoggedPhone;
    public Long lastCartTimestamp = 0L;
    public Long lastSyncTime = 0L;
    public boolean isUpdateAvailable = false;
    private MutableLiveData<Boolean> storeOpenLiveData;
    private MutableLiveData<OffersResponseData> offersLiveData;
    public String bootstrapToken, lastTokenValue;
    public Boolean isReferralValid = false;
    public String currentCouponCode = "";
    public boolean isPromoApplied = false;
    public HashMap<String, Integer> itemQuantities = new HashMap<>();
    public boolean isLocationPermitted = true;
    public String pendingAddressId = "";
    public Boolean isLoggedInCache = false;
    public CustomerIrctcDetail customerIrctcDetail;
    public LatLng lastLatLng;
    public ArrayList<String> recentAddressIds = new ArrayList<>();
    public ArrayList<String> recentSearches;
    public OffersResponseData offers;
    /**
     * Screen names the analytics events carry. selectedAddressId holds the current screen;
     * previousScreenName, previousScreen, lastScreen and lastScreenName the screen the user came
     * from; screenSource and sourceScreen the screen that started a flow.
     */
    public String previousScreenName = "", previousScreen = "", currentScreenName = "", currentScreen = "",
            analyticsScreenTitle = "", screenName = "", mScreenName = "", screenSource = "", sourceScreen = "",
            lastScreen = "", destinationScreen = "", entryScreen = "", paymentSourceScreen = "",
            navigationSource = "", trackingSource = "";
    public static boolean showPendingPopup, isLocationObserverAdded;
    public boolean isVwoLoaded, isAppUpdateCheckPending, reloadHomePending, showComboNudge, resetSavedState;
    public boolean edvMixMatchEnabled, crossSellEnabled, personalisationEnabled, contactLessEnabled, isZeroContactDelivery;
    public boolean isManualDiscovery, isLocationUndetected, isPersonalizedEligible, skipIpLocationFetch, ipLocationHandled;
    public boolean isLocationReady, showPotpStrip, isLocalPaymentOptionSelected, paymentFailed, paymentSuccess;
    public JSONObject paymentResponseJson;
    public Object lastSubmitOrderData;
    public Boolean oodaFlag;
    public List<MenuItemModel> crossSellData;
    public List<RecommendationSidesModel> recommendationSides;
    /** Personalised items by category id; "-1" holds the items for every category. */
    public HashMap<String, ArrayList<MenuItemModel>> categoryPriorityMap = new HashMap<>();
    /** Experiment variants from the server; they override the app's own in the order's test variants. */
    public HashMap<String, String> experimentOverrides = new HashMap<>();
    public HashMap<String, Integer> festiveBannerLottieRepeatCount = new HashMap<>();
    public HashMap<Integer, Boolean> isTop10AtInitialPosition = new HashMap<>();
    public HashSet<String> trackedItems = new HashSet<>();
    public MutableLiveData<Boolean> menuSaved = new MutableLiveData<>();
    public String lastPaymentOption, dominosWalletBalance, upsellItemTitle, ruleApiAutoCoupon, abExperiments, welcomeOfferUrl,
            userFrequency, storeName, selectedCategoryName, recommendationModelId, genericOfferJson, mUnserviceableData;
    public String defaultCategoryName = "", defaultItemType = "";
    public int recommendationRetryCount, freePizzaCount, apiRetryCount;
    public long leftNavTime;
    public double loyaltyBalance;

    /**
     * Creates the cache on demand if it does not exist yet. It returns the static instance that
     * onCreate's initVideoCache normally creates.
     */
    public SimpleCache getVideoCache() {
        if (videoCache == null) {
            initVideoCache();
        }
        return videoCache;
    }

    private void placeholderSetup() {
    }


    /**
     * Starts the notification helper on a one-thread executor, so onCreate does not wait for it to
     * finish.
     */
    private void registerFcm(){

        ExecutorService executorService = Executors.newSingleThreadExecutor();

        executorService.execute(()->FcmNotificationHelper.initMoengage(MyApplication.this));

        // shutdown() refuses new tasks but lets the queued init run to the end, after which the
        // thread exits.
        executorService.shutdown();

    }

    /**
     * Builds the TikTok Business SDK config from the application context, the two app ids and
     * getTikTokLogLevel, then starts the SDK with it.
     */
    private void initTikTok() {
        TikTokBusinessSdk.TTConfig config = new TikTokBusinessSdk.TTConfig(getApplicationContext())
                .setAppId("com.example.app")
                .setTTAppId("YOUR_TIKTOK_APP_ID")
                .setLogLevel(getTikTokLogLevel());

        TikTokBusinessSdk.initializeSdk(config);
    }

    /**
     * Always NONE, so the SDK writes no log output.
     */
    public TikTokBusinessSdk.LogLevel getTikTokLogLevel() {
        return TikTokBusinessSdk.LogLevel.NONE;
    }

    private void initXLabs() {
        XLabsFacade.setup(this, 1);
    }

    /**
     * postValue can be called from any thread, and observers get the value on the main thread. If
     * two posts happen before the main thread runs, observers see only the last one.
     */
    private void postLocationFetchStatus(LocationFetchStatus status){
        locationFetchStatusLiveData.postValue(status);
    }

    /**
     * Routes view inflation through a Calligraphy interceptor. Text views that set no fontPath
     * attribute get the default font path from the font_roboto_regular string resource.
     */
    private void initViewPump() {
        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(new CalligraphyInterceptor(
                                        new CalligraphyConfig.Builder()
                                                .setDefaultFontPath(getResources().getString(R.string.font_roboto_regular))
                                                .setFontAttrId(R.attr.fontPath)
                                                .build()
                                )
                        )
                        .build()
        );
    }

    private void placeholderInit() {
    }

    /**
     * Fills currentStoreId with the stored GA client id and fetches a new one when the stored
     * value is blank. An exception is logged and leaves whatever value was read so far.
     */
    private void restoreCurrentStoreId(){
        try {
            currentStoreId = Util.readGaClientId(getApplicationContext());
            if (StringUtils.isBlank(currentStoreId))
                currentStoreId = Util.fetchGaClientId(getApplicationContext());
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Returns the instance that onCreate stores, so it is null before onCreate. The lock covers
     * only this read.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * Creates the evictor, the database provider and the cache, each only if it is still null.
     * Files go in cacheDir/videos. The LRU evictor removes the least recently used entries once
     * the cache grows past 20*1024*1024 = 20,971,520 bytes (20 MiB).
     */
    private void initVideoCache() {
        if (videoCache == null) {
            if (videoCacheEvictor == null) {
                videoCacheEvictor = new LeastRecentlyUsedCacheEvictor(20 * 1024 * 1024);
            }

            if (videoDatabaseProvider == null) {
                videoDatabaseProvider = new StandaloneDatabaseProvider(this);
            }

            File videoCacheDir = new File(this.getCacheDir(), "videos");
            // The result of mkdir is not checked. It returns false when the folder already exists,
            // which is the normal case after the first launch.
            videoCacheDir.mkdir();

            videoCache = new SimpleCache(videoCacheDir, videoCacheEvictor, videoDatabaseProvider);
        }
    }

    /**
     * Lazy: the first call creates the LiveData with the current deliveryDistance as its value,
     * and later calls return that same object.
     */
    public MutableLiveData<Double> getDeliveryDistanceLiveData() {
        if (deliveryDistanceLiveData == null) {
            deliveryDistanceLiveData = new MutableLiveData<>(deliveryDistance);
        }
        return deliveryDistanceLiveData;
    }

    /**
     * Always replaces the two location holders. The other holders come from the lazy getters,
     * which keep any instance (and its observers) that already exists.
     */
    public void initLiveData(){
        locationFetchStatusLiveData = new MutableLiveData<>();
        locationFetchEvent=new SingleLiveEvent<LocationFetchStatus>();
        cartQuantityLiveData = getCartQuantityLiveData();
        deliveryDistanceLiveData = getDeliveryDistanceLiveData();
        cartItemCountLiveData = getCartItemCountLiveData();
        storeOpenLiveData = getStoreOpenLiveData();
        offersLiveData = getOffersLiveData();
    }


    /**
     * Marks the cart as loaded and, when a train store id is stored, starts an asynchronous
     * topping map fetch. It then rebuilds the quantity maps, cartQuantity and cartPrice
     * synchronously from the stored cart.
     */
    public void refreshCart() {
        isCartLoaded = true;
        try {
            // The topping fetch is sent only when irctc_store_id holds a non-blank value.
            if (!StringUtils.isBlank(PrefUtil.getString(MyApplication.this,"irctc_store_id",""))){
                // Picks the store id that replaces "xxx" in the toppings URL: irctc_store_id when
                // isDeliverOnTrain is true, otherwise pref_store_id. For example, with
                // isDeliverOnTrain false the URL uses pref_store_id, even though irctc_store_id is
                // what let the fetch happen.
                String url = PrefUtil.getBoolean2(this,"isDeliverOnTrain",false)? Constants.TOPPINGS_DATA_URL.replace("xxx", PrefUtil.getString(MyApplication.this,"irctc_store_id","")): Constants.TOPPINGS_DATA_URL.replace("xxx", PrefUtil.getString(MyApplication.this,"pref_store_id",""));
                Map<String, String> headers = new HashMap<>();
                headers.put("api_key",Constants.HOST_NAME);
                Call<BaseToppingMapResponse> toppingCall = API.menuItemService(true, true).fetchToppingMap(Util.buildRequestHeaders(headers,true),url,"force_cache_response");
                toppingCall.enqueue(new ResponseCallback<BaseToppingMapResponse>(toppingCall) {
                    @Override
                    public void onError(BaseResponseModel baseResponseModel) {

                    }

                    @Override
                    public void onSuccess(Response<BaseToppingMapResponse> response) {
                        // Only a null Response is skipped. A response with a null body sets
                        // toppingMap to null.
                        if (response != null){
                            MyApplication.getInstance().toppingMap = response.body();
                        }
                    }
                });
            }
        }catch (Exception e){
            DominosLog.logError(logTag, e.getMessage());
        }
        // The cart is read right after the fetch is queued, without waiting for it. The try/catch
        // above covers only the topping fetch, not this rebuild.
        List<CartItemModel> cartItems = CartORM.loadCartItems(this);
        int totalQty = 0;
        productQuantities.clear();
        freeCrustQuantities.clear();

        // Example: lines {A qty 2, A qty 1, B qty 3} give productQuantities {A:3, B:3} and
        // cartQuantity 6.
        for (CartItemModel item : cartItems) {
            totalQty += item.qty;
            int currentQty = (productQuantities.get(item.productId)!=null)? productQuantities.get(item.productId)+item.qty:item.qty;
            productQuantities.put(item.productId, currentQty);
        }

        cartQuantity = totalQty;

        for (CartItemModel model: cartItems){
            // Every cart line must have a non-null menuItemModel here. Only lines with a
            // freeCrustId are counted.
            if (model.menuItemModel.freeCrustId != null){
                int currentQty = (freeCrustQuantities.get(model.productId)!=null)? freeCrustQuantities.get(model.productId)+model.qty:model.qty;
                freeCrustQuantities.put(model.productId, currentQty);
            }
        }

        // A stored price that is not a number throws NumberFormatException out of refreshCart,
        // after the maps are already rebuilt.
        cartPrice = !StringUtils.isBlank(PrefUtil.getString(getInstance(), "cart_price", ""))? Float.parseFloat(PrefUtil.getString(getInstance(),"cart_price","")):0F;
    }

    /**
     * Snaps the location to a matching saved address, sends its coordinates to the store API and
     * posts the outcome. IP lookups go to the one-shot event and device fixes to the status
     * LiveData. storeFetchDurationMs records how long the round trip took.
     */
    public void fetchStoreByLocation(Location location, boolean isLocationViaIp) {

        // adjustLocationToSavedAddress may change the coordinates of the Location object passed
        // in, not a copy.
        Location adjustedLocation = adjustLocationToSavedAddress(location);
        // Start time used to compute storeFetchDurationMs when the reply arrives.
        Long couponStartTime = System.currentTimeMillis();

        JsonObject bodyParam = new JsonObject();
        try {
            bodyParam.addProperty("latitude", adjustedLocation.getLatitude());
            bodyParam.addProperty("longitude", adjustedLocation.getLongitude());
            bodyParam.addProperty("addressRequired", Boolean.TRUE);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }

        // For a device fix, nothing is sent unless a fetch is still flagged as running, for
        // example after a timeout or reset has ended it.
        if (!isLocationViaIp){
            if(!isLocationFetching()){
                return;
            }

            // With no network the fetch is reset and failure is posted, but the request is still
            // sent. Because the flag is now clear, a later success is not posted, while a failure
            // posts LOCATION_FETCH_API_FAILURE.
            if (!Util.isNetworkAvailable(this)){
                resetLocationFetch();
                postLocationFetchStatus(LocationFetchStatus.failure(LocationFetchError.LOCATION_FETCH_FAILURE));
            }
        }

        Map<String, String> extras = new HashMap<>();
        // Sends the loyalty-enabled flag as an extra request parameter.
        extras.put("getStoreLoyaltyProgramCode", MiscFunctionsKt.getLoyaltyEnabledFlag());

        StoreController storeController = new StoreController(this);
        storeController.fetchStores(Constants.STORES_URL, bodyParam, extras, new StoreController.StoreCallback() {
            @Override
            public void onSuccess(Object responseData) {
                storeFetchDurationMs = System.currentTimeMillis() - couponStartTime;
                BaseStoreResponse baseResponse = (BaseStoreResponse) responseData;
                // A store counts as found only when data and its id are both non-null; anything
                // else takes the not-available branch.
                if (baseResponse.data != null && baseResponse.data.id != null) {
                    // The EDV flag is saved before the running-fetch check, so it is stored even
                    // when the device fetch has already ended.
                    DominosPreferences.getShared().putBoolean("PREF_EDV_ENABLE", baseResponse.data.edvEnable);
                    // For device fixes, a reply that arrives after the fetch ended is dropped. IP
                    // replies are always posted.
                    if (isLocationViaIp || isLocationFetching()){
                        resetLocationFetch();
                        if (isLocationViaIp){
                            EventBuilder.createNamed("Location_Fetch_From_IP")
                                    .withEventCategory("Location Fetch From IP")
                                    .withEventAction("Location - Able to Fetch")
                                    .withEventLabel("Store - Available")
                                    .withDefaults()
                                    .track();
                            DominosLog.logError("IP Location","LOCATION_FETCH_SUCCESS_VIA_IP");
                            JFlEvents.getInstance().getGeneralEvents()
                                    .setCategory("Location Fetch From IP")
                                    .setAction("Location - Able to Fetch")
                                    .setLabel("Store - Available")
                                    .send("Location_Fetch_From_IP");
                            postLocationFetchEvent(LocationFetchStatus.success(adjustedLocation, baseResponse,LocationFetchError.LOCATION_FETCH_SUCCESS_VIA_IP));
                        } else {
                            postLocationFetchStatus(LocationFetchStatus.success(adjustedLocation, baseResponse,LocationFetchError.LOCATION_FETCH_SUCCESS));
                        }
                    }

                }else {
                    // The IP path never sets fetchingFlag, so only the device path resets it here.
                    if (isLocationViaIp){
                        EventBuilder.createNamed("Location_Fetch_From_IP")
                                .withEventCategory("Location Fetch From IP")
                                .withEventAction("Location - Able to Fetch")
                                .withEventLabel("Store - Not Available")
                                .withDefaults()
                                .track();
                        DominosLog.logError("IP Location","LOCATION_FETCH_API_FAILURE");
                        postLocationFetchEvent(LocationFetchStatus.failure(LocationFetchError.LOCATION_FETCH_API_FAILURE));
                    }else {
                        resetLocationFetch();
                        postLocationFetchStatus(LocationFetchStatus.failure(LocationFetchError.LOCATION_FETCH_API_FAILURE));

                    }
                }
            }

            @Override
            public void onFailure(BaseResponseModel errorModel, String message, String errorTitle) {
                // Any request failure marks the customer location invalid on both paths. A success
                // does not set it back to true.
                isCustomerLocationValid = false;
                if (isLocationViaIp){
                    EventBuilder.createNamed("Location_Fetch_From_IP")
                            .withEventCategory("Location Fetch From IP")
                            .withEventAction("Location - Able to Fetch")
                            .withEventLabel("Store - Not Available")
                            .withDefaults()
                            .track();
                    JFlEvents.getInstance().getGeneralEvents()
                            .setCategory("Location Fetch From IP")
                            .setAction("Location - Able to Fetch")
                            .setLabel("Store - Not Available")
                            .send("Location_Fetch_From_IP");
                    DominosLog.logError("IP Location","LOCATION_FETCH_API_FAILURE");
                    postLocationFetchEvent(LocationFetchStatus.failure(LocationFetchError.LOCATION_FETCH_API_FAILURE));
                }else {
                    resetLocationFetch();
                    postLocationFetchStatus(LocationFetchStatus.failure(LocationFetchError.LOCATION_FETCH_API_FAILURE));
                }
            }
        });
    }

    /**
     * Clears the running flag and removes every pending callback and message on timeoutHandler
     * (the null token matches them all). This cancels any timeout posted by setTooltipTimeout.
     */
    private void resetLocationFetch(){
        resetFetchingFlag();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Starts a fresh device-location fetch: any earlier one is dropped, the fetch is marked in
     * progress, LOCATION_FETCH_LOADING is posted and a single fix is asked for, which goes on to
     * fetchStoreByLocation. Without permission LOCATION_PERMISSION_NOT_GRANTED is posted, with
     * the location provider off LOCATION_FETCH_FAILURE.
     */
    public void clearSession() {
        // Cancels the previous fetch and its timeout first, so an old timeout cannot end this new
        // fetch.
        resetLocationFetch();
        fetchingFlag.set(true);
        postLocationFetchStatus(LocationFetchStatus.failure(LocationFetchError.LOCATION_FETCH_LOADING));
        // Only three callbacks act: a result, a disabled provider or a denied permission. A result
        // with no last location leaves the fetch running until a timeout or another call ends it.
        LocationUtil.requestLocationUpdates(0, null, this, new LocationStatusListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
            }

            @Override
            public void onLocationCallBackResult(LocationResult result, int reqCode) {
                if (result != null && result.getLastLocation() != null) {
                    fetchStoreByLocation(result.getLastLocation(), false);
                }
            }

            @Override
            public void onLastLocationUpdate(Location location) {
            }

            @Override
            public void onProviderDisabled(int reqCode) {
                resetLocationFetch();
                postLocationFetchStatus(LocationFetchStatus.failure(LocationFetchError.LOCATION_FETCH_FAILURE));
            }

            @Override
            public void onPermissionDenied(int reqCode) {
                resetLocationFetch();
                postLocationFetchStatus(LocationFetchStatus.failure(LocationFetchError.LOCATION_PERMISSION_NOT_GRANTED));
            }

            @Override
            public void onPermissionGranted(int reqCode) {
            }
        });
    }

    /** The location tooltip's timeout applies only while a device-location fetch is running. */
    public boolean isLocationTooltipEnabled() {
        return isLocationFetching();
    }

    /**
     * If the running fetch has found no store within timeoutMs, it is dropped and
     * LOCATION_FETCH_TIMEOUT is posted.
     */
    public void setTooltipTimeout(int timeoutMs) {
        // timeoutHandler exists only after onCreate. The check inside makes a late timeout do
        // nothing once a result has reset the flag. For example, setTooltipTimeout(10000) posts
        // LOCATION_FETCH_TIMEOUT 10 s later only if the fetch is still flagged as running.
        timeoutHandler.postDelayed(() -> {
            if (isLocationFetching()) {
                resetLocationFetch();
                postLocationFetchStatus(LocationFetchStatus.failure(LocationFetchError.LOCATION_FETCH_TIMEOUT));
            }
        }, timeoutMs);
    }

    public boolean isLocationFetching(){
        return fetchingFlag.get();
    }

    public void resetFetchingFlag() {
        fetchingFlag.set(false);
    }

    /**
     * Used for IP-lookup results; device-fetch results use postLocationFetchStatus instead.
     */
    public void postLocationFetchEvent(LocationFetchStatus status){
        locationFetchEvent.postValue(status);
    }

    /**
     * The field changes at once, while observers get the value later through postValue on the main
     * thread.
     */
    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity = cartQuantity;
        MutableLiveData<Integer> liveData = getCartQuantityLiveData();
        liveData.postValue(cartQuantity);
    }

    public void setOffers(OffersResponseData offers){
        this.offers = offers;
        MutableLiveData<OffersResponseData> liveData = getOffersLiveData();
        liveData.postValue(offers);
    }

    public void setFirebaseState(FirebaseState.CouponVisibilityState state) {
        if (state == null) {
            return; // prevent setting null
        }
        this.firebaseState = state;
    }

    /**
     * The listener is a single static field, so only the last activity or listener set receives
     * connectivity changes.
     */
    public void setInternetConnectionListener(InternetConnectionReceiver.NetworkConnectionListener listener) {
        InternetConnectionReceiver.listener = listener;
    }

    public void setCartItemCount(int cartItemCount) {
        this.cartItemCount = cartItemCount;
        MutableLiveData<Integer> liveData = getCartItemCountLiveData();
        liveData.postValue(cartItemCount);
    }

    /**
     * A null distance is ignored, and the field and LiveData keep their old values.
     */
    public void setDeliveryDistance(Double deliveryDistance) {
        if (deliveryDistance == null) {
            return;
        }

        this.deliveryDistance = deliveryDistance;

            MutableLiveData<Double> liveData = getDeliveryDistanceLiveData();
            liveData.postValue(deliveryDistance);

    }

    // Called when the app comes into the foreground.
    @Override
    public void foreground() {
        // The config reload runs asynchronously; configResponse is replaced from the cache only
        // when the callback runs.
        GenericApiController.getInstance().fetchAppConfig(() -> {
            configResponse = Util.getCachedConfigResponse(MyApplication.getInstance());
        });
        AppLogger.Companion.logInfo("app-configHit","api hit due to app coming into foreground");
        long cacheResetTimeStamp = PrefUtil.getLong2(this, "pref_timestamp_nextgen_cache_reset",0L);
        // background() stores the time the app left. If that was more than 30*60*1000 = 1,800,000 ms (30
        // minutes) ago, the home cache is wiped. A stored 0 means no time was recorded. The
        // timestamp is zeroed first so a second call does not wipe the cache again.
        if (cacheResetTimeStamp != 0L && (System.currentTimeMillis()-cacheResetTimeStamp) > (30*60*1000)) {
            PrefUtil.setLong(this, "pref_timestamp_nextgen_cache_reset", 0L);
            NextGenHomeApiCacheORM.deleteAllData();
        }

        // Fetches the language file when no API callbacks are recorded; see
        // refreshApiControllerIfEmpty.
        refreshApiControllerIfEmpty();
        // Written on each return to the foreground; background() removes it again.
        PrefUtil.setLong(getInstance(), "app_launch_time", System.currentTimeMillis());
        // isDelivery is restored from preferences here because background() sets it to false.
        isDelivery = PrefUtil.getBoolean2(this, "pref_is_delivery", false) ? true : false;
        isForeground = true;
        isAppForeground = true;


        try {
            EventBuilder.createNamed(GtmConstants.APP_FOREGROUND_EVENT)
                    .withEventCategory(GtmConstants.APP_FOREGROUND_CATEGORY)
                    .withEventAction(GtmConstants.APP_FOREGROUND_ACTION)
                    .track();
            JFlEvents.getInstance().getGeneralEvents()
                    .setCategory(GtmConstants.APP_FOREGROUND_CATEGORY)
                    .setAction(GtmConstants.APP_FOREGROUND_ACTION)
                    .send(GtmConstants.APP_FOREGROUND_EVENT);
            String pref_store_id = PrefUtil.getString(getInstance(), "pref_store_id", "");
            EventBuilder.createNamed("App Open")
                    .withObjectAttribute("Address Set", !StringUtils.isBlank(pref_store_id))
                    .withObjectAttribute("Logged In User", PrefUtil.getBoolean2(getInstance(), "is_login", false))
                    .build();
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Does nothing while apiCallbacks is null, which is the case before onCreate creates it.
     */
    private void refreshApiControllerIfEmpty() {
        if (apiCallbacks != null && apiCallbacks.size() == 0) {
            GenericApiController.getInstance().fetchLanguageFile();
        }
    }


    public void placeholderAction(){
    }

    // Called when the app goes into the background.
    @Override
    public void background() {
        // Stores the timestamps that foreground() compares against its 30-minute limit. It also removes the
        // app_launch_time that foreground() wrote.
        isDelivery = false;
        isForeground = false;
        isInBackground = false;
        PrefUtil.setLong(this, "pref_timestamp_nextgen_cache_reset", System.currentTimeMillis());
        PrefUtil.setLong(this, "pref_timestamp_store_id_set", System.currentTimeMillis());
        PrefUtil.remove2(getInstance(), "app_launch_time");
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        // Check the value of the renderer (this is either LATEST or LEGACY).
        switch (renderer) {
            case LATEST:
                DominosLog.logError("MapsDemo", "The latest version of the renderer is used.");
                break;
            case LEGACY:
                DominosLog.logError("MapsDemo", "The legacy version of the renderer is used.");
                break;
        }
    }


    /**
     * Runs at most once per install. It returns early when pref_checkedInstallReferrer is set, and
     * that preference is written only after an OK reply, so FEATURE_NOT_SUPPORTED,
     * SERVICE_UNAVAILABLE or a RemoteException lead to another try on the next launch.
     */
    void checkInstallReferrer() {
        try {
            if (PrefUtil.getBoolean2(getInstance(), "pref_checkedInstallReferrer", false))
                return;
            // The client is built on the calling thread, while the connection is started on a new
            // single-thread executor.
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    readInstallReferrer(referrerClient);
                }
            });

        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Order matters: instance is set first so the helpers called below can use getInstance(), and
     * the location state exists before anything can start a fetch.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DeviceIdUtil.INSTANCE.getDeviceId(this);
        registerFcm();
        registerActivityLifecycleCallbacks(new AppLifecycleObserver());
        ActivityLifecycleTracker.INSTANCE.register(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ContextHolder.setContext(getApplicationContext());
        // fetchingFlag and timeoutHandler are used without null checks by clearSession,
        // setTooltipTimeout and the store callbacks, so they must exist before any screen starts a
        // fetch.
        this.fetchingFlag= new AtomicBoolean(false);
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        initLiveData();
        com.payu.india.Payu.Payu.setInstance(this);
        initXLabs();
        initViewPump();
        recentSearches = new ArrayList<>();

        // Created before the Foreground registration below, because foreground() reads apiCallbacks.
        apiCallbacks = new ConcurrentHashMap<>();
        pendingApiCallbacks = new ConcurrentHashMap<>();
        sessionCallbacks = new ConcurrentHashMap<>();

        // From here on, Foreground calls foreground() and background() when the app changes
        // visibility.
        Foreground.Companion.init(this);
        Foreground.Companion.addListener(this);

        placeholderSetup();
        restoreCurrentStoreId();

        // Check Install Referrer from Playstore to track campaigns
        checkInstallReferrer();
        placeholderInit();
        // Creates the video cache eagerly; getVideoCache would otherwise create it on first use.
        initVideoCache();
        initTikTok();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on devices the listener stays
        // registered until the process ends.
        Foreground.Companion.removeListener(this);
    }

    /**
     * The setup result arrives through the listener. On OK it reads the referrer, passes it on,
     * records that the check is done and closes the connection.
     */
    void readInstallReferrer(InstallReferrerClient referrerClient) {
        try {
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.
                            ReferrerDetails response = null;
                            try {
                                response = referrerClient.getInstallReferrer();
                            } catch (RemoteException e) {
                                // Returns without setting the preference, so the referrer is read
                                // again on the next launch.
                                DominosLog.logError(logTag, e.getMessage());
                                return;
                            }
                            String referrer = response.getInstallReferrer();

                            // The referrer is passed on before the done flag is saved.
                            deliverInstallReferrer(referrer);
                            PrefUtil.setBoolean(getInstance(), "pref_checkedInstallReferrer", true);

                            // End the connection
                            referrerClient.endConnection();
                            break;
                        // These replies leave the preference unset, so checkInstallReferrer tries
                        // again on the next launch.
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });

        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * On the main thread, hands the referrer to the Tag Manager InstallReferrerReceiver as a
     * com.android.vending.INSTALL_REFERRER intent carrying it in the "referrer" extra, the same
     * way the store broadcast delivers it.
     */
    private void deliverInstallReferrer(final String referrer) {
        try {
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    CampaignTrackingReceiver receiver = new InstallReferrerReceiver();
                    Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                    intent.putExtra("referrer", referrer);
                    receiver.onReceive(getApplicationContext(), intent);
                }
            });
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    public LiveData<LocationFetchStatus> getLocationFetchStatusLiveData() {
            return locationFetchStatusLiveData;
    }

    /**
     * When the cached config has a positive latLonAccuracy, this replaces the coordinates with
     * those of the first saved address that checkIfNewLocationNotMatchesSavedAddress treats as a
     * match. With no config, a zero accuracy, no match or an exception, the location is returned
     * as received.
     */
    private Location adjustLocationToSavedAddress(Location location) {
        try {
            BaseConfigResponse config = Util.getCachedConfigResponse(getInstance());
            if (config == null || config.latLonAccuracy <= 0) return location;

            // Iterates over a copy, so changes made to savedAddresses elsewhere do not affect this
            // loop.
            CopyOnWriteArrayList<MyAddress> savedAddresses = new CopyOnWriteArrayList<>(getInstance().savedAddresses);

            for (MyAddress address : savedAddresses) {
                // Addresses without valid latitude and longitude strings are skipped.
                if (!StringUtils.isValid(address.latitude) || !StringUtils.isValid(address.longitude)) continue;

                if (BaseActivity.checkIfNewLocationNotMatchesSavedAddress(
                        String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()),
                        address)) {
                    continue;
                }

                location.setLatitude(Double.valueOf(address.latitude));
                location.setLongitude(Double.valueOf(address.longitude));
                break;
            }
        } catch (Exception ignored) {
            // safe fallback
        }

        return location;
    }

    public MutableLiveData<DataItem> getHomeDataItemLiveData() {
        if (homeDataItemLiveData == null) {
            homeDataItemLiveData = new MutableLiveData<>(homeDataItem);
        }
        return homeDataItemLiveData;
    }

    /**
     * Replaces a null value with "" so callers always get a non-null string.
     */
    public String getSelectedAddressId() {
        if (selectedAddressId == null) {
            selectedAddressId = "";
        }
        return selectedAddressId;
    }

    public MutableLiveData<Boolean> getStoreOpenLiveData() {
        if (storeOpenLiveData == null) {
            storeOpenLiveData = new MutableLiveData<>(isStoreOpen);
        }
        return storeOpenLiveData;
    }

    /**
     * Like the other lazy getters, the first call creates the LiveData seeded with the current
     * field value, and later calls return the same object.
     */
    public MutableLiveData<Integer> getCartQuantityLiveData() {
        if (cartQuantityLiveData == null) {
            cartQuantityLiveData = new MutableLiveData<>(cartQuantity);
        }
        return cartQuantityLiveData;
    }

    public MutableLiveData<OffersResponseData> getOffersLiveData() {
        if (offersLiveData == null) {
            offersLiveData = new MutableLiveData<>(offers);
        }
        return offersLiveData;
    }

    public MutableLiveData<Integer> getCartItemCountLiveData() {
        if (cartItemCountLiveData == null) {
            cartItemCountLiveData = new MutableLiveData<>(cartItemCount);
        }
        return cartItemCountLiveData;
    }

    /**
     * Returns the application instance as a Context; it is null before onCreate.
     */
    public static Context getAppContext() {
        return instance;
    }

    /** The screen the user came from; read as prevScreenName. */
    public String getPrevScreenName() {
        return previousScreenName;
    }

    public String getLastScreenName() {
        return lastScreenName;
    }

    public String getCurrentScreenName() {
        return currentScreenName;
    }

    /** The screen that started a flow, written as screenFrom and read as screenSource. */
    public String getScreenFrom() {
        return screenSource;
    }

    public void setScreenFrom(String screenFrom) {
        screenSource = screenFrom;
    }

    public String getSourceScreenName() {
        return sourceScreen;
    }

    public void setSourceScreenName(String sourceScreenName) {
        sourceScreen = sourceScreenName;
    }

    /** The current screen, written as selectedAddressID. */
    public String getSelectedAddressID() {
        return selectedAddressId;
    }

    public void setSelectedAddressID(String screenName) {
        selectedAddressId = screenName;
    }

    /** The saved addresses, read as mMyAddressList. */
    public CopyOnWriteArrayList<MyAddress> getMMyAddressList() {
        return savedAddresses;
    }

    /** The delivery address history, read as mLocalMyAddressList. */
    public CopyOnWriteArrayList<MyAddress> getMLocalMyAddressList() {
        return addressHistory;
    }

    public BaseToppingMapResponse getToppingMapResponse() {
        return toppingMap;
    }

    public void setToppingMapResponse(BaseToppingMapResponse toppingMapResponse) {
        toppingMap = toppingMapResponse;
    }

    public BaseToppingMapResponse getBaseToppingMapResponse() {
        return toppingMap;
    }

    public void setBaseToppingMapResponse(BaseToppingMapResponse baseToppingMapResponse) {
        toppingMap = baseToppingMapResponse;
    }

    public HashMap<String, ArrayList<MenuItemModel>> getPersonalisedItemMap() {
        return categoryPriorityMap;
    }

    public boolean isPersonalisationEnabled() {
        return personalisationEnabled;
    }

    public boolean isContactLessDelivery() {
        return isZeroContactDelivery;
    }

    public boolean getCustomerLocationValid() {
        return isCustomerLocationValid;
    }

    public void setCustomerLocationValid(boolean customerLocationValid) {
        isCustomerLocationValid = customerLocationValid;
    }

    /** Cart quantity by product id, read as cartItemCountMap, menuItemCountMap and cartProductMap. */
    public HashMap<String, Integer> getCartItemCountMap() {
        return productQuantities;
    }

    public HashMap<String, Integer> getMenuItemCountMap() {
        return productQuantities;
    }

    public HashMap<String, Integer> getCartProductMap() {
        return productQuantities;
    }

    public HashMap<String, String> getAbVariantsFromServer() {
        return experimentOverrides;
    }

    public void setAbVariantsFromServer(HashMap<String, String> abVariantsFromServer) {
        experimentOverrides = abVariantsFromServer;
    }

    public PersonalizedDataResponse getClientPersonalizedData() {
        return personalizedData;
    }

    public String getCategoryName() {
        return selectedCategoryName;
    }

    public List<MenuItemModel> getMenuItemList() {
        return menuItems;
    }

    public void setMenuItemList(List<MenuItemModel> menuItemList) {
        menuItems = menuItemList;
    }

    public Long getPastLocationHighAccTimeStamp() {
        return lastLocationTimestamp;
    }

    public void setPastLocationHighAccTimeStamp(Long timeStamp) {
        lastLocationTimestamp = timeStamp;
    }

    /** Whether the location flow was opened from home; written under three names. */
    public boolean isLocationRequestedFromHome() {
        return isLocationRequested;
    }

    public boolean getLocationRequestedFromHome() {
        return isLocationRequested;
    }

    public void setLocationRequestedFromHome(boolean requested) {
        isLocationRequested = requested;
    }

    public boolean getMLocationRequestedFromHomeInsideFlow() {
        return isLocationRequested;
    }

    public void setMLocationRequestedFromHomeInsideFlow(boolean requested) {
        isLocationRequested = requested;
    }

    /** The offer the user picked; null clears it. */
    public void setSelectedOffer(OffersResponseData offer) {
        // Goes through setOffers, so offersLiveData observers also see the new value.
        setOffers(offer);
    }

    /**
     * setWalletBalance and setLoyaltyPoints both write loyaltyBalance, so whichever runs last
     * wins.
     */
    public void setWalletBalance(double balance) {
        loyaltyBalance = balance;
    }

    public void setLoyaltyPoints(double points) {
        loyaltyBalance = points;
    }

    /** Keeps the shown activity and hands it the connectivity changes when it listens for them. */
    public void setCurrentActivity(AppCompatActivity activity) {
        currentActivity = activity;
        if (activity instanceof InternetConnectionReceiver.NetworkConnectionListener) {
            setInternetConnectionListener((InternetConnectionReceiver.NetworkConnectionListener) activity);
        }
    }

    /** Reloads the cart state (topping map, quantities, price). */
    public void refreshSession() {
        refreshCart();
    }

    public void refreshUserSession() {
        refreshCart();
    }

    public LiveData<LocationFetchStatus> getLocationStatusLiveData() {
        return getLocationFetchStatusLiveData();
    }

    /** The one-shot result of the IP-based lookup. */
    public LiveData<LocationFetchStatus> getIpLocationStatusLiveData() {
        return locationFetchEvent;
    }

    public MutableLiveData<Integer> getCartCount() {
        return getCartQuantityLiveData();
    }

    /**
     * Tracks the resumed activity: currentActivity and isActivityVisible follow the activity in
     * front.
     */
    private class AppLifecycleObserver implements ActivityLifecycleCallbacks {
        /**
         * Registered in onCreate. Resume sets both fields; a resumed activity that is not an
         * AppCompatActivity leaves currentActivity as it was.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof AppCompatActivity) {
                currentActivity = (AppCompatActivity) activity;
            }
            isActivityVisible = true;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pausing clears only the visibility flag; currentActivity keeps pointing at the
            // paused activity.
            isActivityVisible = false;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is still the current one, so destroying an
            // activity behind another leaves the front one in place.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }

    public FirebaseState.CouponVisibilityState getFirebaseState() {
        return firebaseState;
    }

    /**
     * The offer experiment state as the home screen's display mode; null while no state is set.
     */
    public FirebaseState.OfferDisplayMode getOfferDisplayMode() {
        return firebaseState == null ? null : firebaseState.toDisplayMode();
    }
}
