/*
 * Wraps a navigation lambda so it can be passed as a plain action.
 */
package com.Bralenor.paymentnexgen.fragment

class NavigateAction(private val navigate: () -> Unit) : () -> Unit {

    override fun invoke() =
        navigate()
}
