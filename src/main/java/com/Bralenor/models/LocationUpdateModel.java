/*
 * Result of a location change: place text, store lookup response, status, locality, coordinates
 * and several address strings for display.
 */
package com.Bralenor.models;

public class LocationUpdateModel {
    public String locationText;
    public BaseStoreResponse storeResponse;
    public String status;
    public String locality;
    public double lat;
    public double lon;
    public String formattedAddress;
    public String displayAddress;
    public String footerAddress;
    public String addressTag;
    public String addressLocationField;
}
