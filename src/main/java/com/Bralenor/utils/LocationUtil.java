/*
 * Static location helpers: permission and GPS checks, a great-circle distance, and several flows
 * that report through LocationStatusListener or EmptyLocationUtilsListener callbacks instead of
 * return values. The settings flows check permission first, then ask the Play services
 * SettingsClient whether a high-accuracy request can be met, and pass success and failure to
 * listeners bound to the activity. The update requests ask the fused provider for fixes and remove
 * their callback after the first result. Callbacks arrive asynchronously, so callers act in the
 * listener methods, not after the call returns.
 */
package com.Bralenor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.Bralenor.interfaces.LocationStatusListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class LocationUtil {

    /**
     * Either fine or coarse permission counts as access, so true does not guarantee precise fixes.
     */
    public static boolean hasLocationPermission(Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks only the GPS provider; network-based location being on does not count.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isLocationPermissionGranted(Context context) {
        return hasLocationPermission(context);
    }

    public static boolean isLocationEnabled(Context context) {
        return isGpsEnabled(context);
    }

    /**
     * Haversine great-circle distance in kilometres between (lat, db) and (savedLatitude,
     * savedDb), all in degrees, with radius 6367 km. Example: two points one degree of latitude
     * apart on the same meridian give a ≈ 7.62e-5, c ≈ 0.01745 rad and about 111.1 km. lat and db
     * are boxed, so a null value throws NullPointerException on unboxing.
     */
    public static double haversineDistance(Double lat, Double db, double savedLatitude, double savedDb) {
        double earthRadius = 6367; //Kms
        double deltaLat = (lat - savedLatitude) * (Math.PI / 180);
        double deltaLng = (db - savedDb) * (Math.PI / 180);
        double a =
                Math.pow(Math.sin(deltaLat / 2), 2) + Math.cos(savedLatitude * (Math.PI / 180))
                        * Math.cos(lat * (Math.PI / 180)) * Math.pow(Math.sin(deltaLng / 2), 2);
        // The atan2 form of 2·asin(√a), which stays stable when a is near 0 or 1.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = earthRadius * c;
        return distance;
    }

    /**
     * Reports onPermissionGranted or onPermissionDenied synchronously. With permission it checks
     * settings for a high-accuracy 5-second request, and on success starts one-shot updates
     * through LocationSettingsSuccessListener.
     */
    public static void checkLocationSettings(int requestCode, LocationManager locationManager, Activity activity, LocationStatusListener listener, boolean resolutionRequired) {
        if (hasLocationPermission(activity)) {
            listener.onPermissionGranted(requestCode);
            //Build the request to make sure that location is enabled
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(5000);
            locationRequest.setFastestInterval(5000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            SettingsClient client = LocationServices.getSettingsClient(activity);
            Task<LocationSettingsResponse> subtask = client.checkLocationSettings(builder.build());
            subtask.addOnSuccessListener(activity, new LocationSettingsSuccessListener(activity, locationRequest, listener, requestCode));
            subtask.addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Only a resolvable failure with resolutionRequired set gets a callback:
                    // onProviderDisabled fires, then the system dialog opens with request code 1,
                    // not the caller's requestCode, so the activity's onActivityResult sees 1. Any
                    // other failure reports nothing.
                    if (resolutionRequired) {
                        if (exception instanceof ResolvableApiException) {
                            try {
                                listener.onProviderDisabled(requestCode);
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                resolvable.startResolutionForResult(activity, 1);
                            } catch (IntentSender.SendIntentException sendEx) {
                                //NOP
                            }
                        }
                    }
                }
            });
        } else {
            listener.onPermissionDenied(requestCode);
        }
    }

    /**
     * Reports the permission first; with it, checks the location settings for a high-accuracy fix
     * and reports whether they allow one, with a resolution when the system can fix them.
     */
    public static void checkLocationSettings(Activity activity, EmptyLocationUtilsListener listener) {
        boolean hasAccess = hasLocationPermission(activity);
        listener.onLocationPermissionResult(hasAccess);
        if (!hasAccess) {
            return;
        }
        // No interval is set here; the request only describes the accuracy wanted for the settings
        // check.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
        task.addOnSuccessListener(activity, response -> listener.onLocationSettingsResult(true, null));
        // A non-resolvable failure passes a null handler, so the listener must check for null
        // before offering a fix.
        task.addOnFailureListener(activity, exception -> listener.onLocationSettingsResult(false,
                exception instanceof ResolvableApiException ? new ResolutionHandler((ResolvableApiException) exception) : null));
    }

    /**
     * Callback order: onProviderDisabled when GPS is off. Otherwise the call gives
     * onPermissionDenied, or onPermissionGranted followed later by a single
     * onLocationCallBackResult. The provider check uses a manager fetched from context.
     */
    public static void requestLocationUpdates(int requestCode, LocationManager locationManager, Context context, LocationStatusListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (hasLocationPermission(context)) {
                listener.onPermissionGranted(requestCode);
                LocationRequest lr = new LocationRequest();
                // A 500 ms interval with zero fastest interval, wait time and displacement asks
                // for the first fix as soon as possible. Only one fix is used because the callback
                // unregisters itself.
                lr.setInterval(500)
                        .setFastestInterval(0)
                        .setMaxWaitTime(0)
                        .setSmallestDisplacement(0)
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // Results are delivered on the calling thread's Looper.
                LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(lr, new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        listener.onLocationCallBackResult(locationResult, requestCode);

                        LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(this);
                    }
                }, Looper.myLooper());
            } else {
                listener.onPermissionDenied(requestCode);
            }
        } else {
            listener.onProviderDisabled(requestCode);
        }
    }

    //method to check gps status
    public static void checkGpsStatus(Activity activity, LocationStatusListener listener) {
        // Reports gpsStatus(false) without permission. Otherwise the settings check decides true
        // or false, so the result reflects whether high-accuracy location can be obtained, not
        // only the GPS switch.
        if (hasLocationPermission(activity)) {
            //Build the request to make sure that location is enabled
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(5000);
            locationRequest.setFastestInterval(5000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            SettingsClient client = LocationServices.getSettingsClient(activity);
            Task<LocationSettingsResponse> subtask = client.checkLocationSettings(builder.build());
            subtask.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    listener.gpsStatus(true);
                }
            });
            subtask.addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    listener.gpsStatus(false);
                }
            });
        } else {
            listener.gpsStatus(false);
        }
    }

    //method to get last location of user
    public static void getLastLocation(Context context, GoogleApiClient mLocationClient, LocationStatusListener listener, int requestCode) {
        try {
            if (hasLocationPermission(context)) {
                // Uses the GoogleApiClient-based API with the given client. The returned location
                // can be null when no fix is cached, and it is passed on unchanged.
                Location location = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);
                listener.onLastLocationUpdate(location);
            } else {
                listener.onPermissionDenied(requestCode);
            }
        } catch (Exception e) {
            // Any exception inside the try, including one thrown by the listener's own
            // onLastLocationUpdate, is reported as a null location followed by a permission
            // denial.
            listener.onLastLocationUpdate(null);
            listener.onPermissionDenied(requestCode);
        }
    }
}
