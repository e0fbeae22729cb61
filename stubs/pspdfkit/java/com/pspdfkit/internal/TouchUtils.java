package com.pspdfkit.internal;

import android.view.MotionEvent;
import android.view.View;

/** Stand-in for the PDF SDK's internal touch helpers. Events are in the coordinates of the view's parent. */
public class TouchUtils {

    public static boolean isInsideViewBounds(View view, MotionEvent event) {
        return event.getX() >= view.getLeft() && event.getX() < view.getRight()
                && event.getY() >= view.getTop() && event.getY() < view.getBottom();
    }

    /** Only a shown, enabled view takes touches. */
    public static boolean isHitOnView(View view, MotionEvent event) {
        return view.getVisibility() == View.VISIBLE && view.isEnabled();
    }
}
