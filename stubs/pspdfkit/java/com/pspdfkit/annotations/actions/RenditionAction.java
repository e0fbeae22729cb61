package com.pspdfkit.annotations.actions;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PdfDocument;

import java.util.EnumSet;

import io.reactivex.Maybe;

/**
 * Stand-in for the PDF SDK's rendition action: an operation on the media of a screen annotation,
 * which it names by page and object number as a PDF does.
 */
public class RenditionAction extends Action {
    // In the order of the PDF rendition operations 0 to 4.
    public enum RenditionActionType {
        PLAY_STOP,
        STOP,
        PAUSE,
        RESUME,
        PLAY
    }

    private final RenditionActionType type;
    private final int pageIndex;
    private final int objectNumber;

    public RenditionAction(RenditionActionType type, int pageIndex, int objectNumber) {
        this.type = type;
        this.pageIndex = pageIndex;
        this.objectNumber = objectNumber;
    }

    public RenditionActionType getRenditionActionType() {
        return type;
    }

    /** Empty when the document has no such screen annotation. */
    public Maybe<Annotation> getScreenAnnotationAsync(PdfDocument document) {
        return document.getAnnotationProvider()
                .getAllAnnotationsOfTypeAsync(EnumSet.of(AnnotationType.SCREEN), pageIndex, 1)
                .filter(annotation -> annotation.getObjectNumber() == objectNumber)
                .firstElement();
    }
}
