package com.Bralenor.activity.alias

import android.app.Activity

/**
 * Alias for Holi festival icon
 */
class LauncherHoliAlias : Activity() {
    // This activity exists only as a launcher entry point for the Holi icon
}
