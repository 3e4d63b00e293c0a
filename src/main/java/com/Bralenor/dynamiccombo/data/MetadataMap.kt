/*
 * Holds one optional entry per metadata key of a JSON payload, filled by Gson through the
 * @SerializedName keys, and lets the whole object travel between Android components as a
 * Parcelable. Writing and reading are two hand-written mirrors: writeToParcel emits an int
 * presence flag and then the nested value for every field in declaration order, and the Parcel
 * constructor consumes the same sequence in the same order, with CREATOR handing incoming parcels
 * to that constructor. The parcel carries no field names, so the order of the primary-constructor
 * parameters, the reads and the writes must stay aligned for a round trip to reproduce the object.
 */
package com.Bralenor.dynamiccombo.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class MetadataMap (
    @SerializedName("categoryId")
    val categoryId: CategoryId?,
    @SerializedName("categoryType")
    val categoryType: CategoryType?,
    @SerializedName("CheckMetaDataMapAttribute")
    val checkMetaDataMapAttribute: CheckMetaDataMapAttribute?,
    @SerializedName("comboListingCategory")
    val comboListingCategory: ComboListingCategory?,
    @SerializedName("edvExploreTitle")
    val edvExploreTitle: EdvExploreTitle?,
    @SerializedName("edvPrice")
    val edvPrice: EdvPrice?,
    @SerializedName("filterKeys")
    val filterKeys: FilterKeys?,
    @SerializedName("foodLabel")
    val foodLabel: FoodLabel?,
    @SerializedName("isEDVCombo")
    val isEDVCombo: IsEDVCombo?,
    @SerializedName("menuCategoryCode")
    val menuCategoryCode: MenuCategoryCode?,
    @SerializedName("menuCode")
    val menuCode: MenuCode?,
    @SerializedName("pizzaRecTitle")
    val pizzaRecTitle: PizzaRecTitle?,
    @SerializedName("productModel")
    val productModel: ProductModel?,
    @SerializedName("serves")
    val serves: Serves?,
    @SerializedName("tags")
    val tags: Tags?,
    @SerializedName("tagsBackground")
    val tagsBackground: Tags?,
    @SerializedName("code")
    val code: Code?,
    @SerializedName("sizeId")
    val sizeId: SizeId?,
    @SerializedName("toppingId")
    val toppingId: ToppingId?,
    @SerializedName("Allergen")
    val allergen: Allergen?,
    @SerializedName("Elements")
    val elements: Elements?,
    @SerializedName("crustId")
    val crustId: CrustId?,
    @SerializedName("isCustomizable")
    val isCustomizable: IsCustomizable?,
    @SerializedName("isReplaceable")
    val isReplaceable: IsReplaceable?,
    @SerializedName("sizeCode")
    val sizeCode: SizeCode?,
    @SerializedName("comboLoaderTitle")
    val comboLoaderTitle: ComboLoaderTitle?,
    @SerializedName("comboLoaderSubTitle")
    val comboLoaderSubTitle: ComboLoaderSubTitle?,
    @SerializedName("crustSectionHeader")
    val crustSectionHeader: MetaDataMapValue?,
    @SerializedName("sizeSectionHeader")
    val sizeSectionHeader: MetaDataMapValue?,
    @SerializedName("extraCheeseSectionHeader")
    val extraCheeseSectionHeader: MetaDataMapValue?,
    @SerializedName("customiseTagTitle")
    val customiseTagTitle: MetaDataMapValue?,
    @SerializedName("customisedTagTitle")
    val customisedTagTitle: MetaDataMapValue?,
    @SerializedName("slices")
    val slices: MetaDataMapData?,
    @SerializedName("description")
    val description: MetaDataMapData?,
    @SerializedName("extraCheesePreTitle")
    val extraCheesePreTitle: MetaDataMapData?,
    @SerializedName("extraCheesePreSubtitle")
    val extraCheesePreSubtitle: MetaDataMapData?,
    @SerializedName("extraCheesePreCta")
    val extraCheesePreCta: MetaDataMapData?,
    @SerializedName("extraCheesePostTitle")
    val extraCheesePostTitle: MetaDataMapData?,
    @SerializedName("extraCheesePostSubtitle")
    val extraCheesePostSubtitle: MetaDataMapData?,
    @SerializedName("extraCheesePostCta")
    val extraCheesePostCta: MetaDataMapData?,
    @SerializedName("extraCheesePreTitleColor")
    val extraCheesePreTitleColor: MetaDataMapData?,
    @SerializedName("extraCheesePreSubtitleColor")
    val extraCheesePreSubtitleColor: MetaDataMapData?,
    @SerializedName("extraCheesePostTitleColor")
    val extraCheesePostTitleColor: MetaDataMapData?,
    @SerializedName("extraCheesePostSubtitleColor")
    val extraCheesePostSubtitleColor: MetaDataMapData?,
    @SerializedName("extraCheeseRemoveBtnColor")
    val extraCheeseRemoveBtnColor: MetaDataMapData?
    ) : Parcelable {
    // Rebuilds the object by reading 45 flag-and-value pairs positionally into the primary
    // constructor: a flag of 0 yields null, and any other int makes the matching creator read the
    // nested value next. For example, a parcel written with only categoryId set holds int 1, the
    // categoryId payload, then 44 ints of 0, which comes back as a copy with every other field
    // null. Several entries share a type (Tags twice, MetaDataMapValue five times, MetaDataMapData
    // thirteen times), so a misordered read still type-checks and silently lands values in the
    // wrong fields. ProductModel and Code creators are obtained through kotlinx.parcelize's
    // parcelableCreator rather than a companion CREATOR reference.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CategoryId.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CategoryType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CheckMetaDataMapAttribute.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ComboListingCategory.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else EdvExploreTitle.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else EdvPrice.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FilterKeys.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FoodLabel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else IsEDVCombo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MenuCategoryCode.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MenuCode.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PizzaRecTitle.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<ProductModel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Serves.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Tags.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Tags.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Code>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SizeId.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ToppingId.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Allergen.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Elements.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CrustId.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else IsCustomizable.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else IsReplaceable.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SizeCode.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ComboLoaderTitle.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ComboLoaderSubTitle.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapValue.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapValue.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapValue.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapValue.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapValue.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MetaDataMapData.CREATOR.createFromParcel(parcel)
             ) {
    }

    // Each field is written behind a presence flag: 0 for null, 1 followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // categoryId must stay first because the Parcel constructor reads its flag before any
        // other field.
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The smart cast after the null check holds because categoryId is a val, and the
            // incoming flags are passed unchanged to each nested writer.
            categoryId.writeToParcel(parcel, flags)
        }
        if (categoryType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categoryType.writeToParcel(parcel, flags)
        }
        if (checkMetaDataMapAttribute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checkMetaDataMapAttribute.writeToParcel(parcel, flags)
        }
        if (comboListingCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            comboListingCategory.writeToParcel(parcel, flags)
        }
        if (edvExploreTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            edvExploreTitle.writeToParcel(parcel, flags)
        }
        if (edvPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            edvPrice.writeToParcel(parcel, flags)
        }
        if (filterKeys == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filterKeys.writeToParcel(parcel, flags)
        }
        if (foodLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            foodLabel.writeToParcel(parcel, flags)
        }
        if (isEDVCombo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isEDVCombo.writeToParcel(parcel, flags)
        }
        if (menuCategoryCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            menuCategoryCode.writeToParcel(parcel, flags)
        }
        if (menuCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            menuCode.writeToParcel(parcel, flags)
        }
        if (pizzaRecTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pizzaRecTitle.writeToParcel(parcel, flags)
        }
        // productModel is read back through parcelableCreator<ProductModel>(), so what its
        // writeToParcel emits must be exactly what that creator consumes.
        if (productModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productModel.writeToParcel(parcel, flags)
        }
        if (serves == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            serves.writeToParcel(parcel, flags)
        }
        // tags and tagsBackground share the Tags type, so only their relative position here and in
        // the constructor tells them apart; swapping these two blocks would swap the two values
        // after a round trip without any error.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tags.writeToParcel(parcel, flags)
        }
        if (tagsBackground == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tagsBackground.writeToParcel(parcel, flags)
        }
        // code is read back through parcelableCreator<Code>(), the second of the two entries that
        // do not use a companion CREATOR.
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            code.writeToParcel(parcel, flags)
        }
        if (sizeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sizeId.writeToParcel(parcel, flags)
        }
        if (toppingId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            toppingId.writeToParcel(parcel, flags)
        }
        // allergen and elements come from the capitalised JSON keys but are written in the same
        // flag-then-value form as every other entry.
        if (allergen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            allergen.writeToParcel(parcel, flags)
        }
        if (elements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            elements.writeToParcel(parcel, flags)
        }
        if (crustId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            crustId.writeToParcel(parcel, flags)
        }
        if (isCustomizable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isCustomizable.writeToParcel(parcel, flags)
        }
        if (isReplaceable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isReplaceable.writeToParcel(parcel, flags)
        }
        if (sizeCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sizeCode.writeToParcel(parcel, flags)
        }
        // comboLoaderTitle and comboLoaderSubTitle are distinct types, so a mismatch between this
        // order and the reads would surface as a wrong creator consuming the bytes rather than a
        // silent swap.
        if (comboLoaderTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            comboLoaderTitle.writeToParcel(parcel, flags)
        }
        if (comboLoaderSubTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            comboLoaderSubTitle.writeToParcel(parcel, flags)
        }
        // Starts the run of five MetaDataMapValue fields (crust, size and extra-cheese section
        // headers, then the two tag titles); their order must match the five MetaDataMapValue
        // reads in the constructor one for one.
        if (crustSectionHeader == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            crustSectionHeader.writeToParcel(parcel, flags)
        }
        if (sizeSectionHeader == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sizeSectionHeader.writeToParcel(parcel, flags)
        }
        if (extraCheeseSectionHeader == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheeseSectionHeader.writeToParcel(parcel, flags)
        }
        if (customiseTagTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customiseTagTitle.writeToParcel(parcel, flags)
        }
        if (customisedTagTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customisedTagTitle.writeToParcel(parcel, flags)
        }
        // Starts the run of thirteen MetaDataMapData fields, from slices through
        // extraCheeseRemoveBtnColor, all read back by the same creator, so this sequence is the
        // only thing that keeps each one in its own field.
        if (slices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            slices.writeToParcel(parcel, flags)
        }
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
        if (extraCheesePreTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheesePreTitle.writeToParcel(parcel, flags)
        }
        if (extraCheesePreSubtitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheesePreSubtitle.writeToParcel(parcel, flags)
        }
        if (extraCheesePreCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheesePreCta.writeToParcel(parcel, flags)
        }
        if (extraCheesePostTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheesePostTitle.writeToParcel(parcel, flags)
        }
        if (extraCheesePostSubtitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheesePostSubtitle.writeToParcel(parcel, flags)
        }
        if (extraCheesePostCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheesePostCta.writeToParcel(parcel, flags)
        }
        // The four colour entries follow the text entries they pair with; moving a colour block
        // here without moving its read would hand a colour value to a title field or the reverse.
        if (extraCheesePreTitleColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheesePreTitleColor.writeToParcel(parcel, flags)
        }
        if (extraCheesePreSubtitleColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheesePreSubtitleColor.writeToParcel(parcel, flags)
        }
        if (extraCheesePostTitleColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheesePostTitleColor.writeToParcel(parcel, flags)
        }
        if (extraCheesePostSubtitleColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheesePostSubtitleColor.writeToParcel(parcel, flags)
        }
        // extraCheeseRemoveBtnColor is the last entry written; a new field needs a parameter in
        // the primary constructor, a read in the Parcel constructor and a block here, all at the
        // same position, or every field after it will misread.
        if (extraCheeseRemoveBtnColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extraCheeseRemoveBtnColor.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 for the whole object without asking any nested value for its own describeContents,
    // so no special contents such as file descriptors are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR gives MetadataMap the static CREATOR field that
    // Android's Parcel looks up when it unparcels this class, and it also serves the other classes
    // in this package that read MetadataMap.
    companion object CREATOR : Parcelable.Creator<MetadataMap> {
        /**
         * Delegates to the Parcel constructor, so the parcel must be positioned at the first
         * presence flag written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): MetadataMap {
            return MetadataMap(parcel)
        }

        /**
         * The array's slots start out null and are filled later by the caller, which is why the
         * element type is MetadataMap?.
         */
        override fun newArray(size: Int): Array<MetadataMap?> {
            return arrayOfNulls(size)
        }
    }
}
