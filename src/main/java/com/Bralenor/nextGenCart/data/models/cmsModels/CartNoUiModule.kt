/*
 * Adds a CMS module type that carries only a noUiModule string.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

data class CartNoUiModule(
    val noUiModule: String
) : Module()
