package com.pspdfkit.annotations;

import android.graphics.RectF;

import com.pspdfkit.internal.MediaContent;

/**
 * Stand-in for the PDF SDK's annotation: a typed box on a page, identified within the document by
 * its object number.
 */
public class Annotation {
    private final AnnotationType type;
    private final int pageIndex;
    private final int objectNumber;
    private final RectF boundingBox;

    // The media a document attaches to the annotation; no activation means it has none.
    private MediaContent.Activation mediaActivation;
    private boolean mediaPlayOnLoad;
    private boolean mediaDisabled;

    public Annotation(AnnotationType type, int pageIndex, int objectNumber, RectF boundingBox) {
        this.type = type;
        this.pageIndex = pageIndex;
        this.objectNumber = objectNumber;
        this.boundingBox = boundingBox;
    }

    public AnnotationType getType() {
        return type;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getObjectNumber() {
        return objectNumber;
    }

    /** In PDF coordinates. */
    public RectF getBoundingBox() {
        return boundingBox;
    }

    public void setMedia(MediaContent.Activation activation, boolean playOnLoad, boolean disabled) {
        mediaActivation = activation;
        mediaPlayOnLoad = playOnLoad;
        mediaDisabled = disabled;
    }

    public MediaContent.Activation getMediaActivation() {
        return mediaActivation;
    }

    public boolean isMediaPlayOnLoad() {
        return mediaPlayOnLoad;
    }

    public boolean isMediaDisabled() {
        return mediaDisabled;
    }
}
