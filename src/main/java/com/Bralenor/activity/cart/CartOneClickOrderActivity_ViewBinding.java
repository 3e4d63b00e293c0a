/*
 * Attaches a CartOneClickOrderActivity to the views of its inflated layout and detaches it again.
 * The constructor walks the layout in a fixed order, storing each required view in the activity's
 * field after a type check. Twenty of those views also get a debounced click listener that calls
 * the activity's onViewClicked with the tapped view, and each of the twenty is kept in a private
 * field of this binding. unbind clears the activity fields, uses the private copies to remove the
 * twenty listeners and then drops the activity, so it can succeed only once.
 */
package com.Bralenor.activity.cart;

import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

/**
 * Generic over T so the same binding can fill a subclass of CartOneClickOrderActivity. Every field
 * written here must be non-private on that activity type, since it is assigned from this class.
 */
public class CartOneClickOrderActivity_ViewBinding<T extends CartOneClickOrderActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind, which reads it to refuse a second release. It is
     * protected, so a subclass of this binding can reach it.
     */
    protected T target;

    /**
     * This and the nineteen fields after it each hold one click-bound view. They are kept apart
     * from the activity's own fields so each listener can still be removed after unbind has nulled
     * those fields.
     */
    private View ivBackView;

    private View tvEditView;

    private View tvKnowMoreView;

    private View tvChangeAddressView;

    private View tvOtherPaymentView;

    private View tvCartEditView;

    private View cvExploreMenuView;

    private View cvApplyOfferView;

    private View tvKnowDetailsView;

    private View ivOfferDeleteView;

    private View rlAsapView;

    private View rlAdvanceTimeView;

    private View rlDateView;

    private View rlTimeView;

    private View llViewDetailsView;

    private View tvPlaceOrderView;

    private View tvAddView;

    private View tvCancelTimerOrderView;

    private View tvAddAddressView;

    private View tvSetDeliveryTimeView;

    /**
     * dest is the activity to fill and src is the root view to search. Every lookup throws
     * IllegalStateException if its id is absent or the view has another type, naming the field
     * from the quoted text. Because no binding is returned on failure, any listeners attached
     * before the failing id stay in place with nothing to remove them.
     */
    public CartOneClickOrderActivity_ViewBinding(final T dest, View src) {
        this.target = dest;

        View view;
        // Click-bound ids are fetched as a plain View and then cast for the field, because the
        // uncast reference is also stored and given a listener.
        view = Utils.findRequiredView(src, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        dest.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all its
        // instances. A tap here can therefore also cause a tap on another bound view, arriving
        // before the flag is re-enabled on the main thread, to be dropped. The listener captures
        // dest, which is why that parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        // Views with no click handler are looked up and type-checked in one call, and no extra
        // reference is kept for them.
        dest.tvTitle = Utils.findRequiredViewAsType(src, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_edit shares onViewClicked with iv_back. The activity receives only the tapped view,
        // so its id is what distinguishes the two.
        view = Utils.findRequiredView(src, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        dest.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        // Bound after the first two click targets. If the layout lacks the toolbar, binding fails
        // here with ivBack and tvEdit already wired.
        dest.toolbar = Utils.findRequiredViewAsType(src, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        dest.ivOffer = Utils.findRequiredViewAsType(src, R.id.iv_offer, "field 'ivOffer'", ImageView.class);
        dest.rlOfferImage = Utils.findRequiredViewAsType(src, R.id.rl_offer_image, "field 'rlOfferImage'", RelativeLayout.class);
        dest.tvOfferStatus = Utils.findRequiredViewAsType(src, R.id.tv_offer_status, "field 'tvOfferStatus'", TextView.class);
        view = Utils.findRequiredView(src, R.id.tv_know_more, "field 'tvKnowMore' and method 'onViewClicked'");
        dest.tvKnowMore = Utils.castView(view, R.id.tv_know_more, "field 'tvKnowMore'", TextView.class);
        tvKnowMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.rlOfferStatus = Utils.findRequiredViewAsType(src, R.id.rl_offer_status, "field 'rlOfferStatus'", RelativeLayout.class);
        dest.cvOfferStatus = Utils.findRequiredViewAsType(src, R.id.cv_offer_status, "field 'cvOfferStatus'", CardView.class);
        dest.tvDeliveryAddress = Utils.findRequiredViewAsType(src, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        view = Utils.findRequiredView(src, R.id.tv_change_address, "field 'tvChangeAddress' and method 'onViewClicked'");
        dest.tvChangeAddress = Utils.castView(view, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
        tvChangeAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.rlAddressHeader = Utils.findRequiredViewAsType(src, R.id.rl_address_header, "field 'rlAddressHeader'", RelativeLayout.class);
        dest.tvAddress = Utils.findRequiredViewAsType(src, R.id.tv_address, "field 'tvAddress'", TextView.class);
        dest.tvLocality = Utils.findRequiredViewAsType(src, R.id.tv_locality, "field 'tvLocality'", TextView.class);
        dest.cvLastAddress = Utils.findRequiredViewAsType(src, R.id.cv_last_address, "field 'cvLastAddress'", CardView.class);
        dest.tvPaymentMode = Utils.findRequiredViewAsType(src, R.id.tv_payment_mode, "field 'tvPaymentMode'", TextView.class);
        view = Utils.findRequiredView(src, R.id.tv_other_payment, "field 'tvOtherPayment' and method 'onViewClicked'");
        dest.tvOtherPayment = Utils.castView(view, R.id.tv_other_payment, "field 'tvOtherPayment'", TextView.class);
        tvOtherPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        // The id ll_payment_header is checked against RelativeLayout, not LinearLayout. The layout
        // must declare that view as a RelativeLayout or a subclass, or binding fails here.
        dest.llPaymentHeader = Utils.findRequiredViewAsType(src, R.id.ll_payment_header, "field 'llPaymentHeader'", RelativeLayout.class);
        dest.ivPaymentType = Utils.findRequiredViewAsType(src, R.id.iv_payment_type, "field 'ivPaymentType'", ImageView.class);
        dest.tvPaymentType = Utils.findRequiredViewAsType(src, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
        dest.tvPaymentDesc = Utils.findRequiredViewAsType(src, R.id.tv_payment_desc, "field 'tvPaymentDesc'", TextView.class);
        dest.llPaymentType = Utils.findRequiredViewAsType(src, R.id.ll_payment_type, "field 'llPaymentType'", LinearLayout.class);
        dest.cvPaymentMode = Utils.findRequiredViewAsType(src, R.id.cv_payment_mode, "field 'cvPaymentMode'", CardView.class);
        dest.llPaymentMode = Utils.findRequiredViewAsType(src, R.id.ll_payment_mode, "field 'llPaymentMode'", LinearLayout.class);
        dest.tvItemCount = Utils.findRequiredViewAsType(src, R.id.tv_item_count, "field 'tvItemCount'", TextView.class);
        // Like tv_edit, tv_cart_edit reaches the same onViewClicked, and only the passed view's id
        // separates the two edit taps.
        view = Utils.findRequiredView(src, R.id.tv_cart_edit, "field 'tvCartEdit' and method 'onViewClicked'");
        dest.tvCartEdit = Utils.castView(view, R.id.tv_cart_edit, "field 'tvCartEdit'", TextView.class);
        tvCartEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.rlEdit = Utils.findRequiredViewAsType(src, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
        // Both lists are bound only as RecyclerView references. No adapter or layout manager is
        // set here, and a RecyclerView shows nothing until both are attached.
        dest.rvCartItems = Utils.findRequiredViewAsType(src, R.id.rv_cart_items, "field 'rvCartItems'", RecyclerView.class);
        dest.tvUpsellItems = Utils.findRequiredViewAsType(src, R.id.tv_upsell_items, "field 'tvUpsellItems'", TextView.class);
        dest.rvUpsellItems = Utils.findRequiredViewAsType(src, R.id.rv_upsell_items, "field 'rvUpsellItems'", RecyclerView.class);
        dest.ivExplrMenu = Utils.findRequiredViewAsType(src, R.id.iv_explr_menu, "field 'ivExplrMenu'", ImageView.class);
        dest.tvExploreMenu = Utils.findRequiredViewAsType(src, R.id.tv_explore_menu, "field 'tvExploreMenu'", TextView.class);
        // The listener sits on the cv_explore_menu card itself; the image and text bound just
        // above it get none.
        view = Utils.findRequiredView(src, R.id.cv_explore_menu, "field 'cvExploreMenu' and method 'onViewClicked'");
        dest.cvExploreMenu = Utils.castView(view, R.id.cv_explore_menu, "field 'cvExploreMenu'", CardView.class);
        cvExploreMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.ivApplyOffer = Utils.findRequiredViewAsType(src, R.id.iv_apply_offer, "field 'ivApplyOffer'", ImageView.class);
        dest.tvApplyOffer = Utils.findRequiredViewAsType(src, R.id.tv_apply_offer, "field 'tvApplyOffer'", TextView.class);
        // As with the explore card, only cv_apply_offer is click-bound, while iv_apply_offer and
        // tv_apply_offer are plain field bindings.
        view = Utils.findRequiredView(src, R.id.cv_apply_offer, "field 'cvApplyOffer' and method 'onViewClicked'");
        dest.cvApplyOffer = Utils.castView(view, R.id.cv_apply_offer, "field 'cvApplyOffer'", CardView.class);
        cvApplyOfferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.tvOfferApplied = Utils.findRequiredViewAsType(src, R.id.tv_offer_applied, "field 'tvOfferApplied'", TextView.class);
        dest.tvOfferCode = Utils.findRequiredViewAsType(src, R.id.tv_offer_code, "field 'tvOfferCode'", TextView.class);
        dest.rlOfferCode = Utils.findRequiredViewAsType(src, R.id.rl_offer_code, "field 'rlOfferCode'", RelativeLayout.class);
        dest.tvOfferDetails = Utils.findRequiredViewAsType(src, R.id.tv_offer_details, "field 'tvOfferDetails'", TextView.class);
        // tv_know_details and iv_offer_delete, bound next, are two separate click targets in the
        // same offer-details group. Each gets its own listener and its own private field for
        // removal.
        view = Utils.findRequiredView(src, R.id.tv_know_details, "field 'tvKnowDetails' and method 'onViewClicked'");
        dest.tvKnowDetails = Utils.castView(view, R.id.tv_know_details, "field 'tvKnowDetails'", TextView.class);
        tvKnowDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(src, R.id.iv_offer_delete, "field 'ivOfferDelete' and method 'onViewClicked'");
        dest.ivOfferDelete = Utils.castView(view, R.id.iv_offer_delete, "field 'ivOfferDelete'", ImageView.class);
        ivOfferDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.rlOfferDetails = Utils.findRequiredViewAsType(src, R.id.rl_offer_details, "field 'rlOfferDetails'", RelativeLayout.class);
        dest.cvOfferDetails = Utils.findRequiredViewAsType(src, R.id.cv_offer_details, "field 'cvOfferDetails'", CardView.class);
        dest.ivBike = Utils.findRequiredViewAsType(src, R.id.iv_bike, "field 'ivBike'", ImageView.class);
        dest.tvAsap = Utils.findRequiredViewAsType(src, R.id.tv_asap, "field 'tvAsap'", TextView.class);
        dest.ivAsap = Utils.findRequiredViewAsType(src, R.id.iv_asap, "field 'ivAsap'", ImageView.class);
        // rl_asap is the first of four click-bound rows for the time section, with
        // rl_advance_time, rl_date and rl_time following. Their inner text and image views are
        // bound before each row and get no listener.
        view = Utils.findRequiredView(src, R.id.rl_asap, "field 'rlAsap' and method 'onViewClicked'");
        dest.rlAsap = Utils.castView(view, R.id.rl_asap, "field 'rlAsap'", RelativeLayout.class);
        rlAsapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        // Bound as an untyped View, so no type check can fail for this id. The field must be
        // declared as View or a supertype.
        dest.viewSeperator = Utils.findRequiredView(src, R.id.view_seperator, "field 'viewSeperator'");
        dest.tvAdvanceTime = Utils.findRequiredViewAsType(src, R.id.tv_advance_time, "field 'tvAdvanceTime'", TextView.class);
        dest.ivAdvanceHeader = Utils.findRequiredViewAsType(src, R.id.iv_advance_header, "field 'ivAdvanceHeader'", ImageView.class);
        dest.rlAdvanceHeader = Utils.findRequiredViewAsType(src, R.id.rl_advance_header, "field 'rlAdvanceHeader'", RelativeLayout.class);
        dest.ivAdvanceTime = Utils.findRequiredViewAsType(src, R.id.iv_advance_time, "field 'ivAdvanceTime'", ImageView.class);
        dest.tvSelectedDateTime = Utils.findRequiredViewAsType(src, R.id.tv_selected_date_time, "field 'tvSelectedDateTime'", TextView.class);
        view = Utils.findRequiredView(src, R.id.rl_advance_time, "field 'rlAdvanceTime' and method 'onViewClicked'");
        dest.rlAdvanceTime = Utils.castView(view, R.id.rl_advance_time, "field 'rlAdvanceTime'", RelativeLayout.class);
        rlAdvanceTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.rlAdvanceOrder = Utils.findRequiredViewAsType(src, R.id.rl_advance_order, "field 'rlAdvanceOrder'", RelativeLayout.class);
        dest.tvDate = Utils.findRequiredViewAsType(src, R.id.tv_date, "field 'tvDate'", TextView.class);
        // Worked case: if rl_date were absent, the constructor would throw here after twelve
        // listeners, from iv_back through rl_advance_time, had already been attached.
        view = Utils.findRequiredView(src, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
        dest.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
        rlDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.tvTime = Utils.findRequiredViewAsType(src, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(src, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
        dest.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        rlTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        // From here to rl_grand_total the views are display-only. None gets a listener, and unbind
        // only nulls their fields.
        dest.llDateTime = Utils.findRequiredViewAsType(src, R.id.ll_date_time, "field 'llDateTime'", LinearLayout.class);
        dest.cvAdvanceTime = Utils.findRequiredViewAsType(src, R.id.cv_advance_time, "field 'cvAdvanceTime'", CardView.class);
        dest.tvSubTotal = Utils.findRequiredViewAsType(src, R.id.tv_sub_total, "field 'tvSubTotal'", TextView.class);
        dest.tvSubDots = Utils.findRequiredViewAsType(src, R.id.tv_sub_dots, "field 'tvSubDots'", TextView.class);
        dest.rlSubTotal = Utils.findRequiredViewAsType(src, R.id.rl_sub_total, "field 'rlSubTotal'", RelativeLayout.class);
        dest.tvGst = Utils.findRequiredViewAsType(src, R.id.tv_gst, "field 'tvGst'", TextView.class);
        dest.tvGstLabel = Utils.findRequiredViewAsType(src, R.id.tv_gst_label, "field 'tvGstLabel'", TextView.class);
        dest.tvGstDots = Utils.findRequiredViewAsType(src, R.id.tv_gst_dots, "field 'tvGstDots'", TextView.class);
        dest.rlGst = Utils.findRequiredViewAsType(src, R.id.rl_gst, "field 'rlGst'", RelativeLayout.class);
        dest.tvDiscount = Utils.findRequiredViewAsType(src, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        dest.tvDiscountDots = Utils.findRequiredViewAsType(src, R.id.tv_discount_dots, "field 'tvDiscountDots'", TextView.class);
        dest.rlDiscount = Utils.findRequiredViewAsType(src, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
        dest.tvGrandTotal = Utils.findRequiredViewAsType(src, R.id.tv_grand_total, "field 'tvGrandTotal'", TextView.class);
        dest.tvGrandDots = Utils.findRequiredViewAsType(src, R.id.tv_grand_dots, "field 'tvGrandDots'", TextView.class);
        dest.rlGrandTotal = Utils.findRequiredViewAsType(src, R.id.rl_grand_total, "field 'rlGrandTotal'", RelativeLayout.class);
        // Checked as the androidx NestedScrollView class, so a view of another class under
        // nsv_cart would fail the cast.
        dest.nsvCart = Utils.findRequiredViewAsType(src, R.id.nsv_cart, "field 'nsvCart'", NestedScrollView.class);
        dest.tvTotalAmount = Utils.findRequiredViewAsType(src, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        dest.tvViewDetails = Utils.findRequiredViewAsType(src, R.id.tv_view_details, "field 'tvViewDetails'", TextView.class);
        // The id is spelled ll_view_Details with a capital D, and the layout id must match that
        // spelling exactly for the lookup to succeed.
        view = Utils.findRequiredView(src, R.id.ll_view_Details, "field 'llViewDetails' and method 'onViewClicked'");
        dest.llViewDetails = Utils.castView(view, R.id.ll_view_Details, "field 'llViewDetails'", LinearLayout.class);
        llViewDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.rlTotalAmount = Utils.findRequiredViewAsType(src, R.id.rl_total_amount, "field 'rlTotalAmount'", RelativeLayout.class);
        // tv_place_order is one more target of the shared onViewClicked, kept in tvPlaceOrderView
        // so its listener can be removed on release.
        view = Utils.findRequiredView(src, R.id.tv_place_order, "field 'tvPlaceOrder' and method 'onViewClicked'");
        dest.tvPlaceOrder = Utils.castView(view, R.id.tv_place_order, "field 'tvPlaceOrder'", TextView.class);
        tvPlaceOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.ivNoDataIcon = Utils.findRequiredViewAsType(src, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
        dest.tvNoData = Utils.findRequiredViewAsType(src, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        dest.tvDataDesc = Utils.findRequiredViewAsType(src, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
        // Of iv_no_data_icon, tv_no_data, tv_data_desc and tv_add, only tv_add is click-bound.
        view = Utils.findRequiredView(src, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        dest.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.tvExtra = Utils.findRequiredViewAsType(src, R.id.tv_extra, "field 'tvExtra'", TextView.class);
        dest.rlNoData = Utils.findRequiredViewAsType(src, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        dest.tvTimerAmount = Utils.findRequiredViewAsType(src, R.id.tv_timer_amount, "field 'tvTimerAmount'", TextView.class);
        dest.llTimerAmount = Utils.findRequiredViewAsType(src, R.id.ll_timer_amount, "field 'llTimerAmount'", LinearLayout.class);
        dest.tvTimer = Utils.findRequiredViewAsType(src, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        // The one click target in the timer group. That group ends with fl_timer, which is checked
        // as a FrameLayout.
        view = Utils.findRequiredView(src, R.id.tv_cancel_timer_order, "field 'tvCancelTimerOrder' and method 'onViewClicked'");
        dest.tvCancelTimerOrder = Utils.castView(view, R.id.tv_cancel_timer_order, "field 'tvCancelTimerOrder'", TextView.class);
        tvCancelTimerOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.flTimer = Utils.findRequiredViewAsType(src, R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
        // tv_add_address and tv_set_delivery_time, below, are the last two click targets, which
        // brings the total to twenty. Each has a matching removal in unbind.
        view = Utils.findRequiredView(src, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
        dest.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
        tvAddAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.rlAddress = Utils.findRequiredViewAsType(src, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        dest.tvOnlyCash = Utils.findRequiredViewAsType(src, R.id.tv_only_cash, "field 'tvOnlyCash'", TextView.class);
        view = Utils.findRequiredView(src, R.id.tv_set_delivery_time, "field 'tvSetDeliveryTime' and method 'onViewClicked'");
        dest.tvSetDeliveryTime = Utils.castView(view, R.id.tv_set_delivery_time, "field 'tvSetDeliveryTime'", TextView.class);
        tvSetDeliveryTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dest.onViewClicked(clickedView);
            }
        });
        dest.tvDeliveryCharges = Utils.findRequiredViewAsType(src, R.id.tv_delivery_charges, "field 'tvDeliveryCharges'", TextView.class);
        dest.tvDeliveryChargesDots = Utils.findRequiredViewAsType(src, R.id.tv_delivery_charges_dots, "field 'tvDeliveryChargesDots'", TextView.class);
        dest.rlDeliveryCharges = Utils.findRequiredViewAsType(src, R.id.rl_delivery_charges, "field 'rlDeliveryCharges'", RelativeLayout.class);
        // Here the field names do not follow the ids: rlBottom takes layout_bottom and cvAmount
        // takes layout_amount, both as untyped Views. Renaming either id breaks binding even
        // though the field names give no hint of it.
        dest.rlBottom = Utils.findRequiredView(src, R.id.layout_bottom, "field 'rlBottom'");
        dest.cvAmount = Utils.findRequiredView(src, R.id.layout_amount, "field 'cvAmount'");
    }

    /**
     * Undoes the constructor in three steps. It nulls every activity field, detaches and forgets
     * the twenty click-bound views, and then forgets the activity.
     */
    @Override
    public void unbind() {
        T dest = this.target;
        // Reached on a second call. Throwing here stops the method before it would dereference
        // private view fields that the first call already nulled.
        if (dest == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these leaves the activity holding no view of this layout after release, even
        // while the activity object itself stays alive.
        dest.ivBack = null;
        dest.tvTitle = null;
        dest.tvEdit = null;
        dest.toolbar = null;
        dest.ivOffer = null;
        dest.rlOfferImage = null;
        dest.tvOfferStatus = null;
        dest.tvKnowMore = null;
        dest.rlOfferStatus = null;
        dest.cvOfferStatus = null;
        dest.tvDeliveryAddress = null;
        dest.tvChangeAddress = null;
        dest.rlAddressHeader = null;
        dest.tvAddress = null;
        dest.tvLocality = null;
        dest.cvLastAddress = null;
        dest.tvPaymentMode = null;
        dest.tvOtherPayment = null;
        dest.llPaymentHeader = null;
        dest.ivPaymentType = null;
        dest.tvPaymentType = null;
        dest.tvPaymentDesc = null;
        dest.llPaymentType = null;
        dest.cvPaymentMode = null;
        dest.llPaymentMode = null;
        dest.tvItemCount = null;
        dest.tvCartEdit = null;
        dest.rlEdit = null;
        dest.rvCartItems = null;
        dest.tvUpsellItems = null;
        dest.rvUpsellItems = null;
        dest.ivExplrMenu = null;
        dest.tvExploreMenu = null;
        dest.cvExploreMenu = null;
        dest.ivApplyOffer = null;
        dest.tvApplyOffer = null;
        dest.cvApplyOffer = null;
        dest.tvOfferApplied = null;
        dest.tvOfferCode = null;
        dest.rlOfferCode = null;
        dest.tvOfferDetails = null;
        dest.tvKnowDetails = null;
        dest.ivOfferDelete = null;
        dest.rlOfferDetails = null;
        dest.cvOfferDetails = null;
        dest.ivBike = null;
        dest.tvAsap = null;
        dest.ivAsap = null;
        dest.rlAsap = null;
        dest.viewSeperator = null;
        dest.tvAdvanceTime = null;
        dest.ivAdvanceHeader = null;
        dest.rlAdvanceHeader = null;
        dest.ivAdvanceTime = null;
        dest.tvSelectedDateTime = null;
        dest.rlAdvanceTime = null;
        dest.rlAdvanceOrder = null;
        dest.tvDate = null;
        dest.rlDate = null;
        dest.tvTime = null;
        dest.rlTime = null;
        dest.llDateTime = null;
        dest.cvAdvanceTime = null;
        dest.tvSubTotal = null;
        dest.tvSubDots = null;
        dest.rlSubTotal = null;
        dest.tvGst = null;
        dest.tvGstLabel = null;
        dest.tvGstDots = null;
        dest.rlGst = null;
        dest.tvDiscount = null;
        dest.tvDiscountDots = null;
        dest.rlDiscount = null;
        dest.tvGrandTotal = null;
        dest.tvGrandDots = null;
        dest.rlGrandTotal = null;
        dest.nsvCart = null;
        dest.tvTotalAmount = null;
        dest.tvViewDetails = null;
        dest.llViewDetails = null;
        dest.rlTotalAmount = null;
        dest.tvPlaceOrder = null;
        dest.ivNoDataIcon = null;
        dest.tvNoData = null;
        dest.tvDataDesc = null;
        dest.tvAdd = null;
        dest.tvExtra = null;
        dest.rlNoData = null;
        dest.tvTimerAmount = null;
        dest.llTimerAmount = null;
        dest.tvTimer = null;
        dest.tvCancelTimerOrder = null;
        dest.flTimer = null;
        dest.tvAddAddress = null;
        dest.rlAddress = null;
        dest.tvOnlyCash = null;
        dest.tvSetDeliveryTime = null;
        dest.tvDeliveryCharges = null;
        dest.tvDeliveryChargesDots = null;
        dest.rlDeliveryCharges = null;
        dest.rlBottom = null;
        dest.cvAmount = null;

        // Each anonymous listener refers to dest and to this binding, so one left set would keep
        // both reachable from its view. Clearing the listener and then the private field breaks
        // that chain.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        tvEditView.setOnClickListener(null);
        tvEditView = null;

        tvKnowMoreView.setOnClickListener(null);
        tvKnowMoreView = null;

        tvChangeAddressView.setOnClickListener(null);
        tvChangeAddressView = null;

        tvOtherPaymentView.setOnClickListener(null);
        tvOtherPaymentView = null;

        tvCartEditView.setOnClickListener(null);
        tvCartEditView = null;

        cvExploreMenuView.setOnClickListener(null);
        cvExploreMenuView = null;

        cvApplyOfferView.setOnClickListener(null);
        cvApplyOfferView = null;

        tvKnowDetailsView.setOnClickListener(null);
        tvKnowDetailsView = null;

        ivOfferDeleteView.setOnClickListener(null);
        ivOfferDeleteView = null;

        rlAsapView.setOnClickListener(null);
        rlAsapView = null;

        rlAdvanceTimeView.setOnClickListener(null);
        rlAdvanceTimeView = null;

        rlDateView.setOnClickListener(null);
        rlDateView = null;

        rlTimeView.setOnClickListener(null);
        rlTimeView = null;

        llViewDetailsView.setOnClickListener(null);
        llViewDetailsView = null;

        tvPlaceOrderView.setOnClickListener(null);
        tvPlaceOrderView = null;

        tvAddView.setOnClickListener(null);
        tvAddView = null;

        tvCancelTimerOrderView.setOnClickListener(null);
        tvCancelTimerOrderView = null;

        tvAddAddressView.setOnClickListener(null);
        tvAddAddressView = null;

        // This last pair matches the last click target bound in the constructor. A listener
        // attached there without a removal here would outlive unbind.
        tvSetDeliveryTimeView.setOnClickListener(null);
        tvSetDeliveryTimeView = null;

        // Cleared last, so the null check above trips only on a call made after a release has run
        // to this point.
        this.target = null;
    }
}
