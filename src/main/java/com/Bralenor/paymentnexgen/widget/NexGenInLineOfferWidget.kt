/*
 * Shows a single offer line inside a dashed box and, in one mode, an apply button that reports a
 * promo code back to a listener. Each setter restyles the same title and box.
 * setOfferWithApplyButton stores the code and reveals the button, the BIN variants format a
 * success or failure message and hide it, and setPaymentOffer and setOfferApplied change only
 * background and text. The button starts hidden, so a click can only arrive after a code has been
 * stored; onClick then hands that code to the OnClick set through setListener.
 */
package com.Bralenor.paymentnexgen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.Bralenor.databinding.InlineOfferWidgetBinding
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.srilanka.R

class NexGenInLineOfferWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val mBinding =
        InlineOfferWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only by setOfferWithApplyButton and read in onClick when the apply button is tapped.
     */
    private lateinit var mPromoCode: String
    private var mCallback: OnClick? = null

    init {
        // The widget itself handles the button's clicks in onClick, which filters on
        // R.id.apply_btn.
        Util.setClickListeners(this, mBinding.applyBtn)

        mBinding.applyBtn.hide()
        mBinding.divider.hide()
    }

    interface OnClick {
        fun onApplyOfferClick(promoCode: String)
    }

    fun setOfferWithApplyButton(offer: String, promoCode: String) {
        mBinding.rlCouponBeforeAppliedView.setBackgroundResource(R.drawable.offer_dash_bg)
        mBinding.tvTitle.text = offer
        mPromoCode = promoCode
        mBinding.applyBtn.showView()
        mBinding.divider.showView()
    }

    /**
     * matchWidth stretches the box to the parent width by rewriting its existing layout params.
     * The title comes from the bin_promo_code_applied string, with promoCode and label as its two
     * arguments.
     */
    fun setBinApplicableOffer(promoCode: String, label: String, matchWidth: Boolean = false) {
        if (matchWidth) {
            val params = mBinding.rlCouponBeforeAppliedView.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBinding.rlCouponBeforeAppliedView.layoutParams = params
        }
        mBinding.rlCouponBeforeAppliedView.setBackgroundResource(R.drawable.offer_dash_green_bg)
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.green_offer))
        mBinding.tvTitle.text = context.getString(R.string.bin_promo_code_applied,promoCode, label)
        mBinding.applyBtn.hide()
        mBinding.divider.hide()
    }

    fun setBinNotApplicableOffer(promoCode: String, matchWidth: Boolean = false) {
        if(matchWidth) {
            val params = mBinding.rlCouponBeforeAppliedView.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            mBinding.rlCouponBeforeAppliedView.layoutParams = params
        }

        mBinding.rlCouponBeforeAppliedView.setBackgroundResource(R.drawable.offer_dash_red_bg)
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.dominos_red))
        mBinding.tvTitle.text = context.getString(R.string.bin_promo_not_applied, promoCode)
        mBinding.applyBtn.hide()
        mBinding.divider.hide()
    }

    /**
     * Leaves the button, the divider and the title colour as they were.
     */
    fun setPaymentOffer(offer: String) {
        mBinding.rlCouponBeforeAppliedView.setBackgroundResource(R.drawable.offer_dash_bg)
        mBinding.tvTitle.text = offer
    }

    fun setOfferApplied(offer: String) {
        mBinding.rlCouponBeforeAppliedView.setBackgroundResource(R.drawable.offer_dash_green_bg)
        mBinding.tvTitle.text = offer
        mBinding.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.green_offer))
    }

    fun setListener(callback: OnClick) {
        mCallback = callback
    }

    override fun onClick(view: View) {
        try {
            if (view.id == R.id.apply_btn) {
                mCallback?.onApplyOfferClick(mPromoCode)
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    companion object {
        private val TAG = NexGenInLineOfferWidget::class.java.simpleName
    }

    /**
     * Returns whatever the last setter put in the title, including the formatted BIN messages.
     */
    fun getTitle(): String = mBinding.tvTitle.text.toString()

}
