/*
 * Pairs an untyped payload with an integer view type and a sticky flag that defaults to false.
 */
package com.Bralenor.paymentnexgen.data

class PaymentModule(
    var module: Any?,
    var viewType : Int,
    var isSticky : Boolean = false
)
