/*
 * An ArrayList of offer items whose overrides only call the ArrayList versions, so lookups and
 * removals behave exactly like the base list.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

class CartOffersDataResponse : ArrayList<CartOffersDataResponseItem>(){
    public override fun contains(element: CartOffersDataResponseItem): Boolean {
        return super.contains(element)
    }

    public override fun indexOf(element: CartOffersDataResponseItem): Int {
        return super.indexOf(element)
    }

    public override fun lastIndexOf(element: CartOffersDataResponseItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first item equal under data-class equality and returns false when none
     * matches.
     */
    public override fun remove(element: CartOffersDataResponseItem): Boolean {
        return super.remove(element)
    }

    /**
     * Out-of-range indices throw as ArrayList does.
     */
    public override fun removeAt(index: Int): CartOffersDataResponseItem {
        return super.removeAt(index)
    }
}
