/*
 * Displays a dismissible payment-failure banner with a header and a description, and reports each
 * display as analytics events. Every public show method funnels into showError. showError falls
 * back to fixed default texts for blank input, reveals the container, then sends a payment-status
 * event and a failure impression through NexGenPaymentEventManager. The ErrorResponseModel
 * overload also pulls an error reason and source from the model for that impression. hide, dismiss
 * and the close icon all hide only the inner container.
 */
package com.Bralenor.paymentnexgen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.Bralenor.MyApplication
import com.Bralenor.databinding.PaymentAlertMessageBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.getOrderErrorReason
import com.Bralenor.utils.extension.getOrderErrorSource
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class NexGenPaymentAlertMessageWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val mBinding =
        PaymentAlertMessageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        mBinding.tvTitle.text = defaultHeader
        mBinding.tvDescription.text = defaultMessage
        Util.setClickListeners(this, mBinding.ivCloseIcon)
    }

    /**
     * As a member, this takes precedence over the ViewUtils.hide extension for this widget.
     * Calling hide() on it hides the inner container, while the widget view itself keeps its
     * visibility.
     */
    fun hide() {
        mBinding.container.hide()
    }

    fun showErrorMessageOnly(message: String?, paymentId: String? = null) {
        showError(header = defaultHeader, message = message, paymentId)
    }

    fun showErrorMessage(header: String?, message: String?, paymentId: String? = null) {
        showError(header, message, paymentId)
    }

    /**
     * A null error, or a blank header or displayMsg, keeps the defaults. Reason and source stay
     * null when error is null.
     */
    fun showErrorMessage(error: ErrorResponseModel?, paymentId: String? = null) {
        var header = defaultHeader
        var message = defaultMessage
        var errorReason: String? = null
        var orderErrorSource: String? = null

        error?.let {
            if (it.header.isNotBlankString()) header = it.header
            if (it.displayMsg.isNotBlankString()) message = it.displayMsg

            orderErrorSource = it.getOrderErrorSource()
            errorReason = it.getOrderErrorReason()
        }

        showError(header, message, paymentId, errorReason, orderErrorSource)
    }

    fun showErrorMessage(paymentId: String? = null) {
        showError(header = defaultHeader, message = defaultMessage, paymentId)
    }

    private fun showError(
        header: String?,
        message: String?,
        paymentId: String? = null,
        reason: String? = null,
        source: String? = null,
    ) {
        var headerString = header
        mBinding.container.showView()
        // For example, a header of "X#@#Card declined" shows "Card declined". substringAfter cuts
        // at the first marker only, and a header without a marker is shown unchanged.
        if (header.isNotBlankString()) {
            // Only the part after the "#@#" marker is shown as the header
            if (header!!.contains("#@#", ignoreCase = true)) {
                headerString = header.substringAfter("#@#")
            }
            mBinding.tvTitle.text = (headerString)
        } else {
            mBinding.tvTitle.text = (defaultHeader)
        }

        if (message.isNotBlankString())
            mBinding.tvDescription.text = (message)
        else mBinding.tvDescription.text = defaultMessage

        NexGenPaymentEventManager.getInstance().sendPaymentStatusEvent(
            paymentId = paymentId
        )

        // The reported message is read back from the description view, so it is the default text
        // whenever the given message was blank.
        NexGenPaymentEventManager.getInstance()
            .sendImpressionEvent(action = "impression_payment_failure",
                paymentId = paymentId,
                message = mBinding.tvDescription.text.toString(),
                screenName = MyApplication.getInstance().selectedOutletName,
                errorReason = reason,
                errorSource = source)

    }

    override fun onClick(view: View) {
        try {
            when (view.id) {
                R.id.iv_close_icon -> mBinding.container.hide()
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Has the same effect as hide() and the close icon, and sends no event.
     */
    fun dismiss() {
        mBinding.container.hide()
    }

    companion object {
        private val TAG = NexGenPaymentAlertMessageWidget::class.java.simpleName
        private const val defaultHeader = "Something went wrong"
        private const val defaultMessage =
            "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
    }


}
