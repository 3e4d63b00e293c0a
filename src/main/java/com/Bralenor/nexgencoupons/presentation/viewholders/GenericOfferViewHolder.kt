/*
 * Binds one offer module in the outer coupon list: a header label, an optional header icon and a
 * nested vertical list of that module's offers. bind reads the module at the given position and
 * hands the whole GenericOfferModuleData, together with this holder's adapter position, click
 * callback and cross-sell settings, to a new GenericOfferAdapter on the inner RecyclerView.
 */
package com.Bralenor.nexgencoupons.presentation.viewholders

import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.setTextOrHide
import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.databinding.NextGenOffersRvListItemBinding
import com.Bralenor.nexgencoupons.data.models.CrossSellParams
import com.Bralenor.nexgencoupons.data.models.GenericOfferModuleData
import com.Bralenor.nexgencoupons.data.models.NextGenOfferModuleData
import com.Bralenor.nexgencoupons.presentation.adapters.GenericOfferAdapter
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.utils.ViewUtils
import com.bumptech.glide.Glide

import kotlin.text.dropLast

class GenericOfferViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val nextGenOfferData: ArrayList<NextGenOfferModuleData>,
    private var onClick: (NextGenCouponsClickAction) -> Unit,
    val binding: NextGenOffersRvListItemBinding,
    private val fromCart: Boolean,
    private val crossSellParams: CrossSellParams,
    private val moduleProps: ModuleProps?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listPosition: Int) {
        // Rows whose data is another module type are left untouched.
        if (nextGenOfferData[listPosition].data is GenericOfferModuleData) {
            (nextGenOfferData[listPosition].data as GenericOfferModuleData).let { offerData ->
                if (offerData.displayLabelVisible) {
                    // When the module holds exactly one offer, the label is passed through dropLast(1).
                    // Otherwise it is used as given.
                    binding.tvHeader.setTextOrHide(if (offerData.list.size == 1) offerData.displayLabel.dropLast(1) else offerData.displayLabel)
                } else {
                    ViewUtils.instance.hide(binding.tvHeader)
                }
                // The icon is hidden before any load, so a recycled holder never keeps the
                // previous module's icon when the new URL is null or empty.
                ViewUtils.instance.hide(binding.iconHeader)
                if (offerData.displayImageUrl?.isNotEmpty() == true) {
                    Glide.with(context).load(offerData.displayImageUrl).into(binding.iconHeader)
                    ViewUtils.instance.showView(binding.iconHeader)
                }
                // Inner lists share CouponUtils.recycledViewPool, which lets offer rows from one
                // module's list be reused by another's.
                binding.rvOffersInner.setRecycledViewPool(
                    (CouponUtils.recycledViewPool)
                )
                binding.rvOffersInner.layoutManager = LinearLayoutManager(context)
                // A new layout manager and adapter are built on every bind, so the inner list
                // always shows the current module.
                binding.rvOffersInner.adapter = GenericOfferAdapter(
                    context, binding.rvOffersInner, offerData, onClick, fromCart,
                    absoluteAdapterPosition, crossSellParams, moduleProps
                )
            }
        }
    }
}
