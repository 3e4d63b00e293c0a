package com.Bralenor.activity.alias

import android.app.Activity

/**
 * Alias for Eid festival icon
 */
class LauncherEidAlias : Activity() {
    // This activity exists only as a launcher entry point for the Eid icon
}
