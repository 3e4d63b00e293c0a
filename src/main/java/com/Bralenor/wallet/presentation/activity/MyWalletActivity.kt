/*
 * Shows the wallet balance, the enabled wallet options and a how-it-works FAQ list, and opens the
 * ledger screen for a chosen option. onCreate inflates the binding, sets up both lists with empty
 * adapters, registers observers on the view model's LiveData, and then asks the view model for
 * wallet data. When data arrives, the observer fills the balance and lists and records analytics
 * events through WalletEventManager. It may also open a ledger straight away if the launching
 * intent named a ledger type. Back presses and any toolbar menu item record a screen event, then
 * finish the activity.
 */
package com.Bralenor.wallet.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.databinding.WalletActivityBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.Faq
import com.Bralenor.models.WalletDataModel
import com.Bralenor.userledger.presentation.activity.UserLedgerActivity
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.wallet.WalletClickAction
import com.Bralenor.wallet.presentation.adapter.FaqAdapter2
import com.Bralenor.wallet.presentation.adapter.WalletOptionsAdapter
import com.Bralenor.wallet.presentation.events.WalletEventManager
import com.Bralenor.wallet.presentation.viewmodel.WalletViewModel
import com.bralenor.srilanka.R

class MyWalletActivity : Hilt_MyWalletActivity() {
    lateinit var binding: WalletActivityBinding
    /**
     * Ledger type from the launch intent; it is cleared once the matching option has been opened.
     */
    private var ledgerType: String? = null
    private val viewModel: WalletViewModel by viewModels()

    private val loadingObserver = Observer<Boolean> { isLoading ->
        if (isLoading) {
            DialogUtil.showLoading(this, false)
        } else {
            DialogUtil.dismissLoading()
        }
    }
    /**
     * Null models are ignored, and any exception while binding is logged rather than crashing the
     * screen.
     */
    private val walletDataObserver = Observer<WalletDataModel?> { model ->
        if (model != null) {
            try {
                val totalBalance = model.totalBalance
                binding.walletBalance.text = getString(
                    R.string.space_separator,
                    totalBalance.toInt().toString(),
                )
                // A null or empty data list skips options, deep linking and the load events, and
                // hides bgview instead.
                model.data?.takeIf { it.isNotEmpty() }
                    ?.let { _ ->
                        val enabledOptions = filterEnabledOptions(model.data)
                        // If every option is disabled, the list keeps its empty adapter and bgview
                        // is hidden.
                        if (enabledOptions.isNotEmpty()) {
                            updateOptions(enabledOptions)
                        } else {
                            ViewUtils.hide(binding.bgview)
                        }
                        // Opens the ledger requested through the intent once, then clears it
                        if (ledgerType.isNotBlankString()) {
                            // The match ignores case, and ledgerType is cleared first so a later
                            // data emission won't open the ledger again. If nothing matches, the
                            // value stays set and may match on a later emission.
                            enabledOptions.find { it.type.equals(ledgerType, true) }?.let {
                                ledgerType = null
                                openLedger(it)
                            }
                        }
                        // The balance update is tracked only when a non-blank loyalty card code is
                        // stored in preferences.
                        if (PrefUtil.getString2(this, "pref_loyality_card_code", "").isNotBlankString()) {
                            WalletEventManager
                                .instance
                                .trackBalanceUpdate(this, totalBalance)
                        }
                        WalletEventManager
                            .instance
                            .trackWalletLoaded(this)
                    } ?: run {
                    ViewUtils.hide(binding.bgview)
                }
                updateFaqs(model.howItWorks)
                // This runs even when data is null or empty; in that case filterEnabledOptions
                // reports an empty list.
                WalletEventManager
                    .instance
                    .trackEnabledOptions(this, filterEnabledOptions(model.data))
            } catch (e: Exception) {
                AppLogger.logError(TAG, exception = e)
            }
        }
    }

    /**
     * Each emission shows one snackbar; the Unit value carries no data.
     */
    private val noInternetObserver = Observer<Unit?> {
        DialogUtil.showSnackbar(
            resources.getString(R.string.no_internet),
            this@MyWalletActivity,
        )
    }

    private val errorObserver = Observer<ErrorResponseModel?> {
        ViewUtils.hide(binding.bgview)
    }

    private fun observeViewModel() {
        viewModel.getLoading().observe(this, loadingObserver)
        viewModel.getResponseData().observe(this, walletDataObserver)
        viewModel.getNoNetworkEvent().observe(this, noInternetObserver)
        viewModel.getErrorEvent().observe(this, errorObserver)
    }

    companion object {
        private val TAG = MyWalletActivity::class.java.simpleName
    }

    /**
     * Keeps only enabled options in a new list, so null input gives an empty list; for example, [A
     * enabled, B disabled] becomes [A].
     */
    private fun filterEnabledOptions(walletOptionList: ArrayList<WalletDataModel.Data>?): ArrayList<WalletDataModel.Data> {
        return walletOptionList
            ?.filter { it.enabled }
            ?.toCollection(ArrayList()) ?: arrayListOf()
    }

    /**
     * The safe casts give null if inIt failed to install the adapters, so later updates are
     * skipped without error.
     */
    private fun getFaqAdapter() = binding.howItWorksList.adapter as? FaqAdapter2
    private fun getOptionsAdapter() = binding.recyclerView.adapter as? WalletOptionsAdapter

    /**
     * Each extra is added only when its value is non-blank, so UserLedgerActivity must handle any
     * of them being absent. The URL comes from the first CTA link only.
     */
    private fun openLedger(optionData: WalletDataModel.Data) {
        val intent = Intent(this@MyWalletActivity, UserLedgerActivity::class.java)
        WalletEventManager.instance.trackOptionClicked(this@MyWalletActivity, optionData)
        optionData.detailTitle
            .takeIf { it.isNotBlankString() }
            ?.let { intent.putExtra("type", it) }

        optionData.title
            .takeIf { it.isNotBlankString() }
            ?.let { intent.putExtra("title", it) }

        optionData.detailIcon
            .takeIf { it.isNotBlankString() }
            ?.let { intent.putExtra("ledger_image_url", it) }

        optionData.cta?.links?.getOrNull(0)?.href
            .takeIf { it.isNotBlankString() }
            ?.let { intent.putExtra("ledger_url", it) }
        startActivity(intent)
    }

    private fun manageClickAction(clickAction: WalletClickAction) {
        when (clickAction) {
            is WalletClickAction.OptionsCardClickAction -> openLedger(clickAction.optionData)
        }
    }

    /**
     * A null or empty list leaves whatever the FAQ adapter already shows.
     */
    private fun updateFaqs(faqList: ArrayList<Faq>?) {
        faqList
            ?.takeIf { it.isNotEmpty() }
            ?.also {
                getFaqAdapter()?.updateFaqs(it)
            }
    }

    private fun setScreenName() {
        MyApplication.getInstance().selectedAddressId = "My Wallet Screen"
    }

    /**
     * Must run before anything else touches binding, since it is lateinit.
     */
    fun bindViews() {
        binding = WalletActivityBinding.inflate(
            LayoutInflater.from(this),
        )
        setContentView(binding.root)
    }

    /**
     * Null or empty input leaves the adapter's current list unchanged.
     */
    private fun updateOptions(walletOptionList: ArrayList<WalletDataModel.Data>?) {
        walletOptionList
            ?.takeIf { it.isNotEmpty() }
            ?.also {
                getOptionsAdapter()?.updateOptions(it)
            }
    }

    /**
     * Both adapters start empty and are filled later by updateOptions and updateFaqs. An exception
     * here is logged, and the screen then shows no lists.
     */
    fun inIt() {
        try {
            binding.apply {
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(this@MyWalletActivity)
                    adapter = WalletOptionsAdapter(arrayListOf()) {
                        manageClickAction(it)
                    }
                }
                howItWorksList.apply {
                    layoutManager = LinearLayoutManager(this@MyWalletActivity)
                    adapter = FaqAdapter2(this@MyWalletActivity, arrayListOf())
                }
            }
        } catch (exception: Exception) {
            AppLogger.logError(TAG, exception = exception)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        // Read before the data request so the observer can match it against the loaded options.
        ledgerType = intent.getStringExtra("ledgerType")
        AppLogger.logDebug("intentLedgerType : $ledgerType")
        setUpToolBar(binding.toolbar)
        // Adapters are installed before observing, so the casts in getOptionsAdapter and
        // getFaqAdapter find them when data arrives.
        inIt()
        observeViewModel()
        // The cached config text replaces walletPointsValue only when it is non-blank; otherwise
        // the layout's own text stays.
        Util.getCachedConfigResponse(this)?.loyaltyThankyouText?.leftText?.takeIf {
            it.isNotBlankString()
        }?.let {
            binding.walletPointsValue.text = it
        }
        viewModel.getWalletData()
        WalletEventManager
            .instance
            .trackPageViewed()
        showOfferAppliedDialog()
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The back path records the wallet screen event with true, while the toolbar home
                // button records it with false.
                override fun handleOnBackPressed() {
                    setScreenName()
                    WalletEventManager
                        .instance
                        .trackWalletScreen(this@MyWalletActivity, true)
                    finish()
                }
            },
        )
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item records an event, but every item falls through to setScreenName and
        // finish.
        when (item.itemId) {
            android.R.id.home -> WalletEventManager.instance.trackWalletScreen(this, false)
        }
        setScreenName()
        finish()
        return super.onOptionsItemSelected(item)
    }
}
