/*
 * Binds the pick-up location screen's views into its activity's fields and routes clicks on the
 * back, close and show-menu views to the activity's onViewClicked. The constructor looks up every
 * view by id under the given root, so the layout must already be inflated. unbind clears the
 * fields and detaches the three listeners. Those three views are also kept in this class, because
 * the activity's fields are nulled first and the listeners must still be removed afterwards.
 */
package com.Bralenor.activity.location;

import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

/**
 * The type parameter lets one binding serve the activity or any subclass of it. target stays set
 * from construction until unbind, and it marks whether the bindings are live.
 */
public class SelectPickUpLocationActivity_ViewBinding<T extends SelectPickUpLocationActivity> implements Unbinder {
    protected T target;

    /**
     * Held here so that unbind can detach the listeners after the activity's own fields have been
     * nulled.
     */
    private View viewIvBack;
    private View viewIvClose;
    private View viewShowMenuBtn;

    public SelectPickUpLocationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source, and the description string
        // names the field and method in that error. castView on the next line fails the same way
        // if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
        // run again after the first. It passes the clicked view on, so one handler can tell the
        // three sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check. Unlike the click views,
        // these views are not kept in this class, because nothing has to be detached from them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHeaderAddress = Utils.findRequiredViewAsType(source, R.id.tv_header_address, "field 'tvHeaderAddress'", TextView.class);
        target.selectRestTxv = Utils.findRequiredViewAsType(source, R.id.select_rest_txv, "field 'selectRestTxv'", TextView.class);
        target.selectPickUpRestTxv = Utils.findRequiredViewAsType(source, R.id.pick_up_rest_txv, "field 'selectPickUpRestTxv'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.goto_menu_pickup, "field 'mShowMenuBtn' and method 'onViewClicked'");
        target.mShowMenuBtn = Utils.castView(view, R.id.goto_menu_pickup, "field 'mShowMenuBtn'", TextView.class);
        viewShowMenuBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cityAutoComplete = Utils.findRequiredViewAsType(source, R.id.city_autocomplete, "field 'cityAutoComplete'", AutoCompleteTextView.class);
        target.localityAutoComplete = Utils.findRequiredViewAsType(source, R.id.locality_autocomplete, "field 'localityAutoComplete'", AutoCompleteTextView.class);
        target.mDynamicLayout = Utils.findRequiredViewAsType(source, R.id.dynamiclayout, "field 'mDynamicLayout'", LinearLayout.class);
        target.pickupDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.pickup_delivery_layout, "field 'pickupDeliveryLayout'", LinearLayout.class);
        target.autocompleteList = Utils.findRequiredViewAsType(source, R.id.autocomplete_list, "field 'autocompleteList'", ListView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
        target.cvStoreDetail = Utils.findRequiredViewAsType(source, R.id.cv_store_detail, "field 'cvStoreDetail'", CardView.class);
        target.boittomImage = Utils.findRequiredViewAsType(source, R.id.bottom_image, "field 'boittomImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding holds no reference to the activity once unbind
        // returns.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvHeaderAddress = null;
        target.selectRestTxv = null;
        target.selectPickUpRestTxv = null;
        target.mToolbar = null;
        target.mShowMenuBtn = null;
        target.cityAutoComplete = null;
        target.localityAutoComplete = null;
        target.mDynamicLayout = null;
        target.pickupDeliveryLayout = null;
        target.autocompleteList = null;
        target.cardView = null;
        target.tvStoreName = null;
        target.tvStoreAddress = null;
        target.cvStoreDetail = null;
        target.boittomImage = null;
        target.ivClose = null;

        // Detaching the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewShowMenuBtn.setOnClickListener(null);
        viewShowMenuBtn = null;
    }
}
