/*
 * Stands in for any viewType the adapter does not recognise. applyDefaults shows the image, the
 * text and the root, and returns the result of the final showView call.
 */
package com.Bralenor.nextGenNavDrawer.presentation.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.NextGenLeftNavNoItemBinding
import com.Bralenor.utils.ViewUtils

class NextGenPlaceholderViewHolder(private val context: Context, private val recyclerView: RecyclerView, private val binding: NextGenLeftNavNoItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun applyDefaults(): View = binding.run {
        ViewUtils.showView(image)
        ViewUtils.showView(text)
        ViewUtils.showView(binding.root)
    }
}
