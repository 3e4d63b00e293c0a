/*
 * Integer codes for order summary row types; ORDER_SAVING_MESSAGE is declared fifth but its value
 * is 3.
 */
package com.Bralenor.nextGenPostOrderTracking.data

enum class NextGenOrderSummaryViewTypes(val value : Int){
    ORDER_CANCELED(1),
    ORDER_FAILED(2),
    ORDER_ITEMS(4),
    PAYMENT_SUMMARY(5),
    ORDER_SAVING_MESSAGE(3),
    ORDER_DETAILS(6),
    FOOTER(7)
}
