/*
 * Shows a UPI payment status screen with a countdown bar, driven by LiveData events from
 * NexGenUpiStatusViewModel. onCreate inflates the views, reads UPIParams from the intent, wires
 * the close controls and subscribes to the view model. It then either starts the timer and asks
 * for the unified UPI status, or sets up the status payload. On success it opens a confirmation or
 * thank-you screen. On a user close it returns request_code 15 to the caller, and on an error it
 * returns request_code 16 with the error model; each of these paths first stops the timer and the
 * status call through cancelTimer.
 */
package com.Bralenor.paymentnexgen.activity.upi

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.payment.OrderConfirmationActivity
import com.Bralenor.activity.payment.ThankyouActivity
import com.Bralenor.databinding.NexGenPaymentUpiStatusBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.UPIParams
import com.Bralenor.paymentnexgen.viewmodel.NexGenUpiStatusViewModel
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class NexGenUpiPaymentActivity : BaseActivity() {

    companion object {
        val TAG: String = NexGenUpiPaymentActivity::class.java.simpleName
    }

    lateinit var binding: NexGenPaymentUpiStatusBinding
    /**
     * Null when no timer is running, so cancelTimer can run on every exit path without harm.
     */
    private var mCountDownTimer: CountDownTimer?=null
    val upiViewModel by viewModels<NexGenUpiStatusViewModel>()
    /**
     * Pads to at least two digits, so 5 becomes "05".
     */
    private val mNumberFormat: DecimalFormat = DecimalFormat("00")
    /**
     * Starts the countdown when the view model signals it; in the unified flow onCreate also calls
     * startTimer directly.
     */
    private val startProcessPaymentTimerEvent = Observer<Boolean> {
        startTimer()
    }

    private val cancelUpiTimerEvent = Observer<Boolean> {
        cancelTimer()
    }

    /**
     * Stops the timer and status call, then picks the next screen from the stored delivery
     * preference and passes the transaction id under "ordertransactionid"; this activity is not
     * finished here.
     */
    private val paymentSuccessEvent = Observer<String> { mOrderTransactionId ->
        cancelTimer()
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("upi_loader")
        lateinit var mIntent : Intent
        if (LocalStorageAccessor.isDeliveryPreference()) {
            mIntent = Intent(this, OrderConfirmationActivity::class.java)
        } else {
            mIntent = Intent(this, ThankyouActivity::class.java)
        }
        mIntent.putExtra("ordertransactionid", mOrderTransactionId)
        startActivity(mIntent)
    }

    /**
     * Shows or hides the loading dialog according to the emitted flag.
     */
    private val loaderEvent = Observer<Boolean> {
        DialogUtil.toggleLoading(this,it)
    }

    private val onErrorActionEvent = Observer<ErrorParams> {
        handleOnError(it.errorResponseModel)
    }

    private fun bindViews() {
        binding = NexGenPaymentUpiStatusBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Errors are logged instead of thrown, so close and error handling still go on to set a result
     * and finish.
     */
    private fun cancelTimer() {
        try {

            upiViewModel.cancelGetUpiStatusCall()
            if(mCountDownTimer!=null) {
                mCountDownTimer?.cancel()
                mCountDownTimer = null
            }
        } catch (mException: Exception) {
            DominosLog.logError(TAG, mException.message)
        }
    }

    /**
     * request_code 15 tells the caller the user left the screen.
     */
    private fun close() {
        cancelTimer()
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("upi_loader")
        val intent = Intent()
        intent.putExtra("request_code", 15)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Splits the time into whole minutes and leftover seconds: 125000 ms gives 2 minutes, and 125
     * minus 120 gives 5 seconds, so the text shows "02" and "05".
     */
    fun formatTimeAndUpdate(timInMillis:Long):String {
        return getString(
            R.string.complete_the_payment_within_x_mins,
            mNumberFormat.format(TimeUnit.MILLISECONDS.toMinutes(timInMillis)),
            mNumberFormat.format(
                TimeUnit.MILLISECONDS.toSeconds(timInMillis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(timInMillis)
                )
            )
        )
    }

    private fun getIntentData() {
        // Requires a UPIParams under "upi_param", because the cast is to a non-null type.
        intent?.let { nonNullIntent ->
            upiViewModel.upiParam = nonNullIntent.getSerializableExtra("upi_param") as UPIParams

        }
    }
    /**
     * request_code 16 with "errorMessageModel" tells the caller the payment failed; the model may
     * be null.
     */
    private fun handleOnError(errorModel: ErrorResponseModel?) {
        cancelTimer()
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("upi_loader")
        val mIntent = Intent()
        mIntent.putExtra("errorMessageModel", errorModel)
        mIntent.putExtra("request_code", 16)
        setResult(RESULT_OK, mIntent)
        finish()
    }

    /**
     * The close handlers pass a different flag pattern for each control: the toolbar sets the
     * first flag and the cancel button sets the fourth.
     */
    private fun inIt() {
        val maxDuration = upiViewModel.getMaxDuration()
        binding.toolbar.setNavigationOnClickListener {
            NexGenPaymentEventManager.getInstance().genericCloseClickEvent("upi_loader",true,false,false,false, false,upiViewModel.upiParam.paymentId.nonBlankOrEmpty())
            close()
        }

        binding.cancelButton.setOnClickListener {
            NexGenPaymentEventManager.getInstance().genericCloseClickEvent("upi_loader",false,false,false,true, false,upiViewModel.upiParam.paymentId.nonBlankOrEmpty())
            close()
        }
        // Shows the full duration before any tick, using the same minutes and seconds split as
        // formatTimeAndUpdate.
        binding.timerTitleText.text = getString(
            R.string.complete_the_payment_within_x_mins,
            mNumberFormat.format(TimeUnit.MILLISECONDS.toMinutes(maxDuration)),
            mNumberFormat.format(
                TimeUnit.MILLISECONDS.toSeconds(maxDuration) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(maxDuration)
                )
            )
        )
        val providerIconUrl = upiViewModel.getProviderIconUrl()
        // The icon is loaded only for a non-blank URL; otherwise the layout's own image stays.
        if(providerIconUrl.isNotBlankString())
        {
            Glide.with(this).load(Util.resolveCdnUrl(providerIconUrl,this)).into(binding.paymentIcon)
        }
    }

    private fun setUpToolBar() {
        setUpToolBar(binding.toolbar)
    }

    /**
     * The progress bar counts elapsed milliseconds and is refreshed every 25 ms. With 300000 ms in
     * total and 240000 ms left, progress is 60000 of a max of 300000.
     */
    private fun startTimer() {
        val maxDuration = upiViewModel.getMaxDuration()
        val defaultTimeText = formatTimeAndUpdate(maxDuration)
        binding.timerTitleText.text = defaultTimeText
        binding.linearProgress.max = maxDuration.toInt()
        binding.linearProgress.progress = 0
        mCountDownTimer = object :
                CountDownTimer(maxDuration,25) {
            // Resets the bar and text, stops the pending status call, then lets the view model
            // decide what happens on timeout.
            override fun onFinish() {
                binding.linearProgress.progress = 0
                binding.timerTitleText.text = defaultTimeText
                upiViewModel.cancelGetUpiStatusCall()
                upiViewModel.onTimerCompleted()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.linearProgress.progress =
                        (maxDuration - millisUntilFinished).toInt()
                binding.timerTitleText.text = formatTimeAndUpdate(millisUntilFinished)
            }
        }
        mCountDownTimer?.start()
    }

    /**
     * Each observer is bound to this activity's lifecycle, so events are delivered only while it
     * is active.
     */
    private fun subscribeObservers()
    {
        upiViewModel.startProcessPaymentTimer.observe(this, startProcessPaymentTimerEvent)
        upiViewModel.cancelUpiTimer.observe(this, cancelUpiTimerEvent)
        upiViewModel.paymentSuccess.observe(this, paymentSuccessEvent)
        upiViewModel.loaderCall.observe(this, loaderEvent)
        upiViewModel.onErrorAction.observe(this, onErrorActionEvent)
    }

    /**
     * A hardware back press reports an abandon tagged "physical_back", sets the third close flag
     * and returns request_code 15.
     */
    override fun onBackPressed() {
        cancelTimer()
        NexGenPaymentEventManager.getInstance().sendPaymentStatusUserAbandonEvent(upiViewModel.upiParam.paymentId.nonBlankOrEmpty(), "physical_back")
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent("upi_loader",false,false,true,false, false,upiViewModel.upiParam.paymentId.nonBlankOrEmpty())
        close()
        super.onBackPressed()
    }

    /**
     * Order matters: the binding must exist before the toolbar and views are set up, and upiParam
     * must be read before inIt and the view model calls use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        getIntentData()
        setUpToolBar()
        inIt()
        subscribeObservers()
        NexGenPaymentEventManager.getInstance().screenViewEvent("upi_loader")
        if(upiViewModel.isUnified())
        {
            startTimer()
            upiViewModel.getUnifiedUpiStatus()
        }
        else
        {
            upiViewModel.setUpiStatusPayload()
        }

    }
    /**
     * The toolbar home action reports an abandon tagged "back_click" and closes with request_code
     * 15.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                cancelTimer()
                NexGenPaymentEventManager.getInstance().sendPaymentStatusUserAbandonEvent(upiViewModel.upiParam.paymentId.nonBlankOrEmpty(), "back_click")
                NexGenPaymentEventManager.getInstance().genericCloseClickEvent("upi_loader",true,false,false,false, false,upiViewModel.upiParam.paymentId.nonBlankOrEmpty())
                close()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
