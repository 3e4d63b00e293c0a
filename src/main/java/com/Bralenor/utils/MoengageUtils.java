/*
 * Sends user profile attributes and named events to the MoEngage analytics SDK, and turns cart
 * products and menu items into JSON arrays and lists that those events can carry. Many methods
 * read values from shared preferences through PrefUtil and wrap their SDK calls in try/catch, so a
 * failure is logged instead of thrown, and missing values fall back to an empty string or a single
 * space. Each cart helper walks a product list the same way: a grouped product (see
 * isGroupedProduct) adds one entry per sub-product, and any other product adds one entry. The
 * topping filters match names against the topping catalogue held on MyApplication, keeping only
 * catalogue entries of type 0 or type 1.
 */
package com.Bralenor.utils;

import android.content.Context;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.trackorder.TrackOrderActivity;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.StoreResponse;
import com.Bralenor.models.WalletDataModelV3;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.utils.event.EventBuilder;
import com.google.gson.reflect.TypeToken;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Holds no instance state. Every member is static, and any shared data comes from preferences or
 * from the MyApplication singleton.
 */
public class MoengageUtils {
    /**
     * Used as the source tag for every error logged here except the one in trackOrderStatus.
     */
    public static final String logTag = "MoengageUtils";

    /**
     * Turns the MoEngage SDK on for this context. Any exception is reduced to its message and
     * logged, so callers never see a failure.
     */
    public static void initializeMoEngage(Context context) {
        try {
            com.moengage.core.MoESdkStateHelper.INSTANCE.enableSdk(context);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }

    }

    /**
     * Clears the current MoEngage user through the core helper. Errors are logged and swallowed,
     * as in the other SDK wrappers.
     */
    public static void logout(Context context) {
        try {
            com.moengage.core.MoECoreHelper.INSTANCE.logoutUser(context);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Registers unique_id as the MoEngage unique identifier for this user. A failure is logged,
     * not rethrown.
     */
    public static void setUserIdentity(Context context, String unique_id) {
        try {
            MoEAnalyticsHelper.INSTANCE.setUniqueId(context, unique_id);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Pushes the standard profile fields plus three custom attributes (ID, Language, UserType) in
     * one pass. The first exception stops the remaining calls, so any attributes after the failing
     * one are not sent.
     */
    public static void setUserAttributes(Context context, String first_name, String last_name, String unique_id, String email, boolean isGuestUser) {

        try {
            // Null or empty names and email become "", so the title-casing and the string join
            // below never receive null.
            String fName = StringUtils.isEmptyOr(first_name) ? "" : first_name;
            String lName = StringUtils.isEmptyOr(last_name) ? "" : last_name;
            String email_user = StringUtils.isEmptyOr(email) ? "" : email;

            MoEAnalyticsHelper.INSTANCE.setFirstName(context, Util.toTitleCase(fName));
            MoEAnalyticsHelper.INSTANCE.setLastName(context, Util.toTitleCase(lName));
            // The display name is the first and last name joined by one space before title-casing.
            // With an empty last name, the joined string ends in a trailing space.
            MoEAnalyticsHelper.INSTANCE.setUserName(context, Util.toTitleCase(fName + " " + lName));
            // The same unique_id is sent both as the mobile number and, below, as the custom "ID"
            // attribute.
            MoEAnalyticsHelper.INSTANCE.setMobileNumber(context, unique_id);
            MoEAnalyticsHelper.INSTANCE.setEmailId(context, email_user);

            //Custom attributes
            MoEAnalyticsHelper.INSTANCE.setUserAttribute(context, "ID", unique_id);

            // The stored language code defaults to "en" when absent. Any code other than exactly
            // "en" is reported as "hi", so a stored "ta" would also be sent as "hi".
            if (PrefUtil.getString2(context, "selected_language_code", "en").equals("en")) {
                MoEAnalyticsHelper.INSTANCE.setUserAttribute(context, "Language", "en");
            } else {
                MoEAnalyticsHelper.INSTANCE.setUserAttribute(context, "Language", "hi");
            }
            // The flag maps to one of two fixed labels, "Guest" or "Loggedin".
            if (isGuestUser) {
                MoEAnalyticsHelper.INSTANCE.setUserAttribute(context, "UserType", "Guest");
            } else {
                MoEAnalyticsHelper.INSTANCE.setUserAttribute(context, "UserType", "Loggedin");
            }

        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }

    }

    //Mo-Engage Utils

    //region Generalised methods

    public static void trackOrder(String Orderid, String OrderStatus) {
        // Fires a "Track Order" event with the order ID, its status and the stored mobile number.
        // trackOrderStatus also calls this whenever it has a non-empty order ID.
        try {
            // The mobile number defaults to "" when it is not stored, so the attribute is always
            // present on the event.
            String mNumber = PrefUtil.getString2(MyApplication.getInstance(), "pref_user_mobile", "");
            // Nothing is sent until build() is called at the end of the chain.
            EventBuilder.createNamed("Track Order")
                    .withObjectAttribute("Order ID", Orderid)
                    .withObjectAttribute("Order Status", OrderStatus)
                    .withObjectAttribute("Mobile Number", mNumber)
                    .build();
        } catch (Exception e) {
            DominosLog.logError(logTag, e.toString());
        }
    }

    /**
     * Records which option the user picked on the terms screen, together with the screen or flow
     * that opened it.
     */
    public static void trackTermsOfUse(String sourceOfEntry, String chosenOption) {
        try {
            EventBuilder.createNamed("Terms Of Use")
                    .withObjectAttribute("Source of Entry", sourceOfEntry)
                    .withObjectAttribute("Option selected", chosenOption)
                    .build();
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * The rating is sent under the "Order Index" key and previousStatus under the "Order ID" key.
     * Analytics queries must use these keys, whatever the parameter names say.
     */
    public static void trackFeedback(int userRating, String previousStatus) {
        try {
            EventBuilder.createNamed("Feedback")
                    .withObjectAttribute("Order ID", previousStatus)
                    .withObjectAttribute("Order Index", userRating)
                    .build();

        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * This method has no try/catch, unlike its neighbours, so an exception from the event builder
     * reaches the caller. The mNo argument is sent under "Screen Name".
     */
    public static void trackReorder(String order_id, String store_id, String user_city, String user_region, String storeName, String mNo) {

        EventBuilder.createNamed("Reorder")
                .withObjectAttribute("Order ID", order_id)
                .withObjectAttribute("Store ID", store_id)
                .withObjectAttribute("City", user_city)
                .withObjectAttribute("Region", user_region)
                .withObjectAttribute("Store Name", storeName)
                .withObjectAttribute("Screen Name", mNo)
                .build();
    }

    /**
     * Sends up to two events. "Order Status" is sent only when the status already logged differs,
     * ignoring case, from the current one. "Track Order" is sent whenever an order ID is present,
     * whether or not the status changed.
     */
    public static void trackOrderStatus(String previousStatus, String OrderStatus, String loggedStatus, String OrderID) {

        try {

            //The Order Status event is only logged when the logged status differs from the order status.

            if (!loggedStatus.equalsIgnoreCase(OrderStatus)) {
                // The event carries previousStatus rather than OrderStatus. For example, with
                // previousStatus "Baking", OrderStatus "Out" and loggedStatus "Baking", the event
                // is sent with Status "Baking".
                EventBuilder.createNamed("Order Status")
                        .withObjectAttribute("Status", previousStatus)
                        .withScreenName("Track Order Screen").build();
            }

            // If loggedStatus is null, the comparison above throws first and this call is skipped,
            // because both steps share one try block.
            if (!StringUtils.isEmptyOr(OrderID))
                trackOrder(OrderID, previousStatus);

        } catch (Exception e) {
            // Errors here are tagged with the track-order screen's simple class name instead of
            // logTag.
            DominosLog.logError(TrackOrderActivity.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * The first argument is sent as the "OTP Code" attribute, and the status is fixed to
     * "Success".
     */
    public static void trackOtpSuccess(String OrderID, String screenName) {

        try {
            EventBuilder.createNamed("OTP Verification")
                    .withScreenName(screenName)
                    .withObjectAttribute("OTP Code", OrderID)
                    .withObjectAttribute("Status", "Success")
                    .build();
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Sends the same "OTP Verification" event as trackOtpSuccess, with a "Failed" status and an
     * extra "Failure Reason" attribute.
     */
    public static void trackOtpFailed(String orderId, String storeId, String screenName) {

        try {
            // storeId supplies the failure reason. A null or empty value is sent as "".
            EventBuilder.createNamed("OTP Verification")
                    .withScreenName(screenName)
                    .withObjectAttribute("Failure Reason", StringUtils.isEmptyOr(storeId) ? "" : storeId)
                    .withObjectAttribute("OTP Code", orderId)
                    .withObjectAttribute("Status", "Failed")
                    .build();
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * The body is empty, so a call has no effect.
     */
    public static void reserved(int i, String s) {
    }

    /**
     * Overwrites the "Language" attribute that setUserAttributes also sets. The code is sent as
     * given, with no mapping to "en" or "hi".
     */
    public static void trackLanguage(String newLangCode, Context mContext) {
        try {
            MoEAnalyticsHelper.INSTANCE.setUserAttribute(mContext, "Language", newLangCode);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Derives four store attributes (ID, name, city, state) from the city argument and stored
     * preferences, then sends them as user attributes. Any exception before the sends means none
     * of the four attributes is updated.
     */
    public static void trackStoreDetails(String city, Context context) {
        try {
            String storeName, storeId, storeState, cityNew;
            // All four values start as a single space, so an attribute that finds no source is
            // sent as " " rather than null.
            storeName = storeId = storeState = cityNew = " ";

            // The confirmed "address" wins. "temp_address" is used only when the confirmed one is
            // empty, and if both are empty the name stays " ".
            if (!StringUtils.isEmptyOr(PrefUtil.getString2(MyApplication.getInstance(), "address", "")))
                storeName = PrefUtil.getString2(MyApplication.getInstance(), "address", "");
            else if (!StringUtils.isEmptyOr(PrefUtil.getString2(MyApplication.getInstance(), "temp_address", "")))
                storeName = PrefUtil.getString2(MyApplication.getInstance(), "temp_address", "");


            // An empty city argument falls back to the stored "city" and then "temp_city", and
            // that fallback is not saved. A non-empty argument is saved under "mo_city" and used
            // as given.
            if (StringUtils.isEmptyOr(city)) {
                if (!StringUtils.isEmptyOr(PrefUtil.getString2(MyApplication.getInstance(), "city", ""))) {
                    city = PrefUtil.getString2(MyApplication.getInstance(), "city", "");
                } else if (!StringUtils.isEmptyOr(PrefUtil.getString2(MyApplication.getInstance(), "temp_city", ""))) {
                    city = PrefUtil.getString2(MyApplication.getInstance(), "temp_city", "");
                }
            } else
                PrefUtil.setString(MyApplication.getInstance(), "mo_city", city);

            // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type, so
            // Gson can read the stored JSON into a string map.
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();

            // Reads the "state" key from the stored address-component JSON, preferring the
            // confirmed entry over the temp one. A map without "state" yields null, which becomes
            // " " further down.
            if (!StringUtils.isEmptyOr(PrefUtil.getString2(MyApplication.getInstance(), "address_component", "")))
                storeState = (String) ((HashMap) Util.createGson().fromJson(PrefUtil.getString2(MyApplication.getInstance(), "address_component", ""), type)).get("state");
            else if (!StringUtils.isEmptyOr(PrefUtil.getString2(MyApplication.getInstance(), "temp_address_component", "")))
                storeState = (String) ((HashMap) Util.createGson().fromJson(PrefUtil.getString2(MyApplication.getInstance(), "temp_address_component", ""), type)).get("state");

            // When delivery is off and an order type is stored, the saved pickup-store JSON is
            // parsed into a StoreResponse. Malformed JSON throws here, and the catch block then
            // skips every attribute below.
            boolean isDeliveryOn = PrefUtil.getBoolean2(MyApplication.getInstance(), "pref_is_delivery", false);
            if (!isDeliveryOn && !StringUtils.isEmptyOr(PrefUtil.getString2(MyApplication.getInstance(), "order_type", ""))) {
                String storeData = PrefUtil.getString2(MyApplication.getInstance(), "pref_selected_pick_up_store_data", "");
                if (!StringUtils.isEmptyOr(storeData)) {
                    StoreResponse storeResponse = Util.createGson().fromJson(storeData, StoreResponse.class);
                    String region = storeResponse.region;
                }
            }
            // Unlike the other values, the store ID is read with " " as its own default and is
            // sent without title-casing.
            storeId = PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", " ");

            //Moengage Tracking
            MoEAnalyticsHelper mMoE = MoEAnalyticsHelper.INSTANCE;

            mMoE.setUserAttribute(context, "Store ID", storeId);

            // An empty name is replaced by " " before title-casing. For example, a name of "" is
            // sent as " ".
            storeName = StringUtils.isEmptyOr(storeName) ? " " : storeName;
            mMoE.setUserAttribute(context, "Store Name", Util.toTitleCase(storeName));

            cityNew = StringUtils.isEmptyOr(city) ? " " : city;
            mMoE.setUserAttribute(context, "Store City", Util.toTitleCase(cityNew));

            storeState = StringUtils.isEmptyOr(storeState) ? " " : storeState;
            mMoE.setUserAttribute(context, "Store State", Util.toTitleCase(storeState));
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }

    }

    /**
     * Sends loyalty attributes only when a loyalty card code is stored. With no code, nothing is
     * sent and attributes from an earlier call stay as they were.
     */
    public static void trackLoyaltyBalance(Context mContext, double totalPointBalance) {
        try {
            String mCardNo = PrefUtil.getString2(mContext, "pref_loyality_card_code", "");
            if (!StringUtils.isEmptyOr(mCardNo)) {
                WalletDataModelV3.MoengageLoyaltyDetails mLoyalty = Util.getLoyaltyDetails(mContext);
                MoEAnalyticsHelper mMoE = MoEAnalyticsHelper.INSTANCE;
                //Loyalty Eligibility and Details:
                mMoE.setUserAttribute(mContext, "Loyalty Program Eligible", PrefUtil.getString2(mContext, "pref_loyality_card_code", ""));
                // The opt-in value is a boolean read from preferences and defaults to false when
                // absent.
                mMoE.setUserAttribute(mContext, "Loyalty Opt-in", PrefUtil.getBoolean2(mContext, "pref_user_enrollment", false));

                // The cashback, points, slice and free-item balances all come from
                // Util.getLoyaltyDetails. A null result throws here and is caught, so none of the
                // balances are sent.
                mMoE.setUserAttribute(mContext, "Cashback Points Balance", mLoyalty.cashBackPoints);

                mMoE.setUserAttribute(mContext, "POTP Points Balance", mLoyalty.points);

                mMoE.setUserAttribute(mContext, "POTP Slice Balance", mLoyalty.freeSlices);

                mMoE.setUserAttribute(mContext, "POTP Free Pizzas Balance", mLoyalty.freeItems);
                // TotalPoints takes the caller's totalPointBalance argument, not a value from the
                // loyalty details.
                mMoE.setUserAttribute(mContext, "TotalPoints", totalPointBalance);
            }
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }

    }

    //endregion

    //region Cart and Product Event Tracking
    public static void addAttributes(Context context, HashMap<String, String> mMap) {
        // Sends each map entry as a user attribute, using the key as the attribute name. There is
        // no try/catch, so a null map or a failing SDK call reaches the caller.
        for (Map.Entry<String, String> entry : mMap.entrySet()) {
            MoEAnalyticsHelper mMoE = MoEAnalyticsHelper.INSTANCE;
            mMoE.setUserAttribute(context, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns one product ID per flattened cart entry. For example, a grouped product with two
     * sub-products followed by a single product gives three IDs. If any entry has a null product,
     * the whole result becomes an empty array.
     */
    public static JSONArray getProductIds(ArrayList<ServerCartItem.Product> products) {
        try {
            ArrayList<String> prodIds = new ArrayList<>();
            for (ServerCartItem.Product prod : products)
                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {
                        prodIds.add(sProd.product.id);
                    }
                } else
                    prodIds.add(prod.product.id);

            // Wrapping the list in a JSONArray turns it into a JSON array of strings, so the
            // result can be sent as one attribute value.
            return new JSONArray(prodIds);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }

    }

    /**
     * Flattens the cart in the same order as getProductIds, so the type at each index belongs to
     * the product ID at the same index.
     */
    public static JSONArray getProductTypes(ArrayList<ServerCartItem.Product> products) {
        try {
            ArrayList<String> prodTypes = new ArrayList<>();
            for (ServerCartItem.Product prod : products)
                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {
                        prodTypes.add(sProd.productType);
                    }
                } else
                    prodTypes.add(prod.productType);

            return new JSONArray(prodTypes);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }

    }

    /**
     * Adds an empty string when a crust is missing, so the array keeps the same length and order
     * as the product ID and type arrays.
     */
    public static JSONArray getCrustNames(ArrayList<ServerCartItem.Product> products) {
        try {
            ArrayList<String> crustNames = new ArrayList<>();
            for (ServerCartItem.Product prod : products)
                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {
                        if (sProd.crust != null)
                            crustNames.add(sProd.crust.name);
                        else
                            crustNames.add("");
                    }
                } else {
                    if (prod.crust != null)
                        crustNames.add(prod.crust.name);
                    else
                        crustNames.add("");
                }
            return new JSONArray(crustNames);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }

    }

    /**
     * Entries with no product or an empty image URL are skipped, not padded. This array can
     * therefore be shorter than the ID array, and its indexes may not match.
     */
    public static JSONArray getProductImageUrls(ArrayList<ServerCartItem.Product> products, Context context) {
        try {
            ArrayList<String> imageUrls = new ArrayList<>();
            for (ServerCartItem.Product prod : products)
                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {
                        if (sProd.product != null && !StringUtils.isEmptyOr(sProd.product.imageUrl))
                            imageUrls.add(Util.resolveCdnUrl(sProd.product.imageUrl, context));
                    }
                } else {
                    if (prod.product != null && !StringUtils.isEmptyOr(prod.product.imageUrl))
                        imageUrls.add(Util.resolveCdnUrl(prod.product.imageUrl, context));
                }


            return new JSONArray(imageUrls);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }

    }

    /**
     * Gives one boolean per flattened product, true when any added topping is named "Extra
     * Cheese", ignoring case. Replaced toppings are not checked, and a null topping name throws,
     * which empties the whole result.
     */
    public static JSONArray getExtraCheeseFlags(ArrayList<ServerCartItem.Product> products) {
        try {
            ArrayList<Boolean> mapOfFlags = new ArrayList<>();
            for (ServerCartItem.Product prod : products)
                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {
                        // An absent or empty add-on list counts as false, which keeps one flag per
                        // product.
                        if (sProd.addTopngs != null && sProd.addTopngs.size() > 0) {
                            boolean ifExtraCheese = false;
                            for (ServerCartItem.Items item : sProd.addTopngs)
                                if (item.name.equalsIgnoreCase("Extra Cheese")) {
                                    ifExtraCheese = true;
                                    break;
                                }

                            mapOfFlags.add(ifExtraCheese);
                        } else
                            mapOfFlags.add(false);
                    }
                } else {
                    if (prod.addTopngs != null && prod.addTopngs.size() > 0) {
                        boolean ifExtraCheese = false;
                        for (ServerCartItem.Items item : prod.addTopngs)
                            if (item.name.equalsIgnoreCase("Extra Cheese")) {
                                ifExtraCheese = true;
                                break;
                            }

                        mapOfFlags.add(ifExtraCheese);
                    } else
                        mapOfFlags.add(false);
                }

            return new JSONArray(mapOfFlags);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }

    }

    /**
     * Parses each non-empty discounted price as a float, so "199.50" becomes 199.5. Empty prices
     * are skipped and not padded. Text that is not a number throws NumberFormatException, and the
     * whole result becomes an empty array.
     */
    public static JSONArray getDiscountedPrices(ArrayList<ServerCartItem.Product> products) {
        try {
            ArrayList<Float> prices = new ArrayList<>();
            for (ServerCartItem.Product prod : products)
                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {
                        if (!StringUtils.isEmptyOr(sProd.totalPriceAfterDiscount))
                            prices.add(Float.parseFloat(sProd.totalPriceAfterDiscount));
                    }
                } else {
                    if (!StringUtils.isEmptyOr(prod.totalPriceAfterDiscount))
                        prices.add(Float.parseFloat(prod.totalPriceAfterDiscount));
                }

            return new JSONArray(prices);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }

    }

    /**
     * An empty string stands in for a missing size, so indexes stay aligned with the product ID
     * array.
     */
    public static JSONArray getSizeNames(ArrayList<ServerCartItem.Product> products) {
        try {
            ArrayList<String> sizeNames = new ArrayList<>();
            for (ServerCartItem.Product prod : products)
                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {
                        if (sProd.size != null)
                            sizeNames.add(sProd.size.name);
                        else
                            sizeNames.add("");
                    }
                } else {
                    if (prod.size != null)
                        sizeNames.add(prod.size.name);
                    else
                        sizeNames.add("");
                }
            return new JSONArray(sizeNames);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }

    }

    /**
     * Builds a nested array with one inner list per flattened product, holding the IDs of added
     * and then replaced toppings whose food type is "NON_VEG", ignoring case. A product with one
     * non-veg add-on and no toppings to replace gives a list with one ID.
     */
    public static JSONArray getNonVegToppingIds(ArrayList<ServerCartItem.Product> products) {
        try {
            ArrayList<ArrayList<String>> ids = new ArrayList<>();
            for (ServerCartItem.Product prod : products) {

                // A fresh list is created for each outer product but is filled only in the
                // non-grouped branch. Grouped sub-products each get their own list below.
                ArrayList<String> toppingIds = new ArrayList<>();
                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {

                        ArrayList<String> sToppingIds = new ArrayList<>();
                        if (sProd.addTopngs != null && sProd.addTopngs.size() > 0) {
                            for (ServerCartItem.Items item : sProd.addTopngs)
                                if (item.foodType.equalsIgnoreCase("NON_VEG"))
                                    sToppingIds.add(item.id);
                        }

                        if (sProd.repTopngs != null && sProd.repTopngs.size() > 0) {
                            for (ServerCartItem.Items item : sProd.repTopngs)
                                if (item.foodType.equalsIgnoreCase("NON_VEG"))
                                    sToppingIds.add(item.id);
                        }

                        // "0" is added only when both topping lists are null. Non-null lists with
                        // no non-veg entries leave the inner list empty.
                        if (sProd.addTopngs == null && sProd.repTopngs == null)
                            sToppingIds.add("0");

                        ids.add(sToppingIds);
                    }
                } else {
                    if (prod.addTopngs != null && prod.addTopngs.size() > 0) {
                        for (ServerCartItem.Items item : prod.addTopngs)
                            if (item.foodType.equalsIgnoreCase("NON_VEG"))
                                toppingIds.add(item.id);
                    }

                    if (prod.repTopngs != null && prod.repTopngs.size() > 0) {
                        for (ServerCartItem.Items item : prod.repTopngs)
                            if (item.foodType.equalsIgnoreCase("NON_VEG"))
                                toppingIds.add(item.id);
                    }

                    // Same "0" rule for a single product. Because of this, "0" and an empty inner
                    // list mean different things to whoever reads the event.
                    if (prod.addTopngs == null && prod.repTopngs == null)
                        toppingIds.add("0");

                    ids.add(toppingIds);
                }
            }

            return new JSONArray(ids);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }

    }

    /**
     * Mirrors getNonVegToppingIds with topping names, so the two nested arrays line up entry by
     * entry. The placeholder here is "" instead of "0".
     */
    public static JSONArray getNonVegToppingNames(ArrayList<ServerCartItem.Product> products) {
        try {
            ArrayList<ArrayList<String>> names = new ArrayList<>();
            for (ServerCartItem.Product prod : products) {

                ArrayList<String> toppingNames = new ArrayList<>();
                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {
                        ArrayList<String> sToppingNames = new ArrayList<>();
                        if (sProd.addTopngs != null && sProd.addTopngs.size() > 0) {
                            for (ServerCartItem.Items item : sProd.addTopngs)
                                if (item.foodType.equalsIgnoreCase("NON_VEG"))
                                    sToppingNames.add(item.name);
                        }

                        if (sProd.repTopngs != null && sProd.repTopngs.size() > 0) {
                            for (ServerCartItem.Items item : sProd.repTopngs)
                                if (item.foodType.equalsIgnoreCase("NON_VEG"))
                                    sToppingNames.add(item.name);
                        }

                        // The empty-string placeholder appears only when both lists are null, the
                        // same condition as the "0" in the ID version.
                        if (sProd.addTopngs == null && sProd.repTopngs == null)
                            sToppingNames.add("");


                        names.add(sToppingNames);
                    }
                } else {
                    if (prod.addTopngs != null && prod.addTopngs.size() > 0) {
                        for (ServerCartItem.Items item : prod.addTopngs)
                            if (item.foodType.equalsIgnoreCase("NON_VEG"))
                                toppingNames.add(item.name);
                    }

                    if (prod.repTopngs != null && prod.repTopngs.size() > 0) {
                        for (ServerCartItem.Items item : prod.repTopngs)
                            if (item.foodType.equalsIgnoreCase("NON_VEG"))
                                toppingNames.add(item.name);
                    }

                    if (prod.addTopngs == null && prod.repTopngs == null)
                        toppingNames.add("");


                    names.add(toppingNames);
                }
            }

            return new JSONArray(names);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }

    }

    /**
     * Lists product names in the same flattened order as getProductIds. A null product on any
     * entry empties the whole result.
     */
    public static JSONArray getProductNames(ArrayList<ServerCartItem.Product> products) {
        try {
            ArrayList<String> names = new ArrayList<>();
            for (ServerCartItem.Product prod : products)
                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {
                        names.add(sProd.product.name);
                    }
                } else
                    names.add(prod.product.name);


            return new JSONArray(names);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }
    }

    /**
     * Same structure as getNonVegToppingIds, but it keeps food type "VEG". equalsIgnoreCase checks
     * the whole string, so "NON_VEG" items are not matched.
     */
    public static JSONArray getVegToppingIds(ArrayList<ServerCartItem.Product> products) {
        try {
            ArrayList<ArrayList<String>> ids = new ArrayList<>();
            for (ServerCartItem.Product prod : products) {

                ArrayList<String> toppingIds = new ArrayList<>();
                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {
                        ArrayList<String> sToppingIds = new ArrayList<>();
                        if (sProd.addTopngs != null && sProd.addTopngs.size() > 0) {
                            for (ServerCartItem.Items item : sProd.addTopngs)
                                if (item.foodType.equalsIgnoreCase("VEG"))
                                    sToppingIds.add(item.id);
                        }

                        if (sProd.repTopngs != null && sProd.repTopngs.size() > 0) {
                            for (ServerCartItem.Items item : sProd.repTopngs)
                                if (item.foodType.equalsIgnoreCase("VEG"))
                                    sToppingIds.add(item.id);
                        }

                        // "0" marks a sub-product that has neither topping list at all.
                        if (sProd.addTopngs == null && sProd.repTopngs == null)
                            sToppingIds.add("0");

                        ids.add(sToppingIds);
                    }
                } else {
                    if (prod.addTopngs != null && prod.addTopngs.size() > 0) {
                        for (ServerCartItem.Items item : prod.addTopngs)
                            if (item.foodType.equalsIgnoreCase("VEG"))
                                toppingIds.add(item.id);
                    }

                    if (prod.repTopngs != null && prod.repTopngs.size() > 0) {
                        for (ServerCartItem.Items item : prod.repTopngs)
                            if (item.foodType.equalsIgnoreCase("VEG"))
                                toppingIds.add(item.id);
                    }

                    if (prod.addTopngs == null && prod.repTopngs == null)
                        toppingIds.add("0");

                    ids.add(toppingIds);
                }
            }

            return new JSONArray(ids);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }

    }

    /**
     * Mirrors getVegToppingIds with names and an empty-string placeholder. Here the inner list for
     * a single product is created inside its own branch.
     */
    public static JSONArray getVegToppingNames(ArrayList<ServerCartItem.Product> products) {
        try {
            ArrayList<ArrayList<String>> names = new ArrayList<>();
            for (ServerCartItem.Product prod : products) {

                if (isGroupedProduct(prod)) {
                    for (ServerCartItem.Product sProd : prod.groupableList) {
                        ArrayList<String> sToppingNames = new ArrayList<>();
                        if (sProd.addTopngs != null && sProd.addTopngs.size() > 0) {
                            for (ServerCartItem.Items item : sProd.addTopngs)
                                if (item.foodType.equalsIgnoreCase("VEG"))
                                    sToppingNames.add(item.name);
                        }

                        if (sProd.repTopngs != null && sProd.repTopngs.size() > 0) {
                            for (ServerCartItem.Items item : sProd.repTopngs)
                                if (item.foodType.equalsIgnoreCase("VEG"))
                                    sToppingNames.add(item.name);
                        }

                        if (sProd.addTopngs == null && sProd.repTopngs == null)
                            sToppingNames.add("");

                        names.add(sToppingNames);
                    }
                } else {
                    ArrayList<String> toppingNames = new ArrayList<>();
                    if (prod.addTopngs != null && prod.addTopngs.size() > 0) {
                        for (ServerCartItem.Items item : prod.addTopngs)
                            if (item.foodType.equalsIgnoreCase("VEG"))
                                toppingNames.add(item.name);
                    }

                    if (prod.repTopngs != null && prod.repTopngs.size() > 0) {
                        for (ServerCartItem.Items item : prod.repTopngs)
                            if (item.foodType.equalsIgnoreCase("VEG"))
                                toppingNames.add(item.name);
                    }

                    if (prod.addTopngs == null && prod.repTopngs == null)
                        toppingNames.add("");

                    names.add(toppingNames);
                }
            }

            return new JSONArray(names);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return new JSONArray();
        }

    }

    /**
     * Uses totalToppings when it is present and non-empty, keeping only names that the catalogue
     * lists as type 0. Otherwise it joins the names from addToppings and then replaceToppings
     * through Util.getToppingNames2, without the type filter.
     */
    public static ArrayList getModelToppingNamesType0(MenuItemModel item) {
        if (item.totalToppings != null && item.totalToppings.size() > 0)
            return filterToppingNamesType0(item.totalToppings);
        else {
            ArrayList<String> addEdit = new ArrayList<>();
            if (item.addToppings != null && item.addToppings.size() > 0)
                addEdit.addAll(Util.getToppingNames2(item.addToppings));

            if (item.replaceToppings != null && item.replaceToppings.size() > 0)
                addEdit.addAll(Util.getToppingNames2(item.replaceToppings));

            return addEdit;
        }
    }

    /**
     * The ID version of getModelToppingNamesType0. When totalToppings is present, it returns
     * catalogue IDs for type-0 matches. Otherwise it returns IDs from Util.getToppingIds2 for
     * added and then replaced toppings.
     */
    public static ArrayList getModelToppingIdsType0(MenuItemModel item) {
        if (item.totalToppings != null && item.totalToppings.size() > 0)
            return filterToppingIdsType0(item.totalToppings);
        else {
            ArrayList<String> addReplace = new ArrayList<>();
            if (item.addToppings != null && item.addToppings.size() > 0)
                addReplace.addAll(Util.getToppingIds2(item.addToppings));

            if (item.replaceToppings != null && item.replaceToppings.size() > 0)
                addReplace.addAll(Util.getToppingIds2(item.replaceToppings));

            return addReplace;
        }
    }

    /**
     * The same fallback shape as the type-0 version, filtering totalToppings by catalogue type 1
     * and otherwise using Util.getToppingNames.
     */
    public static ArrayList getModelToppingNamesType1(MenuItemModel item) {
        if (item.totalToppings != null && item.totalToppings.size() > 0)
            return filterToppingNamesType1(item.totalToppings);
        else {
            ArrayList<String> addEdit = new ArrayList<>();
            if (item.addToppings != null && item.addToppings.size() > 0)
                addEdit.addAll(Util.getToppingNames(item.addToppings));

            if (item.replaceToppings != null && item.replaceToppings.size() > 0)
                addEdit.addAll(Util.getToppingNames(item.replaceToppings));

            return addEdit;
        }
    }

    /**
     * Returns type-1 catalogue IDs for totalToppings when it is present. Otherwise it returns the
     * IDs from Util.getToppingIds for the add and replace lists, in that order.
     */
    public static ArrayList getModelToppingIdsType1(MenuItemModel item) {
        if (item.totalToppings != null && item.totalToppings.size() > 0)
            return filterToppingIdsType1(item.totalToppings);
        else {
            ArrayList<String> addReplace = new ArrayList<>();
            if (item.addToppings != null && item.addToppings.size() > 0)
                addReplace.addAll(Util.getToppingIds(item.addToppings));

            if (item.replaceToppings != null && item.replaceToppings.size() > 0)
                addReplace.addAll(Util.getToppingIds(item.replaceToppings));

            return addReplace;
        }
    }

    /**
     * When totalToppings is non-empty, the model's own list is returned, so changes to the result
     * also change the item. Otherwise a new list holds the added toppings followed by the replaced
     * ones.
     */
    public static ArrayList getModelToppings(MenuItemModel item) {
        if (item.totalToppings != null && item.totalToppings.size() > 0)
            return item.totalToppings;
        else {
            ArrayList<String> addReplace = new ArrayList<>();
            if (item.addToppings != null && item.addToppings.size() > 0)
                addReplace.addAll(item.addToppings);

            if (item.replaceToppings != null && item.replaceToppings.size() > 0)
                addReplace.addAll(item.replaceToppings);

            return addReplace;
        }
    }


    /**
     * Returns "Delivery" when the delivery flag is set. Otherwise it maps the stored order type to
     * a pickup-style label.
     */
    public static String getOrderTypeLabel() {
        String toReturn = "";

        try {
            boolean isDeliveryOn = PrefUtil.getBoolean2(MyApplication.getInstance(), "pref_is_delivery", false);
            if (isDeliveryOn)
                return "Delivery";
            else {
                // The order type defaults to "P". An unknown stored string makes valueOf throw,
                // which is caught, and the method returns "". Enum constants with no case here
                // also leave the result as "".
                switch (DeliveryType.valueOf(PrefUtil.getString2(MyApplication.getInstance(), "order_type", "P"))) {
                    case P:
                        toReturn = "Pickup";
                        break;
                    case DINEIN:
                        toReturn = "Dine-in";
                        break;
                    case CURBSIDE:
                        toReturn = "Drive-N-Pick";
                }
            }
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }


        return toReturn;
    }

    //endregion

    public static boolean isGroupedProduct(ServerCartItem.Product prod) {
        // A product counts as grouped only when its groupable flag is set and its sub-product list
        // is non-empty. A flagged product with an empty list is treated as a single product.
        return prod.groupable && prod.groupableList != null && prod.groupableList.size() > 0;
    }

    /**
     * Keeps each input name that matches, ignoring case, a type-1 topping in the loaded catalogue,
     * and returns the input's own spelling. Input ["Onion"] against a catalogue entry "onion"
     * gives ["Onion"]. If the catalogue is not loaded, the result is empty.
     */
    public static ArrayList filterToppingNamesType1(ArrayList<String> addToppings) {
        ArrayList<String> filteredList = new ArrayList<>();
        ArrayList<BaseToppings> toppingList = new ArrayList<>();

        if (addToppings != null && MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null && MyApplication.getInstance().toppingMap.data.size() > 0) {
            for (BaseToppings item : MyApplication.getInstance().toppingMap.data)
                if (item.type == 1)
                    toppingList.add(item);

            // Every matching catalogue entry adds one result, so a name that appears twice in the
            // type-1 catalogue is added twice.
            for (String topping : addToppings) {
                for (BaseToppings topping1 : toppingList)
                    if (topping.equalsIgnoreCase(topping1.name))
                        filteredList.add(topping);
            }
        }

        return filteredList;
    }

    /**
     * Matches names the same way as filterToppingNamesType1 but returns the matching catalogue
     * entry's toppingId. The result is in input order, and a missing catalogue gives an empty
     * list.
     */
    public static ArrayList filterToppingIdsType1(ArrayList<String> addToppings) {
        ArrayList<String> filteredList = new ArrayList<>();
        ArrayList<BaseToppings> toppingList = new ArrayList<>();

        if (addToppings != null && MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null && MyApplication.getInstance().toppingMap.data.size() > 0) {
            for (BaseToppings item : MyApplication.getInstance().toppingMap.data)
                if (item.type == 1)
                    toppingList.add(item);

            for (String topping : addToppings) {
                for (BaseToppings topping1 : toppingList)
                    if (topping.equalsIgnoreCase(topping1.name))
                        filteredList.add(topping1.toppingId);
            }
        }

        return filteredList;
    }

    /**
     * The type-0 version of filterToppingNamesType1. It returns the matched input names, ignoring
     * case, in input order.
     */
    public static ArrayList filterToppingNamesType0(ArrayList<String> addToppings) {
        ArrayList<String> filteredList = new ArrayList<>();
        ArrayList<BaseToppings> toppingList = new ArrayList<>();

        // Every check must pass before matching starts. A null input, a null catalogue or an empty
        // catalogue returns an empty list without throwing.
        if (addToppings != null && MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null && MyApplication.getInstance().toppingMap.data.size() > 0) {
            for (BaseToppings item : MyApplication.getInstance().toppingMap.data)
                if (item.type == 0)
                    toppingList.add(item);

            for (String topping : addToppings) {
                for (BaseToppings topping1 : toppingList)
                    if (topping.equalsIgnoreCase(topping1.name))
                        filteredList.add(topping);
            }
        }

        return filteredList;
    }

    /**
     * The type-0 version of filterToppingIdsType1. It turns matched names into catalogue topping
     * IDs, one per matching catalogue entry.
     */
    public static ArrayList filterToppingIdsType0(ArrayList<String> addToppings) {
        ArrayList<String> filteredList = new ArrayList<>();
        ArrayList<BaseToppings> toppingList = new ArrayList<>();

        if (addToppings != null && MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null && MyApplication.getInstance().toppingMap.data.size() > 0) {
            for (BaseToppings item : MyApplication.getInstance().toppingMap.data)
                if (item.type == 0)
                    toppingList.add(item);

            for (String topping : addToppings) {
                for (BaseToppings topping1 : toppingList)
                    if (topping.equalsIgnoreCase(topping1.name))
                        filteredList.add(topping1.toppingId);
            }
        }

        return filteredList;
    }
}
