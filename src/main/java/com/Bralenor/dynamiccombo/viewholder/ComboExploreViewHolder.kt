/*
 * Binds the explore-combos button row of a combo module from ModuleProps. When the module marks
 * the button visible, bind shows the row, loads its icon, sets the title and optionally tints both
 * the title and the dashed line with one colour. A click records an analytics event and then
 * passes a navigation action to the listener the adapter supplied. Otherwise the whole row is
 * hidden.
 */
package com.Bralenor.dynamiccombo.viewholder

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemLayoutExploreComboBinding
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString

class ComboExploreViewHolder(
    private val clickListener: (ComboAction) -> Unit,
    private val binding: ItemLayoutExploreComboBinding,

    ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(moduleProps: ModuleProps, sectionPosition: String?) {
        // A null flag counts as not visible, so the row is hidden.
        if (moduleProps.comboExploreBtnVisible == true) {
            binding.lLBtnExplore.showView()
            Util.loadImageNoAnimate(moduleProps.comboExploreBtnImage, binding.ivExploreIcon)
            binding.tvComboExplore.text = moduleProps.comboExploreBtnTitle
            // The default text and line colours stay unless a non-blank colour string is provided.
            if (moduleProps.comboExploreBtnTitleColor.isNotBlankString()) {
                binding.tvComboExplore.setTextColor(Color.parseColor(moduleProps.comboExploreBtnTitleColor))
                binding.ivComboDashedLine.setColorFilter(Color.parseColor(moduleProps.comboExploreBtnTitleColor))

            }

            binding.lLBtnExplore.setOnClickListener {

                // The reported position is one-based, so adapter position 0 is sent as "1". Both
                // leading arguments are null and the last is an empty string.
                ComboAnalytics.trackComboClick(
                    null,
                    null,
                    (bindingAdapterPosition + 1).toString(),
                    moduleProps.comboExploreBtnTitle,
                    moduleProps.title,
                    sectionPosition,
                    ""
                )
                // it is the clicked row view, so its id is what the navigation action carries.
                clickListener.invoke(ComboAction.ActionNavToDynamicComboList(it.id))
            }

        } else {
            binding.lLBtnExplore.hide()
        }


    }
}
