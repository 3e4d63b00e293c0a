/*
 * Holds typed references to the views of the add-new-card layout, so callers reach the card
 * fields, brand icons, toolbar and error area without their own id lookups. inflate builds the
 * tree from nexgen_add_new_card_layout, attaches it to the parent only if asked, and hands the
 * root to bind. bind looks up each required child by id in a fixed order and builds the binding
 * only when every one is found. The progress area is wrapped in a nested ConstraintRootBinding,
 * and the root ConstraintLayout is exposed both through getRoot and through the rootLayout field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomCheckBox;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.SafeClickCustomButton;
import com.Bralenor.paymentnexgen.widget.NexGenInLineOfferWidget;
import com.Bralenor.paymentnexgen.widget.NexGenPaymentAlertMessageWidget;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and is set once by the private constructor, so an instance can only come
 * from bind or inflate and its references never change afterwards.
 */
public final class NexGenAddNewCardBinding implements ViewBinding {
    /**
     * The field name does not follow the layout id: bind fills it from R.id.button_place_order, so
     * search the layout for that id, not for place_order_button.
     */
    public final SafeClickCustomButton placeOrderButton;
    /**
     * bind resolves this id through com.facebook.R.id.checkbox instead of the app's own R class,
     * so that reference must stay in step with the checkbox id the layout declares.
     */
    public final CustomCheckBox checkbox;
    public final ConstraintLayout clContainer;
    public final ConstraintLayout clContainerButton;
    public final ConstraintLayout clEdittextContainer;
    public final NexGenPaymentAlertMessageWidget errorWidget;
    public final LinearLayout errorWidgetContainer;
    public final TextInputEditText etCardNumber;
    public final TextInputEditText etEnterCvv;
    public final TextInputEditText etExpiryDate;
    public final TextInputEditText etNameOnCard;
    public final ConstraintLayout expiryCvvContainer;
    public final TextInputLayout inputLayoutCardNumber;
    public final TextInputLayout inputLayoutCvv;
    public final TextInputLayout inputLayoutExpiryDate;
    public final TextInputLayout inputLayoutNameOnCard;
    public final ImageView ivAmerican;
    public final ImageView ivMasterCard;
    /**
     * This is a separate view from ivMasterCard above. bind fills this one from iv_mastercard and
     * that one from iv_master_card, so the layout has to declare both ids or bind throws.
     */
    public final ImageView ivMastercard;
    public final ImageView ivPluxee;
    public final ImageView ivRupay;
    public final ImageView ivToolbarClose;
    public final ImageView ivVisa;
    public final NestedScrollView mainContainer;
    public final Guideline maxExpandGuideline;
    /**
     * This is a nested binding, not a view. bind finds the ngp_progress_layout child as a plain
     * View and passes it to ConstraintRootBinding.bind, so the progress views are reached through
     * this object.
     */
    public final ConstraintRootBinding ngpProgressLayout;
    public final NexGenInLineOfferWidget offer;
    private final ConstraintLayout rootView;
    /**
     * This is the same object as the private rootView: bind passes the cast root to the
     * constructor twice, so getRoot() and rootLayout always refer to one ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout toolbar;
    public final View toolbarSeparator;
    public final CustomTextView tvToolbarTitle;

    /**
     * Only bind calls this, after every lookup has returned non-null, so no argument is null here.
     * The first parameter is the root view, and the others are stored under the field of the same
     * name.
     */
    private NexGenAddNewCardBinding(ConstraintLayout constraintLayout, SafeClickCustomButton placeOrderButton, CustomCheckBox checkbox, ConstraintLayout clContainer, ConstraintLayout clContainerButton, ConstraintLayout clEdittextContainer, NexGenPaymentAlertMessageWidget errorWidget, LinearLayout errorWidgetContainer, TextInputEditText etCardNumber, TextInputEditText etEnterCvv, TextInputEditText etExpiryDate, TextInputEditText etNameOnCard, ConstraintLayout expiryCvvContainer, TextInputLayout inputLayoutCardNumber, TextInputLayout inputLayoutCvv, TextInputLayout inputLayoutExpiryDate, TextInputLayout inputLayoutNameOnCard, ImageView ivAmerican, ImageView ivMasterCard, ImageView ivMastercard, ImageView ivPluxee, ImageView ivRupay, ImageView ivToolbarClose, ImageView ivVisa, NestedScrollView mainContainer, Guideline maxExpandGuideline, ConstraintRootBinding ngpProgressLayout, NexGenInLineOfferWidget offer, ConstraintLayout rootLayout, ConstraintLayout toolbar, View toolbarSeparator, CustomTextView tvToolbarTitle) {
        this.rootView = constraintLayout;
        this.placeOrderButton = placeOrderButton;
        this.checkbox = checkbox;
        this.clContainer = clContainer;
        this.clContainerButton = clContainerButton;
        this.clEdittextContainer = clEdittextContainer;
        this.errorWidget = errorWidget;
        this.errorWidgetContainer = errorWidgetContainer;
        this.etCardNumber = etCardNumber;
        this.etEnterCvv = etEnterCvv;
        this.etExpiryDate = etExpiryDate;
        this.etNameOnCard = etNameOnCard;
        this.expiryCvvContainer = expiryCvvContainer;
        this.inputLayoutCardNumber = inputLayoutCardNumber;
        this.inputLayoutCvv = inputLayoutCvv;
        this.inputLayoutExpiryDate = inputLayoutExpiryDate;
        this.inputLayoutNameOnCard = inputLayoutNameOnCard;
        this.ivAmerican = ivAmerican;
        this.ivMasterCard = ivMasterCard;
        this.ivMastercard = ivMastercard;
        this.ivPluxee = ivPluxee;
        this.ivRupay = ivRupay;
        this.ivToolbarClose = ivToolbarClose;
        this.ivVisa = ivVisa;
        this.mainContainer = mainContainer;
        this.maxExpandGuideline = maxExpandGuideline;
        this.ngpProgressLayout = ngpProgressLayout;
        this.offer = offer;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarSeparator = toolbarSeparator;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    /**
     * Returns the view given to bind. When the binding came from inflate, that is the top view of
     * the inflated layout, not the parent it may have been added to.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Before each lookup, bind writes the id it is about to search for into id. Each success opens
     * the next nested check, so one null result drops out of every if with id still naming the
     * first missing view. Example: if et_expiry_date is absent, the walk passes et_card_number and
     * et_enter_cvv, sets id to R.id.et_expiry_date, gets null, and throws with that id's name.
     */
    public static NexGenAddNewCardBinding bind(View rootView) {
        int id = R.id.button_place_order;
        // Each cast assumes the layout declares the id with a compatible view class. A view of
        // another class under the same id throws ClassCastException here, not the missing-view
        // exception at the end.
        SafeClickCustomButton safeClickCustomButton = (SafeClickCustomButton) ViewBindings.findChildViewById(rootView, id);
        if (safeClickCustomButton != null) {
            id = com.facebook.R.id.checkbox;
            CustomCheckBox customCheckBox = (CustomCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (customCheckBox != null) {
                id = R.id.cl_container;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = R.id.cl_container_button;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (constraintLayout2 != null) {
                        id = R.id.cl_edittext_container;
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (constraintLayout3 != null) {
                            id = R.id.error_widget;
                            NexGenPaymentAlertMessageWidget nexGenPaymentAlertMessageWidget = (NexGenPaymentAlertMessageWidget) ViewBindings.findChildViewById(rootView, id);
                            if (nexGenPaymentAlertMessageWidget != null) {
                                id = R.id.error_widget_container;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout != null) {
                                    id = R.id.et_card_number;
                                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                    if (textInputEditText != null) {
                                        id = R.id.et_enter_cvv;
                                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                        if (textInputEditText2 != null) {
                                            id = R.id.et_expiry_date;
                                            TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                            if (textInputEditText3 != null) {
                                                id = R.id.et_name_on_card;
                                                TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                                                if (textInputEditText4 != null) {
                                                    id = R.id.expiry_cvv_container;
                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (constraintLayout4 != null) {
                                                        id = R.id.input_layout_card_number;
                                                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (textInputLayout != null) {
                                                            id = R.id.input_layout_cvv;
                                                            TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (textInputLayout2 != null) {
                                                                id = R.id.input_layout_expiry_date;
                                                                TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (textInputLayout3 != null) {
                                                                    id = R.id.input_layout_name_on_card;
                                                                    TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textInputLayout4 != null) {
                                                                        id = R.id.iv_american;
                                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (imageView != null) {
                                                                            id = R.id.iv_master_card;
                                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (imageView2 != null) {
                                                                                id = R.id.iv_mastercard;
                                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (imageView3 != null) {
                                                                                    id = R.id.iv_pluxee;
                                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (imageView4 != null) {
                                                                                        id = R.id.iv_rupay;
                                                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (imageView5 != null) {
                                                                                            id = R.id.iv_toolbar_close;
                                                                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (imageView6 != null) {
                                                                                                id = R.id.iv_visa;
                                                                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imageView7 != null) {
                                                                                                    id = R.id.main_container;
                                                                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (nestedScrollView != null) {
                                                                                                        id = R.id.max_expand_guideline;
                                                                                                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                                                        View progressLayoutView;
                                                                                                        // The && short-circuits. If the guideline is
                                                                                                        // missing, id is never reassigned and the error
                                                                                                        // names max_expand_guideline. Otherwise id becomes
                                                                                                        // ngp_progress_layout before that lookup, so a
                                                                                                        // missing progress layout is the one reported.
                                                                                                        if (guideline != null && (progressLayoutView = ViewBindings.findChildViewById(rootView, (id = R.id.ngp_progress_layout))) != null) {
                                                                                                            // The nested binding is built from the found child
                                                                                                            // view, not from rootView, so its own lookups cover
                                                                                                            // only the views inside the progress layout.
                                                                                                            ConstraintRootBinding bind = ConstraintRootBinding.bind(progressLayoutView);
                                                                                                            id = R.id.offer;
                                                                                                            NexGenInLineOfferWidget nexGenInLineOfferWidget = (NexGenInLineOfferWidget) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (nexGenInLineOfferWidget != null) {
                                                                                                                // The root is cast, not searched for:
                                                                                                                // findChildViewById looks below rootView, while this
                                                                                                                // value is rootView itself. The layout's top element
                                                                                                                // must be a ConstraintLayout, and a wrong type shows
                                                                                                                // up only after every earlier lookup has passed.
                                                                                                                ConstraintLayout constraintLayout5 = (ConstraintLayout) rootView;
                                                                                                                id = R.id.toolbar;
                                                                                                                ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                View separatorView;
                                                                                                                // This uses the same short-circuit as the guideline
                                                                                                                // check: a missing toolbar leaves id at
                                                                                                                // R.id.toolbar, and only a found toolbar moves id on
                                                                                                                // to toolbar_separator before the separator is
                                                                                                                // looked up.
                                                                                                                if (constraintLayout6 != null && (separatorView = ViewBindings.findChildViewById(rootView, (id = R.id.toolbar_separator))) != null) {
                                                                                                                    id = R.id.tv_toolbar_title;
                                                                                                                    CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (customTextView != null) {
                                                                                                                        // The cast root goes in twice, as the root view and
                                                                                                                        // as rootLayout. The nested progress binding takes
                                                                                                                        // the place of a raw view, and the order matches the
                                                                                                                        // constructor's parameter list one for one.
                                                                                                                        return new NexGenAddNewCardBinding(constraintLayout5, safeClickCustomButton, customCheckBox, constraintLayout, constraintLayout2, constraintLayout3, nexGenPaymentAlertMessageWidget, linearLayout, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4, constraintLayout4, textInputLayout, textInputLayout2, textInputLayout3, textInputLayout4, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, nestedScrollView, guideline, bind, nexGenInLineOfferWidget, constraintLayout5, constraintLayout6, separatorView, customTextView);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. getResourceName turns the
        // numeric id into its full package:id/name form for the message, so the exception names
        // the missing view, not a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * This method always inflates with attachToParent false, so a non-null parent only supplies
     * layout parameters. It then attaches by addView when asked, which means bind always gets the
     * inflated layout's own root. Passing true with a null parent makes addView throw a
     * NullPointerException.
     */
    public static NexGenAddNewCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nexgen_add_new_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
