/*
 * Binds RateOurAppActivity's views for Butter Knife. The constructor resolves every required view
 * under a root by id, casts it to the declared type and stores it in the activity. It hooks the
 * submit button and the change-order text to the activity's onViewClicked(View). Both clickable
 * views are kept here so unbind() can remove their listeners after nulling the twenty-one activity
 * fields the constructor assigned. A binding can be cleared once; a second unbind() throws.
 */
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
    /**
     * Non-null from construction until the first unbind(), which relies on it to detect an
     * already-cleared binding.
     */
    private RateOurAppActivity target;
    /**
     * Views with listeners attached, held only so unbind() can detach them.
     */
    private View viewChangeOrder;
    private View viewSubmit;

    /**
     * Uses the window's decor view as the search root, so the content layout must already be set.
     */
    public RateOurAppActivity_ViewBinding(RateOurAppActivity rateOurAppActivity) {
        this(rateOurAppActivity, rateOurAppActivity.getWindow().getDecorView());
    }

    public RateOurAppActivity_ViewBinding(final RateOurAppActivity rateOurAppActivity, View view) {
        this.target = rateOurAppActivity;
        // Each find call throws with the quoted description if the id is absent or the view is not
        // of the given class, so a layout change shows up when binding rather than later as a null
        // field.
        rateOurAppActivity.mAddDescription = Utils.findRequiredViewAsType(view, R.id.et_description, "field 'mAddDescription'", EditText.class);
        // The submit view is needed twice, as a typed field and as a click source, so it is found
        // once and then cast.
        View submitView = Utils.findRequiredView(view, R.id.submit_button, "field 'mSubmitButton' and method 'onViewClicked'");
        rateOurAppActivity.mSubmitButton = Utils.castView(submitView, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
        this.viewSubmit = submitView;
        // Debounced, so repeated taps before the main thread's next pass produce one onViewClicked
        // call, which keeps a single submit per double tap.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                rateOurAppActivity.onViewClicked(v);
            }
        });
        rateOurAppActivity.mRatingBar = Utils.findRequiredViewAsType(view, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
        rateOurAppActivity.mUserOpinion = Utils.findRequiredViewAsType(view, R.id.tv_heading, "field 'mUserOpinion'", TextView.class);
        rateOurAppActivity.mSubHeading = Utils.findRequiredViewAsType(view, R.id.tv_subheading, "field 'mSubHeading'", TextView.class);
        // FlowLayout is the app's own view class; the cast fails if the layout uses a different
        // class for this id.
        rateOurAppActivity.tagLayout = Utils.findRequiredViewAsType(view, R.id.options_layout, "field 'tagLayout'", FlowLayout.class);
        rateOurAppActivity.mSmiley = Utils.findRequiredViewAsType(view, R.id.smiley, "field 'mSmiley'", ImageView.class);
        rateOurAppActivity.orderId = Utils.findRequiredViewAsType(view, R.id.tv_order_id, "field 'orderId'", CustomTextView.class);
        rateOurAppActivity.orderfailed = Utils.findRequiredViewAsType(view, R.id.tv_order_failure, "field 'orderfailed'", TextView.class);
        rateOurAppActivity.setfavourite = Utils.findRequiredViewAsType(view, R.id.tv_set_as_fav, "field 'setfavourite'", TextView.class);
        rateOurAppActivity.tvItemsCount = Utils.findRequiredViewAsType(view, R.id.tv_items_count, "field 'tvItemsCount'", CustomTextView.class);
        rateOurAppActivity.tvItems = Utils.findRequiredViewAsType(view, R.id.tv_items, "field 'tvItems'", TextView.class);
        rateOurAppActivity.tvOrderDate = Utils.findRequiredViewAsType(view, R.id.tv_order_date, "field 'tvOrderDate'", CustomTextView.class);
        rateOurAppActivity.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvAmount'", CustomTextView.class);
        rateOurAppActivity.reorder = Utils.findRequiredViewAsType(view, R.id.tv_reorder, "field 'reorder'", TextView.class);
        rateOurAppActivity.advanceOrderLayout = Utils.findRequiredViewAsType(view, R.id.advanceOrerLayout, "field 'advanceOrderLayout'", RelativeLayout.class);
        rateOurAppActivity.scheduledDate = Utils.findRequiredViewAsType(view, R.id.time_date, "field 'scheduledDate'", CustomTextView.class);
        rateOurAppActivity.cancelAdvanceOrder = Utils.findRequiredViewAsType(view, R.id.cancel_advance_order, "field 'cancelAdvanceOrder'", TextView.class);
        rateOurAppActivity.orderState = Utils.findRequiredViewAsType(view, R.id.order_state, "field 'orderState'", TextView.class);
        // Change-order text is the second click source; onViewClicked tells it apart from submit
        // by the view it is passed.
        View changeOrderView = Utils.findRequiredView(view, R.id.tv_change_order, "field 'tvChangeOrder' and method 'onViewClicked'");
        rateOurAppActivity.tvChangeOrder = Utils.castView(changeOrderView, R.id.tv_change_order, "field 'tvChangeOrder'", TextView.class);
        this.viewChangeOrder = changeOrderView;
        changeOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                rateOurAppActivity.onViewClicked(v);
            }
        });
        rateOurAppActivity.rlOrderFeedback = Utils.findRequiredViewAsType(view, R.id.rl_order_feedback, "field 'rlOrderFeedback'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RateOurAppActivity target = this.target;
        // Guards against a second unbind, since the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its view tree; anything that
        // reads them afterwards sees null.
        target.mAddDescription = null;
        target.mSubmitButton = null;
        target.mRatingBar = null;
        target.mUserOpinion = null;
        target.mSubHeading = null;
        target.tagLayout = null;
        target.mSmiley = null;
        target.orderId = null;
        target.orderfailed = null;
        target.setfavourite = null;
        target.tvItemsCount = null;
        target.tvItems = null;
        target.tvOrderDate = null;
        target.tvAmount = null;
        target.reorder = null;
        target.advanceOrderLayout = null;
        target.scheduledDate = null;
        target.cancelAdvanceOrder = null;
        target.orderState = null;
        target.tvChangeOrder = null;
        target.rlOrderFeedback = null;

        // Detaching the listeners removes the anonymous classes that keep the activity reachable
        // from the views.
        viewChangeOrder.setOnClickListener(null);
        viewChangeOrder = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
