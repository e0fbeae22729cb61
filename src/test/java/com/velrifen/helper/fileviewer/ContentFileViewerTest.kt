/*
 * Opens stored content records through ContentFileViewer.openFile from a plain base activity. Each
 * test checks which viewer intent results, or which toast or dialog appears instead. The open
 * helper idles the main looper so posted work finishes, then takes the next intent the activity
 * started, or null when none was. Records come from the support class's file helper, and the
 * application helper inserts an application row whose settings the viewer reads, such as gallery
 * mode or the content password.
 */
package com.velrifen.helper.fileviewer

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import androidx.core.content.contentValuesOf
import com.pspdfkit.ui.PdfActivity
import com.velrifen.helper.Activities.VelriFenBaseActivity
import com.velrifen.helper.dbagents.ApplicationModelDAO
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.dbagents.HomebrewAnalyticsEntryDAO
import com.velrifen.helper.dbagents.VelriFenDatabaseHelper
import com.velrifen.helper.dialogs.ShareDialogFragment
import com.velrifen.helper.fileviewer.SpinPlayer.SpinPlayerViewActivity
import com.velrifen.helper.fileviewer.imagegallery.ImageViewerActivity
import com.velrifen.helper.products.contentfile.ContentFileListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContentFileViewerTest : ViewerTestSupport() {

    /**
     * A new activity is built before each test.
     */
    private lateinit var activity: VelriFenBaseActivity

    @Before
    fun startScreen() {
        activity = Robolectric.buildActivity(VelriFenBaseActivity::class.java).setup().get()
    }

    private fun open(id: String): Intent? {
        // Without the single reader flag, the viewer starts from this activity, so its intents are
        // read from the activity's shadow.
        ContentFileViewer.openFile(activity, id)
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so each call sees only what that open
        // started.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachTypeReachesItsViewerWithItsExtras() {
        // file returns the stored record, which is used below for its absolute path.
        val pdf = file("1", "doc.pdf")
        file("2", "clip.mp4")
        file("3", "pack.zip")
        val spin = file("4", "turn.spn")

        val pdfIntent = open("1")!!
        assertEquals(VelriFenPsPdfKitActivity::class.java.name, pdfIntent.component!!.className)
        assertEquals("1", pdfIntent.getStringExtra("contentFileId"))
        // The PDF viewer receives a file Uri of the record's absolute path along with the content
        // id.
        assertEquals(Uri.fromFile(File(pdf.getAbsolutePath(context))), pdfIntent.getParcelableExtra<Uri>(PdfActivity.EXTRA_URI))
        assertViewer(open("2"), VideoViewerActivity::class.java, VideoViewerActivity.EXTRA_FILE_ID to "2")
        assertViewer(open("3"), ZipHTMLviewer::class.java, ZipHTMLviewer.EXTRA_FILE_ID to "3")
        // The spin viewer takes the id and the absolute path under the keys fileID and filePath.
        assertViewer(open("4"), SpinPlayerViewActivity::class.java, "fileID" to "4", "filePath" to spin.getAbsolutePath(context))

        // Each opening is recorded: last accessed for My Files, a content touch for analytics.
        assertTrue(ContentFileDAO.getContentFileForID(context, "3")!!.lastAccessed > 0)
        // Each of the four opens adds one "content" entry, in open order, keyed by the file's id.
        assertEquals(listOf("1", "2", "3", "4"), HomebrewAnalyticsEntryDAO.getAllEntries(context)
            .filter { it.eventType == "content" }.map { it.objectId.toString() })
    }

    @Test
    fun linksOpenInTheAppOrOutsideAsTheRecordSays() {
        // Links have no local file, so download is false.
        file("5", "in.html", link = "https://example.com/in", download = false)
        file("6", "out.html", link = "https://example.com/out", external = "TRUE", download = false)

        assertViewer(open("5"), HTMLviewer::class.java, HTMLviewer.EXTRA_FILE_ID to "5")
        val outside = open("6")!!
        // With external set to TRUE, the link goes out as an ACTION_VIEW intent for its URL.
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(Uri.parse("https://example.com/out"), outside.data)
    }

    // A single image goes through ContentFileViewer's PdfDocument conversion, which Robolectric
    // cannot run, so only the gallery is opened here.
    @Test
    fun galleryOpensAtTheImageWithTheImagesOnScreen() {
        val one = file("7", "one.png")
        val pdf = file("8", "doc.pdf")
        val two = file("9", "two.png")
        application("gallery_mode_enabled" to "true")
        // The gallery picks its neighbours from this static list. finally clears it so it cannot
        // leak into later tests.
        ContentFileListFragment.FragmentContentFiles = listOf(one, pdf, two)
        try {
            val gallery = open("9")
            assertViewer(gallery, ImageViewerActivity::class.java, ImageViewerActivity.SELECTED_FILE_ID to "9")
            // The PDF between the two images is left out, and the images keep their list order.
            assertEquals(listOf("7", "9"), gallery!!.getStringArrayListExtra(ImageViewerActivity.GALLERY_MODE))
        } finally {
            ContentFileListFragment.FragmentContentFiles = null
        }
    }

    @Test
    fun missingFileMissingRecordOfflineLinkAndUnknownTypeTellTheUser() {
        file("10", "gone.pdf", download = false)
        // The record exists but its file was never downloaded.
        assertNull(open("10"))
        assertEquals("File not downloaded.", ShadowToast.getTextOfLatestToast())

        // No record has id 99.
        assertNull(open("99"))
        assertEquals("Content not found", ShadowToast.getTextOfLatestToast())

        // The extension matches no known type, so the viewer shows a dialog instead of starting
        // anything.
        file("11", "notes.qqq")
        assertNull(open("11"))
        assertEquals("Unrecognized File Type", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        // Offline, a link offers Share+ instead; the basket takes the file once.
        file("12", "in.html", link = "https://example.com/in", download = false)
        // A null active network makes the device look offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val before = ShareDialogFragment.fileCount()
        // Two opens and two confirmations raise the basket count by only one, so the same file is
        // not added twice.
        repeat(2) {
            assertNull(open("12"))
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("Connectivity Required", shadowOf(dialog).title)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        assertEquals(before + 1, ShareDialogFragment.fileCount())
    }

    // Single reader mode may start from a context that is not a screen, which needs a new task
    @Test
    fun singleReaderModeStartsEachViewerInANewTask() {
        file("14", "pack.zip")
        file("15", "out.html", link = "https://example.com/out", external = "true", download = false)

        for (id in listOf("14", "15")) {
            ContentFileViewer.openFile(context, id, true)
            val started = shadowOf(context as Application).nextStartedActivity
            // Masking keeps only the new-task bit, so other flags on the intent do not affect the
            // check.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    // A picture that cannot be decoded is handed on as an empty conversion instead of crashing
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anImageThatCannotBeDecodedStillOpens() {
        // NATIVE graphics mode runs real image decoding, which fails on these bytes.
        file("16", "broken.png", bytes = "not a picture".toByteArray())

        // The default of 1 makes the check fail if the extra is missing altogether.
        assertEquals(2, open("16")!!.getIntExtra("flag", 1))
    }

    @Test
    fun aFileNamedWithSpacesAndCapitalsOpensOutsideByItsType() {
        // The capitalized extension and the spaces in the name still map to text/plain.
        file("17", "Field Notes.TXT")

        val outside = open("17")!!
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("text/plain", outside.type)
    }

    @Test
    fun protectedFileOpensOnlyWithTheContentPassword() {
        application("content_password" to "s3cret")
        file("13", "doc.pdf", locked = true)

        // A locked file asks for the password first and starts nothing until it is entered.
        assertNull(open("13"))
        enterPassword("wrong")
        // A wrong password starts no viewer and shows a toast instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Incorrect password.", ShadowToast.getTextOfLatestToast())

        assertNull(open("13"))
        enterPassword("s3cret")
        // The right password starts the PDF viewer for file 13.
        assertEquals("13", shadowOf(activity).nextStartedActivity.getStringExtra("contentFileId"))
    }

    private fun enterPassword(password: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets any work posted by the button run before the caller checks for an intent.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every extra is read with getStringExtra, so only string extras can be checked.
     */
    private fun assertViewer(intent: Intent?, viewer: Class<*>, vararg extras: Pair<String, String>) {
        assertEquals(viewer.name, intent!!.component!!.className)
        for ((key, value) in extras) assertEquals(value, intent.getStringExtra(key))
    }

    private fun application(vararg values: Pair<String, String>) {
        // Column names are given as raw strings here. The row always gets _id "1", so each test
        // calls this at most once.
        VelriFenDatabaseHelper.getInstance(context).writableDatabase
            .insert(ApplicationModelDAO.TABLE, null, contentValuesOf("_id" to "1", *values))
    }
}
