/*
 * Wraps a ConstraintLayout root holding nine plain Views with IDs placeholder_1 to placeholder_9.
 * bind looks them up in numeric order and returns a binding only when all nine exist; otherwise it
 * throws, naming the first absent one. There is no inflate method, so a caller passes in a root it
 * has already inflated.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class PlaceholderBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * All nine are declared as plain View, so bind accepts any view class under these IDs without
     * a cast.
     */
    public final View placeholder1;
    public final View placeholder2;
    public final View placeholder3;
    public final View placeholder4;
    public final View placeholder5;
    public final View placeholder6;
    public final View placeholder7;
    public final View placeholder8;
    public final View placeholder9;

    /**
     * Parameters view through view9 map to placeholder1 through placeholder9 in order; bind passes
     * its locals shifted by one, with view2 first, because its own parameter is already named
     * view.
     */
    private PlaceholderBinding3(
        ConstraintLayout constraintLayout,
        View view,
        View view2,
        View view3,
        View view4,
        View view5,
        View view6,
        View view7,
        View view8,
        View view9) {
        this.rootView = constraintLayout;
        this.placeholder1 = view;
        this.placeholder2 = view2;
        this.placeholder3 = view3;
        this.placeholder4 = view4;
        this.placeholder5 = view5;
        this.placeholder6 = view6;
        this.placeholder7 = view7;
        this.placeholder8 = view8;
        this.placeholder9 = view9;
    }

    /**
     * The locals are offset from the field numbers: view2 holds placeholder_1 and view10 holds
     * placeholder_9. If placeholders 1 to 4 are present and 5 is absent, the lookups stop at
     * placeholder_5, id still holds it, and the exception names placeholder_5.
     */
    public static PlaceholderBinding3 bind(View view) {
        int id;
        id = R.id.placeholder_1;
        View view2 = ViewBindings.findChildViewById(view, id);
        if (view2 != null) {
            id = R.id.placeholder_2;
            View view3 = ViewBindings.findChildViewById(view, id);
            if (view3 != null) {
                id = R.id.placeholder_3;
                View view4 = ViewBindings.findChildViewById(view, id);
                if (view4 != null) {
                    id = R.id.placeholder_4;
                    View view5 = ViewBindings.findChildViewById(view, id);
                    if (view5 != null) {
                        id = R.id.placeholder_5;
                        View view6 = ViewBindings.findChildViewById(view, id);
                        if (view6 != null) {
                            id = R.id.placeholder_6;
                            View view7 = ViewBindings.findChildViewById(view, id);
                            if (view7 != null) {
                                id = R.id.placeholder_7;
                                View view8 = ViewBindings.findChildViewById(view, id);
                                if (view8 != null) {
                                    id = R.id.placeholder_8;
                                    View view9 = ViewBindings.findChildViewById(view, id);
                                    if (view9 != null) {
                                        id = R.id.placeholder_9;
                                        View view10 = ViewBindings.findChildViewById(view, id);
                                        if (view10 != null) {
                                            // The root cast happens only after all nine lookups,
                                            // so a root that has all nine children but is not a
                                            // ConstraintLayout fails here with ClassCastException.
                                            return new PlaceholderBinding3((ConstraintLayout) view, view2, view3, view4, view5, view6, view7, view8, view9, view10);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
