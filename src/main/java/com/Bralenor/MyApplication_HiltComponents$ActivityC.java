package com.Bralenor;

import com.Bralenor.activity.SplashCallback;
import com.Bralenor.activity.feedback.presentation.activity.UCRFeedbackActivityComponent;
import com.Bralenor.activity.homenextgen.NextGenHomeActivityComponent;
import com.Bralenor.activity.irctc.CheckPNRActivityComponent;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationActivityComponent;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationListActivityComponent;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationMapActivityComponent;
import com.Bralenor.activity.order.OrderStatusActivityComponent;
import com.Bralenor.activity.profile.ProfileCallback;
import com.Bralenor.activity.trackorder.TrackOrderCallback;
import com.Bralenor.edv.presentation.activity.NextGenEdvActivityInjector;
import com.Bralenor.inhousefeedback.presentation.activity.CSATActivityInjector;
import com.Bralenor.inhousefeedback.presentation.activity.NPSActivityInjector;
import com.Bralenor.myorderhistory.MyOrderHistoryComponent;
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivityComponent;
import com.Bralenor.nextGenCart.NextGenCartInjector;
import com.Bralenor.nextGenNavDrawer.presentation.activity.NextGenBaseDrawerActivityInjector;
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivityInjector;
import com.Bralenor.orderTracking.presentation.TrackOtherOrderActivityInjector;
import com.Bralenor.paymentnexgen.activity.NexGenOnePaymentActivity_GeneratedInjector;
import com.Bralenor.paymentnexgen.activity.NexGenPaymentActivity_GeneratedInjector;
import com.Bralenor.paymentnexgen.activity.netbanking.NexGenNetBankingActivity_GeneratedInjector;
import com.Bralenor.paymentnexgen.activity.wallet.NexGenWalletActivity_GeneratedInjector;
import com.Bralenor.userledger.presentation.activity.UserLedgerActivityComponent;
import com.Bralenor.wallet.presentation.activity.MyWalletActivityComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Single activity-scoped Hilt component whose bindings live as long as one activity, declared
 * abstract with no body so Dagger supplies the implementation. Each injector or component
 * interface it implements adds that activity's injection method to this one graph, so an activity
 * whose interface is dropped from the list can no longer be injected here. ActivityEntryPoint lets
 * Hilt fetch the default ViewModel factory from this component, and GeneratedComponent marks the
 * type as a Hilt component. Keep ActivityComponent in the list so Hilt treats this as its activity
 * component.
 */
public abstract class MyApplication_HiltComponents$ActivityC implements
    SplashCallback,
    UCRFeedbackActivityComponent,
    NextGenHomeActivityComponent,
    CheckPNRActivityComponent,
    PickUpLocationActivityComponent,
    PickUpLocationListActivityComponent,
    PickUpLocationMapActivityComponent,
    OrderStatusActivityComponent,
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
    NexGenOnePaymentActivity_GeneratedInjector,
    NexGenPaymentActivity_GeneratedInjector,
    NexGenNetBankingActivity_GeneratedInjector,
    NexGenWalletActivity_GeneratedInjector,
    UserLedgerActivityComponent,
    MyWalletActivityComponent,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
