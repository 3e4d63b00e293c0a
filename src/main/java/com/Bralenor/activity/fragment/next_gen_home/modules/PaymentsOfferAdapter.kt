/*
 * Shows the payment offers of one home module. setPaymentOffers replaces the list, the module
 * props and the section position together, then rebinds every row. Each row's card, details and
 * apply taps all open the same bottom sheet.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.PaymentOfferUiBinding
import com.Bralenor.models.next_gen_home.DataItem
import com.Bralenor.models.next_gen_home.ModuleProps

/**
 * The payment offers of one home module: title and description. A tap opens the offer's
 * PaymentOfferBottomSheet, which shows its terms and applies it.
 */
class PaymentsOfferAdapter : RecyclerView.Adapter<PaymentsOfferAdapter.PaymentOfferViewHolder>() {

    private var offers: List<DataItem> = emptyList()
    private var moduleProps: ModuleProps? = null
    /**
     * "-1" stays until setPaymentOffers supplies a section position.
     */
    private var sectionPosition = "-1"

    @SuppressLint("NotifyDataSetChanged")
    fun setPaymentOffers(paymentOffers: List<DataItem>?, props: ModuleProps?, position: Int, sectionPosition: String) {
        // A null list shows zero rows.
        offers = paymentOffers ?: emptyList()
        moduleProps = props
        this.sectionPosition = sectionPosition
        notifyDataSetChanged()
    }

    override fun getItemCount() = offers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PaymentOfferViewHolder(PaymentOfferUiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PaymentOfferViewHolder, position: Int) = holder.bind(offers[position])

    inner class PaymentOfferViewHolder(private val binding: PaymentOfferUiBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(offer: DataItem) {
            binding.offerTitle.text = offer.title
            binding.offerDescription.text = offer.sub_title
            binding.root.setOnClickListener { openOffer(offer) }
            binding.offerMoreDetails.setOnClickListener { openOffer(offer) }
            binding.offerApply.setOnClickListener { openOffer(offer) }
        }

        private fun openOffer(offer: DataItem) {
            // When the row's context is not a FragmentActivity, there is no fragment manager and
            // the tap does nothing.
            val activity = binding.root.context as? FragmentActivity ?: return
            // Passes the offer, "home", the module title or "", the section position and the
            // one-based row, so row 0 passes "1".
            PaymentOfferBottomSheet().newInstance(
                offer, "home", moduleProps?.title ?: "", sectionPosition, (bindingAdapterPosition + 1).toString()
            ).show(activity.supportFragmentManager, PaymentOfferBottomSheet::class.java.simpleName)
        }
    }
}
