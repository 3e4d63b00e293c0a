package com.Bralenor.gamify.jsinterface

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.analytics.UserPropertyBuilder
import com.Bralenor.gamify.models.GamifyActionDataClass
import com.Bralenor.gamify.models.GamifyEventDataClass
import com.Bralenor.gamify.utils.GamifyUtils
import com.Bralenor.models.Link
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util

class GamifyJSInterface(private val mContext: Context,
                        val supportFragmentManager: FragmentManager, private val webViewSpin: WebView) {

    /**
     * Called from JS to implement actions based on the JSON string received.
     *
     * @param gamifyActionsJson the JSON string describing the actions to be implemented
     */
    @JavascriptInterface
    fun gamifyActions(gamifyActionsJson: String) {

        if (StringUtils.b(gamifyActionsJson)) {
            //JS always comes in a seperate thread.
            //Adding any view specific logic in a thread results in ViewRootImpl$CalledFromWrongThreadException-- Only the original thread that created a view hierarchy can touch its views.
            //we should processs the webview actions on main thread to avoid this error
            Handler(Looper.getMainLooper()).post(object:Runnable{
                override fun run() {
                    val gamifyActionDataClass =
                        Util.createGson().fromJson(gamifyActionsJson, GamifyActionDataClass::class.java)
                    val gamifyActionDCList: ArrayList<Link>?
                    gamifyActionDCList = gamifyActionDataClass.links

                    if (gamifyActionDCList != null) {
                        GamifyUtils.performActions(gamifyActionDCList, mContext, supportFragmentManager, webViewSpin
                        )
                    }
                }
            })
        }
    }

    /**
     * Called from JS to log an analytics event described by the JSON string received.
     *
     * @param gamifyEventsJson the JSON string describing the event to be sent
     */
    @JavascriptInterface
    fun gamifyEvents(gamifyEventsJson: String) {
        if (StringUtils.b(gamifyEventsJson)) {
            val jFlEvents = JFlEvents.factory.getInstance()
            val gamifyEventDataClass = Util.createGson()
                .fromJson(gamifyEventsJson, GamifyEventDataClass::class.java)

            val previousActivityName = MyApplication.getInstance().previousScreenName
            jFlEvents.generalEvents.trackGamifyEvent(
                gamifyEventDataClass,
                previousActivityName
            )
        }
    }


    @JavascriptInterface
    fun gamifyUserProperty(gamifyUserPropertiesJson: String) {
        if (StringUtils.b(gamifyUserPropertiesJson)) {
            val userPropertyBuilder = UserPropertyBuilder()
            val userProperties = Util.createGson().fromJson<HashMap<String, String>>(
                gamifyUserPropertiesJson,
                HashMap<String, String>().javaClass
            )

            userPropertyBuilder.addAllProperties(userProperties)
        }
    }

}
