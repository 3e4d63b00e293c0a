package com.Bralenor.activity.alias

import android.app.Activity

/**
 * Alias for Diwali festival icon
 */
class LauncherDiwaliAlias : Activity() {
    // This activity exists only as a launcher entry point for the Diwali icon
}
