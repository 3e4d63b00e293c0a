package com.Bralenor.utils.extension

import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.Bralenor.utils.DominosLog

/**
 * Status bar and window-inset handling for screens and sheets drawn edge to edge.
 */
object StatusBarUtil {

    /** Draws the window behind a transparent status bar. */
    @JvmStatic
    fun makeStatusBarTransparent(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Colours the status bar; its icons turn dark on a light colour and light on a dark one. */
    @JvmStatic
    fun applyStatusBarColor(window: Window, color: Int) {
        window.statusBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            isLightColor(color)
    }

    /**
     * Keeps the sheet's content above the navigation bar and the keyboard: the root's bottom
     * padding grows by their height.
     */
    @JvmStatic
    fun addPaddingFromInsets(binding: ViewBinding) {
        padWithInsets(binding.root, WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars(), false)
    }

    /** Keeps a full-screen page clear of the status bar, the navigation bar and the keyboard. */
    @JvmStatic
    fun setupStatusBar(binding: ViewBinding) {
        padWithInsets(
            binding.root,
            WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars(),
            true
        )
    }

    private fun padWithInsets(view: View, types: Int, padTop: Boolean) {
        val top = view.paddingTop
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val insets = windowInsets.getInsets(types)
            v.setPadding(
                v.paddingLeft,
                if (padTop) top + insets.top else v.paddingTop,
                v.paddingRight,
                bottom + insets.bottom
            )
            windowInsets
        }
        ViewCompat.requestApplyInsets(view)
    }

    internal fun isLightColor(color: Int): Boolean {
        val luminance =
            (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return luminance > 0.5
    }
}

fun ViewBinding.addPaddingFromInsets() = StatusBarUtil.addPaddingFromInsets(this)

@JvmName("addPaddingFromInsetsOf")
fun addPaddingFromInsets(binding: ViewBinding) = StatusBarUtil.addPaddingFromInsets(binding)

/**
 * Colours the status bar from a theme colour such as "#FFFFFF". [isColorDark] says whether the
 * colour is dark (light icons); when the theme does not say, the colour's brightness decides. A
 * colour that does not parse leaves the default status bar.
 */
fun Window.applyStatusBarColor(color: String?, isColorDark: Boolean?, isDarkMode: Boolean) {
    val parsed = try {
        Color.parseColor(color?.trim())
    } catch (e: Exception) {
        DominosLog.logError("StatusBarUtil", e.message)
        applyDefaultStatusBar(isDarkMode, true)
        return
    }
    statusBarColor = parsed
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars =
        if (isColorDark != null) !isColorDark else StatusBarUtil.isLightColor(parsed)
}

/**
 * The app's default status bar: white with dark icons, or black with light icons in dark mode.
 * With [drawBehind] the page is drawn under a transparent bar instead of a coloured one.
 */
fun Window.applyDefaultStatusBar(isDarkMode: Boolean, drawBehind: Boolean) {
    statusBarColor = when {
        drawBehind -> Color.TRANSPARENT
        isDarkMode -> Color.BLACK
        else -> Color.WHITE
    }
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = !isDarkMode
}
