/*
 * A Module holding a single nullable flag, doThemificationOnCart, which defaults to true and may
 * also be set to null.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

data class CartThemificationModule(
    val doThemificationOnCart : Boolean? = true
): Module()
