/*
 * Builds the cart feature's repositories and use cases by hand, each provide method constructing a
 * new object from the arguments it is given. Nothing is cached, so every call returns a fresh
 * instance, and use cases share a repository only if the caller passes them the same object. Build
 * in layers: first CartApiService, NetworkManager, StringProvider and Context-based objects, then
 * the repositories that take them, then the use cases that take those repositories. CouponService
 * and AdvanceOrderUseCase are parameters here, but no method in this class returns either of them.
 */
package com.Bralenor.nextGenCart.di

import android.content.Context
import com.Bralenor.Controllers.StoreController
import com.Bralenor.MyApplication
import com.Bralenor.nexgencoupons.domain.interfaces.CouponService
import com.Bralenor.nexgencoupons.domain.usecase.CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase
import com.Bralenor.nextGenCart.data.OffersRepositoryImpl
import com.Bralenor.nextGenCart.data.api.CartApiService
import com.Bralenor.nextGenCart.data.domainImplementation.ResourcesProviderImpl
import com.Bralenor.nextGenCart.domain.CartItemsProcessor
import com.Bralenor.nextGenCart.domain.CartRepositoryHolder
import com.Bralenor.nextGenCart.domain.CrossSellUseCase
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider
import com.Bralenor.nextGenCart.domain.FindDynamicComboUseCase
import com.Bralenor.nextGenCart.domain.GetEdvItemsBySkuIdChecksumUseCase
import com.Bralenor.nextGenCart.domain.GetNONEDVCartItemBySkuIdChecksumUseCase
import com.Bralenor.nextGenCart.domain.InsertCartItemInDbUsingCartResponseUseCase
import com.Bralenor.nextGenCart.domain.OfferRepository
import com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase
import com.Bralenor.nextGenCart.domain.PrepareDataForNewCashLoaderUseCase
import com.Bralenor.nextGenCart.domain.PromoBannerMapper
import com.Bralenor.nextGenCart.domain.SetAddressDataUseCase
import com.Bralenor.nextGenCart.domain.SetDeliveryTimeAddressWidgetUseCase
import com.Bralenor.nextGenCart.domain.StringProvider
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderRepository
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderUseCase
import com.Bralenor.nextGenCart.domain.useCases.PizzaUpgradeUseCase
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.repository.AddressRepositoryImpl
import com.Bralenor.nextGenCart.repository.AdvanceOrderRepositoryImpl
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.nextGenCart.repository.CartRepositoryImpl
import com.Bralenor.nextGenCart.repository.LoyaltyRepositoryImpl
import com.Bralenor.nextGenCart.repository.OrderContextRepository
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository
import com.Bralenor.nextGenCart.repository.UserPreferencesRepositoryImpl
import com.Bralenor.rest.API
import com.Bralenor.rest.NetworkManager

class CartDIModule {

    fun provideCartApiService(): CartApiService {
        return API.cartService(false,false)
    }

    /**
     * Each call creates a separate NetworkManager, so repositories built from different calls hold
     * different managers.
     */
    fun provideNetworkManager(): NetworkManager {
        return NetworkManager()// Create or inject your NetworkManager instance here
    }

    /**
     * The CartRepository returned here feeds most use cases below. Build it once and pass the same
     * object to each of them so they all work on one repository.
     */
    fun provideCartRepository(
        context: Context,
        cartService: CartApiService,
        networkManager: NetworkManager
    ): CartRepository {
        return CartRepositoryImpl(context, cartService, networkManager)
    }

    /**
     * Needs a StringProvider, so call provideResourcesProvider first. The result is typed as
     * OrderContextRepository, which is the type the address, delivery-time and cart summary
     * providers take.
     */
    fun provideAddressRepository(
        context: Context,
        cartService: CartApiService,
        networkManager: NetworkManager,
        resourcesProvider : StringProvider

    ): OrderContextRepository {
        return AddressRepositoryImpl(context, cartService, networkManager, resourcesProvider)
    }

    /**
     * Returns only the repository. provideCartSummaryUseCase needs an AdvanceOrderUseCase, which
     * this class does not build.
     */
    fun provideAdvanceOrderRepository(
        context: Context
    ): AdvanceOrderRepository {
        return AdvanceOrderRepositoryImpl(context)
    }

    /**
     * Returns a UserPreferencesRepositoryImpl typed as DeliveryTimeStateProvider. The loyalty
     * nudge and CartItemsProcessor providers take this type as their userDetailsRepository.
     */
    fun provideUserDetailsRepository(
        context: Context
    ): DeliveryTimeStateProvider {
        return UserPreferencesRepositoryImpl(context)
    }

    fun provideNextGenCartEventsManager(): NextGenCartEventsManager {
        return NextGenCartEventsManager()
    }

    /**
     * Needs the results of provideUserDetailsRepository, provideCartRepository and
     * provideLoyaltyRepository.
     */
    fun provideNextGenCouponsUseCase(
        userDetailsRepository: DeliveryTimeStateProvider,
        cartRepository: CartRepository,
        loyaltyRepository: PotpEnrollmentRepository
    ): CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase {
        return CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase(
            userDetailsRepository,
            cartRepository,
            loyaltyRepository
        )
    }

    /**
     * Takes only a Context, so it has no dependency on the repositories.
     */
    fun provideContextUseCase(context: Context): PromoBannerMapper {
        return PromoBannerMapper(context)
    }

    /**
     * The providers from here to provideInsertCartItemInDbUseCase each wrap a single
     * CartRepository.
     */
    fun provideCartUseCase(cartRepository: CartRepository): FindDynamicComboUseCase {
        return FindDynamicComboUseCase(cartRepository)
    }

    fun provideCartDetailsUseCase(cartRepository: CartRepository): GetEdvItemsBySkuIdChecksumUseCase {
        return GetEdvItemsBySkuIdChecksumUseCase(cartRepository)
    }

    fun provideGetNonEdvCartItemBySkuIdChecksumUseCase(cartRepository: CartRepository): GetNONEDVCartItemBySkuIdChecksumUseCase {
        return GetNONEDVCartItemBySkuIdChecksumUseCase(cartRepository)
    }

    fun provideCartItemUseCase(cartRepository: CartRepository): CartRepositoryHolder {
        return CartRepositoryHolder(cartRepository)
    }

    fun provideInsertCartItemInDbUseCase(cartRepository: CartRepository): InsertCartItemInDbUsingCartResponseUseCase {
        return InsertCartItemInDbUsingCartResponseUseCase(cartRepository)
    }

    /**
     * The parameter order here (network manager, service, context) differs from
     * provideCartRepository (context, service, network manager).
     */
    fun provideLoyaltyRepository(
        networkManager: NetworkManager,
        cartService: CartApiService,
        context: Context
    ): PotpEnrollmentRepository {
        return LoyaltyRepositoryImpl(networkManager, cartService, context)
    }

    /**
     * The CouponService must come from outside this class, since no method here produces one.
     */
    fun provideOffersRepository(
        context: Context,
        networkManager: NetworkManager,
        nextGenCouponsInterface: CouponService
    ): OfferRepository {
        return OffersRepositoryImpl(context, networkManager, nextGenCouponsInterface)
    }

    /**
     * Takes an already built GetNONEDVCartItemBySkuIdChecksumUseCase, so call
     * provideGetNonEdvCartItemBySkuIdChecksumUseCase first.
     */
    fun provideNonEdvCartItemUseCase(
        getNONEDVCartItemBySkuIdChecksumUseCase: GetNONEDVCartItemBySkuIdChecksumUseCase,
        cartRepository: CartRepository
    ): PizzaUpgradeUseCase {
        return PizzaUpgradeUseCase(
            getNONEDVCartItemBySkuIdChecksumUseCase,
            cartRepository
        )
    }

    /**
     * Depends on an OfferRepository and so, indirectly, on a CouponService.
     */
    fun provideCartOffersUseCase(
        cartRepository: CartRepository,
        offersRepository: OfferRepository
    ): PrepareCartItemsRequestUseCase {
        return PrepareCartItemsRequestUseCase(
            cartRepository,
            offersRepository
        )
    }

    /**
     * Takes four repositories plus a Context, so every repository provider must run before this
     * one.
     */
    fun provideCouponCartUseCase(
        cartRepository: CartRepository,
        loyaltyRepository: PotpEnrollmentRepository,
        offersRepository: OfferRepository,
        userDetailsRepository: DeliveryTimeStateProvider,
        context: Context

    ): CartItemsProcessor {
        return CartItemsProcessor(
            cartRepository,
            loyaltyRepository,
            offersRepository,
            userDetailsRepository,
            context
        )
    }

    /**
     * The AdvanceOrderUseCase argument has no provider in this class. The other three arguments
     * come from provideAddressRepository, provideResourcesProvider and provideCartRepository.
     */
    fun provideCartSummaryUseCase(
        advanceOrderUseCase: AdvanceOrderUseCase,
        addressRepository: OrderContextRepository,
        resourcesProvider: StringProvider,
        cartRepository: CartRepository
    ): PrepareDataForNewCashLoaderUseCase {
        return PrepareDataForNewCashLoaderUseCase(
            advanceOrderUseCase,
            addressRepository,
            resourcesProvider,
            cartRepository
        )
    }

    fun provideCartItemsUseCase(cartRepository: CartRepository): CrossSellUseCase {
        return CrossSellUseCase(cartRepository)
    }

    /**
     * Needed before both provideAddressRepository and provideCartSummaryUseCase.
     */
    fun provideResourcesProvider(context: Context): StringProvider {
        return ResourcesProviderImpl(context)
    }

    /**
     * This use case and the one below both read from the same OrderContextRepository type.
     */
    fun provideAddressUseCase(
        addressRepository: OrderContextRepository,
    ): SetAddressDataUseCase {
        return SetAddressDataUseCase(addressRepository)
    }

    fun provideAddressSelectionUseCase(
        addressRepository: OrderContextRepository,
    ): SetDeliveryTimeAddressWidgetUseCase {
        return SetDeliveryTimeAddressWidgetUseCase(addressRepository)
    }


    /**
     * Takes no Context argument and uses the application object returned by
     * MyApplication.getInstance(). It creates a new StoreController on every call.
     */
    fun provideAppController(): StoreController {
        return StoreController(MyApplication.getInstance())
    }
}
