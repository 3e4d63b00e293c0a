/*
 * Binds the home-screen order-type module, a radio group of delivery, takeaway, dine-in and train
 * tabs. bind stores each DataItem by its orderType code and fills that tab's title and subtitle.
 * It then runs the divider/background, selection and tab-style passes in that order. The selection
 * pass reads the title each tab received as its tag in the first step, so that order must hold.
 * Which tab is checked and what its subtitle shows come from stored preferences, not from the
 * items. Clicks and impressions go to analytics, and clicks are also passed to the host through
 * clickListener.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.OrderTypeRadioButton
import com.Bralenor.databinding.HomeOrderTypeBinding
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.next_gen_home.DataItem
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.nextGenCart.data.repository.CartSgInfoRepository
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

/**
 * Implements View.OnClickListener itself so bindOrderType can register this holder on every bound
 * tab. One instance is reused across binds, so its fields keep the last bind's data until they are
 * overwritten.
 */
class OrderTypeViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: HomeOrderTypeBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Raw adapter position from the last bind. Analytics use sectionIndex, which holds the
     * adjusted position.
     */
    private var holderPosition = 0

    /**
     * Items are kept per order type so the unchecked tabs can be reset to their default title and
     * subtitle after the checked tab is rewritten. Each stays null until an item of that type
     * arrives.
     */
    private var deliveryInfo: DataItem? = null
    private var takeawayInfo: DataItem? = null
    private var dineInInfo: DataItem? = null
    private var trainInfo: DataItem? = null
    /**
     * One-based module position as a string. It stays "-1" until bind runs, so analytics fired
     * before that report -1.
     */
    private var sectionIndex: String = "-1"

    /** Creates background drawable for a selected tab. */
    private fun createSelectedBackground(selectedColor: Int) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = UtilKt.dpToPx(6).toFloat()
        setColor(selectedColor)
        setStroke(UtilKt.dpToPx(1), selectedColor)
    }

    /** Creates background drawable for an unselected tab. */
    private fun createUnselectedBackground(unselectedColor: Int) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = UtilKt.dpToPx(6).toFloat()
        setColor(unselectedColor)
        setStroke(UtilKt.dpToPx(2), Color.TRANSPARENT)
    }

    /**
     * Shows the tab and stores the item's title in its tag, which applyDeliverySelection reads
     * later. It sets the title and default subtitle with empty colour strings and registers this
     * holder for clicks. An impression fires on every call, so each rebind repeats it.
     */
    private fun bindOrderType(ortype: OrderTypeRadioButton, item: DataItem) {
        trackImpression(item.position)
        ortype.run {
            ViewUtils.showView(this)
            tag = item.title.orEmpty()
            setTitleAndSubTitle(item.title.orEmpty(), item.defaultSubtitle.orEmpty(), "", "")
            setOnClickListener(this@OrderTypeViewHolder)
        }
    }

    /**
     * The divider drawable is mutated before tinting, so tinting it with borderColor (falling back
     * to dom_light_grey) does not change other users of the same resource.
     */
    private fun applyDividerAndBackground(props: ModuleProps?) {
        binding.orderTypeGroup.dividerDrawable =
            ContextCompat.getDrawable(itemView.context, R.drawable.radio_order_type_divider)?.mutate()
                ?.apply {
                    setTint(UtilKt.parseColorOrDefault(itemView.context, props?.borderColor, R.color.dom_light_grey))
                }
        binding.container.setBackgroundColor(
            UtilKt.parseColorOrDefault(itemView.context, props?.backgroundColor, R.color.white)
        )
    }

    /**
     * Checks one tab based on preferences, writes that tab's subtitle, then resets the other tabs
     * through bindTabText. Every `tag as String` here depends on bindOrderType having set that
     * tab's tag earlier in this bind; a null tag makes the cast throw.
     */
    private fun applyDeliverySelection(props: ModuleProps?) {
        val appPrefs = DominosPreferences.getInstance()

        if (PrefUtil.getBoolean(MyApplication.getInstance(), "pref_is_delivery", false)) {
            binding.rbDelivery.isChecked = true
            val fromSG = appPrefs.getString("pref_store_time_distance", "")
            val isDeliveryTimeFromSG: Boolean =
                appPrefs.getBoolean("PREF_IS_DELIVERY_TIME_FROM_SG_IN_PROGRESS", false)

            // While an SG delivery-time request is marked as in progress, the subtitle is blanked
            // with two spaces and the progress bar is shown.
            if (isDeliveryTimeFromSG) {
                binding.rbDelivery.setTitleAndSubTitle(
                    binding.rbDelivery.tag as String,
                    "  ",
                    props?.orderTypeSelectedTitleColor.orEmpty(),
                    props?.orderTypeSelectedSubTitleColor.orEmpty()
                )
                val isVisible = ViewUtils.isVisible(binding.progressbar)
                if (!isVisible) ViewUtils.showView(binding.progressbar)

            } else {
                ViewUtils.hide(binding.progressbar)
                // With no request in progress, the subtitle comes from a fallback chain. First
                // choice is the SG API text, used if within zone and non-empty. Next is the stored
                // value as minutes, used only if it parses as an Int: "25" gives "25 Mins", while
                // "25.5" falls through. Then comes the cached store time, and finally
                // noSgTextOnTab or "NOW".
                val isWithinZone = CartSgInfoRepository.doGetDeliveryInfoFromSgAPI(true)
                val sgApiValue = appPrefs.getString("pref_store_time_distance_from_sg_api", "")
                if (isWithinZone && StringUtils.isNotEmpty(sgApiValue)) {
                    binding.rbDelivery.setTitleAndSubTitle(
                        binding.rbDelivery.tag as String,
                        sgApiValue.orEmpty(),
                        props?.orderTypeSelectedTitleColor.orEmpty(),
                        props?.orderTypeSelectedSubTitleColor.orEmpty()
                    )
                } else if (fromSG?.isNotEmpty() == true && fromSG.toIntOrNull() != null) {
                    binding.rbDelivery.setTitleAndSubTitle(
                        binding.rbDelivery.tag as String,
                        fromSG + " Mins",
                        props?.orderTypeSelectedTitleColor.orEmpty(),
                        props?.orderTypeSelectedSubTitleColor.orEmpty()
                    )
                } else {
                    if (StringUtils.isNotEmpty(UtilKt.getCachedStoreTime())) {
                        binding.rbDelivery.setTitleAndSubTitle(
                            binding.rbDelivery.tag as String,
                            UtilKt.getCachedStoreTime().orEmpty(),
                            props?.orderTypeSelectedTitleColor.orEmpty(),
                            props?.orderTypeSelectedSubTitleColor.orEmpty()
                        )
                    } else {
                        binding.rbDelivery.setTitleAndSubTitle(
                            binding.rbDelivery.tag as String,
                            props?.noSgTextOnTab ?: "NOW",
                            props?.orderTypeSelectedTitleColor.orEmpty(),
                            props?.orderTypeSelectedSubTitleColor.orEmpty()
                        )
                    }
                }
            }
            bindTabText(binding.rbTakeaway, takeawayInfo, props?.orderTypeTabTitleColor, props?.orderTypeTabSubtitleColor)
            bindTabText(binding.rbDineIn, dineInInfo, props?.orderTypeTabTitleColor, props?.orderTypeTabSubtitleColor)
            bindTabText(binding.rbTrain, trainInfo, props?.orderTypeTabTitleColor, props?.orderTypeTabSubtitleColor)
        } else {
            ViewUtils.hide(binding.progressbar)
            // When no order type is stored, delivery is checked and keeps the subtitle set by
            // bindOrderType.
            if (!StringUtils.isNotEmpty(PrefUtil.getString(MyApplication.getInstance(), "order_type", ""))) {
                binding.rbDelivery.isChecked = true
            } else {
                // valueOf throws IllegalArgumentException for a stored string that matches no
                // DeliveryType constant. Other constants reach the empty else branch, so no tab is
                // checked here and all subtitles keep what bindOrderType set.
                when (DeliveryType.valueOf(
                    PrefUtil.getString(MyApplication.getInstance(), "order_type", "")
                )) {
                    // Takeaway and curbside share the takeaway tab. A stored distance of "0" shows
                    // "~100 Meters", "3.2" shows "3.2 Km", and an empty value shows "---". Each
                    // case also fires a distance impression with the same text.
                    DeliveryType.P,
                    DeliveryType.CURBSIDE -> {
                        binding.rbTakeaway.isChecked = true
                        val fromSG =
                            appPrefs.getString("pref_store_time_distance", "")
                        if (fromSG?.isNotEmpty() == true) {
                            if (fromSG.equals("0", true)) {
                                binding.rbTakeaway.setTitleAndSubTitle(
                                    binding.rbTakeaway.tag as String,
                                    "~100 Meters",
                                    props?.orderTypeSelectedTitleColor.orEmpty(),
                                    props?.orderTypeSelectedSubTitleColor.orEmpty()
                                )
                                updateDistanceLabel(binding.rbTakeaway.id, "~100 Meters")
                            } else {
                                binding.rbTakeaway.setTitleAndSubTitle(
                                    binding.rbTakeaway.tag as String,
                                    "$fromSG Km",
                                    props?.orderTypeSelectedTitleColor.orEmpty(),
                                    props?.orderTypeSelectedSubTitleColor.orEmpty()
                                )
                                updateDistanceLabel(binding.rbTakeaway.id, "$fromSG Km")
                            }
                        } else {
                            binding.rbTakeaway.setTitleAndSubTitle(
                                binding.rbTakeaway.tag as String,
                                "---",
                                props?.orderTypeSelectedTitleColor.orEmpty(),
                                props?.orderTypeSelectedSubTitleColor.orEmpty()
                            )
                            updateDistanceLabel(binding.rbTakeaway.id, "---")
                        }
                        bindTabText(binding.rbDelivery, deliveryInfo, props?.orderTypeTabTitleColor, props?.orderTypeTabSubtitleColor)
                        bindTabText(binding.rbDineIn, dineInInfo, props?.orderTypeTabTitleColor, props?.orderTypeTabSubtitleColor)
                        bindTabText(binding.rbTrain, trainInfo, props?.orderTypeTabTitleColor, props?.orderTypeTabSubtitleColor)
                    }

                    // Dine-in follows the same distance rules as takeaway, applied to the dine-in
                    // tab.
                    DeliveryType.DINEIN -> {
                        binding.rbDineIn.isChecked = true
                        val fromSG =
                            appPrefs.getString("pref_store_time_distance", "")
                        if (fromSG?.isNotEmpty() == true) {
                            if (fromSG.equals("0", true)) {
                                binding.rbDineIn.setTitleAndSubTitle(
                                    binding.rbDineIn.tag as String,
                                    "~100 meters",
                                    props?.orderTypeSelectedTitleColor.orEmpty(),
                                    props?.orderTypeSelectedSubTitleColor.orEmpty()
                                )
                                updateDistanceLabel(binding.rbDineIn.id, "~100 Meters")
                            } else {
                                binding.rbDineIn.setTitleAndSubTitle(
                                    binding.rbDineIn.tag as String,
                                    "$fromSG Km",
                                    props?.orderTypeSelectedTitleColor.orEmpty(),
                                    props?.orderTypeSelectedSubTitleColor.orEmpty()
                                )
                                updateDistanceLabel(binding.rbDineIn.id, "$fromSG Km")
                            }
                        } else {
                            binding.rbDineIn.setTitleAndSubTitle(
                                binding.rbDineIn.tag as String,
                                "---",
                                props?.orderTypeSelectedTitleColor.orEmpty(),
                                props?.orderTypeSelectedSubTitleColor.orEmpty()
                            )
                            updateDistanceLabel(binding.rbDineIn.id, "---")
                        }
                        bindTabText(binding.rbTakeaway, takeawayInfo, props?.orderTypeTabTitleColor, props?.orderTypeTabSubtitleColor)
                        bindTabText(binding.rbDelivery, deliveryInfo, props?.orderTypeTabTitleColor, props?.orderTypeTabSubtitleColor)
                        bindTabText(binding.rbTrain, trainInfo, props?.orderTypeTabTitleColor, props?.orderTypeTabSubtitleColor)
                    }

                    else -> {}
                }
            }
        }

        // User properties are sent once per applyDeliverySelection call, whichever branch ran.
        JFlEvents.getInstance().userPropertyBuilder.setCommonProperties().sendAmplitudeEvent()
    }

    /**
     * A null item gives an empty title and subtitle.
     */
    private fun bindTabText(rb: OrderTypeRadioButton, item: DataItem?, titleColor: String?, subtitleColor: String?) {
        rb.setTitleAndSubTitle(item?.title.orEmpty(), item?.defaultSubtitle.orEmpty(), titleColor.orEmpty(), subtitleColor.orEmpty())
    }

    /**
     * Rebuilds the card background and each button's background from the current checked state.
     * Colours fall back to charcoal_grey, cheese_white and dom_light_gray when the props values
     * are missing.
     */
    private fun applyTabStyles(props: ModuleProps?) {
        try {
            val selected = props?.selectedOrderTypeTabColor
            val unselected = props?.unselectedOrderTypeTabColor
            val border = props?.borderColor

            val selectedColor = UtilKt.parseColorOrDefault(itemView.context, selected, R.color.charcoal_grey)
            val unselectedColor = UtilKt.parseColorOrDefault(itemView.context, unselected, R.color.cheese_white)
            val borderColor = UtilKt.parseColorOrDefault(itemView.context, border, R.color.dom_light_gray)

            val parentBg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = UtilKt.dpToPx(6).toFloat()
                setColor(unselectedColor)
                setStroke(UtilKt.dpToPx(1), borderColor)
            }

            // The final setCardBackgroundColor call leaves the card colour set to the unselected
            // colour.
            binding.cardView.run {
                setCardBackgroundColor(Color.TRANSPARENT)
                background = parentBg
                setCardBackgroundColor(unselectedColor)
            }



            // Each child is cast to RadioButton. A child of another type throws, and the catch
            // below then skips styling for the remaining buttons.
            for (i in 0 until binding.orderTypeGroup.childCount) {
                val button = binding.orderTypeGroup.getChildAt(i) as RadioButton
                if (button.isChecked) {
                    button.background = createSelectedBackground(selectedColor)
                } else {
                    button.background = createUnselectedBackground(unselectedColor)
                }
            }

        } catch (e: Exception) {
            // Styling failures are ignored
        }
    }

    /**
     * Entry point for each adapter bind. Items with unknown orderType codes are ignored, and
     * "IRCTC" hides the train tab instead of binding it. A tab whose code is absent keeps its
     * earlier visibility and tag, since nothing here hides it.
     */
    fun bind(
        orderTypes: ArrayList<DataItem>,
        props: ModuleProps?,
        holderPosition: Int,
    ) {
        UtilKt.applyViewMargins(props, binding.cardView)

        this.holderPosition = holderPosition
        // Requires the holder to be attached to a NextGenHomeAdapter, otherwise the cast throws.
        // For example, an adjusted position of 2 gives sectionIndex "3".
        sectionIndex = ((bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(holderPosition) + 1).toString()
        for (item in orderTypes) {
            when (item.orderType) {
                "D" -> {
                    deliveryInfo = item
                    bindOrderType(binding.rbDelivery, item)
                }

                "P" -> {
                    takeawayInfo = item
                    bindOrderType(binding.rbTakeaway, item)
                }
                "IRCTC" -> {
                    ViewUtils.hide(binding.rbTrain)
                }

                "DINEIN" -> {
                    dineInInfo = item
                    bindOrderType(binding.rbDineIn, item)
                }
            }
        }

        // Order matters here: applyDeliverySelection sets the checked state that applyTabStyles
        // reads when choosing backgrounds.
        applyDividerAndBackground(props)
        applyDeliverySelection(props)
        applyTabStyles(props)

        // Restyles on every checked change using the props captured at this bind, replacing any
        // listener set by an earlier bind.
        binding.orderTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            applyTabStyles(props)
        }
    }

    /**
     * A null view is ignored. The analytics click fires before the host listener receives the tab
     * id.
     */
    override fun onClick(v: View?) {
        v?.let { view ->
            handleTabClick(view.id)
            clickListener.invoke(HomePageAction.ActionOrderType(view.id))
        }
    }

    /**
     * Maps tab ids to analytics names and one-based item positions: delivery 1, takeaway 2,
     * dine-in 3, train 4. Any other id sends nothing.
     */
    fun handleTabClick(orderType: Int) {
        when (orderType) {
            R.id.rbDelivery -> trackOrderTypeClick("delivery", 1)

            R.id.rbTakeaway -> trackOrderTypeClick("takeaway", 2)

            R.id.rbDineIn -> trackOrderTypeClick("dine-in", 3)

            R.id.rbTrain -> trackOrderTypeClick("delivery to train", 4)
        }
    }

    private fun trackOrderTypeClick(orderType: String, orderTypeSectionPos: Int) {
        JFlEvents.getInstance().generalEvents.setEventAction("Click")
            .setModuleName("order type").setModulePosition(sectionIndex).setItemPosition(orderTypeSectionPos.toString())
            .setItemName(orderType).setScreenName("nextgen home screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
            .fireEventByName("Click")
    }

    /**
     * Only takeaway and dine-in fire a distance impression; delivery and train ids do nothing
     * here.
     */
    fun updateDistanceLabel(orderType: Int, distance: String) {
        when (orderType) {
            R.id.rbTakeaway -> trackDistanceImpression("takeaway", 2, distance)

            R.id.rbDineIn -> trackDistanceImpression("dine-in", 3, distance)
        }
    }

    /**
     * Sends the same distance text and sectionIndex both to TikTokEventHandler and to JFlEvents,
     * so the two records match.
     */
    private fun trackDistanceImpression(
        orderType: String,
        orderTypeSectionPos: Int,
        storeTimeDistance: String
    ) {
        // Calling the tiktok event handler which tracks the tiktok event for distance impression
        TikTokEventHandler.trackDistanceImpression(
            orderType,
            orderTypeSectionPos,
            storeTimeDistance,
            sectionIndex
        )
        JFlEvents.getInstance().generalEvents.setModuleName("order type")
            .setModulePosition(sectionIndex).setDistance(storeTimeDistance).setItemName(orderType)
            .setItemPosition(orderTypeSectionPos.toString())
            .setScreenName("nextgen home screen").setPreviousScreenName(
                MyApplication.getInstance().previousScreenName
                    .lowercase()
            )
            .fireEventByName("distanceImpression")

    }

    /**
     * Module position here is the item's own position, not sectionIndex. A null position is sent
     * as the string "null", since that is what toString returns for null.
     */
    private fun trackImpression(position: Int?) {
        TikTokEventHandler.trackOrderTypeImpression(position)
        JFlEvents.getInstance().generalEvents.setUserAction("Impression")
            .setModuleName("order type").setModulePosition(position.toString())
            .setScreenName("nextgen home screen").setPreviousScreenName(
                MyApplication.getInstance().previousScreenName
                    .lowercase()
            )
            .fireEventByName("Impression")
    }
}
