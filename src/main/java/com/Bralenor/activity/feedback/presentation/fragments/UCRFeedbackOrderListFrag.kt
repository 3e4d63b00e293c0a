/*
 * Shows a paged list of the user's orders so one can be picked for feedback, backed by a view
 * model shared with the host activity. When the view is created it builds the adapter from the
 * view model's cached orders and subscribes to its LiveData for loading, paging link, replaced or
 * appended orders, empty results and errors. It fetches orders only when that cache is empty.
 * Tapping "view more" asks the view model for the next page, which arrives through the append
 * observer. Picking an order records it in the shared view model before navigating on, while back
 * presses and error dialogs finish the activity.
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
import com.Bralenor.activity.feedback.domain.viewmodel.UCRFeedbackViewModel
import com.Bralenor.activity.feedback.event.UCRFeedbackEventManager
import com.Bralenor.activity.feedback.presentation.adapters.OrderListAdapter
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog
import com.Bralenor.databinding.SelectOrderBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class UCRFeedbackOrderListFrag : Fragment(), View.OnClickListener {

    companion object {
        private val TAG = UCRFeedbackOrderListFrag::class.java.simpleName
    }

    /**
     * Scoped to the activity, so orders, the paging URL and the selected order outlive this
     * fragment when navigating to other feedback screens and back.
     */
    private val viewModelDelegate by activityViewModels<UCRFeedbackViewModel>()

    private val viewModel get() = viewModelDelegate
    /**
     * Assigned in onCreateView; currentBinding throws if it is read before then.
     */
    private var binding: SelectOrderBinding? = null
    private val currentBinding: SelectOrderBinding
        get() = requireNotNull(binding)

    /**
     * Null while the list has no OrderListAdapter, so replace and append calls do nothing before
     * init has run.
     */
    private val orderAdapter: OrderListAdapter?
        get() = currentBinding.feedbackOrderList.adapter as? OrderListAdapter

    private fun setupViewMore() {
        Util.setClickListeners(this, currentBinding.viewMoreOrders)
    }

    private fun init() {
        currentBinding.feedbackOrderList.layoutManager = LinearLayoutManager(requireContext())
        // Seeding the adapter with the view model's existing orders lets a return to this screen
        // show earlier results without another request.
        currentBinding.feedbackOrderList.adapter = OrderListAdapter(requireContext(), viewModel.orders) {
            onOrderClicked(it)
        }
        // The link is only shown here, when a next page exists; viewMoreVisibilityObserver later
        // shows or hides it as the link changes.
        if (viewModel.nextPageUrl != null) {
            ViewUtils.showView(currentBinding.viewMoreOrders)
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner so they detach with the view. This must run after
     * init, because LiveData redelivers its latest value and the adapter has to exist to receive
     * orders.
     */
    private fun observeViewModel() = viewModel.run {
        loadingLive.observe(viewLifecycleOwner, loadingObserver)
        linkAvailableLive.observe(viewLifecycleOwner, viewMoreVisibilityObserver)
        ordersLive.observe(viewLifecycleOwner, ordersReplaceObserver)
        nextOrdersLive.observe(viewLifecycleOwner, ordersAppendObserver)
        noOrdersLive.observe(viewLifecycleOwner, noOrdersObserver)
        errorLiveData.observe(viewLifecycleOwner, errorObserver)
        // Network loss and other errors share one observer, so both open the same dialog.
        noNetworkLiveData.observe(viewLifecycleOwner, errorObserver)
    }

    private val loadingObserver = Observer<Boolean> { isLoading -> toggleLoading(isLoading) }
    private val viewMoreVisibilityObserver = Observer<Boolean> { isAvailable -> setViewMoreVisible(isAvailable) }
    private val errorObserver = Observer<ErrorResponseModel> { error -> showError(error) }
    private val noOrdersObserver = Observer<Boolean> { noOrders -> navigateToNoOrders(noOrders) }
    private val ordersReplaceObserver = Observer<ArrayList<OrderResponse>> { orders -> replaceOrdersInAdapter(orders) }
    private val ordersAppendObserver = Observer<ArrayList<OrderResponse>> { orders -> appendOrdersToAdapter(orders) }

    private fun setViewMoreVisible(visible: Boolean) {
        ViewUtils.setVisibleOrGone(currentBinding.viewMoreOrders, visible)
    }

    private fun showError(error: ErrorResponseModel?) = CouponUtils.showErrorDialog(
        requireContext(),
        error?.header,
        null,
        error?.displayMsg,
        error,
        object : NextGenErrorDialog.NextGenErrorCallback {
            // Acting on or dismissing the dialog both finish the activity, so any reported error
            // ends the whole feedback flow.
            override fun onAction() {
                requireActivity().finish()
            }

            override fun onDismiss() {
                requireActivity().finish()
            }
        }
    )

    private fun toggleLoading(isLoading: Boolean) = when {
        isLoading -> DialogUtil.showLoading(requireContext(), false)
        else -> DialogUtil.dismissLoading()
    }

    private fun replaceOrdersInAdapter(orders: ArrayList<OrderResponse>?) {
        if (orders != null) {
            orderAdapter?.replaceOrders(orders)
        }
    }

    private fun navigateToNoOrders(noOrders: Boolean) {
        if (noOrders) {
            findNavController().navigate(R.id.action_UCRFeedbackOrderListFrag_to_UCRFeedbackNoOrdersFrag)
        }
    }

    /**
     * The view-more event is tracked when a non-null page arrives, not when the link is clicked.
     */
    private fun appendOrdersToAdapter(orders: ArrayList<OrderResponse>?) {
        if (orders != null) {
            UCRFeedbackEventManager.getOrCreateInstance().trackViewMore()
            orderAdapter?.addOrders(orders)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.view_more_orders) {
            viewModel.getNextOrders()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectOrderBinding.inflate(inflater, container, false)
        return currentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        observeViewModel()
        setupViewMore()

        // Registered against the view lifecycle so it is removed with the view; back here leaves
        // the flow entirely instead of popping a screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            UCRFeedbackEventManager.getOrCreateInstance().trackOrderBack(true)
            requireActivity().finish()
        }

        // if orders are not loaded, load them. otherwise use cached ones
        if (viewModel.orders.isEmpty()) {
            viewModel.getMyOrders()
        }
    }

    /**
     * The view model clears any earlier selection before this order is flagged and stored, so
     * later screens read the order chosen here.
     */
    fun onOrderClicked(orderResponse: OrderResponse) {
        viewModel.clearOrderSelection()
        orderResponse.isFeedbackSelected = true
        viewModel.selectedOrder = orderResponse
        UCRFeedbackEventManager.getOrCreateInstance().trackOrderSelect()
        findNavController().navigate(R.id.action_UCRFeedbackOrderListFrag_to_UCRFeedbackIssueCategFragment)
    }
}
