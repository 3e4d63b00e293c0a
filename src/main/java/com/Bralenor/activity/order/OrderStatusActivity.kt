/*
 * trackOrderResponse is the screen's one piece of order state. It starts from the intent, is
 * replaced by each successful status result that has an order summary, and gives the id for both
 * cancelling and refreshing. Showing an order may start a map URL request, whose result reveals
 * the web view, and a successful cancel leads to a fresh status request.
 */
package com.Bralenor.activity.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.Bralenor.activity.BaseActivity
import com.Bralenor.databinding.ActivityOrderStatusBinding
import com.Bralenor.models.orders.StoreAddress
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenCart.util.formatEffectivePrice
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.OrderStatusViewModel
import com.bralenor.srilanka.R
import com.dravato.androidnetworking.ApiEndpoint

/**
 * Status screen of a delivery order ("Order Success Screen"). Callers hand in the order as
 * "order_status_response" (or only its id as "key_track_id"); the screen shows it, fetches its
 * latest status, shows the tracking map while the order is tracked on a map, and cancels a
 * cancellable order. Opened from the order confirmation, it leaves to the home screen.
 */
class OrderStatusActivity : BaseActivity() {

    private lateinit var binding: ActivityOrderStatusBinding
    /**
     * Scoped to the activity, so the view model and its results survive a configuration change.
     */
    private val viewModel: OrderStatusViewModel by viewModels()
    private var trackOrderResponse: TrackOrderResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observers are attached before the intent's order is shown and before any request starts,
        // so no result is missed.
        subscribeObservers()
        binding.toolbarHolder.closeBtn.setOnClickListener { onBackPressed() }
        binding.goToHomeBtn.setOnClickListener { gotoHomePage(SCREEN_NAME, true) }
        binding.orderStatusLayout.cancelOrderBtn.setOnClickListener {
            // Does nothing until an order id is known from the intent or from a status result.
            trackOrderResponse?.orderSummary?.id?.let { viewModel.doCancelOrderApiCall(it) }
        }
        // as? gives null for a missing extra or one of another type; the screen then waits for the
        // fetched status.
        trackOrderResponse = intent.getSerializableExtra("order_status_response") as? TrackOrderResponse
        trackOrderResponse?.let { showOrder(it) }
        refreshStatus()
    }

    private fun refreshStatus() {
        // The shown order's id wins over the extra; with neither, no request is made.
        val id = trackOrderResponse?.orderSummary?.id ?: intent.getStringExtra("key_track_id") ?: return
        viewModel.doOrderStatusApiCall(id, ApiEndpoint.REQUEST_ORDER_STATUS)
    }

    private fun subscribeObservers() {
        // A success without an order summary is ignored, so the last shown order stays on screen.
        viewModel.trackOrderResult.observe(this) { result ->
            if (result.status == ResourceStatus.SUCCESS && result.data?.orderSummary != null) {
                trackOrderResponse = result.data
                showOrder(result.data)
            } else if (result.status != ResourceStatus.SUCCESS && trackOrderResponse == null) {
                // Once any order is shown, a failed refresh stays silent.
                Util.showErrorDialog(this, result.error)
            }
        }
        viewModel.getTrackOrderMapResult().observe(this) { result ->
            val mapUrl = result.data?.mapUrl
            // An empty or missing mapUrl leaves the map container as showOrder set it.
            if (result.status == ResourceStatus.SUCCESS && !mapUrl.isNullOrEmpty()) {
                showMap(mapUrl)
            }
        }
        // Success must also report cancelled == true. Otherwise the dialog's message comes from
        // the response's displayMsg, then the error's, then a generic text.
        viewModel.getCancelOrderResult().observe(this) { result ->
            if (result.status == ResourceStatus.SUCCESS && result.data?.cancelled == true) {
                binding.orderStatusLayout.cancelOrderGroup.visibility = View.GONE
                binding.orderStatusLayout.cancellationMessage.text =
                    result.data.displayMsg ?: getString(R.string.text_order_cancelled)
                binding.orderStatusLayout.cancellationMessage.visibility = View.VISIBLE
                refreshStatus()
            } else {
                Util.showErrorDialog(
                    this, result.data?.displayMsg ?: result.error?.displayMsg
                    ?: getString(R.string.text_something_went_wrong), getString(R.string.text_track_order)
                )
            }
        }
    }

    private fun showOrder(response: TrackOrderResponse) {
        val order = response.orderSummary ?: return
        // A blank tracker message counts as missing, so a message of only spaces gives the default
        // title.
        binding.toolbarHolder.toolbarTitle.text =
            response.tracker?.msg?.takeIf { it.isNotBlank() } ?: getString(R.string.text_track_order)
        binding.orderBillStatusCard.orderIdValue.text = order.orderId
        binding.orderBillStatusCard.grandTotalValueTxt.text = order.formatEffectivePrice()
        // The confirmation screen hands in the address it delivered to; otherwise the order's own.
        val address = intent.getSerializableExtra("address") as? StoreAddress ?: order.deliveryAddress
        binding.orderStatusLayout.addressHeading.text = address?.customer_address_name
        binding.orderStatusLayout.addressSubHeading.text = address?.formatted_address
        binding.orderStatusLayout.cancelOrderGroup.visibility =
            if (order.cancellable) View.VISIBLE else View.GONE
        val tracker = response.tracker
        // Needs both the tracker's map flag and a store, and null ids go out as empty strings.
        // Otherwise the container is hidden, which also hides a map from an earlier status.
        if (tracker != null && tracker.trackOnMap && order.store != null) {
            viewModel.doOrderMapUrlApiCall(order.store.id.orEmpty(), order.orderId.orEmpty(), tracker.orderTime)
        } else {
            binding.mapContainer.visibility = View.GONE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showMap(mapUrl: String) {
        binding.mapContainer.visibility = View.VISIBLE
        // Scripts are switched on before loadUrl, so the map page loads with them enabled.
        binding.mapWebView.settings.javaScriptEnabled = true
        binding.mapWebView.loadUrl(mapUrl)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The close button also comes through here, so it follows the same choice; other entries
        // use the default back handling.
        if (intent.getBooleanExtra("is_from_order_confirmation", false)) {
            gotoHomePage(SCREEN_NAME, true)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val SCREEN_NAME = "Order Success Screen"
    }
}
