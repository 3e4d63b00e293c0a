/*
 * Binds one horizontal products module on the home page. It shows or hides the header and list,
 * sets up the nested RecyclerView, and hands the data to a HorizontalProductsAdapter owned by this
 * holder. The section position handed down is computed by the parent NextGenHomeAdapter, so this
 * holder only works when bound from that adapter.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.product

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.ProductsModuleBinding
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class HorizontalProductsViewHolder(
    private val context: Activity,
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: ProductsModuleBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val productsAdapter = HorizontalProductsAdapter(context, clickListener)

    fun bind(horizontalProductsData: HorizontalProductsData, productModulePos: Int) {
        // A null or empty product list hides both the header and the list and returns early, so
        // the nested adapter is not updated for it.
        if (horizontalProductsData.menuItems.isNullOrEmpty()) {
            ViewUtils.hide(binding.moduleHeader.root)
            ViewUtils.hide(binding.rvProducts)
            return
        }

        ViewUtils.showView(binding.rvProducts)
        ViewUtils.showView(binding.moduleHeader.root)

        binding.rvProducts.apply {
            // The decoration count acts as a first-bind flag: on a reused holder the spacing,
            // fixed size and adapter stay as set on the first bind, so the decoration keeps the
            // moduleProps of that first module.
            if (itemDecorationCount == 0) {
                setHasFixedSize(true)
                addItemDecoration(
                    SpaceItemDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.margin12),
                        true,
                        horizontalProductsData.moduleProps
                    )
                )
                adapter = productsAdapter
            }
        }

        horizontalProductsData.apply {
            if (menuItems.isNullOrEmpty()) {
                ViewUtils.hide(binding.moduleHeader.root)
            } else {
                UtilKt.bindModuleHeader(moduleProps, binding.moduleHeader, clickListener)
                UtilKt.applyHeaderMargins(
                    moduleProps,
                    binding.root,
                    binding.moduleHeader.root, false, false
                )
            }
        }

        // The cast throws if the holder is bound from any other adapter.
        val adapter = bindingAdapter as NextGenHomeAdapter
        // The module position is adjusted for hidden modules and made one-based, so an adjusted
        // value of 2 becomes "3".
        val sectionPosition = (adapter.adjustForHiddenModules(productModulePos).plus(1)).toString()
        productsAdapter.bindData(horizontalProductsData, productModulePos, sectionPosition)
        // The data is replaced wholesale, so every row is redrawn rather than diffed.
        productsAdapter.notifyDataSetChanged()
    }

    /**
     * Redraws only one product row, for example after that product changes, without rebinding the
     * whole module.
     */
    fun notifyProductChanged(productPos: Int) {
        productsAdapter.notifyItemChanged(productPos)
    }
}
