package com.Bralenor.activity.alias

import android.app.Activity

/**
 * Alias for Valentine's Day festival icon
 */
class LauncherValentineAlias : Activity() {
    // This activity exists only as a launcher entry point for the Valentine's Day icon
}
