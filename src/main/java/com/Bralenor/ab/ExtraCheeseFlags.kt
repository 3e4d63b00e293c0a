package com.Bralenor.ab

import com.Bralenor.utils.extension.isNotBlankString

/**
 * Reads the extra cheese customisation revamp variables from XLabs and exposes them as simple booleans.
 */
object ExtraCheeseFlags {

    /** This object, for callers that reach the flags through ExtraCheeseFlags.instance. */
    @JvmField
    val instance: ExtraCheeseFlags = this

    // ── NGH customisation variant variable values ──────────────────────────────

    private fun readHideProductImage(): String =
        if (XLabsImplementation.getInstance().customisationVariant == XLabsState.CustomisationRevampVariant.NGH_CUSTOMISATION_REVAMP)
            /**
             * A missing variable maps to "", which every flag treats as off. Outside the NGH
             * variant the read is also "".
             */
            XLabsImplementation.getInstance().getVariableValue("extra_cheese_customisation_revamp", "hideProductImage") ?: ""
        else ""

    private fun readShowCheeseNew(): String =
        if (XLabsImplementation.getInstance().customisationVariant == XLabsState.CustomisationRevampVariant.NGH_CUSTOMISATION_REVAMP)
            XLabsImplementation.getInstance().getVariableValue("extra_cheese_customisation_revamp", "showCheeseNew") ?: ""
        else ""

    private fun readShowCrustNew(): String =
        if (XLabsImplementation.getInstance().customisationVariant == XLabsState.CustomisationRevampVariant.NGH_CUSTOMISATION_REVAMP)
            XLabsImplementation.getInstance().getVariableValue("extra_cheese_customisation_revamp", "showCrustNew") ?: ""
        else ""

    private fun readShowSizeNew(): String =
        if (XLabsImplementation.getInstance().customisationVariant == XLabsState.CustomisationRevampVariant.NGH_CUSTOMISATION_REVAMP)
            XLabsImplementation.getInstance().getVariableValue("extra_cheese_customisation_revamp", "showSizeNew") ?: ""
        else ""

    private fun readShowPriceIncrement(): String =
        if (XLabsImplementation.getInstance().customisationVariant == XLabsState.CustomisationRevampVariant.NGH_CUSTOMISATION_REVAMP)
            XLabsImplementation.getInstance().getVariableValue("extra_cheese_customisation_revamp", "showPriceIncrement") ?: ""
        else ""

    // ── Public flags ───────────────────────────────────────────────────────────

    // The customisation revamp is switched off, so every flag below falls back to its default
    private fun isCustomisationEnabled(): Boolean = false

    /**
     * Because isCustomisationEnabled() returns false, && short-circuits, so this returns false
     * without reading XLabs. Otherwise the value must contain the case-sensitive substring "true",
     * so "TRUE" reads as off.
     */
    fun isShowCheeseNew(): Boolean =
        isCustomisationEnabled() && readShowCheeseNew().isNotBlankString() && readShowCheeseNew().contains("true", ignoreCase = false)

    fun isShowCrustNew(): Boolean =
        isCustomisationEnabled() && readShowCrustNew().isNotBlankString() && readShowCrustNew().contains("true", ignoreCase = false)

    fun isShowSizeNew(): Boolean =
        isCustomisationEnabled() && readShowSizeNew().isNotBlankString() && readShowSizeNew().contains("true", ignoreCase = false)

    fun isNghEnabled(): Boolean {
        XLabsImplementation.getInstance().oodaHomeVariant
        val control = XLabsState.NghOodaVariant.CONTROL
        // The home variant is read, but the flag is always off
        return false
    }

    /**
     * The same rule as isShowCheeseNew applies, so this is false while customisation is disabled.
     */
    fun isShowPriceIncrement(): Boolean =
        isCustomisationEnabled() && readShowPriceIncrement().isNotBlankString() && readShowPriceIncrement().contains("true", ignoreCase = false)

    /**
     * This is the inverse of the other flags: the image shows unless hideProductImage contains
     * "true", and it always shows while customisation is disabled.
     */
    fun isShowProductImage(): Boolean {
        // When customisation variant is disabled, don't change behaviour (show by default)
        if (!isCustomisationEnabled()) return true

        // When hideProductImage is "true" => hide; otherwise show
        return !(readHideProductImage().isNotBlankString() && readHideProductImage().contains("true", ignoreCase = false))
    }
}
