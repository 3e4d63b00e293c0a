/*
 * Lists the EDV filter chips from its own list, whose contents updateFilters replaces. Each holder
 * gets its filter, the full list and the callback that sends EdvActions back to the activity.
 */
package com.Bralenor.edv.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.FilterUiBinding
import com.Bralenor.edv.data.actions.EdvAction
import com.Bralenor.edv.data.models.FilterTypeResponse
import com.Bralenor.edv.presentation.viewholder.FilterViewHolder
import com.Bralenor.utils.AppLogger

class FilterAdapter(
    private val context: Context,
    private val clickListener: (EdvAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private val TAG = FilterAdapter::class.java.simpleName
    }

    private var filterTypes: ArrayList<FilterTypeResponse> = arrayListOf()

    /**
     * Rebinds every row without changing the data; the activity calls it after filtering or
     * sorting.
     */
    fun refresh() {
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Copies the entries into the internal list, so later changes to the caller's list do not show
     * here; every row is then rebound.
     */
    fun updateFilters(filterTypeResponses: ArrayList<FilterTypeResponse>) {
        try {
            filterTypes.clear()
            filterTypes.addAll(filterTypeResponses)
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    override fun getItemCount() = filterTypes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).bindFilter(filterTypes[position], filterTypes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {

        val view = FilterUiBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return FilterViewHolder(context, view, clickListener)
    }
}
