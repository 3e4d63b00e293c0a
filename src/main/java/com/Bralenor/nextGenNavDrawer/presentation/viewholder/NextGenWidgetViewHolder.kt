/*
 * Binds one data row of the drawer from a NextGenLeftNavModuleData whose payload is a
 * WidgetResponseData; any other input leaves the row as it was. It sets the title and icon and
 * attaches a click handler that reports the row position and the item. It then applies the
 * optional appearance (background colour and image, text colour and font), the new tag, and the
 * wallet points text for wallet rows.
 */
package com.Bralenor.nextGenNavDrawer.presentation.viewholder

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.LeftNavItemRowBinding
import com.Bralenor.models.WidgetResponseData
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavModuleData
import com.Bralenor.nextGenNavDrawer.data.clickactions.NextGenNavDrawerClickActions
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R

class NextGenWidgetViewHolder(private val context: Context, private val recyclerView: RecyclerView, private val onClick: (NextGenNavDrawerClickActions) -> Unit, private val binding: LeftNavItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * data is typed Any?, so a wrong or null item passes silently instead of failing.
     */
    fun bind(data: Any?) {
        val binding = binding
        if (data is NextGenLeftNavModuleData) {
            val navRowData = data.data
            if (navRowData != null && navRowData is WidgetResponseData) {
                binding.apply {
                    titleTxt.text = navRowData.title
                    ViewUtils.loadImage(icon, navRowData.imageUrl)
                    // absoluteAdapterPosition is read when the tap happens, not at bind time, so
                    // it reflects any move since binding.
                    ViewUtils.setSafeClickListener(binding.clContainer, 500) {
                        onClick.invoke(NextGenNavDrawerClickActions.NavDrawerItemClick(absoluteAdapterPosition, data))
                    }

                    // A null appearance takes the run branch, which hides the background image and
                    // makes the container transparent, so a recycled row keeps no styling from an
                    // earlier item.
                    navRowData.appearance?.apply {
                        if (StringExtensions.isNotNullOrEmpty(bg_color)) {
                            // bg_color must be in a form Color.parseColor accepts, such as #RRGGBB
                            // or #AARRGGBB; any other non-empty string throws
                            // IllegalArgumentException.
                            llData.setBackgroundColor(Color.parseColor(bg_color))
                        }
                        ViewUtils.loadImage(binding.ivBackground, bg_img)

                        // An empty text_color falls back to dom_default_text_color, which also
                        // resets a colour left from a recycled row.
                        if (StringExtensions.isNotNullOrEmpty(text_color)) {
                            titleTxt.setTextColor(Color.parseColor(text_color))
                        } else {
                            titleTxt.setTextColor(ContextCompat.getColor(context, R.color.dom_default_text_color))
                        }
                        ViewUtils.applyFontStyle(titleTxt, text_style)
                    } ?: run {
                        ViewUtils.hide(binding.ivBackground)
                        binding.llData.setBackgroundColor(Color.TRANSPARENT);
                    }

                    // The tag artwork below is chosen only when isNew made ivNew visible.
                    ViewUtils.setVisibleOrGone(ivNew, navRowData.isNew)
                    if (ViewUtils.isVisible(ivNew)) {
                        // English uses the default tag artwork, other languages the alternate one
                        ivNew.setImageResource(if (PrefUtil.getString2(context, "selected_language_code", "en").equals("en", true)) R.drawable.new_tag else R.drawable.new_tag_hindi)
                    }

                    // A null type skips this block and leaves secTxt as it was; any non-wallet
                    // type hides it.
                    navRowData.type?.apply {
                        // For wallet rows the wallet points are truncated to an integer, so 12.7
                        // shows as " 12Points"; zero or less hides the text.
                        if (this.equals("wallet", true) && MyApplication.getInstance().loyaltyBalance > 0) {
                            ViewUtils.setCustomText(binding.secTxt, " ${MyApplication.getInstance().loyaltyBalance.toInt()}Points")
                        } else {
                            ViewUtils.hide(binding.secTxt)
                        }
                    }
                }
            }
        }
    }

}
