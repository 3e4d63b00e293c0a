/*
 * Shows the result screen after a feedback submission. onCreateView inflates the layout, then
 * onViewCreated fills the order summary from the activity-scoped view model, picks one result card
 * from the response passed in the fragment arguments, and styles the status step. The response,
 * category and subcategory are read from arguments under the keys feedbackResponse, category and
 * subcategory, so the caller must supply them before the view is created. Button taps become click
 * actions posted to the shared view model, except the terms link, which opens a web view here.
 * Back press closes the host activity instead of returning to an earlier screen.
 */
package com.Bralenor.activity.feedback.presentation.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.Bralenor.MyApplication
import com.Bralenor.activity.WebviewActivity
import com.Bralenor.activity.feedback.data.FeedbackSubmitResponse
import com.Bralenor.activity.feedback.data.actions.UCRFeedbackClickActions
import com.Bralenor.activity.feedback.domain.viewmodel.UCRFeedbackViewModel
import com.Bralenor.activity.feedback.event.UCRFeedbackEventManager
import com.Bralenor.databinding.FeedbackThankyouBinding
import com.Bralenor.nextGenCart.util.getEffectiveNetPrice
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.srilanka.R

/**
 * Acts as its own click listener, so one onClick routes every registered button by view id.
 */
class UCRFeedbackSubmitScreenFrag : Fragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so it outlives this fragment, and selectedOrder and currentPage
     * hold whatever was set earlier in that activity.
     */
    private val viewModel: UCRFeedbackViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes it runs
     * inside that window, which onViewCreated guarantees for the init calls.
     */
    private var binding: FeedbackThankyouBinding? = null

    companion object {
        private val TAG = UCRFeedbackSubmitScreenFrag::class.java.simpleName
        /**
         * Each value is compared with FeedbackSubmitResponse.code in bindFeedbackDetails to choose
         * a card; any code not listed falls to the ticket card.
         */
        enum class FeedbackPageCode(val value: Int) {
            REFUND_NOT_VALID_PAGE_1(1),
            CREDIT_WITHOUT_WALLET_PAGE_5(5),
            CREDIT_WITH_WALLET_PAGE_6(6),
            REFUND_IN_PROCESS_PAGE_9(9),
            REGISTER_TICKET_WITH_ID_PAGE_14(14)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setClickListener()
        // Tied to viewLifecycleOwner, so the callback is removed with the view; finishing the
        // activity means back does not pop to any earlier fragment in it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            requireActivity().finish()

        }
    }

    private fun initView() {
        bindOrderDetails()
        bindFeedbackDetails()
        applyCircleStyle()
    }

    private fun setClickListener() {
        // Registers this fragment as the listener for the three views that onClick handles.
        binding!!.let {
            Util.setClickListeners(
                this,
                it.exploreMenu,
                it.creditPage.checkWallet,
                it.refundNotValid.termsLabel
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackThankyouBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun bindFeedbackDetails(): Any {
        val binding = binding!!
        // The API 33 overload takes the class for typed reading, and older versions use the
        // deprecated untyped call. A missing bundle or key yields null, which the when below sends
        // to the ticket card without a number.
        val feedbackResponse = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("feedbackResponse", FeedbackSubmitResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<FeedbackSubmitResponse>("feedbackResponse")
            }
        }

        // The two tracking checks are independent: a response with both a feedbackId and ftr true
        // records both events, and neither fires when the category argument is absent.
        if (feedbackResponse?.feedbackId != null) {
            arguments?.getString("category")?.let {
                UCRFeedbackEventManager.getOrCreateInstance().trackNonFtrSubmit(it, feedbackResponse?.title.toString())
            }
        }
        if (feedbackResponse?.ftr == true) {
            arguments?.getString("category")?.let {
                UCRFeedbackEventManager.getOrCreateInstance().trackFtrSubmit(it, feedbackResponse?.title.toString())
            }
        }

        // Each response code shows its own result card; unknown codes fall back to the ticket card
        return when (feedbackResponse?.code) {
            // A null code, which includes a missing response, shows the same card as else, with
            // the ticket number hidden.
            null -> {
                val ticketView = binding.registerTicket
                ticketView.root.showView()
                ticketView.ticketRegisterTitle.text = feedbackResponse?.title.toString()
                ticketView.ticketRegisterMessage.text = feedbackResponse?.message
                ticketView.ticketNumber.hide()
            }
            FeedbackPageCode.REFUND_NOT_VALID_PAGE_1.value -> {
                val refundView = binding.refundNotValid
                refundView.root.showView()
                refundView.refundTitle.text = feedbackResponse?.title.toString()

                val orderDate = feedbackResponse?.orderDate
                // Each date line is hidden when its date is null or blank, so no empty template
                // appears; otherwise DateUtil formats the raw string as an AM/PM time inside the
                // order_time or delivery_time template.
                if (!orderDate.isNullOrBlank()) {
                    refundView.orderTime.text = getString(R.string.order_time, DateUtil.formatTimeFromStringAmPm(orderDate!!))
                } else {
                    refundView.orderTime.hide()
                }

                val deliveryDate = feedbackResponse?.deliveryDate
                if (!deliveryDate.isNullOrBlank()) {
                    refundView.deliveryTime.text = getString(R.string.delivery_time, DateUtil.formatTimeFromStringAmPm(deliveryDate!!))
                } else {
                    refundView.deliveryTime.hide()
                }
            }

            // Codes 5 and 6 share the credit layout. For example, code 5 hides the divider and the
            // check-wallet button, while code 6 shows both, so only page 6 leaves checkWallet
            // visible to tap.
            FeedbackPageCode.CREDIT_WITHOUT_WALLET_PAGE_5.value -> {
                val creditPageView = binding.creditPage
                creditPageView.root.showView()
                creditPageView.creditPageTitle.text = feedbackResponse?.title.toString()
                creditPageView.creditPageMessage.text = feedbackResponse?.message
                creditPageView.creditPageViewLine.hide()
                creditPageView.checkWallet.hide()
            }

            FeedbackPageCode.CREDIT_WITH_WALLET_PAGE_6.value -> {
                val creditPageView = binding.creditPage
                creditPageView.root.showView()
                creditPageView.creditPageTitle.text = feedbackResponse?.title.toString()
                creditPageView.creditPageMessage.text = feedbackResponse?.message
                creditPageView.creditPageViewLine.showView()
                creditPageView.checkWallet.setVisibleOrGone(true)
            }

            FeedbackPageCode.REFUND_IN_PROCESS_PAGE_9.value -> {
                val refundView = binding.refundInProcess
                refundView.root.showView()
                refundView.refundInProcessTitle.text = feedbackResponse?.title.toString()
                refundView.refundInProcessMessage.text = feedbackResponse?.message
            }

            FeedbackPageCode.REGISTER_TICKET_WITH_ID_PAGE_14.value -> {
                val ticketView = binding.registerTicket
                ticketView.root.showView()
                ticketView.ticketRegisterTitle.text = feedbackResponse?.title.toString()
                ticketView.ticketRegisterMessage.text = feedbackResponse?.message
                // Only code 14 reveals the ticket number, built from feedbackId through the
                // your_ticket_no_is template.
                ticketView.ticketNumber.showView()
                ticketView.ticketNumber.text =
                    getString(R.string.your_ticket_no_is, feedbackResponse?.feedbackId.toString())
            }

            else -> {
                val ticketView = binding.registerTicket
                ticketView.root.showView()
                ticketView.ticketRegisterTitle.text = feedbackResponse?.title.toString()
                ticketView.ticketRegisterMessage.text = feedbackResponse?.message
                ticketView.ticketNumber.hide()
            }
        }
    }

    /**
     * Opens the terms link from the cached config in WebviewActivity. When no config is cached
     * nothing happens, and any exception thrown while reading it or starting the activity is
     * logged instead of propagating.
     */
    fun showTermsAndConditions() {
        try {
            val configObj = Util.getCachedConfigResponse(requireContext())
            if (configObj != null) {
                // Overwrites the application-wide selectedAddressId with this screen's label
                // before the web view starts.
                MyApplication.getInstance().selectedAddressId = "Feedback Screen"
                startActivity(Intent(requireContext(), WebviewActivity::class.java)
                    .putExtra("extra_data", configObj.tnclink)
                    .putExtra("extra_title", "Terms & Conditions"))
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }


    /**
     * Fills the order summary. The order number comes from the activity-scoped selected order, the
     * heading and subheading come from the category and subcategory arguments, and the effective
     * net price is prefixed by the rupee string through the vehicle_detail_number_text template.
     */
    fun bindOrderDetails() {
        val orderView = binding!!.feedbackDetails
        orderView.thankyouHeading.showView()
        orderView.thankyouSubHeading.showView()
        val orderId = viewModel.selectedOrder?.store?.orderId
        orderView.orderNumber.text = getString(R.string.order_no_dot, orderId)
        orderView.thankyouHeading.text = arguments?.getString("category")
        orderView.thankyouSubHeading.text = arguments?.getString("subcategory")
        val rupee = resources.getString(R.string.rupees)
        orderView.totalPrice.text = resources.getString(R.string.vehicle_detail_number_text, rupee,viewModel.selectedOrder?.getEffectiveNetPrice().toString())
        orderView.totalItems.text = getString(R.string.items, viewModel.currentPage.toString())
    }


    /**
     * Routes by view id: the first two only post actions for the view model's observers to handle,
     * while the terms id is handled in this fragment.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.explore_menu -> viewModel.postClickAction(UCRFeedbackClickActions.ExploreMenuActions)
            R.id.checkWallet -> viewModel.postClickAction(UCRFeedbackClickActions.CheckWalletActions)
            R.id.lableTnC ->  showTermsAndConditions()
        }
    }

    /**
     * Marks the submit step of the status card as reached by recoloring the progress line, placing
     * the circle drawable above the step text, and setting the step text's color.
     */
    fun applyCircleStyle() {
        binding!!.feedbackStatusCard.apply {
            stepProgressLine.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.feedback_circle_bg)
            )
            stepSubmitText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.feedback_circle),
                null,
                null
            )
            stepSubmitText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.feedback_selector_text)
            )
        }
    }
}
