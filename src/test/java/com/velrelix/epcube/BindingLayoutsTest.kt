/*
 * Inflates every generated view binding under Robolectric and collects any that throw, so a layout
 * edit that breaks a binding fails here. The binding classes are found by listing the compiled
 * databinding package on the classpath, and each static inflate is called by reflection.
 */
package com.velrelix.epcube

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Every view binding inflates its own layout: bind() throws when a view it looks up is missing or of another class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The classes must be a directory on disk, because the URI is turned into a File.
        val dir = File(javaClass.classLoader!!.getResource("com/velrelix/epcube/databinding")!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        val failures = names.mapNotNull { name ->
            val inflate = Class.forName("com.velrelix.epcube.databinding.$name").getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            // Reflection wraps the real error in an InvocationTargetException, so its cause is
            // reported.
            runCatching { inflate.invoke(null, inflater, FrameLayout(context), false) }
                .exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        // Pins the number of bindings; adding or removing a layout means updating this count.
        assertEquals(168, names.size)
        // Comparing with an empty list prints every failing binding in the assertion message.
        assertEquals(emptyList<String>(), failures)
    }
}
