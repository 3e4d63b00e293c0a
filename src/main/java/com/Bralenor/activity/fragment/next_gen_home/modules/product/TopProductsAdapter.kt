/*
 * Feeds product cards for a home-page module and handles every tap on them. The adapter holds the
 * items, module settings, section position and title, and updateItems swaps all of them. Each
 * ProductViewHolder reads them at bind and click time. bind sizes the card and draws its name,
 * image, price, quantity controls, tags and ingredients. onClick resolves the tapped product, then
 * either changes the cart or asks the host to navigate through clickListener, and finally reports
 * a cart event saying whether the cart changed. The ingredient lists carry
 * EndReachedScrollListeners that call back into the holder's sendScrollEvent.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.product

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.RecyclerItemTop10ProductBinding
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.PizzaUpgradeMediumEvents
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.utils.extensionFunctions.isSameType
import com.bralenor.srilanka.R
import java.util.Locale

/**
 * items and moduleProps may be null, and a null list gives zero rows. currentScreenName goes to
 * ingredient scroll and pill handling, while impressions always use a fixed screen name.
 */
class TopProductsAdapter(
    val activity: Activity,
    var items: ArrayList<MenuItemModel>?,
    var moduleProps: ModuleProps?,
    var sectionPosition: Int,
    val clickListener: (HomePageAction) -> Unit,
    val currentScreenName: String = "nextgen home screen"
) : RecyclerView.Adapter<TopProductsAdapter.ProductViewHolder>() {

    /**
     * Falls back to the built-in label when the module has no title. updateItems recomputes it the
     * same way. It names the section in every navigation and analytics action.
     */
    var title = moduleProps?.title ?: activity.getString(R.string.lbl_top_10_products)
        private set

    /**
     * Listens to its own clickable views and keeps per-card state. quantity is refreshed on each
     * bind. The end-reached flags are not reset by bind. cartUpdated lasts until the next cart
     * event is sent.
     */
    inner class ProductViewHolder(private val binding: RecyclerItemTop10ProductBinding)
        : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * A copy of the app-wide quantity for this product id. 0 selects the Add button and the
         * non-edit paths in addToCart and openProductDetail.
         */
        private var quantity = 0
        /**
         * One flag per ingredient list. Each is read and written only through the lambdas given to
         * EndReachedScrollListener, so a list's end is reported once until it scrolls away.
         */
        private var toppingsEndReached = false
        private var cheeseEndReached = false
        /**
         * Set when this holder writes a cart line or removes one. onClick passes it in
         * ActionProductCartEvent and then clears it.
         */
        private var cartUpdated = false
        private val context = binding.root.context

        /**
         * The ingredient lists get end-reached listeners and product tags only when the
         * experiment's home variant is the same type as ingredientsVariant. ingredientsVariant is
         * not reassigned in this class.
         */
        private val homeVariant: XLabsState.IngredientsVariant =
            XLabsImplementation.getInstance().ingredientsHomeVariant
        private var ingredientsVariant: XLabsState.IngredientsVariant = XLabsState.IngredientsVariant.NGH_INGREDIENTS_PILL
        /**
         * Read once per holder. When false, addToCart never opens customisation and adds the item
         * directly.
         */
        private val upsellEnabled: Boolean = UtilKt.isAddOpenCustomisationRegular()
        /**
         * Refilled from UtilKt each time addToCart takes its non-edit path, just before
         * isExcludedProduct reads it.
         */
        private var excludedProductIds: HashSet<String> = hashSetOf()
        private val ratingsEnabled = UtilKt.isNghRatingsVariant()



        /**
         * Every listed view sends its clicks to onClick. The end-reached listeners are added here
         * once per holder rather than in bind, so rebinding a recycled holder does not stack extra
         * listeners. Each listener reads and writes its own flag field.
         */
        init {
            binding.ctaLayout.qtyPlusIcon.setOnClickListener(this)
            binding.ctaLayout.qtyMinusIcon.setOnClickListener(this)
            binding.ctaLayout.btnAdd.setOnClickListener(this)
            binding.ctaLayout.sizeCrustText.setOnClickListener(this)
            binding.ctaLayout.arrowIcon.setOnClickListener(this)
            binding.tvCustomized.setOnClickListener(this)
            binding.tvNotCustomized.setOnClickListener(this)
            binding.productContainer.setOnClickListener(this)
            binding.upSellLayout.upSellHeader.setOnClickListener(this)
            binding.upSellLayout.shadowView.setOnClickListener(this)
            binding.tvToppings.setOnClickListener(this)

            if (homeVariant.isSameType(ingredientsVariant)) {
                binding.ingredientsLayout.rvIngredient1.attachEndReachedListener(
                    isEndReached = { toppingsEndReached },
                    setEndReached = { toppingsEndReached = it },
                    currentScreenName,
                    "toppings"
                )
                binding.ingredientsLayout.rvIngredient2.attachEndReachedListener(
                    isEndReached = { cheeseEndReached },
                    setEndReached = { cheeseEndReached = it },
                    currentScreenName,
                    "cheese and sauce"
                )
            }
        }

        /**
         * Picks one of three outcomes. A customized pizza already in the cart opens the add/edit
         * screen. A first add of a pizza with a real crust or size choice opens customisation,
         * provided upsell is on, the product is not excluded, and its model is non-blank and not
         * PIZZA-MANIA. Anything else writes a quantity-1 line to CartORM, saves any customization,
         * marks cartUpdated and asks the host to refresh. The category section and upgrade-medium
         * event are saved afterwards in every case.
         */
        private fun addToCart(product: MenuItemModel) {
            if (product.isPizzaCustomized && quantity > 0) {
                clickListener(
                    HomePageAction.NavToAddEditFragment(
                        true,
                        bindingAdapterPosition,
                        product,
                        title,
                        "Add+",
                        sectionPosition.toString(),
                        bindingAdapterPosition,
                        "top10"
                    )
                )
            } else {
                excludedProductIds = UtilKt.getExcludedPizzaSet()
                // True when there are at least two crusts, or one crust with more than one size.
                // Example: one crust with sizes [S, M] gives true. One crust with a single size,
                // or no crust list, gives false.
                val isCustomized = product.crust?.let { it.size > 1 || (it.size == 1 && !it[0].sizes.isNullOrEmpty() && it[0].sizes.size > 1) } == true

                if (product.isItemPizza && quantity == 0 && isCustomized && upsellEnabled
                    && !isExcludedProduct(product) && StringExtensions.isNotBlankString(product.productModel) &&
                    product.productModel != "PIZZA-MANIA"
                ) {

                    clickListener(
                        HomePageAction.NavToCustomization(
                            bindingAdapterPosition, title, product, "add+",
                            sectionPosition.toString(), bindingAdapterPosition + 1, "top10"
                        )
                    )
                } else {
                    // Only this branch writes to the cart, so only it sets the flag that onClick
                    // reports.
                    cartUpdated = true
                    CartORM.addItem(
                        context, null,
                        Util.createGson().toJson(product),
                        product.id, Util.buildItemKey(product, ""),
                        "1", "", "", product.qtyModifiable, false
                    )
                    if (product.isPizzaCustomized) {
                        CustomizedMenuItemORM.saveCustomized(activity, product)
                    }

                    clickListener(
                        HomePageAction.ActionNotifyUpdatedProduct(
                            product, false,
                            "ITEM_ADDED_FROM_MENU"
                        )
                    )
                }
            }
            // Runs after every branch above, including the navigations, so the section is saved
            // even when no cart line was written here.
            val pizzaKey: String = UtilKt.buildItemKey(product)
            // A product without a category is filed under the selected outlet name.
            val category = product.categoryName ?: MyApplication.getInstance().selectedOutletName
            UtilKt.savePizzaCategorySection(
                id = pizzaKey,
                categoryName = category,
                sectionName = StringExtensions.toCardName(title)
            )

            val pizzaUpgradeMediumEvents =
                PizzaUpgradeMediumEvents(product.categoryName ?: "", title)
            UtilKt.savePizzaUpgradeMediumEvent(product.id, pizzaUpgradeMediumEvents)
        }

        /**
         * Returns false when the set is empty or the product id is null or empty; otherwise it
         * tests membership. It relies on addToCart having just refreshed excludedProductIds.
         */
        private fun isExcludedProduct(product: MenuItemModel): Boolean {
            return excludedProductIds?.isNotEmpty() == true &&
                    !product.id.isNullOrEmpty() &&
                    excludedProductIds.contains(product.id)
        }

        /**
         * Reads the comma-separated product ids from the cached config. With no list it returns
         * without touching either tag view. With a list it hides the product-type tag first. The
         * category tag then shows only for listed products. For each tag item whose products
         * include this id, the item's first label is written to the category tag and to the
         * product, so a later match overwrites an earlier one.
         */
        private fun applyBogoTag(product: MenuItemModel) {
            val config = Util.getCachedConfigResponse(MyApplication.getInstance())
            val bogoDetails = config.bogoDetails
            val applicableProductIds = bogoDetails?.applicableProductsIds
            val applicableProducts: List<String>? =
                if (bogoDetails != null && applicableProductIds != null) {
                    StringExtensions.splitCommaSeparated(applicableProductIds)
                } else {
                    null
                }
            // An empty or missing list leaves tvProductTypeTag and categoryTag as the previous
            // binding left them.
            if (applicableProducts.isNullOrEmpty()) return

            ViewUtils.hide(binding.tvProductTypeTag)

            if (!applicableProducts.contains(product.id)) {
                ViewUtils.hide(binding.categoryTag)
                return
            }

            // Only the first tag entry is consulted.
            val tag = bogoDetails.tag
            ViewUtils.showView(binding.categoryTag)
            tag[0].items.forEach { item ->
                if (!item.products.isNullOrEmpty() && !item.label.isNullOrEmpty()) {
                    if (item.products.contains(product.id)) {
                        binding.categoryTag.text = item.label[0]
                        product.bogoItemLebal = item.label[0]
                    }
                }
            }
        }

        /**
         * A customized pizza already in the cart goes to the add/edit screen with false as the
         * first argument, where addToCart passes true. Any other product goes to customisation
         * with a 1-based position. subCategory names the tapped control for the host.
         */
        private fun openProductDetail(
            product: MenuItemModel,
            subCategory: String
        ) {
            if (product.isPizzaCustomized && quantity > 0) {
                clickListener(
                    HomePageAction.NavToAddEditFragment(
                        false,
                        bindingAdapterPosition,
                        product,
                        title,
                        subCategory,
                        sectionPosition.toString(),
                        bindingAdapterPosition,
                        "top10"
                    )
                )
            } else {
                clickListener(
                    HomePageAction.NavToCustomization(
                        bindingAdapterPosition, title, product, subCategory,
                        sectionPosition.toString(), bindingAdapterPosition + 1, "top10"
                    )
                )
            }

        }

        /**
         * Used when the list has more than one item. Width is the screen width divided by
         * itemsInScreen, minus one margin. Example: a 1080 px screen, itemsInScreen 2.5 and a 36
         * px margin give 1080 / 2.5 - 36 = 396 px. A missing itemsInScreen counts as 1, and a
         * missing leftMargin falls back to margin12.
         */
        private fun setItemWidth() {
            val itemsInScreen = moduleProps?.itemsInScreen ?: 1f
            val context: Context = binding.root.context
            val margin = moduleProps?.leftMargin?.toInt()
                ?.let { Util.dpToPx(it, context) } ?: context.resources.getDimensionPixelSize(R.dimen.margin12)
            (binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = (Util.getScreenSize(context).x / itemsInScreen - margin).toInt()
            }
        }

        /**
         * Used for a single item, so the card spans the screen minus both margins. Each margin
         * comes from moduleProps in dp or defaults to margin12. Example: a 1080 px screen with 12
         * dp margins at density 3 gives 1080 - 72 = 1008 px.
         */
        private fun setItemWidthWithMargins() {
            val context: Context = binding.root.context
            val leftMargin = moduleProps?.leftMargin?.toInt()
                ?.let { Util.dpToPx(it, context) } ?: context.resources.getDimensionPixelSize(R.dimen.margin12)
            val rightMargin = moduleProps?.rightMargin?.toInt()
                ?.let { Util.dpToPx(it, context) } ?: context.resources.getDimensionPixelSize(R.dimen.margin12)
            binding.mainLayout.layoutParams.width = Util.getScreenSize(context).x - (leftMargin + rightMargin)
        }

        /**
         * Sets the decorations in a fixed order: BOGO tag, ribbon icon, top-right ribbon titles,
         * top-left product tag, top-right icon, bottom-left tag. Each block shows or hides its own
         * views because holders are reused. The order matters: applyBogoTag hides
         * tvProductTypeTag, and the top-left tag block may show it again.
         */
        private fun bindTags(product: MenuItemModel) {
            applyBogoTag(product)

            if (moduleProps?.ribbonIcon.isNullOrEmpty()) {
                ViewUtils.hide(binding.ivRibbonIcon)
            } else {
                Util.loadImageWithoutAnimation(moduleProps?.ribbonIcon, binding.ivRibbonIcon)
                ViewUtils.showView(binding.ivRibbonIcon)
            }

            // The ribbon shows only when moduleProps exists, its disabled flag is explicitly
            // false, and at least one title is set. A null moduleProps hides it.
            if (moduleProps?.isTopRightRibbonDisabled == false && (!moduleProps?.ribbonTitle1.isNullOrEmpty() || !moduleProps?.ribbonTitle2.isNullOrEmpty())) {
                if (!moduleProps?.ribbonTitle1.isNullOrEmpty()) {
                    binding.tvRibbonTitle1.text = moduleProps?.ribbonTitle1
                    ViewUtils.showView(binding.tvRibbonTitle1)
                    if (!moduleProps?.ribbonTitle1Color.isNullOrEmpty()) {
                        binding.tvRibbonTitle1.setTextColor(Color.parseColor(moduleProps?.ribbonTitle1Color))
                    }
                } else {
                    ViewUtils.hide(binding.tvRibbonTitle1)
                }
                if (!moduleProps?.ribbonTitle2.isNullOrEmpty()) {
                    binding.tvRibbonTitle2.text = moduleProps?.ribbonTitle2
                    ViewUtils.showView(binding.tvRibbonTitle2)
                    if (!moduleProps?.ribbonTitle2Color.isNullOrEmpty()) {
                        binding.tvRibbonTitle2.setTextColor(Color.parseColor(moduleProps?.ribbonTitle2Color))
                    }
                } else {
                    ViewUtils.hide(binding.tvRibbonTitle2)
                }
                // The first title is enlarged only when it is shown alone
                if (!moduleProps?.ribbonTitle1.isNullOrEmpty() && moduleProps?.ribbonTitle2.isNullOrEmpty()) {
                    binding.tvRibbonTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.textSize16))
                } else {
                    binding.tvRibbonTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.textSize11))
                }
                ViewUtils.showView(binding.productTopTag)
            } else {
                ViewUtils.hide(binding.productTopTag)
            }

            // A null cached config counts as tags enabled.
            val config = Util.getCachedConfigResponse(context)
            val isNextGenProductTagsDisabled = config?.isNextGenProductTagsDisabled ?: false

            // Hidden when tags are disabled, when there is no tag, or when the tag has neither
            // icon nor name. It is also hidden when the module disables top-left tags, except that
            // a tag whose name contains previously ordered, in any letter case, still shows.
            if (isNextGenProductTagsDisabled || product.topLeftTag == null || (product.topLeftTag.icon.isNullOrEmpty() && product.topLeftTag.displayName.isNullOrEmpty()) ||
                (moduleProps?.isTopLeftTagDisabled == true && product.topLeftTag.tagName?.contains(
                    other = "previously ordered",
                    ignoreCase = true
                ) != true)
            ) {
                ViewUtils.hide(binding.rlLeftTagContainer)
            } else {
                ViewUtils.showView(binding.rlLeftTagContainer)

                if (StringExtensions.isNotBlankString(product.topLeftTag.displayName)) {
                    ViewUtils.showView(binding.tvProductTypeTag)
                    binding.tvProductTypeTag.text = product.topLeftTag.displayName
                } else {
                    ViewUtils.hide(binding.tvProductTypeTag)
                }

                if (StringExtensions.isNotBlankString(product.topLeftTag.textColor)) {
                    binding.tvProductTypeTag.setTextColor(Color.parseColor(product.topLeftTag.textColor))
                } else {
                    binding.tvProductTypeTag.setTextColor(binding.tvProductTypeTag.context.resources.getColor(R.color.black))
                }

                if (StringExtensions.isNotBlankString(product.topLeftTag.backgroundColor)) {
                    binding.leftTagLayout.background.setTint(Color.parseColor(product.topLeftTag.backgroundColor))
                } else {
                    binding.leftTagLayout.background.setTint(binding.leftTagLayout.context.resources.getColor(R.color.yellow))
                }

                if (StringExtensions.isNotBlankString(product.topLeftTag.borderColor)) {
                    binding.leftImage.setColorFilter(Color.parseColor(product.topLeftTag.borderColor))
                    binding.rightLeftTagIcon.setColorFilter(Color.parseColor(product.topLeftTag.borderColor))
                } else {
                    binding.leftImage.setColorFilter(binding.leftImage.context.resources.getColor(R.color.slate_grey))
                    binding.rightLeftTagIcon.setColorFilter(binding.rightLeftTagIcon.context.resources.getColor(R.color.slate_grey))
                }

                if (StringExtensions.isNotBlankString(product.topLeftTag.icon)) {
                    ViewUtils.showView(binding.ivLeftTag)
                    Util.loadImageNoAnimate(product.topLeftTag.icon, binding.ivLeftTag)
                    // Icon size comes from the tag in dp, 14 by default.
                    binding.ivLeftTag.layoutParams.width = UtilKt.dpToPx(product.topLeftTag.iconWidth ?: 14)
                    binding.ivLeftTag.layoutParams.height = UtilKt.dpToPx(product.topLeftTag.iconHeight ?: 14)
                } else {
                    ViewUtils.hide(binding.ivLeftTag)
                }
            }

            // Shown only when both ribbon titles are empty, so this icon and the ribbon titles
            // never appear together. Its default size is 24 dp.
            if ((moduleProps?.ribbonTitle1.isNullOrEmpty() && moduleProps?.ribbonTitle2.isNullOrEmpty()) && !isNextGenProductTagsDisabled && !product.topRightTag?.icon.isNullOrEmpty()) {
                ViewUtils.showView(binding.ivRightTopTag)
                Util.loadImageNoAnimate(product.topRightTag.icon, binding.ivRightTopTag)
                binding.ivRightTopTag.layoutParams.width = UtilKt.dpToPx(product.topRightTag.iconWidth ?: 24)
                binding.ivRightTopTag.layoutParams.height = UtilKt.dpToPx(product.topRightTag.iconHeight ?: 24)
            } else {
                ViewUtils.hide(binding.ivRightTopTag)
            }

            // Three layouts follow: icon with name, icon only, and name only. Each tints the outer
            // container with the border color and the inner layout with the background color,
            // using defaults when a field is blank.
            if (!isNextGenProductTagsDisabled && product.bottomLeftTag != null
                && !(product.bottomLeftTag.icon.isNullOrEmpty() && product.bottomLeftTag.displayName.isNullOrEmpty())) {

                // Icon and name: the icon gets a 6 dp left margin.
                if (StringExtensions.isNotBlankString(product.bottomLeftTag.icon) && StringExtensions.isNotBlankString(product.bottomLeftTag.displayName)) {
                    ViewUtils.showView(binding.rlBottomTagContainer)
                    ViewUtils.showView(binding.ivBottomTagIcon)
                    Util.loadImageNoAnimate(product.bottomLeftTag.icon, binding.ivBottomTagIcon)
                    (binding.ivBottomTagIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        setMargins(UtilKt.dpToPx(6), 0, 0, 0)
                        binding.ivBottomTagIcon.layoutParams = this
                    }
                    binding.ivBottomTagIcon.layoutParams.width = UtilKt.dpToPx(product.bottomLeftTag.iconWidth ?: 14)
                    binding.ivBottomTagIcon.layoutParams.height = UtilKt.dpToPx(product.bottomLeftTag.iconHeight ?: 14)

                    if (StringExtensions.isNotBlankString(product.bottomLeftTag.borderColor)) {
                        binding.rlBottomTagContainer.background.setTint(Color.parseColor(product.bottomLeftTag.borderColor))
                    } else {
                        binding.rlBottomTagContainer.background.setTint(binding.rlBottomTagContainer.context.resources.getColor(R.color.trans_white_separator))
                    }

                    if (StringExtensions.isNotBlankString(product.bottomLeftTag.backgroundColor)) {
                        binding.innerBottomTagLayout.background.setTint(Color.parseColor(product.bottomLeftTag.backgroundColor))
                    } else {
                        binding.innerBottomTagLayout.background.setTint(binding.innerBottomTagLayout.context.resources.getColor(R.color.dom_transparent_80))
                    }

                    binding.bottomTagText.text = product.bottomLeftTag.displayName
                    if (StringExtensions.isNotBlankString(product.bottomLeftTag.textColor)) {
                        binding.bottomTagText.setTextColor(Color.parseColor(product.bottomLeftTag.textColor))
                    } else {
                        binding.bottomTagText.setTextColor(binding.bottomTagText.context.resources.getColor(R.color.colorWhite))
                    }

                } else if (StringExtensions.isNotBlankString(product.bottomLeftTag.icon)) {
                    ViewUtils.showView(binding.rlBottomTagContainer)
                    Util.loadImageNoAnimate(product.bottomLeftTag.icon, binding.ivBottomTagIcon)
                    (binding.ivBottomTagIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Adds the 6 dp margin only with a non-blank background color that does
                        // not start with the literal #00000000; otherwise the icon sits at 0.
                        if (StringExtensions.isNotBlankString(product.bottomLeftTag.backgroundColor) && product.bottomLeftTag.backgroundColor?.startsWith("#00000000") != true) {
                            setMargins(UtilKt.dpToPx(6), 0, 0, 0)
                        } else {
                            setMargins(0, 0, 0, 0)
                        }
                        binding.ivBottomTagIcon.layoutParams = this
                    }

                    binding.ivBottomTagIcon.layoutParams.width = UtilKt.dpToPx(product.bottomLeftTag.iconWidth ?: 14)
                    binding.ivBottomTagIcon.layoutParams.height = UtilKt.dpToPx(product.bottomLeftTag.iconHeight ?: 14)

                    if (StringExtensions.isNotBlankString(product.bottomLeftTag.borderColor)) {
                        binding.rlBottomTagContainer.background.setTint(Color.parseColor(product.bottomLeftTag.borderColor))
                    } else {
                        binding.rlBottomTagContainer.background.setTint(binding.rlBottomTagContainer.context.resources.getColor(R.color.trans_white_separator))
                    }

                    if (StringExtensions.isNotBlankString(product.bottomLeftTag.backgroundColor)) {
                        binding.innerBottomTagLayout.background.setTint(Color.parseColor(product.bottomLeftTag.backgroundColor))
                    } else {
                        binding.innerBottomTagLayout.background.setTint(binding.innerBottomTagLayout.context.resources.getColor(R.color.dom_transparent_80))
                    }

                } else if (StringExtensions.isNotBlankString(product.bottomLeftTag.displayName)) {
                    (binding.ivBottomTagIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        setMargins(UtilKt.dpToPx(6), 0, 0, 0)
                        binding.ivBottomTagIcon.layoutParams = this
                    }

                    if (StringExtensions.isNotBlankString(product.bottomLeftTag.borderColor)) {
                        binding.rlBottomTagContainer.background.setTint(Color.parseColor(product.bottomLeftTag.borderColor))
                    } else {
                        binding.rlBottomTagContainer.background.setTint(binding.rlBottomTagContainer.context.resources.getColor(R.color.trans_white_separator))
                    }

                    // Name only: text and colors are set as in the first branch, but no icon image
                    // is loaded.
                    binding.bottomTagText.text = product.bottomLeftTag.displayName
                    if (StringExtensions.isNotBlankString(product.bottomLeftTag.backgroundColor)) {
                        binding.innerBottomTagLayout.background.setTint(Color.parseColor(product.bottomLeftTag.backgroundColor))
                    } else {
                        binding.innerBottomTagLayout.background.setTint(binding.innerBottomTagLayout.context.resources.getColor(R.color.dom_transparent_80))
                    }

                    if (StringExtensions.isNotBlankString(product.bottomLeftTag.textColor)) {
                        binding.bottomTagText.setTextColor(Color.parseColor(product.bottomLeftTag.textColor))
                    } else {
                        binding.bottomTagText.setTextColor(binding.bottomTagText.context.resources.getColor(R.color.colorWhite))
                    }
                }
            } else {
                // Hidden when tags are disabled, the tag is absent, or it has neither icon nor
                // name.
                ViewUtils.hide(binding.rlBottomTagContainer)
            }
        }

        /**
         * When CartORM counts more than one entry for the product id, a dialog offers to open the
         * cart instead of removing here. Otherwise it calls CartORM.removeItem: success sets
         * cartUpdated, and failure shows the same dialog. In every case the category section is
         * then removed and the host is told the product changed.
         */
        private fun removeFromCart(product: MenuItemModel) {
            if (CartORM.countByProductId(activity, product.id) > 1) {
                DialogUtil.showDefaultDialog(
                    activity,
                    context.resources.getString(R.string.reduce_quantity_header),
                    context.resources.getString(R.string.reduce_quantity_message),
                    context.resources.getString(R.string.text_yes),
                    context.resources.getString(R.string.text_no),
                    { _, _ ->
                        clickListener(
                            HomePageAction.NavToCartActivity(product, sectionPosition, title)
                        )
                    },
                    0,
                    33
                )
            } else {
                if (CartORM.removeItem(
                        activity,
                        product.id,
                        Util.createGson().toJson(product),
                        product.id,
                        Util.buildItemKey(product, "")
                    )
                ) {
                    cartUpdated = true
                } else {
                    DialogUtil.showDefaultDialog(
                        activity,
                        context.resources.getString(R.string.reduce_quantity_header),
                        context.resources.getString(R.string.reduce_quantity_message),
                        context.resources.getString(R.string.text_yes),
                        context.resources.getString(R.string.text_no),
                        { _, _ ->
                            clickListener(
                                HomePageAction.NavToCartActivity(product, sectionPosition, title)
                            )
                        }, 0, 33
                    )
                }
            }
            // Runs even when a dialog was shown and nothing was removed.
            val pizzaKeyRemove: String = UtilKt.buildItemKey(product)
            val categoryRemove = product.categoryName ?: MyApplication.getInstance().selectedOutletName
            UtilKt.removePizzaCategorySection(pizzaKeyRemove, categoryRemove, title)
            clickListener(
                HomePageAction.ActionNotifyUpdatedProduct(
                    product, false,
                    "ITEM_REMOVED_FROM_MENU"
                )
            )
        }

        /**
         * Called by EndReachedScrollListener. The product comes from the list's tag, which bind
         * sets only for the pill variant; with no tag nothing is sent. pos is the listener's
         * 1-based count, and the card position is also sent 1-based.
         */
        fun sendScrollEvent(rv: RecyclerView?, currentScreen: String, pos: Int, scrollType: String) {
            val product = rv?.tag as? MenuItemModel ?: return
            clickListener(
                HomePageAction.ActionIngredientsScroll(
                    product, pos, scrollType, currentScreen, sectionPosition.toString(),
                    (bindingAdapterPosition + 1).toString(), title, "top10"
                )
            )
        }

        /**
         * Prefers the media path and otherwise uses the plain image. A null product passes a null
         * url.
         */
        private fun loadProductImage(product: MenuItemModel?) {
            if (product?.productImageMediaPath != null) {
                Util.loadImage2(product.productImageMediaPath, binding.productImage)
            } else {
                Util.loadImage2(product?.image, binding.productImage)
            }
        }

        /**
         * Chooses the veg or non-veg icon and draws it before the translated name. productType 1
         * always gives non-veg. If both topping lists are non-null and empty, the item is veg.
         * Otherwise a pizza with any non-veg topping in either list gets isNonVegToppingAdded set,
         * and that flag decides the icon. A flag already true on the product stays true.
         */
        private fun bindVegIndicator(menuItem: MenuItemModel) {
            val isVeg = if (menuItem.productType != 1) {
                if (menuItem.addToppings?.isEmpty() != true || menuItem.replaceToppings?.isEmpty() != true) {
                    if (menuItem.isItemPizza()) {
                        if (!menuItem.addToppings.isNullOrEmpty() && Util.getNonVegToppings(menuItem.addToppings)
                                .isNotEmpty()
                        ) {
                            menuItem.isNonVegToppingAdded = true
                        } else if (!menuItem.replaceToppings.isNullOrEmpty() && Util.getNonVegToppings(menuItem.replaceToppings).isNotEmpty()) {
                            menuItem.isNonVegToppingAdded = true

                        }
                    }
                    !menuItem.isNonVegToppingAdded
                } else {
                    true
                }
            } else {
                false
            }
            val drawableRes = if (isVeg) R.drawable.ic_veg_small else R.drawable.ic_non_veg_small
                val drawable = ContextCompat.getDrawable(context, drawableRes)
                drawable?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
                // The three leading spaces make room for the icon. The span replaces only the
                // first one, from index 0 to 1.
                val itemName = "   " + StringExtensions.getTranslated(menuItem.name)
                val spannableString = SpannableString(itemName)
                val imageSpan = ImageSpan(drawable!!, ImageSpan.ALIGN_BASELINE)
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.productNameText.text = spannableString
        }

        private fun bindRating(product: MenuItemModel) {
            // A null rating, or one starting with -1.0, hides the whole rating row.
            if (product.productRating != null && !product.productRating.startsWith("-1.0")) {
                binding.llRating.visibility = View.VISIBLE
                binding.productRatingText.text = product.productRating
                if (StringExtensions.isNotBlankString(UtilKt.getPizzaRatingText(product))) {
                    binding.ratingSeparatorText.visibility = View.VISIBLE
                    binding.productRatingCountText.visibility = View.VISIBLE
                    binding.ratingSeparatorText.text = "|"
                    binding.productRatingCountText.text = UtilKt.getPizzaRatingText(product)
                } else {
                    binding.ratingSeparatorText.visibility = View.GONE
                    binding.productRatingCountText.visibility = View.GONE
                }
            } else {
                binding.llRating.visibility = View.GONE
            }
        }

        /**
         * Wraps the flag lambdas in an EndReachedScrollListener bound to this holder. Each call
         * adds one more listener, and init is the only caller.
         */
        private fun RecyclerView.attachEndReachedListener(
            isEndReached: () -> Boolean,
            setEndReached: (Boolean) -> Unit,
            currentScreenName: String,
            scrollSection: String,
        ) {
            addOnScrollListener(
                EndReachedScrollListener(
                    isEndReached,
                    this@ProductViewHolder,
                    currentScreenName,
                    scrollSection,
                    setEndReached
                )
            )
        }

        /**
         * Fires an Impression event on every bind, including rebinds of a reused card. Names are
         * lowercased with Locale.ROOT so the text does not change with device language. Any
         * exception is logged under the title and swallowed, so binding continues.
         */
        private fun trackImpression(product: MenuItemModel?) {
            try {
                val sectionName = "$title card"
                JFlEvents.getInstance().generalEvents.setUserAction("Impression")
                    .setSectionName(sectionName)
                    .setSectionPosition(sectionPosition.toString())
                    .setPosition((bindingAdapterPosition + 1).toString())
                    .setProductName(product?.name?.lowercase(Locale.ROOT))
                    .setScreenName("nextgen home screen").setCategory("na")
                    .setSubCategory(
                        "na"
                    )
                    .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                    .setProductRating(product?.productRating ?: "")
                    .setProductRatingType(product?.productRatingType ?: "").fireEventByName("Impression")
            } catch (e: Exception) {
                DominosLog.logError(title + " PRODUCT", e.message)
            }
        }

        /**
         * Redraws every part of the card from the product and the adapter's current fields. Views
         * are set on both branches because holders are reused.
         */
        @SuppressLint("SetTextI18n")
        fun bind(product: MenuItemModel) {
            // One item stretches the card across the screen; more items use the per-screen width.
            val itemCount = items?.size ?: 0
            if (itemCount > 1) {
                setItemWidth()
            } else {
                setItemWidthWithMargins()
            }

            // Quantity comes from the app-wide map keyed by product id. A missing map or entry
            // counts as 0.
            quantity = MyApplication.getInstance().productQuantities?.get(product.id) ?: 0

            bindVegIndicator(product)
            loadProductImage(product)

            binding.ingredientsLayout.tvDescription.text = product.description

            if (ratingsEnabled) {
                bindRating(product)
            } else {
                ViewUtils.hide(binding.llRating)
            }

            binding.ctaLayout.apply {
                priceText.text = String.format(
                    binding.root.context.getString(R.string.rs_symbol_prefix),
                    product.getTotalPrice(product).toString()
                )

                // first says whether there is a saving; second is the amount for the save label.
                // Pizzas show their old pizza price, other items originalPrice.
                val priceSaving = UtilKt.getPriceSaving(product)
                if (priceSaving.first) {
                    tvOriginalPrice.visibility = View.VISIBLE
                    frameStrike.visibility = View.VISIBLE
                    tvOriginalPrice.text = String.format(
                        binding.root.context.getString(R.string.rs_symbol_prefix),
                        if (product.isItemPizza) UtilKt.formatPrice(product.mOldPriceOfPizza) else product.originalPrice
                    )
                    savePriceText.text = String.format(
                        binding.root.context.getString(R.string.save_rs_symbol_prefix),
                        priceSaving.second
                    )

                } else {
                    ViewUtils.hide(tvOriginalPrice)
                    ViewUtils.hide(frameStrike)
                }

                sizeCrustText.text = StringExtensions.getTranslated(product.getSelectedSizeName(product.selectedSizeId)) + " | " +
                        StringExtensions.getTranslated(product.getSelectedCrutName(product.selectedCrustId))

                sizeCrustText.visibility = if (sizeCrustText.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }

            // A positive quantity swaps the Add button for the quantity stepper.
            if (quantity > 0) {
                binding.ctaLayout.btnAdd.visibility = View.GONE
                binding.ctaLayout.llQty.visibility = View.VISIBLE
                binding.ctaLayout.qtyText.text = quantity.toString()
            } else {
                binding.ctaLayout.btnAdd.visibility = View.VISIBLE
                binding.ctaLayout.llQty.visibility = View.GONE
            }

            if (product.isCustomizable) {
                val toppings = SpannableCache.getSpannable(product.toppingInfoCount)
                binding.tvToppings.visibility =
                    if (toppings.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.tvToppings.text = toppings

                binding.tvCustomized.visibility =
                    if (product.isPizzaCustomized) View.VISIBLE else View.GONE
                binding.tvNotCustomized.visibility =
                    if (product.isPizzaCustomized) View.GONE else View.VISIBLE

                // The first bind of a customizable product with no default crust saves its current
                // size and crust as the defaults. Later binds keep those defaults.
                if (product.defaultselectedCrustId.isNullOrEmpty()){
                    product.defaultselectedSizeId = product.selectedSizeId
                    product.defaultselectedCrustId = product.selectedCrustId
                }
            } else {
                binding.tvToppings.visibility = View.GONE
                binding.tvCustomized.visibility = View.GONE
                binding.tvNotCustomized.visibility = View.GONE
            }

            binding.ctaLayout.grpCustomize.visibility =
                if (product.isItemPizza) View.VISIBLE else View.GONE

            binding.tvToppings.visibility = View.GONE

            trackImpression(product)
            bindTags(product)

            (binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin =
                    context.resources.getDimensionPixelSize(R.dimen.margin0)
            }

            // Only the pill variant tags the lists with the product. Otherwise the tag is cleared,
            // so sendScrollEvent sends nothing for a reused holder.
            if (homeVariant.isSameType(ingredientsVariant)) {
                binding.ingredientsLayout.rvIngredient1.tag = product
                binding.ingredientsLayout.rvIngredient2.tag = product
            } else {
                binding.ingredientsLayout.rvIngredient1.tag = null
                binding.ingredientsLayout.rvIngredient2.tag = null
            }

            // Both lists are prepared before bindIngredientsOrPills fills them.
            UtilKt.attachScrollListener(binding.ingredientsLayout.rvIngredient1)
            UtilKt.attachScrollListener(binding.ingredientsLayout.rvIngredient2)


            // Fills the ingredient text and both lists, passing the section and 1-based card
            // position for pill analytics.
            UtilKt.bindIngredientsOrPills(
                binding.ingredientsLayout.tvIngredientText,
                binding.ingredientsLayout.tvDescription,
                binding.ingredientsLayout.rvIngredient1,
                binding.ingredientsLayout.rvIngredient2,
                binding.ingredientsLayout.fadingEdgeLayout,
                product,
                currentScreenName,
                sectionPosition.toString(),
                (bindingAdapterPosition + 1).toString(),
                title,
                "top10",
                true,
                2,
                clickListener,
                null,
            )
        }

        /**
         * Looks up the product at the current adapter position and fills in saved customization
         * before acting. It then dispatches on the view id. Afterwards it sends
         * ActionProductCartEvent with the click label, the 1-based position and cartUpdated. When
         * there is a saving, it also sends a triple of old price, current price and saving.
         * Finally it clears cartUpdated.
         */
        override fun onClick(view: View?) {
            val position = bindingAdapterPosition
            // A holder no longer bound, or a null entry, ignores the tap.
            if (position == RecyclerView.NO_POSITION || items?.get(position) == null) return
            val product =
                CustomizedMenuItemORM.fillCustomizedDetails(context, items!![position], false)
            // Stays empty for ids that no branch matches. Such taps still send the cart event
            // unless they return below.
            var clickAction: String? = ""
            when (view?.id) {
                R.id.btnAdd -> {
                    clickAction = "add+"
                    addToCart(product)
                }
                R.id.ivQtyMinus -> {
                    clickAction = "add-"
                    removeFromCart(product)
                }
                R.id.ivQtyPlus -> {
                    clickAction = "add+"
                    addToCart(product)
                }
                R.id.tvSizeCrust, R.id.ivArrow -> {
                    clickAction = "crust&size"
                    openProductDetail(product, "crust&size")
                }
                R.id.tvCustomized, R.id.tvNotCustomized -> {
                    clickAction = "customize"
                    openProductDetail(product, "customize")
                }
                R.id.cvProduct, R.id.clProduct -> {
                    clickAction = "banner"
                    if (product.isItemPizza) {
                        openProductDetail(product, "banner")
                    } else {
                        clickListener(
                            HomePageAction.NavToNonCustomizableDetailPage(
                                bindingAdapterPosition,
                                product,
                                sectionName = "$title card",
                                subCategory = "banner",
                                sectionPos = sectionPosition.toString(),
                                posWithInSection = (bindingAdapterPosition + 1).toString(),
                                actionWidgetType = "top10"
                            )
                        )
                    }
                }
            }

            // These three views take no action and send no cart event.
            if (view?.id == R.id.llUpSellHeader) {
                return
            }

            if (view?.id == R.id.shadowView) {
                return
            }

            if (view?.id == R.id.tvToppings) {
                return
            }
            val priceSaving = UtilKt.getPriceSaving(product)
            val price: Triple<String, String, String>? = if (priceSaving.first) {
                Triple(
                    if (product.isItemPizza) UtilKt.formatPrice(product.mOldPriceOfPizza) else product.originalPrice,
                    product.getTotalPrice(product),
                    priceSaving.second
                )

            } else {
                null
            }
            clickListener(
                HomePageAction.ActionProductCartEvent(
                    product, title, clickAction ?: "", sectionPosition.toString(), position + 1, cartUpdated, "top10", price
                )
            )
            cartUpdated = false

        }
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = RecyclerItemTop10ProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductViewHolder(binding)
    }

    /**
     * A null entry leaves the holder showing its previous content.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        items?.get(position)?.let { product ->
            holder.bind(product)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Replaces the list, settings and section position, recomputes title, then rebinds every row.
     * Holders read these fields at bind and click time, so every card picks up the new values.
     * Values each holder cached at creation, such as upsellEnabled, are not refreshed.
     */
    fun updateItems(
        items: ArrayList<MenuItemModel>,
        moduleProps: ModuleProps?,
        sectionPosition: Int
    ) {
        this.items = items
        this.moduleProps = moduleProps
        this.sectionPosition = sectionPosition
        title = moduleProps?.title ?: activity.getString(R.string.lbl_top_10_products)
        notifyDataSetChanged()
    }

    companion object
}
