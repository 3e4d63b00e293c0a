/*
 * Binds one cross-sell product row inside a coupon offer: the name, the first image, a food-type
 * icon, a current price and an optional struck-through regular price. bind fills everything for a
 * position in crossSellItems, first from product metadata and then through bindPrices, which runs
 * last so any matching calculation entries replace the metadata prices. Tapping the add button
 * raises the shared crossSellParams counter and reports the chosen item and its offer through
 * onClick.
 */
package com.Bralenor.nexgencoupons.presentation.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.databinding.CrossSellRowBinding
import com.Bralenor.nexgencoupons.data.models.CrossSellParams
import com.Bralenor.nexgencoupons.data.models.NextGenCouponCrossSellData
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.setStrikeThrough
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R

class CrossSellViewHolder(
    private val context: Context,
    private val binding: CrossSellRowBinding,
    private val crossSellItems: ArrayList<NextGenCouponCrossSellData>?,
    private val offerData: NextGenOffersData,
    private val crossSellParams: CrossSellParams,
    private val onClick: (NextGenCouponsClickAction) -> Unit
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * Passes this holder, a View.OnClickListener, to Util.setClickListeners with the add button;
     * onClick below acts only on that button's id.
     */
    init {
        Util.setClickListeners(this, binding.btnAddOffer)
    }

    /**
     * Matches calculation entries by key: price_after_deductions sets and shows the current price,
     * and regular_price only sets the regular price text; a null list changes nothing and other
     * keys are ignored. For example, entries of 120, 150 and a savings of 30 give both prices
     * formatted with rs_symbol_prefix, with 150 struck through.
     */
    private fun bindPrices(
        context: Context,
        productData: Product,
        currentPriceTv: TextView?,
        regularPriceTv: TextView?
    ) {
        productData.calculations?.let {
            for (calculation in it) {
                if (calculation.key == "price_after_deductions") {
                    currentPriceTv?.let { tv ->
                        tv.text = String.format(
                            context.getString(R.string.rs_symbol_prefix),
                            calculation.value.toString()
                        )
                        ViewUtils.instance.showView(tv)
                    }
                }
                if (calculation.key == "regular_price") {
                    regularPriceTv?.let { tv ->
                        tv.text = String.format(
                            context.getString(R.string.rs_symbol_prefix),
                            calculation.value.toString()
                        )
                    }
                }
                // A non-null savings or discount entry is what strikes through and shows the
                // regular price; a null value for either key leaves it as it is.
                if (calculation.key == "savings" && calculation.value != null) {
                    regularPriceTv?.let {
                        it.setStrikeThrough()
                        ViewUtils.instance.showView(it)
                    }
                }
                if (calculation.key == "discount" && calculation.value != null) {
                    regularPriceTv?.let { tv ->
                        tv.setStrikeThrough()
                        ViewUtils.instance.showView(tv)
                    }
                }
            }
        }
    }

    /**
     * Returns the result of bindPrices, or null when the list, the item or its product is missing,
     * in which case the prices stay as set from metadata.
     */
    @SuppressLint("SetTextI18n")
    fun bind(position: Int): Unit? {
        binding.tvCrossSellTitle.text =
            crossSellItems?.get(position)?.items?.productMetadata?.name
        // Only the first media entry is loaded, and a failed load shows the placeholder; an empty
        // list leaves the image view unchanged.
        crossSellItems?.get(position)?.items?.productMetadata?.mediaMetadata?.let {
            if (it.isNotEmpty()) {
                Glide.with(binding.root.context).load(it[0].url)
                    .error(R.drawable.place_holder_image_ngh).into(binding.ivItemImage)
            }
        }
        // The current price falls back to an empty string, and the strike price is hidden first so
        // a recycled row does not keep the previous item's value.
        binding.tvCrossSellPrice?.let {
            it.text = crossSellItems?.get(position)?.items?.productMetadata?.currentPrice?.let { price ->
                String.format(
                    context.getString(R.string.rs_symbol_prefix),
                    price.toString()
                )
            } ?: ""
            ViewUtils.instance.hide(binding.tvCrossSellStrikePrice)
        }
        // The unformatted regular price is shown only when it is strictly greater than the current
        // price: 150 over 120 shows 150, while equal prices keep it hidden.
        crossSellItems?.get(position)?.items?.productMetadata?.let {
            it.regularPrice?.let { regularPrice ->
                it.currentPrice?.let { currentPrice ->
                    if (regularPrice > currentPrice) {
                        binding.tvCrossSellStrikePrice.text = regularPrice.toString()
                        ViewUtils.instance.showView(binding.tvCrossSellStrikePrice)
                        binding.tvCrossSellStrikePrice.setStrikeThrough()
                    }
                }
            }
        }
        // Veg / non-veg marker comes from the first value of the first property
        crossSellItems?.get(position)?.items?.productMetadata?.properties?.forEach { _ ->
            if (!crossSellItems?.get(position)?.items?.productMetadata?.properties.isNullOrEmpty()) {
                if (crossSellItems?.get(position)?.items?.productMetadata!!.properties?.get(0)?.values?.get(0) != "VEG") {
                    binding.ivFoodType.setImageResource(R.drawable.ic_next_gen_cart_cross_sell_non_veg)
                } else {
                    binding.ivFoodType.setImageResource(R.drawable.food_type)
                }
            }
        }

        return crossSellItems?.get(position)?.items?.let { data ->
            bindPrices(
                context,
                data,
                binding.tvCrossSellPrice,
                binding.tvCrossSellStrikePrice
            )
        }
    }

    override fun onClick(v: View) {
        // absoluteAdapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no adapter
        // position, so taps made then are ignored.
        if (absoluteAdapterPosition > -1) {
            when (v.id) {
                R.id.btn_add_offer -> {
                    // The counter stays null if it was never set, because plus is only called on a
                    // non-null value; otherwise each tap adds one.
                    crossSellParams.countOfItemsAdded = crossSellParams.countOfItemsAdded?.plus(1)
                    // The reported position is 1-based, so tapping the first row sends 1, while
                    // the item itself is read at the 0-based index.
                    onClick.invoke(
                        NextGenCouponsClickAction.AddCrossSellItemClick(
                            offerData = offerData,
                            crossSellItemSelected = crossSellItems!![absoluteAdapterPosition],
                            crossSellItemSelectedPosition = absoluteAdapterPosition + 1
                        )
                    )
                }
            }
        }
    }
}
