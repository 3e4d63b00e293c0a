/*
 * Shows the details of one order passed in through the launching intent and lets the user cancel
 * an advance order or reorder it. The order flows from the intent extra into the view model's
 * orderResponse, and bindOrder then fills the shared order card, the address block and the items
 * list from it. A cancel request goes through viewModel.orderCancel, and its outcome comes back
 * through the LiveData observers registered in subscribeObservers. A successful cancel sets
 * refreshNeeded, which onBackPressed hands back to the caller as IsRefreshNeeded. bindViews must
 * run before anything touches binding, and loadOrderFromIntent runs before updateLoginViews so
 * that method can tell whether an order was loaded.
 */
package com.Bralenor.activity.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ActivityOrderDetailBinding
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.nextGenCart.util.formatEffectivePrice
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class NewOrderDetailActivity : BaseActivity(), View.OnClickListener {
  /**
   * Stays false until a cancel succeeds, and is returned to the caller in the result intent so it
   * knows whether to reload its order list.
   */
  private var refreshNeeded = false
  private lateinit var binding: ActivityOrderDetailBinding
  /**
   * Scoped to this activity through viewModels(), so it outlives configuration changes and holds
   * the order being shown.
   */
  private val viewModel: NewOrderDetailViewModel by viewModels()

  /**
   * The order of these calls matters: the binding must exist before the toolbar, observers or
   * order views are touched, and the login check relies on the order already being loaded.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bindViews()
    subscribeObservers()
    setupToolbar()
    setUpToolBar(binding.toolbar)
    setupSupportLink()
    loadOrderFromIntent()
    updateLoginViews()
  }

  private fun setupToolbar() {
    binding.toolbar.title =
      resources.getString(R.string.text_order_details)
    binding.toolbar.setTitleTextColor(
      ContextCompat.getColor(this, R.color.dom_white)
    )
    binding.toolbar.setNavigationIcon(R.drawable.back_white)
  }

  /**
   * Runs after bindOrder, so it only overrides the reorder row when the user is logged out, when
   * the screen was opened with is_from_thanku, or when no order was supplied at all.
   */
  private fun updateLoginViews() {
    val isLogin = PrefUtil.getBoolean2(
      this,
      "is_login", false
    )
    if (isLogin) {
      if (intent.hasExtra("is_from_thanku")) {
        binding.orderItem.orderCard.tvReorder.visibility = View.GONE
        binding.orderItem.orderCard.reorderDivider.visibility = View.GONE
      } else if (viewModel.orderResponse.value == null) {
        binding.orderItem.orderCard.tvReorder.visibility = View.VISIBLE
        binding.orderItem.orderCard.reorderDivider.visibility = View.VISIBLE
      }
    } else {
      binding.orderItem.orderCard.tvReorder.visibility = View.GONE
      binding.orderItem.orderCard.reorderDivider.visibility = View.GONE
    }
  }

  private fun bindViews() {
    binding = ActivityOrderDetailBinding.inflate(LayoutInflater.from(this))
    setContentView(binding.root)
  }

  /**
   * A null list leaves the RecyclerView with no adapter rather than an empty one.
   */
  private fun setupItemsList(items: ArrayList<OrderItems>?) {
    binding.orderItemsList.adapter = items?.let {
      OrderItemsAdapter(
        this,
        it
      )
    }
    binding.orderItemsList.layoutManager =
      LinearLayoutManager(
        this, RecyclerView.VERTICAL, false
      )
  }

  private fun setupSupportLink() {
    // Routes taps on the reorder and cancel views to onClick in this activity.
    Util.setClickListeners(
      this, binding.orderItem.orderCard.tvReorder,
      binding.orderItem.orderCard.cancelAdvanceOrder
    )
  }

  @SuppressLint("SetTextI18n")
  private fun bindOrder(orderResponse: OrderResponse?) {
    if (!StringUtils.isEmpty(orderResponse?.store?.orderId)) {
      binding.orderItem.orderCard.orderNumberText.setFormattedText(
        resources.getString(R.string.order_no), orderResponse?.store?.let { arrayOf(it.orderId) }
      )
    } else binding.orderItem.orderCard.orderNumberText.visibility = View.GONE
    if (orderResponse != null) {
      // Only the exact uppercase values "D" and "IRCTC" get the delivery heading; every other
      // type, including null, is labelled as a pick-up address.
      if (orderResponse.deliveryType == "D" || orderResponse.deliveryType == "IRCTC") {
        binding.deliveryAddressText.text =
          resources.getString(R.string.text_delivery_address)
      } else {
        binding.deliveryAddressText.text =
          resources.getString(R.string.text_pick_up_address)
      }
    }
    // Views of the shared order card that the detail screen does not use
    binding.orderItem.orderCard.cardExtraInfo.visibility = View.GONE
    binding.orderItem.orderCard.cardExtraAction.visibility = View.GONE
    binding.orderItem.orderCard.cardExtraStatus.visibility = View.GONE
    binding.orderItem.orderCard.cardExtraDivider.visibility = View.GONE
    binding.orderItem.orderCard.cardExtraFooter.visibility = View.GONE
    // From here on the order is treated as non-null; a null order throws at this point.
    if (orderResponse!!.orderStatus) {
      binding.orderItem.orderCard.tvReorder.visibility = View.VISIBLE
      binding.orderItem.orderCard.reorderDivider.visibility = View.VISIBLE
      binding.orderItem.orderCard.orderStatusText.visibility = View.GONE
      binding.orderItem.orderCard.orderDateText.setFormattedText(
        resources.getString(R.string.for_this_order),
        arrayOf(DateUtil.formatDayAndMonth(orderResponse.orderTimeStamp))
      )
    } else {
      binding.orderItem.orderCard.tvReorder.visibility = View.GONE
      binding.orderItem.orderCard.reorderDivider.visibility = View.GONE
      binding.orderItem.orderCard.orderStatusText.visibility = View.VISIBLE
      binding.orderItem.orderCard.orderDateText.setFormattedText(
        resources.getString(R.string.order_attempted),
        arrayOf(DateUtil.formatDayAndMonth(orderResponse.orderTimeStamp))
      )
    }
    // An orderState that matches none of the known values keeps the visibility set by the
    // orderStatus pass and only changes the status text.
    if (!StringUtils.isEmpty(orderResponse.orderState)) {
      if (orderResponse.orderState.equals("SUCCESS", ignoreCase = true)) {
        binding.orderItem.orderCard.tvReorder.visibility = View.VISIBLE
        binding.orderItem.orderCard.reorderDivider.visibility = View.VISIBLE
        binding.orderItem.orderCard.orderStatusText.visibility = View.GONE
        binding.orderItem.orderCard.orderDateText.setFormattedText(
          resources.getString(R.string.for_this_order),
          arrayOf(DateUtil.formatDayAndMonth(orderResponse.orderTimeStamp))
        )
      } else if (orderResponse.orderState.equals("FAILED", ignoreCase = true)) {
        binding.orderItem.orderCard.tvReorder.visibility = View.GONE
        binding.orderItem.orderCard.reorderDivider.visibility = View.GONE
        binding.orderItem.orderCard.orderStatusText.visibility = View.VISIBLE
        binding.orderItem.orderCard.orderStatusText.text =
          resources.getString(R.string.order_failed)
        binding.orderItem.orderCard.orderDateText.setFormattedText(
          resources.getString(R.string.order_attempted),
          arrayOf(DateUtil.formatDayAndMonth(orderResponse.orderTimeStamp))
        )
      } else if (orderResponse.orderState.equals("CANCELLED", ignoreCase = true)) {
        binding.orderItem.orderCard.tvReorder.visibility = View.GONE
        binding.orderItem.orderCard.reorderDivider.visibility = View.GONE
        binding.orderItem.orderCard.orderStatusText.visibility = View.VISIBLE
        binding.orderItem.orderCard.orderStatusText.text =
          getString(R.string.tv_order_cancelled)
        binding.orderItem.orderCard.orderNumberText.visibility = View.GONE
        binding.orderItem.orderCard.orderDateText.setFormattedText(
          resources.getString(R.string.for_this_order),
          arrayOf(DateUtil.formatDayAndMonth(orderResponse.orderTimeStamp))
        )
      } else {
        // Underscores are removed before capitalising, so "OUT_FOR_DELIVERY" is passed on as
        // "OUTFORDELIVERY" and appended after the tv_order prefix.
        binding.orderItem.orderCard.orderStatusText.text =
          resources.getString(R.string.tv_order) + StringUtils.capitalize(
            orderResponse.orderState.replace("_", "")
          )
      }
    } else {
      // With no orderState, this fallback repeats the orderStatus pass and also sets the failed
      // text for unsuccessful orders.
      if (orderResponse.orderStatus) {
        binding.orderItem.orderCard.tvReorder.visibility = View.VISIBLE
        binding.orderItem.orderCard.reorderDivider.visibility = View.VISIBLE
        binding.orderItem.orderCard.orderStatusText.visibility = View.GONE
        binding.orderItem.orderCard.orderDateText.setFormattedText(
          resources.getString(R.string.for_this_order),
          arrayOf(DateUtil.formatDayAndMonth(orderResponse.orderTimeStamp))
        )
      } else {
        binding.orderItem.orderCard.tvReorder.visibility = View.GONE
        binding.orderItem.orderCard.reorderDivider.visibility = View.GONE
        binding.orderItem.orderCard.orderStatusText.visibility = View.VISIBLE
        binding.orderItem.orderCard.orderStatusText.text =
          resources.getString(R.string.order_failed)
        binding.orderItem.orderCard.orderDateText.setFormattedText(
          resources.getString(R.string.order_attempted),
          arrayOf(DateUtil.formatDayAndMonth(orderResponse.orderTimeStamp))
        )
      }
    }
    // The first argument fills in the currency symbol and the second the price text returned by
    // formatEffectivePrice.
    binding.orderItem.orderCard.amountPaidText.setFormattedText(
      resources.getString(R.string.you_paid),
      arrayOf(
        resources.getString(R.string.rupees),
        "" + orderResponse.formatEffectivePrice()
      )
    )
    // Delivery orders prefer the ready-made formatted_address and otherwise build the text from
    // the address parts; every other type, IRCTC included, shows the store's addressLine.
    if (orderResponse.deliveryType.equals("D", ignoreCase = true)) {
      if (StringUtils.isEmpty(orderResponse.deliveryAddress.formatted_address)) {
        binding.orderAddressText.text = Util.formatStoreAddress(
          orderResponse.deliveryAddress
        )
      } else {
        binding.orderAddressText.text =
          orderResponse.deliveryAddress.formatted_address
      }
    } else {
      binding.orderAddressText.text = orderResponse.store.addressLine
    }
    // Reads the items from the view model's order, which loadOrderFromIntent set to the same
    // object passed in here.
    setupItemsList(viewModel.requireOrderResponse().items)
    // The advance-order block appears only when both the flag is set and a positive delivery time
    // is present.
    if (orderResponse.advanceOrder && orderResponse.advanceOrderDeliveryTime > 0) {
      binding.orderItem.orderCard.advanceOrderLayout.visibility = View.VISIBLE
      // Pick-up style orders choose a label by checking dineInOrder first, then CURB. For example,
      // CURB with dineInOrder false gets the drive-and-pick string, and P falls through to the
      // takeaway string.
      if (orderResponse.deliveryType.equals("P", ignoreCase = true) || orderResponse.deliveryType.equals("DINEIN", ignoreCase = true) || orderResponse.deliveryType.equals("CURB", ignoreCase = true)) {
        if (orderResponse.dineInOrder) {
          binding.orderItem.orderCard.advanceOrderTimeText.setFormattedText(
            resources.getString(R.string.advance_order_dinein_time_date), arrayOf(DateUtil.formatUnixSecondsSlash(orderResponse.advanceOrderDeliveryTime))
          )
        } else if (orderResponse.deliveryType.equals("CURB", ignoreCase = true)) {
          binding.orderItem.orderCard.advanceOrderTimeText.setFormattedText(
            resources.getString(R.string.advance_order_drive_n_pick_time_date), arrayOf(DateUtil.formatUnixSecondsSlash(orderResponse.advanceOrderDeliveryTime))
          )
        } else {
          binding.orderItem.orderCard.advanceOrderTimeText.setFormattedText(
            resources.getString(R.string.advance_order_takeaway_time_date), arrayOf(DateUtil.formatUnixSecondsSlash(orderResponse.advanceOrderDeliveryTime))
          )
        }
      } else {
        binding.orderItem.orderCard.advanceOrderTimeText.setFormattedText(
          resources.getString(R.string.advance_order_time_date), arrayOf(DateUtil.formatUnixSecondsSlash(orderResponse.advanceOrderDeliveryTime))
        )
      }
      // The cancel control exists only inside the advance-order block, so non-advance orders never
      // show it from this method.
      binding.orderItem.orderCard.cancelAdvanceOrder.visibility =
        if (orderResponse.cancellable) View.VISIBLE else View.GONE
      // With no orderState the CANCELLED branch never ran, so the order number is set and shown
      // again here.
      if (StringUtils.isEmpty(orderResponse.orderState)) {
        binding.orderItem.orderCard.orderNumberText.setFormattedText(
          resources.getString(R.string.order_no), arrayOf(orderResponse.store.orderId)
        )
        binding.orderItem.orderCard.orderNumberText.visibility = View.VISIBLE
      } else {
        if (orderResponse.orderState.equals("INPROCESS", ignoreCase = true)) {
          // For an in-process advance order, the order-number line shows the order time with
          // seconds instead of the number.
          binding.orderItem.orderCard.orderNumberText.text = DateUtil.formatDateTimeWithSeconds(
            orderResponse.orderTimeStamp
          )
          binding.orderItem.orderCard.inProcessIndicator.visibility = View.VISIBLE
          binding.orderItem.orderCard.orderStatusText.visibility = View.GONE
        }
      }
    } else {
      binding.orderItem.orderCard.advanceOrderLayout.visibility = View.GONE
      // A non-advance order that is still in process shows a pending-confirmation status without
      // the in-process indicator.
      if (!StringUtils.isEmpty(orderResponse.orderState) && orderResponse.orderState.equals(
          "INPROCESS", ignoreCase = true
        )
      ) {
        binding.orderItem.orderCard.orderStatusText.visibility = View.VISIBLE
        binding.orderItem.orderCard.orderStatusText.text =
          resources.getString(R.string.pending_confirmation)
        binding.orderItem.orderCard.inProcessIndicator.visibility = View.GONE
      }
    }
  }

  /**
   * Fires when the view model reports a successful cancel. Marking refreshNeeded before the dialog
   * ensures the result sent back on OK carries the refresh flag.
   */
  private val baseResponseObserver = Observer { response: BaseResponseModel? ->
    refreshNeeded = true
    // Reads the order from the view model several times; it must still be loaded when a cancel
    // response arrives.
    AnalyticsTracker.trackProductEvent(
      this, "cancelOrder", "Ecommerce", "Order Cancel", viewModel.requireOrderResponse().store.orderId, viewModel.requireOrderResponse().store.orderId, false, true, viewModel.requireOrderResponse().irctcOrder, "Order Detail Screen", MyApplication.getInstance().selectedAddressId
    )
    JFlEvents.getInstance()
      .event()
      .category("Ecommerce")
      .action("Order Cancel")
      .label(viewModel.requireOrderResponse().store.orderId)
      .orderId(viewModel.requireOrderResponse().store.orderId)
      .orderPlaced(false).orderCancelled(true)
      .irctcOrder(viewModel.requireOrderResponse().irctcOrder)
      .screenName("Order Detail Screen")
      .eventName("cancelOrder")
    // Pressing OK calls onBackPressed, which records the back click, returns the result and closes
    // this screen.
    DialogUtil.showDefaultDialog(
      this,
      response?.header,
      response?.displayMsg,
      resources.getString(R.string.text_ok),
      "", { _: Int, _: Int -> this.onBackPressed() }, 0, 0
    )
  }

  /**
   * Shows a dialog with only an OK button and no title or message; dismissing it does nothing
   * else.
   */
  private val okDialogObserver = Observer { _: Boolean? ->
    DialogUtil.showDefaultDialog(
      this, null, null, resources.getString(R.string.text_ok), "", { _: Int, _: Int -> }, 0, 0
    )
  }

  /**
   * The two-button dialog closes the activity only on the positive button; the other button just
   * dismisses it.
   */
  private val alertObserver = Observer { _: Boolean? ->
    DialogUtil.showDefaultDialog(
      this, getString(R.string.text_alert), getString(R.string.text_something_went_wrong), getString(R.string.text_dismiss), getString(
        R.string.text_go_back
      ), { which: Int, _: Int ->
        // -1 is the positive button
        if (which == -1) finish()
      }, 0, 109
    )
  }

  private val errorResponseObserver = Observer { errorResponseModel: ErrorResponseModel? ->
    Util.showErrorMessage(
      this, errorResponseModel?.displayMsg, errorResponseModel?.header
    )
  }

  /**
   * The loading dialog is shown on true and dismissed on false; a null value throws at the
   * non-null assertion.
   */
  private val loaderObserver = Observer { show: Boolean? ->
    if (show!!) {
      DialogUtil.showLoading(this, false)
    } else {
      DialogUtil.dismissLoading()
    }
  }

  private val noInternetObserver = Observer { _: Boolean? ->
    DialogUtil.showSnackbar(
      resources.getString(R.string.no_internet), this
    )
  }

  /**
   * All observers use this activity as the lifecycle owner, so they stop receiving updates once it
   * is destroyed.
   */
  private fun subscribeObservers() {
    viewModel.successResponse.observe(this, baseResponseObserver)
    viewModel.unexpectedStatusEvent.observe(
      this,
      okDialogObserver
    )
    viewModel.exceptionEvent.observe(this, alertObserver)
    viewModel.errorResponse.observe(this, errorResponseObserver)
    viewModel.loaderCall.observe(this, loaderObserver)
    viewModel.noNetworkEvent.observe(this, noInternetObserver)
  }

  /**
   * Nothing is bound when the extra is missing, so the card keeps its layout defaults. An extra of
   * another type throws on the cast.
   */
  private fun loadOrderFromIntent() {
    if (intent.getSerializableExtra("extra_data") != null) {
      viewModel.orderResponse.value =
        intent.getSerializableExtra("extra_data") as OrderResponse
      bindOrder(viewModel.requireOrderResponse())
    }
  }

  /**
   * A failure in the first analytics call is logged and swallowed, so the second screen-view event
   * is still sent.
   */
  private fun trackScreenView() {
    try {
      AnalyticsTracker.postScreenViewWithCustomisation(
        this, "Order Detail Screen", MyApplication.getInstance().selectedAddressId
      )
    } catch (e: Exception) {
      DominosLog.logError(TAG, e.message)
    }
    JFlEvents.getInstance()
      .screenView()
      .setScreenName("Order Detail Screen")
      .sendScreenView()
  }

  /**
   * Runs on every resume, so returning to this screen records another screen view.
   */
  override fun onResume() {
    trackScreenView()
    super.onResume()
  }

  /**
   * Builds the result for NewMyOrderActivity and calls setResult before finish so the caller
   * receives IsRefreshNeeded.
   */
  override fun onBackPressed() {
    try {
      AnalyticsTracker.trackBackClick(
        this, "Order Detail Screen", true, "Order Detail Screen", MyApplication.getInstance().selectedAddressId
      )
      JFlEvents.getInstance().event().screenName("Order Detail Screen")
        .isDeviceBack(true)
        .sendBackClick()
    } catch (e: Exception) {
      DominosLog.logError(TAG, e.message)
    }
    val intent = Intent(
      this,
      NewMyOrderActivity::class.java
    )
    intent.putExtra("IsRefreshNeeded", refreshNeeded)
    // Writes the screen name into MyApplication's selectedAddressId, the value that the analytics
    // calls in this class pass as their last argument.
    MyApplication.getInstance().selectedAddressId = ("Order Detail Screen")
    setResult(RESULT_OK, intent)
    finish()
    super.onBackPressed()
  }

  /**
   * The toolbar home button records a back click with the device-back flag set to false, then
   * onBackPressed records a second one with it set to true.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      try {
        AnalyticsTracker.trackBackClick(
          this, "Order Detail Screen", false, "Order Detail Screen", MyApplication.getInstance().selectedAddressId
        )
        onBackPressed()
      } catch (e: Exception) {
        DominosLog.logError(TAG, e.message)
      }
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onClick(v: View) {
    when (v.id) {
      // The cancel is sent only when the order's store has a non-empty id; its result arrives
      // through the observers rather than as a return value.
      R.id.cancel_advance_order -> {
        val store = viewModel.requireOrderResponse().store
        if (!StringUtils.isEmpty(store?.id)) {
          viewModel.orderCancel(
            viewModel.requireOrderResponse()
          )
        }
      }

      // Failures in the reorder call or its analytics are logged and do not crash the screen.
      R.id.tv_reorder -> {
        try {
          showCartForReorder(
            viewModel.requireOrderResponse().id,
            false
          )
          // Advance orders send an event with the extra "Advance Order" label; other orders send
          // the plain reorder event.
          if (viewModel.requireOrderResponse().advanceOrder) {
            AnalyticsTracker.trackEventWithCd13Cd14(
              this,
              "myOrders",
              "My Orders",
              "Order Details",
              "Reorder",
              "Advance Order",
              null,
              "Order Detail Screen",
              MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance()
              .event()
              .category("My Orders")
              .action("Order Details")
              .label("Reorder")
              .extraLabel("Advance Order")
              .screenName("Order Detail Screen")
              .eventName("myOrders")
          } else {
            AnalyticsTracker.trackEventWithCd3(
              this, "myOrders", "My Orders", "Order Details", "Reorder", "Order Detail Screen", MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance()
              .event()
              .category("My Orders")
              .action("Order Details")
              .label("Reorder")
              .screenName("Order Detail Screen")
              .eventName("myOrders")
          }
        } catch (e: Exception) {
          DominosLog.logError(TAG, e.message)
        }
      }
    }
  }

  companion object {
    /**
     * Log tag used by the DominosLog error calls in this class.
     */
    private val TAG = NewOrderDetailActivity::class.java.simpleName
  }
}
