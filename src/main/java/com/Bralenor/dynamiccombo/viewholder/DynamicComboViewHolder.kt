/*
 * Binds one home-page section that shows a horizontal list of combo products under a configurable
 * header. `bind` is the entry point. With no items it collapses the row. Otherwise it expands the
 * row and styles the header: layout choice, margins, title and subtitle colours, background image
 * or gradient, and border lines. It then creates or refreshes a `MixedSectionAdapter` on the inner
 * list. The adapter is created once, on the first bind that has data, and is reused afterwards.
 * `notifyProductChanged` refreshes that same adapter.
 */
package com.Bralenor.dynamiccombo.viewholder

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.DynamicComboHomePageBinding
import com.Bralenor.dynamiccombo.adapter.MixedSectionAdapter
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.models.next_gen_home.DynamicComboProductsData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

/**
 * Row holder for the combo section. The click callback is not called here; it is only handed to
 * the product adapter.
 */
class DynamicComboViewHolder(
    ctxActivity: Activity,
    clickListener: (ComboAction) -> Unit,
    binding: DynamicComboHomePageBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until the first bind that has items. Until then, `notifyProductChanged` does
     * nothing.
     */
    private var adapter: MixedSectionAdapter? = null
    private val activity: Activity = ctxActivity
    private val clickListener: (ComboAction) -> Unit = clickListener
    private val binding:DynamicComboHomePageBinding = binding
    /**
     * Shrinks the row to nothing so an empty section takes no space. The itemView is zeroed only
     * while its width is MATCH_PARENT. `expand` undoes it only while the width is 0, so the width
     * doubles as the collapsed flag and repeated calls change nothing.
     */
    private fun collapse() {// Collapse this Dynamic Combo section

        // 1. Reset spacing from layout
        val lp = binding.dynamicOuter.layoutParams as ViewGroup.MarginLayoutParams
        // Clears the outer margins so the hidden section leaves no gap.
        lp.setMargins(0, 0, 0, 0)
        binding.dynamicOuter.requestLayout()

        // 2. Set itemView height to 0
        val itemViewLp = itemView.layoutParams
        // A zero width later tells `expand` that this row was collapsed.
        if (itemViewLp.width == RecyclerView.LayoutParams.MATCH_PARENT) {
            itemViewLp.height = 0
            itemViewLp.width = 0
            itemView.layoutParams = itemViewLp
        }

        ViewUtils.hide(binding.dynamicOuter)
    }

    /**
     * Draws a top-to-bottom three-colour gradient behind the card. It is used only when all three
     * colours are non-empty; any missing colour removes the background instead. Each colour must
     * be a string `Color.parseColor` accepts, otherwise it throws `IllegalArgumentException`.
     */
    private fun applyBackgroundGradient(moduleProps: ModuleProps?, cardLayout: LinearLayout) {

        val hasAllColors = !moduleProps?.bgGradientColor1.isNullOrEmpty() &&
                !moduleProps?.bgGradientColor2.isNullOrEmpty() &&
                !moduleProps?.bgGradientColor3.isNullOrEmpty()

        if (hasAllColors) {

            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor(moduleProps?.bgGradientColor1.orEmpty()), // Top
                    Color.parseColor(moduleProps?.bgGradientColor2.orEmpty()), // Middle
                    Color.parseColor(moduleProps?.bgGradientColor3.orEmpty())  // Bottom
                )
            )

            gradient.shape = GradientDrawable.RECTANGLE
            gradient.cornerRadius = 0f

            cardLayout.background = gradient

        } else {
            // Clearing matters on a recycled holder, which would otherwise keep the previous
            // module's gradient.
            cardLayout.background = null
        }
    }

    /**
     * Colours `view1` and `view2` with `borderColor` when one is given, else with the
     * `dom_background` resource colour. Each view is shown only when `topBorder` or
     * `bottomBorder`, respectively, is non-empty and not "0".
     */
    private fun applyBorders(moduleProps: ModuleProps?) {
        if (!moduleProps?.borderColor.isNullOrEmpty()) {
            binding.view1.setBackgroundColor(
                Color.parseColor(moduleProps?.borderColor.orEmpty())
            )
            binding.view2.setBackgroundColor(
                Color.parseColor(moduleProps?.borderColor.orEmpty())
            )
        } else {
            binding.view1.setBackgroundColor(
                ContextCompat.getColor(activity, R.color.dom_background)
            )
            binding.view2.setBackgroundColor(
                ContextCompat.getColor(activity, R.color.dom_background)
            )
        }

        // A null, empty or "0" flag hides the view. Any other value, such as "1", shows it.
        if (moduleProps?.topBorder.isNullOrEmpty() ||
            moduleProps?.topBorder.equals("0")
        ) {
            binding.view1.visibility = View.GONE
        } else {
            binding.view1.visibility = View.VISIBLE
        }

        if (moduleProps?.bottomBorder.isNullOrEmpty() ||
            moduleProps?.bottomBorder.equals("0")
        ) {
            binding.view2.visibility = View.GONE
        } else {
            binding.view2.visibility = View.VISIBLE
        }
    }
    /**
     * Sets the header's side margins and the section's top and bottom margins, all in pixels. Side
     * margins come from the dp strings `leftMargin` and `rightMargin`, falling back to `margin12`
     * when empty; for example "8" becomes `dpToPx(8f)`. Vertical margins apply only when the
     * matching border is visible, so hiding a border also drops its spacing.
     */
    private fun applyMargins(moduleProps: ModuleProps?, rootView: ViewGroup, headerView: ViewGroup) {
        val context = rootView.context

        val leftMarginPx = if (!(moduleProps?.leftMargin.isNullOrEmpty())) {
            moduleProps?.leftMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0
        } else {
            context.resources.getDimensionPixelSize(R.dimen.margin12)
        }

        val rightMarginPx = if (!(moduleProps?.rightMargin.isNullOrEmpty())) {
            moduleProps?.rightMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0
        } else {
            context.resources.getDimensionPixelSize(R.dimen.margin12)
        }

        // With a top border visible, `topMargin` gives the top margin. When it is null the margin
        // is 0, not a dimension default.
        val topMarginPx = if (!(moduleProps?.topBorder.isNullOrEmpty()) &&
            !moduleProps?.topBorder.equals("0")
        ) {
            moduleProps?.let { data ->
                data.topMargin?.let { Util.dpToPx(it.toFloat(), context) }
            } ?: 0
        } else {
            0
        }

        // With a bottom border visible, an empty `bottomMargin` falls back to `margin16` rather
        // than 0.
        val bottomMarginPx = if (!(moduleProps?.bottomBorder.isNullOrEmpty()) &&
            !moduleProps?.bottomBorder.equals("0")
        ) {
            if (moduleProps?.bottomMargin.isNullOrEmpty()) {
                context.resources.getDimensionPixelSize(R.dimen.margin16)
            } else {
                moduleProps?.bottomMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0
            }
        } else {
            0
        }

        // Both casts require the parents to give these views `MarginLayoutParams`.
        val rootParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
        rootParams.topMargin = topMarginPx
        rootParams.bottomMargin = bottomMarginPx

        val headerParams = headerView.layoutParams as ViewGroup.MarginLayoutParams
        headerParams.leftMargin = leftMarginPx
        headerParams.rightMargin = rightMarginPx

        // Runs for both header alignments, but it only adjusts the centred subtitle views.
        applySubTitleSpacing(moduleProps, context)
    }

    /**
     * Tightens the centred subtitle block when it has no coloured band. Any one subtitle gradient
     * colour counts as a band here, unless a background image is set. `applySubTitleBackground`,
     * by contrast, draws the band only when all three colours are present.
     */
    private fun applySubTitleSpacing(moduleProps: ModuleProps?, context: Context) {
        val layoutParams =
            binding.tvTopTitleCenter.layoutParams as LinearLayout.LayoutParams

        val isCenterAligned = "center".equals(
            moduleProps?.titleAlignment,
            ignoreCase = true
        )

        // A subtitle gradient only counts when no background image is set
        val hasCustomGradient =
            moduleProps?.backgroundImage.isNullOrEmpty() && (
                    !moduleProps?.subTitleGradientColor1.isNullOrEmpty() ||
                            !moduleProps?.subTitleGradientColor2.isNullOrEmpty() ||
                            !moduleProps?.subTitleGradientColor3.isNullOrEmpty())

        if (isCenterAligned && !hasCustomGradient) {

            // Plain centred subtitle: 1dp padding above and below, and no gap under the centred
            // title.
            val paddingPx = Util.dpToPx(1.0f, context)

            layoutParams.bottomMargin = 0
            binding.llSubTitleCenterOuter.setPadding(
                0,
                paddingPx,
                0,
                paddingPx
            )

            return
        }

        // All other cases: 7dp vertical padding around the subtitle block and a 2dp gap under the
        // centred title.
        val paddingPx = Util.dpToPx(7.0f, context)
        val bottomSpacePx = Util.dpToPx(2.0f, context)

        layoutParams.bottomMargin = bottomSpacePx

        binding.llSubTitleCenterOuter.setPadding(
            0,
            paddingPx,
            0,
            paddingPx
        )
    }

    /**
     * Chooses the centred header when `titleAlignment` is "center", ignoring case. Null or any
     * other value gives the left header. In both branches a background image wins over the
     * gradient. An image clears the subtitle and card backgrounds; no image clears the image view
     * instead. Borders are applied last, whichever branch ran.
     */
    private fun bindHeader(moduleProps: ModuleProps?) {

        if ("center".equals(moduleProps?.titleAlignment, ignoreCase = true)) {

            binding.llCenterHeaderOuter.visibility = View.VISIBLE
            binding.llLeftHeaderOuter.visibility = View.GONE
            applyMargins(moduleProps, binding.root, binding.llCenterHeaderOuter)
            bindTitle(moduleProps, binding.tvTopTitleCenter)
            bindSubTitle(moduleProps, binding.tvTopSubTitleCenter)
            // This runs before the background-image check so that an image can still wipe this
            // band just below.
            applySubTitleBackground(moduleProps, binding.llSubTitleCenterOuter)

            if (!moduleProps?.backgroundImage.isNullOrEmpty()) {
                // With a background image, the subtitle band and card gradient are removed so the
                // image shows through.
                binding.llSubTitleCenterOuter.background = null
                binding.llDataOuter.background = null
                UtilKt.loadImageIntoView(
                    moduleProps?.backgroundImage,
                    binding.ivBackground
                )
            } else {
                applyBackgroundGradient(moduleProps, binding.llDataOuter)
                // Clearing the old drawable keeps a recycled row from showing the previous
                // module's image.
                binding.ivBackground.setImageDrawable(null)
            }

            if (!moduleProps?.titleImage.isNullOrEmpty()) {
                // The size is set before loading so the image is laid out at the configured
                // dimensions.
                applyTitleImageSize(binding.ivTitleCenter, moduleProps)
                UtilKt.loadImageIntoView(
                    moduleProps?.titleImage,
                    binding.ivTitleCenter
                )
                // The title image replaces the text title. This overrides the VISIBLE that
                // `bindTitle` just set, so the order of these calls matters.
                binding.tvTopTitleCenter.visibility = View.GONE
                binding.ivTitleCenter.visibility = View.VISIBLE
            } else {
                binding.ivTitleCenter.setImageDrawable(null)
                binding.tvTopTitleCenter.visibility = View.VISIBLE
                binding.ivTitleCenter.visibility = View.GONE
            }

            if (!moduleProps?.titleIconTop.isNullOrEmpty()) {
                applyIconSize(binding.ivTopIcon, moduleProps, "topIcon")
                UtilKt.loadImageIntoView(
                    moduleProps?.titleIconTop,
                    binding.ivTopIcon
                )
                binding.ivTopIcon.visibility = View.VISIBLE
            } else {
                binding.ivTopIcon.visibility = View.GONE
            }

            if (!moduleProps?.subTitle.isNullOrEmpty()) {
                // The centred subtitle block follows whether subtitle text exists. `bindSubTitle`
                // only toggles the text view inside it.
                ViewUtils.showView(binding.llSubTitleCenterOuter)
            } else {
                ViewUtils.hide(binding.llSubTitleCenterOuter)
            }

        } else {

            binding.llCenterHeaderOuter.visibility = View.GONE
            binding.llLeftHeaderOuter.visibility = View.VISIBLE
            // The left layout gets margins, title and subtitle the same way as the centred one,
            // but gets no subtitle background band.
            applyMargins(moduleProps, binding.root, binding.llLeftHeaderOuter)
            bindTitle(moduleProps, binding.tvTopTitleLeft)
            bindSubTitle(moduleProps, binding.tvTopSubTitleLeft)

            if (!moduleProps?.backgroundImage.isNullOrEmpty()) {
                // The left subtitle block's background is cleared only when a background image
                // exists; otherwise it is left as it was.
                binding.llSubTitleLeftOuter.background = null
                binding.llDataOuter.background = null
                UtilKt.loadImageIntoView(
                    moduleProps?.backgroundImage,
                    binding.ivBackground
                )
            } else {
                applyBackgroundGradient(moduleProps, binding.llDataOuter)
                binding.ivBackground.setImageDrawable(null)
            }

            if (!moduleProps?.titleImage.isNullOrEmpty()) {
                // Unlike the centred branch, the left title image keeps its layout size and is not
                // resized from `moduleProps`.
                UtilKt.loadImageIntoView(
                    moduleProps?.titleImage,
                    binding.ivTitleLeft
                )
                binding.tvTopTitleLeft.visibility = View.GONE
                binding.ivTitleLeft.visibility = View.VISIBLE
            } else {
                binding.ivTitleLeft.setImageDrawable(null)
                binding.tvTopTitleLeft.visibility = View.VISIBLE
                binding.ivTitleLeft.visibility = View.GONE
            }

            if (!moduleProps?.titleIconLeft.isNullOrEmpty()) {
                // "leftIcon" selects the 45dp square default size in `applyIconSize`.
                applyIconSize(binding.ivLeftIcon, moduleProps, "leftIcon")
                UtilKt.loadImageIntoView(
                    moduleProps?.titleIconLeft,
                    binding.ivLeftIcon
                )
                binding.ivLeftIcon.visibility = View.VISIBLE
            } else {
                binding.ivLeftIcon.visibility = View.GONE
            }
        }

        // Border colour and visibility are applied after either layout is bound.
        applyBorders(moduleProps)
    }

    /**
     * Paints the subtitle block with a left-to-right three-colour band. It requires all three
     * colours; otherwise the background is cleared.
     */
    private fun applySubTitleBackground(moduleProps: ModuleProps?, subTitleLayout: LinearLayout) {

        val hasAllColors = !moduleProps?.subTitleGradientColor1.isNullOrEmpty() &&
                !moduleProps?.subTitleGradientColor2.isNullOrEmpty() &&
                !moduleProps?.subTitleGradientColor3.isNullOrEmpty()

        if (hasAllColors) {

            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(moduleProps?.subTitleGradientColor1.orEmpty()), // Left
                    Color.parseColor(moduleProps?.subTitleGradientColor2.orEmpty()), // Center
                    Color.parseColor(moduleProps?.subTitleGradientColor3.orEmpty())  // Right
                )
            )

            gradient.shape = GradientDrawable.RECTANGLE
            gradient.cornerRadius = 0f

            subTitleLayout.background = gradient

        } else {
            subTitleLayout.background = null
        }
    }

    /**
     * Shows the subtitle text, coloured by `subTitleColor1` and `subTitleColor2`. Two colours give
     * a vertical text gradient; only the first gives a plain text colour. With neither, the view
     * keeps whatever colour it already had. Null or empty text hides the view.
     */
    private fun bindSubTitle(moduleProps: ModuleProps?, subTitleTextView: TextView) {

        if (!moduleProps?.subTitle.isNullOrEmpty()) {

            // The paint is reused across binds, so the old shader is removed before deciding on a
            // new one.
            subTitleTextView.paint.shader = null

            // Apply a gradient only if BOTH color1 & color2 are not null/empty
            if (!moduleProps?.subTitleColor1.isNullOrEmpty() &&
                !moduleProps?.subTitleColor2.isNullOrEmpty()
            ) {

                // The gradient runs from y=0 to the text size in pixels. For example, a 32px size
                // puts `color1` at the top and `color2` at 32px, and CLAMP holds `color2` below
                // that.
                val textSize = subTitleTextView.paint.textSize

                val shader: Shader = LinearGradient(
                    0f, 0f, 0f, textSize,
                    intArrayOf(
                        Color.parseColor(moduleProps?.subTitleColor1.orEmpty()),
                        Color.parseColor(moduleProps?.subTitleColor2.orEmpty())
                    ),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )

                subTitleTextView.paint.shader = shader

            } else if (!moduleProps?.subTitleColor1.isNullOrEmpty()) {

                // Only color1 available → apply as text color
                subTitleTextView.setTextColor(
                    Color.parseColor(moduleProps?.subTitleColor1.orEmpty())
                )

            }

            subTitleTextView.text = moduleProps?.subTitle
            subTitleTextView.visibility = View.VISIBLE

        } else {
            subTitleTextView.visibility = View.GONE
        }
    }

    /**
     * Works like `bindSubTitle`, using the title colours. It also fills placeholders in the title
     * from stored preferences.
     */
    private fun bindTitle(moduleProps: ModuleProps?, titleTextView: TextView) {

        if (!moduleProps?.title.isNullOrEmpty()) {

            titleTextView.paint.shader = null

            if (!moduleProps?.titleColor1.isNullOrEmpty() &&
                !moduleProps?.titleColor2.isNullOrEmpty()
            ) {

                val textSize = titleTextView.paint.textSize

                val shader: Shader = LinearGradient(
                    0f, 0f, 0f, textSize,
                    intArrayOf(
                        Color.parseColor(moduleProps?.titleColor1.orEmpty()),
                        Color.parseColor(moduleProps?.titleColor2.orEmpty())
                    ),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )

                titleTextView.paint.shader = shader

            } else if (!moduleProps?.titleColor1.isNullOrEmpty()) {

                // Only color1 available → apply as plain text color
                titleTextView.setTextColor(
                    Color.parseColor(moduleProps?.titleColor1.orEmpty())
                )
            }

            // Populate Title Text
            val city: String = DominosPreferences.getInstance().getString("pref_top_10_city","") ?:""

            // A missing preference becomes an empty string, so a placeholder is never left as a
            // null.
            val firstName: String =  DominosPreferences.getInstance().getString("pref_first_name", "") ?: ""

            // ":userName" becomes the stored first name and ":locationName" the stored city. With
            // no city saved, "Deals in :locationName" becomes "Deals in ".
            val titleText = moduleProps?.title.orEmpty()
                .replace(":userName", firstName.orEmpty())
                .replace(":locationName", city?:"")

            titleTextView.text = titleText
            titleTextView.visibility = View.VISIBLE

        } else {
            titleTextView.visibility = View.GONE
        }
    }

    /**
     * Sizes an icon in dp, converted with the system display density and truncated to whole
     * pixels. `moduleProps` sizes are used only when `iconWidth` and `iconHeight` are both
     * non-null. Otherwise the defaults are 45×45dp for `type` "leftIcon" and 40dp high by 43dp
     * wide for any other type.
     */
    private fun applyIconSize(ivIcon: ImageView, moduleProps: ModuleProps?, type: String) {

        val density = Resources.getSystem().displayMetrics.density

        if (moduleProps?.iconWidth != null && moduleProps.iconHeight != null) {

            // Use JSON values
            ivIcon.layoutParams.height =
                (moduleProps.iconHeight!!.toInt() * density).toInt()
            // For example, a width of 20 at density 2.625 gives 52.5, which truncates to 52px.
            ivIcon.layoutParams.width =
                (moduleProps.iconWidth!!.toInt() * density).toInt()

        } else {

            // Default values (dp converted to px)
            if (type == "leftIcon") {

                ivIcon.layoutParams.height = (45 * density).toInt()
                // The left icon default is square, so the width copies the height already in
                // pixels.
                ivIcon.layoutParams.width = ivIcon.layoutParams.height

            } else {

                ivIcon.layoutParams.height = (40 * density).toInt()
                ivIcon.layoutParams.width = (43 * density).toInt()
            }
        }
    }

    /**
     * Sizes the centred title image the same way, from `titleImageWidth` and `titleImageHeight`
     * when both are non-null. Otherwise it defaults to 249dp wide by 51dp high.
     */
    private fun applyTitleImageSize(ivIcon: ImageView, moduleProps: ModuleProps?) {

        val density = Resources.getSystem().displayMetrics.density

        if (moduleProps?.titleImageWidth != null && moduleProps.titleImageHeight != null) {

            // Use JSON values (converted from dp to px)
            ivIcon.layoutParams.height =
                (moduleProps.titleImageHeight!!.toInt() * density).toInt()

            ivIcon.layoutParams.width =
                (moduleProps.titleImageWidth!!.toInt() * density).toInt()

        } else {

            // Default values (in dp, converted to px)

            ivIcon.layoutParams.height = (51 * density).toInt()
            ivIcon.layoutParams.width = (249 * density).toInt()
        }
    }
    private fun expand() {

        // 1. Restore itemView layout size
        val itemViewLp = itemView.layoutParams
        // A width of 0 means `collapse` shrank this row. Otherwise the size is left alone.
        if (itemViewLp.width == 0) {
            itemViewLp.height = RecyclerView.LayoutParams.WRAP_CONTENT
            itemViewLp.width = RecyclerView.LayoutParams.MATCH_PARENT   // full width again
            itemView.layoutParams = itemViewLp
        }

        // 2. Re-layout the section
        binding.dynamicOuter.requestLayout()

        // 3. Show the section
        ViewUtils.showView(binding.dynamicOuter)
    }

    /**
     * Entry point for each bind. Null data or an empty `comboHomeItem` collapses the row and stops
     * there. Otherwise it expands first, so a previously collapsed recycled row reappears, then
     * binds the header and the product list. `bindingAdapter` must be a `NextGenHomeAdapter`, or
     * the cast throws.
     */
    fun bind(dynamicComboData: DynamicComboProductsData?, itemPosition: Int) {

        if (dynamicComboData == null ||
            dynamicComboData.comboHomeItem.isNullOrEmpty()) {

            collapse()
            return
        }

        // If data is valid, expand first
        expand()

        // Then bind everything normally
        bindHeader(dynamicComboData.moduleProps)

        val recyclerView = binding.productsRecyclerView

        // The decoration count marks the first bind. Spacing is added only once so rebinds don't
        // stack gaps, and the decoration keeps the `moduleProps` from that first bind.
        if (recyclerView.itemDecorationCount < 1) {

            val spacing = recyclerView.context.resources
                .getDimensionPixelSize(R.dimen.margin12)

            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    spaceSize = spacing,
                    isHorizontal = true,
                    moduleProps = dynamicComboData.moduleProps
                )
            )

            // The position is adjusted for hidden modules and shifted by one before it is handed
            // to the product adapter.
            val adjustedPosition =
                (bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(itemPosition) + 1

            adapter = MixedSectionAdapter(
                activity,
                dynamicComboData.comboHomeItem ?: ArrayList<Any>(),
                dynamicComboData.moduleProps,
                adjustedPosition,
                "nextgen home screen",
                MyApplication.getInstance().resources.getString(R.string.value_combos),
                clickListener
            )

            // Later binds reuse this adapter through `updateItems` instead of replacing it.
            recyclerView.adapter = adapter

        } else {

            val adjustedPosition =
                (bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(itemPosition) + 1

            // This refreshes the existing adapter with the new items, props and position. If no
            // adapter exists, the safe call does nothing.
            adapter?.updateItems(
                dynamicComboData.comboHomeItem ?: ArrayList<Any>(),
                dynamicComboData.moduleProps,
                adjustedPosition,
                MyApplication.getInstance().resources.getString(R.string.value_combos)
            )
        }
    }

    /**
     * Refreshes the product list. -1 redraws every item; any other value redraws only that item.
     * Nothing happens before an adapter has been created.
     */
    fun notifyProductChanged(productPos: Int) {
        if (productPos != -1) {
            adapter?.notifyItemChanged(productPos)
        } else {
            adapter?.notifyDataSetChanged()
        }
    }
}
