/*
 * Final class with no members, so it carries no state or behaviour.
 */
package com.Bralenor.livenotifications.presentation.uiBuilder;

public final class UiBuilderSpacing {
}
