/*
 * Builds the coupon allocation list from two kinds of header text rows and two kinds of item rows,
 * chosen for each entry by its CartOption subtype. getItemViewType maps DismissOption,
 * ConfirmOption, ApplicableItemRow and CartOfferSelection to types 0 to 3. onCreateViewHolder
 * inflates the matching binding and holder for each type, and onBindViewHolder casts the holder
 * back by the same subtype, so all three must keep the same mapping. Item rows show a title and a
 * veg or non-veg icon. Below the title they show either customizations or a green savings line.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.CouponApplicableItemBinding
import com.Bralenor.databinding.CouponApplicableSectionBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.domain.ApplicableItemRow
import com.Bralenor.nextGenCart.domain.CartOfferSelection
import com.Bralenor.nextGenCart.domain.CartOption
import com.Bralenor.nextGenCart.domain.CartServerItemForSingleItem
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.domain.ConfirmOption
import com.Bralenor.nextGenCart.domain.DismissOption
import com.Bralenor.nextGenCart.util.applyMediumFont
import com.Bralenor.nextGenCart.util.applyRegularFont
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

    class DiscountAllocationAdapter(
    private val listDiscountAllocationData: List<CartOption>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    override fun getItemCount(): Int = listDiscountAllocationData.size

    /**
     * Type numbers 0 to 3 must match the branches of onCreateViewHolder; an entry that matches
     * none of the four checks gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = listDiscountAllocationData[position]
        when (item) {
            is DismissOption -> return 0
            is ConfirmOption -> return 1
            is ApplicableItemRow -> return 2
            is CartOfferSelection -> return 3
        }
        return 0
    }
    /**
     * Each cast relies on getItemViewType having picked this holder for the same subtype; an entry
     * matching no branch is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listDiscountAllocationData[position]
        when (item) {
            is DismissOption -> (holder as CouponApplicableTextViewHolder).bind()
            is ConfirmOption -> (holder as CouponNotApplicableTextViewHolder).bind()
            is ApplicableItemRow -> (holder as CouponApplicableItemViewHolder).bind(item)
            is CartOfferSelection -> (holder as CouponNotApplicableItemViewHolder).bind(item)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Types 0 and 1 share the section layout, and types 2 and 3 share the item layout, so only
        // the holder class differs between them. Unknown types fall back to the same holder as
        // type 0.
        return when (viewType) {
            0 -> {
                val binding = CouponApplicableSectionBinding.inflate(inflater, parent, false)
                CouponApplicableTextViewHolder(binding)
            }

            1 -> {
                val binding = CouponApplicableSectionBinding.inflate(inflater, parent, false)
                CouponNotApplicableTextViewHolder(binding)
            }

            2 -> {
                val binding = CouponApplicableItemBinding.inflate(inflater, parent, false)
                CouponApplicableItemViewHolder(binding)
            }

            3 -> {
                val binding = CouponApplicableItemBinding.inflate(inflater, parent, false)
                CouponNotApplicableItemViewHolder(binding)
            }

            else -> {
                val binding = CouponApplicableSectionBinding.inflate(inflater, parent, false)
                CouponApplicableTextViewHolder(binding)
            }
        }
    }

    /**
     * ViewHolder for applicable text section
     */
    class CouponApplicableTextViewHolder(
        private val binding: CouponApplicableSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Used for DismissOption entries; it takes no arguments because the row text comes only
         * from resources.
         */
        fun bind() {
            // Set the text for coupon applicable section
            val context = binding.root.context
            binding.tvText.text = context.getString(R.string.coupon_applicable_text)
        }
    }

    /**
     * ViewHolder for not applicable text section
     */
    class CouponNotApplicableTextViewHolder(
        private val binding: CouponApplicableSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Used for ConfirmOption entries; like the applicable header, its text comes only from
         * resources.
         */
        fun bind() {
            // Set the text for coupon not applicable section
            val context = binding.root.context
            binding.tvText.text = context.getString(R.string.coupon_not_applicable_text)
        }
    }

    /**
     * ViewHolder for applicable items
     */
    class CouponApplicableItemViewHolder(
        private val binding: CouponApplicableItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null item leaves the image as it was, and a null isNonVeg flag counts as veg.
         */
        private fun setVegNonVegIcon(
            item: CartServerItemForSingleItem?,
            imageViewVegNonVeg: ImageView
        ) {
            item?.let {
                val isNonVeg = it.isNonVeg == true
                if (isNonVeg) {
                    imageViewVegNonVeg.setImageResource(R.drawable.ic_non_veg)
                } else {
                    imageViewVegNonVeg.setImageResource(R.drawable.ic_veg)
                }
            }
        }

        /**
         * Uses the same split as the cart list: add-ons without replaceAddOn are added names, and
         * the rest read "<replaced> with <name>". A null add-on list returns without touching
         * either view, which bind has already hidden. Each view that is shown gets the regular
         * font.
         */
        private fun bindCustomizations(
            context: Context,
            item: CartServerItemForSingleItem,
            tvAddedCustomizations: TextView,
            tvReplacedCustomizations: TextView
        ) {
            val customisedAddOns = item.customisedAddOns
            customisedAddOns?.let { addons ->
                val addedCustomizations = arrayListOf<String>()
                val replacedCustomizations = arrayListOf<String>()

                addons.forEach { addon ->
                    if (addon.replaceAddOn == null) {
                        addedCustomizations.add(addon.name)
                    } else {
                        // The !! relies on this branch being reached only after the null check on
                        // replaceAddOn above.
                        replacedCustomizations.add("${addon.replaceAddOn!!.name} with ${addon.name}")
                    }
                }

                val formattedAddedText =
                    CartUtil.buildAddedToppingsText(context, addedCustomizations)
                val formattedReplacedText =
                    CartUtil.buildReplacedToppingsText(context, replacedCustomizations)

                if (formattedAddedText.isNotEmpty()) {
                    tvAddedCustomizations.text = formattedAddedText
                    applyRegularFont(tvAddedCustomizations)
                    ViewUtils.showView(tvAddedCustomizations)
                } else {
                    ViewUtils.hide(tvAddedCustomizations)
                }

                if (formattedReplacedText.isNotEmpty()) {
                    tvReplacedCustomizations.text = formattedReplacedText
                    applyRegularFont(tvReplacedCustomizations)
                    ViewUtils.showView(tvReplacedCustomizations)
                } else {
                    ViewUtils.hide(tvReplacedCustomizations)
                }
            }
        }

        /**
         * The views are hidden first, so a row whose item or add-on list is null keeps none of a
         * previous row's customization text.
         */
        fun bind(couponApplicableItem: ApplicableItemRow) {
            val item = couponApplicableItem.data.item
            binding.itemTitle.text = item?.title
            CartUtil.updateSubtitle(item?.productAttributes, binding.itemSubtitle)
            applyRegularFont(binding.itemSubtitle)

            // With no item, the customization views stay hidden.
            ViewUtils.hide(binding.customizationsAdded)
            ViewUtils.hide(binding.customizationsReplaced)
            item?.let { cartItem ->
                bindCustomizations(
                    binding.root.context,
                    cartItem,
                    binding.customizationsAdded,
                    binding.customizationsReplaced
                )
            }

            setVegNonVegIcon(item, binding.vegNonVegIcon)
        }
    }

    /**
     * ViewHolder for not applicable items
     */
    class CouponNotApplicableItemViewHolder(
        private val binding: CouponApplicableItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Returns the first calculation keyed "savings" that has a value, formatted in two steps.
         * The value's string form goes into the rupee prefix resource, and that result goes into
         * the savings subtitle resource; for a value of 50, "50" is formatted first and the
         * prefixed text second. A "savings" entry with a null value is skipped and the search
         * continues. A null list or no match gives an empty string, which bind reads as no
         * savings.
         */
        private fun getSavingsText(context: Context, calculations: List<Calculation>?): String {
            if (calculations != null) {
                for (calculation in calculations) {
                    if (calculation.key == "savings") {
                        calculation.value?.let {
                            val formattedRupee = String.format(
                                context.getString(R.string.rs_symbol_prefix),
                                it.toString()
                            )
                            return String.format(
                                context.getString(R.string.savings_with_combo_subtitle),
                                formattedRupee
                            )
                        }
                    }
                }
            }
            return ""
        }

        private fun setVegNonVegIcon(
            item: CartServerItemForSingleItem?,
            imageViewVegNonVeg: ImageView
        ) {
            item?.let {
                val isNonVeg = it.isNonVeg == true
                if (isNonVeg) {
                    imageViewVegNonVeg.setImageResource(R.drawable.ic_non_veg)
                } else {
                    imageViewVegNonVeg.setImageResource(R.drawable.ic_veg)
                }
            }
        }

        /**
         * Used for CartOfferSelection entries. A savings line replaces the attribute subtitle when
         * present. Color and font are set in both branches because the same holder type shows
         * either form, and a recycled row must not keep the other form's style.
         */
        fun bind(couponNotApplicableItem: CartOfferSelection) {
            val item = couponNotApplicableItem.data.item
            binding.itemTitle.text = item?.title

            val context = binding.root.context
            val savingsText = getSavingsText(context, item?.calculations)

            if (savingsText.isNotEmpty()) {
                binding.itemSubtitle.text = savingsText
                binding.itemSubtitle.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.green_offer
                    )
                )
                applyMediumFont(binding.itemSubtitle)
            } else {
                CartUtil.updateSubtitle(item?.productAttributes, binding.itemSubtitle)
                binding.itemSubtitle.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.slate_gray
                    )
                )
                applyRegularFont(binding.itemSubtitle)
            }
            // As in the applicable holder, a null item leaves the icon unchanged.
            setVegNonVegIcon(item, binding.vegNonVegIcon)
        }
    }
}
