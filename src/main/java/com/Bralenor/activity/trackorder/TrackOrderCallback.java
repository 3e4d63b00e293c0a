package com.Bralenor.activity.trackorder;

/**
 * The activity component implements this to fill in a TrackOrderActivity's injected fields.
 */
public interface TrackOrderCallback {
    void injectTrackOrderActivity(TrackOrderActivity trackOrderActivity);
}
