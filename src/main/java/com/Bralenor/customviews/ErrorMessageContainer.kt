/*
 * Inflates two alternative error layouts into this container and hides one of them, depending on
 * UtilKt.isVariantB. Title and subtitle are written only into the layout left visible. The initial
 * texts come from styled attributes, and any exception while applying them is logged rather than
 * thrown.
 */
package com.Bralenor.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralenor.srilanka.R
import com.Bralenor.databinding.ErrorMessageBinding
import com.Bralenor.databinding.ErrorMessageContainerBinding
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils

class ErrorMessageContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context,attrs,defStyleAttr) {

    companion object {
        private val TAG = ErrorMessageContainer::class.java.simpleName
    }

    private val binding = ErrorMessageContainerBinding.inflate(LayoutInflater.from(context),this,true)
    private val newBinding = ErrorMessageBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Read in a property initializer, so it exists before init runs. Init recycles it, so it
     * cannot be read afterwards.
     */
    private val attributes = context.obtainStyledAttributes(attrs,R.styleable.ErrorMessageContainer)

    init {
        DominosLog.logError(TAG, TAG)

        try {
            if (UtilKt.isVariantB())
                ViewUtils.hide(binding.errorContainer)
            else
                ViewUtils.hide(newBinding.errorContainerNew)
            // Index 1 supplies the title and index 0 the subtitle. A missing attribute yields
            // null, which setTitle and setSubTitle ignore.
            setTitle(attributes.getString(1))
            setSubTitle(attributes.getString(0))
        }catch (e: Exception ){
            DominosLog.logError(TAG, e.message)
        }finally {
            attributes.recycle()
        }
    }

    fun setSubTitle(subTitle: String?) {
        // Null or empty text leaves the current subtitle unchanged.
        if (subTitle == null || !StringUtils.isNotEmpty(subTitle))
            return
        if (UtilKt.isVariantB())
            newBinding.subTitle.text = subTitle
        else
            binding.subTitle.text = subTitle
    }

    fun setTitle(title: String?) {
        // Null or empty text leaves the current title unchanged.
        if (title == null || !StringUtils.isNotEmpty(title))
            return
        if (UtilKt.isVariantB())
            newBinding.title.text = title
        else
            binding.title.text = title
    }
}
