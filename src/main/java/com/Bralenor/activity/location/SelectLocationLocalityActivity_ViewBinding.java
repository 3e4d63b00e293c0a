/*
 * All lookups and listeners are set up in the constructor in one pass, and unbind undoes them: it
 * nulls the same eight fields and detaches the listeners from the two clickable views it kept. A
 * binding can be unbound once; target is cleared first, so a second call throws.
 */
package com.Bralenor.activity.location;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

/**
 * Binds SelectLocationLocalityActivity's annotated fields to views under source and routes clicks
 * on iv_back and goto_menubtn to onClick. Every lookup is required, so a missing id or a view of
 * another type throws here.
 */
public class SelectLocationLocalityActivity_ViewBinding<T extends SelectLocationLocalityActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    protected T target;

    /**
     * The iv_back view, kept only so unbind can remove its click listener.
     */
    private View backView;

    /**
     * The goto_menubtn view, kept for the same reason.
     */
    private View menuView;

    public SelectLocationLocalityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mPickupDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.ll_pickup_delivery, "field 'mPickupDeliveryLayout'", LinearLayout.class);
        target.cityAutoComplete = Utils.findRequiredViewAsType(source, R.id.city_autocomplete, "field 'cityAutoComplete'", AutoCompleteTextView.class);
        target.localityAutoComplete = Utils.findRequiredViewAsType(source, R.id.locality_autocomplete, "field 'localityAutoComplete'", AutoCompleteTextView.class);
        target.mDynamicLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_layout, "field 'mDynamicLayout'", LinearLayout.class);
        // Found as a plain View first, so one lookup serves both the typed field and the click
        // listener; the description string names both in any error.
        view = Utils.findRequiredView(source, R.id.goto_menubtn, "field 'mShowMenuBtn' and method 'onClick'");
        target.mShowMenuBtn = Utils.castView(view, R.id.goto_menubtn, "field 'mShowMenuBtn'", TextView.class);
        menuView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons share one onClick, which receives the tapped view.
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reading and clearing target first makes a repeat unbind fail here, before any view is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPickupDeliveryLayout = null;
        target.cityAutoComplete = null;
        target.localityAutoComplete = null;
        target.mDynamicLayout = null;
        target.mShowMenuBtn = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.mToolbar = null;

        menuView.setOnClickListener(null);
        menuView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
