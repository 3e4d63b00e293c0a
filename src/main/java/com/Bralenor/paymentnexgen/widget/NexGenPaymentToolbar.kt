/*
 * A payment-screen toolbar view that shows a title, the amount to pay, an optional savings line
 * and a collapsible list of price calculations. setPriceDetails picks one of two cart sources from
 * a NexGenPaymentParam, fills the pay text and savings, and installs a matching adapter on
 * priceList. It keeps that param so updatePriceDetails can redraw it later. Clicks on the breakup
 * row or the cross flip isExpanded through expandCalculation and collapseCalculation, while the
 * back button is passed on to the OnClick listener.
 */
package com.Bralenor.paymentnexgen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.Bralenor.databinding.NexgenPaymentToolbarWithPriceLayoutBinding
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.adapter.NexGenTaxAndChargesAdapter
import com.Bralenor.paymentnexgen.adapter.TaxAndChargesAdapter
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.TaxChargesItemDecoration
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getCalculationList
import com.Bralenor.utils.extension.getCalculationList as getCalculationsForRounding
import com.Bralenor.utils.extension.getCartItemDiscount
import com.Bralenor.utils.extension.getPlaceOrderPrice
import com.Bralenor.utils.extension.getStrikePrice
import com.Bralenor.utils.extension.getDiscount as getTotalDiscount
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.removeZeroCalculations
import com.Bralenor.utils.extension.removeZeroRoundedCalculations
import com.bralenor.srilanka.R

class NexGenPaymentToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {


    /**
     * Inflated in init and attached to this view, so every method can reach its children right
     * after construction.
     */
    private var mBinding: NexgenPaymentToolbarWithPriceLayoutBinding
    /**
     * Stays "payment_lp" until setTitle changes it, and serves only as the screen name of the
     * price_breakup_click event.
     */
    private var currentScreen: String
    private var mCallback: OnClick? = null

    /**
     * Holds the last param given to setPriceDetails and is null before that, so updatePriceDetails
     * does nothing until the first call.
     */
    private var paymentParamGlobal: NexGenPaymentParam? = null
    /**
     * Tracks whether priceLl or priceBreakupLl is the visible one, and onClick reads it to choose
     * which way to toggle.
     */
    private var isExpanded: Boolean = false

    init {
        mBinding = NexgenPaymentToolbarWithPriceLayoutBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        currentScreen = "payment_lp"
        Util.setClickListeners(
            this, mBinding.backBtn,
            mBinding.priceBreakupLl,
            mBinding.crossLl
        )
        // The decoration is added once here, while setPriceDetails only swaps the adapter, so it
        // applies to whichever adapter is installed.
        mBinding.priceList.addItemDecoration(TaxChargesItemDecoration())
        // When the config hides the breakup, the row and cross start hidden, so no tap can expand
        // the list and only updateState can.
        if (NexGenPaymentUtil.hidePriceBreakUpDetails())
            hidePriceBreakDownView()
    }

    /**
     * Hides the list, brings the breakup row back unless the config hides it, hides the cross, and
     * tells the current adapter to collapse its sub-pricing.
     */
    private fun collapseCalculation() {
        isExpanded = false
        ViewUtils.hide(mBinding.priceLl)
        if (!NexGenPaymentUtil.hidePriceBreakUpDetails())
            ViewUtils.showView(mBinding.priceBreakupLl)
        ViewUtils.hide(mBinding.crossLl)
        val mAdapter = mBinding.priceList.adapter
        // The two adapter classes are checked one by one, and a null adapter or any other type is
        // skipped.
        if (mAdapter != null && mAdapter is TaxAndChargesAdapter) {
            mAdapter.collapseSubPricing()
        } else if (mAdapter != null && mAdapter is NexGenTaxAndChargesAdapter) {
            mAdapter.collapseSubPricing()
        }
    }

    /**
     * Does not consult hidePriceBreakUpDetails, so updateState(true) shows the list even when the
     * config hides the breakup row.
     */
    private fun expandCalculation() {
        isExpanded = true
        ViewUtils.showView(mBinding.priceLl)
        ViewUtils.hide(mBinding.priceBreakupLl)
        ViewUtils.showView(mBinding.crossLl)

    }

    /**
     * Hides only the toggle controls and leaves priceLl in whatever state it has.
     */
    fun hidePriceBreakDownView(){
        ViewUtils.hide(mBinding.priceBreakupLl)
        ViewUtils.hide(mBinding.crossLl)
    }
    override fun onClick(view: View) {
        // Any exception, including one thrown by the listener or the event call, is logged under
        // TAG and goes no further.
        try {
            when (view.id) {
                R.id.back_btn -> {
                    mCallback?.onBackClick()
                }

                // Both the cross and the breakup row toggle the price breakup
                R.id.cross_ll, R.id.price_breakup_ll -> {
                    if (isExpanded) {
                        collapseCalculation()
                    } else {
                        expandCalculation()
                        // The event is sent only when expanding, never when collapsing.
                        NexGenPaymentEventManager.getInstance().sendOnClickEvent(
                            "price_breakup_click",
                            screenName = currentScreen,
                        )
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

    }

    fun setListener(callback: OnClick) {
        mCallback = callback
    }

    fun setPriceAndDiscountValue(price: String, discount: String) {
        mBinding.toPay.text =
            context.getString(R.string.to_pay_amount, Util.withRupeeSymbol(price))
        try {
            if (discount.isNotBlankString() && discount.toDouble() > 0.0) {
                val formattedDiscount = discount.toDouble().toInt().toString()
                ViewUtils.showView(mBinding.saving)
                ViewUtils.showView(mBinding.divider)
                mBinding.saving.text =
                    context.getString(
                        R.string.savings_amount,
                        Util.withRupeeSymbol(formattedDiscount)
                    )
            } else {
                ViewUtils.hide(mBinding.saving)
                ViewUtils.hide(mBinding.divider)
            }
        } catch (e: Exception) {
            ViewUtils.hide(mBinding.divider)
            ViewUtils.hide(mBinding.saving)
        }
    }

    fun setPriceDetails(
        paymentParam: NexGenPaymentParam,
        paymentProviderModel: PaymentProviderModel? = null
    ) {
        // Stored before any check, so a call whose cart is null still replaces the earlier param.
        paymentParamGlobal = paymentParam
        if (paymentParam.isNexGenCart) {
            if (paymentParam.nexGenCartData != null) {
                val cartData = paymentParam.nexGenCartData
                cartData!!.getCalculationsForRounding().removeZeroRoundedCalculations()
                mBinding.toPay.text =
                    context.getString(
                        R.string.to_pay_amount,
                        Util.withRupeeSymbol(cartData.getPlaceOrderPrice(paymentProviderModel))
                    )
                // A null list throws here, outside the try below, so the error reaches the caller.
                val calculations = cartData.getCalculationList(paymentProviderModel)!!
                val mAdapter = NexGenTaxAndChargesAdapter(context, calculations)
                mBinding.priceList.adapter = mAdapter
                try {
                    // Uses the same truncation to a whole number as setPriceAndDiscountValue.
                    if (cartData.getTotalDiscount().toDouble() > 0.0) {
                        val formattedDiscount =
                            cartData.getTotalDiscount().toDouble().toInt().toString()
                        ViewUtils.showView(mBinding.saving)
                        ViewUtils.showView(mBinding.divider)
                        mBinding.saving.text =
                            context.getString(
                                R.string.savings_amount,
                                Util.withRupeeSymbol(formattedDiscount)
                            )
                    } else {
                        ViewUtils.hide(mBinding.saving)
                        ViewUtils.hide(mBinding.divider)
                    }
                } catch (e: Exception) {
                    ViewUtils.hide(mBinding.divider)
                    ViewUtils.hide(mBinding.saving)
                }
            } else {
                // With no nexGenCartData only the savings line is hidden, and the pay text and
                // adapter keep their earlier values.
                ViewUtils.hide(mBinding.divider)
                ViewUtils.hide(mBinding.saving)
            }
        } else {
            if (paymentParam.cartData != null) {
                val cartData = paymentParam.cartData
                val cartCalculations = cartData!!.cartCalculations
                // Zero entries are removed on cartCalculations before that same list object is
                // handed to the adapter.
                cartCalculations.removeZeroCalculations()
                mBinding.toPay.text =
                    context.getString(
                        R.string.to_pay_amount,
                        Util.withRupeeSymbol(cartData.getStrikePrice())
                    )
                val mAdapter = TaxAndChargesAdapter(context, cartCalculations)
                mBinding.priceList.adapter = mAdapter
                try {
                    if (cartData.getCartItemDiscount().toDouble() > 0.0) {
                        val formattedDiscount =
                            cartData.getCartItemDiscount().toDouble().toInt().toString()
                        ViewUtils.showView(mBinding.saving)
                        ViewUtils.showView(mBinding.divider)
                        mBinding.saving.text =
                            context.getString(
                                R.string.savings_amount,
                                Util.withRupeeSymbol(formattedDiscount)
                            )
                    } else {
                        ViewUtils.hide(mBinding.saving)
                        ViewUtils.hide(mBinding.divider)
                    }
                } catch (e: Exception) {
                    ViewUtils.hide(mBinding.divider)
                    ViewUtils.hide(mBinding.saving)
                }
            } else {
                ViewUtils.hide(mBinding.divider)
                ViewUtils.hide(mBinding.saving)
            }
        }
    }


    /**
     * The screen argument defaults to "payment_lp", so calling without it resets the event screen
     * name.
     */
    fun setTitle(title: String, screen: String = "payment_lp") {
        mBinding.title.text = title
        currentScreen = screen
    }

    /**
     * Re-runs setPriceDetails without a PaymentProviderModel, so the NexGen price and list are
     * computed with a null provider.
     */
    fun updatePriceDetails() {
        paymentParamGlobal?.let { setPriceDetails(it) }
    }

    interface OnClick {
        fun onBackClick()
    }

    /**
     * Together with updateState this lets a host read the open state and apply it again, and
     * updateState sends no click event.
     */
    val expandState get() = isExpanded
    fun updateState(isExpanded: Boolean) {
        if (isExpanded) expandCalculation()
        else collapseCalculation()
    }

    companion object {
        private val TAG = NexGenPaymentToolbar::class.java.simpleName
    }
}
