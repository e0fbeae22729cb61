package com.pspdfkit.internal;

import android.graphics.RectF;
import android.net.Uri;
import android.util.SizeF;

import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.document.AnnotationProvider;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormProvider;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the PDF SDK's document implementation: a PDF file's page sizes and annotations, read
 * with PDFBox when it opens, and its form edits.
 */
public class PageDocument implements PdfDocument {
    private final Uri uri;
    private final List<SizeF> pageSizes = new ArrayList<>();
    private final List<Annotation> annotations = new ArrayList<>();
    private final AnnotationProvider annotationProvider = new AnnotationProvider(annotations);
    private final FormProvider formProvider = new FormProvider(() -> modified = true);
    private boolean modified;

    private PageDocument(Uri uri) {
        this.uri = uri;
    }

    /** Fails when there is no file to open or PDFBox cannot read it. */
    public static PageDocument open(Uri uri) throws IOException {
        PageDocument document = new PageDocument(uri);
        try (PDDocument pdf = Loader.loadPDF(new File(uri.getPath()))) {
            document.read(pdf);
        }
        return document;
    }

    private void read(PDDocument pdf) throws IOException {
        // Actions name their target annotation by object; its page is the one that lists it.
        Map<Integer, Integer> pageOf = new HashMap<>();
        List<List<PDAnnotation>> pages = new ArrayList<>();
        for (PDPage page : pdf.getPages()) {
            pageSizes.add(new SizeF(page.getMediaBox().getWidth(), page.getMediaBox().getHeight()));
            List<PDAnnotation> onPage = page.getAnnotations();
            for (PDAnnotation annotation : onPage) {
                pageOf.put(number(annotation.getCOSObject()), pages.size());
            }
            pages.add(onPage);
        }
        for (int pageIndex = 0; pageIndex < pages.size(); pageIndex++) {
            for (PDAnnotation pdfAnnotation : pages.get(pageIndex)) {
                COSDictionary dict = pdfAnnotation.getCOSObject();
                int number = number(dict);
                PDRectangle rect = pdfAnnotation.getRectangle();
                RectF box = new RectF(rect.getLowerLeftX(), rect.getUpperRightY(), rect.getUpperRightX(), rect.getLowerLeftY());
                Action action = action(entry(dict, "A"), pageOf);
                Annotation annotation = null;
                boolean onOpen;
                switch (pdfAnnotation.getSubtype()) {
                    case "Screen":
                        annotation = new Annotation(AnnotationType.SCREEN, pageIndex, number, box);
                        // A PDF plays a screen's media as its page opens with a page-open action.
                        onOpen = entry(dict, "AA", "PO") != null;
                        annotation.setMedia(onOpen ? MediaContent.Activation.PAGE_OPEN : MediaContent.Activation.NONE, onOpen, pdfAnnotation.isHidden());
                        break;
                    case "RichMedia":
                        annotation = new Annotation(AnnotationType.RICHMEDIA, pageIndex, number, box);
                        // Page open or page visible gets the player at once; XA, the default, on request.
                        COSBase condition = entry(dict, "RichMediaSettings", "Activation", "Condition");
                        onOpen = COSName.PO.equals(condition) || COSName.PV.equals(condition);
                        annotation.setMedia(onOpen ? MediaContent.Activation.PAGE_OPEN : MediaContent.Activation.NONE, false, pdfAnnotation.isHidden());
                        break;
                    case "Link":
                        annotation = new LinkAnnotation(pageIndex, number, box, action);
                        break;
                    case "Widget":
                        annotation = new WidgetAnnotation(pageIndex, number, box, action);
                        break;
                }
                if (annotation != null) {
                    annotations.add(annotation);
                }
            }
        }
    }

    // Only media actions: the stand-in has nothing to run other actions with.
    @Nullable
    private static Action action(@Nullable COSBase action, Map<Integer, Integer> pageOf) {
        if (!(action instanceof COSDictionary)) {
            return null;
        }
        COSDictionary dict = (COSDictionary) action;
        String type = dict.getNameAsString(COSName.S);
        if ("Rendition".equals(type)) {
            int target = number(entry(dict, "AN"));
            return new RenditionAction(RenditionAction.RenditionActionType.values()[dict.getInt(COSName.OP)],
                    pageOf.getOrDefault(target, -1), target);
        } else if ("RichMediaExecute".equals(type)) {
            // Its command is a script call into the player, which the stand-in lacks; it plays.
            int target = number(entry(dict, "TA"));
            return new RichMediaExecuteAction(RichMediaExecuteAction.RichMediaExecuteActionType.PLAY,
                    pageOf.getOrDefault(target, -1), target);
        }
        return null;
    }

    /** The entry at the end of a path of nested dictionaries, or null. */
    @Nullable
    private static COSBase entry(@Nullable COSBase base, String... path) {
        for (String key : path) {
            base = base instanceof COSDictionary ? ((COSDictionary) base).getDictionaryObject(key) : null;
        }
        return base;
    }

    private static int number(COSBase object) {
        return (int) object.getKey().getNumber();
    }

    public int getPageCount() {
        return pageSizes.size();
    }

    /** In PDF points. */
    public SizeF getPageSize(int pageIndex) {
        return pageSizes.get(pageIndex);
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

    /** The stand-in keeps no form values; saving only clears the mark of edits. */
    public void save() {
        modified = false;
    }
}
