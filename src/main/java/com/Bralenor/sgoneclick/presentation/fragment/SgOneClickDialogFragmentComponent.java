/*
 * Declares the one method that injects an SgOneClickDialogFragment's dependencies.
 */
package com.Bralenor.sgoneclick.presentation.fragment;

public interface SgOneClickDialogFragmentComponent {
  void inject(SgOneClickDialogFragment fragment);
}
