package com.pspdfkit.ui.overlay;

import android.graphics.RectF;
import android.view.ViewGroup;

/** Stand-in for the PDF SDK's layout params of a view laid over a page at a rect in PDF coordinates. */
public class OverlayLayoutParams extends ViewGroup.LayoutParams {
    // The one mode the project uses: the view fills its rect as the page is laid out.
    public enum SizingMode {
        LAYOUT
    }

    public final RectF pdfRect;

    public OverlayLayoutParams(RectF pdfRect, SizingMode sizingMode) {
        // The sizing mode is ignored in this stub, unlike the SDK, which sizes the view by it.
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.pdfRect = pdfRect;
    }
}
