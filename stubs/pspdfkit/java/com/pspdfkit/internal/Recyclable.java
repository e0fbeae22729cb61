package com.pspdfkit.internal;

/** Stand-in for the PDF SDK's internal contract of parts that release their resources. */
public interface Recyclable {
    void recycle();
}
