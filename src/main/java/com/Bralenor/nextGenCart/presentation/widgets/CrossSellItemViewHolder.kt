/*
 * Binds one product of a cross-sell row into its card: name, prices, strike-through price, veg
 * icon, ribbon, discount header, image and add button. bind first writes prices from
 * productMetadata, then calls bindPrices, which overwrites them from the calculations list, so
 * calculation entries win when present. Tapping add starts the button loader and sends a
 * cross-sell add action followed by an item add action through the module listener. When no
 * listener is set, it stops the loader instead. The loyalty-nudge listener and event callback are
 * notified separately on every tap. Each bind resets the views it may change, because holders are
 * reused for other products.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.NextGenCartCrossSellItemBinding
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.presentation.CartEvent
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutBottomSheet
import com.Bralenor.nextGenCart.util.playLoaderAnimation
import com.Bralenor.nextGenCart.util.setLoaderState
import com.Bralenor.nextGenCart.util.stopLoaderAnimation
import com.Bralenor.nextGenCart.util.stringToDouble
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.utils.extension.TextViewExtensions
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralenor.srilanka.R

/**
 * items is the whole row list that position indexes. category and categoryPosition are only
 * forwarded into the item add action.
 */
internal class CrossSellItemViewHolder(
    val binding: NextGenCartCrossSellItemBinding,
    private val items: List<Product>,
    private val category: String,
    private val categoryPosition: Int,
    private val moduleActionEventListener: ((ModuleAction) -> Unit)? = null,
    private val loyaltyNudgeBottomSheetListener: LoyaltyNudgeAtCheckoutBottomSheet.BottomSheetListener? = null,
    private val loyaltyNudgeBottomSheetEvent: ((CartEvent) -> Unit)? = null,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * position must be a valid index into items. Every view this method touches is first reset, so
     * a recycled holder keeps nothing from its previous product.
     */
    fun bind(position: Int) {
        var isVeg = true
        // Elevation stays zero unless Glide later reports a loaded image.
        binding.ivItemImage.elevation = 0f

        val context = binding.root.context

        binding.tvCrossSellTitle.text = items[position].productMetadata?.name
        binding.tvCrossSellPrice.text = String.format(
            context.getString(R.string.rs_symbol_prefix),
            items[position].productMetadata?.currentPrice.toString(),
        )
        // Hidden by default. It is shown below only when regularPrice exceeds currentPrice, for
        // example 120 against 100. bindPrices may also show it on a non-zero savings or discount
        // entry.
        ViewUtils.hide(binding.tvCrossSellStrikePrice)

        val productMetadata = items[position].productMetadata
        val regularPrice = productMetadata?.regularPrice
        val currentPrice = productMetadata?.currentPrice
        regularPrice?.let {
            currentPrice?.let {
                if (regularPrice > currentPrice) {
                    binding.tvCrossSellStrikePrice.text = regularPrice.toString()
                    ViewUtils.showView(binding.tvCrossSellStrikePrice)
                    TextViewExtensions.setStrikeThrough(binding.tvCrossSellStrikePrice)
                }
            }
        }

        // The ribbon, discount header, veg icon and image margin go back to their defaults here.
        // The property loop below re-enables them per product.
        ViewUtils.hide(binding.tvMostPopular)
        ViewUtils.hide(binding.clDiscountHeader)
        binding.ivFoodType.setImageResource(R.drawable.food_type)
        val params = binding.ivItemImage.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        binding.ivItemImage.layoutParams = params

        // Computed once per bind and captured by the click listener, so each tap reports the
        // values from the latest bind.
        val discountOrSavingsAmount = CartUtil.getDiscountOrSavingsAmount(items[position].calculations)
        val discountPercent = CartUtil.calculateDiscountPercent(
            CartUtil.getEffectiveUnitRegularPriceAmount(items[position].calculations),
            discountOrSavingsAmount
        )

        // Becomes true only through a non-empty ribbon_tag property. It is forwarded as
        // isPopularItem in the item add action.
        var isPopularItem = false
        // The veg flag is read from the first value of the first property that is not a ribbon
        // tag or discount message. A
        // product without properties keeps the veg icon and isVeg true.
        items[position].productMetadata?.properties?.forEach { property ->
            if (property === items[position].productMetadata?.properties?.firstOrNull {
                    // firstOrNull is re-run for every property. The identity check lets only that
                    // exact element set the icon, so a later duplicate-valued property does not.
                    it?.key != "ribbon_tag" && it?.key != "discount_message"
                }
            ) {
                isVeg = property?.values?.firstOrNull() == "VEG"
                binding.ivFoodType.setImageResource(
                    if (isVeg) {
                        R.drawable.food_type
                    } else {
                        R.drawable.ic_next_gen_cart_cross_sell_non_veg
                    }
                )
            }

            if (property?.key == "ribbon_tag") {
                // Only the first value is shown. A null or empty list leaves the ribbon hidden.
                if (!property.values.isNullOrEmpty()) {
                    val value = property.values?.get(0)
                    binding.tvMostPopular.text = value
                    ViewUtils.showView(binding.tvMostPopular)
                    isPopularItem = true
                }
            }

            if (property?.key == "discount_message") {
                if (!property.values.isNullOrEmpty()) {
                    val value = property.values?.get(0)
                    if (StringExtensions.isNotBlankString(value)) {
                        binding.tvTopDiscountOffer.text = value
                        ViewUtils.showView(binding.clDiscountHeader)
                        val params = binding.ivItemImage.layoutParams as ConstraintLayout.LayoutParams
                        // An 8dp negative top margin pulls the image up beneath the discount
                        // header. The reset above restores a zero margin for products without a
                        // message.
                        params.setMargins(0, (-8f).dpToPx(), 0, 0)
                        binding.ivItemImage.layoutParams = params
                    }
                }
            }
        }


        val productData = items[position]
        // Called after the metadata prices are set, so its calculation entries replace those
        // texts.
        bindPrices(context, productData, binding.tvCrossSellPrice, binding.tvCrossSellStrikePrice)
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last card gets a 12dp end margin. The else branch clears a margin left from an
        // earlier bind of a reused holder.
        if (position == items.size - 1) {
            layoutParams.marginEnd = 12f.dpToPx()
        } else {
            layoutParams.marginEnd = 0
        }
        setLoaderState(binding.btnAdd, 1)
        // The listener captures position, isVeg and the discount values as they stood when this
        // bind ran.
        binding.btnAdd.root.setOnClickListener {
            moduleActionEventListener?.let {
                playLoaderAnimation(binding.btnAdd, 550L)
                // position + 1 makes the rank 1-based, so the first card reports 1.
                it.invoke(
                    ModuleAction.OnCrossSellAddAction(
                        items[position],
                        position + 1,
                        isVeg,
                        discountOrSavingsAmount?.toString(),
                        isFromLoyaltyNudge = false
                    )
                )
                // isDiscountedItem is true only for a savings amount above zero. A null amount
                // counts as not discounted.
                dispatchProductEvent(
                    items[position],
                    category,
                    categoryPosition,
                    position,
                    isPopularItem,
                    discountOrSavingsAmount?.let { it > 0.0 } ?: false,
                    discountPercent,
                    it,
                    items
                )
            } ?: run {
                // Without a module listener no action is sent, so the loader started elsewhere is
                // stopped here.
                stopLoaderAnimation(binding.btnAdd)
            }
            // Runs on every tap, whether or not a module listener exists.
            loyaltyNudgeBottomSheetListener?.onProductSelected(
                items[position], position + 1, isVeg, discountOrSavingsAmount?.toString()
            )
            loyaltyNudgeBottomSheetEvent?.invoke(
                CartEvent.OnAddItem(
                    items[position],
                    position + 1
                )
            )
        }

        // Clearing any pending request keeps an older load for a recycled holder from landing on
        // this card. The placeholder remains if the media list is null or empty.
        Glide.with(binding.root.context).clear(binding.ivItemImage)
        binding.ivItemImage.setImageResource(R.drawable.place_holder_image_ngh)
        items[position].productMetadata?.mediaMetadata?.let { mediaList ->
            if (mediaList.isNotEmpty()) {
                Glide.with(binding.root.context)
                    .load(mediaList[0].url)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false leaves Glide to apply the error drawable.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The card is lifted by 1dp only once a real image has arrived.
                            binding.ivItemImage.elevation = 1f.dpToPx().toFloat()
                            return false
                        }

                    })
                    .placeholder(R.drawable.place_holder_image_ngh)
                    .error(R.drawable.place_holder_image_ngh)
                    .into(binding.ivItemImage)
            }
        }
        // Fires on every bind, so rebinding the same position sends the impression again.
        loyaltyNudgeBottomSheetEvent?.invoke(
            CartEvent.SendImpressionEvent(
                items[position],
                position + 1
            )
        )
    }

    /**
     * itemsCountInCategory is the full list size. itemPrice comes from the calculations'
     * current-price amount, not from the displayed text. isFreeItem is true only when
     * isEffectivelyFree is exactly true, so null counts as false.
     */
    fun dispatchProductEvent(
        productData: Product,
        category: String,
        categoryPosition: Int,
        position: Int,
        isPopularItem: Boolean,
        isDiscountedItem: Boolean,
        discountPercent: Int?,
        moduleActionEventListener: ((ModuleAction) -> Unit),
        items: List<Product>
    ) {
        moduleActionEventListener.invoke(
            ModuleAction.OnCrossSellItemAddAction(
                category = category,
                categoryPosition = categoryPosition,
                itemName = productData.productMetadata?.name,
                itemsCountInCategory = items.size,
                itemSku = productData.skuId,
                itemPrice = CartUtil.getEffectiveUnitCurrentPriceAmount(productData.calculations)?.toString(),
                itemPosition = position + 1,
                isPopularItem = isPopularItem,
                isDiscountedItem = isDiscountedItem,
                discountPercentage = discountPercent,
                isFreeItem = productData.isEffectivelyFree == true
            )
        )
    }

    /**
     * Later calculation entries overwrite earlier ones. The strike-through is shown whenever a
     * non-null, non-zero savings or discount entry exists, wherever it falls relative to regular_price.
     */
    private fun bindPrices(
        context: Context,
        productData: Product,
        tvCurrentPrice: TextView?,
        tvRegularPrice: TextView?
    ) {
        productData.calculations?.let { calculations ->
            for (calculation in calculations) {

                // Replaces the current-price text that bind set from productMetadata.
                if (calculation.key == "price_after_deductions" && tvCurrentPrice != null) {
                    val currentPrice = calculation.value
                    tvCurrentPrice.text = String.format(
                        context.getString(R.string.rs_symbol_prefix),
                        currentPrice.toString()
                    )
                    ViewUtils.showView(tvCurrentPrice)
                }

                if (calculation.key == "regular_price" && tvRegularPrice != null) {
                    val regularPrice = calculation.value
                    // Only the text changes here. Visibility depends on the savings and discount
                    // checks or on the earlier metadata comparison.
                    tvRegularPrice.text = String.format(
                        context.getString(R.string.rs_symbol_prefix),
                        regularPrice.stringToDouble()
                    )
                }

                // A value whose text does not parse gives null, which is not 0.0, so it still
                // shows the strike-through. Only text that parses to zero, such as "0" or "0.00",
                // is skipped.
                if (calculation.key == "savings" && calculation.value != null &&
                    calculation.value.toString().toDoubleOrNull() != 0.0 && tvRegularPrice != null) {
                    TextViewExtensions.setStrikeThrough(tvRegularPrice)
                    ViewUtils.showView(tvRegularPrice)
                }

                if (calculation.key == "discount" && calculation.value != null &&
                    calculation.value.toString().toDoubleOrNull() != 0.0 && tvRegularPrice != null) {
                    TextViewExtensions.setStrikeThrough(tvRegularPrice)
                    ViewUtils.showView(tvRegularPrice)
                }
            }
        }
    }
}
