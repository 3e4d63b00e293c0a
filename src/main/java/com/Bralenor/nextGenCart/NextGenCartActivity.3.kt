package com.Bralenor.nextGenCart

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.x
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.Bralenor.MyApplication
import com.Bralenor.jfllocation.JflLocationData
import com.Bralenor.jfllocation.JflLocationManager
import com.Bralenor.jfllocation.LocationStatus
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.data.utils.NextGenCartVwoUtils
import com.Bralenor.nextGenCart.presentation.CartActionEvent
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.CurbSideStoreListUseCase
import com.Bralenor.nextGenCart.presentation.NextGenCartViewModel
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAdapter
import com.Bralenor.nextGenCart.presentation.adapter.ModuleDiffCallback
import com.Bralenor.nextGenCart.util.copyModulesInto
import com.Bralenor.nextGenCart.util.setRoundedBackground
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class NextGenCartActivity : Hilt_NextGenCartActivity(), View.OnClickListener, Animator.AnimatorListener {

    private var cartAdapter: ModuleAdapter? = null

    lateinit var viewModel: NextGenCartViewModel

    private lateinit var curbSideStoreList: x<CurbSideStoreListUseCase>

    private lateinit var jflLocationManager: JflLocationManager

    // Backing list of the cart adapter, also used for DiffUtil comparison
    private var modules: ArrayList<Module> = ArrayList<Module>()

    private var hasPendingUpdate = false

    companion object

    private fun setupPlaceOrderButton() {
        Util.setClickListeners(
            this, binding.bottomLayout.detailsLayout.detailsHeader,
            binding.bottomLayout.detailsLayout.detailsToggle,
            binding.headerLayout.root,
            binding.bottomLayout.payLayout.paymentOptionLayout,
            binding.bottomLayout.feesLayout.feesRow,
            binding.bottomLayout.feesLayout.feesInfo,
            binding.bottomLayout.feesLayout.feesRow,
            binding.stickyTop.content.root,
            binding.stickyToolbar.content,
            binding.cartContainer,
            binding.stickyToolbar.content,
            binding.bottomLayout.feesLayout.feesTitle,
            binding.bottomLayout.infoLayout,
            binding.bottomLayout.promoLayout.promoTitle,
            binding.bottomLayout.promoLayout.promoAction
        )
        ViewUtils.setSafeClickListener(binding.bottomLayout.payLayout.btPlaceOrder, 2000) {
            viewModel.onScreenEvent(CartScreenEvent.EditAddressEvent)
            refreshCartState(false)
        }
    }

    private fun setCartName(name: String) {
        MyApplication.getInstance().selectedOutletName = name
    }

    private fun resolveLocation(isLocationFromIp: Boolean , latitude: Double, longitude: Double, address: String) {
        if (isLocationFromIp) {
            // Every status except the loader one dismisses the loading dialog and calls
            // stopObserving. Only the loader status leaves tracking running.
            val locationData: LiveData<JflLocationData> = jflLocationManager.startLocationTracking(this , this)
            locationData.observe(this) {
                when (it.status) {
                    LocationStatus.LOCATION_FOUND -> {
                        DialogUtil.dismissLoading()
                        jflLocationManager.stopObserving()
                        onLocationSelected(latitude, longitude, false, address)
                    }
                    LocationStatus.NO_LOCATION_FOUND -> {
                        DialogUtil.dismissLoading()
                        jflLocationManager.stopObserving()
                        updateLocationAddress(latitude, longitude, address)
                    }
                    // Permission or GPS denial falls back to the passed-in address, the same as no
                    // location found and unknown error.
                    LocationStatus.LOCATION_USER_DENIED_LOCATION_PERMISSION ,
                    LocationStatus.LOCATION_USER_DENIED_GPS_PERMISSION ,
                    LocationStatus.LOCATION_PERMISSION_PERMANENTLY_DENIED -> {
                        DialogUtil.dismissLoading()
                        jflLocationManager.stopObserving()
                        updateLocationAddress(latitude, longitude, address)
                    }
                    LocationStatus.UNKNOWN_ERROR -> {
                        DialogUtil.dismissLoading()
                        jflLocationManager.stopObserving()
                        updateLocationAddress(latitude, longitude, address)
                    }
                    LocationStatus.SHOW_LOADER_IF_ANY_FETCHING_LOCATION -> {
                        DialogUtil.showLoading(this, false)
                    }
                    else -> {
                        // Do nothing for other cases
                    }
                }
            }
        } else {
            // Without IP-based location, the map opens straight away with the given coordinates.
            openFindStoreMap(latitude, longitude, false , address)
        }
    }

    private fun updateModules(modules: List<Module>, showShimmerProgress: Boolean, isPromoBannerVisible: Boolean) {
        // While the shimmer is showing, incoming modules are dropped: no adapter is created and no
        // diff is run.
        if (!showShimmerProgress) {
            if (cartAdapter == null) {
                // The adapter is given this.modules itself, so later updates refill this same list
                // in place instead of assigning a new one.
                copyModulesInto(modules, this.modules)
                cartAdapter = ModuleAdapter(this.modules) { action ->
                    // forward every module action to the view model
                    viewModel.onModuleAction(action)
                }
                binding.recyclerView.adapter = cartAdapter
                (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            } else {
                val finalModules: ArrayList<Module> = ArrayList<Module>(modules)
                // Snapshot of the current list, taken because this.modules is cleared and refilled
                // below and would otherwise no longer show the old state.
                val oldModules: ArrayList<Module> = ArrayList<Module>(this.modules)

                val diffCallback = ModuleDiffCallback(oldModules, finalModules)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                // Clear and refill only after the diff has been computed from the snapshot. The
                // adapter reads this list, so it must hold the new modules before
                // dispatchUpdatesTo runs.
                this.modules.clear()
                copyModulesInto(modules, this.modules)
                binding.recyclerView.adapter?.let { diffResult.dispatchUpdatesTo(it) }
                // The promo banner decoration is applied only on diff updates in this variant,
                // never when the adapter is first built.
                if (NextGenCartVwoUtils.isPixelReductionVariant()) {
                    setPromoBannerDecoration(isPromoBannerVisible)
                }
            }
        }
    }

    private fun updatePayStrikeLayout(payStrikeAmount: String?, isWalletUsed: Boolean) {
        if (payStrikeAmount.isNotBlankString()) {
            // Long strike amount with visible payment options: use the taller button layout
            if (payStrikeAmount!!.length > 7 && !isWalletUsed && binding.bottomLayout.payLayout.paymentOptionLayout.visibility == View.VISIBLE) {
                val inlineHeight = dpToPx(52f)
                binding.bottomLayout.payLayout.btPlaceOrder.layoutParams.apply {
                    height = inlineHeight
                    // The params are reassigned so the view requests a new layout. Mutating them
                    // in place alone does not.
                    binding.bottomLayout.payLayout.btPlaceOrder.layoutParams = this
                }

                (binding.bottomLayout.payLayout.pay.layoutParams as ConstraintLayout.LayoutParams).apply {
                    k = binding.bottomLayout.payLayout.payStrikeThrough.id
                    v = ConstraintLayout.LayoutParams.PARENT_ID
                    binding.bottomLayout.payLayout.pay.layoutParams = this
                }

                (binding.bottomLayout.payLayout.payStrikeThrough.layoutParams as ConstraintLayout.LayoutParams).apply {
                    t = ConstraintLayout.LayoutParams.PARENT_ID
                    s = ConstraintLayout.LayoutParams.UNSET
                    i = ConstraintLayout.LayoutParams.UNSET
                    j = binding.bottomLayout.payLayout.pay.id
                    binding.bottomLayout.payLayout.payStrikeThrough.layoutParams = this
                }

                binding.bottomLayout.payLayout.payStrikeThrough.setPadding(0, 0, 0, 0)
                (binding.bottomLayout.payLayout.payStrikeThrough.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = dpToPx(-2f)
                    binding.bottomLayout.payLayout.payStrikeThrough.layoutParams = this
                }
                // The return skips the reset below. Every other case falls through to the 40dp
                // layout: blank or short amount, wallet used, or payment options hidden.
                return
            }
        }
        // Default layout: 40dp button instead of 52dp, 4dp start padding and no negative top
        // margin on the strike-through.
        binding.bottomLayout.payLayout.btPlaceOrder.layoutParams.apply {
            height = dpToPx(40f)
            binding.bottomLayout.payLayout.btPlaceOrder.layoutParams = this
        }

        (binding.bottomLayout.payLayout.pay.layoutParams as ConstraintLayout.LayoutParams).apply {
            k = ConstraintLayout.LayoutParams.UNSET
            v = ConstraintLayout.LayoutParams.UNSET
            binding.bottomLayout.payLayout.pay.layoutParams = this
        }

        (binding.bottomLayout.payLayout.payStrikeThrough.layoutParams as ConstraintLayout.LayoutParams).apply {
            t = ConstraintLayout.LayoutParams.UNSET
            s = binding.bottomLayout.payLayout.pay.id
            i = ConstraintLayout.LayoutParams.PARENT_ID
            j = ConstraintLayout.LayoutParams.UNSET
            binding.bottomLayout.payLayout.payStrikeThrough.layoutParams = this
        }

        binding.bottomLayout.payLayout.payStrikeThrough.setPadding(dpToPx(4f), 0, 0, 0)
        (binding.bottomLayout.payLayout.payStrikeThrough.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = dpToPx(0f)
            binding.bottomLayout.payLayout.payStrikeThrough.layoutParams = this
        }
    }

    private fun updatePlaceOrderButtonState(isEnabled: Boolean?, payButtonDisabledMessage: String?) {
        // A null isEnabled is treated as enabled. Only an explicit false disables the button.
        if (isEnabled == false) {
            binding.bottomLayout.payLayout.btPlaceOrder.isEnabled = false
            binding.bottomLayout.payLayout.btPlaceOrder.setRoundedBackground(ContextCompat.getColor(this, R.color.dom_silver), cornerRadius = dpToPx(6f))
            ViewUtils.showView(binding.bottomLayout.disabledMessageLayout.root)
            // A null message leaves the text empty while the message layout is still shown.
            binding.bottomLayout.disabledMessageLayout.messageText.text = payButtonDisabledMessage ?: ""
            // These views are hidden here, but the enabled branch does not show them again.
            ViewUtils.hide(binding.bottomLayout.payLayout.payStrikeThrough)
            ViewUtils.hide(binding.bottomLayout.payLayout.paymentOptionLayout)
            ViewUtils.hide(binding.bottomLayout.payLayout.extraInfoLayout.root)
        } else {
            binding.bottomLayout.payLayout.btPlaceOrder.isEnabled = true
            binding.bottomLayout.payLayout.btPlaceOrder.setRoundedBackground(ContextCompat.getColor(this, R.color.dominos_red), cornerRadius = dpToPx(6f))
            ViewUtils.hide(binding.bottomLayout.disabledMessageLayout.root)
        }
    }

    private fun setupScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val layoutManager = binding.recyclerView.layoutManager
                if (layoutManager != null) {
                    val linearLayoutManager = layoutManager as LinearLayoutManager
                    // The position is reported only once scrolling has settled, and not when no
                    // item is fully visible (negative position).
                    if (binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        val firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        if (firstCompletelyVisibleItemPosition >= 0) {
                            viewModel.onActionEvent(
                                CartActionEvent.ListScrollFirstCompletelyVisibleItemPositionChanged(
                                    linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                                )
                            )
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.recyclerView.layoutManager
                if (layoutManager != null) {
                    val linearLayoutManager = layoutManager as LinearLayoutManager

                    val fvi = linearLayoutManager.findFirstVisibleItemPosition()

                    // childCount also counts partially visible children.
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount

                    // For example, the first fully visible item is 5, there are 4 children and 9
                    // items: 5 + 4 >= 9, so the end event fires. It repeats on every scroll
                    // callback while the list stays near the end.
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() + visibleItemCount >= totalItemCount) {
                        viewModel.onActionEvent(CartActionEvent.ListScrolledToEnd)
                    }

                    // dy is summed, so pageIndex is the net vertical offset since the listener was
                    // added. Scrolling down 10px and up 8px leaves 2, below the 4dp threshold, so
                    // the toolbar loses its elevation.
                    pageIndex += dy
                    if (pageIndex > dpToPx(4f)) {
                        binding.toolbar.elevation = dpToPx(4f).toFloat()
                    } else {
                        binding.toolbar.elevation = dpToPx(0f).toFloat()
                    }

                    // onScrolled also runs after layout passes with dy of 0, so this event can
                    // repeat the same position.
                    viewModel.onActionEvent(CartActionEvent.ListScrollFirstVisibleItemPositionChanged(fvi))
                }
            }
        })
    }
}
