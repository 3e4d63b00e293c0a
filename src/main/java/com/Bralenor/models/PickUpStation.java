/*
 * Serializable record of one pickup station: contact details, coordinates, drive and aerial
 * distances, time slots and a nested list of curbside stations of the same type. Stations order by
 * driveDistanceInMeters, so sorting a list of them puts the shortest drive first.
 */
package com.Bralenor.models;

import com.Bralenor.models.cart.AdvanceOrderTime;

import java.io.Serializable;
import java.util.ArrayList;

public class PickUpStation implements Serializable, Comparable {
    public String code;
    public String name;
    public String phone;
    public String storeId;
    public String city;
    public double latitude;
    public double longitude;
    public String id;
    public String address;
    public boolean status;

    public boolean operational;
    public TimeSlots timeSlots;

    public long driveTimeInSec;
    public String deliveryTypeCode;
    public String driveDistanceInKm;
    public double driveDistanceInMeters;
    public double aerialDistance;
    public String aerialDistanceInKm;

    public ArrayList<PickUpStation> curbsideStations;

    public String startTime;
    public String endTime;

    public Boolean isSelected;

    public boolean isNearestStore;

    /**
     * Starts with an empty curbside list and isSelected false, so a freshly constructed station
     * needs no null checks on either.
     */
    public PickUpStation() {
        curbsideStations = new ArrayList<>();
        isSelected = false;
    }

    public class TimeSlots implements Serializable {
        public ArrayList<AdvanceOrderTime.Data> data;

        public TimeSlots() {
            data = new ArrayList<>();
        }

    }

    @Override
    public int compareTo(Object o) {
        // The argument must be a PickUpStation or the cast throws; for 1200 m here against 800 m
        // there the result is positive, so this station sorts after.
        double distanceToCurrent = ((PickUpStation) o).driveDistanceInMeters;
        return Double.valueOf(driveDistanceInMeters).compareTo(distanceToCurrent);
    }
}
