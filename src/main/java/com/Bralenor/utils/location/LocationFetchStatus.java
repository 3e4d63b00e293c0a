package com.Bralenor.utils.location;

import android.location.Location;

/**
 * The outcome of fetching the user's location: how it ended and, on success, the location used
 * and the store response found for it.
 */
public final class LocationFetchStatus {

    private final LocationFetchError status;
    private final Location location;
    private final Object data;

    private LocationFetchStatus(LocationFetchError status, Location location, Object data) {
        this.status = status;
        this.location = location;
        this.data = data;
    }

    public static LocationFetchStatus success(Location location, Object data, LocationFetchError status) {
        return new LocationFetchStatus(status, location, data);
    }

    public static LocationFetchStatus failure(LocationFetchError status) {
        return new LocationFetchStatus(status, null, null);
    }

    public LocationFetchError getStatus() {
        return status;
    }

    public Location getLocation() {
        return location;
    }

    public Object getData() {
        return data;
    }
}
