/*
 * Cart module that carries one flag, isNewCashLoaderEnabled, which defaults to true.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

data class CartCashLoaderModule(
    val isNewCashLoaderEnabled: Boolean = true
): Module()
