/*
 * Shows a banner module of the home list as a horizontal carousel. One FestiveOffersAdapter is
 * created with the holder and reused on every bind; bind styles the header, margins, padding and
 * an optional circle pager indicator according to the banner count, then hands the banners and
 * this module's 1-based position to that adapter. Holders are recycled, so bind first clears
 * indicator decorations left from a previous bind before adding a new one.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.festive_offers_banner

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.ItemBannerUiBinding
import com.Bralenor.models.next_gen_home.BannerData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.SnowflakeAnimationUtil.CirclePagerIndicatorDecoration
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils

class FestiveOffersViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: ItemBannerUiBinding
) : RecyclerView.ViewHolder(binding.root)
{
    /**
     * Built once per holder and kept across binds, so each bind only swaps the data through
     * updateBanner rather than creating a new adapter.
     */
    private val adapter = FestiveOffersAdapter(clickListener)

    init {
        with(binding.bannerRecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@FestiveOffersViewHolder.adapter
        }
    }

    fun bind(bannerData: BannerData, moduleItems: ArrayList<HomeViewModule>, position: Int) {
        // No banners (null or empty) hides only the header; the adapter is still updated below.
        if (bannerData.banner?.size ?: 0 < 1) {
            ViewUtils.hide(binding.moduleHeader.root)
        } else {
            UtilKt.bindModuleHeader(bannerData.moduleProps, binding.moduleHeader, clickListener)
            UtilKt.applyModuleMargins(bannerData.moduleProps, binding.root)
            // Clears an indicator left from an earlier bind, so indicators never stack when the
            // holder is recycled.
            removeIndicatorDecorations()

            if ((bannerData.banner?.size ?: 0) > 1) {
                try {
                    // With several banners, the root's side margins are zeroed and moved into the
                    // list's padding; with clipToPadding off, cards scroll through that padding to
                    // the screen edge while the first and last cards still start inset.
                    val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = 0
                    layoutParams.rightMargin = 0

                    binding.bannerRecyclerView.clipToPadding = false
                    binding.bannerRecyclerView.setPadding(
                        bannerData.moduleProps?.leftMargin?.let { Util.dpToPx(it.toFloat(), binding.root.context) } ?: 12,
                        0,
                        bannerData.moduleProps?.rightMargin?.let { Util.dpToPx(it.toFloat(), binding.root.context) } ?: 12,
                        if (bannerData.moduleProps?.indicatorVisibility == true) UtilKt.dpToPx(14) else 0
                    )

                    if (bannerData.moduleProps?.indicatorVisibility == true)
                        binding.bannerRecyclerView.addItemDecoration(CirclePagerIndicatorDecoration(bannerData.moduleProps?.colorActive, bannerData.moduleProps?.colorInactive))
                    else
                        removeIndicatorDecorations()
                } catch (e: Exception) {
                    DominosLog.logError("FestiveOffersVH", e.message)
                }
                binding.bannerRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            } else {
                // A single banner gets no padding and no indicator.
                binding.bannerRecyclerView.setPadding(0,0,0,0)
                removeIndicatorDecorations()
            }

        }

        // 1-based position of this module in the home list
        val modulePosition =
            (bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(bindingAdapterPosition) + 1
        adapter.updateBanner(bannerData, position, modulePosition.toString())

    }

    private fun removeIndicatorDecorations() {
        val recyclerView = binding.bannerRecyclerView
        // Walks from the last index down so removing a decoration does not shift the indices still
        // to be checked.
        for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(i) is CirclePagerIndicatorDecoration) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
    }
}
