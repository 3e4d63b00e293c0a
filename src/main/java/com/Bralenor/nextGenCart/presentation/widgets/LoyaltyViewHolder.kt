/*
 * Shows the cart's loyalty widget in an enrolled or a not-enrolled state, and reports clicks and a
 * one-time impression through moduleActionEventListener. Click listeners are attached once in init
 * and read the module field, so bind stores the new module first for clicks to act on the latest
 * data. bind then sets the title, reward multiplier and loyalty title, and hands the info text and
 * the state views to the private helpers. Last, it collapses the whole card for logged-out users.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import androidx.core.content.ContextCompat
import com.Bralenor.databinding.WidgetNgcLoyaltyBinding
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.nextGenCart.data.models.cmsModels.CartLoyaltyModule
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.util.applyMediumFont
import com.Bralenor.nextGenCart.util.applyRegularFont
import com.Bralenor.utils.UtilKt.toSpannedHtml
import com.Bralenor.utils.ViewUtils.collapse
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.ViewUtils.showWrapContent
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class LoyaltyViewHolder(
    private val binding: WidgetNgcLoyaltyBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit,
) : CartItemViewHolder(binding.root) {
    /**
     * Last bound module; it starts as a default CartLoyaltyModule, which is what clicks see before
     * the first bind.
     */
    private var module: CartLoyaltyModule = CartLoyaltyModule()
    /**
     * The impression is tracked per holder instance, not per module, so a holder rebound to other
     * data never sends a second one.
     */
    private var hasSentEnrollmentEvent = false

    init {
        binding.btnEnroll.setOnClickListener {
            moduleActionEventListener.invoke(ModuleAction.OnLoyaltyEnrollNowClick(module))
        }
        binding.btnAddItems.setOnClickListener {
            moduleActionEventListener.invoke(
                ModuleAction.OnLoyaltyAddItemClick(
                    toSpannedHtml(module.loyaltyInfoMsg).toString()
                )
            )
        }
        binding.tvLoyaltyTitle.setOnClickListener {
            moduleActionEventListener.invoke(ModuleAction.OnLoyaltyInfoClick)
        }


    }

    fun bind(module: CartLoyaltyModule) {
        this.module = module
        if (!hasSentEnrollmentEvent) {
            moduleActionEventListener.invoke(
                ModuleAction.LoyaltyWidgetImpressionEvent(
                    module.isUserEnrolled,
                    toSpannedHtml(module.loyaltyInfoMsg).toString()
                )
            )
            hasSentEnrollmentEvent = true
        }
        with(binding) {
            if (module.moduleTitle.isNotBlankString()) {
                itemSection.viewSectionTitle.text = module.moduleTitle.toString()
                itemSection.root.showWrapContent()
            } else {
                itemSection.root.collapse()
            }

            // The multiplier gets an X suffix, so "2" shows as "2X"; the view is gone when the
            // value is blank.
            tvRewardMultiplier.setVisibleOrGone(module.rewardMultiplier.isNotBlankString())
            tvRewardMultiplier.text = module.rewardMultiplier + "X"

            tvLoyaltyTitle.text = toSpannedHtml(module.moduleProps?.loyaltyTitle)

            // With navigation on, the title is clickable and gets an end info icon. Otherwise both
            // are cleared, so a reused view does not keep the icon.
            if (module.moduleProps?.loyaltyNavigation == true) {
                tvLoyaltyTitle.isClickable = true
                val icon = ContextCompat.getDrawable(root.context, R.drawable.ic_info)
                tvLoyaltyTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
            } else {
                tvLoyaltyTitle.isClickable = false
                tvLoyaltyTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }

            updateInfoText(module)

            if (module.isUserEnrolled) {
                showEnrolledState(module)
            } else {
                showNotEnrolledState(module)
            }
            // This runs last, so a logged-out user sees the card collapsed whatever state was set
            // above.
            if (!LocalStorageAccessor.isLoggedIn())
                binding.cvLoyalty.collapse()
            else
                binding.cvLoyalty.showWrapContent()
        }
    }

    /**
     * Font is regular when the add-items button can show and medium otherwise. The info text and
     * separator2 are shown or hidden together, depending on whether the message is blank.
     */
    private fun updateInfoText(module: CartLoyaltyModule) {
        if (module.showAddItems) {
            applyRegularFont(binding.tvLoyaltyInfo)
        } else {
            applyMediumFont(binding.tvLoyaltyInfo)
        }

        if (module.loyaltyInfoMsg.isNotBlankString()) {
            binding.tvLoyaltyInfo.text = toSpannedHtml(module.loyaltyInfoMsg)
            binding.tvLoyaltyInfo.showView()
            binding.separator2.showView()
        } else {
            binding.tvLoyaltyInfo.hide()
            binding.separator2.hide()
        }
    }

    /**
     * Here tvPoints shows the enrolled user count. It is visible only when the count is not
     * disabled (null counts as enabled) and the count is non-blank. With null moduleProps the
     * texts keep their previous values.
     */
    private fun showNotEnrolledState(module: CartLoyaltyModule?) {
        binding.tvPoints.setVisibleOrGone(
            module?.moduleProps?.disableEnrolledUserCount != true && module?.enrolledUsers.isNotBlankString()
        )
        binding.btnAddItems.hide()
        binding.grpNotEnrolled.showView()
        module?.moduleProps?.let {
            binding.tvLoyaltySubtitle.text = toSpannedHtml(it.loyaltySubTitle)
            binding.tvPointsInfo.text = toSpannedHtml(it.loyaltyPointsInfo)
            binding.tvPoints.text = toSpannedHtml(module.enrolledUsers)
            binding.btnEnroll.text = toSpannedHtml(it.loyaltyEnrollCTAtext)
        }
    }

    /**
     * The same tvPoints view shows the user's own points through lbl_your_points and is always
     * visible here; the add-items button follows showAddItems.
     */
    private fun showEnrolledState(module: CartLoyaltyModule) {
        binding.grpNotEnrolled.hide()
        binding.tvPoints.apply {
            text =
                String.format(binding.root.context.getString(R.string.lbl_your_points), module.loyaltyPoints)
            showView()
        }
        binding.btnAddItems.text = toSpannedHtml(module.moduleProps?.loyaltyAddItemCTAtext)
        binding.btnAddItems.setVisibleOrGone(module.showAddItems)
    }
}
