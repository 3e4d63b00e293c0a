package com.Bralenor.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.bralenor.srilanka.R

object StatusBarColorUtil {

    /** The app's status bar colour: white, or black in dark mode. */
    @JvmStatic
    fun getStatusBarColor(context: Context): Int = ContextCompat.getColor(
        context,
        if (ThemeUtils.isDarkMode(context)) R.color.dom_black else R.color.dom_white
    )
}
