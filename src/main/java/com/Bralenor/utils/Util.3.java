package com.Bralenor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import com.Bralenor.GtmConstants;
import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.CartORM;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.WalletDataModelV3;
import com.Bralenor.models.cart.CartItemModel;
import com.Bralenor.models.reward.PotpEnrollResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Util {
	public static Gson gson = new Gson();

	public static float getCartTotal() {
		List<CartItemModel> cartItems = CartORM.getCartItems();
		float total = 0;

		for (CartItemModel cartItemModel : cartItems) {
			float price = 0;
			// Items without a menu model and free loyalty items add nothing to the total.
			if (cartItemModel.menuItemModel == null || cartItemModel.menuItemModel.potpFreeItem) {
				continue;
			} else if (StringUtils.isEmpty(cartItemModel.dealId)) {

				if (cartItemModel.menuItemModel.crust != null) {
					float selectionPrice = getPriceFromSelection(cartItemModel.menuItemModel, cartItemModel.checksum);
					float toppingsDelta = getToppingsPriceDelta(cartItemModel.menuItemModel, cartItemModel.checksum);

					// A selection price of 0 or less leaves price at 0, so the item adds nothing
					// and its toppings delta is dropped too. Example: selection 500, delta 120 and
					// qty 2 add 1240.
					if (selectionPrice > 0) {
						price = selectionPrice + toppingsDelta;

					}
					total = total + (price * cartItemModel.qty);
				} else {
					// Deal items and crustless items use getTotalPrice. A value that cannot be
					// parsed throws out of this method, since nothing here catches it.
					price = Float.parseFloat(cartItemModel.menuItemModel.getTotalPrice(cartItemModel.menuItemModel));
					total = total + (price * cartItemModel.qty);
				}
			} else {
				price = Float.parseFloat(cartItemModel.menuItemModel.getTotalPrice(cartItemModel.menuItemModel));
				total = total + (price * cartItemModel.qty);
			}

		}
		return total;

	}

	public static ArrayList<String> getToppingIds(ArrayList<String> toppings) {
		String str;
		ArrayList<String> toppingsID = new ArrayList<String>();
		try {
			for (int i = 0; i < toppings.size(); i++) {

				str = toppings.get(i);
				// An entry matches on name or id, ignoring case, and only type 1 toppings are
				// kept. Results follow input order, and an input that matches several entries adds
				// each of them.
				for (BaseToppings vegToppingName : MyApplication.getInstance().toppingMap.data) {
					if (str.equalsIgnoreCase(vegToppingName.name) || str.equalsIgnoreCase(vegToppingName.toppingId)) {
						if (vegToppingName.type == 1)
							toppingsID.add(vegToppingName.toppingId);
					}

				}
			}
		} catch (Exception e) {
			// A failure, such as a null list or a missing topping map, still returns whatever was
			// collected up to that point.
			DominosLog.logError("Util", e.getMessage());
			DominosLog.logError("Util", e.getMessage());
		}
		return toppingsID;
	}

	public static ArrayList<String> getToppingNames(ArrayList<String> toppings) {
		String str;
		ArrayList<String> toppingsNames = new ArrayList<>();
		try {
			for (int i = 0; i < toppings.size(); i++) {

				str = toppings.get(i);
				// This uses the same matching as getToppingIds, so the two lists stay parallel.
				for (BaseToppings vegToppingName : MyApplication.getInstance().toppingMap.data) {
					if (str.equalsIgnoreCase(vegToppingName.name) || str.equalsIgnoreCase(vegToppingName.toppingId)) {
						if (vegToppingName.type == 1)
							toppingsNames.add(vegToppingName.name);
					}

				}
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
			DominosLog.logError("Util", e.getMessage());
		}
		return toppingsNames;

	}

	public static int dpToPx(int dp, Context context) {
		try {
			// The result is truncated, not rounded: 10dp at density 2.625 gives 26.25, which
			// becomes 26. On failure the dp value comes back unscaled.
			float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
			return (int) px;
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return dp;
	}

	public static void finishActivity(Context context) {
		// Non-Activity contexts, such as the application context, are ignored.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	public static WalletDataModelV3.MoengageLoyaltyDetails getLoyaltyDetails(final Context context) {
		WalletDataModelV3.MoengageLoyaltyDetails details = new WalletDataModelV3.MoengageLoyaltyDetails();
		try {
			String jsonWalletResponse = PrefUtil.getStringValue(context, "pref_wallet_response", "");
			String jsonLoyaltyResponse = PrefUtil.getStringValue(context, "pref_user_loyalty_response", "");
			// Both cached responses are required. Otherwise every field keeps the default from the
			// constructor.
			if (!StringUtils.isEmpty(jsonWalletResponse) && !StringUtils.isEmpty(jsonLoyaltyResponse)) {
				WalletDataModelV3 walletResponse = createGson().fromJson(jsonWalletResponse, WalletDataModelV3.class);
				PotpEnrollResponse potpResponse = createGson().fromJson(jsonLoyaltyResponse, PotpEnrollResponse.class);
				if (walletResponse != null && potpResponse != null) {
					if (walletResponse.loyaltyProgram != null && walletResponse.loyaltyProgram.balance != null) {
						details.freeItems = walletResponse.loyaltyProgram.balance.burnable.freeItems;
						details.points = walletResponse.loyaltyProgram.balance.overall.points;
						// A missing balance part or programConfig throws into the catch. The
						// details filled in so far are still returned.
						details.freeSlices = details.points / potpResponse.programConfig.earnPointsPerOrder;
					}

					if (walletResponse.wallet != null && walletResponse.wallet.data != null) {
						for (WalletDataModelV3.DataEntity item : walletResponse.wallet.data) {
							// If several LOYALTY entries exist, the last one wins.
							if ("LOYALTY".equalsIgnoreCase(item.type))
								details.cashBackPoints = item.amount;
						}
					}
				}
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return details;
	}

	// Buckets the logged-in user by the last two digits of the stored mobile number.
	static String getAbTestGroupName(Context context) {
		try {
			if (context != null && PrefUtil.getBoolean(context, "is_login", false)) {
				BaseConfigResponse configResponse = getCachedConfigResponse(context);
				if (configResponse != null && configResponse.abTesting != null && configResponse.abTesting.mealAbTestSno != null) {

					int population = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.p))
						population = Integer.parseInt(configResponse.abTesting.mealAbTestSno.p);
					int controlGroup = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.a))
						controlGroup = Integer.parseInt(configResponse.abTesting.mealAbTestSno.a);
					int groupA = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.b))
						groupA = Integer.parseInt(configResponse.abTesting.mealAbTestSno.b);
					int groupB = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.c))
						groupB = Integer.parseInt(configResponse.abTesting.mealAbTestSno.c);
					// Long.decode reads a leading 0 as octal and a leading 0x or # as hex, so only
					// the last two decimal digits of a plain number give 0..99. An empty or
					// unparsable number throws, lands in the catch, and the method returns "".
					long userNumber = Long.decode(PrefUtil.getStringValue(context, "pref_user_mobile", "")) % 100L;
					DominosLog.logError("AB_SNO", "" + userNumber);
					// p, a, b and c are cumulative upper bounds on the last two digits. With p=10,
					// a=40, b=70, c=90, ending 07 gives Population, 55 gives A and 95 gives C. Any
					// bound left at 0 turns off its own branch, and if no branch matches the
					// result is "".
					if (population > 0 && userNumber <= population) {
						return "Population";
					} else if ((controlGroup > 0 && userNumber > population) && userNumber <= controlGroup) {
						return "CG";
					} else if ((groupA > 0 && userNumber > controlGroup) && userNumber <= groupA) {
						return "A";
					} else if ((groupB > 0 && userNumber > groupA) && userNumber <= groupB) {
						return "B";
					} else if (groupB > 0 && userNumber > groupB) {
						return "C";
					}
				}
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return "";
	}

	public static int getAbTestBucket(Context context) {
		try {
			if (context != null && PrefUtil.getBoolean(context, "is_login", false)) {
				BaseConfigResponse configResponse = getCachedConfigResponse(context);
				if (configResponse != null && configResponse.abTesting != null && configResponse.abTesting.mealAbTestSno != null) {

					int population = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.p))
						population = Integer.parseInt(configResponse.abTesting.mealAbTestSno.p);
					int controlGroup = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.a))
						controlGroup = Integer.parseInt(configResponse.abTesting.mealAbTestSno.a);
					int groupA = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.b))
						groupA = Integer.parseInt(configResponse.abTesting.mealAbTestSno.b);
					int groupB = 0;
					if (!StringUtils.isEmpty(configResponse.abTesting.mealAbTestSno.c))
						groupB = Integer.parseInt(configResponse.abTesting.mealAbTestSno.c);
					// This must keep the same bounds as getAbTestGroupName. Buckets 1..5 match
					// Population, CG, A, B and C in that order, and -1 takes the place of "".
					long userNumber = Long.decode(PrefUtil.getStringValue(context, "pref_user_mobile", "")) % 100L;
					DominosLog.logError("AB_SNO", "" + userNumber);
					if (population > 0 && userNumber <= population) {
						return 1;
					} else if ((controlGroup > 0 && userNumber > population) && userNumber <= controlGroup) {
						return 2;
					} else if ((groupA > 0 && userNumber > controlGroup) && userNumber <= groupA) {
						return 3;
					} else if ((groupB > 0 && userNumber > groupA) && userNumber <= groupB) {
						return 4;
					} else if (groupB > 0 && userNumber > groupB) {
						return 5;
					}
				}
			}
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return -1;
	}

	public static void loadImageResource(int resId, ImageView iv) {
		if (iv == null) {
			return;
		}
		RequestOptions options = new RequestOptions();
		options.placeholder(R.drawable.place_holder_image_ngh);
		options.error(R.drawable.place_holder_image_ngh);

		// A resId of 0 loads the placeholder drawable instead.
		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).setDefaultRequestOptions(options).load(resId != 0 ? getDrawableById(resId) : getDrawableById(R.drawable.place_holder_image_ngh));

		request.into(iv);
	}

	public static void loadImageWithCrossFade(String url, ImageView iv) {
		if (iv == null) {
			return;
		}

		// The fallback covers a null url. Error covers a failed load. The cross-fade takes 200 ms.
		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).load(resolveCdnUrl(url, MyApplication.getInstance())).placeholder(R.drawable.place_holder_image_ngh_vector)
				.error(R.drawable.place_holder_image_ngh_vector).fallback(R.drawable.place_holder_image_ngh_vector).transition(DrawableTransitionOptions.withCrossFade(200)).diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	public static void loadImageVectorCrossFade(String url, ImageView iv) {
		if (iv == null) {
			return;
		}

		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).load(resolveCdnUrl(url, MyApplication.getInstance())).placeholder(R.drawable.place_holder_image_ngh_vector)
				.error(R.drawable.place_holder_image_ngh_vector).fallback(R.drawable.place_holder_image_ngh_vector).transition(DrawableTransitionOptions.withCrossFade(200)).diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	public static void loadImageWithCrossFadeOrPlaceholder(String url, ImageView iv) {
		if (iv == null) {
			return;
		}

		// A null url loads the placeholder drawable directly instead of going through the CDN
		// resolver.
		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).load(url == null ? getDrawableById(R.drawable.place_holder_image_ngh) : resolveCdnUrl(url, MyApplication.getInstance())).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	public static void loadImageNoAnimate(String url, ImageView iv) {
		// A null url returns without touching the view, so any image it already shows stays.
		if (iv == null || url == null) {
			return;
		}
		RequestOptions options = new RequestOptions();

		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).setDefaultRequestOptions(options).load(resolveCdnUrl(url, MyApplication.getInstance())).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	public static void loadImageNoAnimateWithPlaceholder(String url, ImageView iv) {
		if (iv == null) {
			return;
		}

		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).load(url == null ? getDrawableById(R.drawable.place_holder_image_ngh) : resolveCdnUrl(url, MyApplication.getInstance())).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	public static void loadImageNoAnimateWithError(String url, ImageView iv) {
		if (iv == null || url == null) {
			return;
		}
		RequestOptions options = new RequestOptions();
		options.error(R.drawable.place_holder_image_ngh);

		RequestBuilder<Drawable> request = Glide.with(iv.getContext()).setDefaultRequestOptions(options).load(resolveCdnUrl(url, MyApplication.getInstance())).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);

		request.into(iv);
	}

	public static void fireAppLaunchEvent() {
		BaseConfigResponse baseConfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance());
		// The event fires only when a launch time is stored and more than the configured number of
		// seconds has passed, e.g. 30 means over 30000 ms.
		if (PrefUtil.contains(MyApplication.getInstance(), "app_launch_time") && baseConfigResponse != null && baseConfigResponse.amplitudeAppLaunchEventFireTime > 0 && System.currentTimeMillis() - PrefUtil.getLong(MyApplication.getInstance(), "app_launch_time", 0L) > baseConfigResponse.amplitudeAppLaunchEventFireTime * 1000L) {

			JFlEvents.getInstance().getUserPropertyBuilder().withAppLaunch().push();

			try {
				// Removing the launch time stops the event from firing again until the time is
				// stored anew.
				PrefUtil.remove(MyApplication.getInstance(), "app_launch_time");
				JFlEvents.getInstance().getGeneralEvents().setAction(GtmConstants.timeSpent).setLabel("" + baseConfigResponse.amplitudeAppLaunchEventFireTime).sendEvent(GtmConstants.timeSpentKey);
			} catch (Exception e) {
				DominosLog.logError("Util", e.getMessage());
			}
		}
	}

	/**
	 * Every object in the graph must be Serializable. Otherwise the write throws, and null is
	 * returned. Callers must cast the result.
	 */
	public static Object deepCopy(Object object) {
		try {

			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(object);

			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);

			return objectInputStream.readObject();
		} catch (Exception e) {
			DominosLog.logError("Util", e.getMessage());
		}
		return null;
	}

	public static void measureDownloadSpeed(String downloadFileUrl) {
		OkHttpClient client = new OkHttpClient();

		Request request = new Request.Builder().url(downloadFileUrl).build();
		Long tsLong = System.currentTimeMillis();

		Call call = client.newCall(request);
		// The request is asynchronous and the result only reaches the preference, never the
		// caller. A network failure stores 0.
		FirebasePerfOkHttpClient.enqueue(call, new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				double kbps = 0;
				DominosPreferences.getShared().putDouble("app_download_spped_kbps", kbps);
			}

			@Override
			public void onResponse(Call call, final Response response) {
				double kbps;
				// An unsuccessful response or one without a body writes nothing, so the previously
				// stored speed stays.
				if (response.isSuccessful() && response.body() != null) {

					// begin download
					InputStream input;
					try {
						input = Objects.requireNonNull(response.body()).byteStream();
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();

						final int maxFileSize = 1024;
						byte[] data = new byte[maxFileSize];
						int read;

						while ((read = input.read(data)) != -1) {
							buffer.write(data, 0, read);
						}
						downloadedBytes = buffer.size();

						input.close();

						// Worked example: 2.0 s and 204800 bytes give round(1024 / 2.0) = 512,
						// then 204800 / 512 = 400.
						double timeSpent = Math.floor(System.currentTimeMillis() - tsLong.longValue()) / 1000.0;
						kbps = (double) maxFileSize / timeSpent;
						kbps = Math.round(kbps);
						kbps = downloadedBytes / kbps;
						kbps = Math.round(kbps);
						DominosLog.logError("speed check", "Download Speed: " + kbps);
						DominosPreferences.getShared().putDouble("app_download_spped_kbps", kbps);
					} catch (Exception e) {
						kbps = 0;
						DominosPreferences.getShared().putDouble("app_download_spped_kbps", kbps);
					}
				}
			}
		});
	}

	private static long downloadedBytes;

	public static String getMd5Hash(String input) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// The fixed prefix and the salt are fed into the digest before the input, so the hash
			// changes if either one changes.
			digest.update(("oms_merchant_id_1" + getHashSalt()).getBytes());
			// A null input throws NullPointerException, which is not caught here.
			byte[] hashBytes = digest.digest(input.getBytes(StandardCharsets.UTF_8));
			StringBuilder hexBuilder = new StringBuilder();
			for (byte hashByte : hashBytes) {
				// Adding 256 forces three hex digits and substring(1) keeps the last two with a
				// leading zero, e.g. 0x0a gives "10a" and then "0a". The output is always 32
				// characters.
				hexBuilder.append(Integer.toString((hashByte & 0xff) + 256, 16).substring(1));
			}
			return hexBuilder.toString();
		} catch (NoSuchAlgorithmException e) {
			DominosLog.logError("Util", e.getMessage());
			return null;
		}
	}

	public static void showSnackbar(Context context, View view, String message, int duration) {
		Snackbar snackbar = null;
		if (view != null || message != null) {
			try {
				// Only the three Snackbar durations are accepted. Any other value shows nothing.
				if (duration == Snackbar.LENGTH_SHORT) {
					snackbar = createSnackbar(context, view, message, Snackbar.LENGTH_SHORT);
				} else if (duration == Snackbar.LENGTH_LONG) {
					snackbar = createSnackbar(context, view, message, Snackbar.LENGTH_LONG);
				} else if (duration == Snackbar.LENGTH_INDEFINITE) {
					snackbar = createSnackbar(context, view, message, Snackbar.LENGTH_INDEFINITE);
				}
			} catch (Exception e) {
				DominosLog.logError("Util", e.getMessage());
			}
		}
		if (snackbar != null) {
			snackbar.show();
		}
	}

	public static String maskAllButLastFour(String s) {
		// A null string throws here.
		int stringLength = s.length();
		// Strings of four characters or fewer come back as they are, with no mask and no grouping.
		if (stringLength <= 4) {
			return s;
		}

		StringBuilder maskedBuilder = new StringBuilder();
		for (int i = 0; i < stringLength - 4; i++) {
			maskedBuilder.append('X');
		}

		// get last four digits
		String lastFourDigits = s.substring(stringLength - 4);

		// Example: "1234567890" becomes "XXXXXX7890" before it is grouped.
		return formatInGroupsOfFour(maskedBuilder.append(lastFourDigits).toString());
	}

}
