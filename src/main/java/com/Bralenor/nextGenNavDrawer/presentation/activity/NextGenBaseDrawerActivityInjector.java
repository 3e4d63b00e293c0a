/*
 * Declares the one-method contract that injects a NextGenBaseDrawerActivity.
 */
package com.Bralenor.nextGenNavDrawer.presentation.activity;

public interface NextGenBaseDrawerActivityInjector {
  void inject(NextGenBaseDrawerActivity activity);
}
