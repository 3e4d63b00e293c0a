package com.Bralenor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.FlowLayout;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class RateOurAppActivity_ViewBinding implements Unbinder {
    private RateOurAppActivity target;
    private View viewChangeOrder;
    private View viewSubmit;

    public RateOurAppActivity_ViewBinding(RateOurAppActivity rateOurAppActivity) {
        this(rateOurAppActivity, rateOurAppActivity.getWindow().getDecorView());
    }

    public RateOurAppActivity_ViewBinding(final RateOurAppActivity rateOurAppActivity, View view) {
        this.target = rateOurAppActivity;
        rateOurAppActivity.mAddDescription = Utils.d(view, R.id.et_description, "field 'mAddDescription'", EditText.class);
        View submitView = Utils.c(view, R.id.submit_button, "field 'mSubmitButton' and method 'onViewClicked'");
        rateOurAppActivity.mSubmitButton = Utils.a(submitView, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
        this.viewSubmit = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void b(View v) {
                rateOurAppActivity.onViewClicked(v);
            }
        });
        rateOurAppActivity.mRatingBar = Utils.d(view, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
        rateOurAppActivity.mUserOpinion = Utils.d(view, R.id.tv_heading, "field 'mUserOpinion'", TextView.class);
        rateOurAppActivity.mSubHeading = Utils.d(view, R.id.tv_subheading, "field 'mSubHeading'", TextView.class);
        rateOurAppActivity.tagLayout = Utils.d(view, R.id.options_layout, "field 'tagLayout'", FlowLayout.class);
        rateOurAppActivity.mSmiley = Utils.d(view, R.id.smiley, "field 'mSmiley'", ImageView.class);
        rateOurAppActivity.orderId = Utils.d(view, R.id.tv_order_id, "field 'orderId'", CustomTextView.class);
        rateOurAppActivity.orderfailed = Utils.d(view, R.id.tv_order_failure, "field 'orderfailed'", TextView.class);
        rateOurAppActivity.setfavourite = Utils.d(view, R.id.tv_set_as_fav, "field 'setfavourite'", TextView.class);
        rateOurAppActivity.tvItemsCount = Utils.d(view, R.id.tv_items_count, "field 'tvItemsCount'", CustomTextView.class);
        rateOurAppActivity.tvItems = Utils.d(view, R.id.tv_items, "field 'tvItems'", TextView.class);
        rateOurAppActivity.tvOrderDate = Utils.d(view, R.id.tv_order_date, "field 'tvOrderDate'", CustomTextView.class);
        rateOurAppActivity.tvAmount = Utils.d(view, R.id.tv_amount, "field 'tvAmount'", CustomTextView.class);
        rateOurAppActivity.reorder = Utils.d(view, R.id.tv_reorder, "field 'reorder'", TextView.class);
        rateOurAppActivity.advanceOrderLayout = Utils.d(view, R.id.advanceOrerLayout, "field 'advanceOrderLayout'", RelativeLayout.class);
        rateOurAppActivity.scheduledDate = Utils.d(view, R.id.time_date, "field 'scheduledDate'", CustomTextView.class);
        rateOurAppActivity.cancelAdvanceOrder = Utils.d(view, R.id.cancel_advance_order, "field 'cancelAdvanceOrder'", TextView.class);
        rateOurAppActivity.orderState = Utils.d(view, R.id.order_state, "field 'orderState'", TextView.class);
        View changeOrderView = Utils.c(view, R.id.tv_change_order, "field 'tvChangeOrder' and method 'onViewClicked'");
        rateOurAppActivity.tvChangeOrder = Utils.a(changeOrderView, R.id.tv_change_order, "field 'tvChangeOrder'", TextView.class);
        this.viewChangeOrder = changeOrderView;
        changeOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void b(View v) {
                rateOurAppActivity.onViewClicked(v);
            }
        });
        rateOurAppActivity.rlOrderFeedback = Utils.d(view, R.id.rl_order_feedback, "field 'rlOrderFeedback'", RelativeLayout.class);
    }
}
