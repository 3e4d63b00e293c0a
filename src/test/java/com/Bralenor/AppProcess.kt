package com.Bralenor

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.BackendState
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.database.SavedAddressORM
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.StoreResponse
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Security
import java.time.Duration

/** What Android does around the app in a real process, for the start command and the job tests. */
object AppProcess {

    /**
     * What the device gives the process before the application starts (call it from a @BeforeClass): Dalvik as the VM's
     * name, by which libraries such as Retrofit know to answer on the main thread, the "AndroidKeyStore" that keeps the
     * encrypted prefs' keys, and the backend stand-in, whose address the app reads as it starts.
     */
    fun beforeStart() {
        System.setProperty("java.vm.name", "Dalvik")
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
        BackendServer.ensureRunning()
    }

    /**
     * Creates the manifest's content providers (App Startup's among them), as Android does at process start and
     * Robolectric doesn't.
     */
    fun createProviders() {
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers ?: return
        for (info in providers) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
        }
    }

    /** The prefs a login leaves for the stand-in's customer with this number, with a session the stand-in knows. */
    fun logIn(mobile: String): BackendState.Session {
        val session = BackendServer.shared().state().signIn(mobile)
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.putBoolean(app, "is_login", true)
        PrefUtil.putString(app, "auth_token", session.accessToken)
        PrefUtil.putString(app, "refresh_token", session.refreshToken)
        PrefUtil.putString(app, "user_id", session.userId)
        PrefUtil.putString(app, "pref_cart_id", session.cartId)
        PrefUtil.putString(app, "pref_user_mobile", mobile)
        PrefUtil.putString(app, "pref_user_mobile_address", mobile)
        return session
    }

    /** Keeps the stand-in's store as the app keeps one the user picked at this point (StoreLocationHelper.saveStoreResponse). */
    fun pickStore(storeId: String = "66773", lat: Double = 6.9106, lng: Double = 79.8507) {
        val response = BaseStoreResponse()
        response.data = Util.getGson().fromJson(BackendServer.shared().state().store(storeId), StoreResponse::class.java)
        StoreLocationHelper(RuntimeEnvironment.getApplication()).saveStoreResponse(response, lat, lng, "gps", false, false)
    }

    /**
     * Keeps the signed-in customer's saved addresses (the stand-in's) as the app's address list keeps them
     * (SavedAddressORM.saveSavedAddress) in place of any kept before, and, with pick, the first as the delivery address
     * the user picked (address_id, as the cart's address sheet keeps it).
     */
    fun pickAddress(pick: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        SavedAddressORM.clearSavedAddresses(app)
        val addresses = BackendServer.shared().state().addresses(PrefUtil.getString(app, "user_id", ""))
        for (address in addresses) {
            SavedAddressORM.saveSavedAddress(app, address.asJsonObject.get("address_id").asString, address.toString(), false, "D")
        }
        if (pick) PrefUtil.putString(app, "address_id", addresses[0].asJsonObject.get("address_id").asString)
    }

    /** The first shown view with this id, depth first. */
    fun firstShown(view: View, id: Int): View? {
        if (!view.isShown) return null
        if (view.id == id) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstShown(view.getChildAt(i), id)?.let { return it }
        return null
    }

    /** The view with this id inside the innermost shown list row that shows the text. */
    fun inRow(root: View, text: String, id: Int): View? {
        if (!root.isShown) return null
        if (root is ViewGroup) for (i in 0 until root.childCount) inRow(root.getChildAt(i), text, id)?.let { return it }
        return if (root.parent is RecyclerView && shows(root, text)) root.findViewById(id) else null
    }

    /** Whether the view, or a view inside it, shows exactly this text. */
    fun shows(view: View, text: String): Boolean = (view is TextView && view.text.toString() == text) ||
        (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    /** Creates, starts and resumes the activity the intent names; an activity-alias starts its target, as Android does. */
    fun launch(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        val name = info.targetActivity ?: info.name
        intent.component = ComponentName(app.packageName, name)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Runs the main looper (and lets the network threads answer) until the activity starts another, for up to 10 s of the
     * app's clock, which stands still while the app is working (a loaded machine works slower).
     */
    fun settle(activity: Activity): Intent? {
        var moved = 0
        for (i in 0 until 600) {
            if (moved == 100) break
            Thread.sleep(20)
            if (working()) shadowOf(Looper.getMainLooper()).idle()
            else { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); moved++ }
            shadowOf(activity).nextStartedActivity?.let { if (it.component != null) return it }
        }
        return null
    }

    /**
     * Runs the main looper for about two seconds of the app's clock, letting the network threads answer; then, while
     * the app is still working (a loaded machine works slower), lets its answers in without moving the clock on. The
     * clock stands still while the app works, as on a device the work and the clock go on together.
     */
    fun idle() {
        var moved = 0
        for (i in 0 until 270) {
            if (moved == 20) break
            Thread.sleep(20)
            if (working()) shadowOf(Looper.getMainLooper()).idle()
            else { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); moved++ }
        }
        var quiet = 0
        for (i in 0 until 250) {
            if (quiet == 3) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            quiet = if (working()) 0 else quiet + 1
        }
    }

    /**
     * Whether the app is working: the backend stand-in answering, or one of the app's threads running or waiting for a
     * lock (not parked for its next task): OkHttp names the thread running a call after its URL, and the app's executors
     * and coroutines run on "pool-" and "DefaultDispatcher-worker" threads, which parse the answers and start the next
     * calls.
     */
    private fun working() = BackendServer.shared()?.busy() == true || Thread.getAllStackTraces().keys.any {
        it.name.startsWith("OkHttp http") || it !== Thread.currentThread() &&
            (it.state == Thread.State.RUNNABLE || it.state == Thread.State.BLOCKED) &&
            (it.name.startsWith("pool-") || it.name.startsWith("DefaultDispatcher-worker"))
    }

    /** The texts the activity shows, top to bottom (an empty field shows its hint). */
    fun texts(activity: Activity): List<String> = ArrayList<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        val shown = if (view is TextView) view.text.ifBlank { view.hint ?: "" } else ""
        if (shown.isNotBlank()) texts.add(shown.toString().trim())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
