package com.pspdfkit.document.sharing;

/** Stand-in for the PDF SDK's ways of sharing a document; only sending is used. */
public enum ShareAction {
    SEND
}
