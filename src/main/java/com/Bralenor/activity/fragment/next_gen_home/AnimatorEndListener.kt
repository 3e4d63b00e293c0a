/*
 * Runs when an offer animation ends: hides the animated view, asks the fragment's view model for
 * that offer's data, then shows the offer item at the stored position in the given holder.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.utils.ViewUtils

class AnimatorEndListener internal constructor(
    private val view: View,
    private val fragment: NextGenHomeFragment,
    private val offer: OfferLandingModel,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.instance.hide(view)
        val data = NextGenHomeFragment.getViewModel(fragment).getOffersData(offer)
        // Nothing is shown when the view model has no data for this offer or the stored position
        // is negative.
        if (data != null && position >= 0) {
            NextGenHomeFragment.showOfferItem(fragment, position, data, holder)
        }
    }
}
