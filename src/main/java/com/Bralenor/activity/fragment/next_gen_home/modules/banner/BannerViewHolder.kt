/*
 * Binds one horizontally scrolling banner module of the home list. The BannerAdapter and
 * horizontal LinearLayoutManager are created once in init. Each bind adds spacing if it is
 * missing, shows or hides the module header depending on whether any banner exists, and passes the
 * data with a 1-based module position to the adapter. The same clickListener serves both the
 * header and the banner items.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.banner

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.ItemBannerUiBinding
import com.Bralenor.models.next_gen_home.BannerData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class BannerViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: ItemBannerUiBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter: BannerAdapter

    init {
        adapter = BannerAdapter(clickListener)
        binding.bannerRecyclerView.setHasFixedSize(true)
        binding.bannerRecyclerView.layoutManager = LinearLayoutManager(binding.bannerRecyclerView.context, RecyclerView.HORIZONTAL, false)
        binding.bannerRecyclerView.adapter = adapter
    }

    fun bind(bannerData: BannerData, moduleItems: ArrayList<HomeViewModule>, position: Int) {
        // Holders are bound again when recycled, so the decoration is added only on the first bind
        // to keep spacing from stacking; it keeps the moduleProps of that first bind.
        if (binding.bannerRecyclerView.itemDecorationCount == 0) {
            binding.bannerRecyclerView.addItemDecoration(
                SpaceItemDecoration(
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.margin5),
                    true,
                    bannerData.moduleProps,
                    true
                )
            )
        }

        // A null banner list counts as zero, so the header is bound only when at least one banner
        // exists.
        if ((bannerData.banner?.size ?: 0) >= 1) {
            UtilKt.bindModuleHeader(
                bannerData.moduleProps,
                binding.moduleHeader,
                clickListener
            )
            UtilKt.applyRootAndHeaderMargins(
                bannerData.moduleProps,
                binding.root,
                binding.moduleHeader.root
            )
        } else {
            ViewUtils.hide(binding.moduleHeader.root)
        }

        // The cast requires this holder's bindingAdapter to be a NextGenHomeAdapter, or it throws.
        // The returned index is made 1-based, so a returned 2 is passed as "3".
        adapter.setData(
            bannerData,
            moduleItems,
            position,
            ((bindingAdapter as NextGenHomeAdapter)
                .adjustForHiddenModules(bindingAdapterPosition) + 1
                ).toString()

        )
    }
}
