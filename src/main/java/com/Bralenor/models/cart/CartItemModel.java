/*
 * A cart entry that links a menu item to its product, deal and promo group ids, cart id and
 * checksum, with a quantity starting at zero.
 */
package com.Bralenor.models.cart;

import com.Bralenor.models.MenuItemModel;

import java.io.Serializable;

public class CartItemModel implements Serializable {
    public MenuItemModel menuItemModel;

    public String productId;
    public String dealId;
    public String promoGroupId;

    public String cartId;
    public String checksum;

    public int qty = 0;
}
