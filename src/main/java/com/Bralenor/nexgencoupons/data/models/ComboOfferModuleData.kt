/*
 * Holds a combo offer's price, strike price and discount, each as a nullable String.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class ComboOfferModuleData(val price: String?, val strikePrice: String?, val discount: String?) : Serializable {
}
