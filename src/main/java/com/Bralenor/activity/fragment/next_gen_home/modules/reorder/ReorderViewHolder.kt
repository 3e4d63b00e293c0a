/*
 * Binds the home screen's previous-orders carousel in one of two modes, chosen by isComboExp:
 * combo mode uses PreviousOrderAdapter over reorderItemsCombo, and the other mode uses
 * ReorderAdapter over reorderItems. bind sets the title and header margins. On the first bind for
 * a mode it creates that mode's adapter and the item spacing, and on later binds it swaps in new
 * items and reattaches that adapter. A shared scroll listener keeps the "current/total" counter in
 * tvItemCounter in step with the carousel, and refreshItem redraws whichever adapter exists.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.reorder

import android.annotation.SuppressLint
import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.ItemHomeReorderBinding
import com.Bralenor.dynamiccombo.adapter.PreviousOrderAdapter
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class ReorderViewHolder(
    private val activity: Activity,
    private val clickListener: (HomePageAction) -> Unit,
    val binding: ItemHomeReorderBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created only on the first non-combo bind, so code that reads it must check isInitialized
     * first, as bind and refreshItem do.
     */
    lateinit var reorderAdapter: ReorderAdapter
    lateinit var reorderAdapterCombo: PreviousOrderAdapter
    /**
     * Lets the counter be seeded with "1/N" only once, and only when the list has more than one
     * item; after that the scroll listener alone writes it.
     */
    private var firstLoad = true
    /**
     * Kept as a single instance so bind can remove it and add it again without registering
     * duplicates.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            // If no item is fully visible, for example when one card is wider than the list, the
            // last partly visible item is counted instead.
            var currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

            if (currentPosition == RecyclerView.NO_POSITION)
                currentPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

            // With no adapter the total falls back to 1, so the counter text is left alone; with 4
            // items and position 2 it reads "3/4".
            val totalSize: Int = recyclerView.adapter?.itemCount ?: 1
            if (totalSize > 1) {
                binding.tvItemCounter.text =
                    (currentPosition.plus(1)).toString() + "/" + totalSize
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bind(quickOrderData: QuickOrderData?, modulePos: Int?) {

        // Returns without touching any view when the active mode's item list and the order history
        // are both null or empty.
        if (quickOrderData?.isComboExp == true) {
            if (quickOrderData.reorderItemsCombo.isNullOrEmpty()) {
                if (quickOrderData.orderHistoryData?.orders.isNullOrEmpty()) return
            }
        } else {
            if (quickOrderData?.reorderItems.isNullOrEmpty()) {
                if (quickOrderData?.orderHistoryData?.orders.isNullOrEmpty()) return
            }
        }

        if (quickOrderData?.isComboExp == true) {
            if (!quickOrderData.reorderItemsCombo.isNullOrEmpty()) {
                // firstLoad stays true when a single item arrives, so a later bind with more items
                // can still seed the counter.
                if (firstLoad) {
                    if ((quickOrderData.reorderItemsCombo?.size ?: 0) > 1) {
                        binding.tvItemCounter.text =
                            "1/" + (quickOrderData.reorderItemsCombo?.size)
                        firstLoad = false
                    }
                }

                binding.tvReorderTitle.text =
                    quickOrderData.moduleProps?.titlev2
                        ?: activity.resources.getString(R.string.lbl_previous_orders)

                ViewUtils.showView(binding.rlTitle)

                UtilKt.applyHeaderMargins(
                    quickOrderData.moduleProps, binding.root, binding.rlTitle, false, false
                )

                binding.rvReorder.apply {
                    // The spacing and this adapter are each created once, and later binds only swap
                    // items. This avoids stacking the spacing on rebinds.
                    if (!::reorderAdapterCombo.isInitialized) {
                        if (itemDecorationCount < 1) addItemDecoration(
                            SpaceItemDecoration(
                                context.resources.getDimensionPixelSize(R.dimen.margin12),
                                true,
                                quickOrderData.moduleProps
                            )
                        )
                        // The module position passed to the adapter is what adjustForHiddenModules
                        // returns for this holder's position, plus one; the cast throws if the
                        // holder is bound by another adapter type.
                        val adjustedModulePos =
                            (bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(
                                bindingAdapterPosition
                            ) + 1

                        reorderAdapterCombo = PreviousOrderAdapter(
                            activity, quickOrderData.reorderItemsCombo, quickOrderData.moduleProps,
                            adjustedModulePos, clickListener
                        )
                        adapter = reorderAdapterCombo
                    } else {
                        // The other mode may have set its own adapter, so this one is set back
                        // after its items are swapped.
                        if (::reorderAdapterCombo.isInitialized) {
                            reorderAdapterCombo.updateItems(quickOrderData.reorderItemsCombo)
                            if (adapter !== reorderAdapterCombo) adapter = reorderAdapterCombo
                        }
                    }
                }

                // Removing before adding leaves exactly one registration however many times bind
                // runs.
                binding.rvReorder.removeOnScrollListener(scrollListener)
                binding.rvReorder.addOnScrollListener(scrollListener)
            }
        } else {

            if (!quickOrderData?.reorderItems.isNullOrEmpty()) {

                if (firstLoad) {
                    if ((quickOrderData?.reorderItems?.size ?: 0) > 1) {
                        binding.tvItemCounter.text = "1/" + (quickOrderData?.reorderItems?.size)
                        firstLoad = false
                    }
                }

                binding.tvReorderTitle.text =
                    quickOrderData?.moduleProps?.titlev2
                        ?: activity.resources.getString(R.string.lbl_previous_orders)

                ViewUtils.showView(binding.rlTitle)

                UtilKt.applyHeaderMargins(
                    quickOrderData?.moduleProps, binding.root, binding.rlTitle, false, false
                )

                binding.rvReorder.apply {
                    // Mirrors the combo branch: the decoration and adapter are created once, and
                    // later binds call updateItems and restore this adapter if combo mode had
                    // replaced it.
                    if (!::reorderAdapter.isInitialized) {
                        if (itemDecorationCount < 1) addItemDecoration(
                            SpaceItemDecoration(
                                context.resources.getDimensionPixelSize(R.dimen.margin12),
                                true,
                                quickOrderData?.moduleProps
                            )
                        )

                        val adjustedModulePos =
                            (bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(
                                bindingAdapterPosition
                            ) + 1

                        // The adapter receives the module position worked out just above, plus the
                        // holder's click callback, which it can use to report HomePageAction
                        // events.
                        reorderAdapter = ReorderAdapter(
                            activity, quickOrderData?.reorderItems,
                            quickOrderData?.moduleProps, adjustedModulePos, clickListener
                        )
                        adapter = reorderAdapter
                    } else {
                        if (::reorderAdapter.isInitialized) {
                            reorderAdapter.updateItems(quickOrderData?.reorderItems)
                            if (adapter !== reorderAdapter) adapter = reorderAdapter
                        }
                    }
                }

                binding.rvReorder.removeOnScrollListener(scrollListener)
                binding.rvReorder.addOnScrollListener(scrollListener)

            }
        }
    }

    /**
     * Refreshes the non-combo adapter when it exists, even if the combo adapter was also created,
     * and does nothing before the first successful bind.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshItem(childPos: Int) {
        if (::reorderAdapter.isInitialized) {
            reorderAdapter.notifyDataSetChanged()
        } else if (::reorderAdapterCombo.isInitialized) {
            reorderAdapterCombo.notifyDataSetChanged()
        }
    }
}
