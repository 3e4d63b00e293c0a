package com.Bralenor.utils

import android.view.View
import android.view.ViewGroup

object ViewMarginUtil {

    /** Sets the view's margins in pixels; a view without margin layout params is left as it is. */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }
}
