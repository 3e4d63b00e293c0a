/*
 * Empty final class with no members, so it declares no bindings.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity;

public final class NextGenOrderTrackingActivityModule {}
