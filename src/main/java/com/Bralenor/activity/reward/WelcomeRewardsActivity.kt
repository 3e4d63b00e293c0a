/*
 * Shows a welcome screen for the loyalty program and leaves it once its tick animation ends.
 * `onCreate` sets up the views first, then configures them, then sends a screen-view event and a
 * named analytics event. When the "is_from_pizzapal" extra is true, the heading and sub text are
 * swapped for the pizza-pal strings. At the end of the animation, a stored card code decides which
 * activity opens next, and this screen then finishes.
 */
package com.Bralenor.activity.reward

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.Bralenor.GtmConstants
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.pizzapal.PizzaPalDetailActivity
import com.Bralenor.databinding.WelcomeCheeseRewardBinding
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.event.EventBuilder
import com.bralenor.srilanka.R

class WelcomeRewardsActivity : BaseActivity() {
    private lateinit var binding: WelcomeCheeseRewardBinding

    private fun configureViews() {
        // The texts are replaced only when the extra is present and true; otherwise the layout's
        // own strings stay.
        if (intent.hasExtra("is_from_pizzapal") && intent.getBooleanExtra("is_from_pizzapal", false)) {
            binding.freePizzaWaitingText.text = getString(R.string.welcome_to_pizza_pals)
            binding.subText.text = getString(R.string.place_order_to_earn)
        }
        // Only `onAnimationEnd` acts; the other callbacks are empty, so navigation depends on the
        // animation reaching its end.
        binding.tickAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) = navigateToNextScreen()
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun navigateToNextScreen() {
        // Exactly "PAYMENT" opens `PizzaPalDetailActivity` with `CLEAR_TOP`, which removes
        // activities above an existing instance in the stack. Any other value, including the ""
        // default, opens `PotpPointsActivity`.
        if (PrefUtil.getString(this, "pref_loyality_card_code", "") == "PAYMENT") {
            startActivity(
                Intent(this, PizzaPalDetailActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        } else {
            startActivity(Intent(this, PotpPointsActivity::class.java))
        }
        // `finish()` runs after either start, so this screen does not stay in the back stack.
        finish()
    }

    private fun bindViews() {
        // This must run before `configureViews`, which reads the lateinit binding.
        binding = WelcomeCheeseRewardBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        configureViews()
        sendScreenViewEvent(GtmConstants.potpWelcomeScreen)
        // A failure while building the event only logs the exception message, and the rest of
        // `onCreate` is not interrupted.
        try {
            EventBuilder.createNamed("POTP Welcome Page").withStoreDetails().withObjectAttribute(
                "Loyalty Opt-in", PrefUtil.getBoolean(this, "pref_user_enrollment", false)
            ).withObjectAttribute(
                "Loyalty Program Eligible", PrefUtil.getString(this, "pref_loyality_card_code", "")
            ).withScreenName(GtmConstants.potpWelcomeScreen).build()
        } catch (e: java.lang.Exception) {
            DominosLog.logError(javaClass.simpleName, e.message)
        }
    }

    override fun onDestroy() {
        MyApplication.getInstance().selectedAddressId = "Enrollment Success Screen"
        super.onDestroy()
    }

    override fun onResume() {
        // This runs on every resume, including the first, and reports a different screen name from
        // the one sent in `onCreate`.
        sendScreenViewEvent("Enrollment Success Screen")
        super.onResume()
    }
}
