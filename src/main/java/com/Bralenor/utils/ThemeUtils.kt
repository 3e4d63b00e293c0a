package com.Bralenor.utils

import android.content.Context
import android.content.res.Configuration

object ThemeUtils {

    /** True while the system shows the night (dark) theme. */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}
