/*
 * Central table of backend endpoints and app-wide values, built once when the class initializes.
 * Util supplies the host key, two base URLs and a path prefix. Every endpoint is then a string
 * concatenation of one base, sometimes the prefix, and a fixed path. A second block gives many of
 * those same strings other names. Static initializers run top to bottom, so each derived field
 * must stay below the fields it reads. Many URLs carry placeholder tokens, in several styles, that
 * callers substitute before sending.
 */
package com.Bralenor;

import com.Bralenor.utils.Util;

public class Constants {
    /**
     * These five are non-final statics, so any code can reassign them at run time, unlike the
     * final URL fields below.
     */
    public static String OTP_KEY = "otp";
    public static String SMS_RECEIVER_TAG = "SmsReceiver";
    public static String MESSAGE_KEY = "message";
    public static String SMS_RETRIEVER_SUCCESS = "SmsRetrieverClient Success";
    public static String SMS_RETRIEVER_FAILED = "SmsRetrieverClient Failed";
    /**
     * Each Util getter here runs exactly once, when Constants is first initialized, so its result
     * is fixed for the life of the process and later changes to what Util reads never reach these
     * URLs. If a getter throws, initialization fails with ExceptionInInitializerError and every
     * later use of the class fails with NoClassDefFoundError.
     */
    public static final String HOST_NAME = Util.getApiKey();
    /**
     * String concatenation turns null into the text "null". If getBaseUrl2 returned null, every
     * endpoint below would start with it: LOGIN_URL would read "null/loginhandler/login" rather
     * than failing at this point.
     */
    public static final String BASE_URL = Util.getBaseUrl2();
    public static final String OLO_BASE_URL = Util.getOloBaseUrl();
    public static final String API_PATH_PREFIX = Util.getBaseUrlPath();
    /**
     * Paths that need the prefix either repeat BASE_URL + API_PATH_PREFIX or use BASE_API_URL, and
     * both give the same text. With a base B and prefix "/p", MENU_DATA_URL is B +
     * "/p/xxx/menu/data" and MEAL_DATA_URL is B + "/p/xxx/meal/data".
     */
    public static final String BASE_API_URL = (BASE_URL + API_PATH_PREFIX);
    public static final String TOPPINGS_DATA_URL = (BASE_URL + API_PATH_PREFIX + "/xxx/toppings/data");
    public static final String LEFT_MENU_DATA_URL = (BASE_URL + API_PATH_PREFIX + "/leftMenu/data");
    /**
     * $storeId is one of several placeholder styles here, alongside xxx, {storeId} in
     * STORE_STATION_URL and :site in UPGRADE_PIZZA_URL. Each token is only literal text, so
     * whatever fills it must match the exact spelling used in that string.
     */
    public static final String DEALS_ALL_URL = (BASE_URL + "/catalog-service/ve1/stores/$storeId/deals/all");
    public static final String EDV_MIX_MATCH_MENU_URL = (BASE_URL + "/catalog-service/ve1/stores/$storeId/deals/mix-match");
    public static final String MENU_DATA_URL = (BASE_URL + API_PATH_PREFIX + "/xxx/menu/data");
    public static final String USER_ADDRESSES_UPDATE_URL = (BASE_URL + "/customer-service/ve2/user/xxx/addresses");
    public static final String USER_ADDRESSES_URL = (BASE_URL + "/customer-service/ve2/user/addresses");
    /**
     * This URL, like many below, already carries a query string, so any extra parameter a caller
     * adds must begin with "&", not "?".
     */
    public static final String CART_OFFERS_URL = (BASE_URL + "/agg/ve1/cart-service/cart/xxx/offers?includePartnerOffer=true");
    public static final String AGG_CART_URL = (BASE_URL + "/agg/cart-service/ve1/cart/xxx");
    public static final String CART_URL = (BASE_URL + "/cart-service/ve2/cart/xxx");
    public static final String CART_PROMO_PARTNER_OFFER_URL = (BASE_URL + "/agg/cart-service/ve1/cart/xxx/promo/yyy?includePartnerOffer=true");
    public static final String CART_PROMOS_DRY_RUN_URL = (BASE_URL + "/nxg-middleware/ext/cart/v1/promos?mode=DRY_RUN");
    /**
     * Built from AGG_CART_URL, so it reads BASE_URL + "/agg/cart-service/ve1/cart/xxx/items", and
     * the inherited xxx still needs replacing. Java rejects reading a static field by simple name
     * in an initializer placed above its declaration, so AGG_CART_URL must stay above this line.
     */
    public static final String CART_ITEMS_URL = (AGG_CART_URL + "/items");
    /**
     * Holds two tokens, xxx from AGG_CART_URL and yyy after /promo/, and both must be filled.
     */
    public static final String CART_PROMO_URL = (AGG_CART_URL + "/promo/yyy");
    public static final String EDV_BANNER_MENU_URL = (BASE_URL + API_PATH_PREFIX + "/xxx/edv/banner/menu");
    public static final String ORDER_VALIDATIONS_URL = (BASE_URL + "/order-service/ve3/orders/validations");
    public static final String STORE_TIME_SLOTS_URL = (BASE_URL + "/locator-service/ve2/stores/xxx?timeSlots=true");
    public static final String ADVANCE_ORDER_TIME_URL = (BASE_URL + "/locator-service/ve2/stores/advanceorder-time");
    public static final String STORE_URL = (BASE_URL + "/locator-service/ve2/stores/xxx");
    /**
     * Uses {storeId} and {stationId}, while STORE_STATION_TIME_SLOTS_URL just below reaches the
     * same store-and-station path with xxx and yyy.
     */
    public static final String STORE_STATION_URL = (BASE_URL + "/locator-service/ve3/stores/{storeId}/stations/{stationId}");
    public static final String STORE_STATION_TIME_SLOTS_URL = (BASE_URL + "/locator-service/ve3/stores/xxx/stations/yyy?timeSlots=true");
    public static final String STORES_URL = (BASE_URL + "/locator-service/ve2/stores");
    public static final String STORES_V3_URL = (BASE_URL + "/locator-service/ve3/stores");
    public static final String NEAREST_STORE_URL = (BASE_URL + "/locator-service/ve3/nearest-store");
    public static final String CITIES_URL = (BASE_URL + "/locator-service/ve2/cities");
    public static final String SERVICE_GUARANTEE_URL = (BASE_URL + "/locator-service/ve2/service-guarantee/breakdown");
    public static final String VALIDATE_CODE_URL = (BASE_URL + "/loginhandler/validatecode");
    public static final String FORGOT_PASSWORD_V3_URL = (BASE_URL + "/sso-aggregation/ve3/forgotpassword");
    public static final String FORGOT_PASSWORD_V2_URL = (BASE_URL + "/sso-aggregation/ve2/forgotpassword");
    public static final String FORGOT_PASSWORD_V4_URL = (BASE_URL + "/sso-aggregation/ve4/forgotpassword");
    public static final String FORGOT_PASSWORD_URL = (BASE_URL + "/loginhandler/forgotpassword");
    public static final String FINGERPRINT_URL = (BASE_URL + "/sso-aggregation/ve2/finger-print");
    public static final String ANONYMOUS_USER_URL = (BASE_URL + "/loginhandler/anonymoususer");
    public static final String SOCIAL_LOGIN_URL = (BASE_URL + "/loginhandler/sociallogin");
    public static final String REFRESH_TOKEN_URL = (BASE_URL + "/loginhandler/refreshtoken");
    public static final String REFRESH_TOKEN_ANONYMOUS_URL = (BASE_URL + "/loginhandler/refreshtokenanonymous");
    public static final String LOGIN_URL = (BASE_URL + "/loginhandler/login");
    public static final String UPDATE_USER_URL = (BASE_URL + "/loginhandler/updateuser");
    public static final String LOGOUT_URL = (BASE_URL + "/sso-aggregation/ve1/logout");
    public static final String SUBMIT_ORDER_V4_URL = (BASE_URL + "/order-service/ve4/orders/submit");
    public static final String SUBMIT_ORDER_V5_URL = (BASE_URL + "/order-service/ve5/orders/submit");
    public static final String FAVOURITE_PRODUCTS_URL = (BASE_URL + "/customer-service/ve1/user/favourites/products");
    public static final String APP_CONFIG_URL = (BASE_URL + "/api/ve1/app-config");
    public static final String ELIGIBLE_ORDERS_URL = (BASE_URL + "/order-service/ve1/sg/eligible");
    public static final String ACTIVE_ORDERS_URL = (BASE_URL + "/order-service/ve3/orders?active_orders=true");
    public static final String ONE_CLICK_CREATE_URL = (BASE_URL + "/order-service/ve1/sg/one-click/create");
    public static final String DEVICE_NOTIFICATION_URL = (BASE_URL + "/api/notification/ve1/customer/device");
    public static final String DEVICE_NOTIFICATION_DETAILS_URL = (BASE_URL + "/order-service/ve1/live/notification/device/details");
    public static final String ORDER_STATUS_URL = (BASE_URL + "/order-service/ve1/sg/status?eventId=xxx&orderId=yyy&fetchFromPos=false");
    /**
     * Ends in "/", so an identifier is appended straight after it. The same holds for
     * EASY_FAVOURITE_ORDER_PATH_URL, PNR_URL, IRCTC_ORDER_URL, ORDER_TRANSACTION_URL,
     * CITY_STORES_URL, QUESTIONS_URL and TSG_STATUS_URL.
     */
    public static final String ORDER_FEEDBACK_URL = (BASE_URL + "/order-service/ve1/orders/feedback/");
    public static final String ORDERS_URL = (BASE_URL + "/order-service/ve1/orders");
    /**
     * pageSize is written into the text as 10 and is not read from PAGE_SIZE, so changing
     * PAGE_SIZE leaves this URL unchanged; only pageNo=xxx is filled in.
     */
    public static final String ORDERS_PAGED_URL = (BASE_URL + "/order-service/ve3/orders?pageNo=xxx&pageSize=10");
    public static final String ORDER_DETAIL_URL = (BASE_URL + "/order-service/ve3/orders/xxx");
    public static final String CANCEL_ORDER_URL = (BASE_URL + "/order-service/ve3/orders/cancel");
    public static final String CANCELLATION_POLICY_URL = (BASE_URL + "/order-service/ve3/orders/cancellationpolicy");
    public static final String EASY_FAVOURITE_ORDER_URL = (BASE_URL + "/order-service/ve1/orders/favourites/easy?userId=xxx");
    /**
     * Here the tokens are the words "number" and "orderId" rather than xxx or yyy.
     */
    public static final String TRACKER_ORDERS_URL = (BASE_URL + "/tracker-service/ve2/orders?mobile=number&order=orderId");
    public static final String SEND_TRACKER_STATUS_URL = (BASE_URL + "/tracker-service/ve3/orders/sendusertrackerstatus");
    public static final String TRACKER_ORDER_URL = (BASE_URL + "/tracker-service/ve2/orders/xxx");
    public static final String EASY_FAVOURITE_ORDER_PATH_URL = (BASE_URL + "/order-service/ve1/orders/favourites/easy/");
    public static final String PNR_URL = (BASE_URL + "/api/ve1/locator-service/pnr/");
    public static final String PROMO_TNC_URL = (BASE_URL + "/promo-service/ve1/promo/xxx/tnc");
    public static final String IRCTC_ORDERS_URL = (BASE_URL + "/order-service/ve1/orders/irctc?userId=xxx");
    public static final String IRCTC_BANNER_TNC_URL = (BASE_URL + API_PATH_PREFIX + "/irctc/irctc_banner_tnc");
    public static final String ALERTS_URL = (BASE_URL + "/alert-service/ve1/alerts");
    public static final String IRCTC_ORDER_URL = (BASE_URL + "/order-service/ve1/orders/irctc/");
    public static final String AMAZON_PAY_TRANSACTION_URL = (BASE_URL + "/payment-verify-service/ve3/orders/transaction/xxx/amazon_pay");
    public static final String LEFTNAV_CART_OFFERS_URL = (BASE_URL + "/agg/ve1/leftnav/store/xxx/cart/offers?includePartnerOffer=true");
    public static final String HOME_AGGREGATE_OFFERS_URL = (BASE_URL + "/nxg-middleware/ext/cart/v1/aggregateOffers?view=HOME_V3");
    public static final String VALIDATE_PROMO_URL = (BASE_URL + "/nxg-middleware/ext/promo/v1/validateAndTag");
    public static final String AGGREGATE_OFFERS_URL = (BASE_URL + "/nxg-middleware/ext/cart/v1/aggregateOffers?sortOn=SAVINGS&lang=en");
    public static final String COMBINED_OFFERS_URL = (BASE_URL + "/agg/cart-service/promo/xxx/combinedOffers?includePartnerOffer=true&sortOn=SAVINGS&forLeftNav=yyy");
    public static final String LEFTNAV_OFFERS_URL = (BASE_URL + "/agg/ve1/leftnav/store/xxx/offers");
    public static final String RECOMMENDATIONS_URL = (BASE_URL + "/order-service/ve1/orders/favourites/recommendations?userId=xxx");
    public static final String DEEP_LINK_CATEGORY_URL = (BASE_URL + "/api/ve1/catalog/categories/deeplinking?url=xxx");
    /**
     * Ends with an empty orderTime= parameter, so the order time is appended at the very end after
     * xxx and yyy are filled.
     */
    public static final String TRACK_ON_MAP_URL = (BASE_URL + "/order-service/ve1/orders/tracker/trackOnMap?storeId=xxx&order=yyy&orderTime=");
    public static final String ONE_PASS_REORDER_URL = (BASE_URL + "/agg/order-service/ve1/orders/onePassReOrder");
    /**
     * Three tokens: xxx for mobile, yyy for orderTransactionId and zzz for consultBalance.
     */
    public static final String PAYTM_BALANCE_URL = (BASE_URL + "/order-service/ve4/user/wallet/paytm/balance?mobile=xxx&orderTransactionId=yyy&consultBalance=zzz");
    public static final String PAYTM_LINK_URL = (BASE_URL + "/order-service/ve4/user/wallet/paytm/link");
    public static final String PAYTM_VERIFY_URL = (BASE_URL + "/order-service/ve4/user/wallet/paytm/verify");
    public static final String EVOUCHER_RESET_PIN_URL = (BASE_URL + "/order-service/ve3/evoucher/xxx/reset_pin");
    public static final String PAYMENT_OTP_URL = (BASE_URL + "/payment-service/ve1/orders/xxx/otp");
    public static final String PROMO_TRANSACTION_URL = (BASE_URL + "/order-service/ve3/orders/transaction/xxx/promo/yyy");
    public static final String ORDER_TRANSACTION_URL = (BASE_URL + "/order-service/ve4/orders/transaction/");
    public static final String TRANSACTION_SUMMARY_URL = (BASE_URL + "/order-service/ve3/orders/transaction/xxx?mobile=yyy&fetchOrderSummaryOnWait=zzz");
    public static final String IRCTC_SAVE_URL = (BASE_URL + "/order-service/ve1/orders/irctc/save");
    public static final String IRCTC_VALIDATE_OTP_URL = (BASE_URL + "/order-service/ve1/orders/irctc/validateOtp");
    /**
     * cancelReason is already percent-encoded, with %20 for each space. Encoding the whole URL
     * again would turn each %20 into %2520 and change the reason text the server receives.
     */
    public static final String SINGLE_CLICK_REORDER_CANCEL_URL = (BASE_URL + "/order-service/ve3/orders?dominosOrderNo=xxx&storeId=yyy&orderHistoryId=zzz&cancelReason=Single%20Click%20Reorder%20User%20Cancelled");
    public static final String PAYTM_WALLET_SUBMIT_URL = (BASE_URL + "/payment-verify-service/ve3/orders/paytm_wallet/submit?processDirect=true");
    public static final String PAYTM_PG_SUBMIT_URL = (BASE_URL + "/payment-verify-service/ve4/orders/paytm_pg/submit?processDirect=true");
    public static final String PAYTM_PG_STATUS_URL = (BASE_URL + "/payment-verify-service/ve3/orders/xxx/paytm_pg");
    public static final String MEAL_DATA_URL = (BASE_API_URL + "/xxx/meal/data");
    public static final String SEND_TRACKER_STATUS_V2_URL = (BASE_URL + "/tracker-service/ve2/sendtrackerstatus");
    public static final String STORES_BY_TYPE_URL = (BASE_URL + "/locator-service/ve2/stores?store_type=p");
    public static final String WALLET_BALANCE_URL = (BASE_URL + "/wallet-service/ve2/wallet/balance");
    public static final String SAVED_CARD_URL = (BASE_URL + "/saved-card-service/ve4/card/xxx");
    public static final String SAVED_CARDS_URL = (BASE_URL + "/saved-card-service/ve4/cards");
    public static final String SAVED_CARDS_V5_URL = (BASE_URL + "/saved-card-service/ve5/cards");
    public static final String TNC_URL = (BASE_URL + "/tnc/ve1");
    public static final String ISSUE_CATEGORIES_URL = (BASE_URL + "/ucr-api/api/getIssueCategories");
    public static final String FEEDBACKS_URL = (BASE_URL + "/ucr-api/api/feedbacks");
    public static final String ISSUE_CATEGORIES_V2_URL = (BASE_URL + "/ucr-api/api/v2/getIssueCategories");
    public static final String SIDES_URL = (BASE_URL + "/recommendation-service/ve1/sides");
    public static final String REWARDS_URL = (BASE_URL + "/recommendation-service/ve1/rewards");
    public static final String CITY_STORES_URL = (BASE_URL + "/locator-service/ve3/stores/city/");
    /**
     * Built from the same pieces as STORES_V3_URL, so the two names hold equal strings.
     */
    public static final String STORES_V3_ALT_URL = (BASE_URL + "/locator-service/ve3/stores");
    public static final String GMAP_URL = (BASE_URL + API_PATH_PREFIX + "/gmap");
    public static final String MENU_SORTING_URL = (BASE_URL + "/recommendation-service/ve1/sorting/menu/list");
    public static final String DUPLICATE_ORDER_CHECK_URL = (BASE_URL + "/order-service/ve3/orders/checkDuplicateOrder");
    public static final String AUTOCOMPLETE_URL = (BASE_URL + "/locator-service/ve2/autocomplete");
    public static final String GEOCODE_URL = (BASE_URL + "/locator-service/ve2/geocode");
    public static final String CUSTOMER_FEEDBACK_SAVE_URL = (BASE_URL + "/customer-service/ve1/customer-feedback/save");
    public static final String QUESTIONS_URL = (BASE_URL + API_PATH_PREFIX + "/questions/");
    public static final String LOYALTY_REGISTER_URL = (BASE_URL + "/customer-service/ve1/loyalty/register");
    public static final String POTP_FAQ_URL = (BASE_API_URL + "/widgetcontent/potp_faq_data");
    public static final String POTP_INFO_URL = (BASE_API_URL + "/widgetcontent/potp_info");
    public static final String POTP_MENU_URL = (BASE_URL + "/catalog-service/ve1/potp/stores/{storeId}/menu");
    public static final String LANDING_ANIMATION_JSON_URL = (BASE_API_URL + "/animation/LandingPageAnimation_WithPizza.json");
    public static final String LOYALTY_USER_SYNC_URL = (BASE_URL + "/customer-service/ve1/loyalty/user?loyaltySync=true");
    public static final String USER_DETAILS_URL = (BASE_URL + "/customer-service/ve2/user/details");
    public static final String WALLET_BALANCE_V3_URL = (BASE_URL + "/wallet-service/ve3/wallet/balance");
    public static final String LOYALTY_STATEMENTS_URL = (BASE_URL + "/wallet-service/ve2/wallet/statements/LOYALTY");
    public static final String LOYALTY_OPT_OUT_URL = (BASE_URL + "/customer-service/ve1/loyalty/user/opt-out");
    public static final String LOYALTY_STATEMENTS_PAGE_URL = (BASE_URL + "/wallet-service/ve2/wallet/statements/LOYALTY/pageNo");
    public static final String MILESTONE_STATUS_URL = (BASE_URL + "/promo-service/ve1/promo/milestone/xxx/status");
    public static final String BIN_PG_DETAILS_URL = (BASE_URL + "/nxg-middleware/ext/promo/v1/bin/validateAndFetchBinPGDetails");
    public static final String TNC_OFFER_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v1/tnc?platform=android&offerId=xxx&langId=yyy");
    public static final String LOAD_DATA_MOBILE_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v1/load-data-mobile?site=xxx&platform=android");
    public static final String LOAD_DATA_SITE_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v1/load-data?site=xxx&platform=android");
    public static final String UPSELL_DATA_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v1/upsell-data");
    public static final String MENU_DATA_SEQUENCE_URL = (BASE_URL + "/jfl-personalization/ve1/api/public/sites/v1/menu-data-sequence");
    public static final String CROSS_SELL_URL = (BASE_URL + "/jfl-personalization/ve1/api/public/sites/v1/cross-sell");
    public static final String UPGRADE_PIZZA_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v1/upgrade-pizza?site=:site&platform=:platform&lang=:lang");
    /**
     * $category appears twice, so a substitution that replaces only the first match leaves
     * "$category.json" unfilled. $site, $lang, $platform and $store each appear once.
     */
    public static final String FALLBACK_DISCOVERY_URL = (BASE_URL + "/nextgen-discovery-fallback/$site/$lang/$platform/$category/$store/$category.json");
    public static final String SOCIAL_REGISTER_URL = (BASE_URL + "/sso-aggregation/ve1/socialregister");
    public static final String CATALOG_PRODUCTS_URL = (BASE_URL + "/nxg-middleware/ext/catalog/v1/products");
    public static final String WIDGET_STATIC_DATA_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v1/getWidgetStaticData?lang=en&site=xxx&platform=android&page=yyy&deliveryType=zzz");
    public static final String SPLASH_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v2/splash");
    public static final String LOAD_DATA_CATEGORY_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v1/load-data?site=xxx&platform=android&lang=en&limit=10&userId=yyy&storeId=zzz&category=:category");
    public static final String RECOMMENDED_OPTIONS_V5_URL = (BASE_URL + "/payment-service/ve5/recommendedOptions?order_for_someone_else=xxx&visible_count=yyy");
    public static final String RECOMMENDED_OPTIONS_V3_URL = (BASE_URL + "/payment-service/ve3/recommendedOptions?order_for_someone_else=xxx&visible_count=yyy");
    public static final String INSTRUMENT_BALANCE_URL = (BASE_URL + "/jfl-payment-aggregator/ve2/user/wallet/instrumentbalance");
    public static final String PAYMENT_OPTIONS_V5_URL = (BASE_URL + "/payment-service/ve5/options?client_type=xxx&order_for_someone_else=yyy");
    public static final String PAYMENT_OPTIONS_V4_URL = (BASE_URL + "/payment-service/ve4/options?client_type=xxx&order_for_someone_else=yyy");
    /**
     * The only endpoint built on OLO_BASE_URL, so BASE_URL has no effect on it.
     * PAYMENT_OPTION_FALLBACK_URL below names the same string.
     */
    public static final String PAYMENT_OPTIONS_JSON_URL = (OLO_BASE_URL + "/prod-olo-api/payment/nexgen_payment_option.json");
    public static final String TRANSACTION_STATUS_URL = (BASE_URL + "/jfl-payment-aggregator/ve1/payment/transaction-status");
    public static final String FETCH_BALANCE_URL = (BASE_URL + "/unified-payment/ve1/transaction/fetchBalance?event=amazon_fetch_balance&totalTxnAmount=xxx&userId=yyy");
    public static final String FETCH_EVOUCHER_BALANCE_URL = (BASE_URL + "/unified-payment/ve1/transaction/evoucher/fetchBalance?event=evoucher_fetch_balance&cardNumber=xxx&userId=yyy");
    public static final String RETRY_OPTIONS_URL = (BASE_URL + "/payment-service/ve5/retry/options?orderTransactionId=xxx&order_for_someOneElse=yyy&retry_algo=retry_recommendation");
    public static final String TAG_USERS_URL = (BASE_URL + "/nxg-middleware/ext/promo/v1/tagUsers");
    public static final String BPG_DATA_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v1/getBpgData?page=:page&groupFilter=:groupFilter");
    public static final String WIDGET_STATIC_DATA_TEMPLATE_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v1/getWidgetStaticData?site=:site&platform=:platform&lang=:lang&page=:page");
    public static final String RUN_RULES_URL = (BASE_URL + "/home-rule-engine/ve1/api/public/sites/v1/run-rules");
    /**
     * Both image bases end in "/", so a relative image path is appended directly. They start out
     * equal, and being non-final, either can be reassigned on its own. With the "backend.url"
     * setting (see Util.getBaseUrl2) they point at that server's /cdn/ as well.
     */
    public static String IMAGE_BASE_URL = System.getProperty("backend.url") == null ? "https://images.pizza-shop.example/srilanka/" : System.getProperty("backend.url") + "/cdn/";
    public static String IMAGE_BASE_URL_FALLBACK = IMAGE_BASE_URL;
    public static final String LANGUAGES_URL = (BASE_API_URL + "/language/languages.json");
    public static final String LANGUAGE_URL = (BASE_API_URL + "/language/xxx");
    /**
     * A mutable int starting at 50 that any code may reassign, unlike PAGE_SIZE below, which is a
     * compile-time constant.
     */
    public static int DEFAULT_COUNT = 50;
    public static final String FEEDBACKS_V3_URL = (BASE_URL + "/ucr-api/api/v3/feedbacks");
    public static final String TSG_STATUS_URL = (BASE_URL + "/ucr-api/api/v3/tsgStatus/");
    public static final String LOAD_DATA_MOBILE_SHORT_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v1/load-data-mobile");
    public static final String TRACKER_FETCH_URL = (BASE_URL + "/post-order-service/ve1/tracker/xxx?fetchTracker=false");
    public static final String TRACKER_STATUS_URL = (BASE_URL + "/post-order-service/ve1/tracker/status?orderId=xxx&riderTracker=true");
    public static final String TRACKER_ROUTE_URL = (BASE_URL + "/post-order-service/ve1/tracker/route?orderTrackingId=xxx");
    /**
     * Its tokens are www and xxx, not xxx and yyy.
     */
    public static final String CALL_OPTIONS_URL = (BASE_URL + "/post-order-service/ve1/tracker/order/get-call-options?orderTrackingId=www&client_info=xxx&hasMaskingFailed=true");
    /**
     * A boxed Long holding 2000. WAIT_TIME_RULE_ENGINE_API is assigned this same object, so the
     * two are one reference and even == holds between them.
     */
    public static final Long TIMEOUT_MS = 2000L;

    // The names the screens and repositories use for the endpoints and values above, and the few
    // they use that have no counterpart above. "xxx", "yyy" and "zzz" are replaced by the callers.
    public static final String API_KEY = HOST_NAME;
    /**
     * API_KEY, API_VALUE and HOST_NAME all hold the one string Util.getApiKey returned at
     * initialization.
     */
    public static final String API_VALUE = HOST_NAME;
    /**
     * Starts as an empty string and, being non-final, holds whatever value code last stored in it.
     */
    public static String FCM_TOKEN = "";
    /**
     * PAGE_SIZE, DEFAULT_DS_FCTDL and DEFAULT_MAX_DISTANCE are compile-time constants, and so are
     * the literal Strings such as OTP_ACTION, TRUECALLER_LOGIN_TYPE and USE_MY_NUMBER. javac
     * copies their values into the classes that read them. Reading them therefore does not
     * initialize Constants or run the Util getters, and changing one requires those reading
     * classes to be recompiled.
     */
    public static final int PAGE_SIZE = 10;
    public static final int DEFAULT_DS_FCTDL = PAGE_SIZE;
    public static final int DEFAULT_MAX_DISTANCE = 10;
    public static final Long WAIT_TIME_RULE_ENGINE_API = TIMEOUT_MS;
    /**
     * This and SMS_EXTRA_NAME are the Play services SMS Retriever broadcast action and the Intent
     * extra that carries the message text.
     */
    public static final String OTP_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String SMS_EXTRA_NAME = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    /**
     * Copies the value SMS_RETRIEVER_SUCCESS held at initialization. That source is non-final, so
     * reassigning it later leaves RETRIEVER_API_READY with the old text. RETRIEVER_API_FAIL
     * behaves the same way with SMS_RETRIEVER_FAILED.
     */
    public static final String RETRIEVER_API_READY = SMS_RETRIEVER_SUCCESS;
    public static final String RETRIEVER_API_FAIL = SMS_RETRIEVER_FAILED;
    public static final String TRUECALLER_LOGIN_TYPE = "truecaller";
    public static final String USE_MY_NUMBER = "Use My Number";
    public static final String USE_SMS_AUTO_FILL = FORGOT_PASSWORD_V3_URL;
    /**
     * Each alias holds the same String as its source, so editing a source path changes every name
     * that points to it. For instance, REMOVE_PROMO_URL and REQUEST_DELETE_BIN_FAILED_PROMO_URL
     * both equal PROMO_TRANSACTION_URL and need xxx and yyy filled.
     */
    public static final String AGGREGATE_OFFERS_HOME_URL = HOME_AGGREGATE_OFFERS_URL;
    public static final String AGGREGATE_OFFERS_SAVINGS_URL = AGGREGATE_OFFERS_URL;
    /**
     * One of the few entries in this block built directly from BASE_URL rather than copied, with
     * xxx and yyy tokens like the other cart paths.
     */
    public static final String BIN_VALIDATION_URL = (BASE_URL + "/cart-service/ve1/cart/xxx/bin/yyy");
    public static final String CHECK_DUPLICATE_ORDER_URL = DUPLICATE_ORDER_CHECK_URL;
    public static final String CHEESY_REWARDS_LEDGER_URL = LOYALTY_STATEMENTS_URL;
    public static final String EVOUCHER_DETAILS_URL = (BASE_URL + "/order-service/ve3/evoucher/xxx");
    public static final String EVOUCHER_PAYMENT_URL = (BASE_URL + "/payment-verify-service/ve3/orders/evoucher/");
    public static final String FEEDBACK_ORDERS_URL = ORDERS_URL;
    public static final String FEEDBACK_SUBMIT_URL = FEEDBACKS_URL;
    /**
     * Differs from TSG_STATUS_URL only by lacking "/v3", and likewise ends in "/" for an appended
     * identifier.
     */
    public static final String FEEDBACK_STATUS_URL = (BASE_URL + "/ucr-api/api/tsgStatus/");
    public static final String HOME_WIDGET_URL = (BASE_URL + API_PATH_PREFIX + "/xxx/home/widgets");
    public static final String IRCTC_BANNER_URL = IRCTC_BANNER_TNC_URL;
    public static final String LEFT_MENU_URL = LEFT_MENU_DATA_URL;
    public static final String MENU_URL = MENU_DATA_URL;
    public static final String NG_POST_ORDER_URL_ETA = TRACKER_FETCH_URL;
    public static final String NG_POST_ORDER_URL_ROUTE = TRACKER_ROUTE_URL;
    public static final String NG_POST_ORDER_URL_SUMMARY = TRACKER_STATUS_URL;
    /**
     * ORDER_HISTORY_URL, FEEDBACK_ORDERS_URL and REQUEST_MY_ORDERS_URL all resolve to ORDERS_URL,
     * which has no token. REQUEST_MY_ORDERS_HISTORY_URL is the paged form with pageNo=xxx.
     */
    public static final String ORDER_HISTORY_URL = ORDERS_URL;
    public static final String PAYMENT_EDV_OFFER_URL = (BASE_URL + "/catalog-service/ve1/stores/xxx/deals/payment");
    public static final String PAYMENT_OPTION_FALLBACK_URL = PAYMENT_OPTIONS_JSON_URL;
    public static final String PAYMENT_URL = ORDER_TRANSACTION_URL;
    public static final String PAYTM_WALLET_PROCESS_URL = PAYTM_WALLET_SUBMIT_URL;
    public static final String REMOVE_PROMO_URL = PROMO_TRANSACTION_URL;
    public static final String REQUEST_ADDRESS_URL = USER_ADDRESSES_UPDATE_URL;
    public static final String REQUEST_BANNER_WIDGET_URL = WIDGET_STATIC_DATA_URL;
    public static final String REQUEST_BPG_DATA = BPG_DATA_URL;
    public static final String REQUEST_CART_ITEMS = CART_ITEMS_URL;
    public static final String REQUEST_CHECK_COUPON_TNC_URL = PROMO_TNC_URL;
    public static final String REQUEST_CHECK_COUPON_URL = CART_PROMO_PARTNER_OFFER_URL;
    public static final String REQUEST_DELETE_BIN_FAILED_PROMO_URL = PROMO_TRANSACTION_URL;
    public static final String REQUEST_DELETE_PROMO_CART = CART_PROMO_URL;
    public static final String REQUEST_EVOUCHER_RESET_PIN_URL = EVOUCHER_RESET_PIN_URL;
    public static final String REQUEST_GENERATE_OTP_URL = PAYMENT_OTP_URL;
    public static final String REQUEST_IRCTC_TERMS_CONDITION = IRCTC_BANNER_TNC_URL;
    public static final String REQUEST_LOCALISATION_FILE = LANGUAGE_URL;
    public static final String REQUEST_MY_FAV_AND_TRACK_ORDERS_URL = EASY_FAVOURITE_ORDER_URL;
    public static final String REQUEST_MY_IRCTC_ORDERS_URL = IRCTC_ORDERS_URL;
    public static final String REQUEST_MY_ORDERS_DETAIL_URL = ORDER_DETAIL_URL;
    public static final String REQUEST_MY_ORDERS_HISTORY_URL = ORDERS_PAGED_URL;
    public static final String REQUEST_MY_ORDERS_URL = ORDERS_URL;
    public static final String REQUEST_NEXTGEN_AMAZON_WALLET_BALANCE = FETCH_BALANCE_URL;
    /**
     * Inherits the $-style tokens of FALLBACK_DISCOVERY_URL, including the repeated $category.
     */
    public static final String REQUEST_NEXTGEN_DISCOVERY_FALLBACK_URL = FALLBACK_DISCOVERY_URL;
    public static final String REQUEST_NEXTGEN_EDV_INFO = LOAD_DATA_SITE_URL;
    public static final String REQUEST_NEXTGEN_E_VOUCHER_WALLET_BALANCE = FETCH_EVOUCHER_BALANCE_URL;
    public static final String REQUEST_NEXTGEN_HOME_INFO = LOAD_DATA_MOBILE_URL;
    public static final String REQUEST_NEXTGEN_OTHER_PAYMENT_OPTIONS = PAYMENT_OPTIONS_V4_URL;
    public static final String REQUEST_NEXTGEN_OTHER_PAYMENT_OPTIONS_FROM_NGP = PAYMENT_OPTIONS_V5_URL;
    /**
     * Carries xxx, yyy and zzz plus a :category token, so whatever fills it must handle both
     * placeholder styles.
     */
    public static final String REQUEST_NEXTGEN_PAYMENT_STRUCTURE_INFO = LOAD_DATA_CATEGORY_URL;
    public static final String REQUEST_NEXTGEN_PIZZA_UPGRADE = UPGRADE_PIZZA_URL;
    public static final String REQUEST_NEXTGEN_RECOMMENDED_PAYMENT_OPTIONS = RECOMMENDED_OPTIONS_V3_URL;
    public static final String REQUEST_NEXTGEN_RECOMMENDED_PAYMENT_OPTIONS_FROM_NGP = RECOMMENDED_OPTIONS_V5_URL;
    public static final String REQUEST_NEXTGEN_RETRY_PAYMENT_OPTIONS = RETRY_OPTIONS_URL;
    public static final String REQUEST_NEXT_GEN_OFFERS_URL = COMBINED_OFFERS_URL;
    /**
     * Defined only here, with :storeId, :userFrequency and :platform tokens in the colon style of
     * UPGRADE_PIZZA_URL.
     */
    public static final String REQUEST_OFFER_LANDING_URL = (BASE_URL + "/jfl-discovery-service/ve1/api/public/sites/v1/offer-landing?storeId=:storeId&userFrequency=:userFrequency&platform=:platform");
    public static final String REQUEST_ORDER_STATUS_URL = TRANSACTION_SUMMARY_URL;
    public static final String REQUEST_PAYMENT_TERMS_CONDITION = TNC_OFFER_URL;
    public static final String REQUEST_POST_CUSTOMER_DATA = DEVICE_NOTIFICATION_URL;
    public static final String REQUEST_POST_NOTIFICATION_ENABLE_DISABLE = DEVICE_NOTIFICATION_DETAILS_URL;
    public static final String REQUEST_POTP_FREE_MENU_URL = POTP_MENU_URL;
    public static final String REQUEST_REMOVE_SAVED_CARDS_URL = SAVED_CARD_URL;
    public static final String REQUEST_SEND_TRACK_STATUS = SEND_TRACKER_STATUS_URL;
    public static final String REQUEST_SG_ONE_URL_CREATE = ONE_CLICK_CREATE_URL;
    /**
     * Pairs with REQUEST_SG_ONE_URL_CREATE above. The create URL has no token, while this poll URL
     * needs xxx for eventId and yyy for orderId.
     */
    public static final String REQUEST_SG_ONE_URL_POLL = ORDER_STATUS_URL;
    public static final String REQUEST_STATION_ADVANCE_ORDER_TIME = STORE_STATION_TIME_SLOTS_URL;
    public static final String REQUEST_STORE_ADVANCE_ORDER_TIME = STORE_TIME_SLOTS_URL;
    public static final String REQUEST_TOPPINGS_MAP_URL = TOPPINGS_DATA_URL;
    public static final String REQUEST_TRACK_ORDERS_STATUS_URL = TRACKER_ORDER_URL;
    public static final String REQUEST_TRACK_ORDERS_URL = TRACKER_ORDERS_URL;
    public static final String REQUEST_TRACK_ORDER_MAP_URL = TRACK_ON_MAP_URL;
    public static final String REQUEST_TRUECALLER_REGISTER_URL = SOCIAL_REGISTER_URL;
    public static final String REQUEST_UPI_PAYTM_STATUS_PAYLOAD_URL = PAYTM_PG_STATUS_URL;
    public static final String REQUEST_URL_API_STATION_DETAILS = STORE_STATION_URL;
    public static final String REQUEST_URL_API_STORE_DETAILS = STORE_URL;
    public static final String REQUEST_URL_SG_DETAILS = SERVICE_GUARANTEE_URL;
    public static final String REQUEST_VE5_CONFIRM_ORDER_SUBMIT_URL = SUBMIT_ORDER_V5_URL;
    public static final String REQUEST_VERIFY_OTP_URL = VALIDATE_CODE_URL;
    public static final String STATIC_WIDGET_DATA_URL = WIDGET_STATIC_DATA_TEMPLATE_URL;
    public static final String STORE_LIST_URL = CITY_STORES_URL;
    public static final String STORE_OFFERS_URL = LEFTNAV_OFFERS_URL;
    public static final String STORE_OFFERS_POST_URL = CART_OFFERS_URL;
    /**
     * SUBMIT_ORDER_URL names the ve4 submit endpoint while REQUEST_VE5_CONFIRM_ORDER_SUBMIT_URL
     * names ve5, so both versions stay reachable under separate names.
     */
    public static final String SUBMIT_ORDER_URL = SUBMIT_ORDER_V4_URL;
}
