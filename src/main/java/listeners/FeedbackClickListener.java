package listeners;

import android.view.View;

/**
 * The taps of the feedback screen: explore the menu, change or load more orders, open the wallet,
 * list the train (IRCTC) orders, open the terms and submit the chosen reason.
 */
public interface FeedbackClickListener {

    void onExploreMenu(View view);

    void onOrderChange(View view);

    void onViewMoreOrders(View view);

    void onCheckWallet(View view);

    void getIrctcOrders(View view);

    void onTermsAndConditionsClicked(View v);

    void onSelectedReasonSubmit(View v);
}
