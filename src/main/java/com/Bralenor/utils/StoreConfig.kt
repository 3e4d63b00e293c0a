package com.Bralenor.utils

object StoreConfig {
    /**
     * The setters are private, so only this object can change these values.
     */
    var storeId: String = "66773"
        @JvmName("storeIdValue") get
        private set
    var storeName: String = "store-light"
        @JvmName("storeNameValue") get
        private set

    /** The store used until the user's own store is known. */
    @JvmStatic
    fun getStoreId(): String = storeId

    @JvmStatic
    fun getDefaultStoreId(): String = storeId

    @JvmStatic
    fun getStoreName(): String = storeName
}
