/*
 * Sends cart analytics from a bottom sheet to the shared NextGenCartEventsManager.
 * handleAnalyticsEvent sends Tracked to trackEvent and TrackedFlagged to trackEventFlagged. Each
 * passes the event string to the static trackCartEvent with identical arguments apart from one
 * boolean.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

import androidx.lifecycle.ViewModel;

import com.Bralenor.nextGenCart.events.NextGenCartEventsManager;

import analytics.CartAnalyticsEvent;

public final class RepeatCustomizationForNonEDVViewModel extends ViewModel {
    public final NextGenCartEventsManager cartEventsManager;


    public RepeatCustomizationForNonEDVViewModel(NextGenCartEventsManager nextGenCartEventsManager) {
        this.cartEventsManager = nextGenCartEventsManager;
    }

    /**
     * null or an unhandled subtype matches neither branch and is dropped without a call.
     */
    public final void handleAnalyticsEvent(CartAnalyticsEvent cartAnalyticsEvent) {
        if (cartAnalyticsEvent instanceof CartAnalyticsEvent.Tracked) {
            trackEvent(((CartAnalyticsEvent.Tracked) cartAnalyticsEvent).getValue());
        } else if (cartAnalyticsEvent instanceof CartAnalyticsEvent.TrackedFlagged) {
            trackEventFlagged(((CartAnalyticsEvent.TrackedFlagged) cartAnalyticsEvent).getValue());
        }
    }

    public final void trackEvent(String str) {
        NextGenCartEventsManager.trackCartEvent(cartEventsManager, null, str, null, null, false, 13, null);
    }

    public final void trackEventFlagged(String str) {
        // Same call as trackEvent except that the boolean argument is true.
        NextGenCartEventsManager.trackCartEvent(cartEventsManager, null, str, null, null, true, 13, null);
    }
}
