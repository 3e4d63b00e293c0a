/*
 * Holds settings for a header: an image URL and size, a message strip with its icon, colours and
 * messages, an action list, indicator colours and an auto-scroll value.
 */
package com.Bralenor.models

import java.util.ArrayList

/**
 * Every property is mutable, nullable and defaults to null, so an instance can start empty and be
 * filled field by field; sizes and colours stay raw strings.
 */
data class BpgHeaderData(var headerImageUrl: String? = null,
                         var messageStripLeftIcon: String? = null,
                         var imageWidth: String? = null,
                         var imageHeight: String? = null,
                         var categoryId: String? = null,
                         var messageList: ArrayList<String>? = null,
                         var itemActionList: ArrayList<String>? = null,
                         var indicatorVisibility: String? = null,
                         var messageTextColor: String? = null,
                         var messageStripBgColor: String? = null,
                         var autoScroll: Long? = null,
                         var selectedIndicatorColor: String? = null,
                         var unselectedIndicatorColor: String? = null,
                         var headerBgColor: String? = null)
