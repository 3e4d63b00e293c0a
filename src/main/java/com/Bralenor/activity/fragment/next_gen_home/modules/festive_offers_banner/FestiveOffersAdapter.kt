/*
 * Keeps one module's banner items and draws each as an image page. updateBanner replaces the list
 * and redraws every page; the list starts empty, so no pages exist before the first update. Only
 * the static image view is filled.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.festive_offers_banner

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.BannerItemBinding
import com.Bralenor.models.next_gen_home.BannerData
import com.Bralenor.models.next_gen_home.DataItem
import com.Bralenor.utils.Util

/**
 * The festive offer banners of one home module, one page each. A tap hands the banner's links to
 * the listener, which opens them.
 */
class FestiveOffersAdapter(
    private val clickListener: (HomePageAction) -> Unit
) : RecyclerView.Adapter<FestiveOffersAdapter.FestiveOfferViewHolder>() {

    private var banners: List<DataItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun updateBanner(bannerData: BannerData, position: Int, modulePosition: String) {
        // A null banner field gives an empty list and zero pages.
        banners = bannerData.banner ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FestiveOfferViewHolder(BannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FestiveOfferViewHolder, position: Int) = holder.bind(banners[position])

    inner class FestiveOfferViewHolder(private val binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(banner: DataItem) {
            // Set on every bind because a recycled holder keeps whatever visibility it had before.
            binding.lottieBanner.visibility = View.GONE
            // imageUrl comes first, else the first entry of images; the banner's title goes with
            // the tap as its name.
            Util.loadImage(banner.imageUrl ?: banner.images?.firstOrNull()?.mediaPath, binding.imageBanner)
            binding.root.setOnClickListener { clickListener(HomePageAction.ActionDynamicCTA(banner.links, banner.title)) }
        }
    }
}
