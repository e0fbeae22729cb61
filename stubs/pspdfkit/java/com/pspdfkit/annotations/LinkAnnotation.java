package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;

/** Stand-in for the PDF SDK's link annotation and the action a tap on it runs. */
public class LinkAnnotation extends Annotation {
    private final Action action;

    public LinkAnnotation(int pageIndex, int objectNumber, RectF boundingBox, @Nullable Action action) {
        super(AnnotationType.LINK, pageIndex, objectNumber, boundingBox);
        this.action = action;
    }

    @Nullable
    public Action getAction() {
        return action;
    }
}
