/*
 * Describes the JSON shape of a combo-reorder response so that Gson can map it field by field
 * through the @SerializedName keys. The root holds the ordered entries in data, plus lists of
 * product, combo, add-on group, add-on and attribute definitions, and it extends BaseResponseModel
 * for whatever shared fields that declares. Each Data entry nests a ChildItem list, and each
 * ChildItem nests its own crust, size, product, toppings and taxes. Every JSON-backed value is
 * nullable, and so are list elements, so readers must null-check at each level. Data also has var
 * fields under the custom-field marker that app code can assign after parsing.
 */
package com.Bralenor.dynamiccombo.data

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.CrustModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.NextGenMediaType
import com.google.gson.annotations.SerializedName

data class DynamicComboReorder(


    @SerializedName("data")
val data: List<Data?>?,
    @SerializedName("productDefinitions")
val productDefinitions: List<ProductDefinition?>?,
    @SerializedName("comboDefinitions")
val comboDefinitions: List<ComboDefinition?>?,
    @SerializedName("addOnGroupDefinitions")
val addOnGroupDefinitions: List<AddOnGroupDefinition?>?,
    @SerializedName("addons")
val addOn: List<Addon?>?,
    @SerializedName("productAttributes")
val productAttributes: List<Attribute?>?
) : BaseResponseModel(){

    /**
     * One ordered entry with its prices, taxes, crust options and child items. Prices are plain
     * Doubles exactly as sent, and nothing here checks priceWithoutTax, taxAmount and
     * originalPrice against each other. crust uses the shared CrustModel type, not the Crust class
     * nested below. The vars after the custom-field marker have no key, so Gson fills them only
     * when the JSON has a key equal to the property name, such as "imageUrl". Gson builds this
     * class without running its constructor, so Kotlin defaults are not applied: the non-null
     * isCustomised and isItemVeg read false when absent.
     */
    data class Data(
        @SerializedName("allowedToppings")
        val allowedToppings : ArrayList<String>?,
        @SerializedName("buttonText")
val buttonText: String?,
        @SerializedName("cartImage")
val cartImage: String?,
        @SerializedName("cessPercentage")
val cessPercentage: Double?,
        @SerializedName("childItems")
val childItems: List<ChildItem?>?,
        @SerializedName("code")
val code: String?,
        @SerializedName("comboDiscountedPrice")
val comboDiscountedPrice: Double?,
        @SerializedName("crust")
        val crust: ArrayList<CrustModel>?,
        @SerializedName("defaultCrustPrice")
val defaultCrustPrice: Double?,
        @SerializedName("defaultPrice")
val defaultPrice: Double?,
        @SerializedName("deliveryType")
val deliveryType: String?,
        @SerializedName("description")
val description: String?,
        @SerializedName("disableClick")
        val disableClick: Boolean?,
        @SerializedName("filters")
val filters: List<String?>?,
        @SerializedName("id")
val id: Int?,
        @SerializedName("image")
val image: String?,
        @SerializedName("isCustomizable")
val isCustomizable: Boolean?,
        @SerializedName("isReplaceable")
val isReplaceable: Boolean?,
        @SerializedName("itemId")
val itemId: Long?,
        @SerializedName("menuCategoryCode")
val menuCategoryCode: String?,
        @SerializedName("menuType")
val menuType: String?,
        @SerializedName("name")
val name: String?,
        @SerializedName("orderedCrustId")
val orderedCrustId: String?,
        @SerializedName("orderedSizeId")
val orderedSizeId: String?,
        @SerializedName("originalPrice")
val originalPrice: Double?,
        @SerializedName("parentId")
val parentId: String?,
        @SerializedName("pizza")
val pizza: Boolean?,
        @SerializedName("pricePerQty")
val pricePerQty: Double?,
        @SerializedName("priceWithoutTax")
val priceWithoutTax: Double?,
        @SerializedName("product")
val product: Product?,
        @SerializedName("productModel")
val productModel: String?,
        @SerializedName("quantity")
val quantity: Int?,
        @SerializedName("selectedCrustId")
val selectedCrustId: String?,
        @SerializedName("selectedSizeId")
val selectedSizeId: String?,
        @SerializedName("sizeCode")
val sizeCode: String?,
        @SerializedName("sizeUniqueId")
val sizeUniqueId: String?,
        @SerializedName("skuId")
val skuId: String?,
        @SerializedName("sortOrder")
val sortOrder: Int?,
        @SerializedName("taxAmount")
val taxAmount: Double?,
        @SerializedName("taxPercentage")
val taxPercentage: Double?,
        @SerializedName("taxes")
val taxes: Taxes?,

        //-------custom field-------//
        var imageUrl : String?,
        var regularPrice : Double?,
        var currentPrice : Double?,
        var isCustomised : Boolean,
        var isItemVeg : Boolean,
        var menuItems : ArrayList<MenuItemModel>?,
        var categoryIdSet: ArrayList<Int>?,
        @SerializedName("images")
        var images :  ArrayList<NextGenMediaType>? = null
    ) {

        // A crust with its price list per size. description, image, optionId, price and productId
        // are typed Any?, so Gson picks the runtime type from the JSON token. A number such as 120
        // comes back as the Double 120.0, a string as a String, and an object as a map. Callers
        // must check the type before casting.
        data class Crust(
            @SerializedName("code")
val code: String?,
            @SerializedName("crustId")
val crustId: Int?,
            @SerializedName("description")
val description: Any?,
            @SerializedName("image")
val image: Any?,
            @SerializedName("name")
val name: String?,
            @SerializedName("optionId")
val optionId: Any?,
            @SerializedName("price")
val price: Any?,
            @SerializedName("productId")
val productId: Any?,
            @SerializedName("sizes")
val sizes: List<Size?>?
        ) {

            /**
             * One size option under a crust. price, originalPrice and priceWithoutTax are Doubles,
             * while mrp is Any? and gets its type from the JSON token like the Any? fields of
             * Crust. serves and sizeId are Ints, so a fractional JSON value such as 2.5 in either
             * one makes parsing fail.
             */
            data class Size(
                @SerializedName("allergenInfoDetails")
val allergenInfoDetails: List<AllergenInfoDetail?>?,
                @SerializedName("code")
val code: String?,
                @SerializedName("description")
val description: String?,
                @SerializedName("mrp")
val mrp: Any?,
                @SerializedName("name")
val name: String?,
                @SerializedName("nutriInfoDetails")
val nutriInfoDetails: List<NutriInfoDetail?>?,
                @SerializedName("originalPrice")
val originalPrice: Double?,
                @SerializedName("price")
val price: Double?,
                @SerializedName("priceWithoutTax")
val priceWithoutTax: Double?,
                @SerializedName("serves")
val serves: Int?,
                @SerializedName("sizeId")
val sizeId: Int?,
                @SerializedName("uniqGeneratedPriceId")
val uniqGeneratedPriceId: String?,
                @SerializedName("uniqGeneratedToppingsPriceId")
val uniqGeneratedToppingsPriceId: UniqGeneratedToppingsPriceId?
            ) {

                data class UniqGeneratedToppingsPriceId(
                    @SerializedName("393")
val x393: String?,
                    @SerializedName("394")
val x394: String?,
                    @SerializedName("395")
val x395: String?,
                    @SerializedName("396")
val x396: String?,
                    @SerializedName("397")
val x397: String?,
                    @SerializedName("399")
val x399: String?,
                    @SerializedName("412")
val x412: String?,
                    @SerializedName("51")
val x51: String?,
                    @SerializedName("60")
val x60: String?,
                    @SerializedName("61")
val x61: String?,
                    @SerializedName("64")
val x64: String?,
                    @SerializedName("65")
val x65: String?,
                    @SerializedName("67")
val x67: String?,
                    @SerializedName("68")
val x68: String?,
                    @SerializedName("69")
val x69: String?,
                    @SerializedName("71")
val x71: String?
                )

                /**
                 * One allergen entry for a size. isPresent is a nullable Boolean, so a missing
                 * value (null) stays distinct from an explicit false.
                 */
                data class AllergenInfoDetail(
                    @SerializedName("isPresent")
val isPresent: Boolean?,
                    @SerializedName("key")
val key: String?,
                    @SerializedName("keyGroup")
val keyGroup: String?
                )

                /**
                 * One nutrition entry. value is a String rather than a number, so any numeric use
                 * has to parse it, and unit is carried separately.
                 */
                data class NutriInfoDetail(
                    @SerializedName("key")
val key: String?,
                    @SerializedName("keyGroup")
val keyGroup: String?,
                    @SerializedName("unit")
val unit: String?,
                    @SerializedName("value")
val value: String?
                )
            }
        }

        // One component of the combo entry. Its crust, size, product and taxes resolve to the
        // classes nested inside ChildItem, not to the same-named ones in Data, so the two sets can
        // change independently. Toppings arrive in four separately keyed lists, read from the keys
        // exactly as spelled, e.g. "addTopngs". taxes here is a list of Double amounts, unlike
        // Data.taxes, which is a single object holding a String.
        data class ChildItem(
            @SerializedName("addTopngs")
val addTopngs: List<Topping?>?,
            @SerializedName("defTopngs")
val defTopngs: List<Topping?>?,
            @SerializedName("repTopngs")
val repTopngs: List<Topping?>?,
            @SerializedName("remTopngs")
val remTopngs: List<Topping?>?,
            @SerializedName("childDealId")
val childDealId: String?,
            @SerializedName("crust")
val crust: Crust?,
            @SerializedName("customisationAvailable")
val customisationAvailable: Boolean?,
            @SerializedName("customised")
val customised: Boolean?,
            @SerializedName("inactive")
val inactive: Boolean?,
            @SerializedName("itemId")
val itemId: Long?,
            @SerializedName("menuType")
val menuType: String?,
            @SerializedName("parentId")
val parentId: String?,
            @SerializedName("pizza")
val pizza: Boolean?,
            @SerializedName("product")
val product: Product?,
            @SerializedName("productType") val productType: String?,
            @SerializedName("quantity")
val quantity: Int?,
            @SerializedName("size")
val size: Size?,
            @SerializedName("sizeUniqueId")
val sizeUniqueId: String?,
            @SerializedName("skuId")
val skuId: String?,
            @SerializedName("taxes")
val taxes: List<Taxe?>?,
            @SerializedName("variantInactive")
val variantInactive: Boolean?,
            @SerializedName("groupName") val groupName: String?,
            @SerializedName("groupId") val groupId: String?,
            @SerializedName("pricePerQty")
val pricePerQty: Double?

            ) {

            // The crust chosen for this child item. It has the same fields as Topping, with id and
            // priceId read as Ints, so fractional values fail parsing.
            data class Crust(
                @SerializedName("customAttribField")
val customAttribField: String?,
                @SerializedName("description")
val description: String?,
                @SerializedName("foodType")
val foodType: String?,
                @SerializedName("id")
val id: Int?,
                @SerializedName("name")
val name: String?,
                @SerializedName("priceId")
val priceId: Int?
            )

            // Element type of all four topping lists in ChildItem, so a change here affects each
            // of those lists at once.
            data class Topping(
                @SerializedName("customAttribField")
val customAttribField: String?,
                @SerializedName("description")
val description: String?,
                @SerializedName("foodType")
val foodType: String?,
                @SerializedName("id")
val id: Int?,
                @SerializedName("name")
val name: String?,
                @SerializedName("priceId")
val priceId: Int?
            )

            // Size of the child item. It has the same fields as Crust except foodType.
            data class Size(
                @SerializedName("customAttribField")
val customAttribField: String?,
                @SerializedName("description")
val description: String?,
                @SerializedName("id")
val id: Int?,
                @SerializedName("name")
val name: String?,
                @SerializedName("priceId")
val priceId: Int?
            )

            // Product of a child item. Its fields match Data.Product one for one, but it is a
            // separate type, so a value of one cannot be passed where the other is expected.
            data class Product(
                @SerializedName("baked")
val baked: Boolean?,
                @SerializedName("description")
val description: String?,
                @SerializedName("fmcg")
val fmcg: Boolean?,
                @SerializedName("foodType")
val foodType: String?,
                @SerializedName("id")
val id: Int?,
                @SerializedName("imageUrl")
val imageUrl: String?,
                @SerializedName("menuCat")
val menuCat: String?,
                @SerializedName("menuCode")
val menuCode: String?,
                @SerializedName("menuCustom")
val menuCustom: String?,
                @SerializedName("name")
val name: String?,
                @SerializedName("sizeCode")
val sizeCode: String?,
            )

            // One tax amount as a Double. A child item may carry several in its list, and any
            // total has to be computed by callers.
            data class Taxe(
                @SerializedName("amount") val amount: Double?
            )
        }

        // Product of the top-level entry. It is kept separate from ChildItem.Product even though
        // the fields match, and its imageUrl is independent of the custom Data.imageUrl.
        data class Product(
            @SerializedName("baked")
val baked: Boolean?,
            @SerializedName("description")
val description: String?,
            @SerializedName("fmcg")
val fmcg: Boolean?,
            @SerializedName("foodType")
val foodType: String?,
            @SerializedName("id")
val id: Int?,
            @SerializedName("menuCat")
val menuCat: String?,
            @SerializedName("menuCode")
val menuCode: String?,
            @SerializedName("menuCustom")
val menuCustom: String?,
            @SerializedName("name")
val name: String?,
            @SerializedName("sizeCode")
val sizeCode: String?,
            @SerializedName("imageUrl")
val imageUrl: String?,
        )

        // Holds the tax under the "GST" key as a String. Gson reads a numeric JSON value such as 5
        // as the text "5", so it must be converted before any arithmetic.
        data class Taxes(
            @SerializedName("GST") val gST: String?
        )
    }
}
