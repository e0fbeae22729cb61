package com.pspdfkit.internal;

/** Stand-in for the PDF SDK's internal base of page gesture handlers. */
public abstract class AbstractTouchHandler implements TouchHandler {
}
