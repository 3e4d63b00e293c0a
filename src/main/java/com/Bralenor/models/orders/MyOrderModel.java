/*
 * Serializable order record as listed for the user. It covers prices, discount, charges and tax as
 * floats, delivery and store addresses, items, payment and refund data, and rating and favourite
 * flags. Timestamps for each order stage are longs. The second constructor sets only isLoaderType
 * and leaves every other field at its default, which gives a placeholder instance instead of a
 * real order.
 */
package com.Bralenor.models.orders;

import com.Bralenor.models.DeliveryTypeModel;
import com.Bralenor.models.IrctcDetailModel;
import com.Bralenor.models.UserDetail;
import com.Bralenor.models.orders.refund.RefundModel;
import com.Bralenor.sgoneclick.data.models.SGWidgetData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class MyOrderModel implements Serializable {

    public String id;
    public String orderId;
    public float price;
    public float netPrice;
    public float discount;
    public float charges;
    public float finalPrice;
    public DeliveryTypeModel deliveryOrderType;
    public ArrayList<OrderItems> items;
    public StoreAddress deliveryAddress;
    public StoreAddress store;
    public float tax;
    public long reachedGateTimeStamp;
    public String orderStatus;
    public boolean deliveryRatingProvided;
    public boolean favourite;
    public boolean showDownloadBillOnUI;
    public boolean showFavouriteOnUI;
    public String deliveryPhoneNumber;
    public String downloadMessage;
    public OrderResponse.PaymentSummary paymentSummary;
    public String refundMessage;
    /**
     * Field named exactly like its type, so in this class the name OrderSourceModel inside an
     * expression refers to this field.
     */
    public OrderSourceModel OrderSourceModel;
    public String feedbackId;
    public long orderTimeStamp;
    public long deliveryTimeStamp;
    public boolean currentOrder;
    public boolean foodRatingProvided;
    public long cancelTimeStamp;
    public ArrayList<RefundModel> refund;
    public float effectiveNetPrice;
    public boolean orderStatusAwaited;
    public long advanceOrderTimeStamp;
    public boolean irctcOrder;
    public IrctcDetailModel irctcDetails;
    /**
     * The annotation repeats the field's own name, so the JSON key is the same as it would be
     * without it.
     */
    @SerializedName("oneClickSgWidget")
    public SGWidgetData oneClickSgWidget;
    public int overallRating;
    /**
     * Two booleans declared on one line; both default to false.
     */
    public boolean advanceOrder, advanceOrderInProgress ;
    /**
     * Values use the inner PaymentType class of PaymentResponse, looked up by string key.
     */
    public Map<String, PaymentResponse.PaymentType> paymentResponse;
    public long advanceOrderDeliveryTime;
    public long driverAssignedTimeStamp;
    public long dispatchedTimeStamp;
    public long bakedTimeStamp;

    public long punchTimeStamp;

    /**
     * Starts false; Gson keeps this default when the key is missing, because the class has a
     * no-argument constructor.
     */
    public boolean shouldShowFeedbackRating = false;

    public UserDetail userDetails;
    public TimeService timeServiceGuarantee;

    public String nextGenOrderState;
    public int orderCurrentState;

    public boolean isLoaderType;

    /**
     * No-argument constructor, which lets field initializers such as shouldShowFeedbackRating
     * apply when Gson builds the object.
     */
    public MyOrderModel() {
    }

    /**
     * Unboxes isLoader, so passing null throws NullPointerException; all other fields keep their
     * defaults.
     */
    public MyOrderModel(Boolean isLoader) {
        this.isLoaderType = isLoader;
    }

}
