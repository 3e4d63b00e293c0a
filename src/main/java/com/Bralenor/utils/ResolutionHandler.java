package com.Bralenor.utils;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;

/**
 * Shows the system dialog that resolves a failed location-settings check; its result returns to
 * the activity with the given request code.
 */
public class ResolutionHandler {

    private final ResolvableApiException exception;

    public ResolutionHandler(ResolvableApiException exception) {
        this.exception = exception;
    }

    public void startResolution(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        exception.startResolutionForResult(activity, requestCode);
    }
}
