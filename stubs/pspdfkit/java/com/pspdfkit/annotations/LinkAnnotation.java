package com.pspdfkit.annotations;

import android.graphics.RectF;

/** Stand-in for the PDF SDK's link annotation. */
public class LinkAnnotation extends Annotation {
    public LinkAnnotation(int pageIndex, int objectNumber, RectF boundingBox) {
        super(AnnotationType.LINK, pageIndex, objectNumber, boundingBox);
    }
}
