// Stand-in for the PayHere Android SDK (not served by the registry): the fields shared by a
// one-time payment request and a card pre-approval request.
package lk.payhere.androidsdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class InitBaseRequest implements Serializable {
    private String merchantId;
    private String currency;
    private double amount;
    private String orderId;
    private String itemsDescription;
    private String custom1;
    private String custom2;
    private String notifyUrl;
    private boolean internal;
    private boolean holdOnCardEnabled;
    private Customer customer = new Customer();
    private List<Item> items = new ArrayList<>();

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setItemsDescription(String itemsDescription) {
        this.itemsDescription = itemsDescription;
    }

    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public void setHoldOnCardEnabled(boolean holdOnCardEnabled) {
        this.holdOnCardEnabled = holdOnCardEnabled;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public List<Item> getItems() {
        return items;
    }

    /** Copied, so a later getItems().add works on any list given. */
    public void setItems(List<Item> items) {
        this.items = new ArrayList<>(items);
    }
}
