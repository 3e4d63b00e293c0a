/*
 * Describes one template: its texts, integer-keyed ratings, properties and nested SubCategoryRes
 * entries.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

data class TemplateRes(
        var type: String,
        var title: String,
        var subTitle: String,
        var defaultExpandValue: Int? = null,
        var ratings: Map<Int, RatingsRes>,
        val subCategories: ArrayList<SubCategoryRes> = ArrayList(),
        var properties: RatingsRes) : Serializable
