package com.Bralenor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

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
            AppProcess.beforeStart()
        }
    }

    @Test
    fun start() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        val named = System.getProperty("start.activity")
        var intent = if (named.isNullOrEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app.packageName, named)
        var activity = AppProcess.launch(intent)
        for (hop in 0 until 5) {
            intent = AppProcess.settle(activity) ?: break
            activity = AppProcess.launch(intent)
        }
        AppProcess.settle(activity)
        val out = File("target/start").apply { mkdirs() }
        val texts = AppProcess.texts(activity)
        val report = "screen: ${activity.javaClass.name}\n" + texts.joinToString("\n") { "  $it" } + "\n"
        File(out, "screen.txt").writeText(report)
        screenshot(activity.window.decorView, File(out, "screen.png"))
        System.out.print(report)
    }

    /** Needs -Drobolectric.graphicsMode=NATIVE to hold pixels; otherwise the image is blank. */
    private fun screenshot(view: View, file: File) {
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
