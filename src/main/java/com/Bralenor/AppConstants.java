package com.Bralenor;

/**
 * Endpoints and keys of the older (Volley) screens. Each sits on the same base URL as
 * Constants; "xxx", "yyy" and "zzz" are placeholders the callers replace (user id, mobile number,
 * store id, cart id, order transaction id, promo code ...), and some callers append an id.
 */
public final class AppConstants {
    public static final String BASE_URL = Constants.BASE_URL;
    public static final String API_KEY = Constants.HOST_NAME;
    public static final String APPLICATION_JSON = "application/json";

    // login
    public static final String LOGIN_URL = Constants.LOGIN_URL;
    public static final String SOCIAL_LOGIN_URL = Constants.SOCIAL_LOGIN_URL;
    public static final String FORGOT_PASSWORD_URL = Constants.FORGOT_PASSWORD_URL;
    public static final String SEND_OTP_URL = BASE_URL + "/loginhandler/sendotp";
    public static final String E_GENERATE_OTP = BASE_URL + "/loginhandler/generateotp";
    public static final String VERIFY_OTP_URL = BASE_URL + "/loginhandler/verifyotp";
    public static final String SOCIAL_VERIFY_OTP_URL = BASE_URL + "/loginhandler/social/verifyotp";
    public static final String SOCIAL_RESEND_OTP_URL = BASE_URL + "/loginhandler/social/resendotp";
    public static final String POST_ACCESS_TOKEN = BASE_URL + "/loginhandler/accesstoken";

    // addresses (xxx: user id, or the mobile number for ADD_ADDRESS_URL_TEMPLATE)
    public static final String ADD_ADDRESS_URL_TEMPLATE = Constants.USER_ADDRESSES_UPDATE_URL;
    public static final String EDIT_ADDRESS_URL = Constants.USER_ADDRESSES_URL;
    public static final String DELETE_ADDRESS_URL = Constants.USER_ADDRESSES_URL;
    public static final String ADDRESS_LIST_URL = Constants.USER_ADDRESSES_UPDATE_URL;
    public static final String GET_ADDRESSES_URL = Constants.USER_ADDRESSES_UPDATE_URL;
    public static final String SAVED_ADDRESSES_URL = Constants.USER_ADDRESSES_UPDATE_URL;
    public static final String USER_ADDRESS_URL = Constants.USER_ADDRESSES_UPDATE_URL;

    // stores and cities (xxx: store id, or the city for STORE_LIST_URL)
    public static final String STORE_LOCATOR_URL = Constants.STORES_URL;
    public static final String STORE_LOOKUP_URL = Constants.STORES_URL;
    public static final String STORE_URL_TEMPLATE = Constants.STORE_URL;
    public static final String STORE_DETAIL_URL = Constants.STORE_URL;
    public static final String STORE_LIST_URL = Constants.CITY_STORES_URL + "xxx";
    public static final String CITIES_URL = Constants.CITIES_URL;
    public static final String CITY_LIST_URL = Constants.CITIES_URL;

    // cart and offers (xxx: cart id or order transaction id, yyy: promo code)
    public static final String CART_URL = Constants.CART_URL;
    public static final String CART_ITEMS_URL = Constants.CART_ITEMS_URL;
    public static final String APPLY_OFFER_URL = Constants.CART_PROMO_URL;
    public static final String UPSELL_URL = Constants.CART_URL + "/upsell";
    public static final String REORDER_URL = BASE_URL + "/order-service/ve1/orders/reorder";
    public static final String OFFER_TNC_URL = Constants.PROMO_TNC_URL;
    public static final String REMOVE_PROMO_URL = Constants.PROMO_TRANSACTION_URL;
    public static final String DELETE_PROMO_URL = Constants.PROMO_TRANSACTION_URL;

    // orders and payment (an order transaction id is appended, or replaces xxx)
    public static final String CONFIRM_ORDER_URL = BASE_URL + "/order-service/ve3/user/xxx/orders/confirm";
    public static final String PLACE_ORDER_URL = Constants.ORDER_TRANSACTION_URL;
    public static final String PAYMENT_URL = Constants.PAYMENT_URL;
    public static final String PAYMENT_PROCESS_URL = BASE_URL + "/payment-service/ve1/orders/process/";
    public static final String PAYMENT_DETAILS_URL = BASE_URL + "/payment-service/ve1/orders/details/";
    public static final String paymentDetailsUrl = PAYMENT_DETAILS_URL;
    public static final String COD_PAYMENT_URL = BASE_URL + "/payment-service/ve1/orders/cod/";
    public static final String RESEND_COD_OTP_URL = Constants.PAYMENT_OTP_URL;
    public static final String TRAIN_CONFIRM_ORDER_URL = Constants.IRCTC_SAVE_URL;
    public static final String VERIFY_TRAIN_OTP_URL = Constants.IRCTC_VALIDATE_OTP_URL;
    public static final String EVOUCHER_GIFT_CARD_URL = BASE_URL + "/order-service/ve3/evoucher/xxx";

    // wallets (xxx: mobile number, yyy: order transaction id, zzz: amount)
    public static final String WALLET_BALANCE_URL = BASE_URL + "/order-service/ve4/user/wallet/balance?mobile=xxx&orderTransactionId=yyy";
    public static final String PAYTM_STATUS_URL = BASE_URL + "/order-service/ve4/user/wallet/paytm/status?mobile=xxx&orderTransactionId=yyy&amount=zzz";
    public static final String requestPaytmOtpUrl = Constants.PAYTM_LINK_URL;
    public static final String verifyPaytmOtpUrl = Constants.PAYTM_VERIFY_URL;

    private AppConstants() {
    }
}
