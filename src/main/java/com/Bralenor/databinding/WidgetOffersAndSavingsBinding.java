/*
 * Binds the views of the widget_offers_and_savings layout to typed fields. inflate builds the view
 * tree and passes its root to bind, which looks up each required child by id in a fixed order.
 * bind wraps the two included sub-layouts in their own nested bindings and hands all results to
 * the private constructor. If any lookup fails, bind stops there and throws a NullPointerException
 * naming that id, so a binding exists only when every required view was found. The root
 * ConstraintLayout is held twice, as rootView and as clRoot.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances are fixed holders: every field is final and set once in the constructor, which only
 * bind can reach. Callers read views from these fields after a single bind.
 */
public final class WidgetOffersAndSavingsBinding implements ViewBinding {
	/**
	 * Returned by getRoot. It is the same object as clRoot, because bind casts the root view once
	 * for each.
	 */
	@NonNull
	private final ConstraintLayout rootView;
	/**
	 * A ConstraintLayout Barrier, a helper whose position follows the views it references in the
	 * layout. It is found and bound like any other child.
	 */
	@NonNull
	public final Barrier barrier;
	@NonNull
	public final CardView cardViewOffersAndSavings;
	/**
	 * Not a View but a nested binding, built from the view found under cart_carousel_timer. Its
	 * own child views are reached through it.
	 */
	@NonNull
	public final ExplodingCountdownBinding2 cartCarouselTimer;
	@NonNull
	public final ConstraintLayout clApplyCoupon;
	@NonNull
	public final ConstraintLayout clCouponDisabled;
	/**
	 * Same instance as rootView. bind fills it by casting the root rather than by an id lookup, so
	 * it can never be the cause of a missing-view error.
	 */
	@NonNull
	public final ConstraintLayout clRoot;
	@NonNull
	public final ConstraintLayout clViewOtherOffers;
	/**
	 * The six Group fields are ConstraintLayout helpers. Setting a Group's visibility applies it
	 * to every view the Group references in the layout, so a whole section can be shown or hidden
	 * through one field.
	 */
	@NonNull
	public final Group groupApplicableItemsForCoupons;
	@NonNull
	public final Group groupBestOffer;
	@NonNull
	public final Group groupCouponError;
	@NonNull
	public final Group groupOfferApplied;
	@NonNull
	public final Group groupTopSavings;
	@NonNull
	public final Group groupViewAllOffers;
	/**
	 * A second nested binding, built from the view found under item_section.
	 */
	@NonNull
	public final SectionTitleBinding itemSection;
	@NonNull
	public final AppCompatImageView ivApplyCoupon;
	@NonNull
	public final AppCompatImageView ivArrowRightApplyCoupon;
	@NonNull
	public final AppCompatImageView ivArrowViewAllOffers;
	@NonNull
	public final AppCompatImageView ivCouponError;
	@NonNull
	public final AppCompatImageView ivTickOfferApplied;
	@NonNull
	public final ImageView ivViewOtherOffers;
	@NonNull
	public final ProgressBar progressView;
	@NonNull
	public final RecyclerView recyclerViewCouponSavings;
	@NonNull
	public final RecyclerView recyclerViewVerticalHorizontalCoupons;
	@NonNull
	public final CustomTextView tvApplyCoupon;
	@NonNull
	public final CustomTextView tvApplyCouponSubtitle;
	@NonNull
	public final CustomTextView tvBestOffer;
	/**
	 * The text fields mix MaterialTextView and CustomTextView. Each field's type must match the
	 * class used for that id in the layout, or the assignment in bind fails with
	 * ClassCastException.
	 */
	@NonNull
	public final MaterialTextView tvBestOfferApply;
	@NonNull
	public final MaterialTextView tvBestOfferSubtitle;
	@NonNull
	public final CustomTextView tvBestOfferTitle;
	@NonNull
	public final CustomTextView tvBestOffers;
	@NonNull
	public final MaterialTextView tvCouponDisabledSubtitle;
	@NonNull
	public final MaterialTextView tvCouponDisabledTitle;
	@NonNull
	public final CustomTextView tvCouponSavings;
	@NonNull
	public final CustomTextView tvErrorSubtitle;
	@NonNull
	public final MaterialTextView tvErrorTitle;
	@NonNull
	public final CustomTextView tvOfferApplied;
	@NonNull
	public final CustomTextView tvRemoveOffer;
	@NonNull
	public final CustomTextView tvShowApplicableItems;
	@NonNull
	public final CustomTextView tvTotalSavings;
	@NonNull
	public final CustomTextView tvUnlockedState;
	@NonNull
	public final CustomTextView tvViewAllOffers;
	@NonNull
	public final CustomTextView tvViewApplicableItems;
	@NonNull
	public final CustomTextView tvViewOtherOffers;
	@NonNull
	public final View viewBottomMargin;
	@NonNull
	public final View viewChildrenDashView;
	/**
	 * Typed as a ConstraintLayout, unlike the other view-prefixed fields, which are plain View.
	 */
	@NonNull
	public final ConstraintLayout viewDashedBorder;
	@NonNull
	public final View viewRemoveOfferDashedUnderline;
	@NonNull
	public final View viewSeparator;
	@NonNull
	public final View viewTopSeparatorBestOffer;
	@NonNull
	public final View viewTopSeparatorTotalSavings;
	/**
	 * Private, so bind is the only path to an instance, and every argument has already passed its
	 * null check there.
	 */
	private WidgetOffersAndSavingsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
	                                      @NonNull CardView cardViewOffersAndSavings,
	                                      @NonNull ExplodingCountdownBinding2 cartCarouselTimer,
	                                      @NonNull ConstraintLayout clApplyCoupon,
	                                      @NonNull ConstraintLayout clCouponDisabled,
	                                      @NonNull ConstraintLayout clRoot,
	                                      @NonNull ConstraintLayout clViewOtherOffers,
	                                      @NonNull Group groupApplicableItemsForCoupons,
	                                      @NonNull Group groupBestOffer, @NonNull Group groupCouponError,
	                                      @NonNull Group groupOfferApplied, @NonNull Group groupTopSavings,
	                                      @NonNull Group groupViewAllOffers,
	                                      @NonNull SectionTitleBinding itemSection,
	                                      @NonNull AppCompatImageView ivApplyCoupon,
	                                      @NonNull AppCompatImageView ivArrowRightApplyCoupon,
	                                      @NonNull AppCompatImageView ivArrowViewAllOffers,
	                                      @NonNull AppCompatImageView ivCouponError,
	                                      @NonNull AppCompatImageView ivTickOfferApplied,
	                                      @NonNull ImageView ivViewOtherOffers,
	                                      @NonNull ProgressBar progressView,
	                                      @NonNull RecyclerView recyclerViewCouponSavings,
	                                      @NonNull RecyclerView recyclerViewVerticalHorizontalCoupons,
	                                      @NonNull CustomTextView tvApplyCoupon,
	                                      @NonNull CustomTextView tvApplyCouponSubtitle,
	                                      @NonNull CustomTextView tvBestOffer,
	                                      @NonNull MaterialTextView tvBestOfferApply,
	                                      @NonNull MaterialTextView tvBestOfferSubtitle,
	                                      @NonNull CustomTextView tvBestOfferTitle,
	                                      @NonNull CustomTextView tvBestOffers,
	                                      @NonNull MaterialTextView tvCouponDisabledSubtitle,
	                                      @NonNull MaterialTextView tvCouponDisabledTitle,
	                                      @NonNull CustomTextView tvCouponSavings,
	                                      @NonNull CustomTextView tvErrorSubtitle,
	                                      @NonNull MaterialTextView tvErrorTitle,
	                                      @NonNull CustomTextView tvOfferApplied,
	                                      @NonNull CustomTextView tvRemoveOffer,
	                                      @NonNull CustomTextView tvShowApplicableItems,
	                                      @NonNull CustomTextView tvTotalSavings,
	                                      @NonNull CustomTextView tvUnlockedState,
	                                      @NonNull CustomTextView tvViewAllOffers,
	                                      @NonNull CustomTextView tvViewApplicableItems,
	                                      @NonNull CustomTextView tvViewOtherOffers,
	                                      @NonNull View viewBottomMargin,
	                                      @NonNull View viewChildrenDashView,
	                                      @NonNull ConstraintLayout viewDashedBorder,
	                                      @NonNull View viewRemoveOfferDashedUnderline,
	                                      @NonNull View viewSeparator,
	                                      @NonNull View viewTopSeparatorBestOffer,
	                                      @NonNull View viewTopSeparatorTotalSavings) {
		// Plain assignments in declaration order with no checks. The binding holds the very view
		// objects that live in the inflated tree.
		this.rootView = rootView;
		this.barrier = barrier;
		this.cardViewOffersAndSavings = cardViewOffersAndSavings;
		this.cartCarouselTimer = cartCarouselTimer;
		this.clApplyCoupon = clApplyCoupon;
		this.clCouponDisabled = clCouponDisabled;
		this.clRoot = clRoot;
		this.clViewOtherOffers = clViewOtherOffers;
		this.groupApplicableItemsForCoupons = groupApplicableItemsForCoupons;
		this.groupBestOffer = groupBestOffer;
		this.groupCouponError = groupCouponError;
		this.groupOfferApplied = groupOfferApplied;
		this.groupTopSavings = groupTopSavings;
		this.groupViewAllOffers = groupViewAllOffers;
		this.itemSection = itemSection;
		this.ivApplyCoupon = ivApplyCoupon;
		this.ivArrowRightApplyCoupon = ivArrowRightApplyCoupon;
		this.ivArrowViewAllOffers = ivArrowViewAllOffers;
		this.ivCouponError = ivCouponError;
		this.ivTickOfferApplied = ivTickOfferApplied;
		this.ivViewOtherOffers = ivViewOtherOffers;
		this.progressView = progressView;
		this.recyclerViewCouponSavings = recyclerViewCouponSavings;
		this.recyclerViewVerticalHorizontalCoupons = recyclerViewVerticalHorizontalCoupons;
		this.tvApplyCoupon = tvApplyCoupon;
		this.tvApplyCouponSubtitle = tvApplyCouponSubtitle;
		this.tvBestOffer = tvBestOffer;
		this.tvBestOfferApply = tvBestOfferApply;
		this.tvBestOfferSubtitle = tvBestOfferSubtitle;
		this.tvBestOfferTitle = tvBestOfferTitle;
		this.tvBestOffers = tvBestOffers;
		this.tvCouponDisabledSubtitle = tvCouponDisabledSubtitle;
		this.tvCouponDisabledTitle = tvCouponDisabledTitle;
		this.tvCouponSavings = tvCouponSavings;
		this.tvErrorSubtitle = tvErrorSubtitle;
		this.tvErrorTitle = tvErrorTitle;
		this.tvOfferApplied = tvOfferApplied;
		this.tvRemoveOffer = tvRemoveOffer;
		this.tvShowApplicableItems = tvShowApplicableItems;
		this.tvTotalSavings = tvTotalSavings;
		this.tvUnlockedState = tvUnlockedState;
		this.tvViewAllOffers = tvViewAllOffers;
		this.tvViewApplicableItems = tvViewApplicableItems;
		this.tvViewOtherOffers = tvViewOtherOffers;
		this.viewBottomMargin = viewBottomMargin;
		this.viewChildrenDashView = viewChildrenDashView;
		this.viewDashedBorder = viewDashedBorder;
		this.viewRemoveOfferDashedUnderline = viewRemoveOfferDashedUnderline;
		this.viewSeparator = viewSeparator;
		this.viewTopSeparatorBestOffer = viewTopSeparatorBestOffer;
		this.viewTopSeparatorTotalSavings = viewTopSeparatorTotalSavings;
	}

	/**
	 * Narrows ViewBinding.getRoot to ConstraintLayout, so callers get the root without a cast.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Takes a view already inflated from widget_offers_and_savings, such as the one inflate
	 * produces, and builds the binding from it without inflating anything.
	 */
	@NonNull
	public static WidgetOffersAndSavingsBinding bind(@NonNull View rootView) {
		// Looks up each required child view; the first missing one is reported by its id.
		int id;
		// Every lookup below sets id first and breaks out of this labeled block on a miss. When
		// control falls past the block, id holds the failing id; the only normal exit is the
		// return at its end.
		missingId: {
			id = R.id.barrier;
			// findChildViewById returns null when no view under rootView carries the id. Each
			// check below turns that null into a break.
			Barrier barrier = ViewBindings.findChildViewById(rootView, id);
			if (barrier == null) {
				break missingId;
			}

			id = R.id.cardViewOffersAndSavings;
			CardView cardViewOffersAndSavings = ViewBindings.findChildViewById(rootView, id);
			if (cardViewOffersAndSavings == null) {
				break missingId;
			}

			id = R.id.cart_carousel_timer;
			View cartCarouselTimer = ViewBindings.findChildViewById(rootView, id);
			if (cartCarouselTimer == null) {
				break missingId;
			}
			// The nested binding is built only after the null check, so it is always handed a
			// non-null view.
			ExplodingCountdownBinding2 binding_cartCarouselTimer = ExplodingCountdownBinding2.bind(cartCarouselTimer);

			id = R.id.clApplyCoupon;
			ConstraintLayout clApplyCoupon = ViewBindings.findChildViewById(rootView, id);
			if (clApplyCoupon == null) {
				break missingId;
			}

			id = R.id.clCouponDisabled;
			ConstraintLayout clCouponDisabled = ViewBindings.findChildViewById(rootView, id);
			if (clCouponDisabled == null) {
				break missingId;
			}

			// No lookup is made and id is not changed for clRoot. The root is cast directly, so a
			// root that is not a ConstraintLayout throws ClassCastException here instead of the
			// missing-view error.
			ConstraintLayout clRoot = (ConstraintLayout) rootView;

			// The id is spelled cl_view_other_offers while the field is clViewOtherOffers. Search
			// the layout by the id, not the field name.
			id = R.id.cl_view_other_offers;
			ConstraintLayout clViewOtherOffers = ViewBindings.findChildViewById(rootView, id);
			if (clViewOtherOffers == null) {
				break missingId;
			}

			// The Group lookups follow. A Group is a ConstraintLayout child like any other, so the
			// same search finds it.
			id = R.id.groupApplicableItemsForCoupons;
			Group groupApplicableItemsForCoupons = ViewBindings.findChildViewById(rootView, id);
			if (groupApplicableItemsForCoupons == null) {
				break missingId;
			}

			id = R.id.groupBestOffer;
			Group groupBestOffer = ViewBindings.findChildViewById(rootView, id);
			if (groupBestOffer == null) {
				break missingId;
			}

			id = R.id.groupCouponError;
			Group groupCouponError = ViewBindings.findChildViewById(rootView, id);
			if (groupCouponError == null) {
				break missingId;
			}

			id = R.id.groupOfferApplied;
			Group groupOfferApplied = ViewBindings.findChildViewById(rootView, id);
			if (groupOfferApplied == null) {
				break missingId;
			}

			id = R.id.groupTopSavings;
			Group groupTopSavings = ViewBindings.findChildViewById(rootView, id);
			if (groupTopSavings == null) {
				break missingId;
			}

			id = R.id.groupViewAllOffers;
			Group groupViewAllOffers = ViewBindings.findChildViewById(rootView, id);
			if (groupViewAllOffers == null) {
				break missingId;
			}

			id = R.id.item_section;
			View itemSection = ViewBindings.findChildViewById(rootView, id);
			if (itemSection == null) {
				break missingId;
			}
			// The section title is wrapped the same way as the countdown, giving the second nested
			// binding.
			SectionTitleBinding binding_itemSection = SectionTitleBinding.bind(itemSection);

			// Image lookups: five are typed AppCompatImageView, and iv_view_other_offers is a
			// plain ImageView, matching the field types above.
			id = R.id.ivApplyCoupon;
			AppCompatImageView ivApplyCoupon = ViewBindings.findChildViewById(rootView, id);
			if (ivApplyCoupon == null) {
				break missingId;
			}

			id = R.id.ivArrowRightApplyCoupon;
			AppCompatImageView ivArrowRightApplyCoupon = ViewBindings.findChildViewById(rootView, id);
			if (ivArrowRightApplyCoupon == null) {
				break missingId;
			}

			id = R.id.ivArrowViewAllOffers;
			AppCompatImageView ivArrowViewAllOffers = ViewBindings.findChildViewById(rootView, id);
			if (ivArrowViewAllOffers == null) {
				break missingId;
			}

			id = R.id.ivCouponError;
			AppCompatImageView ivCouponError = ViewBindings.findChildViewById(rootView, id);
			if (ivCouponError == null) {
				break missingId;
			}

			id = R.id.ivTickOfferApplied;
			AppCompatImageView ivTickOfferApplied = ViewBindings.findChildViewById(rootView, id);
			if (ivTickOfferApplied == null) {
				break missingId;
			}

			id = R.id.iv_view_other_offers;
			ImageView ivViewOtherOffers = ViewBindings.findChildViewById(rootView, id);
			if (ivViewOtherOffers == null) {
				break missingId;
			}

			id = R.id.progressView;
			ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
			if (progressView == null) {
				break missingId;
			}

			// Two RecyclerViews are bound here. This class attaches no adapter or layout manager
			// to either, so neither shows items until one is set on it.
			id = R.id.recyclerViewCouponSavings;
			RecyclerView recyclerViewCouponSavings = ViewBindings.findChildViewById(rootView, id);
			if (recyclerViewCouponSavings == null) {
				break missingId;
			}

			id = R.id.recyclerViewVerticalHorizontalCoupons;
			RecyclerView recyclerViewVerticalHorizontalCoupons = ViewBindings.findChildViewById(rootView, id);
			if (recyclerViewVerticalHorizontalCoupons == null) {
				break missingId;
			}

			// Text view lookups run in the order of the field declarations. When several ids are
			// absent, only the first one reached is reported. For instance, if both tvBestOffer
			// and tvUnlockedState are missing, the message names tvBestOffer, because its check
			// comes first. Reordering these blocks changes which id a failure names.
			id = R.id.tvApplyCoupon;
			CustomTextView tvApplyCoupon = ViewBindings.findChildViewById(rootView, id);
			if (tvApplyCoupon == null) {
				break missingId;
			}

			id = R.id.tvApplyCouponSubtitle;
			CustomTextView tvApplyCouponSubtitle = ViewBindings.findChildViewById(rootView, id);
			if (tvApplyCouponSubtitle == null) {
				break missingId;
			}

			id = R.id.tvBestOffer;
			CustomTextView tvBestOffer = ViewBindings.findChildViewById(rootView, id);
			if (tvBestOffer == null) {
				break missingId;
			}

			id = R.id.tvBestOfferApply;
			MaterialTextView tvBestOfferApply = ViewBindings.findChildViewById(rootView, id);
			if (tvBestOfferApply == null) {
				break missingId;
			}

			id = R.id.tvBestOfferSubtitle;
			MaterialTextView tvBestOfferSubtitle = ViewBindings.findChildViewById(rootView, id);
			if (tvBestOfferSubtitle == null) {
				break missingId;
			}

			id = R.id.tvBestOfferTitle;
			CustomTextView tvBestOfferTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvBestOfferTitle == null) {
				break missingId;
			}

			id = R.id.tvBestOffers;
			CustomTextView tvBestOffers = ViewBindings.findChildViewById(rootView, id);
			if (tvBestOffers == null) {
				break missingId;
			}

			id = R.id.tvCouponDisabledSubtitle;
			MaterialTextView tvCouponDisabledSubtitle = ViewBindings.findChildViewById(rootView, id);
			if (tvCouponDisabledSubtitle == null) {
				break missingId;
			}

			id = R.id.tvCouponDisabledTitle;
			MaterialTextView tvCouponDisabledTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvCouponDisabledTitle == null) {
				break missingId;
			}

			id = R.id.tvCouponSavings;
			CustomTextView tvCouponSavings = ViewBindings.findChildViewById(rootView, id);
			if (tvCouponSavings == null) {
				break missingId;
			}

			id = R.id.tvErrorSubtitle;
			CustomTextView tvErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
			if (tvErrorSubtitle == null) {
				break missingId;
			}

			id = R.id.tvErrorTitle;
			MaterialTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvErrorTitle == null) {
				break missingId;
			}

			id = R.id.tvOfferApplied;
			CustomTextView tvOfferApplied = ViewBindings.findChildViewById(rootView, id);
			if (tvOfferApplied == null) {
				break missingId;
			}

			id = R.id.tvRemoveOffer;
			CustomTextView tvRemoveOffer = ViewBindings.findChildViewById(rootView, id);
			if (tvRemoveOffer == null) {
				break missingId;
			}

			id = R.id.tvShowApplicableItems;
			CustomTextView tvShowApplicableItems = ViewBindings.findChildViewById(rootView, id);
			if (tvShowApplicableItems == null) {
				break missingId;
			}

			id = R.id.tvTotalSavings;
			CustomTextView tvTotalSavings = ViewBindings.findChildViewById(rootView, id);
			if (tvTotalSavings == null) {
				break missingId;
			}

			id = R.id.tvUnlockedState;
			CustomTextView tvUnlockedState = ViewBindings.findChildViewById(rootView, id);
			if (tvUnlockedState == null) {
				break missingId;
			}

			id = R.id.tvViewAllOffers;
			CustomTextView tvViewAllOffers = ViewBindings.findChildViewById(rootView, id);
			if (tvViewAllOffers == null) {
				break missingId;
			}

			id = R.id.tvViewApplicableItems;
			CustomTextView tvViewApplicableItems = ViewBindings.findChildViewById(rootView, id);
			if (tvViewApplicableItems == null) {
				break missingId;
			}

			// Another id in snake case whose field is camel case, like cl_view_other_offers above.
			id = R.id.tv_view_other_offers;
			CustomTextView tvViewOtherOffers = ViewBindings.findChildViewById(rootView, id);
			if (tvViewOtherOffers == null) {
				break missingId;
			}

			// The remaining fields are typed as plain View, except viewDashedBorder, which must be
			// a ConstraintLayout in the layout.
			id = R.id.viewBottomMargin;
			View viewBottomMargin = ViewBindings.findChildViewById(rootView, id);
			if (viewBottomMargin == null) {
				break missingId;
			}

			id = R.id.viewChildrenDashView;
			View viewChildrenDashView = ViewBindings.findChildViewById(rootView, id);
			if (viewChildrenDashView == null) {
				break missingId;
			}

			id = R.id.viewDashedBorder;
			ConstraintLayout viewDashedBorder = ViewBindings.findChildViewById(rootView, id);
			if (viewDashedBorder == null) {
				break missingId;
			}

			id = R.id.viewRemoveOfferDashedUnderline;
			View viewRemoveOfferDashedUnderline = ViewBindings.findChildViewById(rootView, id);
			if (viewRemoveOfferDashedUnderline == null) {
				break missingId;
			}

			id = R.id.view_separator;
			View viewSeparator = ViewBindings.findChildViewById(rootView, id);
			if (viewSeparator == null) {
				break missingId;
			}

			id = R.id.viewTopSeparatorBestOffer;
			View viewTopSeparatorBestOffer = ViewBindings.findChildViewById(rootView, id);
			if (viewTopSeparatorBestOffer == null) {
				break missingId;
			}

			// Last lookup; reaching the return below means every required view was found.
			id = R.id.viewTopSeparatorTotalSavings;
			View viewTopSeparatorTotalSavings = ViewBindings.findChildViewById(rootView, id);
			if (viewTopSeparatorTotalSavings == null) {
				break missingId;
			}

			// Argument order must match the constructor's parameter order exactly. Many parameters
			// share a type, so swapping two same-typed views would still compile and bind the
			// wrong view to a field. The root appears twice: cast here as rootView and earlier as
			// clRoot.
			return new WidgetOffersAndSavingsBinding((ConstraintLayout) rootView, barrier,
					cardViewOffersAndSavings, binding_cartCarouselTimer, clApplyCoupon,
					clCouponDisabled, clRoot, clViewOtherOffers, groupApplicableItemsForCoupons,
					groupBestOffer, groupCouponError, groupOfferApplied, groupTopSavings,
					groupViewAllOffers, binding_itemSection, ivApplyCoupon,
					ivArrowRightApplyCoupon, ivArrowViewAllOffers, ivCouponError, ivTickOfferApplied,
					ivViewOtherOffers, progressView, recyclerViewCouponSavings,
					recyclerViewVerticalHorizontalCoupons, tvApplyCoupon, tvApplyCouponSubtitle,
					tvBestOffer, tvBestOfferApply, tvBestOfferSubtitle, tvBestOfferTitle,
					tvBestOffers, tvCouponDisabledSubtitle, tvCouponDisabledTitle, tvCouponSavings,
					tvErrorSubtitle, tvErrorTitle, tvOfferApplied, tvRemoveOffer,
					tvShowApplicableItems, tvTotalSavings, tvUnlockedState, tvViewAllOffers,
					tvViewApplicableItems, tvViewOtherOffers, viewBottomMargin, viewChildrenDashView,
					viewDashedBorder, viewRemoveOfferDashedUnderline, viewSeparator,
					viewTopSeparatorBestOffer, viewTopSeparatorTotalSavings);
		}
		// Reached only through a break. getResourceName turns the failing id into its full
		// resource name, in the package:type/entry form, for the exception text. If the id has no
		// resource name, getResourceName throws Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the widget layout and binds it in one step. With attachToParent false, parent may
	 * be null, and the caller adds the root to a hierarchy later.
	 */
	@NonNull
	public static WidgetOffersAndSavingsBinding inflate(@NonNull LayoutInflater inflater,
	                                                    @Nullable ViewGroup parent,
	                                                    boolean attachToParent) {
		// parent is passed with attachToRoot false so the inflater can derive layout params from
		// it without attaching. addView below adds the root only when requested.
		View root = inflater.inflate(R.layout.widget_offers_and_savings, parent, false);
		// parent must be non-null when attachToParent is true, because addView is called on it
		// directly.
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after any attach, so a missing-view exception is thrown after the root has
		// already been added to parent.
		return bind(root);
	}
}
