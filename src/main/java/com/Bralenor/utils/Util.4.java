package com.Bralenor.utils;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.Bralenor.BuildConfig;
import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.MenuPersonalised;
import com.Bralenor.models.cart.CartItemModel;
import com.Bralenor.models.login.BaseAnonymsAuthResponse;
import com.Bralenor.models.reward.PotpEnrollResponse;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Util {

	/**
	 * Any url containing "http" anywhere is returned unchanged. Anything else is appended to the
	 * base URL and API prefix, and a null url becomes the literal text "null".
	 */
	public static String getApiUrl(String url) {
		try {
			if (url != null && url.contains("http"))
				return url;
			else
				return Constants.BASE_URL + Constants.API_PATH_PREFIX + url;
		} catch (Exception e) {
			return Constants.BASE_URL + Constants.API_PATH_PREFIX + url;
		}
	}

	/**
	 * selectedItem must hold at least three comma-separated fields, with size at index 1 and crust
	 * at index 2. For example, "p,M,thin" gives size M and crust thin. Fewer fields throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static float getPriceFromSelection(MenuItemModel menuItem,
											  String selectedItem) {
		String[] itemProperties = selectedItem.split(",");
		String size = itemProperties[1];
		String crust = itemProperties[2];
		return Float.parseFloat(menuItem.getPriceForCrust(crust, size));
	}

	/**
	 * Walks a comma-separated selection in which the tokens "a:", "r:" and "d:" open the added,
	 * replaced and deleted topping sections. Added and replaced toppings raise the delta and
	 * deleted ones lower it, each priced for item.selectedSizeId. An unknown topping id adds
	 * nothing.
	 */
	public static float getToppingsPriceDelta(MenuItemModel item,
											  String selectedData) {

		float toppingsPriceDelta = 0.0f;
		String[] tp = selectedData.split(",");
		int aindex = -1;
		int rindex = -1;
		int dindex = -1;
		int acendindex = -1;
		int rcendindex = -1;
		int dcendindex = -1;
		// Locate the added (a:), replaced (r:) and deleted (d:) sections
		for (int i = 0; i < tp.length; i++) {
			if (tp[i].equalsIgnoreCase("a:")) {
				DominosLog.logError("Util", "Added Toppings exist ");
				aindex = i;

			}
			if (tp[i].equalsIgnoreCase("r:")) {
				// The > 0 checks assume a marker is never the first token. The added section ends
				// just before the next r: or d: marker.
				if (aindex > 0)
					acendindex = i - 1;
				DominosLog.logError("Util", "Replace Toppings exist ");
				rindex = i;
			}
			if (tp[i].equalsIgnoreCase("d:")) {
				if (rindex > 0)
					rcendindex = i - 1;
				else if (aindex > 0)
					acendindex = i - 1;
				DominosLog.logError("Util", "Deleted Toppings exist ");
				dindex = i;
			}
		}

		if (aindex > 0 && rindex == -1) {
			acendindex = tp.length - 1;
		}

		// The deleted section always runs to the end of the array. The replaced section gets an
		// end index only when a d: marker follows it.
		if (dindex != -1) {
			dcendindex = tp.length - 1;
		}

		if (aindex != -1 && acendindex != -1) {

			// When the topping map has not been loaded, the section is only logged and adds
			// nothing to the delta.
			if(MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null) {
				for (BaseToppings topping : MyApplication.getInstance().toppingMap.data) {
					for (int i = aindex + 1; i < acendindex; i++) {
						if (tp[i].equalsIgnoreCase(topping.toppingId)) {
							toppingsPriceDelta += Float.parseFloat(topping
									.getPriceBySize(item.selectedSizeId));
						}
					}
				}
			}else {
				DominosLog.logError("Util","BaseToppings : "+ MyApplication.getInstance().toppingMap);
			}
		}
		if (rindex != -1 && rcendindex != -1) {
			if(MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null) {
				for (BaseToppings topping : MyApplication.getInstance().toppingMap.data) {
					for (int i = rindex + 1; i < rcendindex; i++) {
						if (tp[i].equalsIgnoreCase(topping.toppingId)) {
							toppingsPriceDelta += Float.parseFloat(topping
									.getPriceBySize(item.selectedSizeId));
						}

					}
				}
			}else {
				DominosLog.logError("Util","BaseToppings : "+ MyApplication.getInstance().toppingMap);
			}
		}
		if (dindex != -1 && dcendindex != -1) {

			if(MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null) {
				for (BaseToppings topping : MyApplication.getInstance().toppingMap.data) {
					for (int i = dindex + 1; i < dcendindex; i++) {
						if (tp[i].equalsIgnoreCase(topping.toppingId)) {
							toppingsPriceDelta -= Float.parseFloat(topping
									.getPriceBySize(item.selectedSizeId));
						}

					}
				}
			}else {
				DominosLog.logError("Util","BaseToppings : "+ MyApplication.getInstance().toppingMap);
			}
		}

		return toppingsPriceDelta;
	}

	/**
	 * Relative image paths get only the base URL, without the API prefix used by getApiUrl.
	 */
	public static String getFullImageUrl(String imgUrl) {
		try {
			if (imgUrl != null && imgUrl.contains("http"))
				return imgUrl;
			else
				return Constants.BASE_URL + imgUrl;
		} catch (Exception e) {
			return Constants.BASE_URL + imgUrl;
		}
	}

	/**
	 * Requests the image at imgSize on both sides with no transformation. The same drawable serves
	 * as both placeholder and error image.
	 */
	public static void loadImageWithSize(final int imgSize, String imgUrl,
			ImageView imageView) {
		if (imageView == null)
			return;
		RequestOptions requestOptions = new RequestOptions();
		requestOptions.placeholder(R.drawable.place_holder_image_ngh);
		requestOptions.error(R.drawable.place_holder_image_ngh);

		Glide.with(imageView.getContext())
				.setDefaultRequestOptions(requestOptions)
				.load(imgUrl)
				.priority(Priority.IMMEDIATE)
				.override(imgSize)
				.dontAnimate().dontTransform()
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
	}

	public static void shareText(Context context, String txt) {

		String[] recipients = { txt, "" };
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("text/plain");
		email.putExtra(Intent.EXTRA_SUBJECT, "");
		email.putExtra(Intent.EXTRA_TEXT, "");
		email.putExtra(Intent.EXTRA_EMAIL, recipients);
		context.startActivity(email);
	}

	/**
	 * Runs only while cart syncing is flagged and the network is up. Otherwise the stored flag is
	 * left untouched.
	 */
	public static void fetchPersonalisedMenu(final Context context) {
		try {
			if (MyApplication.getInstance().isCartSyncing && Util.isNetworkAvailable(context)) {
				Map<String, String> requestHeadersMap = new HashMap<>();
				requestHeadersMap.put("api_key", Constants.HOST_NAME);

				Call<MenuPersonalised> call = API.emailService(false, false).getMenuData(Util.buildRequestHeaders(requestHeadersMap, false), Constants.MENU_SORTING_URL);
				call.enqueue(new ResponseCallback<MenuPersonalised>(call) {

					@Override
					public void onSuccess(Response<MenuPersonalised> menuResponse) {
						try {
							if (menuResponse != null) {
								if (menuResponse.body().data != null && !menuResponse.body().data.isEmpty()) {
									MyApplication.getInstance().menuItemsByCategory = menuResponse.body().data;
									DominosLog.logError("Util","Response data: "+MyApplication.getInstance().menuItemsByCategory);
									PrefUtil.setBoolean(context, "is_personalized_menu_serve", true);
								} else {
									PrefUtil.setBoolean(context, "is_personalized_menu_serve", false);
								}
							} else {
								PrefUtil.setBoolean(context, "is_personalized_menu_serve", false);
							}
						} catch(Exception ex) {
							DominosLog.logError("Util","Response exce: "+ex.getMessage());
							PrefUtil.setBoolean(context, "is_personalized_menu_serve", false);
							DominosLog.logError("Util", ex.getMessage());
						}
					}

					@Override
					public void onError(BaseResponseModel responseModel) {
						DominosLog.logError("Util","Response error: "+responseModel.displayMsg);
						PrefUtil.setBoolean(context, "is_personalized_menu_serve", false);
					}
				});
			}
		} catch(Exception e) {
			PrefUtil.setBoolean(context, "is_personalized_menu_serve", false);
			DominosLog.logError("Util", e.getMessage());
		}
	}

	/**
	 * Empty mobile and password request an anonymous token. On success the guest credentials and
	 * cart id replace the stored ones, and is_login is cleared.
	 */
	public static void createGuestSession(final Context context) {
		try {
			if (Util.isNetworkAvailable(context)) {
				String url = Constants.ANONYMOUS_USER_URL;
				Map<String, String> requestHeadersMap = new HashMap<>();
				requestHeadersMap.put("api_key", Constants.HOST_NAME);

				JsonObject userDetailsMap = new JsonObject();
				userDetailsMap.addProperty("mobile", "");
				userDetailsMap.addProperty("password", "");

				Call<BaseAnonymsAuthResponse> call = API.emailService(false, false).getAnonymousToken(userDetailsMap, Util.buildRequestHeaders(requestHeadersMap, false), url);
				call.enqueue(new ResponseCallback<BaseAnonymsAuthResponse>(call) {

					@Override
					public void onSuccess(Response<BaseAnonymsAuthResponse> response) {
						try {
							if (response != null) {
								BaseAnonymsAuthResponse anonymsAuthResponse = response.body();
								if (anonymsAuthResponse != null) {
									PrefUtil.setBoolean(context, "is_login", false);
									PrefUtil.setString(context, "user_id", anonymsAuthResponse.userId);
									PrefUtil.setString(context, "auth_token", anonymsAuthResponse.credentials.accessKeyId);
									PrefUtil.setString(context, "refresh_token", anonymsAuthResponse.credentials.sessionToken);
									PrefUtil.setString(context, "secret_key", anonymsAuthResponse.credentials.secretKey);
									PrefUtil.setString(context, "pref_cart_id", anonymsAuthResponse.cartId);
								}
								// Guest analytics are sent whenever a response object exists, even
								// if its body is null.
								JFlEvents.getInstance().getUserPropertyBuilder().setUserType("guest").send();
								JFlEvents.getInstance().getUserPropertyBuilder().getScreenViewEvents().send();

							}
						} catch (Exception e) {
							DominosLog.logError("Util", e.getMessage());
						}
					}

					// On error nothing is stored, so any earlier session values remain.
					@Override
					public void onError(BaseResponseModel responseModel) {

					}
				});
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
	}

	public static void loadImageResizedFromPath(final int imgSize, String imgUrl,
												ImageView imageView) {
		if (imageView == null)
			return;

		RequestOptions requestOptions = new RequestOptions();
		requestOptions.placeholder(R.drawable.place_holder_image_ngh);
		requestOptions.error(R.drawable.place_holder_image_ngh);

		Glide.with(imageView.getContext())
				.setDefaultRequestOptions(requestOptions)
				.load(Util.resolveCdnUrl(imgUrl, MyApplication.getInstance()))
				.priority(Priority.IMMEDIATE)
				.override(imgSize)
				.dontAnimate().dontTransform()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imageView);

	}

	public static void loadImage2(String url, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		RequestOptions requestOptions = new RequestOptions()
				.placeholder(R.drawable.place_holder_image_ngh)
				.error(R.drawable.place_holder_image_ngh);

		// A null url loads the placeholder drawable directly rather than passing null to Glide.
		Glide.with(imageView.getContext())
				.setDefaultRequestOptions(requestOptions)
				.load(url == null ?
						Util.getDrawableById(R.drawable.place_holder_image_ngh) : url)
				.transition(DrawableTransitionOptions.withCrossFade())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imageView);
	}

	public static void loadImageWithoutAnimation(String url, ImageView view) {
		// Returns without loading when url is null, so the view keeps whatever it showed before.
		if (view == null || url == null)
			return;
		Glide.with(view.getContext())
				.setDefaultRequestOptions(new RequestOptions())
				.load(url)
				.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(view);
	}

	/**
	 * Compares every pair i < j, so the order of the sorted list sets the EDV numbering. Each pair
	 * sharing a promo group (case-insensitive) adds "EDV<n>-Yes" when the cross-sell ids differ
	 * and "-No" when they match. For example, two items in one group with different deal ids give
	 * "BM-EDV1-Yes".
	 */
	public static String buildDealCodes(ArrayList<CartItemModel> cartItemsInSeasonalAndDealsSorted) {
		try {
			if (hasPromoItems(cartItemsInSeasonalAndDealsSorted)) {
				StringBuilder promoCode = new StringBuilder("BM-");

				int count = 0;
				for (int i = 0; i < cartItemsInSeasonalAndDealsSorted.size(); i++) {
					for (int j = i + 1; j < cartItemsInSeasonalAndDealsSorted.size(); j++) {
						String promoId = "";
						String crossSell = "";
						String promoId2 = "";
						String crossSell2 = "";
						// Without a cart-level promo group, the item's first promoPerQty entry is
						// used, and only when both its group and id are set. An empty promoPerQty
						// list throws, and the outer catch then returns null.
						if (StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).promoGroupId)) {
							if (cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty != null && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).promoGroupid) && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).id)) {
								promoId = cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).promoGroupid;
								crossSell = cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).id;
							}
						} else {
							promoId = cartItemsInSeasonalAndDealsSorted.get(i).promoGroupId;
							crossSell = cartItemsInSeasonalAndDealsSorted.get(i).dealId;
						}
						if (StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(j).promoGroupId)) {
							if (cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty != null && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).promoGroupid) && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).id)) {
								promoId2 = cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).promoGroupid;
								crossSell2 = cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).id;
							}
						} else {
							promoId2 = cartItemsInSeasonalAndDealsSorted.get(j).promoGroupId;
							crossSell2 = cartItemsInSeasonalAndDealsSorted.get(j).dealId;
						}
						String crossSellData = "";
						if (!StringUtils.isNullOrEmpty(promoId) && !StringUtils.isNullOrEmpty(promoId2)) {
							if (promoId.equalsIgnoreCase(promoId2)) {
								count++;
								crossSellData = crossSell.equalsIgnoreCase(crossSell2) ? "No" : "Yes";
							}
							if (!StringUtils.isNullOrEmpty(crossSellData)) {
								promoCode.append("EDV" + count + "-" + crossSellData + ",");
							}
						}
					}
					// A deal line with qty above 1 counts as its own match and shares the same
					// counter as the pairs.
					if (cartItemsInSeasonalAndDealsSorted.get(i).qty > 1 && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).dealId)) {
						count++;
						promoCode.append("EDV" + count + "-" + "No" + ",");
					}
				}
				// Drops the trailing comma. When nothing was appended past "BM-", the result is
				// null.
				if (promoCode.length() > 3) {
					return new StringBuilder(promoCode.substring(0, promoCode.length() - 1)).toString();
				}
				return null;
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return null;
	}

	/**
	 * Same pairing as buildDealCodes, but each match appends both items' discounted prices. For
	 * example, 500.0 and 450.0 give "PRM-EDV1-500.0|EDV1-450.0".
	 */
	public static String buildPromoCodes(ArrayList<CartItemModel> cartItemsInSeasonalAndDealsSorted) {
		try {
			if (hasPromoItems(cartItemsInSeasonalAndDealsSorted)) {
				String promoCode = "PRM-";
				int count = 0;
				for (int i = 0; i < cartItemsInSeasonalAndDealsSorted.size(); i++) {
					for (int j = i + 1; j < cartItemsInSeasonalAndDealsSorted.size(); j++) {
						String promoId = "";
						String promoId2 = "";
						if (StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).promoGroupId)) {
							if (cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty != null && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).promoGroupid)) {
								promoId = cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel.promoPerQty.get(0).promoGroupid;
							}
						} else {
							promoId = cartItemsInSeasonalAndDealsSorted.get(i).promoGroupId;
						}
						if (StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(j).promoGroupId)) {
							if (cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty != null && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).promoGroupid)) {
								promoId2 = cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel.promoPerQty.get(0).promoGroupid;
							}
						} else {
							promoId2 = cartItemsInSeasonalAndDealsSorted.get(j).promoGroupId;
						}
						if (!StringUtils.isNullOrEmpty(promoId) && !StringUtils.isNullOrEmpty(promoId2)) {
							if (promoId.equalsIgnoreCase(promoId2)) {
								count++;
									promoCode = promoCode + "EDV" + count + "-" + getDiscountedPrice(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel) + "|EDV" + count + "-" + getDiscountedPrice(cartItemsInSeasonalAndDealsSorted.get(j).menuItemModel) + ",";
							}
						}
					}
					if (cartItemsInSeasonalAndDealsSorted.get(i).qty > 1 && !StringUtils.isNullOrEmpty(cartItemsInSeasonalAndDealsSorted.get(i).dealId)) {
						count++;
						promoCode = promoCode+ "EDV" + count + "-" + getDiscountedPrice(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel) + "|EDV" + count + "-" + getDiscountedPrice(cartItemsInSeasonalAndDealsSorted.get(i).menuItemModel) + ",";
					}
				}
				// Only "PRM-" (4 characters) means no match, so null is returned.
				if (promoCode.length() > 4) {
					return promoCode.substring(0,promoCode.length() - 1);
				}
				return null;
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return null;
	}

	/**
	 * A positive item.discount takes precedence over the promoPerQty discount. The old crust price
	 * is preferred over the current one, so an old price of 600 with a discount of 100 gives 500.
	 * Any parse failure is logged and yields 0.
	 */
	public static float getDiscountedPrice(MenuItemModel item) {
		float priceWithDiscount = 0.0f;
		float discount = 0.0f;
		try {
			if (item.discount > 0) {
				discount = item.discount;
			} else if (item.promoPerQty != null && item.promoPerQty.size() > 0 && item.promoPerQty.get(0).discount != null) {
				discount = Float.parseFloat(item.promoPerQty.get(0).discount);
			}
			if (item.getOldPriceForCrust() != null) {
				float oldPrice = Float.parseFloat(item.getOldPriceForCrust());
				priceWithDiscount = oldPrice - discount;
			} else {
				priceWithDiscount = Float.parseFloat(item.getPriceForCrust()) - discount;
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}

		return priceWithDiscount;
	}

	/**
	 * Returns an empty string when the package info cannot be found.
	 */
	public static String getAppVersion(Context context) {
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return "";
	}

	public static String getBaseUrl() {
		return "https://apis.store.example";
	}

	/**
	 * A stored value overrides the built-in path only when the build allows config override.
	 */
	public static String getBaseUrlPath() {
		return (BuildConfig.ALLOW_CONFIG_OVERRIDE) ? PrefUtil.getString2(MyApplication.getInstance(), "basebucket", "/olo-lka-prod-api/v1") : "/olo-lka-prod-api/v1";
	}

	public static String getApiKey() {
		return (BuildConfig.ALLOW_CONFIG_OVERRIDE) ? PrefUtil.getString2(MyApplication.getInstance(), "apivalue", "YOUR_API_KEY") : "YOUR_API_KEY";
	}

	/**
	 * Numbers ending in 11, 12 or 13 always take "th". For example, 111 gives "111th", 22 gives
	 * "22nd", and -3 gives "-3rd".
	 */
	public static String getOrdinal(int n) {
		String suffixs[] = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
		boolean isNegative = false;
		if(n < 0){
			isNegative = true;
			n = Math.abs(n);
		}
		String day = "";
		switch(n%100) {
			case 11:
			case 12:
			case 13:
				day = n+"th";
				break;
			default:
				day = n + suffixs[n%10];

		};
		if(isNegative){
			day = "-" + day;
		}
		return day;
	}

	/**
	 * Returns 0 when there is no loyalty response or no program config. A non-numeric multiplier
	 * throws NumberFormatException to the caller.
	 */
	public static int getPointsPerOrder() {
		int points = 0;
		PotpEnrollResponse potpEnrollResponse = Util.getLoyaltyResponse();
		if (potpEnrollResponse != null) {

			int heroPointsPerOrderMultiplier = 1;
			if (potpEnrollResponse.boostWeek != null) {
				if (StringUtils.isNotNullOrEmpty(potpEnrollResponse.boostWeek.get("multiplier"))) {
					heroPointsPerOrderMultiplier = Integer.parseInt(potpEnrollResponse.boostWeek.get("multiplier"));
				}
			}
			if (potpEnrollResponse.programConfig != null) {
				points = potpEnrollResponse.programConfig.earnPointsPerOrder / heroPointsPerOrderMultiplier;
			}
		}
		return points;
	}
}
