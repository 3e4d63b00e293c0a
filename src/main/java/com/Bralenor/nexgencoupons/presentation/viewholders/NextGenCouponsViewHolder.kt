/*
 * Binds one coupon offer, taken from a shared offer list by adapter position, into a card that
 * shows the code or payment label, savings text, icon, applied state, an optional bottom bar
 * (countdown, generic text with an add-items button, or milestone options), a top-right timer and
 * an expandable cross-sell strip. It sends every user action and side effect (impressions,
 * cross-sell positioning, scroll-to-end, loader stop, analytics-bearing clicks) through a single
 * click callback, so the owner of that callback drives fetching and state changes. The owner then
 * calls back into the public methods (setCrossSellVisible, showUpsellLoader, bindCrossSellList,
 * refreshCrossSellState, refreshBottomBar) to show loading, data or the closed state. A mutable
 * CrossSellParams object is read and written here and is also handed to the cross-sell adapter, so
 * both see the same add-items state. Because holders are recycled, bind first restores default
 * colours and visibilities before applying per-offer state.
 */
package com.Bralenor.nexgencoupons.presentation.viewholders

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.NextGenOfferListItemBinding
import com.Bralenor.nexgencoupons.data.models.CrossSellParams
import com.Bralenor.nexgencoupons.data.models.ExplodingCouponBar
import com.Bralenor.nexgencoupons.data.models.GenericCouponBar
import com.Bralenor.nexgencoupons.data.models.GenericOfferModuleData
import com.Bralenor.nexgencoupons.data.models.MilestoneCouponBar
import com.Bralenor.nexgencoupons.data.models.NextGenCouponCrossSellData
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.presentation.adapters.CrossSellAdapter
import com.Bralenor.nexgencoupons.presentation.event.NextGenCouponsEventManager
import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.bindBottomCountdown
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.bindDayCountdown
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.bindOffers
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getOfferLabel
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.handleScroll
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.setTextOrHide
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.toggleShimmer
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.util.OfferStatus
import com.Bralenor.nextGenCart.util.setStrokedRoundedBackground
import com.Bralenor.nextGenCart.util.setTextColorAndLottieJson
import com.Bralenor.nextGenCart.util.setCouponState
import com.Bralenor.nextGenCart.util.setGradientBackground
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.toSpannedHtml
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.loadImageUrl
import com.Bralenor.utils.ViewUtils.setTextColorRes
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bralenor.srilanka.R

class NextGenCouponsViewHolder(
    private val context: Context,
    private val innerRecyclerView: RecyclerView,
    private val binding: NextGenOfferListItemBinding,
    private val data: GenericOfferModuleData,
    private val offerAdapterPosition: Int,
    onClick: (NextGenCouponsClickAction) -> Unit,
    private val isFromCart: Boolean,
    private val crossSellParams: CrossSellParams,
    private val cartCouponModuleProps: ModuleProps?,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Held as a var so the same callback reference can be handed to bottom-bar binders, the
     * cross-sell adapter and the scroll listener.
     */
    private var clickListener: (NextGenCouponsClickAction) -> Unit = onClick

    /**
     * Kept so the listener added by the previous bind can be removed before a new one is attached.
     */
    private var crossSellScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Captured once from the inflated layout, before any greying or tinting, so bind can restore
     * the original colours on a recycled holder that showDefaultSavings or applyExclusiveStyle
     * recoloured.
     */
    private val defaultSavingsTitleColors = binding.savingsTitle.textColors
    private val defaultDescriptionColors = binding.description.textColors
    private val defaultTitleColors = binding.title.textColors

    init {
        // Registers this holder as the single listener for the four clickable views; onClick tells
        // them apart by view id.
        Util.setClickListeners(
            this, binding.clMoreDetails, binding.bottomBarLayout.clAddItemsBottom,
            binding.crossSellLayout.crossSellCross, binding.btnApply.root
        )
    }

    private fun onAddItemsClicked() {
        // When an earlier add-items tap is recorded for a different offer position, the earlier
        // offer is reported instead of opening here; otherwise the bottom bar is hidden and the
        // flag is set. For example, flag set with offerPositionWithinCategory 2 and a tap on
        // position 4 sends AddItemsClickedAgain for the offer at index 2. This branch does not
        // update offerPositionWithinCategory.
        if (crossSellParams.isAddItemsClicked && crossSellParams.offerPositionWithinCategory != absoluteAdapterPosition) {
            clickListener(
                NextGenCouponsClickAction.AddItemsClickedAgain(data.list[crossSellParams.offerPositionWithinCategory] as NextGenOffersData)
            )
        } else {
            hide(binding.bottomLayout)
            crossSellParams.isAddItemsClicked = true
        }
    }

    fun bind(position: Int) {
        // The cast assumes every entry at a bound position is a NextGenOffersData; any other type
        // throws ClassCastException.
        val item = data.list[position] as NextGenOffersData

        // Resets colours and shows the top views first, since a recycled holder may carry grey or
        // hidden state from a previous offer.
        binding.savingsTitle.setTextColor(defaultSavingsTitleColors)
        binding.description.setTextColor(defaultDescriptionColors)
        binding.title.setTextColor(defaultTitleColors)
        showView(binding.topLayout)
        showView(binding.savingsTitle)
        showView(binding.dash)

        bindPaymentLabel(item)
        bindSavingsMessage(item)
        bindSubtitle(item)

        // Runs after bindSavingsMessage and bindSubtitle, which may hide topLayout or leave
        // tvBankBinDisc set for this item.
        binding.description.setTextOrHide(item.offerData.description)

        loadOfferIcon(item)
        // updateMoreDetails must run before updateSavingsMaxLines, which reads the visibility it
        // sets.
        updateMoreDetails(item)
        updateSavingsMaxLines()

        // Status is compared case-insensitively; statuses other than REJECTED or APPLIED leave the
        // apply button state as the previous bind left it.
        if (item.offerData.status.equals("REJECTED", ignoreCase = true)) {
            showDefaultSavings(item)
            setCouponState(binding.btnApply, OfferStatus.NonApplicable)
        } else if (item.offerData.status.equals("APPLIED", ignoreCase = true)) {
            // An applied offer shows as Applied only when its label matches the deal id stored in
            // preferences under pref_selected_deal_id; any other applied offer is shown as
            // Applicable.
            if (PrefUtil.getString2(
                    MyApplication.getInstance().applicationContext,
                    "pref_selected_deal_id",""
                ).equals(item.getOfferLabel(), ignoreCase = true))
                setCouponState(binding.btnApply, OfferStatus.Applied)
            else
            setCouponState(binding.btnApply, OfferStatus.Applicable)
        }

        if (item.bottomBarData != null) {
            // All three bar variants are hidden first so only the one matching the bar type is
            // shown again below.
            showView(binding.bottomLayout)
            hide(binding.bottomBarLayout.clExplodingBottomBar)
            hide(binding.bottomBarLayout.clGenericBottomBar)
            hide(binding.bottomBarLayout.clMilestoneBottomBar)

            val bottom = item.bottomBarData
            when (bottom) {
                is ExplodingCouponBar -> {
                    // The countdown bar is shown only while showTimerBefore <= timestamp <
                    // endTime; outside that window the whole bottom layout is hidden.
                    if ((item.offerData.timestamp < item.offerData.expiryTimer.showTimerBefore)
                        || (item.offerData.timestamp >= item.offerData.expiryTimer.endTime)
                    ) {
                        hide(binding.bottomLayout)
                    } else {
                        val expireTimer = bottom.expireTime
                        // The remaining time is the difference divided by 1000, e.g. endTime minus
                        // timestamp of 90000 passes 90.
                        binding.bottomBarLayout.bindBottomCountdown(clickListener,
                            (item.offerData.expiryTimer.endTime - item.offerData.timestamp) / 1000,
                            bottom.bottomText)
                    }
                }

                is GenericCouponBar -> {
                    showView(binding.bottomBarLayout.clGenericBottomBar)

                    val tvGenericText = binding.bottomBarLayout.tvGenericBottomText
                    // The HTML is rendered to a Spanned and then flattened with toString, so the
                    // text keeps the HTML-decoded characters but loses styling.
                    val htmlText = toSpannedHtml(bottom.bottomText).toString()
                    tvGenericText.setTextOrHide(htmlText)

                    // The add-items button and its CTA title are only touched on the cart screen;
                    // elsewhere they keep their layout defaults or earlier state.
                    if (isFromCart) {
                        setVisibleOrGone(
                            binding.bottomBarLayout.clAddItemsBottom,
                            bottom.hideAddItems
                        )
                        binding.bottomBarLayout.bottomAddItems.setTextOrHide(bottom.ctaTitle)
                    }
                }

                is MilestoneCouponBar -> {
                    showView(binding.bottomBarLayout.clMilestoneBottomBar)
                    // Options are ordered by ruleOrderNo so the milestones appear in rule order
                    // regardless of response order.
                    val offerOptions = bottom.offerOptions.sortedBy { it.ruleOrderNo }
                    // Returns whether the expiry timer was shown; when it was, the card is greyed
                    // out via showDefaultSavings.
                    val isExpiryTimerShown = binding.bottomBarLayout.bindOffers(bottom.nodeKey, offerOptions,
                        item.offerData.timestamp, item.offerData.expiryTimer,
                        cartCouponModuleProps?.showOldTimerLayoutOnCouponPage == true, clickListener)
                    if (isExpiryTimerShown == true) showDefaultSavings(item)
                    val genericData = bottom.genericCouponBar

                    // A milestone bar may carry a nested generic bar, shown under a grey divider
                    // with the same cart-only add-items handling.
                    if (genericData != null) {
                        showView(binding.bottomBarLayout.clGenericBottomBar)
                        showView(binding.bottomBarLayout.greyDivider)

                        binding.bottomBarLayout.tvGenericBottomText.setTextOrHide(toSpannedHtml(genericData.bottomText).toString())

                        if (isFromCart) {
                            setVisibleOrGone(
                                binding.bottomBarLayout.clAddItemsBottom,
                                genericData.hideAddItems
                            )
                            binding.bottomBarLayout.bottomAddItems.setTextOrHide(genericData.ctaTitle)
                            if (!genericData.hideAddItems) {
                                binding.bottomBarLayout.tvGenericBottomText.textAlignment =
                                    View.TEXT_ALIGNMENT_CENTER
                            }
                        }
                    } else {
                        hide(binding.bottomBarLayout.greyDivider)
                        hide(binding.bottomBarLayout.clGenericBottomBar)
                    }
                }

                else -> {}
            }

            // An offer whose cross-sell was open before the rebind reports its position again so
            // the owner can keep the expanded strip in view.
            if ((data.list[position] as NextGenOffersData).isCrossSellOpen) {
                updatePositionForOpenCrossSell()

                // The cross-sell container is only restored when the first message carries action
                // CTAs; otherwise the card falls back to its bottom bar.
                if (!item.offerData.messages.isNullOrEmpty() && item.offerData.messages?.get(
                        0
                    )?.actionCTAs != null
                ) {
                    showView(binding.crossSellLayout.container)
                    // For a generic bar the open cross-sell replaces the bottom bar, so the bottom
                    // layout is hidden.
                    if ((data.list[position] as NextGenOffersData).bottomBarData is GenericCouponBar) hide(
                        binding.bottomLayout
                    )
                } else {
                    hide(binding.crossSellLayout.container)
                    showView(binding.bottomLayout)
                }
            } else {
                // With cross-sell closed the bottom bar is reset to its normal state and the owner
                // is told to stop any loader for this coupon.
                updateBottomBar(item)
                clickListener(NextGenCouponsClickAction.StopLoaderOnCouponUnavailableFromResponse())
            }
        } else {
            // Without bar data there is no bottom layout, but an open cross-sell can still be
            // restored under the same message rule.
            hide(binding.bottomLayout)
            if ((data.list[position] as NextGenOffersData).isCrossSellOpen) {
                updatePositionForOpenCrossSell()
                if (!item.offerData.messages.isNullOrEmpty() && item.offerData.messages?.get(
                        0
                    )?.actionCTAs != null
                ) {
                    showView(binding.crossSellLayout.container)
                } else {
                    hide(binding.crossSellLayout.container)
                }
            } else {
                hide(binding.crossSellLayout.container)
                clickListener(NextGenCouponsClickAction.StopLoaderOnCouponUnavailableFromResponse())
            }
        }
        // Runs after the bottom bar logic because showCouponTimer is independent of it and only
        // toggles the top-right timer view.
        showCouponTimer(item)

        // This records the layout-param height, which for wrap_content or match_parent is the
        // negative constant rather than a measured pixel height.
        val lp = ConstraintLayout.LayoutParams(binding.root.layoutParams)
        item.elementHeight = lp.height

        // Without removing the old listener, each rebind would add another one and scroll-end
        // events would be sent several times.
        crossSellScrollListener?.let { binding.crossSellLayout.crossSellRv.removeOnScrollListener(it) }
        crossSellScrollListener = object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = binding.crossSellLayout.crossSellRv.layoutManager
                if (lm != null) {
                    val linearLayoutManager = lm as LinearLayoutManager
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Only a settled scroll is checked, so the end event is not sent repeatedly during
                // a fling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                val layoutManager = binding.crossSellLayout.crossSellRv.layoutManager ?: return
                val linearLayoutManager = layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems =
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition()

                // scroll end event
                val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                // Fires when the first fully visible index plus visible children reaches the item
                // count, e.g. first fully visible 7, 3 children and 10 items gives 10 >= 10. A
                // result of -1 (nothing fully visible) skips the check.
                if (position >= 0 && (pastVisibleItems + visibleItemCount) >= totalItemCount) {
                    clickListener(NextGenCouponsClickAction.ScrollToEndOfCrossSell(totalItemCount))
                }
            }
        }.also { binding.crossSellLayout.crossSellRv.addOnScrollListener(it) }
        // Applied last so the exclusive colours and backgrounds override the defaults set earlier
        // in this bind.
        if(item.offerData.isExclusiveCoupon == true){
            applyExclusiveStyle(item)
        }
        // The first card with a top-right timer gets a 6.5 dp top margin for the timer, every
        // other card 12 dp; the local val shadows the binding field.
        if((position == 0) && item.topRightCouponTimerData != null){
            val binding = binding.cartCarouselTimer.root
            val layoutParams = binding.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 6.5f.dpToPx()
            binding.layoutParams = layoutParams
        }else{
            val binding = binding.cartCarouselTimer.root
            val layoutParams = binding.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 12f.dpToPx()
            binding.layoutParams = layoutParams
        }
        // Sent on every bind, including rebinds of the same position, so deduplication, if any, is
        // up to the receiver.
        clickListener(NextGenCouponsClickAction.SendCouponImpressionEvent(item))
    }

    private fun bindSubtitle(item: NextGenOffersData) : Unit {
        // The subtitle is forced bold on each bind regardless of the layout's typeface.
        binding.tvBankBinDisc.setTextOrHide(item.offerData.subTitle)
        binding.tvBankBinDisc.typeface = Typeface.DEFAULT_BOLD
    }

    private fun bindPaymentLabel(item: NextGenOffersData) : Unit {
        val paymentID = item.offerData.paymentId

        // Payment offers show their payment label as the title; all others show the coupon code.
        if (!paymentID.isNullOrEmpty()) {
            binding.title.setTextOrHide(item.offerData.paymentLabel)
        } else {
            binding.title.setTextOrHide(item.offerData.couponCode)
        }
    }

    fun showUpsellLoader(show: Boolean) {
        // The progress bar and upsell text are mutually exclusive: one is visible exactly when the
        // other is gone.
        setVisibleOrGone(binding.crossSellLayout.tvUpsellDataProgressBar, show)
        setVisibleOrGone(binding.crossSellLayout.tvUpsellData, !show)
    }

    fun setCrossSellVisible(show: Boolean) {

        // Passing true shows the shimmer placeholder and hides the cross-sell list; false does the
        // reverse. Either way the bottom bar is hidden and the header text is rebound.
        showView(binding.crossSellLayout.container)

        setVisibleOrGone(binding.crossSellLayout.crossSell, !show)
        hide(binding.bottomLayout)

        bindCrossSellUpsell()
        setVisibleOrGone(binding.crossSellLayout.ngcCrossSellPlaceholderLayout.root, show)
        binding.crossSellLayout.ngcCrossSellPlaceholderLayout.toggleShimmer(show)
    }

    private fun bindCrossSellUpsell() {
        // Uses absoluteAdapterPosition, so it relies on the holder being attached at a valid
        // position when called.
        if ((data.list[absoluteAdapterPosition] as NextGenOffersData).offerData.status.equals(
                "APPLIED",
                true
            )
        ) {
            // A non-blank configured title takes precedence over the fixed unlocked message for
            // applied offers.
            if (isNotBlankString(Util.loadConfigResponse().nexGenCoupon.couponCrossSellValidTitle))
                binding.crossSellLayout.tvUpsellData.text = toSpannedHtml(
                    Util.loadConfigResponse().nexGenCoupon.couponCrossSellValidTitle)
            else
                binding.crossSellLayout.tvUpsellData.text = toSpannedHtml(
                    "<span style = \"color: #008115\"> Yay!! You have unlocked this offer.</span>"
                )
        } else {
            val actions =
                (data.list[absoluteAdapterPosition] as NextGenOffersData).offerData.messages
            // Non-applied offers show the first message as plain text, or an empty string when
            // there is no message or it is blank.
            val crossSellMessageToShow =
                if (!actions.isNullOrEmpty() && isNotBlankString(actions[0].message)) toSpannedHtml(
                    actions[0].message
                ).toString()
                else ""

            binding.crossSellLayout.tvUpsellData.setTextOrHide(crossSellMessageToShow)
        }
    }

    /**
     * Picks the first non-blank message in this order: HTML saving, exact saving (cart only),
     * default HTML, default plain; when none apply the savings title and top layout are hidden.
     * The return type is Any because the branches yield different value types.
     */
    private fun bindSavingsMessage(item: NextGenOffersData) : Any = when {
            isNotBlankString(item.offerData.htmlSavingMessage) -> {
                binding.savingsTitle.text = toSpannedHtml(item.offerData.htmlSavingMessage)
            }

            isNotBlankString(item.offerData.exactSavingMessage) && isFromCart -> {
                binding.savingsTitle.setTextOrHide(item.offerData.exactSavingMessage)
            }

            isNotBlankString(item.offerData.defaultHtmlMessage) -> {
                binding.savingsTitle.text = toSpannedHtml(item.offerData.defaultHtmlMessage)
            }

            isNotBlankString(item.offerData.defaultSavingMessage) -> {
                binding.savingsTitle.setTextOrHide(item.offerData.defaultSavingMessage)
            }

            else -> {
                hide(binding.savingsTitle)
                hide(binding.topLayout)
            }
        }

    private fun loadOfferIcon(item: NextGenOffersData) : ImageView {
        // Only the first icon entry is used; with no icons an empty URL is passed so the
        // offer_default drawable is shown.
        val iconUrl = if (!item.offerData.iconURL.isNullOrEmpty()) item.offerData.iconURL!![0].link else ""
        return loadImageUrl(binding.ivOfferIcon, iconUrl, R.drawable.offer_default)
    }

    private fun applyExclusiveStyle(item: NextGenOffersData) {
        val color = ContextCompat.getColor(context, R.color.dominos_blue)

        // The bottom bar always gets the coloured stroked border for exclusive offers; only the
        // applied case also tints the title and swaps backgrounds.
        binding.bottomBarLayout.root.setStrokedRoundedBackground(
            strokeColor = color,
            radius = context.resources.getDimension(R.dimen.margin6)
        )

        if (item.offerData.status == "APPLIED") {
            binding.title.setTextColor(color)
            binding.clContainerRowOffer.setBackgroundResource(R.drawable.ic_exclusive_svg_file)
            binding.title.setBackgroundResource(R.drawable.cart_coupon_code_blue_dotted_bg)
        }else{
            // A non-applied exclusive offer is greyed out like a rejected one.
            showDefaultSavings(item)
        }
    }

    private fun updateSavingsMaxLines() {
        // Two lines are allowed when the more-details link is gone and three when it is shown.
        if (binding.clMoreDetails.visibility == View.GONE) {
            binding.savingsTitle.maxLines = 2
        } else {
            binding.savingsTitle.maxLines = 3
        }
    }

    // Shows or hides the bottom bar for the offer's current state and always closes the cross-sell section.
    private fun updateBottomBar(item: NextGenOffersData): View {
        // Applied offers with a generic bar hide it; a countdown bar outside its time window hides
        // it; any other non-null bar shows it, and a null bar leaves the bottom layout unchanged.
        if (item.offerData.status.equals("APPLIED", true) && item.bottomBarData is GenericCouponBar) {
            hide(binding.bottomLayout)
        } else if (item.bottomBarData is ExplodingCouponBar &&
            (item.offerData.timestamp < item.offerData.expiryTimer.showTimerBefore || item.offerData.timestamp >= item.offerData.expiryTimer.endTime)
        ) {
            hide(binding.bottomLayout)
            return hide(binding.crossSellLayout.container)
        } else if (item.bottomBarData != null) showView(binding.bottomLayout)
        return hide(binding.crossSellLayout.container)
    }

    private fun updateMoreDetails(item: NextGenOffersData) : View {
        val openLink = item.offerData.tnc?.links

        // More details appear only when the first terms link has a non-blank href; the visibility
        // result is returned.
        val hasOpenLink = !openLink.isNullOrEmpty() && isNotBlankString(openLink!![0].href)

        return binding.clMoreDetails.setVisibleOrGone(hasOpenLink)
    }

    private fun updatePositionForOpenCrossSell() {
        // The container's layout-param height is sent, which may be a wrap or match constant
        // rather than a measured value.
        val lp = ConstraintLayout.LayoutParams(binding.crossSellLayout.container.layoutParams)

        val params =
            NextGenCouponsClickAction.PositionForOpenedCrossSell(
                absoluteAdapterPosition,
                offerAdapterPosition,
                innerRecyclerView,
                lp.height,
                (data.list[absoluteAdapterPosition] as NextGenOffersData)
            )
        clickListener(params)
    }

    override fun onClick(v: View) {
        // Taps that arrive while the holder has no adapter position (-1) are ignored, so no stale
        // list index is read.
        if (absoluteAdapterPosition > -1) {
            val item = data.list[absoluteAdapterPosition] as NextGenOffersData
            when (v.id) {
                R.id.cl_add_items_bottom -> {
                    // Runs before the CTA click is forwarded, so the shared add-items flag may
                    // already be set when the owner handles AddItemsCTAClick.
                    onAddItemsClicked()

                    clickListener(
                        NextGenCouponsClickAction.AddItemsCTAClick(
                            item, data.nextGenCouponsParams, absoluteAdapterPosition,
                            offerAdapterPosition, innerRecyclerView
                        )
                    )

                    with(NextGenCouponsEventManager.getInstance()) {
                        val actions = item.offerData.messages
                        val itemCriteria =
                            actions?.getOrNull(0)?.actionCTAs?.screen?.coupon?.ctaMap?.primaryCta?.title
                        // The tracked amount prefers the movDeficit variable of the first message
                        // and falls back to that message's text.
                        val availableOnMsg =
                            if (isNotBlankString(actions?.getOrNull(0)?.variables?.movDeficit)) actions?.getOrNull(0)?.variables?.movDeficit
                            else actions?.getOrNull(0)?.message.toString()

                        trackCouponEvent(
                            eventCategory = "Coupon Card Extension",
                            eventAction = "Add Items",
                            eventName = "coupon",
                            sectionName = item.moduleName,
                            subSectionName = itemCriteria,
                            isCouponRank = true,
                            isCouponSection = true,
                            couponCode = item.getOfferLabel(),
                            offerData = item,
                            amountNeededToActivateCoupon = availableOnMsg
                        )
                    }
                }

                R.id.cross_sell_cross -> {
                    // Closing the cross-sell restores the bottom bar and hides the container
                    // before the owner is notified with the message to show.
                    updateBottomBar(item)
                    // Applied offers send the unlocked string; others send the same
                    // movDeficit-or-message text used for add-items tracking.
                    val text = if (item.offerData.status.equals("APPLIED", true))
                        MyApplication.getInstance().getString(R.string.yay_you_have_unlocked_this_coupon)
                    else {
                        val actions = item.offerData.messages
                        val availableOnMsg =
                            if (isNotBlankString(actions?.getOrNull(0)?.variables?.movDeficit)) actions?.getOrNull(0)?.variables?.movDeficit
                            else actions?.getOrNull(0)?.message.toString()
                        availableOnMsg
                    }
                    clickListener(
                        NextGenCouponsClickAction.CrossSellCrossClick(
                            data.nextGenCouponsParams,
                            text
                        )
                    )
                }

                R.id.cl_more_details -> {
                    clickListener(
                        NextGenCouponsClickAction.ViewMoreDetailsClick(
                            item, data.nextGenCouponsParams
                        )
                    )
                }

                R.id.btn_apply -> {
                    clickListener(
                        NextGenCouponsClickAction.ApplyOfferClick(
                            item, data.nextGenCouponsParams
                        )
                    )
                }
            }
        }
    }

    private fun showCouponTimer(offersData: NextGenOffersData) : Unit {

        val couponTimer = offersData.topRightCouponTimerData

        // The timer shows only while showTimerBefore <= timestamp < endTime, matching the window
        // used for the countdown bar.
        if (couponTimer != null && offersData.offerData.timestamp >= couponTimer.expireTime.showTimerBefore && offersData.offerData.timestamp < couponTimer.expireTime.endTime) {

            showView(binding.cartCarouselTimer.root)
            // Fill and stroke colours come from module props when set, otherwise from the fixed
            // defaults.
            setGradientBackground(
                binding.cartCarouselTimer.root,
                null,
                null,
                cornerRadii = 4,
                defaultColor = cartCouponModuleProps?.couponTimerLayoutFillColor ?: "#E5EDFA",
                strokeWidthInDp = 1,
                strokeColor = cartCouponModuleProps?.couponTimerLayoutStrokeColor ?: "#B4D0F1"
            )

            // Remaining time is divided by 1000, e.g. a difference of 172800000 passes 172800.
            val duration = (couponTimer.expireTime.endTime - offersData.offerData.timestamp) / 1000

            // A non-numeric days limit becomes null through toIntOrNull and is passed on as such.
            val showPrefixOnDays = cartCouponModuleProps?.daysLimitToStartShowingCouponTimer?.toIntOrNull()
            // Module props text wins over the timer's own bottom text.
            val prefixText = cartCouponModuleProps?.couponTimerPrefixText ?: couponTimer.bottomText

            binding.cartCarouselTimer.bindDayCountdown(
                clickListener,
                duration,
                daysLimitToStartShowingCouponTimer = showPrefixOnDays,
                bottomText = prefixText
            )
            if (cartCouponModuleProps != null) {
                setTextColorAndLottieJson(binding.cartCarouselTimer, cartCouponModuleProps)
            }
        } else hide(binding.cartCarouselTimer.root)
    }

    private fun showDefaultSavings(item: NextGenOffersData) : Unit {

        // Greys out the card: the subtitle is hidden, more details re-evaluated and title,
        // description and savings set to the silver colour, which bind later resets.
        hide(binding.tvBankBinDisc)

        updateMoreDetails(item)

        setTextColorRes(binding.savingsTitle, R.color.silver)
        setTextColorRes(binding.description, R.color.silver)
        setTextColorRes(binding.title, R.color.silver)

        // Uses isNullOrEmpty, so a message of only spaces keeps the dash and top layout even
        // though bindSavingsMessage treats it as blank.
        if (item.offerData.htmlSavingMessage.isNullOrEmpty() &&
            item.offerData.exactSavingMessage.isNullOrEmpty() &&
            item.offerData.defaultHtmlMessage.isNullOrEmpty() &&
            item.offerData.defaultSavingMessage.isNullOrEmpty()
        ) {
            hide(binding.dash)
            hide(binding.topLayout)
        }
    }

    fun refreshBottomBar(item: NextGenOffersData) {
        // Lets the owner re-apply bottom-bar state, which also closes the cross-sell container.
        updateBottomBar(item)
    }

    fun refreshCrossSellState() {
        val item = data.list[absoluteAdapterPosition] as NextGenOffersData
        // Applied offers show the expanded strip with the fixed unlocked message and no list or
        // placeholder; this ignores the configured title used in bindCrossSellUpsell.
        if (item.offerData.status.equals("APPLIED", true)) {
            showView(binding.crossSellLayout.container)
            showView(binding.crossSellLayout.clUpsellData)
            hide(binding.crossSellLayout.crossSell)
            showView(binding.crossSellLayout.crossSellCross)
            hide(binding.crossSellLayout.ngcCrossSellPlaceholderLayout.root)
            binding.crossSellLayout.tvUpsellData.text = toSpannedHtml(
                "<span style = \"color: #008115\"> Yay!! You have unlocked this offer.</span>"
            )
        } else {
            if (item.bottomBarData != null) {
                val messages = item.offerData.messages
                // A non-applied offer with a bar falls back to the bottom bar when its first
                // message lacks variables or CTAs; otherwise nothing changes.
                if (!messages.isNullOrEmpty() &&
                    (messages[0].variables == null || messages[0].actionCTAs == null)
                ) {
                    showView(binding.bottomLayout)
                    hide(binding.crossSellLayout.container)
                }
            }
        }
    }

    fun bindCrossSellList(crossSellData: ArrayList<NextGenCouponCrossSellData>?): Any {
        hide(binding.bottomLayout)

        // A new horizontal layout manager and adapter are set on every call, replacing any earlier
        // list state.
        binding.crossSellLayout.crossSellRv.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false
            )

        val offer = (data.list[absoluteAdapterPosition] as NextGenOffersData)
        // The adapter gets the same CrossSellParams and callback, so its clicks share the
        // add-items state used in onAddItemsClicked.
        binding.crossSellLayout.crossSellRv.adapter = CrossSellAdapter(
            context, crossSellData, offer,
            binding.crossSellLayout.crossSellRv, crossSellParams, clickListener
        )

        // A null list counts as size 0; the custom scrollbar is shown and wired only for two or
        // more items.
        return if ((crossSellData?.size ?: 0) > 1) {
            showView(binding.crossSellLayout.scrollbar.flScrollbar)
            binding.crossSellLayout.crossSellRv.handleScroll(binding.crossSellLayout.scrollbar)
        } else {
            hide(binding.crossSellLayout.scrollbar.root)
        }
    }
}
