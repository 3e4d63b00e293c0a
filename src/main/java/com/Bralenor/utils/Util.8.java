package com.Bralenor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.CartORM;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.ErrorMessage;
import com.Bralenor.models.Link;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.StoreResponse;
import com.Bralenor.models.UserDetail;
import com.Bralenor.models.cart.CartItemModel;
import com.Bralenor.models.reward.PotpEnrollResponse;
import com.Bralenor.rest.ResponseStatus;
import com.bralenor.srilanka.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;

import org.json.JSONException;

public class Util {

    public static Gson gson = new Gson();

    public static ArrayList<Link> setLinkSource(ArrayList<Link> links, String screen) {
        // Sets the source on the first link in place and returns the same list. An empty list
        // throws.
        links.get(0).source = screen;
        return links;
    }

    private static void showAlertDialog(final Context context, final ArrayList<Link> links, int type, String message) {
        // context must be an Activity, or the cast throws. Pressing OK opens home with the given
        // links.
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
     * Returns null when the first link has neither a coupon code nor a popup message, or when the
     * list is empty (the exception is caught).
     */
    private static Bundle getOfferBundle(ArrayList<Link> links, Context context) {
        Bundle bundle = null;
        try {
            if (links.get(0).coupon != null && !StringUtils.isNullOrEmpty(links.get(0).coupon.code)) {
                // The deal id and cart-change flag are written before the popup check. They stay
                // set even when a popup later replaces the returned bundle.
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

    public static String getCartSummary() {
        ArrayList<CartItemModel> cartItemModelArrayList = CartORM.loadCartItems(MyApplication.getInstance());
        // Any result that isNotEmpty rejects is returned as "".
        String summary = buildPromoCodes(cartItemModelArrayList);
        if (StringUtils.isNotEmpty(summary)) {
            return summary;
        } else {
            return "";
        }
    }

    private static void addPromoJson(JsonObject item, CartItemModel model) {
        try {
            if (!StringUtils.isNullOrEmpty(model.promoGroupId)) {
                JsonObject promo = new JsonObject();
                // dealId and promoGroupId must be numeric strings. A parse failure is caught, and
                // the item then gets no promoPerQty at all.
                promo.addProperty("id", Integer.parseInt(model.dealId));
                promo.addProperty("promoGroupid", Long.parseLong(model.promoGroupId));
                promo.addProperty("promoType", "DEAL_EXPLICIT");
                promo.addProperty("discount", model.menuItemModel.discount);

                JsonArray promoArray = new JsonArray();
                promoArray.add(promo);
                item.add("promoPerQty", promoArray);
            } else {
                // The model's own promo list is copied only when it is non-empty. An empty list
                // adds no key.
                if (model.menuItemModel.promoPerQty != null
                        && model.menuItemModel.promoPerQty.size() > 0)
                    item.add("promoPerQty", createGson().toJsonTree(model.menuItemModel.promoPerQty));
            }

        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    public static void addCartItemJson(JsonObject cartItem, CartItemModel model, JsonArray jsonCart) throws JSONException {
        cartItem.addProperty("itemId", model.cartId);
        cartItem.addProperty("crustId", model.menuItemModel.selectedCrustId);
        cartItem.addProperty("sizeId", model.menuItemModel.selectedSizeId);
        // sizeCode is written only when a size is selected, and "NA" is written when the
        // size/crust pair has no code.
        if (model.menuItemModel.selectedSizeId != null) {
            if (model.menuItemModel.getSelectedSizeCode(model.menuItemModel.selectedSizeId, model.menuItemModel.selectedCrustId) != null)
                cartItem.addProperty("sizeCode", model.menuItemModel.getSelectedSizeCode(model.menuItemModel.selectedSizeId, model.menuItemModel.selectedCrustId));
            else
                cartItem.addProperty("sizeCode", "NA");
        }
        if (model.menuItemModel.potpFreeItem) {
            cartItem.addProperty("potpFreeItem", true);
        }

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

        // The item is appended after all its fields are set, so the caller's array never holds a
        // partly built entry.
        jsonCart.add(cartItem);
    }

    public static void backupAddressPrefs(Context context) {
        if (context != null) {
            // Each key is copied to a temp_ key. Missing values are saved as "" or 0.0. A null
            // context does nothing.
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

    public static ArrayList<String> getToppingNames2(ArrayList<String> toppingsList) {
        ArrayList<String> toppings = new ArrayList<>();
        try {
            // Each name is matched by name or id, case-insensitively, and only type 0 entries are
            // kept. Output follows input order, and duplicate inputs give duplicate outputs. On an
            // exception, such as a null list or missing topping data, the names collected so far
            // are returned.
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

    public static ArrayList<String> getFilteredToppingNames(ArrayList<String> toppingsList) {
        ArrayList<String> toppings = new ArrayList<>();
        try {
            // Like getToppingNames2, but types 0 and 2 both pass.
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

    public static ArrayList<String> getFilteredToppingIds(ArrayList<String> toppingsList) {
        ArrayList<String> toppings = new ArrayList<>();
        try {
            // Same matching and type 0/2 filter as getFilteredToppingNames, but the catalog ids
            // are collected. An input given by name still yields its id.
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

    public static ArrayList<String> getToppingIds2(ArrayList<String> toppingsList) {
        ArrayList<String> toppingIds = new ArrayList<>();
        try {
            // Type 0 only, returning catalog ids. A partial list is returned on failure.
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
            // There is one group per started block of four. For "123456789" the length is 9, count
            // is 2 and the loop runs three times, giving "1234 5678 9". An exact multiple such as
            // "12345678" drops count to 1, so there is no empty trailing group.
            int count = length / 4;
            if (length % 4 == 0) {
                count--;
            }
            int start = 0;
            int end = 4;
            for (int i = 0; i <= count; start += 4, end += 4, i++) {
                // The last group is clamped to the string end. An empty input makes count -1 and
                // yields "", and a null input falls into the catch and is returned as null.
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

    public static String getFirstFiveChars(String str1) {
        try {
            // Strings shorter than five characters, and null, give "".
            return str1.substring(0, 5);
        } catch (Exception e) {
            return "";
        }
    }

    public static Point getScreenSize(Context context) {
        // context must be an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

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

        // formatted_address is used only when area, region and city are all empty. Otherwise the
        // non-empty parts are joined, for example "A, C".
        if (viewArray.size() == 0) {
            viewArray.add(address.formatted_address);
        }
        return TextUtils.join(", ", viewArray);
    }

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

    public static String getAppUserAgent(Context context) {
        try {
            // Returns null if reading the app version fails.
            return "mobile-android-" + Util.getAppVersion(context);
        } catch (Exception e) {
            return null;
        }
    }

    public static void sendScreenViewEvent(String screenName, boolean eventFlag, boolean viewOnly) {
        // Cart and menu screens are skipped here, compared case-insensitively. viewOnly sends a
        // screen view and no screen event. A null screenName throws.
        if (!screenName.equalsIgnoreCase("Cart Screen") && !screenName.equalsIgnoreCase("Menu Screen")) {
            if (viewOnly) {
                ScreenEventTracker.trackScreenView(MyApplication.getInstance(), screenName,
                        MyApplication.getInstance().previousScreenName);
                return;
            }
            ScreenEventTracker.trackScreenEvent(MyApplication.getInstance(), screenName,
                    MyApplication.getInstance().previousScreenName, eventFlag, null, null, null, null);
        }
    }

    public static String toTitleCase(String inputString) {
        try {
            StringBuilder titleCase = new StringBuilder();
            int precededBySpace = 0;

            if (inputString != null) {
                // Blank or null input returns null, not "".
                if (inputString.trim().isEmpty()) {
                    return null;
                } else {
                    // The first character is always upper-cased. After any whitespace run the next
                    // character is upper-cased, and every other one is lowered, so "hELLO wORLD"
                    // becomes "Hello World". With a leading space the first word stays lower-case,
                    // because the opening whitespace is not counted.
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
        // A null listener becomes a no-op, so the views still get a listener set. Null views are
        // skipped.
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
            String loyaltyResponse = PrefUtil.getString2(context, "pref_user_loyalty_response", "");
            PotpEnrollResponse response = createGson().fromJson(loyaltyResponse, PotpEnrollResponse.class);
            if (response != null && response.programConfig != null) {
                textView.setLocalizedText(textKey,
                        new String[]{"" + response.programConfig.earnPointsPerOrder,
                                "" + response.programConfig.earnMOV});
                return;
            }
            // These fallback values are used when no saved loyalty response has a programConfig.
            // Gson gives null for the "" default. Malformed JSON is caught and leaves the text
            // unset.
            textView.setLocalizedText(textKey, new String[]{"100", "1,399"});
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
        }
    }

    public static String buildMnmCartSummary() {
        ArrayList<CartItemModel> cartItemModelArrayList = CartORM.loadCartItems(MyApplication.getInstance());
        String promoFlag = Util.getPromoFlag(cartItemModelArrayList);
        String dealsUsed = Util.buildDealCodes(cartItemModelArrayList);
        String edvSummary = Util.buildEdvSummary(cartItemModelArrayList);
        // The result has the form "M&M-<shown>|<promo>|<deals>|<edv>". It is built only when all
        // three parts are non-null, and "" is returned otherwise.
        if (promoFlag != null && dealsUsed != null && edvSummary != null) {
            StringBuilder mnmsummary = new StringBuilder();
            mnmsummary.append("M&M-")
                    .append(PrefUtil.getString2(MyApplication.getInstance(), "pref_edv_mnm_shown", "")).append("|")
                    .append(promoFlag).append("|").append(dealsUsed).append("|").append(edvSummary);
            return mnmsummary.toString();
        }
        return "";
    }

    public static String getVideoUrl(String videoName, Context context) {
        try {
            BaseConfigResponse baseConfigResponse = Util.getCachedConfigResponse(context);
            // Without a video base URL this returns null, even for an already absolute video name.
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

    public static String getDetailImageUrl(String imgName, Context context) {
        try {
            // Any name containing "http" is treated as absolute.
            if ((imgName != null) && (imgName.contains("http"))) {
                return translateKey(context, imgName);
            }
            BaseConfigResponse baseConfigResponse = Util.getCachedConfigResponse(context);
            // Constants.IMAGE_BASE_URL is used when the config has no CDN base, and also when
            // reading the config throws.
            if (StringUtils.isNullOrEmpty(baseConfigResponse.cdnbaseurl)) {
                return translateKey(context, Constants.IMAGE_BASE_URL + "detail-images/" + imgName);
            } else
                return translateKey(context, baseConfigResponse.cdnbaseurl + "detail-images/" + imgName);
        } catch (Exception e) {
            return translateKey(context, Constants.IMAGE_BASE_URL + "detail-images/" + imgName);
        }

    }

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

        // A null response sends nothing.
        if (response != null) {

            // Only the value 1 counts as online. Each store property below is sent as its own
            // update.
            if (response.online == 1)
                JFlEvents.getInstance().getUserPropertyBuilder().setStoreStatus("online").send();
            else
                JFlEvents.getInstance().getUserPropertyBuilder().setStoreStatus("offline").send();

            if (response.allowedDeliveryTypeCodes != null) {
                String allowedDeliveryTypeCodes = response.allowedDeliveryTypeCodes.toString();
                JFlEvents.getInstance().getUserPropertyBuilder().setAllowedDeliveryTypes(allowedDeliveryTypeCodes).send();
            }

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

    public static String getCardTypeLabel(Context context, String cardType) {
        if (cardType != null) {
            // The codes are matched exactly and case-sensitively. Unknown or null types get the
            // blank string resource.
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
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().recordException(e);
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public static <T> ResponseStatus getErrorStatus(T response) {
        // The response must be a BaseResponseModel, or the cast throws.
        BaseResponseModel model = (BaseResponseModel) response;
        ArrayList<ErrorMessage> errors = model.errors;
        if (errors == null) {
            return ResponseStatus.no_error;
        }
        // Reached only with a non-null errors list. An empty list still counts as partial when
        // paymentResponse or messageDetails is set, and as undefined otherwise. A null list
        // returns no_error whatever the other fields hold.
        if (errors != null && errors.size() > 0 || model.paymentResponse != null || model.messageDetails != null) {
            return ResponseStatus.partial_error;
        }
        return ResponseStatus.undefined_error;
    }

    public static <T> ResponseStatus getResponseStatus(T response) {
        // Only null is checked. Error fields in the body are ignored.
        if (response != null) {
            return ResponseStatus.no_error;
        }
        return ResponseStatus.undefined_error;
    }

    public static String addCurrencySymbol(String price) {
        String currency = MyApplication.getInstance().getResources().getString(R.string.rupees);
        // A null or empty price gives the currency symbol alone.
        if (price != null && !TextUtils.isEmpty(price)) {
            return currency + price;
        }
        return currency;
    }

    public static void setTransparentStatusBar(AppCompatActivity activity) {
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1280);
            activity.getWindow().setStatusBarColor(0);
            activity.getWindow().setStatusBarColor(0);
        }
    }

    // fills the saved cart id into an empty "cart//" path segment
    public static synchronized String insertCartId(String url) {
        try {
            StringBuilder builder;
            if (url.contains("cart//")) {
                int index = url.indexOf("cart//");
                builder = new StringBuilder(url);
                // index + 5 points just past "cart/", so ".../cart//items" becomes
                // ".../cart/<id>/items". Only the first "cart//" is filled, and with no saved id
                // the URL comes back unchanged. A null url throws and is returned as null.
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
            return replacePlaceholders(getLocalizedText(context, key), args);
        } catch (Exception e) {
            DominosLog.logError("Util", e.getMessage());
            // On failure the key itself is returned in place of text.
            return key;
        }
    }

    public interface ErrorDismissCallback {
        void call();
    }
}
