/*
 * A latitude and longitude pair of doubles, with getters that return the public fields unchanged.
 */
package com.Bralenor.models.autosuggestsearch;

public class GeometryLocation {
    public double lat;
    public double lng;

    public double getLat() {
        return this.lat;
    }

    public double getLng() {
        return this.lng;
    }
}
