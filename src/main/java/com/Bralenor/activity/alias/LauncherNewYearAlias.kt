package com.Bralenor.activity.alias

import android.app.Activity

/**
 * Alias for New Year festival icon
 */
class LauncherNewYearAlias : Activity() {
    // This activity exists only as a launcher entry point for the New Year icon
}
