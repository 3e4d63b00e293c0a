/*
 * Feeds one home-screen widget into a RecyclerView. The widget's type string selects the row
 * layout and holder in onCreateViewHolder and the binding branch in onBindViewHolder, while
 * getItemViewType's first, last or normal code sets row margins. loadWidget copies type, label and
 * item list from a WidgetModel and may splice in an add-on banner, so it must run before rows are
 * requested; the constructor calls it first. Rows size themselves from screen width, itemsInScreen
 * and aspectRatio, open deep links or an offer screen on tap and report through trackBannerEvent;
 * item rows pass quick-add taps to two listener classes that call addToCart.
 */
package com.Bralenor.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.CartORM;
import com.Bralenor.database.CustomizedMenuItemORM;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.FeatureType;
import com.Bralenor.models.GenericOffersMoodel;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.models.WidgetResponseData;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeProductListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * activity and widgetModel are read directly by the two quick-add listener classes, so they
     * stay package-visible.
     */
    final Activity activity;
    WidgetModel widgetModel;
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; they must
     * stay distinct, since RecyclerView only reuses a holder for rows with the same code.
     */
    private final byte viewTypeNormal = 1;
    private final byte viewTypeLast = 2;
    private final byte viewTypeFirst = 3;
    private final byte viewTypeMilestone = 44;
    private final byte viewTypeGenericOffer = 5;
    private final int defaultLimit = 20;
    /**
     * Items already reported as impressions by onViewAttachedToWindow, matched by image URL;
     * nothing in this class removes entries, so each URL is reported at most once per adapter.
     */
    private final ArrayList<WidgetResponseData> trackedImpressions = new ArrayList<>();
    private String widgetType;
    /**
     * Gradient palette for generic_offer rows, built only in the constructor and only for that
     * type; rows pick an entry by position.
     */
    ArrayList<OfferColors> offerColors;
    /**
     * The list this adapter shows; loadWidget points it at widgetModel.data itself, so the add-on
     * banner insert also changes the model's list.
     */
    private ArrayList<WidgetResponseData> widgetData;
    private final LayoutInflater inflater;
    private String widgetLabel;
    /**
     * The widget's own position on the home screen, as given by the creator; it is sent as the
     * widget index in analytics and, in one banner branch, as the promotion position.
     */
    private final int index;
    private String analyticsSource;

    /**
     * loadWidget must run before the type check below because it sets widgetType; a model with a
     * null type makes equalsIgnoreCase throw here.
     */
    public HomeProductListingAdapter(Activity activity, WidgetModel widgetModel, int index) {
        this.widgetModel = widgetModel;
        this.activity = activity;
        this.index = index;
        inflater = LayoutInflater.from(activity);
        this.loadWidget(widgetModel);
        if ((widgetType).equalsIgnoreCase("generic_offer")) {
            // Seven palette entries are built. Each passes the _start colour as both first and
            // third argument, so an entry's thirdColor and startColor are equal and only endColor
            // differs.
            offerColors = new ArrayList<OfferColors>();
            offerColors.add(new OfferColors(activity.getResources().getColor(R.color.dom_generic_offer1_start),
                    activity.getResources().getColor(R.color.dom_generic_offer1_end),
                    activity.getResources().getColor(R.color.dom_generic_offer1_start)));
            offerColors.add(new OfferColors(activity.getResources().getColor(R.color.dom_generic_offer2_start),
                    activity.getResources().getColor(R.color.dom_generic_offer2_end),
                    activity.getResources().getColor(R.color.dom_generic_offer2_start)));
            offerColors.add(new OfferColors(activity.getResources().getColor(R.color.dom_generic_offer3_start),
                    activity.getResources().getColor(R.color.dom_generic_offer3_end),
                    activity.getResources().getColor(R.color.dom_generic_offer3_start)));
            offerColors.add(new OfferColors(activity.getResources().getColor(R.color.dom_generic_offer4_start),
                    activity.getResources().getColor(R.color.dom_generic_offer4_end),
                    activity.getResources().getColor(R.color.dom_generic_offer4_start)));
            offerColors.add(new OfferColors(activity.getResources().getColor(R.color.dom_generic_offer5_start),
                    activity.getResources().getColor(R.color.dom_generic_offer5_end),
                    activity.getResources().getColor(R.color.dom_generic_offer5_start)));
            offerColors.add(new OfferColors(activity.getResources().getColor(R.color.dom_generic_offer6_start),
                    activity.getResources().getColor(R.color.dom_generic_offer6_end),
                    activity.getResources().getColor(R.color.dom_generic_offer6_start)));
            offerColors.add(new OfferColors(activity.getResources().getColor(R.color.dom_generic_offer7_start),
                    activity.getResources().getColor(R.color.dom_generic_offer7_end),
                    activity.getResources().getColor(R.color.dom_generic_offer7_start)));
        }

    }

    /**
     * Writes one unit of menuItemModel to the cart: an item with a crust is saved to the
     * customized-item table first, then the whole model is stored as Gson JSON under the key from
     * Util.buildItemKey with quantity "1". Any failure is logged and swallowed, so callers carry
     * on as if the add succeeded.
     */
    final void addToCart(MenuItemModel menuItemModel) {
        try {
            if (menuItemModel.crust != null) {
                CustomizedMenuItemORM.saveCustomized(activity, menuItemModel);
            }
            CartORM.addItem(activity, menuItemModel.itemId, Util.createGson().toJson(menuItemModel), menuItemModel.id, Util.buildItemKey(menuItemModel, ""), "1", "", "", menuItemModel.qtyModifiable, false);
        } catch (Exception e) {
            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Returns the item's whole-number price, plus topping changes when isCustomize is true and the
     * app-wide topping map is loaded. Price strings are parsed as floats, so a non-numeric one
     * throws to the caller. The final cast truncates: a 399.0 base plus one added topping at 60.5
     * gives 459.5, returned as 459.
     */
    final int computeItemPrice(MenuItemModel menuItem, boolean isCustomize) {
        // The base price is read for the default crust and size ids; selectedSizeId is not
        // consulted here.
        float price = Float.parseFloat(menuItem.getPriceForCrust(menuItem.defaultselectedCrustId, menuItem.defaultselectedSizeId));
        if (isCustomize) {
            if (MyApplication.getInstance().toppingMap != null && MyApplication.getInstance().toppingMap.data != null) {
                // minprice is a float, so toppings at 45.5 and 30.75 sum to 76.25.
                float minprice = 0;
                if (menuItem.addToppings != null && menuItem.addToppings.size() > 0) {
                    for (BaseToppings baseTopping : MyApplication.getInstance().toppingMap.data) {
                        // Each id in addToppings that matches a topping id, ignoring case, adds
                        // that topping's price for the default size; an id listed twice is charged
                        // twice, and an id missing from the map adds nothing.
                        for (String toppingData : menuItem.addToppings) {
                            if (toppingData.equalsIgnoreCase(baseTopping.toppingId)) {
                                minprice += Float.parseFloat(baseTopping.getPriceBySize(menuItem.defaultselectedSizeId));
                            }
                        }

                    }
                }

                // A swap is read from the first entries of deleteToppings and replaceToppings
                // only. One pass over the map finds both toppings; if an id matches more than one
                // map entry, the last match wins.
                if (menuItem.deleteToppings != null && menuItem.deleteToppings.size() > 0) {
                    BaseToppings removeToppings = null, addedToppings = null;
                    for (BaseToppings baseTopping : MyApplication.getInstance().toppingMap.data) {
                        if (baseTopping.toppingId.equalsIgnoreCase(menuItem.deleteToppings.get(0))) {
                            removeToppings = baseTopping;
                        }
                        if (menuItem.replaceToppings != null && menuItem.replaceToppings.size() > 0) {
                            if (baseTopping.toppingId.equalsIgnoreCase(menuItem.replaceToppings.get(0))) {
                                addedToppings = baseTopping;
                            }
                        }
                    }
                    if (removeToppings != null && addedToppings != null) {
                        // A swap changes the price only when the two toppings' type values differ:
                        // the added topping's price minus the removed one's, so 80 replacing 50
                        // adds 30. A same-type swap, or either id not found, leaves the price
                        // unchanged.
                        if (removeToppings.type != addedToppings.type) {
                            price += Float.parseFloat(addedToppings.getPriceBySize(menuItem.defaultselectedSizeId)) - Float.valueOf(removeToppings.getPriceBySize(menuItem.defaultselectedSizeId));
                        }
                    }
                }
                // The added-topping total is applied after any swap difference; both are skipped
                // when the topping map or its data is null.
                price += minprice;

            }


        }
        return (int) price;
    }

    /**
     * Fires the banner_old_home_impression event for one item, naming the section by the widget
     * label, else its content type, else an empty string. position is the 1-based value
     * trackBannerEvent receives; any exception, such as a null widgetResponseData, is logged and
     * dropped.
     */
    private void trackImpression(WidgetResponseData widgetResponseData, int position) {
        try {
            String sectionName = "";
            if (widgetModel != null) {
                if (StringUtils.isNotEmpty(widgetModel.label)) {
                    sectionName = widgetModel.label;
                } else if (widgetModel != null && StringUtils.isNotEmpty(widgetModel.contentType)) {
                    sectionName = widgetModel.contentType;
                }
            }
            JFlEvents.getInstance().getGeneralEvents()
                    .setInteractionType("impression")
                    .setWidgetName(sectionName)
                    .setWidgetIndex("" + index)
                    .setItemPosition("" + position)
                    .setImageUrl(widgetResponseData.imageUrl)
                    .setScreenName("Home Screen")
                    .fireEventByName("banner_old_home_impression");
        } catch (Exception ex) {
            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
        }
    }


    /**
     * Same as trackImpression but with interaction type click and the banner_old_home_click event
     * name; both must change together if the section-name rule changes.
     */
    private void trackClick(WidgetResponseData widgetResponseData, int position) {
        try {
            String sectionName = "";
            if (widgetModel != null) {
                if (StringUtils.isNotEmpty(widgetModel.label)) {
                    sectionName = widgetModel.label;
                } else if (widgetModel != null && StringUtils.isNotEmpty(widgetModel.contentType)) {
                    sectionName = widgetModel.contentType;
                }
            }
            JFlEvents.getInstance().getGeneralEvents()
                    .setInteractionType("click")
                    .setWidgetName(sectionName)
                    .setWidgetIndex("" + index)
                    .setItemPosition("" + position)
                    .setImageUrl(widgetResponseData.imageUrl)
                    .setScreenName("Home Screen")
                    .fireEventByName("banner_old_home_click");
        } catch (Exception ex) {
            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
        }
    }

    /**
     * Routes one impression or click to the analytics helpers by what the item carries: a named
     * menu item, an offer, or neither. position is 1-based as callers pass it. Offer items only
     * report impressions; a click on an offer item sends nothing from here.
     */
    private void trackBannerEvent(WidgetResponseData widgetResponseData, int position, boolean isImpression) {
        try {
            if (widgetResponseData.menuItemModel != null && !StringUtils.isEmpty(widgetResponseData.menuItemModel.name)) {
                if (isImpression) {
                    // Menu-item banners use the item name as the promotion name and widgetLabel as
                    // the creative; the position string fills both position slots.
                    AnalyticsTracker.trackPromotionImpression(activity, "bannerImpressions", "view_item", widgetResponseData.imageUrl, "" + position, widgetResponseData.menuItemModel.name, widgetLabel, "" + position, analyticsSource, MyApplication.getInstance().selectedAddressId);
                    trackImpression(widgetResponseData, position);
                } else {
                    AnalyticsTracker.trackPromotionClick(activity, "bannerClick", "select_content", widgetResponseData.imageUrl, "" + position, widgetResponseData.menuItemModel.name, widgetLabel, "" + position, analyticsSource, MyApplication.getInstance().selectedAddressId);
                    trackClick(widgetResponseData, position);
                }
            } else if (widgetResponseData.offerDetail != null) {
                if (isImpression) {
                    // Offer impressions send a fixed generic-offers event plus the shared
                    // impression event; the first carries no image or position.
                    EventBuilder.createNamed("Genericoffersimpressions").withEventCategory("ecommerce").withEventAction("GenericOffersImpressions").withDimension3("Home Screen").withDimension30().withEventLabel("Impression").withDimension168().withDimension172().track();
                    trackImpression(widgetResponseData, position);
                }
            } else {
                // Without a menu item or offer, a non-empty label doubles as both promotion name
                // and creative.
                if (!StringUtils.isEmpty(widgetLabel)) {
                    if (isImpression) {
                        AnalyticsTracker.trackPromotionImpression(activity, "sendBannerImpressions", "view_item", widgetResponseData.imageUrl, "" + position, widgetLabel, widgetLabel, "" + position, analyticsSource, MyApplication.getInstance().selectedAddressId);
                        trackImpression(widgetResponseData, position);
                    } else {
                        AnalyticsTracker.trackPromotionClick(activity, "bannerClick", "select_content", widgetResponseData.imageUrl, "" + position, widgetLabel, widgetLabel, "" + position, analyticsSource, MyApplication.getInstance().selectedAddressId);
                        trackClick(widgetResponseData, position);
                    }
                } else {
                    // With no label either, the image URL stands in as the promotion name and the
                    // widget index, not the item position, fills the first position slot: the
                    // third row of a widget at index 5 sends 5 there and 3 in the later slot.
                    if (isImpression) {
                        AnalyticsTracker.trackPromotionImpression(activity, "sendBannerImpressions", "view_item", widgetResponseData.imageUrl, "" + index, widgetResponseData.imageUrl, widgetLabel, "" + position, analyticsSource, MyApplication.getInstance().selectedAddressId);
                        trackImpression(widgetResponseData, position);
                    } else {
                        AnalyticsTracker.trackPromotionClick(activity, "bannerClick", "select_content", widgetResponseData.imageUrl, "" + index, widgetResponseData.imageUrl, widgetLabel, "" + position, analyticsSource, MyApplication.getInstance().selectedAddressId);
                        trackClick(widgetResponseData, position);
                    }
                }
            }
        } catch (Exception ex) {
            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
        }
    }

    /**
     * A model whose data list is null shows no rows.
     */
    @Override
    public int getItemCount() {
        if (widgetData != null)
            return widgetData.size();
        else
            return 0;
    }

    /**
     * The id is just the position, so an id follows the slot, not the item in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Classifies a position for holder reuse and margins. For product1 the first row is
     * viewTypeFirst and the last viewTypeLast; generic_offer rows are milestone or plain offer by
     * whether the item has milestone details; every other type gives viewTypeLast to the final row
     * and viewTypeNormal elsewhere. With four banner items, positions 0 to 2 give 1 and position 3
     * gives 2. viewTypeFirst comes only from the product1 branch.
     */
    @Override
    public int getItemViewType(int position) {
        if (widgetType.equalsIgnoreCase("product1")) {
            if (position == 0) {
                return viewTypeFirst;
            } else if (position == widgetData.size() - 1) {
                return viewTypeLast;
            }
        }
        if ((widgetType).equalsIgnoreCase("generic_offer")) {
            if (widgetData.get(position).mileStoneOfferDetail != null)
                return viewTypeMilestone;
            else
                return viewTypeGenericOffer;
        }
        if (position == widgetData.size() - 1) {
            return viewTypeLast;
        } else {
            return viewTypeNormal;
        }
    }

    /**
     * Fills a recycled holder for widgetData[pos] according to widgetType; the holder cast in each
     * branch relies on onCreateViewHolder having built the matching class for the same type. data
     * is final so the click listeners below can capture it. Any exception in a branch, a failed
     * cast included, is logged and leaves the row partly bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        final WidgetResponseData data;
        try {
            data = widgetData.get(pos);

            // info_banner is bound here but has no branch of its own in onCreateViewHolder; its
            // fallback branch also builds a BannerViewHolder from home_banner_layout, so the cast
            // holds, though without the margins the other banner types get.
            if (widgetType.equalsIgnoreCase("banner") || widgetType.equalsIgnoreCase("banner_old_edv49") || widgetType.equalsIgnoreCase("info_banner") || widgetType.equalsIgnoreCase("pizzapals_banner_new")) {
                BannerViewHolder imageHolder = (BannerViewHolder) holder;

                //size 1
                double mainLayoutWidth;
                // A lone banner subtracts twice the margin of a multi-item row: with itemsInScreen
                // 2, one item subtracts dpToPx(24) and several subtract dpToPx(12).
                if (widgetData.size() == 1) {
                    double totalmargin = 2 * (widgetModel.appearance.itemsInScreen * 6);
                    mainLayoutWidth = Util.getScreenSize(activity).x - Util.dpToPx((int) totalmargin, activity);
                } else {
                    double totalmargin = widgetModel.appearance.itemsInScreen * 6;
                    mainLayoutWidth = Util.getScreenSize(activity).x - Util.dpToPx((int) totalmargin, activity);
                }
                double ratio = widgetModel.appearance.aspectRatio;
                // Despite its name, imageLayoutHeight is the width of one card: the usable width
                // split across itemsInScreen. With a 1080 px screen, dpToPx(12) returning 36,
                // itemsInScreen 2 and aspectRatio 2, the card is 522 px wide and 261 px high.
                int imageLayoutHeight = (int) (mainLayoutWidth / widgetModel.appearance.itemsInScreen);

                // The params object comes from the view and is edited in place, so the margins set
                // in onCreateViewHolder are kept and only width and height change.
                ViewGroup.LayoutParams containerLayoutParams = imageHolder.productCard.getLayoutParams();
                containerLayoutParams.width = imageLayoutHeight;
                containerLayoutParams.height = (int) (imageLayoutHeight / widgetModel.appearance.aspectRatio);
                imageHolder.productCard.setLayoutParams(containerLayoutParams);

                ViewGroup.LayoutParams imageLayoutParams = imageHolder.ivProductImage.getLayoutParams();
                imageLayoutParams.width = (int) (mainLayoutWidth / widgetModel.appearance.itemsInScreen);
                imageLayoutParams.height = (int) (imageLayoutHeight / widgetModel.appearance.aspectRatio);
                imageHolder.ivProductImage.setLayoutParams(imageLayoutParams);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.place_holder);
                options.error(R.drawable.place_holder);
                Glide.with(activity)
                        .setDefaultRequestOptions(options)
                        .load(Util.resolveCdnUrl(data.imageUrl, activity))
                        .into(imageHolder.ivProductImage);
                // Center-crop fills the sized card, cutting off image edges when the image's ratio
                // differs from aspectRatio.
                imageHolder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                imageHolder.productCard.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Add-on banners spliced in by loadWidget open their links only when they
                        // are a curbside CAROUSEL with at least one link; otherwise the tap does
                        // nothing beyond the analytics below.
                        if (data.isAddOnContentType) {
                            if (data.contentType.equalsIgnoreCase("CAROUSEL")) {
                                if (data.featureType == FeatureType.curbside) {
                                    if (data.links != null && data.links.size() > 0) {
                                        Util.openDeeplink(data.links, activity, null);
                                    }
                                }
                            }
                        } else {
                            // Regular items prefer the cta links, labelled with the cta label when
                            // it has one and the widget label otherwise; without a cta the item's
                            // own links are opened under the widget label.
                            if (data.cta != null) {
                                if (!StringUtils.isEmpty(data.cta.label)) {
                                    Util.openDeeplink(data.cta.links, activity, data.cta.label);
                                } else {
                                    Util.openDeeplink(data.cta.links, activity, widgetModel.label);
                                }
                            } else {
                                Util.openDeeplink(data.links, activity, widgetModel.label);
                            }
                        }
                        try {
                            String bannerName = "";
                            if (!StringUtils.isEmpty(widgetModel.label)) {
                                bannerName = widgetModel.label;
                            } else if (!StringUtils.isEmpty(widgetModel.type)) {
                                bannerName = widgetModel.type;
                            }
                            // If data.links is null or empty, get(0) throws and only this event is
                            // lost; the catch lets the banner tracking below still run.
                            EventBuilder.createNamed("Widget Clicked").withObjectAttribute("Name Of Banner", bannerName).withObjectAttribute("Store ID", PrefUtil.getString2(activity, "pref_store_id", "")).withScreenName("Home Screen").withObjectAttribute("Action Index", holder.getBindingAdapterPosition()).withObjectAttribute("Action Value", data.links.get(0).action).withObjectAttribute("Product Image URL", Util.resolveCdnUrl(data.imageUrl, activity)).withObjectAttribute("Type", !StringUtils.isEmpty(data.contentType) ? data.contentType : data.type).withDefaults().build();
                        } catch (Exception ex) {
                            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
                        }
                        // trackBannerEvent reads selectedAddressId before the next line overwrites
                        // it with the screen name, so it reports whatever value earlier code left
                        // there.
                        trackBannerEvent(data, holder.getBindingAdapterPosition() + 1, false);
                        MyApplication.getInstance().selectedAddressId = "Home Screen";
                    }
                });
            } else if (widgetType.equalsIgnoreCase("advance_banner")) {
                AdvanceBannerViewHolder imageHolder = (AdvanceBannerViewHolder) holder;

                //size 1
                double mainLayoutWidth;
                // Advance banners subtract itemsInScreen units for a single item and six times
                // that for several, so dpToPx(2) versus dpToPx(12) with itemsInScreen 2. Only the
                // image view is sized, as this holder has no card.
                if (widgetData.size() == 1) {
                    double totalmargin = widgetModel.appearance.itemsInScreen;
                    mainLayoutWidth = Util.getScreenSize(activity).x - Util.dpToPx((int) totalmargin, activity);
                } else {
                    double totalmargin = widgetModel.appearance.itemsInScreen * 6;
                    mainLayoutWidth = Util.getScreenSize(activity).x - Util.dpToPx((int) totalmargin, activity);
                }
                double ratio = widgetModel.appearance.aspectRatio;
                int imageLayoutHeight = (int) (mainLayoutWidth / widgetModel.appearance.itemsInScreen);
                ViewGroup.LayoutParams imageLayoutParams = imageHolder.ivProductImage.getLayoutParams();
                imageLayoutParams.width = (int) (mainLayoutWidth / widgetModel.appearance.itemsInScreen);
                imageLayoutParams.height = (int) (imageLayoutHeight / widgetModel.appearance.aspectRatio);
                imageHolder.ivProductImage.setLayoutParams(imageLayoutParams);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.place_holder);
                options.error(R.drawable.place_holder);
                Glide.with(activity)
                        .setDefaultRequestOptions(options)
                        .load(Util.resolveCdnUrl(data.imageUrl, activity))
                        .into(imageHolder.ivProductImage);
                imageHolder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Taps are taken on the image itself, with the same link routing and tracking as
                // plain banners.
                imageHolder.ivProductImage.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.isAddOnContentType) {
                            if (data.contentType.equalsIgnoreCase("CAROUSEL")) {
                                if (data.featureType == FeatureType.curbside) {
                                    if (data.links != null && data.links.size() > 0) {
                                        Util.openDeeplink(data.links, activity, null);
                                    }
                                }
                            }
                        } else {
                            if (data.cta != null) {
                                if (!StringUtils.isEmpty(data.cta.label)) {
                                    Util.openDeeplink(data.cta.links, activity, data.cta.label);
                                } else {
                                    Util.openDeeplink(data.cta.links, activity, widgetModel.label);
                                }
                            } else {
                                Util.openDeeplink(data.links, activity, widgetModel.label);
                            }
                        }
                        try {
                            String bannerName = "";
                            if (!StringUtils.isEmpty(widgetModel.label)) {
                                bannerName = widgetModel.label;
                            } else {
                                bannerName = widgetModel.type;
                            }
                            EventBuilder.createNamed("Widget Clicked").withObjectAttribute("Name Of Banner", bannerName).withObjectAttribute("Store ID", PrefUtil.getString2(activity, "pref_store_id", "")).withScreenName("Home Screen").withObjectAttribute("Action Index", holder.getBindingAdapterPosition()).withObjectAttribute("Action Value", data.links.get(0).action).withObjectAttribute("Product Image URL", Util.resolveCdnUrl(data.imageUrl, activity)).withObjectAttribute("Type", !StringUtils.isEmpty(data.contentType) ? data.contentType : data.type).withDefaults().build();
                        } catch (Exception ex) {
                            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
                        }
                        trackBannerEvent(data, holder.getBindingAdapterPosition() + 1, false);
                        MyApplication.getInstance().selectedAddressId = "Home Screen";
                    }
                });

            } else if ((widgetType).equalsIgnoreCase("generic_offer")) {

                // Within generic_offer the view type, not widgetType, picks the holder:
                // getItemViewType returns viewTypeMilestone for items with milestone details.
                final int type = holder.getItemViewType();
                if (type == viewTypeMilestone) {
                    try {
                        MilestoneOfferViewHolder viewHolder = (MilestoneOfferViewHolder) holder;
                        GradientDrawable bgShape = (GradientDrawable) viewHolder.leftContainer.getBackground();
                        // Cycle through the offer colour palette by position
                        int colorIndex;
                        // With the seven-entry palette, positions 0 to 5 use their own index,
                        // position 6 wraps to 7 % 7 = 0, position 7 to 1, and position 12 to 13 %
                        // 7 = 6.
                        if (!(holder.getBindingAdapterPosition() + 1 < offerColors.size()))
                            colorIndex = (holder.getBindingAdapterPosition() + 1) % offerColors.size();
                        else
                            colorIndex = holder.getBindingAdapterPosition();
                        // The gradient runs endColor, startColor, thirdColor, which with the
                        // constructor's arguments gives the _end colour and then the _start colour
                        // twice.
                        bgShape.setColors(new int[]{offerColors.get(colorIndex).endColor, offerColors.get(colorIndex).startColor, offerColors.get(colorIndex).thirdColor});
                        bgShape.mutate();
                        viewHolder.offerMessage.setText(data.mileStoneOfferDetail.promoCode);
                        // Rows from an earlier binding of this recycled holder are removed first,
                        // so coupon rows never pile up.
                        viewHolder.milestoneOfferContainer.removeAllViews();
                        if (data.mileStoneOfferDetail.milestonesCouponDTOList != null && data.mileStoneOfferDetail.milestonesCouponDTOList.size() > 0) {
                            // This local index counts coupons from 1 and hides the adapter's index
                            // field inside the loop. With three coupons the titles get the
                            // ordinals of 1, 2 and 3, and only the third row's separator is
                            // hidden.
                            int index = 1;
                            for (final GenericOffersMoodel.MileStoneCouponDetail subOfferMilestoneOfferData : data.mileStoneOfferDetail.milestonesCouponDTOList) {
                                final View offerRow = inflater.inflate(R.layout.home_milestone_offer_item, null);
                                // A coupon with an empty templatePrefix keeps the row layout's
                                // default title and subtitle. fixDiscount shows discountAmount and
                                // percentDiscount shows maxCap, both through the xy_off string
                                // with the rupee text as first argument.
                                if (!StringUtils.isEmpty(subOfferMilestoneOfferData.baseCouponDTO.templatePrefix)) {
                                    CustomTextView subTitle = (CustomTextView) offerRow.findViewById(R.id.offerSubTitle);
                                    CustomTextView title = (CustomTextView) offerRow.findViewById(R.id.offerTitle);
                                    title.setTextWithArgs(activity.getResources().getString(R.string.x_order), new String[]{Util.translateIfPresent(Util.getOrdinal(index))});
                                    if (subOfferMilestoneOfferData.baseCouponDTO.templatePrefix.equalsIgnoreCase("fixDiscount")) {
                                        subTitle.setTextWithArgs(activity.getResources().getString(R.string.xy_off), new String[]{activity.getResources().getString(R.string.rupees), String.valueOf(subOfferMilestoneOfferData.baseCouponDTO.discountAmount)});

                                    } else if (subOfferMilestoneOfferData.baseCouponDTO.templatePrefix.equalsIgnoreCase("percentDiscount")) {
                                        subTitle.setTextWithArgs(activity.getResources().getString(R.string.xy_off), new String[]{activity.getResources().getString(R.string.rupees), String.valueOf(subOfferMilestoneOfferData.baseCouponDTO.maxCap)});

                                    }
                                }
                                if (index == data.mileStoneOfferDetail.milestonesCouponDTOList.size()) {
                                    offerRow.findViewById(R.id.seperator).setVisibility(View.GONE);
                                }
                                index++;
                                viewHolder.milestoneOfferContainer.addView(offerRow);
                            }
                        }
                        // A tap reports the click three ways, copies the milestone coupon code to
                        // the clipboard and opens NextGenMenuActivity with the milestone details.
                        viewHolder.milestoneOfferParent.setOnClickListener(view -> {
                            EventBuilder.createNamed("GenericofferCarouselClick").withEventCategory("ecommerce").withEventAction("GenericOffersClick").withDimension3("Home Screen").withDimension30().withEventLabel("Offerclick").withDimension168().withDimension172().track();
                            JFlEvents.getInstance().getGeneralEvents().setCategory("ecommerce").setAction("GenericOffersClick").setLabel("Offerclick").setScreenName("Home Screen").setUserCohort(AnalyticsTracker.getUserCohort()).fireEventByName("GenericofferCarouselClick");
                            trackBannerEvent(data, holder.getBindingAdapterPosition() + 1, false);
                            // The copied text is couponCode, while the row itself shows promoCode.
                            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("coupon code", data.mileStoneOfferDetail.couponCode);
                            clipboard.setPrimaryClip(clip);
                            MyApplication.getInstance().selectedAddressId = "Home Screen";
                            // The receiving screen must read the details under the same
                            // INTENT_DATA_MILESTONE_OFFER key.
                            Intent intent = new Intent(activity, NextGenMenuActivity.class);
                            intent.putExtra("INTENT_DATA_MILESTONE_OFFER", data.mileStoneOfferDetail);
                            activity.startActivity(intent);
                        });

                    } catch (Exception ex) {
                        DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
                    }
                } else {
                    try {
                        // Plain offers colour their discount block with the same palette rule as
                        // milestone rows and use the entry's thirdColor for the coupon code text.
                        GenericOfferViewHolder viewHolder = (GenericOfferViewHolder) holder;
                        GradientDrawable bgShape = (GradientDrawable) viewHolder.llDiscount.getBackground();
                        // Cycle through the offer colour palette by position
                        int colorIndex;
                        if (!(holder.getBindingAdapterPosition() + 1 < offerColors.size()))
                            colorIndex = (holder.getBindingAdapterPosition() + 1) % offerColors.size();
                        else
                            colorIndex = holder.getBindingAdapterPosition();
                        bgShape.setColors(new int[]{offerColors.get(colorIndex).endColor, offerColors.get(colorIndex).startColor, offerColors.get(colorIndex).thirdColor});
                        bgShape.mutate();
                        viewHolder.tvCouponCode.setTextColor(offerColors.get(colorIndex).thirdColor);
                        viewHolder.tvCouponCode.setText(data.offerDetail.promoCode);
                        // The minimum-order line appears only for a positive minCartValue: 500
                        // shows text_min_order filled with the rupee string and 500, while 0 hides
                        // the line.
                        if (data.offerDetail.couponDetail.minCartValue > 0) {
                            viewHolder.tvMinOrderValue.setVisibility(View.VISIBLE);
                            viewHolder.tvMinOrderValue.setTextWithArgs(activity.getString(R.string.text_min_order), new String[]{activity.getString(R.string.rupees), String.valueOf(data.offerDetail.couponDetail.minCartValue)});
                        } else {
                            viewHolder.tvMinOrderValue.setVisibility(View.GONE);
                        }

                        // fixDiscount shows the rupee sign with discountAmount and percentDiscount
                        // shows the percent sign with discountPercentage; any other or empty
                        // prefix leaves these views as the layout or an earlier binding of the
                        // holder left them.
                        if (!StringUtils.isEmpty(data.offerDetail.couponDetail.templatePrefix)) {
                            if (data.offerDetail.couponDetail.templatePrefix.equalsIgnoreCase("fixDiscount")) {
                                viewHolder.tvRupees.setVisibility(View.VISIBLE);
                                viewHolder.tvDiscount.setVisibility(View.VISIBLE);
                                viewHolder.tvPercentage.setVisibility(View.GONE);
                                viewHolder.tvoff.setVisibility(View.VISIBLE);
                                viewHolder.tvDiscount.setText("" + data.offerDetail.couponDetail.discountAmount);
                            } else if (data.offerDetail.couponDetail.templatePrefix.equalsIgnoreCase("percentDiscount")) {
                                viewHolder.tvRupees.setVisibility(View.GONE);
                                viewHolder.tvDiscount.setVisibility(View.VISIBLE);
                                viewHolder.tvPercentage.setVisibility(View.VISIBLE);
                                viewHolder.tvoff.setVisibility(View.VISIBLE);
                                viewHolder.tvDiscount.setText("" + data.offerDetail.couponDetail.discountPercentage);
                            }
                        }
                        // Offer rows report an impression on every bind, in addition to the
                        // once-per-URL impression from onViewAttachedToWindow.
                        trackBannerEvent(data, holder.getBindingAdapterPosition() + 1, true);
                    } catch (Exception ex) {
                        DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
                    }
                }

            } else if (widgetType.equalsIgnoreCase("product1") || widgetType.equalsIgnoreCase("product")) {

                // Product rows split the screen width less dpToPx(12) across itemsInScreen
                // columns. imageLayoutHeight holds that column width and imageLayoutWidth the
                // image height, width divided by aspectRatio: 1080 px, dpToPx(12) returning 36,
                // three columns and ratio 1.5 give 348 by 232.
                ProductViewHolder itemViewHolder = (ProductViewHolder) holder;
                double width = (Util.getScreenSize(activity).x - Util.dpToPx(12, activity)) / widgetModel.appearance.itemsInScreen;
                int imageLayoutHeight = (int) width;

                // The description block takes the column width and wraps its height, so the text
                // under the image lines up with it.
                ViewGroup.LayoutParams containerLayoutParams = itemViewHolder.productDescriptionLayout.getLayoutParams();
                containerLayoutParams.width = imageLayoutHeight;
                containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemViewHolder.productDescriptionLayout.setLayoutParams(containerLayoutParams);

                int imageLayoutWidth = (int) (imageLayoutHeight / widgetModel.appearance.aspectRatio);
                ViewGroup.LayoutParams rlLayoutParams = itemViewHolder.rlImageLayout.getLayoutParams();
                rlLayoutParams.width = imageLayoutHeight;
                rlLayoutParams.height = imageLayoutWidth;
                itemViewHolder.rlImageLayout.setLayoutParams(rlLayoutParams);

                ViewGroup.LayoutParams imageLayoutParams = itemViewHolder.ivProductImage.getLayoutParams();
                imageLayoutParams.width = imageLayoutHeight;
                imageLayoutParams.height = imageLayoutWidth;
                itemViewHolder.ivProductImage.setLayoutParams(imageLayoutParams);

                // Taps on the image frame route like banner taps, without the add-on banner case.
                itemViewHolder.rlImageLayout.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.cta != null) {
                            if (!StringUtils.isEmpty(data.cta.label)) {
                                Util.openDeeplink(data.cta.links, activity, data.cta.label);
                            } else {
                                Util.openDeeplink(data.cta.links, activity, widgetModel.label);
                            }
                        } else {
                            Util.openDeeplink(data.links, activity, widgetModel.label);
                        }
                        try {
                            String bannerName = "";
                            if (!StringUtils.isEmpty(widgetModel.label)) {
                                bannerName = widgetModel.label;
                            } else {
                                bannerName = widgetModel.type;
                            }
                            EventBuilder.createNamed("Widget Clicked").withObjectAttribute("Name Of Banner", bannerName).withObjectAttribute("Store ID", PrefUtil.getString2(activity, "pref_store_id", "")).withDefaults().withObjectAttribute("Action Index", holder.getBindingAdapterPosition()).withObjectAttribute("Action Value", data.links.get(0).action).withObjectAttribute("Product Image URL", Util.resolveCdnUrl(data.imageUrl, activity)).withObjectAttribute("Type", !StringUtils.isEmpty(data.contentType) ? data.contentType : data.type).withScreenName("Home Screen").build();
                        } catch (Exception ex) {
                            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
                        }
                        trackBannerEvent(data, holder.getBindingAdapterPosition() + 1, false);
                        MyApplication.getInstance().selectedAddressId = "Home Screen";
                    }
                });
                Glide.with(activity).load(Util.resolveCdnUrl(data.imageUrl, activity)).into(itemViewHolder.ivProductImage);
                itemViewHolder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            } else if (widgetType.equalsIgnoreCase("favourites")) {
                // Favourites reuse ProductViewHolder and the product sizing, with
                // home_product_fav_layout as their layout.
                ProductViewHolder itemViewHolder = (ProductViewHolder) holder;
                double width = (Util.getScreenSize(activity).x - Util.dpToPx(12, activity)) / widgetModel.appearance.itemsInScreen;
                int imageLayoutHeight = (int) width;

                ViewGroup.LayoutParams containerLayoutParams = itemViewHolder.productDescriptionLayout.getLayoutParams();
                containerLayoutParams.width = imageLayoutHeight;
                containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemViewHolder.productDescriptionLayout.setLayoutParams(containerLayoutParams);

                int imageLayoutWidth = (int) (imageLayoutHeight / widgetModel.appearance.aspectRatio);
                ViewGroup.LayoutParams rlLayoutParams = itemViewHolder.rlImageLayout.getLayoutParams();
                rlLayoutParams.width = imageLayoutHeight;
                rlLayoutParams.height = imageLayoutWidth;
                itemViewHolder.rlImageLayout.setLayoutParams(rlLayoutParams);

                ViewGroup.LayoutParams imageLayoutParams = itemViewHolder.ivProductImage.getLayoutParams();
                imageLayoutParams.width = imageLayoutHeight;
                imageLayoutParams.height = imageLayoutWidth;
                itemViewHolder.ivProductImage.setLayoutParams(imageLayoutParams);

                itemViewHolder.rlImageLayout.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Favourite taps always label the deep link with the widget label, even
                        // when the cta has its own label.
                        if (data.cta != null) {
                            Util.openDeeplink(data.cta.links, activity, widgetModel.label);
                        } else {
                            Util.openDeeplink(data.links, activity, widgetModel.label);
                        }
                        try {
                            String bannerName = "";
                            if (!StringUtils.isEmpty(widgetModel.label)) {
                                bannerName = widgetModel.label;
                            } else {
                                bannerName = widgetModel.type;
                            }
                            EventBuilder.createNamed("Widget Clicked").withObjectAttribute("Name Of Banner", bannerName).withObjectAttribute("Store ID", PrefUtil.getString2(activity, "pref_store_id", "")).withDefaults().withScreenName("Home Screen").withObjectAttribute("Action Index", holder.getBindingAdapterPosition()).withObjectAttribute("Action Value", data.links.get(0).action).withObjectAttribute("Product Image URL", Util.resolveCdnUrl(data.imageUrl, activity)).withObjectAttribute("Type", !StringUtils.isEmpty(data.contentType) ? data.contentType : data.type).build();
                        } catch (Exception ex) {
                            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
                        }
                        trackBannerEvent(data, holder.getBindingAdapterPosition() + 1, false);
                        MyApplication.getInstance().selectedAddressId = "Home Screen";
                    }
                });
                Glide.with(activity).load(Util.resolveCdnUrl(data.imageUrl, activity)).into(itemViewHolder.ivProductImage);
                itemViewHolder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            } else if (widgetType.equalsIgnoreCase("favourite_local")) {
                // Favourite-local rows first merge saved customizations into the item through
                // fillCustomizedDetails, and every following step reads that merged menuModel
                // rather than data.menuItemModel.
                FavViewHolder itemViewHolder = (FavViewHolder) holder;
                MenuItemModel menuModel = CustomizedMenuItemORM.fillCustomizedDetails(activity, data.menuItemModel, false);

                double width = (Util.getScreenSize(activity).x - Util.dpToPx(12, activity)) / widgetModel.appearance.itemsInScreen;
                int imageLayoutHeight = (int) width;

                // Here the quick-add button, not a description block, takes the column width.
                ViewGroup.LayoutParams containerLayoutParams = itemViewHolder.quickAdd.getLayoutParams();
                containerLayoutParams.width = imageLayoutHeight;
                containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemViewHolder.quickAdd.setLayoutParams(containerLayoutParams);

                int imageLayoutWidth = (int) (imageLayoutHeight / widgetModel.appearance.aspectRatio);
                ViewGroup.LayoutParams rlLayoutParams = itemViewHolder.rlImageLayout.getLayoutParams();
                rlLayoutParams.width = imageLayoutHeight;
                rlLayoutParams.height = imageLayoutWidth;
                itemViewHolder.rlImageLayout.setLayoutParams(rlLayoutParams);

                ViewGroup.LayoutParams imageLayoutParams = itemViewHolder.ivProductImage.getLayoutParams();
                imageLayoutParams.width = imageLayoutHeight;
                imageLayoutParams.height = imageLayoutWidth;
                itemViewHolder.ivProductImage.setLayoutParams(imageLayoutParams);

                // The image URL comes from Util.getCartImageUrl on the item's image, unlike the
                // banner and product rows, which resolve data.imageUrl.
                Glide.with(activity).load(Util.getCartImageUrl(menuModel.image, activity)).into(itemViewHolder.ivProductImage);
                // The veg marker is non-veg for productType 1; for other products it is non-veg
                // only when some topping list is present and isNonVegToppingAdded is set, and veg
                // otherwise.
                if (menuModel.productType != 1) {
                    if (menuModel.addToppings != null || menuModel.replaceToppings != null || menuModel.deleteToppings != null) {
                        if (menuModel.isNonVegToppingAdded) {
                            itemViewHolder.ivVegButton.setImageResource(R.drawable.non_veg);
                        } else {
                            itemViewHolder.ivVegButton.setImageResource(R.drawable.veg);
                        }
                    } else {
                        itemViewHolder.ivVegButton.setImageResource(R.drawable.veg);
                    }
                } else {
                    itemViewHolder.ivVegButton.setImageResource(R.drawable.non_veg);
                }

                itemViewHolder.tvTitle.setText(menuModel.name);
                // Items with a crust show a size name, from selectedSizeId or else the default
                // size, and a price from computeItemPrice; items without one hide the size but
                // keep its space and show defaultPrice rounded, so 349.6 shows as 350.
                if (menuModel.crust != null) {
                    if (!StringUtils.isEmpty(menuModel.selectedSizeId)) {
                        itemViewHolder.tvSize.setText(menuModel.getSelectedSizeName(menuModel.selectedSizeId));
                    } else {
                        itemViewHolder.tvSize.setText(menuModel.getSelectedSizeName(menuModel.defaultselectedSizeId));
                    }
                    itemViewHolder.tvSize.setVisibility(View.VISIBLE);
                    itemViewHolder.tvPrice.setText(activity.getResources().getString(R.string.rupees) + " " + Math.round(Float.parseFloat("" + computeItemPrice(menuModel, menuModel.isChecked))));
                } else {
                    itemViewHolder.tvSize.setVisibility(View.INVISIBLE);
                    itemViewHolder.tvPrice.setText(activity.getResources().getString(R.string.rupees) + " " + Math.round(Float.parseFloat(menuModel.defaultPrice)));
                }

                // The customised marker shows when toppings were added, or when both a replacement
                // and a deletion list are present.
                if (menuModel.addToppings != null || (menuModel.replaceToppings != null && menuModel.deleteToppings != null)) {
                    itemViewHolder.customisedView.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.customisedView.setVisibility(View.GONE);
                }
                // The tag records which item this holder is bound to; the posted check below
                // compares it by identity, so a count that arrives after the holder was rebound to
                // another item is dropped.
                itemViewHolder.txItemCounter.setTag(menuModel);
                // Each bind starts its own single-thread executor for the cart count query and
                // shuts it down at once; the submitted query still runs, and only the posted step
                // touches views.
                ExecutorService service = Executors.newSingleThreadExecutor();
                service.submit(() -> {
                    final int k = CartORM.getTotalQtyForProduct(activity, menuModel.id);

                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (itemViewHolder.txItemCounter.getTag() != menuModel) {
                            return;
                        }
                        // A count of zero hides the counter; a positive count such as 2 shows it.
                        if (k > 0) {
                            itemViewHolder.txItemCounter.setVisibility(View.VISIBLE);
                            itemViewHolder.txItemCounter.setText("" + k);
                        } else {
                            itemViewHolder.txItemCounter.setVisibility(View.GONE);
                        }
                    });
                });
                service.shutdown();


                itemViewHolder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A new QuickAddListener is attached on every bind, capturing this bind's merged
                // item and row, so a tap acts on the item the row currently shows.
                itemViewHolder.quickAdd.setOnClickListener(new HomeProductListingAdapter$QuickAddListener(this, menuModel, itemViewHolder, holder, data));
            } else if (widgetType.equalsIgnoreCase("item_widget")) {
                // Item-widget rows are bound exactly like favourite-local rows; only the quick-add
                // listener differs, as ItemWidgetAddListener also sends add-to-cart analytics.
                FavViewHolder itemViewHolder = (FavViewHolder) holder;
                MenuItemModel menuModel = CustomizedMenuItemORM.fillCustomizedDetails(activity, data.menuItemModel, false);

                double width = (Util.getScreenSize(activity).x - Util.dpToPx(12, activity)) / widgetModel.appearance.itemsInScreen;
                int imageLayoutHeight = (int) width;

                ViewGroup.LayoutParams containerLayoutParams = itemViewHolder.quickAdd.getLayoutParams();
                containerLayoutParams.width = imageLayoutHeight;
                containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemViewHolder.quickAdd.setLayoutParams(containerLayoutParams);

                int imageLayoutWidth = (int) (imageLayoutHeight / widgetModel.appearance.aspectRatio);
                ViewGroup.LayoutParams rlLayoutParams = itemViewHolder.rlImageLayout.getLayoutParams();
                rlLayoutParams.width = imageLayoutHeight;
                rlLayoutParams.height = imageLayoutWidth;
                itemViewHolder.rlImageLayout.setLayoutParams(rlLayoutParams);

                ViewGroup.LayoutParams imageLayoutParams = itemViewHolder.ivProductImage.getLayoutParams();
                imageLayoutParams.width = imageLayoutHeight;
                imageLayoutParams.height = imageLayoutWidth;
                itemViewHolder.ivProductImage.setLayoutParams(imageLayoutParams);

                Glide.with(activity).load(Util.getCartImageUrl(menuModel.image, activity)).into(itemViewHolder.ivProductImage);
                if (menuModel.productType != 1) {
                    if (menuModel.addToppings != null || menuModel.replaceToppings != null || menuModel.deleteToppings != null) {
                        if (menuModel.isNonVegToppingAdded) {
                            itemViewHolder.ivVegButton.setImageResource(R.drawable.non_veg);
                        } else {
                            itemViewHolder.ivVegButton.setImageResource(R.drawable.veg);
                        }
                    } else {
                        itemViewHolder.ivVegButton.setImageResource(R.drawable.veg);
                    }
                } else {
                    itemViewHolder.ivVegButton.setImageResource(R.drawable.non_veg);
                }

                itemViewHolder.tvTitle.setText(menuModel.name);
                if (menuModel.crust != null) {
                    if (!StringUtils.isEmpty(menuModel.selectedSizeId)) {
                        itemViewHolder.tvSize.setText(menuModel.getSelectedSizeName(menuModel.selectedSizeId));
                    } else {
                        itemViewHolder.tvSize.setText(menuModel.getSelectedSizeName(menuModel.defaultselectedSizeId));
                    }
                    itemViewHolder.tvSize.setVisibility(View.VISIBLE);
                    itemViewHolder.tvPrice.setText(activity.getResources().getString(R.string.rupees) + " " + Math.round(Float.parseFloat("" + computeItemPrice(menuModel, menuModel.isChecked))));
                } else {
                    itemViewHolder.tvSize.setVisibility(View.INVISIBLE);
                    itemViewHolder.tvPrice.setText(activity.getResources().getString(R.string.rupees) + " " + Math.round(Float.parseFloat(menuModel.defaultPrice)));
                }

                if (menuModel.addToppings != null || (menuModel.replaceToppings != null && menuModel.deleteToppings != null)) {
                    itemViewHolder.customisedView.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.customisedView.setVisibility(View.GONE);
                }
                itemViewHolder.txItemCounter.setTag(menuModel);
                ExecutorService service = Executors.newSingleThreadExecutor();
                service.submit(() -> {
                    final int k = CartORM.getTotalQtyForProduct(activity, menuModel.id);

                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (itemViewHolder.txItemCounter.getTag() != menuModel) {
                            return;
                        }
                        if (k > 0) {
                            itemViewHolder.txItemCounter.setVisibility(View.VISIBLE);
                            itemViewHolder.txItemCounter.setText("" + k);
                        } else {
                            itemViewHolder.txItemCounter.setVisibility(View.GONE);
                        }
                    });
                });
                service.shutdown();


                itemViewHolder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                itemViewHolder.quickAdd.setOnClickListener(new HomeProductListingAdapter$ItemWidgetAddListener(this, menuModel, itemViewHolder, holder, data));
            }

        } catch (Exception ex) {
            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
        }
    }

    /**
     * Inflates the layout for widgetType and wraps it in the matching holder, setting the width,
     * height and margins of its card or image once. getItemViewType gives last and other rows
     * different codes, so RecyclerView reuses a holder only for a row of the same kind and the
     * margins fixed here stay right after recycling.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row;
        if (widgetType.equalsIgnoreCase("banner") || widgetType.equalsIgnoreCase("banner_old_edv49") || widgetType.equalsIgnoreCase("pizzapals_banner_new")) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_layout, parent, false);
            BannerViewHolder rowView = new BannerViewHolder(row);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    // Width of the view, this value passed as width
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    // Height of the view, this value passed as height
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // A single banner gets margin6 on both sides; in a longer list the last banner gets
            // both and every other banner a left margin only.
            if (widgetData.size() == 1) {
                layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                layoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            } else {
                if (viewTypeFirst == viewType) {
                    layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                } else if (viewTypeLast == viewType) {

                    layoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                    layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                } else {
                    layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                }
            }
            // The params go on the card, not the row root, so the margins sit around the card
            // inside the inflated row.
            rowView.productCard.setLayoutParams(layoutParams);
            return rowView;

        } else if (widgetType.equalsIgnoreCase("advance_banner")) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_advance_banner_layout, parent, false);
            AdvanceBannerViewHolder rowView = new AdvanceBannerViewHolder(row);
            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Advance banners get margins only when there is more than one; a single one stays
            // flush with its parent.
            if (widgetData.size() > 1) {
                if (viewTypeFirst == viewType) {
                    containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                } else if (viewTypeLast == viewType) {
                    containerLayoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                    containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                } else {
                    containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                }
            }
            rowView.ivProductImage.setLayoutParams(containerLayoutParams);
            return rowView;
        } else if ((widgetType).equalsIgnoreCase("generic_offer")) {
            if (viewTypeMilestone == viewType) {

                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_milestone_offer, parent, false);
                MilestoneOfferViewHolder rowView = new MilestoneOfferViewHolder(row);
                ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Milestone rows in a list of more than one get a left margin of margin3 and no
                // right margin, since their view type is viewTypeMilestone and so takes the final
                // case.
                if (widgetData.size() > 1) {
                    if (viewTypeFirst == viewType) {
                        layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                    } else if (viewTypeLast == viewType) {
                        layoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                        layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin3);

                    } else {
                        layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin3);
                    }
                }
                rowView.milestoneOfferParent.setLayoutParams(layoutParams);
                return rowView;
            } else {
                // Plain offer rows get wrap-content size and no margins.
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_generic_offer_banner_layout, parent, false);
                GenericOfferViewHolder rowView = new GenericOfferViewHolder(row);
                RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                rowView.reMainLayout.setLayoutParams(containerLayoutParams);
                return rowView;
            }
        } else if (widgetType.equalsIgnoreCase("product1") || widgetType.equalsIgnoreCase("product")) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_product_layout, parent, false);
            ProductViewHolder rowView = new ProductViewHolder(row);
            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Product-type rows get margin6 on the left, and the last row on the right as well,
            // whatever the item count.
            if (viewTypeFirst == viewType) {
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            } else if (viewTypeLast == viewType) {
                containerLayoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            } else {
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            }
            rowView.productCard.setLayoutParams(containerLayoutParams);
            return rowView;

        } else if (widgetType.equalsIgnoreCase("favourites")) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_product_fav_layout, parent, false);
            ProductViewHolder rowView = new ProductViewHolder(row);
            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (viewTypeFirst == viewType) {
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            } else if (viewTypeLast == viewType) {
                containerLayoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            } else {
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            }
            rowView.productCard.setLayoutParams(containerLayoutParams);
            return rowView;
        } else if (widgetType.equalsIgnoreCase("favourite_local")) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_product_fav_local_layout, parent, false);
            FavViewHolder rowView = new FavViewHolder(row);
            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (viewTypeFirst == viewType) {
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            } else if (viewTypeLast == viewType) {
                containerLayoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            } else {
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            }
            rowView.productCard.setLayoutParams(containerLayoutParams);
            return rowView;
        } else if (widgetType.equalsIgnoreCase("item_widget")) {
            // Item widgets share the favourite-local layout and holder.
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_product_fav_local_layout, parent, false);
            FavViewHolder rowView = new FavViewHolder(row);
            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (viewTypeFirst == viewType) {
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            } else if (viewTypeLast == viewType) {
                containerLayoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            } else {
                containerLayoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            }
            rowView.productCard.setLayoutParams(containerLayoutParams);
            return rowView;
        } else {
            // Any unlisted type, info_banner included, gets a plain banner holder with the
            // layout's own params.
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_layout, parent, false);
            BannerViewHolder rowView = new BannerViewHolder(row);
            return rowView;
        }
    }

    /**
     * Reports an impression the first time an item with a given image URL is attached, passing
     * trackBannerEvent the 1-based position, so the row at adapter position 0 is reported as 1.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        try {
            WidgetResponseData widgetResponseData = widgetData.get(holder.getAdapterPosition());
            if (widgetResponseData != null) {
                // Track each banner impression only once per image URL
                boolean isTracked = false;
                for (int i = 0; i < trackedImpressions.size(); i++) {
                    // Items whose imageUrl is null never match, so they are reported on every
                    // attach; two items with the same URL count as one.
                    if (widgetResponseData.imageUrl != null && widgetResponseData.imageUrl.equals(trackedImpressions.get(i).imageUrl)) {
                        isTracked = true;
                        break;
                    }
                }
                if (!isTracked) {
                    trackedImpressions.add(widgetResponseData);
                    trackBannerEvent(widgetResponseData, holder.getAdapterPosition() + 1, true);
                }
            }
            super.onViewAttachedToWindow(holder);
        } catch (Exception ex) {
            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }


    /**
     * Copies type, label and data list from the model and, when the cached config offers a
     * CURBSIDE add-on banner, the store_has_curbside preference is true and the content types
     * match, splices that banner into the list. notifyDataSetChanged then redraws; an exception
     * skips it and is only logged.
     */
    public void loadWidget(WidgetModel widgetModel) {
        widgetType = widgetModel.type;
        widgetLabel = widgetModel.label;
        try {
            widgetData = widgetModel.data;
            BaseConfigResponse baseConfigResponse = Util.getCachedConfigResponse(activity);
            if (baseConfigResponse != null && baseConfigResponse.addonBanner != null && !StringUtils.isEmpty(baseConfigResponse.addonBanner.featureType) && baseConfigResponse.addonBanner.featureType.equalsIgnoreCase("CURBSIDE") && PrefUtil.getBoolean2(activity, "store_has_curbside", false)) {
                // Both content types must be non-empty and equal ignoring case, so only the widget
                // whose contentType matches the add-on banner receives it.
                if (!StringUtils.isEmpty(widgetModel.contentType) && !StringUtils.isEmpty(baseConfigResponse.addonBanner.contentType) && widgetModel.contentType.equalsIgnoreCase(baseConfigResponse.addonBanner.contentType)) {
                    WidgetResponseData data = baseConfigResponse.addonBanner.data;
                    data.isAddOnContentType = true;
                    data.contentType = baseConfigResponse.addonBanner.contentType;
                    // The name is lower-cased first, since valueOf matches enum names exactly and
                    // the check above ignores case.
                    data.featureType = FeatureType.valueOf(baseConfigResponse.addonBanner.featureType.toLowerCase(Locale.ROOT));
                    // The configured position is used when it falls inside the list, otherwise the
                    // banner is appended: with five items, position 2 puts it third and position 9
                    // puts it sixth, at index 5.
                    if (baseConfigResponse.addonBanner.position < widgetData.size()) {
                        widgetData.add(baseConfigResponse.addonBanner.position, data);
                    } else {
                        widgetData.add(data);
                    }
                }
            }
            // This also runs from the constructor, before any RecyclerView is attached.
            notifyDataSetChanged();
        } catch (Exception ex) {
            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(), ex.getMessage());
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productCard)
        CardView productCard;
        @BindView(R.id.ivProductImage)
        ImageView ivProductImage;

        BannerViewHolder(View row) {
            super(row);
            // ButterKnife.bind fills the @BindView fields through
            // HomeProductListingAdapter$BannerViewHolder_ViewBinding; a missing or wrongly typed
            // view throws from this constructor, inside onCreateViewHolder.
            ButterKnife.bind(this, row);
        }
    }

    class AdvanceBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivProductImage)
        ImageView ivProductImage;

        AdvanceBannerViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }

    class GenericOfferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coupon_code)
        CustomTextView tvCouponCode;
        @BindView(R.id.tv_min_order_value)
        CustomTextView tvMinOrderValue;
        @BindView(R.id.tv_discount)
        CustomTextView tvDiscount;
        @BindView(R.id.tv_rupees)
        CustomTextView tvRupees;
        @BindView(R.id.tv_percentage)
        CustomTextView tvPercentage;
        @BindView(R.id.tv_off)
        CustomTextView tvoff;
        @BindView(R.id.ll_offer_layout)
        LinearLayout llOfferLayout;
        @BindView(R.id.ll_discount)
        LinearLayout llDiscount;
        @BindView(R.id.rl_main_layout)
        LinearLayout reMainLayout;

        GenericOfferViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }

    class MilestoneOfferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.milestoneOfferParent)
        ConstraintLayout milestoneOfferParent;
        @BindView(R.id.leftContainer)
        LinearLayout leftContainer;
        @BindView(R.id.offerMessage)
        CustomTextView offerMessage;
        @BindView(R.id.milestoneOfferContainer)
        LinearLayout milestoneOfferContainer;

        public MilestoneOfferViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }

    /**
     * Used by both product and favourites rows; the adapter resizes rlImageLayout and
     * ivProductImage to the same size, so both layouts must keep these ids.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productCard)
        CardView productCard;
        @BindView(R.id.ivProductImage)
        ImageView ivProductImage;
        @BindView(R.id.productDescriptionLayout)
        RelativeLayout productDescriptionLayout;
        @BindView(R.id.rlImageLayout)
        FrameLayout rlImageLayout;

        ProductViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }

    /**
     * Shared by favourite_local and item_widget rows; txItemCounter's tag carries the bound menu
     * item for the asynchronous count check in onBindViewHolder.
     */
    class FavViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productCard)
        CardView productCard;
        @BindView(R.id.rlImageLayout)
        FrameLayout rlImageLayout;
        @BindView(R.id.ivProductImage)
        ImageView ivProductImage;
        @BindView(R.id.size_name)
        TextView tvSize;
        @BindView(R.id.title_txt)
        TextView tvTitle;
        @BindView(R.id.txt_price)
        TextView tvPrice;
        @BindView(R.id.veg_btn)
        ImageView ivVegButton;
        @BindView(R.id.txt_customise)
        TextView customisedView;
        @BindView(R.id.item_counter)
        TextView txItemCounter;
        @BindView(R.id.quick_add)
        TextView quickAdd;

        FavViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }

    /**
     * The constructor takes thirdColor first, while onBindViewHolder reads the gradient stops as
     * endColor, startColor, thirdColor.
     */
    class OfferColors {
        int thirdColor, endColor, startColor;

        public OfferColors(int thirdColor, int endColor, int startColor) {
            this.thirdColor = thirdColor;
            this.endColor = endColor;
            this.startColor = startColor;
        }
    }

    public WidgetModel getWidgetModel() {
        return widgetModel;
    }

    /** Shows widgetModel (its type, label and data) in place of the current one. */
    public void setWidgetModel(WidgetModel widgetModel) {
        // Impressions already tracked stay recorded, and offerColors is not rebuilt, so it still
        // reflects the widget type given to the constructor.
        this.widgetModel = widgetModel;
        loadWidget(widgetModel);
    }
}
