/*
 * Turns a coupon-applicable-items screen event into one analytics call. It joins the titles of
 * applicable and non-applicable items into comma-separated strings, off the main thread. Only
 * SendCouponApplicableItemsEvent is handled, and every other event is ignored.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class CouponApplicableItemsViewModel @Inject constructor(
    private val nextGenCartEventsManager: NextGenCartEventsManager
) : ViewModel() {

    fun onCartAnalyticEvent(cartAnalyticsEvent: CartScreenEvent) {
        // Dispatchers.Default runs the string building on a background pool, and the launch is
        // cancelled along with the ViewModel's scope.
        viewModelScope.launch(Dispatchers.Default) {
            when (cartAnalyticsEvent) {
                is CartScreenEvent.SendCouponApplicableItemsEvent -> {
                    var applicableItems = ""
                    // String concatenation with a null item or title appends the text "null".
                    // Titles A, B and C give "A,B,C", because the comma is skipped after the last
                    // index.
                    cartAnalyticsEvent.applicableItems.forEachIndexed { index, applicableItem ->
                        applicableItems += applicableItem.data.item?.title
                        if (index != cartAnalyticsEvent.applicableItems.size - 1) {
                            applicableItems += ","
                        }
                    }
                    var itemsToExclude = ""
                    cartAnalyticsEvent.nonApplicableItems.forEachIndexed { index, offerSelection ->
                        itemsToExclude += offerSelection.data.item?.title
                        if (index != cartAnalyticsEvent.nonApplicableItems.size - 1) {
                            itemsToExclude += ","
                        }
                    }
                    // couponApplicables is the count of applicable items. With an empty list, both
                    // strings stay empty and the count is 0.
                    nextGenCartEventsManager.trackApplicableItems(
                        applicableIds = applicableItems,
                        itemsToExclude = itemsToExclude,
                        couponApplicables = cartAnalyticsEvent.applicableItems.size
                    )
                }

                else -> null
            }
        }
    }

}
