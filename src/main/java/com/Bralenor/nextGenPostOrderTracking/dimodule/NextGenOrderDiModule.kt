/*
 * Builds the post-order tracking dependencies by hand, with no caching between calls. An API
 * service feeds the repository provider, and a Context-backed CMS data source feeds the loyalty
 * modules provider. Callers must therefore create those inputs before asking for the dependent
 * objects. Some providers hand out a declaration itself, written without parentheses, while others
 * construct a fresh instance on every call.
 */
package com.Bralenor.nextGenPostOrderTracking.dimodule

import android.content.Context
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository
import com.Bralenor.nextGenPostOrderTracking.domain.repo.NextGenOrderTrackingRepo
import com.Bralenor.nextGenPostOrderTracking.domain.repo.NextGenOrderTrackingRepoImpl
import com.Bralenor.nextGenPostOrderTracking.domain.service.NextGenOrderTrackingApi
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderAdvertisementUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderPrepareNonWidgetDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsRepository
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase2
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.SaveNumberUseCase
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.UpdatePostOrderModulesUseCase
import com.Bralenor.rest.API

class NextGenOrderDiModule {

    /**
     * Passes false for both flags of API.postOrderTrackingService and returns the result unchanged
     * as the tracking API.
     */
    fun provideApiService(): NextGenOrderTrackingApi {
        return API.postOrderTrackingService(false, false)
    }

    /**
     * Wraps whatever API service it is given, normally the one from provideApiService, so both
     * must come from the same setup.
     */
    fun provideNextGenOrderTrackingRepo(nextGenOrderTrackingApi: NextGenOrderTrackingApi): NextGenOrderTrackingRepo {
        return NextGenOrderTrackingRepoImpl(nextGenOrderTrackingApi)
    }

    /**
     * Returns the CMS data source as its interface type and builds a new PostOrderCmsRepository on
     * each call with the given Context.
     */
    fun provideUtilUseCase(context: Context): PostOrderCmsDataSource {
        return PostOrderCmsRepository(context)
    }
    /**
     * These providers return the named declaration itself rather than a new instance, so every
     * caller shares the same object.
     */
    fun provideDeliveryInstructionsUseCase() = NextGenPostOrderDeliveryInstructionsUseCase
    fun provideMapRouteUseCase() = NextGenPostOrderAdvertisementUseCase

    fun provideCarouselUseCase() = NextGenPostOrderPrepareNonWidgetDataUseCase
    /**
     * Unlike its neighbours, this provider calls a constructor, so each call yields a separate
     * NextGenPostOrderShowDataUseCase.
     */
    fun provideShowDataUseCase() = NextGenPostOrderShowDataUseCase()
    /**
     * Needs the data source from provideUtilUseCase and a PotpEnrollmentRepository, passed in that
     * order with the Context to PreparePostOrderModulesUseCase2.
     */
    fun provideLoyaltyUseCase(
        utilUseCase: PostOrderCmsDataSource,
        loyaltyRepository: PotpEnrollmentRepository,
        context: Context
    ): PreparePostOrderModulesUseCase2 {
        return PreparePostOrderModulesUseCase2(utilUseCase, loyaltyRepository, context)
    }
    fun provideSummaryUseCase() = UpdatePostOrderModulesUseCase
    fun provideCmsUseCase() = SaveNumberUseCase

}
