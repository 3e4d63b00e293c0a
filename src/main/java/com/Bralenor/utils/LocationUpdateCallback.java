/*
 * Forwards one location result, with its request code, to the owner's LocationStatusListener and
 * then unregisters itself, so each successful settings check reports at most one fix.
 */
package com.Bralenor.utils;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

// Handler for location updates
class LocationUpdateCallback extends LocationCallback {
    final LocationSettingsSuccessListener owner;

    LocationUpdateCallback(LocationSettingsSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // The result is reported before removal, so a listener that throws leaves the updates
        // registered.
        owner.listener.onLocationCallBackResult(locationResult, owner.requestCode);

        // Stop updates after the first result
        LocationServices.getFusedLocationProviderClient(owner.activity).removeLocationUpdates(this);
    }
}
