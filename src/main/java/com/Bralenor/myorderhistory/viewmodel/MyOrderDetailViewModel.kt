/*
 * Loads one order's details by id and fans the result out into single-shot LiveData events for the
 * screen to observe. It also handles the screen's follow-up actions: saving the order as a
 * favourite, cancelling a train-delivery order, and downloading the bill as an image.
 * getOrdersDetails must succeed first, because it sets the lateinit ordersDetails plus
 * orderChannel and orderSource, which the refund tracking, cancel and download paths read;
 * touching ordersDetails before then throws. Each network call goes through the base class's
 * makeAPICall or makeAPICallWithDynamicType and branches on ResourceStatus, with loaderCall turned
 * on before the request and off after the response. The remaining public methods fire analytics
 * events through the JFlEvents builder with the screen name and the selected address id.
 */
package com.Bralenor.myorderhistory.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.activity.order.NewMyOrderViewModel
import com.Bralenor.activity.order.NewOrderRepository
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.IrctcDetailModel
import com.Bralenor.models.orders.MyOrderModel
import com.Bralenor.models.orders.refund.RefundModel
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.booleanToYesNo
import com.Bralenor.utils.extension.getFinalStatusText
import com.Bralenor.utils.extension.getOrderStatusText
import com.Bralenor.utils.extension.getOrderTypeLabel
import com.Bralenor.utils.extension.getRefundTypeLabel
import com.Bralenor.utils.extension.isIrctcAdvanceInProgress
import com.Bralenor.utils.extension.isIrctcOrder
import com.Bralenor.utils.extension.isOrderSuccessful
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class MyOrderDetailViewModel : NetworkingBaseViewModel(), LifecycleObserver {

    /**
     * Posted together with trackOrderEvent for every loaded order except one whose advance step is
     * still in progress; that case goes to awaitingEvent instead.
     */
    val ordersDetailsEvent = SingleLiveEvent<MyOrderModel>()

    val trackOrderEvent = SingleLiveEvent<MyOrderModel>()

    /**
     * Carries the discount already formatted by Util.withRupeeSymbol, not the raw number.
     */
    val discountEvent = SingleLiveEvent<String>()

    val refundsEvent = SingleLiveEvent<ArrayList<RefundModel>>()

    val detailsEvent = SingleLiveEvent<MyOrderModel>()

    val favouriteEvent = SingleLiveEvent<MyOrderModel>()

    val awaitingEvent = SingleLiveEvent<MyOrderModel>()

    val irctcDetailsEvent = SingleLiveEvent<IrctcDetailModel>()

    /**
     * A Void event, so it is posted with null and serves only as a signal that the favourite call
     * succeeded.
     */
    val favouriteSavedEvent = SingleLiveEvent<Void>()

    val cancelEvent = SingleLiveEvent<Void>()

    /**
     * Holds the bill decoded into a Bitmap by downloadInvoice.
     */
    val invoiceEvent = SingleLiveEvent<Bitmap>()

    /**
     * Receives the server's display message only when the bill request fails with status code 400;
     * other download failures go to loadFailEvent.
     */
    val downloadErrorEvent = SingleLiveEvent<String>()

    val errorEvent = SingleLiveEvent<ErrorResponseModel>()

    /**
     * The value is true on failures from loading details and from cancelling, and false on
     * failures from saving a favourite and downloading the bill.
     */
    val loadFailEvent = SingleLiveEvent<Boolean>()

    /**
     * Set with setValue before each request, so the public action methods must be called on the
     * main thread; it is posted back to false once a response arrives.
     */
    val loaderCall = SingleLiveEvent<Boolean>()

    val noNetworkEvent = SingleLiveEvent<Void>()

    /**
     * Assigned only after a successful details response, and read by the refund tracking, cancel
     * and download paths.
     */
    private lateinit var ordersDetails: MyOrderModel

    /**
     * Set to true after a successful cancel; nothing in this class resets it.
     */
    var orderCancelled = false

    /**
     * Substituted into the details URL and passed to the favourite request, so the caller sets it
     * before either is used.
     */
    var requestedOrderId = ""

    /**
     * Copied from the loaded order's orderId on each successful load.
     */
    var orderId = ""
    /**
     * Stays empty until setOrderSourceInfo runs, so click events fired before the details load
     * send an empty channel.
     */
    private var orderChannel = ""
    private var orderSource = ""

    /**
     * Called on every failure branch of downloadInvoice; the message goes into the event details.
     */
    private fun sendDownloadFailedEvent(message: String) {
        JFlEvents
            .getInstance()
            .generalEvents
            .setCategory("Order Details page")
            .setAction("Download bill")
            .subAction("Failed")
            .details(message)
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("click")
            .fireEventByName("click")
    }

    private fun sendDownloadSuccessEvent() {
        JFlEvents
            .getInstance()
            .generalEvents
            .setCategory("Order Details page")
            .setAction("Download bill")
            .subAction("Successful")
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("click")
            .fireEventByName("click")
    }

    /**
     * Reads orderChannel and orderSource, so it is called only after setOrderSourceInfo has filled
     * them.
     */
    private fun trackPageView() {
        JFlEvents
            .getInstance()
            .generalEvents
            .setCategory("Order Details page")
            .setAction("Page View")
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("Impression")
            .setChannel(orderChannel)
            .setSource(orderSource)
            .fireEventByName("Impression")
    }

    /**
     * Reads the lateinit ordersDetails for the refund type label and the final status text, so it
     * is valid only after a successful load.
     */
    private fun trackRefundSection() {
        JFlEvents
            .getInstance()
            .generalEvents
            .setCategory("Order Details page")
            .setAction("Refund Section")
            .subAction(ordersDetails.getRefundTypeLabel())
            .details(ordersDetails.getFinalStatusText())
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("Impression")
            .setChannel(orderChannel)
            .setSource(orderSource)
            .fireEventByName("Impression")
    }

    /**
     * Posts to the events in a fixed order: the main or awaiting event, the train details,
     * discount, refunds, the generic details, and finally the favourite or bill bar.
     */
    private fun publishOrderDetails(orderDetails: MyOrderModel) {
        if (orderDetails.isIrctcAdvanceInProgress()) {
            awaitingEvent.postValue(orderDetails)
        } else {
            ordersDetailsEvent.postValue(orderDetails)
            trackOrderEvent.postValue(orderDetails)
        }
        // The train details are posted only when the order is a train order and carries a non-null
        // irctcDetails object.
        if (orderDetails.isIrctcOrder()) {
            val irctcDetails = orderDetails.irctcDetails
            if (irctcDetails != null) {
                irctcDetailsEvent.postValue(irctcDetails)
            }
        }
        // Example: a successful, non-awaited order with discount 50f passes discount.toString(),
        // which is "50.0", to Util.withRupeeSymbol; a zero discount posts nothing.
        if (orderDetails.discount > 0f && orderDetails.isOrderSuccessful() && !orderDetails.orderStatusAwaited) {
            discountEvent.postValue(Util.withRupeeSymbol(orderDetails.discount.toString()))
        }
        // Reads the stored field rather than the parameter; getOrdersDetails assigns both from the
        // same response object just before calling, so they hold the same refund list.
        if (this.ordersDetails.refund != null && this.ordersDetails.refund.isNotEmpty()) {
            refundsEvent.postValue(orderDetails.refund)
            trackRefundSection()
        }
        detailsEvent.postValue(orderDetails)
        // This flag is set after detailsEvent is posted but before the check below, which reads
        // it.
        if (orderDetails.isOrderSuccessful()) {
            orderDetails.showFavouriteOnUI = true
        }
        // A successful order that is not awaited always qualifies here because of the flag set
        // just above; otherwise the bill flag alone can trigger the event.
        if (!orderDetails.orderStatusAwaited && (orderDetails.showFavouriteOnUI || orderDetails.showDownloadBillOnUI)) {
            favouriteEvent.postValue(orderDetails)
        }
    }

    /**
     * Writes true when the order's delivery type code matches the train-delivery code ignoring
     * case, and false otherwise. downloadInvoice resets it to false once the bill response
     * arrives, so it reads true only while a train order's bill request is in flight.
     */
    private fun updateDeliverOnTrainFlag() {
        if (ordersDetails.deliveryOrderType.deliveryTypeCode.equals(
                "IRCTC",
                ignoreCase = true
            )
        ) DominosPreferences.getInstance().putBoolean(
            "isDeliverOnTrain", true
        ) else DominosPreferences.getInstance().putBoolean(
            "isDeliverOnTrain", false
        )
    }

    /**
     * Both labels are resolved against the application context, because this ViewModel holds no
     * Activity.
     */
    private fun setOrderSourceInfo() {
        orderChannel = ordersDetails.getOrderTypeLabel(MyApplication.getInstance())
        orderSource = ordersDetails.getOrderStatusText(MyApplication.getInstance())
    }

    /**
     * Records the favourite goal with the A/B testing helper; called only after the favourite
     * request succeeds.
     */
    private fun markFavourite() {
        VwoImplementation.getInstance().trackGoal("add_to_favourite")
    }

    /**
     * Runs the request on the IO dispatcher, so the results are delivered with postValue. On
     * success, the stored order, the order id and the analytics labels are filled before any event
     * is posted.
     */
    fun getOrdersDetails() {
        loaderCall.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // The detail URL carries an "xxx" placeholder for the order id
            val url = Constants.REQUEST_MY_ORDERS_DETAIL_URL.replace("xxx", requestedOrderId)
            val response = makeAPICall(
                ApiEndpoint.REQUEST_ORDER_HISTORY
            ) {
                NewOrderRepository.getMyOrderDetail(
                    url
                )
            }
            // The loader is hidden first inside the try, so it goes away on every status branch.
            try {
                loaderCall.postValue(false)
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val detailResponse = response.data
                        if (detailResponse != null) {
                            if (detailResponse.isSuccessfulResponse()) {
                                // The field has to be set before the next three calls, because
                                // each of them reads ordersDetails.
                                ordersDetails = detailResponse.orderDetails
                                orderId = ordersDetails.orderId
                                setOrderSourceInfo()
                                trackPageView()
                                publishOrderDetails(detailResponse.orderDetails)
                            } else {
                                // The body arrived but marks itself as unsuccessful, so the
                                // server's own error model is forwarded.
                                errorEvent.postValue(detailResponse.errorResponseModel)
                            }
                        } else {
                            // A SUCCESS status with no body counts as a load failure, not as an
                            // error with a message.
                            loadFailEvent.postValue(true)
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        errorEvent.postValue(response.error)
                    }

                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.postValue(null)
                    }
                }
            } catch (exp: Exception) {
                loadFailEvent.postValue(true)
                DominosLog.logError(
                    NewMyOrderViewModel.Companion.TAG,
                    exp.message
                )
            }
        }
    }

    fun trackCancelOrderClick() {
        JFlEvents
            .getInstance()
            .generalEvents
            .setCategory("Order Details page")
            .setAction("Cancel Order Clicked")
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("Click")
            .fireEventByName("Click")
    }

    /**
     * The Boolean choice is sent as a yes/no string in the event details through booleanToYesNo.
     */
    fun trackCancelConfirmation(yesNo: Boolean) {
        JFlEvents
            .getInstance()
            .generalEvents
            .setCategory("Order Details page")
            .setAction("Cancel Order")
            .subAction("Confirmation")
            .details(yesNo.booleanToYesNo())
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("Click")
            .fireEventByName("Click")
    }

    /**
     * Sends the channel but no source, unlike the favourite and help click events.
     */
    fun trackDownloadBillClick() {
        JFlEvents
            .getInstance()
            .generalEvents
            .setCategory("Order Details page")
            .setAction("Download bill Clicked")
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("click")
            .setChannel(orderChannel)
            .fireEventByName("click")
    }

    fun trackFavouriteClick() {
        JFlEvents
            .getInstance()
            .generalEvents
            .setCategory("Order Details page")
            .setAction("Set as Favourite Clicked")
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("Click")
            .setChannel(orderChannel)
            .setSource(orderSource)
            .fireEventByName("Click")
    }

    fun trackFavouriteConfirm(yesNo: Boolean) {
        JFlEvents
            .getInstance()
            .generalEvents
            .setCategory("Order Details page")
            .setAction("Set as Favourite")
            .subAction("Confirm")
            .details(yesNo.booleanToYesNo())
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("Click")
            .setChannel(orderChannel)
            .setSource(orderSource)
            .fireEventByName("Click")
    }

    fun trackHelpClick() {
        JFlEvents
            .getInstance()
            .generalEvents
            .setCategory("Order Details page")
            .setAction("Help Clicked")
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("Click")
            .setChannel(orderChannel)
            .setSource(orderSource)
            .fireEventByName("Click")
    }

    /**
     * Sets no category, unlike the other events in this class; the reorder event below does the
     * same.
     */
    fun trackOrderNowClick() {
        JFlEvents
            .getInstance()
            .generalEvents
            .setAction("Order now Clicked")
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("Click")
            .fireEventByName("Click")
    }

    fun trackReorderClick() {
        JFlEvents
            .getInstance()
            .generalEvents
            .setAction("Re-order Clicked")
            .setScreenName("Order Detail Screen")
            .setSelectedAddressId(
                MyApplication.getInstance().selectedAddressId
            )
            .setEventType("Click")
            .fireEventByName("Click")
    }

    /**
     * Launched on viewModelScope's default dispatcher. Success here is judged only by a null
     * errorResponseModel, not by isSuccessfulResponse as in the other calls.
     */
    fun setFavouriteOrder() {
        loaderCall.setValue(true)
        viewModelScope.launch {
            val response = makeAPICall(
                ApiEndpoint.REQUEST_SET_ORDER
            ) {
                NewOrderRepository.trackOrder(
                    requestedOrderId
                )
            }
            // The loader is hidden before the try, so it is turned off even if the status handling
            // throws.
            loaderCall.postValue(false)
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val orderResponse = response.data
                        if (orderResponse != null) {
                            if (orderResponse.errorResponseModel == null) {
                                markFavourite()
                                favouriteSavedEvent.postValue(null)
                            } else {
                                errorEvent.postValue(orderResponse.errorResponseModel)
                            }
                        } else {
                            // A missing body reports loadFailEvent(false), the value this method
                            // uses for every failure.
                            loadFailEvent.postValue(false)
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        errorEvent.postValue(response.error)
                    }

                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.postValue(null)
                    }
                }
            } catch (exp: Exception) {
                DominosLog.logError(
                    NewMyOrderViewModel.Companion.TAG,
                    exp.message
                )
                loadFailEvent.postValue(false)
            }
        }
    }

    fun setScreenName() {
        MyApplication.getInstance().selectedAddressId = "Order Detail Screen"
    }

    /**
     * Fires a back-click event carrying the physical flag, with only the screen name set.
     */
    fun trackPhysicalOrder(physical: Boolean) {
        JFlEvents
            .getInstance()
            .generalEvents
            .setScreenName("Order Detail Screen")
            .setPhysical(physical)
            .fireBackClick()
    }

    /**
     * Reads ordersDetails.irctcDetails before any request, so it needs a loaded train order. An
     * empty transaction id skips the network call and the loader and reports loadFailEvent(true)
     * straight away.
     */
    fun cancelIRCTCOrder() {
        if (StringUtils.isNotEmpty(ordersDetails.irctcDetails.irctcTransactionOrderId)) {
            loaderCall.setValue(true)
            viewModelScope.launch {
                val response = makeAPICall(
                    ApiEndpoint.REQUEST_ORDER_HISTORY
                ) {
                    NewOrderRepository.cancelIrctcOrder(
                        ordersDetails.irctcDetails.irctcTransactionOrderId
                    )
                }
                try {
                    loaderCall.postValue(false)
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            val cancelIrctcorder = response.data
                            if (cancelIrctcorder != null) {
                                if (cancelIrctcorder.isSuccessfulResponse()) {
                                    // The flag is set before the event is posted, so an observer
                                    // that reads orderCancelled when handling cancelEvent sees
                                    // true.
                                    orderCancelled = true
                                    cancelEvent.postValue(null)
                                } else {
                                    errorEvent.postValue(cancelIrctcorder.errorResponseModel)
                                }
                            } else {
                                loadFailEvent.postValue(true)
                            }
                        }

                        ResourceStatus.FAILURE -> {
                            // setValue is usable here because this coroutine runs on
                            // viewModelScope's default main dispatcher rather than IO.
                            errorEvent.setValue(response.error)
                        }

                        ResourceStatus.NO_NETWORK -> {
                            noNetworkEvent.postValue(null)
                        }
                    }
                } catch (exp: Exception) {
                    loadFailEvent.postValue(true)
                    DominosLog.logError(
                        NewMyOrderViewModel.Companion.TAG,
                        exp.message
                    )
                }
            }
        } else {
            loadFailEvent.postValue(true)
        }
    }

    /**
     * Sets the train-delivery preference from the loaded order before the request, then downloads
     * the bill on IO and decodes the raw response body into a Bitmap.
     */
    fun downloadInvoice() {
        updateDeliverOnTrainFlag()
        loaderCall.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val response = makeAPICallWithDynamicType(
                ApiEndpoint.REQUEST_DOWNLOAD_BILL
            ) {
                NewOrderRepository.downloadOrderFile(
                    ordersDetails.orderId
                )
            }
            try {
                // The preference is reset before the status is checked, so it goes back to false
                // whatever the outcome.
                DominosPreferences.getInstance().putBoolean(
                    "isDeliverOnTrain", false
                )
                loaderCall.postValue(false)
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        try {
                            // The dynamic-type call returns untyped data, so the body is cast
                            // here; a null result falls to the generic failure branch.
                            val responseBody = response.data as ResponseBody?
                            if (responseBody != null) {
                                // use closes the body after decoding. decodeStream gives null when
                                // the bytes are not a decodable image, and that is handled as a
                                // failure below.
                                val bitmap = responseBody.use { BitmapFactory.decodeStream(it.byteStream()) }
                                if (bitmap != null) {
                                    sendDownloadSuccessEvent()
                                    invoiceEvent.postValue(bitmap)
                                } else {
                                    sendDownloadFailedEvent("Something went wrong. Please try again")
                                    loadFailEvent.postValue(false)
                                }
                            } else {
                                sendDownloadFailedEvent("Something went wrong. Please try again")
                                loadFailEvent.postValue(false)
                            }
                        } catch (e: IOException) {
                            sendDownloadFailedEvent("Something went wrong. Please try again")
                            loadFailEvent.postValue(false)
                            DominosLog.logError(
                                NewMyOrderViewModel.Companion.TAG,
                                e.message
                            )
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        // Only a 400 with a non-null error shows the server's message. Any other
                        // failure, for example a 500, shows the generic text through
                        // loadFailEvent(false).
                        if (response.error != null && (response.error.responseStatusCode == 400)) {
                            sendDownloadFailedEvent(response.error.displayMsg)
                            downloadErrorEvent.postValue(response.error.displayMsg)
                        } else {
                            sendDownloadFailedEvent("Something went wrong. Please try again")
                            loadFailEvent.postValue(false)
                        }
                    }

                    ResourceStatus.NO_NETWORK -> {
                        sendDownloadFailedEvent("No Netrowk")
                        noNetworkEvent.postValue(null)
                    }
                }
            } catch (exp: Exception) {
                sendDownloadFailedEvent("Something went wrong. Please try again")
                loadFailEvent.postValue(false)
                DominosLog.logError(
                    NewMyOrderViewModel.Companion.TAG,
                    exp.message
                )
            }
        }
    }

    companion object {
        private val TAG = MyOrderDetailViewModel::class.java.simpleName
    }
}
