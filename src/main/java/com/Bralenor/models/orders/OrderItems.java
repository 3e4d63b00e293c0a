/*
 * One line of an order: menu type, crust, size, quantity, ids, product, per-quantity price and
 * promos, discount, tax, and several topping lists. childItems holds nested OrderItems of this
 * same type, so an item can contain further items to any depth.
 */
package com.Bralenor.models.orders;

import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.CategoryInformation;
import com.Bralenor.models.CrustModel;
import com.Bralenor.models.SizeModel;
import com.Bralenor.models.cart.ServerCartItem;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderItems implements Serializable {
    public String menuType;
    public CrustModel crust;
    public BaseToppings toppings;
    /**
     * defTopngs and defToppings are separate fields; the JSON fills each only from its own key.
     */
    public ArrayList<BaseToppings> defTopngs;
    public ArrayList<BaseToppings> addTopngs;
    public ArrayList<BaseToppings> remTopngs;
    public ArrayList<BaseToppings> additionalToppings;
    public ArrayList<BaseToppings> repTopngs;

    public ArrayList<BaseToppings> defToppings;
    public ArrayList<CategoryInformation> categoryInfo;
    public ServerCartItem.Products product;
    public ArrayList<OrderItems> childItems;
    public int quantity;
    public long itemId;

    public String productType;
    public String groupId;
    public String skuId;
    public boolean pizza;
    public SizeModel size;
    public float pricePerQty;
    public ArrayList<ServerCartItem.Promo> promoPerQty;
    public float totalDiscount;

    /**
     * Tax is kept both as an amount and as a percentage, both floats, with no link between them
     * enforced here.
     */
    public float taxAmount;
    public float taxPercentage;
}
