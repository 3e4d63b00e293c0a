/*
 * Gives cart row view holders shared helpers that fill caller-supplied views from a ValidItem:
 * title, quantity, subtitle, veg icon, prices, savings, customizations and top margin. Prices and
 * savings come from scanning the item's calculations list for fixed string keys, so what appears
 * depends on which keys are present and on their order. Subtitle and customization text are built
 * by CartUtil, and colors, visibility and fonts are set through ViewUtils and extension helpers.
 * Several helpers change visibility only in some branches, so a recycled row keeps its old state
 * unless a later bind overwrites it.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.customviews.languagecustom.CustomTextView
import com.Bralenor.databinding.MessageShapeMaskedBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.util.applyRegularFont
import com.Bralenor.nextGenCart.util.isCustomizable
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.setStrikeThrough
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

/**
 * The superclass is given view.rootView rather than view, so itemView is the root of that view's
 * hierarchy, and setItemMargins changes that root's layout params.
 */
abstract class CartItemViewHolder(view: View) :
    RecyclerView.ViewHolder(view.rootView) {
    private val containerView: View = view
    /**
     * The customization block is shown for any customizable item, but its label and message are
     * only updated when customiseText is not blank; with blank text the message view's visibility
     * is left as it was.
     */
    fun handleEnableItemCustomization(
        validItem: ValidItem,
        clCustomization: ConstraintLayout,
        customiseText: String?,
        customiseMessage: String? = null,
        customizationMessageBinding: MessageShapeMaskedBinding? = null,
        showCustomiseMessage: Boolean = false
    ) {
        if (validItem.isCustomizable()) {
            if (customiseText.isNotBlankString()) {
                clCustomization.findViewById<CustomTextView>(R.id.tvItemCustomization).text =
                    customiseText
                // The message bubble needs all three of the flag, the message and the binding; if
                // any one is missing, the bubble root is hidden when a binding exists.
                if (showCustomiseMessage && customiseMessage != null && customizationMessageBinding != null) {
                    ViewUtils.show(customizationMessageBinding.root)
                    ViewUtils.show(customizationMessageBinding.ivCrossTap)
                    // Colors here come from the application context instead of a passed-in
                    // context, so this method needs no Context parameter.
                    customizationMessageBinding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            MyApplication.getInstance().applicationContext,
                            R.color.white_stroke_color
                        )
                    )
                    customizationMessageBinding.tvMessage.text = customiseMessage
                    customizationMessageBinding.tvMessage.setTextColor(
                        ContextCompat.getColor(
                            MyApplication.getInstance().applicationContext,
                            R.color.slate_gray
                        )
                    )
                    customizationMessageBinding.tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    customizationMessageBinding.tvMessage.setPadding(8f.dpToPx(), 6f.dpToPx(), 4f.dpToPx(), 6f.dpToPx())
                    // The bubble shape is reapplied with fixed values every time the message is
                    // shown, so changes to shape or padding made elsewhere do not survive a
                    // rebind.
                    customizationMessageBinding.messageShapeMaskedView.updateShape(
                        tailOffset = 16f,
                        tailWidth = 24f,
                        tailHeight = 8f,
                        cornerRadius = 6f,
                        maskPadding = 0f
                    )
                } else {
                    customizationMessageBinding?.root?.let { ViewUtils.hide(it) }
                }
            }
            ViewUtils.show(clCustomization)
        } else {
            ViewUtils.hide(clCustomization)
            customizationMessageBinding?.root?.let { ViewUtils.hide(it) }
        }
    }

    fun bindProductAttributes(
        validItem: ValidItem,
        textViewSubtitle: TextView
    ): String? {
        // Returns whatever CartUtil.updateSubtitle returns, and also passes it null when the item
        // has no metadata or attributes.
        return CartUtil.updateSubtitle(validItem.productMetadata?.productAttributes, textViewSubtitle)
    }

    fun setTitleAndQuantity(
        validItem: ValidItem,
        textViewTitle: TextView?,
        textViewSubtitle: TextView? = null,
        textViewQuantity: TextView
    ) {
        // If productMetadata is null, neither the title nor the quantity is written, so a recycled
        // row keeps its previous values.
        validItem.productMetadata?.let {
            textViewTitle?.text = it.name ?: ""
            textViewQuantity.text = validItem.quantity?.toString() ?: ""
        }
    }

    fun bindPrices(
        context: Context,
        validItem: ValidItem,
        tvCurrentPrice: TextView?,
        tvRegularPrice: TextView?
    ) {
        // A null isEffectivelyFree counts as not free.
        if (validItem.isEffectivelyFree == true) {
            tvCurrentPrice?.text = context.getString(R.string.free)
            tvCurrentPrice?.setTextColor(ContextCompat.getColor(context, R.color.green_offer))
            // For a free item, any regular_price entry is shown struck through next to the green
            // free label, for example a regular_price of 250 formatted through rs_symbol_prefix.
            validItem.calculations?.forEach { calculation ->
                when (calculation.key) {
                    "regular_price" -> {
                        tvRegularPrice?.text =
                            String.format(context.getString(R.string.rs_symbol_prefix), calculation.value)
                        tvRegularPrice?.let { ViewUtils.show(it) }
                        tvRegularPrice?.setStrikeThrough()
                    }
                }
            }
        } else {
            // Color and text are reset first so a row that showed the green free label does not
            // keep it; if there is no price_after_deductions entry, the current price stays empty.
            tvCurrentPrice?.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
            tvCurrentPrice?.text = ""
            validItem.calculations?.forEach { calculation ->
                when (calculation.key) {
                    "price_after_deductions" -> {
                        tvCurrentPrice?.text =
                            String.format(context.getString(R.string.rs_symbol_prefix), calculation.value)
                        tvCurrentPrice?.let { ViewUtils.show(it) }
                    }

                    "regular_price" -> {
                        // regular_price only sets the text and is shown and struck only when a
                        // savings or discount entry has a value. For example, entries 200 after
                        // deductions, 250 regular and 50 savings show 200 and a struck 250, while
                        // without the savings entry the 250 text is set but its visibility is not
                        // changed.
                        tvRegularPrice?.text =
                            String.format(context.getString(R.string.rs_symbol_prefix), calculation.value)
                    }

                    "savings" -> {
                        calculation.value?.let { savings ->
                            tvRegularPrice?.setStrikeThrough()
                            tvRegularPrice?.let { ViewUtils.show(it) }
                        }
                    }

                    "discount" -> {
                        calculation.value?.let { discount ->
                            tvRegularPrice?.setStrikeThrough()
                            tvRegularPrice?.let { ViewUtils.show(it) }
                        }
                    }
                }
            }
        }
    }

    fun setItemMargins(validItem: ValidItem) {
        // The first item (index 0) gets a 16dp top margin and every other item gets 24dp; the cast
        // requires the root's layout params to be MarginLayoutParams.
        if (validItem.index == 0) {
            (itemView.rootView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0, 16f.dpToPx(), 0, 0
            )
        } else {
            (itemView.rootView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0, 24f.dpToPx(), 0, 0
            )
        }
    }

    fun setVegNonVegIcon(validItem: ValidItem, imageViewVegNonVeg: ImageView) {
        // A null isNonVeg shows the veg icon.
        if (validItem.isNonVeg == true) {
            imageViewVegNonVeg.setImageResource(R.drawable.ic_non_veg)
        } else {
            imageViewVegNonVeg.setImageResource(R.drawable.ic_veg)
        }
    }

    fun bindCustomizations(
        context: Context,
        validItem: ValidItem,
        tvAddedCustomizations: TextView,
        tvReplacedCustomizations: TextView
    ) {
        // If metadata or customisedAddOns is null, both customization views keep their current
        // text and visibility.
        validItem.productMetadata?.let {
            it.customisedAddOns?.let { customizedAddOns ->
                val addedItems = mutableListOf<String?>()
                val replaceItems = mutableListOf<String?>()
                // An add-on that has a replaceAddOn goes to the replaced list as "<replaced> with
                // <add-on>", for example "Sauce with Cheese"; any other add-on adds its name to
                // the added list, and null names are dropped before formatting.
                customizedAddOns.forEach { addOn ->
                    addOn.replaceAddOn?.let { replaceAddOns ->
                        replaceItems.add(replaceAddOns.name + " with " + addOn.name)
                    } ?: addedItems.add(addOn.name)
                }

                val formattedAddedCustomizations = CartUtil.buildAddedToppingsText(context, ArrayList(addedItems.filterNotNull()))
                val formattedToppings = CartUtil.buildReplacedToppingsText(context, ArrayList(replaceItems.filterNotNull()))

                // An empty formatted string hides the view so a row does not show an empty line.
                if (formattedAddedCustomizations.isNotEmpty()) {
                    tvAddedCustomizations.text = formattedAddedCustomizations
                    applyRegularFont(tvAddedCustomizations)
                    ViewUtils.show(tvAddedCustomizations)
                } else {
                    ViewUtils.hide(tvAddedCustomizations)
                }

                if (formattedToppings.isNotEmpty()) {
                    tvReplacedCustomizations.text = formattedToppings
                    applyRegularFont(tvReplacedCustomizations)
                    ViewUtils.show(tvReplacedCustomizations)
                } else {
                    ViewUtils.hide(tvReplacedCustomizations)
                }
            }
        }
    }

    /**
     * Only the first savings entry with a non-null value is used: its amount goes through
     * rs_symbol_prefix and then into savingWithText, which must hold one format specifier; for
     * example, 50 with "You save %s" yields "You save" plus the formatted amount.
     */
    fun bindSavings(
        context: Context,
        validItem: ValidItem,
        tvSavingsText: TextView,
        savingWithText: String
    ): String? {
        validItem.calculations?.forEach {
            when (it.key) {
                "savings" -> {
                    it.value?.let { savings ->
                        val savingsAmount =
                            String.format(context.getString(R.string.rs_symbol_prefix), savings)
                        val combinedText = String.format(savingWithText, savingsAmount)
                        tvSavingsText.text = combinedText
                        ViewUtils.show(tvSavingsText)
                        // The first savings entry with a value wins
                        return combinedText
                    }
                }
            }
        }
        // If there is no usable savings entry, null is returned and tvSavingsText keeps its
        // current text and visibility.
        return null
    }
}
