/*
 * Binds the order tracking screen layout to typed fields. inflate builds the view tree, and bind
 * resolves every required child, wrapping each included layout in its own binding class. Lookups
 * run in a fixed order inside one labeled block; the first one that finds nothing ends the walk
 * with a NullPointerException naming that ID. Several fields are filled from the same ID
 * (extreme_delay_widget, floating_widget and map_view), so they wrap one view in separate binding
 * objects. mediaContainer likewise is the videoViewContainers binding itself, so a change made
 * through one field of such a pair shows through the other.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.nextGenPostOrderTracking.util.ShimmerProgressBar;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Every field is final and is set once by the private constructor, which only bind calls.
 */
public final class OrderTrackingActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbarlayout;

    @NonNull
    public final View bgGrey;

    @NonNull
    public final MaterialCardView blackDrawerIcon;

    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final ConstraintLayout clCollapsedToolbar;

    @NonNull
    public final TextView collapsedToolbarSubTitle1;

    @NonNull
    public final TextView collapsedToolbarSubTitle2;

    @NonNull
    public final TextView collapsedToolbarTitle;

    @NonNull
    public final CoordinatorLayout coordinatorlayout;

    @NonNull
    public final View div;

    /**
     * Wraps the view with ID extreme_delay_widget. extremeDelayLayout is a second binding built
     * from that same view.
     */
    @NonNull
    public final NextGenOrderTrackingExtremeDelayLayoutBinding extremeDelayWidget;

    @NonNull
    public final AppCompatImageView fixedView;

    /**
     * Built from the view with ID floating_widget, as are orderStatus and
     * orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget. All three bindings therefore reach
     * the same views.
     */
    @NonNull
    public final OrderStatusBinding floatingWidget;

    @NonNull
    public final View gradiant;

    @NonNull
    public final AppCompatImageView ivBackNgot;

    /**
     * Built from the view with ID map_view. mapContainer is a second MapContainerBinding over that
     * same view.
     */
    @NonNull
    public final MapContainerBinding mapView;

    @NonNull
    public final RecyclerView recyclerViewOrderTracking;

    @NonNull
    public final ShimmerFrameLayout shimmer1;

    @NonNull
    public final ShimmerCardsBinding3 shimmer2;

    @NonNull
    public final ConstraintLayout toolbarPostOrder;

    @NonNull
    public final ShimmerProgressBar toolbarProgress;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final MaterialCardView toolbarTitleShimmer;

    @NonNull
    public final View transShimmer;

    @NonNull
    public final TextView tvHelpNgot;

    @NonNull
    public final VideoFallbackBinding videoViewContainers;

    /**
     * The fields from here on match the trailing constructor parameters, which are listed in this
     * same order.
     */
    @NonNull
    public final View backButton;

    @NonNull
    public final View container;

    @NonNull
    public final NextGenOrderTrackingExtremeDelayLayoutBinding extremeDelayLayout;

    @NonNull
    public final View helpButton;

    /**
     * Found by ID lottieAnimation, which differs from lottieanimation below only in letter case.
     * Resource ID names are case-sensitive, so these are two separate IDs.
     */
    @NonNull
    public final View lottieAnimation;

    @NonNull
    public final LottieAnimationView lottieanimation;

    @NonNull
    public final View lottieanimationContainer;

    @NonNull
    public final View mainContent;

    @NonNull
    public final OrderStatusBinding orderStatus;

    @NonNull
    public final MapContainerBinding mapContainer;

    @NonNull
    public final MapLayoutBinding mapLayout;

    @NonNull
    public final VideoFallbackBinding mediaContainer;

    @NonNull
    public final OrderStatusBinding orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget;

    private OrderTrackingActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbarlayout,
            @NonNull View bgGrey,
            @NonNull MaterialCardView blackDrawerIcon,
            @NonNull ConstraintLayout bottomSheet,
            @NonNull ConstraintLayout clCollapsedToolbar,
            @NonNull TextView collapsedToolbarSubTitle1,
            @NonNull TextView collapsedToolbarSubTitle2,
            @NonNull TextView collapsedToolbarTitle,
            @NonNull CoordinatorLayout coordinatorlayout,
            @NonNull View div,
            @NonNull NextGenOrderTrackingExtremeDelayLayoutBinding extremeDelayWidget,
            @NonNull AppCompatImageView fixedView,
            @NonNull OrderStatusBinding floatingWidget,
            @NonNull View gradiant,
            @NonNull AppCompatImageView ivBackNgot,
            @NonNull MapContainerBinding mapView,
            @NonNull RecyclerView recyclerViewOrderTracking,
            @NonNull ShimmerFrameLayout shimmer1,
            @NonNull ShimmerCardsBinding3 shimmer2,
            @NonNull ConstraintLayout toolbarPostOrder,
            @NonNull ShimmerProgressBar toolbarProgress,
            @NonNull TextView toolbarTitle,
            @NonNull MaterialCardView toolbarTitleShimmer,
            @NonNull View transShimmer,
            @NonNull TextView tvHelpNgot,
            @NonNull VideoFallbackBinding videoViewContainers
    ,
      @NonNull View backButton,
      @NonNull View container,
      @NonNull NextGenOrderTrackingExtremeDelayLayoutBinding extremeDelayLayout,
      @NonNull View helpButton,
      @NonNull View lottieAnimation,
      @NonNull LottieAnimationView lottieanimation,
      @NonNull View lottieanimationContainer,
      @NonNull View mainContent,
      @NonNull OrderStatusBinding orderStatus,
      @NonNull MapContainerBinding mapContainer,
      @NonNull MapLayoutBinding mapLayout,
      @NonNull OrderStatusBinding orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget) {
        // Only stores references. No view is checked or changed here, so the non-null contract
        // rests entirely on bind.
        this.rootView = rootView;
        this.appbarlayout = appbarlayout;
        this.bgGrey = bgGrey;
        this.blackDrawerIcon = blackDrawerIcon;
        this.bottomSheet = bottomSheet;
        this.clCollapsedToolbar = clCollapsedToolbar;
        this.collapsedToolbarSubTitle1 = collapsedToolbarSubTitle1;
        this.collapsedToolbarSubTitle2 = collapsedToolbarSubTitle2;
        this.collapsedToolbarTitle = collapsedToolbarTitle;
        this.coordinatorlayout = coordinatorlayout;
        this.div = div;
        this.extremeDelayWidget = extremeDelayWidget;
        this.fixedView = fixedView;
        this.floatingWidget = floatingWidget;
        this.gradiant = gradiant;
        this.ivBackNgot = ivBackNgot;
        this.mapView = mapView;
        this.recyclerViewOrderTracking = recyclerViewOrderTracking;
        this.shimmer1 = shimmer1;
        this.shimmer2 = shimmer2;
        this.toolbarPostOrder = toolbarPostOrder;
        this.toolbarProgress = toolbarProgress;
        this.toolbarTitle = toolbarTitle;
        this.toolbarTitleShimmer = toolbarTitleShimmer;
        this.transShimmer = transShimmer;
        this.tvHelpNgot = tvHelpNgot;
        this.videoViewContainers = videoViewContainers;
        this.backButton = backButton;
        this.container = container;
        this.extremeDelayLayout = extremeDelayLayout;
        this.helpButton = helpButton;
        this.lottieAnimation = lottieAnimation;
        this.lottieanimation = lottieanimation;
        this.lottieanimationContainer = lottieanimationContainer;
        this.mainContent = mainContent;
        this.orderStatus = orderStatus;
        this.mapContainer = mapContainer;
        this.mapLayout = mapLayout;
        // mediaContainer has no constructor parameter of its own and is set from the
        // videoViewContainers argument. Both fields therefore hold one VideoFallbackBinding
        // object.
        this.mediaContainer = videoViewContainers;
        this.orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget = orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static OrderTrackingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderTrackingActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false here makes inflate return the layout root itself rather than the parent.
        // The parent is still passed so that the root's layout params are built from it, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.next_gen_order_tracking_activity_layout, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a required child is missing, the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static OrderTrackingActivityBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break it still names the view that was
        // not found, and that is the ID reported at the end.
        @IdRes int id;
        // Every failed lookup leaves this labeled block with a break, skipping all later lookups
        // and the return. For example, if bg_grey is absent, appbarlayout is found, id is left at
        // R.id.bg_grey, and the message names that resource.
        missingId: {
            id = R.id.appbarlayout;
            // findChildViewById searches every descendant of rootView but not rootView itself. An
            // explicit cast fails with ClassCastException if the view found has another type.
            AppBarLayout appbarlayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarlayout == null) {
                break missingId;
            }
            id = R.id.bg_grey;
            View bgGrey = ViewBindings.findChildViewById(rootView, id);
            if (bgGrey == null) {
                break missingId;
            }
            id = R.id.black_drawer_icon;
            MaterialCardView blackDrawerIcon = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (blackDrawerIcon == null) {
                break missingId;
            }
            id = R.id.bottom_sheet;
            ConstraintLayout bottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }
            id = R.id.cl_collapsed_toolbar;
            ConstraintLayout clCollapsedToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCollapsedToolbar == null) {
                break missingId;
            }
            id = R.id.collapsed_toolbar_sub_title_1;
            TextView collapsedToolbarSubTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (collapsedToolbarSubTitle1 == null) {
                break missingId;
            }
            id = R.id.collapsed_toolbar_sub_title_2;
            TextView collapsedToolbarSubTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (collapsedToolbarSubTitle2 == null) {
                break missingId;
            }
            id = R.id.collapsed_toolbar_title;
            TextView collapsedToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (collapsedToolbarTitle == null) {
                break missingId;
            }
            id = R.id.coordinatorlayout;
            CoordinatorLayout coordinatorlayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (coordinatorlayout == null) {
                break missingId;
            }
            id = R.id.div;
            View div = ViewBindings.findChildViewById(rootView, id);
            if (div == null) {
                break missingId;
            }
            id = R.id.extreme_delay_widget;
            // An included layout is found by the ID on its include and wrapped by its own
            // binding's bind. That call handles the views inside it.
            View extremeDelayWidget = ViewBindings.findChildViewById(rootView, id);
            NextGenOrderTrackingExtremeDelayLayoutBinding extremeDelayWidgetBinding;
            if (extremeDelayWidget != null) {
                extremeDelayWidgetBinding = NextGenOrderTrackingExtremeDelayLayoutBinding.bind(extremeDelayWidget);
            } else {
                break missingId;
            }
            id = R.id.fixed_view;
            AppCompatImageView fixedView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (fixedView == null) {
                break missingId;
            }
            id = R.id.floating_widget;
            View floatingWidget = ViewBindings.findChildViewById(rootView, id);
            if (floatingWidget == null) {
                break missingId;
            }
            // Unlike the else-branch form used for the other includes, the binding is built after
            // the null check. The effect is the same: OrderStatusBinding.bind only ever receives a
            // non-null view.
            OrderStatusBinding floatingWidgetBinding = OrderStatusBinding.bind(floatingWidget);
            id = R.id.gradiant;
            View gradiant = ViewBindings.findChildViewById(rootView, id);
            if (gradiant == null) {
                break missingId;
            }
            id = R.id.iv_back_ngot;
            AppCompatImageView ivBackNgot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackNgot == null) {
                break missingId;
            }
            id = R.id.map_view;
            View mapView = ViewBindings.findChildViewById(rootView, id);
            MapContainerBinding mapViewBinding;
            if (mapView != null) {
                mapViewBinding = MapContainerBinding.bind(mapView);
            } else {
                break missingId;
            }
            id = R.id.recycler_view_order_tracking;
            RecyclerView recyclerViewOrderTracking = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOrderTracking == null) {
                break missingId;
            }
            id = R.id.shimmer_1;
            ShimmerFrameLayout shimmer1 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmer1 == null) {
                break missingId;
            }
            id = R.id.shimmer_2;
            View shimmer2 = ViewBindings.findChildViewById(rootView, id);
            ShimmerCardsBinding3 shimmer2Binding;
            if (shimmer2 != null) {
                shimmer2Binding = ShimmerCardsBinding3.bind(shimmer2);
            } else {
                break missingId;
            }
            id = R.id.toolbar_post_order;
            ConstraintLayout toolbarPostOrder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarPostOrder == null) {
                break missingId;
            }
            id = R.id.toolbar_progress;
            ShimmerProgressBar toolbarProgress = (ShimmerProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgress == null) {
                break missingId;
            }
            id = R.id.toolbar_title;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.toolbar_title_shimmer;
            MaterialCardView toolbarTitleShimmer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleShimmer == null) {
                break missingId;
            }
            id = R.id.trans_shimmer;
            View transShimmer = ViewBindings.findChildViewById(rootView, id);
            if (transShimmer == null) {
                break missingId;
            }
            id = R.id.tv_help_ngot;
            TextView tvHelpNgot = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHelpNgot == null) {
                break missingId;
            }
            id = R.id.video_view_containers;
            View videoViewContainers = ViewBindings.findChildViewById(rootView, id);
            VideoFallbackBinding videoViewContainersBinding;
            if (videoViewContainers != null) {
                videoViewContainersBinding = VideoFallbackBinding.bind(videoViewContainers);
            } else {
                break missingId;
            }
            // The lookups from here on fill the trailing constructor parameters. The first missing
            // one still ends the walk through the same break and is reported the same way.
            id = R.id.back_button;
            View backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
              break missingId;
            }

            id = R.id.container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
              break missingId;
            }

            // Repeats the extreme_delay_widget lookup made above, so it finds the same view and
            // passes whenever that one did. bind then produces a second binding object over the
            // same views.
            id = R.id.extreme_delay_widget;
            View extremeDelayLayout = ViewBindings.findChildViewById(rootView, id);
            if (extremeDelayLayout == null) {
              break missingId;
            }
            NextGenOrderTrackingExtremeDelayLayoutBinding binding_extremeDelayLayout = NextGenOrderTrackingExtremeDelayLayoutBinding.bind(extremeDelayLayout);

            id = R.id.help_button;
            View helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
              break missingId;
            }

            id = R.id.lottieAnimation;
            View lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
              break missingId;
            }

            id = R.id.lottieanimation;
            // No cast is written because findChildViewById is generic and infers
            // LottieAnimationView from the assignment. A view of another type still fails with
            // ClassCastException on this line.
            LottieAnimationView lottieanimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieanimation == null) {
              break missingId;
            }

            id = R.id.lottieanimation_container;
            View lottieanimationContainer = ViewBindings.findChildViewById(rootView, id);
            if (lottieanimationContainer == null) {
              break missingId;
            }

            id = R.id.main_content;
            View mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
              break missingId;
            }

            // floating_widget is looked up again here and once more below. As a result, three
            // OrderStatusBinding objects end up over the one view already bound as floatingWidget.
            id = R.id.floating_widget;
            View orderStatus = ViewBindings.findChildViewById(rootView, id);
            if (orderStatus == null) {
              break missingId;
            }
            OrderStatusBinding binding_orderStatus = OrderStatusBinding.bind(orderStatus);

            // map_view is looked up again, so mapContainer and mapView wrap the same view.
            id = R.id.map_view;
            View mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
              break missingId;
            }
            MapContainerBinding binding_mapContainer = MapContainerBinding.bind(mapContainer);

            // Searched across the whole tree under rootView, so this view is found even if it sits
            // inside one of the included layouts.
            id = R.id.map_layout;
            View mapLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) {
              break missingId;
            }
            MapLayoutBinding binding_mapLayout = MapLayoutBinding.bind(mapLayout);

            
            id = R.id.floating_widget;
            View orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget = ViewBindings.findChildViewById(rootView, id);
            if (orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget == null) {
              break missingId;
            }
            OrderStatusBinding binding_orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget = OrderStatusBinding.bind(orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget);

            // The argument order must match the constructor's parameter order exactly. Many
            // parameters share a type (View, TextView, OrderStatusBinding), so a swap would still
            // compile but would put views in the wrong fields. The root cast to ConstraintLayout
            // happens only here, after every lookup has passed.
            return new OrderTrackingActivityBinding((ConstraintLayout) rootView, appbarlayout, bgGrey,
                    blackDrawerIcon, bottomSheet, clCollapsedToolbar, collapsedToolbarSubTitle1,
                    collapsedToolbarSubTitle2, collapsedToolbarTitle, coordinatorlayout, div,
                    extremeDelayWidgetBinding, fixedView, floatingWidgetBinding, gradiant, ivBackNgot,
                    mapViewBinding, recyclerViewOrderTracking, shimmer1, shimmer2Binding,
                    toolbarPostOrder, toolbarProgress, toolbarTitle, toolbarTitleShimmer, transShimmer,
                    tvHelpNgot, videoViewContainersBinding, backButton, container, binding_extremeDelayLayout, helpButton, lottieAnimation, lottieanimation, lottieanimationContainer, mainContent, binding_orderStatus, binding_mapContainer, binding_mapLayout, binding_orderTrackingIncludeExtremeDelayScreenMyfFloatingWidget);
        }
        // Reached only through a break. getResourceName turns the numeric ID left in id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
