/*
 * Reacts to a boolean result for an offer. On true it maps the offer's data into an offers
 * response and hands it to the fragment's onOffersApplied. On false it shows the offer animation
 * image, waits 500 ms on the main thread and then looks for the milestone list inside the menu
 * module row of rvHome.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.nexgencoupons.presentation.util.CouponModuleBuilder
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class OfferAnimationCallback(private val offer: OfferLandingModel?, private val fragment: NextGenHomeFragment) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // If the offer or its offerData is null, this branch does nothing.
        if(p1) {
            offer?.offerData?.let { offerData ->
                val data = CouponModuleBuilder.mapToOffersResponse(offerData, offer.timestamp ?: System.currentTimeMillis())
                fragment.onOffersApplied(data, p1)
            }
        } else {
            ViewUtils.showView(fragment.binding.ivOfferAnimation)
            // Wait for the list to settle before looking up the milestone view
            Handler(Looper.getMainLooper()).postDelayed({
                checkMilestoneView(fragment,offer)
            }, 500)
        }
    }

    private fun checkMilestoneView(fragment: NextGenHomeFragment, offer: OfferLandingModel?) {
        val index = fragment.viewModel.findMenuModuleIndex()
        // Returns null when the menu module row is not currently laid out, for example when it has
        // been scrolled off screen.
        val viewHolder = fragment.binding.rvHome.findViewHolderForAdapterPosition(index)
        val view = viewHolder?.itemView?.findViewById<View>(R.id.milestone_receyclerview)
        if (view != null) {
            // Posting to the animation view defers onOfferItemClick until that view's next
            // message, after layout.
            fragment.binding.ivOfferAnimation.post {
                startOfferAnimation(fragment,view, offer, viewHolder, index)
            }
        } else {
            // If no milestone view is found, the image shown earlier is hidden so it does not stay
            // on screen.
            ViewUtils.hide(fragment.binding.ivOfferAnimation)
        }
    }

    private fun startOfferAnimation(
        fragment: NextGenHomeFragment,
        view: View,
        offer: OfferLandingModel?,
        holder: RecyclerView.ViewHolder?,
        index: Int
    ) {
        fragment.onOfferItemClick(fragment.binding.ivOfferAnimation,view,offer,holder,index)
    }
}
