/*
 * Pickup store entry with contact details, coordinates and two distances, ordered by
 * distanceToCurrent, not drivingDistanceToCurrent.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class PickupStore implements Comparable,Serializable {
    public String id;
    public String address;
    public String name;
    public String phone;
    public boolean handleStoreOffline;
    public double distanceToCurrent;
    public double drivingDistanceToCurrent;
    public double latitude, longitude;
    public boolean isSelected;

    @Override
    public int compareTo(Object o) {
        // The cast means only PickupStore instances can be compared; the smaller distance sorts
        // first.
        double distanceToCurrent = ((PickupStore)o).distanceToCurrent;
        return new Double(this.distanceToCurrent).compareTo(distanceToCurrent);
    }
}
