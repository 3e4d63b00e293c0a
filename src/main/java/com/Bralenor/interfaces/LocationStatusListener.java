/*
 * Callback contract for location events covering GPS state, location results, the last known
 * location, a disabled provider, and permission denied or granted. Four of the six callbacks carry
 * the caller's request code.
 */
package com.Bralenor.interfaces;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

public interface LocationStatusListener {
    void gpsStatus(boolean isGPSEnable);

    void onLocationCallBackResult(LocationResult result, int reqCode);

    void onLastLocationUpdate(Location location);

    void onProviderDisabled(int reqCode);

    void onPermissionDenied(int reqCode);

    void onPermissionGranted(int reqCode);
}
