/*
 * A response that carries place data in three shapes: a predictions list, a single result, or a
 * results list, each null unless set.
 */
package com.Bralenor.models.autosuggestsearch;

import com.Bralenor.models.BaseResponseModel;

import java.util.ArrayList;

public class PlacePredictions extends BaseResponseModel {
    public ArrayList<GooglePlaceItem> predictions;
    public GooglePlaceItem result;
    public ArrayList<GooglePlaceItem> results;
}
