/*
 * Declares one abstract component class per Hilt scope for the Dagger-built graph to subclass and
 * fill in. The classes chain through the builder entry points they implement: SingletonC hands out
 * activity-retained and service builders, ActivityRetainedC hands out activity builders, and
 * ActivityC hands out fragment builders. That chain is why a fragment's graph sits under its host
 * activity's graph and a service's under the application's. An injection call starts when a screen
 * casts its component to its injector interface and calls that interface's method. The concrete
 * methods here forward such calls to the abstract injectX methods, whose bodies Dagger writes. No
 * instance state is kept in these classes.
 */
package com.Bralenor;

import com.Bralenor.activity.SplashCallback;
import com.Bralenor.activity.feedback.presentation.activity.UCRFeedbackActivity;
import com.Bralenor.activity.feedback.presentation.activity.UCRFeedbackActivityComponent;
import com.Bralenor.activity.fragment.NextGenErrorDialogFragment.NextGenErrorDialogFragment;
import com.Bralenor.activity.fragment.NextGenErrorDialogFragment.NextGenErrorDialogFragmentInjector;
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog;
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialogComponent;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.activity.homenextgen.NextGenHomeActivityComponent;
import com.Bralenor.activity.irctc.CheckPNRActivity;
import com.Bralenor.activity.irctc.CheckPNRActivityComponent;
import com.Bralenor.activity.location.PickUpLocationActivity;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationListActivity;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationListActivityComponent;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationMapActivity;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationMapActivityComponent;
import com.Bralenor.activity.order.OrderStatusActivity;
import com.Bralenor.activity.profile.MyProfileActivity;
import com.Bralenor.activity.profile.ProfileCallback;
import com.Bralenor.activity.trackorder.TrackOrderCallback;
import com.Bralenor.customerfeedback.presentation.CustomerFeedbackFragment;
import com.Bralenor.customerfeedback.presentation.CustomerFeedbackFragmentInjector;
import com.Bralenor.edv.presentation.activity.NextGenEdvActivity;
import com.Bralenor.edv.presentation.activity.NextGenEdvActivityInjector;
import com.Bralenor.inhousefeedback.presentation.activity.CSATActivityInjector;
import com.Bralenor.inhousefeedback.presentation.activity.NPSActivityInjector;
import com.Bralenor.inhousefeedback.presentation.bottomsheet.ThankYouBottomSheetInjector;
import com.Bralenor.livenotifications.domain.service.NotificationCancelService;
import com.Bralenor.livenotifications.domain.service.ServiceInjector;
import com.Bralenor.myorderhistory.MyOrderHistoryActivity;
import com.Bralenor.myorderhistory.MyOrderHistoryComponent;
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivity;
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivityComponent;
import com.Bralenor.nexgencoupons.presentation.fragments.ExclusiveCouponUnlockedBottomSheet;
import com.Bralenor.nexgencoupons.presentation.fragments.ExclusiveCouponUnlockedBottomSheetComponent;
import com.Bralenor.nexgencoupons.presentation.fragments.NextGenOfferDetailDialogFragment;
import com.Bralenor.nexgencoupons.presentation.fragments.NextGenOfferDetailDialogFragmentComponent;
import com.Bralenor.nextGenCart.NextGenCartActivity;
import com.Bralenor.nextGenCart.NextGenCartInjector;
import com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderBottomSheet;
import com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderBottomSheetComponent;
import com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsBottomSheet;
import com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsBottomSheetInjector;
import com.Bralenor.nextGenCart.presentation.bottomSheet.DeliveryGuaranteeBottomSheet;
import com.Bralenor.nextGenCart.presentation.bottomSheet.DeliveryGuaranteeBottomSheetInjector;
import com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutBottomSheet;
import com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutBottomSheetInjector;
import com.Bralenor.nextGenCart.presentation.bottomSheet.NextGenDuplicateOrderBottomSheet;
import com.Bralenor.nextGenCart.presentation.bottomSheet.NextGenDuplicateOrderBottomSheetInjector;
import com.Bralenor.nextGenCart.presentation.bottomSheet.RemoveLastItemConfirmationBottomSheet;
import com.Bralenor.nextGenCart.presentation.bottomSheet.RemoveLastItemConfirmationBottomSheetComponent;
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationBottomSheetForEDV;
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationBottomSheetForEDVComponent;
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationBottomSheetForNonEDVItem;
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationBottomSheetInjector;
import com.Bralenor.nextGenNavDrawer.presentation.activity.NextGenBaseDrawerActivity;
import com.Bralenor.nextGenNavDrawer.presentation.activity.NextGenBaseDrawerActivityInjector;
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivityInjector;
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.NextGenOrderConfirmationAddAlternateNumberFragmentInjector;
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.NextGenOrderRemoveNumberFragmentInjector;
import com.Bralenor.orderTracking.presentation.TrackOtherOrderActivityInjector;
import com.Bralenor.paymentnexgen.activity.NexGenOnePaymentActivity;
import com.Bralenor.paymentnexgen.activity.NexGenPaymentActivity;
import com.Bralenor.paymentnexgen.activity.netbanking.NexGenNetBankingActivity;
import com.Bralenor.paymentnexgen.activity.wallet.NexGenWalletActivity_GeneratedInjector;
import com.Bralenor.paymentnexgen.dialog.retry.NexGenRetryDialogFragment_GeneratedInjector;
import com.Bralenor.paymentnexgen.fragment.NexGenPaymentFragment_GeneratedInjector;
import com.Bralenor.sgoneclick.presentation.fragment.SgOneClickDialogFragment;
import com.Bralenor.sgoneclick.presentation.fragment.SgOneClickDialogFragmentComponent;
import com.Bralenor.userledger.presentation.activity.UserLedgerActivity;
import com.Bralenor.userledger.presentation.activity.UserLedgerActivityComponent;
import com.Bralenor.wallet.presentation.activity.MyWalletActivity;
import com.Bralenor.wallet.presentation.activity.MyWalletActivityComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The Hilt component types that DaggerAppComponent implements: singleton, activity-retained,
 * activity, fragment, view-model and service. Each implements the Hilt entry points its manager
 * looks up, and the injector interfaces that the Hilt_ screens cast their component to; where an
 * injector names its method otherwise than DaggerAppComponent does, the component passes the call
 * on.
 */
public final class MyApplication_HiltComponents {
  /**
   * The private constructor keeps the outer class a holder for the nested component types, since
   * nothing can create an instance of it.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Root of the graph, which the application's component manager builds once. The retained-builder
   * entry point is how each activity's retained component is created, and the service-builder
   * entry point does the same for ServiceC. The FragmentGetContextFix entry point lets Hilt
   * fragments read that library flag from the application graph.
   */
  public abstract static class SingletonC implements SingletonComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      GeneratedComponent {
    /**
     * Abstract like every other inject method here; the Dagger-built subclass supplies the body.
     */
    public abstract void inject(MyApplication myApplication);
  }

  /**
   * By Hilt's contract this scope outlives configuration changes of one activity. Through its two
   * entry points it supplies the builder for ActivityC and the retained lifecycle that Hilt ties
   * to that scope. It declares no injection methods of its own.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
  }

  /**
   * Single activity-scoped Hilt component whose bindings live as long as one activity, declared
   * abstract with no body so Dagger supplies the implementation. Each injector or component
   * interface it implements adds that activity's injection method to this one graph, so an activity
   * whose interface is dropped from the list can no longer be injected here. ActivityEntryPoint lets
   * Hilt fetch the default ViewModel factory from this component, and GeneratedComponent marks the
   * type as a Hilt component. Keep ActivityComponent in the list so Hilt treats this as its activity
   * component.
   */
  public abstract static class ActivityC implements
      SplashCallback,
      UCRFeedbackActivityComponent,
      NextGenHomeActivityComponent,
      CheckPNRActivityComponent,
      PickUpLocationListActivityComponent,
      PickUpLocationMapActivityComponent,
      ProfileCallback,
      TrackOrderCallback,
      NextGenEdvActivityInjector,
      CSATActivityInjector,
      NPSActivityInjector,
      MyOrderHistoryComponent,
      NextGenOffersActivityComponent,
      NextGenCartInjector,
      NextGenBaseDrawerActivityInjector,
      NextGenOrderTrackingActivityInjector,
      TrackOtherOrderActivityInjector,
      NexGenWalletActivity_GeneratedInjector,
      UserLedgerActivityComponent,
      MyWalletActivityComponent,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * These abstract methods are the real member injectors. Dagger implements each one for exactly
     * the parameter type it names, so renaming one here without matching the generated side breaks
     * the build.
     */
    public abstract void injectUCRFeedbackActivity(UCRFeedbackActivity activity);
    public abstract void injectNextGenHomeActivity(NextGenHomeActivity activity);
    public abstract void injectCheckPNRActivity(CheckPNRActivity activity);
    public abstract void injectMyProfileActivity(MyProfileActivity activity);
    public abstract void injectNextGenEdvActivity(NextGenEdvActivity activity);
    public abstract void injectMyOrderHistoryActivity(MyOrderHistoryActivity activity);
    public abstract void injectNextGenOffersActivity(NextGenOffersActivity activity);
    public abstract void injectNextGenCartActivity(NextGenCartActivity activity);
    public abstract void injectNextGenBaseDrawerActivity(NextGenBaseDrawerActivity activity);
    public abstract void injectUserLedgerActivity(UserLedgerActivity activity);
    public abstract void injectMyWalletActivity(MyWalletActivity activity);
    /**
     * Unlike the eleven methods above, none of these five is called by a forwarding method in this
     * class. They are reachable only under these exact names on an ActivityC reference.
     */
    public abstract void injectPickUpLocationActivity(PickUpLocationActivity activity);
    public abstract void injectOrderStatusActivity(OrderStatusActivity activity);
    public abstract void injectNexGenOnePaymentActivity(NexGenOnePaymentActivity activity);
    public abstract void injectNexGenPaymentActivity(NexGenPaymentActivity activity);
    public abstract void injectNexGenNetBankingActivity(NexGenNetBankingActivity activity);

    /**
     * This and the other inject overloads are chosen at compile time by the argument's static
     * type. A caller must hold the concrete activity type, for example a UCRFeedbackActivity, and
     * not a plain Activity; otherwise no overload matches.
     */
    public void inject(UCRFeedbackActivity activity) {
      injectUCRFeedbackActivity(activity);
    }

    /**
     * Like the others, this forwarder holds no logic, so NextGenHomeActivity's injected fields are
     * set only once the Dagger-written injectNextGenHomeActivity body runs.
     */
    public void inject(NextGenHomeActivity activity) {
      injectNextGenHomeActivity(activity);
    }

    /**
     * The forwarder for CheckPNRActivity follows the same pattern as the ones above.
     */
    public void inject(CheckPNRActivity activity) {
      injectCheckPNRActivity(activity);
    }

    /**
     * Despite its name, this method only runs member injection for MyProfileActivity and performs
     * no profile work. Callers must invoke it before the activity uses any injected field.
     */
    public void onProfileUpdated(MyProfileActivity activity) {
      injectMyProfileActivity(activity);
    }

    /**
     * Three injectActivity overloads share one name, for the EDV, order-history and cart
     * activities. As with inject, the static argument type decides which one runs.
     */
    public void injectActivity(NextGenEdvActivity activity) {
      injectNextGenEdvActivity(activity);
    }

    /**
     * For MyOrderHistoryActivity this forwards to injectMyOrderHistoryActivity, the same graph
     * used by every other activity in this class.
     */
    public void injectActivity(MyOrderHistoryActivity activity) {
      injectMyOrderHistoryActivity(activity);
    }

    /**
     * The offers activity uses the inject name rather than injectActivity; either way the call
     * ends in the matching abstract method.
     */
    public void inject(NextGenOffersActivity activity) {
      injectNextGenOffersActivity(activity);
    }

    /**
     * The cart activity's forwarder belongs to the injectActivity group, alongside the EDV and
     * order-history overloads.
     */
    public void injectActivity(NextGenCartActivity activity) {
      injectNextGenCartActivity(activity);
    }

    /**
     * The drawer activity is injected through this one method. Any screen that extends it and has
     * no injector of its own would need its own entry here to get its own fields set.
     */
    public void inject(NextGenBaseDrawerActivity activity) {
      injectNextGenBaseDrawerActivity(activity);
    }

    /**
     * The forwarder for UserLedgerActivity follows the same pattern as the others.
     */
    public void inject(UserLedgerActivity activity) {
      injectUserLedgerActivity(activity);
    }

    /**
     * This is the last activity forwarder. Each of the eleven abstract methods above is reached by
     * exactly one of these.
     */
    public void inject(MyWalletActivity activity) {
      injectMyWalletActivity(activity);
    }
  }

  /**
   * Built from ActivityC's fragment-builder entry point, so every binding visible to the host
   * activity's component is also visible here. FragmentEntryPoint gives Hilt fragments their
   * default view-model factory from this graph. Fragments that do not extend a Hilt base class
   * cannot reach this component through the standard manager.
   */
  public abstract static class FragmentC implements
      NextGenOrderConfirmationAddAlternateNumberFragmentInjector,
      NextGenOrderRemoveNumberFragmentInjector,
      NexGenPaymentFragment_GeneratedInjector,
      NexGenRetryDialogFragment_GeneratedInjector,
      ThankYouBottomSheetInjector,
      CouponApplicableItemsBottomSheetInjector,
      CustomerFeedbackFragmentInjector,
      DeliveryGuaranteeBottomSheetInjector,
      ExclusiveCouponUnlockedBottomSheetComponent,
      LoyaltyNudgeAtCheckoutBottomSheetInjector,
      NextGenAdvanceOrderBottomSheetComponent,
      NextGenDuplicateOrderBottomSheetInjector,
      NextGenErrorDialogComponent,
      NextGenErrorDialogFragmentInjector,
      NextGenOfferDetailDialogFragmentComponent,
      RemoveLastItemConfirmationBottomSheetComponent,
      RepeatCustomizationBottomSheetForEDVComponent,
      RepeatCustomizationBottomSheetInjector,
      SgOneClickDialogFragmentComponent,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    /**
     * All fourteen abstract fragment injectors here have a matching forwarder below, one each. A
     * new fragment therefore needs both its interface in the implements list and a pair of methods
     * in this class.
     */
    public abstract void injectCouponApplicableItemsBottomSheet(CouponApplicableItemsBottomSheet fragment);
    public abstract void injectCustomerFeedbackFragment(CustomerFeedbackFragment fragment);
    public abstract void injectDeliveryGuaranteeBottomSheet(DeliveryGuaranteeBottomSheet fragment);
    public abstract void injectExclusiveCouponUnlockedBottomSheet(ExclusiveCouponUnlockedBottomSheet fragment);
    public abstract void injectLoyaltyNudgeAtCheckoutBottomSheet(LoyaltyNudgeAtCheckoutBottomSheet fragment);
    public abstract void injectNextGenAdvanceOrderBottomSheet(NextGenAdvanceOrderBottomSheet fragment);
    public abstract void injectNextGenDuplicateOrderBottomSheet(NextGenDuplicateOrderBottomSheet fragment);
    public abstract void injectNextGenErrorDialog(NextGenErrorDialog fragment);
    public abstract void injectNextGenErrorDialogFragment(NextGenErrorDialogFragment fragment);
    public abstract void injectNextGenOfferDetailDialogFragment(NextGenOfferDetailDialogFragment fragment);
    public abstract void injectRemoveLastItemConfirmationBottomSheet(RemoveLastItemConfirmationBottomSheet fragment);
    public abstract void injectRepeatCustomizationBottomSheetForEDV(RepeatCustomizationBottomSheetForEDV fragment);
    public abstract void injectRepeatCustomizationBottomSheetForNonEDVItem(RepeatCustomizationBottomSheetForNonEDVItem fragment);
    public abstract void injectSgOneClickDialogFragment(SgOneClickDialogFragment fragment);

    /**
     * The forwarders take the concrete fragment type, so a caller holding only a Fragment or
     * DialogFragment reference does not compile against them.
     */
    public void inject(CouponApplicableItemsBottomSheet fragment) {
      injectCouponApplicableItemsBottomSheet(fragment);
    }

    /**
     * This is the injection point for CustomerFeedbackFragment, with the same one-line forwarding
     * as the others.
     */
    public void inject(CustomerFeedbackFragment fragment) {
      injectCustomerFeedbackFragment(fragment);
    }

    /**
     * This forwarder serves DeliveryGuaranteeBottomSheet.
     */
    public void inject(DeliveryGuaranteeBottomSheet fragment) {
      injectDeliveryGuaranteeBottomSheet(fragment);
    }

    /**
     * This forwarder serves ExclusiveCouponUnlockedBottomSheet.
     */
    public void inject(ExclusiveCouponUnlockedBottomSheet fragment) {
      injectExclusiveCouponUnlockedBottomSheet(fragment);
    }

    /**
     * This forwarder serves LoyaltyNudgeAtCheckoutBottomSheet.
     */
    public void inject(LoyaltyNudgeAtCheckoutBottomSheet fragment) {
      injectLoyaltyNudgeAtCheckoutBottomSheet(fragment);
    }

    /**
     * This forwarder serves NextGenAdvanceOrderBottomSheet.
     */
    public void inject(NextGenAdvanceOrderBottomSheet fragment) {
      injectNextGenAdvanceOrderBottomSheet(fragment);
    }

    /**
     * This forwarder serves NextGenDuplicateOrderBottomSheet.
     */
    public void inject(NextGenDuplicateOrderBottomSheet fragment) {
      injectNextGenDuplicateOrderBottomSheet(fragment);
    }

    /**
     * NextGenErrorDialog and NextGenErrorDialogFragment are two different classes from different
     * packages. Each keeps its own entry point, and this one is named inject.
     */
    public void inject(NextGenErrorDialog fragment) {
      injectNextGenErrorDialog(fragment);
    }

    /**
     * This one is named injectFragment rather than inject, so a caller must use this name for
     * NextGenErrorDialogFragment.
     */
    public void injectFragment(NextGenErrorDialogFragment fragment) {
      injectNextGenErrorDialogFragment(fragment);
    }

    /**
     * This forwarder serves NextGenOfferDetailDialogFragment.
     */
    public void inject(NextGenOfferDetailDialogFragment fragment) {
      injectNextGenOfferDetailDialogFragment(fragment);
    }

    /**
     * This forwarder serves RemoveLastItemConfirmationBottomSheet.
     */
    public void inject(RemoveLastItemConfirmationBottomSheet fragment) {
      injectRemoveLastItemConfirmationBottomSheet(fragment);
    }

    /**
     * The EDV and non-EDV repeat-customization sheets are separate types with separate injectors,
     * and each is routed by its parameter type.
     */
    public void inject(RepeatCustomizationBottomSheetForEDV fragment) {
      injectRepeatCustomizationBottomSheetForEDV(fragment);
    }

    /**
     * The non-EDV sheet is reached through this overload.
     */
    public void inject(RepeatCustomizationBottomSheetForNonEDVItem fragment) {
      injectRepeatCustomizationBottomSheetForNonEDVItem(fragment);
    }

    /**
     * SgOneClickDialogFragment's forwarder is the last fragment entry point in this class.
     */
    public void inject(SgOneClickDialogFragment fragment) {
      injectSgOneClickDialogFragment(fragment);
    }
  }

  /**
   * This scope holds bindings for a single view model. Its factories entry point is where
   * HiltViewModelFactory looks up the view-model providers that this graph contributes. It
   * declares no injection methods.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
  }

  /**
   * Created through SingletonC's service-builder entry point, so a service sees application-scoped
   * bindings but never activity-scoped ones.
   */
  public abstract static class ServiceC implements ServiceComponent, ServiceInjector, GeneratedComponent {
    /**
     * Dagger supplies the body that fills NotificationCancelService's injected fields.
     */
    public abstract void injectNotificationCancelService(NotificationCancelService service);

    /**
     * Forwards the ServiceInjector call to the Dagger-written method. The service's injected
     * fields stay unset until this runs.
     */
    public void inject(NotificationCancelService service) {
      injectNotificationCancelService(service);
    }
  }
}
