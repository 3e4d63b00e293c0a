/*
 * Resolves and persists the user's chosen store location. Search text becomes place predictions
 * through an autocomplete endpoint, and a chosen place or a coordinate pair is geocoded into
 * coordinates, an address string and a city, each reported asynchronously through
 * PredictionCallback or GeocodeCallback with the call's duration logged by logEvent. The address
 * text shown for a store depends on an A/B variant: the formatted-address variant reads
 * geoCodeData and caches it under "pref_nex_gen_formatted_address", otherwise fields of
 * response.data are used. saveStoreResponse writes a store response into many preference keys, and
 * clearStoreData removes a subset of those same keys.
 */
package com.Bralenor.Controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.ab.XLabsImplementation;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.CartORM;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.autosuggestsearch.AddressComponents;
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem;
import com.Bralenor.models.autosuggestsearch.PlacePredictions;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.storestatus.StoreMessageStatus;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.UtilKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Helper class for store-related location operations.
 */
public class StoreLocationHelper {
    private final Context context;
    private final StoreController storeCache;
    /**
     * Snapshot taken once in the constructor, so formatAddress does not see config changes made
     * later in this instance's life; a null snapshot is treated as showFormattedAddress being
     * false.
     */
    private final BaseConfigResponse config;
    /**
     * Starts empty and is overwritten by geocodePlaceId on each successful lookup; it is
     * package-private, so other classes in this package can read it.
     */
    String selectedAddress = "";

    public StoreLocationHelper(Context context) {
        this.context = context;
        this.storeCache = new StoreController(context);
        this.config = Util.getCachedConfigResponse(context);
    }

    /**
     * onPredictions is only called with a non-empty list; no network, a request error, an empty
     * body or an exception while handling the response all end in onFailure instead.
     */
    public interface PredictionCallback {
        void onPredictions(ArrayList<GooglePlaceItem> predictions);
        void onFailure();
    }

    /**
     * onLocationFound answers a lookup by place id and onAddressFound a lookup by coordinates.
     * onNoResults covers both empty results and the no-network case, while onError is kept for a
     * failed request.
     */
    public interface GeocodeCallback {
        void onLocationFound(double lat, double lng, String address, String city);
        void onAddressFound(String address, String city);
        void onNoResults();
        void onError();
    }

    /**
     * In the formatted variant, a response carrying geoCodeData both returns its formattedAddress
     * and caches it, and a missing one falls back to the last cached value or "". The legacy
     * branch dereferences response.data directly, so response must be non-null there.
     */
    public String resolveDisplayAddress(BaseStoreResponse response) {
        if (XLabsImplementation.getInstance().getFormattedAddressVariant() ==
                com.Bralenor.ab.XLabsState.FormattedAddressVariant.VARIANT_FORMATTED_ADDRESS) {
            if (response != null && response.geoCodeData != null) {
                PrefUtil.setString(context, "pref_nex_gen_formatted_address",
                        response.geoCodeData.formattedAddress);
                return response.geoCodeData.formattedAddress;
            }
            return PrefUtil.getString2(context, "pref_nex_gen_formatted_address", "");
        }
        return response.data.displayAddress;
    }

    /**
     * Legacy order of preference: homePageAddress's bottom address (or "" when that field is
     * null), then footerAddress when homePageAddress is absent. Calling this in the formatted
     * variant also refreshes the cached formatted address as a side effect.
     */
    public String resolveBottomAddress(BaseStoreResponse response) {
        if (XLabsImplementation.getInstance().getFormattedAddressVariant() ==
                com.Bralenor.ab.XLabsState.FormattedAddressVariant.VARIANT_FORMATTED_ADDRESS) {
            if (response != null && response.geoCodeData != null) {
                PrefUtil.setString(context, "pref_nex_gen_formatted_address",
                        response.geoCodeData.formattedAddress);
                return response.geoCodeData.formattedAddress;
            }
            return PrefUtil.getString2(context, "pref_nex_gen_formatted_address", "");
        }
        if (response.data.homePageAddress != null) {
            return response.data.homePageAddress.getBottomAddress() != null
                    ? response.data.homePageAddress.getBottomAddress() : "";
        }
        return response.data.footerAddress;
    }

    /**
     * Same variant handling and caching as resolveDisplayAddress, with footerAddress as the legacy
     * value.
     */
    public String resolveFooterAddress(BaseStoreResponse response) {
        if (XLabsImplementation.getInstance().getFormattedAddressVariant() ==
                com.Bralenor.ab.XLabsState.FormattedAddressVariant.VARIANT_FORMATTED_ADDRESS) {
            if (response != null && response.geoCodeData != null) {
                PrefUtil.setString(context, "pref_nex_gen_formatted_address",
                        response.geoCodeData.formattedAddress);
                return response.geoCodeData.formattedAddress;
            }
            return PrefUtil.getString2(context, "pref_nex_gen_formatted_address", "");
        }
        return response.data.footerAddress;
    }

    /**
     * Lets callers pick between two ready-made values by the same variant test the resolve methods
     * use, with no caching.
     */
    public String chooseByVariant(String formattedValue, String legacyValue) {
        return XLabsImplementation.getInstance().getFormattedAddressVariant() ==
                com.Bralenor.ab.XLabsState.FormattedAddressVariant.VARIANT_FORMATTED_ADDRESS
                ? formattedValue : legacyValue;
    }

    /**
     * The config flag only decides which source is tried first, and the other is the fallback. For
     * example, with showFormattedAddress true and an empty formattedAddress, the joined components
     * are returned; if both sources are empty, the result is empty.
     */
    public String formatAddress(GooglePlaceItem place) {
        String address = "";
        if (config != null && config.showFormattedAddress) {
            address = place.formattedAddress;
            if (StringUtils.isNullOrEmpty(address)) {
                address = joinAddressComponents(place.addressComponents);
            }
        } else {
            address = joinAddressComponents(place.addressComponents);
            if (StringUtils.isNullOrEmpty(address)) {
                address = place.formattedAddress;
            }
        }
        return address;
    }

    /**
     * Components are read in order, so everything from the first state-level entry onward is
     * dropped. For example, [street_number "12", route "Main St", sublocality "Old Town", locality
     * "Springfield", administrative_area_level_1, country] gives "Old Town, Springfield". An empty
     * list gives "", and the list itself must be non-null.
     */
    public String joinAddressComponents(ArrayList<AddressComponents> components) {
        List<String> components1 = new ArrayList<>();

        for (AddressComponents components2 : components) {
            // Stop at state
            if (components2.getTypes().contains("administrative_area_level_1")) {
                break;
            }

            // Remove route, street_number, premise
            if (!components2.getTypes().contains("route")
                    && !components2.getTypes().contains("street_number")
                    && !components2.getTypes().contains("premise")) {

                components1.add(components2.getLong_name());
            }
        }

        return TextUtils.join(", ", components1);
    }


    /**
     * Returns the long name of the first component that has a "locality" type in any letter case,
     * and "" when none does, so the caller always gets a non-null city string.
     */
    public String extractLocality(GooglePlaceItem place) {
        for (AddressComponents component : place.addressComponents) {
            for (String type : component.getTypes()) {
                if ("locality".equalsIgnoreCase(type)) {
                    return component.longName;
                }
            }
        }
        return "";
    }

    public void fetchPredictions(String query, String originLat, String originLng, PredictionCallback callback) {
        // Captured before the network check, so the logged duration spans the whole attempt,
        // including the offline case.
        Long currentTime = System.currentTimeMillis();
        if (Util.isNetworkAvailable(context)) {
            HashMap<String, Object> requestBody = new HashMap<>();
            requestBody.put("input", query);

            // Origin is sent only when both coordinates are non-empty, joined as "lat,lng", for
            // example "12.97,77.59"; otherwise the query goes without a location bias.
            if (!StringUtils.isNullOrEmpty(originLat) && !StringUtils.isNullOrEmpty(originLng)) {
                String origin = originLat + "," + originLng;
                requestBody.put("origin", origin);
            }

            // Autocomplete and geocoding share one places service and request method, and only the
            // URL constant and body keys differ.
            Call<PlacePredictions> responseCall = API.placesService(false, false)
                    .searchPlacesExtended(Util.buildRequestHeaders(null, false), Constants.AUTOCOMPLETE_URL, requestBody);
            responseCall.enqueue(new ResponseCallback<PlacePredictions>(responseCall) {
                @Override
                public void onError(BaseResponseModel baseResponseModel) {
                    logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/autocomplete", "failure", "error");
                    callback.onFailure();
                }

                @Override
                public void onSuccess(Response<PlacePredictions> response) {
                    // The callback runs inside this try, so an exception thrown by onPredictions
                    // is also caught and can be followed by an onFailure call. A null predictions
                    // list lands here as well and is logged as "exception".
                    try {
                        if (response.body() != null && response.body().predictions.size() > 0) {
                            logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/autocomplete", "success", "");
                            ArrayList<GooglePlaceItem> predictions = response.body().predictions;
                            callback.onPredictions(predictions);
                        } else {
                            // A successful HTTP reply with no predictions is logged with status
                            // "success" but reported to the caller as a failure.
                            logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/autocomplete", "success", "error");
                            callback.onFailure();
                        }
                    } catch (Exception e) {
                        logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/autocomplete", "success", "exception");
                        callback.onFailure();
                    }
                }
            });
        } else {
            logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/autocomplete", "failure", "network error");
            callback.onFailure();
        }
    }

    /**
     * place must be non-null because its placeId is read before any request. Without a network the
     * caller gets onNoResults, not onError.
     */
    public void geocodePlaceId(GooglePlaceItem place, GeocodeCallback callback) {

        Long currentTime = System.currentTimeMillis();
        if (Util.isNetworkAvailable(context)) {
            HashMap<String, Object> requestBody = new HashMap<>();
            requestBody.put("place_id", place.placeId);
            Call<PlacePredictions> responseCall = API.placesService(false, false)
                    .searchPlacesExtended(Util.buildRequestHeaders(null, false), Constants.GEOCODE_URL, requestBody);
            responseCall.enqueue(new ResponseCallback<PlacePredictions>(responseCall) {
                @Override
                public void onSuccess(Response<PlacePredictions> response) {
                    if (response != null && response.body() != null && response.body().results != null && response.body().results.size() > 0) {
                        logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/geocode", "success", "");
                        // Only the first geocode result is used, and any others are ignored.
                        GooglePlaceItem item = response.body().results.get(0);
                        double latitude = item.getGeometry().getLocation().getLat();
                        double longitude = item.getGeometry().getLocation().getLng();
                        String address = formatAddress(item);
                        String city = extractLocality(item);
                        selectedAddress = place.structuredFormatting.mainText;
                        selectedAddress = address;
                        // selectedAddress now holds the same formatted address passed here, so
                        // later readers of the field see the last successful lookup.
                        callback.onLocationFound(latitude, longitude, address, city);
                    } else {
                        logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/geocode", "success", "error");
                        callback.onNoResults();
                    }
                }

                @Override
                public void onError(BaseResponseModel baseResponseModel) {
                    logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/geocode", "failure", "error");
                    callback.onError();
                }
            });
        } else {
            logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/geocode", "failure", "network error");
            callback.onNoResults();
        }
    }

    /**
     * A non-null place takes priority, and the latitude and longitude arguments are then not sent
     * at all. With a null place the request becomes a reverse lookup by coordinates.
     */
    public void geocodeByPlaceOrLatLng(GooglePlaceItem place, double latitude, double longitude, GeocodeCallback callback) {
        Long currentTime = System.currentTimeMillis();
        if (Util.isNetworkAvailable(context)) {
            HashMap<String, Object> requestBody = new HashMap<>();
            if (place != null) {
                requestBody.put("place_id", place.placeId);
            } else {
                requestBody.put("latitude", latitude);
                requestBody.put("longitude", longitude);
            }
            Call<PlacePredictions> responseCall = API.placesService(false, false)
                    .searchPlacesExtended(Util.buildRequestHeaders(null, false), Constants.GEOCODE_URL, requestBody);
            responseCall.enqueue(new ResponseCallback<PlacePredictions>(responseCall) {
                @Override
                public void onSuccess(Response<PlacePredictions> response) {

                    if (response.body() != null && response.body().results != null && response.body().results.size() > 0) {
                        logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/geocode", "success", "");
                        GooglePlaceItem item = response.body().results.get(0);
                        // These locals shadow the method parameters, so onLocationFound receives
                        // the coordinates from the geocode result, not the ones passed in.
                        double latitude = item.getGeometry().getLocation().getLat();
                        double longitude = item.getGeometry().getLocation().getLng();
                        String address = formatAddress(item);
                        String city = extractLocality(item);
                        // The lookup's input decides the callback: a place lookup also reports
                        // coordinates, while a coordinate lookup reports only address and city,
                        // since the caller already has the position.
                        if (place != null) {
                            callback.onLocationFound(latitude, longitude, address, city);
                        } else {
                            callback.onAddressFound(address, city);
                        }
                    } else {
                        // Unlike geocodePlaceId, an empty result here is reported without a
                        // logEvent call.
                        callback.onNoResults();
                    }
                }

                @Override
                public void onError(BaseResponseModel baseResponseModel) {
                    logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/geocode", "failure", "error");
                    callback.onError();
                }
            });
        } else {
            logEvent(String.valueOf((System.currentTimeMillis() - currentTime)), "locator-service/ve2/geocode", "failure", "network error");
            callback.onNoResults();
        }
    }

    /**
     * baseStoreResponse and its data must be non-null, and discoverySource must be non-null
     * because of the equals call near the end. The order of writes matters: the old store id is
     * compared before it is overwritten.
     */
    public void saveStoreResponse(BaseStoreResponse baseStoreResponse, double latitude, double longitude,
                                   String discoverySource, boolean isIpStoreSelected, boolean isDefaultStoreInIp) {
        // Both values must be strictly above zero; a zero or negative coordinate skips these
        // string keys and also stores 0 in "lat"/"long" below.
        if (latitude > 0.0 && longitude > 0.0) {
            PrefUtil.setString(context, "pref_user_lat", String.valueOf(latitude));
            PrefUtil.setString(context, "pref_user_long", String.valueOf(longitude));
        }
        PrefUtil.remove2(context, "pref_temp_order_type");
        PrefUtil.setBoolean(context, "pref_offline_store_handling", baseStoreResponse.data.handleStoreOffline);
        // In the formatted variant each resolve call also refreshes the cached formatted address,
        // so the two keys hold the same string.
        PrefUtil.setString(context, "address", resolveDisplayAddress(baseStoreResponse));
        PrefUtil.setString(context, "pickup_user_address", resolveDisplayAddress(baseStoreResponse));
        PrefUtil.setStringList(context, "pref_loyality_eligible_program", baseStoreResponse.data.loyaltyProgramCodes);
        PrefUtil.setInt(context, "pref_store_online_status", baseStoreResponse.data.online);
        PrefUtil.setString(context, "pref_store_offline_msg", baseStoreResponse.data.getMessage());
        // With a top address, tag is that top text and display is the bottom address. Without one,
        // the tag takes the bottom address, which in the legacy branch with no homePageAddress is
        // footerAddress, and display takes displayAddress.
        if (baseStoreResponse.data.homePageAddress != null && baseStoreResponse.data.homePageAddress.getTopAddress() != null) {
            PrefUtil.setString(context, "pref_nex_gen_address_tag",
                    baseStoreResponse.data.homePageAddress.getTopAddress());
            PrefUtil.setString(context, "pref_nex_gen_display_address", resolveBottomAddress(baseStoreResponse));
        } else {
            PrefUtil.setString(context, "pref_nex_gen_address_tag", resolveBottomAddress(baseStoreResponse));
            PrefUtil.setString(context, "pref_nex_gen_display_address", baseStoreResponse.data.displayAddress);
        }
        PrefUtil.setString(context, "pref_top_10_city", baseStoreResponse.data.city);
        if (latitude > 0.0 && longitude > 0.0) {
            PrefUtil.setDouble(context, "lat", latitude);
            PrefUtil.setDouble(context, "long", longitude);
        } else {
            PrefUtil.setDouble(context, "lat", 0);
            PrefUtil.setDouble(context, "long", 0);
        }
        if (baseStoreResponse.data.addressComponent != null) {
            PrefUtil.setString(context, "address_component",
                    Util.createGson().toJson(baseStoreResponse.data.addressComponent));
        }
        // A store with no city clears any temporary city and locality left from earlier address
        // entry.
        if (baseStoreResponse.data.city == null) {
            PrefUtil.remove2(context, "temp_city");
            PrefUtil.remove2(context, "temp_locality");
        }
        // This sets whether the user is on the delivery or pickup page.
        PrefUtil.setBoolean(context, "pref_is_delivery", true);
        MyApplication.getInstance().isUpdateAvailable = false;

        // Runs after the address keys above are written, so the backup reflects this store's
        // address values.
        Util.backupAddressPrefs(context);

        PrefUtil.setString(context, "discovery_source_value", discoverySource);
        PrefUtil.setBoolean(context, "is_ip_default_store", isIpStoreSelected);
        PrefUtil.setBoolean(context, "is_default_store_in_ip", isDefaultStoreInIp);

        // Must run before "pref_store_id" is rewritten below. For example, stored "101" and new
        // "205" trigger the check; a null new id also counts as a change.
        if (!PrefUtil.getString2(context, "pref_store_id", "").equalsIgnoreCase(baseStoreResponse.data.id)) {
            // The cart is read on a one-off background thread and the flag is posted back to the
            // main thread, so "is_menu_strip_needed" may be set after this method has returned. It
            // is only set when the cart is non-empty.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.submit(() -> {
                if (!CartORM.loadCartItems(context).isEmpty()){
                    new Handler(Looper.getMainLooper()).post(() -> {
                        PrefUtil.setBoolean(context, "is_menu_strip_needed", true);
                    });
                }

            });
            // shutdown lets the submitted check finish but accepts no further tasks; each store
            // change creates a fresh executor.
            executorService.shutdown();
        }

        PrefUtil.setString(context, "pref_store_id", baseStoreResponse.data.id);
        UtilKt.INSTANCE.clearReorderItemwiseData();
        MyApplication.getInstance().lastLocationTimestamp = 0L;
        PrefUtil.setString(context, "pref_advance_store_id",
                baseStoreResponse.data.advanceOrderStoreId);

        MoengageUtils.trackStoreDetails(baseStoreResponse.data.city, context);
        JFlEvents.getInstance().getUserPropertyBuilder()
                .setStoreId(baseStoreResponse.data.id)
                .push();
        // store curbside status
        ArrayList<String> allowedDeliveryCode = baseStoreResponse.data.allowedDeliveryTypeCodes;
        // The curbside flag is only written when the list is non-empty, so a missing or empty list
        // leaves the previous store's value in place. A "CURB" code matches in any letter case.
        if (allowedDeliveryCode != null && allowedDeliveryCode.size() > 0) {
            boolean isCurbside = false;
            for (String code : baseStoreResponse.data.allowedDeliveryTypeCodes) {
                if (code.equalsIgnoreCase("CURB")) {
                    isCurbside = true;
                    break;
                }
            }
            PrefUtil.setBoolean(context, "store_has_curbside", isCurbside);
        }

        if (baseStoreResponse.data.edvMixMatch) {
            // "Shown" and "Not Shown" are kept as they are; any other stored value, including "Not
            // Eligible" or none, becomes "Eligible". For example, a store switch from an
            // ineligible to an eligible store moves "Not Eligible" to "Eligible".
            if (!PrefUtil.getString2(context, "pref_edv_mnm_shown", "").equalsIgnoreCase("Shown")
                    && !PrefUtil.getString2(context, "pref_edv_mnm_shown", "").equalsIgnoreCase("Not Shown")) {
                PrefUtil.setString(context, "pref_edv_mnm_shown", "Eligible");
                JFlEvents.getInstance().getUserPropertyBuilder()
                        .setMmEligibility("Eligible")
                        .push();
            }
            // The events report whatever status is stored after the step above, so a preserved
            // "Shown" is sent as "Shown", not "Eligible".
            AnalyticsTracker.logMmEligible(context, PrefUtil.getString2(context, "pref_edv_mnm_shown", ""));
            JFlEvents.getInstance().getGeneralEvents()
                    .setMmStatus(PrefUtil.getString2(context, "pref_edv_mnm_shown", ""))
                    .setMmLabel("M&M " + PrefUtil.getString2(context, "pref_edv_mnm_shown", ""))
                    .sendEvent("mmeligible");
        } else {
            PrefUtil.setString(context, "pref_edv_mnm_shown", "Not Eligible");
            AnalyticsTracker.logMmEligible(context, "Not Eligible");
            JFlEvents.getInstance().getGeneralEvents()
                    .setMmStatus("Not Eligible")
                    .setMmLabel("M&M Not Eligible")
                    .sendEvent("mmeligible");
            JFlEvents.getInstance().getUserPropertyBuilder()
                    .setMmEligibility("Not Eligible")
                    .push();
        }

        PrefUtil.setBoolean(context, "pref_edv_mix_match", baseStoreResponse.data.edvMixMatch);
        String existingChildStoreId = baseStoreResponse.data.childStoreId;
        // A missing child store id is stored as "" so the key never keeps a previous store's
        // value.
        if (existingChildStoreId != null) {
            PrefUtil.setString(context, "pref_child_store_id", existingChildStoreId);
        } else {
            PrefUtil.setString(context, "pref_child_store_id", "");
        }
        // For the "ip" discovery source, store time details are saved from null instead of from
        // the response data.
        if (discoverySource.equals("ip")) {
            UtilKt.INSTANCE.saveStoreTimeDetails(null);
        } else {
            UtilKt.INSTANCE.saveStoreTimeDetails(baseStoreResponse.data);
        }
        PrefUtil.setBoolean(context, "pref_is_default_store", baseStoreResponse.data.defaultStore);
        StoreMessageStatus.Companion.getInstanceLazy().refreshStatus();
        Util.trackStoreStatus(baseStoreResponse.data);
        // Removed last, after the new store is fully recorded.
        PrefUtil.remove2(context, "address_id");
    }

    /**
     * Removes only the listed keys. "address", "lat"/"long", the "pref_nex_gen_" keys,
     * "pref_child_store_id" and the discovery-source flags written by saveStoreResponse are left
     * as they are.
     */
    public void clearStoreData() {
        PrefUtil.remove2(context, "pref_offline_store_handling");
        PrefUtil.remove2(context, "pickup_user_address");
        PrefUtil.remove2(context, "pref_loyality_eligible_program");
        PrefUtil.remove2(context, "pref_store_online_status");
        PrefUtil.remove2(context, "pref_store_offline_msg");
        PrefUtil.remove2(context, "address_component");
        PrefUtil.remove2(context, "temp_city");
        PrefUtil.remove2(context, "temp_locality");
        MyApplication.getInstance().isUpdateAvailable = false;

        Util.clearTempAddress(context);

        PrefUtil.remove2(context, "pref_store_id");
        PrefUtil.remove2(context, "pref_advance_store_id");
        PrefUtil.remove2(context, "store_has_curbside");
        PrefUtil.remove2(context, "pref_edv_mnm_shown");
        PrefUtil.remove2(context, "pref_edv_mix_match");
        UtilKt.INSTANCE.clearReorderItemwiseData();
    }

    /**
     * time is the elapsed milliseconds as a string. Any exception from the analytics chain is
     * swallowed, so logging cannot interrupt the network callbacks that call this before notifying
     * the caller.
     */
    private void logEvent(String time, String api, String status, String errorMessage) {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                    .setEventCategory("nghAPI")
                    .setApiName(api)
                    .setApiStatus(status)
                    .setResponseTime(time)
                    .setErrorMessage(errorMessage)
                    .sendEvent("nghAPI");
        }catch (Exception ignore) {}
    }
}
