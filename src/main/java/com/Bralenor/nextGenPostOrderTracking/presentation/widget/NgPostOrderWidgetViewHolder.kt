/*
 * Shows a horizontally scrolling carousel of post-order cards inside one row of the home feed, and
 * turns the clicks that the carousel reports into host actions, order-status logs, analytics
 * events and navigation. bind either shows the row and installs a new NextGenPostOrderAdapter,
 * whose click callback is handleClickAction, or hides the row when there are no orders; it then
 * attaches the dot indicator to the list. handleClickAction branches on the
 * OrderTrackingWidgetClickActions subtype and wraps each step in try/catch, so a failure is logged
 * under TAG instead of being thrown back into the adapter. Most branches read their order data and
 * card index from the action, while the refresh branch uses this holder's own adapter position.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.widget

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.customviews.dot_indicator_carousel.DotIndicatorAttacher
import com.Bralenor.databinding.NgPostOrderWidgetBinding
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.LogOrderStatus
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.NextGenPostOrderAdapter
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingWidgetClickActions
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString

/**
 * The row-click branch casts context to AppCompatActivity, so a non-activity context fails on that
 * path. homeActions passes the requests that this holder does not handle itself to the hosting
 * home page.
 */
class NgPostOrderWidgetViewHolder( private val context: Context, private val homeActions: (HomePageAction) -> Unit, val binding: NgPostOrderWidgetBinding):RecyclerView.ViewHolder(binding.root){

    companion object {
        val TAG: String = NgPostOrderWidgetViewHolder::class.java.simpleName
    }

    fun bind(ngPostOrderWidgetData: NextGenPostOrderWidgetData) {
        try {
            // Clearing the fling listener at the start of each bind lets the null check before
            // DotIndicatorAttacher below pass again for a recycled holder, unless something in
            // between sets a listener.
            binding.rvOrdersWidget.onFlingListener = null
            // The row counts as empty when the response, its order history or the orders list is
            // null, or when the list has size 0; any of these sends it to the else branch.
            if (!ngPostOrderWidgetData.ngPostOrderWidgetResponse?.dataOrderHistory?.orders.isNullOrEmpty()) {
                ViewUtils.showView(binding.root)
                ViewUtils.showView(binding.viewPagerIndicator)
                // A new layout manager and adapter are created on every bind, so a recycled holder
                // does not keep the cards of the row it showed before.
                binding.rvOrdersWidget.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // The adapter gets the whole widget data, and it sends card clicks back through
                // the lambda to handleClickAction.
                val adapter = NextGenPostOrderAdapter(
                    ngPostOrderWidgetData,
                    { handleClickAction(it) },
                    homeActions
                )
                binding.rvOrdersWidget.adapter = adapter
                // This is called only after the adapter has been set on the same RecyclerView.
                adapter.attachScrollListener(binding.rvOrdersWidget)
            } else {
                ViewUtils.hide(binding.root)
                ViewUtils.hide(binding.viewPagerIndicator)
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }

        // The indicator setup has its own try block, so it still runs when the first block failed
        // or hid the row, and an error here leaves the adapter setup in place.
        try {
            binding.viewPagerIndicator.attachTo(binding.rvOrdersWidget)
            if (binding.rvOrdersWidget.onFlingListener == null) DotIndicatorAttacher(binding.viewPagerIndicator).attach(
                binding.rvOrdersWidget
            )
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    private fun handleClickAction(actions: OrderTrackingWidgetClickActions) {
       when(actions) {
           is OrderTrackingWidgetClickActions.OrderTrackingWidgetYesGotItClick -> {
               try {
                   // The order is logged as delivered with the store id and order id from the
                   // action; a null anywhere in either chain passes null.
                   LogOrderStatus(
                       actions.orderTrackingWidgetData?.orderData?.store?.id,
                       actions.orderTrackingWidgetData?.orderData?.orderId,
                       "delivered"
                   )
                   actions.orderTrackingWidgetData?.let {
                       // The event is sent only when the action carries row data; size is sent as
                       // a string, e.g. 3 becomes "3".
                       NextGenOrderTrackingEventManager.getInstance().sendOrderSuccessEvent(
                           orderRowData = it,
                           pos = actions.index,
                           size = actions.size.toString(),
                           eventName = NGPostOrderEventNames.ORDER_FEEDBACK.eventName,
                           eventCategory = NGPostOrderEventCategory.BUTTON_CLICK_WIDGET.eventCategory,
                           source = "net gen home widget",
                           orderReceivedFeedback = "Yes, Got it!"
                       )
                   }
               } catch (ex: Exception) {
                   AppLogger.logError(TAG, exception = ex)
               }
           }
           is OrderTrackingWidgetClickActions.OrderTrackingWidgetCallRiderClick -> {
               // The rider's number is used when it is not blank; otherwise the support value from
               // the loaded config is used. For example, a rider number of "" falls back to
               // support, and a null config leaves contactNumber null.
               val contactNumber = if(isNotBlankString(actions.orderTrackingWidgetData?.orderStatusData?.orderTracker?.riderInfo?.riderContactNumber)){
                   actions.orderTrackingWidgetData?.orderStatusData?.orderTracker?.riderInfo?.riderContactNumber
               } else {
                   Util.loadConfigResponse()?.support
               }
               try {
                   // The host is asked to start the call flow first. Only if this call throws does
                   // the code below open the dialer, and only with a non-blank number. ACTION_DIAL
                   // opens the dialer with the number filled in but does not place the call.
                   homeActions.invoke(
                       HomePageAction.OpenWebRtcFlow(actions.orderTrackingWidgetData?.orderData?.id, actions.orderTrackingWidgetData?.orderStatusData?.orderTracker?.riderInfo?.orderTrackingId,
                           contactNumber
                       )
                   )
               } catch (ex: Exception) {
                   // Fall back to the phone dialer
                   if (isNotBlankString(contactNumber)) {
                       val callIntent = Intent(Intent.ACTION_DIAL)
                       callIntent.data = Uri.parse("tel:$contactNumber")
                       context.startActivity(callIntent)
                   }
               }
               // This runs after the call attempt in its own try block, so not_delivered is logged
               // and the event is sent whether the call flow, the dialer or neither was launched.
               try {
                   LogOrderStatus(
                       actions.orderTrackingWidgetData?.orderData?.store?.id,
                       actions.orderTrackingWidgetData?.orderData?.orderId,
                       "not_delivered"
                   )
                   actions.orderTrackingWidgetData?.let {
                       NextGenOrderTrackingEventManager.getInstance().sendOrderSuccessEvent(
                           orderRowData = it,
                           pos = actions.index,
                           size = actions.size.toString(),
                           eventName = NGPostOrderEventNames.ORDER_FEEDBACK.eventName,
                           eventCategory = NGPostOrderEventCategory.BUTTON_CLICK_WIDGET.eventCategory,
                           source = "net gen home widget",
                           orderReceivedFeedback = "No, Call Rider"
                       )
                   }
               } catch (ex: Exception) {
                   AppLogger.logError(TAG, exception = ex)
               }

           }

           is OrderTrackingWidgetClickActions.OrderTrackingWidgetYesGotItRemoveFromHome -> {
               try {
                   // Removal is left to the host, which gets the card's index within the carousel.
                   homeActions.invoke(
                       HomePageAction.NgPostOrderRemoveOrderClickAction(actions.index)
                   )
               } catch (ex: Exception) {
                   AppLogger.logError(TAG, exception = ex)
               }
           }
           is OrderTrackingWidgetClickActions.OrderTrackingWidgetRowClick -> {
               // Navigation is skipped while the activity is finishing, but the analytics event
               // further down is still sent in either case.
               if (!(context as AppCompatActivity).isFinishing) {
                   try {
                       // orderData.id is passed as trackingId; nothing opens when the id is null.
                       actions.orderTrackingWidgetData?.orderData?.id?.let {
                           NextGenOrderTrackingUtil.openNextGenPostOrderActivity(
                               context,
                               trackingId = it,
                               source = "new_home_widget"
                           )
                       }
                   } catch (ex: Exception) {
                       AppLogger.logError(TAG, exception = ex)
                   }
               }
               try {
                   actions.orderTrackingWidgetData?.let {
                       NextGenOrderTrackingEventManager.getInstance().sendOrderSuccessEvent(
                           orderRowData = it,
                           pos = actions.index,
                           size = actions.size.toString(),
                           eventName = NGPostOrderEventNames.ORDER_WIDGET.eventName,
                           eventCategory = NGPostOrderEventCategory.WIDGET_CLICK.eventCategory,
                           source = "net gen home widget"
                       )
                   }
               } catch (ex: Exception) {
                   AppLogger.logError(TAG, exception = ex)
               }
           }
           is OrderTrackingWidgetClickActions.OrderTrackingWidgetVisibleWidget -> {
               try {
                   actions.orderTrackingWidgetData?.let {
                       // The impression is sent under WIDGET_IMPRESSION and WIDGET_SHOWN, for the
                       // card index and list size that the action carries.
                       NextGenOrderTrackingEventManager.getInstance().sendOrderSuccessEvent(
                           orderRowData = it,
                           pos = actions.index,
                           size = actions.size.toString(),
                           eventName = NGPostOrderEventNames.WIDGET_IMPRESSION.eventName,
                           eventCategory = NGPostOrderEventCategory.WIDGET_SHOWN.eventCategory,
                           source = "net gen home widget"
                       )
                   }
               } catch (ex: Exception) {
                   AppLogger.logError(TAG, exception = ex)
               }
           }
           is OrderTrackingWidgetClickActions.OrderTrackingWidgetRefreshWidgetClick -> {
               try {
                   // absoluteAdapterPosition is this row's position in the outer home list, not a
                   // card index like the other branches use. It is RecyclerView.NO_POSITION (-1)
                   // when the holder is no longer bound to an adapter.
                   homeActions.invoke(
                       HomePageAction.NgPostOrderClickAction(absoluteAdapterPosition,"hit_api")
                   )
               } catch (ex: Exception) {
                   AppLogger.logError(TAG, exception = ex)
               }
           }
           else -> {

           }
       }
    }

}
