package com.Bralenor.activity.alias

import android.app.Activity

/**
 * Alias for Christmas festival icon
 */
class LauncherChristmasAlias : Activity() {
    // This activity exists only as a launcher entry point for the Christmas icon
}
