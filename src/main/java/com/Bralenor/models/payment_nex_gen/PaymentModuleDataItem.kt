/*
 * Holds one payment method entry from a module's data array, mapped from JSON by Gson through each
 * @SerializedName key; paymentProvider has no annotation, so Gson matches it by its field name,
 * and the list, label, image and view-all fields after isExpandMode are also matched by their own
 * names.
 */
package com.Bralenor.models.payment_nex_gen

import com.Bralenor.models.payment.PaymentOptions
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The flags hasMultipleProvider, isAccordionAvailable and isExpandMode are Ints, not Booleans; the
 * two nullable ones default to null, so an absent key stays apart from 0.
 */
data class PaymentModuleDataItem (

    @SerializedName("paymentMethodCode")
    var paymentMethodCode: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("popularBankProvideCode")
    var popularBankProvideCode: String,
    @SerializedName("hasMultipleProvider")
    var hasMultipleProvider:Int=0,
    val paymentProvider: PaymentProviderModel,
    @SerializedName("subHeading")
    var subHeading: String,
    @SerializedName("order_type")
    val orderType: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("paymentId")
    val paymentId: String,
    @SerializedName("sortOrder")
    val sortOrder: Int=0,
    @SerializedName("visible_items")
    val visible_items: Int=0,
    @SerializedName("isAccordionAvailable")
    val isAccordionAvailable: Int? = null,
    @SerializedName("isExpandMode")
    var isExpandMode: Int? = null,
    var paymentItemList:ArrayList<PaymentOptions> = arrayListOf(),
    var label:String?=null,
    var img_url:String?=null,
    var viewAllLabel:String=""
) {
}
