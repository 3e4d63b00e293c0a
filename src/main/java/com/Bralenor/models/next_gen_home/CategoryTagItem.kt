/*
 * Describes a tag image by a nullable URL with optional height and width.
 */
package com.Bralenor.models.next_gen_home

data class CategoryTagItem(
    val imageUrl: String?,
    val height: Int?,
    val width: Int?
)
