/*
 * Shows a flat list of payment providers as selectable rows and sends taps back through the
 * onClick callback. Each bind rebuilds a row from its PaymentProviderModel: the title with any
 * search match in bold, an optional icon, a pay button with the place-order price, the radio
 * state, an offer badge and a description line. The selection is not held here. It is read from
 * the shared NexGenPaymentViewModel.selectedPaymentProvider, so rows must be rebound after it
 * changes, which notifyAllData and its delayed variant do. A row tap becomes a
 * PaymentProviderClick and a pay-button tap becomes a PlaceOrderClick.
 */
package com.Bralenor.paymentnexgen.adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OtherPaymentOptionNestedRowBinding
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.util.NexGenNetBankingClickAction
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getOfferTitle
import com.Bralenor.paymentnexgen.util.getProviderDisplayMessage
import com.Bralenor.paymentnexgen.util.hasOffer
import com.Bralenor.paymentnexgen.util.isPaymentOptionSelected
import com.Bralenor.paymentnexgen.util.isPaymentProviderDisabled
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.setRadioImage
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R
import java.util.Locale

/**
 * moduleName and modulePosition are never displayed. They are only copied into every click action
 * so the receiver can tell which outer module the row came from. Their defaults are an empty name
 * and -1.
 */
class NexGenNetBankingAdapter(
    val context: Context,
    val moduleName: String = "",
    val modulePosition: Int = -1,
    val nexGenPaymentParam: NexGenPaymentParam,
    val providerList: ArrayList<PaymentProviderModel>,
    var searchQuery: String? = null,
    val showBankIcon: Boolean = true,
    private var onClick: (NexGenNetBankingClickAction) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return providerList.size
    }

    /**
     * Rebinds every row in place, which assumes the count and positions have not changed. With an
     * empty list the range is zero, so nothing is rebound.
     */
    fun notifyAllData() {
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = OtherPaymentOptionNestedRowBinding.inflate(inflater, parent, false)
        return PaymentProviderVH(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentProviderVH).bind(position)
    }

    /**
     * When enable is false, the row and its pay button stop taking clicks and the row's views drop
     * to 40% opacity. When it is true, clicks and full opacity are restored. bind calls this on
     * both paths, so a recycled row never keeps another provider's state.
     */
    fun enableDisableView(
        enable: Boolean,
        binding: OtherPaymentOptionNestedRowBinding
    ) {
        binding.parent.isEnabled = enable
        binding.placeOrderBtn.isEnabled = enable
        val alpha: Float
        if (enable) {
            alpha = 1f
        } else {
            alpha = 0.4f
        }
        Util.setViewsAlpha(
            alpha,
            binding.icImage, binding.titleText, binding.indicator, binding.linkBtn, binding.walletText,
            binding.walletAdditional, binding.offerWidget, binding.tvDesc
        )
    }

    /**
     * The rebind runs on the main thread 150 ms later, after the click handler that asked for it
     * has returned.
     */
    fun refreshModulesWithDelayForClick() {
        Handler(Looper.getMainLooper()).postDelayed({ notifyAllData() }, 150)
    }

    inner class PaymentProviderVH(val binding: OtherPaymentOptionNestedRowBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Both the whole row and the pay button go to onClick below, which tells them apart by
         * view id.
         */
        init {
            Util.setClickListeners(this, binding.parent, binding.placeOrderBtn)
        }

        fun bind(position: Int) {
            val model = providerList[position]

            // Visibility is reset first because a recycled holder may still show views for the
            // provider it held before.
            ViewUtils.hide(binding.viewAll)
            ViewUtils.hide(binding.walletText)
            ViewUtils.hide(binding.walletAdditional)
            ViewUtils.hide(binding.linkBtn)
            ViewUtils.showView(binding.indicator)

            // With a non-blank query, the first case-insensitive match in the provider name is
            // made bold. For example, name "My Bank" and query "bank" give index 3 from the
            // lowercase indexOf, so the span covers 3 to 7. With no match, the plain name is
            // shown.
            if (searchQuery.isNotBlankString()) {
                val providerNameText: Spannable = SpannableStringBuilder(model.providerName)
                val index = model.providerName!!.lowercase(Locale.ROOT)
                    .indexOf(searchQuery!!.lowercase(Locale.ROOT), 0, false)
                if (index >= 0) {
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    providerNameText.setSpan(
                        boldSpan,
                        index,
                        index + searchQuery!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.titleText.text = providerNameText
                } else if (model.providerName.isNotBlankString()) {
                    binding.titleText.text = model.providerName
                } else {
                    binding.titleText.text = ""
                }
            } else if (model.providerName.isNotBlankString()) {
                val providerNameText: Spannable = SpannableStringBuilder(model.providerName)
                binding.titleText.text = providerNameText
            } else {
                binding.titleText.text = ""
            }

            // The icon shows only when the URL is non-blank and showBankIcon is true. Otherwise
            // the view is hidden, so an earlier image cannot linger on a recycled row.
            if (model.providerImgUrl.isNotBlankString() && showBankIcon) {
                Glide.with(context)
                    .load(Util.resolveCdnUrl(model.providerImgUrl, context))
                    .into(binding.icImage)
                ViewUtils.showView(binding.icImage)
            } else {
                ViewUtils.hide(binding.icImage)
            }

            val amountText = Util.withRupeeSymbol(nexGenPaymentParam.getPlaceOrderPrice(model))
            binding.placeOrderBtn.text = context.getString(R.string.pay_amount, amountText)

            // Only the row matching the shared selected provider shows a checked radio and its pay
            // button. Every other row hides the button.
            if (model.isPaymentOptionSelected(NexGenPaymentViewModel.selectedPaymentProvider)) {
                binding.indicator.setRadioImage(true)
                ViewUtils.showView(binding.placeOrderBtn)
            } else {
                binding.indicator.setRadioImage(false)
                ViewUtils.hide(binding.placeOrderBtn)
            }
            if (model.hasOffer()) {
                ViewUtils.showView(binding.offerWidget)
                binding.offerWidget.setPaymentOffer(model.getOfferTitle())
            } else {
                ViewUtils.hide(binding.offerWidget)
            }

            // For a disabled provider, the message is tinted red_color_dark, and for an enabled
            // one it is slate_gray. In both cases a blank message hides tvDesc.
            if (model.isPaymentProviderDisabled()) {
                enableDisableView(false, binding)
                if (model.getProviderDisplayMessage().isNotBlankString()) {
                    ViewUtils.showView(binding.tvDesc)
                    binding.tvDesc.setText(
                        NexGenPaymentUtil.getPaymentOptionMessage(
                            context, model.getProviderDisplayMessage()!!, R.color.red_color_dark
                        )
                    )
                } else {
                    ViewUtils.hide(binding.tvDesc)
                }
            } else {
                enableDisableView(true, binding)

                if (model.getProviderDisplayMessage().isNotBlankString()) {
                    ViewUtils.showView(binding.tvDesc)
                    binding.tvDesc.setText(
                        NexGenPaymentUtil.getPaymentOptionMessage(
                            context, model.getProviderDisplayMessage()!!, R.color.slate_gray
                        )
                    )
                } else {
                    ViewUtils.hide(binding.tvDesc)
                }
            }

        }

        override fun onClick(view: View) {
            // absoluteAdapterPosition is -1 (RecyclerView.NO_POSITION) while the holder is not
            // bound to a valid item. Taps in that state are dropped rather than indexing the list
            // with -1.
            if (absoluteAdapterPosition > -1) {
                val model = providerList[absoluteAdapterPosition]
                when (view.id) {
                    // Both actions carry the same fields, so only the action type separates a row
                    // tap from a pay-button tap.
                    R.id.parent -> {
                        onClick.invoke(
                            NexGenNetBankingClickAction.PaymentProviderClick(
                                model,
                                nexGenPaymentParam,
                                moduleName,
                                modulePosition,
                                absoluteAdapterPosition
                            )
                        )
                    }

                    R.id.place_order_btn -> {
                        onClick.invoke(
                            NexGenNetBankingClickAction.PlaceOrderClick(
                                model,
                                nexGenPaymentParam,
                                moduleName,
                                modulePosition,
                                absoluteAdapterPosition
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        val TAG: String = NexGenNetBankingAdapter::class.java.simpleName
    }
}
