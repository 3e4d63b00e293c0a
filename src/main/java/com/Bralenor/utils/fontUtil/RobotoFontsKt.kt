/*
 * Defines one Compose font family from five bundled Roboto resources, so text can select a file by
 * weight and style.
 */
package com.Bralenor.utils.fontUtil

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.bralenor.srilanka.R

/**
 * The only italic file is Normal weight. Italic requests at Bold, Medium or Light weight are
 * resolved by Compose's font matching among these five entries.
 */
@OptIn(ExperimentalTextApi::class)
val robotoFamily = FontFamily(
    Font(
        resId = R.font.roboto_bold,
        weight = FontWeight.Bold,
        style = FontStyle.Normal
    ),
    Font(
        resId = R.font.roboto_regular,
        weight = FontWeight.Normal,
        style = FontStyle.Normal
    ),
    Font(
        resId = R.font.roboto_medium,
        weight = FontWeight.Medium,
        style = FontStyle.Normal
    ),
    Font(
        resId = R.font.roboto_italic,
        weight = FontWeight.Normal,
        style = FontStyle.Italic
    ),
    Font(
        resId = R.font.roboto_light,
        weight = FontWeight.Light,
        style = FontStyle.Normal
    ),
)
