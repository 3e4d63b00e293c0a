package com.Bralenor.inhousefeedback.presentation.activity

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.Bralenor.MyApplication
import com.Bralenor.databinding.CsatActivityBinding
import com.Bralenor.inhousefeedback.data.CommentPassingModel
import com.Bralenor.inhousefeedback.data.InHouseFeedbackConstants
import com.Bralenor.inhousefeedback.data.OverallPassingModel
import com.Bralenor.inhousefeedback.data.request.DeliveryReq
import com.Bralenor.inhousefeedback.data.request.FoodReq
import com.Bralenor.inhousefeedback.data.request.MoneyValueReq
import com.Bralenor.inhousefeedback.data.response.SubmitResponse
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.inhousefeedback.presentation.adapter.CSATAdapter
import com.Bralenor.inhousefeedback.presentation.adapter.CSATRateDeliveryAdapter
import com.Bralenor.inhousefeedback.presentation.adapter.CSATRateFoodAdapter
import com.Bralenor.inhousefeedback.presentation.bottomsheet.ThankYouBottomSheet
import com.Bralenor.inhousefeedback.presentation.viewHolder.RatingCommentsViewHolder
import com.Bralenor.inhousefeedback.presentation.viewHolder.CSATOverallViewHolder
import com.Bralenor.inhousefeedback.presentation.viewmodel.CSATViewModel
import com.Bralenor.enums.RatingType
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.models.CommonDataModel
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.srilanka.R
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import java.util.ArrayList
import javax.inject.Inject

/**
 * Hosts the satisfaction-survey screen. onCreate reads the intent extras, subscribes to the view
 * model's LiveData and then asks the view model for the order's template set, which
 * handleTemplates turns into either an already-rated message or the rating list. The rating rows
 * report back through onDataReady, which keeps the rating lists and comment state that
 * submitFeedback later sends.
 */
@AndroidEntryPoint
class CSATActivity : Hilt_CSATActivity(), View.OnClickListener, OnDataReadyListener {

    private lateinit var binding: CsatActivityBinding
    private val viewModel: CSATViewModel by viewModels()

    /**
     * orderId and isEncoded come from the intent and are handed unchanged to getCsatData in
     * onCreate.
     */
    private var orderId: String? = ""
    private var isEncoded: String? = ""
    /**
     * comeFrom is checked by exitScreen to decide whether the caller receives a result, and it is
     * passed along with feedbackMedium to the source, submit and local-save calls.
     */
    private var comeFrom: String? = ""
    private var feedbackMedium: String? = ""
    /**
     * Set on any tap of the submit button, even one stopped by a missing overall rating;
     * exitScreen then returns a refresh result to the order listing and detail screens.
     */
    private var submitClicked = false
    private var feedbackAlreadySubmitted = false
    /**
     * Kept so that refreshAdapterIfRated can hand the full template map back to the adapter once
     * an overall rating exists.
     */
    private var templateMap: Map<Int, TemplateRes>? = null
    /**
     * Each of these three lists is replaced as a whole when the adapter reports its rating type
     * through onDataReady; a section the user never touches is submitted as an empty list.
     */
    private var deliveryRatings: ArrayList<DeliveryReq> = ArrayList()
    private var foodRatings: ArrayList<FoodReq> = ArrayList()
    private var moneyValueRatings: ArrayList<MoneyValueReq> = ArrayList()
    /**
     * Passed to saveEventRatings on every section rating and to saveFeedbackLocally when the
     * screen is closed or backed out of.
     */
    private var selectedOptions: ArrayList<String> = arrayListOf()

    @Inject
    lateinit var csatAdapter: CSATAdapter

    @Inject
    lateinit var csatRateFoodAdapter: CSATRateFoodAdapter

    @Inject
    lateinit var csatRateDeliveryAdapter: CSATRateDeliveryAdapter

    private val toolbarDetailObserver: Observer<String?> = Observer { message ->
        setToolbarDetail(message)
    }
    private val templateObserver: Observer<Map<Int, TemplateRes>> = Observer { templates ->
        handleTemplates(templates)
    }

    /**
     * While fetching, the placeholder shimmer is shown and animated; in both states the scroll
     * view is hidden, and only handleTemplates shows it again for a normal template set.
     */
    private val shimmerObserver: Observer<Boolean> = Observer { show ->
        binding.placeholderLayout.feedbackParent.setVisibleOrGone(show)
        if (show) {
            binding.placeholderLayout.shimmer.startShimmerAnimation()
        } else {
            binding.placeholderLayout.shimmer.stopShimmerAnimation()
        }
        binding.srlCsat.hide()
    }

    private val loaderObserver: Observer<Boolean> = Observer { isLoading ->
        showLoaderState(isLoading)
    }

    private val fetchFailureObserver: Observer<Boolean> = Observer { show ->
        showFetchFailure(show)
    }

    private val errorObserver: Observer<Boolean> = Observer { show ->
        showErrorDialog(show)
    }

    private val submitResponseObserver: Observer<SubmitResponse> = Observer { submitRes ->
        handleSubmitResponse(submitRes)
    }

    private val noInternetObserver: Observer<Boolean> = Observer { show ->
        showNoInternetDialog(show)
    }

    companion object {
        private val TAG = CSATActivity::class.java.simpleName
    }

    /**
     * bindViews must run first because the click listeners and observers touch binding; the intent
     * data must be read before storeFeedbackSource and getCsatData, which use comeFrom,
     * feedbackMedium, orderId and isEncoded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        getIntentData()
        setClickListeners()
        subscribeObservers()
        viewModel.storeFeedbackSource(comeFrom, feedbackMedium)
        viewModel.getCsatData(orderId, isEncoded)
    }

    private fun bindViews() {
        binding = CsatActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    private fun showHideLoader(show: Boolean) {
        DialogUtil.toggleLoading(this, show)
    }

    private fun getIntentData() {
        // A rating of 0, the default when the extra is missing, means no overall rating was chosen
        // yet; a positive value arrives preselected from the calling screen.
        viewModel.rating = intent.getIntExtra("SELECTED_RATING", 0)
        viewModel.deliveryCount =
            intent.getIntExtra("SELECTED_DELIVERY_RATING", 0)
        // These three keys are looked up in lowercase, for example "ORDERID".lowercase() gives
        // "orderid", while COME_FROM is looked up exactly as written.
        orderId = intent.getStringExtra("ORDERID".lowercase())
        feedbackMedium = intent.getStringExtra("FEEDBACK_MEDIUM".lowercase())
        isEncoded = intent.getStringExtra("IS_ENCODED".lowercase())
        comeFrom = intent.getStringExtra("COME_FROM")
    }

    private fun subscribeObservers() {
        viewModel.fetchLoadingEvent.observe(this, shimmerObserver)
        viewModel.submitLoadingEvent.observe(this, loaderObserver)
        viewModel.resultMessage.observe(this, toolbarDetailObserver)
        viewModel.templateEvent.observe(this, templateObserver)
        viewModel.fetchNoNetworkEvent.observe(this, noInternetObserver)
        viewModel.fetchFailureEvent.observe(this, fetchFailureObserver)
        viewModel.submitFailureEvent.observe(this, errorObserver)
        viewModel.submitResponseEvent.observe(this, submitResponseObserver)
    }

    private fun setToolbarDetail(message: String?) {
        binding.tvToolbarDetail.text = message
    }

    private fun handleTemplates(templates: Map<Int, TemplateRes>?) {
        templateMap = templates
        // The order counts as already rated only when there is at most one template and template 1
        // has type COMMENTS. For example, {1: COMMENTS} shows the thank-you view, while an empty
        // or null map gives a null get(1) and falls through to the rating list.
        if ((templates?.size ?: 0) <= 1 && templates?.get(1)?.type == "COMMENTS") {
            showThankYouAnimation()
            binding.thankyouLayout.messageText.text =
                getString(R.string.you_have_already_rated_thiss_order)
            binding.thankyouLayout.btnOkay.showView()
        } else {
            binding.srlCsat.showView()
            binding.recyclCsatItems.setHasFixedSize(true)
            binding.recyclCsatItems.adapter = csatAdapter
            // With a positive rating the adapter receives the whole template map; otherwise it
            // receives the result of viewModel.mapTemplates. refreshAdapterIfRated covers the
            // change to the rated case later.
            if (viewModel.rating!! > 0) {
                csatAdapter.setUp(
                    templates,
                    baseContext,
                    viewModel,
                    csatRateFoodAdapter,
                    csatRateDeliveryAdapter,
                    this
                )
            } else {
                csatAdapter.setUp(
                    if (templates != null) viewModel.mapTemplates(templates) else null,
                    baseContext,
                    viewModel,
                    csatRateFoodAdapter,
                    csatRateDeliveryAdapter,
                    this
                )
            }
            updateRateOrderLabel()
            observeKeyboardVisibility()
        }
    }

    /**
     * Mirrors the positive-rating branch of handleTemplates, so choosing an overall rating after
     * opening with none switches the adapter to the full stored map.
     */
    private fun refreshAdapterIfRated() {
        if (viewModel.rating!! > 0) {
            csatAdapter.updateTemplates(templateMap)
        }
    }

    /**
     * viewModel.orderType holds the comment text and orderEncoded the ticket checkbox, both set in
     * onDataReady. A null comment counts as length 0. For example, a 12-character comment with a
     * ticket raised shows the error and sends nothing; without a ticket any length is submitted.
     */
    private fun submitFeedback() {
        // A raised support ticket needs a comment of at least 30 characters
        if (viewModel.orderEncoded == true && (viewModel.orderType?.length ?: 0) < 30) {
            showCommentError(viewModel.orderType?.length, findCommentHolder())
            return
        }
        viewModel.submitCsatFeedback(
            deliveryRatings, foodRatings, moneyValueRatings, viewModel.deliveryTypeCode,
            comeFrom,
            feedbackMedium
        )
    }

    /**
     * Swaps the comment box background for the error drawable, then updates the counter and
     * message; the comment row may be null when it is not laid out, and then nothing changes.
     */
    private fun showCommentError(commentLength: Int?, commentViewHolder: RatingCommentsViewHolder?) {
        commentViewHolder?.getBinding()?.llComment?.background = baseContext?.let {
            AppCompatResources.getDrawable(
                it,
                R.drawable.editext_comment_error_bg
            )
        }
        updateCommentLengthHint(commentLength, commentViewHolder)
    }

    private fun updateCommentLengthHint(
        commentLength: Int?,
        commentViewHolder: RatingCommentsViewHolder?
    ) {
        // Below 30 characters, the counter and the error text are shown in red with the
        // minimum-length message; at 30 or more the holder's own updateCommentError handles the
        // state.
        val length = commentLength ?: 0
        if (length < 30) {
            commentViewHolder?.getBinding()?.tvEdCount?.showView()
            commentViewHolder?.getBinding()?.tvEdCount?.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.dominos_red
                )
            )
            commentViewHolder?.getBinding()?.tvCommentError?.showView()
            commentViewHolder?.getBinding()?.tvCommentError?.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.dominos_red
                )
            )
            commentViewHolder?.getBinding()?.tvCommentError?.text =
                binding.root.context.resources.getText(R.string.your_feedback_should_have_at_least_30_characters)
            return
        } else
            commentViewHolder?.updateCommentError(true, commentViewHolder.getBinding())
    }

    private fun showErrorDialog(show: Boolean) {
        Util.showErrorMessage(this, null, null)
    }

    /**
     * Hides the placeholder, the content and the whole toolbar before the error dialog, whose
     * callback finishes the activity, so nothing remains usable behind it.
     */
    private fun showFetchFailure(show: Boolean) {
        binding.placeholderLayout.feedbackParent.hide()
        binding.srlCsat.hide()
        binding.tvToolbarTitle.hide()
        binding.tvToolbarDetail.hide()
        binding.ivClose.hide()
        binding.viewToolbar.hide()
        Util.showErrorMessageWithCallback(this, null, null) { finish() }
    }

    private fun showLoaderState(isLoading: Boolean) {
        showHideLoader(isLoading)
    }

    /**
     * The comments row is looked up at the adapter position equal to the COMMENTS ordinal. The
     * result is null when that row is not currently laid out, or when the lookup or cast throws,
     * in which case the exception is logged.
     */
    private fun findCommentHolder(): RatingCommentsViewHolder? {
        try {
            if (binding.recyclCsatItems.findViewHolderForAdapterPosition(CSATAdapter.ViewType.COMMENTS.ordinal) != null) {
                return binding.recyclCsatItems.findViewHolderForAdapterPosition(CSATAdapter.ViewType.COMMENTS.ordinal) as RatingCommentsViewHolder
            }
        } catch (error: Exception) {
            Util.logCrash(error)
        }
        return null
    }

    /**
     * Focus is cleared only when the keyboard was actually visible, so the comment field does not
     * keep focus after a rating tap.
     */
    private fun hideKeyboard() {
        if (Util.isKeyboardVisible(this)) {
            Util.hideKeyboard(this)
            findCommentHolder()?.getBinding()?.edComment?.clearFocus()
        }
    }

    /**
     * When the keyboard opens, the scroll to the bottom of the button layout runs 100 ms later,
     * keeping the comment field and submit button in view; when it closes, the comment field loses
     * focus.
     */
    private fun observeKeyboardVisibility() {
        KeyboardVisibilityEvent.setEventListener(
            binding.root.context as Activity
        ) { isOpen: Boolean ->
            if (isOpen) {
                binding.srlCsat.postDelayed({
                    binding.srlCsat.smoothScrollTo(0, binding.btnLayout.bottom)
                }, 100L)
            } else {
                findCommentHolder()?.getBinding()?.edComment?.clearFocus()
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> {
                // Closing with the X stores the current selections and comment locally through the
                // view model before leaving; onBackPressed does the same.
                MyApplication.instance.selectedAddressId = "CSAT screen"
                viewModel.saveFeedbackLocally(
                    comeFrom,
                    selectedOptions,
                    viewModel.orderType,
                    feedbackMedium
                )
                exitScreen()
            }

            R.id.btn_submit_feedback -> {
                submitClicked = true
                // A rating of 0 or less blocks submission, and the overall-rating card is
                // highlighted instead.
                if (viewModel.rating!! <= 0) {
                    highlightOverallRating()
                } else {
                    submitFeedback()
                }
            }

            R.id.btn_okay -> exitScreen()
        }
    }

    /**
     * The cast requires the overall row, at the position of the OVERALL ordinal, to be laid out.
     * The card gets a red stroke that blinkRatingCard resets, and the scroll runs after a 100 ms
     * delay.
     */
    private fun highlightOverallRating() {
        val holder =
            binding.recyclCsatItems.findViewHolderForAdapterPosition(CSATAdapter.ViewType.OVERALL.ordinal) as CSATOverallViewHolder
        holder.binding.cardRatingStatus.setStrokeColor(
            ContextCompat.getColor(
                this, R.color.dominos_red
            )
        )
        blinkRatingCard(holder.binding.llOverallRate, holder.binding.cardRatingStatus)
        binding.srlCsat.postDelayed({ scrollToOverallRating(holder) }, 100L)
    }

    /**
     * The blink animator runs on the card's layout; 1000 ms later resetCardStroke restores the
     * grey stroke and stops the animator.
     */
    private fun blinkRatingCard(
        cardLinearLayout: LinearLayout,
        cardRatingStatus: MaterialCardView
    ) {
        val set = AnimatorInflater.loadAnimator(this, R.animator.rate_blink) as AnimatorSet
        set.setTarget(cardLinearLayout)
        set.start()

        Handler(Looper.getMainLooper()).postDelayed({
            resetCardStroke(cardRatingStatus, this, set)
        }, 1000L)
    }

    private fun scrollToOverallRating(holder: CSATOverallViewHolder) {
        binding.srlCsat.smoothScrollTo(0, holder.binding.cardRatingStatus.top)
    }

    /**
     * A null comeFrom makes both equals checks false, so it simply finishes. Only the order
     * listing and detail screens, matched case-insensitively, get finishWithResult, and only after
     * submit was tapped.
     */
    private fun exitScreen() {
        MyApplication.instance.selectedAddressId = "CSAT screen"
        if (comeFrom.equals("ORDER_LISTING_SCREEN", true) ||
            comeFrom.equals(
                "ORDER_DETAIL_SCREEN",
                true
            )
        ) {
            if (submitClicked) {
                finishWithResult()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    private fun resetCardStroke(
        cardRatingStatus: MaterialCardView,
        csatActivity: CSATActivity,
        set: AnimatorSet
    ) {
        cardRatingStatus.setStrokeColor(
            ContextCompat.getColor(
                csatActivity, R.color.space_grey_outlines
            )
        )
        // Listeners are removed before end() so that jumping the animator to its end values fires
        // none of them, and cancel() then stops it.
        set.removeAllListeners()
        set.end()
        set.cancel()
    }

    private fun showThankYouSheet(submitRes: SubmitResponse) {
        val sheet =
            ThankYouBottomSheet().newInstance(submitRes, InHouseFeedbackConstants.CSAT, comeFrom)
        // Dismissing the sheet is the exit path after a submission, so it goes through the same
        // result logic as the close button.
        sheet.setDismissListener {
            exitScreen()
        }
        sheet.show(supportFragmentManager, sheet.tag)
    }

    /**
     * The locally saved draft is cleared as soon as a submit response arrives, before the
     * thank-you sheet is shown.
     */
    private fun handleSubmitResponse(submitRes: SubmitResponse) {
        feedbackAlreadySubmitted = submitRes.feedbackAlreadySubmitted
        viewModel.clearLocalFeedback()
        showThankYouSheet(submitRes)
    }

    private fun showThankYouAnimation() {
        binding.srlCsat.hide()
        binding.thankyouLayout.thankyouParent.showView()
        binding.thankyouLayout.successAnimation.setAnimation(R.raw.success)
        binding.thankyouLayout.successAnimation.playAnimation()
    }

    private fun setClickListeners() {
        binding.ivClose.setOnClickListener(this)
        binding.btnSubmitFeedback.setOnClickListener(this)
        binding.thankyouLayout.btnOkay.setOnClickListener(this)
    }

    /**
     * The draft is saved after super.onBackPressed, using the same arguments as the close button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.saveFeedbackLocally(
            comeFrom, selectedOptions, viewModel.orderType,
            feedbackMedium
        )
    }

    private fun showNoInternetDialog(show: Boolean) {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
    }

    /**
     * Pushes the new overall rating into the comments row, refreshes its rating texts and unticks
     * the support-ticket checkbox; nothing happens if the row is not laid out.
     */
    private fun resetRatingState() {
        val commentHolder = findCommentHolder()
        commentHolder?.setOverallRating(viewModel.rating)
        commentHolder?.updateRatingTexts()
        commentHolder?.getBinding()?.cbTicket?.isChecked = false
    }

    /**
     * With no overall rating, the "rate your order" label shows and the submit button is drawn
     * unselected; a positive rating hides the label and selects the button.
     */
    private fun updateRateOrderLabel() {
        if (viewModel.rating!! <= 0) {
            binding.tvRateYourOrder.showView()
            binding.btnSubmitFeedback.isSelected = false
        } else {
            binding.tvRateYourOrder.hide()
            binding.btnSubmitFeedback.isSelected = true
        }
    }

    private fun finishWithResult() {
        val resultIntent = Intent()
        // These extras, request_code 7 and refresh_order_history_list true, are what the order
        // listing and detail callers receive with RESULT_OK.
        resultIntent.putExtra("request_code", 7)
        resultIntent.putExtra("refresh_order_history_list", true)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Dispatches the adapter callbacks by their status; any unlisted status returns without doing
     * anything.
     */
    override fun onDataReady(passingModel: CommonDataModel) {
        when (passingModel?.commonCallBackStatus) {
            RatingType.OVERALL_RATE -> {
                hideKeyboard()
                val model = passingModel.any as OverallPassingModel
                // The rating is stored first because refreshAdapterIfRated, updateRateOrderLabel
                // and resetRatingState all read viewModel.rating.
                viewModel.rating = model.rating
                refreshAdapterIfRated()
                updateRateOrderLabel()
                resetRatingState()
            }
            RatingType.DELIVERY_RATE -> {
                hideKeyboard()
                viewModel.saveEventRatings(
                    selectedOptions, viewModel.loadCommentsTitle()
                )
                // The payload is cast unchecked to the request list and replaces any earlier
                // delivery ratings; the food and money branches below follow the same pattern.
                deliveryRatings = passingModel.any as ArrayList<DeliveryReq>
            }
            RatingType.FOOD_RATE -> {
                hideKeyboard()
                viewModel.saveEventRatings(
                    selectedOptions,
                    "Food"
                )
                foodRatings = passingModel.any as ArrayList<FoodReq>
            }
            RatingType.MONEY_RATE -> {
                hideKeyboard()
                viewModel.saveEventRatings(
                    selectedOptions, "Value_for_money"
                )
                moneyValueRatings = passingModel.any as ArrayList<MoneyValueReq>
            }
            // Unlike the rating branches, this branch does not hide the keyboard, so typing is not
            // interrupted. The comment text and ticket flag stored here feed the 30-character
            // check in submitFeedback.
            RatingType.COMMENT_TEXT -> {
                val model = passingModel.any as CommentPassingModel
                viewModel.orderType = model.commentTittle
                viewModel.orderEncoded = model.isSupportTicketRaised
            }
            else -> return
        }
    }
}
