/*
 * Wraps a navigation callback as a function object that just runs it.
 */
package com.Bralenor.paymentnexgen.activity

internal class PrePlaceOrderNavigation(
    private val navigate: () -> Unit
) : () -> Unit {

    override fun invoke() {
        navigate()
    }

}
