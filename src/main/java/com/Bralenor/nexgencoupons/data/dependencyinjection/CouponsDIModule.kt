/*
 * Hand-written factory methods for the coupon layer. The service from providesCouponApiService
 * feeds providesCouponRepository together with a NetworkManager, so the service must be obtained
 * first. The two use-case methods build their objects directly, one with no inputs and one from an
 * offer repository and a delivery-time state provider.
 */
package com.Bralenor.nexgencoupons.data.dependencyinjection

import com.Bralenor.nexgencoupons.domain.interfaces.CouponService
import com.Bralenor.nexgencoupons.domain.repository.CouponRepository
import com.Bralenor.nexgencoupons.domain.repository.NextGenCouponsRepoImpl
import com.Bralenor.nexgencoupons.domain.usecase.CheckIfTriggerExclusiveCouponFlowUseCase
import com.Bralenor.nexgencoupons.domain.usecase.NextGenCouponsLocalUseCase
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider
import com.Bralenor.nextGenCart.domain.OfferRepository
import com.Bralenor.rest.API
import com.Bralenor.rest.NetworkManager

class CouponsDIModule {

    fun providesCouponApiService(
    ): CouponService = API.nextGenCouponService(false,false)

    /**
     * Wraps the given service and network manager in NextGenCouponsRepoImpl, exposed only as
     * CouponRepository.
     */
    fun providesCouponRepository(
        nextGenCouponsInterface: CouponService,
        networkManager: NetworkManager
    ): CouponRepository = NextGenCouponsRepoImpl(nextGenCouponsInterface, networkManager)


    fun nextGenCouponsUseCase(

    ) = NextGenCouponsLocalUseCase()

    fun checkIfExclusiveCouponExistsForUserUseCase(
        offersRepository: OfferRepository,
        userDetailsRepository: DeliveryTimeStateProvider

    ) = CheckIfTriggerExclusiveCouponFlowUseCase(
        offersRepository,
        userDetailsRepository
    )
}
