package com.Bralenor.Controllers;

import android.content.Context;

import com.Bralenor.models.BaseStoreResponse;

/**
 * The location side of StoreLocationHelper under the names the screens use: saving the chosen
 * point with its store, the address texts shown for it, and reverse geocoding.
 */
public class LocationController extends StoreLocationHelper {

    /** Receives the address found for a point (empty when none) and the point as "lat,lng". */
    public interface AddressListener {
        void onAddress(String address, String latLng);
    }

    public LocationController(Context context) {
        super(context);
    }

    public void saveLocation(BaseStoreResponse storeResponse, double latitude, double longitude,
                             String discoverySource, boolean isIpStoreSelected, boolean isDefaultStoreInIp) {
        saveStoreResponse(storeResponse, latitude, longitude, discoverySource, isIpStoreSelected, isDefaultStoreInIp);
    }

    public void saveLocation(BaseStoreResponse storeResponse, double latitude, double longitude, String discoverySource) {
        saveStoreResponse(storeResponse, latitude, longitude, discoverySource, false, false);
    }

    public String getDisplayAddress(BaseStoreResponse storeResponse) {
        return resolveDisplayAddress(storeResponse);
    }

    /** The line under the location title: the formatted address or the store's footer address. */
    public String getLocationSubtitle(String formattedAddress, String footerAddress) {
        return chooseByVariant(formattedAddress, footerAddress);
    }

    public void getAddressFromLatLng(double latitude, double longitude, AddressListener listener) {
        final String latLng = latitude + "," + longitude;
        geocodeByPlaceOrLatLng(null, latitude, longitude, new GeocodeCallback() {
            @Override
            public void onLocationFound(double lat, double lng, String address, String city) {
                listener.onAddress(address, latLng);
            }

            @Override
            public void onAddressFound(String address, String city) {
                listener.onAddress(address, latLng);
            }

            @Override
            public void onNoResults() {
                listener.onAddress("", latLng);
            }

            @Override
            public void onError() {
                listener.onAddress("", latLng);
            }
        });
    }
}
