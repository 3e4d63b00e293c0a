/*
 * Builds Retrofit clients for the app's REST service interfaces against Constants.BASE_URL. Each
 * public factory passes its interface class and the two flags to createService, which makes a
 * fresh OkHttpClient and Retrofit on every call and returns the generated proxy. Clients share
 * only static state: the response cache, created lazily under the class lock, and the fixed
 * dispatcher pool. They also share the TokenAuthenticator instance that answers 401 responses.
 * MyApplication.getInstance() must already return the application when the first service is
 * created, because the cache directory is read from it at that point.
 */
package com.Bralenor.rest;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.location.domain.service.PickUpLocationService;
import com.Bralenor.customerfeedback.domain.service.CustomerFeedbackApi;
import com.Bralenor.edv.domain.service.EdvApiService;
import com.Bralenor.elasticDB.ElasticApi;
import com.Bralenor.livenotifications.domain.service.api.LiveNotificationsApi;
import com.Bralenor.nexgencoupons.domain.interfaces.CouponService;
import com.Bralenor.nextGenCart.data.api.CartApiService;
import com.Bralenor.nextGenNavDrawer.domain.service.NextGenBaseDrawerApi;
import com.Bralenor.nextGenPostOrderTracking.domain.service.NextGenOrderTrackingApi;
import com.Bralenor.paymentnexgen.repo.NexGenPaymentService;
import com.Bralenor.rest.apiinterface.AddressApi;
import com.Bralenor.rest.apiinterface.ApiService;
import com.Bralenor.rest.apiinterface.AuthApi;
import com.Bralenor.rest.apiinterface.BannerWidgetApi;
import com.Bralenor.rest.apiinterface.ConfigApi;
import com.Bralenor.rest.apiinterface.DuplicateOrderApi;
import com.Bralenor.rest.apiinterface.FeedbackApi;
import com.Bralenor.rest.apiinterface.IrctcApi;
import com.Bralenor.rest.apiinterface.LanguageApi;
import com.Bralenor.rest.apiinterface.MainApi;
import com.Bralenor.rest.apiinterface.MenuApi;
import com.Bralenor.rest.apiinterface.OrderApiService;
import com.Bralenor.rest.apiinterface.OrderTrackingApi;
import com.Bralenor.rest.apiinterface.PaymentApi;
import com.Bralenor.rest.apiinterface.PaymentCardApi;
import com.Bralenor.rest.apiinterface.PersonalisedMenuApi;
import com.Bralenor.rest.apiinterface.PlacesApi;
import com.Bralenor.rest.apiinterface.RewardApiService;
import com.Bralenor.rest.apiinterface.StoreApi;
import com.Bralenor.rest.apiinterface.StoreApi2;
import com.Bralenor.rest.apiinterface.StoreTimeApiService;
import com.Bralenor.rest.apiinterface.TrackOrderApi;
import com.Bralenor.rest.apiinterface.AddressApi2;
import com.Bralenor.rest.apiinterface.WidgetApi;
import com.Bralenor.sgoneclick.domain.service.SgOneClickService;
import com.Bralenor.webrtc.domain.service.RiderContactOptionsService;
import com.Bralenor.webrtc.domain.service.WebRtcCallStatusService;
import com.datadog.android.okhttp.DatadogInterceptor;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds only static members and is used through its factory methods.
 */
public class API {

    /** The one five-thread pool that every client's Dispatcher runs its calls on. */
    private static final ExecutorService DISPATCH_POOL = Executors.newFixedThreadPool(5);

    /** The one response cache that every client uses, as OkHttp allows one Cache per directory. */
    private static Cache cache;

    /**
     * Every call builds a new OkHttpClient, Dispatcher and Retrofit. Services obtained separately
     * share no connection pool, only the five threads of DISPATCH_POOL, the one cache and the
     * TokenAuthenticator singleton. firebaseTime and cacheExpired reach only
     * CartResponseInterceptor.
     */
    private static <T> T createService(Class<T> serviceClass, boolean firebaseTime, boolean cacheExpired) {

        // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB HTTP response cache kept in the app cache
        // directory, built by the first call.
        synchronized (API.class) {
            // The null check sits inside the lock, so two threads creating their first services at
            // the same moment still build a single Cache. After that, the block only reads the
            // field.
            if (cache == null) {
                cache = new Cache(MyApplication.getInstance().getCacheDir(), 10485760);
            }
        }
        // Application interceptors run in the order they are added, so CartResponseInterceptor
        // sees each request before DatadogInterceptor and gets the response after it. Listing only
        // HTTP_1_1 keeps connections off HTTP/2. When the server answers 401, OkHttp asks
        // TokenAuthenticator for a replacement request and sends it; a null answer ends the call
        // with the 401. Each client has its own Dispatcher, but all of them run enqueued calls on
        // the same five threads, so at most five asynchronous calls run at once across the app. A
        // synchronous execute() runs on the caller's thread instead.
        OkHttpClient client = new OkHttpClient.Builder()
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .cache(cache)
                .addInterceptor(new CartResponseInterceptor(firebaseTime, cacheExpired))
                .addInterceptor(new DatadogInterceptor())
                .authenticator(TokenAuthenticator.getInstance())
                .dispatcher(new Dispatcher(DISPATCH_POOL))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // Gson converts both request and response bodies. Retrofit.Builder.build rejects a base
        // URL that does not end in a slash.
        Retrofit tokenRetroFit = new Retrofit.Builder().baseUrl(Constants.BASE_URL).client(client).addConverterFactory(GsonConverterFactory.create()).build();
        // Retrofit returns a proxy implementing serviceClass, and create throws
        // IllegalArgumentException if serviceClass is not an interface. The proxy keeps its own
        // client, so one service obtained here can be reused for many calls.
        return tokenRetroFit.create(serviceClass);
    }

     /**
      * All factory methods forward both flags unchanged; only the dispatcher pool and the cache are reused between calls.
      */
     public static CartApiService cartService(boolean firebaseTime,
                                              boolean cacheExpired) {

        return createService(CartApiService.class, firebaseTime, cacheExpired);
    }
    public static DuplicateOrderApi duplicateOrderService(boolean firebaseTime, boolean cacheExpired) {
        return createService(DuplicateOrderApi.class, firebaseTime, cacheExpired);
    }
    public static PersonalisedMenuApi personalisedMenuService(boolean firebaseTime,
                                                   boolean cacheExpired) {
        return createService(PersonalisedMenuApi.class, firebaseTime, cacheExpired);
    }
    public static EdvApiService edvService(boolean firebaseTime,
                                           boolean cacheExpired) {
        return createService(EdvApiService.class, firebaseTime, cacheExpired);
    }

    public static ElasticApi elasticDbService(boolean firebaseTime, boolean cacheExpired) {
        return createService(ElasticApi.class, firebaseTime, cacheExpired);
    }

    public static CustomerFeedbackApi customerFeedbackService(boolean firebaseTime, boolean cacheExpired) {
        return createService(CustomerFeedbackApi.class, firebaseTime, cacheExpired);
    }

    public static MainApi mainService(boolean firebaseTime, boolean cacheExpired) {
        return createService(MainApi.class, firebaseTime, cacheExpired);
    }

    public static WidgetApi widgetService(boolean firebaseTime, boolean cacheExpired) {
        return createService(WidgetApi.class, firebaseTime, cacheExpired);
    }

    /**
     * Returns the FeedbackApi of rest.apiinterface. feedbackService further down returns the
     * FeedbackApi of the activity.feedback package, which is a separate type.
     */
    public static FeedbackApi userService(boolean firebaseTime, boolean cacheExpired) {
        return createService(FeedbackApi.class, firebaseTime, cacheExpired);
    }

    public static IrctcApi irctcService(boolean firebaseTime, boolean cacheExpired) {
        return createService(IrctcApi.class, firebaseTime, cacheExpired);
    }

    public static LanguageApi languageService(boolean firebaseTime, boolean cacheExpired) {
        return createService(LanguageApi.class, firebaseTime, cacheExpired);
    }

    public static LiveNotificationsApi liveNotificationService(boolean firebaseTime, boolean cacheExpired) {
        return createService(LiveNotificationsApi.class, firebaseTime, cacheExpired);
    }

    public static PlacesApi placesService(boolean firebaseTime, boolean cacheExpired) {
        return createService(PlacesApi.class, firebaseTime, cacheExpired);
    }

    public static AuthApi authService(boolean firebaseTime, boolean cacheExpired) {
        return createService(AuthApi.class, firebaseTime, cacheExpired);
    }

    public static PaymentApi paymentService(boolean firebaseTime, boolean cacheExpired) {
        return createService(PaymentApi.class, firebaseTime, cacheExpired);
    }

    public static MenuApi menuItemService(boolean firebaseTime, boolean cacheExpired) {
        return createService(MenuApi.class, firebaseTime, cacheExpired);
    }

    /**
     * Builds an AddressApi2 client; accountService further down builds the separate AddressApi.
     */
    public static AddressApi2 notificationService(boolean firebaseTime, boolean cacheExpired) {
        return createService(AddressApi2.class, firebaseTime, cacheExpired);
    }

    public static PaymentCardApi paymentCardService(boolean firebaseTime, boolean cacheExpired) {
        return createService(PaymentCardApi.class, firebaseTime, cacheExpired);
    }

    /**
     * Builds a StoreApi client; storeService further down builds the separate StoreApi2.
     */
    public static StoreApi refundService(boolean firebaseTime, boolean cacheExpired) {
        return createService(StoreApi.class, firebaseTime, cacheExpired);
    }

    public static TrackOrderApi trackOrderService(boolean firebaseTime, boolean cacheExpired) {
        return createService(TrackOrderApi.class, firebaseTime, cacheExpired);
    }

    public static OrderApiService orderApiService(boolean firebaseTime, boolean cacheExpired) {
        return createService(OrderApiService.class, firebaseTime, cacheExpired);
    }

    public static RewardApiService rewardService(boolean firebaseTime, boolean cacheExpired) {
        return createService(RewardApiService.class, firebaseTime, cacheExpired);
    }
    public static MenuServiceApi menuService(boolean firebaseTime, boolean cacheExpired) {
        return createService(MenuServiceApi.class, firebaseTime, cacheExpired);
    }

    public static SgOneClickService sgoneClickService(boolean firebaseTime, boolean cacheExpired) {
        return createService(SgOneClickService.class, firebaseTime, cacheExpired);
    }

    public static StoreApi2 storeService(boolean firebaseTime, boolean cacheExpired) {
        return createService(StoreApi2.class, firebaseTime, cacheExpired);
    }

    public static StoreTimeApiService storeTimeService(boolean firebaseTime, boolean cacheExpired) {
        return createService(StoreTimeApiService.class, firebaseTime, cacheExpired);
    }

    /**
     * Builds the OrderTrackingApi of rest.apiinterface. orderTrackingService below needs a fully
     * qualified name because the orderTracking package declares another interface with the same
     * simple name.
     */
    public static OrderTrackingApi orderService(boolean firebaseTime, boolean cacheExpired) {
        return createService(OrderTrackingApi.class, firebaseTime, cacheExpired);
    }

    public static com.Bralenor.orderTracking.repository.services.OrderTrackingApi orderTrackingService(boolean firebaseTime, boolean cacheExpired) {
        return createService(com.Bralenor.orderTracking.repository.services.OrderTrackingApi.class, firebaseTime, cacheExpired);
    }

    public static com.Bralenor.activity.feedback.presentation.interfaces.FeedbackApi feedbackService(boolean firebaseTime, boolean cacheExpired) {
        return createService(com.Bralenor.activity.feedback.presentation.interfaces.FeedbackApi.class, firebaseTime, cacheExpired);
    }
    /**
     * webRtcCallService builds RiderContactOptionsService, and webRtcSignalService below builds
     * WebRtcCallStatusService.
     */
    public static RiderContactOptionsService webRtcCallService(boolean firebaseTime, boolean cacheExpired) {
        return createService(RiderContactOptionsService.class, firebaseTime, cacheExpired);
    }
    public static WebRtcCallStatusService webRtcSignalService(boolean firebaseTime, boolean cacheExpired) {
        return createService(WebRtcCallStatusService.class, firebaseTime, cacheExpired);
    }
    public static AddressApi accountService(boolean firebaseTime, boolean cacheExpired) {
        return createService(AddressApi.class, firebaseTime, cacheExpired);
    }

    public static BannerWidgetApi bannerService(boolean firebaseTime, boolean cacheExpired) {
        return createService(BannerWidgetApi.class, firebaseTime, cacheExpired);
    }

    public static ConfigApi configService(boolean firebaseTime, boolean cacheExpired) {
        return createService(ConfigApi.class, firebaseTime, cacheExpired);
    }

    public static CouponService nextGenCouponService(boolean firebaseTime, boolean cacheExpired) {
        return createService(CouponService.class, firebaseTime, cacheExpired);

    }

    public static NextGenBaseDrawerApi navDrawerService(boolean firebaseTime, boolean cacheExpired) {
        return createService(NextGenBaseDrawerApi.class, firebaseTime, cacheExpired);
    }

      public static NextGenOrderTrackingApi postOrderTrackingService(boolean firebaseTime, boolean cacheExpired) {
        return createService(NextGenOrderTrackingApi.class, firebaseTime, cacheExpired);
    }

    public static NexGenPaymentService nexGenPaymentService(boolean firebaseTime, boolean cacheExpired) {
        return createService(NexGenPaymentService.class, firebaseTime, cacheExpired);
    }

    public static PickUpLocationService locationService(boolean firebaseTime, boolean cacheExpired) {
        return createService(PickUpLocationService.class, firebaseTime, cacheExpired);
    }

    public static LocationApi ipLocationService(boolean firebaseTime, boolean cacheExpired) {
        return createService(LocationApi.class, firebaseTime, cacheExpired);
    }

    public static ApiService getApiService(boolean firebaseTime, boolean cacheExpired) {
        return createService(ApiService.class, firebaseTime, cacheExpired);
    }
}
