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

    private var defaultOffFlag :Boolean =false
    private var secondDefaultOffFlag : Boolean  =false
    private var defaultOnFlag=true
    private var secondDefaultOnFlag=true
    private var thirdDefaultOnFlag=true

    private var cachedKey = ""

    /**
     * Builds the menu item for one product slot of a dynamic combo. It returns null when the
     * product is unavailable and disableAllow is set, or when any step below throws.
     */
    fun createDynamicComboItem(
        comboSkuId: String,
        productMasterId: String,
        skuId: String,
        mapProducts: HashMap<String, com.Bralenor.dynamiccombo.data.Product>,
        comboGroupId: String,
        listProductDefinition: ArrayList<ProductDefinition>?,
        listAddOnGroupDefinition: ArrayList<AddOnGroupDefinition>?,
        listAddOn: ArrayList<Addon>?,
        listProductAttributes: ArrayList<Attribute>?,
        disableAllow: Boolean
    ): MenuItemModel? {
        // Every exception, including those from the !! operators, the cast and the get(0) calls
        // below, is caught at the end and turns the whole item into null.
        try {
            val productDefinitionObj =
                listProductDefinition?.find { it.productMasterUID == productMasterId }
            val mapCrust = HashMap<String, CrustModel>()
            // With disableAllow false, this availability check is skipped and the item is always
            // built.
            if (disableAllow && isProductUnavailable(productDefinitionObj))
                return null
            val menuItemModel = MenuItemModel()

            var defaultAddOnsGroupId: String? = null
            var addOnGroup: ArrayList<String?>? = null
            var mediaList: List<Media>? = null
            var defaultCrustId: String? = null
            var defaultSizeId: String? = null



            // Variants are read in list order. A variant counts only if its skuId has an entry in
            // mapProducts and it passes the availability check.
            productDefinitionObj?.variants?.let { variants ->
                variants.forEach {
                    it?.let { variant ->
                        if (mapProducts.containsKey(it.skuId) && !isVariantUnavailable(it, disableAllow)) {
                            val crustAttribute =
                                variant?.attributes?.find { it?.name?.lowercase() == "crust" }
                            val sizeAttribute =
                                variant?.attributes?.find { it?.name?.lowercase() == "size" }
                            // Only the first counted variant that has a non-empty
                            // defaultAddOnGroup sets this. Only that list's first group is used.
                            if (defaultAddOnsGroupId == null) {
                                defaultAddOnsGroupId =
                                    if (it?.defaultAddOnGroup?.isNullOrEmpty() == false)
                                        it?.defaultAddOnGroup?.get(0)?.groupId
                                    else
                                        null
                            }
                            if (addOnGroup == null) {
                                it?.addOnGroups?.let {
                                    // The cast throws on a list that is not an ArrayList, so the
                                    // whole item then comes back null.
                                    addOnGroup = variant?.addOnGroups as ArrayList<String?>
                                }
                            }
                            if (mediaList == null) {
                                val list = variant?.mediaList
                                // The variant's own media wins. The product's media list is the
                                // fallback when the variant's list is null or empty.
                                mediaList =
                                    if (list.isNullOrEmpty()) productDefinitionObj.mediaList else variant?.mediaList
                            }
                            // Variants are grouped by crust; each crust collects the sizes it is offered in
                            crustAttribute?.let { it ->
                                val crustData =
                                    listProductAttributes?.find { it.productAttributeId == crustAttribute.uid }
                                val sizeData =
                                    listProductAttributes?.find { it.productAttributeId == sizeAttribute?.uid }
                                // This overwrites the variant's crust attribute values with the
                                // full catalogue list. The crust image lookup below searches those
                                // values.
                                crustData?.let {
                                    crustAttribute.values = crustData.values
                                }

                                sizeData?.let {
                                    sizeAttribute?.values = sizeData.values
                                }

                                val crustId =
                                    crustAttribute.metadataMap?.crustId?.values?.getOrNull(0)
                                // Default crust and size come only from the variant whose skuId
                                // equals the skuId argument. If none matches, both stay null.
                                if (skuId == variant.skuId) {
                                    defaultCrustId = crustId
                                    defaultSizeId =
                                        sizeAttribute?.metadataMap?.sizeId?.values?.getOrNull(0)
                                }
                                // The first variant seen for a crustId creates the CrustModel, so
                                // its name, image and isDisabled flag stick. Later variants with
                                // that crustId only append a size.
                                if (crustId != null && !mapCrust.containsKey(crustId)) {
                                    val crustModel = CrustModel().apply {
                                        // The image is the first non-blank "CrustV1" URL among the
                                        // media of the attribute value whose crustId matches.
                                        this.image = (crustAttribute.values?.find {
                                            it.metadataMap?.crustId?.values?.getOrNull(0) == crustId
                                        }?.mediaList ?: listOf()).find {
                                            it?.mediaUrls?.get("CrustV1")?.isNotBlankString() == true
                                        }
                                            ?.mediaUrls?.get("CrustV1")
                                        this.crustId = crustId
                                        this.code = crustAttribute.metadataMap?.code?.values?.getOrNull(0)
                                        this.crustDescription =
                                            crustAttribute.metadataMap?.description?.values?.getOrNull(0)
                                        this.tags =
                                            crustAttribute.metadataMap?.tags?.values?.getOrNull(0)
                                        this.tagsBackground =
                                            crustAttribute.metadataMap?.tagsBackground?.values?.getOrNull(
                                                0
                                            )
                                        this.name = crustAttribute.value
                                        this.description = crustAttribute.description
                                        this.isDisabled = variant.isCartDisabled?:false
                                        this.sizes = ArrayList<SizeModel>().apply {
                                            this.add(SizeModel().apply {
                                                // Unlike the getOrNull calls, get(0) throws on an
                                                // empty sizeId list.
                                                this.sizeId =
                                                    sizeAttribute?.metadataMap?.sizeId?.values?.get(
                                                        0
                                                    )
                                                this.slices =
                                                    sizeAttribute?.metadataMap?.slices?.values?.getOrNull(
                                                        0
                                                    )
                                                this.sizeDescription =
                                                    sizeAttribute?.metadataMap?.description?.values?.getOrNull(
                                                        0
                                                    )
                                                this.name =
                                                    sizeAttribute?.value
                                                this.description = sizeAttribute?.description
                                                // Prices are kept as the string form of the
                                                // product's current and regular prices.
                                                this.price =
                                                    mapProducts[variant.skuId]?.price?.currentPrice?.toString()
                                                this.mrp =
                                                    mapProducts[variant.skuId]?.price?.regularPrice?.toString()
                                                this.skuId = variant.skuId
                                                this.code =
                                                    productDefinitionObj.metadataMap?.sizeCode?.values?.getOrNull(
                                                        0
                                                    )
                                            })
                                        }

                                    }
                                    mapCrust[crustId] = crustModel
                                } else if (crustId != null) {
                                    mapCrust[crustId]?.apply {
                                        this.sizes.add(
                                            SizeModel().apply {
                                                this.sizeId =
                                                    sizeAttribute?.metadataMap?.sizeId?.values?.get(
                                                        0
                                                    )
                                                this.slices =
                                                    sizeAttribute?.metadataMap?.slices?.values?.getOrNull(
                                                        0
                                                    )
                                                this.sizeDescription =
                                                    sizeAttribute?.metadataMap?.description?.values?.getOrNull(
                                                        0
                                                    )
                                                this.name =
                                                    sizeAttribute?.value
                                                this.description = sizeAttribute?.description
                                                this.price =
                                                    mapProducts[variant.skuId]?.price?.currentPrice?.toString()
                                                this.mrp =
                                                    mapProducts[variant.skuId]?.price?.regularPrice?.toString()
                                                this.skuId = variant.skuId
                                                this.code =
                                                    productDefinitionObj.metadataMap?.sizeCode?.values?.getOrNull(
                                                        0
                                                    )
                                            }
                                        )
                                    }
                                }
                            } ?: run {
                                // Without a crust attribute the variant only supplies the item's prices
                                menuItemModel.defaultPrice =
                                    mapProducts[variant.skuId]?.price?.currentPrice?.toString()
                                menuItemModel.originalPrice =
                                    mapProducts[variant.skuId]?.price?.regularPrice?.toString()
                            }
                        }
                    }
                }
            }

            val mapAddOn = HashMap<String, Addon>()
            listAddOn?.let {
                for (addOn in listAddOn) {
                    // Add-ons with a blank itemId are dropped. For a repeated itemId, the later
                    // add-on replaces the earlier one.
                    if (addOn.itemId.isNotBlankString())
                        mapAddOn[addOn.itemId ?: ""] = addOn
                }
            }

            // The crust order follows HashMap iteration, which is not the order the variants came
            // in.
            val listCrust: ArrayList<CrustModel> = ArrayList<CrustModel>(mapCrust.values)

            val defaultAddOnDefinition =
                listAddOnGroupDefinition?.find { it.groupId == defaultAddOnsGroupId }

            val listDefaultToppingsFood = ArrayList<String>()
            for (i in defaultAddOnDefinition?.addons.orEmpty()) {


                // When listAddOn produced entries, topping data comes from that map by itemId, and
                // group add-ons missing from it are skipped. Otherwise the group's own add-on
                // entry is used.
                if (mapAddOn.isNotEmpty()) {
                    val addOnData = mapAddOn[i?.itemId ?: ""]
                    if (!addOnData?.metadataMap?.toppingId?.values.isNullOrEmpty() && !isAddonUnavailable(
                            addOnData!!,
                            disableAllow
                        )
                    ) {
                        // Only the first toppingId of each add-on is recorded.
                        listDefaultToppingsFood.add(
                            addOnData?.metadataMap?.toppingId?.values?.getOrNull(0) ?: ""
                        )
                    }
                } else {
                    if (!i?.metadataMap?.toppingId?.values.isNullOrEmpty() && !isAddonUnavailable(
                            i!!,
                            disableAllow
                        )
                    ) {
                        listDefaultToppingsFood.add(
                            i?.metadataMap?.toppingId?.values?.getOrNull(
                                0
                            ) ?: ""
                        )
                    }
                }

            }
            val listAllowedToppingsFood = ArrayList<String>()
            // Allowed toppings come from every group named by the first variant that had
            // addOnGroups. Group ids with no matching definition add nothing.
            for (data in addOnGroup.orEmpty()) {
                val addOnGroupData =
                    listAddOnGroupDefinition?.find { it.groupId == data }

                for (addOn in addOnGroupData?.addons.orEmpty()) {

                    if (mapAddOn.isNotEmpty()) {
                        val addOnData = mapAddOn[addOn?.itemId ?: ""]
                        if (!addOnData?.metadataMap?.toppingId?.values.isNullOrEmpty()) {
                            if (!isAddonUnavailable(addOnData!!, disableAllow)) {
                                listAllowedToppingsFood.add(
                                    addOnData?.metadataMap?.toppingId?.values?.getOrNull(
                                        0
                                    ) ?: ""
                                )
                                val foodLabel =
                                    addOnData
                                        ?.metadataMap
                                        ?.foodLabel
                                        ?.values
                                        ?.getOrNull(0)

                                // Each available add-on labelled CHEESE, in any case, replaces
                                // extraCheeseInfo, so the last one across all groups wins.
                                if (foodLabel.isNotBlankString() && foodLabel.equals(
                                        "CHEESE",
                                        ignoreCase = true
                                    )
                                ) {
                                    menuItemModel.extraCheeseInfo =
                                        getExtraCheeseInfo(addOnData!!)
                                }
                            }

                        }
                    } else {
                        if (!addOn?.metadataMap?.toppingId?.values.isNullOrEmpty()) {
                            if (!isAddonUnavailable(addOn!!, disableAllow)) {
                                listAllowedToppingsFood.add(
                                    addOn?.metadataMap?.toppingId?.values?.getOrNull(
                                        0
                                    ) ?: ""
                                )
                                val foodLabel =
                                    addOn
                                        .metadataMap
                                        ?.foodLabel
                                        ?.values
                                        ?.getOrNull(0) ?: ""

                                if (foodLabel.isNotBlankString() && foodLabel.equals(
                                        "CHEESE",
                                        ignoreCase = true
                                    )
                                ) {
                                    menuItemModel.extraCheeseInfo =
                                        getExtraCheeseInfo(addOn!!)
                                }
                            }

                        }
                    }

                }
            }
            val listProductImages = ArrayList<NextGenMediaType>()
            mediaList?.let {
                for (media in it) {
                    if (media != null) {
                        // Each URL key becomes its own image entry, with the key used as the media
                        // type.
                        for (key in media.mediaUrls?.keys.orEmpty()) {
                            listProductImages.add(
                                NextGenMediaType(
                                    media.mediaUrls?.get(key),
                                    key
                                )
                            )
                        }
                    }
                }
            }
            val ratings= ProductRatings()
            // The id has the form parentSkuId$comboSkuId$comboGroupId, for example "P1$C9$G2". A
            // null parentSkuId becomes the text "null".
            menuItemModel.id =
                productDefinitionObj?.parentSkuId.toString() + "$" + comboSkuId + "$" + comboGroupId
            menuItemModel.skuId = productDefinitionObj?.parentSkuId.toString()
            menuItemModel.name = productDefinitionObj?.displayName
            menuItemModel.description = productDefinitionObj?.description
            menuItemModel.code = productDefinitionObj?.menuCode
            menuItemModel.sizeCode = productDefinitionObj?.sizeCode
            menuItemModel.menuCode = productDefinitionObj?.metadataMap?.menuCategoryCode?.values?.getOrNull(0)
            // With no crust collected, crust keeps whatever value MenuItemModel starts with.
            if(listCrust.isNotEmpty())
                menuItemModel.crust = listCrust
            menuItemModel.selectedCrustId = defaultCrustId
            menuItemModel.selectedSizeId = defaultSizeId
            menuItemModel.defaultselectedSizeId = defaultSizeId
            val dataSelection=  getComboSelectedData(menuItemModel.id)
            // A stored combo selection changes only defaultselectedCrustId. selectedCrustId keeps
            // the variant-derived default.
            menuItemModel.defaultselectedCrustId = dataSelection?.defaultCrustId ?: defaultCrustId

            menuItemModel.isCustomizable = productDefinitionObj?.metadataMap?.isCustomizable?.values?.getOrNull(
                0
            )?.lowercase() == "true"
            menuItemModel.isReplaceable = productDefinitionObj?.metadataMap?.isReplaceable?.values?.getOrNull(
                0
            )?.lowercase() == "true"
            menuItemModel.productModel = productDefinitionObj?.metadataMap?.productModel?.values?.getOrNull(
                0
            )
            menuItemModel.defaultToppings = listDefaultToppingsFood
            menuItemModel.allowedToppings = listAllowedToppingsFood
            // Rating maps hold the rating as key and the submission count as value
            productDefinitionObj?.ratingAndSubCount?.city?.forEach { key, value ->
                ratings.city= key.toDouble()
            }
            productDefinitionObj?.ratingAndSubCount?.global?.forEach { key, value ->
                ratings.global= key.toDouble()
            }
            productDefinitionObj?.ratingAndSubCount?.store?.forEach { key, value ->
                ratings.store= key.toDouble()
            }
            productDefinitionObj?.ratingAndSubCount?.city?.forEach { key, value ->
                ratings.ctRtgSub= value.toDouble()
            }

            productDefinitionObj?.ratingAndSubCount?.global?.forEach { key, value ->
                ratings.gblRtgSub= value.toDouble()
            }
            productDefinitionObj?.ratingAndSubCount?.city?.forEach { key, value ->
                ratings.strRtgSub= value.toDouble()
            }
            menuItemModel.ratings= ratings
            menuItemModel.images = listProductImages

            val inputFoodLabelFormatted = productDefinitionObj?.metadataMap?.foodLabel?.values
            // productType is 1 only for a first food label other than "veg" in any case. A missing
            // label or "veg" gives 0.
            menuItemModel.productType =
                if (inputFoodLabelFormatted?.isNotEmpty() == true) {
                    if (inputFoodLabelFormatted[0]?.lowercase() == "veg") {
                        0
                    } else {
                        1
                    }
                } else {
                    0
                }
            menuItemModel.dynamicComboGroupId = comboGroupId
            val list=   getProductRating(menuItemModel)
            // When getProductRating has no rating, -1.0 is passed on.
            menuItemModel.productRating= getRatingText(list.first?:-1.0)
            menuItemModel.productRatingType= list.second
            // These headers fall back to "" only when values is null. An empty values list makes
            // get(0) throw.
            menuItemModel.extraCheeseTitle =
                productDefinitionObj?.metadataMap?.extraCheeseSectionHeader?.values?.get(
                    0
                ) ?: ""
            menuItemModel.sizeCustomisationTitle =
                productDefinitionObj?.metadataMap?.sizeSectionHeader?.values?.get(
                    0
                ) ?: ""
            menuItemModel.crustCustomisationTitle =
                productDefinitionObj?.metadataMap?.crustSectionHeader?.values?.get(
                    0
                ) ?: ""
            menuItemModel.customiseTagTitle =
                productDefinitionObj?.metadataMap?.customiseTagTitle?.values?.get(
                    0
                ) ?: ""
            menuItemModel.customisedTagTitle =
                productDefinitionObj?.metadataMap?.customisedTagTitle?.values?.get(
                    0
                ) ?: ""
            return menuItemModel
        } catch (e: Exception) {
            return null
        }
    }
}
