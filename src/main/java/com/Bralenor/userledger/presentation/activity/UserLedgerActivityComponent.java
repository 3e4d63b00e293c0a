/*
 * Declares the one method that injects a UserLedgerActivity's dependencies.
 */
package com.Bralenor.userledger.presentation.activity;

public interface UserLedgerActivityComponent {
  void inject(UserLedgerActivity activity);
}
