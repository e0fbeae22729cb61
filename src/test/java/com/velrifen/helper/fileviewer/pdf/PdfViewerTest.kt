/*
 * Robolectric tests of the PSPDFKit viewer as ContentFileViewer opens it: title, the Share+ icon
 * reflecting the basket, bookmarking, form edits that change the menu and the Back behaviour, and
 * cleanup of an image converted to PDF. Files are written with PDFBox at the path the record
 * resolves to. open takes the intent that ContentFileViewer started and replays it into a fresh
 * activity controller. Dialog buttons are pressed through clickLatestDialog, which idles the
 * looper so the button's effects have run before the test checks them.
 */
package com.velrifen.helper.fileviewer.pdf

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.pspdfkit.forms.FormField
import com.pspdfkit.ui.PdfActivity
import com.velrifen.helper.R
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.dbagents.DbTestSupport
import com.velrifen.helper.dialogs.ShareDialogFragment
import com.velrifen.helper.fileviewer.ContentFileViewer
import com.velrifen.helper.fileviewer.VelriFenPsPdfKitActivity
import com.velrifen.helper.models.User
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfViewerTest : DbTestSupport() {

    /**
     * A signed-in user is stored before each test, because analytics entries need one.
     */
    @Before
    fun signIn() {
        User.setLiveUser(context, User("7", "Ann"))
    }

    // A downloaded content file where ContentFileViewer looks for it.
    private fun stored(id: String, name: String, write: (File) -> Unit): String {
        val file = contentFile(id, "/a/b/c/d/$name", "1")
        ContentFileDAO().store(context, file)
        // Parent folders are created first, because the resolved path is several directories deep.
        File(file.getAbsolutePath(context)).apply { parentFile!!.mkdirs(); write(this) }
        return id
    }

    /**
     * Writes a one-page blank PDF. use closes the document once it is saved.
     */
    private fun writePdf(file: File) = PDDocument().use { it.addPage(PDPage()); it.save(file) }

    /**
     * The name includes the id, so each PDF gets a separate file.
     */
    private fun pdf(id: String) = stored(id, "guide$id.pdf", ::writePdf)

    // Opened as a list row opens it; the viewer it starts is shown.
    private fun open(id: String): ActivityController<VelriFenPsPdfKitActivity> {
        // The helper asserts that the started activity is VelriFenPsPdfKitActivity before building
        // it.
        ContentFileViewer.openFile(context, id, true)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VelriFenPsPdfKitActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VelriFenPsPdfKitActivity::class.java, intent).setup()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun clickLatestDialog(button: Int) {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun pdfShowsTitleSharePlusCountAndStoresBookmark() {
        // The basket outlives a test; this one starts it empty and puts one file in.
        (ShareDialogFragment::class.java.getDeclaredField("files").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        // File 2 goes into the basket while file 1 is opened, so the basket count is one.
        ShareDialogFragment.addFile(context, ContentFileDAO.getContentFileForID(context, pdf("2"))!!)
        val viewer = open(pdf("1")).get()

        assertEquals("File 1", viewer.title)
        val menu = shadowOf(viewer).optionsMenu
        // The _1 icon variant is expected while the basket holds one file.
        assertEquals(R.drawable.share_plus_icon_white_1, shadowOf(menu.findItem(R.id.share).icon).createdFromResId)

        // performIdentifierAction returns true when the item is handled.
        assertTrue(menu.performIdentifierAction(R.id.my_files, 0))
        // The flag is written off the main thread.
        repeat(50) {
            if (ContentFileDAO.getContentFileForID(context, "1")!!.bookmarked) return
            Thread.sleep(100)
        }
        fail("bookmark not stored")
    }

    @Test
    fun formEditSwapsShareAndBackAsksToShareOrDelete() {
        val viewer = open(pdf("1")).get()
        // Setting a form field modifies the document. The looper is idled so the viewer can react
        // before the menu is read.
        viewer.document!!.formProvider.setFieldValue(FormField("name"), "Ann")
        idle()
        val menu = shadowOf(viewer).optionsMenu
        // After an edit, the viewer's own share option is expected to replace the Share+ item.
        assertNotNull(menu.findItem(PdfActivity.MENU_OPTION_SHARE))
        assertNull(menu.findItem(R.id.share))

        viewer.onBackPressed()
        // The positive answer is expected to open a share chooser and keep the viewer open.
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        assertFalse(viewer.isFinishing)

        viewer.onBackPressed()
        // The negative answer is expected to close the viewer.
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun convertedImageIsDeletedWhenTheViewerCloses() {
        // The file only needs to exist. Its content is text, not a real image.
        val image = ContentFileDAO.getContentFileForID(context, stored("3", "photo.png") { it.writeText("png") })!!
        // Robolectric has no PDF writer: no image goes in, and the converted file is put where
        // the conversion writes it.
        ContentFileViewer.loadImageViewer(context, null, image, "3", true)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The conversion's output path comes from the filePath extra. The test writes a real PDF
        // there so the viewer has something to open.
        val converted = File(intent.getStringExtra("filePath")!!).apply(::writePdf)
        val controller = Robolectric.buildActivity(VelriFenPsPdfKitActivity::class.java, intent).setup()

        // Turning the device recreates the viewer on the same file.
        controller.recreate()
        assertTrue(converted.exists())
        assertNotNull(controller.get().document)

        // Unmodified, Back leaves without asking.
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
        // The converted file is expected to be removed only once the activity is destroyed.
        controller.pause().stop().destroy()
        assertFalse(converted.exists())
    }
}
