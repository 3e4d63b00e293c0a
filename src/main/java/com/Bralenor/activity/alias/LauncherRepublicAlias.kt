package com.Bralenor.activity.alias

import android.app.Activity

/**
 * Alias for Republic Day festival icon
 */
class LauncherRepublicAlias : Activity() {
    // This activity exists only as a launcher entry point for the Republic Day icon
}
