package com.Bralenor.localstorage

import com.Bralenor.MyApplication
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.extension.nonBlankOrZero

/**
 * Values live in two stores: user, store and delivery values go through DominosPreferences, while
 * login flags, wallet balances and Paytm settings go through PrefUtil with the application
 * instance.
 */
object LocalStorageAccessor {

    //returns user id
    fun getUserId(): String {
        // A missing key reads as an empty string before nonBlankOrEmpty is applied.
        val userId = DominosPreferences.getInstance().getString("user_id", "")
        return nonBlankOrEmpty(userId)
    }
    /**
     * The getter and setter must use the same key literal, and a missing key reads as false.
     */
    fun isPaytmLoggedIn():Boolean = PrefUtil.getBoolean(MyApplication.getInstance(), "is_paytm_logged_in_nexgen", false)
    fun setPaytmLoggedIn(whetherLoggedIn: Boolean){
        PrefUtil.setBoolean(MyApplication.getInstance(), "is_paytm_logged_in_nexgen", whetherLoggedIn)
    }
    //returns if the logged in user is an amazon pay logged in user or not
    fun isAmazonPayLoggedIn(): Boolean {
        return PrefUtil.getBoolean(MyApplication.getInstance(), "is_amazon_pay_logged_in", false)
    }

    //sets the login status of the logged in amazon pay user
    fun setAmazonPayLoggedIn(isLogged: Boolean) {
        PrefUtil.setBoolean(MyApplication.getInstance(), "is_amazon_pay_logged_in", isLogged)
    }

    //returns amazon pay balance
    fun getAmazonPayBalance(): String {
        // The balance is kept as a string, and a missing key yields "0.0" before nonBlankOrZero is
        // applied.
        val balance = PrefUtil.getString(MyApplication.getInstance(), "amazon_pay_wallet_balance", "0.0")
        return nonBlankOrZero(balance)
    }

    //sets amazon pay balance
    fun setAmazonPayBalance(balance: String) {
        // The value is stored exactly as given, with no number format check.
        PrefUtil.setString(MyApplication.getInstance(), "amazon_pay_wallet_balance", balance)
    }

    //returns paytm wallet balance
    fun getPaytmWalletBalance(): String {
        val balance = PrefUtil.getString(MyApplication.getInstance(), "paytm_wallet_balance_nexgen", "0.0")
        return nonBlankOrZero(balance)
    }

    val paytmWalletBalance: String
        @JvmName("paytmWalletBalance") get() = getPaytmWalletBalance()

    // The cart's linked wallet is the Paytm wallet.
    fun isWalletLinked(): Boolean = isPaytmLoggedIn()

    fun getWalletBalance(): String = getPaytmWalletBalance()

    //sets paytm pay balance
    fun setPaytmWalletBalance(balance: String) {
        PrefUtil.setString(MyApplication.getInstance(), "paytm_wallet_balance_nexgen", balance)
    }

    //returns if the use preference is delivery or pickup
    fun isDeliveryPreference(): Boolean {
        // This is false when nothing is stored, so an unset preference never reports delivery.
        return DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)
    }

    //returns the stores id for pref store
    fun getPrefStoreId(): String {
        val id = DominosPreferences.getInstance().getString("pref_store_id", "")
        return nonBlankOrEmpty(id)
    }

    //returns if the logged in user is logged in or not
    fun isLoggedIn(): Boolean {
        return PrefUtil.getBoolean(MyApplication.getInstance(), "is_login", false)
    }

    //returns if the paytm service is disabled or not
    fun isPaytmDisabled(): Boolean {
        return PrefUtil.getBoolean(MyApplication.getInstance(), "is_paytm_disabled_nexgen", false)
    }

    //sets the disable status of paytm
    fun setPaytmDisabled(isDisabled: Boolean) {
        PrefUtil.setBoolean(MyApplication.getInstance(), "is_paytm_disabled_nexgen", isDisabled)
    }

    //sets the header shown when paytm is disabled
    fun setPaytmDisableHeader(header: String) {
        PrefUtil.setString(MyApplication.getInstance(), "key_paytm_disable_header_nexgen", header)
    }

    //returns paytm disable message
    fun getPaytmDisableMessage(): String {
        // Unlike the id getters, this returns the stored text unfiltered, and "" when unset.
        return PrefUtil.getString(MyApplication.getInstance(), "key_paytm_disable_message_nexgen", "")
    }

    //sets paytm disable message
    fun setPaytmDisableMessage(message: String) {
        PrefUtil.setString(MyApplication.getInstance(), "key_paytm_disable_message_nexgen", message)
    }

    //sets whether the loyalty dialog is to be shown; cleared at logout
    fun setLoyaltyDialogShow(show: Boolean) {
        PrefUtil.setBoolean(MyApplication.getInstance(), "is_loyalty_dialog_show", show)
    }

    //sets whether the personalised menu is served to this user (written by the personalised menu call)
    fun setPersonaliseUserData(served: Boolean) {
        PrefUtil.setBoolean(MyApplication.getInstance(), "is_personalized_menu_serve", served)
    }

    //returns if the delivery option is on train journey or not
    fun isDeliverOnTrain(): Boolean {
        // This key is camelCase, unlike the snake_case keys around it, and an unset value reads as
        // false.
        return DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)
    }

    //returns the store id for train order
    fun getIrctcStoreId(): String {
        val irctcStoreId = DominosPreferences.getInstance().getString("irctc_store_id", "")
        return nonBlankOrEmpty(irctcStoreId)
    }
}
