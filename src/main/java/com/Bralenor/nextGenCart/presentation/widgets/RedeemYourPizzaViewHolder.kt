/*
 * Shows the "redeem your free pizza" card with its count, text and button, and reports through
 * moduleActionEventListener. bind toggles the section title and card, collapsing the row to height
 * 0 when showRedeemYourPizzaView is false. It then fills the texts and styles the count badge, and
 * sends SendTipCleared when the card is shown. The button sends OnRemoveNudge.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.WidgetRedeemYourFreePizzaBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.RedeemYourPizzaModule
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.util.setRoundedBackground
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class RedeemYourPizzaViewHolder(
    private val binding: WidgetRedeemYourFreePizzaBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(moduleRedeemYourPizzaModule: RedeemYourPizzaModule) {
        // The section title follows moduleTitle independently of showRedeemYourPizzaView, so a
        // title stays visible on a zero-height row.
        if (moduleRedeemYourPizzaModule.moduleTitle.isNullOrEmpty()) {
            ViewUtils.hide(binding.itemSection.root)
        } else {
            ViewUtils.showView(binding.itemSection.root)
            binding.itemSection.viewSectionTitle.text = moduleRedeemYourPizzaModule.moduleTitle.toString()
        }
        if (moduleRedeemYourPizzaModule.showRedeemYourPizzaView) {
            // WRAP_CONTENT is restored here because a previous bind of this holder may have set
            // the height to 0.
            itemView.layoutParams = itemView.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            ViewUtils.showView(binding.reedeemCardview)
            binding.pizzaCount.text = moduleRedeemYourPizzaModule.freeItemsCount.toString()
        } else {
            ViewUtils.hide(binding.reedeemCardview)
            itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
        }
        // The listener, texts and badge are set in both branches, including when the card is
        // hidden.
        binding.tvRedeemUnlock.setOnClickListener { onRedeemClick() }
        // Null moduleProps leaves both texts null.
        binding.reedeemDescTv.text = moduleRedeemYourPizzaModule.moduleProps?.redeemYourPizzaText
        binding.tvRedeemUnlock.text = moduleRedeemYourPizzaModule.moduleProps?.selectButtonText
        // The count badge gets a rounded red background with the margin64 dimension as its corner
        // radius.
        binding.pizzaCount.setRoundedBackground(color = ContextCompat.getColor(binding.root.context,R.color.dominos_red),
            cornerRadius =binding.root.context.resources.getDimension(R.dimen.margin64).toFloat())
        // SendTipCleared is sent on every bind that shows the card.
        if (moduleRedeemYourPizzaModule.showRedeemYourPizzaView) {
            moduleActionEventListener.invoke(ModuleAction.SendTipCleared)
        }
    }

    private fun onRedeemClick() {
        moduleActionEventListener.invoke(ModuleAction.OnRemoveNudge)
    }

}
