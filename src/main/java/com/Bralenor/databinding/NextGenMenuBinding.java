/*
 * Inflates the activity_next_gen_menu layout and gathers references to its views into one object
 * whose fields never change after construction. Several included sub-layouts are wrapped in their
 * own binding classes. Both inflate overloads end in bind, which looks up each required view in a
 * fixed order, stops at the first one it cannot find and throws a NullPointerException naming that
 * view's resource id. Once every required view is found, bind fetches a second group of views with
 * no null check, so those plain view fields can hold null. It then passes all references
 * positionally to the private constructor, and getRoot hands back the RelativeLayout that bind
 * received.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.Bralenor.customviews.blurview.CustomShapeBlurView;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot. Instances come only from the static bind method, because the constructor is private.
 * Each inflate overload first creates the view tree and then delegates to bind. Every public field
 * is final, so a binding describes exactly one inflated tree, and a freshly inflated tree needs a
 * fresh call to bind.
 */
public final class NextGenMenuBinding implements ViewBinding {
    /**
     * The view bind was called with, cast to RelativeLayout, and the value getRoot returns. The
     * layout's top-level element has to stay a RelativeLayout (or a subclass). Otherwise the cast
     * at the end of bind throws ClassCastException, and it does so only after every lookup has
     * already succeeded.
     */
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.app_bar_layout, the first id bind checks. If that view is absent, bind
     * throws at once and reports app_bar_layout without trying any other view.
     */
    public final AppBarLayout appBarLayout;
    /**
     * Bound from R.id.barrier_lottie_and_image. Like every field from appBarLayout through
     * vpProducts, it is required: bind builds no binding without it, so callers can use it without
     * a null check.
     */
    public final Barrier barrierLottieAndImage;
    /**
     * Bound from R.id.barrier_offer_strip. Because the field is typed as a ConstraintLayout
     * Barrier, the view under that id must be a Barrier. A view of another class there makes the
     * typed assignment in bind throw ClassCastException instead of returning null.
     */
    public final Barrier barrierOfferStrip;
    /**
     * Bound from R.id.blur_view as the app's CustomShapeBlurView type. The field type must match
     * the class used in the layout, since a different widget class under that id fails the
     * assignment in bind with ClassCastException.
     */
    public final CustomShapeBlurView blurView;
    /**
     * Bound from R.id.blur_view1, looked up independently of blurView right after it. Each of the
     * two fields therefore refers to its own view, and if both are absent only blur_view is named
     * in the exception.
     */
    public final CustomShapeBlurView blurView1;
    /**
     * Bound from R.id.btnComboClose. Although the name suggests a button, the field is typed as a
     * RelativeLayout, so only RelativeLayout and View methods are available on it without a cast.
     */
    public final RelativeLayout btnComboClose;
    /**
     * Bound from R.id.btnComboExplore, also typed as a RelativeLayout. Its companion field
     * tvBtnComboExplore comes from a separate id that bind checks much later in the sequence.
     */
    public final RelativeLayout btnComboExplore;
    /**
     * Bound from R.id.btn_potp_close. The optional field ivPotpClose is bound from a different id,
     * iv_potp_close. The two are distinct lookups, and only this one is guaranteed non-null.
     */
    public final ImageButton btnPotpClose;
    /**
     * Bound from R.id.btn_potp_enroll as the app's CustomTextView, not as a Button type. Any text
     * or click setup on it is the caller's job, since bind only stores the reference.
     */
    public final CustomTextView btnPotpEnroll;
    /**
     * Bound from R.id.cart_btn. Its lookup is independent of cartBtnOuter. Because bind checks
     * cart_btn first, only cart_btn is named in the exception when both are absent.
     */
    public final ConstraintLayout cartBtn;
    /**
     * Bound from R.id.cart_btn_outer. The lookup searches the tree under the root, not inside
     * cartBtn, so how the two are nested in the XML does not affect whether each is found.
     */
    public final ConstraintLayout cartBtnOuter;
    /**
     * Bound from R.id.cl_deal_offer and checked before the other deal-offer views.
     * ivArrowDealOffer, ivDealOffer, tvDealOfferTitle, tvDealOfferSubTitle and
     * shimmerDealOfferSubTitle are all required as well, while dealOfferStrip further down is
     * optional.
     */
    public final ConstraintLayout clDealOffer;
    /**
     * Bound from R.id.code_applied_layout. It is required, whereas the similarly themed
     * couponStrip and tvCouponNudge are optional and may be null.
     */
    public final ConstraintLayout codeAppliedLayout;
    /**
     * Bound from R.id.collapsing_toolbar. bind only stores this reference, together with
     * appBarLayout and coordinatorLayout, and sets no scroll flags or behaviors on any of them.
     */
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Bound from R.id.coordinator_layout. It is found as a descendant of the root, not as the root
     * itself: the root field is a RelativeLayout, and the required lookups search the root's
     * children.
     */
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Bound from R.id.coupon_applied_textview. The field name is camel-cased while the id is
     * lowercase with underscores, which matters when searching the layout XML for it.
     */
    public final TextView couponAppliedTextView;
    /**
     * Bound from R.id.filterSeparator and typed only as View, so any widget class under that id
     * satisfies both the lookup and the assignment.
     */
    public final View filterSeparator;
    public final View filterSeperatorVertical; // filterSeperatorVerticle
    /**
     * Bound from R.id.fl_bpg_product as a FrameLayout. bind adds no children to it, so anything
     * shown inside beyond the XML content has to be added by the caller.
     */
    public final FrameLayout flBpgProduct;
    /**
     * Bound from R.id.flCart. It is a separate required view from cartBtn, cartBtnOuter and
     * ivCart, each of which bind checks under its own id.
     */
    public final FrameLayout flCart;
    /**
     * Binding for the include at R.id.home_placeholder. bind first finds that included root as a
     * plain View and checks it for null. Only then does it call LargeSizeSelectorBinding.bind on
     * it, handing the nested binding that subtree alone.
     */
    public final LargeSizeSelectorBinding homePlaceholder;
    /**
     * Second binding of the same included layout class, taken from R.id.home_placeholder_1.
     * Because it is bound from a different root, its child views are separate objects from those
     * in homePlaceholder, even though both bindings share a class.
     */
    public final LargeSizeSelectorBinding homePlaceholder1;
    /**
     * Bound from R.id.horizontal_shadow and typed as a plain View, so the layout may use any
     * widget class for it.
     */
    public final View horizontalShadow;
    public final AppCompatImageView ic;
    /**
     * Bound from R.id.ic_arrow_right_small as a plain ImageView, unlike the AppCompatImageView
     * fields around it. The element in the layout must be an ImageView or a subclass for the
     * assignment in bind to succeed.
     */
    public final ImageView icArrowRightSmall;
    /**
     * Bound from R.id.ivAllCategory. ivFilterAndCategory comes from a separate id,
     * iv_filter_and_category, and both are required.
     */
    public final AppCompatImageView ivAllCategory;
    public final AppCompatImageView ivArrowDealOffer;
    /**
     * Bound from R.id.ivCart as an AppCompatImageView. A plain ImageView under that id would fail
     * the assignment in bind, because AppCompatImageView is the narrower type.
     */
    public final AppCompatImageView ivCart;
    /**
     * Bound from R.id.ivComboIcon. It is required, while ivComboNudgeIcon further down is a
     * different, optional view that may be null.
     */
    public final ImageView ivComboIcon;
    public final AppCompatImageView ivDealOffer;
    /**
     * Bound from R.id.iv_discount_star_percent as a plain ImageView.
     */
    public final ImageView ivDiscountStarPercent;
    public final AppCompatImageView ivFilterAndCategory;
    /**
     * Bound from R.id.layoutComboMenuNudge. Together with layoutComboNudgeInner it is required,
     * while the similarly named combo_nudge_* views further down are optional and may be null.
     */
    public final ConstraintLayout layoutComboMenuNudge;
    public final ConstraintLayout layoutComboNudgeInner;
    /**
     * Binding for the include at R.id.layout_message_slider. It is built by MessagesBinding.bind
     * only after the include's root view passes the null check.
     */
    public final MessagesBinding layoutMessageSlider;
    /**
     * Binding for the include at R.id.layout_toolbar via ToolbarBinding3. It is distinct from
     * toolbarLayout, a different include from R.id.toolbar_layout that bind fetches without a null
     * check.
     */
    public final ToolbarBinding3 layoutToolbar;
    /**
     * Bound from R.id.linear_layout_1. linearLayout2 comes from linear_layout_2, and
     * linear_layout_1 is checked first, so it is the one reported when both are absent.
     */
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    /**
     * Bound from R.id.lottie_animation as a LottieAnimationView. bind neither sets an animation
     * nor starts playback; it only stores the reference.
     */
    public final LottieAnimationView lottieAnimation;
    /**
     * Bound from R.id.menuSeparator. It is required, unlike themeDivider, which is fetched without
     * a check.
     */
    public final View menuSeparator;
    /**
     * Bound from R.id.potp_notification_strip as a MaterialCardView. Code touching the strip
     * itself can skip null checks, but code touching the optional tvPotpTitle or ivPotpClose
     * cannot.
     */
    public final MaterialCardView potpNotificationStrip;
    /**
     * Bound from R.id.rvFilters. bind sets neither an adapter nor a layout manager, and a
     * RecyclerView lays out no items until the caller supplies both.
     */
    public final RecyclerView rvFilters;
    /**
     * shimView1, shimView2 and shimView3 come from shim_view1, shim_view2 and shim_view3. They are
     * checked in that order and typed as plain View.
     */
    public final View shimView1;
    public final View shimView2;
    public final View shimView3;
    /**
     * Bound from R.id.shimmer_cart_price. The ShimmerFrameLayout fields each come from their own
     * id and are independent, and bind starts or stops no shimmer on any of them.
     */
    public final ShimmerFrameLayout shimmerCartPrice;
    public final ShimmerFrameLayout shimmerDealOfferSubTitle;
    /**
     * Bound from R.id.shimmerLayout. shimmerLayoutTabSwitch is a separate view from
     * R.id.shimmerLayoutTabSwitch, checked right after this one.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final ShimmerFrameLayout shimmerLayoutTabSwitch;
    /**
     * Bound from R.id.slide_to_zero. slideToZeroOuter, from slide_to_zero_outer, is looked up
     * right after it and is also required.
     */
    public final RelativeLayout slideToZero;
    public final RelativeLayout slideToZeroOuter;
    /**
     * Bound from R.id.tlAnchors. bind adds no tabs and connects it to no pager, so any link
     * between this TabLayout and vpProducts has to be set up by the caller.
     */
    public final TabLayout tlAnchors;
    /**
     * Bound from R.id.tl_outer as an androidx CardView, whereas cvFilterHeader and
     * potpNotificationStrip are typed as MaterialCardView.
     */
    public final CardView tlOuter;
    /**
     * Bound from R.id.tvBtnComboExplore. It is required, unlike tvComboNudgeCta and
     * tvComboNudgeTitle, which may be null.
     */
    public final TextView tvBtnComboExplore;
    /**
     * Bound from R.id.tvCartCount. tvCartCountRound is a separate view from R.id.tvCartCountRound,
     * so text set on one does not appear on the other.
     */
    public final CustomTextView tvCartCount;
    public final CustomTextView tvCartCountRound;
    /**
     * Bound from R.id.tv_cart_total. It is distinct from the optional tvCartPrice and the required
     * tvTotalAmount, each of which is bound from its own id.
     */
    public final TextView tvCartTotal;
    /**
     * Bound from R.id.tvCheckout as CustomTextView, so the layout element must be that class or a
     * subclass of it.
     */
    public final CustomTextView tvCheckout;
    public final TextView tvComboText;
    /**
     * Bound from R.id.tv_deal_offer_sub_title as an AppCompatTextView. shimmerDealOfferSubTitle is
     * a separate required view with its own id.
     */
    public final AppCompatTextView tvDealOfferSubTitle;
    public final AppCompatTextView tvDealOfferTitle;
    /**
     * Bound from R.id.tvPotpText. It is required, while tvPotpTitle from tv_potp_title is
     * optional.
     */
    public final TextView tvPotpText;
    /**
     * Bound from R.id.tvTotalAmount as CustomTextView.
     */
    public final CustomTextView tvTotalAmount;
    public final View v1;
    /**
     * Bound from R.id.vpProducts, the last id bind checks for null. No further required check
     * follows in this method, though the optional lookups, the nested binds and the root cast
     * still run after it.
     */
    public final ViewPager2 vpProducts;

    /**
     * First of the optional fields. bind reads it with plain findViewById and never checks the
     * result, so it is null whenever the inflated tree has no combo_nudge_background. Callers must
     * test this field and the plain view fields after it before use.
     */
    public final View comboNudgeBackground;

    /**
     * From R.id.combo_nudge_explore. Like the other optional views it may be null, so a
     * dereference without a check can throw when the layout lacks the id.
     */
    public final View comboNudgeExplore;

    /**
     * From R.id.coupon_strip and typed as View. When the view is absent the field holds null
     * rather than causing an exception.
     */
    public final View couponStrip;

    /**
     * From R.id.cv_filter_header. Its absence is tolerated, but because the field is typed
     * MaterialCardView, a present view of another class makes bind throw ClassCastException.
     */
    public final MaterialCardView cvFilterHeader;

    /**
     * From R.id.deal_offer_strip. It is optional, unlike clDealOffer and the other deal-offer
     * fields above.
     */
    public final View dealOfferStrip;

    /**
     * From R.id.iv_combo_nudge_close and typed as plain View, so any widget class under that id is
     * accepted, and absence gives null.
     */
    public final View ivComboNudgeClose;

    /**
     * From R.id.iv_combo_nudge_icon. The ImageView type means a present view of a non-ImageView
     * class fails the assignment, while absence gives null.
     */
    public final ImageView ivComboNudgeIcon;

    /**
     * From R.id.iv_potp_close. It is a separate lookup from the required btnPotpClose, so the two
     * need not refer to the same view.
     */
    public final View ivPotpClose;

    /**
     * From R.id.iv_theme_background. themeBackgroundLayout and themeDivider are fetched the same
     * unchecked way, so each may be null on its own.
     */
    public final ImageView ivThemeBackground;

    public final View themeBackgroundLayout;

    public final View themeDivider;

    /**
     * From R.id.tv_cart_price. It is optional, unlike tvCartTotal and tvTotalAmount.
     */
    public final TextView tvCartPrice;

    public final TextView tvComboNudgeCta;

    public final TextView tvComboNudgeTitle;

    public final TextView tvCouponNudge;

    /**
     * From R.id.tv_item_count. It may be null, unlike tvCartCount and tvCartCountRound, which bind
     * guarantees.
     */
    public final TextView tvItemCount;

    public final TextView tvPotpTitle;

    /**
     * Binding for the include at R.id.anchors_header. Unlike the required includes, bind passes
     * the findViewById result straight to AnchorsHeaderBinding.bind without checking it, so the
     * outcome when the include is absent depends on that class.
     */
    public final AnchorsHeaderBinding anchorsHeader;

    /**
     * Binding for the include at R.id.header_layout, created the same unchecked way as
     * anchorsHeader.
     */
    public final NextGenMenuHeaderLayoutBinding headerLayout;

    /**
     * Binding for the include at R.id.message_strip. It is a different include from
     * layoutMessageSlider, which comes from layout_message_slider and is null-checked first.
     */
    public final MenuBpgHeaderUiBinding messageStrip;

    /**
     * Binding for the include at R.id.toolbar_layout. It is separate from layoutToolbar, which is
     * bound from layout_toolbar.
     */
    public final NextGenMenuToolbarLayoutBinding toolbarLayout;


    /**
     * Stores every argument unchanged. Parameters are positional and many share a type (View,
     * TextView, ImageView, ConstraintLayout). Reordering them here or in bind's call therefore
     * still compiles but silently swaps views between fields. Keep the field list, this parameter
     * list, the assignment block and the argument list in bind in the same order.
     */
    private NextGenMenuBinding(
            RelativeLayout rootView,
            AppBarLayout appBarLayout,
            Barrier barrierLottieAndImage,
            Barrier barrierOfferStrip,
            CustomShapeBlurView blurView,
            CustomShapeBlurView blurView1,
            RelativeLayout btnComboClose,
            RelativeLayout btnComboExplore,
            ImageButton btnPotpClose,
            CustomTextView btnPotpEnroll,
            ConstraintLayout cartBtn,
            ConstraintLayout cartBtnOuter,
            ConstraintLayout clDealOffer,
            ConstraintLayout codeAppliedLayout,
            CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinatorLayout,
            TextView couponAppliedTextView,
            View filterSeparator,
            View filterSeperatorVertical,
            FrameLayout flBpgProduct,
            FrameLayout flCart,
            LargeSizeSelectorBinding homePlaceholder,
            LargeSizeSelectorBinding homePlaceholder1,
            View horizontalShadow,
            AppCompatImageView ic,
            ImageView icArrowRightSmall,
            AppCompatImageView ivAllCategory,
            AppCompatImageView ivArrowDealOffer,
            AppCompatImageView ivCart,
            ImageView ivComboIcon,
            AppCompatImageView ivDealOffer,
            ImageView ivDiscountStarPercent,
            AppCompatImageView ivFilterAndCategory,
            ConstraintLayout layoutComboMenuNudge,
            ConstraintLayout layoutComboNudgeInner,
            MessagesBinding layoutMessageSlider,
            ToolbarBinding3 layoutToolbar,
            LinearLayout linearLayout1,
            LinearLayout linearLayout2,
            LottieAnimationView lottieAnimation,
            View menuSeparator,
            MaterialCardView potpNotificationStrip,
            RecyclerView rvFilters,
            View shimView1,
            View shimView2,
            View shimView3,
            ShimmerFrameLayout shimmerCartPrice,
            ShimmerFrameLayout shimmerDealOfferSubTitle,
            ShimmerFrameLayout shimmerLayout,
            ShimmerFrameLayout shimmerLayoutTabSwitch,
            RelativeLayout slideToZero,
            RelativeLayout slideToZeroOuter,
            TabLayout tlAnchors,
            CardView tlOuter,
            TextView tvBtnComboExplore,
            CustomTextView tvCartCount,
            CustomTextView tvCartCountRound,
            TextView tvCartTotal,
            CustomTextView tvCheckout,
            TextView tvComboText,
            AppCompatTextView tvDealOfferSubTitle,
            AppCompatTextView tvDealOfferTitle,
            TextView tvPotpText,
            CustomTextView tvTotalAmount,
            View v1,
            ViewPager2 vpProducts,
      View comboNudgeBackground,
      View comboNudgeExplore,
      View couponStrip,
      MaterialCardView cvFilterHeader,
      View dealOfferStrip,
      View ivComboNudgeClose,
      ImageView ivComboNudgeIcon,
      View ivPotpClose,
      ImageView ivThemeBackground,
      View themeBackgroundLayout,
      View themeDivider,
      TextView tvCartPrice,
      TextView tvComboNudgeCta,
      TextView tvComboNudgeTitle,
      TextView tvCouponNudge,
      TextView tvItemCount,
      TextView tvPotpTitle,
      AnchorsHeaderBinding anchorsHeader,
      NextGenMenuHeaderLayoutBinding headerLayout,
      MenuBpgHeaderUiBinding messageStrip,
      NextGenMenuToolbarLayoutBinding toolbarLayout) {
        // None of these assignments reads another field, so their order does not matter. Each one
        // simply copies the matching parameter.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.barrierLottieAndImage = barrierLottieAndImage;
        this.barrierOfferStrip = barrierOfferStrip;
        this.blurView = blurView;
        this.blurView1 = blurView1;
        this.btnComboClose = btnComboClose;
        this.btnComboExplore = btnComboExplore;
        this.btnPotpClose = btnPotpClose;
        this.btnPotpEnroll = btnPotpEnroll;
        this.cartBtn = cartBtn;
        this.cartBtnOuter = cartBtnOuter;
        this.clDealOffer = clDealOffer;
        this.codeAppliedLayout = codeAppliedLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.couponAppliedTextView = couponAppliedTextView;
        this.filterSeparator = filterSeparator;
        this.filterSeperatorVertical = filterSeperatorVertical;
        this.flBpgProduct = flBpgProduct;
        this.flCart = flCart;
        this.homePlaceholder = homePlaceholder;
        this.homePlaceholder1 = homePlaceholder1;
        this.horizontalShadow = horizontalShadow;
        this.ic = ic;
        this.icArrowRightSmall = icArrowRightSmall;
        this.ivAllCategory = ivAllCategory;
        this.ivArrowDealOffer = ivArrowDealOffer;
        this.ivCart = ivCart;
        this.ivComboIcon = ivComboIcon;
        this.ivDealOffer = ivDealOffer;
        this.ivDiscountStarPercent = ivDiscountStarPercent;
        this.ivFilterAndCategory = ivFilterAndCategory;
        this.layoutComboMenuNudge = layoutComboMenuNudge;
        this.layoutComboNudgeInner = layoutComboNudgeInner;
        this.layoutMessageSlider = layoutMessageSlider;
        this.layoutToolbar = layoutToolbar;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.lottieAnimation = lottieAnimation;
        this.menuSeparator = menuSeparator;
        this.potpNotificationStrip = potpNotificationStrip;
        this.rvFilters = rvFilters;
        this.shimView1 = shimView1;
        this.shimView2 = shimView2;
        this.shimView3 = shimView3;
        this.shimmerCartPrice = shimmerCartPrice;
        this.shimmerDealOfferSubTitle = shimmerDealOfferSubTitle;
        this.shimmerLayout = shimmerLayout;
        this.shimmerLayoutTabSwitch = shimmerLayoutTabSwitch;
        this.slideToZero = slideToZero;
        this.slideToZeroOuter = slideToZeroOuter;
        this.tlAnchors = tlAnchors;
        this.tlOuter = tlOuter;
        this.tvBtnComboExplore = tvBtnComboExplore;
        this.tvCartCount = tvCartCount;
        this.tvCartCountRound = tvCartCountRound;
        this.tvCartTotal = tvCartTotal;
        this.tvCheckout = tvCheckout;
        this.tvComboText = tvComboText;
        this.tvDealOfferSubTitle = tvDealOfferSubTitle;
        this.tvDealOfferTitle = tvDealOfferTitle;
        this.tvPotpText = tvPotpText;
        this.tvTotalAmount = tvTotalAmount;
        this.v1 = v1;
        this.vpProducts = vpProducts;
        this.comboNudgeBackground = comboNudgeBackground;
        this.comboNudgeExplore = comboNudgeExplore;
        this.couponStrip = couponStrip;
        this.cvFilterHeader = cvFilterHeader;
        this.dealOfferStrip = dealOfferStrip;
        this.ivComboNudgeClose = ivComboNudgeClose;
        this.ivComboNudgeIcon = ivComboNudgeIcon;
        this.ivPotpClose = ivPotpClose;
        this.ivThemeBackground = ivThemeBackground;
        this.themeBackgroundLayout = themeBackgroundLayout;
        this.themeDivider = themeDivider;
        this.tvCartPrice = tvCartPrice;
        this.tvComboNudgeCta = tvComboNudgeCta;
        this.tvComboNudgeTitle = tvComboNudgeTitle;
        this.tvCouponNudge = tvCouponNudge;
        this.tvItemCount = tvItemCount;
        this.tvPotpTitle = tvPotpTitle;
        this.anchorsHeader = anchorsHeader;
        this.headerLayout = headerLayout;
        this.messageStrip = messageStrip;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Inflates without a parent, so the root element's layout_ attributes have no container to
     * resolve against. The caller supplies layout parameters when it adds getRoot to a hierarchy.
     * The call then proceeds exactly like the three-argument form with attachToParent false.
     */
    public static NextGenMenuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with viewGroup as the intended parent. With attachToParent false, viewGroup is only
     * used so the inflater can build matching layout parameters; with true, the root is also added
     * to it. Either way bind receives the layout's own root, never the parent.
     */
    public static NextGenMenuBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false here is needed even when attaching: with true, LayoutInflater.inflate
        // returns the parent instead of the new root. bind would then search and cast viewGroup
        // rather than the layout root.
        View root = layoutInflater.inflate(R.layout.activity_next_gen_menu, viewGroup, false);
        // The root joins viewGroup only on request, after inflation and before binding. Callers
        // such as fragments or list adapters that must not attach the view themselves pass false
        // and keep control of when it is added.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs on the root in both cases. Its lookups search under that root, so sibling
        // views belonging to viewGroup are never matched.
        return bind(root);
    }

    /**
     * Builds a binding over a tree that is already inflated. view must be the RelativeLayout root
     * of this layout. For example, a tree lacking cart_btn passes every check through
     * btn_potp_enroll, fails at cart_btn, skips all later lookups and throws with cart_btn's
     * resource name.
     */
    public static NextGenMenuBinding bind(View view) {
        // Holds the id of the required lookup in progress. It is assigned before each lookup and
        // never reset, so when a null check fails and control falls out of the nested ifs, it
        // still names the view that could not be found.
        int id;
        id = R.id.app_bar_layout;
        // findChildViewById returns null when no descendant carries the id. Its result takes the
        // declared type, so a view of another class under the id throws ClassCastException here
        // instead of producing null.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        // Each required view opens one more level of nesting. All the closing braces lead to the
        // throw after the nest, which is the single exit for every failed check.
        if (appBarLayout != null) {
            id = R.id.barrier_lottie_and_image;
            Barrier barrierLottieAndImage = ViewBindings.findChildViewById(view, id);
            if (barrierLottieAndImage != null) {
                id = R.id.barrier_offer_strip;
                Barrier barrierOfferStrip = ViewBindings.findChildViewById(view, id);
                if (barrierOfferStrip != null) {
                    id = R.id.blur_view;
                    CustomShapeBlurView blurView = ViewBindings.findChildViewById(view, id);
                    if (blurView != null) {
                        id = R.id.blur_view1;
                        CustomShapeBlurView blurView1 = ViewBindings.findChildViewById(view, id);
                        if (blurView1 != null) {
                            id = R.id.btnComboClose;
                            RelativeLayout btnComboClose = ViewBindings.findChildViewById(view, id);
                            if (btnComboClose != null) {
                                id = R.id.btnComboExplore;
                                RelativeLayout btnComboExplore = ViewBindings.findChildViewById(view, id);
                                if (btnComboExplore != null) {
                                    id = R.id.btn_potp_close;
                                    ImageButton btnPotpClose = ViewBindings.findChildViewById(view, id);
                                    if (btnPotpClose != null) {
                                        id = R.id.btn_potp_enroll;
                                        CustomTextView btnPotpEnroll = ViewBindings.findChildViewById(view, id);
                                        if (btnPotpEnroll != null) {
                                            id = R.id.cart_btn;
                                            ConstraintLayout cartBtn = ViewBindings.findChildViewById(view, id);
                                            if (cartBtn != null) {
                                                id = R.id.cart_btn_outer;
                                                ConstraintLayout cartBtnOuter = ViewBindings.findChildViewById(view, id);
                                                if (cartBtnOuter != null) {
                                                    id = R.id.cl_deal_offer;
                                                    ConstraintLayout clDealOffer = ViewBindings.findChildViewById(view, id);
                                                    if (clDealOffer != null) {
                                                        id = R.id.code_applied_layout;
                                                        ConstraintLayout codeAppliedLayout = ViewBindings.findChildViewById(view, id);
                                                        if (codeAppliedLayout != null) {
                                                            id = R.id.collapsing_toolbar;
                                                            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
                                                            if (collapsingToolbar != null) {
                                                                id = R.id.coordinator_layout;
                                                                CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, id);
                                                                if (coordinatorLayout != null) {
                                                                    id = R.id.coupon_applied_textview;
                                                                    TextView couponAppliedTextView = ViewBindings.findChildViewById(view, id);
                                                                    if (couponAppliedTextView != null) {
                                                                        id = R.id.filterSeparator;
                                                                        View filterSeparator = ViewBindings.findChildViewById(view, id);
                                                                        if (filterSeparator != null) {
                                                                            // The resource id is spelled filterSeperatorVerticle
                                                                            // while the field name differs. The id must exist in
                                                                            // R for this line to compile, so renaming it in the
                                                                            // layout means changing this reference too.
                                                                            id = R.id.filterSeperatorVerticle;
                                                                            View filterSeperatorVertical = ViewBindings.findChildViewById(view, id);
                                                                            if (filterSeperatorVertical != null) {
                                                                                id = R.id.fl_bpg_product;
                                                                                FrameLayout flBpgProduct = ViewBindings.findChildViewById(view, id);
                                                                                if (flBpgProduct != null) {
                                                                                    id = R.id.flCart;
                                                                                    FrameLayout flCart = ViewBindings.findChildViewById(view, id);
                                                                                    if (flCart != null) {
                                                                                        // Included layouts are handled in two steps. The
                                                                                        // include's root is found and null-checked as a
                                                                                        // plain View, and only after that is it wrapped by
                                                                                        // its own binding class.
                                                                                        id = R.id.home_placeholder;
                                                                                        View homePlaceholderView = ViewBindings.findChildViewById(view, id);
                                                                                        if (homePlaceholderView != null) {
                                                                                            // The nested binding is given only the included
                                                                                            // subtree under home_placeholder, not the whole
                                                                                            // root, so its views come from that include alone.
                                                                                            LargeSizeSelectorBinding homePlaceholder = LargeSizeSelectorBinding.bind(homePlaceholderView);
                                                                                            id = R.id.home_placeholder_1;
                                                                                            View homePlaceholder1View = ViewBindings.findChildViewById(view, id);
                                                                                            if (homePlaceholder1View != null) {
                                                                                                // Same binding class again, but built from the
                                                                                                // subtree under home_placeholder_1, so the two
                                                                                                // nested bindings hold different view objects.
                                                                                                LargeSizeSelectorBinding homePlaceholder1 = LargeSizeSelectorBinding.bind(homePlaceholder1View);
                                                                                                id = R.id.horizontal_shadow;
                                                                                                View horizontalShadow = ViewBindings.findChildViewById(view, id);
                                                                                                if (horizontalShadow != null) {
                                                                                                    id = R.id.ic;
                                                                                                    AppCompatImageView ic = ViewBindings.findChildViewById(view, id);
                                                                                                    if (ic != null) {
                                                                                                        id = R.id.ic_arrow_right_small;
                                                                                                        ImageView icArrowRightSmall = ViewBindings.findChildViewById(view, id);
                                                                                                        if (icArrowRightSmall != null) {
                                                                                                            id = R.id.ivAllCategory;
                                                                                                            AppCompatImageView ivAllCategory = ViewBindings.findChildViewById(view, id);
                                                                                                            if (ivAllCategory != null) {
                                                                                                                id = R.id.iv_arrow_deal_offer;
                                                                                                                AppCompatImageView ivArrowDealOffer = ViewBindings.findChildViewById(view, id);
                                                                                                                if (ivArrowDealOffer != null) {
                                                                                                                    id = R.id.ivCart;
                                                                                                                    AppCompatImageView ivCart = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (ivCart != null) {
                                                                                                                        id = R.id.ivComboIcon;
                                                                                                                        ImageView ivComboIcon = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (ivComboIcon != null) {
                                                                                                                            id = R.id.iv_deal_offer;
                                                                                                                            AppCompatImageView ivDealOffer = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (ivDealOffer != null) {
                                                                                                                                id = R.id.iv_discount_star_percent;
                                                                                                                                ImageView ivDiscountStarPercent = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (ivDiscountStarPercent != null) {
                                                                                                                                    id = R.id.iv_filter_and_category;
                                                                                                                                    AppCompatImageView ivFilterAndCategory = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (ivFilterAndCategory != null) {
                                                                                                                                        id = R.id.layoutComboMenuNudge;
                                                                                                                                        ConstraintLayout layoutComboMenuNudge = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (layoutComboMenuNudge != null) {
                                                                                                                                            id = R.id.layoutComboNudgeInner;
                                                                                                                                            ConstraintLayout layoutComboNudgeInner = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (layoutComboNudgeInner != null) {
                                                                                                                                                id = R.id.layout_message_slider;
                                                                                                                                                View messageSliderView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (messageSliderView != null) {
                                                                                                                                                    // The message slider include is wrapped by
                                                                                                                                                    // MessagesBinding only after its root passed the
                                                                                                                                                    // check above, so the wrapper is never handed null.
                                                                                                                                                    MessagesBinding layoutMessageSlider = MessagesBinding.bind(messageSliderView);
                                                                                                                                                    id = R.id.layout_toolbar;
                                                                                                                                                    View toolbarView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (toolbarView != null) {
                                                                                                                                                        // ToolbarBinding3 wraps the include at
                                                                                                                                                        // layout_toolbar. This include is separate from
                                                                                                                                                        // toolbar_layout, which is bound without a check
                                                                                                                                                        // near the end of the method.
                                                                                                                                                        ToolbarBinding3 layoutToolbar = ToolbarBinding3.bind(toolbarView);
                                                                                                                                                        id = R.id.linear_layout_1;
                                                                                                                                                        LinearLayout linearLayout1 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (linearLayout1 != null) {
                                                                                                                                                            id = R.id.linear_layout_2;
                                                                                                                                                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (linearLayout2 != null) {
                                                                                                                                                                id = R.id.lottie_animation;
                                                                                                                                                                LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (lottieAnimation != null) {
                                                                                                                                                                    id = R.id.menuSeparator;
                                                                                                                                                                    View menuSeparator = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (menuSeparator != null) {
                                                                                                                                                                        id = R.id.potp_notification_strip;
                                                                                                                                                                        MaterialCardView potpNotificationStrip = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (potpNotificationStrip != null) {
                                                                                                                                                                            id = R.id.rvFilters;
                                                                                                                                                                            RecyclerView rvFilters = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (rvFilters != null) {
                                                                                                                                                                                id = R.id.shim_view1;
                                                                                                                                                                                View shimView1 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (shimView1 != null) {
                                                                                                                                                                                    id = R.id.shim_view2;
                                                                                                                                                                                    View shimView2 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (shimView2 != null) {
                                                                                                                                                                                        id = R.id.shim_view3;
                                                                                                                                                                                        View shimView3 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (shimView3 != null) {
                                                                                                                                                                                            id = R.id.shimmer_cart_price;
                                                                                                                                                                                            ShimmerFrameLayout shimmerCartPrice = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (shimmerCartPrice != null) {
                                                                                                                                                                                                id = R.id.shimmer_deal_offer_sub_title;
                                                                                                                                                                                                ShimmerFrameLayout shimmerDealOfferSubTitle = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (shimmerDealOfferSubTitle != null) {
                                                                                                                                                                                                    id = R.id.shimmerLayout;
                                                                                                                                                                                                    ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if (shimmerLayout != null) {
                                                                                                                                                                                                        id = R.id.shimmerLayoutTabSwitch;
                                                                                                                                                                                                        ShimmerFrameLayout shimmerLayoutTabSwitch = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if (shimmerLayoutTabSwitch != null) {
                                                                                                                                                                                                            id = R.id.slide_to_zero;
                                                                                                                                                                                                            RelativeLayout slideToZero = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                            if (slideToZero != null) {
                                                                                                                                                                                                                id = R.id.slide_to_zero_outer;
                                                                                                                                                                                                                RelativeLayout slideToZeroOuter = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                if (slideToZeroOuter != null) {
                                                                                                                                                                                                                    id = R.id.tlAnchors;
                                                                                                                                                                                                                    TabLayout tlAnchors = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                    if (tlAnchors != null) {
                                                                                                                                                                                                                        id = R.id.tl_outer;
                                                                                                                                                                                                                        CardView tlOuter = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                        if (tlOuter != null) {
                                                                                                                                                                                                                            id = R.id.tvBtnComboExplore;
                                                                                                                                                                                                                            TextView tvBtnComboExplore = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                            if (tvBtnComboExplore != null) {
                                                                                                                                                                                                                                id = R.id.tvCartCount;
                                                                                                                                                                                                                                CustomTextView tvCartCount = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                if (tvCartCount != null) {
                                                                                                                                                                                                                                    id = R.id.tvCartCountRound;
                                                                                                                                                                                                                                    CustomTextView tvCartCountRound = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                    if (tvCartCountRound != null) {
                                                                                                                                                                                                                                        id = R.id.tv_cart_total;
                                                                                                                                                                                                                                        TextView tvCartTotal = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                        if (tvCartTotal != null) {
                                                                                                                                                                                                                                            id = R.id.tvCheckout;
                                                                                                                                                                                                                                            CustomTextView tvCheckout = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                            if (tvCheckout != null) {
                                                                                                                                                                                                                                                id = R.id.tvComboText;
                                                                                                                                                                                                                                                TextView tvComboText = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                if (tvComboText != null) {
                                                                                                                                                                                                                                                    id = R.id.tv_deal_offer_sub_title;
                                                                                                                                                                                                                                                    AppCompatTextView tvDealOfferSubTitle = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                    if (tvDealOfferSubTitle != null) {
                                                                                                                                                                                                                                                        id = R.id.tv_deal_offer_title;
                                                                                                                                                                                                                                                        AppCompatTextView tvDealOfferTitle = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                        if (tvDealOfferTitle != null) {
                                                                                                                                                                                                                                                            id = R.id.tvPotpText;
                                                                                                                                                                                                                                                            TextView tvPotpText = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                            if (tvPotpText != null) {
                                                                                                                                                                                                                                                                id = R.id.tvTotalAmount;
                                                                                                                                                                                                                                                                CustomTextView tvTotalAmount = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                if (tvTotalAmount != null) {
                                                                                                                                                                                                                                                                    id = R.id.v1;
                                                                                                                                                                                                                                                                    View v1 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                    if (v1 != null) {
                                                                                                                                                                                                                                                                        id = R.id.vpProducts;
                                                                                                                                                                                                                                                                        ViewPager2 vpProducts = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                        // Entering this block means every required lookup
                                                                                                                                                                                                                                                                        // succeeded. What follows can still fail only
                                                                                                                                                                                                                                                                        // through a type mismatch, a nested bind call or the
                                                                                                                                                                                                                                                                        // root cast.
                                                                                                                                                                                                                                                                        if (vpProducts != null) {
                                                                                                                                                                                                                                                                            // From here on, lookups call View.findViewById
                                                                                                                                                                                                                                                                            // directly and nothing is checked, so each result
                                                                                                                                                                                                                                                                            // may be null. Unlike the required lookups,
                                                                                                                                                                                                                                                                            // findViewById also tests the root itself before its
                                                                                                                                                                                                                                                                            // descendants.
                                                                                                                                                                                                                                                                            View comboNudgeBackground = view.findViewById(R.id.combo_nudge_background);

                                                                                                                                                                                                                                                                            View comboNudgeExplore = view.findViewById(R.id.combo_nudge_explore);

                                                                                                                                                                                                                                                                            View couponStrip = view.findViewById(R.id.coupon_strip);

                                                                                                                                                                                                                                                                            // The assignment still casts. If cv_filter_header
                                                                                                                                                                                                                                                                            // exists but is not a MaterialCardView, bind throws
                                                                                                                                                                                                                                                                            // ClassCastException even though this lookup
                                                                                                                                                                                                                                                                            // tolerates absence.
                                                                                                                                                                                                                                                                            MaterialCardView cvFilterHeader = view.findViewById(R.id.cv_filter_header);

                                                                                                                                                                                                                                                                            View dealOfferStrip = view.findViewById(R.id.deal_offer_strip);

                                                                                                                                                                                                                                                                            View ivComboNudgeClose = view.findViewById(R.id.iv_combo_nudge_close);

                                                                                                                                                                                                                                                                            ImageView ivComboNudgeIcon = view.findViewById(R.id.iv_combo_nudge_icon);

                                                                                                                                                                                                                                                                            View ivPotpClose = view.findViewById(R.id.iv_potp_close);

                                                                                                                                                                                                                                                                            ImageView ivThemeBackground = view.findViewById(R.id.iv_theme_background);

                                                                                                                                                                                                                                                                            View themeBackgroundLayout = view.findViewById(R.id.theme_background_layout);

                                                                                                                                                                                                                                                                            View themeDivider = view.findViewById(R.id.theme_divider);

                                                                                                                                                                                                                                                                            TextView tvCartPrice = view.findViewById(R.id.tv_cart_price);

                                                                                                                                                                                                                                                                            TextView tvComboNudgeCta = view.findViewById(R.id.tv_combo_nudge_cta);

                                                                                                                                                                                                                                                                            TextView tvComboNudgeTitle = view.findViewById(R.id.tv_combo_nudge_title);

                                                                                                                                                                                                                                                                            TextView tvCouponNudge = view.findViewById(R.id.tv_coupon_nudge);

                                                                                                                                                                                                                                                                            TextView tvItemCount = view.findViewById(R.id.tv_item_count);

                                                                                                                                                                                                                                                                            TextView tvPotpTitle = view.findViewById(R.id.tv_potp_title);

                                                                                                                                                                                                                                                                            // Optional includes are passed straight to their
                                                                                                                                                                                                                                                                            // bind methods with whatever findViewById returned,
                                                                                                                                                                                                                                                                            // possibly null. The four calls run in this order
                                                                                                                                                                                                                                                                            // and before the root cast, so an exception from any
                                                                                                                                                                                                                                                                            // of them stops the binding from being built.
                                                                                                                                                                                                                                                                            AnchorsHeaderBinding binding_anchorsHeader = AnchorsHeaderBinding.bind(view.findViewById(R.id.anchors_header));

                                                                                                                                                                                                                                                                            NextGenMenuHeaderLayoutBinding binding_headerLayout = NextGenMenuHeaderLayoutBinding.bind(view.findViewById(R.id.header_layout));

                                                                                                                                                                                                                                                                            MenuBpgHeaderUiBinding binding_messageStrip = MenuBpgHeaderUiBinding.bind(view.findViewById(R.id.message_strip));

                                                                                                                                                                                                                                                                            NextGenMenuToolbarLayoutBinding binding_toolbarLayout = NextGenMenuToolbarLayoutBinding.bind(view.findViewById(R.id.toolbar_layout));

                                                                                                                                                                                                                                                                            // The cast requires view itself to be a
                                                                                                                                                                                                                                                                            // RelativeLayout. It runs last, so a wrong root type
                                                                                                                                                                                                                                                                            // surfaces only after all lookups. The arguments
                                                                                                                                                                                                                                                                            // follow the constructor's parameter order exactly,
                                                                                                                                                                                                                                                                            // with the optional views and includes at the end.
                                                                                                                                                                                                                                                                            return new NextGenMenuBinding((RelativeLayout) view,
                                                                                                                                                                                                                                                                                    appBarLayout, barrierLottieAndImage, barrierOfferStrip,
                                                                                                                                                                                                                                                                                    blurView, blurView1, btnComboClose, btnComboExplore,
                                                                                                                                                                                                                                                                                    btnPotpClose, btnPotpEnroll, cartBtn, cartBtnOuter,
                                                                                                                                                                                                                                                                                    clDealOffer, codeAppliedLayout, collapsingToolbar,
                                                                                                                                                                                                                                                                                    coordinatorLayout, couponAppliedTextView, filterSeparator,
                                                                                                                                                                                                                                                                                    filterSeperatorVertical, flBpgProduct, flCart,
                                                                                                                                                                                                                                                                                    homePlaceholder, homePlaceholder1, horizontalShadow, ic,
                                                                                                                                                                                                                                                                                    icArrowRightSmall, ivAllCategory, ivArrowDealOffer, ivCart,
                                                                                                                                                                                                                                                                                    ivComboIcon, ivDealOffer, ivDiscountStarPercent,
                                                                                                                                                                                                                                                                                    ivFilterAndCategory, layoutComboMenuNudge,
                                                                                                                                                                                                                                                                                    layoutComboNudgeInner, layoutMessageSlider, layoutToolbar,
                                                                                                                                                                                                                                                                                    linearLayout1, linearLayout2, lottieAnimation, menuSeparator,
                                                                                                                                                                                                                                                                                    potpNotificationStrip, rvFilters, shimView1, shimView2,
                                                                                                                                                                                                                                                                                    shimView3, shimmerCartPrice, shimmerDealOfferSubTitle,
                                                                                                                                                                                                                                                                                    shimmerLayout, shimmerLayoutTabSwitch, slideToZero,
                                                                                                                                                                                                                                                                                    slideToZeroOuter, tlAnchors, tlOuter, tvBtnComboExplore,
                                                                                                                                                                                                                                                                                    tvCartCount, tvCartCountRound, tvCartTotal, tvCheckout,
                                                                                                                                                                                                                                                                                    tvComboText, tvDealOfferSubTitle, tvDealOfferTitle,
                                                                                                                                                                                                                                                                                    tvPotpText, tvTotalAmount, v1, vpProducts, comboNudgeBackground, comboNudgeExplore, couponStrip, cvFilterHeader, dealOfferStrip, ivComboNudgeClose, ivComboNudgeIcon, ivPotpClose, ivThemeBackground, themeBackgroundLayout, themeDivider, tvCartPrice, tvComboNudgeCta, tvComboNudgeTitle, tvCouponNudge, tvItemCount, tvPotpTitle, binding_anchorsHeader, binding_headerLayout, binding_messageStrip, binding_toolbarLayout);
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
        // Reached only when a required lookup returned null, since the single successful path
        // returns inside the nest. getResourceName turns the saved id into package:type/entry
        // form, so a failure at cart_btn yields a name ending in id/cart_btn.
        var missingId = view.getResources().getResourceName(id);
        // The exception type is NullPointerException, so a caller that wants to recover from an
        // absent view has to catch that type. The message carries the full resource name from the
        // line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Satisfies ViewBinding. The covariant RelativeLayout return type lets callers use the root's
     * RelativeLayout methods without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        // Returns the view bind was given, unchanged. For the inflate overloads that is the
        // inflated layout root, which is already inside viewGroup when attachToParent was true.
        return rootView;
    }
}
