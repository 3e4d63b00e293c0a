package com.Bralenor.edv.dimodule

import android.content.Context
import com.Bralenor.edv.domain.repository.NextGenEdvRepoImpl
import com.Bralenor.edv.domain.repository.NextGenEdvRepository
import com.Bralenor.edv.domain.service.EdvApiService
import com.Bralenor.edv.domain.usecases.NextGenEdvLocalUseCase
import com.Bralenor.rest.API

class EdvDiModule {


    /**
     * Each call builds a fresh service from API.edvService with both flags false; the toppings
     * request builds its own with both true.
     */
    fun provideEdvApiService(): EdvApiService {
        return API.edvService(false, false)

    }

    fun provideEdvRepository(api: EdvApiService): NextGenEdvRepository{
        return NextGenEdvRepoImpl(api)
    }

    fun provideNextGenEdvLocalUseCase(context: Context): NextGenEdvLocalUseCase {
        return NextGenEdvLocalUseCase(context)
    }
}
