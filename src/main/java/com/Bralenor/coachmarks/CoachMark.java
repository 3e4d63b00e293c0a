package com.Bralenor.coachmarks;

import android.widget.PopupWindow;

/**
 * A coach mark: a popup laid over the screen that points out one control. The home screen
 * dismisses the one it shows when the user moves on.
 */
public class CoachMark extends PopupWindow {
}
