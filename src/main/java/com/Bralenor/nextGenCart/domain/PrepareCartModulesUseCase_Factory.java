package com.Bralenor.nextGenCart.domain;

import wr.b_2;

/**
 * Stateless factory: every get() builds a new PrepareCartModulesUseCase, with no caching.
 */
public final class PrepareCartModulesUseCase_Factory implements b_2<PrepareCartModulesUseCase> {
    @Override
    public PrepareCartModulesUseCase get() {
        return newInstance();
    }

    public static PrepareCartModulesUseCase newInstance() {
        return new PrepareCartModulesUseCase();
    }
}
