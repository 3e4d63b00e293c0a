/*
 * Binds the screen layout activity_next_gen_edv: toolbar controls, filter and tab rows, two
 * RecyclerViews, a shimmer placeholder, an empty-state block and a bottom card. Three children are
 * included layouts, and bind passes each one to its own binding class's bind, storing the nested
 * binding rather than the view. Lookups run in a fixed order and stop at the first missing id with
 * a NullPointerException naming it. A nested bind runs inside that same sequence, so if it throws,
 * the outer lookups after it never run. The private constructor runs only when everything
 * resolves.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

public final class NextGenEdvBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a binding for the included card layout rather than the included view; the view is used
     * only to create this binding in bind. edvShimmerCard and noEdvOfferLayout work the same way.
     */
    @NonNull
    public final CartPizzaCardsBinding bottomCardLayout;

    @NonNull
    public final CardView cardViewBottom;

    @NonNull
    public final LargeItemsLayoutBinding edvShimmerCard;

    /**
     * Facebook shimmer container, which animates its content as a loading placeholder; this
     * binding never starts or stops the animation.
     */
    @NonNull
    public final ShimmerFrameLayout edvShimmerLayout;

    @NonNull
    public final ConstraintLayout filterFields;

    @NonNull
    public final View filterSeparator;

    @NonNull
    public final View filterSeparatorVertical;

    @NonNull
    public final View horizontalShadow;

    @NonNull
    public final RelativeLayout ivBack;

    @NonNull
    public final AppCompatImageView ivFilterAndCategory;

    @NonNull
    public final AppCompatImageView ivMenuToolbar;

    @NonNull
    public final View menuSeparator;

    @NonNull
    public final EmptyStateBinding noEdvOfferLayout;

    @NonNull
    public final ConstraintLayout restEdvLayout;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final RecyclerView rvFilters;

    @NonNull
    public final TabLayout tlAnchors;

    @NonNull
    public final CardView tlOuter;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final View transLayout;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final View viewSeparator;

    /**
     * Private; bind passes every argument already checked non-null, and the three included layouts
     * arrive as bindings, not views.
     */
    private NextGenEdvBinding(@NonNull ConstraintLayout rootView,
            @NonNull CartPizzaCardsBinding bottomCardLayout, @NonNull CardView cardViewBottom,
            @NonNull LargeItemsLayoutBinding edvShimmerCard,
            @NonNull ShimmerFrameLayout edvShimmerLayout,
            @NonNull ConstraintLayout filterFields, @NonNull View filterSeparator,
            @NonNull View filterSeparatorVertical, @NonNull View horizontalShadow,
            @NonNull RelativeLayout ivBack, @NonNull AppCompatImageView ivFilterAndCategory,
            @NonNull AppCompatImageView ivMenuToolbar, @NonNull View menuSeparator,
            @NonNull EmptyStateBinding noEdvOfferLayout,
            @NonNull ConstraintLayout restEdvLayout, @NonNull RecyclerView rvData,
            @NonNull RecyclerView rvFilters, @NonNull TabLayout tlAnchors, @NonNull CardView tlOuter,
            @NonNull Toolbar toolBar, @NonNull View transLayout, @NonNull CustomTextView tvTitle,
            @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.bottomCardLayout = bottomCardLayout;
        this.cardViewBottom = cardViewBottom;
        this.edvShimmerCard = edvShimmerCard;
        this.edvShimmerLayout = edvShimmerLayout;
        this.filterFields = filterFields;
        this.filterSeparator = filterSeparator;
        this.filterSeparatorVertical = filterSeparatorVertical;
        this.horizontalShadow = horizontalShadow;
        this.ivBack = ivBack;
        this.ivFilterAndCategory = ivFilterAndCategory;
        this.ivMenuToolbar = ivMenuToolbar;
        this.menuSeparator = menuSeparator;
        this.noEdvOfferLayout = noEdvOfferLayout;
        this.restEdvLayout = restEdvLayout;
        this.rvData = rvData;
        this.rvFilters = rvFilters;
        this.tlAnchors = tlAnchors;
        this.tlOuter = tlOuter;
        this.toolBar = toolBar;
        this.transLayout = transLayout;
        this.tvTitle = tvTitle;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NextGenEdvBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent and no attach, so the root's layout_ attributes from XML are
        // not applied until it is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NextGenEdvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_next_gen_edv, parent, false);
        // A true attachToParent needs a non-null parent, because the root is then appended with
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout. It is cast only at the final return, after every lookup
     * and nested bind has succeeded.
     */
    @NonNull
    public static NextGenEdvBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.bottom_card_layout;
            // Looked up as a plain View because this class needs only the included root; this
            // class does not check its concrete type.
            View bottomCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomCardLayout == null) {
                break missingId;
            }
            // Runs the included layout's own bind on that view. If this call throws, its exception
            // propagates as is, and none of the later ids in this method are checked.
            CartPizzaCardsBinding binding_bottomCardLayout = CartPizzaCardsBinding.bind(bottomCardLayout);

            id = R.id.card_view_bottom;
            CardView cardViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (cardViewBottom == null) {
                break missingId;
            }

            id = R.id.edv_shimmer_card;
            View edvShimmerCard = ViewBindings.findChildViewById(rootView, id);
            if (edvShimmerCard == null) {
                break missingId;
            }
            // Same pattern as the bottom card: the included shimmer card is passed to its own
            // binding class. Only that binding is kept.
            LargeItemsLayoutBinding binding_edvShimmerCard = LargeItemsLayoutBinding.bind(edvShimmerCard);

            id = R.id.edv_shimmer_layout;
            ShimmerFrameLayout edvShimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (edvShimmerLayout == null) {
                break missingId;
            }

            id = R.id.filter_fields;
            ConstraintLayout filterFields = ViewBindings.findChildViewById(rootView, id);
            if (filterFields == null) {
                break missingId;
            }

            id = R.id.filterSeparator;
            View filterSeparator = ViewBindings.findChildViewById(rootView, id);
            if (filterSeparator == null) {
                break missingId;
            }

            // The field name and the resource id are spelled differently. Only
            // R.id.filterSeperatorVerticle has to match the layout.
            id = R.id.filterSeperatorVerticle;
            View filterSeparatorVertical = ViewBindings.findChildViewById(rootView, id);
            if (filterSeparatorVertical == null) {
                break missingId;
            }

            id = R.id.horizontal_shadow;
            View horizontalShadow = ViewBindings.findChildViewById(rootView, id);
            if (horizontalShadow == null) {
                break missingId;
            }

            id = R.id.iv_back;
            RelativeLayout ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_filter_and_category;
            AppCompatImageView ivFilterAndCategory = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterAndCategory == null) {
                break missingId;
            }

            id = R.id.iv_menu_toolbar;
            AppCompatImageView ivMenuToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuToolbar == null) {
                break missingId;
            }

            id = R.id.menuSeparator;
            View menuSeparator = ViewBindings.findChildViewById(rootView, id);
            if (menuSeparator == null) {
                break missingId;
            }

            id = R.id.no_edv_offer_layout;
            View noEdvOfferLayout = ViewBindings.findChildViewById(rootView, id);
            if (noEdvOfferLayout == null) {
                break missingId;
            }
            // This nested bind runs on every bind of the screen, so the included empty-state
            // layout must contain whatever EmptyStateBinding requires.
            EmptyStateBinding binding_noEdvOfferLayout = EmptyStateBinding.bind(noEdvOfferLayout);

            id = R.id.rest_edv_layout;
            ConstraintLayout restEdvLayout = ViewBindings.findChildViewById(rootView, id);
            if (restEdvLayout == null) {
                break missingId;
            }

            id = R.id.rvData;
            RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.rvFilters;
            RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
            if (rvFilters == null) {
                break missingId;
            }

            id = R.id.tlAnchors;
            TabLayout tlAnchors = ViewBindings.findChildViewById(rootView, id);
            if (tlAnchors == null) {
                break missingId;
            }

            id = R.id.tl_outer;
            CardView tlOuter = ViewBindings.findChildViewById(rootView, id);
            if (tlOuter == null) {
                break missingId;
            }

            // The androidx appcompat Toolbar, not android.widget.Toolbar; a framework Toolbar with
            // this id would fail the cast on assignment.
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.trans_layout;
            View transLayout = ViewBindings.findChildViewById(rootView, id);
            if (transLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_separator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // Reached only when every lookup and nested bind succeeded. The nested bindings are
            // passed in place of the included views, in the constructor's exact order.
            return new NextGenEdvBinding((ConstraintLayout) rootView, binding_bottomCardLayout,
                    cardViewBottom, binding_edvShimmerCard, edvShimmerLayout, filterFields,
                    filterSeparator, filterSeparatorVertical, horizontalShadow, ivBack,
                    ivFilterAndCategory, ivMenuToolbar, menuSeparator, binding_noEdvOfferLayout,
                    restEdvLayout, rvData, rvFilters, tlAnchors, tlOuter, toolBar, transLayout,
                    tvTitle, viewSeparator);
        }
        // Only a break reaches here, so the message names the id of a lookup in this method. For
        // example, if tl_outer and tool_bar are both absent, only tl_outer is named, because it is
        // checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
