/*
 * Maps an address-picker layout, rooted in a LinearLayout, onto typed fields. These cover a header
 * with titles and a close icon, a RecyclerView of addresses, bottom add-address controls,
 * separator lines and an included no-data section held as its own NoDataBinding3. inflate creates
 * the layout and passes the root to bind, which fetches sixteen children in a fixed order and
 * throws naming the first missing id. The nested binding is built from the child found under
 * no_data_found, so that section's inner views are reached through noDataFound, not through fields
 * here.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class SelectAnAddressBinding implements ViewBinding {
    public final ConstraintLayout addressContainer;
    public final ConstraintLayout bottomAddLl;
    public final ConstraintLayout bottomButtonLl;
    public final ConstraintLayout csContainer;
    public final ImageView ivClose;
    public final View lineBottom;
    public final LinearLayout llHeader;
    /**
     * Holds a child binding rather than a View; its source view is the one bind found under
     * no_data_found.
     */
    public final NoDataBinding3 noDataFound;
    /**
     * Unlike the other bindings in this package, the root is a LinearLayout, and getRoot returns
     * it with that type.
     */
    private final LinearLayout rootView;
    public final RelativeLayout rlHeaderContainer;
    public final RecyclerView rvMyAddress;
    public final CustomTextView titleDescription;
    public final CustomTextView titleSelectAnAddress;
    public final CustomTextView tvBottomAddABtn;
    public final CustomTextView tvOR;
    /**
     * Filled from the id viewLine.
     */
    public final View viewLineSeparator;
    /**
     * Filled from the id view_line. That id and viewLine differ only in case and underscore, so
     * swapping the two lookups would swap which line each field holds.
     */
    public final View viewLineSpacer;

    /**
     * Parameters follow bind's lookup order. The root comes first, and the last two Views are the
     * viewLine and view_line children, in that order.
     */
    private SelectAnAddressBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ImageView imageView, View view, LinearLayout linearLayout2, NoDataBinding3 noDataBinding3, RelativeLayout relativeLayout, RecyclerView recyclerView, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3, CustomTextView customTextView4, View view2, View view3) {
        this.rootView = linearLayout;
        this.addressContainer = constraintLayout;
        this.bottomAddLl = constraintLayout2;
        this.bottomButtonLl = constraintLayout3;
        this.csContainer = constraintLayout4;
        this.ivClose = imageView;
        this.lineBottom = view;
        this.llHeader = linearLayout2;
        this.noDataFound = noDataBinding3;
        this.rlHeaderContainer = relativeLayout;
        this.rvMyAddress = recyclerView;
        this.titleDescription = customTextView;
        this.titleSelectAnAddress = customTextView2;
        this.tvBottomAddABtn = customTextView3;
        this.tvOR = customTextView4;
        this.viewLineSeparator = view2;
        this.viewLineSpacer = view3;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * When z is true, viewGroup must be non-null, since the root is added with addView. The parent
     * is passed to inflate even when z is false, so the root's layout attributes still become
     * LayoutParams.
     */
    public static SelectAnAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.select_an_address_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Precondition: view must be a LinearLayout, and each found child must match the class it is
     * cast to. The include under no_data_found is not cast at all.
     */
    public static SelectAnAddressBinding bind(View view) {
        String str = "Missing required view with ID: ";
        int i = R.id.address_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            // The id bottom_add_a_ll fills bottomAddLl, and later tv_OR fills tvOR. Field names do
            // not follow these ids letter for letter, so search by id when tracing a field.
            i = R.id.bottom_add_a_ll;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout2 != null) {
                i = R.id.bottom_button_ll;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout3 != null) {
                    i = R.id.cs_container;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout4 != null) {
                        i = R.id.iv_close;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.id.line_bottom;
                            View lineBottomView = ViewBindings.findChildViewById(view, i);
                            if (lineBottomView != null) {
                                i = R.id.ll_header;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = R.id.no_data_found;
                                    // Fetched as a plain View, because it is wrapped in its own
                                    // binding rather than cast.
                                    View noDataFoundView = ViewBindings.findChildViewById(view, i);
                                    if (noDataFoundView != null) {
                                        // This runs only once the child exists, and i moves on to
                                        // rl_header_container only after it returns. If this call
                                        // throws, the exception comes from it and not from the
                                        // throw at the end of this method.
                                        NoDataBinding3 noDataBinding = NoDataBinding3.bind(noDataFoundView);
                                        i = R.id.rl_header_container;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout != null) {
                                            i = R.id.rv_my_address;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                            if (recyclerView != null) {
                                                i = R.id.title_description;
                                                CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                if (customTextView != null) {
                                                    i = R.id.title_select_an_address;
                                                    CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                    if (customTextView2 != null) {
                                                        i = R.id.tv_bottom_add_a_btn;
                                                        CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                        if (customTextView3 != null) {
                                                            i = R.id.tv_OR;
                                                            CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                            if (customTextView4 != null) {
                                                                // viewLine goes to the separator field, and
                                                                // view_line in the next step goes to the spacer
                                                                // field.
                                                                i = R.id.viewLine;
                                                                View separatorView = ViewBindings.findChildViewById(view, i);
                                                                if (separatorView != null) {
                                                                    i = R.id.view_line;
                                                                    View spacerView = ViewBindings.findChildViewById(view, i);
                                                                    if (spacerView != null) {
                                                                        // The root is cast to LinearLayout only here. A root
                                                                        // of another class throws ClassCastException after
                                                                        // all sixteen lookups have succeeded.
                                                                        SelectAnAddressBinding selectAnAddressBinding = new SelectAnAddressBinding((LinearLayout) view, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, imageView, lineBottomView, linearLayout, noDataBinding, relativeLayout, recyclerView, customTextView, customTextView2, customTextView3, customTextView4, separatorView, spacerView);
                                                                        return selectAnAddressBinding;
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
        // i holds the id that failed. Example: everything through ll_header is found but
        // no_data_found is absent, so the message names no_data_found, and the nested binding and
        // later ids are never reached.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
