/*
 * Pick-up store response; the station list starts empty, so it is non-null when the key is absent.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class BasePickUpStoreResponse extends BaseResponseModel {
    public String nearestCity;
    public ArrayList<PickUpStoreResponse> storeStationDetails = new ArrayList<>();
}
