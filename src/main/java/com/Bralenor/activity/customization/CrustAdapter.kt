/*
 * Lists crust options in a RecyclerView, using either the new catalog row layout or the classic
 * option row for every position, depending on the screen flag and a feature flag. setCrustList
 * stores the list and, only while baseCrustPrice is still 0.0, sets it to the lowest price among
 * enabled crusts. Rows on the "Combo" screen show the extra cost over that base, and other screens
 * show the full price. The selection lives in selectedCrust. updateSelectedCrust or a row click
 * changes it, and both redraw every row.
 */
package com.Bralenor.activity.customization

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.ab.ExtraCheeseFlags
import com.Bralenor.activity.customization.viewholder.CrustViewHolder as NewCrustViewHolder
import com.Bralenor.activity.fragment.next_gen_home.utils.NewItemClick
import com.Bralenor.databinding.ItemCustomisationCrustBinding
import com.Bralenor.databinding.RecyclerItemCustomizationOptionBinding
import com.Bralenor.models.CrustModel
import com.Bralenor.nextGenCart.util.formatNumberString
import com.Bralenor.utils.UtilKt.formatPrice
import com.bralenor.srilanka.R

class CrustAdapter(
    val crustClickListener: (CrustModel, Int, Double) -> Unit,
    private var selectedCrust: CrustModel?,
	private val fromScreen: String,
	private val isFromNewCatalogScreen: Boolean,
	private val newCrustClickListener: (NewItemClick) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Called at most once while priceAdjusted is false, with the preselected crust's extra cost.
	 * Set it before the first bind or that value is lost.
	 */
	private var priceUpdateCallback: ((Double) -> Unit)? = null
    private var crustList: ArrayList<CrustModel> = arrayListOf()
    /**
     * Stays 0.0 if no enabled crust has a price. In that case the next setCrustList tries again.
     * Once it is non-zero, later lists keep the old base.
     */
    var baseCrustPrice: Double = 0.0
        private set
    /**
     * Public, so a caller can reset it to false and let the price callback fire again.
     */
    var priceAdjusted: Boolean = false

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show up on the next
     * bind.
     */
    fun getCrustList(): ArrayList<CrustModel> {
        return crustList
    }

    fun setPriceUpdateCallback(updateCrustPriceCallBack: ((Double) -> Unit)?) {
        priceUpdateCallback = updateCrustPriceCallBack
    }

	override fun getItemCount(): Int {
		return crustList.size
	}

	// 11: new catalog crust layout, 10: classic customisation option layout
	override fun getItemViewType(position: Int): Int {
		// Depends only on the flags, never on position, so all rows share one type.
		return if (isFromNewCatalogScreen && ExtraCheeseFlags.instance.isShowCrustNew()) {
			11
		} else {
			10
		}
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the view.
	 */
	fun setCrustList(crustList: ArrayList<CrustModel>) {
		this.crustList = crustList
		if(baseCrustPrice == 0.0){
            // The first enabled item seeds the minimum. For prices 199 (disabled),
            // 99 and 149 the base is 99.
            baseCrustPrice = crustList.firstOrNull { !it.isDisabled }?.price?.toDouble() ?: 0.0
			crustList.filterNot { it.isDisabled }.forEach {
				// A null price counts as 0, which pulls the base down to 0.
				baseCrustPrice = minOf(baseCrustPrice, it.price?.toDouble() ?: 0.0)
			}
		}
	}

	fun updateSelectedCrust(selectedCrustModel: CrustModel?) {
		this.selectedCrust = selectedCrustModel
        // Redraws every row so both the old and the new selected rows update their check state.
        notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (getItemViewType(position) == 11) {
			val holderCrust = (holder as NewCrustViewHolder)
			val crust = crustList[position]
			holderCrust.bind(crust, selectedCrust,baseCrustPrice)
		} else {
			val holderCrust = (holder as CrustViewHolder)
			val crust = crustList[position]
			holderCrust.bindCrust(crust)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		return if (viewType == 11) { NewCrustViewHolder(
			parent.context,
			isFromNewCatalogScreen && ExtraCheeseFlags.instance.isShowPriceIncrement(),
			ItemCustomisationCrustBinding.inflate(layoutInflater, parent, false),
			newCrustClickListener
		)
		} else {
            val binding = RecyclerItemCustomizationOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CrustViewHolder(binding)
        }
	}

	inner class CrustViewHolder(private val binding: RecyclerItemCustomizationOptionBinding) :
		RecyclerView.ViewHolder(binding.rootContainer), View.OnClickListener {
		/**
		 * Both views get this listener, but onClick only acts on the outer radio container.
		 */
		init {
			binding.crbCustomiseOuter.isVisible = true
			binding.ccbCustomize.isGone = true
			binding.crbCustomiseOuter.setOnClickListener(this)
			binding.ccbCustomize.setOnClickListener(this)
		}

        @SuppressLint("SetTextI18n")
        fun bindCrust(crust: CrustModel){
            // Holders are recycled, so every field is reset on each bind.
            binding.customizeRadioButton.text = ""
            binding.customizeRadioButton.isClickable = false
            binding.customisationRadioText.text = crust.name
            binding.llDiscountOuter.isGone = true
            binding.rootContainer.setBackgroundResource(0)
            if (crust.isDisabled) {
                binding.rootContainer.alpha = 0.5f
                binding.crbCustomiseOuter.isClickable = false
                binding.customizationPrice.text = ""
                binding.customizeRadioButton.isChecked = false
            } else {
                binding.rootContainer.alpha = 1.0f
                binding.crbCustomiseOuter.isClickable = true
                if(fromScreen == "Combo"){
					// With a base of 99, a 149 crust gives 50 and uses the add format. A 99 crust
					// gives 0 and shows "0" with the plain prefix.
					val priceDiff = (crust.price?.toDouble() ?: 0.0) - baseCrustPrice
                    val priceFormat = binding.rootContainer.context.getString(if (priceDiff > 0.0) R.string.add_rupees_balance else R.string.rs_symbol_prefix)
					binding.customizationPrice.text = String.format(priceFormat, if (priceDiff > 0.0) priceDiff.formatPrice()?.formatNumberString() else "0")
                    // Reports the preselected crust's extra cost once, the first time its row is
                    // bound.
                    if (!priceAdjusted && crust.crustId != null && selectedCrust?.crustId == crust.crustId) {
                        priceAdjusted = true
                        priceUpdateCallback?.invoke((crust.price?.toDouble() ?: 0.0) - baseCrustPrice)
                    }
                }else{
					val priceFormat = binding.rootContainer.context.getString(R.string.rs_symbol_prefix)
					binding.customizationPrice.text = String.format(priceFormat, (crust.price ?: "0").formatNumberString())
				}
                // A null crustId never counts as selected, even when selectedCrust is null too.
                binding.customizeRadioButton.isChecked = crust.crustId != null && crust.crustId == selectedCrust?.crustId
            }
        }

		override fun onClick(view: View?) {
			// Ignores clicks when the holder has no adapter position (-1).
			if(view?.id == R.id.crb_customise_outer && absoluteAdapterPosition != -1) {
				// The listener runs before selectedCrust changes, so it can still read the
				// previous selection.
				crustClickListener(crustList[absoluteAdapterPosition], absoluteAdapterPosition, baseCrustPrice)
				selectedCrust = crustList[absoluteAdapterPosition]
				notifyDataSetChanged()
            }
		}
	}
}
