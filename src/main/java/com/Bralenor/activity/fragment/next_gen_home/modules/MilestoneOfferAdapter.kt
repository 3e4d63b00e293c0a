/*
 * Renders a horizontal list of offer cards in a RecyclerView, where each OffersResponseData is
 * drawn either as a milestone card with one to four steps or as a plain card with a title and
 * description. The host passes data through updateItems, which also stores the ModuleProps used
 * for card width and the section position that every analytics event carries. On each bind a card
 * gets its width, its applied badge (checked against the stored pref_selected_deal_id), its click
 * listeners and a gradient chosen by position, and then logs an impression. A tap opens
 * MilestoneOfferBottomSheet and sends click and impression events, and dismissing the sheet
 * redraws every card.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.ViewUtils
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.offers.MilestoneOfferBottomSheet
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.Bralenor.databinding.MilestoneOfferBinding
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.event.EventBuilder
import java.util.Locale

/**
 * Adapter class to handle ui for milestones and percentDiscount coupons
 */
class MilestoneOfferAdapter : RecyclerView.Adapter<MilestoneOfferAdapter.MilestoneViewHolder>() {
    // Sealed class to define user actions
    sealed class OfferAction {
        /**
         * Passed to trackOfferAction by both onOfferViewClick and onApplyClick, so a view tap and
         * an apply tap on a plain card log the same event name.
         */
        object Clicked : OfferAction()
        /**
         * Passed by onMilestoneClick right after the sheet is shown, so it fires on every
         * milestone card tap, whatever the user then does in the sheet.
         */
        object Applied : OfferAction()
        /**
         * Maps to the Marketing Offers Removed event name in trackOfferAction.
         */
        object Removed : OfferAction()
    }

    companion object

    /**
     * Backing list for the cards. updateItems replaces it by reference rather than copying it, so
     * the caller's list and this one are the same object. The setter is private, so only
     * updateItems can swap it, and a null list makes getItemCount report 0.
     */
    var offers: ArrayList<OffersResponseData>? = ArrayList()
        private set
    /**
     * Layout hints read by bindMultipleItemsWidth and bindSingleItemWidth. updateItems accepts
     * null here, and a null value sends both width helpers to their dimension defaults.
     */
    private var moduleProps: ModuleProps? = ModuleProps()
    /**
     * Section index kept as a string and passed unchanged into every analytics event and into the
     * bottom sheet. It stays "-1" until updateItems sets it.
     */
    private var sectionPosition = "-1"
    /**
     * Set by updateItems from its index argument and set back to 0 by reset.
     */
    private var selectedIndex = 0

    /**
     * Swaps in the new list, props and section position, then redraws every card with
     * notifyDataSetChanged. Width, applied state, colours and impressions are therefore all
     * recomputed from the new values. Call it before the first bind so that events carry a real
     * section position instead of "-1".
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(
        milestonesCouponDTOList: ArrayList<OffersResponseData>, props: ModuleProps?, index: Int, sectionPosition: String
    ) {
        this.offers = milestonesCouponDTOList
        moduleProps = props
        selectedIndex = index
        this.sectionPosition = sectionPosition
        notifyDataSetChanged()
    }

    /** Back to the state before the first updateItems: no module index or section position yet. */
    fun reset() {
        // Leaves offers and moduleProps as they are and does not notify the adapter, so cards that
        // are already bound keep their current state until the next updateItems.
        selectedIndex = 0
        sectionPosition = "-1"
    }

    /**
     * Filled with seven colour pairs at the start of each bind's colouring step, before anything
     * reads it. Because it is lateinit, reading it before the first bind throws.
     */
    lateinit var gradiantColors: ArrayList<GradientColors>

    /**
     * A null list counts as empty, so no holders are created or bound.
     */
    override fun getItemCount() = offers?.size ?: 0

    override fun onBindViewHolder(holder: MilestoneViewHolder, position: Int) {
        // The safe call makes the argument nullable, so bind and every helper it calls must cope
        // with a null item.
        holder.bind(offers?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MilestoneViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding =
            MilestoneOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MilestoneViewHolder(binding)
    }

    /**
     * Declared inner so that it can read the adapter's offers, moduleProps and sectionPosition,
     * and call the adapter's tracking helpers and notifyDataSetChanged directly.
     */
    inner class MilestoneViewHolder(val binding: MilestoneOfferBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs on every bind and rebind. Both branches set the visibility of both the milestone
         * layout and the plain layout, because a recycled view may still show the other layout
         * from its previous item. Listeners and colours are reassigned each time so that they
         * match the current data and position.
         */
        fun bind(data: OffersResponseData?) {
            val ctx = binding.root.context

            // Size the card depending on how many offers are shown
            if ((offers?.size ?: 0) > 1) bindMultipleItemsWidth() else bindSingleItemWidth()
            // When the item is null or its milestone list is null or empty, bind falls to the
            // plain offer layout in the else branch.
            val milestoneList = data?.milestonesCouponDTOList
            if (milestoneList != null && milestoneList.size > 0) {
                val itemSize = milestoneList.size
                // Update UI based on milestone/percentDiscount coupon
                binding.clOffer.visibility = View.GONE
                binding.clMilestoneOffer.visibility =
                    View.VISIBLE
                // The layout holds four fixed step views. Each branch shows the first itemSize of
                // them, sets weightSum to that count, and sets the connector of the last shown
                // step to INVISIBLE. Titles follow list order: with three milestones, index 0 goes
                // to the first step and index 2 to the third.
                when (itemSize) {
                    1 -> {
                        binding.llMilestones.weightSum =
                            1f
                        binding.milestoneFirst.clMilestone.visibility =
                            View.VISIBLE
                        binding.milestoneFirst.tvMilestoneLabel.text =
                            getTranslated(ctx.getString(R.string.lbl_milestone_1))
                        binding.milestoneFirst.tvMilestoneTitle.text =
                            getTranslated(milestoneList[itemSize - 1].title)
                        // INVISIBLE hides the trailing connector but keeps its space in the
                        // layout, unlike GONE.
                        binding.milestoneFirst.milestoneConnector.visibility =
                            View.INVISIBLE
                        // Hides steps two to four, which a recycled view may still show from an
                        // item with a longer list.
                        binding.milestoneSecond.clMilestone.visibility =
                            View.GONE
                        binding.milestoneThird.clMilestone.visibility =
                            View.GONE
                        binding.milestoneFourth.clMilestone.visibility =
                            View.GONE
                    }

                    2 -> {
                        binding.llMilestones.weightSum =
                            2f
                        binding.milestoneFirst.clMilestone.visibility =
                            View.VISIBLE
                        binding.milestoneFirst.tvMilestoneLabel.text =
                            getTranslated(ctx.getString(R.string.lbl_milestone_1))
                        // Here itemSize - 2 is index 0, so the first step shows the first
                        // milestone.
                        binding.milestoneFirst.tvMilestoneTitle.text =
                            milestoneList[itemSize - 2].title
                        binding.milestoneFirst.milestoneConnector.visibility =
                            View.VISIBLE
                        binding.milestoneSecond.clMilestone.visibility =
                            View.VISIBLE
                        binding.milestoneSecond.tvMilestoneLabel.text =
                            getTranslated(ctx.getString(R.string.lbl_milestone_2))
                        binding.milestoneSecond.tvMilestoneTitle.text =
                            milestoneList[itemSize - 1].title
                        binding.milestoneSecond.milestoneConnector.visibility =
                            View.INVISIBLE
                        binding.milestoneThird.clMilestone.visibility =
                            View.GONE
                        binding.milestoneFourth.clMilestone.visibility =
                            View.GONE
                    }

                    3 -> {
                        binding.llMilestones.weightSum =
                            3f
                        binding.milestoneFirst.clMilestone.visibility =
                            View.VISIBLE
                        // With three items, itemSize - 3 is 0, so the steps show milestones 0, 1
                        // and 2 in order.
                        binding.milestoneFirst.tvMilestoneTitle.text =
                            milestoneList[itemSize - 3].title
                        binding.milestoneFirst.milestoneConnector.visibility =
                            View.VISIBLE
                        binding.milestoneFirst.tvMilestoneLabel.text =
                            getTranslated(ctx.getString(R.string.lbl_milestone_1))
                        binding.milestoneSecond.clMilestone.visibility =
                            View.VISIBLE
                        binding.milestoneSecond.tvMilestoneTitle.text =
                            milestoneList[itemSize - 2].title
                        binding.milestoneSecond.milestoneConnector.visibility =
                            View.VISIBLE
                        binding.milestoneSecond.tvMilestoneLabel.text =
                            getTranslated(ctx.getString(R.string.lbl_milestone_2))
                        binding.milestoneThird.clMilestone.visibility =
                            View.VISIBLE
                        binding.milestoneThird.tvMilestoneTitle.text =
                            milestoneList[itemSize - 1].title
                        binding.milestoneThird.tvMilestoneLabel.text =
                            getTranslated(ctx.getString(R.string.lbl_milestone_3))
                        binding.milestoneThird.milestoneConnector.visibility =
                            View.INVISIBLE
                        binding.milestoneFourth.clMilestone.visibility =
                            View.GONE
                    }

                    4 -> {
                        binding.llMilestones.weightSum =
                            4f
                        binding.milestoneFirst.clMilestone.visibility =
                            View.VISIBLE
                        binding.milestoneFirst.tvMilestoneLabel.text =
                            getTranslated(ctx.getString(R.string.lbl_milestone_1))
                        // For four items, itemSize - 4 through itemSize - 1 are indexes 0 to 3.
                        binding.milestoneFirst.tvMilestoneTitle.text =
                            milestoneList[itemSize - 4].title
                        binding.milestoneFirst.milestoneConnector.visibility =
                            View.VISIBLE
                        binding.milestoneSecond.clMilestone.visibility =
                            View.VISIBLE
                        binding.milestoneSecond.tvMilestoneLabel.text =
                            getTranslated(ctx.getString(R.string.lbl_milestone_2))
                        binding.milestoneSecond.tvMilestoneTitle.text =
                            milestoneList[itemSize - 3].title
                        binding.milestoneSecond.milestoneConnector.visibility =
                            View.VISIBLE
                        binding.milestoneThird.clMilestone.visibility =
                            View.VISIBLE
                        binding.milestoneThird.tvMilestoneLabel.text =
                            getTranslated(ctx.getString(R.string.lbl_milestone_3))
                        binding.milestoneThird.tvMilestoneTitle.text =
                            milestoneList[itemSize - 2].title
                        binding.milestoneThird.milestoneConnector.visibility =
                            View.VISIBLE
                        binding.milestoneFourth.clMilestone.visibility =
                            View.VISIBLE
                        binding.milestoneFourth.tvMilestoneLabel.text =
                            getTranslated(ctx.getString(R.string.lbl_milestone_4))
                        binding.milestoneFourth.tvMilestoneTitle.text =
                            milestoneList[itemSize - 1].title
                        binding.milestoneFourth.milestoneConnector.visibility =
                            View.INVISIBLE
                    }
                }
                // Passes true, so only the milestone badge and the milestone code view are
                // toggled. The plain card's badge is left untouched while that card is hidden.
                updateAppliedState(ctx, data?.couponCode, true)
            } else {
                // Plain offer path, taken for a null item or an item without milestones.
                binding.tvOfferTitle.text = getTranslated(data?.title)
                binding.tvOfferDescription.text = getTranslated(data?.description)
                binding.clMilestoneOffer.visibility =
                    View.GONE
                binding.clOffer.visibility =
                    View.VISIBLE
                // Passes false, so the plain card's badge and its coupon code text are the views
                // that get toggled.
                updateAppliedState(ctx, data?.couponCode, false)
            }

            binding.tvCouponCodeOffer.setOnClickListener {
                onOfferViewClick(ctx, data, this)
            }

            binding.clOffer.setOnClickListener {
                onApplyClick(ctx, data, this)
            }

            // Milestone card taps go to onMilestoneClick, which logs the Applied action instead of
            // Clicked.
            binding.clMilestoneOffer.setOnClickListener {
                onMilestoneClick(ctx, data, this)
            }

            // Recreated on each bind. The order of the pairs matters because the wrapped position
            // picks one: position 0 gets the offer3 colours and position 1 gets the offer1
            // colours.
            gradiantColors = ArrayList()

            gradiantColors.add(
                GradientColors(
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_payment_offer3_start
                    ),
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_paymentoffer3_end
                    )
                )
            )
            gradiantColors.add(
                GradientColors(
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_payment_offer1_start
                    ),
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_paymentoffer1_end
                    )
                )
            )
            gradiantColors.add(
                GradientColors(
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_payment_offer4_start
                    ),
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_paymentoffer4_end
                    )
                )
            )
            gradiantColors.add(
                GradientColors(
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_payment_offer2_start
                    ),
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_paymentoffer2_end
                    )
                )
            )
            gradiantColors.add(
                GradientColors(
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_payment_offer5_start
                    ),
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_paymentoffer5_end
                    )
                )
            )
            gradiantColors.add(
                GradientColors(
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_payment_offer6_start
                    ),
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_paymentoffer6_end
                    )
                )
            )
            gradiantColors.add(
                GradientColors(
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_payment_offer7_start
                    ),
                    ContextCompat.getColor(
                        ctx,
                        R.color.dom_generic_paymentoffer7_end
                    )
                )
            )
            // Both casts require the card backgrounds in the layout to be GradientDrawable
            // instances. Any other drawable type throws ClassCastException here.
            val offerBackground = binding.clOffer.background as GradientDrawable
            val milestoneBackground = binding.clMilestoneOffer.background as GradientDrawable
            // Uses the holder's current adapter position, so the same item can get a different
            // colour after the list changes.
            var position = bindingAdapterPosition

            // Wraps the adapter position onto the seven colour pairs. With seven entries,
            // positions 0 to 6 keep their own index, 7 maps to 0, 8 to 1 and 9 to 2, so cards 0
            // and 7 share a gradient.
            if (position >= gradiantColors.size) position =
                position % (gradiantColors.size)
            offerBackground.colors = intArrayOf(
                gradiantColors[position].startColor,
                gradiantColors[position].endColor
            )
            offerBackground.mutate()
            binding.clOffer.background = offerBackground
            milestoneBackground.colors = intArrayOf(
                gradiantColors[position].startColor,
                gradiantColors[position].endColor
            )
            milestoneBackground.mutate()
            binding.clMilestoneOffer.background = milestoneBackground
            // Fires on every bind, so scrolling a card back into view or any notifyDataSetChanged,
            // including the one that runs when a sheet is dismissed, logs the impression again.
            trackOfferImpression(ctx, data, bindingAdapterPosition)
        }

        /**
         * Set the card width when several items are shown
         */
        private fun bindMultipleItemsWidth() {
            val context = binding.root.context
            // Get gap between two items, set default value if null
            val gap = moduleProps?.leftMargin?.toInt()?.let {
                Util.dpToPx(it, context)
            } ?: context.resources.getDimensionPixelSize(R.dimen.margin1)
            // Get layout and set width
            val param = binding.offerCard.layoutParams
            // The width is the screen width divided by itemsInScreen, minus one gap. For example,
            // a 1080 px screen with itemsInScreen 2.5 and a 16 px gap gives 1080 / 2.5 - 16 = 416
            // px. A missing itemsInScreen counts as 1, so the card fills the screen less the gap.
            param.width =
                (Util.getScreenSize(context).x / (moduleProps?.itemsInScreen ?: 1f) - gap).toInt()
        }

        /**
         * Set the card width for a single item
         */
        private fun bindSingleItemWidth() {
            val context = binding.root.context
            // Get start margin, set default value if null
            val marginStart = moduleProps?.leftMargin?.toInt()?.let {
                // The left and right margins each fall back to margin12 on their own, so setting
                // only one of them in the props still works.
                Util.dpToPx(it, context)
            } ?: context.resources.getDimensionPixelSize(R.dimen.margin12)
            // Get end margin, set default value if null
            val marginEnd = moduleProps?.rightMargin?.toInt()?.let {
                Util.dpToPx(it, context)
            } ?: context.resources.getDimensionPixelSize(R.dimen.margin12)
            // Get layout and set width
            val param = binding.offerCard.layoutParams
            // The single card spans the screen minus both margins. For example, 1080 px with 12 px
            // on each side gives 1056 px.
            param.width = Util.getScreenSize(context).x - (marginStart + marginEnd)
        }

        /**
         * Handles a tap on the plain card's coupon code. It clears the app's selected offer, logs
         * a click with click type view plus an impression, opens the sheet in view mode, and
         * finally logs the Clicked action.
         */
        private fun onOfferViewClick(
            context: Context,
            data: OffersResponseData?,
            holder: MilestoneViewHolder
        ) {
            val myApplication = MyApplication.getInstance()
            // The selected offer is cleared on every tap, before the sheet is created.
            myApplication.setSelectedOffer(null)
            val title = getOfferTitle(context, data)
            // The offer counts as applied when the stored pref_selected_deal_id equals this item's
            // coupon code. This value is only reported in the event.
            val isOfferApplied =
                DominosPreferences.getInstance().getString("pref_selected_deal_id", "") == data?.couponCode
            // Only percentDiscount gets its own labels. Every other prefix, including fixDiscount
            // and a missing coupon detail, is logged as flat discount with the fixDiscount type.
            if (data?.couponDetail?.templatePrefix == "percentDiscount") {
                // index is the raw adapter position and position is that value plus one, so the
                // first card reports item position 1 while index 0 is used to look up the item.
                trackOfferClick(
                    title,
                    holder.bindingAdapterPosition,
                    sectionPosition,
                    holder.bindingAdapterPosition + 1,
                    "percentage discount",
                    "view",
                    isOfferApplied
                )

                trackPreviousScreenImpression(
                    title,
                    sectionPosition,
                    holder.bindingAdapterPosition + 1,
                    "percentDiscount"
                )
            } else {
                trackOfferClick(
                    title,
                    holder.bindingAdapterPosition,
                    sectionPosition,
                    holder.bindingAdapterPosition + 1,
                    "flat discount",
                    "view",
                    isOfferApplied
                )
                trackPreviousScreenImpression(
                    title,
                    sectionPosition,
                    holder.bindingAdapterPosition + 1,
                    "fixDiscount"
                )
            }

            // View Details
            MilestoneOfferBottomSheet().create(
                data,
                "view",
                "no",
                "offer popup",
                sectionPosition.toString(),
                (holder.bindingAdapterPosition + 1).toString(),
                "nextgen home screen"
            )
                .apply {
                    // Dismissing the sheet redraws every card, so each applied badge is re-read
                    // from the stored deal id.
                    setSheetDismissedListener {
                        notifyDataSetChanged()
                    }
                    // Requires the item view's context to be a FragmentActivity. With any other
                    // context the cast throws before the sheet is shown.
                    show(
                        (holder.itemView.context as FragmentActivity).supportFragmentManager,
                        tag
                    )
                }
            holder.trackOfferAction(OfferAction.Clicked, data)
        }

        /**
         * Follows the same flow as onOfferViewClick, but handles a tap on the plain card body. The
         * click type is banner and the sheet opens in Apply mode.
         */
        private fun onApplyClick(
            context: Context,
            data: OffersResponseData?,
            holder: MilestoneViewHolder
        ) {
            val myApplication = MyApplication.getInstance()
            myApplication.setSelectedOffer(null)
            val title = getOfferTitle(context, data)
            val isOfferApplied =
                DominosPreferences.getInstance().getString("pref_selected_deal_id", "") == data?.couponCode
            if (data?.couponDetail?.templatePrefix == "percentDiscount") {
                trackOfferClick(
                    title,
                    holder.bindingAdapterPosition,
                    sectionPosition,
                    holder.bindingAdapterPosition + 1,
                    "percentage discount",
                    "banner",
                    isOfferApplied
                )

                trackPreviousScreenImpression(
                    title,
                    sectionPosition,
                    holder.bindingAdapterPosition + 1,
                    "percentDiscount"
                )
            } else {
                trackOfferClick(
                    title,
                    holder.bindingAdapterPosition,
                    sectionPosition,
                    holder.bindingAdapterPosition + 1,
                    "flat discount",
                    "banner",
                    isOfferApplied
                )
                trackPreviousScreenImpression(
                    title,
                    sectionPosition,
                    holder.bindingAdapterPosition + 1,
                    "fixDiscount"
                )
            }

            // View/Apply detail
            MilestoneOfferBottomSheet().create(
                data,
                "Apply",
                "no",
                "offer popup",
                sectionPosition.toString(),
                (holder.bindingAdapterPosition + 1).toString(),
                "nextgen home screen"
            )
                .apply {
                    setSheetDismissedListener {
                        notifyDataSetChanged()
                    }
                    show(
                        (holder.itemView.context as FragmentActivity).supportFragmentManager,
                        tag
                    )
                }
            holder.trackOfferAction(OfferAction.Clicked, data)
        }

        /**
         * For milestone cards the impression is logged before the click. Both events use the fixed
         * type milestone whatever the template prefix is, the sheet opens in Apply mode, and the
         * Applied action is logged last.
         */
        private fun onMilestoneClick(
            context: Context,
            data: OffersResponseData?,
            holder: MilestoneViewHolder
        ) {
            val title = getOfferTitle(context, data)

            MyApplication.getInstance().setSelectedOffer(null)

            trackPreviousScreenImpression(
                title,
                sectionPosition,
                holder.bindingAdapterPosition + 1,
                "milestone"
            )

            val isOfferApplied =
                DominosPreferences.getInstance().getString("pref_selected_deal_id", "") == data?.couponCode
            // The click type here is banner click, unlike the banner and view types used for plain
            // cards.
            trackOfferClick(
                title,
                holder.bindingAdapterPosition,
                sectionPosition,
                holder.bindingAdapterPosition + 1,
                "milestone",
                "banner click",
                isOfferApplied
            )

            // View/Apply detail
            MilestoneOfferBottomSheet().create(
                data,
                "Apply",
                "no",
                "offer popup",
                sectionPosition.toString(),
                (holder.bindingAdapterPosition + 1).toString(),
                "nextgen home screen"
            )
                .apply {
                    setSheetDismissedListener {
                        notifyDataSetChanged()
                    }
                    show(
                        (holder.itemView.context as FragmentActivity).supportFragmentManager,
                        tag
                    )
                }
            holder.trackOfferAction(OfferAction.Applied, data)

        }

        /**
         * Function to analytics for user actions
         */
        private fun trackOfferAction(action: OfferAction, data: OffersResponseData?) {
            // The when needs no else branch because OfferAction is sealed. Each branch yields a
            // builder, so the same title, description and coupon code attributes are chained onto
            // whichever event name was chosen.
            when (action) {
                OfferAction.Applied -> EventBuilder.createNamed("Marketing Offers Applied")
                OfferAction.Clicked -> EventBuilder.createNamed("Marketing Offers Clicked")
                OfferAction.Removed -> EventBuilder.createNamed("Marketing Offers Removed")
            }.withObjectAttribute("Offer Title", data?.title).withObjectAttribute("Offer Description", data?.description)
                .withObjectAttribute("Coupon Code", data?.couponCode)
                .build()
        }

        private fun updateAppliedState(context: Context, couponCode: String?, isMilestone: Boolean) {
            // The badge is shown when the stored deal id equals couponCode, and the coupon code
            // view is shown otherwise, so exactly one of the two is visible.
            val isOfferApplied = DominosPreferences.getInstance().getString("pref_selected_deal_id", "") == couponCode
            if (isMilestone) {
                // The badge text is the translated applied string followed by a literal
                // exclamation mark.
                binding.clMileStoneApplied.tvApplied.text =
                    "${
                        getTranslated(
                            context.resources.getString(R.string.text_applied)
                        )
                    }!"
                ViewUtils.setVisible(binding.clMileStoneApplied.root, isOfferApplied)
                ViewUtils.setVisible(binding.tvCouponCodeMilestone, !isOfferApplied)
            } else {
                binding.clApplied.tvApplied.text =
                    "${
                        getTranslated(
                            context.resources.getString(R.string.text_applied)
                        )
                    }!"
                ViewUtils.setVisible(binding.clApplied.root, isOfferApplied)
                ViewUtils.setVisible(binding.tvCouponCodeOffer, !isOfferApplied)
            }
        }
    }

    /**
     * Holds the start and end colours of one card gradient as resolved colour ints, not as
     * resource ids.
     */
    class GradientColors(var startColor: Int, var endColor: Int)

    /**
     * Maps the template prefix to the impression's offer type. percentDiscount becomes percentage
     * discount, fixDiscount becomes flat discount, and anything else, including a null item or a
     * missing detail, becomes milestone. The item position is 1-based.
     */
    private fun trackOfferImpression(context: Context, data: OffersResponseData?, position: Int) {
        val title = getOfferTitle(context, data)
        if (data?.couponDetail?.templatePrefix == "percentDiscount") {
            trackOfferImpressionEvent(
                title,
                sectionPosition,
                position + 1,
                "percentage discount"
            )
        } else if (data?.couponDetail?.templatePrefix == "fixDiscount") {
            trackOfferImpressionEvent(
                title,
                sectionPosition,
                position + 1,
                "flat discount"
            )
        } else {
            trackOfferImpressionEvent(
                title,
                sectionPosition,
                position + 1,
                "milestone"
            )
        }
    }

    /**
     * Counts the redeemed milestones of the item at index. For example, two redeemed out of four
     * sends milestoneCount "2". The local offerType only decides whether that count is attached,
     * while the event's offer type is the discountType argument. Any exception, such as an index
     * outside the list, is caught and logged under OFFER ADAPTER, so the tap handler carries on
     * and the sheet still opens.
     */
    private fun trackOfferClick(
        title: String?,
        index: Int,
        sectionPosition: String,
        position: Int,
        discountType: String,
        action: String,
        isOfferApplied: Boolean
    ) {
        try {
            var milestoneCount = 0
            offers?.get(index)?.milestonesCouponDTOList?.forEach {
                if (it.redeemed) {
                    milestoneCount++
                }
            }
            // Any non-null list, even an empty one, counts as milestone here, so an item with an
            // empty list sends milestoneCount 0.
            val offerType =
                if (offers?.get(index)?.milestonesCouponDTOList != null) "milestone" else discountType
            // The title and the previous screen name are lowercased with Locale.ROOT, so the
            // device language does not change the logged text.
            JFlEvents.getInstance().generalEvents().eventAction("Click")
                .eventCategory("offer section")
                .sectionPosition(sectionPosition)
                .itemPosition(position.toString())
                .offerTitle(title?.lowercase(Locale.ROOT))
                .offerType(discountType)
                .clickType(action)
                .screenName("nextgen home screen")
                .offerStatus(if (isOfferApplied) "applied" else "not applied")
                .also {
                    if (offerType.contains("milestone")) {
                        it.milestoneCount("${milestoneCount}")
                    }
                }
                .previousScreenName(
                    MyApplication.getInstance().previousScreenName.lowercase(
                        Locale.ROOT
                    )
                )
                .send("Click")
        } catch (e: Exception) {
            DominosLog.log("OFFER ADAPTER", e.message)
        }
    }

    /**
     * A null item or a null title yields an empty string, so the title passed to the events is
     * never null.
     */
    private fun getOfferTitle(context: Context, data: OffersResponseData?) = data?.title ?: ""

    /**
     * Sends an Impression event tagged with the type label chosen by each click handler
     * (percentDiscount, fixDiscount or milestone). The previous screen name is sent as stored,
     * without lowercasing.
     */
    private fun trackPreviousScreenImpression(
        title: String?,
        sectionPosition: String,
        position: Int,
        discountType: String
    ) {
        JFlEvents.getInstance().generalEvents().eventAction("Impression")
            .eventCategory("offer section")
            .sectionPosition(sectionPosition)
            .itemPosition(position.toString())
            .offerTitle(title?.lowercase(Locale.ROOT))
            .offerType(discountType)
            .screenName("nextgen home screen")
            .previousScreenName(MyApplication.getInstance().previousScreenName)
            .send("Impression")
    }

    /**
     * Builds the same Impression event shape from bind through trackOfferImpression, using its
     * readable type labels rather than the template prefixes.
     */
    private fun trackOfferImpressionEvent(
        title: String?,
        sectionPosition: String,
        position: Int,
        discountType: String
    ) {
        JFlEvents.getInstance().generalEvents()
            .eventAction("Impression")
            .eventCategory("offer section")
            .sectionPosition(sectionPosition)
            .itemPosition(position.toString())
            .offerTitle(title?.lowercase(Locale.ROOT))
            .screenName("nextgen home screen")
            .previousScreenName(MyApplication.getInstance().previousScreenName)
            .offerType(discountType)
            .send("Impression")
    }
}
