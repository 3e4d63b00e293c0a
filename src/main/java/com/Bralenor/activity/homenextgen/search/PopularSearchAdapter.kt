/*
 * Shows a fixed list of search strings in a RecyclerView. Each row displays the translated text,
 * with a separator below every row except the last. Tapping a row passes the untranslated string
 * and its adapter position to clickListener.
 */
package com.Bralenor.activity.homenextgen.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.PopularSearchItemBinding
import com.Bralenor.utils.extension.getTranslated

class PopularSearchAdapter(
    val popularSearchList: List<String>,
    val clickListener: (String, Int) -> Unit,
) : RecyclerView.Adapter<PopularSearchAdapter.PopularSearchViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularSearchViewHolder {
        return PopularSearchViewHolder(
            PopularSearchItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = popularSearchList.size

    override fun onBindViewHolder(holder: PopularSearchViewHolder, position: Int) {
        holder.bindSearchText(searchText = popularSearchList[position])
    }

    inner class PopularSearchViewHolder(private val binding: PopularSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder, so it reads bindingAdapterPosition when the tap
            // happens rather than capturing a position at bind time, which keeps it right after
            // the holder is reused for another row.
            binding.root.setOnClickListener {
                clickListener.invoke(popularSearchList[bindingAdapterPosition], bindingAdapterPosition)
            }
        }

        /**
         * For example, with five items, rows 0 to 3 show the separator and row 4 hides it.
         */
        fun bindSearchText(searchText: String) {
            binding.apply {
                tvPopularSearch.setText(searchText.getTranslated())
                // The last item has no separator below it
                viewSeparator.isVisible = bindingAdapterPosition != (popularSearchList.size - 1)
            }
        }
    }
}
