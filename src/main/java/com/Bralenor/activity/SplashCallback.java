package com.Bralenor.activity;

public interface SplashCallback {

	void onSplash(SplashActivity context);
}
