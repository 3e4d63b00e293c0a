package com.Bralenor.orderTracking.presentation;

/**
 * The activity component implements this to fill in a TrackOtherOrderActivity's injected fields.
 */
public interface TrackOtherOrderActivityInjector {
  void injectTrackOtherOrderActivity(TrackOtherOrderActivity trackOtherOrderActivity);
}
