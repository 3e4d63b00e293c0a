/*
 * Static-only holder whose reset() takes no arguments and changes no state.
 */
package com.Bralenor.livenotifications.presentation.uiBuilder;

public final class UiBuilderActions {
    public static void reset(){
    }
}
