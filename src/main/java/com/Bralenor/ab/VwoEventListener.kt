/*
 * Records the outcome of the VWO SDK load in the application's isVwoLoaded flag. On success it
 * also sends an experiment-load analytics event through two trackers, both tagged with the
 * selected outlet name.
 */
package com.Bralenor.ab

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.event.EventBuilder
import com.vwo.mobile.events.VWOStatusListener

class VwoEventListener : VWOStatusListener {

    override fun onVWOLoadFailure(reason: String) {
        MyApplication.getInstance().isVwoLoaded = false
    }

    override fun onVWOLoaded() {
        MyApplication.getInstance().isVwoLoaded = true

        // Track the AB experiments event
        EventBuilder.createNamed("abexpr")
            .withEventCategory("AB Experiments")
            .withEventAction(MyApplication.getInstance().selectedOutletName)
            .withDimension3(MyApplication.getInstance().selectedOutletName)
            .withDimension30()
            .withDimension152()
            .withDimension180()
            .track()

        // The second tracker gets a parallel event with its own category and event name, reading
        // the same outlet name.
        JFlEvents.getInstance().generalEvents
            .withEventCategory("AB Experiments amp")
            .withEventAction(MyApplication.getInstance().selectedOutletName)
            .sendEvent("abexpr_amp");
    }
}
