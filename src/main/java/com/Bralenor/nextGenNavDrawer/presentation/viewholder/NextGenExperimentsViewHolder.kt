/*
 * Binds the row that opens the experiments switch. bind sets fixed text and makes the whole row
 * clickable. A tap sends NavDrawerExperimentsClick through the callback the adapter passed in. The
 * row carries no item data, so it binds the same way at every position.
 */
package com.Bralenor.nextGenNavDrawer.presentation.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.LeftNavExperimentsRowBinding
import com.Bralenor.nextGenNavDrawer.data.clickactions.NextGenNavDrawerClickActions
import com.Bralenor.utils.ViewUtils

class NextGenExperimentsViewHolder(private val context: Context, private val recyclerView: RecyclerView, private val onClick: (NextGenNavDrawerClickActions) -> Unit, private val binding: LeftNavExperimentsRowBinding) : RecyclerView.ViewHolder(binding.root) {
    private fun onExperimentsClicked(it: View) {
        onClick.invoke(NextGenNavDrawerClickActions.NavDrawerExperimentsClick)
    }

    fun bind() {
        binding.apply {
            // The root is made clickable and focusable so it receives taps and can take focus.
            root.apply {
                isClickable = true
                isFocusable = true
            }

            ViewUtils.setText(changeExperiments, "CHANGE EXPERIMENTS")
            // setOnClickListener replaces any earlier listener, so rebinding a recycled holder
            // does not stack handlers.
            root.setOnClickListener {
                onExperimentsClicked(it)
            }
        }

    }
}
