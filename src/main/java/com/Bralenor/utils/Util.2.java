package com.Bralenor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.Bralenor.Controllers.CatalogHelper;
import com.Bralenor.FirebaseState;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.activity.login.LoginOtpActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.CartORM;
import com.Bralenor.inhousefeedback.data.InHouseFeedbackConstants;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.models.GenericOffersMoodel;
import com.Bralenor.models.Link;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.WidgetResponseData;
import com.Bralenor.models.cart.CartItemModel;
import com.Bralenor.models.login.BaseLoginResponse;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.reward.PotpEnrollResponse;
import com.Bralenor.utils.event.EventBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

// Static helpers for error dialogs, eligibility checks, network and keyboard state, cart and order JSON,
// translations, image loading and login session handling.
public class Util {

    /**
     * This is called when the button of the error dialog is pressed.
     */
    public interface ErrorDismissCallback {
        void call();
    }

    public static void showErrorDialog(Activity activity, String str, String str2) {
        // No dialog is shown for a missing or finishing activity, because its window can no longer
        // host one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StringUtils.isNullOrEmpty(str)) {
            str = activity.getResources().getString(R.string.text_something_went_wrong);
        }
        String str3 = str;
        DialogUtil.showDefaultDialog(activity, StringUtils.isNullOrEmpty(str2) ? activity.getResources().getString(R.string.text_alert) : str2, str3, activity.getResources().getString(R.string.text_dismiss), "", (i, i2) -> {
        }, 0, 109);
        // The offline check is kept apart so an analytics failure cannot affect the dialog already
        // shown.
        try {
            if (str3.toLowerCase().contains("offline")) {
                AnalyticsLogger.logOfflineMessage(activity, str3);
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    public static boolean isEligibleForProgram(Context context, String str) {
        ArrayList<String> stringList = PrefUtil.getStringList(context, "pref_loyality_eligible_program", null);
        // The match is exact and case-sensitive. A missing or empty stored list means not
        // eligible.
        return stringList != null && stringList.size() > 0 && stringList.contains(str);
    }

    public static String getItemNames(Context context, ArrayList<OrderItems> arrayList) {
        StringBuilder sb = new StringBuilder();
        try {
            Iterator<OrderItems> it = arrayList.iterator();
            while (it.hasNext()) {
                sb.append(translateText(context, it.next().product.name));
                sb.append(", ");
            }
            // The trailing ", " is cut off, so names "A" and "B" give "A, B". An empty list makes
            // the cut throw, which is caught, and "" is returned. A null list also returns "".
            sb = new StringBuilder(sb.substring(0, sb.length() - 2));
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return sb.toString();
    }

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

    public static void showErrorDialogWithCallback(Activity activity, String str, String str2, ErrorDismissCallback errorDismissCallback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StringUtils.isNullOrEmpty(str)) {
            str = activity.getResources().getString(R.string.text_something_went_wrong);
        }
        if (StringUtils.isNullOrEmpty(str2)) {
            str2 = activity.getResources().getString(R.string.text_alert);
        }
        String str4 = str2;
        if (StringUtils.isNullOrEmpty(str)) {
            str = activity.getResources().getString(R.string.text_something_went_wrong);
        }
        // The callback runs when the button is pressed. A null callback only dismisses.
        DialogUtil.showDefaultDialog(activity, str4, str, activity.getResources().getString(R.string.text_ok), null, (i, i2) -> {
            if (errorDismissCallback != null) {
                errorDismissCallback.call();
            }
        }, 0, 109);
        try {
            if (str.toLowerCase().contains("offline")) {
                AnalyticsLogger.logOfflineMessage(activity, str);
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    public static boolean isPotpEligible(Context context) {
        ArrayList<String> stringList = PrefUtil.getStringList(context, "pref_loyality_eligible_program", null);
        // Either POTP1 or POTP2 in the stored program list is enough.
        return stringList != null && stringList.size() > 0 && (stringList.contains("POTP1") || stringList.contains("POTP2"));
    }

    public static JsonObject buildOrderJson(Context context, String str) {
        ArrayList<CartItemModel> cartItems = CartORM.getCartItems(context);
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        // If reading or building fails, the exception is logged and whatever has been built so far
        // is returned. That may be an object with no "items" key.
        try {
            Iterator<CartItemModel> it = cartItems.iterator();
            while (it.hasNext()) {
                CartItemModel next = it.next();
                JsonObject jsonObject2 = new JsonObject();
                // POTP free items keep their full quantity in one entry, whatever qtyModifiable
                // says.
                if (next.menuItemModel.potpFreeItem) {
                    jsonObject2.addProperty("quantity", Integer.valueOf(next.qty));
                    addPromoJson(jsonObject2, next);
                    addCartItemJson(jsonObject2, next, jsonArray);
                } else {
                    MenuItemModel menuItemModel = next.menuItemModel;
                    if (!menuItemModel.qtyModifiable) {
                        // Items with a fixed quantity are sent as one entry per unit
                        for (int i = 0; i < next.qty; i++) {
                            // With qty 3 and no quantity change allowed, three entries with
                            // quantity 1 are added instead of one entry with quantity 3.
                            addPromoJson(jsonObject2, next);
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
            // An explicit promo is sent only when a deal id is stored. Otherwise the
            // "explicitPromo" key is absent.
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

    public static boolean isKeyboardVisible(Context context) {
        // This reports whether an editor is connected to the input method. That can differ from
        // the keyboard being drawn.
        return ((InputMethodManager) context.getSystemService("input_method")).isAcceptingText();
    }

    public static void showErrorDialogAndFinish(final Activity activity, String str, String str2) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StringUtils.isNullOrEmpty(str)) {
            str = activity.getResources().getString(R.string.text_something_went_wrong);
        }
        String str3 = str;
        DialogUtil.showDefaultDialog(activity, StringUtils.isNullOrEmpty(str2) ? activity.getResources().getString(R.string.text_alert) : str2, str3, activity.getResources().getString(R.string.text_dismiss), "", new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(int i, int i2) {
                // The activity is closed from the dialog button, so the user sees the message
                // before it goes.
                activity.finish();
            }
        }, 0, 109);
    }

    public static int dpToPx(float f, Context context) {
        // Android's baseline is 160 dpi. 10 dp at 480 dpi is 30 px, and at 420 dpi 26.25 is
        // truncated to 26.
        return (int) (f * (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f));
    }

    public static String translateToEnglish(Context context, String str) {
        try {
            String string2 = PrefUtil.getString(context, "selected_language_code", "en");
            if (!string2.equalsIgnoreCase("en") && MyApplication.apiCallbacks != null) {
                // This is a reverse lookup by value, ignoring case, and the first matching key
                // wins. The input is returned unchanged for English, with no map, or with no
                // match.
                for (Map.Entry<String, String> next : MyApplication.apiCallbacks.entrySet()) {
                    if (next.getValue().equalsIgnoreCase(str)) {
                        return next.getKey();
                    }
                }
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return str;
    }

    private static void startHomeWithDeeplink(Context context, ArrayList<Link> arrayList) {
        Intent intent = new Intent(context, NextGenHomeActivity.class);
        // This changes the caller's first Link in place. The list must not be empty.
        arrayList.get(0).action = "home";
        intent.putExtra("is_from_deeplink", true);
        intent.putExtra("deeplink_action", arrayList);
        context.startActivity(intent);
    }

    public static void showErrorDialogSimple(Activity activity, String str, String str2) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (StringUtils.isNullOrEmpty(str)) {
            str = activity.getResources().getString(R.string.text_something_went_wrong);
        }
        DialogUtil.showDefaultDialog(activity, StringUtils.isNullOrEmpty(str2) ? activity.getResources().getString(R.string.text_alert) : str2, StringUtils.isNullOrEmpty(str) ? activity.getResources().getString(R.string.text_something_went_wrong) : str, activity.getResources().getString(R.string.text_dismiss), null, (i, i2) -> {
        }, 0, 109);
    }

    public static ArrayList<WidgetResponseData> toWidgetResponses(List<MenuItemModel> list) {
        ArrayList<WidgetResponseData> arrayList = new ArrayList<>();
        try {
            // A null list is caught and gives an empty result.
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

    private static String translateKey(Context context, String str) {
        try {
            String string2 = PrefUtil.getString(context, "selected_language_code", "en");
            if (string2.equals("en") || MyApplication.pendingApiCallbacks == null) {
                return str;
            }
            // The key is trimmed before lookup. An empty or missing translation falls back to the
            // input. A null input is caught and returned as null.
            String str2 = MyApplication.pendingApiCallbacks.get(str.trim());
            return !StringUtils.isNullOrEmpty(str2) ? str2 : str;
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            return str;
        }
    }

    public static void openHomeClearTop(Context context) {
        Intent intent = new Intent(context, NextGenHomeActivity.class);
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. An existing home activity is reused and the
        // activities above it are closed.
        intent.addFlags(67108864);
        context.startActivity(intent);
    }

    public static void vibrateDevice() {
        // API 31+ goes through VibratorManager, and 26+ uses a VibrationEffect at default
        // amplitude (-1). Older versions use the plain 200 ms vibrate call.
        if (Build.VERSION.SDK_INT >= 31) {
            ((VibratorManager) MyApplication.getInstance().getApplicationContext().getSystemService("vibrator_manager")).getDefaultVibrator().vibrate(VibrationEffect.createOneShot(200, -1));
        } else if (Build.VERSION.SDK_INT >= 26) {
            ((Vibrator) MyApplication.getInstance().getBaseContext().getSystemService("vibrator")).vibrate(VibrationEffect.createOneShot(200, -1));
        } else {
            ((Vibrator) MyApplication.getInstance().getBaseContext().getSystemService("vibrator")).vibrate(200);
        }
    }

    public static ArrayList<WidgetResponseData> buildOfferWidgets(Context context, GenericOffersMoodel genericOffersMoodel) {
        ArrayList<WidgetResponseData> arrayList = new ArrayList<>();
        // Any exception ends the build. The entries added before it are still returned.
        try {
            // Milestone offers are listed only under these two coupon visibility states. They
            // always come before the applicable offers.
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
                            try {
                                EventBuilder.create("Milestone Offer").withDefaultAttributes().addAttribute("name", next.promoCode).setScreenName("Home Screen").send();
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

    public static String translateToLocalized(Context context, String str) {
        try {
            String string2 = PrefUtil.getString(context, "selected_language_code", "en");
            if (string2.equals("en") || MyApplication.sessionCallbacks == null) {
                return str;
            }
            // The lookup is the same as translateKey but against sessionCallbacks: a trimmed key,
            // falling back to the input when the value is empty.
            String str2 = MyApplication.sessionCallbacks.get(str.trim());
            return !StringUtils.isNullOrEmpty(str2) ? str2 : str;
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            return str;
        }
    }

    public static void startLoginForResult(Context context, int i, String str, String str2, String str3, String str4, String str5) {
        ((AppCompatActivity) context).startActivityForResult(new Intent(context, LoginOtpActivity.class).putExtra("is_login_required", true).putExtra(InHouseFeedbackConstants.ORDERID.name().toLowerCase(), str).putExtra(InHouseFeedbackConstants.FEEDBACK_MEDIUM.name().toLowerCase(), str2).putExtra(InHouseFeedbackConstants.IS_ENCODED.name().toLowerCase(), str3).putExtra(InHouseFeedbackConstants.TYPE.name().toLowerCase(), str4).putExtra("ledgerType", str5), i);
    }

    public static String stripLeadingZero(String str) {
        // Only one leading zero is removed: "0771" gives "771", "007" gives "07", and "0" stays
        // "0". A null input throws.
        return (!str.startsWith("0") || str.length() < 2) ? str : str.substring(1);
    }

    public static HashMap<String, Object> buildAnalyticsParams(MenuItemModel menuItemModel, ArrayList<String> arrayList, String str) {
        String join;
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            // An empty or null topping list stores a null "Topping" value, but the key is still
            // present.
            if (arrayList == null || arrayList.size() <= 0) {
                join = null;
            } else {
                join = TextUtils.join(",", arrayList);
            }
            hashMap.put("Item_Name", menuItemModel.name);
            hashMap.put("price", str);
            if (menuItemModel.selectedSizeId != null) {
                hashMap.put("Pizza_Size", menuItemModel.getSelectedSizeName(menuItemModel.selectedSizeId));
            }
            if (menuItemModel.crust != null) {
                hashMap.put("Crust_Name", menuItemModel.getSelectedCrutName(menuItemModel.selectedCrustId));
            }
            hashMap.put("Topping", join);
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return hashMap;
    }

    public static long secondsAgoToMillis(long j) {
        // This gives epoch millis for that many seconds before now. 90 gives now minus 90000.
        return System.currentTimeMillis() - (j * 1000);
    }

    public static void loadImage(String str, ImageView imageView) {
        if (imageView != null) {
            // The same placeholder shows while loading and on error. A null view does nothing. The
            // URL is resolved through resolveCdnUrl first.
            Glide.with(imageView.getContext()).setDefaultRequestOptions(new RequestOptions().placeholder((int) R.drawable.place_holder_image_ngh).error((int) R.drawable.place_holder_image_ngh)).load(resolveCdnUrl(str, MyApplication.getInstance())).priority(Priority.IMMEDIATE).dontAnimate().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    public static void saveLoginSession(BaseLoginResponse baseLoginResponse) {
        // A failure partway through is logged. The preferences written before it stay in place.
        try {
            MyApplication instance = MyApplication.getInstance();
            // The location timestamp and catalog loading state are reset before the new user's
            // data is written.
            instance.lastLocationTimestamp = 0;
            CatalogHelper.instance.resetLoadingState();
            PrefUtil.setBoolean(instance, "is_login", true);
            PrefUtil.setString(instance, "user_id", baseLoginResponse.attributes.userId);
            PrefUtil.setString(instance, "auth_token", baseLoginResponse.credentials.accessToken);
            PrefUtil.setString(instance, "pref_user_frequency", baseLoginResponse.attributes.frequency);
            PrefUtil.setBoolean(instance, "is_vip", baseLoginResponse.attributes.isVip);
            PrefUtil.setString(instance, "pref_cart_id", baseLoginResponse.attributes.cartId);
            PrefUtil.setString(instance, "refresh_token", baseLoginResponse.credentials.refreshToken);
            PrefUtil.setString(instance, "pref_user_mobile", baseLoginResponse.attributes.mobile);
            // Email and names are overwritten only when non-empty, so earlier values stay
            // otherwise. Mobile is always written.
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
            MoengageUtils.setUniqueId(instance, baseLoginResponse.attributes.mobile);
            MoengageUtils.setUserAttributes(instance, baseLoginResponse.attributes.firstName, baseLoginResponse.attributes.lastName, baseLoginResponse.attributes.mobile, baseLoginResponse.attributes.email, false);
            trackLoggedInUser();
            JFlEvents.getInstance().getUserPropertyBuilder().setProperties(null).send();
            JFlEvents.getInstance().getUserPropertyBuilder().getScreenViewEvents().send();
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    public static HashMap<String, Object> buildItemMap(String str, String str2, String str3, String str4, ArrayList<ArrayList<String>> arrayList) {
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            hashMap.put("Item_Name", str);
            hashMap.put("price", str2);
            // Null size, crust or toppings leave their keys out of the map entirely.
            if (str3 != null) {
                hashMap.put("Pizza_Size", str3);
            }
            if (str4 != null) {
                hashMap.put("Crust_Name", str4);
            }
            if (arrayList != null) {
                hashMap.put("Topping", arrayList);
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return hashMap;
    }

    public static PotpEnrollResponse getPotpEnrollResponse() {
        try {
            String response = PreferenceStore.getInstance().getString("pref_user_loyalty_response", "");
            // A missing, empty or unparseable stored response gives a new empty
            // PotpEnrollResponse.
            if (StringUtils.isNotEmpty(response)) {
                return createGson().fromJson(response, PotpEnrollResponse.class);
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return new PotpEnrollResponse();
    }

    public static Map<String, Boolean> getOptionalChargesStatus(Context context) {
        Map<String, Boolean> hashMap = new HashMap<>();
        try {
            // With nothing stored, "{}" is parsed and an empty map is returned. A non-boolean
            // value stops reading, and keys read before it are kept.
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
}
