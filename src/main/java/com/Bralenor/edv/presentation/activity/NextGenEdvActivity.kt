package com.Bralenor.edv.presentation.activity

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.UtilKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NextGenEdvActivity : ComponentActivity() {

    private inner class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?
    ) : Function0<CreationExtras> {
        /**
         * A missing producer, or one that is null, falls back to the activity's default creation
         * extras.
         */
        override fun invoke(): CreationExtras =
            extrasProducer?.invoke() ?: this@NextGenEdvActivity.defaultViewModelCreationExtras
    }

    private inner class ViewModelStoreProvider : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = this@NextGenEdvActivity.viewModelStore
    }

    private inner class DefaultViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory = this@NextGenEdvActivity.defaultViewModelProviderFactory
    }

    private suspend fun onCustomizationResult(
        position: Int,
        freshMenuItem: MenuItemModel,
        result: ActivityResult,
    ) {
        // The customisation lookup runs on Dispatchers.Default. The `!!` throws if it returns
        // null.
        val menuItem = withContext(Dispatchers.Default) {
            CustomizedMenuItemORM.fillCustomizedDetails(
                MyApplication.getInstance(),
                freshMenuItem,
                false
            )
        }!!

        updateUpsellOf(menuItem)

        SpannableCache.setSpannable(
            menuItem.toppingInfoCount,
            UtilKt.describeToppingChanges(menuItem, MyApplication.getInstance()).second
        )

        // The list is only changed when the result carries TO_EDV set to true. Missing data or a
        // missing extra counts as false.
        if (result.data?.getBooleanExtra("TO_EDV", false) == true) {
            pizzaAdapter?.getItems()?.set(position, menuItem)
            pizzaAdapter?.notifyItemChanged(position)

            addPizzaItem(menuItem = menuItem, position)

            // The saving message is stored under the item's key only when one exists. Otherwise
            // the map is left as it was.
            viewModel.savingMessage?.let {
                pizzaKeyMap[menuItemKeyOf(menuItem = menuItem)] = it
            }

            updatePizzaSelection(menuItemKeyOf(menuItem), true)

            updateShimmer()
        }
    }
}
