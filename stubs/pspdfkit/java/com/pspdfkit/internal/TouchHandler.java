package com.pspdfkit.internal;

import android.view.MotionEvent;

/** Stand-in for the PDF SDK's internal page gesture handler, driven by the page view. */
public interface TouchHandler {
    void onDown(MotionEvent motionEvent);

    /** Whether the page should take the gesture that began with the last down event. */
    boolean shouldConsume(MotionEvent motionEvent);

    boolean onTap(MotionEvent motionEvent);
}
