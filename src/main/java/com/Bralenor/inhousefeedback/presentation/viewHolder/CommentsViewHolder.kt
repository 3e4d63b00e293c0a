/*
 * Binds the free-text comment row. bind shows a header and hint from the first subcategory of the
 * selected template entry. It then installs text, editor-action and focus listeners on the comment
 * field. Every edit sends the whole current text through the OnDataReadyListener from bind.
 * Meanwhile the background switches between focused and unfocused drawables, and an error label
 * appears at 250 characters or more. When the holder is bound again, its listeners are replaced
 * rather than stacked.
 */
package com.Bralenor.inhousefeedback.presentation.viewHolder

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.CommentsNpsItemBinding
import com.Bralenor.enums.RatingType
import com.Bralenor.inhousefeedback.data.CommentPassingModel
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.srilanka.R

class CommentsViewHolder(
    private val baseContext: Context,
    val binding: CommentsNpsItemBinding,
) :
    RecyclerView.ViewHolder(binding.root) {
    private var callBackListener: OnDataReadyListener? = null
    /**
     * Kept so the next setupListeners call can detach it; without this, a rebound holder would
     * gather several watchers that each send the comment.
     */
    private var textWatcher: TextWatcher? = null

    private fun setupListeners() {
        binding.edComment.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.edComment.setRawInputType(InputType.TYPE_CLASS_TEXT)
        textWatcher?.let { binding.edComment.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
                // This also hides the error label, so the length check below must come after it to
                // show the label again for long text.
                updateFocusBackground(true)
                if (cs.length >= 250) {
                    updateErrorVisibility(binding.edComment.text?.length)
                } else {
                    hide(binding.tvCommentError)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Runs after every change, deletions included, so the listener always gets the
                // full text rather than a delta.
                sendComment()
            }
        }
        textWatcher = watcher
        binding.edComment.addTextChangedListener(watcher)
        binding.edComment.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.edComment.clearFocus()
                updateFocusBackground(false)
                // Returning false leaves the action unconsumed, so the default Done handling still
                // runs after focus is cleared.
                false
            } else {
                false
            }
        }
        binding.edComment.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> updateFocusBackground(hasFocus) }
    }

    private fun updateFocusBackground(hasFocus: Boolean) {
        if (hasFocus) {
            binding.edComment.background =
                AppCompatResources.getDrawable(baseContext, R.drawable.editext_comment_ticket_bg)
        } else {
            binding.edComment.background = AppCompatResources.getDrawable(baseContext, R.drawable.editext_comment_bg)
        }
        // Any focus change hides the error, even while the text is still 250 characters or longer.
        hide(binding.tvCommentError)
    }

    // Shows the error once the comment reaches 250 characters
    private fun updateErrorVisibility(textLength: Int?) {
        // A null length counts as 0, which hides the label.
        if ((textLength ?: 0) >= 250) {
            showView(binding.tvCommentError)
        } else {
            hide(binding.tvCommentError)
        }
    }

    fun bind(
        templateRes: Map<Int, TemplateRes>?,
        position: Int,
        commonCallBackListener: OnDataReadyListener?,
    ) {
        callBackListener = commonCallBackListener
        val key = templateRes?.keys?.elementAt(position)
        val subCategory = templateRes?.get(key)?.subCategories
        if (subCategory != null) {
            showView(binding.clRatingComments)
            // Only the first subcategory supplies the header and hint; a non-null but empty list
            // throws here.
            binding.tvCommentsHeader.text = templateRes.get(key)?.subCategories!![0].properties.title
            binding.edComment.hint = templateRes.get(key)?.subCategories!![0].properties.subTitle
            setupListeners()
        } else {
            hide(binding.clRatingComments)
        }
    }

    fun sendComment() {
        // Tagged COMMENT_TEXT with index 0; nothing is sent when bind received no listener.
        callBackListener?.onDataReady(Util.createCommonData(0, RatingType.COMMENT_TEXT,
            CommentPassingModel(binding.edComment.text.toString())),)
    }
}
