/*
 * Once a location settings check succeeds, registers a LocationUpdateCallback on the fused
 * location client using the stored request. The fields are package-visible because that callback
 * reads the activity, listener and request code from this object.
 */
package com.Bralenor.utils;

import android.app.Activity;
import android.os.Looper;

import com.Bralenor.interfaces.LocationStatusListener;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

// Starts location updates once the location settings check succeeds
class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    final int requestCode;
    final Activity activity;
    final LocationStatusListener listener;
    final LocationRequest request;

    LocationSettingsSuccessListener(Activity activity, LocationRequest request, LocationStatusListener listener, int requestCode) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

        LocationCallback locationCallback =
                new LocationUpdateCallback(LocationSettingsSuccessListener.this);

        // Updates are delivered on the Looper of the thread running onSuccess. LocationUtil
        // registers this listener with an activity, which runs it on the main thread.
        LocationServices.getFusedLocationProviderClient(activity)
                .requestLocationUpdates(request, locationCallback, Looper.myLooper());
    }
}
