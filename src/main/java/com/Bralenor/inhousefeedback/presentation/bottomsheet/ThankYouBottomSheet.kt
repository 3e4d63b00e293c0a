/*
 * Shows the result of a feedback submission in a bottom sheet and, when the response carries an
 * extra question, offers one tag choice to send. Arguments are read into fields, then
 * showSubmitResult picks one of three layouts: already rated, ticket message only, or the tag
 * question with a countdown. Taps and view-model events drive the submit button through loading,
 * tick animation and confirmation states. Every exit (timer, animation end, Okay, Skip, back key,
 * dialog dismiss) goes through closeSheet, which uses the sheetClosed flag so the dismiss listener
 * runs at most once per view creation.
 */
package com.Bralenor.inhousefeedback.presentation.bottomsheet

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.customviews.languagecustom.CustomRadioButton
import com.Bralenor.databinding.ThankYouBottomsheetBinding
import com.Bralenor.inhousefeedback.data.InHouseFeedbackConstants
import com.Bralenor.inhousefeedback.data.response.SubmitResponse
import com.Bralenor.inhousefeedback.presentation.viewmodel.ThankYouViewModel
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isBlankOrNull
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Dialog fragment that also acts as the click listener for Skip, Okay and the submit button, with
 * the view model injected through Hilt.
 */
@AndroidEntryPoint
class ThankYouBottomSheet : Hilt_ThankYouBottomSheet(), View.OnClickListener {
    private lateinit var binding: ThankYouBottomsheetBinding
    private var submitResponse: SubmitResponse? = null
    private var feedbackType: String? = null
    private var comeFrom: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var dismissListener: ((Boolean) -> Unit)? = null
    /**
     * Reset to false in onCreateView and set in closeSheet. Without it, dismissAllowingStateLoss
     * would trigger onDismiss, which calls closeSheet a second time.
     */
    private var sheetClosed = false
    private val viewModel by viewModels<ThankYouViewModel>()

    /**
     * Holds at most one tag after any tap, because the tag click handler clears the list before
     * adding the tapped tag.
     */
    private var selectedTags = arrayListOf<String>()

    /**
     * Instance method, so a sheet must already exist to call it. It returns a separate new sheet
     * whose bundle keys match those read in readArguments. The type is stored as the enum
     * constant's name.
     */
    fun newInstance(
        submitResponse: SubmitResponse?,
        type: InHouseFeedbackConstants,
        comeFrom: String?
    ): ThankYouBottomSheet {
        val bundle = Bundle().apply {
            putSerializable("SUBMIT_RES", submitResponse)
            putString("TYPE", type.name)
            putString("COME_FROM", comeFrom)
        }
        return ThankYouBottomSheet().apply {
            arguments = bundle
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetRoundDialogTheme
    }

    /**
     * The callback is invoked only from closeSheet and always receives true.
     */
    fun setDismissListener(sheetDismissedListener: ((Boolean) -> Unit)) {
        dismissListener = sheetDismissedListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_skip -> {
                viewModel.trackSkip(feedbackType)
                closeSheet()
            }

            R.id.cl_btn -> {
                // Submits only when the response has an id. It sends the full tag list plus the
                // current selection, and the outcome comes back through the observers rather than
                // a return value.
                submitResponse?.id?.let {
                    viewModel.submitThankYouFeedback(
                        it, submitResponse?.additionalFeedback?.tags!!, selectedTags,
                        comeFrom, null
                    )
                }
            }

            R.id.btn_okay -> {
                viewModel.trackNoQuestionAction(
                    submitResponse?.ticketMessage,
                    feedbackType,
                    "Click"
                )
                closeSheet()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Steps run in this order because showSubmitResult writes into the binding and reads
        // submitResponse, so inflation and argument reading must come first.
        sheetClosed = false
        inflateBinding(inflater, container)
        readArguments()
        showSubmitResult()
        setClickListener()
        subscribeObservers()
        return binding.root
    }

    /**
     * If a read or cast throws, the error is logged and any field not yet assigned stays null. A
     * null submitResponse sends showSubmitResult down the already-rated path.
     */
    private fun readArguments() {
        try {
            submitResponse = arguments?.getSerializable("SUBMIT_RES") as SubmitResponse?
            feedbackType = arguments?.getString("TYPE")
            comeFrom = arguments?.getString("COME_FROM")
        } catch (e: Exception) {
            DominosLog.logError("ThankYouBottomSheet", e.message)
        }
    }

    /**
     * Maps the four view-model event streams to the button loader, the no-internet snackbar, the
     * error message and the success animation, all tied to this fragment's lifecycle.
     */
    private fun subscribeObservers() {
        viewModel.getSubmitLoadingEvent().observe(
            this, loadingObserver
        )
        viewModel.getSubmitNoNetworkEvent().observe(
            this, noInternetObserver
        )
        viewModel.getSubmitFailureEvent().observe(
            this, errorObserver
        )
        viewModel.getSubmitResponseEvent().observe(
            this, submitObserver
        )
    }

    private fun setClickListener() {
        binding.tvSkip.setOnClickListener(this)
        binding.btnOkay.setOnClickListener(this)
        binding.clBtn.setOnClickListener(this)
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Clones the inflater with a theme wrapper so the layout is inflated under
        // BottomSheetDialogTheme rather than the context's own theme.
        binding = ThankYouBottomsheetBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    activity,
                    R.style.BottomSheetDialogTheme
                )
            ), container, false
        )
    }

    /**
     * The show branch fills the title, subtitle and tags and starts the countdown. The hide branch
     * also cancels any timer that is already running.
     */
    private fun setAdditionalFeedbackVisible(isShow: Boolean) {
        if (isShow) {
            ViewUtils.showView(binding.tvTimerText)
            ViewUtils.showView(binding.tvSkip)
            setRedirectText()
            ViewUtils.showView(binding.tvRedirectText)
            ViewUtils.showView(binding.cardRatingDelivery)
            binding.tvMotivatedText.text = submitResponse?.additionalFeedback?.title
            binding.tvRespondText.text = submitResponse?.additionalFeedback?.subTitle
            addTagViews(submitResponse?.additionalFeedback!!.tags)
            startCountdown()
        } else {
            ViewUtils.hide(binding.tvTimerText)
            countDownTimer?.cancel()
            ViewUtils.hide(binding.tvRedirectText)
            ViewUtils.hide(binding.tvSkip)
            ViewUtils.hide(binding.cardRatingDelivery)

        }
    }

    private fun setRedirectText() {
        // Matching ignores case, so "order_detail_screen" selects the order-details text. A null
        // or unmatched value falls through to the home-screen text.
        when {
            comeFrom != null && comeFrom.equals(
                "ORDER_LISTING_SCREEN",
                true
            ) -> {
                binding.tvRedirectText.text =
                    getString(R.string.you_will_be_redirected_to_order_history_in)
            }

            comeFrom != null && comeFrom.equals(
                "ORDER_DETAIL_SCREEN",
                true
            ) -> {
                binding.tvRedirectText.text =
                    getString(R.string.you_will_be_redirected_to_order_details_in)
            }
            else -> {
                binding.tvRedirectText.text =
                    getString(R.string.you_will_be_redirected_to_home_screen_in)
            }
        }
    }

    /**
     * Each radio button is tagged with its index so the shared click handler can tell which one
     * was tapped.
     */
    private fun addTagViews(tags: ArrayList<String>) {
        val rbDynamicList = ArrayList<CustomRadioButton>()
        val inflater: LayoutInflater =
            (binding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        for (i in tags.indices) {
            val listItem = inflater.inflate(R.layout.item_thankyou_tags, binding.containerTags, false)
            val rbTag = listItem.findViewById<CustomRadioButton>(R.id.rb_tags)
            rbTag.isChecked = false
            rbTag.text = tags[i]
            rbTag.tag = i

            rbDynamicList.add(i, rbTag)
            // The first tap reveals the submit button and stops the countdown, so the sheet does
            // not auto-close while the user decides. Example: tags ["A","B","C"], tap B, and index
            // 1 is checked while selectedTags becomes ["B"].
            rbTag.setOnClickListener { it ->
                ViewUtils.showView(binding.clBtn)
                ViewUtils.showView(binding.tvBtnText)
                ViewUtils.hide(binding.ivBtnLoader)
                ViewUtils.hide(binding.ivBtnTickLoader)
                ViewUtils.hide(binding.tvTimerText)
                countDownTimer?.cancel()
                ViewUtils.hide(binding.tvRedirectText)
                // Single selection: only the tapped tag stays checked and selected
                rbDynamicList.forEachIndexed { index, radioButton ->
                    if (rbTag.tag is Int && index == rbTag.tag) {
                        radioButton.isChecked = true
                        selectedTags.clear()
                        selectedTags.add(tags[index])
                    } else {
                        radioButton.isChecked = false
                        selectedTags.remove(tags[index])
                    }
                }
            }
            binding.containerTags.addView(listItem)
        }
    }

    private fun showSubmitResult() {
        binding.ivSuccess.setAnimation(R.raw.success)
        binding.ivSuccess.playAnimation()
        // A missing response or one marked as already submitted shows the already-rated layout and
        // skips everything below.
        if (submitResponse == null || submitResponse?.feedbackAlreadySubmitted == true) {
            showAlreadyRated()
            return
        }
        binding.tvSuccessTitle.text = getString(R.string.thank_you_for_sharing_the_feedback)
        // With no ticket text and no extra question, nothing else needs input, so the sheet closes
        // when the success animation ends.
        if (submitResponse?.ticketMessage.isBlankOrNull()) {
            ViewUtils.hide(binding.tvTicketMsg)
            ViewUtils.hide(binding.btnOkay)
            if (submitResponse?.additionalFeedback == null) {
                binding.ivSuccess.addAnimatorListener(dismissOnAnimationEndListener)
            }
        } else {
            ViewUtils.showView(binding.tvTicketMsg)
            // Okay appears only when there is no tag question, because otherwise Skip, the timer
            // or a submission closes the sheet.
            if (submitResponse?.additionalFeedback == null) {
                ViewUtils.showView(binding.btnOkay)
            }
            if (submitResponse?.ticketMessage?.contains("#") == true) {
                // Appends rather than replacing, so any text already set on the view stays in
                // front of the styled ticket.
                binding.tvTicketMsg.append(viewModel.buildStyledTicket(submitResponse?.ticketMessage))
            } else {
                binding.tvTicketMsg.text = submitResponse?.ticketMessage
            }
        }
        // Tracks an impression for either branch, then shows or hides the question section.
        if (submitResponse?.additionalFeedback != null) {
            viewModel.trackImpression(feedbackType)
            setAdditionalFeedbackVisible(true)
        } else {
            viewModel.trackNoQuestionAction(
                submitResponse?.ticketMessage,
                feedbackType,
                "impression"
            )
            setAdditionalFeedbackVisible(false)
        }
    }

    /**
     * Only the end callback matters: when the success animation finishes, the sheet closes.
     */
    private val dismissOnAnimationEndListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            closeSheet()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    fun startCountdown() {
        // Uses the response's timerInMillis, or 5000 when that is missing, zero or negative. One
        // extra second is added to the timer's run time.
        var millis = submitResponse?.timerInMillis ?: 0L
        if (millis <= 0L) {
            millis = 5000L
        }
        countDownTimer = object : CountDownTimer(millis + 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Formats whole seconds as mm:ss. For example, 65000 ms left gives 65 s and shows
                // "01:05".
                val seconds = millisUntilFinished / 1000
                val time = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
                binding.tvTimerText.text = getString(
                    R.string.timer_thankyou,
                    time
                )
            }

            // The countdown ends by closing the sheet, unless a tag tap or a hide call cancelled
            // it first.
            override fun onFinish() {
                closeSheet()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Shows only the title and Okay, and hides the question section and its timer.
     */
    private fun showAlreadyRated() {
        binding.tvSuccessTitle.text = getString(R.string.you_have_already_rated_thiss_order)
        ViewUtils.hide(binding.tvTicketMsg)
        ViewUtils.showView(binding.btnOkay)
        setAdditionalFeedbackVisible(false)
    }

    private val loadingObserver = Observer<Boolean> { displayLoading ->
        showLoading(displayLoading)
    }

    private fun showLoading(displayLoading: Boolean) {
        // Every loading event hides Skip and marks the button tag as LOAD. While loading, the
        // button is not clickable and touching outside the sheet does not cancel it.
        binding.clBtn.tag = InHouseFeedbackConstants.LOAD
        ViewUtils.hide(binding.tvSkip)
        binding.clBtn.isClickable = !displayLoading
        dialog?.setCanceledOnTouchOutside(!displayLoading)
        if (displayLoading) {
            ViewUtils.hide(binding.tvBtnText)
            ViewUtils.showView(binding.ivBtnLoader)
            ViewUtils.hide(binding.ivBtnTickLoader)
            binding.ivBtnLoader.setAnimation(R.raw.feedback_btn_loader)
            binding.ivBtnLoader.playAnimation()
        } else {
            ViewUtils.showView(binding.tvBtnText)
            ViewUtils.hide(binding.ivBtnTickLoader)
            binding.ivBtnLoader.cancelAnimation()
            ViewUtils.hide(binding.ivBtnLoader)
        }
    }

    /**
     * Plays the tick animation. The delivered response is passed along but not read there.
     */
    private val submitObserver = Observer<SubmitResponse> {
        animateSubmitSuccess(it)
    }

    private val noInternetObserver = Observer<Boolean> {
        DialogUtil.showSnackbar(
            resources.getString(R.string.no_internet),
            requireActivity() as Activity
        )
    }

    private val errorObserver = Observer<Boolean> {
        // Brings Skip back after a failure, since showLoading hid it, so the user still has a way
        // out.
        ViewUtils.showView(binding.tvSkip)
        Util.showErrorMessage(activity, null, null)
    }

    private fun animateSubmitSuccess(res: SubmitResponse?) {
        ViewUtils.hide(binding.ivBtnLoader)
        ViewUtils.showView(binding.ivBtnTickLoader)
        binding.ivBtnTickLoader.setAnimation(R.raw.btn_tick_loader)
        binding.ivBtnTickLoader.playAnimation()
        binding.ivBtnTickLoader.addAnimatorListener(successAnimationListener)
    }

    private val successAnimationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        // After the tick animation, the button turns grey and shows the confirmation text in
        // Roboto Medium at textSize12, applied in pixels.
        override fun onAnimationEnd(animation: Animator) {
            ViewUtils.showView(binding.tvBtnText)
            val tf = Typeface.createFromAsset(
                activity?.assets,
                "fonts/Roboto-Medium.ttf"
            )
            binding.tvBtnText.typeface = tf
            binding.tvBtnText.text = getString(R.string.thankyou_for_submitting_the_feedback)
            binding.tvBtnText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                binding.root.context.resources.getDimension(R.dimen.textSize12)
            )
            ViewUtils.hide(binding.ivBtnLoader)
            ViewUtils.hide(binding.ivBtnTickLoader)
            binding.clBtn.background = binding.root.context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.btn_charcol_grey_bg
                )
            }
            // Closes one second later on the main thread. If the sheet was already closed by then,
            // the sheetClosed guard makes this call do nothing.
            Handler(Looper.getMainLooper()).postDelayed({
                closeSheet()
            }, 1000L)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown so no tick updates or closeSheet calls fire after destruction.
        countDownTimer?.cancel()
    }

    private fun closeSheet() {
        // Skips the close when it already ran, when there is no activity, or when the activity is
        // finishing. The flag is set before dismissing so the re-entry through onDismiss returns
        // immediately.
        if (!sheetClosed && activity != null && !requireActivity().isFinishing) {
            sheetClosed = true
            countDownTimer?.cancel()
            dismissListener?.invoke(true)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Dismissals that do not come from closeSheet, such as swipes or outside touches, are routed
     * into it here so the listener still runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeSheet()
    }

    /**
     * The dialog exists by the time onResume runs, so the key listener is attached here.
     */
    override fun onResume() {
        super.onResume()
        // Back key closes the sheet through the same path as the other exits
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            return@setOnKeyListener when {
                // Consumes the back key after closing. Returning false for other keys leaves them
                // to default handling.
                keyCode == KeyEvent.KEYCODE_BACK -> {
                    closeSheet()
                    true
                }
                else -> {
                    false
                }
            }

        }
    }
}
