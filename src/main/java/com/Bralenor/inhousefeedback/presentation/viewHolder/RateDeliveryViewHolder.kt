/*
 * Binds one rating section: it takes the template at the given position in the map's key order,
 * shows its title, and passes its sub-categories to the shared adapter supplied by the caller.
 * When the template's default expand count is below the list size, only that many rows go to the
 * adapter and the view_more_items link is shown. Tapping the link sends the full list to the same
 * adapter and hides the link. The click handler reads the sub-categories, rating and listener that
 * bind stored, so bind must run first.
 */
package com.Bralenor.inhousefeedback.presentation.viewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ListCsatItemBinding
import com.Bralenor.inhousefeedback.data.response.SubCategoryRes
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.inhousefeedback.presentation.adapter.CSATRateDeliveryAdapter
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class RateDeliveryViewHolder(private val baseContext: Context, private val binding: ListCsatItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * The rating passed to bind, kept so that onClick can rebuild the full list with the same
     * value.
     */
    private var selectedRatingValue = 0
    private var subCategories: ArrayList<SubCategoryRes>? = null
    private var callBackListener: OnDataReadyListener? = null
    private var defaultExpandValue: Int? = null
    private lateinit var adapter: CSATRateDeliveryAdapter

    fun bind(templateRes: Map<Int, TemplateRes>?, selectedRatingValue: Int, position: Int, csatRateDeliveryAdapter: CSATRateDeliveryAdapter, commonCallBackListener: OnDataReadyListener?) {
        adapter = csatRateDeliveryAdapter
        callBackListener = commonCallBackListener
        this.selectedRatingValue = selectedRatingValue
        // The key is found by iteration order, so the position means the Nth key, not key N; for
        // example, keys {5, 9} with position 1 give key 9.
        val k = templateRes?.keys?.elementAt(position)
        binding.listHeaderText.text = templateRes?.get(k)?.title
        subCategories = templateRes?.get(k)?.subCategories
        if (subCategories != null) {
            ViewUtils.showView(binding.clList)
            val defaultExpandValue = templateRes?.get(k)?.defaultExpandValue
            bindSubCategories(selectedRatingValue, defaultExpandValue)
            binding.tvViewAllItems.setOnClickListener(this)
        } else {
            ViewUtils.hide(binding.clList)
        }
    }

    @SuppressLint("StringFormatMatches", "StringFormatInvalid")
    private fun bindSubCategories(selectedRatingValue: Int, defaultExpandValue: Int?) {
        this.defaultExpandValue = defaultExpandValue
        binding.itemsRecycler.isNestedScrollingEnabled = false
        binding.itemsRecycler.adapter = adapter
        subCategories?.let {
            ViewUtils.showView(binding.clList)
            // With 5 sub-categories and defaultExpandValue 2, the limited path runs: the link
            // names the item at index 2 and shows the count 5 - 2 - 1 = 2.
            if ((defaultExpandValue != null) && (it.size > defaultExpandValue)) {
                ViewUtils.showView(binding.tvViewAllItems)
                val itemName = it[defaultExpandValue].properties.title
                binding.tvViewAllItems.text =
                    binding.root.context.getString(R.string.view_more_items, itemName, it.size - defaultExpandValue - 1)
                adapter.updateItemsLimited(it, selectedRatingValue, defaultExpandValue, baseContext, callBackListener)
            } else {
                ViewUtils.hide(binding.tvViewAllItems)
                adapter.updateItems(it, selectedRatingValue, baseContext, callBackListener, false)
            }
        } ?: ViewUtils.hide(binding.clList)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_view_all_items) {
            // This repeats the limit check from bindSubCategories, so a tap does nothing if the
            // section was last bound without a limit; the full update passes true here, where the
            // unlimited bind path passes false.
            if (defaultExpandValue != null && (subCategories?.size ?: 0) > defaultExpandValue!!) {
                ViewUtils.hide(binding.tvViewAllItems)
                adapter.updateItems(subCategories, selectedRatingValue, baseContext, callBackListener, true)
            }
        }
    }

}
