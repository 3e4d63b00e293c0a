/*
 * Holds the views of the order-tracking row that invites enrollment in a rewards program: a
 * button, a separator, title and two text lines, and a people-enrolled label. inflate builds the
 * row from the app's row_order_tracking_enroll_cheesy_rewards layout and hands its root to bind.
 * bind looks up each child in order and returns a binding only when all are found; otherwise it
 * throws a NullPointerException naming the first missing id. Its ids mix two R classes, so each
 * reference decides which resource is searched.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;
import com.google.android.material.button.MaterialButton;

/**
 * Here R is imported as com.facebook.R, so an unqualified R.id refers to that class. Ids written
 * as com.bralenor.srilanka.R come from the app's own R class.
 */
public final class RowOrderTrackingEnrollCheesyRewardsBinding implements ViewBinding {
    public final MaterialButton button;
    public final View separator;
    public final TextView text1;
    public final TextView text2;
    public final TextView title;
    public final TextView tvPeopleEnrolled;
    private final ConstraintLayout rootView;

    private RowOrderTrackingEnrollCheesyRewardsBinding(ConstraintLayout rootView, MaterialButton button, View separator, TextView text1, TextView text2, TextView title, TextView tvPeopleEnrolled) {
        this.rootView = rootView;
        this.button = button;
        this.separator = separator;
        this.text1 = text1;
        this.text2 = text2;
        this.title = title;
        this.tvPeopleEnrolled = tvPeopleEnrolled;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RowOrderTrackingEnrollCheesyRewardsBinding bind(View rootView) {
        // The ids for button, text2 and title resolve through the imported R. The ids for
        // separator, text1 and tv_people_enrolled are written out against the app's R class.
        int id = R.id.button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        View separatorView;
        // If the button is missing, && skips the separator lookup and id stays R.id.button. Only a
        // found button moves id to the separator before that lookup.
        if (materialButton != null && (separatorView = ViewBindings.findChildViewById(rootView, (id = com.bralenor.srilanka.R.id.separator))) != null) {
            id = com.bralenor.srilanka.R.id.text1;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.text2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView3 != null) {
                        id = com.bralenor.srilanka.R.id.tv_people_enrolled;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView4 != null) {
                            // The root is cast, not looked up, so the row layout's top element
                            // must be a ConstraintLayout or this throws ClassCastException.
                            return new RowOrderTrackingEnrollCheesyRewardsBinding((ConstraintLayout) rootView, materialButton, separatorView, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        // getResourceName turns whichever id was searched last into its full name, so the message
        // points to the one missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The layout id comes from the app's R class even though the imported R is a different one.
     */
    public static RowOrderTrackingEnrollCheesyRewardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.bralenor.srilanka.R.layout.row_order_tracking_enroll_cheesy_rewards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
