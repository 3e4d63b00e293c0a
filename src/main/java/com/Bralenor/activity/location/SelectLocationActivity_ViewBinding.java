/*
 * Connects SelectLocationActivity's bound fields and click handlers to views under a given root
 * view, in the form ButterKnife uses. The constructor assigns each required view to its field.
 * Three of the views are also wired to the activity's onViewClicked through debouncing listeners.
 * unbind clears every field and removes those three listeners, and it may be called only once per
 * instance.
 */
package com.Bralenor.activity.location;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class SelectLocationActivity_ViewBinding<T extends SelectLocationActivity> implements Unbinder {
    /**
     * Holds the activity until unbind, which sets it to null; the null state is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * These three references are the only views with listeners attached. They are kept so that
     * unbind can detach them without relying on the activity's fields.
     */
    private View listLinearLayoutView;

    private View detectButtonView;

    private View viewAllView;

    public SelectLocationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the view is missing from the layout or
        // has a different type. Binding therefore fails at once if the layout and activity
        // disagree.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.autocomplete_list, "field 'mListview'", ListView.class);
        // The view is looked up once and used both as the field value and as the click target, so
        // the field and the listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.list_linearlayout, "field 'mListLinearLayout' and method 'onViewClicked'");
        target.mListLinearLayout = Utils.castView(view, R.id.list_linearlayout, "field 'mListLinearLayout'", LinearLayout.class);
        listLinearLayoutView = view;
        // Debouncing drops rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'mRelativeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_detect, "field 'mDetectbtn' and method 'onViewClicked'");
        target.mDetectbtn = Utils.castView(view, R.id.btn_detect, "field 'mDetectbtn'", TextView.class);
        detectButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPickupDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.pickup_delivery_layout, "field 'mPickupDeliveryLayout'", LinearLayout.class);
        target.tvSavedAddresses = Utils.findRequiredViewAsType(source, R.id.tv_saved_addresses, "field 'tvSavedAddresses'", TextView.class);
        target.rvSavedAddresses = Utils.findRequiredViewAsType(source, R.id.rv_saved_addresses, "field 'rvSavedAddresses'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_view_all, "field 'tvViewAll' and method 'onViewClicked'");
        target.tvViewAll = Utils.castView(view, R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
        viewAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other two listeners, this one calls the no-argument onViewClicked.
                // The view-all tap is therefore handled by a separate overload and never reaches
                // the view-id based handler.
                target.onViewClicked();
            }
        });
        // The fields below are bound for display only and get no listeners.
        target.cvSavedAddresses = Utils.findRequiredViewAsType(source, R.id.cv_saved_addresses, "field 'cvSavedAddresses'", CardView.class);
        target.tvRecentSearches = Utils.findRequiredViewAsType(source, R.id.tv_recent_searches, "field 'tvRecentSearches'", TextView.class);
        target.rvRecentSearches = Utils.findRequiredViewAsType(source, R.id.rv_recent_searches, "field 'rvRecentSearches'", RecyclerView.class);
        target.cvRecentSearches = Utils.findRequiredViewAsType(source, R.id.cv_recent_searches, "field 'cvRecentSearches'", CardView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivDeliveryBoy = Utils.findRequiredViewAsType(source, R.id.iv_delivery_boy, "field 'ivDeliveryBoy'", ImageView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", CoordinatorLayout.class);
        target.pbLocation = Utils.findRequiredViewAsType(source, R.id.pb_location, "field 'pbLocation'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws rather than touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here. A new bound field needs a
        // matching line in both places.
        target.mToolbar = null;
        target.addressEditText = null;
        target.mListview = null;
        target.mListLinearLayout = null;
        target.mRelativeLayout = null;
        target.mDetectbtn = null;
        target.mPickupDeliveryLayout = null;
        target.tvSavedAddresses = null;
        target.rvSavedAddresses = null;
        target.tvViewAll = null;
        target.cvSavedAddresses = null;
        target.tvRecentSearches = null;
        target.rvRecentSearches = null;
        target.cvRecentSearches = null;
        target.tvDesc = null;
        target.ivDeliveryBoy = null;
        target.clMain = null;
        target.pbLocation = null;

        // Detaching the listeners drops their references to the target, so the views no longer
        // keep the activity reachable.
        listLinearLayoutView.setOnClickListener(null);
        listLinearLayoutView = null;
        detectButtonView.setOnClickListener(null);
        detectButtonView = null;
        viewAllView.setOnClickListener(null);
        viewAllView = null;
    }
}
