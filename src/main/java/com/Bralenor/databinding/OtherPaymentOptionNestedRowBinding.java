/*
 * Binds the other_payment_option_nested_row layout to typed fields for a payment option row. The
 * row has a selector, icon and indicator, a dummy set of those three, title, description and
 * wallet texts, a link, an inline offer widget, a place-order button and a view-all control.
 * inflate creates the tree and hands its root to bind, which requires twenty children in a fixed
 * order. A binding exists only when all twenty were found, so every public field is non-null
 * afterwards. Otherwise bind throws, naming the first absent id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.SafeClickCustomButton;
import com.Bralenor.paymentnexgen.widget.NexGenInLineOfferWidget;
import com.bralenor.srilanka.R;

public final class OtherPaymentOptionNestedRowBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot. The field named parent is a different view found
     * inside this root.
     */
    private final ConstraintLayout rootView;
    public final LinearLayoutCompat contentLl;
    public final View divider;
    /**
     * The dummy_ fields come from their own ids, dummy_ic_image, dummy_indicator and
     * dummy_selector_ll. They are separate views, not aliases of icImage, indicator and
     * selectorLl.
     */
    public final AppCompatImageView dummyIcImage;
    public final AppCompatImageView dummyIndicator;
    public final RelativeLayout dummySelectorLl;
    public final AppCompatImageView icImage;
    public final AppCompatImageView indicator;
    /**
     * Filled from link_btn. Although named as a button, it is bound as an AppCompatTextView.
     */
    public final AppCompatTextView linkBtn;
    public final NexGenInLineOfferWidget offerWidget;
    /**
     * A child ConstraintLayout found by the parent id. It is neither the root nor the ViewGroup
     * argument of inflate.
     */
    public final ConstraintLayout parent;
    public final SafeClickCustomButton placeOrderBtn;
    public final RelativeLayout selectorLl;
    public final AppCompatTextView tvDesc;
    /**
     * Filled from tv_title.
     */
    public final AppCompatTextView titleText;
    public final ConstraintLayout viewAll;
    /**
     * Filled from view_all_click as a plain View with no narrower type, unlike the viewAll
     * container beside it.
     */
    public final View viewAllClick;
    public final AppCompatImageView viewAllIc;
    public final AppCompatTextView viewAllTitle;
    public final AppCompatTextView walletAdditional;
    public final AppCompatTextView walletText;

    /**
     * Takes twenty-one positional arguments, among them six AppCompatTextViews and five
     * AppCompatImageViews. Any swap within a type still compiles, so the order must match bind's
     * call exactly.
     */
    private OtherPaymentOptionNestedRowBinding(ConstraintLayout rootView, LinearLayoutCompat contentLl, View divider, AppCompatImageView dummyIcImage, AppCompatImageView dummyIndicator, RelativeLayout dummySelectorLl, AppCompatImageView icImage, AppCompatImageView indicator, AppCompatTextView linkBtn, NexGenInLineOfferWidget offerWidget, ConstraintLayout parent, SafeClickCustomButton placeOrderBtn, RelativeLayout selectorLl, AppCompatTextView tvDesc, AppCompatTextView titleText, ConstraintLayout viewAll, View viewAllClick, AppCompatImageView viewAllIc, AppCompatTextView viewAllTitle, AppCompatTextView walletAdditional, AppCompatTextView walletText) {
        this.rootView = rootView;
        this.contentLl = contentLl;
        this.divider = divider;
        this.dummyIcImage = dummyIcImage;
        this.dummyIndicator = dummyIndicator;
        this.dummySelectorLl = dummySelectorLl;
        this.icImage = icImage;
        this.indicator = indicator;
        this.linkBtn = linkBtn;
        this.offerWidget = offerWidget;
        this.parent = parent;
        this.placeOrderBtn = placeOrderBtn;
        this.selectorLl = selectorLl;
        this.tvDesc = tvDesc;
        this.titleText = titleText;
        this.viewAll = viewAll;
        this.viewAllClick = viewAllClick;
        this.viewAllIc = viewAllIc;
        this.viewAllTitle = viewAllTitle;
        this.walletAdditional = walletAdditional;
        this.walletText = walletText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * rootView must be the root of the inflated row. Its children are searched for each id, and it
     * is cast to ConstraintLayout only after all twenty lookups succeed.
     */
    public static OtherPaymentOptionNestedRowBinding bind(View rootView) {
        // id is reassigned before every lookup, so on a null result it still holds the failing id
        // for the message at the end.
        int id = R.id.content_ll;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (linearLayoutCompat != null) {
            id = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView != null) {
                id = R.id.dummy_ic_image;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (appCompatImageView != null) {
                    id = R.id.dummy_indicator;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (appCompatImageView2 != null) {
                        id = R.id.dummy_selector_ll;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (relativeLayout != null) {
                            id = R.id.ic_image;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (appCompatImageView3 != null) {
                                id = R.id.indicator;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (appCompatImageView4 != null) {
                                    id = R.id.link_btn;
                                    // Local suffixes do not follow lookup order.
                                    // appCompatTextView2 holds link_btn, found before tv_desc,
                                    // which lands in appCompatTextView. The constructor call
                                    // relies on these names, not on their numbers.
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (appCompatTextView2 != null) {
                                        id = R.id.offer_widget;
                                        NexGenInLineOfferWidget nexGenInLineOfferWidget = (NexGenInLineOfferWidget) ViewBindings.findChildViewById(rootView, id);
                                        if (nexGenInLineOfferWidget != null) {
                                            // This looks up a child whose id is parent, which is a
                                            // separate ConstraintLayout from the root passed in.
                                            id = R.id.parent;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (constraintLayout != null) {
                                                id = R.id.place_order_btn;
                                                SafeClickCustomButton safeClickCustomButton = (SafeClickCustomButton) ViewBindings.findChildViewById(rootView, id);
                                                if (safeClickCustomButton != null) {
                                                    id = R.id.selector_ll;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (relativeLayout2 != null) {
                                                        id = R.id.tv_desc;
                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (appCompatTextView != null) {
                                                            id = R.id.tv_title;
                                                            // tv_title goes into appCompatTextView3, which the
                                                            // constructor assigns to titleText.
                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (appCompatTextView3 != null) {
                                                                id = R.id.view_all;
                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (constraintLayout2 != null) {
                                                                    id = R.id.view_all_click;
                                                                    // view_all_click is kept as a plain View because no
                                                                    // cast is applied to this lookup.
                                                                    View viewAllClickView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (viewAllClickView != null) {
                                                                        id = R.id.view_all_ic;
                                                                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (appCompatImageView5 != null) {
                                                                            id = R.id.view_all_title;
                                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (appCompatTextView4 != null) {
                                                                                id = R.id.wallet_additional;
                                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (appCompatTextView5 != null) {
                                                                                    id = R.id.wallet_text;
                                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (appCompatTextView6 != null) {
                                                                                        // The text views trace as follows: link_btn fills
                                                                                        // linkBtn, tv_desc fills tvDesc and tv_title fills
                                                                                        // titleText. view_all_title, wallet_additional and
                                                                                        // wallet_text fill viewAllTitle, walletAdditional
                                                                                        // and walletText through appCompatTextView4, 5 and
                                                                                        // 6. The root cast here can throw ClassCastException
                                                                                        // only after every lookup succeeded.
                                                                                        return new OtherPaymentOptionNestedRowBinding((ConstraintLayout) rootView, linearLayoutCompat, dividerView, appCompatImageView, appCompatImageView2, relativeLayout, appCompatImageView3, appCompatImageView4, appCompatTextView2, nexGenInLineOfferWidget, constraintLayout, safeClickCustomButton, relativeLayout2, appCompatTextView, appCompatTextView3, constraintLayout2, viewAllClickView, appCompatImageView5, appCompatTextView4, appCompatTextView5, appCompatTextView6);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. For example, if offer_widget is absent, id still holds
        // offer_widget, and the eleven lookups after it never run, so only that id is named.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The method is static, so parent here is always the ViewGroup argument, never the parent
     * field.
     */
    public static OtherPaymentOptionNestedRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent provide layout parameters while attaching stays manual.
        // A null parent with attachToParent true throws at addView.
        View inflate = inflater.inflate(R.layout.other_payment_option_nested_row, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // Binding after the optional addView means the returned root is already attached when
        // attachToParent is true.
        return bind(inflate);
    }
}
