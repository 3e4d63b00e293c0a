/*
 * Holds a list of order results, each with its net price, order number, items, travel details and
 * status, as mutable objects whose @JvmField fields Java code reads and writes directly instead of
 * through getters. Every class declared here implements Serializable, so the whole result tree can
 * be serialized as one object; nullable fields default to null and numeric fields to zero.
 */
package com.Bralenor.models.orders

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.SeatInfo
import com.Bralenor.models.Stations
import com.Bralenor.models.TrainInfo
import java.io.Serializable
import java.util.ArrayList

class IrctcOrderResponse : BaseResponseModel(), Serializable {
    @JvmField var result: ArrayList<Result>? = null

    /**
     * One order. netPrice is a Double while the item prices below are Floats.
     */
    data class Result(
        @JvmField var netPrice:Double = 0.0,
        @JvmField var orderNo:Int = 0,
        @JvmField var items:ArrayList<OrderItem>? = null,
        @JvmField var pnrDetails: PnrDetails? = null,
        @JvmField var eta:String? = null,
        @JvmField var status:Status? = null,
        @JvmField var orderTimeStamp:String? = null,
        @JvmField var trackOrderId: String? = null,
        @JvmField var orderId:String? = null
    ): Serializable

    data class OrderItem(
        @JvmField var itemId:Long = 0,
        @JvmField var product: Product? = null,
        @JvmField var itemName:String? = null,
        @JvmField var description:String? = null,
        @JvmField var basePrice:Float = 0F,
        @JvmField var sellingPrice:Float = 0F,
        @JvmField var taxRate:Float = 0F,
        @JvmField var isVegetarian:Boolean = false,
        @JvmField var quantity:Int = 0,
        @JvmField var margin:Float = 0F,
        @JvmField var option:String? = null
    ): Serializable

    data class Product(
        @JvmField var name:String?=null,
        @JvmField var description:String? = null
    ): Serializable

    /**
     * Groups train, seat and station data for an order; stations is a list, so one order can carry
     * several stations.
     */
    data class PnrDetails(
        @JvmField var trainInfo: TrainInfo? = null,
        @JvmField var seatInfo: SeatInfo? = null,
        @JvmField var stations: ArrayList<Stations>? = null
    ): Serializable

    /**
     * Pairs a numeric code with a readable name. When unset, they are 0 and null.
     */
    data class Status(
        @JvmField var statusCode:Int = 0,
        @JvmField var statusName:String? = null
    ): Serializable
}
