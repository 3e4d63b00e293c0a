/*
 * Shows a list of text items in a RecyclerView, where each item's Pair holds its text and its view
 * type (201, 202 or 203). Every type gets an IngredientViewHolder, and the types differ only in
 * how bindIngredient is called. setColor stores a color and rebinds the whole list so the color
 * reaches every row.
 */
package com.Bralenor.activity.homenextgen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.modules.IngredientViewHolder
import com.Bralenor.databinding.IngredientItemBinding

class NextGenModuleAdapter(
    private var adapterData: ArrayList<Pair<String, Int>>,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setColor is first called, so rows bound before then get a null color.
     */
    private var selectedColor: Int? = null

    fun setColor(color: Int) {
        this.selectedColor = color
        // notifyDataSetChanged rebinds every row, since the color is used by every bound type.
        notifyDataSetChanged()
    }

    override fun getItemCount() = adapterData.size

    /**
     * The view type is read straight from each Pair's second value; for example, ("Cheese", 202)
     * gives type 202.
     */
    override fun getItemViewType(pos: Int) = adapterData[pos].second

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = when (getItemViewType(position)) {
        // Type 201 passes the color as bindIngredient's second argument. Type 202 does the same
        // with isTitle set to true, and type 203 passes it as currentTextColor instead.
        201 -> {
            (holder as IngredientViewHolder).bindIngredient(adapterData[position].first, selectedColor)
        }

        202 -> {
            (holder as IngredientViewHolder).bindIngredient(
                adapterData[position].first,
                selectedColor, isTitle = true
            )
        }

        203 -> {
            (holder as IngredientViewHolder).bindIngredient(adapterData[position].first, currentTextColor = selectedColor)
        }

        else -> Unit
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // All branches, including unknown types, inflate the same layout; a row with an unknown
        // type gets a holder but is never bound by onBindViewHolder.
        return when (viewType) {
            201 -> {
                val ingredientViewBinding = IngredientItemBinding.inflate(inflater, parent, false)
                IngredientViewHolder(ingredientViewBinding)
            }

            202 -> {
                val ingredientViewBinding = IngredientItemBinding
                                    .inflate(inflater, parent, false)

                IngredientViewHolder(ingredientViewBinding)
            }

            203 -> {
                val ingredientViewBinding = IngredientItemBinding.inflate(inflater, parent, false)

                IngredientViewHolder(ingredientViewBinding)
            }

            else -> {
                val ingredientViewBinding = IngredientItemBinding.inflate(inflater, parent, false)

                IngredientViewHolder(ingredientViewBinding)
            }
        }
    }
}
