package com.pspdfkit.document.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.pspdfkit.document.PdfDocument;

import java.io.File;

/** Stand-in for the PDF SDK's document sharing: hands the document's file to Android's share sheet. */
public class DocumentSharingManager {

    /**
     * Ignores action and always sends; the SDK's own manager honours it.
     */
    public static void shareDocument(Context context, PdfDocument document, ShareAction action) {
        // The file leaves the app through the app's own FileProvider, the same authority
        // ContentFileViewer uses; documents live in the external files dir it covers.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider",
                new File(document.getUri().getPath()));
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, null));
    }
}
