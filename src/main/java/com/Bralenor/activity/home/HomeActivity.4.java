package com.Bralenor.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.Bralenor.MyApplication;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.activity.BaseDrawerActivity;
import com.Bralenor.activity.order.OrderStatusActivity;
import com.Bralenor.activity.trackorder.TrackOrderActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.CartORM;
import com.Bralenor.database.MenuORM;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.location.LocationFetchStatus;
import com.bralenor.srilanka.R;
import com.newrelic.agent.android.instrumentation.Instrumented;

import address.AddressSelectionHost;
import location.LocationResolution;
import prefs.PrefsHelper;

/**
 * Home screen activity. It also receives address selection callbacks as an
 * AddressSelectionHost.AddressSelectionListener.
 */
@Instrumented
public class HomeActivity extends BaseDrawerActivity implements AddressSelectionHost.AddressSelectionListener
{

    public CustomTextView subtitleText;
    public LocationResolution pendingLocationResolution;
    public LinearLayout headerLayout;
    public CustomTextView pointsText;
    @BindView
    FrameLayout blockingHeader;
    @BindView
    FrameLayout blockingHomeContent;
    public LinearLayout containerLayout;
    @BindView
    Toolbar mToolbar;
    public Bitmap bitmapOne;

    /**
     * Fills the card tagged "trackorder" inside containerLayout. If no such card exists, nothing
     * is changed and no listeners are set. type 1 shows live tracking for the current order. Any
     * other value shows the easy reorder view for orderSummary.
     */
    public final void populateTrackOrderCard(int type, TrackOrderResponse trackOrderResponse) {
        View trackIngView = containerLayout.findViewWithTag("trackorder");
        if (trackIngView != null) {
            ImageView confirmedImageView = (ImageView) trackIngView.findViewById(R.id.iv_confirmed);
            ImageView bakedImageView = (ImageView) trackIngView.findViewById(R.id.iv_baked);
            ImageView dispatchedImageView = (ImageView) trackIngView.findViewById(R.id.iv_dispatched);
            ImageView deliveredImageView = (ImageView) trackIngView.findViewById(R.id.iv_delivered);
            TextView confirmedTextView = (TextView) trackIngView.findViewById(R.id.tv_confirmed);
            TextView bakedTextView = (TextView) trackIngView.findViewById(R.id.tv_baked);
            TextView dispatchedTextView = (TextView) trackIngView.findViewById(R.id.tv_dispatched);
            TextView deliveredTextView = (TextView) trackIngView.findViewById(R.id.tv_delivered);
            RelativeLayout deliveredRelativeLayout = (RelativeLayout) trackIngView.findViewById(R.id.rl_delivered);
            LinearLayout trackLinearLayout = (LinearLayout) trackIngView.findViewById(R.id.ll_trackorder);
            CustomTextView trackIdCustomTextView = (CustomTextView) trackIngView.findViewById(R.id.tv_trackorder_id);
            TextView trackIdTextView = (TextView) trackIngView.findViewById(R.id.tv_trackorder_items);
            View trackViewConfirmed = trackIngView.findViewById(R.id.v_confirmed);
            View trackiewBaked = trackIngView.findViewById(R.id.v_baked);
            View trackViewDispatch = trackIngView.findViewById(R.id.v_dispatched);
            View trackViewDeliveredLeft = trackIngView.findViewById(R.id.v_delivered_left);
            View trackViewBakedLeft = trackIngView.findViewById(R.id.v_baked_left);
            View trackViewDispatchLeft = trackIngView.findViewById(R.id.v_dispatched_left);
            View trackViewItems = trackIngView.findViewById(R.id.track_view_items);
            RelativeLayout widgetInfoLayout = (RelativeLayout) trackIngView.findViewById(R.id.widgetInfoLayout);
            LinearLayout easyOrderLinearLayout = (LinearLayout) trackIngView.findViewById(R.id.ll_easy_order);
            TextView widgetTitleTextView = (TextView) trackIngView.findViewById(R.id.widgetTitle);
            TextView viewAllOrdersTextView = (TextView) trackIngView.findViewById(R.id.txtViewMore);
            CustomTextView easyOrderCustomtextview = (CustomTextView) trackIngView.findViewById(R.id.tv_order_id);
            TextView orderFailedTextView = (TextView) trackIngView.findViewById(R.id.tv_order_failure);
            TextView favTextView = (TextView) trackIngView.findViewById(R.id.tv_set_as_fav);
            TextView viewFavTextView = (TextView) trackIngView.findViewById(R.id.tv_fav);
            CustomTextView itemsCountCustomTextView = (CustomTextView) trackIngView.findViewById(R.id.tv_items_count);
            TextView itemsTextView = (TextView) trackIngView.findViewById(R.id.tv_items);
            CustomTextView orderDateCustomTextView = (CustomTextView) trackIngView.findViewById(R.id.tv_order_date);
            CustomTextView amountCustomTextView = (CustomTextView) trackIngView.findViewById(R.id.tv_amount);
            TextView reorderTextView = (TextView) trackIngView.findViewById(R.id.tv_reorder);
            TextView reorderSelectedTextView = (TextView) trackIngView.findViewById(R.id.tv_reorder_fav);
            TextView txtItemsBelow = (TextView) trackIngView.findViewById(R.id.tv_txt);
            View itemsView = trackIngView.findViewById(R.id.view_items);
            // On this path orderSummary, its store and the tracker are dereferenced without
            // checks, so they must be non-null. The other path removes the card when orderSummary
            // is null.
            if (type == 1) {
                viewAllOrdersTextView.setText("Track Order");
                widgetTitleTextView.setText("Order Status");
                trackLinearLayout.setVisibility(View.VISIBLE);
                easyOrderLinearLayout.setVisibility(View.GONE);
                // The card shows store.orderId, while the analytics calls below report
                // orderSummary.orderId.
                trackIdCustomTextView.setFormattedText(getResources().getString(R.string.order_no), new String[]{trackOrderResponse.orderSummary.store.orderId});
                trackIdTextView.setText(Util.getItemNames(this, trackOrderResponse.orderSummary.items));
                // Stage "5" removes the card, clears the stored last order id and reports a
                // cancellation. It returns before the click listener below is attached. The order
                // number and item names set just above are filled in first but never shown.
                // tracker.stage must be non-null here and in the switch, or the call throws.
                if (trackOrderResponse.tracker.stage.equalsIgnoreCase("5")) {
                    containerLayout.removeView(trackIngView);
                    PrefsHelper.putString(this, "pref_last_order_id", "");
                    MoengageUtils.trackOrderStatus(trackOrderResponse.orderSummary.orderId, "Cancelled");
                    return;
                }
                // deliveryType is compared case-sensitively and must be non-null. Delivery types
                // show all four steps. Pickup, dine-in and curbside hide the delivered step and
                // the dispatch connector, and relabel "dispatched" as ready for pickup. Any other
                // type leaves the layout as it was.
                if (trackOrderResponse.orderSummary.deliveryType.equals("D") || trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                    deliveredRelativeLayout.setVisibility(View.VISIBLE);
                    trackViewDispatch.setVisibility(View.VISIBLE);
                    dispatchedTextView.setText(getResources().getString(R.string.text_dispatched));
                } else if (trackOrderResponse.orderSummary.deliveryType.equals("P") || trackOrderResponse.orderSummary.deliveryType.equals("DINEIN") || trackOrderResponse.orderSummary.deliveryType.equals("CURB")) {
                    trackViewDispatch.setVisibility(View.GONE);
                    deliveredRelativeLayout.setVisibility(View.GONE);
                    dispatchedTextView.setText(getResources().getString(R.string.text_ready_for_pickup));
                }
                // Tracker stages: 1 confirmed, 2 in the oven, 4 dispatched, 9 delivered or picked up
                switch (trackOrderResponse.tracker.stage) {
                    // Steps up to the current stage get the active icon, colorPrimary connectors
                    // and blue labels. Later steps get dom_green. Any stage value not listed
                    // leaves the tracker unchanged.
                    case "1":
                        confirmedImageView.setImageResource(R.drawable.confirmed_active);
                        trackViewConfirmed.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewBakedLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackiewBaked.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackViewDispatchLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackViewDispatch.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackViewDeliveredLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        bakedImageView.setImageResource(R.drawable.being_baked);
                        dispatchedImageView.setImageResource(R.drawable.dispatched);
                        deliveredImageView.setImageResource(R.drawable.delivered);
                        confirmedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        bakedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        dispatchedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        deliveredTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        MoengageUtils.trackOrderStatus(trackOrderResponse.orderSummary.orderId, "Confirmation");
                        break;
                    case "2":
                        confirmedImageView.setImageResource(R.drawable.confirmed_active);
                        trackViewConfirmed.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        bakedImageView.setImageResource(R.drawable.being_baked_active);
                        trackiewBaked.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewBakedLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewDispatchLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackViewDispatch.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackViewDeliveredLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        dispatchedImageView.setImageResource(R.drawable.dispatched);
                        deliveredImageView.setImageResource(R.drawable.delivered);
                        confirmedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        bakedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        dispatchedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        deliveredTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        MoengageUtils.trackOrderStatus(trackOrderResponse.orderSummary.orderId, "in oven");
                        break;
                    case "4":
                        confirmedImageView.setImageResource(R.drawable.confirmed_active);
                        trackViewConfirmed.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        bakedImageView.setImageResource(R.drawable.being_baked_active);
                        trackiewBaked.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewBakedLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        dispatchedImageView.setImageResource(R.drawable.dispatched_active);
                        trackViewDispatch.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewDispatchLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewDeliveredLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        deliveredImageView.setImageResource(R.drawable.delivered);
                        confirmedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        bakedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        dispatchedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        deliveredTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        MoengageUtils.trackOrderStatus(trackOrderResponse.orderSummary.orderId, "Dispatched");
                        break;
                    case "9":
                        if (trackOrderResponse.orderSummary.deliveryType.equals("D") || trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                            confirmedImageView.setImageResource(R.drawable.confirmed_active);
                            trackViewConfirmed.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            bakedImageView.setImageResource(R.drawable.being_baked_active);
                            trackiewBaked.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            trackViewBakedLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            dispatchedImageView.setImageResource(R.drawable.dispatched_active);
                            trackViewDispatch.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            trackViewDispatchLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            deliveredImageView.setImageResource(R.drawable.delivered_active);
                            trackViewDeliveredLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            confirmedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            bakedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            dispatchedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            deliveredTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            MoengageUtils.trackOrderStatus(trackOrderResponse.orderSummary.orderId, "Delivered");
                        } else if (trackOrderResponse.orderSummary.deliveryType.equals("P") || trackOrderResponse.orderSummary.deliveryType.equals("DINEIN")) {
                            confirmedImageView.setImageResource(R.drawable.confirmed_active);
                            trackViewConfirmed.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            bakedImageView.setImageResource(R.drawable.being_baked_active);
                            trackiewBaked.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            trackViewBakedLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            dispatchedImageView.setImageResource(R.drawable.dispatched_active);
                            trackViewDispatch.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            trackViewDispatchLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            deliveredImageView.setImageResource(R.drawable.delivered);
                            confirmedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            bakedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            dispatchedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            deliveredTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                            MoengageUtils.trackOrderStatus(trackOrderResponse.orderSummary.orderId, "Order Pickup up");
                        }
                        break;
                }
            } else {
                // Easy order mode turns the header link into "View All Orders", which opens My
                // Orders flagged as opened from home.
                viewAllOrdersTextView.setText("View All Orders");
                widgetTitleTextView.setText("Easy Order");
                trackLinearLayout.setVisibility(View.GONE);
                easyOrderLinearLayout.setVisibility(View.VISIBLE);
                OrderResponse previousOrderResponse = trackOrderResponse.orderSummary;
                if (previousOrderResponse != null) {
                    // A false orderStatus removes the card from the container. The code below
                    // still runs and fills the removed view and stores its reorder id.
                    if (previousOrderResponse.orderStatus) {
                        easyOrderCustomtextview.setFormattedText(getResources().getString(R.string.order_no), new String[]{previousOrderResponse.store.orderId});
                        orderDateCustomTextView.setFormattedText(getResources().getString(R.string.for_this_order), new String[]{DateUtil.formatOrderDate(previousOrderResponse.orderTimeStamp)});
                        // The amount is netPrice in its default Java string form, with no rounding
                        // or grouping.
                        amountCustomTextView.setFormattedText(getResources().getString(R.string.you_paid), new String[]{getResources().getString(R.string.rupees), "" + previousOrderResponse.netPrice});
                        favTextView.setVisibility(View.GONE);
                        orderFailedTextView.setVisibility(View.GONE);
                        easyOrderCustomtextview.setVisibility(View.VISIBLE);
                    } else {
                        containerLayout.removeView(trackIngView);
                    }
                    BaseConfigResponse baseConfigResponse = Util.getBaseConfig(this);
                    reorderTextView.setVisibility(View.GONE);
                    reorderSelectedTextView.setVisibility(View.VISIBLE);
                    txtItemsBelow.setVisibility(View.VISIBLE);
                    if (baseConfigResponse != null && baseConfigResponse.showOneClickReorderTimer) {
                        // The preference defaults to "en" when unset. Any code other than "en"
                        // gets the oneclick_hindi drawable.
                        if (PrefsHelper.getString(this, "selected_language_code", "en").equals("en"))
                            reorderSelectedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oneclick, 0, 0, 0);
                        else
                            reorderSelectedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oneclick_hindi, 0, 0, 0);
                        txtItemsBelow.setText(getResources().getString(R.string.reorder_below_text));
                        reorderSelectedTextView.setTypeface(null, Typeface.BOLD);
                    } else {
                        reorderSelectedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        txtItemsBelow.setText(getResources().getString(R.string.view_cart_on_next_step));
                    }
                    // This is overwritten on every render with the id of the order shown.
                    PrefsHelper.putString(this, "reorderId", previousOrderResponse.id);
                    reorderSelectedTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The config is read once per render and captured here. A missing
                            // config reorders without the timer.
                            if (baseConfigResponse != null)
                                HomeActivity.this.showCartForReorder(previousOrderResponse.id, baseConfigResponse.showOneClickReorderTimer);
                            else
                                HomeActivity.this.showCartForReorder(previousOrderResponse.id, false);
                            JFlEvents.getInstance().newEvent().setLabel(itemsTextView.getText().toString()).setAction("Reorder").sendClick();
                            MoengageUtils.trackReorder(previousOrderResponse.orderId, previousOrderResponse.store.id, previousOrderResponse.store.city, previousOrderResponse.store.city_region, previousOrderResponse.store.name, "Home Screen");
                        }
                    });
                    // Only a total above 1 uses the plural string, so 0 and 1 both read as
                    // singular.
                    if (getTotalQuantity(previousOrderResponse.items) > 1) {
                        itemsCountCustomTextView.setFormattedText(getResources().getString(R.string.items), new String[]{"" + getTotalQuantity(previousOrderResponse.items)});
                    } else {
                        itemsCountCustomTextView.setFormattedText(getResources().getString(R.string.item), new String[]{"" + getTotalQuantity(previousOrderResponse.items)});
                    }
                    itemsTextView.setText(Util.getItemNames(this, previousOrderResponse.items));
                } else {
                    containerLayout.removeView(trackIngView);
                }
            }
            // The listener captures type and trackOrderResponse from this call. Each call replaces
            // the previous listener, so a click always acts on the latest render.
            viewAllOrdersTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == 1) {
                        MyApplication.getInstance().previousScreenName = "Home Screen";
                        // Only "D" opens OrderStatusActivity. Every other type, IRCTC included,
                        // opens TrackOrderActivity. previousScreenName is set first so the next
                        // screen can read where it came from.
                        if (trackOrderResponse.orderSummary.deliveryType.equals("D")) {
                            HomeActivity.this.startActivity(new Intent(HomeActivity.this, OrderStatusActivity.class).putExtra("order_status_response", trackOrderResponse));
                        } else {
                            HomeActivity.this.startActivity(new Intent(HomeActivity.this, TrackOrderActivity.class).putExtra("track_order_response", trackOrderResponse));
                        }
                    } else {
                        JFlEvents.getInstance().newEvent().setLabel(itemsTextView.getText().toString()).setAction("View All Orders").sendClick();
                        MyApplication.getInstance().previousScreenName = "Home Screen";
                        HomeActivity.this.startActivity(Util.getMyOrdersIntent().putExtra("open_from_home", true));
                    }
                }
            });
        }
    }

    public final void refreshHomeScreen() {
        // The location flow starts only when arriving from the splash or a login screen, matched
        // case-insensitively, with delivery mode on. A null previousScreenName skips it. The three
        // observers below run on every call.
        if (MyApplication.getInstance().previousScreenName != null && (MyApplication.getInstance().previousScreenName.equalsIgnoreCase("Splash Screen") ||
                MyApplication.getInstance().previousScreenName.equalsIgnoreCase("Enter OTP Screen") ||
                MyApplication.getInstance().previousScreenName.equalsIgnoreCase("Login Screen") ||
                MyApplication.getInstance().previousScreenName.equalsIgnoreCase("Social Login Screen") ||
                MyApplication.getInstance().previousScreenName.equalsIgnoreCase("Login With Password Screen")) &&
                PrefsHelper.getBoolean(this, "pref_is_delivery", false)) {
            startLocationFlow();
        }
        observeIpLocation();
        observeOrderCount();
        observeDeliveryAmount();
    }

    public void startLocationFlow() {
        // The flag is process-wide and this method never resets it. Only the first caller across
        // all activity instances registers the location status observer. The flag is set before
        // observe() so a repeated call cannot add a second one.
        if(MyApplication.isLocationObserverAdded){
            return;
        }
        prepareLocationFlow();
        MyApplication.isLocationObserverAdded = true;
        MyApplication.getInstance().getLocationStatusLiveData().observe(this, status -> {
            handleLocationStatus(status);
        });
    }

    public void observeIpLocation() {
        DominosLog.debug("xxx", "addLocationFetchViaIpObserver");

        // Once skipIpLocationFetch is set, neither the current IP result nor later ones are
        // handled here.
        if (MyApplication.getInstance().skipIpLocationFetch) {
            return;
        }

        switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
            case NEW_HOME_NEW_LOCATION_FLOW:
            case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
            case NEW_LOCATION_FLOW:
                DominosLog.debug("xxx", "inside new address flow");
                // If the IP lookup has already finished, its status is handled at once through
                // handleLocationFetchStatus. Otherwise later updates go to onLocationObserved,
                // bound to this activity's lifecycle. Other flow variants do neither.
                if (MyApplication.getInstance().getIpLocationStatusLiveData().getValue() != null) {
                    DominosLog.debug("xxx", "IP response ready");
                    LocationFetchStatus status = MyApplication.getInstance().getIpLocationStatusLiveData().getValue();
                    handleLocationFetchStatus(status);
                } else {
                    DominosLog.debug("xxx", "Waiting for IP response");
                    MyApplication.getInstance().getIpLocationStatusLiveData().observe(this, status -> onLocationObserved(status));
                }
                break;

            default:
                break;
        }
    }

    public final void addOrderNowItem(String id) {
        try {
            MenuItemModel menuItemModel;
            // An id of the form "sku|crustId|sizeId" also selects crust and size
            if (id.contains("|")) {
                String crustAndSizeSKU[] = id.split("\\|");
                // String.split drops trailing empty parts, so "S1|C2|" yields two parts and
                // returns without adding anything. "S1|C2|Z3" looks up S1 and sets crust "C2" and
                // size "Z3".
                if (crustAndSizeSKU.length == 3) {
                    menuItemModel = MenuORM.getMenuItem(this, crustAndSizeSKU[0]);
                    if (menuItemModel != null) {
                        menuItemModel.selectedCrustId = crustAndSizeSKU[1];
                        menuItemModel.selectedSizeId = crustAndSizeSKU[2];
                    }
                } else return;
            } else menuItemModel = MenuORM.getMenuItem(this, id);
            if (menuItemModel != null) {
                // A found item with a null or empty id is not added.
                if (StringUtils.isNullOrEmpty(menuItemModel.id)) return;
                String checkoutData = Util.getGson().toJson(menuItemModel);
                // Adds exactly one unit. The item's JSON is stored as the checkout data.
                CartORM.addToCart(this, null, checkoutData, menuItemModel.id, Util.getCartItemDetails(menuItemModel, ""), "1", "", "", menuItemModel.qtyModifiable, false);
                JFlEvents.getInstance().newEvent().setLabel("Order Now").setItemName(menuItemModel.name).sendAddToCart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void setBlockingState(boolean blocked) {
        // The placeholder background is set on every call, whether blocking or not.
        blockingHomeContent.setBackground(getResources().getDrawable(R.drawable.ic_body_holder_new));
        // The placeholders and the toolbar always take opposite states. Blocking also hides the
        // bottom navigation.
        blockingHeader.setVisibility(blocked ? View.VISIBLE : View.GONE);
        blockingHomeContent.setVisibility(blocked ? View.VISIBLE : View.GONE);
        mToolbar.setVisibility(blocked ? View.GONE : View.VISIBLE);
        setBottomNavVisible2(!blocked);
    }

}
