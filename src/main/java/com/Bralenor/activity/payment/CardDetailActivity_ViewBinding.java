/*
 * Fills a CardDetailActivity's view fields from a view tree and wires four of those views to its
 * onViewClicked. The constructor looks each id up in the source tree, casts the view to the
 * field's type and assigns it. For the clickable views it keeps the same instance here as well, so
 * unbind can later detach their listeners. The constructor must run first, and unbind may run only
 * once: it nulls every field on the activity, removes the four listeners and forgets the activity,
 * and a second call throws.
 */
package com.Bralenor.activity.payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.carouselview.DiscreteScrollView;
import com.bralenor.srilanka.R;

/**
 * Binds CardDetailActivity's views from the inflated layout (ButterKnife.bind in onCreate) and
 * sends clicks on back, month, year and bottom submit to its onViewClicked.
 */
public class CardDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private CardDetailActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; the activity's own ivBack field
     * is cleared separately.
     */
    private View ivBackView;

    /**
     * Same role as ivBackView, for the month picker view.
     */
    private View tvMonthView;

    /**
     * Same role as ivBackView, for the year picker view.
     */
    private View tvYearView;

    /**
     * Same role as ivBackView, for the bottom submit view.
     */
    private View tvBottomSubmitView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set;
     * otherwise the required lookups cannot find their ids and throw.
     */
    public CardDetailActivity_ViewBinding(CardDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a missing id or a view of the wrong type throws while binding.
     */
    public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped first, so the one instance can be
        // cast into the field, stored for unbind and given its listener.
        View view;
        target.cvCardDetails = Utils.findRequiredViewAsType(source, R.id.cv_card_details, "field 'cvCardDetails'", CardView.class);
        target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
        // The description string only ends up in the exception message when the id is missing,
        // naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        tvMonthView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views call this same handler; the view passed in is the only
                // thing that tells them apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        tvYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etCvv = Utils.findRequiredViewAsType(source, R.id.et_cvv, "field 'etCvv'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvOtherPayment = Utils.findRequiredViewAsType(source, R.id.tv_other_payment, "field 'tvOtherPayment'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.svCardDetails = Utils.findRequiredViewAsType(source, R.id.sv_card_details, "field 'svCardDetails'", ScrollView.class);
        target.rlSavedCard = Utils.findRequiredViewAsType(source, R.id.rl_saved_card, "field 'rlSavedCard'", RelativeLayout.class);
        target.dsvSavedCard = Utils.findRequiredViewAsType(source, R.id.dsv_saved_card, "field 'dsvSavedCard'", DiscreteScrollView.class);
        target.ivOffer = Utils.findRequiredViewAsType(source, R.id.iv_offer, "field 'ivOffer'", ImageView.class);
        target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
        target.tvExpiry = Utils.findRequiredViewAsType(source, R.id.tv_expiry, "field 'tvExpiry'", TextView.class);
        target.tvCvv = Utils.findRequiredViewAsType(source, R.id.tv_cvv, "field 'tvCvv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
        target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
        tvBottomSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field rlBottom is bound to the id layout_bottom, not to an id that matches the
        // field's name.
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.rlOfferImage = Utils.findRequiredViewAsType(source, R.id.rl_offer_image, "field 'rlOfferImage'", RelativeLayout.class);
        target.tvOfferStatus = Utils.findRequiredViewAsType(source, R.id.tv_offer_status, "field 'tvOfferStatus'", TextView.class);
        target.rlOfferStatus = Utils.findRequiredViewAsType(source, R.id.rl_offer_status, "field 'rlOfferStatus'", RelativeLayout.class);
        target.tvInvalidCard = Utils.findRequiredViewAsType(source, R.id.tv_invalid_card, "field 'tvInvalidCard'", TextView.class);
        target.tvInvalidCvv = Utils.findRequiredViewAsType(source, R.id.tv_invalid_cvv, "field 'tvInvalidCvv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbSaved = Utils.findRequiredViewAsType(source, R.id.cb_saved, "field 'cbSaved'", CheckBox.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled before the clearing starts, so a second call
        // fails at the check instead of running the clearing again.
        CardDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code in the activity that reads these fields sees null rather than a
        // view from the old layout.
        target.cvCardDetails = null;
        target.etCardNumber = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.etCvv = null;
        target.etName = null;
        target.tvOtherPayment = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.svCardDetails = null;
        target.rlSavedCard = null;
        target.dsvSavedCard = null;
        target.ivOffer = null;
        target.orderTotal = null;
        target.tvCardNumber = null;
        target.tvExpiry = null;
        target.tvCvv = null;
        target.tvBottomSubmit = null;
        target.rlBottom = null;
        target.rlOfferImage = null;
        target.tvOfferStatus = null;
        target.rlOfferStatus = null;
        target.tvInvalidCard = null;
        target.tvInvalidCvv = null;
        target.ivBack = null;
        target.cbSaved = null;
        target.tvName = null;

        // Each anonymous listener captures the activity, so removing the listeners drops those
        // references; the stored views are then released too.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvMonthView.setOnClickListener(null);
        tvMonthView = null;
        tvYearView.setOnClickListener(null);
        tvYearView = null;
        tvBottomSubmitView.setOnClickListener(null);
        tvBottomSubmitView = null;
    }
}
