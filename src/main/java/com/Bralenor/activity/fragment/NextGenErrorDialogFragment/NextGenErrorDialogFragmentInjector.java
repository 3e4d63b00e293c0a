/*
 * Implemented by the generated component to inject NextGenErrorDialogFragment's dependencies.
 */
package com.Bralenor.activity.fragment.NextGenErrorDialogFragment;

public interface NextGenErrorDialogFragmentInjector {
    void injectFragment(NextGenErrorDialogFragment fragment);
}
