/*
 * Sends wallet-screen analytics: screen views, enabled wallet sections, option and FAQ taps, a
 * loyalty snapshot and the loyalty balance, most of them reported to both AnalyticsTracker and
 * JFlEvents under the screen name My Wallet Screen. The single instance is created lazily through
 * the companion's instance getter and keeps no state of its own, so calls can come in any order.
 * Every method wraps its work in try/catch and only logs failures, so an exception inside a
 * tracker never reaches the calling screen.
 */
package com.Bralenor.wallet.presentation.events

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.Faq
import com.Bralenor.models.WalletDataModel
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.EventBuilder

class WalletEventManager {

    companion object {
        private val TAG = WalletEventManager::class.java.simpleName

        private var mEventManager: WalletEventManager? = null

        /**
         * Created on first read, then the same object is returned on every later read.
         */
        val instance: WalletEventManager
            get() {
                if (mEventManager == null) {
                    mEventManager = WalletEventManager()
                }
                return mEventManager!!
            }
    }

    /**
     * Reports the screen view twice: to AnalyticsTracker together with the selected address id,
     * and to JFlEvents as a screen view flagged physical or not.
     */
    fun trackWalletScreen(context: Context, isPhysical: Boolean) {
        try {
            AnalyticsTracker.trackBackClick(
                context, "My Wallet Screen",
                isPhysical, "My Wallet Screen", MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance().generalEvents.screenName("My Wallet Screen")
                .physical(isPhysical).sendScreenView()
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    /**
     * Only builds a named EventBuilder event; neither AnalyticsTracker nor JFlEvents is called
     * here.
     */
    fun trackPageViewed() {
        try {
            val eB = EventBuilder.createNamed("Page Viewed")
                .withScreenName("My Wallet Screen")
            eB.build()
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    fun trackEnabledOptions(context: Context, enabledList: ArrayList<WalletDataModel.Data>) {
        try {
            // Joins entries as title:amount pairs, each followed by a comma, so entries (Cash, 50)
            // and (Points, 20) give Cash:50,Points:20 once the trailing comma is removed below.
            val sb = StringBuilder()
            for (i in enabledList.indices) {
                sb.append(enabledList[i].title).append(":")
                    .append(enabledList[i].amount)
                    .append(",")
            }
            // On an empty list sb.length - 1 is -1, so deleteCharAt throws, the catch logs it, and
            // no section event is sent to either tracker.
            val enabledSection: String = sb.deleteCharAt(sb.length - 1).toString()
            AnalyticsTracker.trackScreenWithSections(
                context, "My Wallet Screen",
                MyApplication.getInstance().selectedAddressId, enabledSection
            )
            JFlEvents.getInstance().screenViewEvents.setPageName("My Wallet Screen")
                .walletSections(enabledSection)
                .send()
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    /**
     * optionData may be null; Kotlin string concatenation then yields the action nullClicked and
     * the value null instead of throwing.
     */
    fun trackOptionClicked(context: Context, optionData: WalletDataModel.Data?) {
        try {
            AnalyticsTracker.trackEvent(
                context, "Walletpointclicked", "Acme wallet landing page",
                optionData?.detailTitle + "Clicked",
                null, "My Wallet Screen",
                null, null, null, null, null,
                null, null, null, null, optionData?.amount.toString() + "", null, null, null
            )
            JFlEvents.getInstance().generalEvents.category("Acme wallet landing page")
                .action(optionData?.detailTitle + "Clicked").screenName("My Wallet Screen")
                .value(optionData?.amount.toString())
                .sendEvent("Walletpointclicked")
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }

    }

    /**
     * The label joins the position and the title, e.g. position 2 and title Fees give 2-Fees;
     * FaqViewHolder passes its absoluteAdapterPosition here.
     */
    fun trackFaqClicked(context: Context, position: Int, faq: Faq) {
        try {
            AnalyticsTracker.trackEvent(
                context, "howItWorksClickeddwl", "Acme wallet landing page",
                "FAQ Clicked",
                position.toString() + "-" + faq.title, "My Wallet Screen",
                null, null, null, null, null, null,
                null, null, null, null, null, null, null
            )
            JFlEvents.getInstance().generalEvents.category("Acme wallet landing page")
                .action("FAQ Clicked").label(position.toString() + "-" + faq.title)
                .screenName("My Wallet Screen")
                .sendEvent("howItWorksClickeddwl")
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }

    }

    /**
     * Builds one Wallet event carrying store details, the stored loyalty card code (empty if
     * unset), the enrollment flag (false if unset) and the four balances read from
     * Util.getLoyaltyDetails.
     */
    fun trackWalletLoaded(context: Context) {
        try {
            val loyalDetails = Util.getLoyaltyDetails(context)
            EventBuilder.createNamed("Wallet")
                .withStoreDetails()
                .withObjectAttribute(
                    "Loyalty Program Eligible",
                    PrefUtil.getString(context, "pref_loyality_card_code", "")
                )
                .withObjectAttribute(
                    "Loyalty Opt-in",
                    PrefUtil.getBoolean(
                        context,
                        "pref_user_enrollment", false
                    )
                )
                .withObjectAttribute("Cashback Points Balance", loyalDetails.cashBackPoints)
                .withObjectAttribute("POTP Points Balance", loyalDetails.points)
                .withObjectAttribute("POTP Slice Balance", loyalDetails.freeSlices)
                .withObjectAttribute("POTP Free Pizzas Balance", loyalDetails.freeItems)
                .withScreenName("My Wallet Screen")
                .build()
        } catch (e: Exception) {
            AppLogger.logError(TAG, e = e)
        }
    }

    /**
     * Goes only to MoengageUtils, with the balance passed through unchanged.
     */
    fun trackBalanceUpdate(context: Context, balance: Double) {
        try{
            MoengageUtils.trackLoyaltyBalance(context, balance)
        }catch (e: Exception){
            AppLogger.logError(TAG, e = e)
        }
    }
}
