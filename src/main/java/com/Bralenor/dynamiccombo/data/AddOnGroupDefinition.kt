/*
 * Carries an add-on group definition parsed from JSON by Gson and passed between Android
 * components through a hand-written Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order and with the same markers, because Parcel data
 * carries no field names. Adding or reordering a field means changing both methods together.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddOnGroupDefinition(
    @SerializedName("addons")
    val addons: List<Addon?>?,
    @SerializedName("groupDisplayName")
    val groupDisplayName: Any?,
    @SerializedName("groupId")
    val groupId: String?,
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("groupType")
    val groupType: String?,
    @SerializedName("max")
    val max: Any?,
    @SerializedName("menuType")
    val menuType: Any?,
    @SerializedName("metadata")
    val metadata: Any?,
    @SerializedName("metadataMap")
    val metadataMap: Any?,
    @SerializedName("replaceableGroups")
    val replaceableGroups: List<Any?>?,
    @SerializedName("disabledOrderTypes")
    val disabledOrderTypes: List<String?>?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AddOnGroupDefinition> = object : Parcelable.Creator<AddOnGroupDefinition> {
            override fun createFromParcel(source: Parcel): AddOnGroupDefinition {
                // Each nullable list starts with an int marker: 0 means null, and any other value
                // means a size follows, then the elements. For addons [a, null], the stream is 1,
                // 2, 1, a's fields, 0.
                val addons: ArrayList<Addon?>?
                when (source.readInt()) {
                    0 -> addons = null
                    else -> run {
                        val addonsSize = source.readInt()
                        addons = ArrayList(addonsSize)
                        for (i in 0 until addonsSize) {
                            val addonsSubValue = when (source.readInt()) {
                                // Each element has its own marker, so null entries come back as
                                // nulls in the same positions.
                                0 -> null
                                else -> Addon.CREATOR.createFromParcel(source)
                            }

                            val addonsSubItem: Addon? = addonsSubValue
                            addons.add(addonsSubItem)
                        }
                    }
                }

                // Fields typed Any? go through readValue with this class's loader. They only
                // round-trip if writeValue could marshal their runtime type; Parcel.writeValue
                // throws a RuntimeException for types it cannot write.
                val groupDisplayName = source.readValue(AddOnGroupDefinition::class.java.classLoader) as Any?
                val groupId = source.readString()
                val groupName = source.readString()
                val groupType = source.readString()
                val max = source.readValue(AddOnGroupDefinition::class.java.classLoader) as Any?
                val menuType = source.readValue(AddOnGroupDefinition::class.java.classLoader) as Any?
                val metadata = source.readValue(AddOnGroupDefinition::class.java.classLoader) as Any?
                val metadataMap = source.readValue(AddOnGroupDefinition::class.java.classLoader) as Any?
                val replaceableGroups: ArrayList<Any?>?
                when (source.readInt()) {
                    0 -> replaceableGroups = null
                    else -> run {
                        val replaceableGroupsSize = source.readInt()
                        replaceableGroups = ArrayList(replaceableGroupsSize)
                        for (i in 0 until replaceableGroupsSize) {
                            val replaceableGroupsSubItem = source.readValue(AddOnGroupDefinition::class.java.classLoader) as Any?
                            replaceableGroups.add(replaceableGroupsSubItem)
                        }
                    }
                }

                // createStringArrayList returns null when writeStringList was given null, so a
                // missing disabledOrderTypes stays null.
                val disabledOrderTypes = source.createStringArrayList()
                return AddOnGroupDefinition(addons, groupDisplayName, groupId, groupName, groupType, max, menuType, metadata, metadataMap, replaceableGroups, disabledOrderTypes)
            }

            override fun newArray(size: Int): Array<AddOnGroupDefinition?> {
                return arrayOfNulls<AddOnGroupDefinition?>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (addons == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(addons.size)
                for (addon in addons) {
                    if (addon == null)
                        writeInt(0)
                    else {
                        writeInt(1)
                        // The addon writes its fields inline with no class name, so the reader
                        // must call Addon.CREATOR directly rather than readParcelable.
                        addon.writeToParcel(this, flags)
                    }
                }
            }
            writeValue(groupDisplayName)
            writeString(groupId)
            writeString(groupName)
            writeString(groupType)
            writeValue(max)
            writeValue(menuType)
            writeValue(metadata)
            writeValue(metadataMap)
            // Elements of replaceableGroups carry no separate null marker, because writeValue
            // records a null element itself.
            if (replaceableGroups == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(replaceableGroups.size)
                for (replaceableGroup in replaceableGroups) {
                    writeValue(replaceableGroup)
                }
            }
            writeStringList(disabledOrderTypes)
        }
    }
}
