/*
 * Handles the cancel-order response for one row. It hides the progress dialog, then picks one of
 * three dialogs. A SUCCESS status, in any letter case, sends the cancel analytics and shows the
 * server's message with CancelConfirmedListener, which updates the order once the dialog is
 * answered. Any other status shows a dialog with no texts. An error model shows its own header and
 * message. Each listener is given this callback so it can reach the activity, the order and the
 * position.
 */
package com.Bralenor.activity.order;

import androidx.lifecycle.Observer;

import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.bralenor.srilanka.R;

class CancelOrderCallback implements Observer<BaseResponseModel> {

    /**
     * The dialog listeners read the activity, the order and the adapter position through this
     * object.
     */
    final MyOrdersActivity owner;
    final OrderResponse response;
    final int position;

    CancelOrderCallback(MyOrdersActivity activity, OrderResponse response, int position) {
        this.owner = activity;
        this.response = response;
        this.position = position;
    }

    @Override
    public void onChanged(BaseResponseModel baseResponseModel) {
        // Dismissed before any check, so the dialog goes away even for a null response, which then
        // shows nothing.
        DialogUtil.hideProgressDialog();
        if (baseResponseModel != null)
            try {
                // An error model takes priority over the status field.
                if (baseResponseModel.errorResponseModel == null) {

                    if ("SUCCESS".equalsIgnoreCase(baseResponseModel.status)) {

                        // Analytics run before the dialog inside the same try, so an exception
                        // while tracking also skips the dialog.
                        AnalyticsTracker.trackProductEvent(owner, "cancelOrder",
                                "Ecommerce", "Order Cancel",
                                response.store.orderId, response.store.orderId,
                                false, true, false, "My Orders Screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().getGeneralEvents().setCategory("Ecommerce").setAction("Order Cancel")
                                .setLabel(response.store.orderId)
                                .setOrderId(response.store.orderId).setIsPlaced(false).setIsCancelled(true).setIsDelivered(false).setScreenName("My Orders Screen")
                                .sendEvent("cancelOrder");

                        // The order is marked cancelled only when this dialog is answered, not
                        // here.
                        DialogUtil.showAlertDialog(owner, baseResponseModel.header,
                                baseResponseModel.displayMsg,
                                owner.getResources().getString(R.string.text_ok), "",
                                new CancelConfirmedListener(this), 0, 0);
                    } else {
                        DialogUtil.showAlertDialog(owner, null,
                                null,
                                owner.getResources().getString(R.string.text_ok), "",
                                new UnsuccessfulDialogListener(this), 0, 0);
                    }
                } else {
                    DialogUtil.showAlertDialog(owner, baseResponseModel.errorResponseModel.header,
                            baseResponseModel.errorResponseModel.displayMsg,
                            owner.getResources().getString(R.string.text_ok), "",
                            new ErrorDialogListener(this), 0, 0);
                }
            } catch (Exception e) {
                // Any exception, such as from missing store data, is printed and the row is left
                // unchanged.
                e.printStackTrace();
            }
    }
}
