package com.pspdfkit.internal;

import android.net.Uri;

import com.pspdfkit.document.AnnotationProvider;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormProvider;

import java.io.File;
import java.io.FileNotFoundException;

/** Stand-in for the PDF SDK's document implementation: a PDF file, its annotations and its form edits. */
public class PageDocument implements PdfDocument {
    private final Uri uri;
    private final AnnotationProvider annotationProvider = new AnnotationProvider();
    private final FormProvider formProvider = new FormProvider(() -> modified = true);
    private boolean modified;

    public PageDocument(Uri uri) {
        this.uri = uri;
    }

    /** Fails when there is no file to open. */
    public static PageDocument open(Uri uri) throws FileNotFoundException {
        File file = new File(uri.getPath());
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        return new PageDocument(uri);
    }

    @Override
    public AnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }

    @Override
    public FormProvider getFormProvider() {
        return formProvider;
    }

    @Override
    public boolean wasModified() {
        return modified;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    /** The stand-in keeps form values in memory only; saving marks them as kept. */
    public void save() {
        modified = false;
    }
}
