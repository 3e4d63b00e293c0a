/*
 * Binds a money rating list row and forwards selectedRatingValue to CSATRateMoneyAdapter on both
 * the capped and the full load. bind stores the adapter, listener, rating and subcategories.
 * bindList then chooses between a list capped at defaultExpandValue with a "view all" control, and
 * the whole list. Tapping the control reloads everything with true as the last argument and the
 * same stored rating. This row sets only a header, no subtitle.
 */
package com.Bralenor.inhousefeedback.presentation.viewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ListCsatItemBinding
import com.Bralenor.inhousefeedback.data.response.SubCategoryRes
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.inhousefeedback.presentation.adapter.CSATRateMoneyAdapter
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.srilanka.R

class MoneyViewHolder(
    private val baseContext: Context,
    private val binding: ListCsatItemBinding,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * Set in bind before the click listener is attached, which is what lets onClick use it.
     */
    private lateinit var csatRateMoneyAdapter: CSATRateMoneyAdapter
    private var defaultExpandValue: Int? = null
    /**
     * Kept so the expanded reload in onClick passes the same rating as the first load.
     */
    private var selectedRatingValue = 0
    private var subCategories: java.util.ArrayList<SubCategoryRes>? = null
    private var callBackListener: OnDataReadyListener? = null

    @SuppressLint("StringFormatMatches", "StringFormatInvalid")
    private fun bindList(selectedRatingValue: Int, defaultExpandValue: Int?) {
        this.defaultExpandValue = defaultExpandValue
        binding.itemsRecycler.isNestedScrollingEnabled = false
        binding.itemsRecycler.adapter = csatRateMoneyAdapter
        if (subCategories != null) {
            showView(binding.clList)
            // Strict comparison. 6 items with a limit of 4 pass the limit 4 and show the button. 4
            // items with a limit of 4 load in full and hide it.
            if (defaultExpandValue != null && (subCategories?.size ?: 0) > defaultExpandValue) {
                showView(binding.tvViewAllItems)
                csatRateMoneyAdapter.updateItemsWithLimit(
                    subCategories,
                    selectedRatingValue,
                    defaultExpandValue,
                    baseContext,
                    callBackListener,
                )
            } else {
                hide(binding.tvViewAllItems)
                csatRateMoneyAdapter.updateItems(
                    subCategories,
                    selectedRatingValue,
                    baseContext,
                    callBackListener,
                    false,
                )
            }
        } else {
            hide(binding.clList)
        }
    }

    fun bind(
        templateRes: Map<Int, TemplateRes>?,
        selectedRatingValue: Int,
        position: Int,
        csatRateMoneyAdapter: CSATRateMoneyAdapter,
        commonCallBackListener: OnDataReadyListener?,
    ) {
        this.csatRateMoneyAdapter = csatRateMoneyAdapter
        callBackListener = commonCallBackListener
        this.selectedRatingValue = selectedRatingValue

        val key = templateRes?.keys?.elementAt(position)
        binding.listHeaderText.text = templateRes?.get(key)?.title
        subCategories = templateRes?.get(key)?.subCategories
        if (subCategories != null) {
            showView(binding.clList)
            // Read only when subcategories exist, then stored by bindList for onClick.
            val defaultExpandValue = templateRes?.get(key)?.defaultExpandValue
            bindList(selectedRatingValue, defaultExpandValue)
            binding.tvViewAllItems.setOnClickListener(this)
        } else {
            hide(binding.clList)
        }
    }

    override fun onClick(view: View?) {
        // The view may be null here, in which case the id check fails and nothing happens.
        if (view?.id == R.id.tv_view_all_items && defaultExpandValue != null && (subCategories?.size
                ?: 0) > defaultExpandValue!!
        ) {
            hide(binding.tvViewAllItems)
            csatRateMoneyAdapter.updateItems(subCategories, selectedRatingValue, baseContext,
                callBackListener, true,)
        }
    }
}
