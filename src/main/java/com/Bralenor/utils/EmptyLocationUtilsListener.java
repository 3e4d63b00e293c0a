package com.Bralenor.utils;

/**
 * The callbacks of LocationUtil.checkLocationSettings(Activity, EmptyLocationUtilsListener), each
 * empty here so a caller overrides only those it needs.
 */
public class EmptyLocationUtilsListener {

    /**
     * isOutside is true when the location settings already allow a fix; otherwise resolution, when
     * not null, can show the system dialog that turns location on.
     */
    public void onLocationSettingsResult(boolean isOutside, ResolutionHandler resolution) {
    }

    /** Whether the app holds the location permission; reported before the settings check. */
    public void onLocationPermissionResult(boolean hasAccess) {
    }
}
