/*
 * Gathers the shared constants of the payment flow in one object: map and argument keys, request
 * parameter names, module and view identifiers, display titles and messages, card type names and
 * default lengths. Every entry is a compile-time const, so its value is inlined wherever it is
 * used. The string itself, not the constant's name, is what acts as the key or text.
 */
package com.Bralenor.paymentnexgen.data

object NexGenPaymentConstants {
    const val KEY_ENROLLED = "ENROLLED"
    const val KEY_LOYALTY_REGISTRATION_REQUEST = "loyaltyRegistrationRequest"
    /**
     * Single-letter delivery type code. Its counterpart "P" sits further down, while curbside and
     * dine-in use full words.
     */
    const val DELIVERY_TYPE_D = "D"
    const val KEY_VALUE_DELIVERY_TYPE_CURB = "CURB"
    const val KEY_VALUE_DELIVERY_TYPE_DINE_IN = "DINEIN"
    const val KEY_STORE = "store"
    /**
     * Legacy and next-gen cart responses use distinct keys, so both can be stored side by side
     * without one overwriting the other.
     */
    const val KEY_OLD_CART_RESPONSE = "legacyCartResponse"
    const val KEY_CART_RESPONSE = "nxgCartResponse"
    /**
     * Action values, one per destination named: home, coupons, menu, cart and payment.
     */
    const val KEY_ACTION_HOME = "home"
    const val KEY_ACTION_COUPONS = "coupons"
    const val KEY_ACTION_MENU = "menu"
    const val KEY_ACTION_CART = "cart"
    const val KEY_ACTION_PAYMENT = "payment"

    /**
     * Parameter names are camelCase strings, unlike the snake_case keys further down.
     */
    const val KEY_PARAM_LANGUAGE = "language"
    const val KEY_PARAM_CUSTOMER_ID = "customerId"
    const val KEY_PARAM_ZERO_CONTACT_DELIVERY = "zeroContactDelivery"
    const val KEY_PARAM_DELIVERY_TYPE = "deliveryType"
    const val KEY_PARAM_PRICE = "price"
    const val KEY_PARAM_IS_SAVE_ADDRESS = "isSaveAddress"
    const val KEY_PARAM_DELIVERY_INSTRUCTIONS = "deliveryInstructions"
    const val KEY_PARAM_ENROLL = "enroll"
    const val KEY_PARAM_ADDITIONAL_USER_IDENTIFICATION = "additonalUserIdentification"
    /**
     * The value is "edvMixMatchData" although the constant name ends in DATE, and callers only
     * ever see the value.
     */
    const val KEY_PARAM_EDV_MATCH_DATE = "edvMixMatchData"
    const val KEY_VALUE_ADVANCE = "advance"
    const val KEY_PARAM_ADVANCED_TIME = "advancedTime"
    const val KEY_USER_DETAILS = "userDetails"
    const val KEY_PARAM_ORDER_DETAIL = "orderDetails"
    const val KEY_PARAM_EDV_MIX_MATCH_PRICE = "edvMixMatchPrice"

    /**
     * Snake_case keys naming scroll and refresh signals, promo and UPI parameters, the selected
     * address and payment option, cart and provider data, order options and final totals.
     */
    const val KEY_SCROLL_TO_TOP = "scroll_to_top"
    const val KEY_REFRESH_MODULES_STATE = "refresh_modules_state"
    const val OFFER_PROMO_CODE = "offer_promo_code"
    const val REMOVE_PROMO_PARAM = "remove_promo_param"
    const val UPI_PARAM = "upi_param"
    const val GPS_STATUS = "gps_status"
    const val KEY_HAS_INVALID_COUPON = "has_invalid_coupon"
    /**
     * Declared as a Long (150L), unlike the Int lengths below, so it fits APIs that take a Long
     * without conversion.
     */
    const val ITEM_CLICK_DELAY = 150L
    const val SELECTED_ADDRESS = "selected_address"
    const val SELECTED_PAYMENT_OPTION = "selected_payment_option"
    const val NEX_GEN_CART_DATA = "nex_gen_cart_data"
    const val CART_DATA = "cart_data"
    const val PAYMENT_ID = "payment_id"
    const val NEX_GEN_PAYMENT_PROVIDER_DATA = "nex_gen_payment_provider_data"
    const val NEX_GEN_PAYMENT_PROVIDER_DATA_LIST = "nex_gen_payment_provider_data_list"
    const val NEX_GEN_PAYMENT_PARAM_DATA = "nex_gen_payment_param_data"
    const val CASH_LOADER_USER_DATA = "cash_loader_user_data"
    const val IS_ONE_CLICK_ORDER = "is_one_click_order"
    const val DELIVERY_INSTRUCTIONS = "delivery_instructions"
    const val IS_CONTACT_LESS_DELIVERY = "is_contact_less_delivery"
    const val ADVANCE_TIME = "advance_time"
    const val FINAL_PRICE = "final_price"
    const val FINAL_DISCOUNT = "final_discount"
    const val ERROR_MODEL = "error_model"


    /**
     * User-facing title text. RECOMMENDED_MODULE_TITLE holds "Most Preferred", not "Recommended".
     */
    const val CASH_TITLE = "Pay On Delivery"
    const val MEAL_CARD_TITLE = "Meal Cards"
    const val CARD_TITLE = "Card"
    const val TITLE_CREDIT_CARD = "Credit Card"
    const val TITLE_DEBIT_CARD = "Debit Card"
    const val WALLET_TITLE = "Wallet"
    const val UPI_MODULE_TITLE = "UPI"
    const val RECOMMENDED_MODULE_TITLE = "Most Preferred"


    /**
     * Text for the CVV-not-required popup. The description has an embedded "\n", so it spans two
     * lines wherever it is rendered as is.
     */
    const val CVV_NOT_REQUIRED_POPUP_TITLE = "CVV not required"
    const val CVV_NOT_REQUIRED_POPUP_DESCRIPTION = "Your card is secured as per RBI guidelines\n and doesn't require a CVV on Northwind Pizza."
    const val CVV_NOT_REQUIRED_FOR_THIS_CARD = "CVV is not required for this card"

    /**
     * Keys for per-provider parameter objects. Their casing is mixed between snake_case and
     * PascalCase, so each must be used exactly as written.
     */
    const val MOBILE_NUMBER = "mobile_number"
    const val PAY_HERE_PARAMS = "payhere_params"
    const val RAZOR_PAY_OTP_PARAMS = "RazorPayOtpParams"
    const val AMAZON_PARAMS = "amazon_params"
    const val COD_OTP_PARAMS = "CodOtpParams"
    const val E_VOUCHER_DETAILS_PARAMS = "EVoucherDetailsParams"
    const val E_VOUCHER_BALANCE_PARAMS = "EVoucherBalanceParams"
    const val USER_DETAILS = "user_details"
    const val OTHER_PAYMENT_OPTION_TITLE = "Others"

    const val CARD_IDENTIFIER = "CARD"
    /**
     * This is one string containing a comma, "CC,DC", not two separate identifiers.
     */
    const val CC_DC_CARD_IDENTIFIER = "CC,DC"
    const val SODEXO_CARD_IDENTIFIER = "SODEXO"

    /**
     * Card network names keep their own casing ("Visa", "MAESTRO", "AmEx"), and CARD_TYPE_UNKNOWN
     * is lowercase, so exact-case comparisons depend on these spellings.
     */
    const val CARD_TYPE_VISA = "Visa"
    const val CARD_TYPE_MAESTRO = "MAESTRO"
    const val CARD_TYPE_MASTER_CARD = "MasterCard"
    const val CARD_TYPE_DINERS = "DINERS"
    const val CARD_TYPE_RUPAY = "RuPay"
    const val CARD_TYPE_AMEX = "AmEx"
    /**
     * This has the same string as SODEXO_CARD_IDENTIFIER, so the two are equal by value.
     */
    const val CARD_TYPE_SODEXO = "SODEXO"
    const val CARD_TYPE_UNKNOWN = "unknown"

    /**
     * Unlike most neighbouring keys, this value is camelCase, as is IS_FROM_OLD_CART below.
     */
    const val IS_SODEXO_BALANCE_REQUIRED_FLAG = "isSodexoBalanceRequired"
    const val IS_DOMINO_WALLET_SELECTED = "is_domino_wallet_selected"
    const val IS_UNIFIED = "is_unified"
    const val UNIFIED_OTP_PARAM = "UnifiedOtpParam"
    const val LINK_PAYTM_PARAMS = "link_paytm_params"
    const val USER_LATITUDE = "user_latitude"
    const val USER_LONGITUDE = "user_longitude"
    const val IS_FROM_OLD_CART = "isFromOldCart"
    const val IS_FROM_NEX_GEN_CART = "is_from_nex_gen_cart"
    const val UNIFIED_INITIATE_MODEL = "unified_initiate_model"
    const val KEY_TOOLBAR_EXPAND_STATE = "toolbar_expand_state"

    const val DUPLICATE_ORDER_DATA = "DuplicateOrderData"

    /**
     * Each module identifier's value equals its constant name.
     */
    const val MODULE_WALLET_PAYMENT_OPTION = "MODULE_WALLET_PAYMENT_OPTION"
    const val MODULE_CARD_PAYMENT_OPTION = "MODULE_CARD_PAYMENT_OPTION"
    const val MODULE_ADDRESS_TOP_BAR = "MODULE_ADDRESS_TOP_BAR"
    const val MODULE_SAVED_PAYMENT_OPTIONS = "MODULE_SAVED_PAYMENT_OPTIONS"
    const val MODULE_PRICE_DETAILS = "MODULE_PRICE_DETAILS"
    const val MODULE_RECOMMENDED_PAYMENT_OPTION = "MODULE_RECOMMENDED_PAYMENT_OPTION"
    const val MODULE_BIN_OFFER_PAYMENT_OPTIONS = "MODULE_BIN_OFFER_PAYMENT_OPTIONS"


    /**
     * The CVV validation default of 3 sits below the maximum of 4, so a 4-digit CVV still fits the
     * maximum.
     */
    const val DEFAULT_CVV_VALIDATION_LENGTH = 3
    const val DEFAULT_MAX_CVV_LENGTH = 4
    const val SET_PREV_SCREEN = "previous_screen"
    const val SET_CURRENT_SCREEN = "current_screen"

    const val DEFAULT_COD_DISABLE_MESSAGE = "Option unavailable at the moment"

    /**
     * One default length of 6, shared by both the PIN and the OTP.
     */
    const val DEFAULT_PIN_OTP_LENGTH = 6

    const val KEY_VALUE_MANUAL = "manual"
    /**
     * Pairs with DELIVERY_TYPE_D above as the other single-letter delivery type code.
     */
    const val KEY_VALUE_DELIVERY_TYPE_P = "P"

    /**
     * Kebab-case view names, one per payment option group, such as net banking, UPI, cash, card,
     * wallet and meal card.
     */
    const val VIEW_NAME_NET_BANKING_OPTION = "net-banking-option"
    const val VIEW_NAME_MOBILE_BANKING_OPTION = "mobile-banking-option"
    const val VIEW_NAME_BKASH_PAYMENT_OPTION = "bkash-payment-option"
    const val VIEW_NAME_UPI_PAYMENT_OPTION = "upi-payment-option"
    const val VIEW_NAME_RECOMMENDED_PAYMENT_OPTION = "recommended-payment-option"
    const val VIEW_NAME_CASH_PAYMENT_OPTION = "cash-payment-option"
    const val VIEW_NAME_CARD_PAYMENT_OPTION = "card-payment-option"
    const val VIEW_NAME_WALLET_PAYMENT_OPTION = "wallet-payment-option"
    const val VIEW_NAME_MEAL_CARD_PAYMENT_OPTION = "meal-card-payment-option"
    const val VIEW_NAME_OTHER_PAYMENT_OPTION = "other-payment-option"
}
