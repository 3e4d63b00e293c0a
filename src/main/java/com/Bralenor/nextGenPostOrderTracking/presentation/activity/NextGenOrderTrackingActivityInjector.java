/*
 * Cast target for the activity's component; Hilt_NextGenOrderTrackingActivity.inject() calls this
 * method once per activity.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity;

public interface NextGenOrderTrackingActivityInjector {
  void injectNextGenOrderTrackingActivity(NextGenOrderTrackingActivity activity);
}
