package com.pspdfkit.internal.views.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.annotations.actions.RenditionAction.RenditionActionType;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction.RichMediaExecuteActionType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.MediaContent.Activation;
import com.pspdfkit.internal.MediaState;
import com.pspdfkit.internal.PageDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.annotation.Nullable;

/** PageMediaManager as its page hosts it: loading, taps, media actions and restored states. */
@RunWith(RobolectricTestRunner.class)
public class PageMediaManagerTest {
    private final PageDocument document = new PageDocument(Uri.parse("file:///doc.pdf"));
    private PageLayout page;

    private Annotation media(AnnotationType type, int objectNumber, float left, Activation activation, boolean playOnLoad) {
        Annotation annotation = new Annotation(type, 0, objectNumber, new RectF(left, 200f, left + 100f, 100f));
        annotation.setMedia(activation, playOnLoad, false);
        document.getAnnotationProvider().addAnnotation(annotation);
        return annotation;
    }

    private void show(List<MediaState> savedStates) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new PageLayout(activity);
        page.bind(document, new PdfConfiguration(true), new PageLayout.PageState(0), savedStates);
        activity.setContentView(page);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Nullable
    private MediaView viewOf(Annotation annotation) {
        for (int i = 0; i < page.getChildCount(); i++) {
            MediaView view = (MediaView) page.getChildAt(i);
            if (view.getMediaContent().getAnnotation() == annotation) {
                return view;
            }
        }
        return null;
    }

    private void tap(float pdfX, float pdfY) {
        float[] point = {pdfX, pdfY};
        page.getPdfToViewTransformation(new Matrix()).mapPoints(point);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, point[0], point[1], 0);
            page.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private void run(Action action) {
        page.executeAction(action);
        idle();
    }

    @Test
    public void playOnLoadMediaGetsAViewAndPlays() {
        Annotation video = media(AnnotationType.SCREEN, 1, 0f, Activation.PAGE_OPEN, true);
        Annotation onRequest = media(AnnotationType.RICHMEDIA, 2, 150f, Activation.NONE, false);
        show(Collections.emptyList());

        assertTrue(viewOf(video).isPlaying());
        assertEquals(null, viewOf(onRequest));
    }

    @Test
    public void tapStartsTheMediaOrRunsTheWidgetAction() {
        Annotation video = media(AnnotationType.SCREEN, 1, 0f, Activation.NONE, false);
        Annotation clip = media(AnnotationType.RICHMEDIA, 2, 150f, Activation.NONE, false);
        document.getAnnotationProvider().addAnnotation(new WidgetAnnotation(0, 3, new RectF(300f, 200f, 400f, 100f),
                new RichMediaExecuteAction(RichMediaExecuteActionType.PLAY, 0, 2)));
        show(Collections.emptyList());

        tap(500f, 150f);
        assertEquals(null, viewOf(video));

        tap(50f, 150f);
        assertTrue(viewOf(video).isPlaying());

        tap(350f, 150f);
        idle();
        assertTrue(viewOf(clip).isPlaying());
    }

    @Test
    public void actionsPausePlayAndSeek() {
        Annotation video = media(AnnotationType.SCREEN, 1, 0f, Activation.PAGE_OPEN, true);
        Annotation clip = media(AnnotationType.RICHMEDIA, 2, 150f, Activation.PAGE_OPEN, false);
        show(Collections.emptyList());
        MediaView videoView = viewOf(video);
        MediaView clipView = viewOf(clip);

        run(new RenditionAction(RenditionActionType.PAUSE, 0, 1));
        assertFalse(videoView.isPlaying());
        run(new RenditionAction(RenditionActionType.PLAY, 0, 1));
        assertTrue(videoView.isPlaying());
        videoView.seekTo(3000);
        run(new RenditionAction(RenditionActionType.PLAY_STOP, 0, 1));
        assertFalse(videoView.isPlaying());
        assertEquals(0, videoView.getPosition());

        run(new RichMediaExecuteAction(RichMediaExecuteActionType.PLAY, 0, 2));
        assertTrue(clipView.isPlaying());
        clipView.seekTo(12000);
        run(new RichMediaExecuteAction(RichMediaExecuteActionType.SEEK_FORWARD, 0, 2));
        assertEquals(17000, clipView.getPosition());
        run(new RichMediaExecuteAction(RichMediaExecuteActionType.SEEK_BACKWARD, 0, 2));
        assertEquals(12000, clipView.getPosition());
        run(new RichMediaExecuteAction(RichMediaExecuteActionType.PAUSE, 0, 2));
        assertFalse(clipView.isPlaying());
    }

    @Test
    public void savedStatesRestorePlaybackInsteadOfPlayOnLoad() {
        Annotation video = media(AnnotationType.SCREEN, 1, 0f, Activation.NONE, true);
        Annotation clip = media(AnnotationType.RICHMEDIA, 2, 150f, Activation.NONE, false);
        show(Arrays.asList(new MediaState(0, 1, false, 9000), new MediaState(0, 2, true, 4000)));

        assertFalse(viewOf(video).isPlaying());
        assertEquals(9000, viewOf(video).getPosition());
        assertTrue(viewOf(clip).isPlaying());
        assertEquals(4000, viewOf(clip).getPosition());
    }
}
