/*
 * Binds the cart's coupons and savings section from one module and sends every tap to
 * moduleActionEventListener as a ModuleAction. bind works top down. When coupons are disabled it
 * hides every other group and returns early. Otherwise it derives the applied and error states
 * from appliedPromo and couponErrorMessage, then sets the best offer, the carousel, the all-offers
 * entry and the savings line. bindCarousel builds a new layout manager and CouponCarouselAdapter
 * on every bind and passes in the module's orientation, bin flag, props and server-time offset.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.WidgetOffersAndSavingsBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCouponsAndSavingsModule
import com.Bralenor.nextGenCart.domain.LayoutDirection
import com.Bralenor.nextGenCart.presentation.adapter.CouponCarouselAdapter
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

/**
 * The coupons and savings widget of the cart: the applied coupon with its remove action, a coupon
 * error, the disabled state, the best offer, the coupon carousel and the entry to all offers.
 * Every state is set on each bind because the holder is reused.
 */
class CartCouponsViewHolder(
    private val binding: WidgetOffersAndSavingsBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Texts are assigned even to groups that end up hidden, so only the visibility checks decide
     * what the user sees.
     */
    fun bind(module: CartCouponsAndSavingsModule) {
        val context = binding.root.context
        ViewUtils.setVisibleOrGone(binding.itemSection.root, !module.moduleTitle.isNullOrEmpty())
        binding.itemSection.viewSectionTitle.text = module.moduleTitle

        // A disabled coupon section shows only its message.
        ViewUtils.setVisibleOrGone(binding.clCouponDisabled, module.isCouponDisabled)
        binding.tvCouponDisabledTitle.text = module.disabledCouponMessageTitle
        binding.tvCouponDisabledSubtitle.text = module.disabledCouponMessageSubtitle
        if (module.isCouponDisabled) {
            // The early return skips the listeners and the carousel adapter, so they keep whatever
            // an earlier bind set. Their containers stay hidden.
            listOf(binding.groupOfferApplied, binding.groupCouponError, binding.clApplyCoupon, binding.groupBestOffer,
                binding.recyclerViewVerticalHorizontalCoupons, binding.groupViewAllOffers, binding.groupTopSavings,
                binding.groupApplicableItemsForCoupons)
                .forEach { ViewUtils.hide(it) }
            return
        }

        val appliedPromo = module.appliedPromo
        val hasError = !module.couponErrorMessage.isNullOrEmpty()
        // Applied needs a non-empty promo, the success flag and no error. For example, a non-empty
        // promo with an error message gives hasError true and isApplied false. The error group
        // then shows the promo as its title, and the remove action stays visible.
        val isApplied = !appliedPromo.isNullOrEmpty() && module.isCouponAppliedSuccessfully && !hasError
        ViewUtils.setVisibleOrGone(binding.groupOfferApplied, isApplied)
        ViewUtils.setVisibleOrGone(binding.groupCouponError, hasError)
        // The apply-coupon entry appears only when there is no promo at all, so a promo with an
        // error shows neither the apply entry nor the applied group.
        ViewUtils.setVisibleOrGone(binding.clApplyCoupon, appliedPromo.isNullOrEmpty())
        ViewUtils.setVisibleOrGone(binding.tvRemoveOffer, isApplied || hasError)
        binding.tvOfferApplied.text = context.getString(R.string.coupon_applied, appliedPromo.orEmpty())
        binding.tvErrorTitle.text = appliedPromo
        binding.tvErrorSubtitle.text = module.couponErrorMessage
        binding.tvRemoveOffer.text = context.getString(R.string.text_remove_coupon)
        binding.tvRemoveOffer.setOnClickListener {
            // A null promo type is sent as an empty string, together with the current error
            // message.
            moduleActionEventListener(ModuleAction.RemoveOffer(module.appliedPromoType.orEmpty(), module.couponErrorMessage))
        }
        // A null count is treated as 0, which hides the applicable-items line.
        val itemCount = module.itemCountWhereCouponApplied ?: 0
        ViewUtils.setVisibleOrGone(binding.groupApplicableItemsForCoupons, isApplied && itemCount > 0)
        binding.tvViewApplicableItems.text = context.getString(R.string.offer_applied_sub_title,
            context.getString(if (itemCount == 1) R.string.item else R.string.items, itemCount.toString()))
        binding.tvShowApplicableItems.text = context.getString(R.string.show_details)
        binding.tvShowApplicableItems.setOnClickListener { moduleActionEventListener(ModuleAction.ShowCouponApplicableItems) }
        binding.clApplyCoupon.setOnClickListener { moduleActionEventListener(ModuleAction.OnOffersClick) }

        // The best-offer tap does nothing when bestOfferPromo is null, which is also the case
        // where the group is hidden.
        ViewUtils.setVisibleOrGone(binding.groupBestOffer, module.showBestOfferView && module.bestOfferPromo != null)
        binding.tvBestOfferTitle.text = module.bestOfferTitle
        binding.tvBestOfferSubtitle.text = module.bestOfferSubtitle
        binding.tvBestOfferApply.setOnClickListener {
            module.bestOfferPromo?.let { promo ->
                moduleActionEventListener(ModuleAction.BestOfferApplied(promo, module.bestOfferData, module.bestOfferDescription))
            }
        }

        bindCarousel(module)

        ViewUtils.setVisibleOrGone(binding.groupViewAllOffers, module.showTotalOffersCount && module.totalOffersCount > 0)
        // The text is built even when the entry is hidden. For example, a count of 3 appends "
        // (3)".
        binding.tvViewAllOffers.text = "${context.getString(R.string.text_all_offers_desc)} (${module.totalOffersCount})"
        binding.clViewOtherOffers.setOnClickListener { moduleActionEventListener(ModuleAction.OnOffersClick) }

        val savingsMessage = module.cartSavingsMessageItem?.displayMessage
        // showCouponSavingsView is nullable, and only true shows the savings line.
        ViewUtils.setVisibleOrGone(binding.groupTopSavings, module.showCouponSavingsView == true && !savingsMessage.isNullOrEmpty())
        // The message is parsed as HTML in legacy mode, and a null message gives empty text.
        binding.tvTotalSavings.text = HtmlCompat.fromHtml(savingsMessage.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun bindCarousel(module: CartCouponsAndSavingsModule) {
        // Only the first configurableCouponCount coupons are shown. For example, 5 coupons with a
        // count of 3 give 3 rows. A negative count makes take throw.
        val coupons = module.couponsListForCarousel.orEmpty().take(module.configurableCouponCount)
        val show = module.showCouponCarouselView && coupons.isNotEmpty()
        ViewUtils.setVisibleOrGone(binding.recyclerViewVerticalHorizontalCoupons, show)
        // When the carousel is hidden, no adapter is built, and the old one stays attached to the
        // hidden list.
        if (!show) return
        // A null moduleProps or orientation flag falls back to horizontal.
        val direction = if (module.moduleProps?.isVerticalOrientationType == true) LayoutDirection.VERTICAL else LayoutDirection.HORIZONTAL
        // A fresh layout manager and adapter replace the previous ones on each bind. The adapter
        // gets a null unlocked message, so applicable coupons keep their own postEligibleMessage
        // if the adapter passes that value on to its rows.
        binding.recyclerViewVerticalHorizontalCoupons.layoutManager = LinearLayoutManager(
            binding.root.context,
            if (direction == LayoutDirection.VERTICAL) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
            false
        )
        // Timers started by the rows are kept on the module so they can be cancelled with it.
        binding.recyclerViewVerticalHorizontalCoupons.adapter = CouponCarouselAdapter(
            coupons,
            direction,
            moduleActionEventListener,
            module.isBinCouponAvailable,
            null,
            module.moduleProps,
            module.diffBtwServerTimeAndSystemTime,
            onCountdownTimerAdded = { module.countdownTimersList.add(it) },
            onCountdownTimerRemoved = { module.countdownTimersList.remove(it) },
        )
    }
}
