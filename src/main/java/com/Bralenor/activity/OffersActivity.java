/*
 * Shows the offers screen in one of two modes chosen by the "is_from_cart" extra. In cart mode a
 * tapped offer or a typed code is applied, and on success the screen sets a result and finishes.
 * In side-menu mode an offer is stored in preferences and the menu, home or EDV screen is opened.
 * Each fetch callback fills the shared lists and chains into loadEdvAndPaymentOffers, whose
 * callback dismisses the progress dialog and calls updateSectionVisibility. Deal id, selected
 * offer, payment option and a cart-change flag reach other screens through PrefUtil keys.
 */
package com.Bralenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.edv.EdvActivity;
import com.Bralenor.activity.edv.EdvListActivity;
import com.Bralenor.activity.fragment.OfferTncBottomSheet;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity;
import com.Bralenor.adapters.EdvOffersAdapter;
import com.Bralenor.adapters.OffersListAdapter;
import com.Bralenor.adapters.PaymentOfferListAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.edv.presentation.activity.NextGenEdvActivity;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.BaseOffersModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.OfferPointerEventBus;
import com.Bralenor.models.OffersResponseData;
import com.Bralenor.models.PaymentEdvOfferModel;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.edv.EDVOffers;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.nexgencoupons.presentation.event.NextGenCouponsEventManager;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.UtilKt;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.viewModel.OffersViewModel;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/*
 * Offers List Screen*/
public class OffersActivity extends BaseActivity {

    /**
     * Log tag for every catch block in the class; each catch only logs the message, so a failure
     * in analytics or in response handling never reaches the user.
     */
    private static final String TAG = "OffersActivity";
    /**
     * Vertical list of applicable offers; setupRecyclerViews attaches its layout manager and
     * offersAdapter, and updateSectionVisibility shows it only while offers has items.
     */
    @BindView(R.id.rv_all_offers)
    RecyclerView rvAllOffers;

    /**
     * Given a layout manager and adapter only in cart mode; in side-menu mode setupOffersSection
     * hides it and it never gets an adapter.
     */
    @BindView(R.id.rv_non_applicable_offers)
    RecyclerView rvNonApplicableOffers;

    @BindView(R.id.tv_non_applicable_offers)
    TextView tvNonApplicableOffers;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.tv_data_desc)
    TextView tvDataDesc;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Manual coupon entry, visible only in cart mode; its text watcher drops any list selection as
     * soon as the user types, and list taps clear it again.
     */
    @BindView(R.id.et_coupon_code)
    EditText etCouponCode;

    /**
     * Inline error under the entry field; the code switches it between VISIBLE and INVISIBLE
     * rather than GONE, so the space under the field stays reserved.
     */
    @BindView(R.id.tv_coupon_error)
    TextView tvCouponError;

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    /**
     * Card holding the entry field; shown in cart mode and GONE in side-menu mode, together with
     * rlNote.
     */
    @BindView(R.id.cv_coupon_code)
    CardView cvCouponCode;

    @BindView(R.id.view_coupon_code)
    View viewCouponCode;

    @BindView(R.id.rl_note)
    RelativeLayout rlNote;

    /**
     * Empty-state panel; showNoOffers makes it visible and hides nsvOffer at the same time, so
     * only one of the two is ever on screen after that call.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    @BindView(R.id.nsv_offer)
    NestedScrollView nsvOffer;

    @BindView(R.id.tv_note)
    TextView tvNote;

    @BindView(R.id.iv_no_data_icon)
    ImageView ivNoDataIcon;

    /**
     * Container for the payment offers row; updateSectionVisibility shows it only while
     * paymentOffers has at least one item.
     */
    @BindView(R.id.payment_layout)
    LinearLayout mPaymentLayout;

    @BindView(R.id.tv_all_offers)
    TextView tvAllOffers;

    @BindView(R.id.tv_all_offers_sub_title)
    TextView mAllOffersSubTitle;

    /**
     * EDV title; when its text is empty it is hidden with INVISIBLE, unlike the other section
     * titles, which use GONE.
     */
    @BindView(R.id.tv_edv_offers)
    TextView mEdvTitle;

    @BindView(R.id.tv_edv_offers_sub_title)
    TextView mEdvSubTitle;

    @BindView(R.id.rv_payment_offers)
    RecyclerView mPaymentOffersRecyclerView;

    @BindView(R.id.tv_payment_offers)
    TextView mPaymentTitle;

    @BindView(R.id.tv_sub_title)
    TextView mPaymentSubTitle;

    /**
     * Header block of the EDV section; shown or hidden together with mEdvOffersRecyclerView.
     */
    @BindView(R.id.edv_offers_txt_layout)
    RelativeLayout mEdvOffersTxtLayout;

    @BindView(R.id.rv_edv_offers)
    RecyclerView mEdvOffersRecyclerView;

    @BindView(R.id.tv_non_applicable_offers_sub_title)
    TextView mNonApplicableSubTitle;
    private OffersListAdapter offersAdapter;
    /**
     * Built only in cart mode and null otherwise; its users (fetchMilestoneOffers,
     * handleCouponError with isAllOffers false) are reached only from cart-mode paths.
     */
    private OffersListAdapter nonApplicableOffersAdapter;
    private PaymentOfferListAdapter paymentOffersAdapter;
    /**
     * Built only in side-menu mode; loadEdvAndPaymentOffers touches it only when isFromCart is
     * false.
     */
    private EdvOffersAdapter edvOffersAdapter;
    /**
     * Created in setupAdapters and handed to offersAdapter; fetch callbacks append to this same
     * list in place and call notifyDataSetChanged, and the selection lives in each element's
     * isSelected flag.
     */
    private ArrayList<OffersResponseData> offers;
    /**
     * Created only in cart mode; in side-menu mode it stays null, which updateSectionVisibility
     * and the analytics counts treat as zero items.
     */
    private ArrayList<OffersResponseData> nonApplicableOffers;
    /**
     * Null until a payment/EDV response brings at least one deal; it is then set to the response's
     * own list.
     */
    private ArrayList<EDVOffers> edvOffers;
    /**
     * Set, like edvOffers, only from a non-empty response; onPaymentTermsClicked indexes it
     * directly.
     */
    private ArrayList<OffersResponseData> paymentOffers;
    /**
     * Read once in onCreate; it picks the screen name, which adapters and views are built, which
     * loader runs, and whether a tap applies a coupon here or navigates away.
     */
    private boolean isFromCart = false;
    /**
     * True while a list offer is selected; a tap or a fetch preselection sets it, and typing a
     * code clears it, so a typed code and a list selection are never active together.
     */
    private boolean couponSelected = false;
    /**
     * "Cart Offers Screen" or "Side Menu Offers Screen"; attached to analytics events and copied
     * into previousScreen before leaving.
     */
    private String screenName;
    private boolean isEdvFromCart = false;
    /**
     * Obtained in onCreate; each load method returns LiveData observed with this activity as
     * lifecycle owner, so callbacks run on the main thread and stop after destruction.
     */
    private OffersViewModel offersViewModel;
    /**
     * Cart taken from the serializable "cart_response" extra; may be null, and is only passed to
     * the coupon-page analytics call.
     */
    private ServerCartItem cartItem = null;
    /**
     * Taken from the "ngc_source" extra; used only as the source field of the coupon-page
     * analytics event.
     */
    private String ngcSource = null;

    /*Reset api controller*/
    private void resetApiController() {
        // Runs on every resume, after super.onResume, asking the shared GenericApiController to
        // fetch app config with a null argument.
        GenericApiController.getInstance().fetchAppConfig(null);
    }

    private void postOfferPointerEvent() {
        // Posts a true OfferPointerEventBus on the default EventBus, only in cart mode; it is
        // called on each way out of this screen (back, toolbar home, applied coupon, confirmed
        // payment offer, EDV view all).
        if (isFromCart) {
            EventBus.getDefault().post(new OfferPointerEventBus(true));
        }
    }

    private void setupAdapters() {

        // The hint goes through Util.translateText; the item tap handler below resets the same
        // hint after clearing the field.
        etCouponCode.setHint(Util.translateText(this, getString(R.string.text_enter_coupon_code_here)));

        offers = new ArrayList<>();
        // Tap handler for applicable offers: logs a Select event labelled with couponCode, or with
        // the offer text when the code is empty, and then marks only the tapped offer as selected.
        offersAdapter = new OffersListAdapter(this, offers, new DeliveryTipListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    if (!StringUtils.isEmpty(offers.get(position).couponCode)) {
                        AnalyticsTracker.trackEvent(OffersActivity.this, "coupon", "Coupon",
                            "Select", offers.get(position).couponCode, screenName, MyApplication.getInstance().previousScreen);
                        JFlEvents.getInstance().eventBuilder().category("Coupon").action("Select").label(offers.get(position).couponCode)
                            .screenName(screenName).send("coupon");
                    } else {
                        AnalyticsTracker.trackEvent(OffersActivity.this, "coupon", "Coupon",
                            "Select", offers.get(position).text, screenName, MyApplication.getInstance().previousScreen);
                        JFlEvents.getInstance().eventBuilder().category("Coupon").action("Select").label(offers.get(position).text)
                            .screenName(screenName).send("coupon");
                    }
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                // The selection loop sits outside the try, so an analytics failure never stops it;
                // a tap on index 2 of four offers leaves isSelected false, false, true, false.
                for (int i =
                     0; i < offers.size(); i++) {
                    offers.get(i).isSelected = i == position;
                }
                offersAdapter.notifyDataSetChanged();
                // couponSelected is set before the field is cleared; the watcher's empty-text
                // branch only hides the cancel icon and the error, so the selection survives the
                // setText call.
                couponSelected = true;

                etCouponCode.setHint(
                    Util.translateText(OffersActivity.this, getString(R.string.text_enter_coupon_code_here)));
                etCouponCode.setText("");
                tvCouponError.setText("");
                tvCouponError.setVisibility(View.INVISIBLE);
                Util.hideKeyboard(OffersActivity.this);
            }
        }, true, isFromCart);

        if (isFromCart) {
            nonApplicableOffers = new ArrayList<>();
            // Non-applicable offers get a no-op tap listener and false in the argument where the
            // applicable list passes true.
            nonApplicableOffersAdapter = new OffersListAdapter(this, nonApplicableOffers, position -> {

            }, false, isFromCart);
        } else {
            // EDV deals scroll horizontally; the adapter starts with an empty list and index -1,
            // and loadEdvAndPaymentOffers fills it later through setOffers.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mEdvOffersRecyclerView.setLayoutManager(mLayoutManager);
            edvOffersAdapter = new EdvOffersAdapter(this, new ArrayList<>(), -1, null);
            mEdvOffersRecyclerView.setAdapter(edvOffersAdapter);
        }

        // The payment offers row is built in both modes, horizontal and initially empty, and
        // filled by loadEdvAndPaymentOffers.
        paymentOffersAdapter = new PaymentOfferListAdapter(this, new ArrayList<OffersResponseData>(), null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPaymentOffersRecyclerView.setLayoutManager(mLayoutManager);
        mPaymentOffersRecyclerView.setAdapter(paymentOffersAdapter);

    }

    private boolean isFromNextGenCart() {
        // Any positive request code counts as coming from the next-gen cart; a missing extra reads
        // as 0 and gives false. The result paths read this extra again and send it back.
        int requestCodeFromNextGenCart = getIntent().getIntExtra("REQUEST_CODE_FROM_NEXT_GEN_CART", 0);
        return requestCodeFromNextGenCart > 0;
    }

    private void openOfferDestination(String type, String description, String title, String url) {
        Intent intent = null;
        // type is the action of the offer's first CTA link; a value that matches no case leaves
        // intent null, so nothing is started and no extras are stored.
        switch (type) {
            case "edvitems":
                // For "edvitems", NextGenEdvActivity is used only when both the saved
                // mix-and-match preference and the app-wide flag are true; the fallback list
                // screen always records "Not Shown".
                boolean mixAndMatch = PrefUtil.getBoolean(OffersActivity.this, "pref_edv_mix_match", false);
                if (mixAndMatch && MyApplication.getInstance().edvMixMatchEnabled) {
                    intent = new Intent(this, NextGenEdvActivity.class);
                } else {
                    intent = new Intent(this, EdvListActivity.class);
                    PrefUtil.putString(this, "pref_edv_mnm_shown", "Not Shown");
                    JFlEvents.getInstance().userPropertiesBuilder().edvMixMatchShown("Not Shown").send();
                }
                break;
            case "edv":
                // "edv" makes the same choice, but its fallback records "Not Shown" only when the
                // app-wide flag is off, so a false preference with the flag on leaves the stored
                // value as it was.
                boolean isMixAndMatchForEdv = PrefUtil.getBoolean(OffersActivity.this, "pref_edv_mix_match", false);
                if (isMixAndMatchForEdv && MyApplication.getInstance().edvMixMatchEnabled) {
                    intent = new Intent(this, NextGenEdvActivity.class);
                } else {
                    intent = new Intent(this, EdvActivity.class);
                    if (!MyApplication.getInstance().edvMixMatchEnabled) {
                        PrefUtil.putString(this, "pref_edv_mnm_shown", "Not Shown");
                        JFlEvents.getInstance().userPropertiesBuilder().edvMixMatchShown("Not Shown").send();
                    }
                }
                break;
            case "menu":
                intent = new Intent(this, MenuActivity.class);
                break;
        }

        if (intent != null) {
            // The "coupon_detail" bundle carries the coupon message and title and the link href as
            // "url"; offer_type is always an empty string, and previousScreen is updated before
            // the screen starts.
            Bundle couponTempData = new Bundle();
            couponTempData.putBoolean("is_from_offer", true);
            couponTempData.putString("offer_type", "");
            couponTempData.putString("description", description);
            couponTempData.putString("title", title);
            couponTempData.putString("url", url);
            MyApplication.getInstance().previousScreen = screenName;
            startActivity(intent.putExtra("coupon_detail", couponTempData));
        }
    }

    /**
     * Builds and stores the payment option to preselect. The list's first entry wins over the
     * offer's own payment fields. An empty list counts as no list, since only index 0
     * is read. Returns null and stores nothing when there is no list and the offer has no
     * paymentId.
     */
    private PaymentOptions savePaymentOption(OffersResponseData offer, ArrayList<PaymentOptions> paymentOptions) {
        if ((paymentOptions != null && !paymentOptions.isEmpty()) || (offer != null && !StringUtils.isEmpty(offer.paymentId))) {
            PaymentOptions paymentOption = new PaymentOptions();
            if (paymentOptions != null && !paymentOptions.isEmpty()) {
                paymentOption.label = paymentOptions.get(0).label;
                paymentOption.paymentId = paymentOptions.get(0).paymentId;
                paymentOption.paymentMode = paymentOptions.get(0).paymentMode;
                paymentOption.img_url = paymentOptions.get(0).imgUrl;
            } else {
                paymentOption.label = offer.paymentLabel;
                paymentOption.paymentId = offer.paymentId;
                paymentOption.paymentMode = offer.paymentMode;
                paymentOption.img_url = offer.paymentIcon;
            }
            // Stored as JSON under "pref_selected_payment_option"; applyOffer writes the same key
            // too, so whichever write runs last is what other screens read.
            PrefUtil.putString(this, "pref_selected_payment_option",
                Util.getGson().toJson(paymentOption));

            return paymentOption;
        }
        return null;
    }

    private void trackOfferApplication(final boolean isSuccess, final String couponCode,
                                       final String failureDescription, int position) {
        // Sends the same result to two analytics pipelines; position is expected to be 1-based, so
        // every caller passes its index plus one. A failure gives the action "Offers for you -
        // application failed".
        EventBuilder.create("Offers_screen")
                .category("Offers screen").action("Offers for you - application " + (isSuccess ? "success" : "failed"))
                .label(couponCode).withStringAttribute("couponFailureReason", failureDescription)
                .withDeliveryType().withUserType().send();
        JFlEvents.getInstance().eventBuilder().category("Offers screen").action("Offers for you - application "
                + (isSuccess ? "success" : "failed")).label(couponCode)
                .position(Integer.toString(position)).failureReason(failureDescription)
                .section("Other Offers").send("Offers_screen");
    }

    private void trackScreenOpen() {
        try {
            // The three open-screen calls share one try, so if an earlier one throws, the later
            // ones are skipped; the screenBuilder call below is outside it and always runs.
            Util.trackScreenView(this, screenName,
                getIntent().getData(), false, false);
            AnalyticsTracker.trackEvent(this, "openScreen", "Open Screen",
                    "Offers", null, screenName, MyApplication.getInstance().previousScreen);
            JFlEvents.getInstance().eventBuilder().category("Open Screen").action("Offers")
                    .screenName(screenName).send("openScreen");
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
        JFlEvents.getInstance().screenBuilder().screenName(screenName).send();
    }

    private void setupRecyclerViews() {
        // Has to run after setupAdapters, as onCreate orders it, because it attaches adapters
        // built there; the non-applicable list is wired only in cart mode, where its adapter
        // exists.
        rvAllOffers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvAllOffers.setAdapter(offersAdapter);

        if (isFromCart) {
            rvNonApplicableOffers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rvNonApplicableOffers.setAdapter(nonApplicableOffersAdapter);
        }
    }

    private void setupOffersSection() {
        // In cart mode the banner-offer fetch starts only when both the store id and cart id
        // preferences are non-empty; otherwise no request, progress dialog or
        // updateSectionVisibility call happens.
        if (isFromCart) {
            rlNote.setVisibility(View.VISIBLE);
            cvCouponCode.setVisibility(View.VISIBLE);

            if (!PrefUtil.getString(this, "pref_store_id", "").isEmpty()
                    && !PrefUtil.getString(this, "pref_cart_id", "").isEmpty()) {
                fetchMilestoneOffers();
            }
        } else {
            // In side-menu mode the cart-only views are hidden before the default-offer load
            // starts.
            tvNonApplicableOffers.setVisibility(View.GONE);
            rvNonApplicableOffers.setVisibility(View.GONE);
            rlNote.setVisibility(View.GONE);
            cvCouponCode.setVisibility(View.GONE);
            loadApplicableOffers();
        }
    }

    /**
     * Replaces the whole scroll content with the empty-state panel, fixed no-offer texts and icon,
     * and hides the add action.
     */
    private void showNoOffers() {
        nsvOffer.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(getResources().getString(R.string.text_all_no_offers));
        tvDataDesc.setText(getResources().getString(R.string.text_all_offers_desc));
        tvAdd.setVisibility(View.GONE);
        ivNoDataIcon.setImageResource(R.drawable.empty_offers);
    }

    /**
     * Runs once per payment/EDV response; the title checks use length() of text already set by the
     * fetch callbacks, so a title set to "" stays hidden even when its list has items.
     */
    private void updateSectionVisibility() {

        if (offers != null && offers.size() > 0) {
            tvAllOffers.setVisibility(tvAllOffers.length() > 0 ? View.VISIBLE : View.GONE);
            mAllOffersSubTitle.setVisibility(mAllOffersSubTitle.length() > 0 ? View.VISIBLE : View.GONE);
            rvAllOffers.setVisibility(View.VISIBLE);
        } else {
            tvAllOffers.setVisibility(View.GONE);
            mAllOffersSubTitle.setVisibility(View.GONE);
            rvAllOffers.setVisibility(View.GONE);
        }

        // The EDV title uses INVISIBLE here as well, matching loadEdvAndPaymentOffers, while its
        // subtitle uses GONE.
        if (edvOffers != null && edvOffers.size() > 0) {
            mEdvOffersTxtLayout.setVisibility(View.VISIBLE);
            mEdvTitle.setVisibility(mEdvTitle.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            mEdvSubTitle.setVisibility(mEdvSubTitle.length() > 0 ? View.VISIBLE : View.GONE);
            mEdvOffersRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mEdvOffersTxtLayout.setVisibility(View.GONE);
            mEdvOffersRecyclerView.setVisibility(View.GONE);
        }

        // Only the payment container is toggled here; the payment title and subtitle keep whatever
        // visibility loadEdvAndPaymentOffers gave them.
        if (paymentOffers != null && paymentOffers.size() > 0) {
            mPaymentLayout.setVisibility(View.VISIBLE);
        } else {
            mPaymentLayout.setVisibility(View.GONE);
        }

        if (nonApplicableOffers != null && nonApplicableOffers.size() > 0) {
            rvNonApplicableOffers.setVisibility(View.VISIBLE);
            tvNonApplicableOffers.setVisibility(tvNonApplicableOffers.length() > 0 ? View.VISIBLE : View.GONE);
            mNonApplicableSubTitle.setVisibility(mNonApplicableSubTitle.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            rvNonApplicableOffers.setVisibility(View.GONE);
            tvNonApplicableOffers.setVisibility(View.GONE);
            mNonApplicableSubTitle.setVisibility(View.GONE);
        }

        // The empty state applies only in side-menu mode. It shows when offers is null or empty,
        // there are no EDV deals (edvOffers is only ever set to a non-empty list), and
        // paymentOffers is null or empty.
        if (!isFromCart) {
            if (offers == null) {
                if (edvOffers == null) {
                    if (paymentOffers == null) {
                        showNoOffers();
                    } else if (paymentOffers != null && paymentOffers.size() <= 0) {
                        showNoOffers();
                    }
                } else if (edvOffers != null && edvOffers.size() <= 0) {
                    showNoOffers();
                }

            } else if (offers != null && offers.size() <= 0) {

                if (edvOffers == null) {
                    if (paymentOffers == null) {
                        showNoOffers();
                    } else if (paymentOffers != null && paymentOffers.size() <= 0) {
                        showNoOffers();
                    }
                } else if (edvOffers != null && edvOffers.size() <= 0) {
                    showNoOffers();
                }
            }
        }

        // Counts for the coupon-page event: 4 offers, 2 payment offers and 1 non-applicable offer
        // give a total of 6 and an applicable count of 6 - 1 = 5; missing lists count as 0.
        try {
            NextGenCouponsEventManager.Companion.getInstance().trackCouponPageEvent(
                    "Old Coupon Page Launched",
                    "All Coupons",
                    "Launch",

                    ngcSource,
                    MyApplication.getInstance().previousScreen,
                    "Offers_screen",
                    (offers == null ? 0 : offers.size()) + (paymentOffers == null ? 0 : paymentOffers.size()),
                    paymentOffers == null ? 0 : paymentOffers.size(),
                    offers == null ? 0 : offers.size(),
                    (offers == null ? 0 : offers.size()) + (paymentOffers == null ? 0 : paymentOffers.size())
                            - (nonApplicableOffers == null ? 0 : nonApplicableOffers.size()),
                    nonApplicableOffers == null ? 0 : nonApplicableOffers.size(),
                    cartItem
            );
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
    }

    /**
     * A position of -1 marks a typed code, which is tracked as position 0. A non-negative position
     * shows the error inside that row of the adapter chosen by isAllOffers; a negative one shows a
     * dialog and sends a Coupon Error event with the cart id.
     */
    private void handleCouponError(String displayMessage, String header, int position, boolean isAllOffers, String couponCode) {
        try {
            trackOfferApplication(false, couponCode,
                    displayMessage, position + 1);
            if (position >= 0) {
                if (isAllOffers) {
                    offersAdapter.showCouponError(position, displayMessage);
                } else {
                    nonApplicableOffersAdapter.showCouponError(position, displayMessage);
                }
            } else {
                Util.showErrorDialog(this, displayMessage, header);

                EventBuilder.create("Coupon Error")
                        .withObjectAttribute("Coupon Code", couponCode)
                        .withObjectAttribute("Error", displayMessage)
                        .withObjectAttribute("Cart ID", PrefUtil.getString(this, "pref_cart_id", ""))
                        .withScreenName("Cart Offers Screen")
                        .build();
            }
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
    }

    private void setupCouponTextWatcher() {
        // Watches the manual entry field; only afterTextChanged does work, and it runs on every
        // edit, including the programmatic setText("") calls elsewhere in this class.
        etCouponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //no implementation
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //no implementation
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For non-empty text it logs an entry attempt on every keystroke, shows the cancel
                // icon, and, if a list offer was selected, clears all isSelected flags so the
                // typed code takes over.
                if (!editable.toString().isEmpty()) {
                    try {
                        AnalyticsTracker.trackEvent(OffersActivity.this, "Offers_screen", "Offers screen",
                            "Coupon entry attempted", "", screenName, MyApplication.getInstance().previousScreen);
                        JFlEvents.getInstance().eventBuilder().category("Offers screen").action("Coupon entry attempted")
                            .screenName(screenName).send("Offers_screen");
                    } catch (Exception e) {
                        DominosLog.log(TAG, e.getMessage());
                    }
                    ivCancel.setVisibility(View.VISIBLE);
                    if (couponSelected) {
                        if (offers != null) {
                            for (int i = 0; i < offers.size(); i++) {
                                offers.get(i).isSelected = false;
                            }
                        }
                        offersAdapter.notifyDataSetChanged();
                        couponSelected = false;
                    }
                } else {
                    ivCancel.setVisibility(View.GONE);
                }
                // The error line is cleared on every change, whether the field became empty or
                // not.
                tvCouponError.setText("");
                tvCouponError.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void setupToolbar() {
        // Sets title, colour and back icon; onCreate then passes the toolbar to setUpToolBar.
        toolbar.setTitle(getResources().getString(R.string.text_offers));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_colorWhiteText));
        toolbar.setNavigationIcon(R.drawable.back_white);
    }

    private void applyCoupon() {
        try {
            // In cart mode the Apply button sends the typed code with position -1 and both flags
            // true, which routes its errors to the inline line; an empty field shows the "select
            // one offer" message instead.
            if (isFromCart) {
                Util.hideKeyboard(this);
                if (etCouponCode.getText().toString().length() > 0) {
                    applyCouponCode(etCouponCode.getText().toString(), -1, true, true);
                    AnalyticsTracker.trackEvent(this, "coupon", "Coupon", "Apply",
                        etCouponCode.getText().toString(),
                        screenName, MyApplication.getInstance().previousScreen);
                    JFlEvents.getInstance().eventBuilder().category("Coupon").action("Apply")
                        .label(etCouponCode.getText().toString()).screenName(screenName).send("coupon");
                } else {
                    tvCouponError.setVisibility(View.VISIBLE);
                    tvCouponError.setText(getResources().getString(R.string.text_select_one_offer));
                }

            } else {
                // In side-menu mode Apply acts on the first offer with isSelected set; if none is
                // selected, nothing happens, and only the first CTA link is read.
                for (int i = 0; i < offers.size(); i++) {
                    if (offers.get(i).isSelected) {
                        if (offers.get(i).cta != null && offers.get(i).cta.links != null
                                && offers.get(i).cta.links.size() > 0) {
                            String description = null;
                            String title = null;
                            if (offers.get(i).cta.links.get(0).coupon != null) {
                                description = offers.get(i).cta.links.get(0).coupon.message;
                                title = offers.get(i).cta.links.get(0).coupon.title;

                                // The deal id is stored in upper case, with the cart-change flag
                                // and the offer as JSON, only when the link's coupon has a code;
                                // navigation below happens even without one.
                                if (!StringUtils.isEmpty(offers.get(i).cta.links.get(0).coupon.code)) {
                                    PrefUtil.putString(this, "pref_selected_deal_id",
                                            offers.get(i).cta.links.get(0).coupon.code.toUpperCase());
                                    PrefUtil.putBoolean(this, "pref_cart_change", true);
                                    PrefUtil.putString(getApplicationContext(), "pref_selected_offer",
                                            Util.getGson().toJson(offers.get(i)));
                                }
                            }

                            openOfferDestination(offers.get(i).cta.links.get(0).action,
                                    description, title, offers.get(i).cta.links.get(0).href);
                        }

                        if (!StringUtils.isEmpty(offers.get(i).couponCode)) {
                            AnalyticsTracker.trackEvent(this, "coupon", "Coupon",
                                "Avail Offer", offers.get(i).couponCode, screenName, MyApplication.getInstance().previousScreen);
                            JFlEvents.getInstance().eventBuilder().category("Coupon").action("Avail Offer")
                                .label(offers.get(i).couponCode).screenName(screenName).send("coupon");
                        } else {
                            AnalyticsTracker.trackEvent(this, "coupon", "Coupon",
                                "Avail Offer", offers.get(i).text, screenName, MyApplication.getInstance().previousScreen);
                            JFlEvents.getInstance().eventBuilder().category("Coupon").action("Avail Offer")
                                .label(offers.get(i).text).screenName(screenName).send("coupon");
                        }
                        // Stops after the first selected offer, so only one destination is opened
                        // and one Avail Offer event is sent.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
    }

    /*Method to apply a coupon code*/
    public void applyCouponCode(String couponCode, int position, boolean isAllOffers, boolean isAutoApplied) {

        // Without a network only a message is shown. The progress dialog shown here is dismissed
        // as the first step of the callback, whatever the response holds.
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(OffersActivity.this, false);

            offersViewModel.loadOffers(couponCode).observe(this, new Observer<BaseOffersModel>() {
                @Override
                public void onChanged(BaseOffersModel offersModel) {
                    DialogUtil.dismissProgressDialog();
                    try {
                        if (offersModel != null) {
                            if (offersModel.errorResponseModel == null) {
                                // The success event depends on the entry field: non-empty means a
                                // typed code; empty means a list tap tracked with its 1-based
                                // position. onOfferClicked clears the field right after starting
                                // the request, so list taps normally take the second branch.
                                if (!StringUtils.isEmpty(etCouponCode.getText().toString())) {
                                    tvCouponError.setText("");
                                    tvCouponError.setVisibility(View.INVISIBLE);
                                    try {
                                        AnalyticsTracker.trackEvent(OffersActivity.this,
                                            "Offers_screen", "Offers screen",
                                            "Coupon entry application success", couponCode,
                                            screenName,
                                            MyApplication.getInstance().previousScreen);
                                        JFlEvents.getInstance().eventBuilder().category("Open Screen")
                                            .action("Coupon entry application success")
                                            .section("Manual Coupon Search").label(couponCode)
                                            .screenName(screenName).send("Offers_screen");
                                    } catch (Exception e) {
                                        DominosLog.log(TAG, e.getMessage());
                                    }
                                } else {
                                    trackOfferApplication(true, couponCode,
                                            "", position + 1);
                                }

                                // The code is stored upper-cased and trimmed, so " save20 " is
                                // stored as "SAVE20", together with the cart-change flag.
                                PrefUtil.putString(OffersActivity.this, "pref_selected_deal_id", couponCode.toUpperCase().trim());
                                PrefUtil.putBoolean(OffersActivity.this, "pref_cart_change", true);

                                EventBuilder.create("Coupon Applied")
                                        .withObjectAttribute("Coupon Code", couponCode)
                                        .withObjectAttribute("Cart ID", PrefUtil.getString(OffersActivity.this, "pref_cart_id", ""))
                                        .withScreenName("Cart Offers Screen")
                                        .build();

                                postOfferPointerEvent();

                                // A payment option is stored only when the response has
                                // explicitPromo; savePaymentOption stores nothing when that list
                                // is null or empty.
                                if (offersModel.explicitPromo != null) {
                                    savePaymentOption(null, offersModel.explicitPromo.paymentOptions);
                                }

                                // When opened from the next-gen cart, the request code is sent
                                // back inside the result intent; otherwise a plain RESULT_OK is
                                // set. Either way the screen finishes.
                                if (isFromNextGenCart()) {
                                    Intent intent = new Intent();
                                    int requestCodeFromNextGenCart = getIntent().getIntExtra("REQUEST_CODE_FROM_NEXT_GEN_CART", 0);
                                    intent.putExtra("REQUEST_CODE_FROM_NEXT_GEN_CART", requestCodeFromNextGenCart);
                                    setResult(RESULT_OK, intent);
                                } else {
                                    setResult(RESULT_OK);
                                }
                                finish();
                            } else {
                                // List taps (isAutoApplied false) and any failure with an empty
                                // field go to handleCouponError; a typed code shows the message
                                // under the field and sends failure and Coupon Error events. A
                                // failed tap on row 1 shows the error in row 1, tracked as
                                // position 2.
                                if (!isAutoApplied || StringUtils.isEmpty(etCouponCode.getText().toString())) {
                                    handleCouponError(offersModel.errorResponseModel.displayMsg, offersModel.errorResponseModel.header, position, isAllOffers, couponCode);
                                } else {
                                    tvCouponError.setVisibility(View.VISIBLE);
                                    tvCouponError.setText(offersModel.errorResponseModel.displayMsg);

                                    try {
                                        EventBuilder.create("Offers_screen")
                                            .action("Coupon entry application failed")
                                            .category("Offers screen").label(couponCode)
                                            .screenName(screenName)
                                            .withStringAttribute("couponFailureReason",
                                                offersModel.errorResponseModel.displayMsg)
                                            .send();

                                        JFlEvents.getInstance().eventBuilder().category("Offers screen")
                                            .action("Coupon entry application failed")
                                            .section("Manual Coupon Search").label(couponCode)
                                            .screenName(screenName).failureReason(offersModel.errorResponseModel.displayMsg)
                                            .send("Offers_screen");
                                    } catch (Exception e) {
                                        DominosLog.log(TAG, e.getMessage());
                                    }

                                    EventBuilder.create("Coupon Error")
                                            .withObjectAttribute("Coupon Code", couponCode)
                                            .withObjectAttribute("Error", offersModel.errorResponseModel.displayMsg)
                                            .withObjectAttribute("Cart ID", PrefUtil.getString(OffersActivity.this, "pref_cart_id", ""))
                                            .withScreenName("Cart Offers Screen")
                                            .build();
                                }
                            }
                        } else {
                            // A null model is passed on as an error with a null message and
                            // header.
                            handleCouponError(null, null, position, isAllOffers, couponCode);
                        }
                    } catch (Exception e) {
                        DominosLog.log(TAG, e.getMessage());
                    }
                }
            });
        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), OffersActivity.this);
        }
    }

    public void applyOffer(OffersResponseData offer, int position) {

        // Without a network this side-menu path does nothing at all, with no message shown.
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(OffersActivity.this, false);

            offersViewModel.loadOffers(offer.couponCode).observe(this, new Observer<BaseOffersModel>() {
                @Override
                public void onChanged(BaseOffersModel offersModel) {

                    DialogUtil.dismissProgressDialog();
                    if (offersModel != null ) {
                        try {

                            // Only a response without an error saves the explicitPromo payment
                            // option and sends the success events.
                            if (offersModel.errorResponseModel == null) {

                                if (offersModel.explicitPromo != null) {
                                    if (offersModel.explicitPromo.paymentOptions != null) {
                                        savePaymentOption(null, offersModel.explicitPromo.paymentOptions);
                                    }
                                }

                                trackOfferApplication(true, offer.couponCode, "", position + 1);

                                EventBuilder.create("Coupon Applied")
                                        .withObjectAttribute("Coupon Code", offer.couponCode)
                                        .withObjectAttribute("Cart ID", PrefUtil.getString(OffersActivity.this, "pref_cart_id", ""))
                                        .withScreenName("Side Menu Offers Screen")
                                        .build();
                            }
                        } catch (Exception e) {
                            DominosLog.log(TAG, e.getMessage());
                        }
                    }

                    // An entry whose paymentId is neither CC nor DC (compared ignoring case)
                    // leaves the stored payment option unchanged.
                    if (offer != null) {
                        if (offer.paymentOptions != null) {
                            // Only the first payment option is checked
                            for (PaymentOptions paymentOption : offer.paymentOptions) {
                                if (paymentOption.paymentId.equalsIgnoreCase("CC")
                                        || paymentOption.paymentId.equalsIgnoreCase("DC")) {

                                    PrefUtil.putString(getApplicationContext(), "pref_selected_payment_option", Util.getGson().toJson(paymentOption));
                                }
                                break;
                            }
                        }
                    }

                    // The deal id, cart-change flag and offer JSON are stored and the menu is
                    // opened after every response, including an error or a null model.
                    PrefUtil.putString(OffersActivity.this, "pref_selected_deal_id", offer.couponCode.toUpperCase().trim());
                    PrefUtil.putBoolean(OffersActivity.this, "pref_cart_change", true);

                    PrefUtil.putString(getApplicationContext(), "pref_selected_offer", Util.getGson().toJson(offer));


                    openMenuWithOffer(offer,false);
                }
            });
        }
    }

    /*Handle offer clicked event*/
    public void onOfferClicked(int position, boolean isAllOffers) {
        try {
            OffersResponseData offer = null;
            // A negative position leaves offer null; in cart mode the null check below then skips
            // everything.
            if (position >= 0) {
                if (isAllOffers) {
                    offer = offers.get(position);
                } else {
                    offer = nonApplicableOffers.get(position);
                }
            }

            if (isFromCart) {
                if (offer != null) {
                    // In cart mode only offers with a coupon code are applied; the field is
                    // cleared and the offer JSON saved right after the request starts, before any
                    // response.
                    if (!StringUtils.isEmpty(offer.couponCode)) {
                        applyCouponCode(offer.couponCode, position, isAllOffers, false);
                        tvCouponError.setText("");
                        tvCouponError.setVisibility(View.INVISIBLE);
                        etCouponCode.setText("");
                        PrefUtil.putString(getApplicationContext(), "pref_selected_offer", Util.getGson().toJson(offer));
                    }
                }

            } else {
                applyOffer(offer,position);
            }
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
    }

    /**
     * Cart-mode loader. Its callback first chains into loadEdvAndPaymentOffers, whatever the
     * result, so dismissing the progress dialog and updating section visibility depend on that
     * second request.
     */
    public void fetchMilestoneOffers() {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(OffersActivity.this, false);

            offersViewModel.loadBannerOffers().observe(this, new Observer<BaseOffersModel>() {
                @Override
                public void onChanged(BaseOffersModel offersModel) {
                    loadEdvAndPaymentOffers();
                    try {
                        if (offersModel != null) {
                            if (offersModel.errors == null) {
                                // Items are appended in the order milestone, personalized,
                                // applicable: 1 milestone, 0 personalized and 2 applicable offers
                                // give 3 items with the milestone offer at index 0.
                                if (offersModel.milestoneOffers != null
                                        && offersModel.milestoneOffers.data != null
                                        && offersModel.milestoneOffers.data.size() > 0) {
                                    offers.addAll(offersModel.milestoneOffers.data);
                                }

                                if (offersModel.personalized != null
                                        && offersModel.personalized.data != null
                                        && offersModel.personalized.data.size() > 0) {
                                    offers.addAll(offersModel.personalized.data);
                                }

                                if (offersModel.applicable != null && offersModel.applicable.data != null
                                        && offersModel.applicable.data.size() > 0) {
                                    offers.addAll(offersModel.applicable.data);
                                }

                                // Every item is enabled; the first is preselected only if nothing
                                // is selected yet, and couponSelected is then true.
                                if (offers != null && offers.size() > 0) {
                                    for (int i = 0; i < offers.size(); i++) {

                                        offers.get(i).isEnabled = true;
                                        if (i == 0 && !couponSelected) {
                                            offers.get(i).isSelected = true;
                                        }
                                    }
                                    if (!couponSelected) {
                                        couponSelected = true;
                                    }

                                    // Titles come from the applicable section even when the items
                                    // came only from milestone or personalized data; a missing one
                                    // is blanked and hidden.
                                    if (offersModel.applicable != null && !StringUtils.isEmpty(offersModel.applicable.title)) {
                                        tvAllOffers.setText(offersModel.applicable.title);
                                    } else {
                                        tvAllOffers.setText("");
                                        tvAllOffers.setVisibility(View.GONE);
                                    }
                                    if (offersModel.applicable != null && !StringUtils.isEmpty(offersModel.applicable.subTitle)) {
                                        mAllOffersSubTitle.setText(offersModel.applicable.subTitle);
                                    } else {
                                        mAllOffersSubTitle.setText("");
                                        mAllOffersSubTitle.setVisibility(View.GONE);
                                    }

                                    offersAdapter.notifyDataSetChanged();
                                }


                                // Non-applicable offers go into their own list with their own
                                // titles; only cart mode builds that list and adapter, and only
                                // cart mode reaches this code.
                                if (offersModel.nonApplicable != null && offersModel.nonApplicable.data != null
                                        && offersModel.nonApplicable.data.size() > 0) {
                                    nonApplicableOffers.addAll(offersModel.nonApplicable.data);

                                    if (!StringUtils.isEmpty(offersModel.nonApplicable.title)) {
                                        tvNonApplicableOffers.setText(offersModel.nonApplicable.title);
                                    } else {
                                        tvNonApplicableOffers.setText("");
                                        tvNonApplicableOffers.setVisibility(View.GONE);
                                    }

                                    if (!StringUtils.isEmpty(offersModel.nonApplicable.subTitle)) {
                                        mNonApplicableSubTitle.setText(offersModel.nonApplicable.subTitle);
                                    } else {
                                        mNonApplicableSubTitle.setText("");
                                        mNonApplicableSubTitle.setVisibility(View.GONE);
                                    }

                                    nonApplicableOffersAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Error choice: the first entry of errors; if errors is empty and
                                // status is "error", the top-level message and header; otherwise a
                                // dialog with null text. A null model also gets the null-text
                                // dialog.
                                if (offersModel.errors.size() > 0) {
                                    Util.showErrorDialog(OffersActivity.this, offersModel.errors.get(0).displayMsg, offersModel.errors.get(0).header);
                                } else if (offersModel.status.equalsIgnoreCase("error")) {
                                    Util.showErrorDialog(OffersActivity.this, offersModel.displayMsg, offersModel.header);
                                } else {
                                    Util.showErrorDialog(OffersActivity.this, null, null);
                                }
                            }
                        } else {
                            Util.showErrorDialog(OffersActivity.this, null, null);
                        }

                    } catch (Exception e) {
                        DominosLog.log(TAG, e.getMessage());
                    }
                }
            });
        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), OffersActivity.this);
        }
    }

    /*Load applicable offers from server*/
    public void loadApplicableOffers() {
        // Side-menu loader. It fills the list only when the applicable section has items, puts
        // milestone offers ahead of them, ignores personalized offers, and always preselects the
        // first item.
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(OffersActivity.this, false);

            offersViewModel.loadDefaultOffers().observe(this, new Observer<BaseOffersModel>() {
                @Override
                public void onChanged(BaseOffersModel offersModel) {
                    loadEdvAndPaymentOffers();
                    try {
                        if (offersModel != null) {
                            if (offersModel.errors == null) {
                                // applicable.data is read without a null check; if it is null, the
                                // exception is logged by the catch below and the list stays empty.
                                if (offersModel.applicable != null && offersModel.applicable.data.size() > 0) {

                                    if (!StringUtils.isEmpty(offersModel.applicable.title)) {
                                        tvAllOffers.setText(offersModel.applicable.title);
                                    } else {
                                        tvAllOffers.setText("");
                                        tvAllOffers.setVisibility(View.GONE);
                                    }

                                    if (!StringUtils.isEmpty(offersModel.applicable.subTitle)) {
                                        mAllOffersSubTitle.setText(offersModel.applicable.subTitle);
                                    } else {
                                        mAllOffersSubTitle.setText("");
                                        mAllOffersSubTitle.setVisibility(View.GONE);
                                    }

                                    if (offersModel.milestoneOffers != null && offersModel.milestoneOffers.data != null
                                            && offersModel.milestoneOffers.data.size() > 0) {
                                        offers.addAll(offersModel.milestoneOffers.data);
                                    }
                                    offers.addAll(offersModel.applicable.data);
                                    if (offers.size() > 0) {
                                        for (int i = 0; i < offers.size(); i++) {

                                            offers.get(i).isEnabled = true;
                                            if (i == 0) {
                                                offers.get(i).isSelected = true;
                                            }
                                        }
                                        couponSelected = true;
                                        offersAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (offersModel.errors.size() > 0) {
                                    Util.showErrorDialog(OffersActivity.this, offersModel.errors.get(0).displayMsg,
                                        offersModel.errors.get(0).header);
                                } else if (offersModel.status.equalsIgnoreCase("error")) {
                                    Util.showErrorDialog(OffersActivity.this, offersModel.displayMsg,
                                        offersModel.header);
                                } else {
                                    Util.showErrorDialog(OffersActivity.this, null, null);
                                }
                            }
                        } else {
                            Util.showErrorDialog(OffersActivity.this, null, null);
                        }
                    } catch (Exception e) {
                        DominosLog.log(TAG, e.getMessage());
                    }
                }
            });

        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), OffersActivity.this);
        }
    }

    /**
     * Fetches terms from href. A non-empty list opens a bottom sheet whose arguments are the terms
     * under "tncdata" plus the code and description, and sends a T&C click event.
     */
    public void showTermsDialog(String href, String couponCode, String couponDesc) {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(OffersActivity.this, false);

            offersViewModel.loadTermsAndConditions(href).observe(this, new Observer<BaseResponseModel>() {
                @Override
                public void onChanged(BaseResponseModel terms) {
                    DialogUtil.dismissProgressDialog();
                    try {
                        if (terms != null) {
                            if (terms.errors == null) {
                                if (terms.tnc != null && terms.tnc.size() > 0) {
                                    OfferTncBottomSheet couponTnc = new OfferTncBottomSheet();
                                    Bundle args = new Bundle();
                                    args.putStringArrayList("tncdata", terms.tnc);
                                    args.putString("coupon_code", couponCode);
                                    args.putString("coupon_desc", couponDesc);
                                    couponTnc.setArguments(args);
                                    couponTnc.show(
                                        OffersActivity.this.getSupportFragmentManager(), couponTnc.getTag());

                                    try {
                                        AnalyticsTracker.trackEvent(OffersActivity.this,
                                            "Offers_screen", "Offers screen",
                                            "Offers for you - T&C click", couponCode, screenName, MyApplication.getInstance().previousScreen);
                                        JFlEvents.getInstance().eventBuilder().category("Offers screen")
                                            .action("Offers for you - T&C click")
                                            .label(couponCode).screenName(screenName).send("Offers_screen");
                                    } catch (Exception e) {
                                        DominosLog.log(TAG, e.getMessage());
                                    }
                                } else {
                                    // An empty terms list shows a dialog only when status is
                                    // "error"; otherwise nothing happens beyond the dismissed
                                    // progress dialog.
                                    if (terms.status.equalsIgnoreCase("error")) {
                                        Util.showErrorDialog(OffersActivity.this, terms.displayMsg, terms.header);
                                    }
                                }
                            } else {
                                // Same error precedence as the offer loaders: first listed error,
                                // then the top-level message when status is "error", then a dialog
                                // with null text.
                                if (terms.errors.size() > 0) {
                                    Util.showErrorDialog(OffersActivity.this, terms.errors.get(0).displayMsg,
                                        terms.errors.get(0).header);
                                } else if (terms.status.equalsIgnoreCase("error")) {
                                    Util.showErrorDialog(OffersActivity.this, terms.displayMsg, terms.header);
                                } else {
                                    Util.showErrorDialog(OffersActivity.this, null, null);
                                }
                            }

                        } else {
                            Util.showErrorDialog(OffersActivity.this, null, null);
                        }
                    } catch (Exception e) {
                        DominosLog.log(TAG, e.getMessage());
                    }
                }
            });

        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), OffersActivity.this);
        }
    }

    public void loadEdvAndPaymentOffers() {

        // Shows no progress dialog of its own; it dismisses the one its caller showed, either when
        // the response arrives or at once when offline, and the offline path skips
        // updateSectionVisibility.
        if (Util.isNetworkAvailable(this)) {

            offersViewModel.loadPaymentEdvOffer().observe(this, new Observer<PaymentEdvOfferModel>() {
                @Override
                public void onChanged(PaymentEdvOfferModel paymentEdvOfferModel) {
                    DialogUtil.dismissProgressDialog();
                    if (paymentEdvOfferModel != null) {
                        // EDV deals are taken only in side-menu mode, the only mode in which
                        // edvOffersAdapter exists.
                        if (!isFromCart) {
                            if (paymentEdvOfferModel.deals != null && paymentEdvOfferModel.deals.data != null
                                    && paymentEdvOfferModel.deals.data.size() > 0) {
                                edvOffers = paymentEdvOfferModel.deals.data;
                                edvOffersAdapter.setOffers(edvOffers);

                                if (!StringUtils.isEmpty(paymentEdvOfferModel.deals.title)) {
                                    mEdvTitle.setText(paymentEdvOfferModel.deals.title);
                                } else {
                                    mEdvTitle.setText("");
                                    mEdvTitle.setVisibility(View.INVISIBLE);
                                }

                                if (!StringUtils.isEmpty(paymentEdvOfferModel.deals.subTitle)) {
                                    mEdvSubTitle.setText(paymentEdvOfferModel.deals.subTitle);
                                } else {
                                    mEdvSubTitle.setText("");
                                    mEdvSubTitle.setVisibility(View.GONE);
                                }
                            }

                        }

                        // Payment offers are taken in both modes; a missing title or subtitle is
                        // hidden with GONE, without clearing its text.
                        if (paymentEdvOfferModel.paymentOffers != null
                                && paymentEdvOfferModel.paymentOffers.data != null
                                && paymentEdvOfferModel.paymentOffers.data.size() > 0) {
                            paymentOffers = paymentEdvOfferModel.paymentOffers.data;
                            if (!StringUtils.isEmpty(paymentEdvOfferModel.paymentOffers.title)) {
                                mPaymentTitle.setText(paymentEdvOfferModel.paymentOffers.title);
                            } else {
                                mPaymentTitle.setVisibility(View.GONE);
                            }
                            if (!StringUtils.isEmpty(paymentEdvOfferModel.paymentOffers.subTitle)) {
                                mPaymentSubTitle.setText(paymentEdvOfferModel.paymentOffers.subTitle);
                            } else {
                                mPaymentSubTitle.setVisibility(View.GONE);
                            }
                            paymentOffersAdapter.setOffers(paymentOffers);
                        }
                    }
                    // Runs for every response, including a null one, so each section reflects
                    // whatever the lists hold at that moment.
                    updateSectionVisibility();
                }
            });
        } else {
            DialogUtil.dismissProgressDialog();
        }
    }

    public void onPaymentOfferClicked(OffersResponseData paymentOffer, int position) {
        // The payment option is built from the offer's first paymentOptions entry or from its own
        // payment fields, and stored before either mode's path runs.
        PaymentOptions paymentOption = savePaymentOption(paymentOffer, paymentOffer.paymentOptions);
        if (isFromCart) {
            try {
                AnalyticsTracker.trackEvent(this, "Offers_screen", "Offers screen",
                        "Payment offers - application availed", paymentOffer.title, screenName,
                        MyApplication.getInstance().previousScreen);
                JFlEvents.getInstance().eventBuilder().category("Offers screen").action("Payment offers - application availed")
                        .position(Integer.toString(position + 1))
                        .label(paymentOffer.title).screenName(screenName).section("Payment Offers").
                        send("Offers_screen");

                AnalyticsTracker.trackEvent(this, "Popup", "Popup",
                        "Cart Coupon application successful", "Impression", screenName,
                        MyApplication.getInstance().previousScreen);
                JFlEvents.getInstance().eventBuilder().category("Popup").action("Cart Coupon application successful")
                        .label("Impression").screenName(screenName).send("Popup");
            } catch (Exception e) {
                DominosLog.log(TAG, e.getMessage());
            }

            // In cart mode an alert shows the pop-up header (an empty string when it is missing)
            // and the selection message; the result is sent only after the user confirms.
            String popUpHeader = "";
            if (!StringUtils.isEmpty(paymentOffer.displayPopUpHeader)) {
                popUpHeader = paymentOffer.displayPopUpHeader;
            }
            DialogUtil.showAlert(OffersActivity.this, popUpHeader, paymentOffer.displayMsgOnSelection,
                    getString(R.string.ok_got_it), (dialogInterface, i) -> {
                        try {
                            AnalyticsTracker.trackEvent(OffersActivity.this, "Popup", "Popup",
                                    "Cart Coupon application successful", "Ok got it", screenName,
                                    MyApplication.getInstance().previousScreen);
                            JFlEvents.getInstance().eventBuilder().category("Popup").
                                    action("Cart Coupon application successful").label("Ok got it")
                                    .screenName(screenName).send("Popup");
                        } catch (Exception e) {
                            DominosLog.log(TAG, e.getMessage());
                        }

                        // On confirm, the result intent carries the payment option under
                        // "selected_payment_option", which is null when nothing was saved, plus
                        // the next-gen cart request code when present.
                        MyApplication.getInstance().previousScreen = screenName;
                        Intent intent = new Intent();
                        intent.putExtra("selected_payment_option", paymentOption);
                        postOfferPointerEvent();
                        if (isFromNextGenCart()) {
                            int requestCodeFromNextGenCart = getIntent().getIntExtra("REQUEST_CODE_FROM_NEXT_GEN_CART", 0);
                            intent.putExtra("REQUEST_CODE_FROM_NEXT_GEN_CART", requestCodeFromNextGenCart);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    });
        } else {
            try {
                AnalyticsTracker.trackEvent(this, "Offers_screen", "Offers screen",
                        "Payment offers - application availed", paymentOffer.title, screenName,
                        MyApplication.getInstance().previousScreen);
                JFlEvents.getInstance().eventBuilder().category("Offers screen").action("Payment offers - application availed")
                        .section("Payment Offers").position(Integer.toString(position + 1))
                        .label(paymentOffer.title).screenName(screenName).send("Offers_screen");
            } catch (Exception e) {
                DominosLog.log(TAG, e.getMessage());
            }

            // In side-menu mode the offer is passed on with the payment flag, so the menu or home
            // screen gets "paymentOffers" as its source.
            openMenuWithOffer(paymentOffer, true);
        }

        try {
            // Sent at click time in both modes, before confirmation in cart mode; when
            // paymentOption is null, reading paymentId throws, the catch logs it, and no event is
            // sent.
            EventBuilder.create("Coupon Applied")
                    .withObjectAttribute("Coupon/Offer Applied", Boolean.TRUE)
                    .withObjectAttribute("Payment Mode", paymentOption.paymentId)
                    .withScreenName(screenName)
                    .build();
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
    }

    public void openMenuWithOffer(OffersResponseData offer, boolean isFromPaymentOfferClick) {
        Intent intent;
        // The target screen depends on UtilKt's next-gen menu flag. Both targets get CLEAR_TOP and
        // "selected_home_source"; only the menu target also gets the coupon_detail bundle and an
        // updated previousScreen.
        if (UtilKt.INSTANCE.isNextGenMenuEnabled()) {
            intent =
                    new Intent(OffersActivity.this, NextGenMenuActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra(
                                    "selected_home_source", isFromPaymentOfferClick ? "paymentOffers" : "offers");
            MyApplication.getInstance().previousScreen = screenName;
            String popUpHeader = "";
            if (!StringUtils.isEmpty(offer.displayPopUpHeader)) {
                popUpHeader = offer.displayPopUpHeader;
            }
            Bundle couponTempData = new Bundle();
            couponTempData.putBoolean("is_from_offer", true);
            couponTempData.putString("offer_type", "");
            couponTempData.putString("description", offer.displayMsgOnSelection);
            couponTempData.putString("title", popUpHeader);
            intent.putExtra("coupon_detail", couponTempData);

        } else {
            intent = new Intent(OffersActivity.this, NextGenHomeActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra(
                                    "selected_home_source", isFromPaymentOfferClick ? "paymentOffers" : "offers");

        }
        // The next-gen-coupons preference is reset to false on both paths before the screen
        // starts.
        PrefUtil.putBoolean(MyApplication.getInstance(), "IS_FROM_NEXT_GEN_COUPONS", false);
        startActivity(intent);
    }

    /*Handle terms clicked event to load terms from server*/
    public void onTermsClicked(int position, boolean isAllOffers) {
        // Uses the first terms link's href with the offer's code and description; an offer without
        // terms links does nothing.
        if (isAllOffers) {
            if (offers.size() > 0 && offers.get(position).tnc != null
                    && offers.get(position).tnc.links != null
                    && offers.get(position).tnc.links.size() > 0) {
                showTermsDialog(offers.get(position).tnc.links.get(0).href,
                        offers.get(position).couponCode, offers.get(position).description);
            }
        } else {
            if (nonApplicableOffers.size() > 0 && nonApplicableOffers.get(position).tnc != null
                    && nonApplicableOffers.get(position).tnc.links != null
                    && nonApplicableOffers.get(position).tnc.links.size() > 0) {
                showTermsDialog(nonApplicableOffers.get(position).tnc.links.get(0).href,
                        nonApplicableOffers.get(position).couponCode, nonApplicableOffers.get(position).description);
            }
        }
    }

    public void onPaymentTermsClicked(int position) {
        // The payment offer's paymentLabel is passed in the coupon-code argument, so the bottom
        // sheet shows the label there.
        if (paymentOffers.get(position).tnc != null && paymentOffers.get(position).tnc.links != null && paymentOffers.get(position).tnc.links.size() > 0) {
            showTermsDialog(paymentOffers.get(position).tnc.links.get(0).href, paymentOffers.get(position).paymentLabel, paymentOffers.get(position).description);
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        // Dispatches clicks by view id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.tv_apply:
                applyCoupon();
                break;

            case R.id.iv_cancel:
                // Clearing the text runs the watcher's empty branch, which hides the cancel icon;
                // the error is cleared here as well.
                etCouponCode.setText("");
                tvCouponError.setText("");
                tvCouponError.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_view_all:
                try {
                    AnalyticsTracker.trackEvent(this, "Offers_screen",
                        "Offers screen", "EDV-View all click", "", screenName,
                        MyApplication.getInstance().previousScreen);
                    JFlEvents.getInstance().eventBuilder().category("Offers screen").action("EDV-View all click")
                        .screenName(screenName).send("Offers_screen");
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                MyApplication.getInstance().previousScreen = screenName;
                // Uses the same mix-and-match choice as openOfferDestination's "edv" case; both
                // targets get the same "url" and is_from_cart false extras. The screen then posts
                // the pointer event (cart mode only) and finishes.
                boolean isMixAndMatchForEdv = PrefUtil.getBoolean(OffersActivity.this, "pref_edv_mix_match", false);
                if (isMixAndMatchForEdv && MyApplication.getInstance().edvMixMatchEnabled) {
                    startActivity(new Intent(this, NextGenEdvActivity.class).putExtra("url", "6").putExtra("is_from_cart", false));
                } else {
                    if (!MyApplication.getInstance().edvMixMatchEnabled) {
                        PrefUtil.putString(this, "pref_edv_mnm_shown", "Not Shown");
                        JFlEvents.getInstance().userPropertiesBuilder().edvMixMatchShown("Not Shown").send();
                    }
                    startActivity(new Intent(this, EdvActivity.class).putExtra("url", "6").putExtra("is_from_cart", false));
                }
                postOfferPointerEvent();
                finish();
                break;
            default:
                // No implementation needed
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Sends the hardware-back events, then sets previousScreen and posts the pointer event
            // before super.onBackPressed closes the screen.
            AnalyticsTracker.trackBackClick(this, screenName, true, screenName, MyApplication.getInstance().previousScreen);
            JFlEvents.getInstance().eventBuilder().screenName(screenName).hardwareBack(true).sendBackEvent();
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
        MyApplication.getInstance().previousScreen = screenName;
        postOfferPointerEvent();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        // Binding views to Butterknife
        ButterKnife.bind(this);
        // Extras are read before any setup because every setup step below branches on isFromCart.
        isFromCart = getIntent().getBooleanExtra("is_from_cart", false);
        cartItem = (ServerCartItem) getIntent().getSerializableExtra("cart_response");
        ngcSource = getIntent().getStringExtra("ngc_source");
        isEdvFromCart = getIntent().getBooleanExtra("is_edv_from_cart", false);

        if (isFromCart) {
            screenName = "Cart Offers Screen";
        } else {
            screenName = "Side Menu Offers Screen";
        }

        // The ViewModel has to exist before setupOffersSection, which starts a fetch through it.
        offersViewModel = ViewModelProviders.of(OffersActivity.this).get(OffersViewModel.class);

        setupToolbar();
        setUpToolBar(toolbar);
        // The fetch starts before setupAdapters creates the lists; its LiveData callback appends
        // into those lists, so they must exist by the time a response is delivered.
        setupOffersSection();
        setupCouponTextWatcher();
        setupAdapters();
        setupRecyclerViews();
        showOfferAppliedDialog();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up mirrors back, with hardwareBack false and an explicit finish; the superclass
        // result is still returned.
        if (item.getItemId() == android.R.id.home) {
            try {
                AnalyticsTracker.trackBackClick(this, screenName, false, screenName, MyApplication.getInstance().previousScreen);
                JFlEvents.getInstance().eventBuilder().screenName(screenName).hardwareBack(false).sendBackEvent();
            } catch (Exception e) {
                DominosLog.log(TAG, e.getMessage());
            }
            MyApplication.getInstance().previousScreen = screenName;
            postOfferPointerEvent();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Screen-open analytics run on every resume, including each return to this screen from a
        // screen it opened.
        trackScreenOpen();
        super.onResume();
        resetApiController();
    }
}
