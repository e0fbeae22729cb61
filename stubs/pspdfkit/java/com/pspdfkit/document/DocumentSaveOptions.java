package com.pspdfkit.document;

/** Stand-in for the PDF SDK's save options; the stand-in has none to set. */
public class DocumentSaveOptions {
}
