/*
 * Handles the explore menu row. A click on the row saves the offer's coupon code in preferences
 * and opens the secondary CTA deeplink of the offer's first message when one is set. It then
 * reports an explore menu click to the owner's callback. The offer is fixed at construction, so
 * bind has nothing to do.
 */
package com.Bralenor.nexgencoupons.presentation.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ExploreMenuRowBinding
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class NextGenOfferViewHolder(
    private val context: Context,
    binding: ExploreMenuRowBinding,
    private val offer: NextGenOffersData,
    private val onClick: (NextGenCouponsClickAction) -> Unit
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener{
    init {
        // Registers this holder as the row's click listener; onClick then matches the view by its
        // id.
        Util.setClickListeners(this, binding.exploreMenu)
    }

    fun bind() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_explore_menu -> {
                DominosPreferences.getInstance().putString("NEXT_GEN_COUPON_CODE", offer.offerData.couponCode)
                // Expects at least one message. The deeplink opens only when every step of the CTA
                // chain is present, while the click callback fires either way.
                offer.offerData.messages[0].actionCTAs?.screen?.coupon?.ctaMap?.secondaryCta?.action?.let { action ->
                    CouponUtils.launchLink(context, action)
                }
                onClick(NextGenCouponsClickAction.ExploreMenuCLick())
            }
        }
    }
}
