package com.Bralenor.activity.trackorder;

/**
 * Receives the tracking activity when it reports itself ready for use.
 */
public interface TrackOrderCallback {
    void onActivityReady(TrackOrderActivity trackOrderActivity);
}
