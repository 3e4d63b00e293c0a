/*
 * Veg categories that vegTypeName reports as "Veg", "NonVeg" or "MIX".
 */
package com.Bralenor.nextGenCart.events

sealed class VegType{
    object VegOnly:VegType()


    object NonVegType:VegType()


    object MixVeg:VegType()
}
