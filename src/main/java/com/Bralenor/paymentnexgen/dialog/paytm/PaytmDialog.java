/*
 * Declares an empty final class with no members of its own.
 */
package com.Bralenor.paymentnexgen.dialog.paytm;

public final class PaytmDialog {
}
