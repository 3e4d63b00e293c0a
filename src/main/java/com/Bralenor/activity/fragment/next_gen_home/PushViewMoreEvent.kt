/*
 * Builds and pushes one "view more" click event for a homepage menu item, first deriving a label,
 * a tag and section positions from the item and the action. Positions come straight from the
 * action for recommended, reorder and top-10 widgets, and from the view model's count of visible
 * modules otherwise. Any exception, including one from string formatting or the position count, is
 * logged under the view model's tag and not thrown.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.utils.extension.booleanToYesNo
import com.bralenor.srilanka.R

/**
 * Pushes an event to AMP when the user taps "view more" on a homepage item.
 */
class PushViewMoreEvent(
    private val action: HomePageAction.ActionViewMore,
    private val model: NextGenHomeViewModel
) {
    fun run(){
        try {
            // Only bestsellers get a label: the trending-item string resource is formatted with
            // the item's category name, and every other item gets "na".
            val itemName = if (action.menuItem.isBestSeller){
                MyApplication.getInstance().applicationContext.getString(R.string.lbl_trending_item).format(action.menuItem.categoryName)
            }
            else "na"

            // Previous order wins over bestseller, so an item flagged as both is tagged
            // "previously ordered".
            val memberType = if (action.menuItem.isPreviousOrder){
                "previously ordered"
            }
            else if (action.menuItem.isBestSeller){
                "bestseller"
            }
            else "na"

            var sectionPos:String
            var posInSection:String

            // The section name check ignores case, so "recommended" and "RECOMMENDED" both use the
            // action's own positions.
            if (action.sectionName.equals("Recommended",true)){
                sectionPos = action.sectionPos
                posInSection = action.posWithinSection
            }
            else if (action.actionWidgetType.isNotEmpty() && (action.actionWidgetType.equals("reorder",true) || action.actionWidgetType.equals("top10",true))) {
                sectionPos = action.sectionPos
                posInSection = action.posWithinSection
            }
            else{
                // For any other section, countVisibleModules supplies the pair: first becomes the
                // section position and second the position within the section.
                val pair = model.countVisibleModules(action.menuItem)
                sectionPos = pair.first.toString()
                posInSection = pair.second.toString()
            }

            // Topping names may be null, and then both primary and secondary toppings are set to
            // null.
            val toppingNames = UtilKt.getToppingNamesByType(action.menuItem)

            var generalEventsPushEventBuilder:GeneralEvents =  JFlEvents.getInstance().generalEvents
                .setEventAction("Click")

            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setHeroToppings(UtilKt.getHeroToppingNames(action.menuItem))
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setPrimaryToppings(toppingNames?.first)
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setSecondaryToppings(toppingNames?.second)
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setItemName(action.menuItem.name.lowercase())
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setScreenName("nextgen home screen")
            // The section name goes through StringExtensions.toCardName here, while the raw name
            // was used for the Recommended check above.
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setSectionName(StringExtensions.toCardName(action.sectionName))
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setSectionPosition(sectionPos)
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setPositionInSection(posInSection)
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setClickText("view more")
            // Lowercasing happens only here, after the trending label has been formatted.
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setItemLabel(itemName.lowercase())
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setItemTag(memberType)
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setItemQuantity(
                MyApplication.getInstance().productQuantities?.get(action.menuItem.id)?.toString() ?: "0"
            )
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setIsCustomizable(action.menuItem.isCustomizable.booleanToYesNo())
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setProductRating(StringExtensions.nonBlankOrEmpty(action.menuItem.productRating))
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setProductRatingType(StringExtensions.nonBlankOrEmpty(action.menuItem.productRatingType))
            generalEventsPushEventBuilder.pushEvent("Click")
        }catch (ex:Exception){
            DominosLog.logError(NextGenHomeViewModel.TAG,ex.message)
        }
    }
}
