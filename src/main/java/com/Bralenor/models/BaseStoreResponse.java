/*
 * Store lookup response with the chosen store, its time slots, nearby localities, address text and
 * geocode data.
 */
package com.Bralenor.models;

import com.Bralenor.models.autosuggestsearch.GooglePlaceItem;
import com.Bralenor.models.cart.AdvanceOrderTime;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseStoreResponse extends BaseResponseModel {
    /**
     * Filled from either the "data" or the "storeData" key.
     */
    @SerializedName(alternate =  "storeData", value = "data")
    public StoreResponse data;
    public boolean refreshCart;
    public TimeSlots timeSlots;
    /**
     * True when the payload omits updateView.
     */
    public boolean updateView = true;
    public ArrayList<StoreResponse> localities;
    public String selectedAddress;
    public WeatherApiModels.UserInfo userInfo;
    public String addressTag;
    @SerializedName("geoCodeData")
    public GooglePlaceItem geoCodeData;

    /**
     * Separate type from AdvanceStoreTimeModel.TimeSlots despite having the same field, so one
     * can't be assigned to the other.
     */
    public class TimeSlots {
        public ArrayList<AdvanceOrderTime.Data> data;
    }
}
