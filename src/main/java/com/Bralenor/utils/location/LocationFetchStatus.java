package com.Bralenor.utils.location;

import android.location.Location;

import com.google.android.gms.common.api.ResolvableApiException;

/**
 * The outcome of fetching the user's location: how it ended and, on success, the location used
 * and the store response found for it.
 */
public final class LocationFetchStatus {

    private final LocationFetchError status;
    private final Location location;
    private final Object data;
    private final ResolvableApiException resolvableException;

    private LocationFetchStatus(LocationFetchError status, Location location, Object data,
                                ResolvableApiException resolvableException) {
        this.status = status;
        this.location = location;
        this.data = data;
        this.resolvableException = resolvableException;
    }

    public static LocationFetchStatus success(Location location, Object data, LocationFetchError status) {
        return new LocationFetchStatus(status, location, data, null);
    }

    public static LocationFetchStatus failure(LocationFetchError status) {
        return new LocationFetchStatus(status, null, null, null);
    }

    /** A failure whose location-settings exception the screen can resolve. */
    public static LocationFetchStatus failure(LocationFetchError status, ResolvableApiException resolvableException) {
        return new LocationFetchStatus(status, null, null, resolvableException);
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

    /** The settings exception of a failure, null when there is none. */
    public ResolvableApiException getResolvableException() {
        return resolvableException;
    }
}
