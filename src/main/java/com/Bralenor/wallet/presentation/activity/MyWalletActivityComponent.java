/*
 * Declares the injection method that Hilt_MyWalletActivity casts its generated component to.
 */
package com.Bralenor.wallet.presentation.activity;

public interface MyWalletActivityComponent {
	void inject ( MyWalletActivity p0 );
}
