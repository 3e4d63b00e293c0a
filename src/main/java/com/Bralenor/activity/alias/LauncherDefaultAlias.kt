package com.Bralenor.activity.alias

import android.app.Activity

/**
 * Default launcher alias for the default app icon
 * Empty activity - just needed for launcher
 */
class LauncherDefaultAlias : Activity() {
    // This activity exists only as a launcher entry point for the default icon
}
