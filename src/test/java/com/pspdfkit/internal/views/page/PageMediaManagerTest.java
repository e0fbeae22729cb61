/*
 * Robolectric tests that write small PDFs with PDFBox, open them as a PageDocument, bind a
 * PageLayout inside a plain activity and check which annotations get media views and how those
 * views play. load builds the file and fetches its parsed annotations, which the tests address by
 * index; show binds and attaches the page with any saved media states and drains the main looper.
 * tap, run and viewOf read the page and annotations fields, so each test calls load and show
 * first.
 */
package com.pspdfkit.internal.views.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.annotations.actions.RenditionAction.RenditionActionType;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction.RichMediaExecuteActionType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.MediaState;
import com.pspdfkit.internal.PageDocument;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import androidx.annotation.Nullable;

/** PageMediaManager as its page hosts it, on a PDF's annotations: loading, taps, media actions and restored states. */
@RunWith(RobolectricTestRunner.class)
public class PageMediaManagerTest {
    private PageDocument document;
    private List<Annotation> annotations;
    private PageLayout page;

    /** A PDF dictionary of key, value pairs; a String value is a name, an Integer a number. */
    public static COSDictionary dict(Object... entries) {
        COSDictionary dict = new COSDictionary();
        // Entries are read in pairs, for example dict("S", "Rendition", "OP", 4) gives /S as the
        // name /Rendition and /OP as the number 4; an odd count throws on entries[i + 1], and a
        // value of any other type that is not a COSBase throws on the cast.
        for (int i = 0; i < entries.length; i += 2) {
            Object value = entries[i + 1];
            dict.setItem((String) entries[i], value instanceof String ? COSName.getPDFName((String) value)
                    : value instanceof Integer ? COSInteger.get((Integer) value) : (COSBase) value);
        }
        return dict;
    }

    /** An annotation over x left to left + 100, y 100 to 200. */
    public static COSDictionary annotation(String subtype, float left, Object... entries) {
        COSDictionary dict = dict(entries);
        // Subtype and Rect are set after the entries, so they replace any of the same key in them.
        dict.setName(COSName.SUBTYPE, subtype);
        // PDRectangle takes x, y, width and height, so left 150 covers x 150 to 250.
        dict.setItem(COSName.RECT, new PDRectangle(left, 100f, 100f, 100f));
        return dict;
    }

    public static COSDictionary screen(float left, boolean playOnOpen) {
        // The PO entry of the additional actions holds a Rendition action, the play-on-open case;
        // without it the screen waits, as in the tap test.
        return playOnOpen ? annotation("Screen", left, "AA", dict("PO", dict("S", "Rendition", "OP", 4)))
                : annotation("Screen", left);
    }

    public static COSDictionary richMedia(float left, String activation) {
        // Per the tests, an "XA" condition leaves the media without a view until a tap or action,
        // while "PO" gives it a view at load that is not yet playing.
        return annotation("RichMedia", left, "RichMediaSettings", dict("Activation", dict("Condition", activation)));
    }

    /** A PDF of one letter-size page holding the annotations. */
    public static byte[] pdf(COSDictionary... annotations) throws IOException {
        try (PDDocument pdf = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            COSArray annots = new COSArray();
            for (COSDictionary annotation : annotations) {
                annots.add(annotation);
            }
            // The dictionaries go into /Annots as given, so one dictionary can also be the /TA
            // target of a widget on the same page.
            page.getCOSObject().setItem(COSName.ANNOTS, annots);
            pdf.addPage(page);
            pdf.save(out);
            return out.toByteArray();
        }
    }

    private void load(COSDictionary... pdfAnnotations) throws IOException {
        File file = File.createTempFile("media", ".pdf");
        Files.write(file.toPath(), pdf(pdfAnnotations));
        document = PageDocument.open(Uri.fromFile(file));
        annotations = document.getAnnotationProvider().getAllAnnotationsOfTypeAsync(
                EnumSet.allOf(AnnotationType.class), 0, 1).toList().blockingGet();
    }

    private void show(List<MediaState> savedStates) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new PageLayout(activity);
        // The page is bound before setContentView attaches it, and idle lets the queued
        // main-thread work finish before the asserts.
        page.bind(document, new PdfConfiguration(true), new PageLayout.PageState(0), savedStates);
        activity.setContentView(page);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The media view laid over the annotation's box, if any. */
    @Nullable
    public static MediaView viewOver(PageLayout page, Annotation annotation) {
        float[] corner = {annotation.getBoundingBox().left, annotation.getBoundingBox().top};
        // Only the box's corner is mapped to view coordinates; a child matches when its left and
        // top equal the rounded corner, and every child is cast to MediaView.
        page.getPdfToViewTransformation(new Matrix()).mapPoints(corner);
        for (int i = 0; i < page.getChildCount(); i++) {
            MediaView view = (MediaView) page.getChildAt(i);
            if (view.getLeft() == Math.round(corner[0]) && view.getTop() == Math.round(corner[1])) {
                return view;
            }
        }
        return null;
    }

    private MediaView viewOf(int annotation) {
        return viewOver(page, annotations.get(annotation));
    }

    public static void tap(PageLayout page, float pdfX, float pdfY) {
        float[] point = {pdfX, pdfY};
        page.getPdfToViewTransformation(new Matrix()).mapPoints(point);
        long now = SystemClock.uptimeMillis();
        // A down then an up at the same time and point make a tap; each obtained event is recycled
        // after dispatch, and idle then runs what the tap posted.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, point[0], point[1], 0);
            page.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    private void run(Action action) {
        page.executeAction(action);
        idle();
    }

    private int number(int annotation) {
        // Actions name their target by this object number, not by list index.
        return annotations.get(annotation).getObjectNumber();
    }

    @Test
    public void playOnLoadMediaGetsAViewAndPlays() throws IOException {
        load(screen(0f, true), richMedia(150f, "XA"));
        show(Collections.emptyList());

        assertTrue(viewOf(0).isPlaying());
        // The XA rich media at x 150 gets no view, so the screen's is the page's only child.
        assertEquals(null, viewOf(1));
        assertEquals(1, page.getChildCount());
    }

    @Test
    public void reloadAfterACompletedLoadShowsTheMediaOnAttach() throws Exception {
        load(screen(0f, true));
        show(Collections.emptyList());
        // mediaManager is private, so reflection reaches it to drive detach, load and attach by
        // hand.
        Field field = PageLayout.class.getDeclaredField("mediaManager");
        field.setAccessible(true);
        PageMediaManager manager = (PageMediaManager) field.get(page);

        // The page leaves the window, reloads and comes back before the new load completes.
        manager.detach();
        manager.loadAnnotations(page.getState());
        manager.attach();
        // Once the queued load finishes after attach, the screen's view must exist and play.
        idle();
        assertTrue(viewOf(0).isPlaying());
    }

    @Test
    public void tapStartsTheMediaOrRunsTheWidgetAction() throws IOException {
        COSDictionary clip = richMedia(150f, "XA");
        // The widget at x 300 to 400 holds a RichMediaExecute action whose TA is the clip
        // dictionary itself.
        load(screen(0f, false), clip, annotation("Widget", 300f, "A", dict("S", "RichMediaExecute", "TA", clip)));
        show(Collections.emptyList());

        // x 500 lies right of every box, which end at 400, so no view appears.
        tap(page, 500f, 150f);
        assertEquals(0, page.getChildCount());

        tap(page, 50f, 150f);
        assertTrue(viewOf(0).isPlaying());

        // The tap lands on the widget, not the clip, and its action starts the clip's view.
        tap(page, 350f, 150f);
        assertTrue(viewOf(1).isPlaying());
    }

    @Test
    public void actionsPausePlayAndSeek() throws IOException {
        load(screen(0f, true), richMedia(150f, "PO"));
        show(Collections.emptyList());
        MediaView videoView = viewOf(0);
        MediaView clipView = viewOf(1);
        assertFalse(clipView.isPlaying());

        run(new RenditionAction(RenditionActionType.PAUSE, 0, number(0)));
        assertFalse(videoView.isPlaying());
        run(new RenditionAction(RenditionActionType.PLAY, 0, number(0)));
        assertTrue(videoView.isPlaying());
        videoView.seekTo(3000);
        // PLAY_STOP both stops and rewinds: 3000 goes back to 0.
        run(new RenditionAction(RenditionActionType.PLAY_STOP, 0, number(0)));
        assertFalse(videoView.isPlaying());
        assertEquals(0, videoView.getPosition());

        run(new RichMediaExecuteAction(RichMediaExecuteActionType.PLAY, 0, number(1)));
        assertTrue(clipView.isPlaying());
        clipView.seekTo(12000);
        // SEEK_FORWARD moves 5000, from 12000 to 17000, and SEEK_BACKWARD the same amount back.
        run(new RichMediaExecuteAction(RichMediaExecuteActionType.SEEK_FORWARD, 0, number(1)));
        assertEquals(17000, clipView.getPosition());
        run(new RichMediaExecuteAction(RichMediaExecuteActionType.SEEK_BACKWARD, 0, number(1)));
        assertEquals(12000, clipView.getPosition());
        run(new RichMediaExecuteAction(RichMediaExecuteActionType.PAUSE, 0, number(1)));
        assertFalse(clipView.isPlaying());
    }

    @Test
    public void savedStatesRestorePlaybackInsteadOfPlayOnLoad() throws IOException {
        load(screen(0f, true), richMedia(150f, "XA"));
        // MediaState carries the annotation's object number, whether it played and its position;
        // the paused 9000 state overrides the screen's play-on-open, and the playing 4000 state
        // gives the XA media a playing view at load.
        show(Arrays.asList(new MediaState(0, number(0), false, 9000), new MediaState(0, number(1), true, 4000)));

        assertFalse(viewOf(0).isPlaying());
        assertEquals(9000, viewOf(0).getPosition());
        assertTrue(viewOf(1).isPlaying());
        assertEquals(4000, viewOf(1).getPosition());
    }
}
