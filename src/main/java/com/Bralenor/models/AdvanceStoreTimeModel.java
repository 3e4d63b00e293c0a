/*
 * Pairs a store's details with its list of advance-order time slots; both fields are
 * package-private, read only through getters, and null when absent.
 */
package com.Bralenor.models;

import com.Bralenor.models.cart.AdvanceOrderTime;

import java.util.ArrayList;

public class AdvanceStoreTimeModel {

    StoreResponse storeDetails;
    TimeSlots timeSlots;

    public static class TimeSlots {
        public ArrayList<AdvanceOrderTime.Data> data;
    }

    public StoreResponse getStoreDetails() {
        return storeDetails;
    }

    public TimeSlots getTimeSlots() {
        return timeSlots;
    }
}
