/*
 * Binds one home-screen combo module: a header with title, subtitle and optional icon, a
 * background image or gradient, and a horizontal product list driven by a MixedSectionAdapter.
 * Styling comes from the module's ModuleProps: margins, colours, icon size and background. bind is
 * the entry point. It styles the header first, then builds or refreshes the list, and it collapses
 * the whole item to zero size when there are no combos. The adapter field carries list state
 * across rebinds, and notifyProductChanged forwards refresh requests to that adapter.
 */
package com.Bralenor.dynamiccombo.viewholder

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.LayoutDynamicComboListBinding
import com.Bralenor.dynamiccombo.adapter.MixedSectionAdapter
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboDefinitionData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class ComboDefinitionViewHolder(
    private val activity: Activity,
    private val clickListener: (ComboAction) -> Unit,
    private val binding: LayoutDynamicComboListBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Stays null until the first bind that has items, so notifyProductChanged does nothing before
     * then. It is created in the same step as the item decoration, and bind uses that pairing to
     * tell a first bind from a rebind.
     */
    private var adapter: MixedSectionAdapter? = null

    /**
     * Needs all three colour strings to draw a top-to-bottom gradient; with any one of them
     * missing, the background is cleared. Color.parseColor throws IllegalArgumentException on an
     * unparseable string.
     */
    private fun applyBackgroundGradient(moduleProps: ModuleProps?, cardLayout: LinearLayout) {
        val color1 = moduleProps?.bgGradientColor1
        val color2 = moduleProps?.bgGradientColor2
        val color3 = moduleProps?.bgGradientColor3
        if (!color1.isNullOrEmpty() && !color2.isNullOrEmpty() && !color3.isNullOrEmpty()) {

            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor(color1),
                    Color.parseColor(color2),
                    Color.parseColor(color3),
                )
            )
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.cornerRadius = 0f
            cardLayout.background = gradientDrawable
        } else {
            // Clearing the background matters because the holder is recycled, so a gradient from
            // an earlier module would otherwise stay on the view.
            cardLayout.background = null
        }
    }

    private fun applyMargins(
        moduleProps: ModuleProps?,
        rootView: ViewGroup,
        headerView: ViewGroup
    ) {
        val context = rootView.context

        // Each margin string is read as a dp number and converted to pixels. A null or empty value
        // falls back to a dimen resource: margin12 for the sides and margin0 for top and bottom. A
        // non-numeric string makes toFloat throw NumberFormatException.
        val leftMargin = moduleProps?.leftMargin.takeIf { !it.isNullOrEmpty() }
            ?.let { Util.dpToPx(it.toFloat(), context) }
            ?: context.resources.getDimensionPixelSize(R.dimen.margin12)

        val rightMargin = moduleProps?.rightMargin.takeIf { !it.isNullOrEmpty() }
            ?.let { Util.dpToPx(it.toFloat(), context) }
            ?: context.resources.getDimensionPixelSize(R.dimen.margin12)

        val topMargin = moduleProps?.topMargin.takeIf { !it.isNullOrEmpty() }
            ?.let { Util.dpToPx(it.toFloat(), context) }
            ?: context.resources.getDimensionPixelSize(R.dimen.margin0)

        val bottomMargin = moduleProps?.bottomMargin.takeIf { !it.isNullOrEmpty() }
            ?.let { Util.dpToPx(it.toFloat(), context) }
            ?: context.resources.getDimensionPixelSize(R.dimen.margin0)

        // Vertical margins go on the root, horizontal ones on the header; the other sides are left as they are
        (rootView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.topMargin = topMargin
            this.bottomMargin = bottomMargin
        }

        (headerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.leftMargin = leftMargin
            this.rightMargin = rightMargin
        }
    }


    private fun bindLeftSection(
        moduleProps: ModuleProps?
    ) {
        val layoutDynamicCombosBinding: LayoutDynamicComboListBinding = binding

        // Margins are applied first, so the later steps can read them from the root and header as
        // already set.
        applyMargins(moduleProps, layoutDynamicCombosBinding.root, binding.llLeftHeaderOuter)

        bindTitle(moduleProps, layoutDynamicCombosBinding.tvTopTitleLeft)
        bindSubTitle(moduleProps, layoutDynamicCombosBinding.tvTopSubTitleLeft)

        // A background image takes priority. The container's gradient is cleared so it doesn't
        // show around or behind the image.
        val imageUrl = moduleProps?.backgroundImage
        if (!imageUrl.isNullOrEmpty()) {
            layoutDynamicCombosBinding.llDataOuter.background = null
            UtilKt.loadImageSafely(imageUrl, layoutDynamicCombosBinding.background)
        } else {
            // Without an image URL, the ImageView is emptied so a recycled holder doesn't keep the
            // previous module's picture.
            applyBackgroundGradient(moduleProps, binding.llDataOuter)
            layoutDynamicCombosBinding.background.setImageDrawable(null)
        }

        // Icon
        val icon = moduleProps?.titleIconLeft
        if (!icon.isNullOrEmpty()) {
            UtilKt.loadImageSafely(icon, layoutDynamicCombosBinding.ivLeftIcon)
            applyIconSize(layoutDynamicCombosBinding.ivLeftIcon, moduleProps)
            layoutDynamicCombosBinding.ivLeftIcon.visibility = View.VISIBLE
        } else {
            layoutDynamicCombosBinding.ivLeftIcon.visibility = View.GONE
        }
    }

    /**
     * Uses the system display density rather than the view's context. At density 3, iconWidth 30
     * and iconHeight 20 give 90 by 60 px. With either dimension missing, both sides get the 45 dp
     * default, which is 135 px at density 3.
     */
    private fun applyIconSize(ivIcon: ImageView, moduleProps: ModuleProps?) {
        val density = Resources.getSystem().displayMetrics.density

        val width = moduleProps?.iconWidth
        val height = moduleProps?.iconHeight

        if (width != null && height != null) {
            ivIcon.layoutParams.height = (height.toInt() * density).toInt()
            ivIcon.layoutParams.width = (width.toInt() * density).toInt()
        } else {

            val defaultSize = (45 * density).toInt()
            ivIcon.layoutParams.height = defaultSize
            ivIcon.layoutParams.width = defaultSize
        }
    }

    /**
     * Two subtitle colours paint a vertical gradient shader, and one colour sets a plain text
     * colour. With no colours, the text paint is left as the previous bind set it.
     */
    private fun bindSubTitle(moduleProps: ModuleProps?, subTitleTextView: TextView) {
        val subtitle = moduleProps?.subTitle
        if (!subtitle.isNullOrEmpty()) {
            val subTitleColor1 = moduleProps?.subTitleColor1
            val subTitleColor2 = moduleProps?.subTitleColor2

            if (!subTitleColor1.isNullOrEmpty()) {
                if (!subTitleColor2.isNullOrEmpty()) {
                    val p: Paint? = subTitleTextView.paint
                    val height: Float = (subTitleTextView.paint?.textSize ?: 0f)
                    // The gradient runs from y 0 to y textSize with CLAMP tiling, so it spans
                    // roughly one line of text. Anything below that height takes the second
                    // colour.
                    val textShader: Shader = LinearGradient(
                        0f,
                        0f,
                        0f,
                        height,
                        intArrayOf(Color.parseColor(subTitleColor1), Color.parseColor(subTitleColor2)),
                        floatArrayOf(0f, 1f),
                        Shader.TileMode.CLAMP
                    )
                    p?.shader = textShader
                } else {
                    subTitleTextView.paint?.shader = null
                    subTitleTextView.setTextColor(Color.parseColor(subTitleColor1))
                }
            }

            subTitleTextView.text = subtitle
            subTitleTextView.visibility = View.VISIBLE
        } else {
            subTitleTextView.visibility = View.GONE
        }
    }

    private fun bindTitle(moduleProps: ModuleProps?, titleTextView: TextView) {
        val title = moduleProps?.title
        if (!title.isNullOrEmpty()) {
            val titleColor1 = moduleProps?.titleColor1
            val titleColor2 = moduleProps?.titleColor2

            // The shader is reset before any colour is applied, because a shader left from an
            // earlier bind would override setTextColor.
            titleTextView.paint?.shader = null
            if (!titleColor1.isNullOrEmpty() && !titleColor2.isNullOrEmpty()) {
                val p: Paint? = titleTextView.paint
                val height: Float = titleTextView.paint?.textSize ?: 0f
                val textShader: Shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    height,
                    intArrayOf(Color.parseColor(titleColor1), Color.parseColor(titleColor2)),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )
                p?.shader = textShader
            } else if (!titleColor1.isNullOrEmpty())
                titleTextView.setTextColor(Color.parseColor(titleColor1))
            // The placeholders ":userName" and ":locationName" are filled from stored preferences.
            // A missing value becomes an empty string, so with no stored first name, "Hi
            // :userName" renders as "Hi ".
            val locationName = DominosPreferences.getInstance().getString("pref_top_10_city", "") ?: ""
            val userName = DominosPreferences.getInstance().getString("pref_first_name", "") ?: ""
            titleTextView.text = title.replace(":userName", userName)
                    .replace(":locationName", locationName)
            titleTextView.visibility = View.VISIBLE
        } else {
            titleTextView.visibility = View.GONE
        }
    }

    /**
     * A null or empty combo list takes the collapse branch. The itemView width is used as a flag
     * between the two branches: 0 means collapsed and MATCH_PARENT means shown. Each branch only
     * rewrites the params when the flag says a switch is needed.
     */
    fun bind(comboDefinitionData: ComboDefinitionData?, itemPosition: Int) {
        val items = comboDefinitionData?.comboDefinitionList
        if (!items.isNullOrEmpty()) {
            val layoutParams = itemView.layoutParams
            if (layoutParams.width == 0) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = layoutParams
            }

            bindLeftSection(comboDefinitionData?.moduleProps)
            binding.flOuter.requestLayout()
            ViewUtils.showView(binding.flOuter)

            // The combos are copied into a fresh list of Any, so the adapter receives its own list
            // and not the model's.
            val adapterData = arrayListOf<Any>().apply {
                addAll(items)
            }

            val rvProduct = binding.products
            // With no decoration on the list, this is treated as the first bind. The spacing
            // decoration and the adapter are created once, and later binds only push new data
            // through updateItems, so spacing is never stacked.
            if (rvProduct.itemDecorationCount < 1) {
                rvProduct.addItemDecoration(
                    SpaceItemDecoration(
                        rvProduct.context.resources.getDimensionPixelSize(R.dimen.margin12),
                        true,
                        comboDefinitionData?.moduleProps
                    )
                )
                adapter = MixedSectionAdapter(
                    activity,
                    adapterData,
                    comboDefinitionData?.moduleProps,
                    itemPosition+2,
                    "nextgen combo listing screen",
                    binding.tvTopTitleLeft.text.toString(),
                    clickListener
                )
                rvProduct.adapter = adapter
            } else {
                adapter?.updateItems(
                    adapterData,
                    comboDefinitionData?.moduleProps,
                    itemPosition,
                    binding.tvTopTitleLeft.text.toString()
                )
            }

        } else {
            // The outer frame's margins are zeroed before it is hidden, so a collapsed module
            // leaves no leftover gap.
            val layoutParams =  binding.flOuter.layoutParams as  ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0,0,0,0)

            binding.flOuter.requestLayout()
            ViewUtils.hide(binding.flOuter)
            val itemViewParams = itemView.layoutParams
            if (itemViewParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                itemViewParams.width = 0
                itemViewParams.height = 0
                itemView.layoutParams = itemViewParams
            }
        }
    }


    /**
     * A real position refreshes only that product cell. RecyclerView.NO_POSITION triggers a full
     * dataset refresh instead.
     */
    fun notifyProductChanged(productPos: Int) {
        if (productPos != RecyclerView.NO_POSITION) {
            adapter?.notifyItemChanged(productPos)
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            v.id
        }
    }
}
