/*
 * Runs the feedback flow inside one activity. It inflates the layout, styles the status bar and
 * toolbar, builds the navigation graph and then observes view model actions. The start screen
 * depends on whether the launching intent carries a "last_order" extra. If it does, that order is
 * stored on the view model before navigation starts. System back and toolbar home both report to
 * the feedback event manager, with different flags, before the screen closes.
 */
package com.Bralenor.activity.feedback.presentation.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.feedback.data.actions.UCRFeedbackClickActions
import com.Bralenor.activity.feedback.domain.viewmodel.UCRFeedbackViewModel
import com.Bralenor.activity.feedback.event.UCRFeedbackEventManager
import com.Bralenor.databinding.ActivityUcrFeedbackBinding
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.Link
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class UCRFeedbackActivity : Hilt_UCRFeedbackActivity() {
    private lateinit var mBinding: ActivityUcrFeedbackBinding
    /**
     * The view model is built lazily from this activity's store and factories, so the first read
     * in setupNavigation creates it and later reads return that instance.
     */
    private val viewModelLazy = ViewModelLazy(
        UCRFeedbackViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    private val viewModel: UCRFeedbackViewModel
        get() = viewModelLazy.value

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: bindViews sets mBinding and the content view, which initToolbar needs for
        // the toolbar and setupNavigation needs to find the nav host fragment; calling either
        // earlier would throw.
        bindViews()
        changeHomeStatusBar()
        initToolbar()
        setupNavigation()
        observeActions()
    }

    private fun setupNavigation() {
        // The cast throws if the layout has no NavHostFragment under this id.
        val hostFragment =
            supportFragmentManager.findFragmentById(R.id.ucr_nav_host_fragment) as NavHostFragment
        val graph: NavGraph
        val navController: NavController = hostFragment.navController
        val graphInflater: NavInflater = navController.navInflater
        graph = graphInflater.inflate(R.navigation.nav_graph_ucr_feedback)

        // With a known last order the flow starts at the issue categories, otherwise at the order list
        if (intent.hasExtra("last_order")) {
            // The extra must hold a serialized OrderResponse, or this cast throws.
            val lastOrder =
                intent.getSerializableExtra("last_order") as OrderResponse
            viewModel.selectedOrder = lastOrder
            viewModel.isFeedbackEnabled = false
            graph.setStartDestination(R.id.UCRFeedbackIssueCategFragment)
        } else {
            graph.setStartDestination(R.id.UCRFeedbackOrderListFrag)
        }
        // The graph is assigned only after its start destination is chosen, so navigation begins
        // at the chosen fragment.
        navController.graph = graph
    }

    private fun bindViews() {
        mBinding = ActivityUcrFeedbackBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
    }

    fun observeActions() {
        // The observer follows this activity's lifecycle; only the explore-menu and check-wallet
        // actions open a deeplink here, and every other action is ignored.
        viewModel.actions.observe(this) { action ->
            when (action) {
                is UCRFeedbackClickActions.ExploreMenuActions -> {
                    Util.openDeeplink(arrayListOf(Link().apply { this.action = "menu"; this.source = "feedback" }), this, "")
                }

                is UCRFeedbackClickActions.CheckWalletActions -> {
                    Util.openDeeplink(arrayListOf(Link().apply { this.action = "wallet"; this.source = "feedback" }), this, "")
                }

                else -> {}
            }
        }
    }

    fun initToolbar() = setUpToolBar(mBinding.toolbar)

    /**
     * System back reports true to trackOrderBack, while toolbar home reports false.
     */
    override fun onBackPressed() {
        UCRFeedbackEventManager.getOrCreateInstance().trackOrderBack(true)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                UCRFeedbackEventManager.getOrCreateInstance().trackOrderBack(false)
                finish()
            }
        }
        // The super result is still returned after finish for the home item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * A screen view event is sent on every resume, before the superclass handles it.
     */
    override fun onResume() {
        BaseActivity.sendScreenViewEvent("Feedback Screen")
        super.onResume()
    }
}
