/*
 * Shows a 0–10 recommendation scale for one order, lets the user pick a score and fill detail
 * items, and submits the result. onCreate reads the intent, wires listeners and LiveData
 * observers, then asks NPSViewModel for the template map. templateObserver either builds the scale
 * and the adapter list or shows an already-submitted thank-you panel. The chosen score lives in
 * the view model: scale clicks write it, styleScaleView reads it to colour cells, and the submit
 * button checks it before sending. Parts that adapter items report through onDataReady are kept in
 * fields and passed to both submit and exit tracking.
 */
package com.Bralenor.inhousefeedback.presentation.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.Bralenor.MyApplication
import com.Bralenor.databinding.NpsActivityBinding
import com.Bralenor.enums.RatingType
import com.Bralenor.inhousefeedback.data.CommentPassingModel
import com.Bralenor.inhousefeedback.data.InHouseFeedbackConstants
import com.Bralenor.inhousefeedback.data.request.DeliveryReq
import com.Bralenor.inhousefeedback.data.request.FoodReq
import com.Bralenor.inhousefeedback.data.request.OrderingReq
import com.Bralenor.inhousefeedback.data.response.RatingsRes
import com.Bralenor.inhousefeedback.data.response.SubmitResponse
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.inhousefeedback.presentation.adapter.CSATAdapter
import com.Bralenor.inhousefeedback.presentation.adapter.NPSAdapter
import com.Bralenor.inhousefeedback.presentation.bottomsheet.ThankYouBottomSheet
import com.Bralenor.inhousefeedback.presentation.viewHolder.CommentsViewHolder
import com.Bralenor.inhousefeedback.presentation.viewmodel.NPSViewModel
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.models.CommonDataModel
import com.Bralenor.utils.AppBarStateChangeListener
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.setDrawableColor
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bralenor.srilanka.R
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

/**
 * Hilt-injected screen that is also the click handler for the close, submit and okay buttons, and
 * the OnDataReadyListener handed to adapter items through setItems and setContent.
 */
@AndroidEntryPoint
class NPSActivity() : Hilt_NPSActivity(), View.OnClickListener, OnDataReadyListener {

    private lateinit var binding: NpsActivityBinding
    /**
     * Template map from the last non-empty templateEvent. buildScaleViews uses only its first key,
     * while the adapter receives filtered forms of the whole map.
     */
    private var templateResponses: Map<Int, TemplateRes>? = null
    /**
     * The eleven scale cells in order, so a cell's index equals the score written in it; rebuilt
     * by buildScaleViews.
     */
    private var scaleViews: MutableList<TextView>? = null
    @Inject
    lateinit var npsAdapter: NPSAdapter
    /**
     * Delivery, ordering and food parts filled by onDataReady. They stay null or empty until an
     * adapter item reports them, and are sent as they are on submit or exit.
     */
    private var deliveryReq: DeliveryReq? = null
    private var orderingReq: OrderingReq? = null

    private val viewModel: NPSViewModel by viewModels()

    private var foodReqs = ArrayList<FoodReq>()
    /**
     * Read from the intent in getIntentData; getStringExtra returns null for a missing extra,
     * replacing these empty defaults.
     */
    private var comeFrom: String? = ""
    private var orderId: String? = ""
    private var feedbackMedium: String? = ""
    private var isEncoded: String? = ""

    /**
     * Marks the screen in the view model before the thank-you sheet appears; closing that sheet
     * finishes the activity.
     */
    private val submitResponseObserver = Observer<SubmitResponse> { res ->
        viewModel.markNpsScreen()
        showThankYou(res)
    }

    /**
     * A null or empty map is treated as feedback already given, so the thank-you panel shows with
     * its okay button instead of the scale. Otherwise order matters: setupDefaultState installs
     * the adapter and labels, then buildScaleViews draws the cells and may switch to the selected
     * state if a score came in through the intent.
     */
    private val templateObserver = Observer<Map<Int, TemplateRes>?> { res ->
        if ((res?.size ?: 0) > 0) {
            ViewUtils.showView(binding.srlNps)
            templateResponses = res
            setupDefaultState()
            buildScaleViews(res)
            registerKeyboardListener()
        } else {
            showThankYouState()
            binding.thankyouLayout.tvThankYou.text =
                getString(R.string.you_have_already_submitted_your_recommendation)
            ViewUtils.showView(binding.thankyouLayout.btnOkay)
        }
    }

    /**
     * Toggles the shimmer placeholder and hides the content on every emission, including false, so
     * the content reappears only when templateObserver shows it.
     */
    private val loadingObserver = Observer<Boolean> { res ->
        ViewUtils.setVisibleOrGone(
            binding.placeholderLayout.feedbackParent,
            res
        )
        if (res) binding.placeholderLayout.shimmer.startShimmerAnimation() else binding.placeholderLayout.shimmer.stopShimmerAnimation()
        ViewUtils.hide(binding.srlNps)
    }

    private val showLoaderObserver = Observer<Boolean> { res ->
        showHideLoader(res)
    }


    /**
     * A failed fetch leaves nothing to show, so both the placeholder and the content are hidden,
     * and dismissing the dialog finishes the screen.
     */
    private val errorObserver = Observer<Boolean> { res ->
        ViewUtils.hide(binding.placeholderLayout.feedbackParent)
        ViewUtils.hide(binding.srlNps)
        Util.showErrorDialogWithCallback(this, null, null) { finish() }
    }

    /**
     * Submit failures go to onShareClicked, which only shows a generic error message; the Boolean
     * value is not used.
     */
    private val actionObserver = Observer<Boolean> { res ->
        onShareClicked(res)
    }

    private val noInternetObserver = Observer<Boolean> {
        DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
    }

    companion object {
        private val TAG = NPSActivity::class.java.simpleName
    }

    /**
     * Sets the unselected look: the adapter is filled from filterCommentTemplates, the end labels
     * come from the view model in slate gray, the title is hidden, the hint and labels are shown,
     * the submit button is unselected and the scale gets a 32dp top margin. setSelectedState is
     * its counterpart with a 21dp top margin. Both touch the same views, so switching either way
     * leaves nothing behind.
     */
    private fun setupDefaultState() {
        binding.recyclNpsItems.setHasFixedSize(true)
        binding.recyclNpsItems.adapter = npsAdapter
        templateResponses?.let {
            npsAdapter.setItems(
                viewModel.filterCommentTemplates(it),
                baseContext,
                viewModel,
                this
            )
        }
        binding.tvNotAtAllLikely.text = viewModel.getNpsZeroRating()
        binding.tvHighlyLikely.text = viewModel.getNpsTenRating()
        binding.tvNotAtAllLikely.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.slate_gray
            )
        )
        binding.tvHighlyLikely.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.slate_gray
            )
        )
        ViewUtils.hide(binding.containerTitle)
        ViewUtils.showView(binding.tvHighlyLikely)
        ViewUtils.showView(binding.tvNotAtAllLikely)
        ViewUtils.showView(binding.tvRateUsOnTheScale)
        binding.btnSubmitFeedback.setSelected(false)
        val params = binding.containerScale.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(32),
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(0)
        )
        binding.containerScale.layoutParams = params
    }

    private fun setupAppBarListener() {
        // Only the fully expanded and fully collapsed states change anything; intermediate states
        // keep the last layout. Expanded uses 6dp top padding on the close icon, a 16dp toolbar
        // top margin, a centred textSize16 title and a visible viewToolbar. Collapsed uses 16dp,
        // 8dp, a fill-width textSize14 title and hides viewToolbar.
        binding.npsAppbar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                if (state == State.EXPANDED) {
                    applyToolbarPadding(6)
                    applyTopMargin(16)

                    binding.run {
                        tvToolbarTitle.gravity = Gravity.CENTER
                        ViewUtils.showView(viewToolbar)
                        tvToolbarTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            root.context.resources.getDimension(R.dimen.textSize16)
                        )
                    }
                } else if (state == State.COLLAPSED) {
                    applyToolbarPadding(16)
                    applyTopMargin(8)

                    binding.run {
                        tvToolbarTitle.gravity = Gravity.FILL_HORIZONTAL
                        ViewUtils.hide(viewToolbar)
                        tvToolbarTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            root.context.resources.getDimension(R.dimen.textSize14)
                        )
                    }
                }
            }
        })
    }

    /**
     * Reached only when no score is chosen, so every cell gets the error background and both end
     * labels turn red. After 1000 ms on the main looper, resetErrorStyles restores the white cells
     * and gray labels, which matches the unselected state.
     */
    private fun showValidationErrors() {
        scaleViews?.forEachIndexed { i, it ->
            applyErrorBackground(it, i)
        }
        binding.tvNotAtAllLikely.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.dominos_red
            )
        )
        binding.tvHighlyLikely.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.dominos_red
            )
        )

        Handler(Looper.getMainLooper()).postDelayed({
            resetErrorStyles()
        }, 1000)
    }

    /**
     * Sends whatever onDataReady has collected; the score and comment are already held in the view
     * model.
     */
    private fun submitFeedback() {
        viewModel.submitNPSFeedback(
            deliveryReq,
            foodReqs,
            orderingReq,
            comeFrom,
            feedbackMedium
        )
    }


    /**
     * Restyles every cell against one score, so a new click clears the colours of the previous
     * choice.
     */
    private fun refreshScaleViews(
        myItems: MutableList<TextView>?,
        selectedScaleValue: Int?,
        templateRes: TemplateRes?
    ) {

        myItems?.forEachIndexed { i, it ->
            styleScaleView(it, i, selectedScaleValue, templateRes)
        }
    }

    /**
     * Loads the drawable and, when a colour string is given, tints it with Color.parseColor, which
     * throws IllegalArgumentException for a string it cannot parse. A null colour leaves the
     * drawable's own colours.
     */
    private fun createTintedDrawable(drawableRes: Int, bgColor: String?): Drawable? =
        AppCompatResources.getDrawable(binding.root.context, drawableRes)
            ?.apply {
                if (bgColor != null) {
                    val color = Color.parseColor(bgColor)
                    this.setDrawableColor(color)
                }
            }


    private fun setSelectedState() {
        val params = binding.containerScale.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(21),
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(0)
        )
        binding.containerScale.layoutParams = params

        ViewUtils.showView(binding.containerTitle)
        ViewUtils.hide(binding.tvHighlyLikely)
        ViewUtils.hide(binding.tvNotAtAllLikely)
        ViewUtils.hide(binding.tvRateUsOnTheScale)
        binding.btnSubmitFeedback.setSelected(true)
    }


    /**
     * A null score throws at the !! here. Any score of 0 or more switches to the selected layout,
     * shows the rating's title and refills the adapter through setContent with
     * removeOverallTemplate and the rating's text and subText. A score of -1 returns to the
     * default layout.
     */
    private fun updateScaleSelection(selectedScaleValue: Int?, ratingRes: RatingsRes?) {
        if (selectedScaleValue!! > -1) {
            setSelectedState()
            binding.tvScaleText.text = ratingRes?.title
            binding.recyclNpsItems.setHasFixedSize(true)
            binding.recyclNpsItems.adapter = npsAdapter
            templateResponses?.let {
                npsAdapter.setContent(
                    viewModel.removeOverallTemplate(it), baseContext, viewModel, this@NPSActivity,
                    ratingRes?.text, ratingRes?.subText
                )
            }
        } else {
            setupDefaultState()
        }
    }

    private fun applyDefaultTextStyle(textView: TextView) {
        textView.setTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-Medium.ttf"))
        textView.setTextColor(
            ContextCompat.getColor(this, R.color.charcoal_grey)
        )
    }

    /**
     * With a null colour, the text keeps its current colour and only switches to the bold font.
     */
    private fun applySelectedTextStyle(
        textView: TextView,
        textColor: String?
    ) {
        textColor?.let {
            textView.setTextColor(Color.parseColor(textColor))
        }
        textView.setTypeface(Typeface.createFromAsset(assets, "fonts/Roboto-Bold.ttf"))
    }

    /**
     * Styles cells at or below the chosen score. Index 0 gets the start-rounded shape, index 10
     * the end-rounded shape and the rest a square shape, all tinted with the chosen rating's
     * colour and separated by a 1dp end margin.
     */
    private fun applyScaleBackground(
        textView: TextView,
        index: Int,
        npsScaleValue: Int,
        bgColor: String?,
        emojiUrl: String?
    ) {
        setMarginEnd(1, textView)
        when (index) {
            0 -> textView.setBackground(
                createScaleBackground(
                    "START_2_EDGES",
                    npsScaleValue,
                    bgColor,
                    emojiUrl
                )
            )

            10 ->
                textView.setBackground(
                    createScaleBackground(
                        "END_2_EDGES",
                        npsScaleValue,
                        bgColor,
                        emojiUrl
                    )
                )

            else ->
                textView.setBackground(
                    createScaleBackground("NO_EDGES", npsScaleValue, bgColor, emojiUrl)
                )
        }
    }

    /**
     * Unselected cells use white shapes with the same start/end rounding rule and no gap between
     * them.
     */
    private fun applyDefaultBackground(textView: TextView, index: Int) {
        setMarginEnd(0, textView)
        when (index) {
            0 -> textView.setBackground(
                AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.white_round_start_2_edges
                )
            )
            10 -> textView.setBackground(
                AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.white_round_end_2_edges
                )
            )

            else -> textView.setBackground(
                AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.white_no_round_edges
                )
            )
        }
    }

    /**
     * Applies the same shape rule with the error drawables. The text is reset to charcoal grey so
     * that a previously coloured cell reads like the rest.
     */
    private fun applyErrorBackground(textView: TextView, index: Int) {
        textView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.charcoal_grey
            )
        )
        setMarginEnd(0, textView)
        when (index) {
            0 -> textView.setBackground(
                AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.error_round_start_2_edges
                )
            )
            10 -> textView.setBackground(
                AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.error_round_end_2_edges
                )
            )

            else -> textView.setBackground(
                AppCompatResources.getDrawable(
                    binding.root.context,
                    R.drawable.error_no_round_edges
                )
            )
        }
    }

    /**
     * Also loads the rating's emoji image into ivSentiment through Glide, with a placeholder for
     * both loading and failure; every coloured cell repeats this load with the same image url for
     * a given score. A currentPos of 0–10 selects the coloured shapes and anything else the white
     * ones; an unknown type falls back to the square shape in both sets.
     */
    private fun createScaleBackground(
        textViewType: String,
        currentPos: Int,
        bgColor: String?,
        emojiUrl: String?
    ): Drawable? {
        Glide.with(this).setDefaultRequestOptions(
            RequestOptions()
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
        ).load(Util.resolveCdnUrl(emojiUrl, this)).into(binding.ivSentiment)
        return if (currentPos in 0..10) {
            when (textViewType) {
                "NO_EDGES" -> createTintedDrawable(R.drawable.color_no_round_edges, bgColor)
                "START_2_EDGES" -> createTintedDrawable(
                    R.drawable.color_round_start_2_edges,
                    bgColor
                )

                "END_2_EDGES" -> createTintedDrawable(R.drawable.color_round_end_2_edges, bgColor)
                "ROUND_4_EDGES" -> createTintedDrawable(R.drawable.color_round_4_edges, bgColor)
                else -> createTintedDrawable(R.drawable.color_no_round_edges, bgColor)
            }
        } else when (textViewType) {
            "NO_EDGES" -> createTintedDrawable(R.drawable.white_no_round_edges, bgColor)
            "START_2_EDGES" -> createTintedDrawable(R.drawable.white_round_start_2_edges, bgColor)
            "END_2_EDGES" -> createTintedDrawable(R.drawable.white_round_end_2_edges, bgColor)
            else -> createTintedDrawable(R.drawable.white_no_round_edges, bgColor)
        }
    }

    /**
     * The score comes from the cell's tag, not from i, though buildScaleViews gives both the same
     * number. The template is looked up by the first map key captured when the cells were built.
     * Example: tapping cell 7 sets score 7, colours cells 0–6 plus a rounded cell 7, and shows
     * rating 7's title and text.
     */
    private fun onScaleClicked(
        templateRes: Map<Int, TemplateRes?>?,
        npsScaleValue: Int?,
        i: Int,
        it: View
    ) {
        val value = viewModel.parseScale(it.tag.toString())
        viewModel.setNpsScore(value)
        val selectedTemplate = templateRes?.get(npsScaleValue)
        val selectedScaleValue = viewModel.getNpsScore()
        refreshScaleViews(scaleViews, selectedScaleValue, selectedTemplate)
        updateScaleSelection(
            viewModel.getNpsScore(),
            selectedTemplate?.ratings?.get(i)
        )
    }

    /**
     * Takes the first key of the map and that template's ratings; with no key or no ratings it
     * returns before touching the container. Otherwise it clears the container and inflates 11
     * cells, each labelled and tagged with its index 0 to 10. Each cell is styled against the
     * score already in the view model, so a score passed in the intent appears preselected, and
     * updateScaleSelection is rerun on each pass with that score's rating.
     */
    private fun buildScaleViews(templateRes: Map<Int, TemplateRes?>?) {
        val npsScaleValue = templateRes?.keys?.elementAtOrNull(0)
        val selectedTemplate = npsScaleValue?.let { templateRes?.get(it) }
        val subItems = selectedTemplate?.ratings ?: return
        val inflater =
            binding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        scaleViews = mutableListOf()
        binding.containerScale.removeAllViews()
        for (i in 0..10) {
            val view = inflater.inflate(
                R.layout.item_nps_scale_view,
                binding.containerScale,
                false
            )
            val textView = view.findViewById<View>(R.id.txt_scale) as TextView
            textView.text = i.toString()
            textView.tag = i.toString()
            val selectedScaleValue = viewModel.getNpsScore()
            styleScaleView(textView, i, selectedScaleValue, selectedTemplate)
            updateScaleSelection(
                viewModel.getNpsScore(),
                viewModel.getNpsScore()?.let { subItems.get(it) }
            )

            // Cells are added in order 0..10, so the index in scaleViews matches the score.
            scaleViews?.add(i, textView)
            binding.containerScale.addView(view)
            textView.setOnClickListener { onScaleClicked(templateRes, npsScaleValue, i, it) }
        }
    }

    /**
     * For a score s, each cell has three outcomes. An index below s gets rating s's text colour
     * and tinted background. An index equal to s gets a fully rounded tinted background and writes
     * s back into the view model. An index above s gets the default text and white background.
     * With s = -1, no index is lower or equal, so every cell is default. Example: s = 3 colours
     * cells 0–2, rounds cell 3 and leaves 4–10 white.
     */
    private fun styleScaleView(
        textView: TextView,
        index: Int,
        selectedScaleValue: Int?,
        templateRes: TemplateRes?
    ) {
        if (selectedScaleValue == null || index != selectedScaleValue) {
            if (index <= selectedScaleValue!!) {
                applySelectedTextStyle(
                    textView,
                    templateRes?.ratings?.get(selectedScaleValue)?.textColor
                )
                applyScaleBackground(
                    textView,
                    index,
                    selectedScaleValue,
                    templateRes?.ratings?.get(selectedScaleValue)?.color,
                    templateRes?.ratings?.get(selectedScaleValue)?.imageUrl
                )
            } else {
                applyDefaultTextStyle(textView)
                applyDefaultBackground(textView, index)
            }
        } else {
            applySelectedTextStyle(
                textView,
                templateRes?.ratings?.get(selectedScaleValue)?.textColor
            )
            viewModel.setNpsScore(index)
            setMarginEnd(
                1,
                textView
            )
            textView.background = createScaleBackground(
                "ROUND_4_EDGES",
                index,
                templateRes?.ratings?.get(index)?.color,
                templateRes?.ratings?.get(index)?.imageUrl
            )
        }
    }

    /**
     * Replaces all four margins and keeps only the end margin, given in dp, so 1 becomes a 1dp
     * gap.
     */
    private fun setMarginEnd(marginEndValue: Int, textView: TextView) {
        val params = (textView.layoutParams as ViewGroup.MarginLayoutParams)
        params.setMargins(
            UtilKt.dpToPx(0),
            UtilKt.dpToPx(0),
            UtilKt.dpToPx(marginEndValue),
            UtilKt.dpToPx(0)
        )
        textView.layoutParams = params
    }

    /**
     * Restores the white cells and gray labels after the error flash; the label colours are set
     * again on each pass over the cells.
     */
    private fun resetErrorStyles() {
        scaleViews?.forEachIndexed { i, textView ->
            applyDefaultBackground(textView, i)
            binding.tvNotAtAllLikely.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.slate_gray
                )
            )
            binding.tvHighlyLikely.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.slate_gray
                )
            )
        }
    }

    /**
     * Sets the toolbar container's top margin in dp, chosen by the app bar state.
     */
    private fun applyTopMargin(value: Int) {
        val params = binding.clToolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, UtilKt.dpToPx(value), 0, 0)
        binding.clToolbar.layoutParams = params
    }


    /**
     * Opening the keyboard scrolls the list to its last item; closing it drops focus from the
     * comment field when that holder is on screen.
     */
    private fun registerKeyboardListener() {
        val activity = binding.root.context as android.app.Activity
        KeyboardVisibilityEvent.setEventListener(activity) { isOpen ->
            if (isOpen) {
                binding.recyclNpsItems.scrollToPosition(npsAdapter.itemCount - 1)
            } else {
                findCommentsHolder()?.binding?.edComment?.clearFocus()
            }
        }
    }

    /**
     * Looks up the holder at the adapter position equal to CSATAdapter's COMMENTS view type
     * ordinal. It returns null when that position is not laid out, and a failed cast is logged
     * through Util.logCrash and also yields null.
     */
    private fun findCommentsHolder(): CommentsViewHolder? {
        try {
            val holder = binding.recyclNpsItems.findViewHolderForAdapterPosition(CSATAdapter.ViewType.COMMENTS.ordinal)
            if (holder != null) {
                return (binding.recyclNpsItems.findViewHolderForAdapterPosition(CSATAdapter.ViewType.COMMENTS.ordinal)) as CommentsViewHolder
            }
        } catch (e: Exception) {
            Util.logCrash(e)
        }
        return null
    }

    private fun showHideLoader(isShow: Boolean) {
        DialogUtil.toggleLoading(this, isShow)
    }

    /**
     * Left, right and bottom padding stay at 16dp; only the top padding follows the app bar state.
     */
    private fun applyToolbarPadding(value: Int) {
        binding.ivClose.setPadding(
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(value),
            UtilKt.dpToPx(16),
            UtilKt.dpToPx(16)
        )
    }

    /**
     * The sheet's dismiss listener closes the activity, so finishing happens from the sheet, not
     * here.
     */
    private fun showThankYou(submitRes: SubmitResponse) {
        val tyBottomSheet = ThankYouBottomSheet().newInstance(
            submitRes,
            InHouseFeedbackConstants.NPS,
            comeFrom
        )
        tyBottomSheet.setDismissListener {
            closeActivity()
        }
        tyBottomSheet.show(supportFragmentManager, tyBottomSheet.tag)
    }

    /**
     * Writes a fixed marker string into the application's selectedAddressId before finishing. Both
     * the okay button and the thank-you sheet's dismissal end up here.
     */
    private fun closeActivity() {
        MyApplication.getInstance().selectedAddressId = "NPS screen"
        finish()
    }

    private fun onShareClicked(res: Boolean?) {
        Util.showErrorMessage(this, null, null)
    }


    /**
     * A missing SELECTED_SCALE gives -1, the no-selection value. The other keys are looked up in
     * lowercase ("orderid", "feedback_medium", "is_encoded"), while COME_FROM is looked up as
     * written.
     */
    private fun getIntentData() {
        viewModel.setNpsScore(
            intent.getIntExtra(
                "SELECTED_SCALE",
                -1
            )
        )
        orderId = intent.getStringExtra("ORDERID".lowercase(Locale.ROOT))
        feedbackMedium = intent.getStringExtra("FEEDBACK_MEDIUM".lowercase(Locale.ROOT))
        isEncoded = intent.getStringExtra("IS_ENCODED".lowercase(Locale.ROOT))
        comeFrom = intent.getStringExtra("COME_FROM")
    }

    /**
     * Must run before any other method touches binding, since binding is lateinit.
     */
    private fun bindViews() {
        binding = NpsActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Exit tracking runs after the default back handling, with the parts and current feedback
     * collected so far.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.trackExit(
            comeFrom,
            foodReqs,
            deliveryReq,
            orderingReq,
            viewModel.currentFeedback(),
            feedbackMedium
        )
    }

    /**
     * Submit is allowed only when the stored score is 0 or more. A null score counts as -1 and
     * triggers the error flash.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                viewModel.trackExit(
                    comeFrom,
                    foodReqs,
                    deliveryReq,
                    orderingReq,
                    viewModel.currentFeedback(),
                    feedbackMedium
                )
                finish()
            }

            R.id.btn_submit_feedback -> {
                if ((viewModel.getNpsScore()
                        ?: -1) >= 0
                ) {
                    submitFeedback()
                } else {
                    showValidationErrors()
                }
            }

            R.id.btn_okay -> {
                closeActivity()
            }
        }
    }

    /**
     * Order matters here. The binding must exist before listeners and observers use it, and the
     * intent must be read before tracking and the fetch, which take comeFrom, feedbackMedium,
     * orderId and isEncoded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        getIntentData()
        setupAppBarListener()
        setupClickListeners()
        subscribeObservers()

        viewModel.trackScreen(comeFrom, feedbackMedium)
        // Load the feedback template for this order
        viewModel.getNpsData(orderId, isEncoded)
    }

    private fun setupClickListeners() {
        binding.ivClose.setOnClickListener(this)
        binding.btnSubmitFeedback.setOnClickListener(this)
        binding.thankyouLayout.btnOkay.setOnClickListener(this)
    }

    /**
     * Reused for the already-submitted case; templateObserver shows the okay button separately.
     */
    private fun showThankYouState() {
        ViewUtils.hide(binding.srlNps)
        ViewUtils.showView(binding.thankyouLayout.thankyouParent)
        binding.thankyouLayout.lottieView.setAnimation(R.raw.success)
        binding.thankyouLayout.lottieView.playAnimation()
    }

    /**
     * Observers are tied to this activity's lifecycle, so events arrive only while it is at least
     * started.
     */
    private fun subscribeObservers() {
        viewModel.fetchLoadingEvent.observe(this, loadingObserver)
        viewModel.submitLoadingEvent.observe(this, showLoaderObserver)
        viewModel.templateEvent.observe(this, templateObserver)
        viewModel.fetchNoNetworkEvent.observe(this, noInternetObserver)
        viewModel.fetchFailureEvent.observe(this, errorObserver)
        viewModel.submitFailureEvent.observe(this, actionObserver)
        viewModel.submitResponseEvent.observe(this, submitResponseObserver)
    }

    /**
     * Receives the feedback parts entered in the adapter's items.
     *
     * @param commonDataModel common model
     */
    override fun onDataReady(commonDataModel: CommonDataModel) {
        // Each item reports its part with a status tag, and the payload is cast to the type for
        // that tag, so a mismatched payload throws ClassCastException. A food report replaces the
        // whole list, comments go straight into the view model, and other tags are ignored.
        when (commonDataModel?.commonCallBackStatus) {
            RatingType.FOOD_RATE -> foodReqs = commonDataModel?.any as ArrayList<FoodReq>
            RatingType.DELIVERY_RATE -> deliveryReq =
                commonDataModel?.any as DeliveryReq

            RatingType.ORDERING_RATE -> orderingReq =
                commonDataModel?.any as OrderingReq

            RatingType.COMMENT_TEXT -> {
                val commentPassingModel =
                    commonDataModel?.any as CommentPassingModel
                viewModel.setComment(commentPassingModel.commentTittle)
            }

            else -> {}
        }
    }
}
