/*
 * Lists the sort options, one row per SortingModel. Each bind passes the row's position, the whole
 * list and the sort option current when the adapter was built. The listener takes an EdvSort and a
 * sort key.
 */
package com.Bralenor.edv.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.EdvSortingBottomSheetRowBinding
import com.Bralenor.edv.data.models.SortingModel
import com.Bralenor.edv.presentation.fragments.NextGenEdvSortingBottomSheet
import com.Bralenor.edv.presentation.viewholder.SortingViewHolder

class SortingAdapter(
    private var sortingList: ArrayList<SortingModel>,
    private var currentSortAction: NextGenEdvSortingBottomSheet.EdvSort,
    private val clickListener: (sortAction: NextGenEdvSortingBottomSheet.EdvSort, sortKey: String) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = EdvSortingBottomSheetRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SortingViewHolder(
            view,
            clickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SortingViewHolder).bind(position, sortingList, currentSortAction)
    }

    override fun getItemCount() = sortingList.size
}
