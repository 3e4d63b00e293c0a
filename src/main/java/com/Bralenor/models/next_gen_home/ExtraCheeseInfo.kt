/*
 * Holds the nullable titles, subtitles, call-to-action texts, colors and images for an extra
 * cheese prompt in a pre state and a post state, serializable as one object.
 */
package com.Bralenor.models.next_gen_home

import java.io.Serializable

/**
 * Colors and images are kept as raw strings, and any of them may be null.
 */
data class ExtraCheeseInfo(
    val extraCheesePreTitle: String?,
    val extraCheesePreSubtitle: String?,
    val extraCheesePreCta: String?,
    val extraCheesePostTitle: String?,
    val extraCheesePostSubtitle: String?,
    val extraCheesePostCta: String?,
    val extraCheesePreTitleColor: String?,
    val extraCheesePreSubtitleColor: String?,
    val extraCheesePostTitleColor: String?,
    val extraCheesePostSubtitleColor: String?,
    val extraCheeseRemoveBtnColor: String?,
    val extraCheeseBackgroundImage : String?,
    val extraCheeseIconImage : String?
) : Serializable
