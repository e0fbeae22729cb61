package com.pspdfkit.ui;

import com.pspdfkit.exceptions.PSPDFKitException;

/** Stand-in for the PDF SDK's access to the views of a PdfActivity. */
public class PSPDFKitViews {

    /** The stand-in has no document views, so there is nothing to reset. */
    public void resetDocument() throws PSPDFKitException {
    }
}
