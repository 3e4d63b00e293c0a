/*
 * Shows the feedback flow's no-orders state with two buttons and reacts to the activity-scoped
 * UCRFeedbackViewModel. The history button calls getIrctcResp, and the result comes back through
 * LiveData: a response opens IrctcOrdersActivity with it attached as "extra_data", an empty flag
 * shows a notice dialog and tracks a popup event, and an error or no-network value shows a dialog
 * that finishes the activity. The explore button only posts a click action to the view model.
 * Every observer and the back handler are bound to viewLifecycleOwner, so they are dropped when
 * the view is destroyed and attached again for a new view.
 */
package com.Bralenor.activity.feedback.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.Bralenor.MyApplication
import com.Bralenor.activity.feedback.data.actions.UCRFeedbackClickActions
import com.Bralenor.activity.feedback.domain.viewmodel.UCRFeedbackViewModel
import com.Bralenor.activity.feedback.event.UCRFeedbackEventManager
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog
import com.Bralenor.activity.order.IrctcOrdersActivity
import com.Bralenor.databinding.NoDataFeedbackBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class UCRFeedbackNoOrdersFrag : Fragment(), View.OnClickListener {

    companion object {
        private val tag = UCRFeedbackNoOrdersFrag::class.java.simpleName
    }

    /**
     * Set in onCreateView and read through getBinding, whose !! throws if it is called while this
     * is still null.
     */
    private var binding: NoDataFeedbackBinding? = null


    private fun getBinding(): NoDataFeedbackBinding {
        return binding!!
    }

    /**
     * activityViewModels gives the same instance the host activity and its other fragments get, so
     * values posted before this view exists are still held there.
     */
    private val viewModel: UCRFeedbackViewModel by activityViewModels()


    // ------------------------------------------------------------
    // LIFECYCLE
    // ------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = NoDataFeedbackBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the click listeners; LiveData hands each new observer the
        // latest held value once the view is started, so a new view can react again, for example
        // by showing the no-orders dialog.
        observeViewModel()

        setupViews()

        // Back press tracks the event and closes the screen
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
        ) {
            // Because the callback is enabled and tied to the view lifecycle, it replaces the
            // default back behaviour only while this view exists.
            UCRFeedbackEventManager.getOrCreateInstance().trackOrderBack(true)
            requireActivity().finish()
        }
    }

    // ------------------------------------------------------------
    // OBSERVERS
    // ------------------------------------------------------------
    private fun observeViewModel() {
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorObserver)
        // No-network values go to the same observer, so they show the same dialog and also end the
        // activity.
        viewModel.noNetworkLiveData.observe(viewLifecycleOwner, errorObserver)
        viewModel.loadingLive.observe(viewLifecycleOwner, progressObserver)
        viewModel.irctcOrdersLive.observe(viewLifecycleOwner, orderObserver)
        viewModel.emptyIrctcLive.observe(viewLifecycleOwner, noOrderObserver)
    }

    // ---- Error & Loading ----

    private val errorObserver =
        Observer<ErrorResponseModel> { errorModel ->
            CouponUtils.showErrorDialog(
                requireContext(),
                title = errorModel?.header,
                description = errorModel?.displayMsg,
                error = errorModel,
                callback = object : NextGenErrorDialog.NextGenErrorCallback {
                    // Dismissing and pressing the action both finish the activity, so no path
                    // through this dialog returns to the screen.
                    override fun onDismiss() {
                        requireActivity().finish()
                    }

                    override fun onAction() {
                        requireActivity().finish()
                    }
                },
            )
        }

    /**
     * True shows the loading dialog and false closes it through DialogUtil.
     */
    private val progressObserver =
        Observer<Boolean> { isLoading ->
            if (isLoading) {
                DialogUtil.showLoading(requireContext(), false)
            } else {
                DialogUtil.dismissLoading()
            }
        }

    // ---- Order Observers ----

    private val orderObserver =
        Observer<IrctcOrderResponse> { orders ->
            orders?.let { openOrdersScreen(it) }
        }

    /**
     * Only true shows the dialog; a false value does nothing.
     */
    private val noOrderObserver =
        Observer<Boolean> { hasNoOrders ->
            if (hasNoOrders) showNoOrderDialog()
        }

    // ------------------------------------------------------------
    // VIEW SETUP
    // ------------------------------------------------------------

    private fun setupViews() {
        // Passing this routes both buttons' clicks to onClick below.
        Util.setClickListeners(
            this,
            getBinding().exploreMenuBtn,
            getBinding().irctcHistoryBtn,
        )
    }

    private fun openOrdersScreen(orders: IrctcOrderResponse) {
        MyApplication.getInstance().selectedAddressId = "Feedback Screen"

        val intent = Intent(requireContext(), IrctcOrdersActivity::class.java)
        // The response is sent as the "extra_data" extra, which the putExtra overload accepts only
        // because IrctcOrderResponse is Parcelable or Serializable.
        intent.putExtra("extra_data", orders)
        startActivity(intent)
    }

    // ------------------------------------------------------------
    // DIALOGS
    // ------------------------------------------------------------

    private fun showNoOrderDialog() {
        CouponUtils.showErrorDialog(
            requireContext(),
            title = resources.getString(R.string.no_irctc_order_heading),
            btnText = resources.getString(R.string.text_ok),
            description = resources.getString(R.string.no_irctc_order_message),
        )
        // The tracked popup text is the same message string shown in the dialog.
        UCRFeedbackEventManager.getOrCreateInstance()
            .trackPopup(resources.getString(R.string.no_irctc_order_message))
    }

    // ------------------------------------------------------------
    // CLICK HANDLING
    // ------------------------------------------------------------

    override fun onClick(v: View?) {
        // A null view gives a null id and any other id matches no branch, so those clicks are
        // ignored.
        when (v?.id) {
            R.id.explore_menu_btn -> {
                viewModel.postClickAction(UCRFeedbackClickActions.ExploreMenuActions)
            }

            R.id.irctc_history_btn -> {
                loadIrctcHistory()
            }
        }
    }

    // ------------------------------------------------------------
    // IRCTC HISTORY
    // ------------------------------------------------------------

    private fun loadIrctcHistory() {
        // Nothing is returned here; loading, error, empty and order results all arrive through the
        // observers registered in observeViewModel.
        viewModel.getIrctcResp()
    }
}
