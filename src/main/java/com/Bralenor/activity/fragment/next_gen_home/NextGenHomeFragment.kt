package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.lifecycleScope
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import com.Bralenor.webrtc.presentation.util.WebRtcUrlRepository
import com.bralenor.srilanka.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NextGenHomeFragment : CartCalculationsFragment(), AdapterViewCallback {

    class ItemActionHandler(
        private val homePageAction: HomePageAction, private val fragment: NextGenHomeFragment
    ) : Function2<Int, Int, Unit> {
        override fun invoke(sectionInDex: Int, positionInModule: Int) {
            val productQuantities = MyApplication.getInstance().productQuantities
            if (productQuantities != null) {
                // Only an ActionNotifyUpdatedProduct may be passed in; any other HomePageAction
                // fails this cast and the ones below.
                val quantity = productQuantities.get((homePageAction as HomePageAction.ActionNotifyUpdatedProduct).menuItem.id)
                // Fires only for the first unit added from the menu: a quantity of 2 or more, or
                // another update type, skips onProductSelected.
                if (quantity != null && quantity == 1
                    && (homePageAction as HomePageAction.ActionNotifyUpdatedProduct).updateType == "ITEM_ADDED_FROM_MENU"
                ) {
                    fragment.onProductSelected((homePageAction as HomePageAction.ActionNotifyUpdatedProduct).menuItem.id)
                }
            }
            // A section index of -1 means positionInModule indexes the flat module list directly
            // rather than a section.
            if (sectionInDex == -1) {
                val module: Any? = (fragment.homeAdapter.homeData.getModuleItems().get(positionInModule) as HomeViewModule).getModule()
                // The module at that position must be a MenuItemModel, or the cast throws.
                var second: MenuItemModel = module as MenuItemModel
                // The item is looked up again by position after the IO switch, so the list must
                // not shift while this coroutine is suspended.
                fragment.lifecycleScope.launch {
                    // Reload the customized item off the main thread before refreshing the module
                    second = withContext(Dispatchers.IO) {
                        CustomizedMenuItemORM.fillCustomizedDetails(MyApplication.getInstance(), second, false)
                    }
                    // The description is cached under the item's topping count before the row is
                    // rebound, so the rebind can read it.
                    SpannableCache.setSpannable(
                        second.toppingInfoCount,
                        UtilKt.describeToppingChanges(second, MyApplication.getInstance()).second
                    )
                    (fragment.homeAdapter.homeData.getModuleItems().get(positionInModule) as HomeViewModule)
                        .setModule(second)
                    // The module is replaced in place; without this the row keeps showing the old
                    // item.
                    fragment.homeAdapter.notifyItemChanged(positionInModule)
                }
            } else {
                fragment.homeAdapter.updateModuleItem(sectionInDex, positionInModule)
            }
        }

    }

    /**
     * Sends the same combo selection event as DefaultDismissNotifier; only the label string
     * differs.
     */
    class CrossTapNotifier(private val it: ComboDefinition, private val second: HomePageAction.ActionNotifyUpdatedProductComboReorder, private val dynamicRepeatModel: RepeatComboModel?) : Function0<Unit> {
        override fun invoke() {
            ComboAnalytics.trackComboSelection(
                it,
                second.comboData.menuItems,
                second.sectionName, dynamicRepeatModel?.productName,
                MyApplication.getInstance().getResources()
                    .getString(R.string.cross_tap)
            )
        }

    }

    class DefaultDismissNotifier(private val it: ComboDefinition, private val second: HomePageAction.ActionNotifyUpdatedProductComboReorder, private val dynamicRepeatModel: RepeatComboModel?) : Function0<Unit> {
        override fun invoke() {
            ComboAnalytics.trackComboSelection(
                it,
                second.comboData.menuItems,
                second.sectionName, dynamicRepeatModel?.productName,
                MyApplication.getInstance().getResources()
                    .getString(R.string.default_dismiss)
            )
        }


    }

    /**
     * The details are loaded once, and that same item is passed to both analytics events.
     */
    class RepeatComboReorderContinuation(private val second: HomePageAction.ActionNotifyUpdatedProductComboReorder, private val it: ComboDefinition, private val dynamicRepeatModel: RepeatComboModel?) : suspend () -> Unit {
        override suspend fun invoke() {
            val mim = CustomizedMenuItemORM.fillCustomizedDetails(
                second.ctx,
                UtilKt.toMenuItemModel(second.comboData),
                false
            )
            ComboAnalytics.trackComboAdded(
                it,
                mim,
                second.comboData.menuItems,
                second.sectionName
            )
            ComboAnalytics.trackComboCartEvent(
                it,
                dynamicRepeatModel,
                second.sectionPos,
                second.posWithInSection,
                second.subCategory,
                second.pushEcomEvent,
                second.comboData.menuItems,
                mim,
                second.sectionName
            )
        }
    }

    class WebRtcCallRetryLauncher(private val it: String, private val callerNumber: String) :
        suspend () -> Unit {
        override suspend fun invoke() {
            // A blank value stops here, before any call URL is requested.
            if (!it.isNotBlankString()) return

            val number = WebRtcUrlRepository.getCallUrl(callerNumber)

            // No call starts and nothing is logged when no URL comes back for the caller number.
            if (number.isNotBlankString()) {
                WebRtcCallHelper.startCall(it, number, true)
                AppLogger.logInfo("WEB_RTC", "Call successful")

            }
        }
    }

    /**
     * Runs the same steps as WebRtcCallRetryLauncher.
     */
    class WebRtcCallLauncher(private val it: String, private val callerNumber: String) :
        suspend () -> Unit {
        override suspend fun invoke() {
            if (!it.isNotBlankString()) return

            val number = WebRtcUrlRepository.getCallUrl(callerNumber)

            if (number.isNotBlankString()) {
                WebRtcCallHelper.startCall(it, number, true)
                AppLogger.logInfo("WEB_RTC", "Call successful")
            }
        }
    }

}
