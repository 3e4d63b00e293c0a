/*
 * Opens the language screen after AppProcess.createProviders, picks the second listed language and
 * submits it, then checks three results: the language code kept in preferences, the menu text
 * loaded into MyApplication.apiCallbacks, and the screen finishing.
 */
package com.Bralenor.activity.language

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.AppProcess
import com.Bralenor.MyApplication
import com.Bralenor.utils.PrefUtil
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChangeLanguageActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppProcess.beforeStart()
        }
    }

    @Test
    fun choosingALanguageLoadsItsTextsAndKeepsTheChoice() {
        AppProcess.createProviders()
        val app = RuntimeEnvironment.getApplication()
        val activity = AppProcess.launch(Intent(app, ChangeLanguageActivity::class.java))
        AppProcess.idle()

        val list = activity.findViewById<RecyclerView>(R.id.rv_language)
        // childCount counts only the rows the RecyclerView has laid out, so this reads all three
        // languages only while they all fit on screen.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("English", "සිංහල", "தமிழ்"), rows.map { it.findViewById<TextView>(R.id.tv_language_name).text.toString() })
        // Row 1 is "සිංහල"; a tap on its background marks it chosen, and the submit below applies
        // it.
        rows[1].findViewById<View>(R.id.rv_background).performClick()
        activity.findViewById<View>(R.id.tv_bottom_submit).performClick()
        AppProcess.idle()

        assertEquals("si", PrefUtil.getString2(app, "selected_language_code", ""))
        // The "menu" key now holds the Sinhala text, which shows the chosen language's texts were
        // loaded.
        assertEquals("මෙනුව", MyApplication.apiCallbacks["menu"])
        assertTrue(activity.isFinishing)
    }
}
