/*
 * Describes one module entry of a JSON response as Gson maps it: each property binds by its
 * SerializedName key, the data and queryData lists become DataItem and QueryData objects, and
 * comboData becomes a ComboDefinition. The @field: target puts each annotation on the backing
 * field, which is where Gson looks for it.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and keys
 * missing from the JSON leave their property null. Properties typed Any? hold whatever generic
 * form Gson gives an untyped value, such as a map, list, string or number.
 */
data class ModulesItem(

	@field:SerializedName("shared")
	val shared: Int? = null,

	@field:SerializedName("dataHandler")
	val dataHandler: Any? = null,

	@field:SerializedName("apiUrl")
	val apiUrl: Any? = null,

	@field:SerializedName("dataKeyMap")
	val dataKeyMap: Any? = null,

	@field:SerializedName("individualCache")
	val individualCache: Int? = null,

	@field:SerializedName("data")
	val data: ArrayList<DataItem>? = null,

	@field:SerializedName("queryData")
	val queryData: ArrayList<QueryData>? = null,

	@field:SerializedName("dataType")
	val dataType: String? = null,

	@field:SerializedName("isSeoModule")
	val isSeoModule: Int? = null,

	@field:SerializedName("moduleProps")
	val moduleProps: ModuleProps? = null,

	@field:SerializedName("queryStatement")
	val queryStatement: Any? = null,

	@field:SerializedName("methodType")
	val methodType: Any? = null,

	@field:SerializedName("viewName")
	val viewName: String? = null,

	@field:SerializedName("serviceParams")
	val serviceParams: Any? = null,

	@field:SerializedName("cacheGroup")
	val cacheGroup: Any? = null,

	@field:SerializedName("hookId")
	val hookId: Int? = null,

	@field:SerializedName("queryAs")
	val queryAs: Any? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("alias")
	val alias: String? = null,

	@field:SerializedName("position")
	val position: Int? = null,

	@field:SerializedName("linkedModule")
	val linkedModule: String? = null,

	@field:SerializedName("placeholder")
	val placeholder: String? = null,

	@field:SerializedName("moduleId")
	val moduleId: Int? = null,

	@field:SerializedName("isMandatory")
	val isMandatory: Int? = null,

	@field:SerializedName("comboData")
	val comboData: ComboDefinition? = null

)
