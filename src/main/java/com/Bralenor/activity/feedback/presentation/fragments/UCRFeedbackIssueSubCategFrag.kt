/*
 * Shows the chosen order and its issue category, lets the user pick one sub-category chip, and
 * sends feedback built from the order, user details and optional comment. On view creation the
 * order and category are read from the activity-scoped view model and the chips are built from
 * that category's sub-categories. Picking a chip either opens the comment form or submits at once,
 * depending on the sub-category's isFtr flag. The view model's loading, processing, retry-count,
 * result and error streams drive the loader overlay, a success navigation or an error dialog that
 * finishes the activity.
 */
package com.Bralenor.activity.feedback.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.Bralenor.activity.feedback.data.FeedbackSubmitResponse
import com.Bralenor.activity.feedback.data.IssueCategoriesCategory
import com.Bralenor.activity.feedback.data.IssueCategoriesSubCategory
import com.Bralenor.activity.feedback.domain.viewmodel.UCRFeedbackViewModel
import com.Bralenor.activity.feedback.event.UCRFeedbackEventManager
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog
import com.Bralenor.databinding.SelectedFeedbackUcrBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.nextGenCart.util.getEffectiveNetPrice
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.addAfterTextChangedListener
import com.bralenor.srilanka.R
import com.google.android.material.chip.Chip
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class UCRFeedbackIssueSubCategFrag : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView and nulled in onDestroyView; getBinding throws a NullPointerException if
     * used outside that window.
     */
    private var binding: SelectedFeedbackUcrBinding? = null
    /**
     * Filled by loadOrderDetails from the view model, then read when building the payload and the
     * submit tracking event.
     */
    private var order: OrderResponse? = null

    private fun getBinding(): SelectedFeedbackUcrBinding {
        return binding!!
    }

    /**
     * Scoped to the host activity, so the selected order and category set by the category screen
     * are visible here.
     */
    private val viewModel: UCRFeedbackViewModel by activityViewModels()
    private var selectedCategory: IssueCategoriesCategory? = null
    /**
     * Set only when a chip is newly selected; deselecting a chip or tapping its close icon leaves
     * the last value in place.
     */
    private var selectedSubCategory: IssueCategoriesSubCategory? = null

    companion object {
        private val TAG =
            UCRFeedbackIssueSubCategFrag::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectedFeedbackUcrBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first: loadOrderDetails assigns selectedCategory, which
        // populateSubCategories then reads, so swapping them would build no chips.
        init()
        observeViewModel()
        setupListeners()
        setupCommentWatcher()
        // Back is consumed here and finishes the whole activity instead of returning to the
        // category screen.
        this.requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            UCRFeedbackEventManager.getOrCreateInstance().trackSubCategoryBack(true)
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun init() {
        loadOrderDetails()
        populateSubCategories(selectedCategory)
    }

    private fun observeViewModel() {
        // All observers are bound to viewLifecycleOwner, so they stop before binding is nulled and
        // getBinding stays valid inside them.
        viewModel.loadingLive.observe(viewLifecycleOwner, loaderObserver)
        viewModel.processingLive.observe(viewLifecycleOwner, overlayVisibilityObserver)
        viewModel.feedbackResultLive.observe(viewLifecycleOwner, submitResponseObserver)
        // Both result streams share one observer, so either one emitting a non-null response
        // records the submit and navigates.
        viewModel.processedResultLive.observe(viewLifecycleOwner, submitResponseObserver)
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorObserver)
        viewModel.retryCountLive.observe(viewLifecycleOwner, loaderInfoCountObserver)
        // A no-network event is shown through the same dialog as a server error, and both dismiss
        // and action finish the activity.
        viewModel.noNetworkLiveData.observe(viewLifecycleOwner, errorObserver)
    }

    private val overlayVisibilityObserver = Observer<Boolean> { visible ->
        setOverlayVisible(visible)
    }

    private val loaderObserver = Observer<Boolean> { isLoading ->
        if (isLoading) {
            DialogUtil.showLoading(requireContext(), false)
        } else {
            DialogUtil.dismissLoading()
        }
    }

    /**
     * Feeds the retry count into the loader's heading and description.
     */
    private val loaderInfoCountObserver = Observer<Int> { count ->
        updateLoaderText(count)
    }


    private val errorObserver = Observer<ErrorResponseModel> {
        val errorHeader = it?.header
        val errorMessage = it?.displayMsg

        CouponUtils.showErrorDialog(
            context = requireContext(),
            title = errorHeader,
            description = errorMessage,
            error = it,
            callback = object : NextGenErrorDialog.NextGenErrorCallback {
                override fun onDismiss() {
                    requireActivity().finish()
                }

                override fun onAction() {
                    requireActivity().finish()
                }

            }
        )
    }

    private val submitResponseObserver = Observer<FeedbackSubmitResponse> {
        it?.let {
            UCRFeedbackEventManager.getOrCreateInstance().trackFeedbackSubmitted(
                orderId = order?.store?.orderId,
                feedbackCategoryName = selectedCategory?.displayText,
                feedbackSubCategoryName = selectedSubCategory?.displayText,
                comment = getBinding().comment.text?.toString().orEmpty()
            )

            navigateToSubmitScreen(it)
        }
    }

    /**
     * Counts map to text as 0 to the first pair, 1 to the second, and anything else, such as 3 or
     * a negative value, to the third.
     */
    fun updateLoaderText(loaderInfoCount: Int) {
        val binding = getBinding()
        val title: String
        val subtitle: String

        when (loaderInfoCount) {
            0 -> {
                title = getString(R.string.text_relax)
                subtitle = getString(R.string.while_we_confirm_status_text)
            }

            1 -> {
                title = getString(R.string.hold_on_for_a_second_text)
                subtitle = getString(R.string.while_we_look_that_up_text)
            }

            else -> {
                title = getString(R.string.hold_on_text)
                subtitle = getString(R.string.we_are_finding_a_way_text)
            }
        }

        binding.loader.heading.text = title
        binding.loader.desc.text = subtitle
    }

    private fun setupListeners() {
        val binding = getBinding()

        Util.setOnClickListener(this, binding.submitBtn)

        // Tapping the category field or its close icon both go back to category selection, where a
        // new category can be chosen.
        binding.categPickerSubcat.textInput.setOnClickListener {
            findNavController().navigate(R.id.action_UCRFeedbackIssueSubCategFrag_to_UCRFeedbackIssueCategFragment)
        }

        binding.categPickerSubcat.textInput.setOnCloseIconClickListener {
            findNavController().navigate(R.id.action_UCRFeedbackIssueSubCategFrag_to_UCRFeedbackIssueCategFragment)
        }
    }

    private fun populateSubCategories(category: IssueCategoriesCategory?) {
        try {
            // Existing chips are removed first so a repeated call does not duplicate them; a null
            // category or null sub-category list leaves the group empty.
            getBinding().reasonChipGroup.removeAllViews()
            category?.subCategories?.forEach { subCategory ->
                val chip = LayoutInflater.from(getBinding().root.context)
                    .inflate(
                        R.layout.ucr_feedback_normal_chip_item,
                        getBinding().reasonChipGroup,
                        false
                    ) as Chip

                chip.text = Util.translateIfPresent(subCategory.displayText)
                chip.isCheckable = true

                chip.setOnClickListener {
                    // The model flag is true only for the chip picked earlier, so this branch
                    // handles a second tap: the flag copies the chip's current checked state and
                    // the form is hidden.
                    if (subCategory.isSelected) {
                        subCategory.isSelected = chip.isChecked
                        chip.isCloseIconVisible = false
                        setFormVisible(false)
                        UCRFeedbackEventManager.getOrCreateInstance()
                            .trackDetailedFeedbackToggle(
                                true,
                                selectedCategory?.name,
                                selectedSubCategory?.displayText
                            )
                    } else {
                        // A fresh pick resets every chip and every sub-category flag first, so at
                        // most one sub-category stays marked selected.
                        clearSelections(category)
                        selectedSubCategory = subCategory
                        getBinding().reasonChipGroup.check(it.id)
                        subCategory.isSelected = chip.isChecked
                        chip.isCheckedIconVisible = false
                        chip.isCloseIconVisible = true
                        UCRFeedbackEventManager.getOrCreateInstance()
                            .trackDetailedFeedbackToggle(
                                false,
                                selectedCategory?.name,
                                selectedSubCategory?.displayText
                            )
                        // Only sub-categories explicitly marked as not FTR ask for a comment
                        if (subCategory.isFtr == false) {
                            setFormVisible(true)
                        } else {
                            UCRFeedbackEventManager.getOrCreateInstance()
                                .trackDescriptionSubmit(
                                    selectedCategory?.name.toString(),
                                    selectedSubCategory?.displayText.toString()
                                )
                            // The payload is built before the form is hidden, and its comment is
                            // whatever the comment field holds at that moment.
                            submitFeedback()
                            setFormVisible(false)
                        }

                    }
                }
                // Clears the chip, the model flag and the group check, but keeps
                // selectedSubCategory unchanged.
                chip.setOnCloseIconClickListener {
                    subCategory.isSelected = false
                    chip.isCloseIconVisible = false
                    chip.isChecked = false
                    getBinding().reasonChipGroup.clearCheck()
                    setFormVisible(false)
                }
                getBinding().reasonChipGroup.addView(chip)
            }
        } catch (e: Exception) {
            // An exception is logged and swallowed; chips already added before the failure stay in
            // the group.
            AppLogger.logError(TAG, e = e)
        }
    }

    private fun setupCommentWatcher() {
        val binding = getBinding()

        binding.comment.addAfterTextChangedListener { text ->
            val length = text.length
            // The counter shows the current length against 250, for example "12/250";
            // setFormVisible(true) clears the text and so resets it to "0/250".
            binding.commentTextCounter.text = "$length/250"

            // Fires whenever the length becomes exactly 4, so typing a fourth character fires it,
            // and deleting from 5 back to 4 fires it again.
            if (length == 4) {
                UCRFeedbackEventManager.getOrCreateInstance().trackDescriptionAttempted()
            }
        }
    }

    private fun navigateToSubmitScreen(feedbackSubmitResponse: FeedbackSubmitResponse) {
        // The submit screen must read these same three keys; the response goes in as a Parcelable.
        val action = Bundle().apply {
            putString("category", selectedCategory?.displayText)
            putString("subcategory", selectedSubCategory?.displayText)
            putParcelable("feedbackResponse", feedbackSubmitResponse)
        }

        findNavController().navigate(
            R.id.action_UCRFeedbackIssueSubCategFrag_to_UCRFeedbackSubmitScreenFrag,
            action
        )
    }

    /**
     * If any step throws, the rest is skipped and selectedCategory may stay null, which leaves the
     * chip group empty.
     */
    fun loadOrderDetails() {
        val binding = getBinding()
        try {
            order = viewModel.selectedOrder
            binding.orderDetailsLayout.orderNumber.text = getString(
                R.string.order_no_dot,
                order?.store?.orderId
            )
            binding.orderDetailsLayout.paidAmount.text = getString(
                R.string.paid,
                getString(R.string.rupees),
                order?.getEffectiveNetPrice()?.toString()
            )
            // The item count text is filled from viewModel.currentPage.
            binding.orderDetailsLayout.menuItems.text =
                getString(R.string.items, viewModel.currentPage.toString())


            selectedCategory = viewModel.selectedCategory
            binding.categPickerSubcat.textInput.text = selectedCategory?.displayText
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    private fun setOverlayVisible(visible: Boolean) {
        val binding = getBinding()
        if (visible) {
            // The processing screen is tracked each time the overlay is shown, not once per
            // submit.
            UCRFeedbackEventManager.getOrCreateInstance().trackProcessingScreen()
            ViewUtils.showView(binding.loader.root)
            binding.loader.lottieAnimation.playAnimation()
        } else {
            ViewUtils.hide(binding.loader.root)
            binding.loader.lottieAnimation.pauseAnimation()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.submit_btn -> {
                UCRFeedbackEventManager.getOrCreateInstance().trackSubmitWithComment(
                    withComment = !getBinding().comment.text.isNullOrEmpty(),
                    feedbackCategoryName = selectedCategory?.name.toString(),
                    feedbackSubCategoryName = selectedSubCategory?.displayText.toString()
                )
                submitFeedback()
            }
        }
    }

    /**
     * Returns null if anything throws, and submitFeedback passes that null straight on to the view
     * model.
     */
    fun buildSubmitPayload(): JsonObject? {
        return try {
            JsonObject().apply {
                addProperty("comments", getBinding().comment.text?.toString().orEmpty())

                val userDetail = order?.userDetail
                // Contact fields come from the order when it carries user details, otherwise from
                // stored preferences with empty-string defaults; lastName is sent under the key
                // "secondName".
                if (userDetail != null) {
                    addProperty("firstName", userDetail.firstName.orEmpty())
                    addProperty("secondName", userDetail.lastName.orEmpty())
                    addProperty("email", userDetail.email.orEmpty())
                    addProperty("mobileNumber", userDetail.mobile.orEmpty())

                } else {
                    addProperty(
                        "firstName",
                        PrefUtil.getString2(requireContext(), "pref_first_name", "")
                    )
                    addProperty(
                        "secondName",
                        PrefUtil.getString2(requireContext(), "pref_last_name", "")
                    )
                    addProperty("email", PrefUtil.getString2(requireContext(), "pref_email", ""))
                    addProperty(
                        "mobileNumber",
                        PrefUtil.getString2(requireContext(), "pref_user_mobile", "")
                    )
                }
                // Gson stores a null value passed to addProperty as JSON null, so a missing order
                // gives null store and order fields.
                addProperty("storeCode", order?.store?.id)
                addProperty("orderCity", order?.store?.city)
                addProperty(
                    "orderDate",
                    (order?.orderTimeStamp?.div(1000)).toString()
                )

                // This uses order.orderId, while the order number shown and the submit event use
                // order.store.orderId.
                addProperty("orderNumber", order?.orderId)
                val subCategoryArray = JsonArray()
                // Only one sub-category is ever sent, wrapped in a one-element array.
                subCategoryArray.add(selectedSubCategory?.id)

                add("subcategories", subCategoryArray)
                addProperty("category", selectedCategory?.id)
            }


        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
            null
        }
    }

    private fun submitFeedback() {
        viewModel.submitFeedback(buildSubmitPayload())
    }

    /**
     * Showing the form clears any earlier comment first; the returned value comes from the last
     * ViewUtils call, for the submit button, and no caller here uses it.
     */
    fun setFormVisible(visible: Boolean): View {
        val binding = getBinding()
        return if (visible) {
            binding.comment.setText("")
            ViewUtils.showView(binding.comment)
            ViewUtils.showView(binding.commentTextCounter)
            ViewUtils.showView(binding.submitBtn)
        } else {
            ViewUtils.hide(binding.comment)
            ViewUtils.hide(binding.commentTextCounter)
            ViewUtils.hide(binding.submitBtn)
        }
    }

    /**
     * The parameter shadows the selectedCategory field; only Chip children are reset, and
     * selectedSubCategory is left as it is.
     */
    fun clearSelections(selectedCategory: IssueCategoriesCategory) {
        val chipGroup = getBinding().reasonChipGroup
        for (i in 0 until chipGroup.childCount) {
            val chip = chipGroup.getChildAt(i)
            if (chip is Chip) {
                chip.isChecked = false
                chip.isCloseIconVisible = false
            }
        }

        // reset only subcategories
        selectedCategory.subCategories?.forEach {
            it.isSelected = false
        }
    }


}
