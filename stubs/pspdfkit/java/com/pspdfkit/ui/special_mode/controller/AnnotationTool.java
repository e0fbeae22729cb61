package com.pspdfkit.ui.special_mode.controller;

/** Stand-in for the PDF SDK's annotation creation tools. */
public enum AnnotationTool {
    /**
     * The SDK's enum has many more tools than this stub.
     */
    INK,
    HIGHLIGHT,
    NOTE,
    FREETEXT,
    CAMERA
}
