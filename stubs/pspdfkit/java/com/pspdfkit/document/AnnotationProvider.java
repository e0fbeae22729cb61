package com.pspdfkit.document;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import io.reactivex.Observable;

/**
 * Stand-in for the PDF SDK's annotation access. The stand-in parses no PDF, so a document's
 * annotations are the ones added here; every query hands out these same objects.
 */
public class AnnotationProvider {
    private final List<Annotation> annotations = new ArrayList<>();

    public void addAnnotation(Annotation annotation) {
        annotations.add(annotation);
    }

    /** Emits the annotations of the given types on pages pageIndex to pageIndex + pageCount - 1, then completes. */
    public Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> types, int pageIndex, int pageCount) {
        return Observable.fromIterable(new ArrayList<>(annotations))
                .filter(annotation -> types.contains(annotation.getType())
                        && annotation.getPageIndex() >= pageIndex
                        && annotation.getPageIndex() < pageIndex + pageCount);
    }
}
