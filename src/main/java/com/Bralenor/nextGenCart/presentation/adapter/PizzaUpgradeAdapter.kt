/*
 * Shows pizza upgrade options as cards with a name, an added price, an image and an optional
 * social-proof message. Each card reports back through the single moduleActionListener. Binding a
 * card sends a crust-upgrade impression action, and tapping its select view sends a selection
 * action. Both actions carry the upgrade item, the cart's ValidItem, the adapter position and the
 * title passed through naIfEmpty.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.PizzaUpgradeItemBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.domain.models.PizzaUpgradeItem
import com.Bralenor.nextGenCart.events.CartEventLabels.naIfEmpty
import com.Bralenor.nextGenCart.util.setRoundedBackground
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R

class PizzaUpgradeAdapter(
    private val items: List<PizzaUpgradeItem>,
    private val validItem: ValidItem,
    private val pizzaUpgradeTitle: String?,
    private val moduleActionListener: (ModuleAction) -> Unit,
) : RecyclerView.Adapter<PizzaUpgradeAdapter.PizzaUpgradeViewHolder>() {
    class PizzaUpgradeViewHolder(val binding: PizzaUpgradeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PizzaUpgradeViewHolder {
        val binding =
            PizzaUpgradeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return PizzaUpgradeViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PizzaUpgradeViewHolder,
        position: Int,
    ) {
        val item = items[position]
        holder.binding.apply {
            tvPizzaName.text = item.pizzaName
            // The price is built by plain concatenation. An item price of 150 reads as "+ ", then
            // the rupees string, then 150, with no number formatting.
            tvPrice.text = "+ " + root.context.getString(R.string.rupees) + item.price
            Glide
                .with(holder.itemView.context)
                .load(item.imageUrl)
                .into(ivImagePizza)
            // A null or empty message hides the view, so a recycled card never shows an earlier
            // item's text.
            if (!item.socialProofingMessage.isNullOrEmpty()) {
                tvSocialProofingMessage.text = item.socialProofingMessage
                tvSocialProofingMessage.showView()
            } else {
                tvSocialProofingMessage.hide()
            }

            // The rounded grey background with 6dp corners is applied on every bind, whether or
            // not the message is visible.
            tvSocialProofingMessage.setRoundedBackground(
                ContextCompat.getColor(
                    root.context,
                    R.color.view_grey,
                ),
                cornerRadius = 6f.dpToPx(),
            )
            // The listener is replaced on every bind, so a recycled holder reports the item and
            // position it currently shows.
            tvSelect.setOnClickListener {
                moduleActionListener.invoke(
                    ModuleAction.OnPizzaUpgradeSelected(
                        item,
                        validItem,
                        position,
                        pizzaUpgradeTitle.naIfEmpty(),
                    ),
                )
            }
            // Report an impression for every bound upgrade item
            moduleActionListener.invoke(
                ModuleAction.SendCrustUpgradeImpressionEvents(
                    item,
                    validItem,
                    position,
                    pizzaUpgradeTitle.naIfEmpty(),
                ),
            )
        }
    }

    override fun getItemCount(): Int = items.size
}
