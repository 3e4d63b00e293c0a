/*
 * Tracks a free item's quantity as a mutable Int that starts at zero.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class FreeItem(var quantity: Int = 0) : Serializable {
}
