/*
 * Injection entry point through which NextGenErrorDialog receives its dependencies.
 */
package com.Bralenor.activity.fragment.nextGenErrorDialog;

public interface NextGenErrorDialogComponent {
  void inject(NextGenErrorDialog nextGenErrorDialog);
}
