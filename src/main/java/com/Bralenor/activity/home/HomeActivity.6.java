package com.Bralenor.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import prefs.PrefsHelper;
import com.Bralenor.MyApplication;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.activity.BaseDrawerActivity;
import com.Bralenor.activity.feedback.CustomerFeedbackActivity;
import com.Bralenor.activity.location.ManualLocationSearchActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.coachmarks.CoachMark;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.enums.LoyaltyProgramType;
import com.Bralenor.inappupdate.InAppUpdateManager;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.models.reward.PotpEnrollResponse;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import tracking.AnalyticsEventBuilder;
import addresses.AddressSelectionHost;
import cart.CartItemsHelper;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

@Instrumented
public class HomeActivity extends BaseDrawerActivity
		implements AddressSelectionHost.AddressSelectionListener {

	@BindView(R.id.address_line_ll)
	public LinearLayout addressLL;
	@BindView(R.id.rl_reward_layout)
	public FrameLayout flOverLay;
	@BindView(R.id.addressTag)
	TextView addressTag;
	@BindView(R.id.addressText)
	TextView address;
	@BindView(R.id.tv_call_restaurant)
	TextView tvCallRestaurant;
	@BindView(R.id.tv_deliveryText)
	TextView delivereredText;
	@BindView(R.id.tv_delivery)
	TextView notDeliveredBtn;
	@BindView(R.id.tv_delivery_text)
	TextView deliverySubText;
	@BindView(R.id.ok_btn)
	TextView ok_btn;
	@BindView(R.id.baseLayout)
	public FrameLayout cartbtn;
	@BindView(R.id.layout_bottom_track)View layoutBottomTrack;
	@BindView(R.id.layout_bottom_delivered)View layoutBottomDelivered;
	@BindView(R.id.deliveryIcon)
	ImageView deliveryIcon;
	@BindView(R.id.delivery)
	TextView deliveryText;
	@BindView(R.id.trackOrderButton)
	TextView trackOrderButton;
	@BindView(R.id.maincontent)
	CustomTextView orderDetails;
	@BindView(R.id.tvOrderType)
	TextView tvOrderType;
	@BindView(R.id.tv_potp_pizza_count)
	CustomTextView mPotpPizzaCount;

	public PopupWindow locationPopup;
	public InAppUpdateManager inAppUpdateManager;

	public CustomTextView detailText;
	public CustomTextView subtitleText;
	public LinearLayout bannerLayout;
	public Handler handler2;
	public boolean backPressedOnce;
	public CoachMark coachMark;
	public boolean coachMarksShowing=false;

	public final void showDeliveredOrder(String orderId, String name, String time, String deliveryType) {
		// The delivered panel replaces the tracking panel. Both visibility calls are needed, since
		// either may be showing.
		showTrackOrderView();
		layoutBottomDelivered.setVisibility(View.VISIBLE);
		layoutBottomTrack.setVisibility(View.GONE);
		setBottomNavVisible(true);
		// The comparison is exact. "P" and "CURB" share the same texts and "DINEIN" differs only
		// in the subtext. Any other type toggles the panels but leaves the texts unchanged.
		if (deliveryType.equals("P")) {
			delivereredText.setText(getString(R.string.order_picked_up));
			deliverySubText.setText(getString(R.string.your_order_has_been_picked_up));
			notDeliveredBtn.setText(getString(R.string.not_received));
			tvCallRestaurant.setText(R.string.text_call_restaurant);
			ok_btn.setText(getString(R.string.received));
		} else if (deliveryType.equals("DINEIN")){
			delivereredText.setText(getString(R.string.order_picked_up));
			deliverySubText.setText(getString(R.string.your_order_has_been_served));
			notDeliveredBtn.setText(getString(R.string.not_received));
			tvCallRestaurant.setText(R.string.text_call_restaurant);
			ok_btn.setText(getString(R.string.received));
		} else if (deliveryType.equals("CURB")){
			delivereredText.setText(getString(R.string.order_picked_up));
			deliverySubText.setText(getString(R.string.your_order_has_been_picked_up));
			notDeliveredBtn.setText(getString(R.string.not_received));
			tvCallRestaurant.setText(R.string.text_call_restaurant);
			ok_btn.setText(getString(R.string.received));
		}
	}

	public final boolean restoreSelectedAddress() {
		CopyOnWriteArrayList<MyAddress> myAddresses = MyApplication.getInstance().savedAddresses;
		int selectedAddress = -1;
		String discoverySourceValue = PrefsHelper.getString(this,"discovery_source_value","");
		// The GPS branch runs only when no address id is stored yet. Otherwise the stored id is
		// matched against the saved list.
		if (discoverySourceValue != null && discoverySourceValue.contains("gps")
				&& StringUtils.isEmpty(PrefsHelper.getString(this,"address_id",null))) {
			// pick the first saved address whose location matches the current one
			if (myAddresses != null && myAddresses.size()>0) {
				for (int k = 0; k < myAddresses.size(); k++) {
					// Takes the first saved address that has both coordinates and for which
					// checkLocationChange reports no change. Later matches are ignored.
					if (!StringUtils.isEmpty(myAddresses.get(k).latitude) && !StringUtils.isEmpty(myAddresses.get(k).longitude)
							&& !checkLocationChange(myAddresses.get(k))) {
						selectedAddress = k;
						break;
					}
				}
			}
		} else if (myAddresses != null && myAddresses.size()>0) {

			for (int i = 0; i < myAddresses.size(); i++) {
				if (!StringUtils.isEmpty(PrefsHelper.getString(this, "address_id",null))) {
					// The stored id is matched ignoring case, and the first match wins.
					if (myAddresses.get(i).address_id.equalsIgnoreCase(PrefsHelper.getString(this, "address_id",null))) {
						selectedAddress = i;
						break;
					}
				}

			}
		}
		// All flags are cleared before one is set, so at most one saved address ends up marked
		// selected.
		for (MyAddress myAddress : myAddresses) {
			myAddress.isSelected = false;
		}
		if (selectedAddress > -1) {
			// The match is written back to prefs. In the GPS branch this is what first fills
			// "address_id".
			PrefsHelper.putString(this, "address_id", myAddresses.get(selectedAddress).address_id);
			PrefsHelper.putString(this, "customer_address_name", myAddresses.get(selectedAddress).customer_address_name);
			JFlEvents.getInstance().userEvents().setLocationData(null).sendProfileUpdate();
			myAddresses.get(selectedAddress).isSelected = true;
			if (myAddresses.get(selectedAddress).customer_address_name != null) {
				addressTag.setVisibility(View.VISIBLE);
				addressTag.setText(myAddresses.get(selectedAddress).customer_address_name);
			} else {
				addressTag.setVisibility(View.GONE);
			}
			// The shown text comes from the "address" pref, not from the matched address object.
			address.setText(PrefsHelper.getString(this, "address", ""));
			tvOrderType.setText(getResources().getString(R.string.text_deliver_to));
			return true;
		} else {
			// False means no saved address matched, and every isSelected flag has been left false.
			return false;
		}

	}

	/**
	 * send Home Page event in Manthan
	 */
	public final void sendHomePageEvent() {
		// Analytics failures are caught so they cannot break the home screen.
		try {
			new ManthanEvents().sendEvent(HomeActivity.this, "eventHomePage", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final boolean updateTrackOrderStatus(int status, TrackOrderResponse trackOrder) {

		showTrackOrderView();
		setBottomNavVisible(true);
		layoutBottomTrack.setVisibility(View.VISIBLE);
		layoutBottomDelivered.setVisibility(View.GONE);

		// Java matches cases by value, not by where they appear, so the early default still only
		// catches statuses other than 1, 2, 4 and 5. Those return false and leave the views as set
		// above. Every handled status returns true.
		switch (status) {
			case 1: {
				deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.pizza_green));
				deliveryText.setText(getString(R.string.Your_order_is_Confirmed));
				orderDetails.setTextWithArgs(getResources().getString(R.string.order_no_with_date), new String[]{trackOrder.orderSummary.store.orderId, DateUtil.formatOrderTime(trackOrder.orderSummary.orderTimeStamp)});

				return true;
			}
			case 2: {
				deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.oven_green));
				deliveryText.setText(getString(R.string.Your_order_is_being_Prepared));
				orderDetails.setTextWithArgs(getResources().getString(R.string.order_no_with_date), new String[]{trackOrder.orderSummary.store.orderId, DateUtil.formatOrderTime(trackOrder.orderSummary.orderTimeStamp)});
				return true;
			}
			default: {
				return false;
			}
			case 4: {

				// Only "D" and "IRCTC" are compared ignoring case; "P", "DINEIN" and "CURB" must
				// match exactly. A status-4 order with any other type changes no text or icon but
				// still returns true.
				if (trackOrder.orderSummary.deliveryType.equalsIgnoreCase("D") || trackOrder.orderSummary.deliveryType.equalsIgnoreCase("IRCTC")) {
					deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.dispatched_green));
					deliveryText.setText(getString(R.string.Your_order_is_dispatched));
					// An empty stored ETA hides the details line rather than showing "arriving by"
					// with no time.
					if (!(StringUtils.isEmpty(PrefsHelper.getString(this, "eta_delivery", "")))) {
						orderDetails.setTextWithArgs(getString(R.string.arriving_by), new String[]{" " + PrefsHelper.getString(this, "eta_delivery", "")});
					} else {
						orderDetails.setVisibility(View.GONE);
					}
				} else if (trackOrder.orderSummary.deliveryType.equals("P")) {
					deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.delivered));
					deliveryText.setText(getString(R.string.text_your_order_is_ready_to_be_picked_up));
					orderDetails.setTextWithArgs(getResources().getString(R.string.order_no_with_date), new String[]{trackOrder.orderSummary.store.orderId, DateUtil.formatOrderTime(trackOrder.orderSummary.orderTimeStamp)});
				} else if (trackOrder.orderSummary.deliveryType.equals("DINEIN")){
					deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.delivered));
					deliveryText.setText(getString(R.string.text_order_is_ready));
					orderDetails.setTextWithArgs(getResources().getString(R.string.order_no_with_date), new String[]{trackOrder.orderSummary.store.orderId, DateUtil.formatOrderTime(trackOrder.orderSummary.orderTimeStamp)});
				} else if (trackOrder.orderSummary.deliveryType.equals("CURB")){
					deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.delivered));
					deliveryText.setText(getString(R.string.text_your_order_is_ready_for_drivenpick));
					orderDetails.setTextWithArgs(getResources().getString(R.string.order_no_with_date), new String[]{trackOrder.orderSummary.store.orderId, DateUtil.formatOrderTime(trackOrder.orderSummary.orderTimeStamp)});
				}
				return true;
			}
			case 5: {
				deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.react_assets_images_cancel_thnakyou));
				deliveryText.setText(getString(R.string.Your_order_is_cancelled));
				orderDetails.setVisibility(View.GONE);
				// 4 is View.INVISIBLE, so the button keeps its layout space instead of collapsing.
				trackOrderButton.setVisibility(4);
				// A cancelled order clears the stored tracking id along with updating the view.
				PrefsHelper.remove(this,"pref_track_order_id");
				return true;
			}
		}
	}

	public final void handlePotpEnrollment2(PotpEnrollResponse response) {

		ArrayList<String> mLoyalityEligibleProgarm = PrefsHelper.getStringList(this, "pref_loyality_eligible_program",null);
		// The card code is saved whenever it is non-empty, even if the program turns out not to be
		// eligible below.
		if (response != null && !StringUtils.isEmpty(response.loyaltyCardCode)) {
			PrefsHelper.putString(this, "pref_loyality_card_code", response.loyaltyCardCode);

		}
		if (response != null && mLoyalityEligibleProgarm.contains(response.loyaltyCardCode)) {
			// OPTED_OUT hides the pizza count whichever program matched. The POTP2 check below
			// runs regardless.
			if (response.enrollmentStatus.equalsIgnoreCase("OPTED_OUT")) {
				mPotpPizzaCount.setVisibility(View.GONE);
			}
			// Reward views stay only when the card code is in the eligible list and equals the
			// POTP2 name ignoring case. Every other path hides them.
			if (LoyaltyProgramType.Program.POTP2.name().equalsIgnoreCase(response.loyaltyCardCode)) {
				handleEnrollmentStatus(response.enrollmentStatus);

				PrefsHelper.putString(this, "pref_loyality_card_code", response.loyaltyCardCode);

			} else {
				hidePizzaRewardViews();
			}

		} else {
			hidePizzaRewardViews();

		}
	}
	public final void trackJflEvent(String eventName, String eventType)
	{
		JFlEvents.getInstance().homeEvents().setEventCategory(eventName).setEventAction(eventType).sendClickEvent();
	}
	public final void updateAppShortcuts() {
		try {
			if (PrefsHelper.getBoolean(HomeActivity.this, "is_login", false)) {
				// ShortcutManager exists only from API 25, and the same check guards the
				// logged-out branch.
				if (android.os.Build.VERSION.SDK_INT >= 25) {
					// Activate dynamic short cuts.
					ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
					// All dynamic shortcuts are removed first, so the list set below is the whole
					// set. Both branches use id "id2", so switching the config flag replaces the
					// shortcut instead of adding a second one.
					shortcutManager.removeAllDynamicShortcuts();
					ArrayList<ShortcutInfo> shortcutInfoList = new ArrayList<>();
					BaseConfigResponse baseConfigResponse = Util.getBaseConfig(HomeActivity.this);
					// A missing base config falls back to the plain "Reorder" shortcut without the
					// timer.
					if (baseConfigResponse != null && baseConfigResponse.showOneClickReorderTimer) {
						ShortcutInfo shortcutTutorial = new ShortcutInfo.Builder(HomeActivity.this, "id2")
								.setShortLabel("1-Click Reorder")
								.setIcon(Icon.createWithResource(HomeActivity.this, R.drawable.reorder_icon))
								.setIntent(new Intent(HomeActivity.this, CartItemsHelper.Companion.getCartActivityClass()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
										.setAction("com.bralenor.action.cart")
										.putExtra("isReorder", true)
										.putExtra("showTimer", true)
										.putExtra("fromOneClick", true)).build();
						shortcutInfoList.add(shortcutTutorial);
					} else {
						ShortcutInfo shortcutTutorial = new ShortcutInfo.Builder(HomeActivity.this, "id2")
								.setShortLabel("Reorder")
								.setIcon(Icon.createWithResource(HomeActivity.this, R.drawable.reorder_icon))
								.setIntent(new Intent(HomeActivity.this, CartItemsHelper.Companion.getCartActivityClass()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
										.setAction("com.bralenor.action.cart")
										.putExtra("isReorder", true)
										.putExtra("showTimer", false)
										.putExtra("fromOneClick", true)).build();
						shortcutInfoList.add(shortcutTutorial);
					}
					shortcutManager.setDynamicShortcuts(shortcutInfoList);
				}
			} else {
				// A logged-out user is left with no dynamic shortcuts.
				if (android.os.Build.VERSION.SDK_INT >= 25) {
					ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
					shortcutManager.removeAllDynamicShortcuts();
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void trackUseLocationClick() {
		JFlEvents.getInstance().homeEvents().setCtaText("Use location").sendCtaEvent();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 107) {
				// The popup cleanup, the drawer unlock (0 is DrawerLayout.LOCK_MODE_UNLOCKED) and
				// re-enabling the cart run only while a location popup reference is held.
				if (locationPopup != null) {
					dismissPopup();
					drawerLayout.setDrawerLockMode(0);
					cartbtn.setEnabled(true);
					flOverLay.setVisibility(View.GONE);
				}
			} else if (requestCode == 131) {
				AnalyticsEventBuilder.newEvent("Location_Permission_On_Home")
						.setCategory("Location Permission On Home Screen").setAction("Allow-GPS Off-Next popup")
						.setLabel("Ok").setScreenName("Home Screen")
						.build().send();


				JFlEvents.getInstance().analyticsEvents().setGaCategory("Location Permission On Home Screen")
								.setGaAction("Allow-GPS Off-Next popup").setGaLabel("Ok").setScreenName("Home Screen")
								.sendGaEvent("Location_Permission_On_Home");
					// On Pressing OK button from location permission on App home screen.
					new Handler().postDelayed(() -> {
						requestLocationSettings();
								}, 1000);

			}else if (requestCode == 3001) {
				// The same 3001 code is handled differently when cancelled: the tooltip is shown
				// and no refresh happens.
				new Handler().postDelayed(() -> clearSessionAndRefresh(), 1000);
			} else if (requestCode == 1) {
				checkStoreOpenStatus();
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (requestCode == 131) {
				AnalyticsEventBuilder.newEvent("Location_Permission_On_Home")
						.setCategory("Location Permission On Home Screen").setAction("Allow-GPS Off-Next popup")
						.setLabel("No Thanks").setScreenName("Home Screen")
						.build().send();

				JFlEvents.getInstance().analyticsEvents().setGaCategory("Location Permission On Home Screen")
								.setGaAction("Allow-GPS Off-Next popup").setGaLabel("No Thanks").setScreenName("Home Screen")
						.sendGaEvent("Location_Permission_On_Home");
				refreshLocationState(false);
				// For the listed location-flow variants, denying records a custom variable and may
				// open manual location search. All other variants continue on the home screen.
				switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
					case NEW_HOME_NEW_LOCATION_FLOW:
					case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
					case NEW_LOCATION_FLOW:
						VwoImplementation.getInstance().setCustomVariable("DENYCLICKED", "TRUE");
						logAbExperiments();
						switch (VwoImplementation.getInstance().getLocationScreenType()) {
							case TYPE_LOCATION:
								// With no stored store id there is nothing to show on home, so
								// manual location search is opened. Otherwise the deep link and
								// in-app update check continue here.
								if (StringUtils.isEmpty(PrefsHelper.getString(HomeActivity.this, "pref_store_id", ""))) {
									Intent mLocationSearch = new Intent(this, ManualLocationSearchActivity.class);
									mLocationSearch.putExtra("from", "home");
									mLocationSearch.putExtra("key_location_requested_from_home_inside_location_flow", true);
									startActivity(mLocationSearch);
								} else {
									showMyCurrentLocationTooltipPopUp(addressLL);
									onhandleIntent(mDeepLinkIntent);
									checkInAppUpdate();
								}
								break;
							default:
								Intent mLocationSearch = new Intent(this, ManualLocationSearchActivity.class);
								mLocationSearch.putExtra("from", "home");
								mLocationSearch.putExtra("key_location_requested_from_home_inside_location_flow", true);
								startActivity(mLocationSearch);
								break;
						}
						break;
					default:
						showMyCurrentLocationTooltipPopUp(addressLL);
						onhandleIntent(mDeepLinkIntent);
						checkInAppUpdate();
						break;
				}
			} 
			else if(requestCode == 3001) {
				showMyCurrentLocationTooltipPopUp(addressLL);
			}
			else if (requestCode == 132) {
				// Permission is checked again because the result code alone does not say whether
				// it was granted.
				if (hasFineLocationPermission()) {
					refreshHomeScreen();
					requestCurrentLocation();
				} else {
					showMyCurrentLocationTooltipPopUp(addressLL);
				}
			}
		}
		// Runs for every result code and request code, after the handling above.
		inAppUpdateManager.handleActivityResult(requestCode, resultCode);
	}

	@Override
	public void onBackPressed() {
		JFlEvents.getInstance().homeEvents().setBackPressed(true);
		MyApplication.getInstance().screenName = "Home Screen";
		// While coach marks are showing, back only dismisses them and never counts toward exit.
		if(coachMarksShowing){
			if (coachMark != null) {
				coachMark.dismiss();
			}
			onOkClicked();
		}else {
			// A second press within the 2000 ms window exits. finish() is the fallback if
			// finishAffinity() throws.
			if (backPressedOnce) {
				try {
					finishAffinity();
				} catch (Exception ex) {
					finish();
					ex.printStackTrace();
				}
				super.onBackPressed();
				return;
			}
			CustomerFeedbackActivity.logScreenExit(HomeActivity.this,
					"mobile back on home screen", "Home Screen");

			this.backPressedOnce = true;
			Util.showToast(this, getString(R.string.text_back_again_exit), Toast.LENGTH_SHORT);


			// Resets the flag after 2000 ms, so presses further apart each just show the toast
			// again.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					backPressedOnce = false;
				}
			}, 2000);
		}
	}

}
