/*
 * Binds the activity_next_gen_dynamic_combo_product layout. inflate builds it, then bind collects
 * eighteen required children, two of them wrapped in their own nested binding classes, plus ten
 * further views fetched without checks, and stores all of them in final fields for one view tree.
 * A missing required child makes bind throw NullPointerException naming its resource ID. Several
 * of the unchecked fields look up IDs already fetched as required ones, such as doneButton and
 * btnDone, both under btnDone. Apart from the root and these references, the class holds no state
 * and does nothing beyond the lookups.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class NextGenDynamicComboProductBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * First ID that bind checks, so a root with none of the expected children fails with a message
     * naming btnDone.
     */
    public final TextView doneButton;

    public final RelativeLayout coachMarkLayout;

    public final LinearLayout dataLayout;

    /**
     * Holds the view found under home_placeholder wrapped in a SizeRowsBinding rather than the raw
     * view.
     */
    public final SizeRowsBinding homePlaceholder;

    public final ImageView crossIcon;

    public final ImageView toolTipIcon;

    /**
     * Likewise holds the view found under layout_toolbar wrapped in a ToolbarBinding2.
     */
    public final ToolbarBinding2 toolbarLayout;

    public final LinearLayout bestsellerLayout;

    public final LinearLayout moreMenuLayout;

    public final RecyclerView bestsellerRecycler;

    public final RecyclerView filtersRecycler;

    public final RecyclerView menuRecycler;

    public final TextView selectFiltersText;

    /**
     * Shimmer container; this class only binds it and starts no animation.
     */
    public final ShimmerFrameLayout shimmerLayout;

    public final TextView tapToSelectText;

    public final CustomTextView titleText1;

    public final CustomTextView titleText2;

    public final View marginView;

    /**
     * From here on, the fields are filled by unchecked findViewById calls in bind. llBestseller,
     * llMoreMenu, rvBestseller, rvFilters, rvMenu, viewMargin, btnDone and ivCross reuse IDs
     * already required above. tvTitle1 and tvTitle2 use tv_title1 and tv_title2, which no required
     * lookup checks, so those two may be null.
     */
    public final View llBestseller;

    public final View llMoreMenu;

    public final RecyclerView rvBestseller;

    public final RecyclerView rvFilters;

    public final RecyclerView rvMenu;

    public final View tvTitle1;

    public final View tvTitle2;

    public final View viewMargin;

    public final TextView btnDone;

    public final ImageView ivCross;

    /**
     * Takes the root plus twenty-eight children in the order bind passes them; with this many
     * parameters of the same type, a swapped pair would still compile but bind the wrong views, so
     * the constructor and its call must be edited together.
     */
    private NextGenDynamicComboProductBinding(ConstraintLayout constraintLayout, TextView textView, RelativeLayout relativeLayout,
            LinearLayout linearLayout, SizeRowsBinding sizeRowsBinding, ImageView imageView, ImageView imageView2,
            ToolbarBinding2 toolbarBinding2, LinearLayout linearLayout2, LinearLayout linearLayout3,
            RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, TextView textView2,
            ShimmerFrameLayout shimmerFrameLayout, TextView textView3, CustomTextView customTextView,
            CustomTextView customTextView2, View view,
      View llBestseller,
      View llMoreMenu,
      RecyclerView rvBestseller,
      RecyclerView rvFilters,
      RecyclerView rvMenu,
      View tvTitle1,
      View tvTitle2,
      View viewMargin,
      TextView btnDone,
      ImageView ivCross) {
        this.root = constraintLayout;
        this.doneButton = textView;
        this.coachMarkLayout = relativeLayout;
        this.dataLayout = linearLayout;
        this.homePlaceholder = sizeRowsBinding;
        this.crossIcon = imageView;
        this.toolTipIcon = imageView2;
        this.toolbarLayout = toolbarBinding2;
        this.bestsellerLayout = linearLayout2;
        this.moreMenuLayout = linearLayout3;
        this.bestsellerRecycler = recyclerView;
        this.filtersRecycler = recyclerView2;
        this.menuRecycler = recyclerView3;
        this.selectFiltersText = textView2;
        this.shimmerLayout = shimmerFrameLayout;
        this.tapToSelectText = textView3;
        this.titleText1 = customTextView;
        this.titleText2 = customTextView2;
        this.marginView = view;
        this.llBestseller = llBestseller;
        this.llMoreMenu = llMoreMenu;
        this.rvBestseller = rvBestseller;
        this.rvFilters = rvFilters;
        this.rvMenu = rvMenu;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.viewMargin = viewMargin;
        this.btnDone = btnDone;
        this.ivCross = ivCross;
    }

    /**
     * Returns the ConstraintLayout root that was given to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Performs eighteen required lookups inside nested null checks, setting viewId before each so
     * the exception names the first missing ID. Lookups run in source order. For example, if
     * layout_toolbar is absent, the six lookups before it succeed, SizeRowsBinding.bind has
     * already run on the home_placeholder view, and the message names layout_toolbar.
     */
    public static NextGenDynamicComboProductBinding bind(View view) {
        int viewId = R.id.btnDone;
        TextView doneButton = (TextView) ViewBindings.findChildViewById(view, R.id.btnDone);
        if (doneButton != null) {
            viewId = R.id.coachMarkLayout;
            RelativeLayout coachMarkLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.coachMarkLayout);
            if (coachMarkLayout != null) {
                viewId = R.id.data_layout;
                LinearLayout dataLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.data_layout);
                if (dataLayout != null) {
                    viewId = R.id.home_placeholder;
                    // The included view is fetched as a plain View and checked for null, and only
                    // then handed to SizeRowsBinding.bind; an exception thrown by that call
                    // propagates out of this bind without reaching the message below.
                    View _home_placeholder = ViewBindings.findChildViewById(view, R.id.home_placeholder);
                    if (_home_placeholder != null) {
                        SizeRowsBinding homePlaceholder = SizeRowsBinding.bind(_home_placeholder);
                        viewId = R.id.ivCross;
                        ImageView crossIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCross);
                        if (crossIcon != null) {
                            viewId = R.id.ivToolTip;
                            ImageView toolTipIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivToolTip);
                            if (toolTipIcon != null) {
                                viewId = R.id.layout_toolbar;
                                // Same pattern for the toolbar: the null check comes first, then
                                // ToolbarBinding2.bind runs on the found view.
                                View _layout_toolbar = ViewBindings.findChildViewById(view, R.id.layout_toolbar);
                                if (_layout_toolbar != null) {
                                    ToolbarBinding2 toolbarLayout = ToolbarBinding2.bind(_layout_toolbar);
                                    viewId = R.id.ll_bestseller;
                                    LinearLayout bestsellerLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_bestseller);
                                    if (bestsellerLayout != null) {
                                        viewId = R.id.ll_more_menu;
                                        LinearLayout moreMenuLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_more_menu);
                                        if (moreMenuLayout != null) {
                                            viewId = R.id.rv_bestseller;
                                            RecyclerView bestsellerRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_bestseller);
                                            if (bestsellerRecycler != null) {
                                                viewId = R.id.rvFilters;
                                                RecyclerView filtersRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvFilters);
                                                if (filtersRecycler != null) {
                                                    viewId = R.id.rv_menu;
                                                    RecyclerView menuRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_menu);
                                                    if (menuRecycler != null) {
                                                        viewId = R.id.selectFilters;
                                                        TextView selectFiltersText = (TextView) ViewBindings.findChildViewById(view, R.id.selectFilters);
                                                        if (selectFiltersText != null) {
                                                            viewId = R.id.shimmerLayout;
                                                            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmerLayout);
                                                            if (shimmerLayout != null) {
                                                                viewId = R.id.tapToSelect;
                                                                TextView tapToSelectText = (TextView) ViewBindings.findChildViewById(view, R.id.tapToSelect);
                                                                if (tapToSelectText != null) {
                                                                    viewId = R.id.tv_title_1;
                                                                    CustomTextView titleText1 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_title_1);
                                                                    if (titleText1 != null) {
                                                                        viewId = R.id.tv_title_2;
                                                                        CustomTextView titleText2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_title_2);
                                                                        if (titleText2 != null) {
                                                                            viewId = R.id.view_margin;
                                                                            View marginView = ViewBindings.findChildViewById(view, R.id.view_margin);
                                                                            if (marginView != null) {
                                                                                // Reached only after all eighteen required lookups
                                                                                // pass. These ten calls use View.findViewById, which
                                                                                // also tests view itself, and none is null-checked,
                                                                                // so a missing ID leaves its field null and viewId
                                                                                // is no longer updated.
                                                                                View llBestseller = view.findViewById(R.id.ll_bestseller);

                                                                                View llMoreMenu = view.findViewById(R.id.ll_more_menu);

                                                                                RecyclerView rvBestseller = view.findViewById(R.id.rv_bestseller);

                                                                                RecyclerView rvFilters = view.findViewById(R.id.rvFilters);

                                                                                RecyclerView rvMenu = view.findViewById(R.id.rv_menu);

                                                                                View tvTitle1 = view.findViewById(R.id.tv_title1);

                                                                                View tvTitle2 = view.findViewById(R.id.tv_title2);

                                                                                View viewMargin = view.findViewById(R.id.view_margin);

                                                                                TextView btnDone = view.findViewById(R.id.btnDone);

                                                                                ImageView ivCross = view.findViewById(R.id.ivCross);

                                                                                // Argument order must match the constructor: the
                                                                                // eighteen required views come first and the ten
                                                                                // unchecked ones last.
                                                                                return new NextGenDynamicComboProductBinding((ConstraintLayout) view, doneButton,
                                                                                        coachMarkLayout, dataLayout, homePlaceholder, crossIcon, toolTipIcon,
                                                                                        toolbarLayout, bestsellerLayout, moreMenuLayout, bestsellerRecycler,
                                                                                        filtersRecycler, menuRecycler, selectFiltersText, shimmerLayout,
                                                                                        tapToSelectText, titleText1, titleText2, marginView, llBestseller, llMoreMenu, rvBestseller, rvFilters, rvMenu, tvTitle1, tvTitle2, viewMargin, btnDone, ivCross);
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
            }
        }
        // Any null among the required lookups ends up here, and getResourceName reports the ID
        // held in viewId.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Overload with no parent and no attaching; the caller must add getRoot() to a container.
     */
    public static NextGenDynamicComboProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates using parent only for layout params, attaches with addView on request, which needs
     * a non-null parent, then binds, so a layout lacking a required child throws here.
     */
    public static NextGenDynamicComboProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_next_gen_dynamic_combo_product, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
