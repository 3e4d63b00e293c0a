/*
 * Injection entry point through which CheckPNRActivity receives its dependencies.
 */
package com.Bralenor.activity.irctc;

public interface CheckPNRActivityComponent {
  void inject(CheckPNRActivity checkPNRActivity);
}
