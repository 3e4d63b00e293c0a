/*
 * Shows a product's sizes as selectable rows in a RecyclerView and reports taps back to the
 * caller. The caller supplies the list through updateData, and the adapter may order it with
 * sortAndDedupeSizes. Every row uses one of two view holders, chosen by a single screen-wide view
 * type. The selected size lives in lastSelectedSizeId: selectSize or a row tap updates it and then
 * rebinds every row, so only one radio button stays checked. Combo pricing shares the
 * loadedSizePrice array with the caller and writes into it while binding.
 */
package com.Bralenor.activity.customization

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.ab.ExtraCheeseFlags
import com.Bralenor.activity.fragment.next_gen_home.utils.NewItemClick
import com.Bralenor.databinding.ItemCustomizationSizeBinding
import com.Bralenor.databinding.RecyclerItemCustomizationOptionBinding
import com.Bralenor.models.SizeModel
import com.Bralenor.nextGenCart.util.formatNumber
import com.Bralenor.nextGenCart.util.formatNumberString
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class SizeListAdapter(
    val sizeClickListener: (sizeModel: SizeModel, position: Int, medToRegularClick: Boolean, medToRegularInfo: Boolean) -> Unit,
    private var lastSelectedSizeId: String,
    private val fromScreen: String,
    private var loadedSizePrice: Array<String>,
    private val finalPriceCombo: Double,
    private val isFromNewCatalogScreen: Boolean = false,
    private val newCrustClickListener: (item: NewItemClick) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var sizes = ArrayList<SizeModel>()
        private set

    private var sizeArray: Array<SizeModel?>? = null

    private val isNewUiEnabled = UtilKt.isTestingMode()

    /**
     * Read once, when the adapter is built; it is null when no config is cached, and that turns
     * off the coupon highlight.
     */
    private val mediumToRegularCoupon = Util.getCachedConfigResponse(MyApplication.getInstance())?.MediumToRegularCoupon

    /**
     * Comma-separated product ids with surrounding spaces trimmed, so " 12, 15" becomes
     * ["12","15"]; it is null when there is no coupon or no exclusion list.
     */
    private val excludedPizzaIds: List<String>? =
        mediumToRegularCoupon?.excludePizza?.split(",")?.map { it.trim() }

    private var productId: String? = null

    override fun getItemCount(): Int = sizes.size

    /**
     * Every position gets the same type, so the whole list uses one layout; 13 selects
     * SizeViewHolder and 12 selects SizeOptionViewHolder in onCreateViewHolder and
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int) = if(isFromNewCatalogScreen && ExtraCheeseFlags.isShowSizeNew()) 13 else 12

    // Orders the list as: selected size, then sizes "6", "7", "8", then the rest, without duplicates
    fun sortAndDedupeSizes(sizeList: ArrayList<SizeModel>) {
        // Slots 0 to 3 are reserved and the other sizes fill from slot 4, so n + 4 slots are
        // always enough.
        sizeArray = arrayOfNulls(sizeList.size + 4)
        var index = 4
        for (sizeModel in sizeList) {
            // The selected size is also placed in its normal slot, so it appears twice; the dedupe
            // pass below keeps only its first copy, at slot 0.
            if(lastSelectedSizeId == sizeModel.sizeId){
                sizeArray?.set(0, sizeModel)
            }
            when (sizeModel.sizeId) {
                "6"-> sizeArray!![1] = sizeModel
                "7"-> sizeArray!![2] = sizeModel
                "8"-> sizeArray!![3] = sizeModel
                else -> sizeArray!![index++] = sizeModel
            }
        }
        // The caller's list is rebuilt in place, and the adapter's sizes are left unchanged.
        // Example: input ids [8, 6, 9] with 9 selected give slots [9, 6, null, 8, 9, null, null],
        // and the result is [9, 6, 8].
        sizeList.clear()

        // Dedupe is by sizeId and keeps the first occurrence in slot order; nulls from unused
        // slots are skipped.
        val tempSet = HashSet<String>()
        for (arraySizeModel in sizeArray!!) {
            if (arraySizeModel != null && !tempSet.contains(arraySizeModel.sizeId)) {
                sizeList.add(arraySizeModel)
                tempSet.add(arraySizeModel.sizeId)
            }
        }
    }

    /**
     * The full rebind is needed so that the previously checked row is drawn unchecked.
     */
    fun selectSize(sizeId: String) {
        lastSelectedSizeId = sizeId
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position)==13){
            (holder as com.Bralenor.activity.customization.viewholder.SizeViewHolder).bind(
                sizes[position],lastSelectedSizeId, sizes)
        } else {
            (holder as SizeOptionViewHolder).bindSize(sizes[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if(viewType==13){
            com.Bralenor.activity.customization.viewholder.SizeViewHolder(
                parent.context, ItemCustomizationSizeBinding.inflate(layoutInflater, parent, false),fromScreen, loadedSizePrice, finalPriceCombo,
                newCrustClickListener)
        } else {
            SizeOptionViewHolder(RecyclerItemCustomizationOptionBinding.inflate(layoutInflater, parent, false))
        }
    }

    /**
     * Only the list reference and productId are replaced, with no notify call, so the caller must
     * refresh the adapter. productId feeds the coupon exclusion check.
     */
    fun updateData(productId: String?,sizeList: ArrayList<SizeModel>){
        sizes = sizeList;this.productId = productId
    }

    inner class SizeOptionViewHolder(private val binding: RecyclerItemCustomizationOptionBinding) :
        RecyclerView.ViewHolder(binding.rootContainer), View.OnClickListener {

        /**
         * The inline option layout is always used here, with the checkbox variant hidden; both tap
         * targets go to onClick.
         */
        init {
            binding.crbCustomiseOuter.visibility = View.VISIBLE
            binding.ccbCustomize.visibility = View.GONE
            binding.crbCustomiseOuter.setOnClickListener(this)
            binding.tvMediumCouponOffInfo.setOnClickListener(this)
        }

        @SuppressLint("SetTextI18n")
        fun bindSize(sizeModel: SizeModel) {
            var sizeDiscountShown = false
            // The highlight needs all of these: testing mode is on, a coupon code is present, the
            // product is not excluded, and the size id is "7".
            if (isNewUiEnabled &&
                !mediumToRegularCoupon?.couponCode.isNullOrEmpty()
            ) {
                val isProductExcluded = excludedPizzaIds?.isNotEmpty() == true &&
                        excludedPizzaIds.contains(productId)

                if (!isProductExcluded && sizeModel.sizeId == "7") {
                    binding.customizeRadioButton.text = ""
                    binding.customisationRadioText.text = "${sizeModel.name} (${sizeModel.description})"

                    binding.llDiscountOuter.visibility = View.VISIBLE
                    // On newer SDKs the hint HTML is parsed with HtmlCompat in legacy mode,
                    // otherwise with the platform Html; a missing hint becomes empty text.
                    binding.mediumCouponOff.text = if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) HtmlCompat.fromHtml(mediumToRegularCoupon?.couponHint ?: "",HtmlCompat.FROM_HTML_MODE_LEGACY)
                    else Html.fromHtml(mediumToRegularCoupon?.couponHint ?: "")

                    binding.rootContainer.setBackgroundResource(R.drawable.medium_bg_gradient)

                    sizeDiscountShown = true
                }

            }

            // View holders are recycled, so this reset clears any gradient or discount block left
            // from a highlighted row.
            if(!sizeDiscountShown){
                binding.customizeRadioButton.text = ""
                binding.customisationRadioText.text = "${sizeModel.name} (${sizeModel.description})"

                binding.llDiscountOuter.visibility = View.GONE

                binding.rootContainer.setBackgroundResource(0)
            }

            // A disabled row is dimmed and cannot be tapped. The radio button itself is never
            // clickable, so every tap reaches the outer container.
            binding.rootContainer.alpha = if (sizeModel.isDisabled) 0.5f else 1f
            binding.crbCustomiseOuter.isClickable = !sizeModel.isDisabled
            binding.customizeRadioButton.isClickable = false

            binding.customizeRadioButton.isChecked = lastSelectedSizeId == sizeModel.sizeId
            if (!sizeModel.isDisabled) {

                //region Setting combo price
                if (fromScreen == "Combo") {
                    ViewUtils.hide(binding.tvCustomizationPrice)
                    ViewUtils.showView(binding.tvCustomizationPriceCombo)
                    ViewUtils.showView(binding.tvCustomizationPriceStrikeCombo)

                    // If finalPriceCombo is above zero, the add-balance format is filled with the
                    // formatted amount plus a trailing space; otherwise the currency prefix is
                    // filled with "0 ".
                    binding.tvCustomizationPriceCombo.text = String.format(
                        if (finalPriceCombo > 0) binding.rootContainer.context.getString(R.string.add_rupees_balance)
                        else binding.rootContainer.context.getString(R.string.rs_symbol_prefix),
                        if (finalPriceCombo > 0) "${finalPriceCombo.formatNumber()} " else "0 "
                    )

                    // The first row bound while slot 0 is empty stores its mrp there, and every
                    // later row shows that stored value as its struck-out price. Because the array
                    // belongs to the caller, the caller sees the write too.
                    if (loadedSizePrice[0].isEmpty()) {
                        loadedSizePrice[0] = sizeModel.mrp
                        binding.tvCustomizationPriceStrikeCombo.text = String.format(
                            binding.rootContainer.context.getString(R.string.rs_symbol_prefix), sizeModel.mrp.formatNumberString()
                        )
                    } else {
                        binding.tvCustomizationPriceStrikeCombo.text = String.format(
                            binding.rootContainer.context.getString(R.string.rs_symbol_prefix), loadedSizePrice[0].formatNumberString()
                        )
                    }
                } else {
                    ViewUtils.hide(binding.tvCustomizationPriceCombo)
                    ViewUtils.hide(binding.tvCustomizationPriceStrikeCombo)
                    binding.tvCustomizationPrice.text = String.format(
                        binding.rootContainer.context.getString(R.string.rs_symbol_prefix), sizeModel.price.formatNumberString()
                    )
                }
                //endregion
            } else {
                // Disabled rows show no price at all.
                binding.tvCustomizationPrice.text = ""
                binding.tvCustomizationPriceCombo.text = ""
                binding.tvCustomizationPriceStrikeCombo.text = ""
            }

        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.crb_customise_outer -> {
                    // -1 means the holder has no adapter position, for example during a layout
                    // pass, so the tap is ignored.
                    if (absoluteAdapterPosition != -1) {
                        // This flag is worked out before lastSelectedSizeId changes below, so it
                        // is true only when moving from size "7" to "6".
                        val isMedToRegularClick = if( lastSelectedSizeId == "7" && sizes[absoluteAdapterPosition].sizeId == "6") true else false
                        sizeClickListener(
                            sizes[absoluteAdapterPosition],
                            absoluteAdapterPosition,
                            isMedToRegularClick,
                            false
                        )

                        // The listener receives the tap first; only then does the selection change
                        // and every row rebind.
                        lastSelectedSizeId = sizes[absoluteAdapterPosition].sizeId
                        notifyDataSetChanged()
                    }
                }
                // The info text reports the currently selected size, or this row's size if none
                // matches, with the info flag set; the selection stays the same.
                R.id.tvMediumCouponOffInfo -> {
                    val selectedSize = sizes.firstOrNull { it.sizeId == lastSelectedSizeId }
                        ?: sizes[absoluteAdapterPosition]

                    sizeClickListener(
                        selectedSize,
                        absoluteAdapterPosition,
                        false,
                        true
                    )
                }
            }

        }
    }

}
