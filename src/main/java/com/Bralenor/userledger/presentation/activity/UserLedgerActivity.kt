/*
 * Shows a paged statement of wallet or rewards transactions. onCreate reads the intent extras,
 * inflates the binding, sets up the toolbar and header, installs the adapter and scroll listener,
 * starts observing the ViewModel, and then asks for the first page. Each passbook result goes
 * through renderPassbook, which sets the balance text and appends the rows to the adapter. Later
 * pages are requested by the scroll listener through the same buildLedgerUrl path. The
 * fromCheesyReward flag switches the balance source, the titles, the header text, the default
 * image and the fallback URL. Back and toolbar home both log an event, record the screen and
 * finish.
 */
package com.Bralenor.userledger.presentation.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.databinding.ActivityUserLedgerBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.userledger.model.WalletPassbookDataModel
import com.Bralenor.userledger.presentation.adapter.UserLedgerAdapter
import com.Bralenor.userledger.presentation.events.UserLedgerEventManager
import com.Bralenor.userledger.presentation.viewmodel.UserLedgerViewModel
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.EndlessScrollListener
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class UserLedgerActivity : Hilt_UserLedgerActivity() {

    /**
     * Assigned in bindViews. Every method that touches it must run after that, or the lateinit
     * access throws.
     */
    lateinit var binding: ActivityUserLedgerBinding

    /**
     * Either a path relative to Constants.BASE_URL or a full URL. It is rebuilt for each page by
     * buildLedgerUrl.
     */
    private var ledgerUrl: String? = null
    private var ledgerType: String? = null
    private var title: String? = null
    private var imageUrl: String? = null
    /**
     * Read from the "from_cheesy_reward" extra. When true, balance, titles, header, image and URL
     * fallback all take their rewards variants.
     */
    private var fromCheesyReward : Boolean = false

    private val viewModel: UserLedgerViewModel by viewModels()

    /**
     * All four observers are registered in observeViewModel with this activity as lifecycle owner.
     */
    private val loaderObserver = Observer<Boolean> { isLoading ->
        updateLoader(isLoading)
    }

    private val errorObserver = Observer<ErrorResponseModel?> { errorModel ->
        showErrorState(errorModel)
    }

    private val noInternetObserver = Observer<Unit> {
        showNoInternet()
    }
    private val passbookObserver = Observer<WalletPassbookDataModel> { data ->
        renderPassbook(data)
    }

    /**
     * Ignores the error contents and always swaps in the no-data panel with the transaction-empty
     * texts.
     */
    private fun showErrorState(model: ErrorResponseModel?) {
        val noData = binding.rlNoData
        ViewUtils.showView(noData.root)
        showEmptyState()
    }

    /**
     * The as? cast yields null when inIt has not yet installed a UserLedgerAdapter, for example if
     * inIt threw.
     */
    private fun getPassbookAdapter(): UserLedgerAdapter? {
        return binding.recyclerView.adapter as? UserLedgerAdapter
    }

    /**
     * A null page is ignored. Otherwise the balance is updated first and then the rows.
     */
    private fun renderPassbook(data: WalletPassbookDataModel?) {
        if (data == null) return
        showBalance(data)
        showTransactions(data)
    }

    private fun updateLoader(isLoading: Boolean) {
        if (isLoading) {
            DialogUtil.showLoading(this, false)
        } else {
            DialogUtil.dismissLoading()
        }
    }

    private fun showNoInternet() {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
    }

    /**
     * In rewards mode the text is overall.points. Otherwise totalBalance is truncated by toInt, so
     * 152.75 shows "152". A null anywhere in the chain sets null text, which the TextView shows as
     * empty.
     */
    private fun showBalance(walletPassbookData: WalletPassbookDataModel) {
        try {
            binding.walletBalance.text = if (fromCheesyReward) { walletPassbookData.overall?.points?.toString() } else { walletPassbookData.totalBalance?.toInt()?.toString() }
        }catch (e: Exception){
            AppLogger.logError(TAG, null, e)
        }

    }

    private fun showTransactions(walletPassbookData: WalletPassbookDataModel) {
        try {
            val ledgerList =  walletPassbookData.data
            // An empty page shows the no-data panel only while the adapter holds no rows. An empty
            // later page therefore leaves earlier rows visible.
            if (ledgerList.isNullOrEmpty()) {
                if ((getPassbookAdapter()?.itemCount ?: 0) < 1) {
                    val noData = binding.rlNoData
                    ViewUtils.showView(noData.root)
                    showEmptyState()
                }
                return
            }
            // Rows are appended rather than replaced, so each loaded page extends the list.
            if (ledgerList.isNotEmpty()) {
                val adapter = getPassbookAdapter()
                if (adapter != null) {
                    adapter.appendLedgerData(ledgerList)
                    return
                }
            }
        } catch (e : Exception){
            AppLogger.logError(TAG, null, e)
        }
    }

    /**
     * The description and action texts are set but then hidden, so only the title and icon remain
     * visible.
     */
    private fun showEmptyState() {
        val noData = binding.rlNoData
        try {
            noData.tvNoData.text = resources.getString(R.string.text_no_transaction)
            noData.tvDataDesc.text = resources.getString(R.string.text_transaction_description)
            ViewUtils.hide(noData.tvDataDesc)
            noData.tvAdd.text = resources.getString(R.string.text_explore_menu)
            ViewUtils.hide(noData.tvAdd)
            noData.ivNoDataIcon.setImageResource(R.drawable.empty_order)
        } catch (e : Exception){
            AppLogger.logError(TAG, null, e)
        }
    }

    /**
     * Hides the balance title and gives the earned and burned titles width 0 with weight 3, so
     * they share the row equally. Both views receive the same LayoutParams instance.
     */
    private fun adjustBalanceLayout() {
        val headerBinding = binding
        try {
            ViewUtils.hide(headerBinding.balanceTitle)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f)
            layoutParams.width = 0
            headerBinding.earnedTitle.layoutParams = layoutParams
            headerBinding.burnedTitle.layoutParams = layoutParams
            headerBinding.burnedTitle.setPadding(0, 0, 25, 0)
            headerBinding.burnedTitle.gravity = Gravity.END
            headerBinding.earnedTitle.gravity = Gravity.END
        } catch (e : Exception){
            AppLogger.logError(TAG, null, e)
        }
    }

    private fun setupHeader() {
        try {
            if (fromCheesyReward){
                // Formats the ready message with the points value from preferences, defaulting to
                // 600 when the key is absent.
                binding.potpPointsValue.text = getString(R.string.text_ready_message, "${PrefUtil.getInt2(this,"program_config_points", 600)}", getString(R.string.history_points_text))
                ViewUtils.showView(binding.potpPointsValue)
            } else {
                // The thank-you text is copied only when the cached config has a non-blank left
                // text. Otherwise the wallet labels keep their layout values.
                Util.getCachedConfigResponse(this)?.let { configPotp ->
                    if (configPotp.loyaltyThankyouText != null &&
                        StringExtensions.isNotBlankString(configPotp.loyaltyThankyouText.leftText)
                    ) {
                        binding.walletPointsValue.text = configPotp.loyaltyThankyouText.leftText
                        binding.aWalletPointsValue.text = configPotp.loyaltyThankyouText.leftText
                    }
                }
            }

            // A missing or empty type extra falls back to a fixed label that matches the mode.
            if (ledgerType.isNullOrEmpty()) ledgerType = if (fromCheesyReward) "Cheesy Rewards" else "Wallet"
            binding.walletTxt.text = ledgerType
            adjustBalanceLayout()

            // A non-blank image URL always wins. Without one, only rewards mode sets a default
            // drawable.
            if (StringExtensions.isNotBlankString(imageUrl)){
                Util.loadImageWithCrossFadeOrPlaceholder(imageUrl, binding.walletImg)
            }else{
                if (fromCheesyReward){
                    binding.walletImg.setImageResource(R.drawable.reward_potp_image)
                }
            }
        }catch (e: Exception){
            AppLogger.logError(TAG, null, e)
        }

    }

    fun observeViewModel() {
        viewModel.loaderCall.observe(this, loaderObserver)
        viewModel.errorEvent.observe(this, errorObserver)
        viewModel.noNetworkEvent.observe(this, noInternetObserver)
        viewModel.passbookData.observe(this, passbookObserver)
    }

    /**
     * A blank title extra falls back to the same mode label that setupHeader uses.
     */
    fun setToolbarTitle(){
        try {
            if (StringExtensions.isNotBlankString(title)){
                binding.toolbar.title = title
            }else{
                binding.toolbar.title =  if (fromCheesyReward) "Cheesy Rewards" else "Wallet"
            }
        }catch (e: Exception){
            AppLogger.logError(TAG, null, e)
        }
    }

    /**
     * A relative url gets BASE_URL prepended, then every "pageNo" is replaced with the current
     * page. For example, "statement/pageNo" at page 2 becomes BASE_URL + "statement/2". Full http
     * URLs are returned unchanged. A blank url in rewards mode builds LOYALTY_STATEMENTS_URL +
     * "/2?loyaltyProgramCode=" + the stored card code, and in wallet mode returns null.
     */
    fun buildLedgerUrl(url: String?): String? {
        try {
             return if (StringExtensions.isNotBlankString(url)) {
                if (url != null && !url.startsWith("http")) {
                    (Constants.BASE_URL + url).replace("pageNo", viewModel.page.toString())
                } else {
                    url
                }
            } else {
                if (fromCheesyReward) {
                    Constants.LOYALTY_STATEMENTS_URL + "/" + viewModel.page + "?loyaltyProgramCode=" + PrefUtil.getString2(this, "pref_loyality_card_code", "")
                } else {
                    null
                }
            }
        }catch (e: Exception){
            AppLogger.logError(TAG, null, e)
            return null
        }

    }

    fun bindViews() {
        binding = ActivityUserLedgerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Stores the screen label in the application's selectedAddressId before the screen closes.
     */
    fun trackScreen(){
        MyApplication.getInstance().selectedAddressId = "Wallet Statement Screen"
    }

    /**
     * The adapter starts with an empty list that pages are appended to. The scroll listener must
     * be built after the layout manager is set, because its constructor casts that manager to
     * LinearLayoutManager.
     */
    fun inIt() {
        try {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = UserLedgerAdapter(this, ArrayList())
            binding.recyclerView.addOnScrollListener(PaginationScrollListener(binding.recyclerView.layoutManager))
        } catch (e : Exception){
            AppLogger.logError(TAG, null, e)
        }
    }

    /**
     * EndlessScrollListener consults isLoading and isLastPage, both read live from the ViewModel.
     * It calls loadMoreItems to request the next page URL built from viewModel.page.
     */
    inner class PaginationScrollListener(manager: RecyclerView.LayoutManager?) :
        EndlessScrollListener((manager as LinearLayoutManager)) {
        override val isLoading get() = viewModel.loading

        override val isLastPage get() = !viewModel.hasNext

        override fun loadMoreItems() {
            viewModel.fetchLedgerData(this@UserLedgerActivity, buildLedgerUrl(ledgerUrl))
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        // getBoolean returns false for a missing key, so without the extra the screen runs in
        // wallet mode.
        if (intent?.extras != null) {
            ledgerUrl = intent.extras?.getString("ledger_url")
            ledgerType = intent.extras?.getString("type")
            title = intent.extras?.getString("title")
            imageUrl = intent.extras?.getString("ledger_image_url")
            fromCheesyReward = intent.extras?.getBoolean("from_cheesy_reward") ?: false
        }

        // Binding comes first because every later step reads it. The adapter is installed before
        // the first fetch so that results have somewhere to append.
        bindViews()
        setToolbarTitle()
        setUpToolBar(binding.toolbar)
        setupHeader()
        inIt()
        observeViewModel()
        viewModel.fetchLedgerData(this@UserLedgerActivity, buildLedgerUrl(ledgerUrl))

        // Back logs the statement event with true, while toolbar home logs it with false. Both
        // then record the screen and finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                UserLedgerEventManager.getInstance().trackStatementOpened(this@UserLedgerActivity, true)
                trackScreen()
                finish()
            }
        })
    }

    /**
     * The home case finishes the activity but still returns the superclass result, not true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            android.R.id.home -> {
                UserLedgerEventManager.getInstance().trackStatementOpened(this, false)
                trackScreen()
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private val TAG: String = UserLedgerActivity::class.java.simpleName
    }
}
