/*
 * Turns each one-off event from the view model's uiEventFlow into an activity action, such as
 * resetting or scrolling the order-tracking list, showing error dialogs and bottom sheets, or
 * launching the free-pizza screen. As an extension on NextGenOrderTrackingActivity, it reads and
 * writes the activity's postOrderAdapter, isErrorState and potpEnrollBottomSheet directly. Most
 * sheet-opening branches check isNotFinishing and log any exception, so a failed show neither
 * crashes the app nor ends collection. Clicks in the number and summary sheets are routed back to
 * the activity's handleClickAction.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog
import com.Bralenor.activity.fragment.reward.EnrollNowRewardBottomSheet
import com.Bralenor.activity.reward.FreePizzaActivity
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryOrderSummary
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.NexGenOrderSummaryFragment
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.NextGenOrderConfirmationAddAlternateNumberFragment
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.NextGenOrderRemoveNumberFragment
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.NextGenServiceGuaranteeFragment
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingUIEvent
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.utils.AppLogger
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends for as long as uiEventFlow keeps emitting, so it must run in a coroutine the activity
 * owns. collectLatest cancels a handler that is still suspended when the next event arrives.
 */
internal suspend fun NextGenOrderTrackingActivity.subscribeUiEvents() {
    viewModel.uiEventFlow.collectLatest { evt ->
        when (evt) {
            is OrderTrackingUIEvent.ShowToast -> {
                // Not handled here
            }

            is OrderTrackingUIEvent.ShowStatusToast -> {
                // Not handled here
            }

            is OrderTrackingUIEvent.ResetModulesAdapter -> {
                // Clears the modules adapter
                postOrderAdapter = null
            }

            is OrderTrackingUIEvent.ScrollToAModule -> {
                // Scroll to provided index in recycler view list when adapter isn't null and has data
                binding.run {
                    // Both the field and the RecyclerView's own adapter must be set, and the list
                    // must have items. After ResetModulesAdapter nulls postOrderAdapter, scroll
                    // requests are dropped until the activity assigns a new adapter.
                    if (postOrderAdapter != null && recyclerViewOrderTracking.adapter != null) {
                        recyclerViewOrderTracking.adapter?.itemCount?.takeIf { it > 0 }?.let {
                            // Posting defers the scroll until after the RecyclerView's pending
                            // work on the UI thread. A layout manager that is not a
                            // LinearLayoutManager makes the cast null, and nothing scrolls. For
                            // index 3 in a 10-item list, item 3 is placed flush with the top edge.
                            recyclerViewOrderTracking.post {
                                (recyclerViewOrderTracking.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(evt.index, 0)
                            }
                        }
                    }
                }
            }

            is OrderTrackingUIEvent.ShowErrorBottomSheet -> {
                // Pressing the dialog's action and dismissing it both clear isErrorState, so the
                // flag resets whichever way the user closes it.
                CouponUtils.showErrorDialog(this,
                    error = evt.error, callback = object : NextGenErrorDialog.NextGenErrorCallback {
                        override fun onAction() {
                            isErrorState = false
                        }

                        override fun onDismiss() {
                            isErrorState = false
                        }

                    })
            }

            is OrderTrackingUIEvent.ShowStatusErrorBottomSheet -> {
                // Uses a fixed title and description instead of text from the event. The safe call
                // sets isCancelable to false only when showErrorDialog returns a dialog.
                CouponUtils.showErrorDialog(this,
                    title = "Try again later",
                    description = "We are unable to fetch current order status.\n Don't worry your order is still on the way.",
                    error = evt.error, callback = object : NextGenErrorDialog.NextGenErrorCallback {
                        override fun onAction() {
                            isErrorState = false
                        }

                        override fun onDismiss() {
                            isErrorState = false
                        }

                    })?.isCancelable = false
            }

            is OrderTrackingUIEvent.ShowLoyaltyEnrolling -> {
                // The catch keeps a failing show, such as a fragment transaction attempted after
                // the activity's state is saved, from escaping collectLatest and ending event
                // collection.
                try {
                    if (this.isNotFinishing()) {
                        // All three loyalty enrolment events act on this single
                        // potpEnrollBottomSheet instance, so success and error change the sheet
                        // opened here rather than opening new ones.
                        potpEnrollBottomSheet.show(supportFragmentManager, "PotpEnrollBottomSheet")
                    }
                } catch (e: Exception) {
                    AppLogger.logError(NextGenOrderTrackingActivity.TAG, throwable = e)
                }
            }

            is OrderTrackingUIEvent.ShowLoyaltyEnrollmentSuccess -> {
                try {
                    if (this.isNotFinishing()) {
                        potpEnrollBottomSheet.showEnrolled()
                    }
                } catch (e: Exception) {
                    AppLogger.logError(NextGenOrderTrackingActivity.TAG, throwable = e)
                }
            }

            is OrderTrackingUIEvent.ShowLoyaltyEnrollmentError -> {
                try {
                    if (this.isNotFinishing()) {
                        // The error event calls showEnrolling on the shared sheet; no separate
                        // error view is opened from here.
                        potpEnrollBottomSheet.showEnrolling()
                    }
                } catch (e: Exception) {
                    AppLogger.logError(NextGenOrderTrackingActivity.TAG, throwable = e)
                }
            }

            is OrderTrackingUIEvent.OpenLoyaltyInfoBottomSheet -> {
                try {
                    if (this.isNotFinishing()) {
                        // Unlike the enrolment sheet, a new info sheet is created each time this
                        // event arrives.
                        val enrollBottomSheet = EnrollNowRewardBottomSheet.newInstance()
                        enrollBottomSheet.show(supportFragmentManager, "EnrollNowRewardBottomSheet")
                    }
                } catch (e: Exception) {
                    AppLogger.logError(NextGenOrderTrackingActivity.TAG, throwable = e)
                }
            }

            is OrderTrackingUIEvent.ShowAlternateNumberFragment -> {
                try {
                    if (this.isNotFinishing()) {
                        NextGenOrderConfirmationAddAlternateNumberFragment.newInstance(evt.title, evt.number, evt.name).apply {
                            show(supportFragmentManager, NextGenOrderConfirmationAddAlternateNumberFragment.getTag())
                            // show only schedules the transaction, so the listener attached right
                            // after it is in place before the sheet can be tapped.
                            setOnClickAction { callBackAction ->
                                handleClickAction(callBackAction)
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logError(NextGenOrderTrackingActivity.TAG, throwable = e)
                }
            }

            is OrderTrackingUIEvent.ShowRemoveNumberFragment -> {
                try {
                    if (this.isNotFinishing()) {
                        NextGenOrderRemoveNumberFragment.newInstance(1, evt.title).apply {
                            show(supportFragmentManager, NextGenOrderRemoveNumberFragment.getLogTag())
                            setOnClickAction { callBackAction ->
                                handleClickAction(callBackAction)
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logError(NextGenOrderTrackingActivity.TAG, throwable = e)
                }
            }

            is OrderTrackingUIEvent.OpenSGLandingPage -> {
                try {
                    if (this.isNotFinishing()) {
                        // Passes the view model's postOrderInfoParams along with the event's
                        // button title and URL, and registers no click callback.
                        NextGenServiceGuaranteeFragment.newInstance(evt.btnTitle, evt.url, viewModel.postOrderInfoParams).show(supportFragmentManager, NextGenServiceGuaranteeFragment.getLogTag())
                    }
                } catch (exception: Exception) {
                    AppLogger.logError(NextGenOrderTrackingActivity.TAG, throwable = exception)
                }
            }

            is OrderTrackingUIEvent.OpenSummaryPage -> {
                try {
                    if (this.isNotFinishing()) {
                        // The safe cast turns data of any other type into null instead of
                        // throwing, so the fragment then receives a null summary.
                        NexGenOrderSummaryFragment.newInstance(evt.data as? PostOrderDeliveryOrderSummary?, viewModel.trackOrderResponse).apply {
                            show(supportFragmentManager, NexGenOrderSummaryFragment.TAG)
                            setClickCallback { callBackAction ->
                                handleClickAction(callBackAction)
                            }
                        }
                    }
                } catch (exception: Exception) {
                    AppLogger.logError(NextGenOrderTrackingActivity.TAG, throwable = exception)
                }
            }

            // Unlike the sheets above, this launch skips the isNotFinishing check and the
            // try/catch.
            OrderTrackingUIEvent.OpenFreePizzaChooserActivity -> activityLauncher.launch(Intent(this, FreePizzaActivity::class.java))
        }
    }
}
