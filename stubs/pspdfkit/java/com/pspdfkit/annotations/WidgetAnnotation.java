package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;

/** Stand-in for the PDF SDK's form widget annotation, which may carry an action to run on tap. */
public class WidgetAnnotation extends Annotation {
    private final Action action;

    public WidgetAnnotation(int pageIndex, int objectNumber, RectF boundingBox, @Nullable Action action) {
        super(AnnotationType.WIDGET, pageIndex, objectNumber, boundingBox);
        this.action = action;
    }

    @Nullable
    public Action getAction() {
        return action;
    }
}
