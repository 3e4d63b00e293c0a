/*
 * Shows the first feedback step: a summary of the selected order and a list of issue categories,
 * and moves on to the subcategory screen when a category chip is tapped. State is shared through
 * an activity-scoped view model: the order is read from it, and the chosen category and an item
 * total are written back to it. After the view is created, the adapter is built empty, the
 * observers attach, and the categories are requested. Results then reach the adapter through the
 * categories observer. Errors, network loss and the back button all close the whole activity.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.activity.feedback.data.IssueCategoriesCategory
import com.Bralenor.activity.feedback.data.IssueCategoriesGroup
import com.Bralenor.activity.feedback.domain.viewmodel.UCRFeedbackViewModel
import com.Bralenor.activity.feedback.event.UCRFeedbackEventManager
import com.Bralenor.activity.feedback.presentation.adapters.IssueCategoriesAdapter
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog
import com.Bralenor.databinding.FeedbackSelectionBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.nextGenCart.util.getEffectiveNetPrice
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class UCRFeedbackIssueCategFragment : Fragment(), View.OnClickListener {
    private var _binding: FeedbackSelectionBinding? = null
    /**
     * Valid only between onCreateView and the destruction of the view; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so every fragment in this flow shares one instance.
     */
    private val viewModel: UCRFeedbackViewModel by activityViewModels()

    private val categoriesObserver = Observer<ArrayList<IssueCategoriesGroup>?> { list ->
        if (list != null) {
            // Null lists are ignored, so the groups already shown stay in place; the type check
            // skips the update if the adapter is not the categories adapter.
            if (binding.recyclerView.adapter is IssueCategoriesAdapter) {
                (binding.recyclerView.adapter as IssueCategoriesAdapter).updateGroups(list)
            }
        }
    }

    /**
     * Both the error stream and the no-network stream use this observer, and either button closes
     * the activity rather than returning to an earlier screen.
     */
    private val errorObserver = Observer<ErrorResponseModel?> { model ->
        CouponUtils.showErrorDialog(
            requireContext(),
            model?.header, null, model?.displayMsg, model,
            object : NextGenErrorDialog.NextGenErrorCallback {
                override fun onAction() {
                    requireActivity().finish()
                }

                override fun onDismiss() {
                    requireActivity().finish()
                }
            },
            false
        )
    }

    /**
     * Each true value shows the loading dialog and each false value dismisses it, so the dialog
     * follows the view model's loading state.
     */
    private val loadingObserver = Observer<Boolean> { loading ->
        if (loading) {
            DialogUtil.showLoading(requireContext(), false)
        } else {
            DialogUtil.dismissLoading()
        }
    }

    private fun init() {
        populateOrderDetails()
        ViewUtils.toggleVisibility(binding.feedbackDetails.changeBtn, viewModel.isFeedbackEnabled)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Starts with no groups; they arrive later through categoriesObserver.
        binding.recyclerView.adapter = IssueCategoriesAdapter(
            ArrayList(),
            onChipClick = { category ->
                onChipCategoryClick(category)
            }
        )
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so observers are removed when the view is destroyed and are
        // not stacked when it is recreated.
        viewModel.loadingLive.observe(viewLifecycleOwner, loadingObserver)
        viewModel.issueCategoriesLive.observe(viewLifecycleOwner, categoriesObserver)
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorObserver)
        viewModel.noNetworkLiveData.observe(viewLifecycleOwner, errorObserver)
    }

    private fun onChipCategoryClick(category: IssueCategoriesCategory) {
        // Stored before navigating so the subcategory screen can read the choice from the shared
        // view model.
        viewModel.selectedCategory = category
        UCRFeedbackEventManager.getOrCreateInstance().trackFeedbackDeleted(category.name.toString())
        findNavController().navigate(R.id.action_UCRFeedbackIssueCategFragment_to_UCRFeedbackIssueSubCategFrag)
    }

    private fun setupChangeButton() {
        Util.setClickListeners(this, binding.feedbackDetails.changeBtn)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.change_btn -> {
                findNavController().navigate(R.id.action_UCRFeedbackIssueCategFragment_to_UCRFeedbackOrderListFrag)
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FeedbackSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter must exist before observing, because LiveData can deliver its
        // current value as soon as an observer attaches, and observers must be attached before the
        // request is made.
        init()
        observeViewModel()
        setupChangeButton()
        viewModel.getIssueCategories()
        // Replaces the default back behaviour while this view exists, so back closes the activity
        // instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Handle the back button event
            UCRFeedbackEventManager.getOrCreateInstance().trackCategoryBack(true)
            requireActivity().finish()
        }

    }


    fun totalQuantity(items: ArrayList<OrderItems>?): Int {
        // Null or empty gives 0; for example, quantities 2 and 3 give 5.
        if (items.isNullOrEmpty()) return 0
        return items.sumOf { it.quantity }
    }


    fun populateOrderDetails() {

        // A failure is logged and leaves earlier fields filled and later ones unset, rather than
        // crashing the screen.
        try {
            val response: OrderResponse? = viewModel.selectedOrder
            binding.feedbackDetails.orderNo.text = getString(
                R.string.order_no_dot,
                response?.store?.orderId
            ).toString()
            binding.feedbackDetails.paidAmount.text = getString(
                R.string.paid,
                getString(R.string.rupees),
                response?.getEffectiveNetPrice().toString()
            )
            // The total quantity is saved into currentPage on the shared view model and also shown
            // as the item count.
            viewModel.currentPage = totalQuantity(response?.items)
            binding.feedbackDetails.itemsCount.text = getString(
                R.string.items, viewModel.currentPage.toString()
            )
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }

    }

    companion object {
        private val TAG: String = UCRFeedbackIssueCategFragment::class.java.simpleName
    }
}
