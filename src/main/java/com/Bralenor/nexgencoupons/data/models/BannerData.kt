/*
 * Banner image URL paired with its links; both are required, though the list itself stays mutable.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.models.Link

import java.io.Serializable

data class BannerData(
    val imageUrl:String,
    val links:ArrayList<Link>
): Serializable
