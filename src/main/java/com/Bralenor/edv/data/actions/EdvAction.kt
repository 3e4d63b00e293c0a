/*
 * Models each action as a subclass of one sealed type: category change, adding or removing an
 * item, sorting, veg/non-veg filtering, product update, navigation to customization and deletion.
 * Each case is a data class that keeps its values in private constructor properties and exposes
 * them through getter methods, so a receiver can branch with an exhaustive when over EdvAction and
 * then read each case's values.
 */
package com.Bralenor.edv.data.actions

import com.Bralenor.edv.data.models.FilterTypeResponse
import com.Bralenor.edv.presentation.fragments.NextGenEdvSortingBottomSheet
import com.Bralenor.models.MenuItemModel

sealed class EdvAction {
    /**
     * The category is nullable, and getItem returns null unchanged when no category was given.
     */
    data class ChangeCategory(private var item : String?) : EdvAction() {
        fun getItem(): String? {
            return item
        }
    }
    /**
     * As a data class, equality covers the item, its position and the flag, so the same item at
     * the same position with opposite flags makes two unequal actions.
     */
    data class AddRemoveItems(private val pizzaItem : MenuItemModel, private val itemPos: Int, private val addItem : Boolean) : EdvAction() {
        fun getPizzaItem(): MenuItemModel {
            return pizzaItem
        }

        fun getItemPos(): Int {
            return itemPos
        }

        fun getAddItem(): Boolean {
            return addItem
        }
    }

    data class Sorting(private val filter : FilterTypeResponse?,private val sortAction: NextGenEdvSortingBottomSheet.EdvSort) : EdvAction() {
        fun getSortAction(): NextGenEdvSortingBottomSheet.EdvSort {
            return sortAction
        }
    }
    data class FilterByVegNonVeg(private val filter : ArrayList<FilterTypeResponse>) : EdvAction() {
        fun getFilter(): ArrayList<FilterTypeResponse> {
            return filter
        }
    }
    data class NotifyUpdatedProduct(private val product : MenuItemModel) : EdvAction() {
        fun getProduct(): MenuItemModel {
            return product
        }
    }
    /**
     * When the caller omits posWithInSection it defaults to -1, so getPosWithInSection returns -1
     * unless a position was passed; actionWidgetType defaults to null.
     */
    data class NavToCustomization(
        private val itemPosition: Int,
        private val sectionName: String?,
        private val menuItem: MenuItemModel,
        private val subCategory: String?,
        private val sectionPos: String,
        private val posWithInSection: Int =-1,
        private val actionWidgetType : String? = null
    ) : EdvAction() {
        fun getItemPosition(): Int {
            return itemPosition
        }

        fun getSectionName(): String? {
            return sectionName
        }

        fun getMenuItem(): MenuItemModel {
            return menuItem
        }

        fun getSubCategory(): String? {
            return subCategory
        }

        fun getSectionPos(): String {
            return sectionPos
        }

        fun getPosWithInSection(): Int {
            return posWithInSection
        }
    }

    /**
     * Carries only an index within a section, with no item or section name.
     */
    data class DeleteButton(private val posWithInSection : Int) : EdvAction() {
        fun getPosWithInSection(): Int {
            return posWithInSection
        }
    }
}
