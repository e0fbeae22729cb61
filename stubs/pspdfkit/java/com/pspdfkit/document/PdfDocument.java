package com.pspdfkit.document;

import android.net.Uri;

import com.pspdfkit.forms.FormProvider;

/** Stand-in for the PDF SDK's loaded document. */
public interface PdfDocument {
    AnnotationProvider getAnnotationProvider();

    FormProvider getFormProvider();

    /** True once anything was changed since the document was opened or last saved. */
    boolean wasModified();

    Uri getUri();
}
