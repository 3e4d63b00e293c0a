/*
 * Reports a feature flag whose check returns true on every call.
 */
package com.Bralenor.nextGenNavDrawer.presentation.viewmodel;

public final class NextGenBaseDrawerFeatureFlags
{
	public static boolean isEnabled()
	{
		return true;
	}
}
