/*
 * View extensions that size an item by screen width and apply a bold asset font.
 */
package com.Bralenor.view.util

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

/**
 * Width is screen x divided by itemScreen (2 when null) minus itemDecorationSpace, truncated: 1080
 * / 2 - 16 = 524.
 */
fun View.setItemWidth(itemScreen: Float?, itemDecorationSpace: Int) {
    val spaceInDp = itemScreen ?: 2f
    val width = Util.getScreenSize(context).x / spaceInDp - itemDecorationSpace
    layoutParams.width = width.toInt()
}

fun TextView.setRobotoBoldFont() {
    this.typeface = Typeface.createFromAsset(
        this.context.assets, this.context.getString(R.string.font_roboto_bold)
    )
}
