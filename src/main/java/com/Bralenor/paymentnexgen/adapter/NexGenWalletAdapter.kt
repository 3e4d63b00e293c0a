/*
 * Renders one selectable row per payment provider in a RecyclerView and turns taps on a row or its
 * pay button into NexGenWalletClickAction values passed to the onClick callback. On each bind the
 * row is built from the provider at that position. Rows for isAmazonWalletPaymentIdMode or
 * isPaytmWalletPaymentIdMode providers also show a linked or unlinked state and compare the stored
 * wallet balance with the place-order price. The selected radio, login state and balances are read
 * from NexGenPaymentViewModel.selectedPaymentProvider and LocalStorageAccessor only at bind time.
 * Changes to them appear only after a rebind, which notifyAllData or
 * refreshModulesWithDelayForClick starts.
 */
package com.Bralenor.paymentnexgen.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OtherPaymentOptionNestedRowBinding
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.util.formatPriceString
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.paymentmanager.isEVoucherPaymentModeSelected
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.NexGenWalletClickAction
import com.Bralenor.paymentnexgen.util.getOfferTitle
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getProviderDisplayMessage
import com.Bralenor.paymentnexgen.util.hasOffer
import com.Bralenor.paymentnexgen.util.isAmazonWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.isPaymentMethodEnabled
import com.Bralenor.paymentnexgen.util.isPaymentOptionSelected
import com.Bralenor.paymentnexgen.util.isPaymentProviderDisabled
import com.Bralenor.paymentnexgen.util.isPaytmWalletPaymentIdMode
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.setRadioImage
import com.Bralenor.utils.extension.setUpArrowImage
import com.Bralenor.utils.extension.toDoubleOrZero
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R

/**
 * Holds providerList by reference, and both bind and onClick index it by position. A caller that
 * changes the list must notify the adapter before rows match it. nexGenPaymentParam is used for
 * every row's price and is forwarded unchanged in every click action.
 */
class NexGenWalletAdapter(
    val context: Context,
    val nexGenPaymentParam: NexGenPaymentParam,
    val providerList: ArrayList<PaymentProviderModel>,
    private var onClick: (NexGenWalletClickAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG: String = NexGenWalletAdapter::class.java.simpleName
    }

    /**
     * Bounds the positions used by bind and onClick, and is the range that notifyAllData rebinds.
     */
    override fun getItemCount(): Int {
        return providerList.size
    }

    /**
     * The cast holds because onCreateViewHolder ignores viewType and only ever returns
     * PaymentProviderVH.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentProviderVH).bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself when it lays
        // it out.
        val binding = OtherPaymentOptionNestedRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PaymentProviderVH(binding)
    }

    /**
     * The class is inner so it can read the adapter's providerList, context, nexGenPaymentParam
     * and onClick. One listener instance serves both clickable views, and onClick tells them apart
     * by view id.
     */
    inner class PaymentProviderVH(
        val binding: OtherPaymentOptionNestedRowBinding,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // Only binding.parent and binding.placeOrderBtn are passed here, so onClick's when
            // only needs branches for R.id.parent and R.id.place_order_btn.
            Util.setClickListeners(this, binding.parent, binding.placeOrderBtn)
        }

        /**
         * Holders are recycled, so each branch sets both the shown and the hidden state of every
         * view it manages. No state from a previous row should carry over.
         */
        fun bind(position: Int) {
            val paymentProviderModel = providerList[position]
            // viewAll is never shown in these rows.
            hide(binding.viewAll)
            binding.titleText.text = paymentProviderModel.providerName

            // This is the default button text. A selected wallet row whose balance is short
            // overwrites it below with the proceed_to_add text.
            binding.placeOrderBtn.text = context.getString(
                R.string.pay_amount,
                Util.withRupeeSymbol(nexGenPaymentParam.getPlaceOrderPrice(paymentProviderModel))
            )

            // A blank image URL hides the icon, so a recycled row does not keep the previous
            // provider's image.
            if (isNotBlankString(paymentProviderModel.providerImgUrl)) {
                Glide.with(context)
                    .load(Util.resolveCdnUrl(paymentProviderModel.providerImgUrl, context))
                    .into(binding.icImage)
                showView(binding.icImage)
            } else {
                hide(binding.icImage)
            }

            when {
                // The first matching case wins. Providers in neither wallet mode fall through to
                // the generic branch, which has no balance or link handling.
                paymentProviderModel.isAmazonWalletPaymentIdMode() -> {
                    // When the wallet is linked, the row shows the radio indicator and the balance
                    // text. When it is not linked, only the link button is shown.
                    if (LocalStorageAccessor.isAmazonPayLoggedIn()) {
                        hide(binding.linkBtn)
                        showView(binding.indicator)
                        val walletBalance = LocalStorageAccessor.getAmazonPayBalance()
                        val walletBalanceFormatted = walletBalance.formatPriceString()
                        val placeOrderPrice = toDoubleOrZero(
                            nexGenPaymentParam.getPlaceOrderPrice(paymentProviderModel)
                        )
                        // A selected row can show the pay button. An unselected row shows the
                        // shortfall in walletAdditional instead.
                        if (paymentProviderModel.isPaymentOptionSelected(NexGenPaymentViewModel.selectedPaymentProvider)
                        ) {
                            binding.indicator.setRadioImage(true)
                            // The pay button appears only when the provider's method is enabled.
                            // Otherwise it is gone even for the selected row.
                            setVisibleOrGone(
                                binding.placeOrderBtn, paymentProviderModel.isPaymentMethodEnabled()
                            )
                            showView(binding.walletText)
                            // For the selected row the add-balance hint moves into the pay button
                            // text, so walletAdditional stays hidden whatever the balance.
                            hide(binding.walletAdditional)

                            // Equality counts as enough. With balance 200 and price 200 the row
                            // shows the normal balance label and keeps the pay_amount text.
                            if (walletBalanceFormatted.toDouble() >= placeOrderPrice) {
                                binding.walletText.text = NexGenPaymentUtil
                                    .getBalanceLabel(
                                        context,
                                        walletBalanceFormatted
                                    )
                            } else {
                                binding.walletText.text = NexGenPaymentUtil
                                    .getLowBalanceLabel(
                                        context,
                                        walletBalanceFormatted
                                    )
                                // Example: price 250.0 and balance 100.0 give remainingAmount
                                // 150.0. Its string goes through formatPriceString and is shown as
                                // proceed_to_add with the rupee symbol.
                                val remainingAmount =
                                    placeOrderPrice - walletBalanceFormatted.toDouble()
                                val remainingAmountFormatted =
                                    remainingAmount.toString().formatPriceString()
                                binding.placeOrderBtn.text = context.getString(
                                    R.string.proceed_to_add,
                                    Util.withRupeeSymbol(remainingAmountFormatted)
                                )
                            }
                        } else {
                            // When the row is unselected, the pay button is always hidden,
                            // whatever the balance.
                            binding.indicator.setRadioImage(false)
                            hide(binding.placeOrderBtn)
                            showView(binding.walletText)
                            if (walletBalanceFormatted.toDouble() >= placeOrderPrice) {
                                binding.walletText.text = NexGenPaymentUtil
                                    .getBalanceLabel(
                                        context,
                                        walletBalanceFormatted
                                    )
                                hide(binding.walletAdditional)
                            } else {
                                binding.walletText.text = NexGenPaymentUtil
                                    .getLowBalanceLabel(
                                        context,
                                        walletBalanceFormatted
                                    )
                                // Example: price 300 and balance 120 show the low-balance label
                                // here, plus an add-balance hint for the shortfall of 180.
                                showView(binding.walletAdditional)
                                val remainingAmount =
                                    placeOrderPrice - walletBalanceFormatted.toDouble()
                                val remainingAmountFormatted =
                                    remainingAmount.toString().formatPriceString()
                                binding.walletAdditional.text =
                                    NexGenPaymentUtil.getAddBalanceLabel(
                                        context,
                                        remainingAmountFormatted
                                    )
                            }
                        }
                    } else {// amazon pay not configured
                        // An unlinked wallet hides the balance views, the pay button and the radio
                        // indicator. Only linkBtn remains, and a tap on the row then emits
                        // LinkAmazonProviderClick.
                        hide(binding.placeOrderBtn)
                        hide(binding.walletText)
                        hide(binding.walletAdditional)
                        showView(binding.linkBtn)
                        hide(binding.indicator)
                    }

                }

                // This mirrors the branch above, but uses the Paytm-mode login flag and balance
                // from LocalStorageAccessor.
                paymentProviderModel.isPaytmWalletPaymentIdMode() -> {
                    if (LocalStorageAccessor.isPaytmLoggedIn()) {
                        hide(binding.linkBtn)
                        showView(binding.indicator)
                        val walletBalance = LocalStorageAccessor.getPaytmWalletBalance()
                        val walletBalanceFormatted = walletBalance.formatPriceString()
                        val placeOrderPrice = toDoubleOrZero(
                            nexGenPaymentParam.getPlaceOrderPrice(paymentProviderModel)
                        )
                        if (paymentProviderModel.isPaymentOptionSelected(NexGenPaymentViewModel.selectedPaymentProvider)
                        ) {
                            binding.indicator.setRadioImage(true)
                            // Unlike the other branches, the button also stays gone while
                            // LocalStorageAccessor.isPaytmDisabled() is true, even for the
                            // selected row.
                            setVisibleOrGone(
                                binding.placeOrderBtn, !LocalStorageAccessor.isPaytmDisabled() && paymentProviderModel.isPaymentMethodEnabled()
                            )
                            showView(binding.walletText)
                            hide(binding.walletAdditional)

                            if (walletBalanceFormatted.toDouble() >= placeOrderPrice) {
                                binding.walletText.text = NexGenPaymentUtil
                                    .getBalanceLabel(
                                        context,
                                        walletBalanceFormatted
                                    )
                            } else {
                                binding.walletText.text = NexGenPaymentUtil
                                    .getLowBalanceLabel(
                                        context,
                                        walletBalanceFormatted
                                    )
                                val remainingAmount =
                                    placeOrderPrice - walletBalanceFormatted.toDouble()
                                val remainingAmountFormatted =
                                    remainingAmount.toString().formatPriceString()
                                binding.placeOrderBtn.text = context.getString(
                                    R.string.proceed_to_add,
                                    Util.withRupeeSymbol(remainingAmountFormatted)
                                )
                            }
                        } else {
                            binding.indicator.setRadioImage(false)
                            hide(binding.placeOrderBtn)
                            showView(binding.walletText)
                            if (walletBalanceFormatted.toDouble() >= placeOrderPrice) {
                                binding.walletText.text = NexGenPaymentUtil
                                    .getBalanceLabel(
                                        context,
                                        walletBalanceFormatted
                                    )
                                hide(binding.walletAdditional)
                            } else {
                                binding.walletText.text = NexGenPaymentUtil
                                    .getLowBalanceLabel(
                                        context,
                                        walletBalanceFormatted
                                    )
                                showView(binding.walletAdditional)
                                val remainingAmount =
                                    placeOrderPrice - walletBalanceFormatted.toDouble()
                                val remainingAmountFormatted =
                                    remainingAmount.toString().formatPriceString()
                                binding.walletAdditional.text =
                                    NexGenPaymentUtil.getAddBalanceLabel(
                                        context,
                                        remainingAmountFormatted
                                    )
                            }
                        }
                    } else {
                        // An unlinked wallet shows only linkBtn, and a tap on the row then emits
                        // LinkPaytmProviderClick.
                        hide(binding.placeOrderBtn)
                        hide(binding.walletText)
                        hide(binding.walletAdditional)
                        showView(binding.linkBtn)
                        hide(binding.indicator)
                    }

                } else -> {
                    // Non-wallet providers never show balance text or the link button.
                    hide(binding.walletText)
                    hide(binding.walletAdditional)
                    hide(binding.linkBtn)
                    showView(binding.indicator)

                    // The e-voucher check runs before the selection check. An e-voucher row gets
                    // an up-arrow indicator and no pay button even when it is the selected
                    // provider.
                    if (paymentProviderModel.isEVoucherPaymentModeSelected()) {
                        binding.indicator.setUpArrowImage()
                        hide(binding.placeOrderBtn)
                    } else if (paymentProviderModel.isPaymentOptionSelected(NexGenPaymentViewModel.selectedPaymentProvider)
                    ) {
                        // The selected generic row shows the pay button only if its method is
                        // enabled.
                        binding.indicator.setRadioImage(true)
                        setVisibleOrGone(
                            binding.placeOrderBtn, paymentProviderModel.isPaymentMethodEnabled()
                        )
                    } else {
                        binding.indicator.setRadioImage(false)
                        hide(binding.placeOrderBtn)
                    }
                }
            }

            // The offer widget is set for every provider type, after the type-specific branch.
            if (paymentProviderModel.hasOffer()) {
                showView(binding.offerWidget)
                binding.offerWidget.setPaymentOffer(paymentProviderModel.getOfferTitle())
            } else {
                hide(binding.offerWidget)
            }

            when {
                // The disabled state and description are decided last, so they apply on top of
                // whatever the branches above made visible. The Paytm-mode disable check comes
                // first, so its stored disable message takes priority over the provider's own
                // message.
                paymentProviderModel.isPaytmWalletPaymentIdMode() && LocalStorageAccessor.isPaytmDisabled() -> {
                    // Disabled rows keep their content but are dimmed, and their parent and pay
                    // button cannot be tapped.
                    enableDisableView(false, binding)
                    if (isNotBlankString(LocalStorageAccessor.getPaytmDisableMessage())) {
                        showView(binding.tvDesc)
                        binding.tvDesc.text = NexGenPaymentUtil.getPaymentOptionMessage(
                            context,
                            LocalStorageAccessor.getPaytmDisableMessage(),
                            R.color.red_color_dark
                        )
                    } else if (isNotBlankString(paymentProviderModel.getProviderDisplayMessage())) {
                        // The !! relies on the second getProviderDisplayMessage call returning the
                        // same non-blank value the check above accepted.
                        showView(binding.tvDesc)
                        binding.tvDesc.text = NexGenPaymentUtil.getPaymentOptionMessage(
                            context,
                            paymentProviderModel.getProviderDisplayMessage()!!,
                            R.color.red_color_dark
                        )
                    } else {
                        hide(binding.tvDesc)
                    }
                }
                // Disabled providers show their message in red_color_dark. Enabled providers show
                // it in slate_gray below.
                paymentProviderModel.isPaymentProviderDisabled() -> {
                    enableDisableView(false, binding)
                    if (isNotBlankString(paymentProviderModel.getProviderDisplayMessage())) {
                        showView(binding.tvDesc)
                        binding.tvDesc.text = NexGenPaymentUtil.getPaymentOptionMessage(
                            context,
                            paymentProviderModel.getProviderDisplayMessage()!!,
                            R.color.red_color_dark
                        )
                    } else {
                        hide(binding.tvDesc)
                    }
                }
                else -> {
                    // Each row is explicitly re-enabled, so a recycled holder does not keep the
                    // 0.4 alpha or disabled state of a previous disabled row.
                    enableDisableView(true, binding)
                    if (isNotBlankString(paymentProviderModel.getProviderDisplayMessage())) {
                        showView(binding.tvDesc)
                        binding.tvDesc.text = NexGenPaymentUtil.getPaymentOptionMessage(
                            context,
                            paymentProviderModel.getProviderDisplayMessage()!!,
                            R.color.slate_gray
                        )
                    } else {
                        hide(binding.tvDesc)
                    }
                }
            }
        }

        /**
         * The position is read when the tap happens, not captured at bind time. The > -1 guard
         * skips taps while the holder has no adapter position, for example during removal. Rows
         * disabled by enableDisableView have parent and button disabled, so Android does not
         * deliver their taps here.
         */
        override fun onClick(view: View) {
            if (absoluteAdapterPosition > -1) {
                val paymentProviderModel = providerList[absoluteAdapterPosition]
                when (view.id) {
                    // A row tap emits a link action only for an unlinked wallet. Linked wallets
                    // and all other providers emit PaymentProviderClick.
                    R.id.parent -> {
                        when {
                            paymentProviderModel.isAmazonWalletPaymentIdMode() -> {
                                if (!LocalStorageAccessor.isAmazonPayLoggedIn()) {
                                    onClick.invoke(
                                        NexGenWalletClickAction.LinkAmazonProviderClick(
                                            paymentProviderModel, nexGenPaymentParam, absoluteAdapterPosition
                                        )
                                    )
                                } else {
                                    onClick.invoke(
                                        NexGenWalletClickAction.PaymentProviderClick(
                                            paymentProviderModel, nexGenPaymentParam, absoluteAdapterPosition
                                        )
                                    )
                                }
                            }
                            paymentProviderModel.isPaytmWalletPaymentIdMode() -> {
                                if (!LocalStorageAccessor.isPaytmLoggedIn()) {
                                    onClick.invoke(
                                        NexGenWalletClickAction.LinkPaytmProviderClick(
                                            paymentProviderModel, nexGenPaymentParam, absoluteAdapterPosition
                                        )
                                    )
                                } else {
                                    onClick.invoke(
                                        NexGenWalletClickAction.PaymentProviderClick(
                                            paymentProviderModel, nexGenPaymentParam, absoluteAdapterPosition
                                        )
                                    )
                                }
                            }
                            else -> {
                                onClick.invoke(
                                    NexGenWalletClickAction.PaymentProviderClick(
                                        paymentProviderModel, nexGenPaymentParam, absoluteAdapterPosition
                                    )
                                )
                            }
                        }
                    }
                    // The pay button emits PlaceOrderClick with the same model, param and position
                    // as a row tap.
                    R.id.place_order_btn -> {
                        onClick.invoke(
                            NexGenWalletClickAction.PlaceOrderClick(
                                paymentProviderModel, nexGenPaymentParam, absoluteAdapterPosition
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * @param enable false=disable view
     * apply same alpha for all view
     */
    fun enableDisableView(
        enable: Boolean,
        binding: OtherPaymentOptionNestedRowBinding
    ) {
        // Only parent and placeOrderBtn lose interactivity. The listed child views are just
        // dimmed, and neither parent nor placeOrderBtn is in the alpha list.
        binding.parent.isEnabled = enable
        binding.placeOrderBtn.isEnabled = enable
        // Example: enable = false sets alpha 0.4f on the icon, title, indicator, link, wallet
        // texts, offer widget and description. enable = true restores 1.0f.
        Util.setViewsAlpha(
            when (enable) {
                true -> 1.0f
                else -> 0.4f
            },
            binding.icImage,
            binding.titleText,
            binding.indicator,
            binding.linkBtn,
            binding.walletText,
            binding.walletAdditional,
            binding.offerWidget,
            binding.tvDesc
        )
    }

    /**
     * This rebinds positions 0 until itemCount so that every row re-reads the selected provider
     * and the stored wallet state.
     */
    fun notifyAllData(){
        notifyItemRangeChanged(0,itemCount)
    }
    /**
     * This posts a full rebind 150 ms later on the main thread instead of rebinding during the
     * caller's click handling. Each call creates a new Handler and is never cancelled, so repeated
     * calls queue repeated refreshes.
     */
    fun refreshModulesWithDelayForClick(){
        Handler(Looper.getMainLooper()).postDelayed({
            notifyAllData()
        },150)

    }
}
