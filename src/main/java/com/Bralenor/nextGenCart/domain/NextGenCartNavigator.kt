package com.Bralenor.nextGenCart.domain

import com.Bralenor.nextGenCart.NextGenCartActivity

/**
 * The cart screen the older screens open. The NextGen cart is the only cart this app has, and its
 * repositories always send isNxgCart = "true".
 */
object NextGenCartNavigator {

    @JvmStatic
    fun isNextGenCartEnabled(): Boolean = true

    @JvmStatic
    fun getCartActivityClass(): Class<*> = NextGenCartActivity::class.java
}
