/*
 * Feeds the banner pager. It reports Int.MAX_VALUE items so the pager can keep scrolling, and a
 * BannerAdViewHolder binds every position and also receives the real item list. getBannerItem and
 * getBannerCount expose the real items.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.AdPagerItemBinding
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.BannerAdViewHolder

class BannerWidgetAdapter(
    private val context: Context,
    private val items: List<BannerWidgetItem>,
    private val recyclerView: RecyclerView,
    private val onClick: (OrderTrackingClickActions) -> Unit

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getBannerItem(index: Int) = items.getOrNull(index)
    fun getBannerCount() = items.size

    /**
     * Reported whatever items holds, even when it is empty. Positions reach the holder unchanged,
     * with no wrapping here.
     */
    override fun getItemCount() = Int.MAX_VALUE


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BannerAdViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerAdViewHolder(context, binding, recyclerView, onClick,items)
    }
}
