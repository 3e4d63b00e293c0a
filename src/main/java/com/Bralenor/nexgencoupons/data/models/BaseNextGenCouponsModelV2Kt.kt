/*
 * True only when metadata exists and its reserve and exclusive flags are both true.
 */
@file:JvmName("BaseNextGenCouponsModelV2Kt")

package com.Bralenor.nexgencoupons.data.models

fun OfferData.isExclusiveCoupon(): Boolean {
    return metaData?.reserveCoupon == true && metaData?.exclusiveTagged == true
}
