package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

/** Stand-in for the PDF SDK's internal supplier of the annotations a touch can select on a page. */
public interface SelectionSource {
    List<Annotation> getSelectableAnnotations();
}
