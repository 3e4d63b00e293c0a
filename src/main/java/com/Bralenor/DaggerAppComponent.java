/*
 * Builds and wires the Hilt component tree for the application: a singleton component made through
 * SingletonComponentBuilder, and child builders that make activity-retained, activity, fragment,
 * service and ViewModel components. Each component keeps references to its parents and reads their
 * providers. A ViewModel built in ViewModelComponentImpl therefore pulls cart, coupon,
 * order-tracking and feedback objects from SingletonComponentImpl. Singleton bindings are memoized
 * once per component, while ViewModel bindings and the create... helpers build new objects on
 * every call. A few activities and fragments receive adapters or an events manager through their
 * inject methods, and all of them reach ViewModels through the factory returned by
 * getHiltInternalFactoryFactory.
 */
package com.Bralenor;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.Bralenor.Controllers.StoreController;
import com.Bralenor.activity.SplashActivity;
import com.Bralenor.activity.feedback.domain.viewmodel.UCRFeedbackViewModel;
import com.Bralenor.activity.feedback.presentation.activity.UCRFeedbackActivity;
import com.Bralenor.activity.fragment.NextGenErrorDialogFragment.NextGenErrorDialogFragment;
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.activity.irctc.CheckPNRActivity;
import com.Bralenor.activity.location.domain.repositories.PickUpLocationRepository;
import com.Bralenor.activity.location.domain.usecase.LocationUseCase;
import com.Bralenor.activity.location.PickUpLocationActivity;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationListActivity;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationMapActivity;
import com.Bralenor.activity.location.presentation.viewmodel.PickUpLocationViewModelKeyProvider;
import com.Bralenor.activity.order.OrderStatusActivity;
import com.Bralenor.activity.profile.MyProfileActivity;
import com.Bralenor.activity.trackorder.TrackOrderActivity;
import com.Bralenor.customerfeedback.dimodule.CustomerFeedbackClickModule_ProvidesCustomerFeedbackServiceFactory;
import com.Bralenor.customerfeedback.domain.repository.CustomerFeedbackRepository;
import com.Bralenor.customerfeedback.domain.usecase.CustomerFeedbackNetworkUseCase;
import com.Bralenor.customerfeedback.presentation.CustomerFeedbackFragment;
import com.Bralenor.di.modules.InHouseFeedbackModule_InHouseFeedbackServiceFactory;
import com.Bralenor.di.modules.InHouseFeedbackModule_ProvidesCSATLocalUseCaseFactory;
import com.Bralenor.di.modules.InHouseFeedbackModule_ProvidesNPSLocalUseCaseFactory;
import com.Bralenor.di.modules.InHouseFeedbackModule_ProvidesThankYouLocalUseCaseFactory;
import com.Bralenor.di.modules.InHouseFeedbackRepositoryProvider;
import com.Bralenor.edv.dimodule.EdvDiModule;
import com.Bralenor.edv.dimodule.EdvServiceProvider;
import com.Bralenor.edv.domain.repository.NextGenEdvRepository;
import com.Bralenor.edv.domain.service.EdvApiService;
import com.Bralenor.edv.domain.usecases.NextGenEdvLocalUseCase;
import com.Bralenor.edv.domain.usecases.EdvRepoUseCase;
import com.Bralenor.edv.presentation.activity.NextGenEdvActivity;
import com.Bralenor.edv.presentation.viewmodel.NextGenEdvViewModel;
import com.Bralenor.inhousefeedback.domain.repositories.InHouseFeedbackRepo;
import com.Bralenor.inhousefeedback.domain.usecase.AdditionalFeedbackUseCase;
import com.Bralenor.inhousefeedback.domain.usecase.CsatUseCase;
import com.Bralenor.inhousefeedback.domain.usecase.NpsUseCase;
import com.Bralenor.inhousefeedback.presentation.activity.CSATActivity;
import com.Bralenor.inhousefeedback.presentation.activity.CSATActivityInjector;
import com.Bralenor.inhousefeedback.presentation.activity.NPSActivity;
import com.Bralenor.inhousefeedback.presentation.activity.NPSActivityInjector;
import com.Bralenor.inhousefeedback.presentation.adapter.CSATAdapter;
import com.Bralenor.inhousefeedback.presentation.adapter.CSATAdapterFactory;
import com.Bralenor.inhousefeedback.presentation.adapter.CSATRateDeliveryAdapter;
import com.Bralenor.inhousefeedback.presentation.adapter.CSATRateFoodAdapter;
import com.Bralenor.inhousefeedback.presentation.adapter.CSATRateMoneyAdapter;
import com.Bralenor.inhousefeedback.presentation.adapter.NPSAdapter;
import com.Bralenor.inhousefeedback.presentation.bottomsheet.ThankYouBottomSheet;
import com.Bralenor.livenotifications.domain.service.NotificationCancelService;
import com.Bralenor.myorderhistory.MyOrderHistoryActivity;
import com.Bralenor.nexgencoupons.data.dependencyinjection.CouponsDIModule;
import com.Bralenor.nexgencoupons.data.dependencyinjection.CouponsDIModule_CheckIfExclusiveCouponExistsForUserUseCaseFactory;
import com.Bralenor.nexgencoupons.data.dependencyinjection.CouponsDIModule_NextGenCouponsUseCaseFactory;
import com.Bralenor.nexgencoupons.data.dependencyinjection.CouponsDIModule_ProvidesCouponApiServiceFactory;
import com.Bralenor.nexgencoupons.data.dependencyinjection.CouponsDIModule_ProvidesCouponRepositoryFactory;
import com.Bralenor.nexgencoupons.domain.interfaces.CouponService;
import com.Bralenor.nexgencoupons.domain.repository.CouponRepository;
import com.Bralenor.nexgencoupons.domain.usecase.CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase;
import com.Bralenor.nexgencoupons.domain.usecase.CheckIfTriggerExclusiveCouponFlowUseCase;
import com.Bralenor.nexgencoupons.domain.usecase.NextGenCouponsLocalUseCase;
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivity;
import com.Bralenor.nexgencoupons.presentation.adapters.NextGenOfferTncAdapter;
import com.Bralenor.nexgencoupons.presentation.adapters.NextGenOffersModulesAdapter;
import com.Bralenor.nexgencoupons.presentation.fragments.ExclusiveCouponUnlockedBottomSheet;
import com.Bralenor.nexgencoupons.presentation.fragments.NextGenOfferDetailDialogFragment;
import com.Bralenor.nextGenCart.NextGenCartActivity;
import com.Bralenor.nextGenCart.data.api.CartApiService;
import com.Bralenor.nextGenCart.di.AdvanceOrderUseCaseProvider;
import com.Bralenor.nextGenCart.di.CartApiServiceProvider;
import com.Bralenor.nextGenCart.di.CartCheckoutUseCaseProvider;
import com.Bralenor.nextGenCart.di.CartContextProvider;
import com.Bralenor.nextGenCart.di.CartDIModule;
import com.Bralenor.nextGenCart.di.CartDataRepositoryProvider;
import com.Bralenor.nextGenCart.di.CartDomainContextProvider;
import com.Bralenor.nextGenCart.di.CartDomainProvider;
import com.Bralenor.nextGenCart.di.CartItemCountProvider;
import com.Bralenor.nextGenCart.di.CartItemUseCaseProvider;
import com.Bralenor.nextGenCart.di.CartOrderUseCaseProvider;
import com.Bralenor.nextGenCart.di.CartPricingUseCaseProvider;
import com.Bralenor.nextGenCart.di.CartRemoteRepositoryProvider;
import com.Bralenor.nextGenCart.di.CartRepositoryProvider;
import com.Bralenor.nextGenCart.di.CartStatusUseCaseProvider;
import com.Bralenor.nextGenCart.di.CartSummaryUseCaseProvider;
import com.Bralenor.nextGenCart.di.CartTotalsProvider;
import com.Bralenor.nextGenCart.di.CartUpdateUseCaseProvider;
import com.Bralenor.nextGenCart.di.CartUseCasesProvider;
import com.Bralenor.nextGenCart.di.ControllerProvider;
import com.Bralenor.nextGenCart.di.NetworkManagerProvider;
import com.Bralenor.nextGenCart.di.NextGenCartEventsManagerProvider;
import com.Bralenor.nextGenCart.domain.CartBasedUseCase;
import com.Bralenor.nextGenCart.domain.CartItemsProcessor;
import com.Bralenor.nextGenCart.domain.CartRepositoryHolder;
import com.Bralenor.nextGenCart.domain.PromoBannerMapper;
import com.Bralenor.nextGenCart.domain.CrossSellUseCase;
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider;
import com.Bralenor.nextGenCart.domain.FindDynamicComboUseCase;
import com.Bralenor.nextGenCart.domain.GetEdvItemsBySkuIdChecksumUseCase;
import com.Bralenor.nextGenCart.domain.GetNONEDVCartItemBySkuIdChecksumUseCase;
import com.Bralenor.nextGenCart.domain.InsertCartItemInDbUsingCartResponseUseCase;
import com.Bralenor.nextGenCart.domain.OfferRepository;
import com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase;
import com.Bralenor.nextGenCart.domain.PrepareDataForNewCashLoaderUseCase;
import com.Bralenor.nextGenCart.domain.SetAddressDataUseCase;
import com.Bralenor.nextGenCart.domain.SetDeliveryGuaranteeBottomSheetUseCase;
import com.Bralenor.nextGenCart.domain.SetDeliveryTimeAddressWidgetUseCase;
import com.Bralenor.nextGenCart.domain.StringProvider;
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderRepository;
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderUseCase;
import com.Bralenor.nextGenCart.domain.useCases.PizzaUpgradeUseCase;
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager;
import com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderBottomSheet;
import com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderViewModel;
import com.Bralenor.nextGenCart.presentation.bottomSheet.RemoveLastItemConfirmationViewModel;
import com.Bralenor.nextGenCart.presentation.bottomSheet.BottomSheetFeatureFlag;
import com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsBottomSheet;
import com.Bralenor.nextGenCart.presentation.bottomSheet.DeliveryGuaranteeBottomSheet;
import com.Bralenor.nextGenCart.presentation.bottomSheet.DeliveryGuaranteeEventsInjector;
import com.Bralenor.nextGenCart.presentation.bottomSheet.CartAnalyticsViewModelForEDV;
import com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutBottomSheet;
import com.Bralenor.nextGenCart.presentation.bottomSheet.CartAnalyticsTrackerViewModel;
import com.Bralenor.nextGenCart.presentation.bottomSheet.NextGenCheckoutFeatureFlags;
import com.Bralenor.nextGenCart.presentation.bottomSheet.NextGenDuplicateOrderBottomSheet;
import com.Bralenor.nextGenCart.presentation.bottomSheet.RemoveLastItemConfirmationBottomSheet;
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationBottomSheetForEDV;
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationBottomSheetForNonEDVItem;
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationFeatureFlags;
import com.Bralenor.nextGenCart.repository.CartRepository;
import com.Bralenor.nextGenCart.repository.OrderContextRepository;
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository;
import com.Bralenor.nextGenNavDrawer.dimodule.NextGenBaseNavDrawerModule_LeftNavServiceFactory;
import com.Bralenor.nextGenNavDrawer.dimodule.NextGenBaseNavDrawerModule_ProvidesLeftNavLocalUseCaseFactory;
import com.Bralenor.nextGenNavDrawer.domain.repo.NextGenBaseDrawerRepo;
import com.Bralenor.nextGenNavDrawer.domain.usecase.NextGenBaseDrawerUseCase;
import com.Bralenor.nextGenNavDrawer.presentation.activity.NextGenBaseDrawerActivity;
import com.Bralenor.nextGenNavDrawer.presentation.activity.NextGenBaseDrawerAdapterInjector;
import com.Bralenor.nextGenNavDrawer.presentation.adapter.NextGenNavDrawerAdapter;
import com.Bralenor.nextGenPostOrderTracking.dimodule.NextGenOrderDiModule;
import com.Bralenor.nextGenPostOrderTracking.dimodule.NextGenPostOrderContextUseCaseFactory;
import com.Bralenor.nextGenPostOrderTracking.dimodule.NextGenPostOrderDeliveryInstructionsFactory;
import com.Bralenor.nextGenPostOrderTracking.dimodule.NextGenPostOrderRepositoryFactory;
import com.Bralenor.nextGenPostOrderTracking.dimodule.NextGenPostOrderServiceFactory;
import com.Bralenor.nextGenPostOrderTracking.dimodule.NextGenPostOrderShowDataFactory;
import com.Bralenor.nextGenPostOrderTracking.domain.repo.NextGenOrderTrackingRepo;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderAdvertisementUseCase;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderPrepareNonWidgetDataUseCase;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderTrackingUseCase;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderCmsModulePosUseCase;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase2;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.SaveNumberUseCase;
import com.Bralenor.nextGenPostOrderTracking.domain.usecase.UpdatePostOrderModulesUseCase;
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity;
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.NextGenOrderConfirmationAddAlternateNumberFragment;
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.NextGenOrderRemoveNumberFragment;
import com.Bralenor.orderTracking.di.TrackOrderDiModule_TrackOrderServiceFactory;
import com.Bralenor.orderTracking.di.TrackOrderRepositoryFactory;
import com.Bralenor.orderTracking.presentation.TrackOtherOrderActivity;
import com.Bralenor.orderTracking.presentation.viewmodel.TrackOrderViewModelKeyProvider;
import com.Bralenor.orderTracking.repository.TrackOrderRepositoryNew;
import com.Bralenor.paymentnexgen.activity.NexGenOnePaymentActivity;
import com.Bralenor.paymentnexgen.activity.NexGenPaymentActivity;
import com.Bralenor.paymentnexgen.activity.netbanking.NexGenNetBankingActivity;
import com.Bralenor.paymentnexgen.activity.wallet.NexGenWalletActivity;
import com.Bralenor.paymentnexgen.dialog.retry.NexGenRetryDialogFragment;
import com.Bralenor.paymentnexgen.fragment.NexGenPaymentFragment;
import com.Bralenor.paymentnexgen.viewmodel.NexGenNetBankingViewModel;
import com.Bralenor.paymentnexgen.viewmodel.NexGenNetBankingViewModel_HiltModules;
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel;
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel_HiltModules;
import com.Bralenor.paymentnexgen.viewmodel.NexGenRetryViewModel;
import com.Bralenor.paymentnexgen.viewmodel.NexGenRetryViewModel_HiltModules;
import com.Bralenor.paymentnexgen.viewmodel.NexGenWalletViewModel;
import com.Bralenor.paymentnexgen.viewmodel.NexGenWalletViewModel_HiltModules;
import com.Bralenor.sgoneclick.domain.repositories.SgOneClickRepository;
import com.Bralenor.sgoneclick.domain.usecase.SgOneClickUseCase;
import com.Bralenor.sgoneclick.presentation.fragment.SgOneClickDialogFragment;
import com.Bralenor.userledger.domain.repository.UserLedgerRepository;
import com.Bralenor.userledger.domain.usecase.GetUserLedgerUseCase;
import com.Bralenor.userledger.presentation.activity.UserLedgerActivity;
import com.Bralenor.viewModel.CheckPNRViewModel;
import com.Bralenor.viewModel.CheckPNRViewModelKeyProvider;
import com.Bralenor.viewModel.ChooseStationViewModel;
import com.Bralenor.viewModel.ChooseStationViewModelKeyProvider;
import com.Bralenor.wallet.domain.repo.WalletRepo;
import com.Bralenor.wallet.domain.usecase.WalletDataUseCase;
import com.Bralenor.wallet.presentation.activity.MyWalletActivity;
import com.Bralenor.wallet.presentation.viewmodel.WalletViewModelKeyProvider;
import com.Bralenor.activity.feedback.domain.viewmodel.UCRFeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.activity.location.dimodule.PickUpLocationModule;
import com.Bralenor.customerfeedback.dimodule.CustomerFeedbackRepositoryModule;
import com.Bralenor.customerfeedback.domain.viewmodel.CustomerFeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.edv.dimodule.EdvRepositoryProvider;
import com.Bralenor.edv.dimodule.NextGenEdvUseCaseProvider;
import com.Bralenor.edv.presentation.viewmodel.NextGenEdvViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.inhousefeedback.presentation.adapter.CSATAdapterMembersInjector;
import com.Bralenor.inhousefeedback.presentation.viewmodel.CSATViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.inhousefeedback.presentation.viewmodel.NPSViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.inhousefeedback.presentation.viewmodel.ThankYouViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivity_MembersInjector;
import com.Bralenor.nexgencoupons.presentation.fragments.NextGenOfferDetailDialogFragment_MembersInjector;
import com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet.ExclusiveOfferBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.nexgencoupons.presentation.viewmodel.NextGenCouponViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.nextGenCart.di.CartDomainUseCaseProvider;
import com.Bralenor.nextGenCart.di.CartValidationUseCaseProvider;
import com.Bralenor.nextGenCart.di.CouponCartUseCaseProvider;
import com.Bralenor.nextGenCart.di.InsertCartItemInDbUsingCartResponseUseCaseProvider;
import com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.nextGenCart.presentation.NextGenCartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.nextGenNavDrawer.dimodule.NextGenNavDrawerRepositoryModule;
import com.Bralenor.nextGenNavDrawer.presentation.viewmodel.NextGenBaseDrawerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.nextGenPostOrderTracking.dimodule.NextGenPostOrderAdvertisementFactory;
import com.Bralenor.nextGenPostOrderTracking.dimodule.NextGenPostOrderPrepareModulesFactory;
import com.Bralenor.nextGenPostOrderTracking.dimodule.NextGenPostOrderPrepareNonWidgetDataFactory;
import com.Bralenor.nextGenPostOrderTracking.dimodule.NextGenPostOrderSaveNumberFactory;
import com.Bralenor.nextGenPostOrderTracking.dimodule.NextGenPostOrderUpdateModulesFactory;
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.Bralenor.sgoneclick.dimodule.SgOneClickDiModule;
import com.Bralenor.sgoneclick.dimodule.SgOneClickRepositoryModule;
import com.Bralenor.sgoneclick.presentation.viewmodel.SgOneClickViewModelFlags;
import com.Bralenor.userledger.dimodule.UserLedgerRepositoryModule;
import com.Bralenor.userledger.dimodule.UserLedgerUseCaseModule;
import com.Bralenor.userledger.presentation.viewmodel.UserLedgerViewModelFlags;
import com.Bralenor.wallet.dimodule.WalletModule;
import com.Bralenor.wallet.dimodule.WalletRepositoryFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import com.Bralenor.ActivityComponentBuilder;
import com.Bralenor.ActivityRetainedComponentBuilder;
import com.Bralenor.FragmentComponentBuilder;
import com.Bralenor.ServiceComponentBuilder;
import com.Bralenor.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Holds only the static builder factory and the nested builder and component classes. No
 * dependency exists until build is called on the returned builder and a provider is later asked
 * for a value.
 */
public final class DaggerAppComponent {
  /**
   * Returns a new builder on each call. Two separate builders share no module objects, and each
   * build produces its own SingletonComponentImpl with its own memoized providers.
   */
  public static SingletonComponentBuilder builder() {
    return new SingletonComponentBuilder();
  }

  /**
   * Collects the modules the singleton component needs. Only ApplicationContextModule has a setter
   * and must be supplied by the caller; build creates the other four itself.
   */
  public static final class SingletonComponentBuilder {
    private ApplicationContextModule applicationModule;

    /**
     * The cart module is handed to SingletonComponentImpl and read by many bindings beyond the
     * cart. The wallet, user ledger, coupon repository and track-order bindings all call
     * NetworkManagerProvider.provideNetworkManager with this same module object.
     */
    private CartDIModule cartDIModule;

    private CouponsDIModule couponsDIModule;

    private EdvDiModule edvDIModule;

    private NextGenOrderDiModule nextGenOrderDIModule;

    /**
     * Private, so a builder can only be obtained from DaggerAppComponent.builder().
     */
    private SingletonComponentBuilder() {
    }

    /**
     * Stores the module after a non-null check, so passing null throws NullPointerException here
     * instead of later inside build. Returns this so the call can be chained straight into build.
     */
    public SingletonComponentBuilder applicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Validates the required module, fills in default modules and constructs the singleton
     * component. The constructor installs every provider but builds none of the objects they
     * provide.
     */
    public MyApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationModule was never set. Every binding that
      // calls provideContext reads the context from this module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      // These four modules have no setter in this builder, so on a first build each is created
      // with its no-argument constructor. A second build on the same builder finds the fields
      // already set and hands the same module objects to a new, separate component.
      if (cartDIModule == null) {
        this.cartDIModule = new CartDIModule();
      }
      if (couponsDIModule == null) {
        this.couponsDIModule = new CouponsDIModule();
      }
      if (edvDIModule == null) {
        this.edvDIModule = new EdvDiModule();
      }
      if (nextGenOrderDIModule == null) {
        this.nextGenOrderDIModule = new NextGenOrderDiModule();
      }
      // Argument order must match the SingletonComponentImpl constructor: application, cart,
      // coupons, EDV, then the order module.
      return new SingletonComponentImpl(applicationModule, cartDIModule, couponsDIModule, edvDIModule, nextGenOrderDIModule);
    }
  }

  /**
   * Makes an ActivityRetainedComponentImpl under the singleton it was created with. The holder
   * setter must be called before build.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonImpl;

    /**
     * Stays null until the setter runs. build checks it and passes it to the retained component
     * constructor.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonComponentImpl singletonImpl) {
      this.singletonImpl = singletonImpl;
    }

    /**
     * Rejects null with NullPointerException and returns this for chaining.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ActivityRetainedC build() {
      // Fails with IllegalStateException if savedStateHandleHolder was not set, so build must come
      // after the setter.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds one ActivityComponentImpl per activity. It carries both parent components so the
   * activity can reach singleton providers and create fragment and ViewModel builders.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected at once with NullPointerException, before build is reached.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ActivityC build() {
      // build throws IllegalStateException unless activity was set first. The new component
      // receives the same singleton and retained parents this builder was made with.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Builds a FragmentComponentImpl that keeps all three ancestors, so fragment injection can read
   * singleton providers and the activity's ViewModel factory.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.FragmentC build() {
      // build requires the fragment to be set, otherwise it throws IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Builds a per-ViewModel component. In this code it is created only by
   * ActivityComponentImpl.getHiltInternalFactoryFactory, so its parents are the activity-retained
   * and singleton components, not the activity component.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewModelC build() {
      // Both the SavedStateHandle and the ViewModelLifecycle must be set before build. They are
      // checked in this order, and the first missing one raises IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds a ServiceComponentImpl whose only parent is the singleton component. Services reach no
   * activity or retained state through it.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonComponentImpl singletonImpl;

    private Service service;

    private ServiceCBuilder(SingletonComponentImpl singletonImpl) {
      this.singletonImpl = singletonImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ServiceC build() {
      // build throws IllegalStateException unless service was set.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonImpl, service);
    }
  }

  /**
   * Root component that keeps the five modules and 34 memoized providers, one for each
   * SwitchingProvider id from 0 to 33. It also has private create... helpers for bindings rebuilt
   * on every request. Child components reach all of these through their singletonImpl reference.
   */
  private static final class SingletonComponentImpl extends MyApplication_HiltComponents.SingletonC {
    /**
     * The module objects are read both by the create... helpers and, through singletonImpl, by the
     * SwitchingProvider cases. The constructor assigns them before any provider exists.
     */
    private final CartDIModule cartDIModule;

    private final ApplicationContextModule applicationModule;

    private final CouponsDIModule couponsDIModule;

    private final EdvDiModule edvDIModule;

    private final NextGenOrderDiModule nextGenOrderDIModule;

    /**
     * Self-reference handed to SwitchingProvider and to the child builders. Nested classes address
     * this component through a field, the same way the child components address their parents.
     */
    private final SingletonComponentImpl singletonImpl = this;

    /**
     * Each provider field holds a DoubleCheck-wrapped provider set in initialize. Field names do
     * not always match the bound type: this one, for example, provides CrossSellUseCase. To see
     * what a field builds, read its type parameter and follow its id to the switch case.
     */
    private Provider<CrossSellUseCase> cartPriceUseCase;

    private Provider<NextGenCouponsLocalUseCase> couponsUseCase;

    private Provider<CouponRepository> couponsRepository;

    private Provider<CheckIfTriggerExclusiveCouponFlowUseCase> couponsUseCaseImpl;

    private Provider<EdvApiService> edvService;

    private Provider<PostOrderCmsDataSource> postOrderRepositoryUseCase;

    private Provider<NextGenPostOrderPrepareNonWidgetDataUseCase> postOrderNonWidgetUseCase;

    private Provider<PreparePostOrderModulesUseCase2> preparePostOrderModulesUseCase2;

    private Provider<UpdatePostOrderModulesUseCase> updatePostOrderModulesUseCase;

    private Provider<SaveNumberUseCase> saveNumberUseCase;

    private Provider<NextGenPostOrderDeliveryInstructionsUseCase> deliveryInstructionsUseCase;

    private Provider<NextGenPostOrderAdvertisementUseCase> postOrderAdvertisementUseCase;

    private Provider<NextGenPostOrderShowDataUseCase> showDataUseCase;

    private Provider<TrackOrderRepositoryNew> trackOrderRepository;

    private Provider<NextGenCartEventsManager> cartEventsManager;

    private Provider<CouponService> couponsApi;

    /**
     * Its bound type is OfferRepository, built by case 1 through CartPricingUseCaseProvider. The
     * exclusive-offer, coupon and cart ViewModels, along with singleton cases 5, 9 and 23, all
     * read this one shared instance.
     */
    private Provider<OfferRepository> cartCheckoutUseCase;

    private Provider<CartApiService> cartApiService;

    /**
     * Holds the single CartRepository built by case 3. Most cart, payment and coupon ViewModels
     * take it, so they all work on one repository per singleton component.
     */
    private Provider<CartRepository> cartLocalRepository;

    /**
     * Its bound type is PrepareCartItemsRequestUseCase, built by case 5, which needs the
     * CartRepository and OfferRepository providers. The four payment ViewModels and the coupon and
     * cart ViewModels share it.
     */
    private Provider<PrepareCartItemsRequestUseCase> cartDataRepository;

    private Provider<StoreController> storeController;

    private Provider<AdvanceOrderRepository> advanceOrderRepository;

    private Provider<DeliveryTimeStateProvider> deliveryTimeStateProvider;

    private Provider<CartItemsProcessor> cartItemsProcessor;

    private Provider<GetNONEDVCartItemBySkuIdChecksumUseCase> getNonEdvCartItemUseCase;

    private Provider<GetEdvItemsBySkuIdChecksumUseCase> getEdvItemsUseCase;

    private Provider<StringProvider> stringProvider;

    private Provider<OrderContextRepository> orderContextRepository;

    private Provider<SetAddressDataUseCase> setAddressDataUseCase;

    private Provider<SetDeliveryTimeAddressWidgetUseCase> setDeliveryTimeAddressWidgetUseCase;

    private Provider<CartRepositoryHolder> cartRepositoryHolder;

    private Provider<PizzaUpgradeUseCase> pizzaUpgradeUseCase;

    private Provider<CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase> checkIfLoyaltyNudgeAllowedAtCheckoutUseCase;

    private Provider<PrepareDataForNewCashLoaderUseCase> prepareDataForNewCashLoaderUseCase;

    /**
     * Stores the five modules, then installs the providers. No dependency object is built during
     * construction; each is built on its first get.
     */
    private SingletonComponentImpl(ApplicationContextModule applicationModuleParam,
        CartDIModule cartDIModuleParam, CouponsDIModule couponsDIModuleParam,
        EdvDiModule edvDIModuleParam, NextGenOrderDiModule nextGenOrderDIModuleParam) {
      this.cartDIModule = cartDIModuleParam;
      this.applicationModule = applicationModuleParam;
      this.couponsDIModule = couponsDIModuleParam;
      this.edvDIModule = edvDIModuleParam;
      this.nextGenOrderDIModule = nextGenOrderDIModuleParam;
      initialize(applicationModuleParam, cartDIModuleParam, couponsDIModuleParam, edvDIModuleParam, nextGenOrderDIModuleParam);

    }

    /**
     * Builds a new AdvanceOrderUseCase on each call around the shared CartRepository. Singleton
     * case 19 uses it, and because that binding is memoized, the result is made there only once.
     */
    private AdvanceOrderUseCase createAdvanceOrderUseCase() {
      return new AdvanceOrderUseCase(cartLocalRepository.get());
    }

    /**
     * Not cached: each call builds a new customer feedback service and repository, so every
     * CustomerFeedbackViewModel gets its own pair.
     */
    private CustomerFeedbackRepository createCustomerFeedbackRepository() {
      return CustomerFeedbackRepositoryModule.provideCustomerFeedbackRepository(CustomerFeedbackClickModule_ProvidesCustomerFeedbackServiceFactory.provideCustomerFeedbackService());
    }

    /**
     * Passes the value that ApplicationContextModule_ProvideContextFactory.provideContext reads from applicationModule. No field holds the result.
     */
    private PromoBannerMapper createCartUseCase() {
      return CartDomainProvider.provideCartDomain(cartDIModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * Returns a new FindDynamicComboUseCase from the cart module over the shared CartRepository.
     * In this code only case 15 of the ViewModel switch asks for it.
     */
    private FindDynamicComboUseCase createCartRepositoryUseCase() {
      return CartDomainUseCaseProvider.provideCartDomainUseCase(cartDIModule, cartLocalRepository.get());
    }

    /**
     * Builds a new in-house feedback service and repository on each call. The CSAT, NPS and
     * thank-you use cases in ViewModelComponentImpl each call it, so those ViewModels never share
     * a repository.
     */
    private InHouseFeedbackRepo createInHouseFeedbackRepository() {
      return InHouseFeedbackRepositoryProvider.provideRepository(InHouseFeedbackModule_InHouseFeedbackServiceFactory.inHouseFeedbackService());
    }

    /**
     * Installs all 34 singleton providers. Each SwitchingProvider stores only singletonImpl and an
     * id, and reads other fields only when its get runs. The fields can therefore be assigned in
     * any order here, since none is read before initialize returns.
     */
    private void initialize(final ApplicationContextModule applicationModuleParam, final CartDIModule cartDIModuleParam,
        final CouponsDIModule couponsDIModuleParam, final EdvDiModule edvDIModuleParam,
        final NextGenOrderDiModule nextGenOrderDIModuleParam) {
      // Every singleton binding passes through dagger.internal.DoubleCheck.provider before it is stored. The
      // ViewModel providers in ViewModelComponentImpl are kept without this step.
      this.cartEventsManager = dagger.internal.DoubleCheck.provider(new SwitchingProvider<NextGenCartEventsManager>(singletonImpl, 0));
      // couponsApi uses id 2 but is assigned before cartCheckoutUseCase, which uses id 1. The ids
      // are switch keys, not a sequence, and case 1 fetches couponsApi only when it runs.
      this.couponsApi = dagger.internal.DoubleCheck.provider(new SwitchingProvider<CouponService>(singletonImpl, 2));
      this.cartCheckoutUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<OfferRepository>(singletonImpl, 1));
      this.cartApiService = dagger.internal.DoubleCheck.provider(new SwitchingProvider<CartApiService>(singletonImpl, 4));
      // The first get here runs case 3, which first gets cartApiService and so runs case 4; both
      // results are then cached. For example, the first NexGenPaymentViewModel build creates
      // CartApiService, then CartRepository, and later payment ViewModels reuse both.
      this.cartLocalRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<CartRepository>(singletonImpl, 3));
      this.cartDataRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<PrepareCartItemsRequestUseCase>(singletonImpl, 5));
      this.storeController = dagger.internal.DoubleCheck.provider(new SwitchingProvider<StoreController>(singletonImpl, 6));
      this.advanceOrderRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<AdvanceOrderRepository>(singletonImpl, 7));
      this.deliveryTimeStateProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<DeliveryTimeStateProvider>(singletonImpl, 8));
      this.cartItemsProcessor = dagger.internal.DoubleCheck.provider(new SwitchingProvider<CartItemsProcessor>(singletonImpl, 9));
      this.getNonEdvCartItemUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<GetNONEDVCartItemBySkuIdChecksumUseCase>(singletonImpl, 10));
      this.getEdvItemsUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<GetEdvItemsBySkuIdChecksumUseCase>(singletonImpl, 11));
      // These three are installed in reverse id order, 14, 13, 12, which follows their chain.
      // SetAddressDataUseCase (12) needs OrderContextRepository (13), and that in turn needs
      // StringProvider (14). The order is not required, because nothing is built until get.
      this.stringProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<StringProvider>(singletonImpl, 14));
      this.orderContextRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<OrderContextRepository>(singletonImpl, 13));
      this.setAddressDataUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<SetAddressDataUseCase>(singletonImpl, 12));
      this.setDeliveryTimeAddressWidgetUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<SetDeliveryTimeAddressWidgetUseCase>(singletonImpl, 15));
      this.cartRepositoryHolder = dagger.internal.DoubleCheck.provider(new SwitchingProvider<CartRepositoryHolder>(singletonImpl, 16));
      this.pizzaUpgradeUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<PizzaUpgradeUseCase>(singletonImpl, 17));
      this.checkIfLoyaltyNudgeAllowedAtCheckoutUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase>(singletonImpl, 18));
      this.prepareDataForNewCashLoaderUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<PrepareDataForNewCashLoaderUseCase>(singletonImpl, 19));
      // Providers 21 to 33 cover coupons, EDV, post-order tracking and track-order, and each uses
      // its own feature module. Cases 22 and 33 also take a network manager from the cart module.
      this.cartPriceUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<CrossSellUseCase>(singletonImpl, 20));
      this.couponsUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<NextGenCouponsLocalUseCase>(singletonImpl, 21));
      this.couponsRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<CouponRepository>(singletonImpl, 22));
      this.couponsUseCaseImpl = dagger.internal.DoubleCheck.provider(new SwitchingProvider<CheckIfTriggerExclusiveCouponFlowUseCase>(singletonImpl, 23));
      this.edvService = dagger.internal.DoubleCheck.provider(new SwitchingProvider<EdvApiService>(singletonImpl, 24));
      this.postOrderRepositoryUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<PostOrderCmsDataSource>(singletonImpl, 25));
      this.postOrderNonWidgetUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<NextGenPostOrderPrepareNonWidgetDataUseCase>(singletonImpl, 26));
      this.preparePostOrderModulesUseCase2 = dagger.internal.DoubleCheck.provider(new SwitchingProvider<PreparePostOrderModulesUseCase2>(singletonImpl, 27));
      this.updatePostOrderModulesUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<UpdatePostOrderModulesUseCase>(singletonImpl, 28));
      this.saveNumberUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<SaveNumberUseCase>(singletonImpl, 29));
      this.deliveryInstructionsUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<NextGenPostOrderDeliveryInstructionsUseCase>(singletonImpl, 30));
      this.postOrderAdvertisementUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<NextGenPostOrderAdvertisementUseCase>(singletonImpl, 31));
      this.showDataUseCase = dagger.internal.DoubleCheck.provider(new SwitchingProvider<NextGenPostOrderShowDataUseCase>(singletonImpl, 32));
      this.trackOrderRepository = dagger.internal.DoubleCheck.provider(new SwitchingProvider<TrackOrderRepositoryNew>(singletonImpl, 33));
    }

    /**
     * Builds a new InsertCartItemInDbUsingCartResponseUseCase on each call over the shared
     * CartRepository. The cart and coupon ViewModels each receive their own.
     */
    private InsertCartItemInDbUsingCartResponseUseCase createInsertCartItemUseCase() {
      return InsertCartItemInDbUsingCartResponseUseCaseProvider.provideInsertCartItemInDbUseCase(cartDIModule, cartLocalRepository.get());
    }

    /**
     * Returns a PotpEnrollmentRepository and is not cached. Every call builds a new remote
     * repository from a freshly requested network manager, the shared CartApiService and the
     * application context. Singleton cases 9, 18 and 27 call it, and so do the cart and
     * order-tracking ViewModels.
     */
    private PotpEnrollmentRepository createCartLocalRepository() {
      return CartRemoteRepositoryProvider.provideCartRemoteRepository(cartDIModule, NetworkManagerProvider.provideNetworkManager(cartDIModule), cartApiService.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * Builds a new wallet repository on each call from the wallet module's order API service and
     * the cart module's network manager. createUserLedgerRepository uses the same two inputs.
     */
    private WalletRepo createWalletRepository() {
      return WalletRepositoryFactory.provideWalletRepository(WalletModule.INSTANCE.getOrderApiService(), NetworkManagerProvider.provideNetworkManager(cartDIModule));
    }

    /**
     * Each call builds a new left-nav service and drawer repository, consumed by
     * createNavDrawerUseCase.
     */
    private NextGenBaseDrawerRepo createNavDrawerRepository() {
      return NextGenNavDrawerRepositoryModule.provideNavDrawerRepository(NextGenBaseNavDrawerModule_LeftNavServiceFactory.provideLeftNavService());
    }

    /**
     * Reads the value that ApplicationContextModule_ProvideContextFactory.provideContext takes from applicationModule, and builds again on each call.
     */
    private NextGenEdvLocalUseCase createEdvLocalUseCase() {
      return NextGenEdvUseCaseProvider.provideNextGenEdvLocalUseCase(edvDIModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * Builds a new EDV repository on each call over the memoized EdvApiService from case 24. Only
     * the service is shared between EDV ViewModels.
     */
    private NextGenEdvRepository createEdvRepository() {
      return EdvRepositoryProvider.provideEdvRepository(edvDIModule, edvService.get());
    }

    /**
     * Builds the order-tracking service and repository again on each call.
     * PostOrderTrackingUseCase in ViewModelComponentImpl wraps the result.
     */
    private NextGenOrderTrackingRepo createPostOrderRepository() {
      return NextGenPostOrderRepositoryFactory.provideRepository(nextGenOrderDIModule, NextGenPostOrderServiceFactory.provideService(nextGenOrderDIModule));
    }

    /**
     * Gets the general service, the store-list service and the repository itself from the shared
     * PickUpLocationModule INSTANCE. This component caches none of them.
     */
    private PickUpLocationRepository createPickUpLocationRepository() {
      return PickUpLocationModule.INSTANCE.createPickUpLocationRepository(PickUpLocationModule.INSTANCE.getGeneralService(), PickUpLocationModule.INSTANCE.getStoreListService());
    }

    /**
     * Builds a new repository over the SgOneClickDiModule service on each call, consumed by
     * createSgOneClickUseCase.
     */
    private SgOneClickRepository createSgOneClickRepository() {
      return SgOneClickRepositoryModule.provideRepository(SgOneClickDiModule.INSTANCE.provideService());
    }

    /**
     * Builds a new user ledger repository and wraps it in a new use case on every call. Case 27 of
     * the ViewModel switch uses it.
     */
    private GetUserLedgerUseCase createUserLedgerUseCase() {
      return UserLedgerUseCaseModule.provideUseCase(createUserLedgerRepository());
    }

    /**
     * Draws on the same order API service and network-manager call as createWalletRepository, but
     * returns a separate repository type.
     */
    private UserLedgerRepository createUserLedgerRepository() {
      return UserLedgerRepositoryModule.provideRepository(WalletModule.INSTANCE.getOrderApiService(), NetworkManagerProvider.provideNetworkManager(cartDIModule));
    }

    /**
     * Each call returns a new ServiceCBuilder tied to this singleton component. The caller sets
     * the service and then calls build.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonImpl);
    }

    /**
     * No members are injected into the application object; the override exists to satisfy
     * SingletonC.
     */
    @Override
    public void inject(MyApplication myApplication) {
    }

    /**
     * Returns an empty immutable set, so this component adds no value to that set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Returns a new builder on each request. The retained component it builds keeps this singleton
     * as its parent.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonImpl);
    }

    /**
     * One provider class serves all 34 singleton bindings, chosen by id. It caches nothing itself;
     * caching comes from the DoubleCheck wrapper applied in initialize.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonImpl;

      /**
       * Must match one of the case labels below. An id with no case reaches the default branch and
       * throws.
       */
      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.id = id;
      }

      /**
       * Builds a new object for its id on every call and pulls dependencies through the other
       * singleton providers. Java evaluates arguments left to right, so case 9 resolves
       * CartRepository first, then a new PotpEnrollmentRepository, then OfferRepository, then
       * DeliveryTimeStateProvider. The unchecked cast relies on each id being paired in initialize
       * with the matching type parameter.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.Bralenor.nextGenCart.events.NextGenCartEventsManager
          return (T) NextGenCartEventsManagerProvider.provideNextGenCartEventsManager(singletonImpl.cartDIModule);

          case 1: // com.Bralenor.nextGenCart.domain.OfferRepository
          // Traced example: the first get of cartCheckoutUseCase runs this case, which gets
          // couponsApi and so runs case 2. Later calls to either provider return the cached
          // objects.
          return (T) CartPricingUseCaseProvider.provideCartPricingUseCase(singletonImpl.cartDIModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationModule), NetworkManagerProvider.provideNetworkManager(singletonImpl.cartDIModule), singletonImpl.couponsApi.get());

          case 2: // com.Bralenor.nexgencoupons.domain.interfaces.CouponService
          return (T) CouponsDIModule_ProvidesCouponApiServiceFactory.providesCouponApiService(singletonImpl.couponsDIModule);

          case 3: // com.Bralenor.nextGenCart.repository.CartRepository
          // Depends on cartApiService from case 4, so the CartApiService is built the first time
          // any CartRepository consumer is resolved.
          return (T) CartDataRepositoryProvider.provideCartDataRepository(singletonImpl.cartDIModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationModule), singletonImpl.cartApiService.get(), NetworkManagerProvider.provideNetworkManager(singletonImpl.cartDIModule));

          case 4: // com.Bralenor.nextGenCart.data.api.CartApiService
          return (T) CartApiServiceProvider.provideCartApiService(singletonImpl.cartDIModule);

          case 5: // com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase
          // Needs CartRepository (case 3) and OfferRepository (case 1). On a cold start, resolving
          // it finishes cases 4, 3, 2 and 1 in that order before this one completes.
          return (T) CartValidationUseCaseProvider.provideCartValidationUseCase(singletonImpl.cartDIModule, singletonImpl.cartLocalRepository.get(), singletonImpl.cartCheckoutUseCase.get());

          case 6: // com.Bralenor.Controllers.StoreController
          return (T) ControllerProvider.provideController(singletonImpl.cartDIModule);

          case 7: // com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderRepository
          return (T) AdvanceOrderUseCaseProvider.provideAdvanceOrderUseCase(singletonImpl.cartDIModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationModule));

          case 8: // com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider
          return (T) CartDomainContextProvider.provideCartDomainContext(singletonImpl.cartDIModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationModule));

          case 9: // com.Bralenor.nextGenCart.domain.CartItemsProcessor
          // Combines four cached objects with one new PotpEnrollmentRepository from
          // createCartLocalRepository. DoubleCheck runs this case only once, so that repository is
          // built only once for this binding.
          return (T) CartCheckoutUseCaseProvider.provideCartCheckoutUseCase(singletonImpl.cartDIModule, singletonImpl.cartLocalRepository.get(), singletonImpl.createCartLocalRepository(), singletonImpl.cartCheckoutUseCase.get(), singletonImpl.deliveryTimeStateProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationModule));

          case 10: // com.Bralenor.nextGenCart.domain.GetNONEDVCartItemBySkuIdChecksumUseCase
          return (T) CartItemUseCaseProvider.provideCartItemUseCase(singletonImpl.cartDIModule, singletonImpl.cartLocalRepository.get());

          case 11: // com.Bralenor.nextGenCart.domain.GetEdvItemsBySkuIdChecksumUseCase
          return (T) CartSummaryUseCaseProvider.provideCartSummaryUseCase(singletonImpl.cartDIModule, singletonImpl.cartLocalRepository.get());

          case 12: // com.Bralenor.nextGenCart.domain.SetAddressDataUseCase
          // Builds SetAddressDataUseCase through CartItemCountProvider from OrderContextRepository
          // (case 13), which needs StringProvider (case 14).
          return (T) CartItemCountProvider.provideCartItemCount(singletonImpl.cartDIModule, singletonImpl.orderContextRepository.get());

          case 13: // com.Bralenor.nextGenCart.repository.OrderContextRepository
          // Takes the shared CartApiService and StringProvider, plus a network manager fetched
          // now. Cases 12, 15 and 19 and the cart ViewModel all read this one instance.
          return (T) CartRepositoryProvider.provideCartRepository(singletonImpl.cartDIModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationModule), singletonImpl.cartApiService.get(), NetworkManagerProvider.provideNetworkManager(singletonImpl.cartDIModule), singletonImpl.stringProvider.get());

          case 14: // com.Bralenor.nextGenCart.domain.StringProvider
          return (T) CartContextProvider.provideCartContext(singletonImpl.cartDIModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationModule));

          case 15: // com.Bralenor.nextGenCart.domain.SetDeliveryTimeAddressWidgetUseCase
          return (T) CartTotalsProvider.provideCartTotals(singletonImpl.cartDIModule, singletonImpl.orderContextRepository.get());

          case 16: // com.Bralenor.nextGenCart.domain.CartRepositoryHolder
          return (T) CartUpdateUseCaseProvider.provideCartUpdateUseCase(singletonImpl.cartDIModule, singletonImpl.cartLocalRepository.get());

          case 17: // com.Bralenor.nextGenCart.domain.useCases.PizzaUpgradeUseCase
          // Receives the case 10 use case and the CartRepository. Case 10 was itself built from
          // the same CartRepository, so both work on one repository.
          return (T) CartUseCasesProvider.provideCartUseCases(singletonImpl.cartDIModule, singletonImpl.getNonEdvCartItemUseCase.get(), singletonImpl.cartLocalRepository.get());

          case 18: // com.Bralenor.nexgencoupons.domain.usecase.CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase
          // Uses DeliveryTimeStateProvider, CartRepository and a new PotpEnrollmentRepository.
          // Although this type sits in the coupon domain, it is built by a cart-module provider.
          return (T) CouponCartUseCaseProvider.provideCouponCartUseCase(singletonImpl.cartDIModule, singletonImpl.deliveryTimeStateProvider.get(), singletonImpl.cartLocalRepository.get(), singletonImpl.createCartLocalRepository());

          case 19: // com.Bralenor.nextGenCart.domain.PrepareDataForNewCashLoaderUseCase
          // Pulls a new AdvanceOrderUseCase plus three shared singletons. Because this binding is
          // memoized, that use case is created here only once.
          return (T) CartOrderUseCaseProvider.provideCartOrderUseCase(singletonImpl.cartDIModule, singletonImpl.createAdvanceOrderUseCase(), singletonImpl.orderContextRepository.get(), singletonImpl.stringProvider.get(), singletonImpl.cartLocalRepository.get());

          case 20: // com.Bralenor.nextGenCart.domain.CrossSellUseCase
          return (T) CartStatusUseCaseProvider.provideCartStatusUseCase(singletonImpl.cartDIModule, singletonImpl.cartLocalRepository.get());

          case 21: // com.Bralenor.nexgencoupons.domain.usecase.NextGenCouponsLocalUseCase
          return (T) CouponsDIModule_NextGenCouponsUseCaseFactory.nextGenCouponsUseCase(singletonImpl.couponsDIModule);

          case 22: // com.Bralenor.nexgencoupons.domain.repository.CouponRepository
          // Uses the same CouponService instance as case 1, so the coupon repository and the
          // pricing binding share one API service.
          return (T) CouponsDIModule_ProvidesCouponRepositoryFactory.providesCouponRepository(singletonImpl.couponsDIModule, singletonImpl.couponsApi.get(), NetworkManagerProvider.provideNetworkManager(singletonImpl.cartDIModule));

          case 23: // com.Bralenor.nexgencoupons.domain.usecase.CheckIfTriggerExclusiveCouponFlowUseCase
          // Takes OfferRepository (case 1) and DeliveryTimeStateProvider (case 8). Resolving it
          // may first build the coupon API, the pricing binding and the delivery-time object.
          return (T) CouponsDIModule_CheckIfExclusiveCouponExistsForUserUseCaseFactory.checkIfExclusiveCouponExistsForUserUseCase(singletonImpl.couponsDIModule, singletonImpl.cartCheckoutUseCase.get(), singletonImpl.deliveryTimeStateProvider.get());

          case 24: // com.Bralenor.edv.domain.service.EdvApiService
          return (T) EdvServiceProvider.provideEdvApiService(singletonImpl.edvDIModule);

          case 25: // com.Bralenor.nextGenPostOrderTracking.domain.usecase.PostOrderCmsDataSource
          // Reads the application context. PreparePostOrderModulesUseCase2 (case 27) and
          // NextGenOrderTrackingViewModel both receive this one instance.
          return (T) NextGenPostOrderContextUseCaseFactory.provideUseCase(singletonImpl.nextGenOrderDIModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationModule));

          case 26: // com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderPrepareNonWidgetDataUseCase
          return (T) NextGenPostOrderPrepareNonWidgetDataFactory.provideUseCase(singletonImpl.nextGenOrderDIModule);

          case 27: // com.Bralenor.nextGenPostOrderTracking.domain.usecase.PreparePostOrderModulesUseCase2
          // Resolves case 25 first, then builds a new PotpEnrollmentRepository and reads the
          // context, in argument order.
          return (T) NextGenPostOrderPrepareModulesFactory.provideUseCase(singletonImpl.nextGenOrderDIModule, singletonImpl.postOrderRepositoryUseCase.get(), singletonImpl.createCartLocalRepository(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationModule));

          case 28: // com.Bralenor.nextGenPostOrderTracking.domain.usecase.UpdatePostOrderModulesUseCase
          return (T) NextGenPostOrderUpdateModulesFactory.provideUseCase(singletonImpl.nextGenOrderDIModule);

          case 29: // com.Bralenor.nextGenPostOrderTracking.domain.usecase.SaveNumberUseCase
          return (T) NextGenPostOrderSaveNumberFactory.provideUseCase(singletonImpl.nextGenOrderDIModule);

          case 30: // com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderDeliveryInstructionsUseCase
          return (T) NextGenPostOrderDeliveryInstructionsFactory.provideDeliveryInstructionsUseCase(singletonImpl.nextGenOrderDIModule);

          case 31: // com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderAdvertisementUseCase
          return (T) NextGenPostOrderAdvertisementFactory.provideUseCase(singletonImpl.nextGenOrderDIModule);

          case 32: // com.Bralenor.nextGenPostOrderTracking.domain.usecase.NextGenPostOrderShowDataUseCase
          return (T) NextGenPostOrderShowDataFactory.provideShowDataUseCase(singletonImpl.nextGenOrderDIModule);

          case 33: // com.Bralenor.orderTracking.repository.TrackOrderRepositoryNew
          // Uses a static service factory plus the cart module's network manager. Every
          // TrackOrderViewModelNew shares the resulting repository.
          return (T) TrackOrderRepositoryFactory.provideTrackOrderRepository(TrackOrderDiModule_TrackOrderServiceFactory.trackOrderService(), NetworkManagerProvider.provideNetworkManager(singletonImpl.cartDIModule));

          // Reached only for an id with no case. The AssertionError carries that id for diagnosis.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for services. It keeps the singleton reference but has no providers of its own.
   */
  private static final class ServiceComponentImpl extends MyApplication_HiltComponents.ServiceC {
    private final SingletonComponentImpl singletonImpl;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(SingletonComponentImpl singletonImpl, Service serviceParam) {
      this.singletonImpl = singletonImpl;


    }

    /**
     * This component sets no members on NotificationCancelService.
     */
    @Override
    public void injectNotificationCancelService(NotificationCancelService notificationCancelService) {
    }
  }

  /**
   * Component meant to outlive activity recreation. Its only binding is the
   * ActivityRetainedLifecycle, and it hands out an ActivityCBuilder for each new activity.
   */
  private static final class ActivityRetainedComponentImpl extends MyApplication_HiltComponents.ActivityRetainedC {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so getActivityRetainedLifecycle returns one lifecycle object for
     * this component however often it is called.
     */
    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycle;

    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonImpl = singletonImpl;

      initialize(savedStateHandleHolderParam);

    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Uses this class's own SwitchingProvider with id 0, which also receives the retained
      // component.
      this.activityRetainedLifecycle = dagger.internal.DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity instance gets its own ActivityComponentImpl, but all activities under this
      // retained component share it as their parent.
      return new ActivityCBuilder(singletonImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the memoized lifecycle; the first call runs case 0 of the nested switch.
      return activityRetainedLifecycle.get();
    }

    /**
     * Same pattern as the singleton switch, but id 0 is its only valid value.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Gets the lifecycle from Hilt's retained-component manager factory. The DoubleCheck in
          // initialize makes it once per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance is made for each ViewModel creation, built by ViewModelCBuilder. It holds 28
   * providers, one per ViewModel class, that are not memoized, plus helpers that build new use
   * cases for each ViewModel. Shared state comes only from singletonImpl.
   */
  private static final class ViewModelComponentImpl extends MyApplication_HiltComponents.ViewModelC {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Passed to every SwitchingProvider so a case can call this component's create... helpers.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Each ViewModel provider field is paired with one id in initialize and one key in
     * getHiltViewModelMap.
     */
    private Provider<com.Bralenor.inhousefeedback.presentation.viewmodel.CSATViewModel> csatViewModel;

    private Provider<CheckPNRViewModel> checkPNRViewModel;

    private Provider<ChooseStationViewModel> chooseStationViewModel;

    private Provider<com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsViewModel> cartBottomSheetViewModel;

    private Provider<com.Bralenor.customerfeedback.domain.viewmodel.CustomerFeedbackViewModel> customerFeedbackViewModel;

    private Provider<com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet.ExclusiveOfferBottomSheetViewModel> exclusiveOfferViewModel;

    private Provider<com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutViewModel> cartCheckoutViewModel;

    private Provider<com.Bralenor.wallet.presentation.viewmodel.WalletViewModel> walletViewModel;

    private Provider<com.Bralenor.inhousefeedback.presentation.viewmodel.NPSViewModel> npsViewModel;

    private Provider<NexGenNetBankingViewModel> netBankingViewModel;

    private Provider<NexGenPaymentViewModel> paymentViewModel;

    private Provider<NexGenRetryViewModel> retryViewModel;

    private Provider<NexGenWalletViewModel> walletViewModelNexGen;

    private Provider<NextGenAdvanceOrderViewModel> advanceOrderViewModel;

    private Provider<com.Bralenor.nextGenNavDrawer.presentation.viewmodel.NextGenBaseDrawerViewModel> navDrawerViewModel;

    private Provider<com.Bralenor.nextGenCart.presentation.NextGenCartViewModel> cartViewModel;

    private Provider<com.Bralenor.nexgencoupons.presentation.viewmodel.NextGenCouponViewModel> couponsViewModel;

    private Provider<NextGenEdvViewModel> edvViewModel;

    private Provider<com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel> postOrderViewModel;

    private Provider<com.Bralenor.activity.location.presentation.viewmodel.PickUpLocationCommonViewModel> pickUpLocationViewModel;

    private Provider<RemoveLastItemConfirmationViewModel> bottomSheetViewModelB;

    private Provider<CartAnalyticsViewModelForEDV> bottomSheetViewModelL;

    private Provider<CartAnalyticsTrackerViewModel> bottomSheetViewModelN;

    private Provider<com.Bralenor.sgoneclick.presentation.viewmodel.SgOneClickViewModel> sgOneClickViewModel;

    private Provider<com.Bralenor.inhousefeedback.presentation.viewmodel.ThankYouViewModel> thankYouViewModel;

    private Provider<com.Bralenor.orderTracking.presentation.viewmodel.TrackOrderViewModelNew> trackOrderViewModel;

    private Provider<UCRFeedbackViewModel> ucrFeedbackViewModel;

    private Provider<com.Bralenor.userledger.presentation.viewmodel.UserLedgerViewModel> userLedgerViewModel;

    /**
     * Stores both parents before initialize, and the providers made there capture them.
     */
    private ViewModelComponentImpl(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Each call builds a new AdditionalFeedbackUseCase, which wraps a new in-house feedback
     * repository from the singleton helper. Case 24 uses it.
     */
    private AdditionalFeedbackUseCase createThankYouUseCase() {
      return new AdditionalFeedbackUseCase(singletonImpl.createInHouseFeedbackRepository());
    }

    /**
     * Same body as the singleton helper of this name: a new AdvanceOrderUseCase around the shared
     * CartRepository. NextGenCartViewModel and NextGenAdvanceOrderViewModel each get their own.
     */
    private AdvanceOrderUseCase createAdvanceOrderUseCase() {
      return new AdvanceOrderUseCase(singletonImpl.cartLocalRepository.get());
    }

    /**
     * Builds a new CsatUseCase with its own repository; only case 0 uses it.
     */
    private CsatUseCase createCsatUseCase() {
      return new CsatUseCase(singletonImpl.createInHouseFeedbackRepository());
    }

    /**
     * Builds a new use case for each CustomerFeedbackViewModel, via the singleton helper that also
     * builds a new feedback service.
     */
    private CustomerFeedbackNetworkUseCase createCustomerFeedbackUseCase() {
      return new CustomerFeedbackNetworkUseCase(singletonImpl.createCustomerFeedbackRepository());
    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Unlike the singleton fields, these providers are stored bare, without the
      // dagger.internal.DoubleCheck.provider wrapper. Each get() therefore runs the switch again, and cases that
      // use new, such as id 1, return a different object on every call.
      this.csatViewModel = new SwitchingProvider<com.Bralenor.inhousefeedback.presentation.viewmodel.CSATViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.checkPNRViewModel = new SwitchingProvider<CheckPNRViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.chooseStationViewModel = new SwitchingProvider<ChooseStationViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.cartBottomSheetViewModel = new SwitchingProvider<com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.customerFeedbackViewModel = new SwitchingProvider<com.Bralenor.customerfeedback.domain.viewmodel.CustomerFeedbackViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.exclusiveOfferViewModel = new SwitchingProvider<com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet.ExclusiveOfferBottomSheetViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.cartCheckoutViewModel = new SwitchingProvider<com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.walletViewModel = new SwitchingProvider<com.Bralenor.wallet.presentation.viewmodel.WalletViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.npsViewModel = new SwitchingProvider<com.Bralenor.inhousefeedback.presentation.viewmodel.NPSViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      this.netBankingViewModel = new SwitchingProvider<NexGenNetBankingViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.paymentViewModel = new SwitchingProvider<NexGenPaymentViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      this.retryViewModel = new SwitchingProvider<NexGenRetryViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      this.walletViewModelNexGen = new SwitchingProvider<NexGenWalletViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      this.advanceOrderViewModel = new SwitchingProvider<NextGenAdvanceOrderViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      this.navDrawerViewModel = new SwitchingProvider<com.Bralenor.nextGenNavDrawer.presentation.viewmodel.NextGenBaseDrawerViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
      this.cartViewModel = new SwitchingProvider<com.Bralenor.nextGenCart.presentation.NextGenCartViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
      this.couponsViewModel = new SwitchingProvider<com.Bralenor.nexgencoupons.presentation.viewmodel.NextGenCouponViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
      this.edvViewModel = new SwitchingProvider<NextGenEdvViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
      this.postOrderViewModel = new SwitchingProvider<com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
      this.pickUpLocationViewModel = new SwitchingProvider<com.Bralenor.activity.location.presentation.viewmodel.PickUpLocationCommonViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
      this.bottomSheetViewModelB = new SwitchingProvider<RemoveLastItemConfirmationViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
      this.bottomSheetViewModelL = new SwitchingProvider<CartAnalyticsViewModelForEDV>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      this.bottomSheetViewModelN = new SwitchingProvider<CartAnalyticsTrackerViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
      this.sgOneClickViewModel = new SwitchingProvider<com.Bralenor.sgoneclick.presentation.viewmodel.SgOneClickViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
      this.thankYouViewModel = new SwitchingProvider<com.Bralenor.inhousefeedback.presentation.viewmodel.ThankYouViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
      this.trackOrderViewModel = new SwitchingProvider<com.Bralenor.orderTracking.presentation.viewmodel.TrackOrderViewModelNew>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
      this.ucrFeedbackViewModel = new SwitchingProvider<UCRFeedbackViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
      this.userLedgerViewModel = new SwitchingProvider<com.Bralenor.userledger.presentation.viewmodel.UserLedgerViewModel>(singletonImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
    }

    /**
     * WalletViewModel gets a new WalletDataUseCase over a newly built wallet repository on every
     * build.
     */
    private WalletDataUseCase createWalletUseCase() {
      return new WalletDataUseCase(singletonImpl.createWalletRepository());
    }

    /**
     * NPS counterpart of createCsatUseCase, used by case 8, again with a repository of its own.
     */
    private NpsUseCase createNpsUseCase() {
      return new NpsUseCase(singletonImpl.createInHouseFeedbackRepository());
    }

    /**
     * Used by case 14. The drawer repository behind it is new on every call.
     */
    private NextGenBaseDrawerUseCase createNavDrawerUseCase() {
      return new NextGenBaseDrawerUseCase(singletonImpl.createNavDrawerRepository());
    }

    /**
     * Wraps a new EDV repository, while the EdvApiService behind it is the shared singleton.
     */
    private EdvRepoUseCase createEdvUseCases() {
      return new EdvRepoUseCase(singletonImpl.createEdvRepository());
    }

    /**
     * Case 18 calls this twice, producing two distinct use cases, each with its own repository,
     * for one NextGenOrderTrackingViewModel.
     */
    private PostOrderTrackingUseCase createPostOrderUseCases() {
      return new PostOrderTrackingUseCase(singletonImpl.createPostOrderRepository());
    }

    /**
     * Builds a new LocationUseCase and pick-up location repository on each call, for case 19.
     */
    private LocationUseCase createPickUpLocationUseCase() {
      return new LocationUseCase(singletonImpl.createPickUpLocationRepository());
    }

    /**
     * Uses the shared DeliveryTimeStateProvider from singleton case 8. Only the CartBasedUseCase
     * wrapper is new each time.
     */
    private CartBasedUseCase createCartCheckoutUseCase() {
      return new CartBasedUseCase(singletonImpl.deliveryTimeStateProvider.get());
    }

    /**
     * Case 23 uses it together with the SgOneClickDiModule local use case.
     */
    private SgOneClickUseCase createSgOneClickUseCase() {
      return new SgOneClickUseCase(singletonImpl.createSgOneClickRepository());
    }

    /**
     * Maps each ViewModel class name to its provider. Lookups go by class, which LazyClassKeyMap
     * matches against these string keys, so each string must equal the ViewModel's fully qualified
     * class name. Guava's builder throws IllegalArgumentException on a repeated key, so an entry
     * added under an existing name fails when the map is built. The expected size of 28 only
     * presizes the builder.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.of((Map) ImmutableMap.builderWithExpectedSize(28)
        .put(ViewModelClassNames.csatViewModel, csatViewModel)
        .put(ViewModelClassNames.checkPNRViewModel, checkPNRViewModel)
        .put(ViewModelClassNames.chooseStationViewModel, chooseStationViewModel)
        .put(ViewModelClassNames.cartAnalyticsViewModel3, cartBottomSheetViewModel)
        .put(ViewModelClassNames.customerFeedbackViewModel, customerFeedbackViewModel)
        .put(ViewModelClassNames.exclusiveOfferBottomSheetViewModel, exclusiveOfferViewModel)
        .put(ViewModelClassNames.loyaltyNudgeAtCheckoutViewModel, cartCheckoutViewModel)
        .put(ViewModelClassNames.walletViewModel, walletViewModel)
        .put(ViewModelClassNames.npsViewModel, npsViewModel)
        .put(ViewModelClassNames.nexGenNetBankingViewModel, netBankingViewModel)
        .put(ViewModelClassNames.nexGenPaymentViewModel, paymentViewModel)
        .put(ViewModelClassNames.nexGenRetryViewModel, retryViewModel)
        .put(ViewModelClassNames.nexGenWalletViewModel, walletViewModelNexGen)
        .put(ViewModelClassNames.nextGenAdvanceOrderViewModel, advanceOrderViewModel)
        .put(ViewModelClassNames.nextGenBaseDrawerViewModel, navDrawerViewModel)
        .put(ViewModelClassNames.nextGenCartViewModel, cartViewModel)
        .put(ViewModelClassNames.nextGenCouponViewModel, couponsViewModel)
        .put(ViewModelClassNames.nextGenEdvViewModel, edvViewModel)
        .put(ViewModelClassNames.nextGenOrderTrackingViewModel, postOrderViewModel)
        .put(ViewModelClassNames.pickUpLocationCommonViewModel, pickUpLocationViewModel)
        .put(ViewModelClassNames.cartAnalyticsViewModel, bottomSheetViewModelB)
        .put(ViewModelClassNames.cartAnalyticsViewModelForEDV, bottomSheetViewModelL)
        .put(ViewModelClassNames.cartAnalyticsTrackerViewModel, bottomSheetViewModelN)
        .put(ViewModelClassNames.sgOneClickViewModel, sgOneClickViewModel)
        .put(ViewModelClassNames.thankYouViewModel, thankYouViewModel)
        .put(ViewModelClassNames.trackOrderViewModel, trackOrderViewModel)
        .put(ViewModelClassNames.ucrFeedbackViewModel, ucrFeedbackViewModel)
        .put(ViewModelClassNames.userLedgerViewModel, userLedgerViewModel)
        .build());
    }

    /**
     * No ViewModel here takes assisted arguments, so the assisted map is empty.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    // Class names used as keys of the lazily resolved class-key map.
    private static final class ViewModelClassNames {
      static String nexGenRetryViewModel = "com.Bralenor.paymentnexgen.viewmodel.NexGenRetryViewModel";

      static String nextGenCouponViewModel = "com.Bralenor.nexgencoupons.presentation.viewmodel.NextGenCouponViewModel";

      static String loyaltyNudgeAtCheckoutViewModel = "com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutViewModel";

      static String chooseStationViewModel = "com.Bralenor.viewModel.ChooseStationViewModel";

      static String trackOrderViewModel = "com.Bralenor.orderTracking.presentation.viewmodel.TrackOrderViewModelNew";

      static String nexGenPaymentViewModel = "com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel";

      static String sgOneClickViewModel = "com.Bralenor.sgoneclick.presentation.viewmodel.SgOneClickViewModel";

      static String customerFeedbackViewModel = "com.Bralenor.customerfeedback.domain.viewmodel.CustomerFeedbackViewModel";

      static String ucrFeedbackViewModel = "com.Bralenor.activity.feedback.domain.viewmodel.UCRFeedbackViewModel";

      static String nextGenOrderTrackingViewModel = "com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel";

      /**
       * The key cartAnalyticsViewModel3 holds the CouponApplicableItemsViewModel name and is
       * paired with cartBottomSheetViewModel in the map.
       */
      static String cartAnalyticsViewModel3 = "com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsViewModel";

      static String nexGenWalletViewModel = "com.Bralenor.paymentnexgen.viewmodel.NexGenWalletViewModel";

      static String csatViewModel = "com.Bralenor.inhousefeedback.presentation.viewmodel.CSATViewModel";

      static String walletViewModel = "com.Bralenor.wallet.presentation.viewmodel.WalletViewModel";

      static String npsViewModel = "com.Bralenor.inhousefeedback.presentation.viewmodel.NPSViewModel";

      static String pickUpLocationCommonViewModel = "com.Bralenor.activity.location.presentation.viewmodel.PickUpLocationCommonViewModel";

      static String cartAnalyticsViewModel = "com.Bralenor.nextGenCart.presentation.bottomSheet.RemoveLastItemConfirmationViewModel";

      static String thankYouViewModel = "com.Bralenor.inhousefeedback.presentation.viewmodel.ThankYouViewModel";

      static String nexGenNetBankingViewModel = "com.Bralenor.paymentnexgen.viewmodel.NexGenNetBankingViewModel";

      static String nextGenEdvViewModel = "com.Bralenor.edv.presentation.viewmodel.NextGenEdvViewModel";

      static String exclusiveOfferBottomSheetViewModel = "com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet.ExclusiveOfferBottomSheetViewModel";

      static String nextGenAdvanceOrderViewModel = "com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderViewModel";

      static String cartAnalyticsViewModelForEDV = "com.Bralenor.nextGenCart.presentation.bottomSheet.CartAnalyticsViewModelForEDV";

      static String cartAnalyticsTrackerViewModel = "com.Bralenor.nextGenCart.presentation.bottomSheet.CartAnalyticsTrackerViewModel";

      static String checkPNRViewModel = "com.Bralenor.viewModel.CheckPNRViewModel";

      static String nextGenBaseDrawerViewModel = "com.Bralenor.nextGenNavDrawer.presentation.viewmodel.NextGenBaseDrawerViewModel";

      static String nextGenCartViewModel = "com.Bralenor.nextGenCart.presentation.NextGenCartViewModel";

      static String userLedgerViewModel = "com.Bralenor.userledger.presentation.viewmodel.UserLedgerViewModel";
    }

    /**
     * Builds ViewModels by id. Unlike the singleton switch, it also holds this ViewModel
     * component, so cases can call its create... helpers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each call runs the case again and returns a new ViewModel together with any new use
        // cases, while shared arguments come from singletonImpl's memoized providers. For example,
        // two builds of id 10 give two NexGenPaymentViewModel objects that share the same
        // CartRepository and PrepareCartItemsRequestUseCase.
        switch (id) {
          case 0: // com.Bralenor.inhousefeedback.presentation.viewmodel.CSATViewModel
          // Pairs a remote use case over a new repository with the CSAT local use case from its
          // static module factory.
          return (T) new com.Bralenor.inhousefeedback.presentation.viewmodel.CSATViewModel(viewModelComponentImpl.createCsatUseCase(), InHouseFeedbackModule_ProvidesCSATLocalUseCaseFactory.provideCsatLocalUseCase());

          case 1: // com.Bralenor.viewModel.CheckPNRViewModel
          // Takes no dependencies. Ids 2 and 26 likewise build their ViewModels with no arguments.
          return (T) new CheckPNRViewModel();

          case 2: // com.Bralenor.viewModel.ChooseStationViewModel
          return (T) new ChooseStationViewModel();

          case 3: // com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsViewModel
          // The ViewModels with ids 3, 6, 13, 15, 20, 21 and 22, and DeliveryGuaranteeBottomSheet,
          // all receive the one NextGenCartEventsManager from singleton case 0.
          return (T) new com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsViewModel(singletonImpl.cartEventsManager.get());

          case 4: // com.Bralenor.customerfeedback.domain.viewmodel.CustomerFeedbackViewModel
          return (T) new com.Bralenor.customerfeedback.domain.viewmodel.CustomerFeedbackViewModel(viewModelComponentImpl.createCustomerFeedbackUseCase());

          case 5: // com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet.ExclusiveOfferBottomSheetViewModel
          return (T) new com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet.ExclusiveOfferBottomSheetViewModel(singletonImpl.cartCheckoutUseCase.get());

          case 6: // com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutViewModel
          // Takes the same events manager and CartRepository that the cart ViewModel receives.
          return (T) new com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutViewModel(singletonImpl.cartEventsManager.get(), singletonImpl.cartLocalRepository.get());

          case 7: // com.Bralenor.wallet.presentation.viewmodel.WalletViewModel
          return (T) new com.Bralenor.wallet.presentation.viewmodel.WalletViewModel(viewModelComponentImpl.createWalletUseCase());

          case 8: // com.Bralenor.inhousefeedback.presentation.viewmodel.NPSViewModel
          return (T) new com.Bralenor.inhousefeedback.presentation.viewmodel.NPSViewModel(viewModelComponentImpl.createNpsUseCase(), InHouseFeedbackModule_ProvidesNPSLocalUseCaseFactory.provideNpsLocalUseCase());

          case 9: // com.Bralenor.paymentnexgen.viewmodel.NexGenNetBankingViewModel
          // Ids 9 to 12 build the four payment ViewModels from the same two arguments, in the same
          // order: the shared CartRepository and PrepareCartItemsRequestUseCase.
          return (T) new NexGenNetBankingViewModel(singletonImpl.cartLocalRepository.get(), singletonImpl.cartDataRepository.get());

          case 10: // com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
          return (T) new NexGenPaymentViewModel(singletonImpl.cartLocalRepository.get(), singletonImpl.cartDataRepository.get());

          case 11: // com.Bralenor.paymentnexgen.viewmodel.NexGenRetryViewModel
          return (T) new NexGenRetryViewModel(singletonImpl.cartLocalRepository.get(), singletonImpl.cartDataRepository.get());

          case 12: // com.Bralenor.paymentnexgen.viewmodel.NexGenWalletViewModel
          return (T) new NexGenWalletViewModel(singletonImpl.cartLocalRepository.get(), singletonImpl.cartDataRepository.get());

          case 13: // com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderViewModel
          // The first argument is a new AdvanceOrderUseCase. The StoreController, events manager
          // and AdvanceOrderRepository are singletons from cases 6, 0 and 7.
          return (T) new NextGenAdvanceOrderViewModel(viewModelComponentImpl.createAdvanceOrderUseCase(), singletonImpl.storeController.get(), singletonImpl.cartEventsManager.get(), singletonImpl.advanceOrderRepository.get());

          case 14: // com.Bralenor.nextGenNavDrawer.presentation.viewmodel.NextGenBaseDrawerViewModel
          return (T) new com.Bralenor.nextGenNavDrawer.presentation.viewmodel.NextGenBaseDrawerViewModel(viewModelComponentImpl.createNavDrawerUseCase(), NextGenBaseNavDrawerModule_ProvidesLeftNavLocalUseCaseFactory.provideLeftNavLocalUseCase());

          case 15: // com.Bralenor.nextGenCart.presentation.NextGenCartViewModel
          // Passes 23 positional arguments, so their order must follow the ViewModel constructor.
          // Seven are new on each build: the PotpEnrollmentRepository, CartBasedUseCase,
          // SetDeliveryGuaranteeBottomSheetUseCase, AdvanceOrderUseCase, PromoBannerMapper,
          // insert-cart-item use case and FindDynamicComboUseCase. The other sixteen are shared
          // singletons.
          return (T) new com.Bralenor.nextGenCart.presentation.NextGenCartViewModel(singletonImpl.cartLocalRepository.get(), singletonImpl.createCartLocalRepository(), viewModelComponentImpl.createCartCheckoutUseCase(), singletonImpl.cartDataRepository.get(), singletonImpl.cartItemsProcessor.get(), singletonImpl.getNonEdvCartItemUseCase.get(), singletonImpl.getEdvItemsUseCase.get(), singletonImpl.setAddressDataUseCase.get(), singletonImpl.orderContextRepository.get(), singletonImpl.setDeliveryTimeAddressWidgetUseCase.get(), new SetDeliveryGuaranteeBottomSheetUseCase(), viewModelComponentImpl.createAdvanceOrderUseCase(), singletonImpl.createCartUseCase(), singletonImpl.cartCheckoutUseCase.get(), singletonImpl.createInsertCartItemUseCase(), singletonImpl.cartEventsManager.get(), singletonImpl.createCartRepositoryUseCase(), singletonImpl.cartRepositoryHolder.get(), singletonImpl.pizzaUpgradeUseCase.get(), singletonImpl.stringProvider.get(), singletonImpl.checkIfLoyaltyNudgeAllowedAtCheckoutUseCase.get(), singletonImpl.prepareDataForNewCashLoaderUseCase.get(), singletonImpl.cartPriceUseCase.get());

          case 16: // com.Bralenor.nexgencoupons.presentation.viewmodel.NextGenCouponViewModel
          // Seven arguments: six are singletons (CartRepository, PrepareCartItemsRequestUseCase,
          // coupon cases 21, 22 and 23, and OfferRepository). Only the insert-cart-item use case
          // is new on each build.
          return (T) new com.Bralenor.nexgencoupons.presentation.viewmodel.NextGenCouponViewModel(singletonImpl.cartLocalRepository.get(), singletonImpl.cartDataRepository.get(), singletonImpl.createInsertCartItemUseCase(), singletonImpl.couponsUseCase.get(), singletonImpl.couponsRepository.get(), singletonImpl.couponsUseCaseImpl.get(), singletonImpl.cartCheckoutUseCase.get());

          case 17: // com.Bralenor.edv.presentation.viewmodel.NextGenEdvViewModel
          // Both arguments are new on each build: a use case over a new repository backed by the
          // shared EDV service, and a local use case built from the context.
          return (T) new NextGenEdvViewModel(viewModelComponentImpl.createEdvUseCases(), singletonImpl.createEdvLocalUseCase());

          case 18: // com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
          // The order is positional. The PotpEnrollmentRepository comes first, then two use cases
          // made with new, then singleton cases 26, 30 and 25. After those come a
          // PostOrderTrackingUseCase, case 32, a second PostOrderTrackingUseCase and case 31.
          return (T) new com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel(singletonImpl.createCartLocalRepository(), new PreparePostOrderModulesUseCase(), new PreparePostOrderCmsModulePosUseCase(), singletonImpl.postOrderNonWidgetUseCase.get(), singletonImpl.deliveryInstructionsUseCase.get(), singletonImpl.postOrderRepositoryUseCase.get(), viewModelComponentImpl.createPostOrderUseCases(), singletonImpl.showDataUseCase.get(), viewModelComponentImpl.createPostOrderUseCases(), singletonImpl.postOrderAdvertisementUseCase.get());

          case 19: // com.Bralenor.activity.location.presentation.viewmodel.PickUpLocationCommonViewModel
          // Passes the value that ApplicationContextModule_ProvideContextFactory.provideContext reads from applicationModule as the second argument.
          return (T) new com.Bralenor.activity.location.presentation.viewmodel.PickUpLocationCommonViewModel(viewModelComponentImpl.createPickUpLocationUseCase(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationModule));

          case 20: // com.Bralenor.nextGenCart.presentation.bottomSheet.B
          return (T) new RemoveLastItemConfirmationViewModel(singletonImpl.cartEventsManager.get());

          case 21: // com.Bralenor.nextGenCart.presentation.bottomSheet.L
          return (T) new CartAnalyticsViewModelForEDV(singletonImpl.cartEventsManager.get());

          case 22: // com.Bralenor.nextGenCart.presentation.bottomSheet.N
          return (T) new CartAnalyticsTrackerViewModel(singletonImpl.cartEventsManager.get());

          case 23: // com.Bralenor.sgoneclick.presentation.viewmodel.SgOneClickViewModel
          return (T) new com.Bralenor.sgoneclick.presentation.viewmodel.SgOneClickViewModel(viewModelComponentImpl.createSgOneClickUseCase(), SgOneClickDiModule.INSTANCE.provideLocalUseCase());

          case 24: // com.Bralenor.inhousefeedback.presentation.viewmodel.ThankYouViewModel
          return (T) new com.Bralenor.inhousefeedback.presentation.viewmodel.ThankYouViewModel(viewModelComponentImpl.createThankYouUseCase(), InHouseFeedbackModule_ProvidesThankYouLocalUseCaseFactory.provideThankYouLocalUseCase());

          case 25: // com.Bralenor.orderTracking.presentation.viewmodel.TrackOrderViewModelNew
          // Every TrackOrderViewModelNew shares the repository from singleton case 33.
          return (T) new com.Bralenor.orderTracking.presentation.viewmodel.TrackOrderViewModelNew(singletonImpl.trackOrderRepository.get());

          case 26: // com.Bralenor.activity.feedback.domain.viewmodel.UCRFeedbackViewModel
          return (T) new UCRFeedbackViewModel();

          case 27: // com.Bralenor.userledger.presentation.viewmodel.UserLedgerViewModel
          // The user ledger use case and its repository are rebuilt for each ViewModel.
          return (T) new com.Bralenor.userledger.presentation.viewmodel.UserLedgerViewModel(singletonImpl.createUserLedgerUseCase());

          // An id outside 0 to 27 fails here on its first get, not when the provider was made in
          // initialize.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component. It injects adapters into a few activities, hands fragments their
   * builder and supplies the ViewModel factory, and it relies on the singleton and retained
   * components for everything shared.
   */
  private static final class ActivityComponentImpl extends MyApplication_HiltComponents.ActivityC {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    /**
     * Sets three new rating adapters on the CSAT adapter through its members injector. It returns
     * the same adapter so the call can wrap the factory result directly.
     */
    private CSATAdapter injectCSATAdapterMembers(CSATAdapter adapter) {
      CSATAdapterMembersInjector.injectFoodAdapter(adapter, new CSATRateFoodAdapter());
      CSATAdapterMembersInjector.injectDeliveryAdapter(adapter, new CSATRateDeliveryAdapter());
      CSATAdapterMembersInjector.injectMoneyAdapter(adapter, new CSATRateMoneyAdapter());
      return adapter;
    }

    /**
     * Gives each NPSActivity a new NPSAdapter through its setter.
     */
    private NPSActivity injectNPSActivityMembers(NPSActivity instance) {
      instance.setNpsAdapter(new NPSAdapter());
      return instance;
    }

    /**
     * Each activity instance gets a new drawer adapter.
     */
    private NextGenBaseDrawerActivity injectNextGenBaseDrawerActivityMembers(
        NextGenBaseDrawerActivity instance) {
      NextGenBaseDrawerAdapterInjector.injectAdapter(instance, new NextGenNavDrawerAdapter());
      return instance;
    }

    /**
     * NextGenHomeActivity gets its drawer adapter through NextGenBaseDrawerAdapterInjector, the
     * same call used for NextGenBaseDrawerActivity. Each injection makes a new adapter.
     */
    private NextGenHomeActivity injectNextGenHomeActivityMembers(NextGenHomeActivity instance) {
      NextGenBaseDrawerAdapterInjector.injectAdapter(instance, new NextGenNavDrawerAdapter());
      return instance;
    }

    /**
     * Sets a new modules adapter on the offers activity through its members injector.
     */
    private NextGenOffersActivity injectNextGenOffersActivityMembers(NextGenOffersActivity instance) {
      NextGenOffersActivity_MembersInjector.injectModulesAdapter(instance, new NextGenOffersModulesAdapter());
      return instance;
    }

    /**
     * Creates the CSAT adapter from its factory and fills in its three rating adapters before
     * returning it.
     */
    private CSATAdapter createCSATAdapter() {
      return injectCSATAdapterMembers(CSATAdapterFactory.newInstance());
    }

    /**
     * createCSATAdapter gives the CSAT adapter its own food and delivery adapters, while the
     * activity's setters receive separate new instances. The activity and its CSAT adapter
     * therefore hold different rating-adapter objects.
     */
    private CSATActivity injectCSATActivityMembers(CSATActivity instance) {
      instance.setCsatAdapter(createCSATAdapter());
      instance.setCsatRateFoodAdapter(new CSATRateFoodAdapter());
      instance.setCsatRateDeliveryAdapter(new CSATRateDeliveryAdapter());
      return instance;
    }

    /**
     * Each call builds a new key map and a new ViewModelCBuilder and wraps them in Hilt's factory,
     * which then builds a ViewModelComponentImpl for each ViewModel. Fragments of this activity
     * reach this method through their own override.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeyMap(), new ViewModelCBuilder(singletonImpl, activityRetainedComponentImpl));
    }

    /**
     * Nothing is injected into PickUpLocationListActivity, and the other empty inject methods in
     * this class likewise set no members.
     */
    @Override
    public void injectPickUpLocationListActivity(PickUpLocationListActivity pickUpLocationListActivity) {
    }

    @Override
    public void injectOrderStatusActivity(OrderStatusActivity orderStatusActivity) {
    }

    @Override
    public void injectPickUpLocationActivity(PickUpLocationActivity pickUpLocationActivity) {
    }

    @Override
    public void injectUCRFeedbackActivity(UCRFeedbackActivity ucrFeedbackActivity) {
    }

    @Override
    public void injectPickUpLocationMapActivity(PickUpLocationMapActivity pickUpLocationMapActivity) {
    }

    /**
     * Delegates to the helper that sets the modules adapter; the activity instance is changed in
     * place.
     */
    @Override
    public void injectNextGenOffersActivity(NextGenOffersActivity nextGenOffersActivity) {
      injectNextGenOffersActivityMembers(nextGenOffersActivity);
    }

    /**
     * Injects the CSAT adapter and two rating adapters, which are all built anew for this
     * activity.
     */
    @Override
    public void injectCSATActivity(CSATActivity csatActivity) {
      injectCSATActivityMembers(csatActivity);
    }

    @Override
    public void injectMyOrderHistoryActivity(MyOrderHistoryActivity myOrderHistoryActivity) {
    }

    @Override
    public void injectNexGenNetBankingActivity(NexGenNetBankingActivity nexGenNetBankingActivity) {
    }

    @Override
    public void injectNexGenOnePaymentActivity(NexGenOnePaymentActivity nexGenOnePaymentActivity) {
    }

    @Override
    public void injectNexGenPaymentActivity(NexGenPaymentActivity nexGenPaymentActivity) {
    }

    @Override
    public void injectNexGenWalletActivity(NexGenWalletActivity nexGenWalletActivity) {
    }

    @Override
    public void injectTrackOtherOrderActivity(TrackOtherOrderActivity trackOtherOrderActivity) {
    }

    @Override
    public void injectCheckPNRActivity(CheckPNRActivity checkPNRActivity) {
    }

    /**
     * Sets a new drawer adapter, through the same injector used for NextGenBaseDrawerActivity.
     */
    @Override
    public void injectNextGenHomeActivity(NextGenHomeActivity nextGenHomeActivity) {
      injectNextGenHomeActivityMembers(nextGenHomeActivity);
    }

    @Override
    public void injectNextGenEdvActivity(NextGenEdvActivity nextGenEdvActivity) {
    }

    @Override
    public void injectMyWalletActivity(MyWalletActivity myWalletActivity) {
    }

    @Override
    public void injectNextGenOrderTrackingActivity(NextGenOrderTrackingActivity nextGenOrderTrackingActivity) {
    }

    @Override
    public void injectNextGenCartActivity(NextGenCartActivity nextGenCartActivity) {
    }

    @Override
    public void injectUserLedgerActivity(UserLedgerActivity userLedgerActivity) {
    }

    @Override
    public void injectTrackOrderActivity(TrackOrderActivity trackOrderActivity) {
    }

    /**
     * Sets a new NPSAdapter on the activity.
     */
    @Override
    public void injectNPSActivity(NPSActivity npsActivity) {
      injectNPSActivityMembers(npsActivity);
    }

    @Override
    public void injectNextGenBaseDrawerActivity(NextGenBaseDrawerActivity nextGenBaseDrawerActivity) {
      injectNextGenBaseDrawerActivityMembers(nextGenBaseDrawerActivity);
    }

    @Override
    public void injectMyProfileActivity(MyProfileActivity myProfileActivity) {
    }

    /**
     * Fragments created under this activity share its retained and singleton parents and this
     * ActivityComponentImpl.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    /**
     * Maps class names to Booleans and is passed, with a ViewModel builder, to Hilt's factory.
     * Each value comes from a static call made while the map is built, so every
     * getHiltInternalFactoryFactory call reads these values again. Each key uses the same
     * class-name string as the matching entry in ViewModelClassNames, and both maps hold 28
     * entries.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Boolean> getViewModelKeyMap() {
      return LazyClassKeyMap.of((Map) ImmutableMap.builderWithExpectedSize(28)
        .put(ActivityViewModelClassNames.csatViewModel, CSATViewModel_HiltModules_KeyModule_ProvideFactory.newInstance())
        .put(ActivityViewModelClassNames.checkPNRViewModel, CheckPNRViewModelKeyProvider.provide())
        .put(ActivityViewModelClassNames.chooseStationViewModel, ChooseStationViewModelKeyProvider.provide())
        .put(ActivityViewModelClassNames.cartAnalyticsViewModel3, CouponApplicableItemsViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(ActivityViewModelClassNames.customerFeedbackViewModel, CustomerFeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provideFeatureEnabled())
        .put(ActivityViewModelClassNames.exclusiveOfferBottomSheetViewModel, ExclusiveOfferBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(ActivityViewModelClassNames.loyaltyNudgeAtCheckoutViewModel, LoyaltyNudgeAtCheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provideEnabled())
        .put(ActivityViewModelClassNames.walletViewModel, WalletViewModelKeyProvider.provide())
        .put(ActivityViewModelClassNames.npsViewModel, NPSViewModel_HiltModules_KeyModule_ProvideFactory.newInstance())
        .put(ActivityViewModelClassNames.nexGenNetBankingViewModel, NexGenNetBankingViewModel_HiltModules.KeyModule.provide())
        .put(ActivityViewModelClassNames.nexGenPaymentViewModel, NexGenPaymentViewModel_HiltModules.KeyModule.provide())
        .put(ActivityViewModelClassNames.nexGenRetryViewModel, NexGenRetryViewModel_HiltModules.KeyModule.provide())
        .put(ActivityViewModelClassNames.nexGenWalletViewModel, NexGenWalletViewModel_HiltModules.KeyModule.provide())
        .put(ActivityViewModelClassNames.nextGenAdvanceOrderViewModel, NextGenAdvanceOrderViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(ActivityViewModelClassNames.nextGenBaseDrawerViewModel, NextGenBaseDrawerViewModel_HiltModules_KeyModule_ProvideFactory.provideIsEnabled())
        .put(ActivityViewModelClassNames.nextGenCartViewModel, NextGenCartViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(ActivityViewModelClassNames.nextGenCouponViewModel, NextGenCouponViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(ActivityViewModelClassNames.nextGenEdvViewModel, NextGenEdvViewModel_HiltModules_KeyModule_ProvideFactory.isEdvEnabled())
        .put(ActivityViewModelClassNames.nextGenOrderTrackingViewModel, NextGenOrderTrackingViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(ActivityViewModelClassNames.pickUpLocationCommonViewModel, PickUpLocationViewModelKeyProvider.provide())
        .put(ActivityViewModelClassNames.cartAnalyticsViewModel, BottomSheetFeatureFlag.isEnabled())
        .put(ActivityViewModelClassNames.cartAnalyticsViewModelForEDV, RepeatCustomizationFeatureFlags.isEnabled())
        .put(ActivityViewModelClassNames.cartAnalyticsTrackerViewModel, NextGenCheckoutFeatureFlags.isEnabled())
        .put(ActivityViewModelClassNames.sgOneClickViewModel, SgOneClickViewModelFlags.isFeatureEnabled())
        .put(ActivityViewModelClassNames.thankYouViewModel, ThankYouViewModel_HiltModules_KeyModule_ProvideFactory.newInstance())
        .put(ActivityViewModelClassNames.trackOrderViewModel, TrackOrderViewModelKeyProvider.provide())
        .put(ActivityViewModelClassNames.ucrFeedbackViewModel, UCRFeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide())
        .put(ActivityViewModelClassNames.userLedgerViewModel, UserLedgerViewModelFlags.isFeatureEnabled())
        .build());
    }

    private ActivityComponentImpl(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this(singletonImpl, activityRetainedComponentImpl, null);
    }

    // Class names used as keys of the lazily resolved class-key map.
    private static final class ActivityViewModelClassNames {
      static String nextGenOrderTrackingViewModel = "com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel";

      static String cartAnalyticsViewModelForEDV = "com.Bralenor.nextGenCart.presentation.bottomSheet.CartAnalyticsViewModelForEDV";

      static String pickUpLocationCommonViewModel = "com.Bralenor.activity.location.presentation.viewmodel.PickUpLocationCommonViewModel";

      static String npsViewModel = "com.Bralenor.inhousefeedback.presentation.viewmodel.NPSViewModel";

      static String csatViewModel = "com.Bralenor.inhousefeedback.presentation.viewmodel.CSATViewModel";

      static String exclusiveOfferBottomSheetViewModel = "com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet.ExclusiveOfferBottomSheetViewModel";

      static String chooseStationViewModel = "com.Bralenor.viewModel.ChooseStationViewModel";

      static String nextGenCouponViewModel = "com.Bralenor.nexgencoupons.presentation.viewmodel.NextGenCouponViewModel";

      static String cartAnalyticsViewModel3 = "com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsViewModel";

      static String walletViewModel = "com.Bralenor.wallet.presentation.viewmodel.WalletViewModel";

      static String nexGenRetryViewModel = "com.Bralenor.paymentnexgen.viewmodel.NexGenRetryViewModel";

      static String nexGenPaymentViewModel = "com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel";

      static String sgOneClickViewModel = "com.Bralenor.sgoneclick.presentation.viewmodel.SgOneClickViewModel";

      static String customerFeedbackViewModel = "com.Bralenor.customerfeedback.domain.viewmodel.CustomerFeedbackViewModel";

      static String nextGenCartViewModel = "com.Bralenor.nextGenCart.presentation.NextGenCartViewModel";

      static String thankYouViewModel = "com.Bralenor.inhousefeedback.presentation.viewmodel.ThankYouViewModel";

      static String ucrFeedbackViewModel = "com.Bralenor.activity.feedback.domain.viewmodel.UCRFeedbackViewModel";

      static String checkPNRViewModel = "com.Bralenor.viewModel.CheckPNRViewModel";

      static String loyaltyNudgeAtCheckoutViewModel = "com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutViewModel";

      static String cartAnalyticsTrackerViewModel = "com.Bralenor.nextGenCart.presentation.bottomSheet.CartAnalyticsTrackerViewModel";

      static String nexGenWalletViewModel = "com.Bralenor.paymentnexgen.viewmodel.NexGenWalletViewModel";

      static String nextGenAdvanceOrderViewModel = "com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderViewModel";

      static String nextGenEdvViewModel = "com.Bralenor.edv.presentation.viewmodel.NextGenEdvViewModel";

      static String userLedgerViewModel = "com.Bralenor.userledger.presentation.viewmodel.UserLedgerViewModel";

      static String nexGenNetBankingViewModel = "com.Bralenor.paymentnexgen.viewmodel.NexGenNetBankingViewModel";

      static String trackOrderViewModel = "com.Bralenor.orderTracking.presentation.viewmodel.TrackOrderViewModelNew";

      static String cartAnalyticsViewModel = "com.Bralenor.nextGenCart.presentation.bottomSheet.RemoveLastItemConfirmationViewModel";

      static String nextGenBaseDrawerViewModel = "com.Bralenor.nextGenNavDrawer.presentation.viewmodel.NextGenBaseDrawerViewModel";
    }
  }

  /**
   * Fragment component that keeps all three ancestors. It injects members into two fragments and
   * leaves the others without injected fields.
   */
  private static final class FragmentComponentImpl extends MyApplication_HiltComponents.FragmentC {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    /**
     * Fragments use their activity's factory, so a fragment's ViewModel request reads the same key
     * map and reaches the same singleton providers as the activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * No members are set on this dialog fragment, and the other empty inject methods in this class
     * behave the same.
     */
    @Override
    public void injectNextGenErrorDialogFragment(NextGenErrorDialogFragment nextGenErrorDialogFragment) {
    }

    @Override
    public void injectLoyaltyNudgeAtCheckoutBottomSheet(LoyaltyNudgeAtCheckoutBottomSheet loyaltyNudgeAtCheckoutBottomSheet) {
    }

    /**
     * The bottom sheet gets the singleton NextGenCartEventsManager through the helper below.
     */
    @Override
    public void injectDeliveryGuaranteeBottomSheet(DeliveryGuaranteeBottomSheet deliveryGuaranteeBottomSheet) {
      injectDeliveryGuaranteeBottomSheetMembers(deliveryGuaranteeBottomSheet);
    }

    @Override
    public void injectRepeatCustomizationBottomSheetForEDV(RepeatCustomizationBottomSheetForEDV repeatCustomizationBottomSheetForEDV) {
    }

    @Override
    public void injectNextGenDuplicateOrderBottomSheet(NextGenDuplicateOrderBottomSheet nextGenDuplicateOrderBottomSheet) {
    }

    @Override
    public void injectExclusiveCouponUnlockedBottomSheet(ExclusiveCouponUnlockedBottomSheet exclusiveCouponUnlockedBottomSheet) {
    }

    @Override
    public void injectRemoveLastItemConfirmationBottomSheet(RemoveLastItemConfirmationBottomSheet removeLastItemConfirmationBottomSheet) {
    }

    @Override
    public void injectNextGenOrderConfirmationAddAlternateNumberFragment(
        NextGenOrderConfirmationAddAlternateNumberFragment nextGenOrderConfirmationAddAlternateNumberFragment) {
    }

    @Override
    public void injectNextGenOrderRemoveNumberFragment(NextGenOrderRemoveNumberFragment nextGenOrderRemoveNumberFragment) {
    }

    /**
     * Sets a new terms adapter on each NextGenOfferDetailDialogFragment.
     */
    @Override
    public void injectNextGenOfferDetailDialogFragment(NextGenOfferDetailDialogFragment nextGenOfferDetailDialogFragment) {
      injectNextGenOfferDetailDialogFragmentMembers(nextGenOfferDetailDialogFragment);
    }

    @Override
    public void injectCouponApplicableItemsBottomSheet(CouponApplicableItemsBottomSheet couponApplicableItemsBottomSheet) {
    }

    @Override
    public void injectSgOneClickDialogFragment(SgOneClickDialogFragment sgOneClickDialogFragment) {
    }

    @Override
    public void injectCustomerFeedbackFragment(CustomerFeedbackFragment customerFeedbackFragment) {
    }

    @Override
    public void injectNextGenErrorDialog(NextGenErrorDialog nextGenErrorDialog) {
    }

    @Override
    public void injectThankYouBottomSheet(ThankYouBottomSheet thankYouBottomSheet) {
    }

    @Override
    public void injectNextGenAdvanceOrderBottomSheet(NextGenAdvanceOrderBottomSheet nextGenAdvanceOrderBottomSheet) {
    }

    @Override
    public void injectRepeatCustomizationBottomSheetForNonEDVItem(
        RepeatCustomizationBottomSheetForNonEDVItem repeatCustomizationBottomSheetForNonEDVItem) {
    }

    @Override
    public void injectNexGenPaymentFragment(NexGenPaymentFragment nexGenPaymentFragment) {
    }

    @Override
    public void injectNexGenRetryDialogFragment(
        NexGenRetryDialogFragment nexGenRetryDialogFragment) {
    }

    /**
     * Passes the shared events manager from singleton case 0, the same object the cart ViewModels
     * receive.
     */
    private DeliveryGuaranteeBottomSheet injectDeliveryGuaranteeBottomSheetMembers(
        DeliveryGuaranteeBottomSheet instance) {
      DeliveryGuaranteeEventsInjector.injectEventsManager(instance, singletonImpl.cartEventsManager.get());
      return instance;
    }

    /**
     * Each dialog fragment gets its own NextGenOfferTncAdapter.
     */
    private NextGenOfferDetailDialogFragment injectNextGenOfferDetailDialogFragmentMembers(
        NextGenOfferDetailDialogFragment instance) {
      NextGenOfferDetailDialogFragment_MembersInjector.injectTncAdapter(instance, new NextGenOfferTncAdapter());
      return instance;
    }
  }
}
