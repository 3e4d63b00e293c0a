/*
 * Builds, for one menu item, a map of the toppings it allows, grouped by topping type, and exposes
 * it through toppingsLiveData. setupWithMenuItem must be called first: it stores the item and
 * calls fetchToppings. That either filters the app's cached topping map at once or observes a
 * repository fetch and filters when the response arrives.
 */
package com.Bralenor.activity.customization.toppings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.Bralenor.MyApplication
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.BaseToppings
import com.Bralenor.models.MenuItemModel
import com.Bralenor.repository.MenuRepository
import com.Bralenor.viewModel.base.NetworkingBaseViewModel

class ReplaceToppingViewModel : NetworkingBaseViewModel() {

    lateinit var menuItem: MenuItemModel

    val toppingsLiveData = MutableLiveData<HashMap<Int, ArrayList<BaseToppings>>>()

    /**
     * A null response gives filterToppings null, which publishes an empty map.
     */
    private val responseObserver = Observer<BaseToppingMapResponse> {
        filterToppings(it?.data)
    }

    private var toppingResponse = MutableLiveData<BaseToppingMapResponse>()
    private val toppingRepository = MenuRepository(MyApplication.getInstance())

    /**
     * Keeps only toppings whose id is in the item's allowedToppings, putting type 0 under key 0
     * and type 1 under key 1 and dropping other types; empty groups get no key. Example: allowed
     * ids 3 and 5, toppings id 3 of type 0 and id 5 of type 2, gives a map holding only key 0 with
     * topping 3.
     */
    private fun filterToppings(allToppings: ArrayList<BaseToppings>?) {
        var toppingsMap = hashMapOf<Int, ArrayList<BaseToppings>>()
        val typeZeroToppings = ArrayList<BaseToppings>()
        val typeOneToppings = ArrayList<BaseToppings>()
        allToppings?.forEach { toppingModel ->
            menuItem.allowedToppings?.forEach { toppingId ->
                if (toppingId == toppingModel.toppingId) {
                    when (toppingModel.type) {
                        0 -> typeZeroToppings.add(toppingModel)
                        1 -> typeOneToppings.add(toppingModel)
                    }
                }
            }
        }

        if (typeZeroToppings.size > 0) {
            toppingsMap[0] = typeZeroToppings
        }
        if (typeOneToppings.size > 0) {
            toppingsMap[1] = typeOneToppings
        }
        toppingsLiveData.value = toppingsMap
    }

    private fun fetchToppings() {
        val toppingMap =
            MyApplication.getInstance()
                .toppingMap
        if (toppingMap != null) {
            filterToppings(toppingMap.data)
        } else {
            toppingResponse = toppingRepository.fetchToppings(false)
            toppingResponse.observeForever(responseObserver)
        }
    }

    fun setupWithMenuItem(menuItem: MenuItemModel) {
        this.menuItem = menuItem
        fetchToppings()
    }

    /**
     * A null addToppings list counts as not present.
     */
    fun hasAddTopping(topping: BaseToppings): Boolean {
        return menuItem.addToppings?.contains(topping.toppingId) ?: false
    }

    fun isNonVegItem(): Boolean = this.menuItem.isItemNonVeg()
}
