/*
 * Renders one combo card in a RecyclerView row and turns its taps into ComboAction callbacks and
 * analytics events. bind reads the cart quantity from the application-wide map and stores the
 * combo, module props and section info in fields. It then sizes the row by itemCount, applies
 * module colors, and fills images, title, diet labels, tags, price and offer ribbon before logging
 * an impression. onClick reads the fields set in bind, so a click always reports the data of the
 * most recent bind. discountText and finalPriceText are reset and rebuilt on every bind because
 * the holder is recycled across combos.
 */
package com.Bralenor.dynamiccombo.viewholder

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.DynamicComboItemBinding
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.nextGenCart.util.formatPriceString

import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.applyPriceSpans
import com.Bralenor.utils.UtilKt.dpToPx
import com.Bralenor.utils.UtilKt.formatDiscount
import com.Bralenor.utils.UtilKt.getComboDiscountValue
import com.Bralenor.utils.UtilKt.loadProductImage
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

/**
 * Row holder for a single combo. activity supplies resources and colors, clickListener receives
 * add, remove and builder-navigation actions, and binding holds the inflated card views.
 */
class ComboViewHolder(
    private val activity: Activity,
    private val clickListener: ((ComboAction) -> Unit),
    private val binding: DynamicComboItemBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Combo and module props from the last bind; onClick passes them into ComboAction objects and
     * click analytics.
     */
    private var comboDefinition: ComboDefinition? = null
    private var moduleProps: ModuleProps? = null
    /**
     * Quantity of this combo's skuId in the cart at bind time; above zero it switches the card
     * from the build button to the quantity stepper.
     */
    private var cartQuantity = 0
    /**
     * Rendered offer-ribbon text, or null when no ribbon is shown; sent with both impression and
     * click analytics.
     */
    private var discountText: String? = null

    /**
     * Section context saved for onClick; sectionName falls back to an empty string when add and
     * remove actions are built.
     */
    private var screenName: String? = null
    private var sectionPosition: String? = null
    private var sectionName: String? = null
    /**
     * Formatted exclusive-combo price sent with click analytics; it stays empty for combos priced
     * through the regular path.
     */
    private var finalPriceText: String = ""

    /**
     * Listeners are registered when the holder is created, and the holder itself dispatches by
     * view id in onClick.
     */
    init {
        binding.btnBuildCombo.setOnClickListener(this)
        binding.qtyPlus.setOnClickListener(this)
        binding.qtyMinus.setOnClickListener(this)
        finalPriceText = ""
    }

    /**
     * Fills the card for one combo. itemCount selects the sizing mode, and the section arguments
     * are kept for analytics and click actions.
     */
    fun bind(
        comboData: ComboDefinition?,
        moduleProps: ModuleProps?,
        itemPosition: Int,
        itemCount: Int,
        screenName: String?,
        sectionPosition: String?,
        sectionName: String?
    ) {

        // A combo that is absent from the quantity map, or a null map, counts as zero in the cart.
        val productsCartQuantity = MyApplication.getInstance().productQuantities
        cartQuantity = if (productsCartQuantity?.containsKey(comboData?.skuId) == true) {
            productsCartQuantity[comboData?.skuId] ?: 0
        } else {
            0
        }

        comboDefinition = comboData
        this.moduleProps = moduleProps
        this.screenName = screenName
        this.sectionPosition = sectionPosition
        this.sectionName = sectionName

        // itemCount -1 selects a margin layout with 10dp vertical margins, and more than one
        // selects a strip sized by itemsInScreen. 0, 1 or any other negative value gives a
        // full-width card; for example, itemCount 3 goes to applyItemsInScreenLayout.
        when {
            itemCount == -1 -> {
                applyMarginLayout(moduleProps)
            }

            itemCount > 1 -> {
                applyItemsInScreenLayout(moduleProps)
            }

            else -> {
                applyFullWidthLayout(moduleProps)
            }
        }
        applyModuleStyles(moduleProps)

        // A combo is exclusive only when the first isEDVCombo value equals YES, ignoring case; an
        // empty or missing list counts as not exclusive. The flag decides the title image key, the
        // description visibility and the price path below.
        val isEDVCombo = comboData?.metadataMap?.isEDVCombo?.values
        val isExclusiveCombo = (isEDVCombo?.isNotEmpty() == true &&
                isEDVCombo[0].equals("YES", true))

        var image: String? = null
        var typeIcon: String? = null

        // One pass over the media list picks the first non-blank HomeProductV1 url as the product
        // image. It also picks the first non-blank title image url, under the edvTitleImage key
        // for exclusive combos and comboTitleImage otherwise. Later matches never replace an
        // earlier one, and null media entries are passed over by the safe calls.
        comboData?.mediaList?.forEach {
            if (image == null) {

                val imageUrl = it?.mediaUrls?.get("HomeProductV1")
                if (imageUrl.isNotBlankString()) {
                    image = Util.getImageUrl(imageUrl, itemView.context)
                }
            }

            if (isExclusiveCombo) {
                if (typeIcon == null) {
                    val imageUrl = it?.mediaUrls?.get("edvTitleImage")
                    if (imageUrl.isNotBlankString()) {
                        typeIcon = Util.getImageUrl(imageUrl, itemView.context)
                    }
                }
            } else {
                if (typeIcon == null) {
                    val imageUrl = it?.mediaUrls?.get("comboTitleImage")
                    if (imageUrl.isNotBlankString()) {
                        typeIcon = Util.getImageUrl(imageUrl, itemView.context)
                    }
                }
            }

        }

        loadProductImage(image, binding.productImage)

        // A title image replaces the text title and description. Without one, the display name is
        // shown with literal backslash-n sequences turned into real line breaks.
        if (!typeIcon.isNullOrEmpty()) {
            typeIcon?.let { Util.loadImage(it, binding.ivComboType) }
            ViewUtils.showView(binding.ivComboTypeOuter)
            ViewUtils.showView(binding.ivComboType)
            ViewUtils.hide(binding.tvComboTitle)
            ViewUtils.hide(binding.tvComboDescription)
        } else {
            binding.tvComboTitle.text = comboData?.displayName?.replace("\\n", "\n")
            // Exclusive combos that carry an edvPrice hide the description here because the price
            // line below shows the description text instead.
            if (isExclusiveCombo && comboData?.metadataMap?.edvPrice?.values?.isNotEmpty() == true) {
                ViewUtils.hide(binding.tvComboDescription)
            } else {
                ViewUtils.showView(binding.tvComboDescription)
                binding.tvComboDescription.text = comboData?.description?.replace("\\n", "\n")
            }
            ViewUtils.hide(binding.ivComboTypeOuter)
            ViewUtils.hide(binding.ivComboType)
            ViewUtils.showView(binding.tvComboTitle)
        }

        // Veg and non-veg labels are checked independently against the filter keys, so both show
        // if both kinds of value are present. Non-veg accepts three spellings, all compared
        // ignoring case.
        val filterValues = comboData?.metadataMap?.filterKeys?.values
        if (filterValues?.any { it.equals("VEG", true) } == true) {
            ViewUtils.showView(binding.ivVegLabel)
        } else {
            ViewUtils.hide(binding.ivVegLabel)
        }

        if (filterValues?.any {
                it.equals(
                    "NON_VEG",
                    true
                ) || it.equals("NONVEG", true) || it.equals(
                    "NON-VEG", true
                )
            } == true) {
            ViewUtils.showView(binding.ivNonVegLabel)
        } else {
            ViewUtils.hide(binding.ivNonVegLabel)
        }

        // Only the first tag and the first serves value are shown; an empty list hides the view.
        val tags = comboData?.metadataMap?.tags?.values
        if (!tags.isNullOrEmpty()) {
            ViewUtils.showView(binding.rlBestsellerTag)
            binding.bestsellerTagText.text = tags[0]
        } else {
            ViewUtils.hide(binding.rlBestsellerTag)
        }

        val serves = comboData?.metadataMap?.serves?.values
        if (!serves.isNullOrEmpty()) {
            ViewUtils.showView(binding.tvServes)
            binding.tvServes.text = serves[0]
        } else {
            ViewUtils.hide(binding.tvServes)
        }

        // Reset so a recycled holder does not report the price of the combo it showed before.
        finalPriceText = ""
        // Exclusive combos show a single edvPrice line with no original price. Other combos show
        // current and regular price when a current price exists, and hide the price block
        // otherwise.
        if (isExclusiveCombo) {
            if (comboData?.metadataMap?.edvPrice?.values?.isNotEmpty() == true) {

                val formattedPrice = activity.resources.getString(
                    R.string.rupees_balance, comboData.metadataMap.edvPrice.values[0]?.let { it.formatPriceString() }
                )

                // A non-blank description is a template whose <price> placeholder takes the
                // formatted price. For example, Only <price> each with edvPrice 499 gets the
                // rupees_balance form of 499 in place of the placeholder. A blank description
                // falls back to the starting_from_rupee_each string.
                val description = if (comboData.description.isNotBlankString()) {
                    comboData.description?.replace("<price>", formattedPrice)?.replace("\\n", "\n")
                } else {
                    activity.resources.getString(
                        R.string.starting_from_rupee_each, formattedPrice
                    )
                }
                // finalPriceText is reported on click.
                finalPriceText = formattedPrice
                // applyPriceSpans receives the formatted price so it can style that substring
                // inside the description.
                binding.tvFinalPrice.text = applyPriceSpans(
                    binding.root.context, SpannableString(description), formattedPrice, showFlatPrice = false, isOfferText = false
                )
                ViewUtils.showView(binding.llPriceOuter)
                ViewUtils.showView(binding.tvFinalPrice)
                ViewUtils.hide(binding.tvOriginalPrice)
            } else {
                ViewUtils.hide(binding.llPriceOuter)
                ViewUtils.hide(binding.tvFinalPrice)
                ViewUtils.hide(binding.tvOriginalPrice)
            }
        } else {
            // Both labels use the rupees_balance format, and the original price appears beside the
            // final price only in this non-exclusive branch.
            if ((comboData?.price?.currentPrice) != null) {
                ViewUtils.showView(binding.llPriceOuter)
                ViewUtils.showView(binding.tvFinalPrice)
                ViewUtils.showView(binding.tvOriginalPrice)
                binding.tvFinalPrice.text = activity.resources.getString(
                    R.string.rupees_balance, comboData.price.currentPrice?.toString().formatPriceString()
                )
                binding.tvOriginalPrice.text = activity.resources.getString(
                    R.string.rupees_balance, comboData.price.regularPrice?.toString().formatPriceString()
                )
            } else {
                ViewUtils.hide(binding.llPriceOuter)
                ViewUtils.hide(binding.tvFinalPrice)
                ViewUtils.hide(binding.tvOriginalPrice)
            }
        }

        // Cleared so a combo without a ribbon reports null instead of the previous combo's text.
        discountText = null
        // showFlatDiscount false chooses between a percentage and an absolute ribbon by
        // comboAmountType. Null and true both fall through to the default save-amount ribbon at
        // the end.
        val percentage = moduleProps?.showFlatDiscount
        if (percentage != null && percentage != true) {
            // Only an amount type equal to PERCENTAGE_DISCOUNT, ignoring case, takes the
            // percentage path; any other or missing type uses the absolute discount value.
            val comboAmountType = comboData?.comboAmountType?.equals(
                "PERCENTAGE_DISCOUNT", true
            )
            if (comboAmountType == true) {
                val percentageDiscount = formatDiscount(comboData, "%")
                if (percentageDiscount != null) {
                    // Every ribbon branch requires a non-blank ribbonIcon, so without one the
                    // offer tag is hidden even when a discount exists. This pairs with
                    // applyModuleStyles, which loads the icon only when one is set.
                    if (moduleProps?.ribbonIcon.isNotBlankString()) {
                        ViewUtils.showView(binding.rlOfferTag)
                        // The percent sign is added here, so a formatted discount of 20 becomes
                        // 20%. That text replaces <price> in comboPercentageDiscountText, or fills
                        // the upto_percentage_off string when that text is blank.
                        val percentageBalanceText =
                            percentageDiscount + "%"
                        val description = if (moduleProps?.comboPercentageDiscountText.isNotBlankString()) {
                            moduleProps?.comboPercentageDiscountText?.replace("<price>", percentageBalanceText)
                                ?.replace("\\n", "\n") // Replace <price> with value
                        } else {
                            activity.resources.getString(
                                R.string.upto_percentage_off, percentageBalanceText
                            )
                        }
                        binding.offerTagText.text = applyPriceSpans(
                            binding.root.context, SpannableString(description), percentageBalanceText, isOfferText = true, showFlatPrice = false
                        )
                        // The plain string of the styled ribbon text is kept for analytics.
                        discountText = binding.offerTagText.text.toString()
                    } else {
                        ViewUtils.hide(binding.rlOfferTag)
                    }
                } else {
                    ViewUtils.hide(binding.rlOfferTag)
                }
            } else {
                // The absolute path formats the discount as currency before placing it into
                // comboAbsoluteDiscountText or the get_rupee_off fallback.
                val comboDiscount = getComboDiscountValue(comboData)
                if (comboDiscount != null) {
                    if (moduleProps?.ribbonIcon.isNotBlankString()) {
                        ViewUtils.showView(binding.rlOfferTag)
                        val discountValue = activity.resources.getString(
                            R.string.rupees_balance, comboDiscount.formatPriceString()
                        )
                        val description = if (moduleProps?.comboAbsoluteDiscountText.isNotBlankString()) {
                            moduleProps?.comboAbsoluteDiscountText?.replace("<price>", discountValue)
                                ?.replace("\\n", "\n") // Replace <price> with value
                        } else {
                            activity.resources.getString(
                                R.string.get_rupee_off, discountValue
                            )
                        }
                        binding.offerTagText.text = applyPriceSpans(
                            binding.root.context, SpannableString(description), discountValue, isOfferText = true, showFlatPrice = false
                        )
                        discountText = binding.offerTagText.text.toString()
                    } else {
                        ViewUtils.hide(binding.rlOfferTag)
                    }

                } else {
                    ViewUtils.hide(binding.rlOfferTag)
                }
            }
        } else {
            // In the default path the discount value goes into rupees_balance as returned, without
            // formatPriceString, and the spans are applied with showFlatPrice true.
            val discountValue = getComboDiscountValue(comboData)
            if (discountValue != null) {
                if (moduleProps?.ribbonIcon.isNotBlankString()) {
                    ViewUtils.showView(binding.rlOfferTag)
                    val formattedDiscountValue = activity.resources.getString(
                        R.string.rupees_balance,
                        discountValue
                    )
                    val description =
                        if (moduleProps?.comboDefaultDiscountText.isNotBlankString()) {
                            moduleProps?.comboDefaultDiscountText?.replace(
                                "<price>", formattedDiscountValue
                            )?.replace("\\n", "\n") // Replace <price> with value
                        } else {
                            activity.resources.getString(
                                R.string.save_rupee,
                                formattedDiscountValue
                            )
                        }
                    binding.offerTagText.text = applyPriceSpans(
                        binding.root.context, SpannableString(description), formattedDiscountValue, isOfferText = true, showFlatPrice = true
                    )
                    discountText = binding.offerTagText.text.toString()
                } else {
                    ViewUtils.hide(binding.rlOfferTag)
                }
            } else {
                ViewUtils.hide(binding.rlOfferTag)
            }
        }

        binding.btnBuildCombo.setOnClickListener(this)
        binding.qtyMinus.setOnClickListener(this)
        binding.qtyPlus.setOnClickListener(this)

        // A combo already in the cart shows the quantity stepper and drops the card-wide click.
        // Otherwise the whole card and the build button both open the builder.
        if (cartQuantity > 0) {
            ViewUtils.hide(binding.btnBuildCombo)
            ViewUtils.showView(binding.llQty)
            binding.qtyText.text = cartQuantity.toString()
            binding.itemOuter.setOnClickListener(null)
        } else {
            binding.itemOuter.setOnClickListener(this)
            ViewUtils.showView(binding.btnBuildCombo)
            ViewUtils.hide(binding.llQty)
        }

        val name = comboData?.displayName
        // For analytics, literal backslash-n sequences become commas rather than line breaks.
        val description = comboData?.description?.replace("\\n", ",")
        val combotags = comboData?.metadataMap?.tags?.values?.firstOrNull()
        val combosserves = comboData?.metadataMap?.serves?.values?.firstOrNull()
        // Calling toString on a missing serves value yields the text null, and the impression
        // carries that text.
        val comboServes = combosserves.toString()

        val comboChartPriceRegular = comboData?.price?.regularPrice

        // The analytics discount is regular minus current price; for example, 1200.0 and 950.0
        // give 250.0. A missing regular price also ends in 0.0 through the elvis fallback.
        val comboChartPriceCurrent = comboData?.price?.currentPrice

        // The discount is only computed when a current price exists
        val comboChartDiscount = comboChartPriceCurrent?.let { currentPrice ->
            comboData?.price?.regularPrice?.minus(currentPrice)
        } ?: 0.0

        val comboChartDiscountTextSubmit = discountText
        // Ribbon text is flattened to one line for the banner field; it stays null when no ribbon
        // was shown.
        val banners = comboChartDiscountTextSubmit?.replace("\n", " ")


        val billingAddress = MyApplication.getInstance().selectedOutletName
        val stateDeliveringArea = MyApplication.getInstance().selectedAddressId
        // Positions are reported 1-based. While the holder has no adapter position,
        // bindingAdapterPosition is -1 and this gives 0.
        val comboChartCurrentIndex = (bindingAdapterPosition + 1).toString()

        // An impression is logged on every bind, so a row that is rebound is counted again.
        ComboAnalytics.trackComboImpression(
            "Impression",
            moduleProps?.title,
            stateDeliveringArea,
            billingAddress,
            sectionPosition,
            comboChartCurrentIndex,
            name,
            description,
            combotags,
            comboServes,
            comboChartPriceRegular,
            comboChartPriceCurrent,
            comboChartDiscount,
            banners,comboDefinition
        )

    }

    /**
     * Divides the screen width by itemsInScreen and subtracts one left margin, or two when exactly
     * one item fits; height follows aspectRatio. For example, a 1080 px screen, itemsInScreen 2.5
     * and a 36 px margin give a width of 1080 / 2.5 - 36 = 396, and ratio 0.8 gives a height of
     * 495.
     */
    private fun applyItemsInScreenLayout(moduleProps: ModuleProps?) {
        val itemsInScreen = moduleProps?.itemsInScreen ?: 1f
        val context = binding.root.context

        // leftMargin from module props is treated as dp and converted, with the margin12 dimension
        // used when it is missing. rightMargin is not read in this method.
        val leftMarginInPx = moduleProps?.leftMargin?.toInt()?.let { Util.convertDpToPx(it, context) }
            ?: context.resources.getDimensionPixelSize(R.dimen.margin12)
        val leftMargin = leftMarginInPx

        //update width height
        val screenSize = Util.getScreenSize(context)
        var margin = leftMargin
        if (itemsInScreen == 1.0f) {
            margin *= 2
        }
        val widthToSet = (screenSize.x / itemsInScreen) - margin

        // The cast requires MarginLayoutParams, which RecyclerView.LayoutParams extends; width and
        // height are written onto this existing params object.
        val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams

        // aspectRatio is width over height, so a missing value gives a square card.
        val ratio = moduleProps?.aspectRatio ?: 1f
        val heightToSet = widthToSet / ratio

        lp.width = widthToSet.toInt()
        lp.height = heightToSet.toInt()
    }

    /**
     * Used for itemCount -1. It puts the left and right margins from module props (default
     * margin12) plus 10dp top and bottom on outerLayout, then sizes the row to the screen width
     * minus both side margins.
     */
    private fun applyMarginLayout(moduleProps: ModuleProps?) {

        val context = binding.root.context
        val leftMarginInPx = moduleProps?.leftMargin?.toInt()?.let { Util.convertDpToPx(it, context) }
            ?: context.resources.getDimensionPixelSize(R.dimen.margin12)
        val rightMarginInPx = moduleProps?.rightMargin?.toInt()?.let { Util.convertDpToPx(it, context) }
            ?: context.resources.getDimensionPixelSize(R.dimen.margin12)

        val leftMargin = leftMarginInPx
        val rightMargin = rightMarginInPx

        //update margins
        val layoutContent = binding.outerLayout
        val layoutParamsContent = layoutContent.layoutParams as ViewGroup.MarginLayoutParams
        layoutParamsContent.setMargins(leftMargin, dpToPx(10), rightMargin, dpToPx(10))
        layoutContent.layoutParams = layoutParamsContent

        //update width height
        val layoutParams = itemView.layoutParams
        val screenSize = Util.getScreenSize(context)


        // For example, a 1080 px screen with 36 px on each side gives a width of 1008 px, and
        // aspectRatio 2 gives a height of 504.
        val widthToSet = screenSize.x - (leftMargin + rightMargin)
        val ratio = moduleProps?.aspectRatio ?: 1f
        val heightToSet = widthToSet / ratio

        layoutParams.width = widthToSet
        layoutParams.height = heightToSet.toInt()
    }

    /**
     * Uses the same width and height rule as applyMarginLayout but leaves the margins of
     * outerLayout untouched.
     */
    private fun applyFullWidthLayout(moduleProps: ModuleProps?) {

        val context = binding.root.context

        val leftMarginInPx = moduleProps?.leftMargin?.toInt()?.let { Util.convertDpToPx(it, context) }
            ?: context.resources.getDimensionPixelSize(R.dimen.margin12)
        val rightMarginInPx = moduleProps?.rightMargin?.toInt()?.let { Util.convertDpToPx(it, context) }
            ?: context.resources.getDimensionPixelSize(R.dimen.margin12)

        val leftMargin = leftMarginInPx
        val rightMargin = rightMarginInPx

        //update width height
        val layoutParams = itemView.layoutParams
        val screenSize = Util.getScreenSize(context)


        val widthToSet = screenSize.x - (leftMargin + rightMargin)
        val ratio = moduleProps?.aspectRatio ?: 1f
        val heightToSet = widthToSet / ratio

        layoutParams.width = widthToSet
        layoutParams.height = heightToSet.toInt()
    }

    /**
     * Each module prop overrides one color or text, and a blank prop falls back to a resource
     * value. Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
     * nothing here catches it.
     */
    private fun applyModuleStyles(moduleProps: ModuleProps?) {
        if (moduleProps?.tagTextColor.isNotBlankString()) {
            val hexPhoto = Color.parseColor(moduleProps?.tagTextColor)
            binding.bestsellerTagText.setTextColor(hexPhoto)
        } else {
            binding.bestsellerTagText.setTextColor(ContextCompat.getColor(activity, R.color.error_title_color))
        }
        // The ribbon icon is loaded only when set; bind hides the offer tag in every other case.
        if (moduleProps?.ribbonIcon.isNotBlankString()) {
            if (moduleProps != null) {
                loadProductImage(moduleProps.ribbonIcon, binding.offerTagIcon)
            }
        }
        if (moduleProps?.ribbonTitle1Color.isNotBlankString()) {
            val hexPhoto = Color.parseColor(moduleProps?.ribbonTitle1Color)
            binding.offerTagText.setTextColor(hexPhoto)
        } else {
            binding.offerTagText.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
        }

        if (moduleProps?.comboBuilderTitleColor.isNotBlankString()) {
            val hexPhoto = Color.parseColor(moduleProps?.comboBuilderTitleColor)
            binding.tvComboTitle.setTextColor(hexPhoto)
        } else {
            binding.tvComboTitle.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
        }

        if (moduleProps?.comboBuilderDescriptionColor.isNotBlankString()) {
            val hexPhoto = Color.parseColor(moduleProps?.comboBuilderDescriptionColor)
            binding.tvComboDescription.setTextColor(hexPhoto)
        } else {
            binding.tvComboDescription.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
        }

        // The button color tints both its text and its icon.
        if (moduleProps?.comboBuilderBtnTextColor.isNotBlankString()) {
            val hexPhoto = Color.parseColor(moduleProps?.comboBuilderBtnTextColor)
            binding.buildComboText.setTextColor(hexPhoto)
            binding.buildComboIcon.setColorFilter(hexPhoto)
        } else {
            binding.buildComboText.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
            binding.buildComboIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorWhite))
        }

        if (moduleProps?.comboBuilderBtnTitle.isNotBlankString()) {
            binding.buildComboText.text = moduleProps?.comboBuilderBtnTitle
        } else {
            binding.buildComboText.text = activity.resources.getString(R.string.build_your_combo)
        }


        // The button background is tinted through backgroundTintList, so the drawable's shape
        // remains.
        if (moduleProps?.comboBuilderBtnBgColor.isNotBlankString()) {
            val hexBald = Color.parseColor(moduleProps?.comboBuilderBtnBgColor)
            binding.btnBuildCombo.backgroundTintList = ColorStateList.valueOf(hexBald)
        } else {
            binding.btnBuildCombo.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.dominos_red))
        }

        // Final and original price share one color.
        if (moduleProps?.comboBuilderPriceColor.isNotBlankString()) {
            val hexPhoto = Color.parseColor(moduleProps?.comboBuilderPriceColor)
            binding.tvFinalPrice.setTextColor(hexPhoto)
            binding.tvOriginalPrice.setTextColor(hexPhoto)
        } else {
            binding.tvFinalPrice.setTextColor(ContextCompat.getColor(activity, R.color.white_stroke_color))
            binding.tvOriginalPrice.setTextColor(ContextCompat.getColor(activity, R.color.white_stroke_color))
        }

        if (moduleProps?.comboBuilderServeTitleColor.isNotBlankString()) {
            val hexPhoto = Color.parseColor(moduleProps?.comboBuilderServeTitleColor)
            binding.tvServes.setTextColor(hexPhoto)
        } else {
            binding.tvServes.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
        }

        if (moduleProps?.comboBuilderServeBgColor.isNotBlankString()) {
            val hexPhoto = Color.parseColor(moduleProps?.comboBuilderServeBgColor)
            binding.tvServes.backgroundTintList = ColorStateList.valueOf(hexPhoto)
        } else {
            binding.tvServes.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.serves_bg_color))
        }
    }

    /**
     * Dispatches by view id. Builder taps log a click with the button label, then ask the listener
     * to open the combo builder with the stored combo and module props.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_outer, R.id.btn_build_combo -> {

                // The label sent to analytics matches the text applyModuleStyles put on the
                // button, taken from comboBuilderBtnTitle or the build_your_combo string.
                val buildComboButtonText = if (moduleProps?.comboBuilderBtnTitle.isNotBlankString()) {
                    moduleProps?.comboBuilderBtnTitle.toString()
                } else {
                    MyApplication.getInstance().resources.getString(R.string.build_your_combo)
                }

                ComboAnalytics.trackComboClick(
                    comboDefinition,
                    discountText,
                    (bindingAdapterPosition + 1).toString(),
                    buildComboButtonText,
                    moduleProps?.title,
                    sectionPosition,
                    finalPriceText
                )


                clickListener(
                    ComboAction.ActionNavToDynamicComboBuilder(
                        comboDefinition, moduleProps
                    )
                )
            }

            R.id.item_outer -> {
                ComboAnalytics.trackComboClick(
                    comboDefinition,
                    discountText,
                    (bindingAdapterPosition + 1).toString(),
                    "banner",
                    moduleProps?.title,
                    sectionPosition,
                    finalPriceText
                )
            }

            // Stepper taps forward remove and add actions to the listener, with sectionName
            // defaulting to an empty string.
            R.id.ivQtyMinus -> {
                clickListener(
                    ComboAction.ActionRemoveCombo(comboDefinition, sectionName ?: "")
                )
            }

            R.id.ivQtyPlus -> {
                clickListener(
                    ComboAction.ActionAddCombo(comboDefinition, moduleProps, sectionName ?: "")
                )
            }
        }
    }
}
