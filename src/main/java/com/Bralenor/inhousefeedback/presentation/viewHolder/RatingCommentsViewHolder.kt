/*
 * Binds the comment section of a rating screen from the first sub-category of the template at the
 * given position. For the current overall rating, that sub-category supplies the header, the hint,
 * and whether a raise-concern checkbox or a bold support text appears. The comment field's
 * listeners are attached only once per holder. Each text edit or checkbox toggle pushes the
 * current text and checkbox state to the listener as a COMMENT_TEXT item. The rating set by bind
 * or setOverallRating chooses the entry in the ratings map, and a non-null supportTicketId
 * suppresses the checkbox. The count label, its colours and a maximum-length message follow the
 * text length.
 */
package com.Bralenor.inhousefeedback.presentation.viewHolder

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.CommentsCsatBinding
import com.Bralenor.enums.RatingType
import com.Bralenor.inhousefeedback.data.CommentPassingModel
import com.Bralenor.inhousefeedback.data.response.RatingsRes
import com.Bralenor.inhousefeedback.data.response.SubCategoryRes
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.hideKeyboardDelayed
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.postShowKeyboardCustom
import com.bralenor.srilanka.R

class RatingCommentsViewHolder(
    private val baseContext: Context,
    private val binding: CommentsCsatBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var subCategoryRes: SubCategoryRes
    private var ratings: Map<Int, RatingsRes>? = emptyMap()
    private var callBackListener: OnDataReadyListener? = null
    /**
     * Any non-null value makes updateRatingTexts call bindRaiseConcern(false), so the checkbox
     * stays hidden.
     */
    private var supportTicketId: String? = null
    /**
     * A null rating makes every map lookup yield null, which clears the header and hint and hides
     * the checkbox.
     */
    private var overallRating: Int? = 0
    /**
     * Guards initListeners so that a rebound holder does not add a second TextWatcher, which would
     * double every callback.
     */
    private var listenersInitialized = false

    private fun initListeners() {
        binding.edComment.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.edComment.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.edComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every keystroke re-runs updateRatingTexts, which also re-evaluates raise-concern
            // visibility, and then writes the current length into the count label.
            override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
                updateRatingTexts()
                binding.tvEdCount.text = binding.root.context.getString(R.string.min_count_message, cs.length.toString())
            }

            override fun afterTextChanged(s: Editable) {
                sendCommentCallback()
            }
        })

        binding.edComment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.edComment.clearFocus()
                updateCharacterCount(false)
            }
            // Returning false does not consume the action, so the framework's default handling for
            // Done still runs after focus is cleared.
            false
        }
        binding.edComment.setOnFocusChangeListener { _, hasFocus ->
            updateCommentBackground(hasFocus)
        }

    }

    /**
     * Besides swapping the background, this hides the error view on every focus change.
     */
    private fun updateCommentBackground(hasFocus: Boolean) {
        if (hasFocus) binding.llComment.background =
            AppCompatResources.getDrawable(baseContext, R.drawable.editext_comment_ticket_bg)
        else binding.llComment.background =
            AppCompatResources.getDrawable(baseContext, R.drawable.editext_comment_bg)
        ViewUtils.hide(binding.tvCommentError)
    }

    private fun setupTicketCheckbox() {
        // Setting the listener replaces any earlier one, so the repeated calls made through
        // bindRaiseConcern on each keystroke still leave a single listener.
        binding.cbTicket.setOnCheckedChangeListener { _, isChecked ->
            Util.vibrateDevice()
            updateCommentEnabled(isChecked)
            updateCharacterCount(false)
            // Reports the new checkbox state right away, even when the text has not changed.
            sendCommentCallback()
        }
    }

    private fun updateCommentEnabled(isChecked: Boolean) {
        if (isChecked) {
            binding.edComment.postShowKeyboardCustom(binding.root.context)
            binding.cbTicket.setTextColor(ContextCompat.getColorStateList(binding.root.context, R.color.charcoal_grey))
            ViewUtils.showView(binding.tvEdCount)
            binding.edComment.hint =
                binding.root.context.resources.getString(R.string.type_your_feedback_here_min_100_characters)
        } else {
            binding.edComment.hideKeyboardDelayed()
            binding.cbTicket.setTextColor(ContextCompat.getColorStateList(binding.root.context, R.color.slate_gray))
            ViewUtils.hide(binding.tvEdCount)
            // When the box is unchecked, the hint falls back to the subtitle of the current
            // rating's entry.
            binding.edComment.hint = subCategoryRes.ratings[overallRating]?.subTitle
        }
    }

    private fun bindRaiseConcern(isTicketEnable: Boolean) {
        var set = false
        if (isTicketEnable) {
            // The checkbox appears only when tickets are allowed and the current rating's entry
            // both sets showRaiseConcernButton to true and has non-blank button text.
            if (overallRating != null && ratings?.get(overallRating)?.showRaiseConcernButton == true && ratings?.get(overallRating)?.raiseConcernButtonText.isNotBlankString()) {
                binding.cbTicket.text = ratings?.get(overallRating)?.raiseConcernButtonText
                ViewUtils.showView(binding.cbTicket)
                ViewUtils.showView(binding.viewTicket)
                setupTicketCheckbox()
                updateCharacterCount(true)
                set = true
            }
        }
        // Otherwise the checkbox, its companion view and the count are hidden, and the error state
        // is refreshed without the green count colour.
        if (!set) {
            ViewUtils.hide(binding.cbTicket)
            ViewUtils.hide(binding.tvEdCount)
            ViewUtils.hide(binding.viewTicket)
            updateCommentError(false, binding)
        }
        try {
            // Support text is read only when the entry explicitly sets the button to false; a
            // missing entry gives null. For example, supportText "Call us\nnow" becomes bold with
            // a <br> between the two lines.
            val ratingsRes = if (overallRating != null && ratings?.get(overallRating)?.showRaiseConcernButton == false) ratings?.get(overallRating)?.additionalProperties else null
            if (ratingsRes  != null && ratingsRes.containsKey("supportText") && ratingsRes["supportText"].isNotBlankString()) {
                val string = "<b>${ratingsRes.get("supportText")}</b>".replace("\n", "<br>")
                ViewUtils.setTextOrHtml(binding.bottomTextForRaiseConcern, null, string)
            } else {
                ViewUtils.hide(binding.bottomTextForRaiseConcern)
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
            ViewUtils.hide(binding.bottomTextForRaiseConcern)
        }
    }

    /**
     * Always reports position 0 and sends the whole current text with the checkbox state, so the
     * receiver gets a snapshot rather than a change.
     */
    fun sendCommentCallback() {
        callBackListener?.onDataReady(
            Util.createCommonData(
                0,
                RatingType.COMMENT_TEXT,
                CommentPassingModel(
                    binding.edComment.text.toString(),
                    binding.cbTicket.isChecked
                )
            )
        )
    }

    fun updateRatingTexts() {
        binding.tvCommentsHeader.text = subCategoryRes.ratings[overallRating]?.title
        if (binding.cbTicket.isChecked) {
            binding.edComment.hint =
                binding.root.context.resources.getString(R.string.type_your_feedback_here_min_100_characters)
        } else {
            binding.edComment.hint = subCategoryRes.ratings[overallRating]?.subTitle
        }
        if (supportTicketId != null) bindRaiseConcern(false) else bindRaiseConcern(true)
    }

    private fun updateCharacterCount(callCount: Boolean) {
        // Below 30 characters, the count shows only while the box is checked. With callCount true,
        // an existing red count colour is kept rather than reset to dark gray. At 30 or more,
        // updateCommentError turns the count green.
        if (binding.edComment.length() < 30) {
            if (binding.cbTicket.isChecked) {
                ViewUtils.showView(binding.tvEdCount)
                if (callCount) {
                    if (binding.tvEdCount.currentTextColor != ContextCompat.getColor(baseContext, R.color.dominos_red)) {
                        binding.tvEdCount.setTextColor(
                            ContextCompat.getColorStateList(
                                binding.root.context, R.color.dark_gray
                            )
                        )
                    }
                } else {
                    binding.tvEdCount.setTextColor(
                        ContextCompat.getColorStateList(
                            binding.root.context, R.color.dark_gray
                        )
                    )
                }
            } else {
                ViewUtils.hide(binding.tvEdCount)
            }
        } else updateCommentError(true, binding)
    }

    fun bind(
        templateRes: Map<Int, TemplateRes>?,
        position: Int,
        commonCallBackListener: OnDataReadyListener?,
        supportTicketId: String?,
        overallRating: Int?
    ) {
        this.callBackListener = commonCallBackListener
        this.supportTicketId = supportTicketId
        this.overallRating = overallRating
        // As with the rating list, position picks the Nth key in iteration order, not the key
        // equal to position.
        val k = templateRes?.keys?.elementAt(position)
        val subCategoryResList = templateRes?.get(k)?.subCategories
        // The !! needs a non-null sub-category list; only an empty list takes the hide branch.
        if (subCategoryResList!!.isNotEmpty()) {
            subCategoryRes = subCategoryResList[0]
            ratings = subCategoryResList[0]?.ratings
            ViewUtils.showView(binding.clRatingComments)
            // Uses the subCategoryRes and rating stored just above, so it must follow those
            // assignments.
            updateRatingTexts()
            if (!listenersInitialized) {
                initListeners()
                listenersInitialized = true
            }
        } else {
            ViewUtils.hide(binding.clRatingComments)
        }
    }

    fun getBinding(): CommentsCsatBinding {
        return binding
    }

    /**
     * Only stores the rating; the header, hint and checkbox change on the next updateRatingTexts,
     * such as the next keystroke or bind.
     */
    fun setOverallRating(rating: Int?) {
        this.overallRating = rating
    }


    /** Task related to comment style card , color, count, error msg **/
    fun updateCommentError(isGreenColorShow: Boolean, itemCommentsCsatBinding: CommentsCsatBinding) {
        if (isGreenColorShow) {
            itemCommentsCsatBinding.tvEdCount.setTextColor(ContextCompat.getColorStateList(itemCommentsCsatBinding.root.context, R.color.green_offer))
        }
        // Reapplying the focus background also hides the error view before the length check
        // decides whether to show it again.
        updateCommentBackground(itemCommentsCsatBinding.edComment.hasFocus())
        // At 250 characters or more, the limit message appears in slate gray; below that, it is
        // hidden.
        if (itemCommentsCsatBinding.edComment.length() >= 250) {
            ViewUtils.showView(itemCommentsCsatBinding.tvCommentError)
            itemCommentsCsatBinding.tvCommentError.setTextColor(ContextCompat.getColorStateList(itemCommentsCsatBinding.root.context, R.color.slate_gray))
            itemCommentsCsatBinding.tvCommentError.text = itemCommentsCsatBinding.root.context.resources.getText(R.string.you_have_reached_maximum_character_limit)
        } else {
            ViewUtils.hide(itemCommentsCsatBinding.tvCommentError)
        }
    }


}
