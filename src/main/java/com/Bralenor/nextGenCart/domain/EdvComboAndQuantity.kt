/*
 * Pairs a mutable list of cart items with an integer quantity.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.models.cart.CartItemModel

data class EdvComboAndQuantity(val edvCombo: ArrayList<CartItemModel>, val quantity: Int)
