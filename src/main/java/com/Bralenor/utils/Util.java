/*
 * Static helpers shared by the app's screens. They build the headers sent with each API call,
 * resolve image, video and API addresses against the cached base config, and translate text
 * through the application's in-memory translation maps. They also show error dialogs, toasts and
 * snackbars and load images with Glide. Most methods read and write preferences and fields of the
 * application singleton, so store choice, login, guest session and deeplink helpers change state
 * that later header building, pricing and analytics read back, such as the store id, delivery
 * type, cart id and selected deal. openDeeplink turns a link's action into the screen it starts,
 * sometimes after a login check or a network call. The tail of the class exposes many of these
 * helpers again under other names, most of them simply forwarding their arguments.
 */
package com.Bralenor.utils;

import android.app.Activity;
import java.net.URLDecoder;
import java.io.UnsupportedEncodingException;
import android.util.Patterns;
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
import com.google.android.gms.maps.model.Circle;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.text.TextUtils;
import android.widget.ImageView;
import com.Bralenor.Controllers.CatalogHelper;
import com.Bralenor.FirebaseState;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.activity.login.LoginOtpActivity;
import com.Bralenor.database.CartORM;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.models.GenericOffersMoodel;
import com.Bralenor.models.Link;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.WidgetResponseData;
import com.Bralenor.models.login.BaseLoginResponse;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.reward.PotpEnrollResponse;
import com.Bralenor.utils.event.EventBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Iterator;
import org.json.JSONObject;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import com.Bralenor.GtmConstants;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.WalletDataModelV3;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import retrofit2.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Response;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.Bralenor.BuildConfig;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.MenuPersonalised;
import com.Bralenor.models.login.BaseAnonymsAuthResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.WebViewOrderActivity;
import com.Bralenor.activity.WebviewActivity;
import com.Bralenor.activity.edv.EdvActivity;
import com.Bralenor.activity.edv.EdvListActivity;
import com.Bralenor.activity.irctc.CheckPNRActivity;
import com.Bralenor.activity.language.ChangeLanguageActivity;
import com.Bralenor.activity.location.PickUpLocationActivity;
import com.Bralenor.activity.order.OrderStatusActivity;
import com.Bralenor.activity.pizzapal.PizzaPalDetailActivity;
import com.Bralenor.activity.profile.MyProfileActivity;
import com.Bralenor.activity.reward.EnrollNowRewardActivity;
import com.Bralenor.activity.reward.PotpPointsActivity;
import com.Bralenor.activity.trackorder.TrackOrderActivity;
import com.Bralenor.collections.CollectionsLandingActivity;
import com.Bralenor.customviews.CustomBottomSheet;
import com.Bralenor.dynamiccombo.activities.NextGenDynamicComboBuilderActivity;
import com.Bralenor.dynamiccombo.activities.NextGenDynamicComboListActivity;
import com.Bralenor.edv.presentation.activity.NextGenEdvActivity;
import com.Bralenor.enums.AppScreen;
import com.Bralenor.gamify.activity.BpgBenefitsActivity;
import com.Bralenor.gamify.activity.GamifyActivity;
import com.Bralenor.gamify.utils.GamifyUtils;
import com.Bralenor.inhousefeedback.presentation.activity.CSATActivity;
import com.Bralenor.inhousefeedback.presentation.activity.NPSActivity;
import com.Bralenor.models.LeftNavEnum;
import com.Bralenor.models.edv.BaseEdvCategoryResponse;
import com.Bralenor.models.edv.EDVCategory;
import com.Bralenor.models.edv.EDVOffers;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.myorderhistory.MyOrderDetailActivity;
import com.Bralenor.myorderhistory.MyOrderHistoryActivity;
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivity;
import com.Bralenor.nextGenCart.NextGenCartActivity;
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity;
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.FullScreenWebView;
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil;
import com.Bralenor.orderTracking.presentation.TrackOtherOrderActivity;
import com.Bralenor.wallet.presentation.activity.MyWalletActivity;
import android.os.Handler;
import android.os.Looper;
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel;
import com.Bralenor.models.BasePickUpStoreResponse;
import com.Bralenor.models.CurrentLocationResponseModel;
import com.Bralenor.models.PickUpStation;
import com.Bralenor.models.PickUpStoreResponse;
import com.Bralenor.models.cart.OptionalCharges;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.models.payment.Cards;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.PaymentOptionsResponse;
import com.Bralenor.repository.CartRepository;
import com.Bralenor.storestatus.StoreMessageStatus;
import com.Bralenor.utils.extension.CardsExtensionsKt;
import com.google.gson.JsonElement;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.annotation.SuppressLint;
import androidx.core.content.res.ResourcesCompat;
import com.Bralenor.enums.RatingType;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.CommonDataModel;
import com.Bralenor.models.StoreResponse;
import com.Bralenor.models.login.Attributes;
import com.Bralenor.models.orders.StoreAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import android.graphics.Point;
import android.view.Display;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.ErrorMessage;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.UserDetail;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.json.JSONException;

public class Util {

    /**
     * Log tag for the earlier helpers; the methods further down pass the literal "Util" instead,
     * with the same effect.
     */
    public static final String TAG = "Util";
    /**
     * Header names and the fixed value that buildRequestHeaders sends on every request. The
     * price-match strategy header always carries DEFAULT_PRICE_MATCH_STRATEGY_VALUE, whatever the
     * caller put in the map.
     */
    private static final String LOGGED_IN_USER = "loggedInUser";
    private static final String PRICE_MATCH_STRATEGY = "priceMatchStrategy";
    private static final String DEFAULT_PRICE_MATCH_STRATEGY_VALUE = "STRATEGY_NEXTGEN";
    /**
     * Byte count of the last speed-test download. measureDownloadSpeed writes it from the OkHttp
     * callback thread, not the main thread.
     */
    private static long downloadedBytes;
    /**
     * Shared Gson instance. Most helpers here create a fresh one through createGson instead of
     * using this field.
     */
    public static Gson gson = new Gson();

    /**
     * Returns a new default Gson on each call, so callers never share settings or adapters through
     * it.
     */
    public static Gson createGson() {
        return new Gson();
    }

    /**
     * True when a non-empty mobile number is saved. saveLoginSession stores the mobile at login,
     * so a guest normally has none.
     */
    public static boolean hasUserMobile(Context context) {
        String mobile = PrefUtil.getString2(context, "pref_user_mobile", "");
        return !StringUtils.isEmpty(mobile);
    }

    /**
     * Enrollment counts only while the loyalty card is active. Any exception, for example from the
     * preference store, is logged and read as not enrolled.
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

    /**
     * Active means two things hold at once: the saved loyalty card code names one of the points
     * programs, and the saved store's eligible list includes POTP1 or POTP2. With no code saved,
     * the empty string matches neither program name.
     */
    public static boolean isLoyaltyCardActive() {
        try {
            return isPotpProgram(DominosPreferences.getShared().getString("pref_loyality_card_code", "")) && isPotpEligible(MyApplication.getInstance());
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Needs an Activity context for the focus lookup. Any other Context makes the cast throw; the
     * catch only logs it, and the keyboard stays up.
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // check if no view has focus:
            View v = ((Activity) context).getCurrentFocus();
            // With nothing focused there is no window token to hide against, so the method returns
            // without calling the input manager.
            if(v == null) {
                return;
            }
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Shows the translated text. If translation or the first toast throws, the catch shows a
     * second toast with the untranslated text, so the user still sees a message.
     */
    public static void showToast(Context context, String string, int length) {
        try {
            Toast.makeText(context, translateText(context, string), length).show();
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            Toast.makeText(context, string, length).show();
        }
    }

    /**
     * DialogUtil takes an Activity, so the context must be one or the cast fails. The dialog has
     * an OK button and an empty second label, and category "2" is the menu category the intent
     * opens on.
     */
    public static void showMenuRedirectDialog(Context context, String title, String message) {
        // Opens the menu when the positive button is pressed
        DialogUtil.showDefaultDialog((Activity) context, title, message, MyApplication.getInstance().getResources().getString(R.string.text_ok), "", (which, requestCode) -> {
            if(which == -1) {
                Intent intent = new Intent(context, NextGenMenuActivity.class);
                intent.putExtra("categoryId", "2");
                context.startActivity(intent);
            }
        }, -1, -1);
    }

    /**
     * Title and message fall back to the alert title and the "something went wrong" text one field
     * at a time. An error with only a header keeps the default message, and a null error uses both
     * defaults. Pressing Dismiss finishes the activity, so use this only where leaving the screen
     * is intended.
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
                    if(which == -1) {
                        context.finish();
                    }
                },
                0,
                109
            );

            // A message that contains "offline" in any letter case is also sent to analytics. This
            // runs after the dialog is requested, and a failure here is only logged, so it never
            // blocks the dialog.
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
     * Unlike showErrorDialog, the activity is not finished. The callback runs for any button event
     * from the dialog, and a null callback is allowed.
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

    /**
     * An empty message or title gets the default text, as in showErrorDialog, and pressing Dismiss
     * finishes the activity. Offline messages are also logged.
     */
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
     * Null counts as gone, so callers can skip UI work with one check. An activity that has
     * started finishing is treated the same, since showing a dialog on it is pointless.
     */
    public static boolean isActivityGone(Activity context) {
        return context == null || context.isFinishing();
    }

    /**
     * Called by showErrorDialogWithCallback and its aliases when the user acts on the error
     * dialog.
     */
    public interface ErrorDismissCallback {
        public void call();
    }

    /**
     * Hides the keyboard against the given view's window token instead of the focused view. A null
     * view throws inside the try and is only logged.
     */
    public static void hideKeyboardFromView(final Activity context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }

    }

    public static int getMapZoomLevel(Circle circle) {
        // A null circle returns 1 without any calculation.
        int zoomLevel = 1;
        if(circle != null) {
            // Zoom 16 fits 500, each further step halves the scale
            double scale = circle.getRadius() / 500.0;
            // The cast truncates toward zero. Radius 1000 gives scale 2 and zoom 15, and radius
            // 250 gives scale 0.5 and zoom 17. Radius 1500 gives 16 - 1.58 = 14.42, which becomes
            // 14.
            zoomLevel = (int) (16.0 - Math.log(scale) / Math.log(2.0));
        }
        return zoomLevel;
    }

    /**
     * Treats the result as a raw List: a non-empty list is no_error, and null or empty is
     * undefined_error. A result that isn't a List makes the cast throw ClassCastException back to
     * the caller.
     */
    public static <T> ResponseStatus toListErrorResponse(T result) {
        List result1 = (List) result;
        if(result1 != null && result1.size() > 0) {
            return ResponseStatus.no_error;
        }
        return ResponseStatus.undefined_error;
    }

    /**
     * Text containing "http" anywhere counts as absolute and passes through. Other paths are
     * appended to the cached config's cdnbaseurl, or to IMAGE_BASE_URL when cdnbaseurl is empty;
     * for example base "B/" and path "p.png" give "B/p.png". Each result then goes through
     * translateKey, so a non-English language can swap in a different address.
     */
    public static String resolveCdnUrl(String path, Context context) {

        try {
            if(path != null && path.contains("http")) {
                return translateKey(context, path);
            }

            // With no config cached at all, reading cdnbaseurl throws, and the catch falls back to
            // IMAGE_BASE_URL just as an empty cdnbaseurl does.
            BaseConfigResponse response = Util.getCachedConfigResponse(context);
            if(response != null && StringUtils.isEmpty(response.cdnbaseurl)) {
                return translateKey(context, Constants.IMAGE_BASE_URL + path);
            }
            return translateKey(context, response.cdnbaseurl + path);
        } catch(Exception e) {
            return translateKey(context, Constants.IMAGE_BASE_URL + path);
        }

    }

    /**
     * Only non-empty messages are translated. If translation or Snackbar.make throws, the call
     * after the catch runs Snackbar.make again with the raw message, outside any try, so that
     * second failure reaches the caller.
     */
    public static Snackbar makeSnackbar(Context context, View findViewById, String message, int length) {
        try {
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

    /**
     * Matches either points-program enum name, ignoring case. equalsIgnoreCase on the enum name
     * returns false for null, so a missing code is simply not a points program.
     */
    public static boolean isPotpProgram(String loyaltyProgramCode) {
        return LoyaltyProgramType.Program.POTP1.name().equalsIgnoreCase(loyaltyProgramCode) || LoyaltyProgramType.Program.POTP2.name().equalsIgnoreCase(loyaltyProgramCode);
    }

    /**
     * Same case-insensitive comparison as isPotpProgram, for the single payment program name.
     */
    public static boolean isPaymentProgram(String loyaltyProgramCode) {
        return LoyaltyProgramType.Program.PAYMENT.name().equalsIgnoreCase(loyaltyProgramCode);
    }

    /**
     * Only the NGH_INFLUENCER experiment variant reads a landing screen from the experiment's
     * variables. Every other variant returns the empty string, which callers can read as "no
     * special landing".
     */
    public static String getInfluencerLandingScreen() {
        switch(XLabsImplementation.getInstance().getInfluencerVariant()) {
            case NGH_INFLUENCER:
                return XLabsImplementation.getInstance().getVariableValue("social_media_offer_landing_page", "landing_redirection_screen");
            default:
                return "";
        }
    }

    /**
     * Fills the caller's map in place, or a new map when it is null, and returns it. Caller values
     * survive only under keys this method never writes; deliveryType is kept when non-empty at
     * entry, though the train flag and the temporary order type below can still replace it. Every
     * value is read from preferences or the cached config at call time, so the headers follow the
     * current login, store and order type.
     */
    public static Map<String, String> buildRequestHeaders(Map<String, String> headers, boolean applyCacheHeader) {
        Context context = MyApplication.getInstance();
        BaseConfigResponse config = Util.getCachedConfigResponse(context);
        if(headers == null) {
            headers = new HashMap<>();
        }

        // The loyalty flag comes from MiscFunctionsKt and goes out on every request.
        headers.put("getStoreLoyaltyProgramCode", MiscFunctionsKt.getLoyaltyEnabledFlag());

        // true sends "public, max-age=0" and false sends "no-cache". The two are never combined.
        if(applyCacheHeader) {
            headers.put("Cache-Control", "public, max-age=" + 0);
        } else {
            headers.put("Cache-Control", "no-cache");
        }

        headers.put("user_agent", "android");
        headers.put("client_type", Util.getAppUserAgent(context));
        headers.put("source", "New Mobile App");

        // Logged-in users also send their mobile, while guests send the saved refresh token as
        // sessiontoken. Both send authToken and userId, which createGuestSession fills for guests
        // and saveLoginSession for logged-in users.
        if(PrefUtil.getBoolean2(context, "is_login", false)) {
            headers.put("authToken", PrefUtil.getString2(context, "auth_token", ""));
            headers.put("userId", PrefUtil.getString2(context, "user_id", ""));
            headers.put("mobile", PrefUtil.getString2(context, "pref_user_mobile", ""));
        } else {
            headers.put("authToken", PrefUtil.getString2(context, "auth_token", ""));
            headers.put("userId", PrefUtil.getString2(context, "user_id", ""));
            headers.put("sessiontoken", PrefUtil.getString2(context, "refresh_token", ""));
        }
        // Sent as the text "true" or "false", taken from the same is_login flag as the branch
        // above.
        headers.put(LOGGED_IN_USER, String.valueOf(PrefUtil.getBoolean2(context, "is_login", false)));
        headers.put(PRICE_MATCH_STRATEGY, DEFAULT_PRICE_MATCH_STRATEGY_VALUE);

        try {
            // Filled only when the caller left deliveryType empty. The delivery flag gives "D";
            // otherwise the saved order type picks "P", "DINEIN" or "CURB".
            if(StringUtils.isEmpty(headers.get("deliveryType"))) {
                if(PrefUtil.getBoolean2(context, "pref_is_delivery", false)) {
                    headers.put("deliveryType", "D");
                } else {
                    if(StringUtils.isNotEmpty(PrefUtil.getString2(context, "order_type", ""))) {
                        // DeliveryType.valueOf throws for a name it does not know, and the catch
                        // below then turns delivery on and sends "D". Known types other than the
                        // three listed fall to the default branch and add no deliveryType here.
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
                        // With no saved order type at all, delivery is written as the remembered
                        // mode as well as the header, so the next call takes the first branch
                        // directly.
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

        // Train delivery sends its own store id and, when the config has a non-empty iky, uses it
        // for both api_key and channelId; otherwise api_key stays whatever the caller set. All
        // other orders send the saved store id and HOST_NAME as api_key, overwriting any caller
        // value.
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

        // Child store and station ids are always sent, as empty strings when nothing was saved.
        headers.put("childStoreId", PrefUtil.getString2(context, "pref_child_store_id", ""));
        headers.put("stationId", PrefUtil.getString2(context, "pref_station_id", ""));

        // User coordinates go out only when no temporary order type is set, a latitude is saved,
        // and train delivery is off. Store selection removes both the temporary type and the
        // coordinates.
        if(StringUtils.isEmpty(PrefUtil.getString2(context, "pref_temp_order_type", "")) && StringUtils.isNotEmpty(PrefUtil.getString2(context, "pref_user_lat", ""))) {
            if(!PrefUtil.getBoolean2(context, "isDeliverOnTrain", false)) {
                headers.put("u_lat", PrefUtil.getString2(context, "pref_user_lat", ""));
                headers.put("u_long", PrefUtil.getString2(context, "pref_user_long", ""));
            }
        }

        // The temporary order type is applied last, so it overrides the caller, the saved order
        // type and the train value alike.
        if(StringUtils.isNotEmpty(PrefUtil.getString2(context, "pref_temp_order_type", ""))) {
            headers.put("deliveryType", PrefUtil.getString2(context, "pref_temp_order_type", ""));
        }

        // Asks the server not to compress the response body.
        headers.put("Accept-Encoding", "Identity");

        // A fresh id on every call: "android-", then the user id or "Anon", then a random UUID and
        // the epoch milliseconds, each joined by "-". A guest's id looks like
        // "android-Anon-<uuid>-<ms>".
        StringBuilder userId = new StringBuilder("android-");
        userId.append(PrefUtil.getBoolean2(context, "is_login", false) ? PrefUtil.getString2(context, "user_id", "") : "Anon");
        userId.append("-").append(UUID.randomUUID().toString());
        userId.append("-").append(System.currentTimeMillis());

        headers.put("x-forwarded-for-requestid", userId.toString());
        // Brand and model as a small JSON text built by getDeviceInfoJson.
        headers.put("client_metadata", getDeviceInfoJson());

        return headers;
    }

    /**
     * Eligible only when the list saved at store selection contains the code and the code is a
     * points program. An absent or empty list returns false.
     */
    public static boolean isLoyaltyProgramEligible(Context context, String loyaltyProgramCode) {
        ArrayList<String> eligiblePrograms = PrefUtil.getStringList(context, "pref_loyality_eligible_program", null);
        if(eligiblePrograms != null && eligiblePrograms.size() > 0) {
            return eligiblePrograms.contains(loyaltyProgramCode) && isPotpProgram(loyaltyProgramCode);
        }
        return false;
    }

    /**
     * Prefers the id cached in preferences. Otherwise it reads the first line of the gaClientId
     * file in the app's files directory and caches it when non-empty. A missing file is logged and
     * null is returned, and so is an empty file, because readLine returns null there.
     */
    public static String readGaClientId(Context context) {
        File file = null;
        if(StringUtils.isEmpty(PrefUtil.getString2(context, "pref_ga_id", ""))) {
            file = new File(context.getFilesDir() + "/gaClientId");
        } else {
            return PrefUtil.getString2(context, "pref_ga_id", "");
        }

        String gaClientId = null;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            gaClientId = reader.readLine();
            reader.close();
        } catch(IOException ioException) {
            DominosLog.logError(TAG, ioException.getMessage());
        }
        if(!StringUtils.isEmpty(gaClientId)) {
            PrefUtil.setString(context, "pref_ga_id", gaClientId);
        }
        return gaClientId;
    }

    /**
     * Reads "&cid" from a new tracker and caches it when non-empty. The value is returned even
     * when it is empty or null; "" is returned only if the tracker call throws.
     */
    public static String fetchGaClientId(Context context) {
        try {
            Tracker tracker = GoogleAnalytics.getInstance(context).newTracker("");
            if(!StringUtils.isEmpty(tracker.get("&cid"))) {
                PrefUtil.setString(context, "pref_ga_id", tracker.get("&cid"));
            }
            return tracker.get("&cid");
        } catch(Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Reads the same gaClientId file as readGaClientId but skips the preference cache. Any failure
     * returns "", and an empty file gives null from readLine.
     */
    public static String readGaClientIdFromFile() {
        File file = null;
        file = new File(MyApplication.getInstance().getApplicationContext().getFilesDir() + "/gaClientId");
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

    /**
     * Saves campaign attribution from a deeplink's query and then logs exactly one screen view. A
     * null or finishing activity stops it early, and any exception is logged and dropped, so a bad
     * link never breaks the screen.
     */
    public static void handleDeeplink(final AppCompatActivity activity, String screenName, Uri data, boolean checkLogin, boolean isCampaign) {
        try {

            if(isActivityGone(activity)) {
                return;
            }

            if(data != null) {
                // utm_source is checked after src, so it wins when both are present. The chosen
                // source is saved together with the current time.
                String campaignSource = null;
                if(!StringUtils.isEmpty(data.getQueryParameter("src"))) {
                    campaignSource = data.getQueryParameter("src");
                }

                if(!StringUtils.isEmpty(data.getQueryParameter("utm_source"))) {
                    campaignSource = data.getQueryParameter("utm_source");
                }

                if(!StringUtils.isEmpty(campaignSource)) {
                    PrefUtil.setString(activity, "deeplink_source", campaignSource);
                    PrefUtil.setLong(MyApplication.getInstance(), "pref_old_timestamp_for_deeplink_source", System.currentTimeMillis());
                }

                // Set user properties
                if(!StringUtils.isEmpty(data.getQueryParameter("src"))) {
                    // Each query value present is also sent as a user property and, for the utm
                    // keys, saved in its own preference.
                    JFlEvents.getInstance().getUserPropertyBuilder().setSrc(data.getQueryParameter("src")).build();
                }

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

                // A link with utm_offer saves the offer as the coupon for the offer-landing popup
                // and marks that popup not shown yet. A link without it clears both and sends "-",
                // so an older offer does not carry over to this visit.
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

                // Source "mail" with medium "news" gives "mail-news". A missing medium gives
                // "mail-", and both missing give "-".
                String utmSource = data.getQueryParameter("utm_source") != null ? data.getQueryParameter("utm_source") : "";
                String utmCampaignSource = data.getQueryParameter("utm_medium") != null ? utmSource + "-" + data.getQueryParameter("utm_medium") : utmSource + "-";
                JFlEvents.getInstance().getUserPropertyBuilder().setUtmSourceMedium(utmCampaignSource).build();

                // A campaign screen view needs both utm_source and utm_medium; checkLogin true
                // calls postCampaignScreenView, and false calls the WithGps variant. Every other
                // case calls trackScreenView(String, boolean, boolean), which passes isCampaign as
                // the event flag and checkLogin as view-only to sendScreenViewEvent.
                if(!StringUtils.isEmpty(data.getQueryParameter("utm_source"))) {
                    if(!StringUtils.isEmpty(data.getQueryParameter("utm_medium"))) {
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

    /**
     * Returns true at the first item that has its own promoGroupId, or whose menu item's first
     * promoPerQty entry has both a promoGroupid and an id. A null or empty list returns false.
     */
    public static boolean hasPromoItems(ArrayList<CartItemModel> cartItems) {
        if(cartItems != null && cartItems.size() > 0) {
            for(CartItemModel cartItem : cartItems) {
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
     * Copies the four feedback extras from the given intent into a new one, plus is_login_success.
     * The keys are the lowercased constant names that startLoginForResult writes. A null source
     * gives an empty intent, not null.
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

    /**
     * An empty title or message gets the default text. The dialog callback does nothing, so the
     * activity stays open, unlike showErrorDialog(Activity, ErrorResponseModel). Offline messages
     * are also logged.
     */
    public static void showErrorDialog(Activity activity, String message, String title) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StringUtils.isNullOrEmpty(message)) {
            message = activity.getResources().getString(R.string.text_something_went_wrong);
        }
        DialogUtil.showDefaultDialog(activity, StringUtils.isNullOrEmpty(title) ? activity.getResources().getString(R.string.text_alert) : title, message, activity.getResources().getString(R.string.text_dismiss), "", (i, i2) -> {
        }, 0, 109);
        try {
            if (message.toLowerCase().contains("offline")) {
                AnalyticsLogger.logOfflineMessage(activity, message);
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    /**
     * Like isLoyaltyProgramEligible, but any code in the saved list counts, not only points
     * programs.
     */
    public static boolean isEligibleForProgram(Context context, String str) {
        ArrayList<String> stringList = PrefUtil.getStringList(context, "pref_loyality_eligible_program", null);
        return stringList != null && stringList.size() > 0 && stringList.contains(str);
    }

    /**
     * Joins the translated product names with ", " and cuts the trailing separator. For an empty
     * list the substring throws before sb is replaced, so the result is ""; a null list gives ""
     * the same way.
     */
    public static String getItemNames(Context context, ArrayList<OrderItems> arrayList) {
        StringBuilder sb = new StringBuilder();
        try {
            Iterator<OrderItems> it = arrayList.iterator();
            while (it.hasNext()) {
                sb.append(translateText(context, it.next().product.name));
                sb.append(", ");
            }
            sb = new StringBuilder(sb.substring(0, sb.length() - 2));
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return sb.toString();
    }

    /**
     * Needs an active network that reports both available and connected. A null context or a
     * missing connectivity service reads as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /** Offline, the message is shown on the activity and false is returned. */
    public static boolean checkNetworkWithMessage(Activity activity, String message) {
        if (isNetworkAvailable(activity)) {
            return true;
        }
        DialogUtil.showMessage(message, activity);
        return false;
    }

    /**
     * Checks for the exact strings POTP1 and POTP2, case-sensitively, unlike isPotpProgram's
     * case-insensitive comparison.
     */
    public static boolean isPotpEligible(Context context) {
        ArrayList<String> stringList = PrefUtil.getStringList(context, "pref_loyality_eligible_program", null);
        return stringList != null && stringList.size() > 0 && (stringList.contains("POTP1") || stringList.contains("POTP2"));
    }

    /**
     * Builds the order body from the stored cart: the items array, an explicitPromo when a deal is
     * selected, the given order time and the saved loyalty card code. The object's fields are
     * added only after the loop, so an exception inside the loop leaves the returned object empty.
     */
    public static JsonObject buildOrderJson(Context context, String str) {
        ArrayList<CartItemModel> cartItems = CartORM.getCartItems();
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        try {
            Iterator<CartItemModel> it = cartItems.iterator();
            while (it.hasNext()) {
                CartItemModel next = it.next();
                JsonObject jsonObject2 = new JsonObject();
                // Free points items go out as a single entry carrying the full quantity.
                if (next.menuItemModel.potpFreeItem) {
                    jsonObject2.addProperty("quantity", Integer.valueOf(next.qty));
                    addPromoJson(jsonObject2, next);
                    addCartItemJson(jsonObject2, next, jsonArray);
                } else {
                    MenuItemModel menuItemModel = next.menuItemModel;
                    if (!menuItemModel.qtyModifiable) {
                        // Items with a fixed quantity are sent as one entry per unit
                        for (int i = 0; i < next.qty; i++) {
                            addPromoJson(jsonObject2, next);
                            // The same JsonObject instance is added on every pass, so qty 3
                            // produces three identical entries, each with quantity 1.
                            jsonObject2.addProperty("quantity", (Number) 1);
                            addCartItemJson(jsonObject2, next, jsonArray);
                        }
                    } else {
                        jsonObject2.addProperty("quantity", Integer.valueOf(next.qty));
                        addPromoJson(jsonObject2, next);
                        addCartItemJson(jsonObject2, next, jsonArray);
                    }
                }
            }
            // The deal saved by getOfferBundle from an offer link is sent here as an explicit
            // promo code.
            if (!StringUtils.isNullOrEmpty(PrefUtil.getString(context, "pref_selected_deal_id", ""))) {
                JsonObject jsonObject3 = new JsonObject();
                jsonObject3.addProperty("promoCode", PrefUtil.getString(context, "pref_selected_deal_id", ""));
                jsonObject.add("explicitPromo", jsonObject3);
            }
            jsonObject.add("items", jsonArray);
            jsonObject.addProperty("orderDateTimeInSec", str);
            jsonObject.addProperty("loyaltyCardCode", PrefUtil.getString(context, "pref_loyality_card_code", ""));
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return jsonObject;
    }

    /**
     * isAcceptingText reports whether a text editor is attached to the input method, which this
     * helper takes as the keyboard being visible.
     */
    public static boolean isKeyboardVisible(Context context) {
        return ((InputMethodManager) context.getSystemService("input_method")).isAcceptingText();
    }

    /**
     * Finishes the activity on any dialog event, not only one button; showErrorDialog(Activity,
     * String, String) leaves it open instead.
     */
    public static void showErrorDialogAndFinish(final Activity activity, String message, String title) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StringUtils.isNullOrEmpty(message)) {
            message = activity.getResources().getString(R.string.text_something_went_wrong);
        }
        DialogUtil.showDefaultDialog(activity, StringUtils.isNullOrEmpty(title) ? activity.getResources().getString(R.string.text_alert) : title, message, activity.getResources().getString(R.string.text_dismiss), "", new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(int i, int i2) {
                activity.finish();
            }
        }, 0, 109);
    }

    /**
     * Scales by densityDpi/160 and truncates. For example, 8 dp at 480 dpi gives 24 px, and 1.5 dp
     * at 320 dpi gives 3 px.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) (dp * (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f));
    }

    /**
     * A reverse lookup: returns the first apiCallbacks key whose translated value equals the text,
     * ignoring case. In English, with no map or with no match, the text comes back unchanged. When
     * several keys share a value, the map's iteration order decides which one wins.
     */
    public static String translateToEnglish(Context context, String text) {
        try {
            String languageCode = PrefUtil.getString(context, "selected_language_code", "en");
            if (!languageCode.equalsIgnoreCase("en") && MyApplication.apiCallbacks != null) {
                for (Map.Entry<String, String> entry : MyApplication.apiCallbacks.entrySet()) {
                    if (entry.getValue().equalsIgnoreCase(text)) {
                        return entry.getKey();
                    }
                }
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return text;
    }

    /**
     * Rewrites the first link's action to "home" in place before sending the list, so the caller's
     * list changes too. An empty list throws at get(0).
     */
    private static void startHomeWithDeeplink(Context context, ArrayList<Link> arrayList) {
        Intent intent = new Intent(context, NextGenHomeActivity.class);
        arrayList.get(0).action = "home";
        intent.putExtra("is_from_deeplink", true);
        intent.putExtra("deeplink_action", arrayList);
        context.startActivity(intent);
    }

    /**
     * Same defaults as showErrorDialog(Activity, String, String), but it passes null as the second
     * button label and does no offline logging.
     */
    public static void showErrorDialogSimple(Activity activity, String message, String title) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StringUtils.isNullOrEmpty(message)) {
            message = activity.getResources().getString(R.string.text_something_went_wrong);
        }
        DialogUtil.showDefaultDialog(activity, StringUtils.isNullOrEmpty(title) ? activity.getResources().getString(R.string.text_alert) : title, StringUtils.isNullOrEmpty(message) ? activity.getResources().getString(R.string.text_something_went_wrong) : message, activity.getResources().getString(R.string.text_dismiss), null, (i, i2) -> {
        }, 0, 109);
    }

    /**
     * Wraps each menu item with its id. A null list is caught and gives an empty result.
     */
    public static ArrayList<WidgetResponseData> toWidgetResponses(List<MenuItemModel> list) {
        ArrayList<WidgetResponseData> arrayList = new ArrayList<>();
        try {
            for (MenuItemModel menuItemModel : list) {
                WidgetResponseData widgetResponseData = new WidgetResponseData();
                widgetResponseData.id = menuItemModel.id;
                widgetResponseData.menuItemModel = menuItemModel;
                arrayList.add(widgetResponseData);
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return arrayList;
    }

    /**
     * Looks up the trimmed key in pendingApiCallbacks, the map the address helpers use. English, a
     * missing map, a missing entry or any exception all return the key unchanged.
     */
    private static String translateKey(Context context, String key) {
        try {
            String languageCode = PrefUtil.getString(context, "selected_language_code", "en");
            if (languageCode.equals("en") || MyApplication.pendingApiCallbacks == null) {
                return key;
            }
            String translation = MyApplication.pendingApiCallbacks.get(key.trim());
            return !StringUtils.isNullOrEmpty(translation) ? translation : key;
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            return key;
        }
    }

    /**
     * Used when a feedback link has no tracking parameter, and as a generic way back to home with
     * the intent flag held in the literal.
     */
    public static void openHomeClearTop(Context context) {
        Intent intent = new Intent(context, NextGenHomeActivity.class);
        intent.addFlags(67108864);
        context.startActivity(intent);
    }

    /**
     * Chooses the vibrator API by platform level; every path vibrates once for 200 ms.
     */
    public static void vibrateDevice() {
        if (Build.VERSION.SDK_INT >= 31) {
            ((VibratorManager) MyApplication.getInstance().getApplicationContext().getSystemService("vibrator_manager")).getDefaultVibrator().vibrate(VibrationEffect.createOneShot(200, -1));
        } else if (Build.VERSION.SDK_INT >= 26) {
            ((Vibrator) MyApplication.getInstance().getBaseContext().getSystemService("vibrator")).vibrate(VibrationEffect.createOneShot(200, -1));
        } else {
            ((Vibrator) MyApplication.getInstance().getBaseContext().getSystemService("vibrator")).vibrate(200);
        }
    }

    /**
     * Milestone offers are added first, and only in the two coupon states that show them floating
     * with milestones; applicable offers follow in every state. A failure part-way returns the
     * widgets collected so far.
     */
    public static ArrayList<WidgetResponseData> buildOfferWidgets(Context context, GenericOffersMoodel genericOffersMoodel) {
        ArrayList<WidgetResponseData> arrayList = new ArrayList<>();
        try {
            if ((MyApplication.getInstance().getFirebaseState() == FirebaseState.CouponVisibilityState.SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE || MyApplication.getInstance().getFirebaseState() == FirebaseState.CouponVisibilityState.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE) && genericOffersMoodel != null) {
                if (!(genericOffersMoodel.milestoneOffers == null || genericOffersMoodel.milestoneOffers.data == null)) {
                    Iterator<GenericOffersMoodel.MileStoneOfferDetail> it = genericOffersMoodel.milestoneOffers.data.iterator();
                    while (it.hasNext()) {
                        GenericOffersMoodel.MileStoneOfferDetail next = it.next();
                        WidgetResponseData widgetResponseData = new WidgetResponseData();
                        widgetResponseData.mileStoneOfferDetail = next;
                        arrayList.add(widgetResponseData);
                        // Store and track the milestone code only when it differs from the one saved last
                        if (StringUtils.isNullOrEmpty(PrefUtil.getString(context, "milestone_coupon_code", "")) || !next.promoCode.equalsIgnoreCase(PrefUtil.getString(context, "milestone_coupon_code", ""))) {
                            PrefUtil.setString(context, "milestone_coupon_code", next.promoCode);
                            // A failed analytics event is logged and does not stop the remaining
                            // offers from being added.
                            try {
                                EventBuilder.create("Milestone Offer").withDefaults().withStringAttribute("name", next.promoCode).withScreenName("Home Screen").send();
                            } catch (Exception e) {
                                DominosLog.logError("Util", e.getMessage());
                            }
                        }
                    }
                }
            }
            if (!(genericOffersMoodel == null || genericOffersMoodel.applicable == null || genericOffersMoodel.applicable.data == null)) {
                Iterator<GenericOffersMoodel.OfferDetail> it2 = genericOffersMoodel.applicable.data.iterator();
                while (it2.hasNext()) {
                    GenericOffersMoodel.OfferDetail next2 = it2.next();
                    WidgetResponseData widgetResponseData2 = new WidgetResponseData();
                    widgetResponseData2.offerDetail = next2;
                    arrayList.add(widgetResponseData2);
                }
            }
        } catch (Exception e2) {
            DominosLog.logError("Util", e2.getMessage());
        }
        return arrayList;
    }

    /**
     * Same lookup as translateKey but against sessionCallbacks. English, a missing map or a
     * missing entry return the key unchanged.
     */
    public static String translateToLocalized(Context context, String key) {
        try {
            String languageCode = PrefUtil.getString(context, "selected_language_code", "en");
            if (languageCode.equals("en") || MyApplication.sessionCallbacks == null) {
                return key;
            }
            String translation = MyApplication.sessionCallbacks.get(key.trim());
            return !StringUtils.isNullOrEmpty(translation) ? translation : key;
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            return key;
        }
    }

    /**
     * Needs an AppCompatActivity context, since the result comes back to it. The feedback values
     * use the same lowercased keys that copyFeedbackExtras reads, and ledgerType is added as its
     * own extra.
     */
    public static void startLoginForResult(Context context, int requestCode, String orderId, String feedbackMedium, String isEncoded, String type, String ledgerType) {
        ((AppCompatActivity) context).startActivityForResult(new Intent(context, LoginOtpActivity.class).putExtra("is_login_required", true).putExtra(InHouseFeedbackConstants.ORDERID.name().toLowerCase(), orderId).putExtra(InHouseFeedbackConstants.FEEDBACK_MEDIUM.name().toLowerCase(), feedbackMedium).putExtra(InHouseFeedbackConstants.IS_ENCODED.name().toLowerCase(), isEncoded).putExtra(InHouseFeedbackConstants.TYPE.name().toLowerCase(), type).putExtra("ledgerType", ledgerType), requestCode);
    }

    /**
     * Drops one leading zero from text longer than one character: "012" gives "12" and "0012"
     * gives "012", while "0" stays "0". A null argument throws.
     */
    public static String stripLeadingZero(String str) {
        return (!str.startsWith("0") || str.length() < 2) ? str : str.substring(1);
    }

    /**
     * Toppings are joined with commas, or sent as null when there are none. Pizza_Size is added
     * only when a size is selected, and Crust_Name only when the item has a crust list. A failure
     * returns whatever was put in the map so far.
     */
    public static HashMap<String, Object> buildAnalyticsParams(MenuItemModel menuItemModel, ArrayList<String> toppings, String price) {
        String joinedToppings;
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            if (toppings == null || toppings.size() <= 0) {
                joinedToppings = null;
            } else {
                joinedToppings = TextUtils.join(",", toppings);
            }
            hashMap.put("Item_Name", menuItemModel.name);
            hashMap.put("price", price);
            if (menuItemModel.selectedSizeId != null) {
                hashMap.put("Pizza_Size", menuItemModel.getSelectedSizeName(menuItemModel.selectedSizeId));
            }
            if (menuItemModel.crust != null) {
                hashMap.put("Crust_Name", menuItemModel.getSelectedCrutName(menuItemModel.selectedCrustId));
            }
            hashMap.put("Topping", joinedToppings);
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return hashMap;
    }

    /**
     * Epoch milliseconds that many seconds ago: 60 gives now minus 60000.
     */
    public static long secondsAgoToMillis(long seconds) {
        return System.currentTimeMillis() - (seconds * 1000);
    }

    /**
     * Resolves the path through resolveCdnUrl and loads it with immediate priority, with no
     * animation or transformation and the same placeholder for loading and error. A null view is
     * ignored.
     */
    public static void loadImage(String str, ImageView imageView) {
        if (imageView != null) {
            Glide.with(imageView.getContext()).setDefaultRequestOptions(new RequestOptions().placeholder((int) R.drawable.place_holder_image_ngh).error((int) R.drawable.place_holder_image_ngh)).load(resolveCdnUrl(str, MyApplication.getInstance())).priority(Priority.IMMEDIATE).dontAnimate().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    /**
     * Saves the login response to preferences and tells analytics about the user. Any exception,
     * such as missing attributes or credentials, is logged, and every step after it is skipped.
     */
    public static void saveLoginSession(BaseLoginResponse baseLoginResponse) {
        try {
            MyApplication instance = MyApplication.getInstance();
            // Zeroing the location timestamp and resetting the catalog loading state make both
            // count as not yet fetched for the new user.
            instance.lastLocationTimestamp = 0L;
            CatalogHelper.INSTANCE.resetLoadingState();
            PrefUtil.setBoolean(instance, "is_login", true);
            PrefUtil.setString(instance, "user_id", baseLoginResponse.attributes.userId);
            PrefUtil.setString(instance, "auth_token", baseLoginResponse.credentials.accessToken);
            PrefUtil.setString(instance, "pref_user_frequency", baseLoginResponse.attributes.frequency);
            PrefUtil.setBoolean(instance, "is_vip", baseLoginResponse.attributes.isVip);
            PrefUtil.setString(instance, "pref_cart_id", baseLoginResponse.attributes.cartId);
            PrefUtil.setString(instance, "refresh_token", baseLoginResponse.credentials.refreshToken);
            PrefUtil.setString(instance, "pref_user_mobile", baseLoginResponse.attributes.mobile);
            // Email and names are written only when present, so any earlier values stay when the
            // response leaves them out.
            if (!StringUtils.isNullOrEmpty(baseLoginResponse.attributes.email)) {
                PrefUtil.setString(instance, "pref_email", baseLoginResponse.attributes.email);
                PrefUtil.setString(instance, "pref_email_address", baseLoginResponse.attributes.email);
            }
            if (!StringUtils.isNullOrEmpty(baseLoginResponse.attributes.firstName)) {
                PrefUtil.setString(instance, "pref_first_name", baseLoginResponse.attributes.firstName);
                PrefUtil.setString(instance, "pref_first_name_address", baseLoginResponse.attributes.firstName);
            }
            if (!StringUtils.isNullOrEmpty(baseLoginResponse.attributes.lastName)) {
                PrefUtil.setString(instance, "pref_last_name", baseLoginResponse.attributes.lastName);
                PrefUtil.setString(instance, "pref_last_name_address", baseLoginResponse.attributes.lastName);
            }
            PrefUtil.setString(instance, "pref_user_mobile_address", baseLoginResponse.attributes.mobile);
            PrefUtil.setBoolean(instance, "pref_is_home_load", true);
            MoengageUtils.setUserIdentity(instance, baseLoginResponse.attributes.mobile);
            MoengageUtils.setUserAttributes(instance, baseLoginResponse.attributes.firstName, baseLoginResponse.attributes.lastName, baseLoginResponse.attributes.mobile, baseLoginResponse.attributes.email, false);
            // Must come after is_login is set to true above, because trackLoggedInUser sends
            // nothing for a guest.
            trackLoggedInUser();
            JFlEvents.getInstance().getUserPropertyBuilder().setProperties(null).send();
            JFlEvents.getInstance().getUserPropertyBuilder().getScreenViewEvents().send();
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    /**
     * Like buildAnalyticsParams but takes ready-made values. A null size, crust or toppings value
     * is left out of the map rather than stored as null.
     */
    public static HashMap<String, Object> buildItemMap(String itemName, String price, String pizzaSize, String crustName, ArrayList<ArrayList<String>> toppings) {
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            hashMap.put("Item_Name", itemName);
            hashMap.put("price", price);
            if (pizzaSize != null) {
                hashMap.put("Pizza_Size", pizzaSize);
            }
            if (crustName != null) {
                hashMap.put("Crust_Name", crustName);
            }
            if (toppings != null) {
                hashMap.put("Topping", toppings);
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return hashMap;
    }

    /**
     * Empty or unparseable saved JSON gives a new empty response instead of null, so callers can
     * read fields without a null check on the object.
     */
    public static PotpEnrollResponse getPotpEnrollResponse() {
        try {
            String response = DominosPreferences.getShared().getString("pref_user_loyalty_response", "");
            if (StringUtils.isNotEmpty(response)) {
                return createGson().fromJson(response, PotpEnrollResponse.class);
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return new PotpEnrollResponse();
    }

    /**
     * Reads the saved JSON object of charge code to selected flag, starting from "{}" when nothing
     * is saved. A value that can't be read as a boolean stops the read, and the entries read
     * before it are returned.
     */
    public static Map<String, Boolean> getOptionalChargesStatus(Context context) {
        Map<String, Boolean> hashMap = new HashMap<>();
        try {
            String json = PrefUtil.getString(context, "pref_optional_charges_status", new JSONObject().toString());
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                hashMap.put(key, jsonObject.getBoolean(key));
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return hashMap;
    }

	/**
	 * Sums price times quantity over the stored cart. Items without a menu model and free points
	 * items are skipped. Non-deal items with a crust list are priced from their key and toppings,
	 * and everything else uses the model's total price.
	 */
	public static float getCartTotal() {
		List<CartItemModel> cartItems = CartORM.getCartItems();
		float total = 0;

		for (CartItemModel cartItemModel : cartItems) {
			float price = 0;
			if (cartItemModel.menuItemModel == null || cartItemModel.menuItemModel.potpFreeItem) {
				continue;
			} else if (StringUtils.isEmpty(cartItemModel.dealId)) {

				if (cartItemModel.menuItemModel.crust != null) {
					// The key is read as buildItemKey lays it out: size and crust from its second
					// and third parts, toppings from its sections.
					float selectionPrice = getPriceFromSelection(cartItemModel.menuItemModel, cartItemModel.checksum);
					float toppingsDelta = getToppingsPriceDelta(cartItemModel.menuItemModel, cartItemModel.checksum);

					// A selection price of 0 or less leaves the unit price at 0, so the toppings
					// delta alone adds nothing. Example: selection 300, delta 50 and qty 2 add
					// 700.
					if (selectionPrice > 0) {
						price = selectionPrice + toppingsDelta;

					}
					total = total + (price * cartItemModel.qty);
				} else {
					// Expects numeric text from getTotalPrice; nothing in this method catches a
					// parse failure.
					price = Float.parseFloat(cartItemModel.menuItemModel.getTotalPrice(cartItemModel.menuItemModel));
					total = total + (price * cartItemModel.qty);
				}
			} else {
				price = Float.parseFloat(cartItemModel.menuItemModel.getTotalPrice(cartItemModel.menuItemModel));
				total = total + (price * cartItemModel.qty);
			}

		}
		return total;

	}

	/**
	 * Maps each name or id to the id of a matching type-1 topping in the application's topping map
	 * and leaves out other types. A null list or topping map is logged and returns the ids found
	 * so far.
	 */
	public static ArrayList<String> getToppingIds(ArrayList<String> toppings) {
		String str;
		ArrayList<String> toppingsID = new ArrayList<String>();
		try {
			for (int i = 0; i < toppings.size(); i++) {

				str = toppings.get(i);
				for (BaseToppings vegToppingName : MyApplication.getInstance().toppingMap.data) {
					if (str.equalsIgnoreCase(vegToppingName.name) || str.equalsIgnoreCase(vegToppingName.toppingId)) {
						if (vegToppingName.type == 1)
							toppingsID.add(vegToppingName.toppingId);
					}

				}
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
			DominosLog.logError("Util", e.getMessage());
		}
		return toppingsID;
	}

	/**
	 * Same matching as getToppingIds but returns names. Input can be names or ids, and only type-1
	 * toppings are kept.
	 */
	public static ArrayList<String> getToppingNames(ArrayList<String> toppings) {
		String str;
		ArrayList<String> toppingsNames = new ArrayList<>();
		try {
			for (int i = 0; i < toppings.size(); i++) {

				str = toppings.get(i);
				for (BaseToppings vegToppingName : MyApplication.getInstance().toppingMap.data) {
					if (str.equalsIgnoreCase(vegToppingName.name) || str.equalsIgnoreCase(vegToppingName.toppingId)) {
						if (vegToppingName.type == 1)
							toppingsNames.add(vegToppingName.name);
					}

				}
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
			DominosLog.logError("Util", e.getMessage());
		}
		return toppingsNames;

	}

	/**
	 * Uses the display metrics' density scale and truncates the result. On failure it returns the
	 * dp value unchanged, as if the density were 1.
	 */
	public static int dpToPx(int dp, Context context) {
		try {
			float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
			return (int) px;
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return dp;
	}

	/**
	 * A non-activity context is ignored, so this is safe to call from shared code.
	 */
	public static void finishActivity(Context context) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	/**
	 * Combines the saved wallet and loyalty responses, and both must be saved or the details stay
	 * empty. Any failure while reading returns the details filled so far.
	 */
	public static WalletDataModelV3.MoengageLoyaltyDetails getLoyaltyDetails(final Context context) {
		WalletDataModelV3.MoengageLoyaltyDetails details = new WalletDataModelV3.MoengageLoyaltyDetails();
		try {
			String jsonWalletResponse = PrefUtil.getStringValue(context, "pref_wallet_response", "");
			String jsonLoyaltyResponse = PrefUtil.getStringValue(context, "pref_user_loyalty_response", "");
			if (!StringUtils.isEmpty(jsonWalletResponse) && !StringUtils.isEmpty(jsonLoyaltyResponse)) {
				WalletDataModelV3 walletResponse = createGson().fromJson(jsonWalletResponse, WalletDataModelV3.class);
				PotpEnrollResponse potpResponse = createGson().fromJson(jsonLoyaltyResponse, PotpEnrollResponse.class);
				if (walletResponse != null && potpResponse != null) {
					if (walletResponse.loyaltyProgram != null && walletResponse.loyaltyProgram.balance != null) {
						details.freeItems = walletResponse.loyaltyProgram.balance.burnable.freeItems;
						details.points = walletResponse.loyaltyProgram.balance.overall.points;
						// Free slices are the overall points divided by the points earned per
						// order from the loyalty program config.
						details.freeSlices = details.points / potpResponse.programConfig.earnPointsPerOrder;
					}

					if (walletResponse.wallet != null && walletResponse.wallet.data != null) {
						// With several LOYALTY wallet entries, the last one's amount is kept.
						for (WalletDataModelV3.DataEntity item : walletResponse.wallet.data) {
							if ("LOYALTY".equalsIgnoreCase(item.type))
								details.cashBackPoints = item.amount;
						}
					}
				}
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return details;
	}

	// Buckets the logged-in user by the last two digits of the stored mobile number.
	static String getAbTestGroupName(Context context) {
		// Only logged-in users with the meal test present in the cached config get a group.
		// Everyone else gets "".
		try {
			if (context != null && PrefUtil.getBoolean(context, "is_login", false)) {
				BaseConfigResponse configResponse = getCachedConfigResponse(context);
				if (configResponse != null && configResponse.abTesting != null && configResponse.abTesting.mealAbTestSno != null) {

					// Each threshold is 0 when its config text is empty; a non-numeric text
					// throws, and the catch returns "".
					int population = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.p))
						population = Integer.parseInt(configResponse.abTesting.mealAbTestSno.p);
					int controlGroup = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.a))
						controlGroup = Integer.parseInt(configResponse.abTesting.mealAbTestSno.a);
					int groupA = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.b))
						groupA = Integer.parseInt(configResponse.abTesting.mealAbTestSno.b);
					int groupB = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.c))
						groupB = Integer.parseInt(configResponse.abTesting.mealAbTestSno.c);
					// The last two digits of the saved mobile, 0 to 99. An empty or non-numeric
					// mobile makes Long.decode throw, which gives "".
					long userNumber = Long.decode(PrefUtil.getStringValue(context, "pref_user_mobile", "")) % 100L;
					DominosLog.logError("AB_SNO", "" + userNumber);
					// The ranges follow each other: with thresholds 10, 40, 70 and 90, a number
					// ending in 05 is Population, 25 is CG, 55 is A, 80 is B and 95 is C. A zero
					// threshold turns its range off, and a number in no range gives "".
					if (population > 0 && userNumber <= population) {
						return "Population";
					} else if ((controlGroup > 0 && userNumber > population) && userNumber <= controlGroup) {
						return "CG";
					} else if ((groupA > 0 && userNumber > controlGroup) && userNumber <= groupA) {
						return "A";
					} else if ((groupB > 0 && userNumber > groupA) && userNumber <= groupB) {
						return "B";
					} else if (groupB > 0 && userNumber > groupB) {
						return "C";
					}
				}
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return "";
	}

	/**
	 * Same ranges as getAbTestGroupName, numbered 1 to 5 in the same order, with -1 when no group
	 * applies or on any error.
	 */
	public static int getAbTestBucket(Context context) {
		try {
			if (context != null && PrefUtil.getBoolean(context, "is_login", false)) {
				BaseConfigResponse configResponse = getCachedConfigResponse(context);
				if (configResponse != null && configResponse.abTesting != null && configResponse.abTesting.mealAbTestSno != null) {

					int population = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.p))
						population = Integer.parseInt(configResponse.abTesting.mealAbTestSno.p);
					int controlGroup = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.a))
						controlGroup = Integer.parseInt(configResponse.abTesting.mealAbTestSno.a);
					int groupA = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.b))
						groupA = Integer.parseInt(configResponse.abTesting.mealAbTestSno.b);
					int groupB = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.c))
						groupB = Integer.parseInt(configResponse.abTesting.mealAbTestSno.c);
					long userNumber = Long.decode(PrefUtil.getStringValue(context, "pref_user_mobile", "")) % 100L;
					DominosLog.logError("AB_SNO", "" + userNumber);
					// 1 to 5 follow Population, CG, A, B and C of getAbTestGroupName.
					if (population > 0 && userNumber <= population) {
						return 1;
					} else if ((controlGroup > 0 && userNumber > population) && userNumber <= controlGroup) {
						return 2;
					} else if ((groupA > 0 && userNumber > controlGroup) && userNumber <= groupA) {
						return 3;
					} else if ((groupB > 0 && userNumber > groupA) && userNumber <= groupB) {
						return 4;
					} else if (groupB > 0 && userNumber > groupB) {
						return 5;
					}
				}
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return -1;
	}

	/**
	 * Loads the drawable for resId, or the placeholder when resId is 0. The drawable is resolved
	 * through getDrawableById before Glide receives it, so Glide loads a Drawable object, not a
	 * resource id.
	 */
	public static void loadImageResource(int resId, ImageView iv) {
		if (iv == null) {
			return;
		}
		RequestOptions options = new RequestOptions();
		options.placeholder(R.drawable.place_holder_image_ngh);
		options.error(R.drawable.place_holder_image_ngh);

		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).setDefaultRequestOptions(options).load(resId != 0 ? getDrawableById(resId) : getDrawableById(R.drawable.place_holder_image_ngh));

		request.into(iv);
	}

	/**
	 * Uses the vector placeholder for loading, error and a null model, fades in over 200 ms, and
	 * caches all variants on disk.
	 */
	public static void loadImageWithCrossFade(String url, ImageView iv) {
		if (iv == null) {
			return;
		}

		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).load(resolveCdnUrl(url, MyApplication.getInstance())).placeholder(R.drawable.place_holder_image_ngh_vector)
				.error(R.drawable.place_holder_image_ngh_vector).fallback(R.drawable.place_holder_image_ngh_vector).transition(DrawableTransitionOptions.withCrossFade(200)).diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	/**
	 * Same request as loadImageWithCrossFade: CDN resolution, the vector placeholder and a 200 ms
	 * fade.
	 */
	public static void loadImageVectorCrossFade(String url, ImageView iv) {
		if (iv == null) {
			return;
		}

		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).load(resolveCdnUrl(url, MyApplication.getInstance())).placeholder(R.drawable.place_holder_image_ngh_vector)
				.error(R.drawable.place_holder_image_ngh_vector).fallback(R.drawable.place_holder_image_ngh_vector).transition(DrawableTransitionOptions.withCrossFade(200)).diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	/**
	 * A null url loads the placeholder drawable instead of a resolved address. No error
	 * placeholder is set, so a failed load shows nothing.
	 */
	public static void loadImageWithCrossFadeOrPlaceholder(String url, ImageView iv) {
		if (iv == null) {
			return;
		}

		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).load(url == null ? getDrawableById(R.drawable.place_holder_image_ngh) : resolveCdnUrl(url, MyApplication.getInstance())).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	/**
	 * A null url returns without touching the view, so any image already shown stays.
	 */
	public static void loadImageNoAnimate(String url, ImageView iv) {
		if (iv == null || url == null) {
			return;
		}
		RequestOptions options = new RequestOptions();

		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).setDefaultRequestOptions(options).load(resolveCdnUrl(url, MyApplication.getInstance())).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	/**
	 * A null url shows the placeholder drawable; otherwise it behaves like loadImageNoAnimate.
	 */
	public static void loadImageNoAnimateWithPlaceholder(String url, ImageView iv) {
		if (iv == null) {
			return;
		}

		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).load(url == null ? getDrawableById(R.drawable.place_holder_image_ngh) : resolveCdnUrl(url, MyApplication.getInstance())).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	/**
	 * Like loadImageNoAnimate, but shows the placeholder when loading fails.
	 */
	public static void loadImageNoAnimateWithError(String url, ImageView iv) {
		if (iv == null || url == null) {
			return;
		}
		RequestOptions options = new RequestOptions();
		options.error(R.drawable.place_holder_image_ngh);

		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).setDefaultRequestOptions(options).load(resolveCdnUrl(url, MyApplication.getInstance())).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	/**
	 * Sends the app-launch property once more time than the configured number of seconds has
	 * passed since the saved launch time. For example, a 30-second setting fires only after more
	 * than 30000 ms. Removing the saved time afterwards keeps the event from firing again until a
	 * launch time is saved again.
	 */
	public static void fireAppLaunchEvent() {
		BaseConfigResponse baseConfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance());
		if (PrefUtil.contains(MyApplication.getInstance(), "app_launch_time") && baseConfigResponse != null && baseConfigResponse.amplitudeAppLaunchEventFireTime > 0 && System.currentTimeMillis() - PrefUtil.getLong(MyApplication.getInstance(), "app_launch_time", 0L) > baseConfigResponse.amplitudeAppLaunchEventFireTime * 1000L) {

			JFlEvents.getInstance().getUserPropertyBuilder().withAppLaunch().push();

			try {
				PrefUtil.remove(MyApplication.getInstance(), "app_launch_time");
				JFlEvents.getInstance().getGeneralEvents().setAction(GtmConstants.timeSpent).setLabel("" + baseConfigResponse.amplitudeAppLaunchEventFireTime).sendEvent(GtmConstants.timeSpentKey);
			} catch (Exception e) {
				DominosLog.logError("Util", e.getMessage());
			}
		}
	}

	/**
	 * Copies through Java serialization, so the object and everything it references must be
	 * Serializable. Anything else is logged and null is returned.
	 */
	public static Object deepCopy(Object object) {
		try {

			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(object);

			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);

			return objectInputStream.readObject();
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return null;
	}

	/**
	 * Downloads the file asynchronously and stores a speed figure under app_download_spped_kbps. A
	 * failed call stores 0, and an unsuccessful response stores nothing.
	 */
	public static void measureDownloadSpeed(String downloadFileUrl) {
		OkHttpClient client = new OkHttpClient();

		Request request = new Request.Builder().url(downloadFileUrl).build();
		Long tsLong = System.currentTimeMillis();

		okhttp3.Call call = client.newCall(request);
		FirebasePerfOkHttpClient.enqueue(call, new Callback() {
			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
				double kbps = 0;
				DominosPreferences.getShared().putDouble("app_download_spped_kbps", kbps);
			}

			@Override
			public void onResponse(okhttp3.Call call, final okhttp3.Response response) {
				double kbps;
				if (response.isSuccessful() && response.body() != null) {

					// begin download
					InputStream input;
					try {
						input = Objects.requireNonNull(response.body()).byteStream();
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();

						// Reads the body in 1024-byte chunks until the stream ends, so the whole
						// file is held in memory.
						final int maxFileSize = 1024;
						byte[] data = new byte[maxFileSize];
						int read;

						while ((read = input.read(data)) != -1) {
							buffer.write(data, 0, read);
						}
						downloadedBytes = buffer.size();

						input.close();

						double timeSpent = Math.floor(System.currentTimeMillis() - tsLong.longValue()) / 1000.0;
						kbps = (double) maxFileSize / timeSpent;
						kbps = Math.round(kbps);
						kbps = downloadedBytes / kbps;
						kbps = Math.round(kbps);
						DominosLog.logError("speed check", "Download Speed: " + kbps);
						DominosPreferences.getShared().putDouble("app_download_spped_kbps", kbps);
					} catch (Exception e) {
						kbps = 0;
						DominosPreferences.getShared().putDouble("app_download_spped_kbps", kbps);
					}
				}
				// The body is closed whether or not the read succeeded.
				if (response.body() != null) {
					response.body().close();
				}
			}
		});
	}

	/**
	 * MD5 over a fixed prefix and getHashSalt, followed by the input's UTF-8 bytes, returned as 32
	 * lowercase hex digits. NoSuchAlgorithmException gives null.
	 */
	public static String getMd5Hash(String input) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(("oms_merchant_id_1" + getHashSalt()).getBytes());
			byte[] hashBytes = digest.digest(input.getBytes(StandardCharsets.UTF_8));
			StringBuilder hexBuilder = new StringBuilder();
			for (byte hashByte : hashBytes) {
				// Adding 256 before printing in hex keeps the leading zero: byte 0x0a becomes
				// "10a", and substring(1) leaves "0a".
				hexBuilder.append(Integer.toString((hashByte & 0xff) + 256, 16).substring(1));
			}
			return hexBuilder.toString();
		} catch (NoSuchAlgorithmException e) {
			DominosLog.logError("Util", e.getMessage());
			return null;
		}
	}

	/**
	 * Only the three standard Snackbar lengths produce a snackbar; any other duration shows
	 * nothing. Failures while building are logged, and no snackbar is shown.
	 */
	public static void showSnackbar(Context context, View view, String message, int duration) {
		Snackbar snackbar = null;
		if (view != null || message != null) {
			try {
				if (duration == Snackbar.LENGTH_SHORT) {
					snackbar = createSnackbar(context, view, message, Snackbar.LENGTH_SHORT);
				} else if (duration == Snackbar.LENGTH_LONG) {
					snackbar = createSnackbar(context, view, message, Snackbar.LENGTH_LONG);
				} else if (duration == Snackbar.LENGTH_INDEFINITE) {
					snackbar = createSnackbar(context, view, message, Snackbar.LENGTH_INDEFINITE);
				}
			} catch (Exception e) {
				DominosLog.logError("Util", e.getMessage());
			}
		}
		if (snackbar != null) {
			snackbar.show();
		}
	}

	/**
	 * Replaces every character but the last four with X and groups the result in fours, so
	 * "12345678" gives "XXXX 5678". Text of four characters or fewer is returned as it is,
	 * ungrouped, and null throws.
	 */
	public static String maskAllButLastFour(String s) {
		int stringLength = s.length();
		if (stringLength <= 4) {
			return s;
		}

		StringBuilder maskedBuilder = new StringBuilder();
		for (int i = 0; i < stringLength - 4; i++) {
			maskedBuilder.append('X');
		}

		// get last four digits
		String lastFourDigits = s.substring(stringLength - 4);

		return formatInGroupsOfFour(maskedBuilder.append(lastFourDigits).toString());
	}


	/**
	 * Text containing "http" is taken as absolute. Anything else is prefixed with BASE_URL and the
	 * API path prefix.
	 */
	public static String getApiUrl(String url) {
		try {
			if (url != null && url.contains("http"))
				return url;
			else
				return Constants.BASE_URL + Constants.API_PATH_PREFIX + url;
		} catch (Exception e) {
			return Constants.BASE_URL + Constants.API_PATH_PREFIX + url;
		}
	}

	/**
	 * Reads size and crust from positions 1 and 2 of a comma-separated item key as buildItemKey
	 * writes it (id, size, crust, ...), then asks the menu item for that crust's price. Key
	 * "p1,s2,c3" gives size "s2" and crust "c3". A key with fewer than three parts throws.
	 */
	public static float getPriceFromSelection(MenuItemModel menuItem,
											  String selectedItem) {
		String[] itemProperties = selectedItem.split(",");
		String size = itemProperties[1];
		String crust = itemProperties[2];
		return Float.parseFloat(menuItem.getPriceForCrust(crust, size));
	}

	/**
	 * Adds the size price of each added and replaced topping in the key and subtracts each deleted
	 * one, using the application's topping map. Example: key "p,s,c,a:,T1,:,d:,T2,:" with T1 at 50
	 * and T2 at 30 for the selected size gives 20.
	 */
	public static float getToppingsPriceDelta(MenuItemModel item,
											  String selectedData) {

		float toppingsPriceDelta = 0.0f;
		String[] tp = selectedData.split(",");
		int aindex = -1;
		int rindex = -1;
		int dindex = -1;
		int acendindex = -1;
		int rcendindex = -1;
		int dcendindex = -1;
		// Locate the added (a:), replaced (r:) and deleted (d:) sections
		for (int i = 0; i < tp.length; i++) {
			if (tp[i].equalsIgnoreCase("a:")) {
				DominosLog.logError("Util", "Added Toppings exist ");
				aindex = i;

			}
			if (tp[i].equalsIgnoreCase("r:")) {
				// An added section ends at the token before "r:", which in a buildItemKey key is
				// the ":" closing that section.
				if (aindex > 0)
					acendindex = i - 1;
				DominosLog.logError("Util", "Replace Toppings exist ");
				rindex = i;
			}
			if (tp[i].equalsIgnoreCase("d:")) {
				// A replaced section, or failing that an added one, ends just before "d:".
				if (rindex > 0)
					rcendindex = i - 1;
				else if (aindex > 0)
					acendindex = i - 1;
				DominosLog.logError("Util", "Deleted Toppings exist ");
				dindex = i;
			}
		}

		// An added section with no later marker runs to the last token.
		if (aindex > 0 && acendindex == -1) {
			acendindex = tp.length - 1;
		}
		// A replaced section with no "d:" after it runs to the last token.
		if (rindex > 0 && rcendindex == -1) {
			rcendindex = tp.length - 1;
		}

		// The deleted section always runs to the end of the array. The replaced section ends
		// before a d: marker, or at the end of the array when none follows it.
		if (dindex != -1) {
			dcendindex = tp.length - 1;
		}

		if (aindex != -1 && acendindex != -1) {

			// Without a loaded topping map nothing is added and the map is only logged;
			// resetStoreData clears the map on a store change.
			if(MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null) {
				for (BaseToppings topping : MyApplication.getInstance().toppingMap.data) {
					// The loop stops before the section's end index, which points at the closing
					// ":", so only the ids between the marker and ":" are read. A topping listed
					// twice counts twice.
					for (int i = aindex + 1; i < acendindex; i++) {
						if (tp[i].equalsIgnoreCase(topping.toppingId)) {
							toppingsPriceDelta += Float.parseFloat(topping
									.getPriceBySize(item.selectedSizeId));
						}
					}
				}
			}else {
				DominosLog.logError("Util","BaseToppings : "+ MyApplication.getInstance().toppingMap);
			}
		}
		if (rindex != -1 && rcendindex != -1) {
			if(MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null) {
				for (BaseToppings topping : MyApplication.getInstance().toppingMap.data) {
					for (int i = rindex + 1; i < rcendindex; i++) {
						if (tp[i].equalsIgnoreCase(topping.toppingId)) {
							toppingsPriceDelta += Float.parseFloat(topping
									.getPriceBySize(item.selectedSizeId));
						}

					}
				}
			}else {
				DominosLog.logError("Util","BaseToppings : "+ MyApplication.getInstance().toppingMap);
			}
		}
		if (dindex != -1 && dcendindex != -1) {

			if(MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null) {
				for (BaseToppings topping : MyApplication.getInstance().toppingMap.data) {
					for (int i = dindex + 1; i < dcendindex; i++) {
						// Deleted toppings lower the delta by their price for the selected size.
						if (tp[i].equalsIgnoreCase(topping.toppingId)) {
							toppingsPriceDelta -= Float.parseFloat(topping
									.getPriceBySize(item.selectedSizeId));
						}

					}
				}
			}else {
				DominosLog.logError("Util","BaseToppings : "+ MyApplication.getInstance().toppingMap);
			}
		}

		return toppingsPriceDelta;
	}

	/**
	 * Like getApiUrl, but only BASE_URL is prefixed.
	 */
	public static String getFullImageUrl(String imgUrl) {
		try {
			if (imgUrl != null && imgUrl.contains("http"))
				return imgUrl;
			else
				return Constants.BASE_URL + imgUrl;
		} catch (Exception e) {
			return Constants.BASE_URL + imgUrl;
		}
	}

	/**
	 * Loads the url exactly as given, with no CDN resolution, into a square target imgSize pixels
	 * wide and high, at immediate priority and without animation.
	 */
	public static void loadImageWithSize(final int imgSize, String imgUrl,
			ImageView imageView) {
		if (imageView == null)
			return;
		RequestOptions requestOptions = new RequestOptions();
		requestOptions.placeholder(R.drawable.place_holder_image_ngh);
		requestOptions.error(R.drawable.place_holder_image_ngh);

		Glide.with(imageView.getContext())
				.setDefaultRequestOptions(requestOptions)
				.load(imgUrl)
				.priority(Priority.IMMEDIATE)
				.override(imgSize)
				.dontAnimate().dontTransform()
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
	}

	/**
	 * Sends a plain-text ACTION_SEND with an empty subject and body. startActivity throws if no
	 * app handles such an intent.
	 */
	public static void shareText(Context context, String txt) {

		String[] recipients = { txt, "" };
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("text/plain");
		email.putExtra(Intent.EXTRA_SUBJECT, "");
		email.putExtra(Intent.EXTRA_TEXT, "");
		email.putExtra(Intent.EXTRA_EMAIL, recipients);
		context.startActivity(email);
	}

	/**
	 * Runs only while a cart sync is flagged and the device is online. is_personalized_menu_serve
	 * ends up true only when the response carries non-empty data, and every error path sets it
	 * false.
	 */
	public static void fetchPersonalisedMenu(final Context context) {
		try {
			if (MyApplication.getInstance().isCartSyncing && Util.isNetworkAvailable(context)) {
				Map<String, String> requestHeadersMap = new HashMap<>();
				requestHeadersMap.put("api_key", Constants.HOST_NAME);

				Call<MenuPersonalised> call = API.personalisedMenuService(false, false).fetchPersonalisedMenu(Util.buildRequestHeaders(requestHeadersMap, false), Constants.MENU_SORTING_URL);
				call.enqueue(new ResponseCallback<MenuPersonalised>(call) {

					@Override
					public void onSuccess(Response<MenuPersonalised> menuResponse) {
						try {
							if (menuResponse != null) {
								if (menuResponse.body().data != null && !menuResponse.body().data.isEmpty()) {
									// The personalised data replaces the application's whole
									// menuItemsByCategory.
									MyApplication.getInstance().menuItemsByCategory = menuResponse.body().data;
									DominosLog.logError("Util","Response data: "+MyApplication.getInstance().menuItemsByCategory);
									PrefUtil.setBoolean(context, "is_personalized_menu_serve", true);
								} else {
									PrefUtil.setBoolean(context, "is_personalized_menu_serve", false);
								}
							} else {
								PrefUtil.setBoolean(context, "is_personalized_menu_serve", false);
							}
						} catch(Exception ex) {
							DominosLog.logError("Util","Response exce: "+ex.getMessage());
							PrefUtil.setBoolean(context, "is_personalized_menu_serve", false);
							DominosLog.logError("Util", ex.getMessage());
						}
					}

					@Override
					public void onError(BaseResponseModel responseModel) {
						DominosLog.logError("Util","Response error: "+responseModel.displayMsg);
						PrefUtil.setBoolean(context, "is_personalized_menu_serve", false);
					}
				});
			}
		} catch(Exception e) {
			PrefUtil.setBoolean(context, "is_personalized_menu_serve", false);
			DominosLog.logError("Util", e.getMessage());
		}
	}

	/**
	 * Gets anonymous credentials with an empty mobile and password and saves them as the guest
	 * session. Network and server errors are ignored.
	 */
	public static void createGuestSession(final Context context) {
		try {
			if (Util.isNetworkAvailable(context)) {
				String url = Constants.ANONYMOUS_USER_URL;
				Map<String, String> requestHeadersMap = new HashMap<>();
				requestHeadersMap.put("api_key", Constants.HOST_NAME);

				JsonObject userDetailsMap = new JsonObject();
				userDetailsMap.addProperty("mobile", "");
				userDetailsMap.addProperty("password", "");

				Call<BaseAnonymsAuthResponse> call = API.personalisedMenuService(false, false).anonymousAuth(userDetailsMap, Util.buildRequestHeaders(requestHeadersMap, false), url);
				call.enqueue(new ResponseCallback<BaseAnonymsAuthResponse>(call) {

					@Override
					public void onSuccess(Response<BaseAnonymsAuthResponse> response) {
						try {
							if (response != null) {
								BaseAnonymsAuthResponse anonymsAuthResponse = response.body();
								if (anonymsAuthResponse != null) {
									// is_login is set false so buildRequestHeaders takes the guest
									// branch. The access key becomes auth_token, and the session
									// token becomes refresh_token, which the headers send as
									// sessiontoken.
									PrefUtil.setBoolean(context, "is_login", false);
									PrefUtil.setString(context, "user_id", anonymsAuthResponse.userId);
									PrefUtil.setString(context, "auth_token", anonymsAuthResponse.credentials.accessKeyId);
									PrefUtil.setString(context, "refresh_token", anonymsAuthResponse.credentials.sessionToken);
									PrefUtil.setString(context, "secret_key", anonymsAuthResponse.credentials.secretKey);
									PrefUtil.setString(context, "pref_cart_id", anonymsAuthResponse.cartId);
								}
								// The guest user type and screen views are sent even when the
								// response body is null.
								JFlEvents.getInstance().getUserPropertyBuilder().setUserType("guest").send();
								JFlEvents.getInstance().getUserPropertyBuilder().getScreenViewEvents().send();

							}
						} catch (Exception e) {
							DominosLog.logError("Util", e.getMessage());
						}
					}

					@Override
					public void onError(BaseResponseModel responseModel) {

					}
				});
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
	}

	/**
	 * Like loadImageWithSize, but the path is resolved through resolveCdnUrl first.
	 */
	public static void loadImageResizedFromPath(final int imgSize, String imgUrl,
												ImageView imageView) {
		if (imageView == null)
			return;

		RequestOptions requestOptions = new RequestOptions();
		requestOptions.placeholder(R.drawable.place_holder_image_ngh);
		requestOptions.error(R.drawable.place_holder_image_ngh);

		Glide.with(imageView.getContext())
				.setDefaultRequestOptions(requestOptions)
				.load(Util.resolveCdnUrl(imgUrl, MyApplication.getInstance()))
				.priority(Priority.IMMEDIATE)
				.override(imgSize)
				.dontAnimate().dontTransform()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imageView);

	}

	/**
	 * Uses the url as given, with no CDN resolution. A null url shows the placeholder drawable,
	 * and the image fades in.
	 */
	public static void loadImage2(String url, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		RequestOptions requestOptions = new RequestOptions()
				.placeholder(R.drawable.place_holder_image_ngh)
				.error(R.drawable.place_holder_image_ngh);

		Glide.with(imageView.getContext())
				.setDefaultRequestOptions(requestOptions)
				.load(url == null ?
						Util.getDrawableById(R.drawable.place_holder_image_ngh) : url)
				.transition(DrawableTransitionOptions.withCrossFade())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imageView);
	}

	/**
	 * A null view or url is ignored. No placeholder or error image is set.
	 */
	public static void loadImageWithoutAnimation(String url, ImageView view) {
		if (view == null || url == null)
			return;
		Glide.with(view.getContext())
				.setDefaultRequestOptions(new RequestOptions())
				.load(url)
				.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(view);
	}

	/**
	 * Compares every pair i < j of cart items by promo id, taken from promoGroupId or else the
	 * first promoPerQty entry. Each matching pair appends "EDVn-Yes" when the cross-sell ids
	 * differ and "EDVn-No" when they match. Example: items in group 5 with deals 1 and 2 give
	 * "BM-EDV1-Yes". The result is null without promo items, when nothing is appended, or on
	 * error.
	 */
	public static String buildDealCodes(ArrayList<CartItemModel> cartItemsInSeasonalAndDealsSorted) {
		try {
			if (hasPromoItems(cartItemsInSeasonalAndDealsSorted)) {
				StringBuilder promoCode = new StringBuilder("BM-");

				int count = 0;
				for (int i = 0; i < cartItemsInSeasonalAndDealsSorted.size(); i++) {
					for (int j = i + 1; j < cartItemsInSeasonalAndDealsSorted.size(); j++) {
						String promoId = "";
						String crossSell = "";
						String promoId2 = "";
						String crossSell2 = "";
						// A deal item's cross-sell id is its dealId, while other items use the
						// first promoPerQty id.
						if (StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).promoGroupId)) {
							if (cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty != null && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).promoGroupid) && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).id)) {
								promoId = cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).promoGroupid;
								crossSell = cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).id;
							}
						} else {
							promoId = cartItemsInSeasonalAndDealsSorted.get(i).promoGroupId;
							crossSell = cartItemsInSeasonalAndDealsSorted.get(i).dealId;
						}
						if (StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(j).promoGroupId)) {
							if (cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty != null && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).promoGroupid) && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).id)) {
								promoId2 = cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).promoGroupid;
								crossSell2 = cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).id;
							}
						} else {
							promoId2 = cartItemsInSeasonalAndDealsSorted.get(j).promoGroupId;
							crossSell2 = cartItemsInSeasonalAndDealsSorted.get(j).dealId;
						}
						String crossSellData = "";
						if (!StringUtils.isNullOrEmpty(promoId) && !StringUtils.isNullOrEmpty(promoId2)) {
							if (promoId.equalsIgnoreCase(promoId2)) {
								count++;
								crossSellData = crossSell.equalsIgnoreCase(crossSell2) ? "No" : "Yes";
							}
							// crossSellData stays empty for pairs with different promo ids, so
							// only matching pairs append.
							if (!StringUtils.isNullOrEmpty(crossSellData)) {
								promoCode.append("EDV" + count + "-" + crossSellData + ",");
							}
						}
					}
					// After its pairs, an item with qty over 1 and a deal id adds its own
					// "EDVn-No". Example: if the first item in the pair above had qty 2, the
					// result is "BM-EDV1-Yes,EDV2-No".
					if (cartItemsInSeasonalAndDealsSorted.get(i).qty > 1 && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).dealId)) {
						count++;
						promoCode.append("EDV" + count + "-" + "No" + ",");
					}
				}
				// Anything beyond the "BM-" prefix means something was appended; the trailing
				// comma is cut.
				if (promoCode.length() > 3) {
					return new StringBuilder(promoCode.substring(0, promoCode.length() - 1)).toString();
				}
				return null;
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return null;
	}

	/**
	 * Same pairing as buildDealCodes, but each matching pair appends both items' discounted
	 * prices, for example "PRM-EDV1-250.0|EDV1-300.0". An item with qty over 1 and a deal appends
	 * its own price twice. The result is null when nothing is appended or on error.
	 */
	public static String buildPromoCodes(ArrayList<CartItemModel> cartItemsInSeasonalAndDealsSorted) {
		try {
			if (hasPromoItems(cartItemsInSeasonalAndDealsSorted)) {
				String promoCode = "PRM-";
				int count = 0;
				for (int i = 0; i < cartItemsInSeasonalAndDealsSorted.size(); i++) {
					for (int j = i + 1; j < cartItemsInSeasonalAndDealsSorted.size(); j++) {
						String promoId = "";
						String promoId2 = "";
						if (StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).promoGroupId)) {
							if (cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty != null && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).promoGroupid)) {
								promoId = cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).promoGroupid;
							}
						} else {
							promoId = cartItemsInSeasonalAndDealsSorted.get(i).promoGroupId;
						}
						if (StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(j).promoGroupId)) {
							if (cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty != null && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).promoGroupid)) {
								promoId2 = cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).promoGroupid;
							}
						} else {
							promoId2 = cartItemsInSeasonalAndDealsSorted.get(j).promoGroupId;
						}
						if (!StringUtils.isNullOrEmpty(promoId) && !StringUtils.isNullOrEmpty(promoId2)) {
							if (promoId.equalsIgnoreCase(promoId2)) {
								count++;
									promoCode = promoCode + "EDV" + count + "-" + getDiscountedPrice(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel) + "|EDV" + count + "-" + getDiscountedPrice(cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel) + ",";
							}
						}
					}
					if (cartItemsInSeasonalAndDealsSorted.get(i).qty > 1 && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).dealId)) {
						count++;
						promoCode = promoCode+ "EDV" + count + "-" + getDiscountedPrice(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel) + "|EDV" + count + "-" + getDiscountedPrice(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel) + ",";
					}
				}
				// Anything beyond "PRM-" means at least one entry; the trailing comma is cut.
				if (promoCode.length() > 4) {
					return promoCode.substring(0,promoCode.length() - 1);
				}
				return null;
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return null;
	}

	/**
	 * Uses the item's own discount when positive, else the first promoPerQty discount. The
	 * discount is subtracted from the old crust price when there is one, else from the current
	 * crust price. Example: old price 400 and discount 100 give 300. A parse failure returns 0.
	 */
	public static float getDiscountedPrice(MenuItemModel item) {
		float priceWithDiscount = 0.0f;
		float discount = 0.0f;
		try {
			if (item.discount > 0) {
				discount = item.discount;
			} else if (item.promoPerQty != null && item.promoPerQty.size() > 0 && item.promoPerQty.get(0).discount != null) {
				discount = Float.parseFloat(item.promoPerQty.get(0).discount);
			}
			if (item.getOldPriceForCrust() != null) {
				float oldPrice = Float.parseFloat(item.getOldPriceForCrust());
				priceWithDiscount = oldPrice - discount;
			} else {
				priceWithDiscount = Float.parseFloat(item.getPriceForCrust()) - discount;
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}

		return priceWithDiscount;
	}

	/**
	 * versionName of this app's own package, or "" if the package manager can't find it.
	 */
	public static String getAppVersion(Context context) {
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return "";
	}

	/**
	 * The backend.url system property when it is set, else the fixed default address.
	 */
	public static String getBaseUrl() {
		return System.getProperty("backend.url", "https://apis.store.example");
	}

	/**
	 * Builds that allow config override read a "basebucket" preference and fall back to the fixed
	 * path; all other builds use the fixed path.
	 */
	public static String getBaseUrlPath() {
		return (BuildConfig.ALLOW_CONFIG_OVERRIDE) ? PrefUtil.getString2(MyApplication.getInstance(), "basebucket", "/olo-lka-prod-api/v1") : "/olo-lka-prod-api/v1";
	}

	/**
	 * Same override rule as getBaseUrlPath, using the "apivalue" preference.
	 */
	public static String getApiKey() {
		return (BuildConfig.ALLOW_CONFIG_OVERRIDE) ? PrefUtil.getString2(MyApplication.getInstance(), "apivalue", "YOUR_API_KEY") : "YOUR_API_KEY";
	}

	public static String getOrdinal(int n) {
		String suffixs[] = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
		boolean isNegative = false;
		if(n < 0){
			isNegative = true;
			n = Math.abs(n);
		}
		String day = "";
		// n % 100 of 11, 12 or 13 always takes "th": 13 and 113 give "13th" and "113th". Otherwise
		// the last digit picks the suffix: 1 gives "1st", 22 gives "22nd" and 0 gives "0th".
		switch(n%100) {
			case 11:
			case 12:
			case 13:
				day = n+"th";
				break;
			default:
				day = n + suffixs[n%10];

		};
		// The sign is removed before choosing the suffix and put back here, so -3 gives "-3rd".
		if(isNegative){
			day = "-" + day;
		}
		return day;
	}

	/**
	 * The earn points per order divided by the boost-week multiplier, default 1, so 200 with
	 * multiplier 2 gives 100. This is integer division, and a non-numeric multiplier throws to the
	 * caller.
	 */
	public static int getPointsPerOrder() {
		int points = 0;
		PotpEnrollResponse potpEnrollResponse = Util.getLoyaltyResponse();
		if (potpEnrollResponse != null) {

			int heroPointsPerOrderMultiplier = 1;
			if (potpEnrollResponse.boostWeek != null) {
				if (StringUtils.isNotNullOrEmpty(potpEnrollResponse.boostWeek.get("multiplier"))) {
					heroPointsPerOrderMultiplier = Integer.parseInt(potpEnrollResponse.boostWeek.get("multiplier"));
				}
			}
			if (potpEnrollResponse.programConfig != null) {
				points = potpEnrollResponse.programConfig.earnPointsPerOrder / heroPointsPerOrderMultiplier;
			}
		}
		return points;
	}

    /**
     * Opens the screen that the first link's action points to.
     */
    public static void openDeeplink(ArrayList<Link> url, Context context, String title) {
        // Only the first link is read. Its action must be a LeftNavEnum name; an unknown name
        // makes valueOf throw, the outer catch logs it, and nothing opens. A null or empty list
        // does nothing.
        try {
            if (url != null && url.size() > 0) {
                if (url.get(0).action != null) {
                    LeftNavEnum action = LeftNavEnum.valueOf(url.get(0).action);
                    switch (action) {
                        case home: {
                            Intent goToHome = new Intent(context, NextGenHomeActivity.class);
                            goToHome.putExtra("is_from_deeplink", true);
                            // The home screen receives the whole link list and handles the action
                            // itself.
                            goToHome.putExtra("deeplink_action", url);
                            context.startActivity(goToHome);
                            break;
                        }

                        case menu:
                        case menuAndFinish: {
                            String categoryId = "";
                            String productId = "";

                            // An href of "category/product" splits into both ids; without a slash,
                            // the whole href is the category.
                            if (!StringUtils.isEmpty(url.get(0).href)) {
                                if (url.get(0).href.contains("/")) {
                                    String[] path = url.get(0).href.split("/");
                                    categoryId = path[0];
                                    productId = path[1];
                                } else {
                                    categoryId = url.get(0).href;
                                }
                            }

                            // Category 50 opens the dynamic combo list instead of the menu when
                            // combos are enabled, and returns without opening anything else.
                            if (categoryId.equals("50") && UtilKt.instance.isDynamicComboEnabled()) {
                                MyApplication.getInstance().selectedAddressId = "nextgen home screen";
                                context.startActivity(new Intent(context, NextGenDynamicComboListActivity.class)
                                        .putExtra("dynamic_combo_scroll_state", "0"));

                                return;
                            }

                            // When the next-gen menu is off, the home screen receives the link
                            // list, as for the home action.
                            if(UtilKt.instance.isNextGenMenuEnabled()){
                                Intent intent = NextGenMenuActivity.Companion.create(context);
                                if (!StringUtils.isEmpty(url.get(0).href)) {

                                    if (url.get(0).href.contains("/")) {
                                        intent.putExtra("categoryId", categoryId);
                                        intent.putExtra("productId", productId);
                                    } else {
                                        intent.putExtra("categoryId", categoryId);
                                    }
                                } else {
                                    // An empty href on a link that did carry query parameters is
                                    // flagged, so the menu can report a bad link.
                                    if (url.get(0).paramCount > 0) {
                                        intent.putExtra("incorrect_deeplink_error", true);
                                    }
                                }
                                intent.putExtra("deeplink_url", url.get(0).url);
                                // buildOfferBundle also saves a coupon code from the link as the
                                // selected deal, which buildOrderJson later sends.
                                intent.putExtra("coupon_detail", buildOfferBundle(url, context));
                                context.startActivity(intent);
                            } else {
                                Intent goToHome = NextGenHomeActivity.Companion.createIntent(context);
                                goToHome.putExtra("is_from_deeplink", true);
                                goToHome.putExtra("deeplink_action", url);
                                context.startActivity(goToHome);
                            }
                            break;
                        }

                        // The href parts are category, product, crust and crust size in that
                        // order; missing parts are not sent.
                        case nextGenCustomization: {
                            Intent intent = NextGenMenuActivity.Companion.create(context);
                            if (!StringUtils.isEmpty(url.get(0).href)) {
                                String[] path = url.get(0).href.split("/");
                                if(path.length > 0) intent.putExtra("categoryId", path[0]);
                                if(path.length > 1) intent.putExtra("productId", path[1]);
                                if(path.length > 2) intent.putExtra("requested_crust_id", path[2]);
                                if(path.length > 3) intent.putExtra("requested_crust_size_id", path[3]);

                            } else {
                                if (url.get(0).paramCount > 0) {
                                    intent.putExtra("incorrect_deeplink_error", true);
                                }
                            }
                            intent.putExtra("deeplink_url", url.get(0).url);
                            intent.putExtra("coupon_detail", buildOfferBundle(url, context));
                            context.startActivity(intent);
                            break;
                        }


                        // The list actions use the menu class directly, without the next-gen
                        // switch, and ignore paramCount.
                        case MENU_LIST:
                        case PRODUCT_LIST: {

                            Intent intent = new Intent(context, NextGenMenuActivity.class);
                            if (!StringUtils.isEmpty(url.get(0).href)) {
                                if (url.get(0).href.contains("/")) {
                                    String[] path = url.get(0).href.split("/");
                                    String catId = path[0];
                                    String prodId = path[1];
                                    intent.putExtra("categoryId", catId);
                                    intent.putExtra("productId", prodId);
                                } else {
                                    intent.putExtra("categoryId", url.get(0).href);
                                }
                            }
                            context.startActivity(intent.putExtra("coupon_detail", buildOfferBundle(url, context)));

                            break;
                        }
                        // Both actions open the offers screen outside the cart, tagged with the
                        // link's source.
                        case offers:
                        case deals:
                            context.startActivity(new Intent(context, NextGenOffersActivity.class)
                                    .putExtra("is_from_cart", false)
                                    .putExtra("ngc_source", url.get(0).source));
                            break;
                        // NEW_TASK lets a non-activity context start the screen.
                        // from_order_history is true only when the source is "order_history".
                        case ng_post_order:
                            context.startActivity(new Intent(context, NextGenOrderTrackingActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("tracking_id", url.get(0).href)
                                    .putExtra("source", url.get(0).source)
                                    .putExtra("from_order_history",
                                            url.get(0).source.equalsIgnoreCase("order_history")));
                            break;

                        case ad_view: {
                            try {
                                // The web view is shown only over a BaseActivity that is not
                                // finishing and only for a non-empty href; failures are logged.
                                if (context instanceof BaseActivity && ((BaseActivity) context).isNotFinishing()) {
                                    String externalUrl = url.get(0).href;
                                    if (StringUtils.isNotEmpty(externalUrl)) {
                                        FullScreenWebView.Companion.newInstance(externalUrl).show(
                                                ((BaseActivity) context).getSupportFragmentManager(),
                                                FullScreenWebView.Companion.getTag()
                                        );
                                    }
                                }
                            } catch (Exception e) {
                                AppLogger.INSTANCE.logError("Util", "Failed to open FullScreenWebView", e);
                            }
                            break;
                        }

                        case video: {
                            try{
                                // The click is tracked first; a tracking failure does not stop the
                                // video sheet from opening.
                                AnalyticsTracker.trackEventWithCd3(context, "videoClick", "Video Click", "Home Screen", null, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Video Click").setAction("Home Screen").setScreenName("Home Screen").sendEvent("videoClick");
                            }
                            catch (Exception e){
                                DominosLog.logError("Util", e.getMessage());
                            }
                            try {

                                CustomBottomSheet customBottomSheet = new CustomBottomSheet();
                                Bundle videoBundle = new Bundle();
                                videoBundle.putString("url", url.get(0).href);
                                videoBundle.putString("label", title);
                                customBottomSheet.setArguments(videoBundle);
                                customBottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), customBottomSheet.getTag());
                            } catch (Exception e) {
                                DominosLog.logError("Util", e.getMessage());
                            }
                            break;
                        }

                        // Needs an AppCompatActivity context, because the result comes back to it.
                        case languages: {
                            MyApplication.getInstance().selectedAddressId = "Home Screen";
                            ((AppCompatActivity) context).startActivityForResult(new Intent(context, ChangeLanguageActivity.class), 125);
                            break;
                        }

                        case user_profile:
                            // Profile, order history, wallet and ledger links send guests to
                            // login, each with its own request code, instead of opening the
                            // screen.
                            if (PrefUtil.getBoolean2(context, "is_login",
                                    false)) {
                                context.startActivity(new Intent(context, MyProfileActivity.class)
                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            } else {
                                startLoginForResult(context, 1008, null, null, null, null, null);
                            }
                            break;

                        case my_order:
                            if (PrefUtil.getBoolean2(context, "is_login", false)) {
                                if (context != null) {
                                    context.startActivity(new Intent(context, MyOrderHistoryActivity.class)
                                            .putExtra("coupon_detail", buildOfferBundle(url, context))
                                            .putExtra("open_from_home", false));
                                }
                            } else
                                startLoginForResult(context, 1001, null, null, null, null, null);
                            break;

                        case fav: {
                            // Opens the menu on category "0".
                            context.startActivity(new Intent(context, NextGenMenuActivity.class)
                                    .putExtra("categoryId", "0")
                                    .putExtra("couponDetail", buildOfferBundle(url, context)));
                        }
                        break;
                        case share: {

                            // Shares a fixed text with the store listing address through any app
                            // that accepts plain text.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out  app at: https://play.google.com/store/apps/details?id=com.Bralenor");
                            sendIntent.setType("text/plain");
                            context.startActivity(sendIntent);

                        }
                        break;
                        case rating:
                            // Tries the store app first; when no app handles that address, the
                            // same listing opens on the web.
                            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                context.startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                            }
                            break;

                        case wallet: {
                            if (PrefUtil.getBoolean2(context, "is_login", false)) {
                                context.startActivity(new Intent(context, MyWalletActivity.class)
                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            } else {
                                startLoginForResult(context, 1007, null, null, null, null, null);
                            }
                            break;
                        }

                        case user_ledger: {
                            if (PrefUtil.getBoolean2(context, "is_login", false)) {
                                // The ledger type from the link is passed on, and a guest's login
                                // carries it as well.
                                context.startActivity(new Intent(context, MyWalletActivity.class)
                                        .putExtra("ledgerType", url.get(0).type));
                            } else {
                                startLoginForResult(context, 1010, null, null, null,
                                        null, url.get(0).type);
                            }
                            break;
                        }

                        case web_view:
                            // Opens the href in the in-app web view, titled with the caller's
                            // title.
                            context.startActivity(new Intent(context, WebviewActivity.class)
                                    .putExtra("extra_data", url.get(0).href)
                                    .putExtra("extra_title", title));
                            break;

                        case web_external:
                            // An empty href does nothing. Any failure to start a browser shows a
                            // short toast instead.
                            try {

                                String webUrl = url.get(0).href;
                                if (StringUtils.isNotEmpty(webUrl)) {
                                    Intent externalIntentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                                    externalIntentBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(externalIntentBrowser);

                                }

                            } catch (Exception e) {
                                try {
                                    Toast.makeText(context, "No browser found to open the link", Toast.LENGTH_SHORT).show();
                                } catch (Exception exception) {
                                    DominosLog.logError("Util", exception.getMessage());
                                }
                            }
                            break;

                        case easyreorder:

                            // Sets pref_cart_change before the cart opens, as the cart action
                            // below also does.
                            PrefUtil.setBoolean(context, "pref_cart_change", true);

                            context.startActivity(new Intent(context, NextGenCartActivity.class)
                                    .putExtra("isReorder", true));

                            break;

                        case book_train_pizza: {
                            context.startActivity(new Intent(context, CheckPNRActivity.class));
                            break;
                        }

                        case reward: {

                            // Enrolled users see their points and others the enrollment screen.
                            // Guests get a dialog instead, which needs an Activity context.
                            if (PrefUtil.getBoolean2(context, "is_login", false)) {

                                if (PrefUtil.getBoolean2(context, "pref_user_enrollment", false)) {
                                    context.startActivity(new Intent(context, PotpPointsActivity.class));
                                } else {
                                    context.startActivity(new Intent(context, EnrollNowRewardActivity.class));
                                }
                            } else {
                                DialogUtil.showDefaultDialog((Activity) context, context.getResources().getString(R.string.title_cheesy_reward), context.getResources().getString(R.string.login_to_unlock_cheesy_reward_benefit), "dismiss", "", null, 0, 117);
                            }
                            break;
                        }

                        case trackList: {
                            // trackList marks the screen as opened from a deeplink; track_order
                            // below opens the same screen without that flag.
                            context.startActivity(new Intent(context, TrackOtherOrderActivity.class)
                                    .putExtra("is_from_deeplink", true));
                            break;
                        }
                        case track_order: {
                            context.startActivity(new Intent(context, TrackOtherOrderActivity.class));
                            break;
                        }
                        case pizza_pal: {
                            context.startActivity(new Intent(context, PizzaPalDetailActivity.class));
                            break;
                        }

                        case cart: {
                            PrefUtil.setBoolean(context, "pref_cart_change", true);
                            context.startActivity(new Intent(context, NextGenCartActivity.class)
                                    .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            break;
                        }

                        case takeaway: {
                            // Clears the task and opens pickup store selection, recording takeaway
                            // as the clicked tag; dine-in below uses the same screen with
                            // is_dinein_clicked set.
                            MyApplication.getInstance().selectedAddressId = "Home Screen";
                            context.startActivity(new Intent(context, PickUpLocationActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtra("is_dinein_clicked", false).putExtra("from", "home")
                                    .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            PrefUtil.setString(context, "pref_order_type_clicked_tag", context.getString(R.string.text_takeway));
                            break;
                        }
                        case dinein: {
                            MyApplication.getInstance().selectedAddressId = "Home Screen";
                            context.startActivity(new Intent(context, PickUpLocationActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtra("is_dinein_clicked", true).putExtra("from", "home")
                                    .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            PrefUtil.setString(context, "pref_order_type_clicked_tag", context.getString(R.string.text_dinein));
                        }
                        break;
                        case webview_order: {

                            context.startActivity(new Intent(context, WebViewOrderActivity.class)
                                    .putExtra("extra_title", title)
                                    .putExtra("extra_data", url.get(0).href));

                            break;
                        }

                        case login: {
                            // A signed-in user goes to the profile instead of login.
                            if (!PrefUtil.getBoolean2(context, "is_login",
                                    false)) {
                                startLoginForResult(context, 1003, null, null, null, null, null);
                            } else {
                                openAccount(context);
                            }
                            break;
                        }

                        case search: {
                            // Like the home action, the link list is handed to the home screen.
                            Intent goToHome = new Intent(context, NextGenHomeActivity.class);
                            goToHome.putExtra("is_from_deeplink", true);
                            goToHome.putExtra("deeplink_action", url);
                            context.startActivity(goToHome);
                            break;
                        }
                        case In_House_Feedback: {
                            // The query keys reuse AppScreen constant names: trackingDetail
                            // carries the feedback type, addressList the order id, menuDetail the
                            // medium and dealDetail the encoded flag. NPS opens the NPS screen and
                            // any other type the CSAT screen. A link without trackingDetail opens
                            // home.
                            Uri deeplinkUri = Uri.parse(url.get(0).url);
                            if (deeplinkUri.getQueryParameter(AppScreen.trackingDetail.name()) != null) {
                                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                                    if (deeplinkUri.getQueryParameter(AppScreen.trackingDetail.name()).equalsIgnoreCase(InHouseFeedbackConstants.NPS.name())) {
                                        context.startActivity(new Intent(context, NPSActivity.class)
                                                .putExtra(InHouseFeedbackConstants.ORDERID.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.addressList.name()))
                                                .putExtra(InHouseFeedbackConstants.FEEDBACK_MEDIUM.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.menuDetail.name()))
                                                .putExtra(InHouseFeedbackConstants.IS_ENCODED.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.dealDetail.name())));

                                    } else {
                                        context.startActivity(new Intent(context, CSATActivity.class)
                                                .putExtra(InHouseFeedbackConstants.ORDERID.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.addressList.name()))
                                                .putExtra(InHouseFeedbackConstants.FEEDBACK_MEDIUM.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.menuDetail.name()))
                                                .putExtra(InHouseFeedbackConstants.IS_ENCODED.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.dealDetail.name())));
                                    }
                                } else {
                                    // Guests log in first, and the feedback values travel with
                                    // them as extras for use after login.
                                    startLoginForResult(context, 10012,
                                            deeplinkUri.getQueryParameter(AppScreen.addressList.name()),
                                            deeplinkUri.getQueryParameter(AppScreen.menuDetail.name()),
                                            deeplinkUri.getQueryParameter(AppScreen.dealDetail.name()),
                                            deeplinkUri.getQueryParameter(AppScreen.trackingDetail.name()),
                                            null);
                                }
                            } else {
                                openHomeClearTop(context);
                            }
                        }
                        break;

                        case tracking: {
                            // Fetches the order with the usual headers, putting the href into
                            // TRACKER_ORDER_URL in place of "xxx". Missing data or a server error
                            // shows a dialog whose OK goes home with this link.
                            String trackingId = url.get(0).href;
                            Map<String, String> map = new HashMap<>();
                            // buildRequestHeaders fills the map, then mobile is set to the saved
                            // mobile, so guests send it here too.
                            map = buildRequestHeaders(map, false);
                            map.put("mobile",
                                    PrefUtil.getString2(MyApplication.getInstance(), "pref_user_mobile", ""));
                            if (trackingId != null) {
                                trackingId = Constants.TRACKER_ORDER_URL.replace("xxx",
                                        trackingId);
                            }


                            Call<TrackOrderResponse> call = API
                                    .orderApiService(false, false).getTrackOrderCall(map,
                                            trackingId);

                            if (call != null) {
                                call.enqueue(new ResponseCallback<TrackOrderResponse>(call) {
                                    @Override
                                    public void onSuccess(Response<TrackOrderResponse> response) {
                                        if (response.body() != null) {
                                            TrackOrderResponse trackOrderResponse = response.body();

                                            // Delivery orders open next-gen tracking when that
                                            // variant is on and the order is neither a train nor
                                            // an advance order, else the order status screen.
                                            // Other delivery types open the track-order screen.
                                            if (trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType != null) {
                                                if (trackOrderResponse.orderSummary.deliveryType.equals("D")) {
                                                    try {
                                                        if (!trackOrderResponse.orderSummary.irctcOrder && !trackOrderResponse.orderSummary.advanceOrder && NextGenOrderTrackingUtil.INSTANCE.getNGPostOrderVariant()) {
                                                            Intent intent = new Intent(context, NextGenOrderTrackingActivity.class)
                                                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                                    .putExtra("tracking_id", url.get(0).href)
                                                                    .putExtra("source", "deeplink")
                                                                    .putExtra("from_order_history", false);
                                                            context.startActivity(intent);

                                                        } else {
                                                            context.startActivity(new Intent(context, OrderStatusActivity.class)
                                                                    .putExtra("order_status_response", trackOrderResponse)
                                                                    .putExtra("notification_status_at_src", url.get(0).source));
                                                        }
                                                    } catch (Exception e) {
                                                        AppLogger.INSTANCE.logError("util", "error in util", e);
                                                    }
                                                } else {
                                                    context.startActivity(new Intent(context, TrackOrderActivity.class)
                                                            .putExtra("track_order_response", trackOrderResponse));
                                                }
                                            } else {
                                                showAlertDialog(context, url, 101, context.getResources().getString(R.string.text_deeplink_error));
                                            }
                                        } else {
                                            showAlertDialog(context, url, 101, context.getResources().getString(R.string.text_deeplink_error));

                                        }
                                    }

                                    @Override
                                    public void onError(BaseResponseModel errorResponse) {
                                        // The first server error's message is shown when the
                                        // response lists any errors; otherwise the generic
                                        // deeplink error is shown.
                                        if (errorResponse != null && errorResponse.errors != null && errorResponse.errors.size() > 0) {
                                            showAlertDialog(context, url, 109, errorResponse.errors.get(0).displayMsg);
                                        } else {
                                            showAlertDialog(context, url, 109, context.getResources().getString(R.string.text_deeplink_error));
                                        }
                                    }
                                });
                            }
                            break;
                        }
                        case order: {
                            // Reads the login flag through the shared preferences object rather
                            // than PrefUtil. Guests go to login with the order id and
                            // "MyOrderDetail" as extras.
                            if (DominosPreferences.getShared().getBoolean("is_login", false)) {
                                context.startActivity(new Intent(context, MyOrderDetailActivity.class)
                                        .putExtra("order_id", url.get(0).href));
                            } else {
                                context.startActivity(new Intent(context, LoginOtpActivity.class)
                                        .putExtra("from", "MyOrderDetail")
                                        .putExtra("order_id", url.get(0).href));
                            }
                        }
                        break;

                        case chatBot: {
                            try {
                                // Only a BaseActivity can open the chat bot; any other context
                                // does nothing.
                                if (context instanceof BaseActivity) {
                                    ((BaseActivity) context).openChatBot("", "", "", "", "Util", null);
                                }
                            } catch (Exception e) {
                                AppLogger.INSTANCE.logError("Util", null, e);
                            }
                            break;
                        }

                        case edv: {
                            // Dynamic combos, when enabled, take over with scroll state "1" and
                            // return.
                            if (UtilKt.instance.isDynamicComboEnabled()) {
                                MyApplication.getInstance().selectedAddressId = "nextgen home screen";
                                context.startActivity(new Intent(context, NextGenDynamicComboListActivity.class)
                                        .putExtra("dynamic_combo_scroll_state", "1"));
                                return;
                            }

                            // Mix-and-match with an active web socket opens the next-gen EDV
                            // screen, with the href parts read as crust size, product, crust and
                            // quantity.
                            if (PrefUtil.getBoolean2(context, "pref_edv_mix_match", false) && MyApplication.getInstance().isWebSocketActive) {
                                Intent intent = new Intent(context, NextGenEdvActivity.class);
                                if (!StringUtils.isEmpty(url.get(0).href)) {
                                    String[] path = url.get(0).href.split("/");
                                    if(path.length > 0) intent.putExtra("requested_crust_size_id", path[0]);
                                    if(path.length > 1) intent.putExtra("productId", path[1]);
                                    if(path.length > 2) intent.putExtra("requested_crust_id", path[2]);
                                    if(path.length > 3) intent.putExtra("quantity", path[3]);
                                }
                                context.startActivity(intent);
                            } else {
                                try {
                                    // Without an active socket, mix-and-match is recorded as not
                                    // shown before the fallback screen is chosen.
                                    if(!MyApplication.getInstance().isWebSocketActive){
                                        PrefUtil.setString(context, "pref_edv_mnm_shown", "Not Shown");
                                        JFlEvents.getInstance().getUserPropertyBuilder().setEdvMnmStatus("Not Shown").send();
                                    }
                                    // "xxx" in the menu address is replaced by the saved store id.
                                    String menuUrl = Constants.EDV_BANNER_MENU_URL.replace("xxx", PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", ""));
                                    Map<String, String> headers = new HashMap<>();
                                    headers.put("api_key", Constants.API_KEY);
                                    final Call<BaseEdvCategoryResponse> call = API.menuItemService(true, true).fetchEdvCategories(
                                            Util.buildRequestHeaders(headers, false),
                                            menuUrl);

                                    call.enqueue(new ResponseCallback<BaseEdvCategoryResponse>(call) {
                                        @Override
                                        public void onSuccess(Response<BaseEdvCategoryResponse> response) {
                                            try {
                                                if (response != null) {
                                                    BaseEdvCategoryResponse baseEdvCategoryResponse = response.body();
                                                    if (baseEdvCategoryResponse != null) {
                                                        // Non-empty categories open the EDV screen. An href
                                                        // is passed as url, a link with no parameters opens
                                                        // the screen plainly, and a link whose parameters
                                                        // produced no href is flagged as incorrect.
                                                        if (baseEdvCategoryResponse.data != null && baseEdvCategoryResponse.data.size() > 0) {
                                                            MyApplication.getInstance().selectedAddressId = "Home Screen";
                                                            if (!StringUtils.isEmpty(url.get(0).href)) {
                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("url", url.get(0).href)
                                                                        .putExtra("is_from_cart", false)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            } else if (url.get(0).paramCount == 0) {
                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            } else {
                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("incorrect_deeplink_error", true)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            }
                                                            return;
                                                        }
                                                        String error;
                                                        String errorMsg;

                                                        // With no categories, the first server error's
                                                        // header and message are shown when present, else
                                                        // the generic disabled-EDV text. The dialog's OK
                                                        // opens the menu.
                                                        if (baseEdvCategoryResponse.errors != null && baseEdvCategoryResponse.errors.size() > 0) {
                                                            error = baseEdvCategoryResponse.errors.get(0).header;
                                                            errorMsg = baseEdvCategoryResponse.errors.get(0).displayMsg;
                                                        } else {
                                                            error = MyApplication.getInstance().getResources().getString(R.string.text_alert);
                                                            errorMsg = MyApplication.getInstance().getResources()
                                                                    .getString(R.string.text_disable_edv_error);
                                                        }
                                                        showMenuRedirectDialog(context, error, errorMsg);
                                                    } else {
                                                        showMenuRedirectDialog(context, MyApplication.getInstance().getResources().getString(R.string.text_alert), MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error));
                                                    }
                                                } else {
                                                    showMenuRedirectDialog(context, MyApplication.getInstance().getResources().getString(R.string.text_alert), MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error));
                                                }
                                                // Reached only when the EDV screen wasn't opened,
                                                // since the success path returns first, so the
                                                // failure is tracked once per fallback dialog.
                                                AnalyticsTracker.trackEventWithCd3(context, "Deeplink", "Deeplink", "Redirection failed Popup DisabledAlert", url.get(0).url, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                                JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink")
                                                        .setAction("Redirection failed Popup DisabledAlert")
                                                        .setLabel(url.get(0).url)
                                                        .setScreenName("Home Screen").sendEvent("Deeplink");
                                            } catch (Exception e) {
                                                DominosLog.logError("Util", e.getMessage());
                                                showMenuRedirectDialog(context, MyApplication.getInstance().getResources().getString(R.string.text_alert), MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error));
                                                AnalyticsTracker.trackEventWithCd3(context, "Deeplink", "Deeplink", "Redirection failed Popup DisabledAlert", url.get(0).url, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                                JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink")
                                                        .setAction("Redirection failed Popup DisabledAlert")
                                                        .setLabel(url.get(0).url)
                                                        .setScreenName("Home Screen").sendEvent("Deeplink");
                                            }
                                        }

                                        @Override
                                        public void onError(BaseResponseModel error) {
                                            AnalyticsTracker.trackEventWithCd3(context, "Deeplink", "Deeplink", "Redirection failed Popup DisabledAlert", url.get(0).url, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                            JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink")
                                                    .setAction("Redirection failed Popup DisabledAlert")
                                                    .setLabel(url.get(0).url)
                                                    .setScreenName("Home Screen").sendEvent("Deeplink");
                                            String errorTitle;
                                            String errorMsg;

                                            // When errors are listed, title and message come from
                                            // the response's own header and displayMsg fields.
                                            if (error.errors != null && error.errors.size() > 0) {
                                                errorTitle = error.header;
                                                errorMsg = error.displayMsg;
                                            } else {
                                                errorTitle = MyApplication.getInstance().getResources().getString(R.string.text_alert);
                                                errorMsg = MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error);
                                            }
                                            showMenuRedirectDialog(context,
                                                    errorTitle, errorMsg);

                                        }
                                    });
                                } catch (Exception e) {
                                    DominosLog.logError("Util", e.getMessage());
                                }
                            }
                            break;
                        }

                        case edvitems: {
                            // With mix-and-match active, the next-gen EDV screen opens and the
                            // case ends; otherwise the EDV list opens with the href as its url.
                            if (PrefUtil.getBoolean2(context, "pref_edv_mix_match", false) && MyApplication.getInstance().isWebSocketActive) {
                                context.startActivity(new Intent(context, NextGenEdvActivity.class)
                                        .putExtra("url", url.get(0).href)
                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                break;
                            }
                            if (!MyApplication.getInstance().isWebSocketActive) {
                                PrefUtil.setString(context, "pref_edv_mnm_shown", "Not Shown");
                                JFlEvents.getInstance().getUserPropertyBuilder().setEdvMnmStatus("Eligible").send();
                            }
                            context.startActivity(new Intent(context, EdvListActivity.class)
                                    .putExtra("url", url.get(0).href)
                                    .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            break;
                        }

                        case dynamicCombos: {
                            // An href of "scroll/comboId" opens the builder for that combo, and an
                            // href without a slash is only the list's scroll state. With combos
                            // disabled, home opens instead.
                            if (UtilKt.instance.isDynamicComboEnabled()) {
                                MyApplication.getInstance().selectedAddressId = "nextgen home screen";
                                String scrollState = "";
                                String comboId = "";
                                if (!StringUtils.isEmpty(url.get(0).href)) {
                                    if (url.get(0).href.contains("/")) {
                                        String[] hrefArr = url.get(0).href.split("/");
                                        scrollState = hrefArr[0];
                                        comboId = hrefArr[1];
                                    } else {
                                        scrollState = url.get(0).href;
                                    }
                                }

                                if (comboId != null && !comboId.isEmpty()) {
                                    context.startActivity(new Intent(context, NextGenDynamicComboBuilderActivity.class)
                                            .putExtra("EXTRA_COMBO_DEEP_LINK_SKU_ID", comboId));
                                } else {
                                    context.startActivity(new Intent(context, NextGenDynamicComboListActivity.class)
                                            .putExtra("dynamic_combo_scroll_state", scrollState));
                                }
                            } else {
                                context.startActivity(new Intent(context, NextGenHomeActivity.class));
                            }
                            break;
                        }

                        case collections_list: {
                            // The href parts are hierarchy, node and product; with collections
                            // disabled, home opens instead.
                            if (UtilKt.instance.isCollectionsEnabled()) {
                                Intent intent = new Intent(context, CollectionsLandingActivity.class);
                                if (!StringUtils.isEmpty(url.get(0).href)) {
                                    String[] path = url.get(0).href.split("/");
                                    if(path.length > 0) intent.putExtra("hierarchyId", path[0]);
                                    if(path.length > 1) intent.putExtra("nodeId", path[1]);
                                    if(path.length > 2) intent.putExtra("collections_product_id", path[2]);
                                }
                                context.startActivity(intent);
                            } else {
                                context.startActivity(new Intent(context, NextGenHomeActivity.class));
                            }
                            break;
                        }

                        case bpgBenefits: {
                            String bpgUrl = url.get(0).href;
                            // "xxx" in the href becomes the lowercased Android constant name
                            // before the page opens.
                            if(StringUtils.isNotEmpty(bpgUrl) && bpgUrl.contains("xxx")) bpgUrl = bpgUrl.replace("xxx", GamifyUtils.GamifyConstants.Android.name().toLowerCase());

                            context.startActivity(new Intent(context, BpgBenefitsActivity.class)
                                    .putExtra("extra_data", bpgUrl));

                            break;
                        }
                        case gamifyWebview: {
                            String gamifyWebviewUrl = url.get(0).href;
                            // Same "xxx" substitution as the benefits link, for the gamify page.
                            if(StringUtils.isNotEmpty(gamifyWebviewUrl) && gamifyWebviewUrl.contains("xxx")) gamifyWebviewUrl = gamifyWebviewUrl.replace("xxx", GamifyUtils.GamifyConstants.Android.name().toLowerCase());

                            context.startActivity(new Intent(context, GamifyActivity.class)
                                    .putExtra("extra_data", gamifyWebviewUrl));

                            break;
                        }

                        case addtocart: {
                            // Like the cart action, but it passes the deeplink url and does not
                            // set pref_cart_change.
                            MyApplication.getInstance().selectedAddressId = "Home Screen";
                            context.startActivity(new Intent(context, NextGenCartActivity.class)
                                    .putExtra("deeplink_url", url.get(0).url).putExtra("coupon_detail", buildOfferBundle(url, context)));
                            break;
                        }

                        case edvList: {
                            // With mix-and-match active, the next-gen EDV screen opens and is told
                            // the link was incorrect. Otherwise the categories are fetched, and
                            // the offer whose id equals the href is searched for across all
                            // categories.
                            if (PrefUtil.getBoolean2(context, "pref_edv_mix_match", false) && MyApplication.getInstance().isWebSocketActive) {
                                context.startActivity(new Intent(context, NextGenEdvActivity.class)
                                        .putExtra("deeplink_url", url.get(0).url).putExtra("incorrect_deeplink_error", true)
                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            } else {
                                try {
                                    if (!MyApplication.getInstance().isWebSocketActive) {
                                        PrefUtil.setString(context, "pref_edv_mnm_shown", "Not Shown");
                                        JFlEvents.getInstance().getUserPropertyBuilder().setEdvMnmStatus("Eligible").send();
                                    }

                                    String menuUrl = Constants.EDV_BANNER_MENU_URL.replace("xxx", PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", ""));
                                    final Call<BaseEdvCategoryResponse> call = API.menuItemService(true, true).fetchEdvCategories(
                                            Util.buildRequestHeaders(Util.buildRequestHeaders(
                                                    new HashMap<String, String>(), true), false),
                                            menuUrl);
                                    call.enqueue(new ResponseCallback<BaseEdvCategoryResponse>(call) {
                                        @Override
                                        public void onSuccess(Response<BaseEdvCategoryResponse> response) {
                                            if (response != null) {
                                                try {
                                                    BaseEdvCategoryResponse baseEdvCategoryResponse = response.body();
                                                    if (baseEdvCategoryResponse != null && baseEdvCategoryResponse.data != null && baseEdvCategoryResponse.data.size() > 0) {
                                                        MyApplication.getInstance().selectedAddressId = "Home Screen";
                                                        if (!StringUtils.isEmpty(url.get(0).href)) {
                                                            EDVOffers mEdvOffers = null;
                                                            for (EDVCategory category : baseEdvCategoryResponse.data) {
                                                                if (category.offers != null && category.offers.size() > 0) {
                                                                    for (EDVOffers offers : category.offers) {
                                                                        // A non-numeric href throws here, and the catch only
                                                                        // logs it, so nothing opens.
                                                                        if (offers != null && offers.id == Integer.parseInt(url.get(0).href)) {
                                                                            mEdvOffers = offers;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                                if (mEdvOffers != null) {
                                                                    break;
                                                                }
                                                            }

                                                            // A found offer opens the EDV list at its first link
                                                            // with its price as the category name; otherwise the
                                                            // EDV screen reports the deal as not found.
                                                            if (mEdvOffers != null) {
                                                                context.startActivity(new Intent(context, EdvListActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("deal_ID", url.get(0).href)
                                                                        .putExtra("url", mEdvOffers.links.get(0).href)
                                                                        .putExtra("category_name", "" + (int) mEdvOffers.price).putExtra("coupon_detail", buildOfferBundle(url, context)));

                                                            } else {
                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url).putExtra("deal_not_found_error", true)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            }
                                                        } else {

                                                            // Without an href, a link with no parameters opens
                                                            // the EDV screen plainly, and one with parameters is
                                                            // flagged as incorrect.
                                                            if (url.get(0).paramCount == 0) {

                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            } else {

                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("incorrect_deeplink_error", true)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            }
                                                        }

                                                    } else {

                                                        // Empty or missing categories show an incorrect-link
                                                        // dialog with no callback and record the failed
                                                        // redirection.
                                                        DialogUtil.showDefaultDialog((Activity) context, MyApplication.getInstance().getResources().getString(R.string.text_alert), MyApplication.getInstance().getResources().getString(R.string.text_deeplink_incorrect_error), MyApplication.getInstance().getResources().getString(R.string.text_ok), "", null, 0, -1);
                                                        AnalyticsTracker.trackEventWithCd3(context, "Deeplink", "Deeplink", "Redirection failed Popup DisabledAlert", url.get(0).url, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                                        JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink")
                                                                .setAction("Redirection failed Popup DisabledAlert")
                                                                .setLabel(url.get(0).url)
                                                                .setScreenName("Home Screen").sendEvent("Deeplink");
                                                    }
                                                } catch (Exception e) {
                                                    DominosLog.logError("Util", e.getMessage());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(BaseResponseModel error) {
                                            // Network or server errors show the disabled-EDV
                                            // dialog and record the same failure event.
                                            DialogUtil.showDefaultDialog((Activity) context, MyApplication.getInstance().getResources().getString(R.string.text_alert), MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error), MyApplication.getInstance().getResources().getString(R.string.text_ok), "", null, 0, -1);
                                            AnalyticsTracker.trackEventWithCd3(context, "Deeplink", "Deeplink", "Redirection failed Popup DisabledAlert", url.get(0).url, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                            JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink")
                                                    .setAction("Redirection failed Popup DisabledAlert")
                                                    .setLabel(url.get(0).url)
                                                    .setScreenName("Home Screen").sendEvent("Deeplink");
                                        }
                                    });

                                } catch (Exception e) {
                                    DominosLog.logError("Util", e.getMessage());
                                }
                            }
                            break;
                        }

                        case app_redirection:{
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url.get(0).href));
                            // Opens the href in any app that can view it; if none resolves,
                            // nothing happens.
                            if (intent.resolveActivity(context.getPackageManager())
                                    != null) {
                                context.startActivity(intent);
                            }
                            break;
                        }

                        default:
                            break;
                    }

                }
            }

        } catch (

        Exception e) {
            DominosLog.logError("Util",e.getMessage());
        }
    }


    /**
     * Returns JSON text such as {"brand_name":"acme","model_name":"x1"}. Null build values become
     * "".
     */
    private static String getDeviceInfoJson() {
        JsonObject memberObject = new JsonObject();

        try {
            String brandName = Build.BRAND;
            String modelName = Build.MODEL;
            if (brandName == null) brandName = "";
            if (modelName == null) modelName = "";
            memberObject.addProperty("brand_name", brandName);
            memberObject.addProperty("model_name", modelName);
        } catch (Exception ex) {
            DominosLog.logError("Util", ex.getMessage());
        }

        return memberObject.toString();
    }

    /**
     * Returns "PM-Yes" at the first item that has neither its own promoGroupId nor a first
     * promoPerQty entry with a promoGroupid, and "PM-No" when every item has one of them. Returns
     * null when the cart holds no promo items or on error.
     */
    public static String getPromoFlag(ArrayList<CartItemModel> cartItemList) {
        try {
            if (hasPromoItems(cartItemList)) {
                Iterator<CartItemModel> iterator = cartItemList.iterator();

                while(iterator.hasNext()) {
                    CartItemModel cartGroupItem = iterator.next();
                    if (StringUtils.isEmpty(cartGroupItem.promoGroupId)) {
                        ArrayList<ServerCartItem.Promo> promoPerQty = cartGroupItem.menuItemModel.promoPerQty;
                        if (promoPerQty != null) {
                            if (StringUtils.isEmpty(promoPerQty.get(0).promoGroupid)) {
                                return "PM-Yes";
                            }
                            continue;
                        }
                        return "PM-Yes";
                    }
                }

                return "PM-No";
            } else {
                return null;
            }
        } catch (Exception ex) {
            DominosLog.logError("Util", ex.getMessage());

            return null;
        }
    }

    /**
     * Makes the chosen pickup store and station current: it clears delivery-address preferences,
     * saves store facts and the station, turns delivery off and updates analytics. A null store
     * does nothing. The station must be non-null and the store's station list non-empty, since
     * both are read without checks.
     */
    public static void saveStoreSelection(Context context, PickUpStoreResponse.Store store, PickUpStation stations, CurrentLocationResponseModel currentLocationData) {

        if (store != null) {
            PrefUtil.remove2(context,
                    "address_id");
            PrefUtil.remove2(context,
                    "customer_address_name");
            PrefUtil.remove2(context,
                    "city");
            PrefUtil.remove2(context,
                    "locality");
            PrefUtil.remove2(context,
                    "pref_sublocality");
            PrefUtil.remove2(context,
                    "pref_area_1");
            PrefUtil.remove2(context,
                    "pref_area_2");
            PrefUtil.remove2(context,
                    "temp_city");
            PrefUtil.remove2(context,
                    "temp_locality");
            PrefUtil.remove2(context,
                    "pref_temp_sublocality");
            PrefUtil.remove2(context,
                    "pref_temp_area_1");
            PrefUtil.remove2(context,
                    "pref_temp_area_2");

            // The eligible programs saved here are what isPotpEligible, isLoyaltyProgramEligible
            // and the loyalty checks read later.
            PrefUtil.setStringList(context, "pref_loyality_eligible_program", store.loyaltyProgramCodes);
            PrefUtil.setInt(context, "pref_store_online_status", store.online);
            PrefUtil.setBoolean(context, "pref_offline_store_handling", store.handleStoreOffline);
            PrefUtil.setString(context, "pref_store_offline_msg", store.getMessage());
            PrefUtil.setString(context, "pref_nex_gen_address_tag", getTakeawayHeader());
            // The display name and city come from the store's first station, not from the station
            // argument.
            PrefUtil.setString(context, "pref_nex_gen_display_address", store.stations.get(0).name);
            PrefUtil.setString(context, "pref_top_10_city", store.stations.get(0).city);
            PrefUtil.setString(context, "address", store.stations.get(0).name);


            /*
             * Save pickup user current details
             * */
            if (currentLocationData != null) {
                // Current-location details are saved only when they were passed in; otherwise
                // earlier values stay.
                PrefUtil.setString(context, "pickup_user_address", currentLocationData.formattedAddress);
                PrefUtil.setDouble(context, "lat", currentLocationData.latitude);
                PrefUtil.setDouble(context, "long", currentLocationData.longitude);

            }

            PrefUtil.setString(context, "pref_station_id", stations.id);
            // Turning delivery off makes buildRequestHeaders take the saved order type instead of
            // "D".
            PrefUtil.setBoolean(context, "pref_is_delivery", false);
            MyApplication.getInstance().isUpdateAvailable = false;
            PrefUtil.setString(context, "discovery_source_value", "");

            PrefUtil.setString(context, "pref_pickup_city", store.city);
            PrefUtil.setString(context, "pref_pickup_locality", store.locality);
            String existingStoreId = PrefUtil.getString(context, "pref_store_id", "");
            if (!existingStoreId.equalsIgnoreCase(stations.storeId)) {
                // Store changed: flag the menu strip if the cart still holds items
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(() -> {
                    List<CartItemModel> itemModelList = CartORM.loadCartItems(context);
                    if (!itemModelList.isEmpty()) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(() -> {
                            PrefUtil.setBoolean(context, "is_menu_strip_needed", true);
                        });
                    }
                });
                executor.shutdown();
            }

            // Written only after the comparison above, which needs the previous store id.
            PrefUtil.setString(context, "pref_store_id", stations.storeId);
            UtilKt.INSTANCE.clearReorderItemwiseData();
            PrefUtil.setString(context, "pref_advance_store_id", stations.storeId);

            /**
             * Setting user property of JFl
             * */
            JFlEvents.getInstance().getUserPropertyBuilder().setStoreId(stations.storeId).apply();


            // Zeroing the timestamp makes the location count as not yet fetched for the new store.
            MyApplication.getInstance().lastLocationTimestamp = 0L;


            MoengageUtils.trackStoreDetails(stations.city, context);

            // check for curb side in store details
            if (store.allowedDeliveryTypeCodes != null && store.allowedDeliveryTypeCodes.size() > 0) {
                boolean isCurbSide = false;
                for (String type : store.allowedDeliveryTypeCodes) {
                    if (type.equalsIgnoreCase("CURB")) {
                        isCurbSide = true;
                        break;
                    }
                }
                PrefUtil.setBoolean(context, "store_has_curbside", isCurbSide);
            }
            PrefUtil.setString(context, "pref_selected_pick_up_store_data", createGson().toJson(store));

            /* EDv Mix Match */
            if (store.edvMixMatch) {
                // Eligibility for mix-and-match is recorded in the preference, in analytics and as
                // a user property, and the flag itself is saved below.
                PrefUtil.setString(context, "pref_edv_mnm_shown", "Eligible");
                AnalyticsTracker.logMmEligible(context, "Eligible");
                JFlEvents.getInstance().getUserPropertyBuilder().setEdvMixMatchEligibility("Eligible").apply();
            } else {
                PrefUtil.setString(context, "pref_edv_mnm_shown", "Not Eligible");
                AnalyticsTracker.logMmEligible(context, "Not Eligible");
                JFlEvents.getInstance().getUserPropertyBuilder().setEdvMixMatchEligibility("Not Eligible").apply();
            }

            PrefUtil.setBoolean(context, "pref_edv_mix_match", store.edvMixMatch);
            // Asks the home screen to refresh and marks the store online in the shared
            // store-message status.
            NextGenHomeViewModel.Companion.setHomeRefreshNeeded(true);
            StoreMessageStatus.Companion.getInstance().setStoreOnline();
            DominosPreferences.getShared().putBoolean("location_from_ip", false);

            /*Event Distance*/
            PrefUtil.setString(context, "pref_store_time_distance", Util.getStationDistance(stations));
            // The temporary order type and user coordinates are removed last, so
            // buildRequestHeaders goes back to the saved order type and stops sending u_lat and
            // u_long.
            PrefUtil.remove2(context, "pref_temp_order_type");
            PrefUtil.remove2(context, "pref_user_lat");
            PrefUtil.remove2(context, "pref_user_long");
        }
    }

    /**
     * With table service, only DINEIN stations are kept. Otherwise P stations are kept, each with
     * every operational CURB station of the same store attached; a store with two P stations
     * attaches its CURB stations to both. A null response throws.
     */
    public static ArrayList<PickUpStation> getPickUpStations(BasePickUpStoreResponse basePickUpStoreResponse, boolean isTableService) {
        ArrayList<PickUpStation> dataList = new ArrayList<>();
        for (PickUpStoreResponse pickupStoreResponse : basePickUpStoreResponse.storeStationDetails) {
            if (pickupStoreResponse != null) {
                for (PickUpStation station : pickupStoreResponse.store.stations) {
                    if (isTableService) {
                        if (station != null) {
                            if ("DINEIN".equalsIgnoreCase(station.deliveryTypeCode)) {
                                dataList.add(station);
                            }
                        }
                    } else {
                        if (station != null) {
                            if ("P".equalsIgnoreCase(station.deliveryTypeCode)) {
                                for (PickUpStation curbSideStation : pickupStoreResponse.store.stations) {
                                    if (curbSideStation != null) {
                                        if ("CURB".equalsIgnoreCase(curbSideStation.deliveryTypeCode)) {
                                            if (curbSideStation.operational) {
                                                station.curbsideStations.add(curbSideStation);
                                            }
                                        }
                                    }
                                }
                                dataList.add(station);
                            }
                        }
                    }

                }
            }
        }

        return dataList;

    }

    /**
     * Removes the temporary address copy made by backupAddressPrefs, plus the temporary city and
     * locality. A null context is ignored.
     */
    public static void clearTempAddress(Context context) {
        if (context != null) {
            PrefUtil.remove2(context, "temp_address_component");
            PrefUtil.remove2(context, "temp_address");
            PrefUtil.remove2(context, "temp_lat");
            PrefUtil.remove2(context, "temp_long");
            PrefUtil.remove2(context, "temp_store_id");
            PrefUtil.remove2(context, "temp_city");
            PrefUtil.remove2(context, "temp_locality");
        }
    }

    /**
     * Reads the saved map, changes it and writes it back, so saving an existing code again
     * replaces its old flag.
     */
    public static void saveOptionalChargeStatus(Context context, String optedChargeCode, boolean isCheckedStatus) {
        Map<String, Boolean> optionalChargesMap = getOptionalChargesStatus(context);
        optionalChargesMap.put(optedChargeCode, isCheckedStatus);
        JSONObject jsonObject = new JSONObject(optionalChargesMap);
        String jsonMap = jsonObject.toString();
        DominosLog.logDebug("Util", jsonMap);
        PrefUtil.setString(context, "pref_optional_charges_status", jsonMap);
    }

    /**
     * Adds every saved charge code with its selected flag as optedOptionalCharges. The order
     * follows the HashMap, so it is not stable between runs.
     */
    public static void addOptedOptionalCharges(Context context, JsonObject orderObject) {
        ArrayList<OptionalCharges> chargesArrayList = new ArrayList<>();
        Map<String, Boolean> optedOptionalCharges = getOptionalChargesStatus(context);
        DominosLog.logDebug("Util", optedOptionalCharges.toString());
        for (String keyValue : optedOptionalCharges.keySet()) {
            OptionalCharges optionalCharges = new OptionalCharges();
            optionalCharges.chargeTypeCode = keyValue;
            optionalCharges.selected = optedOptionalCharges.get(keyValue);
            chargesArrayList.add(optionalCharges);
        }
        /*
         * no stored charges: add a single unselected "K" charge and save it*/
        if (chargesArrayList.size() == 0) {
            OptionalCharges optionalCharges = new OptionalCharges();
            optionalCharges.chargeTypeCode = "K";
            optionalCharges.selected = false;
            chargesArrayList.add(optionalCharges);
            saveOptionalChargeStatus(context, "K", false);
        }
        Gson gson = Util.createGson();
        JsonElement elements = gson.toJsonTree(chargesArrayList);
        orderObject.add("optedOptionalCharges", elements);
    }

    public static void trackEventDetails(Context context, String categoryName, String actionName, String labelName, String value) {

    }

    private static String getEmptyValue() {
        return "";
    }

    /**
     * When the card extension's check passes and a holder name exists, the holder name is
     * returned. Otherwise it is the issuer name with " Bank" added unless the name already
     * contains "Bank", so "City" becomes "City Bank". With neither, it returns "".
     */
    public static String getCardDisplayName(Cards creditCard) {
        String displayName = "";
        if (CardsExtensionsKt.isSodexoCard(creditCard) && StringUtils.isNotEmpty(creditCard.cardHolderName)) {
            displayName = creditCard.cardHolderName;
        } else {
            if (StringUtils.isNotEmpty(creditCard.issuerDisplayName)) {
                displayName = creditCard.issuerDisplayName + (creditCard.issuerDisplayName.contains("Bank") ? "" : " Bank");
            }
        }
        return displayName;
    }

    public static String getCardBrandName(String cardBrand) {
        // Upper-cases in the root locale so brand matching doesn't depend on the device language.
        // Unknown brands give "unknown", and null throws.
        switch (cardBrand.toUpperCase(Locale.ROOT)) {
            case "VISA":
                return "Visa";
            case "MASTER":
                return "MasterCard";
            case "AMEX":
                return "AmEx";
            case "RUPAY":
                return "Rupay";
            case "PLUXEE":
                return "SODEXO";
            case "MAESTRO":
                return "MAESTRO";
            case "DINERS":
                return "DINERS";
            default:
                return "unknown";
        }
    }


    public static void sendAnalyticsEvent(Context context, String eventName, HashMap<String, Object> eventValues) {

    }

    /**
     * Maps known activity class names to the names analytics expects. Any other activity reports
     * its simple class name, and null gives "".
     */
    public static String getScreenName(Activity activity) {
        if (activity != null) {
            try {
                activity.getClass().getSimpleName();
            } catch (Exception e) {
                return "";
            }
            if (activity.getClass().getSimpleName().equals("RateOurAppActivity")) {
                return "Feedback Screen";
            } else if (activity.getClass().getSimpleName().equals("EdvActivity")) {
                return "Every Day Value Offers Screen";
            } else if (activity.getClass().getSimpleName().equals("OffersActivity")) {
                return "Offers Screen";
            } else if (activity.getClass().getSimpleName().equals("ChangeLanguageActivity")) {
                return "Select Language Splash Screen";
            } else if (activity.getClass().getSimpleName().equals("PaymentWebViewActivity")) {
                return "WebView Payment Screen";
            } else if (activity.getClass().getSimpleName().equals("SplashActivity")) {
                return "Splash Screen";
            } else if (activity.getClass().getSimpleName().equals("OrderDetailActivity")) {
                return "Order Detail Screen";
            } else if (activity.getClass().getSimpleName().equals("OrderConfirmationActivity")) {
                return "Order Confirmation Screen";
            } else if (activity.getClass().getSimpleName().equals("UPIPaymentActivity")) {
                return "UPI Screen";
            } else if (activity.getClass().getSimpleName().equals("OrderStatusActivity")) {
                return "Order Success Screen";
            } else if (activity.getClass().getSimpleName().equals("OtpActivity")) {
                return "Enter OTP Screen";
            } else if (activity.getClass().getSimpleName().equals("DeliveryLocationMapActivity")) {
                return "Change Location Map Screen";
            } else if (activity.getClass().getSimpleName().equals("UCRFeedbackActivity")) {
                return "Feedback Screen";
            } else if (activity.getClass().getSimpleName().equals("ThankyouActivity")) {
                return "Thankyou Screen";
            } else {
                return activity.getClass().getSimpleName();
            }
        } else {
            return "";
        }
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, or 0 when the resource is
     * missing.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getBaseUrl2() {

        // The "backend.url" system property, when set, replaces the fixed base (the start command
        // and the tests set it to the backend stand-in). Only debug builds honour a "baseurl"
        // override from preferences on top of that.
        String base = System.getProperty("backend.url", "https://apis.foodorder.example");
        return BuildConfig.DEBUG ? PrefUtil.getString(MyApplication.getInstance(), "baseurl", base) : base;

    }

    /**
     * Like resolveCdnUrl but based on catalogImageBaseUrl, reading the config through the
     * application rather than the given context. Any failure, including no cached config, falls
     * back to IMAGE_BASE_URL.
     */
    public static String getCatalogImageUrl(String catalogImage, Context context) {
        try {
            if (catalogImage != null && catalogImage.contains("http")) {
                return translateKey(context, catalogImage);
            } else {
                BaseConfigResponse configResponse = getCachedConfigResponse(MyApplication.getInstance());
                if (StringUtils.isEmpty(configResponse.catalogImageBaseUrl)) {
                    return translateKey(context, Constants.IMAGE_BASE_URL + catalogImage);
                } else {
                    return translateKey(context, configResponse.catalogImageBaseUrl + catalogImage);
                }
            }
        } catch (Exception e) {
        }
        return translateKey(context, Constants.IMAGE_BASE_URL + catalogImage);
    }

    /**
     * Cart images live under "cart/" beneath the CDN base or IMAGE_BASE_URL, so "x.png" becomes
     * base + "cart/x.png". Absolute addresses pass through.
     */
    public static String getCartImageUrl(String cartImage, Context context) {
        try {
            if (cartImage != null && cartImage.contains("http")) {
                return translateKey(context, cartImage);
            } else {
                BaseConfigResponse configResponse = getCachedConfigResponse(context);
                if (StringUtils.isEmpty(configResponse.cdnbaseurl)) {
                    return translateKey(context, Constants.IMAGE_BASE_URL + "cart/" + cartImage);
                } else {
                    return translateKey(context, configResponse.cdnbaseurl + "cart/" + cartImage);
                }
            }
        } catch (Exception e) {
        }
        return translateKey(context, Constants.IMAGE_BASE_URL + "cart/" + cartImage);
    }


    /**
     * Joins the translated names of the item's children with ", ". No children, or a null child
     * list, gives "".
     */
    public static String getOrderItemNames(Context context, OrderItems orderItems) {
        StringBuilder result = new StringBuilder();
        try {
            for (OrderItems items : orderItems.childItems) {
                result.append(translateText(context, items.product.name)).append(", ");
            }

            result = new StringBuilder(result.substring(0, result.length() - 2));
        } catch (Exception ex) {
            DominosLog.logError("Util", ex.getMessage());
        }
        return result.toString();
    }

    /**
     * Builds "SM-" text over every pair i < j that shares a deal group id. Each match raises the
     * count and appends "EDVn-Yes" when the two selected sizes differ, "EDVn-No" when they match.
     * Example: two items in group 7 with sizes S and M give "SM-EDV1-Yes". The result is null when
     * nothing is appended or on error.
     */
    public static String buildEdvSummary(ArrayList<CartItemModel> cartItemList) {
        try {
            StringBuilder edvSummaryMessage = new StringBuilder("SM-");
            String dealIdI;
            String dealIdJ;
            int stackSize = 0;
            for (int i = 0; i < cartItemList.size(); ++i) {
                for (int j = i + 1; j < cartItemList.size(); ++j) {
                    String sizeChanged = "No";
                    if (StringUtils.isEmpty(cartItemList.get(i).promoGroupId)) {
                        CartItemModel itemI = cartItemList.get(i);
                        // The group id comes from promoGroupId, else the first promoPerQty entry's
                        // promoGroupid, else "".
                        dealIdI = itemI.menuItemModel.promoPerQty != null ? (!StringUtils.isEmpty(cartItemList.get(i).menuItemModel.promoPerQty.get(0).promoGroupid) ? cartItemList.get(i).menuItemModel.promoPerQty.get(0).promoGroupid : "") : "";
                    } else {
                        dealIdI = cartItemList.get(i).promoGroupId;
                    }

                    if (StringUtils.isEmpty(cartItemList.get(j).promoGroupId)) {
                        CartItemModel itemJ = cartItemList.get(j);
                        dealIdJ = itemJ.menuItemModel.promoPerQty != null ? (!StringUtils.isEmpty(cartItemList.get(j).menuItemModel.promoPerQty.get(0).promoGroupid) ? cartItemList.get(j).menuItemModel.promoPerQty.get(0).promoGroupid : "") : "";
                    } else {
                        dealIdJ = cartItemList.get(j).promoGroupId;
                    }

                    if (!StringUtils.isEmpty(dealIdI) && !StringUtils.isEmpty(dealIdJ) && dealIdI.equalsIgnoreCase(dealIdJ)) {
                        ++stackSize;
                        if (!cartItemList.get(i).menuItemModel.selectedSizeId.equalsIgnoreCase(cartItemList.get(j).menuItemModel.selectedSizeId)) {
                            sizeChanged = "Yes";
                        }
                    } else {
                        // Pairs in different groups clear sizeChanged, so they append nothing.
                        sizeChanged = "";
                    }

                    if (!StringUtils.isEmpty(sizeChanged)) {
                        edvSummaryMessage.append("EDV").append(stackSize).append("-").append(sizeChanged).append(",");
                    }
                }

                // An item with qty over 1 and a deal id then adds its own "EDVn-No".
                if (cartItemList.get(i).qty > 1 && !StringUtils.isEmpty(cartItemList.get(i).dealId)) {
                    ++stackSize;
                    edvSummaryMessage.append("EDV").append(stackSize).append("-").append("No").append(",");
                }
            }

            // anything beyond the "SM-" prefix: drop the trailing comma
            if (edvSummaryMessage.length() > 3) {
                return new StringBuilder(edvSummaryMessage.substring(0, edvSummaryMessage.length() - 1)).toString();
            } else {
                return null;
            }
        } catch (Exception ex) {
            DominosLog.logError("Util", ex.getMessage());

            return null;
        }
    }


    /**
     * Picks the smaller of the drive and aerial distances, shows "0" for zero, and caps at the
     * configured maximum followed by "+". Drive 3.2 and aerial 2.5 with maximum 5 give "2.5";
     * drive 12 and aerial 15 with maximum 10 give the maximum plus "+". The original text is
     * returned, so "2.50" stays "2.50".
     */
    public static String getStationDistance(PickUpStation pickUpStation) {
        try {
            BaseConfigResponse configResponse = getCachedConfigResponse(MyApplication.getInstance());
            // Both distances must be present; with either missing the result is "". Parse errors
            // or a missing config are logged and also give "".
            if (!StringUtils.isEmpty(pickUpStation.driveDistanceInKm) && !StringUtils.isEmpty(pickUpStation.aerialDistanceInKm)) {
                if (StringUtils.isNotEmpty(pickUpStation.driveDistanceInKm) && StringUtils.isNotEmpty(pickUpStation.aerialDistanceInKm)) {
                    // Drive distance wins only when strictly smaller; equal values use the aerial
                    // figure.
                    if (Double.parseDouble(pickUpStation.driveDistanceInKm) < Double.parseDouble(pickUpStation.aerialDistanceInKm)) {
                        if (Double.parseDouble(pickUpStation.driveDistanceInKm) == 0.0D) {
                            return "0";
                        }

                        if (configResponse.maxShownDistance > 0) {
                            return Double.parseDouble(pickUpStation.driveDistanceInKm) <= configResponse.maxShownDistance ? pickUpStation.driveDistanceInKm : configResponse.maxShownDistance + "+";
                        }

                        return String.valueOf(pickUpStation.driveDistanceInKm);
                    }

                    if (Double.parseDouble(pickUpStation.aerialDistanceInKm) == 0.0D) {
                        return "0";
                    }

                    if (configResponse.maxShownDistance > 0) {
                        return Double.parseDouble(pickUpStation.aerialDistanceInKm) <= configResponse.maxShownDistance ? pickUpStation.aerialDistanceInKm : configResponse.maxShownDistance + "+";
                    }

                    return String.valueOf(pickUpStation.aerialDistanceInKm);
                }

                if (StringUtils.isNotEmpty(pickUpStation.driveDistanceInKm)) {
                    if (Double.parseDouble(pickUpStation.driveDistanceInKm) == 0.0D) {
                        return "0";
                    }

                    if (configResponse.maxShownDistance > 0) {
                        return Double.parseDouble(pickUpStation.driveDistanceInKm) <= configResponse.maxShownDistance ? pickUpStation.driveDistanceInKm : configResponse.maxShownDistance + "+";
                    }

                    return String.valueOf(pickUpStation.driveDistanceInKm);
                }

                if (StringUtils.isNotEmpty(pickUpStation.aerialDistanceInKm)) {
                    if (Double.parseDouble(pickUpStation.aerialDistanceInKm) == 0.0D) {
                        return "0";
                    }

                    if (configResponse.maxShownDistance > 0) {
                        return Double.parseDouble(pickUpStation.aerialDistanceInKm) <= configResponse.maxShownDistance ? pickUpStation.aerialDistanceInKm : configResponse.maxShownDistance + "+";
                    }

                    return String.valueOf(pickUpStation.aerialDistanceInKm);
                }
            }

            return "";
        } catch (Exception ex) {
            DominosLog.logError("Util", ex.getMessage());

            return "";
        }
    }


    public static void ignoreAnalyticsData(HashMap<String, Object> analyticsData, ArrayList<HashMap<String, Object>> cartItems) {
    }

    /**
     * Sends a "login" event with login_status "no" and the given method.
     */
    public static void trackLoginFailure(String loginMethod) {
        try {
            HashMap<String, Object> analyticsData = new HashMap<>();
            analyticsData.put("login_method", loginMethod);
            analyticsData.put("login_status", "no");
            AnalyticsTracker.trackSingularEvent(MyApplication.getInstance(), analyticsData, "login");
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    public static void onLoginSuccess(AppCompatActivity activity, Attributes user, String loginMethod, String previousPage) {
        try {
            HashMap<String, Object> analyticsData = new HashMap<>();
            analyticsData.put("login_method", loginMethod);
            analyticsData.put("login_status", "yes");
            // When the user's login-flag text is exactly "true" the event is "login", otherwise
            // "registration". login_status is "yes" in both.
            if (!StringUtils.isEmpty(user.cognitoLoggedin) && user.cognitoLoggedin.equals("true")) {
                AnalyticsTracker.trackSingularEvent(MyApplication.getInstance(), analyticsData, "login");
            } else {
                AnalyticsTracker.trackSingularEvent(MyApplication.getInstance(), analyticsData, "registration");
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        trackEventDetails(MyApplication.getInstance(), user.firstName + " " + user.lastName, user.userId, user.email, previousPage);
    }

    /**
     * Drops the menu of the previous store when the store changes, so the next screen loads the
     * new store's menu instead of showing the old one.
     */
    public static void resetStoreData() {
        // menuItems is cleared in place, so any code holding the same list also sees it empty. A
        // null toppingMap makes the price helpers skip topping prices until it is loaded again.
        MyApplication application = MyApplication.getInstance();
        application.menuItems.clear();
        application.menuItemsByCategory = null;
        application.toppingMap = null;
        application.isMenuLoaded = false;
    }

    /**
     * Only bodies that extend BaseResponseModel carry analytics data. Their A/B variants are
     * merged as well as sent as a user property.
     */
    public static void trackAnalyticsResponse(retrofit2.Response response) {
        try {
            if (response.body() instanceof BaseResponseModel) {
                BaseResponseModel baseResponse = ((BaseResponseModel) response.body());
                JFlEvents.getInstance().getUserPropertyBuilder().setAnalyticsResponse(baseResponse.analyticsResponse).send();
                UtilKt.Companion.mergeAbVariants(baseResponse.analyticsResponse);
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    /**
     * Runs only when the store data lists delivery types. Most writes go through the batch object
     * and are committed by flush at the end.
     */
    public static void saveStoreResponse(BaseStoreResponse storeResponse) {
        if (storeResponse.data != null && storeResponse.data.allowedDeliveryTypeCodes != null && storeResponse.data.allowedDeliveryTypeCodes.size() > 0) {
            PrefUtil.setStringList(MyApplication.getInstance(), "pref_loyality_eligible_program", storeResponse.data.loyaltyProgramCodes);
            DominosPreferences dominosPreferences = DominosPreferences.getShared().startBatch();
            boolean isCurbsidePresent = false;
            for (String s : storeResponse.data.allowedDeliveryTypeCodes) {
                if (s.equalsIgnoreCase("CURB")) {
                    isCurbsidePresent = true;
                    break;
                }
            }
            DominosPreferences.getShared().putBoolean("store_has_curbside", isCurbsidePresent);
            dominosPreferences.putString("pickup_user_address", storeResponse.data.city);
            trackStoreStatus(storeResponse.data);
            if (storeResponse.data.edvMixMatch) {
                // A stored "Shown" or "Not Shown" is kept, and anything else becomes "Eligible".
                // The value read back is what gets logged.
                if (!(PrefUtil.getString2(MyApplication.getInstance(), "pref_edv_mnm_shown", "").equalsIgnoreCase("Shown"))
                        && !(PrefUtil.getString2(MyApplication.getInstance(), "pref_edv_mnm_shown", "").equalsIgnoreCase("Not Shown"))) {
                    PrefUtil.setString(MyApplication.getInstance(), "pref_edv_mnm_shown", "Eligible");
                }
                String string = dominosPreferences.getString("pref_edv_mnm_shown", "");
                AnalyticsTracker.logMmEligible(MyApplication.getInstance(), string);
                JFlEvents.getInstance().getGeneralEvents().setLabel(string).setAction("M&M " + string).sendEvent("mmeligible");
            } else {
                // A store without mix-and-match always records "Not Eligible", whatever was stored
                // before.
                dominosPreferences.putString("pref_edv_mnm_shown", "Not Eligible");
                AnalyticsTracker.logMmEligible(MyApplication.getInstance(), "Not Eligible");
                JFlEvents.getInstance().getGeneralEvents().setLabel("Not Eligible").setAction("M&M Not Eligible").sendEvent("mmeligible");
            }
            dominosPreferences.putBoolean("pref_edv_mix_match", storeResponse.data.edvMixMatch);
            dominosPreferences.flush();
        }
    }

    /**
     * Resolves the drawable against the application's resources with no theme.
     */
    public static Drawable getDrawableById(int drawableId) {
        return ResourcesCompat.getDrawable(MyApplication.getInstance().getResources(), drawableId, null);
    }

    /**
     * The two takeaway-header variants read their heading from the experiment; any other variant
     * uses "Takeaway from".
     */
    public static String getTakeawayHeader() {
        switch (XLabsImplementation.getInstance().getTakeawayHeaderVariant()) {
            case TAKEAWAY_FROM:
            case TAKEAWAY_LOCATION:
                return XLabsImplementation.getInstance().getVariableValue("takeaway_header", "heading");
            default:
                return "Takeaway from";
        }
    }

    public static String localizeFormat(String message, String... replacements) {
        return translateAndFormat(message, replacements);
    }

    /**
     * Translates the template, then replaces "%1$s", "%2$s" and so on with the translated
     * arguments; null arguments become "". In English, "Hi %1$s" with {"there"} gives "Hi there".
     */
    public static String translateAndFormat(String key, String[] dynamicTexts) {
        String translated = translateText(MyApplication.getInstance(), key);
        for (int i = 0; i < dynamicTexts.length; i++) {
            String replacement = dynamicTexts[i] == null ? "" : dynamicTexts[i];
            translated = translated.replace("%" + (i + 1) + "$s", translateText(MyApplication.getInstance(), replacement));
        }
        return translated;
    }

    public static String getAbTestBucket2(Context context) {
        try {
            // A null context gives "" at once. Otherwise only logged-in users with the cross-sell
            // test in the cached config are bucketed.
            if (context == null)
                return "";
            if (PrefUtil.getBoolean2(context, "is_login", false)) {
                BaseConfigResponse configResponse = Util.getCachedConfigResponse(context);
                if (configResponse != null && configResponse.abTesting != null && configResponse.abTesting.crossCellAbTestSno != null) {
                    // Each threshold is 0 when its config text is empty. A non-numeric text
                    // throws, and the catch returns "".
                    int crossCellPercentage = 0, variant = 0, nameBucketValue = 0, descriptionBucketValue = 0;
                    long runtimeReceiverSno;
                    if (!StringUtils.isEmpty(configResponse.abTesting.crossCellAbTestSno.p)) {
                        crossCellPercentage = Integer.parseInt(configResponse.abTesting.crossCellAbTestSno.p);
                    }
                    if (!StringUtils.isEmpty(configResponse.abTesting.crossCellAbTestSno.a)) {
                        variant = Integer.parseInt(configResponse.abTesting.crossCellAbTestSno.a);
                    }
                    if (!StringUtils.isEmpty(configResponse.abTesting.crossCellAbTestSno.b)) {
                        nameBucketValue = Integer.parseInt(configResponse.abTesting.crossCellAbTestSno.b);
                    }
                    if (!StringUtils.isEmpty(configResponse.abTesting.crossCellAbTestSno.c)) {
                        descriptionBucketValue = Integer.parseInt(configResponse.abTesting.crossCellAbTestSno.c);
                    }
                    // Bucket the user by the last two digits of the stored mobile number
                    long mobileNumber = Long.decode(PrefUtil.getString2(context, "pref_user_mobile", ""));
                    runtimeReceiverSno = mobileNumber % 100;
                    DominosLog.logError("AB_SNO", runtimeReceiverSno + "");
                    // The ranges follow each other as in getAbTestBucket. With 10, 40, 70 and 90,
                    // endings up to 10 and 11–40 both give "", 41–70 gives "A", 71–90 gives "B"
                    // and above 90 gives "C".
                    if (crossCellPercentage > 0 && runtimeReceiverSno <= crossCellPercentage) {
                        return "";
                    } else if (variant > 0 && runtimeReceiverSno > crossCellPercentage && runtimeReceiverSno <= variant) {
                        return "";
                    } else if (nameBucketValue > 0 && runtimeReceiverSno > variant && runtimeReceiverSno <= nameBucketValue) {
                        return "A";
                    } else if (descriptionBucketValue > 0 && runtimeReceiverSno > nameBucketValue && runtimeReceiverSno <= descriptionBucketValue) {
                        return "B";
                    } else if (descriptionBucketValue > 0 && runtimeReceiverSno > descriptionBucketValue) {
                        return "C";
                    }
                }
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return "";
    }

    /**
     * Parses the saved config on every call without touching the in-memory copy. Returns null when
     * nothing is saved or parsing fails.
     */
    public static BaseConfigResponse loadConfigResponse() {
        try {
            MyApplication application = MyApplication.getInstance();
            if (application == null || StringUtils.isEmpty(PrefUtil.getString2(application, "pref_config_response", "")))
                return null;
            return createGson().fromJson(PrefUtil.getString2(application, "pref_config_response", ""), BaseConfigResponse.class);
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            return null;
        }
    }

    /**
     * Tries the in-memory config first. On a miss, the saved JSON is parsed and kept on the
     * application for the next call. Returns null when neither exists.
     */
    public static BaseConfigResponse getCachedConfigResponse(Context context) {
        BaseConfigResponse configResponse = null;
        try {
            configResponse = MyApplication.getInstance().configResponse;
            if (configResponse == null) {
                if (context != null && !StringUtils.isEmpty(PrefUtil.getString2(context, "pref_config_response", ""))) {
                    configResponse = createGson().fromJson(PrefUtil.getString2(context, "pref_config_response", ""), BaseConfigResponse.class);
                    MyApplication.getInstance().configResponse = configResponse;
                }
            }
            // placeholderAction runs on every call, even when the config came from memory, unless
            // a payment is pending.
            if (!MyApplication.getInstance().isPaymentPending) {
                MyApplication.getInstance().placeholderAction();
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return configResponse;
    }

    /**
     * Forgets when the store and the cart were last fetched, so both are fetched again for the new
     * store.
     */
    public static void resetStoreCache() {
        MyApplication application = MyApplication.getInstance();
        application.lastStoreTimestamp = 0L;
        application.lastCartTimestamp = 0L;
        application.isCartLoaded = false;
    }

    public static CommonDataModel createCommonData(int id, RatingType type, Object data) {
        return new CommonDataModel(id, type, data);
    }

    /**
     * Tries the lowercased, the original and the uppercased trimmed text, in that order, and
     * returns the first non-empty translation. English, a missing map, no match or any exception,
     * such as null text, return the text unchanged.
     */
    public static String translateText(Context context, String keyUnused) {
        try {
            if (!PrefUtil.getString2(context, "selected_language_code", "en").equals("en") && MyApplication.apiCallbacks != null) {
                String result = MyApplication.apiCallbacks.get(keyUnused.trim().toLowerCase());
                if (!StringUtils.isEmpty(result))
                    return result;
                result = MyApplication.apiCallbacks.get(keyUnused.trim());
                if (!StringUtils.isEmpty(result))
                    return result;
                result = MyApplication.apiCallbacks.get(keyUnused.trim().toUpperCase());
                if (!StringUtils.isEmpty(result))
                    return result;
            }
        } catch (Exception ignored) {
        }
        return keyUnused;
    }

    @SuppressLint("SimpleDateFormat")
    public static String convertTo12HourTime(String timeKey) {
        // "18:05" becomes "06:05 PM", with the AM/PM text following the default locale. Text that
        // doesn't parse is returned unchanged.
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        try {
            Date parsedTime = inputFormat.parse(timeKey);
            if (parsedTime != null) {
                return outputFormat.format(parsedTime);
            }
        } catch (ParseException e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return timeKey;
    }

    /**
     * Replaces only the positional "%n$s" markers, numbered from 1. Other format specifiers stay
     * as they are, and values with no marker are ignored.
     */
    public static String formatPlaceholders(String template, String[] values) {
        for (int i = 0; i < values.length; i++) {
            String key = "%" + (i + 1) + "$s";
            String replacement = values[i] == null ? "" : values[i];
            template = template.replace(key, replacement);
        }
        return template;
    }

    /**
     * Building number and street form a first line ending in a line break; area levels, region and
     * city, joined with ", ", form the second. Building "12", street "Main St" and city "Town"
     * give "12, Main St", a line break, then "Town". Empty parts are skipped.
     */
    public static String formatStoreAddress(StoreAddress storeAddress) {
        String streetLine = "";
        String localityLine = "";

        ArrayList<String> streetParts = new ArrayList<>();
        ArrayList<String> localityParts = new ArrayList<>();

        if (!StringUtils.isEmpty(storeAddress.building_number)) {
            streetParts.add(storeAddress.building_number);
        }
        if (!StringUtils.isEmpty(storeAddress.street_name)) {
            streetParts.add(storeAddress.street_name);
        }
        if (streetParts.size() > 0) {
            streetLine = TextUtils.join(", ", streetParts) + "\n";
        }

        if (!StringUtils.isEmpty(storeAddress.area_level0)) {
            localityParts.add(storeAddress.area_level0);
        }
        if (!StringUtils.isEmpty(storeAddress.area_level1)) {
            localityParts.add(storeAddress.area_level1);
        }
        if (!StringUtils.isEmpty(storeAddress.area_level2)) {
            localityParts.add(storeAddress.area_level2);
        }
        if (!StringUtils.isEmpty(storeAddress.city_region)) {
            localityParts.add(storeAddress.city_region);
        }
        if (!StringUtils.isEmpty(storeAddress.city)) {
            localityParts.add(storeAddress.city);
        }
        if (localityParts.size() > 0) {
            localityLine = TextUtils.join(", ", localityParts);
        }
        return streetLine + localityLine;
    }

    /**
     * The StoreResponse counterpart of saveStoreSelection. It takes display name and city from the
     * store itself and refreshes the store status rather than marking it online. A null store does
     * nothing.
     */
    public static void saveSelectedStation(Context context, StoreResponse storeResponse, PickUpStation station, CurrentLocationResponseModel currentLocation) {
        if (storeResponse != null) {
            PrefUtil.remove2(context, "address_id");
            PrefUtil.remove2(context, "customer_address_name");
            PrefUtil.remove2(context, "city");
            PrefUtil.remove2(context, "locality");
            PrefUtil.remove2(context, "pref_sublocality");
            PrefUtil.remove2(context, "pref_area_1");
            PrefUtil.remove2(context, "pref_area_2");
            PrefUtil.remove2(context, "temp_city");
            PrefUtil.remove2(context, "temp_locality");
            PrefUtil.remove2(context, "pref_temp_sublocality");
            PrefUtil.remove2(context, "pref_temp_area_1");
            PrefUtil.remove2(context, "pref_temp_area_2");
            PrefUtil.setInt(context, "pref_store_online_status", storeResponse.online);
            PrefUtil.setBoolean(context, "pref_offline_store_handling", storeResponse.handleStoreOffline);
            PrefUtil.setString(context, "pref_store_offline_msg", storeResponse.getMessage());
            PrefUtil.setString(context, "address", storeResponse.name);
            PrefUtil.setStringList(context, "pref_loyality_eligible_program", storeResponse.loyaltyProgramCodes);
            // The saved order type chooses the tag. Curbside and pickup get the takeaway header,
            // any other known type "Dine-in at", and no saved type the takeaway header.
            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "order_type", ""))) {
                if (DeliveryType.valueOf(PrefUtil.getString2(context, "order_type", "")) == DeliveryType.CURBSIDE || DeliveryType.valueOf(PrefUtil.getString2(context, "order_type", "")) == DeliveryType.P) {
                    PrefUtil.setString(context, "pref_nex_gen_address_tag", Util.getTakeawayHeader());
                } else {
                    PrefUtil.setString(context, "pref_nex_gen_address_tag", "Dine-in at");
                }
            } else {
                PrefUtil.setString(context, "pref_nex_gen_address_tag", Util.getTakeawayHeader());
            }
            PrefUtil.setString(context, "pref_nex_gen_display_address", storeResponse.name);
            PrefUtil.setString(context, "pref_top_10_city", storeResponse.city);
            if (currentLocation != null) {
                PrefUtil.setString(context, "pickup_user_address", currentLocation.formattedAddress);
                PrefUtil.setDouble(context, "lat", currentLocation.latitude);
                PrefUtil.setDouble(context, "long", currentLocation.longitude);
            }
            PrefUtil.setString(context, "pref_station_id", station.id);
            PrefUtil.setBoolean(context, "pref_is_delivery", false);
            MyApplication.getInstance().isUpdateAvailable = false;
            PrefUtil.setString(context, "discovery_source_value", "");
            PrefUtil.setString(context, "pref_pickup_city", storeResponse.city);
            PrefUtil.setString(context, "pref_pickup_locality", storeResponse.locality);
            // Compared before the new store id is written below, so a store change with items in
            // the cart sets the menu strip flag.
            if (!PrefUtil.getString2(context, "pref_store_id", "").equalsIgnoreCase(station.storeId)) {
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.submit(() -> {
                    if (!CartORM.loadCartItems(context).isEmpty()) {
                        new Handler(Looper.getMainLooper()).post(() -> PrefUtil.setBoolean(context, "is_menu_strip_needed", true));
                    }
                });
                executorService.shutdown();
            }
            PrefUtil.setString(context, "pref_store_id", station.storeId);
            UtilKt.Companion.clearReorderItemwiseData();
            PrefUtil.setString(context, "pref_advance_store_id", station.storeId);
            JFlEvents.getInstance().getUserPropertyBuilder().setStoreId(station.storeId).send();
            MyApplication.getInstance().lastLocationTimestamp = 0L;
            MoengageUtils.trackStoreDetails(station.city, context);
            NextGenHomeViewModel.Companion.setHomeRefreshNeeded(true);
            StoreMessageStatus.Companion.getInstanceLazy().refreshStatus();
            DominosPreferences.getShared().putBoolean("location_from_ip", false);
            PrefUtil.setString(context, "pref_store_time_distance", getStationDistance(station));
            // The curbside flag is left as it was when the store lists no delivery types.
            if (storeResponse.allowedDeliveryTypeCodes != null && storeResponse.allowedDeliveryTypeCodes.size() > 0) {
                boolean isCurbsidePresent = false;
                for (String s : storeResponse.allowedDeliveryTypeCodes) {
                    if (s.equalsIgnoreCase("CURB")) {
                        isCurbsidePresent = true;
                        break;
                    }
                }
                PrefUtil.setBoolean(context, "store_has_curbside", isCurbsidePresent);
            }
            PrefUtil.setString(context, "pref_selected_pick_up_store_data", createGson().toJson(storeResponse));
            trackStoreStatus(storeResponse);
            // The temporary order type and coordinates go last, as in saveStoreSelection, and the
            // temporary location property is cleared.
            PrefUtil.remove2(context, "pref_temp_order_type");
            PrefUtil.remove2(context, "pref_user_lat");
            PrefUtil.remove2(context, "pref_user_long");
            JFlEvents.getInstance().getUserPropertyBuilder().setTempLocation(null).send();
        }
    }

    /**
     * Items with children appear as "Parent (child1, child2)", and all entries are joined with ",
     * ". An empty list gives "".
     */
    public static String getItemsSummary(Context context, ArrayList<OrderItems> items) {
        StringBuilder summaryBuilder = new StringBuilder();
        try {
            for (OrderItems item : items) {
                if (item.childItems == null || item.childItems.isEmpty()) {
                    summaryBuilder.append(translateText(context, item.product.name));
                    summaryBuilder.append(", ");
                } else {
                    StringBuilder childNamesBuilder = new StringBuilder(getOrderItemNames(context, item));
                    summaryBuilder.append(translateText(context, item.product.name));
                    summaryBuilder.append(" (");
                    summaryBuilder.append(childNamesBuilder);
                    summaryBuilder.append("), ");
                }
            }
            summaryBuilder = new StringBuilder(summaryBuilder.substring(0, summaryBuilder.length() - 2));
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return summaryBuilder.toString();
    }

    /**
     * Maps names or ids to names for every topping type. Unknown entries are dropped, and a
     * missing topping map gives what was found so far.
     */
    public static ArrayList<String> toppingIdsToNames(ArrayList<String> toppingsUnused) {
        ArrayList<String> names = new ArrayList<>();
        try {
            for (String topping : toppingsUnused) {
                for (BaseToppings t : MyApplication.getInstance().toppingMap.data) {
                    if (topping.equalsIgnoreCase(t.name) || topping.equalsIgnoreCase(t.toppingId)) {
                        names.add(t.name);
                    }
                }
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return names;
    }

    /**
     * Matches by name only, so ids passed in find nothing and are dropped.
     */
    public static ArrayList<String> toppingNamesToIds(ArrayList<String> toppingsUnused) {
        ArrayList<String> ids = new ArrayList<>();
        try {
            for (String topping : toppingsUnused) {
                for (BaseToppings t : MyApplication.getInstance().toppingMap.data) {
                    if (topping.equalsIgnoreCase(t.name)) {
                        ids.add(t.toppingId);
                    }
                }
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            DominosLog.logError("Util", e.getMessage());
        }
        return ids;
    }

    /**
     * Null or empty text gives "" rather than null.
     */
    public static String translateIfPresent(String key) {
        return StringUtils.isEmpty(key) ? "" : translateText(MyApplication.getInstance(), key);
    }

    /**
     * Comma-joined key: id, size and crust, then any free crust and size, then the sorted added,
     * replaced and deleted toppings, each section written as the marker, the ids and ":", then the
     * cart line id. Id "p", size "s", crust "c" and added ["T2","T1"] give "p,s,c,a:,T1,T2,:".
     * getPriceFromSelection and getToppingsPriceDelta parse this layout, so its order must not
     * change.
     */
    public static String buildItemKey(MenuItemModel item, String cartLineId) {
        ArrayList<String> keyParts = new ArrayList<>();
        keyParts.add(item.id);
        keyParts.add(item.selectedSizeId);
        keyParts.add(item.selectedCrustId);
        if (item.freeCrustId != null) keyParts.add(item.freeCrustId);
        if (item.freeSizeId != null) keyParts.add(item.freeSizeId);

        if (item.addToppings != null && item.addToppings.size() > 0) {
            // Sorting makes the key independent of selection order; it also reorders the item's
            // own topping lists.
            Collections.sort(item.addToppings);
            keyParts.add("a:");
            keyParts.add(TextUtils.join(",", item.addToppings));
            keyParts.add(":");
        }
        if (item.replaceToppings != null && item.replaceToppings.size() > 0) {
            Collections.sort(item.replaceToppings);
            keyParts.add("r:");
            keyParts.add(TextUtils.join(",", item.replaceToppings));
            keyParts.add(":");
        }
        if (item.deleteToppings != null && item.deleteToppings.size() > 0) {
            Collections.sort(item.deleteToppings);
            keyParts.add("d:");
            keyParts.add(TextUtils.join(",", item.deleteToppings));
            keyParts.add(":");
        }
        if (!StringUtils.isEmpty(cartLineId)) {
            keyParts.add(cartLineId);
        }
        return TextUtils.join(",", keyParts);
    }

    /**
     * Tags the first link with the calling screen in place and returns the same list. An empty
     * list throws.
     */
    public static ArrayList<Link> setLinkSource(ArrayList<Link> links, String screen) {
        links.get(0).source = screen;
        return links;
    }

    /**
     * Any dialog event sends the user home with the link list; startHomeWithDeeplink rewrites its
     * first action to "home".
     */
    private static void showAlertDialog(final Context context, final ArrayList<Link> links, int type, String message) {
        DialogUtil.showDefaultDialog((Activity) context,
                context.getResources().getString(R.string.text_alert),
                message,
                context.getResources().getString(R.string.text_ok),
                "",
                (dialogInterface, i) -> startHomeWithDeeplink(context, links),
                0,
                type);
    }

    /**
     * A coupon code is saved in upper case as the selected deal and marks the cart changed. Null
     * is returned when the link has neither a coupon code nor a popup message.
     */
    private static Bundle getOfferBundle(ArrayList<Link> links, Context context) {
        Bundle bundle = null;
        try {
            if (links.get(0).coupon != null && !StringUtils.isNullOrEmpty(links.get(0).coupon.code)) {
                PrefUtil.setString(context, "pref_selected_deal_id", links.get(0).coupon.code.toUpperCase());
                PrefUtil.setBoolean(context, "pref_cart_change", true);
                bundle = new Bundle();
                bundle.putBoolean("is_from_offer", true);
                bundle.putString("offer_type", "");
                bundle.putString("description", links.get(0).coupon.message);
                bundle.putString("title", links.get(0).coupon.title);
                bundle.putString("url", links.get(0).href);
            }
            // a popup message replaces the coupon details
            if (links.get(0).popup != null && !StringUtils.isNullOrEmpty(links.get(0).popup.message)) {
                bundle = new Bundle();
                bundle.putBoolean("is_from_offer", true);
                bundle.putString("offer_type", links.get(0).popup.type);
                bundle.putString("description", links.get(0).popup.message);
                bundle.putString("title", links.get(0).popup.title);
                bundle.putString("url", links.get(0).href);
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return bundle;
    }

    /**
     * The promo code summary of the stored cart, with "" in place of null.
     */
    public static String getCartSummary() {
        ArrayList<CartItemModel> cartItemModelArrayList = CartORM.loadCartItems(MyApplication.getInstance());
        String summary = buildPromoCodes(cartItemModelArrayList);
        if (StringUtils.isNotEmpty(summary)) {
            return summary;
        } else {
            return "";
        }
    }

    /**
     * An item in a deal gets one DEAL_EXPLICIT promo built from its deal and group ids. Other
     * items copy their menu model's promo list when it is non-empty. Non-numeric ids throw and are
     * only logged.
     */
    private static void addPromoJson(JsonObject item, CartItemModel model) {
        try {
            if (!StringUtils.isNullOrEmpty(model.promoGroupId)) {
                JsonObject promo = new JsonObject();
                promo.addProperty("id", Integer.parseInt(model.dealId));
                promo.addProperty("promoGroupid", Long.parseLong(model.promoGroupId));
                promo.addProperty("promoType", "DEAL_EXPLICIT");
                promo.addProperty("discount", model.menuItemModel.discount);

                JsonArray promoArray = new JsonArray();
                promoArray.add(promo);
                item.add("promoPerQty", promoArray);
            } else {
                if (model.menuItemModel.promoPerQty != null
                        && model.menuItemModel.promoPerQty.size() > 0)
                    item.add("promoPerQty", createGson().toJsonTree(model.menuItemModel.promoPerQty));
            }

        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    /**
     * Fills the entry and appends it to jsonCart. sizeCode is "NA" when the selected size has no
     * code and absent when no size is selected.
     */
    public static void addCartItemJson(JsonObject cartItem, CartItemModel model, JsonArray jsonCart) throws JSONException {
        cartItem.addProperty("itemId", model.cartId);
        cartItem.addProperty("crustId", model.menuItemModel.selectedCrustId);
        cartItem.addProperty("sizeId", model.menuItemModel.selectedSizeId);
        if (model.menuItemModel.selectedSizeId != null) {
            if (model.menuItemModel.getSelectedSizeCode(model.menuItemModel.selectedSizeId, model.menuItemModel.selectedCrustId) != null)
                cartItem.addProperty("sizeCode", model.menuItemModel.getSelectedSizeCode(model.menuItemModel.selectedSizeId, model.menuItemModel.selectedCrustId));
            else
                cartItem.addProperty("sizeCode", "NA");
        }
        if (model.menuItemModel.potpFreeItem) {
            cartItem.addProperty("potpFreeItem", true);
        }

        // Topping lists go out as addTopngs, repTopngs and remTopngs, each only when present.
        if (model.menuItemModel.addToppings != null)
            cartItem.add("addTopngs", createGson().toJsonTree(model.menuItemModel.addToppings));
        if (model.menuItemModel.replaceToppings != null)
            cartItem.add("repTopngs", createGson().toJsonTree(model.menuItemModel.replaceToppings));
        if (model.menuItemModel.deleteToppings != null)
            cartItem.add("remTopngs", createGson().toJsonTree(model.menuItemModel.deleteToppings));

        JsonObject product = new JsonObject();
        product.addProperty("id", model.productId);
        product.addProperty("code", model.menuItemModel.code);
        cartItem.add("product", product);

        jsonCart.add(cartItem);
    }

    /**
     * Copies the current address, coordinates and store id to the temporary keys, the same keys
     * clearTempAddress removes. A null context is ignored.
     */
    public static void backupAddressPrefs(Context context) {
        if (context != null) {
            PrefUtil.setString(context, "temp_address_component",
                    PrefUtil.getString2(context, "address_component", ""));
            PrefUtil.setString(context, "temp_address",
                    PrefUtil.getString2(context, "address", ""));
            PrefUtil.setDouble(context, "temp_lat", PrefUtil.getDouble(context, "lat", 0.0));
            PrefUtil.setDouble(context, "temp_long", PrefUtil.getDouble(context, "long", 0.0));
            PrefUtil.setString(context, "temp_store_id",
                    PrefUtil.getString2(context, "pref_store_id", ""));
        }
    }

    /**
     * Keeps type-0 toppings, matched by name or id, and returns their names.
     */
    public static ArrayList<String> getToppingNames2(ArrayList<String> toppingsList) {
        ArrayList<String> toppings = new ArrayList<>();
        try {
            for (String toppingName : toppingsList) {
                for (BaseToppings selectedToppingData : MyApplication.getInstance().toppingMap.data)
                    if (toppingName.equalsIgnoreCase(selectedToppingData.name) || toppingName.equalsIgnoreCase(selectedToppingData.toppingId))
                        if (selectedToppingData.type == 0)
                            toppings.add(selectedToppingData.name);
            }
            return toppings;
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            DominosLog.logError("Util", e.getMessage());
        }
        return toppings;
    }

    /**
     * Keeps toppings of type 0 or 2, matched by name or id, and returns their names.
     */
    public static ArrayList<String> getFilteredToppingNames(ArrayList<String> toppingsList) {
        ArrayList<String> toppings = new ArrayList<>();
        try {
            for (String toppingName : toppingsList) {
                for (BaseToppings selectedToppingData : MyApplication.getInstance().toppingMap.data)
                    if (toppingName.equalsIgnoreCase(selectedToppingData.name) || toppingName.equalsIgnoreCase(selectedToppingData.toppingId))
                        if (selectedToppingData.type == 0 || selectedToppingData.type == 2)
                            toppings.add(selectedToppingData.name);
            }
            return toppings;
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            DominosLog.logError("Util", e.getMessage());
        }
        return toppings;
    }

    /**
     * Same filter as getFilteredToppingNames but returns ids.
     */
    public static ArrayList<String> getFilteredToppingIds(ArrayList<String> toppingsList) {
        ArrayList<String> toppings = new ArrayList<>();
        try {
            for (String toppingName : toppingsList) {
                for (BaseToppings selectedToppingData : MyApplication.getInstance().toppingMap.data)
                    if (toppingName.equalsIgnoreCase(selectedToppingData.name) || toppingName.equalsIgnoreCase(selectedToppingData.toppingId))
                        if (selectedToppingData.type == 0 || selectedToppingData.type == 2)
                            toppings.add(selectedToppingData.toppingId);
            }
            return toppings;
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return toppings;
    }

    /**
     * Type-0 toppings only, returned as ids.
     */
    public static ArrayList<String> getToppingIds2(ArrayList<String> toppingsList) {
        ArrayList<String> toppingIds = new ArrayList<>();
        try {
            for (String toppingName : toppingsList) {
                for (BaseToppings selectedToppingData : MyApplication.getInstance().toppingMap.data)
                    if (toppingName.equalsIgnoreCase(selectedToppingData.name) || toppingName.equalsIgnoreCase(selectedToppingData.toppingId))
                        if (selectedToppingData.type == 0)
                            toppingIds.add(selectedToppingData.toppingId);
            }
            return toppingIds;
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            DominosLog.logError("Util", e.getMessage());
        }
        return toppingIds;
    }

    /**
     * Built from the values saveLoginSession stores; anything missing is "".
     */
    public static UserDetail getSavedUserDetail(Context context) {
        UserDetail userDetail = new UserDetail();
        userDetail.firstName = PrefUtil.getString2(context, "pref_first_name", "");
        userDetail.lastName = PrefUtil.getString2(context, "pref_last_name", "");
        userDetail.mobile = PrefUtil.getString2(context, "pref_user_mobile", "");
        userDetail.email = PrefUtil.getString2(context, "pref_email", "");
        return userDetail;
    }

    // splits the input into blocks of four characters separated by spaces
    public static String formatInGroupsOfFour(String input) {
        try {
            StringBuilder result = new StringBuilder();
            int length = input.length();
            // count is the index of the last group. Length 10 gives 2, so three groups: "abcd efgh
            // ij". Length 8 gives 1 after the decrement, so two groups, and length 0 gives -1, so
            // no group and "".
            int count = length / 4;
            if (length % 4 == 0) {
                count--;
            }
            int start = 0;
            int end = 4;
            for (int i = 0; i <= count; start += 4, end += 4, i++) {
                if (end > length) {
                    end = length;
                }
                result.append(input.substring(start, end)).append(" ");
            }
            return new String(result).trim();
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            return input;
        }
    }

    /**
     * Shorter or null text gives "" instead of throwing.
     */
    public static String getFirstFiveChars(String str1) {
        try {
            return str1.substring(0, 5);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Needs an Activity context; returns the default display's size in pixels as Display.getSize
     * reports it.
     */
    public static Point getScreenSize(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Area, region and city joined with ", ". With none of them, the formatted address alone is
     * used.
     */
    public static String getAddressSummary(MyAddress address) {
        ArrayList<String> viewArray = new ArrayList<>();

        if (!StringUtils.isNullOrEmpty(address.area_level0)) {
            viewArray.add(address.area_level0);
        }

        if (!StringUtils.isNullOrEmpty(address.city_region)) {
            viewArray.add(address.city_region);
        }

        if (!StringUtils.isNullOrEmpty(address.city)) {
            viewArray.add(address.city);
        }

        if (viewArray.size() == 0) {
            viewArray.add(address.formatted_address);
        }
        return TextUtils.join(", ", viewArray);
    }

    /**
     * Sends login state and user details only for a logged-in user, so it must run after is_login
     * is set.
     */
    public static void trackLoggedInUser() {
        try {
            boolean isLoggedIn = PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", false);
            if (isLoggedIn) {
                JFlEvents.getInstance().getUserPropertyBuilder().addLoginState().addUserDetails().send();
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    /**
     * "mobile-android-" plus the versionName, for example "mobile-android-1.2.3".
     * buildRequestHeaders sends it as client_type.
     */
    public static String getAppUserAgent(Context context) {
        try {
            return "mobile-android-" + Util.getAppVersion(context);
        } catch (Exception e) {
            return null;
        }
    }

    public static void sendScreenViewEvent(String screenName, boolean eventFlag, boolean viewOnly) {
        // Cart and menu screens are skipped, in any letter case. viewOnly sends a plain screen
        // view; otherwise the menu variant carries eventFlag.
        if (!screenName.equalsIgnoreCase("Cart Screen") && !screenName.equalsIgnoreCase("Menu Screen")) {
            if (viewOnly) {
                AnalyticsTracker.trackScreenView(MyApplication.getInstance(), screenName,
                        MyApplication.getInstance().previousScreenName);
                return;
            }
            AnalyticsTracker.postScreenViewWithMenu(MyApplication.getInstance(), screenName,
                    MyApplication.getInstance().previousScreenName, eventFlag, null, null, null, null);
        }
    }

    /**
     * Capitalises the first character and each one after whitespace, and lowercases the rest, so
     * "hELLO wORLD" gives "Hello World". Null or blank input gives null.
     */
    public static String toTitleCase(String inputString) {
        try {
            StringBuilder titleCase = new StringBuilder();
            int precededBySpace = 0;

            if (inputString != null) {
                if (inputString.trim().isEmpty()) {
                    return null;
                } else {
                    char[] chars = inputString.toCharArray();
                    titleCase.append(Character.toUpperCase(chars[0]));

                    for (int i = 1; i < chars.length; i++) {
                        if (Character.isWhitespace(chars[i])) {
                            precededBySpace++;
                            titleCase.append(chars[i]);
                        } else if (precededBySpace > 0) {
                            titleCase.append(Character.toUpperCase(chars[i]));
                            precededBySpace = 0;
                        } else {
                            titleCase.append(Character.toLowerCase(chars[i]));
                        }
                    }

                    DominosLog.logInfo("Util", "Input:" + inputString + " Output:" + titleCase);
                    return titleCase.toString();
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            return null;
        }
    }

    public static void setClickListeners(View.OnClickListener listener, View... views) {
        // A null listener becomes one that does nothing, so the views still take clicks. Null
        // views are skipped.
        if (listener == null) {
            listener = view -> {
            };
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void setViewsAlpha(float alpha, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }

    public static void setLoyaltyText(Context context, CustomTextView textView, String textKey) {
        try {
            // Fills the two placeholders with the earn points per order and the minimum order
            // value from the saved loyalty response. Empty saved text parses to null and takes the
            // fixed fallback values.
            String loyaltyResponse = PrefUtil.getString2(context, "pref_user_loyalty_response", "");
            PotpEnrollResponse response = createGson().fromJson(loyaltyResponse, PotpEnrollResponse.class);
            if (response != null && response.programConfig != null) {
                textView.setLocalizedText(textKey,
                        new String[]{"" + response.programConfig.earnPointsPerOrder,
                                "" + response.programConfig.earnMOV});
                return;
            }
            textView.setLocalizedText(textKey, new String[]{"100", "1,399"});
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    /**
     * Returns "M&M-<status>|<promo flag>|<deal codes>|<EDV summary>" for the stored cart, or ""
     * when any part is null, for example when the cart has no promo items.
     */
    public static String buildMnmCartSummary() {
        ArrayList<CartItemModel> cartItemModelArrayList = CartORM.loadCartItems(MyApplication.getInstance());
        String promoFlag = Util.getPromoFlag(cartItemModelArrayList);
        String dealsUsed = Util.buildDealCodes(cartItemModelArrayList);
        String edvSummary = Util.buildEdvSummary(cartItemModelArrayList);
        if (promoFlag != null && dealsUsed != null && edvSummary != null) {
            StringBuilder mnmsummary = new StringBuilder();
            mnmsummary.append("M&M-")
                    .append(PrefUtil.getString2(MyApplication.getInstance(), "pref_edv_mnm_shown", "")).append("|")
                    .append(promoFlag).append("|").append(dealsUsed).append("|").append(edvSummary);
            return mnmsummary.toString();
        }
        return "";
    }

    /**
     * Returns null when the config has no video base. Otherwise absolute names pass through and
     * others go under "video/". Any failure gives null.
     */
    public static String getVideoUrl(String videoName, Context context) {
        try {
            BaseConfigResponse baseConfigResponse = Util.getCachedConfigResponse(context);
            if (!StringUtils.isNullOrEmpty(baseConfigResponse.videobaseurl)) {
                if ((videoName != null) && (videoName.contains("http"))) {
                    return translateKey(context, videoName);
                } else
                    return translateKey(context, baseConfigResponse.videobaseurl + "video/" + videoName);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }


    }

    /**
     * Detail images live under "detail-images/" beneath the CDN base or IMAGE_BASE_URL; absolute
     * names pass through.
     */
    public static String getDetailImageUrl(String imgName, Context context) {
        try {
            if ((imgName != null) && (imgName.contains("http"))) {
                return translateKey(context, imgName);
            }
            BaseConfigResponse baseConfigResponse = Util.getCachedConfigResponse(context);
            if (StringUtils.isNullOrEmpty(baseConfigResponse.cdnbaseurl)) {
                return translateKey(context, Constants.IMAGE_BASE_URL + "detail-images/" + imgName);
            } else
                return translateKey(context, baseConfigResponse.cdnbaseurl + "detail-images/" + imgName);
        } catch (Exception e) {
            return translateKey(context, Constants.IMAGE_BASE_URL + "detail-images/" + imgName);
        }

    }

    /**
     * Prefixes IMAGE_BASE_URL_FALLBACK unless the text contains "http".
     */
    public static String resolveAbsoluteUrl(String url) {
        try {
            if ((url != null) && (url.contains("http"))) {
                return url;
            }
            return Constants.IMAGE_BASE_URL_FALLBACK + url;
        } catch (Exception e) {
            return Constants.IMAGE_BASE_URL_FALLBACK + url;
        }

    }

    public static void trackStoreStatus(StoreResponse response) {

        if (response != null) {

            // An online value of 1 is reported as "online", and any other value as "offline".
            if (response.online == 1)
                JFlEvents.getInstance().getUserPropertyBuilder().setStoreStatus("online").send();
            else
                JFlEvents.getInstance().getUserPropertyBuilder().setStoreStatus("offline").send();

            if (response.allowedDeliveryTypeCodes != null) {
                String allowedDeliveryTypeCodes = response.allowedDeliveryTypeCodes.toString();
                JFlEvents.getInstance().getUserPropertyBuilder().setAllowedDeliveryTypes(allowedDeliveryTypeCodes).send();
            }

            // Each store fact goes out as its own user property.
            String advanceOrder = response.advanceOrderAvailable ? "yes" : "no";
            JFlEvents.getInstance().getUserPropertyBuilder().setAdvanceOrderAvailable(advanceOrder).send();
            JFlEvents.getInstance().getUserPropertyBuilder().setStoreOperationalNonOperational(response.storeOperationalNonOperational).send();
            JFlEvents.getInstance().getUserPropertyBuilder().setStoreOperationalTag(response.storeOperationalTag).send();
            JFlEvents.getInstance().getUserPropertyBuilder().setStoreReason(response.reason).send();
            JFlEvents.getInstance().getUserPropertyBuilder().setStoreSource(response.source).send();
            JFlEvents.getInstance().getUserPropertyBuilder().setStoreOperationalStartTime(response.storeOperationalStartTime).send();
            JFlEvents.getInstance().getUserPropertyBuilder().setStoreOperationalEndTime(response.storeOperationalEndTime).send();

        }


    }

    /**
     * Known codes map to their label resources. Anything else, including null, gives the blank
     * string resource.
     */
    public static String getCardTypeLabel(Context context, String cardType) {
        if (cardType != null) {
            switch (cardType) {
                case "CC":
                    return context.getString(R.string.text_card_type_cc);
                case "DC":
                    return context.getString(R.string.text_card_type_dc);
                case "CREDIT":
                    return context.getString(R.string.text_credit_card);
                case "DEBIT":
                    return context.getString(R.string.text_debit_card);
                default:
                    return context.getString(R.string.blank_string);
            }
        } else {
            return context.getString(R.string.blank_string);
        }
    }

    public static void logCrash(Exception e) {
        // Turns collection on before recording, so the exception is sent even if collection was
        // off.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public static <T> ResponseStatus getErrorStatus(T response) {
        // A null errors list is success. A non-empty list, or an empty one alongside a
        // paymentResponse or messageDetails, is a partial error. An empty list with neither is
        // undefined_error.
        BaseResponseModel model = (BaseResponseModel) response;
        ArrayList<ErrorMessage> errors = model.errors;
        if (errors == null) {
            return ResponseStatus.no_error;
        }
        if (errors != null && errors.size() > 0 || model.paymentResponse != null || model.messageDetails != null) {
            return ResponseStatus.partial_error;
        }
        return ResponseStatus.undefined_error;
    }

    public static <T> ResponseStatus getResponseStatus(T response) {
        if (response != null) {
            return ResponseStatus.no_error;
        }
        return ResponseStatus.undefined_error;
    }

    public static String addCurrencySymbol(String price) {
        // Prefixes the rupees string resource; a null or empty price gives the symbol alone.
        String currency = MyApplication.getInstance().getResources().getString(R.string.rupees);
        if (price != null && !TextUtils.isEmpty(price)) {
            return currency + price;
        }
        return currency;
    }

    public static void setTransparentStatusBar(AppCompatActivity activity) {
        if (activity != null) {
            // Sets the decor view flags held in the literal and a status bar colour of 0.
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
            activity.getWindow().setStatusBarColor(0);
            activity.getWindow().setStatusBarColor(0);
        }
    }

    // fills the saved cart id into an empty "cart//" path segment
    public static synchronized String insertCartId(String url) {
        try {
            StringBuilder builder;
            // Inserts after "cart/" at the first "cart//" only, so "a/cart//items" becomes
            // "a/cart/<id>/items". Without the pattern, the url comes back unchanged.
            if (url.contains("cart//")) {
                int index = url.indexOf("cart//");
                builder = new StringBuilder(url);
                builder.insert(index + 5, PrefUtil.getString2(MyApplication.getInstance(), "pref_cart_id", ""));
            } else {
                builder = null;
            }
            return builder != null ? builder.toString() : url;
        } catch (Exception e) {
            return url;
        }
    }

    public static String getFormattedText(Context context, String key, String[] args) {
        try {
            // Translates the key, then fills the "%n$s" markers with the arguments as given,
            // untranslated, unlike translateAndFormat. Failure returns the key.
            return formatPlaceholders(getLocalizedText(context, key), args);
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            return key;
        }
    }

    // ---------------------------------------------------------------------------------------
    // The helpers above under the other names the screens call them by.
    // ---------------------------------------------------------------------------------------

    public static Gson getGson() {
        // A new Gson on each call, not the shared static instance.
        return createGson();
    }

    public static BaseConfigResponse getBaseConfig() {
        // Uses the application as context, so callers without a context can still read the saved
        // config.
        return getCachedConfigResponse(MyApplication.getInstance());
    }

    public static BaseConfigResponse getCachedBaseConfig() {
        return getCachedConfigResponse(MyApplication.getInstance());
    }

    public static BaseConfigResponse getBaseConfig(Context context) {
        return getCachedConfigResponse(context);
    }

    public static BaseConfigResponse getBaseConfigResponse(Context context) {
        return getCachedConfigResponse(context);
    }

    public static BaseConfigResponse getConfigResponse(Context context) {
        return getCachedConfigResponse(context);
    }

    public static BaseConfigResponse getConfig(Context context) {
        return getCachedConfigResponse(context);
    }

    public static BaseConfigResponse getAppConfig(Context context) {
        return getCachedConfigResponse(context);
    }

    public static String getOloBaseUrl() {
        // The backend.url system property, or the fixed default.
        return getBaseUrl();
    }

    public static String getBaseAPIUrl(String url) {
        // Absolute addresses pass through; others get BASE_URL and the API path prefix.
        return getApiUrl(url);
    }

    public static String getFullUrl(String url) {
        // Absolute addresses pass through; others get BASE_URL only.
        return getFullImageUrl(url);
    }

    public static String getApiValue() {
        return getApiKey();
    }

    /** Whether the device is online; offline, the optional view shows the offline message. */
    public static boolean checkInternetConnection(Context context, View view) {
        // The offline snackbar shows the generic "something went wrong" text. A null view skips
        // the snackbar, but the result is still returned.
        boolean connected = isNetworkAvailable(context);
        if (!connected && view != null) {
            showSnackbar(context, view, context.getString(R.string.text_something_went_wrong), Snackbar.LENGTH_LONG);
        }
        return connected;
    }

    public static Map<String, String> getHeaders(Map<String, String> headers, boolean applyCacheHeader) {
        // Fills the given map in place and returns it, as buildRequestHeaders does.
        return buildRequestHeaders(headers, applyCacheHeader);
    }

    public static Map<String, String> getHeaders(Context context) {
        // A new header map with the no-cache value.
        return buildRequestHeaders(null, false);
    }

    public static Map<String, String> getHeaderNew(Map<String, String> headers, boolean applyCacheHeader) {
        return buildRequestHeaders(headers, applyCacheHeader);
    }

    public static Map<String, String> buildHeaders(Map<String, String> headers, boolean applyCacheHeader) {
        return buildRequestHeaders(headers, applyCacheHeader);
    }

    public static String getImageUrl(String path, Context context) {
        // An absolute path passes through; others get the cached CDN base or IMAGE_BASE_URL, then
        // the pending translation lookup.
        return resolveCdnUrl(path, context);
    }

    public static String getCdnImageUrl(String path, Context context) {
        return resolveCdnUrl(path, context);
    }

    public static String getBannerImageUrl(String path, Context context) {
        return resolveCdnUrl(path, context);
    }

    public static String resolveImageUrl(String path, Context context) {
        return resolveCdnUrl(path, context);
    }

    public static String resolveIcon(String path, Context context) {
        return resolveCdnUrl(path, context);
    }

    public static String getProductImageUrl(String path, Context context) {
        // Catalog images use catalogImageBaseUrl rather than the CDN base.
        return getCatalogImageUrl(path, context);
    }

    public static String getResizedImageUrl(String path, Context context) {
        // Resolves under "detail-images/" beneath the CDN base.
        return getDetailImageUrl(path, context);
    }

    public static String getVideoFilePath(String videoName, Context context) {
        // Null when the config has no video base.
        return getVideoUrl(videoName, context);
    }

    public static void loadImageInto(String url, ImageView imageView) {
        // Resolves through the CDN base and shows the placeholder while loading and on error.
        loadImage(url, imageView);
    }

    public static void loadImageIntoView(String url, ImageView imageView) {
        loadImage(url, imageView);
    }

    public static void loadImageNoPlaceholder(String url, ImageView imageView) {
        // A null url leaves the view as it is; no placeholder is set.
        loadImageNoAnimate(url, imageView);
    }

    public static void loadDrawable(int resId, ImageView imageView) {
        // 0 loads the placeholder drawable.
        loadImageResource(resId, imageView);
    }

    public static int convertDpToPixel(int dp, Context context) {
        // Truncated pixels from the display density; returns the dp value itself on failure.
        return dpToPx(dp, context);
    }

    public static int convertDpToPx(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int getResponsivePixel(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static Snackbar createSnackbar(Context context, View view, String message, int length) {
        // Translates non-empty messages before creating the snackbar; the caller still has to show
        // it.
        return makeSnackbar(context, view, message, length);
    }

    public static Snackbar getSnackbar(Context context, View view, String message, int length) {
        return makeSnackbar(context, view, message, length);
    }

    public static void showError(Activity activity, String message, String title) {
        // Falls back to the default title and message and leaves the activity open after
        // dismissal.
        showErrorDialog(activity, message, title);
    }

    public static void showAlert(Activity activity, String message, String title) {
        showErrorDialog(activity, message, title);
    }

    public static void showMessage(Activity activity, String message, String title) {
        showErrorDialog(activity, message, title);
    }

    public static void showMessageDialog(Activity activity, String message, String title) {
        showErrorDialog(activity, message, title);
    }

    public static void showOfferErrorDialog(Activity activity, String message, String title) {
        showErrorDialog(activity, message, title);
    }

    public static void handleApiError(Activity activity, String message, String title) {
        showErrorDialog(activity, message, title);
    }

    public static void showSupportMessage(Activity activity, String message) {
        // The null title falls back to the alert title.
        showErrorDialog(activity, message, null);
    }

    public static void handleError(Activity activity, ErrorResponseModel error) {
        // Pressing Dismiss finishes the activity.
        showErrorDialog(activity, error);
    }

    public static void handleErrorResponse(Activity activity, ErrorResponseModel error) {
        showErrorDialog(activity, error);
    }

    /** Tracking errors close the screen once the dialog is dismissed. */
    public static void showTrackOrderErrorDialog(Activity activity, String message, String title) {
        showErrorDialogAndFinish(activity, message, title);
    }

    public static void showTrackOtherOrderErrorDialog(Activity activity, String message, String title) {
        // Also finishes the activity on any dialog event.
        showErrorDialogAndFinish(activity, message, title);
    }

    public static void showErrorMessageWithCallback(Activity activity, String message, String title, ErrorDismissCallback callback) {
        // The callback runs on dismissal, and the activity stays open.
        showErrorDialogWithCallback(activity, message, title, callback);
    }

    public static void showSomethingWentWrongDialog(Activity activity, String message, String title, ErrorDismissCallback callback) {
        showErrorDialogWithCallback(activity, message, title, callback);
    }

    public static void showLocationErrorDialog(Activity activity, String message, String title, ErrorDismissCallback callback) {
        showErrorDialogWithCallback(activity, message, title, callback);
    }

    public static void showNoLocationDialog(Activity activity, String message, String title, ErrorDismissCallback callback) {
        showErrorDialogWithCallback(activity, message, title, callback);
    }

    public static void showOrderConfirmDialog(Activity activity, String message, String title, ErrorDismissCallback callback) {
        showErrorDialogWithCallback(activity, message, title, callback);
    }

    public static String getLocalizedText(Context context, String text) {
        // English returns the text as it is; other languages try the lowercase, exact and
        // uppercase keys in turn.
        return translateText(context, text);
    }

    public static String getLocalizedName(Context context, String text) {
        return translateText(context, text);
    }

    public static String getLocalizedString(Context context, String text) {
        return translateText(context, text);
    }

    public static String getLocalizedTitle(Context context, String text) {
        return translateText(context, text);
    }

    public static String getTranslatedString(Context context, String text) {
        return translateText(context, text);
    }

    public static String formatText(Context context, String text) {
        return translateText(context, text);
    }

    public static String getCrustName(Context context, String crustName) {
        return translateText(context, crustName);
    }

    public static String formatDisplayText(String text) {
        // Null or empty gives "".
        return translateIfPresent(text);
    }

    public static String formatHtmlText(String text) {
        return translateIfPresent(text);
    }

    public static String getFormattedString(Context context, String key, String[] args) {
        // Fills "%n$s" markers with untranslated arguments after translating the key.
        return getFormattedText(context, key, args);
    }

    public static String getStringFilledWithValuesAndTranslated(Context context, String key, String[] args) {
        return getFormattedText(context, key, args);
    }

    public static String getStoreTimeIn12HoursFormat(String time) {
        // "18:05" becomes "06:05 PM"; unparseable text is returned unchanged.
        return convertTo12HourTime(time);
    }

    public static String getItemsDescription(Context context, ArrayList<OrderItems> items) {
        // Parents with children read "Parent (child1, child2)".
        return getItemsSummary(context, items);
    }

    public static String getItemsText(Context context, ArrayList<OrderItems> items) {
        return getItemsSummary(context, items);
    }

    public static String getOrderItemsText(Context context, ArrayList<OrderItems> items) {
        return getItemsSummary(context, items);
    }

    public static String formatAddress(StoreAddress storeAddress) {
        // Street part, then a line break, then the locality parts.
        return formatStoreAddress(storeAddress);
    }

    public static String getAddressName(MyAddress address) {
        // Area, region and city, or the formatted address when none is set.
        return getAddressSummary(address);
    }

    public static void saveCurbsideStore(Context context, PickUpStoreResponse.Store store, PickUpStation station, CurrentLocationResponseModel location) {
        // Uses the pickup-store version, which clears the delivery address, turns delivery off and
        // makes this station current.
        saveStoreSelection(context, store, station, location);
    }

    public static void saveCurbsideStoreSelection(Context context, PickUpStoreResponse.Store store, PickUpStation station, CurrentLocationResponseModel location) {
        saveStoreSelection(context, store, station, location);
    }

    public static void savePickUpStore(Context context, StoreResponse store, PickUpStation station, CurrentLocationResponseModel location) {
        // Uses the StoreResponse version, which also sends the store status to analytics.
        saveSelectedStation(context, store, station, location);
    }

    public static void savePickUpStoreSelection(Context context, StoreResponse store, PickUpStation station, CurrentLocationResponseModel location) {
        saveSelectedStation(context, store, station, location);
    }

    public static ArrayList<PickUpStation> getStationList(BasePickUpStoreResponse response, boolean isTableService) {
        // Table service keeps dine-in stations; otherwise pickup stations with their curbside
        // stations attached.
        return getPickUpStations(response, isTableService);
    }

    public static String getDistance(PickUpStation station) {
        // The smaller of drive and aerial distance, capped at the configured maximum; "" when
        // either is missing.
        return getStationDistance(station);
    }

    public static String getDistanceInKm(PickUpStation station) {
        return getStationDistance(station);
    }

    public static String getStoreDistance(PickUpStation station) {
        return getStationDistance(station);
    }

    public static String getCardScheme(String cardBrand) {
        // A display name for the brand, or "unknown".
        return getCardBrandName(cardBrand);
    }

    public static String getCardSchemeName(String cardBrand) {
        return getCardBrandName(cardBrand);
    }

    public static String getCardType(String cardBrand) {
        return getCardBrandName(cardBrand);
    }

    public static String formatCardNumber(String cardNumber) {
        // Groups of four separated by spaces: "1234567890" gives "1234 5678 90".
        return formatInGroupsOfFour(cardNumber);
    }

    public static String maskCardNumber(String cardNumber) {
        // All but the last four replaced by X, then grouped in fours.
        return maskAllButLastFour(cardNumber);
    }

    public static String maskMobileNumber(String mobile) {
        return maskAllButLastFour(mobile);
    }

    public static String trimZeroInPhoneNumber(String mobile) {
        // Drops one leading zero from text longer than one character.
        return stripLeadingZero(mobile);
    }

    public static String formatMobileNumber(String mobile) {
        return stripLeadingZero(mobile);
    }

    public static String formatContactNumber(String mobile) {
        return stripLeadingZero(mobile);
    }

    public static String withRupeeSymbol(String price) {
        // The symbol alone when the price is empty.
        return addCurrencySymbol(price);
    }

    public static String getFormattedPriceWithCurrencySymbol(String price) {
        return addCurrencySymbol(price);
    }

    public static String formatPrice(String price) {
        try {
            // Non-numeric text is returned as given and null becomes "", so a bad price never
            // throws here.
            return UtilKt.formatPrice(Double.parseDouble(price));
        } catch (Exception e) {
            return price == null ? "" : price;
        }
    }

    public static String getItemCheckSum(MenuItemModel item, String cartLineId) {
        // The comma-joined key that the cart pricing helpers parse.
        return buildItemKey(item, cartLineId);
    }

    public static String GetChekSum(MenuItemModel item, String cartLineId) {
        return buildItemKey(item, cartLineId);
    }

    public static String generateChecksum(MenuItemModel item, String cartLineId) {
        return buildItemKey(item, cartLineId);
    }

    public static String getCartItemKey(MenuItemModel item, String cartLineId) {
        return buildItemKey(item, cartLineId);
    }

    public static String getCartItemDetails(MenuItemModel item, String cartLineId) {
        return buildItemKey(item, cartLineId);
    }

    public static String generateRazorPayChecksum(String payload) {
        // An MD5 hex digest of the payload, salted as getMd5Hash does; null if MD5 is unavailable.
        return getMd5Hash(payload);
    }

    /** The salt of the order checksums; the real value lives with the payment setup, not here. */
    private static String getHashSalt() {
        return "HASH_SALT_PLACEHOLDER";
    }

    public static ArrayList<String> getVegToppingNames(ArrayList<String> toppings) {
        // Type-0 toppings only, returned as names.
        return getToppingNames2(toppings);
    }

    public static ArrayList<String> getAddedVegToppings(ArrayList<String> toppings) {
        return getToppingNames2(toppings);
    }

    public static ArrayList<String> getNonVegToppingNames(ArrayList<String> toppings) {
        // Type-1 toppings only, returned as names.
        return getToppingNames(toppings);
    }

    public static ArrayList<String> getNonVegToppings(ArrayList<String> toppings) {
        return getToppingNames(toppings);
    }

    public static ArrayList<String> getAddedNonVegToppings(ArrayList<String> toppings) {
        return getToppingNames(toppings);
    }

    public static ArrayList<String> getDefaultToppingNames(ArrayList<String> toppings) {
        // Toppings of any type, matched by name or id, returned as names.
        return toppingIdsToNames(toppings);
    }

    public static ArrayList<String> getToppingsDetail(ArrayList<String> toppings) {
        return toppingIdsToNames(toppings);
    }

    public static ArrayList<String> getAddedToppingsDetail(ArrayList<String> toppings) {
        return toppingIdsToNames(toppings);
    }

    public static ArrayList<String> getToppingsSummary(ArrayList<String> toppings) {
        // Matched by name only and returned as ids.
        return toppingNamesToIds(toppings);
    }

    public static ArrayList<String> getAddedToppingsSummary(ArrayList<String> toppings) {
        return toppingNamesToIds(toppings);
    }

    public static ArrayList<String> getToppingCategories(ArrayList<String> toppings) {
        // Toppings of type 0 or 2, returned as names.
        return getFilteredToppingNames(toppings);
    }

    public static HashMap<String, Object> getAddToCartEventParams(MenuItemModel item, ArrayList<String> toppings, String price) {
        // The item name, price, optional size and crust, and the comma-joined toppings.
        return buildAnalyticsParams(item, toppings, price);
    }

    public static void logAppEvent(Context context, String eventName, HashMap<String, Object> values) {
        sendAnalyticsEvent(context, eventName, values);
    }

    public static void logEvent(Context context, String eventName, HashMap<String, Object> values) {
        sendAnalyticsEvent(context, eventName, values);
    }

    public static void trackEvent(Context context, String eventName, HashMap<String, Object> values) {
        sendAnalyticsEvent(context, eventName, values);
    }

    public static void logAfEvent(Context context, String eventName, HashMap<String, Object> values) {
        sendAnalyticsEvent(context, eventName, values);
    }

    public static void logAppsFlyerEvent(Context context, String eventName, HashMap<String, Object> values) {
        sendAnalyticsEvent(context, eventName, values);
    }

    public static void sendAppsFlyerEvent(Context context, String eventName, HashMap<String, Object> values) {
        sendAnalyticsEvent(context, eventName, values);
    }

    public static void trackScreenView(AppCompatActivity activity, String screenName, Uri data, boolean checkLogin, boolean isCampaign) {
        // Records any campaign parameters found in data before the screen view.
        handleDeeplink(activity, screenName, data, checkLogin, isCampaign);
    }

    public static void trackScreen(AppCompatActivity activity, String screenName, Uri data, boolean checkLogin, boolean isCampaign) {
        handleDeeplink(activity, screenName, data, checkLogin, isCampaign);
    }

    public static void trackScreenOpen(AppCompatActivity activity, String screenName, Uri data, boolean checkLogin, boolean isCampaign) {
        handleDeeplink(activity, screenName, data, checkLogin, isCampaign);
    }

    public static void trackDeepLink(AppCompatActivity activity, String screenName, Uri data, boolean checkLogin, boolean isCampaign) {
        handleDeeplink(activity, screenName, data, checkLogin, isCampaign);
    }

    public static void trackScreenView(String screenName, boolean eventFlag, boolean viewOnly) {
        // Cart and menu screens send nothing.
        sendScreenViewEvent(screenName, eventFlag, viewOnly);
    }

    public static void setUserDetails(Context context, String name, String userId, String email, String mobile) {
        trackEventDetails(context, name, userId, email, mobile);
    }

    public static void saveUserDetails(Context context, String name, String userId, String email, String mobile) {
        trackEventDetails(context, name, userId, email, mobile);
    }

    public static void updateUserDetails(Context context, String name, String userId, String email, String mobile) {
        trackEventDetails(context, name, userId, email, mobile);
    }

    public static void setGuestUserDetails(Context context, String name, String userId, String email, String mobile) {
        trackEventDetails(context, name, userId, email, mobile);
    }

    public static UserDetail getUser(Context context) {
        // Names, mobile and email as saved at login.
        return getSavedUserDetail(context);
    }

    public static boolean isUserLoggedIn(Context context) {
        // The flag saveLoginSession sets and createGuestSession clears.
        return PrefUtil.getBoolean2(context, "is_login", false);
    }

    public static boolean isActivityAlive(Activity activity) {
        // False for null or for an activity that is finishing.
        return !isActivityGone(activity);
    }

    public static PotpEnrollResponse getLoyaltyResponse() {
        // An empty response object when nothing valid is saved.
        return getPotpEnrollResponse();
    }

    public static PotpEnrollResponse getLoyaltyData() {
        return getPotpEnrollResponse();
    }

    public static WalletDataModelV3.MoengageLoyaltyDetails getMoengageLoyaltyDetails(Context context) {
        // Empty details unless both the wallet and the loyalty responses are saved.
        return getLoyaltyDetails(context);
    }

    public static int getPointsPerSlice() {
        // Earn points per order divided by the boost multiplier.
        return getPointsPerOrder();
    }

    public static float getTotalCartPrice() {
        // Sums the stored cart, skipping free points items.
        return getCartTotal();
    }

    public static String getVariant(Context context) {
        // Only the third to fifth ranges give A, B or C; every other case gives "".
        return getAbTestBucket2(context);
    }

    public static String getUpsellVariant(Context context) {
        return getAbTestBucket2(context);
    }

    public static String getAbTestingLabel(Context context) {
        // "" for guests or when the meal test is not configured.
        return getAbTestGroupName(context);
    }

    public static String getAppVersionName(Context context) {
        // "" when the package can't be found.
        return getAppVersion(context);
    }

    /** The net-banking option's banks, each carrying the option's label and image as its parent's. */
    public static ArrayList<PaymentOptions> getNetBankingOptions(PaymentOptions nb) {
        return getSubOptionsWithParent(nb);
    }

    /** The cash-card option's cards and wallets, each carrying the option's label and image as its parent's. */
    public static ArrayList<PaymentOptions> getWalletOptions(PaymentOptions cashCard, PaymentOptionsResponse response) {
        return getSubOptionsWithParent(cashCard);
    }

    public static ArrayList<PaymentOptions> getCashCardOptions(PaymentOptions cashCard, CartRepository repository) {
        return getSubOptionsWithParent(cashCard);
    }

    /** An empty list when the option is null or has no sub-options. */
    private static ArrayList<PaymentOptions> getSubOptionsWithParent(PaymentOptions parent) {
        ArrayList<PaymentOptions> options = new ArrayList<>();
        if (parent != null && parent.subOptions != null) {
            for (PaymentOptions option : parent.subOptions) {
                // The sub-option objects themselves are changed and returned, not copies, so the
                // parent fields stay on them afterwards.
                option.parentLabel = parent.label;
                option.parentImageUrl = parent.img_url;
                options.add(option);
            }
        }
        return options;
    }

    /**
     * The amount left to pay, as text: the screen's "price" extra, which the payment screen already
     * sends net of the wallet; "0" when absent.
     */
    public static String getPaymentReference(Activity activity, boolean redeemWallet, int walletBalance) {
        String price = activity.getIntent().getStringExtra("price");
        return price != null ? price : "0";
    }

    public static String getPaymentExtraData(PaymentOptions option) {
        // Serialises the option with a new Gson; null gives the text "null".
        return getGson().toJson(option);
    }

    /** The option and the options response together, as JSON text. */
    public static String getPaymentExtraData(PaymentOptions option, PaymentOptionsResponse response) {
        JsonObject extraData = new JsonObject();
        // The option goes under "option" and the response under "response", each serialised with a
        // new Gson.
        extraData.add("option", getGson().toJsonTree(option));
        extraData.add("response", getGson().toJsonTree(response));
        return extraData.toString();
    }

    public static void sendPaymentCancelEvent(Activity activity, String screenName, String paymentId, boolean success, boolean fromBack) {
        BaseActivity.sendPaymentEvent(paymentId, success, screenName);
    }

    /**
     * A widget without visibility bounds is shown; otherwise only when the app's version lies
     * within minAndroidVersion..maxAndroidVersion (an empty bound is open).
     */
    public static boolean isWidgetVisible(WidgetModel model) {
        if (model == null || model.widgetVisibility == null) {
            return true;
        }
        String appVersion = getAppVersion(MyApplication.getInstance());
        String min = model.widgetVisibility.minAndroidVersion;
        String max = model.widgetVisibility.maxAndroidVersion;
        // App 2.5.0 with minimum "2.4" and empty maximum is shown; with maximum "2.4.9" it is
        // hidden.
        return (StringUtils.isEmpty(min) || compareVersions(appVersion, min) >= 0)
                && (StringUtils.isEmpty(max) || compareVersions(appVersion, max) <= 0);
    }

    /** Compares dotted versions part by part as numbers ("1.10" after "1.9"); a missing part is 0. */
    private static int compareVersions(String first, String second) {
        // String.valueOf turns null into "null", which parses as a single part of 0.
        String[] a = String.valueOf(first).split("\\.");
        String[] b = String.valueOf(second).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseVersionPart(a[i]) : 0;
            int y = i < b.length ? parseVersionPart(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parseVersionPart(String part) {
        // Keeps the leading digits of a part: "10-beta" gives 10, and "rc1" gives 0.
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static String getUserAgentString(Context context) {
        // "mobile-android-" plus the app version.
        return getAppUserAgent(context);
    }

    public static void makeStatusBarTransparent(AppCompatActivity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setOnClickListener(View.OnClickListener listener, View view) {
        // A null listener is replaced by one that does nothing.
        setClickListeners(listener, view);
    }

    public static void setOnClickListeners(View.OnClickListener listener, View[] views) {
        setClickListeners(listener, views);
    }

    public static void setClickListener(View.OnClickListener listener, View[] views) {
        setClickListeners(listener, views);
    }

    public static ArrayList<Link> filterLinks(ArrayList<Link> links, String screen) {
        // Tags the first link with the screen in place and returns the same list.
        return setLinkSource(links, screen);
    }

    public static ArrayList<Link> getLinkAction(ArrayList<Link> links, String screen) {
        return setLinkSource(links, screen);
    }

    public static void handleLinkNavigation(ArrayList<Link> links, Context context, String title) {
        // Only the first link's action decides which screen opens.
        openDeeplink(links, context, title);
    }

    public static void performAction(ArrayList<Link> links, Context context, String title) {
        openDeeplink(links, context, title);
    }

    private static Bundle buildOfferBundle(ArrayList<Link> links, Context context) {
        // Also saves a coupon code from the link as the selected deal.
        return getOfferBundle(links, context);
    }

    /** Opens the profile, as the account link does for a signed-in user. */
    private static void openAccount(Context context) {
        context.startActivity(new Intent(context, MyProfileActivity.class));
    }

    public static Intent getMyOrdersIntent() {
        // Built on the application context, so it carries NEW_TASK, which Android requires when a
        // non-activity context starts an activity.
        return new Intent(MyApplication.getInstance(), MyOrderHistoryActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static String parseTncUrl(String url) {
        // Prefixes IMAGE_BASE_URL_FALLBACK unless the text contains "http".
        return resolveAbsoluteUrl(url);
    }

    public static ArrayList<WidgetResponseData> convertToWidgetData(List<MenuItemModel> items) {
        // One widget per menu item, keyed by the item's id.
        return toWidgetResponses(items);
    }

    public static <T> ResponseStatus getListErrorType(T result) {
        // no_error only for a non-empty list.
        return toListErrorResponse(result);
    }

    public static <T> ResponseStatus getResponseErrorType(T response) {
        return getErrorStatus(response);
    }

    public static <T> ResponseStatus getSimpleErrorType(T response) {
        return getResponseStatus(response);
    }

    @SuppressWarnings("unchecked")
    public static <T> T deepClone(T object) {
        // An unchecked cast of the serialised copy; null when copying fails.
        return (T) deepCopy(object);
    }

    public static void logException(Exception e) {
        // Enables Crashlytics collection, then records the exception.
        logCrash(e);
    }

    public static void logDebug(String tag, String message) {
        DominosLog.logDebug(tag, message);
    }

    public static long getTimestampBefore(long seconds) {
        // Epoch milliseconds that many seconds before now.
        return secondsAgoToMillis(seconds);
    }

    public static String getStringExtra(Intent intent, String key, String defaultValue) {
        // A null intent or a missing extra gives the default; an empty string extra is kept as "".
        String value = intent == null ? null : intent.getStringExtra(key);
        return value == null ? defaultValue : value;
    }

    public static boolean isNumeric(String text) {
        // Empty or null text is false. Character.isDigit accepts any Unicode decimal digit, so a
        // sign, space or decimal point makes the result false.
        if (StringUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidEmail(String email) {
        // Empty or null text is false before the pattern is tried.
        return !StringUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Joins the texts with the separator, leaving out empty ones when skipEmpty is set. */
    public static String joinStrings(ArrayList<String> texts, String separator, boolean skipEmpty) {
        // A null list gives "".
        ArrayList<String> parts = new ArrayList<>();
        if (texts != null) {
            for (String text : texts) {
                if (!skipEmpty || !StringUtils.isEmpty(text)) {
                    parts.add(text);
                }
            }
        }
        return TextUtils.join(separator, parts);
    }

    /** "a=1&b=x%20y" as a map of decoded keys and values. */
    public static Map<String, String> parseQueryString(String query) throws UnsupportedEncodingException {
        // A pair without "=" maps to "", a repeated key keeps its last value, and "+" decodes to a
        // space. Malformed percent escapes make URLDecoder throw IllegalArgumentException.
        Map<String, String> params = new HashMap<>();
        if (StringUtils.isEmpty(query)) {
            return params;
        }
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            String key = index >= 0 ? pair.substring(0, index) : pair;
            String value = index >= 0 ? pair.substring(index + 1) : "";
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    // Leaving a location or store: the temporary address kept while choosing goes; before a new
    // address is added, the current one is kept as the temporary one.

    public static void prepareAddressFlow(Context context) {
        // Copies the current address, coordinates and store id to the temporary keys.
        backupAddressPrefs(context);
    }

    public static void notifyLocationChanged(Context context) {
        // Removes the temporary address keys that backupAddressPrefs wrote.
        clearTempAddress(context);
    }

    public static void refreshStoreConfig(Context context) {
        clearTempAddress(context);
    }

    public static void resetLocation(Context context) {
        clearTempAddress(context);
    }

    public static void resetStoreSession(Context context) {
        clearTempAddress(context);
    }

    public static void clearStoreData(Context context) {
        clearTempAddress(context);
    }

    public static void clearLocation(Context context) {
        clearTempAddress(context);
    }

    public static void clearFinalAddress(Context context) {
        clearTempAddress(context);
    }

    public static void updateLocationData(Context context) {
        clearTempAddress(context);
    }

    public static void clearCachedData() {
        // Zeroes the store and cart fetch times and marks the cart not loaded, so both are fetched
        // again.
        resetStoreCache();
    }
}
