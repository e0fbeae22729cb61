package com.pspdfkit.annotations;

/** Stand-in for the PDF SDK's annotation types: the media kinds PageMediaManager tracks, and form widgets. */
public enum AnnotationType {
    SCREEN,
    RICHMEDIA,
    LINK,
    WIDGET
}
