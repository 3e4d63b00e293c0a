/*
 * Wraps a cart repository in a private field and exposes nothing else.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.nextGenCart.repository.CartRepository

class CartRepositoryHolder(private val cartRepository: CartRepository)
