package com.Bralenor.utils;

import com.Bralenor.Constants;
import com.Bralenor.Controllers.StoreLocationHelper;
import com.Bralenor.activity.location.SelectLocationActivity;
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem;
import com.Bralenor.models.autosuggestsearch.StructuredFormatting;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Place search for the old location screen: the autocomplete query URL, and a chosen prediction
 * turned into coordinates and a store lookup.
 */
public class PlaceUtils {

    /** The autocomplete request for the typed text, e.g. "main st" gives ".../autocomplete?input=main+st". */
    public static String formatQuery(String input) {
        try {
            return Constants.AUTOCOMPLETE_URL + "?input=" + URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return Constants.AUTOCOMPLETE_URL + "?input=" + input;
        }
    }

    /**
     * Geocodes the chosen place and looks up the store at its coordinates. mainText is the
     * address the screen falls back to when no store serves the place.
     */
    public static void selectPlace(String placeId, String mainText, SelectLocationActivity activity, String tag) {
        activity.fallbackAddress = mainText;
        GooglePlaceItem place = new GooglePlaceItem();
        place.placeId = placeId;
        place.structuredFormatting = new StructuredFormatting();
        place.structuredFormatting.mainText = mainText;
        new StoreLocationHelper(activity).geocodePlaceId(place, new StoreLocationHelper.GeocodeCallback() {
            @Override
            public void onLocationFound(double lat, double lng, String address, String city) {
                activity.fetchStoreWithComponents(lat, lng, placeId, null, address);
            }

            @Override
            public void onAddressFound(String address, String city) {
            }

            @Override
            public void onNoResults() {
                DominosLog.log(tag, "no geocode result for " + placeId);
            }

            @Override
            public void onError() {
                DominosLog.log(tag, "geocode failed for " + placeId);
            }
        });
    }
}
