/*
 * Robolectric tests that open the file viewer screens from intents carrying a file id: the HTML
 * page, an unpacked zip site, the spin player, the bookmark menu item and the Share+ basket.
 * ViewerTestSupport's file first stores the content record and, unless told not to, its downloaded
 * bytes. Each test then builds a screen through viewer and checks the shadowed WebView, toasts,
 * dialogs, database rows or started intents. Background work is awaited with waitFor, which keeps
 * idling the main looper. Basket counts are measured against fileCount before the test adds
 * anything, so files left from earlier tests do not change the result.
 */
package com.velrifen.helper.fileviewer

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView
import com.velrifen.helper.R
import com.velrifen.helper.dbagents.ContentFileDAO
import com.velrifen.helper.dbagents.FormSubmissionDAO
import com.velrifen.helper.dbagents.HomebrewAnalyticsEntryDAO
import com.velrifen.helper.dialogs.ShareDialogFragment
import com.velrifen.helper.fileviewer.SpinPlayer.SpinPlayerViewActivity
import com.velrifen.helper.fileviewer.WebViewBridge.AndroidWebViewInterface
import com.velrifen.helper.models.ContentFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ViewerScreensTest : ViewerTestSupport() {

    /**
     * Every extra is a string. setup drives the activity through create, start and resume and
     * makes it visible, so its views and options menu exist when it is returned.
     */
    private fun <T : Activity> viewer(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(context, type)
        for ((key, value) in extras) intent.putExtra(key, value)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The screen's layout must contain R.id.webView. The tests read lastLoadedUrl, the JavaScript
     * interfaces and the WebViewClient from this shadow.
     */
    private fun webView(activity: Activity) = shadowOf(activity.findViewById<WebView>(R.id.webView))

    /**
     * Polls check, idling the main looper between tries so posted callbacks run. After ten seconds
     * the assertion fails with the message in what. The 10 ms sleep gives background threads time
     * to run.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue(what, System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Each pair becomes one entry, in the given order. Closing the stream through use writes the
     * zip's central directory before toByteArray copies the buffer.
     */
    private fun zip(vararg entries: Pair<String, ByteArray>) = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            for ((name, bytes) in entries) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(bytes)
            }
        }
    }.toByteArray()

    @Test
    fun htmlViewerLoadsTheLink() {
        // With download false only the record exists, so the viewer has no local file and must
        // load the link.
        file("5", "page.html", link = "https://example.com/page", download = false)

        assertEquals("https://example.com/page", webView(viewer(HTMLviewer::class.java, "fileID" to "5")).lastLoadedUrl)
    }

    @Test
    fun zipViewerUnpacksThePackageLoadsItsIndexAndStoresForms() {
        // The package lists about.html before index.html, and the test still expects the index to
        // load. The entry named ../escape.html points one level above the unpack folder.
        file("6", "pack.zip", bytes = zip("site/about.html" to ByteArray(1), "site/index.html" to ByteArray(1),
            "../escape.html" to ByteArray(1)))

        val page = webView(viewer(ZipHTMLviewer::class.java, "fileID" to "6"))

        // The package is unpacked into a folder named after the file, under filesDir/unzipped.
        val unzipped = File(context.filesDir, "unzipped/pack.zip")
        assertEquals("file://" + File(unzipped, "site/index.html").absolutePath, page.lastLoadedUrl)
        // An entry that escaped would have landed at filesDir/unzipped/escape.html.
        assertFalse(File(unzipped.parentFile, "escape.html").exists())
        // The page's Android.submitForm queues the form for the sync.
        (page.getJavascriptInterface("Android") as AndroidWebViewInterface).submitForm("{\"name\":\"Ada\"}")
        assertEquals(listOf("{\"name\":\"Ada\"}"), FormSubmissionDAO.getAllEntries(context).map { it.formData })
    }

    @Test
    fun aPdfLinkWithNoAppToOpenItStaysInTheViewer() {
        file("11", "page.html", link = "https://example.com/page", download = false)
        val page = viewer(HTMLviewer::class.java, "fileID" to "11")
        // With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException
        // when nothing resolves the intent, so no app can open the PDF.
        shadowOf(context as Application).checkActivities(true)

        // The client is called directly with a .pdf URL. The expected outcome is a toast, not an
        // external launch.
        webView(page).webViewClient.shouldOverrideUrlLoading(page.findViewById(R.id.webView), "https://example.com/guide.pdf")
        assertEquals("No app found to open this PDF.", ShadowToast.getTextOfLatestToast())
    }

    // A spin file of three frames, frame n being n:1 wide so the shown drawable tells which it is.
    private fun spin(id: String, name: String, infiniteScroll: Boolean, scaler: Int, reverse: Boolean): ContentFile {
        // The frames are 10, 20 and 30 px wide and all 10 px high, giving aspect ratios of 1, 2
        // and 3.
        val frames = (1..3).map { n ->
            "frame_$n.png" to ByteArrayOutputStream().also { ImageIO.write(BufferedImage(10 * n, 10, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        }
        // frame_count matches the three frame entries.
        val settings = """{"spin":{"frame_count":3,"zoom":false,"infinite_scroll":$infiniteScroll,"initial_velocity_scaler":$scaler,"reverse_order":$reverse}}"""
        // Frames are capped at the free memory in MB, which Robolectric reports as 0.
        shadowOf(context.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 2048L shl 20 })
        // spin.json is written first, followed by frame_1 to frame_3.
        return file(id, name, bytes = zip("spin.json" to settings.toByteArray(), *frames.toTypedArray()))
    }

    @Test
    fun spinPlayerReadsItsSettingsAndStepsFrames() {
        // Uses reverse order and a scaler of 0.
        val spin = spin("7", "turn.spn", infiniteScroll = false, scaler = 0, reverse = true)
        val player = viewer(SpinPlayerViewActivity::class.java, "fileID" to "7", "filePath" to spin.getAbsolutePath(context))
        // player.current is expected to show its frame with FIT_CENTER scaling.
        assertEquals(ImageView.ScaleType.FIT_CENTER, player.current.scaleType)

        // Robolectric's ViewSwitcher keeps two counts of the shown child, so which of the two
        // views gets the frame is not checked; that the frame was drawn is.
        fun shows(frame: Int) = waitFor("frame $frame shown") {
            (0..1).map { (player.switcher.getChildAt(it) as ImageView).drawable }
                .any { it != null && Math.round(it.intrinsicWidth.toFloat() / it.intrinsicHeight) == frame }
        }
        // A gesture touches down at from and moves to to, past the touch slop.
        fun drag(from: Float, to: Float) = listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to)
            .forEach { (action, x) -> player.switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0)) }
        // Reverse order: the last frame comes first, a drag to the right steps on and one to the
        // left steps back, each measured from where it touched down.
        shows(3)
        // A 50 px drag to the right, starting from frame 3, is expected to draw frame 2.
        drag(100f, 150f)
        shows(2)
        // A 50 px drag to the left. imageIndex is read straight after it, without waiting for a
        // redraw.
        drag(300f, 250f)
        assertEquals(1, player.imageIndex)
        // A second identical drag to the left is expected to end with frame 1 drawn.
        drag(300f, 250f)
        shows(1)
    }

    // A start below the stop speed turns one frame; an endless spin turns until its viewer closes
    @Test
    fun spinsEndBelowTheStopSpeedOrWithTheirViewer() {
        // Sampled through the turn: three frames at a steady speed can come back to the same one.
        fun turning(player: SpinPlayerViewActivity) = (1..30).map { Thread.sleep(10); player.imageIndex }.toSet().size > 1
        // turning samples imageIndex 30 times at 10 ms intervals, about 300 ms. It reports true
        // only if two different indexes are seen, so a spin that stepped once before sampling
        // began counts as stopped.
        val slow = spin("12", "slow spin.spn", infiniteScroll = false, scaler = 5, reverse = false)
        assertFalse(turning(viewer(SpinPlayerViewActivity::class.java, "fileID" to "12", "filePath" to slow.getAbsolutePath(context))))

        val endless = spin("13", "endless spin.spn", infiniteScroll = true, scaler = 1, reverse = false)
        // The controller is kept so the screen can later be taken down through its lifecycle.
        val screen = Robolectric.buildActivity(SpinPlayerViewActivity::class.java, Intent(context, SpinPlayerViewActivity::class.java)
            .putExtra("fileID", "13").putExtra("filePath", endless.getAbsolutePath(context))).setup()
        assertTrue(turning(screen.get()))
        // Once the activity is destroyed, the endless spin must stop changing imageIndex.
        screen.pause().stop().destroy()
        assertFalse(turning(screen.get()))
    }

    @Test
    fun bookmarkItemStoresTheBookmark() {
        file("8", "page.html", link = "https://example.com/page", download = false)
        val page = viewer(HTMLviewer::class.java, "fileID" to "8")

        // The my_files item toggles the bookmark flag. The flag is written asynchronously, so each
        // state is awaited.
        shadowOf(page).clickMenuItem(R.id.my_files)
        waitFor("bookmarked") { ContentFileDAO.getContentFileForID(context, "8")!!.bookmarked }
        shadowOf(page).clickMenuItem(R.id.my_files)
        waitFor("bookmark removed") { !ContentFileDAO.getContentFileForID(context, "8")!!.bookmarked }
    }

    @Test
    fun sharePlusKeepsEachFileOnceAndSendsTheBasket() {
        val doc = file("9", "doc.pdf")
        file("10", "page.html", link = "https://example.com/page", download = false)
        // The basket can hold files from earlier tests, so counts are taken relative to before.
        val before = ShareDialogFragment.fileCount()
        ShareDialogFragment.addFile(context, doc)
        // Adding the same file a second time must leave only one copy.
        ShareDialogFragment.addFile(context, doc)
        assertEquals(before + 1, ShareDialogFragment.fileCount())

        // The screen's Share+ item offers its own file; checking it adds it to the basket.
        val page = viewer(HTMLviewer::class.java, "fileID" to "10")
        shadowOf(page).clickMenuItem(R.id.share)
        // The dialog is shown through a posted transaction, so the looper is idled before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShareDialogFragment.isOpen())
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The basket's rows come first, including doc, so the screen's own file is row before + 1.
        // For example, with an empty basket doc is row 0 and page.html is row 1.
        dialog.listView.performItemClick(null, before + 1, 0)
        assertEquals(before + 2, ShareDialogFragment.fileCount())

        // The positive button sends the basket.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The started activity is a chooser that wraps the send intent in EXTRA_INTENT.
        val send = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Only doc.pdf has a local file, so it is the only stream. The link-only page is expected
        // as a URL in the text.
        assertEquals(listOf("doc.pdf"), send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { it.lastPathSegment })
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://example.com/page"))
        assertEquals(0, ShareDialogFragment.fileCount())
        assertFalse(ShareDialogFragment.isOpen())
        // Both shared files must produce a content_share analytics entry, with object ids 9 and 10
        // as numbers.
        assertTrue(HomebrewAnalyticsEntryDAO.getAllEntries(context).filter { it.eventType == "content_share" }
            .map { it.objectId }.containsAll(listOf(9, 10)))
    }
}
