/*
 * Runs only when showOffers is set, and then either opens the menu screen or scrolls to the offers
 * row and shows the offer item. With auto scroll enabled and an influencer landing screen
 * containing "menu" in any case, it starts NextGenMenuActivity and stops. Otherwise, if offers
 * data exists, it waits 300 ms on the main thread before showing the offer. The Boolean argument
 * is not used.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.databinding.NextGenHomeFragmentBinding
import com.Bralenor.models.OffersResponseData
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.StringExtensions

internal class ShowOffersCallback(
    private val showOffers: Boolean,
    private val fragment: NextGenHomeFragment,
    private val offersData: OffersResponseData?
) : Function1<Boolean, Unit> {

    override fun invoke(visible: Boolean) {
        if (showOffers) {
            val diAutoScrollEnabled = NextGenHomeFragment.isAutoScrollEnabled(fragment)
            val influencerLandingScreen = if (diAutoScrollEnabled) Util.getInfluencerLandingScreen() else ""
            if (StringExtensions.isNotBlankString(influencerLandingScreen) && influencerLandingScreen.contains(
                    "menu",
                    ignoreCase = true
                )
            ) {
                val menuHost: Fragment = fragment
                // requireContext throws if the fragment is not attached; the return inside let
                // ends invoke, so no scroll is scheduled.
                menuHost.requireContext().let { context ->
                    menuHost.startActivity(NextGenMenuActivity.getStartIntent(context))
                    return
                }
            }
            val data = offersData
            if (data != null) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { scrollToOffers(fragment, data) },
                    300L
                )
            }
        }
    }

    companion object {
        private fun scrollToOffers(fragment: NextGenHomeFragment, offers: OffersResponseData) {
            val offersIndex = NextGenHomeFragment.getViewModel(fragment).getOffersPosition()
            val binding: NextGenHomeFragmentBinding = NextGenHomeFragment.getBinding(fragment)
            // The holder is null when the offers row is not currently laid out, and in that case
            // nothing is shown.
            val holder = binding.rvHome.findViewHolderForAdapterPosition(offersIndex)
            if (holder != null && offersIndex >= 0) {
                NextGenHomeFragment.showOfferItem(fragment, offersIndex, offers, holder)
            }
        }
    }
}
