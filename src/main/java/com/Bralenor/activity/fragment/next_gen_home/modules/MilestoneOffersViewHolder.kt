/*
 * Binds the milestone offers module. Before showing the list, it may store a default selected deal
 * taken from the application's ruleApiAutoCoupon. It then attaches a MilestoneOfferAdapter that
 * lasts as long as the holder, adds spacing once, shows the header only when offers exist, and
 * passes the offers along with the adjusted section position. scrollToFirst, refresh and removeAt
 * let the owner move to the start, reset or animate removals in the inner list.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.os.CountDownTimer
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.MilestoneOfferRecyclerBinding
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.CustomAnimatorRecyclerView
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class MilestoneOffersViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: MilestoneOfferRecyclerBinding,
    private val onCountdownTimerAdded: (timer: CountDownTimer) -> Unit,
    private val onCountdownTimerRemoved: (timer: CountDownTimer) -> Unit

) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The milestone offers adapter. It starts no countdown timers, so the timer callbacks have
     * nothing to forward.
     */
    private val adapter = MilestoneOfferAdapter()

    /**
     * Jumps to index 0 without a smooth scroll.
     */
    fun scrollToFirst() {
        binding.milestoneRecycler.scrollToPosition(0)
    }


    // Bind data to the views
    fun bind(milestoneOffersData: MilestoneOffersData, position: Int) {
        // The default is seeded only when no deal id is stored (null or empty) and
        // ruleApiAutoCoupon is non-blank, so an existing selection is never overwritten here.
        val couponId = DominosPreferences.getInstance().get("pref_selected_deal_id", "")

        if (couponId.isNullOrEmpty()) {
            if(MyApplication.getInstance().ruleApiAutoCoupon.isNotBlankString()) {
                DominosPreferences.getInstance().put("pref_selected_deal_id", MyApplication.getInstance().ruleApiAutoCoupon)
                // If no offer has that coupon code, find returns null and that null is what gets
                // serialized under pref_selected_offer.
                val dataSelected= milestoneOffersData.milestoneOffers.find { it.couponCode == MyApplication.getInstance().ruleApiAutoCoupon }
                PrefUtil.setString(
                    MyApplication.getInstance().applicationContext, "pref_selected_offer", Util.createGson().toJson(dataSelected)
                )
            }
        }

        val recyclerView = binding.milestoneRecycler
        // The adapter is reassigned on every bind, but decoration is added only when none exists.
        // The first bind's moduleProps therefore fix the spacing for this holder's lifetime.
        recyclerView.adapter = adapter
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    binding.root.context?.resources?.getDimensionPixelSize(R.dimen.margin12)!!,
                    true,
                    milestoneOffersData.moduleProps
                )
            )
        }
        // A new animator instance is set on every bind.
        recyclerView.itemAnimator = CustomAnimatorRecyclerView()
        // With an empty list, the header is hidden but the adapter still receives the empty list
        // below.
        if(milestoneOffersData.milestoneOffers.size >= 1) {
            UtilKt.bindModuleHeader(milestoneOffersData.moduleProps, binding.moduleHeader, clickListener)
            UtilKt.applyHeaderMargins(milestoneOffersData.moduleProps, binding.root, binding.moduleHeader.root, false, false)
        }else{
            ViewUtils.hide(binding.moduleHeader.root)
        }
        adapter.updateItems(
            milestoneOffersData.milestoneOffers,
            milestoneOffersData.moduleProps,
            position,
            (bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(bindingAdapterPosition).plus(1).toString()
        )
    }

    /**
     * reset is called first, then RecyclerView is told that one item appeared at index 0.
     */
    fun refresh() {
        adapter.reset()
        adapter.notifyItemInserted(0)
    }

    /**
     * Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored. This only signals
     * the removal and does not change the adapter's data.
     */
    fun removeAt(position: Int) {
        if (position >= 0)
            adapter.notifyItemRemoved(position)
    }


}
