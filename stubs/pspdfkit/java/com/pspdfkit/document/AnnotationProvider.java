package com.pspdfkit.document;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;

import java.util.EnumSet;
import java.util.List;

import io.reactivex.Observable;

/**
 * Stand-in for the PDF SDK's annotation access to the annotations a document read from its file;
 * every query hands out these same objects.
 */
public class AnnotationProvider {
    private final List<Annotation> annotations;

    public AnnotationProvider(List<Annotation> annotations) {
        this.annotations = annotations;
    }

    /** Emits the annotations of the given types on pages pageIndex to pageIndex + pageCount - 1, then completes. */
    public Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> types, int pageIndex, int pageCount) {
        return Observable.fromIterable(annotations)
                .filter(annotation -> types.contains(annotation.getType())
                        && annotation.getPageIndex() >= pageIndex
                        && annotation.getPageIndex() < pageIndex + pageCount);
    }
}
