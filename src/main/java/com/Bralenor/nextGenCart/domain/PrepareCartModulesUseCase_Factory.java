/*
 * Factory with no dependencies: get and the static newInstance both build a new
 * PrepareCartModulesUseCase on every call.
 */
package com.Bralenor.nextGenCart.domain;

import dagger.internal.Factory;

public final class PrepareCartModulesUseCase_Factory implements Factory<PrepareCartModulesUseCase> {
    @Override
    public PrepareCartModulesUseCase get() {
        return newInstance();
    }

    public static PrepareCartModulesUseCase newInstance() {
        return new PrepareCartModulesUseCase();
    }
}
