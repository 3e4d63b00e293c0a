/*
 * Builds a home-screen card that shows either a stage tracker for the latest order or an
 * easy-reorder summary of a past order. setupView inflates the card layout, binds its views, adds
 * the card to the caller's container and then calls loadOrderStatus. loadOrderStatus fetches a
 * TrackOrderResponse and, on success, passes it through refreshCard to updateCard with mode 1
 * (tracker) or 2 (reorder). A null body, the error callback or an exception thrown while building
 * the request removes the card from the container instead. The container and card views are fields
 * shared by these methods, so setupView must run before updateCard reads them, and the last order
 * id kept in preferences decides which URL is fetched.
 */
package com.Bralenor.activity.widgets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.PrefUtil;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.home.HomeActivity;
import com.Bralenor.activity.order.OrderStatusActivity;
import com.Bralenor.activity.trackorder.TrackOrderActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ApiCallback;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import com.Bralenor.utils.event.EventBuilder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One instance drives one card. The constructor only stores the activity and model, and every view
 * field stays null until setupView inflates and binds the layout.
 */
public class OrderWidget implements View.OnClickListener {

    /**
     * Used for resources, preferences, colors, starting screens and, when it is a HomeActivity,
     * recording which card mode was shown.
     */
    public Activity activity;
    /**
     * The href of the first entry in links is the base path of the status request built in
     * loadOrderStatus.
     */
    public final WidgetModel model;
    @BindView(R.id.orderId)
    CustomTextView orderId;
    @BindView(R.id.tv_amount)
    CustomTextView tvAmount;
    @BindView(R.id.tvItems)
    TextView tvItems;
    @BindView(R.id.tvTxt)
    TextView tvTxt;
    @BindView(R.id.reorder)
    TextView reorder;
    @BindView(R.id.setfavourite)
    TextView setfavourite;
    @BindView(R.id.orderfailed)
    TextView orderfailed;

    @BindView(R.id.viewItems)
    View viewItems;
    @BindView(R.id.tv_orderDate)
    CustomTextView tvOrderDate;
    @BindView(R.id.tv_items)
    CustomTextView tvItemsCount;

    @BindView(R.id.track_view)
    View trackView;

    @BindView(R.id.favOrder)
    TextView favOrder;

    @BindView(R.id.mReOrderButton)
    TextView mReOrderButton;

    @BindView(R.id.tv_trackorder_id)
    CustomTextView tv_trackorder_id;
    @BindView(R.id.tv_trackorder_itens)
    TextView tv_trackorder_itens;

    /**
     * These connector bars of the four-step tracker are recolored per stage in updateCard, with
     * colorPrimary for reached steps and dom_green for steps not yet reached.
     */
    @BindView(R.id.v_confirmed)
    View v_confirmed;
    @BindView(R.id.v_baked_left)
    View v_baked_left;
    @BindView(R.id.v_baked)
    View v_baked;
    @BindView(R.id.v_dispatched_left)
    View v_dispatched_left;
    @BindView(R.id.v_dispatched)
    View v_dispatched;
    @BindView(R.id.v_delivered_left)
    View v_delivered_left;
    /**
     * Root view of the inflated card. It is the view removed from the container on every failure
     * path, on tracker stage "5" and when the reorder summary is unusable.
     */
    public View trackOrderView;
    /**
     * These plain fields are looked up with findViewById in setupView right after binding, so they
     * share the same lifetime as the bound fields.
     */
    public ImageView ivConfirmed;
    public ImageView ivBaked;
    public ImageView ivDispatched;
    public ImageView ivDelivered;
    public TextView tvConfirmed, tvBaked, tvDispatched, tvDelivered;
    public RelativeLayout rlDelivered;
    public LinearLayout llTrackOrder;
    public LinearLayout llEasyOrder;
    /**
     * Placeholder shown while the request runs. updateCard hides it and shows the header once a
     * response arrives.
     */
    public LinearLayout shimmerLayout;
    public RelativeLayout widgetInfoLayout;
    public TextView widgetTitle, viewMore;
    /**
     * Set by setupView, even when it returns early. updateCard uses this field rather than a
     * parameter when it removes the card.
     */
    public LinearLayout container;

    /**
     * Only stores references. No view work happens until setupView is called.
     */
    public OrderWidget(Activity activity, WidgetModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * Type selects the request and the mode: "trackorder" shows the tracker or removes the card,
     * "reorder" always shows easy order, and "trackorder_reorder" shows the tracker when one
     * exists and easy order otherwise.
     */
    public void loadOrderStatus(final LinearLayout container, final View trackOrderView, final String type) {
        try {
            String url;
            // The order-id URL is used only when a last order id is stored and the type is one of
            // the two tracking types. For example, a stored id "123" with "trackorder" gives
            // BASE_URL + href + "123". The "reorder" type, or an empty stored id, takes the userId
            // form below.
            if (!StringUtils.isNullOrEmpty(PrefUtil.getString(activity, "pref_last_order_id", "")) && (type.equalsIgnoreCase("trackorder") || type.equalsIgnoreCase("trackorder_reorder"))) {
                // links.get(0) needs at least one link. An empty list throws here, and the catch
                // below removes the card.
                url = Constants.BASE_URL + model.links.get(0).href + PrefUtil.getString(activity, "pref_last_order_id", "");
            } else {
                // Fallback path that queries by user: BASE_URL + href + "?userId=" + the stored
                // user id. An empty string is used when no user id is saved.
                url = Constants.BASE_URL + model.links.get(0).href + "?userId=" + PrefUtil.getString(activity, "user_id", "");
            }
            // The full URL is passed to the call directly, so the href must already form a valid
            // path for both the order-id and the query form.
            Call<TrackOrderResponse> vr = API.getApiService(true, false).getTrackOrder(Util.getHeaders(null, false), url);
            // enqueue is asynchronous, so the callbacks below run after this method has returned.
            // They use the captured container and card view, not later state.
            vr.enqueue(new ApiCallback<TrackOrderResponse>(vr) {
                @Override
                public void onSuccess(Response<TrackOrderResponse> ds) {
                    // A response with no body removes the card through the else branch, just as an
                    // error does.
                    if (ds != null && ds.body() != null) {
                        // The impression is sent for every response with a body, before the type
                        // is checked. It is sent even when "trackorder" later removes the card for
                        // lacking a tracker.
                        AnalyticsTracker.trackEvent(activity, "easyOrder", "Easy Order", "Impression", "Reorder Widget Appear", "Home Screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().getBuilder().setCategory("Easy Order").setAction("Impression").setLabel("Reorder Widget Appear").setScreenName("Home Screen").sendEvent("easyOrder");
                        TrackOrderResponse trackOrderResponse = ds.body();
                        // Any type other than the three handled here matches no branch. The card
                        // then keeps its inflated loading state.
                        if (type.equalsIgnoreCase("trackorder_reorder")) {
                            if (trackOrderResponse.tracker != null) { // Show Status
                                OrderWidget.refreshCard(OrderWidget.this, 1, trackOrderResponse);
                            } else { // Show Easy Order
                                OrderWidget.refreshCard(OrderWidget.this, 2, trackOrderResponse);
                            }
                        } else if (type.equalsIgnoreCase("trackorder")) {
                            if (trackOrderResponse.tracker != null) { // Show Status
                                OrderWidget.refreshCard(OrderWidget.this, 1, trackOrderResponse);
                            } else {  // No active order: remove the widget
                                // Null checks keep this removal from throwing when the caller
                                // passed no container or view.
                                if (container != null && trackOrderView != null) {
                                    container.removeView(trackOrderView);
                                }
                            }
                        } else if (type.equalsIgnoreCase("reorder")) {
                            OrderWidget.refreshCard(OrderWidget.this, 2, trackOrderResponse); // Show Easy Order
                        }
                    } else {
                        if (container != null && trackOrderView != null) {
                            container.removeView(trackOrderView);
                        }
                    }
                }

                @Override
                public void onError(BaseResponseModel bmodel) {
                    // On an error the card is removed rather than left showing its loading
                    // placeholder.
                    if (container != null && trackOrderView != null) {
                        container.removeView(trackOrderView);
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers only work done before enqueue returns, such as building the URL.
            // Exceptions inside the callbacks happen later and are not caught here.
            e.printStackTrace();
            if (container != null && trackOrderView != null) {
                container.removeView(trackOrderView);
            }
        }
    }

    /**
     * Sums the quantity of each entry rather than counting entries. For example, entries with
     * quantities 2 and 1 give 3, and an empty list gives 0.
     */
    public final int countItems(ArrayList<OrderItems> items) {
        int itemCount = 0;
        for (OrderItems myitem : items) {
            itemCount += myitem.quantity;
        }
        return itemCount;
    }

    /**
     * Mode 1 draws the tracker. Any other value draws the easy-order view. The header is shown and
     * the placeholder hidden first, so both modes start from a loaded look.
     */
    public final void updateCard(int type, TrackOrderResponse response) {
        widgetInfoLayout.setVisibility(View.VISIBLE);
        widgetTitle.setVisibility(View.VISIBLE);
        viewMore.setVisibility(View.VISIBLE);
        shimmerLayout.setVisibility(View.GONE);
        if (type == 1) { // Show Status
            // Records the shown mode in the host's selectedItems list only when the host is a
            // HomeActivity. Other hosts skip it.
            if (activity instanceof HomeActivity)
                ((HomeActivity)activity).selectedItems.add("Track Order");
            viewMore.setText("Track Order");
            widgetTitle.setText("Order Status");
            llTrackOrder.setVisibility(View.VISIBLE);
            llEasyOrder.setVisibility(View.GONE);
            // The order number is filled before the stage check, so these fields are set even when
            // stage "5" then removes the card.
            tv_trackorder_id.setTextWithArgs(activity.getResources().getString(R.string.order_no), new String[]{response.orderSummary.store.orderId});
            tv_trackorder_itens.setText(Util.getOrderItemsText(activity, response.orderSummary.items));

            // Stage "5" removes the card and clears the stored last order id, so the next load
            // uses the userId URL. The return also skips the View More listener set at the end.
            if (response.tracker.stage.equalsIgnoreCase("5")) {
                container.removeView(trackOrderView);
                PrefUtil.putString(activity, "pref_last_order_id", "");
                return;
            } else {
                if (activity != null) {
                    // Delivery types "D" and "IRCTC" get the dispatched label. "P", "DINEIN" and
                    // "CURB" get the pickup labels. Any other type leaves these views as the
                    // layout set them.
                    if (!response.orderSummary.deliveryType.equals("D") && !response.orderSummary.deliveryType.equals("IRCTC")) {
                        if (response.orderSummary.deliveryType.equals("P") || response.orderSummary.deliveryType.equals("DINEIN") || response.orderSummary.deliveryType.equals("CURB")) {
                            rlDelivered.setVisibility(View.VISIBLE);
                            v_dispatched.setVisibility(View.VISIBLE);
                            tvDispatched.setText(activity.getResources().getString(R.string.text_ready_for_pickup));
                            tvDelivered.setText(activity.getResources().getString(R.string.text_order_picked_up));
                        }
                    } else {
                        rlDelivered.setVisibility(View.VISIBLE);
                        v_dispatched.setVisibility(View.VISIBLE);
                        tvDispatched.setText(activity.getResources().getString(R.string.text_dispatched));
                    }
                }

                // Each stage in this switch marks one more step as reached. The icon switches to
                // its active drawable, the connectors turn colorPrimary and the label turns
                // dom_color_blue. Stage values with no case here keep the layout's colors and
                // icons.
                switch (response.tracker.stage) {
                    // Only the confirmed step is reached. All later connectors and labels are set
                    // to dom_green.
                    case "1":
                        ivConfirmed.setImageResource(R.drawable.confirmed_active);
                        v_confirmed.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        v_baked_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.dom_green));
                        v_baked.setBackgroundColor(ContextCompat.getColor(activity, R.color.dom_green));
                        v_dispatched_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.dom_green));
                        v_dispatched.setBackgroundColor(ContextCompat.getColor(activity, R.color.dom_green));
                        v_delivered_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.dom_green));
                        ivBaked.setImageResource(R.drawable.being_baked);
                        // The same two delivery-type groups as above choose the icons for the last
                        // two steps. Pickup types show the delivered and picked-up icons, and the
                        // "D" and "IRCTC" types show the dispatched and delivered icons.
                        if (!response.orderSummary.deliveryType.equals("D") && !response.orderSummary.deliveryType.equals("IRCTC")) {
                            if (response.orderSummary.deliveryType.equals("P") || response.orderSummary.deliveryType.equals("DINEIN") || response.orderSummary.deliveryType.equals("CURB")) {
                                ivDispatched.setImageResource(R.drawable.delivered);
                                ivDelivered.setImageResource(R.drawable.pickedup_green_home);
                            }
                        } else {
                            ivDispatched.setImageResource(R.drawable.dispatched);
                            ivDelivered.setImageResource(R.drawable.delivered);
                        }
                        tvConfirmed.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                        tvBaked.setTextColor(ContextCompat.getColor(activity, R.color.dom_green));
                        tvDispatched.setTextColor(ContextCompat.getColor(activity, R.color.dom_green));
                        tvDelivered.setTextColor(ContextCompat.getColor(activity, R.color.dom_green));
                        break;
                    // Confirmed and baked are reached. Dispatched and delivered stay green.
                    case "2":
                        ivConfirmed.setImageResource(R.drawable.confirmed_active);
                        v_confirmed.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        ivBaked.setImageResource(R.drawable.being_baked_active);
                        v_baked.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        v_baked_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        v_dispatched_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.dom_green));
                        v_dispatched.setBackgroundColor(ContextCompat.getColor(activity, R.color.dom_green));
                        v_delivered_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.dom_green));
                        if (!response.orderSummary.deliveryType.equals("D") && !response.orderSummary.deliveryType.equals("IRCTC")) {
                            if (response.orderSummary.deliveryType.equals("P") || response.orderSummary.deliveryType.equals("DINEIN") || response.orderSummary.deliveryType.equals("CURB")) {
                                ivDispatched.setImageResource(R.drawable.delivered);
                                ivDelivered.setImageResource(R.drawable.pickedup_green_home);
                            }
                        } else {
                            ivDispatched.setImageResource(R.drawable.dispatched);
                            ivDelivered.setImageResource(R.drawable.delivered);
                        }
                        tvConfirmed.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                        tvBaked.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                        tvDispatched.setTextColor(ContextCompat.getColor(activity, R.color.dom_green));
                        tvDelivered.setTextColor(ContextCompat.getColor(activity, R.color.dom_green));
                        break;
                    // Reached through the third step. For pickup types the third icon is
                    // delivered_active, and for "D" and "IRCTC" it is dispatched_active.
                    case "4":
                        ivConfirmed.setImageResource(R.drawable.confirmed_active);
                        v_confirmed.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        ivBaked.setImageResource(R.drawable.being_baked_active);
                        v_baked.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        v_baked_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        if (!response.orderSummary.deliveryType.equals("D") && !response.orderSummary.deliveryType.equals("IRCTC")) {
                            if (response.orderSummary.deliveryType.equals("P") || response.orderSummary.deliveryType.equals("DINEIN") || response.orderSummary.deliveryType.equals("CURB")) {
                                ivDispatched.setImageResource(R.drawable.delivered_active);
                                ivDelivered.setImageResource(R.drawable.pickedup_green_home);
                            }
                        } else {
                            ivDispatched.setImageResource(R.drawable.dispatched_active);
                            ivDelivered.setImageResource(R.drawable.delivered);
                        }
                        // These connector colors are set after the delivery-type branch, so they
                        // apply for every delivery type at this stage.
                        v_dispatched.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        v_dispatched_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        v_delivered_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.dom_green));
                        tvConfirmed.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                        tvBaked.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                        tvDispatched.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                        tvDelivered.setTextColor(ContextCompat.getColor(activity, R.color.dom_green));
                        break;
                    // All four steps are reached. Here the coloring sits inside the delivery-type
                    // branches, so a delivery type in neither group changes nothing at this stage.
                    case "9":
                        if (!response.orderSummary.deliveryType.equals("D") && !response.orderSummary.deliveryType.equals("IRCTC")) {
                            if (response.orderSummary.deliveryType.equals("P") || response.orderSummary.deliveryType.equals("DINEIN") || response.orderSummary.deliveryType.equals("CURB")) {
                                ivConfirmed.setImageResource(R.drawable.confirmed_active);
                                v_confirmed.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                ivBaked.setImageResource(R.drawable.being_baked_active);
                                v_baked.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                v_baked_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                ivDispatched.setImageResource(R.drawable.delivered_active);
                                // Pickup types end on pickedup_blue_home, while the other branch
                                // uses delivered_active for the last icon.
                                ivDelivered.setImageResource(R.drawable.pickedup_blue_home);
                                v_dispatched.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                v_dispatched_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                v_delivered_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                                tvConfirmed.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                                tvBaked.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                                tvDispatched.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                                tvDelivered.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                            }
                        } else {
                            ivConfirmed.setImageResource(R.drawable.confirmed_active);
                            v_confirmed.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                            ivBaked.setImageResource(R.drawable.being_baked_active);
                            v_baked.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                            v_baked_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                            ivDispatched.setImageResource(R.drawable.dispatched_active);
                            v_dispatched.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                            v_dispatched_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                            ivDelivered.setImageResource(R.drawable.delivered_active);
                            v_delivered_left.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                            tvConfirmed.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                            tvBaked.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                            tvDispatched.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                            tvDelivered.setTextColor(ContextCompat.getColor(activity, R.color.dom_color_blue));
                        }
                        break;
                }
            }
        } else { // Show Easy Order
            // Easy-order mode shows the reorder layout and hides the tracker layout before the
            // summary is checked.
            widgetTitle.setText(activity.getString(R.string.easy_order));
            llTrackOrder.setVisibility(View.GONE);
            llEasyOrder.setVisibility(View.VISIBLE);

            if (activity instanceof HomeActivity)
                ((HomeActivity)activity).selectedItems.add("Easy Order");

            // A null orderSummary removes the card through the else branch below.
            final OrderResponse summary = response.orderSummary;
            if (summary != null) {
                // When orderStatus is false the card is removed, but there is no return. The steps
                // below still fill the detached views and set their listeners.
                if (summary.orderStatus) {
                    orderId.setTextWithArgs(activity.getResources().getString(R.string.order_no), new String[]{summary.store.orderId});
                    tvOrderDate.setTextWithArgs(activity.getResources().getString(R.string.for_this_order), new String[]{DateUtil.formatOrderDate(summary.orderTimeStamp)});
                    // The net price is rounded to a whole number before formatting. For example,
                    // 249.5 becomes "250" and 249.4 becomes "249".
                    tvAmount.setTextWithArgs(activity.getResources().getString(R.string.you_paid), new String[]{activity.getResources().getString(R.string.rupees), Math.round(summary.netPrice) + ""});
                    setfavourite.setVisibility(View.GONE);
                    orderfailed.setVisibility(View.GONE);
                    orderId.setVisibility(View.VISIBLE);
                } else {
                    container.removeView(trackOrderView);
                }
                mReOrderButton.setVisibility(View.GONE);

                reorder.setVisibility(View.VISIBLE);
                tvTxt.setVisibility(View.VISIBLE);


                // The base config decides whether the one-click timer icon and its text are shown.
                // A null config takes the plain path.
                BaseConfigResponse config = Util.getBaseConfig(activity);
                if (config != null && config.showOneClickReorderTimer) {
                    // Only the language code "en" gets the oneclick drawable. Any other stored
                    // code, or none at all through the "en" default, decides between the two
                    // drawables by that exact match.
                    if (PrefUtil.getString(activity, "selected_language_code", "en").equals("en")) {
                        reorder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oneclick, 0, 0, 0);
                    } else {
                        reorder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oneclick_hindi, 0, 0, 0);
                    }
                    tvTxt.setText(activity.getResources().getString(R.string.reorder_below_text));
                } else {
                    // Zero resource ids clear any compound drawable, so the button has no icon in
                    // this mode.
                    reorder.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvTxt.setText(activity.getResources().getString(R.string.view_cart_on_next_step));
                }

                // The summary id is saved under "reorderId" each time the card is filled,
                // replacing the previous value.
                PrefUtil.putString(activity, "reorderId", summary.id);
                // The click asks the host to open the cart for this summary id and passes the
                // timer flag from the same config used above.
                reorder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no config the timer flag is false, matching the plain text shown in
                        // that case.
                        if (config != null) {
                            ((HomeActivity) activity).showCartForReorder(summary.id, config.showOneClickReorderTimer);
                        } else {
                            ((HomeActivity) activity).showCartForReorder(summary.id, false);
                        }
                        // Analytics failures are caught and printed so they cannot escape the
                        // click handler after the cart has been opened. The label is the item text
                        // set later in this method.
                        try {
                            EventBuilder.create("Widget Clicked").withScreenName("Home Screen").withAttribute("Name Of Banner", "Easy Order").withAttribute("Store ID", PrefUtil.getString(activity, "pref_store_id", "")).track();
                            AnalyticsTracker.trackEvent(activity, "easyOrder", "Easy Order", "Reorder", tvItems.getText().toString(), "Home Screen", MyApplication.getInstance().previousScreenName);
                            JFlEvents.getInstance().getBuilder().setCategory("Easy Order").setAction("Reorder").setLabel(tvItems.getText().toString()).setScreenName("Home Screen").sendEvent("easyOrder");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // A total quantity above 1 picks the plural string. For example, quantities 1 and
                // 1 give 2 and use "items", while a total of 1 or 0 uses "item".
                if (countItems(summary.items) > 1) { //"items" instead of "item"
                    tvItemsCount.setTextWithArgs(activity.getResources().getString(R.string.items), new String[]{countItems(summary.items) + ""});
                } else {
                    tvItemsCount.setTextWithArgs(activity.getResources().getString(R.string.item), new String[]{countItems(summary.items) + ""});
                }
                // This item text is also the analytics label read by both click handlers.
                tvItems.setText(Util.getOrderItemsText(activity, summary.items));
            } else {
                container.removeView(trackOrderView);
            }
        }

        // This listener is set for both modes, except when stage "5" returned early. It reads type
        // and response from this call, so each refresh replaces it with a listener for the newest
        // data.
        viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    // In tracker mode, delivery type "D" opens OrderStatusActivity and every other
                    // type opens TrackOrderActivity. Both get the whole response as an extra,
                    // which compiles only because the response is Serializable or Parcelable.
                    if (response.orderSummary.deliveryType.equals("D")) {
                        activity.startActivity(new Intent(activity, OrderStatusActivity.class).putExtra("order_status_response", response));
                    } else {
                        activity.startActivity(new Intent(activity, TrackOrderActivity.class).putExtra("track_order_response", response));
                    }
                    try {
                        // The tracker stage string is the analytics label. Tracking errors are
                        // printed, and the screen that was just started stays open.
                        AnalyticsTracker.trackEvent(activity, "orderStatus", "Order Status Card", "Track Order", response.tracker.stage, "Home Screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().getBuilder().setCategory("Order Status Card").setAction("Track Order").setLabel(response.tracker.stage).setScreenName("Home Screen").sendEvent("orderStatus");
                        EventBuilder.create("Widget Clicked").withScreenName("Home Screen").withAttribute("Name Of Banner", "Track Order").withAttribute("Store ID", PrefUtil.getString(activity, "pref_store_id", "")).track();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // In easy-order mode the link opens the order list and flags that it was
                    // opened from home.
                    activity.startActivity(Util.getMyOrdersIntent().putExtra("open_from_home", true));
                    try {
                        EventBuilder.create("Widget Clicked").withScreenName("Home Screen").withAttribute("Name Of Banner", "Easy Order").withAttribute("Store ID", PrefUtil.getString(activity, "pref_store_id", "")).track();
                        AnalyticsTracker.trackEvent(activity, "easyOrder", "Easy Order", "View All Orders", tvItems.getText().toString(), "Home Screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().getBuilder().setCategory("Easy Order").setAction("View All Orders").setLabel(tvItems.getText().toString()).setScreenName("Home Screen").sendEvent("easyOrder");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The home screen is recorded as the previous screen after the screen has been
                // started.
                MyApplication.getInstance().previousScreenName = "Home Screen";
            }
        });
    }

    /**
     * The container is stored before the liveness check, so it is set even when the method returns
     * without building a card.
     */
    public void setupView(final LinearLayout container, final String type) {
        this.container = container;
        if (activity == null || !Util.isActivityAlive(activity)) {
            return;
        }
        trackOrderView = activity.getLayoutInflater().inflate(R.layout.home_track_order, null);
        // Binding has to follow the inflate and come before loadOrderStatus, because the response
        // callbacks write to these views.
        ButterKnife.bind(this, trackOrderView);
        ivConfirmed = trackOrderView.findViewById(R.id.iv_confirmed);
        ivBaked = trackOrderView.findViewById(R.id.iv_baked);
        ivDispatched = trackOrderView.findViewById(R.id.iv_dispatched);
        ivDelivered = trackOrderView.findViewById(R.id.iv_delivered);
        tvConfirmed = trackOrderView.findViewById(R.id.tv_confirmed);
        tvBaked = trackOrderView.findViewById(R.id.tv_baked);
        tvDispatched = trackOrderView.findViewById(R.id.tv_dispatched);
        tvDelivered = trackOrderView.findViewById(R.id.tv_delivered);
        rlDelivered = trackOrderView.findViewById(R.id.rl_delivered);
        llTrackOrder = trackOrderView.findViewById(R.id.ll_trackorder);
        llEasyOrder = trackOrderView.findViewById(R.id.ll_easy_order);
        shimmerLayout = trackOrderView.findViewById(R.id.shimer_layout);
        widgetInfoLayout = trackOrderView.findViewById(R.id.widgetInfoLayout);
        widgetTitle = trackOrderView.findViewById(R.id.widgetTitle);
        viewMore = trackOrderView.findViewById(R.id.txtViewMore);
        // The type is tagged on the card so the card's mode can be read from the container's
        // children.
        trackOrderView.setTag(type);
        // The card is added before the request starts, so its loading placeholder shows at once.
        // Each failure path later removes this same view.
        container.addView(trackOrderView);
        // Load Order Status
        loadOrderStatus(container, trackOrderView, type);
    }

    /***
     * when required refresh card
     *      1 : refresh as Order status view
     *      2 : refresh as Easy Order view
     *
     */
    public static void refreshCard(OrderWidget orderWidget, int i, TrackOrderResponse trackOrderResponse) {
        // Static entry point used by the response callback. It only forwards to updateCard with
        // the mode and response.
        orderWidget.updateCard(i, trackOrderResponse);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
