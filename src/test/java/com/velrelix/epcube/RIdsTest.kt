/*
 * Reads every int field of the nested classes of three generated R classes as an id. It asks the
 * test application's resources for that id's type and entry name, and lists each field whose own
 * "class/field" pair differs; the list must be empty.
 */
package com.velrelix.epcube

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Every id of the committed R classes resolves to its own type and name in the built resource table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RIdsTest {

    @Test
    fun committedIdsResolveToTheirOwnNames() {
        val res = RuntimeEnvironment.getApplication().resources
        val wrong = listOf(R::class.java, com.brilevik.base.R::class.java, androidx.cardview.R::class.java)
            .flatMap { it.declaredClasses.filter { c -> c.simpleName != "styleable" } }
            .flatMap { c -> c.fields.map { f -> "${c.simpleName}/${f.name}" to f.getInt(null) } }
            .filter { (name, id) -> "${res.getResourceTypeName(id)}/${res.getResourceEntryName(id).replace('.', '_')}" != name }
        assertEquals(emptyList<Any>(), wrong)
    }
}
