/*
 * Holds one element of a home-screen JSON payload, parsed by Gson into a single flat record that
 * can stand for a category, product, combo, offer, payment option or menu-grid tab, depending on
 * which keys the server sends. Each field is matched to a JSON key through its SerializedName
 * rather than its Kotlin name. The nested data list is of the same type, so a section and its
 * children share one shape and parse together in one recursive pass. Some fields accept two key
 * spellings through alternate names, and when a payload carries both spellings Gson keeps the
 * value it reads last.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.collections.model.CategoryDetails
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.Children
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.Family
import com.Bralenor.dynamiccombo.data.Group
import com.Bralenor.dynamiccombo.data.Media
import com.Bralenor.dynamiccombo.data.MetadataMap
import com.Bralenor.dynamiccombo.data.Price
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.dynamiccombo.data.RatingAndSubCount
import com.Bralenor.dynamiccombo.data.Value
import com.Bralenor.dynamiccombo.data.Variant
import com.Bralenor.models.collections.Collection
import com.Bralenor.models.Link
import com.google.gson.annotations.SerializedName

/**
 * Several parameters, such as coupon_code and paymentId, have no default, so the class has no
 * no-argument constructor and Gson builds instances without running the Kotlin constructor. Any
 * key absent from the JSON then leaves its field null, including the fields typed as non-null
 * String, and the default values written here are not applied. Some Kotlin names differ from their
 * keys: sub_title reads "subTitle" while subTitle reads "sub_title", edvImageUrl reads "image_url"
 * while imageUrl reads "imageUrl", and storeVisibility reads "store_id". Only data and edvImageUrl
 * are var and can be reassigned after parsing. The generated equals and hashCode compare every
 * field, including the nested data list.
 */
data class DataItem(

	@SerializedName("collection")
	val collection: Collection? = null,

	@SerializedName("categoryType")
	val categoryType: Int? = null,

	@SerializedName("data")
	var data: ArrayList<DataItem>? = null,

	@SerializedName("categoryName")
	val categoryName: String? = null,

	@SerializedName("categoryId")
	val categoryId: String? = null,

	@SerializedName("categoryImages")
	val categoryImages: ArrayList<NextGenMediaType>? = null,

	@SerializedName("images")
	val images: ArrayList<NextGenMediaType>? = null,

	@SerializedName("videos")
	val videos: ArrayList<NextGenMediaType>? = null,

	@SerializedName("orderType")
	val orderType: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("defaultSubtitle")
	val defaultSubtitle: String? = null,

	@SerializedName("imageUrl")
	val imageUrl: String? = null,

	@SerializedName("links")
	val links: ArrayList<Link>? = null,

	@SerializedName("id")
	val id: String? = null,

	@SerializedName("image_url")
	var edvImageUrl: String? = null,

	@SerializedName("startTimeStamp")
	val startTimeStamp: String? = null,

	@SerializedName("sortOrder")
	val sortOrder: String? = null,

	@SerializedName("endTimeStamp")
	val endTimeStamp: String? = null,

	@SerializedName("viewType")
	val viewType: String? = null,

	@SerializedName("position")
	val position: Int? = null,

	@SerializedName("type")
	val type: String? = null,

	@SerializedName("group")
	val group: String? = null,

	@SerializedName("image")
	val image: String? = null,

	@SerializedName("defaultPrice")
	val defaultPrice: String? = null,

	@SerializedName("buttonText")
	val buttonText: String? = null,

	@SerializedName("allowedToppings")
	val allowedToppings: List<Int>? = null,

	@SerializedName("defaultToppings")
	val defaultToppings: ArrayList<String>? = null,

	@SerializedName("heroToppings")
	val heroToppings: ArrayList<String>? = null,

	@SerializedName("code")
	val code: String? = null,

	@SerializedName("selectedSizeId")
	val selectedSizeId: String? = null,


	@SerializedName("description")
	val description: String? = null,

	@SerializedName("selectedCrustId")
	val selectedCrustId: String? = null,

	@SerializedName("defaultCrustPrice")
	val defaultCrustPrice: Int? = null,

	@SerializedName("disableClick")
	val disableClick: Boolean? = null,

	@SerializedName("crust")
	val crust: List<CrustItem>? = null,

	@SerializedName("isCustomizable")
	val isCustomizable: Boolean? = null,

	@SerializedName("name") val name: String? = null,

	@SerializedName("isReplaceable")
	val isReplaceable: Boolean? = null,

	@SerializedName("sizeCode") val sizeCode: String?=null,

	@SerializedName("productType") val productType: Int?=null,

	@SerializedName("couponCode") val coupon_code : String,

	@SerializedName("subTitle") val sub_title : String,

	@SerializedName("tnc") val tnc : String,

	@SerializedName(value = "mobile_link_rewrite", alternate = ["mobileLinkRewrite"]) val mobile_link_rewrite : String,

	@SerializedName("logo") val logo : String,

	@SerializedName("offer_type") val offer_type : String,

	@SerializedName("link_rewrite") val link_rewrite : String,

	@SerializedName("paymentModeName") val paymentModeName : String,

	@SerializedName("paymentMode") val paymentMode : String,

	@SerializedName("paymentId") val paymentId : String,

	@SerializedName("productModel") val productModel : String ? =null,

	@SerializedName("originalPrice") val originalPrice : String ? =null,

	@SerializedName("imgThumb") val imgThumb : String ? =null,

	@SerializedName("animationJsonDroid") val animationJsonDroid : String ? =null,

	@SerializedName("skuId") val skuId : String ? =null,

	@SerializedName("ratings") val ratings : ProductsRating?=null,

	@SerializedName("comboName") val comboName : String?,

	@SerializedName("comboUID") val comboUID : String?,

	@SerializedName("comboAmountType") val comboAmountType : String?,

	@SerializedName(value = "displayName", alternate = ["display_name"]) val displayName : String?,

	@SerializedName("groups") val groups : List<Group> ?,

	@SerializedName("isCartDisabled") val isCartDisabled : Boolean ?,

	@SerializedName("mediaList") val mediaList : List<Media> ?,

	@SerializedName("menuCode") val menuCode : String ?,

	@SerializedName("menuType") val menuType : String ?,

	@SerializedName(value = "metadataMap", alternate = ["metaDataMap"]) val metadataMap : MetadataMap ?,

	@SerializedName("nodeName") val nodeName : String ? = null,

	@SerializedName("skuIdList") val skuIdList : ArrayList<Children> ? = null,

	@SerializedName("price") val price : Price ?,

	@SerializedName("parentSkuId") val parentSkuId : String ?,

	@SerializedName("attributes") val attributes : List<Attribute> ?,

	@SerializedName("categoryInfo") val categoryInfo : List<Any?> ?,

	@SerializedName("correlationId") val correlationId : Any ?,

	@SerializedName("defaultVariant") val defaultVariant : Any ?,

	@SerializedName("disabledOrderTypes") val disabledOrderTypes : List<String> ?,

	@SerializedName("family") val family : Family ?,

	@SerializedName("productMasterUID") val productMasterUID : String ?,

	@SerializedName("ratingAndSubCount") val ratingAndSubCount : RatingAndSubCount ?,

	@SerializedName("taxation") val taxation : List<Any?> ?,

	@SerializedName("variants") val variants : List<Variant> ?,

	@SerializedName("addons") val addons : List<Addon> ?,

	@SerializedName("productAttributes") val productAttributes : List<Attribute> ?,

	@SerializedName("groupId") val groupId : String ?,

	@SerializedName(value = "groupName", alternate = ["group_name"]) val groupName : String ?,

	@SerializedName("groupType") val groupType : String ?,

	@SerializedName("meta") val meta : MetaMenuGrid ? = null,

	@SerializedName("alternate_tab_id") val alternateTabId : String ? = null,

	@SerializedName("background_color") val backgroundColor : String ? = null,

	@SerializedName("icon") val icon : String ? = null,

	@SerializedName("mobile_action") val mobileAction : String ? = null,

	@SerializedName("placement") val placement : String ? = null,

	@SerializedName("sub_title") val subTitle : String ? = null,

	@SerializedName("text_color") val textColor : String ? = null,

	@SerializedName("priority_index") val priorityIndex : String ? = null,

	@SerializedName("store_id") val storeVisibility : String ? = null,

	@SerializedName("experiment") val experiments : String ? = null,

	@SerializedName("tag_name") val tagName : String ? = null,

	@SerializedName("sku_ids") val skuIds : String ? = null,

	@SerializedName("icon_height") val iconHeight : Int ? = null,

	@SerializedName("icon_width") val iconWidth : Int ? = null,

	@SerializedName("border_color") val borderColor : String ? = null,

	@SerializedName("itemId") val itemId : String ? = null,

	@SerializedName("categoryDetails") val categoryDetails : CategoryDetails? = null,

	@SerializedName("productDefinitions") val productDefinitions : List<ProductDefinition>? = null,

	@SerializedName("comboDefinitions") val comboDefinitions : List<ComboDefinition>? = null,

	@SerializedName("addOnGroupDefinitions") val addOnGroupDefinitions : List<AddOnGroupDefinition>? = null,

	@SerializedName("values") val values : List<Value>? = null,

	@SerializedName("productAttributeId") val productAttributeId : String ? = null,

	@SerializedName("categoryIdSet") val categoryIdSet : String ? = null

)
