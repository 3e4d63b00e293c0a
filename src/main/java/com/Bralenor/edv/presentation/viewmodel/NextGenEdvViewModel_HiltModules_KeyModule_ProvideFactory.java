/*
 * Dagger factory for a Boolean binding; get() boxes EdvFlags.isEnabled(), so every call yields
 * true.
 */
package com.Bralenor.edv.presentation.viewmodel;

import dagger.internal.Factory;

public final class NextGenEdvViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static boolean isEdvEnabled() {
        return EdvFlags.isEnabled();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(isEdvEnabled());
    }
}
