/*
 * Fills the ad sub-items of post-order tracking modules from a banner widget response, and decides
 * whether each ad and its module are shown. addAdvertisementToModules walks every module and every
 * data item on Dispatchers.Default. For each PostOrderAds item whose module type names a video,
 * single-image or carousel banner, it copies in the banners whose subType matches
 * case-insensitively, sets the module's view type and shows or hides it. removeCarouselItem hides
 * every carousel ad and its module. Both change the passed list in place and log any exception
 * instead of rethrowing it.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderAds
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderViewTypes
import com.Bralenor.utils.AppLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NextGenPostOrderAdvertisementUseCase {
     /**
      * Changes the objects inside modulesList instead of returning a result. A null response
      * leaves every item untouched. shouldShow only sets the visible state when matching banner
      * data exists; missing data hides the item whatever shouldShow is.
      */
     suspend fun addAdvertisementToModules(
        modulesList: ArrayList<NextGenPostOrderObject>,
        response: BannerWidgetDataResponse?,
        shouldShow: Boolean,
    ) {
        try {
            withContext(Dispatchers.Default) {
                // Each ad item a module holds writes that module's viewType and shouldShowModule,
                // so when one module has several ad items the last one processed decides them.
                modulesList.forEachIndexed { _, value ->
                    for (y in value.data.indices) {
                        value.data[y].moduleProps?.type?.let {
                            when (it) {
                                "MODULE_AD_BANNERS_VIDEO" -> {
                                    // Items of other classes, or a null response, fall through
                                    // with no change and keep whatever visibility they already
                                    // had.
                                    if (value.data[y] is PostOrderAds && response != null) {
                                        if (!response.videoBanner.isNullOrEmpty()) {
                                            value.viewType = PostOrderViewTypes.VIDEO_AD_VIEW.value
                                            value.shouldShowModule = shouldShow
                                            (value.data[y] as PostOrderAds).shouldShowSubModule =
                                                shouldShow
                                            (value.data[y] as PostOrderAds).data =
                                                response.videoBanner?.firstOrNull { item ->
                                                    item.subType.equals(
                                                        (value.data[y] as PostOrderAds).moduleProps?.subType,
                                                        true
                                                    )
                                                }

                                            // The match is searched again here to read its video
                                            // URL. Example: with shouldShow true and subType
                                            // "top", a banner with subType "TOP" but an empty
                                            // videoUrl is stored as data, yet both the ad and the
                                            // module end up hidden. When no banner matches, data
                                            // becomes null and videoUrl is null, which also hides
                                            // them.
                                            val videoUrl = response.videoBanner?.firstOrNull { item ->
                                                item.subType.equals(
                                                    (value.data[y] as PostOrderAds).moduleProps?.subType,
                                                    true
                                                )
                                            }?.props?.videoUrl
                                            if (videoUrl.isNullOrEmpty()) {
                                                // With shouldShow false both flags are already
                                                // false, so this only overrides a request to show.
                                                if (shouldShow) {
                                                    (value.data[y] as PostOrderAds).shouldShowSubModule =
                                                        false
                                                    value.shouldShowModule = false
                                                }
                                            }
                                        } else {
                                            (value.data[y] as PostOrderAds).shouldShowSubModule =
                                                false
                                            // A null or empty videoBanner list hides the ad and
                                            // its module even when shouldShow is true.
                                            value.shouldShowModule = false
                                        }
                                    }
                                }

                                "MODULE_AD_BANNERS_SINGLE_IMAGE" -> {
                                    if (value.data[y] is PostOrderAds && response != null) {
                                        if (!response.imageBanner.isNullOrEmpty()) {
                                            value.viewType = PostOrderViewTypes.SINGLE_AD_VIEW.value
                                            value.shouldShowModule = shouldShow
                                            (value.data[y] as PostOrderAds).shouldShowSubModule =
                                                shouldShow
                                            (value.data[y] as PostOrderAds).data =
                                                response.imageBanner?.firstOrNull { item ->
                                                    item.subType.equals(
                                                        (value.data[y] as PostOrderAds).moduleProps?.subType,
                                                        true
                                                    )
                                                }
                                            // Same rule as the video case, but the field checked
                                            // is image1Url of the first matching image banner.
                                            val imageUrl = response.imageBanner?.firstOrNull { item ->
                                                item.subType.equals(
                                                    (value.data[y] as PostOrderAds).moduleProps?.subType,
                                                    true
                                                )
                                            }?.image1Url
                                            if (imageUrl.isNullOrEmpty()) {
                                                if (shouldShow) {
                                                    (value.data[y] as PostOrderAds).shouldShowSubModule =
                                                        false
                                                    value.shouldShowModule = false
                                                }
                                            }
                                        } else {
                                            (value.data[y] as PostOrderAds).shouldShowSubModule =
                                                false
                                            value.shouldShowModule = false
                                        }
                                    }
                                }

                                "MODULE_AD_BANNERS_CAROUSEL" -> {
                                    if (value.data[y] is PostOrderAds && response != null) {
                                        // Unlike the other two types, the carousel keeps every
                                        // banner whose subType matches, not just the first one.
                                        // Visibility depends on whether that filtered list is
                                        // empty.
                                        val listOfCarouselAds =
                                            response.carouselBanner?.filter { item ->
                                                item.subType.equals(
                                                    (value.data[y] as PostOrderAds)
                                                        .moduleProps?.subType, true
                                                )
                                            }
                                        if (!listOfCarouselAds.isNullOrEmpty()) {
                                            (value.data[y] as PostOrderAds).shouldShowSubModule = shouldShow
                                            (value.data[y] as PostOrderAds).arrayData =
                                                listOfCarouselAds as ArrayList<BannerWidgetItem>
                                            value.viewType = PostOrderViewTypes.MULTI_AD_VIEW.value
                                            value.shouldShowModule = shouldShow
                                        } else {
                                            (value.data[y] as PostOrderAds).shouldShowSubModule =
                                                false
                                            value.shouldShowModule = false
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure stops the walk partway, so items already changed keep their new state and
            // later ones keep their old state.
            AppLogger.logError(e = e)
        }
    }
    /**
     * Turns off every carousel ad item and the module holding it, whatever the banner data, using
     * the same traversal and error handling as addAdvertisementToModules.
     */
    suspend fun removeCarouselItem(modulesList: ArrayList<NextGenPostOrderObject>){
        try {
            withContext(Dispatchers.Default) {
                modulesList.forEachIndexed { _, value ->
                    for (y in value.data.indices) {
                        value.data[y].moduleProps?.type?.let {
                            if (it == "MODULE_AD_BANNERS_CAROUSEL") {
                                if (value.data[y] is PostOrderAds) {

                                    (value.data[y] as PostOrderAds).shouldShowSubModule =
                                        false
                                    value.shouldShowModule = false

                                }
                            }
                        }
                    }
                }
            }
        }catch (e: Exception) {
            AppLogger.logError(e = e)
        }
    }

}
