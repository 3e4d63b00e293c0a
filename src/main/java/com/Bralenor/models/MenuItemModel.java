/*
 * Holds one menu product as read from JSON by Gson: its crust and size grid, topping edits,
 * selection state, pricing strings and display fields. Pizzas are told apart by a non-empty crust
 * list, and each crust carries its own sizes. The option-list builders walk crust to sizes after
 * first filling the shared totalSizes or totalSizesMap caches. getTotalPrice adds the crust/size
 * price to topping costs looked up in the application-wide topping map, and as a side effect
 * rewrites mOldPriceOfPizza and addedTotalToppingsPrice. Nested comparators order items by these
 * derived prices or by discount, and most lookups catch exceptions, log them, and fall back to an
 * empty list, null or "0".
 */
package com.Bralenor.models;

import com.Bralenor.MyApplication;
import com.Bralenor.dynamiccombo.data.ComboDefinition;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.next_gen_home.ExtraCheeseInfo;
import com.Bralenor.models.next_gen_home.ModuleProps;
import com.Bralenor.models.next_gen_home.NextGenMediaType;
import com.Bralenor.models.next_gen_home.ProductTagsResponse;
import com.Bralenor.models.next_gen_home.SuggestionsItem;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.UtilKt;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Comparator only through a compare that reports every pair as equal; the nested
 * classes below do the real ordering. Cloneable uses Object.clone, so copies share every list and
 * nested model with the source.
 */
public class MenuItemModel implements Serializable, Comparator<MenuItemModel>, Cloneable {
    public static final String TAG = "MenuItemModel";
    public int discount;
    public String originalPrice;
    public String customiseTagTitle;
    public String customisedTagTitle;
    public String crustCustomisationTitle;
    public String sizeCustomisationTitle;
    public String loyaltyCardCode;
    public String menuCode;
    public String skuId;
    public int dealId;
    public String selectedSizeId;
    public String selectedCrustId;
    public String orderedSizeId;
    public String orderedCrustId;
    public ArrayList<String> defaultToppings;
    public String defaultselectedSizeId;
    public String defaultselectedCrustId;
    /**
     * Gson reads either the plain key or the ordered* key into this list, so cart items and menu
     * items land in the same field; the same holds for deleteToppings and replaceToppings below.
     */
    @SerializedName(value = "addToppings", alternate = "orderedAddToppings")
    public ArrayList<String> addToppings;
    public ArrayList<String> allowedToppings;
    @SerializedName(value = "deleteToppings", alternate = "orderedRemoveToppings")
    public ArrayList<String> deleteToppings;
    public ArrayList<String> heroToppings;
    @SerializedName(value = "replaceToppings", alternate = "orderedReplaceToppings")
    public ArrayList<String> replaceToppings;
    /**
     * Recomputed from zero on each pizza getTotalPrice call: the size's MRP (or original price)
     * plus the same topping adjustments applied to the selling price.
     */
    public float mOldPriceOfPizza;
    public int position;
    public String price;
    public String sizeCode;
    public boolean isfromReplace;
    public String id;
    public String comboId;
    public String dynamicComboGroupId;
    public ComboDefinition dynamicComboDefinition;
    public boolean isChecked;
    public String code;
    public String defaultPrice;
    public String mrp;
    public String name;
    public String bogoItemLebal;
    public String itemId;
    public boolean isPersonalised;
    public String image;
    public String categoryName;
    public List<MenuItemModel> recommendedProducts;
    public String description;
    public boolean isSelected = true;
    /**
     * Written by getTotalPrice: the summed add-topping cost when the item is checked and the
     * topping map is loaded, otherwise 0.
     */
    public float addedTotalToppingsPrice;
    /**
     * A non-null, non-empty crust list is what makes isItemPizza true, which switches the price
     * methods from defaultPrice to crust/size pricing.
     */
    public ArrayList<CrustModel> crust;
    public ArrayList<Integer> categoryIdSet;
    public String categoryId;
    public String buttonText;
    public String default_crust;
    public String skuIdFromServer;
    public String limitPerOrder;
    public boolean disableClick;
    public String limitExceedErrorMessage;
    public boolean potpFreeItem;
    public boolean isCrossSellSidesShown;
    public int toppingInfoCount;
    public boolean isNonVegToppingAdded;
    public boolean isReplaceable;
    public ArrayList<String> totalToppings;
    public ArrayList<String> totalToppingsid;
    public String freeSizeId;
    public String freeCrustId;
    public boolean isCrustChanged = false;
    public boolean canReplaceToppings;
    public int productType;
    public boolean isCustomizable;
    public String productModel = null;
    public boolean qtyModifiable = true;
    public boolean upgradedOnCart = false;
    public boolean isExtraCheeseAdded;
    public int qty;
    public ArrayList<ServerCartItem.Promo> promoPerQty;
    /**
     * Distinct size names in first-seen order across all crusts; only ever appended to, so
     * repeated fills with an unchanged crust list add nothing.
     */
    public ArrayList<String> totalSizes = new ArrayList<String>();
    /**
     * Size id to the first SizeModel seen with that id; HashMap iteration order is unspecified, so
     * lists built from its keys have no fixed order.
     */
    public HashMap<String, SizeModel> totalSizesMap = new HashMap<String, SizeModel>();
    public boolean isPreviousOrder = false;
    public boolean isBestSeller = false;
    public boolean isItemVisible = false;
    public boolean isCrossSellViewAnimated = false;
    public ModuleProps moduleProps;
    public ProductRatings ratings = null;
    public String productRating = null;
    public String productRatingType = null;
    public boolean isDefault = false;
    public ArrayList<NextGenMediaType> images;
    public ArrayList<NextGenMediaType> videos;
    public String productImageMediaPath;
    public String productVideoMediaPath;
    public ExtraCheeseInfo extraCheeseInfo;
    public List<SuggestionsItem> upSellData;
    public String stampImage;
    public String stampText;
    public ProductTagsResponse topLeftTag = null;
    public ProductTagsResponse topRightTag = null;
    public ProductTagsResponse bottomLeftTag = null;
    public String extraCheeseTitle;

    /**
     * Walks crusts in order and appends each unseen size name. Example: crust A has Regular and
     * Medium, crust B has Medium and Large, giving Regular, Medium, Large. A null crust list
     * throws inside the loop and is only logged.
     */
    private void setTotalSizesArrayList() {
        try {
            for (CrustModel item : crust) {
                if (item.sizes != null && item.sizes.size() > 0) {
                    for (SizeModel size : item.sizes) {
                        if (totalSizes.contains(size.name)) continue;
                        totalSizes.add(size.name);
                    }
                }
            }
        } catch (Exception ex) {
            DominosLog.logError(TAG, ex.getMessage());
        }
    }

    /**
     * Same walk as setTotalSizesArrayList but keyed by size id; the containsKey check keeps the
     * first SizeModel when several crusts share an id.
     */
    public void setTotalSizesIdArrayList() {
        try {
            for (CrustModel item : crust) {
                if (item.sizes != null && item.sizes.size() > 0) {
                    for (SizeModel size : item.sizes) {
                        if (!totalSizesMap.containsKey(size.getSizeId()))
                            totalSizesMap.put(size.getSizeId(), size);
                    }
                }
            }
        } catch (Exception ex) {
            DominosLog.logError(TAG, ex.getMessage());
        }
    }

    /**
     * Builds a fresh CrustModel per crust, copying id and name and taking the price of the size
     * whose name matches, so the source crusts are not changed. It also fills the totalSizes
     * cache. Returns an empty list when there are no crusts or anything throws.
     */
    public ArrayList<CrustModel> getCrustbySize(String name) {
        try {
            if (crust != null && crust.size() > 0) {
                setTotalSizesArrayList();
                ArrayList<CrustModel> arrayList = new ArrayList<>();
                for (CrustModel item : crust) {
                    CrustModel obj = new CrustModel();
                    obj.crustId = item.getCrustId(); // Get Crust Id
                    obj.name = item.name;
                    boolean found = false;
                    if (item.sizes != null && item.sizes.size() > 0) {
                        for (SizeModel size : item.sizes) {
                            // Check If Size Exists
                            if (size.name.equalsIgnoreCase(name)) {
                                found = true;
                                obj.price = size.price;
                                break;
                            }
                        }
                    }
                    // Crusts lacking the size stay in the list marked disabled, so every crust is
                    // still offered, just not selectable.
                    if (!found) {
                        obj.isDisabled = true;
                    }
                    arrayList.add(obj);
                }
                // Uses CrustModel's natural ordering, so the result order can differ from the
                // server's crust order.
                Collections.sort(arrayList);
                return arrayList;
            }
        } catch (Exception ex) {
            DominosLog.logError(TAG, ex.getMessage());
        }

        return new ArrayList<>();
    }

    /**
     * Matches by size id instead of name and also copies description, image and tags onto each new
     * entry. Unlike getCrustbySize it does not sort, so entries keep the crust list order.
     */
    public ArrayList<CrustModel> getCrustBySizeId(String name) {
        try {
            if (crust != null && crust.size() > 0) {
                setTotalSizesIdArrayList();
                ArrayList<CrustModel> arrayList = new ArrayList<>();
                for (CrustModel item : crust) {
                    CrustModel obj = new CrustModel();
                    obj.crustId = item.getCrustId(); // Get Crust Id
                    obj.name = item.name;

                    boolean found = false;

                    if (item.sizes != null && item.sizes.size() > 0) {
                        for (SizeModel size : item.sizes) {
                            // Check If Size Exists
                            if (size.getSizeId().equalsIgnoreCase(name)) {
                                found = true;
                                obj.price = size.price;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        obj.isDisabled = true;
                    }
                    obj.crustDescription = item.crustDescription;
                    obj.image = item.image;
                    obj.tags = item.tags;
                    obj.tagsBackground = item.tagsBackground;
                    arrayList.add(obj);
                }
                return arrayList;
            }
        } catch (Exception ex) {
            DominosLog.logError(TAG, ex.getMessage());
        }

        return new ArrayList<>();
    }

    // If an item is not a pizza, consider only the default price.
    // If nothing is customised and crust & size are both null, consider the default price.
    public double getItemDefaultPrice() {
        double price;

        if (!isItemPizza()) {
            price = Double.parseDouble(defaultPrice);
        } else {
            // && binds tighter than ||, so each null-and-size check pairs up. Any added or
            // replaced topping, any selected size or crust id, extra cheese or a crust change
            // sends a pizza through getTotalPrice. Deleted toppings alone do not, and
            // getTotalPrice also rewrites mOldPriceOfPizza here.
            if (addToppings != null && addToppings.size() > 0 || replaceToppings != null && replaceToppings.size() > 0 || selectedSizeId != null || selectedCrustId != null || isExtraCheeseAdded || isCrustChanged) {
                price = Double.parseDouble(getTotalPrice(this));
            } else {
                price = Double.parseDouble(defaultPrice);
            }
        }

        return price;
    }

    /**
     * Finds the first crust whose name matches ignoring case, then emits one entry per name in
     * totalSizes: the crust's own SizeModel object, or a disabled placeholder. Example: totalSizes
     * Regular, Medium, Large and crust B with Medium and Large gives disabled Regular, Medium,
     * Large. Returns an empty list if no crust matches.
     */
    public ArrayList<SizeModel> getSizebyCrust(String name, boolean hasToNotSort) {
        try {
            if (this.crust != null && this.crust.size() > 0) {
                setTotalSizesArrayList();
                ArrayList<SizeModel> arrayList = new ArrayList<>();
                for (CrustModel item : this.crust) {
                    if (item.name.equalsIgnoreCase(name)) {
                        if (item.sizes != null && item.sizes.size() > 0) {
                            for (String sze : totalSizes) {
                                boolean found = false;
                                SizeModel szeModel = null;
                                for (SizeModel size : item.sizes) {
                                    if (sze.equalsIgnoreCase(size.name)) {
                                        found = true;
                                        szeModel = size;
                                        break;
                                    }
                                }
                                if (!found) {
                                    szeModel = new SizeModel();
                                    szeModel.name = sze;
                                    szeModel.description = "";
                                    szeModel.isDisabled = true;
                                    arrayList.add(szeModel);
                                } else {
                                    arrayList.add(szeModel);
                                }
                            }
                        }

                        // Passing true keeps the totalSizes order; false applies SizeModel's
                        // natural ordering.
                        if (!hasToNotSort) {
                            Collections.sort(arrayList);
                        }
                        return arrayList;
                    }
                }
            }
        } catch (Exception ex) {
            DominosLog.logError(TAG, ex.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Id-based variant of getSizebyCrust: the crust is found by id and sizes come from the
     * totalSizesMap keys. Placeholders borrow name and description from the first size seen with
     * that id. When unsorted, the order follows the HashMap, not the crust's own size order.
     */
    public ArrayList<SizeModel> getSizeByCrustId(String name, boolean hasToNotSort) {
        try {
            if (this.crust != null && this.crust.size() > 0) {
                setTotalSizesIdArrayList();
                ArrayList<SizeModel> arrayList = new ArrayList<>();
                for (CrustModel item : this.crust) {
                    if (item.getCrustId().equalsIgnoreCase(name)) {
                        if (item.sizes != null && item.sizes.size() > 0) {
                            for (String sze : totalSizesMap.keySet()) {
                                boolean found = false;
                                SizeModel szeModel = null;
                                for (SizeModel size : item.sizes) {
                                    if (sze.equalsIgnoreCase(size.getSizeId())) {
                                        found = true;
                                        szeModel = size;
                                        break;
                                    }
                                }
                                if (!found) {
                                    szeModel = new SizeModel();
                                    szeModel.name = totalSizesMap.get(sze).name;
                                    szeModel.description = totalSizesMap.get(sze).description;
                                    szeModel.isDisabled = true;
                                    arrayList.add(szeModel);
                                } else {
                                    arrayList.add(szeModel);
                                }
                            }
                        }

                        if (!hasToNotSort) {
                            Collections.sort(arrayList);
                        }
                        return arrayList;
                    }
                }
            }
        } catch (Exception ex) {
            DominosLog.logError(TAG, ex.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Returns the name of the first crust whose id matches ignoring case. Returns null when there
     * is no crust list, no match, or an exception.
     */
    public String getSelectedCrutName(String selectedCrustId) {
        try {
            if (StringUtils.isNullOrEmpty(selectedCrustId)) {
                selectedCrustId = "1"; // fall back to a fixed crust id when none is given
            }
            if (crust == null) {
                return null;
            }

            for (CrustModel crustModel : crust)
                if (crustModel.getCrustId().equalsIgnoreCase(selectedCrustId))
                    return crustModel.name;

        } catch (Exception exp) {
            DominosLog.logError(TAG, exp.getMessage());
            return null;
        }
        return null;
    }

    /**
     * Searches the sizes of every crust, not one chosen crust, and returns the first name whose id
     * matches. Otherwise returns null.
     */
    public String getSelectedSizeName(String selectedSizeId) {
        try {
            if (StringUtils.isNullOrEmpty(selectedSizeId)) {
                selectedSizeId = "7"; // fall back to a fixed size id when none is given
            }

            if (crust == null) {
                return null;
            }

            for (CrustModel crustModel : crust)
                if (crustModel.sizes != null && crustModel.sizes.size() > 0)
                    for (SizeModel sizeModel : crustModel.sizes)
                        if (sizeModel.getSizeId().equalsIgnoreCase(selectedSizeId))
                            return sizeModel.name;
        } catch (Exception exp) {
            DominosLog.logError(TAG, exp.getMessage());
            return null;
        }
        return null;
    }

    /**
     * The crust is matched on the crustId field with case-sensitive equals, unlike the
     * getter-based lookups elsewhere. Returns the matching size's code. Exceptions are swallowed
     * without logging, so a null crust list just yields null.
     */
    public String getSelectedSizeCode(String selectedSizeId, String selectedCrustId) {
        try {
            if (StringUtils.isNullOrEmpty(selectedSizeId)) {
                selectedSizeId = "7"; // fall back to a fixed size id when none is given
            }
            for (CrustModel crustModel : crust) {
                if (crustModel.crustId.equals(selectedCrustId)) {
                    if (crustModel.sizes != null && crustModel.sizes.size() > 0)
                        for (SizeModel sizeModel : crustModel.sizes)
                            if (sizeModel.getSizeId().equalsIgnoreCase(selectedSizeId))
                                return sizeModel.code;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Same lookup as getSelectedSizeCode without the null check on sizes. A matching crust with
     * null sizes throws into the silent catch and yields null.
     */
    public String getSelectedSizeCustAttrib(String selectedSizeId, String selectedCrustId) {
        try {
            if (StringUtils.isNullOrEmpty(selectedSizeId)) {
                selectedSizeId = "7"; // fall back to a fixed size id when none is given
            }
            for (CrustModel crustModel : crust) {
                if (crustModel.crustId.equals(selectedCrustId)) {
                    for (SizeModel sizeModel : crustModel.sizes)
                        if (sizeModel.getSizeId().equalsIgnoreCase(selectedSizeId))
                            return sizeModel.code;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Looks through every crust rather than a chosen one and returns the code of the first size
     * with a matching id.
     */
    public String getSelectedSizeCustAttrib(String selectedSizeId) {
        if (StringUtils.isNullOrEmpty(selectedSizeId)) {
            selectedSizeId = "7"; // fall back to a fixed size id when none is given
        }
        for (CrustModel crustModel : crust) {
            if (crustModel.sizes != null && crustModel.sizes.size() > 0)
                for (SizeModel sizeModel : crustModel.sizes)
                    if (sizeModel.getSizeId().equalsIgnoreCase(selectedSizeId))
                        return sizeModel.code;
        }
        return null;
    }

    /**
     * The second argument is matched against each size's id. The loops never break, so if several
     * enabled sizes match, the last one wins. Non-pizza items and no match both give "0".
     */
    public String getPriceForCrust(String crustId, String sizeCode) {
        String price = "0";
        try {
            if (!isItemPizza()) return "0";
            for (CrustModel crustModel : crust) {
                if (crustModel.getCrustId().equalsIgnoreCase(crustId)) {
                    if (crustModel.sizes != null && crustModel.sizes.size() > 0)
                        for (SizeModel sizeModel : crustModel.sizes) {
                            if (sizeModel.getSizeId().equalsIgnoreCase(sizeCode) && !sizeModel.isDisabled) {
                                price = sizeModel.price;
                            }
                        }
                }
            }

        } catch (Exception ex) {
            DominosLog.logError(TAG,
                    ex.getMessage());
        }

        return price;
    }

    /**
     * Reads the selectedCrustId and selectedSizeId fields. Prefers mrp when it is present and
     * parses to a nonzero value, otherwise takes originalPrice. Example: mrp "0" with
     * originalPrice "300" gives "300". A non-numeric mrp throws, and the value found so far is
     * returned.
     */
    public String getOldPriceForCrust() {
        String price = "0";
        try {
            if (!isItemPizza()) return "0";
            for (CrustModel crustModel : crust) {
                if (crustModel.getCrustId().equalsIgnoreCase(selectedCrustId)) {
                    if (crustModel.sizes != null && crustModel.sizes.size() > 0)
                        for (SizeModel sizeModel : crustModel.sizes) {
                            if (sizeModel.getSizeId().equalsIgnoreCase(selectedSizeId) && !sizeModel.isDisabled) {
                                if (sizeModel.mrp != null && Float.parseFloat(sizeModel.mrp) != 0) {
                                    price = sizeModel.mrp;
                                } else {
                                    price = sizeModel.originalPrice;
                                }
                            }
                        }
                }
            }

        } catch (Exception ex) {
            DominosLog.logError(TAG,
                    ex.getMessage());
        }

        return price;
    }

    /**
     * Before comparing with the selected ids, cuts each crust and size id at its first dot.
     * Example: crust id "3.1" matches selectedCrustId "3". As with the two-argument form, the last
     * enabled match wins, and no match gives "0".
     */
    public String getPriceForCrust() {
        String price = "0";
        try {
            if (!isItemPizza()) return "0";
            for (CrustModel crustModel : crust) {
                String crustId = crustModel.getCrustId();
                if (crustId.contains(".")) {
                    crustId = crustId.split("\\.")[0];
                }
                if (crustId.equalsIgnoreCase(selectedCrustId)) {
                    if (crustModel.sizes != null && crustModel.sizes.size() > 0)
                        for (SizeModel sizeModel : crustModel.sizes) {
                            String sizeId = sizeModel.getSizeId();
                            if (sizeId.contains(".")) {
                                sizeId = sizeId.split("\\.")[0];
                            }
                            if (sizeId.equalsIgnoreCase(selectedSizeId) && !sizeModel.isDisabled) {
                                price = sizeModel.price;
                            }
                        }
                }
            }

        } catch (Exception ex) {
            DominosLog.logError("Crust Price Crash",
                    ex.getMessage());
        }

        return price;
    }

    /**
     * Pizza status rests only on having at least one crust entry; a null or empty list means a
     * plain item priced by defaultPrice.
     */
    public boolean isItemPizza() {
        return ((crust != null && crust.size() != 0));
    }

    /**
     * True on any added or replaced topping, or when crust or size differs from its default
     * ignoring case. If either side of a pair is null, that pair counts as unchanged.
     */
    public boolean isPizzaCustomized() {

        if (isToppingUpdated()) return true;

        if (selectedCrustId != null && defaultselectedCrustId != null) {
            if (!defaultselectedCrustId.equalsIgnoreCase(selectedCrustId)) return true;
        }

        if (selectedSizeId != null && defaultselectedSizeId != null) {
            if (!defaultselectedSizeId.equalsIgnoreCase(selectedSizeId)) return true;
        }


        return false;
    }

    /**
     * Only additions and replacements count; deleteToppings alone does not mark the toppings as
     * changed.
     */
    public boolean isToppingUpdated() {
        return ((addToppings != null && addToppings.size() > 0) || (replaceToppings != null && replaceToppings.size() > 0));
    }

    /**
     * Pizza status and the two written fields belong to this object while prices come from mOrder;
     * the callers in this class pass the object itself. Non-pizzas return the formatted
     * defaultPrice, or "0" when it is null. Pizzas start from the selected crust/size price and
     * the old price before topping costs are added.
     */
    public String getTotalPrice(MenuItemModel mOrder) {

        float totalCost = 0;
        mOldPriceOfPizza = 0;
        if (!isItemPizza()) {
            if (mOrder.defaultPrice != null) {
                return UtilKt.formatPrice(Double.parseDouble(mOrder.defaultPrice));
            } else {
                return "0";
            }
        }
        totalCost = Float.parseFloat(mOrder.getPriceForCrust());
        if (!StringUtils.isNullOrEmpty(mOrder.getOldPriceForCrust())) {
            mOldPriceOfPizza = Float.parseFloat(mOrder.getOldPriceForCrust());
        }

        // Topping costs apply only to checked items; unchecked pizzas are priced at the bare
        // crust/size price.
        if (mOrder.isChecked) {
            float deleteCost = 0;
            float addCost = 0;

            if (MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null) {
                // Add Cost//
                if (mOrder.addToppings != null && mOrder.addToppings.size() > 0) {
                    // Each map entry is tested against every added id, so an id listed twice is
                    // charged twice and ids missing from the map add nothing. Example: added A (50
                    // for the selected size) and B (60) give addCost 110.
                    for (BaseToppings toppings : MyApplication.getInstance().toppingMap.data) {
                        for (String addId : mOrder.addToppings) {
                            if ((toppings != null && addId.equalsIgnoreCase(toppings.toppingId))) {
                                addCost = addCost + Float.parseFloat(toppings.getPriceBySize(mOrder.selectedSizeId));
                            }
                        }
                    }


                }

                /// DELETE COST ///
                BaseToppings deletedItem = null;
                BaseToppings replaceItem = null;
                // Only the first deleted and first replacement ids are looked up. Their size price
                // difference is applied only when both are found and their types differ. Example:
                // deleted 40, replacement 70 of another type adds 30 to both the selling and old
                // price.
                if (mOrder.deleteToppings != null && mOrder.deleteToppings.size() > 0) {
                    for (BaseToppings toppings : MyApplication.getInstance().toppingMap.data) {
                        if (toppings.toppingId.equalsIgnoreCase(mOrder.deleteToppings.get(0))) {
                            deletedItem = toppings;
                        }

                        if (mOrder.replaceToppings != null && mOrder.replaceToppings.size() > 0) {
                            if (toppings.toppingId.equalsIgnoreCase(mOrder.replaceToppings.get(0))) {
                                replaceItem = toppings;
                            }
                        }
                    }

                    if (replaceItem != null && deletedItem != null && deletedItem.type != replaceItem.type) {
                        totalCost = totalCost + (Float.parseFloat(replaceItem.getPriceBySize(mOrder.selectedSizeId)) - Float.parseFloat(deletedItem.getPriceBySize(mOrder.selectedSizeId)));
                        mOldPriceOfPizza = mOldPriceOfPizza + (Float.parseFloat(replaceItem.getPriceBySize(mOrder.selectedSizeId)) - Float.parseFloat(deletedItem.getPriceBySize(mOrder.selectedSizeId)));
                    }
                }

                // The add cost raises both the selling price and the old price, so any gap between
                // them comes from the base crust/size prices.
                totalCost = totalCost + addCost;
                mOldPriceOfPizza = mOldPriceOfPizza + addCost;
            }
            // deleteCost is not changed above, so this stores the add cost alone; the replacement
            // difference is not part of it.
            addedTotalToppingsPrice = deleteCost + addCost;
        } else {
            addedTotalToppingsPrice = 0;
        }


        return UtilKt.formatPrice(totalCost);
    }

    // Same price calculation as getTotalPrice, returned as a double; items without crust use their plain price
    public double getTotalPriceIncludingSidesEDV49(MenuItemModel mOrder) {

        float totalCost = 0;
        try {
            // A null crust returns the parsed price field directly; an empty but non-null list
            // goes through getPriceForCrust and starts from 0. Unlike getTotalPrice, this leaves
            // mOldPriceOfPizza and addedTotalToppingsPrice untouched. Since the whole body is
            // inside the try, a parse failure returns whatever total was built up to that point.
            if (mOrder.crust != null) {
                totalCost = Float.parseFloat(mOrder.getPriceForCrust());
            } else {
                totalCost = Float.parseFloat(mOrder.price);
                return totalCost;
            }
            float addCost = 0;
            if (mOrder.isChecked && MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null) {

                // Add Cost//
                if (mOrder.addToppings != null && mOrder.addToppings.size() > 0) {
                    for (BaseToppings toppings : MyApplication.getInstance().toppingMap.data)
                        for (String addId : mOrder.addToppings)
                            if ((addId.equalsIgnoreCase(toppings.toppingId))) {
                                addCost = addCost + Float.parseFloat(toppings.getPriceBySize(mOrder.selectedSizeId));
                            }
                }

                /// DELETE COST ///
                BaseToppings deletedItem = null;
                BaseToppings replaceItem = null;
                if (mOrder.deleteToppings != null && mOrder.deleteToppings.size() > 0) {
                    for (BaseToppings toppings : MyApplication.getInstance().toppingMap.data) {
                        if (toppings.toppingId.equalsIgnoreCase(mOrder.deleteToppings.get(0))) {
                            deletedItem = toppings;
                        }

                        if (mOrder.replaceToppings != null && mOrder.replaceToppings.size() > 0) {
                            if (toppings.toppingId.equalsIgnoreCase(mOrder.replaceToppings.get(0))) {
                                replaceItem = toppings;
                            }
                        }
                    }

                    if (replaceItem != null && deletedItem != null && deletedItem.type != replaceItem.type) {
                        totalCost = totalCost + (Float.parseFloat(replaceItem.getPriceBySize(mOrder.selectedSizeId)) - Float.parseFloat(deletedItem.getPriceBySize(mOrder.selectedSizeId)));
                    }
                }

                totalCost = totalCost + addCost;
            }
        } catch (Exception ex) {
            DominosLog.logError(TAG,
                    ex.getMessage());
        }
        return totalCost;
    }

    /**
     * productType 1 alone makes the item non-veg. Otherwise the isNonVegToppingAdded flag counts
     * only when toppings were added or replaced, and an unedited item reports false.
     */
    public Boolean isItemNonVeg() {
        if (productType == 1) return true;
        if ((addToppings == null || addToppings.size() == 0) && (replaceToppings == null || replaceToppings.size() == 0))
            return false;
        else
            return isNonVegToppingAdded;
    }

    /**
     * Shallow copy: topping lists, crusts and nested models are shared, so changing a list on the
     * clone also changes the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Always 0, so sorting with this comparator keeps the existing order under a stable sort.
     */
    @Override
    public int compare(MenuItemModel model1, MenuItemModel model2) {
        return 0;
    }

    /**
     * Double.compare(first, second) puts lower getTotalPrice values first. Each comparison
     * recomputes both prices and rewrites the fields that getTotalPrice sets.
     */
    public static class SortByHighToLowPrice implements Comparator<MenuItemModel> {
        public int compare(MenuItemModel mOrder, MenuItemModel mOrder1) {

            return Double.compare(Double.parseDouble(mOrder.getTotalPrice(mOrder)), Double.parseDouble(mOrder1.getTotalPrice(mOrder1)));
        }

    }

    /**
     * Puts lower getTotalPriceIncludingSidesEDV49 values first, so items with and without crusts
     * are ranked together.
     */
    public static class SortByHighToLowPriceWithSidesAndPizza implements Comparator<MenuItemModel> {
        public int compare(MenuItemModel mOrder, MenuItemModel mOrder1) {
            return Double.compare(mOrder.getTotalPriceIncludingSidesEDV49(mOrder), mOrder1.getTotalPriceIncludingSidesEDV49(mOrder1));
        }
    }

    // If an item is not a pizza, consider only the default price.
    public static class NGSortByLowToHighPrice implements Comparator<MenuItemModel> {
        /**
         * Puts lower getItemDefaultPrice values first; customised pizzas are ranked by their
         * computed total, not their default price.
         */
        public int compare(MenuItemModel mOrder, MenuItemModel mOrder1) {
            return Double.compare(mOrder.getItemDefaultPrice(), mOrder1.getItemDefaultPrice());
        }
    }

    /**
     * The arguments go to Double.compare in swapped order, so this ranks higher default prices
     * first.
     */
    public static class NGSortByHighToLowPrice implements Comparator<MenuItemModel> {
        public int compare(MenuItemModel mOrder, MenuItemModel mOrder1) {

            return Double.compare(mOrder1.getItemDefaultPrice(), mOrder.getItemDefaultPrice());
        }
    }

    public static class SortByHighToLowDiscount implements Comparator<MenuItemModel> {
        public int compare(MenuItemModel mOrder, MenuItemModel mOrder1) {
            // The difference of the two discounts puts lower discounts first; equal discounts
            // return 0 and keep their order.
            return mOrder.discount - mOrder1.discount;
        }

    }
}
