/*
 * Dagger factory for EdvApiService: each get() asks the module for the service through the static
 * method, which throws on a null result.
 */
package com.Bralenor.edv.dimodule;

import com.Bralenor.edv.domain.service.EdvApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdvServiceProvider implements Factory<EdvApiService> {
    private final EdvDiModule module;

    public EdvServiceProvider(EdvDiModule module) {
        this.module = module;
    }

    @Override
    public EdvApiService get() {
        return provideEdvApiService(module);
    }

    public static EdvApiService provideEdvApiService(EdvDiModule edvdimodule) {
        return Preconditions.checkNotNullFromProvides(edvdimodule.provideEdvApiService());
    }
}
