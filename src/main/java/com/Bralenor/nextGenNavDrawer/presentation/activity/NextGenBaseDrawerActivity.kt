/*
 * An abstract base activity places a subclass's screen inside a left navigation drawer and keeps
 * that drawer in sync with NextGenBaseDrawerViewModel through LiveData observers. onCreate
 * inflates the drawer binding first, because setContentView, requireBinding and drawerLayout all
 * read it. Menu rows flow from navModules into the injected adapter, and the header module chooses
 * between a profile row and a login row. Clicks from the header, the menu rows and the version
 * label all arrive as NextGenNavDrawerClickActions and are handled in handleNavAction. A language
 * change fetches a language file through the view model before NextGenHomeActivity is started with
 * the new locale, and onResume refetches the header and reloads the menu when it is stale.
 */
package com.Bralenor.nextGenNavDrawer.presentation.activity

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.ApiEnvironment
import com.Bralenor.BuildConfig
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.activity.fragment.next_gen_home.NextGenChooseLanguageBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.login.LoginOtpActivity
import com.Bralenor.activity.profile.MyProfileActivity
import com.Bralenor.activity.selectExperiments.SelectExperimentsDialogFragment
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.NavigationDrawerBinding
import com.Bralenor.models.BaseLanguageFileModel
import com.Bralenor.models.LeftNavEnum
import com.Bralenor.models.WidgetResponseData
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavLoggedInData
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavModuleData
import com.Bralenor.nextGenNavDrawer.data.clickactions.NextGenNavDrawerClickActions
import com.Bralenor.nextGenNavDrawer.domain.usecase.NextGenBaseDrawerLocalUseCase
import com.Bralenor.nextGenNavDrawer.presentation.adapter.NextGenNavDrawerAdapter
import com.Bralenor.nextGenNavDrawer.presentation.events.NextGenDrawerEvents
import com.Bralenor.nextGenNavDrawer.presentation.viewmodel.NextGenBaseDrawerViewModel
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.LocaleHelper
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.booleanToTrueString
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class NextGenBaseDrawerActivity : Hilt_NextGenBaseDrawerActivity() {

    /**
     * Scoped to this activity by viewModels(). It is also added as a lifecycle observer in
     * subscribeObservers, so it receives this activity's lifecycle callbacks.
     */
    private val viewModel: NextGenBaseDrawerViewModel by viewModels()
    /**
     * Stays null until initBinding runs in onCreate. Every access goes through requireBinding,
     * which uses !!, so any use before onCreate throws.
     */
    private var binding: NavigationDrawerBinding? = null

    /**
     * Holds the looping header text animation. It is cancelled when the drawer closes and before a
     * new loop is started, so at most one loop runs from here.
     */
    private var animationJob: Job? = null
    /**
     * Shared by animateHeaderText and the timed loop. It picks both the header text and the
     * selected dot, and both code paths keep it in the range 0..3.
     */
    private var dotIndex = 0

    /**
     * Together with the tap count and the handler, this holds the state of the current burst of
     * taps on the version label.
     */
    private var lastVersionTapTime = 0L
    private var versionTapCount = 0
    private var versionTapHandler: Handler? = null

    /**
     * Set to true when a version tap opens the environment picker, and reset when that dialog is
     * dismissed. While it is true, short tap bursts do not open a second picker.
     */
    private var tapEnabled = false

    /**
     * Injected by Hilt and reused on every menu emission; populateMenu sets it up again each time
     * instead of creating a new one.
     */
    @Inject
    lateinit var nextGenNavDrawerAdapter: NextGenNavDrawerAdapter

    companion object {
        val TAG = NextGenBaseDrawerActivity::class.java.simpleName
    }


    /**
     * Registered at construction time because activity result launchers must be registered before
     * the activity reaches STARTED. A result with no Intent data returns early, and a result that
     * carries data is only logged.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data ?: return@registerForActivityResult
            val requestCode = data.getIntExtra("request_code", 0)

            if (requestCode == 126) {
                AppLogger.logWarning(TAG, "login callback")
            }
        }


    private fun initBinding() {
        binding = NavigationDrawerBinding.inflate(layoutInflater)
    }


    /**
     * Each observer is tied to this activity's lifecycle, so updates are delivered only while the
     * activity is at least started.
     */
    private fun subscribeObservers() {
        lifecycle.addObserver(viewModel)

        viewModel.navModules.observe(this, menuObserver)
        viewModel.languageFile.observe(this, languageObserver)
        viewModel.loading.observe(this, loadingObserver)
        viewModel.headerModule.observe(this, navModuleObserver)
        viewModel.failureEvent.observe(this, apiErrorObserver)
        viewModel.noNetworkEvent.observe(this, networkObserver)
    }


    /**
     * A true value shows the shared loading dialog and false dismisses it, so the view model's
     * loading flag alone decides whether it is visible.
     */
    private val loadingObserver = Observer<Boolean> {
        if (it) {
            DialogUtil.showLoading(this, false)
        } else {
            DialogUtil.dismissLoading()
        }
    }

    /**
     * Failures and network loss are only logged here; no message is shown to the user.
     */
    private val apiErrorObserver = Observer<Boolean> {
        it?.let {
            AppLogger.logInfo(TAG, "api error ${it.booleanToTrueString()}")
        }
    }

    private val networkObserver = Observer<Boolean> {
        it?.let {
            AppLogger.logInfo(TAG, "no network ${it.booleanToTrueString()}")
        }
    }

    private val languageObserver = Observer<BaseLanguageFileModel> {
        handleLanguageFile(it)
    }

    /**
     * leftNavTime is stamped on every emission, even a null one. shouldRefreshConfig measures the
     * age of the menu from this time.
     */
    private val menuObserver = Observer<ArrayList<NextGenLeftNavModuleData>> { items ->
        items?.let { populateMenu(it) }

        MyApplication.getInstance().leftNavTime = System.currentTimeMillis()
    }

    /**
     * The lambda routes header clicks into handleNavAction, the same path that menu rows use.
     */
    private val navModuleObserver = Observer<NextGenLeftNavModuleData> {
        it?.let { data ->
            bindModule(data) { action ->
                handleNavAction(action)
            }
        }
    }

    private fun handleNavAction(action: NextGenNavDrawerClickActions) {

        // The when covers the five click actions handled here: experiments, header, menu item,
        // login and version.
        when (action) {

            is NextGenNavDrawerClickActions.NavDrawerExperimentsClick -> {
                AppLogger.logWarning(TAG, "experiments click")
                openExperimentsDialog()
            }

            is NextGenNavDrawerClickActions.NavDrawerHeaderClick -> {
                AppLogger.logWarning(TAG, "header click")

                try {
                    NextGenDrawerEvents.trackDrawerClick("My Profile", true)

                    // The drawer is closed before the profile screen starts, so it is already shut
                    // when the user comes back.
                    drawerLayout.closeDrawer(requireBinding.leftDrawer)

                    val intent = Intent(this, MyProfileActivity::class.java)
                    startActivity(intent)

                    MyApplication.getInstance().selectedAddressId = "Left Menu Screen"
                } catch (e: Exception) {
                    AppLogger.logError(TAG, throwable = e)
                }
            }

            is NextGenNavDrawerClickActions.NavDrawerItemClick -> {
                AppLogger.logWarning(
                    TAG,
                    "item click + ${action.absPos} + ${action.data}"
                )

                try {
                    // A row without data, or whose data is not a WidgetResponseData, leaves
                    // handleNavAction at once, and no menu-select event is tracked for it.
                    val item = action.data ?: return
                    val menuItem = item.data as? WidgetResponseData ?: return

                    val cta = menuItem.cta

                    // Only rows whose CTA has at least one link close the drawer and navigate. The
                    // first link's action alone decides where the user goes.
                    if (cta != null && !cta.links.isNullOrEmpty()) {

                        drawerLayout.closeDrawer(requireBinding.leftDrawer)

                        val actionName = cta.links[0].action

                        when (actionName) {

                            // The call and contact_us actions both open the chat bot with an empty
                            // first argument and only the source label filled in.
                            LeftNavEnum.call.name,
                            LeftNavEnum.contact_us.name -> {
                                openChatBot(
                                    "",
                                    null,
                                    null,
                                    null,
                                    "Left Menu Screen",
                                    null
                                )
                            }

                            LeftNavEnum.languages.name -> {
                                MyApplication.getInstance().selectedAddressId = "Left Menu Screen"
                                showLanguageSheet()
                            }

                            else -> {
                                // Any other action is treated as a deeplink. The links are tagged
                                // with the source "hamburger_menu" and then opened with the row
                                // title.
                                val deeplink = Util.setLinkSource(
                                    cta.links,
                                    "hamburger_menu"
                                )

                                Util.openDeeplink(deeplink, this, menuItem.title)
                            }
                        }

                        MyApplication.getInstance().selectedAddressId = "Left Menu Screen"
                    }

                    // Tracking runs whether or not a CTA was present, as long as the row has an
                    // actualDataPos.
                    action.data?.actualDataPos?.let {
                        NextGenDrawerEvents.trackMenuSelect(menuItem.title, it)
                    }

                } catch (e: Exception) {
                    AppLogger.logError(TAG, throwable = e)
                }
            }

            is NextGenNavDrawerClickActions.NavDrawerLoginClick -> {
                AppLogger.logWarning(TAG, "login click")

                // Here the drawer closes outside the try block, so it shuts even if starting the
                // login screen fails.
                drawerLayout.closeDrawer(requireBinding.leftDrawer)

                try {
                    val intent = Intent(this, LoginOtpActivity::class.java)
                    intent.putExtra("from", "nghHome")

                    // The login screen is started through loginLauncher so that its result reaches
                    // the callback registered above.
                    loginLauncher.launch(intent)

                    MyApplication.getInstance().selectedAddressId = "Left Menu Screen"

                    NextGenDrawerEvents.trackDrawerClick("Login", false)

                } catch (e: Exception) {
                    AppLogger.logError(TAG, throwable = e)
                }
            }

            is NextGenNavDrawerClickActions.NavDrawerVersionClick -> {
                AppLogger.logWarning(TAG, "version click")
                showEnvironmentPicker()
            }
        }
    }

    /**
     * The label shows "v" plus the app version followed by trailing spaces. Taps go to
     * handleVersionTap, which decides between revealing the id and opening the picker.
     */
    private fun setupVersionView(onClick: (NextGenNavDrawerClickActions) -> Unit) {
        val b = requireBinding

        try {
            ViewUtils.setCustomText(
                b.version,
                "v${Util.getAppVersion(this)}    "
            )

            b.version.setOnClickListener {
                handleVersionTap(onClick)
            }

        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    /**
     * viewType decides which header row is visible. Any type other than header or login hides the
     * whole header module.
     */
    private fun bindModule(
        data: NextGenLeftNavModuleData,
        onClick: (NextGenNavDrawerClickActions) -> Unit
    ) {

        val b = requireBinding

        when (data.viewType) {

            NextGenBaseDrawerLocalUseCase.headerViewType -> {

                ViewUtils.showView(b.clHeaderModule)
                ViewUtils.showView(b.profileRow.root)

                val header = data.data

                // The name and number are written only for logged-in data. For other data the row
                // keeps whatever text it already had.
                if (header is NextGenLeftNavLoggedInData) {
                    b.profileRow.userName.text = header.userName
                    b.profileRow.userNumber.text = header.userNumber
                }

                ViewUtils.hide(b.loginRow.root)

                ViewUtils.setSafeClickListener(b.profileRow.root, 500) {
                    onClick(NextGenNavDrawerClickActions.NavDrawerHeaderClick)
                }
            }

            NextGenBaseDrawerLocalUseCase.loginViewType -> {

                ViewUtils.showView(b.clHeaderModule)
                ViewUtils.showView(b.loginRow.root)
                ViewUtils.hide(b.profileRow.root)

                // Advances the header text one step each time the login module is bound,
                // separately from the timed loop started when the drawer opens.
                animateHeaderText()

                ViewUtils.setSafeClickListener(b.loginRow.signupBtn, 500) {
                    onClick(NextGenNavDrawerClickActions.NavDrawerLoginClick)
                }
            }

            else -> ViewUtils.hide(b.clHeaderModule)
        }
    }

    /**
     * Runs on every menu emission. The adapter gets the new rows and a click callback, and then
     * the RecyclerView is given a fresh LinearLayoutManager and the adapter.
     */
    private fun populateMenu(data: ArrayList<NextGenLeftNavModuleData>) {
        nextGenNavDrawerAdapter.setup(this, requireBinding.leftMenuList, data) {
            handleNavAction(it)
        }

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerView = requireBinding.leftMenuList

        recyclerView.layoutManager = LinearLayoutManager(this)

        recyclerView.adapter = nextGenNavDrawerAdapter

    }

    // Five quick taps reveal the XLabs id; fewer taps open the environment picker when tapping is enabled.
    private fun handleVersionTap(onClick: (NextGenNavDrawerClickActions) -> Unit) {

        val now = System.currentTimeMillis()

        // A tap within 2000 ms of the previous tap extends the burst; otherwise the count restarts
        // at 1. For example, taps at 0, 400, 800, 1200 and 1600 ms give a count of 5.
        versionTapCount = if (now - lastVersionTapTime < 2000) {
            versionTapCount + 1
        } else {
            1
        }

        lastVersionTapTime = now

        // Only the first tap of a burst schedules the check. The handler stays non-null while the
        // check is pending, so later taps only raise the count.
        if (versionTapHandler == null) {

            versionTapHandler = Handler(Looper.getMainLooper())

            // The check runs 2000 ms after the first tap and reads the count at that moment. With
            // the taps in the example above, it sees 5 at 2000 ms and reveals the id.
            versionTapHandler!!.postDelayed({

                if (versionTapCount >= 5) {

                    ViewUtils.showView(requireBinding.userId)

                    requireBinding.userId.text =
                        "id:" + XLabsImplementation.getCurrentInstance()

                    // The id is copied to the clipboard on tap only in builds where IS_TAPPABLE is
                    // true.
                    if (BuildConfig.IS_TAPPABLE) {
                        requireBinding.userId.setOnClickListener {

                            val clipboard =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                            val clip =
                                ClipData.newPlainText(
                                    "XLabs ID",
                                    requireBinding.userId.text.toString()
                                )

                            clipboard.setPrimaryClip(clip)

                            Toast.makeText(
                                this,
                                "XLabs ID copied to clipboard!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                } else {
                    // With fewer than 5 taps the id is hidden again; invisible keeps its space in
                    // the layout. The picker path is taken only if no picker is already open.
                    ViewUtils.makeInvisible(requireBinding.userId)

                    if (!tapEnabled) {
                        triggerVersionClick(onClick)
                    }
                }

                // Resetting both the count and the handler lets the next tap start a new burst
                // with a new check.
                versionTapCount = 0
                versionTapHandler = null

            }, 2000)
        }
    }

    /**
     * Only builds with IS_TAPPABLE set tapEnabled and emit the version action. Other builds just
     * keep the flag false, so nothing opens.
     */
    private fun triggerVersionClick(onClick: (NextGenNavDrawerClickActions) -> Unit) {
        if (BuildConfig.IS_TAPPABLE) {
            tapEnabled = true
            onClick(NextGenNavDrawerClickActions.NavDrawerVersionClick)
        } else {
            tapEnabled = false
        }
    }

    private fun showEnvironmentPicker() {
        if (isFinishing) return

        try {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Select Environment")

            // The stored base URL is read with a fallback and is used only to preselect a matching
            // environment.
            val currentUrl =
                PrefUtil.getString2(
                    this,
                    "baseurl",
                    "https://apis.shop.example"
                )

            val variants = ApiEnvironment.SRILANKA_VARIANTS_LIST

            val names = arrayOfNulls<CharSequence>(variants.size)

            // The preselection stays at index 0 when no variant matches. If several variants' base
            // URLs are contained in the stored URL, the loop keeps the last match.
            var checkedIndex = 0

            for (i in variants.indices) {
                names[i] = variants[i].name
                if (currentUrl.contains(variants[i].baseUrl)) {
                    checkedIndex = i
                }
            }

            builder.setSingleChoiceItems(
                names,
                checkedIndex
            ) { _, which ->

                val selected = variants[which]

                // Picking a variant writes the bucket, base and API values to preferences, then
                // calls resetDefaults on them.
                PrefUtil.setString(
                    MyApplication.getInstance(),
                    "basebucket",
                    selected.bucketUrl
                )

                PrefUtil.setString(
                    MyApplication.getInstance(),
                    "baseurl",
                    selected.baseUrl
                )

                PrefUtil.setString(
                    MyApplication.getInstance(),
                    "apivalue",
                    selected.apiUrl
                )

                PrefUtil.resetDefaults(MyApplication.getInstance())

                try {
                    // ACTION_MAIN with CATEGORY_HOME sends the user to the device's home screen
                    // instead of reopening this app. If that launch throws, this activity
                    // finishes.
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)

                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP

                    MyApplication.getInstance().selectedAddressId = "Left Menu Screen"

                    startActivity(intent)

                } catch (e: Exception) {
                    finish()
                    AppLogger.logError(TAG, throwable = e)
                }
            }

            val dialog = builder.create()
            dialog.show()

            // The listener is attached after show() and clears tapEnabled, so a later short tap
            // burst can open the picker again.
            dialog.setOnDismissListener {
                tapEnabled = false
            }

        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    /**
     * Maps indexes 0..3 to the four header lines; any other index gives an empty string.
     */
    private fun headerTextFor(index: Int): String =
        when (index) {
            0 -> "Exclusive Offers"
            1 -> "Saved addresses"
            2 -> "Free Pizza rewards"
            3 -> "Best experience"
            else -> ""
        }

    private fun animateHeaderText() {

        val b = requireBinding.loginRow

        try {

            b.loginDrawerDesc.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.slide_from_right
                )
            )

            // The text for the current index is shown before dotIndex advances, and 3 wraps back
            // to 0.
            b.loginDrawerDesc.text = headerTextFor(dotIndex)

            dotIndex = (dotIndex + 1) % 4
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    private fun openExperimentsDialog() {

        if (isFinishing) return

        try {

            val experimentsDialog =
                SelectExperimentsDialogFragment()

            supportFragmentManager.beginTransaction()
                .add(
                    experimentsDialog,
                    "selectExperiment"
                )
                .commit()

        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    /**
     * Waits 100 ms on the root view before starting the loop. A failure to post is only logged.
     */
    private fun startAnimation() {

        try {
            requireBinding.root.postDelayed({
                launchHeaderAnimation()
            }, 100)

        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    /**
     * Cancelling first keeps at most one loop running. The first change comes after 3000 ms and
     * then every 3000 ms until the job is cancelled on drawer close or the lifecycle scope ends.
     */
    private fun launchHeaderAnimation() {

        animationJob?.cancel()

        animationJob = lifecycleScope.launch(Dispatchers.Main) {

            delay(3000L)

            while (true) {

                // Brings the index back into range in case animateHeaderText changed it between
                // steps.
                dotIndex %= 4

                val indicator = requireBinding.loginRow

                // The update is posted to the dots view, so dotIndex advances inside the posted
                // block and not within the loop body itself.
                indicator.dotsIndicator.post {

                    indicator.dotsIndicator.setDotSelection(dotIndex)

                    indicator.loginDrawerDesc
                        .startAnimation(
                            AnimationUtils.loadAnimation(
                                this@NextGenBaseDrawerActivity,
                                R.anim.slide_from_right
                            )
                        )

                    indicator.loginDrawerDesc.text =
                        headerTextFor(dotIndex)

                    // Same 0..3 wrap as animateHeaderText; after 3 the index returns to 0.
                    dotIndex = if (dotIndex == 3) 0 else dotIndex + 1
                }

                delay(3000L)
            }
        }
    }

    /**
     * On a result, the code is stored in the view model and the home screen is flagged for
     * refresh. English goes straight to openHomeWithLanguage with the feedback extras; any other
     * code first fetches its language file, which comes back through languageObserver.
     */
    private fun showLanguageSheet() {
        try {
            val languageBottomSheet =
                NextGenChooseLanguageBottomSheet.newInstance()

            languageBottomSheet.setOnResultListener { languageCode ->
                viewModel.language = languageCode
                NextGenHomeViewModel.shouldRefreshHome = true
                if (languageCode.equals("en", true)) {
                    openHomeWithLanguage(languageCode, true)
                } else {
                    changeLanguage(languageCode)
                }
            }

            languageBottomSheet.show(
                supportFragmentManager,
                "NextGenChooseLanguageBottomSheet"
            )
        } catch (e: Exception) {
            AppLogger.logError(TAG, throwable = e)
        }
    }

    /**
     * Sets the language on the view model before fetching, so the fetch and handleLanguageFile
     * both read the new code. It returns whatever fetchLanguageData returns.
     */
    protected fun changeLanguage(lanCode: String) =
        viewModel
            .apply { language = lanCode }
            .fetchLanguageData()

    /**
     * A null model is ignored. An error model shows its message and header, and missing data shows
     * a generic error. Each non-empty text, images or urls map replaces the matching MyApplication
     * field, and the home screen then opens with the view model's language, or "en" if it is null.
     */
    private fun handleLanguageFile(baseLanguageFileModel: BaseLanguageFileModel?) {

        baseLanguageFileModel?.let {
            try {
                if (baseLanguageFileModel.errorResponseModel == null) {

                    if (baseLanguageFileModel.data != null) {

                        if (baseLanguageFileModel.data.text?.isNotEmpty() == true) {
                            MyApplication.apiCallbacks =
                                baseLanguageFileModel.data.text
                        }

                        if (baseLanguageFileModel.data.images?.isNotEmpty() == true) {
                            MyApplication.pendingApiCallbacks =
                                baseLanguageFileModel.data.images
                        }

                        if (baseLanguageFileModel.data.urls?.isNotEmpty() == true) {
                            MyApplication.sessionCallbacks =
                                baseLanguageFileModel.data.urls
                        }

                        openHomeWithLanguage(viewModel.language ?: "en", false)
                    } else {
                        Util.showErrorMessage(this, null, null)
                    }
                } else {
                    Util.showErrorMessage(
                        this,
                        baseLanguageFileModel.errorResponseModel.displayMsg,
                        baseLanguageFileModel.errorResponseModel.header
                    )
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, throwable = e)
            }
        }
    }

    protected fun openHomeWithLanguage(languageCode: String, openFeedbackForm: Boolean) {
        val code = PrefUtil.getString2(this, "selected_language_code", "")
        // Does nothing if the stored code already equals the requested one, so choosing the
        // current language again neither restarts home nor changes the locale.
        if (code == languageCode) return


        viewModel.language = languageCode

        val intent = Intent(this, NextGenHomeActivity::class.java)
        // The code is stored before the locale is applied and the home screen starts, so a later
        // call with the same code returns early.
        PrefUtil.setString(
            this,
            "selected_language_code",
            languageCode
        )

        JFlEvents.getInstance()
            .userProperties()
            .setLanguage(languageCode)
            .send()

        LocaleHelper.setLocale(
            this,
            languageCode
        )

        // The feedback extras are added only for the direct English path from the language sheet.
        if (openFeedbackForm) {
            intent.putExtra(
                "CHECK_FOR_CUSTOMER_FEEDBACK",
                8888
            )
            intent.putExtra("language changed on home screen", true)
        }

        startActivity(intent)
    }


    /**
     * Pads the drawer panel itself; the activity content underneath is left unchanged.
     */
    protected fun setContentPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        requireBinding.leftDrawer.setPadding(left, top, right, bottom)
    }


    /**
     * The subclass layout is inflated into flActivityContent and attached to it, then the drawer
     * root becomes the window content. This works only after initBinding has run.
     */
    override fun setContentView(layoutResID: Int) {
        layoutInflater.inflate(
            layoutResID,
            requireBinding.flActivityContent,
            true
        )
        super.setContentView(requireBinding.root)
    }

    /**
     * Back first closes an open drawer. Only when the drawer is already closed does it fall
     * through to the default back handling.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
            MyApplication.getInstance().selectedAddressId = "Left Menu Screen"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the observers and the version label are set up, because
        // both read requireBinding.
        initBinding()
        subscribeObservers()
        // The id stays hidden until a burst of five taps on the version label reveals it.
        ViewUtils.makeInvisible(requireBinding.userId)
        setupVersionView(::handleNavAction)
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {

            override fun onDrawerOpened(drawerView: View) {

                // The header animation runs only when is_login is stored as false. A missing value
                // defaults to true, so it is treated as logged in and nothing animates.
                if (!PrefUtil.getBoolean2(this@NextGenBaseDrawerActivity, "is_login", true)
                ) {
                    startAnimation()
                }

                AppLogger.logInfo(TAG, "drawer opened")
            }

            override fun onDrawerClosed(drawerView: View) {
                // Stops the header loop whenever the drawer closes, so it never runs while the
                // drawer is hidden.
                animationJob?.cancel()
                AppLogger.logInfo(TAG, "drawer closed")
            }

            override fun onDrawerStateChanged(newState: Int) {
                AppLogger.logInfo(TAG, "drawer state changed")
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                AppLogger.logInfo(TAG, "drawer slide")
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // The header is fetched on every resume, while the menu reloads only when refreshIfNeeded
        // finds it stale.
        viewModel.fetchHeaderModule()
        refreshIfNeeded()

    }

    /**
     * A refresh is due when this drawer has no rows yet or at least refresh_app_config_time
     * seconds have passed since the last menu emission, and a store id is stored. For example, 300
     * becomes 300000 ms. Any exception counts as not due.
     */
    private fun shouldRefreshConfig(): Boolean = try {

        val diff = System.currentTimeMillis() -
                MyApplication.getInstance().leftNavTime

        val config = Util.loadConfigResponse()

        (viewModel.navModules.value == null || diff >= config.refresh_app_config_time * 1000) &&
                PrefUtil.getString2(
                    MyApplication.getInstance(),
                    "pref_store_id",
                    ""
                ).isNotBlankString()

    } catch (e: Exception) {
        false
    }

    /**
     * Protected so subclasses can ask for a menu reload under the same staleness and store-id
     * rules.
     */
    protected fun refreshIfNeeded() {
        if (shouldRefreshConfig()) {
            viewModel.fetchNavItems()
        }
    }

    /**
     * Unwraps the binding with !!, so reading it before initBinding throws a NullPointerException.
     */
    private val requireBinding: NavigationDrawerBinding
        get() = binding!!

    /**
     * The binding's root view is the DrawerLayout, so opening and closing the drawer acts on the
     * whole screen.
     */
    protected val drawerLayout: DrawerLayout
        get() = requireBinding.root

}
