/*
 * Ignores its Boolean argument and redraws the home list row stored under the OFFERS module index,
 * falling back to row 0 when no index is stored.
 */
package com.Bralenor.activity.fragment.next_gen_home

internal class OffersChangeNotifier(private val fragment: NextGenHomeFragment) : Function1<Boolean, Unit> {

    override fun invoke(visible: Boolean) {
        val offersIdx = NextGenHomeFragment.getViewModel(fragment)
            .moduleIndexes["OFFERS"]
        NextGenHomeFragment.getHomeAdapter(fragment)
            .notifyItemChanged(offersIdx ?: 0)
    }
}
