package com.Bralenor.utils

import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.models.CrustModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.ProductRatings
import com.Bralenor.models.SizeModel
import com.Bralenor.models.next_gen_home.NextGenMediaType
import com.Bralenor.utils.extension.isNotBlankString

object UtilKt {

    /**
     * Builds a MenuItemModel from a ProductDefinition, its variants, attributes and add-on groups.
     * Returns null when the product or all of its variants are disabled, or when anything fails.
     */
    fun toMenuItemModel(
        productDefinition: ProductDefinition?,
        listAddOnGroupDefinition: ArrayList<AddOnGroupDefinition>?,
        addOnList : ArrayList<Addon>?,
        listProductAttributes : ArrayList<Attribute>? = null,
    ): MenuItemModel? {
        // Any exception thrown below is logged and turns into a null result. This includes get(0)
        // on an empty metadata values list, which is used in several places.
        try {
            // Blocked: complete ProductDefinition is disabled for order type
            if ( isProductDefinitionDisabledForOrder(productDefinition)) return null
            if (productDefinition == null) return null
            val crustMap = HashMap<String, CrustModel>()
            var defaultAddOnGroupId: String? = null
            var selectedCrustId: String? = null
            var selectedSizeId: String? = null
            var listTopping: List<String>? = null
            val mediaObj = productDefinition.mediaList
            val heroTopping = ArrayList<String>()
            val menuItemModel = MenuItemModel()

            // Capture GST once per ProductDefinition
            val gstPercent = getTaxValueByName(productDefinition.taxation?.getOrNull(0)?.taxes, "GST")
            val variants = productDefinition.variants ?: return null
            // Loop over variants for building crust -> sizes grouping
            var hasVisibleVariant = false
            for (variant in variants) {
                // Disabled variants are skipped entirely. They add no crust, size, price or add-on
                // group.
                if( isVariantDisabledForOrder(variant, true)) continue
                hasVisibleVariant = true
                // Attribute names are compared lowercased, so "Crust" and "CRUST" both match.
                val crustAttribute = variant?.attributes?.firstOrNull { it?.name?.lowercase() == "crust" }
                val sizeAttribute = variant?.attributes?.firstOrNull { it?.name?.lowercase() == "size" }

                // set default addOn group ID
                if (defaultAddOnGroupId == null) {
                    // The first visible variant that names a default add-on group decides the
                    // default toppings.
                    defaultAddOnGroupId = variant?.defaultAddOnGroup?.firstOrNull()?.groupId
                }
                // Add-on group ids of the first variant that has them
                if (listTopping == null) {
                    // Only the first visible variant with a non-null addOnGroups list is used. An
                    // empty list still counts and stops later variants from supplying one.
                    variant?.addOnGroups?.let { listTopping = it }
                }
                // Formatted selling price and MRP of the variant
                val variantPrice = formatPriceWithTax(productDefinition.metadataMap, gstPercent, variant?.price?.currentPrice)
                val variantMRP = formatPriceWithTax(productDefinition.metadataMap, gstPercent, variant?.price?.regularPrice)

                if (crustAttribute != null) {
                    // Copy attribute values from listProductAttributes
                    val crustSlot = listProductAttributes?.firstOrNull { it.productAttributeId == crustAttribute.uid }
                    val sizeSlot = listProductAttributes?.firstOrNull { it.productAttributeId == sizeAttribute?.uid }
                    crustSlot?.let { crustAttribute.values = it.values }
                    sizeSlot?.let { sizeAttribute?.values = it.values }

                    val crustId = crustAttribute.metadataMap?.crustId?.values?.get(0)
                    // The selected crust and size come from the first visible default variant that
                    // has a crust attribute. Later default variants are ignored once
                    // selectedCrustId is set.
                    if ((selectedCrustId.isNullOrEmpty()
                                && variant?.defaultVariant == true )) {
                        selectedCrustId = crustId
                        selectedSizeId = sizeAttribute?.metadataMap?.sizeId?.values?.firstOrNull()
                    }
                    // The first visible variant for each crustId creates the CrustModel, and its
                    // image, texts and isDisabled come from that variant. Later variants with the
                    // same crustId only add a SizeModel.
                    if (crustId != null && !crustMap.containsKey(crustId)) {
                        val tempCrustModel = CrustModel()
                        val valueSlot = crustAttribute.values?.firstOrNull { it.metadataMap?.crustId?.values?.firstOrNull() == crustId }
                        val crustMedia = valueSlot?.mediaList ?: ArrayList()
                        for (media in crustMedia) {
                            // The crust image is the first media entry with a non-blank "CrustV1"
                            // URL. The crust keeps its default image if none has one.
                            if (media?.mediaUrls?.get("CrustV1")?.isNotBlankString() == true) {
                                media.mediaUrls?.get("CrustV1")?.let { tempCrustModel.image = it }
                                break
                            }
                        }
                        tempCrustModel.crustId = crustId
                        tempCrustModel.code = crustAttribute.metadataMap?.code?.values?.firstOrNull()
                        tempCrustModel.crustDescription = crustAttribute.metadataMap?.description?.values?.firstOrNull()
                        tempCrustModel.tags = crustAttribute.metadataMap?.tags?.values?.firstOrNull()
                        tempCrustModel.tagsBackground = crustAttribute.metadataMap?.tagsBackground?.values?.firstOrNull()
                        tempCrustModel.name = crustAttribute.value
                        tempCrustModel.description = crustAttribute.description
                        tempCrustModel.isDisabled = variant?.isCartDisabled ?: false
                        val sizeModels = ArrayList<SizeModel>()
                        val tempSizeModel = SizeModel()
                        tempSizeModel.sizeId = sizeAttribute?.metadataMap?.sizeId?.values?.get(0)
                        tempSizeModel.slices = sizeAttribute?.metadataMap?.slices?.values?.firstOrNull()
                        tempSizeModel.sizeDescription = sizeAttribute?.metadataMap?.description?.values?.firstOrNull()
                        tempSizeModel.name = sizeAttribute?.value
                        tempSizeModel.description = sizeAttribute?.description
                        tempSizeModel.price = variantPrice
                        tempSizeModel.mrp = variantMRP
                        tempSizeModel.skuId = variant?.skuId
                        // Size code comes from the product-level metadata
                        tempSizeModel.code = productDefinition.metadataMap?.sizeCode?.values?.firstOrNull()
                        sizeModels.add(tempSizeModel)
                        tempCrustModel.sizes = sizeModels
                        crustMap[crustId] = tempCrustModel
                    } else {
                        // A variant whose crust attribute has no crustId contributes nothing, not
                        // even the fallback model-level price.
                        crustId?.let { crustMap[it]?.let { tempCrust ->
                            val sizes = tempCrust.sizes
                            val sz = SizeModel()
                            sz.sizeId = sizeAttribute?.metadataMap?.sizeId?.values?.get(0)
                            sz.slices = sizeAttribute?.metadataMap?.slices?.values?.firstOrNull()
                            sz.sizeDescription = sizeAttribute?.metadataMap?.description?.values?.firstOrNull()
                            sz.name = sizeAttribute?.value
                            sz.description = sizeAttribute?.description
                            sz.price = variantPrice
                            sz.mrp = variantMRP
                            sz.skuId = variant?.skuId
                            // Size code comes from the product-level metadata
                            sz.code = productDefinition.metadataMap?.sizeCode?.values?.firstOrNull()
                            sizes.add(sz)
                            tempCrust.sizes = sizes
                            crustMap[it] = tempCrust
                        } }
                    }
                } else {
                    // Fallback: no crust attribute present for this variant; populate model-level price
                    menuItemModel.defaultPrice = variantPrice
                    menuItemModel.originalPrice = variantMRP
                }
            }
            // A product whose variants are all disabled yields null, even when the variants list
            // itself is non-empty.
            if (!hasVisibleVariant) return null

            // HashMap iteration order is unspecified, so the crust order here need not follow the
            // variant order.
            val crustList = ArrayList(crustMap.values)

            // Default toppings from the default add-on group
            val addonGroup = listAddOnGroupDefinition?.firstOrNull { it.groupId == defaultAddOnGroupId }
            val addonList = ArrayList<String>()
            val localAddonLookup = HashMap<String, Addon>()
            addOnList?.forEach {
                if (it.itemId.isNotBlankString()) {
                    // Blank item ids are never indexed. When item ids repeat, the later Addon
                    // replaces the earlier one.
                    localAddonLookup[it.itemId ?: ""] = it
                }
            }
            // A default topping needs a matching Addon with a non-blank toppingId. Ids can repeat
            // in addonList, but heroTopping holds each id once.
            addonGroup?.addons?.forEach { addon ->
                val primeAddon = addon?.primeAddon ?: false
                val addOnItemId = addon?.itemId ?: ""
                val addOnTemp = localAddonLookup[addOnItemId]
                val toppingId = addOnTemp?.metadataMap?.toppingId?.values?.get(0)

                if (addOnTemp != null && toppingId != null && toppingId.isNotBlankString()) {
                    // Skip addon if blocked for this order type
                    if (isAddonDisabledForOrderType(addon, true)) return@forEach
                    addonList.add(toppingId)
                    if (primeAddon && !heroTopping.contains(toppingId)) {
                        heroTopping.add(toppingId)
                    }
                }
            }
            val addonListRoot = ArrayList<String>()
            // listTopping holds group ids. Allowed toppings gather the addons of every listed
            // group that is present in listAddOnGroupDefinition.
            listTopping?.forEach { toppingGroupId ->
                listAddOnGroupDefinition?.firstOrNull { it.groupId == toppingGroupId }?.addons?.forEach { addon ->
                    val primeAddon = addon?.primeAddon ?: false
                    val addOnItemId = addon?.itemId ?: ""
                    val addOnTemp = localAddonLookup[addOnItemId]
                    val toppingId = addOnTemp?.metadataMap?.toppingId?.values?.get(0)

                    if (addOnTemp != null && toppingId != null && toppingId.isNotBlankString()) {
                        // Skip addon if blocked for this order type
                        if (isAddonDisabledForOrderType(addon, true)) return@forEach
                        addonListRoot.add(toppingId)
                        if (primeAddon && !heroTopping.contains(toppingId)) {
                            heroTopping.add(toppingId)
                        }
                        // Extract extra cheese info if food label is CHEESE
                        val foodLabel = addOnTemp.metadataMap?.foodLabel?.values?.firstOrNull()
                        if (foodLabel.isNotBlankString() && foodLabel.equals("CHEESE", ignoreCase = true)) {
                            // If several allowed addons carry the CHEESE label, the last one
                            // processed sets extraCheeseInfo.
                            menuItemModel.extraCheeseInfo = buildExtraCheeseInfo(addOnTemp)
                        }
                    }
                }
            }

            // media models
            // image media
            val nextGenImageList = ArrayList<NextGenMediaType>()
            // video media
            val nextGenVideoList = ArrayList<NextGenMediaType>()

            mediaObj?.forEach {
                // The media type must match "IMAGE" or "VIDEO" exactly, and any other type is
                // dropped. Every URL key of a media entry adds its own entry, tagged with that
                // key.
                if (it?.mediaType.equals("IMAGE")) {
                    it?.mediaUrls?.let { links ->
                        links.keys.forEach { key ->
                            nextGenImageList.add(NextGenMediaType(Util.getCatalogImageUrl(links[key], MyApplication.getInstance()), key))
                        }
                    }
                } else if (it?.mediaType.equals("VIDEO")) {
                    it?.mediaUrls?.let { links ->
                        links.keys.forEach { key ->
                            nextGenVideoList.add(NextGenMediaType(Util.getCatalogImageUrl(links[key], MyApplication.getInstance()), key))
                        }
                    }
                }
            }

            val productRatings = ProductRatings()

            menuItemModel.let {
                // id and skuId both take the parent SKU id.
                it.id = productDefinition.parentSkuId
                it.skuId = productDefinition.parentSkuId
                it.name = productDefinition.displayName
                it.description = productDefinition.description
                it.code = productDefinition.menuCode
                it.sizeCode = productDefinition.sizeCode
                it.menuCode =
                    productDefinition.metadataMap?.menuCategoryCode?.values?.firstOrNull()
                // crust is left as the model's default when no variant produced a crust.
                if (crustList.isNotEmpty()) {
                    it.crust = crustList
                }
                it.selectedCrustId = selectedCrustId
                it.selectedSizeId = selectedSizeId
                it.isCustomizable =
                    productDefinition.metadataMap?.isCustomizable?.values?.firstOrNull()?.lowercase() == "true"
                it.isReplaceable =
                    productDefinition.metadataMap?.isReplaceable?.values?.firstOrNull()?.lowercase() == "true"
                it.productModel =
                    productDefinition.metadataMap?.productModel?.values?.firstOrNull()

                it.defaultToppings = addonList
                it.allowedToppings = addonListRoot

                // For each scope, the map key supplies the rating and the value supplies the sub
                // count. With several entries the last one wins. For example, city {4.2 → 130}
                // gives city 4.2 and ctRtgSub 130.
                productDefinition.ratingAndSubCount?.city?.forEach { ctRate ->
                    productRatings.city = ctRate.key.toDouble()
                }
                productDefinition.ratingAndSubCount?.global?.forEach { glblRate ->
                    productRatings.global = glblRate.key.toDouble()
                }
                productDefinition.ratingAndSubCount?.store?.forEach { strRate ->
                    productRatings.store = strRate.key.toDouble()
                }
                productDefinition.ratingAndSubCount?.city?.forEach { ctRateSub ->
                    productRatings.ctRtgSub = ctRateSub.value.toDouble()
                }
                productDefinition.ratingAndSubCount?.global?.forEach { gblRateSub ->
                    productRatings.gblRtgSub = gblRateSub.value.toDouble()
                }
                productDefinition.ratingAndSubCount?.store?.forEach { strRateSub ->
                    productRatings.strRtgSub = strRateSub.value.toDouble()
                }

                it.ratings = productRatings

                it.images = nextGenImageList
                val foodLabelValues = productDefinition.metadataMap?.foodLabel?.values
                // productType is 1 when the first food label is anything other than "veg" in any
                // case, including a null first entry. A missing or empty label list gives 0. For
                // example, "NonVeg" gives 1 and "VEG" gives 0.
                it.productType = if (!foodLabelValues.isNullOrEmpty() && foodLabelValues[0]?.lowercase() != "veg") 1 else 0
                if (heroTopping.isNotEmpty()) {
                    it.heroToppings = heroTopping
                }
                if (nextGenVideoList.isNotEmpty()) {
                    it.videos = nextGenVideoList
                }
                // Extract extra cheese section title from metadata
                it.extraCheeseTitle = productDefinition.metadataMap?.extraCheeseSectionHeader?.values?.get(0) ?: ""
                // Extract section titles from metadata
                it.sizeCustomisationTitle = productDefinition.metadataMap?.sizeSectionHeader?.values?.get(0) ?: ""
                // A null values list falls back to "", but an empty one throws and the method
                // returns null.
                it.crustCustomisationTitle = productDefinition.metadataMap?.crustSectionHeader?.values?.get(0) ?: ""
                it.customiseTagTitle = productDefinition.metadataMap?.customiseTagTitle?.values?.get(0) ?: ""
                it.customisedTagTitle = productDefinition.metadataMap?.customisedTagTitle?.values?.get(0) ?: ""
            }

            return menuItemModel
        } catch (e: Exception) {
            AppLogger.e("UtilKt", throwable = e)
            return null
        }
    }
}
