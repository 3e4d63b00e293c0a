/*
 * Keeps one app-wide StoreOnlineStatus value that callers either set through its setters or
 * re-derive from stored preferences, and then read back through status.
 */
package com.Bralenor.storestatus

import com.Bralenor.utils.DominosPreferences

class StoreMessageStatus {
    enum class StoreOnlineStatus {
        STORE_ONLINE, STORE_OFFLINE, NO_DELIVERY, PREVIOUS_LOCATION_SET, NO_LOCATION
    }

    var status: StoreOnlineStatus = StoreOnlineStatus.STORE_ONLINE
        private set

    /**
     * Only a stored value of exactly 0 gives STORE_OFFLINE. The default -1 for a missing key, or
     * any other number such as 1, gives STORE_ONLINE, so this method never yields the other three
     * states.
     */
    fun refreshStatus() {
        status = if (DominosPreferences.getInstance().getInt("pref_store_online_status", -1) == 0) {
            //0 indicates store offline
            StoreOnlineStatus.STORE_OFFLINE
        } else {
            StoreOnlineStatus.STORE_ONLINE
        }
    }

    fun setStoreOnline() {
        status = StoreOnlineStatus.STORE_ONLINE
    }

    fun setNoDelivery() {
        status = StoreOnlineStatus.NO_DELIVERY
    }

     fun setPreviousLocationSet() {
        status = StoreOnlineStatus.PREVIOUS_LOCATION_SET
    }

    /** No device location: the store comes from the IP lookup instead. */
    fun setNoLocationStatus() {
        status = StoreOnlineStatus.NO_LOCATION
    }

    companion object {
        private val TAG = StoreMessageStatus::class.java.simpleName
        /**
         * Created on first access from either getter, and both getters return this same object.
         */
        private val sharedInstance by lazy { StoreMessageStatus() }

        fun getInstance(): StoreMessageStatus = sharedInstance

        /** The same shared instance, under the name the store-refresh callers use. */
        fun getInstanceLazy(): StoreMessageStatus = sharedInstance
    }
}
