package com.Bralenor.edv.dimodule;

import android.content.Context;

import com.Bralenor.edv.domain.usecases.NextGenEdvLocalUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenEdvUseCaseProvider implements Factory<NextGenEdvLocalUseCase> {
    /**
     * Builds the local use case from the module with the given Context; the result passes through
     * Preconditions.d.
     */
    public static NextGenEdvLocalUseCase provideNextGenEdvLocalUseCase(EdvDiModule edvdimodule, Context context) {
        return Preconditions.checkNotNullFromProvides(edvdimodule.provideNextGenEdvLocalUseCase(context));
    }
}
