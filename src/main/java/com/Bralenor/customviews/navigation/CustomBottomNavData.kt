package com.Bralenor.customviews.navigation

import android.graphics.drawable.Drawable

/**
 * Navigation Item data class
 * @param itemName - Item Name/ Title
 * @param itemCount - Orders/ Item Count etc
 * @param itemImage - Custom Icon
 * @param itemClickListener - Listener for click
 */

data class CustomBottomNavData(
    private val itemName: String = "",
    private var itemCount: Int = 0,
    private val itemImage: Drawable?=null,
    private val itemClickListener: OnItemClickListener = EmptyCustomBottomNavItemClickListener()
) {
    //getter methods
    fun getItemName(): String {
        return this.itemName
    }

    fun getItemCount(): Int {
        return this.itemCount
    }

    fun setBadgeCount(count: Int) {
        this.itemCount = count
    }

    /**
     * Null when no custom icon was supplied, so callers must handle it.
     */
    fun getItemImage(): Drawable? {
        return this.itemImage
    }

    /**
     * Defaults to an EmptyCustomBottomNavItemClickListener rather than null, so it can be called
     * without a check.
     */
    fun getListener(): OnItemClickListener {
        return this.itemClickListener
    }
}
