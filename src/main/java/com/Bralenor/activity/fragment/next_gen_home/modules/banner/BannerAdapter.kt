/*
 * Shows the banners of one home banner module as image rows. setData replaces the list and rebinds
 * all rows. Each row's tap sends the banner's links and title to the click listener as an
 * ActionDynamicCTA.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.banner

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.BannerItemBinding
import com.Bralenor.models.next_gen_home.BannerData
import com.Bralenor.models.next_gen_home.DataItem
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.utils.Util

/**
 * The banners of one home banner module, side by side. A tap hands the banner's links to the
 * listener, which opens them.
 */
class BannerAdapter(
    private val clickListener: (HomePageAction) -> Unit
) : RecyclerView.Adapter<BannerAdapter.BannerItemViewHolder>() {

    private var banners: List<DataItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(bannerData: BannerData, moduleItems: ArrayList<HomeViewModule>, position: Int, sectionPosition: String) {
        // Only the banner list is kept from the arguments; a null list shows zero rows.
        banners = bannerData.banner ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BannerItemViewHolder(BannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) = holder.bind(banners[position])

    inner class BannerItemViewHolder(private val binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(banner: DataItem) {
            // The lottie view is hidden on every bind, so a recycled row only ever shows the
            // static image.
            binding.lottieBanner.visibility = View.GONE
            // imageUrl wins, then the first image's mediaPath; with neither, loadImage gets null.
            Util.loadImage(banner.imageUrl ?: banner.images?.firstOrNull()?.mediaPath, binding.imageBanner)
            // The listener gets the banner's links and title as they are, null ones included.
            binding.root.setOnClickListener { clickListener(HomePageAction.ActionDynamicCTA(banner.links, banner.title)) }
        }
    }
}
