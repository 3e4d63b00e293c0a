/*
 * Shows one ingredient line, using the medium font for titles and the regular font otherwise.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.IngredientItemBinding
import com.Bralenor.nextGenCart.util.applyMediumFont
import com.Bralenor.nextGenCart.util.applyRegularFont

class IngredientViewHolder(
    private val binding: IngredientItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The font is set on every bind, so a recycled view never keeps the wrong one, and a null
     * isTitle counts as false. A null color leaves whatever color the view last had.
     */
    fun bindIngredient(ingredient: String, currentTextColor: Int? = null, isTitle: Boolean? = null) {
        currentTextColor?.let { binding.tvIngredient.setTextColor(it) }
        if (isTitle == true) {
            applyMediumFont(binding.tvIngredient)
        } else {
            applyRegularFont(binding.tvIngredient)
        }
        binding.tvIngredient.text = ingredient
    }
}
