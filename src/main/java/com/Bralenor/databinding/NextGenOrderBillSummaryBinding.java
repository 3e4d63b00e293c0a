/*
 * Gives typed access to the views of the order bill summary layout: the title, the grand-total
 * heading and value, the savings text, two dividers, the top and mid sections, a half-circle
 * container and a RecyclerView for calculation rows. inflate builds the tree from
 * next_gen_order_billsummary_layout_new and passes its root to bind. bind checks each required
 * child in order and throws a NullPointerException naming the first missing id. The root
 * ConstraintLayout is stored both as the private rootView and as the public container field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NextGenOrderBillSummaryBinding implements ViewBinding {
    public final CustomTextView billTitle;
    public final View divider;
    public final CustomTextView grandTotalHeadingTxt;
    public final CustomTextView grandTotalValueTxt1;
    public final RelativeLayout halfCircle;
    public final ConstraintLayout mid;
    private final ConstraintLayout rootView;
    /**
     * This is the root view, not a child: bind passes the cast root for both rootView and
     * container, so the two fields always hold the same ConstraintLayout.
     */
    public final ConstraintLayout container;
    public final RecyclerView rvCalculation12;
    public final CustomTextView saving;
    public final View subtotalChargesDivider;
    public final ConstraintLayout top;

    private NextGenOrderBillSummaryBinding(ConstraintLayout constraintLayout, CustomTextView billTitle, View divider, CustomTextView grandTotalHeadingTxt, CustomTextView grandTotalValueTxt1, RelativeLayout halfCircle, ConstraintLayout mid, ConstraintLayout container, RecyclerView rvCalculation12, CustomTextView saving, View subtotalChargesDivider, ConstraintLayout top) {
        this.rootView = constraintLayout;
        this.billTitle = billTitle;
        this.divider = divider;
        this.grandTotalHeadingTxt = grandTotalHeadingTxt;
        this.grandTotalValueTxt1 = grandTotalValueTxt1;
        this.halfCircle = halfCircle;
        this.mid = mid;
        this.container = container;
        this.rvCalculation12 = rvCalculation12;
        this.saving = saving;
        this.subtotalChargesDivider = subtotalChargesDivider;
        this.top = top;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * As in the other bindings, id is updated before each lookup, so the exception at the end
     * names the first view that came back null.
     */
    public static NextGenOrderBillSummaryBinding bind(View rootView) {
        int id = R.id.bill_title;
        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
        View dividerView;
        // If the title lookup fails, && skips the divider lookup and id still holds
        // R.id.bill_title. Only a found title moves id on to R.id.divider, so the error names
        // whichever view is actually missing.
        if (customTextView != null && (dividerView = ViewBindings.findChildViewById(rootView, (id = R.id.divider))) != null) {
            id = R.id.grandTotalHeadingTxt;
            CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (customTextView2 != null) {
                id = R.id.grandTotalValueTxt1;
                CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                if (customTextView3 != null) {
                    id = R.id.halfCircle;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (relativeLayout != null) {
                        id = R.id.mid;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (constraintLayout != null) {
                            // Casting the root assumes the layout's top element is a
                            // ConstraintLayout. A different root type throws ClassCastException
                            // after the earlier lookups have passed.
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;
                            id = R.id.rv_calculation12;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = R.id.saving;
                                CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                View subtotalDividerView;
                                if (customTextView4 != null && (subtotalDividerView = ViewBindings.findChildViewById(rootView, (id = R.id.subtotalChargesDivider))) != null) {
                                    // The id for top comes from com.facebook.R instead of the
                                    // app's R class, unlike every other id in this method.
                                    id = com.facebook.R.id.top;
                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (constraintLayout3 != null) {
                                        return new NextGenOrderBillSummaryBinding(constraintLayout2, customTextView, dividerView, customTextView2, customTextView3, relativeLayout, constraintLayout, constraintLayout2, recyclerView, customTextView4, subtotalDividerView, constraintLayout3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * This method inflates without attaching, so parent only supplies layout parameters, then
     * attaches by addView when attachToParent is true. A null parent with true throws there.
     */
    public static NextGenOrderBillSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.next_gen_order_billsummary_layout_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
