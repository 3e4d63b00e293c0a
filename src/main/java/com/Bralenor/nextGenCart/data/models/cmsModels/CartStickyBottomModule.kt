/*
 * A Module identified by its name alone, so data-class equality compares just that string.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

data class CartStickyBottomModule(val name: String) : Module()
