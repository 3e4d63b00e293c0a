/*
 * Hosts the payment screen. On first creation it copies the launching intent's extras into a
 * bundle and adds NexGenPaymentFragment to the container and back stack. A back callback then pops
 * a fragment, lets the payment fragment handle back, or finishes with a result. The fragment is
 * added only when savedInstanceState is null, because after recreation the fragment manager
 * restores it itself.
 */
package com.Bralenor.paymentnexgen.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.Bralenor.databinding.OnePaymentActivityBinding
import com.Bralenor.paymentnexgen.fragment.NexGenPaymentFragment
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NexGenOnePaymentActivity : Hilt_NexGenOnePaymentActivity() {

    private lateinit var binding: OnePaymentActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        disableEnterExitAnimation()
        setOrientation(this)
        super.onCreate(savedInstanceState)

        binding = OnePaymentActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        if (savedInstanceState == null) {
            // A one-click order must carry current_screen, and the !! throws if it is missing;
            // every other launch starts on payment_lp.
            val currentScreen: String = if (intent.getBooleanExtra("is_one_click_order", false)) {
                intent.getStringExtra("current_screen")!!
            } else {
                "payment_lp"
            }

            intent?.let {
                val bundle = Bundle().apply {
                    putBoolean("is_one_click_order", it.getBooleanExtra("is_one_click_order", false))
                    putString("current_screen", currentScreen)
                    putSerializable("nex_gen_payment_provider_data",
                        it.getSerializableExtra("nex_gen_payment_provider_data")
                    )
                    putSerializable("is_from_nex_gen_cart", it.getBooleanExtra("is_from_nex_gen_cart", false))
                    putSerializable("nex_gen_cart_data", it.getSerializableExtra("nex_gen_cart_data"))
                    putSerializable("cart_data", it.getSerializableExtra("cart_data"))
                    // A missing latitude or longitude arrives in the fragment as 0.0.
                    putDouble("user_latitude", it.getDoubleExtra("user_latitude", 0.0))
                    putDouble("user_longitude", it.getDoubleExtra("user_longitude", 0.0))
                    putSerializable("selected_address", it.getSerializableExtra("selected_address"))
                    putSerializable("user_details", it.getSerializableExtra("user_details"))
                    putSerializable("cash_loader_user_data", it.getSerializableExtra("cash_loader_user_data"))
                    putString("advance_time", it.getStringExtra("advance_time"))
                    putString("delivery_instructions", it.getStringExtra("delivery_instructions"))
                    putBoolean("is_contact_less_delivery", it.getBooleanExtra("is_contact_less_delivery", false))
                    putBoolean("gps_status", it.getBooleanExtra("gps_status", false))
                    putBoolean("is_domino_wallet_selected", it.getBooleanExtra("is_domino_wallet_selected", false))
                    putString("previous_screen", it.getStringExtra("previous_screen"))
                }

                // The fragment goes on the back stack, so while it is the only one shown the count
                // is 1 and back reaches its own handler. commitAllowingStateLoss commits even if
                // the state was already saved.
                supportFragmentManager
                    .beginTransaction()
                    .addToBackStack(NexGenPaymentFragment.TAG)
                    .add(R.id.fragmentContainerView, NexGenPaymentFragment.newInstance(bundle))
                    .commitAllowingStateLoss()
            }

        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: the payment fragment plus one pushed fragment gives a count of 2, so
                // back pops the top one.
                if (supportFragmentManager.backStackEntryCount > 1) {
                    supportFragmentManager.popBackStack()
                } else {
                    val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainerView)

                    // With one or no entries, back goes to the payment fragment; if the container
                    // holds anything else, the activity returns RESULT_OK with request_code 12 and
                    // closes.
                    if (fragment is NexGenPaymentFragment) {
                        fragment.onBackPressed()
                    } else {
                        setResult(RESULT_OK, Intent().also {
                            it.putExtra("request_code", 12)
                        })

                        finish()
                    }
                }

            }

        })
    }
}
