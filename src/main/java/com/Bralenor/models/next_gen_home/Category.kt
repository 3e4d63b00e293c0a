/*
 * Holds one category record as Gson reads it from JSON, with each property bound to the JSON key
 * named in its SerializedName annotation, so Kotlin properties can be renamed without changing the
 * wire format. Every property is nullable and defaults to null, so a key absent from the payload
 * simply stays null rather than failing the parse.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * Gson can use before it sets fields from the JSON. Properties typed Any? take whatever shape
 * arrives: Gson gives a JSON object as a map, an array as a list, and a number as a Double, so
 * callers must check the type before casting. Integer-typed fields need whole-number JSON values.
 */
data class Category(
    @SerializedName("isSiteDefault")
    val isSiteDefault: Int? = null,
    @SerializedName("linkRewrite")
    val linkRewrite: String? = null,
    @SerializedName("themeId")
    val themeId: Int? = null,
    @SerializedName("activeKey")
    val activeKey: String? = null,
    @SerializedName("metaCanonical")
    val metaCanonical: Any? = null,
    @SerializedName("readCount")
    val readCount: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("metaDescription")
    val metaDescription: Any? = null,
    @SerializedName("content")
    val content: Any? = null,
    @SerializedName("b2bMapping")
    val b2bMapping: Any? = null,
    @SerializedName("isRootCategory")
    val isRootCategory: Int? = null,
    @SerializedName("metaKeywords")
    val metaKeywords: Any? = null,
    @SerializedName("controllerName")
    val controllerName: Any? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("linkRelation")
    val linkRelation: Any? = null,
    @SerializedName("isExternal")
    val isExternal: Int? = null,
    @SerializedName("iconCss")
    val iconCss: Any? = null,
    @SerializedName("hasWap")
    val hasWap: Int? = null,
    @SerializedName("hasSomeSpecialModule")
    val hasSomeSpecialModule: Int? = null,
    @SerializedName("thirdPartyMappingKey")
    val thirdPartyMappingKey: Any? = null,
    @SerializedName("isNew")
    val isNew: Int? = null,
    @SerializedName("requiredLogin")
    val requiredLogin: Int? = null,
    @SerializedName("parentId")
    val parentId: Any? = null,
    @SerializedName("target")
    val target: Any? = null,
    @SerializedName("metaRobots")
    val metaRobots: Any? = null,
    @SerializedName("wapUrl")
    val wapUrl: Any? = null,
    @SerializedName("headerContent")
    val headerContent: String? = null,
    @SerializedName("linkRewritePattern")
    val linkRewritePattern: String? = null,
    @SerializedName("metaTitle")
    val metaTitle: Any? = null,
    @SerializedName("tenantId")
    val tenantId: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("siteId")
    val siteId: Int? = null,
    @SerializedName("linkNavigation")
    val linkNavigation: Any? = null,
    @SerializedName("excerpt")
    val excerpt: Any? = null,
    @SerializedName("footerContent")
    val footerContent: String? = null,
    @SerializedName("cacheCategory")
    val cacheCategory: Any? = null
)
