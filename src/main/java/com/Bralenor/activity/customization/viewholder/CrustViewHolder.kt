/*
 * Binds one crust option card: image, tag, description, name, price and a selected or disabled
 * look, and forwards taps as a NewCrustItemClick. Each optional view is shown or hidden on every
 * bind, so a recycled holder keeps nothing from its previous crust. The price is the crust's own
 * price or, when showIncrementalPrice is true, its difference from the basePrice passed in.
 */
package com.Bralenor.activity.customization.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.NewItemClick
import com.Bralenor.databinding.ItemCustomisationCrustBinding
import com.Bralenor.models.CrustModel
import com.Bralenor.nextGenCart.util.formatStringWithFractionDigits
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.android.material.shape.CornerFamily

class CrustViewHolder(
    private val context: Context,
    private val showIncrementalPrice: Boolean?,
    private val binding: ItemCustomisationCrustBinding,
    private val clickListener: (NewItemClick) -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * Holds the base price from the latest bind; the click path uses bind's basePrice parameter
     * instead.
     */
    private var basePrice: Double? = 0.0

    fun bind(
        crustModel: CrustModel,
        selectedCrustModel: CrustModel?,
        basePrice: Double?
    ) {
        this.basePrice = basePrice

        // The image, with its top corners rounded by 10 dp, appears only when an image is set.
        if (crustModel.image.isNotBlankString()) {
            Util.loadImageWithCrossFadeOrPlaceholder(Util.getCatalogImageUrl(crustModel.image, context), binding.crust)
            binding.crust.shapeAppearanceModel =
                binding.crust.shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, Util.dpToPx(10, context).toFloat())
                    .setTopRightCorner(CornerFamily.ROUNDED, Util.dpToPx(10, context).toFloat())
                    .build()
            binding.crust.visibility = View.VISIBLE
        } else {
            binding.crust.visibility = View.GONE
        }

        if (crustModel.tags.isNotBlankString()) {
            binding.crustTag.text = UtilKt.toSpannedHtml(crustModel.tags)
            binding.crustTag.visibility = View.VISIBLE
            // tagsBackground must be a color Color.parseColor accepts, or it throws
            // IllegalArgumentException; without one the tag is tinted dom_red.
            if(crustModel.tagsBackground.isNotBlankString()) {
                (binding.crustTag.background).setTint(Color.parseColor(crustModel.tagsBackground))
            }
            else{
                (binding.crustTag.background).setTint(ContextCompat.getColor(context, R.color.dom_red))
            }
        } else {
            binding.crustTag.visibility = View.GONE
        }


        if (crustModel.crustDescription.isNotBlankString()) {
            binding.crustDescription.text = crustModel.crustDescription
            binding.crustDescription.visibility = View.VISIBLE
        } else {
            binding.crustDescription.visibility = View.GONE
        }

        binding.crustTitle.visibility = View.VISIBLE
        binding.crustTitle.text = crustModel.name
        // Unselected look is set first, so a disabled crust always ends with no tick and the
        // unselected border.
        binding.tick.visibility = View.GONE
        binding.outerBorder.setBackgroundResource(R.drawable.background_gray_white_rounded_unselect_10)
        if (crustModel.price.isNotBlankString()) {
            binding.crustPrice.visibility = View.VISIBLE
            val showIncremental = showIncrementalPrice == true
            if (showIncremental) {
                val priceDiff: Double = (crustModel.price?.toDouble() ?: 0.0) - (basePrice ?: 0.0)
                val formatString = when {
                    priceDiff > 0 -> context.getString(R.string.add_rupees_balance)
                    priceDiff < 0 -> binding.rootLayout.context.getString(R.string.minus_rupees_balance)
                    else -> binding.rootLayout.context.getString(R.string.rs_symbol_prefix)
                }

                val valueToBeCalculated = UtilKt.formatPrice(Math.abs(priceDiff))

                val rupees = String.format(
                    formatString,
                    (valueToBeCalculated ?: "0").formatStringWithFractionDigits()
                )
                binding.crustPrice.text = rupees
            } else {
                val rupees = String.format(
                    binding.rootLayout.context.getString(R.string.rs_symbol_prefix),
                    (crustModel.price ?: "0").formatStringWithFractionDigits()
                )
                binding.crustPrice.text = rupees
            }
        } else {
            binding.crustPrice.visibility = View.GONE
        }


        // Disabled crusts are dimmed to half opacity and never show as selected; a match needs
        // equal, non-null crustIds.
        if (crustModel.isDisabled) {
            binding.rootLayout.alpha = 0.5F
        } else {
            binding.rootLayout.alpha = 1F
            if (selectedCrustModel?.crustId != null && selectedCrustModel.crustId == crustModel.crustId) {
                binding.outerBorder.setBackgroundResource(R.drawable.background_gray_white_rounded_10)
                binding.tick.visibility = View.VISIBLE
            } else {
                binding.outerBorder.setBackgroundResource(R.drawable.background_gray_white_rounded_unselect_10)
                binding.tick.visibility = View.GONE
            }
        }
        binding.outerBorder.setOnClickListener {
            onCrustClicked(crustModel, basePrice)
        }

    }

    /**
     * Taps on a disabled crust are ignored; others send the crust, its absoluteAdapterPosition and
     * the base price, with null sent as 0.0.
     */
    private fun onCrustClicked(crustModel: CrustModel, basePrice: Double?) {
        if (!crustModel.isDisabled)
            clickListener.invoke(NewItemClick.NewCrustItemClick(crustModel,absoluteAdapterPosition ,basePrice ?: 0.0 ))
    }

}
