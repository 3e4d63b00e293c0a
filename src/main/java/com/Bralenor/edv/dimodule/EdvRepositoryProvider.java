/*
 * Dagger factory for NextGenEdvRepository. Each get() takes a fresh EdvApiService from its
 * provider and passes it, with the module, to the static method, which delegates to the module.
 */
package com.Bralenor.edv.dimodule;

import com.Bralenor.edv.domain.repository.NextGenEdvRepository;
import com.Bralenor.edv.domain.service.EdvApiService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdvRepositoryProvider implements Factory<NextGenEdvRepository> {
    private final EdvDiModule module;
    private final Provider<EdvApiService> edvApiServiceProvider;

    public EdvRepositoryProvider(EdvDiModule module, Provider<EdvApiService> edvApiServiceProvider) {
        this.module = module;
        this.edvApiServiceProvider = edvApiServiceProvider;
    }

    @Override
    public NextGenEdvRepository get() {
        return provideEdvRepository(module, edvApiServiceProvider.get());
    }

    public static NextGenEdvRepository provideEdvRepository(EdvDiModule edvdimodule, EdvApiService edvApiService) {
        // checkNotNullFromProvides throws if the module returns null, so a null never enters the
        // graph.
        return Preconditions.checkNotNullFromProvides(edvdimodule.provideEdvRepository(edvApiService));
    }
}
