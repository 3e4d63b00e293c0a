package com.Bralenor

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The start command (README, "Start"), not a test: starts the backend stand-in, launches the
 * manifest's launcher activity (or the activity named by -Dstart.activity) in Robolectric, follows
 * the screens it opens until one stays, and writes that screen's name and visible texts to
 * target/start/screen.txt and a screenshot to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendServer.ensureRunning()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        installProviders(app)
        val named = System.getProperty("start.activity")
        var intent = if (named.isNullOrEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app.packageName, named)
        var activity = launch(intent)
        for (hop in 0 until 5) {
            intent = settle(activity) ?: break
            activity = launch(intent)
        }
        settle(activity)
        val out = File("target/start").apply { mkdirs() }
        val texts = ArrayList<String>()
        collectTexts(activity.window.decorView, texts)
        val report = "screen: ${activity.javaClass.name}\n" + texts.joinToString("\n") { "  $it" } + "\n"
        File(out, "screen.txt").writeText(report)
        screenshot(activity.window.decorView, File(out, "screen.png"))
        System.out.print(report)
    }

    /** Android creates the manifest's content providers (App Startup's among them) as the process starts; Robolectric doesn't. */
    private fun installProviders(app: Application) {
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers ?: return
        for (info in providers) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
        }
    }

    /** An activity-alias starts its target activity, as Android does. */
    private fun launch(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component!!
        val info = app.packageManager.getActivityInfo(component, 0)
        val name = info.targetActivity ?: info.name
        intent.component = ComponentName(app.packageName, name)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper (and lets the network threads answer) until the activity starts another, for up to 10 s. */
    private fun settle(activity: Activity): Intent? {
        for (i in 0 until 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { if (it.component != null) return it }
        }
        return null
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().trim())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }

    /** Needs -Drobolectric.graphicsMode=NATIVE to hold pixels; otherwise the image is blank. */
    private fun screenshot(view: View, file: File) {
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
