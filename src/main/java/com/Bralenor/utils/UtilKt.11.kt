package com.Bralenor.utils

import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.Media
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.CrustModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.ProductRatings
import com.Bralenor.models.SizeModel
import com.Bralenor.models.next_gen_home.NextGenMediaType
import com.Bralenor.utils.extension.isNotBlankString

object UtilKt {

    private var firstInitiallyOn = true
    private var secondInitiallyOn = true
    private var thirdInitiallyOn = true
    private var firstInitiallyOff = false
    private var secondInitiallyOff = false

    // Builds a MenuItemModel from the product definition matching itemId, its variants,
    // add-on groups and product attributes. Returns null when the product is disabled or on any error.
    fun buildMenuItem(
        itemId: String?,
        itemDefaultVariantId: String?,
        productDefinitionList: MutableList<ProductDefinition>?,
        listAddOnGroupDefinition: ArrayList<AddOnGroupDefinition>?,
        listAddOn: MutableList<Addon>?,
        listProductAttributes: MutableList<Attribute>?,
        disableAllow: Boolean
    ): MenuItemModel? {

        // Any exception thrown while building, such as get(0) on an empty values list or a failed
        // cast or parse, makes the whole item null rather than partly filled.
        return try {

            val productDefinition = productDefinitionList?.firstOrNull { it.productMasterUID == itemId }

            val crustList = hashMapOf<String, CrustModel>()
            // The disabled check runs only when disableAllow is set. Otherwise disabled products
            // are still built.
            if (disableAllow && isProductDisabled(productDefinition)) return null
            val item = MenuItemModel()

            var defaultMeal: String? = null
            var otherCategoriesMeal: ArrayList<String?>? = null
            var productMediaList: List<Media?>? = null
            var defaultKeyForCrust: String? = null
            var selectedSizeValue: String? = null

            // A missing product definition gives no variants, so the item is built with no crusts,
            // sizes or prices.
            for (productVariant in productDefinition?.variants ?: mutableListOf()) {

                if (UtilKt.isVariantDisabled(productVariant, disableAllow)) continue

                val crustVariantAttribute = productVariant?.attributes?.firstOrNull { it?.name?.lowercase() == "crust" }
                val sizeVariantAttribute = productVariant?.attributes?.firstOrNull { it?.name?.lowercase() == "size" }

                // The default meal group and the other add-on groups come from the first enabled
                // variant that has them. Disabled variants are skipped before this point.
                if (defaultMeal == null && productVariant?.defaultAddOnGroup.isNullOrEmpty().not() && productVariant != null)
                    defaultMeal = productVariant.defaultAddOnGroup?.get(0)?.groupId
                if (otherCategoriesMeal == null && productVariant != null)
                    // This is a cast, not a copy. A non-null addOnGroups that is not an ArrayList
                    // throws, and the item becomes null.
                    otherCategoriesMeal = productVariant.addOnGroups as ArrayList<String?>?
                if (productMediaList == null)
                    // The variant's media is used when it is non-empty, otherwise the product's. A
                    // null result is tried again on the next variant.
                    productMediaList = if (productVariant?.mediaList.isNullOrEmpty().not())
                                           productVariant?.mediaList
                                       else
                                           productDefinition?.mediaList


                // A variant without a crust attribute only sets the item prices. When there are
                // several, the last one wins.
                if (crustVariantAttribute != null) {
                    val pAttribute = listProductAttributes?.firstOrNull { it.productAttributeId == crustVariantAttribute.uid }
                    val pAttributeForSize = listProductAttributes?.firstOrNull { it.productAttributeId == sizeVariantAttribute?.uid }
                    // These writes change the variant's attribute objects in place, replacing
                    // their values with the product-level attribute whose id matches the attribute
                    // uid.
                    if (pAttribute != null) crustVariantAttribute.values = pAttribute.values
                    if (pAttributeForSize != null) sizeVariantAttribute?.values = pAttributeForSize.values

                    val keyForCrust = crustVariantAttribute.metadataMap?.crustId?.values?.get(0)


                    // A non-blank itemDefaultVariantId decides the selection, and the
                    // defaultVariant flags are then ignored. Only variants that have a crust
                    // attribute can set the selection, and a later match overwrites an earlier
                    // one.
                    if (itemDefaultVariantId.isNotBlankString()) {
                        if (itemDefaultVariantId == productVariant?.productUID) {
                            selectedSizeValue = sizeVariantAttribute?.metadataMap?.sizeId?.values?.let {
                                if (it.isNotEmpty()) it[0] else null
                            }
                            defaultKeyForCrust = keyForCrust
                        }
                    } else if (productVariant?.defaultVariant == true) {
                        selectedSizeValue = sizeVariantAttribute?.metadataMap?.sizeId?.values?.let {
                            if (it.isNotEmpty()) it[0] else null
                        }
                        defaultKeyForCrust = keyForCrust
                    }

                    // Variants are grouped by crust id. The first variant of a crust creates the
                    // CrustModel, and its name, image and isCartDisabled flag stand for the whole
                    // crust. Later variants with the same crust only append a size. For example,
                    // (thin, small), (thin, medium) and (pan, small) give two crusts, and thin has
                    // two sizes.
                    if (keyForCrust != null && !crustList.containsKey(keyForCrust)) { //Key not present
                        val crustModel = CrustModel()

                        // The crust image is the first non-blank "CrustV1" URL of the attribute
                        // value whose crustId matches this crust.
                        val crustImageUrl = crustVariantAttribute.values?.find { it.metadataMap?.crustId?.values?.getOrNull(0) == keyForCrust }?.mediaList ?: arrayListOf()

                        for (crustImage in crustImageUrl) {
                            val imageURL = crustImage?.mediaUrls?.get("CrustV1")
                            if (imageURL != null && imageURL.isNotBlankString()) {
                                crustModel.image = imageURL
                                break
                            }
                        }

                        crustModel.crustId = keyForCrust
                        crustModel.code = crustVariantAttribute.metadataMap?.code?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        crustModel.crustDescription = crustVariantAttribute.metadataMap?.description?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        crustModel.tags = crustVariantAttribute.metadataMap?.tags?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        crustModel.tagsBackground = crustVariantAttribute.metadataMap?.tagsBackground?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        crustModel.name = crustVariantAttribute.value
                        crustModel.description = crustVariantAttribute.description
                        crustModel.isDisabled = productVariant?.isCartDisabled ?: false

                        val sizeVariants = ArrayList<SizeModel>()
                        val sizeModel = SizeModel()
                        sizeModel.sizeId = sizeVariantAttribute?.metadataMap?.sizeId?.values?.get(0)
                        sizeModel.slices = sizeVariantAttribute?.metadataMap?.slices?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        sizeModel.sizeDescription = sizeVariantAttribute?.metadataMap?.description?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        sizeModel.name = sizeVariantAttribute?.value
                        sizeModel.description = sizeVariantAttribute?.description
                        sizeModel.price = productVariant?.price?.currentPrice?.toString()
                        sizeModel.mrp = productVariant?.price?.regularPrice?.toString()
                        sizeModel.skuId = productVariant?.skuId
                        sizeModel.code = productDefinition?.metadataMap?.sizeCode?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        sizeVariants.add(sizeModel)
                        crustModel.sizes = sizeVariants
                        crustList[keyForCrust] = crustModel
                    } else if (keyForCrust != null) {
                        // Sizes appended here carry no slices or sizeDescription. Only the first
                        // size of each crust gets those.
                        val existingCrustModel = crustList[keyForCrust]
                        if (existingCrustModel != null) {
                            val existingSizeVariants = existingCrustModel.sizes

                            val sizeModel = SizeModel()
                            sizeModel.sizeId = sizeVariantAttribute?.metadataMap?.sizeId?.values?.get(0)
                            sizeModel.name = sizeVariantAttribute?.value
                            sizeModel.description = sizeVariantAttribute?.description
                            sizeModel.price = productVariant?.price?.currentPrice?.toString()
                            sizeModel.mrp = productVariant?.price?.regularPrice?.toString()
                            sizeModel.skuId = productVariant?.skuId
                            sizeModel.code = productDefinition?.metadataMap?.sizeCode?.values?.let { if (it.isNotEmpty()) it[0] else null }
                            existingSizeVariants.add(sizeModel)
                            existingCrustModel.sizes = existingSizeVariants

                            crustList[keyForCrust] = existingCrustModel
                        }
                    }
                } else {
                    item.defaultPrice = productVariant?.price?.currentPrice?.toString()
                    item.originalPrice = productVariant?.price?.regularPrice?.toString()
                }
            }

            // Create a map for Map of all AddonItem Info in list
            val addOnItemMap = hashMapOf<String, Addon?>()
            listAddOn?.forEach {
                // Add-ons with a blank itemId are left out. A repeated itemId keeps the last
                // add-on.
                if (it.itemId.isNotBlankString().not()) return@forEach
                addOnItemMap[it.itemId ?: ""] = it
            }

            // The crusts come out in HashMap iteration order, not in the order of the variants.
            val crustItemList = ArrayList(crustList.values)
            val mealData = listAddOnGroupDefinition?.find { it.groupId == defaultMeal }

            val crustToppingList = arrayListOf<String?>()
            val superCheeseList = arrayListOf<String?>()

            // Only the default meal group feeds defaultToppings. Its prime add-ons are also
            // collected as heroToppings. Disabled add-ons and add-ons without a toppingId are
            // skipped.
            mealData?.addons?.forEach { addonInGroup ->
                val addonID = addonInGroup?.itemId
                if (addOnItemMap.isNotEmpty() && addonID != null) {
                    addOnItemMap[addonID]?.let { addon ->
                        if (addon.metadataMap?.toppingId?.values.isNullOrEmpty().not() && UtilKt.isAddonDisabled(addon, disableAllow).not()) {
                            crustToppingList.add(addon.metadataMap?.toppingId?.values?.get(0))
                            if (addonInGroup?.primeAddon == true) {
                                superCheeseList.add(addon.metadataMap?.toppingId?.values?.get(0))
                            }
                        }
                    }
                }
            }

            val otherToppingList = ArrayList<String?>()

            otherCategoriesMeal?.forEach { addonGroupId ->
                listAddOnGroupDefinition?.find { it.groupId == addonGroupId }?.addons?.forEach { addonInGroup ->
                    val addonId = addonInGroup?.itemId
                    if (addOnItemMap.isNotEmpty() && addonId != null) {
                        addOnItemMap[addonId]?.let { addonMeal ->
                            if (addonMeal.metadataMap?.toppingId?.values.isNullOrEmpty().not() && UtilKt.isAddonDisabled(addonMeal, disableAllow).not()) {
                                otherToppingList.add(addonMeal.metadataMap?.toppingId?.values?.get(0))
                                val foodLabel = addonMeal.metadataMap?.foodLabel?.values?.getOrNull(0)
                                // When several cheese-labelled add-ons exist, the last one found
                                // across the other groups sets extraCheeseInfo.
                                if (foodLabel.isNotBlankString() && foodLabel.equals("CHEESE", ignoreCase = true))
                                    item.extraCheeseInfo = UtilKt.getExtraCheeseInfo(addonMeal)
                            }
                        }
                    }
                }
            }

            // Adding all Images for the product
            val images = arrayListOf<NextGenMediaType?>()
            productMediaList?.forEach {
                it?.mediaUrls?.keys?.forEach { key ->
                    images.add(NextGenMediaType(it.mediaUrls[key], key))
                }
            }

            val productRatings = ProductRatings()

            // A null parentSkuId becomes the text "null" here, not a null id.
            item.id = productDefinition?.parentSkuId.toString()
            item.skuId = productDefinition?.parentSkuId.toString()
            item.name = productDefinition?.displayName
            item.description = productDefinition?.description

            // Only the first category is used. A missing category gives "".
            item.categoryName = productDefinition?.categoryInfo?.getOrNull(0)?.categoryName ?: ""
            item.categoryId = productDefinition?.categoryInfo?.getOrNull(0)?.categoryId ?: ""
            item.code = productDefinition?.menuCode
            item.sizeCode = productDefinition?.sizeCode
            item.menuCode = productDefinition?.metadataMap?.menuCategoryCode?.values?.let { if (it.isNotEmpty()) it[0] else null }

            if (crustItemList.isNotEmpty()) item.crust = crustItemList
            item.selectedCrustId = defaultKeyForCrust
            item.selectedSizeId = selectedSizeValue
            item.defaultselectedSizeId = selectedSizeValue
            // Only the text "true", in any case, counts as true. A missing or empty value gives
            // false.
            item.isCustomizable = productDefinition?.metadataMap?.isCustomizable?.values?.let { if (it.isNotEmpty()) it[0]?.lowercase() == "true" else false } ?: false
            item.isReplaceable = productDefinition?.metadataMap?.isReplaceable?.values?.let { if (it.isNotEmpty()) it[0]?.lowercase() == "true" else false } ?: false
            item.productModel = productDefinition?.metadataMap?.productModel?.values?.let { if (it.isNotEmpty()) it[0] else null }
            item.defaultToppings = crustToppingList
            item.allowedToppings = otherToppingList

            val productRatingAndSubCount = productDefinition?.ratingAndSubCount
            // Each map is walked to the end, so the last entry sets each rating. Keys are read as
            // the rating and values as the sub count. A value that cannot be turned into a Double
            // ends in the catch.
            productRatingAndSubCount?.city?.forEach { (key, value) ->
                productRatings.city = key.toDouble()
            }
            productRatingAndSubCount?.global?.forEach { (key, value) ->
                productRatings.global = key.toDouble()
            }
            productRatingAndSubCount?.store?.forEach { (key, value) ->
                productRatings.store = key.toDouble()
            }
            productRatingAndSubCount?.city?.forEach { (key, value) ->
                productRatings.ctRtgSub = value.toDouble()
            }
            productRatingAndSubCount?.global?.forEach { (key, value) ->
                productRatings.gblRtgSub = value.toDouble()
            }
            productRatingAndSubCount?.store?.forEach { (key, value) ->
                productRatings.strRtgSub = value.toDouble()
            }
            item.ratings = productRatings
            item.images = images

            val foodLabel = productDefinition?.metadataMap?.foodLabel?.values
            // A missing food label counts as veg (0). Any label other than "veg", compared
            // case-insensitively, gives 1.
            if (foodLabel.isNullOrEmpty()) {
                item.productType = 0
            } else {
                val isVeg = foodLabel[0]?.lowercase() == "veg"
                item.productType = if (isVeg) 0 else 1
            }

            val aggregateRatingFromProduct = getAggregateRating(item)
            // A missing aggregate rating is passed on as -1.0.
            item.productRating = formatRating(aggregateRatingFromProduct.first ?: -1.0)
            item.productRatingType = aggregateRatingFromProduct.second

            item.heroToppings = superCheeseList
            // A null header list gives "". An empty but present list throws, and the item becomes
            // null.
            item.extraCheeseTitle = productDefinition?.metadataMap?.extraCheeseSectionHeader?.values?.get(0) ?: ""
            item.sizeCustomisationTitle = productDefinition?.metadataMap?.sizeSectionHeader?.values?.get(0) ?: ""
            item.crustCustomisationTitle = productDefinition?.metadataMap?.crustSectionHeader?.values?.get(0) ?: ""
            item.customiseTagTitle = productDefinition?.metadataMap?.customiseTagTitle?.values?.get(0) ?: ""
            item.customisedTagTitle = productDefinition?.metadataMap?.customisedTagTitle?.values?.get(0) ?: ""
            return item
        } catch (e: Exception) {
            null
        }
    }

}
