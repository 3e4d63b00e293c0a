/*
 * Binds the payment-offers module of the home feed. The holder owns one PaymentsOfferAdapter for
 * its nested RecyclerView, and the first bind adds spacing and attaches that adapter. Every bind
 * then refreshes the module header and passes the offers list to that adapter, along with a
 * one-based section label computed by NextGenHomeAdapter.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.modules.PaymentsOfferAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.PaymentOfferRecyclerviewBinding
import com.Bralenor.models.next_gen_home.PaymentOffersData
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class PaymentOffersViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: PaymentOfferRecyclerviewBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val offersAdapter = PaymentsOfferAdapter()
    fun bind(offersData: PaymentOffersData, holderPosition: Int) {
        with(binding) {
            val itemDecorationCount = paymentOfferRecyclerview.itemDecorationCount

            // Holders are rebound many times, so a decoration count of zero marks the first bind;
            // without this check a new spacing decoration would stack on every bind. The
            // decoration keeps the moduleProps from that first bind.
            if(itemDecorationCount == 0) {
                paymentOfferRecyclerview.addItemDecoration(
                    SpaceItemDecoration(
                        binding.root.context.resources.getDimensionPixelSize(R.dimen.margin12),
                        true, offersData.moduleProps
                    )
                )
                paymentOfferRecyclerview.adapter = offersAdapter
            }
            UtilKt.bindModuleHeader(offersData.moduleProps, moduleHeader, clickListener)

            val moduleTitleView = moduleHeader.root
            UtilKt.applyHeaderMargins(offersData.moduleProps, root, moduleTitleView, false, false)

            val offersList = offersData.paymentOffers
            // The header is hidden when the offers list is null or empty.
            if (!offersList.isNullOrEmpty()) {
                ViewUtils.showView(moduleTitleView)
            } else {
                ViewUtils.hide(moduleTitleView)
            }

            // The cast requires the holder to be bound through a NextGenHomeAdapter. If
            // adjustForHiddenModules returns 2, the label passed on is "3".
            val adapter = bindingAdapter as NextGenHomeAdapter
            val sectionNumber = adapter.adjustForHiddenModules(bindingAdapterPosition) + 1

            offersAdapter.setPaymentOffers(offersData.paymentOffers, offersData.moduleProps, holderPosition, "$sectionNumber")
        }
    }
}
