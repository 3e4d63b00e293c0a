/*
 * Coordinates from an IP lookup, nested as location.lat and location.lng.
 */
package com.Bralenor.models;

public class IpLocationModel {
    public LocationModel location;
    public class LocationModel {
        public double lat;
        public double lng;
    }

}
