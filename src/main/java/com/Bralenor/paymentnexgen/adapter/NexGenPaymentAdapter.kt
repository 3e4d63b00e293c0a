/*
 * Drives the top-level payment list, with one row per entry in nexGenPaymentData.modulesList. It
 * picks a holder by each module's viewType and lets modules flagged isSticky act as headers
 * through StickyHeaderAdapter. Every holder gets the same context, parameters, data object and
 * click callback, so taps from nested lists reach the caller through onClick. The refresh methods
 * rebind all modules in place, one of them after a 150 ms delay. setCvvErrorForSelectedCardView
 * reaches from this list into a nested card adapter to show a CVV error on the card chosen in
 * NexGenPaymentViewModel.selectedPaymentProvider.
 */
package com.Bralenor.paymentnexgen.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OtherPaymentOptionWidgetBinding
import com.Bralenor.databinding.PaymentBinOfferWidgetRowBinding
import com.Bralenor.paymentnexgen.adapter.viewholder.PaymentBinOfferWidgetVH
import com.Bralenor.paymentnexgen.adapter.viewholder.PaymentProviderTypeWidgetVH
import com.Bralenor.paymentnexgen.data.NexGenPaymentData
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.PaymentModule
import com.Bralenor.paymentnexgen.data.PaymentProviderWidgetData
import com.Bralenor.paymentnexgen.util.NexGenPaymentClickAction
import com.Bralenor.paymentnexgen.util.getCardId
import com.Bralenor.paymentnexgen.util.hasCardDetails
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.stickyheader.StickyHeaderAdapter

/**
 * rvList is the list used to find module holders in setCvvErrorForSelectedCardView.
 */
class NexGenPaymentAdapter(
    val context: Context,
    private val rvList: RecyclerView,
    val nexGenPaymentParam: NexGenPaymentParam,
    private var nexGenPaymentData: NexGenPaymentData,
    private var onClick: (NexGenPaymentClickAction) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderAdapter,
    StickyHeaderAdapter.StickyHeaderCallback {

    override fun getItemCount(): Int {
        return nexGenPaymentData.modulesList.size
    }

    override fun getItemViewType(position: Int): Int {
        return (nexGenPaymentData.modulesList[position] as PaymentModule).viewType
    }

    override fun isStickyHeader(position: Int): Boolean {
        return (nexGenPaymentData.modulesList[position] as PaymentModule).isSticky
    }

    /**
     * Type 2 builds a bin-offer holder, and type 1 or any other type builds a provider-type widget
     * holder. onBindViewHolder calls bind only for types 1 and 2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            1 -> {
                val binding = OtherPaymentOptionWidgetBinding.inflate(inflater, parent, false)
                return PaymentProviderTypeWidgetVH(
                    context,
                    nexGenPaymentParam,
                    nexGenPaymentData,
                    binding,
                    onClick
                )
            }

            2 -> {
                val binding = PaymentBinOfferWidgetRowBinding.inflate(inflater, parent, false)
                return PaymentBinOfferWidgetVH(
                    context,
                    nexGenPaymentParam,
                    nexGenPaymentData,
                    binding,
                    onClick
                )
            }

            else -> {
                val binding = OtherPaymentOptionWidgetBinding.inflate(inflater, parent, false)
                return PaymentProviderTypeWidgetVH(
                    context,
                    nexGenPaymentParam,
                    nexGenPaymentData,
                    binding,
                    onClick
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            1 -> {
                (holder as PaymentProviderTypeWidgetVH).bind(position)
            }

            2 -> {
                (holder as PaymentBinOfferWidgetVH).bind(position)
            }
        }
    }

    /**
     * The pinned header is raised to elevation 15 so it sits above the rows scrolling under it.
     * teardownStickyHeaderView sets the elevation back to 0.
     */
    override fun setupStickyHeaderView(stickyHeader: View) {
        ViewCompat.setElevation(stickyHeader, 15f)
    }

    override fun teardownStickyHeaderView(stickyHeader: View) {
        ViewCompat.setElevation(stickyHeader, 0f)
    }

    /**
     * Passing modulesList as a payload marks this as a partial change. Because only the
     * two-argument onBindViewHolder is overridden, RecyclerView's default forwards it to a full
     * bind of each module.
     */
    fun refreshModules() {
        notifyItemRangeChanged(
            0,
            itemCount,
            nexGenPaymentData.modulesList,
        )
    }

    /**
     * Runs refreshModules on the main thread 150 ms later, after the click that asked for it has
     * finished.
     */
    fun refreshModulesWithDelayForClick() {
        Handler(Looper.getMainLooper()).postDelayed({ refreshModules() }, 150)
    }

    /**
     * Any exception, such as a failed cast or a null card, is caught and logged under this
     * method's name. A failure only leaves the error unshown.
     */
    fun setCvvErrorForSelectedCardView(message: String) {
        try {
            val cardId = NexGenPaymentViewModel.selectedPaymentProvider.getCardId()

            // The search stops at the first module that is either a type 1 widget with the card
            // alias (compared ignoring case) or any type 2 widget. For example, in [type 1 with
            // another alias, type 2] the index is 1.
            if (nexGenPaymentData.modulesList.isNotEmpty()) {
                // Find the module holding saved cards, then the view holder of the selected card inside it
                val savedCardModuleIndex =
                    nexGenPaymentData.modulesList.indexOfFirst { module ->
                        (module.viewType == 1 && module.module is PaymentProviderWidgetData && (module.module as PaymentProviderWidgetData).alias.equals(
                            "MODULE_CARD_PAYMENT_OPTION", true
                        )) || module.viewType == 2
                    }

                // findViewHolderForAdapterPosition returns null when that module is not laid out,
                // so an off-screen card module gets no error.
                val paymentProviderTypeWidgetVH =
                    rvList.findViewHolderForAdapterPosition(savedCardModuleIndex)

                if (paymentProviderTypeWidgetVH is PaymentProviderTypeWidgetVH) {
                    if (paymentProviderTypeWidgetVH.binding.rvList.adapter != null
                        && paymentProviderTypeWidgetVH.binding.rvList.adapter is PaymentProviderWidgetAdapter
                    ) {
                        val paymentProviderWidgetAdapter =
                            paymentProviderTypeWidgetVH.binding.rvList.adapter as PaymentProviderWidgetAdapter

                        // Only entries with card details are compared, by cardId ignoring case.
                        // The nested adapter's own RecyclerView is then asked for that row's
                        // holder.
                        val savedCardIndex = paymentProviderWidgetAdapter.widgetData.paymentProviderList.indexOfFirst { model ->
                            model.hasCardDetails() && model.card!!.cardId.equals(cardId, ignoreCase = true)
                        }

                        val savedCardsVH =
                            paymentProviderWidgetAdapter.rvList.findViewHolderForAdapterPosition(
                                savedCardIndex
                            )

                        if (savedCardsVH != null && savedCardsVH is PaymentProviderWidgetAdapter.SavedCardsVH) {
                            savedCardsVH.showCvvError(message)
                        }
                    }
                } else if (paymentProviderTypeWidgetVH is PaymentBinOfferWidgetVH) {
                    if (paymentProviderTypeWidgetVH.binding.rvCardsList.adapter != null
                        && paymentProviderTypeWidgetVH.binding.rvCardsList.adapter is SavedCardBinOfferAdapter
                    ) {
                        val savedCardBinOfferAdapter =
                            paymentProviderTypeWidgetVH.binding.rvCardsList.adapter as SavedCardBinOfferAdapter

                        // The bin-offer widget keeps its cards in savedCards. A null or empty list
                        // skips the search.
                        if (savedCardBinOfferAdapter.widgetData.savedCards != null
                            && savedCardBinOfferAdapter.widgetData.savedCards.isNotEmpty()
                        ) {

                            val savedCardIndex = savedCardBinOfferAdapter.widgetData.savedCards.indexOfFirst { card ->
                                card.cardId.equals(cardId, ignoreCase = true)
                            }

                            val savedCardsVH =
                                savedCardBinOfferAdapter.rvList.findViewHolderForAdapterPosition(
                                    savedCardIndex
                                )

                            if (savedCardsVH != null && savedCardsVH is SavedCardBinOfferAdapter.SavedCardsVH) {
                                savedCardsVH.showCvvError(message)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(
                "setCvvErrorForSelectedCardView",
                e.message
            )
        }
    }
}
