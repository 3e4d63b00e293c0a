package com.Bralenor.utils;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.Bralenor.BuildConfig;
import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.CartORM;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BasePickUpStoreResponse;
import com.Bralenor.models.CurrentLocationResponseModel;
import com.Bralenor.models.PickUpStation;
import com.Bralenor.models.PickUpStoreResponse;
import com.Bralenor.models.cart.CartItemModel;
import com.Bralenor.models.cart.OptionalCharges;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.payment.Cards;
import com.Bralenor.storestatus.StoreMessageStatus;
import com.Bralenor.utils.extension.CardsExtensionsKt;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONObject;

public class Util {

    private static String getDeviceInfoJson() {
        JsonObject memberObject = new JsonObject();

        try {
            String brandName = Build.BRAND;
            String modelName = Build.MODEL;
            // Null brand or model is stored as "", so both keys are always present.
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
     * Returns null when there are no promo items or on any error. Returns "PM-Yes" as soon as one
     * item has no promo group of its own and no grouped per-qty promo; otherwise "PM-No".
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
                            // Only the first per-qty promo is checked. An empty list throws and
                            // the method returns null.
                            if (StringUtils.isEmpty(promoPerQty.get(0).promoGroupid)) {
                                return "PM-Yes";
                            }
                            // The item counts as grouped through its per-qty promo, so the scan
                            // moves on.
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
     * Does nothing for a null store. Otherwise stations must be non-null and store.stations must
     * hold at least one entry, since both are dereferenced unguarded.
     */
    public static void saveStoreSelection(Context context, PickUpStoreResponse.Store store, PickUpStation stations, CurrentLocationResponseModel currentLocationData) {

        if (store != null) {
            // Any saved delivery address and temporary location keys are cleared, so they are not
            // read back alongside the pickup store.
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

            PrefUtil.setStringList(context, "pref_loyality_eligible_program", store.loyaltyProgramCodes);
            PrefUtil.setInt(context, "pref_store_online_status", store.online);
            PrefUtil.setBoolean(context, "pref_offline_store_handling", store.handleStoreOffline);
            PrefUtil.setString(context, "pref_store_offline_msg", store.getMessage());
            PrefUtil.setString(context, "pref_nex_gen_address_tag", getTakeawayHeader());
            // Display name and city come from the store's first station, not from the stations
            // argument.
            PrefUtil.setString(context, "pref_nex_gen_display_address", store.stations.get(0).name);
            PrefUtil.setString(context, "pref_top_10_city", store.stations.get(0).city);
            PrefUtil.setString(context, "address", store.stations.get(0).name);


            /*
             * Save pickup user current details
             * */
            if (currentLocationData != null) {
                PrefUtil.setString(context, "pickup_user_address", currentLocationData.formattedAddress);
                PrefUtil.setDouble(context, "lat", currentLocationData.latitude);
                PrefUtil.setDouble(context, "long", currentLocationData.longitude);

            }

            PrefUtil.setString(context, "pref_station_id", stations.id);
            PrefUtil.setBoolean(context, "pref_is_delivery", false);
            MyApplication.getInstance().updateAvailable = false;
            PrefUtil.setString(context, "discovery_source_value", "");

            PrefUtil.setString(context, "pref_pickup_city", store.city);
            PrefUtil.setString(context, "pref_pickup_locality", store.locality);
            // Must be read before pref_store_id is overwritten below, or a store change is never
            // detected.
            String existingStoreId = PrefUtil.getString(context, "pref_store_id", "");
            if (!existingStoreId.equalsIgnoreCase(stations.storeId)) {
                // Store changed: flag the menu strip if the cart still holds items
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // The cart is loaded on a background thread and the flag is written back on the
                // main looper. The menu strip is flagged only when a changed store still has cart
                // items.
                executor.submit(() -> {
                    List<CartItemModel> itemModelList = CartORM.loadCartItems(context);
                    if (!itemModelList.isEmpty()) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(() -> {
                            PrefUtil.setBoolean(context, "is_menu_strip_needed", true);
                        });
                    }
                });
                // shutdown lets the submitted task run to completion while releasing the thread
                // afterwards.
                executor.shutdown();
            }

            PrefUtil.setString(context, "pref_store_id", stations.storeId);
            UtilKt.INSTANCE.clearReorderItemwiseData();
            PrefUtil.setString(context, "pref_advance_store_id", stations.storeId);

            /**
             * Setting user property of JFl
             * */
            JFlEvents.getInstance().getUserPropertyBuilder().setStoreId(stations.storeId).apply();


            // Zero makes the last location timestamp read as never set.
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
                PrefUtil.setString(context, "pref_edv_mnm_shown", "Eligible");
                AnalyticsTracker.logMmEligible(context, "Eligible");
                JFlEvents.getInstance().getUserPropertyBuilder().setEdvMixMatchEligibility("Eligible").apply();
            } else {
                PrefUtil.setString(context, "pref_edv_mnm_shown", "Not Eligible");
                AnalyticsTracker.logMmEligible(context, "Not Eligible");
                JFlEvents.getInstance().getUserPropertyBuilder().setEdvMixMatchEligibility("Not Eligible").apply();
            }

            PrefUtil.setBoolean(context, "pref_edv_mix_match", store.edvMixMatch);
            NextGenHomeViewModel.Companion.setStoreChanged(true);
            StoreMessageStatus.Companion.getInstance().reset();
            LocalStore.getInstance().putBoolean("location_from_ip", false);

            /*Event Distance*/
            PrefUtil.setString(context, "pref_store_time_distance", Util.getStationDistance(stations));
            PrefUtil.remove2(context, "pref_temp_order_type");
            PrefUtil.remove2(context, "pref_user_lat");
            PrefUtil.remove2(context, "pref_user_long");
        }
    }

    /**
     * For table service, keeps DINEIN stations. Otherwise keeps "P" stations, each with the
     * store's operational CURB stations attached. The response and its storeStationDetails must be
     * non-null; null entries and null stations are skipped.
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
                                                // Appends to the station's existing list; nothing
                                                // here clears it first.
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
     * Read-modify-write of the stored JSON map. A repeated charge code overwrites its earlier
     * status.
     */
    public static void saveOptionalChargeStatus(Context context, String optedChargeCode, boolean isCheckedStatus) {
        Map<String, Boolean> optionalChargesMap = getOptionalChargesStatus(context);
        optionalChargesMap.put(optedChargeCode, isCheckedStatus);
        JSONObject jsonObject = new JSONObject(optionalChargesMap);
        String jsonMap = jsonObject.toString();
        DominosLog.logDebug("Util", jsonMap);
        PrefUtil.setString(context, "pref_optional_charges_status", jsonMap);
    }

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
            // Persisting the default means later calls find a stored entry instead of rebuilding
            // it.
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

    public static String getCardDisplayName(Cards creditCard) {
        String displayName = "";
        // The holder name is used only for the card type checked here, and only when that name is
        // non-empty.
        if (CardsExtensionsKt.isSodexoCard(creditCard) && StringUtils.isNotEmpty(creditCard.cardHolderName)) {
            displayName = creditCard.cardHolderName;
        } else {
            if (StringUtils.isNotEmpty(creditCard.issuerDisplayName)) {
                // " Bank" is appended unless the name already contains "Bank". The match is
                // case-sensitive, so "BANK" still gets the suffix.
                displayName = creditCard.issuerDisplayName + (creditCard.issuerDisplayName.contains("Bank") ? "" : " Bank");
            }
        }
        return displayName;
    }

    public static String getCardBrandName(String cardBrand) {
        // Locale.ROOT keeps upper-casing independent of the device language. A null brand throws,
        // and unlisted brands give "unknown".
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
     * Known activity class names map to fixed screen labels. Any other activity reports its simple
     * class name, and null gives "".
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

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the resource is absent, so the height is then 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getBaseUrl2() {

        // Only debug builds honour a "baseurl" override from preferences. Release builds always
        // use the fixed base.
        return BuildConfig.DEBUG ? PrefUtil.getString(MyApplication.getInstance(), "baseurl", "https://apis.foodorder.example") : "https://apis.foodorder.example";

    }

    /**
     * A value containing "http" anywhere is used as is. Otherwise it is prefixed with the
     * configured catalog base, or Constants.IMAGE_BASE_URL when that is empty. Any exception, such
     * as a missing cached config, also falls back to the constant prefix.
     */
    public static String getCatalogImageUrl(String catalogImage, Context context) {
        try {
            if (catalogImage != null && catalogImage.contains("http")) {
                return translateKey(context, catalogImage);
            } else {
                // The cached config is read through the application instance rather than the
                // passed context.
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
     * Same rule as catalog images, with "cart/" inserted after the base, e.g. base + "cart/" +
     * "x.png".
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
     * Joins child product names with ", ", e.g. "A, B". With no children the trim throws, is
     * logged, and "" is returned.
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
     * Builds an "SM-" summary by comparing every pair of cart items once (i < j). Each pair
     * sharing a non-empty deal id bumps one running counter and adds "EDV<n>-Yes" when their size
     * ids differ, "EDV<n>-No" when they match. Example: two single items on deal X in sizes S and
     * M give "SM-EDV1-Yes". Returns null when nothing was added or anything throws.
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
                        // A blank promoGroupId falls back to the first per-qty promo's group id,
                        // otherwise "". An empty id never matches, so that pair adds nothing.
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
                        // Blanking sizeChanged is what stops unmatched pairs from writing an
                        // entry.
                        sizeChanged = "";
                    }

                    if (!StringUtils.isEmpty(sizeChanged)) {
                        edvSummaryMessage.append("EDV").append(stackSize).append("-").append(sizeChanged).append(",");
                    }
                }

                // An item with qty above 1 and a non-empty dealId counts as a stack on its own. It
                // takes the next counter value, always marked "No".
                if (cartItemList.get(i).qty > 1 && !StringUtils.isEmpty(cartItemList.get(i).dealId)) {
                    ++stackSize;
                    edvSummaryMessage.append("EDV").append(stackSize).append("-").append("No").append(",");
                }
            }

            // anything beyond the "SM-" prefix: drop the trailing comma
            if (edvSummaryMessage.length() > 3) {
                // Only drops the trailing comma. The length check against 3 means "SM-" alone
                // returns null rather than "SM".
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
     * When both distances are set, shows whichever is smaller; a tie goes to the aerial value.
     * Zero prints "0". With a positive maxShownDistance, a larger value prints as the cap followed
     * by "+", e.g. 12.4 with cap 10 shows the cap and "+". Otherwise the station's own string is
     * returned unformatted. Unparseable numbers or a missing config give "".
     */
    public static String getStationDistance(PickUpStation pickUpStation) {
        try {
            BaseConfigResponse configResponse = getCachedConfigResponse(MyApplication.getInstance());
            if (!StringUtils.isEmpty(pickUpStation.driveDistanceInKm) && !StringUtils.isEmpty(pickUpStation.aerialDistanceInKm)) {
                if (StringUtils.isNotEmpty(pickUpStation.driveDistanceInKm) && StringUtils.isNotEmpty(pickUpStation.aerialDistanceInKm)) {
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

}
