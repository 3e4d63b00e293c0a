/*
 * Renders a small tag: a text label with an optional icon over a rounded, bordered background
 * whose colours come from a SubLabelThemeData. setLabel is the single entry point. When no theme
 * is passed, it parses the built-in JSON default style. It then applies text colour, icon, fill
 * and stroke in that order. Any failure is logged rather than thrown, so a bad colour string
 * leaves the label text set but may leave the styling only partly applied.
 */
package com.Bralenor.paymentnexgen.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.Bralenor.databinding.TagWidgetBinding
import com.Bralenor.paymentnexgen.data.SubLabelThemeData
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R

class ModuleTagWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Fallback theme as JSON, parsed with Util.gson on every setLabel call made without a theme.
     */
    private val DEFAULT_STYLE =
        "{\"bgColorCode\":\"#2E2E2E\",\"borderColorCode\":\"#2E2E2E\",\"labelColorCode\":\"#FFFFFF\",\"iconUrl\":\"payment/lightning_fast.png\"}"

    private val mBinding =
        TagWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLabel(label: String, theme: SubLabelThemeData? = null) {
        try {
            mBinding.title.text = (label)
            // Without a theme, fall back to the built-in default style
            val tempTheme = theme ?: Util.gson.fromJson(DEFAULT_STYLE, SubLabelThemeData::class.java)

            tempTheme?.let {
                if (it.labelColorCode.isNotBlankString())
                    mBinding.title.setTextColor(Color.parseColor(it.labelColorCode))
                // A non-blank iconUrl is resolved with Util.resolveCdnUrl and loaded by Glide. A
                // blank one hides the icon, so an icon shown by an earlier call does not stay
                // visible.
                if (it.iconUrl.isNotBlankString()) {
                    Glide.with(context).load(Util.resolveCdnUrl(it.iconUrl, context)).into(mBinding.icImage)
                    mBinding.icImage.showView()
                } else {
                    mBinding.icImage.hide()
                }

                // The background drawable is rebuilt on every call. Corners use the margin4
                // dimension, and the stroke is always margin1 pixels wide. charcoal_grey is used
                // when the fill or border colour is blank.
                val border = GradientDrawable()
                border.shape = GradientDrawable.RECTANGLE
                border.cornerRadius = resources.getDimension(R.dimen.margin4)

                if (it.bgColorCode.isNotBlankString()) {
                    border.setColor(Color.parseColor(it.bgColorCode))
                } else {
                    border.setColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                }
                if (it.borderColorCode.isNotBlankString()) {
                    val wrapperStrokeWidth = resources.getDimensionPixelSize(R.dimen.margin1)
                    border.setStroke(wrapperStrokeWidth, Color.parseColor(it.borderColorCode))
                } else {
                    border.setStroke(
                        resources.getDimensionPixelSize(R.dimen.margin1),
                        ContextCompat.getColor(context, R.color.charcoal_grey)
                    )
                }
                mBinding.container.background = border
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    companion object {
        private val TAG = ModuleTagWidget::class.java.simpleName
    }
}
