package com.Bralenor.utils.location;

/**
 * How fetching the user's location and its store ended.
 */
public enum LocationFetchError {
    LOCATION_FETCH_SUCCESS,
    LOCATION_FETCH_SUCCESS_VIA_IP,
    LOCATION_FETCH_FAILURE,
    LOCATION_FETCH_API_FAILURE,
    LOCATION_FETCH_TIMEOUT,
    LOCATION_FETCH_LOADING,
    LOCATION_PERMISSION_NOT_GRANTED
}
