/*
 * Shows the cart's promo banner row and reports its impressions and taps to the list's owner
 * through moduleActionEventListener. bind stores the module, shows or collapses the section title
 * and the banner, and when the banner is visible it sends an impression and fills the views
 * through bindContent, which first adjusts spacing in updateLayout. The tap listener is attached
 * once in init and reads the stored module, so a tap always acts on the module from the latest
 * bind. The spacing depends on NextGenCartVwoUtils.isPixelReductionVariant().
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.view.ViewGroup
import com.Bralenor.databinding.WidgetCartPromoBannerBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.data.utils.NextGenCartVwoUtils
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extensionFunctions.dpToPx
import androidx.recyclerview.widget.RecyclerView

class CartPromoBannerViewHolder(
    private val binding: WidgetCartPromoBannerBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the module from the most recent bind so the single click listener set in init can read
     * it; until the first bind it is a default-constructed module.
     */
    private var promoBannerModule: CartPromoBannerModule = CartPromoBannerModule()

    init {
        binding.banner.clBanner.setOnClickListener {
            // A module with no navAction sends nothing on tap; the event label is the title's HTML
            // rendered to plain text.
            promoBannerModule.navAction?.let {
                moduleActionEventListener.invoke(
                    ModuleAction.OnBannerNavClick(
                        navAction = it,
                        eventLabel = UtilKt.toSpannedHtml(promoBannerModule.title).toString()
                    )
                )
            }
        }
    }

    private fun bindContent(promoBannerModule: CartPromoBannerModule) {
        updateLayout(promoBannerModule)
        binding.banner.tvPromo.text = UtilKt.toSpannedHtml(promoBannerModule.title)
        // The nav arrow is shown only for a non-blank navAction, matching when a tap sends an
        // event.
        ViewUtils.setVisibleOrGone(binding.banner.ivNav, promoBannerModule.navAction.isNotBlankString())
        Util.loadImageNoAnimate(promoBannerModule.iconUrl, binding.banner.ivPromo)
        Util.loadImageNoAnimate(promoBannerModule.navCTAIcon, binding.banner.ivNav)
        binding.banner.root.background = promoBannerModule.background
    }

    private fun updateLayout(promoBannerModule: CartPromoBannerModule) {
        // Each branch sets both the bottom margin and the padding, so a recycled holder never
        // keeps spacing from a different module.
        if (NextGenCartVwoUtils.isPixelReductionVariant()) {
            with(binding.banner.root) {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = 0
                    layoutParams = this
                }
            }
            // In the pixel-reduction variant the bottom padding grows to 14dp when
            // isValidItemPresent is set, and is otherwise 8dp like the top.
            if (promoBannerModule.isValidItemPresent) {
                binding.banner.clBanner.setPadding(
                    0,
                    8.0f.dpToPx(),
                    0,
                    14.0f.dpToPx()
                )
            } else {
                binding.banner.clBanner.setPadding(
                    0,
                    8.0f.dpToPx(),
                    0,
                    8.0f.dpToPx()
                )
            }
        } else {
            with(binding.banner.root) {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = 4.0f.dpToPx()
                    layoutParams = this
                }
            }
            binding.banner.clBanner.setPadding(
                0,
                8.0f.dpToPx(),
                0,
                8.0f.dpToPx()
            )
        }
    }

    fun bind(cartPromoBannerModule: CartPromoBannerModule) {
        this.promoBannerModule = cartPromoBannerModule
        // The section header is skipped in the pixel-reduction variant even when moduleTitle has
        // text.
        if (cartPromoBannerModule.moduleTitle.isNotBlankString() && !NextGenCartVwoUtils.isPixelReductionVariant()) {
            binding.itemSection.viewSectionTitle.text = cartPromoBannerModule.moduleTitle.toString()
            ViewUtils.showWrapContent(binding.itemSection.root)
        } else {
            ViewUtils.collapse(binding.itemSection.root)
        }

        // Both showBanner and a non-blank title are needed; showBanner true with a blank title
        // still collapses the banner.
        if (cartPromoBannerModule.showBanner && cartPromoBannerModule.title.isNotBlankString()) {
            ViewUtils.showWrapContent(binding.banner.root)
            // The impression is sent on every bind that shows the banner, so binding the same
            // module again sends it again.
            moduleActionEventListener.invoke(
                ModuleAction.SendPromoBannerImpressionEvent(
                    eventLabel = UtilKt.toSpannedHtml(cartPromoBannerModule.title).toString()
                )
            )
            bindContent(cartPromoBannerModule)
        } else {
            ViewUtils.collapse(binding.banner.root)
        }
    }

}
