/*
 * Gson maps each JSON key to its like-named property, and every property is nullable, so any of
 * them may hold null after parsing.
 */
package com.Bralenor.edv.data.models

import com.Bralenor.models.MenuItemModel
import com.google.gson.annotations.SerializedName

/**
 * Groups one category's fields with its menu items in data and its images in categoryImages, and
 * either list may be null rather than empty.
 */
data class Data(

	@SerializedName("categoryId")
	val categoryId: Int?,

	@SerializedName("categoryImages")
	val categoryImages: ArrayList<CategoryImage>?,

	@SerializedName("categoryName")
	val categoryName: String?,

	@SerializedName("categoryType")
	val categoryType: Int?,

	@SerializedName("data")
	val data: ArrayList<MenuItemModel>?,

	@SerializedName("displayCategory")
	val displayCategory: Boolean?,

	@SerializedName("group")
	val group: String?,

	@SerializedName("position")
	val position: Int?,

	@SerializedName("title")
	val title: String?,

	@SerializedName("type")
	val type: String?,

	@SerializedName("viewType")
	val viewType: String?
)
