/*
 * Shows a bottom sheet offering a medium-size coupon for one menu item, and records the user's
 * choice. create() packs the item and its section details into arguments and attaches a callback.
 * onViewCreated reads the arguments back, then populateCoupon fills the text from the cached base
 * config, or closes the sheet if no coupon is configured. The Choose Medium tap saves the coupon
 * to preferences before calling the callback with true. No Thanks calls the callback with false,
 * and a cancel logs the refusal without calling it.
 */
package com.Bralenor.activity.customization

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import com.Bralenor.databinding.MediumCouponSheetBinding
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Every path that ends the sheet first logs the action through the view model, using the section
 * values read in onViewCreated.
 */
class MediumSizeCouponBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    lateinit var menuItem: MenuItemModel
    private var baseConfig: BaseConfigResponse? = null
    private var sectionName = ""
    /**
     * Stays "-1" when the argument is missing; the same applies to positionWithinSection.
     */
    private var sectionPosition = "-1"
    private var positionWithinSection = "-1"
    private var fromAddToCart = false

    /**
     * Set only by create() and not kept in arguments. A fragment rebuilt by the system does not
     * have it, so each call first checks isInitialized.
     */
    private lateinit var chooseMediumClickListener: (success: Boolean, isFromAddToCart: Boolean) -> Unit

    private val viewModel: MediumSizeCouponBottomSheetViewModel by viewModels()

    /**
     * Inflated lazily on first access, which is onCreateView, so the views exist before
     * onViewCreated uses them.
     */
    private val binding by lazy {
        MediumCouponSheetBinding.inflate(layoutInflater)
    }

    /**
     * Shares one event call for accepting, declining and cancelling; only subCategory tells them
     * apart. It needs menuItem already set from the arguments.
     */
    private fun logCouponAction(subCategory: String) {
        viewModel.pushMediumSizeClickEvent(
            menuItem,
            sectionName,
            sectionPosition,
            positionWithinSection,
            baseConfig?.MediumToRegularCoupon,
            subCategory
        )
    }

    private fun setClickListeners() {
        binding.chooseMediumButton.setOnClickListener(this)
        binding.noThanksButton.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun populateCoupon(menuItem: MenuItemModel) {
        // Stored in the field so onClick and logCouponAction can use the same config later.
        baseConfig = Util.getCachedConfigResponse(requireContext())
        // Closes the sheet if the cached config is null or holds no MediumToRegularCoupon. The
        // impression event is then never sent.
        baseConfig.takeIf { it != null }?.run {
            if (MediumToRegularCoupon != null) {
                // Title and description are HTML; a null value becomes an empty string, which
                // leaves the text blank.
                binding.discountTitleText.text =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        HtmlCompat.fromHtml(
                            baseConfig?.MediumToRegularCoupon?.couponTitle ?: "",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        Html.fromHtml(baseConfig?.MediumToRegularCoupon?.couponTitle ?: "")
                    }
                binding.discountDescriptionText.text =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        HtmlCompat.fromHtml(
                            baseConfig?.MediumToRegularCoupon?.couponDescription ?: "",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        Html.fromHtml(baseConfig?.MediumToRegularCoupon?.couponDescription ?: "")
                    }

                // Sent only after the coupon text is shown, so the impression counts as a
                // displayed offer.
                viewModel.pushMediumSizeImpressionEvent(
                    menuItem,
                    sectionName,
                    sectionPosition,
                    positionWithinSection, baseConfig?.MediumToRegularCoupon
                )
            } else {
                dismiss()
            }
        } ?: dismiss()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Runs on back press or a tap outside the sheet. It logs the same label as No Thanks but does
     * not call the callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        logCouponAction(resources.getString(R.string.no_thanks))
        super.onCancel(dialog)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnChooseMedium -> {
                logCouponAction(resources.getString(R.string.choose_medium_apply_offer))
                // Saves the coupon only when the config has it. The callback below still gets true
                // even if nothing was saved.
                baseConfig.takeIf { it != null }?.run {
                    if (MediumToRegularCoupon != null) {
                        val mediumSizeCoupon = OffersResponseData()
                        mediumSizeCoupon.couponCode = MediumToRegularCoupon?.couponCode
                        mediumSizeCoupon.description = MediumToRegularCoupon?.couponDescription
                        mediumSizeCoupon.title = MediumToRegularCoupon?.couponTitle
                        mediumSizeCoupon.isMediumToRegularCoupon = true
                        mediumSizeCoupon.couponCode = MediumToRegularCoupon?.couponCode

                        //set coupon in preference
                        PrefUtil.setString(
                            requireContext(),
                            "pref_selected_deal_id",
                            mediumSizeCoupon.couponCode
                        )
                        PrefUtil.setString(
                            requireContext(),
                            "pref_selected_offer",
                            Util.createGson().toJson(mediumSizeCoupon)
                        )
                    }
                }
                // The sheet is dismissed after the callback, so the callback runs while the
                // fragment is still attached.
                if (::chooseMediumClickListener.isInitialized) {
                    chooseMediumClickListener.invoke(true, fromAddToCart)
                }
                dismiss()
            }
            R.id.btnNoThanks -> {
                // Here the callback runs before logging, the reverse of the accept path.
                if (::chooseMediumClickListener.isInitialized) {
                    chooseMediumClickListener.invoke(false, fromAddToCart)
                }
                logCouponAction(resources.getString(R.string.no_thanks))
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.dom_white)

        // The arguments are expected to come from create(). Without them menuItem stays unset and
        // populateCoupon fails.
        arguments?.apply {
            menuItem = getSerializable(MENU_ITEM) as MenuItemModel
            sectionName = getString(SECTION_NAME) ?: ""
            positionWithinSection = getString(POSITION_WITHIN_SECTION) ?: "-1"
            sectionPosition = getString(SECTION_POSITION) ?: "-1"
            fromAddToCart = getBoolean(FROM_ADD_TO_CART)
        }
        populateCoupon(menuItem)
        setClickListeners()
    }

    companion object Factory {
        private const val MENU_ITEM = "MENU_ITEM"
        private const val SECTION_NAME = "SECTION_NAME"
        private const val SECTION_POSITION = "SECTION_POSITION"
        private const val FROM_ADD_TO_CART = "FROM_ADD_TO_CART"
        private const val POSITION_WITHIN_SECTION = "POSITION_WITHIN_SECTION"

        /**
         * The only place where the callback is attached. All other inputs go into the Bundle so
         * they survive recreation.
         */
        fun create(
            chooseMediumClickListener: (success: Boolean, isFromAddToCart: Boolean) -> Unit,
            menuItem: MenuItemModel, isFromAddToCart: Boolean,
            sectionName: String, sectionPosition: String, positionWithinSection: String
        ): MediumSizeCouponBottomSheetFragment {
            val bottomSheetFragment = MediumSizeCouponBottomSheetFragment()
            val bundle = Bundle()
            bundle.putSerializable(MENU_ITEM, menuItem)
            bundle.putString(SECTION_NAME, sectionName)
            bundle.putString(SECTION_POSITION, sectionPosition)
            bundle.putString(POSITION_WITHIN_SECTION, positionWithinSection)
            bundle.putBoolean(FROM_ADD_TO_CART, isFromAddToCart)
            bottomSheetFragment.arguments = bundle
            bottomSheetFragment.chooseMediumClickListener = chooseMediumClickListener
            return bottomSheetFragment
        }

    }
}
