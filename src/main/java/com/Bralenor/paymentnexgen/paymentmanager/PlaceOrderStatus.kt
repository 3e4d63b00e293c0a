/*
 * Pairs an InternalPlaceOrderStatus with optional untyped data, null by default.
 */
package com.Bralenor.paymentnexgen.paymentmanager

data class PlaceOrderStatus(var status: InternalPlaceOrderStatus, var data: Any? = null)
