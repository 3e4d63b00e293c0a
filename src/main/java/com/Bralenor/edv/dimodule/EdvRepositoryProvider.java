package com.Bralenor.edv.dimodule;

import com.Bralenor.edv.domain.repository.NextGenEdvRepository;
import com.Bralenor.edv.domain.service.EdvApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdvRepositoryProvider implements Factory<NextGenEdvRepository> {
    /**
     * Builds the repository from the module with the supplied service; the result passes through
     * Preconditions.d.
     */
    public static NextGenEdvRepository provideEdvRepository(EdvDiModule edvdimodule, EdvApiService edvApiService) {
        return Preconditions.checkNotNullFromProvides(edvdimodule.provideEdvRepository(edvApiService));
    }
}
