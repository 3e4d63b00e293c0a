/*
 * Declares a single hook that hands a SplashActivity instance to an implementer.
 */
package com.Bralenor.activity;

public interface SplashCallback {

	void injectSplashActivity(SplashActivity splashActivity);
}
