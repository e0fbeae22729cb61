package com.velrifen.helper.dbagents

import android.content.Context
import androidx.core.content.FileProvider
import com.velrifen.helper.models.ContentFile
import com.velrifen.helper.utilities.HelperUtil
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/**
 * Each test gets a new app data dir, so the DB helper singleton of the last test is closed and
 * dropped, and FileProvider forgets the roots it cached from the last test's dirs.
 */
abstract class DbTestSupport {
    lateinit var context: Context

    @Before
    fun setUpApp() {
        context = RuntimeEnvironment.getApplication()
        // HelperUtil.appContext is pointed at the same application as context, so both refer to
        // this test's application.
        HelperUtil.appContext = context
    }

    @After
    fun closeDb() {
        // Found by name through reflection; if the field is renamed, every test fails here.
        val field = VelriFenDatabaseHelper::class.java.getDeclaredField("sInstance")
        field.isAccessible = true
        (field.get(null) as VelriFenDatabaseHelper?)?.close()
        // Clearing the field makes the next getInstance build a helper on the new data dir.
        field.set(null, null)
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * Arguments are positional, so their order must follow ContentFile's constructor. fileName
     * defaults to the last path segment and is null when the path is null.
     */
    fun contentFile(
        id: String, fullPath: String?, updated: String, products: String? = null,
        categories: String? = null, fileType: String? = null, thumbnail: String? = null,
        fileName: String? = fullPath?.substringAfterLast('/')
    ) = ContentFile(
        "thumb.png", "1", "false", "File $id", fileName, products, fullPath, thumbnail, updated,
        null, "true", fileType, null, categories, null, null, false, 0, 0, 0L, null, false, false, 0L
    ).apply { this.id = id }
}
