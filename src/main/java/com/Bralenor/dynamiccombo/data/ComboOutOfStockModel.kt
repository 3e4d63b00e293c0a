/*
 * Bundles what a combo needs when some items are out of stock: name and Double pairs, default
 * MenuItemModel items, an optional ComboDefinition, group names and change-option ints, all
 * carried through one Parcel. The parcel layout puts a count before each list, and the private
 * constructor reads it back in exactly the order writeToParcel writes it.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.models.MenuItemModel

class ComboOutOfStockModel(
    val listOutOfStockItemName: ArrayList<Pair<String, Double>>,
    val listComboDefaultItem: ArrayList<MenuItemModel>,
    val comboDefinition: ComboDefinition?,
    val groupNameArrayList: ArrayList<String>,
    val changeOptionArrayList : ArrayList<Int>
) : Parcelable {

    /**
     * The casts are unchecked because readSerializable returns a plain Serializable. mutableListOf
     * creates an ArrayList on the JVM, which the casts to ArrayList rely on. Pairs and
     * MenuItemModel items come back through Java serialization, so each written element has to be
     * Serializable.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        mutableListOf<Pair<String,Double>>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readSerializable() as Pair<String,Double>)
            }
        } as ArrayList<Pair<String, Double>>,
        mutableListOf<MenuItemModel>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readSerializable() as MenuItemModel)
            }
        } as ArrayList<MenuItemModel>,
        if (parcel.readInt() == 0) null else ComboDefinition.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList() as ArrayList<String>,
        mutableListOf<Int>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readInt())
            }
        } as ArrayList<Int>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(listOutOfStockItemName.size)
            listOutOfStockItemName.forEach {
                writeSerializable(it)
            }
            writeInt(listComboDefaultItem.size)
            listComboDefaultItem.forEach {
                writeSerializable(it)
            }
            // The flag must come before the definition's own fields. Without it, the reader could
            // not tell a null definition from a written one.
            if (comboDefinition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                comboDefinition.writeToParcel(parcel, flags)
            }
            writeStringList(groupNameArrayList)
            // Each int list is written as a count and then its values. For example, [5, 9] becomes
            // 2, 5, 9.
            writeInt(changeOptionArrayList.size)
            changeOptionArrayList.forEach {
                writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComboOutOfStockModel> {
        override fun createFromParcel(parcel: Parcel): ComboOutOfStockModel {
            return ComboOutOfStockModel(parcel)
        }

        override fun newArray(size: Int): Array<ComboOutOfStockModel?> {
            return arrayOfNulls(size)
        }
    }
}
