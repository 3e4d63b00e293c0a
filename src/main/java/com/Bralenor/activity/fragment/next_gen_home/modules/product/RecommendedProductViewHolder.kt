/*
 * Renders one recommended product card in a RecyclerView and turns taps on it into HomePageAction
 * callbacks for the host screen. bind stores the product, its cart quantity and its 1-based
 * section position, sizes the card on first use, then fills the name, price, saving, rating, tags
 * and ingredient views and fires impression analytics. onClick reloads the customised details of
 * the bound product and routes the tap to addToCart, removeFromCart or openCustomization. It then
 * reports a cart event that says whether the cart changed. bind must run before any tap, because
 * product is lateinit. When the ingredients-pill variant is active, two scroll listeners report
 * each time an ingredient list is scrolled to its end.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.product

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.ItemProductBinding
import com.Bralenor.models.MenuItemModel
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
 * ViewHolder for rendering an individual recommended product card.
 */
class RecommendedProductViewHolder(
    private val activity: Activity,
    private val clickListener: (HomePageAction) -> Unit,
    // ── Layout binding ───────────────────────────────────────────────────────
    private val binding: ItemProductBinding,
    private val currentScreenName:String = "nextgen home screen"
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    // ── Context & screen layout ──────────────────────────────────────────────
    private val context = binding.root.context
    private var crossSellProductItemId = "-1"
    private var sectionPosition: String = "-1"

    // ── Screen / layout ──────────────────────────────────────────────────────
    private val xLabsState = XLabsImplementation.getInstance().ingredientsHomeState

    /**
     * Variant compared against xLabsState, both in init, to decide whether end-of-list listeners
     * are attached, and in bind, to decide whether the ingredient lists carry the product as their
     * tag.
     */
    private var ingredientsPill = XLabsState.IngredientsVariant.NGH_INGREDIENTS_PILL

    /**
     * Horizontal screen size in pixels, read once at construction. applyCardSize divides it by the
     * items-per-screen value, and bindProductImage passes it as the image load size.
     */
    private val screenWidth = Util.getScreenSize(context).x

    /** True until the card size has been applied; the size is applied only once per holder. */
    private var needsLayout = true
    /**
     * Read once per holder. addToCart checks it before sending a multi-size pizza to the
     * customization screen instead of adding it straight to the cart.
     */
    private val isRecommendationEnabled = UtilKt.isAddOpenCustomisationRegular()
    /**
     * Refreshed from UtilKt.getExcludedPizzaSet at the start of each pizza check in addToCart.
     * isAlreadyRecommended reads it, and an empty set means no product counts as already
     * recommended.
     */
    private var recommendedIds: HashSet<String> = HashSet()
    /**
     * Read once per holder. When false, bind hides the rating row without calling bindRating.
     */
    private val isRatingEnabled = UtilKt.isNghRatingsVariant()

    // ── State ────────────────────────────────────────────────────────────────
    private var isIngredient2AtEnd = false
    /**
     * The two flags are read and written only through the lambdas handed to
     * EndReachedScrollListener. A flag set to true stops repeat reports while the list stays at
     * its end, and it goes back to false once the list settles anywhere else.
     */
    private var isIngredient1AtEnd = false
    /**
     * Set by addToCart and removeFromCart only after a real cart write, then sent with
     * ActionProductCartEvent and cleared at the end of onClick. Each event therefore reflects only
     * the click that produced it.
     */
    private var cartChanged = false
    /**
     * Layout hints for the card. They are read only by applyCardSize, which runs on the first bind
     * only.
     */
    private var moduleProps: ModuleProps? = null
    /**
     * Assigned in bind. onClick reads it straight away, so a click that arrives before the first
     * bind throws UninitializedPropertyAccessException.
     */
    lateinit var product: MenuItemModel
    /**
     * Quantity of this product id in MyApplication's productQuantities map, with 0 when it is
     * absent. It chooses between the Add button and the quantity stepper, and between editing and
     * customizing.
     */
    private var cartQuantity = 0
    /**
     * Adapter position passed into bind. It is forwarded in navigation and cart actions and, when
     * there is no NextGenHomeAdapter, it is used to derive sectionPosition.
     */
    private var itemPosition = 0

    // ── Init ─────────────────────────────────────────────────────────────────
    init {
        // All cart controls share this holder as their listener, and onClick tells them apart by
        // view id.
        binding.cta.apply {
            qtyPlusIcon.setOnClickListener(this@RecommendedProductViewHolder)
            qtyMinusIcon.setOnClickListener(this@RecommendedProductViewHolder)
            btnAdd.setOnClickListener(this@RecommendedProductViewHolder)
            sizeCrustText.setOnClickListener(this@RecommendedProductViewHolder)
            arrowIcon.setOnClickListener(this@RecommendedProductViewHolder)
        }
        // Taps on the customise labels, the card body, the up-sell views and the toppings text
        // also go to onClick. The up-sell views and the toppings text fire no cart event there.
        binding.tvCustomized.setOnClickListener(this)
        binding.tvNotCustomized.setOnClickListener(this)
        binding.clProduct.setOnClickListener(this)
        binding.upSell.llUpSellHeader.setOnClickListener(this)
        binding.upSell.shadowView.setOnClickListener(this)
        binding.tvToppings.setOnClickListener(this)

        // Scroll listeners are attached once per holder and only under the pill variant. The
        // variant state was read at construction, so a later change in state does not add or
        // remove them.
        if (xLabsState.isSameType(ingredientsPill)) {
            // Attach listeners to ingredient RVs
            binding.ingredients.rvIngredient1.addEndReachedListener(
                isEndReached = { isIngredient1AtEnd },
                setEndReached = { isIngredient1AtEnd = it },
                currentScreenName = currentScreenName,
                scrollSection =  "toppings"
            )
            // The second list reports its own section label and uses its own end flag, so the two
            // lists track their ends separately.
            binding.ingredients.rvIngredient2.addEndReachedListener(
                isEndReached = { isIngredient2AtEnd },
                setEndReached = { isIngredient2AtEnd = it },
                currentScreenName = currentScreenName,
                scrollSection = "cheese and sauce"
            )
        }
    }

    // =========================================================================
    // CART HELPERS
    // =========================================================================

    /** Adds the product to cart, or navigates to customization/edit if needed. */
    private fun addToCart(product: MenuItemModel) {
        // Edit existing customized item
        if (product.isPizzaCustomized && cartQuantity > 0) {
            // A customised pizza that is already in the cart opens the add/edit screen with the
            // flag true. openCustomization sends the same action with false. The return keeps the
            // item from also being added directly.
            clickListener.invoke(
                HomePageAction.NavToAddEditFragment(
                    true,
                    itemPosition,
                    product,
                    "Recommended",
                    "Add+",
                    sectionPos = sectionPosition,
                    posWithInSection = bindingAdapterPosition
                )
            )
            // Nothing is written to the cart on this path, so cartChanged stays false for the
            // event that follows.
            return
        }

        // Navigate to customization for first-time pizza add
        recommendedIds = UtilKt.getExcludedPizzaSet()
        // The customization detour applies only to a pizza with at least one crust that is not yet
        // in the cart.
        if (product.isItemPizza && cartQuantity == 0 && !product.crust.isNullOrEmpty()) {
            // For example, two crusts give true, and one crust with three sizes gives true. One
            // crust with a single size, or with no size list, gives false, and the item falls
            // through to the direct add below.
            val hasMultipleSizes = product.crust.size > 1 ||
                    (product.crust.size == 1 && !product.crust[0].sizes.isNullOrEmpty() && product.crust[0].sizes.size > 1)
            // The screen opens only if the feature flag is on, the id is not in the excluded set,
            // productModel is not blank and productModel is not "PIZZA-MANIA". If any of these
            // fails, the pizza is added with its current selection.
            if (hasMultipleSizes && isRecommendationEnabled &&
                !isAlreadyRecommended(product) &&
                StringExtensions.isNotBlankString(product.productModel) &&
                product.productModel != "PIZZA-MANIA"
            ) {
                // The position inside the section is sent 1-based here, while the add/edit action
                // above receives the raw bindingAdapterPosition.
                clickListener.invoke(
                    HomePageAction.NavToCustomization(
                        itemPosition,
                        "Recommended", product,
                        "add+",
                        sectionPosition,
                        bindingAdapterPosition + 1
                    )
                )
                // The return leaves cartChanged false and skips ActionNotifyUpdatedProduct,
                // because no cart write took place.
                return
            }
        }

        // Direct cart add
        cartChanged = true
        // Adds one unit of the product. The model is stored as Gson JSON together with its id and
        // the item key that Util.buildItemKey builds with an empty suffix.
        CartORM.addItem(
            context, null, Util.createGson().toJson(product), product.id,
            Util.buildItemKey(product, ""), "1",
            "", "", product.qtyModifiable, false
        )
        // Records which section the item came from. It uses the category name and falls back to
        // the selected outlet name; the label uses the module title and falls back to the category
        // name. For example, a title of "Top Picks" gives the label "Top Picks card".
        UtilKt.savePizzaCategorySection(
            UtilKt.buildItemKey(product),
            product.categoryName ?: MyApplication.getInstance().selectedOutletName,
            (product.moduleProps?.title ?: product.categoryName) + " card"
        )
        // Tells the host the product changed, so it can refresh the quantities that the next bind
        // will read.
        clickListener.invoke(HomePageAction.ActionNotifyUpdatedProduct(product))
    }

    /**
     * True only when the excluded set is not empty, the product has an id and that id is in the
     * set. A product with a null or empty id never matches.
     */
    private fun isAlreadyRecommended(product: MenuItemModel): Boolean =
        recommendedIds.isNotEmpty() &&
                !product.id.isNullOrEmpty() &&
                recommendedIds.contains(product.id)

    /** Decrements quantity. Shows a confirmation dialog when quantity > 1. */
    private fun removeFromCart(product: MenuItemModel) {
        // When more than one line in the cart carries this product id, the holder cannot tell
        // which one to reduce. It shows a dialog, and "Yes" sends the user to the cart screen
        // instead of removing anything here.
        if (CartORM.countByProductId(activity, product.id) > 1) {
            DialogUtil.showDefaultDialog(activity,
                context.resources.getString(R.string.reduce_quantity_header),
                context.resources.getString(R.string.reduce_quantity_message),
                context.resources.getString(R.string.text_yes),
                context.resources.getString(R.string.text_no),
                { _, _ ->
                    clickListener.invoke(
                        HomePageAction.NavToCartActivity(
                            product,
                            itemPosition,
                            "Recommended"
                        )
                    )
                },
                0,
                33
            )
        } else {
            // With one line or none, removeItem tries to take off a unit. Its Boolean result
            // decides whether the cart changed.
            if (CartORM.removeItem(
                    activity, product.id, Util.createGson().toJson(product),
                    product.id, Util.buildItemKey(product, "")
                )
            ) {
                cartChanged = true
                // Undoes the section record that addToCart saved, using the same key, category and
                // label rules.
                UtilKt.removePizzaCategorySection(
                    UtilKt.buildItemKey(product),
                    product.categoryName ?: MyApplication.getInstance().selectedOutletName,
                    (product.moduleProps?.title ?: product.categoryName) + " card"
                )
            } else {
                // If the removal fails, the same dialog appears and offers the cart screen
                // instead.
                DialogUtil.showDefaultDialog(activity,
                    context.resources.getString(R.string.reduce_quantity_header),
                    context.resources.getString(R.string.reduce_quantity_message),
                    context.resources.getString(R.string.text_yes),
                    context.resources.getString(R.string.text_no),
                    { _, _ ->
                        clickListener.invoke(
                            HomePageAction.NavToCartActivity(
                                product,
                                itemPosition,
                                "Recommended"
                            )
                        )
                    },
                    0,
                    33
                )
            }
        }
        // Runs after every branch, including the ones that only show a dialog, so the host
        // refreshes either way.
        clickListener.invoke(HomePageAction.ActionNotifyUpdatedProduct(product))
    }

    /**
     * subCategory names the tap that opened customization, such as "crust&size", "customize" or
     * "banner", and it is passed through unchanged.
     */
    private fun openCustomization(product: MenuItemModel, subCategory: String) {
        // This mirrors the first check in addToCart: a customised pizza already in the cart goes
        // to the add/edit screen, here with the flag false.
        if (product.isPizzaCustomized && cartQuantity > 0) {
            clickListener.invoke(
                HomePageAction.NavToAddEditFragment(
                    false,
                    itemPosition,
                    product,
                    "Recommended",
                    subCategory,
                    sectionPos = sectionPosition,
                    posWithInSection = bindingAdapterPosition
                )
            )
            // Without this return, the host would receive both an edit action and a customization
            // action for one tap.
            return
        }
        // Every other product opens customization with a 1-based position within the section.
        clickListener.invoke(
            HomePageAction.NavToCustomization(
                itemPosition,
                "Recommended", product,
                subCategory, sectionPosition,
                bindingAdapterPosition + 1
            )
        )
    }

    // =========================================================================
    // LAYOUT HELPERS
    // =========================================================================

    /**
     * Sizes the card width/height based on [moduleProps.itemsInScreen] and
     * [moduleProps.aspectRatio]. Only applied once per holder (see [needsLayout]).
     */
    private fun applyCardSize() {
        // The items-per-screen value is capped at 1.5. For example, 2.5 becomes 1.5, while 1.2 is
        // read again from moduleProps unchanged. When moduleProps is null, the else branch stores
        // null and the division below uses 1.
        var itemsInScreen: Float? = moduleProps?.itemsInScreen ?: 1f
        if (itemsInScreen != null && itemsInScreen > 1.5f) {
            itemsInScreen = 1.5f
        } else {
            itemsInScreen = moduleProps?.itemsInScreen
        }
        // The corner radius comes from a dimension resource, converted to pixels, and is applied
        // to the card view.
        val radius = context.resources.getDimensionPixelSize(R.dimen.margin6).toFloat()
        binding.cvItem2.setRadius(radius)

        // The card and its frame container get the same size, so the frame always matches the
        // card.
        val params = binding.cvItem2.layoutParams
        val frameParams = binding.flContainer.layoutParams

        // For example, a 1080-pixel screen with 1.5 items gives a card 720 pixels wide. An aspect
        // ratio of 0.8 then gives a height of 900 pixels. Missing values default to 1.
        val cardWidth = screenWidth / (itemsInScreen ?: 1f)
        val cardHeight = cardWidth / (moduleProps?.aspectRatio ?: 1f)

        params.width = cardWidth.toInt()
        params.height = cardHeight.toInt()
        frameParams.width = cardWidth.toInt()
        frameParams.height = cardHeight.toInt()

        // A white background and a hidden shadow view are set with the size and, like it, only on
        // the first bind.
        binding.llContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.dom_white))
        binding.marginShadowView.visibility = View.GONE
    }

    /**
     * Fills three optional tags from the product model: top-left, top-right and bottom-left. A
     * cached config flag can turn all of them off. Each colour string goes through
     * Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
     */
    private fun bindProductTags(product: MenuItemModel) {
        // If there is no cached config, or the flag in it is null, the tags stay enabled.
        val isNextGenProductTagsDisabled =
            Util.getCachedConfigResponse(context)?.isNextGenProductTagsDisabled ?: false
        // The top-left tag is hidden if tags are disabled, if the product has no such tag, or if
        // the tag has neither an icon nor a name.
        if (isNextGenProductTagsDisabled || product.topLeftTag == null ||
            (product.topLeftTag?.icon.isNullOrEmpty() && product.topLeftTag?.displayName.isNullOrEmpty())
        ) {
            ViewUtils.hide(binding.rlLeftTagContainer)
        } else {
            // The check above rules out a null tag, so the !! below cannot throw here.
            val tag = product.topLeftTag
            ViewUtils.showView(binding.rlLeftTagContainer)
            if (StringExtensions.isNotBlankString(tag!!.displayName)) {
                ViewUtils.showView(binding.tvProductTypeTag)
                // This replaces the previously-ordered or bestseller text that bind set just
                // before calling this method.
                binding.tvProductTypeTag.text = tag.displayName
            } else {
                ViewUtils.hide(binding.tvProductTypeTag)
            }

            // Colours given by the server override the resource defaults. Each view is set in both
            // branches, so a recycled holder never keeps the previous product's colour.
            if (StringExtensions.isNotBlankString(tag.textColor))
                binding.tvProductTypeTag.setTextColor(Color.parseColor(tag.textColor))
            else binding.tvProductTypeTag.setTextColor(
                binding.tvProductTypeTag.context.resources.getColor(
                    R.color.black
                )
            )

            // The background drawable of the tag is tinted rather than replaced, so its shape
            // stays the same.
            if (StringExtensions.isNotBlankString(tag.backgroundColor)) {
                binding.leftTag.background.setTint(Color.parseColor(tag.backgroundColor))
            } else {
                binding.leftTag.background.setTint(
                    binding.leftTag.context.resources.getColor(
                        R.color.yellow
                    )
                )
            }

            // The border colour tints both edge images of the tag together.
            if (StringExtensions.isNotBlankString(tag.borderColor)) {
                binding.ivLeft.setColorFilter(Color.parseColor(tag.borderColor))
                binding.ivRightLeftTag.setColorFilter(Color.parseColor(tag.borderColor))
            } else {
                binding.ivLeft.setColorFilter(
                    binding.ivLeft.context.resources.getColor(R.color.slate_grey)
                )
                binding.ivRightLeftTag.setColorFilter(
                    binding.ivRightLeftTag.context.resources.getColor(R.color.slate_grey)
                )
            }

            // The icon size defaults to 14 by 14 dp when the tag gives no size.
            if (StringExtensions.isNotBlankString(tag.icon)) {
                ViewUtils.showView(binding.ivLeftTag)
                Util.loadImageNoAnimate(
                    tag.icon, binding.ivLeftTag
                )
                binding.ivLeftTag.layoutParams.width = UtilKt.dpToPx(tag.iconWidth ?: 14)
                binding.ivLeftTag.layoutParams.height = UtilKt.dpToPx(tag.iconHeight ?: 14)
            } else {
                ViewUtils.hide(binding.ivLeftTag)
            }
        }

        // The top-right tag is an icon only. It is shown only when tags are enabled and the icon
        // string is neither null nor empty.
        val topRightTag = product.topRightTag
        if (!isNextGenProductTagsDisabled && topRightTag?.icon.isNullOrEmpty().not()) {
            ViewUtils.showView(binding.ivRightTopTag)
            Util.loadImageNoAnimate(topRightTag?.icon, binding.ivRightTopTag)
            // Sizes default to 24 dp, larger than the left tags.
            binding.ivRightTopTag.layoutParams.width = UtilKt.dpToPx(topRightTag?.iconWidth ?: 24)
            binding.ivRightTopTag.layoutParams.height = UtilKt.dpToPx(topRightTag?.iconHeight ?: 24)
        } else {
            ViewUtils.hide(binding.ivRightTopTag)
        }

         // The bottom tag follows the same hide rule as the top-left tag, then splits into three
         // layouts: icon with name, icon only, and name only.
         if (isNextGenProductTagsDisabled || product.bottomLeftTag == null ||
            (product.bottomLeftTag?.icon.isNullOrEmpty() && product.bottomLeftTag?.displayName.isNullOrEmpty())
        ) {
            ViewUtils.hide(binding.rlBottomTagContainer)
         } else {
            val tag = product.bottomLeftTag
            // First case: both an icon and a name are present. The icon gets a 6 dp left margin.
            if (StringExtensions.isNotBlankString(tag!!.icon) && StringExtensions.isNotBlankString(
                    tag.displayName
                )
            ) {
                ViewUtils.showView(binding.rlBottomTagContainer)
                ViewUtils.showView(binding.ivBottomTagIcon)
                Util.loadImageNoAnimate(
                    tag.icon,
                    binding.ivBottomTagIcon
                )
                // The cast assumes the icon's parent gives MarginLayoutParams, and a
                // ClassCastException follows if it does not. The params are reassigned so the new
                // margin is applied.
                val iconLp = binding.ivBottomTagIcon.layoutParams as ViewGroup.MarginLayoutParams
                iconLp.setMargins(
                    UtilKt.dpToPx(6), 0, 0, 0
                )
                binding.ivBottomTagIcon.layoutParams = iconLp
                binding.ivBottomTagIcon.layoutParams.width = UtilKt.dpToPx(tag.iconWidth ?: 14)
                binding.ivBottomTagIcon.layoutParams.height = UtilKt.dpToPx(tag.iconHeight ?: 14)
                if (StringExtensions.isNotBlankString(tag.borderColor)) {
                    // The container tint serves as the border, and the inner view tint serves as
                    // the fill.
                    binding.rlBottomTagContainer.background.setTint(Color.parseColor(tag.borderColor))
                } else {
                    binding.rlBottomTagContainer.background.setTint(
                        binding.rlBottomTagContainer.context.resources.getColor(
                            R.color.trans_white_separator
                        )
                    )
                }
                if (StringExtensions.isNotBlankString(tag.backgroundColor)) {
                    binding.innerBottomTag.background.setTint(Color.parseColor(tag.backgroundColor))
                } else {
                    binding.innerBottomTag.background.setTint(
                        binding.innerBottomTag.context.resources.getColor(
                            R.color.dom_transparent_80
                        )
                    )
                }
                binding.bottomTagText.text = tag.displayName
                if (StringExtensions.isNotBlankString(tag.textColor)) {
                    binding.bottomTagText.setTextColor(Color.parseColor(tag.textColor))
                } else {
                    binding.bottomTagText.setTextColor(
                        binding.bottomTagText.context.resources.getColor(
                            R.color.colorWhite
                        )
                    )
                }
            } else if (StringExtensions.isNotBlankString(tag.icon)) {
                ViewUtils.showView(binding.rlBottomTagContainer)
                Util.loadImageNoAnimate(
                    tag.icon,
                    binding.ivBottomTagIcon
                )
                // The icon gets the 6 dp margin only when a background colour is set and does not
                // contain the literal "#00000000". Otherwise it sits flush at zero.
                val iconLp = binding.ivBottomTagIcon.layoutParams as ViewGroup.MarginLayoutParams
                if (StringExtensions.isNotBlankString(tag.backgroundColor) &&
                    tag.backgroundColor?.contains("#00000000") != true
                ) {
                    iconLp.setMargins(UtilKt.dpToPx(6), 0, 0, 0)
                } else {
                    iconLp.setMargins(0, 0, 0, 0)
                }
                binding.ivBottomTagIcon.layoutParams = iconLp
                binding.ivBottomTagIcon.layoutParams.width = UtilKt.dpToPx(tag.iconWidth ?: 14)
                binding.ivBottomTagIcon.layoutParams.height = UtilKt.dpToPx(tag.iconHeight ?: 14)
                if (StringExtensions.isNotBlankString(tag.borderColor)) {
                    binding.rlBottomTagContainer.background.setTint(Color.parseColor(tag.borderColor))
                } else {
                    binding.rlBottomTagContainer.background.setTint(
                        binding.rlBottomTagContainer.context.resources.getColor(
                            R.color.trans_white_separator
                        )
                    )
                }
                if (StringExtensions.isNotBlankString(tag.backgroundColor)) {
                    binding.innerBottomTag.background.setTint(Color.parseColor(tag.backgroundColor))
                } else {
                    binding.innerBottomTag.background.setTint(
                        binding.innerBottomTag.context.resources.getColor(
                            R.color.dom_transparent_80
                        )
                    )
                }
            } else if (StringExtensions.isNotBlankString(tag.displayName)) {
                val iconLp = binding.ivBottomTagIcon.layoutParams as ViewGroup.MarginLayoutParams
                iconLp.setMargins(
                    UtilKt.dpToPx(6), 0, 0, 0
                )
                binding.ivBottomTagIcon.layoutParams = iconLp
                if (StringExtensions.isNotBlankString(tag.borderColor)) {
                    binding.rlBottomTagContainer.background.setTint(Color.parseColor(tag.borderColor))
                } else {
                    binding.rlBottomTagContainer.background.setTint(
                        binding.rlBottomTagContainer.context.resources.getColor(
                            R.color.trans_white_separator
                        )
                    )
                }
                binding.bottomTagText.text = tag.displayName
                if (StringExtensions.isNotBlankString(tag.backgroundColor)) {
                    binding.innerBottomTag.background.setTint(Color.parseColor(tag.backgroundColor))
                } else {
                    binding.innerBottomTag.background.setTint(
                        binding.innerBottomTag.context.resources.getColor(
                            R.color.dom_transparent_80
                        )
                    )
                }
                if (StringExtensions.isNotBlankString(tag.textColor)) {
                    binding.bottomTagText.setTextColor(Color.parseColor(tag.textColor))
                } else {
                    binding.bottomTagText.setTextColor(
                        binding.bottomTagText.context.resources.getColor(
                            R.color.colorWhite
                        )
                    )
                }
            }

        }
    }

    // =========================================================================
    // RECYCLER VIEW BINDING
    // =========================================================================

    private fun reportScrollImpression(
        recyclerView: RecyclerView?,
        currentScreenName: String,
        pos: Int,
        scrollSection: String
    ) {
        // The ingredient list carries the product in its tag only under the pill variant, as set
        // by bind. Otherwise the safe cast returns null and nothing is reported.
        val anyProduct = recyclerView?.tag
        val menuItem = anyProduct as? MenuItemModel ?: return
        // The event position is 1-based, and the section is always "recommended".
        clickListener.invoke(
            HomePageAction.ActionIngredientsScroll(
                menuItem, pos, scrollSection, currentScreenName,
                sectionPosition, (bindingAdapterPosition + 1).toString(), "recommended"
            )
        )
    }

    /**
     * The media path, when present, is loaded at screen width. Otherwise the plain image URL is
     * used.
     */
    private fun bindProductImage(product: MenuItemModel) {
        val mediaPath = product.productImageMediaPath
        if (mediaPath != null) {
            Util.loadImageWithSize(screenWidth, mediaPath, binding.ivProduct)
        } else {
            Util.loadImage2(product.image, binding.ivProduct)
        }
    }

    /**
     * Prefixes the product name with a veg or non-veg icon.
     */
    private fun bindVegIcon(menuItem: MenuItemModel) {
        // Veg is chosen when productType is not 1 and either both topping lists are non-null and
        // empty, or no non-veg topping has been added. A null topping list fails the first test,
        // so the choice then depends on the flag alone.
        val isVegAddOn = menuItem.productType != 1 &&
                ((menuItem.addToppings?.isEmpty() == true && menuItem.replaceToppings?.isEmpty() == true) ||
                menuItem.isNonVegToppingAdded.not())
        val icon = ContextCompat.getDrawable(
            context,
            if (isVegAddOn) R.drawable.ic_veg else R.drawable.ic_non_veg
        )
        // ImageSpan draws a drawable at its own bounds, so the bounds are set to its intrinsic
        // size first.
        icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        // The first of the two leading spaces is replaced by the icon span. The second keeps a gap
        // between the icon and the name.
        val rawName = "  " + StringExtensions.getTranslated(menuItem.name)
        val spannable = SpannableString(rawName)
        // icon!! throws if the drawable resource cannot be loaded.
        spannable.setSpan(ImageSpan(icon!!, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.productName.text = spannable
    }

    /**
     * The save label concatenates literal text, so the lint check for hard-coded text is
     * suppressed.
     */
    @SuppressLint("SetTextI18n")
    fun bind(
        itemPosition: Int, product: MenuItemModel, crossSellData: List<MenuItemModel?>?,
        crossSellProductItemId: String, moduleProps: ModuleProps?,
        sectionPosForRecommendation: String?
    ) {
        // The holder stores itself as the item view's tag, so code that only has the view can
        // reach it.
        this.itemView.tag = this
        this.moduleProps = moduleProps
        this.product = product
        this.itemPosition = itemPosition
        this.crossSellProductItemId = crossSellProductItemId
        // For example, a product id that is not in the quantity map gives 0, which shows the Add
        // button below.
        cartQuantity = MyApplication.getInstance().productQuantities?.get(product.id) ?: 0
        // Inside NextGenHomeAdapter, the position is first adjusted for hidden modules and then
        // made 1-based. For example, position 4 with one hidden module before it could give 3 and
        // so "4". Elsewhere it uses the caller's value, or itemPosition + 1, for example 4 gives
        // "5".
        sectionPosition = if (bindingAdapter is NextGenHomeAdapter) {
            (bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(this.itemPosition)
                .plus(1).toString()
        } else {
            sectionPosForRecommendation ?: (itemPosition + 1).toString()
        }

        // Apply card dimensions only on the first bind
        if (needsLayout) {
            applyCardSize()
            needsLayout = false
        }

        bindVegIcon(product)

        binding.ingredients.tvDescription.text = StringExtensions.getTranslated(product.description)
        bindProductImage(product)

        var productTypeTag = ""

        // Previously ordered takes priority over bestseller. When neither applies, the tag is
        // empty and the analytics events report "na".
        if (product.isPreviousOrder) {
            productTypeTag = context.getString(R.string.previously_ordered)
        } else if (product.isBestSeller) {
            productTypeTag = context.getString(R.string.bestseller)
        }

        binding.tvProductTypeTag.text = productTypeTag

        if (isRatingEnabled)  bindRating(product) else ViewUtils.hide(binding.llRating)

        val cta = binding.cta
        // The rs_symbol_prefix resource is a format template that receives the total price as a
        // string.
        cta.priceText.text = String.format(
            context.getString(R.string.rs_symbol_prefix),
            product.getTotalPrice(product).toString()
        )
        // The pair's first value says whether there is a saving to show, and its second value is
        // the saving as text.
        val saving = UtilKt.getPriceSaving(product)
        if (saving.first) {
            cta.originalPriceText.visibility = View.VISIBLE
            cta.strikeFrame.visibility = View.VISIBLE
            // Pizzas show their stored old price, formatted. Other products show originalPrice.
            cta.originalPriceText.text =
                String.format(context.getString(R.string.rs_symbol_prefix), if (product.isItemPizza) UtilKt.formatPrice(product.mOldPriceOfPizza) else product.originalPrice)
            cta.savePriceText.text =
                "Save " + String.format(context.getString(R.string.rs_symbol_prefix), saving.second)
            // The strike-through event fires on every bind that shows a saving, with the old
            // price, current total and saving in that order.
            trackTripleStrikeImpression(product, productTypeTag, Triple(if (product.isItemPizza) UtilKt.formatPrice(product.mOldPriceOfPizza) else product.originalPrice,
                product.getTotalPrice(product).toString(), saving.second))
        } else {
            cta.originalPriceText.visibility = View.GONE
            cta.strikeFrame.visibility = View.GONE
        }
        // For example, the size name "Medium" and crust name "Thin" give "Medium | Thin". Both
        // names are translated from the selected ids.
        cta.sizeCrustText.text = "${
            StringExtensions.getTranslated(
                product.getSelectedSizeName(
                    product.selectedSizeId
                )
            )
        } | ${StringExtensions.getTranslated(product.getSelectedCrutName(product.selectedCrustId))}"

        // Exactly one of the Add button and the quantity stepper is visible, so a recycled holder
        // never shows both.
        if (cartQuantity > 0) {
            cta.btnAdd.visibility = View.GONE
            cta.llQty.visibility = View.VISIBLE
            cta.qtyText.text = cartQuantity.toString()
        } else {
            cta.btnAdd.visibility = View.VISIBLE
            cta.llQty.visibility = View.GONE
        }

        if (product.isCustomizable) {
            // The spannable for the topping count comes from SpannableCache. A null or empty
            // result hides the toppings text.
            val span = SpannableCache.getSpannable(product.toppingInfoCount)
            binding.tvToppings.visibility = if (span != null && span.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvToppings.text = span
            // The customised and not-customised labels are exclusive, so exactly one of them shows
            // for a customizable product.
            binding.tvCustomized.visibility =
                if (product.isPizzaCustomized) View.VISIBLE else View.GONE
            binding.tvNotCustomized.visibility =
                if (product.isPizzaCustomized.not()) View.VISIBLE else View.GONE

            // The current size and crust are copied into the product model as its defaults, but
            // only when no default crust is recorded yet. This changes the shared model object.
            if (product.defaultselectedCrustId.isNullOrEmpty()) {
                product.defaultselectedSizeId = product.selectedSizeId
                product.defaultselectedCrustId = product.selectedCrustId
            }
        } else {
            binding.tvToppings.visibility = View.GONE
            binding.tvCustomized.visibility = View.GONE
            binding.tvNotCustomized.visibility = View.GONE
        }

        // Only pizzas show the size/crust selector in the cart controls.
        cta.grpCustomize.visibility =
            if (product.isItemPizza) View.VISIBLE else View.GONE
        binding.tvToppings.visibility = View.GONE

        // The impression fires on each bind, using the same product type tag as the card.
        trackImpression(product, productTypeTag)
        bindProductTags(product)

        // The bottom margin is reset on each bind, so a margin set on a recycled holder does not
        // carry over.
        val margin = context.resources.getDimensionPixelSize(R.dimen.margin0)
        (binding.llContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margin

        if (product.isBestSeller) {
            String.format(
                StringExtensions.getTranslated(context.getString(R.string.lbl_trending_item)),
                StringExtensions.getTranslated(product.categoryName)
            )
        }

        // The tag on each list is what reportScrollImpression reads. Clearing it outside the pill
        // variant keeps a stale product off recycled lists.
        if (xLabsState.isSameType(ingredientsPill)) {
            binding.ingredients.rvIngredient1.tag = product
            binding.ingredients.rvIngredient2.tag = product
        } else {
            binding.ingredients.rvIngredient1.tag = null
            binding.ingredients.rvIngredient2.tag = null
        }

        UtilKt.attachScrollListener(binding.ingredients.rvIngredient1)
        UtilKt.attachScrollListener(binding.ingredients.rvIngredient2)

        // The shared helper fills the description, ingredient text and lists, starting at two
        // lines with a view-more option, and receives the same click listener and position values
        // as this card.
        UtilKt.bindIngredientsOrPills(
            tvIngredient = binding.ingredients.tvIngredientText,
            tvDescription = binding.ingredients.tvDescription,
            rv1 = binding.ingredients.rvIngredient1,
            rv2 = binding.ingredients.rvIngredient2,
            fadingEdgeLayout = binding.ingredients.fadingEdgeLayout,
            product = product,
            currentScreenName = currentScreenName,
            sectionPosition = sectionPosition,
            positionWithinSection = (bindingAdapterPosition + 1).toString(),
            sectionName = "recommended",
            actionWidgetType = "recommended",
            viewMore = true,
            initialMaxLines = 2,
            clickListener = clickListener,
            searchClickListener = null
        )
    }

    /**
     * The rating row shows only when the rating is not null and does not contain "-1.0". The count
     * and its "|" separator show only when UtilKt.getProductRatingText returns text that is not
     * blank.
     */
    private fun bindRating(product: MenuItemModel) {
        val rating = product.productRating
        if (rating != null && !rating.contains("-1.0")) {
            binding.llRating.visibility = View.VISIBLE
            binding.productRating.text = rating
            val ratingText = UtilKt.getProductRatingText(product)
            if (StringExtensions.isNotBlankString(ratingText)) {
                binding.ratingSeparator.visibility = View.VISIBLE
                binding.productRatingCount.visibility = View.VISIBLE
                binding.ratingSeparator.text = "|"
                binding.productRatingCount.text = ratingText
            } else {
                binding.ratingSeparator.visibility = View.GONE
                binding.productRatingCount.visibility = View.GONE
            }
        } else {
            binding.llRating.visibility = View.GONE
        }
    }

    // =========================================================================
    // SCROLL LISTENER
    // =========================================================================

    private class EndReachedScrollListener(
        private val isEndReached: () -> Boolean,
        private val holder: RecommendedProductViewHolder,
        private val currentScreenName: String,
        private val scrollSection: String,
        private val setEndReached: (Boolean) -> Unit
    ) : RecyclerView.OnScrollListener() {
        /**
         * The check runs only when scrolling settles, not on every scroll frame.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            // The cast assumes a LinearLayoutManager, and any other manager throws
            // ClassCastException.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // This turns the last visible index into a count. For example, with 5 items and index
            // 4 visible, lastPos is 5, which equals itemCount and so reports the end.
            val lastPos = layoutManager.findLastVisibleItemPosition() + 1
            // NO_POSITION is -1, so this skips the case where nothing is visible, when lastPos
            // would be 0.
            if (lastPos != RecyclerView.NO_POSITION + 1) {
                if (lastPos == recyclerView.adapter?.itemCount) {
                    // The flag lets the end be reported only once until the list scrolls back.
                    if (!isEndReached()) {
                        holder.reportScrollImpression(
                            recyclerView,
                            currentScreenName,
                            lastPos,
                            scrollSection
                        )
                        setEndReached(true)
                    }
                } else {
                    // Settling anywhere before the end clears the flag, so reaching the end again
                    // reports again.
                    setEndReached(false)
                }
            }
        }
    }

    /**
     * Wires a list's end flag to the holder through the getter and setter lambdas, so the listener
     * keeps no copy of the state.
     */
    private fun RecyclerView.addEndReachedListener(
        isEndReached: () -> Boolean, setEndReached: (Boolean) -> Unit,
        currentScreenName: String,
        scrollSection: String
    ) {
        addOnScrollListener(
            EndReachedScrollListener(isEndReached, this@RecommendedProductViewHolder, currentScreenName, scrollSection, setEndReached)
        )
    }

    // =========================================================================
    // ANALYTICS
    // =========================================================================

    private fun trackImpression(product: MenuItemModel, productTypeTag: String) {
        // Any exception while building or firing the event is logged under "RECOMMENDED PRODUCT"
        // and not thrown, so binding carries on.
        try {
            // For bestsellers, the section name is the translated trending label formatted with
            // the category. For all other products it is "na". Either value is lowercased.
            val sectionName = if (product.isBestSeller) {
                String.format(
                    StringExtensions.getTranslated(context.getString(R.string.lbl_trending_item)),
                    StringExtensions.getTranslated(product.categoryName)
                )
            } else "na"

            // The screen name is the fixed "nextgen home screen", not the constructor's
            // currentScreenName. Product name and previous screen name are lowercased with
            // Locale.ROOT.
            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("Impression")
                .setCardName("recommended card")
                .setSectionPosition(sectionPosition)
                .setPosition((bindingAdapterPosition + 1).toString())
                .setProductName(product.name?.lowercase(Locale.ROOT))
                .setScreenName("nextgen home screen")
                .setProductType(productTypeTag.ifEmpty { "na" })
                .setSectionName(sectionName.lowercase(Locale.ROOT))
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .setProductRating(product.productRating ?: "")
                .setProductRatingType(product.productRatingType ?: "")
                .fireEventByName("Impression")
        } catch (e: Exception) {
            DominosLog.logError("RECOMMENDED PRODUCT", e.message)
        }
    }

    /**
     * Fires the price-saving impression with the same fields as trackImpression plus the three
     * price strings. A null triple gives empty strings.
     */
    private fun trackTripleStrikeImpression(product: MenuItemModel, productTypeTag: String, tripleStrikeEvents: Triple<String, String, String>?) {
        try {
            val sectionName = if (product.isBestSeller) {
                String.format(
                    StringExtensions.getTranslated(context.getString(R.string.lbl_trending_item)),
                    StringExtensions.getTranslated(product.categoryName)
                )
            } else "na"

            JFlEvents.getInstance()
                .generalEvents
                .setUserAction("M and C Impression")
                .setCardName("recommended card")
                .setSectionPosition(sectionPosition)
                .setPosition((bindingAdapterPosition + 1).toString())
                .setProductName(product.name?.lowercase(Locale.ROOT))
                .setScreenName("nextgen home screen")
                .setProductType(productTypeTag.ifEmpty { "na" })
                .setSectionName(sectionName.lowercase(Locale.ROOT))
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .setTripleStrikeFirst(tripleStrikeEvents?.first ?: "")
                .setTripleStrikeSecond(tripleStrikeEvents?.second ?: "")
                .setTripleStrikeThird(tripleStrikeEvents?.third ?: "")
                .setProductRating(product.productRating ?: "")
                .setProductRatingType(product.productRatingType ?: "")
                .fireEventByName("M and C Impression")
        } catch (e: Exception) {
            DominosLog.logError("RECOMMENDED PRODUCT", e.message)
        }
    }

    // =========================================================================
    // CLICK HANDLING
    // =========================================================================

    override fun onClick(v: View?) {
        // Each tap starts from the bound product with its customisation details filled in by
        // CustomizedMenuItemORM. All later actions use this model.
        val model = CustomizedMenuItemORM.fillCustomizedDetails(context, product, false)
        val cartAction: String
        // The view id picks both the action and the cartAction label that is reported below. Plus
        // and Add share the label "add+".
        when (v?.id) {
            R.id.btnAdd -> {
                cartAction = "add+"
                addToCart(model)
            }

            R.id.ivQtyMinus -> {
                cartAction = "add-"
                removeFromCart(model)
            }

            R.id.ivQtyPlus -> {
                cartAction = "add+"
                addToCart(model)
            }

            R.id.tvSizeCrust, R.id.ivArrow -> {
                cartAction = "crust&size"
                openCustomization(model, cartAction)
            }

            R.id.tvCustomized, R.id.tvNotCustomized -> {
                cartAction = "customize"
                openCustomization(model, cartAction)
            }

            // Tapping the card body opens customization for pizzas. Other products go to the
            // detail page, which receives the raw adapter position plus a 1-based position within
            // the section.
            R.id.clProduct -> {
                cartAction = "banner"
                if (model.isItemPizza) {
                    openCustomization(model, cartAction)
                } else {
                    clickListener.invoke(
                        HomePageAction.NavToNonCustomizableDetailPage(
                            bindingAdapterPosition,
                            model,
                            sectionName = "Recommended",
                            subCategory = cartAction,
                            sectionPos = sectionPosition,
                            posWithInSection = (bindingAdapterPosition+1).toString()
                        )
                    )
                }
            }

            else -> cartAction = ""
        }
        // Up-sell header, shadow and toppings taps end here with no cart event.
        if (v?.id == R.id.llUpSellHeader) return
        if (v?.id == R.id.shadowView) return
        if (v?.id == R.id.tvToppings) return

        // The triple here uses the model's originalPrice, its current total and the saving text.
        // When there is no saving it is null.
        val priceSaving = UtilKt.getPriceSaving(model)
        val tripleStrikeEvents: Triple<String, String, String>?  = if (priceSaving.first) {
            Triple(model.originalPrice,
                model.getTotalPrice(model).toString(),
                priceSaving.second)
        } else {
            null
        }

        // Every other id, including ones with an empty cartAction, reports a cart event.
        // cartChanged tells the host whether a cart write happened during this click.
        clickListener.invoke(
            HomePageAction.ActionProductCartEvent(
                model,
                "Recommended",
                cartAction, sectionPosition,
                (bindingAdapterPosition+1),
                cartChanged,
                tripleStrikeEvents = tripleStrikeEvents
            )
        )

        // Reset after reporting, so the next click starts with no change recorded.
        cartChanged = false
    }

    // =========================================================================
    // COMPANION
    // =========================================================================

    companion object
}
