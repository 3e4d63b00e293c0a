/*
 * Shows an order-tracking banner card in a home-screen RecyclerView and sends analytics events for
 * its clicks and impressions. bind hides the card when the banner data has no tracking response.
 * Otherwise it applies the module header and margins, then bindOrderDetails reads the tracker
 * stage: stage 9 goes to bindDeliveredState and every other stage goes to bindStatus. Tapping the
 * card first logs a stage-specific event through sendStageMessage, then opens a tracking screen
 * chosen by delivery type. bind sets bannerPosition, which every event reads, so bind must run
 * before any event is sent.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.edv_banner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.activity.order.OrderStatusActivity
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.OrderStatusBannerBinding
import com.Bralenor.models.next_gen_home.OrderStatusData
import com.Bralenor.models.orders.TimeService
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenCart.util.formatEffectivePrice
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getTranslated
import com.bralenor.srilanka.R

/**
 * The clickListener receives every HomePageAction this holder emits (header taps, chatbot launches
 * and banner clears), so the hosting screen decides how each one is handled.
 */
class TrackOrderBannerViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: OrderStatusBannerBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the raw adapter position passed to bind. The clear action in bindDeliveredState uses
     * bindingAdapterPosition instead, read at click time.
     */
    private var position = 0
    private var trackingSource: String = ""
    /**
     * One-based, adjusted position sent as the position of every analytics event. It stays "-1"
     * until bind has run.
     */
    private var bannerPosition = "-1"
    fun bind(context: Activity, trackOrderBanner: OrderStatusData, position: Int) {
        this.position = position

        // This needs the holder to be bound by a NextGenHomeAdapter: the cast throws for any other
        // adapter or when bindingAdapter is null. The adjustment lets hidden modules be left out
        // of the reported position.
        val pos = (bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(position)
        // Converted to one-based text, e.g. an adjusted index of 2 is reported as "3".
        this.bannerPosition = (pos + 1).toString()

        // The let block evaluates to Unit, not null, so the elvis branch runs only when
        // trackOrderResponse itself is null.
        trackOrderBanner.trackOrderResponse?.let {
            // Inside run, this is the view's Context and is passed to bindOrderDetails. Inside the
            // click listener, context still means the Activity parameter, which starts the
            // screens.
            binding.root.context.run {
                ViewUtils.showView(binding.cardViewOrderstatus)
                UtilKt.bindModuleHeader(trackOrderBanner.moduleProps, binding.moduleHeader, clickListener)
                UtilKt.applyModuleMargins(trackOrderBanner.moduleProps, binding.root)
                bindOrderDetails(this, trackOrderBanner.trackOrderResponse, trackOrderBanner.orderETA)
                binding.cardViewOrderstatus.setOnClickListener {
                    // A missing tracker or stage becomes 0, which matches no branch in
                    // sendStageMessage, so no event is sent for it. The event is sent before any
                    // screen is opened.
                    sendStageMessage(
                        trackOrderBanner.trackOrderResponse?.tracker?.stage?.toInt() ?: 0,
                        trackOrderBanner.trackOrderResponse!!
                    )
                    // This check is case-sensitive. Every other delivery type (P, CURB, DINEIN,
                    // IRCTC or unknown) opens TrackOrderActivity.
                    if (trackOrderBanner.trackOrderResponse?.orderSummary?.deliveryType.equals("D")) {
                        trackingSource = "Delivery"
                        // The next-gen screen is used only when the variant flag is on and both
                        // flags are explicitly false. A null irctcOrder or advanceOrder fails the
                        // == false test and falls back to OrderStatusActivity.
                        if (NextGenOrderTrackingUtil.nGPostOrderVariant && (trackOrderBanner.trackOrderResponse?.orderSummary?.irctcOrder == false) && trackOrderBanner.trackOrderResponse?.orderSummary?.advanceOrder == false) {
                            NextGenOrderTrackingUtil.openNextGenPostOrderActivity(
                                trackingId = trackOrderBanner.trackOrderResponse?.orderSummary?.id,
                                source = "track_order_banner"
                            )
                            // Returning here keeps the OrderStatusActivity launch below from also
                            // starting.
                            return@setOnClickListener
                        }
                        val intent = Intent(context, OrderStatusActivity::class.java)
                            .apply {
                                // The whole response travels as an intent extra. The putExtra
                                // overload resolution means TrackOrderResponse must be a
                                // Parcelable or Serializable type.
                                putExtra("order_status_response", trackOrderBanner.trackOrderResponse)
                            }
                        context.startActivity(intent)
                    } else {
                        val intent = Intent(context, TrackOrderActivity::class.java)
                            .apply {
                                putExtra("track_order_response", trackOrderBanner.trackOrderResponse)
                            }
                        context.startActivity(intent)
                    }
                }
            }
        } ?: run {
            // With no tracking response the card is hidden, while the module view itself stays in
            // the list.
            ViewUtils.hide(binding.cardViewOrderstatus)
        }
    }

    /**
     * Switches the card to its finished state: it hides the ETA, separator and arrow and shows the
     * Okay button and delivered layout. It then sets the heading by delivery type. A type not
     * listed here, such as IRCTC, gets no heading text from this method.
     */
    @SuppressLint("SetTextI18n")
    private fun bindDeliveredState(
        context: Context,
        trackOrderResponse: TrackOrderResponse,
        storeId: String,
        orderId: String,
        deliveryType: String,
    ) {
        binding.rightViewSeparator.visibility = View.GONE
        binding.orderReachesInTimeUnit.visibility = View.GONE
        binding.trackArrow.visibility = View.GONE
        binding.okayTv.visibility = View.VISIBLE
        // An Okay tap emits a clear action with the holder's position at tap time, removes both
        // stored tracking ids, then logs the tap with sub-category "Okay".
        binding.okayTv.setOnClickListener {
            clickListener(
                HomePageAction.ActionTrackBannerClear(
                    storeId,
                    orderId,
                    "delivered",
                    position = this.bindingAdapterPosition
                )
            )
            // Both the persisted id and its temporary copy are removed together, so neither
            // survives the dismissal.
            DominosPreferences.getInstance().run {
                remove("pref_track_order_id")
                remove("pref_track_order_id_temp")
            }
            // trackBannerClick force-unwraps this value, so a null delivery type throws here.
            trackBannerClick(trackOrderResponse.orderSummary.deliveryType, "Okay")
        }
        binding.deliveredLayout.visibility = View.VISIBLE
        // A generic delivered image is set first. The "D" branch below replaces it with the
        // delivery-specific drawable.
        binding.lottieView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_status_delivered))
        // The item_paid format gets two arguments: the item count as text and the formatted
        // effective price. For example, 3 items fill the first slot with "3".
        binding.orderDetailsTimeQuantity.text = java.lang.String.format(
            itemView.context.getString(R.string.item_paid).getTranslated(),
            *arrayOf<Any?>(
                trackOrderResponse.orderSummary.items.size.toString(),

                trackOrderResponse.orderSummary.formatEffectivePrice()
            )
        )
        when (deliveryType) {
            "P" -> {
                binding.orderStatusHeading.text =
                    context.getString(R.string.msg_order_picked_up).getTranslated()
            }

            "CURB" -> {
                binding.orderStatusHeading.text =
                    context.getString(R.string.msg_order_picked_up).getTranslated()
            }

            "D" -> {
                binding.orderStatusHeading.text =
                    context.getString(R.string.msg_order_delivered).getTranslated() + "!"

                binding.notDelivered.text =
                    context.getString(R.string.text_not_delivered_question_camelcase)
                        .getTranslated()
                binding.lottieView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_order_delievered))
            }

            "DINEIN" -> {
                // Only the dine-in case records a tracking source in this method.
                trackingSource = "dine-in"
                binding.orderStatusHeading.text =
                    context.getString(R.string.msg_order_picked_up).getTranslated()
            }
        }
    }

    /**
     * Maps the upper-cased delivery type to an analytics order type and label, e.g. "curb" becomes
     * "CURB", then "takeaway" with label "order picked up! enjoy!". A type that is not listed
     * sends empty strings for both, and a null type throws at the !! unwrap.
     */
    private fun trackBannerClick(deliveryType: String?, subCategory: String?) {
        var orderType = ""
        var screenName = ""
        when (deliveryType!!.uppercase()) {
            "P" -> {
                orderType = "takeaway"
                screenName = "Order picked up! Enjoy!"

            }

            "D" -> {
                orderType = "delivery"
                screenName = "Your order is delivered"
            }

            "DINEIN" -> {
                orderType = "dine-in"
                screenName =
                    "Order picked up! Enjoy!"
            }

            "CURB" -> {
                orderType = "takeaway"
                screenName =
                    "Order picked up! Enjoy!"
            }

            "IRCTC" -> {
                orderType = "delivery"
                screenName = "Your order is delivered"
            }
        }
        // Each click event carries the adjusted bannerPosition, the lower-cased label and the
        // lower-cased previous screen name from the application instance.
        JFlEvents.factory.create().generalEvents.setAction("Click").setCategory("track order")
            .setPosition(bannerPosition)
            .setLabel(screenName.lowercase()).setOrderType(orderType).setSubCategory(subCategory).setScreenName("nextgen home screen")
            .setPreviousScreenName(
                MyApplication.getInstance().previousScreenName.lowercase()
            ).sendEvent("Click")
    }

    /**
     * The position parameter is the tracker stage, not a list position. Stages 1, 2, 4, 5 and 9
     * are handled, and any other stage sends nothing. Every handled stage force-unwraps the
     * response.
     */
    private fun sendStageMessage(position: Int, trackOrderResponse: TrackOrderResponse?) {
        when (position) {
            1 -> sendClickEvent("your order is confirmed", trackOrderResponse!!.orderSummary.deliveryType)
            2 -> sendClickEvent("your food is being baked", trackOrderResponse!!.orderSummary.deliveryType)
            // Within stage 4, D and IRCTC are matched ignoring case, while P, DINEIN and CURB must
            // match exactly. Any other type sends no event.
            4 -> {
                if (trackOrderResponse!!.orderSummary.deliveryType.equals(
                        "D", ignoreCase = true
                    ) || trackOrderResponse.orderSummary.deliveryType.equals(
                        "IRCTC", ignoreCase = true
                    )
                ) {
                    sendClickEvent("your order has dispatched", trackOrderResponse.orderSummary.deliveryType)
                } else if (trackOrderResponse.orderSummary.deliveryType == "P") {
                    sendClickEvent("your order is ready for pick up", trackOrderResponse.orderSummary.deliveryType)
                } else if (trackOrderResponse.orderSummary.deliveryType == "DINEIN") {
                    sendClickEvent("your order is ready", trackOrderResponse.orderSummary.deliveryType)
                } else if (trackOrderResponse.orderSummary.deliveryType == "CURB") {
                    sendClickEvent("your order is ready for drive and pick", trackOrderResponse.orderSummary.deliveryType)
                }
            }

            5 -> sendClickEvent("your order is cancelled", trackOrderResponse!!.orderSummary.deliveryType)
            // The delivered stage logs through trackBannerClick with sub-category "banner click"
            // instead of a stage name.
            9 -> trackBannerClick(trackOrderResponse!!.orderSummary.deliveryType, "banner click")
        }
    }

    /**
     * Uses the same type-to-order-type mapping as trackBannerClick but is null-safe. It falls back
     * to "na" for null or unknown types and sends no sub-category.
     */
    private fun sendClickEvent(bannerName: String?, deliveryType: String?) {
        var orderType = "na"
        when (deliveryType?.uppercase()) {
            "P" -> orderType = "takeaway"
            "D" -> orderType = "delivery"
            "DINEIN" -> orderType = "dine-in"
            "CURB" -> orderType = "takeaway"
            "IRCTC" -> orderType = "delivery"
        }
        JFlEvents.factory.create().generalEvents.setAction("Click").setCategory("track order")
            .setPosition(bannerPosition)
            .setLabel(bannerName?.lowercase()).setOrderType(orderType).setScreenName("nextgen home screen")
            .setPreviousScreenName(
                MyApplication.getInstance().previousScreenName.lowercase()
            ).sendEvent("Click")
    }


    /**
     * Each call sends two impression events. The first is labelled with the banner name. The
     * second is labelled "Order_status" and carries the banner name plus the time-guarantee type,
     * which is null when tsg is null.
     */
    private fun sendImpressionEvent(bannerName: String, orderType: String, tsg: TimeService?) {
        JFlEvents.factory.create().generalEvents.setAction("Impression")
            .setCategory("track order").setPosition(bannerPosition).setLabel(bannerName)
            .setOrderType(orderType).setScreenName("nextgen home screen")
            .setPreviousScreenName(
                MyApplication.getInstance().previousScreenName.lowercase()
            ).sendEvent("Impression")
        JFlEvents.factory.create().generalEvents.setAction("Impression")
            .setCategory("track order").setPosition(bannerPosition).setTsgType(tsg?.type)
            .setLabel("Order_status").setBannerName(bannerName).setOrderType(orderType).setScreenName("nextgen home screen")
            .setPreviousScreenName(
                MyApplication.getInstance().previousScreenName.lowercase()
            ).sendEvent("Order_status_impression")
    }

    /**
     * Sets the item and price line, then picks heading, animation and view visibility from the
     * stage. It returns true for stages 1, 2, 4 and 5. Any other stage returns false after
     * changing only the price line. Every view a branch sets is set explicitly, because a recycled
     * holder keeps values from its previous bind.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun bindStatus(
        state: Int,
        response: TrackOrderResponse,
        context: Context,
        orderETA: String?
    ): Boolean {
        binding.orderDetailsTimeQuantity.text = java.lang.String.format(
            context.resources.getString(R.string.item_paid).getTranslated(),
            *arrayOf<Any?>(
                response.orderSummary.items.size.toString(),
                response.orderSummary.formatEffectivePrice()
            )
        )

        // In stage 4, a delivery type matching none of the inner branches leaves the views and
        // events untouched, but the method still returns true.
        when (state) {
            1 -> {
                sendImpressionEvent(
                    "your order is confirmed", "delivery", response.timeServiceGuarantee
                )
                binding.orderStatusHeading.text =
                    context.getString(R.string.Your_order_is_Confirmed).getTranslated() + "!"
                binding.orderReachesInTimeUnit.visibility = View.GONE
                binding.rightViewSeparator.visibility = View.VISIBLE
                binding.trackArrow.visibility = View.VISIBLE
                binding.okayTv.visibility = View.GONE
                binding.deliveredLayout.visibility = View.GONE
                binding.lottieView.setAnimation(R.raw.orderconfirm)
                binding.lottieView.playAnimation()
            }

            2 -> {
                sendImpressionEvent(
                    "your food is being baked", "delivery", response.timeServiceGuarantee
                )
                binding.orderStatusHeading.text =
                    context.getString(R.string.msg_order_being_baked).getTranslated() + "!"
                binding.lottieView.setAnimation(R.raw.beingbaked)
                binding.lottieView.playAnimation()
                binding.orderReachesInTimeUnit.visibility = View.GONE
                binding.rightViewSeparator.visibility = View.VISIBLE
                binding.deliveredLayout.visibility = View.GONE
                binding.trackArrow.visibility = View.VISIBLE
                binding.okayTv.visibility = View.GONE
            }

            4 -> {
                if (response.orderSummary.deliveryType.equals(
                        "D", ignoreCase = true
                    ) || response.orderSummary.deliveryType.equals(
                        "IRCTC", ignoreCase = true
                    )
                ) {
                    sendImpressionEvent("your order has dispatched", "delivery", response.timeServiceGuarantee)
                    binding.orderStatusHeading.text =
                        context.getString(R.string.msg_order_dispatched).getTranslated() + "!"
                    binding.lottieView.setAnimation(R.raw.outfordelivery)
                    binding.lottieView.playAnimation()
                    // The arrival text is built even when orderETA is null. The next line hides it
                    // when the ETA is null or empty, e.g. an ETA of "" gives GONE.
                    binding.orderReachesInTimeUnit.text =
                        context.getString(R.string.arriving_by) + " " + DateUtil.formatTimeFromString(orderETA)
                    binding.orderReachesInTimeUnit.visibility =
                        if (orderETA != null && orderETA.length > 0) View.VISIBLE else View.GONE
                    binding.rightViewSeparator.visibility = View.VISIBLE
                    binding.trackArrow.visibility = View.VISIBLE
                    binding.deliveredLayout.visibility = View.GONE
                    binding.okayTv.visibility = View.GONE
                } else if (response.orderSummary.deliveryType == "P") {
                    sendImpressionEvent("your order is ready for pick up", "takeaway", response.timeServiceGuarantee)
                    binding.orderStatusHeading.text =
                        context.getString(R.string.msg_order_ready_for_pickup).getTranslated()
                    binding.orderReachesInTimeUnit.visibility = View.GONE
                    binding.rightViewSeparator.visibility = View.VISIBLE
                    binding.trackArrow.visibility = View.VISIBLE
                    binding.deliveredLayout.visibility = View.GONE
                    binding.okayTv.visibility = View.GONE
                    binding.lottieView.setAnimation(R.raw.ordeready)
                    binding.lottieView.playAnimation()
                } else if (response.orderSummary.deliveryType == "DINEIN") {
                    sendImpressionEvent("your order is ready", "dine-in", response.timeServiceGuarantee)
                    binding.orderStatusHeading.text =
                        context.getString(R.string.msg_order_ready).getTranslated() + "!"
                    binding.orderReachesInTimeUnit.visibility = View.GONE
                    binding.rightViewSeparator.visibility = View.VISIBLE
                    binding.deliveredLayout.visibility = View.GONE
                    binding.trackArrow.visibility = View.VISIBLE
                    binding.okayTv.visibility = View.GONE
                    binding.lottieView.setAnimation(R.raw.ordeready)
                    binding.lottieView.playAnimation()
                } else if (response.orderSummary.deliveryType == "CURB") {
                    sendImpressionEvent("your order is ready for drive and pick", "takeaway", response.timeServiceGuarantee)
                    binding.orderStatusHeading.text =
                        context.getString(R.string.msg_order_ready_for_drive_n_pickup)
                            .getTranslated()
                    binding.orderReachesInTimeUnit.visibility = View.GONE
                    binding.rightViewSeparator.visibility = View.VISIBLE
                    binding.trackArrow.visibility = View.VISIBLE
                    binding.deliveredLayout.visibility = View.GONE
                    binding.okayTv.visibility = View.GONE
                    binding.lottieView.setAnimation(R.raw.ordeready)
                    binding.lottieView.playAnimation()
                }
            }

            // The cancelled stage sends no impression and shows a static image instead of an
            // animation. It leaves the separator and arrow visibility as an earlier bind set them.
            5 -> {
                binding.orderStatusHeading.text =
                    context.getString(R.string.Your_order_is_cancelled).getTranslated()
                binding.orderReachesInTimeUnit.visibility = View.GONE
                binding.deliveredLayout.visibility = View.GONE
                binding.okayTv.visibility = View.GONE
                binding.lottieView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ordercancel_img))
            }

            else -> return false
        }
        return true
    }

    /**
     * A null response hides the card. Otherwise the help and not-delivered listeners are wired
     * before the stage-specific binding, so they exist for every stage.
     */
    fun bindOrderDetails(
        context: Context, response: TrackOrderResponse?, orderETA: String?
    ) {
        if (response != null) {
            // Inside run, this is the integer stage used by the when below.
            response.tracker.stage.toInt().run {
                // A Need Help tap asks the host to open the chatbot with this response, then logs
                // the tap as "need help".
                binding.needHelp.setOnClickListener {
                    clickListener(HomePageAction.ActionLaunchChatBot(trackOrderResponse = response))
                    trackBannerClick(
                        response.orderSummary.deliveryType,
                        "need help"
                    )
                }
                // A not-delivered tap emits a clear action with reason "not_delivered" and no
                // position. It then asks for the chatbot and finally logs the tap, in that order,
                // all through clickListener.
                binding.notDelivered.setOnClickListener {
                    clickListener(
                        HomePageAction.ActionTrackBannerClear(
                            response.orderSummary.store.id,
                            response.orderSummary.orderId,
                            "not_delivered"
                        )
                    )
                    clickListener(HomePageAction.ActionLaunchChatBot(trackOrderResponse = response))
                    trackBannerClick(
                        response.orderSummary.deliveryType, "not received?"
                    )
                }
                when (this) {
                    // Stage 9 shows the delivered / picked-up state
                    9 -> {
                        bindDeliveredState(
                            context,
                            response,
                            response.orderSummary.store.id,
                            response.orderSummary.orderId,
                            response.orderSummary.deliveryType
                        )
                    }
                    else -> {
                        // The Boolean result of bindStatus is not used here, so unhandled stages
                        // simply keep the views they had before.
                        bindStatus(this, response, context, orderETA)
                    }
                }
            }
        } else {
            binding.cardViewOrderstatus.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_SPACING = 8
    }
}
