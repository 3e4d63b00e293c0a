/*
 * Wraps a place's coordinates, readable only through getLocation, along with its location type.
 */
package com.Bralenor.models.autosuggestsearch;

public class Geometry {
    private GeometryLocation location;
    public String location_type;

    public GeometryLocation getLocation() {
        return this.location;
    }
}
