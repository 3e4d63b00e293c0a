/*
 * Shows the empty home screen state when no store is available, choosing which message to display
 * from stored location preferences and letting the user pick an order type. All wiring happens in
 * init: the message choice, click listeners on the delivery, takeaway and dine-in toggles, and two
 * clickable spans in the order-type text that repeat the takeaway and dine-in actions. Every
 * action sends the same event to AnalyticsEvent and JFlEvents, starts a location or PNR activity,
 * then sets MyApplication's screenFrom to "Home Screen". Clicks on views registered through
 * Util.setOnClickListeners go to onClick, which dispatches on view id.
 */
package com.Bralenor.activity.widgets

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.activity.irctc.CheckPNRActivity
import com.Bralenor.activity.location.presentation.activities.ManualLocationSearchActivity
import com.Bralenor.activity.location.PickUpLocationActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.StoreNotFoundBinding
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.AnalyticsEvent
import com.bralenor.srilanka.R

/**
 * The StoreNotFoundView is a reusable component that displays information when a store is not found.
 */
class StoreNotFoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout and are reachable through binding from construction on.
     */
    private val binding = StoreNotFoundBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Shows noLatLong only when all three conditions hold: the stored temporary latitude and
        // longitude both read 0.0, which is the default when unset, and location_from_ip is true.
        // For example, lat 0.0, long 0.0 and location_from_ip false fall to the else branch and
        // show noLocation, and so does any nonzero coordinate.
        when {
            DominosPreferences.Companion.let {
                it.getInstance().getDouble("pref_no_store_temp_lat",0.0) == 0.0 &&
                it.getInstance().getDouble("pref_no_store_temp_long", 0.0) == 0.0 &&
                it.getInstance().getBoolean("location_from_ip", false)
            } -> {
                ViewUtils.show(binding.noLatLong)
                ViewUtils.hide(binding.noLocation)
            }
            else -> {
                ViewUtils.hide(binding.noLatLong)
                ViewUtils.show(binding.noLocation)
            }
        }

        // The train button starts hidden, and it is set to GONE again at the end of init.
        ViewUtils.hide(binding.deliveryTrainBtn)

        val listenerViewArray =
            arrayOf<View>(binding.deliveryTrainBtn, binding.optionOne, binding.optionTwo)
        // Routes clicks on these three views to this view's onClick, which acts only on the ids it
        // matches and ignores the rest.
        Util.setOnClickListeners(this, listenerViewArray)

        // Delivery opens the manual location search with from=home and, unlike the takeaway and
        // dine-in toggles, leaves its own checked state unchanged.
        binding.deliveryToggle.setOnClickListener {
            AnalyticsEvent.newEvent("orderTypeToggle").category("Order Type Toggle").action("Delivery").label("Empty Home Screen").screenName("Home Screen").send()
            JFlEvents.instance.newEvent().category("Order Type Toggle").action("Delivery").label("Empty Home Screen").screenName("Home Screen").send("orderTypeToggle")
            context.startActivity(Intent(context, ManualLocationSearchActivity::class.java).putExtra("from", "home"))
            MyApplication.getInstance().screenFrom="Home Screen"
        }

        binding.takeawayToggle.setOnClickListener {
            AnalyticsEvent.newEvent("orderTypeToggle").category("Order Type Toggle").action("Takeaway").label("Empty Home Screen").screenName("Home Screen").send()
            JFlEvents.instance.newEvent().category("Order Type Toggle").action("Takeaway").label("Empty Home Screen").screenName("Home Screen").send("orderTypeToggle")
            // Unchecks the toggle before leaving so that it is not shown checked when the user
            // returns to this screen.
            binding.takeawayToggle.isChecked = false
            // Takeaway and dine-in both open PickUpLocationActivity with CLEAR_TOP and CLEAR_TASK.
            // Only is_dinein_clicked tells them apart: false here and true for dine-in.
            context.startActivity(Intent(context, PickUpLocationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra(
                "is_dinein_clicked",false).putExtra("from", "home"))
            MyApplication.getInstance().screenFrom="Home Screen"
        }

        binding.dineInToggle.setOnClickListener {
            AnalyticsEvent.newEvent("orderTypeToggle").category("Order Type Toggle").action("DineIn").label("Empty Home Screen").screenName("Home Screen").send()
            JFlEvents.instance.newEvent().category("Order Type Toggle").action("DineIn").label("Empty Home Screen").screenName("Home Screen").send("orderTypeToggle")
            binding.dineInToggle.isChecked = false
            context.startActivity(Intent(context, PickUpLocationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra(
                "is_dinein_clicked",true).putExtra("from", "home"))
            MyApplication.getInstance().screenFrom="Home Screen"
        }

        // Copies the text set in the layout so spans can be added. Every span below uses fixed
        // character offsets, so this text must be at least 49 characters long or setSpan throws
        // IndexOutOfBoundsException.
        val ssb = SpannableStringBuilder(binding.orderTypeText.text)

        // Repeats the takeaway toggle's action when its part of the text is tapped, including
        // unchecking takeawayToggle.
        val takeawaySpan: ClickableSpan = object : ClickableSpan(){
            override fun onClick(textView: View) {
                AnalyticsEvent.newEvent("orderTypeToggle").category("Order Type Toggle").action("Takeaway").label("Empty Home Screen").screenName("Home Screen").send()
                JFlEvents.instance.newEvent().category("Order Type Toggle").action("Takeaway").label("Empty Home Screen").screenName("Home Screen").send("orderTypeToggle")
                binding.takeawayToggle.isChecked = false
                context.startActivity(Intent(context, PickUpLocationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra(
                    "is_dinein_clicked",false).putExtra("from", "home"))
                MyApplication.getInstance().screenFrom="Home Screen"
            }

            // super applies the link colour and underline. The underline is then switched off,
            // leaving the colour to the ForegroundColorSpan set below.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // Repeats the dine-in toggle's action when its part of the text is tapped, passing
        // is_dinein_clicked true.
        val dineInSpan: ClickableSpan = object : ClickableSpan(){
            override fun onClick(textView: View) {
                AnalyticsEvent.newEvent("orderTypeToggle").category("Order Type Toggle").action("DineIn").label("Empty Home Screen").screenName("Home Screen").send()
                JFlEvents.instance.newEvent().category("Order Type Toggle").action("DineIn").label("Empty Home Screen").screenName("Home Screen").send("orderTypeToggle")
                binding.dineInToggle.isChecked = false
                context.startActivity(Intent(context, PickUpLocationActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra(
                    "is_dinein_clicked",true).putExtra("from", "home"))
                MyApplication.getInstance().screenFrom="Home Screen"
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        //Here the code for coloring and making textView bold is begin coded
        ssb.setSpan(takeawaySpan, 30, 38, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // Each range includes its start and excludes its end: 30 to 38 covers eight characters for
        // takeaway, and 42 to 49 covers seven for dine-in. With EXCLUSIVE_INCLUSIVE, text inserted
        // at a range's end joins the span, but text inserted at its start does not.
        ssb.setSpan(dineInSpan, 42, 49, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // Each range gets a click span, the blue colour and bold, so both tappable parts look
        // alike.
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.dominos_blue)), 30, 38, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.dominos_blue)), 42, 49, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        ssb.setSpan(StyleSpan(Typeface.BOLD), 30, 38, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        ssb.setSpan(StyleSpan(Typeface.BOLD), 42, 49, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.orderTypeText.text = SpannableStringBuilder(ssb)
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and neither part would respond.
        binding.orderTypeText.movementMethod = LinkMovementMethod.getInstance()

        // Leaves the train button GONE, taking no layout space, whatever ViewUtils.hide applied
        // earlier.
        binding.deliveryTrainBtn.visibility = View.GONE
    }

    /**
     * Dispatches on the clicked view's id. Each case logs an event to both analytics pipelines,
     * starts an activity and then records Home Screen as screenFrom; unmatched ids do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_change_location -> {
                AnalyticsEvent.newEvent("Set_Change_Location_Event").category("Change Location").action("Empty Home Screen").label("Click").screenName("Home Screen").send()
                JFlEvents.instance.newEvent().category("Change Location").action("Empty Home Screen").label("Click").screenName("Home Screen").send("Set_Change_Location_Event")
                context.startActivity(Intent(context, ManualLocationSearchActivity::class.java).putExtra(
                    "from", "home"))
                MyApplication.getInstance().screenFrom = "Home Screen"
            }
            // Set location opens the same search screen as change location, differing only in the
            // event category and in sending no screen name.
            R.id.tv_set_location -> {
                AnalyticsEvent.newEvent("Set_Change_Location_Event").category("Set Location").action("Empty Home Screen").label("Click").action("Empty Home Screen").send()
                JFlEvents.instance.newEvent().category("Set Location").action("Empty Home Screen").label("Click").send("Set_Change_Location_Event")
                context.startActivity(Intent(context, ManualLocationSearchActivity::class.java).putExtra(
                    "from", "home"))
                MyApplication.getInstance().screenFrom="Home Screen"
            }
            // Train opens CheckPNRActivity with no extras. The button is GONE after init, so it
            // must be made visible again before this case can run.
            R.id.delivery_train_btn -> {
                AnalyticsEvent.newEvent("orderTypeToggle").category("Order Type Toggle").action("Train").label("Empty Home Screen").screenName("Home Screen").send()
                JFlEvents.instance.newEvent().category("Order Type Toggle").action("Train").label("Empty Home Screen").screenName("Home Screen").send("orderTypeToggle")
                context.startActivity(Intent(context, CheckPNRActivity::class.java))
                MyApplication.getInstance().screenFrom="Home Screen"
            }
        }
    }
}
