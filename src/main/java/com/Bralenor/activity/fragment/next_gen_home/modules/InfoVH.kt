/*
 * Renders a store-status warning card in the next-gen home list from a StoreMessageModel and
 * reports analytics for what it shows and what the user taps. bind() picks one of three states: no
 * delivery, offline with a known opening time, or offline without one. It sets the title and
 * subtitle, fires one view event, then makes the dine-in and takeaway words in the subtitle
 * clickable. The subtitle helpers return an option-type label that bind() keeps and passes to both
 * the view event and the later click events, so the view and click events carry the same label.
 * Every analytics call reports a 1-based position adjusted by the adapter for hidden modules.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.StoreMessageModuleVhRowBinding
import com.Bralenor.storestatus.StoreMessageModel
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.SpannableStringClick
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R

/**
 * View holder for one store-message row; clickListener receives the HomePageAction chosen by a
 * tapped subtitle span, and binding holds the row's views.
 */
class InfoVH(
    val clickListener: (HomePageAction) -> Unit,
    private val binding: StoreMessageModuleVhRowBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Fires "nghOODAClick" when a span on the no-delivery card is tapped. The position is the
     * adapter-adjusted index plus one; for example, if adjustForHiddenModules maps position 4 to
     * 2, "3" is reported. Any exception inside the chain, including a failed cast of
     * bindingAdapter, is caught and logged, so analytics cannot break the tap.
     */
    private fun logOodaClick(title: String, subCategory: String, optionType: String) {
        try {
            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("nghOODAClick")
                .setLocation("location warning")
                .setPosition((((bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(bindingAdapterPosition) + 1)).toString())
                .setTitle(title)
                .setSubCategory(subCategory)
                .setDiscoverySource(UtilKt.getDiscoverySource())
                .setOptionType(optionType)
                .setScreenName("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("nghOODAClick")
        } catch (exception: java.lang.Exception) {
            // Only the exception message is logged, with an empty tag.
            DominosLog.logError("", exception.message)
        }
    }

    /**
     * Click event for the offline card. It carries the same fields as logOodaClick plus the
     * dialogue type, dialogue title and hourType ("servicable" or "outside servicable") that
     * bind() computed for this row.
     */
    private fun logDialogueClick(title: String, subCategory: String, optionType: String,hourType : String) {
        try {
            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("nghDialogueClick")
                .setEventType("Dialogue")
                .setDialogType("Alert")
                .setDialogTitle(title)
                .setLocation("location warning")
                .setPosition((((bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(bindingAdapterPosition) + 1)).toString())
                .setTitle(title)
                .setSubCategory(subCategory)
                .setDiscoverySource(UtilKt.getDiscoverySource())
                .setHourType(hourType)
                .setOptionType(optionType)
                .setScreenName("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("nghDialogueClick")
        } catch (exception: java.lang.Exception) {
            // Swallowed for the same reason as in logOodaClick: a logging failure must not stop
            // clickListener from running after this returns.
            DominosLog.logError("", exception.message)
        }
    }

    /**
     * View event for both offline states. It fires the "Dialogue" event and then a separate
     * "Offline" event through AnalyticsTracker. Both run in one try, so an exception in the first
     * event skips the second.
     */
    private fun logDialogueEvent(title: String, subCategory: String,hourType : String) {
        try {
            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("Dialogue")
                .setEventType("Dialogue")
                .setDialogType("Alert")
                .setDialogTitle(title)
                .setLocation("location warning")
                .setPosition((((bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(bindingAdapterPosition) + 1)).toString())
                .setTitle(title)
                .setSubCategory(subCategory)
                .setDiscoverySource(UtilKt.getDiscoverySource())
                .setHourType(hourType)
                .setScreenName("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("Dialogue")

            // When the user is not logged in, the map stays empty and the "Offline" event is still
            // sent without a userId.
            val data = HashMap<String, Any>()
            if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                data["userId"] =
                    DominosPreferences.getInstance().getString("user_id", "") as String
            }
            AnalyticsTracker.trackSingularEvent(
                MyApplication.getInstance(),
                data,
                "Offline"
            )
        } catch (exception: java.lang.Exception) {
            DominosLog.logError("", exception.message)
        }
    }

    /**
     * View event for the no-delivery card. The hour type is fixed to "ooda", and the store type
     * comes from a preference flag: true gives "default store", and false or missing gives
     * "previous store".
     */
    private fun logOodaEvent(title: String, subCategory: String) {
        try {
            val storeType =
                if (DominosPreferences.getInstance().getBoolean("pref_is_default_store", false)) {
                    "default store"
                } else {
                    "previous store"
                }
            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("nghOODA")
                .setLocation("location warning")
                .setPosition((((bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(bindingAdapterPosition) + 1)).toString())
                .setTitle(title)
                .setSubCategory(subCategory)
                .setHourType("ooda")
                .setDiscoverySource(UtilKt.getDiscoverySource())
                .setStoreType(storeType)
                .setScreenName("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("nghOODA")
        } catch (exception: java.lang.Exception) {
            DominosLog.logError("", exception.message)
        }
    }

    /**
     * Writes the no-delivery subtitle and returns the option-type label. If both order types are
     * enabled, the template is filled with both labels. If only takeaway is enabled, it is filled
     * with the takeaway label. Otherwise it is filled with the dine-in label. bind() calls this
     * only when hasOrderTypeChoice is true, so the else branch means dine-in alone. For example,
     * takeAwayEnable=false and dineInEnable=true returns "dine-in".
     */
    private fun bindChooseOptionSubtitle(
        textView: AppCompatTextView,
        storeMessageModel: StoreMessageModel,
    ): String {
        val subTitle: String
        val optionType: String
        when {
            // The combined case must be tested first; otherwise the takeAwayEnable branch would
            // catch it.
            storeMessageModel.takeAwayEnable && storeMessageModel.dineInEnable -> {
                subTitle = Util.getStringFilledWithValuesAndTranslated(
                    MyApplication.getInstance(),
                    MyApplication.getInstance().resources
                        .getString(R.string.choose_takeaway_dine_in_instead),
                    arrayOf(
                    MyApplication.getInstance().resources.getString(R.string.text_takeway),
                    MyApplication.getInstance().resources.getString(R.string.text_dinein))
                )
                optionType = "dine-in or take away"
            }
            storeMessageModel.takeAwayEnable -> {
                subTitle = Util.getStringFilledWithValuesAndTranslated(
                    MyApplication.getInstance(),
                    MyApplication.getInstance().resources
                        .getString(R.string.choose_single_type),
                    arrayOf(
                    MyApplication.getInstance().resources.getString(R.string.text_takeway))
                )
                optionType = "takeaway"
            }
            else -> {
                subTitle = Util.getStringFilledWithValuesAndTranslated(
                    MyApplication.getInstance(),
                    MyApplication.getInstance().resources
                        .getString(R.string.choose_single_type),
                    arrayOf(
                    MyApplication.getInstance().resources.getString(R.string.text_dinein))
                )
                optionType = "dine-in"
            }
        }
        // The label return lets the caller log the same option type that the user sees.
        textView.text = subTitle
        return optionType
    }

    /**
     * Builds the offline subtitle used when no opening time is known: the translated try-again
     * message, a space, then an "or choose" phrase. The phrase is picked with the same branch
     * order as bindChooseOptionSubtitle, and the matching label is returned.
     */
    private fun bindTryAgainSubtitle(
        textView: AppCompatTextView,
        storeMessageModel: StoreMessageModel,
    ): String {
        val subTitle = StringBuilder(
            StringExtensions.getTranslated(
                MyApplication.getInstance().resources
                    .getString(R.string.store_message_try_again)
            )
        )
        // This separator keeps the prefix and the appended phrase from running together.
        subTitle.append(" ")
        val optionType: String
        when {
            storeMessageModel.takeAwayEnable && storeMessageModel.dineInEnable -> {
                subTitle.append(
                    Util.getStringFilledWithValuesAndTranslated(
                        MyApplication.getInstance(),
                        MyApplication.getInstance().resources
                            .getString(R.string.or_choose_takeaway_dine_in),
                        arrayOf(
                        MyApplication.getInstance().resources.getString(R.string.text_takeway),
                        MyApplication.getInstance().resources.getString(R.string.text_dinein))
                    )
                )
                optionType = "dine-in or take away"
            }
            storeMessageModel.takeAwayEnable -> {
                subTitle.append(
                    Util.getStringFilledWithValuesAndTranslated(
                        MyApplication.getInstance(),
                        MyApplication.getInstance().resources
                            .getString(R.string.or_choose_single_type),
                        arrayOf(
                        MyApplication.getInstance().resources.getString(R.string.text_takeway))
                    )
                )
                optionType = "takeaway"
            }
            else -> {
                subTitle.append(
                    Util.getStringFilledWithValuesAndTranslated(
                        MyApplication.getInstance(),
                        MyApplication.getInstance().resources
                            .getString(R.string.or_choose_single_type),
                        arrayOf(
                        MyApplication.getInstance().resources.getString(R.string.text_dinein))
                    )
                )
                optionType = "dine-in"
            }
        }
        textView.text = subTitle.toString()
        return optionType
    }

    /**
     * Builds the offline subtitle used when an opening time is known. It matches
     * bindTryAgainSubtitle except for the prefix, which is the advance-order message, so the
     * returned labels are the same for the same flags.
     */
    private fun bindAdvanceOrderSubtitle(
        textView: AppCompatTextView,
        storeMessageModel: StoreMessageModel,
    ): String {
        val subTitle = StringBuilder(
            StringExtensions.getTranslated(
                MyApplication.getInstance().resources
                    .getString(R.string.store_message_choose_advance_order)
            )
        )
        subTitle.append(" ")
        val optionType: String
        when {
            storeMessageModel.takeAwayEnable && storeMessageModel.dineInEnable -> {
                subTitle.append(
                    Util.getStringFilledWithValuesAndTranslated(
                        MyApplication.getInstance(),
                        MyApplication.getInstance().resources
                            .getString(R.string.or_choose_takeaway_dine_in),
                        arrayOf(
                        MyApplication.getInstance().resources.getString(R.string.text_takeway),
                        MyApplication.getInstance().resources.getString(R.string.text_dinein))
                    )
                )
                optionType = "dine-in or take away"
            }
            storeMessageModel.takeAwayEnable -> {
                subTitle.append(
                    Util.getStringFilledWithValuesAndTranslated(
                        MyApplication.getInstance(),
                        MyApplication.getInstance().resources
                            .getString(R.string.or_choose_single_type),
                        arrayOf(
                        MyApplication.getInstance().resources.getString(R.string.text_takeway))
                    )
                )
                optionType = "takeaway"
            }
            else -> {
                subTitle.append(
                    Util.getStringFilledWithValuesAndTranslated(
                        MyApplication.getInstance(),
                        MyApplication.getInstance().resources
                            .getString(R.string.or_choose_single_type),
                        arrayOf(
                        MyApplication.getInstance().resources.getString(R.string.text_dinein))
                    )
                )
                optionType = "dine-in"
            }
        }
        textView.text = subTitle.toString()
        return optionType
    }

    /**
     * True when at least one of takeaway or dine-in is enabled. It gates every subtitle helper,
     * whose else branch assumes dine-in is on.
     */
    private fun hasOrderTypeChoice(storeMessageModel: StoreMessageModel): Boolean {
        return storeMessageModel.takeAwayEnable || storeMessageModel.dineInEnable
    }

    /**
     * Binds one row. A null module hides the card. A non-null module is cast to StoreMessageModel
     * and chooses the text, logs one view event, and wires the subtitle spans. Because this runs
     * on every rebind, the view event fires again each time the row is bound.
     */
    fun bind(module: Any?) {
        if (module != null) {
            ViewUtils.showView(binding.parent)
            // The stored color string is passed to parseColorOrDefault with white as the fallback
            // resource, and a null preference value becomes an empty string.
            val bgColor: String = DominosPreferences.getInstance()
                .getString("pref_store_message_background_color", "") ?: ""

            binding.outerLayout.setBackgroundColor(
                UtilKt.parseColorOrDefault(itemView.context, bgColor, R.color.white)
            )
            val storeMessageModel: StoreMessageModel =
                module as StoreMessageModel

            // "no option" is logged when neither order type is enabled, because then no helper
            // overwrites it. hourType stays empty on the no-delivery path.
            var optionType = "no option"
            var hourType = ""
            // Declared without a value so that each branch assigns it exactly once. The click
            // lambdas below then capture the title that was actually shown.
            val strTitle: String

            // No-delivery takes priority over the opening-time check, so a no-delivery store never
            // shows an opening time.
            if (storeMessageModel.isNoDelivery) {
                strTitle = MyApplication.getInstance().resources
                    .getString(R.string.store_message_no_delivery)
                binding.title.text = strTitle

                // Without an order-type choice, the subtitle falls back to the explore-menu
                // message and contains no dine-in or takeaway words for the span linkers to find.
                if (hasOrderTypeChoice(storeMessageModel)) {
                    optionType = bindChooseOptionSubtitle(binding.subTitle, storeMessageModel)
                } else {
                    binding.subTitle.text = StringExtensions.getTranslated(
                        MyApplication.getInstance().resources
                            .getString(R.string.explore_menu_message)
                    )
                }
                // Only the OODA view event fires here; the Dialogue and Offline events belong to
                // the offline branches.
                logOodaEvent(strTitle, optionType)
            } else {
                // A non-empty openTime means the store is closed now but has a known reopening
                // time, so it is logged as "servicable".
                if (StringUtils.hasValue(storeMessageModel.openTime)) {
                    hourType = "servicable"
                    var openTime = Util.getStoreTimeIn12HoursFormat(storeMessageModel.openTime)
                    // The formatted time is lowercased before it goes into both the analytics
                    // title and the displayed title.
                    openTime = openTime.lowercase()
                    // strTitle is formatted here only for analytics. The TextView gets the raw
                    // template and the argument through setTextWithArgs, so the two are built
                    // separately from the same resource and value.
                    strTitle = MyApplication.getInstance().resources
                        .getString(R.string.store_offline_message_with_time, openTime)
                    binding.title.setTextWithArgs(
                        MyApplication.getInstance().resources
                            .getString(R.string.store_offline_message_with_time), arrayOf(openTime)
                    )

                    if (hasOrderTypeChoice(storeMessageModel)) {
                        optionType = bindAdvanceOrderSubtitle(binding.subTitle, storeMessageModel)
                    } else {
                        binding.subTitle.text = StringExtensions.getTranslated(
                            MyApplication.getInstance().resources
                                .getString(R.string.store_message_choose_advance_order)
                        )
                    }
                } else {
                    // Without an opening time, the card offers to try again later, and the hour
                    // type is "outside servicable".
                    hourType = "outside servicable"
                    strTitle = MyApplication.getInstance().resources
                        .getString(R.string.store_offline_message)
                    binding.title.text = strTitle

                    if (hasOrderTypeChoice(storeMessageModel)) {
                        optionType = bindTryAgainSubtitle(binding.subTitle, storeMessageModel)
                    } else {
                        binding.subTitle.text = StringExtensions.getTranslated(
                            MyApplication.getInstance().resources
                                .getString(R.string.store_message_try_again)
                        )
                    }
                }
                // One view event covers both offline branches, using the title, option label and
                // hour type set above.
                logDialogueEvent(strTitle , optionType , hourType)
            }

            // The span linkers run after every branch has set the subtitle, so they act on the
            // final text. A dine-in tap logs using whichever card state applies and then sends
            // ActionIdle.
            SpannableStringClick().linkDineInText(binding.subTitle) {
                if (storeMessageModel.isNoDelivery) {
                    logOodaClick(strTitle, optionType, "dine-in")
                } else {
                    logDialogueClick(strTitle , optionType , "dine-in" , hourType)
                }
                clickListener(HomePageAction.ActionIdle)
            }
            // Takeaway taps log in the same way as dine-in taps but send ActionDefault, so the two
            // spans lead to different home-page actions.
            SpannableStringClick().linkTakeawayText(binding.subTitle) {

                if (storeMessageModel.isNoDelivery) {
                    logOodaClick(strTitle, optionType, "takeaway")
                } else {
                    logDialogueClick(strTitle , optionType , "takeaway" , hourType)
                }

                clickListener(HomePageAction.ActionDefault)
            }
        } else {
            // Hiding the card, rather than leaving it visible, keeps a recycled row from showing a
            // previous store message.
            ViewUtils.hide(binding.parent)
        }
    }

    companion object
}
