/*
 * Shows one chip row per issue category group, and each row is bound by an
 * IssueCategoryViewHolder. The adapter passes its click callback to every holder, which calls it
 * with the chosen category. updateGroups replaces the whole data set and redraws every row.
 */
package com.Bralenor.activity.feedback.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.feedback.data.IssueCategoriesCategory
import com.Bralenor.activity.feedback.data.IssueCategoriesGroup
import com.Bralenor.activity.feedback.presentation.viewHolder.IssueCategoryViewHolder
import com.Bralenor.databinding.FeedbackChipItemBinding

class IssueCategoriesAdapter(
    private var issueCategoriesFeedbackGroupArrayList: ArrayList<IssueCategoriesGroup>,
    private val onChipClick: (data: IssueCategoriesCategory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The previously held list object is emptied before the reference moves to the new list, so
     * any other code still holding the old list sees it empty.
     */
    fun updateGroups(list: ArrayList<IssueCategoriesGroup>) {
        if (issueCategoriesFeedbackGroupArrayList.isNotEmpty()) {
            issueCategoriesFeedbackGroupArrayList.clear()
        }
        issueCategoriesFeedbackGroupArrayList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = issueCategoriesFeedbackGroupArrayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FeedbackChipItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return IssueCategoryViewHolder(binding, onChipClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = issueCategoriesFeedbackGroupArrayList[position]
        (holder as IssueCategoryViewHolder).bind(item)
    }

}
