/*
 * Checks that Gson maps sync JSON onto the model classes, that the change check reads its flag as
 * text, that mapUntilComplete walks a cursor, and how ContentFile picks its MIM file type. Each
 * test builds its input inline, then parses or calls once and asserts on the result. Robolectric
 * supplies MatrixCursor, which is an Android class.
 */
package com.velrifen.helper.models

import android.database.MatrixCursor
import com.google.gson.Gson
import com.velrifen.helper.extensions.mapUntilComplete
import com.velrifen.helper.models.ContentFile.MIMFileType
import com.velrifen.helper.sync.models.AmazonS3CredentialsContainer
import com.velrifen.helper.sync.models.ContentSync
import com.velrifen.helper.sync.models.ContentSyncCheckResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncPayloadTest {

    private val gson = Gson()

    @Test
    fun contentSyncParsesItsPayload() {
        // The keys are snake_case, with capitalized section names, so these asserts pass only if
        // the model fields map those names; "5,6" must come back as one string for
        // productParentIDs, not split.
        val json = """{"success":true,"data":{
            "Application":{"id":"1","annotations_enabled":true,"content_password":"pw"},
            "ContentFiles":[{"id":"7","file_name":"a.pdf","full_path":"m/a.pdf","product_parent_id":"5,6",
                "bookmarked":false,"date_created":12,"password_protected":true}],
            "Sections":[{"id":"2","is_spin":"false","is_password_protected":false,"order":"3"}],
            "ContentCategory":[{"id":"4","application_id":"1","categoryName":"Cat","order":"2"}],
            "Rooms":[{"id":"9","display_name":"Lobby"}]}}"""
        // The !! fails the test with a NullPointerException if "data" did not parse.
        val data = gson.fromJson(json, ContentSync::class.java).data!!
        assertTrue(data.application.annotationsEnabled)
        assertEquals("pw", data.application.contentPassword)
        val file = data.contentFiles.single()
        assertEquals(listOf("7", "a.pdf", "m/a.pdf", "5,6"), listOf(file.id, file.fileName, file.fullPath, file.productParentIDs))
        assertTrue(file.passwordProtected)
        // date_created arrives as the JSON number 12 and is read back as a Long.
        assertEquals(12L, file.dateCreated)
        assertEquals("2", data.sections.single().id)
        assertEquals(listOf("4", "Cat"), data.contentCategories.map { it.id } + data.contentCategories.map { it.categoryName })
        assertEquals("Lobby", data.rooms.single().displayName)
    }

    @Test
    fun onlyTheTextTrueCountsAsChanged() {
        // Wraps each flag in a minimal check response. The asserts show that only the exact
        // lower-case text "true" counts, so "True" and "false" both give false.
        fun changed(flag: String) =
            gson.fromJson("""{"data":{"hasChanges":"$flag"}}""", ContentSyncCheckResponse::class.java).haveFilesChangedSinceLastSync()
        assertTrue(changed("true"))
        assertFalse(changed("True"))
        assertFalse(changed("false"))
    }

    @Test
    fun s3CredentialsContainerParses() {
        val json = """{"data":{"AmazonS3Credentials":{"IdentityId":"i","IdentityPoolId":"p","Token":"t"}}}"""
        // The nested keys are capitalized ("AmazonS3Credentials", "IdentityId"), so this also
        // checks that the container maps them onto data.credentials.
        val credentials = gson.fromJson(json, AmazonS3CredentialsContainer::class.java).data.credentials
        assertEquals(listOf("i", "p", "t"), listOf(credentials.identityId, credentials.identityPoolId, credentials.token))
    }

    @Test
    fun mapUntilCompleteWalksEveryRowOnce() {
        val cursor = MatrixCursor(arrayOf("v")).apply { addRow(arrayOf("a")); addRow(arrayOf("b")); addRow(arrayOf("c")) }
        assertEquals(listOf("a", "b", "c"), cursor.mapUntilComplete().map { it.getString(0) }.toList())
        // The first walk yields "a", "b" and "c" in order. The second yields nothing because the
        // cursor is left past its last row and is not moved back.
        assertEquals(0, cursor.mapUntilComplete().count())
    }

    @Test
    fun fileKindComesFromTheFileTypeElseTheExtension() {
        // ContentFile takes 24 positional arguments. Only the file name (the fifth) and the file
        // type (the twelfth) vary here; every other argument is null, false or 0L.
        fun kind(fileType: String?, name: String) = ContentFile(
            null, null, null, null, name, null, null, null, null, null, null, fileType, null, null,
            null, null, false, null, null, 0L, null, false, false, 0L
        ).getMIMType()
        // With no file type the extension decides, without regard to case, so "MP4" still gives
        // video.
        assertEquals(MIMFileType.MIMFileTypeVideo, kind(null, "clip.MP4"))
        assertEquals(MIMFileType.MIMFileTypePDF, kind("application/pdf", "x"))
        // A file type, when present, wins over the extension: "png" with "x.pdf" gives image.
        assertEquals(MIMFileType.MIMFileTypeImage, kind("png", "x.pdf"))
        assertEquals(MIMFileType.MIMFileTypeHTML5, kind(null, "site.zip"))
        assertEquals(MIMFileType.MIMFileTypeSpin, kind(null, "car.spn"))
        // An extension that no branch knows falls through to Other.
        assertEquals(MIMFileType.MIMFileTypeOther, kind(null, "notes.docx"))
    }
}
