/*
 * Reports a feature flag whose check returns true on every call.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

public final class NextGenCheckoutFeatureFlags
{
	public static boolean isEnabled()
	{
		return true;
	}
}
