/*
 * Each test builds a generated view binding through an inflater made from the application context
 * wrapped in AppTheme, then checks its fields. @Config runs a plain Application, so only layout
 * inflation and binding are exercised. Two tests call inflate, one attaching to a FrameLayout
 * parent and one with no parent. The other two inflate the layout first and call bind on the
 * resulting view.
 */
package com.Bralenor.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bralenor.srilanka.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Inflates a few bindings from their layouts and checks that every bound view is found, the views
 * of included layouts too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {

    /**
     * This is a getter, so every access builds a fresh inflater. The theme wrapper supplies the
     * theme attributes the layouts refer to.
     */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun crossSellWidgetFindsItsViewsAndIncludes() {
        val parent = FrameLayout(inflater.context)
        // With attachToParent true the root is added to parent, which the assertSame below
        // confirms.
        val binding = NextGenCartCrossSellWidgetBinding.inflate(inflater, parent, true)

        assertSame(binding.root, parent.getChildAt(0))
        assertNotNull(binding.rvCrossSell)
        assertNotNull(binding.rvCrossSellFilter)
        // An include's binding root takes the id set on the include tag, so matching it shows the
        // include was bound.
        assertEquals(R.id.item_section_cross_sell, binding.itemSectionCrossSell.root.id)
        assertNotNull(binding.itemSectionCrossSell.viewSectionTitle)
        assertEquals(R.id.scrollbar, binding.scrollbar.root.id)
        assertNotNull(binding.scrollbar.llProgressBar)
    }

    @Test
    fun multiAdRowBindsItsScrollBarInclude() {
        val binding = RowOrderTrackingMultiAdViewBinding.inflate(inflater, null, false)

        assertNotNull(binding.viewPager)
        assertNotNull(binding.tvTitle)
        assertEquals(R.id.scroll_bar, binding.scrollBar.root.id)
        // The included layout's root is itself the rootFrame view, so both fields refer to one
        // object.
        assertSame(binding.scrollBar.root, binding.scrollBar.rootFrame)
        assertNotNull(binding.scrollBar.llProgressBar)
    }

    @Test
    fun sizeRowsBindsEachSizeRowInclude() {
        val binding = SizeRowsBinding.bind(inflater.inflate(R.layout.size_rows, null, false))

        assertNotNull(binding.clLarge)
        assertNotNull(binding.clSmall)
        assertEquals(R.id.l1large, binding.l1Large.root.id)
        assertEquals(R.id.l5small, binding.l5Small.root.id)
    }

    @Test
    fun materialCardRootInflatesWithItsColourStateLists() {
        // The card root's colour state lists resolve theme attributes, so the test passes only if
        // inflation and bind succeed and both views are found.
        val binding = PromoBannerBinding.bind(inflater.inflate(R.layout.promo_banner, null, false))

        assertNotNull(binding.clBanner)
        assertNotNull(binding.tvPromo)
    }
}
