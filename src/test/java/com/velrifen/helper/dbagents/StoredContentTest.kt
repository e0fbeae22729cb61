/*
 * Writes records through the models and DAOs and reads them back through their query methods. Each
 * test checks ordering, filtering, cutoffs or defaults: sections and categories ordered by their
 * numeric order strings, translation and language lookups, the content file's download flag,
 * submission and analytics cutoffs, and the application row. Every test works on the one database
 * helper singleton, reached through the db property or the model calls, which the support class
 * closes and resets after each test.
 */
package com.velrifen.helper.dbagents

import android.content.ContentValues
import android.os.Parcel
import com.google.gson.Gson
import com.velrifen.helper.fileviewer.ContentFileViewer
import com.velrifen.helper.models.ApplicationModel
import com.velrifen.helper.models.ContentCategory
import com.velrifen.helper.models.ContentFile.MIMFileType
import com.velrifen.helper.models.ContentFileLanguage
import com.velrifen.helper.models.FileSubmission
import com.velrifen.helper.models.FormSubmission
import com.velrifen.helper.models.HomebrewAnalyticsEntry
import com.velrifen.helper.models.Section
import com.velrifen.helper.models.Translation
import com.velrifen.helper.utilities.HelperUtil
import com.velrifen.helper.utilities.HomebrewAnalyticsAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoredContentTest : DbTestSupport() {

    /**
     * The getter fetches the singleton on each use, so direct inserts and model writes reach the
     * same open database.
     */
    private val db get() = VelriFenDatabaseHelper.getInstance(context).writableDatabase

    @Test
    fun sectionsComeBackInNumericOrderAndById() {
        // As strings, "10", "9" and "1" would sort to 1, 10, 9. Numeric order gives 1, 9, 10,
        // which maps to ids 3, 2, 1.
        for ((id, order) in listOf("1" to "10", "2" to "9", "3" to "1")) {
            Section(isSpin = null, isPasswordProtected = id == "2", sectionName = "S$id", order = order)
                .apply { this.id = id }.writeToDataBase(context)
        }
        assertEquals(listOf("3", "2", "1"), Section.getAllSections(context).map { it.id })
        // The lookup is by id; an id with no row gives null, as the "9" check shows.
        val second = SectionDAO.getSectionForID(context, "2")!!
        assertEquals("S2", second.sectionName)
        assertTrue(second.isPasswordProtected)
        assertNull(SectionDAO.getSectionForID(context, "9"))
    }

    @Test
    fun translationsAndContentFileLanguagesComeBack() {
        TranslationDAO().store(context, Translation("1", "de", "Room", "name", "Raum", "5"))
        // The lookup is by locale and foreign key. The same key under "fr" finds nothing.
        val translation = TranslationDAO().getTranslation(db, "de", "5")!!
        assertEquals(listOf("name", "Raum", "5"), listOf(translation.field, translation.content, translation.foreignKey))
        assertNull(TranslationDAO().getTranslation(db, "fr", "5"))

        val languages = ContentFileLanguageDao()
        listOf(ContentFileLanguage("1", "10", "2"), ContentFileLanguage("2", "11", "3"), ContentFileLanguage("3", "12", "2"))
            .forEach { languages.store(context, it) }
        // Records with ids "10" and "12" match while "11" does not, so the query filters on that
        // field's list.
        val found = languages.getTranslationsForIdsWithLocale(db, listOf("10", "12"), listOf("de"))
        assertEquals(setOf("1", "3"), found.map { it.getId() }.toSet())
    }

    @Test
    fun contentFileRefreshFlagsFollowTheUpdatedValue() {
        val dao = ContentFileDAO()
        // four slashes in the file path, two in the thumbnail path
        dao.store(context, contentFile("7", "m/a/b/c/doc.pdf", "100", thumbnail = "m/t/x.png"))
        // Pairs each downloadable item's flag column with its path, so the test sees which flag
        // triggered the download.
        fun downloads() = ContentFileDAO.getDownloadableItems(context).map { it.flagColumn to it.path }
        // A newly stored file is flagged for download, and only its file path is listed, not the
        // thumbnail's.
        assertEquals(listOf(ContentFileDAO.COL_NEED_UDPATE to "m/a/b/c/doc.pdf"), downloads())

        // the downloader clears the flag once the file is down
        val done = ContentValues().apply { put(ContentFileDAO.COL_NEED_UDPATE, "FALSE") }
        // Writing "FALSE" directly does what the downloader does once the file is down.
        VelriFenDAO.update(context, ContentFileDAO.TABLE, done, ContentFileDAO.KEY_ID, "7")
        // Storing again with the same updated value "100" leaves the flag cleared.
        dao.store(context, contentFile("7", "m/a/b/c/doc.pdf", "100"))
        assertEquals(emptyList<Any>(), downloads())
        // A changed updated value, 100 to 200, sets the flag again.
        dao.store(context, contentFile("7", "m/a/b/c/doc.pdf", "200"))
        assertEquals(1, downloads().size)

        // without a file type the extension is stored, and the viewers look where the file lives
        val stored = ContentFileDAO.getContentFileForID(context, "7")!!
        // No file type was passed, so the type comes from the "pdf" extension.
        assertEquals(MIMFileType.MIMFileTypePDF, stored.getMIMType())
        // Stored paths are relative to the app's external files dir.
        assertEquals(context.getExternalFilesDir(null).toString() + "/m/a/b/c/doc.pdf", stored.getAbsolutePath(context))
        assertEquals(ContentFileViewer.getFileForContentId(context, "7")!!.absolutePath, stored.getAbsolutePath(context))
    }

    @Test
    fun fileSubmissionsOlderThanIsStrict() {
        FileSubmissionDAO().store(context, FileSubmission("forms", "/p/1", "1.jpg", 100))
        FileSubmissionDAO().store(context, FileSubmission("forms", "/p/2", "2.jpg", 200))
        // The entry at exactly 200 is not returned, so the cutoff is strict.
        assertEquals(listOf("/p/1"), FileSubmissionDAO.getEntriesOlderThan(context, 200).map { it.filePath })
    }

    @Test
    fun categoriesOfAProductAreTheCategoriesOfItsFilesInNumericOrder() {
        // Numeric order 2, 9, 10 gives C, A, B, while string order would put "10" first.
        for ((id, name, order) in listOf(Triple("1", "B", "10"), Triple("2", "A", "9"), Triple("3", "C", "2"))) {
            ContentCategory("1", categoryName = name, order = order).apply { this.id = id }.writeToDataBase(context)
        }
        // A file without a thumbnail name, app id or open_external still counts.
        ContentFileDAO().store(context, contentFile("7", null, "1", products = "5,12", categories = "1,2")
            .copy(thumbnailFileName = null, applicationId = null, openExternal = null).apply { id = "7" })
        ContentFileDAO().store(context, contentFile("8", null, "1", products = "12", categories = "3"))
        assertEquals(1, ContentFileDAO.getContentFilesByLastUpdated(context, 1).size)
        fun namesFor(product: String) = ContentCategoryDAO.getCategoriesForProduct(context, product).map { it.categoryName }

        // Product "5" lists only file 7, whose categories 1 and 2 come out in the order A (9), B
        // (10).
        assertEquals(listOf("A", "B"), namesFor("5"))
        // Product "12" is on both files, so categories 1, 2 and 3 are merged and ordered 2, 9, 10.
        assertEquals(listOf("C", "A", "B"), namesFor("12"))
        // "1" is a prefix of "12" yet matches nothing, so products match as whole list elements,
        // not substrings.
        assertEquals(emptyList<String>(), namesFor("1"))

        // Category "2" is removed, and with it A leaves product 5's list.
        ContentCategory.deleteUnwantedEntries(context, mutableListOf("2"))
        assertEquals(listOf("B"), namesFor("5"))
        // Sorted, because the order of stored ids is not part of the check.
        assertEquals(listOf("1", "3"), ContentCategoryDAO().getListOfStoredIDs(context).sorted())

        val category = ContentCategory("1", "d", "B", "x/y.png", "5", "t", "10")
        val parcel = Parcel.obtain()
        category.writeToParcel(parcel, 0)
        // Rewinding to 0 is needed before reading, since writing leaves the position at the end.
        parcel.setDataPosition(0)
        // The round trip must give back an equal object, field by field.
        assertEquals(category, ContentCategory.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun analyticsEntriesAtOrBeforeTheSavedTimestampAreRemoved() {
        for (time in listOf(100L, 200L, 300L)) {
            HomebrewAnalyticsEntry(4, 1, 0, null, time, "tab", true, false).storeToDatabase(context)
        }
        // The analytics cutoff "200" includes the entry at 200. The form cutoff below leaves its
        // entry at 200 out.
        val sent = HomebrewAnalyticsAgent.getStoredAnalyticsOlderThan("200")
        assertEquals(listOf(100L, 200L), sent.map { it.timestamp })
        sent.forEach { it.deleteFromDataBase(context) }
        // single() also asserts that exactly one entry is left.
        val left = HomebrewAnalyticsAgent.getAllStoredAnalytics().single()
        assertEquals(300L, left.timestamp)
        assertTrue(left.wifiEnabled)
        // the server reads the timestamp; the local row id is not sent
        val json = Gson().toJsonTree(left).asJsonObject
        assertEquals(300L, json.get("timestamp").asLong)
        assertFalse(json.has("id"))
    }

    @Test
    fun formSubmissionsStrictlyOlderThanTheCutoffAreRemoved() {
        FormSubmissionDAO().store(context, FormSubmission("{\"a\":1}", 100))
        FormSubmissionDAO().store(context, FormSubmission("{\"a\":2}", 200))
        // Only the entry at 100 is returned; the one at exactly 200 stays.
        val sent = HomebrewAnalyticsAgent.getStoredFormSubmissionsOlderThan("200")
        assertEquals(listOf("{\"a\":1}"), sent.map { it.formData })
        sent.forEach { it.deleteFromDataBase(context) }
        assertEquals(listOf(200L), HomebrewAnalyticsAgent.getAllStoredFormSubmissions().map { it.timestamp })
    }

    @Test
    fun currentApplicationIsTheStoredRowElseTheDefaults() {
        // With no stored row, the result equals a default-constructed model, and gallery mode is
        // off.
        assertEquals(ApplicationModel(), ApplicationModel.getCurrentApplication())
        assertFalse(HelperUtil.isGalleryModeEnabled())

        db.insert(ApplicationModelDAO.TABLE, null, ContentValues().apply {
            put(ApplicationModelDAO.KEY_ID, 3)
            // "TRUE" here and "true" on the next line both read as enabled.
            put(ApplicationModelDAO.COL_ANNOTATIONS_ENABLED, "TRUE")
            put(ApplicationModelDAO.COL_GALLERY_MODE_ENABLED, "true")
            put(ApplicationModelDAO.COL_CONTENT_PASSWORD, "pw")
        })
        val app = ApplicationModel.getCurrentApplication()
        // The integer id 3 comes back as the string "3".
        assertEquals(listOf(true, "pw", "3"), listOf(app.annotationsEnabled, app.contentPassword, app.id))
        assertTrue(HelperUtil.isGalleryModeEnabled())
    }
}
