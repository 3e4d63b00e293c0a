/*
 * Binds a food rating list row. bind reads the title, subtitle and subcategories of the selected
 * template entry and hands them to the shared CSATRateFoodAdapter. The list goes either capped at
 * defaultExpandValue with a "view all" control, or in full. Tapping that control repeats the size
 * check and reloads the adapter with the full list, passing true instead of false as the last
 * argument. onClick relies on the adapter, list and limit that bind stored.
 */
package com.Bralenor.inhousefeedback.presentation.viewHolder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ListCsatItemBinding
import com.Bralenor.inhousefeedback.data.response.SubCategoryRes
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.inhousefeedback.presentation.adapter.CSATRateFoodAdapter
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.srilanka.R

class FoodViewHolder(
    private val context: Context,
    private val binding: ListCsatItemBinding,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * Assigned in bind before the click listener is attached, so a tap cannot reach onClick with
     * this still uninitialized.
     */
    private lateinit var csatRateFoodAdapter: CSATRateFoodAdapter
    /**
     * Stored by bindList so onClick can repeat the same size comparison.
     */
    private var defaultExpandValue: Int? = null
    private var subCategories: java.util.ArrayList<SubCategoryRes>? = null
    private var callBackListener: OnDataReadyListener? = null

    private fun bindList(defaultExpandValue: Int?) {
        this.defaultExpandValue = defaultExpandValue
        // Keeps the inner list from scrolling on its own inside the outer list.
        binding.itemsRecycler.isNestedScrollingEnabled = false
        binding.itemsRecycler.adapter = csatRateFoodAdapter
        if (subCategories != null) {
            showView(binding.clList)
            // The cap applies only when the list is strictly longer. With 8 items and a limit of
            // 5, the button shows and 5 is passed as the limit. With exactly 5 items, the full
            // list loads and the button hides.
            if (defaultExpandValue != null && (subCategories?.size ?: 0) > defaultExpandValue) {
                showView(binding.tvViewAllItems)
                csatRateFoodAdapter.updateItemsWithLimit(
                    subCategories,
                    defaultExpandValue,
                    context,
                    callBackListener,
                )
            } else {
                hide(binding.tvViewAllItems)
                csatRateFoodAdapter.updateItems(subCategories, context, callBackListener, false)
            }
        } else {
            hide(binding.clList)
        }
    }

    fun bind(
        templateRes: Map<Int, TemplateRes>?,
        position: Int,
        csatRateFoodAdapter: CSATRateFoodAdapter,
        commonCallBackListener: OnDataReadyListener?,
    ) {
        this.csatRateFoodAdapter = csatRateFoodAdapter
        callBackListener = commonCallBackListener
        val key = templateRes?.keys?.elementAt(position)
        binding.listHeaderText.text = templateRes?.get(key)?.title
        binding.totalItemsText.text = templateRes?.get(key)?.subTitle
        subCategories = templateRes?.get(key)?.subCategories

        val defaultExpandValue = templateRes?.get(key)?.defaultExpandValue
        if (subCategories != null) {
            showView(binding.clList)
            bindList(defaultExpandValue)
            binding.tvViewAllItems.setOnClickListener(this)
        } else {
            hide(binding.clList)
        }
    }

    override fun onClick(view: View) {
        // Same strict comparison as bindList, so a tap does nothing when the list already fits
        // within the limit.
        if (view.id == R.id.tv_view_all_items && defaultExpandValue != null && (subCategories?.size
                ?: 0) > defaultExpandValue!!
        ) {
            hide(binding.tvViewAllItems)
            csatRateFoodAdapter.updateItems(subCategories, context, callBackListener, true)
        }
    }
}
