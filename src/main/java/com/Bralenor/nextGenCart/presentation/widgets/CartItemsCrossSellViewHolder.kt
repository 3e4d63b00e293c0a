/*
 * Binds the cart's cross-sell carousel: a horizontal product list with a scrollbar, a horizontal
 * filter list and an optional section title. Both adapters receive the two recyclers, the module
 * and the scrollbar, so filter taps and product changes are handled inside them and reported
 * through moduleActionEventListener. bind also installs one scroll listener per holder that
 * reports reaching the end of the product list. It sends a launch event with the filter and
 * product counts whenever products are present. When the module says to hide the widget, the whole
 * root is collapsed instead.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.Bralenor.databinding.NextGenCartCrossSellWidgetBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemsCrossSellModule
import com.Bralenor.nextGenCart.presentation.adapter.CrossSellAdapter
import com.Bralenor.nextGenCart.presentation.adapter.CrossSellItemAdapter
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.utils.ViewUtils

class CartItemsCrossSellViewHolder(
    private val binding: NextGenCartCrossSellWidgetBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Kept so that the next bind of this reused holder can remove the listener it added before,
     * instead of stacking one listener per bind.
     */
    private var crossSellScrollListener: RecyclerView.OnScrollListener? = null

    fun bind(cartItemsCrossSellModule: CartItemsCrossSellModule) {
        if(cartItemsCrossSellModule.showCrossSellWidget){
            ViewUtils.showWrapContent(binding.root)
            if (!cartItemsCrossSellModule.moduleTitle.isNullOrEmpty()) {
                ViewUtils.showView(binding.itemSectionCrossSell.root)
                binding.itemSectionCrossSell.viewSectionTitle.text =
                    cartItemsCrossSellModule.moduleTitle
            } else
                ViewUtils.hide(binding.itemSectionCrossSell.root)


            val context = binding.root.context
            //show product
            //show filters
            // set up products

            binding.rvCrossSell.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val recyclerViewCrossSell = binding.rvCrossSell
            val listOfProducts = cartItemsCrossSellModule.listOfProducts
            if (!listOfProducts.isNullOrEmpty()) {
                // The scrollbar is shown only when there are more than two products; with one or
                // two it is hidden.
                if (listOfProducts.size > 2) {
                    ViewUtils.showView(binding.scrollbar.root)
                } else {
                    ViewUtils.hide(binding.scrollbar.root)
                }

                // Reopens the category label and position saved on the module, using position 1
                // when none is stored.
                val crossSellItemAdapter = cartItemsCrossSellModule.listOfProducts?.let {
                    CrossSellItemAdapter(
                        it,
                        binding.rvCrossSellFilter,
                        binding.rvCrossSell,
                        cartItemsCrossSellModule,
                        binding.scrollbar,
                        cartItemsCrossSellModule.lastSelectedCategoryLabel,
                        cartItemsCrossSellModule.lastSelectedCategoryPosition ?: 1,
                        moduleActionEventListener,
                    )
                }
                // Change animations are turned off on the product list after the adapter is set,
                // so item updates redraw in place without the default cross-fade.
                recyclerViewCrossSell.adapter = crossSellItemAdapter
                (recyclerViewCrossSell.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
                // Reassigning layoutParams after editing them makes the view request a new layout.
                // The empty case below does the same with height 0, so the row stays in the parent
                // list but takes no space.
                val layoutParams = itemView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = layoutParams
            } else {
                val layoutParams = itemView.layoutParams
                layoutParams.height = 0
                itemView.layoutParams = layoutParams
            }

            binding.rvCrossSellFilter.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The filter list is wired even when there are no products; a null listOfFilters
            // leaves it with no adapter.
            binding.rvCrossSellFilter.adapter =
                cartItemsCrossSellModule.listOfFilters?.let {
                    CrossSellAdapter(
                        it,
                        cartItemsCrossSellModule,
                        binding.rvCrossSellFilter,
                        binding.rvCrossSell,
                        binding.scrollbar,
                        moduleActionEventListener
                    )
                }

            crossSellScrollListener?.let { binding.rvCrossSell.removeOnScrollListener(it) }
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // The end check runs only when scrolling settles. Example: first fully visible
                    // item 6, 4 children laid out and 10 items in total give 6 + 4 >= 10, so
                    // ScrollToEndOfCrossSell(10) is sent, and it is sent again each time scrolling
                    // stops there. When no item is fully visible the position is -1 and nothing is
                    // sent.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager: RecyclerView.LayoutManager? =
                            binding.rvCrossSell.layoutManager

                        if (layoutManager != null) {
                            // The cast holds because bind always sets a LinearLayoutManager on
                            // this list.
                            val linearLayoutManager = layoutManager as LinearLayoutManager
                            // Get the first visible item position
                            val firstVisibleItemPosition =
                                linearLayoutManager.findFirstVisibleItemPosition()

                            // Get the last visible item position
                            val lastVisibleItemPosition =
                                linearLayoutManager.findLastVisibleItemPosition()

                            // Get the number of items on the screen (count the visible items)
                            val visibleItemCount: Int = layoutManager.childCount

                            // Get the total number of items in the adapter
                            val totalItemCount: Int = layoutManager.itemCount

                            // Check if the user has scrolled to the end
                            val firstCompletelyVisibleItemPosition =
                                linearLayoutManager.findFirstCompletelyVisibleItemPosition()


                            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() >= 0 &&
                                firstCompletelyVisibleItemPosition + visibleItemCount >= totalItemCount
                            ) {
                                moduleActionEventListener(ModuleAction.ScrollToEndOfCrossSell(totalItemCount))
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager: RecyclerView.LayoutManager? =
                        binding.rvCrossSell.layoutManager

                    if (layoutManager != null) {
                        val linearLayoutManager = layoutManager as LinearLayoutManager
                    }
                }
            }
            crossSellScrollListener = scrollListener
            binding.rvCrossSell.addOnScrollListener(scrollListener)

            // Sent on every bind that has products; filtersSize is null when the module has no
            // filter list.
            cartItemsCrossSellModule.listOfProducts?.takeIf { it.isNotEmpty() }?.let { products ->
                val filtersCount = cartItemsCrossSellModule.listOfFilters?.size
                val productsCount = products.size
                moduleActionEventListener(
                    ModuleAction.SendCartCrossSellLaunchEvent(
                        filtersSize = filtersCount,
                        productsSize = productsCount
                    )
                )
            }

        }else{
            // Used when showCrossSellWidget is false; none of the lists, listeners or events are
            // set up in this case.
            ViewUtils.collapse(binding.root)
        }

    }

    /**
     * Gives callers direct access to the widget's views.
     */
    fun getBinding(): NextGenCartCrossSellWidgetBinding {
        return binding
    }
}
