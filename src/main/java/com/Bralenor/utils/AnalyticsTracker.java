/*
 * Builds analytics payloads for app events, screen views, impressions and purchases, and hands
 * them to AnalyticsLogger, the Facebook AppEventsLogger or the Singular SDK. Many public methods
 * only forward to a builder here, reordering their arguments or padding them with nulls. A builder
 * fills a fresh HashMap with the caller's non-empty fields, then adds context dimensions read from
 * PrefUtil preferences and the MyApplication singleton through helpers such as isAddressSaved and
 * addDeliveryType. The screen-view methods post their work on a Handler with a 1000 ms delay, so
 * that state is read when the Runnable runs. Most builders catch exceptions and log only the
 * message.
 */
package com.Bralenor.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.Bralenor.MyApplication;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.ab.XLabsImplementation;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.OrderResponse;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.singular.sdk.Singular;

import java.math.BigDecimal;
import com.Bralenor.models.cart.ServerCartItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AnalyticsTracker {
    /**
     * Tag that most catch blocks here pass to the error-log helper together with the exception
     * message. The Facebook, Singular and purchase trace lines use their own literal tags instead.
     */
    private static final String logTag = "r";

    /**
     * to track custom event with cd3,cd4,cd5,cd6,cd7,cd8,cd9,cd29,cd30 and cd31
     *
     * @param eventName     event name
     * @param eventCategory event category
     * @param eventAction   event action
     * @param eventLabel    event label
     */
    public static void trackEventWithCustomDimensions(Context context, String eventName, String eventCategory, String eventAction,
                                                      String eventLabel, String cd3Value, String cd4Value, String cd5Value, String cd6Value, String cd7Value, String cd8Value, String cd9Value,
                                                      String cd29Value, String cd30Value, String cd31Value) {
        // Forwards every argument in the same position and adds null for cd11, so the map the
        // private builder produces has no cd11 key. The twelve-string trackEventWithCd11 is the
        // path into the same builder that does set cd11. Otherwise the two routes write the same
        // keys and both end in logDataEvent.
        trackEventWithCustomDimensions(context, eventName, eventCategory, eventAction, eventLabel, cd3Value, cd4Value, cd5Value,
                cd6Value, cd7Value, cd8Value, cd9Value, cd29Value, cd30Value, cd31Value, null);
    }

    /** The same event with cd3 to cd9 and the one-click order flag in cd11. */
    public static void trackEventWithCd11(Context context, String eventName, String eventCategory, String eventAction,
                                          String eventLabel, String cd3Value, String cd4Value, String cd5Value, String cd6Value,
                                          String cd7Value, String cd8Value, String cd9Value, String cd11Value) {
        // Passes null for cd29, cd30 and cd31, so cd30 can come only from the builder's fallback
        // to MyApplication's selectedAddressId. This overload takes twelve strings after the
        // context. The other trackEventWithCd11 takes eleven (cd11 before cd3, then cd30 and cd75
        // to cd78) and builds a different map that is sent through logParamsEvent, so a miscounted
        // argument list silently selects the other method.
        trackEventWithCustomDimensions(context, eventName, eventCategory, eventAction, eventLabel, cd3Value, cd4Value, cd5Value,
                cd6Value, cd7Value, cd8Value, cd9Value, null, null, null, cd11Value);
    }

    /**
     * Common builder for the cd3-cd9, cd29-cd31 and cd11 events. It works in this order: the cd132
     * flag, the four event fields and the caller's dimensions (each only when non-empty), the
     * context dimensions from preferences and the singleton, then Time Stamp and cd48, and finally
     * AnalyticsLogger.logDataEvent under eventName. A null context sends nothing. Any exception
     * thrown while building or logging is caught, so the caller never sees it, and only the
     * exception message reaches the error log.
     */
    private static void trackEventWithCustomDimensions(Context context, String eventName, String eventCategory, String eventAction,
                                                       String eventLabel, String cd3Value, String cd4Value, String cd5Value, String cd6Value, String cd7Value, String cd8Value, String cd9Value,
                                                       String cd29Value, String cd30Value, String cd31Value, String cd11Value) {
        if (context != null) {
            try {
                // A fresh map per call, so no key carries over from an earlier event. HashMap
                // accepts null values, which matters for the unconditional puts further down, such
                // as cd48.
                Map<String, Object> map = new HashMap<>();
                // Runs before the event fields and puts cd132 only while
                // MyApplication.isCartSynced is true. The helper reads the singleton without a
                // null check, so a null instance throws here and the catch drops the whole event.
                addAppLaunchFlag(map);
                // Each optional field is added only when StringUtils.isEmpty reports it non-empty,
                // so a blank argument leaves the key out instead of sending an empty value.
                // Example: eventLabel "" gives a map with no eventLabel key, while eventLabel
                // "Save" gives eventLabel="Save".
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }
                if (!StringUtils.isEmpty(cd4Value)) {
                    map.put("cd4", cd4Value);
                }
                if (!StringUtils.isEmpty(cd5Value)) {
                    map.put("cd5", cd5Value);
                }
                if (!StringUtils.isEmpty(cd6Value)) {
                    map.put("cd6", cd6Value);
                }
                if (!StringUtils.isEmpty(cd7Value)) {
                    map.put("cd7", cd7Value);
                }
                if (!StringUtils.isEmpty(cd8Value)) {
                    map.put("cd8", cd8Value);
                }
                if (!StringUtils.isEmpty(cd9Value)) {
                    map.put("cd9", cd9Value);
                }
                if (!StringUtils.isEmpty(cd29Value)) {
                    map.put("cd29", cd29Value);
                }
                // An explicit cd30 wins; otherwise the selected address id kept on the
                // MyApplication singleton fills it. Example: cd30Value null with selectedAddressId
                // "A7" puts cd30="A7". cd30Value "B2" puts "B2" whatever the selected id is. If
                // both are empty, cd30 is left out.
                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }
                if (!StringUtils.isEmpty(cd31Value)) {
                    map.put("cd31", cd31Value);
                }
                // cd11 is the last caller-supplied dimension and arrives as null from the
                // fifteen-argument path, so only the trackEventWithCd11 route into this builder
                // sets it.
                if (!StringUtils.isEmpty(cd11Value)) {
                    map.put("cd11", cd11Value);
                }
                // cd15 is set on every event from this builder, as "Yes" or "No", depending only
                // on whether that stored store-id preference reads back non-empty. No argument can
                // override it here, unlike in trackEventWithCd15.
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }

                // user_type comes from the is_login preference, read with default false, so a
                // device that never stored the flag reports "guest".
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                // cd55 copies the preferred store id and is omitted when that preference is empty.
                // The preference is read twice: once for the test and once for the value.
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                // cd57 is the string "true" or "false", not a Boolean. It comes from
                // isAddressSaved, which needs both a non-empty stored address_id and a matching
                // entry in MyApplication.savedAddresses.
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                // addDeliveryType, addPersonalizationParams and addLanguageParam write cd58,
                // cd79/cd80 and cd83 into this map. Each catches its own exceptions, so a failure
                // inside one still lets the others and the final log call run.
                addDeliveryType(context, map);
                addPersonalizationParams(context, map);
                addLanguageParam(context, map);
                // Epoch milliseconds taken at build time. The key keeps its space, as in every
                // other builder here.
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                // cd48 is put unconditionally, so the key appears with a null value when no
                // current store id is set.
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                // The event name is passed separately from the map's event key. With an empty
                // eventName the map has no event key, but logDataEvent still receives the empty
                // name.
                AnalyticsLogger.logDataEvent(context, eventName, map);
            } catch (Exception e) {
                // Only getMessage() is recorded, which can be null for some exceptions, and the
                // stack trace is not kept.
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /** The screens' name for trackEventWithCustomDimensions. */
    public static void trackEvent(Context context, String eventName, String eventCategory, String eventAction,
                                  String eventLabel, String cd3Value, String cd4Value, String cd5Value, String cd6Value, String cd7Value, String cd8Value, String cd9Value,
                                  String cd29Value, String cd30Value, String cd31Value) {
        // Same parameters and order as the public trackEventWithCustomDimensions, so the event
        // ends in logDataEvent with cd11 absent.
        trackEventWithCustomDimensions(context, eventName, eventCategory, eventAction, eventLabel, cd3Value, cd4Value, cd5Value,
                cd6Value, cd7Value, cd8Value, cd9Value, cd29Value, cd30Value, cd31Value);
    }

    /** The same event with only the screen (cd3) and the selected address (cd30) dimensions. */
    public static void trackEvent(Context context, String eventName, String eventCategory, String eventAction,
                                  String eventLabel, String cd3Value, String cd30Value) {
        // Nulls fill cd4 to cd9, cd29 and cd31, so the event carries only cd3, cd30 (or the
        // selected-address fallback) and the shared context keys. sendEvent, trackGaEvent and
        // trackDialogEvent all land here.
        trackEventWithCustomDimensions(context, eventName, eventCategory, eventAction, eventLabel, cd3Value, null, null,
                null, null, null, null, null, cd30Value, null);
    }

    /** The screens' name for trackEventWithCd73To78 (the cart's promo flag, deals, EDV codes and coupons in cd75-cd78). */
    public static void trackEvent(Context context, String eventName, String eventCategory, String eventAction,
                                  String eventLabel, String cd3Value, String cd30Value, String cd73, String cd74,
                                  String cd75, String cd76, String cd77, String cd78) {
        // Arguments pass through one for one. The callee also adds cd72 from preferences and sends
        // through logMapEvent rather than logDataEvent.
        trackEventWithCd73To78(context, eventName, eventCategory, eventAction, eventLabel, cd3Value, cd30Value, cd73, cd74,
                cd75, cd76, cd77, cd78);
    }

    /** The screens' name for trackEventWithCd41Cd42. */
    public static void trackEvent(Context context, String eventName, String eventCategory, String eventAction,
                                  String eventLabel, String cd3Value, String cd4Value, String cd5Value, String cd6Value, String cd7Value,
                                  String cd8Value, String cd9Value, String cd29Value, String cd30Value, String cd31Value,
                                  String cd41Value, String cd42Value, String extra16, String extra17) {
        // Arguments pass through unchanged and in the callee's order, including extra16 and
        // extra17.
        trackEventWithCd41Cd42(context, eventName, eventCategory, eventAction, eventLabel, cd3Value, cd4Value, cd5Value, cd6Value,
                cd7Value, cd8Value, cd9Value, cd29Value, cd30Value, cd31Value, cd41Value, cd42Value, extra16, extra17);
    }

    /** The one-click order flag goes in cd11 (trackEventWithCd11). */
    public static void trackOneClickEvent(Context context, String eventName, String eventCategory, String eventAction,
                                          String eventLabel, String oneClick, String cd3Value, String cd30Value, String cd75,
                                          String cd76, String cd77, String cd78) {
        // Eleven strings after the context select the trackEventWithCd11 overload whose fifth
        // string is cd11, so oneClick becomes cd11 and is put even when null. That overload logs
        // through logParamsEvent. The remaining arguments keep their positions: cd3, cd30, then
        // cd75 to cd78.
        trackEventWithCd11(context, eventName, eventCategory, eventAction, eventLabel, oneClick, cd3Value, cd30Value, cd75,
                cd76, cd77, cd78);
    }

    /** The screens' name for trackEventWithCd67. */
    public static void trackEventWithDimensions(Context context, String eventName, String eventCategory, String eventAction,
                                                String eventLabel, String cd3Value, String cd30Value, String cd67, String cd68,
                                                String cd69, String cd70, String cd71) {
        // A direct pass-through. The callee adds cd67 to cd71 when they are non-empty and logs
        // through logMapEvent.
        trackEventWithCd67(context, eventName, eventCategory, eventAction, eventLabel, cd3Value, cd30Value, cd67, cd68, cd69,
                cd70, cd71);
    }

    /** The screens' name for postScreenViewWithGps (cd75-cd78). */
    public static void trackScreenView(Context context, String cd3Value, String cd30Value, String cd75, String cd76,
                                       String cd77, String cd78) {
        // Returns at once. The callee builds and logs the screen view about one second later on
        // the Handler's thread, adding gpsStatus and cd75 to cd78.
        postScreenViewWithGps(context, cd3Value, cd30Value, cd75, cd76, cd77, cd78);
    }

    /** Screen view with the wallet's sections (title:amount pairs) in cd41, as postScreenViewWithCd41. */
    public static void trackScreenWithSections(Context context, String cd3Value, String cd30Value, String sections) {
        // The argument order changes here: the callee takes cd41 third and cd30 fourth, so
        // sections is passed before cd30Value. The callee puts cd41 unconditionally, so a null
        // sections still produces a cd41 key.
        postScreenViewWithCd41(context, cd3Value, sections, cd30Value);
    }

    /**
     * Behaves the same as trackGaEvent and trackDialogEvent: each forwards unchanged to the
     * seven-argument trackEvent, which pads cd4-cd9, cd29 and cd31 with null.
     */
    public static void sendEvent(Context context, String eventName, String eventCategory, String eventAction,
                                 String eventLabel, String cd3Value, String cd30Value) {
        trackEvent(context, eventName, eventCategory, eventAction, eventLabel, cd3Value, cd30Value);
    }

    /**
     * Identical to sendEvent. The seven-argument trackEvent overload is selected by the argument
     * count.
     */
    public static void trackGaEvent(Context context, String eventName, String eventCategory, String eventAction,
                                    String eventLabel, String cd3Value, String cd30Value) {
        trackEvent(context, eventName, eventCategory, eventAction, eventLabel, cd3Value, cd30Value);
    }

    /**
     * Routes to trackEventWithStoreId. That builder differs from the general one by skipping
     * addPersonalizationParams and by adding cd72 always and cd84 when it is non-empty.
     */
    public static void trackGeneralEvent(Context context, String eventName, String eventCategory, String eventAction,
                                         String eventLabel, String cd3Value, String cd30Value, String cd84) {
        trackEventWithStoreId(context, eventName, eventCategory, eventAction, eventLabel, cd3Value, cd30Value, cd84);
    }

    /**
     * The three-argument overload. Nothing is logged until the posted Runnable runs roughly 1000
     * ms later.
     */
    public static void trackScreenView(Context context, String cd3Value, String cd30Value) {
        postScreenView(context, cd3Value, cd30Value);
    }

    /**
     * The caller's map is logged as is. None of the shared dimensions, flags or timestamp are
     * added, and the map is not null-checked here.
     */
    public static void trackUserEvent(Context context, Map<String, Object> map, String eventName) {
        AnalyticsLogger.logMapEvent(context, eventName, map);
    }

    /**
     * Forwards unchanged to the seven-argument trackEvent, the same path as sendEvent and
     * trackGaEvent.
     */
    public static void trackDialogEvent(Context context, String eventName, String eventCategory, String eventAction,
                                        String eventLabel, String cd3Value, String cd30Value) {
        trackEvent(context, eventName, eventCategory, eventAction, eventLabel, cd3Value, cd30Value);
    }

    /**
     * to track custom event with cd3,cd4,cd5,cd6,cd7,cd8,cd9,cd29,cd30 and cd31
     *
     * @param eventName     event name
     * @param eventCategory event category
     * @param eventAction   event action
     * @param eventLabel    event label
     */
    public static void trackEventWithEdvDetails(Context context, String eventName, String eventCategory, String eventAction,
                                                String eventLabel, String cd3Value, String cd4Value, String cd5Value, String cd6Value, String cd7Value, String cd8Value, String cd9Value,
                                                String cd29Value, String cd30Value, String cd31Value, String cd73, String cd74) {
        // Same assembly as the private trackEventWithCustomDimensions builder without cd11,
        // followed by cd73, cd74 and cd72 after cd48. The result goes to logDataEvent, and a null
        // context sends nothing.
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }
                if (!StringUtils.isEmpty(cd4Value)) {
                    map.put("cd4", cd4Value);
                }
                if (!StringUtils.isEmpty(cd5Value)) {
                    map.put("cd5", cd5Value);
                }
                if (!StringUtils.isEmpty(cd6Value)) {
                    map.put("cd6", cd6Value);
                }
                if (!StringUtils.isEmpty(cd7Value)) {
                    map.put("cd7", cd7Value);
                }
                if (!StringUtils.isEmpty(cd8Value)) {
                    map.put("cd8", cd8Value);
                }
                if (!StringUtils.isEmpty(cd9Value)) {
                    map.put("cd9", cd9Value);
                }
                if (!StringUtils.isEmpty(cd29Value)) {
                    map.put("cd29", cd29Value);
                }
                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }
                if (!StringUtils.isEmpty(cd31Value)) {
                    map.put("cd31", cd31Value);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }

                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);
                addPersonalizationParams(context, map);
                addLanguageParam(context, map);
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                // cd73 and cd74 are added after the shared keys. HashMap keys are unordered, so
                // where they are put has no effect on the payload.
                if (!StringUtils.isEmpty(cd73)) {
                    map.put("cd73", cd73);
                }
                if (!StringUtils.isEmpty(cd74)) {
                    map.put("cd74", cd74);
                }
                // cd72 is put on every event from the pref_edv_mnm_shown preference, even when
                // that preference is empty, unlike the optional dimensions above.
                map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                AnalyticsLogger.logDataEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Short event whose only caller dimensions are cd13, cd14, cd3 and cd30, plus the shared
     * context keys. It is sent through logPayloadEvent rather than logDataEvent.
     */
    public static void trackEventWithCd13Cd14(Context context, String eventName, String eventCategory, String eventAction,
                                              String eventLabel, String cd13Value, String cd14Value, String cd3Value, String cd30Value) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                // cd13 and cd14 are set only when non-empty, and neither has a preference
                // fallback.
                if (!StringUtils.isEmpty(cd13Value)) {
                    map.put("cd13", cd13Value);
                }
                if (!StringUtils.isEmpty(cd14Value)) {
                    map.put("cd14", cd14Value);
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }

                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }

                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);
                addPersonalizationParams(context, map);
                addLanguageParam(context, map);
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                // Each builder in this class sends through its own choice of AnalyticsLogger
                // method. This one uses logPayloadEvent under eventName.
                AnalyticsLogger.logPayloadEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Search event. It adds a key literally named searchType and cd68, both only when non-empty,
     * to the general set of keys, then logs through logMapEvent. user_type is set after the
     * helpers here, which has no effect on the HashMap payload.
     */
    public static void trackSearchEvent(Context context, String eventName, String eventCategory, String eventAction, String eventLabel,
                                        String cd3, String cd30, String searchType, String cd68) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }
                if (!StringUtils.isEmpty(cd3)) {
                    map.put("cd3", cd3);
                }
                if (!StringUtils.isEmpty(cd30)) {
                    map.put("cd30", cd30);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                // searchType is sent under its plain name, not as a numbered dimension.
                if (!StringUtils.isEmpty(searchType)) {
                    map.put("searchType", searchType);
                }
                if (!StringUtils.isEmpty(cd68)) {
                    map.put("cd68", cd68);
                }
                addDeliveryType(context, map);
                addPersonalizationParams(context, map);
                addLanguageParam(context, map);
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                AnalyticsLogger.logMapEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Like trackEventWithCd3, plus cd73 when non-empty and cd72 always, logged through
     * logMapEvent. It takes no cd4-cd9 values.
     */
    public static void trackEdvEvent(Context context, String eventName, String eventCategory, String eventAction, String eventLabel, String cd3, String cd30, String cd73) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }
                if (!StringUtils.isEmpty(cd3)) {
                    map.put("cd3", cd3);
                }
                if (!StringUtils.isEmpty(cd30)) {
                    map.put("cd30", cd30);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);
                addPersonalizationParams(context, map);
                addLanguageParam(context, map);
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                if (!StringUtils.isEmpty(cd73)) {
                    map.put("cd73", cd73);
                }
                // cd72 is put unconditionally from the pref_edv_mnm_shown preference, so every
                // event this method sends carries it.
                map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                AnalyticsLogger.logMapEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Sends one Facebook app event with the content id, the fixed content type "product" and
     * currency "LKR", using valueToSum as the numeric value. valueToSum must parse as a double:
     * "499.50" becomes 499.5. A null value or text such as "Rs 499" throws instead; the catch logs
     * the message and no event is sent.
     */
    public static void logFacebookEvent(Context context, String eventName, String contentId, String valueToSum) {
        try {
            // A new logger is created on each call; none is kept in a field.
            AppEventsLogger logger = AppEventsLogger.newLogger(context);

            Bundle params = new Bundle();
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "LKR");

            // Double.parseDouble runs while the arguments are evaluated, before logEvent is
            // entered, so a parse failure skips the event entirely.
            logger.logEvent(eventName, Double.parseDouble(valueToSum), params);
            // Writes the event name, bundle and value to the error log under the tag
            // facebook_event as a trace, even when logging succeeds.
            DominosLog.logError("facebook_event", eventName + "   " + params.toString() + " valuetosum   " + String.valueOf(valueToSum));
        } catch (Exception e) {
            DominosLog.logError("sendFacebookEventLogger : ", e.getMessage());
        }
    }

    /**
     * Maps onto trackEventWithCd3 as follows: event key "mmeligible"; category formed from a fixed
     * prefix plus eventName; eventName again as the action; an empty label, which the builder
     * drops; null cd3 and cd30, so cd30 can come only from the selected-address fallback. Example:
     * eventName "Shown" gives action "Shown" and a category ending in " Shown".
     */
    public static void logMmEligible(Context context, String eventName) {
        trackEventWithCd3(context, "mmeligible", "M&M " + eventName, eventName, "", null, null);
    }

    /**
     * The card count is sent twice as a string, as eventAction and as cd29. Example: count 3
     * yields eventAction "3" and cd29 "3", with eventName No.ofcards, category Payment Mode
     * Screen, cd3 as given and every other dimension null. A count of 0 still sends "0".
     */
    public static void logPaymentCardCount(Context context, int count, String cd3, String cd30) {
        try {
            trackEventWithCustomDimensions(context, "No.ofcards", "Payment Mode Screen", count + "", null, cd3, null, null, null, null, null, null, "" + count, cd30, null);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }

    }

    /**
     * Schedules a screenView page view about 1000 ms later instead of logging at once. All
     * preferences and singleton fields are read when the Runnable runs, so changes made during
     * that second show up in the event. The method returns before anything is logged. The outer
     * try guards only the scheduling: exceptions thrown inside run() happen later on the Handler's
     * thread, outside this catch.
     */
    public static void postScreenView(final Context context, final String cd3Value, final String cd30Value) {
        try {
            // new Handler() with no argument binds to the calling thread's Looper and throws a
            // RuntimeException on a thread without one. That throw is caught below, and the screen
            // view is skipped. A call from the main thread posts back to the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // context is captured as a final reference and is checked only when the
                    // Runnable runs; a null context skips the screen view without any log line.
                    if (context != null) {
                        Map<String, Object> map = new HashMap<>();
                        // The event key is fixed to "screenView", the same name later passed to
                        // logPageView.
                        map.put("event", "screenView");
                        addAppLaunchFlag(map);
                        if (!StringUtils.isEmpty(cd3Value)) {
                            map.put("cd3", cd3Value);
                        }
                        // cd1 follows the login state. A logged-in user gets the stored login
                        // method when one is set and no cd1 at all otherwise; a guest gets "none".
                        // Example: is_login true with an empty stored method leaves cd1 out.
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_login_method", ""))) {
                                map.put("cd1", PrefUtil.getString2(context, "pref_login_method", ""));
                            }
                        } else {
                            map.put("cd1", "none");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            map.put("cd15", "Yes");
                        } else {
                            map.put("cd15", "No");
                        }

                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            map.put("user_type", "loggedIn");
                        } else {
                            map.put("user_type", "guest");
                        }
                        if (!StringUtils.isEmpty(cd30Value)) {
                            map.put("cd30", cd30Value);
                        } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                            map.put("cd30", MyApplication.getInstance().selectedAddressId);
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                            map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                        }
                        if (isAddressSaved()) {
                            map.put("cd57", "true");
                        } else {
                            map.put("cd57", "false");
                        }
                        addDeliveryType(context, map);
                        addPersonalizationParams(context, map);
                        addLanguageParam(context, map);
                        // cd168 is the label getOfferVariant derives from
                        // MyApplication.getFirebaseState(), or "NA" on any exception. cd172 is the
                        // constant returned by getUserCohort.
                        map.put("cd168", getOfferVariant());
                        map.put("cd172", getUserCohort());
                        // cd54 is added only when a deeplink_source preference is stored; the
                        // preference is read twice.
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "deeplink_source", ""))) {
                            map.put("cd54", PrefUtil.getString2(context, "deeplink_source", ""));
                        }
                        map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                        map.put("cd48", MyApplication.getInstance().currentStoreId);
                        // cd192 carries the stored user_id preference when it is non-empty.
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "user_id", ""))) {
                            map.put("cd192", PrefUtil.getString2(context, "user_id", ""));
                        }
                        // cd194 and cd196 are always present as "true" or "false" strings, taken
                        // from Util.isUserEnrolled and Util.isLoyaltyCardActive.
                        if (Util.isUserEnrolled())
                            map.put("cd194", "true");
                        else
                            map.put("cd194", "false");

                        if (Util.isLoyaltyCardActive())
                            map.put("cd196", "true");
                        else
                            map.put("cd196", "false");

                        // Logged as a page view, not a data event, under the fixed name
                        // "screenView".
                        AnalyticsLogger.logPageView(context, "screenView", map);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Builds product-impression data for a set of menu items. The caller's eventCategory, the set
     * as passed and the resolved cd30 go to AnalyticsLogger.logProductImpressions. A separate
     * ecommerce-shaped map is then assembled from at most the first six items of the set returned
     * by Util.deepCopy. A null context does nothing. Any exception, including a failed cast or
     * price parse, is caught and only its message is logged.
     */
    public static void trackProductImpressions(Context context, String event, String eventCategory,
                                               Set<MenuItemModel> itemModels, String category,
                                               String listId, String cd3Value, String cd30Value) {
        if (context != null) {
            try {
                Set<MenuItemModel> items;
                // The unchecked cast assumes Util.deepCopy returns a Set<MenuItemModel>. The loop
                // below iterates over and removes from items, while itemModels is the set handed
                // to logProductImpressions.
                items = (Set<MenuItemModel>) Util.deepCopy(itemModels);

                String cd30;
                // cd30 is resolved once into a local so the logger call and the map use the same
                // value. Example: cd30Value "" with selectedAddressId "A7" gives cd30 "A7". If
                // both are empty, cd30 keeps the caller's value and the map omits the key.
                if (StringUtils.isEmpty(cd30Value) && MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    cd30 = MyApplication.getInstance().selectedAddressId;
                } else {
                    cd30 = cd30Value;
                }

                AnalyticsLogger.logProductImpressions(context, eventCategory, itemModels, category, listId, cd3Value, cd30);

                Map<String, Object> map = new HashMap<>();
                Map<String, Object> ecommerce = new HashMap<>();
                map.put("event", event);
                // The currency code is fixed to LKR for every impression list.
                ecommerce.put("currencyCode", "LKR");
                List<Map<String, Object>> impressions = new ArrayList<>();
                int count = 0;
                // count advances for every element, but only the first six returned by the
                // iterator become impression maps. Each of those six is removed from items, and
                // elements after the sixth stay in it. The order is whatever the set
                // implementation gives. Example: eight items yield six maps and leave two in
                // items.
                Iterator<MenuItemModel> iterator = items.iterator();
                while (iterator.hasNext()) {
                    MenuItemModel menuItemModel = iterator.next();
                    if (count < 6) {
                        Map<String, Object> product = new HashMap<>();
                        product.put("name", menuItemModel.name);
                        product.put("id", menuItemModel.id);
                        // Items with a crust get an int price from getItemPriceWithToppings, with
                        // isChecked as the toppings switch. Other items use defaultPrice as
                        // stored.
                        if (menuItemModel.crust != null) {
                            product.put("price", getItemPriceWithToppings(menuItemModel, menuItemModel.isChecked));
                        } else {
                            product.put("price", menuItemModel.defaultPrice);
                        }
                        product.put("brand", "Dominos");
                        // list is listId when given, otherwise category. Example: listId "" with
                        // category "Pizza" gives list "Pizza".
                        if (StringUtils.isEmpty(listId)) {
                            product.put("list", category);
                        } else {
                            product.put("list", listId);
                        }
                        product.put("category", category);
                        // position is the model's own field, not the loop count, so it reflects
                        // whatever the caller assigned.
                        product.put("position", menuItemModel.position);
                        // variant and dimension2 are set only for items with a crust. They prefer
                        // the default size and crust ids and fall back to the selected ids when
                        // the defaults are empty.
                        if (menuItemModel.crust != null) {
                            if (!StringUtils.isEmpty(menuItemModel.defaultselectedSizeId))
                                product.put("variant", menuItemModel.getSelectedSizeName(menuItemModel.defaultselectedSizeId));
                            else
                                product.put("variant", menuItemModel.getSelectedSizeName(menuItemModel.selectedSizeId));
                        }
                        if (menuItemModel.crust != null) {
                            if (!StringUtils.isEmpty(menuItemModel.defaultselectedCrustId))
                                product.put("dimension2", menuItemModel.getSelectedCrutName(menuItemModel.defaultselectedCrustId));
                            else
                                product.put("dimension2", menuItemModel.getSelectedCrutName(menuItemModel.selectedCrustId));
                        }
                        // dimension16 repeats the same stored store-id test used for cd15 on each
                        // product, as "Yes" or "No".
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            product.put("dimension16", "Yes");
                        } else {
                            product.put("dimension16", "No");
                        }
                        impressions.add(product);
                        // Iterator.remove must be supported by the set type deepCopy returns. An
                        // UnsupportedOperationException here would end the method in the catch.
                        iterator.remove();

                    }
                    count++;
                }

                // eventCategory here is the literal "Ecommerce", not the method's eventCategory
                // parameter, which goes only to logProductImpressions.
                ecommerce.put("impressions", impressions);
                map.put("ecommerce", ecommerce);
                map.put("eventCategory", "Ecommerce");
                map.put("eventAction", "Product Impressions");

                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }
                // Uses the cd30 already resolved above, so the selected-address fallback is not
                // repeated.
                if (!StringUtils.isEmpty(cd30)) {
                    map.put("cd30", cd30);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);
                addPersonalizationParams(context, map);
                addLanguageParam(context, map);
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * A checkout step of the older screens (step 1 begins checkout), in the event shape the
     * payment screens send: advance order and one-click as action and label, step and option as
     * cd3 and cd30, then the current and previous screen.
     */
    public static void trackCheckoutStep(Context context, String advanceOrder, String oneClick, String checkoutStep,
                                         String checkoutOption) {
        // Argument mapping into the twelve-string trackEvent: advanceOrder becomes eventAction,
        // oneClick eventLabel, checkoutStep cd3, checkoutOption cd30, selectedAddressId cd73 and
        // previousScreenName cd74, with cd75 to cd78 null. Only "1" selects begin_checkout; "2",
        // "3" or a null step give checkout_progress, and "1".equals never throws on null.
        // MyApplication.getInstance() must be non-null, since it is read here outside any try.
        trackEvent(context, "checkout", "1".equals(checkoutStep) ? "begin_checkout" : "checkout_progress", advanceOrder,
                oneClick, checkoutStep, checkoutOption, MyApplication.getInstance().selectedAddressId,
                MyApplication.getInstance().previousScreenName, null, null, null, null);
    }

    /** One item's change in the cart (event "add_to_cart" or "remove_from_cart"). */
    public static void trackCartUpdate(Context context, String event, String foodType, String productId, String productType,
                                       int quantity, String price) {
        // Sends the cart change with only the five caller fields; no event key, shared context
        // dimensions or timestamp are added. Each field is put even when null. quantity is stored
        // as a boxed Integer and price stays a string. event is passed only as the logDataEvent
        // name, for example "add_to_cart".
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("foodType", foodType);
                map.put("productId", productId);
                map.put("productType", productType);
                map.put("quantity", quantity);
                map.put("price", price);
                AnalyticsLogger.logDataEvent(context, event, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * The cart-product twin of trackProductImpressions: one impression event listing the first six
     * cart products (name, id, price, brand, list, category, position), listName as its label.
     */
    public static void trackProductEvent(Context context, String event, String eventCategory,
                                         Set<ServerCartItem.Product> products, String category, String listId,
                                         String cd3Value, String cd30Value, String listName) {
        // Returns without logging when context or products is null. Unlike
        // trackProductImpressions, the products set is read but never modified. Beyond the event
        // fields and impressions, the map carries only cd3, cd30 and user_type, without the other
        // shared dimensions.
        if (context != null && products != null) {
            try {
                List<Map<String, Object>> impressions = new ArrayList<>();
                for (ServerCartItem.Product cartProduct : products) {
                    // The size check comes before the add, so at most six impressions are built.
                    // Nine products give six entries, and then the loop stops.
                    if (impressions.size() == 6) {
                        break;
                    }
                    Map<String, Object> product = new HashMap<>();
                    // A cart product whose product field is null still yields an entry, but it
                    // carries only brand, list, category and position.
                    if (cartProduct.product != null) {
                        product.put("name", cartProduct.product.name);
                        product.put("id", cartProduct.product.id);
                        product.put("price", cartProduct.product.price);
                    }
                    // The brand is the same fixed literal on every entry.
                    product.put("brand", "Dominos");
                    // Same list rule as trackProductImpressions: listId if non-empty, otherwise
                    // category.
                    product.put("list", StringUtils.isEmpty(listId) ? category : listId);
                    product.put("category", category);
                    product.put("position", cartProduct.position);
                    impressions.add(product);
                }
                Map<String, Object> ecommerce = new HashMap<>();
                ecommerce.put("currencyCode", "LKR");
                ecommerce.put("impressions", impressions);
                Map<String, Object> map = new HashMap<>();
                map.put("event", event);
                map.put("ecommerce", ecommerce);
                // eventCategory comes from the parameter here. eventAction is fixed, and listName
                // becomes eventLabel even when null.
                map.put("eventCategory", eventCategory);
                map.put("eventAction", "Product Impressions");
                map.put("eventLabel", listName);
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }
                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }
                // The same is_login test as elsewhere, written as a conditional expression.
                map.put("user_type", PrefUtil.getBoolean2(context, "is_login", false) ? "loggedIn" : "guest");
                // Logged through logMapEvent under the event parameter, which also fills the map's
                // event key even when it is empty.
                AnalyticsLogger.logMapEvent(context, event, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * The general builder's keys except cd15, which comes from the caller. A non-empty cd15Value
     * is sent as given, and an empty one leaves cd15 out, with no "Yes"/"No" from preferences.
     * Sent through logAttributesEvent.
     */
    public static void trackEventWithCd15(Context context, String eventName, String eventCategory, String eventAction, String eventLabel,
                                          String cd15Value, String cd3Value, String cd30Value) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(cd15Value)) {
                    map.put("cd15", cd15Value);
                }
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }

                addDeliveryType(context, map);
                addPersonalizationParams(context, map);
                addLanguageParam(context, map);
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                AnalyticsLogger.logAttributesEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Store-id variant: the shared keys without addPersonalizationParams, so cd79 and cd80 are
     * never set here. It adds cd72 always and cd84 when non-empty, then logs through logMapEvent.
     */
    public static void trackEventWithStoreId(Context context, String eventName, String eventCategory, String eventAction, String eventLabel,
                                             String cd3Value, String cd30Value, String cd84) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }
                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                // Only the delivery-type and language helpers run; the personalization helper is
                // not called in this method.
                addDeliveryType(context, map);
                addLanguageParam(context, map);
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                // cd72 is put unconditionally, while cd84 below is optional.
                map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                if (!StringUtils.isEmpty(cd84)) {
                    map.put("cd84", cd84);
                }
                AnalyticsLogger.logMapEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Adds cd33 and cd40, each when non-empty, on top of cd3, cd30 and the shared context, and
     * logs through logDetailsEvent.
     */
    public static void trackEventWithCd33Cd40(Context context, String eventName, String eventCategory, String eventAction, String eventLabel,
                                              String cd33Value, String cd40Value, String cd3Value, String cd30Value) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(cd33Value)) {
                    map.put("cd33", cd33Value);
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }
                if (!StringUtils.isEmpty(cd40Value)) {
                    map.put("cd40", cd40Value);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }

                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);

                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);

                AnalyticsLogger.logDetailsEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * The broadest event builder: cd3-cd9, cd29-cd31, cd41 and cd42 when non-empty, plus the
     * shared context, logged through logDataEvent. It does not call addAppLaunchFlag, so cd132 is
     * never set from here.
     */
    public static void trackEventWithCd41Cd42(Context context, String eventName, String eventCategory, String eventAction, String eventLabel,
                                              String cd3Value, String cd4Value, String cd5Value, String cd6Value, String cd7Value, String cd8Value, String cd9Value,
                                              String cd29Value, String cd30Value, String cd31Value, String cd41Value, String cd42Value, String extra16, String extra17) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }
                if (!StringUtils.isEmpty(cd4Value)) {
                    map.put("cd4", cd4Value);
                }
                if (!StringUtils.isEmpty(cd5Value)) {
                    map.put("cd5", cd5Value);
                }
                if (!StringUtils.isEmpty(cd6Value)) {
                    map.put("cd6", cd6Value);
                }
                if (!StringUtils.isEmpty(cd7Value)) {
                    map.put("cd7", cd7Value);
                }
                if (!StringUtils.isEmpty(cd8Value)) {
                    map.put("cd8", cd8Value);
                }
                if (!StringUtils.isEmpty(cd9Value)) {
                    map.put("cd9", cd9Value);
                }
                if (!StringUtils.isEmpty(cd29Value)) {
                    map.put("cd29", cd29Value);
                }
                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }
                if (!StringUtils.isEmpty(cd31Value)) {
                    map.put("cd31", cd31Value);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                // cd42 and cd41 have no fallback; empty arguments simply omit them.
                if (!StringUtils.isEmpty(cd42Value)) {
                    map.put("cd42", cd42Value);
                }
                if (!StringUtils.isEmpty(cd41Value)) {
                    map.put("cd41", cd41Value);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }

                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }

                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);

                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);

                AnalyticsLogger.logDataEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Screen view that adds cd42 when non-empty. Like the other postScreenView variants, it runs
     * on a 1000 ms delay with the same deferred reads. It sets no cd168, cd172 or cd192, so those
     * keys are absent from these page views.
     */
    public static void postScreenViewWithDeeplink(final Context context, final String cd3Value, final String cd30Value, final String cd42) {
        try {
            // Same scheduling as postScreenView: the Handler binds to the calling thread's Looper,
            // and the map is built about a second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("event", "screenView");
                        addAppLaunchFlag(map);
                        if (!StringUtils.isEmpty(cd3Value)) {
                            map.put("cd3", cd3Value);
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_login_method", ""))) {
                                map.put("cd1", PrefUtil.getString2(context, "pref_login_method", ""));
                            }
                        } else {
                            map.put("cd1", "none");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            map.put("cd15", "Yes");
                        } else {
                            map.put("cd15", "No");
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            map.put("user_type", "loggedIn");
                        } else {
                            map.put("user_type", "guest");
                        }
                        if (!StringUtils.isEmpty(cd30Value)) {
                            map.put("cd30", cd30Value);
                        } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                            map.put("cd30", MyApplication.getInstance().selectedAddressId);
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                            map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                        }
                        if (isAddressSaved()) {
                            map.put("cd57", "true");
                        } else {
                            map.put("cd57", "false");
                        }
                        addDeliveryType(context, map);

                        addPersonalizationParams(context, map);

                        addLanguageParam(context, map);

                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "deeplink_source", ""))) {
                            map.put("cd54", PrefUtil.getString2(context, "deeplink_source", ""));
                        }
                        map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                        map.put("cd48", MyApplication.getInstance().currentStoreId);
                        if (!StringUtils.isEmpty(cd42)) {
                            map.put("cd42", cd42);
                        }
                        if (Util.isUserEnrolled())
                            map.put("cd194", "true");
                        else
                            map.put("cd194", "false");

                        if (Util.isLoyaltyCardActive())
                            map.put("cd196", "true");
                        else
                            map.put("cd196", "false");

                        AnalyticsLogger.logPageView(context, "screenView", map);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * General event with cd3, cd4 and cd30, plus dimension20 from Util.getAbTestGroupName when
     * that name is non-empty. It sets no cd15 and is sent through logDataEvent.
     */
    public static void trackEventWithDimension20(Context context, String eventName, String eventCategory, String eventAction,
                                                 String eventLabel, String cd3, String cd4, String cd30) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(cd3)) {
                    map.put("cd3", cd3);
                }
                if (!StringUtils.isEmpty(cd30)) {
                    map.put("cd30", cd30);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }
                if (!StringUtils.isEmpty(cd4)) {
                    map.put("cd4", cd4);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);

                // The group name is fetched on every call, so each event carries the value current
                // at build time.
                String abGroupName = Util.getAbTestGroupName(context);
                if (!StringUtils.isEmpty(abGroupName)) {
                    map.put("dimension20", abGroupName);
                }
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                AnalyticsLogger.logDataEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Reports the order's net price as custom revenue through Singular. This happens only for a
     * non-null order on a device whose manufacturer string contains one of the two listed names.
     * The contains checks are case-sensitive, so a name reported in different capitals does not
     * match. Any exception is caught and logged.
     */
    public static void trackSingularPurchase(OrderResponse order) {
        try {
            UtilKt utilKt = UtilKt.INSTANCE;
            // The manufacturer test runs before the null check on order. getDeviceManufacturer is
            // called up to twice here and once more in the log line.
            if ((utilKt.getDeviceManufacturer().contains("samsung") || utilKt.getDeviceManufacturer().contains("oneplus")) && order != null) {
                Map<String, Object> attributesMap = new HashMap<>();
                // The attribute map holds only purchase_id, set to the order id.
                attributesMap.put("purchase_id", order.orderId);
                DominosLog.logError("singular_premium_event", "purchaseAmount  =" + String.valueOf(order.netPrice) + "  attributes  " + attributesMap + "  DeviceName  " + utilKt.getDeviceManufacturer());
                // Uses the fixed event name "Premium Android Purchase" and currency LKR, with
                // netPrice as the revenue amount.
                Singular.customRevenue("Premium Android Purchase", "LKR", order.netPrice, attributesMap);
            }

        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Logs a Facebook purchase for priceTotal in LKR. The string is parsed as a double and
     * converted with BigDecimal.valueOf, so "1250.50" becomes 1250.5. Null or non-numeric text
     * throws before logPurchase runs; the catch logs the message and no purchase is recorded.
     */
    public static void logFacebookPurchase(Context context1, String priceTotal) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(context1);

            logger.logPurchase(BigDecimal.valueOf(Double.parseDouble(priceTotal)), Currency.getInstance("LKR"));
            // A trace line under facebook_event with the currency and the raw string, written once
            // logPurchase has returned.
            DominosLog.logError("facebook_event", "purchase    " + Currency.getInstance("LKR") + " valuetosum   " + String.valueOf(priceTotal));
        } catch (Exception e) {
            DominosLog.logError("sendPurchaseFacebookEventLogger : ", e.getMessage());
        }
    }

    /**
     * Forwards the checkout values to logCheckoutEvent in one call, under the caller's category,
     * action and label. A null context skips the call, and any exception is caught and logged.
     */
    public static void trackBatchEvent(Context context, String eventName, String eventCategory, String eventAction,
                                       String eventLabel, String cd2, String cd3, ArrayList<Map<String, Object>> cd4, ArrayList<Bundle> arrayList,
                                       String cd6, String orderValue, String orderId, String cd9, String cd29, String cd30, String cd31, String cd33, String cd34) {
        if (context != null) {
            try {
                AnalyticsLogger.logCheckoutEvent(context, eventCategory, eventAction, eventLabel,
                        cd2, cd3, arrayList, cd6, orderValue, orderId, cd9, cd29, cd30, cd31, cd33, cd34);

            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Screen view for customisation screens: the usual deferred page view plus the cross-sell
     * keys, and cd124 and cd126 for the screen named "Customisation Screen". cd3Value must not be
     * null, since run() calls equalsIgnoreCase on it and that exception falls outside the outer
     * try.
     */
    public static void postScreenViewWithCustomisation(final Context context, final String cd3Value, final String cd30Value) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        Map<String, Object> map = new HashMap<>();
                        addAppLaunchFlag(map);
                        map.put("event", "screenView");
                        if (!StringUtils.isEmpty(cd3Value)) {
                            map.put("cd3", cd3Value);
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_login_method", ""))) {
                                map.put("cd1", PrefUtil.getString2(context, "pref_login_method", ""));
                            }
                        } else {
                            map.put("cd1", "none");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            map.put("cd15", "Yes");
                        } else {
                            map.put("cd15", "No");
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            map.put("user_type", "loggedIn");
                        } else {
                            map.put("user_type", "guest");
                        }
                        if (!StringUtils.isEmpty(cd30Value)) {
                            map.put("cd30", cd30Value);
                        } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                            map.put("cd30", MyApplication.getInstance().selectedAddressId);
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                            map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "user_id", ""))) {
                            map.put("cd192", PrefUtil.getString2(context, "user_id", ""));
                        }
                        if (Util.isUserEnrolled())
                            map.put("cd194", "true");
                        else
                            map.put("cd194", "false");

                        if (Util.isLoyaltyCardActive())
                            map.put("cd196", "true");
                        else
                            map.put("cd196", "false");

                        if (isAddressSaved()) {
                            map.put("cd57", "true");
                        } else {
                            map.put("cd57", "false");
                        }
                        addDeliveryType(context, map);

                        addPersonalizationParams(context, map);

                        addLanguageParam(context, map);

                        // addCrossSellParams adds cd114, and possibly cd142, only when a
                        // cross-sell value is stored. If reading throws, it sets cd114 to "NA".
                        addCrossSellParams(context, map);

                        // A case-insensitive match on the screen name decides whether cd124 and
                        // cd126 are added.
                        if (cd3Value.equalsIgnoreCase("Customisation Screen")) {
                            // cd124 takes bootstrapToken from the singleton and may hold null.
                            map.put("cd124", MyApplication.getInstance().bootstrapToken);
                            map.put("cd124", MyApplication.getInstance().bootstrapToken);
                            // cd126 is "HRNN" when menuItemsByCategory is non-null and non-empty,
                            // otherwise "Normal".
                            if (MyApplication.getInstance().menuItemsByCategory != null && !MyApplication.getInstance().menuItemsByCategory.isEmpty()) {
                                map.put("cd126", "HRNN");
                            } else {
                                map.put("cd126", "Normal");
                            }
                        }

                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "deeplink_source", ""))) {
                            map.put("cd54", PrefUtil.getString2(context, "deeplink_source", ""));
                        }
                        map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                        map.put("cd48", MyApplication.getInstance().currentStoreId);
                        // cd72 is put on every customisation page view, even when the preference
                        // is empty.
                        map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                        AnalyticsLogger.logPageView(context, "screenView", map);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * The eleven-string trackEventWithCd11. cd11 is put unconditionally, cd75 to cd78 when
     * non-empty and cd72 always, with the shared context keys except cd15. It logs through
     * logParamsEvent. trackOneClickEvent reaches this overload.
     */
    public static void trackEventWithCd11(Context context, String eventName, String eventCategory, String eventAction,
                                          String eventLabel, String cd11Value, String cd3Value, String cd30Value, String cd75, String cd76, String cd77, String cd78) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                // There is no emptiness test here: cd11 goes in as given, so a null or empty
                // one-click flag is still sent under the key.
                map.put("cd11", cd11Value);
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }

                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);
                // cd75 to cd78 are each optional and independent of one another.
                if (!StringUtils.isEmpty(cd75))
                    map.put("cd75", cd75);
                if (!StringUtils.isEmpty(cd76))
                    map.put("cd76", cd76);
                if (!StringUtils.isEmpty(cd77))
                    map.put("cd77", cd77);
                if (!StringUtils.isEmpty(cd78))
                    map.put("cd78", cd78);
                map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                AnalyticsLogger.logParamsEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Product-flag event. It sets an id key when non-empty and writes dimension12, dimension14 and
     * dimension16 as "Yes" or "No" from the booleans. The shared context (no cd15) follows, and
     * the event goes through logDataEvent. Example: cd12 true, cd14 false and cd16 false give Yes,
     * No, No.
     */
    public static void trackProductEvent(Context context, String eventName, String eventCategory, String eventAction, String eventLabel,
                                         String id, boolean cd12, boolean cd14, boolean cd16, String cd3Value, String cd30Value) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(id)) {
                    map.put("id", id);
                }
                if (cd12) {
                    map.put("dimension12", "Yes");
                } else {
                    map.put("dimension12", "No");
                }
                if (cd14) {
                    map.put("dimension14", "Yes");
                } else {
                    map.put("dimension14", "No");
                }
                // dimension16 here reflects the caller's cd16 flag, not the store-id preference
                // that sets dimension16 in the impression builders.
                if (cd16) {
                    map.put("dimension16", "Yes");
                } else {
                    map.put("dimension16", "No");
                }
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }

                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);

                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                AnalyticsLogger.logDataEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Deferred screen view with cd75 to cd78 when non-empty, cd72 always, gpsStatus always, and
     * the loyalty flags cd194 and cd196. It sets no cd168, cd172 or cd192.
     */
    public static void postScreenViewWithGps(final Context context, final String cd3Value, final String cd30Value, final String cd75, final String cd76, final String cd77, final String cd78) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        Map<String, Object> map = new HashMap<>();
                        addAppLaunchFlag(map);
                        map.put("event", "screenView");
                        if (!StringUtils.isEmpty(cd3Value)) {
                            map.put("cd3", cd3Value);
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_login_method", ""))) {
                                map.put("cd1", PrefUtil.getString2(context, "pref_login_method", ""));
                            }
                        } else {
                            map.put("cd1", "none");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            map.put("cd15", "Yes");
                        } else {
                            map.put("cd15", "No");
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            map.put("user_type", "loggedIn");
                        } else {
                            map.put("user_type", "guest");
                        }
                        if (!StringUtils.isEmpty(cd30Value)) {
                            map.put("cd30", cd30Value);
                        } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                            map.put("cd30", MyApplication.getInstance().selectedAddressId);
                        }

                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                            map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                        }
                        if (isAddressSaved()) {
                            map.put("cd57", "true");
                        } else {
                            map.put("cd57", "false");
                        }
                        addDeliveryType(context, map);

                        addPersonalizationParams(context, map);

                        addLanguageParam(context, map);
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "deeplink_source", ""))) {
                            map.put("cd54", PrefUtil.getString2(context, "deeplink_source", ""));
                        }
                        map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                        map.put("cd48", MyApplication.getInstance().currentStoreId);
                        map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                        if (!StringUtils.isEmpty(cd75))
                            map.put("cd75", cd75);
                        if (!StringUtils.isEmpty(cd76))
                            map.put("cd76", cd76);
                        if (!StringUtils.isEmpty(cd77))
                            map.put("cd77", cd77);
                        if (!StringUtils.isEmpty(cd78))
                            map.put("cd78", cd78);
                        // gpsStatus is "ON" only when the gps_status preference is true. An unset
                        // preference reads as false and reports "OFF".
                        if (PrefUtil.getBoolean2(context, "gps_status", false)) {
                            map.put("gpsStatus", "ON");
                        } else {
                            map.put("gpsStatus", "OFF");
                        }
                        if (Util.isUserEnrolled())
                            map.put("cd194", "true");
                        else
                            map.put("cd194", "false");

                        if (Util.isLoyaltyCardActive())
                            map.put("cd196", "true");
                        else
                            map.put("cd196", "false");
                        AnalyticsLogger.logPageView(context, "screenView", map);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Deferred screen view that carries cd84 when non-empty and cd72 always. Otherwise it has the
     * same keys as postScreenViewWithGps, without gpsStatus and cd75 to cd78.
     */
    public static void postScreenViewWithCd84(final Context context, final String cd3Value, final String cd30Value, final String cd84) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("event", "screenView");
                        addAppLaunchFlag(map);
                        if (!StringUtils.isEmpty(cd3Value)) {
                            map.put("cd3", cd3Value);
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_login_method", ""))) {
                                map.put("cd1", PrefUtil.getString2(context, "pref_login_method", ""));
                            }
                        } else {
                            map.put("cd1", "none");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            map.put("cd15", "Yes");
                        } else {
                            map.put("cd15", "No");
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            map.put("user_type", "loggedIn");
                        } else {
                            map.put("user_type", "guest");
                        }
                        if (!StringUtils.isEmpty(cd30Value)) {
                            map.put("cd30", cd30Value);
                        } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                            map.put("cd30", MyApplication.getInstance().selectedAddressId);
                        }
                        if (Util.isUserEnrolled())
                            map.put("cd194", "true");
                        else
                            map.put("cd194", "false");

                        if (Util.isLoyaltyCardActive())
                            map.put("cd196", "true");
                        else
                            map.put("cd196", "false");
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                            map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                        }
                        if (isAddressSaved()) {
                            map.put("cd57", "true");
                        } else {
                            map.put("cd57", "false");
                        }
                        addDeliveryType(context, map);

                        addPersonalizationParams(context, map);

                        addLanguageParam(context, map);
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "deeplink_source", ""))) {
                            map.put("cd54", PrefUtil.getString2(context, "deeplink_source", ""));
                        }
                        map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                        map.put("cd48", MyApplication.getInstance().currentStoreId);
                        map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                        if (!StringUtils.isEmpty(cd84)) {
                            map.put("cd84", cd84);
                        }
                        AnalyticsLogger.logPageView(context, "screenView", map);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Home and menu screen view with extra branches on cd3Value. cd57 gains a default_ prefix when
     * isDefaultStore is set, "Menu Screen" adds cd150 and cd126, and "Home Screen" adds gpsStatus.
     * cd168, cd172, cd192 and cd75 to cd78 are also included. cd3Value must be non-null, because
     * run() calls equalsIgnoreCase on it outside the outer try.
     */
    public static void postScreenViewWithMenu(final Context context, final String cd3Value, final String cd30Value, final boolean isDefaultStore, final String cd75, final String cd76, final String cd77, final String cd78) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("event", "screenView");
                        addAppLaunchFlag(map);
                        if (!StringUtils.isEmpty(cd3Value)) {
                            map.put("cd3", cd3Value);
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_login_method", ""))) {
                                map.put("cd1", PrefUtil.getString2(context, "pref_login_method", ""));
                            }
                        } else {
                            map.put("cd1", "none");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            map.put("cd15", "Yes");
                        } else {
                            map.put("cd15", "No");
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            map.put("user_type", "loggedIn");
                        } else {
                            map.put("user_type", "guest");
                        }
                        if (Util.isUserEnrolled())
                            map.put("cd194", "true");
                        else
                            map.put("cd194", "false");

                        if (Util.isLoyaltyCardActive())
                            map.put("cd196", "true");
                        else
                            map.put("cd196", "false");
                        if (!StringUtils.isEmpty(cd30Value)) {
                            map.put("cd30", cd30Value);
                        } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                            map.put("cd30", MyApplication.getInstance().selectedAddressId);
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                            map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                        }
                        // isDefaultStore only changes how cd57 is spelled. Example: a default
                        // store with a matching saved address gives "default_true"; a non-default
                        // store without one gives "false".
                        if (isDefaultStore) {
                            if (isAddressSaved()) {
                                map.put("cd57", "default_true");
                            } else {
                                map.put("cd57", "default_false");
                            }
                        } else {
                            if (isAddressSaved()) {
                                map.put("cd57", "true");
                            } else {
                                map.put("cd57", "false");
                            }
                        }
                        // cd150 and cd126 are added only for the screen named "Menu Screen",
                        // matched without regard to case.
                        if (cd3Value.equalsIgnoreCase("Menu Screen")) {
                            // cd150 is put as a Boolean object read from is_menu_strip_needed, not
                            // as a string like the other flags here.
                            map.put("cd150", PrefUtil.getBoolean2(context, "is_menu_strip_needed", false));

                            if (MyApplication.getInstance().menuItemsByCategory != null && !MyApplication.getInstance().menuItemsByCategory.isEmpty()) {
                                map.put("cd126", "HRNN");
                            } else {
                                map.put("cd126", "Normal");
                            }
                        }
                        addDeliveryType(context, map);

                        addPersonalizationParams(context, map);

                        addLanguageParam(context, map);

                        map.put("cd168", getOfferVariant());
                        map.put("cd172", getUserCohort());
                        // gpsStatus is sent only for the screen named "Home Screen", matched
                        // without regard to case.
                        if (cd3Value.equalsIgnoreCase("Home Screen")) {
                            if (PrefUtil.getBoolean2(context, "gps_status", false)) {
                                map.put("gpsStatus", "ON");
                            } else {
                                map.put("gpsStatus", "OFF");
                            }
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "user_id", ""))) {
                            map.put("cd192", PrefUtil.getString2(context, "user_id", ""));
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "deeplink_source", ""))) {
                            map.put("cd54", PrefUtil.getString2(context, "deeplink_source", ""));
                        }
                        map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                        map.put("cd48", MyApplication.getInstance().currentStoreId);
                        if (!StringUtils.isEmpty(cd75))
                            map.put("cd75", cd75);
                        if (!StringUtils.isEmpty(cd76))
                            map.put("cd76", cd76);
                        if (!StringUtils.isEmpty(cd77))
                            map.put("cd77", cd77);
                        if (!StringUtils.isEmpty(cd78))
                            map.put("cd78", cd78);
                        // cd72 is put on every menu page view.
                        map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                        AnalyticsLogger.logPageView(context, "screenView", map);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Deferred screen view that carries cd73 and cd74 when non-empty and cd72 always. It includes
     * cd54 and the loyalty flags but no cd168, cd172 or cd192.
     */
    public static void postScreenViewWithEdv(final Context context, final String cd3Value, final String cd30Value, final String cd73, final String cd74) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        Map<String, Object> map = new HashMap<>();
                        addAppLaunchFlag(map);
                        map.put("event", "screenView");
                        if (!StringUtils.isEmpty(cd3Value)) {
                            map.put("cd3", cd3Value);
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_login_method", ""))) {
                                map.put("cd1", PrefUtil.getString2(context, "pref_login_method", ""));
                            }
                        } else {
                            map.put("cd1", "none");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            map.put("cd15", "Yes");
                        } else {
                            map.put("cd15", "No");
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            map.put("user_type", "loggedIn");
                        } else {
                            map.put("user_type", "guest");
                        }
                        if (!StringUtils.isEmpty(cd30Value)) {
                            map.put("cd30", cd30Value);
                        } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                            map.put("cd30", MyApplication.getInstance().selectedAddressId);
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                            map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                        }
                        if (Util.isUserEnrolled())
                            map.put("cd194", "true");
                        else
                            map.put("cd194", "false");

                        if (Util.isLoyaltyCardActive())
                            map.put("cd196", "true");
                        else
                            map.put("cd196", "false");
                        if (isAddressSaved()) {
                            map.put("cd57", "true");
                        } else {
                            map.put("cd57", "false");
                        }
                        addDeliveryType(context, map);

                        addPersonalizationParams(context, map);

                        addLanguageParam(context, map);
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "deeplink_source", ""))) {
                            map.put("cd54", PrefUtil.getString2(context, "deeplink_source", ""));
                        }
                        map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                        map.put("cd48", MyApplication.getInstance().currentStoreId);
                        map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                        if (!StringUtils.isEmpty(cd73)) {
                            map.put("cd73", cd73);
                        }
                        if (!StringUtils.isEmpty(cd74)) {
                            map.put("cd74", cd74);
                        }
                        AnalyticsLogger.logPageView(context, "screenView", map);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Deferred screen view without cd132, because addAppLaunchFlag is not called here. gpsStatus
     * and cd72 are always set, and cd54 is set when a deeplink source is stored.
     */
    public static void postScreenViewSimple(final Context context, final String cd3Value, final String cd30Value) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("event", "screenView");
                        if (!StringUtils.isEmpty(cd3Value)) {
                            map.put("cd3", cd3Value);
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_login_method", ""))) {
                                map.put("cd1", PrefUtil.getString2(context, "pref_login_method", ""));
                            }
                        } else {
                            map.put("cd1", "none");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            map.put("cd15", "Yes");
                        } else {
                            map.put("cd15", "No");
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            map.put("user_type", "loggedIn");
                        } else {
                            map.put("user_type", "guest");
                        }
                        if (!StringUtils.isEmpty(cd30Value)) {
                            map.put("cd30", cd30Value);
                        } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                            map.put("cd30", MyApplication.getInstance().selectedAddressId);
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                            map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                        }
                        if (Util.isUserEnrolled())
                            map.put("cd194", "true");
                        else
                            map.put("cd194", "false");

                        if (Util.isLoyaltyCardActive())
                            map.put("cd196", "true");
                        else
                            map.put("cd196", "false");
                        if (isAddressSaved()) {
                            map.put("cd57", "true");
                        } else {
                            map.put("cd57", "false");
                        }
                        addDeliveryType(context, map);

                        addPersonalizationParams(context, map);

                        addLanguageParam(context, map);

                        if (PrefUtil.getBoolean2(context, "gps_status", false)) {
                            map.put("gpsStatus", "ON");
                        } else {
                            map.put("gpsStatus", "OFF");
                        }
                        // Before the page view is logged, each run sends a user-property update
                        // through JFlEvents with the user id set to null.
                        JFlEvents.getInstance().getUserPropertyBuilder().setUserId(null).send();
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "deeplink_source", ""))) {
                            map.put("cd54", PrefUtil.getString2(context, "deeplink_source", ""));
                        }
                        map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                        map.put("cd48", MyApplication.getInstance().currentStoreId);
                        map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                        AnalyticsLogger.logPageView(context, "screenView", map);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Puts cd132 "App Launch" only while MyApplication.isCartSynced is true. The singleton is read
     * without a null check and there is no try here, so each caller's own catch decides what a
     * throw means. Inside a posted Runnable, the outer try does not reach it.
     */
    private static void addAppLaunchFlag(Map<String, Object> map) {
        if (MyApplication.getInstance().isCartSynced)
            map.put("cd132", "App Launch");
    }

    /**
     * Deferred screen view with cd41 added unconditionally. The parameter order is cd3, cd41,
     * cd30, and trackScreenWithSections passes its arguments to match.
     */
    public static void postScreenViewWithCd41(final Context context, final String cd3Value, final String cd41, final String cd30) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("event", "screenView");
                        addAppLaunchFlag(map);
                        if (!StringUtils.isEmpty(cd3Value)) {
                            map.put("cd3", cd3Value);
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_login_method", ""))) {
                                map.put("cd1", PrefUtil.getString2(context, "pref_login_method", ""));
                            }
                        } else {
                            map.put("cd1", "none");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            map.put("cd15", "Yes");
                        } else {
                            map.put("cd15", "No");
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            map.put("user_type", "loggedIn");
                        } else {
                            map.put("user_type", "guest");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                            map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                        }
                        if (isAddressSaved()) {
                            map.put("cd57", "true");
                        } else {
                            map.put("cd57", "false");
                        }
                        if (!StringUtils.isEmpty(cd30)) {
                            map.put("cd30", cd30);
                        } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                            map.put("cd30", MyApplication.getInstance().selectedAddressId);
                        }
                        if (Util.isUserEnrolled())
                            map.put("cd194", "true");
                        else
                            map.put("cd194", "false");

                        if (Util.isLoyaltyCardActive())
                            map.put("cd196", "true");
                        else
                            map.put("cd196", "false");
                        addDeliveryType(context, map);

                        addPersonalizationParams(context, map);

                        addLanguageParam(context, map);

                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "deeplink_source", ""))) {
                            map.put("cd54", PrefUtil.getString2(context, "deeplink_source", ""));
                        }
                        // cd41 is put even when null or empty, so every page view from here
                        // carries the key.
                        map.put("cd41", cd41);
                        map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                        map.put("cd48", MyApplication.getInstance().currentStoreId);
                        AnalyticsLogger.logPageView(context, "screenView", map);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Returns true only when the application has at least one saved address and the stored
     * address_id preference matches one of them, ignoring case. Example: saved ids "a1" and "B2"
     * with a stored "b2" return true. An empty stored id or an empty list returns false without
     * looping. An exception, such as a saved address with a null address_id reached before any
     * match, is caught and gives false.
     */
    public static boolean isAddressSaved() {
        try {
            if (MyApplication.getInstance().savedAddresses != null && MyApplication.getInstance().savedAddresses.size() > 0 && !StringUtils.isEmpty(PrefUtil.getString2(MyApplication.getInstance(), "address_id", ""))) {
                for (int i = 0; i < MyApplication.getInstance().savedAddresses.size(); i++) {
                    // The preference is read again on each iteration, and the loop returns at the
                    // first match.
                    if (MyApplication.getInstance().savedAddresses.get(i).address_id.equalsIgnoreCase(PrefUtil.getString2(MyApplication.getInstance(), "address_id", ""))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
        return false;
    }

    /**
     * Campaign screen view. The event key and page-view name are both "screenViewCampaign".
     * campaignSource, campaignMedium and campaignName are added when non-empty, along with the
     * full set of deferred screen-view keys, including cd168, cd172, cd192, cd194 and cd196.
     */
    public static void postCampaignScreenView(final Context context, final String cd3Value, final String campaign_source, final String campaign_medium, final String campaign_name, final String cd30Value) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("event", "screenViewCampaign");
                        addAppLaunchFlag(map);
                        if (!StringUtils.isEmpty(cd3Value)) {
                            map.put("cd3", cd3Value);
                        }

                        // Each campaign field is optional; an empty one leaves its key out.
                        if (!StringUtils.isEmpty(campaign_source)) {
                            map.put("campaignSource", campaign_source);
                        }

                        if (!StringUtils.isEmpty(campaign_medium)) {
                            map.put("campaignMedium", campaign_medium);
                        }

                        if (!StringUtils.isEmpty(campaign_name)) {
                            map.put("campaignName", campaign_name);
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_login_method", ""))) {
                                map.put("cd1", PrefUtil.getString2(context, "pref_login_method", ""));
                            }
                        } else {
                            map.put("cd1", "none");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            map.put("cd15", "Yes");
                        } else {
                            map.put("cd15", "No");
                        }

                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            map.put("user_type", "loggedIn");
                        } else {
                            map.put("user_type", "guest");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                            map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                        }
                        if (isAddressSaved()) {
                            map.put("cd57", "true");
                        } else {
                            map.put("cd57", "false");
                        }
                        if (!StringUtils.isEmpty(cd30Value)) {
                            map.put("cd30", cd30Value);
                        } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                            map.put("cd30", MyApplication.getInstance().selectedAddressId);
                        }

                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "user_id", ""))) {
                            map.put("cd192", PrefUtil.getString2(context, "user_id", ""));
                        }
                        addDeliveryType(context, map);

                        addPersonalizationParams(context, map);

                        addLanguageParam(context, map);

                        map.put("cd168", getOfferVariant());
                        map.put("cd172", getUserCohort());
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "deeplink_source", ""))) {
                            map.put("cd54", PrefUtil.getString2(context, "deeplink_source", ""));
                        }
                        map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                        map.put("cd48", MyApplication.getInstance().currentStoreId);
                        if (Util.isUserEnrolled())
                            map.put("cd194", "true");
                        else
                            map.put("cd194", "false");

                        if (Util.isLoyaltyCardActive())
                            map.put("cd196", "true");
                        else
                            map.put("cd196", "false");
                        // The page view is logged under the same "screenViewCampaign" name that
                        // fills the event key.
                        AnalyticsLogger.logPageView(context, "screenViewCampaign", map);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Returns whatever the XLabsImplementation singleton reports as the variation id for the key
     * "Conversion_home". There is no catch, so a failure there reaches the caller.
     */
    public static String getConversionHomeLabel() {
        return XLabsImplementation.getInstance().getVariationId("Conversion_home");
    }

    /**
     * Campaign screen view with screen-specific extras: gpsStatus only for "Home Screen", and
     * cd150 and cd126 only for "Menu Screen". Unlike postCampaignScreenView, it sets no cd54.
     */
    public static void postCampaignScreenViewWithGps(final Context context, final String cd3Value, final String campaign_source, final String campaign_medium, final String campaign_name, final String cd30Value) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("event", "screenViewCampaign");
                        addAppLaunchFlag(map);
                        if (!StringUtils.isEmpty(cd3Value)) {
                            map.put("cd3", cd3Value);
                        }

                        if (!StringUtils.isEmpty(campaign_source)) {
                            map.put("campaignSource", campaign_source);
                        }

                        if (!StringUtils.isEmpty(campaign_medium)) {
                            map.put("campaignMedium", campaign_medium);
                        }

                        if (!StringUtils.isEmpty(campaign_name)) {
                            map.put("campaignName", campaign_name);
                        }
                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_login_method", ""))) {
                                map.put("cd1", PrefUtil.getString2(context, "pref_login_method", ""));
                            }
                        } else {
                            map.put("cd1", "none");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                            map.put("cd15", "Yes");
                        } else {
                            map.put("cd15", "No");
                        }
                        if (!StringUtils.isEmpty(cd30Value)) {
                            map.put("cd30", cd30Value);
                        } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                            map.put("cd30", MyApplication.getInstance().selectedAddressId);
                        }

                        if (PrefUtil.getBoolean2(context, "is_login", false)) {
                            map.put("user_type", "loggedIn");
                        } else {
                            map.put("user_type", "guest");
                        }
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                            map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                        }
                        if (isAddressSaved()) {
                            map.put("cd57", "true");
                        } else {
                            map.put("cd57", "false");
                        }
                        // cd3Value is dereferenced directly here, so the campaign screen name must
                        // be non-null when the Runnable runs.
                        if (cd3Value.equalsIgnoreCase("Home Screen")) {
                            if (PrefUtil.getBoolean2(context, "gps_status", false)) {
                                map.put("gpsStatus", "ON");
                            } else {
                                map.put("gpsStatus", "OFF");
                            }
                        }
                        if (cd3Value.equalsIgnoreCase("Menu Screen")) {
                            map.put("cd150", PrefUtil.getBoolean2(context, "is_menu_strip_needed", false));

                            if (MyApplication.getInstance().menuItemsByCategory != null && !MyApplication.getInstance().menuItemsByCategory.isEmpty()) {
                                map.put("cd126", "HRNN");
                            } else {
                                map.put("cd126", "Normal");
                            }
                        }
                        addDeliveryType(context, map);

                        addPersonalizationParams(context, map);

                        addLanguageParam(context, map);
                        map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                        map.put("cd48", MyApplication.getInstance().currentStoreId);
                        map.put("cd168", getOfferVariant());
                        map.put("cd172", getUserCohort());

                        if (Util.isUserEnrolled())
                            map.put("cd194", "true");
                        else
                            map.put("cd194", "false");

                        if (Util.isLoyaltyCardActive())
                            map.put("cd196", "true");
                        else
                            map.put("cd196", "false");
                        if (!StringUtils.isEmpty(PrefUtil.getString2(context, "user_id", ""))) {
                            map.put("cd192", PrefUtil.getString2(context, "user_id", ""));
                        }
                        AnalyticsLogger.logPageView(context, "screenViewCampaign", map);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Returns toString() of getEdv49Variant() from the VwoImplementation singleton. There is no
     * catch, so a null variant throws NullPointerException to the caller.
     */
    public static String getEdv49TrackingValue() {
        return VwoImplementation.getInstance().getEdv49Variant().toString();
    }

    /**
     * Returns toString() of getDenyOptionsVariant() from the same singleton, with no catch around
     * it.
     */
    public static String getDenyOptionsTrackingValue() {
        return VwoImplementation.getInstance().getDenyOptionsVariant().toString();
    }

    /**
     * Called by trackSingularEvent before serialization, so any attribute put into map here would
     * become part of the JSON event. It is public and can also be called on its own.
     */
    public static void addSingularExtras(Context context, Map<String, Object> map, String eventName) {
        // No extra attributes are added.
    }

    /**
     * Sends a named Singular event whose attributes are the map, serialized by Gson and reparsed
     * into a JSONObject. A null context sends nothing. An exception before Singular.eventJSON,
     * such as a value Gson cannot serialize, leaves the event unsent, and only its message is
     * logged.
     */
    public static void trackSingularEvent(Context context, Map<String, Object> map, String eventName) {
        if (context != null) {
            try {
                addSingularExtras(context, map, eventName);
                // Util.createGson builds the Gson instance, and its settings decide how values
                // such as Long timestamps and nested maps are written.
                String jsonEvent = Util.createGson().
                        toJson(map);
                // JSONObject parsing needs the Gson output to be a JSON object, which a Map
                // serializes to. A null map serializes to "null", which makes this throw.
                JSONObject eventData = new JSONObject(jsonEvent);
                Singular.eventJSON(eventName, eventData);
                DominosLog.logError("singular_event", "event_name  =" + eventName + "  event_data=  " + eventData);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Returns the stored is_cross_sell_value, or "NA" when it is empty or when reading it throws.
     */
    public static String getCrossSellValue() {
        try {
            if (!StringUtils.isEmpty(PrefUtil.getString2(MyApplication.getInstance(), "is_cross_sell_value", ""))) {
                return PrefUtil.getString2(MyApplication.getInstance(), "is_cross_sell_value", "");
            } else {
                return "NA";
            }
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
        return "NA";
    }

    /**
     * Reports revenue for eventName through Singular in LKR, with the caller's map as attributes.
     * price must parse as a double: "799" becomes 799.0. Null or non-numeric text throws before
     * customRevenue runs, so nothing is sent and only the message is logged.
     */
    public static void trackSingularRevenue(Context context, Map<String, Object> map, String eventName, String price) {
        if (context != null) {
            try {
                // The parse runs before customRevenue is called; the trace line below parses price
                // a second time.
                Singular.customRevenue(eventName, "LKR", Double.parseDouble(price), map);
                DominosLog.logError("singular_event", "event_name= " + eventName + "  event_data= " + map + "  currency_code= LKR  revenue=" + Double.parseDouble(price));
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Returns the same constant string on every call, so cd172 never varies between events.
     */
    public static String getUserCohort() {
        return "user cohort";
    }

    /**
     * cd114 and cd142 are written only when a cross-sell value is stored, and cd142 also needs a
     * non-empty data-source preference. If reading throws, cd114 becomes "NA".
     */
    public static void addCrossSellParams(Context context, Map<String, Object> map) {
        try {
            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "is_cross_sell_value", ""))) {
                map.put("cd114", PrefUtil.getString2(context, "is_cross_sell_value", ""));
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "is_cross_sell_data_from", "")))
                    map.put("cd142", PrefUtil.getString2(context, "is_cross_sell_data_from", ""));
            }
        } catch (Exception e) {
            map.put("cd114", "NA");
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * cd80 appears only while MyApplication.isCartSyncing is true, as "Successful" or "Failed"
     * depending on the is_personalized_menu_serve flag. cd79 is the stored eligibility string, or
     * "Not Eligible" when none is stored. If the singleton read throws first, the catch leaves
     * cd79 absent.
     */
    public static void addPersonalizationParams(Context context, Map<String, Object> map) {
        try {
            if (MyApplication.getInstance().isCartSyncing) {
                if (PrefUtil.getBoolean2(context, "is_personalized_menu_serve", false)) {
                    map.put("cd80", "Successful");
                } else {
                    map.put("cd80", "Failed");
                }
            }

            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "is_personalized_eligible", ""))) {
                map.put("cd79", PrefUtil.getString2(context, "is_personalized_eligible", ""));
            } else {
                map.put("cd79", "Not Eligible");
            }
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Builds one product map for ecommerce payloads and returns a new map on each call. Each
     * string field is added only when non-empty. category is not copied but turned into a veg or
     * non_veg label, and dimension16 is added only when the boolean flag is set.
     */
    public static Map<String, Object> buildProductMap(Context context, String productId, String productName, String category,
                                                      String position, String brand, String variant, String price,
                                                      String quantity, String dimension2, String dimension14, String dimension12, boolean addIrctcFlag) {
        Map<String, Object> productItem = new HashMap<>();
        if (!StringUtils.isEmpty(productId))
            productItem.put("id", productId);
        if (!StringUtils.isEmpty(productName))
            productItem.put("name", productName);
        if (!StringUtils.isEmpty(category)) {
            // Only the exact string "1" maps to "non_veg"; any other non-empty value maps to
            // "veg". Example: "1" gives non_veg, "0" or "2" gives veg, and an empty category adds
            // no key.
            if (!category.equals("1")) {
                productItem.put("category", "veg");
            } else {
                productItem.put("category", "non_veg");
            }
        }
        if (!StringUtils.isEmpty(position))
            productItem.put("position", position);
        if (!StringUtils.isEmpty(brand))
            productItem.put("brand", brand);
        if (!StringUtils.isEmpty(variant))
            productItem.put("variant", variant);
        if (!StringUtils.isEmpty(price))
            productItem.put("price", price);
        if (!StringUtils.isEmpty(quantity))
            productItem.put("quantity", quantity);
        if (!StringUtils.isEmpty(dimension2))
            productItem.put("dimension2", dimension2);
        if (!StringUtils.isEmpty(dimension14)) {
            productItem.put("dimension14", dimension14);
        }
        if (!StringUtils.isEmpty(dimension12))
            productItem.put("dimension12", dimension12);

        // When the flag is set, dimension16 follows the same stored store-id test as cd15, "Yes"
        // or "No". Without the flag, the key is absent.
        if (addIrctcFlag) {
            if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                productItem.put("dimension16", "Yes");
            } else {
                productItem.put("dimension16", "No");
            }
        }
        return productItem;
    }

    /**
     * Whole-unit price for a menu item with a crust. It starts from the base price for the default
     * crust and size. When cd28Value is true and the topping catalogue is loaded, it adds the
     * added toppings and any replacement between topping types. The final int cast truncates the
     * result. A null or non-numeric price string throws NumberFormatException or
     * NullPointerException to the caller.
     */
    private static int getItemPriceWithToppings(MenuItemModel menuItemModel, boolean cd28Value) {
        // The base is read for defaultselectedCrustId and defaultselectedSizeId, never for the
        // selected ids.
        float price = Float.parseFloat(menuItemModel.getPriceForCrust(menuItemModel.defaultselectedCrustId, menuItemModel.defaultselectedSizeId));
        // With cd28Value false, or with no topping catalogue, the base price is returned
        // unchanged. Example: base "399.00" returns 399.
        if (cd28Value && MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null) {
            // toppingsPrice is an int, so each += of a float price is narrowed at once. Example:
            // toppings priced 60.5 and 45 add as 0+60.5→60, then 60+45→105.
            int toppingsPrice = 0;
            if (menuItemModel.addToppings != null && menuItemModel.addToppings.size() > 0) {
                // For each catalogue topping, every matching id in addToppings adds that topping's
                // price for the default size. An id listed twice adds its price twice, and ids not
                // in the catalogue add nothing.
                for (BaseToppings toppings : MyApplication.getInstance().toppingMap.data) {
                    for (String addToppingId : menuItemModel.addToppings) {
                        if (addToppingId.equalsIgnoreCase(toppings.toppingId)) {
                            toppingsPrice += Float.parseFloat(toppings.getPriceBySize(menuItemModel.defaultselectedSizeId));
                        }
                    }
                }
            }
            BaseToppings toppingDeleted = null;
            BaseToppings toppingAdded = null;
            // Only the first deleteToppings id and the first replaceToppings id are considered.
            // The price changes only when both are found in the catalogue and their types differ:
            // the added topping's size price is added and the deleted one's subtracted. Example:
            // deleted 50 and added 70 of different types add 20; the same type leaves the price
            // unchanged.
            if (menuItemModel.deleteToppings != null && menuItemModel.deleteToppings.size() > 0) {
                for (BaseToppings toppings : MyApplication.getInstance().toppingMap.data) {
                    if (toppings.toppingId.equalsIgnoreCase(menuItemModel.deleteToppings.get(0))) {
                        toppingDeleted = toppings;
                    }
                    if (menuItemModel.replaceToppings != null && menuItemModel.replaceToppings.size() > 0 && toppings.toppingId.equalsIgnoreCase(menuItemModel.replaceToppings.get(0))) {
                        toppingAdded = toppings;
                    }
                }
                if (toppingDeleted != null && toppingAdded != null && toppingDeleted.type != toppingAdded.type) {
                    price = price + Float.parseFloat(toppingAdded.getPriceBySize(menuItemModel.defaultselectedSizeId)) - Float.valueOf(toppingDeleted.getPriceBySize(menuItemModel.defaultselectedSizeId));
                }
            }

            // The added-toppings total goes on after any replacement adjustment. Example: base
            // 399, replacement +20 and toppings 105 give 524.
            price = price + (float) toppingsPrice;
        }
        // The cast truncates toward zero, so 524.9 becomes 524.
        return (int) price;
    }

    /**
     * The current app session: the time it came to the foreground (app_launch_time, kept until
     * it goes to the background), or "" outside a session.
     */
    public static String getSessionValue() {
        // An absent key reads as the 0L default and returns "". Any positive time comes back as
        // its decimal digits, for example 12345 as "12345".
        long launchTime = PrefUtil.getLong(MyApplication.getInstance(), "app_launch_time", 0L);
        return launchTime > 0 ? String.valueOf(launchTime) : "";
    }

    /**
     * Maps the getFirebaseState() value to a short cd168 label. CONTROL gives "Control", each
     * SHOW_ state gives one of the letters A, C, D, E, F, G or H, NOT_ELIGIBLE gives "Not
     * Eligible", and any other state gives "NA". An exception, including a null state in the
     * switch, also returns "NA".
     */
    public static String getOfferVariant() {
        try {
            switch (MyApplication.getInstance().getFirebaseState()) {
                case CONTROL:
                    return "Control";
                case SHOW_GENERIC_OFFER_ONLY:
                    return "A";
                case SHOW_BOTH_OFFERS_FLOATING_ON_BOTTOM:
                    return "C";
                case SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE:
                    return "D";
                case SHOW_SAME_LIKE_CONTROL:
                    return "E";
                case SHOW_SAME_LIKE_GENERIC_OFFER_ONLY:
                    return "F";
                case SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE:
                    return "G";
                case SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_BOTTOM:
                    return "H";
                case NOT_ELIGIBLE:
                    return "Not Eligible";
                default:
                    return "NA";
            }
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            return "NA";
        }
    }

    /**
     * Writes cd58 from the stored order type. pref_is_delivery true gives "None". Otherwise
     * order_type is looked up with DeliveryType.valueOf, and P, DINEIN and CURBSIDE give
     * "Takeaway", "Dine-in" and "Takeaway - Curbside".
     */
    public static void addDeliveryType(Context context, Map<String, Object> map) {
        try {
            if (PrefUtil.getBoolean2(context, "pref_is_delivery", false)) {
                map.put("cd58", "None");
            } else {
                // valueOf throws IllegalArgumentException for a name that is not a DeliveryType
                // constant, including the empty default, and the catch then writes "None". A valid
                // constant other than these three leaves cd58 out.
                switch (DeliveryType.valueOf(PrefUtil.getString2(context, "order_type", ""))) {
                    case P:
                        map.put("cd58", "Takeaway");
                        break;
                    case DINEIN:
                        map.put("cd58", "Dine-in");
                        break;
                    case CURBSIDE:
                        map.put("cd58", "Takeaway - Curbside");
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            map.put("cd58", "None");
        }
    }

    /**
     * cd83 is "English" when selected_language_code is "en" in any case or is unset, "Hindi" for
     * every other code, and "English" if reading throws. Example: "EN" gives English, "ta" gives
     * Hindi.
     */
    public static void addLanguageParam(Context context, Map<String, Object> map) {
        try {
            if (PrefUtil.getString2(context, "selected_language_code", "en").equalsIgnoreCase("en")) {
                map.put("cd83", "English");
            } else {
                map.put("cd83", "Hindi");
            }
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
            map.put("cd83", "English");
        }
    }

    /**
     * Lightweight event. eventName fills both event and eventCategory, eventAction and eventLabel
     * are optional, and cd3, cd30, cd48, cd55, cd57, cd58, cd79/cd80 and cd83 follow. There is no
     * cd132, cd15 or user_type. Sent through logDataEvent.
     */
    public static void trackEventWithLabel(Context context, String eventName, String eventAction, String eventLabel, String cd3Value, String cd30Value) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("eventCategory", eventName);
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }

                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }
                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }

                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);
                AnalyticsLogger.logDataEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Back-button event with a fixed event and category. isSystemButton chooses "Physical Back" or
     * "Top Bar Button" as the action, and cd4 becomes eventLabel even when null. Logged through
     * logCustomEvent under "backClick".
     */
    public static void trackBackClick(Context context, String cd4, boolean isSystemButton, String cd3Value, String cd30Value) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                map.put("event", "backClick");
                map.put("eventCategory", "Back Button Click");
                if (isSystemButton) {
                    map.put("eventAction", "Physical Back");
                } else {
                    map.put("eventAction", "Top Bar Button");
                }
                map.put("eventLabel", cd4);

                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }

                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                AnalyticsLogger.logCustomEvent(context, "backClick", map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Same as trackBackClick, plus cd73 and cd74 when non-empty and cd72 always.
     */
    public static void trackBackClickWithExtras(Context context, String cd4, boolean isSystemButton, String cd3Value, String cd30Value, String cd73Value, String cd74Value) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                map.put("event", "backClick");
                map.put("eventCategory", "Back Button Click");
                if (isSystemButton) {
                    map.put("eventAction", "Physical Back");
                } else {
                    map.put("eventAction", "Top Bar Button");
                }
                map.put("eventLabel", cd4);

                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }

                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                if (!StringUtils.isEmpty(cd73Value)) {
                    map.put("cd73", cd73Value);
                }
                if (!StringUtils.isEmpty(cd74Value)) {
                    map.put("cd74", cd74Value);
                }
                map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                AnalyticsLogger.logCustomEvent(context, "backClick", map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Reports a promotion click. The resolved cd30 and the banner values go to
     * AnalyticsLogger.logBannerClick. A promoClick-shaped ecommerce map holding one promotion
     * entry is then built from cd9, cd35-cd38 and the shared context.
     */
    public static void trackPromotionClick(Context context, String contentId, String cd6, String cd9, String cd35, String cd36, String cd37, String cd38, String cd3Value, String cd30Value) {
        if (context != null) {
            try {
                String cd30;
                // cd30 is resolved before logBannerClick so the logger and the map use the same
                // value, with the same selected-address fallback as elsewhere.
                if (StringUtils.isEmpty(cd30Value) && MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    cd30 = MyApplication.getInstance().selectedAddressId;
                } else {
                    cd30 = cd30Value;
                }

                AnalyticsLogger.logBannerClick(context, cd6, cd9, cd35, cd36, cd37, cd38, cd3Value, cd30);

                HashMap<String, Object> map = new HashMap<>();
                HashMap<String, Object> promotionView = new HashMap<>();
                HashMap<String, Object> ecommerce = new HashMap<>();
                List<HashMap<String, Object>> promotionsList = new ArrayList<>();
                HashMap<String, Object> promotion = new HashMap<>();
                promotion.put("id", cd9);
                // With a non-empty cd37, the name is cd36 and the position is cd37 without spaces
                // followed by cd35: "Top Banner" and "2" give "TopBanner2". Otherwise the name is
                // "TBC-" plus cd38 and the position is "Vertical" plus cd35, so cd38 "5" and cd35
                // "3" give "TBC-5" and "Vertical3".
                if (!StringUtils.isEmpty(cd37)) {
                    promotion.put("name", cd36);
                    promotion.put("position", cd37.replace(" ", "") + cd35);
                } else {
                    promotion.put("name", "TBC-" + cd38);
                    promotion.put("position", "Vertical" + cd35);
                }
                promotionsList.add(promotion);
                // The event key is contentId, not a fixed name.
                map.put("event", contentId);
                promotionView.put("promotions", promotionsList);
                ecommerce.put("promoClick", promotionView);
                map.put("ecommerce", ecommerce);
                map.put("eventCategory", "Ecommerce");
                map.put("eventAction", "Promotion Click");

                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }

                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30)) {
                    map.put("cd30", cd30);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Impression counterpart of trackPromotionClick. The promotion entry follows the same rules
     * but sits under ecommerce.promoView with eventAction "Promotion Impressions", and the banner
     * values go to logBannerImpression.
     */
    public static void trackPromotionImpression(Context context, String contentId, String cd6, String cd9, String cd35,
                                                String cd36, String cd37, String cd38, String cd3Value, String cd30Value) {
        if (context != null) {
            try {
                String cd30;
                if (StringUtils.isEmpty(cd30Value) && MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    cd30 = MyApplication.getInstance().selectedAddressId;
                } else {
                    cd30 = cd30Value;
                }

                AnalyticsLogger.logBannerImpression(context, cd6, cd9, cd35, cd36, cd37, cd38, cd3Value, cd30);

                HashMap<String, Object> map = new HashMap<>();
                HashMap<String, Object> promotionView = new HashMap<>();
                HashMap<String, Object> ecommerce = new HashMap<>();
                List<HashMap<String, Object>> promotionsList = new ArrayList<>();
                HashMap<String, Object> promotion = new HashMap<>();
                promotion.put("id", cd9);
                if (!StringUtils.isEmpty(cd37)) {
                    promotion.put("name", cd36);
                    promotion.put("position", cd37.replace(" ", "") + cd35);
                } else {
                    promotion.put("name", "TBC-" + cd38);
                    promotion.put("position", "Vertical" + cd35);
                }
                promotionsList.add(promotion);
                map.put("event", contentId);
                promotionView.put("promotions", promotionsList);
                ecommerce.put("promoView", promotionView);
                map.put("ecommerce", ecommerce);
                map.put("eventCategory", "Ecommerce");
                map.put("eventAction", "Promotion Impressions");

                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30)) {
                    map.put("cd30", cd30);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Forwards the promotion values to logPromotionEvent in the caller's order. A null context
     * skips the call, and exceptions are caught and logged.
     */
    public static void trackEventWithCd10(Context context, String eventName, String eventCategory, String eventAction,
                                          String eventLabel, String cd10Value, String cd3Value, String cd4Value, String cd5Value, String cd6Value, String cd7Value, String cd8Value) {
        if (context != null) {
            try {
                AnalyticsLogger.logPromotionEvent(context, eventCategory, eventAction, eventLabel,
                        cd10Value, cd3Value, cd4Value, cd5Value, cd6Value, cd7Value, cd8Value);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Delegates to logItemActionEvent with the caller's values in the order given. A null
     * context sends nothing.
     */
    public static void trackEventWithFlags(Context context, String eventName, String eventCategory, String eventAction,
                                           String eventLabel, String cd3Value, String cd4Value, String cd5Value, String cd6Value,
                                           String cd7Value, String cd8Value, String cd9Value, String cd33, String cd39,
                                           String cd40, String cd41, String cd42, String cd43,
                                           String cd12, String cd14, boolean cd16, boolean cd20) {
        if (context != null) {
            try {
                // cd12 and cd14 are strings while cd16 and cd20 stay booleans, matching the
                // positions logItemActionEvent takes. Reordering these arguments would shift
                // values into the wrong dimensions.
                AnalyticsLogger.logItemActionEvent(context, eventCategory, eventAction, eventLabel,
                        cd3Value, cd4Value, cd5Value, cd6Value, cd7Value, cd8Value, cd9Value,
                        cd33, cd39, cd40, cd41, cd42, cd43, cd12, cd14, cd16, cd20);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * General event with cd3 and cd30 only, the shared context and cd72 always, logged through
     * logMapEvent. logMmEligible builds its events through this method.
     */
    public static void trackEventWithCd3(Context context, String eventName, String eventCategory, String eventAction, String eventLabel,
                                         String cd3Value, String cd30Value) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }

                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                AnalyticsLogger.logMapEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Adds cd67 to cd71, each when non-empty, to the general event and logs through logMapEvent.
     * trackEventWithDimensions forwards here.
     */
    public static void trackEventWithCd67(Context context, String eventName, String eventCategory, String eventAction,
                                          String eventLabel, String cd3Value, String cd30Value, String cd67, String cd68,
                                          String cd69, String cd70, String cd71) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }

                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                if (!StringUtils.isEmpty(cd67)) {
                    map.put("cd67", cd67);
                }
                if (!StringUtils.isEmpty(cd68)) {
                    map.put("cd68", cd68);
                }
                if (!StringUtils.isEmpty(cd69)) {
                    map.put("cd69", cd69);
                }
                if (!StringUtils.isEmpty(cd70)) {
                    map.put("cd70", cd70);
                }
                if (!StringUtils.isEmpty(cd71)) {
                    map.put("cd71", cd71);
                }

                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                AnalyticsLogger.logMapEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * Adds cd73 to cd78 when non-empty, and cd72 always, to the general event, then logs through
     * logMapEvent. The twelve-string trackEvent forwards here, and trackCheckoutStep reaches it
     * through that overload.
     */
    public static void trackEventWithCd73To78(Context context, String eventName, String eventCategory, String eventAction,
                                              String eventLabel, String cd3Value, String cd30Value, String cd73, String cd74,
                                              String cd75, String cd76, String cd77, String cd78) {
        if (context != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                addAppLaunchFlag(map);
                if (!StringUtils.isEmpty(eventName)) {
                    map.put("event", eventName);
                }
                if (!StringUtils.isEmpty(eventCategory)) {
                    map.put("eventCategory", eventCategory);
                }
                if (!StringUtils.isEmpty(eventAction)) {
                    map.put("eventAction", eventAction);
                }
                if (!StringUtils.isEmpty(eventLabel)) {
                    map.put("eventLabel", eventLabel);
                }
                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "irctc_store_id", ""))) {
                    map.put("cd15", "Yes");
                } else {
                    map.put("cd15", "No");
                }
                if (!StringUtils.isEmpty(cd3Value)) {
                    map.put("cd3", cd3Value);
                }

                if (!StringUtils.isEmpty(cd30Value)) {
                    map.put("cd30", cd30Value);
                } else if (MyApplication.getInstance() != null && !StringUtils.isEmpty(MyApplication.getInstance().selectedAddressId)) {
                    map.put("cd30", MyApplication.getInstance().selectedAddressId);
                }

                if (!StringUtils.isEmpty(PrefUtil.getString2(context, "pref_store_id", ""))) {
                    map.put("cd55", PrefUtil.getString2(context, "pref_store_id", ""));
                }
                if (isAddressSaved()) {
                    map.put("cd57", "true");
                } else {
                    map.put("cd57", "false");
                }
                addDeliveryType(context, map);

                addPersonalizationParams(context, map);

                addLanguageParam(context, map);
                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                    map.put("user_type", "loggedIn");
                } else {
                    map.put("user_type", "guest");
                }
                map.put("Time Stamp", Calendar.getInstance().getTimeInMillis());
                map.put("cd48", MyApplication.getInstance().currentStoreId);
                if (!StringUtils.isEmpty(cd73)) {
                    map.put("cd73", cd73);
                }
                if (!StringUtils.isEmpty(cd74)) {
                    map.put("cd74", cd74);
                }
                if (!StringUtils.isEmpty(cd75)) {
                    map.put("cd75", cd75);
                }
                if (!StringUtils.isEmpty(cd76)) {
                    map.put("cd76", cd76);
                }
                if (!StringUtils.isEmpty(cd77)) {
                    map.put("cd77", cd77);
                }
                if (!StringUtils.isEmpty(cd78)) {
                    map.put("cd78", cd78);
                }
                map.put("cd72", PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
                AnalyticsLogger.logMapEvent(context, eventName, map);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

    /**
     * The arguments reach logPurchaseEvent in a different order from this method's parameters:
     * after cd14 come cd31, cd29, cd30 and then cd28. Keep that order matched to
     * logPurchaseEvent's signature if either one changes.
     */
    public static void trackOrderEvent(Context context, String eventName, String eventCategory, String eventAction,
                                       String eventLabel, String cd2, String cd3, ArrayList<OrderItems> cd4, String cd5,
                                       float cd6, String orderValue, String cd8, boolean cd10, boolean cd11, boolean cd12,
                                       String cd13, String cd14, String cd28, String cd29, String cd30, String cd31, String cd32,
                                       String cd33, String cd34, String cd35) {
        // A null context skips the call. Any exception from logPurchaseEvent is caught and only
        // its message is logged.
        if (context != null) {
            try {
                AnalyticsLogger.logPurchaseEvent(context, eventCategory, eventAction, eventLabel,
                        cd2, cd3, cd4, cd5, cd6, orderValue, cd8, cd10, cd11, cd12, cd13, cd14, cd31, cd29, cd30, cd28, cd32, cd33, cd34, cd35);
            } catch (Exception e) {
                DominosLog.logError(logTag, e.getMessage());
            }
        }
    }

}
