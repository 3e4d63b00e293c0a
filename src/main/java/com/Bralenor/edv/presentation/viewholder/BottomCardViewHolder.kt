/*
 * Binds one card in a horizontal row of pizza slots. The card shows one of three states: a filled
 * pizza with its prices and a delete button, a shimmer while loading, or a prompt to pick a pizza.
 * bind spaces and sizes the card first and then picks the state from its BottomCardModel. Tapping
 * delete reports the slot's position through clickListener as EdvAction.DeleteButton. Any
 * exception during binding is logged and swallowed, so the card can be left partly bound.
 */
package com.Bralenor.edv.presentation.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.EdvBottomCardBinding
import com.Bralenor.edv.data.actions.EdvAction
import com.Bralenor.edv.data.models.BottomCardModel
import com.Bralenor.edv.data.models.ModuleProps
import com.Bralenor.view.util.setItemWidth
import com.Bralenor.view.util.setRobotoBoldFont
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getTranslated
import com.bralenor.srilanka.R
import java.util.ArrayList

class BottomCardViewHolder(private val context: Context,
                           private val binding: EdvBottomCardBinding,
                           private val moduleProps: ModuleProps?,
                           private val cardItems: ArrayList<BottomCardModel>,
                           private val clickListener: (EdvAction) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val TAG = BottomCardViewHolder::class.java.simpleName
    }

    private fun onDeleteClick(position: Int, view: View) {
        clickListener(EdvAction.DeleteButton(position))
    }

    /**
     * The margins are written into the existing layout params. For example, with three cards:
     * position 0 gets left=outer and right=0, position 1 gets left=between and right=0, and
     * position 2 gets left=between and right=outer. A single card gets the outer margin on both
     * sides.
     */
    private fun applyMargins(marginBetween: Int, position: Int, marginOuter: Int) {
        (binding.edvBottomCards.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = if (position == 0) marginOuter else marginBetween
            rightMargin = if (position == cardItems.size - 1) marginOuter else 0
        }
    }

    fun bind(position: Int) {
        try {
            applyMargins(context.resources.getDimensionPixelSize(R.dimen.margin6), position,
                context.resources.getDimensionPixelSize(R.dimen.margin11)
            )
            // The card width follows moduleProps.itemsInScreen, with margin14 as the second
            // argument.
            binding.edvBottomCards.setItemWidth(moduleProps?.itemsInScreen,
                context.resources.getDimensionPixelSize(R.dimen.margin14)
            )
            // The slot label comes from the model's position string and falls back to the
            // pizza_item resource when that is null.
            binding.firstPizza.text = cardItems[position].position ?: context.getString(R.string.pizza_item)
            binding.firstPizza.setRobotoBoldFont()
            // A present pizzaItem means the slot is filled, so the prompt and shimmer are hidden
            // before the details are filled in.
            if (cardItems[position].pizzaItem != null) {
                ViewUtils.hide(binding.tvFirstPizzaText)
                ViewUtils.hide(binding.pizzaCardShimmer)
                ViewUtils.showView(binding.clFirstPizzaDetails)
                binding.tvTitleFirst.text = cardItems[position].pizzaItem?.name.getTranslated()
                // getTotalPrice is called on the item and given the item itself, and the result is
                // formatted into the rs_symbol_prefix string.
                binding.priceFirst.text = String.format(context.getString(R.string.rs_symbol_prefix),
                    cardItems[position].pizzaItem?.getTotalPrice(cardItems[position].pizzaItem))
                // The old price is cut to an Int before formatting, so 549.9 shows as 549.
                binding.tvOldPriceFirst.text = String.format(context.getString(R.string.rs_symbol_prefix),
                    cardItems[position].pizzaItem?.mOldPriceOfPizza?.toInt().toString())
                ViewUtils.showView(binding.deleteBtnFirst)
                // The listener captures the position given to this bind call; each rebind replaces
                // it.
                binding.deleteBtnFirst.setOnClickListener{ onDeleteClick(position, it) }
                // A custom delete icon is loaded only when deleteIconUrl is set, with
                // delete_button passed as the drawable argument.
                cardItems[position].deleteIconUrl?.let {
                    ViewUtils.loadImageUrl(binding.deleteBtnFirst, it, R.drawable.delete_button)
                }
                Util.loadImageWithCrossFadeOrPlaceholder(cardItems[position].pizzaItem?.image, binding.ivFirstPizza)
            } else {
                // For an empty slot, toShowShimmer picks the loading shimmer; otherwise the prompt
                // shows, using moduleProps text or a default string.
                if (cardItems[position].toShowShimmer) {
                    ViewUtils.hide(binding.tvFirstPizzaText)
                    ViewUtils.showView(binding.pizzaCardShimmer)
                } else {
                    ViewUtils.showView(binding.tvFirstPizzaText)
                    ViewUtils.hide(binding.pizzaCardShimmer)
                    binding.tvFirstPizzaText.text = moduleProps?.selectPizzaText ?:
                    context.getString(R.string.select_any_one_of_the_pizza_above)
                }
                // Both empty states hide the details and the delete button, so a recycled filled
                // card does not keep showing them.
                ViewUtils.hide(binding.clFirstPizzaDetails)
                ViewUtils.hide(binding.deleteBtnFirst)
                cardItems[position].unSelectedPizzaURL?.let {
                    ViewUtils.loadImageUrl(
                        binding.ivFirstPizza, it, R.drawable.edv_placeholder
                    )
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }
}
