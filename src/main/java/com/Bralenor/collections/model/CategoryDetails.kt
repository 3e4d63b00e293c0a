/*
 * Describes one catalog node as Gson reads it from JSON: a category, its direct child entries, a
 * fixed set of metadata entries and its attached media. Every property names its JSON key
 * explicitly, so renaming a Kotlin property leaves the mapping unchanged.
 */
package com.Bralenor.collections.model

import com.google.gson.annotations.SerializedName

/**
 * Every property here is nullable, so a key missing from the payload leaves that property null,
 * and callers must check before use.
 */
data class CategoryDetails(
	@SerializedName("children")
	val children: List<Children>?,

	@SerializedName("metadataMap")
	val metadataMap: MetadataMap?,

	@SerializedName("mediaList")
	val mediaList: List<Media>?,

	@SerializedName("nodeId")
	val nodeId: String?,

	@SerializedName("nodeName")
	val nodeName: String?,

	@SerializedName("parentNodeId")
	val parentNodeId: String?,

	@SerializedName("status")
	val status: String?,

	@SerializedName("type")
	val type: String?,

	@SerializedName("visible")
	val visible: Boolean?
) {
	/**
	 * Only this level is typed. Because children is List<Any>, Gson turns any deeper nodes into
	 * generic maps and lists, not Children objects.
	 */
	data class Children(
		@SerializedName("children")
		val children: List<Any>?,

		@SerializedName("displayName")
		val displayName: String?,

		@SerializedName("itemDefaultVariantId")
		val itemDefaultVariantId: String?,

		@SerializedName("itemId")
		val itemId: String?,

		@SerializedName("itemType")
		val itemType: String?,

		@SerializedName("nodeId")
		val nodeId: String?,

		@SerializedName("nodeName")
		val nodeName: String?,

		@SerializedName("parentNodeId")
		val parentNodeId: String?,

		@SerializedName("skuId")
		val skuId: String?,

		@SerializedName("type")
		val type: String?,

		@SerializedName("visible")
		val visible: Boolean?
	)

	/**
	 * Only these three keys are read, and Gson ignores any other metadata keys. Each entry has the
	 * same groupName, name and values shape.
	 */
	data class MetadataMap(
		@SerializedName("categoryId")
		val categoryId: CategoryId?,

		@SerializedName("isComboCategory")
		val isComboCategory: IsComboCategory?,

		@SerializedName("menuCode")
		val menuCode: MenuCode?
	) {
		data class CategoryId(
			@SerializedName("groupName")
			val groupName: String?,

			@SerializedName("name")
			val name: String?,

			@SerializedName("values")
			val values: List<String>?
		)

		data class IsComboCategory(
			@SerializedName("groupName")
			val groupName: String?,

			@SerializedName("name")
			val name: String?,

			@SerializedName("values")
			val values: List<String>?
		)

		data class MenuCode(
			@SerializedName("groupName")
			val groupName: String?,

			@SerializedName("name")
			val name: String?,

			@SerializedName("values")
			val values: List<String>?
		)
	}

	/**
	 * Unlike the category's typed MetadataMap, media metadata is a plain string-to-string map.
	 * mediaUrls is the only nullable property in this class.
	 */
	data class Media(
		@SerializedName("default")
		val default: Boolean,

		@SerializedName("altText")
		val altText: String,

		@SerializedName("mediaType")
		val mediaType: String,

		@SerializedName("mediaId")
		val mediaId: String,

		@SerializedName("mediaUrls")
		val mediaUrls: Map<String, String>?,

		@SerializedName("metadataMap")
		val metadataMap: Map<String, String>
	)
}
