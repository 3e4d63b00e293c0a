/*
 * Dagger factory for NextGenEdvLocalUseCase that resolves a Context from its provider on every
 * get() and passes it to the module.
 */
package com.Bralenor.edv.dimodule;

import android.content.Context;

import com.Bralenor.edv.domain.usecases.NextGenEdvLocalUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenEdvUseCaseProvider implements Factory<NextGenEdvLocalUseCase> {
    private final EdvDiModule module;
    private final Provider<Context> contextProvider;

    public NextGenEdvUseCaseProvider(EdvDiModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public NextGenEdvLocalUseCase get() {
        return provideNextGenEdvLocalUseCase(module, contextProvider.get());
    }

    /**
     * Callers that already hold a Context can use this static method without the provider. A null
     * use case from the module throws instead of being returned.
     */
    public static NextGenEdvLocalUseCase provideNextGenEdvLocalUseCase(EdvDiModule edvdimodule, Context context) {
        return Preconditions.checkNotNullFromProvides(edvdimodule.provideNextGenEdvLocalUseCase(context));
    }
}
