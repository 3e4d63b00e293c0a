/*
 * Names a category by nullable id and name; count defaults to -1.
 */
package com.Bralenor.models.next_gen_home

data class CategoryDetails(
    val categoryId: String?,
    val categoryName: String?,
    val count: Int = -1
)
