/*
 * Runs the PDF viewer end to end under Robolectric. Each test stores a file record with the given
 * bytes and opens it through ContentFileViewer.openFile in single reader mode. It then starts the
 * viewer activity from the intent that call queued on the application. The pages helper walks the
 * content view down to the page layouts, and the tests check page sizes, background and the media
 * views laid over annotations. The first test also recreates, destroys and reattaches a page to
 * follow media state through those steps. The second covers a media-free PDF and bytes that are
 * not a PDF.
 */
package com.pspdfkit.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ViewGroup
import com.pspdfkit.internal.views.page.MediaView
import com.pspdfkit.internal.views.page.PageLayout
import com.pspdfkit.internal.views.page.PageMediaManagerTest.annotation
import com.pspdfkit.internal.views.page.PageMediaManagerTest.dict
import com.pspdfkit.internal.views.page.PageMediaManagerTest.pdf
import com.pspdfkit.internal.views.page.PageMediaManagerTest.richMedia
import com.pspdfkit.internal.views.page.PageMediaManagerTest.screen
import com.pspdfkit.internal.views.page.PageMediaManagerTest.tap
import com.pspdfkit.internal.views.page.PageMediaManagerTest.viewOver
import com.velrifen.helper.fileviewer.ContentFileViewer
import com.velrifen.helper.fileviewer.VelriFenPsPdfKitActivity
import com.velrifen.helper.fileviewer.ViewerTestSupport
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayOutputStream

/** A stored, downloaded PDF opened the app's way: its pages and their media in the viewer. */
@RunWith(RobolectricTestRunner::class)
class PdfActivityTest : ViewerTestSupport() {

    /**
     * With the third argument true, openFile runs from the application context rather than an
     * activity, so the started intent is read from the application's shadow. setup() runs the
     * activity through create, start and resume, so the pages are laid out before any assertion.
     */
    private fun open(bytes: ByteArray): ActivityController<VelriFenPsPdfKitActivity> {
        file("1", "doc.pdf", bytes = bytes)
        ContentFileViewer.openFile(context, "1", true)
        val intent = shadowOf(context as android.app.Application).nextStartedActivity
        return Robolectric.buildActivity(VelriFenPsPdfKitActivity::class.java, intent).setup()
    }

    // The page area is the layout's root; the pages are in a column scrolling in it.
    private fun pages(viewer: PdfActivity): List<PageLayout> {
        // The !! and casts assume exactly the view shape described above, so a different hierarchy
        // fails with an exception rather than an assertion message.
        val area = viewer.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // A document that failed to load leaves the area empty, and the second test relies on this
        // to get an empty list.
        if (area.childCount == 0) return emptyList()
        val column = (area.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        // Every child of the column is cast to PageLayout, so any other view there makes this
        // throw.
        return (0 until column.childCount).map { column.getChildAt(it) as PageLayout }
    }

    /**
     * Media views show their state as a plain color background, so this cast fails if a view
     * carries any other drawable.
     */
    private fun color(view: MediaView) = (view.background as ColorDrawable).color

    @Test
    fun mediaPlaysOverItsAnnotationsAndTheLinkPlaysOrStopsItsTarget() {
        // The same video object is listed as an annotation and is also the AN entry of the link's
        // Rendition action, so the link acts on this screen.
        val video = screen(0f, true)
        val controller = open(pdf(video, richMedia(150f, "PO"),
            annotation("Link", 300f, "A", dict("S", "Rendition", "OP", 0, "AN", video))))
        // single() also asserts that the document has exactly one page.
        val page = pages(controller.get()).single()
        assertTrue(page.isShown)
        // Here the page's pixel size equals its size in points; the second test checks the same
        // for A5.
        assertEquals(listOf(612, 792), listOf(page.width, page.height))
        assertEquals(Color.WHITE, (page.background as ColorDrawable).color)
        // The first two selectable annotations are the screen and the rich media, in the order
        // pdf() received them. The !! fails if either has no media view over it. The childCount of
        // 2 shows that the link gets no view of its own.
        val (screen, clip) = page.selectableAnnotations.take(2).map { viewOver(page, it)!! }
        assertEquals(2, page.childCount)
        assertTrue(screen.isPlaying && screen.isShown && screen.width == 100)
        assertEquals(MediaView.PLAYING_COLOR, color(screen))
        assertFalse(clip.isPlaying)
        assertEquals(MediaView.STOPPED_COLOR, color(clip))

        // Each tap at this point fires the link's rendition on the screen and toggles it: playing
        // to stopped, back to playing, and on the third tap stopped again before the recreate.
        tap(page, 350f, 150f)
        assertFalse(screen.isPlaying)
        assertEquals(MediaView.STOPPED_COLOR, color(screen))
        tap(page, 350f, 150f)
        assertTrue(screen.isPlaying)
        tap(page, 350f, 150f)

        // Turned, the viewer keeps the stopped screen stopped instead of playing it on open.
        controller.recreate()
        // After recreate, controller.get() returns the new activity instance, so the page is
        // looked up again rather than reused.
        val again = pages(controller.get()).single()
        // Index 0 is the screen annotation, as in the take(2) above.
        assertFalse(viewOver(again, again.selectableAnnotations[0])!!.isPlaying)
        // Recycled with the viewer, the page has no media left to show when attached again.
        controller.pause().stop().destroy()
        (again.parent as ViewGroup).removeView(again)
        // A bare activity gives the page a window again, so its attach callbacks run once more.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(again)
        // Idling the main looper runs any posted attach work before the child count is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The media views went away with the destroyed viewer, and attaching the page again does
        // not bring them back.
        assertEquals(0, again.childCount)
    }

    @Test
    fun pdfWithoutMediaShowsItsPagesAndATextFileFailsToLoad() {
        // PDFBox builds a two-page document in memory: a default page of 612 by 792 points and an
        // A5 page.
        val out = ByteArrayOutputStream()
        PDDocument().use { it.addPage(PDPage()); it.addPage(PDPage(PDRectangle.A5)); it.save(out) }
        val pages = pages(open(out.toByteArray()).get())
        // The heights follow the pages in order: 792 for the default page and 595 for A5, which is
        // 595.28 points tall.
        assertEquals(listOf(792, 595), pages.map { it.height })
        // Neither page has media annotations, so neither layout gets any child views.
        assertTrue(pages.all { it.isShown && it.childCount == 0 })

        // This reopens id "1" with bytes that cannot parse as a PDF.
        val failed = open("not a PDF".toByteArray())
        // The activity's document stays null when loading fails.
        assertNull(failed.get().document)
        assertTrue(pages(failed.get()).isEmpty())
        // Paused, it stops taking the share basket's broadcasts, which later tests send.
        failed.pause()
    }
}
