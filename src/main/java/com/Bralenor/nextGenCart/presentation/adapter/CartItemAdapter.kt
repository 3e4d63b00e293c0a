/*
 * Shows each cart item as a RecyclerView row built from WidgetEdvItemBinding, with a title, an
 * attribute subtitle from CartUtil, a veg or non-veg icon and two customization lines.
 * onBindViewHolder fills the row in that order and hides the customization label and icon. It then
 * passes the item's add-ons to bindCustomizations, which splits them into added and replaced names
 * and lets CartUtil format each group. The item list is fixed at construction, and getItemCount
 * reads its size.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.WidgetEdvItemBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CustomizedAddOnItemResponse
import com.Bralenor.nextGenCart.domain.CartServerItemForSingleItem
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

    /**
     * Each position maps to the same index in items, and the adapter has no method to replace or
     * change that list.
     */
    class CartItemAdapter(
        private val items: List<CartServerItemForSingleItem>
    ) : RecyclerView.Adapter<CartItemAdapter.CartItemViewHolder>() {

        class CartItemViewHolder(
            val binding: WidgetEdvItemBinding
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
            val binding = WidgetEdvItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CartItemViewHolder(binding)
        }

        private fun bindVegNonVegIcon(binding: WidgetEdvItemBinding, item: CartServerItemForSingleItem) {
            // A null isNonVeg flag is treated as veg.
            if (item.isNonVeg == true) {
                binding.ivVegNonVeg.setImageResource(R.drawable.ic_non_veg)
            } else {
                binding.ivVegNonVeg.setImageResource(R.drawable.ic_veg)
            }
        }


        /**
         * Splits add-ons by replaceAddOn. An add-on with none is listed by its name as added. One
         * with a replacement becomes "<replaced> with <name>": a replaceAddOn named Cheese and an
         * add-on named Paneer give "Cheese with Paneer". Each group's view is shown only when
         * CartUtil's formatted text for it is non-empty.
         */
        private fun bindCustomizations(
            context: Context,
            customisedAddOns: List<CustomizedAddOnItemResponse>?,
            tvAddedCustomizations: TextView,
            tvReplacedCustomizations: TextView
        ) {
            // A null add-on list hides both customization views. An empty list hides
            // both, provided CartUtil returns empty text for an empty list.
            if (customisedAddOns == null) {
                ViewUtils.hide(tvAddedCustomizations)
                ViewUtils.hide(tvReplacedCustomizations)
            }
            customisedAddOns?.let { addons ->
                val addedCustomizations = arrayListOf<String>()
                val replacedCustomizations = arrayListOf<String>()

                addons.forEach { addon ->
                    if (addon.replaceAddOn == null) {
                        addedCustomizations.add(addon.name)
                    } else {
                        replacedCustomizations.add("${addon.replaceAddOn?.name} with ${addon.name}")
                    }
                }

                // Both views get the default typeface on every bind, so a recycled row starts from
                // the same font whatever it showed before.
                tvAddedCustomizations.typeface = Typeface.DEFAULT
                tvReplacedCustomizations.typeface = Typeface.DEFAULT
                val formattedAddedText =
                    CartUtil.buildAddedToppingsText(context, addedCustomizations)
                val formattedReplacedText =
                    CartUtil.buildReplacedToppingsText(context, replacedCustomizations)


                if (formattedAddedText.isNotEmpty()) {
                    tvAddedCustomizations.text = formattedAddedText
                    ViewUtils.showView(tvAddedCustomizations)
                } else {
                    ViewUtils.hide(tvAddedCustomizations)
                }

                if (formattedReplacedText.isNotEmpty()) {
                    tvReplacedCustomizations.text = formattedReplacedText
                    ViewUtils.showView(tvReplacedCustomizations)
                } else {
                    ViewUtils.hide(tvReplacedCustomizations)
                }
            }
        }

        override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
            val binding = holder.binding

            binding.tvItemTitle.text = items[position].title
            // productAttributes is passed through unchanged, and CartUtil decides what the
            // subtitle view shows.
            CartUtil.updateSubtitle(items[position].productAttributes, binding.tvItemSubtitle)
            bindVegNonVegIcon(binding, items[position])

            // The customization label and icon are always hidden here
            ViewUtils.hide(binding.tvItemCustomization)
            ViewUtils.hide(binding.ivItemCustomize)

            // The context comes from the inflated row and is handed to CartUtil's text builders
            // inside bindCustomizations.
            val context = holder.binding.root.context

            bindCustomizations(
                context,
                items[position].customisedAddOns,
                binding.tvCustomizationsAdded,
                binding.tvCustomizationsReplaced
            )
        }

        override fun getItemCount(): Int = items.size
    }
