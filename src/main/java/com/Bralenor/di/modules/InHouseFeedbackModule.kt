/*
 * Hilt module in the singleton component that supplies the feedback API client, a repository built
 * on it, and three local use cases. The repository provider takes the FeedbackApi produced by the
 * first provider, so Hilt passes that service into InHouseFeedbackRepoImp. None of these provides
 * methods is scoped, so Hilt calls the provider again for each injection and hands out a new
 * instance every time.
 */
package com.Bralenor.di.modules

import com.Bralenor.inhousefeedback.domain.repositories.InHouseFeedbackRepo
import com.Bralenor.inhousefeedback.domain.repositories.InHouseFeedbackRepoImp
import com.Bralenor.inhousefeedback.domain.usecase.CSATLocalUseCase
import com.Bralenor.inhousefeedback.domain.usecase.NPSLocalUseCase
import com.Bralenor.inhousefeedback.domain.usecase.ThankYouLocalUseCase
import com.Bralenor.rest.API
import com.Bralenor.rest.apiinterface.FeedbackApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object InHouseFeedbackModule {

    @Provides
    fun provideInHouseFeedbackService(): FeedbackApi {
        return API.userService(false, false)
    }

    @Provides
    fun provideFeedbackRepository(api: FeedbackApi): InHouseFeedbackRepo {
        return InHouseFeedbackRepoImp(api)
    }

    @Provides
    fun providesThankYouUseCase() : ThankYouLocalUseCase {
        return ThankYouLocalUseCase()
    }

    @Provides
    fun providesCSATUseCase() : CSATLocalUseCase {
        return CSATLocalUseCase()
    }

    @Provides
    fun providesNPSUseCase() : NPSLocalUseCase {
        return NPSLocalUseCase()
    }


}
