/*
 * Response with per-store advance timings and a refreshCart flag, read through getters; absent
 * keys give null and false.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class AdvanceStoreTimeResponse extends BaseResponseModel {

    boolean refreshCart;
    ArrayList<AdvanceStoreTimeModel> advanceStoreTimings;

    public ArrayList<AdvanceStoreTimeModel> getAdvanceStoreTimings() {
        return advanceStoreTimings;
    }

    public boolean isRefreshCart() {
        return refreshCart;
    }
}
