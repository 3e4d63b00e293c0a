/*
 * Builds a scrolling home screen from a widget list fetched for the URI passed in the ACTION_URI
 * extra. It creates one view per widget type. onCreate binds the views, reads the URI and records
 * its last path segment as the screen name. onResume restores the selected saved address,
 * registers the connectivity receiver and calls loadWidgets, whose observer passes each non-null
 * response to renderWidgets. renderWidgets keeps the response in widgetResponse and posts the
 * rebuild to the main looper, and refreshFavouriteWidget falls back to that stored response for a
 * full rebuild. Losing the connection shows an indefinite snackbar, and once a snackbar exists,
 * regaining the connection reloads the widgets.
 */
package com.Bralenor.activity.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.PrefUtil;

import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.GtmConstants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.location.ManualLocationSearchActivity;
import com.Bralenor.activity.widgets.OrderWidget;
import com.Bralenor.adapters.HomeProductListingAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.FavItemORM;
import com.Bralenor.database.MenuORM;
import com.Bralenor.models.BaseWidgetResponse;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.receivers.InternetConnectionReceiver;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.HomeWidgetViewModel;
import com.bralenor.srilanka.R;
import com.google.android.material.snackbar.Snackbar;
import com.newrelic.agent.android.instrumentation.Instrumented;


import com.Bralenor.activity.widgets.PickupDeliveryToggle;
import com.Bralenor.activity.widgets.HomeWidgetView;
import com.Bralenor.activity.widgets.TextWidgetView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the address selection listener handed to every PickupDeliveryToggle built in
 * renderWidgets, and as the NetworkConnectionListener for connectivity changes.
 */
@Instrumented
public class HomeWidgetsActivity extends BaseActivity implements PickupDeliveryToggle.AddressSelectionListener, InternetConnectionReceiver.NetworkConnectionListener {


    /**
     * Container that every widget view is added to and that a full render clears first;
     * ButterKnife binds it in onCreate, before any render.
     */
    @BindView(R.id.scroll_content)
    LinearLayout linearLayout;

    /**
     * Placeholder made visible in onCreate and hidden when the first non-null widget response
     * arrives.
     */
    @BindView(R.id.dummy_layout)
    LinearLayout dummy_layout;

    /**
     * Anchor for the offline snackbar; when it is null, no snackbar is created.
     */
    @BindView(R.id.coordinator)
    FrameLayout containerLayout;

    @BindView(R.id.nsv_home)
    NestedScrollView nsvHome;

    /**
     * Its click listener sends back-click analytics and finishes the activity.
     */
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;

    /**
     * Obtained in onCreate; loadWidgets depends on it, so it must not run before onCreate.
     */
    public HomeWidgetViewModel viewModel;

    /**
     * Read from the ACTION_URI extra; when it is null or empty, loadWidgets does nothing.
     */
    public String actionUri;
    public boolean initialized = false;
    /**
     * Last response given to renderWidgets, stored even when null; refreshFavouriteWidget uses it
     * for a full rebuild.
     */
    public BaseWidgetResponse widgetResponse;
    /**
     * Stays null until the first time the device is seen offline with containerLayout present.
     * Only onCreate sets it back to null, so after that first loss every reconnect reloads the
     * widgets.
     */
    public Snackbar connectionSnackbar = null;
    public Toolbar toolbar;
    /**
     * Registered in onResume and unregistered in onPause.
     */
    public InternetConnectionReceiver connectionReceiver;
    public IntentFilter intentFilter;

    /**
     * Dismissed when request code 107 returns RESULT_OK; a null value is tolerated.
     */
    public PopupWindow popupWindow;

    public String searchAction = "com.google.android.gms.actions.SEARCH_ACTION";


    /***
     * Default Constructor
     */
    public HomeWidgetsActivity() {
    }




    /**
     * Marks at most one saved address as selected and writes its id and name to preferences. In
     * the gps case, with no stored address_id, the first address that has coordinates and for
     * which checkIfNewLocationNotMatchesSavedAddress returns false wins. Otherwise the match is by
     * address_id, ignoring case. Example: source "gps", no address_id, addresses [A without
     * coordinates, B matching] gives index 1. B's id is then stored, so later calls take the id
     * branch.
     */
    public final void restoreSelectedAddress() {

        CopyOnWriteArrayList<MyAddress> addresses = MyApplication.getInstance().savedAddresses;
        // Defaults to an empty string, so a missing source takes the id branch.
        String source = PrefUtil.getString2(this, "discovery_source_value", "");
        // Stays -1 when nothing matches; then nothing is written and every address ends
        // unselected.
        int index = -1;
        /**retrieve selected address from index array
         * Block for check location address or random address
         * */
        if (source != null && source.contains("gps") && StringUtils.isEmpty(PrefUtil.getString2(this, "address_id", null))) {

            if (addresses != null && addresses.size() > 0) {
                for (int i = 0; i < addresses.size(); i++) {
                    /**
                     * Check current location lat long and address list lat long same or no
                     */
                    if (!StringUtils.isEmpty(addresses.get(i).latitude) && !StringUtils.isEmpty(addresses.get(i).longitude) && !checkIfNewLocationNotMatchesSavedAddress(PrefUtil.getString2(this, "pref_user_lat", ""), PrefUtil.getString2(this, "pref_user_long", ""), addresses.get(i))) {
                        index = i;
                        break;
                    }
                }
            }

        } else {
            if (addresses != null && addresses.size() > 0) {
                for (int i = 0; i < addresses.size(); i++) {
                    /**
                     * check addresses id form prefs and address list ID same or not
                     */
                    if (!StringUtils.isEmpty(PrefUtil.getString2(this, "address_id", null)) && addresses.get(i).address_id.equalsIgnoreCase(PrefUtil.getString2(this, "address_id", null))) {
                        index = i;
                        break;
                    }
                }
            }
        }


        /**
         * Set all addresses as unselected
         * */
        for (MyAddress address : addresses) {
            address.isSelected = false;
        }


        /**
         * If address is available against stored addressId then store it to shared pref
         * and mark it as selected
         * * address_id and customer_address_name
         * */
        if (index > -1) {
            PrefUtil.setString(this, "address_id", addresses.get(index).address_id);
            PrefUtil.setString(this, "customer_address_name", addresses.get(index).customer_address_name);
            // Sends user properties with the customer location set to null after a selection is
            // stored.
            JFlEvents.getInstance().getUserPropertyBuilder().setCustomerLocation(null).sendUserProperties();
            addresses.get(index).isSelected = true;
            String address_name = addresses.get(index).customer_address_name;


        }

    }

    /**
     * Observes, bound to this activity's lifecycle, the LiveData that fetchWidget returns. It is
     * called from onResume and on reconnect. A null response is ignored, so the placeholder stays
     * visible until real data arrives.
     */
    public final void loadWidgets() {
        if (!StringUtils.isEmpty(actionUri)) {
            viewModel.fetchWidget(actionUri).observe(this, new Observer<BaseWidgetResponse>() {
                @Override
                public void onChanged(BaseWidgetResponse resp) {
                    if (resp != null) {
                        dummy_layout.setVisibility(View.GONE);
                        renderWidgets(resp, false);
                    }
                }
            });
        }
    }

    /**
     * Launches the manual location search with request code 1 and records this screen as the
     * analytics source; onActivityResult takes no action for code 1.
     */
    @Override
    public void openLocationSearch() {

        MyApplication.getInstance().sourceScreen = "Home Screen";
        Intent intent = new Intent(HomeWidgetsActivity.this, ManualLocationSearchActivity.class).putExtra("from", "home");
        startActivityForResult(intent, 1);


    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void updateOrderTypeLabel() {

    }


    /**
     * With a null response, only widgetResponse changes. Otherwise the work is posted to the main
     * looper. When refreshFavOnly is true, only the favourite_local widget is refreshed, and only
     * if it is already on screen. When it is false, the list is cleared and rebuilt in response
     * order.
     */
    public final void renderWidgets(BaseWidgetResponse response, boolean refreshFavOnly) {
        widgetResponse = response;

        if (response != null) {

            // Posted rather than run inline, so even a call made on the main thread rebuilds on a
            // later loop turn.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (refreshFavOnly) {

                        View view = linearLayout != null ? linearLayout.findViewWithTag("favourite_local") : null;
                        if (view != null) {
                            refreshFavouriteWidget();
                        }


                    } else {
                        // Removing the old views first means repeated loads replace the list
                        // instead of appending to it.
                        linearLayout.removeAllViews();
                        // Example: [user_banner while logged out, banner] renders only the banner,
                        // at position 2.
                        int widgetPosition = 1;

                        for (WidgetModel widget : response.data.widgets) {
                            // Types not listed here add no view. Several types share one layout
                            // key; for example info_banner, user_banner and banner all inflate as
                            // "banner".
                            switch (widget.type) {

                                 case "info_banner":
                                    HomeWidgetView bannerWidget = new HomeWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);
                                    bannerWidget.inflateAndLoad(linearLayout, "banner");
                                    break;
                                case "info_plain":
                                    TextWidgetView plainWidget = new TextWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);
                                    plainWidget.inflateAndLoad(linearLayout, "plain_banner");
                                    break;
                                case "info_curved":
                                    TextWidgetView curvedWidget = new TextWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);
                                    curvedWidget.inflateAndLoad(linearLayout, "curved_banner");
                                    break;
                                case "faq_widget":
                                    TextWidgetView FAQWidget = new TextWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);
                                    FAQWidget.inflateAndLoad(linearLayout, "faq");
                                    break;
                                case "user_banner":
                                    // user_banner appears only for a logged-in user.
                                    if (PrefUtil.getBoolean2(HomeWidgetsActivity.this, "is_login", false)) {
                                        HomeWidgetView user_banner = new HomeWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);
                                        user_banner.inflateAndLoad(linearLayout, "banner");
                                    }
                                    break;
                                   case "menu":

                                    HomeWidgetView menu = new HomeWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);
                                    menu.inflateAndLoad(linearLayout, "menu");
                                    break;

                                case "advance_banner":
                                    HomeWidgetView highBanner = new HomeWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);
                                    highBanner.inflateAndLoad(linearLayout, "advance_banner");
                                    break;
                                case "banner":
                                    HomeWidgetView banner = new HomeWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);
                                    banner.inflateAndLoad(linearLayout, "banner");
                                    break;
                                case "product":
                                    HomeWidgetView product = new HomeWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);
                                    product.inflateAndLoad(linearLayout, "product");
                                    break;

                                case "product1":
                                    HomeWidgetView product1 = new HomeWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);
                                    product1.inflateAndLoad(linearLayout, "product1");
                                    break;

                                case "favourites":
                                    HomeWidgetView fav = new HomeWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);
                                    fav.inflateAndLoad(linearLayout, "fav");
                                    break;
                                case "favourite_local":
                                    HomeWidgetView fav_local = new HomeWidgetView(HomeWidgetsActivity.this, widget, widgetPosition);


                                    fav_local.inflateAndLoad(linearLayout, "favourite_local");

                                    break;
                                case "trackorder":
                                    // Track-order needs both a login and a stored last order id.
                                    // The reorder variants below need only the login.
                                    if (PrefUtil.getBoolean2(HomeWidgetsActivity.this, "is_login", false) &&
                                            !StringUtils.isEmpty(PrefUtil.getString2(HomeWidgetsActivity.this, "pref_last_order_id", ""))) {
                                        // Order widgets are built without widgetPosition.
                                        OrderWidget orderWidget = new OrderWidget(HomeWidgetsActivity.this, widget);
                                        orderWidget.setupView(linearLayout, "trackorder");
                                    }
                                    break;
                                case "trackorder_reorder":
                                    if (PrefUtil.getBoolean2(HomeWidgetsActivity.this, "is_login", false)) {
                                        OrderWidget orderWidget = new OrderWidget(HomeWidgetsActivity.this, widget);
                                        orderWidget.setupView(linearLayout, "trackorder_reorder");
                                    }
                                    break;
                                case "reorder":
                                    if (PrefUtil.getBoolean2(HomeWidgetsActivity.this, "is_login", false)) {
                                        OrderWidget orderWidget = new OrderWidget(HomeWidgetsActivity.this, widget);
                                        orderWidget.setupView(linearLayout, "reorder");
                                    }
                                    break;

                                case "deliverypickup":
                                    // The activity is passed both as the context and as the
                                    // AddressSelectionListener, which receives openLocationSearch
                                    // and updateOrderTypeLabel.
                                    PickupDeliveryToggle addressSelection = new PickupDeliveryToggle(HomeWidgetsActivity.this, widget, HomeWidgetsActivity.this);
                                    addressSelection.attach(linearLayout, null, "deliverypickup");
                                    break;
                                case "delpictrain":
                                    PickupDeliveryToggle addTrain = new PickupDeliveryToggle(HomeWidgetsActivity.this, widget, HomeWidgetsActivity.this);
                                    // The delpictrain type attaches with the key "deliverytrain",
                                    // not its own type name.
                                    addTrain.attach(linearLayout, null, "deliverytrain");
                                    break;
                           }
                            // Position counts every widget entry, shown or not
                            widgetPosition++;
                        }
                        // Spacer at the bottom of the widget list
                        View view = new View(HomeWidgetsActivity.this);
                        view.setMinimumHeight(Util.dpToPx(80.0f, HomeWidgetsActivity.this));
                        linearLayout.addView(view);
                    }
                }
            });
        }
    }


    /**
     * Creates a new main-looper Handler on every call and queues the runnable; an exception raised
     * while posting is printed, not rethrown.
     */
    public final void runOnMainThread(Runnable runnable) {
        try {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the favourite_local list from local favourites plus the ids in
     * GenericApiController.previousOrderProductIds that are not already among them. An empty result hides the widget. A
     * missing adapter triggers a full rebuild from widgetResponse.
     */
    public final void refreshFavouriteWidget() {

        // When the tagged view or its homeInnerRecycler is missing, the method returns without
        // changes.
        View view = linearLayout.findViewWithTag("favourite_local");
        if (view != null) {
            RecyclerView recyclerView = view.findViewById(R.id.homeInnerRecycler);
            if (recyclerView != null) {
                HomeProductListingAdapter adapter = (HomeProductListingAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    WidgetModel widget = adapter.getWidgetModel();
                    // An adapter without a model gets a fresh WidgetModel, so data can still be
                    // assigned.
                    if (widget == null) {
                        widget = new WidgetModel();
                    }
                    List<MenuItemModel> menuItems = FavItemORM.getFavItems(this);
                    if (!GenericApiController.previousOrderProductIds.isEmpty()) {

                        // Copies the shared id list so the removals below do not change
                        // GenericApiController.previousOrderProductIds.
                        ArrayList<String> ids = new ArrayList<>();
                        ids.addAll(GenericApiController.previousOrderProductIds);
                        if (menuItems == null || menuItems.isEmpty()) {
                            // With no local favourites, the list comes only from the
                            // previous-order ids.
                            menuItems = MenuORM.getMenuItemsByIds(this, ids);
                        } else {
                            ListIterator<MenuItemModel> iterator = menuItems.listIterator();
                            while (iterator.hasNext()) {
                                MenuItemModel item = iterator.next();
                                // Drops ids that are already favourites. Example: favourites {A,
                                // B} and previous ids {B, C} leave [C], giving A, B, C.
                                if (ids.contains(item.id)) {
                                    ids.remove(item.id);
                                }
                            }
                            List<MenuItemModel> tempList = MenuORM.getMenuItemsByIds(this, ids);
                            if (tempList != null && !tempList.isEmpty()) {

                                menuItems.addAll(tempList);
                            }
                        }
                    }

                    if (menuItems != null && !menuItems.isEmpty()) {
                        // Converts the merged items into widget data and hands the model back to
                        // the adapter.
                        widget.data = Util.toWidgetResponses(menuItems);
                        adapter.setWidgetModel(widget);
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }


                } else {
                    // A full rebuild; when widgetResponse is null, renderWidgets changes nothing
                    // visible.
                    renderWidgets(widgetResponse, false);
                }
            }
        }
    }


    /**
     * Only RESULT_OK with request code 107 has an effect here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {

            case RESULT_OK:
                if (requestCode == 107 && popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;

        }
    }


    /**
     * Lets the default handling run first, then reports a physical back. The event name is the
     * GtmConstants.a prefix plus the current screen name.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        String eventName = GtmConstants.a + MyApplication.getInstance().mScreenName;

        try {
            // A tracker failure is caught so that the JFlEvents back event below is still sent.
            AnalyticsTracker.trackBackClick(this, eventName, true,
                    "Home Widget Screen", MyApplication.getInstance().sourceScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JFlEvents.getInstance()
                .getGeneralEvents().physicalBack(true)
                .setPreviousScreenName(eventName).setScreenName("Home Widget Screen")
                .trackBackClick();



    }


    /**
     * setContentView must come before ButterKnife.bind, and bind before dummy_layout and btnBack
     * are touched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_widget);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(HomeWidgetViewModel.class);
        connectionSnackbar = null;
        dummy_layout.setVisibility(View.VISIBLE);
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionReceiver = new InternetConnectionReceiver();
        // Called while connectionSnackbar is still null: it shows the snackbar if the device is
        // offline now, and does nothing when online.
        onNetworkConnectionChanged();

        actionUri = getIntent().getStringExtra("ACTION_URI");
        if (!StringUtils.isEmpty(getIntent().getStringExtra("is_from"))) {
            // Overwrites the static prefix used in every later screen and back event name, not
            // only this screen's events.
            GtmConstants.a = getIntent().getStringExtra("is_from");
        }

        try {

            // The last path segment becomes MyApplication.getInstance().mScreenName. For example,
            // "widgets/home/offers" gives "offers", and "a/b/" gives "b" because split drops
            // trailing empty strings.
            if (!StringUtils.isEmpty(actionUri) && actionUri.contains("/")) {
                // An actionUri made only of slashes splits into an empty array. The resulting
                // index exception is caught, which also skips the screen view event.
                String[] strings = actionUri.split("/");
                MyApplication.getInstance().mScreenName = strings[strings.length - 1];
            }
            // Also sent when actionUri has no slash, using whatever screen name was already
            // stored.
            BaseActivity.sendScreenViewEvent(GtmConstants.a + MyApplication.getInstance().mScreenName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike onBackPressed, this reports physicalBack false and uses eventName as the screen
        // name, with no previous screen name.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String eventName = GtmConstants.a + MyApplication.getInstance().mScreenName;
                try {
                    AnalyticsTracker.trackBackClick(HomeWidgetsActivity.this, eventName,
                            false, "Home Widget Screen", MyApplication.getInstance().sourceScreen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JFlEvents.getInstance().getGeneralEvents().physicalBack(false)
                        .setScreenName(eventName).trackBackClick();

                finish();

            }
        });
    }


    /**
     * Offline: the snackbar is created once and then shown again on later losses. Online: widgets
     * reload only if a snackbar exists. Example: start online, nothing happens; go offline, the
     * snackbar shows; come back online, loadWidgets runs and the snackbar is dismissed.
     */
    @Override
    public void onNetworkConnectionChanged() {
        if (!Util.isNetworkAvailable(this)) {
            if (connectionSnackbar == null) {
                if (containerLayout != null) {
                    connectionSnackbar = Util.makeSnackbar(this, containerLayout, getResources().getString(R.string.text_internet_connection_lost), Snackbar.LENGTH_INDEFINITE);
                    connectionSnackbar.show();
                }
            } else {
                connectionSnackbar.show();
            }
        } else {
            if (connectionSnackbar != null) {
                loadWidgets();
                connectionSnackbar.dismiss();
            }
        }
    }

    /**
     * Inflates nothing; returning true still allows the options menu to be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * The toolbar up button sends the same events as a physical back but with physicalBack false;
     * it finishes and still passes the item to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                String eventName = GtmConstants.a + MyApplication.getInstance().mScreenName;
                try {
                    AnalyticsTracker.trackBackClick(this, eventName, false,
                            "Home Widget Screen", MyApplication.getInstance().sourceScreen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JFlEvents.getInstance()
                        .getGeneralEvents().physicalBack(false).setScreenName("Home Widget Screen").setPreviousScreenName(eventName)
                        .trackBackClick();
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // catch absorbs it.
        try {
            if (connectionReceiver != null)
                unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restores the address selection, registers the receiver and starts widget loading before
     * calling super.onResume.
     */
    @Override
    public void onResume() {

        restoreSelectedAddress();

        registerReceiver(connectionReceiver, intentFilter);
        // Records this activity as the application's current activity.
        MyApplication.getInstance().setCurrentActivity(this);

       loadWidgets();


        super.onResume();
    }


    @Override
    public void onStop() {
        // Hides any DialogUtil progress dialog so that none stays shown after the screen stops.
        DialogUtil.hideProgressDialog();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
