/*
 * A stateless forwarder. trackAddToCart passes its arguments unchanged to
 * TikTokEventHandler.trackAddToCart, renaming the three lists and screenName to the handler's
 * parameter names. The optional arguments default to null, so Kotlin callers may leave them out.
 */
package com.Bralenor.tikTokEvent

import com.Bralenor.models.MenuItemModel

/**
 * The TikTok events the customisation screen sends, under the names it uses; TikTokEventHandler
 * builds and sends them.
 */
object TikTokEvents {

    fun trackAddToCart(
        menuItem: MenuItemModel,
        itemPosition: String?,
        sectionName: String?,
        sectionPosition: String? = null,
        positionWithinSection: String? = null,
        ingredients: ArrayList<String>? = null,
        toppings: ArrayList<String>? = null,
        cheeseAndSauce: ArrayList<String>? = null,
        screenName: String,
    ) {
        // Named arguments keep each value bound to the right handler parameter, even where the two
        // parameter orders differ.
        TikTokEventHandler.trackAddToCart(
            menuItem = menuItem,
            itemPosition = itemPosition,
            sectionName = sectionName,
            sectionPosition = sectionPosition,
            positionWithinSection = positionWithinSection,
            ingredientsList = ingredients,
            toppingsList = toppings,
            cheeseAndSauceList = cheeseAndSauce,
            currentScreenName = screenName,
        )
    }
}
