package com.Bralenor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.ab.XLabsImplementation;
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.enums.LoyaltyProgramType;
import com.Bralenor.inhousefeedback.data.InHouseFeedbackConstants;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.models.cart.CartItemModel;
import com.Bralenor.rest.ResponseStatus;
import com.bralenor.srilanka.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.d_2;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Static helpers for dialogs, toasts, keyboard handling, request headers, analytics ids and
 * deeplink attribution. Most methods catch and log their own exceptions instead of passing them to
 * the caller.
 */
public class Util {

    public static final String TAG = "Util";
    private static final String LOGGED_IN_USER = "loggedInUser";
    private static final String PRICE_MATCH_STRATEGY = "priceMatchStrategy";
    private static final String DEFAULT_PRICE_MATCH_STRATEGY_VALUE = "STRATEGY_NEXTGEN";
    private static long downloadedBytes;
    public static Gson gson = new Gson();

    /**
     * Returns a fresh instance on every call, unlike the shared static gson field.
     */
    public static Gson createGson() {
        return new Gson();
    }

    public static boolean hasUserMobile(Context context) {
        String mobile = PrefUtil.getString2(context, "pref_user_mobile", "");
        return !StringUtils.isEmpty(mobile);
    }

    /**
     * The stored enrollment flag counts only while the loyalty card is active. Any failure reads
     * as not enrolled.
     */
    public static boolean isUserEnrolled() {
        try {
            if(isLoyaltyCardActive()) {
                return DominosPreferences.getShared().getBoolean("pref_user_enrollment", false);
            }
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        return false;
    }

    public static boolean isLoyaltyCardActive() {
        try {
            // Both conditions must hold: the stored card code names a POTP program, and the
            // application is POTP eligible.
            return isPotpProgram(DominosPreferences.getShared().getString("pref_loyality_card_code", "")) && isPotpEligible(MyApplication.getInstance());
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * The context must be an Activity. Anything else throws ClassCastException, which is caught
     * and logged.
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // check if no view has focus:
            View v = ((Activity) context).getCurrentFocus();
            // With no focused view there is no window token to hide the keyboard from.
            if(v == null) {
                return;
            }
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    public static void showToast(Context context, String string, int length) {
        try {
            // If translation throws, the catch block shows the untranslated text instead.
            Toast.makeText(context, translateText(context, string), length).show();
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            Toast.makeText(context, string, length).show();
        }
    }

    /**
     * The context must be an Activity because it is cast for the dialog.
     */
    public static void showMenuRedirectDialog(Context context, String title, String message) {
        // Opens the menu when the positive button is pressed
        DialogUtil.showDefaultDialog((Activity) context, title, message, MyApplication.getInstance().getResources().getString(R.string.text_ok), "", (which, requestCode) -> {
            // -1 is DialogInterface.BUTTON_POSITIVE.
            if(which == -1) {
                Intent intent = new Intent(context, NextGenMenuActivity.class);
                intent.putExtra("categoryId", "2");
                context.startActivity(intent);
            }
        }, -1, -1);
    }

    /**
     * Each of the header and displayMsg fields falls back to its default string on its own when
     * empty, and a null error uses both defaults. Nothing is shown for a null or finishing
     * activity.
     */
    public static void showErrorDialog(final Activity context, ErrorResponseModel error) {
        if(!isActivityGone(context)) {
            String errorTitle = context.getResources().getString(R.string.text_alert);
            String errorMessage = context.getResources().getString(R.string.text_something_went_wrong);

            if(error != null) {
                errorTitle = StringUtils.isNotEmpty(error.header) ? error.header : errorTitle;
                errorMessage = StringUtils.isNotEmpty(error.displayMsg) ? error.displayMsg : errorMessage;
            }

            DialogUtil.showDefaultDialog(
                context,
                errorTitle,
                errorMessage,
                context.getResources().getString(R.string.text_dismiss),
                null,
                (which, requestCode) -> {
                    // Only the positive button finishes the activity.
                    if(which == -1) {
                        context.finish();
                    }
                },
                0,
                109
            );

            // Offline logging runs after the dialog is shown. A failure here is logged and does
            // not affect the dialog.
            try {
                if(errorMessage.toLowerCase().contains("offline")) {
                    AnalyticsLogger.logOfflineMessage(context, errorMessage);
                }
            } catch(Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Unlike showErrorDialog, any button runs the callback and the activity is not finished. A
     * null callback just dismisses.
     */
    public static void showErrorDialogWithCallback(Activity context, String displayMsg, String header, ErrorDismissCallback callback) {
        if(!isActivityGone(context)) {
            String errorTitle = context.getResources().getString(R.string.text_alert);
            String errorMessage = context.getResources().getString(R.string.text_something_went_wrong);

            if(!StringUtils.isEmpty(displayMsg)) {
                errorMessage = displayMsg;
            }
            if(StringUtils.isNotEmpty(header)) {
                errorTitle = header;
            }

            DialogUtil.showDefaultDialog(context, errorTitle, errorMessage, context.getResources().getString(R.string.text_dismiss), null, (which, requestCode) -> {
                if(callback != null) {
                    callback.call();
                }
            }, 0, 109);

            try {
                if(errorMessage.toLowerCase().contains("offline")) {
                    AnalyticsLogger.logOfflineMessage(context, errorMessage);
                }
            } catch(Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    public static void showErrorMessage(final Activity context, String errorMessage, String errorTitle) {

        if(!isActivityGone(context)) {

            errorMessage = StringUtils.isEmpty(errorMessage) ? context.getResources().getString(R.string.text_something_went_wrong) : errorMessage;

            errorTitle = StringUtils.isEmpty(errorTitle) ? context.getResources().getString(R.string.text_alert) : errorTitle;

            errorMessage = StringUtils.isEmpty(errorMessage) ? context.getResources().getString(R.string.text_something_went_wrong) : errorMessage;

            DialogUtil.showDefaultDialog(context, errorTitle, errorMessage, context.getResources().getString(R.string.text_dismiss), null, (which, requestCode) -> {
                if(which == -1) {
                    context.finish();
                }
            }, 0, 109);

            try {
                if(errorMessage.toLowerCase().contains("offline")) {
                    AnalyticsLogger.logOfflineMessage(context, errorMessage);
                }
            } catch(Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * A null activity counts as gone, so callers need no separate null check.
     */
    public static boolean isActivityGone(Activity context) {
        return context == null || context.isFinishing();
    }

    public interface ErrorDismissCallback {
        public void call();
    }

    public static void hideKeyboardFromView(final Activity context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }

    }

    /**
     * A null argument gives zoom level 1.
     */
    public static int getMapZoomLevel(d_2 circle) {
        int zoomLevel = 1;
        if(circle != null) {
            // Zoom 16 fits 500, each further step halves the scale
            double scale = circle.a() / 500.0;
            // Example: a() = 1000 gives scale 2 and zoom 15, and a() = 250 gives zoom 17. The int
            // cast drops the fraction, so 700 gives 15.51, which becomes 15. A value of 0 makes
            // the log negative infinity, which casts to Integer.MAX_VALUE.
            zoomLevel = (int) (16.0 - Math.log(scale) / Math.log(2.0));
        }
        return zoomLevel;
    }

    /**
     * The result must be a List or null, because any other type throws ClassCastException. Both
     * null and an empty list map to undefined_error.
     */
    public static <T> ResponseStatus toListErrorResponse(T result) {
        List result1 = (List) result;
        if(result1 != null && result1.size() > 0) {
            return ResponseStatus.no_error;
        }
        return ResponseStatus.undefined_error;
    }

    public static String resolveCdnUrl(String path, Context context) {

        try {
            // Any path containing "http" is treated as an absolute URL and used without a base.
            if(path != null && path.contains("http")) {
                return translateKey(context, path);
            }

            BaseConfigResponse response = Util.getCachedConfigResponse(context);
            if(response != null && StringUtils.isEmpty(response.cdnbaseurl)) {
                return translateKey(context, Constants.IMAGE_BASE_URL + path);
            }
            // A null cached config throws here, so it reaches the catch block and also falls back
            // to IMAGE_BASE_URL.
            return translateKey(context, response.cdnbaseurl + path);
        } catch(Exception e) {
            return translateKey(context, Constants.IMAGE_BASE_URL + path);
        }

    }

    public static Snackbar makeSnackbar(Context context, View findViewById, String message, int length) {
        try {
            // An empty message skips translation. A translation failure falls through to the
            // untranslated message.
            if(!StringUtils.isEmpty(message)) {
                return Snackbar.make(findViewById, translateText(context, message), length);
            } else {
                return Snackbar.make(findViewById, message, length);
            }
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());

        }
        return Snackbar.make(findViewById, message, length);
    }

    public static boolean isPotpProgram(String loyaltyProgramCode) {
        // The comparison ignores case, and a null code matches neither program.
        return LoyaltyProgramType.ProgramCode.POTP1.name().equalsIgnoreCase(loyaltyProgramCode) || LoyaltyProgramType.ProgramCode.POTP2.name().equalsIgnoreCase(loyaltyProgramCode);
    }

    public static boolean isPaymentProgram(String loyaltyProgramCode) {
        return LoyaltyProgramType.ProgramCode.PAYMENT.name().equalsIgnoreCase(loyaltyProgramCode);
    }

    public static String getInfluencerLandingScreen() {
        // Only the NGH_INFLUENCER variant has a landing screen. Every other variant yields an
        // empty string.
        switch(XLabsImplementation.getInstance2().getInfluencerVariant()) {
            case NGH_INFLUENCER:
                return XLabsImplementation.getInstance2().getVariableValue("social_media_offer_landing_page", "landing_redirection_screen");
            default:
                return "";
        }
    }

    /**
     * A non-null map is filled in place and the same instance is returned, so values already in it
     * for these keys are overwritten. The one exception is deliveryType, which the caller may
     * preset.
     */
    public static Map<String, String> buildRequestHeaders(Map<String, String> headers, boolean applyCacheHeader) {
        Context context = MyApplication.getInstance();
        BaseConfigResponse config = Util.getCachedConfigResponse(context);
        if(headers == null) {
            headers = new HashMap<>();
        }

        headers.put("getStoreLoyaltyProgramCode", MiscFunctionsKt.getLoyaltyEnabledFlag());

        if(applyCacheHeader) {
            // This sends "public, max-age=0".
            headers.put("Cache-Control", "public, max-age=" + 0);
        } else {
            headers.put("Cache-Control", "no-cache");
        }

        headers.put("user_agent", "android");
        headers.put("client_type", Util.getAppUserAgent(context));
        headers.put("source", "New Mobile App");

        // Logged-in users send their mobile number. Guests send the stored refresh token as
        // sessiontoken instead.
        if(PrefUtil.getBoolean2(context, "is_login", false)) {
            headers.put("authToken", PrefUtil.getString2(context, "auth_token", ""));
            headers.put("userId", PrefUtil.getString2(context, "user_id", ""));
            headers.put("mobile", PrefUtil.getString2(context, "pref_user_mobile", ""));
        } else {
            headers.put("authToken", PrefUtil.getString2(context, "auth_token", ""));
            headers.put("userId", PrefUtil.getString2(context, "user_id", ""));
            headers.put("sessiontoken", PrefUtil.getString2(context, "refresh_token", ""));
        }
        headers.put(LOGGED_IN_USER, String.valueOf(PrefUtil.getBoolean2(context, "is_login", false)));
        headers.put(PRICE_MATCH_STRATEGY, DEFAULT_PRICE_MATCH_STRATEGY_VALUE);

        try {
            // The preferences are consulted only when the caller gave no deliveryType. The train
            // and temp order type blocks below still override it.
            if(StringUtils.isEmpty(headers.get("deliveryType"))) {
                if(PrefUtil.getBoolean2(context, "pref_is_delivery", false)) {
                    headers.put("deliveryType", "D");
                } else {
                    if(StringUtils.isNotEmpty(PrefUtil.getString2(context, "order_type", ""))) {
                        // An unknown order_type string makes valueOf throw, and the catch block
                        // then defaults to delivery. A known type other than P, DINEIN or CURBSIDE
                        // leaves the header unset.
                        switch(DeliveryType.valueOf(PrefUtil.getString2(context, "order_type", ""))) {
                            case P:
                                headers.put("deliveryType", "P");
                                break;
                            case DINEIN:
                                headers.put("deliveryType", "DINEIN");
                                break;
                            case CURBSIDE:
                                headers.put("deliveryType", "CURB");
                                break;
                            default:
                                break;
                        }
                    } else {
                        // With no stored order type, the request is treated as delivery, and that
                        // choice is saved for later calls.
                        PrefUtil.setBoolean(context, "pref_is_delivery", true);
                        headers.put("deliveryType", "D");
                    }
                }
            }

        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            PrefUtil.setBoolean(context, "pref_is_delivery", true);
            headers.put("deliveryType", "D");
        }

        // Train delivery overrides any delivery type chosen above and takes its store id from
        // irctc_store_id. api_key and channelId are added only when the cached config has a
        // non-empty iky.
        if(PrefUtil.getBoolean2(context, "isDeliverOnTrain", false)) {
            headers.put("deliveryType", "IRCTC");
            headers.put("storeId", PrefUtil.getString2(context, "irctc_store_id", ""));
            if(config != null && StringUtils.isNotEmpty(config.iky)) {
                headers.put("api_key", config.iky);
                headers.put("channelId", config.iky);
            }
        } else {
            headers.put("storeId", PrefUtil.getString2(context, "pref_store_id", ""));
            headers.put("api_key", Constants.HOST_NAME);
        }

        headers.put("childStoreId", PrefUtil.getString2(context, "pref_child_store_id", ""));
        headers.put("stationId", PrefUtil.getString2(context, "pref_station_id", ""));

        // Coordinates go out only when there is no temp order type, a latitude is stored, and the
        // order is not train delivery.
        if(StringUtils.isEmpty(PrefUtil.getString2(context, "pref_temp_order_type", "")) && StringUtils.isNotEmpty(PrefUtil.getString2(context, "pref_user_lat", ""))) {
            if(!PrefUtil.getBoolean2(context, "isDeliverOnTrain", false)) {
                headers.put("u_lat", PrefUtil.getString2(context, "pref_user_lat", ""));
                headers.put("u_long", PrefUtil.getString2(context, "pref_user_long", ""));
            }
        }

        // This runs last, so a non-empty temp order type takes precedence over every earlier
        // deliveryType value.
        if(StringUtils.isNotEmpty(PrefUtil.getString2(context, "pref_temp_order_type", ""))) {
            headers.put("deliveryType", PrefUtil.getString2(context, "pref_temp_order_type", ""));
        }

        headers.put("Accept-Encoding", "Identity");

        // The id has the form "android-<userId or Anon>-<random UUID>-<epoch millis>", so each
        // call yields a new one.
        StringBuilder userId = new StringBuilder("android-");
        userId.append(PrefUtil.getBoolean2(context, "is_login", false) ? PrefUtil.getString2(context, "user_id", "") : "Anon");
        userId.append("-").append(UUID.randomUUID().toString());
        userId.append("-").append(System.currentTimeMillis());

        headers.put("x-forwarded-for-requestid", userId.toString());
        headers.put("client_metadata", getDeviceInfoJson());

        return headers;
    }

    public static boolean isLoyaltyProgramEligible(Context context, String loyaltyProgramCode) {
        // The code must appear in the stored eligible list and must also be a POTP program. A
        // missing or empty list means not eligible.
        ArrayList<String> eligiblePrograms = PrefUtil.getStringList(context, "pref_loyality_eligible_program", null);
        if(eligiblePrograms != null && eligiblePrograms.size() > 0) {
            return eligiblePrograms.contains(loyaltyProgramCode) && isPotpProgram(loyaltyProgramCode);
        }
        return false;
    }

    public static String readGaClientId(Context context) {
        File file = null;
        // The cached preference takes precedence. The file is read only when that preference is
        // empty.
        if(StringUtils.isEmpty(PrefUtil.getString2(context, "pref_ga_id", ""))) {
            file = new File(context.getFilesDir() + "/gaClientId");
        } else {
            return PrefUtil.getString2(context, "pref_ga_id", "");
        }

        String gaClientId = null;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            // Only the first line is used. A missing file leaves this null, and null is then
            // returned.
            gaClientId = reader.readLine();
            reader.close();
        } catch(IOException ioException) {
            DominosLog.logError(TAG, ioException.getMessage());
        }
        // Only a non-empty id is cached, so the file is read again on the next call.
        if(!StringUtils.isEmpty(gaClientId)) {
            PrefUtil.setString(context, "pref_ga_id", gaClientId);
        }
        return gaClientId;
    }

    public static String fetchGaClientId(Context context) {
        try {
            Tracker tracker = GoogleAnalytics.getInstance(context).newTracker("");
            // "&cid" is the Analytics client id field. It is cached only when non-empty, but is
            // returned either way.
            if(!StringUtils.isEmpty(tracker.get("&cid"))) {
                PrefUtil.setString(context, "pref_ga_id", tracker.get("&cid"));
            }
            return tracker.get("&cid");
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        return "";
    }

    public static String readGaClientIdFromFile() {
        File file = null;
        file = new File(MyApplication.getInstance().getApplicationContext().getFilesDir() + "/gaClientId");
        // A read failure returns the empty string. An empty file makes readLine return null.
        String gaClientId = "";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            gaClientId = reader.readLine();
            reader.close();
        } catch(Exception ioException) {
            DominosLog.logError(TAG, ioException.getMessage());
        }
        return gaClientId;
    }

    public static void handleDeeplink(final AppCompatActivity activity, String screenName, Uri data, boolean checkLogin, boolean isCampaign) {
        try {

            if(isActivityGone(activity)) {
                return;
            }

            if(data != null) {
                String campaignSource = null;
                if(!StringUtils.isEmpty(data.getQueryParameter("src"))) {
                    campaignSource = data.getQueryParameter("src");
                }

                // Because this check comes second, utm_source wins over src when both are present.
                if(!StringUtils.isEmpty(data.getQueryParameter("utm_source"))) {
                    campaignSource = data.getQueryParameter("utm_source");
                }

                if(!StringUtils.isEmpty(campaignSource)) {
                    PrefUtil.setString(activity, "deeplink_source", campaignSource);
                    PrefUtil.setLong(MyApplication.getInstance(), "pref_old_timestamp_for_deeplink_source", System.currentTimeMillis());
                }

                // Set user properties
                if(!StringUtils.isEmpty(data.getQueryParameter("src"))) {
                    JFlEvents.getInstance().getUserPropertyBuilder().setSrc(data.getQueryParameter("src")).build();
                }

                // Every parameter is saved and sent as a user property only when non-empty.
                // Otherwise the stored value from an earlier deeplink stays as it was, except for
                // utm_offer below.
                if(!StringUtils.isEmpty(data.getQueryParameter("utm_source"))) {
                    PrefUtil.setString(activity, "pref_utm_source", data.getQueryParameter("utm_source"));
                    JFlEvents.getInstance().getUserPropertyBuilder().setUtmSource(data.getQueryParameter("utm_source")).build();
                }

                if(!StringUtils.isEmpty(data.getQueryParameter("utm_medium"))) {
                    PrefUtil.setString(activity, "pref_utm_medium", data.getQueryParameter("utm_medium"));
                    JFlEvents.getInstance().getUserPropertyBuilder().setUtmMedium(data.getQueryParameter("utm_medium")).build();
                }

                if(!StringUtils.isEmpty(data.getQueryParameter("utm_campaign"))) {
                    PrefUtil.setString(activity, "pref_utm_campaign", data.getQueryParameter("utm_campaign"));
                    JFlEvents.getInstance().getUserPropertyBuilder().setUtmCampaign(data.getQueryParameter("utm_campaign")).build();
                }

                // The popup-shown flag is reset either way. A link without utm_offer clears the
                // stored offer and reports "-".
                if(!StringUtils.isEmpty(data.getQueryParameter("utm_offer"))) {
                    PrefUtil.setString(activity, "pref_utm_offer", data.getQueryParameter("utm_offer"));
                    PrefUtil.setString(activity, "pref_offer_landing_popup_coupon_code", data.getQueryParameter("utm_offer"));
                    PrefUtil.setBoolean(activity, "pref_is_offer_landing_popup_shown", false);
                    JFlEvents.getInstance().getUserPropertyBuilder().setUtmOffer(data.getQueryParameter("utm_offer")).build();
                } else {
                    PrefUtil.setString(activity, "pref_utm_offer", "");
                    PrefUtil.setString(activity, "pref_offer_landing_popup_coupon_code", "");
                    PrefUtil.setBoolean(activity, "pref_is_offer_landing_popup_shown", false);
                    JFlEvents.getInstance().getUserPropertyBuilder().setUtmOffer("-").build();
                }

                String utmSource = data.getQueryParameter("utm_source") != null ? data.getQueryParameter("utm_source") : "";
                // Example: utm_source=fb with no utm_medium gives "fb-", and a link with neither
                // parameter gives "-".
                String utmCampaignSource = data.getQueryParameter("utm_medium") != null ? utmSource + "-" + data.getQueryParameter("utm_medium") : utmSource + "-";
                JFlEvents.getInstance().getUserPropertyBuilder().setUtmSourceMedium(utmCampaignSource).build();

                // A campaign screen view is posted only when both source and medium are non-empty.
                // Otherwise it is a plain screen view.
                if(!StringUtils.isEmpty(data.getQueryParameter("utm_source"))) {
                    if(!StringUtils.isEmpty(data.getQueryParameter("utm_medium"))) {
                        // checkLogin selects the variant without GPS, and false selects the GPS
                        // variant.
                        if(checkLogin) {
                            AnalyticsTracker.postCampaignScreenView(activity, screenName, data.getQueryParameter("utm_source"), data.getQueryParameter("utm_medium"), data.getQueryParameter("utm_campaign"), MyApplication.getInstance().selectedAddressId);
                        } else {
                            AnalyticsTracker.postCampaignScreenViewWithGps(activity, screenName, data.getQueryParameter("utm_source"), data.getQueryParameter("utm_medium"), data.getQueryParameter("utm_campaign"), MyApplication.getInstance().selectedAddressId);
                        }
                    } else
                        trackScreenView(screenName, isCampaign, checkLogin);
                } else {
                    trackScreenView(screenName, isCampaign, checkLogin);
                }
            } else {
                trackScreenView(screenName, isCampaign, checkLogin);
            }

        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    public static boolean hasPromoItems(ArrayList<CartItemModel> cartItems) {
        if(cartItems != null && cartItems.size() > 0) {
            for(CartItemModel cartItem : cartItems) {
                // menuItemModel must be non-null. When promoPerQty is present it must hold at
                // least one entry, and only the first entry is checked.
                if(!StringUtils.isEmpty(cartItem.promoGroupId)) {
                    return true;
                }
                if(cartItem.menuItemModel.promoPerQty != null && cartItem.menuItemModel.promoPerQty.get(0).promoGroupid != null && cartItem.menuItemModel.promoPerQty.get(0).id != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Extra keys are the lowercase enum names. A null input yields an empty Intent rather than
     * null.
     */
    public static Intent copyFeedbackExtras(Intent inHouse, boolean isSuccess) {
        if(inHouse != null) {
            Intent intent = new Intent();
            intent.putExtra(InHouseFeedbackConstants.ORDERID.name().toLowerCase(), inHouse.getStringExtra(InHouseFeedbackConstants.ORDERID.name().toLowerCase()));
            intent.putExtra(InHouseFeedbackConstants.FEEDBACK_MEDIUM.name().toLowerCase(), inHouse.getStringExtra(InHouseFeedbackConstants.FEEDBACK_MEDIUM.name().toLowerCase()));
            intent.putExtra(InHouseFeedbackConstants.IS_ENCODED.name().toLowerCase(), inHouse.getStringExtra(InHouseFeedbackConstants.IS_ENCODED.name().toLowerCase()));
            intent.putExtra(InHouseFeedbackConstants.TYPE.name().toLowerCase(), inHouse.getStringExtra(InHouseFeedbackConstants.TYPE.name().toLowerCase()));
            intent.putExtra("is_login_success".toLowerCase(), isSuccess);
            return intent;
        }
        return new Intent();
    }

}
