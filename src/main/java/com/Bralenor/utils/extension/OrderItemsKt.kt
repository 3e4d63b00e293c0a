/*
 * Food-type checks and a lookup for order and menu items. isNonVeg inspects the product, then the
 * replaced toppings, then the additional toppings. hasNonVegChildItem applies isNonVeg to each
 * child item, or to the item itself when it has no children. Both treat any exception as false.
 */
package com.Bralenor.utils.extension

import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.orders.OrderItems

fun OrderItems.isNonVeg(): Boolean {
    return try {
        // The product matches only the NON_VEG spelling, while the toppings below also match
        // NON-VEG and NONVEG, all ignoring case.
        if (this.product.foodType.equals("NON_VEG", ignoreCase = true)) {
            true
        } else {
            val repToppings = this.repTopngs
            if (repToppings != null && repToppings.size > 0) {
                for (toppings in repToppings) {
                    if (toppings.foodType.equals("NON_VEG", ignoreCase = true) || toppings.foodType.equals(
                            "NON-VEG",
                            ignoreCase = true
                        ) || toppings.foodType.equals("NONVEG", ignoreCase = true)
                    ) {
                        // Returns from the whole function at the first non-veg topping, skipping
                        // the remaining checks.
                        return true
                    }
                }
            }
            val addToppings = this.additionalToppings
            if (addToppings != null && addToppings.size > 0) {
                for (toppings in addToppings) {
                    if (toppings.foodType.equals("NON_VEG", ignoreCase = true) || toppings.foodType.equals(
                            "NON-VEG",
                            ignoreCase = true
                        ) || toppings.foodType.equals("NONVEG", ignoreCase = true)
                    ) {
                        return true
                    }
                }
            }
            false
        }
    } catch (e: Exception) {
        false
    }
}

fun OrderItems.hasNonVegChildItem(): Boolean {
    return try {
        val children = this.childItems
        if (children != null && children.isNotEmpty()) {
            var nonVeg = false
            for (items in children) {
                // The parent item's own product and toppings are not checked when children exist.
                nonVeg = items.isNonVeg()
                if (nonVeg) return nonVeg
            }
            nonVeg
        } else {
            this.isNonVeg()
        }
    } catch (e: Exception) {
        false
    }
}

// Returns the only item with the given id; null when none or more than one match.
fun ArrayList<MenuItemModel>?.findMenuItemById(itemId: String): MenuItemModel? {
    if (this.isNullOrEmpty()) return null
    var found: MenuItemModel? = null
    var matchCount = 0
    for (item in this) {
        if (item.id == itemId) {
            matchCount++
            found = item
            // Stops at the second match, so a duplicated id never returns either item.
            if (matchCount > 1) return null
        }
    }
    return found
}
