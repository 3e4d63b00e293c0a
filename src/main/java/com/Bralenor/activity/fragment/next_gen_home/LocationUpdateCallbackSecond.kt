/*
 * Each invocation calls trackLocationControl once, passing the first and second Long values plus
 * the location provider, UtilKt.consumePendingFlag() and "yes" or "no" according to whether GPS is
 * enabled.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.iplocation.IpLocationHelper
import com.Bralenor.utils.UtilKt

class LocationUpdateCallbackSecond(private val fragment: NextGenHomeFragment) : (Long, Long) -> Unit {
    override fun invoke(p1: Long, p2: Long) {
        updateLocation(p1,p2)
    }

    private fun updateLocation(p1: Long, p2: Long){
        fragment.viewModel.trackLocationControl(
            p1,
            IpLocationHelper.instance.getLocationProvider(),
            UtilKt.consumePendingFlag(),
            p2,
            if (UtilKt.isGpsEnabled()) "yes" else "no"
        )
    }
}
