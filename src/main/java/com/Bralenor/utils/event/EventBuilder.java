/*
 * Builds an Event through a fluent chain and dispatches it to three analytics sinks. Most with...
 * methods read app state or preferences and write into one of the Event's stores:
 * withStringAttribute and withLongAttribute into the plain map, withAttribute into the concurrent
 * map, and withObjectAttribute, withScreenName and withStoreDetails into the MoEngage properties.
 * track() sends the plain map to AnalyticsLogger after appending the default dimensions, and sends
 * the concurrent map to Amplitude. build() sends the properties to MoEngage and may then swap in a
 * follow-up "Click" event. Each create call makes a fresh builder and also stores it in a static
 * field.
 */
package com.Bralenor.utils.event;

import com.Bralenor.MyApplication;
import com.Bralenor.analytics.client.AmplitudeAnalytics;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.AnalyticsLogger;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;

public class EventBuilder {
    
    /**
     * Holds the last builder made by any create method; build() only reads it for crash-log
     * breadcrumbs, so it can be a different builder from the one being built.
     */
    private static EventBuilder instance;
    /**
     * screenName is set only by withScreenName and decides whether build() sends the follow-up
     * Click; clientId is read only by track(), for Amplitude.
     */
    private String screenName = "", clientId = "";
    private Event event;
    
    private EventBuilder() {
        // With no name there is no "event" attribute, so the plain map stays empty and track()
        // skips AnalyticsLogger until a String or Long attribute is added.
        this.event = new Event();
    }
    
    private EventBuilder(String eventName) {
        event = new Event(eventName);
        // Puts the name into the plain map, so unless StringUtils.c rejects the name,
        // hasAttributes() is true and track() logs the event with defaults.
        withStringAttribute("event", eventName);
    }
    
    /**
     * True when the "address_id" preference matches, ignoring case, the address_id of any saved
     * address. An empty or null saved list, or a preference rejected by StringUtils.c, gives
     * false. Any exception, such as one from a null address_id in the list, is logged and also
     * gives false.
     */
    private boolean isAddressSaved() {
        try {
            if (MyApplication.getInstance().savedAddresses != null && MyApplication.getInstance().savedAddresses.size() > 0 && !StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "address_id", ""))) {
                for (int i = 0; i < MyApplication.getInstance().savedAddresses.size(); i++) {
                    if (MyApplication.getInstance().savedAddresses.get(i).address_id.equalsIgnoreCase(PrefUtil.getString2(MyApplication.getInstance(), "address_id", ""))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            DominosLog.logError("EventBuilder", e.getMessage());
        }
        return false;
    }
    
    /**
     * Each call replaces the static instance. Every with... method returns the builder it was
     * called on, so a chain continues on the builder it started from.
     */
    public static EventBuilder create() {
        instance = new EventBuilder();
        return instance;
    }
    
    /**
     * Identical to create(String); both overwrite the static instance.
     */
    public static EventBuilder createNamed(String eventName) {
        instance = new EventBuilder(eventName);
        return instance;
    }

    public static EventBuilder create(String eventName) {
        return createNamed(eventName);
    }
    
    private static void onEventReady(Event event) {
    }
    
    private static void onEventDispatched(Event event) {
    }
    
    public static void trackBackClick(String screenName, boolean fromPhysicalButton) {
        // Example: trackBackClick("Cart", true) sends event=backClick, eventCategory "Back Button
        // Click", eventAction "Physical Back", and eventLabel and cd3 both "Cart", plus the
        // defaults that track() appends.
        EventBuilder.createNamed("backClick")
                .withEventCategory("Back Button Click")
                .withEventAction(fromPhysicalButton ? "Physical Back" : "Top Bar Button")
                .withEventLabel(screenName)
                .withDimension3(screenName)
                .track();
    }
    
    private void sendMoengageEvent() {
        // Only the properties go to MoEngage; the plain and concurrent maps are not sent here. A
        // builder from the no-argument create() has a null name and sends nothing.
        if (this.event.getEventName() != null && this.event.getProperties() != null) {
            MoEAnalyticsHelper.INSTANCE.trackEvent(MyApplication.getInstance(), this.event.getEventName(), this.event.getProperties());
        }
    }
    
    public EventBuilder withDimension48() {
        // cd48 comes from the store id held in memory, while cd55 below reads the pref_store_id
        // preference.
        return withStringAttribute("cd48", MyApplication.getInstance().currentStoreId);
    }
    
    public EventBuilder withDimension70(String engagement_index) {
        return withStringAttribute("cd70", engagement_index);
    }
    
    public EventBuilder withEdvMnmShown() {
        return withStringAttribute("cd72", PrefUtil.getString2(MyApplication.getInstance(), "pref_edv_mnm_shown", ""));
    }
    
    public EventBuilder withDimension74(String address_index) {
        return withStringAttribute("cd74", address_index);
    }
    
    public EventBuilder withPersonalizedEligibility() {
        // Any stored value is passed through unchanged; a value rejected by StringUtils.c,
        // including the empty default, is reported as "Not Eligible".
        if (!StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "is_personalized_eligible", ""))) {
            return withStringAttribute("cd79", PrefUtil.getString2(MyApplication.getInstance(), "is_personalized_eligible", ""));
        }
        return withStringAttribute("cd79", "Not Eligible");
    }
    
    public EventBuilder withDimension8(String app_expiry_days) {
        return withStringAttribute("cd8", app_expiry_days);
    }
    
    public EventBuilder withPersonalizedMenuServe() {
        // Outside a cart sync no cd80 is added at all. During a sync, the stored flag picks
        // Successful or Failed, and a missing flag counts as Failed.
        if (MyApplication.getInstance().isCartSyncing) {
            if (PrefUtil.getBoolean2(MyApplication.getInstance(), "is_personalized_menu_serve", false)) {
                return withStringAttribute("cd80", "Successful");
            }
            return withStringAttribute("cd80", "Failed");
        }
        return this;
    }
    
    public EventBuilder withLanguage() {
        // A missing preference defaults to "en", and every other code, in any case, is reported as
        // Hindi.
        if (PrefUtil.getString2(MyApplication.getInstance(), "selected_language_code", "en").equalsIgnoreCase("en")) {
            return withStringAttribute("cd83", "English");
        }
        return withStringAttribute("cd83", "Hindi");
    }
    
    public EventBuilder withDimension98(String platform) {
        return withStringAttribute("cd98", platform);
    }
    
    public EventBuilder withTimeStamp() {
        // Epoch milliseconds, stored as a Long in the plain map.
        return withLongAttribute("Time Stamp", Calendar.getInstance().getTimeInMillis());
    }
    
    public EventBuilder withDimension30() {
        return withStringAttribute("cd30", MyApplication.getInstance().selectedAddressId);
    }
    
    public EventBuilder withEventCategory(String eventCategory) {
        return withStringAttribute("eventCategory", eventCategory);
    }
    
    public EventBuilder withDimension100(String pizza_type) {
        return withStringAttribute("cd100", pizza_type);
    }
    
    public EventBuilder withEventLabel(String eventLabel) {
        return withStringAttribute("eventLabel", eventLabel);
    }
    
    public EventBuilder withDimension55() {
        return withStringAttribute("cd55", PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", ""));
    }
    
    public EventBuilder withDimension114() {
        return withStringAttribute("cd114", AnalyticsTracker.getCrossSellValue());
    }
    
    public EventBuilder withClientId(String clientId) {
        // Kept on the builder rather than the Event, and sent with the concurrent map in track().
        this.clientId = clientId;
        return this;
    }
    
    public EventBuilder withIrctcStore() {
        // cd15 is Yes unless StringUtils.c rejects the stored irctc_store_id, in which case it is
        // No.
        if (!StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "irctc_store_id", "")))
            return withStringAttribute("cd15", "Yes");
        else
            return withStringAttribute("cd15", "No");
    }
    
    public EventBuilder withDefaults() {
        // track() calls this after the caller's chain, so any default that gets written replaces a
        // value the caller put under the same key. For example, a caller's cd30 gives way to
        // selectedAddressId unless StringUtils.c rejects that id. Defaults rejected by
        // withStringAttribute are absent, and so is cd132 when the app is not in the foreground.
        return withAppLaunch()
                .withDimension30()
                .withDimension48()
                .withDimension55()
                .withDeliveryType()
                .withLanguage()
                .withUserType()
                .withTimeStamp();
    }
    
    public EventBuilder withUserType() {
        if (PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", false)) {
            return withStringAttribute("user_type", "loggedIn");
        }
        return withStringAttribute("user_type", "guest");
    }
    
    public EventBuilder withDimension152() {
        return withStringAttribute("cd152", AnalyticsTracker.getConversionHomeLabel());
    }
    
    public EventBuilder withDimension168() {
        return withStringAttribute("cd168", AnalyticsTracker.getOfferVariant());
    }
    
    public EventBuilder withDimension172() {
        return withStringAttribute("cd172", AnalyticsTracker.getUserCohort());
    }
    
    public EventBuilder withEventAction(String eventAction) {
        return withStringAttribute("eventAction", eventAction);
    }
    
    public EventBuilder withAttribute(String key, Object value) {
        // Writes to the concurrent map, which track() hands to Amplitude; a key failing
        // StringUtils.b or a null value is dropped.
        if (StringUtils.b(key) && value != null) {
            this.event.putConcurrentAttribute(key, value);
        }
        return this;
    }
    
    // The short forms the location screens chain: category, action, label, screenName, then send.
    public EventBuilder category(String eventCategory) {
        return withEventCategory(eventCategory);
    }
    
    public EventBuilder action(String eventAction) {
        return withEventAction(eventAction);
    }
    
    public EventBuilder label(String eventLabel) {
        return withEventLabel(eventLabel);
    }
    
    public EventBuilder screenName(String screenName) {
        return withScreenName(screenName);
    }

    public EventBuilder value(String eventValue) {
        return withStringAttribute("eventValue", eventValue);
    }

    // Marks an event the user caused with a tap, as against an impression.
    public EventBuilder interactive() {
        return withStringAttribute("interactionType", "interactive");
    }
    
    public void send() {
        // Same as track(): it does not send to MoEngage, which only build() does.
        track();
    }
    
    public EventBuilder withSessionParams() {
        return withStringAttribute("sessionValue", AnalyticsTracker.getSessionValue());
    }
    
    public EventBuilder withAppLaunch() {
        // Adds cd132 only while the app is in the foreground; otherwise the chain continues
        // unchanged.
        if (MyApplication.getInstance().isForeground) {
            return withStringAttribute("cd132", "App Launch");
        }
        return this;
    }
    
    public EventBuilder withDimension180() {
        return withStringAttribute("cd180", AnalyticsTracker.getEdv49TrackingValue());
    }
    
    public EventBuilder withStoreDetails() {
        // Language is always written, defaulting to "en". Store ID and Mobile Number are written
        // only when StringUtils.c does not reject the stored value.
        this.event.putProperty("Language", PrefUtil.getString2(MyApplication.getInstance(), "selected_language_code", "en"));
        if (!StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", ""))) {
            this.event.putProperty("Store ID", PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", ""));
        }
        if (!StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "pref_user_mobile", ""))) {
            this.event.putProperty("Mobile Number", PrefUtil.getString2(MyApplication.getInstance(), "pref_user_mobile", ""));
        }
        String store_name = "";
        // Store Name comes from address, falling back to temp_address.
        if (!StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "address", ""))) {
            store_name = PrefUtil.getString2(MyApplication.getInstance(), "address", "");
        } else if (!StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "temp_address", ""))) {
            store_name = PrefUtil.getString2(MyApplication.getInstance(), "temp_address", "");
        }

        String city = "";
        // City tries mo_city, then city, then temp_city, and the first value StringUtils.c does
        // not reject wins. Example: an empty mo_city and a city of "Pune" give Pune.
        if (!StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "mo_city", ""))) {
            city = PrefUtil.getString2(MyApplication.getInstance(), "mo_city", "");
        } else if (!StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "city", ""))) {
            city = PrefUtil.getString2(MyApplication.getInstance(), "city", "");
        } else if (!StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "temp_city", ""))) {
            city = PrefUtil.getString2(MyApplication.getInstance(), "temp_city", "");
        }

        // The address components are stored as a JSON object of strings, and only its "state"
        // entry is used, taken from address_component first and from temp_address_component
        // otherwise.
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        String state = "";
        if (!StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "address_component", ""))) {
            HashMap<String, String> addressComponent = Util.createGson().fromJson(PrefUtil.getString2(MyApplication.getInstance(), "address_component", ""), type);
            state = addressComponent.get("state");
        } else if (!StringUtils.c(PrefUtil.getString2(MyApplication.getInstance(), "temp_address_component", ""))) {
            HashMap<String, String> addressComponent = Util.createGson().fromJson(PrefUtil.getString2(MyApplication.getInstance(), "temp_address_component", ""), type);
            state = addressComponent.get("state");
        }
        
        // Empty strings are still written because withObjectAttribute drops only null values. So
        // these three properties are always present, as "" when nothing was found, including when
        // the parsed map has no state entry.
        withObjectAttribute("Store Name", StringUtils.c(store_name) ? "" : store_name);
        withObjectAttribute("Store City", StringUtils.c(city) ? "" : city);
        withObjectAttribute("Store State", StringUtils.c(state) ? "" : state);

        return this;
    }
    
    public EventBuilder withLongAttribute(String key, Long value) {
        // Only null is skipped; zero is stored.
        if (value != null) {
            this.event.putAttribute(key, value);
        }
        return this;
    }
    
    public EventBuilder withStringAttribute(String key, String value) {
        // A rejected key or value leaves the map unchanged, so a dimension whose source
        // StringUtils.c rejects is omitted rather than sent.
        if (!StringUtils.c(key) && !StringUtils.c(value)) {
            this.event.putAttribute(key, value);
        }
        return this;
    }
    
    public EventBuilder withCrustToppings(MenuItemModel menuItemModel) {
        try {
            // Nothing is added when the item has no crust. With a loaded topping map, four arrays
            // of veg and non-veg names and IDs are written; otherwise one combined Topping array
            // is written. An exception is logged, and any arrays added before it remain.
            if (menuItemModel.crust != null) {
                if (MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null && MyApplication.getInstance().toppingMap.data.size() > 0) {
                    withObjectAttribute("Veg Topping", new JSONArray(MoengageUtils.getModelToppingNamesType0(menuItemModel)));
                    withObjectAttribute("Non Veg Topping", new JSONArray(MoengageUtils.getModelToppingNamesType1(menuItemModel)));
                    withObjectAttribute("Veg Topping ID", new JSONArray(MoengageUtils.getModelToppingIdsType0(menuItemModel)));
                    withObjectAttribute("Non Veg Topping ID", new JSONArray(MoengageUtils.getModelToppingIdsType1(menuItemModel)));
                } else {
                    withObjectAttribute("Topping", new JSONArray(MoengageUtils.getModelToppings(menuItemModel)));
                }
            }
        } catch (Exception e) {
            DominosLog.logError("EventBuilder", e.getMessage());
        }
        return this;
    }
    
    public EventBuilder withToppingsList(ArrayList<MenuItemModel> menuItemModel) {
        try {
            // Uses the same split as withCrustToppings, but over a list, and without the crust
            // check. Each array holds one entry per model in list order, so two models give four
            // two-entry arrays. An empty list gives empty arrays, and a null list is logged
            // through the catch.
            if (MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null && MyApplication.getInstance().toppingMap.data.size() > 0) {
                ArrayList<Object> vegToppings = new ArrayList<>(), nonVegToppings = new ArrayList<>();
                ArrayList<Object> vegToppingIds = new ArrayList<>(), nonVegToppingIds = new ArrayList<>();
                for (MenuItemModel model : menuItemModel) {
                    vegToppings.add(MoengageUtils.getModelToppingNamesType0(model));
                    nonVegToppings.add(MoengageUtils.getModelToppingNamesType1(model));
                    vegToppingIds.add(MoengageUtils.getModelToppingIdsType0(model));
                    nonVegToppingIds.add(MoengageUtils.getModelToppingIdsType1(model));
                }
                withObjectAttribute("Veg Topping", new JSONArray(vegToppings));
                withObjectAttribute("Non Veg Topping", new JSONArray(nonVegToppings));
                withObjectAttribute("Veg Topping ID", new JSONArray(vegToppingIds));
                withObjectAttribute("Non Veg Topping ID", new JSONArray(nonVegToppingIds));
            } else {
                ArrayList<Object> toppings = new ArrayList<>();
                for (MenuItemModel model : menuItemModel) {
                    toppings.add(MoengageUtils.getModelToppings(model));
                }
                withObjectAttribute("Topping", new JSONArray(toppings));
            }
        } catch (Exception e) {
            DominosLog.logError("EventBuilder", e.getMessage());
        }
        return this;
    }
    
    public EventBuilder withObjectAttribute(String key, Object value) {
        // Goes to the MoEngage properties through putProperty, which sanitizes the value; a null
        // value or a key rejected by StringUtils.c is dropped.
        if (!StringUtils.c(key) && value != null) {
            this.event.putProperty(key, value);
        }
        return this;
    }
    
    public EventBuilder withScreenName(String screenName) {
        if (!StringUtils.c(screenName)) {
            this.event.putProperty("Screen Name", screenName);
            // This field copy is what build() later uses for the follow-up Click event.
            this.screenName = screenName;
        }
        return this;
    }
    
    public void track() {
        // Defaults are appended only here, just before logging, and only when the caller has
        // already added a plain attribute. The two sends are independent, so an event can reach
        // AnalyticsLogger, Amplitude, both or neither.
        if (this.event.hasAttributes()) {
            withDefaults();
            AnalyticsLogger.logMapEvent(MyApplication.getInstance(), this.event.getEventName(), this.event.getAttributes());
            onEventDispatched(this.event);
        }
        if (this.event.hasConcurrentAttributes()) {
            AmplitudeAnalytics amplitudeAnalytics = AmplitudeAnalytics.getSharedInstance();
            // If there is no shared Amplitude instance, the concurrent attributes are not sent and
            // nothing is logged.
            if (amplitudeAnalytics != null) {
                amplitudeAnalytics.trackEvent(this.clientId, this.event.getConcurrentAttributes());
            }
            onEventReady(this.event);
        }
    }
    
    public EventBuilder withDimension3(String screenName) {
        return withStringAttribute("cd3", screenName);
    }
    
    public EventBuilder withDimension57() {
        // Sent as the strings "true" and "false", not as a boolean.
        return withStringAttribute("cd57", isAddressSaved() ? "true" : "false");
    }
    
    public EventBuilder withDeliveryType() {
        try {
            // When pref_is_delivery is true, cd58 is None and order_type is never read.
            if (PrefUtil.getBoolean2(MyApplication.getInstance(), "pref_is_delivery", false)) {
                return withStringAttribute("cd58", "None");
            }
            // valueOf throws for an empty or unknown order_type; the exception is logged and cd58
            // falls through to None. Constants other than the three below also reach None.
            // Example: "DINEIN" gives Dine-in, and an empty preference gives None.
            switch (DeliveryType.valueOf(PrefUtil.getString2(MyApplication.getInstance(), "order_type", ""))) {
                case P: {
                    return withStringAttribute("cd58", "Takeaway");
                }
                case DINEIN: {
                    return withStringAttribute("cd58", "Dine-in");
                }
                case CURBSIDE: {
                    return withStringAttribute("cd58", "Takeaway - Curbside");
                }
                default:
                    break;
            }
        } catch (Exception e) {
            DominosLog.logError("EventBuilder", e.getMessage());
        }
        return withStringAttribute("cd58", "None");
    }
    
    public EventBuilder build() {
        // Added before sending, so the main MoEngage event carries it, but the follow-up Click
        // does not, because the Click is a new Event.
        withObjectAttribute("Is New Home", "Yes");
        try {
            FirebaseCrashlytics.getInstance().log("Screen name: " + MyApplication.getInstance().selectedOutletName);
            FirebaseCrashlytics.getInstance().log("buildMoengage(): " + System.currentTimeMillis());
        } catch (Exception e) {
            DominosLog.logError("buildMoengage", e.getMessage());
        }
        // Captured before sending because the follow-up below replaces this.event.
        String lastEvent = this.event.getEventName();
        try {
            FirebaseCrashlytics.getInstance().log("lastEvent: " + (lastEvent == null ? "null" : lastEvent));
            FirebaseCrashlytics.getInstance().log("trackMoengageEvent start");
        } catch (Exception e) {
            DominosLog.logError("buildMoengage", e.getMessage());
        }
        // Breadcrumbs are logged on both sides of this send, so a crash log shows whether the send
        // returned.
        sendMoengageEvent();
        try {
            FirebaseCrashlytics.getInstance().log("Screen name: " + MyApplication.getInstance().selectedOutletName);
            FirebaseCrashlytics.getInstance().log("trackMoengageEvent end");
            FirebaseCrashlytics.getInstance().log("lastEvent after trackMoengageEvent: " + (lastEvent == null ? "null" : lastEvent));
            FirebaseCrashlytics.getInstance().log("buildMoengage(): " + System.currentTimeMillis());
            if (instance == null) {
                FirebaseCrashlytics.getInstance().log("buildMoengage(): builder is null");
            } else {
                FirebaseCrashlytics.getInstance().log("buildMoengage(): builder is not null");
                if (instance.event == null) {
                    FirebaseCrashlytics.getInstance().log("buildMoengage(): builder.event is null");
                } else {
                    FirebaseCrashlytics.getInstance().log("buildMoengage(): builder.event is not null");
                }
            }
        } catch (Exception e) {
            DominosLog.logError("buildMoengage", e.getMessage());
        }
        
        // Follow up with a "Click" event carrying the screen name and the name of the event just sent
        if (!StringUtils.c(screenName) && this.event != null && StringUtils.b(this.event.getEventName()) && !this.event.getEventName().equals("Click")) {
            // The builder's event is replaced, so after build() the builder holds the Click
            // event. The Click event carries only Screen Name and Activity Name. Excluding events
            // named "Click" prevents a chain of follow-ups.
            this.event = new Event("Click");
            // Example: build() after withScreenName("Menu") on the event "Add To Cart" sends a
            // Click event with Screen Name "Menu" and Activity Name "Add To Cart".
            withObjectAttribute("Screen Name", screenName).withObjectAttribute("Activity Name", lastEvent).sendMoengageEvent();
        }
        return this;
    }
}
