package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.SizeF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.AnnotationSelector;
import com.pspdfkit.internal.MediaState;
import com.pspdfkit.internal.PageDocument;
import com.pspdfkit.internal.Recyclable;
import com.pspdfkit.internal.SelectionSource;
import com.pspdfkit.ui.overlay.OverlayLayoutParams;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Stand-in for the PDF SDK's internal view of one page, reduced to hosting the page's media: a plain
 * white page that drives a PageMediaManager, lays its media views over their annotations, hands it
 * the taps and the media actions of the page and runs the actions of tapped links. The page is
 * shown at 1 px per PDF point, PDF y pointing up.
 */
public class PageLayout extends ViewGroup implements ActionResolver, SelectionSource, Recyclable {
    public static class PageState {
        private final int pageIndex;

        public PageState(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageIndex() {
            return pageIndex;
        }
    }

    private final GestureDetector tapDetector;
    // Links are left out of the media's taps (PageMediaManager filters them), so the page runs them.
    private final AnnotationSelector linkSelector = new AnnotationSelector(this);
    private boolean linkHit;
    private PageDocument document;
    private PageState state;
    private SizeF size;
    private PageMediaManager mediaManager;

    public PageLayout(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        linkSelector.setFilter(annotation -> !(annotation instanceof LinkAnnotation));
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LinkAnnotation link = linkAt(e);
                if (link != null && link.getAction() != null) {
                    executeAction(link.getAction());
                } else {
                    mediaManager.getTouchHandler().onTap(e);
                }
                return true;
            }
        });
    }

    /** Shows the page's media; savedStates are the playback states kept from an earlier showing. */
    public void bind(PageDocument document, PdfConfiguration configuration, PageState state, List<MediaState> savedStates) {
        this.document = document;
        this.state = state;
        size = document.getPageSize(state.getPageIndex());
        mediaManager = new PageMediaManager(this, document, configuration, this, this);
        mediaManager.loadAnnotations(state);
        mediaManager.setPendingStates(savedStates);
        if (isAttachedToWindow()) {
            mediaManager.attach();
        }
    }

    public PageState getState() {
        return state;
    }

    /** The playback state of each media view, for the activity to save. */
    public List<MediaState> getMediaStates() {
        List<MediaState> states = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            MediaView view = (MediaView) getChildAt(i);
            Annotation annotation = view.getMediaContent().getAnnotation();
            states.add(new MediaState(annotation.getPageIndex(), annotation.getObjectNumber(), view.isPlaying(), view.getPosition()));
        }
        return states;
    }

    @Override
    public void recycle() {
        mediaManager.recycle();
    }

    /** Fills and returns the given matrix. */
    public Matrix getPdfToViewTransformation(Matrix matrix) {
        matrix.setScale(1f, -1f);
        matrix.postTranslate(0f, getHeight());
        return matrix;
    }

    @Override
    public List<Annotation> getSelectableAnnotations() {
        return document.getAnnotationProvider()
                .getAllAnnotationsOfTypeAsync(EnumSet.allOf(AnnotationType.class), state.getPageIndex(), 1)
                .toList()
                .blockingGet();
    }

    // Other actions are not the media's; the stand-in has nothing else to run them.
    @Override
    public void executeAction(Action action) {
        if (action instanceof RenditionAction) {
            mediaManager.handleRenditionAction((RenditionAction) action);
        } else if (action instanceof RichMediaExecuteAction) {
            mediaManager.handleRichMediaAction((RichMediaExecuteAction) action);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mediaManager != null) {
            mediaManager.attach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mediaManager != null) {
            mediaManager.detach();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mediaManager == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mediaManager.getTouchHandler().onDown(event);
        }
        // A touch on a media view is left to that view.
        return !mediaManager.isTouchConsumed(event) && mediaManager.getTouchHandler().shouldConsume(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mediaManager == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            linkHit = linkAt(event) != null;
        }
        // Only gestures that began on an annotation are followed to their tap.
        return (linkHit || mediaManager.getTouchHandler().shouldConsume(event)) && tapDetector.onTouchEvent(event);
    }

    @Nullable
    private LinkAnnotation linkAt(MotionEvent event) {
        return (LinkAnnotation) linkSelector.findAnnotationAt(event, getPdfToViewTransformation(new Matrix()), true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(Math.round(size.getWidth()), Math.round(size.getHeight()));
        RectF rect = new RectF();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            viewRect(child, rect);
            child.measure(MeasureSpec.makeMeasureSpec(Math.round(rect.width()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.round(rect.height()), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        RectF rect = new RectF();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            viewRect(child, rect);
            child.layout(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
        }
    }

    private void viewRect(View child, RectF out) {
        out.set(((OverlayLayoutParams) child.getLayoutParams()).pdfRect);
        getPdfToViewTransformation(new Matrix()).mapRect(out);
    }
}
