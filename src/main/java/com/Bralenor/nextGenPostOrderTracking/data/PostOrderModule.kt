/*
 * Base for post-order modules: Gson fills annotated fields from their JSON keys, mapping
 * unannotated ones by property name.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.google.gson.annotations.SerializedName

open class PostOrderModule(){
    @SerializedName("name")
    var moduleName:String? = null
    @SerializedName("viewName")
    var viewName:String? = null
    @SerializedName("dataType")
    var dataType:String? = null
    @SerializedName("position")
    var position:String? = null
    @SerializedName("moduleProps")
    var moduleProps:PostOrderModuleProps?=null
    @SerializedName("apiUrl")
    var apiUrl:String? = null

    var moduleTitle:String? = null
    /**
     * Both id and viewType start at -1 until assigned.
     */
    var id:Long = -1
    var viewType:Int = -1

    var shouldShowSubModule:Boolean = false
}
