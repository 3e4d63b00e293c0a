/*
 * Decides which customer event to send from a login flag and stored preferences, building a JSON
 * object of customer details for the non-login case. The remaining static track methods take an
 * activity or context plus screen, item, offer or order details. All of them are static, so
 * callers need no instance.
 */
package com.Bralenor.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.Bralenor.utils.PrefUtil;

import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.orders.OrderItems;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Manthan event hooks; the event senders are empty.
 */
public class ManthanEvents {

    public static void sendLoginOrCustomerEvent(String loggedIn, Context context) {
        try {
            // Only the exact, case-sensitive string "true" counts as logged in. Null, empty,
            // "TRUE" or any other value takes the customer-create branch.
            if (!StringUtils.isNullOrEmpty(loggedIn) && loggedIn.equals("true")) {
                // The login event carries no data, so null is passed.
                new ManthanEvents().sendEvent(context, "eventLogin", null);
            } else {
                // Each preference is read twice, once to test and once to store. Keys whose stored
                // value is empty or absent are left out, so if user_id is "C1" and every other
                // value is empty, the object is {"customerCode":"C1"}.
                JSONObject propertyJson = new JSONObject();
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString(context, "user_id", ""))) {
                    propertyJson.put("customerCode", PrefUtil.getString(context, "user_id", ""));
                }
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString(context, "pref_email", ""))) {
                    propertyJson.put("customerEmailId", PrefUtil.getString(context, "pref_email", ""));
                }
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString(context, "pref_first_name", ""))) {
                    propertyJson.put("firstName", PrefUtil.getString(context, "pref_first_name", ""));
                }
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString(context, "pref_last_name", ""))) {
                    propertyJson.put("lastName", PrefUtil.getString(context, "pref_last_name", ""));
                }
                if (!StringUtils.isNullOrEmpty(PrefUtil.getString(context, "pref_user_mobile", ""))) {
                    propertyJson.put("mobileNo", PrefUtil.getString(context, "pref_user_mobile", ""));
                }

                // Sent even when no preference was set and the object is empty.
                new ManthanEvents().sendEvent(context, "eventCustomerCreate", propertyJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackScreenView(AppCompatActivity activity) {}

    public static void trackItemEvent(AppCompatActivity activity, String eventType, String level,
                                     String itemType, String category, int quantity, boolean isNewItem) {}

    public static void trackPageAction(AppCompatActivity activity, String itemName, String orderId) {}

    public static void trackPriceEvent(AppCompatActivity activity, String itemName,
                                      String category, double price) {}

    public static void trackOrderPlaced(AppCompatActivity activity, String category, String orderId,
                                       float amount, String orderType,
                                       float deliveryCharge, ArrayList<OrderItems> items) {}

    public static void trackSearch(AppCompatActivity activity, String pageName, String storeId,
                                  String category, String itemName) {}

    public static void trackOfferEvent(AppCompatActivity activity, int position, String pageName,
                                      String checkoutOption, String eventType, String offerId,
                                      boolean fromSubtotal) {}

    public static void trackOfferApplied(AppCompatActivity activity, int position, String pageName,
                                        String eventType, String checkoutOption, String itemCategory,
                                        boolean fromSubtotal, String couponCode) {}

    public static void trackBannerClick(AppCompatActivity activity, int position, String category,
                                       String itemId, String pageName, String source) {}

    public static void trackOrderCompleted(AppCompatActivity activity, String category, String orderId,
                                          String eventType, float amount, String orderType,
                                          float deliveryCharge, ArrayList<OrderItems> items) {}

    public static void trackContextEvent(Context context, String action, String label) {}

    public static void trackCheckout(AppCompatActivity activity, String category, String label,
                                    String storeId, String pageName, String orderId) {}

    public static void trackCartItemEvent(AppCompatActivity activity, ServerCartItem cartItem, int level) {}

    public static void trackMenuView(AppCompatActivity activity, List<MenuItemModel> categoryList) {}

    public void sendEvent(Context context, String eventName, JSONObject eventData) {}

    public void sendSimpleEvent(Context context, String eventName) {}
}
