/*
 * Reads and writes the app's settings in the one private SharedPreferences file that getPrefs
 * returns and every accessor here uses. Values under seven personal keys (mobile numbers, emails
 * and addresses) are encrypted by setString and decrypted by getString2 through EncryptionUtil, so
 * those keys must go through these methods rather than the raw preferences. Some writes change app
 * state as well: a new store id refreshes menu and store data, a change of pref_is_delivery clears
 * in-memory state, and clearUserData wipes the signed-in user's data. Doubles are stored as
 * strings, and maps and objects as Gson JSON. The lower block exposes the same accessors under
 * other names.
 */
package com.Bralenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.Bralenor.Controllers.CatalogHelper;
import com.Bralenor.Controllers.NewCatalogController;
import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.SavedAddressORM;
import com.Bralenor.livenotifications.presentation.events.LiveNotificationsEventManager;
import com.Bralenor.localstorage.LocalStorageAccessor;
import com.Bralenor.nextGenPostOrderTracking.util.TrackingPrefManager;
import com.Bralenor.repository.MenuRepository;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PrefUtil {

    /**
     * Clears all preferences but keeps the server settings
     */
    public static void resetDefaults(Context context) {
        // Reads the three server settings through getString2, using the built-in defaults when
        // they are absent, before the clear below wipes them.
        final String currentName = PrefUtil.getString2(context, "basebucket", "/prod-olo-api/v1");
        final String currentUrl = PrefUtil.getString2(context, "baseurl", "https://api.shop.example");
        final String currentValue = PrefUtil.getString2(context, "apivalue", "YOUR_API_VALUE");
        final SharedPreferences sharedPreferences = getPrefs(context);
        // clear() also removes pref_store_id and the encrypted personal values. apply() updates
        // the in-memory map at once, so the writes below land after the clear.
        sharedPreferences.edit().clear().apply();
        // setString runs none of its store-id side effects for these keys, so only the three
        // values come back.
        PrefUtil.setString(context, "basebucket", currentName);
        PrefUtil.setString(context, "baseurl", currentUrl);
        PrefUtil.setString(context, "apivalue", currentValue);
    }

    /**
     * Encrypts the stored values of the sensitive keys
     */
    public static void reencryptSensitive() {
        // Walks every stored entry and re-encrypts the values of the seven personal keys with the
        // GCM key from EncryptionUtil.encryptValue. Each match is written with its own apply().
        SharedPreferences sharedPreferences = getPrefs(MyApplication.getInstance());
        Map<String, ?> prefsMap = sharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            String key=entry.getKey();
            // These are the same seven keys as in getString2 and setString. The three lists must
            // match, or a key would be written in one form and read in another.
            if(key.equals("pref_user_mobile") ||
                    key.equals("pref_user_mobile_address") || key.equals("pref_email") ||
                    key.equals("pref_email_address") || key.equals("address") ||
                    key.equals("pickup_user_address") ||  key.equals("temp_address"))
            {
                String value=  EncryptionUtil.encryptValue(MyApplication.getInstance(),entry.getValue().toString());
                sharedPreferences.edit().putString(key, value).apply();
            }
        }
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        final SharedPreferences sharedPreferences = getPrefs(context);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * Get the double value of the specific component
     */
    public static double getDouble(Context context, String key, double defaultValue) {
        final SharedPreferences prefs = getPrefs(context);
        // Doubles are stored as strings (see setDouble), so the default is turned into text, for
        // example 2.5 into "2.5", and parsed back. A stored string that does not parse yields
        // defaultValue.
        final String result = prefs.getString(key, defaultValue + "");
        try {
            return Double.parseDouble(result);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Get the ConcurrentHashMap of the specific component
     */
    public static ConcurrentHashMap<String, String> getMap(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        Gson gson = new Gson();
        String json = prefs.getString(key, "");
        Type type = new TypeToken<ConcurrentHashMap<String, String>>() {
        }.getType();
        // Reads the JSON written by setObject or putMap back into a ConcurrentHashMap of strings.
        return gson.fromJson(json, type);
    }

    public static int getInt2(Context context, String key, int defaultValue) {
        final SharedPreferences sharedPreferences = getPrefs(context);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static long getLong2(Context context, String key, long defaultValue) {
        final SharedPreferences sharedPreferences = getPrefs(context);
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Get instance of shared preferences
     */
    public static SharedPreferences getPrefs(Context context) {
        // Every accessor uses this one file in private mode, so each key is shared across the
        // whole class.
        return context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE);
    }

    /**
     * Values of the sensitive keys are stored encrypted and are decrypted here
     */
    public static String getString2(Context context, String key, String defaultValue) {
        final SharedPreferences sharedPreferences = getPrefs(context);
        // For the seven personal keys the stored text is ciphertext. A non-empty value is
        // decrypted, and a failed decryption returns an empty string rather than the default.
        // decryptValue is also asked to store the plaintext again under the same key when it had
        // to use the older CBC form.
        if(key.equals("pref_user_mobile") ||
                key.equals("pref_user_mobile_address") || key.equals("pref_email") ||
                key.equals("pref_email_address") || key.equals("address") ||
                key.equals("pickup_user_address") ||  key.equals("temp_address"))
        {
            String ecryptedValue=sharedPreferences.getString(key, defaultValue);

            if(!StringUtils.isEmpty(ecryptedValue)) {
                String value = EncryptionUtil.decryptValue(context, ecryptedValue, true, key);
                return (value != null ? value : "");
            }

            // An empty or missing value skips decryption and is returned as is, which may be the
            // empty default.
            return ecryptedValue;
        }
        return sharedPreferences.getString(key, defaultValue);
    }

    public static ArrayList<String> getStringList(Context context, String key, ArrayList<String> defaultValue) {
        final SharedPreferences sharedPreferences = getPrefs(context);
        // Returns a copy of the set as a list in the set's iteration order, which need not match
        // the order the list was saved in.
        if (sharedPreferences.contains(key)) {
            final Set<String> savedString = sharedPreferences.getStringSet(key, null);
            return new ArrayList<>(savedString);
        }

        return defaultValue;
    }

    public static boolean contains2(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    /**
     * Removes the signed-in user's identity, tokens, cart, order-tracking and offer data, resets
     * related in-memory flags on MyApplication and other singletons, and resets the analytics user
     * properties. One try wraps every step, so an exception stops all the steps after it and is
     * only logged.
     */
    public static void clearUserData(Context context) {
        try {
            PrefUtil.remove2(context, "pref_track_order_id");
            PrefUtil.remove2(context, "pref_track_order_id_temp");
            PrefUtil.remove2(context, "is_login");
            PrefUtil.remove2(context, "is_saved_card_checkbox_show");
            PrefUtil.remove2(context, "address_id");
            PrefUtil.remove2(context, "customer_address_name");
            PrefUtil.remove2(context, "pref_first_name");
            PrefUtil.remove2(context, "pref_last_name");
            PrefUtil.remove2(context, "pref_email");
            PrefUtil.remove2(context, "pref_user_mobile_address");
            PrefUtil.remove2(context, "pref_first_name_address");
            PrefUtil.remove2(context, "pref_last_name_address");
            PrefUtil.remove2(context, "pref_email_address");
            PrefUtil.remove2(context, "pref_user_mobile");
            PrefUtil.remove2(context, "pref_cart_id");
            PrefUtil.remove2(context, "user_id");
            PrefUtil.remove2(context, "auth_token");
            PrefUtil.remove2(context, "refresh_token");
            PrefUtil.remove2(context, "ym_journey_slug");
            PrefUtil.setBoolean(context, "pref_is_home_load", true);
            PrefUtil.setBoolean(context, "pref_cart_change", true);
            MyApplication.getInstance().isUpdateAvailable = false;
            PrefUtil.remove2(context, "pref_selected_payment_option");
            PrefUtil.remove2(context, "pref_selected_deal_id");
            PrefUtil.remove2(context, "pref_user_enrollment");
            PrefUtil.remove2(context, "pref_selected_paymentoffer_code");
            PrefUtil.remove2(context, "is_carry_bag_added");
            PrefUtil.remove2(context, "pref_user_frequency");
            UtilKt.instance.clearReorderItemwiseData();
            PrefUtil.remove2(context, "pref_order_animation_completed");
            PrefUtil.remove2(context, "extreme_delay_dismiss");
            PrefUtil.remove2(context, "stage_99_played_orders");
            PrefUtil.remove2(context, "pref_border_animation_played_orders");
            PrefUtil.remove2(context, "pref_selected_offer");
            PrefUtil.setBoolean(context, "pref_home_reward_animation", false);
            PrefUtil.remove2(context, "cart_price");
            // The list is stored as an empty set rather than removed, so getStringList finds the
            // key and returns an empty list instead of its default.
            ArrayList<String> preventCrash = new ArrayList<>();
            PrefUtil.setStringList(context, "recommended_product_array", preventCrash);
            MyApplication.getInstance().isCartSyncing = false;
            MyApplication.getInstance().savedAddresses.clear();
            PrefUtil.setString(context, "is_personalized_eligible", "Not Eligible");
            PrefUtil.remove2(context, "pref_loyality_card_code");
            PrefUtil.remove2(context, "pref_cohort_id");
            TrackingPrefManager.INSTANCE.clearTrackingMapList(context);
            // The user type is pushed as guest first; the properties are then reset and pushed
            // again.
            JFlEvents.getInstance().userProperties().userType("guest").push();
            JFlEvents.getInstance().userProperties().reset().push();
            LiveNotificationsEventManager.getSharedInstance().clearOrderIds(context);

            MoengageUtils.logout(context);

            LocalStorageAccessor.INSTANCE.setLoyaltyDialogShow(false);
            LocalStorageAccessor.INSTANCE.setPersonaliseUserData(false);
            CatalogHelper.INSTANCE.resetLoadingState();
            MyApplication.getInstance().isLocationPermitted = true;
            DominosPreferences.getShared().putBoolean("pref_use_category_exclusion_in_current_session", false);
            DominosPreferences.getShared().putString("pref_rule_api_cache", "");
            SavedAddressORM.clearSavedAddresses(context);
            MyApplication.getInstance().isLoggedInCache = false;
        } catch (Exception e) {
            DominosLog.logError("PrefUtil", e.getMessage());
        }
    }

    /**
     * Switching between delivery and takeaway resets the related app state
     */
    public static void setBoolean(Context context, String key, boolean value) {
        final SharedPreferences sharedPreferences = getPrefs(context);
        if (!(StringUtils.isEmpty(key))) {
            if (key.equals("pref_is_delivery")) {
                // The reset runs only when the new value differs from the stored one, which is
                // read with a default of false. For example, stored true then written false
                // resets, and a first write of true with nothing stored also resets, while writing
                // the same value again does not. The read happens before the write below, so the
                // order matters.
                if ((getBoolean2(context, "pref_is_delivery", false) == true && value == false) || (getBoolean2(context, "pref_is_delivery", false) == false && value == true)) {
                    MyApplication.getInstance().isActivityVisible = false;
                    MyApplication.getInstance().isLocationReady = false;
                    MyApplication.getInstance().recentSearches.clear();
                }
            }
        }
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Set double value to preference
     */
    public static void setDouble(Context context, String key, double value) {
        SharedPreferences prefs = getPrefs(context);
        // Stored as a string, for example 2.5 as "2.5"; read it back with getDouble.
        prefs.edit().putString(key, value + "").apply();
    }

    public static void setInt(Context context, String key, int value) {
        final SharedPreferences sharedPreferences = getPrefs(context);
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void setLong(Context context, String key, long value) {
        final SharedPreferences sharedPreferences = getPrefs(context);
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Sensitive keys are stored encrypted; a store change also refreshes the store related data
     */
    public static void setString(Context context, String key, String value) {
        try {
            // Every "DPI" in a store id is removed before saving, so "DPI65" is stored as "65".
            if (key.equalsIgnoreCase("pref_store_id")) {
                if (value != null && value.contains("DPI")) {
                    value = value.replace("DPI", "");
                }
            }
            final SharedPreferences sharedPreferences = getPrefs(context);
            // The old store id is read before the write, so the catalog check below can tell
            // whether the store really changed.
            String storeId = sharedPreferences.getString("pref_store_id", "");
            if(key.equals("pref_user_mobile") ||
                    key.equals("pref_user_mobile_address") || key.equals("pref_email") ||
                    key.equals("pref_email_address") || key.equals("address") ||
                    key.equals("pickup_user_address") ||  key.equals("temp_address")) {
                // The seven personal keys are stored as GCM ciphertext from
                // EncryptionUtil.encryptValue, which getString2 decrypts.
                sharedPreferences.edit().putString(key, EncryptionUtil.encryptValue(context, value)).apply();
            }
            else{
                sharedPreferences.edit().putString(key, value).apply();
            }
            // A store write clears personalized data, store data and caches, and marks the home
            // screen for reload. With the new catalog, menu data is fetched only when the id
            // differs from the old one; the other path refreshes the menu on every write of this
            // key.
            if (key.equalsIgnoreCase("pref_store_id")) {
                MyApplication.getInstance().personalizedData = null;
                Util.resetStoreData();
                Util.resetStoreCache();
                PrefUtil.setBoolean(context, "pref_is_home_load", true);
                if (UtilKt.isNewCatalogEnabled()) {
                    if (!storeId.equalsIgnoreCase(value))
                        NewCatalogController.INSTANCE.fetchMenuLoadData();
                } else {
                    new MenuRepository(context).refreshMenu();
                }
                FirebaseCrashlytics.getInstance().log("selected-store ::" + value);
                PrefUtil.remove2(MyApplication.getInstance(), "pref_cohort_id");
                MyApplication.getInstance().isUpdateAvailable = false;
            } else if (key.equalsIgnoreCase("user_id") && getBoolean2(MyApplication.getInstance(), "is_login", false)) {
                com.singular.sdk.Singular.setCustomUserId(value);
            }
        } catch (Exception e) {
            DominosLog.logError("PrefUtil", e.getMessage());
        }
    }

    public static void setStringList(Context context, String key, ArrayList<String> list) {
        // A HashSet drops duplicates and order, so ["b", "a", "b"] is stored as the two values a
        // and b. A null list removes the key instead.
        if (list != null) {
            final SharedPreferences sharedPreferences = getPrefs(context);
            final HashSet<String> stringSet = new HashSet<>();
            stringSet.addAll(list);
            sharedPreferences.edit().putStringSet(key, stringSet).apply();
        } else {
            PrefUtil.remove2(context, key);
        }
    }

    /**
     * Remove key and value for preference
     */
    public static void remove2(Context context, String key) {
        try {
            final SharedPreferences sharedPreferences = getPrefs(context);
            // Failures are logged and swallowed, so callers never see an exception from a removal.
            sharedPreferences.edit().remove(key).apply();
        } catch (Exception e) {
            DominosLog.logError("PrefUtil", e.getMessage());
        }
    }

    /**
     * Set Object value to preference
     */
    public static void setObject(Context context, String key, Object value) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        Gson gson = new Gson();
        // Gson serializes the value to JSON; getMap can read a string map back from it.
        String json = gson.toJson(value);
        prefsEditor.putString(key, json);
        prefsEditor.apply();
    }

    // The accessors under the names the screens call them by.

    public static String getString(Context context, String key, String defaultValue) {
        // getString, getStringValue, getSavedString, getCartPrefString and the String get all
        // route to getString2, so personal keys are decrypted on every path.
        return getString2(context, key, defaultValue);
    }

    public static String getStringValue(Context context, String key, String defaultValue) {
        return getString2(context, key, defaultValue);
    }

    public static String getSavedString(Context context, String key, String defaultValue) {
        return getString2(context, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean2(context, key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInt2(context, key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getLong2(context, key, defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return contains2(context, key);
    }

    public static void remove(Context context, String key) {
        remove2(context, key);
    }

    public static void removePreference(Context context, String key) {
        remove2(context, key);
    }

    public static boolean getPrefBoolean2(Context context, String key, boolean defaultValue) {
        return getBoolean2(context, key, defaultValue);
    }

    public static String getCartPrefString(Context context, String key, String defaultValue) {
        return getString2(context, key, defaultValue);
    }

    public static ArrayList<String> getStringArray(Context context, String key, ArrayList<String> defaultValue) {
        return getStringList(context, key, defaultValue);
    }

    public static ArrayList<String> getStringArrayList(Context context, String key, ArrayList<String> defaultValue) {
        return getStringList(context, key, defaultValue);
    }

    public static void clearLoginPrefs(Context context) {
        clearUserData(context);
    }

    /**
     * The put and putX names route to the setters, so the store-id, delivery and encryption side
     * effects apply to them as well.
     */
    public static void putString(Context context, String key, String value) {
        setString(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        setBoolean(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        setInt(context, key, value);
    }

    public static void putDouble(Context context, String key, double value) {
        setDouble(context, key, value);
    }

    public static void putMap(Context context, String key, Map<String, String> value) {
        setObject(context, key, value);
    }

    public static String get(Context context, String key, String defaultValue) {
        return getString2(context, key, defaultValue);
    }

    public static boolean get(Context context, String key, boolean defaultValue) {
        return getBoolean2(context, key, defaultValue);
    }

    public static double get(Context context, String key, double defaultValue) {
        return getDouble(context, key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        setString(context, key, value);
    }

    public static void put(Context context, String key, boolean value) {
        setBoolean(context, key, value);
    }

    public static void put(Context context, String key, int value) {
        setInt(context, key, value);
    }

    public static void put(Context context, String key, double value) {
        setDouble(context, key, value);
    }

    /** A one-time message is due while its flag is set (the splash screen sets it each launch). */
    public static boolean shouldShow(Context context, String key) {
        return getBoolean2(context, key, false);
    }

    public static void markShown(Context context, String key) {
        // Clearing the flag through setBoolean marks the message as shown until the flag is set
        // true again.
        setBoolean(context, key, false);
    }

    /** Writes pending changes to disk now, e.g. before the app restarts itself. */
    public static void save(Context context) {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        getPrefs(context).edit().commit();
    }
}
