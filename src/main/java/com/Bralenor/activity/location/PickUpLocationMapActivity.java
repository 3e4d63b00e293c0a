/*
 * Shows pickup or dine-in stores around a user location on a map and in a list, and records the
 * store the user picks. onCreate resolves the mode and the location and builds the list. initMap
 * then waits for the map, draws the user and store markers, and wires the marker and camera
 * listeners. A store's index in storeList is both its marker tag and its list position, so the map
 * is cleared and redrawn whenever the selection or the list changes. A pick goes through
 * selectStore or, for curbside, selectCurbsideStation, which on success save the store and finish.
 */
package com.Bralenor.activity.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.PrefUtil;

import com.Bralenor.MyApplication;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.fragment.curbside.ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment;
import com.Bralenor.activity.home.HomeActivity;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.adapters.MapPickUpStoreListAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BasePickUpStoreResponse;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.CurbsideEvent;
import com.Bralenor.models.CurrentLocationEvent;
import com.Bralenor.models.CurrentLocationResponseModel;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.LocationUpdateModel;
import com.Bralenor.models.PickUpStation;
import com.Bralenor.models.PickUpStoreResponse;
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import com.Bralenor.utils.event.EventBuilder;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.Bralenor.utils.map.MapDistanceUtil;
import com.Bralenor.utils.map.MapRippleOverlay;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;

import org.greenrobot.eventbus.EventBus;

import com.Bralenor.viewModel.location.LocationViewModel;

import com.Bralenor.customviews.AnimatedProgressDialog;

import com.Bralenor.interfaces.CurbsideAction;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.interfaces.StoreSelectionListener;

/**
 * Implements StoreSelectionListener, through which the store adapter reports focus (onStoreAction)
 * and taps (onStoreClicked) by list position. Those positions index storeList directly, so they
 * line up with the marker tags only while the adapter shows storeList.
 */
public class PickUpLocationMapActivity extends BaseActivity implements StoreSelectionListener {

    @BindView(R.id.lv_pickup_store_layout)
    LinearLayout lvPickupStoreLayout;
    @BindView(R.id.rv_store_list)
    RecyclerView rvStoreList;
    @BindView(R.id.tv_selected_location)
    TextView tvSelectedLocation;
    @BindView(R.id.tv_view_list)
    TextView tvViewList;
    @BindView(R.id.tv_view_more_restaurant)
    TextView tvViewMoreRestaurant;
    /**
     * last marker added to the map
     */
    public Marker marker;
    /**
     * Created once in setupStoreList and reused afterwards. onMapReady, fetchNearbyStores and the
     * view-more button replace its data through setStations rather than creating a new adapter.
     */
    public MapPickUpStoreListAdapter storeListAdapter;
    /**
     * Looked up from the layout in initMap. It hands over the GoogleMap only asynchronously,
     * through the callback registered there.
     */
    public SupportMapFragment mapFragment;
    /**
     * The location that stores are searched around and that the map is centred on. It comes from
     * the user_location_detail extra in onCreate and is replaced by the search screen's
     * selected_location result. updateLocationLabel and fetchNearbyStores write address and
     * locality fields back into it. Every method that reads its coordinates assumes it is
     * non-null.
     */
    public CurrentLocationResponseModel userLocation;
    /**
     * Null until onMapReady runs. The drawing methods dereference it, so they work only after the
     * map callback has fired.
     */
    public GoogleMap googleMap;
    /**
     * Ripple drawn around the user position. It is null until the first camera idle event, and
     * each later idle event stops the previous overlay and replaces it with a new one.
     */
    public MapRippleOverlay pulseAnimation;
    /**
     * Counts camera idle events. The idle handler sends a Map moved event only once this is above
     * zero, so the first idle event after the listener is set goes unreported.
     */
    public int zoomChangeCount = 0;
    /**
     * Label text captured when Change is tapped. onActivityResult and the back button compare it
     * with the current label to detect a location change. It stays null until Change has been
     * tapped, and the back handler tolerates that through isNullOrEmpty.
     */
    public String previousLocation;
    /**
     * True for dine-in and false for takeaway, which covers plain pickup and curbside. It is set
     * in onCreate and chooses the analytics names, the temporary and final order types, and the
     * mode passed to the store request.
     */
    public boolean isDineIn;
    /**
     * Stores shown on the map. Index i is the tag of the i-th store marker and the adapter
     * position of that store. Index 0 is flagged as nearest after each load.
     */
    public ArrayList<PickUpStation> storeList = new ArrayList<>();
    /**
     * After a successful fetch this holds only the nearest store. The view-more button points it
     * at the storeList object itself.
     */
    public ArrayList<PickUpStation> selectedStores = new ArrayList<>();
    /**
     * Set by scanning storeList for any store with curbside stations. The scan runs only for
     * takeaway when store 0 has none. The value is read again by the View All analytics.
     */
    public boolean hasCurbsideStores = false;


    /**
     * ui components
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Change-location button. onCreate hides it when the key_hide_change_btn extra is true.
     */
    @BindView(R.id.btn_change)
    TextView tvChange;
    /**
     * Obtained in onCreate. It supplies the LiveData for label lookup, store search and store
     * details that the methods below observe.
     */
    public LocationViewModel viewModel;

    /**
     * Registers the map callback and sets up everything that touches googleMap inside onMapReady,
     * because the map object only exists from that point. onCreate calls this only when
     * user_location_detail was supplied, so userLocation is non-null when the callback runs.
     */
    public final void initMap() {
        try {
            // findFragmentById returns null when the layout holds no R.id.map fragment. The
            // exception on getMapAsync then lands in the catch below, and the map never loads.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // The field must be set first, because refreshRadius, addUserMarker and
                    // showStoreMarkers all read the field rather than the callback parameter.
                    PickUpLocationMapActivity.this.googleMap = googleMap;
                    // Positions the camera before any store marker exists. When the store_list
                    // extra is present, the showStoreMarkers call below with hasZoom true
                    // positions it again once storeList is in place.
                    refreshRadius();
                    PickUpLocationMapActivity.this.googleMap.setMapStyle(
                            MapStyleOptions.loadRawResourceStyle(PickUpLocationMapActivity.this, R.raw.map_style));
                    // Draws the user marker, which carries no tag. The marker click handler below
                    // relies on that missing tag when the user marker is tapped.
                    addUserMarker(userLocation);

                    // Stores can arrive ready-made in the store_list extra. Without it the map
                    // shows only the user marker until fetchNearbyStores runs.
                    if (getIntent().getSerializableExtra("store_list") != null) {
                        storeList = (ArrayList<PickUpStation>) getIntent().getSerializableExtra("store_list");
                        // The first store of the extra is flagged nearest, which selects the
                        // nearest-store icons in showStoreMarkers. The extra is expected to hold
                        // at least one store.
                        storeList.get(0).isNearestStore = true;
                        // selected_store_pos picks which marker is drawn as selected. Both
                        // branches fill the adapter and hide the view-more button the same way;
                        // they differ only in that position, where 0 means the first store.
                        if (getIntent().getIntExtra("selected_store_pos", 0) != 0) {
                            storeListAdapter.setStations(storeList);
                            tvViewMoreRestaurant.setVisibility(View.GONE);
                            showStoreMarkers(storeList, getIntent().getIntExtra("selected_store_pos", 0), true);
                        } else {
                            storeListAdapter.setStations(storeList);
                            tvViewMoreRestaurant.setVisibility(View.GONE);
                            showStoreMarkers(storeList, 0, true);
                        }
                        // Impression analytics for takeaway only; dine-in sends none here. The
                        // store highlight dimension says whether the first store offers curbside,
                        // and the availability dimension says whether any store does.
                        if (storeList != null && storeList.size() > 0) {
                            try {
                                if (!isDineIn) {
                                    if (storeList.get(0).curbsideStations.size() > 0) {

                                        AnalyticsTracker.trackEventWithDimensions(PickUpLocationMapActivity.this, "TakeawayMap",
                                                "Takeaway Map", "Takeaway Map screen impression", storeList.size() + "",
                                                "Select Takeaway Map screen", MyApplication.getInstance().analyticsScreenTitle, "First curbside store",
                                                null, "Curbside store - Yes", null, null);
                                        JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Takeaway Map screen impression")
                                                .label(storeList.size() + "").screenName("Select Takeaway Map screen").storeHighlight("First curbside store").curbsideAvailability("Curbside store - Yes")
                                                .sendEvent("TakeawayMap");

                                    } else {
                                        // Stops at the first store with curbside stations.
                                        // Example: stores [none, none, two stations] leave the
                                        // flag true at index 2, and a list with no curbside store
                                        // anywhere leaves it false.
                                        for (int i = 0; i < storeList.size(); i++) {
                                            if (storeList.get(i).curbsideStations.size() > 0) {
                                                hasCurbsideStores = true;
                                                break;
                                            } else {
                                                hasCurbsideStores = false;
                                            }
                                        }
                                        if (hasCurbsideStores) {
                                            AnalyticsTracker.trackEventWithDimensions(PickUpLocationMapActivity.this, "TakeawayMap",
                                                    "Takeaway Map", "Takeaway Map screen impression",
                                                    storeList.size() + "", "Select Takeaway Map screen", MyApplication.getInstance().analyticsScreenTitle,
                                                    "Blank", null, "Curbside store - Yes", null, null);
                                            JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Takeaway Map screen impression")
                                                    .label(storeList.size() + "").screenName("Select Takeaway Map screen").storeHighlight("Blank").curbsideAvailability("Curbside store - Yes")
                                                    .sendEvent("TakeawayMap");

                                        } else {
                                            AnalyticsTracker.trackEventWithDimensions(PickUpLocationMapActivity.this, "TakeawayMap",
                                                    "Takeaway Map", "Takeaway Map screen impression",
                                                    storeList.size() + "", "Select Takeaway Map screen", MyApplication.getInstance().analyticsScreenTitle,
                                                    "Blank", null, "Curbside store - No", null, null);
                                            JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Takeaway Map screen impression")
                                                    .label(storeList.size() + "").screenName("Select Takeaway Map screen").storeHighlight("Blank").curbsideAvailability("Curbside store - No")
                                                    .sendEvent("TakeawayMap");

                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // marker click listener
                    PickUpLocationMapActivity.this.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            try {
                                // Store markers carry their storeList index as an Integer tag, so
                                // this string is a decimal index such as "2". The user marker has
                                // no tag, so getTag() returns null and the outer catch absorbs the
                                // exception; tapping the user marker changes nothing.
                                String markerID = marker.getTag().toString();

                                // A tag of "-1" skips only the list scroll. The redraw below still
                                // runs: showStoreMarkers draws every marker unselected and then
                                // its catch absorbs the failed index lookup.
                                if (!markerID.equalsIgnoreCase("-1")) {
                                    scrollToStore(markerID);
                                }
                                // clear() removes everything added to the map, the user marker
                                // included, so the user marker is drawn again before the store
                                // markers. Redrawing is how the tapped store gets its selected
                                // icon.
                                PickUpLocationMapActivity.this.googleMap.clear();
                                addUserMarker(userLocation);
                                // hasZoom false keeps the current zoom and animates the camera to
                                // the tapped store.
                                showStoreMarkers(storeList, Integer.parseInt(markerID), false);
                                try {
                                    // Labels use the tapped store's name. For takeaway, the store
                                    // type dimension joins the curbside flag with the index, for
                                    // example "Curbside Store-3" or "Non Curbside-3".
                                    if (isDineIn) {
                                        AnalyticsTracker.trackEvent(PickUpLocationMapActivity.this, "DineinMap", "Dinein Map", "Map location picked",
                                                storeList.get(Integer.parseInt(markerID)).name, "Select Dinein Map screen",
                                                MyApplication.getInstance().analyticsScreenTitle);
                                        JFlEvents.getInstance().sessionNestedEventProvider().category("Dinein Map").action("Map location picked")
                                                .label(storeList.get(Integer.parseInt(markerID)).name).screenName("Select Dinein Map screen").sendEvent("DineinMap");

                                    } else {
                                        if (storeList.get(Integer.parseInt(markerID)).curbsideStations.size() > 0) {
                                            AnalyticsTracker.trackEventWithDimensions(PickUpLocationMapActivity.this, "TakeawayMap",
                                                    "Takeaway Map", "Map location picked", storeList.get(Integer.parseInt(markerID)).name, "Select Takeaway Map screen",
                                                    MyApplication.getInstance().analyticsScreenTitle, null, "Curbside Store-" + Integer.parseInt(markerID), null, null, null);
                                            JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Map location picked")
                                                    .label(storeList.get(Integer.parseInt(markerID)).name).screenName("Select Takeaway Map screen").storeType("Curbside Store-" + Integer.parseInt(markerID))
                                                    .sendEvent("TakeawayMap");


                                        } else {
                                            AnalyticsTracker.trackEventWithDimensions(PickUpLocationMapActivity.this, "TakeawayMap",
                                                    "Takeaway Map", "Map location picked", storeList.get(Integer.parseInt(markerID)).name, "Select Takeaway Map screen",
                                                    MyApplication.getInstance().analyticsScreenTitle, null, "Non Curbside-" + Integer.parseInt(markerID), null, null, null);
                                            JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Map location picked")
                                                    .label(storeList.get(Integer.parseInt(markerID)).name).screenName("Select Takeaway Map screen").storeType("Non Curbside-" + Integer.parseInt(markerID))
                                                    .sendEvent("TakeawayMap");

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning true consumes the tap, so the map's default marker
                            // behaviour of centring on the marker and showing its info window does
                            // not run. This holds even when the handler above failed.
                            return true;
                        }
                    });

                    PickUpLocationMapActivity.this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            try {
                                // Both the reported distance and the ripple are centred on the
                                // user location, not on the camera target.
                                LatLng center = new LatLng(userLocation.latitude, userLocation.longitude);
                                // Measures the distance from the user to the camera target after
                                // the move, in the units MapDistanceUtil.distanceBetween returns.
                                // updateSearchRadius divides the same call by 1000 to get
                                // kilometres.
                                if (zoomChangeCount > 0) {
                                    Double radius = MapDistanceUtil.distanceBetween(center, new LatLng(PickUpLocationMapActivity.this.googleMap.getCameraPosition().target.latitude, PickUpLocationMapActivity.this.googleMap.getCameraPosition().target.longitude));
                                    if (isDineIn) {
                                        AnalyticsTracker.trackEvent(PickUpLocationMapActivity.this, "DineinMap", "Dinein Map", "Map moved", String.valueOf(radius), "Select Dinein Map screen",
                                                MyApplication.getInstance().analyticsScreenTitle);
                                        JFlEvents.getInstance().sessionNestedEventProvider().category("Dinein Map").action("Map moved")
                                                .label(String.valueOf(radius)).screenName("Select Dinein Map screen")
                                                .sendEvent("DineinMap");


                                    } else {
                                        AnalyticsTracker.trackEvent(PickUpLocationMapActivity.this, "TakeawayMap", "Takeaway Map", "Map moved", String.valueOf(radius), "Select Takeaway Map screen",
                                                MyApplication.getInstance().analyticsScreenTitle);
                                        JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Map moved")
                                                .label(String.valueOf(radius)).screenName("Select Takeaway Map screen")
                                                .sendEvent("TakeawayMap");


                                    }
                                }
                                // Incremented after the check, which is why the first idle event
                                // is the one left unreported.
                                zoomChangeCount++;

                                // On the first idle event pulseAnimation is still null, so
                                // isAnimating throws. This inner try keeps that failure from
                                // skipping the ripple setup that follows.
                                try {
                                    if (pulseAnimation.isAnimating())
                                        pulseAnimation.stopAnimation();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // ripple radius: 50 pixels converted to metres at the current zoom and latitude
                                int radius = (int) (Math.cos(PickUpLocationMapActivity.this.googleMap.getCameraPosition().target.latitude * Math.PI / 180) * 2 * Math.PI * 6378137
                                        / (Math.pow(2, PickUpLocationMapActivity.this.googleMap.getCameraPosition().zoom) * 256) * 50);
                                new StringBuilder().append("radius").append(radius);
                                // Worked example for the radius above: at latitude 0 and zoom 15,
                                // 40075016.7 / (32768 × 256) ≈ 4.777 metres per pixel. Times 50
                                // that gives 238 after the int cast, so setEndRadius below gets
                                // 476 metres. Each extra zoom level halves the metre value, so the
                                // ripple keeps a similar size on screen.
                                pulseAnimation = new MapRippleOverlay(PickUpLocationMapActivity.this.googleMap, new LatLng(userLocation.latitude, userLocation.longitude), PickUpLocationMapActivity.this);
                                pulseAnimation.setRippleCount(2);
                                pulseAnimation.setColorRes(R.color.ripple_col);
                                pulseAnimation.setStrokeColor(Color.BLACK);
                                pulseAnimation.setStrokeWidth(0);
                                pulseAnimation.setEndRadius(radius * 2);
                                pulseAnimation.setDuration(3000);
                                pulseAnimation.startAnimation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    PickUpLocationMapActivity.this.googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                        @Override
                        public void onCameraMove() {
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws one marker per store in list order, tags each with its index, then moves the camera.
     * pos selects the highlighted marker. hasZoom true fits the camera around the user via
     * updateSearchRadius; false animates to the selected store at the current zoom. Markers are
     * added without removing old ones, so callers clear the map first. The parameter shadows the
     * field, but every caller passes the field.
     */
    public final void showStoreMarkers(ArrayList<PickUpStation> storeList, int pos, boolean hasZoom) {
        try {
            for (int i = 0; i < storeList.size(); i++) {
                // Icon choice, traced: the selected store (i == pos) gets store_nearest_selected
                // if it is flagged nearest, otherwise store_selected. Other stores get
                // store_nearest if flagged, otherwise the plain store_pin_pick_up_new. Each icon
                // except the plain pin has a second drawable, used when selected_language_code is
                // not "en". Example: pos 2 with store 0 nearest gives store 0 the nearest icon,
                // store 2 the selected icon and the rest the plain pin.
                MarkerOptions markerOptions = i == pos ? storeList.get(i).isNearestStore ?
                        (PrefUtil.getString(this, "selected_language_code", "en").equals("en") ?
                                new MarkerOptions().position(new LatLng(storeList.get(i).latitude, storeList.get(i).longitude))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_nearest_selected)) :
                                new MarkerOptions().position(new LatLng(storeList.get(i).latitude, storeList.get(i).longitude))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_nearest_selected_hindi))) :
                        (PrefUtil.getString(this, "selected_language_code", "en").equals("en") ?
                                new MarkerOptions().position(new LatLng(storeList.get(i).latitude, storeList.get(i).longitude))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_selected)) :
                                new MarkerOptions().position(new LatLng(storeList.get(i).latitude, storeList.get(i).longitude))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_selected_hindi))) :
                        storeList.get(i).isNearestStore ?
                                (PrefUtil.getString(this, "selected_language_code", "en").equals("en") ?
                                        new MarkerOptions().position(new LatLng(storeList.get(i).latitude, storeList.get(i).longitude))
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_nearest)) :
                                        new MarkerOptions().position(new LatLng(storeList.get(i).latitude, storeList.get(i).longitude))
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_nearest_hindi))) :
                                new MarkerOptions().position(new LatLng(storeList.get(i).latitude, storeList.get(i).longitude))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin_pick_up_new));

                // After the loop, marker holds the last store's marker.
                marker = googleMap.addMarker(markerOptions);
                // The marker click handler parses this Integer tag back into an index, so
                // storeList must not be reordered between drawing and tapping.
                marker.setTag(i);
            }
            if (hasZoom) {
                updateSearchRadius();
            } else {
                // The camera moves to the store only when both of its coordinates are positive; a
                // store with a zero or negative latitude or longitude falls back to
                // updateSearchRadius. An out-of-range pos fails here, after all markers are drawn,
                // and the catch leaves the camera unchanged.
                if (googleMap != null
                        && storeList.get(pos).latitude > 0 && storeList.get(pos).longitude > 0)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(storeList.get(pos).latitude,
                            storeList.get(pos).longitude), googleMap.getCameraPosition().zoom));
                else
                    updateSearchRadius();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a marker at the given location with a language-dependent icon and no tag, and leaves it
     * in marker. Both currentLocation and googleMap must be non-null. This method has no try of
     * its own, so a failure propagates to the caller.
     */
    public final void addUserMarker(CurrentLocationResponseModel currentLocation) {
        MarkerOptions markerOptions;
        if (PrefUtil.getString(this, "selected_language_code", "en").equals("en")) {
            markerOptions =
                    new MarkerOptions().position(
                            new LatLng(currentLocation.latitude,
                                    currentLocation.longitude)).
                            icon(BitmapDescriptorFactory.fromResource(R.drawable.user_location));
            marker = googleMap.addMarker(markerOptions);
        } else {
            markerOptions =
                    new MarkerOptions().position(
                            new LatLng(currentLocation.latitude,
                                    currentLocation.longitude)).
                            icon(BitmapDescriptorFactory.fromResource(R.drawable.user_location_hindi));
            marker = googleMap.addMarker(markerOptions);
        }

    }

    /**
     * The ID is parsed as a list position, so it must be the decimal index that showStoreMarkers
     * used as the tag. A non-numeric value throws NumberFormatException to the caller.
     */
    public final void scrollToStore(String markerID) {
        //scroll to store
        rvStoreList.smoothScrollToPosition(Integer.parseInt(markerID));
    }

    /**
     * Opens the curbside bottom sheet with the curbside stations of the store at pos. The listener
     * turns the sheet's result into a selection. Proceeding with a station calls
     * selectCurbsideStation with both indices, and the done action falls back to a plain selection
     * through selectStore. Any other action type is ignored.
     */
    public final void showCurbsideOptions(int pos) {
        ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment fragment = ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment.Companion.newInstance(storeList.get(pos).curbsideStations, "pickup location list Screen");
        fragment.setActionListener(action -> {
            if (action instanceof CurbsideAction.CurbsideProceed) {
                selectCurbsideStation(pos, ((CurbsideAction.CurbsideProceed) action).getCurbsideStorePos());
            } else if (action instanceof CurbsideAction.CurbsideDone) {
                selectStore(pos);
            }
            // The listener is a Kotlin function type returning Unit, so the Java lambda has to
            // return Unit.INSTANCE explicitly.
            return kotlin.Unit.INSTANCE;
        });
        fragment.show(getSupportFragmentManager(), fragment.getTag());

    }

    /**
     * Requests the curbside store for storeList[pos] and its station at curbsidePos. A null
     * response shows a generic error. A response with errorResponseModel shows that error's
     * message and header. Any other response counts as success: the store is saved, then a result
     * is returned or a home screen opens, and the screen finishes. Both indices must be valid,
     * because the request reads them before any check.
     */
    public final void selectCurbsideStation(int pos, int curbsidePos) {
        if (Util.isNetworkAvailable(this)) {
            final AnimatedProgressDialog dialog = new AnimatedProgressDialog(this);
            dialog.show();

            // The temporary order type is written before the request, so it stays CURB even if the
            // request fails or the user backs out.
            PrefUtil.putString(this, "pref_temp_order_type", "CURB");
            // The observer is tied to this activity's lifecycle, so it stops receiving updates
            // once the activity is destroyed.
            viewModel.getCurbsideStore(storeList.get(pos).storeId, storeList.get(pos).curbsideStations.get(curbsidePos).id)
                    .observe(this, new Observer<PickUpStoreResponse>() {
                        @Override
                        public void onChanged(PickUpStoreResponse pickUpStoreResponse) {
                            // Dismissed first, on every outcome, errors included.
                            dialog.dismiss();
                            if (pickUpStoreResponse != null) {
                                if (pickUpStoreResponse.errorResponseModel == null) {
                                    // order_type becomes CURBSIDE on any error-free response,
                                    // before the store check that follows. onCreate reads this
                                    // value later to choose isDineIn.
                                    PrefUtil.putString(PickUpLocationMapActivity.this,
                                            "order_type", DeliveryType.CURBSIDE.name());

                                    // The curbside selection is saved only if the response carries
                                    // a store with a non-empty id. The analytics event further
                                    // down is sent only when the response carries a store.
                                    if (pickUpStoreResponse.store != null
                                            && !StringUtils.isNullOrEmpty(pickUpStoreResponse.store.id)) {
                                        Util.saveCurbsideStoreSelection(PickUpLocationMapActivity.this,
                                                pickUpStoreResponse.store,
                                                storeList.get(pos).curbsideStations.get(curbsidePos), userLocation);
                                    }
                                    JFlEvents.getInstance().userProperties().setSelectedAddress(null).update();
                                    // When opened from the cart, the screen returns RESULT_OK with
                                    // request_code 4 and opens nothing else. Otherwise it posts a
                                    // CurbsideEvent and routes to a home screen.
                                    if (getIntent().hasExtra("from") && !StringUtils.isNullOrEmpty(getIntent().getStringExtra("from")) && getIntent().getStringExtra("from").equals("cart")) {
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("request_code", 4);
                                        setResult(Activity.RESULT_OK, returnIntent);
                                    } else {
                                        // The CurbsideEvent goes out on the default EventBus
                                        // before the home screen starts, so subscribers registered
                                        // at that moment receive it.
                                        EventBus.getDefault().post(new CurbsideEvent(true));
                                        // NEW_HOME_NEW_LOCATION_FLOW picks between the two home
                                        // screens from the base config, and the four other listed
                                        // variants open HomeActivity. FLAG_ACTIVITY_CLEAR_TOP
                                        // finishes the activities above an existing home instance
                                        // in the task.
                                        switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                                            case NEW_HOME_NEW_LOCATION_FLOW:
                                                BaseConfigResponse homeVersionObject = Util.getBaseConfig(getApplicationContext());
                                                // A missing config or an empty useOldHomeV1 opens
                                                // NextGenHomeActivity. The value "yes", in any
                                                // letter case, opens HomeActivity. Any other value,
                                                // such as "no", opens NextGenHomeActivity.
                                                if (homeVersionObject == null || StringUtils.isNullOrEmpty(homeVersionObject.useOldHomeV1)) {
                                                    startActivity(new Intent(PickUpLocationMapActivity.this, NextGenHomeActivity.class)
                                                            .putExtra("isFromPickUp", true)
                                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                } else {
                                                    if (homeVersionObject.useOldHomeV1.equalsIgnoreCase("yes"))
                                                        startActivity(new Intent(PickUpLocationMapActivity.this, HomeActivity.class)
                                                                .putExtra("isFromPickUp", true)
                                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    else
                                                        startActivity(new Intent(PickUpLocationMapActivity.this, NextGenHomeActivity.class)
                                                                .putExtra("isFromPickUp", true)
                                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                }
                                                break;
                                            case NEW_LOCATION_FLOW:
                                            case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                                            case CONTROL:
                                            case NA:
                                                startActivity(new Intent(PickUpLocationMapActivity.this, HomeActivity.class)
                                                        .putExtra("isFromPickUp", true)
                                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                break;
                                        }
                                    }
                                    // The Location event reads store fields, so it is skipped when
                                    // the response has no store; finish below still runs.
                                    if (pickUpStoreResponse.store != null)
                                        EventBuilder.create("Location").withAttribute("Manual/Auto", "Manual").withAttribute("City", pickUpStoreResponse.store.city).withAttribute("Region", pickUpStoreResponse.store.region).withAttribute("Address Available", Boolean.FALSE)
                                                .withAttribute("Store Name", pickUpStoreResponse.store.name).withAttribute("Store ID", pickUpStoreResponse.store.id).withScreenName(isDineIn ? "Select Dinein Map screen" : "Select Takeaway Map screen").track();
                                    // Every success path ends here, after either the result is set
                                    // or the next screen is started.
                                    finish();
                                } else {
                                    // On an error response the user stays on the map and can pick
                                    // another store.
                                    Util.showErrorDialog(PickUpLocationMapActivity.this,
                                            pickUpStoreResponse.errorResponseModel.displayMsg,
                                            pickUpStoreResponse.errorResponseModel.header);
                                }
                            } else {
                                Util.showErrorDialog(PickUpLocationMapActivity.this, null, null);
                            }
                        }
                    });
        } else {
            // Without a network nothing is written to preferences, and no progress dialog or
            // request starts.
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), this);
        }
    }

    /**
     * Fetches full details for storeList[pos]. If the store exists, it is saved as a pickup or
     * dine-in selection; the screen then returns to the cart or opens a home screen, and finishes.
     * Unlike selectCurbsideStation, it checks data and its id before writing order_type, and it
     * shows a store-not-available alert when the data is missing.
     */
    public final void selectStore(int pos) {
        // Created outside the try so that the catch can hide it when setup throws.
        final AnimatedProgressDialog dialog = new AnimatedProgressDialog(this);

        try {
            if (Util.isNetworkAvailable(this)) {
                dialog.show();
                // The temporary order type is "DINEIN" for dine-in and "P" for takeaway, written
                // before the request as in the curbside path.
                if (isDineIn) {
                    PrefUtil.putString(this, "pref_temp_order_type", "DINEIN");
                } else {
                    PrefUtil.putString(this, "pref_temp_order_type", "P");
                }
                // An invalid pos throws here, before any request. The catch then hides the dialog
                // and shows a generic error.
                viewModel.getStore(storeList.get(pos).storeId).observe(this, new Observer<BaseStoreResponse>() {
                    @Override
                    public void onChanged(BaseStoreResponse baseStoreResponse) {
                        dialog.dismiss();
                        if (baseStoreResponse != null) {
                            if (baseStoreResponse.errorResponseModel == null) {
                                // Success needs both data and a non-empty data.id; anything else
                                // is treated as the store being unavailable.
                                if (baseStoreResponse.data != null &&
                                        !StringUtils.isNullOrEmpty(baseStoreResponse.data.id)) {

                                    // pref_is_dinein mirrors the is_dinein_clicked extra only when
                                    // that extra is present. Without it, the preference keeps its
                                    // earlier value.
                                    if (getIntent().hasExtra("is_dinein_clicked")) {
                                        if (getIntent().getBooleanExtra("is_dinein_clicked", false))
                                            PrefUtil.putBoolean(PickUpLocationMapActivity.this, "pref_is_dinein", true);
                                        else
                                            PrefUtil.putBoolean(PickUpLocationMapActivity.this, "pref_is_dinein", false);
                                    }

                                    if (isDineIn)
                                        PrefUtil.putString(PickUpLocationMapActivity.this,
                                                "order_type", DeliveryType.DINEIN.name());
                                    else
                                        PrefUtil.putString(PickUpLocationMapActivity.this,
                                                "order_type", DeliveryType.P.name());
                                    JFlEvents.getInstance().userProperties().setSelectedAddress(null).update();
                                    Util.savePickUpStoreSelection(PickUpLocationMapActivity.this,
                                            baseStoreResponse.data,
                                            storeList.get(pos), userLocation);
                                    // Sets the application-wide analyticsScreenTitle that the
                                    // analytics calls in this class pass alongside their own
                                    // screen name.
                                    if (isDineIn) MyApplication.getInstance().analyticsScreenTitle = "Select Dinein Map screen";
                                    else MyApplication.getInstance().analyticsScreenTitle = "Select Takeaway Map screen";
                                    // Same cart check and home routing as in
                                    // selectCurbsideStation, except that no CurbsideEvent is
                                    // posted.
                                    if (getIntent().hasExtra("from") && !StringUtils.isNullOrEmpty(getIntent().getStringExtra("from")) && getIntent().getStringExtra("from").equals("cart")) {
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("request_code", 4);
                                        setResult(Activity.RESULT_OK, returnIntent);
                                    } else {
                                        switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                                            case NEW_HOME_NEW_LOCATION_FLOW:
                                                BaseConfigResponse homeVersionObject = Util.getBaseConfig(getApplicationContext());
                                                if (homeVersionObject == null || StringUtils.isNullOrEmpty(homeVersionObject.useOldHomeV1)) {
                                                    startActivity(new Intent(PickUpLocationMapActivity.this, NextGenHomeActivity.class)
                                                            .putExtra("isFromPickUp", true)
                                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                } else {
                                                    if (homeVersionObject.useOldHomeV1.equalsIgnoreCase("yes"))
                                                        startActivity(new Intent(PickUpLocationMapActivity.this, HomeActivity.class)
                                                                .putExtra("isFromPickUp", true)
                                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    else
                                                        startActivity(new Intent(PickUpLocationMapActivity.this, NextGenHomeActivity.class)
                                                                .putExtra("isFromPickUp", true)
                                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                }
                                                break;
                                            case NEW_LOCATION_FLOW:
                                            case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                                            case CONTROL:
                                            case NA:
                                                startActivity(new Intent(PickUpLocationMapActivity.this, HomeActivity.class)
                                                        .putExtra("isFromPickUp", true)
                                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                break;
                                        }
                                    }
                                    // This event always has store data, because it runs inside the
                                    // data and id check above.
                                    EventBuilder.create("Location").withAttribute("Manual/Auto", "Manual").withAttribute("City", baseStoreResponse.data.city).withAttribute("Region", baseStoreResponse.data.region).withAttribute("Address Available", Boolean.FALSE)
                                            .withAttribute("Store Name", baseStoreResponse.data.name).withAttribute("Store ID", baseStoreResponse.data.id).withScreenName(isDineIn ? "Select Dinein Map screen" : "Select Takeaway Map screen").track();
                                    finish();
                                } else {
                                    // store not available
                                    DialogUtil.showAlertDialog(PickUpLocationMapActivity.this,
                                            PickUpLocationMapActivity.this.getResources().getString(R.string.text_alert),
                                            PickUpLocationMapActivity.this.getResources().getString(R.string.text_store_not_available),
                                            PickUpLocationMapActivity.this.getResources().getString(R.string.text_dismiss),
                                            PickUpLocationMapActivity.this.getResources().getString(R.string.text_go_back),
                                            new OnRangeChangedListener() {
                                                @Override
                                                public void onRangeChanged(int flag, int requestType) {
                                                    // Only the positive button finishes the screen. Any
                                                    // other button closes the alert and leaves the map
                                                    // open.
                                                    switch (flag) {
                                                        case Dialog.BUTTON_POSITIVE:
                                                            finish();
                                                            break;
                                                    }
                                                }
                                            }, 0, 109);
                                }
                            } else {
                                Util.showErrorDialog(PickUpLocationMapActivity.this,
                                        baseStoreResponse.errorResponseModel.displayMsg,
                                        baseStoreResponse.errorResponseModel.header);
                            }
                        } else
                            Util.showErrorDialog(PickUpLocationMapActivity.this, null, null);

                    }
                });
            } else {
                DialogUtil.showMessage(getResources().getString(R.string.no_internet), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.hide();
            Util.showErrorDialog(PickUpLocationMapActivity.this, null, null);
        }
    }

    /**
     * One ButterKnife click handler for five views, dispatched on the view id. Each branch sends
     * its analytics inside its own try, so an analytics failure, such as get(0) on an empty
     * storeList, never blocks the branch's action.
     */
    @OnClick({R.id.tv_view_list, R.id.tv_view_more_restaurant, R.id.btn_change, R.id.iv_back, R.id.fab_current_location})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                // View All logs the first store, then opens the list screen for request 1011 while
                // keeping this screen open.
                case R.id.tv_view_list:
                    try {
                        if (isDineIn) {
                            AnalyticsTracker.trackEvent(this, "DineinMap", "Dinein Map", "View All",
                                    storeList.get(0).name + ", " + storeList.get(0).address, "Select Dinein Map screen",
                                    MyApplication.getInstance().analyticsScreenTitle);
                            JFlEvents.getInstance().sessionNestedEventProvider().category("Dinein Map").action("View All")
                                    .label(storeList.get(0).name + ", " + storeList.get(0).address).screenName("Select Dinein Map screen")
                                    .sendEvent("DineinMap");

                        } else {
                            if (storeList.get(0).curbsideStations.size() > 0) {
                                AnalyticsTracker.trackEventWithDimensions(this, "TakeawayMap",
                                        "Takeaway Map", "View All", storeList.get(0).name + ", " + storeList.get(0).address, "Select Takeaway Map screen",
                                        MyApplication.getInstance().analyticsScreenTitle, "First curbside store", null, "Curbside store - Yes", null, null);
                                JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("View All")
                                        .label(storeList.get(0).name + ", " + storeList.get(0).address).screenName("Select Takeaway Map screen").storeHighlight("First curbside store")
                                        .curbsideAvailability("Curbside store - Yes")
                                        .sendEvent("TakeawayMap");


                            } else {
                                // hasCurbsideStores holds the value from the last impression scan.
                                // If no scan has run since the activity started, it is false.
                                if (hasCurbsideStores) {
                                    AnalyticsTracker.trackEventWithDimensions(this, "TakeawayMap",
                                            "Takeaway Map", "View All", storeList.get(0).name + ", " + storeList.get(0).address, "Select Takeaway Map screen",
                                            MyApplication.getInstance().analyticsScreenTitle, "Blank", null, "Curbside store - Yes", null, null);
                                    JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("View All")
                                            .label(storeList.get(0).name + ", " + storeList.get(0).address).screenName("Select Takeaway Map screen").storeHighlight("Blank")
                                            .curbsideAvailability("Curbside store - Yes")
                                            .sendEvent("TakeawayMap");


                                } else {
                                    AnalyticsTracker.trackEventWithDimensions(this, "TakeawayMap",
                                            "Takeaway Map", "View All", storeList.get(0).name + ", " + storeList.get(0).address, "Select Takeaway Map screen",
                                            MyApplication.getInstance().analyticsScreenTitle, "Blank", null, "Curbside store - No", null, null);
                                    JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("View All")
                                            .label(storeList.get(0).name + ", " + storeList.get(0).address).screenName("Select Takeaway Map screen").storeHighlight("Blank")
                                            .curbsideAvailability("Curbside store - No")
                                            .sendEvent("TakeawayMap");

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    openLocationList(false);
                    break;
                // View more shows every store in the list and redraws the markers with store 0
                // selected and the camera fitted around the user.
                case R.id.tv_view_more_restaurant:
                    // From here on, selectedStores and storeList refer to the same list object.
                    selectedStores = storeList;
                    storeListAdapter.setStations(selectedStores);
                    tvViewMoreRestaurant.setVisibility(View.GONE);
                    googleMap.clear();
                    addUserMarker(userLocation);
                    showStoreMarkers(storeList, 0, true);
                    try {
                        if (isDineIn) {
                            AnalyticsTracker.trackEvent(this, "DineinMap", "Dinein Map", "View More restaurants", selectedStores.get(0).name + ", " + selectedStores.get(0).address, "Select Dinein Map screen",
                                    MyApplication.getInstance().analyticsScreenTitle);
                            JFlEvents.getInstance().sessionNestedEventProvider().category("Dinein Map").action("View More restaurants")
                                    .label(selectedStores.get(0).name + ", " + selectedStores.get(0).address).screenName("Select Dinein Map screen")
                                    .sendEvent("DineinMap");

                        } else {
                            AnalyticsTracker.trackEvent(this, "TakeawayMap", "Takeaway Map", "View More restaurants", selectedStores.get(0).name + ", " + selectedStores.get(0).address, "Select Takeaway Map screen",
                                    MyApplication.getInstance().analyticsScreenTitle);
                            JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("View More restaurants")
                                    .label(selectedStores.get(0).name + ", " + selectedStores.get(0).address).screenName("Select Takeaway Map screen")
                                    .sendEvent("TakeawayMap");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Change stores the current label and opens the manual search screen for request
                // 1010, whose result onActivityResult handles.
                case R.id.btn_change:
                    try {
                        if (isDineIn) {
                            AnalyticsTracker.trackEvent(this, "DineinMap", "Dinein Map", "Change location", tvSelectedLocation.getText().toString(), "Select Dinein Map screen",
                                    MyApplication.getInstance().analyticsScreenTitle);
                            JFlEvents.getInstance().sessionNestedEventProvider().category("Dinein Map").action("Change location")
                                    .label(tvSelectedLocation.getText().toString()).screenName("Select Dinein Map screen").sendEvent("DineinMap");

                        } else {
                            if (storeList.get(0).curbsideStations.size() > 0) {
                                AnalyticsTracker.trackEventWithDimensions(this, "TakeawayMap",
                                        "Takeaway Map", "Change location", tvSelectedLocation.getText().toString(), "Select Takeaway Restaurant screen",
                                        MyApplication.getInstance().analyticsScreenTitle, "First curbside store", null, null, null, null);
                                JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Change location")
                                        .label(tvSelectedLocation.getText().toString()).screenName("Select Takeaway Restaurant screen").storeHighlight("First curbside store")
                                        .sendEvent("TakeawayMap");


                            } else {
                                AnalyticsTracker.trackEventWithDimensions(this, "TakeawayMap",
                                        "Takeaway Map", "Change location", tvSelectedLocation.getText().toString(), "Select Takeaway Restaurant screen",
                                        MyApplication.getInstance().analyticsScreenTitle, "Blank", null, null, null, null);
                                JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Change location")
                                        .label(tvSelectedLocation.getText().toString()).screenName("Select Takeaway Restaurant screen").storeHighlight("Blank")
                                        .sendEvent("TakeawayMap");

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Captured before the search starts, because onActivityResult compares it with
                    // the label after the new location is applied.
                    previousLocation = tvSelectedLocation.getText().toString();
                    if (isDineIn) MyApplication.getInstance().analyticsScreenTitle = "Select Dinein Map screen";
                    else MyApplication.getInstance().analyticsScreenTitle = "Select Takeaway Map screen";
                    Intent searchIntent = new Intent(this, ManualLocationSearchActivity.class);
                    searchIntent.putExtra("from", "pickup_map");
                    searchIntent.putExtra("action_type", "");
                    startActivityForResult(searchIntent, 1010);
                    break;
                // Back arrow: if a location was chosen through Change and the label now differs
                // from what it showed then, the current userLocation is posted as a
                // CurrentLocationEvent before the screen finishes.
                case R.id.iv_back:
                    if (isDineIn)
                        MyApplication.getInstance().analyticsScreenTitle = "Select Dinein Map screen";
                    else
                        MyApplication.getInstance().analyticsScreenTitle = "Select Takeaway Map screen";
                    // The comparison ignores letter case, so labels that differ only in case count
                    // as unchanged. previousLocation is null until Change has been tapped, and in
                    // that case nothing is posted.
                    if (!StringUtils.isNullOrEmpty(previousLocation) && !previousLocation.equalsIgnoreCase(tvSelectedLocation.getText().toString())) {
                        EventBus.getDefault().post(new CurrentLocationEvent(true, userLocation));
                    }
                    finish();
                    break;
                // Locate me sends its analytics, then refreshRadius recentres the camera on the
                // user with the radius-based zoom.
                case R.id.fab_current_location:
                    try {
                        if (isDineIn) {
                            AnalyticsTracker.trackEvent(this, "DineinMap", "Dinein Map", "Locate me icon click", tvSelectedLocation.getText().toString(), "Select Dinein Map screen",
                                    MyApplication.getInstance().analyticsScreenTitle);
                            JFlEvents.getInstance().sessionNestedEventProvider().category("Dinein Map").action("Locate me icon click")
                                    .label(tvSelectedLocation.getText().toString()).screenName("Select Dinein Map screen").sendEvent("DineinMap");

                        } else {
                            AnalyticsTracker.trackEvent(this, "TakeawayMap", "Takeaway Map", "Locate me icon click", tvSelectedLocation.getText().toString(), "Select Takeaway Map screen",
                                    MyApplication.getInstance().analyticsScreenTitle);
                            JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Locate me icon click")
                                    .label(tvSelectedLocation.getText().toString()).screenName("Select Takeaway Map screen").sendEvent("TakeawayMap");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    refreshRadius();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the view model for a readable label for the coordinates. onActivityResult takes this
     * path when the chosen location has no locality. A label status writes the label into the text
     * view and userLocation and then reloads the stores. Any other status, including
     * location_error, leaves the screen unchanged.
     */
    public final void updateLocationLabel(double lat, double lng, GooglePlaceItem googlePlaceItem) {
        try {
            viewModel.getLocationLabel(lat, lng, null).observe(this, new Observer<LocationUpdateModel>() {
                @Override
                public void onChanged(LocationUpdateModel locationUpdateModel) {
                    // Status strings are compared ignoring letter case.
                    if ("location_label_update".equalsIgnoreCase(locationUpdateModel.status) || "update_label".equalsIgnoreCase(locationUpdateModel.status)) {
                        tvSelectedLocation.setText(locationUpdateModel.locationText);
                        userLocation.formattedAddress = locationUpdateModel.locationText;
                        userLocation.locality = locationUpdateModel.locality;
                        // Runs only after userLocation carries the new label and locality, since
                        // fetchNearbyStores builds its request from userLocation.
                        fetchNearbyStores();

                    } else if ("location_error".equalsIgnoreCase(locationUpdateModel.status)) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads stores around userLocation for the current mode and rebuilds the list and map from the
     * response. On success, store 0 is flagged nearest and selected, and the markers and camera
     * are redrawn. A null response, an error, or an empty store list hands over to the list screen
     * through openLocationList(true); takeaway also logs an impression with a count of "0".
     */
    public final void fetchNearbyStores() {
        try {
            if (Util.isNetworkAvailable(this)) {
                final AnimatedProgressDialog dialog = new AnimatedProgressDialog(this);
                dialog.show();
                viewModel.getPickUpStores(userLocation, isDineIn)
                        .observe(this, new Observer<BasePickUpStoreResponse>() {

                            @Override
                            public void onChanged(
                                    BasePickUpStoreResponse basePickUpStoreResponse) {
                                dialog.dismiss();
                                // Emptied before the response is inspected, so every failure path
                                // hands an empty list to the adapter.
                                storeList.clear();
                                if (basePickUpStoreResponse != null) {
                                    if (basePickUpStoreResponse.errorResponseModel == null) {
                                        //update city name
                                        if (!StringUtils.isNullOrEmpty(basePickUpStoreResponse.nearestCity)) {
                                            // A non-empty nearestCity replaces the locality in
                                            // userLocation, and openLocationList passes that value
                                            // on to the list screen.
                                            PickUpLocationMapActivity.this.userLocation.locality = basePickUpStoreResponse.nearestCity;
                                        }
                                        //update stores list
                                        if (basePickUpStoreResponse.storeStationDetails != null
                                                && basePickUpStoreResponse.storeStationDetails.size() > 0) {
                                            storeList = Util.getPickUpStations(basePickUpStoreResponse, isDineIn);
                                            try {
                                                if (!isDineIn) {
                                                    if (storeList.get(0).curbsideStations.size() > 0) {

                                                        AnalyticsTracker.trackEventWithDimensions(PickUpLocationMapActivity.this, "TakeawayMap",
                                                                "Takeaway Map", "Takeaway Map screen impression", storeList.size() + "",
                                                                "Select Takeaway Map screen", MyApplication.getInstance().analyticsScreenTitle, "First curbside store",
                                                                null, "Curbside store - Yes", null, null);
                                                        JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Takeaway Map screen impression")
                                                                .label(storeList.size() + "").screenName("Select Takeaway Map screen").storeHighlight("First curbside store").curbsideAvailability("Curbside store - Yes")
                                                                .sendEvent("TakeawayMap");


                                                    } else {
                                                        for (int i = 0; i < storeList.size(); i++) {
                                                            if (storeList.get(i).curbsideStations.size() > 0) {
                                                                hasCurbsideStores = true;
                                                                break;
                                                            } else {
                                                                hasCurbsideStores = false;
                                                            }
                                                        }
                                                        if (hasCurbsideStores) {
                                                            AnalyticsTracker.trackEventWithDimensions(PickUpLocationMapActivity.this, "TakeawayMap",
                                                                    "Takeaway Map", "Takeaway Map screen impression", storeList.size() + "",
                                                                    "Select Takeaway Map screen", MyApplication.getInstance().analyticsScreenTitle, "Blank",
                                                                    null, "Curbside store - Yes", null, null);
                                                            JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Takeaway Map screen impression")
                                                                    .label(storeList.size() + "").screenName("Select Takeaway Map screen").storeHighlight("Blank").curbsideAvailability("Curbside store - Yes")
                                                                    .sendEvent("TakeawayMap");


                                                        } else {
                                                            AnalyticsTracker.trackEventWithDimensions(PickUpLocationMapActivity.this, "TakeawayMap",
                                                                    "Takeaway Map", "Takeaway Map screen impression", storeList.size() + "",
                                                                    "Select Takeaway Map screen", MyApplication.getInstance().analyticsScreenTitle, "Blank",
                                                                    null, "Curbside store - No", null, null);
                                                            JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Takeaway Map screen impression")
                                                                    .label(storeList.size() + "").screenName("Select Takeaway Map screen").storeHighlight("Blank").curbsideAvailability("Curbside store - No")
                                                                    .sendEvent("TakeawayMap");

                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // selectedStores is reset to hold only the nearest
                                            // store, while the adapter receives the whole
                                            // storeList.
                                            selectedStores.clear();
                                            storeList.get(0).isNearestStore = true;
                                            selectedStores.add(storeList.get(0));
                                            storeListAdapter.setStations(storeList);
                                            // Clearing first removes the previous location's
                                            // markers. Redrawing with hasZoom true then refits the
                                            // camera to the new stores.
                                            googleMap.clear();
                                            addUserMarker(userLocation);
                                            showStoreMarkers(storeList, 0, true);
                                        } else {
                                            // The adapter receives the now empty storeList before
                                            // this screen hands over to the list screen and
                                            // finishes. The two failure branches below do the
                                            // same.
                                            storeListAdapter.setStations(storeList);
                                            // open location list activity for store search
                                            openLocationList(true);
                                            try {
                                                if (!isDineIn) {
                                                    AnalyticsTracker.trackEventWithDimensions(PickUpLocationMapActivity.this, "TakeawayMap",
                                                            "Takeaway Map", "Takeaway Map screen impression", "0",
                                                            "Select Takeaway Map screen", MyApplication.getInstance().analyticsScreenTitle, "Blank",
                                                            null, null, null, null);
                                                    JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Takeaway Map screen impression")
                                                            .label("0").screenName("Select Takeaway Map screen").storeHighlight("Blank")
                                                            .sendEvent("TakeawayMap");


                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        //update stores list
                                        storeListAdapter.setStations(storeList);
                                        // open location list activity for store search
                                        openLocationList(true);
                                        try {
                                            if (!isDineIn) {
                                                AnalyticsTracker.trackEventWithDimensions(PickUpLocationMapActivity.this, "TakeawayMap",
                                                        "Takeaway Map", "Takeaway Map screen impression", "0",
                                                        "Select Takeaway Map screen", MyApplication.getInstance().analyticsScreenTitle, "Blank",
                                                        null, null, null, null);
                                                JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Takeaway Map screen impression")
                                                        .label("0").screenName("Select Takeaway Map screen").storeHighlight("Blank")
                                                        .sendEvent("TakeawayMap");


                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    //update stores list
                                    storeListAdapter.setStations(storeList);
                                    // open location list activity for store search
                                    openLocationList(true);
                                    try {
                                        if (!isDineIn) {
                                            AnalyticsTracker.trackEventWithDimensions(PickUpLocationMapActivity.this, "TakeawayMap",
                                                    "Takeaway Map", "Takeaway Map screen impression", "0",
                                                    "Select Takeaway Map screen", MyApplication.getInstance().analyticsScreenTitle, "Blank",
                                                    null, null, null, null);
                                            JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Takeaway Map screen impression")
                                                    .label("0").screenName("Select Takeaway Map screen").storeHighlight("Blank")
                                                    .sendEvent("TakeawayMap");


                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            } else {
                // Without a network only a message appears; the current list and markers stay.
                DialogUtil.showMessage(getResources().getString(R.string.no_internet), this);
            }
        } catch (Exception e) {
            // An exception while starting the request falls back to the same list-screen handover
            // as an empty result.
            e.printStackTrace();
            storeListAdapter.setStations(storeList);
            openLocationList(true);
        }
    }

    /**
     * Fits the camera around the user. It measures the distance from the user to every store and
     * sizes a hidden circle centred on the user to the last store's distance. Util.getMapZoomLevel
     * derives a zoom from that circle, and the camera jumps there without animation.
     */
    public final void updateSearchRadius() {
        try {
            double radiusInKms;
            LatLng center;
            center = new LatLng(userLocation.latitude, userLocation.longitude);
            List<Double> radius = new ArrayList<>();
            for (PickUpStation station : storeList) {
                // Divided by 1000 here and multiplied by 1000 again for the circle below, so the
                // values are in kilometres only inside this list.
                radiusInKms = MapDistanceUtil.distanceBetween(center, new LatLng(station.latitude, station.longitude)) / 1000;
                radius.add(radiusInKms);
            }
            com.google.android.gms.maps.model.Circle circle = googleMap.addCircle(new CircleOptions().center(center));
            // The radius comes from the last list entry, not the largest. Example: stores at 0.8,
            // 1.5 and 3.2 km, in that order, give a 3200 m circle; in any other order the last
            // store decides. On an empty storeList, get(-1) throws and the catch leaves the camera
            // unchanged.
            circle.setRadius(radius.get(storeList.size() - 1) * 1000);
            // The circle only feeds the zoom calculation, so it is hidden. It stays on the map
            // until the next clear().
            circle.setVisible(false);
            int zoom = Util.getMapZoomLevel(circle);
            // The camera moves only when both user coordinates are positive. A user with a zero or
            // negative latitude or longitude keeps the current camera.
            if (googleMap != null && userLocation.latitude > 0 && userLocation.longitude > 0)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userLocation.latitude, userLocation.longitude), zoom));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-runs updateSearchRadius once the map exists and both user coordinates are positive;
     * before onMapReady it does nothing. userLocation must be non-null once the map exists.
     */
    public void refreshRadius() {
        if (googleMap != null) {
            if (userLocation.latitude > 0 && userLocation.longitude > 0)
                updateSearchRadius();
        }
    }

    /**
     * Shows the given location's address and reloads the stores. The stores are fetched around the
     * userLocation field, not this parameter, so callers set the field first, as onActivityResult
     * does.
     */
    public final void setLocationAndFetch(CurrentLocationResponseModel currentLocation) {
        try {
            tvSelectedLocation.setText(currentLocation.formattedAddress);
            fetchNearbyStores();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the store panel visible, attaches a horizontal adapter over the given list and scrolls
     * to selected_store_pos 300 ms later. onCreate calls it once, with the still-empty storeList
     * field.
     */
    public final void setupStoreList(ArrayList<PickUpStation> storeList) {
        try {
            lvPickupStoreLayout.setVisibility(View.VISIBLE);
            rvStoreList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            storeListAdapter = new MapPickUpStoreListAdapter(this, storeList, isDineIn);
            rvStoreList.setAdapter(storeListAdapter);
            // new Handler() binds to the calling thread's looper, which in onCreate is the main
            // thread, so the delayed scroll runs on the UI thread.
            Handler handler = new Handler();
            Runnable r = () -> {
                scrollToSelectedStore();
            };
            handler.postDelayed(r, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extra defaults to 0, the first store.
     */
    private void scrollToSelectedStore() {
        rvStoreList.smoothScrollToPosition(getIntent().getIntExtra("selected_store_pos", 0));
    }

    /**
     * Focus reported by the adapter is handled exactly like onStoreFocused: scroll, redraw, and
     * move the camera.
     */
    @Override
    public void onStoreAction(int pos) {
        onStoreFocused(pos);
    }

    /**
     * Opens the store list screen, copying userLocation and the from and is_dinein_clicked extras.
     * removeSelf true replaces this screen: the list screen is told not to save the location
     * detail, and FLAG_ACTIVITY_FORWARD_RESULT sends its result to whoever started this screen.
     * removeSelf false keeps this screen and waits for request 1011.
     */
    public final void openLocationList(boolean removeSelf) {
        if (isDineIn)
            MyApplication.getInstance().analyticsScreenTitle = "Select Dinein Map screen";
        else
            MyApplication.getInstance().analyticsScreenTitle = "Select Takeaway Map screen";
        Intent listIntent = new Intent(PickUpLocationMapActivity.this, PickUpLocationListActivity.class);
        listIntent.putExtra("user_location_detail", userLocation);
        // Copied even when absent, in which case the list screen receives a null from value.
        listIntent.putExtra("from", getIntent().getStringExtra("from"));
        if (getIntent().hasExtra("is_dinein_clicked")) {
            listIntent.putExtra("is_dinein_clicked", getIntent().getBooleanExtra("is_dinein_clicked", false));
        }
        if (removeSelf) {
            listIntent.putExtra("is_need_to_save_user_location_detail", false);
            // FLAG_ACTIVITY_FORWARD_RESULT cannot be combined with startActivityForResult, so this
            // branch uses startActivity and then finishes.
            listIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(listIntent);
            finish();
        } else {
            listIntent.putExtra("is_need_to_save_user_location_detail", true);
            startActivityForResult(listIntent, 1011);
        }
    }

    /**
     * Handles the two requests this screen starts: 1011 from the list screen and 1010 from the
     * search screen. Other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 1011:
                    // Only RESULT_OK finishes this screen. A cancelled or other result leaves the
                    // map open.
                    if (resultCode != Activity.RESULT_CANCELED) {
                        if (resultCode == Activity.RESULT_OK) {
                            // With require_result, the caller gets request_code 4 in the data, as
                            // in the cart path of the selection methods. Otherwise it gets
                            // RESULT_OK with no data.
                            if (getIntent().getBooleanExtra("require_result", false)) {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("request_code", 4);
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            } else {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }
                    }

                    break;
                case 1010:
                    // A search closed without data leaves userLocation and the map unchanged.
                    if (data == null) {
                        return;
                    }
                    // The returned location replaces userLocation before either branch below uses
                    // it.
                    userLocation = (CurrentLocationResponseModel) data.getSerializableExtra("selected_location");
                    // Without a locality, the label is looked up first and the stores load when
                    // that lookup answers. With a locality, its formatted address is shown at once
                    // and the stores load immediately.
                    if (StringUtils.isNullOrEmpty(userLocation.locality)) {
                        updateLocationLabel(userLocation.latitude, userLocation.longitude, null);
                    } else {
                        setLocationAndFetch(userLocation);
                    }
                    try {
                        if (isDineIn) {
                            // Compares the label from before Change with the label now, ignoring
                            // case. In the lookup branch the label is replaced only when the
                            // lookup answers, so at this point it may still show the old text, and
                            // then no change is logged.
                            if (!previousLocation.equalsIgnoreCase(tvSelectedLocation.getText()
                                    .toString())) {
                                AnalyticsTracker.trackEvent(PickUpLocationMapActivity.this, "DineinMap", "Dinein Map", "Location changed",
                                        previousLocation + "/" + tvSelectedLocation.getText().toString(),
                                        "Select Dinein Map screen", MyApplication.getInstance().analyticsScreenTitle);
                                JFlEvents.getInstance().sessionNestedEventProvider().category("Dinein Map").action("Location changed")
                                        .label(previousLocation + "/" + tvSelectedLocation.getText().toString()).screenName("Select Dinein Map screen")
                                        .sendEvent("DineinMap");


                            }
                        } else {
                            if (!previousLocation.equalsIgnoreCase(tvSelectedLocation.getText()
                                    .toString())) {
                                AnalyticsTracker.trackEvent(PickUpLocationMapActivity.this, "TakeawayMap", "Takeaway Map", "Location changed",
                                        previousLocation + "/" + tvSelectedLocation.getText().toString(),
                                        "Select Takeaway Map screen", MyApplication.getInstance().analyticsScreenTitle);
                                JFlEvents.getInstance().sessionNestedEventProvider().category("Takeaway Map").action("Location changed")
                                        .label(previousLocation + "/" + tvSelectedLocation.getText().toString()).screenName("Select Takeaway Map screen")
                                        .sendEvent("TakeawayMap");


                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Setup order matters: the bound views and the view model exist before setupStoreList creates
     * the adapter, and the adapter exists before initMap, whose callback fills it. The map
     * callback is registered only when user_location_detail is present; without it the list stays
     * empty and no marker is drawn.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_pickup_location_map);
            ButterKnife.bind(this);
            viewModel = ViewModelProviders.of(this).get(LocationViewModel.class);
            // The title is the saved order-type tag when one is stored, otherwise the pickup
            // string.
            if (StringUtils.isNullOrEmpty(PrefUtil.getString(this, "pref_order_type_clicked_tag", null)))
                tvTitle.setText(getResources().getString(R.string.text_pickup));
            else
                tvTitle.setText(PrefUtil.getString(this, "pref_order_type_clicked_tag", null));
            // An is_dinein_clicked extra decides the mode directly. Without it, the saved
            // order_type is parsed as a DeliveryType, where P and CURBSIDE mean takeaway and
            // DINEIN means dine-in. With neither, isDineIn keeps its default of false.
            if (getIntent().hasExtra("is_dinein_clicked")) {
                if (getIntent().getBooleanExtra("is_dinein_clicked", false))
                    isDineIn = true;
                else
                    isDineIn = false;
            } else if (!StringUtils.isNullOrEmpty(PrefUtil.getString(this, "order_type", ""))) {
                // valueOf throws for a stored value that is not a DeliveryType constant, and the
                // outer catch then skips the rest of this setup, including the store list and the
                // map.
                switch (DeliveryType.valueOf(PrefUtil.getString(this, "order_type", ""))) {
                    case P:
                    case CURBSIDE:
                        isDineIn = false;
                        break;
                    case DINEIN:
                        isDineIn = true;
                        break;
                }
            }
            setupStoreList(storeList);
            if (getIntent().getSerializableExtra("user_location_detail") != null) {
                userLocation =
                        (CurrentLocationResponseModel) getIntent().getSerializableExtra("user_location_detail");
                tvSelectedLocation.setText(userLocation.formattedAddress);
                initMap();
            }
            // Hides Change only when key_hide_change_btn is present and true.
            if (getIntent().hasExtra("key_hide_change_btn") &&
                    getIntent().getBooleanExtra("key_hide_change_btn", false)) {
                tvChange.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the ripple before the activity is destroyed. If no camera idle has happened,
     * pulseAnimation is null; the catch absorbs that exception, so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (pulseAnimation.isAnimating())
                pulseAnimation.stopAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Sends the screen-view event for the current mode on every resume, including returns from the
     * list and search screens.
     */
    @Override
    public void onResume() {
        if (isDineIn)
            sendScreenViewEvent("Select Dinein Map screen");
        else
            sendScreenViewEvent("Select Takeaway Map screen");
        super.onResume();
    }

    /**
     * The analytics title is set after super.onBackPressed. That call starts finishing the
     * activity but returns normally, so the assignment still runs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isDineIn)
            MyApplication.getInstance().analyticsScreenTitle = "Select Dinein Map screen";
        else
            MyApplication.getInstance().analyticsScreenTitle = "Select Takeaway Map screen";

    }

    /**
     * Scrolls the list to pos, clears the map, redraws the user and store markers with pos
     * highlighted, and animates the camera there at the current zoom. googleMap must already exist
     * when this runs.
     */
    public void onStoreFocused(int pos) {
        scrollToStore(String.valueOf(pos));
        googleMap.clear();
        addUserMarker(userLocation);
        showStoreMarkers(storeList, pos, false);
    }

    /**
     * Turns a tap on a store card into a selection, depending on the location flow variant.
     * CONTROL, NA, and the newer variants outside the cart open the curbside sheet when the store
     * has curbside stations, and otherwise call selectStore. In the newer variants, a tap from the
     * cart first shows a store-change confirmation, and the confirmed store goes to selectStore
     * without the curbside sheet.
     */
    @Override
    public void onStoreClicked(int pos) {
        try {
            switch (VwoImplementation.getInstance().getLocationFlowVariant()) {

                case CONTROL:
                case NA:
                    // A null or empty curbsideStations list means the store is selected directly,
                    // without the sheet.
                    if (storeList.get(pos).curbsideStations != null && storeList.get(pos).curbsideStations.size() > 0) {
                        MyApplication.getInstance().analyticsScreenTitle = "pickup location map Screen";
                        showCurbsideOptions(pos);
                    } else {
                        selectStore(pos);
                    }
                    break;
                case NEW_LOCATION_FLOW:
                case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                case NEW_HOME_NEW_LOCATION_FLOW:
                    if (getIntent().hasExtra("from") && !StringUtils.isNullOrEmpty(getIntent().getStringExtra("from")) && getIntent().getStringExtra("from").equals("cart")) {
                        // The callback captures pos, so the store confirmed is the one tapped even
                        // though the dialog answers later.
                        DialogUtil.showCartStoreChangeDialog(this, "pickup location map Screen", () -> confirmCartStoreSelection(pos));
                    } else {
                        if (storeList.get(pos).curbsideStations != null && storeList.get(pos).curbsideStations.size() > 0) {
                            MyApplication.getInstance().analyticsScreenTitle = "pickup location map Screen";
                            showCurbsideOptions(pos);
                        } else {
                            selectStore(pos);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the cart confirmation. selectStore's cart check then returns RESULT_OK with
     * request_code 4 instead of opening a home screen.
     */
    private void confirmCartStoreSelection(int pos) {
        selectStore(pos);
    }
}
