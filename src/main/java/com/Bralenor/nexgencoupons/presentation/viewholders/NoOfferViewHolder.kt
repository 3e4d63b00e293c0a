/*
 * Binds a no-offer module: a title, a subtitle and a vertical list of banners. bind checks the
 * module type at the position, passes both texts to setTextOrHide, and gives the banner URLs and
 * the click callback to a new BannerAdapter.
 */
package com.Bralenor.nexgencoupons.presentation.viewholders

import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.setTextOrHide
import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.databinding.NextGenOfferNoOfferBinding
import com.Bralenor.nexgencoupons.data.models.NextGenOfferModuleData
import com.Bralenor.nexgencoupons.data.models.NoOfferModuleData
import com.Bralenor.nexgencoupons.presentation.adapters.BannerAdapter
import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions

class NoOfferViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val nextGenOfferData: ArrayList<NextGenOfferModuleData>,
    private var onClick: (NextGenCouponsClickAction) -> Unit,
    private val binding: NextGenOfferNoOfferBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listPosition: Int) {
        // Any other module type leaves the row as it was.
        if (nextGenOfferData[listPosition].data is NoOfferModuleData) {
            (nextGenOfferData[listPosition].data as NoOfferModuleData).let { noofferData ->
                this.binding.tvTitle.setTextOrHide(noofferData.title)
                this.binding.tvSubtitle.setTextOrHide(noofferData.subtitle)
                this.binding.rvNoOfferBanners.setLayoutManager(
                    LinearLayoutManager(
                        context
                    )
                )
                // A new adapter on each bind replaces whatever banners a recycled holder showed,
                // and banner taps go through the same onClick given to this holder.
                this.binding.rvNoOfferBanners.adapter = BannerAdapter(
                    context,
                    this.binding.rvNoOfferBanners,
                    noofferData.bannerUrls,
                    onClick
                )
            }
        }
    }
}
