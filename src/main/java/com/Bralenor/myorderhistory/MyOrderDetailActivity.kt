/*
 * Shows the full details of one past order. onCreate inflates the layout, wires the clicks and
 * subscribes one observer per view-model event, then asks the view model to load the order whose
 * id arrived in the "order_id" extra. Each event paints a single section: order type and address,
 * status and rating card, items and price breakdown, refund cards, favourite and invoice controls,
 * and train details. A section appears only once its event arrives. Clicks go back to the view
 * model to cancel, mark as favourite or fetch the invoice bitmap, which is then written to
 * MediaStore. Back and up navigation both end in finishWithResult, which returns a refresh flag to
 * the caller.
 */
package com.Bralenor.myorderhistory

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.databinding.MyOrderDetailBinding
import com.Bralenor.databinding.OrderDetailItemCountBinding
import com.Bralenor.databinding.OrderPriceLabelValueRowLayoutBinding
import com.Bralenor.databinding.OrderRefundStateRowBinding
import com.Bralenor.databinding.RefundCardItemRowBinding
import com.Bralenor.inhousefeedback.presentation.activity.CSATActivity
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.IrctcDetailModel
import com.Bralenor.models.orders.MyOrderModel
import com.Bralenor.models.orders.refund.RefundModel
import com.Bralenor.myorderhistory.viewmodel.MyOrderDetailViewModel
import com.Bralenor.utils.CsatRatingBinder
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.getAddOnsText as addOnsText
import com.Bralenor.utils.extension.buildCustomerNameSpan
import com.Bralenor.utils.extension.buildDeliveredToText
import com.Bralenor.utils.extension.buildRefundTitle
import com.Bralenor.utils.extension.buildStationNameSpan
import com.Bralenor.utils.extension.getCancelOrOrderTime
import com.Bralenor.utils.extension.getDeliveryAddressText
import com.Bralenor.utils.extension.getDeliveryOrOrderTime
import com.Bralenor.utils.extension.getDeliveryTypeIcon
import com.Bralenor.utils.extension.getDeliveryAddressText as getFullAddressText
import com.Bralenor.utils.extension.getIrctcDetailsSummary
import com.Bralenor.utils.extension.getIrctcDetailsSummary as getIrctcTagText
import com.Bralenor.utils.extension.getItemCountText
import com.Bralenor.utils.extension.deliveryAddressNameOrBlank
import com.Bralenor.utils.extension.getOrderStatusText
import com.Bralenor.utils.extension.getOrderTimeStamp
import com.Bralenor.utils.extension.getPaymentLabels
import com.Bralenor.utils.extension.getStoreAddressText
import com.Bralenor.utils.extension.getStoreOrderId
import com.Bralenor.utils.extension.trainLabel
import com.Bralenor.utils.extension.hasAdditionalToppings
import com.Bralenor.utils.extension.isOrderSuccessful
import com.Bralenor.utils.extension.loadTimeServiceImage
import com.bralenor.EmojiRatingBar
import com.bralenor.srilanka.R
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activity that is also the single click listener for the five buttons registered in init; onClick
 * tells them apart by view id.
 */
class MyOrderDetailActivity : BaseActivity(),  View.OnClickListener {
    private lateinit var binding: MyOrderDetailBinding
    /**
     * Cached config read in init. While it is null, updateInvoiceButton leaves the download
     * button's visibility as it is and bindRatings passes null rating tags.
     */
    private var baseConfig: BaseConfigResponse? = null
    /**
     * Last invoice bitmap delivered by invoiceEvent. It is kept so that onRequestPermissionsResult
     * and storageSettingsLauncher can retry the save without fetching the invoice again.
     */
    private var invoiceBitmap: Bitmap? = null
    private val viewModel by viewModels<MyOrderDetailViewModel>()
    /**
     * Filled at the end of bindOrderDetails. Until then the reorder click records no item sections
     * but still opens the cart.
     */
    private var currentOrder: MyOrderModel? = null

    /**
     * True when write access is granted and, on Android Q and above, read access is granted too;
     * below Q only the write grant counts. An exception from the check is logged and counts as not
     * granted. Only downloadInvoice calls it, and only below Q.
     */
    private fun hasStoragePermission() = try {
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED)
    } catch (e: Exception) {
        Util.logCrash(e)
        false
    }

    private fun showLoader(show: Boolean) {
        DialogUtil.toggleLoading(this, show)
    }

    /**
     * Observers are held as fields so each instance is registered exactly once in
     * subscribeObservers; each one forwards its payload to a single binder method.
     */
    private val headerObserver = Observer<MyOrderModel> { data ->
        bindOrderHeader(data)
    }

    private val trainObserver = Observer<IrctcDetailModel> { data ->
        showTrainDetails(data)
    }

    private val deliveryTypeObserver = Observer<MyOrderModel> { data ->
        updateDeliveryTypeLabel(data)
    }

    private val refundsObserver = Observer<ArrayList<RefundModel>> { data ->
        bindRefunds(data)
    }

    private val statusObserver = Observer<MyOrderModel> { data ->
        updateOrderStatus(data)
    }

    private val discountObserver = Observer<String> { data ->
        showDiscount(data)
    }

    private val detailsObserver = Observer<MyOrderModel> { data ->
        bindOrderDetails(data)
    }

    private val favouriteVisibilityObserver = Observer<MyOrderModel> { data ->
        updateFavouriteVisibility(data)
    }

    /**
     * Calls updateFavouriteButton with its default of true, so after the favourite is saved the
     * button hides and the favourite label shows.
     */
    private val favouriteRefreshObserver = Observer<Void?> { updateFavouriteButton() }
    /**
     * Fires on cancelEvent and leaves through finishWithResult, so the caller gets the result
     * extras.
     */
    private val finishObserver = Observer<Void?> { finishWithResult() }

    /**
     * Stores the bitmap before trying to save it, because a permission prompt can interrupt the
     * save and the later retry paths read only this field. A null payload is stored, but
     * downloadInvoice ignores it.
     */
    private val invoiceBitmapObserver = Observer<Bitmap?> { data ->
        invoiceBitmap = data
        downloadInvoice(data)
    }

    /**
     * On a download error, swaps the download button for the error text. updateInvoiceButton hides
     * the text again the next time the status binds.
     */
    private val messageObserver = Observer<String> { message ->
        hide(binding.favouriteSection.downloadBillBtn)
        binding.favouriteSection.downloadBillMessage.text = message
        showView(binding.favouriteSection.downloadBillMessage)
    }

    /**
     * Receives the return from the app-settings screen opened by showStoragePermissionDialog. The
     * result code is ignored and the stored bitmap is passed back in.
     */
    private val storageSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        try {
            // downloadInvoice checks the permission again before saving
            downloadInvoice(invoiceBitmap)
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Shows or hides the shared loading dialog as the view model's loading state changes.
     */
    private val loaderObserver = Observer<Boolean> { isLoading ->
        showLoader(isLoading)
    }

    /**
     * Passes the server error model straight to the common error dialog.
     */
    private val errorObserver = Observer<ErrorResponseModel?> { error ->
        showErrorResponse(error)
    }

    /**
     * Fires on load failure. The flag decides whether closing the dialog also closes the screen.
     */
    private val dismissObserver = Observer<Boolean> { shouldClose ->
        showMessageThenFinish(shouldClose)
    }

    /**
     * Fires when the view model reports no network; shows a snackbar and leaves the screen open.
     */
    private val noInternetObserver = Observer<Void?> {
        showNoInternet()
    }

    /**
     * Acts only when the CSAT screen returns OK and its data holds request_code 7; a missing extra
     * reads as -1 and is ignored. It sets the view model's orderCancelled flag, which
     * finishWithResult later returns as refresh_order_history_list, and reloads the order so the
     * rating card repaints.
     */
    private val csatLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK && it.data != null && it.data!!.getIntExtra("request_code", -1) == 7) {
            viewModel.orderCancelled = true
            viewModel.getOrdersDetails()
        }
    }

    companion object {
        private val TAG = MyOrderDetailActivity::class.java.simpleName
        /**
         * Shared by requestStoragePermission and onRequestPermissionsResult so that only this
         * screen's storage request is handled.
         */
        private const val PERMISSION_REQUEST_CODE = 123
    }

    /**
     * Shows the "no internet" message.
     */
    private fun showNoInternet() {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
    }

    /**
     * Tracks with true, whereas the toolbar home path passes false. finishWithResult sets the
     * result and calls finish before the dispatcher runs, so the result is already in place
     * whatever the dispatcher does.
     */
    override fun onBackPressed() {
        viewModel.trackPhysicalOrder(true)
        viewModel.setScreenName()
        finishWithResult()
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Bound from awaitingEvent. It shows the ongoing-order card with the train label, the status
     * text and the time or service image taken from the order.
     */
    private fun bindOrderHeader(order: MyOrderModel) {
        showView(binding.ongoingOrderContainer.root)
        binding.ongoingOrderContainer.orderAddressTV.text = order.irctcDetails.trainLabel
        binding.ongoingOrderContainer.statusMessageTv.text = order.getOrderStatusText(this)
        order.loadTimeServiceImage(binding.ongoingOrderContainer.image)
    }

    /**
     * Handles the buttons registered in init; any other id, or a null view, falls through and does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.help_btn -> {
                viewModel.trackHelpClick()
                // Opens the chat bot tagged with this screen's name; the other arguments are left
                // empty or null.
                openChatBot("", null, null, null, "Order Detail Screen", null)
            }
            R.id.cancel_btn -> {
                viewModel.trackCancelOrderClick()
                // The order is cancelled only after the user confirms. Both answers are tracked;
                // the result then arrives through cancelEvent and finishObserver.
                DialogUtil.showCallbackDialog(this, resources.getString(R.string.cancel_irctc_order),
                    resources.getString(R.string.cancel_irctc_order_message),
                    resources.getString(R.string.text_yes), resources.getString(R.string.text_no), object : DialogUtil.DialogCallback {
                        override fun onPositive() {
                            viewModel.trackCancelConfirmation(true)
                            viewModel.cancelIRCTCOrder()
                        }

                        override fun onNegative() {
                            viewModel.trackCancelConfirmation(false)
                        }

                    })
            }
            R.id.setFavouriteBtn -> {
                viewModel.trackFavouriteClick()
                // Same confirm-then-act pattern as cancel. The saved state comes back through
                // favouriteSavedEvent.
                DialogUtil.showCallbackDialog(this, resources.getString(R.string.text_set_order_favourte),
                    resources.getString(R.string.text_favourite_order_alert_message),
                    resources.getString(R.string.text_yes), resources.getString(R.string.text_no), object : DialogUtil.DialogCallback {
                        override fun onPositive() {
                            viewModel.trackFavouriteConfirm(true)
                            viewModel.setFavouriteOrder()
                        }

                        override fun onNegative() {
                            viewModel.trackFavouriteConfirm(false)
                        }

                    })
            }
            R.id.re_order_btn -> {
                // Clears earlier section events, then saves one entry per unit of quantity for
                // each item. For example, an item with quantity 3 saves three identical entries,
                // and quantity 0 saves none. Dynamic combos use the DC section name. Other items
                // use the EDV key (second argument true) when hasEdvPromo holds, and the plain key
                // (false) otherwise.
                UtilKt.clearPizzaCategorySectionEvents()
                currentOrder?.items?.forEach { item ->
                    for (i in 0 until item.quantity) {
                        if (item.menuType == "DYNAMIC_COMBO") {
                            val itemLabel = UtilKt.getSectionNameIdentifierDC(item)
                            UtilKt.savePizzaCategorySection(itemLabel,
                                    MyApplication.getInstance().currentScreenName,
                                    MyApplication.getInstance().resources.getString(R.string.text_order_details))
                        } else {
                            val itemLabel = if (UtilKt.hasEdvPromo(item)) {
                                UtilKt.buildEdvOrderItemKey(item, true)
                            } else {
                                UtilKt.buildOrderItemKey(item, false)
                            }
                            UtilKt.savePizzaCategorySection(itemLabel,
                                    MyApplication.getInstance().currentScreenName,
                                    MyApplication.getInstance().resources.getString(R.string.text_order_details))
                        }
                    }
                }
                viewModel.trackReorderClick()
                // Uses the id requested at launch rather than currentOrder, so the cart can open
                // even before the details have bound.
                showCartForReorder(viewModel.requestedOrderId, false)
            }
            R.id.download_bill_btn -> {
                viewModel.trackDownloadBillClick()
                // Only starts the fetch. The bitmap arrives later through invoiceEvent, and errors
                // arrive through downloadErrorEvent.
                viewModel.downloadInvoice()
            }
        }
    }

    /**
     * Picks the tag and address line from the upper-cased delivery type code, so "curb" matches
     * "CURB". An unknown code hides the whole section, and any exception raised while reading
     * nested fields hides it as well.
     */
    private fun updateDeliveryTypeLabel(order: MyOrderModel) {
        try {
            showView(binding.orderTypeContainer.root)
            when (order.deliveryOrderType.deliveryTypeCode.uppercase()) {
                "CURB" -> {
                    showView(binding.orderTypeContainer.titleOrderAddressTag)
                    binding.orderTypeContainer.titleOrderAddressTag.text = getString(R.string.title_drive_n_pick)
                    binding.orderTypeContainer.orderAddressTV.text = order.getStoreAddressText()
                }
                "DINEIN" -> {
                    showView(binding.orderTypeContainer.titleOrderAddressTag)
                    binding.orderTypeContainer.titleOrderAddressTag.text = getString(R.string.text_dinein)
                    binding.orderTypeContainer.orderAddressTV.text = order.getStoreAddressText()
                }
                "D" -> {
                    // For home delivery with a saved address name, a successful order shows the
                    // built "delivered to" text and any other order shows the address label.
                    // Without a name, a successful order shows the plain delivered-to string and
                    // any other order hides the tag. The address line always shows the full
                    // address.
                    if (StringUtils.isNotEmpty(order.deliveryAddress.customer_address_name)) {
                        showView(binding.orderTypeContainer.titleOrderAddressTag)
                        if (order.isOrderSuccessful()) {
                            binding.orderTypeContainer.titleOrderAddressTag.text = order.buildDeliveredToText(this)
                        } else {
                            binding.orderTypeContainer.titleOrderAddressTag.text = order.getDeliveryAddressText()
                        }
                    } else {
                        if (order.isOrderSuccessful()) {
                            showView(binding.orderTypeContainer.titleOrderAddressTag)
                            binding.orderTypeContainer.titleOrderAddressTag.text = getString(R.string.text_delivered_to)
                        } else {
                            hide(binding.orderTypeContainer.titleOrderAddressTag)
                        }
                    }
                    // getFullAddressText is an import alias of getDeliveryAddressText, the same
                    // function used for the tag above.
                    binding.orderTypeContainer.orderAddressTV.text = order.getFullAddressText()
                }
                "P" -> {
                    showView(binding.orderTypeContainer.titleOrderAddressTag)
                    binding.orderTypeContainer.titleOrderAddressTag.text = getString(R.string.takeaway)
                    binding.orderTypeContainer.orderAddressTV.text = order.getStoreAddressText()
                }
                "IRCTC" -> {
                    showView(binding.orderTypeContainer.titleOrderAddressTag)
                    // getIrctcTagText and getIrctcDetailsSummary are both aliases of one extension
                    // function, so the tag and the address line receive the same summary text.
                    binding.orderTypeContainer.titleOrderAddressTag.text = order.getIrctcTagText()
                    binding.orderTypeContainer.orderAddressTV.text = order.getIrctcDetailsSummary()
                }
                else -> {
                    hide(binding.orderTypeContainer.root)
                }
            }
            // Runs after the when block, so an awaited order hides the tag even when a branch
            // above showed it.
            if (order.orderStatusAwaited) {
                hide(binding.orderTypeContainer.titleOrderAddressTag)
            }
        } catch (e: Exception) {
            hide(binding.orderTypeContainer.root)
        }
    }

    /**
     * Fills the discount banner by inserting the view model's text into order_discount_message.
     */
    private fun showDiscount(text: String) {
        showView(binding.discountCon.root)
        binding.discountCon.discountTV.text = getString(R.string.order_discount_message, text)
    }

    /**
     * The section root is always shown. The favourite row appears only when showFavouriteOnUI is
     * set, and order.favourite decides between the button and the label.
     */
    private fun updateFavouriteVisibility(order: MyOrderModel) {
        showView(binding.favouriteSection.root)
        if (order.showFavouriteOnUI) {
            showView(binding.favouriteSection.favouriteLl)
            updateFavouriteButton(order.favourite)
        } else {
            hide(binding.favouriteSection.favouriteLl)
        }
    }

    /**
     * Compares the status ignoring case. SUCCESS sets up the invoice button and, unless the order
     * is awaited, the rating card and a delivered or picked-up title. FAILED and CANCELLED show
     * the cancel time, and PENDING shows the order time with a badge that depends on the order
     * type. A blank or unknown status, or any exception, hides both the status container and the
     * download row.
     */
    private fun updateOrderStatus(order: MyOrderModel) {
        try {
            if (StringUtils.isNotEmpty(order.orderStatus)) {
                showView(binding.orderStatusContainer.root)
                if (order.orderStatus.equals("SUCCESS", true)) {
                    // Called before the awaited check, so the download button's visibility is set
                    // for awaited successful orders too.
                    updateInvoiceButton()
                    if(!order.orderStatusAwaited) {
                        bindRatings(order.id, order.overallRating, order.foodRatingProvided,
                            order.deliveryRatingProvided, order.shouldShowFeedbackRating, order.deliveryOrderType.deliveryTypeCode)
                        // "IRCTC" and "D" count as delivered, while "DINEIN", "CURB" and "P" count
                        // as picked up. Any other code hides the status and download rows even
                        // though the order succeeded.
                        when (order.deliveryOrderType.deliveryTypeCode.uppercase()) {
                            "IRCTC",
                            "D" -> {
                                binding.orderStatusContainer.orderStateTitleTv.text = getString(R.string.text_order_delivered)
                                binding.orderStatusContainer.dateTime.text = getString(R.string.order_state_message_time,
                                    DateUtil.getFormattedDate(order.getDeliveryOrOrderTime()))
                                binding.orderStatusContainer.orderStateBadge.setBackgroundResource(R.drawable.ic_order_delivered_with_tick)
                            }
                            "DINEIN",
                            "CURB",
                            "P" -> {
                                binding.orderStatusContainer.orderStateTitleTv.text = getString(R.string.text_order_picked_up_status)
                                binding.orderStatusContainer.dateTime.text = getString(R.string.order_state_message_time,
                                    DateUtil.getFormattedDate(order.getDeliveryOrOrderTime()))
                                binding.orderStatusContainer.orderStateBadge.setBackgroundResource(R.drawable.ic_order_picked_up_with_tick)
                            }
                            else -> {
                                hide(binding.favouriteSection.downloadLl)
                                hide(binding.orderStatusContainer.root)
                            }
                        }
                    }else{
                        // An awaited successful order has no final time yet, so the rating card
                        // and the date are hidden and the pending badge is shown.
                        hideRatingCard()
                        binding.orderStatusContainer.orderStateTitleTv.text = getString(R.string.text_awaited)
                        hide(binding.orderStatusContainer.dateTime)
                        binding.orderStatusContainer.orderStateBadge.setBackgroundResource(R.drawable.ic_order_delivered_pending)
                    }
                } else if (order.orderStatus.equals("FAILED", true)) {
                    hide(binding.favouriteSection.downloadLl)
                    hideRatingCard()
                    binding.orderStatusContainer.orderStateTitleTv.text = getString(R.string.order_state_message_failed)
                    binding.orderStatusContainer.dateTime.text = getString(R.string.order_state_message_time,
                        DateUtil.getFormattedDate(order.getCancelOrOrderTime()))
                    binding.orderStatusContainer.orderStateBadge.setBackgroundResource(R.drawable.ic_order_canceled_new)
                } else if (order.orderStatus.equals("CANCELLED", true)) {
                    hide(binding.favouriteSection.downloadLl)
                    hideRatingCard()
                    binding.orderStatusContainer.orderStateTitleTv.text = getString(R.string.order_state_message_canceled)
                    binding.orderStatusContainer.dateTime.text = getString(R.string.order_state_message_time,
                        DateUtil.getFormattedDate(order.getCancelOrOrderTime()))
                    binding.orderStatusContainer.orderStateBadge.setBackgroundResource(R.drawable.ic_order_canceled_new)
                } else if (order.orderStatus.equals("PENDING", true)) {
                    hide(binding.favouriteSection.downloadLl)
                    hideRatingCard()
                    binding.orderStatusContainer.orderStateTitleTv.text = getString(R.string.order_placed_state)
                    binding.orderStatusContainer.dateTime.text = getString(R.string.order_state_message_time,
                        DateUtil.getFormattedDate(order.getOrderTimeStamp()))
                    // The pending badge follows the delivery type through getDeliveryTypeIcon,
                    // unlike the fixed badges in the other branches.
                    binding.orderStatusContainer.orderStateBadge.setBackgroundResource(order.getDeliveryTypeIcon())
                } else {
                    hide(binding.favouriteSection.downloadLl)
                    hide(binding.orderStatusContainer.root)
                }
            } else {
                hide(binding.favouriteSection.downloadLl)
                hide(binding.orderStatusContainer.root)
            }
        } catch (e: Exception) {
            hide(binding.favouriteSection.downloadLl)
            hide(binding.orderStatusContainer.root)
        }

    }

    /**
     * Both the item rows and the price rows are cleared before they are rebuilt, so a repeated
     * detailsEvent does not duplicate them. Items with no product or a blank product name get no
     * row.
     */
    private fun bindOrderDetails(order: MyOrderModel) {
        showView(binding.orderDetailsContainer.root)
        binding.orderDetailsContainer.orderIdTv.text = resources.getString(R.string.order_number_hash, order.getStoreOrderId())
        binding.orderDetailsContainer.orderDateTv.text = DateUtil.getFormattedDate(order.orderTimeStamp)
        binding.orderDetailsContainer.paymentMethodTv.text = order.getPaymentLabels()
        binding.orderDetailsContainer.itemCountTv.text = order.getItemCountText(this)
        binding.orderDetailsContainer.menuItemContainerLl.removeAllViews()
        order.items.forEach { item ->
            if (item.product != null && StringUtils.isNotEmpty(item.product.name)) {
                val menuItem = OrderDetailItemCountBinding.inflate(LayoutInflater.from(this))
                // A row is greyed and shows "-" when the price per unit or the quantity is zero or
                // less. Otherwise the product is formatted: for example, 150 per unit times 2
                // gives 300, which is passed as a string to the currency formatter.
                val isZeroPrice = item.pricePerQty <= 0 || item.quantity <= 0
                val text = when {
                    isZeroPrice -> "-"
                    else -> Util.getFormattedPriceWithCurrencySymbol(((item.pricePerQty * item.quantity).toString()))
                }
                val color = when {
                    isZeroPrice -> ContextCompat.getColor(this, R.color.dom_label_grey_text)
                    else -> ContextCompat.getColor(this, R.color.dom_black)
                }
                menuItem.name.text = item.product.name
                menuItem.name.setTextColor(color)
                menuItem.priceTxt.text = text
                menuItem.priceTxt.setTextColor(color)

                // The "x N" quantity label appears only for positive quantities.
                if (item.quantity > 0) {
                    showView(menuItem.quantityTxt)
                    menuItem.quantityTxt.text = resources.getString(R.string.item_quantity_x, item.quantity)
                } else
                    hide(menuItem.quantityTxt)

                // Topping text takes precedence. Otherwise child item names are shown and the item
                // name turns bold, marking it as a bundle. With neither, the add-ons line is
                // hidden.
                when {
                    item.hasAdditionalToppings() -> {
                        showView(menuItem.quantityAddons)
                        menuItem.quantityAddons.text = item.addOnsText(this)
                    }
                    item.childItems.isNullOrEmpty().not() -> {
                        menuItem.quantityAddons.text = Util.getItemNames(this, item.childItems)
                        showView(menuItem.quantityAddons)
                        menuItem.name.setTypeface(null, Typeface.BOLD)
                    }
                    else -> hide(menuItem.quantityAddons)
                }

                binding.orderDetailsContainer.menuItemContainerLl.addView(menuItem.root)
            }
        }
        // The last entry of the summary is the total: its label replaces the total label and its
        // value becomes the total price. All earlier entries with a label become rows. For
        // example, [Subtotal 200, Tax 10, Total 210] gives two rows and a total of 210. If the
        // last label is blank, the total keeps the bare rupees string. A null or empty summary
        // falls through to the net-price branch.
        val paymentSummary = order.paymentSummary
        if (paymentSummary?.paymentSummaryItem?.isEmpty() == false) {
            binding.orderDetailsContainer.taxContainerLl.removeAllViews()
            showView(binding.orderDetailsContainer.subtotalChargesDivider)
            var totalText = resources.getString(R.string.rupees)
            var totalAmount = ""
            paymentSummary.paymentSummaryItem.forEachIndexed { index, item ->
                if (item.label != null && StringUtils.isNotEmpty(item.label)) {
                    if (index == order.paymentSummary.paymentSummaryItem.size - 1) {
                        totalAmount = item.label
                        totalText = Util.getFormattedPriceWithCurrencySymbol(item.value)
                    } else {
                        val ordersPricLabelBinding = OrderPriceLabelValueRowLayoutBinding.inflate(LayoutInflater.from(this))
                        // A value of zero or less is shown as "-" in grey, the same rule used for
                        // item rows.
                        val isZeroPrice = item.value.toFloat() <= 0
                        val text = when {
                            isZeroPrice -> "-"
                            else -> Util.getFormattedPriceWithCurrencySymbol(item.value.toString())
                        }
                        val color = when {
                            isZeroPrice -> ContextCompat.getColor(this, R.color.dom_label_grey_text)
                            else -> ContextCompat.getColor(this, R.color.dom_black)
                        }
                        ordersPricLabelBinding.priceLabel.text = item.label
                        ordersPricLabelBinding.priceLabel.setTextColor(color)
                        ordersPricLabelBinding.priceValue.text = text
                        ordersPricLabelBinding.priceValue.setTextColor(color)

                        binding.orderDetailsContainer.taxContainerLl.addView(ordersPricLabelBinding.root)
                    }
                }
            }
            if (StringUtils.isNotEmpty(totalAmount)) {
                binding.orderDetailsContainer.totalPriceLabel.text = totalAmount
            }
            binding.orderDetailsContainer.totalPriceTv.text = totalText
        } else {
            hide(binding.orderDetailsContainer.subtotalChargesDivider)
            // An effectiveNetPrice of exactly 0 falls back to netPrice; any other value, negative
            // included, is shown as it is.
            if (order.effectiveNetPrice == 0f) {
                binding.orderDetailsContainer.totalPriceTv.text = Util.getFormattedPriceWithCurrencySymbol(order.netPrice.toString())
            } else {
                binding.orderDetailsContainer.totalPriceTv.text = Util.getFormattedPriceWithCurrencySymbol(order.effectiveNetPrice.toString())
            }
        }
        // Stored only after a full bind, so the reorder click works on the order as it is shown.
        currentOrder = order
    }

    /**
     * Builds one card per refund, clearing old cards first. Each card's header, body and arrow get
     * tags that share one prefix, so toggleRefundCard can find the parts by suffix: card 2 uses
     * "header2", "header2container" and "header2arrow". Any exception hides every card.
     */
    private fun bindRefunds(list: ArrayList<RefundModel>) {
        try {
            showView(binding.refundCardContainer)
            binding.refundCardContainer.removeAllViews()
            list.forEachIndexed { parentIndex, data ->
                val refundBinding = RefundCardItemRowBinding.inflate(LayoutInflater.from(this))
                refundBinding.headerContainer.tag = "header$parentIndex"
                refundBinding.middleLl.tag = "header${parentIndex}container"
                refundBinding.upCloseArrow.tag = "header${parentIndex}arrow"
                refundBinding.headerContainer.setOnClickListener { toggleRefundCard(it) }
                if (StringUtils.isNotEmpty(data.title)) {
                    refundBinding.refundMessageTitleTv.text = data.buildRefundTitle(this)
                }
                if (StringUtils.isNotEmpty(data.subTitle)) {
                    refundBinding.refundMessageTv.text = data.subTitle
                }
                // With a statement, middleLl starts hidden and a vertical timeline of states is
                // drawn in its place. Without one, both areas are hidden.
                if (data.statement?.isNotEmpty() == true) {
                    hide(refundBinding.middleLl)
                    showView(refundBinding.statesLl)
                    refundBinding.statesLl.removeAllViews()
                    data.statement.forEachIndexed { index, state ->
                        val stateBinding = OrderRefundStateRowBinding.inflate(LayoutInflater.from(this))
                        if (StringUtils.isNotEmpty(state.title)) {
                            stateBinding.refundStateTv.text = state.title
                        }
                        if (StringUtils.isNotEmpty(state.subTitle)) {
                            stateBinding.refundStateDescriptionTv.text = state.subTitle
                        }

                        val badge = when (state.active) {
                            true -> R.drawable.ic_refund_active_state
                            else -> R.drawable.ic_refund_inactive_state
                        }
                        stateBinding.stateBadge.setImageResource(badge)

                        // The first state has no top connector and the last has no bottom line.
                        // With 3 states, index 0 shows only the bottom line, index 1 shows both
                        // and index 2 shows only the top.
                        setVisibleOrGone(stateBinding.topExtraLine, index > 0)
                        setVisibleOrGone(stateBinding.lineIndicator, data.statement.size - 1 > index)

                        refundBinding.statesLl.addView(stateBinding.root)
                    }
                } else {
                    hide(refundBinding.middleLl)
                    hide(refundBinding.statesLl)
                }
                if (StringUtils.isNotEmpty(data.additionalMessage)) {
                    showView(refundBinding.additionalMessage)
                    refundBinding.additionalMessage.text = data.additionalMessage
                } else {
                    hide(refundBinding.additionalMessage)
                }
                if (StringUtils.isNotEmpty(data.bankMessage)) {
                    showView(refundBinding.bankMessage)
                    refundBinding.bankMessage.text = data.bankMessage
                } else {
                    hide(refundBinding.bankMessage)
                }

                // The order-now footer appears only when the refund asks for it; its optional
                // message shows only when it is non-blank.
                if (data.showOrderNow) {
                    showView(refundBinding.bottomLl)
                    refundBinding.openMenuBtn.setOnClickListener { openMenuFromOrder(it) }
                    if (StringUtils.isNotEmpty(data.orderBeforeMessage)) {
                        refundBinding.nextOrderMessage.text = data.orderBeforeMessage
                        showView(refundBinding.nextOrderMessage)
                    } else {
                        hide(refundBinding.nextOrderMessage)
                    }
                } else {
                    hide(refundBinding.bottomLl)
                }

                binding.refundCardContainer.addView(refundBinding.root)
            }
        } catch (e: Exception) {
            hide(binding.refundCardContainer)
        }
    }

    /**
     * Looks up the card's parts from the window root by exact tag, so "header1container" never
     * matches "header11container". It flips the body's visibility and then shows the close-up
     * arrow when the body is open and the open-down arrow when it is closed. A null or non-string
     * tag does nothing.
     */
    private fun toggleRefundCard(view: View) {
        if (view.tag == null || view.tag !is String) {
            return
        }

        val stateContainer = view.rootView.findViewWithTag<View>((view.tag as String) + "container") as ConstraintLayout
        val stateArrow = view.rootView.findViewWithTag<View>((view.tag as String) + "arrow") as ImageView

        setVisibleOrGone(stateContainer, stateContainer.visibility != View.VISIBLE)
        val arrow = when (stateContainer.visibility == View.VISIBLE) {
            true -> R.drawable.ic_card_close_up_arrow
            else -> R.drawable.ic_card_open_down_arrow
        }
        stateArrow.setImageResource(arrow)
    }

    /**
     * Click adapter for a refund card's order-now button.
     */
    private fun openMenuFromOrder(view: View?) {
        openMenu()
    }

    /**
     * Fills the train card from the train details event: station, customer name and coach note.
     */
    private fun showTrainDetails(it: IrctcDetailModel) {
        showView(binding.irctcOrderDetailsRoot.root)
        binding.irctcOrderDetailsRoot.stationLocationTv.text = it.buildStationNameSpan()
        binding.irctcOrderDetailsRoot.customerNameTv.text = it.deliveryAddressNameOrBlank
        binding.irctcOrderDetailsRoot.coachNoteTv.text = it.buildCustomerNameSpan()
    }

    /**
     * Always sends the tapped value as SELECTED_RATING. When an overall rating already exists and
     * a food rating was given, the same value is also sent as SELECTED_DELIVERY_RATING. The order
     * id key is the lower-cased "orderid". csatLauncher handles the result.
     */
    private fun openCsat(orderId: String, selectedRating : Int, foodRatingProvided: Boolean, overallRating : Int) {
        val intent = Intent(this, CSATActivity::class.java)
        intent.putExtra("SELECTED_RATING", selectedRating)
        if (overallRating > 0 && foodRatingProvided) {
            intent.putExtra("SELECTED_DELIVERY_RATING", selectedRating)
        }
        intent.putExtra("ORDERID".lowercase(), orderId)
        intent.putExtra("COME_FROM", "ORDER_DETAIL_SCREEN")
        csatLauncher.launch(intent)
    }

    /**
     * Asks any app to view the saved JPEG. A failure, such as no app being able to handle the
     * intent, is logged and not shown to the user.
     */
    private fun openImage(uri: Uri?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "image/jpeg")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Opens the menu screen with a "from" extra marking the order history as the entry point.
     */
    private fun openMenu() {
        viewModel.trackOrderNowClick()
        startActivity(Intent(this, NextGenMenuActivity::class.java).putExtra("from", "from_order_history"))
    }

    /**
     * @param activityResultLauncher : on click of ok button at showDialog then activityResultLauncher method calling.
     */
    private fun showStoragePermissionDialog(activityResultLauncher: ActivityResultLauncher<Intent>) {
        // The dialog cannot be dismissed by tapping outside it. The positive button opens this
        // app's details page in system settings through the given launcher, so returning from
        // settings triggers a retry. The two flags keep the settings screen out of the back stack
        // and the recents list.
        try {
            AlertDialog.Builder(this).apply {
                setCancelable(false)
                setTitle(applicationContext.getString(R.string.storage_permission_is_needed))
                setMessage(applicationContext.getString(R.string.please_turn_on_permission))
                setPositiveButton(applicationContext.getString(R.string.open_setting)) { dialog, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", applicationContext.packageName, null)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    }
                    activityResultLauncher.launch(intent)
                    dialog.dismiss()
                }
                setNegativeButton(applicationContext.getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                show()
            }
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Asks for write and read storage access together. The answer arrives in
     * onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    private fun requestStoragePermission() {
        try {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), PERMISSION_REQUEST_CODE
            )
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * The config flag controls the download button. Without a config the button keeps its current
     * visibility, and any earlier error message is hidden in both cases.
     */
    private fun updateInvoiceButton() {
        baseConfig?.let { config ->
            setVisibleOrGone(binding.favouriteSection.downloadBillBtn, config.isDownloadInvoiceFeatureEnabled)
        }
        hide(binding.favouriteSection.downloadBillMessage)
    }

    /**
     * A favourite order shows the label and hides the button, and the reverse otherwise. The
     * default of true is used after a successful save.
     */
    private fun updateFavouriteButton(isFavourite: Boolean = true) {
        setVisibleOrGone(binding.favouriteSection.setFavouriteBtn, !isFavourite)
        setVisibleOrGone(binding.favouriteSection.labelFavouriteOrder, isFavourite)
    }

    /**
     * An overallRating of zero or less means the order is not rated yet. In that case, with rating
     * enabled, an empty overall bar is shown and given the tap listener; with rating disabled, the
     * card is hidden. A rated order shows its overall score, and a second bar asks for food first
     * and service or delivery next. The second bar is hidden once both are given.
     */
    private fun bindRatings(orderId: String, overallRating: Int, foodRatingProvided: Boolean, deliveryRatingProvided: Boolean, isRatingEnabled: Boolean, orderType: String) {
        applyStatusPadding(binding.orderStatusContainer.clOrderStatusDetail)
        showView(binding.orderStatusContainer.ratingContainer.clCsatOrderParent)
        hide(binding.orderStatusContainer.ratingContainer.viewCsatStripe)
        showView(binding.orderStatusContainer.ratingContainer.viewDetailCsatStripe)
        if (overallRating <= 0) {
            if (isRatingEnabled) {
                hide(binding.orderStatusContainer.ratingContainer.seperatorRating)
                hide(binding.orderStatusContainer.ratingContainer.foodLayout)
                CsatRatingBinder.setupEmptyRatingBar(binding.orderStatusContainer.ratingContainer.emojiRatingBarOverall)
                CsatRatingBinder.bindOverallText(
                    binding.orderStatusContainer.ratingContainer.tvOverallText,
                    true,
                    binding.root.context,
                    false,
                    binding.orderStatusContainer.ratingContainer.clCsatOrderParent,
                    binding.orderStatusContainer.ratingContainer.tvFoodDeliveryText
                )
                setRatingListener(orderId, binding.orderStatusContainer.ratingContainer.emojiRatingBarOverall, foodRatingProvided, overallRating)
            } else {
                hideRatingCard()
            }
        } else {
            showView(binding.orderStatusContainer.ratingContainer.seperatorRating)
            showView(binding.orderStatusContainer.ratingContainer.foodLayout)
            CsatRatingBinder.setupRatingBar(binding.orderStatusContainer.ratingContainer.emojiRatingBarFoodDelivery)
            CsatRatingBinder.bindRatingBar(
                binding.orderStatusContainer.ratingContainer.emojiRatingBarOverall,
                overallRating,
                true,
                baseConfig?.ratingTags
            )
            CsatRatingBinder.bindOverallText(
                binding.orderStatusContainer.ratingContainer.tvOverallText,
                false,
                binding.root.context,
                false,
                binding.orderStatusContainer.ratingContainer.clCsatOrderParent,
                binding.orderStatusContainer.ratingContainer.tvFoodDeliveryText
            )
            if (isRatingEnabled) {
                // Whether both ratings or only the food rating is missing, food is asked first;
                // delivery or service is asked only after food has been rated.
                if (!foodRatingProvided && !deliveryRatingProvided) {
                    showFoodRating()
                } else if (!foodRatingProvided) {
                    showFoodRating()
                } else if (!deliveryRatingProvided) {
                    showServiceRating(orderType)
                } else {
                    hide(binding.orderStatusContainer.ratingContainer.tvFoodDeliveryText)
                    hide(binding.orderStatusContainer.ratingContainer.emojiRatingBarFoodDelivery)
                    hide(binding.orderStatusContainer.ratingContainer.seperatorRating)
                }
                // The listener goes on the second bar in every enabled case, including when that
                // bar was just hidden.
                setRatingListener(orderId, binding.orderStatusContainer.ratingContainer.emojiRatingBarFoodDelivery, foodRatingProvided, overallRating)
            }else {
                hide(binding.orderStatusContainer.ratingContainer.seperatorRating)
                hide(binding.orderStatusContainer.ratingContainer.foodLayout)
            }
        }
    }

    /**
     * Sets 16dp on the left, top and right and zero at the bottom while the rating card shows;
     * hideRatingCard puts the 16dp bottom back.
     */
    private fun applyStatusPadding(statusDetails: ConstraintLayout) {
        statusDetails.setPadding(
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(16),
            0
        )
    }

    /**
     * Each tap on the bar opens the CSAT screen with the tapped value and the order's current
     * rating state.
     */
    private fun setRatingListener(orderId: String, rating: EmojiRatingBar, foodRatingProvided: Boolean, overallRating: Int) {
        rating.setRateClickListener(object : EmojiRatingBar.RateClickListener {
            override fun onRateClicked(rating: Int) {
                submitRating(orderId, rating, foodRatingProvided, overallRating)
            }
        })
    }

    /**
     * "IRCTC" and "D" ask to rate the delivery, any other code asks to rate the service, and a
     * null type leaves the text empty.
     */
    private fun showServiceRating(orderType: String?) {
        showView(binding.orderStatusContainer.ratingContainer.emojiRatingBarFoodDelivery)
        showView(binding.orderStatusContainer.ratingContainer.tvFoodDeliveryText)
        binding.orderStatusContainer.ratingContainer.tvFoodDeliveryText.text = (
                when (orderType?.uppercase()) {
                    null -> ""
                    "IRCTC",
                    "D" -> getString(R.string.rate_delivery)
                    else -> getString(R.string.rate_service)
                })
    }

    /**
     * Shows the second bar with the "rate food" prompt.
     */
    private fun showFoodRating() {
        showView(binding.orderStatusContainer.ratingContainer.emojiRatingBarFoodDelivery)
        showView(binding.orderStatusContainer.ratingContainer.tvFoodDeliveryText)
        binding.orderStatusContainer.ratingContainer.tvFoodDeliveryText.text = getString(R.string.rate_food)
    }

    /**
     * Must run before anything that touches binding, which is why onCreate calls it first.
     */
    private fun bindViews() {
        binding = MyOrderDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Shows the common error dialog with no title or message of its own. The screen closes from
     * the dialog callback only when shouldFinish is true.
     */
    private fun showMessageThenFinish(shouldFinish: Boolean) {
        Util.showErrorDialogWithCallback(this, null, null) {
            if (shouldFinish) {
                finish()
            }
        }
    }

    /**
     * Returns request_code 7 and the orderCancelled flag as refresh_order_history_list. The
     * toolbar home path, back and cancelEvent all use it; showMessageThenFinish closes without a
     * result.
     */
    private fun finishWithResult() {
        val data = Intent().apply {
            putExtra("request_code", 7)
            putExtra("refresh_order_history_list", viewModel.orderCancelled)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Inserts a MediaStore row named Invoice_<orderId>.jpg. On Q and above the row is marked
     * IS_PENDING=1 while the JPEG is written at quality 90, then the flag is cleared through
     * update. If writing fails, the row is deleted so no empty entry remains. The viewer is opened
     * afterwards either way.
     */
    private fun saveInvoiceImage(final: Bitmap) {
        try {
            val contentValues = ContentValues()
            val contentUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            contentValues.apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "Invoice_${viewModel.orderId}.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
            }
            val uri: Uri? = contentResolver.insert(contentUri, contentValues)
            val file: File? = uri?.path?.let { File(it) }
            if (file != null && file.exists()) {
                file.delete()
            }
            if (uri != null) {
                var fos: OutputStream? = null
                try {
                    fos = contentResolver.openOutputStream(uri)
                    if (fos != null) {
                        final.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                    }
                    fos?.close()
                    contentValues.clear()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    }
                    contentResolver.update(uri, contentValues, null, null)
                    fos?.close()
                } catch (e: Exception) {
                    Util.logCrash(e)
                    runCatching { fos?.close() }
                    runCatching { contentResolver.delete(uri, null, null) }
                }
            }
            openImage(uri)
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Registers the view model as a lifecycle observer, loads the cached config before any event
     * needs it, and makes this activity the click handler for the five buttons.
     */
    private fun init() {
        lifecycle.addObserver(viewModel)
        baseConfig = Util.getCachedConfigResponse(this)
        Util.setClickListeners(
            this,
            binding.cancelBtn,
            binding.ongoingOrderContainer.helpBtn,
            binding.favouriteSection.setFavouriteBtn,
            binding.favouriteSection.downloadBillBtn,
            binding.reOrderBtn
        )
    }

    /**
     * Every rating tap leads to the CSAT screen; nothing is submitted from this screen.
     */
    private fun submitRating(orderId: String, selectedRating : Int, foodRatingProvided: Boolean, overallRating : Int) {
        openCsat(orderId, selectedRating, foodRatingProvided, overallRating)
    }

    /**
     * True only when write access is denied and the platform would not show a rationale. Checked
     * after a denial, this means the system prompt will not appear again, so the caller offers the
     * settings dialog instead. An exception is logged and returns false.
     */
    private fun shouldShowPermissionRationale(): Boolean {
        return try {
            val hasDeniedPermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
            val canShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            hasDeniedPermission && !canShowRationale
        } catch (e: Exception) {
            Util.logCrash(e)
            false
        }
    }


    /**
     * Applies the shared toolbar setup, then uses a close icon as the up indicator. The up tap is
     * handled in onOptionsItemSelected.
     */
    private fun setUpToolBar() {
        setUpToolBar(binding.toolbarLayout)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_14px)
    }

    /**
     * Each view-model event is tied to its observer with this activity as lifecycle owner.
     * ordersDetailsEvent drives the type label, trackOrderEvent the status, awaitingEvent the
     * header and detailsEvent the items and prices.
     */
    private fun subscribeObservers() {
        viewModel.ordersDetailsEvent.observe(this, deliveryTypeObserver)
        viewModel.trackOrderEvent.observe(this, statusObserver)
        viewModel.discountEvent.observe(this, discountObserver)
        viewModel.refundsEvent.observe(this, refundsObserver)
        viewModel.detailsEvent.observe(this, detailsObserver)
        viewModel.favouriteEvent.observe(this, favouriteVisibilityObserver)
        viewModel.awaitingEvent.observe(this, headerObserver)
        viewModel.irctcDetailsEvent.observe(this, trainObserver)
        viewModel.favouriteSavedEvent.observe(this, favouriteRefreshObserver)
        viewModel.cancelEvent.observe(this, finishObserver)
        viewModel.invoiceEvent.observe(this, invoiceBitmapObserver)
        viewModel.downloadErrorEvent.observe(this, messageObserver)
        viewModel.loaderCall.observe(this, loaderObserver)
        viewModel.errorEvent.observe(this, errorObserver)
        viewModel.loadFailEvent.observe(this, dismissObserver)
        viewModel.noNetworkEvent.observe(this, noInternetObserver)
    }

    /**
     * A null bitmap does nothing. Below Q without permission, the save waits for
     * onRequestPermissionsResult, which uses the stored invoiceBitmap. On Q and above, or once
     * permission is granted, the save runs on an IO coroutine.
     */
    private fun downloadInvoice(final: Bitmap?) {
        final?.let { invoice ->
            hide(binding.favouriteSection.downloadBillMessage)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasStoragePermission()) {
                requestStoragePermission()
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    saveInvoiceImage(invoice)
                }
            }
        }
    }

    /**
     * Passes the error model, which may be null, to the common error dialog.
     */
    private fun showErrorResponse(it: ErrorResponseModel?) {
        Util.showErrorDialog(this, it)

    }

    /**
     * Order matters: the binding must exist before the toolbar and click listeners are set up, and
     * the observers are subscribed before the load starts. A missing or empty "order_id" shows the
     * error dialog and closes the screen without loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        setUpToolBar()
        init()
        subscribeObservers()

        if (StringUtils.isNotEmpty(intent.getStringExtra("order_id"))) {
            // The isNotEmpty check above guarantees a non-empty id here, so toString only unwraps
            // the nullable value.
            viewModel.requestedOrderId = intent.getStringExtra("order_id").toString()
            viewModel.getOrdersDetails()
        } else {
            showMessageThenFinish(true)
        }
    }

    /**
     * Up tracks with false, unlike back, and sets the result before the event goes on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                viewModel.trackPhysicalOrder(false)
                viewModel.setScreenName()
                finishWithResult()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the first grant result is checked, which belongs to WRITE_EXTERNAL_STORAGE because it
     * comes first in the requested array. A grant saves the stored bitmap directly on this thread.
     * A denial opens the settings dialog only when shouldShowPermissionRationale returns true.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (requestCode == PERMISSION_REQUEST_CODE) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    invoiceBitmap?.let { saveInvoiceImage(it) }
                } else {
                    if (shouldShowPermissionRationale()) {
                        showStoragePermissionDialog(storageSettingsLauncher)
                    }
                }
            }
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Hides the rating card and restores the 16dp bottom padding that applyStatusPadding sets to
     * zero.
     */
    private fun hideRatingCard() {
        hide(binding.orderStatusContainer.ratingContainer.clCsatOrderParent)
        binding.orderStatusContainer.clOrderStatusDetail.setPadding(
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(16)
        )
    }
}
