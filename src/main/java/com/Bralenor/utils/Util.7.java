package com.Bralenor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import com.Bralenor.MyApplication;
import com.Bralenor.ab.XLabsImplementation;
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.CartORM;
import com.Bralenor.enums.RatingType;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.CommonDataModel;
import com.Bralenor.models.CurrentLocationResponseModel;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.PickUpStation;
import com.Bralenor.models.StoreResponse;
import com.Bralenor.models.login.Attributes;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.StoreAddress;
import com.Bralenor.storestatus.StoreMessageStatus;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Util {

    public static void ignoreAnalyticsData(HashMap<String, Object> analyticsData, ArrayList<HashMap<String, Object>> cartItems) {
    }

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
            // A "true" cognitoLoggedin flag counts as a login, and anything else is recorded as a
            // registration.
            if (!StringUtils.isEmpty(user.cognitoLoggedin) && user.cognitoLoggedin.equals("true")) {
                AnalyticsTracker.trackSingularEvent(MyApplication.getInstance(), analyticsData, "login");
            } else {
                AnalyticsTracker.trackSingularEvent(MyApplication.getInstance(), analyticsData, "registration");
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        // This is outside the try, so it runs even when the login event fails. user must be
        // non-null.
        trackEventDetails(MyApplication.getInstance(), user.firstName + " " + user.lastName, user.userId, user.email, previousPage);
    }

    public static void noOpHook() {}

    public static void trackAnalyticsResponse(retrofit2.Response response) {
        try {
            // Only BaseResponseModel bodies carry analytics data. Other bodies and null bodies are
            // ignored.
            if (response.body() instanceof BaseResponseModel) {
                BaseResponseModel baseResponse = ((BaseResponseModel) response.body());
                JFlEvents.getInstance().getUserPropertyBuilder().setAnalyticsResponse(baseResponse.analyticsResponse).send();
                UtilKt.Companion.mergeAbVariants(baseResponse.analyticsResponse);
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    public static void saveStoreResponse(BaseStoreResponse storeResponse) {
        // Nothing is saved unless the store has at least one allowed delivery type. storeResponse
        // itself must not be null.
        if (storeResponse.data != null && storeResponse.data.allowedDeliveryTypeCodes != null && storeResponse.data.allowedDeliveryTypeCodes.size() > 0) {
            PrefUtil.setStringList(MyApplication.getInstance(), "pref_loyality_eligible_program", storeResponse.data.loyaltyProgramCodes);
            // Writes through this batch are committed only by the flush at the end of this block.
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
                // "Eligible" is written only when no "Shown" or "Not Shown" state is stored yet,
                // so an earlier display outcome is kept across store refreshes.
                if (!(PrefUtil.getString2(MyApplication.getInstance(), "pref_edv_mnm_shown", "").equalsIgnoreCase("Shown"))
                        && !(PrefUtil.getString2(MyApplication.getInstance(), "pref_edv_mnm_shown", "").equalsIgnoreCase("Not Shown"))) {
                    PrefUtil.setString(MyApplication.getInstance(), "pref_edv_mnm_shown", "Eligible");
                }
                String string = dominosPreferences.getString("pref_edv_mnm_shown", "");
                AnalyticsTracker.logMmEligible(MyApplication.getInstance(), string);
                JFlEvents.getInstance().getGeneralEvents().setLabel(string).setAction("M&M " + string).sendEvent("mmeligible");
            } else {
                dominosPreferences.putString("pref_edv_mnm_shown", "Not Eligible");
                AnalyticsTracker.logMmEligible(MyApplication.getInstance(), "Not Eligible");
                JFlEvents.getInstance().getGeneralEvents().setLabel("Not Eligible").setAction("M&M Not Eligible").sendEvent("mmeligible");
            }
            dominosPreferences.putBoolean("pref_edv_mix_match", storeResponse.data.edvMixMatch);
            dominosPreferences.flush();
        }
    }

    public static Drawable getDrawableById(int drawableId) {
        return ResourcesCompat.getDrawable(MyApplication.getInstance().getResources(), drawableId, null);
    }

    public static String getTakeawayHeader() {
        switch (XLabsImplementation.getInstance().getTakeawayHeaderVariant()) {
            case TAKEAWAY_FROM:
            case TAKEAWAY_LOCATION:
                return XLabsImplementation.getInstance().getVariantValue("takeaway_header", "heading");
            // Variants other than the two configurable ones use this fixed header.
            default:
                return "Takeaway from";
        }
    }

    public static String localizeFormat(String message, String... replacements) {
        return translateAndFormat(message, replacements);
    }

    /**
     * Placeholders %1$s, %2$s and so on are replaced literally, not through String.format, and
     * each replacement is translated too. A null replacement becomes "". For example, "Order from
     * %1$s" with ["Pune"] gives "Order from Pune", or the translation of either part.
     */
    public static String translateAndFormat(String key, String[] dynamicTexts) {
        String translated = translateText(MyApplication.getInstance(), key);
        for (int i = 0; i < dynamicTexts.length; i++) {
            String replacement = dynamicTexts[i] == null ? "" : dynamicTexts[i];
            translated = translated.replace("%" + (i + 1) + "$s", translateText(MyApplication.getInstance(), replacement));
        }
        return translated;
    }

    /**
     * Returns "" for a null context, a logged-out user, missing A/B config, or any parse failure.
     * Only logged-in users are bucketed.
     */
    public static String getAbTestBucket2(Context context) {
        try {
            if (context == null)
                return "";
            if (PrefUtil.getBoolean2(context, "is_login", false)) {
                BaseConfigResponse configResponse = Util.getCachedConfigResponse(context);
                if (configResponse != null && configResponse.abTesting != null && configResponse.abTesting.crossCellAbTestSno != null) {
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
                    // Mobile number modulo 100 gives a bucket from 0 to 99, e.g. 9876543217 gives
                    // 17. An empty or non-numeric stored number throws here, is caught below, and
                    // yields "".
                    runtimeReceiverSno = mobileNumber % 100;
                    DominosLog.logError("AB_SNO", runtimeReceiverSno + "");
                    // Thresholds p, a, b and c are cumulative upper bounds, and each branch's
                    // lower bound is the previous threshold, so the order of these checks matters.
                    // With p=10, a=20, b=60 and c=80: bucket 17 gives "", 45 gives "A", 70 gives
                    // "B" and 95 gives "C". A zero threshold disables its branch, and an unmatched
                    // bucket falls through to "".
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
     * Unlike getCachedConfigResponse, this parses the stored JSON on every call and never fills
     * the application cache.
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
     * The parsed config is cached on the application, so the stored JSON is parsed at most once
     * until that field is cleared. If nothing is cached or stored, this returns null.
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
            // This runs on every call, whether the config came from the cache or from preferences.
            if (!MyApplication.getInstance().isPaymentPending) {
                MyApplication.getInstance().placeholderAction();
            }
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return configResponse;
    }

    public static void noOpSetup() {}

    public static CommonDataModel createCommonData(int id, RatingType type, Object data) {
        return new CommonDataModel(id, type, data);
    }

    /**
     * Only non-English languages are looked up. The trimmed key is tried in lower case, then
     * as-is, then in upper case, and the first non-empty match wins. With no match, the key comes
     * back untrimmed. A null key under a non-English language throws inside the try and comes back
     * as null.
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
        // The formatters are created per call because SimpleDateFormat is not thread-safe. For
        // example, "13:05" gives "01:05 PM", with the AM/PM marker taken from the default locale.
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
        // Unparseable input is returned unchanged. A null input throws NullPointerException, which
        // this catch does not handle.
        return timeKey;
    }

    /**
     * This is the same literal placeholder replacement as translateAndFormat, without translation.
     * Placeholders beyond the array stay as they are, e.g. "Hi %1$s, %2$s" with ["Guest"] gives
     * "Hi Guest, %2$s".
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
     * The street parts form the first line and end in a newline only if present. For example,
     * building "12", street "MG Road" and city "Pune" give "12, MG Road\nPune". An address with
     * every field empty gives "".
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

    public static void saveSelectedStation(Context context, StoreResponse storeResponse, PickUpStation station, CurrentLocationResponseModel currentLocation) {
        // Clears both the saved and the temporary delivery-address keys before storing the pickup
        // store, so no earlier delivery address stays attached. station must be non-null whenever
        // storeResponse is.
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
            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "order_type", ""))) {
                // Order types CURBSIDE and P get the takeaway header, and every other type gets
                // "Dine-in at". A stored name that is not a DeliveryType constant makes valueOf
                // throw, and that is not caught here.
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
            // This must run before pref_store_id is overwritten below, because it detects a change
            // of store. The cart is read off the main thread. If it is not empty, the menu-strip
            // flag is set back on the main thread.
            if (!PrefUtil.getString2(context, "pref_store_id", "").equalsIgnoreCase(station.storeId)) {
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.submit(() -> {
                    if (!CartORM.loadCartItems(context).isEmpty()) {
                        new Handler(Looper.getMainLooper()).post(() -> PrefUtil.setBoolean(context, "is_menu_strip_needed", true));
                    }
                });
                // Shutdown stops new tasks only, so the task submitted above still runs to
                // completion.
                executorService.shutdown();
            }
            PrefUtil.setString(context, "pref_store_id", station.storeId);
            UtilKt.Companion.clearReorderItemwiseData();
            PrefUtil.setString(context, "pref_advance_store_id", station.storeId);
            JFlEvents.getInstance().getUserPropertyBuilder().setStoreId(station.storeId).send();
            MyApplication.getInstance().lastLocationTimestamp = 0L;
            MoengageUtils.trackStoreDetails(station.city, context);
            NextGenHomeViewModel.Companion.setRefreshRequired(true);
            StoreMessageStatus.Companion.getInstanceLazy().refreshStatus();
            DominosPreferences.getShared().putBoolean("location_from_ip", false);
            PrefUtil.setString(context, "pref_store_time_distance", getStationDistance(station));
            // store_has_curbside is updated only when delivery types are present. Otherwise the
            // previous value stays.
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
            PrefUtil.remove2(context, "pref_temp_order_type");
            PrefUtil.remove2(context, "pref_user_lat");
            PrefUtil.remove2(context, "pref_user_long");
            JFlEvents.getInstance().getUserPropertyBuilder().setTempLocation(null).send();
        }
    }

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
            // This strips the trailing ", ". An empty list makes the substring throw, which is
            // caught, so the result is "".
            summaryBuilder = new StringBuilder(summaryBuilder.substring(0, summaryBuilder.length() - 2));
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
        return summaryBuilder.toString();
    }

    public static ArrayList<String> toppingIdsToNames(ArrayList<String> toppingsUnused) {
        ArrayList<String> names = new ArrayList<>();
        try {
            // Matching is case-insensitive on either name or id. One input can add several names,
            // duplicates are kept, and unmatched inputs are dropped. If the topping map is
            // missing, the names collected so far are returned.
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

    public static ArrayList<String> toppingNamesToIds(ArrayList<String> toppingsUnused) {
        ArrayList<String> ids = new ArrayList<>();
        try {
            // Unlike toppingIdsToNames, this matches on name only.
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

    public static String translateIfPresent(String key) {
        return StringUtils.isEmpty(key) ? "" : translateText(MyApplication.getInstance(), key);
    }

    public static String buildItemKey(MenuItemModel item, String cartLineId) {
        ArrayList<String> keyParts = new ArrayList<>();
        keyParts.add(item.id);
        keyParts.add(item.selectedSizeId);
        keyParts.add(item.selectedCrustId);
        if (item.freeCrustId != null) keyParts.add(item.freeCrustId);
        if (item.freeSizeId != null) keyParts.add(item.freeSizeId);

        if (item.addToppings != null && item.addToppings.size() > 0) {
            // These sorts reorder the item's own topping lists in place. Sorting makes the key
            // independent of the order toppings were picked. For example, id P1, size S, crust C
            // and add toppings [T2, T1] give "P1,S,C,a:,T1,T2,:".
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
}
