/*
 * Builds Firebase Analytics events for menu, promotion, cart, checkout and purchase activity. It
 * offers two kinds of loggers: simple ones that copy a Map into a Bundle of strings, and richer
 * ones that assemble event bundles themselves. The richer loggers fill optional parameters only
 * when they are non-empty and add a common set of context dimensions: login state, store ids, the
 * saved-address flag, order type, language and a timestamp. These values come from PrefUtil
 * preferences and the MyApplication singleton before the bundle is passed to
 * FirebaseAnalytics.logEvent. Per-item data travel as nested bundles, either one "items" bundle or
 * a Parcelable list under "items" or "promotions", and buildProductBundle and calculatePrice
 * supply these for logPurchaseEvent and logProductImpressions. The loggers catch Exception, so bad
 * input drops the event instead of reaching the caller, and logProductImpressions also removes the
 * items it reports from the caller's set.
 */
package com.Bralenor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.Bralenor.MyApplication;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.utils.event.EventBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static and the class keeps no state of its own besides TAG, so each call reads
 * the shared MyApplication fields and preferences as they are at that moment.
 */
public class AnalyticsLogger {
    /**
     * Tag that every catch block in this class, except the one in logOfflineMessage, passes with
     * the exception message to the error log.
     */
    private final static String TAG = "p";

    //check whether the selected address is one of the saved addresses

    public static boolean hasSavedAddress() {
        // The result is true only when the "address_id" preference matches, ignoring case, the
        // address_id of some entry in MyApplication's savedAddresses list. A null or empty list,
        // or an empty or unset preference, gives false. The banner, promotion, item, impression,
        // checkout and purchase loggers use it for their cd57 flag.
        boolean hasAddress = false;
        try {
            if (MyApplication.getInstance().savedAddresses != null && MyApplication.getInstance().savedAddresses.size() > 0) {
                // The empty-string default stands for "no address selected" and skips the scan.
                // The preference is read again on every loop pass instead of being held in a local
                // variable.
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(MyApplication.getInstance(), "address_id", ""))) {
                    for (int i = 0; i < MyApplication.getInstance().savedAddresses.size(); i++) {
                        // A saved address whose address_id is null throws a NullPointerException
                        // here, and the catch below then yields false.
                        if (MyApplication.getInstance().savedAddresses.get(i).address_id.equalsIgnoreCase(PrefUtil.getString2(MyApplication.getInstance(), "address_id", ""))) {
                            hasAddress = true;
                            return hasAddress;
                        }
                    }
                }
            }
            return hasAddress;
        } catch (Exception e) {
            // Any exception is logged and the method falls through to return false, so callers
            // never see a failure, only a "false" cd57.
            DominosLog.logError(TAG, e.getMessage());

        }
        return hasAddress;
    }


    /**
     * Writes the personalization dimensions cd80 and cd79 into the bundle it is given. Within this
     * class, only logItemActionEvent calls it, so those keys appear only on item action events.
     */
    private static void addPersonalizationDimensions(Context context, Bundle mAnalytics) {
        try {

        // cd80 is written only while MyApplication reports a cart sync in progress; otherwise the
        // key is absent. The unset is_personalized_menu_serve flag defaults to false and gives
        // "Failed".
        if (MyApplication.getInstance().isCartSyncing) {
            if (PrefUtil.getBoolean2(context, "is_personalized_menu_serve", false)) {
                mAnalytics.putString("cd80", "Successful");
            } else {
                mAnalytics.putString("cd80", "Failed");
            }
        }
        // cd79 copies the stored is_personalized_eligible string unchanged, for example "Eligible"
        // stays "Eligible". An unset or empty preference becomes "Not Eligible", so the key is
        // always present unless an exception interrupts.
        if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "is_personalized_eligible", ""))) {
            mAnalytics.putString("cd79", PrefUtil.getString2(context, "is_personalized_eligible", ""));
        } else {
            mAnalytics.putString("cd79", "Not Eligible");
        }
        } catch (Exception e) {
            // An exception leaves whatever keys were already written. The caller's bundle is still
            // logged because the error does not propagate.
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Returns a new item bundle built from loose string fields and leaves it to the caller to
     * attach. Each field is added only when non-empty, while currency is always "LKR", and
     * dimension16 is added only when isIrctc is set.
     */
    public static Bundle buildItemBundle(Context context, String itemid, String itemName, String foodType,
                                         String itemlist, String itemBarnd, String itemVariant, String price,
                                         String quantity, String crustname,
                                         String dimension14, String dimension12, boolean isIrctc) {
        Bundle mParam = new Bundle();
        if (!StringUtils.isNullOrEmpty(itemid)) {
            mParam.putString(FirebaseAnalytics.Param.ITEM_ID, itemid);
        }
        if (!StringUtils.isNullOrEmpty(itemName)) {
            mParam.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        }

        // Only the exact value "1" maps to "non_veg". Any other non-empty value, for example "0"
        // or "2", maps to "veg", and a null or empty foodType leaves item_category out.
        if (!StringUtils.isNullOrEmpty(foodType)) {
            if (!foodType.equals("1")) {
                mParam.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "veg");
            } else {
                mParam.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "non_veg");
            }
        }

        if (!StringUtils.isNullOrEmpty(itemlist)) {
            // The position is stored as a string under "index", unlike logProductImpressions and
            // logPromotionEvent, which store it as a long.
            mParam.putString("index", itemlist);
        }

        if (!StringUtils.isNullOrEmpty(itemBarnd)) {
            mParam.putString(FirebaseAnalytics.Param.ITEM_BRAND, itemBarnd);
        }

        if (!StringUtils.isNullOrEmpty(itemVariant)) {
            mParam.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant);
        }

        if (!StringUtils.isNullOrEmpty(price)) {
            mParam.putString(FirebaseAnalytics.Param.PRICE, price);
        }
        if (!StringUtils.isNullOrEmpty(quantity)) {
            mParam.putString(FirebaseAnalytics.Param.QUANTITY, quantity);
        }

        // Currency is fixed to the ISO code "LKR" for every item, whatever the other arguments
        // are.
        mParam.putString("currency", "LKR");

        if (!StringUtils.isNullOrEmpty(crustname)) {
            mParam.putString("dimension2", crustname);
        }

        if (!StringUtils.isNullOrEmpty(dimension14)) {
            mParam.putString("dimension14", dimension14);
        }

        if (!StringUtils.isNullOrEmpty(dimension12)) {
            mParam.putString("dimension12", dimension12);
        }

        // dimension16 does not come from any argument: it is "Yes" when the irctc_store_id
        // preference is non-empty and "No" otherwise. It is only written when isIrctc is true.
        if (isIrctc) {
            if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                mParam.putString("dimension16", "Yes");
            } else {
                mParam.putString("dimension16", "No");
            }
        }
        return mParam;
    }

    /**
     * Builds one product bundle per order line for logPurchaseEvent. Optional strings are added
     * only when non-empty, but the three boolean flags always produce "Yes"/"No" values, so
     * dimension12, dimension14 and dimension16 are present on every product bundle.
     */
    public static Bundle buildProductBundle(Context context, String productid, String productName, String category,
                                            String brand, String productVariant, String price,
                                            String qty, String selectedCrustName, String couponCode, boolean isHrnnItem, boolean isAddedFromOrderAgain, boolean isRecommendedItem) {

        Bundle mParam = new Bundle();

        if (!StringUtils.isNullOrEmpty(productid)) {
            mParam.putString("item_id", productid);
        }
        if (!StringUtils.isNullOrEmpty(productName)) {
            mParam.putString("item_name", productName);
        }
        if (!StringUtils.isNullOrEmpty(category)) {
            // The category is lower-cased with the default locale, for example "NonVeg" becomes
            // "nonveg"; other string fields are kept as given.
            mParam.putString("item_category", category.toLowerCase());
        }
        // When a coupon is passed, it is copied onto every product bundle as well as onto the
        // outer purchase event.
        if (!StringUtils.isNullOrEmpty(couponCode)) {
            mParam.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        }

        if (!StringUtils.isNullOrEmpty(brand)) {
            mParam.putString(FirebaseAnalytics.Param.ITEM_BRAND, brand);
        }
        if (!StringUtils.isNullOrEmpty(productVariant)) {
            mParam.putString("item_variant", productVariant);
        }
        if (!StringUtils.isNullOrEmpty(price)) {
            mParam.putString(FirebaseAnalytics.Param.PRICE, price);
        }
        if (!StringUtils.isNullOrEmpty(qty)) {
            mParam.putString(FirebaseAnalytics.Param.QUANTITY, qty);
        }
        if (!StringUtils.isNullOrEmpty(selectedCrustName)) {
            mParam.putString("dimension2", selectedCrustName);
        }
        // Example: with isAddedFromOrderAgain true, isHrnnItem false and isRecommendedItem false,
        // the bundle gets dimension12 "Yes", dimension14 "No" and dimension16 "No".
        if (isAddedFromOrderAgain) {
            mParam.putString("dimension12", "Yes");
        } else {
            mParam.putString("dimension12", "No");
        }

        if (isHrnnItem) {
            mParam.putString("dimension14", "Yes");
        } else {
            mParam.putString("dimension14", "No");
        }
        if (isRecommendedItem) {
            mParam.putString("dimension16", "Yes");
        } else {
            mParam.putString("dimension16", "No");
        }

        return mParam;
    }

    /**
     * Gives the whole-number price reported for a menu item in product impressions. Example: a
     * base price "299.50", two added toppings at 40 and 60, and a swap from a 50 topping to a 70
     * topping of a different type give 299.5 + 20 + 100 = 419.5, which is returned as 419.
     */
    private static int calculatePrice(MenuItemModel menuItemsBase, boolean isChecked) {
        // The base price is the crust and size price for the item's default crust and size ids,
        // returned as a string and parsed as a float. A null or non-numeric string throws here.
        // The exception reaches logProductImpressions' catch and drops the whole impressions
        // event.
        float totalPrice = Float.parseFloat(menuItemsBase.getPriceForCrust(menuItemsBase.defaultselectedCrustId, menuItemsBase.defaultselectedSizeId));
        // When isChecked is false, topping lists are ignored and only the truncated base price is
        // returned.
        if (isChecked) {
            // Topping adjustments need the global topping catalogue in MyApplication. If it or its
            // data list is null, the base price alone is used even for checked items.
            if (MyApplication.getInstance().toppingMap != null) {
                if (MyApplication.getInstance().toppingMap.data != null) {
                    float add_top_price = 0;
                    if (menuItemsBase.addToppings != null && !menuItemsBase.addToppings.isEmpty()) {
                        //adding toppingsPrice to total amount
                        for (BaseToppings addtop : MyApplication.getInstance().toppingMap.data) {
                            for (String selected : menuItemsBase.addToppings) {
                                if (selected.equalsIgnoreCase(addtop.toppingId)) {
                                    // A topping id listed twice in addToppings is counted twice.
                                    add_top_price = add_top_price + Float.parseFloat(addtop.getPriceBySize(menuItemsBase.defaultselectedSizeId));
                                }
                            }
                        }
                    }
                    // Only the first entry of deleteToppings and the first entry of
                    // replaceToppings take part in the swap; further entries have no effect on the
                    // price.
                    if (menuItemsBase.deleteToppings != null && !menuItemsBase.deleteToppings.isEmpty()) {
                        BaseToppings deleted_top = null;
                        BaseToppings selected_top = null;
                        for (BaseToppings top : MyApplication.getInstance().toppingMap.data) {
                            // Scanning the whole catalogue means a later entry with the same id
                            // replaces an earlier match, so the last matching catalogue entry is
                            // used.
                            if (top.toppingId.equalsIgnoreCase(menuItemsBase.deleteToppings.get(0))) {
                                deleted_top = top;
                            }
                            if (menuItemsBase.replaceToppings != null && !menuItemsBase.replaceToppings.isEmpty() && top.toppingId.equalsIgnoreCase(menuItemsBase.replaceToppings.get(0))) {
                                selected_top = top;
                            }
                        }
                        // The swap changes the price only when both toppings are found and their
                        // type values differ. Example: deleting a 50 topping for a 70 topping adds
                        // 20, and deleting it for a 40 topping subtracts 10. A same-type swap
                        // leaves the price unchanged.
                        if (deleted_top != null) {
                            if (selected_top != null) {
                                if (deleted_top.type != selected_top.type) {
                                    totalPrice = totalPrice + (Float.parseFloat(selected_top.getPriceBySize(menuItemsBase.defaultselectedSizeId)) - Float.valueOf(deleted_top.getPriceBySize(menuItemsBase.defaultselectedSizeId)));
                                }
                            }
                        }
                    }
                    // The added-topping total is applied after the swap adjustment. Both only run
                    // when the catalogue is present.
                    totalPrice = totalPrice + add_top_price;

                }
            }
        }

        // The cast truncates toward zero, so 419.75 becomes 419 and the fraction is never
        // reported.
        return (int) totalPrice;
    }


    /**
     * Sets cd112 to "Recommended" or "Normal" from the flag. logItemActionEvent calls it only for
     * add-to-cart events on its listed screens.
     */
    private static void addRecommendationDimension(Bundle params,boolean isRecommendedItem) {
        try {
          if(isRecommendedItem){
              params.putString("cd112", "Recommended");
          }else{
              params.putString("cd112", "Normal");
          }
        }catch (Exception e){
            // The catch also writes "Normal", so cd112 is present even if the first put fails.
            params.putString("cd112", "Normal");
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Writes cd58 from the stored order settings. Every bundle-building logger except
     * logBannerImpression's peers without it uses this helper, so order type travels with nearly
     * every rich event.
     */
    private static void addOrderTypeDimension(Context context, Bundle params) {
        try {
            // When the pref_is_delivery flag is set, cd58 is "None" and order_type is not read at
            // all.
            if (PrefUtil.getBoolean2(context, "pref_is_delivery", false)) {
                params.putString("cd58", "None");
            }else{
                // valueOf needs the exact, case-sensitive constant name. An empty or unknown
                // string throws IllegalArgumentException and reaches the catch. A DeliveryType
                // constant other than the three handled cases leaves cd58 unset.
                switch (DeliveryType.valueOf(PrefUtil.getString2(context, "order_type", ""))) {
                    case P:
                        params.putString("cd58", "Takeaway");
                        break;
                    case DINEIN:
                        params.putString("cd58", "Dine-in");
                        break;
                    case CURBSIDE:
                        params.putString("cd58", "Takeaway - Curbside");
                        break;
                }
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            // An empty or unrecognised order_type is reported as "None".
            params.putString("cd58", "None");
        }
    }

    /**
     * Writes cd83 from the selected_language_code preference, which defaults to "en".
     */
    private static void addLanguageDimension(Context context, Bundle params) {
        try {
            // The comparison ignores case, so "EN" also gives "English". Any other code, for
            // example "ta", is reported as "Hindi".
            if (PrefUtil.getString2(context, "selected_language_code", "en").equalsIgnoreCase("en")) {
                params.putString("cd83", "English");
            } else {
                params.putString("cd83", "Hindi");
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            // On failure, the dimension falls back to "English", so cd83 is always present after
            // this helper.
            params.putString("cd83", "English");
        }
    }


    /**
     * Turns every map entry into a string parameter using toString, for example {"qty": 2} becomes
     * "qty" = "2", then logs the event under eventname. A null map or a null value throws inside
     * the try, so nothing is logged and only the error message is recorded.
     */
    public static void logCustomEvent(Context context, String eventname, Map<String, Object> json) {
        // A null context makes the call a silent no-op; nothing is logged and no error is
        // recorded.
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle params = new Bundle();
                for (Map.Entry<String, Object> entry : json.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Values lose their type here: numbers and booleans reach Firebase as their
                    // string forms.
                    params.putString(key, value.toString());
                }
                mFirebaseAnalytics.logEvent(eventname, params);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Logs a banner click as one promotion bundle inside a "promotions" list, plus the shared
     * context dimensions. The event is logged under the caller's event name, while the "event"
     * parameter inside the bundle is fixed to "bannerClick".
     */
    public static void logBannerClick(Context context, String event, String itemId,
                                      String index, String promoName, String positionType, String bannerId,
                                      String eventCategory, String eventAction) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                ArrayList<Parcelable> mPromotionsList = new ArrayList<Parcelable>();
                Bundle mParam2 = new Bundle();
                mParam2.putString("item_id", itemId);

                // With a non-empty positionType, the name is promoName and the position is
                // positionType with spaces removed followed by index, for example "Top Banner" and
                // "2" give "TopBanner2". Otherwise the name is "TBC-" plus bannerId and the
                // position is "Vertical" plus index, for example "Vertical3".
                if (!StringUtils.isNullOrEmpty(positionType)) {
                    mParam2.putString("item_name", promoName);
                    mParam2.putString("position", positionType.replace(" ", "") + index);
                } else {
                    mParam2.putString("item_name", "TBC-" + bannerId);
                    mParam2.putString("position", "Vertical" + index);
                }

                mPromotionsList.add(mParam2);
                Bundle mAnalytics = new Bundle();

                mAnalytics.putString("event", "bannerClick");
                mAnalytics.putParcelableArrayList("promotions", mPromotionsList);
                // cd3 is written here even when eventCategory is null or empty. The later
                // non-empty check only writes the same value again.
                mAnalytics.putString("cd3", eventCategory);
                // The eventCategory and eventAction keys carry fixed texts; the caller's
                // eventCategory and eventAction go to cd3 and cd30 instead.
                mAnalytics.putString("eventCategory", "Ecommerce");
                mAnalytics.putString("eventAction", "Promotion Click");

                // User type comes from the is_login preference, which defaults to false and gives
                // "guest".
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    mAnalytics.putString("user_type", "loggedIn");
                } else {
                    mAnalytics.putString("user_type", "guest");
                }
                // The timestamp is the current time in milliseconds since the epoch, stored as a
                // decimal string.
                mAnalytics.putString("Time Stamp", "" + (Calendar.getInstance().getTimeInMillis()));
                // cd48 takes the store id held in memory by MyApplication. cd55 below reads the
                // pref_store_id preference and is added only when that is non-empty.
                mAnalytics.putString("cd48", MyApplication.getInstance().currentStoreId);

                if (!StringUtils.isNullOrEmpty(eventCategory)) {
                    mAnalytics.putString("cd3", eventCategory);
                }
                if (!StringUtils.isNullOrEmpty(eventAction)) {
                    mAnalytics.putString("cd30", eventAction);
                }

                if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    mAnalytics.putString("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                // cd57 is the text "true" or "false" rather than a boolean, following
                // hasSavedAddress.
                if (hasSavedAddress()) {
                    mAnalytics.putString("cd57", "true");
                } else {
                    mAnalytics.putString("cd57", "false");
                }
                // Both helpers catch their own exceptions and write fallback values, so a bad
                // stored order type or language never stops the event.
                addOrderTypeDimension(context, mAnalytics);
                addLanguageDimension(context, mAnalytics);
                mAnalytics.putString("content_type", "Internal Promotions");
                // The top-level item_id is always the fixed value "PROMO_1234". The caller's
                // itemId appears only inside the promotion bundle.
                mAnalytics.putString("item_id", "PROMO_1234");
                mFirebaseAnalytics.logEvent(event, mAnalytics);

            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }


    /**
     * Builds the same promotion bundle as logBannerClick, with "event" set to "bannerImpressions"
     * and action "Promotion Impressions". Unlike the click, it writes cd3 only when eventCategory
     * is non-empty and adds no content_type or top-level item_id.
     */
    public static void logBannerImpression(Context context, String event, String itemId,
                                           String index, String promoName, String positionType, String bannerId,
                                           String eventCategory, String eventAction) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                ArrayList<Parcelable> mPromotionsList = new ArrayList<Parcelable>();
                Bundle mParam2 = new Bundle();

                mParam2.putString("item_id", itemId);
                // Follows the same position rule as logBannerClick, for example positionType "Hero
                // Slot" with index "1" gives "HeroSlot1", and no positionType gives "Vertical1".
                if (!StringUtils.isNullOrEmpty(positionType)) {
                    mParam2.putString("item_name", promoName);
                    mParam2.putString("position", positionType.replace(" ", "") + index);
                } else {
                    mParam2.putString("item_name", "TBC-" + bannerId);
                    mParam2.putString("position", "Vertical" + index);

                }
                mPromotionsList.add(mParam2);
                Bundle mAnalytics = new Bundle();
                mAnalytics.putParcelableArrayList("promotions", mPromotionsList);
                mAnalytics.putString("event", "bannerImpressions");
                mAnalytics.putString("eventCategory", "Ecommerce");
                mAnalytics.putString("eventAction", "Promotion Impressions");

                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    mAnalytics.putString("user_type", "loggedIn");
                } else {
                    mAnalytics.putString("user_type", "guest");
                }

                if (!StringUtils.isNullOrEmpty(eventCategory)) {
                    mAnalytics.putString("cd3", eventCategory);
                }
                if (!StringUtils.isNullOrEmpty(eventAction)) {
                    mAnalytics.putString("cd30", eventAction);
                }
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    mAnalytics.putString("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (hasSavedAddress()) {
                    mAnalytics.putString("cd57", "true");
                } else {
                    mAnalytics.putString("cd57", "false");
                }
                addOrderTypeDimension(context, mAnalytics);
                addLanguageDimension(context, mAnalytics);

                mAnalytics.putString("Time Stamp", "" + (Calendar.getInstance().getTimeInMillis()));
                mAnalytics.putString("cd48", MyApplication.getInstance().currentStoreId);

                mFirebaseAnalytics.logEvent(event, mAnalytics);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Logs a single internal promotion with optional item, name, creative and index fields, plus
     * the shared context dimensions. The caller's name is used both as the "event" parameter and
     * as the logged event name.
     */
    public static void logPromotionEvent(Context context, String name, String eventCategory, String eventLabel, String eventAction, String itemId, String content, String creativeName, String index,
                                         String dimension3, String category) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle mAnalytics = new Bundle();
                if (!StringUtils.isNullOrEmpty(name)) {
                    mAnalytics.putString("event", name);
                }
                Bundle mParam2 = new Bundle();
                ArrayList<Parcelable> mPromotionsList = new ArrayList<Parcelable>();


                if (!StringUtils.isNullOrEmpty(itemId)) {
                    mParam2.putString("item_id", itemId);
                }
                if (!StringUtils.isNullOrEmpty(content)) {
                    mParam2.putString("item_name", content);
                }
                if (!StringUtils.isNullOrEmpty(creativeName)) {
                    mParam2.putString("creative_name", creativeName);
                }
                if (!StringUtils.isNullOrEmpty(index)) {
                    // The index is parsed with Integer.parseInt and stored as a long, for example
                    // "4" becomes 4. A non-numeric value such as "4a" throws
                    // NumberFormatException, and the catch then drops the whole event.
                    mParam2.putLong("index", Integer.parseInt(index));
                }

                mPromotionsList.add(mParam2);
                mAnalytics.putParcelableArrayList("promotions", mPromotionsList);
                mAnalytics.putString("content_type", "Internal Promotions");
                // The top-level item_id is written even when itemId is null or empty, while the
                // promotion bundle above leaves it out in that case.
                mAnalytics.putString("item_id", itemId);

                if (!StringUtils.isNullOrEmpty(eventCategory)) {
                    mAnalytics.putString("eventCategory", eventCategory);
                }
                if (!StringUtils.isNullOrEmpty(eventAction)) {
                    mAnalytics.putString("eventAction", eventAction);
                }
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    mAnalytics.putString("user_type", "loggedIn");
                } else {
                    mAnalytics.putString("user_type", "guest");
                }
                // Here dimension3 feeds cd3 and category feeds cd30, while eventCategory and
                // eventAction keep their own keys.
                if (!StringUtils.isNullOrEmpty(dimension3)) {
                    mAnalytics.putString("cd3", dimension3);
                }
                if (!StringUtils.isNullOrEmpty(category)) {
                    mAnalytics.putString("cd30", category);
                }
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    mAnalytics.putString("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (hasSavedAddress()) {
                    mAnalytics.putString("cd57", "true");
                } else {
                    mAnalytics.putString("cd57", "false");
                }
                addOrderTypeDimension(context, mAnalytics);
                addLanguageDimension(context, mAnalytics);

                mAnalytics.putString("Time Stamp", "" + (Calendar.getInstance().getTimeInMillis()));
                mAnalytics.putString("cd48", MyApplication.getInstance().currentStoreId);

                mFirebaseAnalytics.logEvent(name, mAnalytics);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Logs an item action as one nested "items" bundle inside an outer bundle of list, context,
     * personalization and, for add-to-cart, recommendation dimensions. name and category must not
     * be null, because equalsIgnoreCase is called on them. A null throws inside the try, and the
     * event is dropped.
     */
    public static void logItemActionEvent(Context context, String name, String eventCategory, String eventLabel, String eventAction, String itemId,
                                          String content, String item_category, String index, String brand, String item_variant,
                                          String price, String listName, String quantity, String dimension2,String dimension64,
                                          String itemList,String category,String dimension30,boolean isHrnnPickedCategory,boolean isRecommendedItem) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle mEcommercePayload = new Bundle();

                if (!StringUtils.isNullOrEmpty(itemId)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
                }

                if (!StringUtils.isNullOrEmpty(content)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.ITEM_NAME, content);
                }

                if (!StringUtils.isNullOrEmpty(item_category)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, item_category);
                }
                if (!StringUtils.isNullOrEmpty(index)) {
                    mEcommercePayload.putString("index", index);
                }
                if (!StringUtils.isNullOrEmpty(brand)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.ITEM_BRAND, brand);
                }

                if (!StringUtils.isNullOrEmpty(item_variant)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.ITEM_VARIANT, item_variant);
                }
                if (!StringUtils.isNullOrEmpty(price)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.PRICE, price);
                }
                if (!StringUtils.isNullOrEmpty(quantity)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.QUANTITY, quantity);
                }
                // Currency is fixed to "LKR" on the item, as in buildItemBundle.
                mEcommercePayload.putString("currency", "LKR");//Currency

                if (!StringUtils.isNullOrEmpty(dimension2)) {
                    mEcommercePayload.putString("dimension2", dimension2);
                }
                // Every item event gets dimension16: "Yes" when the irctc_store_id preference is
                // non-empty, otherwise "No".
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    mEcommercePayload.putString("dimension16", "Yes");
                } else {
                    mEcommercePayload.putString("dimension16", "No");
                }
                if (!StringUtils.isNullOrEmpty(dimension64)) {
                    mEcommercePayload.putString("dimension64", dimension64);
                }
                Bundle mParam2 = new Bundle();
                // Only for "Menu Screen" or "Customisation Screen" (any case) with an index that
                // is non-empty and not "-1" does the index also go to dimension89 on the item and
                // cd96 on the outer bundle. In that case cd93 is "HRNN" or "NORMAL" from
                // isHrnnPickedCategory. Example: index "3" on the menu screen sets both
                // dimension89 and cd96 to "3".
                if (category.equalsIgnoreCase("Menu Screen") || category.equalsIgnoreCase("Customisation Screen")) {
                    if (!StringUtils.isNullOrEmpty(index) && !index.equalsIgnoreCase("-1")) {
                        mEcommercePayload.putString("dimension89", index);
                        mParam2.putString("cd96", index);
                        if (isHrnnPickedCategory) {
                            mParam2.putString("cd93", "HRNN");
                        }else{
                            mParam2.putString("cd93", "NORMAL");
                        }
                    }
                }
                // The item goes in as a single nested Bundle under "items", not as a Parcelable
                // list as in the purchase and impression events.
                mParam2.putBundle("items", mEcommercePayload);

                // A non-empty itemList takes precedence over listName; when both are empty,
                // item_list is left out.
                if (!StringUtils.isNullOrEmpty(itemList)) {
                    mParam2.putString("item_list", itemList);
                } else if(!StringUtils.isNullOrEmpty(listName)) {
                    mParam2.putString("item_list", listName);
                }


                // eventCategory and eventAction are written even when null or empty.
                mParam2.putString("eventCategory", eventCategory);
                mParam2.putString("eventAction", eventAction);
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    mParam2.putString("user_type", "loggedIn");
                } else {
                    mParam2.putString("user_type", "guest");
                }
                if (!StringUtils.isNullOrEmpty(category)) {
                    mParam2.putString("cd3", category);
                }
                if (!StringUtils.isNullOrEmpty(dimension30)) {
                    mParam2.putString("cd30", dimension30);
                }
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    mParam2.putString("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (hasSavedAddress()) {
                    mParam2.putString("cd57", "true");
                } else {
                    mParam2.putString("cd57", "false");
                }
                addOrderTypeDimension(context, mParam2);
                addLanguageDimension(context, mParam2);
                // In this class, this is the only logger that adds the cd80/cd79 personalization
                // dimensions.
                addPersonalizationDimensions(context, mParam2);

                // Only an "add_to_cart" event (any case) from the menu, customisation or product
                // search screen gets cd112, cd124 and cd126. cd124 repeats item_category even when
                // that is null.
                if (name.equalsIgnoreCase("add_to_cart") && (category.equalsIgnoreCase("Menu Screen") || category.equalsIgnoreCase("Customisation Screen")
                        || category.equalsIgnoreCase("Product Search Screen"))) {
                    addRecommendationDimension(mParam2,isRecommendedItem);
                    mParam2.putString("cd124", item_category);
                    // cd126 depends on whether MyApplication's menuItemsByCategory holds any
                    // entries, not on the isHrnnPickedCategory argument.
                    if(MyApplication.getInstance().menuItemsByCategory!=null && !MyApplication.getInstance().menuItemsByCategory.isEmpty()){
                        mParam2.putString("cd126","HRNN");
                    }else{
                        mParam2.putString("cd126","Normal");
                    }
                }
                mParam2.putString("Time Stamp", "" + (Calendar.getInstance().getTimeInMillis()));
                mParam2.putString("cd48", MyApplication.getInstance().currentStoreId);
                mFirebaseAnalytics.logEvent(name, mParam2);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Builds the same item and outer bundle layout as logItemActionEvent, but without the
     * screen-position, personalization and add-to-cart dimensions. It adds cd72, cd73 and cd74,
     * and unlike logItemActionEvent a null category is allowed here.
     */
    public static void logItemListEvent(Context context, String name, String eventCategory, String eventLabel, String eventAction, String itemId,
                                        String content, String item_category, String index, String brand, String item_variant,
                                        String price, String listName, String quantity, String dimension2,String dimension64,
                                        String itemList,String category,String dimension30,String dimension73,String dimension74) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle mEcommercePayload = new Bundle();

                if (!StringUtils.isNullOrEmpty(itemId)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
                }

                if (!StringUtils.isNullOrEmpty(content)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.ITEM_NAME, content);
                }

                if (!StringUtils.isNullOrEmpty(item_category)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, item_category);
                }
                if (!StringUtils.isNullOrEmpty(index)) {
                    mEcommercePayload.putString("index", index);
                }
                if (!StringUtils.isNullOrEmpty(brand)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.ITEM_BRAND, brand);
                }

                if (!StringUtils.isNullOrEmpty(item_variant)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.ITEM_VARIANT, item_variant);
                }
                if (!StringUtils.isNullOrEmpty(price)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.PRICE, price);
                }
                if (!StringUtils.isNullOrEmpty(quantity)) {
                    mEcommercePayload.putString(FirebaseAnalytics.Param.QUANTITY, quantity);
                }
                mEcommercePayload.putString("currency", "LKR");//Currency

                if (!StringUtils.isNullOrEmpty(dimension2)) {
                    mEcommercePayload.putString("dimension2", dimension2);
                }
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    mEcommercePayload.putString("dimension16", "Yes");
                } else {
                    mEcommercePayload.putString("dimension16", "No");
                }
                if (!StringUtils.isNullOrEmpty(dimension64)) {
                    mEcommercePayload.putString("dimension64", dimension64);
                }
                Bundle mParam2 = new Bundle();
                // The item is nested as a single Bundle under "items"; no screen check precedes
                // it, so dimension89, cd96 and cd93 never appear on these events.
                mParam2.putBundle("items", mEcommercePayload);

                if (!StringUtils.isNullOrEmpty(itemList)) {
                    mParam2.putString("item_list", itemList);
                } else if(!StringUtils.isNullOrEmpty(listName)) {
                    mParam2.putString("item_list", listName);
                }


                mParam2.putString("eventCategory", eventCategory);
                mParam2.putString("eventAction", eventAction);
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    mParam2.putString("user_type", "loggedIn");
                } else {
                    mParam2.putString("user_type", "guest");
                }
                if (!StringUtils.isNullOrEmpty(category)) {
                    mParam2.putString("cd3", category);
                }
                if (!StringUtils.isNullOrEmpty(dimension30)) {
                    mParam2.putString("cd30", dimension30);
                }
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    mParam2.putString("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (hasSavedAddress()) {
                    mParam2.putString("cd57", "true");
                } else {
                    mParam2.putString("cd57", "false");
                }
                addOrderTypeDimension(context, mParam2);
                addLanguageDimension(context, mParam2);

                mParam2.putString("Time Stamp", "" + (Calendar.getInstance().getTimeInMillis()));
                mParam2.putString("cd48", MyApplication.getInstance().currentStoreId);

                // cd72 is always written from the pref_edv_mnm_shown preference, so it is an empty
                // string when that preference is unset.
                mParam2.putString("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                if (!StringUtils.isNullOrEmpty(dimension73)) {
                    mParam2.putString("cd73", dimension73);
                }

                if (!StringUtils.isNullOrEmpty(dimension74)) {
                    mParam2.putString("cd74", dimension74);
                }

                mFirebaseAnalytics.logEvent(name, mParam2);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }


    /**
     * Flattens the map into string parameters and logs it, just like logCustomEvent, including
     * dropping the event when the map or a value is null.
     */
    public static void logMapEvent(Context context, String event, Map<String, Object> map) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle params = new Bundle();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    params.putString(key, value.toString());
                }
                mFirebaseAnalytics.logEvent(event, params);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Logs a purchase with one product bundle per order line, built by buildProductBundle, plus
     * transaction, tax, shipping and context dimensions. The three boolean flags and the coupon
     * are applied the same way to every product. A null products list or an order line without a
     * product throws, and the event is dropped.
     */
    public static void logPurchaseEvent(Context context, String event, String eventCategory,
                                        String eventAction, String eventLabel, String transactionId,
                                        ArrayList<OrderItems> products, String affiliation, float
                                                orderValue, String taxValue, String shipping, boolean isAddedFromOrderAgain, boolean isHrnnPickedCategory,
                                        boolean isRecommendedItem,String coupon, String dimension45,
                                        String dimension46, String pageCategory,
                                        String appName, String loginStatus,String dimension75 ,String dimension76,
                                        String dimension77 ,String dimension78) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle mAnalytics = new Bundle();

                ArrayList<Parcelable> mProductList = new ArrayList<Parcelable>();
                if (!StringUtils.isNullOrEmpty(event)) {
                    mAnalytics.putString("event", event);
                }

                // An empty products list still logs the purchase, with an empty "items" list.
                for (OrderItems product : products) {
                    // Size name and crust name are included only when both crust and size are
                    // present. If either is missing, both are passed as null and so left out.
                    // Price and quantity become strings through concatenation, for example a
                    // quantity of 2 becomes "2".
                    if(product.crust != null && product.size != null) {
                        mProductList.add(buildProductBundle(context, product.product.id, product.product.name,
                                product.product.foodType, "Dominos", product.size.name,
                                product.pricePerQty + "", product.quantity + "",
                                product.crust.name, coupon, isHrnnPickedCategory, isAddedFromOrderAgain, isRecommendedItem));
                    }else{
                        mProductList.add(buildProductBundle(context, product.product.id, product.product.name,
                                        product.product.foodType, "Dominos", null,
                                product.pricePerQty + "", product.quantity + "",
                                null, coupon, isHrnnPickedCategory, isAddedFromOrderAgain, isRecommendedItem));

                    }
                }

                // This normalisation runs after the product loop, so the product bundles have
                // already received the raw coupon. Because an empty string also fails the
                // non-empty check below, the outer coupon key stays absent either way.
                if (StringUtils.isNullOrEmpty(coupon)) {
                    coupon = "";
                }

                if (!StringUtils.isNullOrEmpty(eventCategory)) {
                    mAnalytics.putString("eventCategory", eventCategory);
                }
                if (!StringUtils.isNullOrEmpty(eventAction)) {
                    mAnalytics.putString("eventAction", eventAction);
                }
                // eventLabel is written even when null or empty, unlike the surrounding optional
                // fields.
                mAnalytics.putString("eventLabel", eventLabel);

                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    mAnalytics.putString("user_type", "loggedIn");
                } else {
                    mAnalytics.putString("user_type", "guest");
                }

                if (!StringUtils.isNullOrEmpty(dimension45)) {
                    mAnalytics.putString("cd45", dimension45);
                }
                if (!StringUtils.isNullOrEmpty(dimension46)) {
                    mAnalytics.putString("cd46", dimension46);
                }

                if (!StringUtils.isNullOrEmpty(pageCategory)) {
                    mAnalytics.putString("cd3", pageCategory);
                }


                if (!StringUtils.isNullOrEmpty(appName)) {
                    mAnalytics.putString("cd30", appName);
                }
                if (!StringUtils.isNullOrEmpty(loginStatus)) {
                    mAnalytics.putString("cd61", loginStatus);
                }

                if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    mAnalytics.putString("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (hasSavedAddress()) {
                    mAnalytics.putString("cd57", "true");
                } else {
                    mAnalytics.putString("cd57", "false");
                }
                addOrderTypeDimension(context, mAnalytics);
                addLanguageDimension(context, mAnalytics);
                mAnalytics.putString("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                if (!StringUtils.isNullOrEmpty(dimension75)) {
                    mAnalytics.putString("cd75", dimension75);
                }

                if (!StringUtils.isNullOrEmpty(dimension76)) {
                    mAnalytics.putString("cd76", dimension76);
                }
                if (!StringUtils.isNullOrEmpty(dimension77)) {
                    mAnalytics.putString("cd77", dimension77);
                }

                if (!StringUtils.isNullOrEmpty(dimension78)) {
                    mAnalytics.putString("cd78", dimension78);
                }
                mAnalytics.putString("Time Stamp", "" + (Calendar.getInstance().getTimeInMillis()));
                mAnalytics.putString("cd48", MyApplication.getInstance().currentStoreId);
                if (!StringUtils.isNullOrEmpty(transactionId)) {
                    mAnalytics.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
                }

                if (!StringUtils.isNullOrEmpty(coupon)) {
                    mAnalytics.putString("coupon", coupon);
                }

                if (!StringUtils.isNullOrEmpty(affiliation)) {
                    mAnalytics.putString("affiliation", affiliation);
                }

                // The order value is stored as a float under Firebase's VALUE key, while tax and
                // shipping stay as strings and are left out when empty.
                mAnalytics.putFloat(FirebaseAnalytics.Param.VALUE, orderValue);
                if (!StringUtils.isNullOrEmpty(taxValue)) {
                    mAnalytics.putString(FirebaseAnalytics.Param.TAX, taxValue);
                }
                if (!StringUtils.isNullOrEmpty(shipping)) {
                    mAnalytics.putString(FirebaseAnalytics.Param.SHIPPING, shipping);
                }

                mAnalytics.putString("currency", "LKR");

                // The product list is attached last, under "items", and the event is logged under
                // the caller's event name.
                mAnalytics.putParcelableArrayList("items", mProductList);

                mFirebaseAnalytics.logEvent(event, mAnalytics);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Flattens the map into string parameters and logs it, with the same null handling as
     * logCustomEvent.
     */
    public static void logDataEvent(Context context, String event, Map<String, Object> map) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle params = new Bundle();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    params.putString(key, value.toString());
                }
                mFirebaseAnalytics.logEvent(event, params);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Follows the same map-to-string flattening as logCustomEvent; a null map or value drops the
     * event and logs the error.
     */
    public static void logPayloadEvent(Context context, String event, Map<String, Object> map) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle params = new Bundle();

                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    params.putString(key, value.toString());
                }
                mFirebaseAnalytics.logEvent(event, params);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Follows the same map-to-string flattening as logCustomEvent.
     */
    public static void logAttributesEvent(Context context, String event, Map<String, Object> map) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle params = new Bundle();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    params.putString(key, value.toString());
                }
                mFirebaseAnalytics.logEvent(event, params);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }


    /**
     * Reports at most six items per call and removes each reported item from productsSet. Repeated
     * calls on the same set therefore report it in batches, for example a set of 14 gives 6, then
     * 6, then 2. Which items come first depends on the set's iteration order. A set whose iterator
     * cannot remove throws, and the event is dropped.
     */
    @SuppressLint("InvalidAnalyticsName")
    public static void logProductImpressions(Context context, String event, Set<MenuItemModel> productsSet,
                                             String itemCategory, String itemList, String eventCategory, String eventAction) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle mAnalytics = new Bundle();
                ArrayList<Parcelable> mProductList = new ArrayList<Parcelable>();
                Iterator<MenuItemModel> products = productsSet.iterator();
                // count goes up for every item, so items after the sixth are only walked past and
                // stay in the set.
                int count = 0;
                // only the first six items are reported, and they are removed from the set
                while (products.hasNext()) {
                    MenuItemModel menuItemsBase = products.next();
                    if (count < 6) {
                        Bundle mParam2 = new Bundle();
                        Map<String, Object> defParams = new HashMap<>();

                        mParam2.putString(FirebaseAnalytics.Param.ITEM_NAME, menuItemsBase.name);
                        mParam2.putString(FirebaseAnalytics.Param.ITEM_ID, menuItemsBase.id);
                        // With a crust, the price is the whole number from calculatePrice, for
                        // example "419". Without one, the item's defaultPrice string is reported
                        // unchanged.
                        if(menuItemsBase.crust != null){
                            mParam2.putString(FirebaseAnalytics.Param.PRICE, String.valueOf(calculatePrice(menuItemsBase, menuItemsBase.isChecked)));
                        }else{
                            mParam2.putString(FirebaseAnalytics.Param.PRICE, menuItemsBase.defaultPrice);

                        }

                        mParam2.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Dominos");
                        mParam2.putString("item_category", itemCategory);
                        // The position is stored as a long under "index".
                        mParam2.putLong("index", menuItemsBase.position);
                        // Variant and crust fields are added only for items with a crust. The
                        // variant is the size name for defaultselectedSizeId when that id is
                        // non-empty; otherwise it is the raw selectedSizeId value, not a looked-up
                        // name.
                        if(menuItemsBase.crust != null) {
                            if (!StringUtils.isNullOrEmpty(menuItemsBase.defaultselectedSizeId)) {
                                mParam2.putString("item_variant", menuItemsBase.getSelectedSizeName(menuItemsBase.defaultselectedSizeId));
                            } else {
                                mParam2.putString("item_variant", menuItemsBase.selectedSizeId);
                            }
                        }
                        mParam2.putString("currency", "LKR");//Currency
                        if(menuItemsBase.crust != null) {
                            // The crust name is looked up from defaultselectedCrustId when it is
                            // non-empty, otherwise from selectedCrustId.
                            if (!StringUtils.isNullOrEmpty(menuItemsBase.defaultselectedCrustId)) {
                                mParam2.putString("dimension2", menuItemsBase.getSelectedCrutName(menuItemsBase.defaultselectedCrustId));
                            } else {
                                mParam2.putString("dimension2", menuItemsBase.getSelectedCrutName(menuItemsBase.selectedCrustId));
                            }
                        }

                        if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            mParam2.putString("dimension16", "Yes");
                        } else {
                            mParam2.putString("dimension16", "No");
                        }

                        mProductList.add(mParam2);
                        // The item is removed through the iterator only after its bundle is in the
                        // list, which avoids a ConcurrentModificationException while still
                        // consuming it.
                        products.remove();
                    }
                    count++;

                }

                mAnalytics.putParcelableArrayList("items", mProductList);
                // When itemList is empty, item_list falls back to the itemCategory argument.
                if (StringUtils.isNullOrEmpty(itemList)) {
                    mAnalytics.putString("item_list", itemCategory);
                } else {
                    mAnalytics.putString("item_list", itemList);
                }

                // Event category and action are fixed texts; the caller's eventCategory and
                // eventAction go to cd3 and cd30.
                mAnalytics.putString("eventCategory", "Ecommerce");
                mAnalytics.putString("eventAction", "Product Impressions");
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    mAnalytics.putString("user_type", "loggedIn");
                } else {
                    mAnalytics.putString("user_type", "guest");
                }

                if (!StringUtils.isNullOrEmpty(eventCategory)) {
                    mAnalytics.putString("cd3", eventCategory);
                }
                if (!StringUtils.isNullOrEmpty(eventAction)) {
                    mAnalytics.putString("cd30", eventAction);
                }

                if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    mAnalytics.putString("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (hasSavedAddress()) {
                    mAnalytics.putString("cd57", "true");
                } else {
                    mAnalytics.putString("cd57", "false");
                }
                addOrderTypeDimension(context, mAnalytics);
                addLanguageDimension(context, mAnalytics);

                mAnalytics.putString("Time Stamp", "" + (Calendar.getInstance().getTimeInMillis()));
                mAnalytics.putString("cd48", MyApplication.getInstance().currentStoreId);

                mFirebaseAnalytics.logEvent(event, mAnalytics);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Flattens the map into string parameters and logs it, just like logCustomEvent.
     */
    public static void logDetailsEvent(Context context, String event, Map<String, Object> map) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle params = new Bundle();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    params.putString(key, value.toString());
                }
                mFirebaseAnalytics.logEvent(event, params);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Logs a checkout step with product bundles that the caller has already built. They are
     * attached unchanged under "items", and the step, option and cd dimensions are added
     * alongside.
     */
    public static void logCheckoutEvent(Context context, String event, String eventCategory, String eventLabel,
                                        String eventAction, String listName, ArrayList<Bundle> products, String checkoutStep, String checkoutOption
                                        , String dimension3 , String dimension30,String dimension75 ,String dimension76, String dimension77 , String dimension78,String dimension162) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle params = new Bundle();

                if (!StringUtils.isNullOrEmpty(event)) {
                    params.putString("event", event);
                }
                if (!StringUtils.isNullOrEmpty(eventCategory)) {
                    params.putString("eventCategory", eventCategory);
                }
                if (!StringUtils.isNullOrEmpty(eventAction)) {
                    params.putString("eventAction", eventAction);
                }

                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    params.putString("user_type", "loggedIn");
                } else {
                    params.putString("user_type", "guest");
                }

                if (!StringUtils.isNullOrEmpty(dimension3)) {
                    params.putString("cd3", dimension3);
                }
                if (!StringUtils.isNullOrEmpty(dimension30)) {
                    params.putString("cd30", dimension30);
                }

                if (!StringUtils.isNullOrEmpty(listName)) {
                    params.putString("item_list", listName);
                }
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    params.putString("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (hasSavedAddress()) {
                    params.putString("cd57", "true");
                } else {
                    params.putString("cd57", "false");
                }

                // cd72 is always present, copied from pref_edv_mnm_shown and empty when unset;
                // cd75 to cd78 and cd162 are added only when non-empty.
                params.putString("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                if (!StringUtils.isNullOrEmpty(dimension75)) {
                    params.putString("cd75", dimension75);
                }

                if (!StringUtils.isNullOrEmpty(dimension76)) {
                    params.putString("cd76", dimension76);
                }
                if (!StringUtils.isNullOrEmpty(dimension77)) {
                    params.putString("cd77", dimension77);
                }

                if (!StringUtils.isNullOrEmpty(dimension78)) {
                    params.putString("cd78", dimension78);
                }

                if (!StringUtils.isNullOrEmpty(dimension162)) {
                    params.putString("cd162", dimension162);
                }


                addOrderTypeDimension(context, params);
                addLanguageDimension(context, params);

                params.putString("Time Stamp", "" + (Calendar.getInstance().getTimeInMillis()));
                params.putString("cd48", MyApplication.getInstance().currentStoreId);
                // The step and option are written only when both are non-empty. The step is parsed
                // to a long, for example "2" becomes 2, and a non-numeric step throws so that the
                // whole event is dropped.
                if (!StringUtils.isNullOrEmpty(checkoutStep) && !StringUtils.isNullOrEmpty(checkoutOption)) {
                    params.putLong("checkout_step", Integer.parseInt(checkoutStep));
                    params.putString("checkout_option", checkoutOption);
                }
                params.putParcelableArrayList("items", products);
                mFirebaseAnalytics.logEvent(event, params);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Logs an "offline_msg" event carrying the pref_store_id preference and the error text. The
     * activity is used only to read that preference; the analytics instance comes from the
     * application object.
     */
    public static void logOfflineMessage(final Activity activity,String errorMessage) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getInstance());
            Bundle params = new Bundle();
            params.putString("store", PrefUtil.getString2(activity, "pref_store_id", ""));
            params.putString("errormsg", errorMessage);

            mFirebaseAnalytics.logEvent("offline_msg", params);
        } catch (Exception e) {
        }
    }

    /**
     * Flattens the map into string parameters and logs it under name, just like logCustomEvent.
     */
    public static void logParamsEvent(Context context, String name, Map<String, Object> map) {

        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle params = new Bundle();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    params.putString(key, value.toString());
                }
                mFirebaseAnalytics.logEvent(name, params);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Flattens the map into string parameters and logs it under name, just like logCustomEvent.
     */
    public static void logKeyValueEvent(Context context, String name, Map<String, Object> map) {
        if (context != null) {
            try {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

                Bundle params = new Bundle();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    params.putString(key, value.toString());
                }
                mFirebaseAnalytics.logEvent(name, params);
            } catch (Exception e) {
                DominosLog.logError(TAG, e.getMessage());
            }

        }
    }

    /**
     * Logs the map as a page-view event when a context is given, then always builds a "Page
     * Viewed" EventBuilder event named from the map's cd3 entry.
     */
    public static void logPageView(Context context, String event, Map<String, Object> map) {
        try {
            if (context != null) {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

                Bundle params = new Bundle();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    params.putString(key, value.toString());
                }
                mFirebaseAnalytics.logEvent(event, params);
            }
            // This part runs even when context is null. The screen name is String.valueOf of the
            // raw cd3 value, so a missing or null entry gives the text "null". A null map throws
            // at map.get, and the catch records the error.
            EventBuilder createNamed = EventBuilder.createNamed("Page Viewed");
            createNamed.withScreenName(String.valueOf(map.get("cd3"))).build();
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

}
