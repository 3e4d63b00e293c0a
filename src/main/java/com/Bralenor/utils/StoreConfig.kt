package com.Bralenor.utils

object StoreConfig {
    /**
     * The setters are private, so only this object can change these values.
     */
    var storeId: String = "66773"
        private set
    var storeName: String = "store-light"
        private set
}
