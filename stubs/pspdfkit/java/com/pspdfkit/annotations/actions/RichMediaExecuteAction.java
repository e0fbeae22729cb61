package com.pspdfkit.annotations.actions;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PdfDocument;

import java.util.EnumSet;

import io.reactivex.Maybe;

/**
 * Stand-in for the PDF SDK's rich-media execute action: a command to the player of a rich-media
 * annotation, named by page and object number.
 */
public class RichMediaExecuteAction extends Action {
    public enum RichMediaExecuteActionType {
        PLAY,
        PAUSE,
        SEEK_FORWARD,
        SEEK_BACKWARD
    }

    private final RichMediaExecuteActionType type;
    private final int pageIndex;
    private final int objectNumber;

    public RichMediaExecuteAction(RichMediaExecuteActionType type, int pageIndex, int objectNumber) {
        this.type = type;
        this.pageIndex = pageIndex;
        this.objectNumber = objectNumber;
    }

    public RichMediaExecuteActionType getRichMediaExecuteActionType() {
        return type;
    }

    /** Empty when the document has no such rich-media annotation. */
    public Maybe<Annotation> getRichMediaAnnotationAsync(PdfDocument document) {
        return document.getAnnotationProvider()
                .getAllAnnotationsOfTypeAsync(EnumSet.of(AnnotationType.RICHMEDIA), pageIndex, 1)
                .filter(annotation -> annotation.getObjectNumber() == objectNumber)
                .firstElement();
    }
}
