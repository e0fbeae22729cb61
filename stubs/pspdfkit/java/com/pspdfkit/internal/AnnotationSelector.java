package com.pspdfkit.internal;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

/** Stand-in for the PDF SDK's internal hit test of annotations under a touch. */
public class AnnotationSelector {
    /** Annotations the filter matches are left out of the selection. */
    public interface Filter {
        boolean test(Annotation annotation);
    }

    private final SelectionSource selectionSource;
    private Filter filter;

    public AnnotationSelector(SelectionSource selectionSource) {
        this.selectionSource = selectionSource;
    }

    // Matches are excluded: PageMediaManager passes links here because links run through their
    // own action, not through a tap on the media.
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /** The topmost annotation under the event (in view coordinates), or null. */
    @Nullable
    public Annotation findAnnotationAt(MotionEvent event, Matrix pdfToView, boolean applyFilter) {
        Matrix viewToPdf = new Matrix();
        pdfToView.invert(viewToPdf);
        float[] point = {event.getX(), event.getY()};
        viewToPdf.mapPoints(point);

        List<Annotation> annotations = selectionSource.getSelectableAnnotations();
        for (int i = annotations.size() - 1; i >= 0; i--) {
            Annotation annotation = annotations.get(i);
            if (applyFilter && filter != null && filter.test(annotation)) {
                continue;
            }
            // PDF boxes have top above bottom; sorted, contains works on them.
            RectF box = new RectF(annotation.getBoundingBox());
            box.sort();
            if (box.contains(point[0], point[1])) {
                return annotation;
            }
        }
        return null;
    }
}
