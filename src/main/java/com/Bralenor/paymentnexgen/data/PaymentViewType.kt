/*
 * Names the two payment view kinds: all payment options, and a BIN view.
 */
package com.Bralenor.paymentnexgen.data

enum class PaymentViewType {
    ALL_PAYMENT_OPTION_VIEW,
    BIN_VIEW,
}
