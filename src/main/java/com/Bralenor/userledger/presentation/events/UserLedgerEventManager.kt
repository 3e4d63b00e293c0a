/*
 * Reports wallet statement analytics to both AnalyticsTracker and JFlEvents through one lazily
 * created shared instance. Each method uses a fixed screen name and attaches the selected address
 * id. Any exception from either tracker is logged and swallowed, so tracking failures do not reach
 * the caller.
 */
package com.Bralenor.userledger.presentation.events

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.AppLogger

class UserLedgerEventManager {

    companion object {
        private lateinit var mEventManager: UserLedgerEventManager
        private val TAG = UserLedgerEventManager::class.java.simpleName

        /**
         * Creates the instance on the first call and returns that same instance on later calls.
         */
        fun getInstance(): UserLedgerEventManager {
            if (!::mEventManager.isInitialized) {
                mEventManager = UserLedgerEventManager()
            }
            return mEventManager
        }
    }

    /**
     * Sends back-click events, not an open event. The screen name is passed both as the screen and
     * as the second label argument, together with the physical flag.
     */
    fun trackStatementOpened(context: Context, isPhysical: Boolean) {
        try {
            val screenName = "Wallet Statement Screen"
            AnalyticsTracker.trackBackClick(
                context,
                screenName,
                isPhysical,
                screenName,
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance().generalEvents.setScreenName(screenName).setPhysical(isPhysical)
                .sendBackClickEvent()
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }

    /**
     * Sends screen-view events that carry the total balance string for the statement screen.
     */
    fun trackTotalBalance(context: Context, totalBalance: String) {
        try {
            val screenName = "Wallet Statement Screen"
            AnalyticsTracker.postScreenViewWithCd41(
                context,
                screenName,
                totalBalance,
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance().screenViewEvents.setPageName(screenName).setTotalBalance(totalBalance)
                .sendScreenViewEvent()
        } catch (e: Exception) {
            AppLogger.logError(TAG, null, e)
        }
    }

}
