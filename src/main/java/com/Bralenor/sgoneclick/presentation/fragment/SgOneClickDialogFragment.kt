/*
 * Shows a result dialog for a one-click refund request built from the SGWidgetData passed in its
 * arguments. When the view is created it reads the arguments into the view model's shared
 * dataParams, subscribes to the view model's LiveData and submits the request. A successful submit
 * triggers polling; loading signals drive a countdown loader; result or error data swaps the
 * Compose content and sends an analytics impression. Closing the dialog posts a fragment result
 * only when dataParams.shouldSetSuccessfulDismiss was set by the last result shown. Nearly every
 * step is wrapped in try/catch and only logs failures, so errors never leave the dialog.
 */
package com.Bralenor.sgoneclick.presentation.fragment

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.activity.BaseActivity
import com.Bralenor.databinding.SgOneClickResponseBottomSheetBinding
import com.Bralenor.sgoneclick.data.actions.SgOneClickOnActions
import com.Bralenor.sgoneclick.data.models.BaseSgSubmitResponse
import com.Bralenor.sgoneclick.data.models.SGWidgetData
import com.Bralenor.sgoneclick.data.models.SgSubmitRequestBody
import com.Bralenor.sgoneclick.data.models.SgUiDataModels.SgPostRequestErrorUi
import com.Bralenor.sgoneclick.data.models.SgUiDataModels.SgPostRequestUi
import com.Bralenor.sgoneclick.presentation.events.SgOneClickEventManager
import com.Bralenor.sgoneclick.presentation.events.SgOneClickEventManager.EventType
import com.Bralenor.sgoneclick.presentation.fragment.ui.ErrorView
import com.Bralenor.sgoneclick.presentation.fragment.ui.SetSgPostDataComposableView
import com.Bralenor.sgoneclick.presentation.fragment.ui.SgLoader
import com.Bralenor.sgoneclick.presentation.fragment.ui.SgViewResponseShimmer
import com.Bralenor.sgoneclick.presentation.viewmodel.SgOneClickViewModel
import com.Bralenor.utils.Util
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.AppLogger
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Taps on the root container reach onClick because the fragment registers itself as the click
 * listener. Request state lives in viewModel.dataParams rather than in fields here, so it outlives
 * the view and survives configuration changes with the ViewModel.
 */
@AndroidEntryPoint
class SgOneClickDialogFragment : Hilt_SgOneClickDialogFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws a
     * NullPointerException outside that window, and the surrounding try/catch blocks swallow it.
     */
    private var _binding: SgOneClickResponseBottomSheetBinding? = null
    private val binding get() = _binding!!
    /**
     * At most one countdown is kept; showTimerUi cancels the old one before creating another, and
     * onDestroyView cancels and drops it.
     */
    private var timer: CountDownTimer? = null
    /**
     * ownerProducer = { this } scopes the ViewModel to this fragment, so each dialog instance gets
     * its own request state.
     */
    private val viewModel: SgOneClickViewModel by viewModels(ownerProducer = { this })

    /**
     * Builds the event id as orderId followed by the current epoch millis, e.g. orderId "A12" at
     * 5000 ms gives "A125000", and copies it into submitBody so the request carries the same id.
     */
    private fun updateEventId() {
        viewModel.dataParams.eventId =
            viewModel.dataParams.orderId + System.currentTimeMillis().toString()
        viewModel.dataParams.submitBody?.eventId = viewModel.dataParams.eventId
    }

    private fun inIt() {
        try {
            val bundle = arguments
            // API 33+ uses the typed getParcelable overload; older versions fall back to the
            // untyped one.
            viewModel.dataParams.sgResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getParcelable("DATA", SGWidgetData::class.java)
            } else {
                bundle?.getParcelable<SGWidgetData>("DATA")
            }
            // With no arguments bundle, fromHome keeps whatever value dataParams already had.
            bundle?.let {
                viewModel.dataParams.fromHome =
                    it.getBoolean("IS_FROM_HOME")
            }
            viewModel.dataParams.sgConfigResponse = Util.loadConfigResponse().sgOneClickConfig
            // The config value is overwritten with the guarantee amount truncated to an Int, e.g.
            // 49.9 becomes "49"; if the amount is missing, toString on null yields the text
            // "null".
            viewModel.dataParams.sgConfigResponse?.value =
                viewModel.dataParams.sgResponse?.timeServiceGuarantee?.amount?.toInt().toString()
            // Same null-to-text rule: a missing orderId becomes "null", which then prefixes every
            // event id.
            viewModel.dataParams.orderId = viewModel.dataParams.sgResponse?.orderId.toString()
            // The body is first built with the previous event id; the call right after replaces it
            // in both dataParams and the body.
            viewModel.dataParams.submitBody = SgSubmitRequestBody(
                wiOrderId = viewModel.dataParams.orderId,
                eventId = viewModel.dataParams.eventId
            )
            updateEventId()
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Ignores null data, otherwise renders the result composable, sends an impression event and
     * sets the flag that onClick reads to decide whether closing posts a success result.
     */
    fun setDataToView(uiData: SgPostRequestUi?) {
        val binding = this.binding
        if (uiData == null) return
        try {
            binding.composeView.apply {
                // Disposing when the view tree lifecycle is destroyed ties the composition to the
                // fragment's view, not to the fragment itself.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    SetSgPostDataComposableView(uiData) { action ->
                        action?.let { handleAction(it) }
                    }
                }
            }
            try {
                // Result types are plain Ints compared against ResultStatus codes, so SUCCESS
                // means type 0.
                if (uiData.type == ResultStatus.SUCCESS.value) {
                    // Home-launched dialogs report through sendEventWithDefaults, all others
                    // through sendRefundEventWithDefaults, with identical arguments.
                    if (viewModel.dataParams.fromHome) {
                        SgOneClickEventManager.getInstance().sendEventWithDefaults(
                            event = EventType.IMPRESSION.value.lowercase(),
                            screenName = EventType.SG_REFUND_CLAIM.value,
                            refundMode = EventType.REFUND_CREDITED.value,
                            sgWeight = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.amount,
                            eventNetwork = EventType.SCREEN_VIEW.value
                        )
                    } else {
                        SgOneClickEventManager.getInstance().sendRefundEventWithDefaults(
                            event = EventType.IMPRESSION.value.lowercase(),
                            screenName = EventType.SG_REFUND_CLAIM.value,
                            refundMode = EventType.REFUND_CREDITED.value,
                            sgWeight = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.amount,
                            eventNetwork = EventType.SCREEN_VIEW.value
                        )
                    }
                    viewModel.dataParams.shouldSetSuccessfulDismiss = true
                } else {
                    // The error message joins title and subtitle with a slash, e.g. "Failed/Try
                    // again".
                    SgOneClickEventManager.getInstance().sendErrorEventWithDefaults(
                        event = EventType.IMPRESSION.value.lowercase(),
                        screenName = EventType.SG_REFUND_CLAIM.value,
                        errorType = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.type,
                        sgWeight = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.amount,
                        errorMessage = uiData.title + "/" + uiData.subtitle,
                        eventNetwork = EventType.SCREEN_VIEW.value
                    )
                    // REJECTED (2) and INITIATED (3) still count as a successful dismiss, so
                    // closing posts the result; FAILURE (1), OTHER (99) and unknown types do not.
                    if (uiData.type == ResultStatus.REJECTED.value || uiData.type == ResultStatus.INITIATED.value) {
                        viewModel.dataParams.shouldSetSuccessfulDismiss = true
                    } else {
                        viewModel.dataParams.shouldSetSuccessfulDismiss = false
                    }
                }

                // Confetti plays only for SUCCESS and is hidden and stopped for every other type,
                // so a retry after success cannot leave it running.
                if (uiData.type == ResultStatus.SUCCESS.value) {
                    ViewUtils.showView(binding.lottieConfetti)
                    binding.lottieConfetti.playAnimation()
                } else {
                    ViewUtils.hide(binding.lottieConfetti)
                    binding.lottieConfetti.cancelAnimation()
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, exception = e)
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Posts under request key "sgOneClickRequestKey" a bundle holding "sgBundleKey" =
     * "successfulDismiss"; the map is turned into pairs and spread into bundleOf.
     */
    fun sendSuccessResult() {
        try {
            val result = mapOf(
                "sgBundleKey" to "successfulDismiss"
            )
            setFragmentResult(
                "sgOneClickRequestKey", bundleOf(*result.toList().toTypedArray())
            )
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Receives the seconds part of the remaining time from onTick, so totalSeconds minus it is
     * elapsed time. With the default 15 s, the swap runs when 5 s remain; with a 20500 ms config,
     * integer division gives 20 and the swap runs at 10 s remaining.
     */
    fun setLoaderText(seconds: Long){
        val binding = this.binding
        try {
            val totalSeconds =  viewModel.dataParams.sgConfigResponse?.totalPollingTime?.toInt()?.div(1000) ?: 15
            val remainingTime = totalSeconds - seconds
            // Swap the loader text once ten seconds of polling have passed
            if (remainingTime == 10L) {
                // Ticks come every 25 ms, so this setContent is reapplied on each tick inside that
                // one second.
                binding.composeView.apply {
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    setContent {
                        viewModel.dataParams.sgConfigResponse?.let {
                            SgLoader(
                                showTitle1 = false,
                                sGOneClickConfigResponse = it
                            )
                        }
                    }
                }
            }
        }catch (e: Exception){
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Shows the progress bar and the first-title loader, then runs a countdown over the configured
     * polling time that drains the bar, prints mm:ss and swaps the loader text; when it ends, a
     * shimmer stays until a result arrives through the observers.
     */
    fun showTimerUi() {
        val binding = this.binding
        try {
            ViewUtils.showView(binding.progressBar.root)
            try {
                binding.composeView.apply {
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    setContent {
                        viewModel.dataParams.sgConfigResponse?.let {
                            SgLoader(
                                showTitle1 = true,
                                sGOneClickConfigResponse = it
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, exception = e)
            }

            // Falls back to 15000 ms when no config or polling time is present; the same value is
            // the bar's maximum.
            val timeInMilliseconds = viewModel.dataParams.sgConfigResponse?.totalPollingTime ?: 15000L
            binding.progressBar.progressIndicator.max = timeInMilliseconds.toInt()
            binding.progressBar.progressIndicator.progress = 0
            // Cancelling first keeps two timers from writing to the same views when loading is
            // signalled again.
            timer?.cancel()
            timer = object : CountDownTimer(timeInMilliseconds, 25) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 74500 ms left gives 74 s, shown as "01:14".
                    val totalSeconds = millisUntilFinished / 1000
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds.mod(60L)
                    // Progress is set to the remaining millis, so the bar starts full and empties
                    // toward zero.
                    binding.progressBar.progressIndicator.setProgress(millisUntilFinished.toInt())
                    binding.progressBar.timerText.text = String.format(
                        "%02d:%02d",
                        minutes,
                        seconds
                    )
                    setLoaderText(seconds)
                }

                // Finishing only changes the display; a late poll or error result still replaces
                // the shimmer through its observer.
                override fun onFinish() {
                    ViewUtils.hide(binding.progressBar.root)
                    binding.composeView.setContent {
                        SgViewResponseShimmer()
                    }
                }
            }
            timer?.start()
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    companion object {
        val TAG: String = SgOneClickDialogFragment::class.java.simpleName
        /**
         * Stores the arguments under the same "DATA" and "IS_FROM_HOME" keys that inIt reads back.
         */
        fun newInstance(sgResponse: SGWidgetData?, isFromHome: Boolean): SgOneClickDialogFragment {
            val fragment = SgOneClickDialogFragment()
            val args = Bundle()
            args.putParcelable("DATA", sgResponse)
            args.putBoolean("IS_FROM_HOME", isFromHome)
            fragment.arguments = args
            return fragment
        }

        /**
         * Codes matched against the type field of result data and action data; any other number
         * falls into the else branches of handleAction.
         */
        enum class ResultStatus(var value: Int) {
            SUCCESS(0),
            FAILURE(1),
            REJECTED(2),
            INITIATED(3),
            OTHER(99)
        }
    }

    /**
     * Back presses dismiss without posting a fragment result, unlike a root tap with the success
     * flag set.
     */
    override fun onBackPressed(isPhysicalBackPress: Boolean) {
        safeDismiss()
    }

    /**
     * Only the root container is handled: the timer stops, the success result is sent if the last
     * shown result allowed it, then the dialog closes.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.root_container) {
            stopTimer()
            if (viewModel.dataParams.shouldSetSuccessfulDismiss) sendSuccessResult()
            safeDismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the dialog to pick it up.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with a theme wrapper makes the layout resolve attributes from
        // NewMaterialAppTheme whatever the dialog's own theme is.
        _binding = SgOneClickResponseBottomSheetBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme)
            ), container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown holds the binding captured when it started, so it must be cancelled here
        // or it would keep updating detached views.
        timer?.cancel()
        timer = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to poll again each time the dialog resumes; whether a poll happens
        // is decided by the view model.
        viewModel.pollIfExpired()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: inIt fills dataParams before the observers and the submit read them, and
        // observers are attached before the first submit.
        applyBlurWindow()
        setClickListener()
        inIt()
        observeViewModel()
        submitSgRequest()
        SgOneClickEventManager.getInstance()
    }

    /**
     * Adds the view model as a lifecycle observer and wires its LiveData: loading toggles the
     * timer, request results and errors replace the content and stop the timer, a submit response
     * starts polling and poll results are rendered. Observers use the fragment, not the view, as
     * lifecycle owner.
     */
    fun observeViewModel() {
        lifecycle.addObserver(viewModel)

        viewModel.loaderCall.observe(this, loaderObserver)
        viewModel.requestUiEvent.observe(this, dataStateObserver)
        viewModel.networkErrorEvent.observe(this, errorObserver)
        viewModel.submitResponse.observe(this, submitObserver)
        viewModel.pollResponse.observe(this, uiObserver)
    }

    private val loaderObserver = Observer<Boolean> { show ->
        if (show) showTimerUi() else stopTimer()
    }

    /**
     * Unlike the poll observer, this one also stops the timer after rendering.
     */
    private val dataStateObserver = Observer<SgPostRequestUi> { ui ->
        setDataToView(ui)
        stopTimer()
    }

    /**
     * Failure data shows the ErrorView, whose actions go through handleAction just like result
     * actions.
     */
    private val errorObserver = Observer<SgPostRequestErrorUi> { error ->
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ErrorView(error) { action -> action?.let { handleAction(it) } }
            }
        }
        stopTimer()
    }

    /**
     * The response payload itself is not read; any emission starts polling.
     */
    private val submitObserver = Observer<BaseSgSubmitResponse> {
        // Successful submit → start polling
        viewModel.pollSgRequest()
    }

    /**
     * Renders poll results without stopping the timer, so the countdown keeps running unless the
     * loader signal or another observer stops it.
     */
    private val uiObserver = Observer<SgPostRequestUi?> { ui ->
        setDataToView(ui)
    }

    /**
     * Every submit, including retries from action buttons, gets a fresh event id before the view
     * model sends the request.
     */
    fun submitSgRequest() {
        updateEventId()
        viewModel.submitSgOneClickRequest()
    }


    /**
     * Cancels without clearing the reference; after onDestroyView the binding access throws and is
     * only logged.
     */
    fun stopTimer() {
        try {
            timer?.cancel()
            ViewUtils.hide(binding.progressBar.root)
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    fun setClickListener() {
        try {
            // Routes taps on the root container to onClick.
            Util.setClickListeners(this, binding.rootContainer)
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }

    /**
     * Maps Compose actions to navigation, retries and dismissal, keyed on the result type carried
     * by the action data, and sends a click or error event for each branch.
     */
    fun handleAction(action: SgOneClickOnActions) {
        try {
            when (action) {
                is SgOneClickOnActions.DismissClick -> {
                    safeDismiss()
                }

                is SgOneClickOnActions.ActionButtonClick -> {
                    when (action.data?.type) {
                        ResultStatus.SUCCESS.value -> {
                            // The cast fails if the host is not an AppCompatActivity; the outer
                            // catch then logs it and the dialog stays open.
                            CouponUtils.launchLink(activity as AppCompatActivity, "menu", "Sg one click")
                            SgOneClickEventManager.getInstance().sendEventWithDefaults(
                                event = EventType.CLICK.value.lowercase(),
                                screenName = "Start Ordering",
                                sgType = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.type,
                                sgWeight = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.amount,
                                eventNetwork = EventType.CLICK.value
                            )
                            safeDismiss()
                        }
                        // FAILURE and OTHER retry the submit and leave the dialog open for the new
                        // loader and result.
                        ResultStatus.FAILURE.value, ResultStatus.OTHER.value -> {
                            submitSgRequest()
                            SgOneClickEventManager.getInstance().sendErrorEventWithDefaults(
                                event = EventType.CLICK.value.lowercase(),
                                screenName = action.data?.primaryCTA,
                                errorType = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.type,
                                sgWeight = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.amount,
                                errorMessage = action.data?.title,
                                eventNetwork = EventType.CLICK.value
                            )
                        }
                        else -> {
                            // Any other primary type, including REJECTED, INITIATED or a null
                            // type, posts the success result before dismissing.
                            SgOneClickEventManager.getInstance().sendErrorEventWithDefaults(
                                event = EventType.CLICK.value.lowercase(),
                                screenName = action.data?.primaryCTA,
                                errorType = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.type,
                                sgWeight = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.amount,
                                errorMessage = action.data?.title,
                                eventNetwork = EventType.CLICK.value
                            )
                            sendSuccessResult()
                            safeDismiss()
                        }
                    }
                }

                is SgOneClickOnActions.SubActionButtonClick -> {
                    // The secondary button has its own mapping: SUCCESS opens the wallet link,
                    // REJECTED opens the chat bot, anything else just closes.
                    when (action.data?.type) {
                        ResultStatus.SUCCESS.value -> {
                            CouponUtils.launchLink(activity as AppCompatActivity, "wallet", "Sg one click")
                            SgOneClickEventManager.getInstance().sendEventWithDefaults(
                                event = EventType.CLICK.value.lowercase(),
                                screenName = action.data?.secondaryCta,
                                sgType = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.type,
                                sgWeight = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.amount,
                                eventNetwork = EventType.CLICK.value
                            )
                            safeDismiss()
                        }
                        // Requires a BaseActivity host; any other host makes the cast throw, and
                        // the catch below only logs it.
                        ResultStatus.REJECTED.value -> {
                            (activity as BaseActivity).openChatBot(
                                "thank-you-page", "", "", "", TAG, null
                            )
                            SgOneClickEventManager.getInstance().sendErrorEventWithDefaults(
                                event = EventType.CLICK.value.lowercase(),
                                screenName = action.data?.secondaryCta,
                                errorType = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.type,
                                sgWeight = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.amount,
                                errorMessage = action.data?.title,
                                eventNetwork = EventType.CLICK.value
                            )
                            safeDismiss()
                        }
                        else -> {
                            // Closes without posting a fragment result, even for INITIATED.
                            SgOneClickEventManager.getInstance().sendErrorEventWithDefaults(
                                event = EventType.CLICK.value.lowercase(),
                                screenName = action.data?.secondaryCta,
                                errorType = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.type,
                                sgWeight = viewModel.dataParams.sgResponse?.timeServiceGuarantee?.amount,
                                errorMessage = action.data?.title,
                                eventNetwork = EventType.CLICK.value
                            )
                            safeDismiss()
                        }
                    }
                }

                is SgOneClickOnActions.CallSgSubmitApi -> {
                    // Lets the composable ask for a fresh submit, which also gets a new event id.
                    submitSgRequest()
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }

    }

    fun applyBlurWindow() {
        try {
            // Blur behind is only applied on API 31 and above; older versions show the dialog
            // unblurred.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                dialog?.window?.attributes?.setBlurBehindRadius(40)
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
    }
}
